/*
 * Holds a shared color that bbInit sets to components 255, 255, 255 and 1.
 */
package com.prinozo.mjwy;

class bb_color {

	static c_Color g_Colors;

}
