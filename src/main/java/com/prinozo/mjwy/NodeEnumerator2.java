package com.prinozo.mjwy;

class NodeEnumerator2 {
public final NodeEnumerator2 init(Node11 node) {
	this.node=node;
	return this;
}
public final NodeEnumerator2 init() {
	return this;
}
Node11 node=null;
public final boolean hasNext(){
	return this.node!=null;
}
/**
 * Returns the current node and advances; call only while hasNext is true.
 */
public final Node11 nextObject(){
Node11 k = this.node;
this.node = k.nextNode();
return k;
}
}
