/*
 * Sends a BuyGoods request for gId with the value c, which p_Send7 stores as m_n. Both values are
 * kept on the object so the success and error paths can give them to p_OnReceiveBuyGoods, together
 * with either an empty string or the error text.
 */
package com.prinozo.mjwy;

class c_sPktBuyGoods extends c_sPktObj
{
	int m_gId=0;
	int m_n=0;
	public final c_sPktBuyGoods m_sPktBuyGoods_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String error)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnReceiveBuyGoods("Game.BuyGoods",error,m_gId,m_n);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamecity.p_OnReceiveBuyGoods("Game.BuyGoods","",m_gId,m_n);
		return true;
	}
	public final int p_Send7(int gId,int c)
	{
		this.m_gId=gId;
		this.m_n=c;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"BuyGoods","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token+"&gId="+String.valueOf(m_gId)+"&n="+String.valueOf(m_n),0);
		return 0;
	}
}
