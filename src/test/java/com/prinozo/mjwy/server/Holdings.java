package com.prinozo.mjwy.server;

/** A test's own call on what a character holds at the stand-in server (as a payment made or a reward given would leave it). */
public class Holdings {
	public static void property(StandInServer server, int cid, String name, int value) {
		server.character(cid).put(name, value);
	}

	public static void item(StandInServer server, int cid, int id, int count) {
		server.area(HeroOps.class).items(cid).put(id, count);
	}

	public static void stuff(StandInServer server, int cid, int id, int count) {
		server.area(HeroOps.class).stuffs(cid).put(id, count);
	}

	/** The character's heroes as the stand-in holds them: id -> the 29 GetHeros values. */
	public static java.util.Map<Integer, org.json.JSONArray> heroes(StandInServer server, int cid) {
		return server.heroes(cid);
	}
}
