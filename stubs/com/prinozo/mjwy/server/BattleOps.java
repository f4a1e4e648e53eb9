package com.prinozo.mjwy.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in game server's battle area (part of the stand-in for the game server, which can't be
 * had here): instances, the tower, the PvP arena and the battle logs. It holds each character's
 * instance progress, tower run, arena rank and reports, and the logs of the battles the game
 * uploaded, and answers from them and from the game's tables (InstanceLevel.json, Babel.json,
 * PvpAward.json, Global.json's battle settings and prices). The battles are computed by the game:
 * this area hands out the armies of a stage or floor and records the result the game uploads. A
 * battle log it gives back (GetBattleLog, PVPStartBattle) is a replay text as the game's
 * c_sBattleCfg.p_BattleReplayInit reads it: the battle's settings and the sides' armies (heroes at
 * their Hero.json values) and the soldiers the player sent, as the game uploaded them; a PvP log
 * has no soldiers sent, and its winner is the side with the larger combat value; each side of a
 * PvP battle gets its report mail (SocialOps), whose replay asks for that log.
 */
public class BattleOps implements StandInServer.Area {
	private final StandInServer server;
	/** character id -> instanceId * 10 + difficulty -> {highest stage passed, perfect award taken} */
	private final Map<Integer, Map<Integer, int[]>> instances = new HashMap<>();
	/** character id -> tower run: level, failures, target, auto draft, supply boxes, hearten, state (-1: none) */
	private final Map<Integer, int[]> towers = new HashMap<>();
	/** character ids in arena rank order (rank 1 first) */
	private final List<Integer> arena = new ArrayList<>();
	/** character id -> the army group it fights the arena with */
	private final Map<Integer, Integer> arenaGroups = new HashMap<>();
	/** character id -> PVPBattleReport rows: attacker, other side, its name, time, won, rank after */
	private final Map<Integer, JSONArray> reports = new HashMap<>();
	/** character id -> the battle under way: a stage or floor row, its scene, the army group */
	private final Map<Integer, Object[]> underWay = new HashMap<>();
	/** battle id -> character id and the battle's replay text */
	private final Map<Integer, Object[]> logs = new LinkedHashMap<>();

	BattleOps(StandInServer server) {
		this.server = server;
	}

	/** The characters in arena rank order (rank 1 first). */
	List<Integer> ranking() {
		return arena;
	}

