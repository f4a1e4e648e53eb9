/*
 * Fetches all army groups for the character, passes each one to the city, then signals completion
 * once for the whole list.
 */
package com.prinozo.mjwy;

class c_sPktGetArmyGroups extends c_sPktObj{
	public final c_sPktGetArmyGroups m_sPktGetArmyGroups_new(){
		super.m_sPktObj_new();
		return this;
	}
	
	@Override
	public final int p_OnError(String err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+err);
		GameGlobals.g_gamecity.p_OnArmyGroupError("Game.GetArmyGroups", 0, 0, err);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		c_JSONArray udatas = bb_std_lang.as(c_JSONArray.class, this.m_jsonPkt.p_GetItem("ArmyGroups"));
		if(udatas != null){
			c_Enumerator8 it = udatas.p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_JSONDataItem data = it.p_NextObject();
				// Each element is itself an array whose first value is the group id, matching the
				// single-group reply.
				int aId = bb_std_lang.as(c_JSONArray.class, data).m_values.p_Get2(0).p_ToInt();
				GameGlobals.g_gamecity.p_OnUpdateArmyGroup(aId, bb_std_lang.as(c_JSONArray.class, data));
			}
		}
		// This is called even when ArmyGroups is absent, so every successful reply ends with the
		// finish signal. Here -1 is passed where the single-group fetch passes an id.
		GameGlobals.g_gamecity.p_OnUpdateArmyGroupsFinish(-1, -1, 0, 0);
		return true;
	}
	public final int p_Send4(){
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "GetArmyGroups", "seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token, 1);
		return 0;
	}
}
