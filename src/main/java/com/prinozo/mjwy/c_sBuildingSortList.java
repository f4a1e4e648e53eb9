/*
 * Supplies the comparison that ranks building sort nodes by their orders field, lower values
 * first.
 */
package com.prinozo.mjwy;

class c_sBuildingSortList extends c_List112 {

    c_sBuildingSortList()
    {
        super();
    }

    public final c_sBuildingSortList m_sBuildingSortList_new()
    {
        super.m_List_new();
        return this;
    }

    /**
     * Sorts ascending by orders; equal orders compare as 0.
     */
    @Override
    public final int p_Compare9(c_sBuildingSortNode a,c_sBuildingSortNode b)
    {
        // Orders 3 and 7 give -4, so the node with orders 3 ranks first.
        return a.m_orders - b.m_orders;
    }
}