	@Override
	public boolean answer(String op, Map<String, String> query, JSONObject reply) throws JSONException {
		int cid = StandInServer.num(query, "cid");
		// asked last, this area sees every other request too (the login's without a cid): those make no character entry
		Map<String, Object> own = server.values.containsKey(cid) ? server.character(cid) : new HashMap<>();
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
				// a stage opens once the one before it is passed
				int lvId = StandInServer.num(query, "lvId");
				JSONObject stage = stage(lvId, StandInServer.num(query, "d"));
				int[] progress = stage == null ? null : instances(cid).getOrDefault(stage.getInt("InstanceId") * 10 + stage.getInt("Difficulty"), new int[2]);
				if (stage == null) {
					reply.put("Error", "ParameterError");
				} else if (lvId > Math.max(progress[0], stage.getInt("InstanceId")) + 1) {
					reply.put("Error", "InstanceNotOpen");
				} else {
					start(cid, StandInServer.num(query, "aId"), stage, stage(lvId, 1).getString("Scene"), reply);
				}
				return true;
			}
			case "InstanceUploadLog": {
				// the game reports the battle it computed: w is 1 when the player won
				JSONObject stage = uploaded(cid, query, reply);
				if (stage != null && StandInServer.num(query, "w") == 1) {
					int[] progress = instances(cid).computeIfAbsent(stage.getInt("InstanceId") * 10 + stage.getInt("Difficulty"), k -> new int[2]);
					progress[0] = Math.max(progress[0], stage.getInt("Id"));
					StandInServer.award(own, stage.getString("Award"), 1);
				}
				return true;
			}
			case "InstanceCloseBattle":
				underWay.remove(cid);
				return true;
			case "InstanceGetAward": {
				// the perfect award of an instance whose last stage is passed, once
				int iId = StandInServer.num(query, "iId");
				int d = StandInServer.num(query, "d");
				JSONObject instance = server.row("Instance.json", "Instance", iId);
				int[] progress = instances(cid).get(iId * 10 + d);
				if (instance == null || progress == null || progress[0] < instance.getInt("FinalLevel")) {
					reply.put("Error", "NotPass");
				} else if (progress[1] != 0) {
					reply.put("Error", "Received");
				} else {
					progress[1] = 1;
					StandInServer.award(own, instance.optString("PerfectAward" + d), 1);
				}
				return true;
			}
			case "GetBabelState":
				reply.put("State", new JSONArray(tower(cid)));
				return true;
			case "GetBabelArmys": {
				JSONObject floor = server.row("Babel.json", "Babel", StandInServer.num(query, "l"));
				reply.put("Armys", floor == null ? new JSONArray() : heroIds(floor.getJSONArray("Armys")));
				reply.put("Combat", floor == null ? 0 : combat(floor.getJSONArray("Armys")));
				return true;
			}
			case "ResetBabel":
			case "ResetBabelByCP": {
				// a new run from the first floor: a free one while the day's free runs last, else paid
				boolean paid = op.equals("ResetBabelByCP");
				String count = paid ? "BabelCPResetsToday" : "BabelResetsToday";
				int price = paid ? server.global("BabelCPResetPrice", 100) : 0;
				if (StandInServer.property(own, count) >= perVip(paid ? "Babel_BuyTimes" : "Babel_FreeTimes", own)) {
					reply.put("Error", "NoTimes");
				} else if (StandInServer.pay(own, reply, "NotEnoughCP", "CP", price)) {
					own.put(count, StandInServer.property(own, count) + 1);
					towers.put(cid, new int[] {0, 0, 1, tower(cid)[3], 0, 0, 0});
				}
				return true;
			}
			case "BabelLeaveChallenges":
				towers.put(cid, new int[] {0, 0, 1, tower(cid)[3], 0, 0, -1});
				return true;
			case "BabelManualBattle":
			case "BabelAutoBattle": {
				int[] tower = tower(cid);
				JSONObject floor = server.row("Babel.json", "Babel", tower[0] + 1);
				if (tower[6] != 0) {
					reply.put("Error", "NotChallenging");
				} else if (floor == null) {
					reply.put("Error", "TopLevel");
				} else if (op.equals("BabelAutoBattle")) {
					// the run climbs on its own towards the target until it is stopped; the stand-in
					// computes no battle, so the run stays where it is
					tower[2] = StandInServer.num(query, "tLv");
					tower[6] = 2;
				} else if (start(cid, StandInServer.num(query, "aId"), floor, floor.getString("Scene"), reply)) {
					tower[6] = 1;
				}
				return true;
			}
			case "BabelStopAutoBattle":
				tower(cid)[6] = 0;
				return true;
			case "BabelSetAutoDraft":
				tower(cid)[3] = StandInServer.num(query, "a");
				return true;
			case "BabelHearten":
				if (StandInServer.pay(own, reply, "NotEnoughCP", "CP", server.global("BabelHeartenPrice", 0))) {
					tower(cid)[5] = 1;
				}
				return true;
			case "BuySupplyBox": {
				// t is the number of boxes the run holds once this one is bought
				int t = StandInServer.num(query, "t");
				String[] prices = server.global("BabelSupplyBoxPrice", "0").split(",");
				if (StandInServer.pay(own, reply, "NotEnoughCP", "CP", Integer.parseInt(prices[Math.min(t - 1, prices.length - 1)].trim()))) {
					tower(cid)[4] = t;
				}
				return true;
			}
			case "BabelUploadLog": {
				JSONObject floor = uploaded(cid, query, reply);
				if (floor != null) {
					int[] tower = tower(cid);
					tower[6] = 0;
					if (StandInServer.num(query, "w") == 1) {
						tower[0] = floor.getInt("Id");
						own.put("BestBabelLevel", Math.max(StandInServer.property(own, "BestBabelLevel"), tower[0]));
						StandInServer.award(own, floor.getString("Award"), 1);
					} else {
						tower[1]++;
					}
				}
				return true;
			}
			case "PvpChangeArmyGroup": {
				// the army group the character defends and attacks with; it joins the arena last
				int aid = StandInServer.num(query, "aid");
				if (!server.armyGroups(cid).containsKey(aid)) {
					reply.put("Error", "NoArmyGroup");
					return true;
				}
				arenaGroups.put(cid, aid);
				if (!arena.contains(cid)) {
					arena.add(cid);
					ranked(cid);
				}
				reply.put("Rank", rank(cid));
				return true;
			}
			case "PVPMyInfo":
				if (!arenaGroups.containsKey(cid)) {
					reply.put("Error", "NoMirror");
					return true;
				}
				reply.put("Rank", rank(cid));
				reply.put("Combat", combat(cid));
				reply.put("CD", 0);
				reply.put("ArmyGroupId", arenaGroups.get(cid));
				return true;
			case "PVPFindPlayer": {
				// up to five players ranked just above the character (the top five when it is among them)
				JSONArray players = new JSONArray();
				int from = Math.max(0, Math.min(rank(cid) - 1, arena.size()) - 5);
				for (int i = from; i < arena.size() && players.length() < 5; i++) {
					int other = arena.get(i);
					if (other != cid) {
						Map<String, Object> them = server.character(other);
						JSONArray first = heroes(other).length() > 0 ? heroes(other).getJSONArray(0) : null;
						players.put(new JSONArray().put(other).put(them.getOrDefault("Name", "")).put(StandInServer.property(them, "FaceId")).put(i + 1)
								.put(combat(other)).put(first == null ? 0 : first.getInt(2)).put(StandInServer.property(them, "VIP")));
					}
				}
				reply.put("Rank", rank(cid));
				reply.put("Players", players);
				return true;
			}
			case "PVPDetect": {
				// the heroes the other player fights the arena with: hero id, level, soldiers
				JSONArray list = new JSONArray();
				JSONArray heroes = heroes(StandInServer.num(query, "pId"));
				for (int i = 0; i < heroes.length(); i++) {
					list.put(new JSONArray().put(heroes.getJSONArray(i).getInt(2)).put(heroes.getJSONArray(i).getInt(3)).put(heroes.getJSONArray(i).getInt(8)));
				}
				reply.put("Heros", list);
				return true;
			}
			case "PVPStartBattle":
				pvpBattle(cid, StandInServer.num(query, "tcId"), StandInServer.num(query, "tRank"), reply);
				return true;
			case "PVPBuyTimes": {
				// one more challenge today, priced by the day's purchases (Global.json's PvpBuyPrice at
				// the count bought so far, as the arena's buy box shows it)
				int bought = StandInServer.property(own, "PvpBuyTimesToday");
				String[] prices = server.global("PvpBuyPrice", "0").split(",");
				if (bought >= perVip("Pvp_BuyTimes", own)) {
					reply.put("Error", "NoTimes");
				} else if (StandInServer.pay(own, reply, "NotEnoughCP", "CP", Integer.parseInt(prices[Math.min(bought, prices.length - 1)].trim()))) {
					own.put("PvpBuyTimesToday", bought + 1);
					own.put("PvpUsedToday", StandInServer.property(own, "PvpUsedToday") - 1);
				}
				return true;
			}
			case "PVPGetAward": {
				// the award of the rank held (PvpAward.json), once
				String award = "";
				JSONArray rows = server.table("PvpAward.json", "PvpAward");
				for (int i = 0; i < rows.length(); i++) {
					JSONObject row = rows.getJSONObject(i);
					if (StandInServer.property(own, "PvpRank") >= row.getInt("Rank1") && StandInServer.property(own, "PvpRank") <= row.getInt("Rank2")) {
						award = row.getString("Award");
					}
				}
				if (award.isEmpty() || StandInServer.property(own, "PvpAward") != 0) {
					reply.put("Error", "NoAward");
				} else {
					own.put("PvpAward", 1);
					StandInServer.award(own, award, 1);
				}
				return true;
			}
			case "PVPBattleReport":
				reply.put("Reports", reports.getOrDefault(cid, new JSONArray()));
				return true;
			case "GetBattleLog": {
				Object[] log = logs.get(StandInServer.num(query, "bId"));
				if (log == null) {
					reply.put("Error", "NoLog");
				} else {
					reply.put("Log", log[1]);
				}
				return true;
			}
			default:
				return false;
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Starts a battle against a stage or floor as the game's c_sBattleCfg.p_BattleManualInit reads
	 * it: the enemies (Armys, Boss), the player's side (State: five army rates, its boss HP,
	 * attribute and damage rate, and -1 for each of the five slots: the hero's own soldiers) and
	 * the battle settings (Config: Global.json's PvpBattleConfig on the row's scene).
	 */
	private boolean start(int cid, int aId, JSONObject row, String scene, JSONObject reply) throws IOException, JSONException {
		if (!server.armyGroups(cid).containsKey(aId)) {
			reply.put("Error", "NoArmyGroup");
			return false;
		}
		reply.put("Armys", row.getJSONArray("Armys"));
		reply.put("Boss", row.getJSONArray("Boss"));
		reply.put("State", new JSONArray("[0,0,0,0,0," + row.getInt("AttackBossHP") + ",0,0,-1,-1,-1,-1,-1]"));
		reply.put("Config", config(scene));
		underWay.put(cid, new Object[] {row, scene, aId});
		return true;
	}

