package com.prinozo.mjwy;

class c_sBattle{

	UnitList units = new UnitList().init();
	UnitList attackUnits = new UnitList().init();
	UnitList defendUnits = new UnitList().init();
	
	c_sSide attackSide = null;
	c_sSide defendSide = null;
	c_sBattleScene scene = null;
	c_sBattleCfg config = null;
	int seqId = 0;
	int currentFrame = 0;
	int attackAiNextThinkFrame = 1;
	int defendAiNextThinkFrame = 1;
	int attackIsAllRemote = -1;
	int defendIsAllRemote = -1;
	
	//---------------------------------------------------
	public final c_sBattle init( c_sBattleScene scene ){
		this.scene = scene;
		this.config = GameGlobals.g_game.battleCfg;
		return this;
	}
	
	public final c_sBattle init(){
		return this;
	}
	
	public final boolean canCreateArmy( c_sSlot slot ){
		return slot.isNull == false && slot.armyNum > 0 && slot.cd >= slot.attribute.cd && slot.side.globalCd <= 0;
	}
	
	/**
	 * Picks a line for a new unit from the slot, trying the rules below in turn. outParam.iParam
	 * records the rule that chose the line: 1 boss under threat, 2 largest enemy count surplus, 3
	 * empty line or the power rule, 4 nearest enemy, 5 fewest own units. Returns -1 when every
	 * line is full.
	 */
	public final int findCreateArmyLine( c_sSlot slot, c_sOutParam outParam){
		int line = -1;
		if( slot.attribute.army.priorityId > 0 ){
			line = specialTargetLine( slot );
		}else{
			//Update all Line
			int selectedMaxMyArmy = 0;
			int selectedMaxLongArmy = -1;
			int selectedMaxDiff = 0;
			int selectedEmptyLine = -1;
			int selectedMostMy = -1;
			float linePower = 0;
			c_sLineStat[] lines = new c_sLineStat[ config.line ];
			for( int i=0; i<=config.line-1; i++ ){
				lines[ i ] = updateLineStat( i, slot.side.camp );
				c_sLineStat line2 = lines[ i ];
				if( line2.isFull( config.lineArmyLimit ) == true ){
					continue;
				}
				int diff = line2.enemyArmyCount - line2.myArmyCount;
				// Rule 1 needs enemies targeting a boss, strictly more enemies than own units, and
				// a larger enemy hp sum. Among such lines, the one with the largest surplus wins.
				if( line2.attackMyBossCount > 0 && diff > selectedMaxDiff && line2.enemyArmyHpSum > line2.myArmyHpSum ){
					selectedMaxDiff = diff;
					line = i;
				}
				// Once rule 1 has found a line, the fallback candidates stop updating.
				if( line == -1 ){
					if( diff > selectedMaxMyArmy ){
						selectedMaxMyArmy = diff;
						selectedMaxLongArmy = i;
					}
					// Because myRemoteArmyCount counts part of myArmyCount, a line with no own
					// units fails the middle test. A ranged unit therefore takes an empty line
					// only if its whole side is ranged.
					if(  selectedMaxLongArmy == -1 && line2.myArmyCount  == 0 ){
						if( slot.attribute.army.ranged == false
								|| ( slot.attribute.army.ranged == true && line2.myArmyCount - line2.myRemoteArmyCount != 0 )
								|| isAllLongAttacker( slot.side ) == true ){
							selectedEmptyLine = i;
						}
					}
				}
			}//for
			if( line != -1 ){
				if( outParam != null ){
					outParam.iParam = 1;
				}
			}else if( selectedMaxLongArmy != -1 ){
				line = selectedMaxLongArmy;
				if( outParam != null ){
					outParam.iParam = 2;
				}
			}else{
				line = selectedEmptyLine;
				if( line == -1 ){
					// AiAddUnitRule 派兵规则
					// 战力高则派兵多
					for( int i=0; i<=config.line-1; i++ ){
						if( lines[ i ] == null ){
							lines[ i ] = updateLineStat( i, slot.side.camp );
						}
						c_sLineStat linsStat2 = lines[ i ];
						if( linsStat2.isFull( config.lineArmyLimit ) == true ){
							continue;
						}
						float power = 0;
						if( config.aiAddUnitRule == 0 ){
							// 血量优势, 选择差值最多的
							power = linsStat2.enemyArmyHpSum - linsStat2.myArmyHpSum;
						}else if( config.aiAddUnitRule == 1 ){
							// 攻击能力优势, 选择攻击差值最多的
							power = linsStat2.enemyArmyPowerSum - linsStat2.myArmyPowerSum;
						}
						// linePower starts at 0, so only lines where the enemy is at least even
						// are considered. On ties, >= lets the later line win. With any other
						// aiAddUnitRule, power stays 0.
						if( power >= linePower ){
							if( slot.attribute.army.ranged == false
									|| ( slot.attribute.army.ranged == true && linsStat2.myArmyCount - linsStat2.myRemoteArmyCount != 0 )
									|| isAllLongAttacker( slot.side ) == true ){
								if( linsStat2.myArmyCount < linsStat2.enemyArmyCount ){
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
					outParam.iParam = 3;
				}
				
				if( line == -1 ){
					float enemyLocMost = 0;
					if( slot.side.camp == 1 ){
						enemyLocMost = 9999999;
					}
					for( int i=0; i<=config.line-1; i++ ){
						if( lines[ i ] == null ){
							lines[ i ] = updateLineStat( i, slot.side.camp );
						}
						c_sLineStat line2 = lines[ i ];
						if( line2.isFull( config.lineArmyLimit ) == true ){
							continue;
						}
						// nearest enemy army loc
						if( line2.enemyArmyCount > 0 ){
							float enemyLoc = line2.nearestEnemyPos;
							// enemyLocMost starts beyond any position from this camp's point of
							// view, so the first line with an enemy always qualifies.
							if( slot.side.camp == 1 && line2.nearestEnemyPos < enemyLocMost
									|| slot.side.camp == 2 && line2.nearestEnemyPos > enemyLocMost ){
								if( slot.attribute.army.ranged == false
										|| ( slot.attribute.army.ranged == true && line2.myArmyCount - line2.myRemoteArmyCount != 0 ) ){
									if( line2.myArmyCount < line2.enemyArmyCount ){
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
					if( outParam.iParam == 0 ){
						outParam.iParam = 4;
					}
				}
				
				//line my army count
				if( line == -1 ){
					float myArmyCnt = 9999;
					for( int i=0; i<=config.line-1; i++ ){
						if( lines[ i ] == null ){
							lines[ i ] = updateLineStat( i, slot.side.camp );
						}
						c_sLineStat line2 = lines[ i ];
						if( line2.isFull( config.lineArmyLimit ) == true ){
							continue;
						}
						if( slot.attribute.army.ranged == true
								&& line2.myArmyCount - line2.myRemoteArmyCount == 0
								&& isAllLongAttacker( slot.side ) == true ){
							continue;
						}
						// <= makes the last line with the fewest own units win.
						if( line2.myArmyCount <= myArmyCnt ){
							myArmyCnt = line2.myArmyCount;
							selectedMostMy = i;
						}
					}//for
					if( selectedMostMy != -1 ){
						line = selectedMostMy;
					}
				}
				if( line != -1 && outParam != null ){
					if( outParam.iParam == 0 ){
						outParam.iParam = 5;
					}
				}
			} //else
		}
		return line;
	}
	
	/**
	 * Result is cached per camp: -1 not computed, 1 every non-boss slot is ranged, 0 otherwise.
	 * The cache is never reset here. A side with no slots counts as all ranged.
	 */
	public final boolean isAllLongAttacker( c_sISide side ){
		if( side.camp == 1 ){
			if( attackIsAllRemote == -1 ){
				attackIsAllRemote = 1;
				c_sSlot slot = null;
				SlotEnumerator enumerator = side.slots.objectEnumerator();
				while( enumerator.hasNext() ){
					slot = enumerator.nextObject();
					// boss or ranged
					if( slot.attribute.isBoss || slot.attribute.army.ranged ){
						continue;
					}
					attackIsAllRemote = 0;
					break;
				}
			}
			return attackIsAllRemote == 1;
		}else{
			if( defendIsAllRemote == -1 ){
				defendIsAllRemote = 1;
				c_sSlot slot = null;
				SlotEnumerator enumerator = side.slots.objectEnumerator();
				while( enumerator.hasNext() ){
					slot = enumerator.nextObject();
					// boss or ranged
					if( slot.attribute.isBoss || slot.attribute.army.ranged ){
						continue;
					}
					defendIsAllRemote = 0;
					break;
				}
			}
			return defendIsAllRemote != 0;
		}
	}
	
	/**
	 * For slots with a priorityId. The first pass takes an uncontested line holding priority
	 * units, preferring the one nearest this camp. The second pass takes the line with the most
	 * priority units not yet matched by own units of the slot's type. Returns -1 if neither finds
	 * one.
	 */
	public final int specialTargetLine( c_sSlot slot ){
		if( slot.attribute.army.priorityId <= 0 ){
			// not have PriorityId
			return -1;
		}
		int line = -1;
		float selectedMostDist = 0;
		if( slot.side.camp == 1 ){
			selectedMostDist = 9999999;
		}
		c_sLineStat2[] procityLineStats = new c_sLineStat2[ config.line ];
		for( int i=0; i<=config.line-1; i++ ){
			procityLineStats[ i ] = updatePriorityLineStat( i, slot );
			c_sLineStat2 procityLine2 = procityLineStats[ i ];
			if( procityLine2.isFull( config.lineArmyLimit ) == true ){
				continue;
			}
			if( procityLine2.priorityArmyCount > 0 && procityLine2.myAssignArmyCount == 0 
					&& procityLine2.enemyAssignArmyCount == 0 ){
				// 按特权兵种占领
				if( 1 == slot.side.camp && procityLine2.nearestPriorityPos <= selectedMostDist
						|| 2 == slot.side.camp && procityLine2.nearestPriorityPos >= selectedMostDist ){
					line = i;
					selectedMostDist = procityLine2.nearestPriorityPos;
				}
			}
		}//for
		
		if( line == -1 ){
			int assignArmyCount = 0;
			for( int i=0; i<=config.line-1; i++ ){
				c_sLineStat2 procityLine2 = procityLineStats[ i ];
				if( procityLine2.isFull( config.lineArmyLimit ) == true ){
					continue;
				}
				if( procityLine2.priorityArmyCount > 0 ){
					int count = procityLine2.priorityArmyCount - procityLine2.myAssignArmyCount;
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
	 * Units that are dead, not yet active (addFrame in the future) or sideless are left out. Power
	 * is atk + intl.
	 */
	public final c_sLineStat updateLineStat( int lineIdx, int camp ){
		c_sLineStat line = new c_sLineStat().init();
		UnitEnumerator enumerator = units.objectEnumerator();
		while( enumerator.hasNext() ){
			c_sIUnit unit = enumerator.nextObject();
			if( unit.isDead || unit.addFrame > currentFrame ){
				continue;
			}
			if( unit.line != lineIdx || unit.side == null ){
				continue;
			}
			if( unit.side.camp != camp ){
				if( unit.target != null && unit.target.attribute.isBoss ){
					line.attackMyBossCount ++;
				}
				line.enemyArmyCount ++;
				line.enemyArmyHpSum += unit.hp;
				line.enemyArmyPowerSum += unit.attribute.atk;
				line.enemyArmyPowerSum += unit.attribute.intl;
				if( camp == 1 && unit.loc < line.nearestEnemyPos
						|| camp == 2 && unit.loc > line.nearestEnemyPos ){
					line.nearestEnemyPos = unit.loc;
				}
			}else{
				line.myArmyCount ++;
				line.myArmyHpSum += unit.hp;
				line.myArmyPowerSum += unit.attribute.atk;
				line.myArmyPowerSum += unit.attribute.intl;
				if( unit.attribute.army.ranged == true ){
					line.myRemoteArmyCount ++;
				}
			}
		}//while
		return line;
	}
	
	public final c_sLineStat2 updatePriorityLineStat( int lineIdx, c_sSlot slot ){
		c_sLineStat2 line = new c_sLineStat2().init();
		int camp = slot.side.camp;
		FloatList isPriority = new FloatList().init();
		UnitEnumerator enumerator = units.objectEnumerator();
		while( enumerator.hasNext() ){
			c_sIUnit unit = enumerator.nextObject();
			if( unit.isDead || unit.addFrame > currentFrame ){
				continue;
			}
			if( unit.side != null ){
				if( unit.side.camp != camp ){
					line.enemyArmyCount ++;
					if( camp == 1 && unit.loc < line.nearestEnemyPos
							|| camp == 2 && unit.loc > line.nearestEnemyPos ){
						line.nearestEnemyPos = unit.loc;
					}
					if( unit.attribute.army.baseId == slot.attribute.army.baseId ){
						line.enemyAssignArmyCount ++;
					}
				}else{
					line.myArmyCount ++;
					if( unit.attribute.army.baseId == slot.attribute.army.baseId ){
						line.myAssignArmyCount ++;
					}
				}
			}
			if( unit.attribute.army.baseId == slot.attribute.army.priorityId ){
				isPriority.addLast( unit.loc );
			}
		}//while
		FloatEnumerator locEnumerator = isPriority.objectEnumerator();
		while( locEnumerator.hasNext() ){
			float loc = locEnumerator.nextObject();
			// Only priority units at or behind the nearest enemy, as seen from this camp, are
			// counted.
			if( camp == 1 && loc <= line.nearestEnemyPos
					|| camp == 2 && loc >= line.nearestEnemyPos ){
				line.priorityArmyCount ++;
			}
		}//while
		return line;
	}

	/**
	 * id -1 draws the next sequence id, starting at 1. An explicit id, such as one from a replay,
	 * is used as given and does not advance seqId. Sideless units go only into units, not into the
	 * camp lists.
	 */
	public final int addUnit( c_sIUnit unit, int id, int paramForDerived ){
		if( unit != null ){
			if( id == -1 ){
				seqId ++;
				unit.gId = seqId;
			}else{
				unit.gId = id;
			}
			onAddUnit( unit, paramForDerived );
			units.addLast( unit );
			if( unit.side != null && unit.side.camp == 1 ){
				attackUnits.addLast( unit );
			}else if( unit.side != null ){
				defendUnits.addLast( unit );
			}
		}
		return 0;
	}

	public final int aiThink(c_sISide side ){
		// With aiThinkFrame > 0, a side thinks on frames 1, 1+n, 1+2n and so on. Otherwise it
		// thinks every frame.
		if( config.aiThinkFrame > 0 ){
			if( side.camp == 1 ){
				if( attackAiNextThinkFrame != this.currentFrame ){
					return 0;
				}else{
					attackAiNextThinkFrame += config.aiThinkFrame;
				}
			}else{
				if( defendAiNextThinkFrame != this.currentFrame ){
					return 0;
				}else{
					defendAiNextThinkFrame += config.aiThinkFrame;
				}
			}
		}

		c_sSlot slot = null;
		SlotEnumerator enumerator = side.slots.objectEnumerator();
		while( enumerator.hasNext() ){
			slot = enumerator.nextObject();
			// A spawn sets the side's globalCd. If config.globalCd > 0, later slots in the same
			// pass are blocked.
			if( canCreateArmy( slot ) == false ){
				continue;
			}
			c_sOutParam outParam = new c_sOutParam().init();
			int line = findCreateArmyLine( slot, outParam );
			if( line != -1 ){
				createArmyUnit( slot, line, -1,  outParam.iParam );		
			}
		}//while
		return 0;
	}
	
	//return Winner During BattleRun. otherwise return null;
	public final c_sISide battleRun( int sec ){
		int run = 0;
		while( true ){
			if( config.maxFrame > 0 && currentFrame >= config.maxFrame ){
				return defendSide;
			}
			if( sec > 0 && run >= sec ){
				break;
			}
			c_sISide winner = frame();
			if( winner != null ){
				return winner;
			}
			run ++;
		}
		return null;
	}

	public final int calcCriticalDamage( c_sIUnit attacker, c_sIUnit target ){
		// Critical hits ignore side.damageRate. Example: atk 50, cri 20 gives 50*220/100 = 110.
		int value = (attacker.attribute.atk * ( attacker.attribute.cri + 200 ) ) / 100;
		if( value <= 0 ){
			value = 1;
		}
		//Reinforce
		int reinforce = attacker.attribute.getReinforceRate( target.attribute.army.baseId );
		if( reinforce > 0 ){
			// Reinforce is per mille: 1500 scales by 1.5. Suppress is a percent: 20 adds 20%. The
			// floor of 1 comes before these, so integer division can still yield 0.
			value = value * reinforce / 1000;
		}
		//Suppress
		int suppress = attacker.attribute.armySuppress.get( target.attribute.army.baseId );
		if( suppress > 0 ){
			value = value + value * suppress / 100;
		}
		return value;
	}
	
	public final int calcDamage( c_sIUnit attacker, c_sIUnit target ){
		int value = attacker.attribute.atk;
		if( attacker.side.damageRate > 0 ){
			// damageRate is a percent. Example: atk 80, rate 25 gives 100. Then reinforce 1200
			// gives 120, and suppress 10 gives 132.
			value = value + (attacker.side.damageRate * value ) / 100;
		}
		if( value <= 0 ){
			value = 1;
		}
		//Reinforce
		int reinforce = attacker.attribute.getReinforceRate( target.attribute.army.baseId );
		if( reinforce > 0 ){
			value = value * reinforce / 1000;
		}
		//Suppress
		int suppress = attacker.attribute.armySuppress.get( target.attribute.army.baseId );
		if( suppress > 0 ){
			value = value + value * suppress / 100;
		}
		return value;
	}

	public final int createArmyUnit( c_sSlot slot, int line, int id, int paramForDerived ){
		slot.armyNum --;
		slot.cd = 0;
		// deadNum is indexed by slot position and is incremented at spawn, not at death.
		slot.side.deadNum[ slot.gId - slot.side.slotIndexOffset ] ++;
		slot.side.globalCd = config.globalCd;

		c_sUnit unit = new c_sUnit().init( slot, line, currentFrame );
		// Defenders start at the far edge of the scene.
		if( slot.side.camp == 2 ){
			unit.loc = config.sceneWidth;
		}
		addUnit( unit, id, paramForDerived );
		return 0;
	}
	
	public final int discard(){
		c_sIUnit unit;
		UnitEnumerator enumerator = units.objectEnumerator();
		while( enumerator.hasNext() ){
			unit = enumerator.nextObject();
			units.remove( unit );
			unit.discard();
		}//while
		units = null;
		
		attackUnits.clear();
		attackUnits = null;
		
		defendUnits.clear();
		defendUnits = null;
		
		attackSide = null;
		defendSide = null;
		return 0;
	}
	
	public final c_sIUnit findTarget( c_sIUnit attacker ){
		c_sIUnit target = null;
		// Units with zero atk and health units never get a target.
		if( attacker.attribute.atk == 0 ){
			return target;
		}
		int selectedDamage = 0;
		if( attacker.attribute.army.health == true ){
			// health units walk their own side but never pick a target
			c_sIUnit unit = null;
			UnitEnumerator enumerator = ( attacker.side.camp == 1 ? attackUnits : defendUnits ).objectEnumerator();
			while( enumerator.hasNext() ){
				unit = enumerator.nextObject();
				if( unit.addFrame <= currentFrame && !unit.isDead && unit.line != attacker.line && unit.line != -1 ){
					;
				}
			}//while
		}else{
			c_sIUnit unit = null;
			UnitList enemy = ( attacker.side.camp == 1 ? defendUnits : attackUnits );
			UnitEnumerator enumerator = enemy.objectEnumerator();
			while( enumerator.hasNext() ){
				unit = enumerator.nextObject();
				if( unit.addFrame > currentFrame || unit.isDead ){
					continue;
				}
				// Only enemies on the attacker's line, or on line -1, can be hit.
				if( unit.line == attacker.line ){
					;
				}else if( unit.line == -1 ){
					;
				}else{
					continue;
				}
				if( attacker.attribute.army.priorityId > 0 && attacker.attribute.army.priorityId != unit.attribute.army.baseId ){
					continue;
				}
				if( bb_math.g_Abs2( attacker.loc - unit.loc ) > attacker.attribute.attackRange ){
					continue;
				}
				int dmg = calcDamage( attacker, unit );
				// Higher damage wins. Otherwise a unit with lower hp, or else a lower gId,
				// replaces the pick without a damage check, so the result can depend on list
				// order.
				if( dmg > selectedDamage ){
					selectedDamage = dmg;
					target = unit;
				}else if( target != null && unit.hp < target.hp ){
					selectedDamage = dmg;
					target = unit;
				}else if( target != null && unit.gId < target.gId ){
					selectedDamage = dmg;
					target = unit;
				}
			}//while
		}
		return target;
	}
	
	public final c_sISide frame(){
		// One tick, in a fixed order: advance the frame, purge dead units, check the loss rule,
		// tick cooldowns, pick targets, attack, move, then let each side spawn by AI or by replay.
		// Replays depend on this order: moving a step changes which units exist or are in range
		// when a logged spawn happens.
		currentFrame ++;

		int unitcnt = units.count();
		for( int i=0; i<=unitcnt-1; i++ ){
			c_sIUnit unit = units.get( i );

			// Units killed in the previous frame leave the lists only here. Until then they stay
			// flagged isDead and are skipped by targeting.
			if( unit.isDead ){
				removeUnit( unit );
				unitcnt --;
				// the next unit moved into this index
				i --;
			}
		}//for
		// Only the attacking side can lose by running out of armies. Otherwise a side loses when
		// its boss dies during the attack step.
		if( attackSide.armyNum == 0 ){
			GameGlobals.g_WriteLog( "AttackSide.ArmyNum = 0, Lose" );
			return defendSide;
		}else{
			attackSide.globalCd --;
			defendSide.globalCd --;
			//slot cd
			c_sSlot slot = null;
			SlotEnumerator enumerator = attackSide.slots.objectEnumerator();
			while( enumerator.hasNext() ){
				slot = enumerator.nextObject();
				if( slot.isNull ){
					continue;
				}
				slot.cd ++;
				if( slot.cd > slot.attribute.cd ){
					slot.cd = slot.attribute.cd;
				}
				onSlotCd( slot );
			}//while
			enumerator = defendSide.slots.objectEnumerator();
			while( enumerator.hasNext() ){
				slot = enumerator.nextObject();
				if( slot.isNull ){
					continue;
				}
				slot.cd ++;
				if( slot.cd > slot.attribute.cd ){
					slot.cd = slot.attribute.cd;
				}
				onSlotCd( slot );
			}//while
			//find target
			unitcnt = units.count();
			for( int i=0; i<=unitcnt-1; i++ ){
				c_sIUnit unit = units.get( i );
				if( unit.addFrame > currentFrame ){
					continue;
				}
				c_sIUnit target = findTarget( unit );
				if( target != null ){
					// Attack progress restarts only when a target is first acquired. Movement
					// progress restarts only when the last target is lost.
					if( unit.target == null ){
						unit.attackCd = 0;
					}
					unit.target = target;
				}else{
					if( unit.target != null ){
						unit.moveCd = 0;
					}
					unit.target = null;
				}
			}//for

			//attack
			unitcnt = units.count();
			for( int i=0; i<=unitcnt-1; i++ ){
				c_sIUnit unit = units.get( i );
				
				if( unit.addFrame > currentFrame || unit.target == null ){
					continue;
				}
				
				if( unit.target.isDead ){
					unit.target = findTarget( unit );
					if( unit.target == null ){
						continue;
					}
				}
				
				// attackCd gains attackSpeed each frame and fires at 1000, keeping the remainder.
				// With attackSpeed 300 and a fresh target (attackCd reset to 0): 300, 600, 900,
				// 1200, so the fifth frame attacks and 200 carries over.
				if( unit.attackCd >= 1000 ){
					unit.attackCd = unit.attackCd - 1000;
					unit.moveCd = 0;
					boolean critical = false;
					if( unit.attribute.army.canCritical ){
						if( config.globalCriticalSlot != 0
								&& unit.slot != null ){
							// criticalCd gains criticalFrameInterval per attack, and the attack
							// that brings it to 100 is critical. With an interval of 25, every
							// fourth attack is critical. With globalCriticalSlot set, all units
							// from one slot share a single counter.
							unit.slot.criticalCd += config.criticalFrameInterval;
							if( unit.slot.criticalCd >= 100 ){
								unit.slot.criticalCd = 0;
								critical = true;
							}
						}else{
							unit.criticalCd += config.criticalFrameInterval;
							if( unit.criticalCd >= 100 ){
								unit.criticalCd = 0;
								critical  = true;
							}
						}
					}
					int harm = 0;
					if( critical ){
						harm = calcCriticalDamage( unit, unit.target );
					}else{
						harm = calcDamage( unit, unit.target );
					}
					if( config.addCriticalValueBeAttacked != 0 ){
						if( config.globalCriticalSlot != 0
								&& unit.target.slot != null ){
							unit.target.criticalCd += config.criticalFrameInterval;
						}else{
							unit.criticalCd += config.criticalFrameInterval;
						}
					}
					unit.target.hp -= harm;
					boolean isBossDead = false;
					if( unit.target.hp <= 0 && unit.target.attribute.isBoss ){
						isBossDead = true;
					}
					onUnitAction( unit, unit.target, harm, critical, isBossDead );
					if( unit.target.hp <= 0 ){
						unit.target.dead();
						// A boss kill ends the frame at once, so the move and AI steps of this
						// frame never run.
						if( unit.target.attribute.isBoss ){
							GameGlobals.g_WriteLog( "boss is dead" );
							return unit.side;
						}
					}
					// deadSelf units die after their own hit. They are purged at the start of the
					// next frame.
					if( unit.attribute.army.deadSelf == true ){
						unit.dead();
					}
				}else{
					unit.attackCd = unit.attackCd + unit.attribute.attackSpeed;
				}
			}//for
			
			//move
			unitcnt = units.count();
			for( int i=0; i<=unitcnt-1; i++ ){
				c_sIUnit unit = units.get( i );
				if( unit.addFrame > currentFrame ){
					continue;
				}
				if( unit.isDead || unit.attribute.moveSpeed == 0  || unit.side == null ){
					continue;
				}
				// Units with a target hold their position. Camp 1 moves toward larger loc and camp
				// 2 toward smaller, so "nearest enemy" means the smallest loc for camp 1 and the
				// largest for camp 2.
				if( unit.target != null ){
					continue;
				}
				if( config.subtractCriticalValueOnMove != 0 ){
					if( config.globalCriticalSlot == 0 || unit.slot == null ){
						unit.criticalCd -= config.criticalRateOfDecay;
						if( unit.criticalCd <= 0 ){
							unit.criticalCd = 0;
						}
					}
				}
				if( unit.moveCd >= 1000 ){
					unit.moveCd = unit.moveCd - 1000;
					if( unit.side.camp == 1 ){
						unit.loc += config.moveStep;
					}else{
						unit.loc -= config.moveStep;
					}
					onMoveUnit( unit );
				}else{
					unit.moveCd = unit.moveCd + unit.attribute.moveSpeed;
				}
			}
			
			//ai
			if( attackSide.addArmyType == 0 ){
				aiThink( attackSide );
			}else{
				replay( attackSide );
			}
			if( defendSide.addArmyType == 0 ){
				aiThink( defendSide );
			}else{
				replay( defendSide );
			}
		}
		return null;
	}

	public final int onAddUnit( c_sIUnit unit, int paramForDerived ){
		scene.onAddUnit( currentFrame, unit, paramForDerived );
		return 0;
	}

	public final int onMoveUnit( c_sIUnit unit ){
		scene.onMoveUnit( currentFrame, unit );
				return 0;
	}

	public final int onRemoveUnit( c_sIUnit unit ){
		scene.onRemoveUnit( currentFrame, unit );
		return 0;
	}

	public final int onSlotCd( c_sSlot slot ){
		scene.onSlotCd( currentFrame, slot.gId, slot.cd );
		return 0;
	}

	public final int onUnitAction( c_sIUnit attacker, c_sIUnit target, int damage, boolean isCritical, boolean isDead ){
		scene.onUnitAction( currentFrame, attacker, target, damage, isCritical, isDead );
		return 0;
	}

	//removeUnit
	public final int removeUnit( c_sIUnit unit ){
		onRemoveUnit( unit );
		units.remove( unit );
		if( unit.side != null ){
			if( unit.side.camp == 1 ){
				attackUnits.remove( unit );
			}else{
				defendUnits.remove( unit );
			}
		}
		return 0;
	}
	
	public final boolean replay( c_sSide side ){
		c_sArmyLog log = null;
		// Type 1 replays are strict: an entry must match the current frame, slot index, line range
		// and per-line limit, or the replay stops. A failing entry is not dequeued. Boss slots
		// skip the cooldown checks.
		if( side.addArmyType == 1 ){
			while( side.armyQueue.count() > 0 ){
				log = side.armyQueue.peek();
				if( log.frameIdx > currentFrame ){
					break;
				}else if( log.frameIdx < currentFrame ){
					bb_std_lang.error( "replay FrameIdx Error:" + String.valueOf( log.frameIdx  ) );
					return false;
				}
				int slotIndex = log.slotId - side.slotIndexOffset;
				if( slotIndex >= side.slots.count() ){
					bb_std_lang.error( "slotIndex error:" + String.valueOf( slotIndex  ) );
					return false;
				}
				c_sSlot slot = side.slots.get( slotIndex );
				if( slot == null || slot.attribute.isBoss == false && canCreateArmy( slot ) == false ){
					bb_std_lang.error( "Could not create army" );
					return false;
				}
				int line = log.line;
				if( line < 0 || line >= config.line ){
					bb_std_lang.error( "lineIdx error:" + String.valueOf( line ) );
					return false;
				}
				if( config.lineArmyLimit > 0 ){
					UnitList units = defendUnits;
					if( side.camp == 1 ){
						units = attackUnits;
					}
					int armies = 0;
					c_sIUnit unit;
					UnitEnumerator enumerator = units.objectEnumerator();
					while( enumerator.hasNext() ){
						unit = enumerator.nextObject();
						if( unit.line != line || unit.isDead || unit.addFrame > currentFrame ){
							continue;
						}
						armies ++;
					}//while
					if( armies >= config.lineArmyLimit ){
						bb_std_lang.error( "LineArmyCnt error: cnt=" + String.valueOf( armies ) );
						return false;
					}
				}
				// create army
				createArmyUnit( slot, line, log.gId,  -1 );
				side.armyQueue.dequeue();
			}
		}else{
			while( side.armyQueue.count() > 0 ){
				log = side.armyQueue.peek();
				// Other replay types apply entries for the current frame without checks and stop
				// at the first entry that does not match.
				if( log.frameIdx == currentFrame ){
					int slotIndex = log.slotId - side.slotIndexOffset;
					int line = log.line;
					int id = log.gId;
					// create army
					createArmyUnit( side.slots.get( slotIndex ), line, id,  -1 );
					side.armyQueue.dequeue();
					continue;
				}
				break;
			}
			return true;
		}
		return true;
	}
	
	// create AttackSide.Boss and DefendSide.Boss
	public final int startBattle(){
		c_sSlot slot;
		// slot cd
		if( config.slotCooldownOnStart != 0 ){
			SlotEnumerator enumerator = attackSide.slots.objectEnumerator();
			while( enumerator.hasNext() ){
				slot = enumerator.nextObject();
				slot.cd = slot.attribute.cd;
			}//while
			enumerator = defendSide.slots.objectEnumerator();
			while( enumerator.hasNext() ){
				slot = enumerator.nextObject();
				slot.cd = slot.attribute.cd;
			}//while
		}
		
		if( attackSide.boss != null ){
			addUnit( attackSide.boss, -1, -1 );
			attackSide.boss.loc = config.bossPosOffset;
		}
		if( defendSide.boss != null ){
			addUnit( defendSide.boss, -1, -1 );
			defendSide.boss.loc = config.sceneWidth - config.defendBossPosOffset;
		}
		return 0;
	}
}
