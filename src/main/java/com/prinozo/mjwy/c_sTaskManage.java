/*
 * Tracks three kinds of tasks. Primary tasks are built from config by p_Init2 and kept in a map by
 * id and a sorted list. Daily tasks are rebuilt from a server reply and kept in a map by uuid and
 * a list. One current guide task is derived from the "GuideTaskState" game property. The event
 * handlers each recheck the primary tasks whose first dependency starts with a matching prefix
 * and, if any check passes, refresh the count badges through p_UpdatePrimaryNumTip; many also ask
 * the guide task to re-check. Both maps and lists hold the same task objects, so the clear methods
 * discard through the maps only.
 */
package com.prinozo.mjwy;

class c_sTaskManage{
	c_IntMap18 m_PrimaryTaskMap = new c_IntMap18().m_IntMap_new();
	TaskList m_PrimaryTaskList = new TaskList().m_TaskList_new();
	c_IntMap19 m_FinishMap = new c_IntMap19().m_IntMap_new();
	/**
	 * Badge updates wait until this is true; this class only resets it to false.
	 */
	boolean m_PrimaryTaskInited = false;
	c_IntMap20 m_DailyTaskMap = new c_IntMap20().m_IntMap_new();
	TaskList m_DailyTaskList = new TaskList().m_TaskList_new();
	boolean m_DailyTaskInited = false;
	/**
	 * Cached guide task; p_CurrentNpcTask replaces it when the guide state leaves its range.
	 */
	c_sNpcTask m_CurrentNpcTask = null;
	
	public final c_sTaskManage m_sTaskManage_new(){
		return this;
	}
	
	/**
	 * Clears primary tasks, then daily tasks, then the guide task.
	 */
	public final int p_Clear2(){
		p_ClearPrimaryTasks();
		p_ClearDailyTasks();
		p_ClearGuideTasks();
		return 0;
	}
	
	/**
	 * The list holds the same objects as the map, so each task is discarded once, through the map,
	 * and the list is only emptied.
	 */
	public final int p_ClearDailyTasks(){
		if( m_DailyTaskMap.p_Count()>0 ){
			c_ValueEnumerator20 enumerator20 = m_DailyTaskMap.p_Values().p_ObjectEnumerator();
			while( enumerator20.p_HasNext() ){
				enumerator20.p_NextObject().p_Discard();
			}
			m_DailyTaskMap.p_Clear2();
		}
		
		if( m_DailyTaskList.p_Count()>0 ){
			m_DailyTaskList.p_Clear2();
		}
		
		m_DailyTaskInited = false;
		return 0;
	}
	
	/**
	 * Releases the guide task; the next p_CurrentNpcTask call creates a new one from the current
	 * state.
	 */
	public final int p_ClearGuideTasks(){
		if( m_CurrentNpcTask != null ){
			m_CurrentNpcTask.p_Discard();
			m_CurrentNpcTask = null;
		}
		return 0;
	}
	
	public final int p_ClearPrimaryTasks(){
		if( m_PrimaryTaskMap.p_Count()>0 ){
			c_ValueEnumerator19 enumerator19 = m_PrimaryTaskMap.p_Values().p_ObjectEnumerator();
			while( enumerator19.p_HasNext() ){
				enumerator19.p_NextObject().p_Discard();
			}
			m_PrimaryTaskMap.p_Clear2();
		}
		// The list is null-checked because p_Discard nulls it.
		if( m_PrimaryTaskList!=null ){
			m_PrimaryTaskList.p_Clear2();
		}
		// The finish map and the initialised flag are reset with the primary tasks.
		m_FinishMap.p_Clear2();
		m_PrimaryTaskInited = false;
		return 0;
	}
	
