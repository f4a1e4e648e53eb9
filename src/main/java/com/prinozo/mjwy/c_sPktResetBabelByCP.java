/*
 * Uses the same request shape as the plain Babel reset but under the ResetBabelByCP command, and
 * reports to p_OnReceiveResetBabelByCP with the error text or an empty string. The reply body is
 * not read, and no local CP value is changed here.
 */
package com.prinozo.mjwy;

class c_sPktResetBabelByCP extends c_sPktObj{
    public final c_sPktResetBabelByCP m_sPktResetBabelByCP_new(){
        super.m_sPktObj_new();
        return this;
    }
    @Override
    public final int p_OnError(String error){
        GameGlobals.g_gamenet.p_WriteLog("Error:" + error);
        GameGlobals.g_gamecity.p_OnReceiveResetBabelByCP("Game.ResetBabelByCP", error);
        return 0;
    }
    @Override
    public final boolean p_OnRecv(){
        GameGlobals.g_gamecity.p_OnReceiveResetBabelByCP("Game.ResetBabelByCP", "");
        return true;
    }
    public final int p_Send4(){
        p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "ResetBabelByCP", "&seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" + GameGlobals.g_gamenet.m_Token, 0);
        return 0;
    }
}
