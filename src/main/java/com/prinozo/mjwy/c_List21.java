/*
 * Stores heroes in a ring of nodes linked through a sentinel head, where head.m__succ is the front
 * and head.m__pred the back. Items are added at the back, read by position, removed by reference
 * identity, and reordered in place by p_Sort, which takes its order from the overridable
 * p_Compare4. No operation reallocates the head, so enumerators and index lookups always start
 * from the same sentinel.
 */
package com.prinozo.mjwy;

class c_List21 {
    c_Node28 m__head=(new c_HeadNode21()).m_HeadNode_new();
    final public c_List21 m_List_new() {
        return this;
    }
    final public c_Node28 p_AddLast21(c_sHero t_data) {
        return (new c_Node28()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public int p_Count() {
        int t_n=0;
        c_Node28 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public c_sHero p_First() {
        // No emptiness check: when the ring is empty head.m__succ is the head itself, so the
        // head's m__data comes back.
        return m__head.m__succ.m__data;
    }
    final public boolean p_Equals15(c_sHero t_lhs,c_sHero t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_sHero p_Get2(int t_index) {
        // Index 0 is head.m__succ; a negative index, or one equal to or above the count, never
        // matches, so the walk falls through to the error call.
        int t_count=0;
        c_Node28 t_node=m__head.m__succ;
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
    final public c_Enumerator18 p_ObjectEnumerator() {
        return (new c_Enumerator18()).m_Enumerator_new(this);
    }
    final public void p_Remove18(c_sHero t_value) {
        p_RemoveEach15(t_value);
    }
    final public int p_RemoveEach15(c_sHero t_value) {
        c_Node28 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // The successor is saved before p_Remove3 so the loop keeps going once the node is
            // unlinked; every node holding the same object is removed.
            c_Node28 t_succ=t_node.m__succ;
            if(p_Equals15(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
    /**
     * Subclasses that sort override this; the list itself keeps insertion order.
     */
    public int p_Compare4(c_sHero t_lhs,c_sHero t_rhs) {
        return 0;
    }
    /**
     * Bottom-up merge sort of the ring by p_Compare4: runs of t_insize are merged pairwise and
     * t_insize doubles until one merge covers the whole list. Equal elements keep their order.
     */
    final public int p_Sort(int t_ascending) {
        // t_ccsgn multiplies each comparison: 1 keeps p_Compare4's order, and -1, used whenever
        // t_ascending is 0, reverses it.
        int t_ccsgn=-1;
        if((t_ascending)!=0) {
            t_ccsgn=1;
        }
        int t_insize=1;
        do {
            int t_merges=0;
            // Each pass rebuilds the ring from the head: t_tail is the last node placed so far,
            // and merged nodes are attached after it.
            c_Node28 t_tail=m__head;
            c_Node28 t_p=m__head.m__succ;
            while(t_p!=m__head) {
                t_merges+=1;
                c_Node28 t_q=t_p.m__succ;
                int t_qsize=t_insize;
                int t_psize=1;
                // Moves t_q up to t_insize nodes past t_p; t_psize ends as the left run's length,
                // shorter than t_insize only when the head comes first.
                while(t_psize<t_insize && t_q!=m__head) {
                    t_psize+=1;
                    t_q=t_q.m__succ;
                }
                do {
                    c_Node28 t_t=null;
                    // With both runs still holding nodes, t_cc of 0 or less takes the left node,
                    // which is what keeps equal items in their old order.
                    if(((t_psize)!=0) && ((t_qsize)!=0) && t_q!=m__head) {
                        int t_cc=p_Compare4(t_p.m__data,t_q.m__data)*t_ccsgn;
                        if(t_cc<=0) {
                            t_t=t_p;
                            t_p=t_p.m__succ;
                            t_psize-=1;
                        } else {
                            t_t=t_q;
                            t_q=t_q.m__succ;
                            t_qsize-=1;
                        }
                    } else if((t_psize)!=0) {
                        t_t=t_p;
                        t_p=t_p.m__succ;
                        t_psize-=1;
                    } else if(((t_qsize)!=0) && t_q!=m__head) {
                        t_t=t_q;
                        t_q=t_q.m__succ;
                        t_qsize-=1;
                    } else {
                        break;
                    }
                    // Only placed nodes get new links, so the unplaced nodes ahead of t_p and t_q
                    // still chain correctly for the rest of the pass.
                    t_t.m__pred=t_tail;
                    t_tail.m__succ=t_t;
                    t_tail=t_t;
                } while(true);
                // The next pair of runs starts where the right run stopped; reaching the head ends
                // the pass.
                t_p=t_q;
            }
            // Closes the ring after the last placed node and sets head.m__pred to it.
            t_tail.m__succ=m__head;
            m__head.m__pred=t_tail;
            // One merge means a single pair spanned the whole ring, and none means it was empty.
            // With five nodes, t_insize 1, 2 and 4 give 3, 2 and 1 merges, so the third pass
            // returns.
            if(t_merges<=1) {
                return 0;
            }
            t_insize*=2;
        } while(true);
    }
}