	/**
	 * Creates the guide task for a guide state, picking a subclass from the config's client script
	 * name.
	 */
	public final c_sNpcTask p_CreateGuideTask(int id){
		
		c_sNpcTask task = null;
		// the guide task for a state is the next multiple of 10 above it
		int taskid = (id/10)*10 + 10;
		// The target id rounds the state down to a multiple of 10 and adds 10: state 37 gives 40,
		// state 40 gives 50 and state 0 gives 10. No config for that id returns null.
		c_sNpcTaskCfg cfg = GameGlobals.g_gameconfig.p_GetNpcTaskCfg(taskid);
		if( cfg == null ){
			task = null;
		}else{
			// m_text is a scratch field that p_OnDependAction also uses.
			m_text = cfg.m_ClientScript;
			if( "".length()!=0 )
				m_text = "";
			
			// Each known script name selects its own task class.
			if( m_text.compareTo("PlayerIntro") == 0 ){
				task = new c_sNpcPlayerIntro().m_sNpcPlayerIntro_new();
			}else if( m_text.compareTo("HeroIntro") == 0 ){
				task = new c_sNpcHeroIntro().m_sNpcHeroIntro_new();
			}else if( m_text.compareTo("ArmyIntro") == 0 ){
				task = new c_sNpcArmyIntro().m_sNpcArmyIntro_new();
			}else if( m_text.compareTo("InstanceIntro") == 0 ){
				task = new c_sNpcInstanceIntro().m_sNpcInstanceIntro_new();
			}else if( m_text.compareTo("ZXGIntro") == 0 ){
				task = new c_sNpcZXGIntro().m_sNpcZXGIntro_new();
			}else if( m_text.compareTo("ArmyIntroEx") == 0 ){
				task = new c_sNpcArmyIntroEx().m_sNpcArmyIntroEx_new();
			}else if( m_text.compareTo("TaskIntro") == 0 ){
				task = new c_sNpcTaskIntro().m_sNpcTaskIntro_new();
			}else if( m_text.compareTo("HeroLevelIntro") == 0 ){
				task = new c_sNpcHeroLevelIntro().m_sNpcHeroLevelIntro_new();
			}else if( m_text.compareTo("ResBarIntro") == 0 ){
				task = new c_sNpcResBarIntro().m_sNpcResBarIntro_new();
			}else if( m_text.compareTo("CityLevel") == 0 ){
				task = new c_sNpcCityLevel().m_sNpcCityLevel_new();
			}else if( m_text.compareTo("Building") == 0 ){
				task = new c_sNpcBuilding().m_sNpcBuilding_new();
			}else if( m_text.compareTo("HeroLevel") == 0 ){
				task = new c_sNpcHeroLevel().m_sNpcHeroLevel_new();
			}else if( m_text.compareTo("HeroStrengthen") == 0 ){
				task = new c_sNpcHeroStrengthen().m_sNpcHeroStrengthen_new();
			}else if( m_text.compareTo("ArmySet1") == 0 ){
				task = new c_sNpcArmySet1().m_sNpcArmySet1_new();
			}else if( m_text.compareTo("ArmySet2") == 0 ){
				task = new c_sNpcArmySet2().m_sNpcArmySet2_new();
			}else if( m_text.compareTo("PracticeIntro") == 0 ){
				task = new c_sNpcPracticeIntro().m_sNpcPracticeIntro_new();
			}else if( m_text.compareTo("PvpIntro") == 0 ){
				task = new c_sNpcPvpIntro().m_sNpcPvpIntro_new();
			}else if( m_text.compareTo("ArmyReinforceIntro") == 0 ){
				task = new c_sNpcArmyReinforceIntro().m_sNpcArmyReinforceIntro_new();
			}else if( m_text.compareTo("GemIntro1") == 0 ){
				task = new c_sNpcGemIntro1().m_sNpcGemIntro1_new();
			}else if( m_text.compareTo("GemIntro2") == 0 ){
				task = new c_sNpcGemIntro2().m_sNpcGemIntro2_new();
			}else if( m_text.compareTo("GemIntro3") == 0 ){
				task = new c_sNpcGemIntro3().m_sNpcGemIntro3_new();
			}else if( m_text.compareTo("FactionIntro") == 0 ){
				task = new c_sNpcFactionIntro().m_sNpcFactionIntro_new();
			}else if( m_text.compareTo("WorldIntro") == 0 ){
				task = new c_sNpcWorldIntro().m_sNpcWorldIntro_new();
			}else if( m_text.compareTo("BabelFirst") == 0 ){
				task = new c_sNpcBabelFirst().m_sNpcBabelFirst_new();
			}
			
			// Script names not listed fall back to the base guide task.
			if( task == null )
				task = new c_sNpcTask().m_sNpcTask_new();
			
			if( task != null ){
				// The task is initialised with the derived id, not with the state passed in.
				task.p_InitBaseInfo(taskid, cfg);
				GameGlobals.g_WriteLog("CreateGuideTask Success.........."+"state:"+String.valueOf(id)+" taskId:"+String.valueOf(taskid));
			}else{
				GameGlobals.g_WriteLog("CreateGuideTask Failed.........."+"state:"+String.valueOf(id)+" taskId:"+String.valueOf(taskid));
			}
		}
		
		return task;
	}
	
