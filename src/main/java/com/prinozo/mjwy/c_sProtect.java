/*
 * Holds a protection state and its time, and answers whether that state allows occupying or
 * robbing.
 */
package com.prinozo.mjwy;

class c_sProtect{
	
	//Field
	int m_Id=-1;//保护状态：-1=可被抢劫和占领,0=不允许被抢劫和占领,1=只能被抢占，不能被抢劫
	int m_Time=0;//时间
	//Method
	public final c_sProtect m_sProtect_new(){
		return this;
	}
	public final boolean p_AllowOccupy(){
		return (this.m_Id==-1 || this.m_Id==1);
	}
	public final boolean p_AllowRob(){
		return (this.m_Id==-1);
	}
}
