/*
 * Builds and runs the popup for entering one instance stage at a given difficulty. The constructor
 * queues the stage intro picture and a background for loading. p_OnInit lays out the form from the
 * instance level config and the player's instance save, and p_UpdateArmyIcons and p_OnShowAward2
 * fill in the enemy army icons and the award thumbnails. Picking an army through p_OnArmySelected
 * stores it in the battle config and, when m_fightAct is 120, sends the battle request;
 * p_OnInstanceBattle then either shows an error or saves return state and switches to scene 8.
 * p_OnDiscard frees the widgets and clears the parent form's m_enterForm link.
 */
package com.prinozo.mjwy;

class c_sEnterStageForm extends c_sLv2BaseForm{
	c_sButton m_btEnter= null;
	/**
	 * Left edge of the content area, set in p_OnInit from the background image's size; every
	 * widget is placed relative to it and to m_top.
	 */
	int m_left=0;
	int m_top=0;
	/**
	 * Stays -1 until p_OnArmySelected receives an army group id.
	 */
	int m_aId=-1;
	c_sArmyGroupForm m_armyForm= null;
	/**
	 * Only the value 120 makes p_OnArmySelected send a battle request.
	 */
	int m_fightAct=0;
	int m_stageId=0;
	int m_difficulty=0;
	/**
	 * Enemy army icons drawn by p_UpdateArmyIcons, which removes and rebuilds them on each call.
	 */
	c_List60 m_armyIcons=new c_List60().m_List_new();
	c_sTextfield m_lbCombat= null;
	c_sImage m_imgRewardBg= null;
	c_sTextfield m_lbReward= null;
	/**
	 * Full-screen transparent rectangle that takes touches while the reward tip is shown.
	 */
	c_sRectangle m_rtTipMask= null;
	c_sGroup m_tipGroup= null;
	c_sInstanceForm m_parentForm= null;
	c_sSpriteResource m_skillIconRes= null;
	c_sInstanceLevelCfg m_cfg= null;
	c_sInstanceData m_sav= null;
	/**
	 * Award thumbnails filled by p_OnShowAward2.
	 */
	c_List63 m_itemList=new c_List63().m_List_new();
	String m__text="";
	/**
	 * Stage id and difficulty must be set here because p_OnInit looks up the level config with
	 * them.
	 */
	public final c_sEnterStageForm m_sEnterStageForm_new(int t_stageId,int t_difficulty,c_sInstanceForm t_parentForm){
		super.m_sLv2BaseForm_new();
		m_nameId=105;
		m_parentForm=t_parentForm;
		m_stageId=t_stageId;
		m_difficulty=t_difficulty;
		// Comma-separated list for the resource queue; for example, stage 3 queues
		// stageIntro/stage_3.jpg together with the background sheet.
		m__text="stageIntro/stage_"+String.valueOf(m_stageId)+".jpg,sheetLv2Bg/reinforce_bg.png";
		m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV3FORM_CLASS_ENTERSTAGE",m__text,false);
		return this;
	}
	public final c_sEnterStageForm m_sEnterStageForm_new2(){
		super.m_sLv2BaseForm_new();
		return this;
	}
	/**
	 * Runs once an army group id is picked: the army group form is discarded first, and the id
	 * goes into the shared battle config so the battle can read it.
	 */
	public final int p_OnArmySelected(int t_aId){
		m_aId=t_aId;
		if(m_armyForm!=null){
			m_armyForm.p_Discard();
			m_armyForm=null;
		}
		GameGlobals.g_game.m_battleCfg.m_InstanceArmyGroupId=m_aId;
		// The activity indicator stays on until p_OnInstanceBattle turns it off on error or
		// changes scene.
		if(m_fightAct==120){
			GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true,0.5f);
			GameGlobals.g_gamenet.p_SendInstanceBattle(m_aId,m_stageId,m_difficulty);
		}
		return 0;
	}
	/**
	 * Places the tip 80 px right of the pressed button and half the button image's height above
	 * its y. For example, a button at y 300 with a 60 px high image puts the tip at y 270.
	 */
	public final int p_OnClickRewardButton(c_sObject t_object,int t_index){
		m__text="";
		c_sButton t_bt=bb_std_lang.as(c_sButton.class, t_object);
		m_tipGroup.p_SetXY(t_bt.m_x+80,t_bt.m_y-(int)((float)(t_bt.m_normalImage.m_height)/2.0f));
		m_tipGroup.p_Show();
		m_rtTipMask.p_Show();
		// Moving the group and then the mask to the end of their parent lists lifts both above the
		// widgets drawn earlier.
		m_tipGroup.p_ToLast();
		m_rtTipMask.p_ToLast();
		return 0;
	}
	/**
	 * Discards the widgets this form created and sets m_armyIcons to null, so the icons cannot be
	 * rebuilt after this.
	 */
	public final int p_OnDiscard(){
		if(m_btEnter!=null){
			m_btEnter.p_Discard();
		}
		c_Enumerator52 t_=m_armyIcons.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sImage t_image=t_.p_NextObject();
			t_image.p_Discard();
		}
		m_armyIcons.p_Clear2();
		m_armyIcons=null;
		if(m_lbCombat!=null){
			m_lbCombat.p_Discard();
		}
		if(m_imgRewardBg!=null){
			m_imgRewardBg.p_Discard();
		}
		if(m_lbReward!=null){
			m_lbReward.p_Discard();
		}
		if(m_rtTipMask!=null){
			m_rtTipMask.p_Discard();
		}
		if(m_tipGroup!=null){
			m_tipGroup.p_Discard();
		}
		if(m_armyForm!=null){
			m_armyForm=null;
		}
		// Drops the parent instance form's reference to this discarded form.
		if(m_parentForm!=null){
			m_parentForm.m_enterForm=null;
		}
		return 0;
	}
	/**
	 * The instance form (name id 14) must be open, because the stage sprite and skill icon
	 * resources are taken from it; otherwise an error is raised.
	 */
	public final int p_OnInit(){
		c_sLv2BaseForm t_insF=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(14,true);
		if(t_insF==null){
			bb_std_lang.error("Not found instanceForm");
		}
		c_sSpriteResource t_r=bb_std_lang.as(c_sInstanceForm.class, t_insF).m_instanceRes;
		m_skillIconRes=bb_std_lang.as(c_sInstanceForm.class, t_insF).m_skillIconRes;
		c_sImage t_bg=bb_display.g_Display.p_NewImage5(m_formView,"sheetLv2Bg/lv3_bg_0001.png");
		t_bg.p_SetXY((int)((float)(bb_display.g_Display.m_width)/2.0f),(int)((float)(bb_display.g_Display.m_height)/2.0f));
		// Content origin is the centred background's left edge plus 22 and its top edge plus 62.
		// For example, a 1280x720 display with an 880x600 background gives left 222 and top 122.
		m_left=bb_display.g_Display.m_width/2-t_bg.m_width/2+6+16;
		m_top=bb_display.g_Display.m_height/2-t_bg.m_height/2+64-2;
		int t_btnX=m_left+808;
		int t_btnY=m_top-30;
		// Replaces any inherited close button with one at the form's top right, with ID 51 and
		// doubled touch bounds.
		if(m__btClose!=null){
			m__topBgGroup.p_Remove6(m__btClose);
			m__btClose=null;
		}
		m__btClose=bb_display.g_Display.p_NewButton2(m__topBgGroup,"_btClose",t_btnX,t_btnY,GameGlobals.g_game.m_gameScene.m_baseResource,409,2,3,null,"",0,null);
		m__btClose.p_SetID(51);
		m__btClose.p_SetBoundScale(2.0f);
		m__btClose.p_AddCallback(m_formEvent);
		m__topBgGroup.p_ToLast();
		m_lbCaption.p_SetXY(m_left+416,m_top-30);
		m_lbCaption.p_Show();
		// Everything below reads m_cfg, so a missing config for this stage and difficulty raises
		// an error.
		m_cfg=GameGlobals.g_gameconfig.p_GetInstanceLevelCfg(m_stageId,m_difficulty);
		if(m_cfg==null){
			bb_std_lang.error("GetInstanceLevelCfg ERROR:"+String.valueOf(m_stageId)+":"+String.valueOf(m_difficulty));
		}
		m_sav=GameGlobals.g_gamecity.p_GetInstanceSav(m_difficulty,m_cfg.m_InstanceId);
		c_sImage t_stage=bb_display.g_Display.p_NewImage5(m_formView,"stageIntro/stage_"+String.valueOf(m_stageId)+".jpg");
		t_stage.p_SetXY(m_left+414,m_top+246);
		bb_display.g_Display.p_NewImageFromSprite(m_formView,m_left+414,m_top+346,t_r,660,0);
		m_btEnter=GameGlobals.g_game.p_NewButton2(m_formView,"btEnter",m_left+636,m_top+464,m_scene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","EnterStageForm","btEnter",false),0,null);
		m_btEnter.p_SetID(100);
		m_btEnter.p_AddCallback(m_formEvent);
		c_sInstanceData t_s=GameGlobals.g_gamecity.p_GetInstanceSav(m_cfg.m_InstanceId,m_difficulty);
		int t_gateIdx=m_cfg.m_Id%100-1;
		// Moves the enter button under the caption horizontally and keeps its y.
		m_btEnter.p_SetXY(m_lbCaption.m_x,m_btEnter.m_y);
		int t_y2=m_top+286;
		c_sTextfield t_lbCombatTip=bb_display.g_Display.p_NewTextfield(m_formView,m_left+144,t_y2,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","EnterStageForm","lbTipCombat",false),120,40,34);
		t_lbCombatTip.p_SetReferencePoint(5);
		// Shows "---" until p_UpdateArmyIcons writes a nonzero combat value.
		m_lbCombat=bb_display.g_Display.p_NewTextfield(m_formView,m_left+258,t_y2,GameGlobals.g_game.m_fontS,"---",-1,-1,36);
		c_sTextfield t_lbEnemyTip=bb_display.g_Display.p_NewTextfield(m_formView,m_left+498,m_top+286,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","EnterStageForm","lbTipEnemy",false),120,40,34);
		t_lbEnemyTip.p_SetReferencePoint(5);
		// Passing true lets it ask the server for the stage armies when the config lists none.
		p_UpdateArmyIcons(true);
		if(t_s!=null){
			t_s.p_GetStagePassState(m_cfg.m_Id-m_cfg.m_InstanceId-1);
		}
		int t_x3=(int)((float)(bb_display.g_Display.m_width)/2.0f)-290;
		bb_display.g_Display.p_NewTextfield(m_formView,t_x3,m_top+355,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","EnterStageForm","lbAwardTitle",false),160,40,36);
		p_OnShowAward2();
		// The tip group and mask start hidden; p_OnClickRewardButton shows them.
		m_tipGroup=bb_display.g_Display.p_NewGroup(m_formView);
		m_tipGroup.p_Hidden();
		m_imgRewardBg=bb_display.g_Display.p_NewImage(m_tipGroup,0,0,"sheetCard/card_des_0004.png",0,0.0f);
		m_imgRewardBg.p_SetXY(0,-(int)((float)(m_imgRewardBg.m_height)/2.0f));
		// Mask with ID 102 covers the whole display in fully transparent colour and routes touches
		// to the form event.
		m_rtTipMask=bb_display.g_Display.p_NewRectangle(m_formView,(int)((float)(bb_display.g_Display.m_width)/2.0f),(int)((float)(bb_display.g_Display.m_height)/2.0f),bb_display.g_Display.m_width,bb_display.g_Display.m_height,new c_Color().m_Color_new(0.0f,0.0f,0.0f,0.0f),1);
		m_rtTipMask.p_SetID(102);
		m_rtTipMask.p_EnableTouch();
		m_rtTipMask.p_AddCallback(m_formEvent);
		m_rtTipMask.p_Hidden();
		return 0;
	}
	/**
	 * Handles the battle reply. A nonempty error text is looked up under Error and the op, shown
	 * for 2000 ms, and the indicator is turned off. On success, the return scene, the map position
	 * when the scene is 7, the instance form's focus and the difficulty are saved in the battle
	 * config before changing to scene 8.
	 */
	public final int p_OnInstanceBattle(String t_op,String t_errorDesc,int t_instanceId,int t_difficulty,int m_lastInsDifficuty){
		if(t_errorDesc.length()>0){
			String t_texterror=GameGlobals.g_langmgr.p_Get3("Error",t_op,t_errorDesc,false);
			GameGlobals.g_game.m_gameScene.p_ShowMessage(t_texterror,2000,0,100);
			GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(false,0.5f);
		}else{
			GameGlobals.g_game.m_battleCfg.m_lastSceneId=GameGlobals.g_game.m_gameSceneId;
			if(GameGlobals.g_game.m_gameSceneId==7){
				GameGlobals.g_game.m_battleCfg.m_lastSceneX=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X");
				GameGlobals.g_game.m_battleCfg.m_lastSceneY=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y");
			}
			GameGlobals.g_game.m_battleCfg.m_lastFormNameId=14;
			// Reads the focus index from instance form 14 so it can be restored after the battle.
			c_sLv2BaseForm t_formInstance=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(14,true);
			GameGlobals.g_game.m_battleCfg.m_lastInsFormFocusIdx=bb_std_lang.as(c_sInstanceForm.class, t_formInstance).m_focusIdx;
			GameGlobals.g_game.m_battleCfg.m_lastInsDifficuty=m_lastInsDifficuty;
			GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true,0.5f);
			GameGlobals.g_game.p_ChangeScene(8,-1,-1);
		}
		return 0;
	}
	public final int p_OnSetFormEvent(){
		m_formEvent=new c_sEnterStageEvent().m_sEnterStageEvent_new();
		return 0;
	}
	public final int p_OnShow2(){
		return 0;
	}
	/**
	 * Lays out the award thumbnails for m_cfg.m_Award in a row starting 170 px left of the display
	 * centre, 120 px apart. When the save shows the stage passed, it draws a sprite frame over
	 * each thumbnail.
	 */
	public final int p_OnShowAward2(){
		// Gate index is the last two digits of the stage id minus one; for example, stage 1203
		// gives 2.
		int t_gateIdx=m_stageId%100-1;
		m_sav=GameGlobals.g_gamecity.p_GetInstanceSav(m_difficulty,m_cfg.m_InstanceId);
		c_sGsMap t_map=bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene);
		c_sSpriteResource t_mainSpr=t_map.m_resMgr.m_langRes;
		int t_x2=(int)((float)(bb_display.g_Display.m_width)/2.0f)-170;
		GameGlobals.g_gameconfig.p_Effect2sThumbnail(m_cfg.m_Award,1,m_itemList,m_formView,t_x2,m_top+355,m_skillIconRes,true,true,true,100);
		GameGlobals.g_WriteLog("cfg.Award"+String.valueOf(m_cfg.m_Award));
		int t_i=0;
		c_Enumerator56 t_2=m_itemList.p_ObjectEnumerator();
		while(t_2.p_HasNext()){
			c_sThumbnail t_ti=t_2.p_NextObject();
			t_ti.m_rootGroup.p_SetX(t_x2+t_i*120);
			if(m_sav!=null){
				// Any nonzero pass state counts as passed.
				int t_passId=m_sav.p_GetStagePassState(t_gateIdx);
				if(t_passId!=0){
					bb_display.g_Display.p_NewImageFromSprite(m_formView,t_x2+t_i*120,m_top+355,t_mainSpr,1398,1);
				}
			}
			t_i=t_i+1;
		}
		return 0;
	}
	/**
	 * Clears the old icons from the view. If the config lists army ids, it draws one icon per
	 * nonzero id, 44 px apart starting at m_left+524. With no ids, it can request them from the
	 * server instead.
	 */
	public final int p_UpdateArmyIcons(boolean t_bRequstNet){
		if(m_cfg!=null){
			c_Enumerator52 t_5=m_armyIcons.p_ObjectEnumerator();
			while(t_5.p_HasNext()){
				c_sImage t_image=t_5.p_NextObject();
				m_formView.p_Remove6(t_image);
			}
			m_armyIcons.p_Clear2();
			if(m_cfg.m_ArmyIds.p_Count()==0){
				if(t_bRequstNet){
					GameGlobals.g_gamenet.p_SendGetInstanceArmys(m_stageId,m_difficulty);
				}
			}else{
				int t_x2=m_left+524;
				int t_y2=m_top+286;
				int t_i=0;
				int t_step=44;
				c_Enumerator85 t_6=m_cfg.m_ArmyIds.p_ObjectEnumerator();
				while(t_6.p_HasNext()){
					c_Integer t_heroid=t_6.p_NextObject();
					int t_id=t_heroid.m_val;
					if(t_id!=0){
						c_sHeroCfg t_herocfg=GameGlobals.g_gameconfig.p_GetHeroCfg(t_heroid.m_val);
						int t_icon_id=23;
						if(t_heroid.m_val!=0){
							// The icon key joins Army, the rarity and the army id; for example,
							// rarity 3 with army 12 gives {img:Army312}. An unknown key raises an
							// error.
							String t_s="{img:Army"+String.valueOf(t_herocfg.m_Rare)+String.valueOf(t_herocfg.m_ArmyId)+"}";
							t_icon_id=GameGlobals.g_gameconfig.p_Text2IconId(t_s);
							if(t_icon_id==-1){
								bb_std_lang.error("UpdateArmyIcons Error:herocfg.Rare"+String.valueOf(t_herocfg.m_Rare)+"herocfg.ArmyId"+String.valueOf(t_herocfg.m_ArmyId));
							}
						}
						c_sImage t_img=bb_display.g_Display.p_NewImageFromSprite(m_formView,t_x2+t_i*t_step,t_y2,m_scene.m_iconRes,220,t_icon_id);
						// Scales the icon to 38 px wide; for example, a 76 px wide image gets a
						// scale of 0.5.
						float t_f2=(float)(38)/(float)(t_img.m_width);
						t_img.p_SetScaleXY(t_f2,t_f2);
						m_armyIcons.p_AddLast60(t_img);
						// Counting only drawn icons keeps the row free of gaps where ids are zero.
						t_i=t_i+1;
					}
				}
				if(m_cfg.m_Combat!=0){
					m_lbCombat.p_SetValue(String.valueOf(m_cfg.m_Combat));
				}
			}
		}
		return 0;
	}
}
