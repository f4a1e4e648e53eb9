/*
 * Holds the shared bullet-group event object that bbInit creates.
 */
package com.prinozo.mjwy;

class bb_battle_bullet {

	static c_BulletGroupEvent g_bulletGroupEvent;

}
