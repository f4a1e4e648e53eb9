/*
 * Drives a scripted tutorial that walks the player through the hero card bag, one numbered step at
 * a time. Event callbacks from forms, the bottom bar and card focus check the current step number
 * and call p_RunStep to advance. Each step first clears the previous visuals (step 0), then places
 * a view focus, a control range, an arrow tip or a talk over one UI element. The card bag form is
 * cached when it opens, and steps 3 through 8 read their coordinates from it. Closing that form
 * ends the guide.
 */
package com.prinozo.mjwy;

class c_sGdHeroIntro extends c_sGuideBase{
	public final c_sGdHeroIntro m_sGdHeroIntro_new(){
		super.m_sGuideBase_new();
		this.m_name="HeroIntro";
		return this;
	}
	/**
	 * Set when the form with name id 1 is shown and cleared on discard; steps 3 to 8 dereference
	 * it, so they must not run before that form is shown.
	 */
	c_sCardsBagForm m_cardBagForm=null;
	public final int p_OnDiscard(){
		m_cardBagForm=null;
		return 0;
	}
	/**
	 * Disables mask skipping and starts with the opening talk of step 1.
	 */
	public final boolean p_OnInit2(c_sObject p_rel){
		this.p_SetSkipByMaskEnable(false,0);
		this.p_RunStep(1,null);
		return true;
	}
	/**
	 * Only caches the bag form and clears the visuals; step 3 waits for p_OnCardFormEnterFinish,
	 * once the form's enter animation has finished.
	 */
	public final int p_OnFormShow(c_sLv2BaseForm p_form){
		if(p_form.m_nameId==1){
			m_cardBagForm=bb_std_lang.as(c_sCardsBagForm.class,p_form);
			this.p_RunStep(0,null);
		}
		return 0;
	}
	/**
	 * Clears the step 2 highlight as soon as the card bag button is pressed.
	 */
	public final int p_OnBottomBarClick(c_sObject p_sender,int p_target1,int p_target2,int p_target3){
		if(p_sender.m_name.compareTo("btCardBag")==0){
			this.p_RunStep(0,null);
		}
		return 0;
	}
	/**
	 * Requiring step 2 keeps a later reopening of the bag from restarting the card highlight.
	 */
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
	/**
	 * Runs when a card becomes the focus card during step 3, and moves the arrow to that card's
	 * type image.
	 */
	public final int p_OnSetFocusCardFinish(c_sCardBaseForm p_form){
		if(this.m_stepNum==3){
			this.p_RunStep(0,null);
			this.p_RunStep(4,null);
		}
		return 0;
	}
	/**
	 * Closing the bag at any step clears the visuals and asks the guide manager to finish this
	 * guide task.
	 */
	public final int p_OnFormDiscard(c_sLv2BaseForm p_form){
		if(p_form.m_nameId==1){
			this.p_RunStep(0,null);
			GameGlobals.g_gamecity.m_GuideMgr.p_RequestFinishGuideTask(this);
		}
		return 0;
	}
	public final int p_RunStep(int p_step,c_sObject p_rel){
		// Step 0 only clears the guide visuals and keeps the current step number.
		if(p_step==0){
			this.p_ClearViewFocus();
			this.p_ClearCtrlRange();
			this.p_ClearArrowTip();
			this.p_ClearTalk();
		}else{
			if(p_step==1){
				// The second argument, 2, matches the step that follows the talk.
				this.p_PlayTalk(1,2,null,0,0);
			}else if(p_step==2){
				c_sSysMainBtn f_btn=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapBottomBar.p_FindSysMainBtn("btCardBag");
				c_sButton f_btn2=f_btn.m_btn;
				// The button's x and y are its centre, so half the image size is subtracted to get
				// the top-left corner; with x=400 and width 120, l=340.
				int f_l=f_btn.m_x-f_btn2.m_normalImage.m_width/2;
				int f_t=f_btn.m_y-f_btn2.m_normalImage.m_height/2;
				int f_w=f_btn2.m_normalImage.m_width;
				int f_h=f_btn2.m_normalImage.m_height;
				this.p_CreateViewFocus(f_l,f_t,f_w,f_h,true);
				this.p_CreateArrowTip(f_l+f_w/2,f_t,1,false,"",null);
				this.p_CreateCtrlRange(f_l,f_t,f_w,f_h);
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapBottomBar.p_SetTouchEnable(true);
			}else if(p_step==3){
				// Highlights only the first card in the list, which the "Rare" sort returned by
				// p_OnGetHeroSort places first.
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
				// The background image size is scaled to the card's start scale and truncated;
				// width 200 at scale 0.5 gives 100, then l = img.x + view offset + startX - 50.
				int f_w=(int)((float)(f_img.m_width)*f_scale);
				int f_h=(int)((float)(f_img.m_height)*f_scale);
				int f_l2=f_img.m_x+f_x-f_w/2;
				int f_t2=f_img.m_y+f_y-f_h/2;
				this.p_CreateViewFocus(f_l2,f_t2,f_w,f_h,true);
				this.p_CreateCtrlRange(f_l2,f_t2,f_w,f_h);
				// The rectangle was computed from the current scroll offset, so horizontal
				// dragging is turned off to keep the card under it.
				m_cardBagForm.m_cardsView.m_canDragX=false;
			}else if(p_step==4){
				// Lets a tap on the mask move to step 5, which reuses this rectangle with the
				// second message.
				this.p_SetSkipByMaskEnable(true,5);
				c_sHeroCard f_card=bb_std_lang.as(c_sHeroCard.class,m_cardBagForm.m_focusCard);
				float f_scale2=f_card.m_startScale;
				int f_w2=f_card.m_imgType.m_width;
				int f_h2=f_card.m_imgType.m_height;
				int f_l3=m_cardBagForm.m_cardsView.m_offsetX+f_card.m_startX+f_card.m_imgType.m_x;
				int f_t3=m_cardBagForm.m_cardsView.m_offsetY+f_card.m_startY+f_card.m_imgType.m_y;
				this.p_CreateViewFocus(f_l3,f_t3,f_w2,f_h2,true);
				this.p_CreateArrowTip(f_l3+f_w2/2,f_t3+f_h2,3,true,this.p_GetNpcMsg(2,0),null);
			}else if(p_step==5){
				this.p_RunStep(0,null);
				this.p_SetSkipByMaskEnable(true,6);
				c_sHeroCard f_card2=bb_std_lang.as(c_sHeroCard.class,m_cardBagForm.m_focusCard);
				float f_scale3=f_card2.m_startScale;
				int f_w3=f_card2.m_imgType.m_width;
				int f_h3=f_card2.m_imgType.m_height;
				int f_l4=m_cardBagForm.m_cardsView.m_offsetX+f_card2.m_startX+f_card2.m_imgType.m_x;
				int f_t4=m_cardBagForm.m_cardsView.m_offsetY+f_card2.m_startY+f_card2.m_imgType.m_y;
				// Same rectangle and arrow as step 4, with false in place of true and the next
				// message (2,1).
				this.p_CreateViewFocus(f_l4,f_t4,f_w3,f_h3,false);
				this.p_CreateArrowTip(f_l4+f_w3/2,f_t4+f_h3,3,true,this.p_GetNpcMsg(2,1),null);
			}else if(p_step==6){
				this.p_RunStep(0,null);
				this.p_SetSkipByMaskEnable(true,7);
				c_sBagHeroDesCard f_card3=bb_std_lang.as(c_sBagHeroDesCard.class,m_cardBagForm.m_desCard);
				c_sGroup f_grp=f_card3.m_group;
				// Fixed 500x164 box placed 50 right of and 200 above the description card group;
				// the arrow points at its bottom centre.
				int f_l5=f_grp.m_x+50;
				int f_t5=f_grp.m_y-200;
				this.p_CreateViewFocus(f_l5,f_t5,500,164,true);
				this.p_CreateArrowTip(f_l5+250,f_t5+164,3,true,this.p_GetNpcMsg(2,2),null);
			}else if(p_step==7){
				// Mask skipping is turned off again, and the talk leads to step 8.
				this.p_SetSkipByMaskEnable(false,0);
				this.p_PlayTalk(3,8,null,0,0);
			}else if(p_step==8){
				this.p_RunStep(0,null);
				// The close button is highlighted only if the bag form is still open; otherwise
				// the step just records its number.
				c_sLv2BaseForm f_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
				if(f_form!=null){
					c_sButton f_bt=m_cardBagForm.m__btClose;
					int f_x2=f_bt.m_x;
					int f_y2=f_bt.m_y;
					int f_w4=f_bt.m_normalImage.m_width;
					int f_h4=f_bt.m_normalImage.m_height;
					this.p_CreateViewFocus(f_x2-f_w4/2,f_y2-f_h4/2,f_w4,f_h4,true);
					this.p_CreateCtrlRange(f_x2-f_w4/2,f_y2-f_h4/2,f_w4,f_h4);
					this.p_CreateArrowTip(f_x2-f_w4/2,f_y2,0,false,"",null);
				}
			}
			// Early returns above, such as a missing first card, skip this, so the step number
			// stays at its previous value.
			this.m_stepNum=p_step;
		}
		return 0;
	}
}
