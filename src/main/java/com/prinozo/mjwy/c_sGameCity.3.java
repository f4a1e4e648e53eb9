package com.prinozo.mjwy;

// City and territory building cancellation and errors, weapon and stuff compounding,
// draft completion, gamble errors, activities, babel and instance army updates.
// Members used here and declared elsewhere in the class:
//   public final c_sArmyGroup p_FindArmyGroupById(int armyGroupId)
class c_sGameCity {
    c_sGameProperty m_GameProperty = new c_sGameProperty().m_sGameProperty_new();
    c_IntMap3 m_BuildingMap = new c_IntMap3().m_IntMap_new();
    c_IntMap3 m_TerritoryMap = new c_IntMap3().m_IntMap_new();
    c_sBag m_CardsBag = new c_sBag().m_sBag_new();
    /**
     * Activity items are kept twice: by ID here, and in arrival order in m_activeItemList.
     * p_OnGetActivities clears and refills both.
     */
    c_StringMap5 m_activeItemMap = new c_StringMap5().m_StringMap_new();
    c_List25 m_activeItemList = new c_List25().m_List_new();
    c_sTaskManage m_TaskMgr = new c_sTaskManage().m_sTaskManage_new();

    /**
     * Always returns 0. Unknown locids do nothing.
     */
    public final int p_OnCancelCityBuilding(int locid) {
        c_Node25 buildNode = m_BuildingMap.p_FindNode2(locid);
        if (buildNode != null) {
            c_sBuildingObj building = bb_std_lang.as(c_sBuildingObj.class, buildNode.p_Value());
            building.m_WaitingTime = 0;
            // Level 0 means the building was never finished, so the cancelled entry is dropped
            // from the map. A higher level keeps the entry, with only the waiting time cleared.
            if (building.m_Level == 0) {
                m_BuildingMap.p_RemoveNode4(buildNode);
            }
            // The pending build timer is removed in every case, so a cancelled build never
            // completes later. City buildings are keyed by locid, with -1 for the map position.
            GameGlobals.g_timemgr.p_DelBuildEvent(locid, -1, -1);
            if (GameGlobals.g_game.m_gameSceneId == 6) {
                c_sGsCity cityScene = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene);
                c_sCityMap cityMap = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_gamemap;
                if (locid == cityMap.m_capitalLoc) {
                    // The cache is rewritten and the waiting state cleared only when a cached
                    // entry exists at that position.
                    if (cityMap.p_CacheFind(3, cityMap.m_capitalPos.m_x, cityMap.m_capitalPos.m_y) != null) {
                        cityMap.p_CacheAdd(3, cityMap.m_capitalPos.m_x, cityMap.m_capitalPos.m_y, -1, false);
                        cityMap.p_SetWaitingState(cityMap.m_capitalPos.m_x, cityMap.m_capitalPos.m_y, false, 0);
                    }
                } else if (locid == cityMap.m_wallLoc) {
                    int guardCount = 0;
                    c_Enumerator49 guardIt = cityMap.m_wallPosList.p_ObjectEnumerator();
                    while (guardIt.p_HasNext()) {
                        c_sPoint guardPos = guardIt.p_NextObject();
                        // Only the first two wall positions are refreshed. Any further entries in
                        // m_wallPosList are left alone.
                        if (guardCount >= 2) {
                            break;
                        }
                        if (cityMap.p_CacheFind(3, guardPos.m_x, guardPos.m_y) != null) {
                            cityMap.p_CacheAdd(3, guardPos.m_x, guardPos.m_y, -1, false);
                            cityMap.p_SetWaitingState(guardPos.m_x, guardPos.m_y, false, 0);
                        }
                        guardCount++;
                    }
                } else if (locid >= 0) {
                    c_sPoint buildPos = cityMap.p_GetBuildPosByLoc(locid);
                    if (cityMap.p_CacheFind(3, buildPos.m_x, buildPos.m_y) != null) {
                        cityMap.p_CacheAdd(3, buildPos.m_x, buildPos.m_y, -1, false);
                        cityMap.p_SetWaitingState(buildPos.m_x, buildPos.m_y, false, 0);
                    }
                }
                c_sLv2BaseForm infoDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10, true);
                if (infoDlg != null && bb_std_lang.as(c_sInfoBuilding.class, infoDlg).m_focusLocId == locid) {
                    bb_std_lang.as(c_sInfoBuilding.class, infoDlg).p_OnUpdateBuilding2(building.m_Level, 0);
                }
            }
            // Both scene ids are cast to c_sGsMap to reach the shared building list view.
            if (GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7) {
                bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_buildingListView.p_DelItem2(locid, -1, -1);
            }
        }
        return 0;
    }

    public final int p_OnCancelTerritoryBuilding(int cx, int cy) {
        int posId = bb_sg_gamecity.g_CPos2PosId(cx, cy);
        c_Node25 territoryNode = m_TerritoryMap.p_FindNode2(posId);
        if (territoryNode == null) {
            GameGlobals.g_WriteLog("CancelTerritoryBuilding  error. Not exists :cx/cy " + String.valueOf(cx) + ", " + String.valueOf(cy));
        } else {
            c_sWorldNode territory = bb_std_lang.as(c_sWorldNode.class, territoryNode.p_Value());
            territory.m_WaitingTime = 0;
            if (territory.m_Level == 0) {
                territory.m_NameId = 0;
                territory.m_Level = -1;
            }
            // Territory build timers are keyed by map position, with -1 for the city locid.
            GameGlobals.g_timemgr.p_DelBuildEvent(-1, cx, cy);
            if (GameGlobals.g_game.m_gameSceneId == 6) {
                c_sGsCity cityScene = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene);
                cityScene.m_buildingListView.p_DelItem2(-1, cx, cy);
            } else if (GameGlobals.g_game.m_gameSceneId == 7) {
                c_sGsWorld worldScene = bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene);
                worldScene.m_buildingListView.p_DelItem2(-1, cx, cy);
                worldScene.m_gamemap.p_OnUpdateTerritory(territory.m_X, territory.m_Y, territory.m_NameId, territory.m_Level, territory.m_WaitingTime, territory.m_StateFlag, territory.m_Durable, territory.m_DurableMax, false);
                c_sLv2BaseForm infoDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10, true);
                if (infoDlg != null && bb_std_lang.as(c_sInfoBuilding.class, infoDlg).m_focusCx == cx && bb_std_lang.as(c_sInfoBuilding.class, infoDlg).m_focusCy == cy) {
                    bb_std_lang.as(c_sInfoBuilding.class, infoDlg).p_OnUpdateBuilding2(territory.m_Level, 0);
                }
            }
        }
        return 0;
    }

    /**
     * A failed city build changes no building or timer data. It only clears the waiting marker at
     * the location, using the same capital, wall and other-location split as cancellation.
     */
    public final int p_OnCityBuildingError(String err_data, int locid, String err_msg) {
        if (GameGlobals.g_game.m_gameSceneId == 6) {
            c_sGsCity cityScene = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene);
            c_sCityMap cityMap = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_gamemap;
            if (locid == cityMap.m_capitalLoc) {
                cityMap.p_CacheFind(3, cityMap.m_capitalPos.m_x, cityMap.m_capitalPos.m_y);
                cityMap.p_SetWaitingState(cityMap.m_capitalPos.m_x, cityMap.m_capitalPos.m_y, false, 0);
            } else if (locid == cityMap.m_wallLoc) {
                int guardCount = 0;
                c_Enumerator49 guardIt = cityMap.m_wallPosList.p_ObjectEnumerator();
                while (guardIt.p_HasNext()) {
                    c_sPoint guardPos = guardIt.p_NextObject();
                    if (guardCount >= 2) {
                        break;
                    }
                    cityMap.p_CacheFind(3, guardPos.m_x, guardPos.m_y);
                    cityMap.p_SetWaitingState(guardPos.m_x, guardPos.m_y, false, 0);
                    guardCount++;
                }
            } else if (locid >= 0) {
                c_sPoint buildPos = cityMap.p_GetBuildPosByLoc(locid);
                cityMap.p_CacheFind(3, buildPos.m_x, buildPos.m_y);
                cityMap.p_SetWaitingState(buildPos.m_x, buildPos.m_y, false, 0);
            }
            // Compared by exact string. Only this error flashes the building tip.
            if (err_msg.compareTo("NotEnoughChannel") == 0) {
                bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_lbBuildingTip.p_FlashColor(GameGlobals.g_gameconfig.m_buildChannelMaxColor, 250, 6);
            }
            c_sLv2BaseForm infoDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10, true);
            if (infoDlg != null && bb_std_lang.as(c_sInfoBuilding.class, infoDlg).m_focusLocId == locid) {
                bb_std_lang.as(c_sInfoBuilding.class, infoDlg).p_OnError2(err_data, err_msg);
            }
            Class<c_sBuildListForm> cls = c_sBuildListForm.class;
            c_sLv2BaseForm buildListDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(9, true);
            c_sBuildListForm buildList = bb_std_lang.as(cls, buildListDlg);
            if (buildList != null && buildList.m_focusLoc == locid) {
                buildList.p_OnUpdateBuilding3(err_data, err_msg, 0, 0);
            }
            // The generic error message appears only when neither dialog is open. An open dialog
            // is assumed to report the error itself, even if it is focused on another location.
            if (infoDlg == null && buildListDlg == null) {
                cityScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", err_data, err_msg, false), 2000, 0, 100);
            }
        }
        return 0;
    }

    /**
     * On success the materials are taken from the config of the next level (current level plus
     * one) before the level is raised. For example, at Weapon level 2 the level-3 stuff list is
     * deducted and the property becomes 3. The magic form is notified whether or not there was an
     * error.
     */
    public final int p_OnCompoundWeapon(String err_data, String err_msg, int weapon_id, c_sMagicFormByCocos magicForm) {
        if (err_msg.length() == 0) {
            int lv = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Weapon" + String.valueOf(weapon_id));
            c_Enumerator122 stuffIt = GameGlobals.g_gameconfig.p_GetWeaponCfg(weapon_id).m_weaponLvMap.p_Get2(lv + 1).m_stuffList.p_ObjectEnumerator();
            while (stuffIt.p_HasNext()) {
                c_sStuff stuff = stuffIt.p_NextObject();
                c_sStuff stuffNode = GameGlobals.g_gamecity.m_stuffMap.p_Get2(stuff.m_Id);
                if (stuffNode != null) {
                    stuffNode.m_Num -= stuff.m_Num;
                }
            }
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("Weapon" + String.valueOf(weapon_id), GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Weapon" + String.valueOf(weapon_id)) + 1, 0);
            if (GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7) {
                bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapTopBar.p_UpdateCombat();
            }
        }
        if (magicForm != null && magicForm.m_magicStat == 2) {
            magicForm.p_OnCompoundWeaponStuff2(err_data, err_msg, weapon_id);
        }
        return 0;
    }

    /**
     * On success every ingredient in the stuff config is deducted. Then one unit of the result is
     * added, and a new entry with count 1 is created if the result was not yet owned.
     */
    public final int p_OnCompoundWeaponStuff(String err_data, String err_msg, int stuffId, c_sMagicFormByCocos magicForm) {
        if (err_msg.length() == 0) {
            c_Enumerator122 stuffIt = GameGlobals.g_gameconfig.p_GetWeaponStuffCfg(stuffId).m_stuffList.p_ObjectEnumerator();
            while (stuffIt.p_HasNext()) {
                c_sStuff stuff = stuffIt.p_NextObject();
                c_sStuff stuffNode = GameGlobals.g_gamecity.m_stuffMap.p_Get2(stuff.m_Id);
                if (stuffNode != null) {
                    stuffNode.m_Num -= stuff.m_Num;
                }
            }
            c_sStuff weaponStuff = GameGlobals.g_gamecity.m_stuffMap.p_Get2(stuffId);
            if (weaponStuff != null) {
                weaponStuff.m_Num++;
            } else {
                c_sStuff newStuff = new c_sStuff().m_sStuff_new();
                newStuff.m_Id = stuffId;
                newStuff.m_Num = 1;
                GameGlobals.g_gamecity.m_stuffMap.p_Add16(newStuff.m_Id, newStuff);
            }
        }
        if (magicForm != null && magicForm.m_magicStat == 2) {
            magicForm.p_OnCompoundWeaponStuff2(err_data, err_msg, stuffId);
        }
        return 0;
    }

    public final int p_OnDraftComplete(String action, String err_msg, int unitid, int num, int grouid, c_JSONArray itemlist) {
        if (GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7) {
            if (err_msg.length() == 0) {
                // A positive group id refills all five hero slots of the group to their maximum
                // army. Otherwise num is added to the single hero unitid.
                if (grouid > 0) {
                    c_sArmyGroup group = p_FindArmyGroupById(grouid);
                    if (group != null) {
                        // Covers indexes 0 to 4 inclusive, five slots. Empty or unknown hero ids
                        // are skipped through the null check.
                        for (int i = 0; i <= 4; i = i + 1) {
                            c_sHero hero = m_CardsBag.p_FindHero(group.m_heroIds[i]);
                            if (hero != null) {
                                hero.m_ArmyNum = hero.m_ArmyMax;
                            }
                        }
                    }
                } else {
                    c_sHero hero = m_CardsBag.p_FindHero(unitid);
                    if (hero != null) {
                        hero.m_ArmyNum += num;
                    }
                }
            }
            // The dialogs are notified even on error, so they can show err_msg. Nothing happens
            // outside scenes 6 and 7.
            c_sLv2BaseForm cardsBagDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1, true);
            if (cardsBagDlg != null) {
                bb_std_lang.as(c_sCardsBagForm.class, cardsBagDlg).p_OnDraftComplete(action, err_msg, unitid, num, grouid, itemlist);
            }
            c_sLv2BaseForm armyGroupDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2, true);
            if (armyGroupDlg != null) {
                bb_std_lang.as(c_sArmyGroupForm.class, armyGroupDlg).p_OnDraftComplete(action, err_msg, unitid, num, grouid, itemlist);
            }
        }
        return 0;
    }

    public final int p_OnGambleError(String err_data, int err_res, String err_msg) {
        // Gamble errors reach the dialog only in scene 6. In any other scene they are dropped.
        if (GameGlobals.g_game.m_gameSceneId == 6) {
            c_sLv2BaseForm gambleDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(5, true);
            if (gambleDlg != null) {
                bb_std_lang.as(c_sGambleForm.class, gambleDlg).p_OnGambleError(err_data, err_res, err_msg);
            }
        }
        return 0;
    }

    public final int p_OnGetActivities(String err_data, String err_msg, c_JSONObject data) {
        if (err_msg.length() != 0) {
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", err_data, err_msg, false), 2000, 0, 100);
        } else {
            // Old activity items are discarded and both collections emptied before the server list
            // is parsed. Map and list must hold the same items, so they are rebuilt together.
            c_ValueEnumerator13 activeValues = m_activeItemMap.p_Values().p_ObjectEnumerator();
            while (activeValues.p_HasNext()) {
                c_sActiveItem activeItem = activeValues.p_NextObject();
                activeItem.p_Discard();
            }
            m_activeItemMap.p_Clear2();
            c_Enumerator22 listIt = m_activeItemList.p_ObjectEnumerator();
            while (listIt.p_HasNext()) {
                c_sActiveItem activeItem2 = listIt.p_NextObject();
                m_activeItemList.p_Remove21(activeItem2);
            }
            m_activeItemList.p_Clear2();
            c_JSONArray activityList = bb_std_lang.as(c_JSONArray.class, data.p_GetItem("Activities"));
            if (activityList != null) {
                c_Enumerator8 activityIt = activityList.p_ObjectEnumerator();
                while (activityIt.p_HasNext()) {
                    c_JSONArray activityData = bb_std_lang.as(c_JSONArray.class, activityIt.p_NextObject());
                    // Each activity must be a 10-element array in the field order read below. A
                    // different size raises an error instead of parsing partial data.
                    if (activityData.m_values.p_Count() != 10) {
                        bb_std_lang.error("ERROR:Activities!!...");
                    }
                    c_sActiveItem activeItem3 = new c_sActiveItem().m_sActiveItem_new();
                    activeItem3.m_ID = activityData.m_values.p_Get2(0).p_ToString();
                    activeItem3.m_titleList = activityData.m_values.p_Get2(1).p_ToString();
                    activeItem3.m_flag = activityData.m_values.p_Get2(2).p_ToInt();
                    activeItem3.m_startTime = activityData.m_values.p_Get2(3).p_ToString();
                    activeItem3.m_endTime = activityData.m_values.p_Get2(4).p_ToString();
                    activeItem3.m_awardStartTime = activityData.m_values.p_Get2(5).p_ToString();
                    activeItem3.m_awardEndTime = activityData.m_values.p_Get2(6).p_ToString();
                    activeItem3.m_content = activityData.m_values.p_Get2(7).p_ToString();
                    activeItem3.m_titleImage = activityData.m_values.p_Get2(8).p_ToString();
                    c_JSONArray subItemList = bb_std_lang.as(c_JSONArray.class, activityData.m_values.p_Get2(9));
                    c_Enumerator8 subIt = subItemList.p_ObjectEnumerator();
                    while (subIt.p_HasNext()) {
                        c_JSONArray subData = bb_std_lang.as(c_JSONArray.class, subIt.p_NextObject());
                        // Sub items follow the same rule as activities: exactly 10 values, read by
                        // position.
                        if (subData.m_values.p_Count() != 10) {
                            bb_std_lang.error("ERROR:ActiveSubItem!!...");
                        }
                        c_sActiveSubItem subItem = new c_sActiveSubItem().m_sActiveSubItem_new();
                        subItem.m_ID = subData.m_values.p_Get2(0).p_ToString();
                        subItem.m_titleTxt = subData.m_values.p_Get2(1).p_ToString();
                        subItem.m_conditionKey = subData.m_values.p_Get2(2).p_ToString();
                        subItem.m_conditionParm1 = subData.m_values.p_Get2(3).p_ToInt();
                        subItem.m_conditionParm2 = subData.m_values.p_Get2(4).p_ToInt();
                        subItem.m_bufKey = subData.m_values.p_Get2(5).p_ToString();
                        subItem.m_bufParm = subData.m_values.p_Get2(6).p_ToInt();
                        subItem.m_award = subData.m_values.p_Get2(7).p_ToString();
                        subItem.m_loopCount = subData.m_values.p_Get2(8).p_ToInt();
                        subItem.m_getAwardCount = subData.m_values.p_Get2(9).p_ToInt();
                        activeItem3.m_subItemList.p_AddLast24(subItem);
                    }
                    GameGlobals.g_gamecity.m_activeItemList.p_AddLast25(activeItem3);
                    GameGlobals.g_gamecity.m_activeItemMap.p_Add15(activeItem3.m_ID, activeItem3);
                    // TempActiviesState works as a once-only latch. Only the first activity parsed
                    // while it is 0 triggers a state request. After that it stays 1, so later
                    // activities and later refreshes send none until something else resets it.
                    if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("TempActiviesState") == 0) {
                        GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("TempActiviesState", 1, 0);
                        GameGlobals.g_gamenet.p_SendGetActivityState(activeItem3.m_ID);
                    }
                }
            }
            c_sLv2BaseForm activitiesDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(27, true);
            if (activitiesDlg != null) {
                bb_std_lang.as(c_sActivitiesForm.class, activitiesDlg).p_OnGetActivities(err_data, err_msg, data);
            }
        }
        return 0;
    }

    public final int p_OnGetActivityAward(String err_data, String err_msg, String activityID) {
        c_sLv2BaseForm activitiesDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(27, true);
        if (activitiesDlg != null) {
            bb_std_lang.as(c_sActivitiesForm.class, activitiesDlg).p_OnGetActivityAward(err_data, err_msg, activityID);
        }
        return 0;
    }

    public final int p_OnGetActivityState(String err_data, String err_msg, c_JSONObject data, String activityID) {
        c_sLv2BaseForm activitiesDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(27, true);
        if (activitiesDlg != null) {
            bb_std_lang.as(c_sActivitiesForm.class, activitiesDlg).p_OnGetActivityState(err_data, err_msg, data, activityID);
        }
        return 0;
    }

    public final int p_OnGetBabelArmys(String err_data, String err_msg, int level, c_JSONArray armys, int type) {
        if (err_msg.length() != 0) {
        }
        // A null army list leaves the config untouched. The tower dialog is refreshed only when it
        // is showing the same level.
        if (armys != null) {
            GameGlobals.g_gameconfig.p_SetBabelArmyIds(level, armys, type);
            c_sLv2BaseForm dlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13, true);
            if (dlg != null && bb_std_lang.as(c_sLv2Tower.class, dlg).m_nowPlayerLayer == level) {
                bb_std_lang.as(c_sLv2Tower.class, dlg).p_SetNowLayerInfo(level);
            }
        }
        return 0;
    }

    public final int p_OnGetBabelState(String err_data, String err_msg, c_JSONArray data) {
        if (data != null) {
            // The state array holds 7 values in a fixed order: level, life, target, auto draft,
            // supply box, hearten, state. Any other size raises an error.
            if (data.m_values.p_Count() != 7) {
                bb_std_lang.error("GetBabelState ERROR:State!!...");
            }
            // Captured before the overwrite so that a rise in level can be detected below.
            int preLevel = GameGlobals.g_game.m_battleCfg.m_BabelLevel;
            GameGlobals.g_game.m_battleCfg.m_BabelLevel = data.m_values.p_Get2(0).p_ToInt();
            GameGlobals.g_game.m_battleCfg.m_BabelLife = data.m_values.p_Get2(1).p_ToInt();
            GameGlobals.g_game.m_battleCfg.m_BabelTarget = data.m_values.p_Get2(2).p_ToInt();
            GameGlobals.g_game.m_battleCfg.m_BabelAutoDraft = data.m_values.p_Get2(3).p_ToInt();
            GameGlobals.g_game.m_battleCfg.m_BabelSupplyBox = data.m_values.p_Get2(4).p_ToInt();
            GameGlobals.g_game.m_battleCfg.m_BabelHearten = data.m_values.p_Get2(5).p_ToInt();
            GameGlobals.g_game.m_battleCfg.m_BabelState = data.m_values.p_Get2(6).p_ToInt();
            GameGlobals.g_game.m_battleCfg.m_BabelUpdatetick = NativeTime.GetTickCount();
            // BestBabelLevel only ever rises. A lower level from the server leaves it unchanged.
            if (GameGlobals.g_game.m_battleCfg.m_BabelLevel > m_GameProperty.p_GetIntValue("BestBabelLevel")) {
                m_GameProperty.p_SetIntValue("BestBabelLevel", GameGlobals.g_game.m_battleCfg.m_BabelLevel, 0);
            }
            // The first state received only sets the baseline level
            if (!GameGlobals.g_game.m_battleCfg.m_BabelLevelInit) {
                preLevel = GameGlobals.g_game.m_battleCfg.m_BabelLevel;
                GameGlobals.g_game.m_battleCfg.m_BabelLevelInit = true;
            }
            if (GameGlobals.g_game.m_battleCfg.m_BabelLevel > preLevel) {
                m_TaskMgr.p_OnBabelNextLevel();
            }
        }
        // The tower dialog is told about the update even when data is null, so it can show
        // err_msg.
        c_sLv2BaseForm dlg2 = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13, true);
        if (dlg2 != null) {
            bb_std_lang.as(c_sLv2Tower.class, dlg2).p_OnUpdateState(err_data, err_msg);
        }
        return 0;
    }

    public final int p_OnGetFirstRechargeAward(String err_data, String err_msg, c_JSONObject data) {
        if (err_msg.length() != 0) {
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", err_data, err_msg, false), 2000, 0, 100);
        } else {
            c_JSONArray heros = bb_std_lang.as(c_JSONArray.class, data.p_GetItem("Heros"));
            // The effect reason is set before ApplyEffect so that the award is applied under this
            // reason.
            GameGlobals.g_game.m_market.p_OnApplyEffectReason(err_data);
            GameGlobals.g_gamecity.p_ApplyEffect(GameGlobals.g_gameconfig.m_FirstRechargeAward, 1, null, 0, false, "");
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI", "FirstRecharge", "lbGetGiftSucess", false), 2000, 0, 100);
            // Marking the award as taken also hides the first-recharge button, but only in scene
            // 6.
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("FirstRechargeAward", 1, 0);
            if (GameGlobals.g_game.m_gameSceneId == 6) {
                bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_activeMgr.p_Btn("btFirstRecharge").p_Hidden();
            }
            c_sLv2BaseForm firstRechargeDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(116, true);
            if (firstRechargeDlg != null) {
                bb_std_lang.as(c_FirstRechargeFormByCocos.class, firstRechargeDlg).p_OnGetFirstRechargeAward(err_data, err_msg, data);
            }
        }
        return 0;
    }

    public final int p_OnGetInstanceArmys(String err_data, String err_msg, int id, int rank, c_JSONArray armys, int type) {
        if (err_msg.length() != 0) {
        }
        if (armys != null) {
            GameGlobals.g_gameconfig.p_SetInstanceArmyIds(id, rank, armys, type);
            c_sLv2BaseForm dlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(105, true);
            if (dlg != null) {
                c_sEnterStageForm enterStage = bb_std_lang.as(c_sEnterStageForm.class, dlg);
                // The stage icons are refreshed only when the open dialog shows both the same
                // stage id and the same difficulty rank.
                if (enterStage.m_stageId == id && enterStage.m_difficulty == rank) {
                    enterStage.p_UpdateArmyIcons(false);
                }
            }
        }
        return 0;
    }
}
