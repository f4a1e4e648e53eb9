/*
 * Message box holding one string and one integer parameter, which c_sGuildMsgBoxEvent reads when a
 * button is clicked.
 */
package com.prinozo.mjwy;

class c_sGuildMsgBox extends c_sCommonMessageBox{
	String m_para_str="";
	int m_para_int=0;
	public final c_sGuildMsgBox m_sGuildMsgBox_new(){
		super.m_sCommonMessageBox_new();
		return this;
	}
	final public int p_SetIntPara(int t_i){
		m_para_int=t_i;
		return 0;
	}
	final public int p_SetStrPara(String t_param){
		m_para_str=t_param;
		return 0;
	}
}
