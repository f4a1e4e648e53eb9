/*
 * Shows a horizontally scrolling layer of cards in three layout modes (0, 1 and 2), with
 * left/right arrows, a view-switch button and a focused view that sits beside a description card.
 * p_OnInit builds a control group in the form view, a cards layer placed after the form view and a
 * full-screen top layer after that, which holds the arrows, and then calls the subclass init hook.
 * p_SetViewMode lays the cards out for a mode; if the card load queue is unfinished, it stores its
 * arguments and p_OnFormUpdate retries it. p_SetFocusCard slides the other cards away, and
 * p_OnSetFocusCardFinish2 then switches to mode 1. p_SetFocusNone2 restores the saved list mode
 * and scroll position. The p_OnCardForm* and p_OnCardDes* methods are empty hooks for subclasses.
 */
package com.prinozo.mjwy;

class c_sCardBaseForm extends c_sLv2BaseForm {
    c_sCardBase m_focusCard = null;
    c_sDesCard m_desCard = null;
    c_sLayer m_cardsView = null;
    /**
     * Current layout mode, set by p_SetViewMode. Mode 1 uses large cards in a narrow centred view;
     * mode 2 uses half-width cards counted two per column in the width math.
     */
    int m_cardSizeMode = 0;
    /**
     * Large-mode card width, gap between cards and padding at each end. Width, focus-position and
     * scroll-offset calculations share these values.
     */
    int m_lv2_cardlist_node_width_large = 324;
    int m_lv2_cardlist_node_space_large = 6;
    int m_lv2_cardlist_node_space0_large = 6;
    int m_cardsViewTop = 0;
    int m_cardsViewLeft = 0;
    int m_cardsViewWidth = 0;
    int m_cardsViewHeight = 0;
    boolean m_keepCardBtnSpace = true;
    c_sGroup m_ctrlsGroup = null;
    /**
     * Large-mode view rectangle relative to screen centre: left is width/2 plus the X offset, and
     * top is height/2 plus the Y offset.
     */
    int m_largeModeViewOffX = -442;
    int m_largeModeViewWidth = 330;
    int m_largeModeViewOffY = -220;
    int m_largeModeViewHeight = 436;
    int m_ctrls_panel_left = 0;
    int m_ctrls_panel_top = 0;
    c_sButton m_btSwitchView = null;
    c_sLayer m_cardsViewTopLayer = null;
    c_sButton m__btLeftArrow = null;
    c_sButton m__btRightArrow = null;
    /**
     * -1 while the arrows are fading and 0 otherwise. p_FlashArrow compares it with its flag, so
     * each fade starts only once.
     */
    int m__arrowFlashState = 0;
    /**
     * Cards in display order. Each card's m_index and start position mark its slot, and
     * p_RemoveCard keeps these in step with the list order.
     */
    c_List81 m_cardList = new c_List81().m_List_new();
    boolean m_cardsViewEnable = true;
    /**
     * 1 while a p_SetViewMode call waits for cards to finish loading; the m__lastSetViewMode_p
     * fields hold its arguments.
     */
    int m__SetViewModeState = 0;
    /**
     * Time of the last retry check. p_SetViewMode seeds it with the current tick while it is still
     * 0.
     */
    int m__lastChkStateTime = 0;
    int m__lastSetViewMode_p0 = 0;
    int m__lastSetViewMode_p1 = 0;
    boolean m__lastSetViewMode_p2 = false;
    int m__lastSetViewMode_p3 = 0;
    /**
     * The list mode (0 or 2) and its scroll x, kept while mode 1 is shown so that p_SetFocusNone2
     * can return to them.
     */
    int m_cardListMode = 0;
    int m_cardListViewPos = 0;
    int m___cardsEnterFinish = 0;

    public final c_sCardBaseForm m_sCardBaseForm_new() {
        super.m_sLv2BaseForm_new();
        return this;
    }

    /**
     * Linear search by m_id. Returns the first match, or null when no card has that id.
     */
    public final c_sCardBase p_FindCard(int id) {
        c_sCardBase r = null;
        c_Enumerator72 it = m_cardList.p_ObjectEnumerator();
        while (it.p_HasNext()) {
            c_sCardBase card = it.p_NextObject();
            if (card.m_id == id) {
                r = card;
                break;
            }
        }
        return r;
    }

