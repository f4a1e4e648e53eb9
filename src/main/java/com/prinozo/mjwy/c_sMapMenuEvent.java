/*
 * Handles clicks on the map popup menu and sends each menu item id to a form, a message box, a
 * scene change or a favourite save. The choice depends on whether the active scene id is 6 (cast
 * to c_sGsCity) or 7 (cast to c_sGsWorld). Before a confirmation box opens, the code copies the
 * focused location id, the coordinates and the clicked menu id into the shared m_msgboxEvent. That
 * object is passed as the box's handler and later reads those fields to pick a network request.
 * Scene 6 targets the location id looked up from the focused building object, while scene 7 always
 * uses location id -1 with the focused terrain coordinates.
 */
package com.prinozo.mjwy;

class c_sMapMenuEvent extends c_sCallback
{
	/**
	 * Must be assigned before p_OnClick runs, because the first thing p_OnClick does is hide this
	 * menu.
	 */
	c_sMapMenu m_mapMenu=null;
	/**
	 * One event object is reused as the handler of every message box this class opens, and each
	 * click overwrites its focus fields just before a box can be shown.
	 */
	c_sMapMenuMsgBoxEvent m_msgboxEvent=(new c_sMapMenuMsgBoxEvent()).m_sMapMenuMsgBoxEvent_new();
	/**
	 * Scratch text for the blocking tip or the favourite label, reset to empty before each use.
	 */
	String m__text="";
	public c_sMapMenuEvent()
	{
	}
	public final c_sMapMenuEvent m_sMapMenuEvent_new()
	{
		super.m_sCallback_new();
		return this;
	}
	/**
	 * Drops the message box handler, so afterwards the p_OnClick paths that write to or pass
	 * m_msgboxEvent cannot run.
	 */
	public final int p_Discard()
	{
		this.m_msgboxEvent=null;
		return 0;
	}
	@Override
	public final int p_OnClick(c_sObject t_object,int t_x,int t_y,int t_params)
	{
		c_sCityMap t_cmap=null;
		this.m_mapMenu.p_Hidden();
		GameGlobals.g_gamecity.m_GuideMgr.p_OnMapMenuClick(t_object);
		// The scene id decides the addressing: scene 6 works with a building location id, scene 7
		// with terrain coordinates.
		if(GameGlobals.g_game.m_gameSceneId==6)
		{
			c_sGsCity t_cityScene=bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene);
			t_cmap=t_cityScene.m_gamemap;
			int t_locId=-1;
			// The location id stays -1 when nothing is focused or the position has no location.
			// Cases 102, 103, 104, 116 and 118 then do nothing, while case 115 still opens the
			// build list with -1.
			if(t_cmap.m_focusBuildObj!=null)
			{
				t_locId=t_cmap.p_GetLocByPos(t_cmap.m_focusBuildObj.m_cx,t_cmap.m_focusBuildObj.m_cy);
				if(t_locId!=-1)
				{
					// c_sMapMenuMsgBoxEvent reads these fields back when a confirmation button is
					// pressed, and a location id other than -1 selects its per-location request
					// branch.
					this.m_msgboxEvent.m_focusLocId=t_locId;
					this.m_msgboxEvent.m_focusCx=t_cmap.m_focusBuildObj.m_cx;
					this.m_msgboxEvent.m_focusCy=t_cmap.m_focusBuildObj.m_cy;
					this.m_msgboxEvent.m_menuUiid=t_object.m_id;
				}
			}
			else
			{
				GameGlobals.g_WriteLog("!!!!!!!!!!!!!!! no focusBuildObj  x:"+String.valueOf(t_x)+", y:"+String.valueOf(t_y));
			}
			switch(t_object.m_id){
				case 101:
					break;
				case 102:
					//拆除建筑
					if(t_locId!=-1)
					{
						// The OK button gets id 81, which the handler maps to the remove request
						// for m_focusLocId.
						c_sCommonMessageBox t_msgbox=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),this.m_msgboxEvent,0));
						t_msgbox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI","MsgBox","BuildingBackout",false),"",null);
						t_msgbox.p_CreateOkButton("102",81,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
						t_msgbox.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
						t_msgbox.p_Show();
						break;
					}
					break;
				case 103:
					//取消队列
					if(t_locId!=-1)
					{
						this.m_mapMenu.p_ShowCancelMsgBox(t_locId,t_cmap.m_focusBuildObj.m_cx,t_cmap.m_focusBuildObj.m_cy);
					}
					break;
				case 104:
					//取消队列
					if(t_locId!=-1)
					{
						this.m_mapMenu.p_ShowCancelMsgBox(t_locId,t_cmap.m_focusBuildObj.m_cx,t_cmap.m_focusBuildObj.m_cy);
					}
					break;
				case 114:
					//查看建筑
					if(t_cmap.m_focusBuildObj==null)
					{
						break;
					}
					// The focused building's coordinates are matched against four fixed positions
					// in order. Only when none of them matches does the generic building info form
					// open, and then only for a valid location id.
					if(t_cmap.m_focusBuildObj.m_cx==t_cmap.m_zhaoxiangePos.m_x && t_cmap.m_focusBuildObj.m_cy==t_cmap.m_zhaoxiangePos.m_y)
					{
						new c_sZXGForm().m_sZXGForm_new().p_Init22(t_cityScene.m_overlayView,t_cityScene.m_resMgr.m_cardRes,"招贤阁。。。你看不见我看不见我",1.0f,130,"lv2_bg_0001.png",3480608,false);
					}
					else if(t_cmap.m_focusBuildObj.m_cx==t_cmap.m_zhenbaogePos.m_x && t_cmap.m_focusBuildObj.m_cy==t_cmap.m_zhenbaogePos.m_y)
					{
						new c_sGambleForm().m_sGambleForm_new().p_Init22(t_cityScene.m_overlayView,t_cityScene.m_resMgr.m_cardRes,"珍宝阁。。。你看不见我看不见我",1.0f,194,"lv2_bg_0001.png",3480608,false);
					}
					else if(t_cmap.m_focusBuildObj.m_cx==t_cmap.m_tongtiantaPos.m_x && t_cmap.m_focusBuildObj.m_cy==t_cmap.m_tongtiantaPos.m_y)
					{
						GameGlobals.g_game.p_AssistJump2(1,13,-1,-1,null);
					}
					else if(t_cmap.m_focusBuildObj.m_cx==t_cmap.m_pvpArenaPos.m_x && t_cmap.m_focusBuildObj.m_cy==t_cmap.m_pvpArenaPos.m_y)
					{
						GameGlobals.g_game.p_AssistJump2(1,21,-1,-1,null);
					}
					else if(t_locId!=-1)
					{
						//create infoBuildingForm
						c_sInfoBuilding t_infoBuildingForm=new c_sInfoBuilding().m_sInfoBuilding_new(t_locId,-1,-1);
						t_infoBuildingForm.p_Init22(t_cityScene.m_overlayView,t_cityScene.m_resMgr.m_cardRes,"建筑信息。。。你看不见我看不见我",1.0f,386,"lv2_bg_0001.png",3480608,false);
					}
					break;
				case 115:
					//建造建筑
					GameGlobals.g_WriteLog("start sBuildListForm");
					c_sBuildListForm t_buildListForm=new c_sBuildListForm().m_sBuildListForm_new();
					// t_locId may be -1 here when no building is focused, and the form receives it
					// unchanged.
					t_buildListForm.m_focusLoc=t_locId;
					t_buildListForm.p_Init22(t_cityScene.m_overlayView,t_cityScene.m_resMgr.m_cardRes,GameGlobals.g_langmgr.p_Get3("UI","BuildingForm","Title",false),1.0f,194,"lv2_bg_0001.png",3480608,false);
					break;
				case 116:
					//升级建筑
					if(t_locId!=-1)
					{
						this.m_mapMenu.p_ShowLevelUpMsgBox(t_locId,t_cmap.m_focusBuildObj.m_cx,t_cmap.m_focusBuildObj.m_cy,-1);
					}
					break;
				case 118:
					//加速过程
					if(t_locId!=-1)
					{
						this.m_mapMenu.p_ShowSpeedUpMsgBox(t_locId,t_cmap.m_focusBuildObj.m_cx,t_cmap.m_focusBuildObj.m_cy);
					}
					break;
				default:
					break;
			}
			// Every case in scene 6 reaches this line, so the focus is cleared whichever item was
			// chosen.
			t_cityScene.m_gamemap.p_SetFocusNone();
		}
		else if(GameGlobals.g_game.m_gameSceneId==7)
		{
			c_sGsWorld t_worldScene=bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene);
			c_sWorldMap t_gamemap=t_worldScene.m_gamemap;
			// With focus type 0 the menu is hidden again and 0 is returned before any focus field
			// is written.
			if(t_gamemap.m_focusType==0)
			{
				this.m_mapMenu.p_Hidden();
				return 0;
			}
			GameGlobals.g_WriteLog("!!!!!!!!!!!!!!! menu objId:"+String.valueOf(t_object.m_id));
			// Location id -1 makes the message box handler take its coordinate-based branch.
			this.m_msgboxEvent.m_focusLocId=-1;
			this.m_msgboxEvent.m_focusCx=t_gamemap.m_focusTerrainPos.m_x;
			this.m_msgboxEvent.m_focusCy=t_gamemap.m_focusTerrainPos.m_y;
			this.m_msgboxEvent.m_menuUiid=t_object.m_id;
			// These five items open the army group form, but a blocking reason is looked for
			// first, and any non-empty text stops the flow.
			if(t_object.m_id==113 || t_object.m_id==111 || t_object.m_id==110 || t_object.m_id==108 || t_object.m_id==112)
			{
				this.m__text="";
				c_sWorldNode t_node=GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(t_gamemap.m_focusTerrainPos.m_x,t_gamemap.m_focusTerrainPos.m_y);
				// The territory limit check applies to item 113 only and takes precedence over the
				// protection checks. For example, a Territory value of 10 with m_Territory_Max 10
				// shows OccupyTerritoryMax without looking at the node.
				if(t_object.m_id==113 && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Territory")>=GameGlobals.g_gameconfig.m_Territory_Max)
				{
					this.m__text=GameGlobals.g_langmgr.p_Get3("UI","MsgPop","OccupyTerritoryMax",false);
				}
				else if(t_node!=null)
				{
					//判断是否处于占领保护时间
					c_sProtect t_protect=t_node.p_GetProtect2();
					// Protection ids 2, 3 and 0 block every item in this group except 108, while
					// id 1 blocks only 111. For example, item 108 on a node with protection id 2
					// passes and the form opens. The remaining time replaces {TIME} in the tip.
					if(t_protect.m_Id==2 && t_object.m_id!=108)
					{
						//占领中，进入新手保护时间
						this.m__text=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","MsgPop","AttackNewComer",false),"{TIME}",GameGlobals.g_game.p_Sec2TimeString(t_protect.m_Time,false));
					}
					else if(t_protect.m_Id==3 && t_object.m_id!=108)
					{
						//占领中，进入玩家免战保护时间
						this.m__text=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","MsgPop","AttackAvoidWarPlayer",false),"{TIME}",GameGlobals.g_game.p_Sec2TimeString(t_protect.m_Time,false));
					}
					else if(t_protect.m_Id==1 && t_object.m_id==111)
					{
						//打劫中，进入打劫保护时间
						this.m__text=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","MsgPop","RobRobShield",false),"{TIME}",GameGlobals.g_game.p_Sec2TimeString(t_protect.m_Time,false));
					}
					else if(t_protect.m_Id==0 && t_object.m_id!=108)
					{
						this.m__text=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","MsgPop","OccupyOccupyShield",false),"{TIME}",GameGlobals.g_game.p_Sec2TimeString(t_protect.m_Time,false));
					}
				}
				// A tip is shown for 2000 and 1 is returned, without opening the form or clearing
				// the focus.
				if(this.m__text.length()!=0)
				{
					//tip for handle
					t_worldScene.p_ShowMessage(this.m__text,2000,0,100);
					return 1;
				}
				// Nothing blocked the action, so the form opens for the focused coordinates with
				// the clicked item id and the focus is then cleared.
				this.m_mapMenu.p_ShowArmyGroupForm(t_gamemap.m_focusTerrainPos.m_x,t_gamemap.m_focusTerrainPos.m_y,t_object.m_id);
				t_worldScene.m_gamemap.p_SetFocusNone();
				return 1;
			}
			switch(t_object.m_id){
				case 101:
					break;
				case 102:
				{
					//拆建建筑
					c_sCommonMessageBox t_msgbox=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),this.m_msgboxEvent,0));
					t_msgbox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI","MsgBox","BuildingBackout",false),"",null);
					t_msgbox.p_CreateOkButton("102",81,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
					t_msgbox.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
					t_msgbox.p_Show();
					break;
				}
				case 103:
					//取消建筑
					this.m_mapMenu.p_ShowCancelMsgBox(-1,t_gamemap.m_focusTerrainPos.m_x,t_gamemap.m_focusTerrainPos.m_y);
					break;
				case 104:
					//取消建筑
					this.m_mapMenu.p_ShowCancelMsgBox(-1,t_gamemap.m_focusTerrainPos.m_x,t_gamemap.m_focusTerrainPos.m_y);
					break;
				case 105:
				{
					//放弃领地
					c_sCommonMessageBox t_msgbox=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),this.m_msgboxEvent,0));
					t_msgbox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI","MsgBox","TerritoryGiveup",false),"",null);
					// The OK button gets id 84 here, which the handler maps to the abandon
					// request, unlike the 81 used for removal.
					t_msgbox.p_CreateOkButton("102",84,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
					t_msgbox.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
					t_msgbox.p_Show();
					break;
				}
				case 109:
				{
					//详情
					int t_cx=t_gamemap.m_focusTerrainPos.m_x;
					int t_cy=t_gamemap.m_focusTerrainPos.m_y;
					c_sWorldNode t_node=GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(t_cx,t_cy);
					c_sLandResource t_land=GameGlobals.g_gameconfig.p_GetWorldCityCfgByPos(t_cx,t_cy);
					// Because && binds tighter than ||, the info form opens in three cases: the
					// configured land has type 1, the node is owned by the current character with
					// a positive name id, or the node's name id lies in 3001..3099 whatever its
					// owner.
					if(t_land!=null && t_land.m_Type==1 || t_node!=null && (t_node.m_OwnerId==GameGlobals.g_gamenet.m_CharacterId && t_node.m_NameId>0 || t_node.m_NameId>=3001 && t_node.m_NameId<3100))
					{
						c_sInfoBuilding t_infoBuildingForm=new c_sInfoBuilding().m_sInfoBuilding_new(-1,t_gamemap.m_focusTerrainPos.m_x,t_gamemap.m_focusTerrainPos.m_y);
						t_infoBuildingForm.p_Init22(t_worldScene.m_overlayView,t_worldScene.m_resMgr.m_cardRes,GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","Title",false),1.0f,386,"lv2_bg_0001.png",3480608,false);
					}
					else
					{
						GameGlobals.g_WriteLog("ERROR:detect ????");
					}
					break;
				}
				case 114:
					//查看或打开城池
					GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true,0.5f);
					GameGlobals.g_game.p_ChangeScene(6,-1,-1);
					return 0;
				case 115:
					//建造建筑
					c_sBuildListForm t_buildListForm=new c_sBuildListForm().m_sBuildListForm_new();
					t_buildListForm.m_focusCx=t_gamemap.m_focusTerrainPos.m_x;
					t_buildListForm.m_focusCy=t_gamemap.m_focusTerrainPos.m_y;
					t_buildListForm.p_Init22(t_worldScene.m_overlayView,t_worldScene.m_resMgr.m_cardRes,GameGlobals.g_langmgr.p_Get3("UI","BuildingForm","Title",false),1.0f,194,"lv2_bg_0001.png",3480608,false);
					break;
				case 116:
					//升级建筑
					this.m_mapMenu.p_ShowLevelUpMsgBox(-1,t_gamemap.m_focusTerrainPos.m_x,t_gamemap.m_focusTerrainPos.m_y,-1);
					break;
				case 118:
					//加速建筑
					this.m_mapMenu.p_ShowSpeedUpMsgBox(-1,t_gamemap.m_focusTerrainPos.m_x,t_gamemap.m_focusTerrainPos.m_y);
					break;
				case 106:
				{
					//加入收藏
					int t_cx=t_gamemap.m_focusTerrainPos.m_x;
					int t_cy=t_gamemap.m_focusTerrainPos.m_y;
					c_sPlayer t_p2;
					int t_type=0;
					int t_id=0;
					this.m__text="";
					c_sWorldNode t_node=GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(t_cx,t_cy);
					if(t_node==null || t_node.m_NameId==0)
					{
						//不在node中
						t_type=t_gamemap.p_GetMapLvType(t_cx,t_cy);
						// Outside a named node, the last decimal digit of the map level type
						// becomes the id. For example, type 502008 gives id 8, lvPos 50200, land
						// cx 5 and cy 200, and if that land is configured, its id and coordinates
						// replace the clicked ones.
						t_id=t_type % 10;
						if(t_id==8)
						{
							//类型8时，其余位数编码了城池坐标
							int t_lvPos=t_type / 10;
							int t_landCx=t_lvPos / 10000;
							int t_landCy=t_lvPos % 10000;
							c_sLandResource t_land=GameGlobals.g_gameconfig.p_GetWorldCityCfgByPos(t_landCx,t_landCy);
							if(t_land!=null)
							{
								t_id=t_land.m_Id;
								t_cx=t_landCx;
								t_cy=t_landCy;
							}
						}
					}
					else
					{
						// A node with name id 5 is saved with id 1000 and the owner's Name
						// property as its label, and the label stays empty if the owner is not
						// found.
						t_id=t_node.m_NameId;
						if(t_id==5)
						{
							//城区
							this.m__text="";
							t_p2=GameGlobals.g_gamecity.p_FindPlayer(t_node.m_OwnerId);
							if(t_p2!=null)
							{
								this.m__text=t_p2.m_GameProperty.p_GetStringValue("Name");
							}
							t_id=1000;
						}
					}
					// The save request is sent only when p_collectListAdd returns true.
					if(GameGlobals.g_gamecity.p_collectListAdd(t_cx,t_cy,t_id,this.m__text,true))
					{
						GameGlobals.g_gamenet.p_SendSaveFavLocation();
					}
					break;
				}
				default:
					break;
			}
			// This is the shared exit for the remaining items in scene 7, including unmatched ids.
			t_worldScene.m_gamemap.p_SetFocusNone();
		}
		return 1;
	}
	@Override
	public final int p_OnTransMoveEnd(c_sObject t_object)
	{
		// Only forwards the finished popup transition to the guide manager.
		GameGlobals.g_gamecity.m_GuideMgr.p_OnMapMenuPopup(t_object);
		return 0;
	}
}
