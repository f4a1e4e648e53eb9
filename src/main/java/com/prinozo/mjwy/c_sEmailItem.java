/*
 * Builds and tears down one row of the email list inside the form's list view. p_Init81 creates a
 * group placed by row index, a striped background button, state icons, three text fields (sender,
 * title with a remaining-time suffix, receive time), a delete button, and then calls
 * p_DrawPartLine for the column dividers. p_Init81 must run before p_DrawPartLine, because the
 * dividers need m_group and m_form. p_Discard releases the display objects that were created.
 */
package com.prinozo.mjwy;

class c_sEmailItem extends Object{
	int m_id;

	c_sLv2EmailForm m_form;

	int m_index;

	c_sEmail m_mail;

	c_sGroup m_group;

	c_sButton m_bg;

	c_sTextfield m_fromTextfield;

	/**
	 * Remaining-time suffix built in p_Init81 and appended to the mail title; empty when the mail
	 * has no time limit.
	 */
	String m__text;

	c_sTextfield m_topicTextfield;

	c_sTextfield m_timeTextfiled;

	c_sButton m_delBtn;

	c_sImage m_mailbg;

	c_sImage m_mailStateImg;

	public c_sEmailItem(){
		super();
		this.m_id = 0;
		this.m_index = 0;
		this.m_form = null;
		this.m_mail = null;
		this.m_group = null;
		this.m_bg = null;
		this.m_fromTextfield = null;
		this.m__text = "";
		this.m_topicTextfield = null;
		this.m_timeTextfiled = null;
		this.m_delBtn = null;
		this.m_mailbg = null;
		this.m_mailStateImg = null;
	}

	public final c_sEmailItem m_sEmailItem_new(){
		return this;
	}


	/**
	 * Only m_mailbg and m_mailStateImg are set to null after being discarded; the other references
	 * keep pointing at discarded objects.
	 */
	public final int p_Discard(){
		if(this.m_mailbg != null){
			this.m_mailbg.p_Discard();
			this.m_mailbg = null;
		}
		if(this.m_group != null){
			this.m_group.p_Discard();
		}
		if(this.m_mailStateImg != null){
			this.m_mailStateImg.p_Discard();
			this.m_mailStateImg = null;
		}
		if(this.m_delBtn != null){
			this.m_delBtn.p_Discard();
		}
		if(this.m_bg != null){
			this.m_bg.p_Discard();
		}
		if(this.m_fromTextfield != null){
			this.m_fromTextfield.p_Discard();
		}
		if(this.m_topicTextfield != null){
			this.m_topicTextfield.p_Discard();
		}
		if(this.m_timeTextfiled != null){
			this.m_timeTextfiled.p_Discard();
		}
		return 0;
	}

	public final int p_DrawPartLine(){
		// Draws four divider sprites at x 113, 220, 516 and 700, which fall between the sender
		// (170), title (380), time (600) and delete (755) columns.
		bb_display.g_Display.p_NewImageFromSprite(this.m_group,113,0,this.m_form.m_emailRes,395,0).p_SetReferencePoint(2);
		bb_display.g_Display.p_NewImageFromSprite(this.m_group,220,0,this.m_form.m_emailRes,395,0).p_SetReferencePoint(2);
		bb_display.g_Display.p_NewImageFromSprite(this.m_group,516,0,this.m_form.m_emailRes,395,0).p_SetReferencePoint(2);
		bb_display.g_Display.p_NewImageFromSprite(this.m_group,700,0,this.m_form.m_emailRes,395,0).p_SetReferencePoint(2);
		return 0;
	}

