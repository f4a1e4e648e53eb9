/*
 * Routes input from the tower screen to its c_sLv2Tower form. p_OnFormClick switches on the
 * sender's numeric ID and returns true only when the ID matched a branch. Some branches send a
 * network request and put the form into its waiting state; others open a message box, a rule or
 * reward form, an award tip or an army form. Several dialogs store the sender's name and ID on
 * their event so the later OK handling knows which button opened them. Drag and transition
 * callbacks call p_OnDragLimit for object 1002 or clear the form's m_autoMove flag.
 */
package com.prinozo.mjwy;

class c_sTowerEvent extends c_sLv2FormEvent {
	/**
	 * Message box text built by the ID 1005 branch.
	 */
	String m_text;
	public c_sTowerEvent() {
		m_text = "";
	}
	public final c_sTowerEvent m_sTowerEvent_new() {
		super.m_sLv2FormEvent_new();
		return this;
	}
	@Override
	public final int p_OnDrag(c_sObject sender, int beginX, int beginY, int nowX, int nowY, int time) {
		// Both drag events and transition-moving events from object 1002 end up in p_OnDragLimit.
		c_sLv2Tower this_form = bb_std_lang.as(c_sLv2Tower.class, this.m_form);
		if (sender.m_id == 1002) {		
			this_form.p_OnDragLimit();		
		} 
		return 0;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject sender, int x, int y, int time) {
		boolean p_OnFormClick = false;
		c_sLv2Tower this_form = bb_std_lang.as(c_sLv2Tower.class, this.m_form);
		// Free resets left today are spent first by sending the reset request. Only when none
		// remain is a paid reset offered, and when neither remains a notice is shown. Example: 2
		// free resets with 2 used gives 0, so the paid check runs.
		if (sender.m_id == 1000) {
			if (GameGlobals.g_gamecity.p_Babel_FreeTimes() - GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelResetsToday") > 0) {
				GameGlobals.g_gamenet.p_SendResetBabel();
				this_form.p_SetWaitingState2(true);
			} else {
				if (GameGlobals.g_gamecity.p_Babel_BuyTimes() - GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelCPResetsToday") > 0) {
					String _UIText = GameGlobals.g_langmgr.p_Get3("UI", "Tower", "MsgBoxChanllengeByCP", false);
					c_sCommonMessageBox dlg = bb_std_lang.as(c_sCommonMessageBox.class, GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(), this_form.m_sMsgboxEvent, 0));
					if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelCPResetsToday") < GameGlobals.g_gamecity.p_Babel_BuyTimes()) {
						_UIText = GameGlobals.g_gameconfig.p_TextImageApply(bb_std_lang.replace(_UIText, "{VAL}", String.valueOf(GameGlobals.g_gameconfig.m_BabelCPResetPrice)), "");
						dlg.p_SetInfo3(_UIText, "", null);
					}
					// OK on this dialog reports ID 1011 and Cancel reports ID 72; the reset-tip
					// dialog for ID 1019 uses the same OK ID.
					dlg.p_CreateOkButton("btMsgBuy", 1011, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false), null, 0, 0);
					dlg.p_CreateCancelButton("btCancel", 72, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
					dlg.m_layer.p_ToLast();
					dlg.p_Show();
					// Storing the sender's name and ID on the dialog's event lets its OK handling
					// act for the button that opened it.
					bb_std_lang.as(c_sTowerMsgEvent.class, dlg.m_formEvent).m_objName = sender.m_name;
					bb_std_lang.as(c_sTowerMsgEvent.class, dlg.m_formEvent).m_objId = sender.m_id;
				} else {
					GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI", "Tower", "MsgBoxTodayIsOver", false), 2000, 0, 100);
				}
			}
			p_OnFormClick = true;
		} else if (sender.m_id == 1014) {
			c_sRuleForm form = new c_sRuleForm().m_sRuleForm_new(0, 0);
			form.m_introText = GameGlobals.g_langmgr.p_Get3("UI", "Tower", "lbRuleText", false);
			form.p_Init22(this_form.m_towerListView, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, GameGlobals.g_langmgr.p_Get3("UI", "Tower", "btRule", false), 0.5f, 10, "", 0, false);
			p_OnFormClick = true;
		} else if (sender.m_id == 1001) {
			this_form.p_Back();
			p_OnFormClick = true;
		} else if (sender.m_id == 1005) {
			int _UIID = 0;
			// The second underscore-separated part of the sender's name picks the purchase.
			// "supply" gets the supply-box text and OK ID 1006; anything else gets the hearten
			// text and OK ID 1007.
			if (bb_std_lang.split(sender.m_name, "_")[1].compareTo("supply") == 0) {
				this.m_text = GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "BabelBuySupply", false);
				this.m_text = bb_std_lang.replace(this.m_text, "{VAL}", String.valueOf(GameGlobals.g_gameconfig.m_BabelSupplyBoxRise[0]));
				this.m_text = bb_std_lang.replace(this.m_text, "{PRICE}", String.valueOf(GameGlobals.g_gameconfig.p_GetBabelSupplyBoxPrice(0)));
				_UIID = 1006;
			} else {
				this.m_text = GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "BabelBuyHearten", false);
				this.m_text = bb_std_lang.replace(this.m_text, "{VAL}", String.valueOf(GameGlobals.g_gameconfig.m_BabelHeartenRise));
				this.m_text = bb_std_lang.replace(this.m_text, "{PRICE}", String.valueOf(GameGlobals.g_gameconfig.m_BabelHeartenPrice));
				_UIID = 1007;
			}
			c_sCommonMessageBox dlg = bb_std_lang.as(c_sCommonMessageBox.class, GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(), this_form.m_sMsgboxEvent, 0));
			// The {VAL} and {PRICE} placeholders are already filled before p_TextImageApply runs.
			dlg.p_SetInfo3(GameGlobals.g_gameconfig.p_TextImageApply(this.m_text, ""), "", null);
			dlg.p_CreateOkButton("btMsgBuy", _UIID, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false), null, 0, 0);
			dlg.p_CreateCancelButton("btCancel", 72, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
			dlg.m_layer.p_ToLast();
			dlg.p_Show();
			p_OnFormClick = true;
		} else if (sender.m_id == 1009) {
			c_sCommonMessageBox dlg = bb_std_lang.as(c_sCommonMessageBox.class, GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sBabelAutoBox().m_sBabelAutoBox_new(), this_form.m_sMsgboxEvent, 0));
			// The default upper level is the larger of the best reached level and the battle
			// config level, capped at 100. For example, best 120 and config 30 gives 100, while
			// best 20 and config 35 gives 35.
			int lv = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BestBabelLevel");
			if (lv <= GameGlobals.g_game.m_battleCfg.m_BabelLevel) {
				lv = GameGlobals.g_game.m_battleCfg.m_BabelLevel;
			}
			if (lv > 100) {
				lv = 100;
			}
			bb_std_lang.as(c_sBabelAutoBox.class, dlg).p_SetDefault2(1, lv);
			dlg.p_CreateOkButton("btOk", 1012, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false), null, 0, 0);
			dlg.p_CreateCancelButton("btCancel", 72, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
			dlg.p_Show();
			bb_std_lang.as(c_sTowerMsgEvent.class, dlg.m_formEvent).m_objName = sender.m_name;
			bb_std_lang.as(c_sTowerMsgEvent.class, dlg.m_formEvent).m_objId = sender.m_id;
			p_OnFormClick = true;
		} else if (sender.m_id == 1008) {
			// Stopping auto battle puts the form into its waiting state, just as the free reset
			// does.
			GameGlobals.g_gamenet.p_SendBabelStopAutoBattle();
			this_form.p_SetWaitingState2(true);
			p_OnFormClick = true;
		} else if (sender.m_id == 1019) {
			String _UIText = GameGlobals.g_langmgr.p_Get3("UI", "Tower", "MsgBoxResetTip", false);
			c_sCommonMessageBox dlg = bb_std_lang.as(c_sCommonMessageBox.class, GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(), this_form.m_sMsgboxEvent, 0));
			// Four placeholders are filled: current layer, best level, free resets left and paid
			// resets left. The last two are each computed as allowance minus today's use.
			_UIText = bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(_UIText, "{NOWLAYER}", String.valueOf(this_form.m_nowPlayerLayer)), "{BESTLAYER}", String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BestBabelLevel"))), "{VAL0}", String.valueOf(GameGlobals.g_gamecity.p_Babel_FreeTimes() - GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelResetsToday"))), "{VAL1}", String.valueOf(GameGlobals.g_gamecity.p_Babel_BuyTimes() - GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelCPResetsToday")));
			dlg.p_CreateOkButton("btMsgBuy", 1011, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false), null, 0, 0);
			dlg.p_CreateCancelButton("btCancel", 72, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
			dlg.m_layer.p_ToLast();
			dlg.p_Show();
			dlg.p_SetInfo3(GameGlobals.g_gameconfig.p_TextImageApply(_UIText, ""), "", null);
			bb_std_lang.as(c_sTowerMsgEvent.class, dlg.m_formEvent).m_objName = sender.m_name;
			bb_std_lang.as(c_sTowerMsgEvent.class, dlg.m_formEvent).m_objId = sender.m_id;
			p_OnFormClick = true;
		} else if (sender.m_id == 1013) {
			c_sBabelResForm form = new c_sBabelResForm().m_sBabelResForm_new();
			form.p_Init22(this_form.m_towerListView, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, GameGlobals.g_langmgr.p_Get3("UI", "Tower", "btReward", false), 0.5f, 10, "", 0, false);
			p_OnFormClick = true;
		}else if (sender.m_id == 1018) {
			GameGlobals.g_WriteLog("UIID_TOWER_GET_AWARD");
			// The sender's name holds the tower level; it is trimmed and parsed, and
			// Integer.parseInt throws NumberFormatException if it is not a decimal integer.
			c_sTowerForm towerForm = this_form.m_sTowerFormList.p_Get2(Integer.parseInt(sender.m_name.trim()));
			// Show the selection on the clicked tower and hide it on all others.
			c_Enumerator96 itTF = this_form.m_sTowerFormList.p_ObjectEnumerator();
			while(itTF.p_HasNext()){
				c_sTowerForm tForm = itTF.p_NextObject();
				if(towerForm == tForm){
					tForm.m_selectTower.p_Show();
					// A new award tip is created only for the clicked tower and receives the same
					// parsed level as its babelLevel.
					c_sTowerAward _tAward = new c_sTowerAward().m_sTowerAward_new();
					_tAward.p_Init89(this_form, this_form.m_mainPanelLeft, this_form.m_mainPanelTop,
							Integer.parseInt(sender.m_name.trim()), this_form.m_towerRes);
					
				}else{
					tForm.m_selectTower.p_Hidden();
				}
			}
			p_OnFormClick = true;
		}else if (sender.m_id ==120|| sender.m_id ==121) {		
			// The ID, 120 or 121, is passed through so p_ShowArmyForm can tell the two buttons
			// apart.
			this_form.p_ShowArmyForm(sender.m_id);
			p_OnFormClick = true;
	}
		return p_OnFormClick;
	}
	@Override
	public final int p_OnTransMoveEnd(c_sObject sender) {
		c_sLv2Tower this_form = bb_std_lang.as(c_sLv2Tower.class, this.m_form);
		// Only the move end of object 1016 clears m_autoMove; other senders are ignored.
		if (sender.m_id == 1016) {
			this_form.m_autoMove = false;
		}
		return 0;
	}
	@Override
	public final int p_OnTransMoving(c_sObject sender, int percent, int direction) {
		c_sLv2Tower this_form = bb_std_lang.as(c_sLv2Tower.class, this.m_form);
		if (sender.m_id == 1002) {
			this_form.p_OnDragLimit();
		}
		return 0;
	}
}
