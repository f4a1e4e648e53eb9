/*
 * Turns a full hero card into a small card. The constructor switches off the army flag, soldier
 * count and combat displays and records which caption to show. p_OnAfterUpdateHero runs with a
 * hero or with null. With a hero, it shrinks the card, hides the full-size name and level widgets,
 * rebuilds a level label and one caption label, and swaps the background for a frame picked by
 * rarity. With null, it puts in a placeholder background and drops every label. The three
 * p_OnMiniHero hooks let subclasses join in at init, discard and after each update.
 */
package com.prinozo.mjwy;

//hero card to show hero name + soldier only.
//no callback defined.
class c_sMiniHeroCard extends c_sHeroCard{
	/**
	 * The caption tag is stored after the base constructor runs, so it is in place before the
	 * first update reads it.
	 */
	public final c_sMiniHeroCard m_sMiniHeroCard_new(int showMiniCardTag){
		super.m_sHeroCard_new();
		this.m_showImgArmyFlag=false;
		this.m_showSoldierCount=false;
		this.m_showCombat=false;
		this.m_showMiniCardTag=showMiniCardTag;
		return this;
	}
	int m_showMiniCardTag=1;//1=show soldier count,2=show hero name
	@Override
	public final int p_OnHeroCardInit(){
		p_OnMiniHeroInit();
		return 0;
	}
	@Override
	public final int p_OnHeroCardDiscard(){
		// The subclass hook runs before this card's own labels are discarded. Only the EP bar
		// reference is cleared here.
		p_OnMiniHeroDiscard();
		if(m_lbHeroName!=null)m_lbHeroName.p_Discard();
		if(m_lbSoldier!=null)m_lbSoldier.p_Discard();
		if(m_lbMiniLv!=null)m_lbMiniLv.p_Discard();
		if(m_addonEpBar!=null){m_addonEpBar.p_Discard();m_addonEpBar=null;}
		return 0;
	};
	public int p_OnMiniHeroInit(){return 0;}
	public int p_OnMiniHeroDiscard(){return 0;}
	public int p_OnAfterUpdateMiniHero(c_sHero hero){return 0;}
	@Override
	public final int p_UpdateSoldierCount(){
		// Does nothing until a soldier label exists, which needs tag 1 and an earlier update with
		// a hero. For example, ArmyNum 120 with ArmyMax 0 gives "120", and with ArmyMax 300 gives
		// "120/300".
		if(m_hero!=null && m_lbSoldier!=null){
			if(m_hero.m_ArmyMax==0){
				m_lbSoldierTxt=String.valueOf(m_hero.m_ArmyNum);
			}else{
				m_lbSoldierTxt=String.valueOf(m_hero.m_ArmyNum)+"/"+String.valueOf(m_hero.m_ArmyMax);
			}
			m_lbSoldier.p_SetValue(this.m_lbSoldierTxt);
		}
		return 0;
	}
	c_sTextfield m_lbSoldier=null;
	String m_lbSoldierTxt="";
	c_sTextfield m_lbMiniLv=null;
	c_sTextfield m_lbHeroName=null;
	c_sProgressBar m_addonEpBar=null;
	@Override
	public final int p_OnAfterUpdateHero(c_sHero hero){
		if(hero!=null){
			// Picks a uniform factor that brings the icon width to 44; a width of 88 gives 0.5.
			// The soldier-type icon gets the same treatment with a target of 38.
			float sc=44.0f/(float)m_imgType.m_width;
			m_imgType.p_LockScale(sc,sc);
			sc=38.0f/(float)m_soldierTypeImg.m_width;
			m_soldierTypeImg.p_LockScale(sc,sc);
			m_lbName.p_Hidden();
			m_imgLv.p_Hidden();
			m_lbLevel.p_Hidden();
			// The old label is removed from the group before a new one is made, so repeated
			// updates never stack duplicate labels.
			if(m_heroGroup!=null && m_lbMiniLv!=null){
				this.m_heroGroup.p_Remove6(m_lbMiniLv);
				m_lbMiniLv=null;
			}			
			m_lbMiniLv=bb_display.g_Display.p_NewTextfield(m_heroGroup, 0, 0, GameGlobals.g_game.m_fontBtn, "Lv "+String.valueOf(hero.m_Level), m_width/2, m_soldierTypeImg.m_height, 10);
			m_lbMiniLv.p_SetReferencePoint(4);
			// Puts the level label 8 units in from the card's top-right corner. The caption below
			// uses the same offset from the bottom-right corner.
			m_lbMiniLv.p_SetXY(m_cardLeft+m_width-8, m_cardTop+8);
			
			if(m_heroGroup!=null && m_lbSoldier!=null){
				this.m_heroGroup.p_Remove6(m_lbSoldier);
				m_lbSoldier=null;
			}
			if(m_heroGroup!=null && m_lbHeroName!=null){
				this.m_heroGroup.p_Remove6(m_lbHeroName);
				m_lbHeroName=null;
			}
			if(hero.m_ArmyMax==0){
				m_lbSoldierTxt=String.valueOf(hero.m_ArmyNum);
			}else{
				m_lbSoldierTxt=String.valueOf(hero.m_ArmyNum)+"/"+String.valueOf(hero.m_ArmyMax);
			}
			// Only one caption label is created. With any tag other than 1 or 2, neither label is
			// created and both fields stay null.
			if(m_showMiniCardTag==1){
				this.m_lbSoldier=bb_display.g_Display.p_NewTextfield(m_heroGroup, 0, 0, GameGlobals.g_game.m_fontBtn, m_lbSoldierTxt, m_width/2, m_soldierTypeImg.m_height, 18);
				m_lbSoldier.p_SetReferencePoint(6);
				this.m_lbSoldier.p_SetXY(this.m_cardLeft+this.m_width-8, this.m_cardTop+this.m_height-8);
			}else if(m_showMiniCardTag==2){
				this.m_lbHeroName=bb_display.g_Display.p_NewTextfield(m_heroGroup, 0, 0, GameGlobals.g_game.m_fontBtn, hero.m_cfg.m_Name, m_width/2, m_soldierTypeImg.m_height, 18);
				m_lbHeroName.p_SetReferencePoint(6);
				this.m_lbHeroName.p_SetXY(this.m_cardLeft+this.m_width-8, this.m_cardTop+this.m_height-8);
			}
			if(m_addonEpBar!=null){
				m_addonEpBar.p_SetPos(hero.p_GetEP(), hero.p_GetEPMax(), 1);
			}
			
			// The whole card is scaled after the labels are placed. Each label is then locked, and
			// the lock repeats the tag test so it only touches the label that was just made.
			p_TransScale2(0.33950618f, 0.33023256f, 0);
			m_lbMiniLv.p_LockScale(1, 1);
			if(m_showMiniCardTag==1){
				this.m_lbSoldier.p_LockScale(1, 1);
			}else if(m_showMiniCardTag==2){
				this.m_lbHeroName.p_LockScale(1, 1);
			}
			
			// The background is only replaced if one already exists. The new frame index is the
			// hero's m_Rare value.
			if(this.m_cardBgImg!=null){							
				m_bgGroup.p_Remove6(m_cardBgImg);
				m_cardBgImg=null;
				m_cardBgImg=bb_display.g_Display.p_NewImageFromSprite(m_bgGroup, 0, 0, GameGlobals.g_game.m_gameScene.m_iconRes, 353, hero.m_Rare);
				m_cardBgImg.p_LockScale(1,1);
			}
			// The hook runs last, so subclasses see the final labels and background.
			p_OnAfterUpdateMiniHero(hero);
		}else{
			//empty slot: replace the background with an unknown or blank card
			if(this.m_cardBgImg!=null){
				m_bgGroup.p_Remove6(m_cardBgImg);
				m_cardBgImg=null;
				// In the unknown case the card is shrunk the same way as a filled card, and it
				// uses frame 0 of the sprite that filled cards index by rarity.
				if(this.m_nullIsUnknown){
					p_TransScale2(0.33950618f, 0.33023256f, 0);
					p_SetCardTypeFlag(5, 0);
					float sc=44.0f/(float)m_imgType.m_width;
					m_imgType.p_LockScale(sc,sc);
					m_cardBgImg=bb_display.g_Display.p_NewImageFromSprite(m_bgGroup, 0, 0, GameGlobals.g_game.m_gameScene.m_iconRes, 353, 0);
					m_cardBgImg.p_LockScale(1,1);
				}else{
					c_sSpriteResource spriteRes;
					int spriteIndex,frameIndex;
					// Scene id 8 takes the blank frame from the battle scene's GUI sprites. Every
					// other scene id casts the scene to the map type and takes it from the card
					// sprites.
					if(GameGlobals.g_game.m_gameSceneId==8){
						spriteRes=bb_std_lang.as(c_sBattleScene.class,GameGlobals.g_game.m_gameScene).m_battleGuiRes;
						spriteIndex=240;
						frameIndex=1;
					}else{
						spriteRes=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes;
						spriteIndex=311;
						frameIndex=6;
					}				
					m_cardBgImg=bb_display.g_Display.p_NewImageFromSprite(m_bgGroup, 0, 0, spriteRes, spriteIndex, frameIndex);
					m_cardBgImg.p_LockScale(1,1);
				}
			}
			// Clearing m_lbSoldier turns p_UpdateSoldierCount into a no-op until a hero is set
			// again.
			if(m_heroGroup!=null){
				if(m_lbSoldier!=null){
					this.m_heroGroup.p_Remove6(m_lbSoldier);
					m_lbSoldier=null;
				}
				if(m_lbMiniLv!=null){
					this.m_heroGroup.p_Remove6(m_lbMiniLv);
					m_lbMiniLv=null;
				}
				if(m_lbHeroName!=null){
					this.m_heroGroup.p_Remove6(m_lbHeroName);
					m_lbHeroName=null;
				}
			}
			p_OnAfterUpdateMiniHero(hero);
		}
		return 0;
	}
}
