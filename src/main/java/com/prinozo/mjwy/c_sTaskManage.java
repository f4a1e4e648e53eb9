package com.prinozo.mjwy;

/**
 * Owns the primary, daily and guide tasks. Each primary and daily task sits in both a map and a
 * list, so every add or clear has to touch both.
 */
class c_sTaskManage{
	IntMap18 primaryTaskMap = new IntMap18().init();
	TaskList primaryTaskList = new TaskList().init();
	IntMap19 finishMap = new IntMap19().init();
	boolean primaryTaskInited = false;
	IntMap20 dailyTaskMap = new IntMap20().init();
	TaskList dailyTaskList = new TaskList().init();
	boolean dailyTaskInited = false;
	c_sNpcTask currentNpcTask = null;
	
	public final c_sTaskManage init(){
		return this;
	}
	
	public final int clearAll(){
		clearPrimaryTasks();
		clearDailyTasks();
		clearGuideTasks();
		return 0;
	}
	
	/**
	 * Discards every daily task before dropping it from the map. The list holds the same objects,
	 * so it is only cleared, never discarded.
	 */
	public final int clearDailyTasks(){
		if( dailyTaskMap.count()>0 ){
			ValueEnumerator20 enumerator20 = dailyTaskMap.values().objectEnumerator();
			while( enumerator20.hasNext() ){
				enumerator20.nextObject().discard();
			}
			dailyTaskMap.clear();
		}
		
		if( dailyTaskList.count()>0 ){
			dailyTaskList.clear();
		}
		
		dailyTaskInited = false;
		return 0;
	}
	
	public final int clearGuideTasks(){
		if( currentNpcTask != null ){
			currentNpcTask.discard();
			currentNpcTask = null;
		}
		return 0;
	}
	
	public final int clearPrimaryTasks(){
		if( primaryTaskMap.count()>0 ){
			ValueEnumerator19 enumerator19 = primaryTaskMap.values().objectEnumerator();
			while( enumerator19.hasNext() ){
				enumerator19.nextObject().discard();
			}
			primaryTaskMap.clear();
		}
		// After discard() this field is null, so the check lets clearPrimaryTasks run again.
		if( primaryTaskList!=null ){
			primaryTaskList.clear();
		}
		finishMap.clear();
		primaryTaskInited = false;
		return 0;
	}
	
