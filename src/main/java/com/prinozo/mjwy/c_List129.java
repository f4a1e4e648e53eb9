/*
 * Holds c_sHeroManual values in a circular list with sentinel m__head; values come from an array
 * or single appends and are read only through c_Enumerator126.
 */
package com.prinozo.mjwy;

class c_List129 {
    c_Node212 m__head = new c_HeadNode129().m_HeadNode_new();

    public final c_List129 m_List_new() {
        return this;
    }

    public final c_List129 m_List_new2(c_sHeroManual[] manuals) {
        // Each array element, duplicates included, gets its own node in array order.
        int i = 0;
        while (i < bb_std_lang.length(manuals)) {
            c_sHeroManual manual = manuals[i];
            i++;
            p_AddLast129(manual);
        }
        return this;
    }

    public final c_Node212 p_AddLast129(c_sHeroManual data) {
        return new c_Node212().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final c_Enumerator126 p_ObjectEnumerator() {
        return new c_Enumerator126().m_Enumerator_new(this);
    }
}
