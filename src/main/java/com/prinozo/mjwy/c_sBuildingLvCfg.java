package com.prinozo.mjwy;

/**
 * Per-level building settings. Every field starts empty or zero.
 */
class c_sBuildingLvCfg {
    String expend;
    String depend;
    int needTime;
    String client;
    String effect;

    c_sBuildingLvCfg()
    {
        this.expend = "";
        this.depend = "";
        this.needTime = 0;
        this.client = "";
        this.effect = "";
    }
}
