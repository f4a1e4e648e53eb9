/*
 * Shows the building queue as a pop-up list. p_Resort rebuilds five placeholder rows, 70 px apart,
 * from the player's channel, rent and VIP state. It then moves each queued item in m_itemlist onto
 * a placeholder's position and discards that placeholder. Two buttons at the same spot switch the
 * rows between speed-up mode and delete mode. A use-item flow kept in m_useItemStep looks in the
 * bag for a queue card, fetches the bag from the server if it was never loaded, and opens an item
 * list or falls back to the shop. Once the shop closes, p_OnCloseShopUI offers to use what was
 * bought.
 */
package com.prinozo.mjwy;

class c_sBuildingListView extends c_sPopListView {

    int m_lastTick;

    c_List54 m_emptylist;
    c_List54 m_itemlist;
    c_sCityListViewEvent m_panelEvent;
    c_sButton m_btOk;
    c_sButton m_btCancel;
    boolean m_isCanceling;
    boolean m_isFirstNum;
    c_sChannelUseItemEvent m_msgboxEvent;
    c_sCityListItem m_quickbtItem;
    c_sTextfield m_lbLeftTimeTip;
    c_sTextfield m_lbLeftTime;
    c_sImage m_imgLeftTimeTipBg;
    int m_useItemStep;
    int m_channelItemId;
    /**
     * Indexed by channel count minus one; only counts 3 to 5 have non-zero ids, and
     * p_OnUseItemStep looks these up.
     */
    int[] m_duiliekaIds;

    c_sBuildingListView()
    {
        super();
        this.m_lastTick = 0;
        this.m_emptylist = new c_List54();
        this.m_itemlist = new c_List54();
        this.m_panelEvent = new c_sCityListViewEvent();
        this.m_btOk = null;
        this.m_btCancel = null;
        this.m_isCanceling = false;
        this.m_isFirstNum = true;
        this.m_msgboxEvent = new c_sChannelUseItemEvent();
        this.m_quickbtItem = null;
        this.m_lbLeftTimeTip = null;
        this.m_lbLeftTime = null;
        this.m_imgLeftTimeTipBg = null;
        this.m_useItemStep = 0;
        this.m_channelItemId = 0;
        this.m_duiliekaIds = new int[]{0, 0, 35, 36, 37};
    }

    public final c_sBuildingListView m_sBuildingListView_new()
    {
        super.m_sPopListView_new();
        return this;
    }

    /**
     * The item is appended before it is initialized; the rows are relaid only when insertInView is
     * true, so batched adds can call p_Resort once afterwards.
     */
    public final c_sCityListItem p_AddItem4(int active,int type,int locId,String name,int target,boolean insertInView,boolean isVip)
    {
        c_sCityListItem item = new c_sCityListItem();
        this.m_itemlist.p_AddLast54(item);
        item.p_Init30(this, 1, isVip, active, type, locId, name, target);
        if (insertInView) {
            this.p_Resort();
        }
        return item;
    }

    /**
     * Only the first item whose m_locId, m_cx and m_cy equal the three arguments, in that order,
     * is removed and discarded; the list is relaid even when nothing matched.
     */
    public final int p_DelItem2(int active,int type,int locId)
    {
        for (c_Enumerator45 e = this.m_itemlist.p_ObjectEnumerator(); e.p_HasNext(); ) {
            c_sCityListItem item = e.p_NextObject();
            if (item.m_locId == active && item.m_cx == type && item.m_cy == locId) {
                this.m_itemlist.p_Remove40(item);
                item.p_Discard();
                break;
            }
        }
        this.p_Resort();
        return 0;
    }

