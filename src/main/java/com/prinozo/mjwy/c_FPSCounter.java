/*
 * Once at least 1000 ms have passed since the window start, m_Update stores the calls it counted,
 * then restarts the count and window.
 */
package com.prinozo.mjwy;

abstract class c_FPSCounter {
	static int m_startTime;
	static int m_fpsCount;
	static int m_totalFPS;

	public static void m_Update() {
		if (bb_app.g_Millisecs() - m_startTime >= 1000) {
			m_totalFPS = m_fpsCount;
			m_fpsCount = 0;
			m_startTime = bb_app.g_Millisecs();
		} else {
			m_fpsCount += 1;
		}
	}
}
