/*
 * Holds the hero list for one manual page id. Page 1 is pre-filled from the configured hero list;
 * any other page starts empty. p_Add92 builds a base hero per id, and p_Clear2 discards every hero
 * before emptying the list.
 */
package com.prinozo.mjwy;

class c_sHeroManual{
	int m_pId=0;
	c_List21 m_heroList=new c_List21().m_List_new();
	
	
	public final c_sHeroManual m_sHeroManual_new(int _pId){
		m_pId=_pId;
		if(m_pId==1){
			for(int hid : GameGlobals.g_gameconfig.m_ZXG_Spec_Heros){
				p_Add92(hid);
			}
		}
		return this;
	}
	public final c_sHeroManual m_sHeroManual_new2(){
		return this;
	}
	public final int p_Add92(int hid){
		c_sHero hero=new c_sHero().m_sHero_new();
		hero.p_BaseInfo(hid,hid,1,0);
		m_heroList.p_AddLast21(hero);
		return 0;
	}
	public final int p_Clear2(){
		c_Enumerator18 it=m_heroList.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_sHero hero=it.p_NextObject();
			hero.p_Discard();
		}
		m_heroList.p_Clear2();
		return 0;
	}
}
