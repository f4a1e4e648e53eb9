/*
 * Runs a step-numbered tutorial that leads the player through the task panel, the skill gem form
 * and the card bag. It highlights one screen region at a time, limits touches to it and plays
 * scripted talks. p_RunStep is the single state machine: step 0 clears every overlay and leaves
 * m_stepNum alone, while any other step builds overlays from live widget geometry and then records
 * itself in m_stepNum. Each event hook (form shown or discarded, packet sent or received, gem
 * focus, card focus, gem list refresh) advances only when m_stepNum matches. Form references
 * captured in those hooks are read by later steps, so the matching form must have been shown
 * first.
 */
package com.prinozo.mjwy;

class c_sGdGemIntro extends c_sGuideBase{
	/**
	 * Step that p_OnClickGuideTaskJump runs at step 2; nothing here assigns it, so from its
	 * initial 0 the jump only clears overlays.
	 */
	int m_taskJumpStep=0;
	/**
	 * Rectangle of the current highlight. Most steps store its top-left corner, but step 2 stores
	 * the goto button's centre. Step 18 reuses the rectangle that step 16 left.
	 */
	int m_l=0,m_t=0,m_w=0,m_h=0;
	/**
	 * Set when form id 4 is shown and nulled when that form is discarded; steps 5 through 33 read
	 * it.
	 */
	c_sLv2CardcombineForm m_skillGemForm=null;
	/**
	 * Gem item focused at step 18 or 30; steps 19, 21 and 31 place their boxes relative to its tip
	 * group.
	 */
	c_sSkillGemItem m_skillGemItem=null;
	/**
	 * Card bag form captured on show of form id 1; it is pushed out and dropped when the gem form
	 * is discarded.
	 */
	c_sCardsBagForm m_cardBagForm=null;

