/*
 * Collects strings in a growing array and joins them once in p_ToString, with no separator.
 */
package com.prinozo.mjwy;

class c_StringBuilder{
	String[] m_retStrings=bb_std_lang.emptyStringArray;
	int m_index=0;
	public final c_StringBuilder m_StringBuilder_new(int t_length){
		// Capacity is at least 1, so the doubling in p_AddString never stays at zero.
		this.m_retStrings=bb_std_lang.stringArray(t_length<1?1:t_length);
		return this;
	}
	public final void p_AddString(String t_str){
		if(this.m_index==bb_std_lang.length(this.m_retStrings)){
			// Doubles the capacity when full; starting from 1, three additions grow it 1 to 2 to
			// 4.
			this.m_retStrings=bb_std_lang.resize(this.m_retStrings,bb_std_lang.length(this.m_retStrings)*2);
		}
		this.m_retStrings[this.m_index]=t_str;
		this.m_index+=1;
	}
	public final String p_ToString(){
		// With zero or one string added, this returns slot 0 directly without joining; with none
		// added, that is whatever the new array holds.
		if(this.m_index<2){
			return this.m_retStrings[0];
		}
		return bb_std_lang.join("",(String[])bb_std_lang.sliceArray(this.m_retStrings,0,this.m_index));
	}
}
