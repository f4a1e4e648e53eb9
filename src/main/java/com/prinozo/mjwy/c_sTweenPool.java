/*
 * Recycles c_Tween objects: p_Alloc takes a returned tween from the front of m_tweenList, or
 * builds a new one when none is free. p_GiveBack ignores a tween that is already listed, which
 * keeps m_free equal to the list size; m_total counts every tween built.
 */
package com.prinozo.mjwy;

class c_sTweenPool {
    c_List39 m_tweenList = new c_List39().m_List_new();
    int m_free = 0;
    int m_total = 0;

    public final c_sTweenPool m_sTweenPool_new() {
        return this;
    }

    public final c_Tween p_Add29() {
        c_Tween tween = new c_Tween().m_Tween_new2();
        this.m_total++;
        return tween;
    }

    public final c_Tween p_Alloc() {
        c_Tween tween;
        if (this.m_free == 0) {
            tween = p_Add29();
        } else {
            this.m_free--;
            tween = this.m_tweenList.p_RemoveFirst();
        }
        return tween;
    }

    public final int p_GiveBack(c_Tween tween) {
        if (!this.m_tweenList.p_Contains3(tween)) {
            this.m_tweenList.p_AddLast39(tween);
            this.m_free++;
        }
        return 0;
    }
}
