package com.prinozo.mjwy;

/**
 * Leaves the guild. Errors are logged and pass null JSON.
 */
class c_sPktQuitGuild extends c_sPktObj{
	public final c_sPktQuitGuild m_sPktQuitGuild_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_Send4(){
		// One retry on timeout.
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"QuitGuild","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveQuitGuild("Game.QuitGuild","",m_jsonPkt);
		return true;
	}
	@Override
	public final int p_OnError(String msg){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+msg);
		GameGlobals.g_gamecity.p_OnReceiveQuitGuild("Game.QuitGuild",msg,null);
		return 0;
	}
}
