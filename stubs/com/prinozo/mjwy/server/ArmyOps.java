package com.prinozo.mjwy.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in game server's army area (part of the stand-in for the game server, which can't be
 * had here): a character's heroes and army groups in the server's shared stores, and its faces. A
 * beginner gets the heroes of no faction in the game's Hero.json (FactionId 0) and one army group
 * at home; the first of them stands in that group with a full army, the others wait in the cards
 * bag with none. Its face is the first of its sex's frame set in sheetFace.json (face_1 for sex 1,
 * face_2 for sex 2), and it owns that set. The ops answer from these stores and the game's tables
 * (Hero.json, HeroRare.json, Practice.json, Global.json).
 */
class ArmyOps implements StandInServer.Area {
	/** The attribute caps per level of a hero's rarity (1..4): HP, ATK, INT, as the client caps them. */
	private static final int[][] TRAINING_CAP = {{200, 220, 280, 300}, {20, 22, 28, 30}, {20, 22, 28, 30}};
	private static final String[] TRAINED = {"HP", "ATK", "INT"};
	private static final List<String> OPS = Arrays.asList("GetArmyGroup", "SetArmyGroupHero", "BuyArmyGroup", "SetCityDefender",
			"Draft", "AutoDraft", "Practice", "StopPractice", "HeroTrainingByCP", "HeroTrainingByBP", "SaveHeroTraining", "DetectArmyGroup", "GetFaces",
			"UseFace");

	private final StandInServer server;
	private final Random random = new Random();
	/** army group id -> {practice id, hours, VIP, start ms} of the practice under way */
	private final Map<Integer, long[]> practices = new HashMap<>();
	/** hero id -> the attribute addons drawn by the last BP training, until they are saved */
	private final Map<Integer, int[]> trainings = new HashMap<>();
	/** character id -> the faces it owns */
	private final Map<Integer, JSONArray> faces = new HashMap<>();

	ArmyOps(StandInServer server) {
		this.server = server;
	}

