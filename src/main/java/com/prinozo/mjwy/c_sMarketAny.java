/*
 * Connects the game's market hooks to the ANYSDK_ANDROID bridge. It starts the SDK at game init,
 * replaces the login form with a single enter-game button, and turns SDK user callbacks into
 * login, logout and account-switch steps on the shared GameGlobals state. Purchases go out through
 * payForProduct, either from recharge buttons whose names carry the order id or from a VIP gift,
 * using the payment plugin tag the SDK reports after login. Pay and anti-addiction results come
 * back as callbacks that only show messages. Account switching is coordinated through
 * m__any_isChgAccount, which p_OnChangeAccount sets and which the logout callback and
 * p_OnLoginSceneAfterUpdate read.
 */
package com.prinozo.mjwy;

class c_sMarketAny extends c_sMarketBase{
	/**
	 * Login-scene button that starts the SDK login. It is created in p_OnLoginSceneInit, hidden
	 * while a login is underway, and shown again when a login fails or is aborted.
	 */
	c_sObject m_btEnterGame=null;
	/**
	 * Maps SDK pay result codes to a two-second message on the current scene. Codes 1 to 4 are
	 * failures or a cancel and 7 means still in progress. Any other code shows nothing, and so
	 * does every code when no scene is active; the method always returns 0.
	 */
	public final int p_Anysdk_PayCallBack(int arg0,String arg1,int flag){
		if(GameGlobals.g_game.m_gameScene!=null){
			if(arg0==1){
					GameGlobals.g_game.m_gameScene.p_ShowMessage("支付失败", 2000, 0,100);	
			}else if(arg0==2){
					GameGlobals.g_game.m_gameScene.p_ShowMessage("支付已取消", 2000, 0,100);
			}else if(arg0==3){
					GameGlobals.g_game.m_gameScene.p_ShowMessage("网络错误，支付失败", 2000, 0,100);
			}else if(arg0==4){
					GameGlobals.g_game.m_gameScene.p_ShowMessage("网络超时，支付失败", 2000, 0,100);
			}else if(arg0==7){
					GameGlobals.g_game.m_gameScene.p_ShowMessage("支付进行中，请稍候...", 2000, 0,100);
			}
		}	
		return 0;
	}
	/**
	 * Set when the player asks to switch accounts and the logout could not be done directly. A
	 * later logout callback then opens the SDK login again instead of going back to the login
	 * scene.
	 */
	boolean m__any_isChgAccount=false;
	String[] m__any_textInfo=bb_std_lang.emptyStringArray;
	int m__any_account_id=0;
	String m__any_net_token="";
	String m__any_text="";
	boolean m__any_userQueryAntiAddiction=false;

