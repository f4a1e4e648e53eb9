/*
 * Shop screen built on the card-list base form: init lays out the tab buttons, a hidden
 * advertisement text, a dimmed item-detail overlay and a tip group, and each page switch rebuilds
 * the card list. p_OnShow2 opens m_defaultPage through p_ClickPageTab. That method sets tab states
 * and loads either shop item cards or CP recharge cards. Item cards come from cached city data, or
 * from a network request answered in p_OnReceiveGetShop2. Buying goes through a c_sShopBuyBox held
 * in m_msgbox, sometimes after a limit request answered by p_OnReceiveGetGoodsLimit.
 * p_OnReceiveBuyGoods then reports the result, closes the box and, with m_autoClose, closes the
 * form.
 */
package com.prinozo.mjwy;

class c_sShopForm extends c_sCardBaseForm{
    c_sGroup m_shopTipGroup;
    c_sTextfield m_advertiseText;
    c_sButton m_tabItem;
    c_sButton m_tabFace;
    c_sButton m_tabCP;//CP按键
    c_sItemCard m_itemDes;//道具详细
    c_sGroup m_itemInfoRec;//道具信息背板
    /**
     * When non-empty, only shop items whose m_itemNameId appears in this array are listed; an
     * empty array lists everything, and discard resets it to empty.
     */
    int[] m_filterItem;//过滤道具
    c_sSpriteResource m_skillIconRes;//相关图片
    boolean m_tabVisible;//tab按钮显示
    /**
     * Page index passed to p_ClickPageTab on show; that method handles 1 (items), 3 (face) and 4
     * (CP).
     */
    int m_defaultPage;//默认标签页
    /**
     * Compared with the page type of each shop reply so late replies for another page are dropped.
     */
    int m_currentPage;//当前标签页
    boolean m_autoClose;//购买成功自动关闭父窗口
    c_sShopMsgEvent m_shopMsgBoxEvent;//弹窗事件类
    c_sCommonMessageBox m_msgbox;//弹窗

    c_sShopForm() {
        m_shopTipGroup = null;
        m_advertiseText = null;
        m_tabItem = null;
        m_tabFace = null;
        m_tabCP = null;
        m_itemDes = null;
        m_itemInfoRec = null;
        m_filterItem = bb_std_lang.emptyIntArray;
        m_skillIconRes = null;
        m_tabVisible = true;
        m_defaultPage = 1;
        m_currentPage = 1;
        m_autoClose = false;
        // One event instance per form, reused by every buy box this form opens; its m_mainForm is
        // set each time a box is created.
        m_shopMsgBoxEvent = (new c_sShopMsgEvent()).m_sShopMsgEvent_new();
        m_msgbox = null;
    }

    public final c_sShopForm m_sShopForm_new() {
        super.m_sCardBaseForm_new();
        m_nameId = 19;
        m_privateResQueue = bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_SHOP", "sheetCard/card_bg_0004.png", false);
        return this;
    }

