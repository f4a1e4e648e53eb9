package com.prinozo.mjwy;

class c_sBattleUnitObj extends c_sGroup {
	c_sBattleScene			scene;
	c_sBattleLogFrame		nextFrame = null;
	c_sProgressBar			hpBar;
	c_sEffectMgr			effectMgr = (new c_sEffectMgr()).init();
	c_sSprite				sprite;
	c_sImage				deadImg;
	c_sImage				radarImg;
	c_sImage				criEffectImg;
	int					frmSpeed;
	// 0: stand, 1: move, 2: attack, 4: dead
	int					status = -1;
	int					targetPos;
	int					targetPosTime;
	int					id;
	c_sSlotResource		slotResource;
	int					camp = 1;
	int					line;
	c_sArmyAddonCfg		armyAddonCfg;
	c_sUnitAttribute		attribute;
	int					hp;
	ObjectList			addonUnits = (new ObjectList()).init();
	int					addonId;
	int					idMove = -1;
	int					idStand = -1;
	int					idAttack = -1;
	int					frmcntMove;
	int					frmcntAttack;
	int					targetId;
	int					idx = -1;
	int					soundIndex0, soundIndex1, soundIndex2, soundIndex3;
	boolean				willDead;
	
public final c_sBattleUnitObj init(c_sBattleScene myScene){
	super.init();
	scene = myScene;
	return this;
}
public final c_sBattleUnitObj init2(){
	super.init();
	return this;
}
public final int addToScene(int myIdx, int mscId, c_sUnitAttribute pAttribute, int myLine, int beginAction, c_sBattleUnitObj masGroup)
{
	slotResource = scene.attackCampRes.findSlotResource(myIdx);
	if(slotResource != null){
		camp = 1;
	}else{
		slotResource = scene.defendCampRes.findSlotResource(myIdx);
		camp = 2;
	}
	if(slotResource == null){
		bb_std_lang.error("Not found slotResource:" + myIdx);
	}
	id = mscId;
	line = myLine;
	armyAddonCfg = slotResource.addonCfg;
	attribute = pAttribute;
	if(attribute == null){
		bb_std_lang.error("Not found Attribute, slotId:" + myIdx);
	}
	hp = attribute.hp;
	createGroup(scene.stage);
	scene.stage.addChild(this);

	if(masGroup != null){
		masGroup.addonUnits.addLast(this);
		// addonId is 1-based within the master's list; 0 means no master, and onSubHp relies on
		// that.
		addonId = masGroup.addonUnits.count();
	}
	sprite = bb_display.g_Display.p_NewSprite(this, 0, 0, slotResource.soldierImgRes, -1, -1);
	if(camp == 2){
		flipH();
	}
	{int ss384_sx = sprite.transScale2(armyAddonCfg.scale, armyAddonCfg.scale, 0);}
	readActionId();
	changeAction(beginAction, -1, 0);
	{int ss385_id = sprite.setId(1);}
	{int ss386_id = sprite.addCallback(BattleSoldier.soldierEvent);}

	if(!attribute.isBoss){
		if(camp == 1) GameGlobals.g_game.battleCfg.leftArmyNum++;
		else GameGlobals.g_game.battleCfg.rightArmyNum++;
		// The army count display is refreshed only for the local player's side: camp 1 if the
		// player is on the left, otherwise camp 2.
		if( (GameGlobals.g_game.battleCfg.leftId == GameGlobals.g_gamenet.characterId && camp == 1)
		||  (GameGlobals.g_game.battleCfg.leftId != GameGlobals.g_gamenet.characterId && camp == 2) 
		) {
			scene.battleGui.updateArmyNum();
		}
	}

		int oFsX = 0;
	if(attribute.isBoss){
		if(camp == 1){
			// The offset is in cells, e.g. 1.5 cells at a cell width of 80 gives 120 px; camp 2
			// measures it from the right edge.
			oFsX = (int)(GameGlobals.g_game.battleCfg.bossPosOffset * GameGlobals.g_gameconfig.BATTLESCENE_CELL_W);
		}else if(camp == 2){
			oFsX = (int)(GameGlobals.g_game.battleCfg.defendBossPosOffset * GameGlobals.g_gameconfig.BATTLESCENE_CELL_W);
		}
	}
	setXY(	camp == 1 ? (0 + oFsX)
									: (scene.bgLayer2.width + 0 - oFsX),
			attribute.isBoss ? (scene.bgLayer2.height - 476 + 15)
							: (scene.bgLayer2.height - 476 + 64 + line * 72) );

	if(!attribute.isBoss){
		int mscX = scene.battleGui.radarBg.width;
		int mscC = 2;
		if(camp == 1){
			mscX = 0; mscC = 1;
		}
		int mscbY = (line * 40 / 5 + 5);
		radarImg = bb_display.g_Display.p_NewImageFromSprite(scene.battleGui.radarGroup, mscX, mscbY + 5, scene.battleGuiRes, 237, mscC);
	}

	addCallback(BattleSoldier.soldierGroupEvent);
	if(attribute.isBoss){
		if(camp == 1){
			GameGlobals.g_game.battleCfg.leftHpMax = attribute.hp;
			scene.battleGui.setLeftHp(hp, 0);
		}else{
			GameGlobals.g_game.battleCfg.rightHpMax = attribute.hp;
			scene.battleGui.setRightHp(hp, 0);
		}
	}else{
		hpBar = (new c_sProgressBar()).init();
		int mscIcon = (camp == 1) ? 6 : 7;
		hpBar.init36(this, armyAddonCfg.hpBarX, armyAddonCfg.hpBarY, mscIcon, null);
		hpBar.setPos(hp, attribute.hp, 1);
		{int ssSc = hpBar.group.lockScale(1.0f, 1.0f);}
	if(camp == GameGlobals.g_game.battleCfg.mainCamp){
		if (slotResource.slot.heroRare != 0){
			// name ends as the index of the card slot with a matching gId, or the list count if
			// none matches.
			int name = 0;
			CardSlotEnumerator it = scene.battleGui.cardSlotList.objectEnumerator();
			while(it.hasNext()) {
				c_sBattleCardSlot slotObj = it.nextObject();
				if (slotObj.slot.gId == slotResource.slot.gId)break;
				++name;
			}
			scene.createHeroLogo(hpBar.group, slotResource.slot.heroRare, name, -50, 0);
		}
	}else{
		// An enemy bar stays hidden at full hp and is shown once damaged.
		if(hp >= attribute.hp){
			hpBar.group.hidden();
		}
	}
	}
	
	effectMgr.init14(this);
	
	{int ss7666_isSrt = scene.stage.sortObject(true);}
	return 0;
}
public final int changeAction(int action, int aValue1, int aValue2)
{
	int oldAction = status;
	status = action;
	if(status == 1){
		if(aValue1 == -1) bb_std_lang.error("ChangeAction STATUS_MOVE pos error");
		// The move is only reissued when the action, target position or duration changes, so
		// repeated identical move orders do not restart the tween.
		if(oldAction != status || targetPos != aValue1 || targetPosTime != aValue2){
			targetPos = aValue1; targetPosTime = aValue2;
			if(idMove != -1){
				// Walk frames restart only on entering the move state; a new target while already
				// moving keeps the current animation running.
				if(oldAction != status){
					frmSpeed = 100;
					{int ss8822_sx = sprite.setAction(idMove, (int)(frmSpeed * scene.tickScale), 1);}
					{int ss8821_sx = sprite.setFrame(0);}
					{int ss8820_sx = sprite.play();}
				}


				// The duration is scaled by tickScale, e.g. 1000 at a tickScale of 0.5 gives 500.
				transMove2(targetPos, y, (int)(targetPosTime * scene.tickScale), true);
			}
		}
	}else if(status == 2){
		targetId = aValue2;
		{int ss9653_sx = Trans.transQueue.transClear(this, 3);}
		if(idAttack != -1 && frmcntAttack > 0){
			// The attack duration is spread over its frames with integer division, e.g. 600 over 6
			// frames gives 100 per frame.
			frmSpeed = aValue1 / frmcntAttack;
			{int ss11145_sx = sprite.setAction(idAttack, frmSpeed, 1);}
			{int ss11121_sx = sprite.setFrame(0);}
			// A single-frame attack is only shown, not played.
			if(frmcntAttack > 1) {
				{int ss11122_sx = sprite.play();}
			}
		}
	}else if(status == 0){
		if(oldAction != status && idStand != -1){
			frmSpeed = 200;
			{int ss8822_sx = sprite.setAction(idStand, (int)(frmSpeed * scene.tickScale), 1);}
			{int ss8821_sx = sprite.setFrame(0);}
			{int ss8820_sx = sprite.play();}
		}
	}else if(status == 4){
		{int ss8880_sx = sprite.stop();}
		{int ss8885_sx = Trans.transQueue.transClear(this, 3);}
		if(!attribute.isBoss){
			{int ss8890_sx = sprite.transAlpha2(0.0f, aValue1);}
			deadImg = bb_display.g_Display.p_NewImageFromSprite(this, 0, (int)(-sprite.height*0.5f), scene.effectRes, 262, 0);
			{int ssDImg = deadImg.setScaleXY(1.0f, 1.0f);}
			{int ssDimg = deadImg.setReferencePoint(7);}
			{int ssPi5t = deadImg.transAlpha2(0.0f, 0);}
			{int ssgECA = deadImg.addCallback(BattleSoldier.soldierEvent);}
			{int ssgiD = deadImg.setId(2);}

			{int ssPi55 = deadImg.transAlpha2(1.0f, aValue1);}
			{int ssPi56 = deadImg.transMove(Tween.elastic.easeOut, 0, 10, 500, true);}

			if(radarImg != null){
				{int ss11147_sx = scene.battleGui.radarGroup.remove(radarImg);}
				radarImg = null;
			}

			if(camp == 1) {
				GameGlobals.g_game.battleCfg.leftArmyNum--;
				GameGlobals.g_game.battleCfg.leftDeadNum++;
			}
			else {
				GameGlobals.g_game.battleCfg.rightArmyNum--;
				GameGlobals.g_game.battleCfg.rightDeadNum++;
			}

			if( (GameGlobals.g_game.battleCfg.leftId == GameGlobals.g_gamenet.characterId && camp == 1)
			||  (GameGlobals.g_game.battleCfg.leftId != GameGlobals.g_gamenet.characterId && camp == 2) 
			) {
				scene.battleGui.updateArmyNum();
			}
						
		}
	}
	return 0;
}
@Override
public final int discard(){
	scene = null;
	if(nextFrame != null) nextFrame = null;
	if(hpBar != null) { hpBar.discard(); hpBar = null; }
	if(effectMgr != null) { effectMgr.discard(); effectMgr = null; }
	if(sprite!=null) sprite.discard();
	if(deadImg != null) deadImg.discard();
	if(radarImg != null) radarImg.discard();
	if(criEffectImg != null) criEffectImg.discard();
	super.discard();
	return 0;
}
public final int readActionId(){
	idMove = sprite.source.getFrameSetIdByName("Walk");
	idStand = sprite.source.getFrameSetIdByName("Stand");
	// Stand falls back to the walk frames; an error is raised only when both are missing.
	if(idStand == -1) idStand = idMove;
	if(idStand == -1 && idMove == -1) bb_std_lang.error("Action Set Error!!");
	idAttack = sprite.source.getFrameSetIdByName("Attack");
	// Units without an "Attack" frame set use "Boom" instead.
	if(idAttack == -1) idAttack = sprite.source.getFrameSetIdByName("Boom");
	frmcntMove = sprite.source.getTotalFrame(idMove);
	frmcntAttack = sprite.source.getTotalFrame(idAttack);
	return 0;
}
public final int doActionFlyAttack(int x0){
	if(armyAddonCfg.bulletId != 0){
		c_sBattleUnitObj attackedUnit = scene.findUnit(targetId);
		if(attackedUnit != null)
		{
			c_BulletObj bulletObj = (new c_BulletObj()).init(scene);
			bulletObj.addToScene(idx, camp, armyAddonCfg.bulletId, attackedUnit, this, x0);
		}
	}
	return 0;
}
public final boolean isDead(){
	// willDead counts a unit as dead before the dead action has run.
	return status == 4 || hp <= 0 || willDead;
}
public final int onCriticalAttack(){

	return 0;
}
public final int onFrameLoop(int tick){
	if(!deleted){
		effectMgr.loop(tick);
		if(nextFrame != null){
			// The checks run in sequence, so a frame can start, run and finish within one tick.
			if(nextFrame.state == 0) nextFrame.start(this, tick);
			if(nextFrame.state == 1) nextFrame.doing(this, tick);
			if(nextFrame.state == 2){
				nextFrame.finish(this, tick);
				nextFrame = null;
			}
		}else{
			think();
		}
	}
	return 0;
}
public final int onSubHp(int myHp, int myDelayTm, boolean isCri){
	int lastHp = hp;
	int curHp = hp - myHp;
	// Clamped to 0..attribute.hp, so a negative myHp heals but never past the maximum.
	if(curHp < 0) curHp = 0;
	else if(curHp > attribute.hp)  curHp = attribute.hp;
	if(myDelayTm > 0){
		if(curHp < lastHp){
			if(attribute.army.id >= 200){
				effectMgr.addEffectColorFlash(myDelayTm, 100, sprite, GameGlobals.g_gameconfig.btlBuildAtkColor);
				// Shakes only while the ground is at rest, so shakes do not stack.
				if(scene.earthGroup.y == 0){
					effectMgr.addEffectShake(myDelayTm, 30, scene.earthGroup, 0, (int)Random.rnd2(2.0f, 4.0f));
				}
			}else{
				effectMgr.addPlayAni(myDelayTm, 400, this, armyAddonCfg.x, armyAddonCfg.y, scene.effectRes, 261, 100);
			}
		}
		effectMgr.addHpNumAni(myDelayTm, 500, this, 0, armyAddonCfg.hpBarY, myHp, camp, isCri,
			bb_std_lang.as(c_sBattleScene.class, GameGlobals.g_game.gameScene).battleGuiRes, "");
	}
	if(attribute.isBoss){
		if(attribute.army.id == 201 || attribute.army.id == 202){
			// Integer third, e.g. 100 hp gives 33; the effect plays once, on the hit that crosses
			// it.
			int marLimit = attribute.hp * 1 / 3;
			if(curHp < marLimit && lastHp >= marLimit){
				effectMgr.addPlayAni(myDelayTm, -1, this, armyAddonCfg.fireEffectX1, armyAddonCfg.fireEffectY1, scene.effectRes, 263, 100);
			}
		}
		if(addonId == 0){
			int marLimit = 5;
			// This is a tenth of the side's max hp; -2 is passed only on the hit that crosses it,
			// 5 otherwise.
			int HpMas = (camp == 1 ? GameGlobals.g_game.battleCfg.leftHpMax : GameGlobals.g_game.battleCfg.rightHpMax) * 1 / 10;
			if(curHp < HpMas && lastHp >= HpMas) marLimit = -2;
				
			if(camp == 1) scene.battleGui.setLeftHp(curHp, marLimit);
			else scene.battleGui.setRightHp(curHp, marLimit);
			{
				// Addons take the same damage; their addonId is nonzero, so they do not forward it
				// further.
				UnitEnumerator it = addonUnits.objectEnumerator();
				while(it.hasNext()) {
					c_sBattleUnitObj mAddon = it.nextObject();
					{int ss6642_cmd = mAddon.onSubHp(myHp, myDelayTm, isCri);}
				}
			}
		}
	}
	// Enters the dead state before hp is stored, with 150 as the fade duration.
	if(curHp <= 0) changeAction(4, 150, 0);
	hp = curHp;
	if(hpBar != null) {
		{int ss780_pos = hpBar.setPos(hp, attribute.hp, 1);}
		if(hp < attribute.hp && hp > 0) {
			{int ss14332s0 = hpBar.group.show();}
		}else if(camp != GameGlobals.g_game.battleCfg.mainCamp){
			{int ss1374s0 = hpBar.group.hidden();}
		}
	}
	return 0;
}
public final int onUpdateTickScale(){
	{int ssVpSetSpeed = sprite.setSpeed((int)(frmSpeed * scene.tickScale));}
	if(status == 1){
		// Restarts the move from the current position with the full rescaled duration, so a speed
		// change mid-move lengthens the total travel time.
		transMove2(targetPos, y, (int)(targetPosTime * scene.tickScale), true);
	}
	return 0;
}
public final int playAttackSound(){
	if(attribute.army.baseId == 101 || attribute.army.baseId == 105){
		// Each weapon alternates between two channels by counter parity, and the counter advances
		// even when the channel is busy.
		if(Audio.channelState(0 + soundIndex0%2)!=1){
			GameGlobals.g_mediamgr.playSnd("sword", 0 + soundIndex0%2, 0);
		}
		soundIndex0++;
	}else if(attribute.army.baseId == 103){
		if(Audio.channelState(2 + soundIndex1%2) != 1){
			GameGlobals.g_mediamgr.playSnd("bow", 2 + soundIndex1%2, 0);
		}
		soundIndex1++;
	}else if(attribute.army.baseId == 109){
		if(Audio.channelState(4 + soundIndex2%2) != 1){
			GameGlobals.g_mediamgr.playSnd("spear", 4 + soundIndex2%2, 0);
		}
		soundIndex2++;
	}else if(attribute.army.baseId == 107){
		if(Audio.channelState(2 + soundIndex3%2) != 1){
			GameGlobals.g_mediamgr.playSnd("fire", 2 + soundIndex3%2, 0);
		}
		soundIndex3++;
	}
	return 0;
}
public final int think(){
	if(nextFrame == null && nextFrame == null)
		nextFrame = scene.logPop(id);
	return 0;
}
}
