/*
 * Requests a set of named properties from the game server and writes each returned value into the
 * city's property store, then tells the active scene or the auto-login flow. p_Send2 keeps the key
 * names in m_keys and sends their numeric config keys as one comma-separated list. p_OnRecv pairs
 * the reply's Properties array with m_keys by position, so the reply must list values in request
 * order. Errors reach the same scene handlers as successes, carrying the error text where a
 * success passes an empty string.
 */
package com.prinozo.mjwy;

class c_sPktGetProperty extends c_sPktObj
{
	/**
	 * Set by p_Send2 and read by p_OnRecv: in scenes 6 and 7 only a resource request refreshes the
	 * map top bar.
	 */
	boolean m_isResourceData=false;
	/**
	 * Key names from the last p_Send2, index-aligned with the reply's Properties array.
	 */
	String[] m_keys=bb_std_lang.emptyStringArray;
	/**
	 * Comma-separated numeric keys sent as the lst parameter.
	 */
	String m_text="";
	public final c_sPktGetProperty m_sPktGetProperty_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_txt){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_txt);
		if(GameGlobals.g_game.m_gameSceneId==4){
			bb_std_lang.as(c_sGsSelServer.class,GameGlobals.g_game.m_gameScene).p_OnRecvCharacter("Game.GetProperty",t_txt);
		}else{
			if(GameGlobals.g_game.m_gameSceneId==5){
				bb_std_lang.as(c_sGsCreateChar.class,GameGlobals.g_game.m_gameScene).p_OnRecvCharacter("Game.GetProperty",t_txt);
			}else{
				if(GameGlobals.g_game.m_autoLoginStep!=0){
					GameGlobals.g_game.p_OnAutoLogin(GameGlobals.g_game.m_autoLoginStep,"Game.GetProperty",t_txt);
				}
			}
		}
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		// Without a city there is nowhere to store the values, so the reply is logged and dropped
		// but still reported as handled.
		if(GameGlobals.g_gamecity==null){
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!GetProperty,------>gamecity = Null");
		}else{
			GameGlobals.g_gamenet.p_WriteLog("deal pkg GetProperty............");
			c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Properties"));
			// The loop below matches values to keys by index, so the server must return exactly
			// one value per requested key.
			if(t_items.m_values.p_Count()!=bb_std_lang.length(m_keys)){
				bb_std_lang.error("sPktGetProperty  ERROR, count is wrong....");
			}
			int t_i=0;
			// One tick is read up front so every property updated from this reply gets the same
			// timestamp.
			int t_tickNow=NativeTime.GetTickCount();
			c_Enumerator8 t_iter=t_items.p_ObjectEnumerator();
			while(t_iter.p_HasNext()){
				c_JSONDataItem t_json=t_iter.p_NextObject();
				// For keys "CP,CityLevel", item 0 updates CP and item 1 updates CityLevel.
				GameGlobals.g_gamecity.m_GameProperty.p_UpdateByJsonItem(m_keys[t_i],t_json,t_tickNow);
				t_i+=1;
			}
			// Scenes 4 and 5 get the same entry steps. CityLevel and CP are read after the loop,
			// so the market sees the values from this reply.
			if(GameGlobals.g_game.m_gameSceneId==4){
				bb_std_lang.as(c_sGsSelServer.class,GameGlobals.g_game.m_gameScene).p_OnRecvCharacter("Game.GetProperty","");
				GameGlobals.g_gamecity.m_GuideMgr.p_Init10(0);
				GameGlobals.g_game.m_market.p_OnGameEntered(GameGlobals.g_gamenet.m_CurrentServer.m_Id,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel"),0);
				GameGlobals.g_game.m_market.p_OnCoinUpdate(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"),"CP");
			}else{
				if(GameGlobals.g_game.m_gameSceneId==5){
					bb_std_lang.as(c_sGsCreateChar.class,GameGlobals.g_game.m_gameScene).p_OnRecvCharacter("Game.GetProperty","");
					GameGlobals.g_gamecity.m_GuideMgr.p_Init10(0);
					GameGlobals.g_game.m_market.p_OnGameEntered(GameGlobals.g_gamenet.m_CurrentServer.m_Id,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel"),0);
					GameGlobals.g_game.m_market.p_OnCoinUpdate(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"),"CP");
				}else{
					if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
						if(m_isResourceData){
							bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
						}
					}else{
						// Outside scenes 4 to 7, only a running auto-login step is advanced.
						if(GameGlobals.g_game.m_autoLoginStep!=0){
							GameGlobals.g_game.p_OnAutoLogin(GameGlobals.g_game.m_autoLoginStep,"","");
							GameGlobals.g_gamecity.m_GuideMgr.p_Init10(0);
						}
					}
				}
			}
		}
		return true;
	}
	/**
	 * Splits t_keys on commas and maps each name through p_PropertyKey. Resource requests also
	 * stamp m_lastGetResTick. t_remoteResFlag is passed unchanged to p_SendData.
	 */
	public final int p_Send2(String t_keys,boolean t_isRes,int t_remoteResFlag){
		m_isResourceData=t_isRes;
		if(m_isResourceData){
			GameGlobals.g_gamenet.m_lastGetResTick=NativeTime.GetTickCount();
		}
		m_keys=bb_std_lang.split(t_keys,",");
		int t_count=bb_std_lang.length(m_keys);
		m_text="";
		// A comma goes only before the second and later keys, so two keys produce "k0,k1".
		for(int t_i=0;t_i<=t_count-1;t_i=t_i+1){
			if(t_i>0){
				m_text=m_text+(","+String.valueOf(GameGlobals.g_gameconfig.p_PropertyKey(m_keys[t_i])));
			}else{
				m_text=String.valueOf(GameGlobals.g_gameconfig.p_PropertyKey(m_keys[t_i]));
			}
		}
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetProperty","seq="+String.valueOf(m_seq)+"&lst="+m_text+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,t_remoteResFlag);
		return 0;
	}
}
