package com.prinozo.mjwy.server;

/** For tests: sets what the stand-in server holds for a character before the game reads it. */
public class StandInStores {
	/** Sets a property of the character (GetProperty answers from it). */
	public static void set(StandInServer server, int cid, String property, int value) {
		synchronized (server) {
			server.character(cid).put(property, value);
		}
	}
}
