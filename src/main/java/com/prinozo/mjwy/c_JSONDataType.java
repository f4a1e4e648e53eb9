package com.prinozo.mjwy;

/**
 * The kind of a parsed JSON value, held in c_JSONDataItem.m_dataType.
 */
class c_JSONDataType{
	static final int m_JSON_ERROR=-1;
	static final int m_JSON_OBJECT=1;
	static final int m_JSON_ARRAY=2;
	static final int m_JSON_FLOAT=3;
	static final int m_JSON_INTEGER=4;
	static final int m_JSON_STRING=5;
	static final int m_JSON_BOOL=6;
	static final int m_JSON_NULL=7;
	static final int m_JSON_NON_DATA=8;
}
