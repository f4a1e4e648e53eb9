/*
 * Battle log entry for one attack. p_Init53 stores attacker, target, damage and critical flag.
 * p_Start2 derives the action time from attack speed, and for ranged armies a bullet flight time
 * of one third. p_Doing then steps m_doState 0→1→2 as the timeline advances: start the attack
 * animation, launch the bullet or play the hit sound, then finish once the action time has passed.
 * p_Finish applies damage to the target found by id, and kills the attacker first if its army dies
 * when it attacks.
 */
package com.prinozo.mjwy;

class c_sBlUnitFight extends c_sBattleLogFrame{
	int m_targetId=0;
	int m_val=0;
	boolean m_isCritical=false;
	boolean m_isLastAtk=false;
	int m_actiontime=0;
	int m_bulletFlyTime=0;
	int m_aniStartTime=0;
	int m_aniDoingTime=0;
	int m_doState=0;
	public final c_sBlUnitFight m_sBlUnitFight_new(){
		super.m_sBattleLogFrame_new();
		return this;
	}
	@Override
	public final int p_Doing(c_sBattleUnitObj _unit,int _timeline){
		int _attackTime=this.m_scene.p_GetFrameTick(this.m_frame);
		// Step 0 waits for the frame tick, triggers the critical effect if flagged, then starts
		// the attack action.
		if(this.m_doState==0 && _timeline>=m_aniStartTime){
			if(m_isCritical){
				_unit.p_OnCriticalAttack();
			}
			_unit.p_ChangeAction(2,m_aniDoingTime,m_targetId);
			this.m_doState=1;
		}else{
			if(this.m_doState==1){
				if(m_bulletFlyTime>0){
					// The bullet is launched its flight time before impact, e.g. action 1000 and
					// flight 333 launch at frame tick + 667 and land at + 1000.
					if(_timeline>=_attackTime+m_actiontime-m_bulletFlyTime){
						_unit.p_DoAction_FlyAttack(m_bulletFlyTime);
						this.m_doState=2;
						_unit.p_PlayAttackSound();
					}
				}else{
					// Melee hits play their sound at the frame tick itself.
					if(_timeline>=_attackTime){
						this.m_doState=2;
						_unit.p_PlayAttackSound();
					}
				}
			}else{
				if(this.m_doState==2){
					// The entry completes once the whole action time has passed since the frame
					// tick.
					if(_timeline>=_attackTime+m_actiontime){
						m_state=2;
					}
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_Finish(c_sBattleUnitObj _unit,int _timeline){
		// Armies flagged to die on attack take their full hp as damage.
		if(_unit.m_Attribute.m_Army.m_DeadSelf){
			_unit.p_OnSubHp(_unit.m_hp,0,false);
		}
		c_sBattleUnitObj _tgtUnit=this.m_scene.p_FindUnit2(m_targetId);
		if(_tgtUnit!=null){
			_tgtUnit.p_OnSubHp(m_val,_timeline,m_isCritical);
		}else{
			GameGlobals.g_WriteLog("@@@not found unitObj:"+String.valueOf(m_targetId));
		}
		return 0;
	}
	public final int p_Init53(int _frame,c_sIUnit _atker,c_sIUnit _tgtUnit,int _val,boolean _isCritical,boolean _isLastAtk){
		this.m_frameAct=4;
		this.m_frame=_frame;
		this.m_uId=_atker.m_GId;
		this.m_pos=_atker.m_Loc;
		this.m_targetId=_tgtUnit.m_GId;
		this.m_val=_val;
		this.m_isCritical=_isCritical;
		m_isLastAtk=_isLastAtk;
		return 0;
	}
	@Override
	public final int p_Start2(c_sBattleUnitObj _unit,int _timeline){
		c_sBattleScene _battleScene=bb_std_lang.as(c_sBattleScene.class,GameGlobals.g_game.m_gameScene);
		// Action time = tick scale × frame ms × 1000 / attack speed, e.g. 1.0 × 100 × 1000 / 100 =
		// 1000 ms; a speed of 0 gives float infinity, which the int cast turns into
		// Integer.MAX_VALUE.
		m_actiontime=(int)(_battleScene.m_tickScale*GameGlobals.g_gameconfig.m_BATTLESCENE_FRAME_MS*1000.0f/_unit.m_Attribute.m_AttackSpeed);
		int _attackTime=m_actiontime;
		int _scTime=_battleScene.p_GetFrameTick(this.m_frame);
		if(_unit.m_Attribute.m_Army.m_Ranged){
			if(_battleScene.p_FindUnit2(m_targetId)!=null){
				int _tx=_battleScene.p_FindUnit2(m_targetId).m_x;
			}
			// Integer division, so 1000 becomes 333; melee units keep the field's earlier value, 0
			// on a fresh entry.
			m_bulletFlyTime=_attackTime/3;
		}
		m_aniStartTime=_scTime;
		// Animation length by army id: 103 and 104 stretch the part before launch by 6/5, 107 by
		// 6/4; e.g. 1000 and 333 give 800 and 1000.
		if(_unit.m_Attribute.m_Army.m_Id==108){
			m_aniDoingTime=_attackTime;
		}else if(_unit.m_Attribute.m_Army.m_Id==103 || _unit.m_Attribute.m_Army.m_Id==104){
			m_aniDoingTime=((_attackTime-m_bulletFlyTime)*6)/5;
		}else if(_unit.m_Attribute.m_Army.m_Id==107){
			m_aniDoingTime=((_attackTime-m_bulletFlyTime)*6)/4;
		}else{
			m_aniDoingTime=_attackTime;
		}
		this.m_state=1;
		return 0;
	}
}
