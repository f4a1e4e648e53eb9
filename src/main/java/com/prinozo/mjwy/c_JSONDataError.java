package com.prinozo.mjwy;

/**
 * What c_JSONData.m_ReadJSON returns for text it cannot parse. Neither an object nor an array, so
 * callers get null from bb_std_lang.as.
 */
class c_JSONDataError extends c_JSONDataItem{
	String m_errorMessage="";
	public final c_JSONDataError m_JSONDataError_new(String t_errorMessage,int t_index){
		super.m_JSONDataItem_new(c_JSONDataType.m_JSON_ERROR);
		m_errorMessage="JSON parse error at index "+String.valueOf(t_index)+": "+t_errorMessage;
		return this;
	}
	public String p_ToString(){
		return m_errorMessage;
	}
}
