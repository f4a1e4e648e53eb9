package com.prinozo.mjwy.server;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game server's battle ops: instances, the tower, the PvP arena and the battle
 * logs. It holds each character's instance progress, tower floor, arena rank and the logs the game
 * uploaded, and answers from them and from the game's tables (InstanceLevel.json, Babel.json,
 * PvpAward.json, the battle settings in Global.json). The battles themselves are computed by the
 * game; this area only hands out the armies and records what the game reports.
 */
class BattleOps implements StandInServer.Area {
	private final StandInServer server;
	/** character id -> instanceId * 10 + difficulty -> {highest stage passed, perfect award taken} */
	private final Map<Integer, Map<Integer, int[]>> instances = new HashMap<>();
	/** battle id -> {character id, the log the game uploaded, its result} */
	private final Map<Integer, String[]> logs = new LinkedHashMap<>();
	/** character id -> the stage whose battle is under way (InstanceBattle to InstanceUploadLog) */
	private final Map<Integer, JSONObject> stageUnderWay = new HashMap<>();

	BattleOps(StandInServer server) {
		this.server = server;
	}

	@Override
	public boolean answer(String op, Map<String, String> query, JSONObject reply) throws JSONException {
		int cid = StandInServer.num(query, "cid");
		try {
			switch (op) {
			case "InstanceGetState": {
				// [difficulty, instance id, highest stage passed, perfect award taken]
				JSONArray state = new JSONArray();
				for (Map.Entry<Integer, int[]> e : instances(cid).entrySet()) {
					state.put(new JSONArray().put(e.getKey() % 10).put(e.getKey() / 10).put(e.getValue()[0]).put(e.getValue()[1]));
				}
				reply.put("State", state);
				return true;
			}
			case "GetInstanceArmys": {
				JSONObject stage = stage(StandInServer.num(query, "l"), StandInServer.num(query, "d"));
				reply.put("Armys", stage == null ? new JSONArray() : heroIds(stage.getJSONArray("Armys")));
				reply.put("Combat", stage == null ? 0 : combat(stage.getJSONArray("Armys")));
				return true;
			}
			case "InstanceBattle": {
				// the stage's enemies from InstanceLevel.json fight the player's army group; a stage
				// opens once the one before it is passed
				int lvId = StandInServer.num(query, "lvId");
				int d = StandInServer.num(query, "d");
				JSONObject stage = stage(lvId, d);
				int[] progress = instances(cid).getOrDefault(stage == null ? 0 : stage.getInt("InstanceId") * 10 + d, new int[2]);
				if (stage == null) {
					reply.put("Error", "ParameterError");
				} else if (!server.armyGroups(cid).containsKey(StandInServer.num(query, "aId"))) {
					reply.put("Error", "NoArmyGroup");
				} else if (lvId > Math.max(progress[0], stage.getInt("InstanceId")) + 1) {
					reply.put("Error", "InstanceNotOpen");
				} else {
					battle(stage, stage(lvId, 1).getString("Scene"), reply);
					stageUnderWay.put(cid, stage);
				}
				return true;
			}
			case "InstanceUploadLog": {
				// the game reports the battle it computed: w is 1 when the player won
				JSONObject stage = stageUnderWay.remove(cid);
				if (stage == null) {
					reply.put("Error", "NoBattle");
					return true;
				}
				logs.put(server.newId(), new String[] {String.valueOf(cid), query.getOrDefault("l", ""), query.getOrDefault("w", "0")});
				if (StandInServer.num(query, "w") == 1) {
					int[] progress = instances(cid).computeIfAbsent(stage.getInt("InstanceId") * 10 + stage.getInt("Difficulty"), k -> new int[2]);
					progress[0] = Math.max(progress[0], stage.getInt("Id"));
					award(cid, stage.getString("Award"));
				}
				return true;
			}
			case "InstanceCloseBattle":
				stageUnderWay.remove(cid);
				return true;
			default:
				return false;
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A battle against a stage or floor as the game's c_sBattleCfg.p_BattleManualInit reads it: the
	 * enemies (Armys, Boss), the player's side (State: five army rates, its boss HP, attribute and
	 * damage rate, and -1 for each of five slots: the hero's own soldiers) and the battle settings
	 * (Config: Global.json's PvpBattleConfig on the row's scene).
	 */
	private void battle(JSONObject row, String scene, JSONObject reply) throws IOException, JSONException {
		reply.put("Armys", row.getJSONArray("Armys"));
		reply.put("Boss", row.getJSONArray("Boss"));
		reply.put("State", new JSONArray("[0,0,0,0,0," + row.getInt("AttackBossHP") + ",0,0,-1,-1,-1,-1,-1]"));
		reply.put("Config", config(scene));
	}

	/** The battle settings of Global.json (PvpBattleConfig) with scene as their background. */
	private JSONArray config(String scene) throws IOException, JSONException {
		String[] values = global("PvpBattleConfig").split(",");
		JSONArray config = new JSONArray().put(scene);
		for (int i = 1; i < values.length; i++) {
			config.put(Double.parseDouble(values[i].trim()));
		}
		return config;
	}

	private String global(String key) throws IOException, JSONException {
		return new JSONObject(new String(java.nio.file.Files.readAllBytes(server.tables.resolve("Global.json")), java.nio.charset.StandardCharsets.UTF_8))
				.getJSONObject("Global").getString(key);
	}

	/** Gives the character an award of the game's tables: "Property:<name>:<count>" entries, comma-separated. */
	private void award(int cid, String award) {
		for (String entry : award.split(",")) {
			String[] part = entry.split(":");
			if (part.length == 3 && part[0].equals("Property")) {
				Map<String, Object> own = server.character(cid);
				own.put(part[1], (Integer) own.getOrDefault(part[1], 0) + Integer.parseInt(part[2].trim()));
			}
		}
	}

	/** The hero ids of an army list ([hero id, level, soldiers, HP, ATK, INT] each). */
	private static JSONArray heroIds(JSONArray armys) throws JSONException {
		JSONArray ids = new JSONArray();
		for (int i = 0; i < armys.length(); i++) {
			ids.put(armys.getJSONArray(i).getInt(0));
		}
		return ids;
	}

	/** An army list's combat value: the sum of its soldiers' HP, ATK and INT. */
	private static int combat(JSONArray armys) throws JSONException {
		int sum = 0;
		for (int i = 0; i < armys.length(); i++) {
			JSONArray a = armys.getJSONArray(i);
			sum += a.getInt(2) * (a.getInt(3) + a.getInt(4) + a.getInt(5));
		}
		return sum;
	}

	/** A stage of InstanceLevel.json at a difficulty, or null. */
	private JSONObject stage(int id, int difficulty) throws IOException, JSONException {
		JSONArray rows = server.table("InstanceLevel.json", "InstanceLevel");
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).getInt("Id") == id && rows.getJSONObject(i).getInt("Difficulty") == difficulty) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	/** The row of a game table whose Id is id, or null. */
	private JSONObject row(String file, String key, int id) throws IOException, JSONException {
		JSONArray rows = server.table(file, key);
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).getInt("Id") == id) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	private Map<Integer, int[]> instances(int cid) {
		return instances.computeIfAbsent(cid, c -> new LinkedHashMap<>());
	}
}
