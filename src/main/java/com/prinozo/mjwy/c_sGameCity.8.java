package com.prinozo.mjwy;

/**
 * Client-side cache of city, world, guild, player and army state, keyed by id. Server updates land
 * here and are pushed to whichever scene or form is open.
 */
class c_sGameCity {
    c_sGameProperty m_GameProperty = new c_sGameProperty().m_sGameProperty_new();
    c_sEmailMap m_emailMap = new c_sEmailMap().m_sEmailMap_new();
    c_IntMap3 m_BuildingMap = new c_IntMap3().m_IntMap_new();
    c_IntMap4 m_WorldNodeMap = new c_IntMap4().m_IntMap_new();
    c_IntMap5 m_GuildMap = new c_IntMap5().m_IntMap_new();
    c_IntMap7 m_PlayerMap = new c_IntMap7().m_IntMap_new();
    c_IntMap9 m_PlayerArmyMap = new c_IntMap9().m_IntMap_new();
    c_IntMap6 m_GuildTechMap = new c_IntMap6().m_IntMap_new();
    c_sTaskManage m_TaskMgr = new c_sTaskManage().m_sTaskManage_new();
    c_ChatListManager m_ChatMgr = new c_ChatListManager().m_ChatListManager_new();
    c_GuildInfo m_GuildBaseInfo = new c_GuildInfo().m_GuildInfo_new();
    boolean m_receiveChatLock = true;

