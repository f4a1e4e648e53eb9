// Stand-in for the DataEye analytics SDK's DCVirtualCurrency (com.dataeye), which no registry
// serves. It sends nothing: each payment is written to the log.
package com.dataeye;

import android.util.Log;

public class DCVirtualCurrency {
	public static void paymentSuccess(String orderId, float amount, String currencyType, String paymentType) {
		Log.i("DataEye", "payment " + orderId + " " + amount + " " + currencyType + " " + paymentType);
	}

	public static void paymentSuccess(float amount, String currencyType, String paymentType) {
		Log.i("DataEye", "payment " + amount + " " + currencyType + " " + paymentType);
	}
}
