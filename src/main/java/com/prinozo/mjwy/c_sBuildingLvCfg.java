/*
 * Plain per-level building settings: four strings and a need-time integer. m_sBuildingLvCfg_new
 * resets each field to an empty string or zero and returns the same instance.
 */
package com.prinozo.mjwy;

class c_sBuildingLvCfg {
    String m_Expend;
    String m_Depend;
    int m_NeedTime;
    String m_Client;
    String m_Effect;

    public final c_sBuildingLvCfg m_sBuildingLvCfg_new()
    {
        this.m_Expend = "";
        this.m_Depend = "";
        this.m_NeedTime = 0;
        this.m_Client = "";
        this.m_Effect = "";
        return this;
    }
}
