/*
 * Growable stack of strings backed by an array, with m_length counting the live slots.
 */
package com.prinozo.mjwy;

class c_Stack{
	static String m_NIL;
	String[] m_data=bb_std_lang.emptyStringArray;
	int m_length=0;
	public final c_Stack m_Stack_new(){
		return this;
	}
	public final c_Stack m_Stack_new2(String[] t_data_){
		// Copies the input, so later changes to the caller's array do not reach the stack.
		m_data=(String[])bb_std_lang.sliceArray(t_data_,0);
		m_length=bb_std_lang.length(t_data_);
		return this;
	}
	public final void p_Clear2(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			// Overwrites used slots with m_NIL so the removed strings are no longer referenced.
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final int p_Length(){
		return m_length;
	}
	/**
	 * The caller must ensure the length is above zero; the vacated slot is reset to m_NIL.
	 */
	public final String p_Pop(){
		m_length-=1;
		String t_v=m_data[m_length];
		m_data[m_length]=m_NIL;
		return t_v;
	}
	public final void p_Push2(String t_value){
		if(m_length==bb_std_lang.length(m_data)){
			// Grows to double plus ten: 0 to 10, then 10 to 30, then 30 to 70.
			m_data=bb_std_lang.resize(m_data,m_length*2+10);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final void p_Push3(String[] t_values,int t_offset,int t_count){
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			p_Push2(t_values[t_offset+t_i]);
		}
	}
	public final void p_Push4(String[] t_values,int t_offset){
		// Pushes from t_offset to the end of the array, in order.
		p_Push3(t_values,t_offset,bb_std_lang.length(t_values)-t_offset);
	}
}
