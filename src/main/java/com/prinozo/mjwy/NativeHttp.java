/*
 * HTTP client that handles one request at a time and is polled by the game. Post or Get only runs
 * when status is 0. It then sets status to 1 and starts a background thread, whose callback sets
 * status to 5 with the body in retString, or to -1 on a null result. The caller reads GetStatus
 * and GetResult, then calls Finish to reset to 0 before the next request.
 */
package com.prinozo.mjwy;

import net.jalvovia.HttpConnectionUtil;

class NativeHttp extends HttpConnectionUtil{
    /**
     * Written by the callback thread and polled by the game thread. retString is written before
     * status, so a reader that sees 5 also sees the result.
     */
    public volatile int status=0;
    public volatile String retString="";
    public String _url;
    
    public int GetStatus(){
        return status;
    }
    public String GetResult(){
        return retString;
    }
    public int Finish(){
        status=0;
        retString="";
        return 1;
    }
    public int Post(String url,String parameter, int timeout, int readTimeout ){
        // While a request is pending or its result is unread, the call does nothing and still
        // returns 1.
        if(status!=0)return 1;
	    status=1;
	    _url=url;
        new Thread(){public void run(){
           new HttpConnectionUtil().asyncConnect(_url,parameter,HttpMethod.POST,new HttpConnectionCallback(){
			public void execute(String result){
				if(result==null){
					status=-1;
				}else{
					retString=result;
					status=5;
				}
			}
            });
        }}.start();
        return 1;
    }
    
    public int Get(String url, int timeout, int readTimeout){
        if(status!=0)return 1;
	    status=1;
	    _url=url;
        new Thread(){public void run(){
           new HttpConnectionUtil().asyncConnect(_url,HttpMethod.GET,new HttpConnectionCallback(){
			public void execute(String result){
				if(result==null){
					status=-1;
				}else{
					retString=result;
					status=5;
				}
			}
            });
        }}.start();
        return 1;
    }
}
