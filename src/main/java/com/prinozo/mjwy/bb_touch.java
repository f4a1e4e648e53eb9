/*
 * Integer helpers for two touch points: the midpoint uses integer division, so (1,0) and (4,0)
 * give (2,0).
 */
package com.prinozo.mjwy;

class bb_touch{
	static c_sTouch g_Touch;
	/**
	 * Straight-line distance, truncated.
	 */
	public static int g_Calc_Distance(int t_x0,int t_y0,int t_x1,int t_y1){
		int t_dx=t_x1-t_x0;
		int t_dy=t_y1-t_y0;
		return (int)Math.sqrt((double)(t_dx*t_dx+t_dy*t_dy));
	}
	public static int[] g_Calc_MidPoint(int t_x0,int t_y0,int t_x1,int t_y1){
		return new int[]{(t_x0+t_x1)/2,(t_y0+t_y1)/2};
	}
}