    /**
     * In mode 1 the arrows sit at the cards view's own edges; in other modes they sit 12 pixels in
     * from the screen edges. In both cases they are centred vertically on the view. When the layer
     * and view widths differ by less than 4, there is nothing to scroll, so both arrows hide.
     */
    public int p_FixArrow() {
        if (m_showArrow) {
            int x0;
            int x1;
            int y;
            if (m_cardSizeMode == 1) {
                x0 = m_cardsView.m_offsetX;
                x1 = m_cardsView.m_offsetX + m_cardsView.m_viewWidth;
                y = m_cardsView.m_offsetY + m_cardsView.m_viewHeight / 2;
            } else {
                x0 = 12;
                x1 = bb_display.g_Display.m_width - 12;
                y = m_cardsView.m_offsetY + m_cardsView.m_viewHeight / 2;
            }
            m__btLeftArrow.p_SetXY(x0, y);
            m__btRightArrow.p_SetXY(x1, y);
            if (bb_math.g_Abs(m_cardsView.m_layerWidth - m_cardsView.m_viewWidth) < 4) {
                if (m__btLeftArrow.p_IsVisible()) {
                    m__btLeftArrow.p_Hidden();
                }
                if (m__btRightArrow.p_IsVisible()) {
                    m__btRightArrow.p_Hidden();
                }
            } else {
                boolean left = true;
                boolean right = true;
                // Each end has a 4-pixel tolerance. An x of -4 or more means the layer is at its
                // start, so the left arrow hides. An x below -(layerWidth - viewWidth) + 4 means
                // it is at its end. Example: layer 1000 and view 600 give a limit of -396, so x =
                // -398 hides the right arrow.
                if (m_cardsView.m_x >= -4) {
                    left = false;
                } else if (m_cardsView.m_x < -m_cardsView.m_layerWidth + m_cardsView.m_viewWidth + 4) {
                    right = false;
                }
                if (m__btLeftArrow.p_IsVisible() != left) {
                    if (left) {
                        m__btLeftArrow.p_Show();
                    } else {
                        m__btLeftArrow.p_Hidden();
                    }
                }
                if (m__btRightArrow.p_IsVisible() != right) {
                    if (right) {
                        m__btRightArrow.p_Show();
                    } else {
                        m__btRightArrow.p_Hidden();
                    }
                }
                // Only one of the two branches above can clear a flag, so at least one arrow stays
                // visible and the fade is started.
                p_FlashArrow(true);
            }
        }
        return 0;
    }

    /**
     * Sets the scrollable layer width from the card count and mode, never below the view width (in
     * mode 1, the large-mode view width). Examples: mode 0 with 3 cards gives 3*328-4 = 980. Mode
     * 2 with 5 cards gives 3 columns, so 3*170-8+12 = 514. Mode 1 with 2 cards gives
     * 2*(324+6)-6+12 = 666. With no cards the formulas go negative and the clamp takes over.
     */
    public final int p_FixCardsViewWidth() {
        int w = 0;
        int w2 = m_cardsViewWidth;
        int cm = m_cardSizeMode;
        if (cm == 0) {
            w = 0 + (m_cardList.p_Count() * 328 - 4);
        } else if (cm == 2) {
            int c = m_cardList.p_Count() / 2;
            if (m_cardList.p_Count() % 2 != 0) {
                c += 1;
            }
            w = 0 + (c * 170 - 8) + 12;
        } else if (cm == 1) {
            w = 0 + (m_cardList.p_Count() * (m_lv2_cardlist_node_width_large + m_lv2_cardlist_node_space_large) - m_lv2_cardlist_node_space_large + m_lv2_cardlist_node_space0_large * 2);
            w2 = m_largeModeViewWidth;
        }
        if (w < w2) {
            w = w2;
        }
        m_cardsView.p_SetWidth(w);
        m_cardsView.p_SetHeight(m_cardsView.m_viewHeight);
        return 0;
    }