    /**
     * Uses the same field-to-argument matching as p_DelItem2 and returns null when no item
     * matches.
     */
    public final c_sCityListItem p_FindItem2(int active,int type,int locId)
    {
        for (c_Enumerator45 e = this.m_itemlist.p_ObjectEnumerator(); e.p_HasNext(); ) {
            c_sCityListItem item = e.p_NextObject();
            if (item.m_locId == active && item.m_cx == type && item.m_cy == locId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Resets the use-item step; if p_OnReceiveBuyGoods recorded a purchase, it asks whether to use
     * that item now.
     */
    public final int p_OnCloseShopUI()
    {
        this.m_useItemStep = 0;
        if (this.m_channelItemId != 0) {
            c_sCommonMessageBox msgBox = bb_std_lang.as(c_sCommonMessageBox.class, GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(), this.m_msgboxEvent, 0));
            msgBox.p_SetInfo3(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "UseItemNow", false), "{NAME}", GameGlobals.g_langmgr.p_Get3("Item", String.valueOf(this.m_channelItemId), "Name", false)), "", null);
            msgBox.p_CreateOkButton("btUseItem", 501, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false), null, 0, 0);
            msgBox.p_CreateCancelButton("btCancel", 72, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
            // Stores the item id on the event so that p_OnUseItem3 can recognise the reply. The id
            // is then cleared so the box appears only once per purchase.
            this.m_msgboxEvent.m_wparam = this.m_channelItemId;
            msgBox.p_Show();
            this.m_channelItemId = 0;
        }
        return 0;
    }

    @Override
    public final int p_OnDiscard()
    {
        for (c_Enumerator45 e = this.m_itemlist.p_ObjectEnumerator(); e.p_HasNext(); ) {
            e.p_NextObject().p_Discard();
        }
        this.m_itemlist = null;
        for (c_Enumerator45 em = this.m_emptylist.p_ObjectEnumerator(); em.p_HasNext(); ) {
            em.p_NextObject().p_Discard();
        }
        this.m_emptylist = null;
        if (m_quickbtItem != null) {
            this.m_quickbtItem.p_Discard();
        }
        // Both buttons are discarded without a null check, so p_OnInit must have run before this.
        m_btCancel.p_Discard();
        this.m_btOk.p_Discard();
        if (m_lbLeftTimeTip != null) {
            this.m_lbLeftTimeTip.p_Discard();
        }
        if (m_lbLeftTime != null) {
            this.m_lbLeftTime.p_Discard();
        }
        if (m_imgLeftTimeTipBg != null) {
            this.m_imgLeftTimeTipBg.p_Discard();
        }
        if (m_imgLeftTimeTipBg != null) {
            this.m_imgLeftTimeTipBg.p_Discard();
        }
        return 0;
    }

