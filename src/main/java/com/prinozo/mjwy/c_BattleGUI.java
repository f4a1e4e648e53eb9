/*
 * Builds and updates the battle scene's on-screen overlay: the title bar, two HP bars, a countdown
 * clock made of digit sprites, the radar area, the exit button, side names and combat values, lane
 * bands with per-lane arrows, card slots, story dialogue before the battle, and the result
 * animation. p_Init14 must run first, because it stores m_layer and creates m_timeGroup, which
 * p_ShowTime clears on every call. p_OnTimer, the HP setters and the story methods then work on
 * those objects. Settings come from GameGlobals.g_game.m_battleCfg, and resources from the current
 * scene cast to c_sBattleScene. p_Discard nulls m_cardSlotList, m_rtList and the arrow lists, so
 * methods that use them cannot run on that instance afterwards.
 */
package com.prinozo.mjwy;

class c_BattleGUI
{
	c_sImage m_imgLeftHp;
	c_sImage m_imgRightHp;
	c_List50 m_starList=new c_List50().m_List_new();
	c_sGroup m_timeGroup;
	c_sGroup m_leftPosGroup;
	c_sGroup m_rightPosGroup;
	c_sImage m_radarBg;
	c_sGroup m_radarGroup;
	c_sButton m_btExit;
	c_sTextfield m_lbLeftName;
	c_sTextfield m_lbRightName;
	c_sTextfield m_lbLeftHP;
	c_sTextfield m_lbRightHP;
	/**
	 * One c_sBattleCardSlot for each player slot placed by p_InitCtrlCards, in left-to-right
	 * screen order.
	 */
	c_List71 m_cardSlotList=new c_List71().m_List_new();
	c_sGroup m_storyGroup;
	c_sImage m_storyTalkerImg;
	c_sTextfield m_storyTalkField;
	c_sObject m_storyMask;
	c_sStartAni m_startAni;
	c_sBattleResAni m_resAni;
	/**
	 * The six translucent band rectangles that p_Init14 builds from m_rtTop, m_rtHs and m_rtAlpha.
	 */
	c_List7 m_rtList=new c_List7().m_List_new();
	/**
	 * Five hidden arrows, one per lane, at the left edge of bgLayer2 (sprite 243 frame 0);
	 * m_defendArrows holds the matching right-edge arrows (frame 1).
	 */
	c_List60 m_attackArrows=new c_List60().m_List_new();
	c_List60 m_defendArrows=new c_List60().m_List_new();
	c_sLayer m_layer;
	/**
	 * Remaining battle time in milliseconds, counted down by 1000 per elapsed second in p_OnTimer.
	 */
	int m_remainTime;
	/**
	 * Scratch string for the combat-value text; "----" replaces a zero value.
	 */
	String m__text="";
	/**
	 * Band layout: row 0 covers y 0 to 634, and rows 1 to 5 are 72-pixel lanes starting at y 158,
	 * 230, 302, 374 and 446. The three arrays are indexed together.
	 */
	int[] m_rtTop={0,158,230,302,374,446};
	int[] m_rtHs={634,72,72,72,72,72};
	/**
	 * Alpha of each band; the odd rows are 0.3, giving alternating light stripes across the five
	 * lanes.
	 */
	float[] m_rtAlpha={0.0f,0.3f,0.0f,0.3f,0.0f,0.3f};
	/**
	 * Flat story script, four entries per frame: hero id, position, flip flag and text.
	 */
	String[] m_storyTexts=bb_std_lang.emptyStringArray;
	/**
	 * Index of the next story frame to show; p_StoryNextFrame advances it by one each call.
	 */
	int m_storyFrame;
	/**
	 * Tick count taken when the current story frame was shown.
	 */
	int m_storyFrameTick;
	/**
	 * Game time in milliseconds of the last countdown step; p_OnTimer compares it against the
	 * current time.
	 */
	int m_lastTick;
	/**
	 * Last HP values passed to p_SetLeftHp and p_SetRightHp.
	 */
	int m_leftHpVal;
	int m_rightHpVal;
	/**
	 * Does no setup; the lists and layout arrays are already created by their field initializers.
	 */
	public final c_BattleGUI m_BattleGUI_new(){
		return this;
	}
	/**
	 * Releases the overlay objects held in fields. Each one is null-checked because init may not
	 * have created it, for example the story group or the result animation.
	 */
	public final int p_Discard(){
		if(this.m_imgLeftHp!=null){
			this.m_imgLeftHp.p_Discard();
		}
		if(this.m_imgRightHp!=null){
			this.m_imgRightHp.p_Discard();
		}
		c_Enumerator43 t_=this.m_starList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sSprite t_star=t_.p_NextObject();
			t_star.p_Discard();
		}
		if(this.m_timeGroup!=null){
			this.m_timeGroup.p_Discard();
		}
		if(this.m_leftPosGroup!=null){
			this.m_leftPosGroup.p_Discard();
		}
		if(this.m_rightPosGroup!=null){
			this.m_rightPosGroup.p_Discard();
		}
		if(this.m_radarBg!=null){
			this.m_radarBg.p_Discard();
		}
		if(this.m_radarGroup!=null){
			this.m_radarGroup.p_Discard();
		}
		if(this.m_btExit!=null){
			this.m_btExit.p_Discard();
		}
		if(this.m_lbLeftName!=null){
			this.m_lbLeftName.p_Discard();
		}
		if(this.m_lbRightName!=null){
			this.m_lbRightName.p_Discard();
		}
		if(this.m_lbLeftHP!=null){
			this.m_lbLeftHP.p_Discard();
		}
		if(this.m_lbRightHP!=null){
			this.m_lbRightHP.p_Discard();
		}
		c_Enumerator63 t_1=this.m_cardSlotList.p_ObjectEnumerator();
		while(t_1.p_HasNext()){
			c_sBattleCardSlot t_card=t_1.p_NextObject();
			t_card.p_Discard();
		}
		// Clearing and then nulling the list drops the references after each slot has released
		// itself.
		this.m_cardSlotList.p_Clear2();
		this.m_cardSlotList=null;
		// The story children are discarded before their group, and only when the group still
		// exists.
		if(this.m_storyGroup!=null){
			if(this.m_storyTalkerImg!=null){
				this.m_storyTalkerImg.p_Discard();
			}
			if(this.m_storyTalkField!=null){
				this.m_storyTalkField.p_Discard();
			}
			if(this.m_storyMask!=null){
				this.m_storyMask.p_Discard();
			}
			this.m_storyGroup.p_Discard();
		}
		if(this.m_startAni!=null){
			this.m_startAni.p_Discard();
			this.m_startAni=null;
		}
		if(this.m_resAni!=null){
			this.m_resAni.p_Discard();
			this.m_resAni=null;
		}
		c_Enumerator7 t_2=this.m_rtList.p_ObjectEnumerator();
		while(t_2.p_HasNext()){
			c_sObject t_rt=t_2.p_NextObject();
			t_rt.p_Discard();
		}
		this.m_rtList.p_Clear2();
		this.m_rtList=null;
		c_Enumerator52 t_3=this.m_attackArrows.p_ObjectEnumerator();
		while(t_3.p_HasNext()){
			c_sImage t_arrow=t_3.p_NextObject();
			t_arrow.p_Discard();
		}
		this.m_attackArrows.p_Clear2();
		this.m_attackArrows=null;
		c_Enumerator52 t_4=this.m_defendArrows.p_ObjectEnumerator();
		while(t_4.p_HasNext()){
			c_sImage t_arrow2=t_4.p_NextObject();
			t_arrow2.p_Discard();
		}
		this.m_defendArrows.p_Clear2();
		this.m_defendArrows=null;
		// The layer is only dropped, not discarded, because p_Init14 received it from the caller.
		this.m_layer=null;
		return 0;
	}
	/**
	 * Creates every fixed overlay element on t_layer, using the battle scene's GUI sprite sheet
	 * and routing touch callbacks to the scene event object. It must run before p_ShowTime,
	 * p_SetLeftHp/p_SetRightHp and p_InitCtrlCards.
	 */
	public final int p_Init14(c_sLayer t_layer){
		int t_cx=0;
		int t_scx=0;
		c_sImage t_imgFightValbg=null;
		c_sImage t_imgFightValbg2=null;
		this.m_layer=t_layer;
		c_sBattleScene t_scene=bb_std_lang.as(c_sBattleScene.class,GameGlobals.g_game.m_gameScene);
		c_sSpriteResource t_battleGuiRes=t_scene.m_battleGuiRes;
		c_BattleSceneEvent t_evt=t_scene.m_sceneEvent;
		this.m_remainTime=GameGlobals.g_game.m_battleCfg.m_TotalTime;
		c_sImage t_imgTitlebg=bb_display.g_Display.p_NewImageFromSprite(this.m_layer,bb_display.g_Display.m_width/2,22,t_battleGuiRes,231,0);
		t_imgTitlebg.p_SetReferencePoint(9);
		c_sImage t_imgTitlebg2=bb_display.g_Display.p_NewImageFromSprite(this.m_layer,bb_display.g_Display.m_width/2,22,t_battleGuiRes,231,0);
		t_imgTitlebg2.p_SetReferencePoint(5);
		// Each title-background copy is stretched to half the screen width, e.g. a 1280-wide
		// screen and a 320-wide sprite give scale 2.0.
		float t_scale=(float)(bb_display.g_Display.m_width/2)/(float)((t_imgTitlebg.m_width));
		t_imgTitlebg2.p_TransScale2(t_scale,1.0f,0);
		t_imgTitlebg.p_TransScale2(t_scale,1.0f,0);
		// Full HP bar length: from x=8 to 76 pixels short of the centre, e.g. 1280/2-76-8 = 556.
		// p_SetLeftHp and p_SetRightHp use the same formula.
		int t_maxHPW=bb_display.g_Display.m_width/2-76-8;
		this.m_leftPosGroup=bb_display.g_Display.p_NewGroup(this.m_layer);
		this.m_rightPosGroup=bb_display.g_Display.p_NewGroup(this.m_layer);
		// Each HP image sits in its own group so that the group's view can clip it to the current
		// HP width.
		this.m_imgRightHp=bb_display.g_Display.p_NewImageFromSprite(this.m_rightPosGroup,bb_display.g_Display.m_width/2+76,22,t_battleGuiRes,230,1);
		this.m_imgRightHp.p_SetReferencePoint(9);
		this.m_imgLeftHp=bb_display.g_Display.p_NewImageFromSprite(this.m_leftPosGroup,8,22,t_battleGuiRes,230,0);
		this.m_imgLeftHp.p_SetReferencePoint(9);
		float t_scl=(float)(t_maxHPW)/(float)((this.m_imgRightHp.m_width));
		this.m_imgLeftHp.p_TransScale2(t_scl,1.0f,0);
		this.m_imgRightHp.p_TransScale2(t_scl,1.0f,0);
		this.m_imgLeftHp.p_SetID(103);
		this.m_imgRightHp.p_SetID(103);
		this.m_imgLeftHp.p_AddCallback(t_evt);
		this.m_imgRightHp.p_AddCallback(t_evt);
		// The clock frame is laid out left to right with t_cx as a running cursor: flipped end
		// cap, stretched filler, centre piece, stretched filler, end cap.
		c_sImage t_timeFrameR=bb_display.g_Display.p_NewImageFromSprite(this.m_layer,bb_display.g_Display.m_width/2,0,t_battleGuiRes,233,0);
		t_timeFrameR.p_SetReferencePoint(3);
		c_sImage t_leftTimeFrameL=bb_display.g_Display.p_NewImageFromSprite(this.m_layer,bb_display.g_Display.m_width,0,t_battleGuiRes,233,2);
		t_leftTimeFrameL.p_SetReferencePoint(4);
		c_sImage t_leftTimeFrame2L=bb_display.g_Display.p_NewImageFromSprite(this.m_layer,0,0,t_battleGuiRes,233,2);
		t_leftTimeFrame2L.p_SetReferencePoint(4);
		t_leftTimeFrame2L.p_FlipH();
		t_cx=t_leftTimeFrame2L.m_width;
		c_sImage t_leftTimeFrame2=bb_display.g_Display.p_NewImageFromSprite(this.m_layer,t_cx,0,t_battleGuiRes,233,1);
		// The left filler fills the gap up to the centre piece. Example: width 1280, caps 40,
		// centre 200, filler 10: (640-100-40)/10 = 50, so the centre piece lands at x 540.
		float t_scale2=(float)(bb_display.g_Display.m_width/2-t_timeFrameR.m_width/2-t_leftTimeFrame2L.m_width)/(float)((t_leftTimeFrame2.m_width));
		t_leftTimeFrame2.p_TransScale2(t_scale2,1.0f,0);
		t_leftTimeFrame2.p_SetReferencePoint(2);
		t_cx=(int)((float)(t_cx)+(float)((t_leftTimeFrame2.m_width))*t_scale2);
		t_timeFrameR.p_SetReferencePoint(2);
		t_timeFrameR.p_SetXY(t_cx,0);
		t_cx+=t_timeFrameR.m_width;
		c_sImage t_rightTimeFrame2=bb_display.g_Display.p_NewImageFromSprite(this.m_layer,bb_display.g_Display.m_width/2+t_timeFrameR.m_width/2,0,t_battleGuiRes,233,1);
		t_rightTimeFrame2.p_SetReferencePoint(2);
		// The right filler takes the space that remains before the end cap. Continuing the
		// example: (1280-740-40)/10 = 50, so the cursor reaches 1240 and the 40-pixel cap ends
		// exactly at 1280.
		float t_scl2=(float)(bb_display.g_Display.m_width-t_cx-t_leftTimeFrameL.m_width)/(float)((t_rightTimeFrame2.m_width));
		t_rightTimeFrame2.p_TransScale2(t_scl2,1.0f,0);
		t_cx=(int)((float)(t_cx)+(float)((t_rightTimeFrame2.m_width))*t_scl2);
		t_leftTimeFrameL.p_SetReferencePoint(2);
		t_leftTimeFrameL.p_SetXY(t_cx,0);
		this.m_timeGroup=bb_display.g_Display.p_NewGroup(this.m_layer);
		// Digit sprites from p_ShowTime are placed relative to this group, centred horizontally
		// over the clock frame.
		this.m_timeGroup.p_SetXY(bb_display.g_Display.m_width/2,t_timeFrameR.m_height/2-28);
		this.m_timeGroup.p_SetID(104);
		this.m_timeGroup.p_AddCallback(t_evt);
		this.m_radarBg=bb_display.g_Display.p_NewImageFromSprite(this.m_layer,bb_display.g_Display.m_width-218,68,t_battleGuiRes,237,0);
		this.m_radarBg.p_SetReferencePoint(2);
		this.m_radarGroup=bb_display.g_Display.p_NewGroup(this.m_layer);
		this.m_radarGroup.p_SetXY(this.m_radarBg.m_x,this.m_radarBg.m_y);
		// Clips radar content to the background's width and a 50-pixel-high strip.
		this.m_radarGroup.p_SetView(0,0,this.m_radarBg.m_width,50);
		this.m_btExit=GameGlobals.g_game.p_NewButton2(this.m_layer,"btExit",86,92,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Battle","btExit",false),0,null);
		this.m_btExit.p_SetID(100);
		this.m_btExit.p_AddCallback(t_evt);
		// The exit button is hidden in stage and babel battles.
		if(GameGlobals.g_game.m_battleCfg.m_stageCfg!=null || GameGlobals.g_game.m_battleCfg.m_babelCfg!=null){
			this.m_btExit.p_Hidden();
		}
		this.m_lbLeftName=bb_display.g_Display.p_NewTextfield(this.m_layer,100,22,GameGlobals.g_game.m_fontM,"LEFT",160,40,33);
		this.m_lbRightName=bb_display.g_Display.p_NewTextfield(this.m_layer,bb_display.g_Display.m_width-100,22,GameGlobals.g_game.m_fontM,"RIGHT",160,40,34);
		// Name fallback order: configured name, then the player's own name when the id matches the
		// player's character, then a localized volunteer label for a positive id, otherwise a
		// localized default-owner label.
		if(GameGlobals.g_game.m_battleCfg.m_LeftName.length()>0){
			this.m_lbLeftName.p_SetValue(GameGlobals.g_game.m_battleCfg.m_LeftName);
		}else{
			if(GameGlobals.g_game.m_battleCfg.m_LeftId==GameGlobals.g_gamenet.m_CharacterId){
				this.m_lbLeftName.p_SetValue(GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name"));
			}else{
				if(GameGlobals.g_game.m_battleCfg.m_LeftId>0){
					this.m_lbLeftName.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Email","DefObjVolunteer",false));
				}else{
					this.m_lbLeftName.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Common","SpecialTerrDefaultOwner",false));
				}
			}
		}
		if(GameGlobals.g_game.m_battleCfg.m_RightName.length()>0){
			this.m_lbRightName.p_SetValue(GameGlobals.g_game.m_battleCfg.m_RightName);
		}else{
			if(GameGlobals.g_game.m_battleCfg.m_RightId==GameGlobals.g_gamenet.m_CharacterId){
				this.m_lbRightName.p_SetValue(GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name"));
			}else{
				if(GameGlobals.g_game.m_battleCfg.m_RightId>0){
					this.m_lbRightName.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Email","DefObjVolunteer",false));
				}else{
					this.m_lbRightName.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Common","SpecialTerrDefaultOwner",false));
				}
			}
		}
		// The combat-value panels appear only when at least one side has a non-zero value. They
		// sit at centre ±188, with the label one fifth of the panel width left of its anchor and
		// the value one fifth right.
		if(GameGlobals.g_game.m_battleCfg.m_LeftCombatVal!=0 || GameGlobals.g_game.m_battleCfg.m_RightCombatVal!=0){
			t_imgFightValbg=bb_display.g_Display.p_NewImageFromSprite(this.m_layer,bb_display.g_Display.m_width/2,46,t_battleGuiRes,233,3);
			t_imgFightValbg.p_SetReferencePoint(3);
			t_cx=bb_display.g_Display.m_width/2-188;
			t_imgFightValbg.p_SetXY(t_cx,46);
			bb_display.g_Display.p_NewTextfield(this.m_layer,t_imgFightValbg.m_x-t_imgFightValbg.m_width/5,84,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupProperty","FightVal",false),-1,-1,36);
			this.m__text=String.valueOf(GameGlobals.g_game.m_battleCfg.m_LeftCombatVal);
			if(GameGlobals.g_game.m_battleCfg.m_LeftCombatVal==0){
				this.m__text="----";
			}
			bb_display.g_Display.p_NewTextfield(this.m_layer,t_imgFightValbg.m_x+t_imgFightValbg.m_width/5,84,GameGlobals.g_game.m_fontS,this.m__text,-1,-1,36);
			t_imgFightValbg2=bb_display.g_Display.p_NewImageFromSprite(this.m_layer,bb_display.g_Display.m_width/2,46,t_battleGuiRes,233,3);
			t_imgFightValbg2.p_SetReferencePoint(3);
			t_cx=bb_display.g_Display.m_width/2+188;
			t_imgFightValbg2.p_SetXY(t_cx,46);
			bb_display.g_Display.p_NewTextfield(this.m_layer,t_imgFightValbg2.m_x-t_imgFightValbg2.m_width/5,84,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupProperty","FightVal",false),-1,-1,36);
			this.m__text=String.valueOf(GameGlobals.g_game.m_battleCfg.m_RightCombatVal);
			if(GameGlobals.g_game.m_battleCfg.m_RightCombatVal==0){
				this.m__text="----";
			}
			bb_display.g_Display.p_NewTextfield(this.m_layer,t_imgFightValbg2.m_x+t_imgFightValbg2.m_width/5,84,GameGlobals.g_game.m_fontS,this.m__text,-1,-1,36);
		}
		p_UpdateArmyNum();
		// Shows the full time in whole seconds before the first timer tick.
		p_ShowTime(GameGlobals.g_game.m_battleCfg.m_TotalTime/1000);
		this.m_startAni=new c_sStartAni().m_sStartAni_new();
		this.m_startAni.p_Init14(this.m_layer);
		c_sRectangle t_rt=null;
		t_cx=0;
		t_scx=t_scene.m_ctrlLayer.m_width;
		int t_y=0;
		float t_alpha=0.0f;
		int t_i=0;
		// Six full-width bands on the control layer, one per row of m_rtTop, m_rtHs and m_rtAlpha.
		while(t_i<=5){
			t_cx=0;
			t_y=this.m_rtTop[t_i];
			t_scx=t_scene.m_ctrlLayer.m_width;
			t_alpha=this.m_rtAlpha[t_i];
			t_rt=bb_display.g_Display.p_NewRectangle(t_scene.m_ctrlLayer,t_cx,t_y,t_scx,this.m_rtHs[t_i],new c_Color().m_Color_new2(255.0f,255.0f,255.0f),1);
			t_rt.p_SetReferencePoint(2);
			t_rt.p_TransAlpha2(t_alpha,0);
			this.m_rtList.p_AddLast7(t_rt);
			t_i=t_i+1;
		}
		c_sImage t_img=null;
		t_i=0;
		// Lane i uses band i+1, and its arrows are centred vertically at rtTop+36, half the
		// 72-pixel lane height.
		while(t_i<=4){
			t_img=bb_display.g_Display.p_NewImageFromSprite(t_scene.m_bgLayer2,0,this.m_rtTop[t_i+1]+36,t_battleGuiRes,243,0);
			t_img.p_SetReferencePoint(9);
			t_img.p_SetID(122);
			t_img.p_Hidden();
			t_img.p_AddCallback(t_evt);
			this.m_attackArrows.p_AddLast60(t_img);
			t_img=bb_display.g_Display.p_NewImageFromSprite(t_scene.m_bgLayer2,t_scene.m_bgLayer2.m_width,this.m_rtTop[t_i+1]+36,t_battleGuiRes,243,1);
			t_img.p_SetReferencePoint(5);
			t_img.p_SetID(122);
			t_img.p_Hidden();
			t_img.p_AddCallback(t_evt);
			this.m_defendArrows.p_AddLast60(t_img);
			t_i=t_i+1;
		}
		return 0;
	}
	/**
	 * Places a card slot for each of the player's slots with GId below 10000, 156 pixels apart.
	 * The first sits 140 pixels right of a centred 1024-wide area, e.g. (1280-1024)/2+140 = 268.
	 */
	public final int p_InitCtrlCards(){
		int t_cx=0;
		c_sImage t_linefootbg=null;
		float t_ratio=.0f;
		t_cx=(bb_display.g_Display.m_width-1024)/2+140;
		int t_cy=bb_display.g_Display.m_height;
		int t_side=0;
		// Side 1 when the player is the left fighter, otherwise side 2.
		if(GameGlobals.g_game.m_battleCfg.m_LeftId==GameGlobals.g_gamenet.m_CharacterId){
			t_side=1;
		}else{
			t_side=2;
		}
		int t_i=0;
		c_Enumerator9 t_=GameGlobals.g_game.m_battleCfg.m_BattleSide[t_side].m_Slots.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sSlot t_slot=t_.p_NextObject();
			if(t_slot.m_GId<10000){
				c_sBattleCardSlot t_cardslot=new c_sBattleCardSlot().m_sBattleCardSlot_new();
				this.m_cardSlotList.p_AddLast71(t_cardslot);
				t_cardslot.p_Init47(this.m_layer,t_cx,t_cy,t_slot);
				t_cx+=156;
				t_i+=1;
			}
		}
		c_sSpriteResource t_battleGuiRes=bb_std_lang.as(c_sBattleScene.class,GameGlobals.g_game.m_gameScene).m_battleGuiRes;
		// empty slot placeholders up to five cards
		while(t_i<=4){
			bb_display.g_Display.p_NewImageFromSprite(this.m_layer,t_cx,t_cy-30,t_battleGuiRes,240,0);
			t_cx+=156;
			t_i+=1;
		}
		// The reinforcement background follows the last slot or placeholder, scaled to 140 pixels
		// wide while keeping its aspect ratio.
		t_linefootbg=bb_display.g_Display.p_NewImage(this.m_layer,t_cx,t_cy-30,"sheetLv2Bg/reinforce_bg.png",0,0.0f);
		t_ratio=140.0f/(float)((t_linefootbg.m_width));
		t_linefootbg.p_SetScaleXY(t_ratio,t_ratio);
		// Moved up from the screen bottom by half its scaled height.
		t_cy=(int)((float)(bb_display.g_Display.m_height)-(float)((t_linefootbg.m_height))*t_ratio/2.0f);
		t_linefootbg.p_SetXY(t_linefootbg.m_x,t_cy);
		return 0;
	}
	/**
	 * Converts the frame count to milliseconds and advances the result animation and the
	 * countdown.
	 */
	public final int p_OnTimer(int t_tick){
		int t_t=t_tick*GameGlobals.g_gameconfig.m_BATTLESCENE_FRAME_MS;
		if(this.m_resAni!=null){
			this.m_resAni.p_OnLoop(t_t);
		}
		if(this.m_remainTime>=0){
			// The clock changes at most once per call, at the first tick at least 1000 ms after
			// the last change. Example: a 90000 ms total shows 90 at the first step and stores
			// 89000. The last step shows 0, and m_remainTime then drops to -1000, which stops the
			// updates.
			if(t_t>=this.m_lastTick+1000){
				p_ShowTime(this.m_remainTime/1000);
				this.m_remainTime-=1000;
				this.m_lastTick=t_t;
				// When the battle-log check setting is non-empty, the raw tick is written under
				// the clock for debugging.
				if(GameGlobals.g_gameconfig.m__checkBtlLog.length()!=0){
					bb_display.g_Display.p_NewTextfield(this.m_timeGroup,0,100,GameGlobals.g_game.m_fontS,String.valueOf(t_tick),-1,-1,36);
				}
			}
		}
		return 0;
	}
	/**
	 * The bar width is proportional to hp/m_LeftHpMax over the 556-pixel example length. At 500 of
	 * 1000 HP, t_w=278 and t_x=640-76-278=286, so the left bar shrinks from its outer edge while
	 * its inner end stays at the centre minus 76.
	 */
	public final int p_SetLeftHp(int t_hp,int t_dec){
		int t_w=(int)((float)(t_hp)*(float)((bb_display.g_Display.m_width/2-76-8))/(float)((GameGlobals.g_game.m_battleCfg.m_LeftHpMax)));
		int t_x=bb_display.g_Display.m_width/2-76-t_w;
		// Zero or negative width hides the bar group entirely instead of setting an empty view.
		if(t_w>0){
			this.m_leftPosGroup.p_SetView(t_x,this.m_imgLeftHp.m_y-this.m_imgLeftHp.m_height/2,t_w,this.m_imgLeftHp.m_height);
			this.m_leftPosGroup.p_Show();
		}else{
			this.m_leftPosGroup.p_Hidden();
		}
		// A non-zero t_dec tints the image black (argument 100) and stores the value as the
		// image's name.
		if(t_dec!=0){
			this.m_imgLeftHp.p_TransColor2(bb_color.g_Colors.p_Black(),100);
			this.m_imgLeftHp.p_SetName(String.valueOf(t_dec));
		}
		this.m_leftHpVal=t_hp;
		return 0;
	}
	/**
	 * Mirrors p_SetLeftHp, except the view starts at the centre plus 76, so the right bar shrinks
	 * toward the centre from its outer edge, and the damage tint is red.
	 */
	public final int p_SetRightHp(int t_hp,int t_dec){
		int t_w=(int)((float)(t_hp)*(float)((bb_display.g_Display.m_width/2-76-8))/(float)((GameGlobals.g_game.m_battleCfg.m_RightHpMax)));
		int t_x=bb_display.g_Display.m_width/2+76;
		if(t_w>0){
			this.m_rightPosGroup.p_SetView(t_x,this.m_imgRightHp.m_y-this.m_imgRightHp.m_height/2,t_w,this.m_imgRightHp.m_height);
			this.m_rightPosGroup.p_Show();
		}else{
			this.m_rightPosGroup.p_Hidden();
		}
		if(t_dec!=0){
			this.m_imgRightHp.p_TransColor2(bb_color.g_Colors.p_Red(),100);
			this.m_imgRightHp.p_SetName(String.valueOf(t_dec));
		}
		this.m_rightHpVal=t_hp;
		return 0;
	}
	/**
	 * Hides the activity indicator, shows the localized message for t_err/t_msg for 2000 ms when
	 * t_msg is non-empty, then picks the ending by error key.
	 */
	public final int p_ShowResult(String t_err,String t_msg){
		c_sSpriteResource t_battleGuiRes=bb_std_lang.as(c_sBattleScene.class,GameGlobals.g_game.m_gameScene).m_battleGuiRes;
		GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(false,0.5f);
		if(t_msg.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_err,t_msg,false),2000,0,100);
		}
		// Instance uploads open a result form. Every other key plays a win or lose animation,
		// switches the scene to battle state 6, and leaves m_resAni for p_OnTimer to drive.
		if(t_err.compareTo("Game.InstanceUploadLog")==0){
			new c_sBattleResultForm().m_sBattleResultForm_new().p_Init22(this.m_layer,null,"战斗结果",0.5f,0,"",0,false);
		}else{
			if(t_err.compareTo("Game.BabelUploadLog")==0){
				if(GameGlobals.g_game.m_battleCfg.m_result==1){
					this.m_resAni=new c_sBattleWinAni().m_sBattleWinAni_new();
				}else{
					this.m_resAni=new c_sBattleLoseAni().m_sBattleLoseAni_new();
				}
				this.m_resAni.p_Init51(this.m_layer,bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2,t_battleGuiRes,null);
				this.m_resAni.p_Play();
				bb_std_lang.as(c_sBattleScene.class,GameGlobals.g_game.m_gameScene).p_ChgBattleState(6,0,0);
			}else{
				// PVP results read win or loss from the player property PVPWin instead of
				// m_result, and also hide the exit button.
				if(t_err.compareTo("Game.UploadPVPLog")==0){
					this.m_btExit.p_Hidden();
					if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPWin")!=0){
						this.m_resAni=new c_sBattleWinAni().m_sBattleWinAni_new();
					}else{
						this.m_resAni=new c_sBattleLoseAni().m_sBattleLoseAni_new();
					}
					this.m_resAni.p_Init51(this.m_layer,bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2,t_battleGuiRes,null);
					this.m_resAni.p_Play();
					bb_std_lang.as(c_sBattleScene.class,GameGlobals.g_game.m_gameScene).p_ChgBattleState(6,0,0);
				}else{
					if(GameGlobals.g_game.m_battleCfg.m_result==1){
						this.m_resAni=new c_sBattleWinAni().m_sBattleWinAni_new();
					}else{
						this.m_resAni=new c_sBattleLoseAni().m_sBattleLoseAni_new();
					}
					this.m_resAni.p_Init51(this.m_layer,bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2,t_battleGuiRes,null);
					this.m_resAni.p_Play();
					bb_std_lang.as(c_sBattleScene.class,GameGlobals.g_game.m_gameScene).p_ChgBattleState(6,0,0);
				}
			}
		}
		return 0;
	}
	/**
	 * Rebuilds the clock from t_t seconds, using four digit sprites whose frame index is the
	 * digit.
	 */
	public final int p_ShowTime(int t_t){
		this.m_timeGroup.p_Clear2();
		// split seconds into mm:ss digits
		int t_m1=t_t/60/10;
		int t_m2=t_t/60%10;
		int t_s1=t_t%60/10;
		int t_s2=t_t%60%10;
		c_sSpriteResource t_battleGuiRes=bb_std_lang.as(c_sBattleScene.class,GameGlobals.g_game.m_gameScene).m_battleGuiRes;
		// The minute digits sit left of the group centre (-28, -6) and the seconds digits right of
		// it (8, 30).
		bb_display.g_Display.p_NewImageFromSprite(this.m_timeGroup,-28,0,t_battleGuiRes,232,t_m1).p_SetReferencePoint(4);
		bb_display.g_Display.p_NewImageFromSprite(this.m_timeGroup,-6,0,t_battleGuiRes,232,t_m2).p_SetReferencePoint(4);
		bb_display.g_Display.p_NewImageFromSprite(this.m_timeGroup,8,0,t_battleGuiRes,232,t_s1).p_SetReferencePoint(2);
		bb_display.g_Display.p_NewImageFromSprite(this.m_timeGroup,30,0,t_battleGuiRes,232,t_s2).p_SetReferencePoint(2);
		return 0;
	}
	/**
	 * Loads the story only for difficulty-1 stages that are not yet passed, meaning there is no
	 * save or the save's highest passed stage id is below this stage. It returns true when the
	 * first frame was shown.
	 */
	public final boolean p_StoryInit(){
		this.m_storyTexts=bb_std_lang.emptyStringArray;
		if(GameGlobals.g_game.m_battleCfg.m_stageCfg!=null && GameGlobals.g_game.m_battleCfg.m_stageCfg.m_Difficulty==1){
			c_sInstanceData t_iSav=GameGlobals.g_gamecity.p_GetInstanceSav(1,GameGlobals.g_game.m_battleCfg.m_stageCfg.m_InstanceId);
			if(t_iSav==null || t_iSav.m_passStageMaxId<GameGlobals.g_game.m_battleCfg.m_stageCfg.m_Id){
				// each frame: hero id | position | flip | text
				this.m_storyTexts=bb_std_lang.split(GameGlobals.g_game.m_battleCfg.m_stageCfg.m_Talk,"|");
				// A script whose entry count is not a multiple of four raises an error naming the
				// stage id instead of starting.
				if(bb_std_lang.length(this.m_storyTexts)%4!=0){
					bb_std_lang.error("stageCfg.Talk error, stageId:"+String.valueOf(GameGlobals.g_game.m_battleCfg.m_stageCfg.m_Id));
				}else{
					return p_StoryNextFrame();
				}
			}
		}
		return false;
	}
	/**
	 * Shows the next four-entry frame and returns true, or, past the last frame, removes the story
	 * group and its children and returns false.
	 */
	public final boolean p_StoryNextFrame(){
		int t_frameCount=bb_std_lang.length(this.m_storyTexts)/4;
		if(this.m_storyFrame>=t_frameCount){
			if(this.m_storyGroup!=null){
				if(this.m_storyTalkField!=null){
					this.m_storyGroup.p_Remove6(this.m_storyTalkField);
					this.m_storyTalkField=null;
				}
				if(this.m_storyTalkerImg!=null){
					this.m_storyGroup.p_Remove6(this.m_storyTalkerImg);
					this.m_storyTalkerImg=null;
				}
				if(this.m_storyMask!=null){
					this.m_storyGroup.p_Remove6(this.m_storyMask);
					this.m_storyMask=null;
				}
				this.m_layer.p_Remove6(this.m_storyGroup);
				this.m_storyGroup=null;
			}
			return false;
		}else{
			c_sImage t_img=null;
			c_BattleSceneEvent t_sceneEvent=bb_std_lang.as(c_sBattleScene.class,GameGlobals.g_game.m_gameScene).m_sceneEvent;
			// The group, a half-transparent black touchable mask (ID 120) and a bottom strip
			// stretched to screen width are created once, on the first frame.
			if(this.m_storyGroup==null){
				this.m_storyGroup=bb_display.g_Display.p_NewGroup(this.m_layer);
				this.m_storyMask=bb_display.g_Display.p_NewRectangle(this.m_storyGroup,0,0,bb_display.g_Display.m_width,bb_display.g_Display.m_height,new c_Color().m_Color_new(0.0f,0.0f,0.0f,0.5f),1);
				this.m_storyMask.p_SetID(120);
				this.m_storyMask.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
				this.m_storyMask.p_EnableTouch();
				this.m_storyMask.p_AddCallback(t_sceneEvent);
				c_sSpriteResource t_battleGuiRes=bb_std_lang.as(c_sBattleScene.class,GameGlobals.g_game.m_gameScene).m_battleGuiRes;
				t_img=bb_display.g_Display.p_NewImageFromSprite(this.m_storyGroup,0,bb_display.g_Display.m_height,t_battleGuiRes,242,0);
				t_img.p_SetReferencePoint(8);
				float t_ratio=(float)(bb_display.g_Display.m_width)/(float)((t_img.m_width));
				t_img.p_SetScaleXY(t_ratio,1.0f);
			}
			// Integer.parseInt throws NumberFormatException when an id, position or flip entry is
			// not a number after trimming.
			int t_heroid=Integer.parseInt(this.m_storyTexts[this.m_storyFrame*4+0].trim());
			int t_pos=Integer.parseInt(this.m_storyTexts[this.m_storyFrame*4+1].trim());
			int t_dir=Integer.parseInt(this.m_storyTexts[this.m_storyFrame*4+2].trim());
			int t_x=0;
			int t_y=0;
			// Only the talker image is replaced each frame; the text field is reused and just
			// given new text.
			if(this.m_storyTalkerImg!=null){
				this.m_storyGroup.p_Remove6(this.m_storyTalkerImg);
				this.m_storyTalkerImg=null;
			}
			if(this.m_storyTalkField==null){
				this.m_storyTalkField=bb_display.g_Display.p_NewTextfield(this.m_storyGroup,bb_display.g_Display.m_width/2,bb_display.g_Display.m_height-45,GameGlobals.g_game.m_fontS,"",bb_display.g_Display.m_width-680,90,9);
			}
			// Position 1 puts the talker 160 pixels from the right edge; any other value puts it
			// 160 pixels from the left.
			if(t_pos==1){
				t_x=bb_display.g_Display.m_width-160;
			}else{
				t_x=160;
			}
			t_y=bb_display.g_Display.m_height-110;
			this.m_storyTalkerImg=bb_display.g_Display.p_NewImage(this.m_storyGroup,t_x,t_y,"sheetHero/"+String.valueOf(t_heroid)+".png",0,0.0f);
			if(t_dir!=0){
				this.m_storyTalkerImg.p_FlipH();
			}
			this.m_storyTalkField.p_SetValue(this.m_storyTexts[this.m_storyFrame*4+3]);
			this.m_storyFrame+=1;
			this.m_storyFrameTick=NativeTime.GetTickCount();
			return true;
		}
	}
	public final int p_UpdateArmyNum(){
		int t_armyNum=GameGlobals.g_game.m_battleCfg.m_LeftArmyNum;
		if(GameGlobals.g_game.m_battleCfg.m_LeftId!=GameGlobals.g_gamenet.m_CharacterId){
			int t_hisNum=GameGlobals.g_game.m_battleCfg.m_RightArmyNum;
		}
		return 0;
	}
}