	public final c_sGdGemIntro m_sGdGemIntro_new(){
		super.m_sGuideBase_new();
		m_name="GemIntro";
		return this;
	}
	@Override
	public final int p_OnDiscard(){
		return 0;
	}
	@Override
	public final boolean p_OnInit2(c_sObject _node){
		p_SetSkipByMaskEnable(false,0);
		// A stored nonzero step means the guide is already under way, so only a fresh guide starts
		// at step 1.
		if(m_stepNum==0){
			p_RunStep(1,null);
		}
		return true;
	}
	@Override
	public final int p_OnFormShow(c_sLv2BaseForm _form){
		if(_form.m_nameId==18){//task
			// Form 18 appearing at step 1 moves the highlight to its goto button. Appearing at
			// step 14, after the gem form was closed, it leads to the reward button of step 3.
			if(m_stepNum==1){
				p_RunStep(0,null);
				p_RunStep(2,null);
			}else if(m_stepNum==14){
				p_RunStep(3,null);
			}
		}else if(_form.m_nameId==4){//skill gem
			// Stored on every show whatever the step, since later steps read its gem box.
			m_skillGemForm=bb_std_lang.as(c_sLv2CardcombineForm.class,(_form));
			if(m_stepNum==4){
				p_RunStep(5,null);
			}
		}else if(_form.m_nameId==1){//card bag
			m_cardBagForm=bb_std_lang.as(c_sCardsBagForm.class,(_form));
		}
		return 0;
	}
	@Override
	public final int p_OnFormDiscard(c_sLv2BaseForm _form){
		// Closing the gem form clears overlays and also pushes out any card bag opened behind it.
		// m_stepNum is kept, so the next show of form 18 can still match step 14.
		if(_form.m_nameId==4){
			p_RunStep(0,null);
			if(m_skillGemForm==_form){
				m_skillGemForm=null;
			}
			if(m_cardBagForm!=null){
				m_cardBagForm.p_Close_PushOut();
				m_cardBagForm=null;
				p_Clear3(false);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnBottomBarClick(c_sObject _node,int _id,int _x,int _y){
		// Any bottom bar tap drops the highlight but keeps m_stepNum. After the gem button is
		// tapped at step 4, the next show of form 4 still finds step 4 and runs step 5.
		p_RunStep(0,null);
		return 0;
	}
	@Override
	public final int p_OnCardFormEnterFinish(c_sCardBaseForm _form){
		if(_form.m_nameId==1){//这个时候必然在显示card bag
			// Step 25 reads card positions from m_cardBagForm, which p_OnFormShow stored when form
			// 1 appeared.
			if(m_stepNum==24){
				p_RunStep(25,null);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnGemItemFocus(c_sSkillGemItem _item){
		// Any other step ignores the focus and keeps the previous m_skillGemItem.
		if(m_stepNum==18){
			m_skillGemItem=_item;
			p_RunStep(0,null);
			p_RunStep(19,null);
		}else if(m_stepNum==30){
			m_skillGemItem=_item;
			p_RunStep(0,null);
			p_RunStep(31,null);
		}
		return 0;
	}
	@Override
	public final int p_RunStep(int _step,c_sObject _node){
		// Step 0 is the only step that never writes m_stepNum, so callers run it before a new step
		// to remove the old overlays.
		if(_step==0){
			p_ClearViewFocus();
			p_ClearCtrlRange();
			p_ClearArrowTip();
			p_ClearTalk();
		}else{
			if(_step==1){
				// With the task form already open, step 2 runs directly; it records 2, and the
				// early return keeps this call from overwriting that with 1.
				if(GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true)!=null){
					p_RunStep(2,null);
					return 0;
				}
				c_sSysMainBtn _consoleBar=(bb_std_lang.as(c_sGsMap.class,(GameGlobals.g_game.m_gameScene))).m_mapBottomBar.p_FindSysMainBtn("btTask");
				c_sButton _btn=_consoleBar.m_btn;
				// Bottom bar buttons are placed by centre: for x=400 and an 80-wide image,
				// m_l=360, and the arrow tip sits at x=400 on the top edge.
				m_l=_consoleBar.m_x-_btn.m_normalImage.m_width/2;
				m_t=_consoleBar.m_y-_btn.m_normalImage.m_height/2;
				m_w=_btn.m_normalImage.m_width;
				m_h=_btn.m_normalImage.m_height;
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateArrowTip(m_l+m_w/2,m_t,1,false,"",null);
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);
				(bb_std_lang.as(c_sGsMap.class,(GameGlobals.g_game.m_gameScene))).m_mapBottomBar.p_SetTouchEnable(true);
			}else if(_step==2){
				// When the npc task check already passes, the goto button is skipped and step 3
				// shows the reward button.
				if(m_npcTask.p_Check()){
					p_RunStep(3,null);
					return 0;
				}
				c_sLv2BaseForm _basefm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
				if(_basefm==null){
					bb_std_lang.error("not found task form");
				}
				c_sLv2TaskForm form=(bb_std_lang.as(c_sLv2TaskForm.class,(_basefm)));
				c_sButton _btn=form.m_maintask_interface.m_btnGoto;
				// m_l and m_t keep the button centre here, and the calls below subtract half the
				// size: x=500 with width 120 gives a left edge of 440.
				m_l=_btn.m_x;
				m_t=_btn.m_y;
				m_w=_btn.m_normalImage.m_width;
				m_h=_btn.m_normalImage.m_height;
				p_CreateViewFocus(m_l-m_w/2,m_t-m_h/2,m_w,m_h,true);
				p_CreateCtrlRange(m_l-m_w/2,m_t-m_h/2,m_w,m_h);
				p_CreateArrowTip(m_l-m_w/2,m_t,0,false,"",null);
			}else if(_step==3){
				c_sLv2BaseForm _basefm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
				if(_basefm==null){
					bb_std_lang.error("not found task form");
				}
				c_sLv2TaskForm form=(bb_std_lang.as(c_sLv2TaskForm.class,(_basefm)));
				c_sFlashButton _btn=form.m_maintask_interface.m_btnGet;
				m_w=_btn.m_normalImage.m_width;
				m_h=_btn.m_normalImage.m_height;
				m_l=_btn.m_x-m_w/2;
				m_t=_btn.m_y-m_h/2;
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);
				p_CreateArrowTip(m_l,m_t+m_h/2,0,false,"",null);
			}else if(_step==4){
				c_sSysMainBtn _consoleBar=(bb_std_lang.as(c_sGsMap.class,(GameGlobals.g_game.m_gameScene))).m_mapBottomBar.p_FindSysMainBtn("btGem");
				c_sButton _btn=_consoleBar.m_btn;
				m_l=_consoleBar.m_x-_btn.m_normalImage.m_width/2;
				m_t=_consoleBar.m_y-_btn.m_normalImage.m_height/2;
				m_w=_btn.m_normalImage.m_width;
				m_h=_btn.m_normalImage.m_height;
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateArrowTip(m_l+m_w/2,m_t,1,false,"",null);
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);
				(bb_std_lang.as(c_sGsMap.class,(GameGlobals.g_game.m_gameScene))).m_mapBottomBar.p_SetTouchEnable(true);
			}else if(_step==5){
				// The scaled float size is truncated: width 301 at xScale 0.5 gives m_w=150. The
				// background's x and y are used unadjusted as the corner.
				m_w=(int)((float)(m_skillGemForm.m_gemBox.m_bagBg.m_width)*m_skillGemForm.m_gemBox.m_bagBg.m_xScale);
				m_h=(int)((float)(m_skillGemForm.m_gemBox.m_bagBg.m_height)*m_skillGemForm.m_gemBox.m_bagBg.m_yScale);
				m_l=m_skillGemForm.m_gemBox.m_bagBg.m_x;
				m_t=m_skillGemForm.m_gemBox.m_bagBg.m_y;
				// The trailing 6 names the step that follows, the talk of step 6; each focus2 step
				// chains to a talk step in this way.
				p_CreateViewFocus2(m_l,m_t,m_w,m_h,6);
			}else if(_step==6){
				p_PlayTalk(1,7,null,0,0);
			}else if(_step==7){
				// One box spans the bet button and the auto draw button below it. With btn_100 at
				// y=200, height 60 and btnAutoDraw at y=400, height 60, m_t=170 and m_h=260. The
				// width is btn_100's width plus 20, centred on it.
				m_t=m_skillGemForm.m_gemBox.m_btn_100.m_y-m_skillGemForm.m_gemBox.m_btn_100.m_normalImage.m_height/2;
				m_w=m_skillGemForm.m_gemBox.m_btn_100.m_normalImage.m_width+20;
				m_h=m_skillGemForm.m_gemBox.m_btnAutoDraw.m_y+m_skillGemForm.m_gemBox.m_btnAutoDraw.m_normalImage.m_height/2-m_t;
				m_l=m_skillGemForm.m_gemBox.m_btn_100.m_x-m_w/2;
				p_CreateViewFocus2(m_l,m_t,m_w,m_h,8);
			}else if(_step==8){
				p_PlayTalk(2,9,null,0,0);
			}else if(_step==9){
				m_w=m_skillGemForm.m_gemBox.m_btn_100.m_normalImage.m_width;
				m_h=m_skillGemForm.m_gemBox.m_btn_100.m_normalImage.m_height;
				m_l=m_skillGemForm.m_gemBox.m_btn_100.m_x-m_w/2;
				m_t=m_skillGemForm.m_gemBox.m_btn_100.m_y-m_h/2;
				// The control range confines taps to the bet button, and a BetSkill reply in
				// p_OnRecvPkt moves on to step 10.
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateArrowTip(m_l,m_t+m_h/2,0,false,"",null);
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);
			}else if(_step==10){
				// Converts the first bag gem's local centre to screen space, adding bagLeft and
				// the layer x, and the layer's offsetY and y. Item x=50, width 80, bagLeft 20 and
				// layer x 10 give m_l=40.
				c_sSkillGemItem skillGemItem=m_skillGemForm.m_gemBox.m_bagGemItemList.p_First();
				c_sImage _img=skillGemItem.m_bg;
				m_w=_img.m_width;
				m_h=_img.m_height;
				m_l=skillGemItem.m_x-m_w/2;
				m_l+=m_skillGemForm.m_gemBox.m_bagLeft;
				m_l+=skillGemItem.m_layer.m_x;
				m_t=skillGemItem.m_y-m_h/2;
				m_t+=skillGemItem.m_layer.m_offsetY;
				m_t+=skillGemItem.m_layer.m_y;
				p_CreateViewFocus2(m_l,m_t,m_w,m_h,11);
			}else if(_step==11){
				p_PlayTalk(3,12,null,0,0);
			}else if(_step==12){
				m_w=m_skillGemForm.m_gemBox.m_btnAutoDraw.m_normalImage.m_width;
				m_h=m_skillGemForm.m_gemBox.m_btnAutoDraw.m_normalImage.m_height;
				m_l=m_skillGemForm.m_gemBox.m_btnAutoDraw.m_x-m_w/2;
				m_t=m_skillGemForm.m_gemBox.m_btnAutoDraw.m_y-m_h/2;
				p_CreateViewFocus2(m_l,m_t,m_w,m_h,13);
			}else if(_step==13){
				p_PlayTalk(4,14,null,0,0);
			}else if(_step==14){
				// Clears overlays itself because step 14 is also the follow-up of talks (steps 13,
				// 23, 33), not only of hooks that run step 0 first.
				p_RunStep(0,null);
				c_sButton _btn=m_skillGemForm.m__btClose;
				m_w=_btn.m_normalImage.m_width;
				m_h=_btn.m_normalImage.m_height;
				m_l=_btn.m_x-m_w/2;
				m_t=_btn.m_y-m_h/2;
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);
				p_CreateArrowTip(m_l,m_t+m_h/2,0,false,"",null);
			}else if(_step==15){
				// Step 4 writes m_stepNum=4, then this call overwrites it with 15. Reopening the
				// gem form therefore skips step 5, and p_OnRefreshGemItemsView goes to step 16
				// instead.
				p_RunStep(4,null);
			}else if(_step==16){
				c_sSkillGemItem skillGemItem=m_skillGemForm.m_gemBox.m_bagGemItemList.p_First();
				c_sImage _img=skillGemItem.m_bg;
				m_w=_img.m_width;
				m_h=_img.m_height;
				m_l=skillGemItem.m_x-m_w/2;
				m_l+=m_skillGemForm.m_gemBox.m_bagLeft;
				m_l+=skillGemItem.m_layer.m_x;
				m_t=skillGemItem.m_y-m_h/2;
				m_t+=skillGemItem.m_layer.m_offsetY;
				m_t+=skillGemItem.m_layer.m_y;
				p_CreateViewFocus2(m_l,m_t,m_w,m_h,17);
			}else if(_step==17){
				p_PlayTalk(1,18,null,0,0);
			}else if(_step==18){
				// Adds a touch range and an arrow to step 16's rectangle, and stops vertical drag
				// so the first gem stays under the box.
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);
				p_CreateArrowTip(m_l,m_t+m_h/2,0,false,"",null);
				m_skillGemForm.m_gemBox.m_bgListView.m_canDragY=false;
			}else if(_step==19){
				// The caption tip area is a fixed 180 by 100 box at the caption position, offset
				// by the tip group.
				m_w=180;
				m_h=100;
				m_l=m_skillGemItem.m_lbCaption.m_x+m_skillGemItem.m_tipGroup.m_x;
				m_t=m_skillGemItem.m_lbCaption.m_y+m_skillGemItem.m_tipGroup.m_y;
				p_CreateViewFocus2(m_l,m_t,m_w,m_h,20);
			}else if(_step==20){
				p_PlayTalk(2,21,null,0,0);
			}else if(_step==21){
				//开启mask
				p_SetSkipByMaskEnable(true,23);
				// Step 23 is armed as the mask-skip target. The engulf button gets a focus and a
				// labelled arrow but no control range.
				c_sButton _btn=m_skillGemItem.m_engulfBtn;
				m_w=_btn.m_normalImage.m_width;
				m_h=_btn.m_normalImage.m_height;
				m_l=_btn.m_x-m_w/2;
				m_l+=m_skillGemItem.m_tipGroup.m_x;
				m_t=_btn.m_y-m_h/2;
				m_t+=m_skillGemItem.m_tipGroup.m_y;
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateArrowTip(m_l+m_w,m_t+m_h/2,2,true,p_GetNpcMsg(3,0),null);
			}else if(_step==23){
				//需要做事件回调
				(bb_std_lang.as(c_sNpcGemIntro2.class,(m_npcTask))).p_OnCompleteAction();
				// After the npc task is told the action completed, mask skipping is turned off
				// again and talk 4 leads back to step 14's close button.
				p_SetSkipByMaskEnable(false,0);
				p_RunStep(0,null);
				p_PlayTalk(4,14,null,0,0);
			}else if(_step==14){
				p_RunStep(0,null);
				c_sButton _btn=m_skillGemForm.m__btClose;
				m_w=_btn.m_normalImage.m_width;
				m_h=_btn.m_normalImage.m_height;
				m_l=_btn.m_x-m_w/2;
				m_t=_btn.m_y-m_h/2;
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);
				p_CreateArrowTip(m_l,m_t+m_h/2,0,false,"",null);
			}else if(_step==24){
				// Same bottom-bar pattern as steps 1 and 4, for the card bag button;
				// p_OnCardFormEnterFinish then moves to step 25.
				c_sSysMainBtn _consoleBar=(bb_std_lang.as(c_sGsMap.class,(GameGlobals.g_game.m_gameScene))).m_mapBottomBar.p_FindSysMainBtn("btCardBag");
				c_sButton _btn=_consoleBar.m_btn;
				m_l=_consoleBar.m_x-_btn.m_normalImage.m_width/2;
				m_t=_consoleBar.m_y-_btn.m_normalImage.m_height/2;
				m_w=_btn.m_normalImage.m_width;
				m_h=_btn.m_normalImage.m_height;
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateArrowTip(m_l+m_w/2,m_t,1,false,"",null);
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);
				(bb_std_lang.as(c_sGsMap.class,(GameGlobals.g_game.m_gameScene))).m_mapBottomBar.p_SetTouchEnable(true);
			}else if(_step==25){
				c_sCardBase card=m_cardBagForm.m_cardList.p_First();
				// An empty card list returns before m_stepNum is written, so the guide stays at
				// step 24.
				if(card==null){
					bb_std_lang.error(" not found hero card.....");
					return 0;
				}
				c_sImage sprite=(bb_std_lang.as(c_sHeroCard.class,(card))).m_picBgImg;
				float scale=(bb_std_lang.as(c_sHeroCard.class,(card))).m_startScale;
				// Screen position is the view offset plus the card's start position, then the
				// picture's own position minus half its scaled size. Width 200 at scale 0.6 gives
				// m_w=120, so m_l is sprite x plus l minus 60.
				int l=m_cardBagForm.m_cardsView.m_offsetX+card.m_startX;
				int t=m_cardBagForm.m_cardsView.m_offsetY+card.m_startY;
				m_w=(int)((float)(sprite.m_width)*scale);
				m_h=(int)((float)(sprite.m_height)*scale);
				m_l=sprite.m_x+l-m_w/2;
				m_t=sprite.m_y+t-m_h/2;
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);
				p_CreateArrowTip(m_l+m_w,m_t+m_h/2,2,false,"",null);
				// Horizontal drag is frozen while the card is highlighted; p_OnSetFocusCardFinish
				// advances to step 26.
				m_cardBagForm.m_cardsView.m_canDragX=false;
			}else if(_step==26){
				c_sBagHeroDesCard bgheroDesCard;
				bgheroDesCard=bb_std_lang.as(c_sBagHeroDesCard.class,(m_cardBagForm.m_desCard));
				m_w=bgheroDesCard.m_skillBg.m_width;
				m_h=bgheroDesCard.m_skillBg.m_height;
				// The skill background sits inside the description card's group, so both offsets
				// are summed.
				m_l=bgheroDesCard.m_group.m_x+bgheroDesCard.m_skillBg.m_x-m_w/2;
				m_t=bgheroDesCard.m_group.m_y+bgheroDesCard.m_skillBg.m_y-m_h/2;
				p_CreateViewFocus2(m_l,m_t,m_w,m_h,27);
			}else if(_step==27){
				p_PlayTalk(1,28,null,0,0);
			}else if(_step==28){
				c_sButton _btn=m_cardBagForm.m_btCombin;
				// A missing btCombin also returns early, leaving m_stepNum at 27.
				if(_btn==null){
					bb_std_lang.error(" not found btCombin");
					return 0;
				}
				m_w=_btn.m_normalImage.m_width;
				m_h=_btn.m_normalImage.m_height;
				m_l=_btn.m_x-m_w/2;
				m_t=_btn.m_y-m_h/2;
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);
				// After this tap, p_OnRefreshGemItemsView seeing step 28 goes on to step 30.
				p_CreateArrowTip(m_l,m_t+m_h/2,0,false,"",null);
			}else if(_step==30){
				c_sSkillGemItem skillGemItem=m_skillGemForm.m_gemBox.m_bagGemItemList.p_First();
				c_sImage _img=skillGemItem.m_bg;
				m_w=_img.m_width;
				m_h=_img.m_height;
				m_l=skillGemItem.m_x-m_w/2;
				m_l+=m_skillGemForm.m_gemBox.m_bagLeft;
				m_l+=skillGemItem.m_layer.m_x;
				m_t=skillGemItem.m_y-m_h/2;
				m_t+=skillGemItem.m_layer.m_offsetY;
				m_t+=skillGemItem.m_layer.m_y;
				// Same first-gem geometry as step 10, plus a control range and an arrow so the
				// player must tap the gem; p_OnGemItemFocus then runs step 31.
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);
				p_CreateArrowTip(m_l,m_t+m_h/2,0,false,"",null);
				m_skillGemForm.m_gemBox.m_bgListView.m_canDragY=false;
			}else if(_step==31){
				c_sButton _btn=m_skillGemItem.m_equipBtn;
				// The equip button's scale is applied to its image size, and like the engulf
				// button its position is offset by the tip group.
				m_w=(int)((float)(_btn.m_normalImage.m_width)* _btn.m_xScale);
				m_h=(int)((float)(_btn.m_normalImage.m_height)* _btn.m_yScale);
				m_l=_btn.m_x-m_w/2;
				m_l+=m_skillGemItem.m_tipGroup.m_x;
				m_t=_btn.m_y-m_h/2;
				m_t+=m_skillGemItem.m_tipGroup.m_y;
				p_CreateViewFocus(m_l,m_t,m_w,m_h,true);
				p_CreateArrowTip(m_l+m_w/2,m_t,1,false,"",null);
				p_CreateCtrlRange(m_l,m_t,m_w,m_h);
			}else if(_step==32){
				c_sImage _img=m_skillGemForm.m_gemBox.m_gemBg;
				m_w=_img.m_width;
				m_h=_img.m_height;
				m_l=_img.m_x;
				m_t=_img.m_y;
				p_CreateViewFocus2(m_l,m_t,m_w,m_h,33);
			}else{
				// Step 33 plays talk 2, which leads to step 14, and calls p_ReadyCheck on the npc
				// task. Steps without a branch here only record m_stepNum.
				if(_step==33){
					p_PlayTalk(2,14,null,0,0);
					m_npcTask.p_ReadyCheck();
				}
			}
			// Steps that returned early never get here.
			m_stepNum=_step;
		}
		return 0;
	}
	@Override
	public final int p_OnClickGuideTaskJump(){
		p_RunStep(0,null);
		if(m_stepNum==2){
			p_RunStep(m_taskJumpStep,null);
		}
		return 0;
	}
	@Override
	public final int p_OnRefreshGemItemsView(){
		// The discard hook nulls m_skillGemForm, so it is fetched again from the scene here; steps
		// 16 and 30 read it.
		if(m_skillGemForm==null){
			m_skillGemForm=bb_std_lang.as(c_sLv2CardcombineForm.class,(GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true)));
		}
		if(m_stepNum==15){
			p_RunStep(16,null);
		}else if(m_stepNum==28){
			p_RunStep(0,null);
			p_RunStep(30,null);
		}
		return 0;
	}
	@Override
	public final int p_OnSendPkt(c_sPktObj _pktObj){
		// Sending a bet or equip request clears overlays but keeps m_stepNum, so the reply in
		// p_OnRecvPkt can still advance.
		if(_pktObj.m_Op.compareTo("BetSkill")==0 || _pktObj.m_Op.compareTo("EquipSkill")==0){
			p_RunStep(0,null);
		}
		return 0;
	}
	@Override
	public final int p_OnRecvPkt(c_sPktObj _pktObj){
		if(_pktObj.m_Op.compareTo("BetSkill")==0){
			// A BetSkill reply at the bet step moves to step 10 while the gem form is open.
			if(m_stepNum==9 && m_skillGemForm!=null){
				p_RunStep(0,null);
				p_RunStep(10,null);
			}
		}else if(_pktObj.m_Op.compareTo("EquipSkill")==0){
			// An EquipSkill reply at step 31 moves to the gem background highlight of step 32.
			if(m_stepNum==31){
				p_RunStep(0,null);
				p_RunStep(32,null);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnSetFocusCardFinish(c_sCardBaseForm _form){
		// Waits for the card focus to finish before highlighting the description card's skill area
		// in step 26.
		if(m_stepNum==25){
			p_RunStep(0,null);
			p_RunStep(26,null);
		}
		return 0;
	}
	@Override
	public final String p_OnGetHeroFliter(){
		return "0";
	}
	@Override
	public final String p_OnGetHeroSort(){
		return "Rare";//返回排序规则
	}
}
