package com.prinozo.mjwy;

/**
 * Chat window: a scrolling list of chat rows under a strip of up to two system notices, with
 * channel checkboxes, a channel picker and a face picker.
 */
class c_sLv2ChatForm extends c_sLv2BaseForm
{

    public final c_sLv2ChatForm init()
    {
        super.init();
        nameId = 0x10;
        return this;
    }

    /**
     * Appends rows after those already shown and grows the list layer to fit. Always returns 0,
     * even when nothing was added.
     */
    public final int addNewChatContent(ChatBaseList chatBaseList)
    {
        if (chatBaseList.count() == 0)
            return 0;
        for (ChatBaseEnumerator chatBaseEnumerator = chatBaseList.objectEnumerator(); chatBaseEnumerator.hasNext();)
        {
            c_sChatBase chatBase = chatBaseEnumerator.nextObject();
            // fromId -2 is always skipped. fromId -1 is skipped unless chatNewsFlag is set, which
            // is the same rule loadChatList applies.
            if (chatBase.fromId != -2 && (GameGlobals.g_gamecity.chatNewsFlag || chatBase.fromId != -1))
            {
                c_sChatItem chatItem = new c_sChatItem().init();
                chatItem.init(this, chatBase, nowHeight);
                // Items with channelId -2 are built but neither stored in chatItemMap nor given
                // any height.
                if (chatBase.channelId != -2)
                {
                    chatItemMap.add(chatBase.chatId, chatItem);
                    // A message that needs more than 38 px at wrap width 800 takes a 76 px row;
                    // every other message takes a 38 px row.
                    if (chatBase.getChatHeight(800) > 38)
                        nowHeight += 76;
                    else
                        nowHeight += 38;
                }
            }
        }

        int i = chatListHeight - getChatHeight(topNoticeList);
        // The layer only grows, and only once the content reaches the view height.
        if (chatListView.viewHeight <= nowHeight)
        {
            chatListView.canDragY = true;
            chatListView.setHeight(nowHeight);
            // Scrolls to the end. With viewHeight 500 and layerHeight 800, the layer moves to y =
            // -300.
            if (isBottomFlag)
                chatListView.transMove(chatListView.x, chatListView.viewHeight - chatListView.layerHeight, 0, true);
        }
        return 0;
    }

    /**
     * Toggles one channel bit (2, 4 or 8) in nowChannelState, then redraws the checkboxes and
     * reloads the list. Any other id changes nothing but still reloads.
     */
    public final int chooseChannel(int chnnelId)
    {
        if (chnnelId == 2)
        {
            // The add or subtract relies on the boolean matching the bit. If they drift apart, the
            // sum leaves the 0..14 range that chooseChkBox decodes.
            if (!worldIsChosed)
            {
                nowChannelState += 2;
                worldIsChosed = true;
            } else
            {
                nowChannelState -= 2;
                worldIsChosed = false;
            }
        } else
        if (chnnelId == 4)
        {
            if (!nationIsChosed)
            {
                nowChannelState += 4;
                nationIsChosed = true;
            } else
            {
                nowChannelState -= 4;
                nationIsChosed = false;
            }
        } else
        if (chnnelId == 8)
            if (!leagueIsChosed)
            {
                nowChannelState += 8;
                leagueIsChosed = true;
            } else
            {
                nowChannelState -= 8;
                leagueIsChosed = false;
            }
        chooseChkBox(nowChannelState);
        loadChatList();
        return 0;
    }

    /**
     * Swaps a checkbox for its checked image (sprite frame 1). The new image keeps the old
     * position and name.
     */
    public final int chosedImg(c_sImage ckBoxImage, int chnnelId)
    {
        int i = ckBoxImage.x;
        int j = ckBoxImage.y;
        String s = ckBoxImage.name;
        ckBoxImage.discard();
        ckBoxImage = bb_display.g_Display.p_NewImageFromSprite(chkGroup, i, j, GameGlobals.g_game.gameScene.baseResource, 413, 1);
        ckBoxImage.setReferencePoint(9);
        ckBoxImage.enableTouch();
        ckBoxImage.setID(1000);
        ckBoxImage.setBoundScale(2.0F);
        ckBoxImage.setName(s);
        ckBoxImage.addCallback(formEvent);
        // The parameter is a local copy, so the new image must be stored back into the field
        // picked by the channel id.
        if (chnnelId == 2)
            chkWorld = ckBoxImage;
        else
        if (chnnelId == 4)
            chkNation = ckBoxImage;
        else
        if (chnnelId == 8)
            chkLeague = ckBoxImage;
        return 0;
    }

