package com.prinozo.mjwy.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game server's social ops, which can't be had here: mail, the chat server's
 * Say/ReadChat, signs and other players' info, guilds, ranks and feedback. It answers from what it
 * holds for the characters (their mails, chat lines, guilds, applications, news, techs, feedback)
 * and from the game's Global.json and GuildTech.json.
 *
 * A mail as ReceiveMail/ReceiveLastMail list it: [id, kind, age in seconds, state (2 read, 4
 * attachment not taken), sender id, sender name, title, seconds left (-1: none)]; ReadMail answers
 * [content, attachment]. A player's mail has kind 0 and the sender's id and name; a system mail
 * (sender id 0) is posted by {@link #mail}, e.g. a battle report of kind 1003..1007 whose content
 * is the report's text as c_sLv2EmailForm reads it.
 */
public class SocialOps implements StandInServer.Area {
	/** A guild's member places while its tech 101 (whose levels give the places) is at level 0; no game table holds them. */
	static final int GUILD_PLACES = 20;

	private final StandInServer server;
	/** character id -> mail id -> mail */
	private final Map<Integer, Map<Integer, Mail>> mails = new LinkedHashMap<>();
	/** every chat line: [id, channel, sender id, sender name, text, VIP, sender's faction, sender's guild] */
	private final List<Object[]> lines = new ArrayList<>();
	private final Map<Integer, Guild> guilds = new LinkedHashMap<>();
	/** character id -> guild id -> end of the application (ms) */
	private final Map<Integer, Map<Integer, Long>> applications = new LinkedHashMap<>();
	/** feedback as SendComment brought it: [character id, kind, text] */
	private final List<Object[]> comments = new ArrayList<>();
	/** leader id -> the GK notice of the guild it dissolved, told with its next request */
	private final Map<Integer, String> dissolved = new LinkedHashMap<>();

	private static class Mail {
		int id;
		int kind;
		int state;
		int fromId;
		String from;
		String title;
		String content;
		String attachment;
		long time = System.currentTimeMillis();
	}

	private static class Guild {
		int id;
		String name;
		int faction;
		int level = 1;
		int prestige;
		String flag;
		int color;
		int buildVal;
		String notice = "";
		/** member id -> place (1 leader, 2 vice leader, 3 member) */
		final Map<Integer, Integer> members = new LinkedHashMap<>();
		final Map<Integer, Integer> donated = new LinkedHashMap<>();
		final List<String> news = new ArrayList<>();
		/** tech id -> {level, end of the level-up under way (ms, 0: none)} */
		final Map<Integer, long[]> techs = new LinkedHashMap<>();
	}

	SocialOps(StandInServer server) {
		this.server = server;
	}

	/** Posts a mail from the server (sender id 0, or a player's id and name); returns its id. */
	public int mail(int to, int kind, int fromId, String from, String title, String content, String attachment) {
		synchronized (server) {
			Mail mail = new Mail();
			mail.id = server.newId();
			mail.kind = kind;
			mail.fromId = fromId;
			mail.from = from;
			mail.title = title;
			mail.content = content;
			mail.attachment = attachment;
			mail.state = attachment.isEmpty() ? 0 : 4;
			mails(to).put(mail.id, mail);
			return mail.id;
		}
	}

	/** A guild as GetMap lists it (c_sGameCity.p_OnUpdateGuild): [id, members, name]; null for none. */
	JSONArray mapGuild(int id) {
		Guild g = guilds.get(id);
		return g == null ? null : new JSONArray().put(g.id).put(g.members.size()).put(g.name);
	}

	/** The feedback a character sent: [kind, text] each. */
	public List<String[]> feedback(int cid) {
		synchronized (server) {
			List<String[]> list = new ArrayList<>();
			for (Object[] c : comments) {
				if ((Integer) c[0] == cid) {
					list.add(new String[] {String.valueOf(c[1]), (String) c[2]});
				}
			}
			return list;
		}
	}

	@Override
	public boolean answer(String op, Map<String, String> query, JSONObject reply) throws JSONException {
		int cid = StandInServer.num(query, "cid");
		if (dissolved.containsKey(cid)) {
			server.notice(cid, dissolved.remove(cid));
		}
		switch (op) {
		case "SendMail": {
			Integer to = server.byName(query.getOrDefault("to", ""));
			if (to == null) {
				reply.put("Error", "CharacterNotExist");
			} else {
				mail(to, 0, cid, name(cid), "", query.getOrDefault("body", ""), "");
			}
			return true;
		}
		case "ReceiveMail": {
			// pages of 100, the oldest first
			int page = Math.max(1, StandInServer.num(query, "p"));
			JSONArray list = new JSONArray();
			int i = 0;
			for (Mail mail : mails(cid).values()) {
				if (i >= (page - 1) * 100 && i < page * 100) {
					list.put(listed(mail));
				}
				i++;
			}
			reply.put("Mails", list);
			return true;
		}
		case "ReceiveLastMail": {
			JSONArray list = new JSONArray();
			for (Mail mail : mails(cid).values()) {
				if (mail.id > StandInServer.num(query, "mid")) {
					list.put(listed(mail));
				}
			}
			reply.put("Mails", list);
			return true;
		}
		case "ReadMail": {
			Mail mail = mails(cid).get(StandInServer.num(query, "mid"));
			if (mail == null) {
				reply.put("Error", "MailNotExist");
			} else {
				mail.state |= 2;
				reply.put("Mail", new JSONArray().put(mail.content).put(mail.attachment));
			}
			return true;
		}
		case "GetMailAttach": {
			Mail mail = mails(cid).get(StandInServer.num(query, "mid"));
			if (mail == null || (mail.state & 4) == 0) {
				reply.put("Error", mail == null ? "MailNotExist" : "AttachmentNotExist");
			} else {
				// "Property:<name>:<count>,..." adds to the character's properties, "Item:<id>:<count>" to its items
				StandInServer.award(server.character(cid), mail.attachment, 1);
				mail.attachment = "";
				mail.state &= ~4;
			}
			return true;
		}
		case "DeleteMail":
			if (mails(cid).remove(StandInServer.num(query, "mid")) == null) {
				reply.put("Error", "MailNotExist");
			}
			return true;
		case "DeleteAllMail":
			// a mail whose attachment is not taken yet stays
			mails(cid).values().removeIf(mail -> (mail.state & 4) == 0);
			return true;
		case "Say":
			say(cid, StandInServer.num(query, "c"), query.getOrDefault("m", ""), reply);
			return true;
		case "ReadChat": {
			Map<String, Object> own = server.character(cid);
			JSONArray list = new JSONArray();
			for (Object[] line : lines) {
				int channel = (Integer) line[1];
				boolean heard = channel == 1 || channel == 4
						|| channel == 2 && line[6].equals(own.getOrDefault("FactionId", 0))
						|| channel == 3 && (Integer) line[7] != 0 && line[7].equals(own.getOrDefault("GuildId", 0));
				if ((Integer) line[0] >= StandInServer.num(query, "lId") && heard) {
					list.put(new JSONArray().put(line[0]).put(line[1]).put(line[2]).put(line[3]).put(line[4]).put(line[5]));
				}
			}
			reply.put("Messages", list);
			return true;
		}
		case "SetSign":
			server.character(cid).put("Sign", query.getOrDefault("s", ""));
			return true;
		case "GetPlayerProperty":
			reply.put("Properties", server.propertyList(StandInServer.num(query, "pId"), query));
			return true;
		case "GetPlayerPropertyByName": {
			Integer id = server.byName(query.getOrDefault("name", ""));
			if (id == null) {
				reply.put("Error", "CharacterNotExist");
			} else {
				reply.put("CharacterId", id);
				reply.put("Properties", server.propertyList(id, query));
			}
			return true;
		}
		case "GetPlayerArmyGroups": {
			// each group with its heroes' soldiers as the strength a look at it shows
			JSONArray list = new JSONArray();
			Map<Integer, JSONArray> heroes = server.heroes(StandInServer.num(query, "tcId"));
			for (JSONArray group : server.armyGroups(StandInServer.num(query, "tcId")).values()) {
				int strength = 0;
				for (int i = 8; i < 13 && i < group.length(); i++) {
					JSONArray hero = heroes.get(group.optInt(i));
					strength += hero == null ? 0 : hero.optInt(8);
				}
				list.put(new JSONArray().put(group.getInt(0)).put(strength));
			}
			reply.put("ArmyGroups", list);
			return true;
		}
		case "SendComment":
			comments.add(new Object[] {cid, StandInServer.num(query, "t"), query.getOrDefault("body", "")});
			return true;
		case "GetRank":
			rank(StandInServer.num(query, "t"), StandInServer.num(query, "s"), StandInServer.num(query, "n"), reply);
			return true;
		case "GetGuilds": {
			List<Guild> order = guildOrder();
			JSONArray list = new JSONArray();
			int start = Math.max(1, StandInServer.num(query, "s"));
			for (int i = start - 1; i < order.size() && i < start - 1 + StandInServer.num(query, "n"); i++) {
				Guild g = order.get(i);
				list.put(new JSONArray().put(g.id).put(g.faction).put(g.name).put(g.members.size()).put(GUILD_PLACES));
			}
			reply.put("Guilds", list);
			reply.put("Count", order.size());
			return true;
		}
		case "GetPublicGuildInfo":
			publicInfo(guilds.get(StandInServer.num(query, "gid")), reply);
			return true;
		case "GetPublicGuildInfoByName":
			publicInfo(guildNamed(query.getOrDefault("name", "")), reply);
			return true;
		case "CreateGuild":
		case "ApplyForGuild":
		case "GetMyApply":
			return joining(op, cid, query, reply);
		default:
			if (GUILD_OPS.contains(op)) {
				guild(op, cid, query, reply);
				return true;
			}
			return false;
		}
	}

	private void say(int cid, int channel, String text, JSONObject reply) throws JSONException {
		Map<String, Object> own = server.character(cid);
		int price = channel == 1 ? server.global("ChatWorldSpeakPrice", 0) : 0;
		if (text.trim().isEmpty()) {
			reply.put("Error", "IsEmpty");
		} else if (channel == 3 && StandInServer.property(own, "GuildId") == 0) {
			reply.put("Error", "NotInGuild");
		} else if (StandInServer.pay(own, reply, "NotEnoughCP", "CP", price)) {
			lines.add(new Object[] {lines.size() + 1, channel, cid, name(cid), text, StandInServer.property(own, "VIP"),
					own.getOrDefault("FactionId", 0), StandInServer.property(own, "GuildId")});
		}
	}

	/**
	 * Players ranked: 1 by tower level, the highest first (then the older character), which gives
	 * their BabelRank; 2 as the arena ranks them (BattleOps, which keeps their PvpRank), each row
	 * with its PvP score.
	 */
	private void rank(int board, int start, int count, JSONObject reply) throws JSONException {
		String key = board == 1 ? "BestBabelLevel" : "PVPScore";
		List<Integer> order = new ArrayList<>(board == 1 ? server.values.keySet() : server.battleOps().ranking());
		if (board == 1) {
			order.sort(Comparator.comparingInt((Integer id) -> -StandInServer.property(server.character(id), key)).thenComparingInt(id -> id));
		}
		JSONArray list = new JSONArray();
		for (int i = 0; i < order.size(); i++) {
			Map<String, Object> own = server.character(order.get(i));
			if (board == 1) {
				own.put("BabelRank", i + 1);
			}
			if (i >= start - 1 && i < start - 1 + count) {
				Guild g = guilds.get(StandInServer.property(own, "GuildId"));
				list.put(new JSONArray().put(order.get(i)).put(own.getOrDefault("FactionId", 0)).put(name(order.get(i)))
						.put(StandInServer.property(own, key)).put(StandInServer.property(own, "VIP")).put(g == null ? "" : g.name));
			}
		}
		reply.put("Rank", list);
		reply.put("Count", order.size());
	}

	/** Ops of a character not in a guild yet: create one, apply to one, the applications made. */
	private boolean joining(String op, int cid, Map<String, String> query, JSONObject reply) throws JSONException {
		Map<String, Object> own = server.character(cid);
		Guild g = guilds.get(StandInServer.property(own, "GuildId"));
		switch (op) {
		case "CreateGuild": {
			String name = query.getOrDefault("n", "");
			int price = server.global("GuildCreateBP", 0);
			if (g != null) {
				reply.put("Error", "InGuild");
			} else if (guildNamed(name) != null) {
				reply.put("Error", "GuildNameExist");
			} else if (StandInServer.pay(own, reply, "NotEnoughBP", "BP", price)) {
				Guild created = new Guild();
				created.id = server.newId();
				created.name = name;
				created.faction = StandInServer.property(own, "FactionId");
				created.flag = query.getOrDefault("f", "");
				created.color = StandInServer.num(query, "c");
				guilds.put(created.id, created);
				join(created, cid, 1);
				reply.put("GuildId", created.id);
			}
			return true;
		}
		case "ApplyForGuild": {
			Guild to = guilds.get(StandInServer.num(query, "gid"));
			if (to == null) {
				reply.put("Error", "GuildNotExist");
			} else if (g != null) {
				reply.put("Error", "InGuild");
			} else {
				applications(cid).put(to.id, System.currentTimeMillis() + 1000L * server.global("GuildApplyExpireTime", 86400));
			}
			return true;
		}
		case "GetMyApply": {
			JSONArray list = new JSONArray();
			for (Map.Entry<Integer, Long> e : applications(cid).entrySet()) {
				list.put(new JSONArray().put(e.getKey()).put((e.getValue() - System.currentTimeMillis() + 999) / 1000));
			}
			reply.put("Apply", list);
			return true;
		}
		default:
			return false;
		}
	}

	/** Ops of a guild's members: its lists, donating, leaving, and the ops on applications, members and the guild. */
	private void guild(String op, int cid, Map<String, String> query, JSONObject reply) throws JSONException {
		Map<String, Object> own = server.character(cid);
		Guild g = guilds.get(StandInServer.property(own, "GuildId"));
		if (g == null) {
			reply.put("Error", "NotInGuild");
			return;
		}
		int target = query.containsKey("tcId") ? StandInServer.num(query, "tcId") : StandInServer.num(query, "tcid");
		switch (op) {
		case "GetGuildProperties":
			reply.put("Guild", row(g));
			return;
		case "GetGuildMembers": {
			JSONArray list = new JSONArray();
			for (Map.Entry<Integer, Integer> e : g.members.entrySet()) {
				list.put(new JSONArray().put(e.getKey()).put(name(e.getKey())).put(e.getValue()).put(g.donated.getOrDefault(e.getKey(), 0)));
			}
			reply.put("Members", list);
			return;
		}
		case "GetGuildNews":
			reply.put("News", new JSONArray(g.news));
			return;
		case "GetGuildTechs":
			reply.put("Techs", techs(g));
			return;
		case "GetGuildApplys": {
			JSONArray list = new JSONArray();
			for (int id : applicants(g)) {
				list.put(new JSONArray().put(id).put(name(id)).put(server.character(id).getOrDefault("FactionId", 0)));
			}
			reply.put("Applys", list);
			return;
		}
		case "GuildDonateResource": {
			int wood = StandInServer.num(query, "wood");
			int food = StandInServer.num(query, "food");
			int bp = StandInServer.num(query, "bp");
			if (!StandInServer.pay(own, reply, "NotEnoughResource", "Wood", wood, "Food", food, "BP", bp)) {
				return;
			}
			int value = (wood + food + bp) / server.global("GuildResourceExpRate", 100);
			g.buildVal += value;
			g.donated.merge(cid, value, Integer::sum);
			own.put("GuildDevote", StandInServer.property(own, "GuildDevote") + value);
			return;
		}
		case "QuitGuild":
			if (g.members.getOrDefault(cid, 0) == 1) {
				reply.put("Error", "IsLeader");
			} else {
				leave(g, cid, "GQUIT:" + name(cid));
			}
			return;
		default:
			break;
		}
		switch (op) {
		case "AgreeGuildApply":
		case "RejectGuildApply":
			if (!applicants(g).contains(target)) {
				reply.put("Error", "ApplyNotExist");
			} else if (op.equals("AgreeGuildApply") && StandInServer.property(server.character(target), "GuildId") != 0) {
				applications(target).remove(g.id);
				reply.put("Error", "InGuild");
			} else {
				applications(target).remove(g.id);
				if (op.equals("AgreeGuildApply")) {
					applications(target).clear();
					join(g, target, 3);
				}
			}
			return;
		case "UpToGuildViceLeader":
		case "DownToGuildMember":
		case "KickGuildMember":
		case "ChangeGuildLeader": {
			Integer at = g.members.get(target);
			boolean up = op.equals("UpToGuildViceLeader");
			if (at == null || target == cid) {
				reply.put("Error", "MemberNotExist");
			} else if (op.equals("KickGuildMember")) {
				leave(g, target, "GKICK:" + name(target));
			} else if (op.equals("ChangeGuildLeader")) {
				place(g, cid, 2);
				place(g, target, 1);
				g.news.add("GDEMISE:" + name(cid) + "," + name(target));
			} else {
				place(g, target, up ? 2 : 3);
				g.news.add((up ? "GUP:" : "GDOWN:") + name(target));
			}
			return;
		}
		case "EditGuildNotice":
			g.notice = query.getOrDefault("n", "");
			return;
		case "EditGuildFlag":
			g.flag = query.getOrDefault("f", "");
			g.color = StandInServer.num(query, "c");
			return;
		case "UpdateGuildTech":
		case "CannelUpdateGuildTech": {
			JSONArray levels = techLevels(StandInServer.num(query, "tId"));
			long[] tech = g.techs.computeIfAbsent(StandInServer.num(query, "tId"), t -> new long[2]);
			finish(g, StandInServer.num(query, "tId"), tech);
			if (levels == null) {
				reply.put("Error", "TechNotExist");
			} else if (op.equals("CannelUpdateGuildTech")) {
				tech[1] = 0;
			} else if (tech[0] >= levels.length() || tech[1] != 0) {
				reply.put("Error", "CannotExecute");
			} else {
				tech[1] = System.currentTimeMillis() + 1000L * levels.getJSONObject((int) tech[0]).optInt("NeedTime", 0);
			}
			return;
		}
		case "DissolveGuild":
			// each member is told with its next request as the game reads a guild left (GK); the
			// leader too, after this reply (the game handles a reply's notices before the reply)
			for (int member : new ArrayList<>(g.members.keySet())) {
				Map<String, Object> values = server.character(member);
				values.put("GuildId", 0);
				values.put("GuildClass", 0);
				if (member == cid) {
					dissolved.put(cid, "GK," + g.name);
				} else {
					server.notice(member, "GK," + g.name);
				}
			}
			guilds.remove(g.id);
			return;
		default:
			break;
		}
	}

	private static final List<String> GUILD_OPS = List.of("GetGuildProperties", "GetGuildMembers", "GetGuildNews", "GetGuildTechs", "GetGuildApplys","AgreeGuildApply", "RejectGuildApply", "UpToGuildViceLeader",
			"DownToGuildMember", "KickGuildMember", "ChangeGuildLeader", "QuitGuild", "DissolveGuild", "EditGuildNotice",
			"EditGuildFlag", "GuildDonateResource", "UpdateGuildTech", "CannelUpdateGuildTech");

	/** A member joins (the guild's prestige grows by 2, as the game counts a GJOIN) or, with place 1, founds it. */
	private void join(Guild g, int cid, int place) {
		g.members.put(cid, place);
		Map<String, Object> values = server.character(cid);
		values.put("GuildId", g.id);
		values.put("GuildClass", place);
		if (place != 1) {
			g.prestige += 2;
			g.news.add("GJOIN:" + name(cid));
		}
	}

	private void leave(Guild g, int cid, String news) {
		g.members.remove(cid);
		Map<String, Object> values = server.character(cid);
		values.put("GuildId", 0);
		values.put("GuildClass", 0);
		g.news.add(news);
	}

	private void place(Guild g, int cid, int place) {
		g.members.put(cid, place);
		server.character(cid).put("GuildClass", place);
	}

	/** The characters whose application to g has not run out, the oldest first. */
	private List<Integer> applicants(Guild g) {
		List<Integer> list = new ArrayList<>();
		for (Map.Entry<Integer, Map<Integer, Long>> e : applications.entrySet()) {
			Long end = e.getValue().get(g.id);
			if (end != null && end > System.currentTimeMillis()) {
				list.add(e.getKey());
			}
		}
		return list;
	}

	/** Guilds by level, then prestige, then build value, the higher first (then the older). */
	private List<Guild> guildOrder() {
		List<Guild> order = new ArrayList<>(guilds.values());
		order.sort(Comparator.comparingInt((Guild g) -> -g.level).thenComparingInt(g -> -g.prestige)
				.thenComparingInt(g -> -g.buildVal).thenComparingInt(g -> g.id));
		return order;
	}

	private Guild guildNamed(String name) {
		for (Guild g : guilds.values()) {
			if (g.name.equalsIgnoreCase(name)) {
				return g;
			}
		}
		return null;
	}

	/**
	 * The guild as the "Guild" row gives it (19 values, c_GuildInfo.p_UpdateInfoByJson): its places
	 * and rates are the Client values of its techs' levels, as the game reads a finished tech.
	 */
	private JSONArray row(Guild g) throws JSONException {
		String master = "";
		for (Map.Entry<Integer, Integer> e : g.members.entrySet()) {
			if (e.getValue() == 1) {
				master = name(e.getKey());
			}
		}
		int places = techValue(g, 101);
		return new JSONArray().put(g.name).put(g.faction).put(g.level).put(g.prestige).put(g.flag).put(g.color)
				.put(g.members.size()).put(places == 0 ? GUILD_PLACES : places).put(guildOrder().indexOf(g) + 1).put(master)
				.put(g.buildVal).put(g.notice).put(techValue(g, 103)).put(techValue(g, 104)).put(techValue(g, 106))
				.put(techValue(g, 105)).put(techValue(g, 108)).put(techValue(g, 107)).put(techValue(g, 102));
	}

	/** The Client value of a tech's level in GuildTech.json, 0 at level 0. */
	private int techValue(Guild g, int id) throws JSONException {
		long[] tech = g.techs.get(id);
		JSONArray levels = techLevels(id);
		if (tech != null) {
			finish(g, id, tech);
		}
		return tech == null || tech[0] == 0 || levels == null ? 0 : Integer.parseInt(levels.getJSONObject((int) tech[0] - 1).getString("Client").trim());
	}

	private void publicInfo(Guild g, JSONObject reply) throws JSONException {
		if (g == null) {
			reply.put("Error", "GuildNotExist");
		} else {
			reply.put("GuildId", g.id);
			reply.put("Guild", row(g));
			reply.put("Techs", techs(g));
		}
	}

	/** [id, level, seconds left of the level-up under way] for each tech of GuildTech.json. */
	private JSONArray techs(Guild g) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject row : server.rows("GuildTech.json", "GuildTech")) {
			int id = row.getInt("Id");
			long[] tech = g.techs.computeIfAbsent(id, t -> new long[2]);
			finish(g, id, tech);
			list.put(new JSONArray().put(id).put(tech[0]).put(tech[1] == 0 ? 0 : (tech[1] - System.currentTimeMillis() + 999) / 1000));
		}
		return list;
	}

	/** A level-up whose time is past is done: the guild's prestige grows by 2 * level - 1. */
	private static void finish(Guild g, int id, long[] tech) {
		if (tech[1] != 0 && System.currentTimeMillis() >= tech[1]) {
			tech[0]++;
			tech[1] = 0;
			g.prestige += 2 * tech[0] - 1;
			g.news.add("GSFINISH:" + id + "," + tech[0]);
		}
	}

	private JSONArray techLevels(int id) throws JSONException {
		JSONObject tech = server.row("GuildTech.json", "GuildTech", id);
		return tech == null ? null : tech.getJSONArray("Level");
	}

	private JSONArray listed(Mail mail) {
		return new JSONArray().put(mail.id).put(mail.kind).put((System.currentTimeMillis() - mail.time) / 1000).put(mail.state)
				.put(mail.fromId).put(mail.from).put(mail.title).put(-1);
	}

	private Map<Integer, Mail> mails(int cid) {
		return mails.computeIfAbsent(cid, c -> new LinkedHashMap<>());
	}

	private Map<Integer, Long> applications(int cid) {
		return applications.computeIfAbsent(cid, c -> new LinkedHashMap<>());
	}

	private String name(int cid) {
		return String.valueOf(server.character(cid).getOrDefault("Name", ""));
	}
}
