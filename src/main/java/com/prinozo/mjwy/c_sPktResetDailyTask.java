/*
 * Resets the daily tasks on the server and passes the returned Tasks array to the task manager. On
 * success the local DailyTaskResetsNum counter goes up by one before the tasks are handed on. On
 * error the task manager gets the message and a null task list.
 */
package com.prinozo.mjwy;

class c_sPktResetDailyTask extends c_sPktObj{
    public final c_sPktResetDailyTask m_sPktResetDailyTask_new(){
        super.m_sPktObj_new();
        return this;
    }
    @Override
    public final int p_OnError(String error){
        GameGlobals.g_gamenet.p_WriteLog("Error:" + error);
        GameGlobals.g_gamecity.m_TaskMgr.p_OnReceiveResetDailyTask("Game.ResetDailyTask", error, null);
        return 0;
    }
    @Override
    public final boolean p_OnRecv(){
        int rsn=0;
        // Counted only on success, so for example a stored 2 becomes 3.
        rsn=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("DailyTaskResetsNum");
        rsn+=1;
        GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("DailyTaskResetsNum", rsn, 0);

        c_JSONArray dts;
        dts=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Tasks"));
        GameGlobals.g_gamecity.m_TaskMgr.p_OnReceiveResetDailyTask("Game.ResetDailyTask", "", dts);
        return true;
    }
    public final int p_Send4(){
        p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "ResetDailyTask", "seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" + GameGlobals.g_gamenet.m_Token, 0);
        return 0;
    }
}
