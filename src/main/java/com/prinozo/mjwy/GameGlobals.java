/*
 * Holds the program-wide manager references and runs start-up in two steps. bbInit puts shared
 * state held by other classes into its starting values: it builds the display, resource manager,
 * tween equations and pool, touch, HTTP agent manager and battle event objects, clears graphics
 * and font fields, nulls every device and manager reference, and fixes the random seed. bbMain
 * then reads g_Display and creates the game app, so it must run after bbInit. The remaining static
 * helpers format floats with a fixed number of decimals, test for digit-only strings, and count
 * days from the start of 2000.
 */
package com.prinozo.mjwy;

class GameGlobals {
	/**
	 * bbInit sets all ten of these references to null, and of them bbMain assigns only g_game.
	 */
	static c_sGameApp g_game;
	static c_sFileMgr g_filemgr;
	static c_sGameConfig g_gameconfig;
	static c_sGameEvtMsgManager g_gameevtmsg;
	static c_sTimeEventMgr g_timemgr;
	static c_sGameNet g_gamenet;
	static c_sMediaMgr g_mediamgr;
	static c_sGameCity g_gamecity;
	static c_sLangMgr g_langmgr;
	static c_sRecord g_gamerecord;

	/**
	 * Order matters only where one step reads another's result; nothing here reads state set
	 * earlier in this method, and it always returns 0.
	 */
	public static int bbInit() {
		bb_display.g_Display = (new c_sDisplay()).m_sDisplay_new();
		bb_graphics.g_context_offsetx = 0.0f;
		bb_graphics.g_context_offsety = 0.0f;
		bb_graphics.g_context = null;
		bb_input.g_device = null;
		bb_audio.g_device = null;
		bb_app.g_device = null;
		g_game = null;
		c_Image.m_DefaultFlags = 0;
		bb_resource.g_resmanager = (new c_ResourceManager()).m_ResourceManager_new();
		bb_graphics.g_nativefontname = "";
		bb_graphics.g_nativefontsize = 0;
		bb_graphics.g_nativefontbold = 0;
		bb_graphics.g_nativefontoutline = 0;
		bb_graphics.g_nativefontheight = 0;
		bb_inputfield.g__InputFieldList = new c_List2().m_List_new();
		bb_graphics.g_renderDevice = null;
		bb_graphics.g__tx2 = 0.0f;
		bb_graphics.g__ty2 = 0.0f;
		g_filemgr = null;
		bb_trans.g_TransQueue = (new c_sTransQueue()).m_sTransQueue_new();
		g_gamenet = null;
		g_mediamgr = null;
		c_JSONToken.m_reusableToken = (new c_JSONToken()).m_JSONToken_new(-1, null);
		g_gamecity = null;
		g_gameevtmsg = null;
		g_timemgr = null;
		g_gameconfig = null;
		c_Tween.m_Linear = (new c_TweenEquationCallLinear()).m_TweenEquationCallLinear_new();
		bb_graphics.g__tmpColor = (new c_Color()).m_Color_new5();
		bb_tweenpool.g_TweenPool = (new c_sTweenPool()).m_sTweenPool_new();
		bb_touch.g_Touch = (new c_sTouch()).m_sTouch_new();
		c_Tween.m_Circ = (new c_TweenEquationCirc()).m_TweenEquationCirc_new();
		c_Tween.m_Back = (new c_TweenEquationBack()).m_TweenEquationBack_new();
		bb_httpagent.g_HttpAgentManager = (new c_sHttpAgentManager()).m_sHttpAgentManager_new();
		c_Stack.m_NIL = "";
		c_FPSCounter.m_startTime = 0;
		c_FPSCounter.m_fpsCount = 0;
		c_FPSCounter.m_totalFPS = 0;
		bb_graphics.g__cos = 0.0f;
		bb_graphics.g__sin = 0.0f;
		bb_graphics.g__ix2 = 0.0f;
		bb_graphics.g__iy2 = 0.0f;
		bb_graphics.g__jx2 = 0.0f;
		bb_graphics.g__jy2 = 0.0f;
		g_langmgr = null;
		bb_color.g_Colors = (new c_Color()).m_Color_new(255.0f, 255.0f, 255.0f, 1.0f);
		g_gamerecord = null;
		bb_audio.g_audio_last_index = 0;
		bb_objects_group.g_previousScissorRect = (new c_Rectangle()).m_Rectangle_new();
		c_Tween.m_Elastic = (new c_TweenEquationElastic()).m_TweenEquationElastic_new();
		// A fixed constant rather than a time-based value, so the seed is the same on every start.
		bb_random.g_Seed = 1234;
		c_Tween.m_Expo = (new c_TweenEquationExpo()).m_TweenEquationExpo_new();
		bb_font.g__fontColor = (new c_Color()).m_Color_new(255.0f, 255.0f, 255.0f, 1.0f);
		bb_battle_soldier.g_soldierEvent = (new c_SoldierEvent()).m_SoldierEvent_new();
		bb_battle_soldier.g_soldierGroupEvent = (new c_SoldierGroupEvent()).m_SoldierGroupEvent_new();
		bb_battle_bullet.g_bulletGroupEvent = (new c_BulletGroupEvent()).m_BulletGroupEvent_new();

		return 0;
	}

