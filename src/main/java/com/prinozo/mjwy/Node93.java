package com.prinozo.mjwy;

class Node93 {
public final Node93 init(Node93 succ,Node93 pred,c_sInstanceCfg data) {
	this.succ=succ;
	this.pred=pred;
	this.succ.pred=this;
	this.pred.succ=this;
	this.data=data;
	return this;
}
public final Node93 init() {
	return this;
}
Node93 succ=null;
Node93 pred=null;
c_sInstanceCfg data=null;
/**
 * Unlinks this node; its own succ and pred are left unchanged.
 */
public final int remove(){
this.succ.pred=this.pred;
this.pred.succ=this.succ;
return 0;
}
}
