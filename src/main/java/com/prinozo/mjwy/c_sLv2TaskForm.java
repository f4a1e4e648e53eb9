/*
 * Drives a three-page task window: a guide (main) task page hosted by a separate panel object, and
 * primary and daily task pages drawn as rows in one shared scrolling layer. p_OnShow2 opens the
 * default tab through p_Change. p_Change sets which tab buttons, labels and action buttons are
 * visible, then calls the loader for that page. Row widgets live in m_TaskItemMap, keyed by
 * primary task id or daily task uuid; loaders reuse them across reloads and discard them on reset
 * or when the form is discarded. Server replies arrive in the p_OnReceive handlers, which clear
 * the waiting state, show an error or reward message, and refresh the rows and count badges;
 * m_currentPageIdx decides which loaders and handlers act.
 */
package com.prinozo.mjwy;

class c_sLv2TaskForm extends c_sLv2BaseForm{
	c_sLayer m_taskListView = null;
	c_sButton m_mainTaskBtn = null;
	c_sButton m_growTaskBtn = null;
	c_sButton m_dailyTaskBtn = null;
	c_sButton m_freshDailyTaskBtn = null;
	c_sButton m_getAllTaskBtn = null;
	c_sNumTip m_dailyTaskNumTip = null;
	c_sNumTip m_primaryTaskNumTip = null;
	c_sTextfield m_lbPrimaryCompleteRate = null;
	c_sTextfield m_lbDailyCompleteRate = null;
	c_MainTaskFormByCocos m_maintask_interface = null;
	/**
	 * Holds the rows of whichever list page is showing; both list loaders reset it when switching
	 * pages so primary ids and daily uuids do not share one map.
	 */
	c_IntMap41 m_TaskItemMap = (new c_IntMap41()).m_IntMap_new();

	c_sLv2TaskMsgEvent m_sMsgboxEvent = (new c_sLv2TaskMsgEvent()).m_sLv2TaskMsgEvent_new();
	/**
	 * Picks the start page in p_OnShow2 and the layout built in p_OnInit: 2 gives a daily-only
	 * layout with a sprite caption, 0 starts with the list layer hidden, and 0 or 1 allow primary
	 * badge updates.
	 */
	int m_defautlTab = 0;

	/**
	 * Page now shown (0 guide, 1 primary, 2 daily), set only by p_Change; loaders and several
	 * reply handlers do nothing unless it matches their page.
	 */
	int m_currentPageIdx = 0;

