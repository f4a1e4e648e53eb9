/*
 * Guides the player through a city building and form 6, with callbacks driving p_RunStep. Init
 * plays talk 1, which leads to step 2. Step 2 highlights the building's cell and lays a
 * transparent touch rectangle over it, and clicks on that rectangle are passed on to the city map.
 * A map menu pop supplies the enter button (step 3), the form showing starts the 4→45→5→56→6
 * chain, and the buy result picks step 7 or 8. Closing form 6 requests that the guide finish.
 */
package com.prinozo.mjwy;

class c_sGdZXGIntro extends c_sGuideBase{
	public final c_sGdZXGIntro m_sGdZXGIntro_new(){
		super.m_sGuideBase_new();
		this.m_name="ZXGIntro";
		return this;
	}	
	/**
	 * Set by the map menu pop (object 114) and the form 6 show, read by steps 3 to 8, and nulled
	 * again in p_OnDiscard.
	 */
	c_sButton m_enterBtn=null;
	c_sZXGForm m_ZXGForm=null;
	@Override
	public final int p_OnClick(c_sObject obj,int dx,int dy,int argb){
		// The base handler runs first; taps on rectangle 151 are then replayed on the city map at
		// the same dx/dy, so the covered building still gets the click.
		super.p_OnClick(obj, dx, dy, argb);
		if (obj.m_id==151){
			c_sGsCity scene=bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene);
			scene.m_gamemap.p_OnClick3(dx, dy);
		}
		return 0;
	}	
	@Override
	public final int p_OnDiscard(){
		this.m_enterBtn=null;
		this.m_ZXGForm=null;
		return 0;
	}	
	@Override
	public final int p_OnFormDiscard(c_sLv2BaseForm form){
		// Closing form 6 ends the guide whatever step it is at.
		if (form.m_nameId==6){
			this.p_RunStep(0, null);
			GameGlobals.g_gamecity.m_GuideMgr.p_RequestFinishGuideTask(this);
		}
		return 0;
	}	
	@Override
	public final int p_OnFormShow(c_sLv2BaseForm form){
		if (form.m_nameId==6){
			// The form is stored before step 4 reads its m_bg1 position.
			this.m_ZXGForm=bb_std_lang.as(c_sZXGForm.class,form);
			this.p_RunStep(0, null);
			if (this.m_stepNum==3)
				this.p_RunStep(4, null);
		}
		return 0;
	}	
	@Override
	public final boolean p_OnInit2(c_sObject p_talk){
		this.p_SetSkipByMaskEnable(false,0);
		this.p_RunStep(1, null);
		return true;
	}	
	@Override
	public final int p_OnMapMenuClick(c_sObject pbase){
		this.p_RunStep(0, null);
		return 0;
	}	
	@Override
	public final int p_OnMapMenuPop(c_sObject obj){
		if (obj.m_id==114){
			// The button is stored before step 3, which errors out without it.
			this.m_enterBtn=bb_std_lang.as(c_sButton.class,obj);
			this.p_RunStep(0, null);
			this.p_RunStep(3, null);
		}
		return 0;
	}	
	@Override
	public final int p_OnSendPkt(c_sPktObj pkt){
		// Sending the buy packet clears the highlight, and p_OnZXGResult draws the next one.
		if (pkt.m_Op.compareTo("ZXGBuyHero")==0)
			this.p_RunStep(0, null);
		return 0;
	}	
	@Override
	public final int p_OnZXGResult(int type){
		this.p_RunStep(0, null);
		// Type 0 highlights the result's get button (step 7); any other value highlights the close
		// button (step 8).
		if (type==0)
			this.p_RunStep(7, null);
		else
			this.p_RunStep(8, null);
		return 0;
	}	
	@Override
	public final int p_RunStep(int stepNum,c_sObject p_obj){
		if (stepNum==0){
			// step 0 only clears the guide visuals and keeps the current step
			this.p_ClearViewFocus();
			this.p_ClearCtrlRange();
			this.p_ClearArrowTip();
			this.p_ClearTalk();
			return 0;
		}
		else if (stepNum==1)
			this.p_PlayTalk(1, 2, null, 0, 0);
		else if (stepNum==2){
			c_sGsCity scene=bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene);
			c_sCityMap gamemap=scene.m_gamemap;
			// The view is scaled to zoomScale first, so the viewFlag scale read below matches what
			// is drawn.
			gamemap.m_viewFlag.p_TransScale2(gamemap.m_zoomScale, gamemap.m_zoomScale, 0);
			c_sPoint mappos=gamemap.p_Isometric2MapPos(gamemap.m_zhaoxiangePos.m_x, gamemap.m_zhaoxiangePos.m_y);
			float fx=gamemap.m_viewFlag.m_x+((float)mappos.m_x)*gamemap.m_viewFlag.m_xScale;
			float fy=gamemap.m_viewFlag.m_y+((float)mappos.m_y)*gamemap.m_viewFlag.m_yScale;
			// The box is 70% of the scaled cell, shifted by 2px; for example fx=300, cellHalfW=64,
			// scale 1 gives fx2=257.2.
			float fx2=fx-((float)gamemap.m_cellHalfW)*gamemap.m_viewFlag.m_xScale*0.7f+2.0f;
			float fy2=fy-((float)gamemap.m_cellHalfH)*gamemap.m_viewFlag.m_yScale*0.7f+2.0f;
			float fw2=((float)gamemap.m_cellW)*gamemap.m_viewFlag.m_xScale*0.7f;
			float fh2=((float)gamemap.m_cellH)*gamemap.m_viewFlag.m_yScale*0.7f;
			this.p_CreateViewFocus((int)fx2, (int)fy2, (int)fw2, (int)fh2, true);
			// The arrow points at the bottom centre of the box.
			this.p_CreateArrowTip((int)(fx2+fw2/2.0f), (int)(fy2+fh2), 3, false, "", null);
			// This rectangle is placed by its centre, unlike the focus box, and its zero alpha
			// makes it invisible while it still takes touches as id 151.
			this.m_rtCtrl=bb_display.g_Display.p_NewRectangle(this.m_rootGroup, (int)(fx2+fw2/2.0f), (int)(fy2+fh2/2.0f), (int)fw2, (int)fh2, (new c_Color()).m_Color_new(0.0f, 0.0f, 0.0f, 0.0f), 1);
			this.m_rtCtrl.p_SetID(151);
			this.m_rtCtrl.p_EnableTouch();
			this.m_rtCtrl.p_AddCallback(this);
		}
		else if (stepNum==3){
			// Without the button from the map menu pop, this logs an error and returns before
			// m_stepNum changes.
			if (this.m_enterBtn==null){
				bb_std_lang.error("enterBtn is Null");
				return 0;
			}
			c_sButton btn=this.m_enterBtn;
			int l=btn.m_x-btn.m_normalImage.m_width/2;
			int t=btn.m_y-btn.m_normalImage.m_height/2;
			int width=btn.m_normalImage.m_width;
			int height=btn.m_normalImage.m_height;
			this.p_CreateViewFocus(l, t, width, height, true);
			this.p_CreateArrowTip(l, t+height/2, 0, false, "", null);
			this.p_CreateCtrlRange(l, t, width, height);
		}
		else if (stepNum==4){
			this.p_RunStep(0, null);
			// The region is a fixed offset from m_bg1, and 45 names the talk step that follows.
			this.p_CreateViewFocus2(this.m_ZXGForm.m_bg1.m_x-450, this.m_ZXGForm.m_bg1.m_y-568, 284, 460, 45);
		}
		else if (stepNum==45){
			this.p_PlayTalk(2, 5, null, 0, 0);
		}
		else if (stepNum==5){
			this.p_RunStep(0, null);
			this.p_CreateViewFocus2(this.m_ZXGForm.m_bg1.m_x-145, this.m_ZXGForm.m_bg1.m_y-568, 600, 460, 56);
		}
		else if (stepNum==56){
			this.p_PlayTalk(3, 6, null, 0, 0);
		}
		else if (stepNum==6){
			this.p_RunStep(0, null);
			// Highlights the buy button of case 1 as a centred rectangle.
			c_sZXGCase zxgc=this.m_ZXGForm.p_GetZXGCase(1);
			int width=zxgc.m_btBuy.m_normalImage.m_width;
			int height=zxgc.m_btBuy.m_normalImage.m_height;
			int l=zxgc.m_btBuy.m_x-width/2;
			int t=zxgc.m_btBuy.m_y-height/2;
			this.p_CreateViewFocus(l, t, width, height, true);
			this.p_CreateArrowTip(l, t+height/2, 0, false, "", null);
			this.p_CreateCtrlRange(l, t, width, height);
		}
		else if (stepNum==7){
			int width=this.m_ZXGForm.m_resultBtnGetIt.m_normalImage.m_width;
			int height=this.m_ZXGForm.m_resultBtnGetIt.m_normalImage.m_height;
			int l=this.m_ZXGForm.m_resultBtnGetIt.m_x-width/2;
			int t=this.m_ZXGForm.m_resultBtnGetIt.m_y-height/2;
			this.p_CreateViewFocus(l, t, width, height, true);
			this.p_CreateArrowTip(l, t+height/2, 0, false, "", null);
			this.p_CreateCtrlRange(l, t, width, height);
		}
		else if (stepNum==8){
			c_sButton btn=this.m_ZXGForm.m__btClose;
			int width=btn.m_normalImage.m_width;
			int height=btn.m_normalImage.m_height;
			int l=btn.m_x;
			int t=btn.m_y;
			this.p_CreateViewFocus(l-width/2, t-height/2, width, height, true);
			this.p_CreateCtrlRange(l-width/2, t-height/2, width, height);
			this.p_CreateArrowTip(l-width/2, t, 0, false, "", null);
		}
		this.m_stepNum=stepNum;
		return 0;
	}	
}
