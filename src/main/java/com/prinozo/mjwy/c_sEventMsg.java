/*
 * Base for parsed network messages: p_ParseMsg takes the first field as the op name, logs it, and
 * hands the whole array to p_OnParseMsg.
 */
package com.prinozo.mjwy;

class c_sEventMsg{
	String m_op="";
	public final c_sEventMsg m_sEventMsg_new(){
		return this;
	}
	public boolean p_OnParseMsg(String[] t_param){
		return false;
	}
	public final boolean p_ParseMsg(String[] t_param){
		boolean t_parseret=false;
		if(bb_std_lang.length(t_param)==0){
			bb_std_lang.error("ParseMsg Error");
		}else{
			m_op=t_param[0];
			GameGlobals.g_WriteLog("ParseMsg :"+m_op);
			t_parseret=p_OnParseMsg(t_param);
		}
		return t_parseret;
	}
}
