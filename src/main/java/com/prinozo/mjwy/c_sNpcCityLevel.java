/*
 * NPC task whose progress is the city's CityLevel property. p_OnInit takes the third ':'-separated
 * field of Depend as m_MaxVal, so "a:b:5" gives 5, and it reports an error when Depend is empty or
 * "NULL".
 */
package com.prinozo.mjwy;

class c_sNpcCityLevel extends c_sNpcTask{
	String[] m__strlist1=bb_std_lang.emptyStringArray;
	int m_MaxVal=0;
	public final c_sNpcCityLevel m_sNpcCityLevel_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		return (new c_sGdCityLevel()).m_sGdCityLevel_new();
	}
	@Override public final int p_CurrentStep(){
		return GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel");
	}
	@Override public final int p_OnInit(){
		if(m_cfg.m_Depend.length()==0 || m_cfg.m_Depend.toUpperCase().compareTo("NULL")==0){
			bb_std_lang.error("Error cfg.Depend, id:"+String.valueOf(m_Id));
		}
		m__strlist1=bb_std_lang.split(m_cfg.m_Depend,":");
		m_MaxVal=Integer.parseInt(m__strlist1[2].trim());
		return 0;
	}
}