	public final c_sNpcTask createGuideTask(int id){
		
		c_sNpcTask task = null;
		// the guide task for a state is the next multiple of 10 above it
		int taskid = ((int)(id/10))*10 + 10;
		c_sNpcTaskCfg cfg = GameGlobals.g_gameconfig.p_GetNpcTaskCfg(taskid);
		// Returns null when no config exists for the derived id.
		if( cfg == null ){
			task = null;
		}else{
			// Writes the shared text field. Any caller that reads text must finish with it before
			// this can run.
			text = cfg.clientScript;
			if( "".length()!=0 )
				text = "";
			
			if( text.compareTo("PlayerIntro") == 0 ){
				task = new c_sNpcPlayerIntro().init();
			}else if( text.compareTo("HeroIntro") == 0 ){
				task = new c_sNpcHeroIntro().init();
			}else if( text.compareTo("ArmyIntro") == 0 ){
				task = new c_sNpcArmyIntro().init();
			}else if( text.compareTo("InstanceIntro") == 0 ){
				task = new c_sNpcInstanceIntro().init();
			}else if( text.compareTo("ZXGIntro") == 0 ){
				task = new c_sNpcZXGIntro().init();
			}else if( text.compareTo("ArmyIntroEx") == 0 ){
				task = new c_sNpcArmyIntroEx().init();
			}else if( text.compareTo("TaskIntro") == 0 ){
				task = new c_sNpcTaskIntro().init();
			}else if( text.compareTo("HeroLevelIntro") == 0 ){
				task = new c_sNpcHeroLevelIntro().init();
			}else if( text.compareTo("ResBarIntro") == 0 ){
				task = new c_sNpcResBarIntro().init();
			}else if( text.compareTo("CityLevel") == 0 ){
				task = new c_sNpcCityLevel().init();
			}else if( text.compareTo("Building") == 0 ){
				task = new c_sNpcBuilding().init();
			}else if( text.compareTo("HeroLevel") == 0 ){
				task = new c_sNpcHeroLevel().init();
			}else if( text.compareTo("HeroStrengthen") == 0 ){
				task = new c_sNpcHeroStrengthen().init();
			}else if( text.compareTo("ArmySet1") == 0 ){
				task = new c_sNpcArmySet1().init();
			}else if( text.compareTo("ArmySet2") == 0 ){
				task = new c_sNpcArmySet2().init();
			}else if( text.compareTo("PracticeIntro") == 0 ){
				task = new c_sNpcPracticeIntro().init();
			}else if( text.compareTo("PvpIntro") == 0 ){
				task = new c_sNpcPvpIntro().init();
			}else if( text.compareTo("ArmyReinforceIntro") == 0 ){
				task = new c_sNpcArmyReinforceIntro().init();
			}else if( text.compareTo("GemIntro1") == 0 ){
				task = new c_sNpcGemIntro1().init();
			}else if( text.compareTo("GemIntro2") == 0 ){
				task = new c_sNpcGemIntro2().init();
			}else if( text.compareTo("GemIntro3") == 0 ){
				task = new c_sNpcGemIntro3().init();
			}else if( text.compareTo("FactionIntro") == 0 ){
				task = new c_sNpcFactionIntro().init();
			}else if( text.compareTo("WorldIntro") == 0 ){
				task = new c_sNpcWorldIntro().init();
			}else if( text.compareTo("BabelFirst") == 0 ){
				task = new c_sNpcBabelFirst().init();
			}
			
			// An empty or unknown clientScript still gets a plain NpcTask, so a found config
			// always yields a task.
			if( task == null )
				task = new c_sNpcTask().init();
			
			if( task != null ){
				task.initBaseInfo(taskid, cfg);
				GameGlobals.g_WriteLog("CreateGuideTask Success.........."+"state:"+String.valueOf(id)+" taskId:"+String.valueOf(taskid));
			}else{
				GameGlobals.g_WriteLog("CreateGuideTask Failed.........."+"state:"+String.valueOf(id)+" taskId:"+String.valueOf(taskid));
			}
		}
		
		return task;
	}
	
	/**
	 * Task N covers states N-10 to N-1. For example, task 50 is kept for states 40 to 49, and
	 * state 50 discards it and builds task 60. A state of 0 keeps whatever task exists.
	 */
	public final c_sNpcTask currentNpcTask(){
		int taskState = GameGlobals.g_gamecity.gameProperty.getIntValue("GuideTaskState");
		if( currentNpcTask!=null && taskState!=0 ){
			if( taskState < currentNpcTask.id-10 || taskState >= currentNpcTask.id ){
				currentNpcTask.discard();
				currentNpcTask = null;
			}
		}
		// Rebuilds lazily on each call, so this can return null again and again while no config
		// matches.
		if( currentNpcTask == null ){
			currentNpcTask = createGuideTask(taskState);
		}
		return currentNpcTask;
	}
	
	/**
	 * clearAll must run before the fields are nulled because it walks those maps. Once this
	 * returns, no other method may be called.
	 */
	public final int discard(){
		clearAll();
		primaryTaskMap = null;
		primaryTaskList = null;
		finishMap = null;
		dailyTaskMap = null;
		dailyTaskList = null;
		return 0;
	}
	
	public final int getDailyCanFinishCount(){
		int count = 0;
		ValueEnumerator20 enumerator20 = dailyTaskMap.values().objectEnumerator();
		while( enumerator20.hasNext() ){
			c_sDailyTask task = enumerator20.nextObject();
			// Counts only daily tasks whose reward is not yet taken.
			if( task.rewardFlag==0 && task.check() ){
				count += 1;
			}
		}
		return count;
	}
	