    /**
     * Empties chatItemMap before loadChatList refills it.
     */
    public final int clearChatItem()
    {
        if (chatItemMap.count() > 0)
        {
            for (NodeEnumerator nodeEnumerator = chatItemMap.objectEnumerator(); nodeEnumerator.hasNext();)
            {
                Node node = nodeEnumerator.nextObject();
                chatItemMap.removeNode(node);
            }

        }
        return 0;
    }

    public final int closeChannelChoose()
    {
        popMenuLayer.hidden();
        channelGroupBottom.hidden();
        channelGroup.hidden();
        channelPanelIsShow = false;
        return 0;
    }

    public final int closeFacePanel()
    {
        if (faceBg != null)
            faceBg.discard();
        popMenuLayer.hidden();
        popRectangle.disableTouch();
        popRectangle.addCallback(null);
        // Each discarded entry stays in faceImg until loadFace overwrites it.
        for (int i = 0; i <= bb_std_lang.length(faceImg) - 1; i++)
            if (faceImg[i] != null)
                faceImg[i].discard();

        return 0;
    }

    /**
     * Two 38 px notice rows, 76 px in all, sit directly below listTopImg and share its left edge
     * and width.
     */
    public final int createSystemLayer()
    {
        systemChatLayer = new c_sLayer().init();
        scene.layerList.insertAfter(formView, systemChatLayer);
        // These base offsets are kept so that onTransPosition can move the layer by a relative
        // amount.
        systemChatOffX = listTopImg.x - listTopImg.width / 2;
        systemChatOffY = listTopImg.y + listTopImg.height / 2;
        systemChatLayer.createLayer(scene, listTopImg.x - listTopImg.width / 2, listTopImg.y + listTopImg.height / 2, listTopImg.width, 76, listTopImg.width, 76, 0);
        for (int i = 0; i <= 1; i++)
        {
            c_sChatItem chatitem = new c_sChatItem().init();
            chatitem.setEmptyItem(this, i * 38, i);
            topNoticeitemList.addLast(chatitem);
        }

        return 0;
    }

    public final int discardChks()
    {
        if (chkWorld != null)
            chkWorld.discard();
        if (chkNation != null)
            chkNation.discard();
        if (chkLeague != null)
            chkLeague.discard();
        return 0;
    }

    public final c_sChatItem findChatItemById(int chatId)
    {
        return chatItemMap.get(chatId);
    }

    /**
     * Each label sits 10 px right of its checkbox, so initChkGroup must run first. chkNews is a
     * button and is measured by its normal image.
     */
    public final int initChannelText()
    {
        int i = chkWorld.x + chkWorld.width + 10;
        int j = 0;
        String s = GameGlobals.g_langmgr.get("UI", "Chat", "lbWorld", false);
        c_sTextfield stextfield = bb_display.g_Display.p_NewTextfield(chkGroup, i, j, GameGlobals.g_game.fontM, s, -1, -1, 36);
        stextfield.setReferencePoint(9);
        i = chkNation.x + chkNation.width + 10;
        j = 0;
        s = GameGlobals.g_langmgr.get("UI", "Chat", "lbNation", false);
        stextfield = bb_display.g_Display.p_NewTextfield(chkGroup, i, j, GameGlobals.g_game.fontM, s, -1, -1, 36);
        stextfield.setReferencePoint(9);
        i = chkLeague.x + chkLeague.width + 10;
        j = 0;
        s = GameGlobals.g_langmgr.get("UI", "Chat", "lbLeague", false);
        stextfield = bb_display.g_Display.p_NewTextfield(chkGroup, i, j, GameGlobals.g_game.fontM, s, -1, -1, 36);
        stextfield.setReferencePoint(9);
        i = chkNews.x + chkNews.normalImage.width + 10;
        j = 0;
        s = GameGlobals.g_langmgr.get("UI", "Chat", "lbNews", false);
        stextfield = bb_display.g_Display.p_NewTextfield(chkGroup, i, j, GameGlobals.g_game.fontM, s, -1, -1, 36);
        stextfield.setReferencePoint(9);
        return 0;
    }

