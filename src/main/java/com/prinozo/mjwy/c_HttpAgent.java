/*
 * Sends HTTP requests by appending a path to the stored host prefix in m_ip, and reuses idle
 * NativeHttp objects from m_requestList. Send either issues a GET at once or pushes the url and
 * then the params onto m_getStack. Update issues one queued GET and one queued POST per call. It
 * then hands at most one completed response to OnReceived. Construction registers the agent with
 * the global HttpAgentManager, and Discard removes it again.
 */
package com.prinozo.mjwy;

class c_HttpAgent
{
	c_Stack m_getStack;
	String m__para;
	String m__url;
	c_List41 m_requestList;
	String m_ip;
	c_Stack m_postStack;
	c_HttpAgent()
	{
		m_getStack=new c_Stack().m_Stack_new();
		m__para="";
		m__url="";
		m_requestList=(new c_List41()).m_List_new();
		m_ip="";
		m_postStack=new c_Stack().m_Stack_new();
	}
	public final c_HttpAgent m_HttpAgent_new(){
		// Registration is undone only in Discard, so each agent created here stays known to the
		// manager until it is discarded.
		bb_httpagent.g_HttpAgentManager.p_Add30(this);
		return this;
	}
	public final int p_Connect(String t_ip){
		m_ip=t_ip;
		return 0;
	}
	public int p_Discard(){
		m_getStack.p_Clear2();
		m_getStack=null;
		c_Enumerator35 t_enumerator=m_requestList.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			NativeHttp t_httpi=t_enumerator.p_NextObject();
			m_requestList.p_Remove32(t_httpi);
		}
		m_requestList.p_Clear2();
		m_requestList=null;
		bb_httpagent.g_HttpAgentManager.p_Remove31(this);
		return 0;
	}
	/**
	 * The first request whose status is 0 is reused, and a new one is appended only when none is
	 * idle, so the list grows only under concurrent load.
	 */
	public final NativeHttp p_FindFree(){
		c_Enumerator35 t_enumerator=m_requestList.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			NativeHttp t_httpi=t_enumerator.p_NextObject();
			if(t_httpi.GetStatus()==0){
				return t_httpi;
			}
		}
		NativeHttp t_newhttp=new NativeHttp();
		m_requestList.p_AddLast41(t_newhttp);
		return t_newhttp;
	}
	/**
	 * Non-final hook that Update calls with a finished response body; the base version ignores it,
	 * so subclasses override it to consume results.
	 */
	public int p_OnReceived(String t_s){
		return 0;
	}
	public final int p_Send(String t_url,String t_para,boolean t_queued){
		if(t_queued){
			// queued requests are sent one per Update call
			m_getStack.p_Push2(t_url);
			m_getStack.p_Push2(t_para);
		}else{
			p__Send(t_url,t_para);
		}
		return 0;
	}
	public final boolean p_Update(){
		boolean t_dogone=false;
		if(m_getStack.p_Length()!=0){
			// Params are popped before the url because Send pushed the url first and a stack
			// returns items in reverse order.
			m__para=m_getStack.p_Pop();
			m__url=m_getStack.p_Pop();
			p__Send(m__url,m__para);
		}
		if(m_postStack.p_Length()!=0){
			m__para=m_postStack.p_Pop();
			m__url=m_postStack.p_Pop();
			p__Post(m__url,m__para);
		}
		if(m_requestList.p_Count()!=0){
			c_Enumerator35 t_enumerator=m_requestList.p_ObjectEnumerator();
			while(t_enumerator.p_HasNext()){
				NativeHttp t_httpi=t_enumerator.p_NextObject();
				// Only the first request with status 5 is delivered and finished before the loop
				// breaks, so each Update drains one response and reports true if it did.
				if(t_httpi.GetStatus()==5){
					p_OnReceived(t_httpi.GetResult());
					t_httpi.Finish();
					t_dogone=true;
					break;
				}
			}
		}
		return t_dogone;
	}
	public final int p__Post(String t_url,String t_para){
		// The target is m_ip concatenated directly with t_url, with no separator inserted.
		p_FindFree().Post(m_ip+t_url,t_para,3000,5000);
		return 0;
	}
	public final int p__Send(String t_url,String t_para){
		p_FindFree().Get(m_ip+t_url+"?"+t_para,3000,5000);
		return 0;
	}
}
