package com.prinozo.mjwy;

class c_PublicProperty {
//	string name	    名字
//	float x	    x坐标
//	float y	    y坐标
//	float scaleX :1	    X缩放
//	float scaleY :1	    Y缩放
//	float rotation :0	    旋转
//	bool   visible :true	    是否可见
//	int objectTag:0	    对象的tag值
//	int zOrder :1	    Z顺序
//	float cocosX:0 cocos  X坐标
//	float cocosY:0 cocos  Y坐标
public final c_PublicProperty m_PublicProperty_new() {
	return this;
}
/**
 * Defaults follow the table above: unit scale, visible, zOrder 1.
 */
String m_name="";
float m_scalex=1;
float m_scaley=1;
float m_cocos_x=0;
float m_cocos_y=0;
float m_x=0;
float m_y=0;
boolean m_visible=true;
int m_objecttag=0;
int m_zorder=1;
float m_rotation=0;
}
