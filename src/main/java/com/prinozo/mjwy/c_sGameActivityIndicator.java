/*
 * Busy indicator made of a full-screen black rectangle and a spinning sprite, both created hidden
 * by p_Init4 on the given layer. p_Show4 fades them in, moves them to the end of the layer and
 * starts a one-second -360 degree rotation. Because the indicator registers itself as the sprite's
 * callback, each rotation end starts another turn, so the spin loops until p_Hidden. p_Init4 must
 * run before p_Show4 or p_Hidden, because both use the two objects without null checks.
 */
package com.prinozo.mjwy;

class c_sGameActivityIndicator extends c_sCallback
{
	boolean m__isWaiting = false;
	c_sRectangle m__rtMask = null;
	c_sImage m__waitingSprite = null;
	c_sGameScene m_scene = null;

	public final c_sGameActivityIndicator m_sGameActivityIndicator_new()
	{
		super.m_sCallback_new();
		return this;
	}

	public final int p_Discard()
	{
		if (m__waitingSprite != null) {
			m__waitingSprite.p_Discard();
			m__waitingSprite = null;
		}
		if (m__rtMask != null) {
			m__rtMask.p_Discard();
			m__rtMask = null;
		}
		return 0;
	}

	public final int p_Init4(c_sGameScene scene, c_sLayer layer)
	{
		m_scene = scene;
		// The mask covers the whole display at half-transparent black and is centred on the screen
		// below.
		m__rtMask = bb_display.g_Display.p_NewRectangle(layer, 0, 0, bb_display.g_Display.m_width, bb_display.g_Display.m_height, new c_Color().m_Color_new(0.0f, 0.0f, 0.0f, 0.5f), 1);
		m__rtMask.p_SetName("_rtMask");
		m__rtMask.p_EnableTouch();
		m__rtMask.p_SetXY(bb_display.g_Display.m_width / 2, bb_display.g_Display.m_height / 2);
		m__rtMask.p_Hidden();
		m__waitingSprite = bb_display.g_Display.p_NewImageFromSprite(layer, 0, 0, m_scene.m_baseResource, 416, 0);
		m__waitingSprite.p_SetReferencePoint(1);
		m__waitingSprite.p_SetXY(bb_display.g_Display.m_width / 2, bb_display.g_Display.m_height / 2);
		m__waitingSprite.p_Hidden();
		m__waitingSprite.p_AddCallback(this);
		return 0;
	}

	public final boolean p_IsShowing()
	{
		return m__isWaiting;
	}

	public final int p_Hidden()
	{
		GameGlobals.g_WriteLog("SetActivityIndicator False");
		m__rtMask.p_Hidden();
		m__waitingSprite.p_Hidden();
		m__isWaiting = false;
		return 0;
	}

	public final int p_Show4(float mask_alpha)
	{
		// Alpha is zeroed at once before showing, so neither object appears at its previous
		// opacity. The zero-duration tweens then set the mask to mask_alpha and the sprite to
		// fully opaque.
		m__rtMask.p_TransAlpha2(0.0f, 0);
		m__waitingSprite.p_TransAlpha2(0.0f, 0);
		m__rtMask.p_Show();
		m__waitingSprite.p_Show();
		m__rtMask.p_TransAlpha(c_Tween.m_Linear, mask_alpha, 0);
		m__waitingSprite.p_TransAlpha(c_Tween.m_Linear, 1.0f, 0);
		m__isWaiting = true;
		m__waitingSprite.p_TransRotation2(-360.0f, 1000);
		// Both objects go to the end of the layer, mask first, so the sprite ends up after the
		// mask.
		m__rtMask.p_ToLast();
		m__waitingSprite.p_ToLast();
		return 0;
	}

	@Override
	public final int p_OnTransRotationEnd(c_sObject sender)
	{
		// The angle is reset to 0 first; otherwise a new rotation to -360 would start from -360
		// and have nothing left to turn.
		sender.p_TransRotation2(0.0f, 0);
		sender.p_TransRotation2(-360.0f, 1000);
		return 0;
	}
}
