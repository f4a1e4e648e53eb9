/*
 * Builds and runs a chat window with channel check boxes, a system notice strip of up to two rows,
 * a scrollable message list, a channel picker, a text input with a face picker, and a send button.
 * Which channels are shown is a bit mask in m_nowChannelState. p_ChooseChannel flips one bit, then
 * p_ChooseChkBox redraws the boxes and p_LoadChatList asks the shared chat manager for matching
 * messages and rebuilds the list. p_OnInit must run first: it creates the system layer before the
 * list, because the list reads its height, and the popup layer after the list. Server replies come
 * in through p_OnReceiveReadChat3 and p_OnReceiveSay2, which append items or show an error; a
 * message takes 76 pixels if its height at width 800 is over 38, else 38.
 */
package com.prinozo.mjwy;

class c_sLv2ChatForm extends c_sLv2BaseForm
{

    /**
     * Runs the base initializer, then sets m_nameId to 0x10, which p_OnInit later passes to
     * p_CreateEditor; returns this so creation can be chained.
     */
    public final c_sLv2ChatForm m_sLv2ChatForm_new()
    {
        super.m_sLv2BaseForm_new();
        m_nameId = 0x10;
        return this;
    }

    /**
     * Appends new messages below the current content, starting each item at m_nowHeight. Example:
     * three accepted messages, one of them taller than 38, raise m_nowHeight by 76 + 38 + 38 =
     * 152.
     */
    public final int p_AddNewChatContent(c_List33 chatBaseList)
    {
        if (chatBaseList.p_Count() == 0)
            return 0;
        for (c_Enumerator28 chatBaseEnumerator = chatBaseList.p_ObjectEnumerator(); chatBaseEnumerator.p_HasNext();)
        {
            c_sChatBase chatBase = chatBaseEnumerator.p_NextObject();
            // Drops messages whose fromId is -2, and drops those with fromId -1 unless the city's
            // news flag is on.
            if (chatBase.m_fromId != -2 && (GameGlobals.g_gamecity.m_chatNewsFlag || chatBase.m_fromId != -1))
            {
                c_sChatItem chatItem = new c_sChatItem().m_sChatItem_new();
                chatItem.p_Init58(this, chatBase, m_nowHeight);
                // An item whose channelId is -2 is still built at the current height but is not
                // stored in the map and does not advance m_nowHeight, so the next item starts at
                // the same y.
                if (chatBase.m_channelId != -2)
                {
                    m_chatItemMap.p_Add66(chatBase.m_chatId, chatItem);
                    if (chatBase.p_GetChatHeight(800) > 38)
                        m_nowHeight += 76;
                    else
                        m_nowHeight += 38;
                }
            }
        }

        int i = m_chatListHeight - p_GetChatHeight2(m_topNoticeList);
        // Once the content is at least as tall as the visible area, vertical dragging is turned on
        // and the layer grows to the content height. With m_isBottomFlag set it scrolls to y =
        // viewHeight - layerHeight, e.g. 600 - 900 = -300, so the newest line shows.
        if (m_chatListView.m_viewHeight <= m_nowHeight)
        {
            m_chatListView.m_canDragY = true;
            m_chatListView.p_SetHeight(m_nowHeight);
            if (m_isBottomFlag)
                m_chatListView.p_TransMove2(m_chatListView.m_x, m_chatListView.m_viewHeight - m_chatListView.m_layerHeight, 0, true);
        }
        return 0;
    }

    /**
     * Flips one channel bit (2, 4 or 8) and keeps the matching boolean in step; adding or
     * subtracting is correct only while the boolean matches the bit. Example: state 14, channel 4
     * gives 10 with nation off. Any other id changes nothing but still triggers the refresh below.
     */
    public final int p_ChooseChannel(int chnnelId)
    {
        if (chnnelId == 2)
        {
            if (!m_worldIsChosed)
            {
                m_nowChannelState += 2;
                m_worldIsChosed = true;
            } else
            {
                m_nowChannelState -= 2;
                m_worldIsChosed = false;
            }
        } else
        if (chnnelId == 4)
        {
            if (!m_nationIsChosed)
            {
                m_nowChannelState += 4;
                m_nationIsChosed = true;
            } else
            {
                m_nowChannelState -= 4;
                m_nationIsChosed = false;
            }
        } else
        if (chnnelId == 8)
            if (!m_leagueIsChosed)
            {
                m_nowChannelState += 8;
                m_leagueIsChosed = true;
            } else
            {
                m_nowChannelState -= 8;
                m_leagueIsChosed = false;
            }
        // Redraws the check boxes from the new mask before the list is rebuilt for it.
        p_ChooseChkBox(m_nowChannelState);
        p_LoadChatList();
        return 0;
    }

    /**
     * Swaps a check box for frame 1 of sprite 413, the checked look. The position and name are
     * copied before the old image is discarded. Because the parameter is only a local reference,
     * the new image is written back to the field chosen by chnnelId; only 2, 4 and 8 update a
     * field.
     */
    public final int p_ChosedImg(c_sImage ckBoxImage, int chnnelId)
    {
        int i = ckBoxImage.m_x;
        int j = ckBoxImage.m_y;
        String s = ckBoxImage.m_name;
        ckBoxImage.p_Discard();
        ckBoxImage = bb_display.g_Display.p_NewImageFromSprite(m_chkGroup, i, j, GameGlobals.g_game.m_gameScene.m_baseResource, 413, 1);
        ckBoxImage.p_SetReferencePoint(9);
        ckBoxImage.p_EnableTouch();
        ckBoxImage.p_SetID(1000);
        ckBoxImage.p_SetBoundScale(2.0F);
        ckBoxImage.p_SetName(s);
        ckBoxImage.p_AddCallback(m_formEvent);
        if (chnnelId == 2)
            m_chkWorld = ckBoxImage;
        else
        if (chnnelId == 4)
            m_chkNation = ckBoxImage;
        else
        if (chnnelId == 8)
            m_chkLeague = ckBoxImage;
        return 0;
    }