	/** The result of the battle under way as the game uploaded it: its log is kept; returns the stage or floor, null when none. */
	private JSONObject uploaded(int cid, Map<String, String> query, JSONObject reply) throws IOException, JSONException {
		Object[] battle = underWay.remove(cid);
		if (battle == null) {
			reply.put("Error", "NoBattle");
			return null;
		}
		JSONObject row = (JSONObject) battle[0];
		StringBuilder log = header(cid, (String) battle[1], 1, "");
		log.append(slots(group(cid, (Integer) battle[2]), 1)).append('\n');
		log.append(enemies(row.getJSONArray("Armys"))).append('\n');
		log.append(boss(1, 5002, 1, row.getInt("AttackBossHP"), 0, 0)).append('\n');
		JSONArray b = row.getJSONArray("Boss");
		log.append(boss(2, b.getInt(0), b.getInt(1), b.getInt(2), b.getInt(3), b.getInt(4)));
		// the player's soldiers as uploaded (frame, line, the slot's place among the heroes)
		int unit = 1000;
		for (String line : query.getOrDefault("l", "").split("\n")) {
			String[] f = line.split(",");
			if (f.length == 3) {
				log.append('\n').append(f[0].trim()).append(',').append(f[1].trim()).append(',').append(Integer.parseInt(f[2].trim()) + 1).append(',').append(unit++);
			}
		}
		logs.put(server.newId(), new Object[] {cid, log.toString()});
		return row;
	}