	/**
	 * Dispatches SDK user-event codes. 2 and 15 are a fresh login; p_OnLoginSceneAfterUpdate also
	 * calls this with 2 when the SDK is already logged in. 4 re-applies the stored credentials; 3,
	 * 5, 6 and 16 are failed or aborted logins; 7 and 8 are logouts; 12 exits the app; 13 carries
	 * an anti-addiction query result in arg1.
	 */
	public final void p_Anysdk_UserCallBack(int arg0,String arg1,int extra) {
		if(arg0==2 || arg0==15){
			if(m_btEnterGame!=null){
				m_btEnterGame.p_Hidden();
			}
			m__any_isChgAccount=false;
			// An empty payload cannot give credentials, so the login stops here with the enter
			// button already hidden.
			if(arg1.length()==0){
				GameGlobals.g_game.m_gameScene.p_ShowMessage("登录异常1，请重新登录。若重复出现请联系客服", 2000, 0,100);
				return;
			}
			// arg1 holds the account id and the token, one per line
			m__any_textInfo=bb_std_lang.split(arg1, "\n");
			// Only a payload of exactly two lines updates the stored id and token; otherwise the
			// values from the previous login are kept and used below. parseInt throws if the first
			// line is not a number.
			if(bb_std_lang.length(m__any_textInfo)==2){
				m__any_account_id=Integer.parseInt(m__any_textInfo[0].trim());
				m__any_net_token=bb_uri.g_EncodeURIComponent(m__any_textInfo[1]); 
				GameGlobals.g_WriteLog(" Reset accountId:"+String.valueOf(GameGlobals.g_gamenet.m_AccountId));	
			}
			// Credentials are pushed into the network layer only while scene 2 is active. In any
			// other scene they are just cached, and a later code-4 event applies them.
			if(GameGlobals.g_game.m_gameSceneId != 2){
				return;
			}
			GameGlobals.g_gamenet.m_ApiLoginFlag="";
			GameGlobals.g_gamenet.m_Token=m__any_net_token;
			GameGlobals.g_gamenet.m_AccountId=m__any_account_id;
			// The cast assumes that scene 2 is a c_sGsLogin.
			bb_std_lang.as(c_sGsLogin.class, GameGlobals.g_game.m_gameScene).p_OnLoginSuccess2();
			p_OnLoginSuccess(String.valueOf(m__any_account_id));
			if(ANYSDK_ANDROID.isSupportFunction("showToolBar")){
				ANYSDK_ANDROID.showToolBar();
			}else{
				GameGlobals.g_WriteLog(" showToolBar  not exist!!!");
			}		
			ANYSDK_ANDROID.getPaymentList();
			// Without logout or accountSwitch support there is no SDK route to change role, so
			// m_ChangeRoleEnable is turned off.
			if(!ANYSDK_ANDROID.isSupportFunction("logout") && !ANYSDK_ANDROID.isSupportFunction("accountSwitch")){
				m_ChangeRoleEnable=false;
			}
		}else if(arg0==4){
			if(GameGlobals.g_game.m_gameScene!=null && GameGlobals.g_game.m_gameSceneId == 2){
				GameGlobals.g_gamenet.m_ApiLoginFlag="";
				GameGlobals.g_gamenet.m_Token=m__any_net_token;
				GameGlobals.g_gamenet.m_AccountId=m__any_account_id;
				bb_std_lang.as(c_sGsLogin.class, GameGlobals.g_game.m_gameScene).p_OnLoginSuccess2();
				if(ANYSDK_ANDROID.isSupportFunction("showToolBar")){
					ANYSDK_ANDROID.showToolBar();
				}else{
					GameGlobals.g_WriteLog(" showToolBar  not exist!!!");
				}		
			}
		}else if(arg0==5 || arg0==6
				 || arg0==16 || arg0==3){//登陆
			// Each failure code picks its message. 6 and 16 get empty text, so nothing is shown
			// for them. Every one of these codes still re-shows the enter button and, in scene 2,
			// stops the activity indicator.
			m__any_text="0";
			if(arg0==3){
				m__any_text="登陆超时";
			}else if(arg0==6){
				m__any_text="";
			}else if(arg0==5){
				m__any_text="登陆失败";
			}else if(arg0==16){
				m__any_text="";
			}
			if(m__any_text.length()!=0){
				if(GameGlobals.g_game.m_gameScene!=null){
					GameGlobals.g_game.m_gameScene.p_ShowMessage(m__any_text, 2000, 0,100);						
				}else{
					GameGlobals.g_WriteLog(m__any_text);
				}
			}
			if(m_btEnterGame!=null){
				m_btEnterGame.p_Show();
			}
			if(GameGlobals.g_game.m_gameSceneId == 2){
				GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(false, 0.5F);
			}
		}else if(arg0==7 || arg0==8){
			GameGlobals.g_WriteLog(" ACTION_RET_LOGOUT RET:"+String.valueOf(arg0));
			// After a user-requested switch the SDK login opens again. Otherwise any scene above
			// 2, except 10, drops back to scene 2 and auto-login restarts from step 0.
			if(m__any_isChgAccount){
				ANYSDK_ANDROID.login("rnd");	
			}else{
				if(GameGlobals.g_game.m_gameSceneId>2 && GameGlobals.g_game.m_gameSceneId!=10){
					GameGlobals.g_game.p_ChangeScene(2, 1, 0);
					GameGlobals.g_game.m_autoLoginStep=0;
				}
			}
			p_OnLogout();
		}else{
			// Codes 0, 1, 9, 10 and 11 reach only the debug print below.
			if(arg0==0 || arg0==1 || arg0==9
					 || arg0==10 || arg0==11){
				//not handled
			}else if(arg0==12){
				p_OnLogout();
				ANYSDK_ANDROID.exitApp();
			}else if(arg0==13){
				p_QiHoo_doSdkAntiAddictionQueryCallback(arg1, extra);
			}
			bb_std_lang.print("Anysdk_UserCallBack arg0:"+String.valueOf(arg0)+" arg1:"+arg1+" flag:"+String.valueOf(extra));
		}	
	}
	
