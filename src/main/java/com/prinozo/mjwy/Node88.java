package com.prinozo.mjwy;

class Node88 {
public final Node88 init(int key,c_sMapNodeObj value,int color,Node88 parent) {
	this.key=key;
	this.value=value;
	this.color=color;
	this.parent=parent;
	return this;
}
public final Node88 init() {
	return this;
}
int key=0;
Node88 right=null;
Node88 left=null;
c_sMapNodeObj value=null;
Node88 parent=null;
int color=0;
/**
 * In-order successor: leftmost node of the right subtree, else the nearest ancestor entered from
 * its left; null after the last node.
 */
public final Node88 nextNode(){
Node88 p=null;
if(this.right!=null){
p=this.right;
while(p.left!=null){
p=p.left;
}
}else{
p=this.parent;
Node88 ch=this;
while(p!=null && ch==p.right){
ch=p;
p=p.parent;
}
}
return p;
}
public final c_sMapNodeObj value() {
return value;
}
}
