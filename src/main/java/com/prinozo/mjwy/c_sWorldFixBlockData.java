/*
 * Holds a block id with two lists: fixed elements and level-type points. p_AddFixLvType appends
 * points. p_Discard empties both lists and sets them to null, so nothing can be added afterwards.
 */
package com.prinozo.mjwy;

class c_sWorldFixBlockData {
	int m_blockId=0;
	c_List66 m_fixElementList=new c_List66().m_List_new();
	c_List67 m_fixLvTypeList=new c_List67().m_List_new();
	public final c_sWorldFixBlockData m_sWorldFixBlockData_new(){
		return this;
	}
	/**
	 * Each call appends a new point, even for a cx and cy already in the list, so duplicates are
	 * kept.
	 */
	public final int p_AddFixLvType(int _cx,int _cy,int _type){
		c_sWorldFixPointData _lvType=new c_sWorldFixPointData().m_sWorldFixPointData_new();
		_lvType.m_cx=_cx;
		_lvType.m_cy=_cy;
		_lvType.m_lvtype=_type;
		m_fixLvTypeList.p_AddLast67(_lvType);
		return 0;
	}
	public final int p_Discard(){
		c_Enumerator58 _elementEnumerator=m_fixElementList.p_ObjectEnumerator();
		while(_elementEnumerator.p_HasNext()){
			c_sWorldFixElement _fe=_elementEnumerator.p_NextObject();
			m_fixElementList.p_Remove47(_fe);
		}
		m_fixElementList=null;
		c_Enumerator59 _pointEnumerator=m_fixLvTypeList.p_ObjectEnumerator();
		while(_pointEnumerator.p_HasNext()){
			c_sWorldFixPointData _fp=_pointEnumerator.p_NextObject();
			m_fixLvTypeList.p_Remove48(_fp);
		}
		m_fixLvTypeList=null;
		return 0;
	}
}
