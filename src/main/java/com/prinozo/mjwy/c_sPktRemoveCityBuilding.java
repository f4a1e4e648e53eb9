/*
 * Asks the game server to remove the city building at slot loc. On success the city removes it
 * locally and then requests fresh resources with p_SendGetResource(false). On error the city gets
 * the same loc along with the message.
 */
package com.prinozo.mjwy;

class c_sPktRemoveCityBuilding extends c_sPktObj{
    /**
     * Stored by p_Send6 because both callbacks need the slot once the reply arrives.
     */
    int m_loc=0;
    public final c_sPktRemoveCityBuilding m_sPktRemoveCityBuilding_new(){
        super.m_sPktObj_new();
        return this;
    }
    @Override
    public final int p_OnError(String error){
        GameGlobals.g_gamenet.p_WriteLog("Error:" + error);
        GameGlobals.g_gamecity.p_OnCityBuildingError("Game.RemoveCityBuilding", m_loc, error);
        return 0;
    }
    @Override
    public final boolean p_OnRecv(){
        // The local removal happens only after the server confirms it.
        GameGlobals.g_gamecity.p_RemoveCityBuilding(m_loc);
        GameGlobals.g_gamenet.p_SendGetResource(false);
        return true;
    }
    public final int p_Send6(int loc){
        m_loc = loc;
        p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "RemoveCityBuilding", "loc=" + String.valueOf(m_loc) + "&seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" + GameGlobals.g_gamenet.m_Token, 0);
        return 0;
    }
}
