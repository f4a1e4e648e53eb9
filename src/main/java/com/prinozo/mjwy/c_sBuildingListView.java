package com.prinozo.mjwy;

/**
 * Popup listing build-queue slots. itemlist holds the queued buildings; emptylist holds
 * placeholder slot views that resort() discards and rebuilds on every call.
 */
class c_sBuildingListView extends c_sPopListView {

    int lastTick;

    CityListItemList emptylist;
    CityListItemList itemlist;
    c_sCityListViewEvent panelEvent;
    c_sButton btOk;
    c_sButton btCancel;
    boolean isCanceling;
    boolean isFirstNum;
    c_sChannelUseItemEvent msgboxEvent;
    c_sCityListItem quickbtItem;
    c_sTextfield lbLeftTimeTip;
    c_sTextfield lbLeftTime;
    c_sImage imgLeftTimeTipBg;
    int useItemStep;
    int channelItemId;
    int[] duiliekaIds;

    c_sBuildingListView()
    {
        super();
        this.lastTick = 0;
        this.emptylist = new CityListItemList();
        this.itemlist = new CityListItemList();
        this.panelEvent = new c_sCityListViewEvent();
        this.btOk = null;
        this.btCancel = null;
        this.isCanceling = false;
        this.isFirstNum = true;
        this.msgboxEvent = new c_sChannelUseItemEvent();
        this.quickbtItem = null;
        this.lbLeftTimeTip = null;
        this.lbLeftTime = null;
        this.imgLeftTimeTipBg = null;
        this.useItemStep = 0;
        this.channelItemId = 0;
        // Indexed by duelie - 1 for duelie 1 to 5 in use-item step 3. The search starts at
        // BuildChannel + 1, or at 3 when no channel is rented, so in that case only entries 3 to 5
        // (35, 36, 37) are looked up in the card bag.
        this.duiliekaIds = new int[]{0, 0, 35, 36, 37};
    }

    /**
     * The item is appended before init. With insertInView false it has no slot position until a
     * later resort().
     */
    public final c_sCityListItem addItem(int active,int type,int locId,String name,int target,boolean insertInView,boolean isVip)
    {
        c_sCityListItem item = new c_sCityListItem();
        this.itemlist.addLast(item);
        item.init(this, 1, isVip, active, type, locId, name, target);
        if (insertInView) {
            this.resort();
        }
        return item;
    }

    public final int delItem(int active,int type,int locId)
    {
        // Removes only the first item matching the same fields findItem compares. resort() runs
        // even when nothing matched.
        for (CityListItemEnumerator e = this.itemlist.objectEnumerator(); e.hasNext(); ) {
            c_sCityListItem item = e.nextObject();
            if (item.locId == active && item.cx == type && item.cy == locId) {
                this.itemlist.remove(item);
                item.discard();
                break;
            }
        }
        this.resort();
        return 0;
    }