    /**
     * Acts only when both arrows exist and the requested state differs from the current one.
     * Turning the fade on first snaps both arrow images to full alpha, then fades them to 0.5 with
     * a time of 500. Turning it off snaps them back to 1.0.
     */
    public final int p_FlashArrow(boolean flag) {
        if (m__btLeftArrow != null && m__btRightArrow != null && m__arrowFlashState != 0 != flag) {
            if (flag) {
                m__btLeftArrow.m_normalImage.p_TransAlpha2(1.0f, 0);
                m__btRightArrow.m_normalImage.p_TransAlpha2(1.0f, 0);
                m__arrowFlashState = -1;
                m__btLeftArrow.m_normalImage.p_TransAlpha2(0.5f, 500);
                m__btRightArrow.m_normalImage.p_TransAlpha2(0.5f, 500);
            } else {
                m__arrowFlashState = 0;
                m__btLeftArrow.m_normalImage.p_TransAlpha2(1.0f, 0);
                m__btRightArrow.m_normalImage.p_TransAlpha2(1.0f, 0);
            }
        }
        return 0;
    }

    @Override
    public boolean p_IsLoadedOtherQueue(boolean show) {
        boolean r = false;
        if (GameGlobals.g_game.m_cardsQueue != null) {
            if (!GameGlobals.g_game.m_cardsQueue.m__finished) {
                if (!GameGlobals.g_game.m_cardsQueue.m__start) {
                    GameGlobals.g_game.m_cardsQueue.p_Start();
                    if (show) {
                        m_scene.p_SetActivityIndicator(true, 0.5f);
                    }
                }
                return false;
            }
            GameGlobals.g_game.m_cardsQueue.m__start = false;
        }
        if (m_cardsView != null) {
            r = m_cardsView.p_IsLoaded2();
        } else {
            r = true;
        }
        return r;
    }

    public int p_OnCardDesCloseClick() {
        return 0;
    }

    public int p_OnCardDesOpenClick() {
        return 0;
    }

    public int p_OnCardFormDiscard() {
        return 0;
    }

    public int p_OnCardFormInit() {
        return 0;
    }

    public int p_OnCardFormSetVisible(boolean flag) {
        return 0;
    }

    public int p_OnCardFormTransMoveEnd(c_sObject img) {
        return 0;
    }

    public int p_OnCardFormUpdate(int nowTime) {
        return 0;
    }

    public final int p_OnCardsEnterFinish() {
        GameGlobals.g_gamecity.m_GuideMgr.p_OnCardFormEnterFinish(this);
        return 0;
    }

    /**
     * With form flag 0x100, a back click closes the whole form, using push-out when show way is
     * 128. Otherwise it leaves focus mode and re-enables the drag and scroll that focusing turned
     * off. Always reports the click as handled.
     */
    public boolean p_OnClickFocusBack() {
        if ((m_formFlags & 0x100) != 0) {
            if (m_showWay == 128) {
                p_Close_PushOut();
            } else {
                GameGlobals.g_game.m_gameScene.p_CloseCurrentLv2Form();
            }
        } else {
            m_cardsView.m_canDragX = true;
            m_cardsView.m_scrollEnable = true;
            p_OnCardDesCloseClick();
            p_SetFocusNone2(200);
            p_BtGoBackHidden(150);
        }
        return true;
    }

    @Override
    public final int p_OnClose() {
        if (m_showWay == 128) {
            m_cardsView.p_TransPosition(bb_display.g_Display.m_width + m_cardsView.m_offsetX, m_cardsView.m_offsetY, 100, true);
        }
        return 0;
    }

    @Override
    public final int p_OnDiscard() {
        p_OnCardFormDiscard();
        if (m_btSwitchView != null) {
            m_btSwitchView.p_Discard();
        }
        if (m_cardsViewTopLayer != null) {
            m_cardsViewTopLayer.p_Discard();
        }
        if (m__btLeftArrow != null) {
            m__btLeftArrow.p_Discard();
            m__btLeftArrow = null;
        }
        if (m__btRightArrow != null) {
            m__btRightArrow.p_Discard();
            m__btRightArrow = null;
        }
        if (m_desCard != null) {
            m_desCard.p_Discard();
            m_desCard = null;
        }
        if (m_cardList != null) {
            c_Enumerator72 it = m_cardList.p_ObjectEnumerator();
            while (it.p_HasNext()) {
                c_sCardBase cardBase = it.p_NextObject();
                m_cardList.p_Remove54(cardBase);
                cardBase.p_Discard();
            }
            m_cardList = null;
        }
        if (m_cardsViewTopLayer != null) {
            m_cardsViewTopLayer.p_Discard();
        }
        if (m_cardsView != null) {
            m_cardsView.p_Discard();
        }
        if (m_ctrlsGroup != null) {
            m_ctrlsGroup.p_Discard();
        }
        return 0;
    }

