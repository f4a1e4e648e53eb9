/*
 * Runs a frame-by-frame lane battle between an attack side (camp 1) and a defend side (camp 2),
 * whose units sit on numbered lines and move toward each other along a one-dimensional location.
 * The caller must assign m_AttackSide and m_DefendSide before p_StartBattle or p_Frame, because
 * both dereference them. Each p_Frame removes dead units, ticks cooldowns, picks targets, resolves
 * attacks, moves idle units, and then spawns new units through either the AI line chooser or a
 * recorded army queue. Every spawn, move, removal, slot cooldown and attack is forwarded to
 * m_Scene together with the current frame number.
 */
package com.prinozo.mjwy;

class c_sBattle{

	/**
	 * Every unit in insertion order; the two lists below split the same units by camp, and a unit
	 * whose side is null is kept only here.
	 */
	c_List69 m_Units = new c_List69().m_List_new();
	c_List69 m_AttackUnits = new c_List69().m_List_new();
	c_List69 m_DefendUnits = new c_List69().m_List_new();
	
	c_sSide m_AttackSide = null;
	c_sSide m_DefendSide = null;
	c_sBattleScene m_Scene = null;
	c_sBattleCfg m_Config = null;
	/**
	 * Last generated unit id; it starts at 0, so the first id p_AddUnit generates is 1.
	 */
	int m_SeqId = 0;
	/**
	 * Incremented at the start of each p_Frame, so the first simulated frame is 1; the next-think
	 * counters start at 1 so both AIs act on that frame.
	 */
	int m_CurrentFrame = 0;
	int m_AttackAiNextThinkFrame = 1;
	int m_DefendAiNextThinkFrame = 1;
	/**
	 * Per-camp cache for p_IsAllLongAttacker: -1 means not yet computed, 1 means every slot is
	 * boss or ranged, 0 means not.
	 */
	int m_AttackIsAllRemote = -1;
	int m_DefendIsAllRemote = -1;
	
	//---------------------------------------------------
	public final c_sBattle m_sBattle_new( c_sBattleScene scene ){
		// The config is read once from the global game object, so later changes to the global are
		// not seen by this battle.
		this.m_Scene = scene;
		this.m_Config = GameGlobals.g_game.m_battleCfg;
		return this;
	}
	
	public final c_sBattle m_sBattle_new2(){
		return this;
	}
	
	public final boolean p_CanCreateArmy( c_sSlot slot ){
		// A slot is ready only when it holds armies, its charge has reached the attribute
		// cooldown, and the side-wide global cooldown (decremented each frame in p_Frame) has run
		// out.
		return slot.m_IsNull == false && slot.m_ArmyNum > 0 && slot.m_CD >= slot.m_Attribute.m_CD && slot.m_Side.m_GlobalCD <= 0;
	}
	
