/*
 * Holds an integer id, a name and two integer tallies; the constructor sets none of them.
 */
package com.prinozo.mjwy;

class c_MemberInfo extends Object{
	int m_pId=0;
	String m_Name="";
	int m_Post=0;
	int m_Donate=0;
	public final c_MemberInfo m_MemberInfo_new(){
		return this;
	}
}