	/** A PvP battle: its replay (no soldiers sent) and its winner, the side with the larger combat value; a win over a better rank takes that rank. */
	private void pvpBattle(int cid, int target, int tRank, JSONObject reply) throws IOException, JSONException {
		Map<String, Object> own = server.character(cid);
		if (StandInServer.property(own, "PvpUsedToday") >= perVip("Pvp_FreeTimes", own)) {
			reply.put("Error", "NoTimes");
			return;
		}
		if (!arena.contains(target) || rank(target) != tRank || !arenaGroups.containsKey(cid)) {
			reply.put("Error", "RankChanged");
			return;
		}
		boolean win = combat(cid) > combat(target);
		StringBuilder log = header(cid, "1", target, String.valueOf(server.character(target).getOrDefault("Name", "")));
		log.append(slots(group(cid, arenaGroups.get(cid)), 1)).append('\n');
		log.append(slots(group(target, arenaGroups.get(target)), 11)).append('\n');
		log.append(boss(1, 5002, 1, 100, 0, 0)).append('\n').append(boss(2, 5002, 1, 100, 0, 0));
		int battle = server.newId();
		logs.put(battle, new Object[] {cid, log.toString()});
		reportMails(battle, cid, target, win);
		if (win && tRank < rank(cid)) {
			arena.set(rank(cid) - 1, target);
			arena.set(tRank - 1, cid);
			ranked(cid);
			ranked(target);
		}
		own.put("PvpUsedToday", StandInServer.property(own, "PvpUsedToday") + 1);
		own.put("PvpWinCount", StandInServer.property(own, "PvpWinCount") + (win ? 1 : 0));
		own.put("BP", StandInServer.property(own, "BP") + Integer.parseInt(server.global("PVP_Battle_Award_BP", "0,0").split(",")[win ? 0 : 1].trim()));
		int now = (int) (System.currentTimeMillis() / 1000);
		reports.computeIfAbsent(cid, c -> new JSONArray()).put(new JSONArray().put(1).put(target).put(server.character(target).getOrDefault("Name", "")).put(now).put(win ? 1 : 0).put(rank(cid)));
		reports.computeIfAbsent(target, c -> new JSONArray()).put(new JSONArray().put(0).put(cid).put(own.getOrDefault("Name", "")).put(now).put(win ? 0 : 1).put(rank(target)));
		reply.put("Log", log.toString());
		reply.put("Win", win ? 1 : 0);
	}

