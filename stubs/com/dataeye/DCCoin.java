// Stand-in for the DataEye analytics SDK's DCCoin (com.dataeye), which no registry serves. It
// sends nothing: each coin event is written to the log.
package com.dataeye;

import android.util.Log;

public class DCCoin {
	public static void gain(String reason, String coinType, int gain, int balance) {
		Log.i("DataEye", "coin gain " + reason + " " + coinType + " " + gain + " balance " + balance);
	}

	public static void lost(String reason, String coinType, int lost, int balance) {
		Log.i("DataEye", "coin lost " + reason + " " + coinType + " " + lost + " balance " + balance);
	}

	public static void setCoinNum(int balance, String coinType) {
		Log.i("DataEye", "coin balance " + balance + " " + coinType);
	}
}
