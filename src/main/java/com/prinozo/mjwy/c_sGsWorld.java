/*
 * World-map scene built on the map-scene base. p_OnInitMap creates the world map, and p_OnInitUi
 * adds the collect-list panel and three right-side buttons with IDs 200, 202 and 203. Clicks on
 * those buttons go to the c_sGsWorldEvent that p_OnSetSceneEvent installs. p_OnMapSceneBegin
 * creates the terrain info view, centres the map on m_initX/m_initY and either fetches or shows
 * the favourite locations. The loop forwards every tick to the map and runs the guide at most
 * every 500 ticks.
 */
package com.prinozo.mjwy;

class c_sGsWorld extends c_sGsMap{
	c_sWorldMap m_gamemap=null;
	c_sTerrainInfoView m_terrainInfoView=null;
	/**
	 * Leaving both coordinates at -1 makes p_MapGotoPos use the city's own X and Y.
	 */
	int m_initX=-1;
	int m_initY=-1;
	c_sCollectListView m_collectListView=null;
	c_sButton m_btCollect=null;
	c_sButton m_btMap=null;
	c_sButton m_btHome=null;
	int m_worldlastTick=0;
	public final c_sGsWorld m_sGsWorld_new(){
		super.m_sGsMap_new();
		return this;
	}
	public final int p_MapGotoPos(int t_x,int t_y){
		int t_xx;
		int t_yy;
		t_xx=t_x;
		t_yy=t_y;
		// Both values must be -1; a single -1 is used as a real coordinate.
		if(t_xx==-1 && t_yy==-1){
			t_xx=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X");
			t_yy=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y");
		}
		// The isometric tile is converted to a map position, then the view moves there, redraws
		// and focuses the tile before any open level-2 form is closed.
		c_sPoint t_mapPos=this.m_gamemap.p_Isometric2MapPos(t_xx,t_yy);
		this.m_gamemap.p_TransMapViewPos(t_mapPos.m_x,t_mapPos.m_y,0);
		this.m_gamemap.p_RefreshView();
		this.m_gamemap.p_SetFocus3(null,t_xx,t_yy,false);
		this.p_CloseCurrentLv2Form();
		return 0;
	}
	@Override
	public final int p_OnInitMap(){
		this.m_gamemap=new c_sWorldMap().m_sWorldMap_new();
		this.m_gamemap.p_Init12("worldMap",this,true,0,true);
		return 0;
	}
	@Override
	public final int p_OnInitUi(){
		int t_x=this.m_btBuildingList.m_x;
		int t_y=this.m_btBuildingList.m_y+84;
		this.m_collectListView=new c_sCollectListView().m_sCollectListView_new();
		this.m_collectListView.p_Init26("collectpanel",GameGlobals.g_langmgr.p_Get3("UI","CollectList","Title",false),this,this.m_uiView);
		this.m_btMap=GameGlobals.g_game.p_NewButton2(this.m_uiView,"btMap",0,0,this.m_resMgr.m_gameSysRes,215,0,1,null,"",0,null);
		this.m_btMap.p_SetID(200);
		this.m_btMap.p_AddCallback(this.m_sceneEvent);
		this.m_btHome=GameGlobals.g_game.p_NewButton2(this.m_uiView,"btHome",0,0,this.m_resMgr.m_gameSysRes,216,0,1,null,"",0,null);
		this.m_btHome.p_SetID(202);
		this.m_btHome.p_AddCallback(this.m_sceneEvent);
		this.m_btCollect=GameGlobals.g_game.p_NewButton2(this.m_uiView,"btCollect",0,0,this.m_resMgr.m_gameSysRes,214,0,1,null,"",2,null);
		this.m_btCollect.p_SetID(203);
		this.m_btCollect.p_AddCallback(this.m_sceneEvent);
		this.p_RightBtListAdd(this.m_btMap);
		this.p_RightBtListAdd(this.m_btCollect);
		this.p_RightBtListAdd(this.m_btHome);
		GameGlobals.g_mediamgr.p_PlayBgm("map",1);
		return 0;
	}
	@Override
	public final int p_OnInputFieldGetFocus(xdInputfield t_inputField){
		if(this.m_collectListView!=null){
			this.m_collectListView.p_ChangeFocus(t_inputField);
		}
		return 0;
	}
	@Override
	public final int p_OnMapSceneBegin(){
		this.m_terrainInfoView=new c_sTerrainInfoView().m_sTerrainInfoView_new();
		this.m_terrainInfoView.p_Init13(this.m_overlayView,this.m_resMgr.m_gameSysRes);
		this.p_MapGotoPos(this.m_initX,this.m_initY);
		// Favourite locations are requested from the server until the city has them; after that
		// the list is only redrawn.
		if(GameGlobals.g_gamecity.m_collectIsGeted==false){
			GameGlobals.g_gamenet.p_SendGetProperty("FavLocation",true,false);
		}else{
			this.m_collectListView.p_UpdateView();
		}
		GameGlobals.g_gamecity.p_RequestArmyGroup(false);
		return 0;
	}
	@Override
	public final int p_OnMapSceneDiscard(){
		this.m_gamemap.p_Discard();
		this.m_gamemap=null;
		this.m_btMap.p_Discard();
		this.m_btCollect.p_Discard();
		this.m_btHome.p_Discard();
		this.m_collectListView.p_Discard();
		this.m_collectListView=null;
		return 0;
	}
	@Override
	public final int p_OnMapSceneLoop(int t_tick){
		this.m_gamemap.p_OnLoop(t_tick);
		// For example, with the last guide run at 1000, tick 1499 does nothing, and tick 1500 runs
		// the guide and stores 1500.
		if(t_tick>=this.m_worldlastTick+500){
			this.m_worldlastTick=t_tick;
			this.p_OnGuideLoop();
		}
		return 0;
	}
	@Override
	public final int p_OnRender(){
		return 0;
	}
	@Override
	public final int p_OnSetSceneEvent(){
		this.m_sceneEvent=new c_sGsWorldEvent().m_sGsWorldEvent_new();
		this.m_sceneEvent.m_scene=this;
		return 0;
	}
}
