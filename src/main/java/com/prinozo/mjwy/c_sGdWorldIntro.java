/*
 * Drives a step-numbered guide that highlights the task button, the task form's goto button, the
 * world map, a map object, the city button and a final talk. p_RunStep is the single dispatcher.
 * Step 0 only clears the visuals, while every other step computes a rectangle into
 * m_l/m_t/m_w/m_h, highlights it and then stores stepNum in m_stepNum. The event callbacks clear
 * the visuals and advance only when m_stepNum holds the step they expect, so the stored step is
 * what keeps the sequence in order.
 */
package com.prinozo.mjwy;

class c_sGdWorldIntro extends c_sGuideBase{
	/**
	 * Runs the base constructor before naming the guide and returns this so creation can be
	 * chained.
	 */
	public final c_sGdWorldIntro m_sGdWorldIntro_new(){
		super.m_sGuideBase_new();
		this.m_name="WorldIntro";
		return this;
	}	
	/**
	 * Highlight rectangle shared between steps: steps 11, 16 and 21 add an arrow and control range
	 * on the rectangle that steps 9, 14 and 19 measured, so nothing may overwrite these fields
	 * during the talk step in between. Step 2 stores the button centre here rather than its
	 * top-left corner.
	 */
	int m_l=0,m_t=0,m_w=0,m_h=0;
	/**
	 * Captured only when scene 7 is entered at step 4; steps 5 and 17 dereference it, so they
	 * depend on that entry having happened first.
	 */
	c_sWorldMap m_gamemap=null;
	@Override
	public final int p_OnBottomBarClick(c_sObject obj,int dx,int dy,int argb){
		// These clicks only clear the highlight; the step advances later, when a form shows or a
		// scene is entered.
		if (obj.m_name.compareTo("btWorld")==0 || obj.m_name.compareTo("btTask")==0){
			p_RunStep(0, null);
		}
		return 0;
	}	
	@Override
	public final int p_OnClickGuideTaskJump(){
		this.p_RunStep(0, null);
		// m_stepNum survives step 0, so a jump while the goto button is highlighted (step 2) skips
		// straight to the world button at step 4.
		if (this.m_stepNum==2){
			this.p_RunStep(4, null);
		}
		return 0;
	}	
	@Override
	public final int p_OnDiscard(){
		return 0;
	}	
	@Override
	public final int p_OnFormDiscard(c_sLv2BaseForm form){
		// Closing form 20 while step 16 is waiting moves on to the fixed map cell at step 17;
		// closing it at any other step is ignored.
		if (form.m_nameId==20 && this.m_stepNum==16){
			this.p_RunStep(0, null);
			this.p_RunStep(17, null);
		}
		return 0;
	}	
	@Override
	public final int p_OnFormShow(c_sLv2BaseForm form){
		// Form 18 opening at step 1 leads to step 2, and form 20 opening at step 11 leads to step
		// 12, which forwards to 13.
		if (form.m_nameId==18){
			this.p_RunStep(0, null);
			if (this.m_stepNum==1)
				this.p_RunStep(2, null);
		}
		else if (form.m_nameId==20){
			this.p_RunStep(0, null);
			if (this.m_stepNum==11)
				this.p_RunStep(12, null);
		}
		return 0;
	}	
	@Override
	public final int p_OnGameSceneEnter2(int sceneId){
		// Entering scene 7 from step 4 re-initialises the guide on the new scene's overlay layer
		// and captures its map before step 5 measures a cell; entering scene 6 from step 21 does
		// the same before talk 22.
		if (sceneId==7 && this.m_stepNum==4){
			this.p_Clear3(true);
			p_Init11(GameGlobals.g_game.m_gameScene, GameGlobals.g_game.m_gameScene.m__overlayLayer, null);
			c_sGsWorld scene=bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene);
			this.m_gamemap=scene.m_gamemap;
			this.p_RunStep(5, null);
		}
		else if (sceneId==6 && this.m_stepNum==21){
			this.p_Clear3(true);
			p_Init11(GameGlobals.g_game.m_gameScene, GameGlobals.g_game.m_gameScene.m__overlayLayer, null);
			this.p_RunStep(22, null);
		}
		return 0;
	}	
	@Override
	public final boolean p_OnInit2(c_sObject p_talk){
		this.p_SetSkipByMaskEnable(false,0);
		// Only a guide still at step 0 picks its start: step 2 if form 18 is already open,
		// otherwise step 1.
		if (this.m_stepNum==0){
			c_sLv2BaseForm form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18, true);
			if (form!=null)
				this.p_RunStep(2, null);
			else
				this.p_RunStep(1, null);
		}
		return true;
	}	
	@Override
	public final int p_RunStep(int stepNum,c_sObject p_obj){
		c_sSysMainBtn mb=null;
		c_sButton btn=null;
		if (stepNum==0){
			// step 0 only clears the guide visuals and keeps the current step
			this.p_ClearViewFocus();
			this.p_ClearCtrlRange();
			this.p_ClearArrowTip();
			this.p_ClearTalk();
			return 0;
		}
		else if (stepNum==1){
			c_sLv2BaseForm form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18, true);
			if (form!=null){
				// The inner call stores its own step (2 or later), and the early return stops this
				// call from overwriting it with 1.
				this.p_RunStep(2, null);
				return 0;
			}
			c_sGsMap scene=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
			mb=scene.m_mapBottomBar.p_FindSysMainBtn("btTask");
			btn=mb.m_btn;
			// Rectangle centred on the bar button; for example, a button at (400, 700) with an
			// 80x60 image gives l=360, t=670, and the arrow points at (400, 670).
			this.m_l=mb.m_x-btn.m_normalImage.m_width/2;
			this.m_t=mb.m_y-btn.m_normalImage.m_height/2;
			this.m_w=btn.m_normalImage.m_width;
			this.m_h=btn.m_normalImage.m_height;
			this.p_CreateViewFocus(this.m_l, this.m_t, this.m_w, this.m_h, true);
			this.p_CreateArrowTip(this.m_l+this.m_w/2, this.m_t, 1, false, "", null);
			this.p_CreateCtrlRange(this.m_l, this.m_t, this.m_w, this.m_h);
			scene=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
			scene.m_mapBottomBar.p_SetTouchEnable(true);
		}
		else if (stepNum==2){
			// Once the task check passes, step 3 readies the check and clears the guide instead of
			// highlighting.
			if (this.m_npcTask.p_Check()){
				this.p_RunStep(3, null);
				return 0;
			}
			c_sLv2BaseForm form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18, true);
			if(form == null){
				bb_std_lang.error("not found task form");
			}
			c_sLv2TaskForm taskForm=bb_std_lang.as(c_sLv2TaskForm.class, form);
			btn=taskForm.m_maintask_interface.m_btnGoto;
			this.m_l=btn.m_x;
			this.m_t=btn.m_y;
			this.m_w=btn.m_normalImage.m_width;
			this.m_h=btn.m_normalImage.m_height;
			this.p_CreateViewFocus(this.m_l-this.m_w/2, this.m_t-this.m_h/2, this.m_w, this.m_h, true);
			this.p_CreateCtrlRange(this.m_l-this.m_w/2, this.m_t-this.m_h/2, this.m_w, this.m_h);
			// The arrow sits at the left edge, level with the centre, because m_l/m_t hold the
			// centre here.
			this.p_CreateArrowTip(this.m_l-this.m_w/2, this.m_t, 0, false, "", null);
		}
		else if (stepNum==3){
			this.m_npcTask.p_ReadyCheck();
			this.p_Clear3(false);
		}
		else if (stepNum==4){
			c_sGsMap scene=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
			mb=scene.m_mapBottomBar.p_FindSysMainBtn("btWorld");
			btn=mb.m_btn;
			// This size includes the button's scale; a 100-wide image at xScale 1.2 gives m_w=120
			// and m_l=mb.m_x-60.
			this.m_w=((int)(btn.m_normalImage.m_width*btn.m_xScale));
			this.m_h=((int)(btn.m_normalImage.m_height*btn.m_yScale));
			this.m_l=mb.m_x-this.m_w/2;
			this.m_t=mb.m_y-this.m_h/2;
			this.p_CreateViewFocus(this.m_l, this.m_t, this.m_w, this.m_h, true);
			this.p_CreateArrowTip(this.m_l, this.m_t+this.m_h/2, 0, false, "", null);
			this.p_CreateCtrlRange(this.m_l, this.m_t, this.m_w, this.m_h);
			scene=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
			scene.m_mapBottomBar.p_SetTouchEnable(true);
		}
		else if (stepNum==5){
			// Highlights the map cell at the city's stored X/Y property, converted to map position
			// and then to screen through the view's offset and scale.
			int cityX=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X");
			int cityY=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y");
			c_sPoint mappos=this.m_gamemap.p_Isometric2MapPos(cityX, cityY);
			float fx=this.m_gamemap.m_viewFlag.m_x+((float)mappos.m_x)*this.m_gamemap.m_viewFlag.m_xScale;
			float fy=this.m_gamemap.m_viewFlag.m_y+((float)mappos.m_y)*this.m_gamemap.m_viewFlag.m_yScale;
			// The box is 70% of the scaled cell, shifted by 2px; for example fx=500, cellHalfW=64,
			// scale 1 gives m_l=457 and, with cellW=128, m_w=89.
			this.m_l=((int)(fx-((float)this.m_gamemap.m_cellHalfW)*this.m_gamemap.m_viewFlag.m_xScale*0.7f+2.0f));
			this.m_t=((int)(fy-((float)this.m_gamemap.m_cellHalfH)*this.m_gamemap.m_viewFlag.m_yScale*0.7f+2.0f));
			this.m_w=((int)(((float)this.m_gamemap.m_cellW)*this.m_gamemap.m_viewFlag.m_xScale*0.7f));
			this.m_h=((int)(((float)this.m_gamemap.m_cellH)*this.m_gamemap.m_viewFlag.m_yScale*0.7f));
			// The last argument, 6, matches the talk step that follows, as do the values 8, 10,
			// 15, 18 and 20 in the later highlight steps.
			this.p_CreateViewFocus2(this.m_l, this.m_t, this.m_w, this.m_h, 6);
		}
		else if (stepNum==6)
			this.p_PlayTalk(1, 7, null, 0, 0);
		else if (stepNum==7){
			c_sGsWorld scene=bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene);
			c_sTerrainInfoView tiv=scene.m_terrainInfoView;
			// The panel's size is its background multiplied by m_panelScale, truncated to int.
			this.p_CreateViewFocus2(tiv.m_group.m_x, tiv.m_group.m_y, ((int)(((float)tiv.m_bg.m_width)*tiv.m_panelScale)), ((int)(((float)tiv.m_bg.m_height)*tiv.m_panelScale)), 8);
		}
		else if (stepNum==8)
			this.p_PlayTalk(2, 9, null, 0, 0);
		else if (stepNum==9){
			c_sGsWorld scene=bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene);
			c_sButton mapbtn=scene.m_btMap;
			if(mapbtn == null){
				bb_std_lang.error("not found btMap");
			}
			// The map button is made touchable here, although the control range and arrow only
			// appear at step 11, on the rectangle stored now.
			mapbtn.p_EnableTouch();
			this.m_l=mapbtn.m_x-mapbtn.m_normalImage.m_width/2;
			this.m_t=mapbtn.m_y-mapbtn.m_normalImage.m_height/2;
			this.m_w=mapbtn.m_normalImage.m_width;
			this.m_h=mapbtn.m_normalImage.m_height;
			this.p_CreateViewFocus2(this.m_l, this.m_t, this.m_w, this.m_h, 10);
		}
		else if (stepNum==10)
			this.p_PlayTalk(3, 11, null, 0, 0);
		else if (stepNum==11){
			this.p_CreateCtrlRange(this.m_l, this.m_t, this.m_w, this.m_h);
			this.p_CreateArrowTip(this.m_l, this.m_t+this.m_h/2, 0, false, "", null);
		}
		else if (stepNum==12){
			// The inner call sets m_stepNum to 13, and returning here keeps it from being reset to
			// 12.
			this.p_RunStep(13, null);
			return 0;
		}
		else if (stepNum==13)
			this.p_PlayTalk(4, 14, null, 0, 0);
		else if (stepNum==14){
			c_sLv2WorldMapForm mapForm=bb_std_lang.as(c_sLv2WorldMapForm.class,GameGlobals.g_game.m_gameScene.p_GetFormByNameId(20, true));
			// The object is looked up at the fixed point (300, 275) of form 20, and its x/y are
			// treated as its centre.
			c_sObject obj=mapForm.p_FindObjByXY(300, 275);
			this.m_w=obj.m_width;
			this.m_h=obj.m_height;
			this.m_l=obj.m_x-this.m_w/2;
			this.m_t=obj.m_y-this.m_h/2;
			this.p_CreateViewFocus2(this.m_l, this.m_t, this.m_w, this.m_h, 15);
		}
		else if (stepNum==15)
			this.p_PlayTalk(5, 16, null, 0, 0);
		else if (stepNum==16){
			this.p_CreateArrowTip(this.m_l, this.m_t+this.m_h/2, 0, false, "", null);
			this.p_CreateCtrlRange(this.m_l, this.m_t, this.m_w, this.m_h);
		}
		else if(stepNum==17){
			// Same 70%-cell math as step 5, but at the fixed isometric position (297, 274) instead
			// of the city.
			c_sPoint mappos=this.m_gamemap.p_Isometric2MapPos(297, 274);
			float fx=this.m_gamemap.m_viewFlag.m_x+((float)mappos.m_x)*this.m_gamemap.m_viewFlag.m_xScale;
			float fy=this.m_gamemap.m_viewFlag.m_y+((float)mappos.m_y)*this.m_gamemap.m_viewFlag.m_yScale;
			this.m_l=((int)(fx-((float)this.m_gamemap.m_cellHalfW)*this.m_gamemap.m_viewFlag.m_xScale*0.7f+2.0f));
			this.m_t=((int)(fy-((float)this.m_gamemap.m_cellHalfH)*this.m_gamemap.m_viewFlag.m_yScale*0.7f+2.0f));
			this.m_w=((int)(((float)this.m_gamemap.m_cellW)*this.m_gamemap.m_viewFlag.m_xScale*0.7f));
			this.m_h=((int)(((float)this.m_gamemap.m_cellH)*this.m_gamemap.m_viewFlag.m_yScale*0.7f));
			this.p_CreateViewFocus2(this.m_l, this.m_t, this.m_w, this.m_h, 18);
		}
		else if (stepNum==18)
			this.p_PlayTalk(6, 19, null, 0, 0);
		else if (stepNum==19){
			c_sGsMap scene=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
			mb=scene.m_mapBottomBar.p_FindSysMainBtn("btCity");
			btn=mb.m_btn;
			this.m_l=mb.m_x-btn.m_normalImage.m_width/2;
			this.m_t=mb.m_y-btn.m_normalImage.m_height/2;
			this.m_w=btn.m_normalImage.m_width;
			this.m_h=btn.m_normalImage.m_height;
			this.p_CreateViewFocus2(this.m_l, this.m_t, this.m_w, this.m_h, 20);
		}
		else if (stepNum==20)
			this.p_PlayTalk(7, 21, null, 0, 0);
		else if (stepNum==21){
			this.p_CreateArrowTip(this.m_l, this.m_t+this.m_h/2, 0, false, "", null);
			this.p_CreateCtrlRange(this.m_l, this.m_t, this.m_w, this.m_h);
			c_sGsMap scene=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
			scene.m_mapBottomBar.p_SetTouchEnable(true);
		}
		else if (stepNum==22)
			this.p_PlayTalk(8, 23, null, 0, 0);
		else if (stepNum==23){
			// Unlike step 3, the finish flag is set before ReadyCheck, so this exit ends the task.
			this.m_npcTask.m_finishFlag=true;
			this.m_npcTask.p_ReadyCheck();
			this.p_Clear3(false);
		}
		// Every call except step 0 and the early-return paths reaches this log and the stored
		// step, including unmatched step numbers.
		GameGlobals.g_WriteLog(" RunStep:..."+String.valueOf(stepNum));
		this.m_stepNum=stepNum;
		return 0;
	}	
}
