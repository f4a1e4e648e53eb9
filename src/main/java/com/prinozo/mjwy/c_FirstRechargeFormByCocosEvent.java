/*
 * Handles clicks and fade ends for c_FirstRechargeFormByCocos through m_lv2form, which the form
 * sets in p_OnInit. Button 1000 opens the recharge form, button 1003 requests the award, and
 * object 10026 fades back and forth.
 */
package com.prinozo.mjwy;

class c_FirstRechargeFormByCocosEvent extends c_sLv2FormEvent {
	c_FirstRechargeFormByCocos m_lv2form;

	c_FirstRechargeFormByCocosEvent() {
		m_lv2form = null;
	}

	public final c_FirstRechargeFormByCocosEvent m_FirstRechargeFormByCocosEvent_new() {
		super.m_sLv2FormEvent_new();
		return this;
	}

	@Override
	public final boolean p_OnFormClick(c_sObject t_pSprite, int t_mouseX, int t_mouseY, int t_mouse) {
		boolean t_ret = false;
		if (t_pSprite.m_id == 1000) {
			c_sRechargeFormByCocos t_RechargeForm = new c_sRechargeFormByCocos().m_sRechargeFormByCocos_new();
			// The recharge form is opened on the same view before this form is discarded.
			t_RechargeForm.p_Init22(m_lv2form.m__init_formOnView, null, "", 0.5f, 0, "", 0, false);
			m_lv2form.p_Discard();
			t_ret = true;
		} else {
			if (t_pSprite.m_id == 1003) {
				m_lv2form.p_SetWaitingState2(true);
				GameGlobals.g_gamenet.p_SendGetFirstRechargeAward();
				t_ret = true;
			}
		}
		return t_ret;
	}

	@Override
	public final int p_OnFormTransAlphaEnd(c_sObject t_obj) {
		if (t_obj.m_id == 10026) {
			// An alpha of exactly 0 means the fade-out has just ended, so the object fades in; any
			// other alpha fades it out, each over 500 ms.
			if (t_obj.m_color.m_a == (float)(0.0)) {
				t_obj.p_TransAlpha2((float)(1.0), 500);
			} else {
				t_obj.p_TransAlpha2((float)(0.0), 500);
			}
		}
		return 0;
	}
}
