/*
 * Handles clicks and fade ends for the sign-in form. A click on id 20001 sends the award request
 * and puts the form into its waiting state, a click on id 20003 discards the form, and object
 * 20001 keeps pulsing its alpha.
 */
package com.prinozo.mjwy;

class c_sSigninEvent extends c_sLv2FormEvent{

    c_sSigninEvent() {
    }

    public final c_sSigninEvent m_sSigninEvent_new() {
        super.m_sLv2FormEvent_new();
        return this;
    }

    @Override
    public final boolean p_OnFormClick(c_sObject object, int x, int y, int touchId) {
        int id = object.m_id;
        if (id == 20001) {
            //签到
            GameGlobals.g_gamenet.p_SendGetPlayerAward();
            bb_std_lang.as(c_sLv2SigninForm.class, this.m_form).p_SetWaitingState2(true);

        } else if (id == 20003) {
            //退出
            (bb_std_lang.as(c_sLv2SigninForm.class, this.m_form)).p_Discard();
            return true;
        }
        // Only the close click reports itself as handled; the sign-in click and all other ids
        // return false.
        return false;
    }

    @Override
    public final int p_OnTransAlphaEnd(c_sObject object) {
        // Each finished fade starts the opposite one, so object 20001 keeps cycling between alpha
        // 1.0 and 0.5 with a duration of 1000 per step.
        if (object.m_id == 20001) {
            if (object.m_color.m_a == 1.0f) {
                object.p_TransAlpha2(0.5f, 1000);
            } else {
                object.p_TransAlpha2(1.0f, 1000);
            }
        }
        return 0;
    }
}
