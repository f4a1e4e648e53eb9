/*
 * Holds one building type's configuration, with one level entry per level in m_Level.
 * CanBuildOrLevelup fetches the entry for a level and asks the city's condition parser whether its
 * cost (Expend) and its prerequisites (Depend) are met by the given condition list.
 */
package com.prinozo.mjwy;

class c_sBuildingCfg {
	c_List58 m_Level=new c_List58().m_List_new();
	int m_Id=0;
	boolean m_CanBuild=false;
	int m_MaxLevel=0;
	boolean m_InCity=false;
	String m_Name="";
	int m_Orders=0;
	int m_MaxQuantity=0;
	boolean m_CanBackout=false;
	public final c_sBuildingCfg m_sBuildingCfg_new(){
		return this;
	}
	/**
	 * Returns false when the level has no entry. An empty Expend or Depend string counts as met.
	 * The amplifier is passed only when the costs are parsed.
	 */
	public final boolean p_CanBuildOrLevelup(int t_level,c_sConditionList t_conditionList,int t_ampValue){
		boolean t_can=false;
		c_sBuildingLvCfg t_cfg=p_GetLevelCfg(t_level);
		if(t_cfg!=null){
			int t_recourceAmplifierValue=0;
			// the amplifier only applies to ids 2101..2199
			if(m_Id>=2101 && m_Id<2200){
				t_recourceAmplifierValue=t_ampValue;
			}
			boolean t_ok1;
			boolean t_ok2;
			if(t_cfg.m_Expend.length()>0){
				t_ok1=GameGlobals.g_gamecity.m_conditionParser.p_Parse2(t_conditionList,t_cfg.m_Expend,t_recourceAmplifierValue);
			}else{
				t_ok1=true;
			}
			if(t_cfg.m_Depend.length()>0){
				t_ok2=GameGlobals.g_gamecity.m_conditionParser.p_Parse2(t_conditionList,t_cfg.m_Depend,0);
			}else{
				t_ok2=true;
			}
			if(t_ok1 && t_ok2){
				t_can=true;
			}
		}
		return t_can;
	}
	/**
	 * After this, m_Level is null, so level lookups must not follow.
	 */
	public final int p_Discard(){
		m_Level.p_Clear2();
		m_Level=null;
		return 0;
	}
	/**
	 * Levels are 1-based, and anything below 1 is clamped to the first entry. With 3 entries,
	 * level 0 gives index 0, level 3 gives index 2, and level 4 gives null.
	 */
	public final c_sBuildingLvCfg p_GetLevelCfg(int t_level){
		c_sBuildingLvCfg t_lvCfg=null;
		if(t_level>m_Level.p_Count()){
		}else{
			int t_i=0;
			if(t_level<1){
				t_i=1;
			}else{
				t_i=t_level;
			}
			t_lvCfg=m_Level.p_Get2(t_i-1);
		}
		return t_lvCfg;
	}
	public final String p_GetName(){
		return m_Name;
	}
}
