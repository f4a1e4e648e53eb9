/*
 * NPC task whose progress is the condition parser's AnyHeroLevel value. It creates a
 * c_sGdHeroLevelIntro guide only while p_Check still reports the task unfinished.
 */
package com.prinozo.mjwy;

class c_sNpcHeroLevelIntro extends c_sNpcTask{
	public final c_sNpcHeroLevelIntro m_sNpcHeroLevelIntro_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		if(p_Check()){
			return null;
		}
		return (new c_sGdHeroLevelIntro()).m_sGdHeroLevelIntro_new();
	}
	@Override public final int p_CurrentStep(){
		return GameGlobals.g_gamecity.m_conditionParser.m_Functions.p_GetIntValue2("AnyHeroLevel",1);
	}
}