    /**
     * Empties the id-to-item map; the items themselves are not discarded here.
     */
    public final int p_ClearChatItem()
    {
        if (m_chatItemMap.p_Count() > 0)
        {
            for (c_NodeEnumerator4 nodeEnumerator = m_chatItemMap.p_ObjectEnumerator(); nodeEnumerator.p_HasNext();)
            {
                c_Node146 node = nodeEnumerator.p_NextObject();
                m_chatItemMap.p_RemoveNode24(node);
            }

        }
        return 0;
    }

    /**
     * Hides the channel picker and the popup layer that hosts it. The same layer also hosts the
     * face panel.
     */
    public final int p_CloseChannelChoose()
    {
        m_popMenuLayer.p_Hidden();
        m_channelGroupBottom.p_Hidden();
        m_channelGroup.p_Hidden();
        m_channelPanelIsShow = false;
        return 0;
    }

    /**
     * Tears down the face panel: discards the background and each face icon, hides the popup
     * layer, and turns off the full-screen rectangle's touch and callback so taps go through
     * again.
     */
    public final int p_CloseFacePanel()
    {
        if (m_faceBg != null)
            m_faceBg.p_Discard();
        m_popMenuLayer.p_Hidden();
        m_popRectangle.p_DisableTouch();
        m_popRectangle.p_AddCallback(null);
        for (int i = 0; i <= bb_std_lang.length(m_faceImg) - 1; i++)
            if (m_faceImg[i] != null)
                m_faceImg[i].p_Discard();

        return 0;
    }

    /**
     * Creates the system notice layer right after the form view, with its top-left corner at the
     * bottom-left of the list header image, 76 pixels tall (two 38-pixel rows). It is filled with
     * two empty rows at y 0 and 38. The offsets are kept for p_OnTransPosition.
     */
    public final int p_CreateSystemLayer()
    {
        m_systemChatLayer = new c_sLayer().m_sLayer_new();
        m_scene.m_layerList.p_InsertAfter(m_formView, m_systemChatLayer);
        m_systemChatOffX = m_listTopImg.m_x - m_listTopImg.m_width / 2;
        m_systemChatOffY = m_listTopImg.m_y + m_listTopImg.m_height / 2;
        m_systemChatLayer.p_CreateLayer2(m_scene, m_listTopImg.m_x - m_listTopImg.m_width / 2, m_listTopImg.m_y + m_listTopImg.m_height / 2, m_listTopImg.m_width, 76, m_listTopImg.m_width, 76, 0);
        for (int i = 0; i <= 1; i++)
        {
            c_sChatItem chatitem = new c_sChatItem().m_sChatItem_new();
            chatitem.p_SetEmptyItem(this, i * 38, i);
            m_topNoticeitemList.p_AddLast110(chatitem);
        }

        return 0;
    }

    /**
     * Discards the three channel check box images; the news button is left alone and the fields
     * keep their references.
     */
    public final int p_DiscardChks()
    {
        if (m_chkWorld != null)
            m_chkWorld.p_Discard();
        if (m_chkNation != null)
            m_chkNation.p_Discard();
        if (m_chkLeague != null)
            m_chkLeague.p_Discard();
        return 0;
    }

    /**
     * Looks up the item stored under a chat id by p_LoadChatList or p_AddNewChatContent.
     */
    public final c_sChatItem p_FindChatItemById(int chatId)
    {
        return m_chatItemMap.p_Get2(chatId);
    }

    /**
     * Places a label 10 pixels to the right of each check box, so it must run after p_InitChkGroup
     * has set their positions. The news entry is a button, so its image width comes from
     * m_normalImage.
     */
    public final int p_InitChannelText()
    {
        int i = m_chkWorld.m_x + m_chkWorld.m_width + 10;
        int j = 0;
        String s = GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lbWorld", false);
        c_sTextfield stextfield = bb_display.g_Display.p_NewTextfield(m_chkGroup, i, j, GameGlobals.g_game.m_fontM, s, -1, -1, 36);
        stextfield.p_SetReferencePoint(9);
        i = m_chkNation.m_x + m_chkNation.m_width + 10;
        j = 0;
        s = GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lbNation", false);
        stextfield = bb_display.g_Display.p_NewTextfield(m_chkGroup, i, j, GameGlobals.g_game.m_fontM, s, -1, -1, 36);
        stextfield.p_SetReferencePoint(9);
        i = m_chkLeague.m_x + m_chkLeague.m_width + 10;
        j = 0;
        s = GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lbLeague", false);
        stextfield = bb_display.g_Display.p_NewTextfield(m_chkGroup, i, j, GameGlobals.g_game.m_fontM, s, -1, -1, 36);
        stextfield.p_SetReferencePoint(9);
        i = m_chkNews.m_x + m_chkNews.m_normalImage.m_width + 10;
        j = 0;
        s = GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lbNews", false);
        stextfield = bb_display.g_Display.p_NewTextfield(m_chkGroup, i, j, GameGlobals.g_game.m_fontM, s, -1, -1, 36);
        stextfield.p_SetReferencePoint(9);
        return 0;
    }

