// Stand-in for the AnySDK framework's user plugin AnySDKUser (com.anysdk.framework.java), which no
// registry serves. It signs the local user in: login answers code 2 (login success) with
// "<accountId>\n<token>", the account id from the system property anysdk.accountId (default
// 10001) and the token made from login's argument and that id ("<arg>-<accountId>"). Optional
// channel functions (toolbar, logout, account switch, exit, ...) are not supported, so
// callFunction never answers; in particular it never sends code 12, which ends the process.
// Answers are posted to the main looper, as a channel SDK calls back on the UI thread.
package com.anysdk.framework.java;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AnySDKUser {
	static final int ACTION_RET_LOGIN_SUCCESS = 2;
	private static AnySDKUser instance;
	private AnySDKListener listener;
	private boolean logined = false;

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
		return false;
	}

	public void callFunction(String name) {
		Log.i("AnySDKUser", "unsupported function " + name);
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
}
