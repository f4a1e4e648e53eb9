/*
 * Holds one battle side: an optional boss unit, its slot list, an army queue, ten dead counters
 * and per-side settings; p_Discard tears these down.
 */
package com.prinozo.mjwy;

class c_sISide
{
	c_sIUnit m_Boss = null;
	c_sSlotSortList m_Slots = (new c_sSlotSortList()).m_sSlotSortList_new();
	c_sArmyQueue m_ArmyQueue = (new c_sArmyQueue()).m_sArmyQueue_new();
	int[] m_DeadNum = new int[]{0,0,0,0,0,0,0,0,0,0};
	int m_Camp = 1;
	int m_ArmyNum = 0;
	int m_DamageRate = 0;
	int m_AddArmyType = 0;
	int m_AttributeRate = 0;
	int m_CharacterId = 0;
	String m_CharacterName = "";
	public final c_sISide m_sISide_new(){
		return this;
	}
	/**
	 * These log hooks do nothing here and are not final, so subclasses may override them.
	 */
	public int p_SetTimelineLog(){
		return 0;
	}
	public int p_SetReplayLog(){
		return 0;
	}
	public int p_Discard(){
		if(this.m_Boss!=null){
			this.m_Boss.p_Discard();
			this.m_Boss = null;
		}
		// Each slot is discarded before the list is cleared, and m_Slots is null afterwards, so
		// p_Discard runs once per side.
		c_Enumerator9 it = this.m_Slots.p_ObjectEnumerator();
		while(it.p_HasNext()){
			it.p_NextObject().p_Discard();
		}
		this.m_Slots.p_Clear2();
		this.m_Slots = null;
		if(this.m_ArmyQueue!=null){
			this.m_ArmyQueue.p_Discard();
			this.m_ArmyQueue = null;
		}
		return 0;
	}
}