    @Override
    public int p_OnFormUpdate(int delay) {
        if (m__SetViewModeState == 1 && delay > m__lastChkStateTime + 100) {
            m__lastChkStateTime = delay;
            p_SetViewMode(-1, 0, false, 0);
        }
        p_OnCardFormUpdate(delay);
        return 0;
    }

    @Override
    public final int p_OnInit() {
        p_OnSetCardsViewParam();
        m_ctrlsGroup = bb_display.g_Display.p_NewGroup(m_formView);
        c_sSpriteResource cardRes = bb_std_lang.as(c_sGsMap.class, m_scene).m_resMgr.m_cardRes;
        // Centres the description background image on the large-mode view rectangle, shifted 2
        // pixels right and 2 pixels up.
        int offX = (bb_display.g_Display.m_width / 2) + m_largeModeViewOffX + (m_largeModeViewWidth / 2) + 2;
        bb_display.g_Display.p_NewImage5(m_ctrlsGroup, "sheetCard/card_des_0002.png").p_SetXY(offX, (bb_display.g_Display.m_height / 2) + m_largeModeViewOffY + (m_largeModeViewHeight / 2) + -2);
        m_ctrlsGroup.p_Hidden();
        // Origin of a 1024 by 684 area centred on the screen.
        m_ctrls_panel_left = (bb_display.g_Display.m_width / 2) - 512;
        m_ctrls_panel_top = (bb_display.g_Display.m_height / 2) - 342;
        // When the small-card view is checked, the form starts in mode 2 and flag 128 is added to
        // the switch button's flags.
        if (m_smallCardViewEnable) {
            int flags = 1;
            if (m_smallCardViewChecked) {
                flags = 1 | 128;
                m_cardSizeMode = 2;
            }
            m_btSwitchView = GameGlobals.g_game.p_NewButton2(m__topBgGroup, "btSwitchView", bb_display.g_Display.m_width - 200, m_titleBarHeight / 2, m_imageRes, 326, 0, 1, GameGlobals.g_game.m_fontBtn, "", flags, null);
            m_btSwitchView.p_SetID(53);
            m_btSwitchView.p_AddCallback(m_formEvent);
        }
        m_cardsView = new c_sLayer().m_sLayer_new();
        m_scene.m_layerList.p_InsertAfter(m_formView, m_cardsView);
        m_cardsView.p_CreateLayer2(m_scene, m_cardsViewLeft, m_cardsViewTop, m_cardsViewWidth, m_cardsViewHeight, m_cardsViewWidth, m_cardsViewHeight, 260);
        m_cardsView.m_scrollColor.p_SetColor3(255, 255, 255, 0.3f);
        m_cardsView.p_SetID(57);
        m_cardsView.p_AddCallback(m_formEvent);
        m_cardsViewTopLayer = new c_sLayer().m_sLayer_new();
        m_scene.m_layerList.p_InsertAfter(m_cardsView, m_cardsViewTopLayer);
        m_cardsViewTopLayer.p_CreateLayer2(m_scene, 0, 0, bb_display.g_Display.m_width, bb_display.g_Display.m_height, bb_display.g_Display.m_width, bb_display.g_Display.m_height, 128);
        m_cardsViewTopLayer.p_SetID(58);
        // The left arrow sits at x 12; the right arrow sits at screen width minus 12 at the same y
        // and is flipped horizontally. Both have bound scale 2.5 and start hidden. The left
        // arrow's image also forwards events under id 55.
        m__btLeftArrow = GameGlobals.g_game.p_NewButton2(m_cardsViewTopLayer, "_btLeftArrow", 12, m_cardsView.m_offsetY + (m_cardsView.m_viewHeight / 2), m_imageRes, 310, 0, 1, null, "", 0, null);
        m__btLeftArrow.p_SetID(55);
        m__btLeftArrow.p_AddCallback(m_formEvent);
        m__btLeftArrow.p_SetBoundScale(2.5f);
        m__btLeftArrow.p_Hidden();
        m__btLeftArrow.m_normalImage.p_SetID(55);
        m__btLeftArrow.m_normalImage.p_AddCallback(m_formEvent);
        m__btRightArrow = GameGlobals.g_game.p_NewButton2(m_cardsViewTopLayer, "_btRightArrow", bb_display.g_Display.m_width - 12, m__btLeftArrow.m_y, m_imageRes, 310, 0, 1, null, "", 0, null);
        m__btRightArrow.p_SetID(56);
        m__btRightArrow.p_AddCallback(m_formEvent);
        m__btRightArrow.p_SetBoundScale(2.5f);
        m__btRightArrow.p_FlipH();
        m__btRightArrow.p_Hidden();
        if (!m_showArrow) {
            m__btLeftArrow.p_Hidden();
            m__btRightArrow.p_Hidden();
        }
        p_OnCardFormInit();
        p_FixArrow();
        return 0;
    }

