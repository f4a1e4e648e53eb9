/*
 * Unit built from a c_sUnitAttribute. p_Init55 copies the starting HP from the attribute and
 * resets the attack cooldown and death state. Depending on the constructor, the unit gets a slot,
 * whose side becomes the unit's side, a side given directly, or neither.
 */
package com.prinozo.mjwy;

class c_sUnit extends c_sIUnit {
    public final c_sUnit m_sUnit_new(c_sSlot slot, int Line, int AddFrame) {
        super.m_sIUnit_new();
        p_Init55(slot.m_Attribute, Line, AddFrame);
        this.m_Slot = slot;
        this.m_Side = slot.m_Side;
        return this;
    }

    public final c_sUnit m_sUnit_new2(c_sISide c_sSide, c_sUnitAttribute Attribute, int Line, int AddFrame) {
        super.m_sIUnit_new();
        p_Init55(Attribute, Line, AddFrame);
        this.m_Side = c_sSide;
        return this;
    }

    public final c_sUnit m_sUnit_new3(c_sUnitAttribute Attribute, int Line, int AddFrame) {
        super.m_sIUnit_new();
        p_Init55(Attribute, Line, AddFrame);
        return this;
    }

    public final c_sUnit m_sUnit_new4() {
        super.m_sIUnit_new();
        return this;
    }

    /**
     * HP is set to zero on every call, but the side's army count drops only on the first death,
     * and only for units that have a slot and whose attribute is not a boss.
     */
    @Override
    public final int p_Dead() {
        this.m_HP = 0;
        if (!this.m_IsDead) {
            if (!(this.m_Slot == null || this.m_Attribute.m_IsBoss)) {
                this.m_Slot.m_Side.m_ArmyNum--;
            }
            this.m_IsDead = true;
        }
        return 0;
    }

    public final int p_Init55(c_sUnitAttribute Attribute, int Line, int AddFrame) {
        this.m_Attribute = Attribute;
        this.m_HP = Attribute.m_HP;
        this.m_AttackCD = 0;
        this.m_AddFrame = AddFrame;
        this.m_Line = Line;
        this.m_IsDead = false;
        return 0;
    }
}
