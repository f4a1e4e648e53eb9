/*
 * Sends the RebuildCity request to the game server and reports the result to the current scene,
 * which is cast to c_sGsGameOver. p_Send4 posts only the sequence number, character id and token.
 * On a reply, the city's new location is read from the two-element Loc array and stored as the X
 * and Y game properties, and then the scene is told. An empty error string marks success and the
 * server's message marks failure.
 */
package com.prinozo.mjwy;

class c_sPktRebuildCity extends c_sPktObj{
    public final c_sPktRebuildCity m_sPktRebuildCity_new(){
        super.m_sPktObj_new();
        return this;
    }
    @Override
    public final int p_OnError(String error){
        GameGlobals.g_gamenet.p_WriteLog("Error:" + error);
        // The error path assumes the scene is a c_sGsGameOver, as the success path does, and
        // passes the server message through.
        bb_std_lang.as(c_sGsGameOver.class, GameGlobals.g_game.m_gameScene).p_OnRecvReBuildCity("Game.RebuildCity", error);
        return 0;
    }
    @Override
    public final boolean p_OnRecv(){
        // With no city object there is nowhere to store the location, so the reply is only logged
        // and the scene is not notified.
        if(GameGlobals.g_gamecity == null){
            GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!RebuildCity,------>gamecity = Null");
        }else{
            c_JSONArray Loc;
            Loc=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Loc"));
            // Loc is read as an [x, y] pair, and any other length is reported through
            // bb_std_lang.error before elements 0 and 1 are read.
            if(Loc.m_values.p_Count()!=2){
                bb_std_lang.error("RebuildCity  ERROR, count is wrong....");
            }
            int x=0;
            int y=0;
            x=Loc.m_values.p_Get2(0).p_ToInt();
            y=Loc.m_values.p_Get2(1).p_ToInt();
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("X", x, 0);
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("Y", y, 0);

            // This runs after X and Y are written, so the scene sees the updated location if it
            // reads it.
            bb_std_lang.as(c_sGsGameOver.class, GameGlobals.g_game.m_gameScene).p_OnRecvReBuildCity("Game.RebuildCity", "");
        }
        return true;
    }
    public final int p_Send4(){
        p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "RebuildCity", "seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" + GameGlobals.g_gamenet.m_Token, 0);
        return 0;
    }
}