	/**
	 * Picks a spawn line in fallback stages and writes the deciding stage to outParam: 1 boss
	 * defence, 2 largest enemy surplus, 3 power rule, 4 nearest enemy, 5 fewest own units. Slots
	 * with a priority id skip all of this and use p_SpecialTargetLine, leaving outParam untouched.
	 * Full lines are never chosen, and -1 means no line fits.
	 */
	public final int p_FindCreateArmyLine( c_sSlot slot, c_sOutParam outParam){
		int line = -1;
		if( slot.m_Attribute.m_Army.m_PriorityId > 0 ){
			line = p_SpecialTargetLine( slot );
		}else{
			//Update all Line
			int selectedMaxMyArmy = 0;
			int selectedMaxLongArmy = -1;
			int selectedMaxDiff = 0;
			int selectedEmptyLine = -1;
			int selectedMostMy = -1;
			float linePower = 0;
			c_sLineStat[] lines = new c_sLineStat[ m_Config.m_Line ];
			for( int i=0; i<=m_Config.m_Line-1; i++ ){
				lines[ i ] = p_UpdateLineStat( i, slot.m_Side.m_Camp );
				c_sLineStat line2 = lines[ i ];
				if( line2.p_IsFull( m_Config.m_LineArmyLimit ) == true ){
					continue;
				}
				// Example: 4 enemies and 1 own unit on a line give diff 3. Because the comparisons
				// are strict and start from 0, only lines where enemies outnumber us can win
				// stages 1 and 2.
				int diff = line2.m_EnemyArmyCount - line2.m_MyArmyCount;
				// Boss defence: the line where enemies are targeting a boss and also lead in both
				// count and total HP, taking the largest count gap.
				if( line2.m_AttackMyBossCount > 0 && diff > selectedMaxDiff && line2.m_EnemyArmyHPSum > line2.m_MyArmyHPSum ){
					selectedMaxDiff = diff;
					line = i;
				}
				// Once a boss-defence line is found, later lines no longer feed the surplus and
				// empty-line candidates.
				if( line == -1 ){
					if( diff > selectedMaxMyArmy ){
						selectedMaxMyArmy = diff;
						selectedMaxLongArmy = i;
					}
					// Empty lines are recorded only while no surplus line has been found yet. Here
					// my count is 0, so the middle clause cannot hold, and a ranged slot takes an
					// empty line only when its whole side is boss or ranged.
					if(  selectedMaxLongArmy == -1 && line2.m_MyArmyCount  == 0 ){
						if( slot.m_Attribute.m_Army.m_Ranged == false
								|| ( slot.m_Attribute.m_Army.m_Ranged == true && line2.m_MyArmyCount - line2.m_MyRemoteArmyCount != 0 )
								|| p_IsAllLongAttacker( slot.m_Side ) == true ){
							selectedEmptyLine = i;
						}
					}
				}
			}//for
			if( line != -1 ){
				if( outParam != null ){
					outParam.m_iParam = 1;
				}
			}else if( selectedMaxLongArmy != -1 ){
				line = selectedMaxLongArmy;
				if( outParam != null ){
					outParam.m_iParam = 2;
				}
			}else{
				line = selectedEmptyLine;
				if( line == -1 ){
					// AiAddUnitRule 派兵规则
					// 战力高则派兵多
					for( int i=0; i<=m_Config.m_Line-1; i++ ){
						if( lines[ i ] == null ){
							lines[ i ] = p_UpdateLineStat( i, slot.m_Side.m_Camp );
						}
						c_sLineStat linsStat2 = lines[ i ];
						if( linsStat2.p_IsFull( m_Config.m_LineArmyLimit ) == true ){
							continue;
						}
						float power = 0;
						// Rule 0 compares HP totals and rule 1 compares ATK+INTL totals. Any other
						// rule value leaves power at 0, so lines are then ranked only by the count
						// and ranged checks.
						if( m_Config.m_AIAddUnitRule == 0 ){
							// 血量优势, 选择差值最多的
							power = linsStat2.m_EnemyArmyHPSum - linsStat2.m_MyArmyHPSum;
						}else if( m_Config.m_AIAddUnitRule == 1 ){
							// 攻击能力优势, 选择攻击差值最多的
							power = linsStat2.m_EnemyArmyPowerSum - linsStat2.m_MyArmyPowerSum;
						}
						// Because linePower starts at 0 and ties use >=, only non-negative
						// advantages qualify, and among equal ones the later line wins.
						if( power >= linePower ){
							if( slot.m_Attribute.m_Army.m_Ranged == false
									|| ( slot.m_Attribute.m_Army.m_Ranged == true && linsStat2.m_MyArmyCount - linsStat2.m_MyRemoteArmyCount != 0 )
									|| p_IsAllLongAttacker( slot.m_Side ) == true ){
								if( linsStat2.m_MyArmyCount < linsStat2.m_EnemyArmyCount ){
									linePower = power;
									selectedMostMy = i;
								}
							}
						}
					}//for
					
					if( selectedMostMy != -1 ){
						line = selectedMostMy;
					}
				}
				if( line != -1 && outParam != null ){
					outParam.m_iParam = 3;
				}
				
				if( line == -1 ){
					float enemyLocMost = 0;
					// Camp 1 looks for the smallest enemy location and camp 2 for the largest, so
					// the sentinel starts high for camp 1 and at 0 for camp 2.
					if( slot.m_Side.m_Camp == 1 ){
						enemyLocMost = 9999999;
					}
					for( int i=0; i<=m_Config.m_Line-1; i++ ){
						if( lines[ i ] == null ){
							lines[ i ] = p_UpdateLineStat( i, slot.m_Side.m_Camp );
						}
						c_sLineStat line2 = lines[ i ];
						if( line2.p_IsFull( m_Config.m_LineArmyLimit ) == true ){
							continue;
						}
						// nearest enemy army loc
						if( line2.m_EnemyArmyCount > 0 ){
							float enemyLoc = line2.m_NearestEnemyPos;
							if( slot.m_Side.m_Camp == 1 && line2.m_NearestEnemyPos < enemyLocMost
									|| slot.m_Side.m_Camp == 2 && line2.m_NearestEnemyPos > enemyLocMost ){
								// Unlike the other stages, this one has no all-ranged exception,
								// so a ranged slot needs own non-ranged units already on the line.
								if( slot.m_Attribute.m_Army.m_Ranged == false
										|| ( slot.m_Attribute.m_Army.m_Ranged == true && line2.m_MyArmyCount - line2.m_MyRemoteArmyCount != 0 ) ){
									if( line2.m_MyArmyCount < line2.m_EnemyArmyCount ){
										enemyLocMost = enemyLoc;
										selectedMostMy = i;
									}
								}
							}
						}
					}//for
					if( selectedMostMy != -1 ){
						line = selectedMostMy;
					}
				}
				if( line != -1 && outParam != null ){
					// Only written when still 0, so a value set by an earlier stage is kept.
					if( outParam.m_iParam == 0 ){
						outParam.m_iParam = 4;
					}
				}
				
				//line my army count
				if( line == -1 ){
					float myArmyCnt = 9999;
					for( int i=0; i<=m_Config.m_Line-1; i++ ){
						if( lines[ i ] == null ){
							lines[ i ] = p_UpdateLineStat( i, slot.m_Side.m_Camp );
						}
						c_sLineStat line2 = lines[ i ];
						if( line2.p_IsFull( m_Config.m_LineArmyLimit ) == true ){
							continue;
						}
						if( slot.m_Attribute.m_Army.m_Ranged == true
								&& line2.m_MyArmyCount - line2.m_MyRemoteArmyCount == 0
								&& p_IsAllLongAttacker( slot.m_Side ) == false ){
							continue;
						}
						if( line2.m_MyArmyCount <= myArmyCnt ){
							myArmyCnt = line2.m_MyArmyCount;
							selectedMostMy = i;
						}
					}//for
					if( selectedMostMy != -1 ){
						line = selectedMostMy;
					}
				}
				if( line != -1 && outParam != null ){
					if( outParam.m_iParam == 0 ){
						outParam.m_iParam = 5;
					}
				}
			} //else
		}
		return line;
	}
	
