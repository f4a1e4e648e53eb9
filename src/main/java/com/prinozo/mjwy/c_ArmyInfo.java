/*
 * Plain data record with a fixed six-element skill array; m_ArmyInfo_new only returns the
 * instance.
 */
package com.prinozo.mjwy;

class c_ArmyInfo {
    int m_id = 0;
    String m_hero = "";
    int m_rarity = 0;
    String m_Lv = "";
    String m_armyKind = "";
    int m_armyNum = 0;
    int m_skillNum = 0;
    int[] m_skill = new int[6];

    public final c_ArmyInfo m_ArmyInfo_new() {
        return this;
    }
}
