package com.prinozo.mjwy;

class c_sBuildingObj extends c_sObjData {
    int loc;
    int waitingTime;
    String tmpTxt;
    int updateTick;

    c_sBuildingObj()
    {
        super();
        this.loc = 0;
        this.waitingTime = 0;
        this.tmpTxt = "";
        this.updateTick = 0;
    }

    /**
     * Copies position, id, level and waiting time, but restamps updateTick with the current tick
     * instead of copying it.
     */
    public final int assignFrom(c_sBuildingObj old)
    {
        this.loc = old.loc;
        this.nameId = old.nameId;
        this.level = old.level;
        this.waitingTime = old.waitingTime;
        this.updateTick = NativeTime.GetTickCount();
        return 0;
    }

    /**
     * Passing -1 for loc, buildingId, level or time leaves that field unchanged. The property
     * refresh below runs before level and time are stored, and it is keyed by the new nameId.
     */
    public final int updateInfoInCity(int loc, int buildingId, int level, int time)
    {
        if (loc != -1) {
            this.loc = loc;
        }
        if (buildingId != -1) {
            this.nameId = buildingId;
        }
        if (this.nameId == 1000) {
            int oldlevel = GameGlobals.g_gamecity.GameProperty.getIntValue("CityLevel");
            GameGlobals.g_gamecity.GameProperty.setIntValue("CityLevel", level, 0);

            GameGlobals.g_WriteLog("CityLevel..........."+String.valueOf(level));

            // The market review shows only on the step from city level 4 to 5.
            if (oldlevel == 4 && level == 5) {
                GameGlobals.g_game.market.showMarketReview();
            }
            if (GameGlobals.g_game.gameSceneId == 6 || GameGlobals.g_game.gameSceneId == 7) {
                c_sGsMap map = bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.gameScene);
                map.mapTopBar.update();
            }

            GameGlobals.g_gamenet.sendGetProperty("Building1002Max,Building1102Max,Building1104Max", false, false);
        }
        else if (this.nameId == 1001) {
            GameGlobals.g_gamenet.sendGetMap(GameGlobals.g_gamecity.GameProperty.getIntValue("X"), GameGlobals.g_gamecity.GameProperty.getIntValue("Y"));
        }
        else if (this.nameId == 1006) {
            GameGlobals.g_gamenet.sendGetProperty("MaxStorage", false, false);
        }
        else if (this.nameId == 1005) {
            GameGlobals.g_gamenet.sendGetProperty("MarchTimeRate", false, false);
        }
        else if (this.nameId >= 1201 && this.nameId < 1300) {
            this.tmpTxt = "";
            // Builds a comma list of rate properties for armies 101 to 110 whose camp is this
            // building, e.g. "Army103Rate,Army105Rate". With no match, an empty name list is sent.
            int i = 101;
            while (i <= 110) {
                c_sArmyCfg cfg = GameGlobals.g_gameconfig.p_GetArmyCfg(i);
                if (cfg != null && cfg.camp == this.nameId) {
                    if (this.tmpTxt.length() != 0) {
                        this.tmpTxt += ",";
                    }
                    this.tmpTxt = this.tmpTxt + "Army" + String.valueOf(i) + "Rate";
                }
                ++i;
            }
            GameGlobals.g_gamenet.sendGetProperty(this.tmpTxt, false, false);
        }
        else if (this.nameId < 1101 || this.nameId >= 1200) {
            if (this.nameId == 1002) {

                GameGlobals.g_gamenet.sendGetResource(false);

            }
            else if (this.nameId == 1003) {
                GameGlobals.g_gamecity.armyGroupsUpdateTick = 0;
            }
        }
        else {
            GameGlobals.g_gamenet.sendGetResource(false);
        }
        if (level != -1) {
            this.level = level;
        }
        if (time != -1) {
            this.waitingTime = time;
        }
        // updateTick records when waitingTime was last set.
        this.updateTick = NativeTime.GetTickCount();
        GameGlobals.g_gamecity.TaskMgr.onCityBuildingUpdateInfo(this);
        return 0;
    }
}