	String m__any_payment_tag="";
	/**
	 * Keeps the first payment plugin tag the SDK reports with flag 0, after the getPaymentList
	 * request made on login. Later reports are ignored while a tag is set. The tag is the first
	 * argument of both payForProduct calls.
	 */
	public final void p_Anysdk_getPaymentListCallBack(String arg0, int flag){
		if(flag == 0){
			if(this.m__any_payment_tag.length()==0){
				this.m__any_payment_tag=arg0;
				GameGlobals.g_WriteLog("Anysdk_getPaymentListCallBack...."+"_any_payment_tag:"+this.m__any_payment_tag);
			}
		}
	}

	String m_currentSID="";
	String m_currentItemId="";
	
	public final c_sMarketAny m_sMarketAny_new(){
		super.m_sMarketBase_new();
		return this;
	}

	/**
	 * Buys a VIP gift at another level. The config is looked up at level-1, and m_currentSID joins
	 * the recharge type, the server id, the character id as five-digit hex and giveLevel in hex.
	 */
	@Override public final int p_OnGiveVIP(int level,int giveLevel){
		c_sReChargeItemCfg itemcfg=p_GetVipItemCfg(level-1);
		if(itemcfg==null){
			bb_std_lang.error("not found vipcfg, level:"+String.valueOf(level));
		}
		m_currentSID=String.valueOf(itemcfg.m_RType)+GameGlobals.g_gamenet.m_CurrentServer.m_Id+GameGlobals.g_game.p_Int2HexString(GameGlobals.g_gamenet.m_CharacterId, 5)+GameGlobals.g_game.p_Int2HexString(giveLevel, 0);
		m_currentItemId=itemcfg.m_Id;
		
		// The price is integer math: an m_CP of 65 gives 65/10*100 = 600, so any remainder below
		// 10 is dropped. The last argument packs the recharge type and giveLevel as type$level.
		ANYSDK_ANDROID.payForProduct(
			m__any_payment_tag, 
			itemcfg.m_Id, 
			itemcfg.m_Name, 
			String.valueOf(itemcfg.m_CP/10*100), 
			"1", 
			String.valueOf(GameGlobals.g_gamenet.m_CharacterId), 
			GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name"), 
			String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel")), 
			String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"))+"钻石", 
			GameGlobals.g_gamenet.m_CurrentServer.m_Id, 
			String.valueOf(itemcfg.m_RType)+"$"+String.valueOf(giveLevel));
		return 0;
	}

	@Override public final String p_BBS(){
		if(m__any_payment_tag.compareTo("")==0){
		}
		return super.p_BBS();
	}
	

	@Override
	public final String p_QQGroup() {
		return super.p_QQGroup();
	}

	@Override public final int p_OnCpcardDiscard(c_sCPCard obj){
		return 0;
	}

	boolean m_Market_LogoutUI_Enable=false;
	/**
	 * When the SDK has logout and m_Market_LogoutUI_Enable is off, this logs out at once and
	 * clears the switch flag. Otherwise it marks a pending switch for p_OnLoginSceneAfterUpdate
	 * and the logout callback to act on.
	 */
	@Override public final int p_OnChangeAccount(){
		if(!m_Market_LogoutUI_Enable && ANYSDK_ANDROID.isSupportFunction("logout")){
				GameGlobals.g_WriteLog("..............anysdk logout");
				m__any_isChgAccount=false;
				ANYSDK_ANDROID.logout();
				p_OnLogout();
		}else{
			m__any_isChgAccount=true;
		}
		return 0;
	}

	/**
	 * Returns true only when the SDK supports exit, after calling it. False means no SDK exit was
	 * called.
	 */
	@Override public final boolean p_OnGameExitDialog(){
		boolean result=false;
		if(ANYSDK_ANDROID.isSupportFunction("exit")){
			result=true;
			GameGlobals.g_WriteLog("call exit");
			ANYSDK_ANDROID.exit();
		}
		return result;
	}

