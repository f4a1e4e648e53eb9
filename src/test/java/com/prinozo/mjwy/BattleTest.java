package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The battle logic c_sBattle as c_sBattleScene drives it: sides from the battle config, then
 * p_StartBattle and one p_BattleRun(1) per frame until a side wins.
 */
public class BattleTest {
	c_sBattleScene scene;

	@Before
	public void setUp() {
		GameGlobals.bbInit();
		GameGlobals.g_gameconfig = new c_sGameConfig();
		GameGlobals.g_game = new c_sGameApp();
		GameGlobals.g_game.m_battleCfg = new c_sBattleCfg().m_sBattleCfg_new();
		GameGlobals.g_game.m_battleCfg.m_SceneWidth = 10;
		GameGlobals.g_game.m_battleCfg.m_AttackSide = new c_sSide().m_sSide_new(1, 0, 20, 1, "A");
		GameGlobals.g_game.m_battleCfg.m_DefendSide = new c_sSide().m_sSide_new(2, 0, 0, 2, "D");
		scene = new c_sBattleScene();
	}

	static c_sUnitAttribute attribute(int hp, int atk, int attackSpeed, int moveSpeed, int range, boolean boss) {
		c_sUnitAttribute a = new c_sUnitAttribute().m_sUnitAttribute_new2();
		a.p_FixInfo(hp, atk, 0, 0, attackSpeed, moveSpeed, range);
		a.m_Army = new c_sArmyCfg().m_sArmyCfg_new();
		a.m_Army.m_BaseId = 101;
		a.m_IsBoss = boss;
		return a;
	}

	static c_sSlot addArmy(c_sSide side, c_sUnitAttribute a, int armyNum) {
		c_sSlot slot = new c_sSlot().m_sSlot_new(side, a);
		slot.m_ArmyNum = armyNum;
		side.p_AddSlot(slot, -1);
		side.m_ArmyNum += armyNum;
		return slot;
	}

	// as c_sSide.p_SetBoss: the boss unit is tied to a slot with id (camp + 1) * 10000
	static void setBoss(c_sSide side, int hp) {
		c_sUnitAttribute a = attribute(hp, 0, 0, 0, 0, true);
		side.m_Boss = new c_sUnit().m_sUnit_new2(side, a, -1, 0);
		side.m_Boss.m_Slot = new c_sSlot().m_sSlot_new(side, a);
		side.p_AddSlot(side.m_Boss.m_Slot, (side.m_Camp + 1) * 10000);
	}

	c_sBattle start() {
		c_sBattle battle = new c_sBattle().m_sBattle_new(scene);
		battle.m_AttackSide = GameGlobals.g_game.m_battleCfg.m_AttackSide;
		battle.m_DefendSide = GameGlobals.g_game.m_battleCfg.m_DefendSide;
		battle.p_StartBattle();
		return battle;
	}

	static c_sISide run(c_sBattle battle) {
		for (int i = 0; i < 500; i++) {
			c_sISide winner = battle.p_BattleRun(1);
			if (winner != null) {
				return winner;
			}
		}
		return null;
	}

	@Test
	public void damageAddsSideRateReinforceAndSuppress() {
		c_sSide attack = GameGlobals.g_game.m_battleCfg.m_AttackSide;
		attack.m_DamageRate = 25;
		c_sUnitAttribute a = attribute(100, 80, 0, 0, 0, false);
		a.m_CRI = 20;
		a.m_ReinforceRate = new c_IntMap().m_IntMap_new();
		a.m_ReinforceRate.p_Add2(103, 1200);
		a.m_ArmySuppress.p_Set5(103, 10);
		c_sUnitAttribute t = attribute(100, 0, 0, 0, 0, false);
		t.m_Army.m_BaseId = 103;
		c_sUnit attacker = new c_sUnit().m_sUnit_new2(attack, a, 0, 0);
		c_sUnit target = new c_sUnit().m_sUnit_new2(GameGlobals.g_game.m_battleCfg.m_DefendSide, t, 0, 0);
		c_sBattle battle = new c_sBattle().m_sBattle_new(scene);
		// 80 + 25% = 100, reinforce 1200 per mille = 120, suppress 10% = 132
		assertEquals(132, battle.p_CalcDamage(attacker, target));
		// critical ignores the side rate: 80 * 220 / 100 = 176, * 1.2 = 211, + 10% = 232
		assertEquals(232, battle.p_CalcCriticalDamage(attacker, target));
	}

	@Test
	public void killingTheEnemyBossWinsTheBattle() {
		c_sSide attack = GameGlobals.g_game.m_battleCfg.m_AttackSide;
		c_sSide defend = GameGlobals.g_game.m_battleCfg.m_DefendSide;
		setBoss(attack, 1000);
		setBoss(defend, 100);
		addArmy(attack, attribute(200, 50, 1000, 1000, 3, false), 1);
		c_sBattle battle = start();
		c_sISide winner = run(battle);
		assertSame(attack, winner);
		assertTrue(defend.m_Boss.m_IsDead);
		assertEquals(0, defend.m_Boss.m_HP);
		assertEquals(1, attack.m_ArmyNum);
	}

	@Test
	public void attackerLosesWhenItsArmiesAreGone() {
		c_sSide attack = GameGlobals.g_game.m_battleCfg.m_AttackSide;
		c_sSide defend = GameGlobals.g_game.m_battleCfg.m_DefendSide;
		setBoss(attack, 1000);
		setBoss(defend, 1000);
		c_sUnitAttribute bomber = attribute(200, 50, 1000, 1000, 3, false);
		bomber.m_Army.m_DeadSelf = true;
		addArmy(attack, bomber, 1);
		c_sBattle battle = start();
		c_sISide winner = run(battle);
		assertSame(defend, winner);
		// one hit of 50 + 20% before the unit died with it
		assertEquals(940, defend.m_Boss.m_HP);
		assertEquals(0, attack.m_ArmyNum);
	}
}