	@Override
	public void created(int cid) throws JSONException {
		JSONArray group = group(server.newId());
		for (JSONObject row : server.rows("Hero.json", "Hero")) {
			if (row.optInt("FactionId") != 0) {
				continue;
			}
			int id = server.newId();
			JSONArray hero = hero(id, row.getInt("Id"), server.global("HeroEPToplimit", 10), row.optInt("ArmyMax", 0));
			if (group.getInt(8) == 0) {
				hero.put(1, group.getInt(0));
				hero.put(8, row.optInt("ArmyMax", 0));
				group.put(8, id);
			}
			server.heroes(cid).put(id, hero);
		}
		server.armyGroups(cid).put(group.getInt(0), group);
		int sex = StandInServer.property(server.character(cid), "Sex");
		JSONArray own = new JSONArray();
		try {
			JSONObject frames = StandInServer.json(server.tables.resolve("STD_RES/sheetFace.json")).getJSONObject("frames");
			for (int i = 1; frames.has(String.format("face_%d_%04d.png", sex, i)); i++) {
				own.put(sex * 1000 + i - 1);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		faces.put(cid, own);
		server.character(cid).put("FaceId", sex * 1000);
	}

	@Override
	public boolean answer(String op, Map<String, String> query, JSONObject reply) throws JSONException {
		int cid = StandInServer.num(query, "cid");
		boolean mine = OPS.contains(op);
		if (mine || op.equals("GetArmyGroups") || op.equals("GetHeros")) {
			// practices as they stand now, in these answers and in the shared lists
			settlePractices(cid);
		}
		if (!mine) {
			return false;
		}
		Map<String, Object> own = server.character(cid);
		switch (op) {
		case "GetArmyGroup":
			reply.put("ArmyGroup", armyGroup(cid, StandInServer.num(query, "aId")));
			return true;
		case "SetArmyGroupHero": {
			// hId 0 empties slot s (1..5); a hero set into a slot leaves the slot it stood in
			JSONArray group = armyGroup(cid, StandInServer.num(query, "aId"));
			int hId = StandInServer.num(query, "hId");
			int slot = 7 + StandInServer.num(query, "s");
			if (hId != 0) {
				JSONArray hero = hero(cid, hId);
				if (hero.getInt(1) != 0) {
					JSONArray old = armyGroup(cid, hero.getInt(1));
					for (int i = 8; i < 13; i++) {
						old.put(i, old.getInt(i) == hId ? 0 : old.getInt(i));
					}
				}
				hero.put(1, group.getInt(0));
			}
			if (group.getInt(slot) != 0 && group.getInt(slot) != hId) {
				hero(cid, group.getInt(slot)).put(1, 0);
			}
			group.put(slot, hId);
			return true;
		}
		case "BuyArmyGroup": {
			String[] prices = server.global("BuyArmyGroupPrice", "").split(",");
			int count = StandInServer.property(own, "BuyArmyGroupCount");
			if (count >= prices.length) {
				reply.put("Error", "ArmyGroupIsMax");
				return true;
			}
			if (!StandInServer.pay(own, reply, "NotEnoughCP", "CP", Integer.parseInt(prices[count].trim()))) {
				return true;
			}
			own.put("BuyArmyGroupCount", count + 1);
			JSONArray group = group(server.newId());
			server.armyGroups(cid).put(group.getInt(0), group);
			reply.put("ArmyGroupId", group.getInt(0));
			return true;
		}
		case "SetCityDefender": {
			int aId = StandInServer.num(query, "aId");
			if (aId != 0) {
				armyGroup(cid, aId);
			}
			own.put("CityDefender", aId);
			return true;
		}
		case "Draft": {
			JSONArray hero = hero(cid, StandInServer.num(query, "hId"));
			int num = StandInServer.num(query, "num");
			if (num < 1 || hero.getInt(8) + num > hero.getInt(9)) {
				reply.put("Error", "ArmyIsFull");
				return true;
			}
			int cost = draftCost(hero, num);
			if (!StandInServer.pay(own, reply, "NotEnoughResource", "Food", cost, "BP", cost)) {
				return true;
			}
			hero.put(8, hero.getInt(8) + num);
			return true;
		}
		case "AutoDraft": {
			// every hero of the group is filled up to its army's maximum
			JSONArray group = armyGroup(cid, StandInServer.num(query, "aId"));
			JSONArray drafted = new JSONArray();
			int cost = 0;
			for (int i = 8; i < 13; i++) {
				JSONArray hero = group.getInt(i) == 0 ? null : hero(cid, group.getInt(i));
				if (hero != null && hero.getInt(8) < hero.getInt(9)) {
					drafted.put(new JSONArray().put(hero.getInt(0)).put(hero.getInt(9) - hero.getInt(8)));
					cost += draftCost(hero, hero.getInt(9) - hero.getInt(8));
				}
			}
			if (drafted.length() == 0) {
				reply.put("Error", "ArmyIsFull");
				return true;
			}
			if (!StandInServer.pay(own, reply, "NotEnoughResource", "Food", cost, "BP", cost)) {
				return true;
			}
			for (int i = 0; i < drafted.length(); i++) {
				JSONArray hero = hero(cid, drafted.getJSONArray(i).getInt(0));
				hero.put(8, hero.getInt(9));
			}
			reply.put("Val", drafted);
			reply.put("Food", own.get("Food"));
			reply.put("BP", own.get("BP"));
			return true;
		}
		case "Practice": {
			// h hours of the practice pId for the group's heroes below the top level, paid by the
			// hour and hero in the practice's BP or CP
			JSONArray group = armyGroup(cid, StandInServer.num(query, "aId"));
			JSONObject practice = row("Practice.json", "Practice", StandInServer.num(query, "pId"));
			int hours = StandInServer.num(query, "h");
			if (group.getInt(6) != 0 || hours < 1 || hours > practice.getInt("MaxHour")) {
				reply.put("Error", "ArmyGroupIsBusy");
				return true;
			}
			int heroes = 0;
			for (int i = 8; i < 13; i++) {
				if (group.getInt(i) != 0 && hero(cid, group.getInt(i)).getInt(3) < server.global("HeroExpTable", "").split(",").length) {
					heroes++;
				}
			}
			boolean cp = practice.optInt("CP") > 0;
			if (!StandInServer.pay(own, reply, cp ? "NotEnoughCP" : "NotEnoughBP", cp ? "CP" : "BP", hours * heroes * practice.optInt(cp ? "CP" : "BP"))) {
				return true;
			}
			int vip = StandInServer.property(own, "VIP");
			practices.put(group.getInt(0), new long[] {practice.getInt("Id"), hours, vip, System.currentTimeMillis()});
			group.put(6, 4).put(7, hours * 3600).put(13, practice.getInt("Id") + "," + hours + "," + vip);
			return true;
		}
		case "StopPractice": {
			JSONArray group = armyGroup(cid, StandInServer.num(query, "aId"));
			long[] practice = practices.remove(group.getInt(0));
			if (practice == null) {
				reply.put("Error", "NotInPractice");
				return true;
			}
			endPractice(cid, group, practice, System.currentTimeMillis());
			return true;
		}
		case "HeroTrainingByCP": {
			// a fixed rise of the three attributes, each up to its cap
			JSONArray hero = hero(cid, StandInServer.num(query, "hId"));
			if (!StandInServer.pay(own, reply, "NotEnoughCP", "CP", server.global("Hero_Training_CP", 0))) {
				return true;
			}
			int[] rise = {30, 3, 3};
			for (int i = 0; i < 3; i++) {
				hero.put(5 + i, Math.min(hero.getInt(5 + i) + rise[i], cap(hero, i)));
			}
			return true;
		}
		case "HeroTrainingByBP": {
			// new attribute addons drawn between 0 and each cap, kept until SaveHeroTraining
			JSONArray hero = hero(cid, StandInServer.num(query, "hId"));
			int level = hero.getInt(3);
			if (!StandInServer.pay(own, reply, "NotEnoughBP", "BP", (level + 50) * (level + 16))) {
				return true;
			}
			int[] drawn = new int[3];
			for (int i = 0; i < 3; i++) {
				drawn[i] = random.nextInt(cap(hero, i) + 1);
				reply.put(TRAINED[i], drawn[i]);
			}
			trainings.put(hero.getInt(0), drawn);
			return true;
		}
		case "SaveHeroTraining": {
			JSONArray hero = hero(cid, StandInServer.num(query, "hId"));
			int[] drawn = trainings.remove(hero.getInt(0));
			if (drawn == null) {
				reply.put("Error", "NoTraining");
				return true;
			}
			for (int i = 0; i < 3; i++) {
				hero.put(5 + i, drawn[i]);
			}
			return true;
		}
		case "DetectArmyGroup": {
			// another player's group: its heroes (name id, level, soldiers), march and combat, for
			// Global's DetectArmyGroupPrice in CP
			int aId = StandInServer.num(query, "aId");
			for (int owner : server.values.keySet()) {
				JSONArray group = server.armyGroups(owner).get(aId);
				if (group == null || owner == cid) {
					continue;
				}
				if (!StandInServer.pay(own, reply, "NotEnoughCP", "CP", server.global("DetectArmyGroupPrice", 5))) {
					return true;
				}
				JSONArray heroes = new JSONArray();
				int combat = 0;
				for (int i = 8; i < 13; i++) {
					JSONArray hero = group.getInt(i) == 0 ? null : hero(owner, group.getInt(i));
					if (hero != null) {
						heroes.put(new JSONArray().put(hero.getInt(2)).put(hero.getInt(3)).put(hero.getInt(8)));
						combat += combat(hero);
					}
				}
				reply.put("Heros", heroes).put("MarchType", group.getInt(5)).put("Combat", combat);
				return true;
			}
			reply.put("Error", "ArmyGroupNotExist");
			return true;
		}
		case "GetFaces":
			reply.put("Faces", faces.getOrDefault(cid, new JSONArray()));
			return true;
		case "UseFace": {
			int fId = StandInServer.num(query, "fId");
			JSONArray owned = faces.getOrDefault(cid, new JSONArray());
			for (int i = 0; i < owned.length(); i++) {
				if (owned.getInt(i) == fId) {
					own.put("FaceId", fId);
					return true;
				}
			}
			reply.put("Error", "FaceNotExist");
			return true;
		}
		default:
			return false;
		}
	}

	/** A new army group at home (as GetArmyGroups lists it): id, x, y, to x, to y, march act, state, time, five heroes, flag. */
	private static JSONArray group(int id) {
		return new JSONArray().put(id).put(-1).put(-1).put(-1).put(-1).put(0).put(0).put(0).put(0).put(0).put(0).put(0).put(0).put("");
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

	private JSONArray armyGroup(int cid, int aId) {
		JSONArray group = server.armyGroups(cid).get(aId);
		if (group == null) {
			throw new IllegalArgumentException("no army group " + aId);
		}
		return group;
	}

	private JSONArray hero(int cid, int hId) {
		JSONArray hero = server.heroes(cid).get(hId);
		if (hero == null) {
			throw new IllegalArgumentException("no hero " + hId);
		}
		return hero;
	}

	/** Food and BP for num soldiers: each DraftArg * level * Draft_Arg / 10000, at least 1 in all. */
	private int draftCost(JSONArray hero, int num) throws JSONException {
		int rare = row("Hero.json", "Hero", hero.getInt(2)).getInt("Rare");
		int each = row("HeroRare.json", "HeroRare", rare).optInt("DraftArg", 0) * hero.getInt(3) * server.global("Draft_Arg", 1) / 10000;
		return Math.max(each * num, 1);
	}

	/**
	 * A hero's combat as the client counts its own (c_sHero.p_CalCombatVal without skills, army
	 * rates and weapons): HP / 7 + ATK + INT, each Hero.json's value at the hero's level
	 * (Hero_Property_Arg) plus its addon.
	 */
	private int combat(JSONArray hero) throws JSONException {
		JSONObject row = row("Hero.json", "Hero", hero.getInt(2));
		int arg = Integer.parseInt(server.global("Hero_Property_Arg", "").split(",")[hero.getInt(3) - 1].trim());
		int[] value = new int[3];
		for (int i = 0; i < 3; i++) {
			value[i] = hero.getInt(5 + i) + (int) ((double) row.optInt(TRAINED[i]) * arg / 10000.0);
		}
		return value[0] / 7 + value[1] + value[2];
	}

	/** The cap of attribute i (HP, ATK, INT) of the hero: its level times its rarity's factor. */
	private int cap(JSONArray hero, int i) throws JSONException {
		return hero.getInt(3) * TRAINING_CAP[i][row("Hero.json", "Hero", hero.getInt(2)).getInt("Rare") - 1];
	}

	/** Practices whose time is past end; the others show the seconds they have left. */
	private void settlePractices(int cid) throws JSONException {
		long now = System.currentTimeMillis();
		for (Iterator<Map.Entry<Integer, long[]>> it = practices.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Integer, long[]> e = it.next();
			JSONArray group = server.armyGroups(cid).get(e.getKey());
			if (group == null) {
				continue;
			}
			long end = e.getValue()[3] + e.getValue()[1] * 3600000;
			if (now >= end) {
				it.remove();
				endPractice(cid, group, e.getValue(), end);
			} else {
				group.put(7, (end - now + 999) / 1000);
			}
		}
	}

	/**
	 * The group comes home from practice; each hero below the top level gains the practice's Exp
	 * for each full hour and a quarter of it for each full quarter hour, plus the VIP's
	 * Practice_Exp_Plus percent, and rises a level for each HeroExpTable step (times its
	 * rarity's ExpRate percent) it passes.
	 */
	private void endPractice(int cid, JSONArray group, long[] practice, long until) throws JSONException {
		int minutes = (int) ((until - practice[3]) / 60000);
		int perHour = row("Practice.json", "Practice", (int) practice[0]).getInt("Exp");
		int exp = minutes / 60 * perHour + (minutes % 60 / 15) * perHour / 4;
		String[] plus = server.global("Practice_Exp_Plus", "").split(",");
		exp += exp * Integer.parseInt(plus[(int) practice[2]].trim()) / 100;
		String[] table = server.global("HeroExpTable", "").split(",");
		for (int i = 8; i < 13; i++) {
			JSONArray hero = group.getInt(i) == 0 ? null : hero(cid, group.getInt(i));
			if (hero == null || hero.getInt(3) >= table.length) {
				continue;
			}
			int rate = row("HeroRare.json", "HeroRare", row("Hero.json", "Hero", hero.getInt(2)).getInt("Rare")).optInt("ExpRate", 0);
			int level = hero.getInt(3);
			int have = hero.getInt(28) + exp;
			while (level < table.length && have >= Integer.parseInt(table[level - 1].trim()) * rate / 100) {
				have -= Integer.parseInt(table[level - 1].trim()) * rate / 100;
				level++;
			}
			hero.put(3, level).put(28, have);
		}
		group.put(6, 0).put(7, 0).put(13, "");
	}

	/** The row of a game table whose Id is id, which the op needs: a request naming none fails, as one naming no army group or hero does. */
	private JSONObject row(String file, String key, int id) throws JSONException {
		JSONObject row = server.row(file, key, id);
		if (row == null) {
			throw new IllegalArgumentException("no " + key + " " + id);
		}
		return row;
	}
}
