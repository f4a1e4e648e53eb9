/*
 * Keeps an ordered list of HTTP agents, added with p_Add30 and removed with p_Remove31, and
 * p_Update runs each agent's own update in list order.
 */
package com.prinozo.mjwy;

class c_sHttpAgentManager
{
	c_List40 m_checkList = (new c_List40()).m_List_new();
	public final c_sHttpAgentManager m_sHttpAgentManager_new(){
		return this;
	}
	public final int p_Add30(c_HttpAgent p_agent){
		this.m_checkList.p_AddLast40(p_agent);
		return 0;
	}
	public final int p_Remove31(c_HttpAgent p_agent){
		this.m_checkList.p_Remove31(p_agent);
		return 0;
	}
	public final int p_Update(){
		if(this.m_checkList.p_Count()!=0){
			// stop at the first agent whose update returns false
			c_Enumerator34 it = this.m_checkList.p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_HttpAgent v = it.p_NextObject();
				// Agents after the stopping one are not updated until the next p_Update call.
				if(!v.p_Update()){
					break;
				}
			}
		}
		return 0;
	}
}
