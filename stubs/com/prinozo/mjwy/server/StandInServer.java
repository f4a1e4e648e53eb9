package com.prinozo.mjwy.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's login, gate and game servers, which can't be had here. It listens on
 * 127.0.0.1 only and answers every request with {"Seq":..,"Op":..} built from the request, plus
 * the payload the login path reads: /S/{op} is the login server (GetServers), /G/{op} the gate and
 * game server (Login, GetName, CreateCharacter, ServerInfo, GetProperty, SelectFaction, the
 * world map's GetMap/GetMap2 (the characters' cities at their X/Y), and empty lists for the city's
 * other requests: a new character owns nothing). An area's ops stand in a class of their own
 * beside this one (an {@link Area}), asked first: the city's buildings in {@link CityOps}. Other
 * ops get the bare reply. The notices an area adds for what it did for a character go out as the
 * Msg of that character's next reply.
 */
public class StandInServer {
	/** One area's ops: it answers an op of its own into reply and returns true, or returns false. */
	public interface Area {
		boolean answer(String op, Map<String, String> query, JSONObject reply) throws JSONException;

		/** A new character: the area gives it what a beginner starts with. */
		default void created(int cid) throws JSONException {
		}
	}

	private final List<Area> areas = new ArrayList<>();
	private final StartOps start;
	private final BattleOps battle;
	final Path tables;
	private final HttpServer server;
	private final int apiVersion;
	private final Map<Integer, String[]> properties = new HashMap<>();
	/** the game's Global.json: its values by key */
	private final JSONObject global;
	/** account id -> character id */
	final Map<Integer, Integer> characters = new HashMap<>();
	/** character id -> property name -> value (GetProperty answers from it) */
	final Map<Integer, Map<String, Object>> values = new HashMap<>();
	/** character id -> hero id -> the hero as GetHeros lists it (29 values, c_sHero.p_UpdateByJsonArray) */
	private final Map<Integer, Map<Integer, JSONArray>> heroes = new HashMap<>();
	/** character id -> army group id -> the group as GetArmyGroups lists it (its id first) */
	private final Map<Integer, Map<Integer, JSONArray>> armyGroups = new HashMap<>();
	/** character id -> the notices ("OP,arg,...") for what the server did, sent as Msg with its next reply */
	private final Map<Integer, JSONArray> notices = new HashMap<>();
	private int nextCharacterId = 1001;
	private int nextId = 1;

	/** propertyTable: the game's Property.json; apiVersion: the version the client accepts. */
	public StandInServer(Path propertyTable, int apiVersion) throws IOException, JSONException {
		this(propertyTable, apiVersion, 0);
	}

