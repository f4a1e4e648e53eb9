package com.prinozo.mjwy;

/**
 * Per-level building settings. Every field starts empty or zero.
 */
class BuildingLvCfg {
    String expend;
    String depend;
    int needTime;
    String client;
    String effect;

    BuildingLvCfg()
    {
        this.expend = "";
        this.depend = "";
        this.needTime = 0;
        this.client = "";
        this.effect = "";
    }
}
