/*
 * Holds the shared soldier and soldier-group event objects, both built by bbInit.
 */
package com.prinozo.mjwy;

class bb_battle_soldier {

	static c_SoldierEvent g_soldierEvent;
	static c_SoldierGroupEvent g_soldierGroupEvent;

}
