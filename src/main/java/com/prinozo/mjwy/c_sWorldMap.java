/*
 * Runs the world-map layer on top of c_sGameMap. It keeps per-tile territory overlays, durability
 * bars, fire sprites, cell-level badges and marching-army markers in maps keyed by position id,
 * and rebuilds them from the global game city data when blocks are refreshed or a territory update
 * arrives. p_OnInit must run first, because it creates the callback objects, the focus marker, the
 * display groups and the fixed per-block data that p_OnLoadMapGroup later injects into loaded
 * blocks. A click goes through p_SetFocus3, which records the focus, fades the owner's
 * territories, fills the info panel and pans the view before p_FocusObjPopMenu builds the action
 * menu. p_OnDiscard tears these structures down and nulls most fields, so nothing else may run
 * after it.
 */
package com.prinozo.mjwy;

class c_sWorldMap extends c_sGameMap {

    /**
     * Chained constructor in the style used across the program: it runs the base map's own init
     * and returns this, so callers write new c_sWorldMap().m_sWorldMap_new().
     */
    public final c_sWorldMap m_sWorldMap_new() {
        super.m_sGameMap_new();
        return this;
    }

    /**
     * Territory overlay objects keyed by the position id from g_CPos2PosId. Each object is named
     * "terr_" plus its owner id, and p_OnUpdateTerritory compares that name to detect an ownership
     * change.
     */
    c_IntMap34 m_terrObjMap = new c_IntMap34().m_IntMap_new();
    /**
     * Marching-army display objects keyed by the position id of the march destination. One object
     * collects every army heading to that tile and is dropped when its last move line is removed.
     */
    c_IntMap35 m_armyMarchObjMap = new c_IntMap35().m_IntMap_new();
    c_sBuildingTransEvent2 m_buildingTransEvent = null;
    /**
     * The subset of m_terrObjMap entries owned by the currently focused character. It uses the
     * same position-id keys, so the same object can sit in both maps.
     */
    c_IntMap34 m_focusTerritorys = new c_IntMap34().m_IntMap_new();
    /**
     * Durability bars keyed by position id. m_fireAniMap uses the same keys, and a fire sprite
     * only exists while a bar exists at that position.
     */
    c_IntMap36 m_terrHpObjMap = new c_IntMap36().m_IntMap_new();
    c_IntMap32 m_fireAniMap = new c_IntMap32().m_IntMap_new();

    static final int FOCUSTYPE_NONE = 0;
    static final int FOCUSTYPE_TERRAIN = 1;
    static final int FOCUSTYPE_BUILDING = 2;

    /**
     * Holds one of the three FOCUSTYPE constants. Any value other than FOCUSTYPE_NONE lets
     * p_FocusObjPopMenu and p_MapMenuPop build a menu.
     */
    int m_focusType = FOCUSTYPE_NONE;
    c_sMapNodeObj m_focusBuildObj = null;
    c_sObject m_focusTerrDisplayObj = null;
    /**
     * Focused tile in map cell coordinates. p_SetFocusNone sets it to -1,-1 so that no real tile
     * matches it while nothing is focused.
     */
    c_sPoint m_focusTerrainPos = new c_sPoint().m_sPoint_new();
    int m_focusCharId = 0;
    int m_focusFadeDir = 0;
    /**
     * Target colour for the 400 ms colour transition applied to the focused building or terrain
     * marker in p_SetFocus3.
     */
    c_Color m_focusFadeColor = new c_Color().m_Color_new(200f, 200f, 200f, 125f);
    /**
     * Title passed to the map menu by p_MapMenuPop. p_OnTerrainInfoPanelUpdate rewrites it on
     * every focus change, so the menu always shows the name of the last tile placed in the info
     * panel.
     */
    String m_focusName = "";
    String m_focusNameLv = "";
    c_sWorldLayerEvent m_worldLayerEvent = null;
    c_sArrowTransEvent m_arrowEvent = new c_sArrowTransEvent().m_sArrowTransEvent_new();

    /**
     * Last known march record per army id. p_OnArmyMarchObjUpdate compares it with the live army
     * to skip updates that change nothing, and uses it to find the destination group the army must
     * leave.
     */
    c_IntMap43 m_armyMarchMap = new c_IntMap43().m_IntMap_new();

    /**
     * Pool of reusable level-badge sprites. m_cellLvObjPosList is a parallel list holding each
     * sprite's last position, so index i in both lists refers to the same badge.
     */
    c_List7 m_cellLvObjList = new c_List7().m_List_new();
    c_List49 m_cellLvObjPosList = new c_List49().m_List_new();

    c_sGroup m_viewCellGroup = null;
    c_sGroup m_viewFlagGroup = null;

    c_IntMap45 m_worldFixGroupMap = new c_IntMap45().m_IntMap_new();

    c_IntMap47 m_mapBlockNetDatas = new c_IntMap47().m_IntMap_new();

    c_Color m_focusLightColor = new c_Color().m_Color_new(255f, 255f, 255f, 125f);

    /**
     * One element id per world-city type. The array length must stay equal to m_worldCityTypeCnt,
     * because p_OnInit writes indexes 0 through m_worldCityTypeCnt - 1.
     */
    int[] m_worldCityEleId = new int[1];
    int m_flagEleId = 0;
    int m_worldCityTypeCnt = 1;

    public final c_sArmyMarchObj p_FindArmyMarchObj(int id) {
        // Looks the id up in the destination-keyed march map, so the argument is a position id,
        // not an army id. It returns null when no army is heading to that tile.
        c_Node108 node = m_armyMarchObjMap.p_FindNode2(id);
        return node != null ? node.p_Value() : null;
    }



    public final int p_FocusObjPopMenu() {
        // Converts the focused cell to screen pixels: isometric map position times the flag
        // layer's scale, plus the map's screen offset and the layer's own offset. The y uses the
        // position one cell height higher, so the menu opens above the tile.
        if (m_focusType != FOCUSTYPE_NONE) {
            c_sPoint mPos = p_Isometric2MapPos(m_focusTerrainPos.m_x, m_focusTerrainPos.m_y);
            int posX = (int) (mPos.m_x * m_viewFlag.m_xScale + m_mapScreenOffX + m_viewFlag.m_x);
            int posY = (int) ((mPos.m_y - m_cellH) * m_viewFlag.m_yScale + m_mapScreenOffY + m_viewFlag.m_y);
            p_MapMenuPop(posX, posY);
        }
        return 0;
    }

    public final int p_FocusTerritorysFadeReset() {
        // Fades every territory of the focused owner to alpha 0 over 400 ms. It does nothing while
        // m_focusCharId is 0, which p_SetFocusNone sets.
        if (m_focusCharId > 0) {
            c_ValueEnumerator31 iter = m_focusTerritorys.p_Values().p_ObjectEnumerator();
            while (iter.p_HasNext()) {
                c_sObject object = iter.p_NextObject();
                object.p_TransAlpha2(0.0F, 400);
            }
        }
        return 0;
    }




    /**
     * The returned code packs two values: callers take code / 10 as the level and code % 10 as the
     * terrain type. For example, 34 gives level 3 and type 4. Callers treat -1 as having no entry.
     */
    public final int p_GetMapLvType(int px, int py) {
        return GameGlobals.g_gameconfig.p_GetWorldTerrainLvType(px, py);
    }

    /**
     * Half-open range: 3001 through 3099 count, 3100 does not. p_OnTerrainInfoPanelUpdate repeats
     * the same bounds inline, so a change here must be mirrored there.
     */
    public final boolean p_IsLandRes(int nameId) {
        return nameId >= 3001 && nameId < 3100;
    }

    /**
     * Tick of the last throttled update in p_OnMapLoop. 0 means it has not been set yet.
     */
    int m__lastTick = 0;

