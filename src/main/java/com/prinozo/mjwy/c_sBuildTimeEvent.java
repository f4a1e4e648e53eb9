/*
 * Counts down a building in progress. About once per second, p_EventLoop recomputes the remaining
 * seconds from m_initTime plus m_time and formats them. It pushes that text to the map scene's
 * building list, an open building info form (name id 10) focused on the same place, and the
 * matching map node. When the event finishes, type 1 requests the city building at m_locId and
 * type 2 requests the territory cell m_cx,m_cy.
 */
package com.prinozo.mjwy;

class c_sBuildTimeEvent extends c_sTimeEvent{
	int m_locId;
	int m_cx;
	int m_cy;
	int m_buildId;
	int m_buildLv;
	int m_lastTick;
	String m_text;
	public c_sBuildTimeEvent(){
		super();		
		m_locId=0;
		m_cx=0;
		m_cy=0;
		m_buildId=0;
		m_buildLv=0;
		m_lastTick=0;
		m_text="";
	}
	public final c_sBuildTimeEvent m_sBuildTimeEvent_new(){
		super.m_sTimeEvent_new();
		return this;
	}
	public final int p_EventFinish(int t_lastTick){
		if(m_eventTypeID==1){
			GameGlobals.g_gamenet.p_SendGetCityBuilding(m_locId);
		}else if(m_eventTypeID==2){
			GameGlobals.g_gamenet.p_SendGetTerritory(m_cx,m_cy);
		}
		return 0;
	}
	public final int p_EventLoop(int t_lastTick){
		// The first call only records the tick, so the first update comes about one second later.
		if(m_lastTick==0){
			m_lastTick=t_lastTick;
		}
		if(t_lastTick>=m_lastTick+1000){
			m_lastTick=t_lastTick;
			// For example, init time 10000, duration 60000 and tick 40000 give (70000-40000)/1000
			// = 30 seconds; negative results are clamped to 0.
			int t_leftTime=(m_initTime+m_time-m_lastTick)/1000;
			if(t_leftTime<0){
				t_leftTime=0;
			}
			m_text=GameGlobals.g_game.p_Sec2TimeString(t_leftTime,false);
			if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
				c_sGsMap t_form=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
				c_sCityListItem t_listItem=t_form.m_buildingListView.p_FindItem2(m_locId,m_cx,m_cy);
				// A missing list entry is created with the building's name and the level after the
				// upgrade (m_buildLv+1).
				if(t_listItem==null){
					t_listItem=t_form.m_buildingListView.p_AddItem4(m_locId,m_cx,m_cy,GameGlobals.g_langmgr.p_Get3("Building",String.valueOf(m_buildId),"Name",false),m_buildLv+1,true,false);
				}
				t_listItem.p_SetTimeText2(m_text);
			}
			c_sLv2BaseForm t_buildForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10,true);
			if(t_buildForm!=null){
				c_sInfoBuilding t_form2=bb_std_lang.as(c_sInfoBuilding.class,t_buildForm);
				// The info form is updated only when it focuses on this event's location (scene 6)
				// or cell (scene 7).
				if(GameGlobals.g_game.m_gameSceneId==6 && t_form2.m_focusLocId==m_locId || GameGlobals.g_game.m_gameSceneId==7 && t_form2.m_focusCx==m_cx && t_form2.m_focusCy==m_cy){
					t_form2.p_SetLeftTime(t_leftTime);
				}
			}
			if(GameGlobals.g_game.m_gameSceneId==6){
				c_sCityMap t_map=bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene).m_gamemap;
				if(t_map!=null && m_locId!=-1){
					// The capital's timer is drawn on the layer-3 node at the capital position.
					if(m_locId==t_map.m_capitalLoc){
						c_sMapNodeObj t_nodeObj=t_map.p_CacheFind(3,t_map.m_capitalPos.m_x,t_map.m_capitalPos.m_y);
						if(t_nodeObj!=null){
							t_nodeObj.p_SetTimeText(t_map.m_viewFlag,m_text);
						}
					}else if(m_locId==t_map.m_wallLoc){
						int t_clipNum=0;
						c_Enumerator49 t_wallEnum=t_map.m_wallPosList.p_ObjectEnumerator();
						while(t_wallEnum.p_HasNext()){
							c_sPoint t_pos=t_wallEnum.p_NextObject();
							// For the wall, only the first two wall positions get the timer text.
							if(t_clipNum>=2){
								break;
							}
							c_sMapNodeObj t_nodeObj2=t_map.p_CacheFind(3,t_pos.m_x,t_pos.m_y);
							if(t_nodeObj2!=null){
								t_nodeObj2.p_SetTimeText(t_map.m_viewFlag,m_text);
							}
							t_clipNum=t_clipNum+1;
						}
					}else if(m_locId>=0){
						c_sPoint t_buildPos=t_map.p_GetBuildPosByLoc(m_locId);
						c_sMapNodeObj t_nodeObj3=t_map.p_CacheFind(3,t_buildPos.m_x,t_buildPos.m_y);
						if(t_nodeObj3!=null){
							t_nodeObj3.p_SetTimeText(t_map.m_viewFlag,m_text);
						}
					}
				}
			}else if(GameGlobals.g_game.m_gameSceneId==7){
				c_sWorldMap t_map2=bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_gamemap;
				// On the world map, only events with location -1 (territory cells) update a map
				// node.
				if(t_map2!=null && m_locId==-1){
					c_sMapNodeObj t_nodeObj4=t_map2.p_CacheFind(3,m_cx,m_cy);
					if(t_nodeObj4!=null){
						t_nodeObj4.p_SetTimeText(t_map2.m_viewFlag,m_text);
					}
				}
			}
		}
		return 0;
	}
}