	/**
	 * Computed once per camp and then cached in m_AttackIsAllRemote or m_DefendIsAllRemote for the
	 * rest of the battle. A side with no slots counts as all ranged. The first slot that is
	 * neither boss nor ranged sets the cache to 0.
	 */
	public final boolean p_IsAllLongAttacker( c_sISide side ){
		if( side.m_Camp == 1 ){
			if( m_AttackIsAllRemote == -1 ){
				m_AttackIsAllRemote = 1;
				c_sSlot slot = null;
				c_Enumerator9 enumerator = side.m_Slots.p_ObjectEnumerator();
				while( enumerator.p_HasNext() ){
					slot = enumerator.p_NextObject();
					// boss or ranged
					if( slot.m_Attribute.m_IsBoss || slot.m_Attribute.m_Army.m_Ranged ){
						continue;
					}
					m_AttackIsAllRemote = 0;
					break;
				}
			}
			return m_AttackIsAllRemote == 1;
		}else{
			if( m_DefendIsAllRemote == -1 ){
				m_DefendIsAllRemote = 1;
				c_sSlot slot = null;
				c_Enumerator9 enumerator = side.m_Slots.p_ObjectEnumerator();
				while( enumerator.p_HasNext() ){
					slot = enumerator.p_NextObject();
					// boss or ranged
					if( slot.m_Attribute.m_IsBoss || slot.m_Attribute.m_Army.m_Ranged ){
						continue;
					}
					m_DefendIsAllRemote = 0;
					break;
				}
			}
			return m_DefendIsAllRemote != 0;
		}
	}
	
	/**
	 * Places priority-targeting slots in two passes. The first takes a line that has priority
	 * targets and no units of this slot's base id on either side, preferring by
	 * m_NearestPriorityPos with ties going to the later line. The second takes the line with the
	 * largest surplus of priority targets over own same-base units.
	 */
	public final int p_SpecialTargetLine( c_sSlot slot ){
		if( slot.m_Attribute.m_Army.m_PriorityId <= 0 ){
			// not have PriorityId
			return -1;
		}
		int line = -1;
		float selectedMostDist = 0;
		if( slot.m_Side.m_Camp == 1 ){
			selectedMostDist = 9999999;
		}
		c_sLineStat2[] procityLineStats = new c_sLineStat2[ m_Config.m_Line ];
		for( int i=0; i<=m_Config.m_Line-1; i++ ){
			procityLineStats[ i ] = p_UpdatePriorityLineStat( i, slot );
			c_sLineStat2 procityLine2 = procityLineStats[ i ];
			if( procityLine2.p_IsFull( m_Config.m_LineArmyLimit ) == true ){
				continue;
			}
			if( procityLine2.m_PriorityArmyCount > 0 && procityLine2.m_MyAssignArmyCount == 0 
					&& procityLine2.m_EnemyAssignArmyCount == 0 ){
				// 按特权兵种占领
				if( 1 == slot.m_Side.m_Camp && procityLine2.m_NearestPriorityPos <= selectedMostDist
						|| 2 == slot.m_Side.m_Camp && procityLine2.m_NearestPriorityPos >= selectedMostDist ){
					line = i;
					selectedMostDist = procityLine2.m_NearestPriorityPos;
				}
			}
		}//for
		
		if( line == -1 ){
			int assignArmyCount = 0;
			for( int i=0; i<=m_Config.m_Line-1; i++ ){
				c_sLineStat2 procityLine2 = procityLineStats[ i ];
				if( procityLine2.p_IsFull( m_Config.m_LineArmyLimit ) == true ){
					continue;
				}
				if( procityLine2.m_PriorityArmyCount > 0 ){
					// Example: 3 priority units and 1 own same-base unit leave a surplus of 2. The
					// comparison against 0 is strict, so lines already fully matched are skipped.
					int count = procityLine2.m_PriorityArmyCount - procityLine2.m_MyAssignArmyCount;
					if( count > assignArmyCount ){
						assignArmyCount = count;
						line = i;
					}
				}
			}//for
		}
		return line;
	}
	
	/**
	 * Builds a fresh snapshot of one line as seen from the given camp. It counts only living units
	 * whose AddFrame has been reached, and ignores units with no side.
	 */
	public final c_sLineStat p_UpdateLineStat( int lineIdx, int camp ){
		c_sLineStat line = new c_sLineStat().m_sLineStat_new();
		c_Enumerator61 enumerator = m_Units.p_ObjectEnumerator();
		while( enumerator.p_HasNext() ){
			c_sIUnit unit = enumerator.p_NextObject();
			if( unit.m_IsDead || unit.m_AddFrame > m_CurrentFrame ){
				continue;
			}
			if( unit.m_Line != lineIdx || unit.m_Side == null ){
				continue;
			}
			if( unit.m_Side.m_Camp != camp ){
				// Counts enemy units whose current target is a boss; this feeds the boss-defence
				// stage of p_FindCreateArmyLine.
				if( unit.m_Target != null && unit.m_Target.m_Attribute.m_IsBoss ){
					line.m_AttackMyBossCount ++;
				}
				line.m_EnemyArmyCount ++;
				line.m_EnemyArmyHPSum += unit.m_HP;
				// Power is ATK plus INTL, summed across the units on the line.
				line.m_EnemyArmyPowerSum += unit.m_Attribute.m_ATK;
				line.m_EnemyArmyPowerSum += unit.m_Attribute.m_INTL;
				// Keeps the enemy location closest to the camp's own end: the minimum for camp 1,
				// the maximum for camp 2.
				if( camp == 1 && unit.m_Loc < line.m_NearestEnemyPos
						|| camp == 2 && unit.m_Loc > line.m_NearestEnemyPos ){
					line.m_NearestEnemyPos = unit.m_Loc;
				}
			}else{
				line.m_MyArmyCount ++;
				line.m_MyArmyHPSum += unit.m_HP;
				line.m_MyArmyPowerSum += unit.m_Attribute.m_ATK;
				line.m_MyArmyPowerSum += unit.m_Attribute.m_INTL;
				if( unit.m_Attribute.m_Army.m_Ranged == true ){
					line.m_MyRemoteArmyCount ++;
				}
			}
		}//while
		return line;
	}
	