	public final c_sNpcTask p_CurrentNpcTask(){
		int taskState = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuideTaskState");
		// A state of 0 skips the range check. A cached task with Id 40 covers states 30 to 39, so
		// state 40 replaces it.
		if( m_CurrentNpcTask!=null && taskState!=0 ){
			if( taskState < m_CurrentNpcTask.m_Id-10 || taskState >= m_CurrentNpcTask.m_Id ){
				m_CurrentNpcTask.p_Discard();
				m_CurrentNpcTask = null;
			}
		}
		if( m_CurrentNpcTask == null ){
			// Returns null when no config exists for the derived id; the next call tries again.
			m_CurrentNpcTask = p_CreateGuideTask(taskState);
		}
		return m_CurrentNpcTask;
	}
	
	/**
	 * Clears everything, then nulls the collections, so methods that use them must not run
	 * afterwards.
	 */
	public final int p_Discard(){
		p_Clear2();
		m_PrimaryTaskMap = null;
		m_PrimaryTaskList = null;
		m_FinishMap = null;
		m_DailyTaskMap = null;
		m_DailyTaskList = null;
		return 0;
	}
	
	/**
	 * Counts daily tasks with no reward taken (RewardFlag 0) whose check passes.
	 */
	public final int p_GetDailyCanFinishCount(){
		int count = 0;
		c_ValueEnumerator20 enumerator20 = m_DailyTaskMap.p_Values().p_ObjectEnumerator();
		while( enumerator20.p_HasNext() ){
			c_sDailyTask task = enumerator20.p_NextObject();
			if( task.m_RewardFlag==0 && task.p_Check() ){
				count += 1;
			}
		}
		return count;
	}
	
	/**
	 * Counts unfinished primary tasks whose check passes; this count drives the badges.
	 */
	public final int p_GetPrimaryCanFinishCount(){		
		int count = 0;
		c_ValueEnumerator19 primaryValue = m_PrimaryTaskMap.p_Values().p_ObjectEnumerator();
		while( primaryValue.p_HasNext() ){
			c_sPrimaryTask task = primaryValue.p_NextObject();
			if( task.m_CompleteVal < task.p_TotalNum() ){
				if( task.p_Check() ){
					count += 1;
					GameGlobals.g_WriteLog("\t\t.......CanFinish");
				}
			}
		}
		return count;
	}
	
	/**
	 * Sums completions over all primary tasks: tasks at 2/5 and 1/3 give 3.
	 */
	public final int p_GetPrimaryCompleteCount(){
		int completeNum = 0;
		c_ValueEnumerator19 primaryValue = m_PrimaryTaskMap.p_Values().p_ObjectEnumerator();
		while( primaryValue.p_HasNext() ){
			completeNum = completeNum + primaryValue.p_NextObject().m_CompleteVal;
		}
		return completeNum;
	}
	
	/**
	 * Sums configured totals: the same two tasks give 8.
	 */
	public final int p_GetPrimaryTotalCount(){
		int totalNum = 0;
		c_ValueEnumerator19 primaryValue = m_PrimaryTaskMap.p_Values().p_ObjectEnumerator();
		while( primaryValue.p_HasNext() ){
			totalNum = totalNum + primaryValue.p_NextObject().m_Cfg.m_TaskNum;
		}
		return totalNum;
	}
	
