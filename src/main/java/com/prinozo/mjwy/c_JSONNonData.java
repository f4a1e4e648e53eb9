package com.prinozo.mjwy;

/**
 * A punctuation token (, : } ]) met where a value may stand; the parser turns it into an error or
 * an end of array.
 */
class c_JSONNonData extends c_JSONDataItem{
	int m_tokenType=-1;
	public final c_JSONNonData m_JSONNonData_new(int t_tokenType){
		super.m_JSONDataItem_new(c_JSONDataType.m_JSON_NON_DATA);
		m_tokenType=t_tokenType;
		return this;
	}
	public String p_ToString(){
		return "Non Data";
	}
}
