/*
 * Holds one platform sample; p_Discard frees it once and nulls the field, so further calls do
 * nothing.
 */
package com.prinozo.mjwy;

class c_Sound{
	xdSample m_sample=null;
	public final c_Sound m_Sound_new(xdSample t_xSample){
		this.m_sample=t_xSample;
		return this;
	}
	public final c_Sound m_Sound_new2(){
		return this;
	}
	public final int p_Discard(){
		if(this.m_sample!=null){
			this.m_sample.Discard();
			this.m_sample=null;
		}
		return 0;
	}
}
