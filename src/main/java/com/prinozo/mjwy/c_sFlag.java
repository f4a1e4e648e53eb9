/*
 * Draws a map flag made of a sprite image and a text label at the same layer position, with the
 * label tinted from a four-entry palette. m_sFlag_new builds both display objects. p_SetFlagColor
 * and p_SetFlagText later update the label. p_SetEvent makes the image touchable and routes its
 * touches to a form event, and p_Discard releases both objects.
 */
package com.prinozo.mjwy;

class c_sFlag extends c_sCallback{
	c_sImage m_imgFlag=null;// c_sImage
	c_sTextfield m_lbFlag=null;// c_sTextfield
	String m_textFlag="";// String
	int m_color=1;// int
	/**
	 * The palette is indexed by m_color-1, so colors 1 to 4 map to entries 0 to 3.
	 */
	c_Color[] m_colorlist=new c_Color[]{(new c_Color()).m_Color_new2(255.0f,151.0f,10.0f),(new c_Color()).m_Color_new2(255.0f,0.0f,10.0f),(new c_Color()).m_Color_new2(255.0f,0.0f,255.0f),(new c_Color()).m_Color_new2(0.0f,255.0f,255.0f)};// c_Color[]
	c_sLv2FormEvent m_formEvent=null;// c_sLv2FormEvent
	public final c_sFlag m_sFlag_new(c_sLayer t_layer,int t_x,int t_y,String t_textFlag,int t_color){
		super.m_sCallback_new();
		m_textFlag=t_textFlag;
		// Values outside 1 to 4 are ignored, and m_color keeps its default of 1 (the first palette
		// entry).
		if(t_color>=1 && t_color<=4){
			m_color=t_color;
		}
		m_imgFlag=bb_display.g_Display.p_NewImageFromSprite(t_layer,t_x,t_y,(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_resMgr.m_gameSysRes,460,0);
		m_lbFlag=bb_display.g_Display.p_NewTextfield(t_layer,t_x,t_y,GameGlobals.g_game.m_fontS,m_textFlag,-1,-1,36);
		// For example, color 3 reads entry 2, which tints the label (255,0,255).
		m_lbFlag.m_color.p_SetColor2(m_colorlist[m_color-1].m_r,m_colorlist[m_color-1].m_g,m_colorlist[m_color-1].m_b);
		return this;
	}
	public final c_sFlag m_sFlag_new2(){
		super.m_sCallback_new();
		return this;
	}
	public final int p_Discard(){
		if(m_imgFlag!=null){
			m_imgFlag.p_Discard();
		}
		if(m_lbFlag!=null){
			m_lbFlag.p_Discard();
		}
		return 0;
	}
	/**
	 * This needs the image created by m_sFlag_new, because m_sFlag_new2 leaves m_imgFlag null.
	 */
	public final int p_FlagDisableTouch(){
		m_imgFlag.p_DisableTouch();
		return 0;
	}
	public final int p_FlagEnableTouch(){
		m_imgFlag.p_EnableTouch();
		return 0;
	}
	public final int p_SetEvent(c_sLv2FormEvent t_event){
		m_formEvent=t_event;
		if(m_imgFlag!=null){
			// Tags the image with id 3019 so the form event can tell flag touches apart from
			// others.
			m_imgFlag.p_SetID(3019);
			m_imgFlag.p_EnableTouch();
			m_imgFlag.p_AddCallback(m_formEvent);
		}
		return 0;
	}
	public final int p_SetFlagColor(int t_color){
		if(t_color>=1 && t_color<=4){
			m_color=t_color;
			m_lbFlag.m_color.p_SetColor2(m_colorlist[m_color-1].m_r,m_colorlist[m_color-1].m_g,m_colorlist[m_color-1].m_b);
		}
		return 0;
	}
	public final int p_SetFlagText(String t_text){
		m_textFlag=t_text;
		m_lbFlag.p_SetValue(m_textFlag);
		return 0;
	}
}