    /**
     * The checkboxes sit 150 px apart at x 80, 230, 380 and 530 in chkGroup. Every one has ID
     * 1000, so only the name after "chk_" tells them apart.
     */
    public final int initChkGroup()
    {
        discardChks();
        chkWorld = bb_display.g_Display.p_NewImageFromSprite(chkGroup, 80, 0, GameGlobals.g_game.gameScene.baseResource, 413, 1);
        chkWorld.setReferencePoint(9);
        chkWorld.enableTouch();
        chkWorld.setID(1000);
        chkWorld.setBoundScale(2.0F);
        chkWorld.setName("chk_2");
        chkWorld.addCallback(formEvent);
        chkNation = bb_display.g_Display.p_NewImageFromSprite(chkGroup, 230, 0, GameGlobals.g_game.gameScene.baseResource, 413, 1);
        chkNation.setReferencePoint(9);
        chkNation.enableTouch();
        chkNation.setID(1000);
        chkNation.setBoundScale(2.0F);
        chkNation.setName("chk_4");
        chkNation.addCallback(formEvent);
        chkLeague = bb_display.g_Display.p_NewImageFromSprite(chkGroup, 380, 0, GameGlobals.g_game.gameScene.baseResource, 413, 1);
        chkLeague.setReferencePoint(9);
        chkLeague.enableTouch();
        chkLeague.setID(1000);
        chkLeague.setBoundScale(2.0F);
        chkLeague.setName("chk_8");
        chkLeague.addCallback(formEvent);
        chkNews = GameGlobals.g_game.newButton(chkGroup, "chk_-1", 530, 0, GameGlobals.g_game.gameScene.baseResource, 413, 0, 1, null, "", 129, null);
        chkNews.setReferencePoint(9);
        chkNews.setID(1000);
        chkNews.setBoundScale(2.0F);
        chkNews.addCallback(formEvent);
        return 0;
    }

    /**
     * Rebuilds the whole list for nowChannelState. systemChatLayer must already exist, because its
     * height is read here and the list is placed after it.
     */
    public final int loadChatList()
    {
        int i = 0;
        int j = 0;
        nowHeight = 0;
        int k = systemChatLayer.layerHeight;
        if (chatListView != null)
            chatListView.discard();
        GameGlobals.g_gamecity.chatMgr.getNowChatList(nowChannelState);
        chatListView = new c_sLayer().init();
        scene.layerList.insertAfter(systemChatLayer, chatListView);
        chatListView.addCallback(formEvent);
        i = getChatHeight(GameGlobals.g_gamecity.chatMgr.nowChatList);
        // The scrollable height is never less than the visible space left under the notices.
        if (i >= chatListHeight - k)
            j = i;
        else
            j = chatListHeight - k;
        chatListViewOffX = listTopImg.x - listTopImg.width / 2;
        chatListViewOffY = listTopImg.y + listTopImg.height / 2 + k;
        // The visible height is chatListHeight minus the title image and the notice strip.
        chatListView.createLayer(scene, chatListViewOffX, chatListViewOffY, listTopImg.width, (chatListHeight - listTopImg.height) - k, listTopImg.width, j, 264);
        clearChatItem();
        i = 0;
        for (ChatBaseEnumerator chatbaseenumerator = GameGlobals.g_gamecity.chatMgr.nowChatList.objectEnumerator(); chatbaseenumerator.hasNext();)
        {
            c_sChatBase chatbase = chatbaseenumerator.nextObject();
            if (GameGlobals.g_gamecity.chatNewsFlag || chatbase.fromId != -1)
            {
                c_sChatItem chatitem = new c_sChatItem().init();
                chatitem.init(this, chatbase, nowHeight);
                chatItemMap.add(chatbase.chatId, chatitem);
                if (chatbase.getChatHeight(800) > 38)
                {
                    nowHeight += 76;
                    // i becomes 19 once any row has been added and stays 0 when the list is empty.
                    i = 19;
                } else
                {
                    nowHeight += 38;
                    i = 19;
                }
            }
        }

        j = chatListHeight - getChatHeight(topNoticeList);
        // With chatListHeight 600, no top notices, layerHeight 900 and i 19, the list moves to 600
        // - 900 - 114 = -414.
        if (j - chatListView.layerHeight - i < 0)
        {
            i = j - chatListView.layerHeight - i * 6;
            chatListView.transMove(chatListView.x, i, 0, true);
        }
        return 0;
    }

