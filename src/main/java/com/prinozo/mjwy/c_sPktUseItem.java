/*
 * Uses a count of an inventory item and reports the result to the cards bag through p_OnUseItem2.
 * p_Send7 stores the item id and count. Both are sent as iId and num and echoed to the callback
 * whether the call succeeds or fails.
 */
package com.prinozo.mjwy;

class c_sPktUseItem extends c_sPktObj{
	int m_iId=0;
	int m_Count=0;
	String m_R="";
	public final c_sPktUseItem m_sPktUseItem_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String pError){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+pError);
		GameGlobals.g_gamecity.m_CardsBag.p_OnUseItem2("Game.UseItem", pError, m_iId, true, m_Count, "", 0,false);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		if(GameGlobals.g_gamecity==null){
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!sPktUseItem,------>gamecity = Null");
		}else{
			c_JSONArray vHerosArray=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Heros"));
			// The reply's R string, empty when absent, is kept in m_R and passed on. The trailing
			// hero id and flag stay 0 and false here, unlike in the hero-experience packet.
			m_R=m_jsonPkt.p_GetItem2("R","");
			GameGlobals.g_gamecity.m_CardsBag.p_OnUseItem2("Game.UseItem", "", m_iId, true, m_Count, m_R,0,false);
		}
		return true;
	}
	public final int p_Send7(int iId,int Count){
		m_iId=iId;
		m_Count=Count;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"UseItem","iId="+String.valueOf(m_iId)+"&num="+String.valueOf(m_Count)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
