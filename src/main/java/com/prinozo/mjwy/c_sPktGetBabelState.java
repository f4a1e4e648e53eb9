/*
 * Fetches the "State" array and hands it to g_gamecity.p_OnGetBabelState. A failure is logged and
 * goes to the same callback with the error text and a null array, so the city deals with both
 * outcomes in one place.
 */
package com.prinozo.mjwy;

class c_sPktGetBabelState extends c_sPktObj{
	public final c_sPktGetBabelState m_sPktGetBabelState_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnGetBabelState("Game.GetBabelState",t_err,null);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		c_JSONArray t_battles=bb_std_lang.as(c_JSONArray.class, this.m_jsonPkt.p_GetItem("State"));
		GameGlobals.g_gamecity.p_OnGetBabelState("Game.GetBabelState","",t_battles);
		return true;
	}
	public final int p_Send4(){
		// Only seq, character id and token are sent; the request has no other parameters.
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetBabelState","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
