/*
 * Packs drawn characters into one 512x512 image and stores each character's c_TextBlock in the
 * source font's m_textMap, keyed by unicode. Call p_FindFreePosition first: it either picks an
 * expired block that is big enough or checks that the pen has room for a new block. Then call
 * p_AddChar, which clears the area, draws the character and advances the pen for new blocks.
 * p_AddChar reuses any block left in m_lastFoundBlock, so skipping p_FindFreePosition overwrites
 * the previous character's block. The image is locked on the first draw and stays locked until
 * p_Unlock.
 */
package com.prinozo.mjwy;

class c_TextPage {
	c_FontBase m_src;
	c_Image m_img;
	c_TextBlock m_lastFoundBlock;
	int m_lastpenx;
	int m_lastpeny;
	boolean m_locked;
	c_Rectangle m_rect;

	public final c_TextPage m_TextPage_new(c_FontBase src) {
		m_src = src;
		m_img = bb_graphics.g_CreateImage4444(512, 512);
		return this;
	}

	public final c_TextPage m_TextPage_new2() {
		return this;
	}

	public c_TextPage() {
		m_src = null;
		m_img = null;
		m_lastFoundBlock = null;
		m_lastpenx = 2;
		m_lastpeny = 2;
		m_locked = false;
		m_rect = new c_Rectangle().m_Rectangle_new();
	}

	public final int p_AddChar(int unicode, int width, int height) {
		if (!m_locked) {
			p_Lock();
		}
		boolean needinc = false;
		if (m_lastFoundBlock == null) {

			m_lastFoundBlock = new c_TextBlock().m_TextBlock_new(unicode, m_lastpenx, m_lastpeny, width, height, this);
			needinc = true;
		} else {
			m_lastFoundBlock.m_rect.p_width2(width);
			m_lastFoundBlock.m_rect.p_height2(height);
		}
		// Clears 3 px beyond the block on the left and top, with width and height 6 px larger. For
		// example, a block at (2,2) of 10x12 gives x = -1, which is clamped to 0, with a width of
		// 16 and a height of 18.
		int clearx = (int) (m_lastFoundBlock.m_rect.p_x() - 2.0f - 1.0f);
		int cleary = (int) (m_lastFoundBlock.m_rect.p_y() - 2.0f - 1.0f);
		int clearwidth = m_lastFoundBlock.m_width + 4 + 2;
		int clearheight = m_lastFoundBlock.m_height + 4 + 2;


		if (clearx < 0) {
			clearx = 0;
		}
		if (cleary < 0) {
			cleary = 0;
		}
		if (clearwidth + clearx > 512) {
			clearwidth = 512 - clearx;
		}
		if (clearheight + cleary > 512) {
			clearheight = 512 - cleary;
		}
		m_rect.p_Set3(clearx, cleary, clearwidth, clearheight);
		m_img.p_Clear(0, m_rect);

		// Outline mode draws one pixel up and to the left of the block's origin; any m_fontoutline
		// other than 0 or 1 draws nothing.
		if (m_src.m_parent.m_fontoutline == 1) {
			bb_graphics.g_WriteCharOutlineToImage(m_img, (int) (m_lastFoundBlock.m_rect.p_x() - 1.0f),
					(int) (m_lastFoundBlock.m_rect.p_y() - 1.0f), unicode, 255.0f, 255.0f,
					255.0f, 1.0f);
		}
		if (m_src.m_parent.m_fontoutline == 0) {
			bb_graphics.g_WriteCharToImage(m_img, (int) m_lastFoundBlock.m_rect.p_x(),
					(int) m_lastFoundBlock.m_rect.p_y(), unicode, 255.0f, 255.0f, 255.0f,
					1.0f);
		}
		// Only new blocks move the pen, by width plus 4 px. Past 512 it wraps to x = 2 and drops
		// by this character's height plus 4; for example, pen x 500 with width 10 reaches 514 and
		// so wraps.
		if (needinc) {
			m_lastpenx = m_lastpenx + width + 4;
			if (m_lastpenx >= 512) {
				m_lastpenx = 2;
				m_lastpeny = m_lastpeny + height + 4;
			}
		}

		// Set for both new and reused blocks; a reused block's old key was removed in
		// p_FindFreePosition.
		m_src.m_textMap.p_Set8(unicode, m_lastFoundBlock);
		return 0;
	}

	public final boolean p_AdjustPen(int newwidth, int newheight) {
		boolean found = false;

		// Needs 4 px of spacing to stay under 512 on each axis. When the row is full, the pen
		// wraps to the next row before the vertical check, and that wrap stays even when false is
		// returned.
		if (m_lastpenx + newwidth + 4 < 512) {
			if (m_lastpeny + newheight + 4 < 512) {
				found = true;
			}
		} else {

			m_lastpenx = 2;
			m_lastpeny = m_lastpeny + newheight + 4;
			if (m_lastpeny + newheight + 4 < 512) {
				found = true;
			}
		}

		return found;
	}

	public final boolean p_FindFreePosition(int unicode, int newwidth, int newheight) {

		int curtime = bb_app.g_Millisecs();

		boolean found = false;
		// Cleared so that p_AddChar makes a new block unless an expired one is picked below.
		m_lastFoundBlock = null;
		c_ValueEnumerator22 enumerator = m_src.m_textMap.p_Values().p_ObjectEnumerator();
		while (enumerator.p_HasNext()) {
			c_TextBlock block = enumerator.p_NextObject();
			if (block.m_page == this) {

				// The first match in map iteration order wins. Its old character loses its map
				// entry, so later lookups for it miss, and its timer restarts.
				if (block.p_IsOutTimer(curtime)) {

					if (block.p_IsCanWrite(newwidth, newheight)) {

						m_src.m_textMap.p_Remove13(block.m_unicode);
						block.m_unicode = unicode;
						block.p_ResetTimer(curtime);
						m_lastFoundBlock = block;
						found = true;
						break;
					}
				}
			}
		}
		if (!found) {

			found = p_AdjustPen(newwidth, newheight);
		}
		return found;
	}

	public final int p_Lock() {
		m_img.p_Lock();
		m_locked = true;
		return 0;
	}

	public final int p_Unlock() {
		m_img.p_Unlock();
		m_locked = false;
		return 0;
	}
}
