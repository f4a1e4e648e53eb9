/*
 * Handles finished tweens for objects in the scene whose id is 7, using the world map held in
 * m_gamemap, which must be set before any event arrives. Alpha ends fade the focused character's
 * territory back in or reset the territory fades, and make the object with id 2 pulse. Color ends
 * decide from the map's focus type whether the object is still the focus. If it is not, it gets a
 * 100 ms tint and is detached. If it is, m_focusFadeDir, shared on the map, alternates its tint
 * between the light and fade colors.
 */
package com.prinozo.mjwy;

class c_sBuildingTransEvent2 extends c_sCallback {
    c_sWorldMap m_gamemap;

    public c_sBuildingTransEvent2() {
        m_gamemap = null;
    }

    public final c_sBuildingTransEvent2 m_sBuildingTransEvent_new() {
        super.m_sCallback_new();
        return this;
    }

    @Override
    public final int p_OnTransAlphaEnd(c_sObject object) {
        if (GameGlobals.g_game.m_gameSceneId != 7) {
            return 0;
        }
        // Matches only the object named "terr_" plus the focus character id, e.g. "terr_12" for id
        // 12.
        if (object.m_name.compareTo("terr_" + String.valueOf(m_gamemap.m_focusCharId)) == 0) {
            if (object.m_color.m_a == 0.0F) {
                object.p_TransAlpha2(1.0F, 400);
            } else {
                m_gamemap.p_FocusTerritorysFadeReset();
            }
        }
        // This check is separate from the territory check, so one object can take both branches.
        if (object.m_id == 2) {
            if (object.m_color.m_a == 1.0F) {
                object.p_TransAlpha2(0.0F, 400);
            } else {
                object.p_TransAlpha2(1.0F, 400);
            }
        }
        return 0;
    }

    @Override
    public final int p_OnTransColorEnd(c_sObject object) {
        boolean flag = false;
        if (GameGlobals.g_game.m_gameSceneId != 7) {
            return 0;
        }
        // Type 0 treats every object as unfocused. Type 1 keeps only the "focusTerrain" object at
        // the map position derived from m_focusTerrainPos. Type 2 keeps only the focused
        // building's display object, and any other type keeps every object pulsing.
        if (m_gamemap.m_focusType == 0) {
            flag = true;
        } else if (m_gamemap.m_focusType == 1) {
            if (object.m_name.compareTo("focusTerrain") != 0) {
                flag = true;
            } else {
                c_sPoint position = m_gamemap.p_Isometric2MapPos(m_gamemap.m_focusTerrainPos.m_x, m_gamemap.m_focusTerrainPos.m_y);
                if (position.m_x != object.m_x || position.m_y != object.m_y) {
                    flag = true;
                }
            }
        }
        else if (m_gamemap.m_focusType == 2 && m_gamemap.m_focusBuildObj.m_displayObj != object) {
            flag = true;
        }
        if (flag) {
            // The cast requires the object to be a c_sSprite.
            bb_std_lang.as(c_sSprite.class, object).p_TransColor2(m_gamemap.m_focusLightColor, 100);
            object.m_callback = null;
        } else if (m_gamemap.m_focusFadeDir == 0) {
            m_gamemap.m_focusFadeDir = 1;
            bb_std_lang.as(c_sSprite.class, object).p_TransColor2(m_gamemap.m_focusLightColor, 400);
        } else {
            m_gamemap.m_focusFadeDir = 0;
            bb_std_lang.as(c_sSprite.class, object).p_TransColor2(m_gamemap.m_focusFadeColor, 400);
        }
        return 0;
    }

    @Override
    public final int p_OnTransScaleEnd(c_sObject object) {
        // Unlike the city-map handler, a mirrored xScale of -1 also triggers the reset here.
        if (object.m_xScale != 1.0F || object.m_yScale != 1.0F) {
            object.p_TransScale2(1.0F, 1.0F, 50);
            object.p_TransMove2(0, 0, 50, true);
        }
        return 0;
    }
}
