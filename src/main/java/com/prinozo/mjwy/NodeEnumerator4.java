package com.prinozo.mjwy;

class NodeEnumerator4 {
public final NodeEnumerator4 init(Node146 node) {
	this.node=node;
	return this;
}
public final NodeEnumerator4 init() {
	return this;
}
Node146 node=null;
public final boolean hasNext(){
	return this.node!=null;
}
/**
 * Returns the current node and advances; call only while hasNext is true.
 */
public final Node146 nextObject(){
Node146 k = this.node;
this.node = k.nextNode();
return k;
}
}
