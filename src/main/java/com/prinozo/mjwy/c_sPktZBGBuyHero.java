/*
 * Buys with id m_bId, which is sent as pId, and hands the reply's Hero array to
 * g_gamecity.p_OnRecvGambleHero with true. A successful buy also requests fresh resource totals.
 * An error goes to p_OnGambleError with the same stored id.
 */
package com.prinozo.mjwy;

class c_sPktZBGBuyHero extends c_sPktObj{
	int m_bId=0;
	public final c_sPktZBGBuyHero m_sPktZBGBuyHero_new(){
		super.m_sPktObj_new();
		return this;		
	}
	@Override
	public final int p_OnError(String pError){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+pError);
		GameGlobals.g_gamecity.p_OnGambleError("Game.ZBGBuyHero", m_bId,pError);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		c_JSONArray hero=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Hero"));
		GameGlobals.g_gamecity.p_OnRecvGambleHero(hero,true);
		GameGlobals.g_gamenet.p_SendGetResource(false);
		return true;
	}
	public final int p_Send6(int bId){
		m_bId=bId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"ZBGBuyHero","pId="+String.valueOf(m_bId)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