    /**
     * Builds the world, nation and league boxes at x 80, 230 and 380 in the check group, and the
     * news button at 530. Their names carry the channel value (chk_2, chk_4, chk_8, chk_-1) and
     * all share ID 1000 and m_formEvent. Frame 1 is the checked look, matching the default state
     * 14.
     */
    public final int p_InitChkGroup()
    {
        p_DiscardChks();
        m_chkWorld = bb_display.g_Display.p_NewImageFromSprite(m_chkGroup, 80, 0, GameGlobals.g_game.m_gameScene.m_baseResource, 413, 1);
        m_chkWorld.p_SetReferencePoint(9);
        m_chkWorld.p_EnableTouch();
        m_chkWorld.p_SetID(1000);
        m_chkWorld.p_SetBoundScale(2.0F);
        m_chkWorld.p_SetName("chk_2");
        m_chkWorld.p_AddCallback(m_formEvent);
        m_chkNation = bb_display.g_Display.p_NewImageFromSprite(m_chkGroup, 230, 0, GameGlobals.g_game.m_gameScene.m_baseResource, 413, 1);
        m_chkNation.p_SetReferencePoint(9);
        m_chkNation.p_EnableTouch();
        m_chkNation.p_SetID(1000);
        m_chkNation.p_SetBoundScale(2.0F);
        m_chkNation.p_SetName("chk_4");
        m_chkNation.p_AddCallback(m_formEvent);
        m_chkLeague = bb_display.g_Display.p_NewImageFromSprite(m_chkGroup, 380, 0, GameGlobals.g_game.m_gameScene.m_baseResource, 413, 1);
        m_chkLeague.p_SetReferencePoint(9);
        m_chkLeague.p_EnableTouch();
        m_chkLeague.p_SetID(1000);
        m_chkLeague.p_SetBoundScale(2.0F);
        m_chkLeague.p_SetName("chk_8");
        m_chkLeague.p_AddCallback(m_formEvent);
        m_chkNews = GameGlobals.g_game.p_NewButton2(m_chkGroup, "chk_-1", 530, 0, GameGlobals.g_game.m_gameScene.m_baseResource, 413, 0, 1, null, "", 129, null);
        m_chkNews.p_SetReferencePoint(9);
        m_chkNews.p_SetID(1000);
        m_chkNews.p_SetBoundScale(2.0F);
        m_chkNews.p_AddCallback(m_formEvent);
        return 0;
    }

    /**
     * Rebuilds the message list for the current mask. It resets the running height, replaces the
     * list layer, fills the chat manager's current list, sizes the layer, and then creates one
     * item per accepted message.
     */
    public final int p_LoadChatList()
    {
        int i = 0;
        int j = 0;
        m_nowHeight = 0;
        // The system strip's height is read here, so p_CreateSystemLayer must already have run.
        int k = m_systemChatLayer.m_layerHeight;
        if (m_chatListView != null)
            m_chatListView.p_Discard();
        GameGlobals.g_gamecity.m_ChatMgr.p_GetNowChatList(m_nowChannelState);
        m_chatListView = new c_sLayer().m_sLayer_new();
        // Inserted right after the system layer so the list draws above it and below the popup
        // layer.
        m_scene.m_layerList.p_InsertAfter(m_systemChatLayer, m_chatListView);
        m_chatListView.p_AddCallback(m_formEvent);
        // Content height is the larger of the total message height and the free space. Example:
        // list height 700, strip 76, messages 300 gives 624. This total counts every message,
        // including news items the loop below may skip.
        i = p_GetChatHeight2(GameGlobals.g_gamecity.m_ChatMgr.m_nowChatList);
        if (i >= m_chatListHeight - k)
            j = i;
        else
            j = m_chatListHeight - k;
        m_chatListViewOffX = m_listTopImg.m_x - m_listTopImg.m_width / 2;
        m_chatListViewOffY = m_listTopImg.m_y + m_listTopImg.m_height / 2 + k;
        // The visible height is the list height minus the header image and the strip; the content
        // height is j.
        m_chatListView.p_CreateLayer2(m_scene, m_chatListViewOffX, m_chatListViewOffY, m_listTopImg.m_width, (m_chatListHeight - m_listTopImg.m_height) - k, m_listTopImg.m_width, j, 264);
        // Old ids are cleared before the new items are added, so the map only holds items of this
        // list.
        p_ClearChatItem();
        i = 0;
        for (c_Enumerator28 chatbaseenumerator = GameGlobals.g_gamecity.m_ChatMgr.m_nowChatList.p_ObjectEnumerator(); chatbaseenumerator.p_HasNext();)
        {
            c_sChatBase chatbase = chatbaseenumerator.p_NextObject();
            // Only the news flag filter applies here; unlike p_AddNewChatContent, fromId -2 and
            // channelId -2 are not skipped.
            if (GameGlobals.g_gamecity.m_chatNewsFlag || chatbase.m_fromId != -1)
            {
                c_sChatItem chatitem = new c_sChatItem().m_sChatItem_new();
                chatitem.p_Init58(this, chatbase, m_nowHeight);
                m_chatItemMap.p_Add66(chatbase.m_chatId, chatitem);
                if (chatbase.p_GetChatHeight(800) > 38)
                {
                    m_nowHeight += 76;
                    i = 19;
                } else
                {
                    m_nowHeight += 38;
                    i = 19;
                }
            }
        }

        // After the loop, i is 19 if any item was added and 0 otherwise, and j is the list height
        // minus the height of m_topNoticeList. Example: j 624, layer 900, i 19 gives 624 - 900 -
        // 19 < 0, so the list moves to 624 - 900 - 114 = -390.
        j = m_chatListHeight - p_GetChatHeight2(m_topNoticeList);
        if (j - m_chatListView.m_layerHeight - i < 0)
        {
            i = j - m_chatListView.m_layerHeight - i * 6;
            m_chatListView.p_TransMove2(m_chatListView.m_x, i, 0, true);
        }
        return 0;
    }

