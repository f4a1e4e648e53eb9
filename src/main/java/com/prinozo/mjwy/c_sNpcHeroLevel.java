/*
 * NPC task that creates a c_sGdHeroLevel guide. Its progress is the condition parser's
 * AnyHeroLevel value, read with argument 1.
 */
package com.prinozo.mjwy;

class c_sNpcHeroLevel extends c_sNpcTask{
	public final c_sNpcHeroLevel m_sNpcHeroLevel_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		return (new c_sGdHeroLevel()).m_sGdHeroLevel_new();
	}
	@Override public final int p_CurrentStep(){
		return GameGlobals.g_gamecity.m_conditionParser.m_Functions.p_GetIntValue2("AnyHeroLevel",1);
	}
}
