/*
 * Requests the "Limit" value for one goods id. The id stored by p_Send6 is returned with the limit
 * to p_OnReceiveGetGoodsLimit, and an error reports a limit of 0.
 */
package com.prinozo.mjwy;

class c_sPktGetGoodsLimit extends c_sPktObj{
	int m_gId=0;

	public final c_sPktGetGoodsLimit m_sPktGetGoodsLimit_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnReceiveGetGoodsLimit("Game.GetGoodsLimit",t_err,this.m_gId,0);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		// Reads "Limit" with no fallback, so the reply must contain it.
		int t_limit=this.m_jsonPkt.p_GetItem("Limit").p_ToInt();
		GameGlobals.g_gamecity.p_OnReceiveGetGoodsLimit("Game.GetGoodsLimit","",this.m_gId,t_limit);
		return true;
	}
	public final int p_Send6(int t_gId){
		this.m_gId=t_gId;
		// gId is appended after the token, at the end of the query.
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetGoodsLimit","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token+"&gId="+String.valueOf(this.m_gId),1);
		return 0;
	}
}
