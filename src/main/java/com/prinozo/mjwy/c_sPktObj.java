/*
 * Holds the state of one request/reply exchange and is the base of every packet type here.
 * p_SendData builds the URL and posts the body. p_Recv parses a reply and checks it. p_DealRecv
 * sends server messages on and dispatches to the p_OnRecv or p_OnError overrides. p_OnLoop is
 * polled with the current tick to detect timeouts and resend. Subclasses override p_OnRecv,
 * p_OnError and p_OnTimeOut.
 */
package com.prinozo.mjwy;

class c_sPktObj{
	int m_seq=0;
	int m_timer=0;
	int m_resendCnt=0;
	String m_Op="";
	String m_url="";
	String m_sendText="";
	boolean m_isRecvRes=false;
	c_JSONObject m_jsonPkt=null;
	String m_msg="";
	String m_errtext="";
	/**
	 * Timeout in ticks, 15000 by default; subclasses may raise it before sending.
	 */
	int m_timeOutVal=15000;
	/**
	 * Restarts the timeout clock and reposts the stored body with a new fx suffix. It does nothing
	 * if no body was stored.
	 */
	public final int p_Resend(){
		if(m_sendText.length()>0){
			m_timer=NativeTime.GetTickCount();
			GameGlobals.g_gamenet.p_WriteLog("ReSend [URL:]"+m_url);
			GameGlobals.g_gamenet.p_Send(m_url,bb_uri.g_EncodeUTF8(p_MixSendData(m_sendText)),false);
		}
		return 0;
	}
	String m_recvText="";
	/**
	 * Overwrites m_seq with the reply's Seq, so a missing or zero Seq rejects the reply.
	 */
	public final boolean p_Recv(String RetText,boolean notCheckOp){
		boolean isOk=false;
		p_SetPktContent(RetText);
		m_seq=m_jsonPkt.p_GetItem3("Seq",0);
		if(m_seq==0){
			GameGlobals.g_gamenet.p_WriteLog("!!!!!!!!!!!!!!ERROR Recv pkt -- not found Seq...."+RetText);
			isOk=false;
		}else{
			// With notCheckOp the reply is accepted without checking Op, storing a token or
			// setting m_isRecvRes.
			if(notCheckOp==true){
				isOk=true;
			}else{
				if(m_jsonPkt.p_GetItem2("Op","").compareTo(this.m_Op)!=0){
					GameGlobals.g_gamenet.p_WriteLog("!!!!!!!!!!!!!!ERROR Recv pkt -- Op !="+this.m_Op);
					isOk=false;
				}else{
					// A non-empty token replaces the shared one, URI-encoded for later query
					// strings; an empty token keeps the old one.
					m_Token=m_jsonPkt.p_GetItem2("Token","");
					if(m_Token.length()>0){
						GameGlobals.g_gamenet.m_Token=bb_uri.g_EncodeURIComponent(m_Token);
					}
					m_isRecvRes=true;
					isOk=true;
				}
			}
		}
		return isOk;
	}
	String m_Token="";
	/**
	 * Returns false if no JSON object was parsed or the error is AuthenticationFailed or
	 * ParameterError. Any other error runs p_OnError and still returns true.
	 */
	public final boolean p_DealRecv(){
		boolean ret1=true;
		if(m_jsonPkt==null){
			ret1=false;
		}else{
			c_JSONArray msgarray=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Msg"));
			if(msgarray!=null){
				c_Enumerator8 i=msgarray.p_ObjectEnumerator();
				// Each Msg entry goes to the event handler, but only the last one stays in m_msg.
				while(i.p_HasNext()){
					m_msg=i.p_NextObject().p_ToString();
					if(m_msg.length()>0){
						GameGlobals.g_gameevtmsg.p_OnRecvMsg(m_msg);
					}
				}
			}
			m_errtext=m_jsonPkt.p_GetItem2("Error","");
			if(m_errtext.length()>0){
				if(m_errtext.compareTo("AuthenticationFailed")==0){
					GameGlobals.g_game.m_gameScene.p_OnAuthenticationFailed();
					ret1=false;
				}else{
					if(m_errtext.compareTo("ParameterError")==0){
						GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error","Common","ParameterError",false),2000,0,100);
						ret1=false;
					}else{
						p_OnError(m_errtext);
					}
				}
			}else{
				// Guide and task managers see the packet only after a successful p_OnRecv, and
				// only when the city and manager exist.
				ret1=p_OnRecv();
				if(GameGlobals.g_gamecity!=null&&GameGlobals.g_gamecity.m_GuideMgr!=null){
					GameGlobals.g_gamecity.m_GuideMgr.p_OnRecvPkt(this);
				}
				if(GameGlobals.g_gamecity!=null&&GameGlobals.g_gamecity.m_TaskMgr!=null){
					GameGlobals.g_gamecity.m_TaskMgr.p_OnRecvPkt(this);
				}
			}
		}
		return ret1;
	}
	public boolean p_OnRecv(){
		return true;
	}
	public int p_OnError(String msg){
		return 0;
	}
	public final int p_Discard(){
		return 0;
	}
	/**
	 * resendCnt: a positive value gives that many resends on timeout, 0 calls the scene's timeout
	 * handler and -1 calls p_OnTimeOut. An empty url sends nothing.
	 */
	public final int p_SendData(String url,String op,String content,int resendCnt){
		if(url.length()==0){
			return 0;
		}
		m_resendCnt=resendCnt;
		m_Op=op;
		// A {method} placeholder in the server URL is replaced by the op, so one base URL serves
		// all ops.
		m_url=bb_std_lang.replace(url,"{method}",this.m_Op);
		m_sendText=content;
		String sendMixText=p_MixSendData(content);
		if(GameGlobals.g_gamecity!=null&&GameGlobals.g_gamecity.m_GuideMgr!=null){
			GameGlobals.g_gamecity.m_GuideMgr.p_OnSendPkt(this);
		}
		GameGlobals.g_gamenet.p_WriteLog("Send [URL:]"+m_url);
		GameGlobals.g_gamenet.p_Send(m_url,bb_uri.g_EncodeUTF8(sendMixText),false);
		return 0;
	}
	/**
	 * Adds the tick modulo 1000; for example, tick 123456 turns "a=1" into "a=1&fx=456".
	 */
	public final String p_MixSendData(String txt){
		String ret="";
		int tk=NativeTime.GetTickCount()%1000;
		ret=txt+"&fx="+String.valueOf(tk);
		return ret;
	}
	public final int p_SetPktContent(String txt){
		m_recvText=txt;
		m_jsonPkt=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(txt));
		return 0;
	}
	public final c_sPktObj m_sPktObj_new(){
		return this;
	}
	/**
	 * Returns false only once the timeout has run out with no resends left. The check runs only
	 * when m_timer is positive and no checked reply has arrived. Example: timeout 15000, timer
	 * 1000, resendCnt 1: at tick 16001 it resends and the count drops to 0, and the next expiry
	 * reports a timeout.
	 */
	public final boolean p_OnLoop(int nowTick){
		boolean isKeepEnd=false;
		if(m_isRecvRes==false&&m_timer>0){
			if(nowTick>m_timer+m_timeOutVal){
				if(m_resendCnt==0){
					GameGlobals.g_game.m_gameScene.p_OnNetErrorTimeOut();
					isKeepEnd=false;
					GameGlobals.g_gamenet.p_WriteLog("TimeOut: "+m_url);
				}else{
					if(m_resendCnt==-1){
						p_OnTimeOut();
					}else{
						p_Resend();
						m_resendCnt-=1;
						isKeepEnd=true;
					}
				}
			}else{
				isKeepEnd=true;
			}
		}else{
			isKeepEnd=true;
		}
		return isKeepEnd;
	}
	public int p_OnTimeOut(){
		return 0;
	}
}
