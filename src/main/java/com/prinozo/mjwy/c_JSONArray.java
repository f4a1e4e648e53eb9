/*
 * The parser appends each element to m_values, and p_ToString builds the text from each element's
 * own p_ToString, separated by commas.
 */
package com.prinozo.mjwy;

/**
 * A JSON array, in file order.
 */
class c_JSONArray extends c_JSONDataItem{
	c_List9 m_values=(new c_List9()).m_List_new();
	public final c_JSONArray m_JSONArray_new(){
		super.m_JSONDataItem_new(c_JSONDataType.m_JSON_ARRAY);
		return this;
	}
	public final c_Enumerator8 p_ObjectEnumerator(){
		return m_values.p_ObjectEnumerator();
	}
	public String p_ToString(){
		String t_text="[";
		// t_sep starts empty so that no comma comes before the first element; an empty list prints
		// [].
		String t_sep="";
		c_Enumerator8 t_=m_values.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_JSONDataItem t_item=t_.p_NextObject();
			t_text=t_text+t_sep+t_item.p_ToString();
			t_sep=",";
		}
		return t_text+"]";
	}
}
