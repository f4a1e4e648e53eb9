/*
 * A callback that keeps a reference to the scene reader passed to p_Init41.
 */
package com.prinozo.mjwy;

class c_SceneEvent extends c_sCallback{
    public final c_SceneEvent m_SceneEvent_new(){
        super.m_sCallback_new();
        return this;
    }
    c_SceneReader m_form=null;

    public final int p_Init41(c_SceneReader t_reader){
        m_form=t_reader;
        return 0;
    }
}