    /**
     * Records the page, resets cards-view geometry, presses only the matching tab and refills the
     * cards. Other indexes, such as 2 from button id 100, change no tab and load no cards, but
     * still run the non-CP branch below. m_tabCP is null-checked at each use.
     */
    public final int p_ClickPageTab(int t_index) {
        m_currentPage = t_index;
        //Set Menu Status..
        p_SetCardsViewParam(t_index);
        if (t_index == 1) {
            //Item Tab
            m_tabItem.p__FadeToPress();
            m_tabItem.m_checked = true;
            m_tabFace.p__FadeToNormal();
            m_tabFace.m_checked = false;
            if (m_tabCP != null) {
                m_tabCP.p__FadeToNormal();
                m_tabCP.m_checked = false;
            }

            p_OnUpdateItemCards2(1);
        } else if (t_index == 3) {
            //Face Tab
            m_tabItem.p__FadeToNormal();
            m_tabItem.m_checked = false;
            m_tabFace.p__FadeToPress();
            m_tabFace.m_checked = true;
            if (m_tabCP != null) {
                m_tabCP.p__FadeToNormal();
                m_tabCP.m_checked = false;
            }

            p_OnUpdateItemCards2(3);
        } else if (t_index == 4) {
            //Gems Tab
            m_tabItem.p__FadeToNormal();
            m_tabItem.m_checked = false;
            m_tabFace.p__FadeToNormal();
            m_tabFace.m_checked = false;
            if (m_tabCP != null) {
                m_tabCP.p__FadeToPress();
                m_tabCP.m_checked = true;
            }

            p_OnUpdateCPCards();
        }

        // The top bar's buy-CP button is scaled to 0 on the CP page and back to 1 elsewhere; the
        // market is told which mode is active. The cast assumes m_scene is a c_sGsMap.
        if (t_index == 4) {
            bb_std_lang.as(c_sGsMap.class, m_scene).m_mapTopBar.m_btBuyCP.p_SetBoundScale(0.0F);
            m_shopTipGroup.p_Clear2();
            GameGlobals.g_game.m_market.p_OnChangeCPPage(this, true);
        } else {
            bb_std_lang.as(c_sGsMap.class, m_scene).m_mapTopBar.m_btBuyCP.p_SetBoundScale(1.0F);
            m_shopTipGroup.p_Clear2();
            GameGlobals.g_game.m_market.p_OnChangeCPPage(this, false);
        }

        return 0;
    }

    @Override
    public final int p_OnCardFormDiscard() {
        p_ReleaseCards();
        if (m_shopTipGroup != null) {
            m_shopTipGroup.p_Discard();
        }

        if (m_advertiseText != null) {
            m_advertiseText.p_Discard();
        }

        if (m_tabItem != null) {
            m_tabItem.p_Discard();
        }

        if (m_tabFace != null) {
            m_tabFace.p_Discard();
        }

        if (m_tabCP != null) {
            m_tabCP.p_Discard();
        }

        if (m_itemDes != null) {
            m_itemDes.p_Discard();
        }

        if (m_itemInfoRec != null) {
            m_itemInfoRec.p_Discard();
        }

        m_filterItem = bb_std_lang.emptyIntArray;
        // In scene ids 6 and 7 the map's building list is told the shop closed. The buy-CP button
        // is rescaled to 1, since the CP page may have left it at 0.
        if (GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7) {
            bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_buildingListView.p_OnCloseShopUI();
            bb_std_lang.as(c_sGsMap.class, m_scene).m_mapTopBar.m_btBuyCP.p_SetBoundScale(1.0F);
        }
        return 0;
    }

    @Override
    public final int p_OnCardFormInit() {
        //Load resource
        m_skillIconRes = bb_std_lang.as(c_sGsMap.class, m_scene).m_resMgr.m_skillIconRes;

        //Menu Buttons
        int tempLeft = m_mainPanelLeft + 80;
        // one_cX holds the vertical position: 16 px above the main panel top, shared by the tab
        // buttons.
        int one_cX = m_mainPanelTop - 16;
        m_tabItem = GameGlobals.g_game.p_NewButton2(m__topBgGroup, "tabItem", tempLeft, one_cX, m_imageRes, 318, 0, 1, GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "tabItem", false), 130, null);
        // Ids 101 and 102 are mapped by c_sShopFormEvent to pages 1 and 3.
        m_tabItem.p_SetID(101);
        m_tabItem.p_AddCallback(m_formEvent);
        tempLeft += 158;

