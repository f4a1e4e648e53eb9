/*
 * Keeps timed effects on display objects and removes them when their time runs out. Each p_Add*
 * method builds an effect wrapper with a start time and life time and appends it to the list;
 * p_Loop, called with the current time, removes and discards each expired effect; p_Discard
 * discards every remaining effect and leaves the list null. p_AddHpNumAni and p_AddPlayAni also
 * build the shown objects through the global display's factories.
 */
package com.prinozo.mjwy;

class c_sEffectMgr
{
	c_List70 m_effectAniList = (new c_List70()).m_List_new();

	c_sLayer m_parent = null;

	String m___text = "";

	public final c_sEffectMgr m_sEffectMgr_new()
	{

		return this;
	}

	public final int p_AddEffect_ColorFlash(int t_initTime, int t_lifeTime, c_sObject t_obj, c_Color t_color)
	{
		// A null object is reported through bb_std_lang.error before the effect is built.
		if (t_obj == null)
		{
			bb_std_lang.error("AddEffect_ColorFlash ERROR, _obj is Null");
		}
		c_sFlashEffect t_eff = (new c_sFlashEffect()).m_sFlashEffect_new();
		t_eff.p_InitByColor(t_initTime, t_lifeTime, t_obj, t_color);
		m_effectAniList.p_AddLast70(t_eff);
		return 0;
	}

	public final int p_AddEffect_Shake(int t_initTime, int t_lifeTime, c_sObject t_obj, int t_margin, int t_interval)
	{
		if (t_obj == null)
		{
			bb_std_lang.error("AddEffect_Shake ERROR, _obj is Null");
		}
		c_sShakeEffect t_eff = (new c_sShakeEffect()).m_sShakeEffect_new();
		t_eff.p_InitByShakeData(t_initTime, t_lifeTime, t_obj, t_margin, t_interval);
		m_effectAniList.p_AddLast70(t_eff);
		return 0;
	}

