/*
 * Holds configuration items in a circular doubly linked chain whose fixed head node marks both
 * ends: the head's successor is the first element and its predecessor the last. The array
 * constructor appends each item in order through AddLast42. Count and Get2 walk forward from the
 * head until they come back to it.
 */
package com.prinozo.mjwy;

class c_List42 {
    c_Node74 m__head=(new c_HeadNode42()).m_HeadNode_new();
    public c_List42() {
    }
    final public c_List42 m_List_new() {
        return this;
    }
    final public c_List42 m_List_new2(c_sReChargeItemCfg[] t_arr) {
        int t_i = 0;
        while(t_i<bb_std_lang.length(t_arr)) {
            c_sReChargeItemCfg t_t = t_arr[t_i];
            t_i += 1;
            p_AddLast42(t_t);
        }
        return this;
    }
    final public c_Node74 p_AddLast42(c_sReChargeItemCfg t_data) {
        return (new c_Node74()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Count() {
        int t_n=0;
        c_Node74 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public c_sReChargeItemCfg p_Get2(int t_index) {
        int t_count=0;
        c_Node74 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            if(t_index==t_count) {
                return t_node.m__data;
            }
            t_node=t_node.m__succ;
            t_count+=1;
        }
        // Reached when the index is negative or not below the element count, e.g. index 3 on a
        // three-element list after counting 0 to 2.
        bb_std_lang.error("index out size(List::Get)");
        return null;
    }
    final public c_Enumerator37 p_ObjectEnumerator() {
        return (new c_Enumerator37()).m_Enumerator_new(this);
    }
}
