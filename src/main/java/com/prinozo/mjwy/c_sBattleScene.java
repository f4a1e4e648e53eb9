/*
 * Runs one battle scene. It loads the sprite resources and builds the scrolling layers, then
 * drives a battle state machine from each scene loop. The battle logic object calls back into
 * OnAddUnit, OnMoveUnit, OnUnitAction and OnSlotCD, and those calls become log frames stored per
 * unit id and in one shared list. OnFrameLoop then plays back the frames queued under uid 0, one
 * at a time. A logic frame is processed only when frameTime reaches the last frame time plus the
 * frame length scaled by m_tickScale, and FixTickScale moves the anchor that GetFrameTick uses to
 * predict frame ticks. OnSceneInit must run before the loop because it creates every layer and
 * resource that OnSceneDiscard later releases.
 */
package com.prinozo.mjwy;

class c_sBattleScene extends c_sGameScene{
	c_BattleSceneEvent m_sceneEvent=(new c_BattleSceneEvent().m_BattleSceneEvent_new());//以其实是作为游戏当前场景的监听对象塞到LayerTouch的监听列表中去用的
	c_sCampResource m_attackCampRes=(new c_sCampResource().m_sCampResource_new());
	c_sCampResource m_defendCampRes=(new c_sCampResource().m_sCampResource_new());
	/**
	 * Created anew on each entry to state 1 and null before that, so state 2 and later depend on
	 * state 1 having run first.
	 */
	c_sBattle m_battleLogic=null;
	/**
	 * Holds every accepted log frame in the order it was added; LogPop removes a frame both from
	 * here and from its unit's list.
	 */
	c_List12 m_battleLogFrames=(new c_List12().m_List_new());
	/**
	 * Keyed by createId, as registered in AddNewUnitObj and removed in RemoveUnitObj.
	 */
	c_IntMap50 m_unitObjMap=(new c_IntMap50().m_IntMap_new());
	/**
	 * LogAdd keys this by the frame's m_uId, while LogInitForUnit keys it by createId.
	 */
	c_IntMap51 m_unitLogsMap=(new c_IntMap51().m_IntMap_new());
	/**
	 * The log frame being played back; it is cleared once it reaches state 2, so the next loop
	 * pops a new one.
	 */
	c_sBattleLogFrame m_nextFrame=null;
	c_BattleGUI m_battleGui=(new c_BattleGUI().m_BattleGUI_new());
	c_sGroup m_fogGroup=null;
	c_sLayer m_bgLayer0=null;//远处山
	c_sLayer m_bgLayer1=null;//山
	c_sLayer m_bgLayer2=null;//地面
	c_sLayer m_bgLayer3=null;//大前方云
	c_sLayer m_ctrlLayer=null;
	c_sLayer m_stage=null;
	c_sLayer m_stageBullet=null;
	c_sLayer m_guiLayer=null;
	c_sSpriteResource m_sceneResource=null;
	c_sSpriteResource m_effectRes=null;
	c_sSpriteResource m_langRes=null;
	c_sSpriteResource m_battleGuiRes=null;
	/**
	 * Ratio of the layer height to the 634-unit art height, set in OnSceneInit and applied to
	 * every stage layer.
	 */
	float m_stageScale=1.0f;
	c_sGroup m_earthGroup=null;
	int m_battleState=0;//0来说明战斗从0开始，1开场准备中，2战斗中（START），3战斗结束，,4退出战斗，5开场播放故事，6关闭界面播放动画
	/**
	 * Tick of the last state change; the 1000, 2000, 4000 ms waits in OnSceneLoop are measured
	 * from it.
	 */
	int m_battleStateTick=0;
	/**
	 * Goes up by GlobalCD for each non-boss main-camp unit that is added, and goes down by one on
	 * each unpaused battle frame.
	 */
	int m_currentGCD=0;
	String m__verifyLog="";
	//增加一个对tick的倍频缩放功能
	int m__tScaleChgTick=0;
	/**
	 * Battle frame at the anchor tick; GetFrameTick counts frames from here.
	 */
	int m__tScaleChgFrame=0;
	/**
	 * Multiplier on the frame length; it changes only when FixTickScale copies in the pending
	 * m__tScaleChgVal.
	 */
	float m_tickScale=1.0f;
	float m__tScaleChgVal=1.0f;
	/**
	 * frameTime of the last processed battle frame, not the time it was due.
	 */
	int m_lastFrameTime=0;
	/**
	 * Count of unpaused frames processed since the battle started, starting at 0.
	 */
	int m_battleFrame=0;
	boolean m_isPause=false;
	boolean m_gcdRunning=false;
	/**
	 * Stays null until BattleRun reports a winner; after that the logic is no longer run.
	 */
	c_sISide m_winSide=null;
	boolean m_isShowAward=false;
	String m_text="";
	String m__text="";
	/**
	 * Tick at which the pause began, or 0 while running.
	 */
	int m_pauseTick=0;
	public final c_sBattleScene m_sBattleScene_new(){
		super.m_sGameScene_new();
		return this;
	}
	//Method: Scene-AddNewUnitObj@m
	public final c_sBattleUnitObj p_AddNewUnitObj(int line,int createId,c_sUnitAttribute unitAttribute,int slotId,int camp,c_sBattleUnitObj parentUnitObj){
		// The new object is bound to this scene, placed through AddToScene, then registered under
		// createId so FindUnit2, RemoveUnitObj and the frame loop can reach it.
		c_sBattleUnitObj unitObj=(new c_sBattleUnitObj().m_sBattleUnitObj_new(this));
		unitObj.p_AddToScene(line,createId,unitAttribute,slotId,camp,parentUnitObj);
		m_unitObjMap.p_Add62(createId,unitObj);
		return unitObj;
	}
	//Method: Scene-ChgBattleState@m
	public final int p_ChgBattleState(int toState,int res,int win){
		// Stamps the change tick first so the timers of the new state count from now; res is
		// stored only when entering state 3.
		m_battleStateTick=NativeTime.GetTickCount();
		m_battleState=toState;
		if(toState==1){
			if(GameGlobals.g_gamecity!=null && GameGlobals.g_gamecity.m_GuideMgr!=null){
				GameGlobals.g_gamecity.m_GuideMgr.p_OnBattleReady();
			}
			// Discards any earlier logic before building a new one, so entering state 1 again does
			// not leave two battle logic objects alive.
			if(m_battleLogic!=null){
				m_battleLogic.p_Discard();
				m_battleLogic=null;
			}
			m_battleLogic=(new c_sBattle().m_sBattle_new(this));
			m_battleLogic.m_AttackSide=GameGlobals.g_game.m_battleCfg.m_AttackSide;
			m_battleLogic.m_DefendSide=GameGlobals.g_game.m_battleCfg.m_DefendSide;
			if(GameGlobals.g_game.m_battleCfg.m_battleType==1){
			}
			m_battleGui.m_startAni.p_RunAni(1);
			m_battleGui.p_InitCtrlCards();
		}else if(toState==2){
			m_battleLogic.p_StartBattle();
			// Sets the tick-scale anchor to the start tick and frame 0, so GetFrameTick measures
			// the battle from the moment it starts.
			m__tScaleChgTick=m_battleStateTick;
			m__tScaleChgFrame=0;
			m__tScaleChgVal=m_tickScale;
		}else if(toState==3){
			GameGlobals.g_game.m_battleCfg.m_result=res;
			GameGlobals.g_mediamgr.p_StopBgm();
			// A result of 1 plays the win sound; any other value plays the loss sound.
			if(GameGlobals.g_game.m_battleCfg.m_result==1){
				GameGlobals.g_mediamgr.p_PlaySnd("win",-1,0);
			}else{
				GameGlobals.g_mediamgr.p_PlaySnd("lost",-1,0);
			}
			m_battleGui.m_btExit.p_Hidden();
			// Stage battles upload their instance log, babel battles upload through their own
			// call, and the remaining battles go straight to the result view; type 4 passes a
			// language key to it.
			if(GameGlobals.g_game.m_battleCfg.m_stageCfg!=null){
				//send StageInstanceId BattleLog to Server
				GameGlobals.g_gamenet.p_SendInstanceUploadLog(GameGlobals.g_game.m_battleCfg.m_InstanceLog,GameGlobals.g_game.m_battleCfg.m_InstanceResFrame,GameGlobals.g_game.m_battleCfg.m_InstanceResult,GameGlobals.g_game.m_battleCfg.m_InstanceWinHp);
				// The activity indicator stays up while the upload is pending; the result view is
				// not shown on this path.
				GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true,0.5f);
			}else{
				if(GameGlobals.g_game.m_battleCfg.m_babelCfg!=null){
					GameGlobals.g_gamenet.p_SendBabelUploadLog(GameGlobals.g_game.m_battleCfg.m_InstanceLog,GameGlobals.g_game.m_battleCfg.m_InstanceResFrame,GameGlobals.g_game.m_battleCfg.m_InstanceResult,GameGlobals.g_game.m_battleCfg.m_InstanceWinHp);
					GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true,0.5f);	
				}else{
					if(GameGlobals.g_game.m_battleCfg.m_battleType==4){
						m_battleGui.p_ShowResult("Game.UploadPVPLog","");
					}else{
						m_battleGui.p_ShowResult("","");
					}
				}
			}
		}else if(toState==4){
			GameGlobals.g_game.m_battleCfg.p_CloseBattle(false);
		}
		return 0;
	}
	//Method: Scene-CreateHeroLogo@m
	public final c_sObject p_CreateHeroLogo(c_sLayer parent,int pType,int quality,int pX,int pY){
		// Frame set 675 is the "rarelogo" set registered in OnSceneInit, and each pType owns a
		// block of seven frames. For example, pType 2 with quality 3 selects frame (2-1)*7+3 = 10.
		c_sObject obj=bb_display.g_Display.p_NewImageFromSprite(parent,pX,pY,m_battleGuiRes,675,(pType-1)*7+quality);
		return obj;
	}
	//Method: Scene-FindUnit2@m
	public final c_sBattleUnitObj p_FindUnit2(int slotId){
		// Returns null when nothing is registered under the given key.
		return m_unitObjMap.p_Get2(slotId);
	}
	//Method: Scene-FixTickScale@m
	public final int p_FixTickScale(int tick){
		// Copies the pending scale in when it differs, and moves the anchor to this tick and frame
		// on every call. It runs once per processed battle frame, so GetFrameTick only ever
		// projects forward from the current frame.
		boolean changed=false;
		if(m__tScaleChgVal!=m_tickScale){
			m_tickScale=m__tScaleChgVal;
			changed=true;
		}
		m__tScaleChgTick=tick;
		m__tScaleChgFrame=m_battleFrame;
		// Units are told about the new scale only when it actually changed, so they are not
		// recomputed on every frame.
		if(changed){
			c_ValueEnumerator43 it=m_unitObjMap.p_Values().p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_sBattleUnitObj unit=it.p_NextObject();
				unit.p_OnUpdateTickScale();
			}
		}
		return 0;
	}
	//Method: Scene-GetCardSlotById@m
	public final c_sBattleCardSlot p_GetCardSlotById(int slotId){
		// Linear search over the GUI card slots; returns null when no slot has that GId.
		for(c_Enumerator63 cardslot=m_battleGui.m_cardSlotList.p_ObjectEnumerator();cardslot.p_HasNext();){
			c_sBattleCardSlot slot=cardslot.p_NextObject();
			if(slot.m_slot.m_GId==slotId){return slot;}
		}
		return null;
	}
	//Method: Scene-GetFrameTick@m
	public final int p_GetFrameTick(int frame){
		// Anchor tick plus the frames since the anchor times the scaled frame length, truncated to
		// int. For example, with anchor tick 10000 at frame 40, a frame length of 50 ms and a
		// scale of 2.0, frame 45 gives 10000 + 5*50*2 = 10500.
		return (int)(m__tScaleChgTick+(frame-m__tScaleChgFrame)*GameGlobals.g_gameconfig.m_BATTLESCENE_FRAME_MS*m_tickScale);
	}
	//Method: Scene-LogAdd@m
	public final int p_LogAdd(c_sBattleLogFrame newLog){
		// frameAct 2 marks a unit creation; that unit's log list is set up with its frame, slot
		// and createId before any frame is added to it.
		if(newLog.m_frameAct==2){
			c_sBlUnitCreate logunit=bb_std_lang.as(c_sBlUnitCreate.class,newLog);
			p_LogInitForUnit(logunit.m_frame,logunit.m_slotId,logunit.m_createId);
		}
		c_sUnitLogs unitLogs=m_unitLogsMap.p_Get2(newLog.m_uId);
		// Lists for other ids are created lazily here with only the uid set, without the Init16
		// setup.
		if(unitLogs==null){
			unitLogs=(new c_sUnitLogs().m_sUnitLogs_new());
			unitLogs.m_uId=newLog.m_uId;
			m_unitLogsMap.p_Add63(newLog.m_uId,unitLogs);
		}
		// The frame enters the shared list only when the unit's list reports a change, which keeps
		// the two collections in step.
		boolean changed=unitLogs.p_AddLast12(newLog);
		if(changed){
			m_battleLogFrames.p_AddLast12(newLog);
		}
		return 0;
	}
	//Method: Scene-LogInitForUnit@m
	public final int p_LogInitForUnit(int frame,int line,int createId){
		// Does nothing when a list already exists for that createId, so repeated creations keep
		// the first setup.
		c_sUnitLogs unitLogs=m_unitLogsMap.p_Get2(createId);
		if(unitLogs==null){
			unitLogs=(new c_sUnitLogs().m_sUnitLogs_new());
			unitLogs.p_Init16(frame,line,createId);
			m_unitLogsMap.p_Add63(createId,unitLogs);
		}
		return 0;
	}
	//Method: Scene-LogPop@m
	public final c_sBattleLogFrame p_LogPop(int uid){
		// Returns null when the uid has no list or its list is empty.
		c_sUnitLogs unitLogs=m_unitLogsMap.p_Get2(uid);
		if(unitLogs==null){return null;}
		c_sBattleLogFrame log=unitLogs.p_First();		
		if(log!=null){
			// Removed from both lists so the shared list never keeps a frame that has already been
			// played.
			unitLogs.p_Remove11(log);
			m_battleLogFrames.p_Remove11(log);
		}
		return log;
	}
	//Method: Scene-Log_Attack@m
	public final int p_Log_Attack(int frame,c_sIUnit actor,c_sIUnit target,int hp,boolean back,boolean dead){
		c_sBlUnitFight logfight=(new c_sBlUnitFight().m_sBlUnitFight_new());
		logfight.p_Init53(frame,actor,target,hp,back,dead);
		p_LogAdd(logfight);
		// A newline is added only between entries, so the verify text has no leading blank line.
		if(m__verifyLog.length()!=0){m__verifyLog=m__verifyLog+"\n";}
		// back chooses between the two message variants; dead goes only into the log frame.
		if(back){
			m__verifyLog=m__verifyLog+"\u5e27:"+String.valueOf(frame)+"\uff0c\u58eb\u5175\uff08"+String.valueOf(actor.m_GId)+"\uff09 \u5bf9\uff08"+String.valueOf(target.m_GId)+"\uff09 \u9020\u6210 "+String.valueOf(hp)+" \u66b4\u51fb\u4f24\u5bb3";
		}else{
			m__verifyLog=m__verifyLog+"\u5e27:"+String.valueOf(frame)+"\uff0c\u58eb\u5175\uff08"+String.valueOf(actor.m_GId)+"\uff09 \u5bf9\uff08"+String.valueOf(target.m_GId)+"\uff09 \u9020\u6210 "+String.valueOf(hp)+" \u4f24\u5bb3";
		}
		return 0;
	}
	//Method: Scene-Log_BattleResult@m
	public final int p_Log_BattleResult(int frame,int result){
		c_sBlBattleResult logfight=(new c_sBlBattleResult().m_sBlBattleResult_new());
		logfight.p_Init18(frame,result);
		p_LogAdd(logfight);
		///verification begin
		GameGlobals.g_WriteLog("Battle Result:"+String.valueOf(result));
		GameGlobals.g_WriteLog("_verifyLog:\n"+m__verifyLog);
		///verification end
		return 0;
	}
	//Method: Scene-Log_CreateArmy@m
	public final int p_Log_CreateArmy(int frame,c_sIUnit debugunit,int delay){
		c_sBlUnitCreate logcreate=(new c_sBlUnitCreate().m_sBlUnitCreate_new());
		logcreate.p_Init52(frame,debugunit);
		p_LogAdd(logcreate);
		// Bosses are skipped, and only stage, babel or type 4 battles get the manual log and
		// verify lines; every other creation gets only its log frame.
		if(!debugunit.m_Attribute.m_IsBoss){
			if(GameGlobals.g_game.m_battleCfg.m_stageCfg!=null || GameGlobals.g_game.m_battleCfg.m_babelCfg!=null || GameGlobals.g_game.m_battleCfg.m_battleType==4){
				if(debugunit.m_Side.m_Camp==GameGlobals.g_game.m_battleCfg.m_MainCamp){
					int creationCount=0;
					// creationCount is the position of this unit's slot among the side's non-boss
					// slots. For example, with slots [A, Boss, B, C] and the unit in C, A and B
					// are counted and the boss is skipped, giving 2. If the slot is never matched,
					// the count equals the number of non-boss slots.
					for(c_Enumerator9 s0=debugunit.m_Side.m_Slots.p_ObjectEnumerator();s0.p_HasNext();){
						c_sSlot slot=s0.p_NextObject();
						if(slot.m_Attribute.m_IsBoss){continue;}
						if(slot.m_GId==debugunit.m_Slot.m_GId){
							break;
						}
						creationCount=creationCount+1;
					}
					// Only creations in the main camp are written to the manual log.
					GameGlobals.g_game.m_battleCfg.p_ManualLog_AddUnit(frame,debugunit.m_Line,creationCount);
					///verification begin
					if(m__verifyLog.length()!=0){m__verifyLog=m__verifyLog+"\n";}
					// The line reads frame, line, slot GId minus one, unit GId.
					m__verifyLog=m__verifyLog+String.valueOf(frame)+","+String.valueOf(debugunit.m_Line)+","+String.valueOf(debugunit.m_Slot.m_GId-1)+","+String.valueOf(debugunit.m_GId);
					///verification end
				}else{
					int creationCount=0;
					for(c_Enumerator9 s0=debugunit.m_Side.m_Slots.p_ObjectEnumerator();s0.p_HasNext();){
						c_sSlot slot=s0.p_NextObject();
						if(slot.m_Attribute.m_IsBoss){continue;}
						if(slot.m_GId==debugunit.m_Slot.m_GId){
							break;
						}
						creationCount=creationCount+1;
					}
					///verification begin
					if(m__verifyLog.length()!=0){m__verifyLog=m__verifyLog+"\n";}
					// The other camp's line starts with "d," and ends with the delay value.
					m__verifyLog=m__verifyLog+"d,"+String.valueOf(frame)+","+String.valueOf(debugunit.m_Line)+","+String.valueOf(debugunit.m_Slot.m_GId-1)+","+String.valueOf(debugunit.m_GId)+","+String.valueOf(delay);
					///verification end
				}
			}
		}
		return 0;
	}
	//Method: Scene-Log_UnitMove@m
	public final int p_Log_UnitMove(int frame,int id,float moveState){
		// The move frame carries the unit id and the location that OnMoveUnit passes in as the
		// move state.
		c_sBlUnitMove logcreate=(new c_sBlUnitMove().m_sBlUnitMove_new());
		logcreate.p_Init54(frame,id,moveState);
		p_LogAdd(logcreate);
		return 0;
	}
	//Method: Scene-LogicPos2RadarPos@m
	public final int p_LogicPos2RadarPos(float pos){
		// Scales a logic position from 0..SceneWidth onto the radar width. For example, a radar
		// width of 200, a SceneWidth of 100 and a pos of 25 give 50.
		return (int)(m_battleGui.m_radarBg.m_width*pos/(float)GameGlobals.g_game.m_battleCfg.m_SceneWidth);
	}
	//Method: Scene-LogicPos2ScenePos@m
	public final int p_LogicPos2ScenePos(float loc){
		// Uses the ground layer width as the full range. For example, a width of 2000, a
		// SceneWidth of 100 and a loc of 10 give 200.
		int maxpos=m_bgLayer2.m_width+0;
		return (int)(maxpos*loc/(float)GameGlobals.g_game.m_battleCfg.m_SceneWidth+0);
	}
	//Method: Scene-OnAddUnit@m
	public final int p_OnAddUnit(int frame,c_sIUnit debugunit,int delay){
		p_Log_CreateArmy(frame,debugunit,delay);
		// The cooldown adds up, so two non-boss main-camp units added one after another add
		// GlobalCD twice.
		if(debugunit.m_Side.m_Camp==GameGlobals.g_game.m_battleCfg.m_MainCamp && !debugunit.m_Attribute.m_IsBoss){
			m_currentGCD=m_currentGCD+GameGlobals.g_game.m_battleCfg.m_GlobalCD;
			GameGlobals.g_WriteLog("OnAddUnit Set GlobalCD:"+String.valueOf(m_currentGCD));
		}
		return 0;
	}
	//Method: Scene-OnFrameLoop@m
	public final int p_OnFrameLoop(int frameTime){
		//run frame
		if(m_nextFrame==null){
			// Only uid 0's queue drives this timeline; other uids' frames are popped elsewhere.
			m_nextFrame=p_LogPop(0);
		}
		if(m_nextFrame!=null){
			// The three checks are separate ifs, not else branches, so one frame can start, run
			// and finish in a single call if each step moves its state on.
			if(m_nextFrame.m_state==0){m_nextFrame.p_Start2(null,frameTime);}
			if(m_nextFrame.m_state==1){m_nextFrame.p_Doing(null,frameTime);}
			if(m_nextFrame.m_state==2){m_nextFrame.p_Finish(null,frameTime);m_nextFrame=null;}
		}
		return 0;
	}
	//Method: Scene-OnMoveUnit@m
	public final int p_OnMoveUnit(int frame,c_sIUnit debugunit){
		p_Log_UnitMove(frame,debugunit.m_GId,debugunit.m_Loc);
		return 0;
	}
	//Method: Scene-OnRemoveUnit@m
	public final int p_OnRemoveUnit(int frame,c_sIUnit debugunit){
		
		return 0;
	}
	//Method: Scene-OnSceneBegin@m
	@Override
	public final int p_OnSceneBegin(){
		// Tells the guide manager that the scene was entered, when a city and a guide manager
		// exist.
		if(GameGlobals.g_gamecity!=null && GameGlobals.g_gamecity.m_GuideMgr!=null){
			GameGlobals.g_gamecity.m_GuideMgr.p_OnGameSceneEnter();
		}
		return 0;
	}
	//Method: Scene-OnSceneDiscard@m
	@Override
	public final int p_OnSceneDiscard(){
		// After this every map and list is null, so the scene must not be looped or logged to
		// again.
		if(m_sceneEvent!=null){
			m_sceneEvent.p_Discard();
			m_sceneEvent=null;
		}
		if(m_attackCampRes!=null){
			m_attackCampRes.p_Discard();
			m_attackCampRes=null;
		}
		if(m_defendCampRes!=null){
			m_defendCampRes.p_Discard();
			m_defendCampRes=null;
		}
		if(m_battleLogic!=null){
			m_battleLogic.p_Discard();
			m_battleLogic=null;
		}
		for(c_Enumerator11 s0=m_battleLogFrames.p_ObjectEnumerator();s0.p_HasNext();){
			c_sBattleLogFrame tobj=s0.p_NextObject();
			tobj=null;
		}
		m_battleLogFrames.p_Clear2();
		m_battleLogFrames=null;
		for(c_ValueEnumerator43 s0=m_unitObjMap.p_Values().p_ObjectEnumerator();s0.p_HasNext();){
			c_sBattleUnitObj tobj=s0.p_NextObject();
			tobj.p_Discard();
			tobj=null;
		}
		m_unitObjMap.p_Clear2();
		m_unitObjMap=null;
		for(c_ValueEnumerator44 s0=m_unitLogsMap.p_Values().p_ObjectEnumerator();s0.p_HasNext();){
			c_sUnitLogs tobj=s0.p_NextObject();
			tobj.p_Discard();
			tobj=null;
		}
		m_unitLogsMap.p_Clear2();
		m_unitLogsMap=null;
		if(m_nextFrame!=null){
			m_nextFrame=null;
		}
		if(m_battleGui!=null){
			m_battleGui.p_Discard();
			m_battleGui=null;
		}
		if(m_fogGroup!=null){
			m_fogGroup.p_Discard();
		}
		if(m_bgLayer0!=null){
			m_bgLayer0.p_Discard();
		}
		if(m_bgLayer1!=null){
			m_bgLayer1.p_Discard();
		}
		if(m_bgLayer2!=null){
			m_bgLayer2.p_Discard();
		}
		if(m_bgLayer3!=null){
			m_bgLayer3.p_Discard();
		}
		if(m_ctrlLayer!=null){
			m_ctrlLayer.p_Discard();
		}
		if(m_stage!=null){
			m_stage.p_Discard();
		}
		if(m_stageBullet!=null){
			m_stageBullet.p_Discard();
		}
		if(m_guiLayer!=null){
			m_guiLayer.p_Discard();
		}
		if(m_sceneResource!=null){
			m_sceneResource.p_Discard();
			m_sceneResource=null;
		}
		if(m_effectRes!=null){
			m_effectRes.p_Discard();
			m_effectRes=null;
		}
		if(m_langRes!=null){
			m_langRes.p_Discard();
			m_langRes=null;
		}
		if(m_battleGuiRes!=null){
			m_battleGuiRes.p_Discard();
			m_battleGuiRes=null;
		}
		return 0;
	}
	//Method: Scene-OnSceneInit@m
	@Override
	public final int p_OnSceneInit(){
		// Points the event object back at this scene before the stage and control layers register
		// it as their callback.
		m_sceneEvent.m_scene=this;
		m_sceneResource=(new c_sSpriteResource().m_sSpriteResource_new());
		// The background sheet comes from the battle config, and the number of frames in its "bg"
		// set later decides whether the cloud (frame 2) and hill (frame 3) layers are built.
		m_sceneResource.p_LoadSprite("scene/"+GameGlobals.g_game.m_battleCfg.m_BgName+".json",false);
		m_sceneResource.p_AddFrameSet("bg",0,1,true);
		int bgFrameCount=m_sceneResource.p_GetTotalFrameByName("bg");
		m_battleGuiRes=(new c_sSpriteResource().m_sSpriteResource_new2("sheetBattle.json"));
		m_battleGuiRes.p_AddFrameSet("battle_blood",230,1,true);
		m_battleGuiRes.p_AddFrameSet("battle_cardframe",234,1,true);
		m_battleGuiRes.p_AddFrameSet("battle_topbg",231,1,true);
		m_battleGuiRes.p_AddFrameSet("battle_topframe",233,1,true);
		m_battleGuiRes.p_AddFrameSet("battle_num",232,1,true);
		m_battleGuiRes.p_AddFrameSet("battle_hpnum",235,1,true);
		m_battleGuiRes.p_AddFrameSet("battle_hpnum2",236,1,true);
		m_battleGuiRes.p_AddFrameSet("battle_radar",237,1,true);
		m_battleGuiRes.p_AddFrameSet("battle_res",238,1,true);
		m_battleGuiRes.p_AddFrameSet("battle_loseicon",239,1,true);
		m_battleGuiRes.p_AddFrameSet("battle_slot",240,1,true);
		m_battleGuiRes.p_AddFrameSet("battle_star",241,1,true);
		m_battleGuiRes.p_AddFrameSet("battle_story",242,1,true);
		m_battleGuiRes.p_AddFrameSet("battle_arrow",243,1,true);
		m_battleGuiRes.p_AddFrameSet("battle_resbox",244,1,true);
		m_battleGuiRes.p_AddFrameSet("battle_reslight",245,1,true);
		m_battleGuiRes.p_AddFrameSet("cdef",674,1,true);
		m_battleGuiRes.p_AddFrameSet("rarelogo",675,1,true);
		m_battleGuiRes.p_AddFrameSet("battle_timestar",676,1,true);
		m_battleGuiRes.p_AddFrameSet("battle_wenzi",677,1,true);
		m_effectRes=(new c_sSpriteResource().m_sSpriteResource_new2("soldiers/effect.json"));
		m_effectRes.p_AddFrameSet("beiji",261,1,true);
		m_effectRes.p_AddFrameSet("tougu",262,1,true);
		m_effectRes.p_AddFrameSet("Smoke_1",263,1,true);
		m_effectRes.p_AddFrameSet("Smoke_2",264,1,true);
		m_effectRes.p_AddFrameSet("Smoke_3",265,1,true);
		m_effectRes.p_AddFrameSet("Bullet_103",5103,1,true);
		m_effectRes.p_AddFrameSet("Bullet_104",5104,1,true);
		m_effectRes.p_AddFrameSet("Bullet_107",5107,1,true);
		m_effectRes.p_AddFrameSet("Bullet_201",5201,1,true);
		m_effectRes.p_AddFrameSet("Bullet_202",5202,1,true);
		m_effectRes.p_AddFrameSet("Bullet_501",5501,1,true);
		m_effectRes.p_AddFrameSet("btlstart_zhandou",670,1,true);
		m_effectRes.p_AddFrameSet("btlstart_kaishi",671,1,true);
		m_effectRes.p_AddFrameSet("btlstart_shield",672,1,true);
		m_langRes=(new c_sSpriteResource().m_sSpriteResource_new2(GameGlobals.g_game.p_GetCurrentLangDir()+"/sheetLangUi.json"));
		m_langRes.p_AddFrameSet("seal",1398,1,true);
		
		// The top 50 pixels stay clear; every stage layer is placed at y=50.
		int layerHeight=bb_display.g_Display.m_height-50;
		// Full battlefield width is the scene width in cells times the cell width; the background
		// layers use 2/4, 5/6, 4/4 and 6/4 of it.
		int maxLayerWidth=GameGlobals.g_game.m_battleCfg.m_SceneWidth*GameGlobals.g_gameconfig.m_BATTLESCENE_CELL_W;
		
		m_bgLayer0=bb_display.g_Display.p_NewLayer2(this,0,50,bb_display.g_Display.m_width,layerHeight,maxLayerWidth*2/4,Math.round(634.0f),0);
		m_bgLayer1=bb_display.g_Display.p_NewLayer2(this,0,50,bb_display.g_Display.m_width,layerHeight,maxLayerWidth*5/6,Math.round(634.0f),0);
		m_bgLayer2=bb_display.g_Display.p_NewLayer2(this,0,50,bb_display.g_Display.m_width,layerHeight,maxLayerWidth*4/4,Math.round(634.0f),0);
		
		// The stage gets ID 131 and the scene event as its callback; the control layer below gets
		// ID 132 and touch input.
		m_stage=bb_display.g_Display.p_NewLayer2(this,0,50,bb_display.g_Display.m_width,layerHeight,maxLayerWidth,Math.round(634.0f),20);
		m_stage.p_SetID(131);
		m_stage.p_AddCallback(m_sceneEvent);
		m_stageBullet=bb_display.g_Display.p_NewLayer2(this,0,50,bb_display.g_Display.m_width,layerHeight,maxLayerWidth,Math.round(634.0f),128);
		
		m_bgLayer3=bb_display.g_Display.p_NewLayer2(this,0,50,bb_display.g_Display.m_width,layerHeight,maxLayerWidth*6/4,Math.round(634.0f),128);
		m_ctrlLayer=bb_display.g_Display.p_NewLayer2(this,0,50,bb_display.g_Display.m_width,layerHeight,bb_display.g_Display.m_width,Math.round(634.0f),24);
		m_ctrlLayer.p_SetID(132);
		m_ctrlLayer.p_EnableTouch();
		m_ctrlLayer.p_AddCallback(m_sceneEvent);
		// Fits the 634-unit art height to the available height. For example, a display 690 high
		// gives 640/634, about 1.009.
		m_stageScale=(float)(layerHeight)/(634.0f);
		m_bgLayer0.p_TransScale2(m_stageScale,m_stageScale,0);
		m_bgLayer1.p_TransScale2(m_stageScale,m_stageScale,0);
		m_bgLayer2.p_TransScale2(m_stageScale,m_stageScale,0);
		m_bgLayer3.p_TransScale2(m_stageScale,m_stageScale,0);
		m_stage.p_TransScale2(m_stageScale,m_stageScale,0);
		m_stageBullet.p_TransScale2(m_stageScale,m_stageScale,0);
		m_ctrlLayer.p_TransScale2(m_stageScale,m_stageScale,0);
		m_ctrlLayer.p_Hidden();
		//BG
		c_sImage bgImage=null;
		int lastX=0;
		// Tiles the background across layer 1, stepping by the scaled width minus one pixel so
		// neighbouring tiles overlap slightly.
		while(lastX<m_bgLayer1.m_width){
			bgImage=bb_display.g_Display.p_NewImageFromSprite(m_bgLayer1,lastX,0,m_sceneResource,0,0);
			bgImage.p_SetReferencePoint(2);
			lastX=(int)(lastX+(bgImage.m_width*bgImage.m_xScale-1.0f));
		}
		//Earth
		c_sImage earthImage=null;
		lastX=0;
		m_earthGroup=bb_display.g_Display.p_NewGroup(m_bgLayer2);
		while(lastX<=m_bgLayer2.m_width){
			earthImage=bb_display.g_Display.p_NewImageFromSprite(m_earthGroup,lastX,Math.round(634.0f),m_sceneResource,0,1);
			earthImage.p_SetReferencePoint(8);
			// The ground step is the scaled width minus two, truncated, plus one, which gives a
			// one-pixel overlap.
			lastX=(int)(lastX+earthImage.m_width*earthImage.m_xScale-2.0f)+1;
		}
		//cloud
		c_sImage cloudImage=null;
		lastX=0;
		// The cloud layer is built only when the sheet has at least three bg frames; its step is
		// exactly the unscaled image width.
		if(bgFrameCount>2){
			while(lastX<=m_bgLayer3.m_width){
				cloudImage=bb_display.g_Display.p_NewImageFromSprite(m_bgLayer3,lastX,Math.round(634.0f),m_sceneResource,0,2);
				cloudImage.p_SetReferencePoint(8);
				lastX=lastX+cloudImage.m_width-1+1;
			}
		}
		//Hill
		if(bgFrameCount>3){
			lastX=0;
			while(lastX<=m_bgLayer0.m_width){
				c_sImage cloudRef=bb_display.g_Display.p_NewImageFromSprite(m_bgLayer0,lastX,0,m_sceneResource,0,3);
				cloudImage=cloudRef;
				cloudRef.p_SetReferencePoint(2);
				lastX=lastX+cloudImage.m_width-1+1;
			}
		}
		// The background and bullet layers are linked to the stage so they follow it.
		m_bgLayer0.p_Link(m_stage);
		m_bgLayer1.p_Link(m_stage);
		m_bgLayer2.p_Link(m_stage);
		m_bgLayer3.p_Link(m_stage);
		m_stageBullet.p_Link(m_stage);
		//GUI layer
		m_guiLayer=bb_display.g_Display.p_NewLayer(this,bb_display.g_Display.m_width,bb_display.g_Display.m_height,128);
		m_battleGui.p_Init14(m_guiLayer);
		// When the player is not the left side, the stage starts shifted by its full width so the
		// view opens at the other end.
		if(GameGlobals.g_game.m_battleCfg.m_LeftId!=GameGlobals.g_gamenet.m_CharacterId){
			m_stage.p_TransMove2(-m_stage.m_width,m_stage.m_y,0,true);
		}
		GameGlobals.g_game.m_battleCfg.m_bgm="battle";
		// Camp numbers 1 and 2 match the camp values that the loop checks to decide a win.
		m_attackCampRes.p_Init10(1);
		m_defendCampRes.p_Init10(2);
		return 0;
	}
	//Method: Scene-OnSceneLoop@m
	@Override
	public final int p_OnSceneLoop(int frameTime){
		// State 0 goes to story playback (5) when the GUI has a story, and to preparation (1)
		// otherwise.
		if(m_battleState==0){
			if(m_battleGui.p_StoryInit()){
				p_ChgBattleState(5,0,0);
			}else{
				p_ChgBattleState(1,0,0);
			}
		}else if(m_battleState==1){
			if(frameTime>m_battleStateTick+1000){
				p_ChgBattleState(2,0,0);
			}		
		}else if(m_battleState==2){
			//1.判断时间到没有
			if(frameTime>=m_lastFrameTime+GameGlobals.g_gameconfig.m_BATTLESCENE_FRAME_MS*m_tickScale){
				m_lastFrameTime=frameTime;
				//UI Loop Before Pause
				m_battleGui.p_OnTimer(m_battleFrame);
				m_battleGui.m_startAni.p_Loop(frameTime);
				//2.处理暂停
				if(!m_isPause){
					if(m_currentGCD!=0){
						m_currentGCD=m_currentGCD-1;
						if(m_currentGCD<=0){
							m_gcdRunning=false;
						}
					}
					//3.BattleLogic Loop
					if(m_winSide==null){
						m_winSide=m_battleLogic.p_BattleRun(1);
						if(m_winSide!=null){
							boolean isWin=false;
							// The player wins when they are the left side and camp 1 won, or when
							// they are not the left side and camp 2 won.
							if(GameGlobals.g_game.m_battleCfg.m_LeftId==GameGlobals.g_gamenet.m_CharacterId && m_winSide.m_Camp==1){
								isWin=true;
							}else if(GameGlobals.g_game.m_battleCfg.m_LeftId!=GameGlobals.g_gamenet.m_CharacterId && m_winSide.m_Camp==2){
								isWin=true;
							}
							GameGlobals.g_WriteLog("Frame:"+String.valueOf(m_battleLogic.m_CurrentFrame)+" winSide.Camp="+String.valueOf(m_winSide.m_Camp));
							GameGlobals.g_game.m_battleCfg.m_InstanceResult=isWin?1:0;
							GameGlobals.g_game.m_battleCfg.m_InstanceResFrame=m_battleLogic.m_CurrentFrame;
							GameGlobals.g_game.m_battleCfg.m_InstanceWinHp=m_winSide.m_Boss.m_HP;
							// The result is logged for the next frame number.
							p_Log_BattleResult(m_battleFrame+1,isWin?1:0);
							int endWinX=0;
							// If camp 1 won, the stage scrolls to minus its width over 150;
							// otherwise it scrolls to 0.
							if(m_winSide.m_Camp==1){endWinX=-m_stage.m_width;}
							m_stage.p_TransMove2(endWinX,m_stage.m_y,150,true);
							// Returning here skips playback, the unit loops and the frame
							// increment for the frame that decided the battle.
							return 0;
						}
					}
					//4.fix tick scale
					p_FixTickScale(frameTime);
					//5.GlobalTimeLine Loop
					p_OnFrameLoop(frameTime);
					//6.UnitObject Loop
					for(c_ValueEnumerator43 s0=m_unitObjMap.p_Values().p_ObjectEnumerator();s0.p_HasNext();){
						c_sBattleUnitObj tmpun=s0.p_NextObject();
						tmpun.p_OnFrameLoop(frameTime);
					}
					// The guide start fires once, on the third processed frame.
					if(m_battleFrame==2){
						//Begin Guide
						if(GameGlobals.g_gamecity!=null && GameGlobals.g_gamecity.m_GuideMgr!=null){
							GameGlobals.g_gamecity.m_GuideMgr.p_OnBattleStart();
						}
					}
					m_battleFrame++;
				}
			}
		}else if(m_battleState==3){
			
			// Battle types 1 and 4 go straight on to exit; other types stay in state 3 in this
			// loop.
			if(GameGlobals.g_game.m_battleCfg.m_battleType==1 || GameGlobals.g_game.m_battleCfg.m_battleType==4){
				p_ChgBattleState(4,0,0);
			}
		}else if(m_battleState==5){
			//story frame next
			if(m_battleGui.m_storyFrameTick!=0){
				if(frameTime>m_battleGui.m_storyFrameTick+5000){
					if(!m_battleGui.p_StoryNextFrame()){
						p_ChgBattleState(1,0,0);
					}
				}
			}
		}else if(m_battleState==6){
			if(GameGlobals.g_game.m_battleCfg.m_battleType==4){
				if(frameTime>m_battleStateTick+2000){
					if(!m_isShowAward){
						// Award index 0 is used when the PVPWin property is nonzero and index 1
						// otherwise, and it selects from the PVP award BP table.
						int PVPAward=0;
						if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPWin")!=0){
							PVPAward=0;
						}else{
							PVPAward=1;
						}
						m_text=GameGlobals.g_langmgr.p_Get3("UI","Battle","pvpAwardRes",false);
						m__text=bb_std_lang.replace(m_text,"{STRING}",GameGlobals.g_gameconfig.p_Effect2String("Property:BP:"+String.valueOf(GameGlobals.g_gameconfig.m_PVP_Battle_Award_BP[PVPAward]),1,GameGlobals.g_game.m_market.m_Anti_addiction));
						GameGlobals.g_game.m_gameScene.p_ShowMessage(m__text,2000,129,100);
						// The flag makes sure the award message is shown only once during state 6.
						m_isShowAward=true;
					}
				}
			}
			// Every battle type leaves state 6 once 4000 ms have passed since it was entered.
			if(frameTime>m_battleStateTick+4000){
				p_ChgBattleState(4,0,0);
			}
		}
		return 0;
	}
	//Method: Scene-OnSlotCD@m
	public final int p_OnSlotCD(int frame,int slotId,int cd){
		// Starts the cooldown on the first card slot whose GId matches, and stops searching there.
		for(c_Enumerator63 cardslot=m_battleGui.m_cardSlotList.p_ObjectEnumerator();cardslot.p_HasNext();){
			c_sBattleCardSlot slot=cardslot.p_NextObject();
			if(slot.m_slot.m_GId==slotId){
				slot.p_RunCD();
				break;
			}
		}
		return 0;
	}
	//Method: Scene-OnUnitAction@m
	public final int p_OnUnitAction(int frame,c_sIUnit casterUnit,c_sIUnit targetUnit,int hp,boolean back,boolean dead){
		p_Log_Attack(frame,casterUnit,targetUnit,hp,back,dead);
		return 0;
	}
	//Method: Scene-Pause@m
	public final int p_Pause(boolean pause){
		// The pause tick is set only on the change from running to paused and cleared only on the
		// change back; repeated calls with the same value leave it unchanged.
		if(pause==true && m_isPause==false){
			//stop
			m_pauseTick=NativeTime.GetTickCount();
		}else if(pause==false && m_isPause==true){
			m_pauseTick=0;
		}
		m_isPause=pause;
		return 0;
	}
	//Method: Scene-RemoveUnitObj@m
	public final int p_RemoveUnitObj(int createId){
		// The object is taken off the stage only if it exists, but the map entry is removed in
		// either case.
		c_sBattleUnitObj obj=m_unitObjMap.p_Get2(createId);
		if(obj!=null){
			m_stage.p_Remove6(obj);
		}
		m_unitObjMap.p_Remove13(createId);
		return 0;
	}
}
