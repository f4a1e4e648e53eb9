/*
 * Handles clicks on the activity buttons by reading the clicked object's ID and acting on it.
 */
package com.prinozo.mjwy;

class c_sActiveMainBtnEvent extends c_sCallback {
    c_sActiveMgr m_activeMgr = null;

    public final c_sActiveMainBtnEvent m_sActiveMainBtnEvent_new() {
        super.m_sCallback_new();
        return this;
    }

    @Override
    public final int p_OnClick(c_sObject t_obj, int t_wx, int t_wy, int t_type) {
        int t_id = t_obj.m_id;
        // ID 4 opens a first-recharge form on the manager's overlay view, so m_activeMgr must be
        // set before any click arrives.
        if (t_id == 4) {
            c_FirstRechargeFormByCocos t_form = new c_FirstRechargeFormByCocos().m_FirstRechargeFormByCocos_new();
            t_form.p_Init22(m_activeMgr.m_overlayView, null, "", 0.50f, 0, "", 0, false);
        } else if (t_id == 9) {
            // ID 9 triggers an assist jump and returns 1; ID 4 and every other ID return 0.
            GameGlobals.g_game.p_AssistJump2(1, 29, -1, -1, null);
            return 1;
        }

        return 0;
    }
}
