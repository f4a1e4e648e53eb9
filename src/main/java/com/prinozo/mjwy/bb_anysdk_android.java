/*
 * Receives SDK results for user actions, payments and the payment list and passes them to
 * g_game.m_market, printing each one first. A flag or status of -1 stops forwarding, which lets
 * g_Anysdk_Init call every callback once without touching the game. Real callbacks therefore need
 * g_game already created.
 */
package com.prinozo.mjwy;

class bb_anysdk_android {

	public static int g_Anysdk_Init() {

		g_Anysdk_IsDebugMode(-1);
		g_Anysdk_UserCallBack(0, "", -1);
		g_Anysdk_PayCallBack(0, "", -1);
		g_Anysdk_getPaymentListCallBack("", -1);
		return 0;

	}

	public static boolean g_Anysdk_IsDebugMode(int ver) {

		return true;

	}

	public static void g_Anysdk_PayCallBack(int resultCode, String message, int flag) {

		if (flag != -1) {

			bb_std_lang.print("Pay callback: " + String.valueOf(resultCode) + "," + message);
			GameGlobals.g_game.m_market.p_Anysdk_PayCallBack(resultCode, message, flag);

		}

	}

	public static void g_Anysdk_UserCallBack(int resultCode, String message, int flag) {

		if (flag != -1) {

			bb_std_lang.print("User callback: " + String.valueOf(resultCode) + "," + message);
			GameGlobals.g_game.m_market.p_Anysdk_UserCallBack(resultCode, message, flag);

		}

	}

	public static void g_Anysdk_getPaymentListCallBack(String paymentTag, int status) {

		if (status != -1) {

			// Status -99 marks the end of the payment list; it is only printed and never reaches
			// the market.
			if (status == -99) {

				bb_std_lang.print("get payment list finish.");

			} else {

				bb_std_lang.print("Payment tag: " + paymentTag);
				GameGlobals.g_game.m_market.p_Anysdk_getPaymentListCallBack(paymentTag, status);

			}

		}

	}

}
