/*
 * Dispatches clicks on the PVP form by the sender's numeric id. The handled actions are refreshing
 * opponents, challenging one, opening the mirror, rule and rank sub-forms, inspecting an opponent,
 * offering extra attempts for sale and claiming the rank reward. The owning form is cast to
 * c_sLv2PVPForm so its refresh flag, countdown text, opponent list and report view can be read,
 * while limits come from the global city's game properties. Each handled id returns true to
 * consume the click; any other id returns false.
 */
package com.prinozo.mjwy;

class c_sLv2PVP2Event extends c_sLv2FormEvent
{
	/**
	 * Localized templates are re-fetched on every click and kept here; {TIME} is substituted
	 * before display.
	 */
	String m_lbPvpReMsg="";
	String m_lbPvpCDText="";
	String[] m_textinfo=bb_std_lang.emptyStringArray;
	public final c_sLv2PVP2Event m_sLv2PVP2Event_new(){
		super.m_sLv2FormEvent_new();
		return this;
	}
	@Override public final boolean p_OnFormClick(c_sObject sender,int x,int y,int flag){
		c_sLv2PVPForm formT=bb_std_lang.as(c_sLv2PVPForm.class,m_form);
		int id=sender.m_id;
		// While a refresh is still pending, the player gets the refresh message with the seconds
		// left instead of another refresh.
		if(id==104){
			if(!formT.m_isRefresh){
				formT.p_RefreshPVPPlayer();
			}else{
				m_lbPvpReMsg=GameGlobals.g_langmgr.p_Get3("UI","PVP","lbRefreshMsg",false);
				GameGlobals.g_game.m_gameScene.p_ShowMessage(bb_std_lang.replace(m_lbPvpReMsg,"{TIME}",String.valueOf(formT.m_reSecond)),2000,0,100);
			}
			return true;
		}else if(id==100){
			// A positive PVPCDTimes means the challenge cooldown is running, so the form's
			// preformatted countdown text is shown and no challenge starts.
			if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPCDTimes")>0){
				m_lbPvpCDText=GameGlobals.g_langmgr.p_Get3("UI","PVP","lbCDTime",false);
				GameGlobals.g_game.m_gameScene.p_ShowMessage(bb_std_lang.replace(m_lbPvpCDText,"{TIME}",formT.m_timeCountStr),2000,0,100);
			}else{
				// The button name carries the opponent's index in the group list as decimal text;
				// it is trimmed first, and non-numeric text throws NumberFormatException.
				c_sPlayerPVPForm sPlayerForm=formT.m_PVPPlayerGroupList.p_Get2(Integer.parseInt(sender.m_name.trim()));
				// The whole list is scanned for the entry that is the same object as the one
				// fetched by index. That entry becomes the last-focused opponent, and army
				// selection opens only if PVPChallengeTimes is still positive.
				c_Enumerator98 it=formT.m_PVPPlayerGroupList.p_ObjectEnumerator();
				while(it.p_HasNext()){
					c_sPlayerPVPForm sPlayer=it.p_NextObject();
					if(sPlayerForm==sPlayer){
						formT.m_LastFocusId=sPlayer.m_pId;
						formT.m_LastFocusName=sPlayer.m_pName;
						if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPChallengeTimes")>0){
							formT.p_SelectArmy(sPlayerForm.m_pId,sPlayerForm.m_rank,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPMyRank"),GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPMyFightVal"),sPlayerForm.m_fightVal);
						}else{
							GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error","Game.PVPStartBattle","NoTimes",false),2000,0,100);
						}
					}
				}
			}
			return true;
		}else if(id==102){
		c_sLv3PVPMirrorForm formView1=new c_sLv3PVPMirrorForm().m_sLv3PVPMirrorForm_new();
			// The mirror form opens over the report view using the card sprites of the current
			// scene, which must be a c_sGsMap for the cast to succeed.
			formView1.p_Init22(formT.m_reportView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,GameGlobals.g_langmgr.p_Get3("UI","PVP","btMirror",false),0.5F,10,"",0,false);
			return true;
		}else if(id==105){
		c_sRuleForm ruleForm=new c_sRuleForm().m_sRuleForm_new(0,0);
			ruleForm.m_introText=GameGlobals.g_langmgr.p_Get3("UI","PVP","lbRuleText",false);
			ruleForm.p_Init22(formT.m_reportView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,GameGlobals.g_langmgr.p_Get3("UI","Tower","btRule",false),0.5F,10,"",0,false);
			return true;
		}else if(id==106){
		c_sLv2RankForm formView=new c_sLv2RankForm().m_sLv2RankForm_new();
			formView.m_playerId=GameGlobals.g_gamenet.m_CharacterId;
			formView.m_defaultTab=2;
			formView.p_Init22(formT.m_reportView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,"",1.0F,258,"",3480608,false);
			formView.p_OnSetFormEvent();
			return true;
		}else if(id==108){
		
			// The name must have four underscore-separated parts with the target player id second;
			// for example "a_42_b_c" yields 42.
			m_textinfo=bb_std_lang.split(sender.m_name,"_");
			if(bb_std_lang.length(m_textinfo)!=(4)){
				bb_std_lang.error("UIID_PVP_SEE_MIRROR name Error:"+sender.m_name);
			}
			
			int PlayerId=Integer.parseInt(m_textinfo[1].trim());
			// Only a positive id sends the detect request, and the form then waits for the reply.
			if(PlayerId>0){
				GameGlobals.g_gamenet.p_SendPVPDetect(PlayerId);
				formT.p_SetWaitingState2(true);
			}
			return true;
		}else if(id==103){
			// Purchases left = this VIP level's entry in m_Pvp_BuyTimes minus today's purchases.
			// For example, an allowance of 5 with 2 bought leaves 3, so the dialog opens. At zero
			// nothing opens, but the click is still consumed.
			if(GameGlobals.g_gameconfig.m_Pvp_BuyTimes[GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP")]-GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpBuyTimesToday") > 0){
				
				// The OK (109) and cancel (110) button clicks are delivered to the form's
				// m_msgBoxEvent.
				c_sCommonMessageBox msgBoxView=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),formT.m_msgBoxEvent,0));
				msgBoxView.p_CreateOkButton("",109,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
				m_buyTitle=GameGlobals.g_langmgr.p_Get3("UI","PVP","lbBuyTimesMsg",false);
				// The price is indexed by today's purchase count, so after two purchases the
				// dialog shows m_PvpBuyPrice[2].
				msgBoxView.p_SetInfo3(bb_std_lang.replace(m_buyTitle,"{VAL}",String.valueOf(GameGlobals.g_gameconfig.m_PvpBuyPrice[GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpBuyTimesToday")])),"",null);
				msgBoxView.p_CreateCancelButton("btBuyPVPTimeCancel",110,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
				msgBoxView.p_Show();
			}
			return true;
		}else if(id==107){
			// Waiting state is set before the award request goes out.
			formT.p_SetWaitingState2(true);
			GameGlobals.g_gamenet.p_SendGetPVPRankAward();
			return true;
		}
		return false;
	}
	/**
	 * Template for the buy dialog; {VAL} becomes the price.
	 */
	String m_buyTitle="";
}
