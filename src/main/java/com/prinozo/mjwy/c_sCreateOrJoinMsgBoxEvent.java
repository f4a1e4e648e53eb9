/*
 * Handles clicks in the create-guild message box by dispatching on the sender's id, and returns
 * true only for the ids it recognises. The steps share state on the dialog: the name check (3103)
 * stores the typed name and colour clicks (3105) store the chosen colour. The create request
 * (3104) and the flag edit request (3017) then send those stored fields. Ids 3103, 3104 and 3017
 * read the dialog from the scene's current message box, while the other ids use m_form.
 */
package com.prinozo.mjwy;

class c_sCreateOrJoinMsgBoxEvent extends c_sBaseMsgBoxEvent {
	public c_sCreateOrJoinMsgBoxEvent() {
		super();
	}
	public final c_sCreateOrJoinMsgBoxEvent m_sCreateOrJoinMsgBoxEvent_new() {
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject t_sender,int t_x,int t_y,int t_mouse) {
		// This cast is only read by the colour-selection branch.
		c_sCreateUnionBox objDialog = bb_std_lang.as(c_sCreateUnionBox.class, this.m_form);
		boolean t_bret = false;
		if(t_sender.m_id==3101){
			bb_std_lang.as(c_sCreateUnionBox.class, this.m_form).p_CreateUnionName();
			t_bret = true;
		}else if(t_sender.m_id==3102){
			c_sLv2RankForm sform = new c_sLv2RankForm().m_sLv2RankForm_new();
			// Opens the ranking form for the player's own character on tab 4, then closes this
			// message box.
			sform.m_playerId = GameGlobals.g_gamenet.m_CharacterId;
			sform.m_defaultTab = 4;
			sform.p_Init22(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_overlayView, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, "排行榜", 1.0f, 130, "lv2_bg_0001.png", 3480608, false);
			sform.m_scene.p_CloseMessageBox();
			t_bret = true;
		}else if(t_sender.m_id==3103){
			c_sCreateUnionBox objKingsDialog = bb_std_lang.as(c_sCreateUnionBox.class, GameGlobals.g_game.m_gameScene.m__gameMessageBox);
			if(objKingsDialog!=null){
				// The typed name is kept on the dialog so that the later create request (3104)
				// sends it.
				objKingsDialog.m_lbUnionName = objKingsDialog.m_codeInput.p_GetValue();
				// ASCII letters and digits count as 1, any other character as 2
				int t_namelen = 0;
				// Example: "ab中" counts 1 + 1 + 2 = 4.
				if(objKingsDialog.m_lbUnionName.length()==0){
					t_namelen = 0;
				}else{
					int t_len = objKingsDialog.m_lbUnionName.length();
					int t_l = 0;
					int t_e = t_len - 1;
					for(int t_i = t_l;t_i<=t_e;t_i=t_i+1){
						char t_ch = objKingsDialog.m_lbUnionName.charAt(t_i);
						if(t_ch>=48 && t_ch<=57){
							t_namelen += 1;
						}else if(t_ch>=65 && t_ch<=90){
							t_namelen += 1;
						}else if(t_ch>=97 && t_ch<=122){
							t_namelen += 1;
						}else{
							t_namelen += 2;
						}
					}
				}
				if(t_namelen==0){
					GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","ErrorNoName",false), 2000, 0, 100);
				}else{
					// Both configured bounds are inclusive.
					if(t_namelen<GameGlobals.g_gameconfig.m_GuildNameLength[0] || t_namelen>GameGlobals.g_gameconfig.m_GuildNameLength[1]){
						GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","ErrorNameLen",false), 2000, 0, 100);
					}else{
						// Checks run in a fixed order: name length, then guild BP, then city
						// level. Only the first failure is shown.
						int t_money = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP");
						if(t_money<GameGlobals.g_gameconfig.m_GuildCreateBP){
							GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","ErrorNoMoney",false), 2000, 0, 100);
						}else if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel")<GameGlobals.g_gameconfig.m_GuildCreateCityLevel){
							GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","ErrorNoLv",false), 2000, 0, 100);
						}else{
							// p_CreateFlag runs only when every check has passed.
							bb_std_lang.as(c_sCreateUnionBox.class, this.m_form).p_CreateFlag(false);
						}
					}
				}
			}
			// The click counts as handled even when validation failed or no dialog was open.
			t_bret = true;
		}else if(t_sender.m_id==3104){
			c_sCreateUnionBox objKingsDialog = bb_std_lang.as(c_sCreateUnionBox.class, GameGlobals.g_game.m_gameScene.m__gameMessageBox);
			// Sends the name, flag and colour stored by earlier steps without checking them again.
			GameGlobals.g_gamenet.p_SendCreateGuild(objKingsDialog.m_lbUnionName,objKingsDialog.m_lbFlagName,objKingsDialog.m_selectcolor);
			t_bret = true;
		}else if(t_sender.m_id==3105){
			// Select the clicked colour checkbox and uncheck all others
			c_Enumerator89 t_enumerator = objDialog.m_checkBtnList.p_ObjectEnumerator();
			while(t_enumerator.p_HasNext()){
				c_sCheckbox t_obj = t_enumerator.p_NextObject();
				if(t_obj.m_name.compareTo(t_sender.m_name)==0){
					// The checkbox name must be numeric text, since it is parsed as the colour
					// value.
					objDialog.m_selectcolor = Integer.parseInt(t_sender.m_name.trim());
					objDialog.p_SetFlag();
				}else{
					t_obj.p_SetCheckState(false);
				}
			}
			t_bret = true;
		}else if(t_sender.m_id==3017){
			c_sCreateUnionBox objKingsDialog = bb_std_lang.as(c_sCreateUnionBox.class, GameGlobals.g_game.m_gameScene.m__gameMessageBox);
			GameGlobals.g_gamenet.p_SendEditGuildFlag(objKingsDialog.m_lbFlagName,objKingsDialog.m_selectcolor);
			// The box closes right after the edit request is sent, without waiting for a reply.
			this.m_form.m_scene.p_CloseMessageBox();
			t_bret = true;
		}
		return t_bret;
	}
}
