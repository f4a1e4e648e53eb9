/*
 * Reacts to finished tweens on building display objects in the scene whose id is 6. It reaches the
 * city map through that scene, not through m_gamemap. The focused building pulses in alpha and
 * tint, and the full-warehouse marker pulses in tint. Any other object is detached from this
 * callback and given one short final tween, and a finished scale tween snaps an object back to
 * unit scale.
 */
package com.prinozo.mjwy;

class c_sBuildingTransEvent extends c_sCallback {
    c_sCityMap m_gamemap;

    public c_sBuildingTransEvent() {
        m_gamemap = null;
    }

    public final c_sBuildingTransEvent m_sBuildingTransEvent_new() {
        super.m_sCallback_new();
        return this;
    }

    public final int p_Discard() {
        m_gamemap = null;
        return 0;
    }

    @Override
    public final int p_OnTransAlphaEnd(c_sObject object) {
        if (GameGlobals.g_game.m_gameSceneId != 6) {
            return 0;
        }
        c_sCityMap gamemap = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_gamemap;
        if (gamemap.m_focusBuildObj != null && object == gamemap.m_focusBuildObj.m_displayObj) {
            // Alpha 1 fades to 0 and any other alpha fades back to 1, both over 400 ms, so each
            // finished fade starts the opposite one on the focused building.
            if (object.m_color.m_a == 1.0F) {
                object.p_TransAlpha2(0.0F, 400);
            } else {
                object.p_TransAlpha2(1.0F, 400);
            }
        } else {
            // Clearing the callback first detaches this handler before the 100 ms fade-out of a
            // building that is no longer focused.
            object.m_callback = null;
            object.p_TransAlpha2(0.0F, 100);
        }
        return 0;
    }

    @Override
    public final int p_OnTransColorEnd(c_sObject object) {
        boolean flag = false;
        if (GameGlobals.g_game.m_gameSceneId != 6) {
            return 0;
        }
        c_sCityMap gamemap = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_gamemap;
        if ((gamemap.m_warehouseFullObj == null || object != gamemap.m_warehouseFullObj.m_displayObj) &&
                (gamemap.m_focusBuildObj == null || object != gamemap.m_focusBuildObj.m_displayObj))
            flag = false;
        else
            flag = true;
        if (!flag) {
            object.m_callback = null;
            object.p_TransColor(c_Tween.m_Linear, gamemap.m_focusLightColor, 100);
        } else if (object.m_color.m_r == 255 && object.m_color.m_g == 255 && object.m_color.m_b == 255) {
            gamemap.p_ObjsFadeIn(400);
        } else {
            object.p_TransColor(c_Tween.m_Linear, gamemap.m_focusLightColor, 400);
        }
        return 0;
    }

    @Override
    public final int p_OnTransScaleEnd(c_sObject object) {
        // The x test uses the absolute value, so a mirrored xScale of -1 counts as normal, while
        // the y test reduces to yScale != 1.
        if (bb_math.g_Abs2(object.m_xScale) != 1.0F || bb_math.g_Abs(object.m_yScale != 1.0F ? 1 : 0) != 0) {
            object.p_TransScale2(1.0F, 1.0F, 50);
            object.p_TransMove2(0, 0, 50, true);
            GameGlobals.g_WriteLog("OnTransScaleEnd, objid:" + String.valueOf(object.m_id) +
                    " obj.xScale=" + String.valueOf(object.m_xScale) + " obj.yScale" +
                    String.valueOf(object.m_yScale));
        }
        return 0;
    }
}
