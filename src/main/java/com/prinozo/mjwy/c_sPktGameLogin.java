/*
 * Logs a character in through the gate server and records where the game and chat servers are.
 * p_Send4 connects before sending and uses the account id, login flag and token rather than a
 * character id. The reply sets the global character id, which later packets send as cid. It then
 * routes the result to the auto-login step when one is active, or otherwise to the
 * server-selection scene.
 */
package com.prinozo.mjwy;

class c_sPktGameLogin extends c_sPktObj{
	int m_CharacterId = 0;
	String m_gameServer = "";
	String m_chatServer = "";
	public final c_sPktGameLogin m_sPktGameLogin_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+err);
		if(GameGlobals.g_game.m_autoLoginStep != 0){
			GameGlobals.g_game.p_OnAutoLogin(GameGlobals.g_game.m_autoLoginStep, "Auth.Login", err);
		}else{
			if(GameGlobals.g_game.m_gameSceneId == 4){
				c_sGsSelServer selserver = bb_std_lang.as(c_sGsSelServer.class, GameGlobals.g_game.m_gameScene);
				selserver.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", "Auth.Login", err, false), 2000, 0, 100);
				// m_CharacterId still holds its default 0 here unless an earlier reply set it.
				selserver.p_OnRecvCharacterId("Auth.Login", err, this.m_CharacterId);
			}
		}
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		this.m_CharacterId = this.m_jsonPkt.p_GetItem3("CharacterId", 0);
		this.m_gameServer = this.m_jsonPkt.p_GetItem2("Connector", "");
		// An empty Connector leaves the current game server unchanged; the Chat value is handled
		// the same way.
		if(this.m_gameServer.length() > 0){
			GameGlobals.g_gamenet.m_CurrentServer.m_GameServer = this.m_gameServer;
		}
		this.m_chatServer = this.m_jsonPkt.p_GetItem2("Chat", "");
		if(this.m_chatServer.length() > 0){
			GameGlobals.g_gamenet.m_CurrentServer.m_ChatServer = this.m_chatServer;
		}
		GameGlobals.g_gamenet.p_WriteLog("sPktGameLogin:   CharacterId:"+String.valueOf(this.m_CharacterId));
		// This is set before either notification below, so those handlers read the new id from the
		// network object.
		GameGlobals.g_gamenet.m_CharacterId = this.m_CharacterId;
		if(GameGlobals.g_game.m_autoLoginStep != 0){
			GameGlobals.g_game.p_OnAutoLogin(GameGlobals.g_game.m_autoLoginStep, "", "");
		}else{
			if(GameGlobals.g_game.m_gameSceneId == 4){
				// Outside auto-login, only scene 4 is notified; in any other scene the id is
				// stored but no handler is called.
				bb_std_lang.as(c_sGsSelServer.class, GameGlobals.g_game.m_gameScene).p_OnRecvCharacterId("", "", this.m_CharacterId);
			}
		}
		return true;
	}
	public final int p_Send4(){
		GameGlobals.g_gamenet.p_Connect("");
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GateServer, "Login", "seq="+String.valueOf(this.m_seq)+"&aId="+String.valueOf(GameGlobals.g_gamenet.m_AccountId)+"&flag="+GameGlobals.g_gamenet.m_ApiLoginFlag+"&token="+GameGlobals.g_gamenet.m_Token, 1);
		return 0;
	}
}
