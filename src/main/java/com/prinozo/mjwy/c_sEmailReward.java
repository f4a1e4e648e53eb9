/*
 * Holds one email reward: its type, its id as a string, and its amount.
 */
package com.prinozo.mjwy;

class c_sEmailReward extends Object{
	String m_type;

	String m_id;

	int m_num;

	public c_sEmailReward(){
		super();
		this.m_type="";
		this.m_id="";
		this.m_num=0;
	}

	public final c_sEmailReward m_sEmailReward_new(){
		return this;
	}

}
