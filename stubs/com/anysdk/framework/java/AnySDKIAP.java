// Stand-in for the AnySDK framework's payment plugin AnySDKIAP (com.anysdk.framework.java), which
// no registry serves. It has one payment plugin, the local one, and that charges nothing: every
// payForProduct answers code 1 (pay failed), posted to the main looper as a channel SDK calls
// back on the UI thread.
package com.anysdk.framework.java;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Map;

public class AnySDKIAP {
	static final int PAYRESULT_FAIL = 1;
	private static AnySDKIAP instance;
	private AnySDKListener listener;
	private final ArrayList<Map<String, String>> orders = new ArrayList<Map<String, String>>();

	public static AnySDKIAP getInstance() {
		if (instance == null) {
			instance = new AnySDKIAP();
		}
		return instance;
	}

	public void setListener(AnySDKListener listener) {
		this.listener = listener;
	}

	public ArrayList<String> getPluginId() {
		ArrayList<String> ids = new ArrayList<String>();
		ids.add("local");
		return ids;
	}

	/** The orders payForProduct was given, oldest first: what the game sent, for a test to read. */
	public ArrayList<Map<String, String>> orders() {
		return orders;
	}

	public void payForProduct(String pluginId, Map<String, String> info) {
		orders.add(info);
		final String msg = "unpaid: " + info.get("Product_Id") + " (plugin " + pluginId + " takes no payment)";
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onCallBack(PAYRESULT_FAIL, msg);
				}
			}
		});
	}
}
