package com.prinozo.mjwy;

/**
 * Runs army practice for army group aId at the game server. Once the server accepts, the cost is
 * taken from the local currency value and the group is fetched again. The iscp flag chooses CP or
 * BP as the currency. Only aId, pId and h are sent; the cost is kept only for the local deduction.
 * Resend count 0.
 */
class c_sPktPractice extends c_sPktObj{
	int m_aId=0;
	int m_pId=0;
	int m_h=0;
	int m_iscp=0;
	int m_cost=0;
	public final c_sPktPractice m_sPktPractice_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_Send18(int aId,int pId,int h,int cost,int iscp){
		m_aId=aId;
		m_pId=pId;
		m_h=h;
		m_iscp=iscp;
		m_cost=cost;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"Practice","aId="+String.valueOf(m_aId)+"&"+"pId="+String.valueOf(m_pId)+"&"+"h="+String.valueOf(m_h)+"&"+"seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		// The group is fetched again after the server accepts, so the local copy reflects the
		// practice.
		GameGlobals.g_gamenet.p_SendGetArmyGroup(m_aId);
		if(m_iscp!=0){
			// Example: CP 500 and cost 50 give 450, and the market records 50 spent with 450 left.
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-m_cost,0);
			GameGlobals.g_game.m_market.p_OnCoinLost("Game.Practice","CP",m_cost,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		}else{
			// BP is deducted with no market report.
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("BP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP")-m_cost,0);
		}
		return true;
	}
	@Override
	public final int p_OnError(String msg){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+msg);
		// -1 is passed in the third argument, where no id is available on error.
		GameGlobals.g_gamecity.p_OnArmyGroupError("Game.Practice",m_aId,-1,msg);
		return 0;
	}
}
