/*
 * Stores a caller-supplied int-keyed map of object records, marks data format 2 in p_Init20, and
 * answers counting queries over the records.
 */
package com.prinozo.mjwy;

class c_sILVData extends c_sGameDatas
{
	c_IntMap3 m_valueMap = null;
	public final c_sILVData m_sILVData_new(){
		super.m_sGameDatas_new();
		return this;
	}
	public final int p_Init20(c_IntMap3 values){
		this.m_valueMap = values;
		this.m_dataFormat = 2;
		this.p_OnInit();
		return 0;
	}
	public final int p_OnInit(){
		return 0;
	}
	// counts entries with the given name id whose level is at least the given level
	public final int p_GetValue3(int nameId,int level){
		c_sObjData data=null;
		int c = 0;
		// Before p_Init20, or after p_OnDiscard nulls the map, every query counts 0.
		if(this.m_valueMap==null){
			return 0;
		}
		c = 0;
		c_ValueEnumerator4 it = this.m_valueMap.p_Values().p_ObjectEnumerator();
		while(it.p_HasNext()){
			data = it.p_NextObject();
			// Example: records (name 5, level 3), (5, 1) and (7, 4) with query (5, 2) give 1.
			if(data.m_NameId==nameId && data.m_Level>=level){
				c = c + 1;
			}
		}
		return c;
	}
	@Override
	public final int p_Clear2(){
		this.m_valueMap.p_Clear2();
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		// The map was stored by reference, so clearing it empties the caller's map too.
		this.p_Clear2();
		this.m_valueMap = null;
		return 0;
	}
}
