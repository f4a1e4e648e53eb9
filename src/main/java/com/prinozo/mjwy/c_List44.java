/*
 * Stores sprite frames in a circular doubly linked chain around a head node whose successor is the
 * first element and predecessor the last. Elements are appended at the end. Count and Get2 walk
 * forward until the walk returns to the head. Removal goes by reference identity via RemoveEach30,
 * which Remove33 forwards to.
 */
package com.prinozo.mjwy;

class c_List44 {
    c_Node76 m__head=(new c_HeadNode44()).m_HeadNode_new();
    public c_List44() {
    }
    final public c_List44 m_List_new() {
        return this;
    }
    final public c_List44 m_List_new2(c_sSpriteFrame[] t_arr) {
        int t_i = 0;
        while(t_i<bb_std_lang.length(t_arr)) {
            c_sSpriteFrame t_t = t_arr[t_i];
            t_i += 1;
            p_AddLast44(t_t);
        }
        return this;
    }
    final public c_Node76 p_AddLast44(c_sSpriteFrame t_data) {
        return (new c_Node76()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    /**
     * Takes time proportional to the length, as no size is stored; an empty list, whose head
     * points to itself, gives 0.
     */
    final public int p_Count() {
        int t_n=0;
        c_Node76 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    /**
     * Compares references, not contents, so only the very same frame object counts as a match.
     */
    final public boolean p_Equals31(c_sSpriteFrame t_lhs,c_sSpriteFrame t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_sSpriteFrame p_Get2(int t_index) {
        int t_count=0;
        c_Node76 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            if(t_index==t_count) {
                return t_node.m__data;
            }
            t_node=t_node.m__succ;
            t_count+=1;
        }
        bb_std_lang.error("index out size(List::Get)");
        return null;
    }
    final public c_Enumerator39 p_ObjectEnumerator() {
        return (new c_Enumerator39()).m_Enumerator_new(this);
    }
    final public void p_Remove33(c_sSpriteFrame t_value) {
        p_RemoveEach30(t_value);
    }
    final public int p_RemoveEach30(c_sSpriteFrame t_value) {
        c_Node76 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // The successor is saved first because removing the node may change its links, which
            // would otherwise break the walk.
            c_Node76 t_succ=t_node.m__succ;
            if(p_Equals31(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
