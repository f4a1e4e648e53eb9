/*
 * Handles clicks and animation-end callbacks for the gamble form. Card buttons carry a hero id,
 * and sometimes a second field, in their name separated by underscores; the handler parses the
 * name, sends the matching network request and puts the form into its waiting state. Animation
 * callbacks keep one object pulsing between full and half alpha, and advance the form's animation
 * sequence while it is at steps 4 through 7.
 */
package com.prinozo.mjwy;

class c_sGambleFormEvent extends c_sCardBaseFormEvent
{
	String[] m_textinfo = bb_std_lang.emptyStringArray;

	public final c_sGambleFormEvent m_sGambleFormEvent_new()
	{
		super.m_sCardBaseFormEvent_new();
		return this;
	}

	@Override
	public final boolean p_OnCardFormClick(c_sObject sender, int x, int y, int button)
	{
		c_sGambleForm t_pForm = bb_std_lang.as(c_sGambleForm.class, m_form);
		if (sender.m_id == 100) {
			// Button names are split on underscores and index 1 holds the hero id, so a name like
			// "x_12" yields 12. A name with fewer than two parts makes the index lookup throw.
			m_textinfo = bb_std_lang.split(sender.m_name, "_");
			int t_heronid = Integer.parseInt(m_textinfo[1].trim());
			t_pForm.m_detailReqing = true;
			GameGlobals.g_gamenet.p_SendZBGGetHeros(t_heronid);
			t_pForm.p_SetWaitingState2(true);
			return true;
		}
		if (sender.m_id == 101) {
			m_textinfo = bb_std_lang.split(sender.m_name, "_");
			int t_heronid = Integer.parseInt(m_textinfo[1].trim());
			int t_tag = Integer.parseInt(m_textinfo[2].trim());
			// The card is looked up by the parsed hero id, but its own m_id is what goes to the
			// server.
			c_sCardBase t_pCard = t_pForm.p_FindCard(t_heronid);
			if (t_pCard == null) {
				GameGlobals.g_WriteLog("OnCardFormClick ERROR..........Not found card...");
				return true;
			}
			// Records a single purchase on the form; the 106 branch below sets the flag true and
			// sends the multi-buy request instead.
			t_pForm.m_lastGambleIs10 = false;
			GameGlobals.g_gamenet.p_SendZBGBuyHero(t_pCard.m_id);
			t_pForm.p_SetWaitingState2(true);
			return true;
		}
		if (sender.m_id == 106) {
			m_textinfo = bb_std_lang.split(sender.m_name, "_");
			int t_heronid = Integer.parseInt(m_textinfo[1].trim());
			int t_tag = Integer.parseInt(m_textinfo[2].trim());
			c_sCardBase t_pCard = t_pForm.p_FindCard(t_heronid);
			if (t_pCard == null) {
				GameGlobals.g_WriteLog("OnCardFormClick ERROR..........Not found card...");
				return true;
			}
			t_pForm.m_lastGambleIs10 = true;
			GameGlobals.g_gamenet.p_SendZBGBuyHeros(t_pCard.m_id);
			t_pForm.p_SetWaitingState2(true);
			return false;
		}
		if (sender.m_id == 104) {
			// A click before step 11 skips the animation to step 11. Once the animation is done, a
			// click drops the first pending gamble result, if there is one, and the form refreshes
			// from what remains.
			if (t_pForm.m_aniStep < 11) {
				t_pForm.p_RunAni(11);
			} else {
				if (GameGlobals.g_gamecity.m_GambleResults.p_Count() != 0) {
					c_sHero t_pHero = GameGlobals.g_gamecity.m_GambleResults.p_First();
					GameGlobals.g_gamecity.m_GambleResults.p_Remove18(t_pHero);
				}
				t_pForm.p_OnUpdateGambles();
			}
			return true;
		} else if (sender.m_id == 105) {
			t_pForm.p_UpdateGambleByTag(sender.m_name);
			return true;
		}
		return false;
	}

	@Override
	public final int p_OnCardFormTransAlphaEnd(c_sObject sender)
	{
		c_sGambleForm t_pForm = bb_std_lang.as(c_sGambleForm.class, m_form);
		if (sender.m_id == 200) {
			// Each fade-end starts a one-second fade to the other value, so alpha goes 1.0 to 0.5
			// and back, repeating for as long as the callbacks keep firing.
			if (sender.m_color.m_a == 1.0f) {
				sender.p_TransAlpha2(0.5f, 1000);
			} else {
				sender.p_TransAlpha2(1.0f, 1000);
			}
		}
		return 0;
	}

	@Override
	public final int p_OnTransScaleEnd(c_sObject sender)
	{
		c_sGambleForm t_pForm = bb_std_lang.as(c_sGambleForm.class, m_form);
		if (sender.m_id == 201) {
			// Only scale-end events at steps 4–7 advance the sequence; at any other step they are
			// ignored.
			if (t_pForm.m_aniStep == 4 || t_pForm.m_aniStep == 5 || t_pForm.m_aniStep == 6 || t_pForm.m_aniStep == 7) {
				t_pForm.p_RunAniNextStep();
			}
		}
		return 0;
	}
}
