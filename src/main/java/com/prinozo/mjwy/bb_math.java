/*
 * Provides absolute value, maximum and minimum for ints and floats. When the two arguments are
 * equal, both the maximum and the minimum helpers return the second one.
 */
package com.prinozo.mjwy;

class bb_math{
	public static int g_Abs(int x){
		if(x<0){
			return -x;
		}
		return x;
	}
	public static float g_Abs2(float x){
		if(x>=0.0f){
			return x;
		}
		return -x;
	}
	public static int g_Max(int x,int y){
		if(x>y){
			return x;
		}
		return y;
	}
	public static float g_Max2(float x,float y){
		if(x>y){
			return x;
		}
		return y;
	}
	public static int g_Min(int x,int y){
		if(x<y){
			return x;
		}
		return y;
	}
	public static float g_Min2(float x,float y){
		if(x<y){
			return x;
		}
		return y;
	}
};
