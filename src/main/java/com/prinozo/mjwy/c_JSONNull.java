package com.prinozo.mjwy;

/**
 * A JSON null is an item, not Java null: p_GetItem finds it, and bb_std_lang.as gives null for it.
 */
class c_JSONNull extends c_JSONDataItem{
	public final c_JSONNull m_JSONNull_new(){
		super.m_JSONDataItem_new(c_JSONDataType.m_JSON_NULL);
		return this;
	}
	public String p_ToString(){
		return "NULL";
	}
}
