package com.prinozo.mjwy.server;

import java.io.IOException;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game server's task and event ops, which can't be had here: main (primary)
 * tasks, daily tasks, guide tasks, the sign-in award, the activities and gift codes. It answers
 * from what it holds for each character (task progress, the ops the character has sent, awards
 * taken, codes used, its properties in the shared store) and from the game's tables
 * (PrimaryTask.json, DailyTask.json, GuideTask.json, PlayerAward.json, Global.json). A task is
 * finished by what the player did: a property condition ("Property:Name:N") the character's
 * properties meet, a hero level ("Function:AnyHeroLevel:N") its heroes reach, or a count of the
 * ops it sent. The codes it accepts and the activities it
 * runs are the stand-in's own data: TaskOps.json beside this file. A property effect of an award
 * is added to the character's properties, so GetProperty reads it back.
 */
class TaskOps implements StandInServer.Area {
	private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-M-d H:m:s");
	private final StandInServer server;
	private final Map<Integer, JSONObject> primary = new LinkedHashMap<>();
	/** daily task rows by id, and the ids of each base task in table order */
	private final Map<Integer, JSONObject> daily = new LinkedHashMap<>();
	private final Map<Integer, List<Integer>> dailyBases = new LinkedHashMap<>();
	private final Map<Integer, JSONObject> guide = new HashMap<>();
	private final Map<Integer, String> playerAward = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final JSONArray activities;
	/** character id -> primary task id -> levels claimed */
	private final Map<Integer, Map<Integer, Integer>> primaryState = new HashMap<>();
	/** character id -> daily tasks: {uuid, id, done, reward taken} */
	private final Map<Integer, List<int[]>> dailyState = new HashMap<>();
	/** character id -> op -> times sent, since the character's last guide task */
	private final Map<Integer, Map<String, Integer>> sentSinceGuide = new HashMap<>();
	/** character id -> op -> times sent */
	private final Map<Integer, Map<String, Integer>> sent = new HashMap<>();
	/** character id -> activity award id -> awards taken */
	private final Map<Integer, Map<String, Integer>> activityAwards = new HashMap<>();
	private final Map<Integer, Set<String>> usedCodes = new HashMap<>();

	/** The own data sits beside this class, under the project's stubs/ beside the game's tables' src/. */
	TaskOps(StandInServer server) throws IOException, JSONException {
		this.server = server;
		for (JSONObject row : server.rows("PrimaryTask.json", "PrimaryTask")) {
			primary.put(row.getInt("Id"), row);
		}
		for (JSONObject row : server.rows("DailyTask.json", "DailyTask")) {
			daily.put(row.getInt("Id"), row);
			dailyBases.computeIfAbsent(row.getInt("BaseId"), b -> new ArrayList<>()).add(row.getInt("Id"));
		}
		for (JSONObject row : server.rows("GuideTask.json", "GuideTask")) {
			guide.put(row.getInt("Id"), row);
		}
		for (JSONObject row : server.rows("PlayerAward.json", "PlayerAward")) {
			playerAward.put(row.getInt("Times"), row.optString("Award", ""));
		}
		Path root = server.tables.toAbsolutePath().getParent().getParent().getParent().getParent();
		JSONObject own = StandInServer.json(root.resolve("stubs/com/prinozo/mjwy/server/TaskOps.json"));
		for (JSONObject code : StandInServer.rows(own.getJSONArray("Codes"))) {
			codes.put(code.getString("Code"), code.getString("Effect"));
		}
		activities = own.getJSONArray("Activities");
	}

	/** A beginner stands before the first guide task of GuideTask.json (its guide task state is ten below it). */
	@Override
	public void created(int cid) {
		if (!guide.isEmpty()) {
			server.character(cid).put("GuideTaskState", Math.max(0, guide.keySet().stream().min(Integer::compare).get() - 10));
		}
	}

