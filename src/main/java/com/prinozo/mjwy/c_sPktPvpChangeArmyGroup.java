package com.prinozo.mjwy;

/**
 * Switches the army group used for PVP and gives the city handler the Rank the server returns. One
 * resend on timeout.
 */
class c_sPktPvpChangeArmyGroup extends c_sPktObj{
	int m_aId=0;
	public final c_sPktPvpChangeArmyGroup m_sPktPvpChangeArmyGroup_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_Send6(int aId){
		m_aId=aId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"PvpChangeArmyGroup","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&aid="+String.valueOf(m_aId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		int rank=m_jsonPkt.p_GetItem3("Rank",0);
		GameGlobals.g_gamecity.p_OnReceivePvpChangeArmyGroup("Game.PvpChangeArmyGroup","",rank);
		return true;
	}
	@Override
	public final int p_OnError(String msg){
		// A failure reports rank 0, the same value a reply without Rank gives.
		GameGlobals.g_gamecity.p_OnReceivePvpChangeArmyGroup("Game.PvpChangeArmyGroup",msg,0);
		return 0;
	}
}
