package com.prinozo.mjwy;

class Node94 {
/**
 * Splices this node between pred and succ; both must be non-null.
 */
public final Node94 init(Node94 succ,Node94 pred,c_sInstanceLevelCfg data) {
	this.succ=succ;
	this.pred=pred;
	this.succ.pred=this;
	this.pred.succ=this;
	this.data=data;
	return this;
}
public final Node94 init() {
	return this;
}
Node94 succ=null;
Node94 pred=null;
c_sInstanceLevelCfg data=null;
}
