/*
 * Pairs a condition list with a building config and an order value. p_Discard discards the
 * condition list and then nulls both references.
 */
package com.prinozo.mjwy;

class c_sBuildingSortNode {
    c_sConditionList m_conditionList;
    c_sBuildingCfg m_buildingCfg;
    int m_orders;

    public c_sBuildingSortNode()
    {
        this.m_conditionList = new c_sConditionList();
        this.m_buildingCfg = null;
        this.m_orders = 0;
    }

    public final c_sBuildingSortNode m_sBuildingSortNode_new()
    {
        return this;
    }

    public final int p_Discard()
    {
        this.m_conditionList.p_Discard();
        this.m_conditionList = null;
        this.m_buildingCfg = null;
        return 0;
    }
}
