/*
 * Title-screen logo: p_Init27 creates a sprite-backed image on the given layer at the given point,
 * passing the sprite resource, 130 and the frame count to the display. p_Discard discards
 * whichever of the two objects is set.
 */
package com.prinozo.mjwy;

// 主画面标题背景图
// =======================
class c_sTitleLogo
{
	c_sImage m_logoImg;
	c_sSprite m_aniLogo;
	// *****************************************
	public final c_sTitleLogo m_sTitleLogo_new(){
	// *****************************************
		m_logoImg = null;
		m_aniLogo = null;
		return this;
	}
	// ----------------------------------------------------------------------------------------------------
	public final int p_Init27(c_sLayer layer, int x, int y, c_sSpriteResource titleAni, int maxFrame){
		// ------------------------------------------------------------------------------------------------
		m_logoImg = bb_display.g_Display.p_NewImageFromSprite(layer, x, y, titleAni, 130, maxFrame);
		// --------------------------------------------------------------------------------------------
		return 0;
	}
	public final int p_Discard(){
		// The null checks let p_Discard run before p_Init27 without touching a missing object.
		if(m_logoImg != null){
			m_logoImg.p_Discard();
		}
		if(m_aniLogo != null){
			m_aniLogo.p_Discard();
		}
		// --------------------------
		return 0;
	}
}