    /**
     * The cancel and OK buttons are created at the same position and start hidden; p_Resort later
     * shows one of them, and their ids 105 and 106 route clicks through m_panelEvent.
     */
    @Override
    public final int p_OnInit()
    {
        this.m_panelEvent.m_panel = this;
        this.m_msgboxEvent.m_panel = this;
        this.m_btCancel = GameGlobals.g_game.p_NewButton2(this.m_group, "btCancel", 0, 0, this.m_scene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "BuildingList", "btCancel", false), 0, null);
        this.m_btCancel.p_SetXY(this.m_left + 132, 156);
        this.m_btCancel.p_SetID(105);
        this.m_btCancel.p_AddCallback(this.m_panelEvent);
        this.m_btOk = GameGlobals.g_game.p_NewButton2(this.m_group, "btOk", 0, 0, this.m_scene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false), 0, null);
        this.m_btOk.p_SetXY(this.m_left + 132, 156);
        this.m_btOk.p_SetID(106);
        this.m_btOk.p_AddCallback(this.m_panelEvent);
        this.m_btCancel.p_Hidden();
        this.m_btOk.p_Hidden();
        return 0;
    }

    @Override
    public final int p_OnPop()
    {
        // Scene id 7 is handled as c_sGsWorld and 6 as c_sGsCity; either way the rows are relaid,
        // an open collect list or settings panel is closed, and the map focus is cleared.
        if (GameGlobals.g_game.m_gameSceneId == 7) {
            this.p_Resort();
            c_sCollectListView collect = bb_std_lang.as(c_sGsWorld.class, this.m_scene).m_collectListView;
            if (collect.m_isExpand) {
                collect.p_Close();
                bb_std_lang.as(c_sGsWorld.class, this.m_scene).m_btCollect.m_checked = false;
                bb_std_lang.as(c_sGsWorld.class, this.m_scene).m_btCollect.p__FadeToNormal();
            }
            bb_std_lang.as(c_sGsWorld.class, this.m_scene).m_gamemap.p_SetFocusNone();
        }
        else if (GameGlobals.g_game.m_gameSceneId == 6) {
            this.p_Resort();
            c_SettingPanel set = bb_std_lang.as(c_sGsCity.class, this.m_scene).m_setPanel;
            if (set.m_openFlag) {
                set.p_ClosePanel();
            }
            bb_std_lang.as(c_sGsCity.class, this.m_scene).m_gamemap.p_SetFocusNone();
        }
        return 0;
    }

    /**
     * Records the bought item only while the flow is at step 5 (shop open) and the subtype is
     * empty.
     */
    public final int p_OnReceiveBuyGoods(String type,String subType,int itemId,int isChannel)
    {
        if (subType.length() == 0 && this.m_useItemStep == 5) {
            c_sShopItem item = GameGlobals.g_gamecity.m_ShopItemMap.p_Get2(itemId);
            if (item != null) {
                this.m_channelItemId = item.m_itemNameId;
            }
        }
        return 0;
    }

    /**
     * Resumes the flow at step 3 once the bag requested in step 2 has arrived.
     */
    public final int p_OnUpdateBagItems()
    {
        if (this.m_useItemStep == 2) {
            this.p_OnUseItemStep(3);
        }
        return 0;
    }

    public final int p_OnUpdateView(int tick)
    {
        // The first call only seeds the timer, so rent rows first refresh 1000 tick units later
        // and then at most once per 1000.
        if (this.m_lastTick == 0) {
            this.m_lastTick = tick;
        }
        if (tick >= this.m_lastTick + 1000) {
            this.m_lastTick = tick;
            int duelieCnt = GameGlobals.g_gamecity.m_GameProperty.p_RentBuildChannel();
            int oldDuelie = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BuildChannel") - 2;
            c_sBuff vip = GameGlobals.g_gamecity.m_GameProperty.p_BuffFind("VIP");
            for (c_Enumerator45 e = this.m_emptylist.p_ObjectEnumerator(); e.p_HasNext(); ) {
                c_sCityListItem view = e.p_NextObject();
                // A rented row (type 4) refreshes while rentals exist and it shows a timer; a VIP
                // row (type 3) refreshes only at VIP level 3 while the VIP buff has time left.
                if (view.m_type == 4 && duelieCnt != 0 && view.m_showTime) {
                    view.p_UpdateRent();
                }
                else if (vip != null && view.m_type == 3 && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP") == 3 && vip.p_LeftTime(0) > 0) {
                    view.p_UpdateVipRent();
                }
            }
        }
        return 0;
    }

    /**
     * Turns the activity indicator off when the reply belongs to the item offered in
     * p_OnCloseShopUI; a wParam of 0 is ignored.
     */
    public final int p_OnUseItem3(String useType,String subType,int wParam)
    {
        if (wParam != 0 && this.m_msgboxEvent.m_wparam == wParam) {
            GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(false, 0.5F);
        }
        return 0;
    }

    /**
     * The step is stored before recursing, so after a chain such as 1 to 3 to 0 the final value is
     * the last step reached.
     */
    public final int p_OnUseItemStep(int step)
    {
        this.m_useItemStep = step;
        if (step != 0) {
            if (step == 1) {
                // An update tick of 0 means the bag was never loaded, so it is fetched first (step
                // 2); otherwise it is searched directly (step 3).
                if (GameGlobals.g_gamecity.m_CardsBag.m_itemsUpdateTick == 0) {
                    this.p_OnUseItemStep(2);
                }
                else {
                    this.p_OnUseItemStep(3);
                }
            }
            else if (step == 2) {
                GameGlobals.g_gamenet.p_SendGetItems();
                GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true, 0.5F);
            }
            else if (step == 3) {
                // With no rented channels the search starts from 2 channels, whatever BuildChannel
                // holds.
                int duelieCnt = GameGlobals.g_gamecity.m_GameProperty.p_RentBuildChannel();
                int oldDuelie = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BuildChannel");
                if (duelieCnt <= 0) {
                    oldDuelie = 2;
                }
                c_sBagUnit bag = null;
                // Tries each higher channel count up to 5: starting from 2, count 3 looks up
                // m_duiliekaIds[2] (35), then 36 and 37, and stops at the first card found in the
                // bag.
                int duelie = oldDuelie + 1;
                while (duelie <= 5) {
                    int bagItemId = this.m_duiliekaIds[duelie - 1];
                    bag = GameGlobals.g_gamecity.m_CardsBag.p_FindUnit(1, bagItemId);
                    if (bag != null) {
                        break;
                    }
                    ++duelie;
                }
                // Without a card the flow goes to the shop (step 5), which stays the current step
                // so that the purchase can be recorded.
                if (bag == null) {
                    this.p_OnUseItemStep(5);
                    return 0;
                }
                GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(false, 0.5F);
                c_sItemListForm form = new c_sItemListForm().m_sItemListForm_new();
                form.m_filterItem = new int[3];
                form.m_filterItem[0] = 35;
                form.m_filterItem[1] = 36;
                form.m_filterItem[2] = 37;
                //"卡包。。。看不见我看不见我"
                form.p_Init22(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_overlayView, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, "\u5361\u5305\u3002\u3002\u3002\u770b\u4e0d\u89c1\u6211\u770b\u4e0d\u89c1\u6211", 1.0f, 194, "lv2_bg_0001.png", 3480608, false);
                // The flow ends once the item list is open.
                this.p_OnUseItemStep(0);
            }
            else if (step != 4 && step == 5) {
                this.m_channelItemId = 0;
                c_sShopForm form = new c_sShopForm().m_sShopForm_new();
                form.m_filterItem = new int[3];
                form.m_filterItem[0] = 35;
                form.m_filterItem[1] = 36;
                form.m_filterItem[2] = 37;
                form.m_tabVisible = false;
                form.m_autoClose = true;
                //"商店"
                form.p_Init22(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_overlayView, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, "\u5546\u5e97", 1.0f, 194, "lv2_bg_0001.png", 3480608, false);
            }
        }
        return 0;
    }


    /**
     * Every call discards the old placeholders and builds new ones; the layout always ends with
     * exactly five rows.
     */
    public final int p_Resort()
    {
        int x = this.m_left + 132;
        int y = 156;
        int duelieCnt = GameGlobals.g_gamecity.m_GameProperty.p_RentBuildChannel();
        int oldDuelie = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BuildChannel");
        for (c_Enumerator45 e = this.m_emptylist.p_ObjectEnumerator(); e.p_HasNext(); ) {
            e.p_NextObject().p_Discard();
        }
        this.m_emptylist.p_Clear2();
        // The two base rows always come first.
        int loc = 0;
        while (loc < 2) {
            c_sCityListItem view = new c_sCityListItem();
            view.p_Init30(this, 0, false, -1, -1, -1, "", 0);
            ++loc;
            this.m_emptylist.p_AddLast54(view);
            view.p_SetXY(x, y);
            y += 70;
        }
        // Rented channels add type 4 rows marked true, capped so that the total stays at five.
        duelieCnt = GameGlobals.g_gamecity.m_GameProperty.p_RentBuildChannelCnt();
        if (duelieCnt != 0) {
            for (int index = 0; index <= (duelieCnt-1); ++index) {
                if (loc < 5) {
                    c_sCityListItem view = new c_sCityListItem();
                    view.p_Init30(this, 4, true, -1, -1, -1, "", 0);
                    ++loc;
                    this.m_emptylist.p_AddLast54(view);
                    view.p_SetXY(x, y);
                    y += 70;
                }
            }
        }
        // At VIP level 3 a VIP row follows the rented rows.
        if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP") == 3 && loc < 5) {
            c_sCityListItem view = new c_sCityListItem();
            view.p_Init30(this, 3, false, -1, -1, -1, "", 0);
            ++loc;
            this.m_emptylist.p_AddLast54(view);
            view.p_SetXY(x, y);
            y += 70;
        }
        int curRent = 0;
        if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP") == 3) {
            curRent = 1;
        }
        // Plain type 4 rows are added up to index 3 (or 4 with VIP). Example: no rentals and no
        // VIP gives two base rows, two rows here and a final type 3 row, with y running from 156
        // to 506.
        for (int index2 = loc; index2 <= (curRent + 3); ++index2) {
            if (loc < 5) {
                c_sCityListItem view = new c_sCityListItem();
                view.p_Init30(this, 4, false, -1, -1, -1, "", 0);
                ++loc;
                view.p_SetXY(x, y);
                y += 70;
                this.m_emptylist.p_AddLast54(view);
            }
        }
        if (loc < 5) {
            c_sCityListItem view = new c_sCityListItem();
            view.p_Init30(this, 3, false, -1, -1, -1, "", 0);
            ++loc;
            view.p_SetXY(x, y);
            y += 70;
            this.m_emptylist.p_AddLast54(view);
        }
        // Queued items take the placeholders' positions in order; the discarded placeholders stay
        // in m_emptylist until the next p_Resort clears them.
        int slot = 0;
        int usedCnt = 0;
        // Each queued building takes the place of the next empty slot
        for (c_Enumerator45 e2 = this.m_itemlist.p_ObjectEnumerator(); e2.p_HasNext(); ) {
            c_sCityListItem view2 = e2.p_NextObject();
            c_sCityListItem emptyView = this.m_emptylist.p_Get2(slot);
            view2.p_SetXY(emptyView.m_group.m_x, emptyView.m_group.m_y);
            emptyView.p_Discard();
            ++slot;
            ++usedCnt;
        }
        // The buttons go below the last row, at the final y, and only when something is queued;
        // m_isCanceling picks which mode is shown.
        if (usedCnt > 0) {
            this.m_btOk.p_SetXY(this.m_btOk.m_x, y);
            this.m_btCancel.p_SetXY(this.m_btCancel.m_x, y);
            if (this.m_isCanceling) {
                this.p_SetCancelView();
            }
            else {
                this.p_SetNormalView();
            }
        }
        else {
            this.m_btOk.p_Hidden();
            this.m_btCancel.p_Hidden();
        }
        this.p_UpdateView();
        return 0;
    }

    /**
     * Delete mode: each row shows its delete button, and only OK is visible for leaving the mode.
     */
    public final int p_SetCancelView()
    {
        for (c_Enumerator45 e = this.m_itemlist.p_ObjectEnumerator(); e.p_HasNext(); ) {
            c_sCityListItem cityListItem = e.p_NextObject();
            cityListItem.m_btSpeedUp.p_Hidden();
            cityListItem.m_btDel.p_Show();
        }
        this.m_btOk.p_Show();
        this.m_btCancel.p_Hidden();
        return 0;
    }

    /**
     * Normal mode: each row shows speed-up, and only the cancel button is visible for entering
     * delete mode.
     */
    public final int p_SetNormalView()
    {
        for (c_Enumerator45 e = this.m_itemlist.p_ObjectEnumerator(); e.p_HasNext(); ) {
            c_sCityListItem cityListItem = e.p_NextObject();
            cityListItem.m_btSpeedUp.p_Show();
            cityListItem.m_btDel.p_Hidden();
        }
        this.m_btOk.p_Hidden();
        this.m_btCancel.p_Show();
        return 0;
    }

    /**
     * Shows the queued count against the BuildChannel limit; the first call passes a null color
     * and later calls use the max color.
     */
    public final int p_UpdateView()
    {
        c_sGsMap gsMap = bb_std_lang.as(c_sGsMap.class, this.m_scene);
        gsMap.m_lbBuildingTip.p_SetRange(0, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BuildChannel"));
        c_Color color = GameGlobals.g_gameconfig.m_buildChannelMaxColor;
        if (this.m_isFirstNum) {
            color = null;
            this.m_isFirstNum = false;
        }
        gsMap.m_lbBuildingTip.p_SetValue3(this.m_itemlist.p_Count(), color, 250, 6);
        return 0;
    }
}
