/*
 * Holds the display object that bbInit builds and bbMain configures.
 */
package com.prinozo.mjwy;

class bb_display {

	static c_sDisplay g_Display;

}
