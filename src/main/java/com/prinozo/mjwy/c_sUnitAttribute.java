/*
 * Builds one battle unit's stats from a c_sBattleArmy. The constructor runs p_Init8, which looks
 * up the army and hero configs in the global game config. It then layers the army's base HP, ATK
 * and INTL, the hero's speeds and range, flat addons, skill bonuses, a percentage boost and weapon
 * bonuses, and derives a crit value. Last, it may halve the stats. m_ArmySuppress collects the
 * skill rates under keys 101 to 109. p_FixInfo overwrites the stats directly, and p_Discard drops
 * both maps.
 */
package com.prinozo.mjwy;

class c_sUnitAttribute {
	int m_HP=0;
	int m_ATK=0;
	int m_INTL=0;
	int m_CD=0;
	int m_AttackSpeed=0;
	int m_MoveSpeed=0;
	int m_AttackRange=0;
	int m_CRI=0;
	c_IntMap m_ReinforceRate=null;
	c_IntMap m_ArmySuppress=new c_IntMap().m_IntMap_new();
	c_sArmyCfg m_Army=null;
	c_sHeroCfg m_HeroCfg=null;
	boolean m_IsBoss=false;
	public final c_sUnitAttribute m_sUnitAttribute_new(c_sBattleArmy _Army,boolean _boss,int _dropPercent,boolean _isSelf){
		p_Init8(_Army,_boss,_dropPercent,_isSelf);
		return this;
	}
	public final c_sUnitAttribute m_sUnitAttribute_new2(){
		return this;
	}
	/**
	 * Sets only the seven listed stats and leaves CRI, the maps and the boss flag as they were.
	 */
	public final int p_FixInfo(int _HP,int _ATK,int _INTL,int _CD,int _AttackSpeed,int _MoveSpeed,int _AttackRange){
		m_HP=_HP;
		m_ATK=_ATK;
		m_INTL=_INTL;
		m_CD=_CD;
		m_AttackSpeed=_AttackSpeed;
		m_MoveSpeed=_MoveSpeed;
		m_AttackRange=_AttackRange;
		return 0;
	}
	/**
	 * Returns 0 while no army map is held, which happens when army id was 0 or after p_Discard.
	 */
	public final int p_GetReinforceRate(int _armyType){
		if(m_ReinforceRate==null){
			return 0;
		}
		return m_ReinforceRate.p_Get2(_armyType);
	}
	public final int p_Init8(c_sBattleArmy _Army,boolean _boss,int _dropPercent,boolean _isSelf){
		// An army id of 0 skips everything, so every stat stays 0 and m_ReinforceRate stays null.
		if(_Army.m_ArmyId!=0){
			m_Army=GameGlobals.g_gameconfig.p_GetArmyCfg(_Army.m_ArmyId);
			m_HeroCfg=GameGlobals.g_gameconfig.p_GetHeroCfg(_Army.m_HeroId);
			m_ReinforceRate=m_Army.m_ReinforceRate;
			// Each of the five keys gets an entry of 0 before the skill loop reads it and adds to
			// it.
			int[] _eff2=new int[]{101,103,105,107,109};
			for(int _i=0;_i<=bb_std_lang.length(_eff2)-1;_i=_i+1){
				m_ArmySuppress.p_Add2(_eff2[_i],0);
			}
			m_HP=_Army.m_HP;
			m_ATK=_Army.m_ATK;
			m_INTL=_Army.m_INTL;
			if(m_HeroCfg!=null){
				m_CD=m_HeroCfg.m_CD;
			}
			m_AttackSpeed=m_HeroCfg.m_AttackSpeed;
			m_AttackRange=m_HeroCfg.m_Range;
			m_MoveSpeed=m_HeroCfg.m_MoveSpeed;
			if(_Army.m_AddonMoveSpeed!=0){
				m_MoveSpeed=m_MoveSpeed+_Army.m_AddonMoveSpeed;
			}
			if(_Army.m_AddonAtkSpeed!=0){
				m_AttackSpeed=m_AttackSpeed+_Army.m_AddonAtkSpeed;
			}
			if(_Army.m_AddonRange!=0){
				m_AttackRange=m_AttackRange+_Army.m_AddonRange;
			}
			m_IsBoss=_boss;
			// Each skill with a nonzero id adds the HP, ATK and INTL of its level config to the
			// stats and adds its five rates to the matching suppression keys.
			if(_Army.m_Skills!=null && _Army.m_Skills.p_Count()!=0){
				c_Enumerator65 _skillEnumerator=_Army.m_Skills.p_ObjectEnumerator();
				while(_skillEnumerator.p_HasNext()){
					c_sBattleSkill _item=_skillEnumerator.p_NextObject();
					if(_item!=null && _item.m_Id!=0){
						c_sSkillLvCfg _si=GameGlobals.g_gameconfig.p_GetSkillCfg(_item.m_Id,_item.m_Level);
						m_HP=m_HP+_si.m_HP;
						m_ATK=m_ATK+_si.m_ATK;
						m_INTL=m_INTL+_si.m_INTL;
						m_ArmySuppress.p_Set5(101,m_ArmySuppress.p_Get2(101)+_si.m_Army101Rate);
						m_ArmySuppress.p_Set5(103,m_ArmySuppress.p_Get2(103)+_si.m_Army103Rate);
						m_ArmySuppress.p_Set5(105,m_ArmySuppress.p_Get2(105)+_si.m_Army105Rate);
						m_ArmySuppress.p_Set5(107,m_ArmySuppress.p_Get2(107)+_si.m_Army107Rate);
						m_ArmySuppress.p_Set5(109,m_ArmySuppress.p_Get2(109)+_si.m_Army109Rate);
					}
				}
			}
			// This runs after the skills, so it scales their bonuses but not the weapon bonuses
			// added below. Integer division truncates: HP 1000 at 15 percent gives 1000 +
			// 15000/100 = 1150.
			if(_dropPercent>0){
				m_HP=m_HP+m_HP*_dropPercent/100;
				m_ATK=m_ATK+m_ATK*_dropPercent/100;
				m_INTL=m_INTL+m_INTL*_dropPercent/100;
			}
			if(_Army.m_addWeaponHP!=0){
				m_HP=m_HP+_Army.m_addWeaponHP;
			}
			if(_Army.m_addWeaponATK!=0){
				m_ATK=m_ATK+_Army.m_addWeaponATK;
			}
			if(_Army.m_addWeaponINTL!=0){
				m_INTL=m_INTL+_Army.m_addWeaponINTL;
			}
			// CRI uses INTL after the weapon bonus and before the halving. For example, INTL 600
			// at hero level 10 gives 60000 / (600 + 2000) = 23.
			m_CRI=m_INTL*100/(m_INTL+_Army.m_HeroLevel*200);
			// When the unit is the player's own and m_EP is 0 or less, the three stats are halved
			// with truncation, so 1151 becomes 575. CRI is not changed.
			if(_isSelf && _Army.m_EP<=0){
				m_HP=m_HP/2;
				m_ATK=m_ATK/2;
				m_INTL=m_INTL/2;
			}
		}
		return 0;
	}
	/**
	 * After this call m_ArmySuppress is null, so p_Init8 must not run again on a nonzero army.
	 */
	public final int p_Discard(){
		m_ReinforceRate=null;
		m_ArmySuppress.p_Clear2();
		m_ArmySuppress=null;
		return 0;
	}
}
