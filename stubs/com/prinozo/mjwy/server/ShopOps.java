package com.prinozo.mjwy.server;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in game server's shop and payment area. The goods on sale are the Item.json rows with a
 * CP price (the shop's items page); one with a StackSize may be held up to that many, and its
 * limit is what is left of it. They cost that price at the Shop_Discount (Global.json) of the
 * character's VIP level. A VIP level is bought (BuyVip) or given to another character (GiveVip,
 * told to that one in a "GVIP,giver,level" notice) for its CP in Vip.json: the character holds
 * the "VIP" buff at that level for the level's Time, and GetBuffs lists the buffs held as
 * [key, level, seconds left]. A buff's Effect (Buff.json row "<key>#<level>") is added to the
 * character's properties while the buff is held (the VIP buff's gives the VIP property) and taken
 * away when it is replaced or has run out. A VIP level makes its
 * daily award (VipAward.json) due in the VipAward property, bit 1 << level, and GetVipAward takes
 * it (bit 1 << (level + 3)). The first-recharge award (FirstRechargeAward.json) is due once a
 * payment was made. Billing is unpaid: only a test's call of {@link #paid} tells the server that
 * a payment was made, as the billing server would; the character gets the CP of that product in
 * recharge_qihoo.json and an "RC" notice.
 */
class ShopOps implements StandInServer.Area {
	private final StandInServer server;
	/** item id -> its Item.json row, for the goods with a CP price */
	private final Map<Integer, JSONObject> goods = new HashMap<>();
	private final JSONArray goodsList = new JSONArray();
	private final String[] discount;
	private final JSONArray vipLevels;
	private final JSONArray vipAwards;
	private final String firstRechargeAward;
	private final JSONArray products;
	/** "<key>#<level>" -> the Effect of that Buff.json row */
	private final Map<String, String> buffEffects = new HashMap<>();
	/** character id -> buff key -> {level, end ms} of the buffs held */
	private final Map<Integer, Map<String, long[]>> buffs = new HashMap<>();

