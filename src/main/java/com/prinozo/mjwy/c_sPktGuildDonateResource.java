/*
 * Donates wood, food and BP to the guild. p_Send3 stores the amounts and derives the donation
 * value. On success p_OnRecv subtracts the stored amounts from the local properties and reports
 * the value; an error reports -1 instead.
 */
package com.prinozo.mjwy;

class c_sPktGuildDonateResource extends c_sPktObj{
	int m_cost_wood=0;
	int m_cost_food=0;
	int m_cost_bp=0;
	int m_donate_val=0;
	public final c_sPktGuildDonateResource m_sPktGuildDonateResource_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String error){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnReceiveGuildDonateResource("Game.GuildDonateResource",error,-1);
		return 0;
	}
	public final boolean p_OnRecv(){
		int nbw=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Wood");
		int nbf=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Food");
		int nbp=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP");
		// Local stock is reduced by the requested amounts; no numbers are read from the reply.
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("Wood",nbw-m_cost_wood,0);
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("Food",nbf-m_cost_food,0);
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("BP",nbp-m_cost_bp,0);
		GameGlobals.g_gamecity.p_OnReceiveGuildDonateResource("Game.GuildDonateResource","",m_donate_val);
		return true;
	}
	public final int p_Send3(int wood,int food,int bp){
		m_cost_wood=wood;
		m_cost_food=food;
		m_cost_bp=bp;
		// Integer division: wood 150, food 200 and bp 50 give 400/100 = 4, and any total below 100
		// gives 0.
		m_donate_val=(m_cost_wood+m_cost_bp+m_cost_food)/100;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GuildDonateResource","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&wood="+String.valueOf(m_cost_wood)+"&food="+String.valueOf(m_cost_food)+"&bp="+String.valueOf(m_cost_bp)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
