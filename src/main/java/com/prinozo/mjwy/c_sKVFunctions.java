/*
 * Maps eleven names to c_sKVFuntion instances, all registered in the constructor. Integer queries
 * by name and index go to the matching instance, and an unknown name yields 0. Discard clears the
 * map and then nulls it, so no query may follow a discard.
 */
package com.prinozo.mjwy;

class c_sKVFunctions extends c_sGameDatas{
	c_StringMap7 m_funcMap=(new c_StringMap7().m_StringMap_new());
	public final c_sKVFunctions m_sKVFunctions_new(){
		super.m_sGameDatas_new();
		// Name and format go into fields inherited from c_sGameDatas.
		this.m_dataName="Function";
		this.m_dataFormat=3;
		m_funcMap.p_Add24("AnyHeroLevel",(new c_sAnyHeroLevel().m_sAnyHeroLevel_new()));
		m_funcMap.p_Add24("AnyHeroStrenPoint",(new c_sAnyHeroStrenPoint().m_sAnyHeroStrenPoint_new()));
		m_funcMap.p_Add24("ArmyGroupFullHero",(new c_sArmyGroupFullHero().m_sArmyGroupFullHero_new()));
		m_funcMap.p_Add24("AnyHeroHasSkill",(new c_sAnyHeroHasSkill().m_sAnyHeroHasSkill_new()));
		m_funcMap.p_Add24("ArmyGroupCount",(new c_sArmyGroupCount().m_sArmyGroupCount_new()));
		m_funcMap.p_Add24("InstanceLevelCount",(new c_sInstanceLevelCount().m_sInstanceLevelCount_new()));
		m_funcMap.p_Add24("AnySkillTrait",(new c_sAnySkillTrait().m_sAnySkillTrait_new()));
		m_funcMap.p_Add24("AnySkillLevel",(new c_sAnySkillLevel().m_sAnySkillLevel_new()));
		m_funcMap.p_Add24("ArmyGroupCombat",(new c_sArmyGroupCombat().m_sArmyGroupCombat_new()));
		m_funcMap.p_Add24("GuildLevel",(new c_sGuildLevel().m_sGuildLevel_new()));
		m_funcMap.p_Add24("AnyTerritoryLevel",(new c_sAnyTerritoryLevel().m_sAnyTerritoryLevel_new()));
		return this;
	}
	@Override
	public final int p_Clear2(){
		c_ValueEnumerator41 t_values=m_funcMap.p_Values().p_ObjectEnumerator();
		while(t_values.p_HasNext()){
			t_values.p_NextObject();
		}
		m_funcMap.p_Clear2();
		return 0;
	}
	public final int p_GetIntValue2(String t_field,int t_index){
		// A name that was never registered gives null here and falls through to 0.
		c_sKVFuntion t_func=m_funcMap.p_Get(t_field);
		if((t_func)!=null){
			return t_func.p_GetIntValue3(t_index);
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		p_Clear2();
		m_funcMap=null;
		return 0;
	}
}
