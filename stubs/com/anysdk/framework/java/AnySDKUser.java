// Stand-in for the AnySDK framework's user plugin AnySDKUser (com.anysdk.framework.java), which no
// registry serves. It signs the local user in: login answers code 2 (login success) with
// "<accountId>\n<token>", the account id from the system property anysdk.accountId (default
// 10001) and the token made from login's argument and that id ("<arg>-<accountId>"). Of the
// optional channel functions it has the anti-addiction query and real-name registration: the
// registration keeps the account's real-name record, its birth date from the system property
// anysdk.birthDate (default 2000-01-01), and the query answers code 13 from that record (status 0:
// none, 1: under 18, 2: of age). The others (toolbar, logout, account switch, exit, ...) are not
// supported; in particular it never sends code 12, which ends the process. Answers are posted to
// the main looper, as a channel SDK calls back on the UI thread.
package com.anysdk.framework.java;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class AnySDKUser {
	static final int ACTION_RET_LOGIN_SUCCESS = 2;
	static final int ACTION_RET_LOGOUT_SUCCESS = 7;
	private static AnySDKUser instance;
	private AnySDKListener listener;
	private boolean logined = false;
	static final int ACTION_RET_ANTIADDICTIONQUERY = 13;
	/** account id -> the birth date (yyyy-MM-dd) of its real-name record */
	private final Map<Integer, String> realNames = new HashMap<Integer, String>();

	public static AnySDKUser getInstance() {
		if (instance == null) {
			instance = new AnySDKUser();
		}
		return instance;
	}

	/** A game registers once as it starts, and a new game starts signed out, as in a new process. */
	public void setListener(AnySDKListener listener) {
		this.listener = listener;
		logined = false;
	}

	public boolean isSupportFunction(String name) {
		return name.equals("antiAddictionQuery") || name.equals("realNameRegister");
	}

	public void callFunction(String name) {
		int accountId = Integer.getInteger("anysdk.accountId", 10001);
		if (name.equals("realNameRegister")) {
			realNames.put(accountId, System.getProperty("anysdk.birthDate", "2000-01-01"));
		} else if (name.equals("antiAddictionQuery")) {
			String birth = realNames.get(accountId);
			int status = birth == null ? 0 : LocalDate.parse(birth).plusYears(18).isAfter(LocalDate.now()) ? 1 : 2;
			final String msg = "{\"error_code\":\"0\",\"content\":{\"ret\":[{\"status\":\"" + status + "\"}]}}";
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					if (listener != null) {
						listener.onCallBack(ACTION_RET_ANTIADDICTIONQUERY, msg);
					}
				}
			});
		} else {
			Log.i("AnySDKUser", "unsupported function " + name);
		}
	}

	public void callFunction(String name, AnySDKParam param) {
		Log.i("AnySDKUser", "unsupported function " + name);
	}

	public boolean isLogined() {
		return logined;
	}

	public void login(String info) {
		final int accountId = Integer.getInteger("anysdk.accountId", 10001);
		final String token = info + "-" + accountId;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				logined = true;
				if (listener != null) {
					listener.onCallBack(ACTION_RET_LOGIN_SUCCESS, accountId + "\n" + token);
				}
			}
		});
	}

	/**
	 * The logout button of the SDK's own toolbar, as the player touches it there: the user is
	 * signed out and the game hears code 7 (logout success).
	 */
	public void toolBarLogout() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				logined = false;
				if (listener != null) {
					listener.onCallBack(ACTION_RET_LOGOUT_SUCCESS, "");
				}
			}
		});
	}
}
