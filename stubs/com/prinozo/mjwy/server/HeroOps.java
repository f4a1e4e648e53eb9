package com.prinozo.mjwy.server;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game server's hero area: the cards bag (items, heroes dismissed, bag space),
 * the skill gems, the hall (ZXG), the pavilion (ZBG) and the magic weapons. It holds each
 * character's gems and weapon stuffs (its heroes and items stand in the server's shared store) and
 * answers from them and from the game's tables (Item, Hero, Skill, BetSkill, ZXG, ZBG, Weapon,
 * WeaponStuff, Global). What a draw gives is drawn here from the rows the request points at. A
 * request the holdings can't pay or carry out gets an Error and changes nothing.
 */
class HeroOps implements StandInServer.Area {
	private final StandInServer server;
	private final Random random = new Random();
	/** character id -> gem uuid -> {skill id, level, exp, locked} */
	private final Map<Integer, Map<Integer, int[]>> gems = new LinkedHashMap<>();
	/** character id -> stuff id -> count */
	private final Map<Integer, Map<Integer, Integer>> stuffs = new LinkedHashMap<>();
	/** character id -> hall case id -> free draws used */
	private final Map<Integer, Map<Integer, Integer>> freeUsed = new LinkedHashMap<>();

	HeroOps(StandInServer server) {
		this.server = server;
	}

	Map<Integer, Integer> items(int cid) {
		return StandInServer.items(server.character(cid));
	}

	Map<Integer, int[]> gems(int cid) {
		return gems.computeIfAbsent(cid, c -> new LinkedHashMap<>());
	}

	Map<Integer, Integer> stuffs(int cid) {
		return stuffs.computeIfAbsent(cid, c -> new LinkedHashMap<>());
	}

	/** A beginner's bag holds 10 heroes and 10 gems. */
	@Override
	public void created(int cid) {
		server.character(cid).put("HeroMax", 10);
		server.character(cid).put("SkillMax", 10);
	}

