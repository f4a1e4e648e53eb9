/*
 * Fetches the activity list and passes either the reply JSON, or the error with null, to the
 * city's activities handler. Unlike the other requests here, errors are not written to the log
 * first.
 */
package com.prinozo.mjwy;

class c_sPktGetActivities extends c_sPktObj{
	public final c_sPktGetActivities m_sPktGetActivities_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String err){
		GameGlobals.g_gamecity.p_OnGetActivities("Game.GetActivities", err, null);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnGetActivities("Game.GetActivities", "", this.m_jsonPkt);
		return true;
	}
	public final int p_Send4(){
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "GetActivities", "seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token, 0);
		return 0;
	}
}
