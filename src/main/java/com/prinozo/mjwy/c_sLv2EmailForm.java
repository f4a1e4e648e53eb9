/*
 * Runs the mail screen of a level-two form, which has a mail list panel, a compose panel and a
 * read panel. p_OnInit builds all three layers and their widgets once, and p_Change then shows one
 * of them by panel id (200, 201 or 202). Network callbacks (p_OnReadMail, p_OnReceive*) clear the
 * waiting state and either show a localized error or update the list and read view. Raw mail
 * content is rewritten by kind in p_SetMailInfo before p_showEmailInfo lays it out. The shared
 * state is m_emailMap, the position-indexed m_emailItemList with m_nowEmailIndex, m_formId and
 * m_focusMail, whose countdown p_OnFormUpdate refreshes.
 */
package com.prinozo.mjwy;

class c_sLv2EmailForm extends c_sLv2BaseForm{
	/**
	 * Panel id that p_OnShow2 passes to p_Change: 200 shows the list, 201 the compose panel and
	 * 202 the read panel.
	 */
	int m_defaultPanel=200;
	/**
	 * Text that p_OnShow2 places in the recipient editor. It only takes effect when that editor
	 * exists at that moment, that is when m_defaultPanel is 201 or panel 201 was opened earlier.
	 */
	String m_defaultSendTo="";
	c_sLayer m_listView=null;
	c_sSpriteResource m_emailRes=null;
	int m_itemHeight=0;
	int m_refreshHeight=0;
	float m_scaleX=.0f;
	/**
	 * One row object per mail, built in p_TestEmail. m_nowEmailIndex and the index handed to
	 * p_deleteMailItem address this list by position, not by mail id.
	 */
	c_List108 m_emailItemList=(new c_List108()).m_List_new();
	c_sTextfield m_emailCount=null;
	c_sLayer m_emailMainLayer=null;
	int m_top=0;
	c_sImage m__bg=null;
	c_sEmailMap m_emailMap=null;
	c_List109 m_emailList=(new c_List109()).m_List_new();
	/**
	 * Panel now shown. Delete and reload code branches on it to decide whether to reposition the
	 * list view or step through the read panel.
	 */
	int m_formId=0;
	c_sButton m_btnTimeOut=null;
	c_sButton m_btnWrite=null;
	c_sButton m_btnClear=null;
	c_sTextfield m_emailIndexText=null;
	c_sButton m_btnSend=null;
	c_sButton m_btnOpenFriendlist=null;
	c_sButton m_btnCloseFrientlist=null;
	c_sImage m_listSheetTop=null;
	c_sImage m_listSheetBottom=null;
	c_sImage m_inputbg1=null;
	c_sImage m__outboxbg=null;
	c_sRectangle m_friendListRt=null;
	c_sTextfield m_recvTextfield=null;
	c_sTextfield m_leftTime=null;
	c_sTextfield m_recvTopicTextfield=null;
	c_sTextfield m_recvTimeTextfield=null;
	c_sTextfield m_recvContent=null;
	c_sButton m_recvNextBtn=null;
	c_sButton m_recvedBtn=null;
	c_sButton m_recvGetHero=null;
	c_sButton m_recvPreBtn=null;
	c_List124 m_friendItemList=(new c_List124()).m_List_new();
	c_sButton m_btnDel=null;
	c_sButton m_btnSeePrivilege=null;
	c_sTableLayer m_content=null;
	c_sLayer m_normailContent=null;
	int m_closeFlag=0;
	c_sLayer m_emailOutBoxLayer=null;
	c_sLayer m_emailRecBoxLayer=null;
	c_sLayer m_friendListView=null;
	c_sLayer m_friendListbgView=null;
	/**
	 * Mail open in the read panel. The countdown in p_OnFormUpdate and p_TimeMailOnTime runs only
	 * while this is set, and p_Change clears it on every switch.
	 */
	c_sEmail m_focusMail=null;
	/**
	 * Tick of the last countdown refresh. 0 means not yet seeded, so the first update after a mail
	 * is focused only records the tick and refreshes a second later.
	 */
	int m__lastTick=0;
	/**
	 * Seconds left at the previous refresh. Expiry handling fires only when this was positive and
	 * the new value is zero or less, so it runs once per expiry rather than every second.
	 */
	int m_mailLastSec=0;
	String m__leftTimeString="";
	int m_left=0;
	int m_sheetWidth=0;
	int m_sheetheigt=0;
	int m_sheetWidth2=0;
	int m_sheetheigt2=0;
	c_sImage m__outboxbg2=null;
	c_List126 m_friendList=(new c_List126()).m_List_new();
	c_sTextfield m_ReadAddresserlb=null;
	c_sTextfield m_ReadAddresserlb2=null;
	c_sTextfield m_ReadTopiclb=null;
	c_sButton m_recvTroopInfoBtn=null;
	c_sButton m_recvReplayBtn=null;
	c_sButton m_recvGetGiftBtn=null;
	c_sButton m_recvReturnBtn=null;
	c_Editor m_addresserEditor=null;
	c_Editor m_contentEditor=null;
	int m_nowListViewHeight=0;
	/**
	 * Position in m_emailItemList of the mail shown in the read panel. Displayed one-based by
	 * p_showEmailIndex.
	 */
	int m_nowEmailIndex=0;
	c_sButton m_recvPlayNameBtn=null;
	c_sImage m_addresserbg=null;
	c_sImage m_topicbg=null;
	c_sEmailMsgBoxEvent m_emailMsgboxEvent=(new c_sEmailMsgBoxEvent()).m_sEmailMsgBoxEvent_new();
	c_sEditorMgr m_editorMgr=(new c_sEditorMgr()).m_sEditorMgr_new();
	/**
	 * Sets m_nameId to 102. p_Change passes it to p_CreateEditor as the owner id of both editors.
	 */
	public final c_sLv2EmailForm m_sLv2EmailForm_new(){
		super.m_sLv2BaseForm_new();
		this.m_nameId=102;
		return this;
	}
	public final int p_Change(int t_panel){
		// Clearing the focused mail on every switch stops the countdown in p_OnFormUpdate and
		// hides the time label on the next update.
		this.m_focusMail=null;
		if(t_panel==201){
			this.m_emailMainLayer.p_Hidden();
			this.m_listView.p_Hidden();
			// Each entry to panel 201 creates a new recipient editor sized to m_inputbg1 (3 px
			// shorter) and placed 5 px to its right. m_inputbg1 must therefore still exist, which
			// holds between p_OnInit and p_OnDiscard.
			this.m_addresserEditor=this.p_CreateEditor(this.m_emailOutBoxLayer,this.m_inputbg1.p_GetX()+5,this.m_inputbg1.p_GetY(),this.m_inputbg1.m_width,this.m_inputbg1.m_height-3,GameGlobals.g_game.m_fontEdit,bb_color.g_Colors.p_White(),bb_color.g_Colors.p_Transparent(),"",0,this.m_nameId,10,1);
			this.m_addresserEditor.p_SetID(114);
			this.m_addresserEditor.p_AddCallback(this.m_formEvent);
			// The body editor is centred horizontally, 336 px below m_top and 700×232 px in size.
			// Its length limit comes from the game config, while the recipient editor is capped at
			// 10.
			this.m_contentEditor=this.p_CreateEditor(this.m_emailOutBoxLayer,bb_display.g_Display.m_width/2,this.m_top+220+116,700,232,GameGlobals.g_game.m_fontEdit,bb_color.g_Colors.p_White(),bb_color.g_Colors.p_Transparent(),"",2,this.m_nameId,GameGlobals.g_gameconfig.m_MailMessageMaxLength,1);
			this.m_contentEditor.p_SetID(115);
			this.m_contentEditor.p_AddCallback(this.m_formEvent);
			this.m_emailOutBoxLayer.p_Show();
			this.m_formId=201;
		}else{
			if(t_panel==200){
				this.m_formId=200;
				this.m_emailOutBoxLayer.p_Hidden();
				this.m_emailRecBoxLayer.p_Hidden();
				this.m_emailMainLayer.p_Show();
				this.m_listView.p_Show();
				// Returning to the list rebuilds the list view so that deletions and updated
				// receive times made while another panel was open are shown.
				this.p_reloadEmailList();
			}else{
				// Panel 202 leaves the compose layer as it is. Any id other than 200, 201 or 202
				// changes nothing except clearing the focused mail, and m_formId keeps its old
				// value.
				if(t_panel==202){
					this.m_formId=202;
					this.m_emailRecBoxLayer.p_Show();
					this.m_emailMainLayer.p_Hidden();
					this.m_listView.p_Hidden();
				}
			}
		}
		return 0;
	}
	public final int p_GetFriendQueue(){
		// The bound is inclusive, so each call appends 21 entries with ids 0 to 20. Each name is a
		// fixed prefix followed by the index. Nothing clears the list first, so a second call
		// would double it.
		for(int t_i=0;t_i<=20;t_i=t_i+1){
			c_sFriend t_mFriend=(new c_sFriend()).m_sFriend_new();
			t_mFriend.m_id=t_i;
			t_mFriend.m_name="好友"+String.valueOf(t_i);
			this.m_friendList.p_AddLast126(t_mFriend);
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		// Tears down every widget this form created. Only some fields are set to null afterwards,
		// so a null check here does not by itself tell whether a widget was already discarded.
		if(this.m_btnTimeOut!=null){
			this.m_btnTimeOut.p_Discard();
		}
		if(this.m_btnWrite!=null){
			this.m_btnWrite.p_Discard();
		}
		if(this.m_btnClear!=null){
			this.m_btnClear.p_Discard();
		}
		if(this.m_emailCount!=null){
			this.m_emailCount.p_Discard();
		}
		if(this.m_emailIndexText!=null){
			this.m_emailIndexText.p_Discard();
		}
		if(this.m_btnSend!=null){
			this.m_btnSend.p_Discard();
		}
		if(this.m_btnOpenFriendlist!=null){
			this.m_btnOpenFriendlist.p_Discard();
		}
		if(this.m_btnCloseFrientlist!=null){
			this.m_btnCloseFrientlist.p_Discard();
		}
		if(this.m_listSheetTop!=null){
			this.m_listSheetTop.p_Discard();
			this.m_listSheetTop=null;
		}
		if(this.m_listSheetBottom!=null){
			this.m_listSheetBottom.p_Discard();
			this.m_listSheetBottom=null;
		}
		if(this.m_inputbg1!=null){
			this.m_inputbg1.p_Discard();
			this.m_inputbg1=null;
		}
		if(this.m__outboxbg!=null){
			this.m__outboxbg.p_Discard();
		}
		if(this.m_friendListRt!=null){
			this.m_friendListRt.p_Discard();
		}
		if(this.m_recvTextfield!=null){
			this.m_recvTextfield.p_Discard();
		}
		if(this.m_leftTime!=null){
			this.m_leftTime.p_Discard();
		}
		if(this.m_recvTopicTextfield!=null){
			this.m_recvTopicTextfield.p_Discard();
		}
		if(this.m_recvTimeTextfield!=null){
			this.m_recvTimeTextfield.p_Discard();
		}
		if(this.m_recvContent!=null){
			this.m_recvContent.p_Discard();
		}
		if(this.m_recvNextBtn!=null){
			this.m_recvNextBtn.p_Discard();
		}
		if(this.m_recvedBtn!=null){
			this.m_recvedBtn.p_Discard();
		}
		if(this.m_recvGetHero!=null){
			this.m_recvGetHero.p_Discard();
		}
		if(this.m_recvPreBtn!=null){
			this.m_recvPreBtn.p_Discard();
		}
		// Friend rows are discarded and the list is dropped. Email rows are discarded but the list
		// object is kept with its entries.
		if(this.m_friendItemList!=null){
			c_Enumerator117 t_enumerator=this.m_friendItemList.p_ObjectEnumerator();
			while(t_enumerator.p_HasNext()){
				c_sFriendItem t_item=t_enumerator.p_NextObject();
				t_item.p_Discard();
			}
			this.m_friendItemList=null;
		}
		if(this.m_emailItemList!=null){
			c_Enumerator118 t_enumerator2=this.m_emailItemList.p_ObjectEnumerator();
			while(t_enumerator2.p_HasNext()){
				c_sEmailItem t_item2=t_enumerator2.p_NextObject();
				t_item2.p_Discard();
			}
		}
		if(this.m_btnDel!=null){
			this.m_btnDel.p_Discard();
		}
		if(this.m_btnSeePrivilege!=null){
			this.m_btnSeePrivilege.p_Discard();
		}
		if(this.m_content!=null){
			this.m_content.p_Discard();
		}
		if(this.m_normailContent!=null){
			this.m_normailContent.p_Discard();
		}
		if(this.m__bg!=null){
			this.m__bg.p_Discard();
			this.m__bg=null;
		}
		// The containing layers are discarded last, after the widgets drawn on them.
		this.m_closeFlag=0;
		if(this.m_emailMainLayer!=null){
			this.m_emailMainLayer.p_Discard();
			this.m_emailMainLayer=null;
		}
		if(this.m_emailOutBoxLayer!=null){
			this.m_emailOutBoxLayer.p_Discard();
			this.m_emailOutBoxLayer=null;
		}
		if(this.m_emailRecBoxLayer!=null){
			this.m_emailRecBoxLayer.p_Discard();
			this.m_emailRecBoxLayer=null;
		}
		if(this.m_listView!=null){
			this.m_listView.p_Discard();
			this.m_listView=null;
		}
		if(this.m_friendListView!=null){
			this.m_friendListView.p_Discard();
			this.m_friendListView=null;
		}
		if(this.m_friendListbgView!=null){
			this.m_friendListbgView.p_Discard();
			this.m_friendListbgView=null;
		}
		return 0;
	}
	@Override
	public final int p_OnFormUpdate(int t_nowTick){
		// The countdown runs only for a focused mail whose m_leftSec is zero or more. Any other
		// case hides the time label.
		if(this.m_focusMail!=null && this.m_focusMail.m_leftSec>=0){
			if(this.m__lastTick==0){
				this.m__lastTick=t_nowTick;
			}
			// Refreshes at most once per 1000 ticks. For example, with the last refresh at 5000,
			// ticks 5400 and 5999 do nothing and tick 6000 recomputes and stores 6000.
			if(t_nowTick>=this.m__lastTick+1000){
				this.m__lastTick=t_nowTick;
				int t_leftSec=this.m_focusMail.p_RealLeftSec(t_nowTick);
				// At or below zero the label shows a zero time inside the same <C..>…<CE> colour
				// markup used for other text. p_TimeMailOnTime runs only if the previous refresh
				// still had time left.
				if(t_leftSec<=0){
					if(this.m_mailLastSec>0){
						this.p_TimeMailOnTime();
					}
					this.m__leftTimeString="<C3>"+GameGlobals.g_game.p_Sec2TimeString(0,false)+"<CE>";
				}else{
					this.m__leftTimeString=GameGlobals.g_game.p_Sec2TimeString(t_leftSec,false);
				}
				// The localized template carries a {TIME} placeholder that is replaced with the
				// formatted remaining time.
				this.m_leftTime.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Email","leftTime",false),"{TIME}",this.m__leftTimeString));
				if(!this.m_leftTime.m_visible){
					this.m_leftTime.p_Show();
				}
				this.m_mailLastSec=t_leftSec;
			}
		}else{
			if(this.m_leftTime.m_visible){
				this.m_leftTime.p_Hidden();
			}
		}
		return 0;
	}
	@Override
	public final int p_OnInit(){
		// The scene is cast to c_sGsMap to reach its resource manager, so this form can only
		// initialise inside such a scene.
		this.m_emailRes=bb_std_lang.as(c_sGsMap.class,this.m_scene).m_resMgr.m_lv2bRes;
		this.m_formId=200;
		this.m_emailMap=GameGlobals.g_gamecity.m_emailMap;
		// The base form's mask rectangle is made inert, with touch off and no callback, so taps
		// reach the mail widgets.
		this.m__rtMask.p_DisableTouch();
		this.m__rtMask.p_AddCallback(null);
		this.m__bg=bb_display.g_Display.p_NewImage5(this.m_formView,"sheetLv2Bg/lv3_bg_0001.png");
		this.m__bg.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		// m_left and m_top are the top-left corner of the centred background. For example, on a
		// 1280×720 display with a 900×600 image they are 190 and 60. Every later position is
		// offset from these two.
		this.m_left=bb_display.g_Display.m_width/2-this.m__bg.m_width/2;
		this.m_top=bb_display.g_Display.m_height/2-this.m__bg.m_height/2;
		GameGlobals.g_WriteLog("_bg.Show");
		// Any inherited close button is removed from the top group and replaced at the top right
		// of this background with ID 50. p_ToLast keeps the top group drawn above later additions.
		if(this.m__btClose!=null){
			this.m__topBgGroup.p_Remove6(this.m__btClose);
			this.m__btClose=null;
		}
		// Each panel layer is inserted directly after m_formView, so the one inserted last sits
		// nearest to it in the scene's layer order.
		this.m_emailMainLayer=(new c_sLayer()).m_sLayer_new();
		this.m_scene.m_layerList.p_InsertAfter(this.m_formView,this.m_emailMainLayer);
		this.m_emailMainLayer.p_CreateLayer(this.m_scene,bb_display.g_Display.m_width,bb_display.g_Display.m_height,0);
		this.m_emailMainLayer.p_SetName("emailMainLayer");
		this.m_emailOutBoxLayer=(new c_sLayer()).m_sLayer_new();
		this.m_scene.m_layerList.p_InsertAfter(this.m_formView,this.m_emailOutBoxLayer);
		this.m_emailOutBoxLayer.p_CreateLayer(this.m_scene,bb_display.g_Display.m_width,bb_display.g_Display.m_height,0);
		this.m_emailOutBoxLayer.p_SetName("emailOutBoxLayer");
		// The compose layer is also inserted after m_formView in the game scene's own layer list,
		// and is then hidden like the read layer.
		GameGlobals.g_game.m_gameScene.m_layerList.p_InsertAfter(this.m_formView,this.m_emailOutBoxLayer);
		this.m_emailOutBoxLayer.p_Hidden();
		this.m_emailRecBoxLayer=(new c_sLayer()).m_sLayer_new();
		this.m_scene.m_layerList.p_InsertAfter(this.m_formView,this.m_emailRecBoxLayer);
		this.m_emailRecBoxLayer.p_CreateLayer(this.m_scene,bb_display.g_Display.m_width,bb_display.g_Display.m_height,0);
		this.m_emailRecBoxLayer.p_SetName("emailRecBoxLayer");
		this.m_emailRecBoxLayer.p_Hidden();
		int t_l=this.m_left+130;
		int t_t=this.m_top+30;
		bb_display.g_Display.p_NewTextfield(this.m_emailMainLayer,bb_display.g_Display.m_width/2,t_t,GameGlobals.g_game.m_fontL,GameGlobals.g_langmgr.p_Get3("UI","Email","MainCaption",false),-1,-1,36);
		int t_r=this.m_left+this.m__bg.m_width-34;
		int t_b=this.m_top+75;
		this.m__btClose=bb_display.g_Display.p_NewButton2(this.m__topBgGroup,"_btClose",t_r,t_t,GameGlobals.g_game.m_gameScene.m_baseResource,409,2,3,null,"",0,null);
		this.m__btClose.p_SetID(50);
		this.m__btClose.p_SetBoundScale(2.0f);
		this.m__btClose.p_AddCallback(this.m_formEvent);
		this.m__topBgGroup.p_ToLast();
		// The header sprite is scaled so that it always draws 813 px wide. For example, a 400 px
		// sprite gets an x scale of 2.0325. Its unscaled height sets the header band height.
		c_sImage t_lHead=bb_display.g_Display.p_NewImageFromSprite(this.m_emailMainLayer,bb_display.g_Display.m_width/2,this.m_top+30+70,this.m_emailRes,394,0);
		t_lHead.p_SetScaleXY(813.0f/(float)(t_lHead.m_width),1.0f);
		this.m_sheetWidth=813;
		this.m_sheetheigt=t_lHead.m_height;
		// A row sprite is created hidden only to read its height, which sets the table's row
		// height.
		c_sImage t_list=bb_display.g_Display.p_NewImageFromSprite(this.m_emailMainLayer,0,0,this.m_emailRes,394,1);
		this.m_sheetWidth2=813;
		this.m_sheetheigt2=t_list.m_height;
		t_list.p_Hidden();
		int t_h=this.m_emailMap.m_emailCount*this.m_sheetheigt2;
		// The list view is built before any row objects exist. The rebinding step in
		// p_reloadEmailList is skipped here because m_emailItemList is still empty, and
		// p_TestEmail creates the rows afterwards.
		this.p_reloadEmailList();
		// The footer sits five row heights below the bottom edge of the header, matching the
		// five-row viewport created in p_reloadEmailList.
		c_sImage t_lFoot=bb_display.g_Display.p_NewImageFromSprite(this.m_emailMainLayer,bb_display.g_Display.m_width/2,t_lHead.m_y+t_lHead.m_height/2+t_list.m_height*5,this.m_emailRes,394,4);
		t_lFoot.p_SetReferencePoint(3);
		this.m_scaleX=813.0f/(float)(t_lFoot.m_width);
		t_lFoot.p_SetScaleXY(this.m_scaleX,1.0f);
		// One side sprite is stretched vertically to fill the gap between header and footer. For
		// example, with the header bottom at 120, a 50 px row and the footer at 370, the gap is
		// 250 and the y scale is 250/50 = 5.0.
		c_sImage t_leftList=bb_display.g_Display.p_NewImageFromSprite(this.m_emailMainLayer,bb_display.g_Display.m_width/2,this.m_top+30+70+t_lHead.m_height/2,this.m_emailRes,394,5);
		t_leftList.p_SetReferencePoint(3);
		int t_listly=t_lFoot.m_y-(t_lHead.m_y+t_lHead.m_height/2);
		float t_listscaley=(float)(t_listly)*1.0f/(float)(t_list.m_height);
		t_leftList.p_SetScaleXY(this.m_scaleX,t_listscaley);
		// Column titles sit at fixed x offsets of 85, 195, 405, 625 and 780 px from m_left, all on
		// the header row.
		bb_display.g_Display.p_NewTextfield(this.m_emailMainLayer,this.m_left+60+25,this.m_top+30+70,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Email","MainMailState",false),-1,-1,36);
		bb_display.g_Display.p_NewTextfield(this.m_emailMainLayer,this.m_left+170+25,this.m_top+30+70,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Email","MainFromTip",false),-1,-1,36);
		bb_display.g_Display.p_NewTextfield(this.m_emailMainLayer,this.m_left+380+25,this.m_top+30+70,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Email","MainTopicTip",false),-1,-1,36);
		bb_display.g_Display.p_NewTextfield(this.m_emailMainLayer,this.m_left+600+25,this.m_top+30+70,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Email","MainTimeTip",false),-1,-1,36);
		bb_display.g_Display.p_NewTextfield(this.m_emailMainLayer,this.m_left+755+25,this.m_top+30+70,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Email","MainMaildel",false),-1,-1,36);
		this.p_TestEmail();
		// Bottom buttons sit 55 px above the background's lower edge, 200 px in from the left and
		// from the right. The compose and read panels reuse t_dX and t_start for their main
		// button.
		int t_start=this.m_top+this.m__bg.m_height-55;
		int t_sX=this.m_left+200;
		int t_dX=this.m_left+this.m__bg.m_width-200;
		this.m_btnWrite=GameGlobals.g_game.p_NewButton2(this.m_emailMainLayer,"btnWrite",t_sX,t_start,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Email","MainWriteBtn",false),0,null);
		this.m_btnWrite.p_SetID(100);
		this.m_btnWrite.p_AddCallback(this.m_formEvent);
		this.m_btnClear=GameGlobals.g_game.p_NewButton2(this.m_emailMainLayer,"btnClear",t_dX,t_start,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Email","MainClearBtn",false),0,null);
		this.m_btnClear.p_SetID(101);
		this.m_btnClear.p_AddCallback(this.m_formEvent);
		bb_display.g_Display.p_NewTextfield(this.m_emailOutBoxLayer,bb_display.g_Display.m_width/2,t_t,GameGlobals.g_game.m_fontL,GameGlobals.g_langmgr.p_Get3("UI","Email","WriteCaption",false),-1,-1,36);
		int t_sX1=this.m_left+150;
		int t_dX1=this.m_left+125;
		int t_dX2=this.m_left+150;
		int t_dX3=this.m_left+175;
		this.m__outboxbg=bb_display.g_Display.p_NewImage5(this.m_emailOutBoxLayer,"sheetLv2Bg/email_bg.png");
		this.m__outboxbg.p_SetReferencePoint(2);
		this.m__outboxbg.p_SetXY(this.m_left+30,t_t+45);
		c_sTextfield t_sendTolb=bb_display.g_Display.p_NewTextfield(this.m_emailOutBoxLayer,this.m__outboxbg.p_GetX()+80,this.m__outboxbg.p_GetY()+60,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Email","WriteTolb",false),-1,-1,36);
		this.m__outboxbg2=bb_display.g_Display.p_NewImage5(this.m_emailOutBoxLayer,"sheetLv2Bg/email_bg2.png");
		this.m__outboxbg2.p_SetReferencePoint(2);
		this.m__outboxbg2.p_SetXY(this.m__outboxbg.p_GetX()+30,this.m__outboxbg.p_GetY()+110);
		this.m_btnSend=GameGlobals.g_game.p_NewButton2(this.m_emailOutBoxLayer,"btnSend",t_dX,t_start,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Email","WriteSendBtn",false),0,null);
		this.m_btnSend.p_SetID(102);
		this.m_btnSend.p_AddCallback(this.m_formEvent);
		// The recipient input background is placed here and later sizes and positions the
		// recipient editor created in p_Change, and the friend-list popup below.
		this.m_inputbg1=bb_display.g_Display.p_NewImageFromSprite(this.m_emailOutBoxLayer,this.m__outboxbg.p_GetX()+80+180,this.m__outboxbg.p_GetY()+62,this.m_emailRes,390,0);
		this.m_emailOutBoxLayer.p_Hidden();
		// A friend row sprite is created hidden only for its height, which sets the friend popup's
		// row spacing.
		c_sImage t_listItem=bb_display.g_Display.p_NewImageFromSprite(this.m_emailOutBoxLayer,0,0,this.m_imageRes,301,3);
		t_listItem.p_Hidden();
		// The friend queue is filled before p_TestFriend builds one row widget per entry.
		this.p_GetFriendQueue();
		// A full-screen transparent touch rectangle shares ID 107 with m_btnCloseFrientlist, so a
		// tap on either reaches the form event with the same ID.
		this.m_friendListRt=bb_display.g_Display.p_NewRectangle(this.m_emailOutBoxLayer,0,0,bb_display.g_Display.m_width,bb_display.g_Display.m_height,bb_color.g_Colors.p_Transparent(),1);
		this.m_friendListRt.p_SetXY(bb_display.g_Display.m_viewWidth/2,bb_display.g_Display.m_viewHeight/2);
		this.m_friendListRt.p_EnableTouch();
		this.m_friendListRt.p_SetID(107);
		this.m_friendListRt.p_AddCallback(this.m_formEvent);
		this.m_friendListRt.p_Hidden();
		this.m_friendListbgView=bb_display.g_Display.p_NewLayer2(this.m_scene,0,0,bb_display.g_Display.m_width,bb_display.g_Display.m_height,bb_display.g_Display.m_width,bb_display.g_Display.m_height,0);
		this.m_friendListbgView.p_SetName("friendListbgView");
		// The popup frame is a top sheet with a vertically flipped copy as the bottom, placed six
		// row heights lower (minus 4 px).
		this.m_listSheetTop=bb_display.g_Display.p_NewImageFromSprite(this.m_friendListbgView,this.m__outboxbg.p_GetX()+35+180,this.m__outboxbg.p_GetY()+20+this.m_inputbg1.m_height/2,this.m_imageRes,301,4);
		this.m_listSheetBottom=bb_display.g_Display.p_NewImageFromSprite(this.m_friendListbgView,this.m_listSheetTop.p_GetX(),this.m_listSheetTop.p_GetY()+this.m_listSheetTop.m_height/2+t_listItem.m_height*6-4,this.m_imageRes,301,4);
		this.m_listSheetBottom.p_FlipV();
		for(int t_i=0;t_i<=4;t_i=t_i+1){
			bb_display.g_Display.p_NewImageFromSprite(this.m_friendListbgView,this.m_listSheetTop.p_GetX()-this.m_listSheetTop.m_width/2,this.m_listSheetTop.p_GetY()+this.m_listSheetTop.m_height/2+t_listItem.m_height*t_i,this.m_imageRes,301,3).p_SetReferencePoint(2);
		}
		bb_display.g_Display.p_NewImageFromSprite(this.m_friendListbgView,this.m_listSheetTop.p_GetX()-this.m_listSheetTop.m_width/2,this.m_listSheetTop.p_GetY()+this.m_listSheetTop.m_height/2+t_listItem.m_height*5-2,this.m_imageRes,301,3).p_SetReferencePoint(2);
		this.m_friendListbgView.p_Hidden();
		// The content height of the friend view is rows × row height minus one pixel per row. For
		// example, 21 friends at 40 px give 840 − 21 = 819.
		int t_listHeight=this.m_friendList.p_Count()*t_listItem.m_height;
		this.m_friendListView=(new c_sLayer()).m_sLayer_new();
		this.m_scene.m_layerList.p_InsertAfter(this.m_friendListbgView,this.m_friendListView);
		// The viewport is the sheet width by six rows less 6 px, with its top-left at the lower
		// edge of the top sheet. Flag 264 is the same value the scrollable mail views use.
		this.m_friendListView.p_CreateLayer2(this.m_scene,this.m_listSheetTop.p_GetX()-this.m_listSheetTop.m_width/2,this.m_listSheetTop.p_GetY()+this.m_listSheetTop.m_height/2,this.m_listSheetTop.m_width,t_listItem.m_height*6-6,this.m_listSheetTop.m_width,t_listHeight-this.m_friendList.p_Count(),264);
		this.m_friendListView.p_SetReferencePoint(2);
		this.m_friendListView.p_SetName("friendListView");
		this.m_friendListView.p_Hidden();
		this.p_TestFriend();
		int t_px=this.m__outboxbg.p_GetX()+250;
		int t_py=this.m__outboxbg.p_GetY()+40;
		// The open and close buttons share one position and use frames 2,3 and 0,1 of the same
		// sprite. Both start hidden.
		this.m_btnOpenFriendlist=GameGlobals.g_game.p_NewButton2(this.m_emailOutBoxLayer,"btnOpenFriendlist",t_px+this.m_inputbg1.m_width/2,t_py-this.m_inputbg1.m_height/2,this.m_emailRes,391,2,3,null,"",0,null);
		this.m_btnOpenFriendlist.p_SetID(106);
		this.m_btnOpenFriendlist.p_AddCallback(this.m_formEvent);
		this.m_btnOpenFriendlist.p_SetReferencePoint(2);
		this.m_btnOpenFriendlist.p_Hidden();
		this.m_btnCloseFrientlist=GameGlobals.g_game.p_NewButton2(this.m_emailOutBoxLayer,"btnCloseFrientlist",t_px+this.m_inputbg1.m_width/2,t_py-this.m_inputbg1.m_height/2,this.m_emailRes,391,0,1,null,"",0,null);
		this.m_btnCloseFrientlist.p_SetReferencePoint(2);
		this.m_btnCloseFrientlist.p_SetID(107);
		this.m_btnCloseFrientlist.p_AddCallback(this.m_formEvent);
		this.m_btnCloseFrientlist.p_Hidden();
		bb_display.g_Display.p_NewTextfield(this.m_emailRecBoxLayer,bb_display.g_Display.m_width/2,t_t,GameGlobals.g_game.m_fontL,GameGlobals.g_langmgr.p_Get3("UI","Email","ReadCaption",false),-1,-1,36);
		c_sImage t_tmp=null;
		t_tmp=bb_display.g_Display.p_NewImage5(this.m_emailRecBoxLayer,"sheetLv2Bg/email_bg.png");
		t_tmp.p_SetReferencePoint(2);
		t_tmp.p_SetXY(this.m_left+30,t_t+45);
		// Two sender captions with the same text sit at offsets 30 and 45. p_showEmailInfo shows
		// the lower one only for kind 0 mail with a sender id and the upper one otherwise.
		this.m_ReadAddresserlb=bb_display.g_Display.p_NewTextfield(this.m_emailRecBoxLayer,this.m__outboxbg.p_GetX()+80,this.m__outboxbg.p_GetY()+30,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Email","ReadFromlb",false),-1,-1,36);
		this.m_ReadAddresserlb2=bb_display.g_Display.p_NewTextfield(this.m_emailRecBoxLayer,this.m__outboxbg.p_GetX()+80,this.m__outboxbg.p_GetY()+45,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Email","ReadFromlb",false),-1,-1,36);
		this.m_ReadTopiclb=bb_display.g_Display.p_NewTextfield(this.m_emailRecBoxLayer,this.m__outboxbg.p_GetX()+80,this.m__outboxbg.p_GetY()+60,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Email","ReadTopiclb",false),-1,-1,36);
		bb_display.g_Display.p_NewTextfield(this.m_emailRecBoxLayer,this.m__outboxbg.p_GetX()+80,this.m__outboxbg.p_GetY()+90,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Email","ReadTimelb",false),-1,-1,36);
		c_sImage t_bg2=bb_display.g_Display.p_NewImage5(this.m_emailRecBoxLayer,"sheetLv2Bg/email_bg2.png");
		t_bg2.p_SetReferencePoint(2);
		t_bg2.p_SetXY(this.m__outboxbg.p_GetX()+30,this.m__outboxbg.p_GetY()+120);
		t_bg2.m_yScale*=1.0f;
		// The delete button carries the "delmail" sound, so it plays from the button itself.
		this.m_btnDel=GameGlobals.g_game.p_NewButton2(this.m_emailRecBoxLayer,"btnDel",t_dX,t_start,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Email","ReadDelBtn",false),0,GameGlobals.g_mediamgr.p_GetSnd("delmail"));
		this.m_btnDel.p_SetID(111);
		this.m_btnDel.p_AddCallback(this.m_formEvent);
		// The previous and next arrows sit at the left and right edges, halfway down the
		// background. The next arrow is the same sprite flipped horizontally. Both start hidden.
		this.m_recvPreBtn=GameGlobals.g_game.p_NewButton2(this.m_emailRecBoxLayer,"recvPreBtn",this.m_left+50,this.m_top+this.m__bg.m_height/2,this.m_imageRes,310,0,1,null,"",0,null);
		this.m_recvPreBtn.p_SetID(105);
		this.m_recvPreBtn.p_SetBoundScale(1.0f);
		this.m_recvPreBtn.p_TransAlpha2(0.5f,1000);
		this.m_recvPreBtn.p_AddCallback(this.m_formEvent);
		this.m_recvPreBtn.p_Hidden();
		this.m_recvNextBtn=GameGlobals.g_game.p_NewButton2(this.m_emailRecBoxLayer,"recvNextBtn",this.m_left+this.m__bg.m_width-40,this.m_top+this.m__bg.m_height/2,this.m_imageRes,310,0,1,null,"",0,null);
		this.m_recvNextBtn.p_FlipH();
		this.m_recvNextBtn.p_SetID(104);
		this.m_recvNextBtn.p_SetBoundScale(1.0f);
		this.m_recvNextBtn.p_TransAlpha2(0.5f,1000);
		this.m_recvNextBtn.p_AddCallback(this.m_formEvent);
		this.m_recvNextBtn.p_Hidden();
		// All read-panel action buttons share one position and start hidden. p_showEmailInfo hides
		// them all, then shows the ones that fit the mail's kind and attachment state.
		this.m_recvTroopInfoBtn=GameGlobals.g_game.p_NewButton2(this.m_emailRecBoxLayer,"recvTroopInfoBtn",t_dX,this.m__outboxbg.p_GetY()+50,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Email","ReadArmyInfo",false),0,null);
		this.m_recvTroopInfoBtn.p_Hidden();
		this.m_recvTroopInfoBtn.p_SetID(119);
		this.m_recvTroopInfoBtn.p_AddCallback(this.m_formEvent);
		this.m_recvReplayBtn=GameGlobals.g_game.p_NewButton2(this.m_emailRecBoxLayer,"recvReplayBtn",t_dX,this.m__outboxbg.p_GetY()+50,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Email","ReadReplayBtn",false),0,null);
		this.m_recvReplayBtn.p_Hidden();
		this.m_recvReplayBtn.p_SetID(121);
		this.m_recvReplayBtn.p_AddCallback(this.m_formEvent);
		this.m_btnSeePrivilege=GameGlobals.g_game.p_NewButton2(this.m_emailRecBoxLayer,"btnSeePrivilege",t_dX,this.m__outboxbg.p_GetY()+50,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Email","ReadPrivilegeBtn",false),0,null);
		this.m_btnSeePrivilege.p_Hidden();
		this.m_btnSeePrivilege.p_SetID(122);
		this.m_btnSeePrivilege.p_AddCallback(this.m_formEvent);
		this.m_recvGetGiftBtn=bb_display.g_Display.p_NewButton2(this.m_emailRecBoxLayer,"recvGetGiftBtn",t_dX,this.m__outboxbg.p_GetY()+50,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Email","ReadGetGiftBtn",false),0,null);
		this.m_recvGetGiftBtn.p_Hidden();
		this.m_recvGetGiftBtn.p_SetID(116);
		this.m_recvGetGiftBtn.p_AddCallback(this.m_formEvent);
		this.m_recvGetHero=GameGlobals.g_game.p_NewButton2(this.m_emailRecBoxLayer,"recvGetHero",t_dX,this.m__outboxbg.p_GetY()+50,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Email","ReadGetGiftBtn",false),0,null);
		this.m_recvGetHero.p_Hidden();
		this.m_recvGetHero.p_SetID(118);
		this.m_recvGetHero.p_AddCallback(this.m_formEvent);
		this.m_recvedBtn=GameGlobals.g_game.p_NewButton2(this.m_emailRecBoxLayer,"recvedBtn",t_dX,this.m__outboxbg.p_GetY()+50,GameGlobals.g_game.m_gameScene.m_baseResource,400,2,2,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Email","ReadRecvedBtn",false),0,null);
		this.m_recvedBtn.p_Hidden();
		this.m_recvReturnBtn=GameGlobals.g_game.p_NewButton2(this.m_emailRecBoxLayer,"recvReturnBtn",t_dX,this.m__outboxbg.p_GetY()+50,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Email","reply",false),0,null);
		this.m_recvReturnBtn.p_SetID(117);
		this.m_recvReturnBtn.p_AddCallback(this.m_formEvent);
		this.m_recvReturnBtn.p_Hidden();
		// The expiry button has no ID or callback. p_TimeMailOnTime shows it on top of the stacked
		// buttons once the focused mail's time runs out.
		this.m_btnTimeOut=GameGlobals.g_game.p_NewButton2(this.m_emailRecBoxLayer,"recvedBtn",t_dX,this.m__outboxbg.p_GetY()+50,GameGlobals.g_game.m_gameScene.m_baseResource,400,2,2,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Email","btnTimeOut",false),0,null);
		this.m_btnTimeOut.p_Hidden();
		// The remaining-time label sits 50 px below the shared action-button position and starts
		// as a placeholder.
		this.m_leftTime=bb_display.g_Display.p_NewTextfield(this.m_emailRecBoxLayer,this.m_recvGetGiftBtn.m_x,this.m_recvGetGiftBtn.m_y+50,GameGlobals.g_game.m_fontS,"--:--:--",-1,-1,36);
		this.m_leftTime.p_Hidden();
		return 0;
	}
	public final int p_OnReadMail(String t_returnCode,String t_message,c_sEmail t_mail){
		// A non-empty message marks failure, and the return code plus message select a localized
		// error shown for 2000. On success the mail is formatted first and only then shown,
		// because p_showEmailInfo measures the already rewritten content.
		this.p_SetWaitingState2(false);
		if(t_message.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_returnCode,t_message,false),2000,0,100);
		}else{
			this.p_SetMailInfo(t_mail);
			this.p_showEmailInfo(t_mail.m_id);
			// The unread badge is pushed only when the current scene id is 6 or 7, where the scene
			// is cast to c_sGsMap.
			if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).p_OnUpdateEmail(this.m_emailMap.p_UnreadCount());
			}
		}
		return 0;
	}
	public final int p_OnReceiveDeleteAllMail(String t_returnCode,String t_message){
		this.p_SetWaitingState2(false);
		if(t_message.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_returnCode,t_message,false),2000,0,100);
		}else{
			// Local rows are pruned only after the server reports success, and the unread count is
			// then refreshed from the map.
			this.p_delAllMail();
			this.p_SetWaitingState2(false);
			if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).p_OnUpdateEmail(this.m_emailMap.p_UnreadCount());
			}
			GameGlobals.g_mediamgr.p_GetSnd("delmail");
		}
		return 0;
	}
	/**
	 * The waiting state is cleared only on the list panel. On the read panel it stays set because
	 * a new read request for a neighbouring mail follows.
	 */
	public final int p_OnReceiveDeleteMail(String t_returnCode,String t_message,int t_mailId,int t_index){
		if(this.m_formId==200){
			this.p_SetWaitingState2(false);
		}
		if(t_message.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_returnCode,t_message,false),2000,0,100);
		}else{
			if(this.m_formId==202){
				int t_id=0;
				// Picks the neighbour to show next. If the deleted mail is last it steps back,
				// otherwise it takes the following one. For example, with 3 rows and index 2, 2+1
				// == 3, so row 1 is requested and the index becomes 1. The read request is sent
				// before the deleted row is removed.
				if(this.m_nowEmailIndex+1==this.m_emailItemList.p_Count()){
					t_id=this.m_emailItemList.p_Get2(this.m_nowEmailIndex-1).m_mail.m_id;
					this.m_nowEmailIndex=this.m_nowEmailIndex-1;
				}else{
					t_id=this.m_emailItemList.p_Get2(this.m_nowEmailIndex+1).m_mail.m_id;
				}
				GameGlobals.g_gamenet.p_SendReadMail(t_id);
				this.p_SetWaitingState2(true);
			}
			// t_index addresses the row position in m_emailItemList, not the mail id.
			this.p_deleteMailItem(t_index);
			// Arrow visibility after deletion: at index 0 the previous arrow hides, at the last
			// index the next arrow hides, and in between both show. With a single remaining mail
			// both hide.
			if(this.m_nowEmailIndex==0 && this.m_nowEmailIndex==this.m_emailItemList.p_Count()-1){
				this.m_recvPreBtn.p_Hidden();
				this.m_recvNextBtn.p_Hidden();
			}
			if(this.m_nowEmailIndex==0){
				this.m_recvPreBtn.p_Hidden();
			}else{
				if(this.m_nowEmailIndex==this.m_emailItemList.p_Count()-1){
					this.m_recvNextBtn.p_Hidden();
				}else{
					this.m_recvNextBtn.p_Show();
					this.m_recvPreBtn.p_Show();
				}
			}
			this.p_showEmailIndex();
			if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).p_OnUpdateEmail(this.m_emailMap.p_UnreadCount());
			}
		}
		return 0;
	}
	/**
	 * On success, bit 4 of the mail state is cleared and the collected marker replaces the collect
	 * button.
	 */
	public final int p_OnReceiveGetMailAttach(String t_returnCode,String t_message,int t_mailId){
		this.p_SetWaitingState2(false);
		if(t_message.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_returnCode,t_message,false),2000,0,100);
		}else{
			c_sEmail t_mail=this.m_emailMap.m_emailMap.p_Get2(t_mailId);
			// -5 is ~4 in two's complement, so this clears only the bit with value 4. For example,
			// state 6 becomes 2.
			t_mail.m_mailState&=-5;
			this.m_recvedBtn.p_Show();
			this.m_recvGetGiftBtn.p_Hidden();
			// For kinds 2001 and 2002 the already formatted body is updated in place, with {VAL1}
			// replaced by the localized note used after collection.
			if(t_mail.m_mailKind==2001 || t_mail.m_mailKind==2002){
				this.m_recvContent.p_SetValue(bb_std_lang.replace(t_mail.m_content,"{VAL1}",GameGlobals.g_langmgr.p_Get3("UI","Email","AttachmentNotExist",false)));
			}
		}
		return 0;
	}
	public final int p_OnReceiveSendMail(String t_returnCode,String t_message,String t_addresser){
		this.p_SetWaitingState2(false);
		if(t_message.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_returnCode,t_message,false),2000,0,100);
		}else{
			this.m_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Email","SendSuccess",false),2000,0,100);
		}
		return 0;
	}
	/**
	 * Returns true only when the message is empty. Errors are shown on this form's scene, while
	 * other callbacks use the game scene.
	 */
	public final boolean p_OnRecvBattleLog2(String t_battleLog,String t_returnCode,String t_message){
		boolean t_success=false;
		this.p_SetWaitingState2(false);
		if(t_message.length()>0){
			this.m_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_returnCode,t_message,false),2000,0,100);
		}else{
			t_success=true;
		}
		return t_success;
	}
	@Override
	public final int p_OnSetFormEvent(){
		this.m_formEvent=(new c_sEmailFormEvent()).m_sEmailFormEvent_new();
		return 0;
	}
	@Override
	public final int p_OnShow2(){
		// The editor value is set after p_Change, because p_Change creates the recipient editor
		// when panel 201 is opened.
		this.p_Change(this.m_defaultPanel);
		if(this.m_addresserEditor!=null){
			this.m_addresserEditor.p_SetValue(this.m_defaultSendTo);
		}
		return 0;
	}
	/**
	 * Expects at least two lines in t_pram, because element 1 of the split is read. The first
	 * line's field 0 is parsed as the battle id and also names the replay button with its raw
	 * text.
	 */
	public final String p_SetMailAssistContent(String t_pram,String t_formatStr,c_sEmail t_mail){
		String[] t_msgString=bb_std_lang.split(t_pram,"\n");
		String[] t_aryString=new String[0];
		t_aryString=bb_std_lang.split(t_msgString[1],",");
		String[] t_atkAryString=bb_std_lang.split(t_msgString[0],",");
		t_mail.m_battleId=Integer.parseInt(t_atkAryString[0].trim());
		this.m_recvReplayBtn.p_SetName("battle_"+t_atkAryString[0]);
		// Field i fills placeholder {i}. Field 7 is first swapped for the localized AttackRes_
		// text keyed by its raw value.
		for(int t_i=0;t_i<=bb_std_lang.length(t_atkAryString)-1;t_i=t_i+1){
			if(t_i==7){
				t_atkAryString[t_i]=GameGlobals.g_langmgr.p_Get3("UI","Email","AttackRes_"+t_atkAryString[t_i],false);
			}
			t_formatStr=bb_std_lang.replace(t_formatStr,"{"+String.valueOf(t_i)+"}",t_atkAryString[t_i]);
		}
		t_formatStr=GameGlobals.g_gameconfig.p_TextImageApply(t_formatStr,"");
		return t_formatStr;
	}
	/**
	 * Same two-line input rule as p_SetMailAssistContent. Field 5 becomes an AttackRes_ text,
	 * fields 6 to 8 become image-tagged amounts, and reaching fields 6 and 9 also fills {res} and
	 * {des}.
	 */
	public final String p_SetMailAtkCity(String t_pram,String t_formatStr,c_sEmail t_mail){
		String[] t_msgString=bb_std_lang.split(t_pram,"\n");
		String[] t_aryString=new String[0];
		t_aryString=bb_std_lang.split(t_msgString[1],",");
		String[] t_atkAryString=bb_std_lang.split(t_msgString[0],",");
		t_mail.m_battleId=Integer.parseInt(t_atkAryString[0].trim());
		this.m_recvReplayBtn.p_SetName("battle_"+t_atkAryString[0]);
		for(int t_i=0;t_i<=bb_std_lang.length(t_atkAryString)-1;t_i=t_i+1){
			if(t_i==5){
				t_atkAryString[t_i]=GameGlobals.g_langmgr.p_Get3("UI","Email","AttackRes_"+t_atkAryString[t_i],false);
			}else{
				if(t_i==6){
					t_formatStr=bb_std_lang.replace(t_formatStr,"{res}",GameGlobals.g_langmgr.p_Get3("UI","Email","atkcity_res",false));
					// Parsing and re-printing normalises the number. For example, " 0120" becomes
					// "{img:Wood} x120". A non-numeric field throws NumberFormatException.
					t_atkAryString[t_i]="{img:Wood} x"+String.valueOf(Integer.parseInt(t_atkAryString[t_i].trim()));
				}else{
					if(t_i==7){
						t_atkAryString[t_i]="{img:Food} x"+String.valueOf(Integer.parseInt(t_atkAryString[t_i].trim()));
					}else{
						if(t_i==8){
							t_atkAryString[t_i]="{img:BP} x"+String.valueOf(Integer.parseInt(t_atkAryString[t_i].trim()));
						}else{
							if(t_i==9){
								t_formatStr=bb_std_lang.replace(t_formatStr,"{des}",GameGlobals.g_langmgr.p_Get3("UI","Email","atkcity_des",false));
							}
						}
					}
				}
			}
			t_formatStr=bb_std_lang.replace(t_formatStr,"{"+String.valueOf(t_i)+"}",t_atkAryString[t_i]);
		}
		t_formatStr=GameGlobals.g_gameconfig.p_TextImageApply(t_formatStr,"");
		return t_formatStr;
	}
	/**
	 * Same two-line input rule as the other battle formatters. Fields 3, 6 and 9 decide what fills
	 * {target}, {des} and the field itself, and field 5 is localized as AttackRes_.
	 */
	public final String p_SetMailAttackingContent(String t_pram,String t_formatStr,c_sEmail t_mail){
		String[] t_msgString=bb_std_lang.split(t_pram,"\n");
		String[] t_aryString=new String[0];
		t_aryString=bb_std_lang.split(t_msgString[1],",");
		String[] t_atkAryString=bb_std_lang.split(t_msgString[0],",");
		t_mail.m_battleId=Integer.parseInt(t_atkAryString[0].trim());
		this.m_recvReplayBtn.p_SetName("battle_"+t_atkAryString[0]);
		for(int t_i=0;t_i<=bb_std_lang.length(t_atkAryString)-1;t_i=t_i+1){
			if(t_i==3){
				// A positive field 3 inserts the localized target phrase, and zero or less removes
				// the {target} placeholder. Field 3's own {3} is still filled afterwards.
				if(Integer.parseInt(t_atkAryString[t_i].trim())>0){
					t_formatStr=bb_std_lang.replace(t_formatStr,"{target}",GameGlobals.g_langmgr.p_Get3("UI","Email","atk_target",false));
				}else{
					t_formatStr=bb_std_lang.replace(t_formatStr,"{target}","");
				}
			}else{
				if(t_i==5){
					t_atkAryString[t_i]=GameGlobals.g_langmgr.p_Get3("UI","Email","AttackRes_"+t_atkAryString[t_i],false);
				}else{
					if(t_i==6){
						if(Integer.parseInt(t_atkAryString[t_i].trim())>0){
							t_formatStr=bb_std_lang.replace(t_formatStr,"{des}",GameGlobals.g_langmgr.p_Get3("UI","Email","atk_des",false));
						}else{
							t_formatStr=bb_std_lang.replace(t_formatStr,"{des}","");
						}
					}else{
						if(t_i==9){
							// A zero field 9 fills {9} with an empty string, and any other number
							// fills it with the localized gain text.
							if(Integer.parseInt(t_atkAryString[t_i].trim())==0){
								t_atkAryString[t_i]="";
							}else{
								t_atkAryString[t_i]=GameGlobals.g_langmgr.p_Get3("UI","Email","AttackSuccessGetField",false);
							}
						}
					}
				}
			}
			t_formatStr=bb_std_lang.replace(t_formatStr,"{"+String.valueOf(t_i)+"}",t_atkAryString[t_i]);
		}
		t_formatStr=GameGlobals.g_gameconfig.p_TextImageApply(t_formatStr,"");
		return t_formatStr;
	}
	/**
	 * Same two-line input rule. Field 5 picks the {def} phrase: 0, the player's own character id,
	 * or anyone else. Fields 8 to 10 become image-tagged amounts and field 14 becomes the destroy
	 * text only when it equals 1.
	 */
	public final String p_SetMailDefCityContent(String t_pram,String t_formatStr,c_sEmail t_mail){
		String[] t_msgString=bb_std_lang.split(t_pram,"\n");
		String[] t_aryString=new String[0];
		t_aryString=bb_std_lang.split(t_msgString[1],",");
		String[] t_atkAryString=bb_std_lang.split(t_msgString[0],",");
		t_mail.m_battleId=Integer.parseInt(t_atkAryString[0].trim());
		this.m_recvReplayBtn.p_SetName("battle_"+t_atkAryString[0]);
		for(int t_i=0;t_i<=bb_std_lang.length(t_atkAryString)-1;t_i=t_i+1){
			if(t_i==5){
				if(Integer.parseInt(t_atkAryString[t_i].trim())==0){
					t_formatStr=bb_std_lang.replace(t_formatStr,"{def}",GameGlobals.g_langmgr.p_Get3("UI","Email","DefCityArmyId_0",false));
				}else{
					// The comparison is against GameGlobals.g_gamenet.m_CharacterId, so the phrase
					// depends on the logged-in character.
					if(Integer.parseInt(t_atkAryString[t_i].trim())==GameGlobals.g_gamenet.m_CharacterId){
						t_formatStr=bb_std_lang.replace(t_formatStr,"{def}",GameGlobals.g_langmgr.p_Get3("UI","Email","DefCityArmyId_2",false));
					}else{
						t_formatStr=bb_std_lang.replace(t_formatStr,"{def}",GameGlobals.g_langmgr.p_Get3("UI","Email","DefCityArmyId_1",false));
					}
				}
			}else{
				if(t_i==7){
					t_atkAryString[t_i]=GameGlobals.g_langmgr.p_Get3("UI","Email","AttackRes_"+t_atkAryString[t_i],false);
				}else{
					if(t_i==8){
						t_formatStr=bb_std_lang.replace(t_formatStr,"{res}",GameGlobals.g_langmgr.p_Get3("UI","Email","defcity_res",false));
						t_atkAryString[t_i]="{img:Wood} x"+String.valueOf(Integer.parseInt(t_atkAryString[t_i].trim()));
					}else{
						if(t_i==9){
							t_atkAryString[t_i]="{img:Food} x"+String.valueOf(Integer.parseInt(t_atkAryString[t_i].trim()));
						}else{
							if(t_i==10){
								t_atkAryString[t_i]="{img:BP} x"+String.valueOf(Integer.parseInt(t_atkAryString[t_i].trim()));
							}else{
								if(t_i==11){
									if(Integer.parseInt(t_atkAryString[t_i].trim())>0){
										t_formatStr=bb_std_lang.replace(t_formatStr,"{des}",GameGlobals.g_langmgr.p_Get3("UI","Email","defcity_des",false));
									}else{
										t_formatStr=bb_std_lang.replace(t_formatStr,"{des}","");
									}
								}else{
									if(t_i==14){
										if(Integer.parseInt(t_atkAryString[t_i].trim())==1){
											t_atkAryString[t_i]=GameGlobals.g_langmgr.p_Get3("UI","Email","CityDestroy",false);
										}else{
											t_atkAryString[t_i]="";
										}
									}
								}
							}
						}
					}
				}
			}
			t_formatStr=bb_std_lang.replace(t_formatStr,"{"+String.valueOf(t_i)+"}",t_atkAryString[t_i]);
		}
		t_formatStr=GameGlobals.g_gameconfig.p_TextImageApply(t_formatStr,"");
		return t_formatStr;
	}
	/**
	 * Same two-line input rule. Field 5 chooses the {def} phrase as in the city defence formatter,
	 * and field 7 chooses {result} and is then localized as AttackRes_.
	 */
	public final String p_SetMailDefContent(String t_pram,String t_formatStr,c_sEmail t_mail){
		String[] t_msgString=bb_std_lang.split(t_pram,"\n");
		String[] t_aryString=new String[0];
		t_aryString=bb_std_lang.split(t_msgString[1],",");
		String[] t_atkAryString=bb_std_lang.split(t_msgString[0],",");
		t_mail.m_battleId=Integer.parseInt(t_atkAryString[0].trim());
		this.m_recvReplayBtn.p_SetName("battle_"+t_atkAryString[0]);
		for(int t_i=0;t_i<=bb_std_lang.length(t_atkAryString)-1;t_i=t_i+1){
			if(t_i==5){
				if(Integer.parseInt(t_atkAryString[t_i].trim())==0){
					t_formatStr=bb_std_lang.replace(t_formatStr,"{def}",GameGlobals.g_langmgr.p_Get3("UI","Email","DefObjVolunteer",false));
				}else{
					if(Integer.parseInt(t_atkAryString[t_i].trim())==GameGlobals.g_gamenet.m_CharacterId){
						t_formatStr=bb_std_lang.replace(t_formatStr,"{def}",GameGlobals.g_langmgr.p_Get3("UI","Email","DefCityArmyId_2",false));
					}else{
						t_formatStr=bb_std_lang.replace(t_formatStr,"{def}",GameGlobals.g_langmgr.p_Get3("UI","Email","DefCityArmyId_1",false));
					}
				}
			}else{
				if(t_i==7){
					// This compares strings, not numbers: "7" >= "6" is true, but "10" is false
					// because '1' sorts before '6'.
					boolean t_defresult=t_atkAryString[t_i].compareTo("6")>=0;
					if(t_defresult){
						t_formatStr=bb_std_lang.replace(t_formatStr,"{result}",GameGlobals.g_langmgr.p_Get3("UI","Email","def_result_0",false));
					}else{
						t_formatStr=bb_std_lang.replace(t_formatStr,"{result}",GameGlobals.g_langmgr.p_Get3("UI","Email","def_result_1",false));
					}
					t_atkAryString[t_i]=GameGlobals.g_langmgr.p_Get3("UI","Email","AttackRes_"+t_atkAryString[t_i],false);
				}
			}
			t_formatStr=bb_std_lang.replace(t_formatStr,"{"+String.valueOf(t_i)+"}",t_atkAryString[t_i]);
		}
		t_formatStr=GameGlobals.g_gameconfig.p_TextImageApply(t_formatStr,"");
		return t_formatStr;
	}
	/**
	 * Single-line comma list with one-based placeholders, so field i fills {i+1}. Field 0 is a
	 * hero id re-printed through parseInt (" 05" becomes "5") before the name lookup. "~n" then
	 * becomes a newline.
	 */
	public final String p_SetMailDrawHero(String t_pram,String t_formatStr){
		String[] t_aryString=new String[0];
		t_aryString=bb_std_lang.split(t_pram,",");
		for(int t_i=0;t_i<=bb_std_lang.length(t_aryString)-1;t_i=t_i+1){
			if(t_i==0){
				t_aryString[t_i]=GameGlobals.g_langmgr.p_Get3("Hero",String.valueOf(Integer.parseInt(t_aryString[t_i].trim())),"Name",false);
			}
			t_formatStr=bb_std_lang.replace(t_formatStr,"{"+String.valueOf(t_i+1)+"}",t_aryString[t_i]);
		}
		t_formatStr=bb_std_lang.replace(t_formatStr,"~n","\n");
		return t_formatStr;
	}
	/**
	 * Same one-based placeholder scheme. Field 0 is looked up in the hero config for its name, and
	 * field 1 is raised by 3 (for example "2" becomes "5").
	 */
	public final String p_SetMailGetHeroContent(String t_pram,String t_formatStr){
		String[] t_aryString=new String[0];
		t_aryString=bb_std_lang.split(t_pram,",");
		for(int t_i=0;t_i<=bb_std_lang.length(t_aryString)-1;t_i=t_i+1){
			if(t_i==0){
				t_aryString[t_i]=GameGlobals.g_gameconfig.p_GetHeroCfg(Integer.parseInt(t_aryString[t_i].trim())).m_Name;
			}
			if(t_i==1){
				t_aryString[t_i]=String.valueOf(Integer.parseInt(t_aryString[t_i].trim())+3);
			}
			t_formatStr=bb_std_lang.replace(t_formatStr,"{"+String.valueOf(t_i+1)+"}",t_aryString[t_i]);
		}
		t_formatStr=bb_std_lang.replace(t_formatStr,"~n","\n");
		return t_formatStr;
	}
	/**
	 * Here placeholders are zero-based. Field 1 becomes the localized vip text keyed by its parsed
	 * number (" 3" gives "vip3"), and every other field i fills {i} unchanged.
	 */
	public final String p_SetMailGiveVipContent(String t_pram,String t_formatStr){
		String[] t_aryString=new String[0];
		t_aryString=bb_std_lang.split(t_pram,",");
		for(int t_i=0;t_i<=bb_std_lang.length(t_aryString)-1;t_i=t_i+1){
			if(t_i==1){
				t_formatStr=bb_std_lang.replace(t_formatStr,"{1}",GameGlobals.g_langmgr.p_Get3("UI","Privilege","vip"+String.valueOf(Integer.parseInt(t_aryString[t_i].trim())),false));
			}else{
				t_formatStr=bb_std_lang.replace(t_formatStr,"{"+String.valueOf(t_i)+"}",t_aryString[t_i]);
			}
		}
		return t_formatStr;
	}
	/**
	 * Rewrites m_content in place according to m_mailKind, so it must see the raw server text.
	 * Running it twice would feed formatted text back into the comma splitting. Kinds not listed
	 * here are left untouched.
	 */
	public final int p_SetMailInfo(c_sEmail m_mail){
		if(m_mail.m_mailKind==1000){
			m_mail.m_content=this.p_SetMailStationContent(m_mail.m_content,GameGlobals.g_langmgr.p_Get3("Mail","1000","Message",false));
		}else{
			if(m_mail.m_mailKind==1001){
				m_mail.m_content=this.p_SetMailInvadeContent(m_mail.m_content,GameGlobals.g_langmgr.p_Get3("Mail","1001","Message",false));
			}else{
				if(m_mail.m_mailKind==1004){
					m_mail.m_content=this.p_SetMailAttackingContent(m_mail.m_content,GameGlobals.g_langmgr.p_Get3("Mail","1004","Message",false),m_mail);
				}else{
					if(m_mail.m_mailKind==1003){
						m_mail.m_content=this.p_SetMailAtkCity(m_mail.m_content,GameGlobals.g_langmgr.p_Get3("Mail","1003","Message",false),m_mail);
					}else{
						if(m_mail.m_mailKind==1007){
							m_mail.m_content=this.p_SetMailAssistContent(m_mail.m_content,GameGlobals.g_langmgr.p_Get3("Mail","1007","Message",false),m_mail);
						}else{
							if(m_mail.m_mailKind==1002){
								m_mail.m_content=this.p_SetMailRetreatContent(m_mail.m_content,GameGlobals.g_langmgr.p_Get3("Mail","1002","Message",false),m_mail);
							}else{
								if(m_mail.m_mailKind==1006){
									m_mail.m_content=this.p_SetMailDefContent(m_mail.m_content,GameGlobals.g_langmgr.p_Get3("Mail","1006","Message",false),m_mail);
								}else{
									if(m_mail.m_mailKind==1005){
										m_mail.m_content=this.p_SetMailDefCityContent(m_mail.m_content,GameGlobals.g_langmgr.p_Get3("Mail","1005","Message",false),m_mail);
									}else{
										if(m_mail.m_mailKind==1101){
											m_mail.m_content=this.p_SetMailPropHeroContent(m_mail.m_content,GameGlobals.g_langmgr.p_Get3("Mail","1101","Message",false));
										}else{
											if(m_mail.m_mailKind==1103){
												m_mail.m_content=this.p_SetMailDrawHero(m_mail.m_content,GameGlobals.g_langmgr.p_Get3("Mail","1103","Message",false));
											}else{
												if(m_mail.m_mailKind==1102){
													m_mail.m_content=this.p_SetMailGetHeroContent(m_mail.m_content,GameGlobals.g_langmgr.p_Get3("Mail","1102","Message",false));
												}else{
													if(m_mail.m_mailKind==2001){
														m_mail.m_content=this.p_SetMailOutputContent(m_mail,GameGlobals.g_langmgr.p_Get3("Mail","2001","Message",false));
													}else{
														if(m_mail.m_mailKind==2002){
															m_mail.m_content=this.p_SetMailPlunderContent(m_mail,GameGlobals.g_langmgr.p_Get3("Mail","2002","Message",false));
														}else{
															// Kind 0 text is changed only when an attachment
															// exists: "~n" becomes a newline and the effect text
															// is appended after a blank line and two full-width
															// spaces. Without an attachment "~n" stays as is.
															if(m_mail.m_mailKind==0){
																if(m_mail.m_attachment.length()!=0){
																	m_mail.m_content=bb_std_lang.replace(m_mail.m_content,"~n","\n")+"\n\n　　"+GameGlobals.g_gameconfig.p_Effect2String(m_mail.m_attachment,1,100);
																}
															}else{
																if(m_mail.m_mailKind==2003){
																	m_mail.m_content=this.p_SetMailGiveVipContent(m_mail.m_content,GameGlobals.g_langmgr.p_Get3("Mail","2003","Message",false));
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Fields 0 and 1 are compared with the city's X and Y properties. Only when both match does
	 * {city} get the City text, otherwise Territory. Every field i then fills {i}.
	 */
	public final String p_SetMailInvadeContent(String t_pram,String t_formatStr){
		String[] t_aryString=new String[0];
		t_aryString=bb_std_lang.split(t_pram,",");
		String t_text="";
		if(Integer.parseInt(t_aryString[0].trim())==GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X") && Integer.parseInt(t_aryString[1].trim())==GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y")){
			t_text=bb_std_lang.replace(t_formatStr,"{city}",GameGlobals.g_langmgr.p_Get3("UI","Email","City",false));
		}else{
			t_text=bb_std_lang.replace(t_formatStr,"{city}",GameGlobals.g_langmgr.p_Get3("UI","Email","Territory",false));
		}
		for(int t_i=0;t_i<=bb_std_lang.length(t_aryString)-1;t_i=t_i+1){
			t_text=bb_std_lang.replace(t_text,"{"+String.valueOf(t_i)+"}",t_aryString[t_i]);
		}
		return t_text;
	}
	/**
	 * Reads m_content as a comma list: fields 0 and 1 fill {0} and {1}, and field 2 is a building
	 * key whose name fills {ore}. Reward lines built from m_RewardList replace {ITEMTEXT}.
	 */
	public final String p_SetMailOutputContent(c_sEmail t_mail,String t_formatStr){
		String[] t_aryString=bb_std_lang.split(t_mail.m_content,",");
		String t_rtnString=t_formatStr;
		for(int t_i=0;t_i<=1;t_i=t_i+1){
			t_rtnString=bb_std_lang.replace(t_rtnString,"{"+String.valueOf(t_i)+"}",t_aryString[t_i]);
		}
		t_rtnString=bb_std_lang.replace(t_rtnString,"{ore}",GameGlobals.g_langmgr.p_Get3("Building",t_aryString[2],"Name",false));
		String t_text="";
		c_Enumerator12 t_enumerator=t_mail.m_RewardList.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sEmailReward t_reward=t_enumerator.p_NextObject();
			if(t_reward.m_type.compareTo("Property")==0){
				if(t_reward.m_id.compareTo("CubeKey")==0){
					t_text=t_text+"{img:"+t_reward.m_id+"}"+"  x"+String.valueOf(t_reward.m_num);
				}else{
					t_text=t_text+"{img:"+t_reward.m_id+"}"+"  x"+String.valueOf(t_reward.m_num);
				}
			}else{
				if(t_reward.m_type.compareTo("Item")==0){
					t_text=t_text+"{img:Item}"+GameGlobals.g_langmgr.p_Get3("Item",t_reward.m_id,"Name",false)+"  x"+String.valueOf(t_reward.m_num);
				}else{
					if(t_reward.m_type.compareTo("Skill")==0){
						// id − id/10×10 is the last decimal digit, and 3 is added to pick the
						// colour tag. For example, skill id 1234 gives 4 + 3 = 7, so the name is
						// wrapped as <C7>…<CE>.
						int t_skillType=Integer.parseInt(t_reward.m_id.trim())-Integer.parseInt(t_reward.m_id.trim())/10*10+3;
						t_text=t_text+"<C{COL}>"+GameGlobals.g_langmgr.p_Get3("Skill",t_reward.m_id,"Name",false)+"<CE>"+" x"+String.valueOf(t_reward.m_num);
						t_text=bb_std_lang.replace(t_text,"{COL}",String.valueOf(t_skillType));
					}else{
						if(t_reward.m_type.compareTo("WeaponStuff")==0){
							t_text=t_text+"<C1>"+GameGlobals.g_langmgr.p_Get3("WeaponStuff",t_reward.m_id,"Name",false)+"<CE>"+"x"+String.valueOf(t_reward.m_num);
						}
					}
				}
			}
			// Every reward ends with a newline. A reward of a type not matched above adds only
			// that empty line.
			t_text=t_text+"\n";
		}
		t_rtnString=bb_std_lang.replace(t_rtnString,"{ITEMTEXT}",t_text);
		t_rtnString=GameGlobals.g_gameconfig.p_TextImageApply(t_rtnString,"");
		return t_rtnString;
	}
	/**
	 * Like p_SetMailOutputContent, but fields 0 and 1 fill {1} and {2}. There is no {ore} and no
	 * WeaponStuff branch, so those rewards give blank lines.
	 */
	public final String p_SetMailPlunderContent(c_sEmail t_mail,String t_formatStr){
		String[] t_aryString=bb_std_lang.split(t_mail.m_content,",");
		String t_rtnString=t_formatStr;
		for(int t_i=0;t_i<=1;t_i=t_i+1){
			t_rtnString=bb_std_lang.replace(t_rtnString,"{"+String.valueOf(t_i+1)+"}",t_aryString[t_i]);
		}
		String t_text="";
		c_Enumerator12 t_enumerator=t_mail.m_RewardList.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sEmailReward t_reward=t_enumerator.p_NextObject();
			if(t_reward.m_type.compareTo("Property")==0){
				if(t_reward.m_id.compareTo("CubeKey")==0){
					t_text=t_text+"{img:"+t_reward.m_id+"}"+"  x"+String.valueOf(t_reward.m_num);
				}else{
					t_text=t_text+"{img:"+t_reward.m_id+"}"+"  x"+String.valueOf(t_reward.m_num);
				}
			}else{
				if(t_reward.m_type.compareTo("Item")==0){
					t_text=t_text+"{img:Item}"+GameGlobals.g_langmgr.p_Get3("Item",t_reward.m_id,"Name",false)+"  x"+String.valueOf(t_reward.m_num);
				}else{
					if(t_reward.m_type.compareTo("Skill")==0){
						int t_skillType=Integer.parseInt(t_reward.m_id.trim())-Integer.parseInt(t_reward.m_id.trim())/10*10+3;
						t_text=t_text+"<C{COL}>"+GameGlobals.g_langmgr.p_Get3("Skill",t_reward.m_id,"Name",false)+"<CE>"+" x"+String.valueOf(t_reward.m_num);
						t_text=bb_std_lang.replace(t_text,"{COL}",String.valueOf(t_skillType));
					}
				}
			}
			t_text=t_text+"\n";
		}
		t_rtnString=bb_std_lang.replace(t_rtnString,"{ITEMTEXT}",t_text);
		t_rtnString=GameGlobals.g_gameconfig.p_TextImageApply(t_rtnString,"");
		return t_rtnString;
	}
	/**
	 * Same scheme as p_SetMailGetHeroContent, except field 0's name comes from the language table
	 * keyed by the parsed hero id instead of the hero config.
	 */
	public final String p_SetMailPropHeroContent(String t_pram,String t_formatStr){
		String[] t_aryString=new String[0];
		t_aryString=bb_std_lang.split(t_pram,",");
		for(int t_i=0;t_i<=bb_std_lang.length(t_aryString)-1;t_i=t_i+1){
			if(t_i==0){
				t_aryString[t_i]=GameGlobals.g_langmgr.p_Get3("Hero",String.valueOf(Integer.parseInt(t_aryString[t_i].trim())),"Name",false);
			}
			if(t_i==1){
				t_aryString[t_i]=String.valueOf(Integer.parseInt(t_aryString[t_i].trim())+3);
			}
			t_formatStr=bb_std_lang.replace(t_formatStr,"{"+String.valueOf(t_i+1)+"}",t_aryString[t_i]);
		}
		t_formatStr=bb_std_lang.replace(t_formatStr,"~n","\n");
		return t_formatStr;
	}
	/**
	 * Field 2 is replaced by the localized armyreturn_ text keyed by its raw value. Every field i
	 * fills {i}.
	 */
	public final String p_SetMailRetreatContent(String t_pram,String t_formatStr,c_sEmail t_mail){
		String[] t_aryString=new String[0];
		t_aryString=bb_std_lang.split(t_pram,",");
		for(int t_i=0;t_i<=bb_std_lang.length(t_aryString)-1;t_i=t_i+1){
			if(t_i==2){
				t_aryString[2]=GameGlobals.g_langmgr.p_Get3("UI","Email","armyreturn_"+t_aryString[2],false);
			}
			t_formatStr=bb_std_lang.replace(t_formatStr,"{"+String.valueOf(t_i)+"}",t_aryString[t_i]);
		}
		// {VAL} is filled only when the mail names an army that the city still has. It gets the
		// group's zero-based index plus one, so index 0 shows as 1. Otherwise {VAL} remains in the
		// text.
		if(t_mail.m_armyId!=0){
			c_sArmyGroup t_armyGroup=GameGlobals.g_gamecity.p_FindArmyGroupById(t_mail.m_armyId);
			if(t_armyGroup!=null){
				t_formatStr=bb_std_lang.replace(t_formatStr,"{VAL}",String.valueOf(t_armyGroup.m_index+1));
				t_formatStr=GameGlobals.g_gameconfig.p_TextImageApply(t_formatStr,"");
			}
		}
		t_formatStr=bb_std_lang.replace(t_formatStr,"~n","\n");
		return t_formatStr;
	}
	/**
	 * Same coordinate test as p_SetMailInvadeContent, deciding between the City and Territory text
	 * for {city} before the fields fill {0}, {1} and so on.
	 */
	public final String p_SetMailStationContent(String t_pram,String t_formatStr){
		String[] t_aryString=new String[0];
		t_aryString=bb_std_lang.split(t_pram,",");
		String t_text="";
		if(Integer.parseInt(t_aryString[0].trim())==GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X") && Integer.parseInt(t_aryString[1].trim())==GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y")){
			t_text=bb_std_lang.replace(t_formatStr,"{city}",GameGlobals.g_langmgr.p_Get3("UI","Email","City",false));
		}else{
			t_text=bb_std_lang.replace(t_formatStr,"{city}",GameGlobals.g_langmgr.p_Get3("UI","Email","Territory",false));
		}
		for(int t_i=0;t_i<=bb_std_lang.length(t_aryString)-1;t_i=t_i+1){
			t_text=bb_std_lang.replace(t_text,"{"+String.valueOf(t_i)+"}",t_aryString[t_i]);
		}
		return t_text;
	}
	/**
	 * Mails are added with AddFirst, which reverses the map's enumeration order. Rows are appended
	 * to m_emailItemList without clearing it, so each call adds a full new set.
	 */
	public final int p_TestEmail(){
		this.m_emailList=(new c_List109()).m_List_new();
		c_ValueEnumerator3 t_enumerator=this.m_emailMap.m_emailMap.p_Values().p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sEmail t_email=t_enumerator.p_NextObject();
			this.m_emailList.p_AddFirst9(t_email);
		}
		int t_index=0;
		c_Enumerator101 t_enumerator2=this.m_emailList.p_ObjectEnumerator();
		while(t_enumerator2.p_HasNext()){
			c_sEmail t_mEmail=t_enumerator2.p_NextObject();
			c_sEmailItem t_mItem=(new c_sEmailItem()).m_sEmailItem_new();
			t_mItem.m_id=t_mEmail.m_id;
			t_mItem.m_index=t_index;
			t_mItem.p_Init81(this,t_mEmail,t_index,t_mEmail.m_id);
			this.m_emailItemList.p_AddLast108(t_mItem);
			t_index=t_index+1;
		}
		return 0;
	}
	/**
	 * Creates one row per entry in m_friendList, numbered from 0 in list order.
	 */
	public final int p_TestFriend(){
		int t_index=0;
		c_Enumerator120 t_enumerator=this.m_friendList.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sFriend t_mFriend=t_enumerator.p_NextObject();
			c_sFriendItem t_mItem=(new c_sFriendItem()).m_sFriendItem_new();
			t_mItem.m_id=t_mFriend.m_id;
			t_mItem.m_index=t_index;
			t_mItem.p_Init87(this,t_mFriend,t_index);
			this.m_friendItemList.p_AddLast124(t_mItem);
			t_index=t_index+1;
		}
		return 0;
	}
	/**
	 * Skipped when nothing is focused or m_leftSec is -1. Otherwise the expiry button is shown on
	 * top of the stacked action buttons once no time remains, and hidden while time is left.
	 */
	public final int p_TimeMailOnTime(){
		if(this.m_focusMail!=null && this.m_focusMail.m_leftSec!=-1){
			int t_leftSec=this.m_focusMail.p_RealLeftSec(-1);
			if(t_leftSec<=0){
				this.m_btnTimeOut.p_Show();
				this.m_btnTimeOut.p_ToLast();
			}else{
				this.m_btnTimeOut.p_ToLast();
				this.m_btnTimeOut.p_Hidden();
			}
		}
		return 0;
	}
	/**
	 * Keeps rows whose mail has bit 4 set and removes the others, then rebuilds the list view from
	 * the map.
	 */
	public final int p_delAllMail(){
		c_Enumerator118 t_enumerator=this.m_emailItemList.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sEmailItem t_mItem=t_enumerator.p_NextObject();
			if((t_mItem.m_mail.m_mailState&4)<=0){
				this.m_emailItemList.p_Remove67(t_mItem);
			}
		}
		this.p_reloadEmailList();
		return 0;
	}
	/**
	 * On the list panel the scroll offset is saved before the rebuild and restored afterwards, so
	 * the view does not jump back to the top.
	 */
	public final int p_deleteMailItem(int t_index){
		c_sEmailItem t_item=this.m_emailItemList.p_Get2(t_index);
		this.m_emailItemList.p_Remove67(t_item);
		if(this.m_formId==200){
			int t_nowHeight=this.m_listView.p_GetY();
			this.p_reloadEmailList();
			// Near the end of the list the saved offset is pulled back by one row. For example,
			// with 10 mails and 60 px rows the threshold is (10−6)×60 = 240, so an offset of −300
			// becomes 60 + (−300) = −240.
			if(-t_nowHeight>=(this.m_emailMap.m_emailCount-6)*this.m_itemHeight){
				GameGlobals.g_WriteLog(String.valueOf(this.m_listView.m_y)+"   "+String.valueOf(t_nowHeight)+"   ");
				this.m_listView.m_y=this.m_itemHeight+t_nowHeight;
			}else{
				this.m_listView.m_y=t_nowHeight;
			}
		}
		return 0;
	}
	/**
	 * Draws resource icons and values into m_content only when m_halfText is non-empty. Rows are
	 * placed relative to the mail's m_textHeight. Returns the content with "$" removed, or "" when
	 * nothing was drawn.
	 */
	public final String p_drawValBg(c_sEmail t_mail){
		String t_tmpstr="";
		if(t_mail.m_halfText.length()>0){
			int t_height=GameGlobals.g_game.m_fontS.p_GetHeight2(t_mail.m_halfText,718,bb_display.g_Display.m_xScale,bb_display.g_Display.m_yScale,true);
			c_sTextfield t_tf=null;
			c_sImage t_res=null;
			if(t_mail.m_mailKind==1003){
				t_tf=bb_display.g_Display.p_NewTextfield(this.m_content,5,t_mail.m_textHeight-20,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Email","loseResource",false),-1,-1,36);
				t_tf.p_SetReferencePoint(2);
			}else{
				if(t_mail.m_mailKind==1004){
					t_tf=bb_display.g_Display.p_NewTextfield(this.m_content,5,t_mail.m_textHeight-20,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Email","getResource",false),-1,-1,36);
					t_tf.p_SetReferencePoint(2);
				}
			}
			// Four icon columns at x = i×155+75 (75, 230, 385, 540), each with a value frame 35 px
			// to its right and the amount centred after that frame.
			for(int t_i=0;t_i<=3;t_i=t_i+1){
				String t_val="";
				if(t_i==0){
					bb_display.g_Display.p_NewImageFromSprite(this.m_content,t_i*155+75,t_mail.m_textHeight-20,GameGlobals.g_game.m_gameScene.m_iconRes,220,0).p_SetReferencePoint(2);
					t_val=String.valueOf(t_mail.m_resourceVal[0]);
				}else{
					if(t_i==1){
						bb_display.g_Display.p_NewImageFromSprite(this.m_content,t_i*155+75,t_mail.m_textHeight-20,GameGlobals.g_game.m_gameScene.m_iconRes,220,1).p_SetReferencePoint(2);
						t_val=String.valueOf(t_mail.m_resourceVal[1]);
					}else{
						if(t_i==2){
							bb_display.g_Display.p_NewImageFromSprite(this.m_content,t_i*155+75,t_mail.m_textHeight-20,GameGlobals.g_game.m_gameScene.m_iconRes,220,2).p_SetReferencePoint(2);
							// Columns 2 and 3 read m_resourceVal[3] and m_resourceVal[2] in that
							// crossed order, while their icons use frames 2 and 3.
							t_val=String.valueOf(t_mail.m_resourceVal[3]);
						}else{
							if(t_i==3){
								bb_display.g_Display.p_NewImageFromSprite(this.m_content,t_i*155+75,t_mail.m_textHeight-20,GameGlobals.g_game.m_gameScene.m_iconRes,220,3).p_SetReferencePoint(2);
								t_val=String.valueOf(t_mail.m_resourceVal[2]);
							}
						}
					}
				}
				t_res=bb_display.g_Display.p_NewImageFromSprite(this.m_content,t_i*155+110,t_mail.m_textHeight-20+2,GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
				t_res.p_SetReferencePoint(2);
				t_tf=bb_display.g_Display.p_NewTextfield(this.m_content,t_i*155+110+t_res.m_width/2,t_mail.m_textHeight-2,GameGlobals.g_game.m_fontS,"<C1>"+t_val+"<CE>",-1,-1,36);
			}
			// A fifth value, m_resourceVal[4], gets its own row below at the first column's
			// position.
			t_res=bb_display.g_Display.p_NewImageFromSprite(this.m_content,75,t_mail.m_textHeight+16,GameGlobals.g_game.m_gameScene.m_iconRes,220,4);
			t_res.p_SetReferencePoint(2);
			t_res=bb_display.g_Display.p_NewImageFromSprite(this.m_content,110,t_mail.m_textHeight+13,GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
			t_res.p_SetReferencePoint(2);
			t_tf=bb_display.g_Display.p_NewTextfield(this.m_content,t_res.m_width/2+110,t_mail.m_textHeight+30,GameGlobals.g_game.m_fontS,"<C1>"+String.valueOf(t_mail.m_resourceVal[4])+"<CE>",-1,-1,36);
			t_mail.m_content=bb_std_lang.replace(t_mail.m_content,"$","");
			t_tmpstr=t_mail.m_content;
		}
		return t_tmpstr;
	}
	public final int p_reloadEmailList(){
		if(this.m_listView!=null){
			this.m_listView.p_Clear2();
			this.m_listView.p_Discard();
			this.m_emailCount.p_Discard();
		}
		// A new header image is created on every reload and only its size is used. It is then
		// hidden and discarded once the list layer is placed.
		c_sImage t_lHead=bb_display.g_Display.p_NewImageFromSprite(this.m_emailMainLayer,bb_display.g_Display.m_width/2,this.m_top+30+70,this.m_emailRes,394,0);
		t_lHead.p_SetScaleXY(813.0f/(float)(t_lHead.m_width),1.0f);
		int t_listHeight=t_lHead.m_height;
		// The count label is rebuilt on each reload, with {VAL} set to the map's m_emailCount, and
		// sits where the bottom buttons are.
		this.m_emailCount=bb_display.g_Display.p_NewTextfield(this.m_emailMainLayer,bb_display.g_Display.m_width/2,this.m_top+this.m__bg.m_height-55,GameGlobals.g_game.m_fontBtn,bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Email","MainMailCount",false),"{VAL}",String.valueOf(this.m_emailMap.m_emailCount)),-1,-1,36);
		t_lHead.p_Hidden();
		c_sImage t_listItem=bb_display.g_Display.p_NewImageFromSprite(this.m_emailMainLayer,0,0,this.m_emailRes,394,1);
		// Multiplying by 813/width makes the row width about 813 px whatever the sprite's own
		// width is, matching the header scaling in p_OnInit.
		int t_sWidth=(int)((float)(t_listItem.m_width)*(813.0f/(float)(t_listItem.m_width)));
		int t_iHeight=t_listItem.m_height;
		t_listItem.p_Discard();
		int t_h=0;
		// Content height is never less than five rows, so a short list still fills the viewport.
		// For example, with 50 px rows, 3 mails give 250 and 8 mails give 400.
		if(this.m_emailMap.m_emailCount<=5){
			t_h=t_iHeight*5;
		}else{
			t_h=this.m_emailMap.m_emailCount*t_iHeight;
		}
		this.m_listView=(new c_sLayer()).m_sLayer_new();
		this.m_scene.m_layerList.p_InsertAfter(this.m_emailMainLayer,this.m_listView);
		// x is the display centre minus 406, about half of the 813 px width. y starts right below
		// the header band, the viewport is five rows tall and flag 264 is used for the scrollable
		// mail views.
		this.m_listView.p_CreateLayer2(this.m_scene,bb_display.g_Display.m_width/2-406,t_lHead.p_GetY()-t_lHead.m_height/2+t_listHeight,t_sWidth,t_iHeight*5,t_sWidth,t_h,264);
		t_lHead.p_Discard();
		this.m_listView.p_SetName("listView");
		this.m_listView.p_SetID(113);
		this.m_listView.p_AddCallback(this.m_formEvent);
		c_ValueEnumerator3 t_enumerator=this.m_emailMap.m_emailMap.p_Values().p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sEmail t_email=t_enumerator.p_NextObject();
			int t_now=NativeTime.GetTickCount();
			// Adds only whole elapsed seconds and advances m_lastTime by them. For example, 2500 ms
			// since the last update adds 2, and the remaining 500 ms carries over.
			t_email.m_receiveTime_Int+=(t_now-t_email.m_lastTime)/1000;
			t_email.m_lastTime+=(t_now-t_email.m_lastTime)/1000*1000;
			// Each mail is passed to the city after its receive time has been advanced.
			GameGlobals.g_gamecity.p_SetMailInfo(t_email);
		}
		// Existing rows are rebound in place, row i getting the i-th mail in the same reversed
		// order p_TestEmail used. It relies on m_emailItemList holding at least as many rows as
		// the map holds mails.
		if(this.m_emailItemList.p_Count()!=0){
			if(this.m_emailItemList!=null){
				this.m_emailList=(new c_List109()).m_List_new();
				c_ValueEnumerator3 t_enumerator2=this.m_emailMap.m_emailMap.p_Values().p_ObjectEnumerator();
				while(t_enumerator2.p_HasNext()){
					c_sEmail t_email=t_enumerator2.p_NextObject();
					this.m_emailList.p_AddFirst9(t_email);
				}
				int t_index=0;
				c_Enumerator101 t_enumerator3=this.m_emailList.p_ObjectEnumerator();
				while(t_enumerator3.p_HasNext()){
					c_sEmail t_mEmail=t_enumerator3.p_NextObject();
					this.m_emailItemList.p_Get2(t_index).p_Init81(this,t_mEmail,t_index,t_mEmail.m_id);
					t_index=t_index+1;
				}
			}
			// The rebuilt view is shown only while the list panel is active, so a reload from the
			// read panel leaves it hidden.
			if(this.m_formId!=200){
				this.m_listView.p_Hidden();
			}else{
				this.m_listView.p_Show();
			}
		}
		return 0;
	}
	/**
	 * The label is recreated on each call at the delete button's height. {VAL1} is the one-based
	 * position and {VAL2} the map's total, so index 0 of 7 shows as 1 of 7.
	 */
	public final int p_showEmailIndex(){
		if(this.m_emailIndexText!=null){
			this.m_emailIndexText.p_Discard();
		}
		String t_indexstr=GameGlobals.g_langmgr.p_Get3("UI","Email","ReadIndexlb",false);
		t_indexstr=bb_std_lang.replace(t_indexstr,"{VAL1}",String.valueOf(this.m_nowEmailIndex+1));
		t_indexstr=bb_std_lang.replace(t_indexstr,"{VAL2}",String.valueOf(this.m_emailMap.m_emailCount));
		this.m_emailIndexText=bb_display.g_Display.p_NewTextfield(this.m_emailRecBoxLayer,bb_display.g_Display.m_width/2,this.m_btnDel.p_GetY(),GameGlobals.g_game.m_fontS,t_indexstr,-1,-1,36);
		return 0;
	}
	/**
	 * All action buttons are hidden first and then chosen by kind and state. m_emailMap must
	 * contain emailId, because the mail is read from it without a null check.
	 */
	public final int p_showEmailInfo(int emailId){
		this.m_recvTroopInfoBtn.p_Hidden();
		this.m_recvReplayBtn.p_Hidden();
		this.m_recvGetGiftBtn.p_Hidden();
		this.m_recvReturnBtn.p_Hidden();
		this.m_recvGetHero.p_Hidden();
		this.m_recvedBtn.p_Hidden();
		this.m_btnSeePrivilege.p_Hidden();
		if(this.m_recvPlayNameBtn!=null){
			this.m_emailRecBoxLayer.p_Remove6(this.m_recvPlayNameBtn);
			this.m_recvPlayNameBtn=null;
		}
		c_sEmail t_mail=this.m_emailMap.m_emailMap.p_Get2(emailId);
		this.m_focusMail=t_mail;
		this.p_TimeMailOnTime();
		// The sender and topic backgrounds are created only when absent. The kind 0 branch with a
		// sender discards them, so the next mail recreates them.
		if(this.m_addresserbg==null){
			this.m_addresserbg=bb_display.g_Display.p_NewImageFromSprite(this.m_emailRecBoxLayer,this.m_left+150+5,this.m__outboxbg.p_GetY()+17,GameGlobals.g_game.m_gameScene.m_baseResource,417,0);
			this.m_addresserbg.p_SetReferencePoint(2);
		}
		this.m_recvTextfield=bb_display.g_Display.p_NewTextfield(this.m_emailRecBoxLayer,this.m_left+150+10,this.m__outboxbg.p_GetY()+17,GameGlobals.g_game.m_fontS,"<C1>"+t_mail.m_addresser+"<CE>",200,50,1);
		this.m_recvTextfield.p_SetReferencePoint(2);
		if(this.m_topicbg==null){
			this.m_topicbg=bb_display.g_Display.p_NewImageFromSprite(this.m_emailRecBoxLayer,this.m_left+150+5,this.m__outboxbg.p_GetY()+47,GameGlobals.g_game.m_gameScene.m_baseResource,417,0);
			this.m_topicbg.p_SetReferencePoint(2);
		}
		this.m_recvTopicTextfield=bb_display.g_Display.p_NewTextfield(this.m_emailRecBoxLayer,this.m_left+150+10,this.m__outboxbg.p_GetY()+47,GameGlobals.g_game.m_fontS,"<C1>"+t_mail.m_title+"<CE>",250,50,1);
		this.m_recvTopicTextfield.p_SetReferencePoint(2);
		bb_display.g_Display.p_NewImageFromSprite(this.m_emailRecBoxLayer,this.m_left+150+5,this.m__outboxbg.p_GetY()+77,GameGlobals.g_game.m_gameScene.m_baseResource,417,0).p_SetReferencePoint(2);
		this.m_recvTimeTextfield=bb_display.g_Display.p_NewTextfield(this.m_emailRecBoxLayer,this.m_left+150+10,this.m__outboxbg.p_GetY()+77,GameGlobals.g_game.m_fontS,"<C1>"+t_mail.m_receiveTime+"<CE>",200,50,1);
		this.m_recvTimeTextfield.p_SetReferencePoint(2);
		// Height is measured at 688 px wide using the display scale, then decides whether the body
		// layer needs scrolling.
		int t_contentHeight=GameGlobals.g_game.m_fontS.p_GetHeight2(t_mail.m_content,688,bb_display.g_Display.m_xScale,bb_display.g_Display.m_yScale,true);
		int t_realHeight;
		// Kinds 1003 to 1007 get a table layer, created once and reused, filled with army info
		// from the mail. The table rows are placed under the measured body text.
		if(t_mail.m_mailKind==1004 || t_mail.m_mailKind==1003 || t_mail.m_mailKind==1006 || t_mail.m_mailKind==1005 || t_mail.m_mailKind==1007){
			if(this.m_content==null){
				this.m_content=(new c_sTableLayer()).m_sTableLayer_new();
				this.m_scene.m_layerList.p_InsertAfter(this.m_emailRecBoxLayer,this.m_content);
			}
			this.m_content.p_getAttackingArmyInfo(t_mail);
			// Height is body plus one 44 px header row and 44 px per table row. For example, a 100
			// px body with 2 rows gives 100 + 3×44 = 232, which is not below 232, so the scrolling
			// layer with height 242 is used.
			t_realHeight=t_contentHeight+(this.m_content.p_getRowcount()+1)*44;
			if(t_contentHeight+(this.m_content.p_getRowcount()+1)*44<232){
				this.m_content.p_CreateLayer2(this.m_scene,this.m__outboxbg.p_GetX()+60,this.m__outboxbg.p_GetY()+140,718,232,718,242,0);
				this.m_content.p_initTablePos(this.m__outboxbg.p_GetX()+30,t_contentHeight,683,44,this.m_content.m_rowCount);
				this.m_content.p_RenderTable();
			}else{
				this.m_content.p_CreateLayer2(this.m_scene,this.m__outboxbg.p_GetX()+60,this.m__outboxbg.p_GetY()+140,718,232,718,(int)((float)((this.m_content.p_getRowcount()+1)*44+t_contentHeight+10)*1.0f),264);
				this.m_content.p_initTablePos(this.m__outboxbg.p_GetX()+30,t_contentHeight,683,44,this.m_content.m_rowCount);
				this.m_content.p_RenderTable();
			}
			this.p_drawValBg(t_mail);
			this.m_recvContent=bb_display.g_Display.p_NewTextfield(this.m_content,0,0,GameGlobals.g_game.m_fontS,t_mail.m_content,718,232,9);
		}else{
			// Other kinds get a fresh plain layer. It uses a fixed 242 px height when the body
			// fits in 232, and otherwise scrolls over the body height plus 10.
			this.m_normailContent=(new c_sLayer()).m_sLayer_new();
			this.m_scene.m_layerList.p_InsertAfter(this.m_emailRecBoxLayer,this.m_normailContent);
			if(t_contentHeight<232){
				this.m_normailContent.p_CreateLayer2(this.m_scene,this.m__outboxbg.p_GetX()+60,this.m__outboxbg.p_GetY()+140,718,232,718,(int)((float)(242)*1.0f),0);
			}else{
				this.m_normailContent.p_CreateLayer2(this.m_scene,this.m__outboxbg.p_GetX()+60,this.m__outboxbg.p_GetY()+140,688,232,688,(int)((float)((t_contentHeight+10))*1.0f),264);
			}
			this.m_recvContent=bb_display.g_Display.p_NewTextfield(this.m_normailContent,0,0,GameGlobals.g_game.m_fontS,t_mail.m_content,718,232,9);
		}
		this.m_recvContent.p_SetReferencePoint(2);
		this.m_recvContent.p_EnableTouch();
		this.m_recvContent.p_AddCallback(this.m_formEvent);
		// Kind 0 mail with a sender id swaps the sender and topic fields for a button labelled
		// with the sender's name. The reply button is shown.
		if(t_mail.m_mailKind==0 && t_mail.m_addresserId!=0){
			if(this.m_topicbg!=null){
				this.m_topicbg.p_Discard();
				this.m_topicbg=null;
			}
			if(this.m_recvTextfield!=null){
				this.m_recvTextfield.p_Discard();
			}
			if(this.m_recvTopicTextfield!=null){
				this.m_recvTopicTextfield.p_Discard();
			}
			if(this.m_addresserbg!=null){
				this.m_addresserbg.p_Discard();
				this.m_addresserbg=null;
			}
			this.m_ReadAddresserlb2.p_Show();
			this.m_ReadAddresserlb.p_Hidden();
			this.m_ReadTopiclb.p_Hidden();
			this.m_recvReturnBtn.p_Show();
			this.m_recvTopicTextfield.p_Hidden();
			// Sets the reply button's name to its base name plus the sender name for the handler to read.
			this.m_recvReturnBtn.p_SetName("recvReturnBtn_"+t_mail.m_addresser);
			this.m_recvPlayNameBtn=GameGlobals.g_game.p_NewButton2(this.m_emailRecBoxLayer,"recvPlayNameBtn",this.m_left+150+10,this.m__outboxbg.p_GetY()+20,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,t_mail.m_addresser,0,null);
			// The name gets "_" and the sender id appended, so the handler for ID 120 can read the
			// id from the name.
			this.m_recvPlayNameBtn.p_SetName(this.m_recvPlayNameBtn.m_name+"_"+String.valueOf(t_mail.m_addresserId));
			this.m_recvPlayNameBtn.p_SetReferencePoint(2);
			this.m_recvPlayNameBtn.p_SetID(120);
			this.m_recvPlayNameBtn.p_AddCallback(this.m_formEvent);
		}else{
			// Kind 0 mail without a sender id shows the standard captions and picks the collect or
			// collected button from bit 4 of m_mailState.
			if(t_mail.m_mailKind==0 && t_mail.m_addresserId==0){
				this.m_ReadAddresserlb.p_Show();
				this.m_ReadAddresserlb2.p_Hidden();
				this.m_ReadTopiclb.p_Show();
				if(t_mail.m_attachment.length()>0){
					if((t_mail.m_mailState&4)>0){
						this.m_recvGetGiftBtn.p_Show();
						this.m_recvedBtn.p_Hidden();
						String[] t_aryString=bb_std_lang.split(t_mail.m_attachment,",");
						this.m_recvGetGiftBtn.p_SetName("normalReward_"+String.valueOf(t_mail.m_id));
					}else{
						this.m_recvGetGiftBtn.p_Hidden();
						this.m_recvedBtn.p_Show();
					}
				}
			}else{
				this.m_ReadAddresserlb.p_Show();
				this.m_ReadAddresserlb2.p_Hidden();
				this.m_ReadTopiclb.p_Show();
			}
		}
		// Kinds 1000 and 1001 show the troop button. It is named "troop_" + field 3 + "_" + field
		// 0 + "_" + field 1 of m_message only when that message has more than three fields.
		if(t_mail.m_mailKind==1001 || t_mail.m_mailKind==1000){
			String[] t_aryString=bb_std_lang.split(t_mail.m_message,",");
			this.m_recvTroopInfoBtn.p_Show();
			if(bb_std_lang.length(t_aryString)>3){
				this.m_recvTroopInfoBtn.p_SetName("troop_"+t_aryString[3]+"_"+t_aryString[0]+"_"+t_aryString[1]);
			}
		}
		// The replay button name packs the battle id and both power values from the table layer,
		// which the block above created for these same kinds.
		if(t_mail.m_mailKind==1003 || t_mail.m_mailKind==1004 || t_mail.m_mailKind==1005 || t_mail.m_mailKind==1006 || t_mail.m_mailKind==1007){
			this.m_recvReplayBtn.p_SetName("battle_"+String.valueOf(t_mail.m_battleId)+"_"+String.valueOf(this.m_content.m_ourPower)+"_"+String.valueOf(this.m_content.m_enemyPower));
			this.m_recvReplayBtn.p_Show();
		}
		if(t_mail.m_mailKind==2003){
			this.m_btnSeePrivilege.p_Show();
		}
		// For kind 0 this runs after the earlier kind 0 branch, so the collect button's final name
		// is the bare mail id and not the "normalReward_" form.
		if(t_mail.m_mailKind==2002 || t_mail.m_mailKind==2001 || t_mail.m_mailKind==0){
			if((t_mail.m_mailState&4)>0){
				this.m_recvGetGiftBtn.p_Show();
				this.m_recvedBtn.p_Hidden();
				this.m_recvGetGiftBtn.p_SetName(String.valueOf(t_mail.m_id));
			}else{
				this.m_recvGetGiftBtn.p_Hidden();
				this.m_recvedBtn.p_Show();
			}
		}
		// A hero button shown for bit 4 gets the attachment fields joined with "_". For example,
		// "12,3" becomes "12_3".
		if(t_mail.m_mailKind==1101 || t_mail.m_mailKind==1103){
			if((t_mail.m_mailState&4)>0){
				this.m_recvGetHero.p_Show();
				this.m_recvedBtn.p_Hidden();
				String[] t_aryString=bb_std_lang.split(t_mail.m_attachment,",");
				String t_str=t_aryString[0];
				for(int t_i=1;t_i<=bb_std_lang.length(t_aryString)-1;t_i=t_i+1){
					t_str=t_str+"_"+t_aryString[t_i];
				}
				this.m_recvGetHero.p_SetName(t_str);
			}else{
				this.m_recvedBtn.p_Show();
				this.m_recvGetHero.p_Hidden();
			}
		}
		return 0;
	}
}
