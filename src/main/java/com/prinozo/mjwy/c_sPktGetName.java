/*
 * Requests a random character name for the given sex, identifying with the account id rather than
 * a character id. Both outcomes go to p_OnRecvRndName on the active scene, cast to
 * c_sGsCreateChar. Success passes the Name field, defaulting to an empty string, with no error.
 * Failure passes the error text and an empty name.
 */
package com.prinozo.mjwy;

class c_sPktGetName extends c_sPktObj
{
	int m_sex;
	public c_sPktGetName()
	{
		super();
		m_sex=0;
	}
	public final c_sPktGetName m_sPktGetName_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	final public int p_Send6(int sex)
	{
		m_sex=sex;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetName","s="+String.valueOf(m_sex)+"&seq="+String.valueOf(m_seq)+"&aId="+String.valueOf(GameGlobals.g_gamenet.m_AccountId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
	final public int p_OnError(String errinfo)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+errinfo);
		c_sGsCreateChar cs=bb_std_lang.as(c_sGsCreateChar.class,GameGlobals.g_game.m_gameScene);
		cs.p_OnRecvRndName("Game.CreateCharacter",errinfo,"");
		return 0;
	}
	final public boolean p_OnRecv()
	{
		c_sGsCreateChar cs=bb_std_lang.as(c_sGsCreateChar.class,GameGlobals.g_game.m_gameScene);
		String name1=m_jsonPkt.p_GetItem2("Name","");
		cs.p_OnRecvRndName("Game.CreateCharacter","",name1);
		return true;
	}
}
