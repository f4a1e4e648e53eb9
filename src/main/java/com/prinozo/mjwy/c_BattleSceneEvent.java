/*
 * Routes battle-scene input and animation-end callbacks by object id. Card selection works in
 * steps: a focus event on a card slot (112) records m_focusCardId, a press starts line selection,
 * each drag highlights the line under the finger (m_focusLindId), and the release (132) queues an
 * army creation for the next logic frame. m_scene must be set before drag, focus, release or
 * animation callbacks arrive, since those methods dereference it without a check. Object names
 * double as data: slot ids after "_" or numeric counters decremented on each animation end.
 */
package com.prinozo.mjwy;

class c_BattleSceneEvent extends c_sCallback {
    c_sBattleScene m_scene = null;
    boolean m_isSelectingLine = false;
    String[] m_textinfo = bb_std_lang.emptyStringArray;
    int m_focusCardId = 0;
    /**
     * Line under the finger, 0 to 4; -1 means no line, and is used as the highlight index minus
     * one.
     */
    int m_focusLindId = -1;

    public final c_BattleSceneEvent m_BattleSceneEvent_new() {
        super.m_sCallback_new();
        return this;
    }

    /**
     * When a guide manager exists it decides; with no city or no guide, dragging is always
     * allowed.
     */
    public final boolean p_CanDragCreate() {
        if (GameGlobals.g_gamecity != null && GameGlobals.g_gamecity.m_GuideMgr != null) {
            return GameGlobals.g_gamecity.m_GuideMgr.p_OnBattleCanDragCreate();
        }

        return true;
    }

    /**
     * Clears only the scene reference; any later callback that touches m_scene would fail.
     */
    public final int p_Discard() {
        m_scene = null;
        return 0;
    }

    @Override
    public final int p_OnClick(c_sObject obj, int x, int y, int finger) {
        if (obj.m_id == 100) {
            if (GameGlobals.g_game.m_battleCfg.m_battleType == 1) {
                GameGlobals.g_game.m_battleCfg.p_CloseBattle(false);
            } else {
                bb_std_lang.as(c_sBattleScene.class, GameGlobals.g_game.m_gameScene).m_battleGui.p_ShowResult("Game.UploadPVPLog", "");
            }
        } else if (obj.m_id == 101 || obj.m_id == 102) {
            // handled, nothing further to do
        } else if (obj.m_id == 112) {
            // The slot id is the second "_" field; a name like "a_7" gives 7, and a name with no
            // "_" or non-numeric text throws.
            m_textinfo = bb_std_lang.split(obj.m_name, "_");
            int slotId = Integer.parseInt(m_textinfo[1].trim());
            c_sBattleScene scene = bb_std_lang.as(c_sBattleScene.class, GameGlobals.g_game.m_gameScene);
            c_sBattleCardSlot cardSlot = scene.p_GetCardSlotById(slotId);
            if (cardSlot != null) {
                cardSlot.p_OnClickSlot();
                GameGlobals.g_WriteLog("click slot id:" + String.valueOf(slotId));
            }
        } else if (obj.m_id == 120) {
            c_sBattleScene scene = bb_std_lang.as(c_sBattleScene.class, GameGlobals.g_game.m_gameScene);
            // When no story frame is left, the scene moves to battle state 1.
            if (!scene.m_battleGui.p_StoryNextFrame()) {
                scene.p_ChgBattleState(1, 0, 0);
            }
        } else if (obj.m_id == 132) {
            return p_OnReleaseLineObj(x, y, finger) ? 1 : 0;
        } else {
            return 0;
        }

        return 1;
    }

    @Override
    public final int p_OnDrag(c_sObject obj, int x, int y, int x2, int y2, int finger) {
        if (obj.m_id == 132 && m_isSelectingLine) {
            int lineId = p_ScreenY2LineId(y2);
            // While the guide blocks dragging, only the first line can be chosen; moving to
            // another line is ignored.
            if (lineId != m_focusLindId && (p_CanDragCreate() || m_focusLindId < 0)) {
                if (m_focusLindId >= 0) {
                    m_scene.m_battleGui.m_rtList.p_Get2(m_focusLindId + 1).p_TransAlpha2(m_scene.m_battleGui.m_rtAlpha[m_focusLindId + 1], 0);
                }

                m_focusLindId = lineId;
                if (m_focusLindId >= 0) {
                    m_scene.m_battleGui.m_rtList.p_Get2(m_focusLindId + 1).p_TransAlpha2(0.5f, 0);
                }
            }

            return 0;
        }

        return 0;
    }

