/*
 * Dispatches events for two chat views. One is the c_sLv2ChatForm reached through the inherited
 * m_form. The other is the panel view in m_cForm. A click is decoded from sender.m_id and often
 * from sender.m_name, split on underscores, whose second part is a face, channel or chat-item
 * number. Specific names such as "pcFaceBtn", "pcSendBtn", "btChannel" or prefixes such as "chk"
 * and "channelPanelBtn" decide which view is acted on. Returning false hands the click to the base
 * class's close handling.
 */
package com.prinozo.mjwy;

class c_sLv2ChatFormEvent extends c_sLv2FormEvent{
	/**
	 * Must be assigned before events arrive. The scroll drag, transition end and many click ids
	 * use it without a null check.
	 */
	c_sPcChatPanel m_cForm = null;
	
	public final c_sLv2ChatFormEvent m_sLv2ChatFormEvent_new() {
		super.m_sLv2FormEvent_new();
		return this;
	}
	public final int p_OnDrag(c_sObject sender, int x, int y, int dx, int dy, int touch) {
		if (sender.m_name.compareTo("scroll") == 0) {
			// Maps the scroll percentage onto the list's hidden height. For example, current 50,
			// m_layerHeight 1000 and m_viewHeight 400 give listY = 0.5 * 600 = 300, so the list
			// moves to y = -300.
			float listY = m_cForm.m_scroll.p_GetCurrent() * 1.0f / 100 * (m_cForm.m_pcChatListview.m_layerHeight - m_cForm.m_pcChatListview.m_viewHeight);
			m_cForm.m_pcChatListview.p_TransMove2(m_cForm.m_pcChatListview.m_x, (int)(-listY), 0, true);
		}
		if (sender.m_name.compareTo("chatListView") == 0) {
			c_sLv2ChatForm cForm = bb_std_lang.as(c_sLv2ChatForm.class, this.m_form);
		}
		return 0;
	}
	public final boolean p_OnFormClick(c_sObject sender, int x, int y, int touch) {
		boolean clicked = false;
		// The branches that use cForm depend on m_form being a c_sLv2ChatForm.
		c_sLv2ChatForm cForm = bb_std_lang.as(c_sLv2ChatForm.class, this.m_form);
		int cId = sender.m_id;
		if (cId == 1021) {
			m_cForm.p_HiddenChannelGroup();
		}else if (cId == 1020) {
			clicked = true;
			// For a name like "face_12", the part after the first underscore is turned into text
			// by p_getTextImageId and appended to the input.
			String[] names = bb_std_lang.split(sender.m_name,"_");
			if (bb_std_lang.length(names) > 1) {
				String nowStr = cForm.m_contentInput.p_GetValue() + GameGlobals.g_gameconfig.p_getTextImageId(names[1]);
				// The combined text is checked before it is stored. A face that would push past
				// m_ChatMessageLengthLimit shows a message and returns false, leaving the input
				// unchanged and the face panel open.
				if (nowStr.length() > GameGlobals.g_gameconfig.m_ChatMessageLengthLimit) {
					GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI",  "Chat",  "inputIsTooLong",  false), 2000, 0, 100);
					return false;
				}
				cForm.m_contentInput.p_SetValue(nowStr);
			}
			cForm.p_CloseFacePanel();
		}else if (cId == 1019) {
			clicked = true;
			cForm.p_CloseFacePanel();
		}else if (cId == 1018) {
			clicked = true;
			String[] names = bb_std_lang.split(sender.m_name,"_");
			if (bb_std_lang.length(names) > 1) {
				// Does the same as id 1020, but for the panel view's input field.
				String nowStr = m_cForm.m_pcInputContent.p_GetValue() + GameGlobals.g_gameconfig.p_getTextImageId(names[1]);
				if (nowStr.length() > GameGlobals.g_gameconfig.m_ChatMessageLengthLimit) {
					GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI",  "Chat",  "inputIsTooLong",  false), 2000, 0, 100);
					return false;
				}
				m_cForm.m_pcInputContent.p_SetValue(nowStr);
			}
			m_cForm.p_CloseFacePanel();
		}else if (cId == 1017) {
			clicked = true;
			m_cForm.p_CloseFacePanel();
		}else if (cId == 1016) {
			clicked = true;
			GameGlobals.g_WriteLog(sender.m_name);
			if (sender.m_name.compareTo("pcFaceBtn") == 0) {
				m_cForm.p_openFacePanel();
			}else{
				cForm.p_openFacePanel();
			}
		}else if (cId == 1012) {
			clicked = true;
			m_cForm.p_ScrollUP();
		}else if (cId == 1013) {
			clicked = true;
			m_cForm.p_ScrollDown();
		}else if (cId == 1010) {
			clicked = true;
			// In the large window, m_isSmallWindow is false, so this click shrinks the view.
			// Otherwise it spreads the view out.
			if (!GameGlobals.g_gamecity.m_isSmallWindow) {
				m_cForm.p_ShrinkWindow();
			}else{
				m_cForm.p_spreadWindow();
			}
		}else if (cId == 1009) {
			clicked = true;
			if (!GameGlobals.g_gamecity.m_isSmallWindow) {
				// Only in the large window, the click is passed to every item's content text with
				// the same coordinates.
				for (c_Enumerator41 itemEnum = m_cForm.m_itemList.p_ObjectEnumerator(); itemEnum.p_HasNext();) {
					itemEnum.p_NextObject().m_channelContentText.p_OnClick2(x, y, touch);
				}
			}
		}else if (cId == 1000) {
			clicked = true;
			// Names starting with "chk" act on cForm, and any other name acts on m_cForm. A number
			// of -1 toggles the global news flag and reloads the list instead of choosing a
			// channel. A non-numeric part makes Integer.parseInt throw.
			String[] names = bb_std_lang.split(sender.m_name, "_");
			if (bb_std_lang.length(names) > 1) {
				if (names[0].compareTo("chk") == 0) {
					if (Integer.parseInt(names[1].trim()) == -1) {
						GameGlobals.g_gamecity.m_chatNewsFlag = !GameGlobals.g_gamecity.m_chatNewsFlag;
						cForm.p_LoadChatList();
					}else{
						cForm.p_ChooseChannel(Integer.parseInt(names[1].trim()));
					}
				}else {
					if (Integer.parseInt(names[1].trim()) == -1) {
						GameGlobals.g_gamecity.m_chatNewsFlag = !GameGlobals.g_gamecity.m_chatNewsFlag;
						m_cForm.p_LoadChatPanelList();
					}else {
						m_cForm.p_PcChooseChannel(Integer.parseInt(names[1].trim()));
					}
				}
			}
		}else if (cId == 1001) {
			clicked = true;
			// Opens or closes the channel chooser depending on that view's m_channelPanelIsShow.
			if (sender.m_name.compareTo("btChannel") == 0) {
				if (!cForm.m_channelPanelIsShow)
					cForm.p_OpenChannelChoose();
				else{
					cForm.p_CloseChannelChoose();
				}
			}else{
				if (!m_cForm.m_channelPanelIsShow)
					m_cForm.p_showChannelGroup();
				else{
					m_cForm.p_HiddenChannelGroup();
				}
			}
		}else if (cId == 1002) {
			clicked = true;
			String[] names = bb_std_lang.split(sender.m_name, "_");
			if (bb_std_lang.length(names) > 1) {
				if (names[0].compareTo("channelPanelBtn") == 0) {
					// Channel 3 needs a nonzero GuildId. Without one, a message is shown, the
					// chooser closes and m_nowChooseChannelId stays as it was. Otherwise the input
					// head and the chosen channel are both set to the parsed number.
					if (Integer.parseInt(names[1].trim()) == 3 && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId") == 0) {
						cForm.m_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI",  "Chat",  "tipNoLeague",  false), 2000, 0, 100);
						cForm.p_CloseChannelChoose();
						return false;
					}
					cForm.p_CloseChannelChoose();
					cForm.p_SetInputHead(Integer.parseInt(names[1].trim()));
					cForm.m_nowChooseChannelId = Integer.parseInt(names[1].trim());
				}else{
					if (Integer.parseInt(names[1].trim()) == 3 && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId") == 0) {
						GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI",  "Chat",  "tipNoLeague",  false), 2000, 0, 100);
						m_cForm.p_HiddenChannelGroup();
						return false;
					}
					m_cForm.p_HiddenChannelGroup();
					m_cForm.p_SetInputHead(Integer.parseInt(names[1].trim()));
					m_cForm.m_nowChooseChannelId = Integer.parseInt(names[1].trim());
				}
			}
		}else if (cId == 1003){
			clicked = true;
			String[] names = bb_std_lang.split(sender.m_name,"_");
			if (bb_std_lang.length(names) > 0) {
				// Looks up the chat item by the number in the name.
				c_sChatItem fromItem = cForm.p_FindChatItemById(Integer.parseInt(names[1].trim()));
				// The button panel opens only for messages from other characters whose m_fromId is
				// not negative.
				if (fromItem.m_fromId != GameGlobals.g_gamenet.m_CharacterId && fromItem.m_fromId >=0) {
					fromItem.p_ShowBtnPanel2(x);
				}
			}
		}else if (cId == 1004) {
			clicked = true;
			String[] names = bb_std_lang.split(sender.m_name,"_");
			if (bb_std_lang.length(names) > 1) {
				c_sChatItem fromItem = cForm.p_FindChatItemById(Integer.parseInt(names[1].trim()));
				fromItem.p_CloseBtnPanel();
			}
		}else if (cId == 1005) {
			clicked = true;
			// The "pcSendBtn" path sends from the panel input and first requires task "20" to be
			// open. The other path skips that check and puts the chat form into its waiting state
			// after sending. Both paths validate the text with p_judgeIsLegal first.
			if (sender.m_name.compareTo("pcSendBtn") == 0) {
				String senStr = m_cForm.m_pcInputContent.p_GetValue();
				if (!GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("20", -1)) {
					GameGlobals.g_game.m_gameScene.p_ShowMessage("请先完成主线任务42", 2000, 0, 100);
					return false;
				}
				boolean isLegal = p_judgeIsLegal(senStr);
				if (!isLegal) {
					return false;
				}
				GameGlobals.g_gamenet.p_SendSay(m_cForm.m_nowChooseChannelId, senStr);
			}else {
				boolean isLegal = p_judgeIsLegal(cForm.m_contentInput.p_GetValue());
				if (!isLegal) {
					return false;
				}
				GameGlobals.g_gamenet.p_SendSay(cForm.m_nowChooseChannelId, cForm.m_contentInput.p_GetValue());
				cForm.p_SetWaitingState2(true);
			}
		}else if (cId == 1007) {
			clicked = true;
			String[] names = bb_std_lang.split(sender.m_name,"_");
			if (bb_std_lang.length(names) > 1) {
				c_sChatItem fromItem = cForm.p_FindChatItemById(Integer.parseInt(names[1].trim()));
				fromItem.p_CloseBtnPanel();
				// The new email form opens inside the chat list view, with default panel 201 and
				// its recipient preset to the item's sender name.
				cForm.m_emailForm = new c_sLv2EmailForm().m_sLv2EmailForm_new();
				cForm.m_emailForm.m_defaultPanel = 201;
				cForm.m_emailForm.m_defaultSendTo = fromItem.m_fromName;
				cForm.m_emailForm.p_Init22(cForm.m_chatListView, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,"", 0.5f, 8, "", 0, false);
			}
		}else if (cId == 1006) {
			clicked = true;
			String[] names = bb_std_lang.split(sender.m_name,"_");
			if (bb_std_lang.length(names) > 1) {
				c_sChatItem fromItem = cForm.p_FindChatItemById(Integer.parseInt(names[1].trim()));
				fromItem.p_CloseBtnPanel();
				// Opens a player info form for the item's sender inside the chat list view.
				cForm.m_infoForm = new c_sInfoPlayerForm().m_sInfoPlayerForm_new();
				cForm.m_infoForm.m_playerId = fromItem.m_fromId;
				cForm.m_infoForm.p_Init22(cForm.m_chatListView, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,GameGlobals.g_langmgr.p_Get3("UI", "InfoPlayer", "Title", false), 1.0f, 2, "lv2_bg_0001.png", 3480608, false);
			}
		}else if (cId == 1023) {
			c_sLv2ChatForm lv2ChatForm = new c_sLv2ChatForm().m_sLv2ChatForm_new();
			lv2ChatForm.p_Init22(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_overlayView, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, "聊天.....看不见我看不见我", 1.0f, 2, "lv2_bg_0001.png", 3480608, false);
			clicked = true;
		}
		return clicked;
	}
	public final int p_OnFormTransMoveEnd(c_sObject sender) {
		// When sprite 1022 finishes moving, the panel list is reloaded and faded to full alpha
		// over 150.
		if (sender.m_id == 1022) {
			m_cForm.p_LoadChatPanelList();
			m_cForm.m_pcChatListview.p_TransAlpha2(1.0f, 150);
		}
		return 0;
	}
	/**
	 * The length limit is tested first on the untrimmed text, so an over-long text is reported as
	 * too long even if it is mostly spaces. Text that is empty or only whitespace is reported as
	 * empty. The method returns true only when neither case applies.
	 */
	public final boolean p_judgeIsLegal (String sText) {
		boolean isLegal = false;
		if (sText.length() > GameGlobals.g_gameconfig.m_ChatMessageLengthLimit) {
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI",  "Chat",  "inputIsTooLong",  false), 2000, 0, 100);
		}else if (sText.trim().length() == 0) {
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",  "Game.Say",  "IsEmpty",  false), 2000, 0, 100);
		}else {
			isLegal = true;
		}
		return isLegal;
	}
}
