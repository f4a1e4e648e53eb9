/*
 * Requests the character's skills and passes the reply's Skills array, or a null array with the
 * error text, to the city's p_OnReceiveGetSkills.
 */
package com.prinozo.mjwy;

class c_sPktGetSkills extends c_sPktObj
{
	public final c_sPktGetSkills m_sPktGetSkills_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_txt){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_txt);
		GameGlobals.g_gamecity.p_OnReceiveGetSkills("Game.GetSkills",t_txt,null);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		c_JSONArray t_msg=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Skills"));
		GameGlobals.g_gamecity.p_OnReceiveGetSkills("Game.GetSkills","",t_msg);
		return true;
	}
	public final int p_Send4(){
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetSkills","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