    /**
     * Lays out c faces in rows of five. c must not exceed faceImg's 25 slots.
     */
    public final int loadFace(int c)
    {
        int i = faceBg.x - faceBg.width / 2;
        int j = faceBg.y - faceBg.height;
        // This first face is created only to measure the cell contents, then discarded.
        c_sImage sview = bb_display.g_Display.p_NewImageFromSprite(popMenuLayer, i, j, GameGlobals.g_game.gameScene.iconRes, 220, 50);
        int k = sview.width;
        int l = sview.height;
        // This centres the face in its column. With faceBg 500 wide and a 40 px face, the column
        // is 100 px and the offset is 50 - 20 = 30.
        int i1 = faceBg.width / 10 - k / 2;
        int j1 = faceBg.width / 10 - sview.height / 2;
        int k1 = faceBg.width / 5;
        // The row step is a fifth of faceBg's height less 2 px.
        int l1 = faceBg.height / 5 - 2;
        if (sview != null)
            sview.discard();
        for (int i2 = 0; i2 <= c - 1; i2++)
        {
            if (i2 % 5 == 0 && i2 > 0)
            {
                j += l1;
                i = faceBg.x - faceBg.width / 2;
            }
            faceImg[i2] = bb_display.g_Display.p_NewImageFromSprite(popMenuLayer, i + i1, j + j1, GameGlobals.g_game.gameScene.iconRes, 220, i2 + 50);
            faceImg[i2].setReferencePoint(2);
            faceImg[i2].enableTouch();
            faceImg[i2].setID(1020);
            // Face names are one higher than the sprite frame: frame 50 is named Face_51.
            faceImg[i2].setName("Face_" + String.valueOf(i2 + 51));
            faceImg[i2].addCallback(formEvent);
            i += k1;
        }

        return 0;
    }

    public final int loadListTop()
    {
        listTopImg = bb_display.g_Display.p_NewImageFromSprite(formView, bb_display.g_Display.m_width / 2, 150, lv2bRes, 377, 2);
        return 0;
    }

    @Override
    public final int onDiscard()
    {
        if (chatListView != null)
            chatListView.discard();
        if (popMenuLayer != null)
            popMenuLayer.discard();
        if (systemChatLayer != null)
            systemChatLayer.discard();
        if (popRectangle != null)
            popRectangle.discard();
        // Clears the manager's current list, so the next form starts with an empty list.
        GameGlobals.g_gamecity.chatMgr.clearNowChatList();
        if (channelBtn != null)
            channelBtn.discard();
        if (sendBtn != null)
            sendBtn.discard();
        if (contentInput != null)
            contentInput.discard();
        if (faceBtn != null)
            faceBtn.discard();
        if (listTopImg != null)
            listTopImg.discard();
        if (chkWorld != null)
            chkWorld.discard();
        if (chkNation != null)
            chkNation.discard();
        if (chkLeague != null)
            chkLeague.discard();
        if (chkGroup != null)
            chkGroup.discard();
        if (channelGroup != null)
            channelGroup.discard();
        if (channelGroupTop != null)
            channelGroupTop.discard();
        if (channelGroupBottom != null)
            channelGroupBottom.discard();
        if (channelTextField != null)
            channelTextField.discard();
        // channelPanelBtn always has three slots, and channelGroupInit fills them.
        if (bb_std_lang.length(channelPanelBtn) > 0)
        {
            for (int i = 0; i <= bb_std_lang.length(channelPanelBtn) - 1; i++)
                channelPanelBtn[i].discard();

        }
        if (inputGroup != null)
            inputGroup.discard();
        chatMsgEvent = null;
        return 0;
    }

