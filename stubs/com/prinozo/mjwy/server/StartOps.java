package com.prinozo.mjwy.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the start's server parts (part of {@link StandInServer}): the random name
 * (GetName: a new one each time), a lost city's rebuild (RebuildCity: a free cell of its faction's
 * range, chosen as {@link WorldOps} chooses one for SelectFaction) and the live update the login server
 * offers over HTTP (/S/_filelist.json and /S/{file}). The file list is the game's text format:
 * "@flst,1,{app version},{file version},", then "{new app open},{new app link}[,{size}]", then
 * this server's /S/ address, then "name,size,check" of each file of the folder (check: MD5 hex;
 * the file version: the first 8 hex digits of the MD5 of that last line).
 */
public class StartOps implements StandInServer.Area {
	private final StandInServer server;
	private Path folder;
	private int appVersion;
	private int newAppOpen;
	private String newApp = "";

	StartOps(StandInServer server) {
		this.server = server;
	}

	/**
	 * The live update offered from now on: the files of folder, the app version the list names,
	 * and the new app: open 1 downloads newApp, a file of the folder; open 0 hands newApp to the
	 * player as the link to open.
	 */
	public synchronized void liveUpdate(Path folder, int appVersion, int newAppOpen, String newApp) {
		this.folder = folder;
		this.appVersion = appVersion;
		this.newAppOpen = newAppOpen;
		this.newApp = newApp;
	}

	/** The character's city falls, as the world would leave it: it has no place (-1, -1) until rebuilt. */
	public void loseCity(int cid) {
		synchronized (server) {
			server.character(cid).put("X", -1);
			server.character(cid).put("Y", -1);
		}
	}

	@Override
	public boolean answer(String op, Map<String, String> query, JSONObject reply) throws JSONException {
		switch (op) {
		case "GetName":
			reply.put("Name", "p" + query.getOrDefault("aId", "0") + "s" + query.getOrDefault("s", "0") + "n" + server.newId());
			return true;
		case "RebuildCity": {
			int cid = StandInServer.num(query, "cid");
			int[] place = server.area(WorldOps.class).place(cid, StandInServer.property(server.character(cid), "FactionId"));
			if (place == null) {
				reply.put("Error", "CannotExecute");
				return true;
			}
			server.character(cid).put("X", place[0]);
			server.character(cid).put("Y", place[1]);
			reply.put("Loc", new JSONArray().put(place[0]).put(place[1]));
			return true;
		}
		default:
			return false;
		}
	}

	/** A file of the live update as /S/{name} serves it (the list built, any other a file of the folder), or null. */
	synchronized byte[] file(String name) throws IOException {
		if (folder == null) {
			return null;
		}
		if (name.equals("_filelist.json")) {
			StringBuilder files = new StringBuilder();
			List<Path> all;
			try (Stream<Path> walk = Files.walk(folder)) {
				all = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
			}
			for (Path p : all) {
				byte[] data = Files.readAllBytes(p);
				files.append(files.length() == 0 ? "" : ",").append(folder.relativize(p).toString().replace('\\', '/'))
						.append(',').append(data.length).append(',').append(check(data));
			}
			String base = "http://127.0.0.1:" + server.port() + "/S/";
			String app = newAppOpen != 0 ? base + newApp + "," + Files.size(folder.resolve(newApp)) : newApp;
			String list = "@flst,1," + appVersion + "," + check(files.toString().getBytes(StandardCharsets.UTF_8)).substring(0, 8) + ",\n"
					+ newAppOpen + "," + app + "\n" + base + "\n" + files + "\n";
			return list.getBytes(StandardCharsets.UTF_8);
		}
		Path file = folder.resolve(name).normalize();
		return file.startsWith(folder) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
	}

	/** A file's check value in the list: its MD5, in hex. */
	public static String check(byte[] data) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
