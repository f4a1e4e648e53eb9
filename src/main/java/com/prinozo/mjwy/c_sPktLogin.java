/*
 * Logs in to the login server named in the game config and sends the outcome to the auto-login
 * flow or the login scene. p_Send5 opens the connection and posts the URI-encoded credentials. On
 * a reply without an error, the account id is copied to the shared network object. On an error
 * reply, the error is routed along the same two paths.
 */
package com.prinozo.mjwy;

class c_sPktLogin extends c_sPktObj{
	String m_name="";
	String m_password="";
	int m_AccountId=0;
	public final c_sPktLogin m_sPktLogin_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_Send5(String name,String passwd,String op){
		m_name=name;
		m_password=passwd;
		GameGlobals.g_gamenet.p_Connect("");
		// Resend count 1, so after one timed-out resend the scene's timeout handler runs.
		p_SendData(GameGlobals.g_gameconfig.m_LSUrl,"Login","name="+bb_uri.g_EncodeURIComponent(m_name)+"&password="+bb_uri.g_EncodeURIComponent(m_password)+"&f="+bb_uri.g_EncodeURIComponent(op)+"&seq="+String.valueOf(m_seq),1);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		// A reply without AccountId yields 0, and that 0 is still stored globally.
		m_AccountId=m_jsonPkt.p_GetItem3("AccountId",0);
		GameGlobals.g_gamenet.p_WriteLog("sPktLogin: AccountId:"+String.valueOf(m_AccountId));
		GameGlobals.g_gamenet.m_AccountId=this.m_AccountId;
		GameGlobals.g_gamenet.m_ApiLoginFlag="";
		// An auto-login step takes priority; the login scene is told only when no step is active
		// and scene id 2 is current.
		if(GameGlobals.g_game.m_autoLoginStep!=0){
			GameGlobals.g_game.p_OnAutoLogin(GameGlobals.g_game.m_autoLoginStep,"","");
		}else{
			if(GameGlobals.g_game.m_gameSceneId==2){
				bb_std_lang.as(c_sGsLogin.class,GameGlobals.g_game.m_gameScene).p_OnLoginSuccess2();
			}
		}
		return true;
	}
	@Override
	public final int p_OnError(String msg){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+msg);
		if(GameGlobals.g_game.m_autoLoginStep!=0){
			GameGlobals.g_game.p_OnAutoLogin(GameGlobals.g_game.m_autoLoginStep,"Auth.Login",msg);
		}else{
			if(GameGlobals.g_game.m_gameSceneId==2){
				bb_std_lang.as(c_sGsLogin.class,GameGlobals.g_game.m_gameScene).p_OnLoginFailed("Auth.Login",msg);
			}
		}
		return 0;
	}
}
