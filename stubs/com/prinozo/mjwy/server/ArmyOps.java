package com.prinozo.mjwy.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in game server's army area (part of the stand-in for the game server, which can't be
 * had here): a character's heroes and army groups in the server's shared stores. A beginner gets
 * the heroes of no faction in the game's Hero.json (FactionId 0) and one army group at home; the
 * first of them stands in that group with a full army, the others wait in the cards bag with none.
 */
class ArmyOps implements StandInServer.Area {
	private final StandInServer server;

	ArmyOps(StandInServer server) {
		this.server = server;
	}

	@Override
	public void created(int cid) throws JSONException {
		JSONArray group = new JSONArray().put(server.newId()).put(-1).put(-1).put(-1).put(-1).put(0).put(0).put(0);
		int slot = 0;
		for (JSONObject row : rows("Hero.json", "Hero")) {
			if (row.optInt("FactionId") != 0) {
				continue;
			}
			int id = server.newId();
			JSONArray hero = hero(id, row.getInt("Id"), global("HeroEPToplimit", 10), row.getInt("ArmyMax"));
			if (slot == 0) {
				hero.put(1, group.getInt(0));
				hero.put(8, row.getInt("ArmyMax"));
				group.put(id);
				slot++;
			}
			server.heroes(cid).put(id, hero);
		}
		while (group.length() < 13) {
			group.put(0);
		}
		server.armyGroups(cid).put(group.getInt(0), group.put(""));
	}

	@Override
	public boolean answer(String op, Map<String, String> query, JSONObject reply) throws JSONException {
		return false;
	}

	/**
	 * A hero at level 1 as GetHeros lists it (c_sHero.p_UpdateByJsonArray): id, army group, name
	 * id, level, EP, three addons, army count, army max, six (skill, level, exp), EXP.
	 */
	static JSONArray hero(int id, int nameId, int ep, int armyMax) {
		JSONArray hero = new JSONArray().put(id).put(0).put(nameId).put(1).put(ep).put(0).put(0).put(0).put(0).put(armyMax);
		for (int i = 0; i < 19; i++) {
			hero.put(0);
		}
		return hero;
	}

	/** A number of Global.json (the game's defaults where the key is absent). */
	int global(String key, int otherwise) {
		try {
			String text = new String(Files.readAllBytes(server.tables.resolve("Global.json")), StandardCharsets.UTF_8);
			return Integer.parseInt(new JSONObject(text).getJSONObject("Global").optString(key, String.valueOf(otherwise)).trim());
		} catch (IOException | JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private JSONObject[] rows(String file, String key) throws JSONException {
		try {
			JSONArray list = server.table(file, key);
			JSONObject[] rows = new JSONObject[list.length()];
			for (int i = 0; i < rows.length; i++) {
				rows[i] = list.getJSONObject(i);
			}
			return rows;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
