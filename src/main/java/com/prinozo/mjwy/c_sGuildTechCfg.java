/*
 * Config for one guild tech: its id, name, description and maximum level, plus a list of per-level
 * entries that p_Discard empties and drops.
 */
package com.prinozo.mjwy;

//公会科技配置
class c_sGuildTechCfg extends Object{
	c_List101 m_Level=new c_List101().m_List_new();
	String m_Description="";
	int m_MaxLevel=0;
	int m_Id=0;
	String m_Name="";
	public final c_sGuildTechCfg m_sGuildTechCfg_new(){
		return this;
	}
	final public int p_Discard(){
		m_Level.p_Clear2();
		m_Level=null;
		return 0;
	}
}
