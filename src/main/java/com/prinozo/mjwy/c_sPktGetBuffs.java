package com.prinozo.mjwy;

/**
 * Loads the player's buff list and hands the "Buffs" array to g_gamecity.p_OnReceiveBuffs. On
 * failure the same method gets the error text and a null array.
 */
class c_sPktGetBuffs extends c_sPktObj{
	public final c_sPktGetBuffs m_sPktGetBuffs_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnReceiveBuffs("GetBuffs",t_err,null);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		c_JSONArray t_buffs=bb_std_lang.as(c_JSONArray.class, this.m_jsonPkt.p_GetItem("Buffs"));
		// A null result from the cast is reported through bb_std_lang.error before the callback
		// line.
		if(t_buffs==null){
			bb_std_lang.error("sPktGetBuffs Error: Buffs = Null");
			
		}
		GameGlobals.g_gamecity.p_OnReceiveBuffs("GetBuffs","",t_buffs);
		return true;
	}
	public final int p_Send4(){
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetBuffs","&seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
