/*
 * Computes the angle and the straight-line distance between two points. The angle is atan2 scaled
 * by bb_std_lang.R2D plus 90, so a point directly to the right gives 90; it is 0 when the points
 * lie within 0.01 on both axes.
 */
package com.prinozo.mjwy;

class bb_sg_worldmap{
	public static float g_CalAngle(float x0,float y0,float x1,float y1){
		float dx=x1-x0;
		float dy=y1-y0;
		if(dx>-0.01f && dx<0.01f && dy>-0.01f && dy<0.01f){
			return 0.0f;
		}
		return (float)(Math.atan2(dy,dx)*bb_std_lang.R2D)+90.0f;
	}
	public static float g_CalDistance(float x0,float y0,float x1,float y1){
		float dx=x1-x0;
		float dy=y1-y0;
		return (float)Math.sqrt(dx*dx+dy*dy);
	}
};