	/** The same on a given port (0: any free one), for a game whose own login URL names it. */
	public StandInServer(Path propertyTable, int apiVersion, int port) throws IOException, JSONException {
		this.apiVersion = apiVersion;
		this.tables = propertyTable.getParent();
		this.global = json(tables.resolve("Global.json")).getJSONObject("Global");
		areas.add(new ShopOps(this));
		areas.add(new CityOps(this));
		areas.add(0, new TaskOps(this));
		areas.add(start = new StartOps(this));
		areas.add(new SocialOps(this));
		areas.add(new HeroOps(this));
		areas.add(new ArmyOps(this));
		areas.add(new WorldOps(this));
		areas.add(battle = new BattleOps(this));
		JSONArray rows = table(propertyTable, "CharacterProperty");
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			properties.put(row.getInt("Key"), new String[] {row.getString("Value"), row.getString("ValueType")});
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The area of that class, for a test's own call into what the server holds. */
	public <T extends Area> T area(Class<T> type) {
		for (Area area : areas) {
			if (type.isInstance(area)) {
				return type.cast(area);
			}
		}
		return null;
	}

	/** The rows of one of the game's tables beside Property.json: the array under its top key. */
	JSONArray table(String file, String key) throws IOException, JSONException {
		return table(tables.resolve(file), key);
	}

	/** The rows of a game table as objects; a table that can't be read fails the request. */
	List<JSONObject> rows(String file, String key) throws JSONException {
		try {
			return rows(table(file, key));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The row of a game table whose Id is id, or null. */
	JSONObject row(String file, String key, int id) throws JSONException {
		for (JSONObject row : rows(file, key)) {
			if (row.getInt("Id") == id) {
				return row;
			}
		}
		return null;
	}

	/** The objects of a JSON array, in order. */
	static List<JSONObject> rows(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	/** A JSON file's object. */
	static JSONObject json(Path file) throws IOException, JSONException {
		return new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
	}

	/** A value of Global.json (the game's default where the key is absent). */
	String global(String key, String otherwise) {
		return global.optString(key, otherwise);
	}

	/** A number of Global.json (the game's default where the key is absent). */
	int global(String key, int otherwise) {
		return Integer.parseInt(global(key, String.valueOf(otherwise)).trim());
	}

	/**
	 * The CP that SpeedUp.json asks for the seconds left, as the game reckons it
	 * (c_sGameConfig.p_GetSpeedupCost); a march's price rate is its caller's.
	 */
	int speedUpCost(int seconds) throws JSONException {
		for (JSONObject row : rows("SpeedUp.json", "SpeedUp")) {
			if (seconds >= row.getInt("TimeFloor") && seconds <= row.getInt("TimeUpper")) {
				return Math.max((int) (row.getInt("Price") * seconds / 3600.0f), row.getInt("MinPrice"));
			}
		}
		return 0;
	}

	/** An integer parameter of a request, 0 when it is absent. */
	static int num(Map<String, String> query, String key) {
		return Integer.parseInt(query.getOrDefault(key, "0"));
	}

	/** An integer property of a character, 0 when it has none. */
	static int property(Map<String, Object> own, String name) {
		return (Integer) own.getOrDefault(name, 0);
	}

	/** Takes the amount of each property named (name, amount, ...) if the character has them all, else puts the error in the reply. */
	static boolean pay(Map<String, Object> own, JSONObject reply, String error, Object... costs) throws JSONException {
		for (int i = 0; i < costs.length; i += 2) {
			if (property(own, (String) costs[i]) < (Integer) costs[i + 1]) {
				reply.put("Error", error);
				return false;
			}
		}
		for (int i = 0; i < costs.length; i += 2) {
			own.put((String) costs[i], property(own, (String) costs[i]) - (Integer) costs[i + 1]);
		}
		return true;
	}

	/**
	 * Adds the "Property:<name>:<count>" entries of an award or effect text (comma-separated) to
	 * the character's properties and its "Item:<id>:<count>" entries to its {@link #items}, times
	 * over; returns its other entries, split at ':', for the caller's own kinds.
	 */
	static List<String[]> award(Map<String, Object> own, String effect, int times) {
		List<String[]> others = new ArrayList<>();
		for (String entry : effect.split(",")) {
			String[] part = entry.split(":");
			if (part.length == 3 && part[0].equals("Property")) {
				own.put(part[1], property(own, part[1]) + Integer.parseInt(part[2].trim()) * times);
			} else if (part.length == 3 && part[0].equals("Item")) {
				items(own).merge(Integer.parseInt(part[1].trim()), Integer.parseInt(part[2].trim()) * times, Integer::sum);
			} else {
				others.add(part);
			}
		}
		return others;
	}

	/** The items a character holds (item id -> count), kept beside its properties under "Items"; GetItems lists them. */
	@SuppressWarnings("unchecked")
	static Map<Integer, Integer> items(Map<String, Object> own) {
		return (Map<Integer, Integer>) own.computeIfAbsent("Items", k -> new LinkedHashMap<Integer, Integer>());
	}

	/** A new id for a thing the server holds (a hero, an army group, a mail, ...). */
	int newId() {
		return nextId++;
	}

	/** Tells the character of something the server did for it (c_sGameEvtMsgManager reads it). */
	void notice(int cid, String msg) {
		notices.computeIfAbsent(cid, c -> new JSONArray()).put(msg);
	}

	Map<Integer, JSONArray> heroes(int cid) {
		return heroes.computeIfAbsent(cid, c -> new LinkedHashMap<>());
	}

	Map<Integer, JSONArray> armyGroups(int cid) {
		return armyGroups.computeIfAbsent(cid, c -> new LinkedHashMap<>());
	}

	/** The battle area: instances, tower, arena and the battle logs it holds. */
	public BattleOps battleOps() {
		return battle;
	}

	/** The rows of a game table: the array under its top key. */
	private static JSONArray table(Path file, String key) throws IOException, JSONException {
		return json(file).getJSONArray(key);
	}

	/** The start's parts: the live update offered and the characters' places (lost cities). */
	public StartOps startOps() {
		return start;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The login URL to give the game (its _Debug.json "login_url"). */
	public String loginUrl() {
		return "http://127.0.0.1:" + port() + "/S/{method}";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		Map<String, String> query = new LinkedHashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		// the login server's live update serves files as they are; anything else is an op
		byte[] body = "S".equals(path[1]) ? start.file(exchange.getRequestURI().getPath().substring(3)) : null;
		int status = 200;
		if (body == null) try {
			String op = path[path.length - 1];
			JSONObject reply = new JSONObject();
			reply.put("Seq", num(query, "seq"));
			reply.put("Op", op);
			synchronized (this) {
				if ("S".equals(path[1])) {
					loginServer(op, query, reply);
				} else {
					gameServer(op, query, reply);
					JSONArray msg = notices.remove(num(query, "cid"));
					if (msg != null) {
						reply.put("Msg", msg);
					}
				}
			}
			body = reply.toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException | RuntimeException e) {
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private void loginServer(String op, Map<String, String> query, JSONObject reply) throws JSONException {
		if (op.equals("GetServers")) {
			String gate = "http://127.0.0.1:" + port() + "/G/{method}";
			reply.put("Servers", new JSONArray().put(new JSONArray().put("1").put(1).put(10).put(gate).put("127.0.0.1")
					.put(apiVersion).put(0)));
		}
	}

	private void gameServer(String op, Map<String, String> query, JSONObject reply) throws JSONException {
		for (Area area : areas) {
			if (area.answer(op, query, reply)) {
				return;
			}
		}
		switch (op) {
		case "Login": {
			int account = num(query, "aId");
			String base = "http://127.0.0.1:" + port() + "/G/{method}";
			reply.put("CharacterId", characters.getOrDefault(account, 0));
			reply.put("Connector", base);
			reply.put("Chat", base);
			break;
		}
		case "CreateCharacter": {
			int account = num(query, "aId");
			boolean created = !characters.containsKey(account);
			int id = characters.computeIfAbsent(account, a -> nextCharacterId++);
			Map<String, Object> own = character(id);
			own.put("Name", query.getOrDefault("name", ""));
			own.put("Sex", num(query, "sex"));
			if (created) {
				for (Area area : areas) {
					area.created(id);
				}
			}
			reply.put("CharacterId", id);
			break;
		}
		case "ServerInfo": {
			String now = new SimpleDateFormat("yyyy-M-d H:m:s").format(new Date());
			reply.put("Time", now);
			reply.put("StartTime", now);
			reply.put("QQGroup", "");
			reply.put("BBS", "");
			break;
		}
		case "GetProperty":
			reply.put("Properties", propertyList(num(query, "cid"), query));
			break;
		case "GetHeros":
			reply.put("Heros", new JSONArray(heroes(num(query, "cid")).values()));
			break;
		case "GetArmyGroups":
			reply.put("ArmyGroups", new JSONArray(armyGroups(num(query, "cid")).values()));
			break;
		default:
			break;
		}
	}

	/** The values of the requested property ids ("lst") of a character, as GetProperty lists them. */
	JSONArray propertyList(int cid, Map<String, String> query) {
		Map<String, Object> own = character(cid);
		JSONArray list = new JSONArray();
		for (String key : query.getOrDefault("lst", "").split(",")) {
			if (key.isEmpty()) {
				continue;
			}
			String[] property = properties.get(Integer.parseInt(key.trim()));
			String name = property == null ? key : property[0];
			boolean text = property != null && property[1].equals("STRING");
			list.put(own.getOrDefault(name, text ? "" : 0));
		}
		return list;
	}

	/** The character of that name, null when there is none. */
	Integer byName(String name) {
		for (Map.Entry<Integer, Map<String, Object>> e : values.entrySet()) {
			if (name.equals(e.getValue().get("Name"))) {
				return e.getKey();
			}
		}
		return null;
	}

	Map<String, Object> character(int id) {
		return values.computeIfAbsent(id, c -> {
			// a new character has no faction and no place in the world yet (0, 0); -1, -1 is a lost city
			Map<String, Object> own = new HashMap<>();
			own.put("X", 0);
			own.put("Y", 0);
			own.put("CityLevel", 1);
			return own;
		});
	}
}