    /**
     * Lays out c face icons in rows of five, starting at the top-left of the face background. A
     * sample of frame 50 is created only to measure the icon size for centering offsets and is
     * then discarded. Columns step by width/5 and rows by height/5 - 2. Icon n uses frame n + 50
     * and is named Face_(n + 51). c must not exceed the 25 slots of m_faceImg.
     */
    public final int p_LoadFace(int c)
    {
        int i = m_faceBg.m_x - m_faceBg.m_width / 2;
        int j = m_faceBg.m_y - m_faceBg.m_height;
        c_sImage sview = bb_display.g_Display.p_NewImageFromSprite(m_popMenuLayer, i, j, GameGlobals.g_game.m_gameScene.m_iconRes, 220, 50);
        int k = sview.m_width;
        int l = sview.m_height;
        int i1 = m_faceBg.m_width / 10 - k / 2;
        int j1 = m_faceBg.m_width / 10 - sview.m_height / 2;
        int k1 = m_faceBg.m_width / 5;
        int l1 = m_faceBg.m_height / 5 - 2;
        if (sview != null)
            sview.p_Discard();
        for (int i2 = 0; i2 <= c - 1; i2++)
        {
            // Every fifth icon after the first starts a new row: x goes back to the left edge and
            // y moves down one step.
            if (i2 % 5 == 0 && i2 > 0)
            {
                j += l1;
                i = m_faceBg.m_x - m_faceBg.m_width / 2;
            }
            m_faceImg[i2] = bb_display.g_Display.p_NewImageFromSprite(m_popMenuLayer, i + i1, j + j1, GameGlobals.g_game.m_gameScene.m_iconRes, 220, i2 + 50);
            m_faceImg[i2].p_SetReferencePoint(2);
            m_faceImg[i2].p_EnableTouch();
            m_faceImg[i2].p_SetID(1020);
            m_faceImg[i2].p_SetName("Face_" + String.valueOf(i2 + 51));
            m_faceImg[i2].p_AddCallback(m_formEvent);
            i += k1;
        }

        return 0;
    }

    /**
     * The list header image is centered at y 150; its size and position anchor the strip, the list
     * and the input row.
     */
    public final int p_LoadListTop()
    {
        m_listTopImg = bb_display.g_Display.p_NewImageFromSprite(m_formView, bb_display.g_Display.m_width / 2, 150, m_lv2bRes, 377, 2);
        return 0;
    }

    /**
     * Discards every layer and widget this form made; most are checked for null in case init did
     * not get that far. It also clears the chat manager's current list and drops the chat message
     * event. The channel picker loop runs over all three slots, so it needs p_ChannelGroupInit to
     * have filled them.
     */
    @Override
    public final int p_OnDiscard()
    {
        if (m_chatListView != null)
            m_chatListView.p_Discard();
        if (m_popMenuLayer != null)
            m_popMenuLayer.p_Discard();
        if (m_systemChatLayer != null)
            m_systemChatLayer.p_Discard();
        if (m_popRectangle != null)
            m_popRectangle.p_Discard();
        GameGlobals.g_gamecity.m_ChatMgr.p_ClearNowChatList();
        if (m_channelBtn != null)
            m_channelBtn.p_Discard();
        if (m_sendBtn != null)
            m_sendBtn.p_Discard();
        if (m_contentInput != null)
            m_contentInput.p_Discard();
        if (m_faceBtn != null)
            m_faceBtn.p_Discard();
        if (m_listTopImg != null)
            m_listTopImg.p_Discard();
        if (m_chkWorld != null)
            m_chkWorld.p_Discard();
        if (m_chkNation != null)
            m_chkNation.p_Discard();
        if (m_chkLeague != null)
            m_chkLeague.p_Discard();
        if (m_chkGroup != null)
            m_chkGroup.p_Discard();
        if (m_channelGroup != null)
            m_channelGroup.p_Discard();
        if (m_channelGroupTop != null)
            m_channelGroupTop.p_Discard();
        if (m_channelGroupBottom != null)
            m_channelGroupBottom.p_Discard();
        if (m_channelTextField != null)
            m_channelTextField.p_Discard();
        if (bb_std_lang.length(m_channelPanelBtn) > 0)
        {
            for (int i = 0; i <= bb_std_lang.length(m_channelPanelBtn) - 1; i++)
                m_channelPanelBtn[i].p_Discard();

        }
        if (m_inputGroup != null)
            m_inputGroup.p_Discard();
        m_chatMsgEvent = null;
        return 0;
    }

