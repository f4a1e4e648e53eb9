/*
 * Describes one listed file: its name, byte size and the check string compared between the client
 * and server lists.
 */
package com.prinozo.mjwy;

class c_sFileNode{
    String m_Name="";
    int m_Size=0;
    String m_Check="";
    public final c_sFileNode m_sFileNode_new(){
        return this;
    }
    public final int p_AssignFrom(c_sFileNode other){
        this.m_Name=other.m_Name;
        this.m_Size=other.m_Size;
        this.m_Check=other.m_Check;
        return 0;
    }
}
