/*
 * Side panel 344 pixels wide that slides in from the right edge. p_Init26 creates its own layer
 * ahead of the guide layer and adds a background and a title. p_Pop and p_Close then move the
 * group to x 0 or x 344 over 100 units. Subclasses hook in through p_OnInit, p_OnPop, p_OnClose
 * and p_OnDiscard. When a move of the group (id 1) ends, the guide manager is told.
 */
package com.prinozo.mjwy;

class c_sPopListView extends c_sCallback{
	boolean m_isExpand=false;
	c_sGroup m_group=null;
	c_sGameScene m_scene=null;
	c_sLayer m_layer=null;
	int m_left=0;
	public final c_sPopListView m_sPopListView_new(){
		super.m_sCallback_new();
		return this;
	}
	public int p_OnInit(){
		return 0;
	}
	public int p_OnPop(){
		return 0;
	}
	public int p_OnClose(){
		return 0;
	}
	public final int p_Close(){
		// The hook runs and the flag flips right away, before the move finishes.
		m_group.p_TransMove2(344, 0, 100, true);
		p_OnClose();
		m_isExpand=false;
		return 0;
	}
	public final int p_Pop(){
		m_group.p_TransMove2(0, 0, 100, true);
		p_OnPop();
		m_isExpand=true;
		return 0;
	}
	public final int p_Init26(String name,String title,c_sGameScene popScene,c_sLayer guideLayer){
		this.m_scene=popScene;
		m_layer=new c_sLayer().m_sLayer_new();
		// The panel layer is inserted ahead of guideLayer in the scene's layer list.
		m_scene.m_layerList.p_InsertBefore(guideLayer, m_layer);
		m_layer.p_CreateLayer2(m_scene,bb_display.g_Display.m_width-344+1,0,344,bb_display.g_Display.m_height,344,bb_display.g_Display.m_height, 128);
		m_layer.p_SetName(name);
		m_group=bb_display.g_Display.p_NewGroup(m_layer);
		// Starts at x 344, the closed position that p_Close returns it to.
		m_group.p_SetXY(344, 0);
		m_group.p_AddCallback(this);
		m_group.p_SetID(1);
		c_sImage img=bb_display.g_Display.p_NewImageFromSprite(m_group, 0, 0,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes,222,0);
		img.p_SetReferencePoint(9);
		img.p_SetXY(0, bb_display.g_Display.m_height/2);
		// Stretches the background to 354 pixels wide and to the full display height; e.g. a
		// 177-wide image gets an x scale of 2.
		img.p_SetScaleXY(354.0f/img.m_width,(float)bb_display.g_Display.m_height/img.m_height);
		img.p_EnableTouch();
		m_left=0;
		img=bb_display.g_Display.p_NewImageFromSprite(m_group, 0, 0,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes,222,1);
		img.p_SetReferencePoint(3);
		img.p_SetXY(m_left+132,100);
		c_sTextfield textf=bb_display.g_Display.p_NewTextfield(m_group, 0, 0,GameGlobals.g_game.m_fontS,title,-1,-1,36);
		textf.p_SetReferencePoint(1);
		textf.p_SetXY(m_left+132, 100);
		p_OnInit();
		return 0;
	}
	public int p_OnDiscard(){
		return 0;
	}
	public final int p_Discard(){
		p_OnDiscard();
		if(m_group!=null)
			m_group.p_Discard();
		if(m_layer!=null)
			m_layer.p_Discard();
		return 0;
	}
	@Override
	public final int p_OnTransMoveEnd(final c_sObject  object){
		// Fires after both pop and close, since both of them move the group with id 1.
		if(object.m_id==1){
			GameGlobals.g_gamecity.m_GuideMgr.p_OnPopListViewPop(this);
		}
		return 0;
	}
}
