/*
 * Handles clicks, hyperlinks, press-ups and fade-end events for the level-2 email form, reading
 * and changing that form's fields through a cast of m_form. The form moves between page ids 200,
 * 201 and 202 with p_Change, and p_OnClickClose brings pages 201 and 202 back to 200 or discards
 * the whole form from 200. Reading, deleting, sending, attachment and battle-log actions go out
 * through GameGlobals.g_gamenet and put the form into its waiting state. Clicked objects carry
 * ids, indexes, coordinates and player ids packed into their names with underscores. The helpers
 * p_discard, p_discardInputfield and p_judge tear down page widgets and set the prev/next buttons
 * from m_nowEmailIndex.
 */
package com.prinozo.mjwy;

class c_sEmailFormEvent extends c_sLv2FormEvent
{
	/**
	 * Records which confirmation box was last raised here: 1 for delete-all (case 101) and 2 for
	 * deleting a list mail at state 4 or above (case 108); it starts at 0.
	 */
	int m_delParm = 0;
	
	public c_sEmailFormEvent() {
	}

	/**
	 * Runs the parent initializer and returns this, so creation and initialization fit in one
	 * expression such as new c_sEmailFormEvent().m_sEmailFormEvent_new().
	 */
	public final c_sEmailFormEvent m_sEmailFormEvent_new() {
		super.m_sLv2FormEvent_new();
		return this;
	}

	/**
	 * Leaves the email form entirely on page 200 or when m_closeFlag is 1. Otherwise it tears down
	 * the current page's widgets, switches to 200 and slides the list back. Returns 0 in every
	 * case.
	 */
	public final int p_OnClickClose() {//close按钮
		c_sLv2EmailForm email_form = bb_std_lang.as(c_sLv2EmailForm.class, m_form);
		if (email_form.m_formId == 200 || email_form.m_closeFlag == 1) {
			//关闭邮件界面
			email_form.p_Discard();
		} else {
			if (email_form.m_formId == 202) {//邮件内容界面
				p_discard();
				// Case 103 sets the index again from the item name whenever a mail is opened from
				// the list.
				email_form.m_nowEmailIndex = 0;
			}
			if (email_form.m_formId == 201) {//写邮件内容界面
				// The friend picker, its backdrop and its close button are only hidden, while the
				// two editors are unregistered and discarded.
				email_form.m_friendListView.p_Hidden();
				email_form.m_friendListbgView.p_Hidden();
				email_form.m_btnCloseFrientlist.p_Hidden();
				p_discardInputfield();
			}

			email_form.p_Change(200);
			// Moves the list back to the Y saved in m_nowListViewHeight by case 103 and keeps the
			// current X, so the list shows the scroll position it had when the mail was opened.
			email_form.m_listView.p_TransMove2(email_form.m_listView.p_GetX(),
					email_form.m_nowListViewHeight, 0, true);
		}
		return 0;
	}

