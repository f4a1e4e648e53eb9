/*
 * Creates a character for the account and publishes its new id. The request sends aId rather than
 * cid; the reply's CharacterId goes into g_gamenet.m_CharacterId, which the other requests here
 * send as cid.
 */
package com.prinozo.mjwy;

class c_sPktCreateCharacter extends c_sPktObj{
	String m_name="";
	int m_sex=0;
	int m_CharacterId=0;
	public final c_sPktCreateCharacter m_sPktCreateCharacter_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		// Both handlers treat the current game scene as c_sGsCreateChar, so they rely on the
		// character-creation scene being active when the reply arrives.
		bb_std_lang.as(c_sGsCreateChar.class,GameGlobals.g_game.m_gameScene).p_OnRecvCharacter("Game.CreateCharacter",t_err);
		return 0;
	}
	public final boolean p_OnRecv(){
		m_CharacterId=m_jsonPkt.p_GetItem3("CharacterId",0);
		GameGlobals.g_gamenet.p_WriteLog("sPktCreateCharacter:   CharacterId:"+String.valueOf(m_CharacterId));
		GameGlobals.g_gamenet.m_CharacterId=m_CharacterId;
		bb_std_lang.as(c_sGsCreateChar.class,GameGlobals.g_game.m_gameScene).p_OnRecvCharacterId("","",m_CharacterId);
		return true;
	}
	public final int p_Send13(String t_name,int t_sex){
		m_name=t_name;
		m_sex=t_sex;
		// The name passes through p_ReplaceSpecialChar and then URI encoding, so characters such
		// as & or = cannot break the query string.
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"CreateCharacter","name="+bb_uri.g_EncodeURIComponent(GameGlobals.g_gameconfig.p_ReplaceSpecialChar(m_name))+"&sex="+String.valueOf(m_sex)+"&seq="+String.valueOf(m_seq)+"&aId="+String.valueOf(GameGlobals.g_gamenet.m_AccountId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
