/*
 * Sends a ResetBabel request carrying only the sequence number, character id and token. The result
 * goes to the city's p_OnReceiveResetBabel, with the error text on failure and an empty string on
 * success. The reply body is never read.
 */
package com.prinozo.mjwy;

class c_sPktResetBabel extends c_sPktObj{
    public final c_sPktResetBabel m_sPktResetBabel_new(){
        super.m_sPktObj_new();
        return this;
    }
    @Override
    public final int p_OnError(String error){
        GameGlobals.g_gamenet.p_WriteLog("Error:" + error);
        GameGlobals.g_gamecity.p_OnReceiveResetBabel("Game.ResetBabel", error);
        return 0;
    }
    @Override
    public final boolean p_OnRecv(){
        GameGlobals.g_gamecity.p_OnReceiveResetBabel("Game.ResetBabel", "");
        return true;
    }
    public final int p_Send4(){
        p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "ResetBabel", "seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" + GameGlobals.g_gamenet.m_Token, 0);
        return 0;
    }
}