	public static int bbMain() {
		// Set before the app is constructed, so the app's constructor already sees logging
		// disabled.
		bb_display.g_Display.m_disableTransLog = true;
		g_game = (new c_sGameApp()).m_sGameApp_new();
		return 0;
	}

	/**
	 * Converts value to text with bitl decimals, rounding half up on the magnitude and re-applying
	 * the sign, so -1.25 with bitl 1 gives "-1.3". With bitl 0 the int cast simply truncates
	 * toward zero and no rounding happens. bitl above 5 is capped at 5 because ibit has six
	 * entries.
	 */
	public static String g_Float2String(float value, int bitl) {
		int[] ibit = { 1, 10, 100, 1000, 10000, 100000 };
		String info = "";
		if (bitl == 0) {
			info = String.valueOf((int)value);
			return info;
		}

		if (bitl > 5) {
			bitl = 5;
		}

		String sign = "";
		if (value < 0) {
			sign = "-";
			value = -value;
		}

		int ivalue = (int)value;
		float xvalue = value - ivalue;

		// Scales the fraction to bitl digits and adds 0.5 to round, so 2.999 with bitl 2 gives 100
		// and the carry below turns it into "3.00".
		int xivalue = (int)(xvalue * ibit[bitl] + 0.5f);
		// rounding up the fraction may carry into the integer part
		if (xivalue >= ibit[bitl]) {
			ivalue += 1;
			xivalue -= ibit[bitl];
		}
		info = sign + String.valueOf(ivalue) + ".";

		int itmp = 0;
		int j = bitl;

		// Emits exactly bitl digits from most to least significant, so leading zeros are kept:
		// xivalue 5 with bitl 2 yields "05".
		while (j > 0) {

			itmp = xivalue / ibit[j - 1];

			info = info + String.valueOf(itmp);

			xivalue -= itmp * ibit[j - 1];

			j -= 1;
		}
		return info;
	}

	/**
	 * An empty string returns false, and any character outside ASCII '0' to '9' fails, so "-1",
	 * "1.5" and " 7" are all rejected; length is not limited, so a true result does not mean the
	 * text fits in an int.
	 */
	public static boolean g_IsNumString(String text) {
		if (text.length() == 0) {
			return false;
		}

		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) < '0' || text.charAt(i) > '9') {
				return false;
			}
		}
		return true;
	}

	public static int g_WriteLog(String info) {
		return 0;
	}

	/**
	 * Expects "year-month-day" and returns the day count with 2000-01-01 as 1, or -1 if the text
	 * does not split into exactly three parts. Parts that are not integers make Integer.parseInt
	 * throw NumberFormatException. Example: 2001-03-01 gives 366 for leap 2000, plus 31 and 28,
	 * plus 1, which is 426.
	 */
	public static int g_daysub2000(String sdate) {
		int days = 0;

		String[] timeinfo = bb_std_lang.split(sdate, "-");

		if (bb_std_lang.length(timeinfo) != 3) {
			return -1;
		}

		int year = Integer.parseInt(timeinfo[0].trim());
		int month = Integer.parseInt(timeinfo[1].trim());
		int day = Integer.parseInt(timeinfo[2].trim());

		int i;
		// Adds whole years using Gregorian leap rules; a year before 2000 adds nothing here.
		for (i = 2000; i < year; i++) {
			if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
				days += 366;
			} else {
				days += 365;
			}
		}

		for (i = 1; i < month; i++) {
			if (i == 4 || i == 6 || i == 9 || i == 11) {
				days += 30;
			} else if (i == 2) {
				if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
					days += 29;
				} else {
					days += 28;
				}
			} else {
				days += 31;
			}
		}

		// Adds day one unit at a time, which equals adding day; a day of zero or less adds
		// nothing.
		for (i = 1; i <= day; i++) {
			days += 1;
		}
		return days;
	}
}
