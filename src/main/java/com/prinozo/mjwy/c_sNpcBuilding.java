/*
 * Tracks a building requirement that p_OnInit parses from the config's Depend string. The building
 * name id can carry an optional level, and a count follows it. p_CurrentStep reports progress
 * through the condition parser when the count is above 1. Otherwise it reports the highest level
 * among buildings with that name id. A guide is offered only when the required level is 1.
 */
package com.prinozo.mjwy;

class c_sNpcBuilding extends c_sNpcTask{
	String[] m__strlist1=bb_std_lang.emptyStringArray;
	String m_key="";
	int m_buildCnt=0;
	String[] m__strlist2=bb_std_lang.emptyStringArray;
	int m_buildNameId=0;
	int m_buildLevel=1;
	public final c_sNpcBuilding m_sNpcBuilding_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		if(m_buildLevel>1){
			return null;
		}
		return (new c_sGdBuilding()).m_sGdBuilding_new();
	}
	@Override public final int p_CurrentStep(){
		int t_curVal=0;
		// A count above 1 asks the condition parser for the value tied to this name id and level.
		if(m_buildCnt>1){
			t_curVal=GameGlobals.g_gamecity.m_conditionParser.m_Building.p_GetValue3(m_buildNameId,m_buildLevel);
		}else{
			// Highest level among the buildings of this name
			c_ValueEnumerator4 t_obj=GameGlobals.g_gamecity.m_BuildingMap.p_Values().p_ObjectEnumerator();
			while(t_obj.p_HasNext()){
				c_sObjData t_actor=t_obj.p_NextObject();
				if(t_actor.m_NameId==m_buildNameId){
					if(t_actor.m_Level>t_curVal){
						t_curVal=t_actor.m_Level;
					}
				}
			}
		}
		return t_curVal;
	}
	@Override public final int p_OnInit(){
		// An empty or "NULL" Depend is reported through bb_std_lang.error before parsing begins.
		if(m_cfg.m_Depend.length()==0 || m_cfg.m_Depend.toUpperCase().compareTo("NULL")==0){
			bb_std_lang.error("Error cfg.Depend, id:"+String.valueOf(m_Id));
		}
		// Fields 1 and 2 are read after splitting on ':'. For "x:12#3:2", the key is "12#3" and
		// the count is 2, giving name id 12 and level 3.
		m__strlist1=bb_std_lang.split(m_cfg.m_Depend,":");
		m_key=m__strlist1[1];
		m_buildCnt=Integer.parseInt(m__strlist1[2].trim());
		if(m_key.indexOf("#")!=-1){
			m__strlist2=bb_std_lang.split(m_key,"#");
			m_buildNameId=Integer.parseInt(m__strlist2[0].trim());
			m_buildLevel=Integer.parseInt(m__strlist2[1].trim());
		}else{
			m_buildNameId=Integer.parseInt(m_key.trim());
		}
		return 0;
	}
}
