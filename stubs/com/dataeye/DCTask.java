// Stand-in for the DataEye analytics SDK's DCTask (com.dataeye), which no registry serves. It
// sends nothing: each task event is written to the log.
package com.dataeye;

import android.util.Log;

public class DCTask {
	public static void begin(String taskId, int taskType) {
		Log.i("DataEye", "task begin " + taskId + " type " + taskType);
	}

	public static void complete(String taskId) {
		Log.i("DataEye", "task complete " + taskId);
	}

	public static void fail(String taskId, String reason) {
		Log.i("DataEye", "task fail " + taskId + " " + reason);
	}
}
