package com.prinozo.mjwy;

class Node97 {
public final Node97 init(int key,c_sArmyCfg value,int color,Node97 parent) {
	this.key=key;
	this.value=value;
	this.color=color;
	this.parent=parent;
	return this;
}
public final Node97 init() {
	return this;
}
int key=0;
Node97 right=null;
Node97 left=null;
c_sArmyCfg value=null;
Node97 parent=null;
int color=0;
/**
 * In-order successor: leftmost node of the right subtree, else the nearest ancestor entered from
 * its left; null after the last node.
 */
public final Node97 nextNode(){
Node97 p=null;
if(this.right!=null){
p=this.right;
while(p.left!=null){
p=p.left;
}
}else{
p=this.parent;
Node97 ch=this;
while(p!=null && ch==p.right){
ch=p;
p=p.parent;
}
}
return p;
}
public final c_sArmyCfg value() {
return value;
}
}