	/**
	 * A PvP battle's report mail to each side, as c_sLv2EmailForm reads a report with a replay: the
	 * attacker's of kind 1004, the defender's of kind 1006. Its title is the result (1: the attacker
	 * won, 6: the defence held, which a defender's report reads from 6 up) and the side's army group;
	 * its first line the battle, the other side's id and name, the result (field 5 of kind 1004, whose
	 * field 9 is the land taken, none in the arena; of kind 1006 field 5 is the defending side and
	 * field 7 the result) and the attacking and the defending combat values last; then the side's
	 * heroes and the other side's (hero, level, soldiers).
	 */
	private void reportMails(int battle, int cid, int target, boolean win) throws IOException, JSONException {
		String result = win ? "1" : "6";
		String values = "," + combat(cid) + "," + combat(target) + "\n";
		SocialOps social = server.area(SocialOps.class);
		social.mail(cid, 1004, 0, "", result + arenaGroups.get(cid), battle + "," + target + "," + server.character(target).getOrDefault("Name", "")
				+ ",0,0," + result + ",0,0,0,0" + values + armies(cid) + "\n" + armies(target), "");
		social.mail(target, 1006, 0, "", result + arenaGroups.get(target), battle + "," + cid + "," + server.character(cid).getOrDefault("Name", "")
				+ ",0,0," + target + ",0," + result + values + armies(target) + "\n" + armies(cid), "");
	}

	/** A side's arena heroes in a report mail: hero, level and soldiers each, "|" between. */
	private String armies(int cid) throws JSONException {
		StringBuilder line = new StringBuilder();
		for (JSONArray hero : group(cid, arenaGroups.get(cid))) {
			line.append(line.length() == 0 ? "" : "|").append(hero.getInt(2)).append(',').append(hero.getInt(3)).append(',').append(hero.getInt(8));
		}
		return line.toString();
	}

	/**
	 * The five header lines of a replay (c_sBattleCfg.p_ParseHead): version and background, the
	 * server's version, the battle settings, and the two sides (id, name, damage rate).
	 */
	private StringBuilder header(int cid, String scene, int rightId, String rightName) throws IOException, JSONException {
		StringBuilder log = new StringBuilder("3,").append(scene).append("\n0,1\n").append(String.join(",", settings(scene)));
		log.append('\n').append(cid).append(',').append(server.character(cid).getOrDefault("Name", "")).append(",0\n");
		return log.append(rightId).append(',').append(rightName).append(",0\n");
	}

	/** A side's slots (16 values each, "|" between): id, soldiers, hero, level, HP, ATK, INT, CD, attack speed, move speed, range, five suppress rates. */
	private String slots(List<JSONArray> heroes, int firstSlot) throws IOException, JSONException {
		StringBuilder line = new StringBuilder();
		for (JSONArray hero : heroes) {
			JSONObject cfg = server.row("Hero.json", "Hero", hero.getInt(2));
			line.append(line.length() == 0 ? "" : "|").append(firstSlot++).append(',').append(hero.getInt(8)).append(',').append(hero.getInt(2)).append(',')
					.append(hero.getInt(3)).append(',').append(cfg.optInt("HP") + hero.getInt(5)).append(',').append(cfg.optInt("ATK") + hero.getInt(6)).append(',')
					.append(cfg.optInt("INT") + hero.getInt(7)).append(',').append(speeds(cfg)).append(",0,0,0,0,0");
		}
		return line.toString();
	}

