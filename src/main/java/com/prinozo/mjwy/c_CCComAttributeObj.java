/*
 * Holds a JSON object in m_attribute, which starts null and is not set by the constructor.
 */
package com.prinozo.mjwy;

class c_CCComAttributeObj extends c_sObject
{
	c_JSONObject m_attribute=null;
	public final c_CCComAttributeObj m_CCComAttributeObj_new(){
		super.m_sObject_new();
		return this;
	}
}
