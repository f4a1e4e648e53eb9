/*
 * Claims the VIP award for one VIP level and reports the result to the city's p_OnGetVipAward.
 */
package com.prinozo.mjwy;

class c_sPktGetVipAward extends c_sPktObj
{
	int m_vipLevel=0;
	public final c_sPktGetVipAward m_sPktGetVipAward_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_txt){
		GameGlobals.g_gamecity.p_OnGetVipAward("Game.GetVipAward",t_txt,m_vipLevel);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnGetVipAward("Game.GetVipAward","",m_vipLevel);
		// After a successful claim, the VipAward property is requested again so the local value
		// reflects the claim.
		GameGlobals.g_gamenet.p_SendGetProperty("VipAward",true,false);
		return true;
	}
	public final int p_Send6(int t_vipLevel){
		m_vipLevel=t_vipLevel;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetVipAward","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&vip="+String.valueOf(m_vipLevel)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
