/*
 * Requests the mail list for the value p and hands the returned Mails array to the city with the
 * same p, but only while scene id 6 or 7 is active. Sending stamps m_lastEmailRecvTick with the
 * current tick count. Both the reply and the error clear m_recvEmailTick, and the error is also
 * shown for 2000 on the scene.
 */
package com.prinozo.mjwy;

class c_sPktReceiveMail extends c_sPktObj{
    /**
     * Remembered at send time and handed back to p_OnReceiveMail with the reply.
     */
    int m_p=0;
    public final c_sPktReceiveMail m_sPktReceiveMail_new(){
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
        // Outside scenes 6 and 7 the reply is ignored apart from clearing the tick.
        if(GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7){
            c_JSONArray Mails;
            Mails=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Mails"));
            GameGlobals.g_gamecity.p_OnReceiveMail(m_p, Mails);
        }
        GameGlobals.g_gamenet.m_recvEmailTick = 0;
        return true;
    }
    public final int p_Send6(int p){
        m_p = p;
        p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "ReceiveMail", "p=" + String.valueOf(m_p) + "&seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" + GameGlobals.g_gamenet.m_Token, -1);
        GameGlobals.g_gamenet.m_lastEmailRecvTick = NativeTime.GetTickCount();
        return 0;
    }
}
