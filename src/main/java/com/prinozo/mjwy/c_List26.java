/*
 * Keeps battle reports in a ring of nodes around a sentinel head. Reports can be appended,
 * counted, read by position, deleted by position or removed by reference identity; positions count
 * from head.m__succ as 0 and shift down as earlier nodes are unlinked.
 */
package com.prinozo.mjwy;

class c_List26 {
    c_Node37 m__head=(new c_HeadNode26()).m_HeadNode_new();
    final public c_List26 m_List_new() {
        return this;
    }
    final public c_Node37 p_AddLast26(c_sBattleReport t_data) {
        return (new c_Node37()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public int p_Count() {
        int t_n=0;
        c_Node37 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_Equals19(c_sBattleReport t_lhs,c_sBattleReport t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_sBattleReport p_Get2(int t_index) {
        // A negative index or one at or past the count never equals t_count, so the walk ends at
        // the head and reaches the error call.
        int t_count=0;
        c_Node37 t_node=m__head.m__succ;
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
    /**
     * Unlinks the element at t_index counted from the front; an index out of range removes nothing.
     */
    final public void p_Delete(int t_index) {
        // Uses the same position walk as p_Get2; p_Delete(2) on three reports unlinks the third,
        // while p_Delete(3) walks off the end and returns with no error call, unlike p_Get2.
        int t_count=0;
        c_Node37 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            if(t_index==t_count) {
                // Returns at once after unlinking, so only one node is deleted per call.
                t_node.p_Remove3();
                return;
            }
            t_node=t_node.m__succ;
            t_count+=1;
        }
    }
    final public c_Enumerator23 p_ObjectEnumerator() {
        return (new c_Enumerator23()).m_Enumerator_new(this);
    }
    final public void p_Remove22(c_sBattleReport t_value) {
        p_RemoveEach19(t_value);
    }
    final public int p_RemoveEach19(c_sBattleReport t_value) {
        c_Node37 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // The successor is saved before p_Remove3 so the walk continues after an unlink; the
            // method returns 0 whatever it removed.
            c_Node37 t_succ=t_node.m__succ;
            if(p_Equals19(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