    /**
     * Default cards view rectangle: main panel left, top and width, with a height of form height
     * minus 106 minus twice the bottom bar height. Example: height 768 and bottom bar 50 give
     * 768-106-100 = 562. Overrides must set these fields before p_OnInit creates the layer.
     */
    public int p_OnSetCardsViewParam() {
        p_CreateMainPanel(false, false, false, -1, -1, true, -1);
        m_cardsViewTop = m_mainPanelTop;
        m_cardsViewLeft = m_mainPanelLeft;
        m_cardsViewWidth = m_mainPanelWidth;
        m_cardsViewHeight = (m_height - 106) - (m_bottomBarHeight * 2);
        m_keepCardBtnSpace = true;
        return 0;
    }

    /**
     * Completes focusing. It switches to mode 1 at the focused card's index (0 if there is none),
     * allows horizontal drag but disables scrolling, hides the switch button and notifies the
     * guide manager.
     */
    public final int p_OnSetFocusCardFinish2() {
        p_SetViewMode(1, 0, false, m_focusCard != null ? m_focusCard.m_index : 0);
        m_cardsView.m_canDragX = true;
        m_cardsView.m_scrollEnable = false;
        if (m_btSwitchView != null) {
            m_btSwitchView.p_Hidden();
        }
        GameGlobals.g_gamecity.m_GuideMgr.p_OnSetFocusCardFinish(this);
        return 0;
    }

    @Override
    public int p_OnSetFormEvent() {
        m_formEvent = new c_sCardBaseFormEvent().m_sCardBaseFormEvent_new();
        return 0;
    }

    @Override
    public final int p_OnSetVisible(boolean show) {
        if (show) {
            if (m_cardsViewEnable) {
                m_cardsView.p_Show();
            }
        } else {
            m_cardsView.p_Hidden();
        }
        p_OnCardFormSetVisible(show);
        return 0;
    }

    @Override
    public int p_OnShow2() {
        return 0;
    }

    /**
     * Removes the card with this id, animating the remaining cards with the given time. Nothing
     * happens if no card has that id.
     */
    public final int p_RemoveCard(int id, int dis) {
        c_sCardBase cd = null;
        int ox = 0;
        int oy = 0;
        int oindex = 0;
        c_Enumerator72 cdit = m_cardList.p_ObjectEnumerator();
        // ox, oy and oindex carry the slot just vacated. Example: removing index 1 of 4 cards
        // moves index 2 into slot 1 and index 3 into slot 2.
        while (cdit.p_HasNext()) {
            c_sCardBase cdicard = cdit.p_NextObject();
            if (cdicard.m_id == id) {
                cd = cdicard;
                ox = cdicard.m_startX;
                oy = cdicard.m_startY;
                int oindex2 = cdicard.m_index;
                oindex = oindex2;
            } else if (cd != null) {
                // Cards after the removed one shift into the previous slot
                int cx = cdicard.m_startX;
                int cy = cdicard.m_startY;
                int cindex = cdicard.m_index;
                cdicard.m_startX = ox;
                cdicard.m_startY = oy;
                cdicard.m_index = oindex;
                ox = cx;
                oy = cy;
                oindex = cindex;
            }
        }
        if (cd != null) {
            // An unfocused card, or the last remaining card, is simply removed, and focus is ended
            // first if that card was focused. Otherwise focus moves to the card that now holds the
            // same index, or one back when the removed card was last. Example: removing focused
            // index 3 of 4 focuses index 2.
            if (m_focusCard != cd || m_cardList.p_Count() <= 1) {
                if (m_focusCard == cd) {
                    m_cardsView.m_canDragX = true;
                    m_cardsView.m_scrollEnable = true;
                    p_OnCardDesCloseClick();
                    p_SetFocusNone2(dis);
                    p_BtGoBackHidden(dis);
                }
                m_cardList.p_Remove54(cd);
                cd.p_Discard();
            } else {
                int foi = m_focusCard.m_index;
                if (m_focusCard.m_index == m_cardList.p_Count() - 1) {
                    foi = m_focusCard.m_index - 1;
                }
                m_cardList.p_Remove54(cd);
                cd.p_Discard();
                p_SetFocusCard(m_cardList.p_Get2(foi), 200);
            }
            // All remaining cards animate to their start scale and position, which may have
            // shifted. The layer width is then recomputed for the smaller count.
            c_Enumerator72 cdit2 = m_cardList.p_ObjectEnumerator();
            while (cdit2.p_HasNext()) {
                c_sCardBase cdicard = cdit2.p_NextObject();
                cdicard.p_TransScale2(cdicard.m_startScale, cdicard.m_startScale, dis);
                cdicard.p_TransMove5(cdicard.m_startX, cdicard.m_startY, dis);
            }
            p_FixCardsViewWidth();
        }
        return 0;
    }

