/*
 * Holds one army's battle stats. They come from a hero (with optional skills and owned weapon
 * bonuses), from fixed values, or from explicit values with rarity and army taken from the hero
 * config. The no-argument constructor zeroes every field and creates an empty skill list, so
 * m_sBattleArmy_new4 yields a blank army.
 */
package com.prinozo.mjwy;

class c_sBattleArmy
{
	int m_ArmyId;
	int m_HeroId;
	int m_HP;
	int m_ATK;
	int m_INTL;
	int m_AddonMoveSpeed;
	int m_AddonAtkSpeed;
	int m_AddonRange;
	c_List73 m_Skills;
	int m_addWeaponHP;
	int m_addWeaponATK;
	int m_addWeaponINTL;
	int m_HeroLevel;
	int m_EP;
	int m_ArmyNum;
	int m_HeroRare;
	/**
	 * A null hero leaves every field at its constructor default. An armyNum of -1 keeps the hero's
	 * own count.
	 */
	public final c_sBattleArmy m_sBattleArmy_new(c_sHero hero, boolean isAddSkill, int addProPercent,
												 int armyNum, boolean isAddWeapon)
	{
		c_ValueEnumerator27 it;
		c_sWeaponCfg weapon;
		c_sWeaponLevelCfg weaponLevelCfg;
		int weaponLv, i;
		c_sBattleSkill sBSkill;

		if (hero != null)
		{
			this.m_HeroId = hero.m_NameId;
			this.m_HeroLevel = hero.m_Level;
			this.m_HeroRare=hero.m_Rare;
			this.m_ArmyId = hero.m_ArmyId;
			if (armyNum == -1)
			this.m_ArmyNum = hero.m_ArmyNum;
			else
			{
				this.m_ArmyNum = armyNum;
			}
			this.m_EP = hero.m_EP;
			// HP rises by ten times addProPercent, ATK and INTL by addProPercent itself: 5 adds 50
			// HP and 5 each to ATK and INTL.
			this.m_HP = hero.m_HP + addProPercent * 10;
			this.m_ATK = hero.m_ATK + addProPercent;
			this.m_INTL = hero.m_INTL + addProPercent;
			if (isAddSkill)
			{
				// Only non-zero skill IDs are copied, each with the level at the same index in
				// m_SkillsLevel.
				i = bb_std_lang.length(hero.m_Skills) - 1;
				for (int j = 0; j <= i; j = j + 1)
				{
					if (hero.m_Skills[j] != 0)
					{
						sBSkill = new c_sBattleSkill().m_sBattleSkill_new();
						sBSkill.m_Id = hero.m_Skills[j];
						sBSkill.m_Level = hero.m_SkillsLevel[j];
						this.m_Skills.p_AddLast73(sBSkill);
					}
				}
			}
			if (isAddWeapon)
			{
				it = GameGlobals.g_gameconfig.m_weaponMap.p_Values().p_ObjectEnumerator();
				while (it.p_HasNext())
				{
					weapon = it.p_NextObject();
					// Each configured weapon's owned level is read from the city property "Weapon"
					// plus its ID. Level 0 means not owned and is skipped.
					weaponLv = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Weapon" + String.valueOf(weapon.m_Id));
					if (weaponLv != 0)
					{
						weaponLevelCfg = weapon.m_weaponLvMap.p_Get2(weaponLv);
						if (weaponLevelCfg == null)
						{
							bb_std_lang.error("sWeaponLevelCfg not exists");
						}
						// Weapon bonuses add up in separate fields, not in m_HP, m_ATK or m_INTL.
						// Two owned weapons giving 100 and 50 HP make m_addWeaponHP 150.
						this.m_addWeaponHP += weaponLevelCfg.m_HP;
						this.m_addWeaponATK += weaponLevelCfg.m_ATK;
						this.m_addWeaponINTL += weaponLevelCfg.m_INL;
					}
				}
			}
		}
		return this;
	}
	public final c_sBattleArmy m_sBattleArmy_new2(int hp, int atk, int inl)
	{
		this.m_HeroId = 5002;
		this.m_HeroLevel = 1;
		this.m_HeroRare=1;
		this.m_ArmyId = GameGlobals.g_gameconfig.p_GetHeroCfg(this.m_HeroId).m_ArmyId;
		this.m_ArmyNum = 0;
		this.m_EP = 0;
		this.m_HP = hp;
		this.m_ATK = atk;
		this.m_INTL = inl;
		return this;
	}
	public final c_sBattleArmy m_sBattleArmy_new3(int heroId, int heroLevel, int armyNum, int hp, int atk, int inl, int addonMoveSpeed, int addonAtkSpeed, int addonRange)
	{
		this.m_HeroId = heroId;
		this.m_HeroLevel = heroLevel;
		this.m_ArmyNum = armyNum;
		this.m_EP = 0;
		this.m_HP = hp;
		this.m_ATK = atk;
		this.m_INTL = inl;
		
		c_sHeroCfg heroCfg = GameGlobals.g_gameconfig.p_GetHeroCfg(this.m_HeroId);
		// A missing hero config is reported as an error before its rarity and army are read.
		if (heroCfg == null)
		{
			bb_std_lang.error("not found herocfg: " + String.valueOf(this.m_HeroId));
		}
		this.m_HeroRare=heroCfg.m_Rare;
		this.m_ArmyId = heroCfg.m_ArmyId;
		this.m_AddonMoveSpeed = addonMoveSpeed;
		this.m_AddonAtkSpeed = addonAtkSpeed;
		this.m_AddonRange = addonRange;
		return this;
	}
	public final c_sBattleArmy m_sBattleArmy_new4()
	{
		return this;
	}
	public final int p_Discard()
	{
		c_sBattleSkill sBSkill;
		c_Enumerator65 it;
		it = this.m_Skills.p_ObjectEnumerator();
		while (it.p_HasNext())
		{
			sBSkill = it.p_NextObject();
			this.m_Skills.p_Remove51(sBSkill);
		}
		this.m_Skills = null;
		return 0;
	}
	public c_sBattleArmy()
	{
		m_ArmyId=0;
		m_HeroId=0;
		m_HP=0;
		m_ATK=0;
		m_INTL=0;
		m_AddonMoveSpeed=0;
		m_AddonAtkSpeed=0;
		m_AddonRange=0;
		m_Skills=(new c_List73()).m_List_new();
		m_addWeaponHP=0;
		m_addWeaponATK=0;
		m_addWeaponINTL=0;
		m_HeroLevel=0;
		m_EP=0;
		m_ArmyNum=0;
		m_HeroRare=0;
	}
}