    public final int p_OnUpdateBuildByData(int loc, int nameId, int level, int endTime) {
        c_sBuildingObj building = p_FindBuildingByLoc(loc);
        if (building == null) {
            building = new c_sBuildingObj().m_sBuildingObj_new();
            m_BuildingMap.p_Add5(loc, building);
        }
        // -1 keeps the building's current value
        if (nameId == -1) {
            nameId = building.m_NameId;
        }
        if (level == -1) {
            level = building.m_Level;
        }
        if (endTime == -1) {
            endTime = building.m_WaitingTime;
        }
        building.p_UpdateInfoInCity(loc, nameId, level, endTime);
        // endTime has already been resolved from -1, so an unchanged positive wait adds the timer
        // event again and 0 removes it.
        if (endTime > 0) {
            GameGlobals.g_timemgr.p_AddBuildEvent(endTime, loc, -1, -1, nameId, level);
        } else if (endTime == 0) {
            GameGlobals.g_timemgr.p_DelBuildEvent(loc, -1, -1);
        }
        if (GameGlobals.g_game.m_gameSceneId == 6) {
            c_sGsCity city = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene);
            if (city.m_gamemap != null) {
                city.m_gamemap.p_OnUpdateBuilding(loc, nameId, level, endTime);
            }
            c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10, true);
            // The info form updates only when it shows this same location.
            if (form != null && bb_std_lang.as(c_sInfoBuilding.class, form).m_focusLocId == loc) {
                bb_std_lang.as(c_sInfoBuilding.class, form).p_OnUpdateBuilding2(level, endTime);
            }
            c_sLv2BaseForm form2 = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(9, true);
            // The build list reacts only to a fresh build (level 0) of its focused building at its
            // focused location.
            if (form2 != null && bb_std_lang.as(c_sBuildListForm.class, form2).m_focusLoc == loc && nameId == bb_std_lang.as(c_sBuildListForm.class, form2).m_buildingId && level == 0) {
                bb_std_lang.as(c_sBuildListForm.class, form2).p_OnUpdateBuilding3("", "", level, endTime);
            }
        }
        // Both scene ids are cast to c_sGsMap here, so both scene classes must be c_sGsMap types.
        if ((GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7) && endTime == 0) {
            bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_buildingListView.p_DelItem2(loc, -1, -1);
        }
        return 0;
    }

    public final int p_OnUpdateBuildByJsonArray(c_JSONArray pObj) {
        // A message with anything other than exactly four values (loc, nameId, level, endTime) is
        // ignored.
        if (pObj.m_values.p_Count() == 4) {
            p_OnUpdateBuildByData(pObj.m_values.p_Get2(0).p_ToInt(), pObj.m_values.p_Get2(1).p_ToInt(), pObj.m_values.p_Get2(2).p_ToInt(), pObj.m_values.p_Get2(3).p_ToInt());
        }
        return 0;
    }

    public final int p_OnUpdateGuild(int id, int count, String title) {
        // A guild already in the map keeps its count and title. This only adds unknown ids.
        if (p_FindGuild(id) == null) {
            c_GuildInfo guildInfo = new c_GuildInfo().m_GuildInfo_new();
            m_GuildMap.p_Add7(id, guildInfo);
            guildInfo.p_UpdateInfo(id, count, title);
        }
        return 0;
    }

    public final int p_OnUpdateGuildByNews(String msg, boolean isShow) {
        // Only shown news is kept, newest first, and the list is trimmed back to 99 entries after
        // each insert.
        if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildInit") == 1 && isShow) {
            GameGlobals.g_gamecity.m_GuildNewsList.p_AddFirst(msg);
            if (GameGlobals.g_gamecity.m_GuildNewsList.p_Count() > 99) {
                GameGlobals.g_gamecity.m_GuildNewsList.p_RemoveLast();
            }
        }
        // News format is "KIND:param1,param2,..."
        String[] ret = bb_std_lang.split(msg, ":");
        // A message without ':' only reaches the news list and changes no guild state.
        if (bb_std_lang.length(ret) > 1) {
            c_sLv2UnionForm form = bb_std_lang.as(c_sLv2UnionForm.class, GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15, true));
            String[] para = bb_std_lang.split(ret[1], ",");
            if (ret[0].compareTo("GJOIN") == 0) {
                this.m_GuildBaseInfo.m_NowMember++;
                this.m_GuildBaseInfo.m_Prestige += 2;
            } else if (ret[0].compareTo("GQUIT") != 0 && ret[0].compareTo("GKICK") != 0) {
                if (ret[0].compareTo("GUP") == 0) {
                    p_SetGUP(para[0], form);
                } else if (ret[0].compareTo("GDOWN") == 0) {
                    p_SetGDOWN(para[0], form);
                } else if (ret[0].compareTo("GDEMISE") == 0) {
                    p_SetGDEMISE(para[0], para[1], form);
                    // The master name is replaced only after p_SetGDEMISE has been given both
                    // names.
                    this.m_GuildBaseInfo.m_Master = para[1];
                } else if (ret[0].compareTo("GSFINISH") == 0) {
                    int id = Integer.parseInt(para[0].trim());
                    int count = Integer.parseInt(para[1].trim());
                    c_TechInfo tech = this.m_GuildTechMap.p_Get2(id);
                    if (tech != null) {
                        tech.m_Lv = count;
                        tech.m_LvupTime = 0;
                        tech.m_LvupTimeTick = NativeTime.GetTickCount();
                    }
                    // Adds 2*count - 1 prestige, so a tech raised through levels 1 to n adds n
                    // squared in total. Reaching level 3 adds 9 - 4 = 5.
                    this.m_GuildBaseInfo.m_Prestige += (count * count) - ((count - 1) * (count - 1));
                    c_sGuildTechCfg cfgTech = GameGlobals.g_gameconfig.p_GetGuildTechCfg(id);
                    if (cfgTech != null) {
                        // News levels count from 1 while the config level list counts from 0.
                        c_sGuildTechLvCfg cfgLv = cfgTech.m_Level.p_Get2(count - 1);
                        if (cfgLv != null) {
                            // Only tech ids 101 to 108 set a guild rate, each parsed from the
                            // level's m_Client text. Other ids change only prestige and the tech
                            // entry.
                            if (id == 101) {
                                GameGlobals.g_gamecity.m_GuildBaseInfo.m_MaxMember = Integer.parseInt(cfgLv.m_Client.trim());
                            } else if (id == 102) {
                                GameGlobals.g_gamecity.m_GuildBaseInfo.m_BRKRate = Integer.parseInt(cfgLv.m_Client.trim());
                            } else if (id == 103) {
                                GameGlobals.g_gamecity.m_GuildBaseInfo.m_MarchTimeRate = Integer.parseInt(cfgLv.m_Client.trim());
                            } else if (id == 104) {
                                GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army101Rate = Integer.parseInt(cfgLv.m_Client.trim());
                            } else if (id == 105) {
                                GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army105Rate = Integer.parseInt(cfgLv.m_Client.trim());
                            } else if (id == 106) {
                                GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army103Rate = Integer.parseInt(cfgLv.m_Client.trim());
                            } else if (id == 107) {
                                GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army109Rate = Integer.parseInt(cfgLv.m_Client.trim());
                            } else if (id == 108) {
                                GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army107Rate = Integer.parseInt(cfgLv.m_Client.trim());
                            }
                        }
                    }
                    // The tech view is redrawn only when the union form is in state 1.
                    if (form != null && form.m_nowState == 1) {
                        form.p_ShowTech();
                    }
                } else if (ret[0].compareTo("GEXP") == 0) {
                    this.m_GuildBaseInfo.m_BuildVal = Integer.parseInt(para[0].trim());
                } else if (ret[0].compareTo("GNOTICE") == 0) {
                    this.m_GuildBaseInfo.m_Notice = para[0];
                } else if (ret[0].compareTo("GFLAG") == 0) {
                    this.m_GuildBaseInfo.m_FlagText = para[0];
                    this.m_GuildBaseInfo.m_FlagColor = Integer.parseInt(para[1].trim());
                }
            } else {
                this.m_GuildBaseInfo.m_NowMember--;
                this.m_GuildBaseInfo.m_Prestige -= 2;
                p_SetGQUIT(para[0], form);
            }
            if (form != null) {
                form.p_InitGuildInfo();
            }
        }
        return 0;
    }

    public final int p_OnUpdatePlayer(int id, int level, int count, String title, int cx, int cy, int point, String extra, int name, int power) {
        c_sPlayer player = p_FindPlayer(id);
        if (player == null) {
            player = new c_sPlayer().m_sPlayer_new(id);
            m_PlayerMap.p_Add9(id, player);
        }
        player.p_SetInfo(id, level, count, title, cx, cy, 0, point, extra, name, power);
        return 0;
    }

    public final int p_OnUpdatePlayerArmy(int id, int group, int state, int pic, int dir, int time, String act, int check) {
        c_sArmyGroup army = p_FindPlayerArmy(id);
        if (army == null) {
            army = new c_sArmyGroup().m_sArmyGroup_new();
            this.m_PlayerArmyMap.p_Add11(id, army);
        }
        army.p_UpdatePlayerArmy(id, group, state, pic, dir, time, act, check);
        return 0;
    }

    public final int p_OnUpdatePlayerArmyHeros(int group, c_JSONArray pObjs, int m_marchAct, int m_detectCombat) {
        c_sArmyGroup army = p_FindPlayerArmy(group);
        if (army != null) {
            army.m_marchAct = m_marchAct;
            army.m_detectCombat = m_detectCombat;
            // All five slots are cleared first so heroes absent from this message do not linger.
            // Unfilled slots read 0.
            for (int i = 0; i <= 4; i++) {
                army.m_heroIds[i] = 0;
            }
            if (pObjs != null) {
                int index = 0;
                c_Enumerator8 it = pObjs.p_ObjectEnumerator();
                while (it.p_HasNext()) {
                    c_JSONArray pData = bb_std_lang.as(c_JSONArray.class, it.p_NextObject());
                    if (pData.m_values.p_Count() != 3) {
                        bb_std_lang.error("DetectArmyGroup error:hero data error");
                    }
                    c_JSONDataItem cpid = pData.m_values.p_Get2(0);
                    c_JSONDataItem cplv = pData.m_values.p_Get2(1);
                    c_JSONDataItem cpt = pData.m_values.p_Get2(2);
                    // Hero ids are derived from the group id and slot index
                    int onlyId = (group * 10) + index;
                    p_UpdatePlayerHero(onlyId, group, cpid.p_ToInt(), cplv.p_ToInt(), cpt.p_ToInt(), -1);
                    army.m_heroIds[index] = onlyId;
                    index++;
                }
                // The detect tick is refreshed only when hero data came with the message.
                army.m_detectTick = NativeTime.GetTickCount();
            }
            c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2, true);
            if (form != null) {
                bb_std_lang.as(c_sArmyGroupForm.class, form).p_OnDetectFinish(group);
            }
            c_sLv2BaseForm info = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(11, true);
            if (info != null) {
                bb_std_lang.as(c_sInfoPlayerForm.class, info).p_OnDetectFinish(group);
            }
        }
        return 0;
    }

    public final int p_OnUpdateTerrainArmyFinish(int cx, int cy, int index) {
        c_sTerrainArmyGroups groups = p_FindTerrainArmys(cx, cy, index);
        if (groups != null) {
            groups.p_OnUpdateArmysFinish();
        }
        c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2, true);
        if (form != null) {
            bb_std_lang.as(c_sArmyGroupForm.class, form).p_OnUpdatePlayerGroups(cx, cy, index);
        }
        return 0;
    }

    public final int p_OnUpdateTerritoryByData(int cx, int cy, int nameId, int level, int durable, int durableMax, int PID, int waitingTime, int stateFlag) {
        c_sWorldNode node = p_FindWorldMapNodeByCPos(cx, cy);
        // Old values are captured before the update. A node seen for the first time keeps 0, so it
        // never counts as a level-up below.
        int oldNameId = 0;
        int oldLevel = 0;
        if (node != null) {
            oldNameId = node.m_NameId;
            oldLevel = node.m_Level;
        }
        c_sWorldNode node2 = p_OnUpdateWorldMapNode(cx, cy, nameId, level, durable, durableMax, GameGlobals.g_gamenet.m_CharacterId, waitingTime, stateFlag);
        // Territory uses -2 as the "unchanged" nameId, while level still uses -1. Both are read
        // back from the stored node so the timer event and the forms get real values.
        if (nameId == -2) {
            nameId = node2.m_NameId;
        }
        if (level == -1) {
            level = node2.m_Level;
        }
        // A positive wait adds the timer event, 0 removes it, and a negative value leaves it
        // alone. Territory events pass -1 for loc, while city events pass -1 for cx and cy.
        if (waitingTime > 0) {
            GameGlobals.g_timemgr.p_AddBuildEvent(waitingTime, -1, cx, cy, nameId, level);
        } else if (waitingTime == 0) {
            GameGlobals.g_timemgr.p_DelBuildEvent(-1, cx, cy);
        }
        // The level-up task fires only once the wait has ended, the building kind is unchanged and
        // the level rose by exactly one, e.g. 3 to 4.
        if (waitingTime == 0 && oldNameId > 0 && oldNameId == node2.m_NameId && node2.m_Level == oldLevel + 1) {
            m_TaskMgr.p_OnTerritoryBuildingNextLevel(node2);
        }
        if (GameGlobals.g_game.m_gameSceneId == 7) {
            c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10, true);
            if (!(form == null || nameId <= 0 || bb_std_lang.as(c_sInfoBuilding.class, form).m_focusCx != cx || bb_std_lang.as(c_sInfoBuilding.class, form).m_focusCy != cy)) {
                bb_std_lang.as(c_sInfoBuilding.class, form).p_OnUpdateBuilding2(level, waitingTime);
            }
            c_sLv2BaseForm form2 = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(9, true);
            // A build list with m_focusLoc of -1 is focused on a world position rather than a city
            // slot.
            if (form2 != null && bb_std_lang.as(c_sBuildListForm.class, form2).m_focusLoc == -1 && bb_std_lang.as(c_sBuildListForm.class, form2).m_focusCx == cx && bb_std_lang.as(c_sBuildListForm.class, form2).m_focusCy == cy && nameId == bb_std_lang.as(c_sBuildListForm.class, form2).m_buildingId && level == 0) {
                bb_std_lang.as(c_sBuildListForm.class, form2).p_OnUpdateBuilding3("", "", level, waitingTime);
            }
        }
        if (GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7) {
            c_sGsMap map = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene);
            // The list item is removed only once the map has loaded.
            if (waitingTime == 0 && map.m_isLoaded) {
                map.m_buildingListView.p_DelItem2(-1, cx, cy);
            }
        }
        return 0;
    }

    public final int p_OnUpdateTerritoryByJsonArray(c_JSONArray pObj) {
        // Seven values are expected in order: cx, cy, id, level, time, durable, durableMax. Time
        // sits before the durability pair in the array but is passed after it.
        if (pObj.m_values.p_Count() == 7) {
            int cx = pObj.m_values.p_Get2(0).p_ToInt();
            int cy = pObj.m_values.p_Get2(1).p_ToInt();
            int id = pObj.m_values.p_Get2(2).p_ToInt();
            int level = pObj.m_values.p_Get2(3).p_ToInt();
            int time = pObj.m_values.p_Get2(4).p_ToInt();
            p_OnUpdateTerritoryByData(cx, cy, id, level, pObj.m_values.p_Get2(5).p_ToInt(), pObj.m_values.p_Get2(6).p_ToInt(), GameGlobals.g_gamenet.m_CharacterId, time, -1);
        }
        return 0;
    }

    public final c_sWorldNode p_OnUpdateWorldMapNode(int x, int y, int nameId, int level, int durable, int durableMax, int m_Id, int waitingTime, int stateFlag) {
        // Name id 1000 is stored as 5, so world nodes never hold 1000.
        if (nameId == 1000) {
            nameId = 5;
        }
        c_sWorldNode node = null;
        int cid = bb_sg_gamecity.g_CPos2PosId(x, y);
        c_Node26 pNode = this.m_WorldNodeMap.p_FindNode2(cid);
        if (pNode != null) {
            node = pNode.p_Value();
            // The node changed owner: drop it from the previous owner first
            if (node.m_OwnerId != m_Id) {
                p_RemoveWorldMapNode(node.m_OwnerId, x, y);
                node = null;
            }
        }
        if (node == null) {
            node = new c_sWorldNode().m_sWorldNode_new();
            this.m_WorldNodeMap.p_Add6(cid, node);
        }
        node.p_UpdateInfoInWorld(x, y, nameId, level, durable, durableMax, m_Id, waitingTime, -1);
        c_sPlayer player = null;
        // The owner is added to the player map if absent, so the node always lands in some
        // player's territory list.
        c_Node29 player2node = this.m_PlayerMap.p_FindNode2(node.m_OwnerId);
        if (player2node == null) {
            player = new c_sPlayer().m_sPlayer_new(m_Id);
            player.m_Id = m_Id;
            this.m_PlayerMap.p_Add9(m_Id, player);
        } else {
            player = player2node.p_Value();
        }
        player.p_AddTerritory(node);
        if (GameGlobals.g_game.m_gameSceneId == 7) {
            bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene).m_gamemap.p_OnUpdateTerritory(node.m_X, node.m_Y, node.m_NameId, node.m_Level, node.m_WaitingTime, node.m_StateFlag, node.m_Durable, node.m_DurableMax, false);
        } else if (GameGlobals.g_game.m_gameSceneId == 6 && node.m_X == this.m_GameProperty.p_GetIntValue("X") && node.m_Y == this.m_GameProperty.p_GetIntValue("Y")) {
            bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_gamemap.p_OnUpdateDurable(durable, durableMax);
        }
        return node;
    }

    public final int p_OnUseClaimCode(String result, String param, String effectId, c_JSONArray pData) {
        // The effect is applied only for a non-empty id. The message is shown either way.
        if (effectId.length() != 0) {
            GameGlobals.g_game.m_market.p_OnApplyEffectReason(result);
            p_ApplyEffect(effectId, 1, pData, 0, false, "");
        }
        if (GameGlobals.g_game.m_gameSceneId == 6) {
            GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(false, 0.5F);
        }
        GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", result, param, false), 2000, 0, 100);
        return 0;
    }

    public final int p_ParseMailJson(c_JSONArray pData) {
        c_Enumerator8 it = pData.p_ObjectEnumerator();
        while (it.p_HasNext()) {
            c_JSONArray mailstr = bb_std_lang.as(c_JSONArray.class, it.p_NextObject());
            c_sEmail mailinfo = new c_sEmail().m_sEmail_new();
            mailinfo.m_id = mailstr.m_values.p_Get2(0).p_ToInt();
            mailinfo.m_mailKind = mailstr.m_values.p_Get2(1).p_ToInt();
            mailinfo.m_receiveTime_Int = mailstr.m_values.p_Get2(2).p_ToInt();
            mailinfo.m_mailState = mailstr.m_values.p_Get2(3).p_ToInt();
            // Kinds 2001, 2002 and 0 carry a title in field 6. Other kinds carry a result and an
            // army id there.
            if (mailinfo.m_mailKind == 2001 || mailinfo.m_mailKind == 2002 || mailinfo.m_mailKind == 0) {
                mailinfo.m_addresserId = mailstr.m_values.p_Get2(4).p_ToInt();
                mailinfo.m_addresser = mailstr.m_values.p_Get2(5).p_ToString();
                mailinfo.m_title = mailstr.m_values.p_Get2(6).p_ToString();
            } else {
                mailinfo.m_addresserId = mailstr.m_values.p_Get2(4).p_ToInt();
                mailinfo.m_addresser = mailstr.m_values.p_Get2(5).p_ToString();
                // Field 6 holds the result digit followed by the army id, or just the army id
                String str = mailstr.m_values.p_Get2(6).p_ToString();
                // "NULL" in any letter case leaves result, army id and title at their defaults.
                if (str.toUpperCase().compareTo("NULL") != 0) {
                    if (str.length() > 1) {
                        int postionlength = str.length();
                        // Kinds 1002 and 1007 have no result digit, so the whole string is the
                        // army id. For other kinds "31234" gives result 3 and army 1234.
                        if (mailinfo.m_mailKind == 1002 || mailinfo.m_mailKind == 1007) {
                            mailinfo.m_result = 0;
                            mailinfo.m_armyId = Integer.parseInt(bb_std_lang.slice(str, 0, postionlength).trim());
                        } else {
                            mailinfo.m_result = Integer.parseInt(bb_std_lang.slice(str, 0, 1).trim());
                            mailinfo.m_armyId = Integer.parseInt(bb_std_lang.slice(str, 1, postionlength).trim());
                        }
                    } else {
                        mailinfo.m_title = mailstr.m_values.p_Get2(6).p_ToString();
                    }
                }
            }
            mailinfo.m_leftSec = mailstr.m_values.p_Get2(7).p_ToInt();
            mailinfo.m_lastTime = NativeTime.GetTickCount();
            mailinfo.m_receiveTick = NativeTime.GetTickCount();
            this.m_emailMap.p_add(mailinfo);
            // lastID ends up as the id of the last entry in the array.
            this.m_emailMap.m_lastID = mailinfo.m_id;
            p_SetMailInfo(mailinfo);
            p_SetEmailItem(mailinfo);
            p_OnReceiveMailNode(mailinfo);
        }
        return 0;
    }

    public final int p_PracticeRate(int starttime) {
        // Seconds since the start of the server week
        int today = (GameGlobals.g_gamenet.m_sWeekDay - 1) * 86400;
        int curTime = today + (GameGlobals.g_gamenet.m_sHour * 3600) + (GameGlobals.g_gamenet.m_sMin * 60) + GameGlobals.g_gamenet.m_sSec;
        // Rate is 2 only when at least 37800 s (10.5 h) and less than 81000 s (22.5 h) have passed
        // since starttime, counted within the same week. A start later in the week than now gives
        // a negative difference and rate 1.
        if (curTime - starttime < 37800 || curTime - starttime >= 81000) {
            return 1;
        }
        return 2;
    }

    public final int p_ReceiveChat() {
        // Asks for chat after the last id held, then clears the lock.
        GameGlobals.g_gamenet.p_SendReadChat(this.m_ChatMgr.m_lastID + 1);
        this.m_receiveChatLock = false;
        return 0;
    }
}