        m_tabFace = GameGlobals.g_game.p_NewButton2(m__topBgGroup, "tabFace", tempLeft, one_cX, m_imageRes, 318, 0, 1, GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "tabFace", false), 2, null);
        m_tabFace.p_SetID(102);
        m_tabFace.p_AddCallback(m_formEvent);
        // The face tab is hidden right after creation, so only the item tab is visible even when
        // m_tabVisible is true.
        m_tabFace.p_Hidden();

        tempLeft += 158;

        //Menu Button visiable
        if( !m_tabVisible ) {
            m_tabItem.p_Hidden();
            if (m_tabFace != null) {
                m_tabFace.p_Hidden();
            }

            if (m_tabCP != null) {
                m_tabCP.p_Hidden();
            }

        }

        //Advertise
        m_advertiseText = bb_display.g_Display.p_NewTextfield(m_formView, bb_display.g_Display.m_width / 2, m_mainPanelTop + m_mainPanelHeight + 40, GameGlobals.g_game.m_fontM, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "advertiseText", false), -1, -1, 36);
        m_advertiseText.p_Hidden();

        //Item info record
        m_itemInfoRec = bb_display.g_Display.p_NewGroup(m_cardsViewTopLayer);
        m_itemInfoRec.p_Hidden();
        // Full-screen black rectangle at 50% alpha, centred on the display, covering the card view
        // behind the detail card.
        c_sRectangle t_mBgDark = bb_display.g_Display.p_NewRectangle(m_itemInfoRec, (bb_display.g_Display.m_width / 2), (bb_display.g_Display.m_height / 2), bb_display.g_Display.m_width, bb_display.g_Display.m_height, (new c_Color()).m_Color_new(0.0F, 0.0F, 0.0F, 0.5F), 1);
        // Touch-enabled with id 112 so a tap anywhere on the dimmed area hides the overlay through
        // the form event.
        t_mBgDark.p_EnableTouch();
        t_mBgDark.p_SetID(112);
        t_mBgDark.p_AddCallback(m_formEvent);

        //提示文本
        m_shopTipGroup = bb_display.g_Display.p_NewGroup(m_formView);
        // Places the tip group midway between 18 px below the panel and the form bottom, e.g.
        // m_height 720, top 100, height 500: 720 - (720 - 618) / 2 = 669.
        int one_Height = m_height - (m_height - (m_mainPanelTop + m_mainPanelHeight + 18)) / 2;
        m_shopTipGroup.p_SetXY(0, one_Height);

        return 0;
    }

    /**
     * Reply to a purchase. The waiting state is cleared first. An error key is looked up under
     * "Error" and the reply type and shown for 2000 ms. On success, {TEXT} in the finishBuy text
     * is filled from the item's effect string and t_value.
     */
    public final int p_OnReceiveBuyGoods(String t_sType, String t_sError, int t_id, int t_value) {
        p_SetWaitingState2(false);
        if (t_sError.length() > 0) {
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", t_sType, t_sError, false), 2000, 0, 100);
        } else {
            c_sShopItem t_shopItem = GameGlobals.g_gamecity.m_ShopItemMap.p_Get2(t_id);
            String t_sTips = GameGlobals.g_langmgr.p_Get3("UI", "Shop", "finishBuy", false);
            t_sTips = bb_std_lang.replace(t_sTips, "{TEXT}", GameGlobals.g_gameconfig.p_Effect2String(t_shopItem.m_effectStr, t_value, 100));
            m_scene.p_ShowMessage(t_sTips, 2000, 0, 100);
            // The open buy box is closed through its own scene; a box with no scene is left alone.
            if (m_msgbox != null) {
                if (m_msgbox.m_scene != null) {
                    m_msgbox.m_scene.p_CloseMessageBox();
                }

            }

            //购买成功自动关闭父窗口
            if (m_autoClose) {
                p_Close_PushOut();
            }

        }

        return 0;
    }

    /**
     * Reply to the limit request sent for items whose m_client is nonzero. On success it opens the
     * buy box with the received limit stored before p_SetDefault fills it from the item.
     */
    public final int p_OnReceiveGetGoodsLimit(String t_sType, String t_sError, int t_id, int t_limit) {
        p_SetWaitingState2(false);
        if (t_sError.length() > 0) {
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", t_sType, t_sError, false), 2000, 0, 100);
        } else {
            //弹出购买框
            m_msgbox = bb_std_lang.as(c_sCommonMessageBox.class, GameGlobals.g_game.m_gameScene.p_MessageBox((new c_sShopBuyBox()).m_sShopBuyBox_new(), m_shopMsgBoxEvent, 0));
            // The buy-box event needs this form to set the waiting state and open the CP market.
            m_shopMsgBoxEvent.m_mainForm = this;
            bb_std_lang.as(c_sShopBuyBox.class, m_msgbox).m_limit = t_limit;
            c_sShopItem t_i_shopItem = GameGlobals.g_gamecity.m_ShopItemMap.p_Get2(t_id);
            bb_std_lang.as(c_sShopBuyBox.class, m_msgbox).p_SetDefault(t_i_shopItem);
            m_msgbox.p_Show();
        }

        return 0;
    }

    public final int p_OnReceiveGetShop2(String t_sType, String t_sError, int t_type) {
        //Ignore replies for a page that is no longer shown
        if (m_currentPage == t_type) {
            p_SetWaitingState2(false);
            if (t_sError.length() > 0) {
                GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", t_sType, t_sError, false), 2000, 0, 100);
            } else {
                // Rebuilds the cards from the city's shop list, filtered by this page type.
                p_UpdateShopItemsView(t_type);
            }

        }

        return 0;
    }

    @Override
    public final int p_OnSetCardsViewParam() {
        // The first layout uses the item page, the only type that creates the main panel.
        p_SetCardsViewParam(1);
        return 0;
    }

    @Override
    public final int p_OnSetFormEvent() {
        m_formEvent = (new c_sShopFormEvent()).m_sShopFormEvent_new();
        return 0;
    }

    @Override
    public final int p_OnShow2() {
        p_ClickPageTab(m_defaultPage);
        return 0;
    }

    /**
     * Clears cards and scrolls the view back to x 0, keeping y. With no market it stops, leaving
     * the list empty. Otherwise it adds one c_sCPCard per recharge config, indexed 0, 1, 2… in
     * list order.
     */
    public final int p_OnUpdateCPCards() {
        p_ReleaseCards();
        m_cardsView.p_TransMove2(0, m_cardsView.m_y, 0, true);
        if (GameGlobals.g_game.m_market == null) {
            return 0;
        }

        int t_gemCount = 0;
        c_Enumerator37 enumerator=GameGlobals.g_game.m_market.m_CPItemList.p_ObjectEnumerator();
        while(enumerator.p_HasNext()) {
            c_sReChargeItemCfg t_gem = enumerator.p_NextObject();
            c_sCPCard t_card = (new c_sCPCard()).m_sCPCard_new();
            t_card.p_Init71(this, t_gemCount, t_gem);
            m_cardList.p_AddLast81(t_card);
            t_gemCount += 1;
        }
        return 0;
    }

    public final int p_OnUpdateItemCards2(int t_type) {
        p_ReleaseCards();
        // Requests fresh data when the tick is 0 or more than 60000 ms old, otherwise reuses the
        // cached list. E.g. with tick 10000, time 65000 uses the cache and 70001 sends a request.
        if (GameGlobals.g_gamecity.m_ShopItemsUpdateTick == 0 || NativeTime.GetTickCount() > GameGlobals.g_gamecity.m_ShopItemsUpdateTick + 60 * 1000) {
            //发送获取商城道具命令
            GameGlobals.g_gamenet.p_SendGetShop(t_type);
            p_SetWaitingState2(true);
        } else {
            //取得商城道具配置
            p_UpdateShopItemsView(t_type);
        }

        return 0;
    }

    /**
     * Called before every rebuild so old cards are discarded. The focused card is cleared first,
     * with 200 passed to p_SetFocusNone2, and then the list is emptied.
     */
    public final int p_ReleaseCards() {
        if (m_focusCard != null) {
            p_SetFocusNone2(200);
        }

        c_Enumerator72 enumerator=m_cardList.p_ObjectEnumerator();
        while(enumerator.p_HasNext()) {
            enumerator.p_NextObject().p_Discard();
        }
        m_cardList.p_Clear2();
        return 0;
    }

    public final int p_SetCardsViewParam(int t_type) {
        // Only type 1 creates the main panel; other pages reuse the existing one, and all copy its
        // bounds into the cards-view fields.
        if (t_type == 1) {
            //物品列表
            p_CreateMainPanel(true, false, true, -1, -1, true, -1);
        }

        m_cardsViewTop = m_mainPanelTop;
        m_cardsViewLeft = m_mainPanelLeft;
        m_cardsViewWidth = m_mainPanelWidth;
        m_cardsViewHeight = m_mainPanelHeight;
        return 0;
    }

    /**
     * An unknown id is logged. A zero name id or one with no item config is ignored silently.
     * Otherwise the previous detail card is discarded so only one lives in the overlay, and a new
     * one is centred on screen.
     */
    public final int p_ShowItemInfoView(int t_id) {
        c_sShopItem t_itemCfg = GameGlobals.g_gamecity.m_ShopItemMap.p_Get2(t_id);
        if (t_itemCfg == null) {
            GameGlobals.g_WriteLog("@@Error Not found id:" + String.valueOf(t_id));
        } else if (t_itemCfg.m_itemNameId == 0) {
            return 0;
        } else if (GameGlobals.g_gameconfig.p_GetItemCfg(t_itemCfg.m_itemNameId) == null) {
            return 0;
        } else {
            if (m_itemDes != null) {
                m_itemDes.p_Discard();
                m_itemDes = null;
            }

            m_itemDes = (new c_sItemCard()).m_sItemCard_new();
            m_itemDes.p_Init64(m_itemInfoRec, t_itemCfg.m_itemNameId);
            m_itemDes.m_rootGroup.p_SetXY(bb_display.g_Display.m_width / 2, bb_display.g_Display.m_height / 2);
            m_itemInfoRec.p_Show();
        }

        return 0;
    }

    /**
     * A t_type of 0 or less lists every type. The index passed to each card counts only the items
     * kept.
     */
    public final int p_UpdateShopItemsView(int t_type) {
        int t_itemCount = 0;
        //释放当前道具列表
        p_ReleaseCards();
        m_cardsView.p_TransMove2(0, m_cardsView.m_y, 0, true);
        c_Enumerator87 enumerator=GameGlobals.g_gamecity.m_ShopItemList.p_ObjectEnumerator();
        while(enumerator.p_HasNext()) {
            c_sShopItem t_shopItem = enumerator.p_NextObject();
            if (t_type > 0 && t_shopItem.m_TypeId != t_type) {
                continue;
            }

            // Keeps only items whose name id is in the filter, e.g. with filter {5, 9} an item
            // with name id 9 is shown and 7 is skipped.
            if (bb_std_lang.length(m_filterItem) != 0) {
                //检测要扫除的道具
                boolean t_needClear = true;
                int[] filterItems = m_filterItem;
                int filterIndex = 0;
                while (filterIndex < bb_std_lang.length(filterItems)) {
                    int t_dfilter = filterItems[filterIndex];
                    filterIndex = filterIndex + 1;
                    if (t_shopItem.m_itemNameId == t_dfilter) {
                        t_needClear = false;
                        break;
                    }

                }
                if (t_needClear) {
                    continue;
                }

            }

            // Each card gets its own c_sShopItem copy, though p_AssignFrom3 shares the
            // m_EffectInfo array with the original.
            c_sShopItem t_shopItemCopy = (new c_sShopItem()).m_sShopItem_new();
            t_shopItemCopy.p_AssignFrom3(t_shopItem);
            //生成道具物品列表
            c_sItemItem t_itemItem = (new c_sItemItem()).m_sItemItem_new();
            t_itemItem.p_Init70(this, t_itemCount, t_shopItemCopy);
            m_cardList.p_AddLast81(t_itemItem);
            t_itemCount += 1;
        }
        return 0;
    }
}