	/**
	 * Looks up by task id, the same key p_Init2 uses.
	 */
	public final c_sTask p_GetPrimayTask(int taskuuid){
		return m_PrimaryTaskMap.p_Get2(taskuuid);
	}
	
	/**
	 * Builds one primary task per config entry, each starting at 0. It does not clear first, so
	 * the list would get a second copy of each task if called again without p_ClearPrimaryTasks.
	 */
	public final int p_Init2(){
		
		c_ValueEnumerator28 primaryValue = GameGlobals.g_gameconfig.m_PrimaryTaskCfgMap.p_Values().p_ObjectEnumerator();
		while( primaryValue.p_HasNext() ){
			c_sPrimaryTaskCfg cfg = primaryValue.p_NextObject();
			c_sPrimaryTask task = new c_sPrimaryTask().m_sPrimaryTask_new();
			task.p_Init19(cfg, 0);
			m_PrimaryTaskMap.p_Add21(task.m_Id, task);
			m_PrimaryTaskList.p_AddLast32( task );
		}
		// Sorts with mode 1 after all tasks are added.
		m_PrimaryTaskList.p_Sort(1);
		return 0;
	}
	
	// a feature is open once the guide task state reaches its threshold
	public final boolean p_IsOpen(String name, int taskId){
		
		// Names not listed are reported as open.
		boolean isOpen = true;
		
		// -1 means "use the current guide state".
		if( taskId==-1 ){
			taskId = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuideTaskState");
		}
		
		// Each feature name has a fixed threshold: name "2" is closed at state 55 and open at 60.
		if( name.compareTo("1") == 0 ){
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
	
	public final int p_OnArmyEventMsg(int type,int eventType,int attackerSide,int defenderSide){
		// Only event type 1 with a non-zero attacker side counts; it records "AttackCityWin" and
		// asks the server for the plunder total.
		if( eventType == 1 && attackerSide != 0 ){
			p_OnDependAction("AttackCityWin", 1);
			GameGlobals.g_gamenet.p_SendGetProperty("TotalPlunderResource",false ,false);
		}
		return 0;
	}
	
	public final int p_OnBabelNextLevel(){
		return 0;
	}
	
	public final int p_OnBetSkill(c_sSkillGem skillgem){
		
		int tipUpdate = 0;
		c_ValueEnumerator19 primaryValue = m_PrimaryTaskMap.p_Values().p_ObjectEnumerator();
		while( primaryValue.p_HasNext() ){
			c_sPrimaryTask task = primaryValue.p_NextObject();
			if( task.p_Depend(0).startsWith("Function:AnySkillTrait:") == true ){
				// The bitwise OR makes every matching task run its check, with no stop after the
				// first pass.
				tipUpdate = (tipUpdate | (task.p_Check() ? 1 : 0));
			}
		}
		
		if( tipUpdate!=0 ){
			p_UpdatePrimaryNumTip();
		}
		
		return 0;
	}
	
	public final int p_OnBuyZBGHero(c_sHero hero){
		return 0;
	}
	
	public final int p_OnCityBuildingUpdateInfo(c_sBuildingObj building){
		
		int tipUpdate = 0;
		
		c_ValueEnumerator19 primaryValue = m_PrimaryTaskMap.p_Values().p_ObjectEnumerator();
		while( primaryValue.p_HasNext() ){
			c_sPrimaryTask task = primaryValue.p_NextObject();
			// Primary tasks are matched on the building's name id after "Building:".
			if( task.p_Depend(0).startsWith("Building:"+String.valueOf(building.m_NameId)) == true ){
				tipUpdate = (tipUpdate | (task.p_Check() ? 1 : 0));
			}
		}
		
		if( tipUpdate!=0 ){
			p_UpdatePrimaryNumTip();
		}
		
		// The guide task re-checks only when its config dependency has the same building prefix.
		c_sNpcTask task = p_CurrentNpcTask();
		if( task!=null && task.m_cfg.m_Depend.length()!=0 && task.m_cfg.m_Depend.startsWith("Building:"+String.valueOf(building.m_NameId)) ){
			task.p_ReadyCheck();
		}
		
		return 0;
	}
	
	/**
	 * Scratch text shared by p_OnDependAction and p_CreateGuideTask.
	 */
	String m_text = "";
	
	/**
	 * Routes a named action to the primary tasks, every daily task and the guide task.
	 */
	public final int p_OnDependAction(String dependOp,int param){
		
		m_text = "";
		// "DevourSkill" is the only action mapped to a primary dependency prefix; for other
		// actions the primary scan is skipped.
		if( dependOp.compareTo("DevourSkill") == 0 ){
			m_text = "Function:AnySkillLevel";
		}
		
		if( m_text.length()!=0 ){
			int tipUpdate = 0;
			c_ValueEnumerator19 primaryValue = m_PrimaryTaskMap.p_Values().p_ObjectEnumerator();
			while( primaryValue.p_HasNext() ){
				c_sPrimaryTask task= primaryValue.p_NextObject();
				if( task.p_Depend(0).startsWith(m_text) ){
					tipUpdate = (tipUpdate | (task.p_Check() ? 1 : 0));
				}
			}
			
			if( tipUpdate!=0 ){
				p_UpdatePrimaryNumTip();
			}
			
		}
		
		// Every daily task receives every action with its parameter, whether or not it matches.
		c_Enumerator40 dateValue = m_DailyTaskList.p_ObjectEnumerator();
		while( dateValue.p_HasNext() ){
			dateValue.p_NextObject().p_OnDependAction(dependOp, param);
		}
		
		// Runs after the primary scan, because p_CurrentNpcTask may overwrite m_text.
		c_sNpcTask task = p_CurrentNpcTask();
		if( task!=null ){
			task.p_OnDependAction(dependOp, param);
		}
		
		return 0;
		
	}
	
	/**
	 * Rechecks primary tasks whose dependency starts with "Property:<name>:", then the guide task,
	 * then runs extra steps for three property names.
	 */
	public final int p_OnGamePropertyChange(String name,int oldValue,int newValue){
		
		int tipUpdate = 0;
		c_ValueEnumerator19 primaryValue = m_PrimaryTaskMap.p_Values().p_ObjectEnumerator();
		while( primaryValue.p_HasNext() ){
			c_sPrimaryTask task = primaryValue.p_NextObject();
			if( task.p_Depend(0).startsWith("Property:"+name+":") == true ){
				tipUpdate = (tipUpdate | (task.p_Check() ? 1 : 0));
			}
		}
		
		if( tipUpdate!=0 ){
			p_UpdatePrimaryNumTip();
		}
		
		c_sNpcTask task = p_CurrentNpcTask();
		if( task!=null && task.m_cfg.m_Depend.length()!=0 && task.m_cfg.m_Depend.startsWith("Property:"+name+":") ){
			task.p_ReadyCheck();
		}
		
		if( name.compareTo("GuideTaskState") == 0 ){
			// Scene 6 is the one cast to c_sGsCity here; its map refreshes three feature states,
			// and the guide task is fetched again because the new state may replace it.
			if( GameGlobals.g_game.m_gameSceneId == 6 ){
				c_sCityMap gmap = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_gamemap;
				gmap.p_OnUpdateBabelState();
				gmap.p_OnUpdateZBGState();
				gmap.p_OnUpdatePVPState();
				task = p_CurrentNpcTask();
				if( task!=null ){
					task.p_ReadyCheck();
				}
			}
		}else if( name.compareTo("CityLevel") == 0 ){
			// A city level change may ready the guide task and makes an open task form (name id
			// 18) reload its daily tasks.
			task = p_CurrentNpcTask();
			if( task!=null && task.m_cfg.m_Depend.length()!=0 && task.m_cfg.m_Depend.startsWith("Property:CityLevel:") ){
				task.p_ReadyCheck();
			}
			c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18, true);
			if( form!=null ){
				bb_std_lang.as(c_sLv2TaskForm.class, form).p_LoadDailyTask(false);
			}
		}else if( name.compareTo("ArmyGroupCombat") == 0 ){
			// Combat changes also recheck primary tasks with the ArmyGroupCombat function prefix.
			tipUpdate = 0;
			primaryValue = m_PrimaryTaskMap.p_Values().p_ObjectEnumerator();
			while( primaryValue.p_HasNext() ){
				c_sPrimaryTask task2 = primaryValue.p_NextObject();
				if( task2.p_Depend(0).startsWith("Function:ArmyGroupCombat:") == true ){
					tipUpdate = (tipUpdate | (task2.p_Check() ? 1:0));
				}
			}
			if( tipUpdate!=0 ){
				p_UpdatePrimaryNumTip();
			}
		}
		
		return 0;
	}
	
	/**
	 * Rechecks primary tasks with a GuildLevel dependency; the guide task is not involved.
	 */
	public final int p_OnGuildPropertiesUpdate(){
		int tipUpdate = 0;
		c_ValueEnumerator19 primaryValue = m_PrimaryTaskMap.p_Values().p_ObjectEnumerator();
		while( primaryValue.p_HasNext() ){
			c_sPrimaryTask task = primaryValue.p_NextObject();
			if( task.p_Depend(0).startsWith("Function:GuildLevel:") == true ){
				tipUpdate = (tipUpdate | (task.p_Check() ? 1 : 0));
			}
		}
		if( tipUpdate!=0 ){
			p_UpdatePrimaryNumTip();
		}
		return 0;
	}
	
	/**
	 * Same pattern as the other handlers, using the AnyHeroLevel prefix for both the primary tasks
	 * and the guide task.
	 */
	public final int p_OnHeroLevelUp(int newLevel,int eventId){
		
		int tipUpdate = 0;
		c_ValueEnumerator19 primaryValue = m_PrimaryTaskMap.p_Values().p_ObjectEnumerator();
		while( primaryValue.p_HasNext() ){
			c_sPrimaryTask task = primaryValue.p_NextObject();
			if( task.p_Depend(0).startsWith("Function:AnyHeroLevel:") == true ){
				tipUpdate = (tipUpdate | (task.p_Check() ? 1 : 0));
			}
		}
		if(tipUpdate!=0){
			p_UpdatePrimaryNumTip();
		}
		
		c_sNpcTask task = p_CurrentNpcTask();
		if( task!=null && task.m_cfg.m_Depend.length()!=0 && task.m_cfg.m_Depend.startsWith("Function:AnyHeroLevel:") ){
			task.p_ReadyCheck();
		}
		
		return 0;
	}
	
	/**
	 * Replaces all daily tasks with the server's list when errormsg is empty; otherwise shows the
	 * localised error.
	 */
	public final int p_OnReceiveResetDailyTask(String logicNo,String errormsg,c_JSONArray data){
		
		if( errormsg.length()==0 ){
		
			// Old daily tasks are discarded before the new rows are added.
			p_ClearDailyTasks();
			
			c_JSONArray tasks = data;
			c_Enumerator8 taskEnumer = tasks.p_ObjectEnumerator();
			while( taskEnumer.p_HasNext() ){
				c_JSONArray r = bb_std_lang.as(c_JSONArray.class, taskEnumer.p_NextObject());
				// Each row must be an array of exactly four integers; the first malformed row
				// raises an error and stops the loop.
				if( r.m_values.p_Count()!=4 ){
					bb_std_lang.error("OnReceiveGetDailyTask: ERROR");
					break;
				}else{
					c_sDailyTask task = new c_sDailyTask().m_sDailyTask_new();
					task.p_Init9(r.m_values.p_Get2(0).p_ToInt(), r.m_values.p_Get2(1).p_ToInt(), r.m_values.p_Get2(2).p_ToInt(), r.m_values.p_Get2(3).p_ToInt());
					// Daily tasks are keyed by uuid, unlike primary tasks, which are keyed by id.
					m_DailyTaskMap.p_Add22(task.m_Uuid, task);
					m_DailyTaskList.p_AddLast32( task );
				}
			}
			
			// Marked initialised even if the loop stopped on a malformed row.
			m_DailyTaskInited = true;
			
		}else{
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",logicNo,errormsg,false), 2000, 0, 100);
		}
		
		// An open task form is told the result on both success and error.
		c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18, true);
		if( form!=null ){
			bb_std_lang.as(c_sLv2TaskForm.class, form).p_OnReceiveResetDailyTask2(logicNo, errormsg);
		}
		
		return 0;
	}
	