    /**
     * Builds the form. It resets the chat manager's phone queue, makes the main panel and header,
     * computes the list height as bottom - 20 - 150, and builds the input row, check group, system
     * strip, list and popup layer in that order.
     */
    @Override
    public final int p_OnInit()
    {
        m_cardRes = bb_std_lang.as(c_sGsMap.class, m_scene).m_resMgr.m_cardRes;
        m_lv2bRes = bb_std_lang.as(c_sGsMap.class, m_scene).m_resMgr.m_lv2bRes;
        GameGlobals.g_gamecity.m_ChatMgr.m_phoneStringQueue.p_Clear2();
        GameGlobals.g_gamecity.m_ChatMgr.m_phoneQueueIndex = 0;
        p_CreateMainPanel(false, true, true, -1, -1, true, -1);
        p_LoadListTop();
        m_listLeft = bb_display.g_Display.m_width / 2 - m_listTopImg.m_width / 2;
        m_listTop = 150;
        m_bottom = m_mainPanelTop + m_mainPanelHeight;
        m_chatListHeight = (m_bottom - 20) - m_listTop;
        c_sImage image = bb_display.g_Display.p_NewImageFromSprite(m_formView, bb_display.g_Display.m_width / 2, m_listTopImg.m_height / 2 + 150, m_lv2bRes, 394, 5);
        image.p_SetReferencePoint(3);
        m_channelGroupBottom = bb_display.g_Display.p_NewImageFromSprite(m_formView, m_listLeft + 2, (m_bottom + 50) - 27, m_cardRes, 301, 5);
        m_channelGroupBottom.p_SetReferencePoint(2);
        m_channelGroupBottom.p_Hidden();
        // Stretches the list background to the list height minus half the picker bottom piece.
        // Example: 700 - 20 over an image 100 tall gives scale 6.8.
        image.p_SetScaleXY(1.0F, (m_chatListHeight - m_channelGroupBottom.m_height / 2) * 1.0F / image.m_height);
        m_channelBtn = GameGlobals.g_game.p_NewButton2(m_formView, "btChannel", m_listLeft, m_bottom + 50, m_cardRes, 301, 7, 8, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lbNation", false), 0, null);
        m_channelBtn.p_SetReferencePoint(9);
        m_channelBtn.p_SetID(1001);
        m_channelBtn.p_AddCallback(m_formEvent);
        m_inputGroup = bb_display.g_Display.p_NewGroup(m_formView);
        c_sImage sview = bb_display.g_Display.p_NewImageFromSprite(m_inputGroup, m_listLeft + m_channelBtn.m_normalImage.m_width + 50, m_bottom + 50, m_lv2bRes, 378, 0);
        sview.p_SetReferencePoint(9);
        m_channelTextField = bb_display.g_Display.p_NewTextfield(m_inputGroup, sview.m_x + 10, sview.m_y, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lb2Nation", false), 70, 30, 33);
        m_channelTextField.p_SetReferencePoint(9);
        // The editor's length limit comes from the game config's chat message limit.
        m_contentInput = p_CreateEditor(m_inputGroup, sview.m_x + 70, sview.m_y, sview.m_width - 70, sview.m_height, GameGlobals.g_game.m_fontS, bb_color.g_Colors.p_White(), bb_color.g_Colors.p_Transparent(), "", 0, m_nameId, GameGlobals.g_gameconfig.m_ChatMessageLengthLimit, 1);
        m_contentInput.p_SetReferencePoint(9);
        m_faceBtn = GameGlobals.g_game.p_NewButton2(m_formView, "btFace", sview.m_x + sview.m_width + 40, m_bottom + 50, m_lv2bRes, 376, 0, 1, null, "", 0, null);
        m_faceBtn.p_SetID(1016);
        m_faceBtn.p_AddCallback(m_formEvent);
        m_sendBtn = GameGlobals.g_game.p_NewButton2(m_formView, "btSend", m_faceBtn.m_x + m_faceBtn.m_width + 40, m_bottom + 50, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Chat", "btSend", false), 0, null);
        m_sendBtn.p_SetReferencePoint(9);
        m_sendBtn.p_SetID(1005);
        m_sendBtn.p_AddCallback(m_formEvent);
        bb_display.g_Display.p_NewImageFromSprite(m_formView, bb_display.g_Display.m_width / 2, m_bottom - 20, m_lv2bRes, 375, 0);
        m_chkGroupLeft = bb_display.g_Display.m_width / 2 - 320;
        m_chkGroup = bb_display.g_Display.p_NewGroup(m_formView);
        m_chkGroup.p_SetXY(m_chkGroupLeft, 100);
        // Check boxes must exist before p_InitChannelText reads their positions, and the system
        // layer before p_LoadChatList reads its height.
        p_InitChkGroup();
        p_InitChannelText();
        p_CreateSystemLayer();
        p_LoadChatList();
        m_popMenuLayer = new c_sLayer().m_sLayer_new();
        // The popup layer covers the full screen and is inserted after the list layer so it draws
        // on top. It starts hidden and hosts both the channel picker and the face panel.
        m_scene.m_layerList.p_InsertAfter(m_chatListView, m_popMenuLayer);
        m_popMenuLayer.p_CreateLayer(m_scene, bb_display.g_Display.m_width, bb_display.g_Display.m_height, 0);
        m_popMenuLayer.p_Hidden();
        m_channelGroup = bb_display.g_Display.p_NewGroup(m_popMenuLayer);
        p_ChannelGroupInit();
        m_channelGroup.p_Hidden();
        // A transparent full-screen rectangle that stays hidden until p_openFacePanel enables it
        // to catch taps.
        m_popRectangle = bb_display.g_Display.p_NewRectangle(m_popMenuLayer, bb_display.g_Display.m_width / 2, bb_display.g_Display.m_height / 2, bb_display.g_Display.m_width, bb_display.g_Display.m_height, bb_color.g_Colors.p_Transparent(), 1);
        m_popRectangle.p_Hidden();
        return 0;
    }

    @Override
    public final int p_OnInputFieldGetFocus(xdInputfield xdinputfield)
    {
        return 0;
    }

    /**
     * s1 is an error key: when it is non-empty the message comes from the Error table under s and
     * s1, except that "TimeOut" is ignored silently. On success the system strip is refreshed
     * first when flag is set, so the list offset is updated before new items are appended.
     */
    public final int p_OnReceiveReadChat3(String s, String s1, c_List33 chatBaseList, boolean flag)
    {
        if (s1.length() > 0)
        {
            if (s1.compareTo("TimeOut") != 0)
                GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", s, s1, false), 2000, 0, 100);
        } else
        {
            if (flag)
                p_UpdateSystemChat();
            p_AddNewChatContent(chatBaseList);
        }
        return 0;
    }

    /**
     * Ends the waiting state and clears the input box whether the send succeeded or failed; only a
     * non-empty error key shows a message.
     */
    public final int p_OnReceiveSay2(String s, String s1)
    {
        p_SetWaitingState2(false);
        m_contentInput.p_SetValue("");
        if (s1.length() > 0)
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", s, s1, false), 2000, 0, 100);
        return 0;
    }

    @Override
    public final int p_OnSetFormEvent()
    {
        // Every widget in this form registers m_formEvent as its callback, so it has to exist
        // before p_OnInit builds them.
        m_formEvent = new c_sLv2ChatFormEvent().m_sLv2ChatFormEvent_new();
        return 0;
    }

    @Override
    public final int p_OnShow2()
    {
        // Redraws the check boxes from the saved mask each time the form is shown.
        p_ChooseChkBox(m_nowChannelState);
        return 0;
    }

    /**
     * Moves the list and system layers to their stored offsets plus (i, j), passing k through
     * unchanged.
     */
    @Override
    public final int p_OnTransPosition(int i, int j, int k)
    {
        if (m_chatListView != null)
            m_chatListView.p_TransPosition(m_chatListViewOffX + i, m_chatListViewOffY + j, k, true);
        if (m_systemChatLayer != null)
            m_systemChatLayer.p_TransPosition(m_systemChatOffX + i, m_systemChatOffY + j, k, true);
        return 0;
    }

    /**
     * Shows the channel picker on the popup layer and records that it is open.
     */
    public final int p_OpenChannelChoose()
    {
        m_popMenuLayer.p_Show();
        m_channelGroupBottom.p_Show();
        m_channelGroup.p_Show();
        m_channelPanelIsShow = true;
        return 0;
    }

    /**
     * Sets the channel label and the channel button text. Here 1, 2 and 3 mean world, nation and
     * league, unlike the 2/4/8 bits; any other value sets both to empty strings. Only the world
     * case shifts the button text image by -10, and the send button's name is cleared every time.
     */
    public final int p_SetInputHead(int i)
    {
        String s = "";
        String s1 = "";
        if (i == 1)
        {
            s = GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lb2World", false);
            s1 = GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lbWorld", false);
            m_channelBtn.m_textImage.p_SetXY(-10, 0);
        } else
        if (i == 2)
        {
            s = GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lb2Nation", false);
            s1 = GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lbNation", false);
        } else
        if (i == 3)
        {
            s = GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lb2League", false);
            s1 = GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lbLeague", false);
        }
        m_channelTextField.p_SetValue(s);
        m_channelBtn.m_textImage.p_SetValue(GameGlobals.g_gameconfig.p_TextImageApply(s1, ""));
        m_sendBtn.p_SetName("");
        return 0;
    }

    /**
     * On true it shows the waiting layer with a fully transparent mask and spins the sprite -360
     * degrees over 1000, with the form event attached; on false it detaches the callback and hides
     * the layer. Both paths then call the base hook.
     */
    @Override
    public final int p_SetWaitingState2(boolean flag)
    {
        if (flag)
        {
            m__waitingLayer.p_Show();
            m__isWaiting = true;
            m__waitingMask.m_color.p_SetAlpha(0.0F);
            m__waitingSprite.p_AddCallback(m_formEvent);
            m__waitingSprite.p_TransRotation2(-360F, 1000);
        } else
        {
            m__waitingSprite.p_AddCallback(null);
            m__waitingLayer.p_Hidden();
            m__isWaiting = false;
        }
        p_OnSetWaitingState(flag);
        return 0;
    }

    /**
     * Same swap as p_ChosedImg, but with frame 0, the unchecked look.
     */
    public final int p_UnChosedImg(c_sImage ckBoxImage, int chnnelId)
    {
        int i = ckBoxImage.m_x;
        int j = ckBoxImage.m_y;
        String s = ckBoxImage.m_name;
        ckBoxImage.p_Discard();
        ckBoxImage = bb_display.g_Display.p_NewImageFromSprite(m_chkGroup, i, j, GameGlobals.g_game.m_gameScene.m_baseResource, 413, 0);
        ckBoxImage.p_SetReferencePoint(9);
        ckBoxImage.p_EnableTouch();
        ckBoxImage.p_SetID(1000);
        ckBoxImage.p_SetBoundScale(2.0F);
        ckBoxImage.p_SetName(s);
        ckBoxImage.p_AddCallback(m_formEvent);
        if (chnnelId == 2)
            m_chkWorld = ckBoxImage;
        else
        if (chnnelId == 4)
            m_chkNation = ckBoxImage;
        else
        if (chnnelId == 8)
            m_chkLeague = ckBoxImage;
        return 0;
    }

    /**
     * Rebuilds the system strip from the chat manager's system list: the old rows are discarded,
     * up to two new rows are built, and the strip and list are resized to fit. Example: two
     * messages, the first two rows tall, give 76 + 38 = 114. An empty list gives two blank rows
     * and 76.
     */
    public final int p_UpdateSystemChat()
    {
        int i = 0;
        c_List33 chatBaseList = GameGlobals.g_gamecity.m_ChatMgr.m_systemChatList;
        if (m_topNoticeitemList.p_Count() > 0)
        {
            for (c_Enumerator102 chatItemEnumerator = m_topNoticeitemList.p_ObjectEnumerator(); chatItemEnumerator.p_HasNext();)
            {
                c_sChatItem chatitem = chatItemEnumerator.p_NextObject();
                m_topNoticeitemList.p_Remove68(chatitem);
                chatitem.p_Discard();
            }

        }
        if (chatBaseList.p_Count() > 0)
        {
            for (int i1 = 0; i1 <= 1; i1++)
            {
                c_sChatItem chatitem1 = new c_sChatItem().m_sChatItem_new();
                // p_SetSystemContent returns 2 when the message needs two rows; the height i also
                // sets where the next row starts.
                if (chatitem1.p_SetSystemContent(this, chatBaseList.p_Get2(i1), i, i1) == 2)
                    i += 76;
                else
                    i += 38;
                m_topNoticeitemList.p_AddLast110(chatitem1);
                // a single system message is followed by an empty second line
                if (chatBaseList.p_Count() == 1)
                {
                    c_sChatItem emptyItem = new c_sChatItem().m_sChatItem_new();
                    emptyItem.p_SetEmptyItem(this, i, 1);
                    i += 38;
                    m_topNoticeitemList.p_AddLast110(emptyItem);
                    break;
                }
            }
        } else
        {
            for (int k = 0; k <= 1; k++)
            {
                c_sChatItem chatitem2 = new c_sChatItem().m_sChatItem_new();
                chatitem2.p_SetEmptyItem(this, k * 38, k);
                m_topNoticeitemList.p_AddLast110(chatitem2);
            }
            i = 76;
        }
        // The strip takes the new height, the list moves down to start just below it, and the
        // list's visible height shrinks by the same amount.
        m_systemChatLayer.p_SetHeight(i);
        m_systemChatLayer.p_SetView(m_systemChatLayer.m_offsetX, m_systemChatLayer.m_offsetY, m_systemChatLayer.m_viewWidth, i);
        m_chatListViewOffY = m_listTopImg.m_y + m_listTopImg.m_height / 2 + i;
        m_chatListView.p_SetOffsetY(m_chatListViewOffY);
        m_chatListView.p_SetView(m_chatListView.m_offsetX, m_chatListView.m_offsetY, m_chatListView.m_viewWidth, (m_chatListHeight - m_listTopImg.m_height) - m_systemChatLayer.m_layerHeight);
        return 0;
    }

    /**
     * Builds the three picker rows from the bottom piece's y upward, each starting at the previous
     * row's top, using frames 3, 2, 3. They are named channelPanelBtn_1 to _3 with ID 1002, and
     * the top cap sits above the last row. The bottom piece and the rows are stretched to the
     * cap's width.
     */
    public final int p_ChannelGroupInit()
    {
        c_sTextfield astextfield[] = new c_sTextfield[3];
        int i = m_channelGroupBottom.m_y;
        for (int j = 0; j <= 2; j++)
        {
            int k = 2;
            if (j % 2 == 0)
                k = 3;
            m_channelPanelBtn[j] = bb_display.g_Display.p_NewImageFromSprite(m_channelGroup, m_listLeft + 2, i, m_cardRes, 301, k);
            m_channelPanelBtn[j].p_SetReferencePoint(8);
            m_channelPanelBtn[j].p_EnableTouch();
            m_channelPanelBtn[j].p_SetID(1002);
            m_channelPanelBtn[j].p_SetName((new StringBuilder("channelPanelBtn_")).append(String.valueOf(j + 1)).toString());
            m_channelPanelBtn[j].p_AddCallback(m_formEvent);
            // Labels start as the row index and are replaced with the channel names after the
            // loop.
            astextfield[j] = bb_display.g_Display.p_NewTextfield(m_channelGroup, m_channelPanelBtn[j].m_x + 64, m_channelPanelBtn[j].m_y - m_channelPanelBtn[j].m_height / 2, GameGlobals.g_game.m_fontS, (new StringBuilder()).append(String.valueOf(j)).toString(), -1, -1, 36);
            i -= m_channelPanelBtn[j].m_height;
        }

        m_channelGroupTop = bb_display.g_Display.p_NewImageFromSprite(m_channelGroup, m_listLeft + 2, i, m_cardRes, 301, 6);
        m_channelGroupTop.p_SetReferencePoint(8);
        float f = (float)m_channelGroupTop.m_width * 1.0F;
        float f1 = (float)m_channelGroupBottom.m_width;
        m_channelGroupBottom.p_SetScaleXY(f / f1, 1.0F);
        for (int k = 0; k <= 2; k++)
        {
            float f2 = (float)m_channelGroupTop.m_width * 1.0F;
            float f4 = (float)m_channelGroupBottom.m_width;
            m_channelPanelBtn[k].p_SetScaleXY(f2 / f4, 1.0F);
        }

        String s = GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lbWorld", false);
        astextfield[0].p_SetValue(s);
        s = GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lbNation", false);
        astextfield[1].p_SetValue(s);
        s = GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lbLeague", false);
        astextfield[2].p_SetValue(s);
        return 0;
    }

    /**
     * Decodes the mask from the highest bit down: a quotient by 8 that is not zero means the
     * league bit is set, which is then removed before testing 4 and 2. Example: 10 gives league
     * on, then 2 is left, so nation off and world on. Values of 16 or more are outside what this
     * handles.
     */
    public final int p_ChooseChkBox(int nowChannelId)
    {
        p_DiscardChks();
        if (nowChannelId / 8 != 0)
        {
            nowChannelId -= 8;
            p_ChosedImg(m_chkLeague, 8);
        } else
        {
            p_UnChosedImg(m_chkLeague, 8);
        }
        if (nowChannelId / 4 != 0)
        {
            nowChannelId -= 4;
            p_ChosedImg(m_chkNation, 4);
        } else
        {
            p_UnChosedImg(m_chkNation, 4);
        }
        if (nowChannelId / 2 != 0)
        {
            nowChannelId -= 2;
            p_ChosedImg(m_chkWorld, 2);
        } else
        {
            p_UnChosedImg(m_chkWorld, 2);
        }
        return 0;
    }

    /**
     * Sums the row height of each message: 76 when its height at width 800 is over 38, else 38; an
     * empty list gives 0.
     */
    public final int p_GetChatHeight2(c_List33 chatBaseList)
    {
        int i = 0;
        for (c_Enumerator28 chatBaseEnumerator = chatBaseList.p_ObjectEnumerator(); chatBaseEnumerator.p_HasNext();)
        {
            c_sChatBase chatBase = chatBaseEnumerator.p_NextObject();
            if (chatBase.p_GetChatHeight(800) > 38)
                i += 76;
            else
                i += 38;
        }

        return i;
    }

    /**
     * Opens the face panel: shows the popup layer and the tap-catching rectangle (ID 1019), places
     * the background just above the face button, and loads 25 faces, one per m_faceImg slot.
     */
    public final int p_openFacePanel()
    {
        m_popMenuLayer.p_Show();
        m_popRectangle.p_Show();
        m_popRectangle.p_EnableTouch();
        m_popRectangle.p_SetID(1019);
        m_popRectangle.p_AddCallback(m_formEvent);
        if (m_faceBg != null)
            m_faceBg.p_Discard();
        m_faceBg = bb_display.g_Display.p_NewImageFromSprite(m_popMenuLayer, m_faceBtn.m_x, m_faceBtn.m_y - m_faceBtn.m_normalImage.m_height / 2, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_lv2bRes, 379, 4);
        m_faceBg.p_SetReferencePoint(7);
        p_LoadFace(25);
        return 0;
    }

    /**
     * Read by the height math in p_AddNewChatContent and p_LoadChatList; nothing in this class
     * adds to it.
     */
    c_List33 m_topNoticeList = new c_List33().m_List_new();
    /**
     * Maps chat id to its list item; it is filled by p_LoadChatList and p_AddNewChatContent.
     */
    c_IntMap54 m_chatItemMap = new c_IntMap54().m_IntMap_new();

    /**
     * The y at which the next list item starts; it is reset to 0 on each reload.
     */
    int m_nowHeight = 0;
    int m_chatListHeight = 0;
    /**
     * When true, appended content scrolls the list so its bottom is shown.
     */
    boolean m_isBottomFlag = true;
    c_Editor m_contentInput = null;
    c_sImage m_faceBg = null;
    c_sLayer m_popMenuLayer = null;
    c_sImage m_faceImg[] = new c_sImage[25];
    c_sRectangle m_popRectangle = null;
    c_sButton m_faceBtn = null;
    // bit flags of the shown channels: 2 world, 4 nation, 8 league
    int m_nowChannelState = 14;
    c_sImage m_listTopImg = null;
    c_sLayer m_systemChatLayer = null;
    c_sLayer m_chatListView = null;
    int m_chatListViewOffX = 0;
    int m_chatListViewOffY = 0;
    /**
     * These three flags mirror bits 2, 4 and 8 of m_nowChannelState and all start true to match
     * 14.
     */
    boolean m_worldIsChosed = true;
    boolean m_nationIsChosed = true;
    boolean m_leagueIsChosed = true;
    c_sImage m_chkWorld = null;
    c_sImage m_chkNation = null;
    c_sImage m_chkLeague = null;
    c_sGroup m_chkGroup = null;
    boolean m_channelPanelIsShow = false;
    c_sImage m_channelGroupBottom = null;
    c_sGroup m_channelGroup = null;
    c_sButton m_channelBtn = null;
    c_sTextfield m_channelTextField = null;
    c_sButton m_sendBtn = null;
    int m_nowChooseChannelId = 2;
    c_sSpriteResource m_lv2bRes = null;
    c_sSpriteResource m_cardRes = null;
    int m_listLeft = 0;
    int m_listTop = 0;
    int m_bottom = 0;
    int m_chkGroupLeft = 0;
    c_sButton m_chkNews = null;
    int m_systemChatOffX = 0;
    int m_systemChatOffY = 0;
    c_sLv2EmailForm m_emailForm = null;
    c_sInfoPlayerForm m_infoForm = null;
    /**
     * Items shown in the system strip, rebuilt by p_UpdateSystemChat.
     */
    c_List110 m_topNoticeitemList = new c_List110().m_List_new();
    boolean m_firstInitFlag = true;
    c_sImage m_channelGroupTop = null;
    /**
     * The three channel picker rows; p_OnDiscard expects all three to be filled.
     */
    c_sImage m_channelPanelBtn[] = new c_sImage[3];
    c_sGroup m_inputGroup = null;
    c_sChatMsgEvent m_chatMsgEvent = new c_sChatMsgEvent().m_sChatMsgEvent_new();

}
