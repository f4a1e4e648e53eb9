/*
 * Records where one character sits on a c_TextPage and when its slot may be reused. Construction
 * sets expiry 30000 ms after the current time, p_ResetTimer moves it to 30000 ms after a given
 * time, and p_IsOutTimer reports expiry unless m_alwaysKeep is set.
 */
package com.prinozo.mjwy;

class c_TextBlock {
	c_TextPage m_page;
	boolean m_alwaysKeep;
	int m_lastTimer;
	int m_width;
	int m_height;
	int m_unicode;
	c_Rectangle m_rect;
	boolean m_aliasUsed;
	c_Rectangle m_rect1;

	public final c_TextBlock m_TextBlock_new(int unicode, int x, int y, int w, int h, c_TextPage page) {
		m_rect.p_Set3(x, y, w, h);
		m_width = w;
		m_height = h;
		m_page = page;
		m_lastTimer = bb_app.g_Millisecs() + 30000;
		m_unicode = unicode;
		return this;
	}

	public final c_TextBlock m_TextBlock_new2() {
		return this;
	}

	public c_TextBlock() {
		m_page = null;
		m_alwaysKeep = false;
		m_lastTimer = -500;
		m_width = 0;
		m_height = 0;
		m_unicode = 0;
		m_rect = new c_Rectangle().m_Rectangle_new();
		m_aliasUsed = false;
		m_rect1 = null;
	}

	public final boolean p_IsCanWrite(int newwidth, int newheight) {
		// Compares against m_width and m_height, which keep the size given at construction, not
		// m_rect's size, which p_AddChar shrinks or grows on reuse.
		return newwidth <= m_width && newheight <= m_height;
	}

	public final boolean p_IsOutTimer(int curtime) {
		return !m_alwaysKeep && curtime > m_lastTimer;
	}

	public final int p_ResetTimer(int curtime) {
		m_lastTimer = curtime + 30000;
		return 0;
	}
}
