/*
 * Holds a single static rectangle field, g_previousScissorRect, and no methods.
 */
package com.prinozo.mjwy;

class bb_objects_group{
	static c_Rectangle g_previousScissorRect;
};
