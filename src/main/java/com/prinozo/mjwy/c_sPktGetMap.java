/*
 * Loads the map area given by x, y, x1 and y1 and applies the reply to the city in three passes:
 * guilds, player cities, then resource nodes. p_OnRecv reads fixed-position JSON rows, checks each
 * row's length before indexing, and turns them into p_OnUpdateGuild, p_OnUpdatePlayer and
 * p_OnUpdateWorldMapNode calls. A section whose array comes back null is skipped.
 */
package com.prinozo.mjwy;

class c_sPktGetMap extends c_sPktObj{
	
	int m_x = 0;
	int m_y = 0;
	int m_x1 = 0;
	int m_y1 = 0;
	public final c_sPktGetMap m_sPktGetMap_new(){
		super.m_sPktObj_new();
		
		return this;
	}

	
	@Override public final int p_OnError(String errorType){			
		GameGlobals.g_gamenet.p_WriteLog("Error:" + errorType);	
		GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error","Game.GetMap",errorType,false), 2000,0,100);
		return 0;								
	}

	@Override public final boolean p_OnRecv(){
		//guild
		c_JSONArray guildArray = bb_std_lang.as(c_JSONArray.class, m_jsonPkt.p_GetItem("Guilds"));
		if(guildArray != null){
			c_Enumerator8 guildEnumr = guildArray.p_ObjectEnumerator();
			while(guildEnumr.p_HasNext()){
				c_JSONArray guild = bb_std_lang.as(c_JSONArray.class, guildEnumr.p_NextObject());
				// Each guild row is [instance id, guild id, name]; any other length is reported
				// through bb_std_lang.error.
				if(guild.m_values.p_Count()!=3){
					bb_std_lang.error("sPktGetMap ERROR:Guilds!!...");
				}
				int guildInstanceId = guild.m_values.p_Get2(0).p_ToInt();
				int guildId = guild.m_values.p_Get2(1).p_ToInt();
				String guildName = guild.m_values.p_Get2(2).p_ToString();
				GameGlobals.g_gamecity.p_OnUpdateGuild(guildInstanceId, guildId, guildName);
			}
		}
		
		
		
		c_JSONArray c = bb_std_lang.as(c_JSONArray.class, m_jsonPkt.p_GetItem("Characters"));
		if(c != null){
			c_Enumerator8 e = c.p_ObjectEnumerator();
			while(e.p_HasNext()){
				c_JSONArray cJs = bb_std_lang.as(c_JSONArray.class, e.p_NextObject());
				// Character rows hold x, y and three temple values first (indices 0 to 4), then
				// the owner's fields, with guild fields at indices 11 to 14.
				if(cJs.m_values.p_Count()!=15){
					bb_std_lang.error("sPktGetMap ERROR:Characters!!...");
				}
				// These are locals; the request fields m_x and m_y keep the values sent by
				// p_Send8.
				int m_x = cJs.m_values.p_Get2(0).p_ToInt();
				int m_y = cJs.m_values.p_Get2(1).p_ToInt();
				int m_templeId = cJs.m_values.p_Get2(2).p_ToInt();
				int m_temple = cJs.m_values.p_Get2(3).p_ToInt();
				int m_templeLevel = cJs.m_values.p_Get2(4).p_ToInt();
				int m_charId = cJs.m_values.p_Get2(5).p_ToInt();
				int m_charPrivateId = cJs.m_values.p_Get2(6).p_ToInt();
				int m_charStatus = cJs.m_values.p_Get2(7).p_ToInt();
				String m_charName = cJs.m_values.p_Get2(8).p_ToString();
				int m_charWg = cJs.m_values.p_Get2(9).p_ToInt();
				int m_charEnemyType = cJs.m_values.p_Get2(10).p_ToInt();
				int m_guildInstId = cJs.m_values.p_Get2(11).p_ToInt();
				String m_guildShortName = cJs.m_values.p_Get2(12).p_ToString();
				int m_guildPos = cJs.m_values.p_Get2(13).p_ToInt();
				int m_guildId = cJs.m_values.p_Get2(14).p_ToInt();
				
				// Each character row yields two calls: the player record first, then the map node
				// that refers to it by m_charId.
				GameGlobals.g_gamecity.p_OnUpdatePlayer(m_charId, m_charPrivateId, m_charStatus, m_charName, m_charWg, m_charEnemyType, m_guildInstId,m_guildShortName,m_guildPos,m_guildId);
				// player cities use building id 1000
				GameGlobals.g_gamecity.p_OnUpdateWorldMapNode(m_x, m_y, 1000, m_templeLevel, m_templeId, m_temple, m_charId,-1,-1);
			}
		}
		c = bb_std_lang.as(c_JSONArray.class, m_jsonPkt.p_GetItem("Resources"));
		if(c != null){
			c_Enumerator8 e = c.p_ObjectEnumerator();
			while(e.p_HasNext()){
				c_JSONArray mapArray = bb_std_lang.as(c_JSONArray.class, e.p_NextObject());
				// Resource rows have 8 fields: x, y, type, owner character id, private id, state,
				// name and guild instance id.
				if(mapArray.m_values.p_Count()!=8){
					bb_std_lang.error("sPktGetMap ERROR:Map!!...");
				}
				int m_x = mapArray.m_values.p_Get2(0).p_ToInt();
				int m_y = mapArray.m_values.p_Get2(1).p_ToInt();
				int m_type = mapArray.m_values.p_Get2(2).p_ToInt();
				int m_charId = mapArray.m_values.p_Get2(3).p_ToInt();
				int m_privateId = mapArray.m_values.p_Get2(4).p_ToInt();
				int m_state = mapArray.m_values.p_Get2(5).p_ToInt();
				
				String m_name = mapArray.m_values.p_Get2(6).p_ToString();
				int m_guildInstId = mapArray.m_values.p_Get2(7).p_ToInt();
				// Building id, level and DP come from the local config looked up by position, not
				// from the packet; a position with no config entry is skipped entirely, so its
				// owner is not recorded either.
				c_sLandResource cfg = GameGlobals.g_gameconfig.p_GetWorldCityCfgByPos(m_x, m_y);
				if(cfg != null){
					int m_subType = cfg.m_BuildingId;
					int m_lands = cfg.m_Level;
					int m_difficulty = cfg.m_DP;
					// The reply carries no wg, enemy type, guild short name or guild position for
					// these owners, so -1 and "" are passed.
					GameGlobals.g_gamecity.p_OnUpdatePlayer(m_charId, m_privateId, m_state, m_name, -1, -1, m_guildInstId,"",-1,-1);
					// The row's type goes in the slot where character rows pass the temple id, and
					// the config DP where they pass the temple value.
					GameGlobals.g_gamecity.p_OnUpdateWorldMapNode(m_x, m_y, m_subType, m_lands, m_type, m_difficulty, m_charId,-1,-1);
				}
			}
		}
		return true;
	}
	
	public final int p_Send8(int x,int y,int xs,int ys){
		m_x = x;
		m_y = y;
		m_x1 = xs;
		m_y1 = ys;

        // For example p_Send8(10, 20, 5, 5) posts "x=10&y=20&x1=5&y1=5&seq=..." followed by the
        // character id and token.
        String postData = "x=" +  String.valueOf(m_x) + "&y=" +  String.valueOf(m_y)+ "&x1=" +  String.valueOf(m_x1)+ "&y1=" +  String.valueOf(m_y1)+ "&seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" +  GameGlobals.g_gamenet.m_Token;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetMap",postData,1);		
		
		return 0;
	}
}
