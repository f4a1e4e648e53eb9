// Stand-in for the DataEye analytics SDK's level plugin DCLevels (com.dataeye.plugin), which no
// registry serves. It sends nothing: each level event is written to the log.
package com.dataeye.plugin;

import android.util.Log;

public class DCLevels {
	public static void begin(int levelId, String levelName) {
		Log.i("DataEye", "level begin " + levelId + " " + levelName);
	}

	public static void complete(String levelName) {
		Log.i("DataEye", "level complete " + levelName);
	}

	public static void fail(String levelName, String reason) {
		Log.i("DataEye", "level fail " + levelName + " " + reason);
	}
}
