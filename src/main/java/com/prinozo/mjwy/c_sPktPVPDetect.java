package com.prinozo.mjwy;

/**
 * Requests a PVP player's heroes and sends them, or the error, to the PVP form with name id 21.
 * The requested pId is kept so both replies can name the player. If that form is not found, the
 * outcome is dropped. Resend count 0.
 */
class c_sPktPVPDetect extends c_sPktObj{
	int m_pId=0;
	public final c_sPktPVPDetect m_sPktPVPDetect_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_Send6(int pId){
		m_pId=pId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"PVPDetect","seq="+String.valueOf(this.m_seq)+"&pId="+String.valueOf(m_pId)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		c_sLv2BaseForm bs0=null;
		c_sLv2PVPForm pvpForm=null;
		// Heros may be absent or not an array, and the form then gets null.
		c_JSONArray jsonArray=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Heros"));
		bs0=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
		if(bs0!=null){
			pvpForm=bb_std_lang.as(c_sLv2PVPForm.class,bs0);
			pvpForm.p_OnDetectFinish2("Game.PVPDetect","",m_pId,jsonArray);
		}
		return true;
	}
	@Override
	public final int p_OnError(String msg){
		c_sLv2BaseForm bs0=null;
		c_sLv2PVPForm pvpForm=null;
		bs0=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
		if(bs0!=null){
			pvpForm=bb_std_lang.as(c_sLv2PVPForm.class,bs0);
			pvpForm.p_OnDetectFinish2("Game.PVPDetect",msg,m_pId,null);
		}
		return 0;
	}
}
