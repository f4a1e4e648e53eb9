package com.prinozo.mjwy.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in game server's city area: the character's buildings, from the game's Building.json. A
 * beginner has a capital (1000) and a wall (1001) at level 1; the capital's level is the
 * character's CityLevel. CreateCityBuilding starts a
 * building at level 0 and UpdateCityBuilding the next level, each taking the level's NeedTime and
 * its Expend from the character's properties (refused with NotEnoughResource when they fall
 * short); CancelCityBuilding gives that back and stops the work, SpeedUpCityBuilding ends it at
 * once for the CP that the game's SpeedUp.json asks for the time left, RemoveCityBuilding clears
 * the location. GetCityBuildings/GetCityBuilding list them; a work whose time is past is finished
 * there, and each finished work is told to the character in a "B,loc,level" notice. SetAutoDraft
 * keeps the switch in the AutoDraft property.
 */
class CityOps implements StandInServer.Area {
	private final StandInServer server;
	/** building id -> its Level rows (NeedTime, Expend) from Building.json */
	private final Map<Integer, JSONArray> levels = new HashMap<>();
	/** character id -> city location -> {building id, level, end of the work under way (ms, 0: none)} */
	private final Map<Integer, Map<Integer, long[]>> buildings = new HashMap<>();

	CityOps(StandInServer server) throws IOException, JSONException {
		this.server = server;
		JSONArray list = server.table("Building.json", "Building");
		for (int i = 0; i < list.length(); i++) {
			levels.put(list.getJSONObject(i).getInt("Id"), list.getJSONObject(i).getJSONArray("Level"));
		}
	}

	@Override
	public void created(int cid) {
		// the capital and the city wall stand at their own locations (the city map's capital and wall locs)
		buildings.computeIfAbsent(cid, c -> new HashMap<>()).put(-1000, new long[] {1000, 1, 0});
		buildings.get(cid).put(-1001, new long[] {1001, 1, 0});
	}

	@Override
	public boolean answer(String op, Map<String, String> query, JSONObject reply) throws JSONException {
		int cid = StandInServer.num(query, "cid");
		Map<Integer, long[]> own = buildings.computeIfAbsent(cid, c -> new HashMap<>());
		int loc = StandInServer.num(query, "loc");
		long[] b = own.get(loc);
		long now = System.currentTimeMillis();
		switch (op) {
		case "CreateCityBuilding": {
			// a new building stands at level 0 until its level 1 NeedTime is past
			int bId = StandInServer.num(query, "bId");
			if (!levels.containsKey(bId)) {
				throw new IllegalArgumentException("no building " + bId);
			}
			b = new long[] {bId, 0, 0};
			if (start(cid, b, reply)) {
				own.put(loc, b);
			}
			return true;
		}
		case "UpdateCityBuilding":
			start(cid, b, reply);
			return true;
		case "CancelCityBuilding":
			StandInServer.award(server.character(cid), level(b, (int) b[1] + 1).optString("Expend", ""), 1);
			b[2] = 0;
			if (b[1] == 0) {
				own.remove(loc);
			}
			return true;
		case "SpeedUpCityBuilding": {
			int cost = server.speedUpCost((int) ((b[2] - now + 999) / 1000));
			if (!StandInServer.pay(server.character(cid), reply, "NotEnoughResource", "CP", cost)) {
				return true;
			}
			b[2] = Math.min(b[2], now);
			finish(cid, loc, b);
			reply.put("CP", cost);
			return true;
		}
		case "RemoveCityBuilding":
			own.remove(loc);
			return true;
		case "GetCityBuildings": {
			JSONArray list = new JSONArray();
			for (Map.Entry<Integer, long[]> e : own.entrySet()) {
				list.put(building(cid, e.getKey(), e.getValue()));
			}
			reply.put("Buildings", list);
			return true;
		}
		case "GetCityBuilding":
			// an empty location is building 0 at level 0
			reply.put("Building", building(cid, loc, b == null ? new long[3] : b));
			return true;
		case "SetAutoDraft":
			server.character(cid).put("AutoDraft", StandInServer.num(query, "on"));
			return true;
		default:
			return false;
		}
	}

	/** Starts the work towards the building's next level, paying that level's Expend; false when refused. */
	private boolean start(int cid, long[] b, JSONObject reply) throws JSONException {
		JSONObject next = level(b, (int) b[1] + 1);
		if (!StandInServer.pay(server.character(cid), reply, "NotEnoughResource", costs(next))) {
			return false;
		}
		int time = next.optInt("NeedTime", 0);
		b[2] = System.currentTimeMillis() + time * 1000L;
		reply.put("Time", time);
		return true;
	}

	/** A building's Level row for a level (1-based). */
	private JSONObject level(long[] b, int level) throws JSONException {
		return levels.get((int) b[0]).getJSONObject(level - 1);
	}

	/** The Property entries of the level's Expend ("Property:Wood:100,...") as the costs to pay: name, amount, ... */
	private static Object[] costs(JSONObject level) {
		List<Object> costs = new ArrayList<>();
		for (String entry : level.optString("Expend", "").split(",")) {
			String[] parts = entry.split(":");
			if (parts[0].equals("Property")) {
				costs.add(parts[1]);
				costs.add(Integer.parseInt(parts[2].trim()));
			}
		}
		return costs.toArray();
	}

	/** A work whose time is past: the building stands at the next level, and the character is told. */
	private void finish(int cid, int loc, long[] b) {
		if (b[2] != 0 && System.currentTimeMillis() >= b[2]) {
			b[1]++;
			b[2] = 0;
			if (b[0] == 1000) {
				server.character(cid).put("CityLevel", (int) b[1]);
			}
			server.notice(cid, "B," + loc + "," + b[1]);
		}
	}

	/** [loc, building id, level, seconds left], finishing work whose time is past */
	private JSONArray building(int cid, int loc, long[] b) {
		finish(cid, loc, b);
		long now = System.currentTimeMillis();
		return new JSONArray().put(loc).put(b[0]).put(b[1]).put(b[2] == 0 ? 0 : (b[2] - now + 999) / 1000);
	}
}
