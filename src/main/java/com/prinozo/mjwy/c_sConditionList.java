/*
 * Keeps an ordered list of condition nodes that callers append to and later clear.
 */
package com.prinozo.mjwy;

class c_sConditionList
{
    c_List46 m_list=(new c_List46()).m_List_new();
    public final c_sConditionList m_sConditionList_new(){
        return this;
    }
    /**
     * Both add methods append the new node and return it; they differ only in the extra t_value2
     * passed to p_Init24.
     */
    public final c_sConditionNode p_AddCondition(String t_field,String t_value,int t_type){
        c_sConditionNode t_condition=(new c_sConditionNode()).m_sConditionNode_new();
        t_condition.p_Init23(t_field,t_value,t_type);
        this.m_list.p_AddLast46(t_condition);
        return t_condition;
    }
    public final c_sConditionNode p_AddCondition2(String t_field,String t_value,int t_type,int t_value2){
        c_sConditionNode t_condition=(new c_sConditionNode()).m_sConditionNode_new();
        t_condition.p_Init24(t_field,t_value,t_type,t_value2);
        this.m_list.p_AddLast46(t_condition);
        return t_condition;
    }
    /**
     * Drops the list, so no other method may be called afterwards.
     */
    public final int p_Discard(){
        this.m_list=null;
        return 0;
    }
    /**
     * Removes and discards each node, leaving the list empty for reuse.
     */
    public final int p_Reset(){
        c_Enumerator50 t_=this.m_list.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sConditionNode t_condition=t_.p_NextObject();
            this.m_list.p_Remove34(t_condition);
            t_condition.p_Discard();
        }
        return 0;
    }
}
