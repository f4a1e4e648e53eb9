/*
 * Uploads an instance battle log, URL-encoded, together with the troop, full and hp values. It
 * reports the result as a battle result with value 0.
 */
package com.prinozo.mjwy;

class c_sPktInstanceUploadLog extends c_sPktObj{
	String m__text="";
	public final c_sPktInstanceUploadLog m_sPktInstanceUploadLog_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String error){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnBattleResult("Game.InstanceUploadLog",error,0);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnBattleResult("Game.InstanceUploadLog","",0);
		// The reply's Log text, if present, is written to the local log with each two-character
		// backslash-n sequence replaced by ~n; an empty Log writes nothing.
		m__text=m_jsonPkt.p_GetItem2("Log","");
		if(m__text.length()!=0){
			GameGlobals.g_WriteLog(bb_std_lang.replace(m__text,"\\n","~n"));
		}
		return true;
	}
	public final int p_Send10(String _text,int sendFull,int useTroops,int sendHp){
		// The upload text is not stored in m__text, which only ever holds the reply's Log.
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"InstanceUploadLog","l="+bb_uri.g_EncodeURIComponent(_text)+"&seq="+String.valueOf(m_seq)+"&w="+String.valueOf(useTroops)+"&f="+String.valueOf(sendFull)+"&hp="+String.valueOf(sendHp)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
