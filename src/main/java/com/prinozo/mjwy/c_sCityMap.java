/*
 * Drives an isometric city map: it loads building positions from a JSON file, places building
 * elements in the map cache, and draws overlays such as lock icons, flags, fire and a combat
 * animation. It also spawns ambient clouds, birds and patrolling soldiers. OnInit must run first,
 * because it parses the position lists and creates the two event objects that later calls use.
 * Clicks go through OnMapClick to SetFocus3, which may pan the view and then fill the map menu
 * through MapMenuPop. Finished ambient moves come back through OnMapAniTransMoveEnd, which deletes
 * each sprite and spawns a replacement.
 */
package com.prinozo.mjwy;

class c_sCityMap extends c_sGameMap
{
	/**
	 * Map node currently tinted with m_warehouseFullColor; set and cleared only by
	 * OnWarehouseFull.
	 */
	c_sMapNodeObj m_warehouseFullObj=null;
	/**
	 * Ordinary building plots in file order, so a non-negative loc is an index into this list.
	 */
	c_List49 m_buildPosList=new c_List49().m_List_new();
	/**
	 * Negative sentinel locs name the special buildings; GetBuildPosByLoc and GetLocByPos match
	 * them by equality before falling back to list indexes.
	 */
	int m_capitalLoc=-1000;
	c_sPoint m_capitalPos=new c_sPoint().m_sPoint_new();
	int m_tongtiantaLoc=-10011;
	c_sPoint m_tongtiantaPos=new c_sPoint().m_sPoint_new();
	int m_zhaoxiangeLoc=-10009;
	c_sPoint m_zhaoxiangePos=new c_sPoint().m_sPoint_new();
	int m_zhenbaogeLoc=-10010;
	c_sPoint m_zhenbaogePos=new c_sPoint().m_sPoint_new();
	int m_pvpLoc=-10012;
	c_sPoint m_pvpArenaPos=new c_sPoint().m_sPoint_new();
	c_sBuildingTransEvent m_buildingTransEvent=null;
	c_Color m_warehouseFullColor=bb_color.g_Colors.p_Red();
	c_sMapNodeObj m_focusBuildObj=null;
	c_Color m_focusFadeColor=new c_Color().m_Color_new2(200.0f,200.0f,200.0f);
	c_List49 m_wallPosList=new c_List49().m_List_new();
	int m_wallLoc=-1001;
	int m_durable=0;
	int m_durableMax=0;
	c_sSprite m_fireAni=null;
	c_Color m_focusLightColor=new c_Color().m_Color_new2(255.0f,255.0f,255.0f);
	c_List60 m_noGarrisonFlags=new c_List60().m_List_new();
	c_List51 m_noGarrisonTexts=new c_List51().m_List_new();
	c_sSprite m_babelFightAni=null;
	c_sImage m_babelLockImg=null;
	c_sImage m_zbgLockImg=null;
	c_sImage m_pvpLockImg=null;
	c_sCityLayerEvent m_cityLayerEvent=null;
	c_sCityMsgBoxEvent m_cityMsgBoxEvent=new c_sCityMsgBoxEvent().m_sCityMsgBoxEvent_new();
	/**
	 * Per patrol slot (index = lineID 0..4): which route from m_lines it walks, or -1 if none has
	 * been picked yet.
	 */
	int[]m_line_id=new int[]{-1,-1,-1,-1,-1};//size(0..4)-1=4
	/**
	 * Per slot: 0 walks a route from its first point to its second, 1 walks it in reverse.
	 */
	int[]m_line_dir=new int[]{-1,-1,-1,-1,-1};//size(0..4)-1=4
	/**
	 * Four routes of six ints each: facing base, horizontal-flip flag, then start x,y and end x,y.
	 * Route 0 is {1,0,780,400,476,256}.
	 */
	int[]m_lines=new int[]{1,0,780,400,476,256,1,1,1140,392,1424,256,0,0,1132,584,1408,720,0,1,778,576,470,736};//size(0..4)*6-1=23
	/**
	 * Per slot: 0 selects soldier action 603 and 1 selects 604, i.e. the facing of the walk
	 * sprite.
	 */
	int[]m_ani_dir=new int[]{-1,-1,-1,-1,-1};//size(0..4)-1=4
	c_sGroup m_soldierAni0=null;
	boolean m_isBossShow=false;
	String m_text="";
	String m_text1="";
	String m_text2="";
	/**
	 * Scratch holder for the split name of a finished soldier move.
	 */
	String[]m_txtinfo=bb_std_lang.emptyStringArray;
	public final c_sCityMap m_sCityMap_new(){
		super.m_sGameMap_new();
		return this;
	}
	/**
	 * Tops up the sky to about five birds (sprite id 101). Each missing bird gets one attempt, and
	 * an attempt can be skipped at random, so one call may add fewer.
	 */
	public final int p_AddBird(){
		c_Enumerator7 t_enum=m_aniList.p_ObjectEnumerator();
		int t_bNum=0;
		while(t_enum.p_HasNext()){
			c_sObject t_aniObj=t_enum.p_NextObject();
			if((t_aniObj.m_id)==101){
				t_bNum+=1;
			}
		}
		// The count is taken over the whole m_aniList, so birds already in flight are included.
		if(t_bNum<=5){
			int t_num=5-t_bNum;
			int t_lineMax=m_mapHeight;
			int t_k=0;
			while(t_k<=t_num-1){
				// The truncated random value is 0, 1 or 2; only 1 spawns a bird, while 0 or 2 only
				// push the next row further down.
				int t_arc=(int)bb_random.g_Rnd3(3.0f);
				// While fewer than two birds exist, the spawn is forced so the sky is never left
				// almost empty.
				if(t_arc!=1 && t_bNum<=1){
					t_arc=1;
				}
				if(t_arc!=1){
					t_lineMax=(int)(t_lineMax+bb_random.g_Rnd3((float)(m_mapHeight/3)));
				}else{
					c_sGroup t_ani=bb_display.g_Display.p_NewGroup(m_viewSky);
					int t_frm=(int)(100.0f+bb_random.g_Rnd3(50.0f));
					c_sSprite t_leftAni0=bb_display.g_Display.p_NewSprite(t_ani,0,400,m_scene.m_sceneAniRes,-1,-1);
					t_leftAni0.p_SetAction(601,t_frm,1);
					c_sSprite t_rightAni1=bb_display.g_Display.p_NewSprite(t_ani,0,0,m_scene.m_sceneAniRes,-1,-1);
					t_rightAni1.p_SetAction(600,t_frm,1);
					t_rightAni1.p_Play();
					t_leftAni0.p_Play();
					t_lineMax=(int)(t_lineMax+bb_random.g_Rnd3((float)(m_mapHeight/3)));
					// Despite the name, t_y0 is the bird's final x coordinate.
					int t_y0=(int)(((float)(m_mapWidth/4))+bb_random.g_Rnd3((float)m_mapWidth+(float)(m_mapHeight/2)*1.75f));
					int t_y1=t_y0;
					int t_speed=(int)(40000.0f+bb_random.g_Rnd3(10000.0f));
					// The start point is on a slope of 1.75 x per 1 y back from the end point. For
					// t_lineMax=600 and t_y0=1000, x = (int)(1000-1125*1.75) = -968, and the bird
					// then flies to (1000,-525).
					t_ani.p_SetXY((int)(t_y0-(t_lineMax-(-525))*1.75f),t_lineMax);
					t_ani.p_SetID(101);
					t_ani.p_AddCallback(m_aniEvent);
					// The move takes 40 to 50 seconds; its end reaches OnMapAniTransMoveEnd
					// through m_aniEvent.
					t_ani.p_TransMove2(t_y1,-525,t_speed,true);
					p_AniAdd(t_ani);
					t_bNum+=1;
				}
				t_k+=1;
			}
		}
		return 0;
	}
	/**
	 * Keeps about five clouds (id 100) drifting from left of the map to its right edge. It uses
	 * the same top-up, random-skip and forced-spawn rules as AddBird.
	 */
	public final int p_AddCloud(){
		c_Enumerator7 t_enum=m_aniList.p_ObjectEnumerator();
		int t_cNum=0;
		while(t_enum.p_HasNext()){
			c_sObject t_aniObj=t_enum.p_NextObject();
			if((t_aniObj.m_id)==100){
				t_cNum+=1;
			}
		}
		if(t_cNum<=5){
			int t_num=5-t_cNum;
			int t_lineMax=0;
			// Each cloud is scaled by 0.4, 0.7 or 1.0, picked at random.
			float[]t_scaleTable=new float[]{0.4f,0.7f,1.0f};
			int t_k=0;
			while(t_k<=t_num-1){
				int t_arc=(int)bb_random.g_Rnd3(3.0f);
				if(t_arc!=1 && t_cNum<=1){
					t_arc=1;
				}
				if(t_arc!=1){
					// A skipped slot still moves the next cloud 300 further left, which spaces the
					// clouds out.
					t_lineMax=t_lineMax-300;
				}else{
					c_sGroup t_ani=bb_display.g_Display.p_NewGroup(m_viewSky);
					c_sImage t_bg0=bb_display.g_Display.p_NewImage5(t_ani,"sheetLv2Bg/Cloud_sd.png");
					c_sImage t_bg1=bb_display.g_Display.p_NewImage5(t_ani,"sheetLv2Bg/Cloud_cl.png");
					t_bg1.p_SetXY(0,0);
					// The shadow image sits 0 to 500 left of the cloud and 500 to 600 below it.
					t_bg0.p_SetXY((int)(-bb_random.g_Rnd2(0.0f,500.0f)),(int)(((float)500)+bb_random.g_Rnd3(100.0f)));
					float t_r=t_scaleTable[(int)bb_random.g_Rnd3(3.0f)];
					t_ani.p_SetScaleXY(t_r,t_r);
					// Every new cloud starts further left than the previous one: by half the cloud
					// width plus up to its scaled width.
					t_lineMax=(int)(t_lineMax-t_bg1.m_width/2-bb_random.g_Rnd2(0.0f,(float)t_bg1.m_width*t_r));
					// The start y lies within one screen height centred on the current view
					// centre, so clouds pass through the visible area.
					int t_y0=(int)bb_random.g_Rnd2((float)(m_viewCenterY-bb_display.g_Display.m_height/2),(float)(m_viewCenterY+bb_display.g_Display.m_height/2));
					// The end x depends on the shadow offset, so the cloud leaves the map only
					// after its shadow does.
					int t_y1=m_mapWidth+t_bg0.m_width/2-t_bg0.m_x;
					int t_y2=(int)(t_y0-bb_random.g_Rnd3(100.0f)+bb_random.g_Rnd3(100.0f));
					int t_speed=(int)(40000.0f+bb_random.g_Rnd3(10000.0f));
					t_ani.p_SetXY(t_lineMax,t_y0);
					t_ani.p_SetID(100);
					t_ani.p_AddCallback(m_aniEvent);
					t_ani.p_TransMove2(t_y1,t_y2,t_speed,true);
					p_AniAdd(t_ani);
					t_cNum+=1;
				}
				t_k+=1;
			}
		}
		return 0;
	}
	/**
	 * Starts one soldier walk on patrol slot t_lineID. Slots 1 to 4 are fixed to routes 0 to 3,
	 * while slot 0 picks a route at random. The group is named after the slot so the move-end
	 * handler can call this again, which makes the soldier walk back and forth.
	 */
	public final int p_AddSoldier(int t_lineID){
		// A new route is picked on the first call for a slot. Slot 0 also picks a new one each
		// time a reverse walk ends, so it changes route every round trip.
		if(m_line_id[t_lineID]==-1 || t_lineID==0 && (m_line_id[t_lineID])>=0 && m_line_dir[t_lineID]==1){
			if(t_lineID==0){
				m_line_id[t_lineID]=(int)bb_random.g_Rnd2(0.0f,3.0f);
			}else{
				m_line_id[t_lineID]=t_lineID-1;
			}
			// Facing starts from the route's base value and is XORed with the direction, so
			// reversing the walk also turns the sprite.
			m_ani_dir[t_lineID]=m_lines[m_line_id[t_lineID]*6+0];
			m_line_dir[t_lineID]=(int)bb_random.g_Rnd3(2.0f);
			m_ani_dir[t_lineID]=bb_math.g_Abs(m_ani_dir[t_lineID]-m_line_dir[t_lineID]);
		}else{
			// Same route again: swap direction and facing so the soldier walks back.
			m_line_dir[t_lineID]=bb_math.g_Abs(m_line_dir[t_lineID]-1);
			m_ani_dir[t_lineID]=bb_math.g_Abs(m_ani_dir[t_lineID]-1);
		}
		int t_ani_id=603;
		if(m_ani_dir[t_lineID]==1){
			t_ani_id=604;
		}
		// The direction selects which end is the start. For route 0 with direction 1, the start is
		// entries 4,5 (476,256) and the end is entries 2,3 (780,400).
		int t_ani_x=m_lines[m_line_id[t_lineID]*6+2+m_line_dir[t_lineID]*2];
		int t_ani_y=m_lines[m_line_id[t_lineID]*6+3+m_line_dir[t_lineID]*2];
		int t_ani_des_x=m_lines[m_line_id[t_lineID]*6+4-m_line_dir[t_lineID]*2];
		int t_ani_des_y=m_lines[m_line_id[t_lineID]*6+5-m_line_dir[t_lineID]*2];
		int t_frm=(int)(150.0f+bb_random.g_Rnd3(100.0f));
		// Walk time is 100 ms per frame count, giving 15 to 25 seconds.
		int t_time=t_frm*100;
		c_sGroup t_ani=bb_display.g_Display.p_NewGroup(m_viewBuilding);
		t_ani.p_SetXY(t_ani_x,t_ani_y);
		c_sSprite t_sp=bb_display.g_Display.p_NewSprite(t_ani,0,0,m_scene.m_sceneAniRes,-1,-1);
		t_sp.p_SetAction(t_ani_id,t_frm,1);
		// The route's flag mirrors the sprite so it fits the route's slope.
		if(m_lines[m_line_id[t_lineID]*6+1]==1){
			t_sp.p_FlipH();
		}
		t_sp.p_Play();
		t_sp.p_EnableTouch();
		t_sp.p_SetID(102);
		t_sp.p_AddCallback(m_buildingTransEvent);
		t_ani.p_SetID(102);
		// OnMapAniTransMoveEnd parses this name back to an int to restart the same slot.
		t_ani.p_SetName(String.valueOf(t_lineID));
		t_ani.p_AddCallback(m_aniEvent);
		t_ani.p_TransMove2(t_ani_des_x,t_ani_des_y,t_time,true);
		// The slot 1 soldier is kept in m_soldierAni0 and starts hidden while m_isBossShow is set.
		if(t_lineID==1){
			m_soldierAni0=t_ani;
			if(m_isBossShow){
				t_ani.p_Hidden();
			}
		}
		p_AniAdd(t_ani);
		return 0;
	}
	/**
	 * Opens the map menu above the focused object unless its cell is in waiting state. It anchors
	 * on the centre of the hot area when one exists, otherwise on the node's map position.
	 */
	public final int p_FocusObjPopMenu(){
		if(m_focusBuildObj!=null && !p_GetWaitingState(m_focusBuildObj.m_cx,m_focusBuildObj.m_cy)){
			c_sPoint t_mpos=(new c_sPoint().m_sPoint_new());
			if(m_focusBuildObj.m_hotArea!=null){
				t_mpos.m_x=(int)(m_focusBuildObj.m_hotArea.p_x()+m_focusBuildObj.m_hotArea.p_width()/2.0f);
				t_mpos.m_y=(int)(m_focusBuildObj.m_hotArea.p_y()+m_focusBuildObj.m_hotArea.p_height()/2.0f);
			}else{
				t_mpos.m_x=m_focusBuildObj.m_mpos.m_x;
				t_mpos.m_y=m_focusBuildObj.m_mpos.m_y;
			}
			// Map coordinates become screen coordinates: scale by m_viewFlag, then add the screen
			// offset and the view's pan. The anchor is raised by three quarters of a cell height
			// so the menu sits above the building.
			p_MapMenuPop((int)(t_mpos.m_x*m_viewFlag.m_xScale+(float)m_mapScreenOffX+(float)m_viewFlag.m_x),(int)(((float)(t_mpos.m_y-m_cellH*3/4))*m_viewFlag.m_yScale+(float)m_mapScreenOffY+(float)m_viewFlag.m_y));
		}
		return 0;
	}
	/**
	 * Maps a loc to its cell position. Values 0 and up index m_buildPosList, and negative values
	 * must equal one of the special locs. Any other value goes to bb_std_lang.error and returns
	 * null.
	 */
	public final c_sPoint p_GetBuildPosByLoc(int t_loc){
		c_sPoint t_pos=null;
		if(t_loc>=0){
			t_pos=m_buildPosList.p_Get2(t_loc);
		}else{
			if(t_loc==m_capitalLoc){
				t_pos=m_capitalPos;
			}else{
				if(t_loc==m_tongtiantaLoc){
					t_pos=m_tongtiantaPos;
				}else{
					if(t_loc==m_zhaoxiangeLoc){
						t_pos=m_zhaoxiangePos;
					}else{
						if(t_loc==m_zhenbaogeLoc){
							t_pos=m_zhenbaogePos;
						}else{
							if(t_loc==m_pvpLoc){
								t_pos=m_pvpArenaPos;
							}else{
								bb_std_lang.error("GetBuildPosByLoc Failed :_loc ="+String.valueOf(t_loc));
							}
						}
					}
				}
			}
		}
		return t_pos;
	}
	//Returns the wall segment index for walls, 0 for other buildings, -1 if no building stands there.
	public final int p_GetBuildingByCPos(int t_x,int t_y,c_sBuildingObj t_bdObj){
		// Walks every building the city holds and compares its map cell to (t_x,t_y). Special
		// NameIds are matched only against their fixed position field, and walls are matched
		// against each wall slot. t_bdObj, when given, receives a copy of the match.
		c_ValueEnumerator4 t_enum=GameGlobals.g_gamecity.m_BuildingMap.p_Values().p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			c_sBuildingObj t_obj=bb_std_lang.as(c_sBuildingObj.class,t_enum.p_NextObject());
			if(t_obj.m_NameId==1000){
				if(m_capitalPos.m_x==t_x && m_capitalPos.m_y==t_y){
					if(t_bdObj!=null){
						t_bdObj.p_AssignFrom4(t_obj);
					}
					return 0;
				}
			}else{
				if(t_obj.m_NameId==9){
					if(m_zhaoxiangePos.m_x==t_x && m_zhaoxiangePos.m_y==t_y){
						if(t_bdObj!=null){
							t_bdObj.p_AssignFrom4(t_obj);
						}
						return 0;
					}
				}else{
					if(t_obj.m_NameId==10){
						if(m_zhenbaogePos.m_x==t_x && m_zhenbaogePos.m_y==t_y){
							if(t_bdObj!=null){
								t_bdObj.p_AssignFrom4(t_obj);
							}
							return 0;
						}
					}else{
						if(t_obj.m_NameId==11){
							if(m_tongtiantaPos.m_x==t_x && m_tongtiantaPos.m_y==t_y){
								if(t_bdObj!=null){
									t_bdObj.p_AssignFrom4(t_obj);
								}
								return 0;
							}
						}else{
							if(t_obj.m_NameId==1001){
								// Slot counts wall positions in list order, so slot 0 can't be
								// told apart from a non-wall match by the return value alone.
								int t_slot=0;
								c_Enumerator49 t_wallEnum=m_wallPosList.p_ObjectEnumerator();
								while(t_wallEnum.p_HasNext()){
									c_sPoint t_p=t_wallEnum.p_NextObject();
									if(t_p.m_x==t_x && t_p.m_y==t_y){
										if(t_bdObj!=null){
											t_bdObj.p_AssignFrom4(t_obj);
										}
										return t_slot;
									}
									t_slot+=1;
								}
							}else{
								// Any other building is located through its loc, so its m_Loc must
								// be valid for GetBuildPosByLoc.
								c_sPoint t_pos=p_GetBuildPosByLoc(t_obj.m_Loc);
								if(t_pos.m_x==t_x && t_pos.m_y==t_y){
									if(t_bdObj!=null){
										t_bdObj.p_AssignFrom4(t_obj);
									}
									return 0;
								}
							}
						}
					}
				}
			}
		}
		return -1;
	}
	/**
	 * Inverse of GetBuildPosByLoc. It returns a special loc, the index in m_buildPosList,
	 * m_wallLoc for any wall cell, or -1 when the cell is none of these. Specials are checked
	 * first, so a special position wins over a duplicate in the lists.
	 */
	public final int p_GetLocByPos(int t_x,int t_y){
		int t_loc=0;
		if(t_x==m_capitalPos.m_x && t_y==m_capitalPos.m_y){
			t_loc=m_capitalLoc;
		}else{
			if(t_x==m_zhenbaogePos.m_x && t_y==m_zhenbaogePos.m_y){
				t_loc=m_zhenbaogeLoc;
			}else{
				if(t_x==m_zhaoxiangePos.m_x && t_y==m_zhaoxiangePos.m_y){
					t_loc=m_zhaoxiangeLoc;
				}else{
					if(t_x==m_tongtiantaPos.m_x && t_y==m_tongtiantaPos.m_y){
						t_loc=m_tongtiantaLoc;
					}else{
						if(t_x==m_pvpArenaPos.m_x && t_y==m_pvpArenaPos.m_y){
							t_loc=m_pvpLoc;
						}else{
							// The counter starts at 0 and counts list entries, so the first match
							// returns its index.
							t_loc=0;
							c_Enumerator49 t_posEnum=m_buildPosList.p_ObjectEnumerator();
							while(t_posEnum.p_HasNext()){
								c_sPoint t_p=t_posEnum.p_NextObject();
								if(t_x==t_p.m_x && t_y==t_p.m_y){
									return t_loc;
								}
								t_loc+=1;
							}
							// All wall cells share one loc, so the slot index is lost here.
							c_Enumerator49 t_wallEnum=m_wallPosList.p_ObjectEnumerator();
							while(t_wallEnum.p_HasNext()){
								c_sPoint t_p2=t_wallEnum.p_NextObject();
								if(t_x==t_p2.m_x && t_y==t_p2.m_y){
									return m_wallLoc;
								}
							}
							t_loc=-1;
						}
					}
				}
			}
		}
		return t_loc;
	}
	/**
	 * Rebuilds the map menu for the focused cell and shows it at screen point (t_x,t_y). Three of
	 * the special buildings get Enter only when their task id is open, otherwise a 2000 ms message
	 * is shown. Ordinary plots get Build when empty. Otherwise they get speed-up and cancel while
	 * a timer runs, or level-up and backout buttons when idle, plus Enter.
	 */
	public final int p_MapMenuPop(int t_x,int t_y){
		if(m_focusBuildObj!=null){
			c_sMapMenu t_mapMenu=bb_std_lang.as(c_sGsCity.class,m_scene).m_mapMenu;
			// Icons and texts are cleared first because the same menu object is reused for every
			// focus.
			t_mapMenu.p_IconsClear();
			m_text="";
			m_text1="";
			m_text2="";
			if(m_zhaoxiangePos.m_x==m_focusBuildObj.m_cx && m_zhaoxiangePos.m_y==m_focusBuildObj.m_cy){
				t_mapMenu.p_IconsAdd(t_mapMenu.m_btEnter);
				m_text=GameGlobals.g_langmgr.p_Get3("Building","9","Name",false);
			}else{
				if(m_zhenbaogePos.m_x==m_focusBuildObj.m_cx && m_zhenbaogePos.m_y==m_focusBuildObj.m_cy){
					// Entry is gated by the task manager's open state for id "17"; the title is
					// set even when entry is refused.
					if(GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("17",-1)){
						t_mapMenu.p_IconsAdd(t_mapMenu.m_btEnter);
					}else{
						GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error","Game.ZBGEnter","Unopened",false),2000,0,100);
					}
					m_text=GameGlobals.g_langmgr.p_Get3("Building","10","Name",false);
				}else{
					if(m_tongtiantaPos.m_x==m_focusBuildObj.m_cx && m_tongtiantaPos.m_y==m_focusBuildObj.m_cy){
						if(GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("18",-1)){
							t_mapMenu.p_IconsAdd(t_mapMenu.m_btEnter);
						}else{
							GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error","Game.ResetBabel","Unopened",false),2000,0,100);
						}
						m_text=GameGlobals.g_langmgr.p_Get3("Building","11","Name",false);
					}else{
						if(m_pvpArenaPos.m_x==m_focusBuildObj.m_cx && m_pvpArenaPos.m_y==m_focusBuildObj.m_cy){
							if(GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("19",-1)){
								t_mapMenu.p_IconsAdd(t_mapMenu.m_btEnter);
							}else{
								GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error","Game.PVPFindPlayer","Unopened",false),2000,0,100);
							}
							m_text=GameGlobals.g_langmgr.p_Get3("Building","12","Name",false);
						}else{
							c_sBuildingObj t_obj=(new c_sBuildingObj().m_sBuildingObj_new());
							// A return of -1 means nothing is built on this cell, so only Build is
							// offered.
							if(p_GetBuildingByCPos(m_focusBuildObj.m_cx,m_focusBuildObj.m_cy,t_obj)==-1){
								t_mapMenu.p_IconsAdd(t_mapMenu.m_btBuild);
								m_text=GameGlobals.g_langmgr.p_Get3("Building",String.valueOf(t_obj.m_NameId),"Name",false);
							}else{
								c_sBuildingCfg t_cfg=GameGlobals.g_gameconfig.p_GetBuildingCfg(t_obj.m_NameId);
								// A positive waiting time means work is in progress. Level 0 means
								// first construction, so the cancel button is build-cancel;
								// otherwise it is level-up cancel.
								if(t_obj.m_WaitingTime>0){
									if(t_obj.m_Level==0){
										t_mapMenu.p_IconsAdd(t_mapMenu.m_btSpeedUp);
										t_mapMenu.p_IconsAdd(t_mapMenu.m_btBuildCancel);
									}else{
										t_mapMenu.p_IconsAdd(t_mapMenu.m_btSpeedUp);
										t_mapMenu.p_IconsAdd(t_mapMenu.m_btLevelUpCancel);
									}
								}else{
									// Level-up is offered only below the config's max level. Its
									// enabled or disabled icon depends on whether the next level's
									// conditions pass.
									if(t_obj.m_Level<t_cfg.m_MaxLevel){
										c_sConditionList t_conds=(new c_sConditionList().m_sConditionList_new());
										if(t_cfg.p_CanBuildOrLevelup(t_obj.m_Level+1,t_conds,0)){
											t_mapMenu.p_IconsAdd(t_mapMenu.m_btLevelUp);
										}else{
											t_mapMenu.p_IconsAdd(t_mapMenu.m_btLevelUpDisable);
										}
										t_conds.p_Discard();
									}
									// Backout needs both the config flag and task "15" open.
									if(t_cfg.m_CanBackout && GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("15",-1)){
										t_mapMenu.p_IconsAdd(t_mapMenu.m_btBackout);
									}
								}
								// Every built building gets Enter, whatever its timer state.
								t_mapMenu.p_IconsAdd(t_mapMenu.m_btEnter);
								m_text=GameGlobals.g_langmgr.p_Get3("Building",String.valueOf(t_obj.m_NameId),"Name",false);
							}
						}
					}
				}
			}
			// m_text1 and m_text2 stay empty here, so only the middle title carries text.
			t_mapMenu.p_Show5(t_x,t_y,m_text1,m_text,m_text2,0,m_cityLayerEvent);
		}
		return 0;
	}
	/**
	 * Plays the highlight transitions over t_timeMS, only for nodes whose display object has a
	 * callback attached. The warehouse node is tinted to m_warehouseFullColor. The focused node is
	 * tinted grey, or faded in from transparent if its plot is empty.
	 */
	public final int p_ObjsFadeIn(int t_timeMS){
		if(m_warehouseFullObj!=null && m_warehouseFullObj.m_displayObj!=null && m_warehouseFullObj.m_displayObj.m_callback!=null){
			m_warehouseFullObj.m_displayObj.p_TransColor2(m_warehouseFullColor,t_timeMS);
		}
		if(m_focusBuildObj!=null && m_focusBuildObj.m_displayObj!=null && m_focusBuildObj.m_displayObj.m_callback!=null){
			// When the focused node is also the warehouse node it is left alone so its red tint
			// survives.
			if(m_focusBuildObj==m_warehouseFullObj){
			}else{
				// NameId 0 marks an empty plot, whose display is hidden by OnShowBuilding, so it
				// is shown and faded in instead.
				if(m_focusBuildObj.m_buidingNameId==0){
					m_focusBuildObj.m_displayObj.p_TransAlpha2(0.0f,0);
					m_focusBuildObj.m_displayObj.p_Show();
					m_focusBuildObj.m_displayObj.p_TransAlpha2(1.0f,t_timeMS);
				}else{
					m_focusBuildObj.m_displayObj.p_TransColor2(m_focusFadeColor,t_timeMS);
				}
			}
		}
		return 0;
	}
	/**
	 * Plays the level-up animation at a building's cell if the cached node already shows level
	 * t_lv. It returns true if at least one animation was added, and does nothing while the map is
	 * hidden.
	 */
	public final boolean p_OnBuildLevelupMsg(int t_loc,int t_lv){
		boolean t_shown=false;
		if(m_isVisible){
			// For walls only the first two slots are checked, matching OnUpdateBuilding, which
			// caches only slots 0 and 1 in layer 3.
			if(t_loc==m_wallLoc){
				int t_b=0;
				int t_i=0;
				c_Enumerator49 t_enum=m_wallPosList.p_ObjectEnumerator();
				while(t_enum.p_HasNext()){
					c_sPoint t_p=t_enum.p_NextObject();
					if(t_i>=2){
						break;
					}
					c_sMapNodeObj t_objNode=p_CacheFind(3,t_p.m_x,t_p.m_y);
					if(t_objNode!=null && t_objNode.m_level==t_lv){
						p_AniAdd_BuildingLvup(t_objNode.m_mpos.m_x,t_objNode.m_mpos.m_y);
						t_b+=1;
					}
					t_i+=1;
				}
				if(t_b>0){
					t_shown=true;
				}
			}else{
				// A loc that doesn't resolve leaves the result false.
				c_sPoint t_p2=p_GetBuildPosByLoc(t_loc);
				if(t_p2!=null){
					c_sMapNodeObj t_objNode2=p_CacheFind(3,t_p2.m_x,t_p2.m_y);
					if(t_objNode2!=null && t_objNode2.m_level==t_lv){
						p_AniAdd_BuildingLvup(t_objNode2.m_mpos.m_x,t_objNode2.m_mpos.m_y);
						t_shown=true;
					}
				}
			}
		}
		return t_shown;
	}
	@Override
	public final boolean p_OnClick3(int t_x,int t_y){
		return super.p_OnClick3(t_x,t_y);
	}
	/**
	 * Releases display objects, lists and events. m_buildingTransEvent is created in OnInit and
	 * dereferenced here, so OnInit must have run first.
	 */
	@Override
	public final int p_OnDiscard(){
		m_focusFadeColor=null;
		m_focusLightColor=null;
		m_capitalPos=null;
		m_wallPosList=null;
		m_zhaoxiangePos=null;
		m_zhenbaogePos=null;
		m_tongtiantaPos=null;
		// Points are removed from the list one by one before the list reference is dropped.
		c_Enumerator49 t_posEnum=m_buildPosList.p_ObjectEnumerator();
		while(t_posEnum.p_HasNext()){
			c_sPoint t_p=t_posEnum.p_NextObject();
			m_buildPosList.p_Remove36(t_p);
		}
		m_buildPosList=null;
		c_Enumerator52 t_flagEnum=m_noGarrisonFlags.p_ObjectEnumerator();
		while(t_flagEnum.p_HasNext()){
			c_sImage t_bg=t_flagEnum.p_NextObject();
			t_bg.p_Discard();
		}
		m_noGarrisonFlags.p_Clear2();
		m_noGarrisonFlags=null;
		c_Enumerator53 t_textEnum=m_noGarrisonTexts.p_ObjectEnumerator();
		while(t_textEnum.p_HasNext()){
			c_sTextfield t_txt=t_textEnum.p_NextObject();
			t_txt.p_Discard();
		}
		m_noGarrisonTexts.p_Clear2();
		m_noGarrisonTexts=null;
		if(m_fireAni!=null){
			m_fireAni.p_Discard();
		}
		if(m_babelFightAni!=null){
			m_babelFightAni.p_Discard();
		}
		if(m_babelLockImg!=null){
			m_babelLockImg.p_Discard();
		}
		if(m_zbgLockImg!=null){
			m_zbgLockImg.p_Discard();
		}
		if(m_pvpLockImg!=null){
			m_pvpLockImg.p_Discard();
		}
		m_cityLayerEvent=null;
		m_cityMsgBoxEvent=null;
		m_buildingTransEvent.p_Discard();
		m_buildingTransEvent=null;
		return 0;
	}
	/**
	 * Syncs a cached map node with city data: an empty cell goes back to the map file's element
	 * and NameId 0. A built cell gets the element for its NameId, level, timer and wall slot.
	 * Returns false only when the element id didn't change.
	 */
	@Override
	public final boolean p_OnFixLocalBuilding(c_sMapNodeObj t_obj){
		boolean t_bChanged=true;
		c_sBuildingObj t_bdObj=(new c_sBuildingObj().m_sBuildingObj_new());
		int t_r=p_GetBuildingByCPos(t_obj.m_cx,t_obj.m_cy,t_bdObj);
		if(t_r==-1){
			t_obj.m_eleId=t_obj.m_mapDataEleId;
			t_obj.m_buidingNameId=0;
		}else{
			t_obj.m_buidingNameId=t_bdObj.m_NameId;
			int t_eleId=m_elementMgr.p_GetBuildEleId(t_bdObj.m_NameId,t_bdObj.m_Level,t_bdObj.m_WaitingTime,t_r);
			if(t_eleId!=t_obj.m_eleId){
				t_obj.m_eleId=t_eleId;
			}else{
				t_bChanged=false;
			}
		}
		return t_bChanged;
	}
	/**
	 * Shows a flag and a text label over the first two wall cells when the CityDefender property
	 * is 0; otherwise it removes the stored flags and labels.
	 */
	public final int p_OnGarrisonUpdate(){
		int t_defender=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityDefender");
		if(t_defender==0){
			int t_i=0;
			c_Enumerator49 t_wallEnum=m_wallPosList.p_ObjectEnumerator();
			while(t_wallEnum.p_HasNext()){
				c_sPoint t_pos=t_wallEnum.p_NextObject();
				// Only slots 0 and 1 get markers, the same two wall cells kept in layer 3.
				if(t_i>=2){
					break;
				}
				c_sPoint t_mp=p_Isometric2MapPos(t_pos.m_x,t_pos.m_y);
				// The flag sits a quarter cell right of and half a cell above the cell's map
				// point, and the label is centred on the flag.
				c_sImage t_bg=bb_display.g_Display.p_NewImageFromSprite(m_viewSky,t_mp.m_x+m_cellHalfW/2,t_mp.m_y-m_cellHalfH,GameGlobals.g_game.m_gameScene.m_baseResource,412,3);
				t_bg.p_LockScale(1.0f,1.0f);
				m_noGarrisonFlags.p_AddLast60(t_bg);
				c_sTextfield t_txt=bb_display.g_Display.p_NewTextfield(m_viewSky,t_bg.m_x-t_bg.m_width/2,t_bg.m_y,GameGlobals.g_game.m_fontS,"无人防守",200,40,34);
				t_txt.p_SetReferencePoint(5);
				t_txt.p_LockScale(1.0f,1.0f);
				m_noGarrisonTexts.p_AddLast51(t_txt);
				t_i+=1;
			}
		}else{
			c_Enumerator52 t_flagEnum=m_noGarrisonFlags.p_ObjectEnumerator();
			while(t_flagEnum.p_HasNext()){
				c_sImage t_bg2=t_flagEnum.p_NextObject();
				m_noGarrisonFlags.p_Remove43(t_bg2);
				m_viewFlag.p_Remove6(t_bg2);
			}
			c_Enumerator53 t_textEnum=m_noGarrisonTexts.p_ObjectEnumerator();
			while(t_textEnum.p_HasNext()){
				c_sTextfield t_txt2=t_textEnum.p_NextObject();
				m_noGarrisonTexts.p_Remove38(t_txt2);
				m_viewFlag.p_Remove6(t_txt2);
			}
		}
		return 0;
	}
	/**
	 * Sets up the city map: creates the layer and building-transition events, then parses
	 * citybuildpos.json and fills all position fields. After that it spawns the ambient animations
	 * and four patrols, refreshes all overlays, and shows durability damage when the player has a
	 * faction and a non-negative world position.
	 */
	@Override
	public final int p_OnInit(){
		// Focus is reset because the menu and events are rebuilt below.
		m_focusBuildObj=null;
		m_cityLayerEvent=new c_sCityLayerEvent().m_sCityLayerEvent_new();
		m_cityLayerEvent.m_gamemap=this;
		m_viewFlag.p_AddCallback(m_cityLayerEvent);
		m_buildingTransEvent=new c_sBuildingTransEvent().m_sBuildingTransEvent_new();
		m_buildingTransEvent.m_gamemap=this;
		// The file lives under this map's folder, and an empty string is reported as a load
		// failure.
		String t_data=bb_app.g_LoadString(m_mapName+"/citybuildpos.json");
		if(t_data.length()==0){
			bb_std_lang.error("[citybuildpos.json] load failed.");
		}
		c_JSONObject t_jObj=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(t_data));
		c_JSONArray t_jArray=bb_std_lang.as(c_JSONArray.class,t_jObj.p_GetItem("citypos"));
		if(t_jArray==null){
			bb_std_lang.error("[citybuildpos.json] File Error");
		}else{
			String[]t_poses=bb_std_lang.emptyStringArray;
			int t_i=0;
			c_Enumerator8 t_enum=t_jArray.p_ObjectEnumerator();
			while(t_enum.p_HasNext()){
				c_JSONDataItem t_jItem=t_enum.p_NextObject();
				String t_spe=t_jItem.p_ToString();
				t_poses=bb_std_lang.split(t_spe,",");
				// Entries are positional, each a string of comma-separated x,y numbers: 0 capital,
				// 1 all wall cells, 2 to 5 the four special buildings, and 6 onward ordinary plots
				// appended in order.
				if(t_i==0){
					m_capitalPos.m_x=Integer.parseInt(t_poses[0].trim());
					m_capitalPos.m_y=Integer.parseInt(t_poses[1].trim());
				}else{
					// Pairs are read as x,y; with an odd count the last number is ignored because
					// of the integer halving.
					if(t_i==1){
						int t_len=bb_std_lang.length(t_poses);
						int t_n=0;
						while(t_n<=t_len/2-1){
							c_sPoint t_bp=(new c_sPoint().m_sPoint_new());
							t_bp.m_x=Integer.parseInt(t_poses[t_n*2].trim());
							t_bp.m_y=Integer.parseInt(t_poses[t_n*2+1].trim());
							m_wallPosList.p_AddLast49(t_bp);
							t_n+=1;
						}
					}else{
						if(t_i==2){
							m_zhaoxiangePos.m_x=Integer.parseInt(t_poses[0].trim());
							m_zhaoxiangePos.m_y=Integer.parseInt(t_poses[1].trim());
						}else{
							if(t_i==3){
								m_zhenbaogePos.m_x=Integer.parseInt(t_poses[0].trim());
								m_zhenbaogePos.m_y=Integer.parseInt(t_poses[1].trim());
							}else{
								if(t_i==4){
									m_tongtiantaPos.m_x=Integer.parseInt(t_poses[0].trim());
									m_tongtiantaPos.m_y=Integer.parseInt(t_poses[1].trim());
								}else{
									if(t_i==5){
										m_pvpArenaPos.m_x=Integer.parseInt(t_poses[0].trim());
										m_pvpArenaPos.m_y=Integer.parseInt(t_poses[1].trim());
									}else{
										int t_len2=bb_std_lang.length(t_poses);
										int t_n2=0;
										while(t_n2<=t_len2/2-1){
											c_sPoint t_bp2=(new c_sPoint().m_sPoint_new());
											t_bp2.m_x=Integer.parseInt(t_poses[t_n2*2].trim());
											t_bp2.m_y=Integer.parseInt(t_poses[t_n2*2+1].trim());
											m_buildPosList.p_AddLast49(t_bp2);
											t_n2+=1;
										}
									}
								}
							}
						}
					}
				}
				t_i+=1;
			}
			// Positions must be loaded before this point, since the overlays below read them.
			p_AddCloud();
			p_AddBird();
			int t_k;
			// Slot 0 isn't started here, so only slots 1 to 4 patrol initially.
			for(t_k=1;t_k<=4;t_k=t_k+1){
				p_AddSoldier(t_k);
			}
			p_OnGarrisonUpdate();
			p_OnUpdateBabelState();
			p_OnUpdateZBGState();
			p_OnUpdatePVPState();
			// A FactionId of 0 skips the durability lookup, so no fire is shown.
			if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FactionId")!=0){
				int t_x=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X");
				int t_y=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y");
				if(t_x>=0 && t_y>=0){
					c_sWorldNode t_worldNode=GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(t_x,t_y);
					if(t_worldNode!=null){
						p_OnUpdateDurable(t_worldNode.m_Durable,t_worldNode.m_DurableMax);
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Respawns the ambient object whose move finished. Clouds (100) and birds (101) are deleted
	 * and topped up; soldiers (102) restart on the slot read from their name. Other ids are
	 * ignored.
	 */
	@Override
	public final int p_OnMapAniTransMoveEnd(c_sObject t_aniObj){
		int t_id=t_aniObj.m_id;
		if(t_id==100){
			p_AniDel(t_aniObj);
			p_AddCloud();
		}else{
			if(t_id==101){
				p_AniDel(t_aniObj);
				p_AddBird();
			}else{
				if(t_id==102){
					// Only the part before the first underscore is used as the slot number.
					m_txtinfo=bb_std_lang.split(t_aniObj.m_name,"_");
					int t_index=Integer.parseInt(m_txtinfo[0].trim());
					p_AniDel(t_aniObj);
					p_AddSoldier(t_index);
				}
			}
		}
		return 0;
	}
	/**
	 * Every map click is turned into a focus request that pops the menu once any pan ends.
	 */
	@Override
	public final boolean p_OnMapClick(c_sMapNodeObj t_clickObj,int t_mapX,int t_mapY,int t_cx,int t_cy){
		return p_SetFocus3(t_clickObj,t_cx,t_cy,true);
	}
	/**
	 * Refreshes a node's visuals: it hides empty plots, shows built ones fully opaque, and then
	 * sets the level-up icon or the level and name label from city data. A pending build event for
	 * this loc triggers the level-up animation.
	 */
	@Override
	public final int p_OnShowBuilding(c_sMapNodeObj t_obj){
		// NameId 0 is set by OnFixLocalBuilding for cells with no building.
		if(t_obj.m_displayObj!=null){
			if(t_obj.m_buidingNameId==0){
				t_obj.m_displayObj.p_Hidden();
			}else{
				t_obj.m_displayObj.p_Show();
				t_obj.m_displayObj.p_TransAlpha2(1.0f,0);
			}
		}
		c_sBuildingObj t_bdObj=(new c_sBuildingObj().m_sBuildingObj_new());
		int t_r=p_GetBuildingByCPos(t_obj.m_cx,t_obj.m_cy,t_bdObj);
		if(t_r==-1){
			t_obj.p_SetIcon(m_viewFlag,null);
			t_obj.p_SetLevelName(m_isShowBuildLv,m_viewObjLvName,0,"");
		}else{
			// Popping the event consumes it, so the animation plays once per event.
			if(GameGlobals.g_gameevtmsg.p_PopBuildEvent(t_bdObj.m_Loc,-1,-1,t_bdObj.m_Level)!=null){
				p_OnBuildLevelupMsg(t_bdObj.m_Loc,t_obj.m_level);
			}
			// Wall slots beyond 1 get no icon or label.
			if(t_bdObj.m_NameId==1001 && t_r>1){
			}else{
				// Upgrading (level above 0 with a timer) shows an icon. Idle built levels show a
				// label. A first construction in progress shows neither.
				if(t_bdObj.m_Level>0 && t_bdObj.m_WaitingTime>0){
					c_sSprite t_ti=bb_std_lang.as(c_sGsCity.class,m_scene).m_resMgr.p_NewBuildingLevelUpIcon(m_viewFlag,t_obj.m_mpos.m_x,t_obj.m_mpos.m_y-m_cellHalfH);
					t_obj.p_SetIcon(m_viewFlag,t_ti);
				}else{
					if(t_bdObj.m_Level>0){
						t_obj.p_SetLevelName(m_isShowBuildLv,m_viewObjLvName,t_bdObj.m_Level,GameGlobals.g_langmgr.p_Get3("Building",String.valueOf(t_bdObj.m_NameId),"Name",false));
						GameGlobals.g_gameconfig.p_GetBuildingCfg(t_bdObj.m_NameId);
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Keeps the overlay on the building at m_tongtiantaPos in step with task "18". While the task
	 * is closed it shows a lock image. Once open, it removes the lock and shows a looping
	 * animation while any army group has state 8.
	 */
	public final int p_OnUpdateBabelState(){
		// This branch runs if a lock exists or the task is open; the else branch runs only with no
		// lock and the task closed, so the lock is created once.
		if(m_babelLockImg!=null || GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("18",-1)){
			if(m_babelLockImg!=null && GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("18",-1)){
				m_viewSky.p_Remove6(m_babelLockImg);
				m_babelLockImg=null;
			}
			boolean t_isBuidling=false;
			// The loop stops at the first group in state 8.
			c_Enumerator19 t_enum=GameGlobals.g_gamecity.m_ArmyGroupList.p_ObjectEnumerator();
			while(t_enum.p_HasNext()){
				if(t_enum.p_NextObject().m_state==8){
					t_isBuidling=true;
					break;
				}
			}
			// The animation is created or removed only on a change, so repeated calls don't stack
			// sprites.
			if(m_babelFightAni==null && t_isBuidling){
				c_sPoint t_pos=p_Isometric2MapPos(m_tongtiantaPos.m_x,m_tongtiantaPos.m_y);
				m_babelFightAni=bb_display.g_Display.p_NewSprite(m_viewSky,t_pos.m_x,t_pos.m_y-m_cellHalfH,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes,-1,-1);
				m_babelFightAni.p_SetAction(155,100,1);
				m_babelFightAni.p_Play();
				m_babelFightAni.p_ToFirst();
				m_babelFightAni.p_LockScale(1.0f,1.0f);
			}else{
				if(m_babelFightAni!=null && !t_isBuidling){
					m_viewSky.p_Remove6(m_babelFightAni);
					m_babelFightAni=null;
				}
			}
		}else{
			// The lock sits half a cell above the cell's map point, while the other two locks sit
			// a quarter cell above.
			c_sPoint t_pos2=p_Isometric2MapPos(m_tongtiantaPos.m_x,m_tongtiantaPos.m_y);
			m_babelLockImg=bb_display.g_Display.p_NewImageFromSprite(m_viewSky,t_pos2.m_x,t_pos2.m_y-m_cellHalfH,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes,156,0);
			m_babelLockImg.p_ToFirst();
			m_babelLockImg.p_LockScale(1.0f,1.0f);
		}
		return 0;
	}
	/**
	 * Places a building's element in the map cache, clears its waiting state, and re-sorts the
	 * building view so depth order stays right. Capital and wall updates also record their loc, so
	 * later loc lookups find them.
	 */
	public final int p_OnUpdateBuilding(int t_loc,int t_buildingType,int t_level,int t_buildState){
		if(t_buildingType==1000){
			m_capitalLoc=t_loc;
			int t_eleId=m_elementMgr.p_GetBuildEleId(t_buildingType,t_level,t_buildState,0);
			p_CacheAdd(3,m_capitalPos.m_x,m_capitalPos.m_y,t_eleId,false);
			p_SetWaitingState(m_capitalPos.m_x,m_capitalPos.m_y,false,0);
		}else{
			// Walls fill every wall cell, each with its own slot-dependent element.
			if(t_buildingType==1001){
				int t_slot=0;
				c_Enumerator49 t_enum=m_wallPosList.p_ObjectEnumerator();
				while(t_enum.p_HasNext()){
					c_sPoint t_p=t_enum.p_NextObject();
					int t_eleId2=m_elementMgr.p_GetBuildEleId(t_buildingType,t_level,t_buildState,t_slot);
					int t_m=3;
					// Slots above 1 go to cache layer 0, not layer 3, which is why the layer-3
					// lookups elsewhere only reach slots 0 and 1.
					if(t_slot>1){
						t_m=0;
					}
					p_CacheAdd(t_m,t_p.m_x,t_p.m_y,t_eleId2,false);
					p_SetWaitingState(t_p.m_x,t_p.m_y,false,0);
					t_slot+=1;
				}
				m_wallLoc=t_loc;
			}else{
				c_sPoint t_pos=p_GetBuildPosByLoc(t_loc);
				int t_eleId3=m_elementMgr.p_GetBuildEleId(t_buildingType,t_level,t_buildState,0);
				p_CacheAdd(3,t_pos.m_x,t_pos.m_y,t_eleId3,false);
				p_SetWaitingState(t_pos.m_x,t_pos.m_y,false,0);
			}
		}
		// Sorting after each update keeps overlapping buildings layered correctly.
		m_viewBuilding.p_SortObject(true);
		return 0;
	}
	/**
	 * Stores the durability and shows a fire animation on the capital while current is below max.
	 * A lower percentage gives a larger fire. Full durability removes the fire.
	 */
	public final int p_OnUpdateDurable(int t_current,int t_max){
		this.m_durable=t_current;
		this.m_durableMax=t_max;
		boolean t_damaged=this.m_durable<this.m_durableMax;
		if(t_damaged){
			if(m_fireAni==null){
				c_sPoint t_pos=p_Isometric2MapPos(m_capitalPos.m_x,m_capitalPos.m_y);
				m_fireAni=bb_display.g_Display.p_NewSprite(m_viewSky,t_pos.m_x,t_pos.m_y,m_scene.m_sceneAniRes,-1,-1);
				m_fireAni.p_SetAction(605,100,1);
				m_fireAni.p_Play();
				m_fireAni.p_ToFirst();
			}
			// Integer percent, e.g. 45 of 100 gives 45.
			int t_p=t_current*100/t_max;
			int[]t_percentTable=new int[]{70,50,30,0};
			float[]t_scaleTable=new float[]{0.6f,0.72f,0.86f,1.0f};
			int t_index=0;
			int t_k=0;
			// The first threshold not above the percent picks the scale. For 45: 70 and 50 fail,
			// 30 passes at index 2, so the scale is 0.86. For 80 it is 0.6, and for 10 it is 1.0.
			while(t_k<bb_std_lang.length(t_percentTable)){
				int t_ptg=t_percentTable[t_k];
				t_k+=1;
				if(t_p>=t_ptg){
					m_fireAni.p_SetScaleXY(t_scaleTable[t_index],t_scaleTable[t_index]);
					break;
				}
				t_index+=1;
			}
		}else{
			if(m_fireAni!=null){
				m_viewSky.p_Remove6(m_fireAni);
				m_fireAni=null;
			}
		}
		return 0;
	}
	/**
	 * Shows a lock on the arena cell while task "19" is closed and removes it once open. The null
	 * checks stop a second lock from being created.
	 */
	public final int p_OnUpdatePVPState(){
		if(m_pvpLockImg==null && !GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("19",-1)){
			c_sPoint t_pos=p_Isometric2MapPos(m_pvpArenaPos.m_x,m_pvpArenaPos.m_y);
			m_pvpLockImg=bb_display.g_Display.p_NewImageFromSprite(m_viewSky,t_pos.m_x,t_pos.m_y-m_cellHalfH/2,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes,156,0);
			m_pvpLockImg.p_ToFirst();
			m_pvpLockImg.p_LockScale(1.0f,1.0f);
		}else{
			if(m_pvpLockImg!=null && GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("19",-1)){
				m_viewSky.p_Remove6(m_pvpLockImg);
				m_pvpLockImg=null;
			}
		}
		return 0;
	}
	/**
	 * Same lock toggle as OnUpdatePVPState, for the m_zhenbaogePos cell and task "17".
	 */
	public final int p_OnUpdateZBGState(){
		if(m_zbgLockImg==null && !GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("17",-1)){
			c_sPoint t_pos=p_Isometric2MapPos(m_zhenbaogePos.m_x,m_zhenbaogePos.m_y);
			m_zbgLockImg=bb_display.g_Display.p_NewImageFromSprite(m_viewSky,t_pos.m_x,t_pos.m_y-m_cellHalfH/2,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes,156,0);
			m_zbgLockImg.p_ToFirst();
			m_zbgLockImg.p_LockScale(1.0f,1.0f);
		}else{
			if(m_zbgLockImg!=null && GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("17",-1)){
				m_viewSky.p_Remove6(m_zbgLockImg);
				m_zbgLockImg=null;
			}
		}
		return 0;
	}
	/**
	 * Marks or clears the warehouse highlight. With t_full set it looks for a building with NameId
	 * 1006 above level 0 and tints its cached node.
	 */
	public final int p_OnWarehouseFull(boolean t_full){
		if(!(t_full)){
			m_warehouseFullObj=null;
		}else{
			int t_wareLoc=-1;
			// If several buildings match, the last one enumerated wins.
			c_ValueEnumerator4 t_enum=GameGlobals.g_gamecity.m_BuildingMap.p_Values().p_ObjectEnumerator();
			while(t_enum.p_HasNext()){
				c_sBuildingObj t_obj=bb_std_lang.as(c_sBuildingObj.class,t_enum.p_NextObject());
				if(t_obj.m_NameId==1006){
					if(t_obj.m_Level>0){
						t_wareLoc=t_obj.m_Loc;
					}
				}
			}
			if(t_wareLoc==-1){
				m_warehouseFullObj=null;
			}else{
				c_sPoint t_pos=p_GetBuildPosByLoc(t_wareLoc);
				c_sMapNodeObj t_objNode=p_CacheFind(3,t_pos.m_x,t_pos.m_y);
				// Re-tinting happens only when the node changes, so repeated full signals don't
				// restart the transition.
				if(m_warehouseFullObj!=t_objNode){
					m_warehouseFullObj=t_objNode;
					m_warehouseFullObj.p_AddCallback(m_buildingTransEvent);
					p_ObjsFadeIn(400);
				}
			}
		}
		return 0;
	}
	/**
	 * Focuses a map node and, if needed, pans the view to bring it near the centre. It returns
	 * false only for a null node. With t_popMenuIfMoveEnd set, the menu opens now when no pan is
	 * needed, or is left to m_cityLayerEvent when a pan starts.
	 */
	public final boolean p_SetFocus3(c_sMapNodeObj t_focusObj,int t_tx,int t_ty,boolean t_popMenuIfMoveEnd){
		boolean t_focused=false;
		// Focusing a different node first clears the old focus and hides the menu; refocusing the
		// same node keeps it.
		if(t_focusObj!=this.m_focusBuildObj){
			p_SetFocusNone();
		}
		if(t_focusObj==null){
			t_focused=false;
		}else{
			m_focusBuildObj=t_focusObj;
			m_focusBuildObj.p_AddCallback(m_buildingTransEvent);
			p_ObjsFadeIn(400);
			// Built buildings other than NameId 1000 get a short pop: scaled to 1.08 and raised 6
			// pixels over 100 ms.
			if(m_focusBuildObj.m_buidingNameId>0 && m_focusBuildObj.m_buidingNameId!=1000){
				m_focusBuildObj.p_TransScale(c_Tween.m_Expo.m_EaseOut,1.08f,1.08f,100);
				m_focusBuildObj.p_TransMove4(c_Tween.m_Expo.m_EaseOut,0,-6,100);
			}
			// Distances are measured in screen pixels by scaling the map offset from the view
			// centre.
			c_sPoint t_targetPos=p_Isometric2MapPos(t_tx,t_ty);
			int t_dist_x=(int)(((float)(t_targetPos.m_x-m_viewCenterX))*m_viewFlag.m_xScale);
			int t_dist_y=(int)(((float)(t_targetPos.m_y-m_viewCenterY))*m_viewFlag.m_yScale);
			// The view only moves when the target lies outside a dead zone of a third of the
			// screen width. Vertically the zone is a fifth of the height left after the map offset
			// and 92 pixels.
			int t_centerOffsetX=bb_display.g_Display.m_width/3;
			int t_centerOffsetY=(bb_display.g_Display.m_height-m_mapScreenOffY-92)/5;
			int t_toViewFlagX=m_viewFlag.m_x;
			int t_toViewFlagY=m_viewFlag.m_y;
			if(bb_math.g_Abs(t_dist_x)>t_centerOffsetX){
				int t_sign_x=1;
				if(t_dist_x<0){
					t_sign_x=-1;
				}
				// Only the excess is panned. With a 960-wide display the zone is 320, so a
				// distance of 500 moves m_viewFlag by -180.
				t_toViewFlagX-=(bb_math.g_Abs(t_dist_x)-t_centerOffsetX)*t_sign_x;
			}
			if(bb_math.g_Abs(t_dist_y)>t_centerOffsetY){
				int t_sign_y=1;
				if(t_dist_y<0){
					t_sign_y=-1;
				}
				t_toViewFlagY-=(bb_math.g_Abs(t_dist_y)-t_centerOffsetY)*t_sign_y;
			}
			if(m_viewFlag.m_x==t_toViewFlagX && m_viewFlag.m_y==t_toViewFlagY){
				if(t_popMenuIfMoveEnd){
					p_FocusObjPopMenu();
				}
			}else{
				// m_viewFlag has m_cityLayerEvent as its callback (set in OnInit), so the flag is
				// stored there before the 150 ms move starts.
				m_cityLayerEvent.m_popMenuIfMoveEnd=t_popMenuIfMoveEnd;
				m_viewFlag.p_TransMove2(t_toViewFlagX,t_toViewFlagY,150,true);
			}
			t_focused=true;
		}
		return t_focused;
	}
	/**
	 * Clears focus and hides the map menu; with no focus it does nothing.
	 */
	public final int p_SetFocusNone(){
		if(m_focusBuildObj!=null){
			m_focusBuildObj=null;
			bb_std_lang.as(c_sGsCity.class,m_scene).m_mapMenu.p_Hidden();
		}
		return 0;
	}
}
