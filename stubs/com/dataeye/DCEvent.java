// Stand-in for the DataEye analytics SDK's DCEvent (com.dataeye), which no registry serves. It
// sends nothing: each event is written to the log.
package com.dataeye;

import android.util.Log;

public class DCEvent {
	public static void onEventBegin(String eventId) {
		Log.i("DataEye", "event begin " + eventId);
	}

	public static void onEventEnd(String eventId) {
		Log.i("DataEye", "event end " + eventId);
	}
}
