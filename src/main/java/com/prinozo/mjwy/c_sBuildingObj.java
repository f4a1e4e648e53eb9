/*
 * Holds one building's location, id, level and waiting time, and refreshes them when the city
 * reports a change. p_UpdateInfoInCity treats -1 in any argument as "leave unchanged". It then
 * picks follow-up network requests by building id, stamps the update tick and hands this object to
 * the task manager. p_AssignFrom4 copies the same four fields from another object and stamps the
 * current tick.
 */
package com.prinozo.mjwy;

class c_sBuildingObj extends c_sObjData {
    int m_Loc;
    int m_WaitingTime;
    String m_tmpTxt;
    int m_UpdateTick;

    c_sBuildingObj()
    {
        super();
        this.m_Loc = 0;
        this.m_WaitingTime = 0;
        this.m_tmpTxt = "";
        this.m_UpdateTick = 0;
    }

    public final c_sBuildingObj m_sBuildingObj_new()
    {
        super.m_sObjData_new();
        return this;
    }

    /**
     * Copies location, id, level and waiting time. m_UpdateTick is not copied; it is set to the
     * current tick, so the copy counts as freshly updated. Always returns 0.
     */
    public final int p_AssignFrom4(c_sBuildingObj old)
    {
        this.m_Loc = old.m_Loc;
        this.m_NameId = old.m_NameId;
        this.m_Level = old.m_Level;
        this.m_WaitingTime = old.m_WaitingTime;
        this.m_UpdateTick = NativeTime.GetTickCount();
        return 0;
    }

    public final int p_UpdateInfoInCity(int loc, int buildingId, int level, int time)
    {
        if (loc != -1) {
            this.m_Loc = loc;
        }
        if (buildingId != -1) {
            this.m_NameId = buildingId;
        }
        if (this.m_NameId == 1000) {
            // The old CityLevel is read before the write below, so the step from 4 to 5 can be
            // detected. A level of -1 never matches that step.
            int oldlevel = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel");
            if (level != -1) {
                GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CityLevel", level, 0);
            }

            GameGlobals.g_WriteLog("CityLevel..........."+String.valueOf(level));

            if (oldlevel == 4 && level == 5) {
                GameGlobals.g_game.m_market.p_ShowMarketReview();
            }
            if (GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7) {
                c_sGsMap map = bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
                map.m_mapTopBar.p_Update();
            }

            GameGlobals.g_gamenet.p_SendGetProperty("Building1002Max,Building1102Max,Building1104Max", false, false);
        }
        else if (this.m_NameId == 1001) {
            GameGlobals.g_gamenet.p_SendGetMap2(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X"), GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y"));
        }
        else if (this.m_NameId == 1006) {
            GameGlobals.g_gamenet.p_SendGetProperty("MaxStorage", false, false);
        }
        else if (this.m_NameId == 1005) {
            GameGlobals.g_gamenet.p_SendGetProperty("MarchTimeRate", false, false);
        }
        else if (this.m_NameId >= 1201 && this.m_NameId < 1300) {
            this.m_tmpTxt = "";
            int i = 101;
            while (i <= 110) {
                c_sArmyCfg cfg = GameGlobals.g_gameconfig.p_GetArmyCfg(i);
                if (cfg != null && cfg.m_Camp == this.m_NameId) {
                    if (this.m_tmpTxt.length() != 0) {
                        this.m_tmpTxt += ",";
                    }
                    this.m_tmpTxt = this.m_tmpTxt + "Army" + String.valueOf(i) + "Rate";
                }
                ++i;
            }
            GameGlobals.g_gamenet.p_SendGetProperty(this.m_tmpTxt, false, false);
        }
        else if (this.m_NameId < 1101 || this.m_NameId >= 1200) {
            if (this.m_NameId == 1002) {

                GameGlobals.g_gamenet.p_SendGetResource(false);

            }
            else if (this.m_NameId == 1003) {
                GameGlobals.g_gamecity.m_armyGroupsUpdateTick = 0;
            }
        }
        else {
            GameGlobals.g_gamenet.p_SendGetResource(false);
        }
        // Level and waiting time are applied only after the id branches, so those branches still
        // see the previous m_Level.
        if (level != -1) {
            this.m_Level = level;
        }
        if (time != -1) {
            this.m_WaitingTime = time;
        }
        this.m_UpdateTick = NativeTime.GetTickCount();
        GameGlobals.g_gamecity.m_TaskMgr.p_OnCityBuildingUpdateInfo(this);
        return 0;
    }
}
