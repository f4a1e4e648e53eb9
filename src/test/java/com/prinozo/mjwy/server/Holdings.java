package com.prinozo.mjwy.server;

import java.util.Map;
import org.json.JSONArray;

/** A test's own call on what a character holds at the stand-in server (as a payment made or a reward given would leave it). */
public class Holdings {
	/** Sets a property of the character (GetProperty answers from it). */
	public static void property(StandInServer server, int cid, String name, int value) {
		synchronized (server) {
			server.character(cid).put(name, value);
		}
	}

	/** A property of the character as GetProperty answers it (0 when it has none). */
	public static int property(StandInServer server, int cid, String name) {
		synchronized (server) {
			return ((Number) server.character(cid).getOrDefault(name, 0)).intValue();
		}
	}

	/** Gives the character an award or effect text as the server gives a guide task's ("Property:Wood:200,Item:80:12,Hero:1201:1"). */
	public static void award(StandInServer server, int cid, String effect) throws Exception {
		synchronized (server) {
			server.area(TaskOps.class).apply(cid, effect, 1, new JSONArray());
		}
	}

	public static void item(StandInServer server, int cid, int id, int count) {
		server.area(HeroOps.class).items(cid).put(id, count);
	}

	public static int item(StandInServer server, int cid, int id) {
		return server.area(HeroOps.class).items(cid).getOrDefault(id, 0);
	}

	public static void stuff(StandInServer server, int cid, int id, int count) {
		server.area(HeroOps.class).stuffs(cid).put(id, count);
	}

	public static int stuff(StandInServer server, int cid, int id) {
		return server.area(HeroOps.class).stuffs(cid).getOrDefault(id, 0);
	}

	/** A new gem of that Skill.json row at level 1 in the bag; returns its uuid. */
	public static int newGem(StandInServer server, int cid, int skillId) throws Exception {
		return server.area(HeroOps.class).newGem(cid, server.row("Skill.json", "Skill", skillId));
	}

	/** A gem as the stand-in holds it: {skill id, level, exp, locked}, null when gone. */
	public static int[] gem(StandInServer server, int cid, int uuid) {
		return server.area(HeroOps.class).gems(cid).get(uuid);
	}

	/** A new hero of that Hero.json row; returns its id. */
	public static int hero(StandInServer server, int cid, int nameId) throws Exception {
		return server.area(HeroOps.class).newHero(cid, server.row("Hero.json", "Hero", nameId)).getInt(0);
	}

	/** The name ids of Hero.json's rows a player can hold (the hall's and pavilion's heroes). */
	public static java.util.List<Integer> heroNames(StandInServer server) throws Exception {
		java.util.List<Integer> ids = new java.util.ArrayList<>();
		for (org.json.JSONObject row : server.area(HeroOps.class).holdable()) {
			ids.add(row.getInt("Id"));
		}
		return ids;
	}

	/** The character's heroes as the stand-in holds them: id -> the 29 GetHeros values. */
	public static Map<Integer, JSONArray> heroes(StandInServer server, int cid) {
		return server.heroes(cid);
	}
}