	@Override
	public boolean answer(String op, Map<String, String> query, JSONObject reply) throws JSONException {
		int cid = StandInServer.num(query, "cid");
		boolean mine = true;
		switch (op) {
		case "GetPrimaryTaskState": {
			JSONArray state = new JSONArray();
			for (Map.Entry<Integer, Integer> e : primaryState(cid).entrySet()) {
				state.put(new JSONArray().put(e.getKey()).put(e.getValue()));
			}
			reply.put("State", state);
			break;
		}
		case "FinishPrimaryTask": {
			// the next level of the task, whose condition the character now meets
			JSONObject task = primary.get(StandInServer.num(query, "tId"));
			int lv = StandInServer.num(query, "lv");
			if (task == null || lv != primaryState(cid).getOrDefault(task.getInt("Id"), 0) + 1 || lv > task.getInt("TaskNum")) {
				reply.put("Error", "ParameterError");
			} else if (!met(cid, task.getJSONArray("Tasks").getJSONObject(lv - 1).optString("Depend", ""))) {
				reply.put("Error", "Unfinished");
			} else {
				primaryState(cid).put(task.getInt("Id"), lv);
				apply(cid, task.getJSONArray("Tasks").getJSONObject(lv - 1).optString("Effect", ""), 1, null);
			}
			break;
		}
		case "GetDailyTask":
			reply.put("Tasks", dailyList(cid));
			break;
		case "AcceptDailyTaskAward": {
			int[] task = dailyTask(cid, StandInServer.num(query, "tId"));
			if (task == null || task[3] != 0 || task[2] < daily.get(task[1]).getInt("DependNum")) {
				reply.put("Error", task == null ? "ParameterError" : task[3] != 0 ? "AlreadyGot" : "Unfinished");
			} else {
				reward(cid, task);
			}
			break;
		}
		case "AcceptAllDailyTaskAward": {
			JSONArray taken = new JSONArray();
			for (int[] task : dailyTasks(cid)) {
				if (task[3] == 0 && task[2] >= daily.get(task[1]).getInt("DependNum")) {
					reward(cid, task);
					taken.put(task[0]);
				}
			}
			reply.put("Tasks", taken);
			break;
		}
		case "ResetDailyTask":
		case "ResetDailyTaskByCP": {
			Map<String, Object> own = server.character(cid);
			int resets = StandInServer.property(own, "DailyTaskResetsNum");
			int price = op.equals("ResetDailyTask") ? 0 : server.global("DailyTaskResetPrice", 0);
			if (op.equals("ResetDailyTask") && resets >= server.global("DailyTaskFreeResetTimes", 0)) {
				reply.put("Error", "NoFreeReset");
			} else if (StandInServer.pay(own, reply, "NotEnoughCP", "CP", price)) {
				own.put("DailyTaskResetsNum", resets + 1);
				// each base task turns to its next variant
				for (int[] task : dailyTasks(cid)) {
					List<Integer> variants = dailyBases.get(daily.get(task[1]).getInt("BaseId"));
					task[0] = server.newId();
					task[1] = variants.get((variants.indexOf(task[1]) + 1) % variants.size());
					task[2] = 0;
					task[3] = 0;
				}
				reply.put("Tasks", dailyList(cid));
			}
			break;
		}
		case "CompletedTaskByCP": {
			int[] task = dailyTask(cid, StandInServer.num(query, "tId"));
			if (task == null) {
				reply.put("Error", "ParameterError");
			} else if (StandInServer.pay(server.character(cid), reply, "NotEnoughCP", "CP", daily.get(task[1]).optInt("CompletedPrice", 0))) {
				task[2] = daily.get(task[1]).getInt("DependNum");
			}
			break;
		}
		case "FinishGuideTask": {
			// the character's current guide task (the tens above its state), once it is done as the
			// game reads it: its count of ops reached or its condition met (with neither, at once)
			Map<String, Object> own = server.character(cid);
			int tId = StandInServer.num(query, "tId");
			JSONObject task = guide.get(tId);
			int count = sentSinceGuide.computeIfAbsent(cid, c -> new HashMap<>()).getOrDefault(task == null ? "" : task.optString("DependAction", ""), 0);
			if (task == null || tId != StandInServer.property(own, "GuideTaskState") / 10 * 10 + 10) {
				reply.put("Error", "ParameterError");
			} else if (task.optInt("DependNum", 0) > 0 ? count < task.getInt("DependNum") && (task.optString("Depend", "").isEmpty() || !met(cid, task.getString("Depend")))
					: !met(cid, task.optString("Depend", ""))) {
				reply.put("Error", "Unfinished");
			} else {
				own.put("GuideTaskState", tId);
				sentSinceGuide.remove(cid);
				JSONArray heros = new JSONArray();
				apply(cid, task.optString("Effect", ""), 1, heros);
				reply.put("Heros", heros);
			}
			break;
		}
		case "GetPlayerAward": {
			// the next day's award of PlayerAward.json, once a day
			Map<String, Object> own = server.character(cid);
			int times = StandInServer.property(own, "PlayerAward") + 1;
			if (StandInServer.property(own, "PlayerAwardStateToday") != 0 || !playerAward.containsKey(times)) {
				reply.put("Error", "AlreadyGot");
			} else {
				own.put("PlayerAward", times);
				own.put("PlayerAwardStateToday", 1);
				apply(cid, playerAward.get(times), 1, null);
			}
			break;
		}
		case "GetActivities":
			reply.put("Activities", activities);
			break;
		case "GetActivityState": {
			JSONArray activity = activity(query.getOrDefault("aId", ""));
			if (activity == null) {
				reply.put("Error", "ParameterError");
				break;
			}
			JSONArray state = new JSONArray();
			for (int i = 0; i < activity.getJSONArray(9).length(); i++) {
				JSONArray award = activity.getJSONArray(9).getJSONArray(i);
				state.put(new JSONArray().put(award.getString(0)).put(done(cid, award.getString(2)))
						.put(activityAwards(cid).getOrDefault(award.getString(0), 0)));
			}
			reply.put("State", state);
			break;
		}
		case "GetActivityAward": {
			// aId names one award of an activity: its condition met, in the award window, awards left
			String id = query.getOrDefault("aId", "");
			JSONArray activity = null;
			JSONArray award = null;
			for (int i = 0; i < activities.length(); i++) {
				JSONArray awards = activities.getJSONArray(i).getJSONArray(9);
				for (int j = 0; j < awards.length(); j++) {
					if (awards.getJSONArray(j).getString(0).equals(id)) {
						activity = activities.getJSONArray(i);
						award = awards.getJSONArray(j);
					}
				}
			}
			if (award == null) {
				reply.put("Error", "ParameterError");
				break;
			}
			int complete = done(cid, award.getString(2));
			int taken = activityAwards(cid).getOrDefault(id, 0);
			int limit = award.getInt(9);
			long now = System.currentTimeMillis();
			if (now < time(activity.getString(5)) || now > time(activity.getString(6))) {
				reply.put("Error", "NotAwardTime");
			} else if (complete < award.getInt(3) || (award.getInt(4) > 0 && complete > award.getInt(4))) {
				reply.put("Error", "Unfinished");
			} else if (limit != -1 && taken >= limit) {
				reply.put("Error", "AlreadyGot");
			} else {
				activityAwards(cid).put(id, taken + 1);
				apply(cid, award.getString(7), 1, null);
			}
			break;
		}
		case "UseClaimCode": {
			String code = query.getOrDefault("c", "");
			Set<String> used = usedCodes.computeIfAbsent(cid, c -> new HashSet<>());
			if (!codes.containsKey(code)) {
				reply.put("Error", "InvalidCode");
			} else if (used.contains(code)) {
				reply.put("Error", "CodeUsed");
			} else {
				used.add(code);
				JSONArray heros = new JSONArray();
				apply(cid, codes.get(code), 1, heros);
				reply.put("Effect", codes.get(code));
				reply.put("Heros", heros);
			}
			break;
		}
		default:
			mine = false;
			break;
		}
		if (cid != 0 && !reply.has("Error")) {
			did(cid, op);
		}
		return mine;
	}

