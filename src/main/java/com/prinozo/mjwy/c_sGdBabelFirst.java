/*
 * A guide for the tower on the city scene (scene id 6), checked every 500 ticks. With no forms
 * open, it puts an arrow on the tower building on the city map. When form 13 is the topmost form,
 * it points at its tower-challenge button or, failing that, its challenge button. m_lastFocusObj
 * records which button the current arrow belongs to. m__pktLock blocks every arrow update between
 * sending and receiving an UpdateCityBuilding packet. Discarding a form or clicking the map menu
 * removes the arrow.
 */
package com.prinozo.mjwy;

class c_sGdBabelFirst extends c_sGuideBase {
    c_sObject m_lastFocusObj = null;
    int m__lastTick = 0;
    boolean m__pktLock = false;

    public final c_sGdBabelFirst m_sGdBabelFirst_new() {
        super.m_sGuideBase_new();
        this.m_name = "BabelFirst";
        return this;
    }

    @Override
    public final int p_OnFormDiscard(c_sLv2BaseForm p_form) {
        p_Clear3(false);
        this.m_lastFocusObj = null;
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
                if (!this.m__pktLock) {
                    // With no forms open, the map arrow is created once and then left alone while
                    // it exists.
                    if (this.m_scene.m__formList == null || this.m_scene.m__formList.p_Count() == 0) {
                        if (this.m_arrowTip == null) {
                            c_sCityMap d_map = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_gamemap;
                            c_sPoint p_linPos = d_map.p_GetBuildPosByLoc(d_map.m_tongtiantaLoc);
                            // A missing tower position is reported through bb_std_lang.error
                            // before the position is used.
                            if (p_linPos == null) {
                                bb_std_lang.error("Not found Capital cpos");
                            }
                            // The build position is in isometric coordinates and is converted to
                            // map coordinates. The arrow is attached to the map's sky view so it
                            // stays on the building.
                            c_sPoint a_pos = d_map.p_Isometric2MapPos(p_linPos.m_x, p_linPos.m_y);
                            p_CreateArrowTip(a_pos.m_x, a_pos.m_y, 1, false, "", d_map.m_viewSky);
                        }
                    } else {
                        c_sLv2BaseForm p_form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13, true);
                        // If form 13 is not open, or another form sits on top of it, no arrow is
                        // shown for it.
                        if (p_form == null || p_form != this.m_scene.m__formList.p_Last()) {
                            if (this.m_arrowTip != null) {
                                p_Clear3(false);
                            }
                        } else {
                            c_sLv2Tower form = bb_std_lang.as(c_sLv2Tower.class, p_form);
                            // The tower-challenge button wins over the plain challenge button when
                            // both are visible.
                            if (form.m_btnChallengeTower.m_visible) {
                                // Moving to a different button clears the old arrow, so the null
                                // check below creates a new one in the same pass.
                                if (this.m_lastFocusObj != form.m_btnChallengeTower) {
                                    p_Clear3(false);
                                }
                                if (this.m_arrowTip == null) {
                                    c_sButton btnObj = form.m_btnChallengeTower;
                                    // Horizontally centred on the display, vertically at the
                                    // button's top edge (its y minus half its image height).
                                    p_CreateArrowTip(bb_display.g_Display.m_width / 2, btnObj.m_y - (btnObj.m_normalImage.m_height / 2), 1, false, "", null);
                                    this.m_lastFocusObj = form.m_btnChallengeTower;
                                }
                            } else if (form.m_btnChallenge.m_visible) {
                                if (this.m_lastFocusObj != form.m_btnChallenge) {
                                    p_Clear3(false);
                                }
                                if (this.m_arrowTip == null) {
                                    c_sButton p_btnChallenge = form.m_btnChallenge;
                                    p_CreateArrowTip(p_btnChallenge.m_x, p_btnChallenge.m_y - (p_btnChallenge.m_normalImage.m_height / 2), 1, false, "", null);
                                    this.m_lastFocusObj = form.m_btnChallenge;
                                }
                            } else if (this.m_arrowTip != null) {
                                p_Clear3(false);
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public final int p_OnMapMenuClick(c_sObject p_name) {
        p_Clear3(false);
        return 0;
    }

    @Override
    public final int p_OnRecvPkt(c_sPktObj p_obj) {
        // compareTo equal to 0 means the op names match exactly; the reply releases the lock set
        // in p_OnSendPkt.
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
