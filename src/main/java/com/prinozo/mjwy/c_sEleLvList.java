/*
 * Keeps one building's level thresholds as an ordered list of level and element pairs. PushLvInfo
 * fills the list from "lv,eleIndex" strings, and GetElementIdByLv searches it.
 */
package com.prinozo.mjwy;

class c_sEleLvList
{
	String m_buildingName="";
	c_List56 m_lvList=new c_List56().m_List_new();
	String[] m_infoText=bb_std_lang.emptyStringArray;
	public final c_sEleLvList m_sEleLvList_new(){
		return this;
	}
	public final int p_Discard(){
		m_lvList.p_Clear2();
		m_lvList=null;
		return 0;
	}
	/**
	 * The list is scanned in insertion order, so entries must ascend by level. For example, with
	 * entries (1,10) and (5,11), level 3 stops at 5 and returns 10, level 7 returns 11, and level
	 * 0 returns -1.
	 */
	public final int p_GetElementIdByLv(int _lv){
		int _id=-1;
		c_Enumerator47 _eu=m_lvList.p_ObjectEnumerator();
		while(_eu.p_HasNext()){
			c_sEleLv _el=_eu.p_NextObject();
			if(_lv<_el.m_lv){
				break;
			}
			_id=_el.m_eleIndex;
		}
		return _id;
	}
	public final boolean p_PushLvInfo(String _info){
		boolean _ok=false;
		if(_info.length()!=0){
			m_infoText=bb_std_lang.split(_info,",");
			c_sEleLv _el=new c_sEleLv().m_sEleLv_new();
			_el.m_lv=Integer.parseInt(m_infoText[0].trim());
			_el.m_eleIndex=Integer.parseInt(m_infoText[1].trim());
			m_lvList.p_AddLast56(_el);
			_ok=true;
		}
		return _ok;
	}
}
