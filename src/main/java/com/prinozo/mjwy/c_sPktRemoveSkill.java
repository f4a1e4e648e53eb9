/*
 * Sends a removal of skill s from hero hId and passes the outcome, with both ids, to the city's
 * p_OnReceiveRemoveSkill. Success passes the whole reply JSON with an empty error. Failure passes
 * null for the JSON plus the error text, so the handler receives a null packet on that path.
 */
package com.prinozo.mjwy;

class c_sPktRemoveSkill extends c_sPktObj{
    /**
     * Both ids are kept from p_Send7 so the callbacks can report them.
     */
    int m_hId=0;
    int m_s=0;
    public final c_sPktRemoveSkill m_sPktRemoveSkill_new(){
        super.m_sPktObj_new();
        return this;
    }
    @Override
    public final int p_OnError(String error){
        GameGlobals.g_gamenet.p_WriteLog("Error:" + error);
        GameGlobals.g_gamecity.p_OnReceiveRemoveSkill("Game.RemoveSkill", error, null, m_hId, m_s);
        return 0;
    }
    @Override
    public final boolean p_OnRecv(){
        GameGlobals.g_gamecity.p_OnReceiveRemoveSkill("Game.RemoveSkill", "", m_jsonPkt, m_hId, m_s);
        return true;
    }
    public final int p_Send7(int hId, int s){
        m_hId = hId;
        m_s = s;
        p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "RemoveSkill", "hId=" + String.valueOf(m_hId) + "&s=" + String.valueOf(m_s) + "&seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" + GameGlobals.g_gamenet.m_Token, 0);
        return 0;
    }
}
