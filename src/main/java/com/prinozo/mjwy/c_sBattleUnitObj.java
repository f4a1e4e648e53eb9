/*
 * A battle unit is a display group holding one soldier sprite, placed on the battle stage and
 * moved through stand, move, attack and dead states. p_AddToScene must run first: it resolves the
 * slot resource and camp, builds the sprite, reads its frame-set ids, positions the unit, and
 * creates either a boss HP readout in the battle GUI or a per-unit progress bar. Each tick,
 * p_OnFrameLoop drives the current battle-log frame through its start, doing and finish states,
 * and p_Think pops the next frame for this unit's id once none is pending. Damage arrives through
 * p_OnSubHp, which clamps HP, queues effects and switches to the dead state through
 * p_ChangeAction. Spawn and death both change the army and dead counters kept in
 * GameGlobals.g_game.m_battleCfg.
 */
package com.prinozo.mjwy;

class c_sBattleUnitObj extends c_sGroup {
	c_sBattleScene			m_scene;
	c_sBattleLogFrame		m_nextFrame = null;
	c_sProgressBar			m_hpBar;
	c_sEffectMgr			m_effectMgr = (new c_sEffectMgr()).m_sEffectMgr_new();
	c_sSprite				m_sprite;
	c_sImage				m_deadImg;
	c_sImage				m_radarImg;
	c_sImage				m_criEffectImg;
	int					m_frmSpeed;
	// 0: stand, 1: move, 2: attack, 4: dead
	int					m_status = -1;
	int					m_targetPos;
	int					m_targetPosTime;
	int					m_id;
	c_sSlotResource		m_slotResource;
	int					m_Camp = 1;
	int					m_line;
	c_sArmyAddonCfg		m_armyAddonCfg;
	c_sUnitAttribute		m_Attribute;
	int					m_hp;
	c_List72			m_addonUnits = (new c_List72()).m_List_new();
	int					m_addonId;
	int					m_idMove = -1;
	int					m_idStand = -1;
	int					m_idAttack = -1;
	int					m_frmcntMove;
	int					m_frmcntAttack;
	int					m_targetId;
	int					m_idx = -1;
	int					m_soundIndex0, m_soundIndex1, m_soundIndex2, m_soundIndex3;
	boolean				m_willDead;
	
/**
 * Sets m_scene, which p_AddToScene reads at once; the parameterless constructor below leaves
 * m_scene null, so it must be assigned before p_AddToScene or p_OnFrameLoop is called.
 */
public final c_sBattleUnitObj m_sBattleUnitObj_new(c_sBattleScene myScene){
	super.m_sGroup_new();
	m_scene = myScene;
	return this;
}
public final c_sBattleUnitObj m_sBattleUnitObj_new2(){
	super.m_sGroup_new();
	return this;
}
public final int p_AddToScene(int myIdx, int mscId, c_sUnitAttribute pAttribute, int myLine, int beginAction, c_sBattleUnitObj masGroup)
{
	// The attack camp is searched first and the defend camp only if that fails, so m_Camp is 2
	// whenever the attack camp has no slot, including when neither camp has one and the error
	// below is raised.
	m_slotResource = m_scene.m_attackCampRes.p_FindSlotResource(myIdx);
	if(m_slotResource != null){
		m_Camp = 1;
	}else{
		m_slotResource = m_scene.m_defendCampRes.p_FindSlotResource(myIdx);
		m_Camp = 2;
	}
	if(m_slotResource == null){
		bb_std_lang.error("Not found slotResource:" + myIdx);
	}
	m_id = mscId;
	m_line = myLine;
	m_armyAddonCfg = m_slotResource.m_AddonCfg;
	m_Attribute = pAttribute;
	if(m_Attribute == null){
		bb_std_lang.error("Not found Attribute, slotId:" + myIdx);
	}
	m_hp = m_Attribute.m_HP;
	p_CreateGroup(m_scene.m_stage);
	m_scene.m_stage.p_AddChild(this);

	// Addon units register with their master; m_addonId becomes the list count after adding, so
	// the first addon gets 1 while the master keeps 0, which is how p_OnSubHp picks the unit that
	// drives the boss HP display.
	if(masGroup != null){
		masGroup.m_addonUnits.p_AddLast72(this);
		m_addonId = masGroup.m_addonUnits.p_Count();
	}
	m_sprite = bb_display.g_Display.p_NewSprite(this, 0, 0, m_slotResource.m_SoldierImgRes, -1, -1);
	if(m_Camp == 2){
		p_FlipH();
	}
	{int ss384_sx = m_sprite.p_TransScale2(m_armyAddonCfg.m_Scale, m_armyAddonCfg.m_Scale, 0);}
	// Must come before p_ChangeAction, which needs m_idMove, m_idStand and m_idAttack to choose
	// the sprite's frame set.
	p_ReadActionId();
	p_ChangeAction(beginAction, -1, 0);
	{int ss385_id = m_sprite.p_SetID(1);}
	{c_sObject ss386_id = m_sprite.p_AddCallback(bb_battle_soldier.g_soldierEvent);}

	// Bosses are left out of army counts, and the GUI is refreshed only for the local player's
	// side: the left camp when the player is LeftId, otherwise the right camp.
	if(!m_Attribute.m_IsBoss){
		if(m_Camp == 1) GameGlobals.g_game.m_battleCfg.m_LeftArmyNum++;
		else GameGlobals.g_game.m_battleCfg.m_RightArmyNum++;
		if( (GameGlobals.g_game.m_battleCfg.m_LeftId == GameGlobals.g_gamenet.m_CharacterId && m_Camp == 1)
		||  (GameGlobals.g_game.m_battleCfg.m_LeftId != GameGlobals.g_gamenet.m_CharacterId && m_Camp == 2) 
		) {
			m_scene.m_battleGui.p_UpdateArmyNum();
		}
	}

		int oFsX = 0;
	// Bosses are moved inward from their camp's edge by a configured number of cells, e.g. an
	// offset of 1.5 with a cell width of 40 gives oFsX 60.
	if(m_Attribute.m_IsBoss){
		if(m_Camp == 1){
			oFsX = (int)(GameGlobals.g_game.m_battleCfg.m_BossPosOffset * GameGlobals.g_gameconfig.m_BATTLESCENE_CELL_W);
		}else if(m_Camp == 2){
			oFsX = (int)(GameGlobals.g_game.m_battleCfg.m_DefendBossPosOffset * GameGlobals.g_gameconfig.m_BATTLESCENE_CELL_W);
		}
	}
	p_SetXY(	m_Camp == 1 ? (0 + oFsX)
									: (m_scene.m_bgLayer2.m_width + 0 - oFsX),
			m_Attribute.m_IsBoss ? (m_scene.m_bgLayer2.m_height - 476 + 15)
							: (m_scene.m_bgLayer2.m_height - 476 + 64 + m_line * 72) );

	if(!m_Attribute.m_IsBoss){
		int mscX = m_scene.m_battleGui.m_radarBg.m_width;
		int mscC = 2;
		if(m_Camp == 1){
			mscX = 0; mscC = 1;
		}
		int mscbY = (m_line * 40 / 5 + 5);
		m_radarImg = bb_display.g_Display.p_NewImageFromSprite(m_scene.m_battleGui.m_radarGroup, mscX, mscbY + 5, m_scene.m_battleGuiRes, 237, mscC);
	}

	p_AddCallback(bb_battle_soldier.g_soldierGroupEvent);
	// A boss sets its camp's maximum HP and reports its HP to the battle GUI; every other unit
	// gets its own progress bar instead.
	if(m_Attribute.m_IsBoss){
		if(m_Camp == 1){
			GameGlobals.g_game.m_battleCfg.m_LeftHpMax = m_Attribute.m_HP;
			m_scene.m_battleGui.p_SetLeftHp(m_hp, 0);
		}else{
			GameGlobals.g_game.m_battleCfg.m_RightHpMax = m_Attribute.m_HP;
			m_scene.m_battleGui.p_SetRightHp(m_hp, 0);
		}
	}else{
		m_hpBar = (new c_sProgressBar()).m_sProgressBar_new();
		int mscIcon = (m_Camp == 1) ? 6 : 7;
		m_hpBar.p_Init36(this, m_armyAddonCfg.m_HpBarX, m_armyAddonCfg.m_HpBarY, mscIcon, null);
		m_hpBar.p_SetPos(m_hp, m_Attribute.m_HP, 1);
		{int ssSc = m_hpBar.m_group.p_LockScale(1.0f, 1.0f);}
	// For the main camp, a hero card gets a logo whose index is the position of the card slot with
	// the same GId in the GUI list; if none matches, the index equals the list length.
	if(m_Camp == GameGlobals.g_game.m_battleCfg.m_MainCamp){
		if (m_slotResource.m_Slot.m_HeroRare != 0){
			int name = 0;
			c_Enumerator63 it = m_scene.m_battleGui.m_cardSlotList.p_ObjectEnumerator();
			while(it.p_HasNext()) {
				c_sBattleCardSlot slotObj = it.p_NextObject();
				if (slotObj.m_slot.m_GId == m_slotResource.m_Slot.m_GId)break;
				++name;
			}
			m_scene.p_CreateHeroLogo(m_hpBar.m_group, m_slotResource.m_Slot.m_HeroRare, name, -50, 0);
		}
	}else{
		// Enemy bars stay hidden until the unit takes damage; p_OnSubHp shows them again.
		if(m_hp >= m_Attribute.m_HP){
			m_hpBar.m_group.p_Hidden();
		}
	}
	}
	
	m_effectMgr.p_Init14(this);
	
	{int ss7666_isSrt = m_scene.m_stage.p_SortObject(true);}
	return 0;
}
/**
 * aValue1 and aValue2 depend on the action: target x and duration for move (1), total duration and
 * target id for attack (2), fade duration for dead (4).
 */
public final int p_ChangeAction(int action, int aValue1, int aValue2)
{
	int oldAction = m_status;
	m_status = action;
	if(m_status == 1){
		if(aValue1 == -1) bb_std_lang.error("ChangeAction STATUS_MOVE pos error");
		// A move is reissued only if the state, the target or the time changed, so repeated
		// identical calls do not restart the tween.
		if(oldAction != m_status || m_targetPos != aValue1 || m_targetPosTime != aValue2){
			m_targetPos = aValue1; m_targetPosTime = aValue2;
			if(m_idMove != -1){
				if(oldAction != m_status){
					m_frmSpeed = 100;
					{int ss8822_sx = m_sprite.p_SetAction(m_idMove, (int)(m_frmSpeed * m_scene.m_tickScale), 1);}
					{int ss8821_sx = m_sprite.p_SetFrame(0);}
					{int ss8820_sx = m_sprite.p_Play();}
				}


				p_TransMove2(m_targetPos, m_y, (int)(m_targetPosTime * m_scene.m_tickScale), true);
			}
		}
	}else if(m_status == 2){
		// Clears this group's queued transitions of kind 3, so a move still in progress stops
		// before the attack plays.
		m_targetId = aValue2;
		{int ss9653_sx = bb_trans.g_TransQueue.p_TransClear(this, 3);}
		if(m_idAttack != -1 && m_frmcntAttack > 0){
			// The total attack time is spread over the frames, e.g. 600 over 6 frames gives 100
			// per frame; a single-frame attack is set but not played.
			m_frmSpeed = aValue1 / m_frmcntAttack;
			{int ss11145_sx = m_sprite.p_SetAction(m_idAttack, m_frmSpeed, 1);}
			{int ss11121_sx = m_sprite.p_SetFrame(0);}
			if(m_frmcntAttack > 1) {
				{int ss11122_sx = m_sprite.p_Play();}
			}
		}
	}else if(m_status == 0){
		// Stand restarts its animation only when entering the state, so calling it again does not
		// reset the frame.
		if(oldAction != m_status && m_idStand != -1){
			m_frmSpeed = 200;
			{int ss8822_sx = m_sprite.p_SetAction(m_idStand, (int)(m_frmSpeed * m_scene.m_tickScale), 1);}
			{int ss8821_sx = m_sprite.p_SetFrame(0);}
			{int ss8820_sx = m_sprite.p_Play();}
		}
	}else if(m_status == 4){
		{int ss8880_sx = m_sprite.p_Stop();}
		{int ss8885_sx = bb_trans.g_TransQueue.p_TransClear(this, 3);}
		// Bosses only stop their sprite; other units fade out over aValue1 while the dead image
		// fades in with an elastic drop, and their radar marker and camp counters are updated.
		if(!m_Attribute.m_IsBoss){
			{int ss8890_sx = m_sprite.p_TransAlpha2(0.0f, aValue1);}
			m_deadImg = bb_display.g_Display.p_NewImageFromSprite(this, 0, (int)(-m_sprite.m_height*0.5f), m_scene.m_effectRes, 262, 0);
			{int ssDImg = m_deadImg.p_SetScaleXY(1.0f, 1.0f);}
			{m_deadImg.p_SetReferencePoint(7);}
			{int ssPi5t = m_deadImg.p_TransAlpha2(0.0f, 0);}
			{c_sObject ssgECA = m_deadImg.p_AddCallback(bb_battle_soldier.g_soldierEvent);}
			{int ssgiD = m_deadImg.p_SetID(2);}

			{int ssPi55 = m_deadImg.p_TransAlpha2(1.0f, aValue1);}
			{int ssPi56 = m_deadImg.p_TransMove(c_Tween.m_Elastic.m_EaseOut, 0, 10, 500, true);}

			if(m_radarImg != null){
				{int ss11147_sx = m_scene.m_battleGui.m_radarGroup.p_Remove6(m_radarImg);}
				m_radarImg = null;
			}

			if(m_Camp == 1) {
				GameGlobals.g_game.m_battleCfg.m_LeftArmyNum--;
				GameGlobals.g_game.m_battleCfg.m_LeftDeadNum++;
			}
			else {
				GameGlobals.g_game.m_battleCfg.m_RightArmyNum--;
				GameGlobals.g_game.m_battleCfg.m_RightDeadNum++;
			}

			if( (GameGlobals.g_game.m_battleCfg.m_LeftId == GameGlobals.g_gamenet.m_CharacterId && m_Camp == 1)
			||  (GameGlobals.g_game.m_battleCfg.m_LeftId != GameGlobals.g_gamenet.m_CharacterId && m_Camp == 2) 
			) {
				m_scene.m_battleGui.p_UpdateArmyNum();
			}
						
		}
	}
	return 0;
}
/**
 * Children owned by this unit are discarded before the base group, and m_scene is cleared first so
 * that later calls on this object cannot reach the scene.
 */
@Override
public final int p_Discard(){
	m_scene = null;
	if(m_nextFrame != null) m_nextFrame = null;
	if(m_hpBar != null) { m_hpBar.p_Discard(); m_hpBar = null; }
	if(m_effectMgr != null) { m_effectMgr.p_Discard(); m_effectMgr = null; }
	if(m_sprite!=null) m_sprite.p_Discard();
	if(m_deadImg != null) m_deadImg.p_Discard();
	if(m_radarImg != null) m_radarImg.p_Discard();
	if(m_criEffectImg != null) m_criEffectImg.p_Discard();
	super.p_Discard();
	return 0;
}
/**
 * Fallbacks: Stand uses Walk and Attack uses Boom. Because Stand has already taken Walk's id, the
 * error fires only when both Walk and Stand are missing.
 */
public final int p_ReadActionId(){
	m_idMove = m_sprite.m_source.p_GetFrameSetIDByName("Walk");
	m_idStand = m_sprite.m_source.p_GetFrameSetIDByName("Stand");
	if(m_idStand == -1) m_idStand = m_idMove;
	if(m_idStand == -1 && m_idMove == -1) bb_std_lang.error("Action Set Error!!");
	m_idAttack = m_sprite.m_source.p_GetFrameSetIDByName("Attack");
	if(m_idAttack == -1) m_idAttack = m_sprite.m_source.p_GetFrameSetIDByName("Boom");
	m_frmcntMove = m_sprite.m_source.p_GetTotalFrame(m_idMove);
	m_frmcntAttack = m_sprite.m_source.p_GetTotalFrame(m_idAttack);
	return 0;
}
/**
 * A bullet is fired only when a bullet id is configured and the target id still resolves to a unit
 * in the scene; x0 is passed through to the bullet.
 */
public final int p_DoAction_FlyAttack(int x0){
	if(m_armyAddonCfg.m_BulletId != 0){
		c_sBattleUnitObj attackedUnit = m_scene.p_FindUnit2(m_targetId);
		if(attackedUnit != null)
		{
			c_BulletObj bulletObj = (new c_BulletObj()).m_BulletObj_new(m_scene);
			bulletObj.p_AddToScene2(m_idx, m_Camp, m_armyAddonCfg.m_BulletId, attackedUnit, this, x0);
		}
	}
	return 0;
}
/**
 * A unit counts as dead as soon as its HP reaches 0 or m_willDead is set, before the dead state is
 * entered.
 */
public final boolean p_IsDead(){
	return m_status == 4 || m_hp <= 0 || m_willDead;
}
public final int p_OnCriticalAttack(){

	return 0;
}
/**
 * Effects advance every tick, but a new log frame is requested only when no frame is pending.
 */
public final int p_OnFrameLoop(int tick){
	if(!m_deleted){
		m_effectMgr.p_Loop(tick);
		// The state checks are sequential, not else-if, so a frame whose state changes inside
		// Start2 or Doing is handled further within the same tick; after Finish the frame is
		// dropped.
		if(m_nextFrame != null){
			if(m_nextFrame.m_state == 0) m_nextFrame.p_Start2(this, tick);
			if(m_nextFrame.m_state == 1) m_nextFrame.p_Doing(this, tick);
			if(m_nextFrame.m_state == 2){
				m_nextFrame.p_Finish(this, tick);
				m_nextFrame = null;
			}
		}else{
			p_Think();
		}
	}
	return 0;
}
/**
 * The new HP is clamped to between 0 and the maximum, so a negative myHp heals without
 * overshooting: HP 50, maximum 100, myHp 70 gives 0.
 */
public final int p_OnSubHp(int myHp, int myDelayTm, boolean isCri){
	int lastHp = m_hp;
	int curHp = m_hp - myHp;
	if(curHp < 0) curHp = 0;
	else if(curHp > m_Attribute.m_HP)  curHp = m_Attribute.m_HP;
	// Visual effects play only when there is a positive delay; a hit on an army id of 200 or more
	// flashes the sprite instead of playing the hit animation.
	if(myDelayTm > 0){
		if(curHp < lastHp){
			if(m_Attribute.m_Army.m_Id >= 200){
				m_effectMgr.p_AddEffect_ColorFlash(myDelayTm, 100, m_sprite, GameGlobals.g_gameconfig.m_btlBuildAtkColor);
				// The earth group shakes only while it is at rest (y 0), so shakes do not stack.
				if(m_scene.m_earthGroup.m_y == 0){
					m_effectMgr.p_AddEffect_Shake(myDelayTm, 30, m_scene.m_earthGroup, 0, (int)bb_random.g_Rnd2(2.0f, 4.0f));
				}
			}else{
				m_effectMgr.p_AddPlayAni(myDelayTm, 400, this, m_armyAddonCfg.m_X, m_armyAddonCfg.m_Y, m_scene.m_effectRes, 261, 100);
			}
		}
		m_effectMgr.p_AddHpNumAni(myDelayTm, 500, this, 0, m_armyAddonCfg.m_HpBarY, myHp, m_Camp, isCri,
			bb_std_lang.as(c_sBattleScene.class, GameGlobals.g_game.m_gameScene).m_battleGuiRes, "");
	}
	if(m_Attribute.m_IsBoss){
		if(m_Attribute.m_Army.m_Id == 201 || m_Attribute.m_Army.m_Id == 202){
			int marLimit = m_Attribute.m_HP * 1 / 3;
			// The fire effect plays once, on the hit that crosses a third of maximum HP: with a
			// maximum of 300 the limit is 100, so 120 to 90 triggers it and 90 to 60 does not.
			if(curHp < marLimit && lastHp >= marLimit){
				m_effectMgr.p_AddPlayAni(myDelayTm, -1, this, m_armyAddonCfg.m_FireEffectX1, m_armyAddonCfg.m_FireEffectY1, m_scene.m_effectRes, 263, 100);
			}
		}
		// Only the master (addon id 0) updates the GUI and forwards the damage to its addons;
		// addons have ids of 1 or more, so the forwarding does not recurse.
		if(m_addonId == 0){
			int marLimit = 5;
			int HpMas = (m_Camp == 1 ? GameGlobals.g_game.m_battleCfg.m_LeftHpMax : GameGlobals.g_game.m_battleCfg.m_RightHpMax) * 1 / 10;
			// The GUI gets 5 normally and -2 on the hit that crosses a tenth of the camp's maximum
			// HP.
			if(curHp < HpMas && lastHp >= HpMas) marLimit = -2;
				
			if(m_Camp == 1) m_scene.m_battleGui.p_SetLeftHp(curHp, marLimit);
			else m_scene.m_battleGui.p_SetRightHp(curHp, marLimit);
			{
				c_Enumerator64 it = m_addonUnits.p_ObjectEnumerator();
				while(it.p_HasNext()) {
					c_sBattleUnitObj mAddon = it.p_NextObject();
					{int ss6642_cmd = mAddon.p_OnSubHp(myHp, myDelayTm, isCri);}
				}
			}
		}
	}
	// Dead state is entered before m_hp is stored, with a 150 fade.
	if(curHp <= 0) p_ChangeAction(4, 150, 0);
	m_hp = curHp;
	// The bar is shown while the unit is partly damaged; at full or zero HP it is hidden for every
	// camp except the main one.
	if(m_hpBar != null) {
		{int ss780_pos = m_hpBar.p_SetPos(m_hp, m_Attribute.m_HP, 1);}
		if(m_hp < m_Attribute.m_HP && m_hp > 0) {
			{int ss14332s0 = m_hpBar.m_group.p_Show();}
		}else if(m_Camp != GameGlobals.g_game.m_battleCfg.m_MainCamp){
			{int ss1374s0 = m_hpBar.m_group.p_Hidden();}
		}
	}
	return 0;
}
/**
 * Reapplies the scene's tick scale to the running animation and restarts a move in progress with
 * its scaled duration.
 */
public final int p_OnUpdateTickScale(){
	{int ssVpSetSpeed = m_sprite.p_SetSpeed((int)(m_frmSpeed * m_scene.m_tickScale));}
	if(m_status == 1){
		p_TransMove2(m_targetPos, m_y, (int)(m_targetPosTime * m_scene.m_tickScale), true);
	}
	return 0;
}
/**
 * Each weapon group alternates between two audio channels by counter parity; if a channel's state
 * is 1 the sound is skipped but the counter still advances. Base ids 103 and 107 share channels 2
 * and 3.
 */
public final int p_PlayAttackSound(){
	if(m_Attribute.m_Army.m_BaseId == 101 || m_Attribute.m_Army.m_BaseId == 105){
		if(bb_audio.g_ChannelState(0 + m_soundIndex0%2)!=1){
			GameGlobals.g_mediamgr.p_PlaySnd("sword", 0 + m_soundIndex0%2, 0);
		}
		m_soundIndex0++;
	}else if(m_Attribute.m_Army.m_BaseId == 103){
		if(bb_audio.g_ChannelState(2 + m_soundIndex1%2) != 1){
			GameGlobals.g_mediamgr.p_PlaySnd("bow", 2 + m_soundIndex1%2, 0);
		}
		m_soundIndex1++;
	}else if(m_Attribute.m_Army.m_BaseId == 109){
		if(bb_audio.g_ChannelState(4 + m_soundIndex2%2) != 1){
			GameGlobals.g_mediamgr.p_PlaySnd("spear", 4 + m_soundIndex2%2, 0);
		}
		m_soundIndex2++;
	}else if(m_Attribute.m_Army.m_BaseId == 107){
		if(bb_audio.g_ChannelState(2 + m_soundIndex3%2) != 1){
			GameGlobals.g_mediamgr.p_PlaySnd("fire", 2 + m_soundIndex3%2, 0);
		}
		m_soundIndex3++;
	}
	return 0;
}
/**
 * Pops the next log frame for this unit's id from the scene; a null result leaves the unit idle
 * until the next tick.
 */
public final int p_Think(){
	if(m_nextFrame == null && m_nextFrame == null)
		m_nextFrame = m_scene.p_LogPop(m_id);
	return 0;
}
}