    @Override
    public final int onInit()
    {
        // The order below matters. listTopImg sets listLeft and the system layer position, and
        // channelGroupBottom must exist before channelGroupInit reads its y and width.
        cardRes = bb_std_lang.as(c_sGsMap.class, scene).resMgr.cardRes;
        lv2bRes = bb_std_lang.as(c_sGsMap.class, scene).resMgr.lv2bRes;
        GameGlobals.g_gamecity.chatMgr.phoneStringQueue.clear();
        GameGlobals.g_gamecity.chatMgr.phoneQueueIndex = 0;
        createMainPanel(false, true, true, -1, -1, true, -1);
        loadListTop();
        listLeft = bb_display.g_Display.m_width / 2 - listTopImg.width / 2;
        listTop = 150;
        bottom = mainPanelTop + mainPanelHeight;
        // The list runs from y 150 to 20 px above the panel bottom. With bottom 900,
        // chatListHeight is 730.
        chatListHeight = (bottom - 20) - listTop;
        c_sImage image = bb_display.g_Display.p_NewImageFromSprite(formView, bb_display.g_Display.m_width / 2, listTopImg.height / 2 + 150, lv2bRes, 394, 5);
        image.setReferencePoint(3);
        channelGroupBottom = bb_display.g_Display.p_NewImageFromSprite(formView, listLeft + 2, (bottom + 50) - 27, cardRes, 301, 5);
        channelGroupBottom.setReferencePoint(2);
        channelGroupBottom.hidden();
        // Stretches the backdrop vertically to chatListHeight minus half the picker's bottom cap.
        image.setScaleXY(1.0F, (chatListHeight - channelGroupBottom.height / 2) * 1.0F / image.height);
        channelBtn = GameGlobals.g_game.newButton(formView, "btChannel", listLeft, bottom + 50, cardRes, 301, 7, 8, GameGlobals.g_game.fontBtn, GameGlobals.g_langmgr.get("UI", "Chat", "lbNation", false), 0, null);
        channelBtn.setReferencePoint(9);
        channelBtn.setID(1001);
        channelBtn.addCallback(formEvent);
        inputGroup = bb_display.g_Display.p_NewGroup(formView);
        c_sImage sview = bb_display.g_Display.p_NewImageFromSprite(inputGroup, listLeft + channelBtn.normalImage.width + 50, bottom + 50, lv2bRes, 378, 0);
        sview.setReferencePoint(9);
        channelTextField = bb_display.g_Display.p_NewTextfield(inputGroup, sview.x + 10, sview.y, GameGlobals.g_game.fontS, GameGlobals.g_langmgr.get("UI", "Chat", "lb2Nation", false), 70, 30, 33);
        channelTextField.setReferencePoint(9);
        contentInput = createEditor(inputGroup, sview.x + 70, sview.y, sview.width - 70, sview.height, GameGlobals.g_game.fontS, ColorGlobals.colors.white(), ColorGlobals.colors.transparent(), "", 0, nameId, GameGlobals.g_gameconfig.chatMessageLengthLimit, 1);
        contentInput.setReferencePoint(9);
        faceBtn = GameGlobals.g_game.newButton(formView, "btFace", sview.x + sview.width + 40, bottom + 50, lv2bRes, 376, 0, 1, null, "", 0, null);
        faceBtn.setID(1016);
        faceBtn.addCallback(formEvent);
        sendBtn = GameGlobals.g_game.newButton(formView, "btSend", faceBtn.x + faceBtn.width + 40, bottom + 50, GameGlobals.g_game.gameScene.baseResource, 400, 0, 1, GameGlobals.g_game.fontBtn, GameGlobals.g_langmgr.get("UI", "Chat", "btSend", false), 0, null);
        sendBtn.setReferencePoint(9);
        sendBtn.setID(1005);
        sendBtn.addCallback(formEvent);
        bb_display.g_Display.p_NewImageFromSprite(formView, bb_display.g_Display.m_width / 2, bottom - 20, lv2bRes, 375, 0);
        // Centres a 640 px strip, which holds the checkboxes at 80 to 530.
        chkGroupLeft = bb_display.g_Display.m_width / 2 - 320;
        chkGroup = bb_display.g_Display.p_NewGroup(formView);
        chkGroup.setXY(chkGroupLeft, 100);
        initChkGroup();
        initChannelText();
        createSystemLayer();
        loadChatList();
        popMenuLayer = new c_sLayer().init();
        // popMenuLayer is inserted after the chat list so that it covers it.
        scene.layerList.insertAfter(chatListView, popMenuLayer);
        popMenuLayer.createLayer(scene, bb_display.g_Display.m_width, bb_display.g_Display.m_height, 0);
        popMenuLayer.hidden();
        channelGroup = bb_display.g_Display.p_NewGroup(popMenuLayer);
        channelGroupInit();
        channelGroup.hidden();
        popRectangle = bb_display.g_Display.p_NewRectangle(popMenuLayer, bb_display.g_Display.m_width / 2, bb_display.g_Display.m_height / 2, bb_display.g_Display.m_width, bb_display.g_Display.m_height, ColorGlobals.colors.transparent(), 1);
        popRectangle.hidden();
        return 0;
    }

    @Override
    public final int onInputFieldGetFocus(xdInputfield xdinputfield)
    {
        return 0;
    }

    /**
     * s1 carries the error key, and an empty s1 means success. "TimeOut" errors are dropped
     * without showing a message.
     */
    public final int onReceiveReadChat(String s, String s1, ChatBaseList chatBaseList, boolean flag)
    {
        if (s1.length() > 0)
        {
            if (s1.compareTo("TimeOut") != 0)
                GameGlobals.g_game.gameScene.showMessage(GameGlobals.g_langmgr.get("Error", s, s1, false), 2000, 0, 100);
        } else
        {
            // The notices are refreshed before the new rows are added, because updateSystemChat
            // moves the list below the new strip height.
            if (flag)
                updateSystemChat();
            addNewChatContent(chatBaseList);
        }
        return 0;
    }

