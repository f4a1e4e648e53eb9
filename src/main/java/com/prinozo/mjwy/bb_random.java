/*
 * Runs a linear congruential generator on the shared static g_Seed, with int overflow wrapping.
 * g_Rnd takes bits 8 to 31 of the seed and divides them by 2^24 to give a value in [0,1); the
 * other two methods scale that value to a range.
 */
package com.prinozo.mjwy;

class bb_random{
	public static float g_Rnd(){
		g_Seed=g_Seed*1664525+1013904223|0;
		return (float)(g_Seed>>8&16777215)/16777216.0f;
	}
	public static float g_Rnd2(float low,float high){
		return g_Rnd3(high-low)+low;
	}
	public static float g_Rnd3(float range){
		return g_Rnd()*range;
	}
	static int g_Seed;
	
};