	/**
	 * Like p_UpdateLineStat, but keyed to the slot's base id and priority id. Units with no side
	 * still count as priority targets, though not as enemies or own units.
	 */
	public final c_sLineStat2 p_UpdatePriorityLineStat( int lineIdx, c_sSlot slot ){
		c_sLineStat2 line = new c_sLineStat2().m_sLineStat2_new();
		int camp = slot.m_Side.m_Camp;
		c_List123 isPriority = new c_List123().m_List_new();
		c_Enumerator61 enumerator = m_Units.p_ObjectEnumerator();
		while( enumerator.p_HasNext() ){
			c_sIUnit unit = enumerator.p_NextObject();
			if( unit.m_IsDead || unit.m_AddFrame > m_CurrentFrame ){
				continue;
			}
			if( unit.m_Line != lineIdx ){
				continue;
			}
			if( unit.m_Side != null ){
				if( unit.m_Side.m_Camp != camp ){
					line.m_EnemyArmyCount ++;
					if( camp == 1 && unit.m_Loc < line.m_NearestEnemyPos
							|| camp == 2 && unit.m_Loc > line.m_NearestEnemyPos ){
						line.m_NearestEnemyPos = unit.m_Loc;
					}
					if( unit.m_Attribute.m_Army.m_BaseId == slot.m_Attribute.m_Army.m_BaseId ){
						line.m_EnemyAssignArmyCount ++;
					}
				}else{
					line.m_MyArmyCount ++;
					if( unit.m_Attribute.m_Army.m_BaseId == slot.m_Attribute.m_Army.m_BaseId ){
						line.m_MyAssignArmyCount ++;
					}
				}
			}
			if( unit.m_Attribute.m_Army.m_BaseId == slot.m_Attribute.m_Army.m_PriorityId ){
				isPriority.p_AddLast123( unit.m_Loc );
			}
		}//while
		// Priority locations are buffered so they can be compared against the final nearest-enemy
		// position, which is only known after the full scan. Only those at or behind that position
		// from this camp's view are counted.
		c_Enumerator124 locEnumerator = isPriority.p_ObjectEnumerator();
		while( locEnumerator.p_HasNext() ){
			float loc = locEnumerator.p_NextObject();
			if( camp == 1 && loc <= line.m_NearestEnemyPos
					|| camp == 2 && loc >= line.m_NearestEnemyPos ){
				line.m_PriorityArmyCount ++;
			}
		}//while
		return line;
	}

	/**
	 * A negative-one id draws the next sequence number, while an explicit id, as in replay, leaves
	 * m_SeqId unchanged. The scene hook fires before the unit enters any list.
	 */
	public final int p_AddUnit( c_sIUnit unit, int id, int paramForDerived ){
		if( unit != null ){
			if( id == -1 ){
				m_SeqId ++;
				unit.m_GId = m_SeqId;
			}else{
				unit.m_GId = id;
			}
			p_OnAddUnit( unit, paramForDerived );
			m_Units.p_AddLast69( unit );
			if( unit.m_Side != null && unit.m_Side.m_Camp == 1 ){
				m_AttackUnits.p_AddLast69( unit );
			}else if( unit.m_Side != null ){
				m_DefendUnits.p_AddLast69( unit );
			}
		}
		return 0;
	}

	public final int p_AiThink(c_sISide side ){
		// With m_AiThinkFrame 5 a side thinks on frames 1, 6, 11 and so on. A value of 0 or less
		// makes it think every frame.
		if( m_Config.m_AiThinkFrame > 0 ){
			if( side.m_Camp == 1 ){
				if( m_AttackAiNextThinkFrame != this.m_CurrentFrame ){
					return 0;
				}else{
					m_AttackAiNextThinkFrame += m_Config.m_AiThinkFrame;
				}
			}else{
				if( m_DefendAiNextThinkFrame != this.m_CurrentFrame ){
					return 0;
				}else{
					m_DefendAiNextThinkFrame += m_Config.m_AiThinkFrame;
				}
			}
		}

		// Each ready slot can spawn once per think. p_CreateArmyUnit resets the side's global
		// cooldown, so when m_Config.m_GlobalCD is positive, later slots in the same pass fail
		// p_CanCreateArmy.
		c_sSlot slot = null;
		c_Enumerator9 enumerator = side.m_Slots.p_ObjectEnumerator();
		while( enumerator.p_HasNext() ){
			slot = enumerator.p_NextObject();
			if( p_CanCreateArmy( slot ) == false ){
				continue;
			}
			c_sOutParam outParam = new c_sOutParam().m_sOutParam_new();
			int line = p_FindCreateArmyLine( slot, outParam );
			if( line != -1 ){
				p_CreateArmyUnit( slot, line, -1,  outParam.m_iParam );		
			}
		}//while
		return 0;
	}
	
