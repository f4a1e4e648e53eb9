/*
 * Keeps a list of heroes built from config by name id, each set to level 1. Discard clears the
 * list and then drops it, so the packet cannot be reused afterwards.
 */
package com.prinozo.mjwy;

class c_sRandomHeroPkt{
	
	//Field
	c_List21 m_Heros=new c_List21().m_List_new();
	//Method
	public final c_sRandomHeroPkt m_sRandomHeroPkt_new(){
		return this;
	}
	public final int p_AddHero(int p_nameid){
		c_sHero t_hero=new c_sHero().m_sHero_new();
		t_hero.m_NameId=p_nameid;
		t_hero.m_cfg=GameGlobals.g_gameconfig.p_GetHeroCfg(t_hero.m_NameId);
		t_hero.m_Rare=t_hero.m_cfg.m_Rare;
		t_hero.m_ArmyId=t_hero.m_cfg.m_ArmyId;
		t_hero.m_Level=1;
		this.m_Heros.p_AddLast21(t_hero);
		return 0;
	}
	/**
	 * Each hero is removed from the list and discarded, then the list is cleared as a final step.
	 */
	public final int p_Clear2(){
		c_Enumerator18 t_=this.m_Heros.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sHero t_hero=t_.p_NextObject();
			this.m_Heros.p_Remove18(t_hero);
			t_hero.p_Discard();
		}
		this.m_Heros.p_Clear2();
		return 0;
	}
	public final int p_Discard(){
		this.p_Clear2();
		this.m_Heros=null;
		return 0;
	}
}
