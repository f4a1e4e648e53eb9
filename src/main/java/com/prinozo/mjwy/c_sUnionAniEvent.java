/*
 * Callback that stops the sprite with id 3100 when it finishes a loop and fades its alpha to 0
 * over 300.
 */
package com.prinozo.mjwy;

class c_sUnionAniEvent extends c_sCallback {
    public final c_sUnionAniEvent m_sUnionAniEvent_new() {
        super.m_sCallback_new();
        return this;
    }

    @Override
    public final int p_Sprite_OnFinishLoop(c_sObject object) {
        if (object.m_id == 3100) {
            bb_std_lang.as(c_sSprite.class, object).p_Stop();
            object.p_TransAlpha2(0.0f, 300);
        }
        return 0;
    }
}