	//return Winner During BattleRun. otherwise return null;
	public final c_sISide p_BattleRun( int sec ){
		// Runs at most sec frames when sec is positive, and otherwise until a winner appears.
		// Reaching m_MaxFrame is checked before each frame and counts as a defend-side win.
		int run = 0;
		while( true ){
			if( m_Config.m_MaxFrame > 0 && m_CurrentFrame >= m_Config.m_MaxFrame ){
				return m_DefendSide;
			}
			if( sec > 0 && run >= sec ){
				break;
			}
			c_sISide winner = p_Frame();
			if( winner != null ){
				return winner;
			}
			run ++;
		}
		return null;
	}

	public final int p_CalcCriticalDamage( c_sIUnit attacker, c_sIUnit target ){
		// Example: ATK 50 and CRI 20 give 50*220/100 = 110. The side damage rate used by
		// p_CalcDamage is not applied here.
		int value = (attacker.m_Attribute.m_ATK * ( attacker.m_Attribute.m_CRI + 200 ) ) / 100;
		if( value <= 0 ){
			value = 1;
		}
		//Reinforce
		int reinforce = attacker.m_Attribute.p_GetReinforceRate( target.m_Attribute.m_Army.m_BaseId );
		if( reinforce > 0 ){
			// Reinforce is per mille: 110 with 1200 gives 132. The floor of 1 was applied earlier,
			// so a rate under 1000 can still bring the result down to 0.
			value = value * reinforce / 1000;
		}
		//Suppress
		int suppress = attacker.m_Attribute.m_ArmySuppress.p_Get2( target.m_Attribute.m_Army.m_BaseId );
		if( suppress > 0 ){
			// Suppress is a percent bonus using integer division: 132 with 10 gives 132 + 13 =
			// 145.
			value = value + value * suppress / 100;
		}
		return value;
	}
	
	public final int p_CalcDamage( c_sIUnit attacker, c_sIUnit target ){
		int value = attacker.m_Attribute.m_ATK;
		if( attacker.m_Side.m_DamageRate > 0 ){
			// Example: ATK 80 with side damage rate 25 gives 80 + 20 = 100, before the reinforce
			// and suppress steps below.
			value = value + (attacker.m_Side.m_DamageRate * value ) / 100;
		}
		if( value <= 0 ){
			value = 1;
		}
		//Reinforce
		int reinforce = attacker.m_Attribute.p_GetReinforceRate( target.m_Attribute.m_Army.m_BaseId );
		if( reinforce > 0 ){
			value = value * reinforce / 1000;
		}
		//Suppress
		int suppress = attacker.m_Attribute.m_ArmySuppress.p_Get2( target.m_Attribute.m_Army.m_BaseId );
		if( suppress > 0 ){
			value = value + value * suppress / 100;
		}
		return value;
	}

	public final int p_CreateArmyUnit( c_sSlot slot, int line, int id, int paramForDerived ){
		// Spending an army restarts the slot's charge from 0 and sets the side's global cooldown.
		// The m_DeadNum entry at the slot's GId minus m_SlotIndexOffset is incremented for each
		// unit spawned.
		slot.m_ArmyNum --;
		slot.m_CD = 0;
		slot.m_Side.m_DeadNum[ slot.m_GId - slot.m_Side.m_SlotIndexOffset ] ++;
		slot.m_Side.m_GlobalCD = m_Config.m_GlobalCD;

		c_sUnit unit = new c_sUnit().m_sUnit_new( slot, line, m_CurrentFrame );
		// Defend units start at the far edge of the scene and move toward lower locations. Attack
		// units keep the location the unit constructor gives them.
		if( slot.m_Side.m_Camp == 2 ){
			unit.m_Loc = m_Config.m_SceneWidth;
		}
		p_AddUnit( unit, id, paramForDerived );
		return 0;
	}
	
	public final int p_Discard(){
		// Discards every unit and drops all lists and both sides, so the battle cannot run again
		// afterward.
		c_sIUnit unit;
		c_Enumerator61 enumerator = m_Units.p_ObjectEnumerator();
		while( enumerator.p_HasNext() ){
			unit = enumerator.p_NextObject();
			m_Units.p_Remove49( unit );
			unit.p_Discard();
		}//while
		m_Units = null;
		
		m_AttackUnits.p_Clear2();
		m_AttackUnits = null;
		
		m_DefendUnits.p_Clear2();
		m_DefendUnits = null;
		
		m_AttackSide = null;
		m_DefendSide = null;
		return 0;
	}
	