	/**
	 * After the base handling runs, reports the entered role to the SDK as alternating key and
	 * value strings.
	 */
	@Override public final int p_OnGameEntered(String account,int uid,int isnew){
		super.p_OnGameEntered(account, uid, isnew);
		ANYSDK_ANDROID.submitLoginGameRole(new String[]{
				"roleId", String.valueOf(GameGlobals.g_gamenet.m_CharacterId), 
				"roleName", GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name"), 
				"roleLevel", String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel")),
				"zoneId", GameGlobals.g_gamenet.m_CurrentServer.m_Id, 
				"zoneName", GameGlobals.g_gamenet.m_CurrentServer.m_Name		
			});
		return 0;
	}

	/**
	 * Initializes the SDK bridge and sets the base flag m_GsLoginVclEnable to false.
	 */
	@Override public final int p_OnGameInit(){
		bb_anysdk_android.g_Anysdk_Init();
		m_GsLoginVclEnable=false;
		GameGlobals.g_WriteLog("Anysdk_Init Finish");
		return 0;
	}

	c_sButton m_btAddictionInfo=null;
	c_sButton m_btRealnameReg=null;
	/**
	 * Adds an anti-addiction query button and a real-name register button to the player info form,
	 * each only when the SDK supports that function. Clicks reach p_OnClick, which matches them by
	 * name.
	 */
	@Override public final int p_OnMainPlayerInfoFormInit(c_sInfoPlayerForm infoView){
		if(ANYSDK_ANDROID.isSupportFunction("antiAddictionQuery")){
			this.m_btAddictionInfo=GameGlobals.g_game.p_NewButton2(infoView.m_formView,"btAddictionInfo",0,-100, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, "防沉迷查询", 0, null);
			this.m_btAddictionInfo.p_AddCallback(this);
			infoView.p_MainBtnsAdd(this.m_btAddictionInfo);		
		}
		if(ANYSDK_ANDROID.isSupportFunction("realNameRegister")){
			this.m_btRealnameReg=GameGlobals.g_game.p_NewButton2(infoView.m_formView,"btRealnameReg",0,-100, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, "实名注册", 0, null);
			this.m_btRealnameReg.p_AddCallback(this);
			infoView.p_MainBtnsAdd(this.m_btRealnameReg);				
		}
		return 0;
	}
	
	/**
	 * Discards and clears both buttons, so the next form init starts from null.
	 */
	@Override public final int p_OnMainPlayerInfoFormDiscard(c_sInfoPlayerForm infoView){
		if(this.m_btAddictionInfo!=null){
			this.m_btAddictionInfo.p_Discard();
			this.m_btAddictionInfo=null;
		}
		if(this.m_btRealnameReg!=null){
			this.m_btRealnameReg.p_Discard();
			this.m_btRealnameReg=null;
		}		
		return 0;
	}

	/**
	 * Names a recharge button btBuyCP_<sid>_<itemId>. The sid joins the recharge type, the server
	 * id padded to five with '@', the hex character id and a zero hex field. p_OnClick splits this
	 * name on '_' to rebuild the order, and only treats the click as a purchase when extraData set
	 * the id to 1 or 2.
	 */
	@Override public final int p_OnCpObjInit(c_sObject obj,c_sReChargeItemCfg itemcfg,int extraData){
		this.m__any_text=String.valueOf(itemcfg.m_RType)+GameGlobals.g_game.p_TextFill(GameGlobals.g_gamenet.m_CurrentServer.m_Id, 5, "@")+GameGlobals.g_game.p_Int2HexString(GameGlobals.g_gamenet.m_CharacterId, 5)+GameGlobals.g_game.p_Int2HexString(0, 5);
		obj.p_SetName("btBuyCP_"+this.m__any_text+"_"+itemcfg.m_Id);
		obj.p_SetID(extraData);				
		obj.p_AddCallback(this);
		return 0;
	}

