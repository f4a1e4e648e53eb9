/*
 * Uploads a Babel battle log together with the values f, w and hp, then reports the outcome to
 * p_OnBabelBattleResult.
 */
package com.prinozo.mjwy;

class c_sPktBabelUploadLog extends c_sPktObj
{
	public final c_sPktBabelUploadLog m_sPktBabelUploadLog_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String error)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnBabelBattleResult("Game.BabelUploadLog",error);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamecity.p_OnBabelBattleResult("Game.BabelUploadLog","");
		return true;
	}
	public final int p_Send10(String log,int f,int w,int hp)
	{
		// The log text is URI-encoded so that characters such as & or = inside it cannot split the
		// form fields; the numbers need no encoding. No argument is stored, so the callbacks have
		// nothing to report but the error text.
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"BabelUploadLog","l="+bb_uri.g_EncodeURIComponent(log)+"&w="+String.valueOf(w)+"&f="+String.valueOf(f)+"&hp="+String.valueOf(hp)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
