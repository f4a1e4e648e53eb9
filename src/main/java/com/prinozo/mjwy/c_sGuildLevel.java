/*
 * Supplies the guild's current level as an integer value: p_GetIntValue3 ignores its tag, reads
 * the level from the city's guild info and logs it.
 */
package com.prinozo.mjwy;

//公会等级
class c_sGuildLevel extends c_sKVFuntion{
	public final c_sGuildLevel m_sGuildLevel_new(){
		super.m_sKVFuntion_new();
		return this;
	}
	@Override
	final public int p_GetIntValue3(int t_tag){
		int t_Lv=GameGlobals.g_gamecity.m_GuildBaseInfo.m_Lv;
		GameGlobals.g_WriteLog("sGuildLevel..."+String.valueOf(t_Lv));
		return t_Lv;
	}
}
