// Stand-in for the DataEye analytics SDK's LogUtil (com.dataeye.util), which no registry serves:
// writes to the Android log.
package com.dataeye.util;

import android.util.Log;

public class LogUtil {
	public static void error(String msg, Throwable e) {
		Log.e("DataEye", msg, e);
	}
}
