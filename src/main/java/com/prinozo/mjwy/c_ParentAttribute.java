package com.prinozo.mjwy;

class c_ParentAttribute {
public final c_ParentAttribute init() {
	return this;
}
/**
 * Scales start at 1 and offsets at 0, the identity values.
 */
float scaleX=1;
float scaleY=1;
float x=0;
float y=0;
}