	public final int getPrimaryCanFinishCount(){		
		int count = 0;
		ValueEnumerator19 primaryValue = primaryTaskMap.values().objectEnumerator();
		while( primaryValue.hasNext() ){
			c_sPrimaryTask task = primaryValue.nextObject();
			// Tasks already at their total are skipped, so check() runs only on unfinished ones.
			if( task.completeVal < task.totalNum() ){
				if( task.check() ){
					count += 1;
					GameGlobals.g_WriteLog("\t\t.......CanFinish");
				}
			}
		}
		return count;
	}
	
	public final int getPrimaryCompleteCount(){
		int completeNum = 0;
		ValueEnumerator19 primaryValue = primaryTaskMap.values().objectEnumerator();
		while( primaryValue.hasNext() ){
			completeNum = completeNum + primaryValue.nextObject().completeVal;
		}
		return completeNum;
	}
	
	public final int getPrimaryTotalCount(){
		int totalNum = 0;
		ValueEnumerator19 primaryValue = primaryTaskMap.values().objectEnumerator();
		while( primaryValue.hasNext() ){
			totalNum = totalNum + primaryValue.nextObject().cfg.taskNum;
		}
		return totalNum;
	}
	
	public final c_sTask getPrimayTask(int taskuuid){
		return primaryTaskMap.get(taskuuid);
	}
	
	/**
	 * Builds one task per config entry with progress 0. Call it only on cleared state, or the list
	 * gets a second copy of each task. Sorting runs once, after all tasks are added.
	 */
	public final int initPrimaryTasks(){
		
		ValueEnumerator28 primaryValue = GameGlobals.g_gameconfig.m_PrimaryTaskCfgMap.values().objectEnumerator();
		while( primaryValue.hasNext() ){
			c_sPrimaryTaskCfg cfg = primaryValue.nextObject();
			c_sPrimaryTask task = new c_sPrimaryTask().init();
			task.init(cfg, 0);
			primaryTaskMap.add(task.id, task);
			primaryTaskList.addLast( task );
		}
		primaryTaskList.sort(1);
		return 0;
	}
	
