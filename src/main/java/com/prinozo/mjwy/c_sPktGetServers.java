/*
 * Fetches the server list from the login server URL and rebuilds g_gamenet.m_Servers from it. Each
 * Servers entry is a seven-value array that becomes one c_sServerNode. When the reply or an error
 * arrives, a running auto-login step takes priority. Otherwise the server-select scene (scene 4)
 * is told, and it also receives the reply's Msg text on success.
 */
package com.prinozo.mjwy;

class c_sPktGetServers extends c_sPktObj
{
	/**
	 * Sent as f. It stays "0" unless the config supplies a non-empty ServerFlag.
	 */
	String m_f="0";
	String m_lang="";
	String m__txt="";
	public final c_sPktGetServers m_sPktGetServers_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_txt){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_txt);
		if(GameGlobals.g_game.m_autoLoginStep!=0){
			GameGlobals.g_game.p_OnAutoLogin(GameGlobals.g_game.m_autoLoginStep,"Auth.GetServers",t_txt);
		}else{
			if(GameGlobals.g_game.m_gameSceneId==4){
				c_sGsSelServer t_sc=bb_std_lang.as(c_sGsSelServer.class,GameGlobals.g_game.m_gameScene);
				// Scene 4 shows the error and is also told through p_OnRecvCharacter, so it can
				// leave its waiting state.
				t_sc.p_ShowMessage("Error:"+t_txt,2000,0,100);
				t_sc.p_OnRecvCharacter("Auth.GetServers",t_txt);
			}
		}
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		// The list is cleared before parsing, so it holds only the servers from this reply.
		GameGlobals.g_gamenet.m_Servers.p_Clear2();
		c_JSONArray t_msg=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Servers"));
		// Msg is optional and defaults to the empty string.
		m__txt=m_jsonPkt.p_GetItem2("Msg","");
		c_Enumerator8 t_iter=t_msg.p_ObjectEnumerator();
		while(t_iter.p_HasNext()){
			c_JSONArray t_item=bb_std_lang.as(c_JSONArray.class,t_iter.p_NextObject());
			// Fields are read by position 0 to 6, so each entry must have exactly seven values.
			if(t_item.m_values.p_Count()!=7){
				bb_std_lang.error("servers data error");
			}
			c_sServerNode t_ll=new c_sServerNode().m_sServerNode_new(t_item.m_values.p_Get2(0).p_ToString(),t_item.m_values.p_Get2(1).p_ToInt(),t_item.m_values.p_Get2(2).p_ToInt(),t_item.m_values.p_Get2(3).p_ToString(),t_item.m_values.p_Get2(4).p_ToString(),t_item.m_values.p_Get2(5).p_ToInt(),t_item.m_values.p_Get2(6).p_ToInt());
			GameGlobals.g_gamenet.m_Servers.p_AddLast34(t_ll);
		}
		if(GameGlobals.g_game.m_autoLoginStep!=0){
			GameGlobals.g_game.p_OnAutoLogin(GameGlobals.g_game.m_autoLoginStep,"","");
		}else{
			if(GameGlobals.g_game.m_gameSceneId==4){
				bb_std_lang.as(c_sGsSelServer.class,GameGlobals.g_game.m_gameScene).p_OnRecvServerList(m__txt);
			}
		}
		return true;
	}
	public final int p_Send9(String t_lang){
		if(GameGlobals.g_gameconfig.m_ServerFlag.length()!=0){
			m_f=GameGlobals.g_gameconfig.m_ServerFlag;
		}
		m_lang=t_lang;
		// p_Connect("") runs before the request is sent.
		GameGlobals.g_gamenet.p_Connect("");
		p_SendData(GameGlobals.g_gameconfig.m_LSUrl,"GetServers","seq="+String.valueOf(m_seq)+"&f="+m_f+"&lang="+m_lang,1);
		return 0;
	}
}