	@Override public final int p_OnClick(c_sObject obj,int x,int y,int flag){
		// Split index 1 is the sid and index 2 the item id, which holds only while neither part
		// contains '_'.
		if(obj.m_id==1 || obj.m_id==2){
			this.m__any_textInfo=bb_std_lang.split(obj.m_name, "_");
			this.m_currentSID=this.m__any_textInfo[1];
			this.m_currentItemId=this.m__any_textInfo[2];
			c_sReChargeItemCfg itemcfg=p_GetCPItemCfg(this.m_currentItemId);
			if(itemcfg==null){
				bb_std_lang.error("not found itemcfg :"+this.m_currentItemId);
			}
			// Here the price is m_CP/10 without the *100 used for VIP gifts, so 65 gives 6, and
			// the extra field is type$0.
			ANYSDK_ANDROID.payForProduct(
				m__any_payment_tag, 
				itemcfg.m_Id, 
				itemcfg.m_Name, 
				String.valueOf(itemcfg.m_CP/10), 
				"1", 
				String.valueOf(GameGlobals.g_gamenet.m_CharacterId), 
				GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name"), 
				String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel")), 
				String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"))+"CP", 
				GameGlobals.g_gamenet.m_CurrentServer.m_Id, 
				String.valueOf(itemcfg.m_RType)+"$0");
				GameGlobals.g_WriteLog("PayForProduct-------------------");
				GameGlobals.g_WriteLog("\tpluginId:"+m__any_payment_tag);
				GameGlobals.g_WriteLog("\tProduct_Id:"+itemcfg.m_Id);
				GameGlobals.g_WriteLog("\tProduct_Name:"+itemcfg.m_Name);
				GameGlobals.g_WriteLog("\tProduct_Price:"+String.valueOf(itemcfg.m_CP/10));
				GameGlobals.g_WriteLog("\tProduct_Count:1");
				GameGlobals.g_WriteLog("\tRole_Id:"+String.valueOf(GameGlobals.g_gamenet.m_CharacterId));
				GameGlobals.g_WriteLog("\tRole_Name:"+GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name"));
				GameGlobals.g_WriteLog("\tRole_Grade:"+String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel")));
				GameGlobals.g_WriteLog("\tRole_Balance:"+String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"))+"CP");
				GameGlobals.g_WriteLog("\tServer_Id:"+GameGlobals.g_gamenet.m_CurrentServer.m_Id);
				GameGlobals.g_WriteLog("\tEXT:"+String.valueOf(itemcfg.m_RType)+"$0");
		}else if(obj.m_name.compareTo("btEnterGame")==0){
			// When a file-net path is configured, a file list is requested first, and a failed
			// request reports download error 4. With no path, login continues at once through
			// p_OnLoginSceneAfterUpdate.
			c_sGsLogin loginScene=bb_std_lang.as(c_sGsLogin.class, GameGlobals.g_game.m_gameScene);
			if(GameGlobals.g_filemgr.m_FileNetPath[0].length()!=0){
				loginScene.p_SetActivityIndicator(true,0.5F);
				GameGlobals.g_filemgr.p_Init2();
				if(!GameGlobals.g_filemgr.p_RequestSFileList()){
					loginScene.p_OnDownloadError(4);
				}
			}else{
				this.p_OnLoginSceneAfterUpdate();
			}
		}else if(obj.m_name.compareTo("btAddictionInfo")==0){
			// Marks the query as started by the user, so the code-13 callback shows its result.
			this.m__any_userQueryAntiAddiction=true;
			ANYSDK_ANDROID.antiAddictionQuery();
		}else if(obj.m_name.compareTo("btRealnameReg")==0){
			ANYSDK_ANDROID.realNameRegister();
		}
		return 0;
	}
	
	/**
	 * Hides the stock inputs and buttons, disables the editors, and places the enter button at the
	 * logo's x and 40 pixels below the middle of the screen.
	 */
	@Override public final int p_OnLoginSceneInit(){
		c_sGsLogin loginScene=bb_std_lang.as(c_sGsLogin.class, GameGlobals.g_game.m_gameScene);
		if(loginScene.m_inputsGroup!=null){
			loginScene.m_inputsGroup.p_Hidden();
		}
		if(loginScene.m_btnGroup!=null){
			loginScene.m_btnGroup.p_Hidden();
		}
		loginScene.m_editormgr.p__SetEnable(false);
		int y=bb_display.g_Display.m_height/2+40;
		int x=loginScene.m_logoImg.m_x;
		
		this.m_btEnterGame=GameGlobals.g_game.p_NewButton2(loginScene.m_formView,"btEnterGame",x,y, GameGlobals.g_game.m_gameScene.m_titleRes, 141, 0, 1, null, "", 0, null);
		this.m_btEnterGame.p_AddCallback(this);
		
		return 0;
	}

	@Override public final int p_OnLoginSceneDiscard(){
		if(this.m_btEnterGame!=null){
			this.m_btEnterGame.p_Discard();
		}
		return 0;
	}

	/**
	 * Starts the SDK login after the update step. For a pending switch while logged in it tries
	 * accountSwitch first, then logout (whose callback logs in again), then a fresh login. With no
	 * switch pending, an existing session is reused by passing code 2 to the user callback. Its
	 * payload "isLogined" splits into one line, so the cached id and token stay.
	 */
	@Override public final boolean p_OnLoginSceneAfterUpdate(){
		if(this.m_btEnterGame!=null){
			this.m_btEnterGame.p_Hidden();
		}
		
		GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true,0.5F);
		
		if(this.m__any_isChgAccount){
			if(ANYSDK_ANDROID.isLogined()){
				if(ANYSDK_ANDROID.isSupportFunction("accountSwitch")){			
					ANYSDK_ANDROID.accountSwitch();
				}else if(ANYSDK_ANDROID.isSupportFunction("logout") && !this.m_Market_LogoutUI_Enable){
					GameGlobals.g_WriteLog("logout..........");
					ANYSDK_ANDROID.logout();
				}else{
					ANYSDK_ANDROID.login("rnd");
				}
			}else{
				ANYSDK_ANDROID.login("rnd");
			}
		}else{
			if(ANYSDK_ANDROID.isLogined()){
				GameGlobals.g_WriteLog("OnLoginSceneAfterUpdate.....isLogined, not need relogin");
				this.p_Anysdk_UserCallBack(2, "isLogined", 0);
			}else{
				ANYSDK_ANDROID.login("rnd");
			}
		}		
		return true;
	}

	/**
	 * Parses the code argument as JSON. When error_code is "0", which is also the default when the
	 * key is absent, it reads content.ret and shows a message for the first entry's status 0, 1 or
	 * 2; otherwise it shows error_msg if that is not empty. Results reach the screen only after
	 * the user taps the query button, and the flag is cleared either way.
	 */
	public final int p_QiHoo_doSdkAntiAddictionQueryCallback(String code,int flag){
		c_JSONObject errorJSONObject=null,jobj=null;
		c_JSONArray jarr=null;	
		errorJSONObject=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(code));		
		if(this.m__any_userQueryAntiAddiction){
			if(errorJSONObject.p_GetItem2("error_code", "0").compareTo("0")==0){
				jarr=bb_std_lang.as(c_JSONArray.class,bb_std_lang.as(c_JSONObject.class,errorJSONObject.p_GetItem("content")).p_GetItem("ret"));
				c_Enumerator8 en1=jarr.p_ObjectEnumerator();
				// only the first entry is reported
				while(en1.p_HasNext()){
					jobj=bb_std_lang.as(c_JSONObject.class,en1.p_NextObject());
					String status=jobj.p_GetItem2("status", "0");
					if(status.compareTo("0")==0){
						GameGlobals.g_game.m_gameScene.p_ShowMessage("请先进行实名注册", 2000, 0,100);
					}else if(status.compareTo("1")==0){
						GameGlobals.g_game.m_gameScene.p_ShowMessage("查询结果:您未成年", 2000, 0,100);
					}else if(status.compareTo("2")==0){
						GameGlobals.g_game.m_gameScene.p_ShowMessage("查询结果:您已成年", 2000, 0,100);
					}
					break;
				}
			}else{
				this.m__any_text=errorJSONObject.p_GetItem2("error_msg", "");
				if(this.m__any_text.length()!=0){
					GameGlobals.g_game.m_gameScene.p_ShowMessage(this.m__any_text, 2000, 0,100);
				}
			}
		}
		this.m__any_userQueryAntiAddiction=false;
		return 0;
	}	
}
