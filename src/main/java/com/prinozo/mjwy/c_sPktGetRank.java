/*
 * Requests a rank list using the three values t, s and n. The reply's Rank array and Count go to
 * the city's p_OnReceiveGetRank along with the request values.
 */
package com.prinozo.mjwy;

class c_sPktGetRank extends c_sPktObj
{
	int m_t=0;
	int m_s=0;
	int m_n=0;
	/**
	 * Set only in p_OnRecv, so an error callback gets the earlier value, which is 0 on a fresh
	 * object.
	 */
	int m_rankCount=0;
	public final c_sPktGetRank m_sPktGetRank_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_txt){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_txt);
		GameGlobals.g_gamecity.p_OnReceiveGetRank("Game.GetRank",t_txt,null,m_t,m_s,m_n,m_rankCount);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		c_JSONArray t_msg=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Rank"));
		// The total comes from a separate Count field, not from the length of the Rank array.
		m_rankCount=m_jsonPkt.p_GetItem("Count").p_ToInt();
		GameGlobals.g_gamecity.p_OnReceiveGetRank("Game.GetRank","",t_msg,m_t,m_s,m_n,m_rankCount);
		return true;
	}
	public final int p_Send3(int t_t,int t_s,int t_n){
		m_t=t_t;
		m_s=t_s;
		m_n=t_n;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetRank","t="+String.valueOf(m_t)+"&s="+String.valueOf(m_s)+"&n="+String.valueOf(m_n)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
