package com.prinozo.mjwy;

/**
 * A JSON object. m_values is sorted by key (String.compareTo), so p_Names yields the keys in that
 * order, not in file order. A repeated key keeps the last value.
 */
class c_JSONObject extends c_JSONDataItem{
	c_StringMap3 m_values=(new c_StringMap3()).m_StringMap_new();
	public final c_JSONObject m_JSONObject_new(){
		super.m_JSONDataItem_new(c_JSONDataType.m_JSON_OBJECT);
		return this;
	}
	/**
	 * Java null when the key is absent.
	 */
	public final c_JSONDataItem p_GetItem(String t_name){
		return m_values.p_Get(t_name);
	}
	/**
	 * The getters with a default give it only when the key is absent; a present value is converted.
	 */
	public final String p_GetItem2(String t_name,String t_defaultValue){
		c_JSONDataItem t_item=m_values.p_Get(t_name);
		if(t_item!=null){
			return t_item.p_ToString();
		}
		return t_defaultValue;
	}
	public final int p_GetItem3(String t_name,int t_defaultValue){
		c_JSONDataItem t_item=m_values.p_Get(t_name);
		if(t_item!=null){
			return t_item.p_ToInt();
		}
		return t_defaultValue;
	}
	public final float p_GetItem4(String t_name,float t_defaultValue){
		c_JSONDataItem t_item=m_values.p_Get(t_name);
		if(t_item!=null){
			return t_item.p_ToFloat();
		}
		return t_defaultValue;
	}
	public final boolean p_GetItem5(String t_name,boolean t_defaultValue){
		c_JSONDataItem t_item=m_values.p_Get(t_name);
		if(t_item!=null){
			return t_item.p_ToBool();
		}
		return t_defaultValue;
	}
	public final c_MapKeys2 p_Names(){
		return m_values.p_Keys();
	}
	public String p_ToString(){
		String t_text="{";
		String t_sep="";
		c_KeyEnumerator2 t_=m_values.p_Keys().p_ObjectEnumerator();
		while(t_.p_HasNext()){
			String t_key=t_.p_NextObject();
			t_text=t_text+t_sep+"\""+t_key+"\":"+m_values.p_Get(t_key).p_ToString();
			t_sep=",";
		}
		return t_text+"}";
	}
}
