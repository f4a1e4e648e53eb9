/*
 * Runs the PVP tutorial as numbered steps. Each step either highlights one UI element, with a view
 * focus, an arrow tip and a control range, or plays a talk. The game callbacks below (form shown
 * or discarded, map menu popped, packets sent or received, army item opened) advance the tutorial,
 * usually by calling step 0 first to clear the previous step's visuals. m_stepNum keeps the last
 * non-zero step and decides which callback may advance. The form and button references those
 * callbacks capture must be set before the steps that read them: m_enterBtn for step 4,
 * m_mirorForm for steps 5–6, m_armyGroupForm for steps 7–9 and m_pvpForm for steps 10–12.
 */
package com.prinozo.mjwy;

class c_sGdPvpIntro extends c_sGuideBase
{
	c_sButton m_enterBtn=null;
	c_sLv2PVPForm m_pvpForm=null;
	c_sLv3PVPMirrorForm m_mirorForm=null;
	c_sArmyGroupForm m_armyGroupForm=null;
	c_sArmyItem m_armyItem=null;
	/**
	 * Last highlighted rectangle (left, top, width, height), in screen pixels. Step 16 reuses the
	 * values step 14 left here, so they must not be overwritten between those steps.
	 */
	int m_l=0;
	int m_t=0;
	int m_w=0;
	int m_h=0;
	public final c_sGdPvpIntro m_sGdPvpIntro_new(){
		super.m_sGuideBase_new();
		m_name="PvpIntro";
		return this;
	}
	@Override
	public final int p_OnFormShow(c_sLv2BaseForm form2){
		// Form 18 is the task form (step 2 casts it to c_sLv2TaskForm). When it opens during step
		// 1, the guide clears the task-button highlight and moves to the goto button.
		if(form2.m_nameId==18){
			if(m_stepNum==1){
				p_RunStep(0,null);
				p_RunStep(2,null);
			}
		}else if(form2.m_nameId==21){
			// The PVP form is only stored here; steps 10, 12 and 14 read its player list later.
			m_pvpForm=bb_std_lang.as(c_sLv2PVPForm.class,form2);
		}else if(form2.m_nameId==122){
			m_mirorForm=bb_std_lang.as(c_sLv3PVPMirrorForm.class,form2);
			// The mirror form can open before the guide reaches step 4, so step 5 starts only when
			// the guide is already waiting there.
			if(m_stepNum==4){
				p_RunStep(5,null);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnFormDiscard(c_sLv2BaseForm form2){
		if(form2.m_nameId==2){
			p_RunStep(0,null);
		}else if(form2.m_nameId==21){
			p_Clear3(false);
		}else if(form2.m_nameId==18){
			// The key "guide_" plus this guide's id must match the key used when map touch was
			// locked for the guide.
			m_scene.p_FixMapSetTouchEnable(false,"guide_"+String.valueOf(m_nameId));
		}
		return 0;
	}
	@Override
	public final int p_OnOpenArmyItem(c_sArmyItem armyItem){
		// Looks up the army group form (name id 2) on every call, because steps 7 and 9 read its
		// item list.
		m_armyGroupForm=bb_std_lang.as(c_sArmyGroupForm.class,GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true));
		// Keeps only the first item opened; later calls do not replace it.
		if(m_armyItem==null){
			m_armyItem=armyItem;
		}
		if(m_stepNum==6){
			p_RunStep(0,null);
			p_RunStep(7,null);
		}
		return 0;
	}
	@Override
	public final int p_OnSendPkt(c_sPktObj pkt){
		// Sending either request means the player has acted on the current highlight, so the
		// highlight is removed without changing m_stepNum.
		if(pkt.m_Op.compareTo("GetPVPMyInfo")==0 || pkt.m_Op.compareTo("PvpChangeArmyGroup")==0){
			p_RunStep(0,null);
		}
		return 0;
	}
	@Override
	public final int p_OnRecvPkt(c_sPktObj pkt){
		if(pkt.m_Op.compareTo("PVPFindPlayer")==0){
			// Any earlier step (including 0) jumps straight to the opponent list once a player
			// search result arrives. At step 13, a new result after the battle leads to the
			// close-button step.
			if(m_stepNum<10){
				p_RunStep(10,null);
			}else if(m_stepNum==13){
				p_RunStep(14,null);
			}
		}else if(pkt.m_Op.compareTo("PVPStartBattle")==0){
			p_RunStep(13,null);
		}
		return 0;
	}
	@Override
	public final boolean p_OnInit2(c_sObject npcObj){
		// The first call starts at step 1. A guide restored at a later step keeps that step and
		// waits for its callbacks.
		p_SetSkipByMaskEnable(false,0);
		if(m_stepNum==0){
			p_RunStep(1,null);
		}
		return true;
	}
	@Override
	public final int p_OnGameSceneEnter2(int gameSceneId){
		if(gameSceneId==6){
			GameGlobals.g_WriteLog("@@@@pvpintro Guide OnGameSceneEnter gameSceneId:"+String.valueOf(gameSceneId)+"  step:"+String.valueOf(m_stepNum));
			// Step 13 is the battle. Re-entering scene 6 with that step re-attaches the guide to
			// the scene's overlay layer.
			if(m_stepNum==13){
				p_Init11(GameGlobals.g_game.m_gameScene,GameGlobals.g_game.m_gameScene.m__overlayLayer,null);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnClick(c_sObject obj,int x,int y,int param){
		super.p_OnClick(obj,x,y,param);
		// Id 151 is the transparent rectangle added in step 3. A click on it is passed on to the
		// city map at the rectangle's centre, so the building underneath still gets the tap.
		if(obj.m_id==151){//地图中点击竞技场位置
			bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene).m_gamemap.p_OnClick3((int)(obj.m_bound.p_x()+obj.m_bound.p_width()/2.0f),(int)(obj.m_bound.p_y()+obj.m_bound.p_height()/2.0f));
		}
		return 0;
	}
	@Override
	public final int p_OnMapMenuPop(c_sObject obj){
		// Only a menu item with id 114 that pops while the guide points at the arena is taken as
		// the enter button step 4 highlights.
		if(m_stepNum==3 && obj.m_id==114){
			m_enterBtn=bb_std_lang.as(c_sButton.class,obj);
			p_RunStep(0,null);
			p_RunStep(4,null);
		}
		return 0;
	}
	@Override
	public final int p_OnMapMenuClick(c_sObject obj){
		p_RunStep(0,null);
		return 0;
	}
	@Override
	public final int p_OnBottomBarClick(c_sObject obj,int x,int y,int param){
		if(obj.m_name.compareTo("btTask")==0){
			p_RunStep(0,null);
		}
		return 0;
	}
	@Override
	public final int p_OnClickGuideTaskJump(){
		p_RunStep(0,null);
		p_RunStep(3,null);
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		//清理引用
		m_enterBtn=null;
		m_pvpForm=null;
		m_mirorForm=null;
		m_armyGroupForm=null;
		m_armyItem=null;
		return 0;
	}
	/**
	 * Step 0 clears the visuals only and leaves m_stepNum as it was, so callbacks still compare
	 * against the last real step. Every other step records itself in m_stepNum at the end, unless
	 * a branch returns early.
	 */
	@Override
	public final int p_RunStep(int stepNum,c_sObject npcObj){
		if(stepNum==0){
			p_ClearViewFocus();
			p_ClearCtrlRange();
			p_ClearArrowTip();
			p_ClearTalk();
		}else{
			if(stepNum==1){
				c_sLv2BaseForm form_task=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
				// If the task form is already open, the task button is skipped. Step 2 then sets
				// m_stepNum itself, and the early return keeps it from being overwritten with 1.
				if(form_task!=null){
					p_RunStep(2,null);
					return 0;
				}
				c_sGsMap gsmap=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
				c_sSysMainBtn taskSysBtn=gsmap.m_mapBottomBar.p_FindSysMainBtn("btTask");
				c_sButton taskBtn=taskSysBtn.m_btn;
				// The system button's x and y are its centre, so half the image size is subtracted
				// to get the top-left corner.
				m_l=taskSysBtn.m_x-taskBtn.m_normalImage.m_width/2;
				m_t=taskSysBtn.m_y-taskBtn.m_normalImage.m_height/2;
				m_w=taskBtn.m_normalImage.m_width;
				m_h=taskBtn.m_normalImage.m_height;
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateArrowTip(m_l+m_w/2,m_t,1,false,"",null);
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);//控制可触发点击主线任务按钮事件
				gsmap.m_mapBottomBar.p_SetTouchEnable(true);
			}else if(stepNum==2){
				c_sLv2BaseForm form_task=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
				if(form_task==null){
					bb_std_lang.error("not found task form");
				}
				c_sLv2TaskForm formTask=bb_std_lang.as(c_sLv2TaskForm.class,form_task);
				c_sButton btn_goto=formTask.m_maintask_interface.m_btnGoto;
				// The goto button is also positioned by its centre. m_l and m_t hold the centre
				// here, and half the size is subtracted only when creating the focus and range.
				m_l=btn_goto.m_x;
				m_t=btn_goto.m_y;
				m_w=btn_goto.m_normalImage.m_width;
				m_h=btn_goto.m_normalImage.m_height;
				p_CreateViewFocus(m_l-m_w/2,m_t-m_h/2,m_w,m_h,true);
				p_CreateCtrlRange(m_l-m_w/2,m_t-m_h/2,m_w,m_h);//添加控制范围，使得任务界面的继续按钮生效
				p_CreateArrowTip(m_l-m_w/2,m_t,0,false,"",null);
			}else if(stepNum==3){
				c_sGsCity gscity=bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene);
				c_sCityMap cityMap=gscity.m_gamemap;
				// Applies the map's zoom scale to the view first, so the scale factors read below
				// are the ones in effect.
				cityMap.m_viewFlag.p_TransScale2(cityMap.m_zoomScale,cityMap.m_zoomScale,0);
				c_sPoint tmpPos=cityMap.m_pvpArenaPos;
				tmpPos=cityMap.p_Isometric2MapPos(tmpPos.m_x,tmpPos.m_y);
				// Converts the arena's isometric cell to map coordinates, then to screen
				// coordinates using the view's scale and offset.
				float cx=(float)tmpPos.m_x*cityMap.m_viewFlag.m_xScale+(float)cityMap.m_viewFlag.m_x;
				float cy=(float)tmpPos.m_y*cityMap.m_viewFlag.m_yScale+(float)cityMap.m_viewFlag.m_y;
				float buildingScale=0.7f;
				m_w=(int)((float)cityMap.m_cellW*cityMap.m_viewFlag.m_xScale*buildingScale);
				m_h=(int)((float)cityMap.m_cellH*cityMap.m_viewFlag.m_yScale*buildingScale);
				// The highlight is 70% of one scaled cell, centred on the arena with a 2-pixel
				// nudge. For example, cellW 128 at scale 1.0 gives m_w 89 (128 × 0.7, truncated);
				// with cx 400 that gives m_l = (int)(400 − 44 + 2) = 358.
				m_l=(int)(cx-(float)(m_w/2)+2.0f);
				m_t=(int)(cy-(float)(m_h/2)+2.0f);
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateArrowTip(m_l+m_w/2,m_t+m_h,3,false,"",null);
				//添加控制区域
				m_rtCtrl=bb_display.g_Display.p_NewRectangle(m_rootGroup,m_l+m_w/2,m_t+m_h/2,m_w,m_h,((new c_Color()).m_Color_new(0.0f,0.0f,0.0f,0.0f)),1);
				m_rtCtrl.p_SetID(151);
				m_rtCtrl.p_EnableTouch();
				m_rtCtrl.p_AddCallback(this);
			}else if(stepNum==4){
				if(m_enterBtn==null){
					bb_std_lang.error("enterBtn is Null");
					return 0;
				}
				m_w=m_enterBtn.m_normalImage.m_width;
				m_h=m_enterBtn.m_normalImage.m_height;
				m_l=m_enterBtn.m_x-m_w/2;
				m_t=m_enterBtn.m_y-m_h/2;
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateArrowTip(m_l,m_t+m_h/2,0,false,"",null);
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);
			}else if(stepNum==5){
				if(m_mirorForm==null){
					bb_std_lang.error("mirorForm is Null");
				}
				m_w=(int)((float)m_mirorForm.m_armyinfoBg.m_width*m_mirorForm.m_armyinfoBg.m_xScale);
				m_h=(int)((float)m_mirorForm.m_armyinfoBg.m_height*m_mirorForm.m_armyinfoBg.m_yScale);
				m_l=m_mirorForm.m_armyinfoBg.m_x-m_w/2;
				m_t=m_mirorForm.m_armyinfoBg.m_y-m_h/2;
				// 56 is the step the focus continues to. Step 56 plays talk 1, which then leads to
				// step 6. The same focus-then-talk pairing is used with 8, 11 and 15.
				p_CreateViewFocus2(m_l,m_t,m_w,m_h,56);
			}else if(stepNum==56){
				p_PlayTalk(1,6,null,0,0);
			}else if(stepNum==6){
				m_w=m_mirorForm.m_choosearmyBtn.m_normalImage.m_width;
				m_h=m_mirorForm.m_choosearmyBtn.m_normalImage.m_height;
				m_l=m_mirorForm.m_choosearmyBtn.m_x-m_w/2;
				m_t=m_mirorForm.m_choosearmyBtn.m_y-m_h/2;
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateArrowTip(m_l,m_t+m_h/2,0,false,"",null);
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);
			}else if(stepNum==7){
				// Always targets the first army item in the list, not the one p_OnOpenArmyItem
				// stored.
				m_armyItem=m_armyGroupForm.m_armyItemList.p_First();
				m_w=m_armyItem.p_GetWidth3();
				// A fixed 250-pixel height is used for the item. Vertical dragging of the list is
				// turned off so the item stays under the focus.
				m_h=250;
				m_l=m_armyItem.p_GetScreenX();
				m_t=m_armyItem.p_GetScreenY();
				p_CreateViewFocus2(m_l,m_t,m_w,m_h,8);
				m_armyItem.m_form.m_listView.m_canDragY=false;
			}else if(stepNum==8){
				p_PlayTalk(2,9,null,0,0);
			}else if(stepNum==9){
				m_armyItem=m_armyGroupForm.m_armyItemList.p_First();
				c_sButton btn=m_armyItem.p_GetCtrlBtn(115);
				m_w=btn.m_normalImage.m_width;
				m_h=btn.m_normalImage.m_height;
				// The control button's position is relative to the item's control group, which is
				// relative to the item's screen position, so all three offsets are added before
				// centring.
				m_l=m_armyItem.p_GetScreenX()+btn.m_x+m_armyItem.m_ctrlGroup.m_x-m_w/2;
				m_t=m_armyItem.p_GetScreenY()+btn.m_y+m_armyItem.m_ctrlGroup.m_y-m_h/2;
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateArrowTip(m_l,m_t+m_h/2,0,false,"",null);
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);
			}else if(stepNum==10){
				p_RunStep(0,null);
				// The last player entry is the one highlighted for the talk that follows.
				c_sPlayerPVPForm playerForm=m_pvpForm.m_PVPPlayerGroupList.p_Last();
				m_w=playerForm.m_playerBg.m_normalImage.m_width;
				m_h=playerForm.m_playerBg.m_normalImage.m_height;
				m_l=playerForm.m_playerGroup.m_x+playerForm.m_playerBg.m_x-m_w/2;
				m_t=playerForm.m_playerGroup.m_y+playerForm.m_playerBg.m_y-m_h/2;
				p_CreateViewFocus2(m_l,m_t,m_w,m_h,11);
			}else if(stepNum==11){
				p_PlayTalk(3,12,null,0,0);
			}else if(stepNum==12){
				c_sPlayerPVPForm selectForm=m_pvpForm.m_PVPPlayerGroupList.p_First();
				// Picks the opponent with the lowest fight value, skipping entries whose pId is 0.
				// For example, values 500 and 300 select 300. If every entry has pId 0, the first
				// entry stays selected.
				int fight=9999999;
				c_Enumerator98 enumerator=m_pvpForm.m_PVPPlayerGroupList.p_ObjectEnumerator();
				while(enumerator.p_HasNext()){
					c_sPlayerPVPForm playerForm=enumerator.p_NextObject();
					if(playerForm.m_pId!=0){
						if(playerForm.m_fightVal<fight){
							fight=playerForm.m_fightVal;
							selectForm=playerForm;
						}
					}
				}
				m_w=selectForm.m_btnTiaoZhan.m_normalImage.m_width;
				m_h=selectForm.m_btnTiaoZhan.m_normalImage.m_height;
				m_l=selectForm.m_playerGroup.m_x+selectForm.m_btnTiaoZhan.m_x-m_w/2;
				m_t=selectForm.m_playerGroup.m_y+selectForm.m_btnTiaoZhan.m_y-m_h/2;
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateArrowTip(m_l,m_t+m_h/2,0,false,"",null);
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);
			}else if(stepNum==13){
			}else if(stepNum==14){
				c_sLv2BaseForm form_pvp=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
				if(form_pvp==null){
					bb_std_lang.error("not found pvp form");
				}
				p_RunStep(0,null);
				c_sButton btn_close=bb_std_lang.as(c_sLv2PVPForm.class,form_pvp).m__btClose;
				m_w=btn_close.m_normalImage.m_width;
				m_h=btn_close.m_normalImage.m_height;
				m_l=btn_close.m_x-m_w/2;
				m_t=btn_close.m_y-m_h/2;
				p_CreateViewFocus2(m_l,m_t,m_w,m_h,15);
			}else if(stepNum==15){
				p_PlayTalk(4,16,null,0,0);
			}else if(stepNum==16){
				// Reuses the close-button rectangle step 14 stored, adding the arrow and touch
				// range after talk 4 finishes.
				p_CreateArrowTip(m_l,m_t+m_h/2,0,false,"",null);
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);
			}
			m_stepNum=stepNum;
		}
		return 0;
	}
}
