/*
 * Performs a guest login against the login server URL, sending only seq, with no character id or
 * token. The reply supplies an account id, a name and a password; the account id is stored on the
 * net object, and the name and password go to the login scene.
 */
package com.prinozo.mjwy;

class c_sPktGuestLogin extends c_sPktObj{
	int m_AccountId=0;
	String m_Name="";
	String m_Password="";
	public final c_sPktGuestLogin m_sPktGuestLogin_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String error){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		// The current scene is cast to c_sGsLogin, so both handlers expect the login scene to be
		// active.
		c_sGsLogin tempGs=bb_std_lang.as(c_sGsLogin.class,GameGlobals.g_game.m_gameScene);
		tempGs.p_OnGuestLoginFailed("Auth.GuestLogin",error);
		return 0;
	}
	public final boolean p_OnRecv(){
		m_AccountId=m_jsonPkt.p_GetItem3("AccountId",0);
		m_Name=m_jsonPkt.p_GetItem2("Name","");
		m_Password=m_jsonPkt.p_GetItem2("Password","");
		GameGlobals.g_gamenet.p_WriteLog("sPktGuestLogin: AccountId:"+String.valueOf(m_AccountId));
		GameGlobals.g_gamenet.m_AccountId=m_AccountId;
		c_sGsLogin tempGs=bb_std_lang.as(c_sGsLogin.class,GameGlobals.g_game.m_gameScene);
		tempGs.p_OnGuestLoginSuccess(m_Name,m_Password);
		return true;
	}
	public final int p_Send4(){
		// Connect is called with an empty string before the request is sent.
		GameGlobals.g_gamenet.p_Connect("");
		p_SendData(GameGlobals.g_gameconfig.m_LSUrl,"GuestLogin","seq="+String.valueOf(m_seq),1);
		return 0;
	}
}
