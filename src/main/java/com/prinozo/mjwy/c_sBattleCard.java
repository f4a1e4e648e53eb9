/*
 * Battle-screen variant of the mini hero card, bound to a c_sBattleCardSlot. After each hero
 * update it hides the soldier display and forwards the update to the slot. It also adds a rarity
 * logo once and, when manual control is enabled, makes the picture touchable for the battle
 * scene's event. p_SetState toggles a highlight image, and p_SetFixColor tints the whole card.
 */
package com.prinozo.mjwy;

class c_sBattleCard extends c_sMiniHeroCard
{
	c_sBattleCardSlot m_cardSlot=null;
	/**
	 * Starts at -1, so the first p_SetState call with any other value is applied.
	 */
	int m_state=-1;
	c_sImage m_lightImg=null;
	c_Color m_fixColor=(new c_Color()).m_Color_new5();
	c_sObject m_logoObj=null;
	@Override
	public final int p_OnMiniHeroDiscard()
	{
		this.m_cardSlot=null;
		if(this.m_lightImg!=null)
		{
			this.m_lightImg.p_Discard();
		}
		this.m_fixColor=null;
		if(this.m_logoObj!=null)
		{
			this.m_logoObj.p_Discard();
		}
		return 0;
	}
	@Override
	public final int p_OnMiniHeroInit()
	{
		return 0;
	}
	@Override
	public final int p_OnAfterUpdateMiniHero(c_sHero hero)
	{
		if(this.m_lbSoldier!=null)
		{
			this.m_lbSoldier.p_Hidden();
		}
		if(this.m_soldierTypeImg!=null)
		{
			this.m_soldierTypeImg.p_Hidden();
		}
		if(this.m_cardSlot!=null)
		{
			this.m_cardSlot.p_OnAfterUpdateMiniHero(hero);
		}
		// The logo is created only once per card, and its placement uses the slot's index in the
		// battle GUI's slot list.
		if((hero!=null && hero.m_Rare!=0) && this.m_logoObj==null)
		{
			c_sBattleScene battleScene=bb_std_lang.as(c_sBattleScene.class, GameGlobals.g_game.m_gameScene);
			int slotIdx=battleScene.m_battleGui.m_cardSlotList.p_IndexOf(this.m_cardSlot);
			this.m_logoObj=battleScene.p_CreateHeroLogo(this.m_rootGroup, hero.m_Rare, slotIdx, -210, -180);
			this.m_logoObj.p_LockScale(1.0f, 1.0f);
		}
		if((hero!=null && GameGlobals.g_game.m_battleCfg.m_ManualEnable))
		{
			this.m_picBgImg.p_EnableTouch();
			this.m_picBgImg.p_SetID(112);
			this.m_picBgImg.p_SetName("slot_"+String.valueOf(this.m_cardSlot.m_slot.m_GId));
			this.m_picBgImg.p_AddCallback(bb_std_lang.as(c_sBattleScene.class, GameGlobals.g_game.m_gameScene).m_sceneEvent);
		}
		return 0;
	};
	public final int p_SetFixColor(c_Color color)
	{
		// The tween runs on every call, even when the colour has not changed.
		if((((color.m_r!=this.m_fixColor.m_r || color.m_g!=this.m_fixColor.m_g)
			|| color.m_b!=this.m_fixColor.m_b)
				|| color.m_a!=this.m_fixColor.m_a))
		{
			color.p_CopyTo(this.m_fixColor);
		}
		this.m_rootGroup.p_TransColor2(this.m_fixColor, 100);
		return 0;
	}
	public final int p_SetState(int state)
	{
		c_sBattleScene battleScene;
		// A call does nothing when there is no hero or when it repeats the current state.
		if(this.m_hero==null || state==this.m_state)
		{
			return 0;
		}
		if(state==1)
		{
			battleScene=bb_std_lang.as(c_sBattleScene.class, GameGlobals.g_game.m_gameScene);
			// The highlight is created and faded in on first use. Later calls only re-show it, and
			// only then does a focused slot show the control layer.
			if(this.m_lightImg==null)
			{
				this.m_lightImg=bb_display.g_Display.p_NewImageFromSprite(
						m_heroGroup, 0, 0, bb_std_lang.as(c_sBattleScene.class, GameGlobals.g_game.m_gameScene).m_battleGuiRes, 240, 3);
				this.m_lightImg.p_LockScale(1.0f, 1.0f);//这个卡片放缩比1:1
				this.m_lightImg.p_SetID(111);
				this.m_lightImg.p_SetName("slot_"+String.valueOf(this.m_cardSlot.m_slot.m_GId));
				this.m_lightImg.p_TransAlpha2(1.0f, 300);
			}
			else
			{
				if(this.m_lightImg.m_visible==false)
				{
					this.m_lightImg.p_Show();
					if(battleScene!=null && this.m_cardSlot.m_isFocus)
					{
						battleScene.m_sceneEvent.p_ShowCtrlLayer();
					}
				}
			}
			if(battleScene!=null)
			{
				// The battle scene's event is attached again on every state-1 call.
				this.m_lightImg.p_AddCallback(battleScene.m_sceneEvent);
			}
		}
		else
		{
			if(this.m_lightImg!=null && this.m_lightImg.m_visible==true)
			{
				this.m_lightImg.p_Hidden();
			}
		}
		this.m_state=state;
		return 0;
	};
	public final c_sBattleCard m_sBattleCard_new()
	{
		super.m_sMiniHeroCard_new(1);
		return this;
	};
}
