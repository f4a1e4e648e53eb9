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

	/** Hero and army configs as Hero.json and Army.json give them to the battle. */
	static void hero(int id, int armyId, int cd, int attackSpeed, int moveSpeed, int range) {
		c_sHeroCfg hero = new c_sHeroCfg().m_sHeroCfg_new();
		hero.m_Id = id;
		hero.m_Rare = 1;
		hero.m_ArmyId = armyId;
		hero.m_CD = cd;
		hero.m_AttackSpeed = attackSpeed;
		hero.m_MoveSpeed = moveSpeed;
		hero.m_Range = range;
		GameGlobals.g_gameconfig.m_HeroCfgMap.p_Add28(id, hero);
		if (GameGlobals.g_gameconfig.p_GetArmyCfg(armyId) == null) {
			c_sArmyCfg army = new c_sArmyCfg().m_sArmyCfg_new();
			army.m_Id = armyId;
			army.m_BaseId = armyId;
			GameGlobals.g_gameconfig.m_ArmyCfgMap.p_Add41(armyId, army);
		}
	}

	/** An instance battle's reply: one enemy hero with four soldiers, the bosses, the player's side and the settings. */
	static final String REPLY = "{\"Armys\":[[5001,1,4,40,10,0]],\"Boss\":[5101,1,60,0,0],\"State\":[0,0,0,0,0,600,0,0,-1,-1,-1,-1,-1],"
			+ "\"Config\":[\"1\",4,300,5,0,0,3,0,2,25,5,0,0,0,0,1,1],\"AttackArmys\":[[1001,1,100,700,50,30]]}";

	@Test
	public void theReplyBuildsBothSidesAndOnlyTheEnemyDeploysByItself() {
		hero(1001, 101, 5, 1000, 100, 1);
		hero(5001, 101, 2, 500, 500, 1);
		hero(5101, 110, 0, 500, 0, 1);
		hero(5002, 110, 0, 500, 0, 1);
		c_sBattleCfg cfg = GameGlobals.g_game.m_battleCfg;
		cfg.p_BattleManualInit(0, (c_JSONObject) c_JSONData.m_ReadJSON(REPLY));
		assertEquals(4, cfg.m_SceneWidth);
		assertEquals(300, cfg.m_MaxFrame);
		assertEquals(2.0f, cfg.m_MoveStep, 0);
		// bosses first (camp + 1) * 10000, then the heroes numbered from the camp's offset
		assertEquals(20000, cfg.m_AttackSide.m_Slots.p_Get2(0).m_GId);
		assertEquals(600, cfg.m_AttackSide.m_Boss.m_HP);
		assertEquals(2, cfg.m_AttackSide.m_Slots.p_Get2(1).m_GId);
		assertEquals(100, cfg.m_AttackSide.m_Slots.p_Get2(1).m_ArmyNum);
		assertEquals(60, cfg.m_DefendSide.m_Boss.m_HP);
		assertEquals(12, cfg.m_DefendSide.m_Slots.p_Get2(1).m_GId);
		assertEquals(4, cfg.m_DefendSide.m_Slots.p_Get2(1).m_ArmyNum);

		c_sBattle battle = start();
		battle.p_BattleRun(3);
		// the enemy's AI has sent soldiers; the player's side waits for its cards
		assertTrue(battle.m_DefendUnits.p_Count() > 1);
		assertEquals(1, battle.m_AttackUnits.p_Count());
		// a card played for frame 4 down line 2 sends one soldier of that slot then, on that line
		cfg.m_AttackSide.p_PushLog2(4, 2, 2, -1);
		battle.p_BattleRun(1);
		assertEquals(2, battle.m_AttackUnits.p_Count());
		assertEquals(2, battle.m_AttackUnits.p_Get2(1).m_Line);
		assertEquals(99, cfg.m_AttackSide.m_Slots.p_Get2(1).m_ArmyNum);
	}

	@Test
	public void aReplayPlaysItsLoggedSoldiersAndTheTimeLimitGoesToTheDefender() {
		hero(1001, 101, 5, 1000, 100, 1);
		hero(5001, 101, 2, 500, 500, 1);
		hero(5101, 110, 0, 500, 0, 1);
		hero(5002, 110, 0, 500, 0, 1);
		c_sBattleCfg cfg = GameGlobals.g_game.m_battleCfg;
		// as GetBattleLog gives it: the header, the sides' slots, the bosses, one soldier sent at frame 2 down line 1
		String log = "3,1\n0,1\n1,4,6,5,0,0,3,0,2,25,5,0,0,0,0,1,1\n7,me,0\n1,,0\n"
				+ "1,100,1001,1,700,50,30,5,1000,100,1,0,0,0,0,0\n11,4,5001,1,40,10,0,2,500,500,1,0,0,0,0,0\n"
				+ "0,-1,1,0,5002,1,600,0,0,0,500,0,1,0,0,0,0,0\n0,-1,2,0,5101,1,60,0,0,0,500,0,1,0,0,0,0,0\n2,1,1,1000";
		// the player (character 7) watches its own battle
		GameGlobals.g_gamenet = new c_sGameNet().m_sGameNet_new();
		GameGlobals.g_gamenet.m_CharacterId = 7;
		assertTrue(cfg.p_BattleReplayInit(log, 0, 0, false));
		assertEquals(1, cfg.m_battleType);
		assertEquals(600, cfg.m_AttackSide.m_Boss.m_HP);
		c_sBattle battle = start();
		battle.p_BattleRun(1);
		assertEquals(1, battle.m_AttackUnits.p_Count());
		battle.p_BattleRun(1);
		c_sIUnit sent = battle.m_AttackUnits.p_Get2(1);
		assertEquals(1000, sent.m_GId);
		assertEquals(1, sent.m_Line);
		// no soldier of the defender is in the log, so none comes; at frame 6 the time is up
		assertEquals(1, battle.m_DefendUnits.p_Count());
		assertSame(cfg.m_DefendSide, run(battle));
		assertEquals(6, battle.m_CurrentFrame);
	}

	@Test
	public void anArmysSpeedAndRangeBonusesEachAddToTheirOwnStat() {
		hero(1001, 101, 5, 1000, 100, 1);
		c_sBattleArmy army = new c_sBattleArmy().m_sBattleArmy_new3(1001, 1, 10, 700, 50, 30, 20, 0, 2);
		c_sUnitAttribute a = new c_sUnitAttribute().m_sUnitAttribute_new(army, false, 0, false);
		assertEquals(120, a.m_MoveSpeed);
		assertEquals(3, a.m_AttackRange);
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
	public void aSideOfArchersKeepsSendingThemOnceEveryLineHasSome() {
		// the attacker's soldiers wait for their cooldown
		addArmy(GameGlobals.g_game.m_battleCfg.m_AttackSide, attribute(100, 10, 0, 0, 0, false), 1).m_Attribute.m_CD = 100;
		c_sUnitAttribute archers = attribute(100, 10, 0, 0, 0, false);
		archers.m_Army.m_Ranged = true;
		addArmy(GameGlobals.g_game.m_battleCfg.m_DefendSide, archers, 7);
		c_sBattle battle = start();
		battle.p_BattleRun(7);
		// one a frame: down each of the five lines, then down those with the fewest
		assertEquals(7, battle.m_DefendUnits.p_Count());
	}

	@Test
	public void soldiersWithAPriorityGoDownTheLineOfTheirTarget() {
		c_sUnitAttribute archers = attribute(100, 10, 0, 0, 0, false);
		archers.m_Army.m_BaseId = 103;
		c_sSlot archerSlot = addArmy(GameGlobals.g_game.m_battleCfg.m_AttackSide, archers, 1);
		c_sUnitAttribute hunters = attribute(100, 10, 0, 0, 0, false);
		hunters.m_Army.m_PriorityId = 103;
		c_sSlot hunterSlot = addArmy(GameGlobals.g_game.m_battleCfg.m_DefendSide, hunters, 1);
		c_sBattle battle = start();
		battle.p_CreateArmyUnit(archerSlot, 3, -1, 0);
		assertEquals(3, battle.p_FindCreateArmyLine(hunterSlot, null));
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
