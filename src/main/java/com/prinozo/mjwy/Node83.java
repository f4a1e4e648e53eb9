package com.prinozo.mjwy;

class Node83 {
public final Node83 init(String key,c_sBuff value,int color,Node83 parent) {
	this.key=key;
	this.value=value;
	this.color=color;
	this.parent=parent;
	return this;
}
public final Node83 init() {
	return this;
}
Node83 left=null;
Node83 right=null;
Node83 parent=null;
c_sBuff value=null;
String key="";
int color=0;
/**
 * In-order successor: leftmost node of the right subtree, else the nearest ancestor entered from
 * its left; null after the last node.
 */
public final Node83 nextNode(){
Node83 p=null;
if(this.right!=null){
p=this.right;
while(p.left!=null){
p=p.left;
}
}else{
p=this.parent;
Node83 ch=this;
while(p!=null && ch==p.right){
ch=p;
p=p.parent;
}
}
return p;
}
}
