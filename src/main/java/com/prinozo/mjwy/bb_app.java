/*
 * Static wrappers that forward storage, file, state, timing, URL and update-rate calls to the
 * g_device field. bbInit leaves g_device null, so it must be assigned before any of these run.
 */
package com.prinozo.mjwy;

class bb_app {

	static c_AppDevice g_device;

	public static boolean g_CheckStorage(String path) {

		return g_device.CheckStorage(path);

	}

	public static xdInputfield g_GetFocusInputField() {

		// Returns the device's stored field directly rather than through a device method.
		return g_device.m__lastField;

	}

	public static int g_IsFileExist(String path) {

		return g_device.IsFileExist(path);

	}

	public static String g_LoadState() {

		return g_device.LoadState();

	}

	public static String g_LoadString(String path) {

		return g_device.LoadString(path);

	}

	public static int g_Millisecs() {

		return g_device.MilliSecs();

	}

	public static void g_OpenURL(String url) {

		g_device.OpenURL(url);

	}

	public static int g_SaveState(String state) {

		return g_device.SaveState(state);

	}

	public static int g_SetUpdateRate(int rate) {

		return g_device.SetUpdateRate(rate);

	}

}