    @Override
    public final int p_OnFocus(c_sObject obj) {
        if (obj.m_id == 112) {
            m_textinfo = bb_std_lang.split(obj.m_name, "_");
            int slotId = Integer.parseInt(m_textinfo[1].trim());
            c_Enumerator63 e = m_scene.m_battleGui.m_cardSlotList.p_ObjectEnumerator();
            while (e.p_HasNext()) {
                c_sBattleCardSlot cardSlot = e.p_NextObject();
                if (cardSlot.m_slot.m_GId == slotId) {
                    if (!cardSlot.m_isFocus) {
                        boolean goDown = false;
                        if (!cardSlot.m_isFocus) {
                            goDown = true;
                        }

                        cardSlot.p_OnPressDown(goDown);
                        m_focusCardId = 0;
                        if (goDown) {
                            m_focusCardId = cardSlot.m_slot.m_GId;
                            // A card in state 1 opens the line controls; any other state keeps
                            // them hidden.
                            if (cardSlot.m_card.m_state == 1) {
                                p_ShowCtrlLayer();
                            } else {
                                m_scene.m_ctrlLayer.p_Hidden();
                            }
                        } else if (!goDown && m_scene.m_ctrlLayer.p_IsVisible()) {
                            m_scene.m_ctrlLayer.p_Hidden();
                        }
                    }
                } else {
                    cardSlot.p_OnPressDown(false);
                }
            }
        }

        return 0;
    }

    @Override
    public final int p_OnPress(c_sObject obj, int x, int y, int finger) {
        if ((p_CanDragCreate() || obj.m_id != 112) && (obj.m_id == 132 || obj.m_id == 112)) {
            m_isSelectingLine = true;
            p_OnDrag(obj, x, y, x, y, finger);
            return 1;
        }

        return 0;
    }

    @Override
    public final int p_OnPressUp(c_sObject obj, int x, int y, int finger) {
        if (obj.m_id == 132) {
            if (p_CanDragCreate()) {
                p_OnReleaseLineObj(x, y, finger);
            } else {
                return 0;
            }
        }

        GameGlobals.g_WriteLog("OnPressUp...id:" + String.valueOf(obj.m_id));
        return 0;
    }

    /**
     * Returns false with no focused card, or when the release lands on a touchable card
     * background, which keeps the focus for a later release. Otherwise the focus and highlight are
     * cleared and true is returned, whether or not an army was queued.
     */
    public final boolean p_OnReleaseLineObj(int x, int y, int finger) {
        if (m_focusCardId != 0) {
            c_Enumerator63 e = m_scene.m_battleGui.m_cardSlotList.p_ObjectEnumerator();
            while (e.p_HasNext()) {
                c_sBattleCardSlot cardSlot = e.p_NextObject();
                // released over a card: no army is created
                if (cardSlot.m_card.m_picBgImg != null && cardSlot.m_card.m_picBgImg.m_enableTouch && cardSlot.m_card.m_picBgImg.m_bound.p_HitTest(x, y)) {
                    return false;
                }
            }

            // No army is queued once m_winSide is set or when no line was chosen.
            if (m_focusLindId >= 0 && m_scene.m_winSide == null) {
                c_sBattleCardSlot slot = m_scene.p_GetCardSlotById(m_focusCardId);
                // While m_gcdRunning is set, releases queue nothing and only log.
                if (slot != null && !m_scene.m_gcdRunning) {
                    // The command targets the frame after the current one; at frame 40 it is
                    // logged for frame 41, so a frame already processed is never changed.
                    int targetFrame = m_scene.m_battleLogic.m_CurrentFrame + 1;
                    slot.m_slot.m_Side.p_PushLog2(targetFrame, m_focusLindId, slot.m_slot.m_GId, -1);
                    slot.p_ResetCD();
                    m_scene.m_gcdRunning = true;
                    GameGlobals.g_WriteLog(" @@@ Side create Army:[frame:" + String.valueOf(targetFrame) + "][Line:" + String.valueOf(m_focusLindId) + "][SlotGId:" + String.valueOf(slot.m_slot.m_GId) + "]");
                    if (GameGlobals.g_gamecity != null && GameGlobals.g_gamecity.m_GuideMgr != null) {
                        GameGlobals.g_gamecity.m_GuideMgr.p_OnBattleCreateMyArmy(m_focusLindId);
                    }
                } else {
                    GameGlobals.g_WriteLog(" Error, not found slot, slotid=" + String.valueOf(m_focusCardId));
                }
            }

            m_focusLindId = -1;

            // Every slot is released so no card stays pressed after the drop.
            c_Enumerator63 e1 = m_scene.m_battleGui.m_cardSlotList.p_ObjectEnumerator();
            while (e1.p_HasNext()) {
                e1.p_NextObject().p_OnPressDown(false);
            }

            m_focusCardId = 0;
            GameGlobals.g_WriteLog("reset focusCardId 0");
            m_scene.m_ctrlLayer.p_Hidden();
            return true;
        }

        return false;
    }

