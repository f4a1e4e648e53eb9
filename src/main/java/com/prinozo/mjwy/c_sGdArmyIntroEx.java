/*
 * Runs a shorter army group tutorial that fills the empty hero slots 1 and 2 of the first army
 * item. After an opening talk, step 1 limits touch to the bottom-bar army button, opening an item
 * moves to step 2, which highlights the next empty slot, and hero selection then runs steps 3 and
 * 4. Each time hero selection closes, m_focusIdx moves one slot on and step 2 searches again; with
 * no empty slot left, step 99 points at the army form's close button, and closing that form
 * finishes the guide.
 */
package com.prinozo.mjwy;

class c_sGdArmyIntroEx extends c_sGuideBase{
	c_sArmyGroupForm m_armyGroupForm=null;
	c_sArmyItem m_armyItem=null;
	c_sHeroSelectForm m_heroSelectForm=null;
	/**
	 * Next hero slot to examine; it starts at 1, so slot 0 is never searched.
	 */
	int m_focusIdx=1;
	public final c_sGdArmyIntroEx m_sGdArmyIntroEx_new(){
		super.m_sGuideBase_new();
		this.m_name="ArmyIntroEx";
		return this;
	}
	@Override
	public final boolean p_OnInit2(c_sObject t_npc){
		this.p_SetSkipByMaskEnable(false,0);
		this.p_RunStep(101,null);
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
		if(t_frm.m_nameId==7){
			// Moves past the slot just handled before searching again, so a slot left empty by
			// cancelling is not offered twice.
			this.m_focusIdx+=1;
			this.p_RunStep(0,null);
			this.p_RunStep(2,null);
		}else if(t_frm.m_nameId==2){
			this.p_RunStep(0,null);
			GameGlobals.g_gamecity.m_GuideMgr.p_RequestFinishGuideTask(this);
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
		}else if(t_step==101){
			this.p_PlayTalk(1,1,null,0,0);
		}else if(t_step==1){
			c_sGsMap t_mapGs=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
			t_mapGs.m_mapBottomBar.p_SetTouchEnable(true);
			// Button x and y are its centre; half the image size is taken off for the top-left of
			// the highlight and touch box.
			c_sSysMainBtn t_btnCfg=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapBottomBar.p_FindSysMainBtn("btArmyGroup");
			c_sButton t_b1=t_btnCfg.m_btn;
			int t_posX=t_btnCfg.m_x-t_b1.m_normalImage.m_width/2;
			int t_posY=t_btnCfg.m_y-t_b1.m_normalImage.m_height/2;
			int t_w=t_b1.m_normalImage.m_width;
			int t_h=t_b1.m_normalImage.m_height;
			this.p_CreateViewFocus(t_posX,t_posY,t_w,t_h,true);
			this.p_CreateArrowTip(t_posX+t_w/2,t_posY,1,false,"",null);
			this.p_CreateCtrlRange(t_posX,t_posY,t_w,t_h);
		}else if(t_step==2){
			// Takes the form's first army item each time, replacing what p_OnOpenArmyItem stored,
			// and needs m_armyGroupForm set.
			this.m_armyItem=this.m_armyGroupForm.m_armyItemList.p_First();
			if(this.m_armyItem==null){
				bb_std_lang.error("armyItem is Null");
				return 0;
			}
			// find the first empty hero slot from the current focus index on
			int t_availHeroIdx=-1;
			int t_i=this.m_focusIdx;
			// The bound is 4, but the break at t_i>2 limits the search to m_focusIdx..2: from 1,
			// hero ids {7,5,0} give slot 2, while {7,5,9} find nothing and step 99 runs.
			while(t_i<=4){
				if(t_i>2){
					break;
				}
				if(this.m_armyItem.m_armyGroup.m_heroIds[t_i]==0){
					t_availHeroIdx=t_i;
					break;
				}
				t_i=t_i+1;
			}
			if(t_availHeroIdx==-1){
				// Returning at once leaves m_stepNum at 99, set by the nested call, not 2.
				this.p_RunStep(99,null);
				return 0;
			}
			this.m_focusIdx=t_availHeroIdx;
			// Card at the found slot; its root group position is relative to the item and used as
			// the centre.
			c_sMiniHeroInArmy t_card=this.m_armyItem.m_cardList.p_Get2(this.m_focusIdx);
			int t_sx=t_card.m_cardBgImg.m_width;
			int t_sy=t_card.m_cardBgImg.m_height;
			int t_posX=this.m_armyItem.p_GetScreenX()+t_card.m_rootGroup.m_x-t_sx/2;
			int t_posY=this.m_armyItem.p_GetScreenY()+t_card.m_rootGroup.m_y-t_sy/2;
			this.p_CreateViewFocus(t_posX,t_posY,t_sx,t_sy,true);
			this.p_CreateCtrlRange(t_posX,t_posY,t_sx,t_sy);
			this.p_CreateArrowTip(t_posX+t_sx/2,t_posY+t_sy,3,false,"",null);
		}else if(t_step==3){
			// First hero card, at its scaled size, placed by card start plus scroll offset plus
			// image offset, minus half the scaled size.
			c_sCardBase t_card2=this.m_heroSelectForm.m_cardList.p_First();
			if(t_card2==null){
				bb_std_lang.error(" not found hero card.....");
				return 0;
			}
			c_sImage _picBgImg=bb_std_lang.as(c_sHeroCard.class, t_card2).m_picBgImg;
			float _cardScale=bb_std_lang.as(c_sHeroCard.class, t_card2).m_startScale;
			int _picBgImgWidth=(int)(_picBgImg.m_width*_cardScale);
			int _picBgImgHeight=(int)(_picBgImg.m_height*_cardScale);
			int _bgX=(this.m_heroSelectForm.m_cardsView.m_offsetX+t_card2.m_startX);
			int _bgy=(this.m_heroSelectForm.m_cardsView.m_offsetY+t_card2.m_startY);
			int t_posX_2=_picBgImg.m_x+_bgX-_picBgImgWidth/2;
			int t_posY_2=_picBgImg.m_y+_bgy-_picBgImgHeight/2;
			this.p_CreateViewFocus(t_posX_2,t_posY_2,_picBgImgWidth,_picBgImgHeight,false);
			this.p_CreateCtrlRange(t_posX_2,t_posY_2,_picBgImgWidth,_picBgImgHeight);
			this.m_heroSelectForm.m_cardsView.m_canDragX=false;
		}else if(t_step==4){
			c_sButton t_b3=this.m_heroSelectForm.m_btAppoint;
			int t_w3=t_b3.m_normalImage.m_width;
			int t_h4=t_b3.m_normalImage.m_height;
			int t_posX3=t_b3.m_x-t_w3/2;
			int t_posY3=t_b3.m_y-t_h4/2;
			this.p_CreateViewFocus(t_posX3,t_posY3,t_w3,t_h4,true);
			this.p_CreateCtrlRange(t_posX3,t_posY3,t_w3,t_h4);
			this.p_CreateArrowTip(t_posX3+t_w3,t_posY3+t_h4/2,2,false,"",null);
		}else if(t_step==99){
			this.p_RunStep(0,null);
			// Looks the army form up by id 2; if it is not open nothing is highlighted, but
			// m_stepNum still becomes 99.
			c_sLv2BaseForm t_frm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
			if(t_frm!=null){
				c_sButton t_b4=t_frm.m__btClose;
				int t_posX2=t_b4.m_x;
				int t_posY2=t_b4.m_y;
				int t_w2=t_b4.m_normalImage.m_width;
				int t_h2=t_b4.m_normalImage.m_height;
				this.p_CreateViewFocus(t_posX2-t_w2/2,t_posY2-t_h2/2,t_w2,t_h2,true);
				this.p_CreateCtrlRange(t_posX2-t_w2/2,t_posY2-t_h2/2,t_w2,t_h2);
				this.p_CreateArrowTip(t_posX2-t_w2/2,t_posY2,0,false,"",null);
			}
		}
		if(t_step!=0){
			this.m_stepNum=t_step;
		}
		return 0;
	}
	@Override
	public final int p_OnSetFocusCardFinish(c_sCardBaseForm t_hsf){
		if(this.m_stepNum==3){
			this.p_RunStep(0,null);
			this.p_RunStep(4,null);
		}
		return 0;
	}
	@Override
	public final int p_OnCardFormEnterFinish(c_sCardBaseForm t_cfb){
		this.p_RunStep(0,null);
		// Only step 2 moves on to the hero card step.
		if(this.m_stepNum==2){
			this.p_RunStep(3,null);
		}
		return 0;
	}
	@Override
	public final int p_OnBottomBarClick(c_sObject t_c,int t_mx,int t_my,int t_touchType){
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
		// Refreshes the form reference from each opened item, so step 2 can read its item list
		// even without a form show event.
		this.m_armyGroupForm=t_item.m_form;
		if(t_item.m_index==0){
			this.m_armyItem=t_item;
		}
		if(this.m_stepNum==1){
			this.p_RunStep(0,null);
			this.p_RunStep(2,null);
		}
		return 0;
	}
	public c_sGdArmyIntroEx(){
	}
}
