// Stand-in for the DataEye analytics SDK's DCAccount (com.dataeye), which no registry serves. It
// sends nothing: each account event is written to the log.
package com.dataeye;

import android.util.Log;

public class DCAccount {
	public static void login(String accountId) {
		Log.i("DataEye", "account login " + accountId);
	}

	public static void logout() {
		Log.i("DataEye", "account logout");
	}

	public static void setAccountType(int type) {
		Log.i("DataEye", "account type " + type);
	}

	public static void setAge(int age) {
		Log.i("DataEye", "account age " + age);
	}

	public static void setGameServer(String server) {
		Log.i("DataEye", "account game server " + server);
	}

	public static void setGender(int gender) {
		Log.i("DataEye", "account gender " + gender);
	}

	public static void setLevel(int level) {
		Log.i("DataEye", "account level " + level);
	}
}
