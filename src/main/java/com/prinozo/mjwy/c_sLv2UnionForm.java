/*
 * Drives a five-tab guild panel: tab 1 shows guild techs and the notice, 2 lists members, 3 lets
 * the player donate resources, 4 lists guild news, and 5 lists join applications. The constructor
 * resolves which guild and faction to show, OnInit builds the left info column, tab buttons and
 * measured sizes, and OnShow2 opens the default tab and then either requests the player's own
 * guild data or shows another guild's cached or fetched info. p_ChangeTab always clears the
 * previous tab's widgets before building the new tab's, because the member and application tabs
 * reuse the same sheet and frame fields. The p_OnReceive* handlers answer server requests: they
 * update the shared game-city state (member list, tech map, base info, properties) and redraw a
 * tab only when m_nowState says it is on screen. Comparing m_gId with the player's GuildId
 * property decides own-guild versus other-guild behaviour, and tech slot 0 maps to tech id 101
 * while slots 1 to 5 map to 104 to 108.
 */
package com.prinozo.mjwy;

class c_sLv2UnionForm extends c_sLv2BaseForm
{
	/**
	 * Guild whose data the form shows; every own-guild check compares it with the player's GuildId
	 * property.
	 */
	int m_gId=0;
	/**
	 * Faction of the shown guild; it picks the faction icon frame and must equal the player's
	 * FactionId before a join button is offered.
	 */
	int m_fId=0;
	c_sImage m_imgLeftBg=null;
	c_sImage m_imgLeftBg2=null;
	c_sImage m_imgFaction=null;
	c_sTextfield m_textname=null;
	c_sImage m_imgicon=null;
	c_sTextfield m_textmaster=null;
	c_sTextfield m_textlv=null;
	c_sTextfield m_textrank=null;
	c_sTextfield m_textmem=null;
	c_sTextfield m_textprestige=null;
	c_sTextfield m_textbuildval=null;
	c_sButton m_btnMgt=null;
	c_sButton m_btnGrayMgt=null;
	c_sSprite m_flashlight=null;
	c_sTextfield m_tech_effect_now=null;
	c_sTextfield m_tech_effect_next=null;
	c_sTextfield m_tech_needguildlevel=null;
	c_sTextfield m_tech_needexp=null;
	c_sTextfield m_tech_needtime=null;
	c_sTextfield m_tech_text3=null;
	c_sTextfield m_tech_text4=null;
	c_sTextfield m_tech_text5=null;
	c_Editor m_tech_noticeInput=null;
	c_sTextfield m_tech_notice=null;
	c_sButton m_tech_btn_left=null;
	c_sButton m_tech_btn_right=null;
	c_sButton m_tech_btn_lvup=null;
	/**
	 * Tech-tab widgets kept in lists so p_ClearTechItem can discard them all; m_tech_List holds
	 * the six slot widgets indexed 0 to 5.
	 */
	c_List51 m_tech_textList=(new c_List51()).m_List_new();
	c_List60 m_tech_imgList=(new c_List60()).m_List_new();
	c_List96 m_tech_List=(new c_List96()).m_List_new();
	c_sLayer m_tech_ListView=null;
	/**
	 * Member rows rebuilt by p_ShowMember, including the empty filler rows.
	 */
	c_List97 m_member_List=(new c_List97()).m_List_new();
	c_sLayer m_member_ListView=null;
	/**
	 * Header, footer and frame images plus four column titles built by p_CreateSheet; the member
	 * and application tabs both write these same fields, so only one of those tabs may be built at
	 * a time.
	 */
	c_sImage m_sheetTop=null;
	c_sImage m_sheetBottom=null;
	c_sImage m_frameTop=null;
	c_sImage m_frameBottom=null;
	c_sImage m_frameLeft=null;
	c_sImage m_frameRight=null;
	c_sTextfield m_sheetTopText1=null;
	c_sTextfield m_sheetTopText2=null;
	c_sTextfield m_sheetTopText3=null;
	c_sTextfield m_sheetTopText4=null;
	c_List98 m_apply_List=(new c_List98()).m_List_new();
	c_sLayer m_apply_ListView=null;
	c_sImage m_info_bg=null;
	c_sLayer m_info_ListView=null;
	c_List99 m_info_List=(new c_List99()).m_List_new();
	c_sButton m_btnDonate=null;
	/**
	 * One value label per entry of m_val_key, filled with the amount chosen on that row's slider.
	 */
	c_sTextfield[] m_val_label=new c_sTextfield[3];
	c_sTextfield m_text_build=null;
	c_sTextfield m_text_donate=null;
	c_sImage m_flashImg=null;
	c_List60 m_donate_imgList=(new c_List60()).m_List_new();
	c_List51 m_donate_textList=(new c_List51()).m_List_new();
	c_List100 m_donate_sliderList=(new c_List100()).m_List_new();
	/**
	 * Tab buttons in m_TypeIds order, so index 0 is tab 1 and index 4 is tab 5; p_SetUIByClass
	 * shows and hides them by index.
	 */
	c_List14 m_tabBtns=(new c_List14()).m_List_new();
	c_sFlag m_flag=null;
	c_sGuildMsgBoxEvent m_msgBoxEvent=(new c_sGuildMsgBoxEvent()).m_sGuildMsgBoxEvent_new();
	/**
	 * Tick of the last countdown refresh in p_OnFormUpdate; p_SelectTech resets it to 0 so the
	 * next update refreshes at once.
	 */
	int m_showtick=0;
	/**
	 * Selected tech slot 0 to 5, or -1 when none is selected.
	 */
	int m_tech_select_id=-1;
	c_sSpriteResource m_cardRes=null;
	c_sSpriteResource m_lv2bRes=null;
	c_sSpriteResource m_unionRes=null;
	/**
	 * Content area to the right of the left background, set in p_OnInit and used to lay out every
	 * tab.
	 */
	int m_mainLeft=0;
	int m_mainTop=0;
	int m_mainWidth=0;
	int m_mainHeight=0;
	/**
	 * Number of tabs and their ids; each id becomes a tab button's name and selects the branch in
	 * p_CreateTabItem and p_ClearTabItem.
	 */
	int m_TypeCnt=5;
	int[] m_TypeIds=new int[]{1,2,3,4,5};
	c_sUnionAniEvent m_aniEvent=(new c_sUnionAniEvent()).m_sUnionAniEvent_new();
	/**
	 * Size of one list row, measured from a sprite in p_OnInit; member, application and news rows
	 * are stacked at multiples of this height.
	 */
	int m_onelineHeight=0;
	int m_onelineWidth=0;
	/**
	 * Horizontal scale that makes the header sprite span 90 percent of the main panel width.
	 */
	float m_sheetscale=1.0f;
	/**
	 * Width of the tech slot background sprite; half of it offsets the first slot from the strip's
	 * left edge.
	 */
	int m_tech_imgbg_width=0;
	/**
	 * Tab opened by p_OnShow2.
	 */
	int m_defaultTab=1;
	/**
	 * Id of the tab currently built, 0 before the first p_ChangeTab; reply handlers redraw a tab
	 * only when this matches it.
	 */
	int m_nowState=0;
	/**
	 * Geometry of the scrolling tech strip, computed in p_CreateTechItem and used by p_LeftMove
	 * and p_RightMove to step by a quarter of the visible width.
	 */
	int m_tech_layer_width=0;
	int m_tech_layer_height=0;
	int m_tech_layer_max_width=0;
	int m_tech_layer_left=0;
	int m_tech_layer_top=0;
	int m_tech_first_id=0;
	/**
	 * Saved position of the notice editor so p_CreateNoticeEdit can rebuild it later, for example
	 * when p_SetUIByClass finds a rank that may edit the notice.
	 */
	int m_tech_noticeInput_x=0;
	int m_tech_noticeInput_y=0;
	/**
	 * Vertical distance between the top and bottom frame pieces, used to stretch the side frames.
	 */
	int m_frameHeight=0;
	/**
	 * List viewport rectangle computed by p_CreateSheet; the member and application list layers
	 * are created with it.
	 */
	float m_layerLeft=.0f;
	float m_layerTop=.0f;
	float m_layerWidth=.0f;
	float m_layerHeight=.0f;
	/**
	 * Resource property names for the three donation rows, in slider order.
	 */
	String[] m_val_key=new String[]{"Wood","Food","BP"};
	/**
	 * Amount of each resource the player holds, reread from game properties when the donation tab
	 * opens and after each donation.
	 */
	int[] m_val_max=new int[]{0,0,0};
	/**
	 * Amount chosen on each slider, always rounded down to a multiple of the guild resource
	 * exchange rate.
	 */
	int[] m_val_now=new int[]{0,0,0};
	/**
	 * Set by p_UpdateValues when any chosen amount exceeds what the player holds.
	 */
	boolean m_not_donate=false;
	/**
	 * Build value the chosen amounts yield, and the player's devotion total after adding it.
	 */
	int m_val_build=0;
	int m_val_donate=0;
	/**
	 * A value of -1 for either argument means the player's own guild or faction, read from game
	 * properties; for example (-1, -1) opens the player's own guild.
	 */
	public final c_sLv2UnionForm m_sLv2UnionForm_new(int t_gId,int t_fId){
		super.m_sLv2BaseForm_new();
		this.m_nameId=15;
		// Resource queue naming the two images this form loads by file, the union sheet and the
		// news background.
		this.m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_UNION","union.png,sheetLv2Bg/babelreward_bg.png",false);
		if(t_gId==-1){
			this.m_gId=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId");
		}else{
			this.m_gId=t_gId;
		}
		if(t_fId==-1){
			this.m_fId=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FactionId");
		}else{
			this.m_fId=t_fId;
		}
		return this;
	}
	/**
	 * Choosing the tab already shown only clears the waiting state. Otherwise the old tab is
	 * cleared first, m_nowState is updated, and then the new tab is built, so p_SetUIByClass,
	 * reached through p_InitGuildInfo during creation, already sees the new tab id.
	 */
	public final int p_ChangeTab(int t_tabId){
		if(m_nowState==t_tabId){
			p_SetWaitingState2(false);
		}else{
			p_ClearTabItem(m_nowState);
			m_nowState=t_tabId;
			p_CreateTabItem(t_tabId);
			p_SetWaitingState2(false);
		}
		return 0;
	}
	/**
	 * Discards the application rows, their list layer and the shared sheet images; the fields are
	 * not set to null afterwards.
	 */
	public final int p_ClearApplyItem(){
		p_ClearApplyList();
		if(m_apply_ListView!=null){
			m_apply_ListView.p_Discard();
		}
		if(m_sheetTop!=null){
			m_sheetTop.p_Discard();
		}
		if(m_sheetBottom!=null){
			m_sheetBottom.p_Discard();
		}
		if(m_frameTop!=null){
			m_frameTop.p_Discard();
		}
		if(m_frameBottom!=null){
			m_frameBottom.p_Discard();
		}
		if(m_frameLeft!=null){
			m_frameLeft.p_Discard();
		}
		if(m_frameRight!=null){
			m_frameRight.p_Discard();
		}
		if(m_sheetTopText1!=null){
			m_sheetTopText1.p_Discard();
		}
		if(m_sheetTopText2!=null){
			m_sheetTopText2.p_Discard();
		}
		if(m_sheetTopText3!=null){
			m_sheetTopText3.p_Discard();
		}
		if(m_sheetTopText4!=null){
			m_sheetTopText4.p_Discard();
		}
		return 0;
	}
	/**
	 * Discards every application row widget, skipping null entries, and then empties the list so
	 * p_ShowApplys can refill it.
	 */
	public final int p_ClearApplyList(){
		if(m_apply_List!=null){
			c_Enumerator92 t_enum=m_apply_List.p_ObjectEnumerator();
			while(t_enum.p_HasNext()){
				c_sApplyInfo t_info=t_enum.p_NextObject();
				if(t_info!=null){
					t_info.p_Discard();
				}
			}
			m_apply_List.p_Clear2();
		}
		return 0;
	}
	/**
	 * Tears down the donation tab: the donate button, the three value labels, the two build
	 * totals, the flash image, and every image, text and slider in the donation lists.
	 */
	public final int p_ClearDonate(){
		if(m_btnDonate!=null){
			m_btnDonate.p_Discard();
		}
		c_sTextfield[] t_labels=m_val_label;
		int t_index=0;
		while(t_index<bb_std_lang.length(t_labels)){
			c_sTextfield t_lb=t_labels[t_index];
			t_index=t_index+1;
			if(t_lb!=null){
				t_lb.p_Discard();
			}
		}
		if(m_text_build!=null){
			m_text_build.p_Discard();
		}
		if(m_text_donate!=null){
			m_text_donate.p_Discard();
		}
		if(m_flashImg!=null){
			m_flashImg.p_Discard();
		}
		// Each element is removed from its list and then discarded, so the lists are empty for the
		// next p_CreateDonate.
		c_Enumerator52 t_enum=m_donate_imgList.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			c_sImage t_img=t_enum.p_NextObject();
			m_donate_imgList.p_Remove43(t_img);
			t_img.p_Discard();
		}
		c_Enumerator53 t_enum2=m_donate_textList.p_ObjectEnumerator();
		while(t_enum2.p_HasNext()){
			c_sTextfield t_txt=t_enum2.p_NextObject();
			m_donate_textList.p_Remove38(t_txt);
			t_txt.p_Discard();
		}
		c_Enumerator94 t_enum3=m_donate_sliderList.p_ObjectEnumerator();
		while(t_enum3.p_HasNext()){
			c_sSlider t_slider=t_enum3.p_NextObject();
			m_donate_sliderList.p_Remove65(t_slider);
			t_slider.p_Discard();
		}
		return 0;
	}
	/**
	 * Removes the whole news tab, background and layer included; p_ClearInfoList removes only the
	 * rows.
	 */
	public final int p_ClearInfoItem(){
		if(m_info_bg!=null){
			m_info_bg.p_Discard();
		}
		if(m_info_ListView!=null){
			m_info_ListView.p_Discard();
		}
		if(m_info_List!=null){
			c_Enumerator93 t_enum=m_info_List.p_ObjectEnumerator();
			while(t_enum.p_HasNext()){
				c_sUnionInfo t_info=t_enum.p_NextObject();
				if(t_info!=null){
					t_info.p_Discard();
				}
			}
			m_info_List.p_Clear2();
		}
		return 0;
	}
	/**
	 * Used by p_ShowInfo to drop the old news rows while keeping the background and list layer.
	 */
	public final int p_ClearInfoList(){
		if(m_info_List!=null){
			c_Enumerator93 t_enum=m_info_List.p_ObjectEnumerator();
			while(t_enum.p_HasNext()){
				c_sUnionInfo t_info=t_enum.p_NextObject();
				if(t_info!=null){
					t_info.p_Discard();
				}
			}
			m_info_List.p_Clear2();
		}
		return 0;
	}
	public final int p_ClearMemberItem(){
		p_ClearMemberList();
		if(m_member_ListView!=null){
			m_member_ListView.p_Discard();
		}
		if(m_sheetTop!=null){
			m_sheetTop.p_Discard();
		}
		if(m_sheetBottom!=null){
			m_sheetBottom.p_Discard();
		}
		if(m_frameTop!=null){
			m_frameTop.p_Discard();
		}
		if(m_frameBottom!=null){
			m_frameBottom.p_Discard();
		}
		if(m_frameLeft!=null){
			m_frameLeft.p_Discard();
		}
		if(m_frameRight!=null){
			m_frameRight.p_Discard();
		}
		if(m_sheetTopText1!=null){
			m_sheetTopText1.p_Discard();
		}
		if(m_sheetTopText2!=null){
			m_sheetTopText2.p_Discard();
		}
		if(m_sheetTopText3!=null){
			m_sheetTopText3.p_Discard();
		}
		if(m_sheetTopText4!=null){
			m_sheetTopText4.p_Discard();
		}
		return 0;
	}
	public final int p_ClearMemberList(){
		if(m_member_List!=null){
			c_Enumerator91 t_enum=m_member_List.p_ObjectEnumerator();
			while(t_enum.p_HasNext()){
				c_sMemberInfo t_info=t_enum.p_NextObject();
				if(t_info!=null){
					t_info.p_Discard();
				}
			}
			m_member_List.p_Clear2();
		}
		return 0;
	}
	/**
	 * Sets the field to null after discarding, which p_SetUIByClass and p_OnInputFieldGetFocus
	 * rely on to know whether an editor exists.
	 */
	public final int p_ClearNoticeEdit(){
		if(m_tech_noticeInput!=null){
			m_tech_noticeInput.p_Discard();
			m_tech_noticeInput=null;
		}
		return 0;
	}
	/**
	 * Maps a tab id to its clear method; 0 or any other id matches no branch, which is what
	 * happens on the first p_ChangeTab.
	 */
	public final int p_ClearTabItem(int t_tabId){
		if(t_tabId==1){
			p_ClearTechItem();
		}else{
			if(t_tabId==2){
				p_ClearMemberItem();
			}else{
				if(t_tabId==3){
					p_ClearDonate();
				}else{
					if(t_tabId==4){
						p_ClearInfoItem();
					}else{
						if(t_tabId==5){
							p_ClearApplyItem();
						}
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Text fields are removed from the form view and set to null, so calling this again, as
	 * p_OnDiscard does whatever the current tab is, skips them.
	 */
	public final int p_ClearTechItem(){
		if(m_tech_effect_now!=null){
			m_formView.p_Remove6(m_tech_effect_now);
			m_tech_effect_now=null;
		}
		if(m_tech_effect_next!=null){
			m_formView.p_Remove6(m_tech_effect_next);
			m_tech_effect_next=null;
		}
		if(m_tech_needguildlevel!=null){
			m_formView.p_Remove6(m_tech_needguildlevel);
			m_tech_needguildlevel=null;
		}
		if(m_tech_needexp!=null){
			m_formView.p_Remove6(m_tech_needexp);
			m_tech_needexp=null;
		}
		if(m_tech_needtime!=null){
			m_formView.p_Remove6(m_tech_needtime);
			m_tech_needtime=null;
		}
		if(m_tech_text3!=null){
			m_formView.p_Remove6(m_tech_text3);
			m_tech_text3=null;
		}
		if(m_tech_text4!=null){
			m_formView.p_Remove6(m_tech_text4);
			m_tech_text4=null;
		}
		if(m_tech_text5!=null){
			m_formView.p_Remove6(m_tech_text5);
			m_tech_text5=null;
		}
		// The editor is discarded through p_ClearNoticeEdit so its field is also set to null.
		p_ClearNoticeEdit();
		if(m_tech_notice!=null){
			m_tech_notice.p_Discard();
			m_tech_notice=null;
		}
		if(m_tech_btn_left!=null){
			m_tech_btn_left.p_Discard();
		}
		if(m_tech_btn_right!=null){
			m_tech_btn_right.p_Discard();
		}
		if(m_tech_btn_lvup!=null){
			m_tech_btn_lvup.p_Discard();
			m_tech_btn_lvup=null;
		}
		// Emptying these lists and the slot list leaves p_CreateTechItem free to rebuild them from
		// scratch.
		c_Enumerator53 t_enum=m_tech_textList.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			c_sTextfield t_txt=t_enum.p_NextObject();
			m_tech_textList.p_Remove38(t_txt);
			t_txt.p_Discard();
		}
		c_Enumerator52 t_enum2=m_tech_imgList.p_ObjectEnumerator();
		while(t_enum2.p_HasNext()){
			c_sImage t_img=t_enum2.p_NextObject();
			m_tech_imgList.p_Remove43(t_img);
			t_img.p_Discard();
		}
		c_Enumerator90 t_enum3=m_tech_List.p_ObjectEnumerator();
		while(t_enum3.p_HasNext()){
			c_sTechInfo t_info=t_enum3.p_NextObject();
			m_tech_List.p_Remove64(t_info);
			t_info.p_Discard();
		}
		if(m_tech_ListView!=null){
			m_tech_ListView.p_Discard();
			m_tech_ListView=null;
		}
		return 0;
	}
	/**
	 * Builds the application tab: the sheet with four column titles, then an empty list layer, and
	 * asks the server for the applications; rows are drawn later by p_OnReceiveGetGuildApplys
	 * through p_ShowApplys.
	 */
	public final int p_CreateApplyItem(){
		p_CreateSheet(GameGlobals.g_langmgr.p_Get3("UI","Guild","ApplySheet_1",false),GameGlobals.g_langmgr.p_Get3("UI","Guild","ApplySheet_2",false),GameGlobals.g_langmgr.p_Get3("UI","Guild","ApplySheet_3",false),GameGlobals.g_langmgr.p_Get3("UI","Guild","ApplySheet_4",false));
		m_apply_ListView=(new c_sLayer()).m_sLayer_new();
		// The list layer goes into the scene's layer list directly after the form view.
		m_scene.m_layerList.p_InsertAfter(m_formView,m_apply_ListView);
		// Uses the viewport that p_CreateSheet has just computed, so the sheet must be created
		// first.
		m_apply_ListView.p_CreateLayer2(m_scene,(int)(m_layerLeft),(int)(m_layerTop),(int)(m_layerWidth),(int)(m_layerHeight),(int)(m_layerWidth),(int)(m_layerHeight),280);
		m_apply_ListView.p_LinkPosition(m_formView);
		p_SetWaitingState2(true);
		GameGlobals.g_gamenet.p_SendGetGuildApplys();
		return 0;
	}
	/**
	 * Lays out three resource rows (icon, value box, slider background, slider, value label), then
	 * the flash image, the two build totals and the donate button inside the content area minus a
	 * 40 pixel margin.
	 */
	public final int p_CreateDonate(){
		// Inner width and height of the content area and its top-left corner; the top is m_mainTop
		// plus 17, the same as m_mainTop+40-23.
		float t_centerX=(float)(this.m_mainWidth-40);
		float t_centerY=(float)(this.m_mainHeight-40);
		float t_centerLeft=(float)(this.m_mainLeft+17);
		float t_centerTop=(float)(this.m_mainTop+40-23);
		// Refreshes the amounts the player holds, which p_UpdateValues compares against the chosen
		// amounts.
		for(int t_i=0;t_i<=bb_std_lang.length(m_val_key)-1;t_i=t_i+1){
			m_val_max[t_i]=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue(m_val_key[t_i]);
		}
		// slider maximum grows in steps with the city level
		int t_level=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel");
		int t_maxExp=0;
		// Level 15 gives (15-10)*2000+10000 = 20000, level 25 gives 5*5000+30000 = 55000, level 45
		// gives 5*20000+180000 = 280000; each band starts where the last ended (10000, 30000,
		// 80000, 180000 at levels 10, 20, 30, 40).
		if(t_level<=10){
			t_maxExp=t_level*1000;
		}else{
			if(t_level<=20){
				t_maxExp=(t_level-10)*2000+10000;
			}else{
				if(t_level<=30){
					t_maxExp=(t_level-20)*5000+30000;
				}else{
					if(t_level<=40){
						t_maxExp=(t_level-30)*10000+80000;
					}else{
						t_maxExp=(t_level-40)*20000+180000;
					}
				}
			}
		}
		// One pass per resource key; rows sit at 0.1, 0.3 and 0.5 of the inner height, from y =
		// (0.1+0.2*i)*height + top.
		for(int t_i2=0;t_i2<=bb_std_lang.length(m_val_key)-1;t_i2=t_i2+1){
			c_sImage t_img=bb_display.g_Display.p_NewImageFromSprite(m_formView,0,0,GameGlobals.g_game.m_gameScene.m_iconRes,220,GameGlobals.g_gameconfig.p_Text2IconId("{img:"+m_val_key[t_i2]+"}"));
			t_img.p_SetXY((int)((float)(t_img.m_width)+t_centerLeft),(int)((0.1f+0.2f*(float)(t_i2))*t_centerY+t_centerTop));
			t_img.p_SetReferencePoint(1);
			m_donate_imgList.p_AddLast60(t_img);
			c_sImage t_img2=bb_display.g_Display.p_NewImageFromSprite(m_formView,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
			t_img2.p_SetXY(t_img.m_x+t_img.m_width/2+t_img2.m_width/2+10,(int)((0.1f+0.2f*(float)(t_i2))*t_centerY+t_centerTop));
			t_img2.p_SetReferencePoint(1);
			m_donate_imgList.p_AddLast60(t_img2);
			c_sImage t_img3=bb_display.g_Display.p_NewImageFromSprite(m_formView,0,0,m_unionRes,405,0);
			float t_scale=0.0f;
			// The slider starts 30 pixels right of the value box and ends 30 pixels before the
			// right edge; the background sprite is scaled by the same factor on both axes to fill
			// that width.
			float t_slider_left=t_img2.m_x+t_img2.m_width/2+30.0f;
			float t_slider_width=t_centerLeft+t_centerX-t_slider_left-30.0f;
			t_scale=t_slider_width/(float)(t_img3.m_width);
			t_img3.p_SetScaleXY(t_scale,t_scale);
			t_img3.p_SetXY((int)(t_slider_left),(int)((0.1f+0.2f*(float)(t_i2))*t_centerY+t_centerTop));
			t_img3.p_SetReferencePoint(9);
			m_donate_imgList.p_AddLast60(t_img3);
			// The slider's name is its row index as text, which p_OnSliderValueChange parses back
			// into an index into m_val_now; its range is 0 to the city-level maximum.
			c_sSlider t_sli=bb_display.g_Display.p_NewSlider(m_formView,String.valueOf(t_i2),(int)((float)(t_img3.m_x)+(float)(t_img3.m_width/2)*t_scale),t_img3.m_y,(int)(t_img3.m_width*t_scale),0,t_maxExp,0,GameGlobals.g_game.m_gameScene.m_baseResource,415,1,2,0);
			// All three sliders share event id 3031, so only their names tell them apart.
			t_sli.p_SetID(3031);
			t_sli.p_AddCallback(this.m_formEvent);
			t_sli.p_SetCurrent(0);
			m_donate_sliderList.p_AddLast100(t_sli);
			m_val_now[t_i2]=0;
			// The label sits over the value box and starts at 0, matching the reset of m_val_now
			// just above.
			m_val_label[t_i2]=bb_display.g_Display.p_NewTextfield(m_formView,t_img2.m_x,t_img2.m_y,GameGlobals.g_game.m_fontM,String.valueOf(m_val_now[t_i2]),t_img2.m_width,t_img2.m_height,36);
		}
		// Flash image centred horizontally at 80 percent of the inner height.
		c_sImage t_flashImg=bb_display.g_Display.p_NewImageFromSprite(m_formView,(int)(t_centerLeft+t_centerX/2.0f),(int)(t_centerTop+0.8f*t_centerY),bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_lv2bRes,393,0);
		t_flashImg.p_SetReferencePoint(1);
		m_donate_imgList.p_AddLast60(t_flashImg);
		String[] t_build=new String[]{GameGlobals.g_langmgr.p_Get3("UI","Guild","lbGuildBuild",false),GameGlobals.g_langmgr.p_Get3("UI","Guild","lbSelfBuild",false)};
		// Two rows at 0.88 and 0.96 of the inner height; row 0 creates the guild build total
		// m_text_build and row 1 the player's own total m_text_donate.
		for(int t_j=0;t_j<2;t_j=t_j+1){
			c_sImage t_img4=bb_display.g_Display.p_NewImageFromSprite(m_formView,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
			t_img4.p_SetXY((int)((float)(t_img4.m_width)+t_centerLeft+(float)(t_img4.m_width/2)+10.0f),(int)((0.88f+0.08f*(float)(t_j))*t_centerY+t_centerTop));
			t_img4.p_SetReferencePoint(1);
			m_donate_imgList.p_AddLast60(t_img4);
			c_sTextfield t_txt=bb_display.g_Display.p_NewTextfield(m_formView,(int)((float)(t_img4.m_width/2)+t_centerLeft),(int)((0.88f+0.08f*(float)(t_j))*t_centerY+t_centerTop),GameGlobals.g_game.m_fontM,t_build[t_j],t_img4.m_width,t_img4.m_height,36);
			t_txt.p_SetReferencePoint(1);
			this.m_donate_textList.p_AddLast51(t_txt);
			if(t_j==0){
				m_text_build=bb_display.g_Display.p_NewTextfield(m_formView,t_img4.m_x,t_img4.m_y,GameGlobals.g_game.m_fontM,"0",t_img4.m_width,t_img4.m_height,36);
			}else{
				m_text_donate=bb_display.g_Display.p_NewTextfield(m_formView,t_img4.m_x,t_img4.m_y,GameGlobals.g_game.m_fontM,"0",t_img4.m_width,t_img4.m_height,36);
			}
		}
		m_text_build.p_SetValue("0");
		// Before any slider moves, the player's total is just the current devotion property.
		m_text_donate.p_SetValue(String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildDevote")));
		// Donate button at the bottom-right corner of the inner area, event id 3030.
		m_btnDonate=GameGlobals.g_game.p_NewButton2(m_formView,"btnDonate",(int)(t_centerLeft+t_centerX),(int)(t_centerTop+t_centerY),GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontM,GameGlobals.g_langmgr.p_Get3("UI","Guild","btDonate",false),0,null);
		m_btnDonate.p_SetReferencePoint(6);
		m_btnDonate.p_SetID(3030);
		m_btnDonate.p_AddCallback(m_formEvent);
		return 0;
	}
	/**
	 * Scales the news background to fill the inner area, then places a list layer inside it that
	 * leaves out 23 pixels at the top and 25 at the bottom of the unscaled sprite.
	 */
	public final int p_CreateInfoItem(){
		m_info_bg=bb_display.g_Display.p_NewImage5(m_formView,"sheetLv2Bg/babelreward_bg.png");
		float t_centerX=(float)(this.m_mainWidth-40);
		float t_centerY=(float)(this.m_mainHeight-40);
		// Separate X and Y scales stretch the background exactly to the inner size, whatever the
		// sprite's aspect ratio.
		float t_scaleX=t_centerX/(float)(m_info_bg.m_width);
		float t_scaleY=t_centerY/(float)(m_info_bg.m_height);
		m_info_bg.p_SetScaleXY(t_scaleX,t_scaleY);
		m_info_bg.p_SetXY(this.m_mainLeft+this.m_mainWidth/2,this.m_mainTop+this.m_mainHeight/2);
		m_info_bg.p_SetReferencePoint(1);
		// With reference point 1 the image is placed by its centre, so left and top are the centre
		// minus half the scaled size, with the 23 pixel top border added back.
		float t_newWidth=(float)(m_info_bg.m_width)*t_scaleX;
		float t_newHeight=(float)(m_info_bg.m_height-23-25)*t_scaleY;
		float t_newLeft=(float)(m_info_bg.m_x)-(float)(m_info_bg.m_width/2)*t_scaleX;
		float t_newTop=(float)(m_info_bg.m_y)-(float)(m_info_bg.m_height/2-23)*t_scaleY;
		m_info_ListView=(new c_sLayer()).m_sLayer_new();
		m_scene.m_layerList.p_InsertAfter(m_formView,m_info_ListView);
		m_info_ListView.p_CreateLayer2(m_scene,(int)(t_newLeft),(int)(t_newTop),(int)(t_newWidth),(int)(t_newHeight),(int)(t_newWidth),(int)(t_newHeight),280);
		m_info_ListView.p_LinkPosition(m_formView);
		// Draws from the cached news list only; news is requested in p_SendInitPacket, not here.
		p_ShowInfo();
		return 0;
	}
	/**
	 * Builds the member tab on the shared sheet; cached members are drawn at once, otherwise the
	 * list is requested and p_OnReceiveGetGuildMembers draws it while this tab is current.
	 */
	public final int p_CreateMemberItem(){
		p_CreateSheet(GameGlobals.g_langmgr.p_Get3("UI","Guild","MemberSheet_1",false),GameGlobals.g_langmgr.p_Get3("UI","Guild","MemberSheet_2",false),GameGlobals.g_langmgr.p_Get3("UI","Guild","MemberSheet_3",false),GameGlobals.g_langmgr.p_Get3("UI","Guild","MemberSheet_4",false));
		m_member_ListView=(new c_sLayer()).m_sLayer_new();
		m_scene.m_layerList.p_InsertAfter(m_formView,m_member_ListView);
		m_member_ListView.p_CreateLayer2(m_scene,(int)(m_layerLeft),(int)(m_layerTop),(int)(m_layerWidth),(int)(m_layerHeight),(int)(m_layerWidth),(int)(m_layerHeight),280);
		m_member_ListView.p_LinkPosition(m_formView);
		if(GameGlobals.g_gamecity.m_GuildMemberList.p_Count()!=0){
			p_ShowMember();
		}else{
			p_SetWaitingState2(true);
			GameGlobals.g_gamenet.p_SendGetGuildMembers();
		}
		return 0;
	}
	/**
	 * Creates the notice editor at the position p_CreateTechItem saved; the size is 550 by 85 and
	 * the last arguments pass 60 and 1 on to p_CreateEditor.
	 */
	public final int p_CreateNoticeEdit(){
		m_tech_noticeInput=p_CreateEditor(m_formView,m_tech_noticeInput_x,m_tech_noticeInput_y,550,85,GameGlobals.g_game.m_fontS,bb_color.g_Colors.p_White(),bb_color.g_Colors.p_Transparent(),"",0,0,60,1);
		m_tech_noticeInput.p_SetReferencePoint(3);
		return 0;
	}
	/**
	 * Builds the sheet used by the member and application tabs: a header with four titles at 170,
	 * 410, 650 and 890 pixels (times m_sheetscale) from the content left, a footer, four frame
	 * pieces, and the list viewport between header and footer.
	 */
	public final int p_CreateSheet(String t_Text1,String t_Text2,String t_Text3,String t_Text4){
		m_sheetTop=bb_display.g_Display.p_NewImageFromSprite(m_formView,this.m_mainLeft+this.m_mainWidth/2,(this.m_mainTop+40)-23,m_lv2bRes,700,0);
		m_sheetTop.p_SetScaleXY(m_sheetscale,1.0f);
		m_sheetTop.p_SetReferencePoint(3);
		m_sheetTopText1=bb_display.g_Display.p_NewTextfield(m_formView,(int)((float)(this.m_mainLeft)+170.0f*m_sheetscale),m_sheetTop.m_y+32,GameGlobals.g_game.m_fontM,t_Text1,-1,-1,36);
		m_sheetTopText2=bb_display.g_Display.p_NewTextfield(m_formView,(int)((float)(this.m_mainLeft)+410.0f*m_sheetscale),m_sheetTop.m_y+32,GameGlobals.g_game.m_fontM,t_Text2,-1,-1,36);
		m_sheetTopText3=bb_display.g_Display.p_NewTextfield(m_formView,(int)((float)(this.m_mainLeft)+650.0f*m_sheetscale),m_sheetTop.m_y+32,GameGlobals.g_game.m_fontM,t_Text3,-1,-1,36);
		m_sheetTopText4=bb_display.g_Display.p_NewTextfield(m_formView,(int)((float)(this.m_mainLeft)+890.0f*m_sheetscale),m_sheetTop.m_y+32,GameGlobals.g_game.m_fontM,t_Text4,-1,-1,36);
		m_sheetBottom=bb_display.g_Display.p_NewImageFromSprite(m_formView,this.m_mainLeft+this.m_mainWidth/2,((this.m_mainTop+this.m_mainHeight)-50)+25,m_lv2bRes,375,0);
		m_sheetBottom.p_SetScaleXY(m_sheetscale,1.0f);
		m_sheetBottom.p_SetReferencePoint(7);
		m_frameTop=bb_display.g_Display.p_NewImageFromSprite(m_formView,this.m_mainLeft+this.m_mainWidth/2,this.m_mainTop+40,m_lv2bRes,396,0);
		m_frameTop.p_SetScaleXY(m_sheetscale,1.0f);
		m_frameTop.p_SetReferencePoint(7);
		m_frameBottom=bb_display.g_Display.p_NewImageFromSprite(m_formView,this.m_mainLeft+this.m_mainWidth/2,(this.m_mainTop+this.m_mainHeight)-50,m_lv2bRes,396,2);
		m_frameBottom.p_SetScaleXY(m_sheetscale,1.0f);
		m_frameBottom.p_SetReferencePoint(3);
		// Frame height in pixels between the top and bottom frame pieces; the side pieces are
		// scaled vertically by it over their own sprite height.
		m_frameHeight=m_frameBottom.m_y-m_frameTop.m_y;
		m_frameLeft=bb_display.g_Display.p_NewImageFromSprite(m_formView,(int)(((float)(m_frameTop.m_x)-(float)(m_frameTop.m_width)*m_sheetscale/2.0f)+0.0f),(this.m_mainTop+this.m_mainHeight)-50,m_lv2bRes,396,1);
		m_frameLeft.p_SetReferencePoint(8);
		m_frameLeft.p_SetScaleXY(m_sheetscale,m_frameHeight*1.0f/(float)(m_frameLeft.m_height));
		m_frameRight=bb_display.g_Display.p_NewImageFromSprite(m_formView,(int)((float)(m_frameTop.m_x)+(float)(m_frameTop.m_width)*m_sheetscale/2.0f+0.0f),(this.m_mainTop+this.m_mainHeight)-50,m_lv2bRes,396,1);
		m_frameRight.p_SetReferencePoint(8);
		m_frameRight.p_SetScaleXY(m_sheetscale,m_frameHeight*1.0f/(float)(m_frameLeft.m_height));
		m_frameRight.p_FlipH();
		// The viewport starts at the header's left edge and just below it, is as wide as the
		// scaled header, and its height is the header-to-footer distance minus both of their
		// heights.
		m_layerLeft=(float)(m_sheetTop.m_x)-(float)(m_sheetTop.m_width)*m_sheetscale/2.0f;
		m_layerTop=(float)(m_sheetTop.m_y)+(float)(m_sheetTop.m_height);
		m_layerWidth=(float)(m_sheetTop.m_width)*m_sheetscale;
		m_layerHeight=(float)(m_sheetBottom.m_y)-(float)(m_sheetTop.m_y)-(float)(m_sheetBottom.m_height)-(float)(m_sheetTop.m_height);
		return 0;
	}
	/**
	 * Each branch builds the tab and then calls p_InitGuildInfo, which for the player's own guild
	 * refreshes the left column and reapplies the rank-dependent buttons.
	 */
	public final int p_CreateTabItem(int t_tabId){
		if(t_tabId==1){
			p_CreateTechItem();
			p_InitGuildInfo();
		}else{
			if(t_tabId==2){
				p_CreateMemberItem();
				p_InitGuildInfo();
			}else{
				if(t_tabId==3){
					p_CreateDonate();
					p_InitGuildInfo();
				}else{
					if(t_tabId==4){
						p_CreateInfoItem();
						p_InitGuildInfo();
					}else{
						if(t_tabId==5){
							p_CreateApplyItem();
							p_InitGuildInfo();
						}
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Builds the tech tab: left and right arrows, a horizontally scrolling strip of six tech
	 * slots, two description boxes, effect and cost fields, the notice view and editor, and the
	 * level-up button, then fills the slots from cached data.
	 */
	public final int p_CreateTechItem(){
		// Arrows sit at 5 and 95 percent of the panel width and 18 percent of its height; the left
		// one starts hidden because the strip starts scrolled fully left.
		m_tech_btn_left=GameGlobals.g_game.p_NewButton2(m_formView,"btLeft",(int)((float)(m_mainLeft)+(float)(m_mainPanelWidth)*0.05f),(int)((float)(m_mainTop)+(float)(m_mainPanelHeight)*0.18f),GameGlobals.g_game.m_gameScene.m_baseResource,310,0,1,null,"",0,null);
		m_tech_btn_left.p_SetID(3005);
		m_tech_btn_left.p_AddCallback(m_formEvent);
		m_tech_btn_left.p_Hidden();
		m_tech_btn_right=GameGlobals.g_game.p_NewButton2(m_formView,"btRight",(int)((float)(m_mainLeft)+(float)(m_mainPanelWidth)*0.95f),(int)((float)(m_mainTop)+(float)(m_mainPanelHeight)*0.18f),GameGlobals.g_game.m_gameScene.m_baseResource,310,0,1,null,"",0,null);
		m_tech_btn_right.p_FlipH();
		m_tech_btn_right.p_SetID(3006);
		m_tech_btn_right.p_AddCallback(m_formEvent);
		// Upper box at 53 percent and lower box at 83 percent of the panel height, both stretched
		// horizontally to 90 percent of the panel width.
		c_sImage t_box=bb_display.g_Display.p_NewImage(m_formView,m_mainLeft+m_mainPanelWidth/2,(int)((float)(m_mainTop)+(float)(m_mainPanelHeight)*0.53f),"sheetCard/card_des_0008.png",0,0.0f);
		float t_scale=(float)(m_mainPanelWidth)/(float)(t_box.m_width)*0.9f;
		t_box.p_SetScaleXY(t_scale,1.0f);
		m_tech_imgList.p_AddLast60(t_box);
		c_sImage t_box2=bb_display.g_Display.p_NewImage(m_formView,m_mainLeft+m_mainPanelWidth/2,(int)((float)(m_mainTop)+(float)(m_mainPanelHeight)*0.83f),"sheetCard/card_des_0008.png",0,0.0f);
		t_box2.p_SetScaleXY(t_scale,1.0f);
		m_tech_imgList.p_AddLast60(t_box2);
		// Visible strip width is the distance between the arrows minus half of each arrow's
		// pressed image.
		m_tech_layer_width=(m_tech_btn_right.m_x-m_tech_btn_left.m_x)-m_tech_btn_left.m_pressImage.m_width/2-m_tech_btn_right.m_pressImage.m_width/2;
		// The strip height is taken as the y coordinate of the upper box's top edge.
		m_tech_layer_height=(int)((float)(m_mainTop)+(float)(m_mainPanelHeight)*0.53f-(float)(t_box.m_height/2));
		// The full strip is six quarters of the visible width, one quarter per slot, so four slots
		// show at a time; a visible width of 800 gives 200 per slot and 1200 in all.
		m_tech_layer_max_width=(m_tech_layer_width/4)*6;
		// The strip is centred between the arrows horizontally and vertically centred on the
		// arrows' row.
		m_tech_layer_left=(m_tech_btn_left.m_x+m_tech_btn_right.m_x)/2-m_tech_layer_width/2;
		m_tech_layer_top=(int)((float)(m_mainTop)+(float)(m_mainPanelHeight)*0.18f-(float)(m_tech_layer_height/2));
		m_tech_ListView=(new c_sLayer()).m_sLayer_new();
		GameGlobals.g_game.m_gameScene.m_layerList.p_InsertAfter(m_formView,m_tech_ListView);
		// Strip layer with event id 3032 whose callbacks go to the form event.
		m_tech_ListView.p_CreateLayer2(m_scene,m_tech_layer_left,m_tech_layer_top,m_tech_layer_width,m_tech_layer_height,m_tech_layer_max_width,m_tech_layer_height,20);
		m_tech_ListView.p_SetID(3032);
		m_tech_ListView.p_AddCallback(m_formEvent);
		// Slot i is placed at half the slot background width plus i quarter-widths, centred
		// vertically in the strip.
		for(int t_i=0;t_i<6;t_i=t_i+1){
			c_sTechInfo t_info=(new c_sTechInfo()).m_sTechInfo_new(this);
			t_info.p_SetEvent(m_formEvent);
			t_info.p_Init74(this.m_tech_ListView,m_tech_imgbg_width/2+m_tech_layer_width/4*t_i,m_tech_layer_height/2,t_i);
			// slot 0 is tech 101, the other slots are techs 104 and up
			if(t_i==0){
				t_info.p_SetTechName(GameGlobals.g_langmgr.p_Get3("GuildTech",String.valueOf(101+t_i),"Name",false));
			}else{
				t_info.p_SetTechName(GameGlobals.g_langmgr.p_Get3("GuildTech",String.valueOf(103+t_i),"Name",false));
			}
			m_tech_List.p_AddLast96(t_info);
		}
		// Nothing is selected until p_ShowTech or p_ShowOtherGuildTech calls p_SelectTech(0).
		m_tech_select_id=-1;
		m_tech_first_id=0;
		// Scaled box width, box height, and the left and top edges of the two boxes; the labels
		// below are positioned at fractions of these.
		float t_xit=(float)(t_box.m_width)*t_scale;
		float t_yit=(float)(t_box.m_height);
		float t_xsub=(float)(t_box.m_x)-t_xit/2.0f;
		float t_ysub=(float)(t_box.m_y)-t_yit/2.0f;
		float t_ysub2=(float)(t_box2.m_y)-t_yit/2.0f;
		// Labels go at 18, 38, 68 and 88 percent of the upper box height, 20 pixels from its left
		// edge; the matching value fields start 125 pixels in, and the exp value 360 pixels in.
		c_sTextfield t_txt=bb_display.g_Display.p_NewTextfield(m_formView,(int)(0.0f+20.0f+t_xsub),(int)(0.0f+0.18f*t_yit+t_ysub),GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Guild","lbTechEffectNow",false),160,40,33);
		t_txt.p_SetReferencePoint(9);
		m_tech_textList.p_AddLast51(t_txt);
		c_sTextfield t_txt2=bb_display.g_Display.p_NewTextfield(m_formView,(int)(0.0f+20.0f+t_xsub),(int)(0.0f+0.38f*t_yit+t_ysub),GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Guild","lbTechEffectNext",false),160,40,33);
		t_txt2.p_SetReferencePoint(9);
		m_tech_textList.p_AddLast51(t_txt2);
		m_tech_text3=bb_display.g_Display.p_NewTextfield(m_formView,(int)(0.0f+20.0f+t_xsub),(int)(0.0f+0.68f*t_yit+t_ysub),GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Guild","lbTechCondition",false),160,40,33);
		m_tech_text3.p_SetReferencePoint(9);
		m_tech_text4=bb_display.g_Display.p_NewTextfield(m_formView,(int)(0.0f+20.0f+t_xsub),(int)(0.0f+0.88f*t_yit+t_ysub),GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Guild","lbTechTime",false),160,40,33);
		m_tech_text4.p_SetReferencePoint(9);
		m_tech_text5=bb_display.g_Display.p_NewTextfield(m_formView,(int)(0.0f+240.0f+t_xsub),(int)(0.0f+0.68f*t_yit+t_ysub),GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Guild","lbTechBuildVal",false),240,40,33);
		m_tech_text5.p_SetReferencePoint(9);
		c_sTextfield t_txt3=bb_display.g_Display.p_NewTextfield(m_formView,(int)(t_xit/2.0f+t_xsub),(int)(0.0f+0.18f*t_yit+t_ysub2),GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Guild","GuildNotice",false),-1,-1,36);
		t_txt3.p_SetReferencePoint(1);
		m_tech_textList.p_AddLast51(t_txt3);
		m_tech_effect_now=bb_display.g_Display.p_NewTextfield(m_formView,(int)(0.0f+125.0f+t_xsub),(int)(0.0f+0.18f*t_yit+t_ysub),GameGlobals.g_game.m_fontS,"",880,40,33);
		m_tech_effect_now.p_SetReferencePoint(9);
		m_tech_effect_next=bb_display.g_Display.p_NewTextfield(m_formView,(int)(0.0f+125.0f+t_xsub),(int)(0.0f+0.38f*t_yit+t_ysub),GameGlobals.g_game.m_fontS,"",880,40,33);
		m_tech_effect_next.p_SetReferencePoint(9);
		m_tech_needguildlevel=bb_display.g_Display.p_NewTextfield(m_formView,(int)(0.0f+125.0f+t_xsub),(int)(0.0f+0.68f*t_yit+t_ysub),GameGlobals.g_game.m_fontS,"",880,40,33);
		m_tech_needguildlevel.p_SetReferencePoint(9);
		m_tech_needtime=bb_display.g_Display.p_NewTextfield(m_formView,(int)(0.0f+125.0f+t_xsub),(int)(0.0f+0.88f*t_yit+t_ysub),GameGlobals.g_game.m_fontS,"",880,40,33);
		m_tech_needtime.p_SetReferencePoint(9);
		m_tech_needexp=bb_display.g_Display.p_NewTextfield(m_formView,(int)(0.0f+360.0f+t_xsub),(int)(0.0f+0.68f*t_yit+t_ysub),GameGlobals.g_game.m_fontS,"",280,40,33);
		m_tech_needexp.p_SetReferencePoint(9);
		// Editor and plain notice text share one spot centred in the lower box;
		// p_OnInputFieldGetFocus hides one and shows the other.
		m_tech_noticeInput_x=(int)(t_xit/2.0f+t_xsub);
		m_tech_noticeInput_y=(int)(0.0f+0.38f*t_yit+t_ysub2);
		p_CreateNoticeEdit();
		m_tech_notice=bb_display.g_Display.p_NewTextfield(m_formView,m_tech_noticeInput_x,m_tech_noticeInput_y,GameGlobals.g_game.m_fontS,"",550,85,12);
		m_tech_notice.p_SetReferencePoint(3);
		// Fills the plain notice from the guild's cached notice, or the no-notice text when it is
		// empty.
		p_SetTechNotice(GameGlobals.g_gamecity.m_GuildBaseInfo.m_Notice);
		// Level-up button at 88 percent across and 75 percent down the upper box; its id switches
		// between 3003 and 3004 as an upgrade starts or stops.
		m_tech_btn_lvup=GameGlobals.g_game.p_NewButton2(m_formView,"tech_btn_lvup",(int)((t_xit)*0.88f+t_xsub),(int)((t_yit)*0.75f+t_ysub),GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontM,GameGlobals.g_langmgr.p_Get3("UI","Guild","btTechLvup",false),0,null);
		m_tech_btn_lvup.p_SetID(3003);
		m_tech_btn_lvup.p_AddCallback(m_formEvent);
		// Does nothing while the cached tech map is empty; p_OnReceiveGetGuildTechs calls
		// p_ShowTech again once data arrives.
		p_ShowTech();
		return 0;
	}
	/**
	 * Shows only the arrows that can still scroll the tech strip, based on the strip layer's
	 * current x.
	 */
	public final int p_FixArrow(){
		// x is 0 when scrolled fully left and negative when scrolled right.
		if(m_tech_ListView.m_x>=0){
			m_tech_btn_left.p_Hidden();
			m_tech_btn_right.p_Show();
		}else{
			// The right end is reached when the view width minus x covers the layer width; with
			// view 800 and layer 1200, x = -400 gives 1200 and hides the right arrow.
			if(m_tech_ListView.m_viewWidth-m_tech_ListView.m_x>=m_tech_ListView.m_layerWidth){
				m_tech_btn_left.p_Show();
				m_tech_btn_right.p_Hidden();
			}else{
				m_tech_btn_left.p_Show();
				m_tech_btn_right.p_Show();
			}
		}
		return 0;
	}
	/**
	 * Runs only for the player's own guild: copies cached base info into whichever left-column
	 * fields exist, refreshes the notice and the rank-based buttons, and creates the faction icon
	 * on the first call.
	 */
	public final int p_InitGuildInfo(){
		if(this.m_gId==GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId")){
			if(m_textname!=null){
				m_textname.p_SetValue(GameGlobals.g_gamecity.m_GuildBaseInfo.m_Name);
			}
			if(m_textmaster!=null){
				m_textmaster.p_SetValue(GameGlobals.g_gamecity.m_GuildBaseInfo.m_Master);
			}
			if(m_textlv!=null){
				m_textlv.p_SetValue(String.valueOf(GameGlobals.g_gamecity.m_GuildBaseInfo.m_Lv));
			}
			if(m_textrank!=null){
				m_textrank.p_SetValue(String.valueOf(GameGlobals.g_gamecity.m_GuildBaseInfo.m_Rank));
			}
			if(m_textmem!=null){
				m_textmem.p_SetValue(String.valueOf(GameGlobals.g_gamecity.m_GuildBaseInfo.m_NowMember)+"/"+String.valueOf(GameGlobals.g_gamecity.m_GuildBaseInfo.m_MaxMember));
			}
			if(m_textbuildval!=null){
				m_textbuildval.p_SetValue(String.valueOf(GameGlobals.g_gamecity.m_GuildBaseInfo.m_BuildVal));
			}
			if(this.m_flag!=null){
				m_flag.p_SetFlagText(GameGlobals.g_gamecity.m_GuildBaseInfo.m_FlagText);
				m_flag.p_SetFlagColor(GameGlobals.g_gamecity.m_GuildBaseInfo.m_FlagColor);
			}
			if(m_textprestige!=null){
				m_textprestige.p_SetValue(String.valueOf(GameGlobals.g_gamecity.m_GuildBaseInfo.m_Prestige));
			}
			this.p_SetTechNotice(GameGlobals.g_gamecity.m_GuildBaseInfo.m_Notice);
			p_SetUIByClass();
			if(this.m_imgFaction==null){
				// Icon frame is (m_fId/100+20)-1, so m_fId 200 gives frame 21; the icon is created
				// only while m_imgFaction is null, which p_OnDiscard restores.
				this.m_imgFaction=bb_display.g_Display.p_NewImageFromSprite(m_formView,this.m_imgLeftBg.m_x+60,(int)((float)(this.m_imgLeftBg.m_y)+(float)(this.m_imgLeftBg.m_height)*0.12f),GameGlobals.g_game.m_gameScene.m_iconRes,220,(this.m_fId/100+20)-1);
				this.m_imgFaction.p_SetReferencePoint(9);
			}
		}
		return 0;
	}
	/**
	 * Fills the left column from another guild's info; the build value is always shown as "--" and
	 * the faction icon is created on the first call, as in p_InitGuildInfo.
	 */
	public final int p_InitOtherGuildInfo(c_GuildInfo t_guildinfo){
		if(t_guildinfo!=null){
			GameGlobals.g_WriteLog("_guildinfo is exist-----");
			GameGlobals.g_WriteLog("_guildinfo.Name:"+t_guildinfo.m_Name+"_guildinfo.Master:"+t_guildinfo.m_Master+"_guildinfo.Lv:"+String.valueOf(t_guildinfo.m_Lv));
		}
		if(m_textname!=null){
			m_textname.p_SetValue(t_guildinfo.m_Name);
		}
		if(m_textmaster!=null){
			m_textmaster.p_SetValue(t_guildinfo.m_Master);
		}
		if(m_textlv!=null){
			m_textlv.p_SetValue(String.valueOf(t_guildinfo.m_Lv));
		}
		if(m_textrank!=null){
			m_textrank.p_SetValue(String.valueOf(t_guildinfo.m_Rank));
		}
		if(m_textmem!=null){
			m_textmem.p_SetValue(String.valueOf(t_guildinfo.m_NowMember)+"/"+String.valueOf(t_guildinfo.m_MaxMember));
		}
		if(m_textbuildval!=null){
			m_textbuildval.p_SetValue("--");
		}
		if(this.m_flag!=null){
			m_flag.p_SetFlagText(t_guildinfo.m_FlagText);
			m_flag.p_SetFlagColor(t_guildinfo.m_FlagColor);
		}
		if(m_textprestige!=null){
			m_textprestige.p_SetValue(String.valueOf(t_guildinfo.m_Prestige));
		}
		this.p_SetTechNotice(t_guildinfo.m_Notice);
		if(this.m_imgFaction==null){
			this.m_imgFaction=bb_display.g_Display.p_NewImageFromSprite(m_formView,this.m_imgLeftBg.m_x+60,(int)((float)(this.m_imgLeftBg.m_y)+(float)(this.m_imgLeftBg.m_height)*0.12f),GameGlobals.g_game.m_gameScene.m_iconRes,220,(this.m_fId/100+20)-1);
			this.m_imgFaction.p_SetReferencePoint(9);
		}
		return 0;
	}
	/**
	 * Walks the player's own applications: an entry for this guild ends the walk with false,
	 * otherwise any entry whose p_IsEffect returns true makes the result true; an empty list gives
	 * false.
	 */
	public final boolean p_IsCanApply(){
		boolean t_ret=false;
		c_Enumerator26 t_enum=GameGlobals.g_gamecity.m_GuildMyApplyList.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			c_ApplyInfo t_apply=t_enum.p_NextObject();
			if(t_apply.m_gId==this.m_gId){
				t_ret=false;
				break;
			}else{
				if(t_apply.p_IsEffect()){
					t_ret=true;
				}
			}
		}
		return t_ret;
	}
	/**
	 * Scrolls the tech strip one slot to the left end by adding a quarter of the visible width to
	 * x.
	 */
	public final int p_LeftMove(){
		// Example with a 200 pixel slot: x = -400 becomes -200 and moves over 200 ms, while x =
		// -100 would pass 0 and is clamped instead.
		int t_left=this.m_tech_ListView.m_x+(this.m_tech_layer_width/4);
		if(t_left>0){
			// Clamped moves take 0 ms and the left arrow is hidden because the strip is now at its
			// left end.
			this.m_tech_ListView.p_TransMove2(0,this.m_tech_ListView.m_y,0,true);
			m_tech_btn_left.p_Hidden();
			// x is also set directly so code reading m_x right after this call sees the clamped
			// value.
			this.m_tech_ListView.m_x=0;
		}else{
			this.m_tech_ListView.p_TransMove2(t_left,this.m_tech_ListView.m_y,200,true);
		}
		return 0;
	}
	/**
	 * Turns a news entry "KEY" or "KEY:p1,p2" into text: KEY selects a localized template under
	 * UI/News, and the comma-separated parameters fill {VAL}, or {VAL1} and {VAL2} for GDEMISE.
	 */
	public final String p_NewsToStr(String t_time2str){
		String t_ret="";
		String[] t_res=bb_std_lang.split(t_time2str,":");
		t_ret=GameGlobals.g_langmgr.p_Get3("UI","News",t_res[0],false);
		// An entry with no colon returns the template as is; keys other than the six listed keep
		// their placeholders.
		if(bb_std_lang.length(t_res)>1){
			String[] t_paras=bb_std_lang.split(t_res[1],",");
			if(t_res[0].compareTo("GJOIN")==0){
				t_ret=bb_std_lang.replace(t_ret,"{VAL}",t_paras[0]);
			}else{
				if(t_res[0].compareTo("GQUIT")==0){
					t_ret=bb_std_lang.replace(t_ret,"{VAL}",t_paras[0]);
				}else{
					if(t_res[0].compareTo("GKICK")==0){
						t_ret=bb_std_lang.replace(t_ret,"{VAL}",t_paras[0]);
					}else{
						if(t_res[0].compareTo("GUP")==0){
							t_ret=bb_std_lang.replace(t_ret,"{VAL}",t_paras[0]);
						}else{
							if(t_res[0].compareTo("GDOWN")==0){
								t_ret=bb_std_lang.replace(t_ret,"{VAL}",t_paras[0]);
							}else{
								// "GDEMISE:A,B" puts A in {VAL1} and B in {VAL2}.
								if(t_res[0].compareTo("GDEMISE")==0){
									t_ret=bb_std_lang.replace(t_ret,"{VAL1}",t_paras[0]);
									t_ret=bb_std_lang.replace(t_ret,"{VAL2}",t_paras[1]);
								}
							}
						}
					}
				}
			}
		}
		return t_ret;
	}
	@Override
	public final int p_OnDiscard(){
		if(this.m_imgLeftBg!=null){
			this.m_imgLeftBg.p_Discard();
		}
		if(this.m_imgLeftBg2!=null){
			this.m_imgLeftBg2.p_Discard();
		}
		if(this.m_imgFaction!=null){
			this.m_imgFaction.p_Discard();
			this.m_imgFaction=null;
		}
		if(this.m_textname!=null){
			this.m_textname.p_Discard();
		}
		if(this.m_imgicon!=null){
			this.m_imgicon.p_Discard();
		}
		if(this.m_textmaster!=null){
			this.m_textmaster.p_Discard();
		}
		if(this.m_textlv!=null){
			this.m_textlv.p_Discard();
		}
		if(this.m_textrank!=null){
			this.m_textrank.p_Discard();
		}
		if(this.m_textmem!=null){
			this.m_textmem.p_Discard();
		}
		if(this.m_textprestige!=null){
			this.m_textprestige.p_Discard();
		}
		if(this.m_textbuildval!=null){
			this.m_textbuildval.p_Discard();
		}
		if(this.m_btnMgt!=null){
			this.m_btnMgt.p_Discard();
		}
		if(this.m_btnGrayMgt!=null){
			this.m_btnGrayMgt.p_Discard();
		}
		if(this.m_flashlight!=null){
			this.m_flashlight.p_Discard();
		}
		// The five clear calls run in sequence and share the sheet fields, so the member and
		// application clears both discard the same sheet images.
		p_ClearTechItem();
		p_ClearMemberItem();
		p_ClearApplyItem();
		p_ClearInfoItem();
		p_ClearDonate();
		c_Enumerator13 t_enum=this.m_tabBtns.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			c_sButton t_btn=t_enum.p_NextObject();
			t_btn.p_Discard();
		}
		this.m_tabBtns.p_Clear2();
		this.m_tabBtns=null;
		if(this.m_flag!=null){
			this.m_flag.p_Discard();
		}
		this.m_flag=null;
		this.m_msgBoxEvent=null;
		this.m_tech_List=null;
		return 0;
	}
	@Override
	public final int p_OnFormUpdate(int t_dt){
		int t_curTime=NativeTime.GetTickCount();
		if(t_curTime>=this.m_showtick+1000){
			this.m_showtick=t_curTime;
			// Countdowns exist only for the player's own guild, whose techs live in the global
			// tech map.
			if(this.m_gId==GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId")){
				if(this.m_tech_select_id!=-1){
					c_TechInfo t_curTech=null;
					if(this.m_tech_select_id==0){
						t_curTech=GameGlobals.g_gamecity.m_GuildTechMap.p_Get2(this.m_tech_select_id+101);
					}else{
						t_curTech=GameGlobals.g_gamecity.m_GuildTechMap.p_Get2(this.m_tech_select_id+103);
					}
					if(t_curTech!=null&&t_curTech.m_LvupTime>0){
						// Remaining seconds are the upgrade time minus whole seconds since the
						// upgrade tick; 600 seconds after 125000 ms leaves 475, and anything below
						// 0 shows as 0.
						int t_sec=t_curTech.m_LvupTime-(t_curTime-t_curTech.m_LvupTimeTick)/1000;
						if(t_sec<0){
							t_sec=0;
						}
						if(m_tech_needtime!=null){
							m_tech_needtime.p_SetValue("<C3>"+GameGlobals.g_game.p_Sec2TimeString(t_sec,false)+"<CE>");
						}
					}
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnInit(){
		GameGlobals.g_WriteLog("union gId:"+String.valueOf(this.m_gId)+"union fId"+String.valueOf(this.m_fId));
		this.m_cardRes=bb_std_lang.as(c_sGsMap.class,this.m_scene).m_resMgr.m_cardRes;
		this.m_lv2bRes=bb_std_lang.as(c_sGsMap.class,this.m_scene).m_resMgr.m_lv2bRes;
		// Frame set numbers registered here are the ones the rest of the form uses with
		// m_unionRes, for example 399 for the left background, 402 for the build value box, 405
		// for slider backgrounds and 407 for tech slots.
		this.m_unionRes=(new c_sSpriteResource()).m_sSpriteResource_new2("union.json");
		this.m_unionRes.p_AddFrameSet("lv2_union_bt",398,1,true);
		this.m_unionRes.p_AddFrameSet("lv2_union_leftbg",399,1,true);
		this.m_unionRes.p_AddFrameSet("flash_light",400,1,true);
		this.m_unionRes.p_AddFrameSet("flash_light2",409,1,true);
		this.m_unionRes.p_AddFrameSet("levelup",401,1,true);
		this.m_unionRes.p_AddFrameSet("buildval_bg",402,1,true);
		this.m_unionRes.p_AddFrameSet("up_arrow",403,1,true);
		this.m_unionRes.p_AddFrameSet("lv2_union_line",404,1,true);
		this.m_unionRes.p_AddFrameSet("slider_bg",405,1,true);
		this.m_unionRes.p_AddFrameSet("tech_icon",406,1,true);
		this.m_unionRes.p_AddFrameSet("tech_bg",407,1,true);
		this.m_unionRes.p_AddFrameSet("tech_flash",408,1,true);
		this.m_imgLeftBg=bb_display.g_Display.p_NewImageFromSprite(m_formView,0,0,this.m_unionRes,399,0);
		this.m_imgLeftBg2=bb_display.g_Display.p_NewImageFromSprite(m_formView,0,0,this.m_unionRes,399,1);
		// The main panel is as wide as the display minus the left background and starts where the
		// background ends.
		this.p_CreateMainPanel(true,true,false,-1,bb_display.g_Display.m_width-this.m_imgLeftBg.m_width,false,this.m_imgLeftBg.m_width);
		// Content area starts 16 pixels right of the left background and 7 below the panel top;
		// the tab buttons start at the same point.
		this.m_mainLeft=(m_imgLeftBg.m_width+16);
		this.m_mainTop=m_mainPanelTop+7;
		this.m_mainWidth=m_mainPanelWidth;
		this.m_mainHeight=m_mainPanelHeight;
		int t_x=this.m_imgLeftBg.m_width+16;
		int t_y=this.m_mainPanelTop+7;
		for(int t_i=0;t_i<=this.m_TypeCnt-1;t_i=t_i+1){
			int t_id=this.m_TypeIds[t_i];
			int t_option=2;
			// Every tab button gets option 2, and the first also gets bit 128.
			if(t_i==0){
				t_option|=128;
			}
			// The button name is the tab id as text while all tabs share event id 3001, so the
			// handler tells the tabs apart by name.
			c_sButton t_btn=GameGlobals.g_game.p_NewButton2(m__topBgGroup,String.valueOf(t_id),t_x,t_y,m_cardRes,318,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Union","Name_"+String.valueOf(t_id),false),t_option,null);
			t_btn.p_SetID(3001);
			t_btn.p_SetScaleXY(0.85f,0.85f);
			t_btn.p_SetReferencePoint(8);
			t_btn.p_AddCallback(m_formEvent);
			m_tabBtns.p_AddLast14(t_btn);
			// Buttons are scaled to 0.85, so each next tab starts one scaled button width to the
			// right.
			t_x+=t_btn.m_normalImage.m_width*0.85f;
		}
		// Left background is anchored at the screen's left edge, 40 pixels above the panel top;
		// the second background image is centred on it, 28 pixels higher.
		this.m_imgLeftBg.p_SetXY(0,this.m_mainPanelTop-40);
		this.m_imgLeftBg.p_SetReferencePoint(2);
		this.m_imgLeftBg2.p_SetXY(this.m_imgLeftBg.m_width/2,this.m_imgLeftBg.m_y+this.m_imgLeftBg.m_height/2-28);
		this.m_imgLeftBg2.p_SetReferencePoint(1);
		float t_dleftf=(float)(this.m_imgLeftBg.m_x);
		float t_dtopf=(float)(this.m_imgLeftBg.m_y);
		float t_dwidthf=(float)(this.m_imgLeftBg.m_width);
		float t_dheightf=(float)(this.m_imgLeftBg.m_height);
		// Left-column labels sit at fixed fractions of the background height (0.12 for the name,
		// then 0.285 to 0.61), and their values at 65.8 percent of its width.
		this.m_textname=bb_display.g_Display.p_NewTextfield(m_formView,(int)(0.0f+100.0f+t_dleftf),(int)(0.0f+0.12f*t_dheightf+t_dtopf),GameGlobals.g_game.m_fontL,"",320,40,33);
		this.m_textname.p_SetReferencePoint(9);
		c_sTextfield t_txt=bb_display.g_Display.p_NewTextfield(m_formView,(int)(0.0f+40.0f+t_dleftf),(int)(0.0f+0.285f*t_dheightf+t_dtopf),GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Guild","GuildIcon",false),160,40,33);
		t_txt.p_SetReferencePoint(9);
		c_sTextfield t_txt2=bb_display.g_Display.p_NewTextfield(m_formView,(int)(0.0f+40.0f+t_dleftf),(int)(0.0f+0.35f*t_dheightf+t_dtopf),GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Guild","GuildMaster",false),160,40,33);
		t_txt2.p_SetReferencePoint(9);
		c_sTextfield t_txt3=bb_display.g_Display.p_NewTextfield(m_formView,(int)(0.0f+40.0f+t_dleftf),(int)(0.0f+0.415f*t_dheightf+t_dtopf),GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Guild","GuildLv",false),160,40,33);
		t_txt3.p_SetReferencePoint(9);
		c_sTextfield t_txt4=bb_display.g_Display.p_NewTextfield(m_formView,(int)(0.0f+40.0f+t_dleftf),(int)(0.0f+0.48f*t_dheightf+t_dtopf),GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Guild","GuildRank",false),160,40,33);
		t_txt4.p_SetReferencePoint(9);
		c_sTextfield t_txt5=bb_display.g_Display.p_NewTextfield(m_formView,(int)(0.0f+40.0f+t_dleftf),(int)(0.0f+0.545f*t_dheightf+t_dtopf),GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Guild","GuildMember",false),160,40,33);
		t_txt5.p_SetReferencePoint(9);
		c_sTextfield t_txt6=bb_display.g_Display.p_NewTextfield(m_formView,(int)(0.0f+40.0f+t_dleftf),(int)(0.0f+0.61f*t_dheightf+t_dtopf),GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Guild","GuildPrestige",false),160,40,33);
		t_txt6.p_SetReferencePoint(9);
		this.m_flag=(new c_sFlag()).m_sFlag_new(m_formView,(int)(0.0f+0.658f*t_dwidthf+t_dleftf),(int)(0.0f+0.285f*t_dheightf+t_dtopf),"",1);
		m_flag.p_SetEvent(this.m_formEvent);
		c_sImage t_img2=bb_display.g_Display.p_NewImageFromSprite(m_formView,(int)(0.0f+0.658f*t_dwidthf+t_dleftf),(int)(0.0f+0.35f*t_dheightf+t_dtopf),GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
		t_img2.p_SetReferencePoint(1);
		c_sImage t_img22=bb_display.g_Display.p_NewImageFromSprite(m_formView,(int)(0.0f+0.658f*t_dwidthf+t_dleftf),(int)(0.0f+0.415f*t_dheightf+t_dtopf),GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
		t_img22.p_SetReferencePoint(1);
		c_sImage t_img23=bb_display.g_Display.p_NewImageFromSprite(m_formView,(int)(0.0f+0.658f*t_dwidthf+t_dleftf),(int)(0.0f+0.48f*t_dheightf+t_dtopf),GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
		t_img23.p_SetReferencePoint(1);
		c_sImage t_img24=bb_display.g_Display.p_NewImageFromSprite(m_formView,(int)(0.0f+0.658f*t_dwidthf+t_dleftf),(int)(0.0f+0.545f*t_dheightf+t_dtopf),GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
		t_img24.p_SetReferencePoint(1);
		c_sImage t_img25=bb_display.g_Display.p_NewImageFromSprite(m_formView,(int)(0.0f+0.658f*t_dwidthf+t_dleftf),(int)(0.0f+0.61f*t_dheightf+t_dtopf),GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
		t_img25.p_SetReferencePoint(1);
		this.m_textmaster=bb_display.g_Display.p_NewTextfield(m_formView,t_img2.m_x,t_img2.m_y,GameGlobals.g_game.m_fontS,"",t_img2.m_width,t_img2.m_height,36);
		this.m_textmaster.p_SetReferencePoint(1);
		this.m_textlv=bb_display.g_Display.p_NewTextfield(m_formView,t_img22.m_x,t_img22.m_y,GameGlobals.g_game.m_fontS,"",t_img22.m_width,t_img22.m_height,36);
		this.m_textlv.p_SetReferencePoint(1);
		this.m_textrank=bb_display.g_Display.p_NewTextfield(m_formView,t_img23.m_x,t_img23.m_y,GameGlobals.g_game.m_fontS,"",t_img23.m_width,t_img23.m_height,36);
		this.m_textrank.p_SetReferencePoint(1);
		this.m_textmem=bb_display.g_Display.p_NewTextfield(m_formView,t_img24.m_x,t_img24.m_y,GameGlobals.g_game.m_fontS,"",t_img24.m_width,t_img24.m_height,36);
		this.m_textmem.p_SetReferencePoint(1);
		this.m_textprestige=bb_display.g_Display.p_NewTextfield(m_formView,t_img25.m_x,t_img25.m_y,GameGlobals.g_game.m_fontS,"",t_img25.m_width,t_img25.m_height,36);
		this.m_textprestige.p_SetReferencePoint(1);
		c_sTextfield t_txt7=bb_display.g_Display.p_NewTextfield(m_formView,(int)(t_dwidthf/2.0f+t_dleftf),(int)(0.0f+0.705f*t_dheightf+t_dtopf),GameGlobals.g_game.m_fontM,GameGlobals.g_langmgr.p_Get3("UI","Guild","GuildBuildVal",false),-1,-1,36);
		t_txt7.p_SetReferencePoint(1);
		c_sImage t_buildimg=bb_display.g_Display.p_NewImageFromSprite(m_formView,(int)(t_dwidthf/2.0f+t_dleftf),(int)(0.0f+0.78f*t_dheightf+t_dtopf),m_unionRes,402,0);
		t_buildimg.p_SetReferencePoint(1);
		// Flash sprite over the build value box; it starts at alpha 0 and reports animation events
		// through m_aniEvent with id 3100.
		this.m_flashlight=bb_display.g_Display.p_NewSprite(m_formView,(int)(t_dwidthf/2.0f+t_dleftf),(int)(0.0f+0.775f*t_dheightf+t_dtopf),m_unionRes,-1,-1);
		this.m_flashlight.p_SetReferencePoint(1);
		this.m_flashlight.p_SetAction(400,200,1);
		this.m_flashlight.p_SetID(3100);
		this.m_flashlight.p_AddCallback(this.m_aniEvent);
		this.m_flashlight.p_TransAlpha2(.0f,0);
		m_textbuildval=bb_display.g_Display.p_NewTextfield(m_formView,(int)(t_dwidthf/2.0f+t_dleftf),(int)(0.0f+0.78f*t_dheightf+t_dtopf),GameGlobals.g_game.m_fontM,"--",-1,-1,36);
		m_textbuildval.p_SetReferencePoint(1);
		// Gray join button and the manage button share one spot; the manage button stays hidden
		// until p_SetUIByClass sets its caption and event id.
		m_btnGrayMgt=GameGlobals.g_game.p_NewButton2(m_formView,"btnGrayMgt",(int)(t_dwidthf/2.0f+t_dleftf),(int)(0.0f+0.9f*t_dheightf+t_dtopf),GameGlobals.g_game.m_gameScene.m_baseResource,400,2,2,GameGlobals.g_game.m_fontM,GameGlobals.g_langmgr.p_Get3("UI","Guild","btJoin",false),0,null);
		m_btnGrayMgt.p_SetID(3102);
		m_btnGrayMgt.p_AddCallback(m_formEvent);
		m_btnGrayMgt.p_SetReferencePoint(1);
		m_btnMgt=GameGlobals.g_game.p_NewButton2(m_formView,"btnMgt",(int)(t_dwidthf/2.0f+t_dleftf),(int)(0.0f+0.9f*t_dheightf+t_dtopf),GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontM," ",0,null);
		m_btnMgt.p_SetID(3002);
		m_btnMgt.p_AddCallback(m_formEvent);
		m_btnMgt.p_SetReferencePoint(1);
		m_btnMgt.p_Hidden();
		// Temporary images are created only to read sprite sizes and are discarded right after.
		c_sImage t_tempImg=bb_display.g_Display.p_NewImageFromSprite(m_formView,0,0,m_lv2bRes,394,2);
		m_onelineHeight=t_tempImg.m_height;
		m_onelineWidth=t_tempImg.m_width;
		if(t_tempImg!=null){
			t_tempImg.p_Discard();
		}
		c_sImage t_tempImg2=bb_display.g_Display.p_NewImageFromSprite(m_formView,0,0,m_lv2bRes,700,0);
		// Sheet scale is 90 percent of the panel width over the header sprite width; a 1000 pixel
		// panel and a 900 pixel sprite give 1.0.
		m_sheetscale=(float)(m_mainPanelWidth);
		m_sheetscale=m_sheetscale/(float)(t_tempImg2.m_width)*0.9f;
		if(t_tempImg2!=null){
			t_tempImg2.p_Discard();
		}
		c_sImage t_tempImg3=bb_display.g_Display.p_NewImageFromSprite(m_formView,0,0,m_unionRes,407,0);
		m_tech_imgbg_width=t_tempImg3.m_width;
		if(t_tempImg3!=null){
			t_tempImg3.p_Discard();
		}
		// Gives the message box event a way back to this form for the notice confirmation.
		m_msgBoxEvent.m_lv2form=this;
		return 0;
	}
	@Override
	public final int p_OnInputFieldGetFocus(xdInputfield t_id){
		if(GameGlobals.g_game.m_gameScene.m__gameMessageBox!=null){
			return 0;
		}
		if(t_id!=null){
			// When the notice editor gains focus it is filled with the current notice and the
			// plain notice text is hidden.
			if(this.m_tech_noticeInput!=null&&t_id==this.m_tech_noticeInput.m_inputfield.m_inputfield){
				this.m_tech_noticeInput.p_SetValue(GameGlobals.g_gamecity.m_GuildBaseInfo.m_Notice);
				if(this.m_tech_notice!=null){
					this.m_tech_notice.p_Hidden();
				}
			}
		}else{
			// focus left: ask to save an edited notice, then show the plain notice again
			if(this.m_tech_noticeInput!=null){
				String t_notice=this.m_tech_noticeInput.p_GetValue();
				// A confirmation box is shown only when the edited text differs from the cached
				// notice; it carries the new text and uses 3016 for OK and 72 for Cancel.
				if(t_notice.compareTo(GameGlobals.g_gamecity.m_GuildBaseInfo.m_Notice)!=0){
					c_sGuildMsgBox t_msgbox=bb_std_lang.as(c_sGuildMsgBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox((new c_sGuildMsgBox()).m_sGuildMsgBox_new(),m_msgBoxEvent,0));
					t_msgbox.p_SetStrPara(this.m_tech_noticeInput.p_GetValue());
					t_msgbox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbTipEditNotice",false),"",null);
					t_msgbox.p_CreateOkButton("btOk",3016,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
					t_msgbox.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
					t_msgbox.p_Show();
				}
			}
			// Whether or not a box was shown, the editor is emptied and the plain notice shown
			// again; the cached notice changes only in p_OnReceiveEditGuildNotice2.
			if(this.m_tech_noticeInput!=null){
				this.m_tech_noticeInput.p_SetValue("");
			}
			if(this.m_tech_notice!=null){
				this.m_tech_notice.p_Show();
			}
		}
		return 0;
	}
	/**
	 * On success the applicant is appended to the cached member list with post 3 and donation 0;
	 * the member tab is redrawn, or the application tab hides that applicant's buttons and button
	 * labels.
	 */
	public final int p_OnReceiveAgreeGuildApply(String t_errno,String t_error,int t_pId,String t_name){
		if(t_error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
			p_SetWaitingState2(false);
		}else{
			c_MemberInfo t_mi=(new c_MemberInfo()).m_MemberInfo_new();
			t_mi.m_pId=t_pId;
			t_mi.m_Name=t_name;
			t_mi.m_Post=3;
			t_mi.m_Donate=0;
			GameGlobals.g_gamecity.m_GuildMemberList.p_AddLast29(t_mi);
			if(this.m_nowState==2){
				p_ShowMember();
			}else{
				if(this.m_nowState==5){
					c_Enumerator92 t_enum=this.m_apply_List.p_ObjectEnumerator();
					while(t_enum.p_HasNext()){
						c_sApplyInfo t_info=t_enum.p_NextObject();
						if(t_info.m_pId==t_pId){
							t_info.m_agreeBtn.p_Hidden();
							t_info.m_cancelBtn.p_Hidden();
							t_info.m_lbBtnOk.p_Hidden();
							t_info.m_lbBtnCancel.p_Hidden();
						}
					}
				}
			}
			p_SetWaitingState2(false);
		}
		return 0;
	}
	/**
	 * On success, the first of the player's applications that targets another guild and whose
	 * p_IsEffect returns true is reinitialized for the new guild with the configured expiry, and
	 * the join button is hidden.
	 */
	public final int p_OnReceiveApplyForGuild(String t_errno,String t_error,int t_gId){
		p_SetWaitingState2(false);
		if(t_error.length()==0){
			c_Enumerator26 t_enum=GameGlobals.g_gamecity.m_GuildMyApplyList.p_ObjectEnumerator();
			while(t_enum.p_HasNext()){
				c_ApplyInfo t_apply=t_enum.p_NextObject();
				if(t_apply.m_gId!=t_gId&&t_apply.p_IsEffect()){
					t_apply.p_Init18(t_gId,GameGlobals.g_gameconfig.m_GuildApplyExpireTime);
					break;
				}
			}
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbApplySendSucess",false),2000,0,100);
			m_btnMgt.p_Hidden();
		}else{
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
		}
		return 0;
	}
	/**
	 * On success the matching tech slot leaves the upgrading state, the button returns to level-up
	 * id 3003, and the cached upgrade time is reset to 0.
	 */
	public final int p_OnReceiveCannelUpdateGuildTech(String t_errno,String t_error,int t_techId){
		p_SetWaitingState2(false);
		if(t_error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
		}else{
			if(t_techId!=-1){
				c_TechInfo t_curTech=GameGlobals.g_gamecity.m_GuildTechMap.p_Get2(t_techId);
				if(t_curTech!=null){
					// Tech id to slot index: 101 gives 0, and ids from 104 give id-103, so 105
					// gives 105-101-2 = 2.
					int t_id=t_techId-101;
					if(t_id>0){
						t_id-=2;
					}
					if(this.m_tech_List.p_Count()>0){
						c_sTechInfo t_info=this.m_tech_List.p_Get2(t_id);
						t_info.p_SetTechState(false);
						if(m_tech_btn_lvup!=null){
							m_tech_btn_lvup.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Guild","btTechLvup",false));
							m_tech_btn_lvup.p_SetID(3003);
						}
					}
					t_curTech.m_LvupTime=0;
					t_curTech.m_LvupTimeTick=NativeTime.GetTickCount();
				}
			}
		}
		return 0;
	}
	/**
	 * On success the player's own name is passed as the old master, since the player handed over
	 * leadership.
	 */
	public final int p_OnReceiveChangeGuildLeader(String t_errno,String t_error,int t_pid,String t_name){
		p_SetWaitingState2(false);
		if(t_error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
		}else{
			String t_str2=GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name");
			p_SetGDEMISE2(t_str2,t_name);
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbChangeGuildLeader",false),2000,0,100);
		}
		return 0;
	}
	/**
	 * On success the form discards itself before showing the message.
	 */
	public final int p_OnReceiveDissolveGuild2(String t_errno,String t_error){
		p_SetWaitingState2(false);
		if(t_error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
		}else{
			p_Discard();
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbDissolveGuild",false),2000,0,100);
		}
		return 0;
	}
	/**
	 * On success the named member drops from post 2 to 3 in the cached list.
	 */
	public final int p_OnReceiveDownToGuildMember(String t_errno,String t_error,int t_pid,String t_name){
		p_SetWaitingState2(false);
		if(t_error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
		}else{
			p_SetGDOWN2(t_name);
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbDownToGuildMember",false),2000,0,100);
		}
		return 0;
	}
	public final int p_OnReceiveEditGuildFlag2(String t_errno,String t_error){
		p_SetWaitingState2(false);
		if(t_error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
		}else{
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbEditGuildFlag",false),2000,0,100);
		}
		return 0;
	}
	/**
	 * On success the cached notice is replaced and the plain notice text refreshed.
	 */
	public final int p_OnReceiveEditGuildNotice2(String t_errno,String t_error,String t_notice){
		p_SetWaitingState2(false);
		if(t_error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
		}else{
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbEditGuildNotice",false),2000,0,100);
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Notice=t_notice;
			p_SetTechNotice(GameGlobals.g_gamecity.m_GuildBaseInfo.m_Notice);
		}
		return 0;
	}
	/**
	 * Application rows are drawn only when the reply holds an "Applys" array; the waiting state is
	 * cleared on every path.
	 */
	public final int p_OnReceiveGetGuildApplys(String t_errno,String t_error,c_JSONObject t_data){
		if(t_error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
			p_SetWaitingState2(false);
		}else{
			c_JSONArray t_applys=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Applys"));
			if(t_applys!=null){
				p_ShowApplys(t_applys);
			}
			p_SetWaitingState2(false);
		}
		return 0;
	}
	/**
	 * Rebuilds the cached member list from arrays of [id, name, post, donation], then redraws if
	 * the member tab is current.
	 */
	public final int p_OnReceiveGetGuildMembers(String t_errno,String t_error,c_JSONObject t_data){
		p_SetWaitingState2(false);
		if(t_error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
		}else{
			c_JSONArray t_members=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Members"));
			if(t_members!=null){
				GameGlobals.g_gamecity.m_GuildMemberList.p_Clear2();
				c_Enumerator8 t_enum=t_members.p_ObjectEnumerator();
				while(t_enum.p_HasNext()){
					c_JSONArray t_member=bb_std_lang.as(c_JSONArray.class,t_enum.p_NextObject());
					// Entries without exactly four values are passed to bb_std_lang.error before
					// the fields are read.
					if(t_member.m_values.p_Count()!=4){
						bb_std_lang.error("GetGuildMembers Error:"+t_member.p_ToString());
					}
					c_MemberInfo t_mi=(new c_MemberInfo()).m_MemberInfo_new();
					t_mi.m_pId=t_member.m_values.p_Get2(0).p_ToInt();
					t_mi.m_Name=t_member.m_values.p_Get2(1).p_ToString();
					t_mi.m_Post=t_member.m_values.p_Get2(2).p_ToInt();
					t_mi.m_Donate=t_member.m_values.p_Get2(3).p_ToInt();
					GameGlobals.g_gamecity.m_GuildMemberList.p_AddLast29(t_mi);
				}
			}
			if(this.m_nowState==2){
				p_ShowMember();
			}
		}
		return 0;
	}
	/**
	 * Replaces the cached news list; no tab is redrawn here.
	 */
	public final int p_OnReceiveGetGuildNews(String t_errno,String t_error,c_JSONObject t_data){
		if(t_error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
		}else{
			c_JSONArray t_news=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("News"));
			if(t_news!=null){
				GameGlobals.g_gamecity.m_GuildNewsList.p_Clear2();
				c_Enumerator8 t_enum=t_news.p_ObjectEnumerator();
				while(t_enum.p_HasNext()){
					String t_new=t_enum.p_NextObject().p_ToString();
					// Entries are added at the front, so the list ends in reverse of the order
					// received and the last entry received comes first.
					GameGlobals.g_gamecity.m_GuildNewsList.p_AddFirst(t_new);
				}
			}
		}
		return 0;
	}
	/**
	 * The error arguments are not checked; the tech tab is redrawn from the cached map if it is
	 * current.
	 */
	public final int p_OnReceiveGetGuildTechs(String t_errno,String t_error,c_JSONObject t_data){
		p_SetWaitingState2(false);
		if(this.m_nowState==1){
			p_ShowTech();
		}
		return 0;
	}
	/**
	 * On success another guild's techs and left-column info are shown from the reply.
	 */
	public final int p_OnReceiveGetPublicGuildInfo2(String t_errno,String t_error,c_GuildInfo t_info){
		p_SetWaitingState2(false);
		if(t_error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
		}else{
			p_ShowOtherGuildTech(t_info.m_TechMap);
			p_InitOtherGuildInfo(t_info);
		}
		return 0;
	}
	/**
	 * A successful positive donation raises the guild build value and the player's devotion, plays
	 * the flash, rereads held resources, refreshes the map top bar in scenes 6 and 7, and trims
	 * slider amounts; a donation of 0 changes nothing and shows no message.
	 */
	public final int p_OnReceiveGuildDonateResource(String t_errno,String t_error,int t_donate){
		p_SetWaitingState2(false);
		if(t_error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
		}else{
			if(t_donate>0){
				GameGlobals.g_gamecity.m_GuildBaseInfo.m_BuildVal+=t_donate;
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("GuildDevote",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildDevote")+t_donate,0);
				this.m_textbuildval.p_SetValue(String.valueOf(GameGlobals.g_gamecity.m_GuildBaseInfo.m_BuildVal));
				p_PlayFlashLight();
				for(int t_i=0;t_i<=bb_std_lang.length(m_val_key)-1;t_i=t_i+1){
					m_val_max[t_i]=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue(m_val_key[t_i]);
				}
				if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
					bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
				}
				int t_index=0;
				c_Enumerator94 t_enum=this.m_donate_sliderList.p_ObjectEnumerator();
				while(t_enum.p_HasNext()){
					c_sSlider t_sli=t_enum.p_NextObject();
					// Amounts that now exceed what is held drop to the largest multiple of the
					// rate that fits; with rate 100 and 1250 held, 2000 becomes 1200.
					if(m_val_now[t_index]>m_val_max[t_index]){
						m_val_now[t_index]=(m_val_max[t_index]/GameGlobals.g_gameconfig.m_GuildResourceExpRate)*GameGlobals.g_gameconfig.m_GuildResourceExpRate;
					}
					t_sli.p_SetCurrent((float)(m_val_now[t_index]));
					t_index+=1;
				}
				// Recomputes labels and totals from the trimmed amounts.
				p_UpdateValues();
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbDonateSucess",false),2000,0,100);
			}
		}
		return 0;
	}
	/**
	 * On success the kicked member is removed through p_SetGQUIT2.
	 */
	public final int p_OnReceiveKickGuildMember(String t_errno,String t_error,int t_pid,String t_name){
		p_SetWaitingState2(false);
		if(t_error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
		}else{
			p_SetGQUIT2(t_name);
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbKickGuildMember",false),2000,0,100);
		}
		return 0;
	}
	/**
	 * On success the player is marked guildless: GuildId and GuildInit go to 0 and GuildQuitCDTime
	 * is set to the negated configured cooldown before the form discards itself.
	 */
	public final int p_OnReceiveQuitGuild2(String t_errno,String t_error){
		p_SetWaitingState2(false);
		if(t_error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
		}else{
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("GuildId",0,0);
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("GuildQuitCDTime",-GameGlobals.g_gameconfig.m_GuildQuitCD,0);
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("GuildInit",0,0);
			p_Discard();
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbQuitGuild",false),2000,0,100);
		}
		return 0;
	}
	/**
	 * On success, only when the application tab is shown, the rejected applicant's buttons and
	 * button labels are hidden.
	 */
	public final int p_OnReceiveRejectGuildApply(String t_errno,String t_error,int t_pId,String t_name){
		if(t_error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
			p_SetWaitingState2(false);
		}else{
			if(this.m_nowState==5){
				c_Enumerator92 t_enum=this.m_apply_List.p_ObjectEnumerator();
				while(t_enum.p_HasNext()){
					c_sApplyInfo t_info=t_enum.p_NextObject();
					if(t_info.m_pId==t_pId){
						t_info.m_agreeBtn.p_Hidden();
						t_info.m_cancelBtn.p_Hidden();
						t_info.m_lbBtnOk.p_Hidden();
						t_info.m_lbBtnCancel.p_Hidden();
					}
				}
			}
			p_SetWaitingState2(false);
		}
		return 0;
	}
	/**
	 * On success the named member rises from post 3 to 2 in the cached list.
	 */
	public final int p_OnReceiveUpToGuildViceLeader(String t_errno,String t_error,int t_pid,String t_name){
		p_SetWaitingState2(false);
		if(t_error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
		}else{
			p_SetGUP2(t_name);
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbUpToGuildViceLeader",false),2000,0,100);
		}
		return 0;
	}
	/**
	 * On success the slot is marked upgrading, the button becomes cancel with id 3004, and the
	 * countdown starts from the configured time of the slot's next level.
	 */
	public final int p_OnReceiveUpdateGuildTech(String t_errno,String t_error,int t_techId){
		if(t_error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errno,t_error,false),2000,0,100);
		}else{
			if(t_techId!=-1){
				c_TechInfo t_curTech=GameGlobals.g_gamecity.m_GuildTechMap.p_Get2(t_techId);
				if(t_curTech!=null){
					int t_id=t_techId-101;
					if(t_id>0){
						t_id-=2;
					}
					if(this.m_tech_List.p_Count()>0){
						c_sTechInfo t_info=this.m_tech_List.p_Get2(t_id);
						t_info.p_SetTechState(true);
						if(m_tech_btn_lvup!=null){
							m_tech_btn_lvup.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Guild","btTechCancel",false));
							m_tech_btn_lvup.p_SetID(3004);
						}
						// Level entries are zero-based, so entry m_lv describes the level after
						// the current one, as in p_SelectTech.
						t_curTech.m_LvupTime=GameGlobals.g_gameconfig.p_GetGuildTechCfg(t_techId).m_Level.p_Get2(t_info.m_lv).m_NeedTime;
						t_curTech.m_LvupTimeTick=NativeTime.GetTickCount();
					}
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnSetFormEvent(){
		this.m_formEvent=(new c_sLv2UnionEvent()).m_sLv2UnionEvent_new();
		return 0;
	}
	@Override
	public final int p_OnShow2(){
		this.p_ChangeTab(this.m_defaultTab);
		p_SetUIByClass();
		// Own guild: request or show its data. Another guild: use the cached entry if it has a
		// master name, otherwise fetch public info and wait.
		if(this.m_gId==GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId")){
			GameGlobals.g_WriteLog("my GuildId");
			p_SendInitPacket();
		}else{
			c_GuildInfo t_guildInfo=GameGlobals.g_gamecity.m_GuildMap.p_Get2(m_gId);
			if(t_guildInfo!=null&&t_guildInfo.m_Master.length()>0){
				GameGlobals.g_WriteLog("union is exist and gId :"+String.valueOf(m_gId));
				p_ShowOtherGuildTech(t_guildInfo.m_TechMap);
				p_InitOtherGuildInfo(t_guildInfo);
			}else{
				GameGlobals.g_WriteLog("union is no exist");
				p_SetWaitingState2(true);
				GameGlobals.g_gamenet.p_SendGetPublicGuildInfo(this.m_gId);
			}
		}
		return 0;
	}
	/**
	 * Reads the moved slider's row index from its name and stores its value, rounded down to a
	 * multiple of the rate, when that value changed.
	 */
	public final int p_OnSliderValueChange(c_sObject t_obj){
		int t_id=Integer.parseInt(t_obj.m_name.trim());
		int t_cur=(int)(bb_std_lang.as(c_sSlider.class,t_obj).p_GetCurrent());
		// Integer division rounds down: with rate 100, 1234 becomes 1200.
		t_cur=(t_cur/GameGlobals.g_gameconfig.m_GuildResourceExpRate)*GameGlobals.g_gameconfig.m_GuildResourceExpRate;
		if(t_cur!=m_val_now[t_id]){
			m_val_now[t_id]=t_cur;
			p_UpdateValues();
		}
		return 0;
	}
	/**
	 * Flies a flash image from the player's total to the guild build value: rotated toward the
	 * target and moved there in 150 ms with event id 3106.
	 */
	public final int p_PlayFlashLight(){
		m_flashImg=bb_display.g_Display.p_NewImageFromSprite(m_formView,this.m_text_build.m_x,this.m_text_build.m_y,this.m_unionRes,409,0);
		float t_angle=bb_sg_worldmap.g_CalAngle(this.m_text_build.m_x,this.m_text_build.m_y,this.m_textbuildval.m_x,this.m_textbuildval.m_y);
		this.m_flashImg.p_TransRotation2(t_angle,0);
		this.m_flashImg.p_SetID(3106);
		this.m_flashImg.p_AddCallback(this.m_formEvent);
		this.m_flashImg.p_TransMove2(this.m_textbuildval.m_x,this.m_textbuildval.m_y,150,true);
		return 0;
	}
	/**
	 * Scrolls the tech strip one slot toward its right end; x may not go below view width minus
	 * layer width.
	 */
	public final int p_RightMove(){
		int t_left=this.m_tech_ListView.m_x-(this.m_tech_layer_width/4);
		// With view 800 and layer 1200 the limit is -400: x = -300 would reach -500, so it is
		// clamped to -400 at once and the right arrow hidden.
		if(t_left<this.m_tech_ListView.m_viewWidth-this.m_tech_ListView.m_layerWidth){
			int t_xit=this.m_tech_ListView.m_viewWidth-this.m_tech_ListView.m_layerWidth;
			this.m_tech_ListView.p_TransMove2(t_xit,this.m_tech_ListView.m_y,0,true);
			m_tech_btn_right.p_Hidden();
			this.m_tech_ListView.m_x=t_xit;
		}else{
			this.m_tech_ListView.p_TransMove2(t_left,this.m_tech_ListView.m_y,200,true);
		}
		return 0;
	}
	/**
	 * Moves the selection highlight to a slot, sets the level-up button for upgrade or cancel, and
	 * fills the effect and cost fields from the tech config.
	 */
	public final int p_SelectTech(int t_techId){
		// Zeroing the tick makes p_OnFormUpdate refresh the countdown on its next call.
		this.m_showtick=0;
		if(this.m_tech_select_id!=-1){
			this.m_tech_List.p_Get2(this.m_tech_select_id).p_SetSelect(false);
		}
		c_sTechInfo t_curTechInfo=this.m_tech_List.p_Get2(t_techId);
		t_curTechInfo.p_SetSelect(true);
		this.m_tech_select_id=t_techId;
		c_TechInfo t_curTech=null;
		if(this.m_tech_select_id==0){
			t_curTech=GameGlobals.g_gamecity.m_GuildTechMap.p_Get2(this.m_tech_select_id+101);
		}else{
			t_curTech=GameGlobals.g_gamecity.m_GuildTechMap.p_Get2(this.m_tech_select_id+103);
		}
		// A running upgrade (positive upgrade time) turns the button into cancel with id 3004;
		// otherwise it is level-up with id 3003.
		if(t_curTech!=null&&t_curTech.m_LvupTime>0){
			this.m_tech_btn_lvup.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Guild","btTechCancel",false));
			this.m_tech_btn_lvup.p_SetID(3004);
		}else{
			this.m_tech_btn_lvup.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Guild","btTechLvup",false));
			this.m_tech_btn_lvup.p_SetID(3003);
		}
		String t_nowtext="";
		String t_nexttext="";
		int t_level=-1;
		int t_exp=-1;
		int t_time=-1;
		boolean t_isupdate=false;
		// Same slot-to-id mapping as above: slot 0 is 101, slot 3 is 106.
		int t_techIds=m_tech_select_id==0?m_tech_select_id+101:m_tech_select_id+103;
		c_sGuildTechCfg t_techInfo=GameGlobals.g_gameconfig.p_GetGuildTechCfg(t_techIds);
		// Without a config entry all fields are cleared.
		if(t_techInfo==null){
			p_SetTechText("","",-1,-1,-1,false);
		}else{
			int t_nowLv=this.m_tech_List.p_Get2(t_techId).m_lv;
			// At level 0 there is no current effect; otherwise the current effect comes from level
			// entry nowLv-1.
			if(t_nowLv>0){
				c_sGuildTechLvCfg t_nowtec=t_techInfo.m_Level.p_Get2(t_nowLv-1);
				t_nowtext=bb_std_lang.replace(t_techInfo.m_Description,"{val}",t_nowtec.m_Client);
			}
			// At the maximum level the next-level text stays empty and level, exp and time stay
			// -1, which p_SetTechText shows as blank.
			if(t_nowLv<t_techInfo.m_MaxLevel){
				c_sGuildTechLvCfg t_nexttec=t_techInfo.m_Level.p_Get2(t_nowLv);
				t_nexttext=bb_std_lang.replace(t_techInfo.m_Description,"{val}",t_nexttec.m_Client);
				t_level=t_nexttec.m_NeedGuildLevel;
				t_exp=t_nexttec.m_NeedExp;
				// During an upgrade the time field is left to the countdown in p_OnFormUpdate and
				// the time label switches text.
				if(t_curTech!=null&&t_curTech.m_LvupTime>0){
					t_time=-1;
					t_isupdate=true;
				}else{
					t_time=t_nexttec.m_NeedTime;
					t_isupdate=false;
				}
			}
			p_SetTechText(t_nowtext,t_nexttext,t_level,t_exp,t_time,t_isupdate);
		}
		return 0;
	}
	/**
	 * Called for the player's own guild when the form shows: requests techs and news only if the
	 * caches are empty, always empties and re-requests the member list, and sets GuildInit to 1.
	 */
	public final int p_SendInitPacket(){
		if(GameGlobals.g_gamecity.m_GuildTechMap.p_IsEmpty()){
			GameGlobals.g_gamenet.p_SendGetGuildTechs();
		}else{
			p_ShowTech();
		}
		if(GameGlobals.g_gamecity.m_GuildNewsList.p_IsEmpty()){
			GameGlobals.g_gamenet.p_SendGetGuildNews(0);
		}
		if(GameGlobals.g_gamecity.m_GuildMemberList.p_Count()!=0){
			c_Enumerator25 t_enum=GameGlobals.g_gamecity.m_GuildMemberList.p_ObjectEnumerator();
			while(t_enum.p_HasNext()){
				c_MemberInfo t_info=t_enum.p_NextObject();
				GameGlobals.g_gamecity.m_GuildMemberList.p_Remove24(t_info);
			}
			GameGlobals.g_gamecity.m_GuildMemberList.p_Clear2();
		}
		// Members are requested every time the form opens, so the list reflects the server rather
		// than a stale cache.
		GameGlobals.g_gamenet.p_SendGetGuildMembers();
		if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildInit")==0){
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("GuildInit",1,0);
		}
		p_InitGuildInfo();
		return 0;
	}
	/**
	 * Swaps posts by name: the old master goes from 1 to 2 and the new one from 2 to 1; if either
	 * is the player's character, GuildClass is updated to match.
	 */
	public final int p_SetGDEMISE2(String t_OldMaster,String t_NewMaster){
		boolean t_redraw=false;
		c_Enumerator25 t_enum=GameGlobals.g_gamecity.m_GuildMemberList.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			c_MemberInfo t_info=t_enum.p_NextObject();
			if(t_info.m_Name.compareTo(t_OldMaster)==0){
				if(t_info.m_Post==1){
					t_info.m_Post=2;
					t_redraw=true;
				}
				if(t_info.m_pId==GameGlobals.g_gamenet.m_CharacterId){
					GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("GuildClass",2,0);
				}
			}else{
				if(t_info.m_Name.compareTo(t_NewMaster)==0){
					if(t_info.m_Post==2){
						t_info.m_Post=1;
						t_redraw=true;
					}
					if(t_info.m_pId==GameGlobals.g_gamenet.m_CharacterId){
						GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("GuildClass",1,0);
					}
				}
			}
		}
		// The member tab is redrawn only if a post actually changed and it is the current tab.
		if(t_redraw&&m_nowState==2){
			p_ShowMember();
		}
		return 0;
	}
	/**
	 * Demotes the named member from post 2 to 3 and sets the player's GuildClass to 3 if it is
	 * them.
	 */
	public final int p_SetGDOWN2(String t_name){
		boolean t_redraw=false;
		c_Enumerator25 t_enum=GameGlobals.g_gamecity.m_GuildMemberList.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			c_MemberInfo t_info=t_enum.p_NextObject();
			if(t_info.m_Name.compareTo(t_name)==0){
				if(t_info.m_Post==2){
					t_info.m_Post=3;
					t_redraw=true;
				}
				if(t_info.m_pId==GameGlobals.g_gamenet.m_CharacterId){
					GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("GuildClass",3,0);
				}
			}
		}
		if(t_redraw&&m_nowState==2){
			p_ShowMember();
		}
		return 0;
	}
	/**
	 * Removes the named member from the cache; if that member is the player's character the whole
	 * form is discarded instead.
	 */
	public final int p_SetGQUIT2(String t_name){
		boolean t_redraw=false;
		c_Enumerator25 t_enum=GameGlobals.g_gamecity.m_GuildMemberList.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			c_MemberInfo t_info=t_enum.p_NextObject();
			if(t_info.m_Name.compareTo(t_name)==0){
				if(t_info.m_pId==GameGlobals.g_gamenet.m_CharacterId){
					p_Discard();
					return 0;
				}
				GameGlobals.g_gamecity.m_GuildMemberList.p_Remove24(t_info);
				t_redraw=true;
			}
		}
		if(t_redraw&&m_nowState==2){
			p_ShowMember();
		}
		return 0;
	}
	/**
	 * Promotes the named member from post 3 to 2 and sets the player's GuildClass to 2 if it is
	 * them.
	 */
	public final int p_SetGUP2(String t_name){
		boolean t_redraw=false;
		c_Enumerator25 t_enum=GameGlobals.g_gamecity.m_GuildMemberList.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			c_MemberInfo t_info=t_enum.p_NextObject();
			if(t_info.m_Name.compareTo(t_name)==0){
				if(t_info.m_Post==3){
					t_info.m_Post=2;
					t_redraw=true;
				}
				if(t_info.m_pId==GameGlobals.g_gamenet.m_CharacterId){
					GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("GuildClass",2,0);
				}
			}
		}
		if(t_redraw&&m_nowState==2){
			p_ShowMember();
		}
		return 0;
	}
	/**
	 * Does nothing unless the tech tab is built; an empty notice shows the localized no-notice
	 * text.
	 */
	public final int p_SetTechNotice(String t_notice){
		if(this.m_tech_notice!=null){
			if(t_notice.length()!=0){
				this.m_tech_notice.p_SetValue(t_notice);
			}else{
				this.m_tech_notice.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Guild","NoNotice",false));
			}
		}
		return 0;
	}
	/**
	 * Writes effect, condition and time fields; a value of -1 clears its field. Condition and time
	 * labels are hidden for other guilds.
	 */
	public final int p_SetTechText(String t_nowtext,String t_nexttext,int t_level,int t_exp,int t_time,boolean t_isupdate){
		this.m_tech_effect_now.p_SetValue("<C1>"+t_nowtext+"<CE>");
		this.m_tech_effect_next.p_SetValue("<C1>"+t_nexttext+"<CE>");
		if(this.m_gId!=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId")){
			this.m_tech_text3.p_Hidden();
			this.m_tech_text4.p_Hidden();
			this.m_tech_text5.p_Hidden();
		}else{
			this.m_tech_text3.p_Show();
			this.m_tech_text4.p_Show();
			this.m_tech_text5.p_Show();
			if(t_isupdate){
				this.m_tech_text4.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbTechTime2",false));
			}else{
				this.m_tech_text4.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbTechTime",false));
			}
			if(t_level==-1){
				this.m_tech_needguildlevel.p_SetValue("");
			}else{
				// The guild level text uses lbGuildLv when the guild level meets the requirement
				// and lbGuildLv2 when it does not.
				if(GameGlobals.g_gamecity.m_GuildBaseInfo.m_Lv>=t_level){
					this.m_tech_needguildlevel.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbGuildLv",false),"{VAL}",String.valueOf(t_level)));
				}else{
					this.m_tech_needguildlevel.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbGuildLv2",false),"{VAL}",String.valueOf(t_level)));
				}
			}
			if(t_exp==-1){
				this.m_tech_needexp.p_SetValue("");
			}else{
				// Exp is tagged C2 when the guild build value covers it and C3 otherwise; build
				// value 500 against 800 gives "<C3>800<CE>".
				if(GameGlobals.g_gamecity.m_GuildBaseInfo.m_BuildVal>=t_exp){
					this.m_tech_needexp.p_SetValue("<C2>"+String.valueOf(t_exp)+"<CE>");
				}else{
					this.m_tech_needexp.p_SetValue("<C3>"+String.valueOf(t_exp)+"<CE>");
				}
			}
			if(t_time==-1){
				this.m_tech_needtime.p_SetValue("");
			}else{
				this.m_tech_needtime.p_SetValue("<C2>"+GameGlobals.g_game.p_Sec2TimeString(t_time,false)+"<CE>");
			}
		}
		return 0;
	}
	/**
	 * Shows all five tabs, then hides controls by relation and rank: other guilds see only the
	 * first tab and at most a join button; GuildClass 3 loses the application tab and notice
	 * editing; 2 may upgrade and edit the notice; 1 may also edit the flag and dissolve.
	 */
	public final int p_SetUIByClass(){
		int t_i=0;
		while(t_i<=4){
			c_sButton t_btn=this.m_tabBtns.p_Get2(t_i);
			t_btn.p_Show();
			t_i+=1;
		}
		if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId")!=this.m_gId){
			int t_i2=1;
			while(t_i2<=4){
				c_sButton t_btn2=this.m_tabBtns.p_Get2(t_i2);
				t_btn2.p_Hidden();
				t_i2+=1;
			}
			if(m_tech_btn_lvup!=null){
				m_tech_btn_lvup.p_Hidden();
			}
			if(this.m_tech_noticeInput!=null){
				p_ClearNoticeEdit();
			}
			if(m_flag!=null){
				m_flag.p_FlagDisableTouch();
			}
			// Join (id 3102) is offered only to a guildless player of the same faction for whom
			// p_IsCanApply is true.
			if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId")==0&&GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FactionId")==this.m_fId&&this.p_IsCanApply()){
				this.m_btnMgt.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Guild","btJoin",false));
				m_btnMgt.p_SetID(3102);
				m_btnMgt.p_Show();
			}else{
				m_btnMgt.p_Hidden();
			}
		}else{
			// Class 3 hides tab index 4, the application tab, and gets a quit button with id 3018.
			if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildClass")==3){
				c_sButton t_btn3=this.m_tabBtns.p_Get2(4);
				t_btn3.p_Hidden();
				if(m_tech_btn_lvup!=null){
					m_tech_btn_lvup.p_Hidden();
				}
				if(this.m_tech_noticeInput!=null){
					p_ClearNoticeEdit();
				}
				if(m_flag!=null){
					m_flag.p_FlagDisableTouch();
				}
				this.m_btnMgt.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Guild","btQuit",false));
				m_btnMgt.p_SetID(3018);
				m_btnMgt.p_Show();
			}else{
				if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildClass")==2){
					if(m_tech_btn_lvup!=null){
						m_tech_btn_lvup.p_Show();
					}
					// The editor is recreated only while the tech tab is shown, because its saved
					// position comes from that tab's layout.
					if(this.m_tech_noticeInput==null&&this.m_nowState==1){
						p_CreateNoticeEdit();
					}
					if(m_flag!=null){
						m_flag.p_FlagDisableTouch();
					}
					this.m_btnMgt.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Guild","btQuit",false));
					m_btnMgt.p_SetID(3018);
					m_btnMgt.p_Show();
				}else{
					// Only class 1 gets an editable flag and the dissolve button with id 3015;
					// classes other than 1 to 3 leave the buttons unchanged.
					if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildClass")==1){
						if(m_tech_btn_lvup!=null){
							m_tech_btn_lvup.p_Show();
						}
						if(this.m_tech_noticeInput==null&&this.m_nowState==1){
							p_CreateNoticeEdit();
						}
						if(m_flag!=null){
							m_flag.p_FlagEnableTouch();
						}
						this.m_btnMgt.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Guild","btDissolve",false));
						m_btnMgt.p_SetID(3015);
						m_btnMgt.p_Show();
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Rebuilds application rows from arrays of [player id, name, faction id], then pads with empty
	 * rows.
	 */
	public final int p_ShowApplys(c_JSONArray t_applys){
		p_ClearApplyList();
		// Fewer than 6 applications size the list for 7 rows; 6 or more use the real count.
		int t_maxapplys=t_applys.m_values.p_Count();
		if(t_maxapplys<6){
			t_maxapplys=7;
		}
		this.m_apply_ListView.p_SetHeight(this.m_onelineHeight*t_maxapplys);
		int t_index=0;
		c_Enumerator8 t_enum=t_applys.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			c_JSONArray t_apply=bb_std_lang.as(c_JSONArray.class,t_enum.p_NextObject());
			// Entries without exactly three values are passed to bb_std_lang.error before use.
			if(t_apply.m_values.p_Count()!=3){
				bb_std_lang.error("GetGuildApplys Error:"+t_apply.p_ToString());
			}
			c_sGroup t_group=bb_display.g_Display.p_NewGroup(this.m_apply_ListView);
			c_sApplyInfo t_applyinfo=(new c_sApplyInfo()).m_sApplyInfo_new();
			int t_pId=t_apply.m_values.p_Get2(0).p_ToInt();
			String t_name=t_apply.m_values.p_Get2(1).p_ToString();
			int t_factionId=t_apply.m_values.p_Get2(2).p_ToInt();
			int t_myFactionId=GameGlobals.g_gamecity.m_GuildBaseInfo.m_FactionId;
			t_group.p_SetXY(0,this.m_onelineHeight*t_index);
			t_applyinfo.p_Init76(this,t_group,t_index,t_myFactionId,t_pId,t_name,t_factionId);
			m_apply_List.p_AddLast98(t_applyinfo);
			t_index+=1;
		}
		// fill the rest of the list with empty rows
		if(t_index<t_maxapplys){
			// The loop runs while the index is at most the target, so 2 applications with target 7
			// add empty rows 2 to 7, eight rows in all; 10 applications add none.
			do{
				c_sGroup t_group2=bb_display.g_Display.p_NewGroup(this.m_apply_ListView);
				c_sApplyInfo t_applyinfo2=(new c_sApplyInfo()).m_sApplyInfo_new();
				t_group2.p_SetXY(0,this.m_onelineHeight*t_index);
				t_applyinfo2.p_InitEmpty2(this,t_group2,t_index);
				m_apply_List.p_AddLast98(t_applyinfo2);
				t_index+=1;
			}while(!(t_index>t_maxapplys));
		}
		return 0;
	}
	/**
	 * Rebuilds one row per cached news entry, stacked at the row height, with each row sized to a
	 * sixth of the viewport height.
	 */
	public final int p_ShowInfo(){
		p_ClearInfoList();
		float t_centerX=(float)(this.m_mainWidth-40);
		float t_centerY=(float)(this.m_mainHeight-40);
		float t_scaleX=t_centerX/(float)(m_info_bg.m_width);
		float t_scaleY=t_centerY/(float)(m_info_bg.m_height);
		float t_newWidth=(float)(m_info_bg.m_width)*t_scaleX;
		float t_newHeight=(float)(m_info_bg.m_height-23-25)*t_scaleY;
		int t_index=0;
		int t_yIndex=0;
		c_Enumerator4 t_enum=GameGlobals.g_gamecity.m_GuildNewsList.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			String t_data=t_enum.p_NextObject();
			c_sGroup t_group=bb_display.g_Display.p_NewGroup(this.m_info_ListView);
			c_sUnionInfo t_info=(new c_sUnionInfo()).m_sUnionInfo_new();
			t_group.p_SetXY(0,this.m_onelineHeight*t_yIndex);
			t_info.p_Init77(this,t_group,(int)(t_newWidth),(int)(t_newHeight/6.0f));
			t_info.p_SetInfo7(p_NewsToStr(t_data));
			m_info_List.p_AddLast99(t_info);
			// t_index adds up pixel height; the layer grows to it when it exceeds the viewport, so
			// 10 rows of 50 pixels against a 300 pixel viewport give 500.
			t_index+=this.m_onelineHeight;
			t_yIndex+=1;
		}
		if(t_index>t_newHeight){
			m_info_ListView.p_SetHeight(t_index);
		}else{
			m_info_ListView.p_SetHeight((int)(t_newHeight));
		}
		return 0;
	}
	/**
	 * Rebuilds member rows from the cached list, refreshing the left column first, then pads with
	 * empty rows the same way as p_ShowApplys.
	 */
	public final int p_ShowMember(){
		p_ClearMemberList();
		p_InitGuildInfo();
		// Fewer than 6 members size the list for 7 rows; 6 or more use the real count.
		int t_maxmember=GameGlobals.g_gamecity.m_GuildMemberList.p_Count();
		if(t_maxmember<6){
			t_maxmember=7;
		}
		this.m_member_ListView.p_SetHeight(this.m_onelineHeight*t_maxmember);
		int t_index=0;
		c_Enumerator25 t_enum=GameGlobals.g_gamecity.m_GuildMemberList.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			c_MemberInfo t_member=t_enum.p_NextObject();
			c_sGroup t_group=bb_display.g_Display.p_NewGroup(this.m_member_ListView);
			c_sMemberInfo t_memberinfo=(new c_sMemberInfo()).m_sMemberInfo_new();
			int t_myFactionId=GameGlobals.g_gamecity.m_GuildBaseInfo.m_FactionId;
			t_group.p_SetXY(0,this.m_onelineHeight*t_index);
			t_memberinfo.p_Init75(this,t_group,t_index,t_myFactionId,t_member.m_pId,t_member.m_Name,t_member.m_Donate,t_member.m_Post);
			m_member_List.p_AddLast97(t_memberinfo);
			t_index+=1;
		}
		// fill the rest of the list with empty rows
		if(t_index<t_maxmember){
			do{
				c_sGroup t_group2=bb_display.g_Display.p_NewGroup(this.m_member_ListView);
				c_sMemberInfo t_memberinfo=(new c_sMemberInfo()).m_sMemberInfo_new();
				t_group2.p_SetXY(0,this.m_onelineHeight*t_index);
				t_memberinfo.p_InitEmpty2(this,t_group2,t_index);
				m_member_List.p_AddLast97(t_memberinfo);
				t_index+=1;
			}while(!(t_index>t_maxmember));
		}
		return 0;
	}
	/**
	 * Shows another guild's tech levels; slots missing from its map show level 0, no slot is shown
	 * as upgrading, and slot 0 is then selected.
	 */
	public final int p_ShowOtherGuildTech(c_IntMap6 t_techMap){
		if(m_tech_List.p_Count()!=0){
			int t_i=0;
			while(t_i<6){
				c_sTechInfo t_techinfo=this.m_tech_List.p_Get2(t_i);
				c_TechInfo t_curTech=null;
				if(t_i==0){
					t_curTech=t_techMap.p_Get2(t_i+101);
				}else{
					t_curTech=t_techMap.p_Get2(t_i+103);
				}
				if(t_curTech!=null){
					t_techinfo.p_SetTechLv(t_curTech.m_Lv);
					t_techinfo.p_SetTechState(false);
				}else{
					t_techinfo.p_SetTechLv(0);
					t_techinfo.p_SetTechState(false);
				}
				t_i+=1;
			}
			p_SelectTech(0);
		}
		return 0;
	}
	/**
	 * Shows own-guild tech levels and upgrade states from the cached map, then selects slot 0;
	 * does nothing while the map is empty.
	 */
	public final int p_ShowTech(){
		if(!GameGlobals.g_gamecity.m_GuildTechMap.p_IsEmpty()){
			int t_i=0;
			while(t_i<6){
				c_sTechInfo t_techinfo=this.m_tech_List.p_Get2(t_i);
				c_TechInfo t_curTech=null;
				if(t_i==0){
					t_curTech=GameGlobals.g_gamecity.m_GuildTechMap.p_Get2(t_i+101);
				}else{
					t_curTech=GameGlobals.g_gamecity.m_GuildTechMap.p_Get2(t_i+103);
				}
				if(t_curTech!=null){
					t_techinfo.p_SetTechLv(t_curTech.m_Lv);
					if(t_curTech.m_LvupTime>0){
						t_techinfo.p_SetTechState(true);
					}else{
						t_techinfo.p_SetTechState(false);
					}
				}else{
					// unknown tech: register it at level 0
					c_TechInfo t_techInfo=(new c_TechInfo()).m_TechInfo_new();
					// A tech missing from a non-empty map is added at level 0 with no upgrade
					// running, so later lookups such as p_SelectTech find it.
					if(t_i==0){
						t_techInfo.m_Id=t_i+101;
					}else{
						t_techInfo.m_Id=t_i+103;
					}
					t_techInfo.m_Lv=0;
					t_techInfo.m_LvupTime=0;
					t_techInfo.m_LvupTimeTick=NativeTime.GetTickCount();
					GameGlobals.g_gamecity.m_GuildTechMap.p_Add8(t_techInfo.m_Id,t_techInfo);
					t_techinfo.p_SetTechLv(0);
					t_techinfo.p_SetTechState(false);
				}
				t_i+=1;
			}
			p_SelectTech(0);
		}
		return 0;
	}
	/**
	 * Labels each chosen amount, tagging it C3 when it exceeds what is held, and recomputes both
	 * totals, tagging them C3 too when any amount is over.
	 */
	public final int p_UpdateValues(){
		this.m_not_donate=false;
		for(int t_i=0;t_i<=bb_std_lang.length(m_val_now)-1;t_i=t_i+1){
			if(m_val_now[t_i]>m_val_max[t_i]){
				this.m_val_label[t_i].p_SetValue("<C3>"+String.valueOf(m_val_now[t_i])+"<CE>");
				this.m_not_donate=true;
			}else{
				this.m_val_label[t_i].p_SetValue(String.valueOf(m_val_now[t_i]));
			}
		}
		// Build value is the sum of the three amounts divided by the rate; amounts 1200, 300 and 0
		// with rate 100 give 15, and with devotion 40 the player's total shows 55.
		this.m_val_build=(m_val_now[0]+m_val_now[1]+m_val_now[2])/GameGlobals.g_gameconfig.m_GuildResourceExpRate;
		this.m_val_donate=(m_val_now[0]+m_val_now[1]+m_val_now[2])/GameGlobals.g_gameconfig.m_GuildResourceExpRate+GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildDevote");
		if(this.m_not_donate){
			this.m_text_build.p_SetValue("<C3>"+String.valueOf(m_val_build)+"<CE>");
			this.m_text_donate.p_SetValue("<C3>"+String.valueOf(m_val_donate)+"<CE>");
		}else{
			this.m_text_build.p_SetValue(String.valueOf(m_val_build));
			this.m_text_donate.p_SetValue(String.valueOf(m_val_donate));
		}
		return 0;
	}
}
