package com.prinozo.mjwy;

class Node85 {
public final Node85 init(Node85 succ,Node85 pred,c_sPcChatItem data) {
	this.succ=succ;
	this.pred=pred;
	this.succ.pred=this;
	this.pred.succ=this;
	this.data=data;
	return this;
}
public final Node85 init() {
	return this;
}
Node85 succ=null;
Node85 pred=null;
c_sPcChatItem data=null;
/**
 * Unlinks this node; its own succ and pred are left unchanged.
 */
public final int remove(){
this.succ.pred=this.pred;
this.pred.succ=this.succ;
return 0;
}
}