	/** The enemies of a stage or floor as slots of the defending side (ids from 11). */
	private String enemies(JSONArray armys) throws IOException, JSONException {
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < armys.length(); i++) {
			JSONArray army = armys.getJSONArray(i);
			line.append(i == 0 ? "" : "|").append(11 + i).append(',').append(army.getInt(2)).append(',').append(army.getInt(0)).append(',').append(army.getInt(1)).append(',')
					.append(army.getInt(3)).append(',').append(army.getInt(4)).append(',').append(army.getInt(5)).append(',').append(speeds(server.row("Hero.json", "Hero", army.getInt(0))))
					.append(",0,0,0,0,0");
		}
		return line.toString();
	}

	/** A boss line of a replay (18 values): side, hero, level, HP, ATK, INT, CD, attack speed, move speed, range, five suppress rates. */
	private String boss(int side, int hero, int level, int hp, int atk, int intel) throws IOException, JSONException {
		return "0,-1," + side + ",0," + hero + "," + level + "," + hp + "," + atk + "," + intel + "," + speeds(server.row("Hero.json", "Hero", hero)) + ",0,0,0,0,0";
	}

	/** A hero's CD, attack speed, move speed and range as Hero.json gives them. */
	private static String speeds(JSONObject cfg) {
		return cfg.optInt("CD") + "," + cfg.optInt("AttackSpeed") + "," + cfg.optInt("MoveSpeed") + "," + cfg.optInt("Range");
	}

	/** The heroes of an army group in its slots. */
	private List<JSONArray> group(int cid, int aId) throws JSONException {
		List<JSONArray> list = new ArrayList<>();
		JSONArray group = server.armyGroups(cid).get(aId);
		for (int i = 8; group != null && i < 13; i++) {
			JSONArray hero = server.heroes(cid).get(group.getInt(i));
			if (hero != null) {
				list.add(hero);
			}
		}
		return list;
	}

	/** The heroes of a character's arena army group. */
	private JSONArray heroes(int cid) throws JSONException {
		return new JSONArray(arenaGroups.containsKey(cid) ? group(cid, arenaGroups.get(cid)) : new ArrayList<>());
	}

	/** The combat value of a character's arena army group: its soldiers times their Hero.json HP, ATK and INT. */
	private int combat(int cid) throws IOException, JSONException {
		int sum = 0;
		JSONArray heroes = heroes(cid);
		for (int i = 0; i < heroes.length(); i++) {
			JSONObject cfg = server.row("Hero.json", "Hero", heroes.getJSONArray(i).getInt(2));
			sum += heroes.getJSONArray(i).getInt(8) * (cfg.optInt("HP") + cfg.optInt("ATK") + cfg.optInt("INT"));
		}
		return sum;
	}

	/** An army list's combat value: its soldiers times their HP, ATK and INT ([hero, level, soldiers, HP, ATK, INT] each). */
	private static int combat(JSONArray armys) throws JSONException {
		int sum = 0;
		for (int i = 0; i < armys.length(); i++) {
			JSONArray army = armys.getJSONArray(i);
			sum += army.getInt(2) * (army.getInt(3) + army.getInt(4) + army.getInt(5));
		}
		return sum;
	}

	/** The hero ids of an army list. */
	private static JSONArray heroIds(JSONArray armys) throws JSONException {
		JSONArray ids = new JSONArray();
		for (int i = 0; i < armys.length(); i++) {
			ids.put(armys.getJSONArray(i).getInt(0));
		}
		return ids;
	}

	/** The character's properties follow its arena rank (PvpRank, which the rank award goes by, and PvpRealTimeRank). */
	private void ranked(int cid) {
		server.character(cid).put("PvpRank", rank(cid));
		server.character(cid).put("PvpRealTimeRank", rank(cid));
	}

	private int rank(int cid) {
		return arena.indexOf(cid) + 1;
	}

	private int[] tower(int cid) {
		return towers.computeIfAbsent(cid, c -> new int[] {0, 0, 1, 0, 0, 0, -1});
	}

	private Map<Integer, int[]> instances(int cid) {
		return instances.computeIfAbsent(cid, c -> new LinkedHashMap<>());
	}

	/** A Global.json list's value at the character's VIP level. */
	private int perVip(String key, Map<String, Object> own) throws IOException, JSONException {
		String[] values = server.global(key, "0").split(",");
		return Integer.parseInt(values[Math.min(StandInServer.property(own, "VIP"), values.length - 1)].trim());
	}

	/** The battle settings of Global.json (PvpBattleConfig) with scene as their background. */
	private String[] settings(String scene) throws IOException, JSONException {
		String[] values = server.global("PvpBattleConfig", "").split(",");
		values[0] = scene;
		return values;
	}

	/** The battle settings as the Config of a battle's reply: the background, then numbers. */
	private JSONArray config(String scene) throws IOException, JSONException {
		String[] values = settings(scene);
		JSONArray config = new JSONArray().put(scene);
		for (int i = 1; i < values.length; i++) {
			config.put(values[i].contains(".") ? (Object) Double.parseDouble(values[i]) : (Object) Integer.parseInt(values[i].trim()));
		}
		return config;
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
}
