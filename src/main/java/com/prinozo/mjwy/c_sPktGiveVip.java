/*
 * Works in two modes, chosen by m_useCpTuseMoneyF. When true it sends GiveVip with the friend's
 * name and VIP level. When false it sends GetPlayerPropertyByName for that name instead, asking
 * for the Sex property. Every callback is given the request name of the packet actually sent.
 */
package com.prinozo.mjwy;

class c_sPktGiveVip extends c_sPktObj
{
	String m_friendName="";
	int m_vipLevel=0;
	/**
	 * Set by p_Send17 and read by both callbacks, so they report under the same request name that
	 * was sent.
	 */
	boolean m_useCpTuseMoneyF=false;
	public final c_sPktGiveVip m_sPktGiveVip_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_txt){
		if(m_useCpTuseMoneyF){
			GameGlobals.g_gamecity.p_OnGiveVip("Game.GiveVip",t_txt,m_vipLevel,m_useCpTuseMoneyF);
		}else{
			GameGlobals.g_gamecity.p_OnGiveVip("Game.GetPlayerPropertyByName",t_txt,m_vipLevel,m_useCpTuseMoneyF);
		}
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		if(m_useCpTuseMoneyF){
			GameGlobals.g_gamecity.p_OnGiveVip("Game.GiveVip","",m_vipLevel,m_useCpTuseMoneyF);
		}else{
			GameGlobals.g_gamecity.p_OnGiveVip("Game.GetPlayerPropertyByName","",m_vipLevel,m_useCpTuseMoneyF);
			// On the lookup path the market gets the level and the friend's CharacterId, which is
			// 0 if the reply lacks that field.
			GameGlobals.g_game.m_market.p_OnGiveVIP(m_vipLevel,m_jsonPkt.p_GetItem3("CharacterId",0));
		}
		return false;
	}
	public final int p_Send17(String t_friendName,int t_vipLevel,boolean t_useCpTuseMoneyF){
		m_friendName=t_friendName;
		m_vipLevel=t_vipLevel;
		m_useCpTuseMoneyF=t_useCpTuseMoneyF;
		if(m_useCpTuseMoneyF){
			// The name is URI-encoded so characters such as & or spaces cannot break the query
			// string.
			p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GiveVip","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&name="+bb_uri.g_EncodeURIComponent(m_friendName)+"&lv="+String.valueOf(m_vipLevel)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		}else{
			p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetPlayerPropertyByName","seq="+String.valueOf(m_seq)+"&name="+bb_uri.g_EncodeURIComponent(t_friendName)+"&lst="+String.valueOf(GameGlobals.g_gameconfig.p_PropertyKey("Sex"))+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		}
		return 0;
	}
}
