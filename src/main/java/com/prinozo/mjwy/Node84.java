package com.prinozo.mjwy;

class Node84 {
/**
 * Splices this node between pred and succ; both must be non-null.
 */
public final Node84 init(Node84 succ,Node84 pred,c_sSysMainBtn data) {
	this.succ=succ;
	this.pred=pred;
	this.succ.pred=this;
	this.pred.succ=this;
	this.data=data;
	return this;
}
public final Node84 init() {
	return this;
}
Node84 succ=null;
Node84 pred=null;
c_sSysMainBtn data=null;
}
