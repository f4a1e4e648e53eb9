package com.prinozo.mjwy;

class BuildingSortNode {
    ConditionList conditionList;
    BuildingCfg buildingCfg;
    int orders;

    public BuildingSortNode()
    {
        this.conditionList = new ConditionList();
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
