/*
 * Keeps values in a string-keyed map, each entry holding an int or a string plus the tick of its
 * last update. Setters create the entry on first write, store the value and tick, then call an
 * overridable hook with the old and new value. Getters return 0, an empty string or null for an
 * absent field.
 */
package com.prinozo.mjwy;

class c_sKVData extends c_sGameDatas{
	c_StringMap4 m_valueMap=(new c_StringMap4().m_StringMap_new());
	String m_text="";
	public final c_sKVData m_sKVData_new(){
		super.m_sGameDatas_new();
		return this;
	}
	@Override
	public int p_Clear2(){
		c_ValueEnumerator2 t_values=m_valueMap.p_Values().p_ObjectEnumerator();
		while(t_values.p_HasNext()){
			t_values.p_NextObject();
		}
		m_valueMap.p_Clear2();
		return 0;
	}
	public final int p_GetIntValue(String t_field){
		c_Node17 t_node=m_valueMap.p_FindNode(t_field);
		if((t_node)!=null){
			return t_node.p_Value().m_value_int;
		}
		return 0;
	}
	public final String p_GetStringValue(String t_field){
		c_Node17 t_node=m_valueMap.p_FindNode(t_field);
		if((t_node)!=null){
			return t_node.p_Value().m_value_string;
		}
		return "";
	}
	public final int p_GetUpdateTick(String t_field){
		c_Node17 t_node=m_valueMap.p_FindNode(t_field);
		if((t_node)!=null){
			return t_node.p_Value().m_updateTick;
		}
		return 0;
	}
	public final c_sUnitValue p_GetValue2(String t_field){
		c_Node17 t_node=m_valueMap.p_FindNode(t_field);
		if((t_node)!=null){
			return t_node.p_Value();
		}
		return null;
	}
	@Override
	public int p_OnDiscard(){
		p_Clear2();
		m_valueMap=null;
		return 0;
	}
	/**
	 * Hook called after every int write, with an old value of 0 for a new field; this base version
	 * does nothing.
	 */
	public int p_OnUpdateIntValue(String t_field,int t_oldVal,int t_newVal){
		return 0;
	}
	public int p_OnUpdateStringValue(String t_field,String t_oldVal,String t_newVal){
		return 0;
	}
	public final int p_SetIntValue(String t_field,int t_val,int t_updateTick){
		c_Node17 t_node=m_valueMap.p_FindNode(t_field);
		c_sUnitValue t_value;
		if((t_node)==null){
			t_value=(new c_sUnitValue().m_sUnitValue_new());
			m_valueMap.p_Add3(t_field,t_value);
		}else{
			t_value=t_node.p_Value();
		}
		// A tick of 0 stands for "now" and is replaced by the current tick count, so a stored tick
		// is never exactly 0.
		if(t_updateTick==0){
			t_updateTick=NativeTime.GetTickCount();
		}
		int t_oldVal=t_value.m_value_int;
		// Type code 0 marks an int entry; the string setter writes 3.
		t_value.m_type=0;
		t_value.m_value_int=t_val;
		t_value.m_updateTick=t_updateTick;
		p_OnUpdateIntValue(t_field,t_oldVal,t_val);
		return 0;
	}
	public final int p_SetStringValue(String t_field,String t_val,int t_updateTick){
		c_Node17 t_node=m_valueMap.p_FindNode(t_field);
		c_sUnitValue t_value;
		if((t_node)==null){
			t_value=(new c_sUnitValue().m_sUnitValue_new());
			m_valueMap.p_Add3(t_field,t_value);
		}else{
			t_value=t_node.p_Value();
		}
		if(t_updateTick==0){
			t_updateTick=NativeTime.GetTickCount();
		}
		// The replaced string passes through the shared m_text field, which keeps the value
		// overwritten by the latest string write.
		m_text=t_value.m_value_string;
		t_value.m_type=3;
		t_value.m_value_string=t_val;
		t_value.m_updateTick=t_updateTick;
		p_OnUpdateStringValue(t_field,m_text,t_val);
		return 0;
	}
}