    public final int onReceiveSay(String s, String s1)
    {
        // The wait state and the input are cleared whether or not the send succeeded.
        setWaitingState(false);
        contentInput.setValue("");
        if (s1.length() > 0)
            GameGlobals.g_game.gameScene.showMessage(GameGlobals.g_langmgr.get("Error", s, s1, false), 2000, 0, 100);
        return 0;
    }

    @Override
    public final int onSetFormEvent()
    {
        formEvent = new c_sLv2ChatFormEvent().init();
        return 0;
    }

    @Override
    public final int onShow()
    {
        chooseChkBox(nowChannelState);
        return 0;
    }

    /**
     * The chat and notice layers are moved separately, each from its stored base offset plus the
     * form's shift.
     */
    @Override
    public final int onTransPosition(int i, int j, int k)
    {
        if (chatListView != null)
            chatListView.transPosition(chatListViewOffX + i, chatListViewOffY + j, k, true);
        if (systemChatLayer != null)
            systemChatLayer.transPosition(systemChatOffX + i, systemChatOffY + j, k, true);
        return 0;
    }

    public final int openChannelChoose()
    {
        popMenuLayer.show();
        channelGroupBottom.show();
        channelGroup.show();
        channelPanelIsShow = true;
        return 0;
    }

    /**
     * Uses 1 world, 2 nation, 3 league, which differs from the bit values in nowChannelState. Any
     * other value clears both labels.
     */
    public final int setInputHead(int i)
    {
        String s = "";
        String s1 = "";
        if (i == 1)
        {
            s = GameGlobals.g_langmgr.get("UI", "Chat", "lb2World", false);
            s1 = GameGlobals.g_langmgr.get("UI", "Chat", "lbWorld", false);
            // Only the world label is shifted. The other branches leave the offset as it stands.
            channelBtn.textImage.setXY(-10, 0);
        } else
        if (i == 2)
        {
            s = GameGlobals.g_langmgr.get("UI", "Chat", "lb2Nation", false);
            s1 = GameGlobals.g_langmgr.get("UI", "Chat", "lbNation", false);
        } else
        if (i == 3)
        {
            s = GameGlobals.g_langmgr.get("UI", "Chat", "lb2League", false);
            s1 = GameGlobals.g_langmgr.get("UI", "Chat", "lbLeague", false);
        }
        channelTextField.setValue(s);
        channelBtn.textImage.setValue(GameGlobals.g_gameconfig.textImageApply(s1, ""));
        sendBtn.setName("");
        return 0;
    }

    @Override
    public final int setWaitingState(boolean flag)
    {
        if (flag)
        {
            waitingLayer.show();
            isWaiting = true;
            // The mask is fully transparent. The sprite turns -360 degrees over 1000 ms.
            waitingMask.color.setAlpha(0.0F);
            waitingSprite.addCallback(formEvent);
            waitingSprite.transRotation(-360F, 1000);
        } else
        {
            waitingSprite.addCallback(null);
            waitingLayer.hidden();
            isWaiting = false;
        }
        onSetWaitingState(flag);
        return 0;
    }

    public final int unChosedImg(c_sImage ckBoxImage, int chnnelId)
    {
        int i = ckBoxImage.x;
        int j = ckBoxImage.y;
        String s = ckBoxImage.name;
        ckBoxImage.discard();
        ckBoxImage = bb_display.g_Display.p_NewImageFromSprite(chkGroup, i, j, GameGlobals.g_game.gameScene.baseResource, 413, 0);
        ckBoxImage.setReferencePoint(9);
        ckBoxImage.enableTouch();
        ckBoxImage.setID(1000);
        ckBoxImage.setBoundScale(2.0F);
        ckBoxImage.setName(s);
        ckBoxImage.addCallback(formEvent);
        if (chnnelId == 2)
            chkWorld = ckBoxImage;
        else
        if (chnnelId == 4)
            chkNation = ckBoxImage;
        else
        if (chnnelId == 8)
            chkLeague = ckBoxImage;
        return 0;
    }

