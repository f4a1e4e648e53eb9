/*
 * Sends a rejection of the guild application from character tcid and reports the result to the
 * city's p_OnReceiveRejectGuildApply under the name "Game.RejectGuildApply".
 */
package com.prinozo.mjwy;

class c_sPktRejectGuildApply extends c_sPktObj{
    /**
     * m_tcid and m_name are kept from p_Send13 so that success can report which applicant was
     * rejected, and m_name is not part of the request.
     */
    int m_tcid=0;
    String m_name="";
    public final c_sPktRejectGuildApply m_sPktRejectGuildApply_new(){
        super.m_sPktObj_new();
        return this;
    }
    @Override
    public final int p_OnError(String error){
        GameGlobals.g_gamenet.p_WriteLog("Error:" + error);
        // On failure, -1 and an empty name are passed instead of the stored applicant.
        GameGlobals.g_gamecity.p_OnReceiveRejectGuildApply("Game.RejectGuildApply", error, -1, "");
        return 0;
    }
    @Override
    public final boolean p_OnRecv(){
        GameGlobals.g_gamecity.p_OnReceiveRejectGuildApply("Game.RejectGuildApply", "", m_tcid, m_name);
        return true;
    }
    public final int p_Send13(String name, int tcid){
        m_tcid = tcid;
        m_name = name;
        p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "RejectGuildApply", "seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&tcid=" + String.valueOf(m_tcid) + "&token=" + GameGlobals.g_gamenet.m_Token, 1);
        return 0;
    }
}