	ShopOps(StandInServer server) throws IOException, JSONException {
		this.server = server;
		JSONObject names = StandInServer.json(server.tables.resolve("lang_zhCN.json")).optJSONObject("Item");
		JSONArray items = server.table("Item.json", "Item");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			int id = item.getInt("Id");
			if (item.optInt("CP") > 0) {
				JSONObject name = names == null ? null : names.optJSONObject(String.valueOf(id));
				// [goods id, page 1 (items), name, item id, flag, CP price, limited, effect]
				goodsList.put(new JSONArray().put(id).put(1).put(name == null ? "" : name.optString("Name")).put(id).put(0)
						.put(item.getInt("CP")).put(item.optInt("StackSize") > 0 ? 1 : 0).put("Item:" + id + ":1"));
				goods.put(id, item);
			}
		}
		discount = server.global("Shop_Discount", "").split(",");
		vipLevels = server.table("Vip.json", "Vip");
		vipAwards = server.table("VipAward.json", "VipAward");
		firstRechargeAward = server.table("FirstRechargeAward.json", "FirstRechargeAward").getJSONObject(0).getString("Award");
		products = server.table("recharge_qihoo.json", "Recharge");
		JSONArray buffRows = server.table("Buff.json", "Buff");
		for (int i = 0; i < buffRows.length(); i++) {
			buffEffects.put(buffRows.getJSONObject(i).getString("Id"), buffRows.getJSONObject(i).getString("Effect"));
		}
	}

	@Override
	public boolean answer(String op, Map<String, String> query, JSONObject reply) throws JSONException {
		int cid = StandInServer.num(query, "cid");
		switch (op) {
		case "GetShop":
			reply.put("Goods", goodsList);
			return true;
		case "GetBuffs": {
			JSONArray list = new JSONArray();
			for (Map.Entry<String, long[]> buff : buffs(cid).entrySet()) {
				long[] held = buff.getValue();
				list.put(new JSONArray().put(buff.getKey()).put(held[0]).put((held[1] - System.currentTimeMillis()) / 1000));
			}
			reply.put("Buffs", list);
			return true;
		}
		case "GetGoodsLimit":
			reply.put("Limit", limit(cid, StandInServer.num(query, "gId")));
			return true;
		case "BuyGoods": {
			int gId = StandInServer.num(query, "gId");
			int n = StandInServer.num(query, "n");
			int limit = limit(cid, gId);
			if (limit != -1 && n > limit) {
				reply.put("Error", "OutOfLimit");
			} else if (StandInServer.pay(server.character(cid), reply, "NotEnoughCP", "CP", price(cid, gId) * n)) {
				apply(cid, "Item:" + gId + ":" + n);
			}
			return true;
		}
		case "BuyVip": {
			int lv = StandInServer.num(query, "lv");
			if (StandInServer.pay(server.character(cid), reply, "NotEnoughCP", "CP", vip(lv).getInt("CP"))) {
				raiseVip(cid, lv);
			}
			return true;
		}
		case "GiveVip": {
			int lv = StandInServer.num(query, "lv");
			Integer friend = server.byName(query.getOrDefault("name", ""));
			if (friend == null) {
				reply.put("Error", "CharacterNotExist");
			} else if (StandInServer.pay(server.character(cid), reply, "NotEnoughCP", "CP", vip(lv).getInt("CP"))) {
				raiseVip(friend, lv);
				server.notice(friend, "GVIP," + server.character(cid).get("Name") + "," + lv);
			}
			return true;
		}
		case "GetVipAward": {
			Map<String, Object> own = server.character(cid);
			int lv = StandInServer.num(query, "vip");
			int bits = StandInServer.property(own, "VipAward");
			if ((bits & 1 << lv) == 0 || (bits & 1 << lv + 3) != 0) {
				reply.put("Error", "NoAward");
				return true;
			}
			own.put("VipAward", bits | 1 << lv + 3);
			for (int i = 0; i < vipAwards.length(); i++) {
				if (vipAwards.getJSONObject(i).getInt("Vip") == lv) {
					apply(cid, vipAwards.getJSONObject(i).getString("Award"));
				}
			}
			return true;
		}
		case "GetFirstRechargeAward": {
			Map<String, Object> own = server.character(cid);
			if (StandInServer.property(own, "TotalRecharge") == 0 || StandInServer.property(own, "FirstRechargeAward") != 0) {
				reply.put("Error", "NoAward");
				return true;
			}
			own.put("FirstRechargeAward", 1);
			apply(cid, firstRechargeAward);
			reply.put("Heros", new JSONArray());
			return true;
		}
		default:
			return false;
		}
	}

	/**
	 * The billing server's word that the character paid for a product of recharge_qihoo.json:
	 * its CP is credited and counted as recharged, and the character is told ("RC,recharged,CP").
	 * Only a test calls it; nothing the game does reaches it.
	 */
	void paid(int cid, String productId) throws JSONException {
		for (int i = 0; i < products.length(); i++) {
			if (products.getJSONObject(i).getString("Id").equals(productId)) {
				int cp = products.getJSONObject(i).getInt("CP");
				apply(cid, "Property:CP:" + cp + ",Property:TotalRecharge:" + cp);
				server.notice(cid, "RC," + cp + "," + cp);
			}
		}
	}

	/** What is left to buy of limited goods (its StackSize less the count held), -1 for others. */
	private int limit(int cid, int gId) {
		int stack = goods.get(gId).optInt("StackSize");
		return stack == 0 ? -1 : Math.max(0, stack - StandInServer.items(server.character(cid)).getOrDefault(gId, 0));
	}

	/** The goods' CP price at the discount of the VIP level the character's buff gives, as the game reckons it. */
	private int price(int cid, int gId) throws JSONException {
		buffs(cid);
		double rate = Double.parseDouble(discount[StandInServer.property(server.character(cid), "VIP")].trim());
		return (int) (rate * goods.get(gId).getInt("CP") / 100.0);
	}

	/** An effect ("Property:CP:10,Item:301:1"): properties added to, items held. */
	private void apply(int cid, String effect) {
		StandInServer.award(server.character(cid), effect, 1);
	}

	/** The VIP buff for the level's Time; a VIP level held only rises; the level's award is due. */
	private void raiseVip(int cid, int lv) throws JSONException {
		Map<String, Object> own = server.character(cid);
		long[] held = buffs(cid).get("VIP");
		buff(cid, "VIP", held == null ? lv : Math.max(lv, (int) held[0]), vip(lv).getInt("Time"));
		own.put("VipAward", StandInServer.property(own, "VipAward") | 1 << lv);
	}

	/** The character's buffs still held; one that has run out is dropped and its effect taken away. */
	private Map<String, long[]> buffs(int cid) {
		Map<String, long[]> own = buffs.computeIfAbsent(cid, c -> new HashMap<>());
		for (Iterator<Map.Entry<String, long[]>> it = own.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, long[]> buff = it.next();
			if (buff.getValue()[1] <= System.currentTimeMillis()) {
				StandInServer.award(server.character(cid), buffEffects.get(buff.getKey() + "#" + buff.getValue()[0]), -1);
				it.remove();
			}
		}
		return own;
	}

	/** Gives the character a buff for that many seconds in place of the one of its key, with its effect. */
	private void buff(int cid, String key, int level, int seconds) {
		long[] old = buffs(cid).put(key, new long[] {level, System.currentTimeMillis() + seconds * 1000L});
		if (old != null) {
			StandInServer.award(server.character(cid), buffEffects.get(key + "#" + old[0]), -1);
		}
		StandInServer.award(server.character(cid), buffEffects.get(key + "#" + level), 1);
	}

	private JSONObject vip(int lv) throws JSONException {
		for (int i = 0; i < vipLevels.length(); i++) {
			if (vipLevels.getJSONObject(i).getInt("VipLevel") == lv) {
				return vipLevels.getJSONObject(i);
			}
		}
		throw new IllegalArgumentException("no VIP level " + lv);
	}
}
