/*
 * Runs a tutorial through the army group screen as a numbered step machine. p_RunStep draws the
 * highlight, touch range, arrow and talk for each step, and the event callbacks move it on by
 * checking m_stepNum. The path goes from the bottom-bar army button (steps 1–3), through the first
 * army item with tap-to-skip steps (4–7), into hero selection when slot 0 is empty (8–10), and out
 * through the close button (11) to finishing the guide (99). Form and item references are captured
 * from show and open callbacks and dropped in p_OnDiscard.
 */
package com.prinozo.mjwy;

class c_sGdArmyIntro extends c_sGuideBase{
	/**
	 * Set when form id 2 is shown; step 11 reads its close button without a null check, so that
	 * form must have been shown first.
	 */
	c_sArmyGroupForm m_armyGroupForm=null;
	/**
	 * Holds only the item at index 0, from p_OnOpenArmyItem; steps 4 to 8 stop with an error while
	 * it is null.
	 */
	c_sArmyItem m_armyItem=null;
	/**
	 * Set when form id 7 is shown; steps 9 and 10 read it.
	 */
	c_sHeroSelectForm m_heroSelectForm=null;
	public final c_sGdArmyIntro m_sGdArmyIntro_new(){
		super.m_sGuideBase_new();
		this.m_name="ArmyIntro";
		return this;
	}
	@Override
	public final boolean p_OnInit2(c_sObject t_npc){
		// Tap-to-skip starts off; steps 4 to 6 switch it on and step 7 switches it off again.
		this.p_SetSkipByMaskEnable(false,0);
		this.p_RunStep(1,null);
		return true;
	}
	@Override
	public final int p_OnFormShow(c_sLv2BaseForm t_frm){
		switch(t_frm.m_nameId){
		case 2:{
			this.m_armyGroupForm=bb_std_lang.as(c_sArmyGroupForm.class, t_frm);
			break;
		}
		case 7:{
			this.m_heroSelectForm=bb_std_lang.as(c_sHeroSelectForm.class, t_frm);
			break;
		}
		}
		return 0;
	}
	@Override
	public final int p_OnFormDiscard(c_sLv2BaseForm t_frm){
		// Closing hero selection (id 7) returns to the army form's close button; closing the army
		// form (id 2) ends the guide whatever the current step.
		if(t_frm.m_nameId==7){
			this.p_RunStep(0,null);
			this.p_RunStep(11,null);
		}else if(t_frm.m_nameId==2){
			this.p_RunStep(0,null);
			this.p_RunStep(99,null);
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		this.m_armyGroupForm=null;
		this.m_armyItem=null;
		this.m_heroSelectForm=null;
		return 0;
	}
	@Override
	public final int p_RunStep(int t_step,c_sObject t_arg){
		// step 0 only clears the guide overlays and keeps the current step
		if(t_step==0){
			this.p_ClearViewFocus();
			this.p_ClearCtrlRange();
			this.p_ClearArrowTip();
			this.p_ClearTalk();
		}else if(t_step==1){
			c_sGsMap t_mapGs=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
			c_sSysMainBtn t_btnCfg=t_mapGs.m_mapBottomBar.p_FindSysMainBtn("btArmyGroup");
			c_sButton t_b1=t_btnCfg.m_btn;
			// Button x and y are its centre, so half the image size is taken off: an 80x60 image
			// centred at (400,300) gives a box from (360,270).
			int t_posX=t_btnCfg.m_x-t_b1.m_normalImage.m_width/2;
			int t_posY=t_btnCfg.m_y-t_b1.m_normalImage.m_height/2;
			int t_w=t_b1.m_normalImage.m_width;
			int t_h=t_b1.m_normalImage.m_height;
			this.p_CreateViewFocus(t_posX,t_posY,t_w,t_h,true);
			this.p_CreateArrowTip(t_posX+t_w/2,t_posY,1,false,"",null);
		}else if(t_step==2){
			// Reached from p_OnViewFocusTransScaleEnd once the step 1 highlight has finished
			// scaling.
			this.p_PlayTalk(1,3,null,0,0);
		}else if(t_step==3){
			c_sGsMap t_mapGs2=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
			// Bottom-bar touch is enabled here and the control range limits input to the army
			// button; the click clears overlays and opening the item moves to step 4.
			t_mapGs2.m_mapBottomBar.p_SetTouchEnable(true);
			c_sSysMainBtn t_btnCfg2=t_mapGs2.m_mapBottomBar.p_FindSysMainBtn("btArmyGroup");
			c_sButton t_b2=t_btnCfg2.m_btn;
			this.p_CreateCtrlRange(t_btnCfg2.m_x-t_b2.m_normalImage.m_width/2,t_btnCfg2.m_y-t_b2.m_normalImage.m_height/2,t_b2.m_normalImage.m_width,t_b2.m_normalImage.m_height);
		}else if(t_step==4){
			// Returning here skips the step-number update at the end, so m_stepNum keeps its
			// previous value.
			if(this.m_armyItem==null){
				bb_std_lang.error("armyItem is Null");
				return 0;
			}
			// A tap on the mask skips to 5, the next step; steps 5 and 6 chain to 6 and 7 the same
			// way.
			this.p_SetSkipByMaskEnable(true,5);
			int t_w8=this.m_armyItem.p_GetWidth3();
			int t_x=this.m_armyItem.p_GetScreenX();
			int t_y=this.m_armyItem.p_GetScreenY();
			int t_h2=250;
			this.p_CreateViewFocus(t_x,t_y,t_w8,t_h2,true);
			this.p_CreateArrowTip(t_x+t_w8/2,t_y+t_h2,3,true,this.p_GetNpcMsg(2,0),null);
			// Vertical drag is turned off so the list cannot move the item out from under the
			// highlight.
			this.m_armyItem.m_form.m_listView.m_canDragY=false;
		}else if(t_step==5){
			this.p_RunStep(0,null);
			if(this.m_armyItem==null){
				bb_std_lang.error("armyItem is Null");
				return 0;
			}
			this.p_SetSkipByMaskEnable(true,6);
			c_sImage t_img=this.m_armyItem.m_imgState;
			// The state image's x and y are offsets inside the item, treated as its centre: item
			// screen position is added, then half the size taken off.
			int t_x2=this.m_armyItem.p_GetScreenX()+t_img.m_x;
			int t_y2=this.m_armyItem.p_GetScreenY()+t_img.m_y;
			int t_w2=t_img.m_width;
			int t_h3=t_img.m_height;
			this.p_CreateViewFocus(t_x2-t_w2/2,t_y2-t_h3/2,t_w2,t_h3,true);
			this.p_CreateArrowTip(t_x2+t_w2/2,t_y2,2,true,this.p_GetNpcMsg(2,1),null);
		}else if(t_step==6){
			this.p_RunStep(0,null);
			if(this.m_armyItem==null){
				bb_std_lang.error("armyItem is Null");
				return 0;
			}
			this.p_SetSkipByMaskEnable(true,7);
			c_sImage t_img2=this.m_armyItem.m_imgState;
			int t_x0=this.m_armyItem.p_GetScreenX();
			int t_y0=this.m_armyItem.p_GetScreenY();
			int t_w0=700;
			int t_h0=50;
			this.p_CreateViewFocus(t_x0,t_y0,t_w0,t_h0,true);
			this.p_CreateArrowTip(t_x0+t_w0/2,t_y0+t_h0,3,true,this.p_GetNpcMsg(2,2),null);
		}else if(t_step==7){
			this.p_SetSkipByMaskEnable(false,0);
			this.p_RunStep(0,null);
			if(this.m_armyItem==null || this.m_armyItem.m_armyGroup==null || this.m_armyItem.m_armyGroup.m_heroIds[0]==0){
				this.p_PlayTalk(3,8,null,0,0);
			}else{
				this.p_RunStep(11,null);
			}
		}else if(t_step==8){
			if(this.m_armyItem==null){
				bb_std_lang.error("armyItem is Null");
				return 0;
			}
			// Slot 0's card; its root group position is relative to the item and used as the card
			// centre.
			c_sMiniHeroInArmy t_card=this.m_armyItem.m_cardList.p_Get2(0);
			int t_sx=t_card.m_cardBgImg.m_width;
			int t_sy=t_card.m_cardBgImg.m_height;
			int t_posX2=this.m_armyItem.p_GetScreenX()+t_card.m_rootGroup.m_x-t_sx/2;
			int t_posY2=this.m_armyItem.p_GetScreenY()+t_card.m_rootGroup.m_y-t_sy/2;
			this.p_CreateViewFocus(t_posX2,t_posY2,t_sx,t_sy,true);
			this.p_CreateCtrlRange(t_posX2,t_posY2,t_sx,t_sy);
			this.p_CreateArrowTip(t_posX2+t_sx/2,t_posY2+t_sy,3,false,"",null);
		}else if(t_step==9){
			c_sCardBase t_card2=this.m_heroSelectForm.m_cardList.p_First();
			if(t_card2==null){
				bb_std_lang.error(" not found hero card.....");
				return 0;
			}
			c_sImage _picBgImg=bb_std_lang.as(c_sHeroCard.class, t_card2).m_picBgImg;
			float _cardScale=bb_std_lang.as(c_sHeroCard.class, t_card2).m_startScale;
			// Size is scaled by the card's start scale and truncated: a 200x300 image at scale 0.5
			// gives 100x150.
			int _picBgImgWidth=(int)(_picBgImg.m_width*_cardScale);
			int _picBgImgHeight=(int)(_picBgImg.m_height*_cardScale);
			// Card start plus the view's scroll offset gives its place on screen; the image offset
			// is added and half the scaled size taken off for the top-left corner.
			int _bgX=(this.m_heroSelectForm.m_cardsView.m_offsetX+t_card2.m_startX);
			int _bgy=(this.m_heroSelectForm.m_cardsView.m_offsetY+t_card2.m_startY);
			int t_posX_2=_picBgImg.m_x+_bgX-_picBgImgWidth/2;
			int t_posY_2=_picBgImg.m_y+_bgy-_picBgImgHeight/2;
			this.p_CreateViewFocus(t_posX_2,t_posY_2,_picBgImgWidth,_picBgImgHeight,false);
			this.p_CreateCtrlRange(t_posX_2,t_posY_2,_picBgImgWidth,_picBgImgHeight);
			// Horizontal drag is turned off so the highlighted card stays put.
			this.m_heroSelectForm.m_cardsView.m_canDragX=false;
		}else if(t_step==10){
			c_sButton t_b3=this.m_heroSelectForm.m_btAppoint;
			int t_w3=t_b3.m_normalImage.m_width;
			int t_h4=t_b3.m_normalImage.m_height;
			int t_posX3=t_b3.m_x-t_w3/2;
			int t_posY3=t_b3.m_y-t_h4/2;
			this.p_CreateViewFocus(t_posX3,t_posY3,t_w3,t_h4,true);
			this.p_CreateCtrlRange(t_posX3,t_posY3,t_w3,t_h4);
			this.p_CreateArrowTip(t_posX3+t_w3,t_posY3+t_h4/2,2,false,"",null);
		}else if(t_step==11){
			c_sButton t_b4=this.m_armyGroupForm.m__btClose;
			int t_w4=t_b4.m_normalImage.m_width;
			int t_h5=t_b4.m_normalImage.m_height;
			int t_posX4=t_b4.m_x-t_w4/2;
			int t_posY4=t_b4.m_y-t_h5/2;
			this.p_CreateViewFocus(t_posX4,t_posY4,t_w4,t_h5,true);
			this.p_CreateCtrlRange(t_posX4,t_posY4,t_w4,t_h5);
			this.p_CreateArrowTip(t_posX4,t_posY4+t_h5/2,0,false,"",null);
		}else if(t_step==99){
			this.p_RunStep(0,null);
			GameGlobals.g_gamecity.m_GuideMgr.p_RequestFinishGuideTask(this);
		}
		// Recorded after any nested call, so the outer step's number is what the callbacks compare
		// against.
		if(t_step!=0){
			this.m_stepNum=t_step;
		}
		return 0;
	}
	@Override
	public final int p_OnSetFocusCardFinish(c_sCardBaseForm t_hsf){
		// Only at step 9 does a finished card focus move on to the appoint button.
		if(this.m_stepNum==9){
			this.p_RunStep(0,null);
			this.p_RunStep(10,null);
		}
		return 0;
	}
	@Override
	public final int p_OnViewFocusTransScaleEnd(c_sObject t_focus){
		if(this.m_stepNum==1){
			this.p_RunStep(2,null);
		}
		return 0;
	}
	@Override
	public final int p_OnCardFormEnterFinish(c_sCardBaseForm t_cfb){
		// Overlays clear on every card form entry, but only step 8 moves on to step 9.
		this.p_RunStep(0,null);
		if(this.m_stepNum==8){
			this.p_RunStep(9,null);
		}
		return 0;
	}
	@Override
	public final int p_OnBottomBarClick(c_sObject t_c,int t_mx,int t_my,int t_touchType){
		// Clears overlays without changing the step; the next step comes from p_OnOpenArmyItem.
		if(t_c.m_name.compareTo("btArmyGroup")==0){
			this.p_RunStep(0,null);
		}
		return 0;
	}
	@Override
	public final String p_OnGetHeroSort(){
		return"Rare";
	}
	@Override
	public final String p_OnGetHeroFliter(){
		return"0";
	}
	@Override
	public final int p_OnOpenArmyItem(c_sArmyItem t_item){
		// Only index 0 is kept, yet the step still moves from 3 to 4 for any index, so step 4 can
		// meet a null item.
		if(t_item.m_index==0){
			this.m_armyItem=t_item;
		}
		if(this.m_stepNum==3){
			this.p_RunStep(0,null);
			this.p_RunStep(4,null);
		}
		return 0;
	}
	public c_sGdArmyIntro(){
	}
}
