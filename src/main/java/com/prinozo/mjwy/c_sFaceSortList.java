/*
 * Orders face entries by ascending m_Id: Compare7 is negative when lhs has the smaller id.
 */
package com.prinozo.mjwy;

class c_sFaceSortList extends c_List85{
    public final c_sFaceSortList m_sFaceSortList_new(){
        super.m_List_new();
        return this;
    }
    @Override
    public final int p_Compare7(c_sFace lhs,c_sFace rhs){
        return lhs.m_Id-rhs.m_Id;
    }
}