    public final c_sCityListItem findItem(int active,int type,int locId)
    {
        for (CityListItemEnumerator e = this.itemlist.objectEnumerator(); e.hasNext(); ) {
            c_sCityListItem item = e.nextObject();
            if (item.locId == active && item.cx == type && item.cy == locId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Ends the use-item flow when the shop closes. If a purchase was recorded during step 5, asks
     * whether to use that item now.
     */
    public final int onCloseShopUI()
    {
        this.useItemStep = 0;
        if (this.channelItemId != 0) {
            c_sCommonMessageBox msgBox = bb_std_lang.as(c_sCommonMessageBox.class, GameGlobals.g_game.gameScene.messageBox(new c_sCommonMessageBox(), this.msgboxEvent, 0));
            msgBox.setInfo(bb_std_lang.replace(GameGlobals.g_langmgr.get("UI", "MsgBox", "UseItemNow", false), "{NAME}", GameGlobals.g_langmgr.get("Item", String.valueOf(this.channelItemId), "Name", false)), "", null);
            msgBox.createOkButton("btUseItem", 501, GameGlobals.g_langmgr.get("UI", "Common", "Ok", false), null, 0, 0);
            msgBox.createCancelButton("btCancel", 72, GameGlobals.g_langmgr.get("UI", "Common", "Cancel", false), null, 0, 0);
            // The message box event carries the item id so onUseItem can recognise the matching
            // reply.
            this.msgboxEvent.wparam = this.channelItemId;
            msgBox.show();
            // Cleared so the prompt appears at most once per recorded purchase.
            this.channelItemId = 0;
        }
        return 0;
    }

    @Override
    public final int onDiscard()
    {
        for (CityListItemEnumerator e = this.itemlist.objectEnumerator(); e.hasNext(); ) {
            e.nextObject().discard();
        }
        // The lists are nulled here, so resort(), findItem() and the update methods must not run
        // after discard.
        this.itemlist = null;
        for (CityListItemEnumerator em = this.emptylist.objectEnumerator(); em.hasNext(); ) {
            em.nextObject().discard();
        }
        this.emptylist = null;
        if (quickbtItem != null) {
            this.quickbtItem.discard();
        }
        // Both buttons are discarded without a null check, so onInit must have run first.
        btCancel.discard();
        this.btOk.discard();
        if (lbLeftTimeTip != null) {
            this.lbLeftTimeTip.discard();
        }
        if (lbLeftTime != null) {
            this.lbLeftTime.discard();
        }
        if (imgLeftTimeTipBg != null) {
            this.imgLeftTimeTipBg.discard();
        }
        if (imgLeftTimeTipBg != null) {
            this.imgLeftTimeTipBg.discard();
        }
        return 0;
    }

    @Override
    public final int onInit()
    {
        this.panelEvent.panel = this;
        this.msgboxEvent.panel = this;
        // Both buttons share one position and start hidden. setNormalView and setCancelView show
        // at most one of them, and resort() moves them below the last slot.
        this.btCancel = GameGlobals.g_game.newButton(this.group, "btCancel", 0, 0, this.scene.baseResource, 400, 0, 1, GameGlobals.g_game.fontBtn, GameGlobals.g_langmgr.get("UI", "BuildingList", "btCancel", false), 0, null);
        this.btCancel.setXY(this.left + 132, 156);
        this.btCancel.setID(105);
        this.btCancel.addCallback(this.panelEvent);
        this.btOk = GameGlobals.g_game.newButton(this.group, "btOk", 0, 0, this.scene.baseResource, 400, 0, 1, GameGlobals.g_game.fontBtn, GameGlobals.g_langmgr.get("UI", "Common", "Ok", false), 0, null);
        this.btOk.setXY(this.left + 132, 156);
        this.btOk.setID(106);
        this.btOk.addCallback(this.panelEvent);
        this.btCancel.hidden();
        this.btOk.hidden();
        return 0;
    }

    @Override
    public final int onPop()
    {
        // Scene 7 is cast to GsWorld and scene 6 to GsCity, so this.scene must be of that type. In
        // either case the list is laid out, the collect list or settings panel is closed if open,
        // and map focus is cleared.
        if (GameGlobals.g_game.gameSceneId == 7) {
            this.resort();
            c_sCollectListView collect = bb_std_lang.as(c_sGsWorld.class, this.scene).collectListView;
            if (collect.isExpand) {
                collect.close();
                bb_std_lang.as(c_sGsWorld.class, this.scene).btCollect.checked = false;
                bb_std_lang.as(c_sGsWorld.class, this.scene).btCollect.fadeToNormal();
            }
            bb_std_lang.as(c_sGsWorld.class, this.scene).gamemap.setFocusNone();
        }
        else if (GameGlobals.g_game.gameSceneId == 6) {
            this.resort();
            c_SettingPanel set = bb_std_lang.as(c_sGsCity.class, this.scene).setPanel;
            if (set.openFlag) {
                set.closePanel();
            }
            bb_std_lang.as(c_sGsCity.class, this.scene).gamemap.setFocusNone();
        }
        return 0;
    }

    public final int onReceiveBuyGoods(String type,String subType,int itemId,int isChannel)
    {
        // Purchases are recorded only while the flow is at step 5 and subType is empty. An id
        // missing from ShopItemMap leaves channelItemId unchanged.
        if (subType.length() == 0 && this.useItemStep == 5) {
            c_sShopItem item = GameGlobals.g_gamecity.ShopItemMap.get(itemId);
            if (item != null) {
                this.channelItemId = item.itemNameId;
            }
        }
        return 0;
    }

    public final int onUpdateBagItems()
    {
        // Step 2 waits for the bag list, and its arrival resumes the flow at step 3.
        if (this.useItemStep == 2) {
            this.onUseItemStep(3);
        }
        return 0;
    }

    public final int onUpdateView(int tick)
    {
        // lastTick 0 means unseeded, so the first call only records the tick.
        if (this.lastTick == 0) {
            this.lastTick = tick;
        }
        // Timers refresh at most once per 1000 ticks. For example, with lastTick 5000, tick 5400
        // skips and tick 6000 runs and becomes the new lastTick.
        if (tick >= this.lastTick + 1000) {
            this.lastTick = tick;
            int duelieCnt = GameGlobals.g_gamecity.GameProperty.rentBuildChannel();
            int oldDuelie = GameGlobals.g_gamecity.GameProperty.getIntValue("BuildChannel") - 2;
            c_sBuff vip = GameGlobals.g_gamecity.GameProperty.buffFind("VIP");
            for (CityListItemEnumerator e = this.emptylist.objectEnumerator(); e.hasNext(); ) {
                c_sCityListItem view = e.nextObject();
                // Type 4 slots update their rent timer only while rentBuildChannel() is non-zero
                // and showTime is set. Type 3 slots update the VIP timer only while VIP is 3 and
                // the buff has time left.
                if (view.type == 4 && duelieCnt != 0 && view.showTime) {
                    view.updateRent();
                }
                else if (vip != null && view.type == 3 && GameGlobals.g_gamecity.GameProperty.getIntValue("VIP") == 3 && vip.leftTime(0) > 0) {
                    view.updateVipRent();
                }
            }
        }
        return 0;
    }

    public final int onUseItem(String useType,String subType,int wParam)
    {
        // Hides the activity indicator only for the item id offered in the message box. wParam 0
        // never matches.
        if (wParam != 0 && this.msgboxEvent.wparam == wParam) {
            GameGlobals.g_game.gameScene.setActivityIndicator(false, 0.5F);
        }
        return 0;
    }

    /**
     * Use-item flow: 1 picks fetch or search, 2 requests the bag and waits for onUpdateBagItems, 3
     * searches the bag, and 5 opens the shop. Step 4 only stores the value. useItemStep is set
     * before the nested calls, so it ends as the last step entered.
     */
    public final int onUseItemStep(int step)
    {
        this.useItemStep = step;
        if (step != 0) {
            if (step == 1) {
                if (GameGlobals.g_gamecity.CardsBag.itemsUpdateTick == 0) {
                    this.onUseItemStep(2);
                }
                else {
                    this.onUseItemStep(3);
                }
            }
            else if (step == 2) {
                GameGlobals.g_gamenet.sendGetItems();
                GameGlobals.g_game.gameScene.setActivityIndicator(true, 0.5F);
            }
            else if (step == 3) {
                // Searches upward from the slot after BuildChannel for the first card held. For
                // example, BuildChannel 3 checks ids 36 then 37, and with no rented channel the
                // search starts at slot 3 (id 35). BuildChannel 5 or more checks nothing and falls
                // through to the shop.
                int duelieCnt = GameGlobals.g_gamecity.GameProperty.rentBuildChannel();
                int oldDuelie = GameGlobals.g_gamecity.GameProperty.getIntValue("BuildChannel");
                if (duelieCnt <= 0) {
                    oldDuelie = 2;
                }
                c_sBagUnit bag = null;
                int duelie = oldDuelie + 1;
                while (duelie <= 5) {
                    int bagItemId = this.duiliekaIds[duelie - 1];
                    bag = GameGlobals.g_gamecity.CardsBag.findUnit(1, bagItemId);
                    if (bag != null) {
                        break;
                    }
                    ++duelie;
                }
                if (bag == null) {
                    this.onUseItemStep(5);
                    return 0;
                }
                GameGlobals.g_game.gameScene.setActivityIndicator(false, 0.5F);
                c_sItemListForm form = new c_sItemListForm();
                // The item list and the shop both show only ids 35, 36 and 37, the same ids as
                // duiliekaIds entries 3 to 5.
                form.filterItem = new int[3];
                form.filterItem[0] = 35;
                form.filterItem[1] = 36;
                form.filterItem[2] = 37;
                //"卡包。。。看不见我看不见我"
                form.init(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).overlayView, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).resMgr.cardRes, "\u5361\u5305\u3002\u3002\u3002\u770b\u4e0d\u89c1\u6211\u770b\u4e0d\u89c1\u6211", 1.0f, 194, "lv2_bg_0001.png", 3480608, false);
                // Resetting to 0 ends the flow once the item list is open.
                this.onUseItemStep(0);
            }
            else if (step != 4 && step == 5) {
                // Cleared on entry so onCloseShopUI offers only a purchase made in this visit.
                // useItemStep stays 5 until the shop closes.
                this.channelItemId = 0;
                c_sShopForm form = new c_sShopForm();
                form.filterItem = new int[3];
                form.filterItem[0] = 35;
                form.filterItem[1] = 36;
                form.filterItem[2] = 37;
                form.tabVisible = false;
                form.autoClose = true;
                //"商店"
                form.init(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).overlayView, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).resMgr.cardRes, "\u5546\u5e97", 1.0f, 194, "lv2_bg_0001.png", 3480608, false);
            }
        }
        return 0;
    }


    /**
     * Rebuilds the slot layout. Rows start at (left + 132, 156), 70 px apart, with at most 5 rows.
     * Two type 0 slots always come first, then up to rentBuildChannelCnt() type 4 slots, a type 3
     * slot if VIP is 3, plain type 4 slots up to index curRent + 3, and a final type 3 slot if
     * room remains.
     */
    public final int resort()
    {
        int x = this.left + 132;
        int y = 156;
        int duelieCnt = GameGlobals.g_gamecity.GameProperty.rentBuildChannel();
        int oldDuelie = GameGlobals.g_gamecity.GameProperty.getIntValue("BuildChannel");
        for (CityListItemEnumerator e = this.emptylist.objectEnumerator(); e.hasNext(); ) {
            e.nextObject().discard();
        }
        this.emptylist.clear();
        int loc = 0;
        while (loc < 2) {
            c_sCityListItem view = new c_sCityListItem();
            view.init(this, 0, false, -1, -1, -1, "", 0);
            ++loc;
            this.emptylist.addLast(view);
            view.setXY(x, y);
            y += 70;
        }
        duelieCnt = GameGlobals.g_gamecity.GameProperty.rentBuildChannelCnt();
        if (duelieCnt != 0) {
            for (int index = 0; index <= (duelieCnt-1); ++index) {
                if (loc < 5) {
                    c_sCityListItem view = new c_sCityListItem();
                    view.init(this, 4, true, -1, -1, -1, "", 0);
                    ++loc;
                    this.emptylist.addLast(view);
                    view.setXY(x, y);
                    y += 70;
                }
            }
        }
        if (GameGlobals.g_gamecity.GameProperty.getIntValue("VIP") == 3 && loc < 5) {
            c_sCityListItem view = new c_sCityListItem();
            view.init(this, 3, false, -1, -1, -1, "", 0);
            ++loc;
            this.emptylist.addLast(view);
            view.setXY(x, y);
            y += 70;
        }
        int curRent = 0;
        if (GameGlobals.g_gamecity.GameProperty.getIntValue("VIP") == 3) {
            curRent = 1;
        }
        // Example without VIP or rented channels: loc is 2, so indexes 2 and 3 add two type 4
        // slots, and the final type 3 slot makes 5, leaving y at 506.
        for (int index2 = loc; index2 <= (curRent + 3); ++index2) {
            if (loc < 5) {
                c_sCityListItem view = new c_sCityListItem();
                view.init(this, 4, false, -1, -1, -1, "", 0);
                ++loc;
                view.setXY(x, y);
                y += 70;
                this.emptylist.addLast(view);
            }
        }
        if (loc < 5) {
            c_sCityListItem view = new c_sCityListItem();
            view.init(this, 3, false, -1, -1, -1, "", 0);
            ++loc;
            view.setXY(x, y);
            y += 70;
            this.emptylist.addLast(view);
        }
        int slot = 0;
        int usedCnt = 0;
        // Each queued building takes the place of the next empty slot
        for (CityListItemEnumerator e2 = this.itemlist.objectEnumerator(); e2.hasNext(); ) {
            c_sCityListItem view2 = e2.nextObject();
            // Assumes no more queued items than slots built above. Each covered placeholder is
            // discarded but stays in emptylist until the next resort().
            c_sCityListItem emptyView = this.emptylist.get(slot);
            view2.setXY(emptyView.group.x, emptyView.group.y);
            emptyView.discard();
            ++slot;
            ++usedCnt;
        }
        // y is now the row below the last slot, so both buttons move there. With an empty queue
        // both stay hidden.
        if (usedCnt > 0) {
            this.btOk.setXY(this.btOk.x, y);
            this.btCancel.setXY(this.btCancel.x, y);
            if (this.isCanceling) {
                this.setCancelView();
            }
            else {
                this.setNormalView();
            }
        }
        else {
            this.btOk.hidden();
            this.btCancel.hidden();
        }
        this.updateView();
        return 0;
    }

    /**
     * Every item shows its delete button instead of speed-up, and btOk replaces btCancel;
     * setNormalView is the reverse.
     */
    public final int setCancelView()
    {
        for (CityListItemEnumerator e = this.itemlist.objectEnumerator(); e.hasNext(); ) {
            c_sCityListItem cityListItem = e.nextObject();
            cityListItem.btSpeedUp.hidden();
            cityListItem.btDel.show();
        }
        this.btOk.show();
        this.btCancel.hidden();
        return 0;
    }

    public final int setNormalView()
    {
        for (CityListItemEnumerator e = this.itemlist.objectEnumerator(); e.hasNext(); ) {
            c_sCityListItem cityListItem = e.nextObject();
            cityListItem.btSpeedUp.show();
            cityListItem.btDel.hidden();
        }
        this.btOk.hidden();
        this.btCancel.show();
        return 0;
    }

    /**
     * Shows the queued count against BuildChannel in the map tip.
     */
    public final int updateView()
    {
        c_sGsMap gsMap = bb_std_lang.as(c_sGsMap.class, this.scene);
        gsMap.lbBuildingTip.setRange(0, GameGlobals.g_gamecity.GameProperty.getIntValue("BuildChannel"));
        c_Color color = GameGlobals.g_gameconfig.m_buildChannelMaxColor;
        // The first call passes a null color, and every later call uses buildChannelMaxColor.
        if (this.isFirstNum) {
            color = null;
            this.isFirstNum = false;
        }
        gsMap.lbBuildingTip.setValue(this.itemlist.count(), color, 250, 6);
        return 0;
    }
}