    /**
     * Does nothing if cd is already focused. From no focus, drag is disabled and the chosen card
     * moves into the large-mode slot. Cards before it slide one screen left and cards after it one
     * screen right. The description card enters from the right edge to screen centre minus 90, and
     * the controls and back button fade in. If a card is already focused, only the reference
     * changes.
     */
    public final int p_SetFocusCard(c_sCardBase cd, int dis) {
        if (cd != this.m_focusCard) {
            if (this.m_focusCard == null) {
                m_cardsView.m_canDragX = false;
                m_ctrlsGroup.p_TransAlpha2(0.0f, 0);
                boolean isFront = false;
                c_Enumerator72 cdit = m_cardList.p_ObjectEnumerator();
                while (cdit.p_HasNext()) {
                    c_sCardBase cdicard = cdit.p_NextObject();
                    if (cdicard == cd) {
                        this.m_focusCard = cdicard;
                        int cardw = cdicard.m_width;
                        m_desCard.p_TransMove5(bb_display.g_Display.m_width, m_desCard.m_group.m_y, 0);
                        m_desCard.p_Show();
                        // -m_cardsView.m_x cancels the current scroll so the card lands in the
                        // large slot. Example on a 1024-wide screen, unscrolled: 512 - 442 + 6 +
                        // 162 = 238.
                        cdicard.p_TransMove5((-m_cardsView.m_x) + (bb_display.g_Display.m_width / 2) + m_largeModeViewOffX + m_lv2_cardlist_node_space0_large + (cdicard.m_width / 2), m_cardsView.m_height / 2, dis);
                        cdicard.p_TransScale2(1.0f, 1.0f, dis);
                        m_desCard.p_TransMove5((bb_display.g_Display.m_width / 2) - 90, m_desCard.m_group.m_y, dis);
                        isFront = true;
                    } else if (!isFront) {
                        cdicard.p_TransMove5(cdicard.m_startX - bb_display.g_Display.m_width, cdicard.m_startY, dis);
                    } else {
                        cdicard.p_TransMove5(cdicard.m_startX + bb_display.g_Display.m_width, cdicard.m_startY, dis);
                    }
                }
                if (m_btSwitchView != null) {
                    m_btSwitchView.p_TransAlpha2(0.0f, dis);
                }
                m_ctrlsGroup.p_Show();
                m_ctrlsGroup.p_TransAlpha2(1.0f, dis);
                p_BtGoBackShow(dis);
            } else {
                this.m_focusCard = cd;
            }
            p_OnCardDesOpenClick();
            p_MainBtnsUpdate(0, 0);
            // With dis 0 the focus finish step runs immediately; otherwise this method does not
            // call it.
            if (dis == 0) {
                p_OnSetFocusCardFinish2();
            }
        }
        return 0;
    }