	/** An op the character sent (and had answered): it counts for its daily tasks and its guide task. */
	private void did(int cid, String op) throws JSONException {
		sent.computeIfAbsent(cid, c -> new HashMap<>()).merge(op, 1, Integer::sum);
		sentSinceGuide.computeIfAbsent(cid, c -> new HashMap<>()).merge(op, 1, Integer::sum);
		for (int[] task : dailyState.getOrDefault(cid, new ArrayList<>())) {
			if (op.equals(daily.get(task[1]).optString("DependAction", ""))) {
				task[2]++;
			}
		}
	}

	private Map<Integer, Integer> primaryState(int cid) {
		return primaryState.computeIfAbsent(cid, c -> new LinkedHashMap<>());
	}

	private Map<String, Integer> activityAwards(int cid) {
		return activityAwards.computeIfAbsent(cid, c -> new HashMap<>());
	}

	/** The character's daily tasks; a character that has none gets the first variant of each base task. */
	private List<int[]> dailyTasks(int cid) {
		return dailyState.computeIfAbsent(cid, c -> {
			List<int[]> list = new ArrayList<>();
			for (List<Integer> variants : dailyBases.values()) {
				list.add(new int[] {server.newId(), variants.get(0), 0, 0});
			}
			return list;
		});
	}

