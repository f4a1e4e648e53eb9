/*
 * Builds and runs a recharge and VIP privilege form whose widgets are laid out at the coordinates
 * of objects in a cocos scene, looked up by numeric id. p_OnInit centres the scene, builds the
 * three tab images and the CP purchase controls, then calls p_PrivilegePage, p_GivePrivilege and
 * p_OnRecharge in that order, so the form opens on the recharge tab. p_OnRecharge and
 * p_OnPrivilege switch tabs by showing and hiding groups and scene objects. Network replies come
 * back through the p_On* handlers, each of which first clears the waiting state. p_OnFormUpdate
 * animates a sweep image and refreshes the name check and VIP days once a second. p_OnDiscard
 * releases everything.
 */
package com.prinozo.mjwy;

class c_sRechargeFormByCocos extends c_sLv2BaseForm{
	/**
	 * VIP buff read from the player's game property. p_OnBuyVip2 and the one-second refresh in
	 * p_OnFormUpdate look it up again, and p_OnDiscard releases it.
	 */
	c_sBuff m_buff=null;
	c_sTextfield m_vipText=null;
	c_sImage m_vipImg=null;
	/**
	 * Layout source for the whole form. It is created in p_OnInit before any page builder runs,
	 * because every builder reads positions from its objects.
	 */
	c_sRechargeFormByCocosScene m_cocos_scene=null;
	/**
	 * Scratch string reused for the VIP icon template and for gift titles.
	 */
	String m__text="";
	c_sGroup m_privilegeGroup=null;
	/**
	 * The next three lists own the CP labels, the CP purchase buttons and the three VIP purchase
	 * buttons; p_OnDiscard discards their contents and then sets each list to null.
	 */
	c_List51 m_text_list=new c_List51().m_List_new();
	c_List14 m_btn_list=new c_List14().m_List_new();
	c_List14 m_vipBtn_list=new c_List14().m_List_new();
	c_sSpriteResource m_formRes=null;
	/**
	 * Shared callback for the tab images, the gift and give buttons, the VIP buttons and several
	 * scene objects; the ids 1001 to 1010 set on the widgets tell them apart. p_OnInit gives it a
	 * back reference to this form.
	 */
	c_sRechargeFormByCocosEvent m_scene_event=new c_sRechargeFormByCocosEvent().m_sRechargeFormByCocosEvent_new();
	c_sButton m_cancelBtn=null;
	c_sImage m_payText=null;
	c_sImage m_payImg1=null;
	c_sImage m_payImg2=null;
	c_sImage m_privilegeText=null;
	c_sImage m_privilege1=null;
	c_sImage m_privilege2=null;
	c_sImage m_privilegeGiveText=null;
	c_sImage m_privilegeGive1=null;
	c_sImage m_privilegeGive2=null;
	/**
	 * Sweep image moved by p_OnFormUpdate. It becomes null once the sweep has finished, so null
	 * also means the animation is over.
	 */
	c_sImage m_imgRoll=null;
	c_sImage m_imgSeal=null;
	c_sGroup m_payGroup=null;
	c_sGroup m_giveGroup=null;
	c_sImage m_faceImg=null;
	c_sTextfield m_playerName=null;
	c_sTextfield m_vipTime=null;
	c_sTextfield m_giftText=null;
	c_sButton m_giftBtn=null;
	c_sTextfield m_vipTitle=null;
	c_sTextfield m_vipContent=null;
	c_sLayer m_contentLayer=null;
	c_sButton m_giftBtnDis=null;
	/**
	 * Effect sprites exist only when a gift shows exactly three items; p_ShowGift rebuilds them.
	 */
	c_List50 m_giftEffectList=new c_List50().m_List_new();
	/**
	 * Both arrays hold one slot per VIP level, at index level minus one, for levels 1 to 3.
	 */
	c_sImage[] m_vipTagImg = new c_sImage[3];
	c_sTextfield[] m_vipCpText = new c_sTextfield[3];
	c_sTextfield m_givePrivilegeTitle=null;
	c_sTextfield m_inputText1=null;
	c_sTextfield m_inputText2=null;
	c_sTextfield m_contentText=null;
	c_sImage m_verify1=null;
	c_sImage m_verify2=null;
	c_sTextfield m_giveDayText=null;
	/**
	 * The friend's name is typed twice. The two values must match exactly before a give request is
	 * sent.
	 */
	c_Editor m_inputName1=null;
	c_Editor m_inputName2=null;
	c_sGroup m_bottomGroup=null;
	c_sButton m_giveBtn=null;
	/**
	 * Thumbnails for the gift currently shown; p_ShowGift discards and rebuilds them each time.
	 */
	c_List63 m_itemList=new c_List63().m_List_new();
	c_sRechargeMsgEvent m_sMsgboxEvent=new c_sRechargeMsgEvent().m_sRechargeMsgEvent_new();
	c_sSpriteResource m_skillIconRes=null;
	/**
	 * Top-left origin that centres a 1024x768 layout on the display, clamped at 0. On a 1280x720
	 * display the left is (1280-1024)/2=128 and the top is (720-768)/2=-24, which is clamped to 0.
	 */
	int m_cocos_left=0;
	int m_cocos_top=0;
	int m_imgRoll_x=0;
	String m_cpText="";
	/**
	 * Gift level used as the index into the award bit arrays and as the key for the award config;
	 * starts at 1.
	 */
	int m_giftLevel=1;
	/**
	 * X offsets from the gift anchor object: three items go at -100, 0 and +100, two items at -65
	 * and +65.
	 */
	int[] m_itemOffx={-100,0,100};
	int[] m_itemOffx2={-65,65};
	/**
	 * Set by p_ShowGetAward; p_ShowGift hides the effect sprites while it is false.
	 */
	boolean m_isShowEffect=false;
	String m_contentString="";
	/**
	 * Lets p_OnPrivilege preselect the first gift only on the first entry after p_OnRecharge has
	 * reset the flag.
	 */
	boolean m_isFirst=true;
	/**
	 * Zero means the one-second timer in p_OnFormUpdate has not started yet.
	 */
	int m_lastTick=0;
	/**
	 * VIP level offered to a friend. It is used as the key for the VIP config and, minus one, as
	 * the index for the market VIP item config.
	 */
	int m_vipLevel=1;
	String m_msgText="";
	/**
	 * Sets the form id to 118, which p_GivePrivilege also passes to its editors, and queues three
	 * background sheets plus the recharge sprite sheet as this form's private resources.
	 */
	public final c_sRechargeFormByCocos m_sRechargeFormByCocos_new(){
		super.m_sLv2BaseForm_new();
		this.m_nameId = 118;
		this.m_privateResQueue = bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_RECHARGE",String.valueOf("sheetLv2Bg/recharge_bg_0002.png,sheetLv2Bg/recharge_bg_0003.png,sheetLv2Bg/recharge_bg_0004.png") + String.valueOf(",recharge_res.png"),false);
		return this;
	}
	/**
	 * Validates the two name fields and either sends a give request or asks the player to confirm
	 * paying in CP. On failure it shows one of three messages: giveTitleMsg3 for the player's own
	 * name, giveTitleMsg2 for two filled names that differ, giveTitleMsg1 when either field is
	 * empty.
	 */
	public final int p_GiveFriendVip(){
		// compareTo equal to zero is an exact, case-sensitive match. Because the first name is
		// non-empty, a match also means the second name is non-empty.
		if((m_inputName1.p_GetValue()).length()!=0 && m_inputName1.p_GetValue().compareTo(m_inputName2.p_GetValue())==0){
			if(((m_inputName1.p_GetValue()).compareTo(GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name"))!=0) && ((m_inputName2.p_GetValue()).compareTo(GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name"))!=0)){
				// A market VIP item exists for this level, so the request goes straight to the
				// server. The item list is zero-based, so level 1 uses index 0. The reply arrives
				// in p_OnGiveVip2, which clears the waiting state set here.
				if(GameGlobals.g_game.m_market.p_GetVipItemCfg(m_vipLevel-1)!=null){
					GameGlobals.g_gamenet.p_SendGiveVip(m_inputName1.p_GetValue(),m_vipLevel,false);
					p_SetWaitingState2(true);
				}else{
					// Dividing the config time by 86400 gives whole days, rounded down by integer
					// division; for example 216000 gives 2.
					int _days=GameGlobals.g_gameconfig.p_GetVipCfg(m_vipLevel).m_Time/86400;
					// The message box reports button presses to m_sMsgboxEvent, which points back
					// at this form.
					c_sCommonMessageBox _msgBox=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),m_sMsgboxEvent,0));
					m_msgText=GameGlobals.g_langmgr.p_Get3("UI","Privilege","giveVipMsg",false);
					// The placeholders are filled one after another: the CP cost, the friend's
					// name, the localized VIP level name and the day count.
					m_msgText=bb_std_lang.replace(m_msgText,"{VAL}",String.valueOf(GameGlobals.g_gameconfig.p_GetVipCfg(m_vipLevel).m_CP));
					m_msgText=bb_std_lang.replace(m_msgText,"{FRIENDNAME}",m_inputName1.p_GetValue());
					m_msgText=bb_std_lang.replace(m_msgText,"{STRING}",GameGlobals.g_langmgr.p_Get3("UI","Privilege","vip"+String.valueOf(m_vipLevel),false));
					m_msgText=bb_std_lang.replace(m_msgText,"{NUM}",String.valueOf(_days));
					// The OK button carries id 1011 and the Cancel button id 72, so the message
					// box event can tell them apart.
					_msgBox.p_CreateOkButton("btMsgGive",1011,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
					_msgBox.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
					_msgBox.p_SetInfo3(m_msgText,"",null);
					_msgBox.p_Show();
				}
			}else{
				// One of the names is the player's own.
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Privilege","giveTitleMsg3",false),2000,0,100);
			}
		}else{
			// Both fields are filled but differ; the else branch covers any empty field.
			if((m_inputName1.p_GetValue()).length()!=0 && (m_inputName2.p_GetValue()).length()!=0){
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Privilege","giveTitleMsg2",false),2000,0,100);
			}else{
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Privilege","giveTitleMsg1",false),2000,0,100);
			}
		}
		return 0;
	}
	/**
	 * Builds the give page into m_giveGroup at scene objects 10350 to 10354: a title, two labelled
	 * name editors, a content line with the day count, the give button and the two check marks. It
	 * leaves the group hidden.
	 */
	public final int p_GivePrivilege(){
		c_sObject _cocos_obj=m_cocos_scene.p_GetObjById(10350);
		m_givePrivilegeTitle=bb_display.g_Display.p_NewTextfield(m_giveGroup,_cocos_obj.m_x,_cocos_obj.m_y,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Privilege","giveTitle",false),160,40,36);
		m_givePrivilegeTitle.p_SetReferencePoint(1);
		GameGlobals.g_gameconfig.m_lightBlueColor.p_CopyTo(m_givePrivilegeTitle.m_color);
		_cocos_obj=m_cocos_scene.p_GetObjById(10351);
		m_inputText1=bb_display.g_Display.p_NewTextfield(m_giveGroup,_cocos_obj.m_x,_cocos_obj.m_y,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Privilege","friendName1",false),160,40,36);
		m_inputText1.p_SetReferencePoint(5);
		// The input background is anchored by reference point 9. The editor starts 10 units right
		// of the image's horizontal centre and is 10 units smaller in both directions than the
		// image.
		c_sImage _img=bb_display.g_Display.p_NewImageFromSprite(m_giveGroup,_cocos_obj.m_x,_cocos_obj.m_y,m_formRes,19215,32);
		_img.p_SetReferencePoint(9);
		m_inputName1=p_CreateEditor(m_giveGroup,_img.m_x+_img.m_width/2+10,_img.m_y,_img.m_width-10,_img.m_height-10,GameGlobals.g_game.m_fontS,bb_color.g_Colors.p_White(),bb_color.g_Colors.p_Transparent(),"",0,m_nameId,10,1);
		_cocos_obj=m_cocos_scene.p_GetObjById(10352);
		m_inputText2=bb_display.g_Display.p_NewTextfield(m_giveGroup,_cocos_obj.m_x,_cocos_obj.m_y,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Privilege","friendName2",false),200,40,36);
		m_inputText2.p_SetReferencePoint(5);
		_img=bb_display.g_Display.p_NewImageFromSprite(m_giveGroup,_cocos_obj.m_x,_cocos_obj.m_y+5,m_formRes,19215,32);
		_img.p_SetReferencePoint(9);
		m_inputName2=p_CreateEditor(m_giveGroup,_img.m_x+_img.m_width/2+10,_img.m_y,_img.m_width-10,_img.m_height-10,GameGlobals.g_game.m_fontS,bb_color.g_Colors.p_White(),bb_color.g_Colors.p_Transparent(),"",0,m_nameId,10,1);
		_cocos_obj=m_cocos_scene.p_GetObjById(10353);
		m_contentText=bb_display.g_Display.p_NewTextfield(m_giveGroup,_cocos_obj.m_x,_cocos_obj.m_y,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Privilege","giveContent",false),160,40,36);
		m_contentText.p_SetReferencePoint(5);
		// The day text is placed using the second input image, which _img holds by this point, so
		// this step must come after that image is created.
		m_giveDayText=bb_display.g_Display.p_NewTextfield(m_giveGroup,_img.m_x+_img.m_width/2,_cocos_obj.m_y,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Privilege","giveDay1",false),160,40,36);
		m_giveDayText.p_SetReferencePoint(1);
		_cocos_obj=m_cocos_scene.p_GetObjById(10354);
		// Give button with id 1010; its presses go to m_scene_event.
		m_giveBtn=GameGlobals.g_game.p_NewButton2(m_giveGroup,"giveBtn",_cocos_obj.m_x,_cocos_obj.m_y-5,m_formRes,19215,25,26,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Privilege","btnGive",false),0,null);
		m_giveBtn.p_SetID(1010);
		m_giveBtn.p_AddCallback(m_scene_event);
		m_giveBtn.p_SetReferencePoint(1);
		// Both check marks sit at the same point right of the second input image. The first is
		// shown and the second hidden; p_OnFormUpdate swaps them once both names match.
		m_verify1=bb_display.g_Display.p_NewImageFromSprite(m_giveGroup,_img.m_x+_img.m_width+30,_img.m_y,GameGlobals.g_game.m_gameScene.m_baseResource,413,0);
		m_verify1.p_SetReferencePoint(1);
		m_verify1.p_Show();
		m_verify2=bb_display.g_Display.p_NewImageFromSprite(m_giveGroup,_img.m_x+_img.m_width+30,_img.m_y,GameGlobals.g_game.m_gameScene.m_baseResource,413,1);
		m_verify2.p_SetReferencePoint(1);
		m_verify2.p_Hidden();
		// Moves the whole group 30 units right, then moves the title 30 units left.
		m_giveGroup.p_TransMove2(m_giveGroup.m_x+30,m_giveGroup.m_y,0,true);
		m_givePrivilegeTitle.p_TransMove2(m_givePrivilegeTitle.m_x-30,m_givePrivilegeTitle.m_y,0,true);
		m_giveGroup.p_Hidden();
		return 0;
	}
	/**
	 * Reply to a VIP purchase. A non-empty _text is an error key looked up under the Error section
	 * for _skillName. On success, if the player has a VIP buff, the VIP label and icon are rebuilt
	 * from the current VIP level.
	 */
	public final int p_OnBuyVip2(String _skillName,String _text){
		p_SetWaitingState2(false);
		if(_text.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",_skillName,_text,false),2000,0,100);
		}else{
			m_buff=GameGlobals.g_gamecity.m_GameProperty.p_BuffFind("VIP");
			if(m_buff!=null){
				m_vipText.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Privilege","vip"+String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP")),false));
				// The old icon is discarded before a new one is made, so icons do not pile up in
				// the privilege group.
				if(m_vipImg!=null){
					m_vipImg.p_Discard();
				}
				c_sObject _cocos_obj=m_cocos_scene.p_GetObjById(10046);
				int _viplevel=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP");
				// Level 0 gets no icon.
				if(_viplevel!=0){
					m__text="{img:VIP{VAL}}";
					// The template becomes, for example, {img:VIP2} for level 2, and is turned
					// into an icon frame id.
					int _vipid=GameGlobals.g_gameconfig.p_Text2IconId(bb_std_lang.replace(m__text,"{VAL}",String.valueOf(_viplevel)));
					m_vipImg=bb_display.g_Display.p_NewImageFromSprite(m_privilegeGroup,_cocos_obj.m_x,_cocos_obj.m_y,GameGlobals.g_game.m_gameScene.m_iconRes,220,_vipid);
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		c_Enumerator53 _enum=m_text_list.p_ObjectEnumerator();
		while(_enum.p_HasNext()){
			c_sTextfield _t2=_enum.p_NextObject();
			_t2.p_Discard();
		}
		m_text_list.p_Clear2();
		// After this any use of the list fails on null, so the form is not meant to be used after
		// discard.
		m_text_list=null;
		c_Enumerator13 _enum2=m_btn_list.p_ObjectEnumerator();
		while(_enum2.p_HasNext()){
			c_sButton _t3=_enum2.p_NextObject();
			_t3.p_Discard();
		}
		m_btn_list.p_Clear2();
		m_btn_list=null;
		c_Enumerator13 _enum3=m_vipBtn_list.p_ObjectEnumerator();
		while(_enum3.p_HasNext()){
			c_sButton _t3=_enum3.p_NextObject();
			_t3.p_Discard();
		}
		m_vipBtn_list.p_Clear2();
		m_vipBtn_list=null;
		if(m_formRes!=null){
			m_formRes.p_Discard();
		}
		if(m_cocos_scene!=null){
			m_cocos_scene.p_Discard();
		}
		if(m_scene_event!=null){
			m_scene_event.p_Discard();
		}
		if(m_cancelBtn!=null){
			m_cancelBtn.p_Discard();
		}
		if(m_payText!=null){
			m_payText.p_Discard();
		}
		if(m_payImg1!=null){
			m_payImg1.p_Discard();
		}
		if(m_payImg2!=null){
			m_payImg2.p_Discard();
		}
		if(m_privilegeText!=null){
			m_privilegeText.p_Discard();
		}
		if(m_privilege1!=null){
			m_privilege1.p_Discard();
		}
		if(m_privilege2!=null){
			m_privilege2.p_Discard();
		}
		if(m_privilegeGiveText!=null){
			m_privilegeGiveText.p_Discard();
		}
		if(m_privilegeGive1!=null){
			m_privilegeGive1.p_Discard();
		}
		if(m_privilegeGive2!=null){
			m_privilegeGive2.p_Discard();
		}
		if(m_imgRoll!=null){
			m_imgRoll.p_Discard();
		}
		if(m_imgSeal!=null){
			m_imgSeal.p_Discard();
		}
		if(m_payGroup!=null){
			m_payGroup.p_Discard();
		}
		if(m_privilegeGroup!=null){
			m_privilegeGroup.p_Discard();
		}
		if(m_giveGroup!=null){
			m_giveGroup.p_Discard();
		}
		if(m_faceImg!=null){
			m_faceImg.p_Discard();
		}
		if(m_playerName!=null){
			m_playerName.p_Discard();
		}
		if(m_vipText!=null){
			m_vipText.p_Discard();
		}
		if(m_vipImg!=null){
			m_vipImg.p_Discard();
		}
		if(m_vipTime!=null){
			m_vipTime.p_Discard();
		}
		if(m_giftText!=null){
			m_giftText.p_Discard();
		}
		if(m_giftBtn!=null){
			m_giftBtn.p_Discard();
		}
		if(m_vipTitle!=null){
			m_vipTitle.p_Discard();
		}
		if(m_vipContent!=null){
			m_vipContent.p_Discard();
		}
		if(m_contentLayer!=null){
			m_contentLayer.p_Discard();
		}
		if(m_giftBtnDis!=null){
			m_giftBtnDis.p_Discard();
		}
		c_Enumerator43 _enum4=m_giftEffectList.p_ObjectEnumerator();
		while(_enum4.p_HasNext()){
			c_sSprite _t4=_enum4.p_NextObject();
			_t4.p_Discard();
		}
		m_giftEffectList.p_Clear2();
		// The bounds 0 to 2 match the three slots of the VIP arrays.
		for(int i=0;i<=2;i=i+1){
			if(m_vipTagImg[i]!=null){
				m_vipTagImg[i].p_Discard();
			}
		}
		for(int i2=0;i2<=2;i2=i2+1){
			if(m_vipCpText[i2]!=null){
				m_vipCpText[i2].p_Discard();
			}
		}
		if(m_buff!=null){
			m_buff.p_Discard();
		}
		if(m_givePrivilegeTitle!=null){
			m_givePrivilegeTitle.p_Discard();
		}
		if(m_inputText1!=null){
			m_inputText1.p_Discard();
		}
		if(m_inputText2!=null){
			m_inputText2.p_Discard();
		}
		if(m_contentText!=null){
			m_contentText.p_Discard();
		}
		if(m_verify1!=null){
			m_verify1.p_Discard();
		}
		if(m_verify2!=null){
			m_verify2.p_Discard();
		}
		if(m_giveDayText!=null){
			m_giveDayText.p_Discard();
		}
		// The editors are also set to null here, unlike most other fields.
		if(m_inputName1!=null){
			m_inputName1.p_Discard();
			m_inputName1=null;
		}
		if(m_inputName2!=null){
			m_inputName2.p_Discard();
			m_inputName2=null;
		}
		if(m_bottomGroup!=null){
			m_bottomGroup.p_Discard();
		}
		if(m_giveBtn!=null){
			m_giveBtn.p_Discard();
		}
		c_Enumerator56 _enum5=m_itemList.p_ObjectEnumerator();
		while(_enum5.p_HasNext()){
			c_sThumbnail _t6=_enum5.p_NextObject();
			_t6.p_Discard();
		}
		m_itemList.p_Clear2();
		m_itemList=null;
		return 0;
	}
	@Override
	public final int p_OnFormUpdate(int _tickCount){
		if(m_imgRoll!=null){
			// Each update moves the image 60 units right at y=8 and widens the scene layer's view
			// to the image's right edge, so the scene is revealed gradually. With a width of 100
			// and a start x of 100, the next frame has x=160 and a view width of 260.
			m_imgRoll_x+=60;
			m_imgRoll.p_SetXY(m_imgRoll_x,8);
			m_cocos_scene.m_scene_layer.p_SetView(0,0,m_imgRoll_x+m_imgRoll.m_width,m_cocos_scene.m_scene_height);
			// Once the image's right edge, shifted by the scene's left offset, reaches the layer
			// width, the image is removed and the view is reset to the full display.
			if(m_imgRoll_x+m_imgRoll.m_width+m_cocos_scene.m_scene_left>=m_cocos_scene.m_scene_layer.m_width){
				m_imgRoll.p_Discard();
				m_imgRoll=null;
				m_cocos_scene.m_scene_layer.p_SetView(0,0,bb_display.g_Display.m_width,bb_display.g_Display.m_height);
			}
		}
		// The first call records its tick, so the one-second timer counts from the first update.
		if(m_lastTick==0){
			m_lastTick=_tickCount;
		}
		// Runs at most once per 1000 ticks.
		if(_tickCount>=m_lastTick+1000){
			m_lastTick=_tickCount;
			// Same match rule as p_GiveFriendVip. The second check mark means the names agree.
			if(m_inputName1.p_GetValue().length()!=0 && m_inputName1.p_GetValue().compareTo(m_inputName2.p_GetValue())==0){
				m_verify1.p_Hidden();
				m_verify2.p_Show();
			}else{
				m_verify1.p_Show();
				m_verify2.p_Hidden();
			}
			if(m_vipTime!=null){
				m_buff=GameGlobals.g_gamecity.m_GameProperty.p_BuffFind("VIP");
				// More than one day left shows whole days rounded down; 200000 seconds shows 2.
				if(m_buff!=null && m_buff.p_LeftTime(0)>86400){
					int _timeLeft=m_buff.p_LeftTime(0)/86400;
					m_vipTime.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Privilege","vipTime",false),"{VAL}",String.valueOf(_timeLeft)));
				}else{
					// Any remaining time up to one day shows 1. No buff or no time left shows 0.
					if(m_buff!=null && m_buff.p_LeftTime(0)>0 && m_buff.p_LeftTime(0)<=86400){
						m_vipTime.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Privilege","vipTime",false),"{VAL}","1"));
					}else{
						m_vipTime.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Privilege","vipTime",false),"{VAL}","0"));
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Reply to claiming a VIP award. On success it re-evaluates the gift button against the
	 * updated VipAward bits and shows the message for award _id.
	 */
	public final int p_OnGetVipAward(String _skillName,String _text,int _id){
		p_SetWaitingState2(false);
		if(_text.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",_skillName,_text,false),2000,0,100);
		}else{
			GameGlobals.g_WriteLog("VipAward"+String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VipAward")));
			p_ShowGetAward(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VipAward"));
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Privilege","getGift"+String.valueOf(_id),false),2000,0,100);
		}
		return 0;
	}
	/**
	 * Reply to a give request. On success a message appears only when _isVIP is true; otherwise
	 * nothing is shown.
	 */
	public final int p_OnGiveVip2(String _skillName,String _text,boolean _isVIP){
		p_SetWaitingState2(false);
		if(_text.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",_skillName,_text,false),2000,0,100);
		}else{
			if(_isVIP){
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Privilege","giveSuccess",false),2000,0,100);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnInit(){
		m_scene_event.m_lv2form=this;
		m_sMsgboxEvent.m_lv2form=this;
		m_formRes=new c_sSpriteResource().m_sSpriteResource_new2("recharge_res.json");
		// Skill icon resource taken from the scene's resource manager; p_ShowGift uses it for the
		// gift thumbnails.
		m_skillIconRes=bb_std_lang.as(c_sGsMap.class,m_scene).m_resMgr.m_skillIconRes;
		m_cocos_left=(bb_display.g_Display.m_width-1024)/2;
		m_cocos_top=(bb_display.g_Display.m_height-768)/2;
		if(m_cocos_left<0){
			m_cocos_left=0;
		}
		if(m_cocos_top<0){
			m_cocos_top=0;
		}
		m_cocos_scene=new c_sRechargeFormByCocosScene().m_sRechargeFormByCocosScene_new();
		m_cocos_scene.p_SetEvent2(null);
		m_cocos_scene.p_Init39(m_formView,m_formRes,m_cocos_left,m_cocos_top);
		// Removes the base form's close button. The enlarged cancel button below, id 51 on the
		// base form event, takes its place.
		if(m__btClose!=null){
			m__topBgGroup.p_Remove6(m__btClose);
			m__btClose=null;
		}
		c_sObject _cocos_obj=m_cocos_scene.p_GetObjById(10103);
		m_cancelBtn=GameGlobals.g_game.p_NewButton2(m_formView,"cancelBtn",_cocos_obj.m_x,_cocos_obj.m_y,GameGlobals.g_game.m_gameScene.m_baseResource,409,2,3,null,"",0,null);
		m_cancelBtn.p_SetReferencePoint(1);
		// The touch bounds are scaled by the same factor of 2 as the image.
		m_cancelBtn.p_SetScaleXY(2.0f,2.0f);
		m_cancelBtn.p_SetBoundScale(2.0f);
		m_cancelBtn.p_SetID(51);
		m_cancelBtn.p_AddCallback(m_formEvent);
		_cocos_obj=m_cocos_scene.p_GetObjById(10048);
		// The content layer is inserted right after the form view in the scene's layer list and
		// starts at 457x162. p_PrivilegePage later sets its height to fit the VIP text.
		m_contentLayer=new c_sLayer().m_sLayer_new();
		m_scene.m_layerList.p_InsertAfter(m_formView,m_contentLayer);
		m_contentLayer.p_CreateLayer2(m_scene,_cocos_obj.m_x,_cocos_obj.m_y+0,457,162,457,162,264);
		// Four groups on the scene layer: pay, privilege, give and bottom. The privilege group is
		// then moved to the end of the layer's children.
		m_payGroup=bb_display.g_Display.p_NewGroup(m_cocos_scene.m_scene_layer);
		m_privilegeGroup=bb_display.g_Display.p_NewGroup(m_cocos_scene.m_scene_layer);
		m_giveGroup=bb_display.g_Display.p_NewGroup(m_cocos_scene.m_scene_layer);
		m_bottomGroup=bb_display.g_Display.p_NewGroup(m_cocos_scene.m_scene_layer);
		m_privilegeGroup.p_ToLast();
		_cocos_obj=m_cocos_scene.p_GetObjById(10100);
		// Each tab stacks frame 27, frame 28 and a label image at one point. Frame 28 starts
		// hidden, and the tab switchers show it for the active tab. Only frame 27 takes touches,
		// with ids 1001 for recharge, 1002 for privilege and 1003 for give.
		m_payImg1=bb_display.g_Display.p_NewImageFromSprite(m_cocos_scene.m_scene_layer,_cocos_obj.m_x,_cocos_obj.m_y,m_formRes,19215,27);
		m_payImg2=bb_display.g_Display.p_NewImageFromSprite(m_cocos_scene.m_scene_layer,_cocos_obj.m_x,_cocos_obj.m_y,m_formRes,19215,28);
		m_payImg2.p_SetReferencePoint(1);
		m_payImg2.p_Hidden();
		m_payImg1.p_SetReferencePoint(1);
		m_payImg1.p_EnableTouch();
		m_payImg1.p_SetID(1001);
		m_payImg1.p_AddCallback(m_scene_event);
		m_payText=bb_display.g_Display.p_NewImageFromSprite(m_cocos_scene.m_scene_layer,_cocos_obj.m_x,_cocos_obj.m_y,m_formRes,19215,17);
		m_payText.p_SetReferencePoint(1);
		_cocos_obj=m_cocos_scene.p_GetObjById(10101);
		m_privilege1=bb_display.g_Display.p_NewImageFromSprite(m_cocos_scene.m_scene_layer,_cocos_obj.m_x,_cocos_obj.m_y,m_formRes,19215,27);
		m_privilege2=bb_display.g_Display.p_NewImageFromSprite(m_cocos_scene.m_scene_layer,_cocos_obj.m_x,_cocos_obj.m_y,m_formRes,19215,28);
		m_privilege1.p_SetReferencePoint(1);
		m_privilege2.p_SetReferencePoint(1);
		m_privilege2.p_Hidden();
		m_privilege1.p_EnableTouch();
		m_privilege1.p_SetID(1002);
		m_privilege1.p_AddCallback(m_scene_event);
		m_privilegeText=bb_display.g_Display.p_NewImageFromSprite(m_cocos_scene.m_scene_layer,_cocos_obj.m_x,_cocos_obj.m_y,m_formRes,19215,18);
		m_privilegeText.p_SetReferencePoint(1);
		_cocos_obj=m_cocos_scene.p_GetObjById(10102);
		m_privilegeGive1=bb_display.g_Display.p_NewImageFromSprite(m_cocos_scene.m_scene_layer,_cocos_obj.m_x,_cocos_obj.m_y,m_formRes,19215,27);
		m_privilegeGive2=bb_display.g_Display.p_NewImageFromSprite(m_cocos_scene.m_scene_layer,_cocos_obj.m_x,_cocos_obj.m_y,m_formRes,19215,28);
		m_privilegeGive1.p_SetReferencePoint(1);
		m_privilegeGive2.p_SetReferencePoint(1);
		m_privilegeGive2.p_Hidden();
		m_privilegeGive1.p_EnableTouch();
		m_privilegeGive1.p_SetID(1003);
		m_privilegeGive1.p_AddCallback(m_scene_event);
		m_privilegeGiveText=bb_display.g_Display.p_NewImageFromSprite(m_cocos_scene.m_scene_layer,_cocos_obj.m_x,_cocos_obj.m_y,m_formRes,19215,19);
		m_privilegeGiveText.p_SetReferencePoint(1);
		// Tints the give tab with the lock colour.
		p_OpenPrivilege();
		int _i=0;
		// The i-th market CP item is bound to scene object 10028+i; for example the third item
		// uses 10030. Each object is made fully transparent, wired to the scene event and set up
		// by the market in mode 1.
		c_Enumerator37 _enum=GameGlobals.g_game.m_market.m_CPItemList.p_ObjectEnumerator();
		while(_enum.p_HasNext()){
			c_sReChargeItemCfg _cfg=_enum.p_NextObject();
			c_sObject _obj=m_cocos_scene.p_GetObjById(_i+10028);
			_obj.p_AddCallback(m_scene_event);
			_obj.p_TransAlpha2(0.0f,0);
			GameGlobals.g_game.m_market.p_OnCpObjInit(_obj,_cfg,1);
			_i+=1;
		}
		// When FirstRechargeAwardState is 1, objects 10034 to 10037 are dimmed to alpha 0.3 and
		// grey and get no callback. Otherwise they are made transparent and clickable.
		if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FirstRechargeAwardState")==1){
			m_cocos_scene.p_GetObjById(10010);
			for(int j=0;j<4;j=j+1){
				c_sObject _jpObj=m_cocos_scene.p_GetObjById(j+10034);
				_jpObj.p_TransAlpha2(0.3f,0);
				_jpObj.m_color.p_SetColor2(80,80,80);
			}
		}else{
			for(int i3=0;i3<4;i3=i3+1){
				c_sObject _jpObj2=m_cocos_scene.p_GetObjById(i3+10034);
				_jpObj2.p_AddCallback(m_scene_event);
				_jpObj2.p_TransAlpha2(0.0f,0);
			}
		}
		// A player with no recharge total gets a buy button at 10022+i plus two CP labels on the
		// left and right edges of object 10016+i. Otherwise object 10016+i is hidden and a single
		// CP label replaces it.
		if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("TotalRecharge")==0){
			for(int i4=0;i4<GameGlobals.g_game.m_market.m_CPItemList.p_Count();i4=i4+1){
				c_sObject _buyObj=m_cocos_scene.p_GetObjById(i4+10022);
				c_sButton _cpBuy=GameGlobals.g_game.p_NewButton2(m_payGroup,String.valueOf(i4),_buyObj.m_x,_buyObj.m_y,m_formRes,19215,23,24,GameGlobals.g_game.m_fontS,bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Recharge","lbBuy",false),"{VAL}",GameGlobals.g_game.m_market.m_CPItemList.p_Get2(i4).m_Price),0,null);
				GameGlobals.g_game.m_market.p_OnCpObjInit(_cpBuy,GameGlobals.g_game.m_market.m_CPItemList.p_Get2(i4),1);
				m_btn_list.p_AddLast14(_cpBuy);
				c_sObject _cpObj=m_cocos_scene.p_GetObjById(i4+10016);
				c_sTextfield _t2=bb_display.g_Display.p_NewTextfield(m_payGroup,_cpObj.m_x-_cpObj.m_width/2,_cpObj.m_y+_cpObj.m_height/2,GameGlobals.g_game.m_fontS,GameGlobals.g_gameconfig.p_TextImageApply(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Recharge","lbXCP",false),"{VAL}",String.valueOf(GameGlobals.g_game.m_market.m_CPItemList.p_Get2(i4).m_CP)),""),85,32,18);
				_t2.p_SetReferencePoint(6);
				m_text_list.p_AddLast51(_t2);
				c_sTextfield _t5=bb_display.g_Display.p_NewTextfield(m_payGroup,_cpObj.m_x+_cpObj.m_width/2,_cpObj.m_y+_cpObj.m_height/2,GameGlobals.g_game.m_fontS,GameGlobals.g_gameconfig.p_TextImageApply(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Recharge","lbXCP",false),"{VAL}",String.valueOf(GameGlobals.g_game.m_market.m_CPItemList.p_Get2(i4).m_CP)),""),85,32,17);
				_t5.p_SetReferencePoint(8);
				m_text_list.p_AddLast51(_t5);
			}
		}else{
			for(int i5=0;i5<GameGlobals.g_game.m_market.m_CPItemList.p_Count();i5=i5+1){
				c_sObject _buyObj2=m_cocos_scene.p_GetObjById(i5+10022);
				c_sButton _cpBuy2=GameGlobals.g_game.p_NewButton2(m_payGroup,String.valueOf(i5),_buyObj2.m_x,_buyObj2.m_y,m_formRes,19215,23,24,GameGlobals.g_game.m_fontS,bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Recharge","lbBuy",false),"{VAL}",GameGlobals.g_game.m_market.m_CPItemList.p_Get2(i5).m_Price),0,null);
				GameGlobals.g_game.m_market.p_OnCpObjInit(_cpBuy2,GameGlobals.g_game.m_market.m_CPItemList.p_Get2(i5),1);
				m_btn_list.p_AddLast14(_cpBuy2);
				c_sObject _cpObj2=m_cocos_scene.p_GetObjById(i5+10016);
				_cpObj2.p_Hidden();
				_cpObj2.p_TransAlpha2(0.0f,0);
				m_cocos_scene.p_GetObjById(i5+10028);
				c_sTextfield _t8=bb_display.g_Display.p_NewTextfield(m_payGroup,_cpObj2.m_x,_cpObj2.m_y,GameGlobals.g_game.m_fontS,GameGlobals.g_gameconfig.p_TextImageApply(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Recharge","lbXCP",false),"{VAL}",String.valueOf(GameGlobals.g_game.m_market.m_CPItemList.p_Get2(i5).m_CP)),""),85,32,36);
				m_text_list.p_AddLast51(_t8);
			}
		}
		// The sweep starts one image width right of the scene's left edge, and the view is clipped
		// at the image's right edge until p_OnFormUpdate finishes the sweep.
		m_imgRoll=bb_display.g_Display.p_NewImageFromSprite(m_cocos_scene.m_scene_layer,0,0,m_formRes,19215,2);
		m_imgRoll_x=m_cocos_scene.m_scene_left+m_imgRoll.m_width;
		m_imgRoll.p_SetXY(m_imgRoll_x,8);
		m_imgRoll.p_SetReferencePoint(2);
		m_cocos_scene.m_scene_layer.p_SetView(0,0,m_imgRoll_x+m_imgRoll.m_width,m_cocos_scene.m_scene_height);
		// This order is required: p_OnRecharge hides and discards widgets, such as the give group,
		// the editors and the content layer, that the two builders before it create.
		p_PrivilegePage();
		p_GivePrivilege();
		p_OnRecharge();
		return 0;
	}
	/**
	 * Switches to the privilege tab. It hides the recharge objects 100004 and 10009 to 10021 and
	 * the give page, and shows 100005 and 10200 to 10211. Objects 10206 to 10208 get a touch bound
	 * scale of 0.
	 */
	public final int p_OnPrivilege(){
		c_sObject _cocos_obj=m_cocos_scene.p_GetObjById(100004);
		_cocos_obj.p_Hidden();
		for(int i=10009;i<=10021;i=i+1){
			m_cocos_scene.p_GetObjById(i).p_Hidden();
		}
		m_giveGroup.p_Hidden();
		m_privilegeGive2.p_Hidden();
		// The name editors are discarded on every tab switch.
		m_inputName1.p_Discard();
		m_inputName2.p_Discard();
		_cocos_obj=m_cocos_scene.p_GetObjById(10300);
		_cocos_obj.p_Hidden();
		_cocos_obj=m_cocos_scene.p_GetObjById(100005);
		_cocos_obj.p_Show();
		for(int i2=10200;i2<=10211;i2=i2+1){
			_cocos_obj=m_cocos_scene.p_GetObjById(i2);
			_cocos_obj.p_Show();
			if(i2>=10206 && i2<=10208){
				_cocos_obj.p_SetBoundScale(0.0f);
			}
		}
		m_privilege2.p_Show();
		m_privilegeGroup.p_Show();
		m_payImg2.p_Hidden();
		m_payGroup.p_Hidden();
		m_bottomGroup.p_Show();
		m_contentLayer.p_Show();
		// On the first entry after p_OnRecharge, gift level 1 is selected, which maps to object
		// 10152.
		if(m_isFirst){
			m_giftLevel=1;
			p_OnSelect(m_giftLevel+10152-1);
			m_isFirst=false;
		}
		return 0;
	}
	/**
	 * Refreshes the gift button state and rebuilds the gift list for the current m_giftLevel.
	 * p_ShowGetAward runs first so that m_isShowEffect is set before p_ShowGift decides whether
	 * the effect sprites are visible.
	 */
	public final int p_OnReceiveMyVipAwawd(){
		p_SetWaitingState2(false);
		p_ShowGetAward(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VipAward"));
		m__text=GameGlobals.g_langmgr.p_Get3("UI","Privilege","giftTitle"+String.valueOf(m_giftLevel),false);
		c_sVipAwardCfg _cfg=GameGlobals.g_gameconfig.p_GetVipAwardCfg(m_giftLevel);
		p_ShowGift(m__text,_cfg.m_Award);
		return 0;
	}
	/**
	 * Switches to the recharge tab as the mirror of p_OnPrivilege. It also hides the gift
	 * selection objects 10152 to 10154, resets m_isFirst so the next privilege visit preselects
	 * again, and restores the give-day text.
	 */
	public final int p_OnRecharge(){
		c_sObject _cocos_obj=m_cocos_scene.p_GetObjById(100005);
		_cocos_obj.p_Hidden();
		for(int i=10200;i<=10211;i=i+1){
			_cocos_obj=m_cocos_scene.p_GetObjById(i);
			_cocos_obj.p_Hidden();
		}
		m_giveGroup.p_Hidden();
		_cocos_obj=m_cocos_scene.p_GetObjById(10300);
		_cocos_obj.p_Hidden();
		for(int i2=0;i2<3;i2=i2+1){
			_cocos_obj=m_cocos_scene.p_GetObjById(i2+10152);
			_cocos_obj.p_Hidden();
		}
		_cocos_obj=m_cocos_scene.p_GetObjById(100004);
		_cocos_obj.p_Show();
		for(int i3=10009;i3<=10021;i3=i3+1){
			m_cocos_scene.p_GetObjById(i3).p_Show();
		}
		m_privilege2.p_Hidden();
		m_privilegeGroup.p_Hidden();
		m_bottomGroup.p_Hidden();
		m_contentLayer.p_Hidden();
		m_privilegeGive2.p_Hidden();
		m_inputName1.p_Discard();
		m_inputName2.p_Discard();
		m_payGroup.p_Show();
		m_payImg2.p_Show();
		m_isFirst=true;
		m_giveDayText.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Privilege","giveDay1",false));
		return 0;
	}
	/**
	 * Only ids 10152 to 10154 do anything: the matching object is shown and the other two are
	 * hidden, so 10153 shows index 1. Other ids are only logged.
	 */
	public final int p_OnSelect(int _id){
		GameGlobals.g_WriteLog("OnSelect id"+String.valueOf(_id));
		if(_id>=10152 && _id<=10154){
			for(int i=0;i<3;i=i+1){
				c_sObject _obj=m_cocos_scene.p_GetObjById(i+10152);
				if(i+10152==_id){
					_obj.p_Show();
				}else{
					_obj.p_Hidden();
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnShow2(){
		GameGlobals.g_gamenet.p_SendGetProperty("VipAward",true,false);
		p_SetWaitingState2(true);
		return 0;
	}
	public final int p_OpenPrivilege(){
		GameGlobals.g_gameconfig.m_lockColor.p_CopyTo(m_privilegeGive1.m_color);
		GameGlobals.g_gameconfig.m_lockColor.p_CopyTo(m_privilegeGiveText.m_color);
		return 0;
	}
	/**
	 * Builds the privilege page: avatar, name, VIP label and icon, the days-left text, one
	 * purchase column per VIP level 1 to 3, the gift area and the scrolling VIP content text.
	 */
	public final int p_PrivilegePage(){
		c_sObject _cocos_obj=m_cocos_scene.p_GetObjById(10042);
		m_faceImg=GameGlobals.g_game.p_CreateFacePic(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FaceId"),m_privilegeGroup,_cocos_obj.m_x,_cocos_obj.m_y,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_faceRes);
		m_faceImg.p_SetReferencePoint(1);
		_cocos_obj=m_cocos_scene.p_GetObjById(10044);
		m_playerName=bb_display.g_Display.p_NewTextfield(m_privilegeGroup,_cocos_obj.m_x,_cocos_obj.m_y,GameGlobals.g_game.m_fontS,GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name"),-1,-1,36);
		m_playerName.p_SetReferencePoint(9);
		_cocos_obj=m_cocos_scene.p_GetObjById(10045);
		m_vipText=bb_display.g_Display.p_NewTextfield(m_privilegeGroup,_cocos_obj.m_x,_cocos_obj.m_y,GameGlobals.g_game.m_fontS,"----",160,40,33);
		m_vipText.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Privilege","vip"+String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP")),false));
		m_vipText.p_SetReferencePoint(9);
		_cocos_obj=m_cocos_scene.p_GetObjById(10046);
		int _viplevel=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP");
		GameGlobals.g_WriteLog("VIP========================"+String.valueOf(_viplevel));
		if(_viplevel!=0){
			m__text="{img:VIP{VAL}}";
			int _vipid=GameGlobals.g_gameconfig.p_Text2IconId(bb_std_lang.replace(m__text,"{VAL}",String.valueOf(_viplevel)));
			m_vipImg=bb_display.g_Display.p_NewImageFromSprite(m_privilegeGroup,_cocos_obj.m_x,_cocos_obj.m_y,GameGlobals.g_game.m_gameScene.m_iconRes,220,_vipid);
		}
		_cocos_obj=m_cocos_scene.p_GetObjById(10043);
		m_vipTime=bb_display.g_Display.p_NewTextfield(m_privilegeGroup,_cocos_obj.m_x,_cocos_obj.m_y,GameGlobals.g_game.m_fontS,"---",520,40,36);
		m_vipTime.p_SetReferencePoint(1);
		// Shows --- until the first one-second refresh in p_OnFormUpdate.
		m_vipTime.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Privilege","vipTime",false),"{VAL}","---"));
		// For column i the code uses market item i and VIP config i+1. Object 10200+i gets the
		// callback and the button sits at 10203+i. Without a market item, column 1 gets id 1006
		// and shows the CP cost of VIP level 2.
		for(int i=0;i<3;i=i+1){
			c_sReChargeItemCfg _cfg=GameGlobals.g_game.m_market.p_GetVipItemCfg(i);
			c_sObject _vipbuyObj=m_cocos_scene.p_GetObjById(i+10200);
			_vipbuyObj.p_AddCallback(m_scene_event);
			_cocos_obj=m_cocos_scene.p_GetObjById(i+10203);
			c_sButton _vipBuy=GameGlobals.g_game.p_NewButton2(m_bottomGroup,String.valueOf(i),_cocos_obj.m_x,_cocos_obj.m_y,m_formRes,19215,25,26,GameGlobals.g_game.m_fontS,"",0,null);
			_vipBuy.p_SetReferencePoint(1);
			// With a market item, the market configures the button in mode 2 and the column shows
			// its price instead of a CP cost.
			if(_cfg!=null){
				GameGlobals.g_game.m_market.p_OnCpObjInit(_vipBuy,_cfg,2);
			}else{
				_vipBuy.p_SetID(i+1005);
				_vipBuy.p_AddCallback(m_scene_event);
			}
			m_vipBtn_list.p_AddLast14(_vipBuy);
			m_vipCpText[i]=bb_display.g_Display.p_NewTextfield(m_privilegeGroup,_cocos_obj.m_x,_cocos_obj.m_y,GameGlobals.g_game.m_fontS,"",120,40,36);
			m_vipCpText[i].p_SetReferencePoint(1);
			if(_cfg!=null){
				m_cpText=_cfg.m_Price;
			}else{
				m_cpText="{img:CP}"+String.valueOf(GameGlobals.g_gameconfig.p_GetVipCfg(i+1).m_CP);
			}
			m_vipCpText[i].p_SetValue(GameGlobals.g_gameconfig.p_TextImageApply(m_cpText,""));
			c_sObject _tagObj=m_cocos_scene.p_GetObjById(i+10049);
			// Tag image i comes from frame i of sprite 19218, placed at object 10049+i.
			m_vipTagImg[i]=bb_display.g_Display.p_NewImageFromSprite(m_privilegeGroup,_tagObj.m_x,_tagObj.m_y,m_formRes,19218,i);
			m_vipTagImg[i].p_SetReferencePoint(1);
		}
		_cocos_obj=m_cocos_scene.p_GetObjById(10041);
		// The initial text is replaced by the localized gift title a few steps later.
		m_giftText=bb_display.g_Display.p_NewTextfield(m_bottomGroup,_cocos_obj.m_x,_cocos_obj.m_y,GameGlobals.g_game.m_fontS,"\u6bcf\u65e5\u793c\u5305",240,40,36);
		// The title uses the player's VIP level, while the award config uses m_giftLevel.
		m__text=GameGlobals.g_langmgr.p_Get3("UI","Privilege","giftTitle"+String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP")),false);
		c_sVipAwardCfg _cfg2=GameGlobals.g_gameconfig.p_GetVipAwardCfg(m_giftLevel);
		// p_ShowGift needs m_giftText, created just above, and runs here with m_isShowEffect still
		// false, so any effect sprites start hidden.
		p_ShowGift(m__text,_cfg2.m_Award);
		m_giftText.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Privilege","giftTitle"+String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP")),false));
		m_giftText.p_SetReferencePoint(1);
		GameGlobals.g_gameconfig.m_lightBlueColor.p_CopyTo(m_giftText.m_color);
		c_sObject _btnObj=m_cocos_scene.p_GetObjById(10209);
		// The active gift button (id 1009) and its inactive twin share one position and both start
		// hidden; p_ShowGetAward shows exactly one of them.
		m_giftBtn=GameGlobals.g_game.p_NewButton2(m_bottomGroup,"giftBtn",_btnObj.m_x,_btnObj.m_y,m_formRes,19215,25,26,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Privilege","giftBtn",false),0,null);
		m_giftBtn.p_SetReferencePoint(1);
		m_giftBtn.p_SetID(1009);
		m_giftBtn.p_AddCallback(m_scene_event);
		m_giftBtn.p_Hidden();
		m_giftBtnDis=GameGlobals.g_game.p_NewButton2(m_bottomGroup,"giftBtnDis",_btnObj.m_x,_btnObj.m_y,m_formRes,19215,31,31,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Privilege","giftBtn",false),0,null);
		m_giftBtnDis.p_SetReferencePoint(1);
		m_giftBtnDis.p_Hidden();
		_cocos_obj=m_cocos_scene.p_GetObjById(10047);
		m_vipTitle=bb_display.g_Display.p_NewTextfield(m_bottomGroup,_cocos_obj.m_x,_cocos_obj.m_y,GameGlobals.g_game.m_fontS,"",800,40,36);
		m_vipTitle.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Privilege","vipTitle1",false));
		m_vipTitle.p_SetReferencePoint(1);
		GameGlobals.g_gameconfig.m_lightBlueColor.p_CopyTo(m_vipTitle.m_color);
		m_contentString=GameGlobals.g_langmgr.p_Get3("UI","Privilege","vipContent1",false);
		// The content height is measured at width 457 with the display scale, and raised to at
		// least 162. A 300-high text gives a 300-high layer; a 100-high text keeps 162.
		int _imgHeight=GameGlobals.g_game.m_fontS.p_GetHeight2(m_contentString,457,bb_display.g_Display.m_xScale, bb_display.g_Display.m_yScale,true);
		if(_imgHeight<162){
			_imgHeight=162;
		}
		m_vipContent=bb_display.g_Display.p_NewTextfield(m_contentLayer,0,0,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Privilege","vipContent1",false),457,_imgHeight,9);
		m_vipContent.p_SetReferencePoint(2);
		m_contentLayer.p_SetHeight(_imgHeight);
		return 0;
	}
	/**
	 * Bit test against the award arrays at m_giftLevel. If the stat bit is set and the got bit is
	 * clear, the active button is shown with effects. Otherwise the inactive button is shown,
	 * labelled btnIsGet when the got bit is set and giftBtn when it is not. With stat 2, got 0 and
	 * mask 2, the award is claimable.
	 */
	public final int p_ShowGetAward(int _awardVIP){
		GameGlobals.g_WriteLog(String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP"))+"vipLevel"+"isGetNum"+String.valueOf(_awardVIP)+"giftLevel "+String.valueOf(m_giftLevel));
		if((GameGlobals.g_gameconfig.m_vipAwardStat[m_giftLevel] & _awardVIP)!=0 && (GameGlobals.g_gameconfig.m_vipAwardGetStat[m_giftLevel] & _awardVIP)==0){
			m_giftBtn.p_Show();
			m_isShowEffect=true;
			m_giftBtnDis.p_Hidden();
			GameGlobals.g_WriteLog("isShowEffect = True");
		}else{
			if((GameGlobals.g_gameconfig.m_vipAwardGetStat[m_giftLevel] & _awardVIP)!=0){
				m_giftBtnDis.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Privilege","btnIsGet",false));
				m_giftBtnDis.p_Show();
				m_giftBtn.p_Hidden();
				m_isShowEffect=false;
				GameGlobals.g_WriteLog("isShowEffect = False");
			}else{
				m_giftBtnDis.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Privilege","giftBtn",false));
				m_giftBtnDis.p_Show();
				m_giftBtn.p_Hidden();
				m_isShowEffect=false;
				GameGlobals.g_WriteLog("isShowEffect = False");
			}
		}
		return 0;
	}
	/**
	 * Replaces the shown gift: old thumbnails and effects are discarded, new thumbnails are built
	 * from the gift string at the first offset, and then they are spread out by count.
	 */
	public final int p_ShowGift(String _title,String _gift){
		c_Enumerator56 _enum=m_itemList.p_ObjectEnumerator();
		while(_enum.p_HasNext()){
			c_sThumbnail _t=_enum.p_NextObject();
			_t.p_Discard();
		}
		m_itemList.p_Clear2();
		c_Enumerator43 _enum2=m_giftEffectList.p_ObjectEnumerator();
		while(_enum2.p_HasNext()){
			c_sSprite _t2=_enum2.p_NextObject();
			_t2.p_Discard();
		}
		m_giftEffectList.p_Clear2();
		c_sObject _cocos_obj=m_cocos_scene.p_GetObjById(10210);
		m_giftText.p_SetValue(_title);
		// All thumbnails are created at the anchor x minus 100 and 30 above the anchor; the loop
		// below moves them.
		GameGlobals.g_gameconfig.p_Effect2sThumbnail(_gift,1,m_itemList,m_bottomGroup,_cocos_obj.m_x+m_itemOffx[0],_cocos_obj.m_y-30,m_skillIconRes,true,true,true,100);
		int i=0;
		c_Enumerator56 _enum3=m_itemList.p_ObjectEnumerator();
		while(_enum3.p_HasNext()){
			c_sThumbnail _t3=_enum3.p_NextObject();
			// The thumbnail tip is tied to the content layer.
			_t3.m_tipAferLayer=m_contentLayer;
			// One item is centred and two use the ±65 offsets. Three use the -100, 0 and +100
			// offsets and each gets an effect sprite. Counts above three keep their creation
			// positions.
			if(m_itemList.p_Count()==1){
				_t3.m_rootGroup.p_SetX(_cocos_obj.m_x);
			}else{
				if(m_itemList.p_Count()==2){
					_t3.m_rootGroup.p_SetX(_cocos_obj.m_x+m_itemOffx2[i]);
				}else{
					if(m_itemList.p_Count()==3){
						_t3.m_rootGroup.p_SetX(_cocos_obj.m_x+m_itemOffx[i]);
						c_sSprite _effectSpr=bb_display.g_Display.p_NewSprite(m_bottomGroup,_cocos_obj.m_x+m_itemOffx[i],_cocos_obj.m_y-30,m_formRes,-1,-1);
						_effectSpr.p_SetAction(19217,100,1);
						_effectSpr.p_Play();
						if(!m_isShowEffect){
							_effectSpr.p_Hidden();
						}
						m_giftEffectList.p_AddLast50(_effectSpr);
					}
				}
			}
			i+=1;
		}
		return 0;
	}
}
