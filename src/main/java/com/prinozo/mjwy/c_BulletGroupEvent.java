/*
 * Removes a bullet from the scene when its move animation ends, treating the object as a
 * c_BulletObj.
 */
package com.prinozo.mjwy;

class c_BulletGroupEvent extends c_sCallback {
    public final c_BulletGroupEvent m_BulletGroupEvent_new() {
        super.m_sCallback_new();
        return this;
    }

    @Override
    public final int p_OnTransMoveEnd(c_sObject obj) {
        bb_std_lang.as(c_BulletObj.class, obj).p_RemoveObj();
        return 0;
    }
}
