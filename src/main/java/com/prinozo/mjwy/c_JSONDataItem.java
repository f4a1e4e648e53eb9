package com.prinozo.mjwy;

/**
 * Base of every parsed JSON value. A conversion the kind does not support logs
 * "Unsupported conversion..." and gives -1, -1.0 or false.
 */
abstract class c_JSONDataItem{
	int m_dataType=c_JSONDataType.m_JSON_NULL;
	public final c_JSONDataItem m_JSONDataItem_new(int t_dataType){
		m_dataType=t_dataType;
		return this;
	}
	public int p_ToInt(){
		bb_std_lang.print("Unsupported conversion to Int for "+p_ToString());
		return -1;
	}
	public float p_ToFloat(){
		bb_std_lang.print("Unsupported conversion to Float for "+p_ToString());
		return -1.0f;
	}
	public boolean p_ToBool(){
		bb_std_lang.print("Unsupported conversion to Bool for "+p_ToString());
		return false;
	}
	public abstract String p_ToString();
}
