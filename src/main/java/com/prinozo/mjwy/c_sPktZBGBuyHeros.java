/*
 * Buys with id m_bId, which is sent as bId, and passes the reply's Heros array to
 * g_gamecity.p_OnRecvGambleHeros. Success then requests fresh resource totals. Errors go to
 * p_OnGambleError with the stored id and the tag Game.ZBGBuyHeros.
 */
package com.prinozo.mjwy;

class c_sPktZBGBuyHeros extends c_sPktObj{
	int m_bId=0;
	public final c_sPktZBGBuyHeros m_sPktZBGBuyHeros_new(){
		super.m_sPktObj_new();
		return this;		
	}
	@Override
	public final int p_OnError(String pError){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+pError);
		GameGlobals.g_gamecity.p_OnGambleError("Game.ZBGBuyHeros", m_bId,pError);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		c_JSONArray heros=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Heros"));
		GameGlobals.g_gamecity.p_OnRecvGambleHeros(heros);
		GameGlobals.g_gamenet.p_SendGetResource(false);
		return true;
	}
	public final int p_Send6(int bId){
		m_bId=bId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"ZBGBuyHeros","bId="+String.valueOf(m_bId)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
