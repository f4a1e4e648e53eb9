/*
 * Tests whether two rectangles overlap. If r2 ends exactly at r1's left or top edge, it still
 * counts as overlapping; if r2 starts exactly at r1's right or bottom edge, it does not.
 */
package com.prinozo.mjwy;

class bb_sg_map{
	public static boolean g_isCrossRects(c_Rectangle r1,c_Rectangle r2){
		if(r2.p_x()+r2.p_width()<r1.p_x()){
			return false;
		}
		if(r2.p_y()+r2.p_height()<r1.p_y()){
			return false;
		}
		if(r2.p_x()>=r1.p_x()+r1.p_width()){
			return false;
		}
		if(r2.p_y()>=r1.p_y()+r1.p_height()){
			return false;
		}
		return true;
	}
};
