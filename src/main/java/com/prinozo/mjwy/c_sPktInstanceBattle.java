/*
 * Starts an instance battle for army aId on level lvId with value d. On success the reply goes to
 * the battle configuration first, and only then is the city notified. Both paths pass back the
 * same three stored values.
 */
package com.prinozo.mjwy;

class c_sPktInstanceBattle extends c_sPktObj{
	int m_aId=0;
	int m_lvId=0;
	int m_d=0;
	public final c_sPktInstanceBattle m_sPktInstanceBattle_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String error){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnInstanceBattle("Game.InstanceBattle",error,m_aId,m_lvId,m_d);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_game.m_battleCfg.p_OnInstanceBattle2(m_aId,m_lvId,m_d,m_jsonPkt);
		GameGlobals.g_gamecity.p_OnInstanceBattle("Game.InstanceBattle","",m_aId,m_lvId,m_d);
		return true;	
	}
	public final int p_Send3(int aId,int lvId,int d){
		m_aId=aId;
		m_lvId=lvId;
		m_d=d;
		// The three fields are set before sending because both reply handlers read them.
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"InstanceBattle","aId="+String.valueOf(m_aId)+"&lvId="+String.valueOf(m_lvId)+"&d="+String.valueOf(m_d)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