	@Override
	public boolean answer(String op, Map<String, String> query, JSONObject reply) throws JSONException {
		int cid = StandInServer.num(query, "cid");
		try {
			switch (op) {
			case "GetItems":
				reply.put("Items", pairs(items(cid)));
				return true;
			case "UseItem":
				useItem(cid, StandInServer.num(query, "iId"), StandInServer.num(query, "num"), 0, reply);
				return true;
			case "UseItemHeroExp":
				useItem(cid, StandInServer.num(query, "iId"), StandInServer.num(query, "num"), StandInServer.num(query, "hId"), reply);
				return true;
			case "ResolveHero":
			case "ResolveHeros": {
				// ResolveHeros names its heroes by commas: each is given up as ResolveHero gives up one
				List<JSONArray> named = new ArrayList<>();
				for (String id : query.getOrDefault("hId", "0").split(",")) {
					named.add(server.heroes(cid).get(Integer.parseInt(id.trim())));
				}
				for (JSONArray hero : named) {
					if (hero == null || hero.getInt(1) != 0) {
						// a hero standing in an army group stays there
						reply.put("Error", hero == null ? "HeroNotExist" : "HeroInArmyGroup");
						return true;
					}
				}
				for (JSONArray hero : named) {
					server.heroes(cid).remove(hero.getInt(0));
				}
				reply.put("Items", new JSONArray());
				reply.put("BP", 0);
				return true;
			}
			case "BuyHeroMax":
				buyMax(cid, "HeroMax", "BuyHeroMaxCount", "BuyHeroMaxPrice", reply);
				return true;
			case "GetSkills": {
				JSONArray list = new JSONArray();
				for (Map.Entry<Integer, int[]> e : gems(cid).entrySet()) {
					int[] g = e.getValue();
					list.put(new JSONArray().put(e.getKey()).put(g[0]).put(g[1]).put(g[2]).put(g[3]));
				}
				reply.put("Skills", list);
				return true;
			}
			case "EquipSkill":
				equipSkill(cid, StandInServer.num(query, "hid"), StandInServer.num(query, "s"), StandInServer.num(query, "sId"), reply);
				return true;
			case "RemoveSkill":
				removeSkill(cid, StandInServer.num(query, "hId"), StandInServer.num(query, "s"), reply);
				return true;
			case "DevourSkill":
			case "DevourSkillByHero":
				devour(cid, op, query, reply);
				return true;
			case "LockSkill":
			case "UnLockSkill": {
				int[] gem = gems(cid).get(StandInServer.num(query, "sId"));
				if (gem == null) {
					reply.put("Error", "SkillNotExist");
				} else {
					gem[3] = op.equals("LockSkill") ? 1 : 0;
				}
				return true;
			}
			case "BetSkill":
			case "BatchBetSkill":
				bet(cid, op.equals("BatchBetSkill"), StandInServer.num(query, "bId"), reply);
				return true;
			case "BuySkillMax":
				buyMax(cid, "SkillMax", "BuySkillMaxCount", "BuySkillMaxPrice", reply);
				return true;
			case "ZXGState": {
				JSONArray free = new JSONArray();
				JSONArray cases = server.table("ZXG.json", "ZXG");
				for (int i = 0; i < cases.length(); i++) {
					JSONObject row = cases.getJSONObject(i);
					free.put(new JSONArray().put(row.getInt("Id")).put(freeLeft(cid, row)));
				}
				// the day's one of Global.json's special heroes, in turn by the date
				String[] heros = server.global("ZXG_Spec_Heros", "0").split(",");
				reply.put("Hero", Integer.parseInt(heros[(int) (LocalDate.now().toEpochDay() % heros.length)].trim()));
				reply.put("FreeTimes", free);
				return true;
			}
			case "ZXGBuyHero":
				zxgBuy(cid, StandInServer.num(query, "pId"), StandInServer.num(query, "free") != 0, reply);
				return true;
			case "ZXGGetHeros":
			case "ZBGGetHeros": {
				JSONArray ids = new JSONArray();
				for (JSONObject hero : holdable()) {
					ids.put(hero.getInt("Id"));
				}
				reply.put("Heros", ids);
				return true;
			}
			case "ZBGBuyHero":
			case "ZBGBuyHeros":
				zbgBuy(cid, op.equals("ZBGBuyHeros"), StandInServer.num(query, op.equals("ZBGBuyHeros") ? "bId" : "pId"), reply);
				return true;
			case "GetWeaponStuffs":
				reply.put("Stuffs", pairs(stuffs(cid)));
				return true;
			case "CompoundWeapon": {
				int wId = StandInServer.num(query, "wId");
				String weapon = "Weapon" + wId;
				int level = StandInServer.property(server.character(cid), weapon) + 1;
				JSONObject row = null;
				for (JSONObject w : server.rows("Weapon.json", "Weapon")) {
					for (int i = 0; w.getInt("Id") == wId && i < w.getJSONArray("Level").length(); i++) {
						if (w.getJSONArray("Level").getJSONObject(i).getInt("Level") == level) {
							row = w.getJSONArray("Level").getJSONObject(i);
						}
					}
				}
				if (row == null) {
					reply.put("Error", "MaxLevel");
				} else if (spend(cid, row.getJSONArray("Expend"), reply)) {
					server.character(cid).put(weapon, level);
				}
				return true;
			}
			case "CompoundWeaponStuff": {
				int sId = StandInServer.num(query, "sId");
				JSONObject row = server.row("WeaponStuff.json", "WeaponStuff", sId);
				if (row != null && spend(cid, row.getJSONArray("Expend"), reply)) {
					stuffs(cid).merge(sId, 1, Integer::sum);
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

	/** [[id, count], ...] of what the character holds, none at 0. */
	private static JSONArray pairs(Map<Integer, Integer> held) {
		JSONArray list = new JSONArray();
		for (Map.Entry<Integer, Integer> e : held.entrySet()) {
			if (e.getValue() > 0) {
				list.put(new JSONArray().put(e.getKey()).put(e.getValue()));
			}
		}
		return list;
	}

	/** One more of a bag's space at the price the purchase count points at in Global.json. */
	private void buyMax(int cid, String max, String count, String prices, JSONObject reply) throws IOException, JSONException {
		Map<String, Object> own = server.character(cid);
		String[] price = server.global(prices, "").split(",");
		int bought = StandInServer.property(own, count);
		if (bought >= price.length) {
			reply.put("Error", "MaxSize");
		} else if (StandInServer.pay(own, reply, "NotEnoughCP", "CP", Integer.parseInt(price[bought].trim()))) {
			own.put(max, StandInServer.property(own, max) + 1);
			own.put(count, bought + 1);
		}
	}

	/** A new hero of that Hero.json row in the shared store (at level 1, as ArmyOps makes one); returns [id, name id]. */
	JSONArray newHero(int cid, JSONObject row) throws JSONException {
		int id = server.newId();
		server.heroes(cid).put(id, ArmyOps.hero(id, row.getInt("Id"), server.global("HeroEPToplimit", 10), row.optInt("ArmyMax")));
		return new JSONArray().put(id).put(row.getInt("Id"));
	}

	/**
	 * Hero.json's rows a player can hold: none of the battle units, which the stages
	 * (InstanceLevel.json, Babel.json) field as soldiers and boss, nor the commander 5002 (c_sBattleArmy).
	 */
	List<JSONObject> holdable() throws JSONException {
		List<Integer> units = new ArrayList<>(List.of(5002));
		for (String stages : new String[] {"InstanceLevel", "Babel"}) {
			for (JSONObject stage : server.rows(stages + ".json", stages)) {
				units.add(stage.getJSONArray("Boss").getInt(0));
				for (int i = 0; i < stage.getJSONArray("Armys").length(); i++) {
					units.add(stage.getJSONArray("Armys").getJSONArray(i).getInt(0));
				}
			}
		}
		List<JSONObject> heroes = server.rows("Hero.json", "Hero");
		heroes.removeIf(hero -> units.contains(hero.optInt("Id")));
		return heroes;
	}

	/** count heroes drawn from the rows of Hero.json a player can hold. */
	private JSONArray draw(int cid, int count) throws IOException, JSONException {
		List<JSONObject> pool = holdable();
		JSONArray drawn = new JSONArray();
		for (int i = 0; i < count; i++) {
			drawn.put(newHero(cid, pool.get(random.nextInt(pool.size()))));
		}
		return drawn;
	}

	private int freeLeft(int cid, JSONObject zxg) throws JSONException {
		return zxg.optInt("FreeTimes", 0) - freeUsed.computeIfAbsent(cid, c -> new LinkedHashMap<>()).getOrDefault(zxg.getInt("Id"), 0);
	}

	/** The hall: a free draw while the case has some left, else its CP; a batch case gives 10 heroes. */
	private void zxgBuy(int cid, int pId, boolean free, JSONObject reply) throws IOException, JSONException {
		JSONObject zxg = server.row("ZXG.json", "ZXG", pId);
		if (zxg == null) {
			reply.put("Error", "ParameterError");
		} else if (free && freeLeft(cid, zxg) > 0) {
			freeUsed.get(cid).merge(pId, 1, Integer::sum);
			reply.put("Heros", draw(cid, zxg.optBoolean("IsBatch") ? 10 : 1));
		} else if (StandInServer.pay(server.character(cid), reply, "NotEnoughCP", "CP", zxg.getInt("CP"))) {
			reply.put("Heros", draw(cid, zxg.optBoolean("IsBatch") ? 10 : 1));
		}
	}

	/** The pavilion: one hero for the pack's CubeKey, ten for its ChainCubeKey. */
	private void zbgBuy(int cid, boolean ten, int pId, JSONObject reply) throws IOException, JSONException {
		JSONObject zbg = server.row("ZBG.json", "ZBG", pId);
		if (zbg == null) {
			reply.put("Error", "ParameterError");
		} else if (StandInServer.pay(server.character(cid), reply, "NotEnoughCubeKey", "CubeKey", zbg.getInt(ten ? "ChainCubeKey" : "CubeKey"))) {
			JSONArray drawn = draw(cid, ten ? 10 : 1);
			if (ten) {
				reply.put("Heros", drawn);
			} else {
				reply.put("Hero", drawn.get(0));
			}
		}
	}

	/** Uses num of an item: its Effect (Item.json) times num, on the hero hId for hero experience. */
	private void useItem(int cid, int iId, int num, int hId, JSONObject reply) throws IOException, JSONException {
		JSONObject item = server.row("Item.json", "Item", iId);
		int held = items(cid).getOrDefault(iId, 0);
		if (item == null || held <= 0) {
			reply.put("Error", "ItemNotExist");
			return;
		}
		if (held < num || num <= 0) {
			reply.put("Error", "ParameterError");
			return;
		}
		items(cid).put(iId, held - num);
		JSONArray heros = new JSONArray();
		for (String[] part : StandInServer.award(server.character(cid), item.optString("Effect", ""), num)) {
			if (part[0].equals("WeaponStuff")) {
				stuffs(cid).merge(Integer.parseInt(part[1].trim()), Integer.parseInt(part[2].trim()) * num, Integer::sum);
			} else if (part[0].equals("Hero")) {
				for (int i = 0; i < num; i++) {
					heros.put(newHero(cid, server.row("Hero.json", "Hero", Integer.parseInt(part[1].trim()))));
				}
			} else if (part[0].equals("Function") && part[1].equals("AddHeroExp") && server.heroes(cid).containsKey(hId)) {
				addExp(server.heroes(cid).get(hId), Integer.parseInt(part[2].trim()) * num);
			}
		}
		reply.put("Heros", heros);
		reply.put("R", "");
	}

	/**
	 * Experience for a hero: each level takes Global's HeroExpTable entry times its rarity's
	 * ExpRate (HeroRare.json) in hundredths; at the table's last level the experience stops at
	 * what that level takes.
	 */
	private void addExp(JSONArray hero, int exp) throws IOException, JSONException {
		String[] table = server.global("HeroExpTable", "").split(",");
		JSONObject rare = server.row("HeroRare.json", "HeroRare", server.row("Hero.json", "Hero", hero.getInt(2)).getInt("Rare"));
		int level = hero.getInt(3);
		exp += hero.getInt(28);
		while (true) {
			int need = Integer.parseInt(table[level - 1].trim()) * (rare == null ? 0 : rare.optInt("ExpRate")) / 100;
			if (exp < need) {
				break;
			} else if (level >= table.length) {
				exp = need;
				break;
			}
			level++;
			exp -= need;
		}
		hero.put(3, level).put(28, exp);
	}

	/** The level a gem of that skill has at that experience: the last Skill.json level it reaches. */
	private int level(int skillId, int exp) throws IOException, JSONException {
		int level = 1;
		JSONObject skill = server.row("Skill.json", "Skill", skillId);
		for (int i = 0; skill != null && i < skill.getJSONArray("Level").length(); i++) {
			JSONObject lv = skill.getJSONArray("Level").getJSONObject(i);
			if (exp >= lv.optInt("Exp", 0)) {
				level = Math.max(level, lv.getInt("Level"));
			}
		}
		return level;
	}

	/** A new gem of that skill at level 1 in the bag; returns its uuid. */
	int newGem(int cid, JSONObject skill) throws JSONException {
		int uuid = server.newId();
		int trait = skill.getInt("Id") % 10;
		gems(cid).put(uuid, new int[] {skill.getInt("Id"), 1, skill.getJSONArray("Level").getJSONObject(0).optInt("Exp", 0),
				trait == 3 || trait == 4 ? 1 : 0});
		return uuid;
	}

	/** A bet on box bId draws a skill of trait bId + 1 for the box's Soul; a batch bets box 0 while Soul and room last. */
	private void bet(int cid, boolean batch, int bId, JSONObject reply) throws IOException, JSONException {
		JSONObject box = server.row("BetSkill.json", "BetSkill", batch ? 0 : bId);
		if (box == null) {
			reply.put("Error", "ParameterError");
			return;
		}
		List<JSONObject> pool = new ArrayList<>();
		for (JSONObject skill : server.rows("Skill.json", "Skill")) {
			if (skill.getInt("Id") % 10 == box.getInt("Id") + 1) {
				pool.add(skill);
			}
		}
		JSONArray drawn = new JSONArray();
		if (pool.isEmpty()) {
			reply.put("Error", "ParameterError");
			return;
		}
		Map<String, Object> own = server.character(cid);
		do {
			if (gems(cid).size() >= StandInServer.property(own, "SkillMax")) {
				if (drawn.length() == 0) {
					reply.put("Error", "BagIsFull");
				}
				break;
			}
			if (StandInServer.property(own, "Soul") < box.getInt("Soul") && drawn.length() > 0) {
				break;
			}
			if (!StandInServer.pay(own, reply, "NotEnoughSoul", "Soul", box.getInt("Soul"))) {
				break;
			}
			JSONObject skill = pool.get(random.nextInt(pool.size()));
			drawn.put(newGem(cid, skill)).put(skill.getInt("Id"));
		} while (batch);
		if (drawn.length() > 0) {
			JSONArray val = new JSONArray().put(StandInServer.property(own, "Soul")).put(StandInServer.property(own, "SkillBoxState"));
			for (int i = 0; i < drawn.length(); i++) {
				val.put(drawn.get(i));
			}
			reply.put("Val", val);
		}
	}

	private void equipSkill(int cid, int hId, int slot, int uuid, JSONObject reply) throws JSONException {
		JSONArray hero = server.heroes(cid).get(hId);
		int[] gem = gems(cid).get(uuid);
		if (hero == null || gem == null || slot < 1 || slot > 6 || hero.getInt(7 + slot * 3) != 0) {
			reply.put("Error", "ParameterError");
			return;
		}
		gems(cid).remove(uuid);
		hero.put(7 + slot * 3, gem[0]).put(8 + slot * 3, gem[1]).put(9 + slot * 3, gem[2]);
	}

	private void removeSkill(int cid, int hId, int slot, JSONObject reply) throws JSONException {
		JSONArray hero = server.heroes(cid).get(hId);
		if (hero == null || slot < 1 || slot > 6 || hero.getInt(7 + slot * 3) == 0) {
			reply.put("Error", "ParameterError");
			return;
		}
		int uuid = server.newId();
		int skill = hero.getInt(7 + slot * 3);
		gems(cid).put(uuid, new int[] {skill, hero.getInt(8 + slot * 3), hero.getInt(9 + slot * 3), skill % 10 == 3 || skill % 10 == 4 ? 1 : 0});
		hero.put(7 + slot * 3, 0).put(8 + slot * 3, 0).put(9 + slot * 3, 0);
		reply.put("Id", uuid);
	}

	/** The chosen gem (a bag gem, or a hero's slot) takes the experience of every other unlocked bag gem. */
	private void devour(int cid, String op, Map<String, String> query, JSONObject reply) throws IOException, JSONException {
		int uuid = StandInServer.num(query, "sId");
		JSONArray hero = server.heroes(cid).get(StandInServer.num(query, "hId"));
		int slot = StandInServer.num(query, "s");
		int[] gem = op.equals("DevourSkill") ? gems(cid).get(uuid)
				: hero == null || slot < 1 || slot > 6 || hero.getInt(7 + slot * 3) == 0 ? null
				: new int[] {hero.getInt(7 + slot * 3), hero.getInt(8 + slot * 3), hero.getInt(9 + slot * 3), 0};
		if (gem == null) {
			reply.put("Error", "ParameterError");
			return;
		}
		JSONArray eaten = new JSONArray();
		for (Map.Entry<Integer, int[]> e : new ArrayList<>(gems(cid).entrySet())) {
			if (e.getKey() != uuid && e.getValue()[3] == 0) {
				gem[2] += e.getValue()[2];
				eaten.put(e.getKey());
				gems(cid).remove(e.getKey());
			}
		}
		gem[1] = level(gem[0], gem[2]);
		if (hero != null && !op.equals("DevourSkill")) {
			hero.put(8 + slot * 3, gem[1]).put(9 + slot * 3, gem[2]);
		}
		reply.put("Exp", gem[2]);
		reply.put("Del", eaten);
	}

	/** Takes the [[stuff id, count], ...] a compound needs when the character holds them all. */
	private boolean spend(int cid, JSONArray expend, JSONObject reply) throws JSONException {
		for (int i = 0; i < expend.length(); i++) {
			if (stuffs(cid).getOrDefault(expend.getJSONArray(i).getInt(0), 0) < expend.getJSONArray(i).getInt(1)) {
				reply.put("Error", "NotEnoughStuff");
				return false;
			}
		}
		for (int i = 0; i < expend.length(); i++) {
			stuffs(cid).merge(expend.getJSONArray(i).getInt(0), -expend.getJSONArray(i).getInt(1), Integer::sum);
		}
		return true;
	}
}
