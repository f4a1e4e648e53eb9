// Stand-in for the DataEye analytics SDK's DCItem (com.dataeye), which no registry serves. It
// sends nothing: each item event is written to the log.
package com.dataeye;

import android.util.Log;

public class DCItem {
	public static void buy(String itemId, String itemType, int itemCount, int coinCount, String coinType, String reason) {
		Log.i("DataEye", "item buy " + itemId + " " + itemType + " x" + itemCount + " for " + coinCount + " " + coinType + " " + reason);
	}

	public static void consume(String itemId, String itemType, int itemCount, String reason) {
		Log.i("DataEye", "item consume " + itemId + " " + itemType + " x" + itemCount + " " + reason);
	}

	public static void get(String itemId, String itemType, int itemCount, String reason) {
		Log.i("DataEye", "item get " + itemId + " " + itemType + " x" + itemCount + " " + reason);
	}
}
