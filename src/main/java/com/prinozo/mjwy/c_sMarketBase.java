/*
 * Holds per-market settings and the hook methods the game calls around login, shop, logo and
 * recharge flows, on top of the analytics forwarding inherited from c_sMarketData. The constructor
 * sets the defaults. Most hooks just return 0 or false, and the non-final ones can be overridden.
 * Recharge items come from a JSON file: p_OnFixGameConfig passes m_RechargeItemsFn to
 * p_LoadRechargeCfg, which fills m_CPItemList, and p_GetCPItemCfg later looks entries up by id.
 */
package com.prinozo.mjwy;

class c_sMarketBase extends c_sMarketData{
	int m_TITLE_ID;
	boolean m_ChangeRoleEnable;
	int m_WEB_THIRDPARTY_USER;
	boolean m_GsLoginVclEnable;
	String m_LOGO_FILE;
	c_List42 m_CPItemList;
	String m_REMOTEIMAGE_ADDR;
	String m_REMOTEIMAGE_EXT;
	c_Color m_LOGO_BGCOLOR;
	boolean m_LOGO_FITSCALE;
	int m_Anti_addiction;
	c_List42 m_VipItemList;
	String m_RechargeItemsFn;
	String m__recharge_text;
	public c_sMarketBase() {
		super();
		m_TITLE_ID = 0;
		m_ChangeRoleEnable = true;
		m_WEB_THIRDPARTY_USER = 0;
		m_GsLoginVclEnable = true;
		m_LOGO_FILE = "";
		m_CPItemList = new c_List42().m_List_new();
		m_REMOTEIMAGE_ADDR = "";
		m_REMOTEIMAGE_EXT = ".jpg";
		m_LOGO_BGCOLOR = bb_color.g_Colors.p_Black();
		m_LOGO_FITSCALE = false;
		m_Anti_addiction = 100;
		m_VipItemList = new c_List42().m_List_new();
		m_RechargeItemsFn = "recharge_qihoo.json";
		m__recharge_text = "";
	}
	public final c_sMarketBase m_sMarketBase_new() {
		super.m_sMarketData_new();
		return this;
	}
	public String p_BBS() {
		return GameGlobals.g_gamenet.m_BBS;
	}
	/**
	 * Scans the list in order and compares ids exactly. With duplicate ids the first one added
	 * wins, and null means no match.
	 */
	public final c_sReChargeItemCfg p_GetCPItemCfg(String _id) {
		c_Enumerator37 t_=m_CPItemList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sReChargeItemCfg t_cfg=t_.p_NextObject();
			if(t_cfg.m_Id.compareTo(_id)==0){
				return t_cfg;
			}
		}
		return null;
	}
	public final c_sReChargeItemCfg p_GetVipItemCfg(int _id) {
		// An index at or past the count returns null instead of reading beyond the list.
		if(_id>=m_VipItemList.p_Count()){
			return null;
		}
		c_sReChargeItemCfg t_cfg=m_VipItemList.p_Get2(_id);
		return t_cfg;
	}
	public final boolean p_GotoMarketLogoScene() {
		// A non-empty m_LOGO_FILE switches scene and returns true, so the caller knows a scene
		// change was started. With no logo it does nothing and returns false.
		if(m_LOGO_FILE.length()!=0){
			GameGlobals.g_game.p_ChangeScene(-1,-1,-1);
			return true;
		}
		return false;
	}
	/**
	 * Returns 0 on every path. A failure shows only through the error call and an unchanged
	 * m_CPItemList.
	 */
	public final int p_LoadRechargeCfg(String _fn) {
		m__recharge_text=bb_app.g_LoadString(_fn);
		// An empty string is treated as a failed load.
		if(m__recharge_text.length()==0){
			bb_std_lang.error("["+_fn+"] load failed.");
			return 0;
		}
		c_JSONObject t_jdic=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(m__recharge_text));
		// The root must be an object holding a "Recharge" array. If the key is missing or is not
		// an array, the cast gives null and loading stops.
		c_JSONArray t_jlist=bb_std_lang.as(c_JSONArray.class,t_jdic.p_GetItem("Recharge"));
		if(t_jlist==null){
			bb_std_lang.error("["+_fn+"] File Error");
			return 0;
		}
		c_Enumerator8 t_=t_jlist.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_JSONObject t_cfgdic=bb_std_lang.as(c_JSONObject.class,t_.p_NextObject());
			c_sReChargeItemCfg t_cfg=new c_sReChargeItemCfg().m_sReChargeItemCfg_new();
			// Each field falls back to a default when its key is absent, so an entry of {} becomes
			// Id "0", Type 0, Price "$1", PicId "1" and CP 0.
			t_cfg.m_Id=t_cfgdic.p_GetItem2("Id","0");
			t_cfg.m_RType=t_cfgdic.p_GetItem3("Type",0);
			t_cfg.m_Name=t_cfgdic.p_GetItem2("Name","{img:CP}???");
			t_cfg.m_Price=t_cfgdic.p_GetItem2("Price","$1");
			t_cfg.m_PicId=t_cfgdic.p_GetItem2("PicId","1");
			t_cfg.m_CP=t_cfgdic.p_GetItem3("CP",0);
			// Items are appended without clearing the list first. Loading twice therefore
			// duplicates entries, and p_GetCPItemCfg keeps returning the earlier copy.
			m_CPItemList.p_AddLast42(t_cfg);
		}
		return 0;
	}
	public final String p_LoginScenePreLoadFns() {
		return "";
	}
	public int p_OnChangeAccount() {
		return 0;
	}
	public final int p_OnChangeCPPage(c_sShopForm _shopForm,boolean _isVipPage) {
		return 0;
	}
	@Override
	public int p_OnClick(c_sObject _obj,int _id,int _x,int _y) {
		return 0;
	}
	public final int p_OnCpCardInit(c_sCPCard _cpcard,c_sReChargeItemCfg _itemcfg) {
		return 0;
	}
	public int p_OnCpObjInit(c_sObject _img,c_sReChargeItemCfg _itemcfg,int _cp) {
		return 0;
	}
	public int p_OnCpcardDiscard(c_sCPCard _cpcard) {
		return 0;
	}
	public final c_sTitleLogo p_OnCreateLogo(c_sLayer _layer,int _px,int _py,c_sSpriteResource _img) {
		c_sTitleLogo t_tl=new c_sTitleLogo().m_sTitleLogo_new();
		// The logo receives m_TITLE_ID, which is 0 unless something sets it.
		t_tl.p_Init27(_layer,_px,_py,_img,m_TITLE_ID);
		return t_tl;
	}
	public final int p_OnFixGameConfig() {
		// An empty file name turns off recharge loading and leaves m_CPItemList empty.
		if(m_RechargeItemsFn.length()!=0){
			p_LoadRechargeCfg(m_RechargeItemsFn);
		}
		return 0;
	}
	public boolean p_OnGameExitDialog() {
		return false;
	}
	public int p_OnGameInit() {
		return 0;
	}
	public final int p_OnGameSceneLoop(int _count) {
		return 0;
	}
	public int p_OnGiveVIP(int _vipLv,int _maxVipLv) {
		return 0;
	}
	public boolean p_OnLoginSceneAfterUpdate() {
		return false;
	}
	public int p_OnLoginSceneDiscard() {
		return 0;
	}
	public final int p_OnLoginSceneEntered() {
		return 0;
	}
	public int p_OnLoginSceneInit() {
		return 0;
	}
	public int p_OnMainPlayerInfoFormDiscard(c_sInfoPlayerForm _form) {
		return 0;
	}
	public int p_OnMainPlayerInfoFormInit(c_sInfoPlayerForm _form) {
		return 0;
	}
	public final int p_OpenCPMarket(c_sLayer _layer) {
		GameGlobals.g_WriteLog("gotoRecharge");
		// A null layer falls back to the overlay view of the current game scene, which requires
		// that scene to be a c_sGsMap.
		if(_layer==null){
			c_sLayer t_lr=(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_overlayView;
			_layer=t_lr;
		}
		new c_sRechargeFormByCocos().m_sRechargeFormByCocos_new().p_Init22(_layer,null,"",0.5f,0,"",0,false);
		return 0;
	}
	public String p_QQGroup() {
		return GameGlobals.g_gamenet.m_QQGroup;
	}
	public final boolean p_SendLogin() {
		return false;
	}
	public final int p_ShowMarketReview() {
		return 0;
	}
	public final int p_SoundDefaultState() {
		return -1;
	}
}