    public final int p_MapMenuPop(int px, int py) {
        if (m_focusType != FOCUSTYPE_NONE) {
            // The scene must be a c_sGsWorld, since the menu and the info panel both come from it.
            // The menu is cleared first and refilled with buttons according to who owns the
            // focused tile.
            c_sMapMenu mapMenu = bb_std_lang.as(c_sGsWorld.class, m_scene).m_mapMenu;
            mapMenu.p_IconsClear();
            c_sWorldNode focusNode = GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(m_focusTerrainPos.m_x, m_focusTerrainPos.m_y);
            // This branch handles tiles the player does not own: there is no world node, the node
            // belongs to someone else, or its name id is not positive. The else branch at the
            // bottom handles the player's own named tiles.
            if (focusNode == null || focusNode.m_OwnerId != GameGlobals.g_gamenet.m_CharacterId || focusNode.m_NameId <= 0) {
                c_sLandResource landRes = GameGlobals.g_gameconfig.p_GetWorldCityCfgByPos(m_focusTerrainPos.m_x, m_focusTerrainPos.m_y);
                // Continues only when the city config is missing or is not of type 2, and at least
                // one of the config or the node exists. Otherwise the method returns without
                // showing the menu.
                if ((landRes == null || landRes.m_Type != 2) && (landRes != null || focusNode != null)) {
                    c_sPlayer personPlayer = null;
                    c_sProtect protect = null;
                    if (focusNode != null) {
                        protect = focusNode.p_GetProtect2();
                        // The owner is looked up only when there is no city config or the config
                        // is type 1. For any other config type personPlayer stays null and the
                        // tile falls to the non-guild button set.
                        if (landRes == null || landRes.m_Type == 1) {
                            personPlayer = GameGlobals.g_gamecity.p_FindPlayer(focusNode.m_OwnerId);
                        }
                    }
                    // A tile with neither a city config nor an owned node returns here without
                    // showing a menu.
                    if (landRes != null || (focusNode != null && focusNode.m_OwnerId > 0)) {
                        // Same-guild owner: both guild ids must match and be non-zero.
                        // personPlayer can only be non-null when focusNode is non-null, so
                        // focusNode is safe to use inside this branch.
                        if (personPlayer != null && personPlayer.m_Id > 0 && personPlayer.m_GameProperty.p_GetIntValue("GuildId") != 0 && personPlayer.m_GameProperty.p_GetIntValue("GuildId") == GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId")) {
                            mapMenu.p_IconsAdd(mapMenu.m_btCollect);
                            // Name id 5 within the same guild gets the station button. Any other
                            // name id gets detect plus an occupy button, which is greyed out when
                            // the protect state forbids occupying.
                            if (focusNode.m_NameId == 5) {
                                mapMenu.p_IconsAdd(mapMenu.m_btStation);
                            } else {
                                mapMenu.p_IconsAdd(mapMenu.m_btDetect);
                                if (protect != null && !protect.p_AllowOccupy()) {
                                    mapMenu.p_IconsAdd(mapMenu.m_btOccupyDisable);
                                } else {
                                    mapMenu.p_IconsAdd(mapMenu.m_btOccupy);
                                }
                            }
                        } else {
                            mapMenu.p_IconsAdd(mapMenu.m_btCollect);
                            // For players outside the guild, a name id 5 tile offers rob instead
                            // of detect and occupy. The button is greyed out when the protect
                            // state forbids robbing.
                            if (focusNode != null && focusNode.m_NameId == 5) {
                                if (protect != null && !protect.p_AllowRob()) {
                                    mapMenu.p_IconsAdd(mapMenu.m_btRobDisable);
                                } else {
                                    mapMenu.p_IconsAdd(mapMenu.m_btRob);
                                }
                            } else {
                                mapMenu.p_IconsAdd(mapMenu.m_btDetect);
                                if (protect != null && !protect.p_AllowOccupy()) {
                                    mapMenu.p_IconsAdd(mapMenu.m_btOccupyDisable);
                                } else {
                                    mapMenu.p_IconsAdd(mapMenu.m_btOccupy);
                                }
                            }
                        }
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            } else {
                // The player's own tile: name id 5 offers only enter. Any other tile offers
                // collect, give up and detect, and offers station only while no army is stationed
                // there.
                if (focusNode.m_NameId == 5) {
                    mapMenu.p_IconsAdd(mapMenu.m_btEnter);
                } else {
                    mapMenu.p_IconsAdd(mapMenu.m_btCollect);
                    mapMenu.p_IconsAdd(mapMenu.m_btGiveup);
                    mapMenu.p_IconsAdd(mapMenu.m_btDetect);
                    if (GameGlobals.g_gamecity.p_CalStationArmys2(focusNode, true) == 0) {
                        mapMenu.p_IconsAdd(mapMenu.m_btStation);
                    }
                }
            }
            // The menu opens at the computed screen point with m_focusName as its title. That name
            // must have been refreshed beforehand by p_OnTerrainInfoPanelUpdate.
            mapMenu.p_Show5(px, py, "", m_focusName, "-1", -1, null);
        }
        return 0;
    }





    /**
     * Keeps one march record per army and regroups armies by destination tile. Only states 1, 2
     * and 5 are kept; any other state removes the record. For example, an army retargeted from
     * tile A to tile B is removed from A's march object, which is discarded if that empties it,
     * and is then added to B's object.
     */
    public final int p_OnArmyMarchObjUpdate(int armyId) {
        int x = 0;
        int y = 0;
        int toX = 0;
        int toY = 0;
        int state = 0;
        int index = 0;
        c_sArmyGroup army = GameGlobals.g_gamecity.p_FindArmyGroupById(armyId);
        // If the army no longer exists, all fields stay 0. That state is outside 1, 2 and 5, so an
        // existing record is dropped and a missing one is never created.
        if (army != null) {
            x = army.p_GetCurrentX();
            y = army.p_GetCurrentY();
            toX = army.p_GetToX();
            toY = army.p_GetToY();
            state = army.m_state;
            index = army.m_index;
        }

        bb_sg_gamecity.g_CPos2PosId(toX, toY);
        c_sArmyMarchInfo marchInfo = null;
        c_Node122 infoMapNode = m_armyMarchMap.p_FindNode2(armyId);
        if (infoMapNode != null) {
            marchInfo = infoMapNode.p_Value();
        }
        if (marchInfo == null) {
            if (state != 2 && state != 1 && state != 5) {
                return 0;
            }
            marchInfo = new c_sArmyMarchInfo().m_sArmyMarchInfo_new();
            m_armyMarchMap.p_Add55(armyId, marchInfo);
        } else {
            // Returns early when state, current position and destination all match the stored
            // record, so repeated calls for a stationary army cause no display work.
            if (marchInfo.m_state == state && marchInfo.m_x == x && marchInfo.m_y == y && marchInfo.m_toX == toX && marchInfo.m_toY == toY) {
                return 0;
            }
            // The stored destination is used here, before it is overwritten below, because it
            // identifies the march object the army currently belongs to.
            int toPosId = bb_sg_gamecity.g_CPos2PosId(marchInfo.m_toX, marchInfo.m_toY);
            c_Node108 infoMapNode2 = m_armyMarchObjMap.p_FindNode2(toPosId);
            if (infoMapNode2 != null) {
                c_sArmyMarchObj marchObj = infoMapNode2.p_Value();
                marchObj.p_RemoveArmy(armyId);
                if (marchObj.m_moveLines.p_Count() == 0) {
                    marchObj.p_Discard();
                    m_armyMarchObjMap.p_Remove13(toPosId);
                }
            }
            if (state != 2 && state != 1 && state != 5) {
                marchInfo.p_Discard();
                m_armyMarchMap.p_Remove13(armyId);
                return 0;
            }
        }

        marchInfo.m_id = armyId;
        marchInfo.m_armyIndex = index;
        marchInfo.m_state = state;
        marchInfo.m_x = x;
        marchInfo.m_y = y;
        marchInfo.m_toX = toX;
        marchInfo.m_toY = toY;

        // The record now holds the new destination, so the army joins that tile's march object,
        // which is created and registered on first use.
        int toPosId = bb_sg_gamecity.g_CPos2PosId(toX, toY);
        c_sArmyMarchObj marchObj = p_FindArmyMarchObj(toPosId);
        if (marchObj == null) {
            marchObj = new c_sArmyMarchObj().m_sArmyMarchObj_new();
            marchObj.p_Init35(this, toPosId, toX, toY);
            m_armyMarchObjMap.p_Add46(toPosId, marchObj);
        }
        marchObj.p_UpdateArmy(marchInfo);
        return 0;
    }

    public final boolean p_OnBuildLevelupMsg2(int cx, int cy, int level) {
        boolean ok = false;
        // Plays the level-up animation only when the map is visible and the cached node at that
        // cell already shows the announced level. The return value tells the caller whether the
        // animation was played.
        if (m_isVisible) {
            c_sMapNodeObj mapNode = p_CacheFind(3, cx, cy);
            if (mapNode != null && mapNode.m_level == level) {
                p_AniAdd_BuildingLvup(mapNode.m_mpos.m_x, mapNode.m_mpos.m_y);
                ok = true;
            }
        }
        return ok;
    }

    @Override
    public final int p_OnDiscard() {
        // The layer event is discarded before the view objects it is registered on. Every
        // structure below is emptied entry by entry, each entry removed from its map before its
        // object's own Discard runs.
        if (m_worldLayerEvent != null) {
            m_worldLayerEvent.p_Discard();
            m_worldLayerEvent = null;
        }
        m_buildingTransEvent = null;
        m_arrowEvent = null;
        if (m_focusTerrDisplayObj != null) {
            m_focusTerrDisplayObj.p_Discard();
            m_focusTerrDisplayObj = null;
        }

        c_KeyEnumerator4 iter = m_terrObjMap.p_Keys().p_ObjectEnumerator();
        while (iter.p_HasNext()) {
            int key = iter.p_NextObject();
            c_Node107 node = m_terrObjMap.p_FindNode2(key);
            if (node != null) {
                c_sObject obj = node.p_Value();
                m_terrObjMap.p_RemoveNode14(node);
                obj.p_Discard();
            }
        }
        m_terrObjMap = null;

        c_KeyEnumerator5 iter2 = m_terrHpObjMap.p_Keys().p_ObjectEnumerator();
        while (iter2.p_HasNext()) {
            int key = iter2.p_NextObject();
            c_Node109 node = m_terrHpObjMap.p_FindNode2(key);
            if (node != null) {
                c_sProgressBar progressBar = node.p_Value();
                m_terrHpObjMap.p_RemoveNode16(node);
                progressBar.p_Discard();
            }
        }
        m_terrHpObjMap = null;

        c_KeyEnumerator6 iter3 = m_fireAniMap.p_Keys().p_ObjectEnumerator();
        while (iter3.p_HasNext()) {
            int key = iter3.p_NextObject();
            c_Node101 node = m_fireAniMap.p_FindNode2(key);
            if (node != null) {
                c_sSprite sprite = node.p_Value();
                m_fireAniMap.p_RemoveNode13(node);
                sprite.p_Discard();
            }
        }
        m_fireAniMap = null;

        c_KeyEnumerator7 iter4 = m_armyMarchMap.p_Keys().p_ObjectEnumerator();
        while (iter4.p_HasNext()) {
            int key = iter4.p_NextObject();
            c_Node122 node = m_armyMarchMap.p_FindNode2(key);
            if (node != null) {
                c_sArmyMarchInfo marchInfo = node.p_Value();
                m_armyMarchMap.p_RemoveNode18(node);
                marchInfo.p_Discard();
            }
        }
        c_KeyEnumerator8 iter5 = m_armyMarchObjMap.p_Keys().p_ObjectEnumerator();
        while (iter5.p_HasNext()) {
            int key = iter5.p_NextObject();
            c_Node108 node = m_armyMarchObjMap.p_FindNode2(key);
            if (node != null) {
                c_sArmyMarchObj obj = node.p_Value();
                m_armyMarchObjMap.p_RemoveNode15(node);
                obj.p_Discard();
            }
        }

        c_Enumerator7 iter6 = m_cellLvObjList.p_ObjectEnumerator();
        while (iter6.p_HasNext()) {
            c_sObject obj = iter6.p_NextObject();
            obj.p_Discard();
        }
        m_cellLvObjList = null;
        c_Enumerator49 iter7 = m_cellLvObjPosList.p_ObjectEnumerator();
        while (iter7.p_HasNext()) {
            iter7.p_NextObject();
        }
        m_cellLvObjPosList = null;

        if (m_viewCellGroup != null) {
            m_viewCellGroup.p_Discard();
        }
        if (m_viewFlagGroup != null) {
            m_viewFlagGroup.p_Discard();
        }

        c_KeyEnumerator9 iter8 = m_worldFixGroupMap.p_Keys().p_ObjectEnumerator();
        while (iter8.p_HasNext()) {
            int key = iter8.p_NextObject();
            c_Node124 node = m_worldFixGroupMap.p_FindNode2(key);
            if (node != null) {
                c_sWorldFixGroupData groupData = node.p_Value();
                m_worldFixGroupMap.p_RemoveNode20(node);
                groupData.p_Discard();
            }
        }
        m_worldFixGroupMap = null;

        c_KeyEnumerator11 iter9 = m_mapBlockNetDatas.p_Keys().p_ObjectEnumerator();
        while (iter9.p_HasNext()) {
            int key = iter9.p_NextObject();
            c_Node128 node = m_mapBlockNetDatas.p_FindNode2(key);
            if (node != null) {
                c_sMapBlockNetAddon netAddon = node.p_Value();
                m_mapBlockNetDatas.p_RemoveNode22(node);
                netAddon.p_Discard();
            }
        }
        m_mapBlockNetDatas = null;


        m_focusBuildObj = null;
        m_focusTerrainPos = null;
        m_focusTerritorys.p_Clear2();
        m_focusTerritorys = null;
        m_focusFadeColor = null;
        m_focusLightColor = null;

        // The array is replaced with the shared empty array, so a later p_OnInit call on this
        // object would fail on its first write to index 0.
        m_worldCityEleId = bb_std_lang.emptyIntArray;
        return 0;
    }


    @Override
    public final boolean p_OnFixLocalBuilding(c_sMapNodeObj mapNode) {
        boolean ok = false;
        int craftMyId = -1;
        c_sWorldNode worldNode = GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(mapNode.m_cx, mapNode.m_cy);
        if (worldNode != null) {
            if (worldNode.m_NameId > 0) {
                craftMyId = m_elementMgr.p_GetBuildEleId(worldNode.m_NameId, worldNode.m_Level, worldNode.m_WaitingTime, 0);
            }
            if (craftMyId != mapNode.m_eleId) {
                mapNode.m_eleId = craftMyId;
                ok = true;
            }
        } else {
            c_sLandResource landRes = GameGlobals.g_gameconfig.p_GetWorldCityCfgByPos(mapNode.m_cx, mapNode.m_cy);
            if (landRes != null && landRes.m_BuildingId != 0) {
                mapNode.m_eleId = m_elementMgr.p_GetBuildEleId(landRes.m_BuildingId, landRes.m_Level, 0, 0);
                ok = true;
            } else {
                mapNode.m_eleId = mapNode.m_mapDataEleId;
                ok = true;
            }
        }
        return ok;
    }


    @Override
    public final int p_OnInit() {
        // Order matters here: the layer event must be registered on m_viewFlag before any focus
        // pan, because p_SetFocus3 sets its m_popMenuIfMoveEnd flag and relies on the event to
        // open the menu after the move.
        m_isShowBuildLv = true;
        m_worldLayerEvent = new c_sWorldLayerEvent().m_sWorldLayerEvent_new();
        m_worldLayerEvent.m_gamemap = this;
        m_viewFlag.p_AddCallback(m_worldLayerEvent);

        m_buildingTransEvent = new c_sBuildingTransEvent2().m_sBuildingTransEvent_new();
        m_buildingTransEvent.m_gamemap = this;

        // The focus marker's element id comes from p_GetBuildEleId(4, 0, 0, 0). A -1 result
        // reports an error before the display object is created.
        int elementId = m_elementMgr.p_GetBuildEleId(4, 0, 0, 0);
        if (elementId == -1) {
            bb_std_lang.error("Error: New WorldFocusDisplayObj Failed.........");
        }
        m_focusTerrDisplayObj = m_elementMgr.p_NewMapDisplayObj(m_viewFlag, elementId, 0, 0, "worldMap");
        m_focusTerrDisplayObj.p_SetName("focusTerrain");
        m_focusTerrDisplayObj.p_Hidden();
        // When zooming is disabled, the marker's scale is locked at 1 so it keeps its size
        // regardless of the layer's scale.
        if (!m_canZoomInOut) {
            m_focusTerrDisplayObj.p_LockScale(1.0F, 1.0F);
        }


        m_viewFlagGroup = bb_display.g_Display.p_NewGroup(m_viewFlag);
        m_viewFlagGroup.p_SetXY(0, 0);
        m_viewCellGroup = bb_display.g_Display.p_NewGroup(m_viewFlag);
        m_viewCellGroup.p_SetXY(0, 0);

        m_flagEleId = m_elementMgr.p_GetBuildEleId(7, 0, 0, 0);
        int worldCityTypeCount = m_worldCityTypeCnt;
        // Looks up the same build element for every world-city type. With m_worldCityTypeCnt at 1
        // the loop fills only index 0.
        for (int i = 0; i <= worldCityTypeCount - 1; i++) {
            int key = i;
            m_worldCityEleId[key] = m_elementMgr.p_GetBuildEleId(6, 0, 0, 0);
            GameGlobals.g_WriteLog("worldCityEleId------------" + String.valueOf(m_worldCityEleId[key]));
        }

        // Precomputes fixed level types per map group and block. For example, with a group file
        // width of 50 and m_mapGroupXCnt of 4, an empty terrain at X=120, Y=60 has groupCx 2 and
        // groupCy 1, which gives group id 1*4+2 = 6. Empty terrain is tagged 8 and city positions
        // are tagged 9.
        c_ValueEnumerator39 iter = GameGlobals.g_gameconfig.m_WorldEmptyTerrainMap.p_Values().p_ObjectEnumerator();
        while (iter.p_HasNext()) {
            c_sWorldEmptyTerrain worldEmptyTerr = iter.p_NextObject();
            int groupCx = worldEmptyTerr.m_X / m_groupFileWidth;
            int groupCy = worldEmptyTerr.m_Y / m_groupFileHeight;
            int groupId = groupCy * m_mapGroupXCnt + groupCx;
            c_Node124 groupNode = m_worldFixGroupMap.p_FindNode2(groupId);
            c_sWorldFixGroupData worldFixGroup = null;
            if (groupNode == null) {
                worldFixGroup = new c_sWorldFixGroupData().m_sWorldFixGroupData_new();
                worldFixGroup.m_groupId = groupId;
                m_worldFixGroupMap.p_Add57(groupId, worldFixGroup);
            } else {
                worldFixGroup = groupNode.p_Value();
            }
            int blockCx = worldEmptyTerr.m_X / m_blockWidth;
            int blockCy = worldEmptyTerr.m_Y / m_blockHeight;
            // Block ids use row-major order over the whole map: row times m_blockCnt_W plus
            // column. p_OnLoadMapGroup looks blocks up by the same id.
            int blockId = m_blockCnt_W * blockCy + blockCx;
            c_sWorldFixBlockData worldFixBlock = worldFixGroup.p_FindFixBlockData(blockId);
            if (worldFixBlock == null) {
                worldFixBlock = new c_sWorldFixBlockData().m_sWorldFixBlockData_new();
                worldFixBlock.m_blockId = blockId;
                worldFixGroup.m_fixBlockMap.p_Add58(blockId, worldFixBlock);
            }
            worldFixBlock.p_AddFixLvType(worldEmptyTerr.m_X, worldEmptyTerr.m_Y, 8);
        }

        c_ValueEnumerator30 iter2 = GameGlobals.g_gameconfig.m_WorldCityPosMap.p_Values().p_ObjectEnumerator();
        while (iter2.p_HasNext()) {
            c_sLandResource landRes = iter2.p_NextObject();
            int groupCx = landRes.m_X / m_groupFileWidth;
            int groupCy = landRes.m_Y / m_groupFileHeight;
            int groupId = groupCy * m_mapGroupXCnt + groupCx;
            c_Node124 groupNode = m_worldFixGroupMap.p_FindNode2(groupId);
            c_sWorldFixGroupData worldFixGroup = null;
            if (groupNode == null) {
                worldFixGroup = new c_sWorldFixGroupData().m_sWorldFixGroupData_new();
                worldFixGroup.m_groupId = groupId;
                m_worldFixGroupMap.p_Add57(groupId, worldFixGroup);
            } else {
                worldFixGroup = groupNode.p_Value();
            }
            int blockCx = landRes.m_X / m_blockWidth;
            int blockCy = landRes.m_Y / m_blockHeight;
            int blockId = m_blockCnt_W * blockCy + blockCx;
            c_sWorldFixBlockData worldFixBlock = worldFixGroup.p_FindFixBlockData(blockId);
            if (worldFixBlock == null) {
                worldFixBlock = new c_sWorldFixBlockData().m_sWorldFixBlockData_new();
                worldFixBlock.m_blockId = blockId;
                worldFixGroup.m_fixBlockMap.p_Add58(blockId, worldFixBlock);
            }
            worldFixBlock.p_AddFixLvType(landRes.m_X, landRes.m_Y, 9);
        }

        return 0;
    }

    @Override
    public final int p_OnLoadMapGroup(c_sMapGroup mapGroup) {
        // Runs each time a map group is loaded. It overwrites the element id of existing nodes, or
        // pushes new nodes, for every fixed element of each block in the group, then writes the
        // fixed level types into the block's level-type map. Blocks without fixed data are left
        // unchanged.
        c_Node124 groupNode = m_worldFixGroupMap.p_FindNode2(mapGroup.m_groupId);
        if (groupNode != null) {
            c_sWorldFixGroupData fixGroup = groupNode.p_Value();
            c_Enumerator54 iter = mapGroup.m_blockList.p_ObjectEnumerator();
            while (iter.p_HasNext()) {
                c_sMapBlock block = iter.p_NextObject();
                c_Node125 blockNode = fixGroup.m_fixBlockMap.p_FindNode2(block.m_Id);
                if (blockNode != null) {
                    c_sWorldFixBlockData fixBlock = blockNode.p_Value();
                    c_Enumerator58 iter2 = fixBlock.m_fixElementList.p_ObjectEnumerator();
                    while (iter2.p_HasNext()) {
                        c_sWorldFixElement fixElement = iter2.p_NextObject();
                        c_sMapNodeInfo mapNode = block.p_FindMapNode(fixElement.m_layerId, fixElement.m_cx, fixElement.m_cy);
                        if (mapNode == null) {
                            block.p_PushNode(fixElement.m_layerId, fixElement.m_cx, fixElement.m_cy, fixElement.m_eleId, false);
                        } else {
                            mapNode.m_eleId = fixElement.m_eleId;
                        }
                    }
                    c_Enumerator59 iter3 = fixBlock.m_fixLvTypeList.p_ObjectEnumerator();
                    while (iter3.p_HasNext()) {
                        c_sWorldFixPointData point = iter3.p_NextObject();
                        int posId = bb_sg_gamecity.g_CPos2PosId(point.m_cx, point.m_cy);
                        block.m_lvtypeMap.p_Set5(posId, point.m_lvtype);
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public final boolean p_OnMapClick(c_sMapNodeObj mapNode, int posX, int posY, int mapCx, int mapCy) {
        // Every click becomes a focus request that opens the menu immediately, or after the view
        // finishes panning.
        return p_SetFocus3(mapNode, mapCx, mapCy, true);
    }

    @Override
    public final int p_OnMapLoop(int ftick) {
        // The first call only records the tick. Durability bars then advance at most once per 50
        // ticks. For example, starting at 1000, a call at 1049 does nothing and a call at 1050
        // updates all bars.
        if (m__lastTick == 0) {
            m__lastTick = ftick;
        }
        if (ftick >= m__lastTick + 50) {
            m__lastTick = ftick;
            c_ValueEnumerator40 iter10 = m_terrHpObjMap.p_Values().p_ObjectEnumerator();
            while (iter10.p_HasNext()) {
                c_sProgressBar progressBar = iter10.p_NextObject();
                progressBar.p_OnLoop(ftick);
            }
        }
        return 0;
    }

    @Override
    public final int p_OnRefreshCacheBlock(int mapX, int mapY) {
        int ftick = NativeTime.GetTickCount();
        c_Enumerator54 iter = m_cacheBlockDataList.p_ObjectEnumerator();
        while (iter.p_HasNext()) {
            c_sMapBlock block = iter.p_NextObject();
            // Skips blocks that do not overlap the cached view rectangle. Each block that remains
            // gets a lazily created network add-on, keyed by block id, whose p_CheckUpdate
            // receives the current tick.
            if (block.m_cx >= m_viewCacheRt.p_x() + m_viewCacheRt.p_width() || block.m_cx + m_blockWidth < m_viewCacheRt.p_x() || block.m_cy >= m_viewCacheRt.p_y() + m_viewCacheRt.p_height() || block.m_cy + m_blockHeight < m_viewCacheRt.p_y()) {
                continue;
            }
            c_sMapBlockNetAddon blockNet = null;
            c_Node128 blockNetNode = m_mapBlockNetDatas.p_FindNode2(block.m_Id);
            if (blockNetNode == null) {
                blockNet = new c_sMapBlockNetAddon().m_sMapBlockNetAddon_new();
                blockNet.m_Id = block.m_Id;
                blockNet.m_cx = block.m_cx;
                blockNet.m_cy = block.m_cy;
                blockNet.m_blockWidth = m_blockWidth;
                blockNet.m_blockHeight = m_blockHeight;
                m_mapBlockNetDatas.p_Add59(blockNet.m_Id, blockNet);
            } else {
                blockNet = blockNetNode.p_Value();
            }
            blockNet.p_CheckUpdate(ftick);
        }
        int right = mapX - 10 + 10;
        int bottom = mapY - 10 + 10;

        if (right >= m_mapCols) {
            right = m_mapCols - 1;
        }

        if (bottom >= m_mapRows) {
            bottom = m_mapRows - 1;
        }
        // Every call re-applies every known world node through p_OnUpdateTerritory with force set.
        // Nodes outside the cache block rectangle are ignored inside that method.
        p_RefreshTerritoryNetData();
        return 0;
    }

    @Override
    public final int p_OnRefreshCacheCellAndLv(boolean cacheCellData) {
        // Hides the badge group when cell data is not cached. Otherwise it walks every cell of the
        // cached view rectangle and clamps the walk to the map bounds.
        if (!cacheCellData) {
            if (m_viewCellGroup.m_visible) {
                m_viewCellGroup.p_Hidden();
            }
        } else {
            if (!m_viewCellGroup.m_visible) {
                m_viewCellGroup.p_Show();
            }
            int objCnt = 0;
            for (float cy = m_viewCacheRt.p_y(); cy <= m_viewCacheRt.p_y() + m_viewCacheRt.p_height(); cy += 1.0F) {
                if (cy < 0.0F || cy >= m_mapRows) continue;
                for (float cx = m_viewCacheRt.p_x(); cx <= m_viewCacheRt.p_x() + m_viewCacheRt.p_width(); cx += 1.0F) {
                    if (cx < 0.0F || cx >= m_mapCols) continue;

                    int mapLv = 0;

                    c_sWorldNode worldNode = GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos((int) cx, (int) cy);
                    // Tiles whose world node has name id 5 get no badge, and neither do types 8
                    // and 4. For example, a code of 23 gives type 3 and level 2, so sprite frame 1
                    // is shown.
                    if (worldNode == null || worldNode.m_NameId != 5) {
                        int mapType = p_GetMapLvType((int) cx, (int) cy);
                        if (mapType != -1) {
                            int lv;
                            int type;
                            type = mapType % 10;
                            lv = mapType / 10;
                            if (!(type == 8) && type != 4) {
                                mapLv = lv;
                            }
                        }
                    }

                    if (mapLv > 0) {
                        c_sObject mapCellLvObj;
                        c_sPoint mapCellPos;
                        // objCnt counts the badges placed so far in this pass. A new sprite is
                        // created only when the pool is exhausted, otherwise the next pooled
                        // sprite is reused. New sprites use scale 0.5 when zooming is enabled, 1
                        // otherwise.
                        if (objCnt >= m_cellLvObjList.p_Count()) {
                            mapCellLvObj = m_elementMgr.p_NewMapDisplayObj(m_viewCellGroup, 178, 0, 0, "worldMap");
                            m_cellLvObjList.p_AddLast7(mapCellLvObj);
                            mapCellPos = new c_sPoint().m_sPoint_new();
                            m_cellLvObjPosList.p_AddLast49(mapCellPos);

                            float scale = 1.0F;
                            if (m_canZoomInOut) {
                                scale = 0.5F;
                            }
                            mapCellLvObj.p_LockScale(scale, scale);
                        } else {
                            mapCellLvObj = m_cellLvObjList.p_Get2(objCnt);
                            mapCellPos = m_cellLvObjPosList.p_Get2(objCnt);
                            mapCellLvObj.p_Show();
                        }

                        // The frame and the position are reassigned only when they differ from the
                        // cached values, which avoids redundant display calls when the view hasn't
                        // moved.
                        if (bb_std_lang.as(c_sSprite.class, mapCellLvObj).m_frame != mapLv - 1) {
                            bb_std_lang.as(c_sSprite.class, mapCellLvObj).p_SetFrame(mapLv - 1);
                        }

                        c_sPoint newPos = p_Isometric2MapPos((int) cx, (int) cy);
                        if (mapCellPos.m_x != newPos.m_x || mapCellPos.m_y != newPos.m_y) {
                            mapCellPos.m_x = newPos.m_x;
                            mapCellPos.m_y = newPos.m_y;
                            mapCellLvObj.p_SetXY(mapCellPos.m_x, mapCellPos.m_y);
                        }

                        ++objCnt;
                    }
                }
            }
            // Pooled badges beyond this pass's count are hidden, not discarded, so they can be
            // reused on the next refresh.
            for (int i = objCnt; i < m_cellLvObjList.p_Count(); i++) {
                m_cellLvObjList.p_Get2(i).p_Hidden();
            }
        }
        return 0;
    }

    @Override
    public final int p_OnShowBuilding(c_sMapNodeObj mapNode) {
        // A city config of type 2 gets a config-driven title: the faction id divided by 100, minus
        // 1, selects the faction index. For example, a faction value of 200 gives index 1.
        c_sLandResource landRes = GameGlobals.g_gameconfig.p_GetWorldCityCfgByPos(mapNode.m_cx, mapNode.m_cy);
        if (landRes != null && landRes.m_Type == 2) {
            mapNode.p_SetTitle(1, landRes.m_Faction / 100 - 1, landRes.m_Name, -1, 0, "", 0, 0);
        } else {
            c_sWorldNode node = GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(mapNode.m_cx, mapNode.m_cy);
            if (node != null) {
                // A node with a level and a positive waiting time shows the level-up icon above
                // the tile, half a cell high, instead of any name or title.
                if (node.m_Level > 0 && node.m_WaitingTime > 0) {
                    c_sSprite buildLvupNode = bb_std_lang.as(c_sGsWorld.class, m_scene).m_resMgr.p_NewBuildingLevelUpIcon(m_viewFlag, mapNode.m_mpos.m_x, mapNode.m_mpos.m_y - m_cellHalfH);
                    mapNode.p_SetIcon(m_viewFlag, buildLvupNode);
                } else {
                    if (mapNode.m_textGroup != null) {
                        mapNode.m_textGroup.p_Hidden();
                    }
                    // Named nodes with a level, other than name ids 5 and 6, show a level label.
                    // Unowned ones use the localized building name, the player's own ones use
                    // padding text, and other owners get no label.
                    if (node.m_NameId > 0 && node.m_Level > 0 && node.m_NameId != 5 && node.m_NameId != 6) {
                        if (node.m_OwnerId == 0) {
                            mapNode.p_SetLevelName(m_isShowBuildLv, m_viewObjLvName, node.m_Level, GameGlobals.g_langmgr.p_Get3("Building", String.valueOf(node.m_NameId), "Name", false));
                        } else if (node.m_OwnerId == GameGlobals.g_gamenet.m_CharacterId) {
                            mapNode.p_SetLevelName(m_isShowBuildLv, m_viewObjLvName, node.m_Level, "    ");
                        }
                    }
                    mapNode.p_SetIcon(m_viewFlag, null);
                    // For name id 5, the owner's title shows the faction, the name, the protect id
                    // and the attack-flag data. It is shown only when the owner's name is not
                    // empty.
                    if (node != null && node.m_NameId == 5) {
                        c_sPlayer city = GameGlobals.g_gamecity.p_FindPlayer(node.m_OwnerId);
                        if (city != null && city.m_GameProperty.p_GetStringValue("Name").length() > 0) {
                            c_sProtect protect = node.p_GetProtect2();
                            mapNode.p_SetTitle(0, city.m_GameProperty.p_GetIntValue("FactionId") / 100 - 1, city.m_GameProperty.p_GetStringValue("Name"), protect.m_Id, city.m_GameProperty.p_GetIntValue("AtkFlagColor"), city.m_GameProperty.p_GetStringValue("AtkFlagText"), city.m_GameProperty.p_GetIntValue("AtkFlagEndTime"), city.m_GameProperty.p_GetUpdateTick("AtkFlagEndTime"));
                        }
                    }
                    // A pending build event for this cell and level is consumed here and turned
                    // into the level-up animation.
                    if (GameGlobals.g_gameevtmsg.p_PopBuildEvent(-1, mapNode.m_cx, mapNode.m_cy, mapNode.m_level) != null) {
                        p_AniAdd_BuildingLvup(mapNode.m_mpos.m_x, mapNode.m_mpos.m_y);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Rebuilds the info panel for the focused tile. A focused building with a city config shows
     * only the name and coordinate rows and returns early. Otherwise the panel lists the owner and
     * guild buttons, a type or building label, coordinates, durability, protect state and resource
     * yield, each only when its data applies.
     */
    public final int p_OnTerrainInfoPanelUpdate() {
        int cx = m_focusTerrainPos.m_x;
        int cy = m_focusTerrainPos.m_y;
        c_sMapNodeObj mapNode = m_focusBuildObj;
        c_sTerrainInfoView terrainInfoView = bb_std_lang.as(c_sGsWorld.class, m_scene).m_terrainInfoView;
        terrainInfoView.p_ClearInfo();
        terrainInfoView.m_cx = cx;
        terrainInfoView.m_cy = cy;
        int mapLvType = p_GetMapLvType(cx, cy);
        int lv = mapLvType / 10;
        int terrainType = mapLvType % 10;
        if (mapNode != null) {
            c_sLandResource landCfg = GameGlobals.g_gameconfig.p_GetWorldCityCfgByPos(mapNode.m_cx, mapNode.m_cy);
            if (landCfg != null) {
                terrainInfoView.p_AddString2("名称", landCfg.m_Name);
                terrainInfoView.p_AddString2("坐标", String.valueOf(mapNode.m_cx) + "," + String.valueOf(mapNode.m_cy));
                terrainInfoView.p_Show3(cx, cy);
                m_focusName = landCfg.m_Name;
                m_focusNameLv = landCfg.m_Name;
                return 0;
            }
        }
        c_sWorldNode node = GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(m_focusTerrainPos.m_x, m_focusTerrainPos.m_y);
        if (node != null && node.m_OwnerId > 0) {
            c_sPlayer player = GameGlobals.g_gamecity.p_FindPlayer(node.m_OwnerId);
            if (player != null) {
                int faction = player.m_GameProperty.p_GetIntValue("FactionId") / 100 - 1;
                terrainInfoView.p_AddPlayerButton(faction, player.m_GameProperty.p_GetStringValue("Name"), player.m_Id);
                int guildId = player.m_GameProperty.p_GetIntValue("GuildId");
                if (guildId > 0) {
                    c_GuildInfo guild = GameGlobals.g_gamecity.p_FindGuild(guildId);
                    if (guild != null) {
                        terrainInfoView.p_AddLeagueButton(faction, guild.m_Name, guildId);
                    }
                }
            }
        }
        // Sets m_focusName for the menu title: empty for unnamed tiles and for name id 5, and the
        // building name for land resources. m_focusNameLv adds the level for resources and the
        // terrain or city label for the other cases.
        if (node == null || node.m_NameId <= 0) {
            terrainInfoView.p_AddString2("<C0>" + GameGlobals.g_langmgr.p_Get3("LandType", String.valueOf(terrainType), "Name", false) + "<CE>", "");
            m_focusName = "";
            m_focusNameLv = GameGlobals.g_langmgr.p_Get3("LandType", String.valueOf(terrainType), "Name", false);
        } else {
            if (node.m_NameId == 5) {
                terrainInfoView.p_AddString2(GameGlobals.g_langmgr.p_Get3("UI", "Common","City", false), "Lv " + String.valueOf(node.m_Level));
                m_focusName = "";
                m_focusNameLv = GameGlobals.g_langmgr.p_Get3("UI", "Common", "City", false);
            } else if (node.m_NameId >= 3001 && node.m_NameId < 3100) {
                String name = GameGlobals.g_langmgr.p_Get3("Building", String.valueOf(node.m_NameId), "Name", false);
                terrainInfoView.p_AddString2(name, "Lv " + String.valueOf(node.m_Level));
                m_focusName = name;
                m_focusNameLv = name + " Lv" + String.valueOf(node.m_Level);
            }
        }
        terrainInfoView.p_AddString2(GameGlobals.g_langmgr.p_Get3("UI", "TerrianInfo", "Coordinate", false) , String.valueOf(cx) + "," + String.valueOf(cy));
        // Durability is shown only for named nodes that are not on type 8 or 4 terrain, and for
        // land resources only when they have no owner.
        if (terrainType != 8 && terrainType != 4 && node != null && node.m_NameId != 0 && (!p_IsLandRes(node.m_NameId) || node.m_OwnerId == 0)) {
            terrainInfoView.p_AddString2(GameGlobals.g_langmgr.p_Get3("UI", "TerrianInfo", "Durable", false), String.valueOf(node.m_Durable) + "/" + String.valueOf(node.m_DurableMax));
        }
        c_sProtect protect;
        if (node != null) {
            protect = node.p_GetProtect2();
            // A protect id below 0 is treated as no protection, so no protect row is added.
            if (protect.m_Id >= 0) {
                terrainInfoView.p_AddProtectState(protect.m_Id, protect.m_Time);
            }
        }
        if (node != null && node.m_NameId >= 3001 && node.m_NameId < 3100) {
            c_sLandResource landCfg = GameGlobals.g_gameconfig.p_GetWorldCityCfgByPos(node.m_X, node.m_Y);
            if (landCfg != null) {
                terrainInfoView.p_AddResourceInfo(GameGlobals.g_langmgr.p_Get3("UI", "TerrianInfo", "SpecialResYield", false), "Property:" + landCfg.m_Resource + ":" + String.valueOf(landCfg.m_Yield));
            }
        }
        terrainInfoView.p_Show3(cx, cy);
        return 0;
    }

    /**
     * Applies one territory update at a cell inside the cache block rectangle. A positive nameId
     * adds or refreshes the cached building, 0 removes it, and a negative nameId also discards the
     * territory overlay. Each path then reconciles the durability bar and the fire sprite, clears
     * the waiting state and re-sorts the building layer.
     */
    public final int p_OnUpdateTerritory(int cx, int cy, final int nameId, int level, int waitingTime, int stateFlag, int durable, int maxDurable, boolean force) {
        if (!(cx < m_cacheBlockRt.p_x() || cx >= m_cacheBlockRt.p_x() + m_cacheBlockRt.p_width()) && !(cy < m_cacheBlockRt.p_y() || cy >= m_cacheBlockRt.p_y() + m_cacheBlockRt.p_height())) {
            int posId = bb_sg_gamecity.g_CPos2PosId(cx, cy);
            c_sObject object = null;
            c_Node107 objectNode = m_terrObjMap.p_FindNode2(posId);
            if (objectNode != null) {
                object = objectNode.p_Value();
            }
            c_sWorldNode node = GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(cx, cy);
            if (nameId >= 0) {
                if (nameId > 0) {
                    c_sMapNodeObj mapNode = p_CacheAdd(3, cx, cy, m_elementMgr.p_GetBuildEleId(nameId, level, waitingTime, 0), false);
                    if (mapNode != null) {
                        // Shows a looping army sprite above the building when armies are stationed
                        // and none is shown yet. It removes the sprite when the count drops to 0
                        // and reveals the tile's march marker again.
                        int armyCount = GameGlobals.g_gamecity.p_CalStationArmys(cx, cy, false);
                        if (armyCount != 0 && mapNode.m_armyInImg == null) {
                            c_sSprite armyInWorld = bb_display.g_Display.p_NewSprite(m_viewFlag, mapNode.m_mpos.m_x, mapNode.m_mpos.m_y - m_cellHalfH, m_scene.m_resMgr.m_gameSysRes, -1, -1);
                            armyInWorld.p_SetAction(123, 100, 1);
                            armyInWorld.p_Play();
                            mapNode.p_SetArmyImg(m_viewFlag, armyInWorld);
                        } else if (armyCount == 0 && mapNode.m_armyInImg != null) {
                            mapNode.p_SetArmyImg(m_viewFlag, null);
                            int toPosId = bb_sg_gamecity.g_CPos2PosId(cx, cy);
                            c_sArmyMarchObj marchObj = p_FindArmyMarchObj(toPosId);
                            if (marchObj != null && marchObj.m_displayObj != null) {
                                marchObj.m_displayObj.p_Show();
                            }
                        }
                    }
                } else {
                    p_CacheDelByCPos(3, cx, cy);
                    GameGlobals.g_WriteLog(" OnUpdateTerritory...Remove :" + String.valueOf(cx) + "," + String.valueOf(cy));
                }
                int terrElementId = -1;
                if (node != null && node.m_OwnerId > 0) {
                    int type;
                    int idx;
                    type = 0;
                    // Overlay variant: 0 for the player's own territory or an owner that cannot be
                    // found, 2 for an owner in the same non-zero guild, 4 otherwise. A node
                    // without a positive owner leaves terrElementId at -1, so no overlay is made.
                    if (node.m_OwnerId != GameGlobals.g_gamenet.m_CharacterId) {
                        int guildId = 0;
                        c_sPlayer player = GameGlobals.g_gamecity.p_FindPlayer(node.m_OwnerId);
                        if (player != null) {
                            guildId = player.m_GameProperty.p_GetIntValue("GuildId");
                            if (guildId > 0 && guildId == GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId")) {
                                idx = 2;
                            } else {
                                idx = 4;
                            }
                            type = idx;
                        }
                    }
                    terrElementId = m_elementMgr.p_GetBuildEleId(3, 0, 0, type);
                }
                // The existing overlay is discarded when the node is gone or its "terr_" name no
                // longer matches the current owner. A change of owner therefore replaces the
                // overlay instead of keeping the old variant.
                if (object != null && (node == null || object.m_name.compareTo("terr_" + String.valueOf(node.m_OwnerId)) != 0)) {
                    object.p_Discard();
                    object = null;
                    m_terrObjMap.p_RemoveNode14(objectNode);
                }
                // terrElementId is 0 or more only when node is non-null with a positive owner, so
                // node.m_OwnerId is set in the name.
                if (object == null && terrElementId >= 0) {
                    c_sPoint newPos = p_Isometric2MapPos(cx, cy);
                    object = m_elementMgr.p_NewMapDisplayObj(m_viewMiddle, terrElementId, newPos.m_x, newPos.m_y, "worldMap");
                    object.p_SetName("terr_" + String.valueOf(node.m_OwnerId));
                    object.p_AddCallback(m_buildingTransEvent);
                    m_terrObjMap.p_Add45(posId, object);
                    if (m_focusTerritorys.p_Count() > 0) {
                        // all focused territories belong to one owner, so the first one decides
                        c_ValueEnumerator31 iter = m_focusTerritorys.p_Values().p_ObjectEnumerator();
                        if (iter.p_HasNext() && iter.p_NextObject().m_name.compareTo(object.m_name) == 0) {
                            m_focusTerritorys.p_Add45(posId, object);
                        }
                    }
                    if (!m_canZoomInOut) {
                        object.p_LockScale(1.0F, 1.0F);
                    }
                }

            } else {
                p_CacheDelByCPos(3, cx, cy);
                if (object != null) {
                    object.p_Discard();
                    object = null;
                    m_terrObjMap.p_RemoveNode14(objectNode);
                }
                GameGlobals.g_WriteLog(" OnUpdateTerritory...Remove2 :" + String.valueOf(cx) + "," + String.valueOf(cy));
            }
            c_Node109 hpBarNode = m_terrHpObjMap.p_FindNode2(posId);
            c_sProgressBar tmpHpBar = null;
            c_sSprite fireAni = null;
            fireAni = m_fireAniMap.p_Get2(posId);
            final int DEFENCE_INFINITE = -1;
            int DEFENCE_CITY = 5;
            if (hpBarNode != null) {
                tmpHpBar = hpBarNode.p_Value();
                boolean shouldRemoveBar = false;
                if (node != null && node.m_OwnerId > 0 && p_IsLandRes(node.m_NameId)) {
                    shouldRemoveBar = true;
                } else if (node != null && node.m_NameId == 5 && (maxDurable == DEFENCE_INFINITE || maxDurable == durable)) {
                    shouldRemoveBar = true;
                } else if (nameId == DEFENCE_INFINITE) {
                    GameGlobals.g_WriteLog("shouldRemoveBar.........");
                    shouldRemoveBar = true;
                }
                if (shouldRemoveBar) {
                    m_terrHpObjMap.p_RemoveNode16(hpBarNode);
                    tmpHpBar.p_Discard();
                    tmpHpBar = null;
                    if (fireAni != null) {
                        m_fireAniMap.p_Remove13(posId);
                        m_viewSky.p_Remove6(fireAni);
                        fireAni = null;
                    }
                }
            } else if ((node == null || node.m_OwnerId <= 0 || !p_IsLandRes(node.m_NameId)) && ((node == null || node.m_NameId != DEFENCE_CITY || durable != DEFENCE_INFINITE && durable < maxDurable) && (node == null || node.m_NameId != 6) && nameId != DEFENCE_INFINITE)) {
                tmpHpBar = new c_sProgressBar().m_sProgressBar_new();
                c_sPoint newPos = p_Isometric2MapPos(cx, cy);
                tmpHpBar.p_Init36(m_viewFlag, newPos.m_x, newPos.m_y, 3, null);
                tmpHpBar.m_group.p_LockScale(1.0F, 1.0F);
                m_terrHpObjMap.p_Add47(posId, tmpHpBar);
                tmpHpBar.m_group.p_ToFirst();
                // Only name id 5 gets a fire sprite, placed on the sky layer at the same position
                // and keyed like the bar.
                if (nameId == DEFENCE_CITY) {
                    fireAni = bb_display.g_Display.p_NewSprite(m_viewSky, newPos.m_x, newPos.m_y, m_scene.m_sceneAniRes, -1, -1);
                    fireAni.p_SetAction(605, 100, 1);
                    fireAni.p_Play();
                    fireAni.p_ToFirst();
                    m_fireAniMap.p_Add42(posId, fireAni);
                }
            }
            if (tmpHpBar != null) {
                // A forced update passes 1 to p_SetPos, any other update passes 4.
                tmpHpBar.p_SetPos(durable, maxDurable, (force ? 1 : 4));
            }
            if (fireAni != null) {
                // Scales the fire by durability percentage, taking the first threshold that the
                // percentage reaches. For example, 600 of 1000 gives 60: it fails 70, passes 50
                // and gets scale 0.72. 0 gets the full scale of 1.0.
                int pct = durable * 100 / maxDurable;
                int[] durables = {70, 50, 30, 0};
                float[] scales = {0.6F, 0.72F, 0.86F, 1.0F};
                int cnt = 0;
                for (int durable2 : durables) {
                    if (pct >= durable2) {
                        fireAni.p_SetScaleXY(scales[cnt], scales[cnt]);
                        break;
                    }
                    cnt++;
                }
            }

            p_SetWaitingState(cx, cy, false, 0);

            m_viewBuilding.p_SortObject(true);

            // Any territory update inside the cache rectangle also hides a visible activity
            // indicator.
            if (m_scene.m__activityIndicator.p_IsShowing()) {
                m_scene.p_SetActivityIndicator(false, 0.5F);
            }
        }
        return 0;
    }

    public final int p_RefreshTerritoryNetData() {
        // Pushes every world node through p_OnUpdateTerritory with force set.
        c_ValueEnumerator5 iter = GameGlobals.g_gamecity.m_WorldNodeMap.p_Values().p_ObjectEnumerator();
        while (iter.p_HasNext()) {
            c_sWorldNode node = iter.p_NextObject();
            p_OnUpdateTerritory(node.m_X, node.m_Y, node.m_NameId, node.m_Level, node.m_WaitingTime, node.m_StateFlag, node.m_Durable, node.m_DurableMax, true);
        }
        return 0;
    }

    public final boolean p_SetFocus3(c_sMapNodeObj mapNode, int cx, int cy, boolean immeCallback) {
        // Out-of-range cells change nothing, yet the method still returns true.
        if (cx >= 0 && cy >= 0 && cx < m_mapCols && cy < m_mapRows) {
            c_sPoint cPos = p_Isometric2MapPos(cx, cy);
            // With no node given, a cached node at the cell becomes the focus only if it has a hot
            // area. Without one, the cell is focused as bare terrain.
            if (mapNode == null) {
                c_sMapNodeObj mapNodeObj = p_CacheFind(3, cx, cy);
                if (mapNodeObj != null && (mapNodeObj.m_hotArea != null)) {
                    mapNode = mapNodeObj;
                }
            }
            if (mapNode != null) {
                // The previous focus is cleared first so its territories regain full alpha before
                // the new owner's set is built.
                p_SetFocusNone();
                m_focusType = FOCUSTYPE_BUILDING;
                m_focusBuildObj = mapNode;
                m_focusTerrainPos.m_x = mapNode.m_cx;
                m_focusTerrainPos.m_y = mapNode.m_cy;
                m_focusFadeDir = 0;
                mapNode.p_TransColor2(m_focusFadeColor, 400);

                mapNode.p_AddCallback(m_buildingTransEvent);
                // Lifts the focused building: it scales to 1.08 and moves up 6 pixels over 100 ms
                // with an expo ease-out.
                mapNode.m_displayObj.p_TransScale(c_Tween.m_Expo.m_EaseOut, 1.08F, 1.08F, 100);
                mapNode.m_displayObj.p_TransMove(c_Tween.m_Expo.m_EaseOut, 0, -6, 100, true);
            } else {
                p_SetFocusNone();
                m_focusTerrDisplayObj.p_SetXY(cPos.m_x, cPos.m_y);
                m_focusTerrDisplayObj.p_Show();
                m_focusType = FOCUSTYPE_TERRAIN;
                m_focusTerrainPos.m_x = cx;
                m_focusTerrainPos.m_y = cy;
                m_focusFadeDir = 0;
                m_focusTerrDisplayObj.p_TransColor2(m_focusFadeColor, 400);
                m_focusTerrDisplayObj.p_AddCallback(m_buildingTransEvent);
            }
            m_focusTerritorys.p_Clear2();
            // Collects every overlay of the tile owner's territories that exists in m_terrObjMap,
            // then fades them all out together.
            m_focusCharId = GameGlobals.g_gamecity.p_GetTerritoryOwnerId(cx, cy);
            if (m_focusCharId > 0) {
                c_sPlayer person = GameGlobals.g_gamecity.p_FindPlayer(m_focusCharId);
                if (person != null) {
                c_ValueEnumerator5 iter = person.m_TerritoryMap.p_Values().p_ObjectEnumerator();
                while (iter.p_HasNext()) {
                    c_sWorldNode node = iter.p_NextObject();
                    int posId = bb_sg_gamecity.g_CPos2PosId(node.m_X, node.m_Y);
                    c_Node107 node2 = m_terrObjMap.p_FindNode2(posId);
                    if (node2 != null) {
                        c_sObject object = node2.p_Value();
                        if (object != null) {
                            m_focusTerritorys.p_Add45(posId, object);
                        }
                    }
                }
                }
                p_FocusTerritorysFadeReset();
            }
            p_OnTerrainInfoPanelUpdate();
            // Pans only when the tile falls outside a central box: one third of the screen width
            // horizontally, and one fifth of the height left below the map offset and 92 pixels
            // vertically. For example, with a 960-pixel width the limit is 320, so an offset of
            // 500 moves the layer 180 pixels toward the tile.
            int screenOffX = (int) ((cPos.m_x - m_viewCenterX) * m_viewFlag.m_xScale);
            int screenOffY = (int) ((cPos.m_y - m_viewCenterY) * m_viewFlag.m_yScale);
            int newScreenOffX = bb_display.g_Display.m_width / 3;
            int newScreenOffY = (bb_display.g_Display.m_height - m_mapScreenOffY - 92) / 5;
            int nx = m_viewFlag.m_x;
            int ny = m_viewFlag.m_y;
            if (bb_math.g_Abs(screenOffX) > newScreenOffX) {
                int dir = 1;
                if (screenOffX < 0) {
                    dir = -1;
                }
                nx -= (bb_math.g_Abs(screenOffX) - newScreenOffX) * dir;
            }
            if (bb_math.g_Abs(screenOffY) > newScreenOffY) {
                int dir = 1;
                if (screenOffY < 0) {
                    dir = -1;
                }
                ny -= (bb_math.g_Abs(screenOffY) - newScreenOffY) * dir;
            }
            // When a pan starts, opening the menu is left to the layer event at the end of the
            // move. Without a pan, the menu opens right away if requested.
            if (m_viewFlag.m_x != nx || m_viewFlag.m_y != ny) {
                m_worldLayerEvent.m_popMenuIfMoveEnd = immeCallback;
                m_viewFlag.p_TransMove2(nx, ny, 150, true);
            } else if (immeCallback) {
                p_FocusObjPopMenu();
            }

        }
        return true;
    }

    public final int p_SetFocusNone() {
        m_focusType = FOCUSTYPE_NONE;
        m_focusBuildObj = null;
        // Restores full alpha on the old owner's territories over 100 ms and hides the info panel
        // and the menu.
        m_focusTerrDisplayObj.p_Hidden();
        m_focusTerrainPos.m_x = -1;
        m_focusTerrainPos.m_y = -1;
        m_focusCharId = 0;
        c_ValueEnumerator31 iter = m_focusTerritorys.p_Values().p_ObjectEnumerator();
        while (iter.p_HasNext()) {
            c_sObject object = iter.p_NextObject();
            object.p_TransAlpha2(1.0F, 100);
        }
        bb_std_lang.as(c_sGsWorld.class, m_scene).m_terrainInfoView.p_Hidden();
        bb_std_lang.as(c_sGsWorld.class, m_scene).m_mapMenu.p_Hidden();
        return 0;
    }

    public final int p_ShieldUpdate(int cx, int cy, int shieldTime) {
        // Updates the shield on the cached node at the cell and then repositions its bar. Cells
        // without a cached node are ignored.
        c_sMapNodeObj mapNode = p_CacheFind(3, cx, cy);
        if (mapNode != null) {
            mapNode.p_UpdateShield(shieldTime);
            mapNode.p_FixBuildBarPos(m_isShowBuildLv);
        }
        return 0;
    }
}
