/*
 * Describes one server in the server list. The full constructor copies its arguments and sets the
 * game and chat addresses to the gate address, while new2 keeps the defaults: empty strings, zeros
 * and version 1.
 */
package com.prinozo.mjwy;

//Class c_sServerNode Extends Object
class c_sServerNode{
	String m_Id="";
	int m_IsCommend=0;
	int m_SaturationLevel=0;
	String m_GateServer="";
	String m_Name="";
	int m_Version=1;
	int m_State=0;
	String m_GameServer="";
	String m_ChatServer="";
	public final c_sServerNode m_sServerNode_new(String t_id,int t_isCommend,int t_saturationLevel,String t_gateServer,String t_name,int t_version,int t_state){
		this.m_Id=t_id;
		this.m_IsCommend=t_isCommend;
		this.m_SaturationLevel=t_saturationLevel;
		this.m_GateServer=t_gateServer;
		this.m_Name=t_name;
		this.m_Version=t_version;
		this.m_State=t_state;
		this.m_GameServer=this.m_GateServer;
		this.m_ChatServer=this.m_GateServer;
		return this;
	}
	public final c_sServerNode m_sServerNode_new2(){
		return this;
	}
}
