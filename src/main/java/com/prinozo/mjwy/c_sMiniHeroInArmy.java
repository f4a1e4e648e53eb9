/*
 * Mini card fixed to the soldier-count caption and used as one slot of an army. After each update
 * it shows or hides a click tip and fills or clears an extra name label. On page 0 it also makes
 * the background touchable and routes touches to the owning form. Selection and focus fade in a
 * highlight image that is created on first use. An empty slot refuses both when its army group
 * reports a non-zero state.
 */
package com.prinozo.mjwy;

//hero card with special callback(OnSelected)
class c_sMiniHeroInArmy extends c_sMiniHeroCard{
	public final c_sMiniHeroInArmy m_sMiniHeroInArmy_new(){
		super.m_sMiniHeroCard_new(1);
		return this;
	}
	c_sTextfield m_lbNameAddon=null;
	@Override
	public final int p_OnMiniHeroInit(){
		return 0;
	}
	@Override
	public final int p_OnMiniHeroDiscard(){
		// Every extra widget is optional and checked for null before it is discarded.
		if(m_lbNameAddon!=null)m_lbNameAddon.p_Discard();
		if(m_lbClickTip!=null)m_lbClickTip.p_Discard();
		if(m_imgLock!=null)m_imgLock.p_Discard();
		if(m_focusCardBg!=null)m_focusCardBg.p_Discard();
		return 0;
	}
	@Override
	public final int p_OnAfterUpdateMiniHero(c_sHero hero){
		int heroId=0;
		if(hero!=null){
			heroId=hero.m_Id;
			if(m_lbClickTip!=null){m_lbClickTip.p_Hidden();}
			if(m_lbNameAddon!=null){m_lbNameAddon.p_SetValue(hero.m_cfg.m_Name);}
		}else{
			if(m_lbClickTip!=null){m_lbClickTip.p_Show();}
			if(m_lbNameAddon!=null){m_lbNameAddon.p_SetValue("");}
			if(m_addonEpBar!=null){
				// An empty slot resets the EP bar to 0 out of 1.
				m_addonEpBar.p_SetPos(0, 1, 1);
			}
		}	
		if(m_cardBgImg!=null && m_page==0){
			// The touch name encodes army index, slot index and hero id. Army 2, slot 1, hero 57
			// gives "hero_2_1_57", and an empty slot gives "hero_2_1_0".
			m_cardBgImg.p_SetName("hero_"+String.valueOf(m_armyIndex)+"_"+String.valueOf(m_indexInArmy)+"_"+String.valueOf(heroId));
			m_cardBgImg.p_SetID(102);
			m_cardBgImg.p_EnableTouch();
			m_cardBgImg.p_AddCallback(m_form.m_formEvent);
		}
		return 0;
	}
	int m_armyIndex=-1;
	int m_indexInArmy=-1;
	c_sImage m_imgLock=null;
	c_sTextfield m_lbClickTip=null;

	public final int p_OnSelected(){
		if(m_hero==null){
			c_sArmyGroup tgroup=GameGlobals.g_gamecity.p_FindArmyGroupByIndex(m_armyIndex);
			// If no army group is found, the empty slot can still be selected.
			if(tgroup!=null&&tgroup.m_state!=0){
				return 0;
			}			
		}
		p_CheckAndNewFocusBg();
		// Selection fades the highlight from 0.25 to 1 over 375 ticks and connects it to the form
		// event. Focus (below) shows it at 0.25 and removes its callback.
		m_focusCardBg.p_TransAlpha2(0.25f, 0);
		m_focusCardBg.p_Show();
		m_focusCardBg.p_AddCallback(m_form.m_formEvent);
		m_focusCardBg.p_TransAlpha2(1, 375);
		return 0;
	}
	c_sImage m_focusCardBg=null;
	public final int p_OnCardFocus(){
		if(m_hero==null){
			c_sArmyGroup tgroup=GameGlobals.g_gamecity.p_FindArmyGroupByIndex(m_armyIndex);
			if(tgroup!=null&&tgroup.m_state!=0){
				return 0;
			}			
		}
		p_CheckAndNewFocusBg();
		m_focusCardBg.p_TransAlpha2(0.25f, 0);
		m_focusCardBg.p_Show();
		m_focusCardBg.p_AddCallback(null);
		return 0;
	}
	public final int p_OnCardLostFocus(){
		if(m_focusCardBg!=null){
			m_focusCardBg.p_Hidden();
			m_focusCardBg.p_AddCallback(null);
		}
		return 0;
	}	
	public final int p_Hidden(){
		// The EP bar is hidden on its own in addition to the root group.
		m_rootGroup.p_Hidden();
		if(this.m_addonEpBar!=null){
			m_addonEpBar.p_Hidden();
		}
		return 0;
	}
	public final int p_CheckAndNewFocusBg(){
		if(m_focusCardBg==null){
			// The highlight sprite is always taken from the map scene's card resources, whichever
			// scene is active.
			c_sGsMap sc=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
			m_focusCardBg=bb_display.g_Display.p_NewImageFromSprite(m_frontGroup, 0, 0, sc.m_resMgr.m_cardRes, 311, 8);
			m_focusCardBg.p_SetID(103);
			m_focusCardBg.p_Hidden();
			m_focusCardBg.p_LockScale(1,1);
		}
		return 0;
	}
	int m_page=0;
}
