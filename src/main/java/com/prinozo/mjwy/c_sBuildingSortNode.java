package com.prinozo.mjwy;

class c_sBuildingSortNode {
    c_sConditionList conditionList;
    c_sBuildingCfg buildingCfg;
    int orders;

    public c_sBuildingSortNode()
    {
        this.conditionList = new c_sConditionList();
        this.buildingCfg = null;
        this.orders = 0;
    }

    /**
     * Discards the condition list and clears both references. The node is unusable afterwards.
     */
    public final int discard()
    {
        this.conditionList.discard();
        this.conditionList = null;
        this.buildingCfg = null;
        return 0;
    }
}
