/*
 * Per-slot battle state for one side: the second constructor builds the unit attribute set from an
 * army and copies its cooldown, army count and hero fields, and an army id of 0 marks the slot
 * empty.
 */
package com.prinozo.mjwy;

class c_sSlot
{
	c_sUnitAttribute m_Attribute = null;
	boolean m_IsNull = false;
	int m_HeroId = 0;
	int m_GId = 0;
	int m_HeroLevel = 0;
	int m_HeroRare = 0;
	int m_ArmyNum = 0;
	int m_CD = 0;
	int m_CriticalCD = 0;
	c_sSide m_Side = null;
	public final c_sSlot m_sSlot_new(c_sSide t_side,c_sUnitAttribute t_attr){
		this.m_Side=t_side;
		this.m_Attribute=t_attr;
		return this;
	}
	public final c_sSlot m_sSlot_new2(c_sSide t_side,c_sBattleArmy t_army,boolean t_enhancedAttr){
		this.m_Side=t_side;
		m_Attribute=new c_sUnitAttribute().m_sUnitAttribute_new(t_army,false,t_side.m_AttributeRate,t_enhancedAttr);
		m_CD=m_Attribute.m_CD;
		m_ArmyNum=t_army.m_ArmyNum;
		m_HeroId=t_army.m_HeroId;
		m_HeroRare=t_army.m_HeroRare;
		m_HeroLevel=t_army.m_HeroLevel;
		if(t_army.m_ArmyId==0){
			m_IsNull=true;
		}
		return this;
	}
	public final c_sSlot m_sSlot_new3(){
		return this;
	}
	/**
	 * Only the attribute reference is dropped.
	 */
	public final int p_Discard(){
		m_Attribute=null;
		return 0;
	}
}