	public final int p_OnRecvNewsEXILE(String nickName,String allianceAlias){
		if(nickName.compareTo(GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name")) == 0 ){
			
		}
		return 0;
	}
	
	/**
	 * The packet's op name becomes the action, always with parameter 1.
	 */
	public final int p_OnRecvPkt(c_sPktObj pkt){
		p_OnDependAction(pkt.m_Op,1);
		return 0;
	}
	
	public final int p_OnRecvReplayLog(){
		return 0;
	}
	
	/**
	 * Only guide tasks that depend on army group fill or count are re-checked; primary tasks are
	 * not scanned here.
	 */
	public final int p_OnSetArmyGroupHero(int groupIdx,int postIdx,int heroId){
		
		c_sNpcTask task = p_CurrentNpcTask();
		if(task!=null && task.m_cfg.m_Depend.length()!=0 
			&& ( task.m_cfg.m_Depend.startsWith("Function:ArmyGroupFullHero:") || task.m_cfg.m_Depend.startsWith("Function:ArmyGroupCount:")) ){
			task.p_ReadyCheck();
		}
		
		return 0;
	}
	
	/**
	 * Uses the AnyHeroStrenPoint prefix for both primary and guide tasks.
	 */
	public final int p_OnStrengthenHeroComplete(int transferHeroId,int slotIdx,int srcSalveHeroId,int exp){
		
		int tipUpdate = 0;
		c_ValueEnumerator19 primaryValue = m_PrimaryTaskMap.p_Values().p_ObjectEnumerator();
		while( primaryValue.p_HasNext() ){
			c_sPrimaryTask task = primaryValue.p_NextObject();
			if( task.p_Depend(0).startsWith("Function:AnyHeroStrenPoint:") == true ){
				tipUpdate = tipUpdate | (task.p_Check() ? 1 : 0);
			}
		}
		if(tipUpdate!=0){
			p_UpdatePrimaryNumTip();
		}
	
		c_sNpcTask task = p_CurrentNpcTask();
		if(task!=null && task.m_cfg.m_Depend.length()!=0 && task.m_cfg.m_Depend.startsWith("Function:AnyHeroStrenPoint:") ){
			task.p_ReadyCheck();
		}
		
		return 0;
	}
	
	public final int p_OnTerritoryBuildingNextLevel(c_sWorldNode worldnode){
		int buildingid = worldnode.m_NameId;
		return 0;
	}
	
	/**
	 * Refreshes the bottom-bar badge and the task form's badge with the can-finish count.
	 */
	public final int p_UpdatePrimaryNumTip(){
		
		if( m_PrimaryTaskInited == true ){
			// Only scenes 6 and 7 have the bottom bar, and the scene is cast to c_sGsMap to reach
			// it.
			if( GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7 ){
				int count = p_GetPrimaryCanFinishCount();
				bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapBottomBar.m_taskTip.p_SetValue3(count,bb_color.g_Colors.p_Red(),250,6);
				
				c_sLv2BaseForm baseForm = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
				c_sLv2TaskForm form = bb_std_lang.as(c_sLv2TaskForm.class, baseForm);
				// The form badge is updated only when the form is open on tab 0 or 1.
				if( form!=null && (form.m_defautlTab==0 || form.m_defautlTab==1) ){
					bb_std_lang.as(c_sLv2TaskForm.class, baseForm).m_primaryTaskNumTip.p_SetValue3(count, null,250,6);
				}
			}
		}
		return 0;
	}
}