	/**
	 * Dispatches on the clicked object's id and returns true for every id it handles; only the
	 * default branch returns false. Ids 112, 106 and 107 are taken without any action.
	 */
	@Override
	public final boolean p_OnFormClick(c_sObject obj, int x, int y, int pt2) {
		c_sLv2EmailForm email_form = bb_std_lang.as(c_sLv2EmailForm.class, m_form);
		boolean flag = false;

		switch (obj.m_id) {
		case 112:
			flag = true;
			break;

		case 103:
			// List item names follow the layout prefix_mailId_index, so "x_57_3" gives mail 57 at
			// list position 3. Names with fewer than three parts are still consumed but do
			// nothing.
			String str[] = bb_std_lang.split(obj.m_name, "_");

			if (bb_std_lang.length(str) > 2) {
				String str1 = str[0];
				int mailid = Integer.parseInt(str[1].trim());
				int index = Integer.parseInt(str[2].trim());
				// Saved before the page switch so that p_OnClickClose can scroll the list back to
				// this spot.
				email_form.m_nowListViewHeight = email_form.m_listView.p_GetY();

				email_form.m_nowEmailIndex = index;
				p_judge();
				email_form.p_Change(202);
				
				// Mails already held in the map (m_isInMemory 1) are shown at once. Others are
				// requested with p_SendReadMail and the form waits for the reply.
				if(email_form.m_emailMap.p_Get2(mailid).m_isInMemory == 1){
					email_form.p_showEmailInfo(mailid);
				}
				else{
					GameGlobals.g_gamenet.p_SendReadMail(mailid);
					email_form.p_SetWaitingState2(true);
				}
				
				email_form.p_showEmailIndex();
				GameGlobals.g_gamecity.m_GuideMgr.p_OnEmailShow(email_form);
			}
			flag = true;
			break;

		case 100:// 按一下移动到另一个面板
			email_form.p_Change(201);
			flag = true;
			break;

		case 101: {
			// Raises the delete-all confirmation, with ok id 109 and cancel id 110, handled by the
			// form's m_emailMsgboxEvent. That handler gets a reference back to the form so it can
			// act when the user confirms.
			c_sCommonMessageBox messagebox = bb_std_lang.as(
					c_sCommonMessageBox.class,
					GameGlobals.g_game.m_gameScene.p_MessageBox(
							new c_sCommonMessageBox()
									.m_sCommonMessageBox_new(),
							email_form.m_emailMsgboxEvent, 0));
			messagebox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI", "Email",
					"MsgDelAll", false), "", null);
			messagebox.p_CreateOkButton("btMsgBuy", 109,
					GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false),
					null, 0, 0);
			messagebox.p_CreateCancelButton("btCancel", 110, GameGlobals.g_langmgr
					.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
			messagebox.m_layer.p_ToLast();
			(bb_std_lang.as(c_sEmailMsgBoxEvent.class, messagebox.m_formEvent)).m_emailForm = email_form;

			messagebox.p_Show();
			m_delParm = 1;
			flag = true;
			break;
		}
		case 50:// close按钮
			p_OnClickClose();
			flag = true;
			break;

		case 104:// 查看下一封邮件
			// Next mail: discards the current page's widgets, advances the index and loads that
			// item the same way as case 103. p_judge then resets the prev/next buttons for the new
			// index.
			p_discard();
			email_form.m_nowEmailIndex++;
			c_sEmailItem tmailItem = email_form.m_emailItemList.p_Get2(email_form.m_nowEmailIndex);
			if(email_form.m_emailMap.p_Get2(tmailItem.m_mail.m_id).m_isInMemory == 1){
				email_form.p_showEmailInfo(tmailItem.m_mail.m_id);
			}
			else{
				GameGlobals.g_gamenet.p_SendReadMail(tmailItem.m_mail.m_id);
				email_form.p_SetWaitingState2(true);
			}
			
			p_judge();
			email_form.p_showEmailIndex();
			flag = true;
			break;

		case 105:// 查看上一封邮件
			// Same steps as case 104, but moving one mail back.
			p_discard();
			email_form.m_nowEmailIndex--;
			c_sEmailItem emailItem = email_form.m_emailItemList.p_Get2(email_form.m_nowEmailIndex);
			if(email_form.m_emailMap.p_Get2(emailItem.m_mail.m_id).m_isInMemory == 1){
				email_form.p_showEmailInfo(emailItem.m_mail.m_id);
			}
			else{
				GameGlobals.g_gamenet.p_SendReadMail(emailItem.m_mail.m_id);
				email_form.p_SetWaitingState2(true);
			}
			
			p_judge();
			email_form.p_showEmailIndex();
			flag = true;
			break;

		case 106:
			flag = true;
			break;

		case 107:
			flag = true;
			break;

