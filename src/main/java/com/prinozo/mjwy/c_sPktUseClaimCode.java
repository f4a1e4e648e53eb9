/*
 * Submits the claim code m_c and hands the result to g_gamecity.p_OnUseClaimCode. On success the
 * callback gets the literal status Success, the reply's Effect string and its Heros array. On
 * error it gets the error text, an empty effect and null heroes.
 */
package com.prinozo.mjwy;

class c_sPktUseClaimCode extends c_sPktObj{
	String m_c="";
	public final c_sPktUseClaimCode m_sPktUseClaimCode_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String pError){
		GameGlobals.g_gamecity.p_OnUseClaimCode("Game.UseClaimCode", pError, "", null);
		GameGlobals.g_gamenet.p_WriteLog("Error:"+pError);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		if(GameGlobals.g_gamecity==null){
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!Faces,------>gamecity = Null");
		}else{
			// When the reply has no Effect item, the default is an empty string, not null.
			String vEffectStr=m_jsonPkt.p_GetItem2("Effect","");
			c_JSONArray vHerosArray=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Heros"));
			GameGlobals.g_gamecity.p_OnUseClaimCode("Game.UseClaimCode", "Success", vEffectStr, vHerosArray);
		}
		return true;
	}
	public final int p_Send9(String c){
		m_c=c;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"UseClaimCode","seq="+String.valueOf(m_seq)+"&c="+m_c+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