    /**
     * Shows at most the first two system messages, then resizes the notice strip and moves the
     * chat list below it.
     */
    public final int updateSystemChat()
    {
        int i = 0;
        ChatBaseList chatBaseList = GameGlobals.g_gamecity.chatMgr.systemChatList;
        if (topNoticeitemList.count() > 0)
        {
            for (ChatItemEnumerator chatItemEnumerator = topNoticeitemList.objectEnumerator(); chatItemEnumerator.hasNext();)
            {
                c_sChatItem chatitem = chatItemEnumerator.nextObject();
                topNoticeitemList.remove(chatitem);
                chatitem.discard();
            }

        }
        if (chatBaseList.count() > 0)
        {
            for (int i1 = 0; i1 <= 1; i1++)
            {
                c_sChatItem chatitem1 = new c_sChatItem().init();
                // A return of 2 means a two-line notice of 76 px. Anything else is a single 38 px
                // line.
                if (chatitem1.setSystemContent(this, chatBaseList.get(i1), i, i1) == 2)
                    i += 76;
                else
                    i += 38;
                topNoticeitemList.addLast(chatitem1);
                // a single system message is followed by an empty second line
                if (chatBaseList.count() == 1)
                {
                    c_sChatItem emptyItem = new c_sChatItem().init();
                    emptyItem.setEmptyItem(this, i, 1);
                    i += 38;
                    topNoticeitemList.addLast(emptyItem);
                    break;
                }
            }
        } else
        {
            for (int k = 0; k <= 1; k++)
            {
                c_sChatItem chatitem2 = new c_sChatItem().init();
                chatitem2.setEmptyItem(this, k * 38, k);
                topNoticeitemList.addLast(chatitem2);
            }
            // Two empty rows keep the strip at its full 76 px.
            i = 76;
        }
        systemChatLayer.setHeight(i);
        systemChatLayer.setView(systemChatLayer.offsetX, systemChatLayer.offsetY, systemChatLayer.viewWidth, i);
        chatListView.setOffsetY(listTopImg.y + listTopImg.height / 2 + i);
        // The list view loses exactly the height that the strip gained.
        chatListView.setView(chatListView.offsetX, chatListView.offsetY, chatListView.viewWidth, (chatListHeight - listTopImg.height) - systemChatLayer.layerHeight);
        return 0;
    }

    /**
     * Stacks the three channel buttons upward from channelGroupBottom, alternating sprite frames
     * 3, 2, 3, and puts the top cap above them.
     */
    public final int channelGroupInit()
    {
        c_sTextfield astextfield[] = new c_sTextfield[3];
        int i = channelGroupBottom.y;
        for (int j = 0; j <= 2; j++)
        {
            int k = 2;
            if (j % 2 == 0)
                k = 3;
            channelPanelBtn[j] = bb_display.g_Display.p_NewImageFromSprite(channelGroup, listLeft + 2, i, cardRes, 301, k);
            channelPanelBtn[j].setReferencePoint(8);
            channelPanelBtn[j].enableTouch();
            channelPanelBtn[j].setID(1002);
            channelPanelBtn[j].setName((new StringBuilder("channelPanelBtn_")).append(String.valueOf(j + 1)).toString());
            channelPanelBtn[j].addCallback(formEvent);
            // These placeholder digits are replaced below. From the bottom up, the labels read
            // World, Nation, League.
            astextfield[j] = bb_display.g_Display.p_NewTextfield(channelGroup, channelPanelBtn[j].x + 64, channelPanelBtn[j].y - channelPanelBtn[j].height / 2, GameGlobals.g_game.fontS, (new StringBuilder()).append(String.valueOf(j)).toString(), -1, -1, 36);
            i -= channelPanelBtn[j].height;
        }

        channelGroupTop = bb_display.g_Display.p_NewImageFromSprite(channelGroup, listLeft + 2, i, cardRes, 301, 6);
        channelGroupTop.setReferencePoint(8);
        float f = (float)channelGroupTop.width * 1.0F;
        float f1 = (float)channelGroupBottom.width;
        // Stretches the bottom cap horizontally to the top cap's width.
        channelGroupBottom.setScaleXY(f / f1, 1.0F);
        for (int k = 0; k <= 2; k++)
        {
            float f2 = (float)channelGroupTop.width * 1.0F;
            float f4 = (float)channelGroupBottom.width;
            channelPanelBtn[k].setScaleXY(f2 / f4, 1.0F);
        }

        String s = GameGlobals.g_langmgr.get("UI", "Chat", "lbWorld", false);
        astextfield[0].setValue(s);
        s = GameGlobals.g_langmgr.get("UI", "Chat", "lbNation", false);
        astextfield[1].setValue(s);
        s = GameGlobals.g_langmgr.get("UI", "Chat", "lbLeague", false);
        astextfield[2].setValue(s);
        return 0;
    }

