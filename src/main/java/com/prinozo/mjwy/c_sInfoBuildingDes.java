/*
 * Adds extra detail content to a building description card, chosen by the building name id on the
 * owning info form. Id 1001 gets a wall panel with two titled sections, an army-selection button,
 * an auto-draft checkbox and a current-army label. Ids 3001 to 3099 get an owner row and a value
 * tip for a special territory, read from the world-map node at the form's focus coordinates. Both
 * layouts build their widgets into m_specialGroup under the card's group, and their buttons report
 * presses to the form's event handler under distinct ids. p_OnBuildingDesDiscard releases whatever
 * the chosen layout created, so it is meant to run once, after init.
 */
package com.prinozo.mjwy;

class c_sInfoBuildingDes extends c_sBuildingDesCard{
	c_sTextfield m_lbCurrentArmy=null;
	c_sButton m_chkAutoDraft=null;
	c_sGroup m_specialGroup=null;
	c_sButton m_btSelArmy=null;
	c_sButton m_btPlayer=null;
	/**
	 * Holds the localized value tip last shown by p_OnSpecialResDesInit.
	 */
	String m__text="";
	/**
	 * Text lines owned by this card, keyed by string; every value is discarded and the map itself
	 * dropped in p_OnBuildingDesDiscard.
	 */
	c_StringMap15 m_kvLines=(new c_StringMap15()).m_StringMap_new();
	public c_sInfoBuildingDes(){
	}
	public final c_sInfoBuildingDes m_sInfoBuildingDes_new(){
		super.m_sBuildingDesCard_new();
		return this;
	}
	@Override
	public final int p_OnBuildingDesDiscard(){
		// Each line widget is discarded before the map is cleared and set to null; because the
		// field ends up null, a second call would fail here.
		c_ValueEnumerator46 t_values=m_kvLines.p_Values().p_ObjectEnumerator();
		while(t_values.p_HasNext()){
			c_sTextfield t_line=t_values.p_NextObject();
			t_line.p_Discard();
		}
		m_kvLines.p_Clear2();
		m_kvLines=null;
		// Every widget is null-checked because at most one layout ran: the wall layout sets the
		// group, both buttons and the label, the special-resource layout sets the group and sets
		// m_btPlayer only when the node has an owner, and other ids set none.
		if(m_specialGroup!=null){
			m_specialGroup.p_Discard();
		}
		if(m_btPlayer!=null){
			m_btPlayer.p_Discard();
		}
		if(m_btSelArmy!=null){
			m_btSelArmy.p_Discard();
		}
		if(m_chkAutoDraft!=null){
			m_chkAutoDraft.p_Discard();
		}
		if(m_lbCurrentArmy!=null){
			m_lbCurrentArmy.p_Discard();
		}
		return 0;
	}
	@Override
	public final int p_OnBuildingDesInfoUpdate(){
		return 0;
	}
	public final int p_OnWallDesInit(){
		// The wall content gets its own child group, which starts hidden; this method never shows
		// it.
		m_specialGroup=bb_display.g_Display.p_NewGroup(m_group);
		m_specialGroup.p_Hidden();
		// The same background frame is drawn twice, once behind each section at y offsets 94 and
		// 296; the first copy is squashed to 82% height.
		bb_display.g_Display.p_NewImage(m_specialGroup,m_panel_left+m_panel_width/2,m_panel_top+94,"sheetCard/card_des_0006.png",0,0.0f).p_SetScaleXY(1.0f,0.82f);
		bb_display.g_Display.p_NewImage(m_specialGroup,m_panel_left+m_panel_width/2,m_panel_top+296,"sheetCard/card_des_0006.png",0,0.0f);
		bb_display.g_Display.p_NewTextfield(m_specialGroup,m_panel_left+m_panel_width/2,m_panel_top+30,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","WallDetailTitle1",false),-1,-1,36);
		bb_display.g_Display.p_NewTextfield(m_specialGroup,m_panel_left+140,m_panel_top+78,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","WallDetailTip1",false),-1,-1,36);
		// Description text wraps inside a 434 by 70 box anchored by reference point 3; the second
		// section repeats this at y 306.
		bb_display.g_Display.p_NewTextfield(m_specialGroup,m_panel_left+m_panel_width/2,m_panel_top+102,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","WallDetailDes1",false),434,70,9).p_SetReferencePoint(3);
		bb_display.g_Display.p_NewTextfield(m_specialGroup,m_panel_left+m_panel_width/2,m_panel_top+222,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","WallDetailTitle2",false),-1,-1,36);
		bb_display.g_Display.p_NewTextfield(m_specialGroup,m_panel_left+172,m_panel_top+268,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","WallDetailTip2",false),-1,-1,36);
		bb_display.g_Display.p_NewTextfield(m_specialGroup,m_panel_left+m_panel_width/2,m_panel_top+306,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","WallDetailDes2",false),434,70,9).p_SetReferencePoint(3);
		// Ids 110 and 111 let the form's handler tell the two buttons apart; both are created with
		// the name "btSelArmy".
		m_btSelArmy=GameGlobals.g_game.p_NewButton2(m_specialGroup,"btSelArmy",m_panel_left+410,m_panel_top+78,GameGlobals.g_game.m_gameScene.m_baseResource,401,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","WallSelArmy",false),0,null);
		m_btSelArmy.p_SetID(110);
		m_btSelArmy.p_AddCallback(m_form.m_formEvent);
		m_chkAutoDraft=GameGlobals.g_game.p_NewButton2(m_specialGroup,"btSelArmy",m_panel_left+270,m_panel_top+268,GameGlobals.g_game.m_gameScene.m_baseResource,413,0,1,GameGlobals.g_game.m_fontBtn,"",1,null);
		m_chkAutoDraft.p_SetID(111);
		m_chkAutoDraft.p_AddCallback(m_form.m_formEvent);
		// The checkbox mirrors the city's AutoDraft property: any value above 0 marks it checked
		// and plays the pressed look, while 0 or less leaves it unchecked.
		if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("AutoDraft")>0){
			m_chkAutoDraft.m_checked=true;
			m_chkAutoDraft.p__FadeToPress();
		}
		bb_display.g_Display.p_NewImageFromSprite(m_specialGroup,m_panel_left+270,m_panel_top+78,GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
		// Starts empty and sits at the same point (270, 78) as the sprite drawn just before it, so
		// its text lies over that image.
		m_lbCurrentArmy=bb_display.g_Display.p_NewTextfield(m_specialGroup,m_panel_left+270,m_panel_top+78,GameGlobals.g_game.m_fontS,"",-1,-1,36);
		return 0;
	}
	public final int p_OnSpecialResDesInit(){
		// The building's focus coordinates come from the owning info form and locate the world-map
		// node below.
		int t_focusCx=(bb_std_lang.as(c_sInfoBuilding.class, m_form)).m_focusCx;
		int t_focusCy=(bb_std_lang.as(c_sInfoBuilding.class, m_form)).m_focusCy;
		// The base card's condition group is hidden while this content is shown.
		m_conditionGroup.p_Hidden();
		m_specialGroup=bb_display.g_Display.p_NewGroup(m_group);
		// Created at the origin, then anchored by reference point 9 and moved to (88, 254), left
		// of the owner value slot at x 326.
		c_sTextfield t_lbTs=bb_display.g_Display.p_NewTextfield(m_specialGroup,0,0,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","lbSpecialOwner",false),-1,-1,36);
		t_lbTs.p_SetReferencePoint(9);
		t_lbTs.p_SetXY(m_panel_left+88,m_panel_top+254);
		int t_posX=m_panel_left+326;
		int t_posY=m_panel_top+254;
		// The default-owner text is always drawn in the owner slot; when the node has an owner,
		// the player button is placed at the same point.
		bb_display.g_Display.p_NewTextfield(m_specialGroup,t_posX,t_posY,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Common","SpecialTerrDefaultOwner",false),-1,-1,36);
		// The node lookup expects the world scene, id 7; any other scene is reported through
		// bb_std_lang.error.
		if(GameGlobals.g_game.m_gameSceneId!=7){
			bb_std_lang.error("current scene is not GAMESCENE_WORLD");
		}
		c_sWorldNode t_nodeGst=GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(t_focusCx,t_focusCy);
		if(t_nodeGst!=null){
			// An OwnerId of 0 or less leaves only the default text; a missing player returns
			// early, so the value tip is then never created.
			if(t_nodeGst.m_OwnerId>0){
				c_sPlayer t_ownerPlayer=GameGlobals.g_gamecity.p_FindPlayer(t_nodeGst.m_OwnerId);
				if(t_ownerPlayer==null){
					bb_std_lang.error("not found player id:"+String.valueOf(t_nodeGst.m_OwnerId));
					return 0;
				}
				// The button name joins owner id, name and faction id with underscores, e.g. owner
				// 12 named "Lord" with faction 300 gives "btPlayer_12_Lord_300".
				m_btPlayer=GameGlobals.g_game.p_NewButton2(m_specialGroup,"btPlayer_"+String.valueOf(t_nodeGst.m_OwnerId)+"_"+t_ownerPlayer.m_GameProperty.p_GetStringValue("Name")+"_"+String.valueOf(t_ownerPlayer.m_GameProperty.p_GetIntValue("FactionId")),t_posX,t_posY,GameGlobals.g_game.m_gameScene.m_baseResource,402,0,1,GameGlobals.g_game.m_fontBtn,t_ownerPlayer.m_GameProperty.p_GetStringValue("Name"),0,null);
				m_btPlayer.p_SetID(108);
				m_btPlayer.p_AddCallback(m_form.m_formEvent);
				// The icon frame is FactionId/100 + 19, e.g. faction 300 gives frame 22; the icon
				// sits 32 px right of the button's left edge and the label shifts right by half
				// the icon width.
				c_sImage t_iconImg=bb_display.g_Display.p_NewImageFromSprite(m_btPlayer,-m_btPlayer.m_normalImage.m_width/2+32,0,GameGlobals.g_game.m_gameScene.m_iconRes,220,t_ownerPlayer.m_GameProperty.p_GetIntValue("FactionId")/100+20-1);
				m_btPlayer.m_textImage.p_SetXY(t_iconImg.m_width/2,0);
			}
		}
		m__text=GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","lbSpecialValTip",false);
		// The tip wraps inside a 400 by 120 box anchored by reference point 3.
		c_sTextfield t_txValue=bb_display.g_Display.p_NewTextfield(m_specialGroup,m_panel_left+m_panel_width/2,m_panel_top+240,GameGlobals.g_game.m_fontS,m__text,400,120,40);
		t_txValue.p_SetReferencePoint(3);
		return 0;
	}
	@Override
	public final int p_OnBuildingDesInit(){
		// Ids other than 1001 and 3001 to 3099 add no extra content.
		c_sInfoBuilding t_form=(bb_std_lang.as(c_sInfoBuilding.class, m_form));
		int t_specialNameId=t_form.m_buildingNameId;
		if(t_specialNameId==1001){
			p_OnWallDesInit();
		}else if(t_specialNameId>=3001 && t_specialNameId<3100){
			p_OnSpecialResDesInit();
		}
		return 0;
	}
}
