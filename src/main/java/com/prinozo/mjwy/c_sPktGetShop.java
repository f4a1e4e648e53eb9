/*
 * Requests the shop's goods list. The reply's Goods array, or the error, goes to the city's
 * p_OnReceiveGetShop.
 */
package com.prinozo.mjwy;

class c_sPktGetShop extends c_sPktObj
{
	/**
	 * Not sent to the server. It is only returned to the callbacks so the handler knows which item
	 * type the request was for.
	 */
	int m_shopItemType=0;
	public final c_sPktGetShop m_sPktGetShop_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_txt){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_txt);
		GameGlobals.g_gamecity.p_OnReceiveGetShop("Game.GetShop",t_txt,null,m_shopItemType);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		c_JSONArray t_msg=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Goods"));
		GameGlobals.g_gamecity.p_OnReceiveGetShop("Game.GetShop","",t_msg,m_shopItemType);
		return true;
	}
	public final int p_Send6(int t_shopItemType){
		m_shopItemType=t_shopItemType;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetShop","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
