/*
 * Resets the daily tasks for a CP cost. On success it raises DailyTaskResetsNum by one, takes the
 * configured m_DailyTaskResetPrice off the local CP, reports the spend to the market and passes
 * the new Tasks to the task manager. In scenes 6 and 7 it also refreshes the map top bar. An error
 * only reaches the task manager, with a null task list.
 */
package com.prinozo.mjwy;

class c_sPktResetDailyTaskByCP extends c_sPktObj{
    public final c_sPktResetDailyTaskByCP m_sPktResetDailyTaskByCP_new(){
        super.m_sPktObj_new();
        return this;
    }
    @Override
    public final int p_OnError(String error){
        GameGlobals.g_gamenet.p_WriteLog("Error:" + error);
        GameGlobals.g_gamecity.m_TaskMgr.p_OnReceiveResetDailyTask("Game.ResetDailyTaskByCP", error, null);
        return 0;
    }
    @Override
    public final boolean p_OnRecv(){
        int rsn=0;
        rsn=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("DailyTaskResetsNum");
        rsn+=1;
        GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("DailyTaskResetsNum", rsn, 0);

        // The same local variable is reused for the CP balance.
        rsn=0;
        rsn=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP");
        // CP is charged locally with the config price, not with a value from the reply, so 500 CP
        // at a price of 50 leaves 450.
        rsn-=GameGlobals.g_gameconfig.m_DailyTaskResetPrice;
        GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP", rsn, 0);
        // Reports the price spent and the CP balance as read back after the update.
        GameGlobals.g_game.m_market.p_OnCoinLost("Game.ResetDailyTaskByCP", "CP", GameGlobals.g_gameconfig.m_DailyTaskResetPrice, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));

        c_JSONArray dts;
        dts=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Tasks"));
        GameGlobals.g_gamecity.m_TaskMgr.p_OnReceiveResetDailyTask("Game.ResetDailyTaskByCP", "", dts);
        // Only scenes 6 and 7 are cast to c_sGsMap, so the top bar is updated in those scenes
        // only.
        if(GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7){
            c_sGsMap smap =bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
            smap.m_mapTopBar.p_Update();
        }
        return true;
    }
    public final int p_Send4(){
        p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "ResetDailyTaskByCP", "seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" + GameGlobals.g_gamenet.m_Token, 0);
        return 0;
    }
}
