/*
 * Forwards touch and key queries to the input device stored by g_SetInputDevice, which must run
 * first because every query reads g_device.
 */
package com.prinozo.mjwy;

class bb_input{
	static xdInput g_device;
	public static int g_SetInputDevice(xdInput t_dev){
		g_device=t_dev;
		return 0;
	}
	public static int g_TouchDown(int t_index){
		return g_device.TouchDown(t_index);
	}
	public static float g_TouchX(int t_index){
		return g_device.TouchX(t_index);
	}
	public static float g_TouchY(int t_index){
		return g_device.TouchY(t_index);
	}
	/**
	 * Presses of the key since the previous update.
	 */
	public static int g_KeyHit(int t_key){
		return g_device.KeyHit(t_key);
	}
}
