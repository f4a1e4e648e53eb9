/*
 * A scripted tutorial that leads the player from the task button, through the card bag, into the
 * hero strengthen form and out again. Each step works out a rectangle from a widget's position and
 * image size, highlights it with a view focus, usually limits touches to it with a control range,
 * and may add an arrow or a talk. Form, card, and packet callbacks move the tutorial on only when
 * m_stepNum matches the expected step, and they first run step 0 to clear the old overlays. Step 3
 * and later need the card bag and strengthen forms, which are stored when they are shown.
 */
package com.prinozo.mjwy;

class c_sGdHeroStrengthen extends c_sGuideBase{
	c_sCardsBagForm m_cardBagForm;
	c_sHeroStrengthenForm m_strengthenForm;
	/**
	 * Left, top, width and height of the region highlighted by the current step, recomputed by
	 * each step that builds one.
	 */
	int m_l;
	int m_t;
	int m_w;
	int m_h;
	c_sGdHeroStrengthen() {
		super();
		m_cardBagForm=null;
		m_strengthenForm=null;
		m_l=0;
		m_t=0;
		m_w=0;
		m_h=0;
	}
	public final c_sGdHeroStrengthen m_sGdHeroStrengthen_new() {
		super.m_sGuideBase_new();
		m_name="HeroStrengthen";
		return this;
	}
	/**
	 * Turns off skipping by the mask and starts the tutorial at step 1.
	 */
	@Override
	public final boolean p_OnInit2(c_sObject p_gs) {
		p_SetSkipByMaskEnable(false,0);
		p_RunStep(1,null);
		return true;
	}
	/**
	 * Steps other than 0 record themselves in m_stepNum at the end, and the callbacks below
	 * compare against that value.
	 */
	@Override
	public final int p_RunStep(int p_stepNum,c_sObject p_o) {
		if(p_stepNum==0){
			p_ClearViewFocus();
			p_ClearCtrlRange();
			p_ClearArrowTip();
			p_ClearTalk();
		}else if(p_stepNum==1){
			if(GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true)!=null){
				// If the task form is already open, jump to step 2; returning here keeps m_stepNum
				// at 2 instead of overwriting it with 1.
				p_RunStep(2,null);return 0;
			}
			c_sGsMap p_scene=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
			c_sSysMainBtn p_taskBtn=p_scene.m_mapBottomBar.p_FindSysMainBtn("btTask");
			c_sButton p_btn=p_taskBtn.m_btn;
			// Widget x and y are centres, so half the image size is subtracted; a button at x=100
			// with a 60-wide image gives left 70.
			m_l=p_taskBtn.m_x-p_btn.m_normalImage.m_width/2;
			m_t=p_taskBtn.m_y-p_btn.m_normalImage.m_height/2;
			m_w=p_btn.m_normalImage.m_width;
			m_h=p_btn.m_normalImage.m_height;
			p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
			p_CreateArrowTip(m_l+m_w/2,m_t,1,false,"",null);
			p_CreateCtrlRange(m_l,m_t,m_w,m_h);
			p_scene=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
			p_scene.m_mapBottomBar.p_SetTouchEnable(true);
		}else if(p_stepNum==2){//打开伙伴窗口
			c_sLv2BaseForm p_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
			if(p_form==null){
				// Execution continues to the cast below even when this error is reported.
				bb_std_lang.error("not found task form");
			}
			c_sLv2TaskForm p_task_form=bb_std_lang.as(c_sLv2TaskForm.class,p_form);
			c_sButton p_gotoBtn=p_task_form.m_maintask_interface.m_btnGoto;
			m_l=p_gotoBtn.m_x;
			m_t=p_gotoBtn.m_y;
			m_w=p_gotoBtn.m_normalImage.m_width;
			m_h=p_gotoBtn.m_normalImage.m_height;
			p_CreateViewFocus(m_l-m_w/2,m_t-m_h/2,m_w,m_h,true);
			p_CreateCtrlRange(m_l-m_w/2,m_t-m_h/2,m_w,m_h);
			p_CreateArrowTip(m_l-m_w/2,m_t,0,false,"",null);
		}else if(p_stepNum==3){
			// Relies on m_cardBagForm having been stored by p_OnFormShow.
			c_sCardBase p_firstCard=m_cardBagForm.m_cardList.p_First();
			if(p_firstCard==null){
				bb_std_lang.error(" not found hero card.....");return 0;
			}
			c_sImage p_img=bb_std_lang.as(c_sHeroCard.class,p_firstCard).m_picBgImg;
			float p_s=bb_std_lang.as(c_sHeroCard.class,p_firstCard).m_startScale;
			int p_ox=m_cardBagForm.m_cardsView.m_offsetX;
			int p_oy=m_cardBagForm.m_cardsView.m_offsetY;
			// The card's start position plus the cards view's scroll offset gives its on-screen
			// position, and the size is scaled by startScale; a 200-wide image at scale 0.5 gives
			// a 100-wide box.
			int p_x=p_firstCard.m_startX+p_ox;
			int p_y=p_firstCard.m_startY+p_oy;
			m_w=(int)((float)(p_img.m_width)*p_s);
			m_h=(int)((float)(p_img.m_height)*p_s);
			m_l=p_img.m_x+p_x-m_w/2;
			m_t=p_img.m_y+p_y-m_h/2;
			p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
			p_CreateCtrlRange(m_l,m_t,m_w,m_h);
			// Horizontal dragging is turned off so the first card stays under the highlight.
			m_cardBagForm.m_cardsView.m_canDragX=false;
		}else if(p_stepNum==4){
			c_sButton p_btn=m_cardBagForm.m_btStrengthen;
			m_w=p_btn.m_normalImage.m_width;
			m_h=p_btn.m_normalImage.m_height;
			m_l=p_btn.m_x-m_w/2;
			m_t=p_btn.m_y-m_h/2;
			p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
			p_CreateCtrlRange(m_l,m_t,m_w,m_h);
			p_CreateArrowTip(m_l,m_t+m_h/2,0,false,"",null);
		}else if(p_stepNum==5){
			c_sHeroStrengthenForm p_form=m_strengthenForm;
			// The rectangle is taken at fixed offsets from the strengthen form's top-left corner,
			// with no control range, so it is only highlighted.
			m_l=p_form.m_left+367;
			m_t=p_form.m_top+172;
			m_w=265;
			m_h=190;
			p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
			// Passes 6, the step that follows, to mask skipping; steps 8 and 11 follow the same
			// pattern with 9 and 12.
			p_SetSkipByMaskEnable(true,6);
		}else if(p_stepNum==6){
			p_PlayTalk(1,7,null,0,0);
		}else if(p_stepNum==7){
			// Skipping is turned off again because this step waits for a real press of the button.
			p_SetSkipByMaskEnable(false,0);
			c_sHeroStrengthenForm p_form=m_strengthenForm;
			c_sButton p_btn=p_form.m_btUseBP;
			m_w=p_btn.m_normalImage.m_width;
			m_h=p_btn.m_normalImage.m_height;
			m_l=p_btn.m_x-m_w/2;
			m_t=p_btn.m_y-m_h/2;
			p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
			p_CreateCtrlRange(m_l,m_t,m_w,m_h);
			p_CreateArrowTip(m_l,m_t+m_h/2,0,false,"",null);
		}else if(p_stepNum==8){
			c_sHeroStrengthenForm p_form=m_strengthenForm;
			m_l=p_form.m_left+635;
			m_t=p_form.m_top+172;
			m_w=104;
			m_h=190;
			p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
			p_SetSkipByMaskEnable(true,9);
		}else if(p_stepNum==9){
			p_PlayTalk(2,10,null,0,0);
		}else if(p_stepNum==10){
			p_SetSkipByMaskEnable(false,0);
			c_sButton p_btn=m_strengthenForm.m_btnSavePro;
			m_w=p_btn.m_normalImage.m_width;
			m_h=p_btn.m_normalImage.m_height;
			m_l=p_btn.m_x-m_w/2;
			m_t=p_btn.m_y-m_h/2;
			p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
			p_CreateCtrlRange(m_l,m_t,m_w,m_h);
			p_CreateArrowTip(m_l,m_t+m_h/2,0,false,"",null);
		}else if(p_stepNum==11){
			c_sHeroStrengthenForm p_form=m_strengthenForm;
			m_l=p_form.m_left+367;
			m_t=p_form.m_top+172;
			m_w=265;
			m_h=190;
			p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
			p_SetSkipByMaskEnable(true,12);
		}else if(p_stepNum==12){
			p_SetSkipByMaskEnable(false,0);
			p_PlayTalk(3,13,null,0,0);
		}else if(p_stepNum==13){
			c_sHeroStrengthenForm p_form=m_strengthenForm;
			c_sButton p_btn=p_form.m__btClose;
			// The close button's box is doubled; a 30 by 30 image gives a 60 by 60 box centred on
			// the button.
			m_w=p_btn.m_normalImage.m_width*2;
			m_h=p_btn.m_normalImage.m_height*2;
			m_l=p_btn.m_x-m_w/2;
			m_t=p_btn.m_y-m_h/2;
			p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
			p_CreateCtrlRange(m_l,m_t,m_w,m_h);
			p_CreateArrowTip(m_l,m_t+m_h/2,0,false,"",null);
		}else if(p_stepNum==99){
			// Final step: pushes the card bag out and clears the guide.
			m_cardBagForm.p_Close_PushOut();
			p_Clear3(true);
		}
		// step 0 only clears the guide overlays and keeps the current step
		if(p_stepNum!=0){
			m_stepNum=p_stepNum;
		}
		return 0;
	}
	@Override
	public final int p_OnCardFormEnterFinish(c_sCardBaseForm p_form) {
		// The card form with id 1 has finished entering while the tutorial waits at step 2.
		if(p_form.m_nameId==1){
			if(m_stepNum==2){
				p_RunStep(3,null);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnSetFocusCardFinish(c_sCardBaseForm p_form) {
		if(m_stepNum==3){
			p_RunStep(0,null);
			p_RunStep(4,null);
		}
		return 0;
	}
	@Override
	public final int p_OnFormShow(c_sLv2BaseForm p_form) {
		if(m_stepNum==1){
			if(p_form.m_nameId==18){
				p_RunStep(0,null);
				p_RunStep(2,null);
			}
		}
		// Showing the card bag only stores it and clears the overlays; step 3 waits for
		// p_OnCardFormEnterFinish.
		if(p_form.m_nameId==1){
			m_cardBagForm=bb_std_lang.as(c_sCardsBagForm.class,p_form);
			p_RunStep(0,null);
		}else if(p_form.m_nameId==103){
			m_strengthenForm=bb_std_lang.as(c_sHeroStrengthenForm.class,p_form);
			if(m_stepNum==4){
				p_RunStep(0,null);
				p_RunStep(5,null);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnFormDiscard(c_sLv2BaseForm p_form) {
		// Closing the strengthen form at step 13 ends the tutorial.
		if(p_form.m_nameId==103 && m_stepNum==13){
			p_RunStep(0,null);
			p_RunStep(99,null);
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard() {
		// Drops the stored form references when the guide is discarded.
		m_cardBagForm=null;
		m_strengthenForm=null;
		return 0;
	}
	@Override
	public final int p_OnClickGuideTaskJump() {
		p_RunStep(0,null);
		return 0;
	}
	@Override
	public final int p_OnSendPkt(c_sPktObj p_c) {
		// Overlays are removed once a training request is sent; p_OnRecvPkt builds the next step
		// when the reply arrives.
		if(p_c.m_Op.compareTo("HeroTrainingByBP")==0 || p_c.m_Op.compareTo("SaveHeroTraining")==0){
			p_RunStep(0,null);
		}
		return 0;
	}
	@Override
	public final int p_OnRecvPkt(c_sPktObj p_c) {
		// A reply arriving at any other step is ignored.
		if(p_c.m_Op.compareTo("HeroTrainingByBP")==0 && m_stepNum==7){
			p_RunStep(0,null);
			p_RunStep(8,null);
		}else if(p_c.m_Op.compareTo("SaveHeroTraining")==0 && m_stepNum==10){
			p_RunStep(0,null);
			p_RunStep(11,null);
		}
		return 0;
	}
	/**
	 * Returns a fixed sort value and a fixed filter value for these callbacks while this guide
	 * runs.
	 */
	@Override
	public final String p_OnGetHeroSort() {
		return "Rare";
	}
	@Override
	public final String p_OnGetHeroFliter() {
		return "0";
	}
}
