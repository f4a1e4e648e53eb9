/*
 * Asks the game server for the "Armys" list that belongs to the number l and passes the result to
 * g_gamecity.p_OnGetBabelArmys. p_Send6 must run first, because both reply handlers report back
 * the m_l value it stored.
 */
package com.prinozo.mjwy;

class c_sPktGetBabelArmys extends c_sPktObj{
	/**
	 * Set by p_Send6 and echoed in both callbacks, so the city can tell which request a reply
	 * answers.
	 */
	int m_l=0;

	public final c_sPktGetBabelArmys m_sPktGetBabelArmys_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		// On failure the city gets the error text, a null army list and a combat value of 0.
		GameGlobals.g_gamecity.p_OnGetBabelArmys("Game.GetBabelArmys",t_err,this.m_l,null,0);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		c_JSONArray t_battles=bb_std_lang.as(c_JSONArray.class, this.m_jsonPkt.p_GetItem("Armys"));
		// The 0 is the fallback handed to p_GetItem3 when "Combat" is absent.
		int t_level=this.m_jsonPkt.p_GetItem3("Combat",0);
		GameGlobals.g_gamecity.p_OnGetBabelArmys("Game.GetBabelArmys","",this.m_l,t_battles,t_level);
		return true;
	}
	public final int p_Send6(int t_l){
		this.m_l=t_l;
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetBabelArmys","seq="+String.valueOf(this.m_seq)+"&l="+String.valueOf(this.m_l)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
