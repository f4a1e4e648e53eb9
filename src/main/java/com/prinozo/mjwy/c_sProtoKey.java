/*
 * Record of a key id, its name and its value type, which defaults to INT.
 */
package com.prinozo.mjwy;

class c_sProtoKey{
	
	//Field
	int m_KeyId=0;
	String m_ValueType="INT";
	String m_KeyName="";
	//Method
	public final c_sProtoKey m_sProtoKey_new(){
		return this;
	}
}
