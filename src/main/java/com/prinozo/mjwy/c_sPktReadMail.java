package com.prinozo.mjwy;

/**
 * Reads mail mid and passes the Mail array, or null with the error text, to the city handler. The
 * mid is kept so both outcomes name the mail.
 */
class c_sPktReadMail extends c_sPktObj{
	int m_mid=0;
	public final c_sPktReadMail m_sPktReadMail_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_Send6(int mid){
		// The timeout must be set before sending, because p_OnLoop uses it; 30000 ticks is twice
		// the default.
		m_timeOutVal=30000;
		m_mid=mid;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"ReadMail","mid="+String.valueOf(m_mid)+"&seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamenet.p_WriteLog("ReadMail .............");
		c_JSONArray j_mail=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Mail"));
		GameGlobals.g_gamecity.p_OnReceiveReadMail("Game.ReadMail","",m_mid,j_mail);
		return true;
	}
	@Override
	public final int p_OnError(String msg){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+msg);
		GameGlobals.g_gamecity.p_OnReceiveReadMail("Game.ReadMail",msg,m_mid,null);
		return 0;
	}
}