	// a feature is open once the guide task state reaches its threshold
	public final boolean isOpen(String name, int taskId){
		
		// Names not listed below count as open.
		boolean isOpen = true;
		
		// -1 means use the player's current guide task state.
		if( taskId==-1 ){
			taskId = GameGlobals.g_gamecity.gameProperty.getIntValue("GuideTaskState");
		}
		
		if( name.compareTo("1") == 0 ){
			// Open only at or above the threshold. For example, name "2" opens at state 60, not
			// 59.
			if( taskId < 470 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("2") == 0 ){
			if( taskId < 60 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("3") == 0 ){
			if( taskId < 10 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("4") == 0 ){
			if( taskId < 20 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("5") == 0 ){
			if( taskId < 390 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("6") == 0 ){
			if( taskId < 350 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("7") == 0 ){
			if( taskId < 30 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("8") == 0 ){
			if( taskId < 480 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("9") == 0 ){
			if( taskId < 580 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("10") == 0 ){
			if( taskId < 440 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("11") == 0 ){
			if( taskId < 170 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("12") == 0 ){
			if( taskId < 120 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("13") == 0 ){
			if( taskId < 390 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("14") == 0 ){
			if( taskId < 220 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("15") == 0 ){
			if( taskId < 450 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("16") == 0 ){
			if( taskId < 40 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("17") == 0 ){
			if( taskId < 430 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("18") == 0 ){
			if( taskId < 570 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("19") == 0 ){
			if( taskId < 340 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("20") == 0 ){
			if( taskId < 480 ){
				isOpen = false;
			}
		}
		else if( name.compareTo("21") == 0 ){
			if( taskId < 480 ){
				isOpen = false;
			}
		}
		return isOpen;
	}
	
	public final int onArmyEventMsg(int type,int eventType,int attackerSide,int defenderSide){
		// Only eventType 1 with a non-zero attacker side counts. A fresh TotalPlunderResource
		// value is then requested from the server.
		if( eventType == 1 && attackerSide != 0 ){
			onDependAction("AttackCityWin", 1);
			GameGlobals.g_gamenet.sendGetProperty("TotalPlunderResource",false ,false);
		}
		return 0;
	}
	
	public final int onBabelNextLevel(){
		return 0;
	}
	
	public final int onBetSkill(c_sSkillGem skillgem){
		
		// The OR keeps check() running on every matching task, and the tip refreshes once after
		// the loop if any check passed.
		int tipUpdate = 0;
		ValueEnumerator19 primaryValue = primaryTaskMap.values().objectEnumerator();
		while( primaryValue.hasNext() ){
			c_sPrimaryTask task = primaryValue.nextObject();
			if( task.depend(0).startsWith("Function:AnySkillTrait:") == true ){
				tipUpdate = (tipUpdate | (task.check() ? 1 : 0));
			}
		}
		
		if( tipUpdate!=0 ){
			updatePrimaryNumTip();
		}
		
		return 0;
	}
	
	public final int onBuyZBGHero(c_sHero hero){
		return 0;
	}
	
	public final int onCityBuildingUpdateInfo(c_sBuildingObj building){
		
		int tipUpdate = 0;
		
		ValueEnumerator19 primaryValue = primaryTaskMap.values().objectEnumerator();
		while( primaryValue.hasNext() ){
			c_sPrimaryTask task = primaryValue.nextObject();
			if( task.depend(0).startsWith("Building:"+String.valueOf(building.nameId)) == true ){
				tipUpdate = (tipUpdate | (task.check() ? 1 : 0));
			}
		}
		
		if( tipUpdate!=0 ){
			updatePrimaryNumTip();
		}
		
		// The guide task is checked separately from the primary tasks. It is fetched through
		// currentNpcTask() so that a state change is applied first.
		c_sNpcTask task = currentNpcTask();
		if( task!=null && task.cfg.depend.length()!=0 && task.cfg.depend.startsWith("Building:"+String.valueOf(building.nameId)) ){
			task.readyCheck();
		}
		
		return 0;
	}
	
	String text = "";
	
	public final int onDependAction(String dependOp,int param){
		
		// Reset on each call so that a previous op never leaks into this one.
		text = "";
		// Only DevourSkill maps to a primary-task prefix. Daily tasks and the guide task get the
		// raw op.
		if( dependOp.compareTo("DevourSkill") == 0 ){
			text = "Function:AnySkillLevel";
		}
		
		if( text.length()!=0 ){
			int tipUpdate = 0;
			ValueEnumerator19 primaryValue = primaryTaskMap.values().objectEnumerator();
			while( primaryValue.hasNext() ){
				c_sPrimaryTask task= primaryValue.nextObject();
				if( task.depend(0).startsWith(text) ){
					tipUpdate = (tipUpdate | (task.check() ? 1 : 0));
				}
			}
			
			if( tipUpdate!=0 ){
				updatePrimaryNumTip();
			}
			
		}
		
		Enumerator40 dateValue = dailyTaskList.objectEnumerator();
		while( dateValue.hasNext() ){
			dateValue.nextObject().onDependAction(dependOp, param);
		}
		
		// Must come after the primary loop because currentNpcTask() may call createGuideTask,
		// which overwrites text.
		c_sNpcTask task = currentNpcTask();
		if( task!=null ){
			task.onDependAction(dependOp, param);
		}
		
		return 0;
		
	}
	
	public final int onGamePropertyChange(String name,int oldValue,int newValue){
		
		int tipUpdate = 0;
		ValueEnumerator19 primaryValue = primaryTaskMap.values().objectEnumerator();
		while( primaryValue.hasNext() ){
			c_sPrimaryTask task = primaryValue.nextObject();
			// The trailing colon stops a property name from also matching longer names that start
			// with it.
			if( task.depend(0).startsWith("Property:"+name+":") == true ){
				tipUpdate = (tipUpdate | (task.check() ? 1 : 0));
			}
		}
		
		if( tipUpdate!=0 ){
			updatePrimaryNumTip();
		}
		
		c_sNpcTask task = currentNpcTask();
		if( task!=null && task.cfg.depend.length()!=0 && task.cfg.depend.startsWith("Property:"+name+":") ){
			task.readyCheck();
		}
		
		if( name.compareTo("GuideTaskState") == 0 ){
			// Scene 6 is cast to GsCity, so this branch must not run in other scenes.
			if( GameGlobals.g_game.gameSceneId == 6 ){
				c_sCityMap gmap = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.gameScene).gamemap;
				gmap.onUpdateBabelState();
				gmap.onUpdateZBGState();
				gmap.onUpdatePVPState();
				// Fetched again because the new state may have discarded the task taken above.
				task = currentNpcTask();
				if( task!=null ){
					task.readyCheck();
				}
			}
		}else if( name.compareTo("CityLevel") == 0 ){
			task = currentNpcTask();
			if( task!=null && task.cfg.depend.length()!=0 && task.cfg.depend.startsWith("Property:CityLevel:") ){
				task.readyCheck();
			}
			// Form 18 is treated as Lv2TaskForm here and below.
			c_sLv2BaseForm form = GameGlobals.g_game.gameScene.getFormByNameId(18, true);
			if( form!=null ){
				bb_std_lang.as(c_sLv2TaskForm.class, form).loadDailyTask(false);
			}
		}else if( name.compareTo("ArmyGroupCombat") == 0 ){
			tipUpdate = 0;
			primaryValue = primaryTaskMap.values().objectEnumerator();
			while( primaryValue.hasNext() ){
				c_sPrimaryTask task2 = primaryValue.nextObject();
				if( task2.depend(0).startsWith("Function:ArmyGroupCombat:") == true ){
					tipUpdate = (tipUpdate | (task2.check() ? 1:0));
				}
			}
			if( tipUpdate!=0 ){
				updatePrimaryNumTip();
			}
		}
		
		return 0;
	}
	
	public final int onGuildPropertiesUpdate(){
		int tipUpdate = 0;
		ValueEnumerator19 primaryValue = primaryTaskMap.values().objectEnumerator();
		while( primaryValue.hasNext() ){
			c_sPrimaryTask task = primaryValue.nextObject();
			if( task.depend(0).startsWith("Function:GuildLevel:") == true ){
				tipUpdate = (tipUpdate | (task.check() ? 1 : 0));
			}
		}
		if( tipUpdate!=0 ){
			updatePrimaryNumTip();
		}
		return 0;
	}
	
	public final int onHeroLevelUp(int newLevel,int eventId){
		
		int tipUpdate = 0;
		ValueEnumerator19 primaryValue = primaryTaskMap.values().objectEnumerator();
		while( primaryValue.hasNext() ){
			c_sPrimaryTask task = primaryValue.nextObject();
			if( task.depend(0).startsWith("Function:AnyHeroLevel:") == true ){
				tipUpdate = (tipUpdate | (task.check() ? 1 : 0));
			}
		}
		if(tipUpdate!=0){
			updatePrimaryNumTip();
		}
		
		c_sNpcTask task = currentNpcTask();
		if( task!=null && task.cfg.depend.length()!=0 && task.cfg.depend.startsWith("Function:AnyHeroLevel:") ){
			task.readyCheck();
		}
		
		return 0;
	}
	
	public final int onReceiveResetDailyTask(String logicNo,String errormsg,c_JSONArray data){
		
		// An empty errormsg means success. On failure the old daily tasks and dailyTaskInited stay
		// as they were.
		if( errormsg.length()==0 ){
		
			// Cleared first so that the server's list replaces the old one rather than adding to
			// it.
			clearDailyTasks();
			
			c_JSONArray tasks = data;
			c_Enumerator8 taskEnumer = tasks.p_ObjectEnumerator();
			while( taskEnumer.p_HasNext() ){
				c_JSONArray r = bb_std_lang.as(c_JSONArray.class, taskEnumer.p_NextObject());
				// Each row must hold exactly four values. A bad row ends the loop, and rows added
				// before it stay.
				if( r.m_values.p_Count()!=4 ){
					bb_std_lang.error("OnReceiveGetDailyTask: ERROR");
					break;
				}else{
					c_sDailyTask task = new c_sDailyTask().init();
					task.init(r.m_values.p_Get2(0).p_ToInt(), r.m_values.p_Get2(1).p_ToInt(), r.m_values.p_Get2(2).p_ToInt(), r.m_values.p_Get2(3).p_ToInt());
					dailyTaskMap.add(task.uuid, task);
					dailyTaskList.addLast( task );
				}
			}
			
			dailyTaskInited = true;
			
		}else{
			GameGlobals.g_game.gameScene.showMessage(GameGlobals.g_langmgr.get("Error",logicNo,errormsg,false), 2000, 0, 100);
		}
		
		// The form is told about both success and failure.
		c_sLv2BaseForm form = GameGlobals.g_game.gameScene.getFormByNameId(18, true);
		if( form!=null ){
			bb_std_lang.as(c_sLv2TaskForm.class, form).onReceiveResetDailyTask2(logicNo, errormsg);
		}
		
		return 0;
	}
	
	public final int onRecvNewsEXILE(String nickName,String allianceAlias){
		if(nickName.compareTo(GameGlobals.g_gamecity.gameProperty.getStringValue("Name")) == 0 ){
			
		}
		return 0;
	}
	
	public final int onRecvPkt(c_sPktObj pkt){
		// The packet op is passed on as a depend op with param 1.
		onDependAction(pkt.op,1);
		return 0;
	}
	
	public final int onRecvReplayLog(){
		return 0;
	}
	
	public final int onSetArmyGroupHero(int groupIdx,int postIdx,int heroId){
		
		c_sNpcTask task = currentNpcTask();
		if(task!=null && task.cfg.depend.length()!=0 
			&& ( task.cfg.depend.startsWith("Function:ArmyGroupFullHero:") || task.cfg.depend.startsWith("Function:ArmyGroupCount:")) ){
			task.readyCheck();
		}
		
		return 0;
	}
	
	public final int onStrengthenHeroComplete(int transferHeroId,int slotIdx,int srcSalveHeroId,int exp){
		
		int tipUpdate = 0;
		ValueEnumerator19 primaryValue = primaryTaskMap.values().objectEnumerator();
		while( primaryValue.hasNext() ){
			c_sPrimaryTask task = primaryValue.nextObject();
			if( task.depend(0).startsWith("Function:AnyHeroStrenPoint:") == true ){
				tipUpdate = tipUpdate | (task.check() ? 1 : 0);
			}
		}
		if(tipUpdate!=0){
			updatePrimaryNumTip();
		}
	
		c_sNpcTask task = currentNpcTask();
		if(task!=null && task.cfg.depend.length()!=0 && task.cfg.depend.startsWith("Function:AnyHeroStrenPoint:") ){
			task.readyCheck();
		}
		
		return 0;
	}
	
	public final int onTerritoryBuildingNextLevel(c_sWorldNode worldnode){
		int buildingid = worldnode.nameId;
		return 0;
	}
	
	public final int updatePrimaryNumTip(){
		
		// Does nothing until primaryTaskInited is set.
		if( primaryTaskInited == true ){
			// Only scenes 6 and 7 are cast to GsMap, so the tip is never touched elsewhere.
			if( GameGlobals.g_game.gameSceneId == 6 || GameGlobals.g_game.gameSceneId == 7 ){
				int count = getPrimaryCanFinishCount();
				bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).mapBottomBar.taskTip.setValue(count,bb_color.g_Colors.p_Red(),250,6);
				
				c_sLv2BaseForm baseForm = GameGlobals.g_game.gameScene.getFormByNameId(18,true);
				c_sLv2TaskForm form = bb_std_lang.as(c_sLv2TaskForm.class, baseForm);
				// The form's own tip updates only on tabs 0 and 1.
				if( form!=null && (form.defautlTab==0 || form.defautlTab==1) ){
					bb_std_lang.as(c_sLv2TaskForm.class, baseForm).primaryTaskNumTip.setValue(count, null,250,6);
				}
			}
		}
		return 0;
	}
}
