/*
 * Asks the game server to remove the territory building at (x, y). The coordinates are kept for
 * the callbacks. On success the city removes the building locally and then requests fresh
 * resources with p_SendGetResource(false). On error the city's p_OnTerritoryError gets the same
 * coordinates and the message.
 */
package com.prinozo.mjwy;

class c_sPktRemoveTerritoryBuilding extends c_sPktObj{
    /**
     * Filled by p_Send7, since the reply itself is not read for coordinates.
     */
    int m_x=0;
    int m_y=0;
    public final c_sPktRemoveTerritoryBuilding m_sPktRemoveTerritoryBuilding_new(){
        super.m_sPktObj_new();
        return this;
    }
    @Override
    public final int p_OnError(String error){
        GameGlobals.g_gamenet.p_WriteLog("Error:" + error);
        GameGlobals.g_gamecity.p_OnTerritoryError("Game.RemoveTerritoryBuilding", m_x, m_y, error);
        return 0;
    }
    @Override
    public final boolean p_OnRecv(){
        GameGlobals.g_gamecity.p_RemoveTerritoryBuilding(m_x, m_y);
        GameGlobals.g_gamenet.p_SendGetResource(false);
        return true;
    }
    public final int p_Send7(int x, int y){
        m_x = x;
        m_y = y;
        p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "RemoveTerritoryBuilding", "x=" + String.valueOf(m_x) + "&y=" + String.valueOf(m_y) + "&seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" + GameGlobals.g_gamenet.m_Token, 0);
        return 0;
    }
}
