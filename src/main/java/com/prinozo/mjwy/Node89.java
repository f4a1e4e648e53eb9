package com.prinozo.mjwy;

class Node89 {
public final Node89 init(int key,c_sWeaponCfg value,int color,Node89 parent) {
	this.key=key;
	this.value=value;
	this.color=color;
	this.parent=parent;
	return this;
}
public final Node89 init() {
	return this;
}
Node89 left=null;
Node89 right=null;
Node89 parent=null;
c_sWeaponCfg value=null;
int key=0;
int color=0;
/**
 * In-order successor: leftmost node of the right subtree, else the nearest ancestor entered from
 * its left; null after the last node.
 */
public final Node89 nextNode(){
Node89 p=null;
if(this.right!=null){
p=this.right;
while(p.left!=null){
p=p.left;
}
}else{
p=this.parent;
Node89 ch=this;
while(p!=null && ch==p.right){
ch=p;
p=p.parent;
}
}
return p;
}
public final c_sWeaponCfg value() {
return value;
}
}
