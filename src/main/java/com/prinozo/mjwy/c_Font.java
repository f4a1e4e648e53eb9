/*
 * Text font that passes drawing and measuring to a c_FontBase. m_Font_new2 builds its own base
 * with scale 1. m_Font_new reuses the base of an origin font and stores the ratio of the new size
 * to the origin size in m_scale. Measurements from the base are multiplied by m_scale. Size and
 * spacing arguments for drawing are multiplied by m_scale before they reach the base.
 */
package com.prinozo.mjwy;

class c_Font {
	String m_fontname;
	int m_fontsize;
	int m_fontbold;
	c_FontBase m_fontbase;
	int m_fontoutline;
	/**
	 * Ratio of this font's size to the size of the base it draws with; it is 1.0 unless set by
	 * m_Font_new.
	 */
	float m_scale;

	c_Font() {
		this.m_fontname = "";
		this.m_fontsize = 0;
		this.m_fontbold = 0;
		this.m_fontbase = null;
		this.m_fontoutline = 0;
		this.m_scale = 1.0f;
	}

	public final c_Font m_Font_new(int t_new_fontsize, c_Font t_originfont) {
		this.m_fontname = t_originfont.m_fontname;
		this.m_fontbold = t_originfont.m_fontbold;
		this.m_fontoutline = t_originfont.m_fontoutline;
		this.m_fontsize = t_new_fontsize;
		this.m_fontbase = t_originfont.m_fontbase;
		// For example, an origin of size 24 and a new size of 12 give a scale of 0.5, so a width
		// of 100 from the base is returned as 50.
		this.m_scale = (float) this.m_fontsize / (float) t_originfont.m_fontsize;
		return this;
	}

	public final c_Font m_Font_new2(int t_fontsize, int t_fontbold, int t_fontoutline) {
		this.m_fontname = "msyh.ttf";
		this.m_fontsize = t_fontsize;
		this.m_fontbold = t_fontbold;
		this.m_fontoutline = t_fontoutline;
		// Because the base is created here, fonts derived from this one with m_Font_new share it.
		this.m_fontbase = new c_FontBase().m_FontBase_new(this, t_fontsize, t_fontbold, t_fontoutline);
		return this;
	}

	public final c_Font m_Font_new3() {
		return this;
	}

	public final int p_AddAliasImage(c_Image t_image, String t_alias) {
		return this.m_fontbase.p_AddAliasImage(t_image, t_alias);
	}

	public final int p_DrawText(int t_x, int t_y, String t_text, float t_max_printsize, float t_space, int t_width, int t_hstyle, boolean t_linecut, boolean t_animated, boolean t_flickerenabled, boolean t_shadow, boolean t_screenupright) {
		// Scaling the limit and spacing first makes the base lay out text as it would at this
		// font's size.
		this.m_fontbase.p_DrawText(t_x, t_y, t_text, t_max_printsize * this.m_scale, t_space * this.m_scale, t_width, t_hstyle, t_linecut, t_animated, t_flickerenabled, t_shadow, t_screenupright);
		return 0;
	}

	public final int p_GetHeight(String t_str, int t_maxprintsize, boolean t_linecut) {
		return (int)(m_fontbase.p_GetHeight(t_str, t_maxprintsize, t_linecut) * m_scale);
	}

	public final int p_GetHeight2(String t_str, int t_maxprintpixel, float t_fontscale, float t_fontdrawnscale, boolean t_linecut) {
		// A limit of 200 px with a font scale of 0.5 becomes 100 for the base; a base height of 40
		// at m_scale 1 and a drawn scale of 0.5 then returns 80.
		float t_max_printsize_nottarget_font = t_maxprintpixel * t_fontscale;
		int t_h_nottarget_font = m_fontbase.p_GetHeight(t_str, (int)(t_max_printsize_nottarget_font), t_linecut);
		return (int)(t_h_nottarget_font * m_scale / t_fontdrawnscale);
	}

	public final String p_GetHyperLink(int t_x, int t_y, int t_width, int t_blockheight, String t_text, float t_gap, float t_space_y, int t_settingcolor, int t_linecut_width, boolean t_bold, boolean t_shadow, boolean t_italic, boolean t_flickerenabled, boolean t_coloring) {
		return this.m_fontbase.p_GetHyperLink(t_x, t_y, t_width, t_blockheight, t_text, t_gap * this.m_scale, t_space_y * this.m_scale, t_settingcolor, t_linecut_width, t_bold, t_shadow, t_italic, t_flickerenabled, t_coloring);
	}

	public final int p_GetWidth(String t_str, int t_maxprintsize, boolean t_linecut) {
		return (int)(m_fontbase.p_GetWidth(t_str, t_maxprintsize, t_linecut) * m_scale);
	}

	public final int p_GetWidth2(String t_str, int t_maxprintpixel, float t_fontscale, float t_fontdrawnscale, boolean t_linecut) {
		float t_max_printsize_nottarget_font = t_maxprintpixel * t_fontscale;
		int t_w_nottarget_font = m_fontbase.p_GetWidth(t_str, (int)(t_max_printsize_nottarget_font), t_linecut);
		return (int)(t_w_nottarget_font * m_scale / t_fontscale);
	}

	public final int p_PreloadText(String t_text) {
		return this.m_fontbase.p_PreloadText(t_text);
	}

	public final int p_SetColorTable(int t_index, int t_r, int t_g, int t_b, float t_a) {
		// The colour table belongs to the base, so a change also affects every font sharing it;
		// the index must be within the table.
		this.m_fontbase.m_colorTable[t_index].p_SetColor3(t_r, t_g, t_b, t_a);
		return 0;
	}
}
