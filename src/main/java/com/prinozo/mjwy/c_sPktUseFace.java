/*
 * Asks the server to use face m_fId and reports the result to the city's cards bag through
 * p_OnUseFace. Both outcomes use the same callback with the id stored by p_Send6. An empty error
 * string marks success.
 */
package com.prinozo.mjwy;

class c_sPktUseFace extends c_sPktObj{
	int m_fId=0;
	public final c_sPktUseFace m_sPktUseFace_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String pError){
		GameGlobals.g_gamecity.m_CardsBag.p_OnUseFace("Game.UseFace", pError, m_fId);
		GameGlobals.g_gamenet.p_WriteLog("Error:"+pError);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		if(GameGlobals.g_gamecity==null){
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!Faces,------>gamecity = Null");
		}else{
			GameGlobals.g_gamecity.m_CardsBag.p_OnUseFace("Game.UseFace", "", m_fId);
		}
		return true;
	}
	public final int p_Send6(int fId){
		m_fId=fId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"UseFace","seq="+String.valueOf(m_seq)+"&fId="+String.valueOf(m_fId)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
