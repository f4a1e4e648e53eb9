package com.prinozo.mjwy;

/**
 * Polls the chat server for messages after id lId and passes them to the city handler. Resend
 * count -1, so a timeout calls p_OnTimeOut, which reports "TimeOut" to the same handler instead of
 * the scene's network-error path.
 */
class c_sPktReadChat extends c_sPktObj{
	int m_lId=0;
	public final c_sPktReadChat m_sPktReadChat_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_Send6(int lId){
		m_lId=lId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_ChatServer,"ReadChat","lId="+String.valueOf(m_lId)+"&seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,-1);
		// The poll time is recorded when the request is sent, not when the reply arrives.
		GameGlobals.g_gamenet.m_lastChatRecvTick=NativeTime.GetTickCount();
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		// Messages that are absent or not an array reach the handler as null.
		c_JSONArray j_chats=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Messages"));
		GameGlobals.g_gamecity.p_OnReceiveReadChat("Game.ReadChat","",j_chats);
		return true;
	}
	@Override
	public final int p_OnError(String msg){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+msg);
		GameGlobals.g_gamecity.p_OnReceiveReadChat("Game.ReadChat",msg,null);
		return 0;
	}
	@Override
	public final int p_OnTimeOut(){
		GameGlobals.g_gamecity.p_OnReceiveReadChat("Game.ReadChat","TimeOut",null);
		return 0;
	}
}
