/*
 * A guide toward raising the CityLevel property up to the task's m_MaxVal by pointing at the
 * building at location -1000 on the city map (scene id 6), checked every 500 ticks. While that
 * building's waiting time is non-zero, any arrow is removed. Otherwise an arrow is created when
 * none exists, no forms are open, no UpdateCityBuilding reply is pending and the level is below
 * the maximum. Sending and receiving UpdateCityBuilding set and clear m__pktLock.
 */
package com.prinozo.mjwy;

class c_sGdCityLevel extends c_sGuideBase {
    int m__lastTick = 0;
    boolean m__pktLock = false;

    public final c_sGdCityLevel m_sGdCityLevel_new() {
        super.m_sGuideBase_new();
        this.m_name = "CityLevel";
        return this;
    }

    @Override
    public final int p_OnDiscard() {
        return 0;
    }

    @Override
    public final boolean p_OnInit2(c_sObject p_data) {
        p_Clear3(false);
        return true;
    }

    @Override
    public final int p_OnLoop(int p_tick) {
        if (GameGlobals.g_game.m_gameSceneId == 6) {
            if (this.m__lastTick == 0) {
                this.m__lastTick = p_tick;
            }
            if (p_tick >= this.m__lastTick + 500) {
                this.m__lastTick = p_tick;
                // The result of p_FindBuildingByLoc(-1000) is used without a null check, so a
                // building at -1000 must exist on this scene.
                if (GameGlobals.g_gamecity.p_FindBuildingByLoc(-1000).m_WaitingTime != 0) {
                    if (this.m_arrowTip != null) {
                        p_Clear3(false);
                    }
                } else if (!this.m__pktLock && this.m_arrowTip == null && ((this.m_scene.m__formList == null || this.m_scene.m__formList.p_Count() == 0) && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel") < bb_std_lang.as(c_sNpcCityLevel.class, this.m_npcTask).m_MaxVal)) {
                    c_sCityMap d_map = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_gamemap;
                    c_sPoint p_linPos = d_map.p_GetBuildPosByLoc(-1000);
                    if (p_linPos == null) {
                        bb_std_lang.error("Not found Capital cpos");
                    }
                    // Isometric build coordinates are converted to map coordinates, and the arrow
                    // is attached to the map's sky view.
                    c_sPoint a_pos = d_map.p_Isometric2MapPos(p_linPos.m_x, p_linPos.m_y);
                    p_CreateArrowTip(a_pos.m_x, a_pos.m_y, 1, false, "", d_map.m_viewSky);
                }
            }
        }
        return 0;
    }

    @Override
    public final int p_OnRecvPkt(c_sPktObj p_obj) {
        if (p_obj.m_Op.compareTo("UpdateCityBuilding") == 0) {
            this.m__pktLock = false;
        }
        return 0;
    }

    @Override
    public final int p_OnSendPkt(c_sPktObj p_obj) {
        if (p_obj.m_Op.compareTo("UpdateCityBuilding") == 0) {
            this.m__pktLock = true;
        }
        return 0;
    }
}