    @Override
    public final int p_OnTransAlphaEnd(c_sObject obj) {
        // Id 111 pulses forever between full and half alpha in 300 ms steps.
        if (obj.m_id == 111) {
            if (obj.m_color.m_a == 1.0f) {
                obj.p_TransAlpha2(0.5f, 300);
            } else {
                obj.p_TransAlpha2(1.0f, 300);
            }
        } else if (obj.m_id == 122) {
            // Id 122 fades out over one battle frame scaled by m_tickScale, then hides once
            // transparent.
            if (obj.m_color.m_a == 1.0f) {
                obj.p_TransAlpha2(0.0f, (int) (m_scene.m_tickScale * GameGlobals.g_gameconfig.m_BATTLESCENE_FRAME_MS));
            } else {
                obj.p_Hidden();
            }
        } else if (obj.m_id == 104 || obj.m_id == 105) {
            // The name holds a blink count: with "2", 104/105 fade out ("1"), fade in, fade out
            // ("0"); at that point 105 hides while transparent and 104 fades back in.
            if (obj.m_color.m_a == 1.0f && Integer.parseInt(obj.m_name.trim()) > 0) {
                obj.p_TransAlpha2(0.0f, (int) (m_scene.m_tickScale * 200.0f));
                obj.p_SetName(String.valueOf(Integer.parseInt(obj.m_name.trim()) - 1));
            } else if (obj.m_id == 105 && Integer.parseInt(obj.m_name.trim()) <= 0) {
                obj.p_Hidden();
            } else {
                obj.p_TransAlpha2(1.0f, (int) (m_scene.m_tickScale * 200.0f));
            }
        }

        return 0;
    }

    @Override
    public final int p_OnTransColorEnd(c_sObject obj) {
        if (obj.m_id == 103) {
            // The name counts color changes: "3" goes white ("2"), black ("1"), white ("0"); at 0
            // no new change starts and the name becomes "-1".
            int colorChgCount = Integer.parseInt(obj.m_name.trim());
            if (colorChgCount != 0) {
                if (colorChgCount % 2 == 0) {
                    obj.p_TransColor2(bb_color.g_Colors.p_Black(), 100);
                } else {
                    obj.p_TransColor2(bb_color.g_Colors.p_White(), 100);
                }
            }

            obj.p_SetName(String.valueOf(colorChgCount - 1));
        }

        return 0;
    }

    @Override
    public final int p_OnTransMoveEnd(c_sObject obj) {
        if (obj.m_id == 130) {
            // Id 130 jumps back to x 0 and moves again to twice the name value over 10000 ms, so
            // "50" loops a slide to x 100.
            obj.p_SetXY(0, obj.m_y);
            obj.p_TransMove2((int) (Integer.parseInt(obj.m_name.trim()) * 2.0f), obj.m_y, 10000, true);
        } else if (obj.m_id == 110) {
            m_textinfo = bb_std_lang.split(obj.m_name, "_");
            int slotId = Integer.parseInt(m_textinfo[1].trim());
            c_sBattleCardSlot cardSlot = m_scene.p_GetCardSlotById(slotId);
            // The cooldown bar finishes only when its move ends exactly at the slot's m_cdHeight.
            if (cardSlot != null && obj.m_y == cardSlot.m_cdHeight) {
                cardSlot.p_OnCDFinish();
            }
        }

        // The guide manager is told of every move end, whatever the id.
        if (GameGlobals.g_gamecity != null && GameGlobals.g_gamecity.m_GuideMgr != null) {
            GameGlobals.g_gamecity.m_GuideMgr.p_OnBattleSceneTransMoveEnd(obj);
        }

        return 0;
    }

    public final int p_ScreenY2LineId(int y) {
        // Converts the screen y to the control layer's coordinates by removing the display offset
        // and scale, then the layer offset and scale.
        int y2 = (int) ((int) ((y - bb_display.g_Display.m_realOffsetY) / bb_display.g_Display.m_yScale - m_scene.m_ctrlLayer.m_offsetY) / m_scene.m_ctrlLayer.m_yScale);

        // Rows 1 to 5 of m_rtTop and m_rtHs map to line ids 0 to 4; a y in row 3 returns 2, and a
        // y outside every row returns -1.
        for (int i = 1; i <= 5; ++i) {
            if (y2 >= m_scene.m_battleGui.m_rtTop[i] && y2 < m_scene.m_battleGui.m_rtTop[i] + m_scene.m_battleGui.m_rtHs[i]) {
                return i - 1;
            }
        }

        return -1;
    }

    public final int p_ShowCtrlLayer() {
        // index follows the list order so each rtList entry gets the alpha stored at the same
        // position in rtAlpha.
        int index = 0;
        c_Enumerator7 e = m_scene.m_battleGui.m_rtList.p_ObjectEnumerator();
        while (e.p_HasNext()) {
            e.p_NextObject().p_TransAlpha2(m_scene.m_battleGui.m_rtAlpha[index], 0);
            ++index;
        }

        m_scene.m_ctrlLayer.p_Show();
        // Ends any drag selection, so the next line choice needs a new press.
        m_isSelectingLine = false;
        if (GameGlobals.g_gamecity != null && GameGlobals.g_gamecity.m_GuideMgr != null) {
            GameGlobals.g_gamecity.m_GuideMgr.p_OnBattleLineShow();
        }

        return 0;
    }
}