	public final int p_AddHpNumAni(int t_initTime, int t_lifeTime, c_sLayer t_parent, int t_x, int t_y,
			int t_num, int t_group, boolean t_devour, c_sSpriteResource t_resource, String t_font)
	{
		int t_tf = 0;
		int t_redVal = 235;
		c_Color t_clr = null;
		// The outer group is what the effect owns and discards; the inner group holds the number
		// and is the part that moves and fades.
		c_sGroup t_grp = bb_display.g_Display.p_NewGroup(t_parent);
		c_sGroup t_numgrp = bb_display.g_Display.p_NewGroup(t_grp);
		t_clr = null;
		// The devour case keeps no tint; otherwise positive values take colour 1 for group 1 and
		// colour 2 for other groups, and zero or negative values take colour 0.
		if (t_devour)
		{
			if (t_num < 0)
			{
				GameGlobals.g_game.m_gameScene.p_ShowMessage("还没有处理加血暴击", 2000, 0, 100);
			}
			else
			{
				// t_redVal is passed as the sprite action when the images are built.
				t_redVal = 236;
			}
		}
		else
		{
			if (t_num > 0)
			{
				if (t_group == 1)
				{
					t_clr = GameGlobals.g_gameconfig.m_btlHpColor[1];
				}
				else
				{
					t_clr = GameGlobals.g_gameconfig.m_btlHpColor[2];
				}
				t_redVal = 235;
			}
			else
			{
				t_clr = GameGlobals.g_gameconfig.m_btlHpColor[0];
				t_redVal = 235;
			}

		}
		if (t_resource != null)
		{
			int t_ix = 0;
			// Frame 10 is the plus sign, 11 the minus sign
			c_sImage t_img = bb_display.g_Display.p_NewImageFromSprite(t_numgrp, 0, 0, t_resource,
					t_redVal, t_num > 0 ? 10 : 11);
			t_img.p_SetReferencePoint(9);
			// t_ix accumulates image widths so the sign and digits are laid out left to right.
			t_ix += t_img.m_width;
			if (t_clr != null)
			{
				t_img.m_color.p_SetColor2(t_clr.m_r, t_clr.m_g, t_clr.m_b);
			}

			// Only the magnitude is drawn, since the sign image already shows plus or minus; a
			// value of 0 gets the minus frame because it is not above 0.
			m___text = String.valueOf(bb_math.g_Abs(t_num));
			int t_ai = 0;
			for (t_ai = 0; t_ai <= m___text.length() - 1; t_ai = t_ai + 1)
			{
				// Digit frames 0-9 follow the character's numeric value
				int t_number = m___text.charAt(t_ai) - 48;
				t_img = bb_display.g_Display.p_NewImageFromSprite(t_numgrp, t_ix, 0, t_resource,
						t_redVal, t_number);
				t_img.p_SetReferencePoint(9);
				t_ix += t_img.m_width;
				if (t_clr != null)
				{
					t_img.m_color.p_SetColor2(t_clr.m_r, t_clr.m_g, t_clr.m_b);
				}

			}
			// Shifts the group left by half the total width to centre it on x; a 20-wide sign plus
			// two 16-wide digits gives 52, so the shift is -26.
			t_tf = -(t_ix / 2);
		}
		else
		{
			// Without a sprite resource the value replaces {VAL} in the given format; this path
			// leaves the shift at 0, so the text is not centred.
			String t_s = bb_std_lang.replace(t_font, "{VAL}", String.valueOf(bb_math.g_Abs(t_num)));
			c_sTextfield t_txt = bb_display.g_Display.p_NewTextfield(t_numgrp, 0, 0,
					GameGlobals.g_game.m_fontLabel, t_s, -1, -1, 36);
			if (t_clr != null)
			{
				t_txt.m_color.p_SetColor2(t_clr.m_r, t_clr.m_g, t_clr.m_b);
			}

		}
		t_numgrp.p_SetXY(t_x + t_tf, t_y);
		// The devour case drops 25 units with an elastic ease; the normal case rises 100 units and
		// fades out, both over 500.
		if (t_devour)
		{
			t_numgrp.p_TransMove(c_Tween.m_Elastic.m_EaseOut, t_numgrp.m_x, t_y + 25, 500, true);
		}
		else
		{
			t_numgrp.p_TransMove2(t_numgrp.m_x, t_y - 100, 500, true);
			t_numgrp.p_TransAlpha2(0.0f, 500);
		}

		t_grp.p_LockScale(1.0f, 1.0f);
		c_sEffectAni t_eff = (new c_sEffectAni()).m_sEffectAni_new();
		// The effect owns the outer group, so it is discarded when the life time ends.
		t_eff.p_Init46(t_initTime, t_lifeTime, t_grp, true);
		m_effectAniList.p_AddLast70(t_eff);
		return 0;
	}

	public final c_sSprite p_AddPlayAni(int t_initTime, int t_lifeTime, c_sLayer t_parent, int t_x, int t_y,
			c_sSpriteResource t_resource, int t_action, int t_play)
	{
		// Created with -1 play arguments; the action, frame 0 and play are then set explicitly,
		// and the sprite is returned so the caller can adjust it while the life time controls its
		// removal.
		c_sSprite t_s = bb_display.g_Display.p_NewSprite(t_parent, t_x, t_y, t_resource, -1, -1);
		t_s.p_SetAction(t_action, t_play, 1);
		t_s.p_SetFrame(0);
		t_s.p_Play();

		c_sEffectAni t_eff = (new c_sEffectAni()).m_sEffectAni_new();
		t_eff.p_Init46(t_initTime, t_lifeTime, t_s, true);
		m_effectAniList.p_AddLast70(t_eff);
		return t_s;
	}

	public final int p_Discard()
	{
		c_Enumerator62 t_i = m_effectAniList.p_ObjectEnumerator();
		while (t_i.p_HasNext())
		{
			c_sEffectAni t_eff = t_i.p_NextObject();
			t_eff.p_Discard();
		}
		m_effectAniList.p_Clear2();
		m_effectAniList = null;
		return 0;
	}

	public final int p_Init14(c_sLayer t_parent)
	{
		m_parent = t_parent;
		return 0;
	}

	public final int p_Loop(int t_time)
	{
		c_Enumerator62 t_i = m_effectAniList.p_ObjectEnumerator();
		while (t_i.p_HasNext())
		{
			c_sEffectAni t_eff = t_i.p_NextObject();
			// Expired effects are taken out of the list before being discarded.
			if (t_eff.p_IsDead2(t_time))
			{
				m_effectAniList.p_Remove50(t_eff);
				t_eff.p_Discard();
			}
		}
		return 0;
	}
}
