/*
 * Loads enemy army groups and places each one on the terrain through
 * g_gamecity.p_UpdateTerrainArmy, then calls p_OnUpdateTerrainArmyFinish once, even when the reply
 * has no groups. The x,y given to p_Send7 are not sent; they are kept in m_x/m_y and passed to
 * both city calls. Each group is an eight-element array read by position.
 */
package com.prinozo.mjwy;

class c_sPktGetEnemyArmyGroup extends c_sPktObj{
	int m_x=0;
	int m_y=0;
	/**
	 * Holds the text of the group most recently read; each loop iteration overwrites it.
	 */
	String m_text="";

	public final c_sPktGetEnemyArmyGroup m_sPktGetEnemyArmyGroup_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnArmyGroupError("Game.GetEnemyArmyGroup",0,0,t_err);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		c_JSONArray t_groups=bb_std_lang.as(c_JSONArray.class, this.m_jsonPkt.p_GetItem("ArmyGroups"));
		// A missing "ArmyGroups" skips straight to the finish call.
		if(t_groups!=null){
			c_Enumerator8 t_enumerator=t_groups.p_ObjectEnumerator();
			while(t_enumerator.p_HasNext()){
				c_JSONDataItem t_item=t_enumerator.p_NextObject();
				c_JSONArray t_jsonArray=bb_std_lang.as(c_JSONArray.class, t_item);
				int t_size=t_jsonArray.m_values.p_Count();
				// Expected layout by index: id, player id, status, type, text, target x, target y,
				// faction id.
				if(t_size!=8){
					bb_std_lang.error("!!!!!!!!!!!!!!! GetFriendArmyGroup Army String Error:"+t_item.p_ToString());
				}
				int t_id=t_jsonArray.m_values.p_Get2(0).p_ToInt();
				int t_playerid=t_jsonArray.m_values.p_Get2(1).p_ToInt();
				int t_status=t_jsonArray.m_values.p_Get2(2).p_ToInt();
				int t_type=t_jsonArray.m_values.p_Get2(3).p_ToInt();
				this.m_text=t_jsonArray.m_values.p_Get2(4).p_ToString();
				int t_tx=t_jsonArray.m_values.p_Get2(5).p_ToInt();
				int t_ty=t_jsonArray.m_values.p_Get2(6).p_ToInt();
				int t_factionId=t_jsonArray.m_values.p_Get2(7).p_ToInt();
				// The literal 1 is the kind value that the finish call also receives; the
				// friendly-group request uses 2.
				GameGlobals.g_gamecity.p_UpdateTerrainArmy(this.m_x,this.m_y,1,t_status,t_id,t_playerid,t_tx,t_ty,t_type,this.m_text,t_factionId);
			}
		}
		// Runs after the loop whatever the group count, marking the update for m_x,m_y complete.
		GameGlobals.g_gamecity.p_OnUpdateTerrainArmyFinish(this.m_x,this.m_y,1);
		return true;
	}
	public final int p_Send7(int t_x,int t_y){
		this.m_x=t_x;
		this.m_y=t_y;
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetEnemyArmyGroup","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
