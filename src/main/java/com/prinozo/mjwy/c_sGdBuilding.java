/*
 * A guide toward building m_buildCnt buildings of the type m_buildNameId, both read from m_npcTask
 * as a c_sNpcBuilding. On the city scene with no forms open, every 500 ticks it counts the
 * existing buildings of that type. If there are too few, it points at a free build site. In the
 * build list form (name id 9), it first points at the matching building card. Once that card is
 * focused, it points at the build button instead. m__pktLock stops map arrows between sending a
 * CreateCityBuilding packet and getting its reply.
 */
package com.prinozo.mjwy;

class c_sGdBuilding extends c_sGuideBase {

    int m__lastTick = 0;
    boolean m__pktLock = false;

    public final c_sGdBuilding m_sGdBuilding_new() {
        super.m_sGuideBase_new();
        this.m_name = "Building";
        return this;
    }

    @Override
    public final int p_OnCardFormEnterFinish(c_sCardBaseForm p_form) {
        // Only reacts when form 9 opens with no card focused yet; once a card is focused,
        // p_OnSetFocusCardFinish takes over.
        if (p_form.m_nameId == 9 && p_form.m_focusCard == null) {
            p_Clear3(false);
            c_sBuildListForm p_jianzaoForm = bb_std_lang.as(c_sBuildListForm.class, p_form);
            c_sCardBase p_card = p_jianzaoForm.p_FindCard(bb_std_lang.as(c_sNpcBuilding.class, this.m_npcTask).m_buildNameId);
            if (p_card == null) {
                // A missing card is reported with the wanted building id, and no arrow is made.
                bb_std_lang.error(" not found building card....." + String.valueOf(bb_std_lang.as(c_sNpcBuilding.class, this.m_npcTask).m_buildNameId));
            } else {
                c_sImage p_ci = bb_std_lang.as(c_sBuildingCard.class, p_card).m_picBgImg;
                c_sButton p_cb = bb_std_lang.as(c_sBuildingCard.class, p_card).m_cardBtn;
                int f_width = p_cb.m_normalImage.m_width;
                int f_height = p_cb.m_normalImage.m_height;
                // The minus and plus half-width cancel, so x is the card's start x plus the
                // button's x. For example, with width 120, -60+60 leaves the centre. The y value
                // is the button's top edge, and the arrow is attached to the form's card view.
                p_CreateArrowTip((p_card.m_startX + p_cb.m_x) - (f_width / 2) + (f_width / 2), (p_card.m_startY + p_cb.m_y) - (f_height / 2), 1, false, "", p_jianzaoForm.m_cardsView);
            }
        }
        return 0;
    }

    @Override
    public final int p_OnDiscard() {
        return 0;
    }

    @Override
    public final int p_OnFormDiscard(c_sLv2BaseForm p_form) {
        p_Clear3(false);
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
                // Map arrows are only created when none exists and no CreateCityBuilding reply is
                // pending.
                if (!this.m__pktLock && this.m_arrowTip == null) {
                    if (this.m_scene.m__formList == null || this.m_scene.m__formList.p_Count() == 0) {
                        // Counts every city building whose name id equals the task's building id.
                        c_ValueEnumerator4 p_enumerator=GameGlobals.g_gamecity.m_BuildingMap.p_Values().p_ObjectEnumerator();
                        int p_const = 0;
                        while(p_enumerator.p_HasNext()) {
                            if (p_enumerator.p_NextObject().m_NameId == bb_std_lang.as(c_sNpcBuilding.class, this.m_npcTask).m_buildNameId) {
                                p_const += 1;
                            }
                        }
                        // For example, with m_buildCnt 2 and one matching building, the count 1 is
                        // below 2 and an arrow is shown.
                        if (p_const < bb_std_lang.as(c_sNpcBuilding.class, this.m_npcTask).m_buildCnt) {
                            c_sCityMap d_map = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_gamemap;
                            int p_l = 0;
                            c_sPoint p_linPos = null;
                            // A focused build object with building id 0 is used directly.
                            // Otherwise the build positions are scanned in order.
                            if (d_map.m_focusBuildObj == null || d_map.m_focusBuildObj.m_buidingNameId != 0) {
                                c_Enumerator49 p_posEnumerator=d_map.m_buildPosList.p_ObjectEnumerator();
                                while(p_posEnumerator.p_HasNext()) {
                                    c_sPoint p_cp=p_posEnumerator.p_NextObject();
                                    // p_l tracks the index of the current position. The first
                                    // position whose location index has no building is chosen.
                                    if (GameGlobals.g_gamecity.p_FindBuildingByLoc(p_l) != null) {
                                        p_l += 1;
                                    } else {
                                        p_linPos = p_cp;
                                        break;
                                    }
                                }
                            } else {
                                p_linPos = new c_sPoint().m_sPoint_new();
                                p_linPos.m_x = d_map.m_focusBuildObj.m_cx;
                                p_linPos.m_y = d_map.m_focusBuildObj.m_cy;
                            }
                            if (p_linPos == null) {
                                // No free position is reported here, before p_linPos is used.
                                bb_std_lang.error("Not found Empty Terrian");
                            }
                            c_sPoint a_pos = d_map.p_Isometric2MapPos(p_linPos.m_x, p_linPos.m_y);
                            p_CreateArrowTip(a_pos.m_x, a_pos.m_y, 1, false, "", d_map.m_viewSky);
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
        if (p_obj.m_Op.compareTo("CreateCityBuilding") == 0) {
            this.m__pktLock = false;
        }
        return 0;
    }

    @Override
    public final int p_OnSendPkt(c_sPktObj p_obj) {
        if (p_obj.m_Op.compareTo("CreateCityBuilding") == 0) {
            this.m__pktLock = true;
        }
        return 0;
    }

    @Override
    public final int p_OnSetFocusCardFinish(c_sCardBaseForm p_form) {
        if (p_form.m_nameId == 9) {
            p_Clear3(false);
            c_sBuildListForm p_jianzaoForm = bb_std_lang.as(c_sBuildListForm.class, p_form);
            c_sCardBase p_card = p_jianzaoForm.p_FindCard(bb_std_lang.as(c_sNpcBuilding.class, this.m_npcTask).m_buildNameId);
            // The build button gets an arrow only when the focused card is the task's building and
            // the button is visible.
            if (p_form.m_focusCard == p_card) {
                c_sButton p_btnBuild = p_jianzaoForm.m_btCtrlBuilding;
                if (p_btnBuild.m_visible) {
                    int f_width = p_btnBuild.m_normalImage.m_width;
                    int f_height = p_btnBuild.m_normalImage.m_height;
                    // As in p_OnCardFormEnterFinish, the half-widths cancel and x is the button's
                    // own x, at its top edge.
                    p_CreateArrowTip((p_btnBuild.m_x - (f_width / 2)) + (f_width / 2), p_btnBuild.m_y - (f_height / 2), 1, false, "", null);
                }
            }
        }
        return 0;
    }
}
