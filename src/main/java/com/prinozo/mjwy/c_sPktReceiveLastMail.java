/*
 * Requests mail for a given mail id and, when the reply arrives, forwards the Mails array and that
 * id to the city. p_Send6 records the send time in m_lastEmailRecvTick. The reply and error paths
 * both reset m_recvEmailTick to 0, and an error also shows the message on the scene. Mails are
 * passed on only while scene id 6 or 7 is active.
 */
package com.prinozo.mjwy;

class c_sPktReceiveLastMail extends c_sPktObj{
    /**
     * Set by p_Send6 so that p_OnRecv can hand the same id to p_OnReceiveLastMail.
     */
    int m_mid=0;
    public final c_sPktReceiveLastMail m_sPktReceiveLastMail_new(){
        super.m_sPktObj_new();
        return this;
    }
    @Override
    public final int p_OnError(String error){
        GameGlobals.g_gamenet.p_WriteLog("Error:" + error);
        GameGlobals.g_game.m_gameScene.p_ShowMessage(error, 2000, 0, 100);
        GameGlobals.g_gamenet.m_recvEmailTick = 0;
        return 0;
    }
    @Override
    public final boolean p_OnRecv(){
        GameGlobals.g_gamenet.p_WriteLog("ReceiveLastMail .............");
        // In any other scene the mail list is dropped, but the tick below is still cleared.
        if(GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7){
            c_JSONArray Mails;
            Mails=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Mails"));
            GameGlobals.g_gamecity.p_OnReceiveLastMail(m_mid, Mails);
        }
        GameGlobals.g_gamenet.m_recvEmailTick = 0;
        return true;
    }
    public final int p_Send6(int mid){
        m_mid = mid;
        p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "ReceiveLastMail", "mid=" + String.valueOf(m_mid) + "&seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" + GameGlobals.g_gamenet.m_Token, -1);
        GameGlobals.g_gamenet.m_lastEmailRecvTick = NativeTime.GetTickCount();
        return 0;
    }
}
