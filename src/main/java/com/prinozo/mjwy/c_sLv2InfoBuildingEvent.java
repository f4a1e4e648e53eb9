/*
 * Handles clicks on the building-info card form by dispatching on the clicked control's id. There
 * is one branch for scene id 6, read as a c_sGsCity, and one for scene id 7, read as a c_sGsWorld.
 * Any other scene or any unmatched id returns false. Each click first reads the form as
 * c_sInfoBuilding and copies its focus into m_msgboxEvent, the event object given to the backout
 * message box. A click then sends a network request and sets the form waiting, opens a message box
 * or child form, or switches which description group is visible.
 */
package com.prinozo.mjwy;

class c_sLv2InfoBuildingEvent extends c_sCardBaseFormEvent
{
	c_sMapMenuMsgBoxEvent m_msgboxEvent;
	c_sLv2InfoBuildingEvent(){
		super();
		// This message box event is created once and reused for every backout box this handler
		// opens. p_OnDiscard clears it, so no click may be handled after discard.
		m_msgboxEvent = new c_sMapMenuMsgBoxEvent().m_sMapMenuMsgBoxEvent_new();
		m_infoBuildingForm = null;
		m_textinfo = bb_std_lang.emptyStringArray;
	}
	public final c_sLv2InfoBuildingEvent m_sLv2InfoBuildingEvent_new(){
		super.m_sCardBaseFormEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnCardFormClick(c_sObject obj, int x, int y, int button){
		m_infoBuildingForm = bb_std_lang.as(c_sInfoBuilding.class, m_form);
		// These copies run before any case opens a box, so the backout box's event always carries
		// the location id and cell of the building being viewed.
		m_msgboxEvent.m_focusLocId = m_infoBuildingForm.m_focusLocId;
		m_msgboxEvent.m_focusCx = m_infoBuildingForm.m_focusCx;
		m_msgboxEvent.m_focusCy = m_infoBuildingForm.m_focusCy;
		if (GameGlobals.g_game.m_gameSceneId==6){
			c_sGsCity scene = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene);
			c_sCityMap gamemap = scene.m_gamemap;
			switch (obj.m_id){
			case 101://btUpgrade
				// In the city scene the upgrade request names the building by location id only,
				// and the form enters its waiting state right after the send.
				GameGlobals.g_gamenet.p_SendUpdateCityBuilding(m_infoBuildingForm.m_focusLocId);
				m_form.p_SetWaitingState2(true);
				return true;
			case 102://btCancel
				scene.m_mapMenu.p_ShowCancelMsgBox(m_infoBuildingForm.m_focusLocId,m_infoBuildingForm.m_focusCx,m_infoBuildingForm.m_focusCy);
				return true;
			case 103://btSpeedUp
				bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapMenu.p_ShowSpeedUpMsgBox(m_infoBuildingForm.m_focusLocId,m_infoBuildingForm.m_focusCx,m_infoBuildingForm.m_focusCy);
				return true;
			case 104://btBackout
			{
				c_sCommonMessageBox msgbox = bb_std_lang.as(c_sCommonMessageBox.class, GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),m_msgboxEvent,0));
				msgbox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI","MsgBox","BuildingBackout",false),"",null);
				msgbox.p_CreateOkButton("btBackout",81/*MSGBOX_Backout*/,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
				msgbox.p_CreateCancelButton("btCancel",72/*MSGBOX_Cancel*/,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
				msgbox.p_Show();
				return true;
			}
			case 105://btDesDetail
				// Switches the description card to its special group and hides the common group
				// and description box. p_MainBtnsUpdate(0,0) follows each of these visibility
				// toggles so the main buttons match the new view.
				bb_std_lang.as(c_sInfoBuildingDes.class, m_infoBuildingForm.m_desCard).m_specialGroup.p_Show();
				bb_std_lang.as(c_sInfoBuildingDes.class, m_infoBuildingForm.m_desCard).m_commonGroup.p_Hidden();
				bb_std_lang.as(c_sInfoBuildingDes.class, m_infoBuildingForm.m_desCard).m_desBox.p_Hidden();
				m_infoBuildingForm.m_btDesDetail.p_Show();

				m_infoBuildingForm.p_MainBtnsUpdate(0,0);
				return true;
			case 109://btWallDefDetail
				bb_std_lang.as(c_sInfoBuildingDes.class, m_infoBuildingForm.m_desCard).m_specialGroup.p_Show();
				bb_std_lang.as(c_sInfoBuildingDes.class, m_infoBuildingForm.m_desCard).m_commonGroup.p_Hidden();
				bb_std_lang.as(c_sInfoBuildingDes.class, m_infoBuildingForm.m_desCard).m_desBox.p_Hidden();
				// Unlike the description-detail case, this one also hides the wall-detail button
				// itself.
				m_infoBuildingForm.m_btWallDetail.p_Hidden();
				m_infoBuildingForm.m_btDesDetail.p_Show();

				m_infoBuildingForm.p_MainBtnsUpdate(0,0);
				return true;
			case 110://btWallSelArmy,城防城墙驻守部队
				// The garrison form is kept on the building form, with that form as its parent. It
				// targets the player's own city cell, read from the "X" and "Y" game properties,
				// not the focused cell.
				m_infoBuildingForm.m_garrisonForm = new c_sArmyGroupForm().m_sArmyGroupForm_new();
				m_infoBuildingForm.m_garrisonForm.m_showAllTab = false;//只显示有兵的tab
				m_infoBuildingForm.m_garrisonForm.m_targetAct = 119;
				m_infoBuildingForm.m_garrisonForm.m_targetX = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X");
				m_infoBuildingForm.m_garrisonForm.m_targetY = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y");
				m_infoBuildingForm.m_garrisonForm.m_parentForm = m_infoBuildingForm;
				m_infoBuildingForm.m_garrisonForm.p_Init22(m_infoBuildingForm.m_cardsViewTopLayer, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,
						GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","WallSelArmy",false), 1, 2, "lv2_bg_0001.png", 3480608, false);
				return true;
			case 106://btDesSpecial
				bb_std_lang.as(c_sInfoBuildingDes.class, m_infoBuildingForm.m_desCard).m_specialGroup.p_Hidden();
				bb_std_lang.as(c_sInfoBuildingDes.class, m_infoBuildingForm.m_desCard).m_commonGroup.p_Show();
				bb_std_lang.as(c_sInfoBuildingDes.class, m_infoBuildingForm.m_desCard).m_desBox.p_Show();
				// The wall-detail button returns only for the building whose name id is 1001; for
				// any other building it keeps its current state.
				if (m_infoBuildingForm.m_buildingNameId==1001){
					m_infoBuildingForm.m_btWallDetail.p_Show();
				}
				m_infoBuildingForm.m_btDesDetail.p_Hidden();
				m_infoBuildingForm.p_MainBtnsUpdate(0,0);
				return true;
			case 111://ckAutoDraft
			{
				// A checked box sends 1 and an unchecked one sends 0.
				int flag = 0;
				if (obj.m_checked){ 
					flag=1;
				}
				GameGlobals.g_gamenet.p_SendSetAutoDraft(flag);
				m_form.p_SetWaitingState2(true);
				return true;
			}
			}	
		}else if (GameGlobals.g_game.m_gameSceneId==7){
				c_sGsWorld scene = bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene);
				c_sWorldMap gamemap = scene.m_gamemap;
				switch (obj.m_id){
				case 101://btUpgrade
					// In the world scene the upgrade request names the territory by its focus cell
					// coordinates instead of its location id.
					GameGlobals.g_gamenet.p_SendUpdateTerritoryBuilding(m_infoBuildingForm.m_focusCx, m_infoBuildingForm.m_focusCy);
		    		m_form.p_SetWaitingState2(true);
					return true;
				case 102://btCancel
					scene.m_mapMenu.p_ShowCancelMsgBox(m_infoBuildingForm.m_focusLocId,m_infoBuildingForm.m_focusCx,m_infoBuildingForm.m_focusCy);
					return true;
				case 103://btSpeedUp
					scene.m_mapMenu.p_ShowSpeedUpMsgBox(m_infoBuildingForm.m_focusLocId,m_infoBuildingForm.m_focusCx,m_infoBuildingForm.m_focusCy);
					return true;
				case 104://btBackout
				{
					c_sCommonMessageBox msgbox = bb_std_lang.as(c_sCommonMessageBox.class, GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),m_msgboxEvent,0));
					msgbox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI","MsgBox","BuildingBackout",false),"",null);
					msgbox.p_CreateOkButton("btBackout",81/*MSGBOX_Backout*/,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
					msgbox.p_CreateCancelButton("btCancel",72/*MSGBOX_Cancel*/,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
					msgbox.p_Show();
					return true;
				}
				case 105://btDesDetail
					// Here the description-detail click is consumed without changing the view.
					return true;
				case 107://btDefence-向着该领土进军
					// The march form targets the focused cell with target action 0 and is not kept
					// in a field after it opens.
					c_sArmyGroupForm groupForm = new c_sArmyGroupForm().m_sArmyGroupForm_new();
					groupForm.m_targetAct = 0;
					groupForm.m_targetX = m_infoBuildingForm.m_focusCx;
					groupForm.m_targetY = m_infoBuildingForm.m_focusCy;
					groupForm.p_Init22(m_infoBuildingForm.m_cardsViewTopLayer, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,
						GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","MarchTitle",false), 1, 2, "lv2_bg_0001.png", 3480608, false);
					return true;
				case 108://btPlayerInfo
					// The control name must have at least four underscore-separated parts, with
					// integers at parts 1 and 3, or the parse throws. For example "bt_25_x_7"
					// gives player id 25.
					m_textinfo = bb_std_lang.split(obj.m_name, "_");
					int playerId =  ( Integer.parseInt((m_textinfo[1].trim())));
					int territoryIdf =  (Integer.parseInt((m_textinfo[3].trim())));
		    		c_sInfoPlayerForm infoForm = new c_sInfoPlayerForm().m_sInfoPlayerForm_new();
		    		infoForm.m_playerId = playerId;
		        	infoForm.p_Init22(m_infoBuildingForm.m_cardsViewTopLayer, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","Title",false),
		        			1, 2, "lv2_bg_0001.png", 3480608, false);
					return true;
				}
		}
		return false;
	}
	@Override
	public final int p_OnDiscard(){
		// Clears the message box event. p_OnCardFormClick dereferences it, so this must be the
		// last call on the handler.
		m_msgboxEvent = null;
		return 0;
	}
	c_sInfoBuilding m_infoBuildingForm;
	/**
	 * Holds the parts of the last player-info control name split in p_OnCardFormClick; it starts
	 * as the shared empty array.
	 */
	String m_textinfo[];
}
