/*
 * Handles clicks and hyperlinks for one chat item held in m_item, which must be set before any
 * event arrives. Click id 1011 closes the item's button panel. Id 1014 opens a player-info form
 * for the sender, and id 1015 opens an email form addressed to the sender. A hyperlink shows the
 * button panel unless the sender is the current character.
 */
package com.prinozo.mjwy;

class c_ChatGroupEvent extends c_sCallback
{
	c_sPcChatItem m_item=null;
	public final c_ChatGroupEvent m_ChatGroupEvent_new(){
		super.m_sCallback_new();
		return this;
	}
	@Override
	public final int p_OnClick(c_sObject t_obj,int t_x,int t_y,int t_button){
		int t_id=t_obj.m_id;
		if(t_id==1011){
			m_item.p_CloseBtnPanel();
			return 1;
		}else if(t_id==1014){
			// Acts only when the object name, split on "_", has more than one piece; a name with
			// no underscore does nothing.
			if(bb_std_lang.length(bb_std_lang.split(t_obj.m_name,"_"))>1){
				c_sInfoPlayerForm t_f=new c_sInfoPlayerForm().m_sInfoPlayerForm_new();
				t_f.m_playerId=m_item.m_fromId;
				// Casts the current game scene to c_sGsMap for its overlay view and card
				// resources, so this path needs that scene to be active.
				t_f.p_Init22(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_overlayView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","Title",false),1.0f,2,"lv2_bg_0001.png",3480608,false);
			}
		}else if(t_id==1015){
			if(bb_std_lang.length(bb_std_lang.split(t_obj.m_name,"_"))>1){
				m_item.p_CloseBtnPanel();
				c_sLv2EmailForm t_f2=new c_sLv2EmailForm().m_sLv2EmailForm_new();
				// Opens the email form on panel 201, pre-filled with the sender's name as
				// recipient.
				t_f2.m_defaultPanel=201;
				t_f2.m_defaultSendTo=m_item.m_fromName;
				t_f2.p_Init22(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_overlayView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,"",0.5f,8,"",0,false);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnHyperLink(c_sObject t_obj,String t_url){
		bb_std_lang.split(t_url,"_");
		// The url is split but the result is not used; only the sender check decides whether the
		// panel appears.
		if(m_item.m_fromId!=GameGlobals.g_gamenet.m_CharacterId){
			m_item.p_ShowBtnPanel();
		}
		return 0;
	}
}
