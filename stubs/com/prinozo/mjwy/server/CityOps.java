package com.prinozo.mjwy.server;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in game server's city area: the character's buildings. CreateCityBuilding starts one at
 * level 0 for its level 1 NeedTime from the game's Building.json; GetCityBuildings/GetCityBuilding
 * list them, finished once that time is past.
 */
class CityOps implements StandInServer.Area {
	private final StandInServer server;
	/** building id -> its Level rows (NeedTime, ...) from Building.json */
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
	public boolean answer(String op, Map<String, String> query, JSONObject reply) throws JSONException {
		Map<Integer, long[]> own = buildings.computeIfAbsent(StandInServer.num(query, "cid"), c -> new HashMap<>());
		int loc = StandInServer.num(query, "loc");
		switch (op) {
		case "CreateCityBuilding": {
			// a new building stands at level 0 until its level 1 NeedTime is past
			int bId = StandInServer.num(query, "bId");
			JSONArray rows = levels.get(bId);
			if (rows == null) {
				throw new IllegalArgumentException("no building " + bId);
			}
			int time = rows.getJSONObject(0).optInt("NeedTime", 0);
			own.put(loc, new long[] {bId, 0, System.currentTimeMillis() + time * 1000L});
			reply.put("Time", time);
			return true;
		}
		case "GetCityBuildings": {
			JSONArray list = new JSONArray();
			for (Map.Entry<Integer, long[]> e : own.entrySet()) {
				list.put(building(e.getKey(), e.getValue()));
			}
			reply.put("Buildings", list);
			return true;
		}
		case "GetCityBuilding":
			// an empty location is building 0 at level 0
			reply.put("Building", building(loc, own.getOrDefault(loc, new long[3])));
			return true;
		default:
			return false;
		}
	}

	/** [loc, building id, level, seconds left]; work whose time is past is finished here (level + 1) */
	private static JSONArray building(int loc, long[] b) {
		long now = System.currentTimeMillis();
		if (b[2] != 0 && now >= b[2]) {
			b[1]++;
			b[2] = 0;
		}
		return new JSONArray().put(loc).put(b[0]).put(b[1]).put(b[2] == 0 ? 0 : (b[2] - now + 999) / 1000);
	}
}
