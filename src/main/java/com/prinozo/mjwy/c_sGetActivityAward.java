/*
 * Requests an activity award from the game server and reports the outcome to the game city
 * together with the activity id. p_Send9 records aId so that both callbacks can pass it on, and
 * success is reported as an empty error string.
 */
package com.prinozo.mjwy;

class c_sGetActivityAward extends c_sPktObj{
	public final c_sGetActivityAward m_sGetActivityAward_new(){
		super.m_sPktObj_new();
		return this;
	}	
	String m_aId="";
	@Override
	public final int p_OnError(String error){
		GameGlobals.g_gamecity.p_OnGetActivityAward("Game.GetActivityAward", error, this.m_aId);
		return 0;
	}	
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnGetActivityAward("Game.GetActivityAward", "", this.m_aId);
		return true;
	}	
	public final int p_Send9(String aId){
		this.m_aId=aId;
		String strParam="";
		String s="seq=";
		// For example, seq 3, character 42 and aId "a1" build "seq=3&cid=42&aId=a1&token="
		// followed by the session token.
		strParam=(s+String.valueOf(this.m_seq))+"&cid=";
		s=String.valueOf(GameGlobals.g_gamenet.m_CharacterId);
		strParam=strParam+s;
		strParam=strParam+"&aId=";
		strParam=strParam+aId;
		strParam=strParam+"&token=";
		strParam=strParam+GameGlobals.g_gamenet.m_Token;
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "GetActivityAward", strParam, 0);
		return 0;
	}	
}
