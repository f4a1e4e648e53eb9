/*
 * Retrieves the daily task list and passes the "Tasks" array to the city's task manager via
 * p_OnReceiveResetDailyTask. A failure passes the error text and a null array to the same method.
 */
package com.prinozo.mjwy;

class c_sPktGetDailyTask extends c_sPktObj{
	public final c_sPktGetDailyTask m_sPktGetDailyTask_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		// Unlike the building requests, this path assumes g_gamecity already exists.
		GameGlobals.g_gamecity.m_TaskMgr.p_OnReceiveResetDailyTask("Game.GetDailyTask",t_err,null);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		c_JSONArray t_jsonArray=bb_std_lang.as(c_JSONArray.class, this.m_jsonPkt.p_GetItem("Tasks"));
		GameGlobals.g_gamecity.m_TaskMgr.p_OnReceiveResetDailyTask("Game.GetDailyTask","",t_jsonArray);
		return true;
	}
	public final int p_Send4(){
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetDailyTask","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