    /**
     * Clears focus and returns to the saved list mode and scroll position. Cards are first
     * snapped, with no animation, to the focused layout: the old focus in the large slot and the
     * others off-screen left or right. They then animate with time dis back to their start
     * positions.
     */
    public int p_SetFocusNone2(int dis) {
        if (this.m_focusCard != null) {
            c_sCardBase oldF = this.m_focusCard;
            this.m_focusCard = null;
            p_SetViewMode(m_cardListMode, 0, false, m_cardListViewPos);
            boolean isFront = false;
            c_Enumerator72 cdit = m_cardList.p_ObjectEnumerator();
            while (cdit.p_HasNext()) {
                c_sCardBase cdicard = cdit.p_NextObject();
                if (cdicard == oldF) {
                    cdicard.p_TransMove5((-m_cardsView.m_x) + (bb_display.g_Display.m_width / 2) + m_largeModeViewOffX + m_lv2_cardlist_node_space0_large + (cdicard.m_width / 2), m_cardsView.m_height / 2, 0);
                    cdicard.p_TransScale2(1.0f, 1.0f, 0);
                    isFront = true;
                } else if (!isFront) {
                    cdicard.p_TransMove5(cdicard.m_startX - bb_display.g_Display.m_width, cdicard.m_startY, 0);
                } else {
                    cdicard.p_TransMove5(cdicard.m_startX + bb_display.g_Display.m_width, cdicard.m_startY, 0);
                }
            }
            c_Enumerator72 cdit2 = m_cardList.p_ObjectEnumerator();
            while (cdit2.p_HasNext()) {
                c_sCardBase cdicard2 = cdit2.p_NextObject();
                cdicard2.p_TransScale2(cdicard2.m_startScale, cdicard2.m_startScale, dis);
                cdicard2.p_TransMove5(cdicard2.m_startX, cdicard2.m_startY, dis);
            }
        }
        // The description card, controls and switch button are reset even when nothing was
        // focused. The description card slides out past the right edge by its panel width.
        m_desCard.p_TransMove5(bb_display.g_Display.m_width + m_desCard.m_panel_width, m_desCard.m_group.m_y, dis);
        m_ctrlsGroup.p_TransAlpha2(0.0f, dis);
        if (m_btSwitchView != null) {
            m_btSwitchView.p_TransAlpha2(0.0f, 0);
            m_btSwitchView.p_Show();
            m_btSwitchView.p_TransAlpha2(1.0f, dis);
        }
        return 0;
    }

