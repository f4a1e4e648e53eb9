/*
 * Stores chat messages in several c_List33 lists. m_AllChatList holds every chat, and the World,
 * Nation and League lists split chats by channel 1, 2 and 3. m_nowChatList and m_nowChatMap, keyed
 * by chatId, form the view for the current tab: p_GetNowChatList rebuilds them from the stored
 * lists. Notices are kept separately and moved into the system list one at a time by p_GetSystem.
 * The same chat object can sit in several lists at once.
 */
package com.prinozo.mjwy;

class c_ChatListManager
{
	c_List33 m_AllChatList=new c_List33().m_List_new();
	c_List33 m_WorldList=new c_List33().m_List_new();
	c_List33 m_NationList=new c_List33().m_List_new();
	c_List33 m_LeagueList=new c_List33().m_List_new();
	c_List33 m_nowChatList=new c_List33().m_List_new();
	c_List33 m_systemChatList=new c_List33().m_List_new();
	c_List33 m_noticeChatList=new c_List33().m_List_new();
	c_IntMap21 m_nowChatMap=new c_IntMap21().m_IntMap_new();
	int m_lastID=-1;
	boolean m_pcNoticeFlag=true;
	int m_pcNowNotice=0;
	int m_phoneNowNotice=0;
	c_List33 m_phoneStringQueue=new c_List33().m_List_new();
	int m_phoneQueueIndex=0;
	public final c_ChatListManager m_ChatListManager_new(){
		return this;
	}
	/**
	 * Wraps the new chat in a one-element list because both display targets take a list. It pushes
	 * the chat to the chat form (name id 16) when that form is found, and to the map bottom bar's
	 * chat panel only in scenes 6 and 7.
	 */
	public final int p_AddMsgToChat(int t_channelId,String t_fromName,String t_chatContent){
		c_List33 t_chatlist=new c_List33().m_List_new();
		c_sChatBase t_newchat=new c_sChatBase().m_sChatBase_new();
		t_newchat.m_channelId=t_channelId;
		t_newchat.p_SetChatName2(t_fromName);
		t_newchat.m_chatContent=t_chatContent;
		p_InsertNewChat(t_newchat);
		t_chatlist.p_AddLast33(t_newchat);
		c_sLv2BaseForm t_chatForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(16,true);
		if(t_chatForm!=null){
			bb_std_lang.as(c_sLv2ChatForm.class,t_chatForm).p_AddNewChatContent(t_chatlist);
		}
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			c_sPcChatPanel t_chatPanel=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapBottomBar.m_chatPanel;
			if(t_chatPanel!=null){
				t_chatPanel.p_AddNewChatContent(t_chatlist);
			}
		}
		return 0;
	}
	/**
	 * Only unlinks entries from the view list and map; the chats are not discarded, since they
	 * also live in the stored lists.
	 */
	public final int p_ClearNowChatList(){
		if(m_nowChatList.p_Count()>0){
			c_Enumerator28 t_enumerator=m_nowChatList.p_ObjectEnumerator();
			while(t_enumerator.p_HasNext()){
				c_sChatBase t_one=t_enumerator.p_NextObject();
				m_nowChatList.p_Remove27(t_one);
				m_nowChatMap.p_Remove13(t_one.m_chatId);
			}
		}
		return 0;
	}
	/**
	 * Empties each list, discards its entries, then nulls the field. The null checks make a second
	 * call do nothing, but any other method called afterwards will dereference a null list.
	 */
	public final int p_Discard(){
		if(m_AllChatList!=null){
			c_Enumerator28 t_enumerator=m_AllChatList.p_ObjectEnumerator();
			while(t_enumerator.p_HasNext()){
				c_sChatBase t_one=t_enumerator.p_NextObject();
				m_AllChatList.p_Remove27(t_one);
				t_one.p_Discard();
			}
			m_AllChatList=null;
		}
		if(m_WorldList!=null){
			c_Enumerator28 t_enumerator2=m_WorldList.p_ObjectEnumerator();
			while(t_enumerator2.p_HasNext()){
				c_sChatBase t_one2=t_enumerator2.p_NextObject();
				m_WorldList.p_Remove27(t_one2);
				t_one2.p_Discard();
			}
			m_WorldList=null;
		}
		if(m_NationList!=null){
			c_Enumerator28 t_enumerator3=m_NationList.p_ObjectEnumerator();
			while(t_enumerator3.p_HasNext()){
				c_sChatBase t_one3=t_enumerator3.p_NextObject();
				m_NationList.p_Remove27(t_one3);
				t_one3.p_Discard();
			}
			m_NationList=null;
		}
		if(m_LeagueList!=null){
			c_Enumerator28 t_enumerator4=m_LeagueList.p_ObjectEnumerator();
			while(t_enumerator4.p_HasNext()){
				c_sChatBase t_one4=t_enumerator4.p_NextObject();
				m_LeagueList.p_Remove27(t_one4);
				t_one4.p_Discard();
			}
			m_LeagueList=null;
		}
		if(m_nowChatList!=null){
			c_Enumerator28 t_enumerator5=m_nowChatList.p_ObjectEnumerator();
			while(t_enumerator5.p_HasNext()){
				c_sChatBase t_one5=t_enumerator5.p_NextObject();
				m_nowChatList.p_Remove27(t_one5);
				t_one5.p_Discard();
			}
			m_nowChatList=null;
		}
		if(m_systemChatList!=null){
			c_Enumerator28 t_enumerator6=m_systemChatList.p_ObjectEnumerator();
			while(t_enumerator6.p_HasNext()){
				c_sChatBase t_one6=t_enumerator6.p_NextObject();
				m_systemChatList.p_Remove27(t_one6);
				t_one6.p_Discard();
			}
			m_systemChatList=null;
		}
		if(m_noticeChatList!=null){
			c_Enumerator28 t_enumerator7=m_noticeChatList.p_ObjectEnumerator();
			while(t_enumerator7.p_HasNext()){
				c_sChatBase t_one7=t_enumerator7.p_NextObject();
				m_noticeChatList.p_Remove27(t_one7);
				t_one7.p_Discard();
			}
			m_noticeChatList=null;
		}
		if(m_nowChatMap!=null){
			c_ValueEnumerator21 t_enumerator8=m_nowChatMap.p_Values().p_ObjectEnumerator();
			while(t_enumerator8.p_HasNext()){
				c_sChatBase t_one8=t_enumerator8.p_NextObject();
				m_nowChatMap.p_Remove13(t_one8.m_chatId);
				t_one8.p_Discard();
			}
			m_nowChatMap=null;
		}
		return 0;
	}
	/**
	 * The tab code works as a bit sum where 2 is channel 1, 4 is channel 2 and 8 is channel 3.
	 * Single bits reuse the per-channel lists, and 14 (all three) uses the full list. The pairs
	 * are filtered by channel: 10 = 2+8 keeps channels 1 and 3, 6 = 2+4 keeps 1 and 2, and 12 =
	 * 4+8 keeps 2 and 3. Any other code leaves the view empty after clearing.
	 */
	public final int p_GetNowChatList(int t_NowTab){
		p_ClearNowChatList();
		if(t_NowTab==14){
			p_setList(m_AllChatList);
		}else if(t_NowTab==2){
			p_setList(m_WorldList);
		}else if(t_NowTab==4){
			p_setList(m_NationList);
		}else if(t_NowTab==8){
			p_setList(m_LeagueList);
		}else if(t_NowTab==10){
			c_Enumerator28 t_enumerator=m_AllChatList.p_ObjectEnumerator();
			while(t_enumerator.p_HasNext()){
				c_sChatBase t_one=t_enumerator.p_NextObject();
				if(t_one.m_channelId==3 || t_one.m_channelId==1){
					m_nowChatList.p_AddLast33(t_one);
					m_nowChatMap.p_Add25(t_one.m_chatId,t_one);
				}
			}
		}else if(t_NowTab==6){
			c_Enumerator28 t_enumerator2=m_AllChatList.p_ObjectEnumerator();
			while(t_enumerator2.p_HasNext()){
				c_sChatBase t_one2=t_enumerator2.p_NextObject();
				if(t_one2.m_channelId==2 || t_one2.m_channelId==1){
					m_nowChatList.p_AddLast33(t_one2);
					m_nowChatMap.p_Add25(t_one2.m_chatId,t_one2);
				}
			}
		}else if(t_NowTab==12){
			c_Enumerator28 t_enumerator3=m_AllChatList.p_ObjectEnumerator();
			while(t_enumerator3.p_HasNext()){
				c_sChatBase t_one3=t_enumerator3.p_NextObject();
				if(t_one3.m_channelId==2 || t_one3.m_channelId==3){
					m_nowChatList.p_AddLast33(t_one3);
					m_nowChatMap.p_Add25(t_one3.m_chatId,t_one3);
				}
			}
		}
		return 0;
	}
	/**
	 * Each call moves at most one notice, the one at position m_phoneNowNotice, to the front of
	 * the system list and advances the index. With 3 notices and index 1, it adds the second
	 * notice and sets the index to 2. Once the index reaches the count, calls do nothing.
	 */
	public final int p_GetSystem(){
		if(m_noticeChatList.p_Count()>m_phoneNowNotice){
			m_systemChatList.p_AddFirst4(m_noticeChatList.p_Get2(m_phoneNowNotice));
			m_phoneNowNotice+=1;
		}
		return 0;
	}
	/**
	 * Every chat goes into the full list. Only channels 1 to 3 also get a channel list, so other
	 * channel ids appear only under tab 14.
	 */
	public final int p_InsertNewChat(c_sChatBase t_newchat){
		m_AllChatList.p_AddLast33(t_newchat);
		if(t_newchat.m_channelId==1){
			m_WorldList.p_AddLast33(t_newchat);
		}else if(t_newchat.m_channelId==2){
			m_NationList.p_AddLast33(t_newchat);
		}else if(t_newchat.m_channelId==3){
			m_LeagueList.p_AddLast33(t_newchat);
		}
		return 0;
	}
	public final int p_InsertNoticeChat(c_sChatBase t_newchat){
		m_noticeChatList.p_AddLast33(t_newchat);
		return 0;
	}
	/**
	 * Appends without clearing, so callers must clear the view first, as p_GetNowChatList does.
	 */
	public final int p_setList(c_List33 t_list){
		c_Enumerator28 t_enumerator=t_list.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sChatBase t_one=t_enumerator.p_NextObject();
			m_nowChatList.p_AddLast33(t_one);
			m_nowChatMap.p_Add25(t_one.m_chatId,t_one);
		}
		return 0;
	}
}