	public final c_sIUnit p_FindTarget( c_sIUnit attacker ){
		c_sIUnit target = null;
		// Units with zero attack never get a target, so the move loop in p_Frame keeps them
		// walking.
		if( attacker.m_Attribute.m_ATK == 0 ){
			return target;
		}
		int selectedDamage = 0;
		if( attacker.m_Attribute.m_Army.m_Health == true ){
			// health units walk their own side but never pick a target
			c_sIUnit unit = null;
			c_Enumerator61 enumerator = ( attacker.m_Side.m_Camp == 1 ? m_AttackUnits : m_DefendUnits ).p_ObjectEnumerator();
			while( enumerator.p_HasNext() ){
				unit = enumerator.p_NextObject();
				if( unit.m_AddFrame <= m_CurrentFrame && !unit.m_IsDead && unit.m_Line != attacker.m_Line && unit.m_Line != -1 ){
					;
				}
			}//while
		}else{
			c_sIUnit unit = null;
			// Candidates are living, already-added enemies on the attacker's line, or enemies on
			// line -1, which can be reached from any line.
			c_List69 enemy = ( attacker.m_Side.m_Camp == 1 ? m_DefendUnits : m_AttackUnits );
			c_Enumerator61 enumerator = enemy.p_ObjectEnumerator();
			while( enumerator.p_HasNext() ){
				unit = enumerator.p_NextObject();
				if( unit.m_AddFrame > m_CurrentFrame || unit.m_IsDead ){
					continue;
				}
				if( unit.m_Line == attacker.m_Line ){
					;
				}else if( unit.m_Line == -1 ){
					;
				}else{
					continue;
				}
				// An attacker with a priority id ignores every enemy whose base id differs from
				// it.
				if( attacker.m_Attribute.m_Army.m_PriorityId > 0 && attacker.m_Attribute.m_Army.m_PriorityId != unit.m_Attribute.m_Army.m_BaseId ){
					continue;
				}
				if( bb_math.g_Abs2( attacker.m_Loc - unit.m_Loc ) > attacker.m_Attribute.m_AttackRange ){
					continue;
				}
				int dmg = p_CalcDamage( attacker, unit );
				// The chain is not a strict ordering. A unit that does not raise the damage still
				// replaces the current pick when it has lower HP or a lower GId. With
				// selectedDamage starting at 0, a candidate whose damage is 0 can only be picked
				// through those HP or GId branches, after some earlier candidate has been chosen.
				if( dmg > selectedDamage ){
					selectedDamage = dmg;
					target = unit;
				}else if( target != null && unit.m_HP < target.m_HP ){
					selectedDamage = dmg;
					target = unit;
				}else if( target != null && unit.m_GId < target.m_GId ){
					selectedDamage = dmg;
					target = unit;
				}
			}//while
		}
		return target;
	}
	
