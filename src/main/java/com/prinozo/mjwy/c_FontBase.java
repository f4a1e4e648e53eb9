/*
 * Caches a font's glyphs on texture pages, then draws, measures and hit-tests text that can carry
 * inline color and hyperlink tags. PreloadText runs first in DrawText, GetWidth, GetHeight and
 * GetHyperLink. It creates the first page lazily and adds each missing printable char through
 * AddNewChar, which uses the first page in cacheList with room and appends a new page when none
 * has room. AddAliasImage lets chosen chars be drawn from regions of a separate image instead. The
 * four text walkers share the same tag parsing and wrap rules, so layout changes must stay in step
 * across them.
 */
package com.prinozo.mjwy;

class c_FontBase
{
	/**
	 * Set only by CreateDefaultPage; PreloadText tests it so the first page is created on first
	 * use.
	 */
	boolean m_bCreated=false;
	/**
	 * Pages in creation order; FoundFreePage searches them first-fit from the front.
	 */
	c_List37 m_cacheList=(new c_List37()).m_List_new();
	/**
	 * Maps a char code to its TextBlock; a char absent here is skipped when walking text.
	 */
	c_IntMap24 m_textMap=(new c_IntMap24()).m_IntMap_new();
	c_Font m_parent=null;
	int m_fontheight=0;
	/**
	 * Indexed by the digit of a <C0>..<C9> tag: 0 black, 1 red, 2 green, 3 blue (components on a 0
	 * to 255 scale), 4 to 9 white.
	 */
	c_Color[] m_colorTable=new c_Color[10];
	c_Image m_aliasImage=null;
	/**
	 * Shared across DrawText calls, so the cursor blink advances one step for each call that draws
	 * a cursor.
	 */
	float m_cursorAlpha=1.0f;
	boolean m_cursorFade=true;
	public final c_FontBase m_FontBase_new(c_Font t_parent,int t_x,int t_y,int t_pageSize)
	{
		this.m_parent = t_parent;
		// The parent's font must be active before measuring, because the char size queries read
		// the current font.
		bb_graphics.g_SetFont2(this.m_parent.m_fontname,this.m_parent.m_fontsize,this.m_parent.m_fontbold,this.m_parent.m_fontoutline);
		// line height is measured on a full-width CJK glyph and kept even
		this.m_fontheight = bb_graphics.g_GetCharHeight(25105);
		// An odd height is bumped up by one, e.g. 15 becomes 16.
		if(this.m_fontheight%2!=0){
			this.m_fontheight += 1;
		}
		// All ten slots are filled so any digit tag finds a non-null color.
		for(int t_i=0;t_i<=9;t_i = t_i + 1){
			if(t_i==0){
				this.m_colorTable[t_i] = (new c_Color()).m_Color_new(0.0f,0.0f,0.0f,1.0f);
			}else{
				if(t_i==1){
					this.m_colorTable[t_i] = (new c_Color()).m_Color_new(255.0f,0.0f,0.0f,1.0f);
				}else{
					if(t_i==2){
						this.m_colorTable[t_i] = (new c_Color()).m_Color_new(0.0f,255.0f,0.0f,1.0f);
					}else{
						if(t_i==3){
							this.m_colorTable[t_i] = (new c_Color()).m_Color_new(0.0f,0.0f,255.0f,1.0f);
						}else{
							this.m_colorTable[t_i] = (new c_Color()).m_Color_new(255.0f,255.0f,255.0f,1.0f);
						}
					}
				}
			}
		}
		
		return this;
	}
	public final c_FontBase m_FontBase_new2()
	{
		return this;
	}
	/**
	 * Takes a comma-separated list in groups of five; if the count is not a multiple of five an
	 * error is raised and no char is registered, though the alias image is already stored.
	 */
	public final int p_AddAliasImage(c_Image t_image,String t_list)
	{
		this.m_aliasImage = t_image;
		String[] t_elements = bb_std_lang.emptyStringArray;
		t_elements = bb_std_lang.split(t_list,",");
		// entries come in groups of five: char, x, y, width, height
		if(bb_std_lang.length(t_elements)%5!=0){
			bb_std_lang.error("error pos set");
		}else{
			for(int t_i=0;t_i<=bb_std_lang.length(t_elements)-1;t_i = t_i + 1){
				// Only indices at multiples of five start an entry, and the next four fields are
				// trimmed and parsed as integers, e.g. "A,0,0,16,32" gives 'A' the rect x 0, y 0,
				// width 16, height 32.
				if(t_i%5==0){
					// Only the first char of the field is used.
					int t_ch = (int)t_elements[t_i].charAt(0);
					// The char also gets a normal glyph block on a page, which is used whenever
					// hyperlinks are off.
					if(!this.m_textMap.p_Contains2(t_ch)){
						this.p_AddNewChar(t_ch);
					}
					c_TextBlock t_tblock = this.m_textMap.p_Get2(t_ch);
					t_tblock.m_rect1 = (new c_Rectangle()).m_Rectangle_new();
					t_tblock.m_rect1.p_Set3(Integer.parseInt(t_elements[t_i+1].trim()),Integer.parseInt(t_elements[t_i+2].trim()),Integer.parseInt(t_elements[t_i+3].trim()),Integer.parseInt(t_elements[t_i+4].trim()));
					t_tblock.m_alwaysKeep = true;
					// The alias rect1 is only read when a walker is called with the hyperlinks
					// flag set.
					t_tblock.m_aliasUsed = true;
				}
			}
		}
		return 0;
	}
	public final int p_AddNewChar(int t_ch)
	{
		// Width comes from whatever font is current, so callers must have set the parent font;
		// every glyph gets the same fontheight.
		int t_requiredWidth = bb_graphics.g_GetCharWidth(t_ch);
		int t_requiredHeight = this.m_fontheight;
		c_TextPage t_page = this.p_FoundFreePage(t_ch,t_requiredWidth,t_requiredHeight);
		t_page.p_AddChar(t_ch,t_requiredWidth,t_requiredHeight);
		return 0;
	}
	public final c_TextPage p_AddPage()
	{
		c_TextPage t_page = (new c_TextPage()).m_TextPage_new(this);
		// New pages go to the end, so older pages are always tried first.
		this.m_cacheList.p_AddLast37(t_page);
		return t_page;
	}
	public final int p_CreateDefaultPage()
	{
		this.m_bCreated = true;
		this.p_AddPage();
		return 0;
	}
	/**
	 * A width or height of -1 disables wrapping and the bottom cutoff. Scrolling clips to the box
	 * and shifts the start so the end of the text stays visible; the previous scissor is restored
	 * before returning.
	 */
	public final int p_DrawText(int t_x,int t_y,String t_text,float t_scaleX,float t_scaleY,int t_width,int t_height,boolean t_wrap,boolean t_cursor,boolean t_hscroll,boolean t_vscroll,boolean t_hyperlinks)
	{
		this.p_PreloadText(t_text);
		int t_xx = t_x;
		int t_yy = t_y;
		int t_xOff = 0;
		// Line advance is 86% of the scaled font height, e.g. fontheight 20 and scaleY 1 give 17.
		int t_yOff = (int)((float)(this.m_fontheight) * t_scaleY * 0.86f);
		float t_aliasScaleY = 0.0f;
		float t_aliasScaleX = 0.0f;
		float[] t_tmpScissor = new float[4];
		// Saves the current color so a <CE> tag can restore it.
		bb_font.g__fontColor.p_SaveColor();
		if(t_hscroll){
			bb_graphics.g_GetScissor3(t_tmpScissor);
			bb_graphics.g_SetScissor(t_x,t_y,t_width,t_height);
			// Ten pixels are held back from the right side of the box.
			t_width -= 10;
			// The result is box width minus full unwrapped text width. Positive means the text
			// fits, so it starts at x; negative shifts it left, e.g. width 90 and text 150 give
			// -60.
			t_xOff = this.p_GetStartIndex_HSCROLL(t_text,t_width,t_hyperlinks,t_scaleX);
			if(t_xOff>0){
				t_xx = t_x;
				// Offset is cleared so later line starts return to x.
				t_xOff = 0;
			}else{
				t_xx = t_x + t_xOff;
			}
		}
		if(t_vscroll){
			if(!t_hscroll){
				bb_graphics.g_GetScissor3(t_tmpScissor);
				bb_graphics.g_SetScissor(t_x,t_y,t_width,t_height);
				t_width -= 10;
			}
			// Uses the reduced width and unscaled height, so the text ends at the box bottom when
			// it overflows.
			int t_yOffset = this.p_GetStartIndex_VSCROLL(t_text,t_width,t_height,t_hyperlinks);
			if(t_yOffset>0){
				t_yy = t_y;
			}else{
				t_yy = t_y + t_yOffset;
			}
		}
		for(int t_i=0;t_i<=t_text.length()-1;t_i = t_i + 1){
			int t_ch = (int)t_text.charAt(t_i);
			// Under horizontal scroll newlines are ignored, so the text stays on one line; the
			// newline itself is below 32 and never drawn.
			if(t_ch=='\n' && !t_hscroll){
				t_xx = t_x + t_xOff;
				t_yy += t_yOff;
			}
			// inline tags: <C0>..<C9> set a color, <CE> restores it, <HL:...> opens a link, <HE> closes it
			if(t_hyperlinks && t_ch=='<'){
				// A '<' in the last three chars cannot start a tag and is skipped without being
				// drawn.
				if(t_i+3>t_text.length()-1){
					continue;
				}
				if(((int)t_text.charAt(t_i+1)=='C') && ((int)t_text.charAt(t_i+3)=='>')){
					if((int)t_text.charAt(t_i+2)=='E'){
						t_i += 3;
						bb_font.g__fontColor.p_SetColor();
						continue;
					}
					if(t_text.charAt(t_i+2)>='0' && t_text.charAt(t_i+2)<='9'){
						int t_colorIndex = (int)t_text.charAt(t_i+2) - '0';
						t_i += 3;
						this.m_colorTable[t_colorIndex].p_SetColor();
						continue;
					}
				}
				// Skips to the next '>'; if none exists, the '<' falls through and is drawn as a
				// glyph.
				if(((int)t_text.charAt(t_i+1)=='H') && ((int)t_text.charAt(t_i+2)=='L') && ((int)t_text.charAt(t_i+3)==':')){
					boolean t_found = false;
					int t_end = 0;
					t_end = t_i;
					while(t_end<=t_text.length()-1){
						if((int)t_text.charAt(t_end)=='>'){
							t_found = true;
							break;
						}
						t_end += 1;
					}
					if(t_found){
						t_i = t_end;
						continue;
					}
				}
				if(((int)t_text.charAt(t_i+1)=='H') && ((int)t_text.charAt(t_i+2)=='E') && ((int)t_text.charAt(t_i+3)=='>')){
					t_i += 3;
					continue;
				}
			}
			// Control chars are never drawn, and chars with no block are skipped without
			// advancing.
			if(t_ch>=32){
				c_TextBlock t_block = this.m_textMap.p_Get2(t_ch);
				if(t_block!=null){
					int t_ww = 0;
					if(t_block.m_aliasUsed && t_hyperlinks){
						// Scales the alias so its height matches the line, e.g. fontheight 16,
						// scaleY 1 and rect1 height 32 give 0.5, so width 20 becomes 10 and
						// aliasScaleX 0.5.
						t_aliasScaleY = (float)(this.m_fontheight) * t_scaleY / t_block.m_rect1.p_height();
						t_ww = (int)(t_block.m_rect1.p_width() * t_aliasScaleY);
						t_aliasScaleX = (float)(t_ww) / t_block.m_rect1.p_width();
					}else{
						if(t_block.m_page!=null){
							// A locked page is unlocked before its image is drawn; if the image
							// still reports locked an error is raised.
							if(t_block.m_page.m_locked){
								t_block.m_page.p_Unlock();
							}
							if(t_block.m_page.m_img.p_Locked()!=0){
								bb_std_lang.error("drawText[Font] locked");
							}
						}
						t_ww = (int)(t_block.m_rect.p_width() * t_scaleX * 1.0f);
					}
					// Wraps before drawing when the glyph would cross the right edge.
					if(t_width!=-1 && t_wrap && t_xx + t_ww>t_x + t_width){
						t_xx = t_x + t_xOff;
						t_yy += t_yOff;
					}
					// Stops when the line's top or bottom passes the box bottom.
					if(t_height!=-1 && t_wrap && (t_yy>t_y + t_height || t_yy + t_yOff>t_y + t_height)){
						break;
					}
					// Glyphs outside the scissor are skipped, but the x position still advances.
					if(bb_graphics.g_InScissor(t_xx,t_yy,t_ww,t_yOff)){
						if(t_block.m_aliasUsed && t_hyperlinks){
							// Handle at the top-left so the region draws down and right from xx,
							// yy.
							this.m_aliasImage.p_SetHandle(0.0f,0.0f);
							bb_graphics.g_DrawImageRect2(this.m_aliasImage,t_xx,t_yy,(int)t_block.m_rect1.p_x(),(int)t_block.m_rect1.p_y(),(int)t_block.m_rect1.p_width(),(int)t_block.m_rect1.p_height(),0.0f,t_aliasScaleX * t_scaleX,t_aliasScaleY * t_scaleY,0);
						}else{
							// The source region is widened by 2 pixels on every side, adding 4 to
							// width and height.
							bb_graphics.g_DrawImageRect2(t_block.m_page.m_img,t_xx,t_yy,(int)(t_block.m_rect.p_x() - 2.0f),(int)(t_block.m_rect.p_y() - 2.0f),(int)(t_block.m_rect.p_width() + 4.0f),(int)(t_block.m_rect.p_height() + 4.0f),0.0f,t_scaleX,t_scaleY,0);
						}
					}
					t_xx += t_ww;
				}
			}
		}
		// Alpha steps by 0.1 per call down to 0 and back up to 1, drawn as a 2-pixel bar just
		// after the last glyph.
		if(t_cursor){
			bb_font.g__fontColor.p_SetColor();
			bb_graphics.g_SetAlpha(this.m_cursorAlpha);
			if(this.m_cursorFade){
				this.m_cursorAlpha = this.m_cursorAlpha - 0.1f;
				if(this.m_cursorAlpha<=0.0f){
					this.m_cursorFade = false;
					this.m_cursorAlpha = 0.0f;
				}
			}else{
				this.m_cursorAlpha = this.m_cursorAlpha + 0.1f;
				if(this.m_cursorAlpha>=1.0f){
					this.m_cursorFade = true;
					this.m_cursorAlpha = 1.0f;
				}
			}
			bb_graphics.g_DrawRect(t_xx + 3,t_yy + 2,2.0f,t_yOff);
		}
		if(t_hscroll || t_vscroll){
			bb_graphics.g_SetScissor(t_tmpScissor[0],t_tmpScissor[1],t_tmpScissor[2],t_tmpScissor[3]);
		}
		return 0;
	}
	public final c_TextPage p_FoundFreePage(int t_ch,int t_width,int t_height)
	{
		c_TextPage t_page = null;
		c_Enumerator32 t_enumerator=this.m_cacheList.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			t_page = t_enumerator.p_NextObject();
			// Returns the first page that reports room; a newly added page is returned without
			// that check.
			if(t_page.p_FindFreePosition(t_ch,t_width,t_height)){
				return t_page;
			}
		}
		t_page = this.p_AddPage();
		return t_page;
	}
	/**
	 * Measures unscaled and always breaks on newline, wrapping at maxWidth unless it is -1. Result
	 * is one advance per line break plus one full font height, e.g. fontheight 20 and two lines
	 * give 17 + 20 = 37.
	 */
	public final int p_GetHeight(String t_text,int t_maxWidth,boolean t_hyberlinks)
	{
		this.p_PreloadText(t_text);
		int t_xLength = 0;
		int t_yLength = 0;
		int t_yOffset = (int)((float)(this.m_fontheight) * 0.86f);
		for(int t_i=0;t_i<=t_text.length()-1;t_i = t_i + 1){
			int t_ch = (int)t_text.charAt(t_i);
			if(t_ch=='\n'){
				t_xLength = 0;
				t_yLength += t_yOffset;
			}
			if(t_hyberlinks && t_ch=='<'){
				if(t_i+3>t_text.length()-1){
					continue;
				}
				if(((int)t_text.charAt(t_i+1)=='C') && ((int)t_text.charAt(t_i+3)=='>')){
					if((int)t_text.charAt(t_i+2)=='E'){
						t_i += 3;
						continue;
					}
					if(t_text.charAt(t_i+2)>='0' && t_text.charAt(t_i+2)<='9'){
						int t_colorIndex = (int)t_text.charAt(t_i+2) - '0';
						t_i += 3;
						continue;
					}
				}
				if(((int)t_text.charAt(t_i+1)=='H') && ((int)t_text.charAt(t_i+2)=='L') && ((int)t_text.charAt(t_i+3)==':')){
					boolean t_found = false;
					int t_end = 0;
					t_end = t_i;
					while(t_end<=t_text.length()-1){
						if((int)t_text.charAt(t_end)=='>'){
							t_found = true;
							break;
						}
						t_end += 1;
					}
					if(t_found){
						t_i = t_end;
						continue;
					}
				}
				if(((int)t_text.charAt(t_i+1)=='H') && ((int)t_text.charAt(t_i+2)=='E') && ((int)t_text.charAt(t_i+3)=='>')){
					t_i += 3;
					continue;
				}
			}
			if(t_ch>=32){
				c_TextBlock t_block = this.m_textMap.p_Get2(t_ch);
				if(t_block!=null){
					int t_ww = 0;
					if(t_block.m_aliasUsed && t_hyberlinks){
						float t_aliasScaleY = (float)(this.m_fontheight) / t_block.m_rect1.p_height();
						t_ww = (int)(t_block.m_rect1.p_width() * t_aliasScaleY);
					}else{
						t_ww = (int)(t_block.m_rect.p_width() * 1.0f);
					}
					if(t_maxWidth!=-1 && t_xLength + t_ww>t_maxWidth){
						t_xLength = 0;
						t_yLength += t_yOffset;
					}
					t_xLength += t_ww;
				}
			}
		}
		t_yLength += this.m_fontheight;
		if(t_yLength<this.m_fontheight){
			t_yLength = this.m_fontheight;
		}
		return t_yLength;
	}
	/**
	 * Returns "" unless the point lies inside the current scissor. Otherwise it replays the
	 * DrawText layout without drawing and returns the text of the <HL:...> span whose glyph box
	 * contains the point, or "" if none does.
	 */
	public final String p_GetHyperLink(int t_xPos,int t_yPos,int t_x,int t_y,String t_text,float t_scaleX,float t_scaleY,int t_width,int t_height,boolean t_wrap,boolean t_cursor,boolean t_hscroll,boolean t_vscroll,boolean t_hyperlinks)
	{
		if(bb_graphics.g_InScissor(t_xPos,t_yPos,1,1)){
			this.p_PreloadText(t_text);
			String t_link = "";
			int t_xx = t_x;
			int t_yy = t_y;
			int t_xOff = 0;
			int t_yOff = (int)((float)(this.m_fontheight) * t_scaleY * 0.86f);
			if(t_hscroll){
				t_width -= 10;
				t_xOff = this.p_GetStartIndex_HSCROLL(t_text,t_width,t_hyperlinks,t_scaleX);
				if(t_xOff>0){
					t_xx = t_x;
					t_xOff = 0;
				}else{
					t_xx = t_x + t_xOff;
				}
			}
			if(t_vscroll){
				if(!t_hscroll){
					t_width -= 10;
				}
				int t_yOffset = this.p_GetStartIndex_VSCROLL(t_text,t_width,t_height,t_hyperlinks);
				if(t_yOffset>0){
					t_yy = t_y;
				}else{
					t_yy = t_y + t_yOffset;
				}
			}
			for(int t_i=0;t_i<=t_text.length()-1;t_i = t_i + 1){
				int t_ch = (int)t_text.charAt(t_i);
				if(t_ch=='\n' && !t_hscroll){
					t_xx = t_x + t_xOff;
					t_yy += t_yOff;
				}
				if(t_hyperlinks && t_ch=='<'){
					if(t_i+3>t_text.length()-1){
						continue;
					}
					if(((int)t_text.charAt(t_i+1)=='C') && ((int)t_text.charAt(t_i+3)=='>')){
						if((int)t_text.charAt(t_i+2)=='E'){
							t_i += 3;
							continue;
						}
						if(t_text.charAt(t_i+2)>='0' && t_text.charAt(t_i+2)<='9'){
							int t_colorIndex = (int)t_text.charAt(t_i+2) - '0';
							t_i += 3;
							continue;
						}
					}
					if(((int)t_text.charAt(t_i+1)=='H') && ((int)t_text.charAt(t_i+2)=='L') && ((int)t_text.charAt(t_i+3)==':')){
						boolean t_found = false;
						int t_end = 0;
						t_end = t_i;
						while(t_end<=t_text.length()-1){
							if((int)t_text.charAt(t_end)=='>'){
								t_found = true;
								break;
							}
							t_end += 1;
						}
						if(t_found){
							// Takes the text between "HL:" and '>', e.g. "<HL:abc>" gives "abc".
							t_link = bb_std_lang.slice(t_text,t_i + 4,t_end);
							t_i = t_end;
							continue;
						}
					}
					if(((int)t_text.charAt(t_i+1)=='H') && ((int)t_text.charAt(t_i+2)=='E') && ((int)t_text.charAt(t_i+3)=='>')){
						// <HE> clears the link so later glyphs do not match.
						t_link = "";
						t_i += 3;
						continue;
					}
				}
				if(t_ch>=32){
					c_TextBlock t_block = this.m_textMap.p_Get2(t_ch);
					if(t_block!=null){
						int t_ww = 0;
						if(t_block.m_aliasUsed && t_hyperlinks){
							float t_aliasScaleY = (float)(this.m_fontheight) * t_scaleY / t_block.m_rect1.p_height();
							t_ww = (int)(t_block.m_rect1.p_width() * t_aliasScaleY);
							float t_aliasScaleX = (float)(t_ww) / t_block.m_rect1.p_width();
						}else{
							if(t_block.m_page!=null){
								if(t_block.m_page.m_locked){
									t_block.m_page.p_Unlock();
								}
								if(t_block.m_page.m_img.p_Locked()!=0){
									bb_std_lang.error("drawText[Font] locked");
								}
							}
							t_ww = (int)(t_block.m_rect.p_width() * t_scaleX * 1.0f);
						}
						if(t_width!=-1 && t_wrap && t_xx + t_ww>t_x + t_width){
							t_xx = t_x + t_xOff;
							t_yy += t_yOff;
						}
						if(t_height!=-1 && t_wrap && (t_yy>t_y + t_height || t_yy + t_yOff>t_y + t_height)){
							// Glyphs past the box bottom are not drawn, so no link can be hit
							// there.
							return "";
						}
						// Both edges are inclusive, so a point on the edge shared by two glyphs
						// matches the earlier one.
						if(t_link.compareTo("")!=0 && t_xPos>=t_xx && t_xPos<=t_xx + t_ww && t_yPos>=t_yy && t_yPos<=t_yy + t_yOff){
							return t_link;
						}
						t_xx += t_ww;
					}
				}
			}
			return "";
		}
		return "";
	}
	public final int p_GetStartIndex_HSCROLL(String t_text,int t_width,boolean t_hyperlinks,float t_scaleX)
	{
		// Measures the text unwrapped and unscaled, then applies scaleX.
		return t_width - (int)(this.p_GetWidth(t_text,-1,t_hyperlinks) * t_scaleX);
	}
	public final int p_GetStartIndex_VSCROLL(String t_text,int t_width,int t_height,boolean t_hyperlinks)
	{
		// Height is measured without scaleY.
		return t_height - this.p_GetHeight(t_text,t_width,t_hyperlinks);
	}
	/**
	 * Returns the widest line, with lines split by newlines and, unless maxWidth is -1, by
	 * wrapping.
	 */
	public final int p_GetWidth(String t_text,int t_maxWidth,boolean t_hyberlinks)
	{
		this.p_PreloadText(t_text);
		int t_xLength = 0;
		int t_yLength = 0;
		int t_yOffset = (int)((float)(this.m_fontheight) * 0.86f);
		int t_xMaxLength = 0;
		for(int t_i=0;t_i<=t_text.length()-1;t_i = t_i + 1){
			int t_ch = (int)t_text.charAt(t_i);
			if(t_ch=='\n'){
				if(t_xLength>t_xMaxLength){
					t_xMaxLength = t_xLength;
				}
				t_xLength = 0;
				t_yLength += t_yOffset;
			}
			if(t_hyberlinks && t_ch=='<'){
				if(t_i+3>t_text.length()-1){
					continue;
				}
				if(((int)t_text.charAt(t_i+1)=='C') && ((int)t_text.charAt(t_i+3)=='>')){
					if((int)t_text.charAt(t_i+2)=='E'){
						t_i += 3;
						continue;
					}
					if(t_text.charAt(t_i+2)>='0' && t_text.charAt(t_i+2)<='9'){
						int t_colorIndex = (int)t_text.charAt(t_i+2) - '0';
						t_i += 3;
						continue;
					}
				}
				if(((int)t_text.charAt(t_i+1)=='H') && ((int)t_text.charAt(t_i+2)=='L') && ((int)t_text.charAt(t_i+3)==':')){
					boolean t_found = false;
					int t_end = 0;
					t_end = t_i;
					while(t_end<=t_text.length()-1){
						if((int)t_text.charAt(t_end)=='>'){
							t_found = true;
							break;
						}
						t_end += 1;
					}
					if(t_found){
						t_i = t_end;
						continue;
					}
				}
				if(((int)t_text.charAt(t_i+1)=='H') && ((int)t_text.charAt(t_i+2)=='E') && ((int)t_text.charAt(t_i+3)=='>')){
					t_i += 3;
					continue;
				}
			}
			if(t_ch>=32){
				c_TextBlock t_block = this.m_textMap.p_Get2(t_ch);
				if(t_block!=null){
					int t_ww = 0;
					if(t_block.m_aliasUsed && t_hyberlinks){
						float t_aliasScaleY = (float)(this.m_fontheight) / t_block.m_rect1.p_height();
						t_ww = (int)(t_block.m_rect1.p_width() * t_aliasScaleY);
					}else{
						t_ww = (int)(t_block.m_rect.p_width() * 1.0f);
					}
					if(t_maxWidth!=-1 && t_xLength + t_ww>t_maxWidth){
						if(t_xLength>t_xMaxLength){
							t_xMaxLength = t_xLength;
						}
						t_xLength = 0;
						t_yLength += t_yOffset;
					}
					t_xLength += t_ww;
					if(t_xLength>t_xMaxLength){
						t_xMaxLength = t_xLength;
					}
				}
			}
		}
		return t_xMaxLength;
	}
	public final int p_PreloadText(String t_text)
	{
		if(!this.m_bCreated){
			this.p_CreateDefaultPage();
		}
		// Cached glyphs seen in this text get their timer reset to the current time.
		int t_now = bb_app.g_Millisecs();
		boolean t_fontset = false;
		for(int t_i=0;t_i<=t_text.length()-1;t_i = t_i + 1){
			int t_ch = (int)t_text.charAt(t_i);
			if(t_ch>=32){
				if(!this.m_textMap.p_Contains2(t_ch)){
					// The font is set at most once per call, and only when a new char must be
					// measured.
					if(!t_fontset){
						bb_graphics.g_SetFont2(this.m_parent.m_fontname,this.m_parent.m_fontsize,this.m_parent.m_fontbold,this.m_parent.m_fontoutline);
						t_fontset = true;
					}
					this.p_AddNewChar(t_ch);
				}else{
					this.m_textMap.p_Get2(t_ch).p_ResetTimer(t_now);
				}
			}
		}
		return 0;
	}
}
