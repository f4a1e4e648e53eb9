/*
 * Fetches the face ids the player holds and adds each one to the cards bag under category 3. It
 * then calls p_OnUnitsUpdate once for that category, so the bag refreshes after all ids are in.
 * Errors are only logged.
 */
package com.prinozo.mjwy;

class c_sPktGetFaces extends c_sPktObj{
	public final c_sPktGetFaces m_sPktGetFaces_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		if(GameGlobals.g_gamecity==null){
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!Faces,------>gamecity = Null");
			
		}else{
			// "Faces" must be present because it is enumerated directly; each element is read as a
			// plain integer, not as an array.
			c_JSONArray t_jsonArray=bb_std_lang.as(c_JSONArray.class, this.m_jsonPkt.p_GetItem("Faces"));
			c_Enumerator8 t_enumerator=t_jsonArray.p_ObjectEnumerator();
			while(t_enumerator.p_HasNext()){
				c_JSONDataItem t_item=t_enumerator.p_NextObject();
				GameGlobals.g_gamecity.m_CardsBag.p_OnUnitUpdateByJsonArray2(3,t_item.p_ToInt());
			}
			// Runs after the loop, so it fires even for an empty list.
			GameGlobals.g_gamecity.m_CardsBag.p_OnUnitsUpdate(3,0,0);
		}
		return true;
	}
	public final int p_Send4(){
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetFaces","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