	public final c_sISide p_Frame(){
		// The frame runs in fixed order: cleanup, loss check, cooldowns, targeting, attacks,
		// movement, then spawning. Units added during this frame therefore act from the next frame
		// on.
		m_CurrentFrame ++;

		int unitcnt = m_Units.p_Count();
		// Removal shifts later units down one index, so the loop steps back and shrinks its bound.
		for( int i=0; i<=unitcnt-1; i++ ){
			c_sIUnit unit = m_Units.p_Get2( i );

			if( unit.m_IsDead ){
				p_RemoveUnit( unit );
				unitcnt --;
				// the next unit moved into this index
				i --;
			}
		}//for
		// Only the attack side can lose by running out of armies here. A defend-side loss comes
		// from its boss dying or from m_MaxFrame.
		if( m_AttackSide.m_ArmyNum == 0 ){
			GameGlobals.g_WriteLog( "AttackSide.ArmyNum = 0, Lose" );
			return m_DefendSide;
		}else{
			m_AttackSide.m_GlobalCD --;
			m_DefendSide.m_GlobalCD --;
			//slot cd
			c_sSlot slot = null;
			c_Enumerator9 enumerator = m_AttackSide.m_Slots.p_ObjectEnumerator();
			while( enumerator.p_HasNext() ){
				slot = enumerator.p_NextObject();
				if( slot.m_IsNull ){
					continue;
				}
				slot.m_CD ++;
				// The slot charge is capped at the attribute cooldown, and the scene is told the
				// slot's charge every frame.
				if( slot.m_CD > slot.m_Attribute.m_CD ){
					slot.m_CD = slot.m_Attribute.m_CD;
				}
				p_OnSlotCD( slot );
			}//while
			enumerator = m_DefendSide.m_Slots.p_ObjectEnumerator();
			while( enumerator.p_HasNext() ){
				slot = enumerator.p_NextObject();
				if( slot.m_IsNull ){
					continue;
				}
				slot.m_CD ++;
				if( slot.m_CD > slot.m_Attribute.m_CD ){
					slot.m_CD = slot.m_Attribute.m_CD;
				}
				p_OnSlotCD( slot );
			}//while
			//find target
			unitcnt = m_Units.p_Count();
			for( int i=0; i<=unitcnt-1; i++ ){
				c_sIUnit unit = m_Units.p_Get2( i );
				if( unit.m_AddFrame > m_CurrentFrame ){
					continue;
				}
				c_sIUnit target = p_FindTarget( unit );
				if( target != null ){
					// Acquiring a target from none restarts the attack charge, and losing one
					// restarts the move charge, so neither carries over between the two states.
					if( unit.m_Target == null ){
						unit.m_AttackCD = 0;
					}
					unit.m_Target = target;
				}else{
					if( unit.m_Target != null ){
						unit.m_MoveCD = 0;
					}
					unit.m_Target = null;
				}
			}//for

			//attack
			unitcnt = m_Units.p_Count();
			for( int i=0; i<=unitcnt-1; i++ ){
				c_sIUnit unit = m_Units.p_Get2( i );
				
				if( unit.m_AddFrame > m_CurrentFrame || unit.m_Target == null ){
					continue;
				}
				
				// A target that died earlier in this frame is replaced at once. If no other enemy
				// is in reach the unit skips attacking, and it does not move either, because the
				// move loop still sees m_Target set.
				if( unit.m_Target.m_IsDead ){
					unit.m_Target = p_FindTarget( unit );
					if( unit.m_Target == null ){
						continue;
					}
				}
				
				// Charges build by m_AttackSpeed per frame, with 1000 as one action and the excess
				// carried. Example: speed 300 goes 300, 600, 900, 1200, and the unit attacks on
				// the fifth frame, keeping 200.
				if( unit.m_AttackCD >= 1000 ){
					unit.m_AttackCD = unit.m_AttackCD - 1000;
					unit.m_MoveCD = 0;
					boolean critical = false;
					if( unit.m_Attribute.m_Army.m_CanCritical ){
						// The critical meter is per slot when the global option is on and the unit
						// has a slot, and per unit otherwise. With interval 25 every fourth
						// qualifying attack is critical.
						if( m_Config.m_GlobalCriticalSlot != 0
								&& unit.m_Slot != null ){
							unit.m_Slot.m_CriticalCD += m_Config.m_CriticalFrameInterval;
							if( unit.m_Slot.m_CriticalCD >= 100 ){
								unit.m_Slot.m_CriticalCD = 0;
								critical = true;
							}
						}else{
							unit.m_CriticalCD += m_Config.m_CriticalFrameInterval;
							if( unit.m_CriticalCD >= 100 ){
								unit.m_CriticalCD = 0;
								critical  = true;
							}
						}
					}
					int harm = 0;
					if( critical ){
						harm = p_CalcCriticalDamage( unit, unit.m_Target );
					}else{
						harm = p_CalcDamage( unit, unit.m_Target );
					}
					// Optionally, being hit also fills the target's meter, using the same per-slot
					// or per-unit choice as the attacker.
					if( m_Config.m_AddCriticalValueBeAttacked != 0 ){
						if( m_Config.m_GlobalCriticalSlot != 0
								&& unit.m_Target.m_Slot != null ){
							unit.m_Target.m_Slot.m_CriticalCD += m_Config.m_CriticalFrameInterval;
						}else{
							unit.m_Target.m_CriticalCD += m_Config.m_CriticalFrameInterval;
						}
					}
					unit.m_Target.m_HP -= harm;
					boolean isBossDead = false;
					if( unit.m_Target.m_HP <= 0 && unit.m_Target.m_Attribute.m_IsBoss ){
						isBossDead = true;
					}
					// The scene sees the hit before p_Dead runs, with isBossDead already computed
					// from the new HP.
					p_OnUnitAction( unit, unit.m_Target, harm, critical, isBossDead );
					if( unit.m_Target.m_HP <= 0 ){
						unit.m_Target.p_Dead();
						if( unit.m_Target.m_Attribute.m_IsBoss ){
							GameGlobals.g_WriteLog( "boss is dead" );
							// A boss kill ends the frame at once and returns the attacker's side
							// as winner. The remaining attacks, the moves and the spawning are
							// skipped.
							return unit.m_Side;
						}
					}
					// Units marked m_DeadSelf die after their own attack.
					if( unit.m_Attribute.m_Army.m_DeadSelf == true ){
						unit.p_Dead();
					}
				}else{
					unit.m_AttackCD = unit.m_AttackCD + unit.m_Attribute.m_AttackSpeed;
				}
			}//for
			
			//move
			unitcnt = m_Units.p_Count();
			for( int i=0; i<=unitcnt-1; i++ ){
				c_sIUnit unit = m_Units.p_Get2( i );
				if( unit.m_AddFrame > m_CurrentFrame ){
					continue;
				}
				if( unit.m_IsDead || unit.m_Attribute.m_MoveSpeed == 0  || unit.m_Side == null ){
					continue;
				}
				if( unit.m_Target != null ){
					continue;
				}
				// Moving drains the per-unit critical meter, floored at 0. Per-slot meters are
				// never drained here.
				if( m_Config.m_SubtractCriticalValueOnMove != 0 ){
					if( m_Config.m_GlobalCriticalSlot == 0 || unit.m_Slot == null ){
						unit.m_CriticalCD -= m_Config.m_CriticalRateOfDecay;
						if( unit.m_CriticalCD <= 0 ){
							unit.m_CriticalCD = 0;
						}
					}
				}
				// Same charge scheme as attacks, using m_MoveSpeed. Camp 1 moves up by m_MoveStep
				// and any other camp moves down.
				if( unit.m_MoveCD >= 1000 ){
					unit.m_MoveCD = unit.m_MoveCD - 1000;
					if( unit.m_Side.m_Camp == 1 ){
						unit.m_Loc += m_Config.m_MoveStep;
					}else{
						unit.m_Loc -= m_Config.m_MoveStep;
					}
					p_OnMoveUnit( unit );
				}else{
					unit.m_MoveCD = unit.m_MoveCD + unit.m_Attribute.m_MoveSpeed;
				}
			}
			
			//ai
			if( m_AttackSide.m_AddArmyType == 0 ){
				p_AiThink( m_AttackSide );
			}else{
				p_Replay( m_AttackSide );
			}
			if( m_DefendSide.m_AddArmyType == 0 ){
				p_AiThink( m_DefendSide );
			}else{
				p_Replay( m_DefendSide );
			}
		}
		return null;
	}

	public final int p_OnAddUnit( c_sIUnit unit, int paramForDerived ){
		// Each hook forwards the event to the scene stamped with the current frame and always
		// returns 0.
		m_Scene.p_OnAddUnit( m_CurrentFrame, unit, paramForDerived );
		return 0;
	}

	public final int p_OnMoveUnit( c_sIUnit unit ){
		m_Scene.p_OnMoveUnit( m_CurrentFrame, unit );
				return 0;
	}

	public final int p_OnRemoveUnit( c_sIUnit unit ){
		m_Scene.p_OnRemoveUnit( m_CurrentFrame, unit );
		return 0;
	}

	public final int p_OnSlotCD( c_sSlot slot ){
		m_Scene.p_OnSlotCD( m_CurrentFrame, slot.m_GId, slot.m_CD );
		return 0;
	}

