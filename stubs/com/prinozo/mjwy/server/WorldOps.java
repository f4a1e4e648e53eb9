package com.prinozo.mjwy.server;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The world map's ops of the stand-in game server (an area of {@link StandInServer}), answered from
 * what it holds and from the game's tables: a city's place (SelectFaction: a free cell of its own
 * within its faction's range of FactionRange.json, the nearest to the range's middle; a faction
 * the server chooses gives RandomFactionAward.json's Award), the map
 * (GetMap, GetMap2: the cities and the resource lands of LandResource.json in a block or a cell;
 * no guilds, as it holds none), favourites (SetFavLocation, read back as the FavLocation
 * property, at most Global's FavLocationToplimit), marches of the shared army groups
 * (GoStation, GoAttack, GoBack, SpeedUpMarch: a march holds its start and arrival; there a
 * station or an occupation of a land stays, an attack on a city turns back without a battle, a
 * return comes home), territories
 * (GetTerritories, AbandonTerritory: the lands a character holds; its groups stationed on one
 * abandoned march home) and the army groups of others
 * on a character's cells (GetEnemyArmyGroup: marching at them, GetFriendArmyGroup: stationed there).
 */
final class WorldOps implements StandInServer.Area {
	/** army group array positions (c_sArmyGroup.p_UpdateByJsonArray) */
	private static final int X = 1, Y = 2, TO_X = 3, TO_Y = 4, ACT = 5, STATE = 6, TIME = 7, HEROES = 8;
	/** marches end on this clock, under the server's lock, as replies are made under it */
	private static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "stand-in march clock");
		t.setDaemon(true);
		return t;
	});

	private final StandInServer server;
	/** rows [x0, y0, x1, y1, faction] */
	private final JSONArray ranges;
	/** what a random choice of faction gives (RandomFactionAward.json's Award) */
	private final String randomAward;
	/** cell -> land {x, y, building id, level, DP, owner} */
	private final Map<Integer, int[]> lands = new LinkedHashMap<>();
	/** army group id -> the march under way: {owner, arrival, start} (ms), and its end */
	private final Map<Integer, long[]> marches = new HashMap<>();
	private final Map<Integer, ScheduledFuture<?>> ends = new HashMap<>();

	WorldOps(StandInServer server) throws IOException, JSONException {
		this.server = server;
		ranges = server.table("FactionRange.json", "data");
		randomAward = StandInServer.json(server.tables.resolve("RandomFactionAward.json")).getJSONObject("RandomFactionAward").optString("Award");
		JSONArray rows = server.table("LandResource.json", "LandResource");
		for (int i = 0; i < rows.length(); i++) {
			JSONObject r = rows.getJSONObject(i);
			int[] land = {r.getInt("X"), r.getInt("Y"), r.getInt("BuildingId"), r.getInt("Level"), r.getInt("DP"), 0};
			lands.put(cell(land[0], land[1]), land);
		}
	}

	private static int cell(int x, int y) {
		return x * 10000 + y;
	}

	@Override
	public boolean answer(String op, Map<String, String> query, JSONObject reply) throws JSONException {
		int cid = StandInServer.num(query, "cid");
		// a marching group's time is the seconds it has left
		for (JSONArray group : marches.isEmpty() ? new ArrayList<JSONArray>() : server.armyGroups(cid).values()) {
			long[] under = marches.get(group.getInt(0));
			if (under != null) {
				group.put(TIME, (int) Math.max(0, (under[1] - System.currentTimeMillis() + 999) / 1000));
			}
		}
		switch (op) {
		case "SelectFaction":
			selectFaction(cid, StandInServer.num(query, "fId"), reply);
			return true;
		case "GetMap":
			map(StandInServer.num(query, "x"), StandInServer.num(query, "y"), StandInServer.num(query, "x1"),
					StandInServer.num(query, "y1"), reply);
			return true;
		case "GetMap2": {
			// the one cell x, y: the city standing there, else the land, else the bare reply (an empty cell)
			int x = StandInServer.num(query, "x");
			int y = StandInServer.num(query, "y");
			JSONObject found = new JSONObject();
			map(x, y, x + 1, y + 1, found);
			if (found.getJSONArray("Characters").length() > 0) {
				reply.put("Character", found.getJSONArray("Characters").get(0));
			} else if (found.getJSONArray("Resources").length() > 0) {
				reply.put("Resource", found.getJSONArray("Resources").get(0));
			}
			return true;
		}
		case "SetFavLocation": {
			// entries come in triples: x, y, then a name or an id
			String list = query.getOrDefault("lst", "");
			if (list.split(",").length / 3 > server.global("FavLocationToplimit", 10)) {
				reply.put("Error", "FavLocationToplimit");
			} else {
				server.character(cid).put("FavLocation", list);
			}
			return true;
		}
		case "GetTerritories": {
			int owner = StandInServer.num(query, "tcId") != 0 ? StandInServer.num(query, "tcId") : cid;
			JSONArray list = new JSONArray();
			for (int[] land : lands.values()) {
				if (land[5] == owner) {
					list.put(new JSONArray().put(land[0]).put(land[1]));
				}
			}
			reply.put("Territories", list);
			return true;
		}
		case "AbandonTerritory": {
			int[] land = lands.get(cell(StandInServer.num(query, "x"), StandInServer.num(query, "y")));
			if (land == null || land[5] != cid) {
				reply.put("Error", "CannotExecute");
				return true;
			}
			land[5] = 0;
			// its own army groups stationed there go home, and the game is told of each as of a land
			// its group no longer holds ("O,group,0"), which makes it ask for the group
			for (JSONArray group : server.armyGroups(cid).values()) {
				if (group.getInt(STATE) == 3 && group.getInt(X) == land[0] && group.getInt(Y) == land[1]) {
					march(cid, group, -1, -1, 1, marchTime(cid, steps(at(cid, group), home(cid))));
					server.notice(cid, "O," + group.getInt(0) + ",0");
				}
			}
			return true;
		}
		case "GoStation":
		case "GoAttack":
			goMarch(op, cid, query, reply);
			return true;
		case "GoBack": {
			JSONArray group = server.armyGroups(cid).get(StandInServer.num(query, "aId"));
			long[] under = group == null ? null : marches.get(group.getInt(0));
			if (group != null && group.getInt(STATE) == 1 && group.getInt(ACT) != 1 && under != null) {
				// it turns back where it is: home again in the time it has marched
				int marched = (int) ((System.currentTimeMillis() - under[2] + 999) / 1000);
				reply.put("Time", march(cid, group, -1, -1, 1, marched));
			} else if (group != null && group.getInt(STATE) == 3) {
				reply.put("Time", march(cid, group, -1, -1, 1, marchTime(cid, steps(at(cid, group), home(cid)))));
			} else {
				reply.put("Error", "CannotExecute");
			}
			return true;
		}
		case "SpeedUpMarch": {
			// the march ends now, for the price of the time it had left
			JSONArray group = server.armyGroups(cid).get(StandInServer.num(query, "aId"));
			long[] under = group == null ? null : marches.get(group.getInt(0));
			if (under == null) {
				reply.put("Error", "CannotExecute");
				return true;
			}
			int cost = speedUpCost((int) ((under[1] - System.currentTimeMillis() + 999) / 1000));
			if (!StandInServer.pay(server.character(cid), reply, "NotEnoughCP", "CP", cost)) {
				return true;
			}
			arrive(group.getInt(0));
			reply.put("CP", cost);
			return true;
		}
		case "GetEnemyArmyGroup":
		case "GetFriendArmyGroup":
			armiesAt(op.equals("GetEnemyArmyGroup"), cid, reply);
			return true;
		default:
			return false;
		}
	}

	private void selectFaction(int cid, int faction, JSONObject reply) throws JSONException {
		Map<String, Object> own = server.character(cid);
		// fId 0 asks the server to choose: one of the three factions 100, 200, 300, and gives the random award
		boolean random = faction == 0;
		faction = faction != 0 ? faction : 100 * (1 + cid % 3);
		int[] place = place(cid, faction);
		if (place == null) {
			reply.put("Error", "CannotExecute");
			return;
		} else if (random) {
			StandInServer.award(own, randomAward, 1);
		}
		own.put("FactionId", faction);
		own.put("X", place[0]);
		own.put("Y", place[1]);
		reply.put("Faction", faction);
		reply.put("X", place[0]);
		reply.put("Y", place[1]);
	}

	/** a place for the character's city (SelectFaction, StartOps' RebuildCity): a free cell within its faction's range, or null */
	int[] place(int cid, int faction) throws JSONException {
		int[] place = null;
		for (int i = 0; i < ranges.length() && place == null; i++) {
			JSONArray r = ranges.getJSONArray(i);
			if (r.getInt(4) == faction) {
				place = freeCell(cid, r.getInt(0), r.getInt(1), r.getInt(2), r.getInt(3));
			}
		}
		return place;
	}

	/** the free cell of [x0, x1) x [y0, y1) nearest its middle, ring by ring: no city and no land on it */
	private int[] freeCell(int cid, int x0, int y0, int x1, int y1) {
		int mx = (x0 + x1) / 2;
		int my = (y0 + y1) / 2;
		for (int ring = 0; ring < Math.max(x1 - x0, y1 - y0); ring++) {
			for (int dy = -ring; dy <= ring; dy++) {
				for (int dx = -ring; dx <= ring; dx++) {
					int x = mx + dx;
					int y = my + dy;
					if (Math.max(Math.abs(dx), Math.abs(dy)) == ring && x >= x0 && x < x1 && y >= y0 && y < y1
							&& !lands.containsKey(cell(x, y)) && cityAt(x, y, cid) == 0) {
						return new int[] {x, y};
					}
				}
			}
		}
		return null;
	}

	/** the character whose city stands at x, y (other than but), else 0 */
	private int cityAt(int x, int y, int but) {
		for (int id : server.values.keySet()) {
			Map<String, Object> c = server.values.get(id);
			if (id != but && StandInServer.property(c, "FactionId") != 0 && c.get("X").equals(x) && c.get("Y").equals(y)) {
				return id;
			}
		}
		return 0;
	}

	/** the cities and lands in the block [x, x1) x [y, y1), and the guilds of those cities (SocialOps holds them) */
	private void map(int x, int y, int x1, int y1, JSONObject reply) throws JSONException {
		JSONArray cities = new JSONArray();
		Map<Integer, JSONArray> guilds = new LinkedHashMap<>();
		for (int id : server.values.keySet()) {
			JSONArray city = city(id);
			if (city != null && city.getInt(0) >= x && city.getInt(0) < x1 && city.getInt(1) >= y && city.getInt(1) < y1) {
				cities.put(city);
				JSONArray guild = server.area(SocialOps.class).mapGuild(city.getInt(7));
				if (guild != null) {
					guilds.put(guild.getInt(0), guild);
				}
			}
		}
		JSONArray resources = new JSONArray();
		for (int[] land : lands.values()) {
			if (land[0] >= x && land[0] < x1 && land[1] >= y && land[1] < y1) {
				// x, y, durability, owner, its faction, its guild, its name, its VIP
				Map<String, Object> owner = land[5] == 0 ? new HashMap<>() : server.character(land[5]);
				resources.put(new JSONArray().put(land[0]).put(land[1]).put(land[4]).put(land[5])
						.put(owner.getOrDefault("FactionId", 0)).put(owner.getOrDefault("GuildId", 0))
						.put(owner.getOrDefault("Name", "")).put(owner.getOrDefault("VIP", 0)));
			}
		}
		reply.put("Guilds", new JSONArray(guilds.values()));
		reply.put("Characters", cities);
		reply.put("Resources", resources);
	}

	/**
	 * A character's city on the world map as GetMap/GetMap2 list it (15 values by position: x, y,
	 * durability, its maximum, city level, character id, faction, guild, name, protect, protect
	 * time, VIP, attack flag text, colour, end time), or null while it has no place (no faction).
	 */
	private JSONArray city(int id) {
		Map<String, Object> own = server.character(id);
		if (StandInServer.property(own, "FactionId") == 0) {
			return null;
		}
		return new JSONArray().put(own.get("X")).put(own.get("Y")).put(own.getOrDefault("Durable", 0))
				.put(own.getOrDefault("DurableMax", 0)).put(own.get("CityLevel")).put(id).put(own.get("FactionId"))
				.put(own.getOrDefault("GuildId", 0)).put(own.getOrDefault("Name", "")).put(own.getOrDefault("Protect", 0))
				.put(own.getOrDefault("ProtectTime", 0)).put(own.getOrDefault("VIP", 0)).put("").put(0).put(0);
	}

	private int[] home(int cid) {
		Map<String, Object> own = server.character(cid);
		return new int[] {(Integer) own.get("X"), (Integer) own.get("Y")};
	}

	/** where a group stands now: -1, -1 is its city */
	private int[] at(int cid, JSONArray group) throws JSONException {
		return group.getInt(X) == -1 ? home(cid) : new int[] {group.getInt(X), group.getInt(Y)};
	}

	private static int steps(int[] from, int[] to) {
		return Math.max(Math.abs(to[0] - from[0]), Math.abs(to[1] - from[1]));
	}

	/**
	 * Seconds for the steps, as c_sArmyGroup.p_GetMarchTime counts them: MarchSpeedBase a step,
	 * less MarchTimeRate %, halved on Tuesdays (c_sGameCity.p_MarchTimeEvtRate) unless full.
	 */
	private int marchTime(int cid, int steps, boolean full) {
		int rate = StandInServer.property(server.character(cid), "MarchTimeRate");
		int time = server.global("MarchSpeedBase", 15) * steps * (100 - rate) / 100;
		return full || LocalDate.now().getDayOfWeek() != DayOfWeek.TUESDAY ? time : (int) (time * 0.5f);
	}

	private int marchTime(int cid, int steps) {
		return marchTime(cid, steps, false);
	}

	/** CP for the seconds left: the speed-up's price (SpeedUp.json) at MarchSpeedUpPriceRate % */
	private int speedUpCost(int seconds) throws JSONException {
		return server.speedUpCost(seconds) * server.global("MarchSpeedUpPriceRate", 0) / 100;
	}

	private void goMarch(String op, int cid, Map<String, String> query, JSONObject reply) throws JSONException {
		JSONArray group = server.armyGroups(cid).get(StandInServer.num(query, "aId"));
		if (group == null || (group.getInt(STATE) != 0 && group.getInt(STATE) != 3)) {
			reply.put("Error", "ArmyGroupNotFree");
			return;
		}
		int x = StandInServer.num(query, "x");
		int y = StandInServer.num(query, "y");
		int steps = steps(at(cid, group), new int[] {x, y});
		int time = marchTime(cid, steps);
		// the food it takes, as c_sArmyGroup.p_GetMarchFood counts it: halved on Fridays (p_MarchFoodRate)
		Map<String, Object> own = server.character(cid);
		float rate = LocalDate.now().getDayOfWeek() == DayOfWeek.FRIDAY ? 0.5f : 1.0f;
		int food = (int) (marchTime(cid, steps, true) * server.global("March_Food_Arg", 10) * rate);
		int stock = StandInServer.property(own, "Food");
		// sped up at the start (s 1, or 2 at twice the price), it arrives at once for the speed-up's CP
		int fast = StandInServer.num(query, "s");
		int cp = StandInServer.property(own, "CP");
		int cost = fast * speedUpCost(time);
		if (stock < food || cp < cost) {
			reply.put("Error", stock < food ? "NotEnoughFood" : "NotEnoughCP");
			return;
		}
		own.put("Food", stock - food);
		own.put("CP", cp - cost);
		// the request names no action: a station is 2; at a land an occupation (4), at a city an attack (3)
		int act = op.equals("GoStation") ? 2 : lands.containsKey(cell(x, y)) ? 4 : 3;
		reply.put("Time", march(cid, group, x, y, act, fast != 0 ? 0 : time));
	}

	/** the group sets off from where it stands to x, y (-1, -1: home) and arrives after the seconds; returns them */
	private int march(int cid, JSONArray group, int x, int y, int act, int seconds) throws JSONException {
		int[] from = at(cid, group);
		int id = group.getInt(0);
		group.put(X, from[0]).put(Y, from[1]).put(TO_X, x).put(TO_Y, y).put(ACT, act).put(STATE, 1).put(TIME, seconds);
		long now = System.currentTimeMillis();
		marches.put(id, new long[] {cid, now + seconds * 1000L, now});
		ScheduledFuture<?> old = ends.put(id, CLOCK.schedule(() -> {
			synchronized (server) {
				arrive(id);
			}
		}, seconds * 1000L, TimeUnit.MILLISECONDS));
		if (old != null) {
			old.cancel(false);
		}
		return seconds;
	}

	/** a march ends: a station or a land's occupation stays there, an attack turns back, a return is home */
	private void arrive(int id) {
		long[] under = marches.remove(id);
		ScheduledFuture<?> end = ends.remove(id);
		if (end != null) {
			end.cancel(false);
		}
		if (under == null) {
			return;
		}
		int cid = (int) under[0];
		JSONArray group = server.armyGroups(cid).get(id);
		try {
			int x = group.getInt(TO_X);
			int y = group.getInt(TO_Y);
			int act = group.getInt(ACT);
			int[] land = lands.get(cell(x, y));
			if (act == 4 && land != null && land[5] == 0) {
				land[5] = cid;
			}
			if (act == 1) {
				group.put(X, -1).put(Y, -1).put(TO_X, -1).put(TO_Y, -1).put(ACT, 0).put(STATE, 0).put(TIME, 0);
			} else if (act == 2 || (act == 4 && land != null && land[5] == cid)) {
				group.put(X, x).put(Y, y).put(ACT, 0).put(STATE, 3).put(TIME, 0);
			} else {
				group.put(X, x).put(Y, y);
				march(cid, group, -1, -1, 1, marchTime(cid, steps(at(cid, group), home(cid))));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Others' army groups at the character's cells (its city and lands): marching at them
	 * (enemies: x, y, group, owner, owner's name, state, seconds left, faction) or stationed there
	 * (friends: group, owner, owner's name, state, seconds left; with their heroes: group, hero
	 * name id, level, soldiers).
	 */
	private void armiesAt(boolean enemies, int cid, JSONObject reply) throws JSONException {
		JSONArray groups = new JSONArray();
		JSONArray heroes = new JSONArray();
		long now = System.currentTimeMillis();
		for (int owner : server.values.keySet()) {
			if (owner == cid) {
				continue;
			}
			Map<String, Object> other = server.character(owner);
			for (JSONArray g : server.armyGroups(owner).values()) {
				boolean moving = g.getInt(STATE) == 1 && g.getInt(ACT) != 1 && g.getInt(ACT) != 2;
				int x = moving ? g.getInt(TO_X) : g.getInt(X);
				int y = moving ? g.getInt(TO_Y) : g.getInt(Y);
				if ((enemies ? !moving : g.getInt(STATE) != 3) || !holds(cid, x, y)) {
					continue;
				}
				long[] under = marches.get(g.getInt(0));
				int left = under == null ? 0 : (int) Math.max(0, (under[1] - now) / 1000);
				if (enemies) {
					int[] from = at(owner, g);
					groups.put(new JSONArray().put(from[0]).put(from[1]).put(g.getInt(0)).put(owner)
							.put(other.getOrDefault("Name", "")).put(g.getInt(STATE)).put(left).put(other.getOrDefault("FactionId", 0)));
				} else {
					groups.put(new JSONArray().put(g.getInt(0)).put(owner).put(other.getOrDefault("Name", "")).put(g.getInt(STATE)).put(left));
					for (int i = HEROES; i < HEROES + 5; i++) {
						JSONArray hero = server.heroes(owner).get(g.getInt(i));
						if (hero != null) {
							heroes.put(new JSONArray().put(g.getInt(0)).put(hero.getInt(2)).put(hero.getInt(3)).put(hero.getInt(8)));
						}
					}
				}
			}
		}
		reply.put("ArmyGroups", groups);
		if (!enemies) {
			reply.put("Heros", heroes);
		}
	}

	/** whether x, y is the character's city or one of its lands */
	private boolean holds(int cid, int x, int y) {
		int[] land = lands.get(cell(x, y));
		return (land != null && land[5] == cid) || cityAt(x, y, 0) == cid;
	}
}