    /**
     * Decodes the bits from the highest one down. It works only for 0..14 with no other bits set.
     * For example, 10 checks league and world and leaves nation unchecked.
     */
    public final int chooseChkBox(int nowChannelId)
    {
        // chosedImg and unChosedImg still read position and name from these discarded images, so
        // initChkGroup must have run beforehand.
        discardChks();
        if (nowChannelId / 8 != 0)
        {
            nowChannelId -= 8;
            chosedImg(chkLeague, 8);
        } else
        {
            unChosedImg(chkLeague, 8);
        }
        if (nowChannelId / 4 != 0)
        {
            nowChannelId -= 4;
            chosedImg(chkNation, 4);
        } else
        {
            unChosedImg(chkNation, 4);
        }
        if (nowChannelId / 2 != 0)
        {
            nowChannelId -= 2;
            chosedImg(chkWorld, 2);
        } else
        {
            unChosedImg(chkWorld, 2);
        }
        return 0;
    }

    /**
     * With three messages, one of them long, the total is 76 + 38 + 38 = 152.
     */
    public final int getChatHeight(ChatBaseList chatBaseList)
    {
        int i = 0;
        for (ChatBaseEnumerator chatBaseEnumerator = chatBaseList.objectEnumerator(); chatBaseEnumerator.hasNext();)
        {
            c_sChatBase chatBase = chatBaseEnumerator.nextObject();
            if (chatBase.getChatHeight(800) > 38)
                i += 76;
            else
                i += 38;
        }

        return i;
    }

    public final int openFacePanel()
    {
        popMenuLayer.show();
        popRectangle.show();
        popRectangle.enableTouch();
        // The full-screen rectangle takes touches only while the face panel is open.
        // closeFacePanel disables it and removes its callback.
        popRectangle.setID(1019);
        popRectangle.addCallback(formEvent);
        if (faceBg != null)
            faceBg.discard();
        faceBg = bb_display.g_Display.p_NewImageFromSprite(popMenuLayer, faceBtn.x, faceBtn.y - faceBtn.normalImage.height / 2, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).resMgr.lv2bRes, 379, 4);
        faceBg.setReferencePoint(7);
        // 25 matches the size of faceImg.
        loadFace(25);
        return 0;
    }

    ChatBaseList topNoticeList = new ChatBaseList().init();
    ChatItemMap chatItemMap = new ChatItemMap().init();

    /**
     * This is the y of the next row, which is the running content height.
     */
    int nowHeight = 0;
    int chatListHeight = 0;
    boolean isBottomFlag = true;
    c_Editor contentInput = null;
    c_sImage faceBg = null;
    c_sLayer popMenuLayer = null;
    c_sImage faceImg[] = new c_sImage[25];
    c_sRectangle popRectangle = null;
    c_sButton faceBtn = null;
    // bit flags of the shown channels: 2 world, 4 nation, 8 league
    int nowChannelState = 14;
    c_sImage listTopImg = null;
    c_sLayer systemChatLayer = null;
    c_sLayer chatListView = null;
    int chatListViewOffX = 0;
    int chatListViewOffY = 0;
    /**
     * These flags must match bits 2, 4 and 8 of nowChannelState. All three start set, which
     * matches the value 14.
     */
    boolean worldIsChosed = true;
    boolean nationIsChosed = true;
    boolean leagueIsChosed = true;
    c_sImage chkWorld = null;
    c_sImage chkNation = null;
    c_sImage chkLeague = null;
    c_sGroup chkGroup = null;
    boolean channelPanelIsShow = false;
    c_sImage channelGroupBottom = null;
    c_sGroup channelGroup = null;
    c_sButton channelBtn = null;
    c_sTextfield channelTextField = null;
    c_sButton sendBtn = null;
    int nowChooseChannelId = 2;
    c_sSpriteResource lv2bRes = null;
    c_sSpriteResource cardRes = null;
    int listLeft = 0;
    int listTop = 0;
    int bottom = 0;
    int chkGroupLeft = 0;
    c_sButton chkNews = null;
    int systemChatOffX = 0;
    int systemChatOffY = 0;
    c_sLv2EmailForm emailForm = null;
    c_sInfoPlayerForm infoForm = null;
    ChatItemList topNoticeitemList = new ChatItemList().init();
    boolean firstInitFlag = true;
    c_sImage channelGroupTop = null;
    c_sImage channelPanelBtn[] = new c_sImage[3];
    c_sGroup inputGroup = null;
    c_sChatMsgEvent chatMsgEvent = new c_sChatMsgEvent().init();

}
