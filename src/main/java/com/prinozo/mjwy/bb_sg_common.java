/*
 * Wraps an int in a new c_Integer holder by setting its m_val.
 */
package com.prinozo.mjwy;

class bb_sg_common{
	public static c_Integer g_INTEGER(int init){
		c_Integer refInt=new c_Integer().m_Integer_new();
		refInt.m_val=init;
		return refInt;
	}
};
