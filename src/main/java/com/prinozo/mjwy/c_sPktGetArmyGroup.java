/*
 * Fetches one army group by id, feeds it to the city, then signals that the update is finished for
 * that group.
 */
package com.prinozo.mjwy;

class c_sPktGetArmyGroup extends c_sPktObj{
	int m_aId = 0;
	public final c_sPktGetArmyGroup m_sPktGetArmyGroup_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+err);
		GameGlobals.g_gamecity.p_OnArmyGroupError("Game.GetArmyGroup", this.m_aId, 0, err);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		c_JSONArray udata = bb_std_lang.as(c_JSONArray.class, this.m_jsonPkt.p_GetItem("ArmyGroup"));
		if(udata != null){
			// The group id is taken from the first element of the ArmyGroup array, not from the id
			// that was sent. For example, a reply beginning [12, ...] updates group 12.
			int aId = udata.m_values.p_Get2(0).p_ToInt();
			GameGlobals.g_gamecity.p_OnUpdateArmyGroup(aId, udata);
			
			// Finish is signalled only when the reply carries an ArmyGroup array; without one,
			// neither city call happens.
			GameGlobals.g_gamecity.p_OnUpdateArmyGroupsFinish(aId, 0, 0, 0);
		}
		return true;
	}
	public final int p_Send6(int aId){
		this.m_aId = aId;
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "GetArmyGroup", "aId="+String.valueOf(this.m_aId)+"&seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token, 1);
		return 0;
	}
}
