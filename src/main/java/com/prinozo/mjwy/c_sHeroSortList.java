/*
 * Orders heroes by the key set with p_SetSortKey. Rare, ATK, INTL, HP, Level and Combat sort
 * descending, and ties are broken by a composite rank made from rarity, name id, level and army.
 * Army sorts ascending by army id, then descending by combat value and rank. An unknown key
 * returns 0, so every pair compares equal.
 */
package com.prinozo.mjwy;

class c_sHeroSortList extends c_List21
{
	String m_sortKey = "";
	
	public final c_sHeroSortList m_sHeroSortList_new()
	{
		super.m_List_new();
		return this;
	}
	
	@Override	
	public final int p_Compare4(c_sHero lhs, c_sHero rhs)
	{
		// 降序
		int rid = lhs.m_Rare*100000000 + lhs.m_NameId*10000 + lhs.m_Level*100 + (lhs.m_ArmyId - 100);
		int rid2 = rhs.m_Rare*100000000 + rhs.m_NameId*10000 + rhs.m_Level*100 + (rhs.m_ArmyId - 100);
		
		int ret = 0;
		if( m_sortKey.compareTo("Rare") == 0 )
		{
			// rid2 - rid is positive when rhs ranks higher, so higher-ranked heroes come first.
			ret =  rid2 - rid;
		}
		else if( m_sortKey.compareTo("ATK") == 0 )
		{
			// Base stat plus the addon value; the same pattern is used for INTL and HP.
			int lv = lhs.m_ATK + lhs.p_AddonATK(false);
			int lv2 = rhs.m_ATK + rhs.p_AddonATK(false);
			if( lv == lv2 )
			{
				ret =  rid2 - rid;
			}
			else
			{
				ret =  lv2 - lv;
			}
		}
		else if( m_sortKey.compareTo("INTL") == 0 )
		{
			int lv = lhs.m_INTL + lhs.p_AddonINTL(false);
			int lv2 = rhs.m_INTL + rhs.p_AddonINTL(false);
			if( lv == lv2 )
			{
				ret =  rid2 - rid;
			}
			else
			{
				ret =  lv2 - lv;
			}
		}
		else if( m_sortKey.compareTo("HP") == 0 )
		{
			int lv = lhs.m_HP + lhs.p_AddonHP(false);
			int lv2 = rhs.m_HP + rhs.p_AddonHP(false);
			if( lv == lv2 )
			{
				ret =  rid2 - rid;
			}
			else
			{
				ret =  lv2 - lv;
			}
		}		
		else if( m_sortKey.compareTo("Level") == 0 )
		{
			int lv = lhs.m_Level;
			int lv2 = rhs.m_Level;
			if ( lv == lv2 )
			{
				ret =  rid2 - rid;
			}
			else
			{
				ret =  lv2 - lv;
			}
		}
		else if( m_sortKey.compareTo("Combat") == 0 )
		{
			int lv = lhs.p_CalCombatVal(true, false);
			int lv2 = rhs.p_CalCombatVal(true, false);
			if( lv == lv2 )
			{
				ret =  rid2 - rid;
			}
			else
			{
				ret =  lv2 - lv;
			}
		}
		else if( m_sortKey.compareTo("Army") == 0 )
		{
			if ( lhs.m_ArmyId == rhs.m_ArmyId )
			{
				int lv = lhs.p_CalCombatVal(true, false);
				int lv2 = rhs.p_CalCombatVal(true, false);
				if( lv == lv2 )
				{
					// Inside one army the army term is equal on both sides, so it is left out of
					// the tie-break.
					ret = (rhs.m_Rare*100000000 + rhs.m_NameId*10000 + rhs.m_Level*100) - (lhs.m_Rare*100000000 + lhs.m_NameId*10000 + lhs.m_Level*100) ;
				}
				else
				{
					ret =  lv2 - lv;
				}
			}
			else
			{
				// Lower army ids come first, unlike every other key.
				ret = lhs.m_ArmyId - rhs.m_ArmyId;				
			}
		}
		
		return ret ;
	}
	
	public final int p_SetSortKey( String key )
	{
		m_sortKey = key;
		return 0;
	}
}
