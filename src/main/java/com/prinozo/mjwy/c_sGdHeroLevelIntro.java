/*
 * Runs a tutorial on levelling a hero with experience items, as a state machine keyed by
 * m_stepNum. It opens the task form, then the card bag, focuses the first card, opens the
 * experience item box and uses items until the hero reaches level 3. Form, message box and
 * item-use callbacks check the current step and call p_RunStep, which clears the old visuals and
 * highlights the next target. The bag form and the item box are cached when they are shown, and
 * later steps read positions from them. Steps 56, 78 and 910 play talks between steps 5/6, 7/8 and
 * 9/10, and closing the box at step 10 ends the guide.
 */
package com.prinozo.mjwy;

class c_sGdHeroLevelIntro extends c_sGuideBase{
	public final c_sGdHeroLevelIntro m_sGdHeroLevelIntro_new(){
		super.m_sGuideBase_new();
		this.m_name="HeroLevelIntro";
		return this;
	}
	c_sCardsBagForm m_cardBagForm=null;
	public final int p_OnDiscard(){
		m_cardBagForm=null;
		return 0;
	}
	public final boolean p_OnInit2(c_sObject p_rel){
		this.p_SetSkipByMaskEnable(false,0);
		this.p_RunStep(1,null);
		return true;
	}
	public final int p_OnFormShow(c_sLv2BaseForm p_form){
		// The task form (name id 18) opening during step 1 moves the highlight to its go-to
		// button.
		if(this.m_stepNum==1 && p_form.m_nameId==18){
			this.p_RunStep(0,null);
			this.p_RunStep(2,null);
		}
		if(p_form.m_nameId==1){
			m_cardBagForm=bb_std_lang.as(c_sCardsBagForm.class,p_form);
			this.p_RunStep(0,null);
		}
		return 0;
	}
	/**
	 * Clears the go-to button highlight once the task jump is clicked.
	 */
	public final int p_OnClickGuideTaskJump(){
		this.p_RunStep(0,null);
		return 0;
	}
	public final int p_OnCardFormEnterFinish(c_sCardBaseForm p_form){
		if(p_form.m_nameId==1 && this.m_stepNum==2){
			this.p_RunStep(3,null);
		}
		return 0;
	}
	public final String p_OnGetHeroFliter(){
		return "0";
	}
	public final String p_OnGetHeroSort(){
		return "Rare";
	}
	public final int p_OnSetFocusCardFinish(c_sCardBaseForm p_form){
		if(this.m_stepNum==3){
			this.p_RunStep(0,null);
			this.p_RunStep(4,null);
		}
		return 0;
	}
	/**
	 * Cached when a message box is shown during step 4; steps 5 to 10 read its background, buttons
	 * and close button.
	 */
	c_sExpItemBox m_expItemBox=null;
	public final int p_OnMsgBoxShow(c_sCommonMessageBox p_box){
		if(this.m_stepNum==4){
			m_expItemBox=bb_std_lang.as(c_sExpItemBox.class,p_box);
			this.p_RunStep(0,null);
			this.p_RunStep(5,null);
		}
		return 0;
	}
	public final int p_OnUseItem(int p_itemId){
		// The first use after the talk at step 56 moves on to the experience bar explanation.
		if(this.m_stepNum==6){
			this.p_RunStep(0,null);
			this.p_RunStep(7,null);
		}else if(this.m_stepNum==8){
			c_sHero f_hero=bb_std_lang.as(c_sHeroCard.class,m_cardBagForm.m_focusCard).m_hero;
			if(f_hero==null){
				bb_std_lang.error("not found hero in card...");
			}
			// Each further use during step 8 rechecks the level; a use that leaves the hero at
			// level 2 stays at step 8, and reaching level 3 moves to step 9.
			if(f_hero.m_Level>=3){
				this.p_RunStep(0,null);
				this.p_RunStep(9,null);
			}
		}
		return 0;
	}
	public final int p_OnMsgBoxDiscard(c_sCommonMessageBox p_box){
		// Any box closing is logged, but only a close during step 10 finishes the guide.
		GameGlobals.g_WriteLog("OnMsgBoxDiscard stepNum....."+String.valueOf(this.m_stepNum));
		if(this.m_stepNum==10){
			this.p_RunStep(99,null);
		}
		return 0;
	}
	/**
	 * Working rectangle shared by the steps; each step that draws sets all four before using them.
	 */
	int m_l=0;
	int m_t=0;
	int m_w=0;
	int m_h=0;
	public final int p_RunStep(int p_step,c_sObject p_rel){
		// Step 0 only clears the guide visuals and keeps the current step number.
		if(p_step==0){
			this.p_ClearViewFocus();
			this.p_ClearCtrlRange();
			this.p_ClearArrowTip();
			this.p_ClearTalk();
		}else{
			if(p_step==1){
				// If the task form is already open, step 2 runs directly; the early return leaves
				// m_stepNum as step 2 set it, not 1.
				c_sLv2BaseForm f_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
				if(f_form!=null){
					this.p_RunStep(2,null);
					return 0;
				}
				c_sSysMainBtn f_btn=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapBottomBar.p_FindSysMainBtn("btTask");
				c_sButton f_btn2=f_btn.m_btn;
				this.m_l=f_btn.m_x-f_btn2.m_normalImage.m_width/2;
				this.m_t=f_btn.m_y-f_btn2.m_normalImage.m_height/2;
				this.m_w=f_btn2.m_normalImage.m_width;
				this.m_h=f_btn2.m_normalImage.m_height;
				this.p_CreateViewFocus(this.m_l,this.m_t,this.m_w,this.m_h,true);
				this.p_CreateArrowTip(this.m_l+this.m_w/2,this.m_t,1,false,"",null);
				this.p_CreateCtrlRange(this.m_l,this.m_t,this.m_w,this.m_h);
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapBottomBar.p_SetTouchEnable(true);
			}else if(p_step==2){
				c_sLv2BaseForm f_form2=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
				if(f_form2==null){
					bb_std_lang.error("not found task form");
				}
				c_sLv2TaskForm f_taskForm=bb_std_lang.as(c_sLv2TaskForm.class,f_form2);
				c_sButton f_btn3=f_taskForm.m_maintask_interface.m_btnGoto;
				// The go-to button's x and y are used as its centre, so the focus and range are
				// shifted left and up by half the size.
				this.m_l=f_btn3.m_x;
				this.m_t=f_btn3.m_y;
				this.m_w=f_btn3.m_normalImage.m_width;
				this.m_h=f_btn3.m_normalImage.m_height;
				this.p_CreateViewFocus(this.m_l-this.m_w/2,this.m_t-this.m_h/2,this.m_w,this.m_h,true);
				this.p_CreateCtrlRange(this.m_l-this.m_w/2,this.m_t-this.m_h/2,this.m_w,this.m_h);
				this.p_CreateArrowTip(this.m_l-this.m_w/2,this.m_t,0,false,"",null);
			}else if(p_step==3){
				c_sCardBase f_firstCard=m_cardBagForm.m_cardList.p_First();
				if(f_firstCard==null){
					bb_std_lang.error(" not found hero card.....");
					return 0;
				}
				c_sHeroCard f_heroCard=bb_std_lang.as(c_sHeroCard.class,f_firstCard);
				c_sImage f_img=f_heroCard.m_picBgImg;
				float f_scale=f_heroCard.m_startScale;
				int f_x=m_cardBagForm.m_cardsView.m_offsetX+f_firstCard.m_startX;
				int f_y=m_cardBagForm.m_cardsView.m_offsetY+f_firstCard.m_startY;
				// Same scaled, truncated card rectangle as the hero intro guide; horizontal
				// dragging is then disabled so the card stays under it.
				this.m_w=(int)((float)(f_img.m_width)*f_scale);
				this.m_h=(int)((float)(f_img.m_height)*f_scale);
				this.m_l=f_img.m_x+f_x-this.m_w/2;
				this.m_t=f_img.m_y+f_y-this.m_h/2;
				this.p_CreateViewFocus(this.m_l,this.m_t,this.m_w,this.m_h,true);
				this.p_CreateCtrlRange(this.m_l,this.m_t,this.m_w,this.m_h);
				m_cardBagForm.m_cardsView.m_canDragX=false;
			}else if(p_step==4){
				// Highlights the experience item button on the bag form; a missing button logs an
				// error and keeps the current step.
				c_sButton f_frameBg=m_cardBagForm.m_btExpItem;
				if(f_frameBg==null){
					bb_std_lang.error(" not found btExpItem");
					return 0;
				}
				this.m_w=f_frameBg.m_normalImage.m_width;
				this.m_h=f_frameBg.m_normalImage.m_height;
				this.m_l=f_frameBg.m_x-this.m_w/2;
				this.m_t=f_frameBg.m_y-this.m_h/2;
				this.p_CreateViewFocus(this.m_l,this.m_t,this.m_w,this.m_h,true);
				this.p_CreateCtrlRange(this.m_l,this.m_t,this.m_w,this.m_h);
				this.p_CreateArrowTip(this.m_l,this.m_t+this.m_h/2,0,false,"",null);
			}else if(p_step==5){
				this.m_w=m_expItemBox.m_formBg.m_width;
				this.m_h=m_expItemBox.m_formBg.m_height;
				this.m_l=m_expItemBox.m_x-this.m_w/2;
				this.m_t=m_expItemBox.m_y-this.m_h/2;
				// Passes 56, the step that plays the talk before the first item button is shown.
				this.p_CreateViewFocus2(this.m_l,this.m_t,this.m_w,this.m_h,56);
			}else if(p_step==56){
				this.p_PlayTalk(1,6,null,0,0);
			}else if(p_step==6){
				this.p_RunStep(0,null);
				// Pressing to use stays off during step 6 and is turned back on at step 8.
				m_expItemBox.m_PressUseEnable=false;
				c_sButton f_firstBtn=bb_std_lang.as(c_sButton.class,m_expItemBox.m__btnList.p_First());
				this.m_w=f_firstBtn.m_normalImage.m_width;
				this.m_h=f_firstBtn.m_normalImage.m_height;
				this.m_l=f_firstBtn.m_x-this.m_w/2;
				this.m_t=f_firstBtn.m_y-this.m_h/2;
				this.p_CreateViewFocus(this.m_l,this.m_t,this.m_w,this.m_h,true);
				this.p_CreateCtrlRange(this.m_l,this.m_t,this.m_w,this.m_h);
				this.p_CreateArrowTip(this.m_l,this.m_t+this.m_h/2,0,false,"",null);
			}else if(p_step==7){
				c_sBagHeroDesCard f_herocard=bb_std_lang.as(c_sBagHeroDesCard.class,m_cardBagForm.m_desCard);
				this.m_w=f_herocard.m_expBar.m_imgBorder.m_width;
				this.m_h=f_herocard.m_expBar.m_imgBorder.m_height;
				// The experience bar sits inside the description card's group, so both group
				// offsets are added before centring on the border image.
				this.m_l=f_herocard.m_group.m_x+f_herocard.m_expBar.m_group.m_x-this.m_w/2;
				this.m_t=f_herocard.m_group.m_y+f_herocard.m_expBar.m_group.m_y-this.m_h/2;
				this.p_CreateViewFocus2(this.m_l,this.m_t,this.m_w,this.m_h,78);
			}else if(p_step==78){
				this.p_PlayTalk(2,8,null,0,0);
			}else if(p_step==8){
				this.p_RunStep(0,null);
				m_expItemBox.m_PressUseEnable=true;
				c_sButton f_firstBtn2=bb_std_lang.as(c_sButton.class,m_expItemBox.m__btnList.p_First());
				this.m_w=f_firstBtn2.m_normalImage.m_width;
				this.m_h=f_firstBtn2.m_normalImage.m_height;
				this.m_l=f_firstBtn2.m_x-this.m_w/2;
				this.m_t=f_firstBtn2.m_y-this.m_h/2;
				this.p_CreateViewFocus(this.m_l,this.m_t,this.m_w,this.m_h,true);
				this.p_CreateCtrlRange(this.m_l,this.m_t,this.m_w,this.m_h);
				this.p_CreateArrowTip(this.m_l,this.m_t+this.m_h/2,0,false,"",null);
			}else if(p_step==9){
				c_sHeroCard f_card=bb_std_lang.as(c_sHeroCard.class,m_cardBagForm.m_focusCard);
				float f_scale2=f_card.m_startScale;
				// Fixed 60x40 box centred on the level label, offset by the scroll position and
				// the card's start position.
				this.m_w=60;
				this.m_h=40;
				this.m_l=m_cardBagForm.m_cardsView.m_offsetX+f_card.m_startX+f_card.m_lbLevel.m_x-this.m_w/2;
				this.m_t=m_cardBagForm.m_cardsView.m_offsetY+f_card.m_startY+f_card.m_lbLevel.m_y-this.m_h/2;
				this.p_CreateViewFocus2(this.m_l,this.m_t,this.m_w,this.m_h,910);
			}else if(p_step==910){
				this.p_PlayTalk(3,10,null,0,0);
			}else if(p_step==10){
				this.p_RunStep(0,null);
				c_sButton f_btClose=m_expItemBox.m_btnClose;
				this.m_w=f_btClose.m_normalImage.m_width;
				this.m_h=f_btClose.m_normalImage.m_height;
				this.m_l=f_btClose.m_x-this.m_w/2;
				this.m_t=f_btClose.m_y-this.m_h/2;
				this.p_CreateViewFocus(this.m_l,this.m_t,this.m_w,this.m_h,true);
				this.p_CreateCtrlRange(this.m_l,this.m_t,this.m_w,this.m_h);
				this.p_CreateArrowTip(this.m_l,this.m_t+this.m_h/2,0,false,"",null);
			}else if(p_step==99){
				// Runs the task ready check, closes the bag form and clears the guide.
				m_npcTask.p_ReadyCheck();
				m_cardBagForm.p_Close_PushOut();
				this.p_Clear3(true);
			}
			// Talk steps such as 56 are stored here as well, so callbacks that wait for 6, 8 or 10
			// do nothing until the talk moves on.
			this.m_stepNum=p_step;
		}
		return 0;
	}
}
