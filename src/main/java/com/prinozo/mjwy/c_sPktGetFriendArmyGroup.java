/*
 * Loads friendly army groups and their heroes in one reply. Each "ArmyGroups" entry holds five
 * values by position and is placed on the terrain with kind 2. Each "Heros" entry holds four
 * values and is registered through p_UpdatePlayerHero under a derived slot index.
 * p_OnUpdateTerrainArmyFinish runs last with the x,y stored by p_Send7, which are not sent to the
 * server.
 */
package com.prinozo.mjwy;

class c_sPktGetFriendArmyGroup extends c_sPktObj{
	int m_x=0;
	int m_y=0;
	String m_text="";

	public final c_sPktGetFriendArmyGroup m_sPktGetFriendArmyGroup_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnArmyGroupError("Game.GetFriendArmyGroup",0,0,t_err);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		int t_tx=0;
		int t_ty=0;
		int t_playerid=0;
		int t_type=0;
		int t_factionId=0;
		c_JSONArray t_groups=bb_std_lang.as(c_JSONArray.class, this.m_jsonPkt.p_GetItem("ArmyGroups"));
		if(t_groups!=null){
			c_Enumerator8 t_enumerator=t_groups.p_ObjectEnumerator();
			while(t_enumerator.p_HasNext()){
				c_JSONDataItem t_item=t_enumerator.p_NextObject();
				c_JSONArray t_jsonArray=bb_std_lang.as(c_JSONArray.class, t_item);
				int t_size=t_jsonArray.m_values.p_Count();
				// Expected layout by index: player id, type, text, target x, target y.
				if(t_size!=5){
					bb_std_lang.error("!!!!!!!!!!!!!!! GetFriendArmyGroup Army String Error:"+t_item.p_ToString());
				}
				t_playerid=t_jsonArray.m_values.p_Get2(0).p_ToInt();
				t_type=t_jsonArray.m_values.p_Get2(1).p_ToInt();
				this.m_text=t_jsonArray.m_values.p_Get2(2).p_ToString();
				t_tx=t_jsonArray.m_values.p_Get2(3).p_ToInt();
				t_ty=t_jsonArray.m_values.p_Get2(4).p_ToInt();
				// The reply carries no faction, so every friendly group takes the player's own
				// FactionId from the city properties.
				t_factionId=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FactionId");
				// Compared with the enemy request's call, the slots for status, id and player id
				// here receive the player id, m_x and m_y.
				GameGlobals.g_gamecity.p_UpdateTerrainArmy(this.m_x,this.m_y,2,t_playerid,this.m_x,this.m_y,t_tx,t_ty,t_type,this.m_text,t_factionId);
			}
		}
		// t_preplayerid and t_heroindex number each player's heroes 0, 1, 2 and so on while
		// entries for that player arrive one after another. If a player id reappears after a
		// different one, its numbering restarts at 0.
		int t_preplayerid=0;
		int t_heroindex=0;
		int t_heroid=0;
		int t_cattr1=0;
		int t_cattr2=0;
		int t_auiIndex=0;
		c_JSONArray t_heros=bb_std_lang.as(c_JSONArray.class, this.m_jsonPkt.p_GetItem("Heros"));
		if(t_heros!=null){
			c_Enumerator8 t_heroEnumerator=t_heros.p_ObjectEnumerator();
			while(t_heroEnumerator.p_HasNext()){
				c_JSONDataItem t_item2=t_heroEnumerator.p_NextObject();
				c_JSONArray t_jsonArray2=bb_std_lang.as(c_JSONArray.class, t_item2);
				int t_size2=t_jsonArray2.m_values.p_Count();
				// Expected layout by index: player id, hero id, then two attribute values.
				if(t_size2!=4){
					bb_std_lang.error("!!!!!!!!!!!!!!! GetFriendArmyGroup Hero String Error:"+t_item2.p_ToString());
				}
				t_playerid=t_jsonArray2.m_values.p_Get2(0).p_ToInt();
				t_heroid=t_jsonArray2.m_values.p_Get2(1).p_ToInt();
				t_cattr1=t_jsonArray2.m_values.p_Get2(2).p_ToInt();
				t_cattr2=t_jsonArray2.m_values.p_Get2(3).p_ToInt();
				// t_preplayerid starts at 0, so a first entry whose player id is 0 is given index
				// 1, not 0.
				if(t_preplayerid==t_playerid){
					t_heroindex+=1;
				}else{
					t_heroindex=0;
					t_preplayerid=t_playerid;
				}
				// Example: player 42 with three heroes gets 420, 421 and 422. An index of 10 or
				// more reaches the next player's range: player 42 with index 10 gives 430, the
				// same as player 43 with index 0.
				t_auiIndex=t_playerid*10+t_heroindex;
				GameGlobals.g_gamecity.p_UpdatePlayerHero(t_auiIndex,t_playerid,t_heroid,t_cattr1,t_cattr2,t_heroindex);
			}
		}
		GameGlobals.g_gamecity.p_OnUpdateTerrainArmyFinish(this.m_x,this.m_y,2);
		return true;
	}
	public final int p_Send7(int t_x,int t_y){
		this.m_x=t_x;
		this.m_y=t_y;
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetFriendArmyGroup","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