	public final int p_Init81(c_sLv2EmailForm t_form2,c_sEmail t_mail,int t_tmpIndex,int t_tmpId){
		int t_stateIndex=0;
		this.m_form=t_form2;
		this.m_mail=t_mail;
		this.m_index=t_tmpIndex;
		this.m_id=t_tmpId;
		this.m_group=bb_display.g_Display.p_NewGroup(this.m_form.m_listView);
		this.m_group.p_SetReferencePoint(2);
		// This hidden sprite is created only to measure the row height used for layout.
		c_sImage t_tmpImage=bb_display.g_Display.p_NewImageFromSprite(this.m_group,0,0,this.m_form.m_emailRes,394,1);
		t_tmpImage.p_Hidden();
		// Rows stack down the list: with a height of 60 and index 3, the group sits at y 180.
		this.m_group.p_SetXY(0,t_tmpImage.m_height*t_tmpIndex);
		this.m_form.m_itemHeight=t_tmpImage.m_height;
		// Every item overwrites this value, so the last item initialised decides it; for index 5
		// and height 60 it becomes 180.
		this.m_form.m_refreshHeight=(t_tmpIndex-2)*t_tmpImage.m_height;
		// Even rows use sprite frame 1 and odd rows use frame 2, which gives alternating stripes.
		if((this.m_index % 2)==0){
			// The name has the form "email_<id>_<index>", for example "email_42_3", and is set
			// again by p_SetName below.
			this.m_bg=bb_display.g_Display.p_NewButton2(this.m_group,"email_"+String.valueOf(this.m_id)+"_"+String.valueOf(this.m_index),0,0,t_form2.m_emailRes,394,1,3,null,"",0,null);
		}else{
			this.m_bg=bb_display.g_Display.p_NewButton2(this.m_group,"email_"+String.valueOf(this.m_id)+"_"+String.valueOf(this.m_index),0,0,t_form2.m_emailRes,394,2,3,null,"",0,null);
		}
		this.m_bg.p_SetScaleXY(this.m_form.m_scaleX,1.0f);
		this.m_bg.p_SetReferencePoint(2);
		// Bit 2 of the state picks the icon frame: state 6 has the bit set and uses frame 1, while
		// state 4 uses frame 0.
		if((this.m_mail.m_mailState & 2)==0){
			t_stateIndex=0;
		}else{
			t_stateIndex=1;
		}
		bb_display.g_Display.p_NewImageFromSprite(this.m_group,60,33,this.m_form.m_emailRes,387,t_stateIndex);
		// The cast requires the current game scene to be a c_sGsMap.
		if(this.m_mail.m_mailKind==1001){
			bb_display.g_Display.p_NewImageFromSprite(this.m_group,80,33,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes,226,0);
		}
		if((this.m_mail.m_mailState & 4)>0){
			bb_display.g_Display.p_NewImageFromSprite(this.m_group,40,23,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes,226,1);
		}
		this.m_fromTextfield=bb_display.g_Display.p_NewTextfield(this.m_group,170,33,GameGlobals.g_game.m_fontS,""+this.m_mail.m_addresser,-1,-1,36);
		int t_leftTime=-1;
		this.m__text="";
		// A left time of 45 gives timeLessMin with 45; 150 gives timeMin with 2; exactly 3600
		// still gives timeMin with 60; 7200 gives timeHour with 2.
		if(this.m_mail.m_leftSec>0){
			t_leftTime=this.m_mail.p_RealLeftSec(-1);
			if(t_leftTime<=0){
				this.m__text=GameGlobals.g_langmgr.p_Get3("UI","Email","timeOut",false);
			}else{
				if(t_leftTime<60){
					this.m__text=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Email","timeLessMin",false),"{VAL}",String.valueOf(t_leftTime));
				}else{
					if(t_leftTime<=3600){
						this.m__text=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Email","timeMin",false),"{VAL}",String.valueOf(t_leftTime/60));
					}else{
						this.m__text=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Email","timeHour",false),"{VAL}",String.valueOf(t_leftTime/3600));
					}
				}
			}
		}
		this.m_topicTextfield=bb_display.g_Display.p_NewTextfield(this.m_group,380,33,GameGlobals.g_game.m_fontS,this.m_mail.m_title+this.m__text,-1,-1,36);
		this.m_timeTextfiled=bb_display.g_Display.p_NewTextfield(this.m_group,600,33,GameGlobals.g_game.m_fontS,this.m_mail.m_receiveTime,-1,-1,36);
		this.m_bg.p_SetID(103);
		this.m_bg.p_SetName("email_"+String.valueOf(this.m_id)+"_"+String.valueOf(this.m_index));
		this.m_bg.p_EnableTouch();
		// Clicks on the row go to the form's shared event handler, which tells rows apart by ID
		// 103 and by the name.
		this.m_bg.p_AddCallback(this.m_form.m_formEvent);
		this.m_delBtn=GameGlobals.g_game.p_NewButton2(this.m_group,"delBtn_"+String.valueOf(this.m_id)+"_"+String.valueOf(this.m_index),755,33,this.m_form.m_emailRes,389,0,1,null,"",0,GameGlobals.g_mediamgr.p_GetSnd("delmail"));
		this.m_delBtn.p_SetBoundScale(2.0f);
		// ID 108 marks the delete button for the form's event handler, and its name carries the
		// same id and index as the row.
		this.m_delBtn.p_SetID(108);
		this.m_delBtn.p_AddCallback(this.m_form.m_formEvent);
		p_DrawPartLine();
		return 0;
	}

}
