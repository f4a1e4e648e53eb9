/*
 * Fetches the hero list for id m_bId, which is sent as pId, and passes it with that id to
 * g_gamecity.p_OnGetRandomHeroDetail. Unlike the buy packets, it does not refresh resources. Its
 * errors are tagged Game.GetZBGCardBagDetail.
 */
package com.prinozo.mjwy;

class c_sPktZBGGetHeros extends c_sPktObj{
	int m_bId=0;
	public final c_sPktZBGGetHeros m_sPktZBGGetHeros_new(){
		super.m_sPktObj_new();
		return this;			
	}
	@Override
	public final int p_OnError(String pError){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+pError);
		GameGlobals.g_gamecity.p_OnGambleError("Game.GetZBGCardBagDetail", m_bId,pError);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		c_JSONArray heros=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Heros"));
		GameGlobals.g_gamecity.p_OnGetRandomHeroDetail(m_bId,heros);
		return true;
	}
	public final int p_Send6(int bId){
		m_bId=bId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"ZBGGetHeros","pId="+String.valueOf(bId)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}	
}