	public final int p_OnUnitAction( c_sIUnit attacker, c_sIUnit target, int damage, boolean isCritical, boolean isDead ){
		m_Scene.p_OnUnitAction( m_CurrentFrame, attacker, target, damage, isCritical, isDead );
		return 0;
	}

	//removeUnit
	public final int p_RemoveUnit( c_sIUnit unit ){
		// The scene is notified before the unit leaves the lists. A unit with no side is removed
		// only from m_Units.
		p_OnRemoveUnit( unit );
		m_Units.p_Remove49( unit );
		if( unit.m_Side != null ){
			if( unit.m_Side.m_Camp == 1 ){
				m_AttackUnits.p_Remove49( unit );
			}else{
				m_DefendUnits.p_Remove49( unit );
			}
		}
		return 0;
	}
	
	public final boolean p_Replay( c_sSide side ){
		c_sArmyLog log = null;
		// Type 1 replay validates every queued entry due by this frame and stops on the first bad
		// one. An entry from an earlier frame, an out-of-range slot or line, an unready non-boss
		// slot, or a full line is reported through bb_std_lang.error and returns false, leaving
		// that entry queued.
		if( side.m_AddArmyType == 1 ){
			while( side.m_ArmyQueue.p_Count() > 0 ){
				log = side.m_ArmyQueue.p_Peek();
				if( log.m_FrameIdx > m_CurrentFrame ){
					break;
				}else if( log.m_FrameIdx < m_CurrentFrame ){
					bb_std_lang.error( "replay FrameIdx Error:" + String.valueOf( log.m_FrameIdx  ) );
					return false;
				}
				int slotIndex = log.m_SlotId - side.m_SlotIndexOffset;
				if( slotIndex >= side.m_Slots.p_Count() ){
					bb_std_lang.error( "slotIndex error:" + String.valueOf( slotIndex  ) );
					return false;
				}
				c_sSlot slot = side.m_Slots.p_Get2( slotIndex );
				if( slot == null || slot.m_Attribute.m_IsBoss == false && p_CanCreateArmy( slot ) == false ){
					bb_std_lang.error( "Could not create army" );
					return false;
				}
				int line = log.m_Line;
				if( line < 0 || line >= m_Config.m_Line ){
					bb_std_lang.error( "lineIdx error:" + String.valueOf( line ) );
					return false;
				}
				if( m_Config.m_LineArmyLimit > 0 ){
					// The line limit counts only this side's living, already-added units on the
					// target line.
					c_List69 units = m_DefendUnits;
					if( side.m_Camp == 1 ){
						units = m_AttackUnits;
					}
					int armies = 0;
					c_sIUnit unit;
					c_Enumerator61 enumerator = units.p_ObjectEnumerator();
					while( enumerator.p_HasNext() ){
						unit = enumerator.p_NextObject();
						if( unit.m_Line != line || unit.m_IsDead || unit.m_AddFrame > m_CurrentFrame ){
							continue;
						}
						armies ++;
					}//while
					if( armies >= m_Config.m_LineArmyLimit ){
						bb_std_lang.error( "LineArmyCnt error: cnt=" + String.valueOf( armies ) );
						return false;
					}
				}
				// create army
				p_CreateArmyUnit( slot, line, log.m_GId,  -1 );
				side.m_ArmyQueue.p_Dequeue();
			}
		}else{
			// Other replay types skip validation and create units for entries stamped with the
			// current frame. An entry from any other frame stops the loop and stays queued.
			while( side.m_ArmyQueue.p_Count() > 0 ){
				log = side.m_ArmyQueue.p_Peek();
				if( log.m_FrameIdx == m_CurrentFrame ){
					int slotIndex = log.m_SlotId - side.m_SlotIndexOffset;
					int line = log.m_Line;
					int id = log.m_GId;
					// create army
					p_CreateArmyUnit( side.m_Slots.p_Get2( slotIndex ), line, id,  -1 );
					side.m_ArmyQueue.p_Dequeue();
					continue;
				}
				break;
			}
			return true;
		}
		return true;
	}
	
	// create AttackSide.Boss and DefendSide.Boss
	public final int p_StartBattle(){
		c_sSlot slot;
		// slot cd
		if( m_Config.m_SlotCooldownOnStart != 0 ){
			c_Enumerator9 enumerator = m_AttackSide.m_Slots.p_ObjectEnumerator();
			while( enumerator.p_HasNext() ){
				slot = enumerator.p_NextObject();
				slot.m_CD = slot.m_Attribute.m_CD;
			}//while
			enumerator = m_DefendSide.m_Slots.p_ObjectEnumerator();
			while( enumerator.p_HasNext() ){
				slot = enumerator.p_NextObject();
				slot.m_CD = slot.m_Attribute.m_CD;
			}//while
		}
		
		if( m_AttackSide.m_Boss != null ){
			// Bosses get generated ids. Their location is set only after p_AddUnit, so the scene's
			// add hook sees each boss before it is placed at its offset from its own edge.
			p_AddUnit( m_AttackSide.m_Boss, -1, -1 );
			m_AttackSide.m_Boss.m_Loc = m_Config.m_BossPosOffset;
		}
		if( m_DefendSide.m_Boss != null ){
			p_AddUnit( m_DefendSide.m_Boss, -1, -1 );
			m_DefendSide.m_Boss.m_Loc = m_Config.m_SceneWidth - m_Config.m_DefendBossPosOffset;
		}
		return 0;
	}
}
