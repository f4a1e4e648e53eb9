/*
 * Sends the InstanceGetAward request to the game server and reports the outcome to the game city
 * handler, with the same iId and d values on both success and error.
 */
package com.prinozo.mjwy;

class c_sPkInstanceGetAward extends c_sPktObj{
    int m_iId=0;
    int m_d=0;
    public final c_sPkInstanceGetAward m_sPkInstanceGetAward_new(){
        super.m_sPktObj_new();
        return this;
    }
    @Override public final int p_OnError(String t_errMsg){
        GameGlobals.g_gamecity.p_OnInstanceGetAward("Game.InstanceGetAward",t_errMsg,m_iId,m_d);
        GameGlobals.g_gamenet.p_WriteLog("Error:"+t_errMsg);
        return 0;
    }
    @Override public final boolean p_OnRecv(){
        GameGlobals.g_gamecity.p_OnInstanceGetAward("Game.InstanceGetAward","",m_iId,m_d);
        return true;
    }
    /**
     * Stores the ids before sending so the reply callbacks can pass them back. The query also
     * carries the packet sequence, the character id and the token.
     */
    public final int p_Send7(int t_iId,int t_d){
        m_iId=t_iId;
        m_d=t_d;
        p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"InstanceGetAward","seq="+String.valueOf(m_seq)+"&iId="+String.valueOf(m_iId)+"&d="+String.valueOf(m_d)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
        return 0;
    }
}
