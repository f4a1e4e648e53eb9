/*
 * Base callback for level-2 forms. It turns sprite events (click, hyperlink, alpha, move and
 * rotation end) into overridable p_OnForm* hooks and adds shared behaviour: close buttons, hiding
 * faded overlays, the push-in/push-out show cycle and a looping rotation. When g_gamecity exists,
 * its guide manager sees clicks and move ends before the form does.
 */
package com.prinozo.mjwy;

class c_sLv2FormEvent extends c_sCallback{
	/**
	 * Set to null once this event discards the form. p_OnTransMoveEnd checks for that before
	 * touching it.
	 */
	c_sLv2BaseForm m_form = null;
	
	public final c_sLv2FormEvent m_sLv2FormEvent_new() {
		super.m_sCallback_new();
		return this;
	}
	public final int p_Discard() {
		p_OnDiscard();
		return 0;
	}
	public final int p_OnClick(c_sObject sender, int x, int y, int touch) {
		boolean clicked = true;
		if (GameGlobals.g_gamecity != null) {
			GameGlobals.g_gamecity.m_GuideMgr.p_OnFormClick(sender, x, y, touch);
		}
		// The subclass hook goes first. Only when it returns false are ids 50 and 51 treated as
		// close and 52 as handled. Every other id returns 0.
		if (!p_OnFormClick(sender, x, y, touch)){
			int cId = sender.m_id;
			if (cId == 52) {
				// counted as handled without any action
			}else if (cId == 50) {
				// A form with show way 128 closes by sliding out, and p_OnTransMoveEnd discards it
				// once the slide ends. Any other form is discarded at once.
				if (m_form.m_showWay == 128) {
					m_form.p_Close_PushOut();
				}else{
					m_form.p_Discard();
					m_form = null;
				}
			}else if (cId == 51) {
				if(m_form.m_showWay == 128) {
					m_form.p_Close_PushOut();
				}else{
					m_form.p_Discard();
					m_form = null;
				}
			}else{
				clicked = false;
			}
		}
		return ((clicked) ? 1 : 0);
	}
	public int p_OnFormHyperLink(c_sObject sender, String href) {
		return 0;
	}
	public int p_OnFormTransMoveEnd(c_sObject sender) {
		return 0;
	}
	public int p_OnDiscard() {
		return 0;
	}
	public boolean p_OnFormClick(c_sObject sender, int x, int y, int touch) {
		return false;
	}
	public int p_OnFormTransAlphaEnd(c_sObject sender) {
		return 0;
	}
	public int p_OnHyperLink(c_sObject sender, String href) {
		// Any hook result other than 1 is reported as 0.
		return ((p_OnFormHyperLink(sender, href) == 1) ? 1 : 0);
	}
	public int p_OnTransAlphaEnd(c_sObject sender) {
		if (sender.m_id == 60) {
			// Sprite 60 is hidden only when fully transparent, so a fade-in leaves it visible.
			if (sender.m_color.m_a == 0.0f) {
				sender.p_Hidden();
			}
		}
		p_OnFormTransAlphaEnd(sender);
		return 0;
	}
	public int p_OnTransMoveEnd(c_sObject sender) {
		int result = 0;
		if (m_form != null) {
			if (GameGlobals.g_gamecity != null) {
				GameGlobals.g_gamecity.m_GuideMgr.p_OnFormTransMoveEnd(sender);
			}
			if(m_form.m_showWay == 128 && sender.m_id == 40) {
				// A finished move of sprite 40 at offset 0 with show state below 2 completes the
				// push-in. At an offset equal to the display width, the form is discarded and the
				// method returns 1 without calling the hook.
				if (m_form.m__showState < 2 && m_form.m_formView.m_offsetX == 0) {
					m_form.p__OnShow();
					m_form.p_MainBtnsUpdate(0, 0);
				}else if (m_form.m_formView.m_offsetX == bb_display.g_Display.m_width) {
					m_form.p_Discard();
					m_form = null;
					return 1;
				}
			}
		}
		p_OnFormTransMoveEnd(sender);
		return result;
	}
	public int p_OnFormTransRotationEnd(c_sObject sender) {
		return 0;
	}
	public int p_OnTransRotationEnd(c_sObject sender) {
		if (sender.m_id == 61) {
			// Resetting to 0 with duration 0 and then rotating -360 over 1000 restarts the turn,
			// so sprite 61 spins without end.
			sender.p_TransRotation2(0, 0);
			sender.p_TransRotation2(-360, 1000);
		}
		p_OnFormTransRotationEnd(sender);
		return 0;
	}
}