    /**
     * Mode 0 shows full cards, animating up to 4 with an 80 stagger. Mode 2 shows small cards, up
     * to 14 with a 20 stagger. Mode 1 shows large cards in the narrow centred view and pages by
     * one card plus its gap. vpos is a scroll x in modes 0 and 2 but a card index in mode 1.
     */
    public final int p_SetViewMode(int mode, int dis, boolean inSwitch, int vpos) {
        int moveX;
        boolean showAllLargeCard = false;
        if (m__lastChkStateTime == 0) {
            m__lastChkStateTime = NativeTime.GetTickCount();
        }
        if (!p_IsLoadedOtherQueue(false)) {
            // Cards not loaded yet: remember the request, p_OnFormUpdate retries it
            if (m__SetViewModeState == 0) {
                if (m__isWaiting) {}
                m__SetViewModeState = 1;
                this.m__lastSetViewMode_p0 = mode;
                this.m__lastSetViewMode_p1 = dis;
                this.m__lastSetViewMode_p2 = inSwitch;
                this.m__lastSetViewMode_p3 = vpos;
                p_SetWaitingState2(true);
            }
        } else {
            // A resumed call uses the stored arguments instead of the ones passed in.
            if (m__SetViewModeState == 1) {
                mode = this.m__lastSetViewMode_p0;
                dis = this.m__lastSetViewMode_p1;
                inSwitch = this.m__lastSetViewMode_p2;
                vpos = this.m__lastSetViewMode_p3;
            }
            p_SetWaitingState2(false);
            m__SetViewModeState = 0;
            int cardsViewLeft = this.m_cardsViewLeft;
            int cardsViewTop = m_cardsViewTop;
            int cardsViewWidth = m_cardsViewWidth;
            int cardsViewHeight = m_cardsViewHeight;
            int icnt = 0;
            int delayDis = 0;
            int cardW = 0;
            int cardSpace0 = 0;
            int cardSpace = 0;
            int cardMoveDis = 0;
            if (mode == 0) {
                icnt = 4;
                delayDis = 80;
                cardW = 324;
                cardSpace0 = 0;
                cardSpace = 4;
                m_cardListMode = mode;
            } else if (mode == 2) {
                icnt = 14;
                delayDis = 20;
                cardW = 162;
                cardSpace0 = 6;
                cardSpace = 8;
                m_cardListMode = mode;
            } else if (mode == 1) {
                icnt = 1;
                delayDis = 0;
                cardW = m_lv2_cardlist_node_width_large;
                cardSpace0 = m_lv2_cardlist_node_space0_large;
                cardSpace = m_lv2_cardlist_node_space_large;
                cardsViewLeft = (bb_display.g_Display.m_width / 2) + m_largeModeViewOffX;
                cardsViewTop = (bb_display.g_Display.m_height / 2) + m_largeModeViewOffY;
                cardsViewWidth = m_largeModeViewWidth;
                cardsViewHeight = m_largeModeViewHeight;
                cardMoveDis = m_lv2_cardlist_node_space_large + m_lv2_cardlist_node_width_large;
                // The list scroll x is saved before the layer narrows; m_cardListMode is left
                // unchanged so the list mode is kept.
                m_cardListViewPos = m_cardsView.m_x;
            }
            m_cardSizeMode = mode;
            m_cardsView.p_SetView(cardsViewLeft, cardsViewTop, cardsViewWidth, cardsViewHeight);
            p_FixCardsViewWidth();
            m_cardsView.p_SetPage(cardMoveDis, 0);
            // Modes 0 and 2 clear focus and scroll to vpos; any other mode scrolls to 0.
            if (m_cardSizeMode == 0 || m_cardSizeMode == 2) {
                m_focusCard = null;
                moveX = vpos;
            } else if (m_cardSizeMode != 1) {
                moveX = 0;
            } else {
                m_focusCard = m_cardList.p_Get2(vpos);
                // Scrolls so that card vpos sits just inside the end padding. With the defaults,
                // vpos 2 gives -(2*330 - 6 + 6) = -660.
                moveX = -(((vpos * (cardSpace + cardW)) - cardSpace) + cardSpace0);
            }
            int cardIAnimCnt = 0;
            m_cardsView.p_TransMove2(moveX, m_cardsView.m_y, 0, true);
            // In mode 0 with 3 or fewer cards, showAllLargeCard is passed as true to each card's
            // p_InitScaleAndPos.
            if (mode == 0 && m_cardList.p_Count() <= 3) {
                showAllLargeCard = true;
            }
            // Switch animation: cards are first placed one screen to the right. Only the first
            // icnt cards whose start x lies right of the scroll edge minus half a card width get
            // staggered times (dis, dis+delay and so on); the rest jump straight to their
            // positions. Example: mode 0 with dis 100 gives 100, 180, 260 and 340.
            if (inSwitch) {
                c_Enumerator72 cdit = m_cardList.p_ObjectEnumerator();
                while (cdit.p_HasNext()) {
                    c_sCardBase cdicard = cdit.p_NextObject();
                    cdicard.p_InitScaleAndPos(showAllLargeCard, m_keepCardBtnSpace);
                    cdicard.p_TransScale2(cdicard.m_startScale, cdicard.m_startScale, 0);
                    cdicard.p_TransMove5(cdicard.m_startX + bb_display.g_Display.m_width, cdicard.m_startY, 0);
                }
                c_Enumerator72 cdit2 = m_cardList.p_ObjectEnumerator();
                while (cdit2.p_HasNext()) {
                    c_sCardBase cdicard2 = cdit2.p_NextObject();
                    int ix = cdicard2.m_startX;
                    int iy = cdicard2.m_startY;
                    int idis = 0;
                    if (cdicard2.m_startX > (-moveX) - (cdicard2.m_width / 2) && cardIAnimCnt < icnt) {
                        idis = dis + (delayDis * cardIAnimCnt);
                        cardIAnimCnt++;
                    }
                    cdicard2.p_TransMove5(ix, iy, idis);
                }
            } else {
                c_Enumerator72 cdit3 = m_cardList.p_ObjectEnumerator();
                while (cdit3.p_HasNext()) {
                    c_sCardBase cdicard3 = cdit3.p_NextObject();
                    cdicard3.p_InitScaleAndPos(showAllLargeCard, m_keepCardBtnSpace);
                    cdicard3.p_TransScale2(cdicard3.m_startScale, cdicard3.m_startScale, dis);
                    cdicard3.p_TransMove5(cdicard3.m_startX, cdicard3.m_startY, dis);
                }
            }
            // Touch on the cards layer is disabled for an animated layout of a non-empty list.
            if (dis != 0 && m_cardList.p_Count() != 0) {
                m_cardsView.p_DisableTouch();
            }
            p_FixArrow();
        }
        return 0;
    }
}