		case 108: {// 邮件删除按钮
			// Delete-button names use the same prefix_mailId_index layout as list items.
			String str2[] = bb_std_lang.split(obj.m_name, "_");
			if (bb_std_lang.length(str2) > 2) {
				String str3 = str2[0];
				int emailid = Integer.parseInt(str2[1].trim());
				int emailIndex = Integer.parseInt(str2[2].trim());
				// Mails at state 4 or above must be confirmed first. m_objName passes the button
				// name so the box handler can recover the id and index. Mails at lower states are
				// deleted directly.
				if(email_form.m_emailMap.p_Get2(emailid).m_mailState >= 4 ){//有附件未领取
					c_sCommonMessageBox lmessagebox = bb_std_lang.as(
							c_sCommonMessageBox.class,
							GameGlobals.g_game.m_gameScene.p_MessageBox(
									new c_sCommonMessageBox()
											.m_sCommonMessageBox_new(),
									email_form.m_emailMsgboxEvent, 0));
					lmessagebox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI", "Email",
							"MsgDelAttachment", false), "", null);
					lmessagebox.p_CreateOkButton("btMsgBuy", 109,
							GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false),
							null, 0, 0);
					lmessagebox.p_CreateCancelButton("btCancel", 110, GameGlobals.g_langmgr
							.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
					lmessagebox.m_layer.p_ToLast();
					lmessagebox.p_Show();
					bb_std_lang.as(c_sEmailMsgBoxEvent.class, lmessagebox.m_formEvent).m_objName = obj.m_name;
					bb_std_lang.as(c_sEmailMsgBoxEvent.class, lmessagebox.m_formEvent).m_emailForm = email_form;
					m_delParm = 2;
				}
				else{//无附件
					GameGlobals.g_gamenet.p_SendDeleteMail(emailid, emailIndex);
					email_form.p_SetWaitingState2(true);
				}
			}
			flag = true;
			break;
			}
		case 111: {//邮件内容删除按钮
			// Deletes the mail now being read, found by m_nowEmailIndex in the item list.
			c_sEmailItem mailItem = email_form.m_emailItemList.p_Get2(email_form.m_nowEmailIndex);
			int nowEmailId = mailItem.m_mail.m_id;
			
			if(email_form.m_emailMap.p_Get2(nowEmailId).m_mailState >= 4 ){
				c_sCommonMessageBox messagebox2 = bb_std_lang.as(
						c_sCommonMessageBox.class,
						GameGlobals.g_game.m_gameScene.p_MessageBox(
								new c_sCommonMessageBox()
										.m_sCommonMessageBox_new(),
								email_form.m_emailMsgboxEvent, 0));
				messagebox2.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI", "Email",
						"MsgDelAttachment", false), "", null);
				messagebox2.p_CreateOkButton("btMsgBuy", 109,
						GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false),
						null, 0, 0);
				messagebox2.p_CreateCancelButton("btCancel", 110, GameGlobals.g_langmgr
						.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
				messagebox2.m_layer.p_ToLast();
				bb_std_lang.as(c_sEmailMsgBoxEvent.class, messagebox2.m_formEvent).m_emailForm = email_form;
				messagebox2.p_Show();
			}
			else{
				email_form.m_focusMail = null;//实现删除邮件时取消邮件阅读
				GameGlobals.g_gamenet.p_SendDeleteMail(nowEmailId, email_form.m_nowEmailIndex);
				email_form.p_SetWaitingState2(true);
				// If the count is 1 before the server replies, the mail being deleted is the last
				// one, so the form returns to the list page; otherwise the navigation buttons are
				// recomputed.
				if(email_form.m_emailMap.m_emailCount == 1){
					email_form.p_Change(200);
				}
				else{
					p_judge();
				}
				
				email_form.p_showEmailIndex();
				p_discard();
			}
			flag = true;
			break;
			}	
		case 102: {// 发送邮件
			String msgStr = email_form.m_contentEditor.p_GetValue();// 邮件发送内容
			String addresser = email_form.m_addresserEditor.p_GetValue();// 收件人
			// An empty body or recipient shows a notice for 2000 and sends nothing.
			if (msgStr.compareTo("") == 0 || addresser.compareTo("") == 0) {
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr
						.p_Get3("UI", "Email", "MsgContentIsNull", false), 2000, 0,
						100);
				flag = true;
				break;
			}
			// A tick of 0 means no mail has been sent yet; otherwise a send within 10000 of
			// m_lastSendMailTick is refused. For example, a last tick of 50000 and a current tick
			// of 58000 give 8000, which is at most 10000, so the send is refused.
			if (GameGlobals.g_gamenet.m_lastSendMailTick != 0
					&& NativeTime.GetTickCount()
							- GameGlobals.g_gamenet.m_lastSendMailTick <= 10000) {
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr
						.p_Get3("UI", "Email", "SendTooFastMsg", false), 2000, 0,
						100);
				flag = true;
				break;
			}
			GameGlobals.g_gamenet.p_SendSendMail(addresser, msgStr);
			email_form.p_SetWaitingState2(true);
			// Both editors are cleared before p_OnClickClose switches back to the list page.
			email_form.m_addresserEditor.p_SetValue("");
			email_form.m_contentEditor.p_SetValue("");
			
			p_OnClickClose();
			flag = true;
			break;
		}
		case 116:// 领取邮件附件
			// The attachment button's whole name is the mail id; a name that is not numeric makes
			// Integer.parseInt throw NumberFormatException.
			GameGlobals.g_gamenet.p_SendGetMailAttach(Integer.parseInt(obj.m_name
					.trim()));
			email_form.p_SetWaitingState2(true);
			flag = true;
			break;

		case 117:// 切换到写邮件界面并填入收件人
			// The name layout is prefix_recipient, and the second part goes into the recipient
			// editor after the switch to the write page.
			String str1[] = bb_std_lang.split(obj.m_name, "_");
			email_form.p_Change(201);
			email_form.m_addresserEditor.p_SetValue(str1[1]);
			
			email_form.m_emailRecBoxLayer.p_Hidden();
			
			p_discard();
			flag = true;
			break;

		case 118: {// 领取英雄附件
			// Hero names follow the layout id_rarity_kind_skillCount, then that many skill ids.
			// For example, "7_3_2_2_15_16" gives two skills, 15 and 16, read from parts 4 and 5.
			// The kind is parsed and turned back to a string, so " 02" becomes "2".
			String heroInfo[] = bb_std_lang.split(obj.m_name, "_");
			c_ArmyInfo armyInfo = new c_ArmyInfo().m_ArmyInfo_new();
			if (bb_std_lang.length(heroInfo) > 3) {
				armyInfo.m_id = Integer.parseInt(heroInfo[0].trim());
				armyInfo.m_rarity = Integer.parseInt(heroInfo[1].trim());
				armyInfo.m_armyKind = String.valueOf(Integer.parseInt(heroInfo[2]
						.trim()));
				armyInfo.m_skillNum = Integer.parseInt(heroInfo[3].trim());
			}
			if (bb_std_lang.length(heroInfo) > (armyInfo.m_skillNum + 3)) {
				for (int i = 0; i <= armyInfo.m_skillNum - 1; i++) {
					armyInfo.m_skill[i] = Integer.parseInt(heroInfo[i + 4].trim());
				}
			}
			c_sEmailItem recvEmailItem = email_form.m_emailItemList.p_Get2(email_form.m_nowEmailIndex);
			// Only the local copy of the mail changes: its attachment is cleared, its state is set
			// to 2, and the claim button is swapped for the received marker.
			email_form.m_emailMap.p_Get2(recvEmailItem.m_mail.m_id).m_attachment = "";
			email_form.m_emailMap.p_Get2(recvEmailItem.m_mail.m_id).m_mailState = 2;//将mailState改为紫色未读
			email_form.m_recvGetHero.p_Hidden();
			email_form.m_recvedBtn.p_Show();
			flag = true;
			break;
		}
		case 119:// 撤军行军
			// The name layout is prefix_troopId_x_y. Mail kind 1001 opens the army form on page 1,
			// kind 1000 on page 2, and any other kind on page 0.
			String GoTo[] = bb_std_lang.split(obj.m_name, "_");
			if (bb_std_lang.length(GoTo) > 3) {
				int troopId = Integer.parseInt(GoTo[1].trim());
				int targetx = Integer.parseInt(GoTo[2].trim());
				int targety = Integer.parseInt(GoTo[3].trim());
				
				c_sEmailItem tEmailItem = email_form.m_emailItemList.p_Get2(
						email_form.m_nowEmailIndex);
				c_sEmail tEmail = tEmailItem.m_mail;
				int firstShowIndex = 0;
				if (tEmail.m_mailKind == 1001) {
					GameGlobals.g_WriteLog("troopId :" + String.valueOf(troopId));
					firstShowIndex = 1;//该邮件为我方部队的撤回邮件
				} else if (tEmail.m_mailKind == 1000) {
					GameGlobals.g_WriteLog("troopId :" + String.valueOf(troopId));
					firstShowIndex = 2;//该邮件为敌方来袭邮件
				}
				
				// 显示部队详情
				c_sArmyGroupForm form = new c_sArmyGroupForm()
						.m_sArmyGroupForm_new();
				form.m_targetAct = 0;
				form.m_targetX = targetx;
				form.m_targetY = targety;
				form.m_targetArmyId = troopId;
				form.m_targetPage = firstShowIndex;
				form.p_Init22(
						email_form.m_emailMainLayer,
						(bb_std_lang.as(c_sGsMap.class,
								GameGlobals.g_game.m_gameScene)).m_resMgr.m_cardRes,
						GameGlobals.g_langmgr.p_Get3("UI", "ArmyGroupForm",
								"MarchTitle", false), 1, 2, "lv2_bg_0001.png",
						3480608, false);
			}
			flag = true;
			break;
		case 121: {
			// The battle-log name layout is prefix_battleId_x_y; the log is requested from the
			// server and the form waits for it.
			String BattleLog[] = bb_std_lang.split(obj.m_name, "_");
			int battleid = Integer.parseInt(BattleLog[1].trim());
			int battlex = Integer.parseInt(BattleLog[2].trim());
			int battley = Integer.parseInt(BattleLog[3].trim());

			GameGlobals.g_gamenet.p_SendGetBattleLog(battleid, battlex, battley);
			email_form.p_SetWaitingState2(true);
			flag = true;
			break;
		}
		case 120: {
			String temp[] = bb_std_lang.split(obj.m_name, "_");
			// The name layout is prefix_playerId, and the player info form opens over the normal
			// mail content layer.
			int id = Integer.parseInt(temp[1].trim());
			c_sInfoPlayerForm infoPlayerForm = new c_sInfoPlayerForm().m_sInfoPlayerForm_new();
			infoPlayerForm.m_playerId = id;
			infoPlayerForm.p_Init22(
					email_form.m_normailContent,
					(bb_std_lang.as(c_sGsMap.class,
							GameGlobals.g_game.m_gameScene)).m_resMgr.m_cardRes,
					GameGlobals.g_langmgr.p_Get3("UI", "InfoPlayer", "Title", false), 1, 2,
					"lv2_bg_0001.png", 3480608, false);
			flag = true;
			break;
		}
		case 122:
			GameGlobals.g_game.p_AssistJump2(0, 118, -1, -1, email_form.m_normailContent);
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		return flag;
	}
	
	
	/**
	 * Link text is split on underscores. "id_<player>" opens player info over the main email
	 * layer, and "pos_<x>_<y>" moves the map. Other prefixes are ignored, and the method returns
	 * 0.
	 */
	@Override
	public final int p_OnHyperLink(c_sObject obj, String s) {
		c_sLv2EmailForm email_form = bb_std_lang.as(c_sLv2EmailForm.class, m_form);
		String link[] = bb_std_lang.split(s, "_");
		String str = link[0];
		if (str.compareTo("id") == 0)// id_505_22
		{
			if (bb_std_lang.length(link) > 1) {
				int id = Integer.parseInt(link[1].trim());
				GameGlobals.g_WriteLog("id.........." + String.valueOf(id));
				c_sInfoPlayerForm infoPlayerForm = new c_sInfoPlayerForm()
						.m_sInfoPlayerForm_new();
				infoPlayerForm.m_playerId = id;
				infoPlayerForm.p_Init22(
						email_form.m_emailMainLayer,
						(bb_std_lang.as(c_sGsMap.class,
								GameGlobals.g_game.m_gameScene)).m_resMgr.m_cardRes,
						GameGlobals.g_langmgr.p_Get3("UI", "InfoPlayer", "Title", false), 1,
						2, "lv2_bg_0001.png", 3480608, false);
			}
		} else if (str.compareTo("pos") == 0) {
			if (bb_std_lang.length(link) > 2) {
				int tx = Integer.parseInt(link[1].trim());
				int ty = Integer.parseInt(link[2].trim());
				// Outside scene 7, the game shows a busy indicator at 0.5 and changes to scene 7
				// at the target. Inside scene 7, the current scene is cast to c_sGsWorld and
				// scrolled directly.
				if (GameGlobals.g_game.m_gameSceneId != 7) {
					GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true, 0.5F);
					GameGlobals.g_game.p_ChangeScene(7, tx, ty);
				} else {
					bb_std_lang.as(c_sGsWorld.class,
							GameGlobals.g_game.m_gameScene)
							.p_MapGotoPos(tx, ty);
				}
			}
		}
		return 0;
	}

	/**
	 * Handles only the list (id 113), and only when there are more than 100 mails, in which case
	 * it logs m_refreshHeight.
	 */
	@Override
	public final int p_OnPressUp(c_sObject obj, int i, int j, int k) {
		c_sLv2EmailForm email_form = bb_std_lang.as(c_sLv2EmailForm.class, m_form);
		switch (obj.m_id) {
		case 113://邮件列表滑动
			if (email_form.m_emailMap.m_emailCount > 100) {
				GameGlobals.g_WriteLog(String.valueOf(email_form.m_refreshHeight));
				if (-email_form.m_listView.p_GetY() == email_form.m_refreshHeight) {
				}
			}
			break;
		}
		return 0;
	}

	/**
	 * Keeps the next/prev arrows pulsing: each finished fade starts another fade of 1000. It fades
	 * to 0.5 when alpha is exactly 1.0, and back to 1.0 otherwise, so the arrow keeps alternating
	 * between the two.
	 */
	@Override
	public final int p_OnTransAlphaEnd(c_sObject obj) {
		c_sLv2EmailForm email_form = bb_std_lang.as(c_sLv2EmailForm.class, m_form);
		switch (obj.m_id) {
		case 104:// 查看下一封邮件
		{
			if (obj.m_color.m_a == 1.0F)
				obj.p_TransAlpha2(0.5f, 1000);
			else
				obj.p_TransAlpha2(1.0f, 1000);

		}
			break;

		case 105:// 查看上一封邮件
		{
			if (obj.m_color.m_a == 1.0F)
				obj.p_TransAlpha2(0.5f, 1000);
			else
				obj.p_TransAlpha2(1.0f, 1000);
		}
			break;
		}
		return 0;
	}

	/**
	 * Discards each reading-page widget that exists; only m_content is also set to null
	 * afterwards.
	 */
	public final int p_discard() {
		c_sLv2EmailForm email_form = bb_std_lang.as(c_sLv2EmailForm.class, m_form);
	
		if (email_form.m_emailIndexText != null)
			email_form.m_emailIndexText.p_Discard();
		if (email_form.m_recvTextfield != null)
			email_form.m_recvTextfield.p_Discard();
		if (email_form.m_recvTopicTextfield != null)
			email_form.m_recvTopicTextfield.p_Discard();
		if (email_form.m_recvTimeTextfield != null)	
			email_form.m_recvTimeTextfield.p_Discard();
		if (email_form.m_recvContent != null)
			email_form.m_recvContent.p_Discard();
		if (email_form.m_content != null) {
			email_form.m_content.p_Discard();
			email_form.m_content = null;
		}
		if (email_form.m_normailContent != null)
			email_form.m_normailContent.p_Discard();
		
		return 0;
	}

	/**
	 * Each editor is unregistered from m_editorMgr before it is discarded; the fields themselves
	 * keep their references.
	 */
	public final int p_discardInputfield() {
		c_sLv2EmailForm email_form = bb_std_lang.as(c_sLv2EmailForm.class, m_form);
	
		if (email_form.m_addresserEditor != null) {
			email_form.m_editorMgr.p_Remove29(email_form.m_addresserEditor);
			email_form.m_addresserEditor.p_Discard();
		}
		if (email_form.m_contentEditor != null) {
			email_form.m_editorMgr.p_Remove29(email_form.m_contentEditor);
			email_form.m_contentEditor.p_Discard();
		}
		
		return 0;
	}

	/**
	 * Shows prev only when the index is above 0, and next only when it is below count minus 1.
	 * With a count of 3, index 0 shows next only, 1 shows both and 2 shows prev only; a count of 1
	 * hides both.
	 */
	public final int p_judge() {
		c_sLv2EmailForm email_form = bb_std_lang.as(c_sLv2EmailForm.class, m_form);
		if (email_form.m_nowEmailIndex == 0 && email_form.m_nowEmailIndex == email_form.m_emailItemList.p_Count() - 1)//一封邮件
		{
			email_form.m_recvPreBtn.p_Hidden();
			email_form.m_recvNextBtn.p_Hidden();
		} else if (email_form.m_nowEmailIndex == 0)//首封邮件
		{
			email_form.m_recvPreBtn.p_Hidden();
			email_form.m_recvNextBtn.p_Show();
		} else if (email_form.m_nowEmailIndex == email_form.m_emailItemList.p_Count() - 1)//末封邮件
		{
			email_form.m_recvNextBtn.p_Hidden();
			email_form.m_recvPreBtn.p_Show();
		} else//中间邮件
		{
			email_form.m_recvNextBtn.p_Show();
			email_form.m_recvPreBtn.p_Show();
		}
		return 0;
	}

}
