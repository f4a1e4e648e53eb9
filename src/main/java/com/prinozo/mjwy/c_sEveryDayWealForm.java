/*
 * Shows the daily-welfare panel. p_OnInit loads its sprite sheet, adds a button layer right after
 * the form view, and builds one c_sEveryDayItem per entry of the "wealContent" language string,
 * keyed by item id in m_everyDayItemMap. The shared c_sEveryDayWealFormEvent receives clicks from
 * that layer and from the item buttons. p_OnShow2 marks item 1 complete when the award condition
 * holds, and p_OnTransPosition moves the button layer along with the form. p_OnDiscard frees the
 * layer and every item and nulls both collections, so the form is not usable afterwards.
 */
package com.prinozo.mjwy;

class c_sEveryDayWealForm extends c_sLv2BaseForm {
	c_sSpriteResource m_formRes = null;
	c_sEveryDayWealFormEvent m__formEvent = new c_sEveryDayWealFormEvent().m_sEveryDayWealFormEvent_new();
	c_sLayer m_btnLayer = null;
	String m__text = "";
	String[] m__contents = bb_std_lang.emptyStringArray;
	int m_btnOffy = 0;
	String[] m__onecontent = bb_std_lang.emptyStringArray;
	/**
	 * Horizontal offsets from the screen centre for the left and right column; index i%2 picks
	 * one.
	 */
	int[] m_leftOffx = new int[]{-255,255};
	c_IntMap57 m_everyDayItemMap = new c_IntMap57().m_IntMap_new();
	c_sEveryDayItemSortList m_everyDayItemSortList = new c_sEveryDayItemSortList().m_sEveryDayItemSortList_new();
	public final c_sEveryDayWealForm m_sEveryDayWealForm_new() {
		super.m_sLv2BaseForm_new();
		this.m_nameId = 25;
		this.m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_WEAL", "everydayweal.png",false);
		return this;
	}
	public final c_sEveryDayItem p_FindDayItem(int p_id) {
		// p_OnShow2 uses this result without a null check, so an item with id 1 has to be
		// configured.
		return this.m_everyDayItemMap.p_Get2(p_id);
	}
	@Override
	public final int p_OnInit() {
		// 资源
		this.m_formRes = new c_sSpriteResource().m_sSpriteResource_new2("everydayweal.json");
		this.m_formRes.p_AddFrameSet("weal",19219,1,true);
		this.m_formRes.p_AddFrameSet("weal_btn",19220,1,true);
		this.m_formRes.p_AddFrameSet("weal_img",19221,1,true);
		this.m_formRes.p_AddFrameSet("weal_title",19222,1,true);
		// Links the event back to this form before any callback can fire.
		this.m__formEvent.m__form = this;
		// btnLayer
		this.m_btnLayer = new c_sLayer().m_sLayer_new();
		// The layer sits directly after the form view in the scene's list and spans the whole
		// display at the form's offset.
		m_scene.m_layerList.p_InsertAfter(this.m_formView,this.m_btnLayer);
		this.m_btnLayer.p_CreateLayer2(this.m_scene,this.m_formView.m_offsetX,
			this.m_formView.m_y,bb_display.g_Display.m_width,bb_display.g_Display.m_height,
			bb_display.g_Display.m_width,bb_display.g_Display.m_height,16);
		this.m_btnLayer.p_AddCallback(this.m__formEvent);
		//获取配置参数
		this.m__text = GameGlobals.g_langmgr.p_Get3("UI","Weal","wealContent",false);
		// Entries are separated by "||" and fields by "|", in the order id, image id, title image
		// id, time title, title, content, parameter. The first three fields go through
		// Integer.parseInt, so a non-numeric value throws.
		this.m__contents = bb_std_lang.split(this.m__text,"||");
		int p_length = bb_std_lang.length(this.m__contents);
		c_sEveryDayItem p_item;
		int p_half = 0;
		int p_middle = bb_display.g_Display.m_width/2;
		this.m_btnOffy = (int)(this.m_height*0.18f);
		// Entries fill two columns. With a display 1280 wide the centre is 640, so even indexes go
		// to x 385 and odd ones to x 895, and entry 3 lands in the right column of the second row.
		for (int i=0;i<=p_length-1;i=i+1) {
			//分解内容
			this.m__onecontent = bb_std_lang.split(this.m__contents[i],"|");
			//初始化玩法项
			p_item = new c_sEveryDayItem().m_sEveryDayItem_new();
			// A new row starts at each even index. Each row sits 276 below the previous one:
			// with base 180 the rows sit at 180, 456, 732.
			if (i % 2==0) {
				this.m_btnOffy=(int)(this.m_height*0.18f)+276*p_half;
				GameGlobals.g_WriteLog("btnOffy"+String.valueOf(this.m_btnOffy));
				p_half=p_half+1;
			}
			p_item.p_Init72(this.m_btnLayer,this.m__formEvent,this.m_formRes,Integer.parseInt(this.m__onecontent[0].trim()),
				Integer.parseInt(this.m__onecontent[1].trim()),Integer.parseInt(this.m__onecontent[2].trim()),
				this.m_leftOffx[i% 2]+p_middle,this.m_btnOffy,this.m__onecontent[3],this.m__onecontent[4],
				this.m__onecontent[5],this.m__onecontent[6]);
			// The map is keyed by the configured id, which is what p_FindDayItem looks up.
			this.m_everyDayItemMap.p_Add70(Integer.parseInt(this.m__onecontent[0].trim()),p_item);
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard() {
		// The layer goes first, then each card's sprites; the map is then cleared and set to null.
		if (this.m_btnLayer!=null) {
			this.m_btnLayer.p_Discard();
		}
		c_ValueEnumerator47 p_it1 = this.m_everyDayItemMap.p_Values().p_ObjectEnumerator();
		c_sEveryDayItem p_item1;
		while (p_it1.p_HasNext()) {
			p_item1 = p_it1.p_NextObject();
			p_item1.p_Discard();
		}
		this.m_everyDayItemMap.p_Clear2();
		this.m_everyDayItemMap=null;
		//注销
		c_Enumerator88 p_it2 = this.m_everyDayItemSortList.p_ObjectEnumerator();
		c_sEveryDayItem p_item2;
		while (p_it2.p_HasNext()) {
			p_item2 = p_it2.p_NextObject();
			this.m_everyDayItemSortList.p_Remove62(p_item2);
			p_item2.p_Discard();
		}
		this.m_everyDayItemSortList.p_Clear2();
		this.m_everyDayItemSortList=null;
		return 0;
	}
	@Override
	public final int p_OnShow2() {
		// Once the player's PlayerAward value reaches the number of entries in the new-server
		// award map, card 1 shows its completion stamp.
		if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PlayerAward")>=
			GameGlobals.g_gameconfig.m_NewServerNAwardMap.p_Count()) {
			c_sEveryDayItem p_wwyNAward = p_FindDayItem(1);
			p_wwyNAward.m_flag = 1;
			p_wwyNAward.p_UpdateComplete();
		}
		return 0;
	}
	public final int p_OnReceiveMyNewServerAward() {
		return 0;
	}
	@Override
	public final int p_OnTransPosition(int p_x,int p_y,int p_time) {
		// The buttons live on their own layer, so that layer has to move with the form.
		if (this.m_btnLayer!=null) {
			this.m_btnLayer.p_TransPosition(p_x,p_y,p_time,true);
		}
		return 0;
	}
}