	private int[] dailyTask(int cid, int uuid) {
		for (int[] task : dailyTasks(cid)) {
			if (task[0] == uuid) {
				return task;
			}
		}
		return null;
	}

	/** [uuid, task id, done, reward taken] of each daily task, as the game reads them */
	private JSONArray dailyList(int cid) {
		JSONArray list = new JSONArray();
		for (int[] task : dailyTasks(cid)) {
			list.put(new JSONArray().put(task[0]).put(task[1]).put(task[2]).put(task[3]));
		}
		return list;
	}

	/** A daily task's award: its soul, its item (the Wood column) and food times the city level. */
	private void reward(int cid, int[] task) throws JSONException {
		JSONObject row = daily.get(task[1]);
		Map<String, Object> own = server.character(cid);
		task[3] = 1;
		own.put("DailyTaskCompletedNum", StandInServer.property(own, "DailyTaskCompletedNum") + 1);
		apply(cid, "Property:Soul:" + row.optInt("Soul", 0) + ",Property:Food:" + row.optInt("Food", 0) * (Integer) own.getOrDefault("CityLevel", 1), 1, null);
	}

	/** How far the character is for an activity award's condition: its property of that name, else the times it sent that op. */
	private int done(int cid, String key) {
		Object value = server.character(cid).get(key);
		if (value instanceof Integer) {
			return (Integer) value;
		}
		return sent.getOrDefault(cid, new HashMap<>()).getOrDefault(key, 0);
	}

	private JSONArray activity(String id) throws JSONException {
		for (int i = 0; i < activities.length(); i++) {
			if (activities.getJSONArray(i).getString(0).equals(id)) {
				return activities.getJSONArray(i);
			}
		}
		return null;
	}

	private static long time(String text) {
		try {
			synchronized (TIME) {
				return TIME.parse(text).getTime();
			}
		} catch (ParseException e) {
			throw new IllegalArgumentException(text, e);
		}
	}

	/**
	 * Whether the character meets a condition: each "Property:Name:N" entry needs the property at
	 * N or more (0 counts as 1, as the game reads it), "Function:AnyHeroLevel:N" a hero of the
	 * character's at level N or more; an empty or NULL condition is met. Other kinds of condition
	 * are not held by this stand-in and count as not met.
	 */
	private boolean met(int cid, String depend) {
		if (depend.isEmpty() || depend.equalsIgnoreCase("NULL")) {
			return true;
		}
		Map<String, Object> own = server.character(cid);
		for (String part : depend.split(",")) {
			String[] p = part.split(":");
			if (p[0].equals("Function") && p[1].equals("AnyHeroLevel")) {
				if (server.heroes(cid).values().stream().mapToInt(h -> h.optInt(3)).max().orElse(0) < Integer.parseInt(p[2].trim())) {
					return false;
				}
			} else if (!p[0].equals("Property") || !(own.getOrDefault(p[1], 0) instanceof Integer)
					|| StandInServer.property(own, p[1]) < Math.max(1, Integer.parseInt(p[2].trim()))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Adds an effect's property and item entries to the character's holdings, times over, and each
	 * "Hero:nameId:n" entry as a new level 1 hero in the character's heroes, listed in heros as
	 * [id, name id] for the reply, and each "Skill:id:n" entry as n new gems in its bag.
	 */
	void apply(int cid, String effect, int times, JSONArray heros) throws JSONException {
		for (String[] part : StandInServer.award(server.character(cid), effect, times)) {
			if (part.length >= 2 && part[0].equals("Hero") && heros != null) {
				heros.put(server.area(HeroOps.class).newHero(cid, server.row("Hero.json", "Hero", Integer.parseInt(part[1].trim()))));
			} else if (part.length == 3 && part[0].equals("Skill")) {
				for (int n = Integer.parseInt(part[2].trim()) * times; n > 0; n--) {
					server.area(HeroOps.class).newGem(cid, server.row("Skill.json", "Skill", Integer.parseInt(part[1].trim())));
				}
			}
		}
	}
}