	c_sSpriteResource m_lv2bRes = null;
	c_sSpriteResource m_cardRes = null;
	/**
	 * Scratch strings that the text builders overwrite; the getters return this field, so each new
	 * build replaces text returned earlier.
	 */
	String m__text = "";
	String m__txt = "";
	/**
	 * Runs the base constructor first, then sets the form id and queues the form's own image
	 * sheets for loading.
	 */
	public final c_sLv2TaskForm m_sLv2TaskForm_new(){
		super.m_sLv2BaseForm_new();
		this.m_nameId = 18;
		this.m_privateResQueue = bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_TASK","sheetLv2Bg/maintask_bg_0001.png,sheetLv2Bg/maintask_bg_0002.png,maintaskres.png",false);
		return this;
	}
	@Override
	public final int p_OnDiscard(){
		if(this.m_taskListView!=null){
			this.m_taskListView.p_Discard();
		}
		if(this.m_mainTaskBtn!=null){
			this.m_mainTaskBtn.p_Discard();
		}
		if(this.m_growTaskBtn!=null){
			this.m_growTaskBtn.p_Discard();
		}
		if(this.m_dailyTaskBtn!=null){
			this.m_dailyTaskBtn.p_Discard();
		}
		if(this.m_getAllTaskBtn!=null){
			this.m_getAllTaskBtn.p_Discard();
		}
		if(this.m_freshDailyTaskBtn!=null){
			this.m_freshDailyTaskBtn.p_Discard();
		}
		if(this.m_lbPrimaryCompleteRate!=null){
			this.m_lbPrimaryCompleteRate.p_Discard();
		}
		if(this.m_lbDailyCompleteRate!=null){
			this.m_lbDailyCompleteRate.p_Discard();
		}
		if(this.m_maintask_interface!=null){
			this.m_maintask_interface.p_OnDiscard();
			this.m_maintask_interface = null;
		}
		// Removes every node from the map and discards the row it held, leaving the map empty.
		if(this.m_TaskItemMap.p_Count()>0){
			c_NodeEnumerator3 it = this.m_TaskItemMap.p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_Node119 node = it.p_NextObject();
				this.m_TaskItemMap.p_RemoveNode17(node);
				if(node!=null){
					c_sTaskItem ti = node.p_Value();
					ti.p_Discard();
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnInit(){
		// Both sprite sheets come from the scene cast to c_sGsMap and must be read before the
		// buttons below are built from them.
		this.m_cardRes = bb_std_lang.as(c_sGsMap.class, this.m_scene).m_resMgr.m_cardRes;
		this.m_lv2bRes = bb_std_lang.as(c_sGsMap.class, this.m_scene).m_resMgr.m_lv2bRes;
		this.p_CreateMainPanel(true,true,false,-1,-1,true,-1);
		this.m_mainTaskBtn = GameGlobals.g_game.p_NewButton2(this.m__topBgGroup,"mainTaskBtn",this.m_mainPanelLeft,this.m_mainPanelTop+7,
				this.m_cardRes,318,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Task","TabTitle1",false),130,null);
		this.m_mainTaskBtn.p_SetReferencePoint(8);
		this.m_mainTaskBtn.p_SetID(1009);
		this.m_mainTaskBtn.p_AddCallback(this.m_formEvent);
		// The grow tab is placed at the main tab's x plus its image width minus 8, so the main tab
		// must be created first.
		this.m_growTaskBtn = GameGlobals.g_game.p_NewButton2(this.m__topBgGroup,"growTaskBtn",
				this.m_mainPanelLeft+this.m_mainTaskBtn.m_normalImage.m_width-8,this.m_mainPanelTop+7,
				this.m_cardRes,318,0,1,GameGlobals.g_game.m_fontBtn,
				GameGlobals.g_langmgr.p_Get3("UI","Task","TabTitle2",false),2,null);
		this.m_growTaskBtn.p_SetReferencePoint(8);
		this.m_growTaskBtn.p_SetID(1001);
		this.m_growTaskBtn.p_AddCallback(this.m_formEvent);
		this.m_primaryTaskNumTip = (new c_sNumTip()).m_sNumTip_new();
		// Badge sits near the grow tab's top-right corner: x offset width-20, y offset
		// -(height-10).
		this.m_primaryTaskNumTip.p_Init25(this.m_growTaskBtn,this.m_growTaskBtn.m_normalImage.m_width-20,-(this.m_growTaskBtn.m_normalImage.m_height-10),0,false,0,0,0);
		// Placed in the same slot as the main tab; each p_OnInit branch below shows either this
		// tab or the main/grow pair.
		this.m_dailyTaskBtn = GameGlobals.g_game.p_NewButton2(this.m__topBgGroup,"dailyTaskBtn",this.m_mainPanelLeft,this.m_mainPanelTop+7,this.m_cardRes,318,1,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Task","TabTitle3",false),2,null);
		this.m_dailyTaskBtn.p_SetReferencePoint(8);
		this.m_dailyTaskBtn.p_SetID(1002);
		this.m_dailyTaskNumTip = (new c_sNumTip()).m_sNumTip_new();
		this.m_dailyTaskNumTip.p_Init25(this.m_dailyTaskBtn,this.m_dailyTaskBtn.m_normalImage.m_width-20,-(this.m_dailyTaskBtn.m_normalImage.m_height-10),0,false,0,0,0);
		this.m_getAllTaskBtn = GameGlobals.g_game.p_NewButton2(this.m_formView,"getAllTaskBtn",0,0,this.m_scene.m_baseResource,
				400,0,1,GameGlobals.g_game.m_fontBtn,
				GameGlobals.g_langmgr.p_Get3("UI","Task","GetAllReward",false),0,null);
		this.m_getAllTaskBtn.p_SetID(1007);
		this.m_getAllTaskBtn.p_AddCallback(this.m_formEvent);
		// Registered as a main action button and hidden; p_Change shows it on the daily page and
		// p_MainBtnsUpdate lays it out.
		this.p_MainBtnsAdd(this.m_getAllTaskBtn);
		this.m_getAllTaskBtn.p_Hidden();
		// Both progress labels share one position and start hidden; p_Change shows at most one of
		// them.
		this.m_lbPrimaryCompleteRate = bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_mainPanelLeft+this.m_mainPanelWidth-20,this.m_mainPanelTop-20,
				GameGlobals.g_game.m_fontS,this.p_GetPrimaryCompleteText(),this.m_mainPanelWidth,40,34);
		this.m_lbPrimaryCompleteRate.p_SetReferencePoint(5);
		this.m_lbPrimaryCompleteRate.p_Hidden();
		this.m_lbDailyCompleteRate = bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_mainPanelLeft+this.m_mainPanelWidth-20,this.m_mainPanelTop-20,
				GameGlobals.g_game.m_fontS,this.p_GetDailyFreshText(),this.m_mainPanelWidth,40,34);
		this.m_lbDailyCompleteRate.p_SetReferencePoint(5);
		this.m_lbDailyCompleteRate.p_Hidden();
		this.m_taskListView = (new c_sLayer()).m_sLayer_new();
		// The list layer goes right after the form view in the scene's layer list and is tied to
		// the form's position; its initial content height of twice the panel height is replaced by
		// each loader.
		this.m_scene.m_layerList.p_InsertAfter(this.m_formView, this.m_taskListView);
		this.m_taskListView.p_CreateLayer2(this.m_scene,(this.m_formView.m_offsetX+this.m_mainPanelLeft),
				(this.m_mainPanelTop+10),this.m_mainPanelWidth,this.m_mainPanelHeight-10,this.m_mainPanelWidth,this.m_mainPanelHeight*2,264);
		this.m_taskListView.p_LinkPosition(this.m_formView);
		// The guide page uses its own panel, so the shared list layer stays hidden when starting
		// there.
		if(this.m_defautlTab==0){
			this.m_taskListView.p_Hidden();			
		}
		this.m_freshDailyTaskBtn = GameGlobals.g_game.p_NewButton2(this.m_formView,"freshBtn",0,0,this.m_scene.m_baseResource,
				400,0,1,GameGlobals.g_game.m_fontBtn,
				GameGlobals.g_langmgr.p_Get3("UI","Task","DailyTaskRefresh",false),0,null);
		this.m_freshDailyTaskBtn.p_SetID(1005);
		this.m_freshDailyTaskBtn.p_AddCallback(this.m_formEvent);
		this.p_MainBtnsAdd(this.m_freshDailyTaskBtn);
		this.m_freshDailyTaskBtn.p_Hidden();
		// Daily-only layout: the caption text is swapped for a sprite from the language sheet,
		// centred at half the display width.
		if(this.m_defautlTab==2){
			this.m_mainTaskBtn.p_Hidden();
			this.m_growTaskBtn.p_Hidden();
			this.m_dailyTaskBtn.p_Show();
			this.m__topBgGroup.p_Remove6(this.m_lbCaption);
			this.m_lbCaption = null;
			c_sSpriteResource langRes = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes;
			this.m_lbCaption = bb_display.g_Display.p_NewImageFromSprite(this.m__topBgGroup, bb_display.g_Display.m_width/2, 28, langRes,508,27);
		}else{
			int t = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuideTaskState");
			// Once GuideTaskState reaches 780 the main tab is hidden and the grow tab moves into
			// its slot; p_Change applies the same rule on every switch.
			if(t>=780){
				this.m_mainTaskBtn.p_Hidden();
				this.m_growTaskBtn.p_SetXY(m_mainTaskBtn.m_x, this.m_mainTaskBtn.m_y);
			}else{
				this.m_mainTaskBtn.p_Show();
			}			
			this.m_growTaskBtn.p_Show();
			this.m_dailyTaskBtn.p_Hidden();			
		}
		return 0;
	}
	/**
	 * Fills three placeholders: tasks completed today, the VIP-indexed daily completion limit, and
	 * free resets left. The reset count is clamped to the free limit so VAL3 is never negative:
	 * limit 3 with 5 resets gives 0, with 1 reset gives 2.
	 */
	public final String p_GetDailyFreshText(){
		int todayFreeNum = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("DailyTaskResetsNum");
		if(todayFreeNum>GameGlobals.g_gameconfig.m_DailyTaskFreeResetTimes){
			todayFreeNum = GameGlobals.g_gameconfig.m_DailyTaskFreeResetTimes;
		}
		this.m__text = GameGlobals.g_langmgr.p_Get3("UI","Task","TodayFreshNum",false);
		this.m__text = bb_std_lang.replace(this.m__text,"{VAL1}",String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("DailyTaskCompletedNum")));
		// The VIP value is used directly as an array index, so it must fall within
		// m_DailyTask_CompletedTimes.
		this.m__text = bb_std_lang.replace(this.m__text,"{VAL2}",String.valueOf(GameGlobals.g_gameconfig.m_DailyTask_CompletedTimes[GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP")]));
		this.m__text = bb_std_lang.replace(this.m__text,"{VAL3}",String.valueOf(GameGlobals.g_gameconfig.m_DailyTaskFreeResetTimes-todayFreeNum));
		return this.m__text;
	}
	/**
	 * Builds the "completed of total" line from the task manager's primary counts.
	 */
	public final String p_GetPrimaryCompleteText(){
		this.m__text = GameGlobals.g_langmgr.p_Get3("UI","Task","PrimaryTaskNum",false);
		this.m__text = bb_std_lang.replace(this.m__text,"{VAL1}",String.valueOf(GameGlobals.g_gamecity.m_TaskMgr.p_GetPrimaryCompleteCount()));
		this.m__text = bb_std_lang.replace(this.m__text,"{VAL2}",String.valueOf(GameGlobals.g_gamecity.m_TaskMgr.p_GetPrimaryTotalCount()));
		return this.m__text;
	}
	/**
	 * Past the guide threshold, index 0 becomes 1: with GuideTaskState 800, asking for the guide
	 * page opens the primary list. Indices other than 0 to 2 only set the page index and refresh
	 * badge and buttons.
	 */
	public final int p_Change(int index){
		int t = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuideTaskState");
		if(t>=780){
			if(index==0){
				index = 1;
			}
			this.m_mainTaskBtn.p_Hidden();
			this.m_growTaskBtn.p_SetXY(m_mainTaskBtn.m_x, this.m_mainTaskBtn.m_y);
		}
		this.m_currentPageIdx = index;
		if(index==0){
			this.m_mainTaskBtn.p__FadeToPress();
			this.m_mainTaskBtn.m_checked = true;
			this.m_growTaskBtn.p__FadeToNormal();
			this.m_growTaskBtn.m_checked = false;
			
			// The guide page draws through its own panel, so the list layer and every list-page
			// control are hidden before it loads.
			this.m_taskListView.p_Hidden();
			this.m_freshDailyTaskBtn.p_Hidden();
			this.m_lbDailyCompleteRate.p_Hidden();
			this.m_lbPrimaryCompleteRate.p_Hidden();
			this.m_getAllTaskBtn.p_Hidden();
			this.p_LoadMainTask();
		}else if(index==1){
			this.m_growTaskBtn.p__FadeToPress();
			this.m_growTaskBtn.m_checked = true;
			this.m_mainTaskBtn.p__FadeToNormal();
			this.m_mainTaskBtn.m_checked = false;
			// Leaving the guide page drops its panel, so returning builds it again.
			if(this.m_maintask_interface!=null){
				this.m_maintask_interface.p_OnDiscard();
				this.m_maintask_interface = null;
			}
			this.m_freshDailyTaskBtn.p_Hidden();
			this.m_lbDailyCompleteRate.p_Hidden();
			this.m_lbPrimaryCompleteRate.p_Show();
			this.m_getAllTaskBtn.p_Hidden();
			// The main panel is rebuilt before the list view is resized, since p_SetView reads the
			// new panel width and height.
			this.p_CreateMainPanel(true,true,false,-1,-1,true,-1);
			this.m_taskListView.p_Show();
			this.m_taskListView.p_SetView(this.m_taskListView.m_offsetX, this.m_taskListView.m_offsetY,
					this.m_mainPanelWidth, this.m_mainPanelHeight-10);
			this.p_LoadPrimaryTask(true);
		}else if(index==2){
			// The daily page shows only its own tab, hiding both primary-side tabs.
			this.m_mainTaskBtn.p_Hidden();
			this.m_growTaskBtn.p_Hidden();
			this.m_dailyTaskBtn.p_Show();
			if(this.m_maintask_interface!=null){
				this.m_maintask_interface.p_OnDiscard();
				this.m_maintask_interface = null;
			}
			this.m_freshDailyTaskBtn.p_Show();
			this.m_lbDailyCompleteRate.p_Show();
			this.m_lbPrimaryCompleteRate.p_Hidden();
			this.m_getAllTaskBtn.p_Show();
			this.p_CreateMainPanel(true,true,true,-1,-1,true,-1);
			this.m_taskListView.p_Show();
			this.m_taskListView.p_SetView(this.m_taskListView.m_offsetX, this.m_taskListView.m_offsetY,
					this.m_mainPanelWidth, this.m_mainPanelHeight-10);
			this.p_LoadDailyTask(true);
		}
		// In the daily-only layout the grow tab holding this badge is hidden, so it is only
		// refreshed for default tabs 0 and 1.
		if(this.m_defautlTab==0||this.m_defautlTab==1){
			this.m_primaryTaskNumTip.p_SetValue3(GameGlobals.g_gamecity.m_TaskMgr.p_GetPrimaryCanFinishCount(),null,250,6);
		}
		// Runs after all visibility changes so the action buttons are laid out for the new page.
		this.p_MainBtnsUpdate(0,0);
		return 0;
	}
	/**
	 * Acts only on the daily page. A reset discards all rows, scrolls back to the top and shrinks
	 * the layer to its view height. Each task in a sorted copy of the list then updates its
	 * existing row by uuid, or gets a new row, at its position in that order.
	 */
	public final int p_LoadDailyTask(boolean isReset){
		if(this.m_currentPageIdx==2){
			if(isReset){
				this.p_ClearTaskListView();
				this.m_taskListView.p_TransMove2(this.m_taskListView.m_x,0,0,true);
				this.m_taskListView.p_SetHeight(this.m_taskListView.m_viewHeight);
			}
			int idx = 0;
			c_Enumerator40 enumerator = GameGlobals.g_gamecity.m_TaskMgr.m_DailyTaskList.p_CreateSortCopy().p_ObjectEnumerator();
			while(enumerator.p_HasNext()){
				c_sDailyTask nextObject = bb_std_lang.as(c_sDailyTask.class, enumerator.p_NextObject());
				c_sTaskItem oldTask = this.m_TaskItemMap.p_Get2(nextObject.m_Uuid);
				if(oldTask==null){
					c_sTaskItem ti = (new c_sDailyTaskItem()).m_sDailyTaskItem_new();
					ti.p_Init42(this,this.m_taskListView,idx,nextObject);
					this.m_TaskItemMap.p_Add53(nextObject.m_Uuid,ti);
				}else{
					oldTask.p_Update4(nextObject,idx);
				}
				idx += 1;
			}
			// Each row is 135 high and the content is never shorter than the view: 4 tasks give
			// 540, raised to 600 if the view is 600 high.
			int h = 135*idx;
			if(h<this.m_taskListView.m_viewHeight){
				h = this.m_taskListView.m_viewHeight;
			}
			this.m_taskListView.p_SetHeight(h);
			this.m_lbDailyCompleteRate.p_SetValue(this.p_GetDailyFreshText());
			this.m_dailyTaskNumTip.p_SetValue3(GameGlobals.g_gamecity.m_TaskMgr.p_GetDailyCanFinishCount(),null,250,6);
		}
		return 0;
	}
	/**
	 * Empties the row map and discards each row; used by both list loaders on reset.
	 */
	public final int p_ClearTaskListView(){
		if(this.m_TaskItemMap.p_Count()>0){
			c_NodeEnumerator3 ti_it = this.m_TaskItemMap.p_ObjectEnumerator();
			while(ti_it.p_HasNext()){
				c_Node119 nextNode = ti_it.p_NextObject();
				this.m_TaskItemMap.p_RemoveNode17(nextNode);
				if(nextNode!=null){
					c_sTaskItem task = nextNode.p_Value();
					task.p_Discard();
				}
			}
		}
		return 0;
	}
	/**
	 * Builds the guide panel lazily, centred vertically by placing it at panel top plus half the
	 * panel height minus 244.
	 */
	public final int p_LoadMainTask(){
		if(this.m_maintask_interface==null){
			this.m_maintask_interface = (new c_MainTaskFormByCocos()).m_MainTaskFormByCocos_new();
			this.m_maintask_interface.p_Init38(this,
					this.m_mainPanelTop+this.m_mainPanelHeight/2-244,this.m_mainPanelLeft,this.m_mainPanelWidth,this.m_mainPanelHeight);
		}
		int t = GameGlobals.g_gamecity.m_GameProperty.p_GuideTaskId();
		int taskId = t;
		// The guide task id is clamped to 70..780: 50 becomes 70, 900 becomes 780, 300 stays.
		if (taskId < 70){
			taskId = 70;
		} else if (taskId > 780){
			taskId = 780;
		}
		m_maintask_interface.p_UpdateView2(taskId);
		return 0;
	}
	/**
	 * Same flow as the daily loader, but for page 1, keyed by task m_Id, and without touching a
	 * badge; callers refresh the primary badge themselves.
	 */
	public final int p_LoadPrimaryTask(boolean isReset){
		if(this.m_currentPageIdx==1){
			if(isReset){
				this.p_ClearTaskListView();
				this.m_taskListView.p_TransMove2(this.m_taskListView.m_x,0,0,true);
				this.m_taskListView.p_SetHeight(this.m_taskListView.m_viewHeight);
			}
			int idx = 0;
			c_Enumerator40 enumerator = GameGlobals.g_gamecity.m_TaskMgr.m_PrimaryTaskList.p_CreateSortCopy().p_ObjectEnumerator();
			while(enumerator.p_HasNext()){
				c_sTask nextObject = enumerator.p_NextObject();
				c_sTaskItem oldTask = this.m_TaskItemMap.p_Get2(nextObject.m_Id);
				if(oldTask==null){
					c_sTaskItem ti = (new c_sTaskItem()).m_sTaskItem_new();
					ti.p_Init42(this,this.m_taskListView,idx,nextObject);
					this.m_TaskItemMap.p_Add53(nextObject.m_Id,ti);
				}else{
					oldTask.p_Update4(nextObject,idx);
				}
				idx += 1;
			}
			int h = 135*idx;
			if(h<this.m_taskListView.m_viewHeight){
				h = this.m_taskListView.m_viewHeight;
			}
			this.m_taskListView.p_SetHeight(h);
			this.m_lbPrimaryCompleteRate.p_SetValue(this.p_GetPrimaryCompleteText());
		}
		return 0;
	}
	/**
	 * Handled only while the daily page is open, including clearing the waiting state. The success
	 * message appears only for the two reset codes, but any success reloads the list from scratch.
	 */
	public final int p_OnReceiveResetDailyTask2(String code,String errMsg){
		if(this.m_currentPageIdx==2){
			this.p_SetWaitingState2(false);
			if(errMsg.length()>0){
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",code,errMsg,false),2000,0,100);
			}else{
				if(code.compareTo("Game.ResetDailyTask") == 0 || code.compareTo("Game.ResetDailyTaskByCP") == 0){
					this.m_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error","Game.ResetDailyTask","Success",false),2000,0,100);
				}
				this.p_LoadDailyTask(true);
			}
		}
		return 0;
	}

	/**
	 * Handled on any page; the row is looked up by task id and refreshed in place, and a missing
	 * row is simply skipped.
	 */
	public final int p_OnReceiveCompletedTaskByCP2(String code,String errMsg,int taskId,int index){
		this.p_SetWaitingState2(false);
		if(errMsg.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",code,errMsg,false),2000,0,100);
		}else{
			c_sDailyTaskItem taskItem = bb_std_lang.as(c_sDailyTaskItem.class, this.m_TaskItemMap.p_Get2(taskId));
			if(taskItem!=null){
				taskItem.p_Update4(null,-1);
			}
			this.m_dailyTaskNumTip.p_SetValue3(GameGlobals.g_gamecity.m_TaskMgr.p_GetDailyCanFinishCount(),null,250,6);
		}
		return 0;
	}
	/**
	 * On success the reward text comes from the task's effect at its completion value. The list
	 * reloads without a reset, so existing rows are updated in place rather than rebuilt.
	 */
	public final int p_OnReceiveFinishPrimaryTask2(String code,String errMsg,int taskId){
		if(this.m_currentPageIdx==1){
			this.p_SetWaitingState2(false);
			if(errMsg.length()==0){
				c_sTaskItem taskItem = this.m_TaskItemMap.p_Get2(taskId);
				if(taskItem == null){
					bb_std_lang.error("not found taskItem, tId:"+String.valueOf(taskId));
				}
				m__text = taskItem.m_task.p_Effect(taskItem.m_task.m_CompleteVal);
				m__txt = GameGlobals.g_gameconfig.p_Effect2String(m__text,1,100);
				this.m_scene.p_ShowMessage(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Task","RewardGet",false),
						"{TEXT}",this.m__txt),2000,129,100);
				this.p_LoadPrimaryTask(false);
				if(this.m_defautlTab==0||this.m_defautlTab==1){
					this.m_primaryTaskNumTip.p_SetValue3(GameGlobals.g_gamecity.m_TaskMgr.p_GetPrimaryCanFinishCount(),null,250,6);
				}
			}else{
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",code,errMsg,false),2000,0,100);
			}
		}
		return 0;
	}
	/**
	 * The reward message is shown only when the row is found, using the task's effect at 0; label
	 * and badge are refreshed either way.
	 */
	public final int p_OnReceiveAcceptDailyTaskAward (String code,String errMsg,int taskId){
		this.p_SetWaitingState2(false);
		if(errMsg.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",code,errMsg,false),2000,0,100);
		}else{
			c_sDailyTaskItem taskItem = bb_std_lang.as(c_sDailyTaskItem.class, this.m_TaskItemMap.p_Get2(taskId));
			if(taskItem!=null){
				taskItem.p_Update4(null,-1);
			}
			this.m_lbDailyCompleteRate.p_SetValue(this.p_GetDailyFreshText());
			this.m_dailyTaskNumTip.p_SetValue3(GameGlobals.g_gamecity.m_TaskMgr.p_GetDailyCanFinishCount(),null,250,6);
			if(taskItem!=null){
			this.m__text = taskItem.m_task.p_Effect(0);
			this.m__txt = GameGlobals.g_gameconfig.p_Effect2String(m__text,1,100);
			this.m_scene.p_ShowMessage(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Task","RewardGet",false),
					"{TEXT}",this.m__txt),2000,129,100);
			}
		}
		return 0;
	}
	/**
	 * Walks the rewarded ids, refreshing each row still in the map and totalling its rewards
	 * before building one combined message.
	 */
	public final int p_OnReceiveAcceptAllDailyTaskAward2(String code,String errMsg,int[] ids){
		this.p_SetWaitingState2(false);
		if(errMsg.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",code,errMsg,false),2000,0,100);
		}else{
			int i = 0;
			int starNum = 0;
			int soulNum = 0;
			int foodNum = 0;
			int multiplier = 0;
			for(i=0;i<=bb_std_lang.length(ids)-1;i+=1){
				c_sDailyTaskItem taskItem = bb_std_lang.as(c_sDailyTaskItem.class, this.m_TaskItemMap.p_Get2(ids[i]));
				if(taskItem!=null){
					taskItem.p_Update4(null,-1);
					c_sDailyTaskCfg cfg = bb_std_lang.as(c_sDailyTask.class, taskItem.m_task).m_Cfg;
					// City level multiplies food per task: food 10 and 5 at level 3 give 45.
					multiplier = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel");
					if(cfg.m_Soul!=0){
						// Soul and food accumulate across tasks, while only the last non-zero wood
						// value is kept.
						soulNum += cfg.m_Soul;
					}
					// the wood value holds the id of the rewarded item
					if(cfg.m_Wood!=0){
						starNum = cfg.m_Wood;
					}
					if(cfg.m_Food!=0){
						foodNum += cfg.m_Food*multiplier;
					}
				}
			}
			this.m_lbDailyCompleteRate.p_SetValue(this.p_GetDailyFreshText());
			this.m_dailyTaskNumTip.p_SetValue3(GameGlobals.g_gamecity.m_TaskMgr.p_GetDailyCanFinishCount(),null,250,6);
			this.m__text = "";
			// Joins parts with commas in the order soul, item, food; soul 20 and food 45 give
			// "Property:Soul:20,Property:Food:45". The message is shown even when every total is
			// zero.
			if(soulNum!=0){
				this.m__text = this.m__text+"Property:Soul:"+String.valueOf(soulNum);
			}
			if(starNum!=0){
				if(this.m__text.length()!=0){
					this.m__text = this.m__text+",";
				}
				this.m__text = this.m__text+"Item:"+String.valueOf(starNum)+":1";
			}
			if(foodNum!=0){
				if(this.m__text.length()!=0){
					this.m__text = this.m__text+",";
				}
				this.m__text = this.m__text+"Property:Food:"+String.valueOf(foodNum);
			}
				this.m__txt = GameGlobals.g_gameconfig.p_Effect2String(this.m__text,1,100);
				this.m_scene.p_ShowMessage(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Task","RewardGet",false),
						"{TEXT}",this.m__txt),2000,129,100);
		}
		return 0;
	}
	@Override
	public final int p_OnSetFormEvent(){
		// Buttons built in p_OnInit pass m_formEvent as their callback, so they receive whatever
		// object this method has set at that time.
		this.m_formEvent = (new c_sLv2TaskEvent()).m_sLv2TaskEvent_new();
		return 0;
	}
	@Override
	public final int p_OnShow2(){
		this.p_Change(this.m_defautlTab);
		return 0;
	}
	/**
	 * Acts only on the guide page, and only when no panel exists or the panel shows the finished
	 * task. Re-running p_Change(0) may then open the primary page if the guide threshold has been
	 * reached.
	 */
	public final int p_OnFinishGuideTask(String code,String errMsg,int taskId, c_JSONArray backup){
		if(this.m_currentPageIdx==0){
			if(this.m_maintask_interface == null || this.m_maintask_interface.m_taskId == taskId){
				this.p_SetWaitingState2(false);
				this.p_Change(0);
			}
		}
		return 0;
	}
}
