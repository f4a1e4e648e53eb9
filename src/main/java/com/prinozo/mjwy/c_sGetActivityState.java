/*
 * Asks the game server for an activity's state and hands the reply to the game city with the
 * activity id saved by p_Send9. On success the received JSON packet is passed; on error, the error
 * text with a null packet.
 */
package com.prinozo.mjwy;

class c_sGetActivityState extends c_sPktObj{
	public final c_sGetActivityState m_sGetActivityState_new(){
		super.m_sPktObj_new();
		return this;
	}	
	String m_aId="";
	@Override
	public final int p_OnError(String error){
		GameGlobals.g_gamecity.p_OnGetActivityState("Game.GetActivityState", error, null, this.m_aId);
		return 0;
	}	
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnGetActivityState("Game.GetActivityState", "", this.m_jsonPkt, this.m_aId);
		return true;
	}	
	public final int p_Send9(String aId){
		this.m_aId=aId;
		String strParam="";
		String s="seq=";
		// The query string is built like the award request's, starting with seq, then cid, aId and
		// token, and is sent as "GetActivityState".
		strParam=(s+String.valueOf(this.m_seq))+"&cid=";
		s=String.valueOf(GameGlobals.g_gamenet.m_CharacterId);
		strParam=strParam+s;
		strParam=strParam+"&aId=";
		strParam=strParam+aId;
		strParam=strParam+"&token=";
		strParam=strParam+GameGlobals.g_gamenet.m_Token;
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "GetActivityState", strParam, 0);
		return 0;
	}	
}
