/*
 * Activities screen: a touchable list of running activities, plus the right-hand times,
 * description and reward rows of the selected one. Activity data is the shared m_activeItemList of
 * GameGlobals.g_gamecity; p_OnShow2 requests it when empty, otherwise calls p_UpdataView, which
 * rebuilds the list and, on a fresh pass, selects the first running activity through p_OnSelect2.
 * p_OnSelect2 sends a reward-state request; p_OnGetActivityState stores counts in m_awardStatMap,
 * then refreshes every reward row. Once per 1000 ticks p_OnFormUpdate redraws clock and countdown
 * and rebuilds or refetches the list when activities start or end.
 */
package com.prinozo.mjwy;

// 活动界面
class c_sActivitiesForm extends c_sLv2BaseForm
{
	 	c_sSpriteResource m_formRes = null;
	 	c_sActivitiesFormByCocosScene m_cocos_scene = null;
	 	c_sActivitiesFormEvent m_scene_event = new c_sActivitiesFormEvent().m_sActivitiesFormEvent_new();
	 	c_sTextfield m_serverTime = null;
	 	/**
	 	 * Background button of each running activity keyed by its ID, rebuilt by p_UpdataView;
	 	 * p_OnSelect2 places the highlight at the entry's position, so a selected ID must be
	 	 * present here.
	 	 */
	 	c_StringMap16 m_btActiveMap = new c_StringMap16().m_StringMap_new();
	 	
	 	c_sTextfield m_activeTime = null;
	 	c_sTextfield m_getAwardTime = null;
	 	c_sTextfield m_remainingTime = null;
	 	c_sTextfield m_activeContent = null;
	 	
	 	c_sImage m_titleImg = null;          //右侧活动标题资源
	 	c_sTextfield m_txtTitle = null;      
	 	
	 	/**
	 	 * Reward row forms of the selected activity keyed by sub-item ID; p_OnSelect2 discards and
	 	 * rebuilds them on each selection.
	 	 */
	 	c_StringMap17 m_activeSubItemFormMap = new c_StringMap17().m_StringMap_new();
	 	c_sLayer m_activeListLayer = null;
	 	c_sLayer m_activeContentLayer = null;
	 	/**
	 	 * Completion and claim counts per reward ID from p_OnGetActivityState; entries are added
	 	 * on each reply and the map is cleared only in p_OnDiscard.
	 	 */
	 	c_StringMap18 m_awardStatMap = new c_StringMap18().m_StringMap_new();
	 	c_sLayer m_describeLayer = null;
	 	
	 	c_sImage m_btnSelImg = null;
	 	c_List60 m_flagImgList = new c_List60().m_List_new();
	 	c_List51 m_titleTxtList = new c_List51().m_List_new();
	 	
	 	/**
	 	 * Countdown template with {DAY}, {HOUR}, {MIN} and {SEC} placeholders, loaded in p_OnInit;
	 	 * each redraw fills a copy in m_remainStrTmp so the template keeps its placeholders.
	 	 */
	 	String m_remainStr = "";
	 	
	 	c_sSpriteResource m_skillIconRes = null;
	 	
	 	/**
	 	 * Value of p_GetDay taken in p_OnInit; p_OnFormUpdate compares the current value against
	 	 * it to spot a day change.
	 	 */
	 	int m_serverDay = 0;
	 	int m_cocos_left = 0;
	 	int m_cocos_top = 0;
	 	
	 	int m_textContentX = 0;
	 	int m_textContentY = 0;
	 	String m_remainStrTmp = "";
	 	/**
	 	 * When true, the next p_UpdataView also sizes the list layer and selects an activity or
	 	 * clears the right side, then resets it; p_OnShow2 and p_OnFormUpdate set it when the list
	 	 * must be rebuilt.
	 	 */
	 	boolean m_isFresh = true;
	 	boolean m_isFinish = false;
	 	/**
	 	 * Number of running activities drawn by the last p_UpdataView; zero sends a fresh pass to
	 	 * the cleared placeholder view.
	 	 */
	 	int m_index = 0;
		String m_key = "";
	 	String[] m_time1 = bb_std_lang.emptyStringArray;
	 	String[] m_time2 = bb_std_lang.emptyStringArray;
	 	String[] m_hourTime1 = bb_std_lang.emptyStringArray;
	 	String[] m_hourTime2 = bb_std_lang.emptyStringArray;
	 	boolean m_firstSelect = false;
	 	
	 	String m_tmpFormId = "";                               //选中item的id	 
	 	
	 	c_sActiveItem m_activeItem = null;
	 	/**
	 	 * Year part of the end date last passed to p_GetActiveSecond or p_GetAwardSecond; the
	 	 * award test right after each p_GetAwardSecond call reads it for 9999, so neither of those
	 	 * two may be called in between.
	 	 */
	 	String[] m_tmpYear = bb_std_lang.emptyStringArray;
	 	String m_spaceTxt = " - ";
	 	String m_textDes = "";
	 	
	 	
	 	public c_sActivitiesForm m_sActivitiesForm_new()
		{
			super.m_sLv2BaseForm_new();
			m_nameId = 27;
			m_privateResQueue = bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_ACTIVITIES", "sheetLv2Bg/activities_bg_0001.png,sheetLv2Bg/activities_bg_0002.png,activities_res.png,sheetSkillIcon.png", false);
			return this;
		}
	 	
	 	public c_sActiveAwardStat p_FindActiveAwawd(String id)
		{
			c_sActiveAwardStat tmp = m_awardStatMap.p_Get( id );
			if (tmp == null)
			{
				return null;
			} else  {
				return tmp;
			}
		}
	 	
	 	public c_sActiveItem p_FindActiveItem(String id)
		{
			c_sActiveItem tmp = GameGlobals.g_gamecity.m_activeItemMap.p_Get( id );
			if (tmp == null)
			{
				return null;
			} else  {
				return tmp;
			}
		}


       /**
        * Seconds left until time2 (the end): builds the current server time as "Y-M-D h:m:s" and
        * returns p_GetDaySec(end,start) minus p_GetDaySec(now,start), which equals end minus now,
        * or -1 when the end year is 9999. Example: start at day D 00:00:00, end D+1 00:00:00, now
        * D 12:00:00 gives 86400 - 43200 = 43200. Also sets m_tmpYear.
        */
       public int p_GetActiveSecond(String time2,String time1){

    		this.m_time1 = bb_std_lang.split(time2," ");
    		this.m_time2 = bb_std_lang.split(time1," ");
    		String tmpTime =GameGlobals.g_gamenet.p_GetYear() + "-" + GameGlobals.g_gamenet.p_GetMonth() + "-" +  GameGlobals.g_gamenet.p_GetDay() + " " + GameGlobals.g_gamenet.m_sHour + ":" + GameGlobals.g_gamenet.m_sMin + ":" + GameGlobals.g_gamenet.m_sSec;
    		m_tmpYear = bb_std_lang.split(this.m_time1[0],"-");
    		
    		if (m_tmpYear[0].compareTo("9999")==0){
    			return -1;
    		}
    		return (p_GetDaySec(time2,time1) - p_GetDaySec(tmpTime, time1));
    	}

       /**
        * Seconds left in the award window: 0 while now is before time1 (the window start), -1 once
        * it has begun if time2's year is 9999, otherwise time2 minus now, negative after the
        * window closes. Exactly at the start p_GetDaySec gives 0, so neither early return fires.
        * m_tmpYear keeps time2's year for the caller's test.
        */
       public int p_GetAwardSecond(String time2,String time1){    		
    		this.m_time1 = bb_std_lang.split(time2," ");
    		this.m_time2 = bb_std_lang.split(time1," ");
    		String tmpTime =GameGlobals.g_gamenet.p_GetYear() + "-" + GameGlobals.g_gamenet.p_GetMonth() + "-" +  GameGlobals.g_gamenet.p_GetDay() + " " + GameGlobals.g_gamenet.m_sHour + ":" + GameGlobals.g_gamenet.m_sMin + ":" + GameGlobals.g_gamenet.m_sSec;
    		m_tmpYear = bb_std_lang.split(this.m_time1[0],"-");
    		
    		if (p_GetDaySec(tmpTime,time1) < 0) {
    			return 0;
    		}
    		if (p_GetDaySec(tmpTime,time1) > 0 && m_tmpYear[0].compareTo("9999")==0){
    			return -1;
    		}
    		return (p_GetDaySec(time2,time1) - p_GetDaySec(tmpTime, time1));
    		
    	}
       /**
        * Returns time2 minus time1 in seconds, positive when time2 is later. Each argument must be
        * a date, one space, then "h:m:s"; the date becomes a day count via
        * GameGlobals.g_daysub2000 scaled by 86400, and the clock fields are trimmed and parsed,
        * throwing on missing parts or non-numbers. Example: 10:00:05 against 09:59:00 on the same
        * date gives 36005 - 35940 = 65. Sums are int, so a day count above 24855 overflows.
        */
       public int p_GetDaySec(String time2,String time1){
    		this.m_time1 = bb_std_lang.split(time2," ");
    		this.m_time2 = bb_std_lang.split(time1," ");
    		int tmpTime1,tmpTime2;
    		
    		tmpTime1 = (GameGlobals.g_daysub2000(this.m_time1[0])) * 24 * 3600;	
    		m_hourTime1 = bb_std_lang.split(this.m_time1[1],":");
    		tmpTime1 += (Integer.parseInt(m_hourTime1[0].trim()) * 3600 +
    		Integer.parseInt(m_hourTime1[1].trim()) * 60 + Integer.parseInt(m_hourTime1[2].trim()));
    		
    		tmpTime2 = GameGlobals.g_daysub2000(this.m_time2[0]) * 24 * 3600;
    		m_hourTime2 = bb_std_lang.split(this.m_time2[1],":");
    		tmpTime2 += (Integer.parseInt(m_hourTime2[0].trim()) * 3600 + 
    	    Integer.parseInt(m_hourTime2[1].trim()) *60 + Integer.parseInt(m_hourTime2[2].trim())); 
    	    
    		 return tmpTime1 - tmpTime2;
    		
    	}
       
	 	/**
	 	 * Resets the right side to placeholder text: {TIME}, {STRING} and every countdown field
	 	 * become "--". Needs the four text fields created in p_OnInit.
	 	 */
	 	public int p_InitShowContent()
		{
			m_remainStrTmp = m_remainStr;

			m_activeTime.p_SetValue( bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "Activities", "activeTime", false), "{TIME}", "--") );
			m_getAwardTime.p_SetValue( bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "Activities", "getActiveTime", false), "{TIME}", "--") );
			m_activeContent.p_SetValue( bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "Activities", "content", false), "{STRING}", "--") );
			m_remainStrTmp = bb_std_lang.replace( m_remainStrTmp, "{DAY}", "--");
			m_remainStrTmp = bb_std_lang.replace( m_remainStrTmp, "{HOUR}", "--");
			m_remainStrTmp = bb_std_lang.replace( m_remainStrTmp, "{MIN}", "--");
			m_remainStrTmp = bb_std_lang.replace( m_remainStrTmp, "{SEC}", "--");
			m_remainingTime.p_SetValue(m_remainStrTmp );
			return 0;
		}

		/**
		 * Discards every owned view object and empties the maps and lists; four of them are then
		 * set to null, so no redraw or update may follow this call.
		 */
		@Override
		public int p_OnDiscard()
		{
			if (m_formRes != null)
				m_formRes.p_Discard();
			if (m_cocos_scene != null)
				m_cocos_scene.p_Discard();
			if (m_scene_event != null)
				m_scene_event.p_Discard();
			
			if (m_serverTime != null)
				m_serverTime.p_Discard();
			
			//btActiveMap
			{
				c_ValueEnumerator48 btListE = m_btActiveMap.p_Values().p_ObjectEnumerator();
				while( btListE.p_HasNext() )
				{
					c_sImage obj = btListE.p_NextObject();
					obj.p_Discard();
				}
				m_btActiveMap.p_Clear2();
				m_btActiveMap = null;
			}
			
			if (m_activeTime != null)
				m_activeTime.p_Discard();
			
			if (m_getAwardTime != null)
				m_getAwardTime.p_Discard();
			
			if (m_remainingTime != null)
				m_remainingTime.p_Discard();
			
			if (m_activeContent != null)
				m_activeContent.p_Discard();
			
			if (m_titleImg != null)
				m_titleImg.p_Discard();
			if (m_txtTitle != null)
				m_txtTitle.p_Discard();
			
			//activeSubItemFormMap
			{
				c_ValueEnumerator49 btListE = m_activeSubItemFormMap.p_Values().p_ObjectEnumerator();
				while( btListE.p_HasNext() )
				{
					c_sActiveSubItemForm obj = btListE.p_NextObject();
					obj.p_Discard();
				}
				m_activeSubItemFormMap.p_Clear2();
			}
			if (m_activeListLayer != null)
				m_activeListLayer.p_Discard();
			if (m_activeContentLayer != null)
				m_activeContentLayer.p_Discard();
			
			//awardStatMap
			{
				c_ValueEnumerator50 btListE = m_awardStatMap.p_Values().p_ObjectEnumerator();
				while( btListE.p_HasNext() )
				{
					c_sActiveAwardStat obj = btListE.p_NextObject();
					obj.p_Discard();
				}
				m_awardStatMap.p_Clear2();
				m_awardStatMap = null;
			}
			if (m_describeLayer != null)
				m_describeLayer.p_Discard();
			
			if (m_btnSelImg != null)
				m_btnSelImg.p_Discard();
			
			//flagImgList
			{
				c_Enumerator52 btListE = m_flagImgList.p_ObjectEnumerator();
				while( btListE.p_HasNext() )
				{
					c_sImage obj = btListE.p_NextObject();
					obj.p_Discard();
				}
				m_flagImgList.p_Clear2();
				m_flagImgList = null;
			}
			
			//titleTxtList
			{
				c_Enumerator53 btListE = m_titleTxtList.p_ObjectEnumerator();
				while( btListE.p_HasNext() )
				{
					c_sTextfield obj = btListE.p_NextObject();
					obj.p_Discard();
				}
				m_titleTxtList.p_Clear2();
				m_titleTxtList = null;
			}
			return 0;
		}

		int m_lastTick = 0;
		String m_textTime = "";
		
		String m_tmpTimeHour = "";
		String m_tmpTimeMin = "";
		String m_tmpTimeSec = "";
		
		int m_awardTime = 0;
		int m_isPassDay = 0;
		
		@Override
		public int p_OnFormUpdate( int tick )
		{
			// The first call only records the tick; the body then runs once at least 1000 ticks
			// have passed since the last run, e.g. first tick 5000, next run at 6000 or later.
			if (m_lastTick == 0)
				m_lastTick = tick;
			if (tick >= m_lastTick + 1000)
			{
				
				m_lastTick = tick;
				
				m_textTime = GameGlobals.g_gamenet.p_GetYear() + "-" + GameGlobals.g_gamenet.p_GetMonth() + "-" +  GameGlobals.g_gamenet.p_GetDay() + " " + GameGlobals.g_gamenet.m_sHour + ":" + GameGlobals.g_gamenet.m_sMin + ":" + GameGlobals.g_gamenet.m_sSec;
				m_serverTime.p_SetValue( m_textTime );
				String nowStr = GameGlobals.g_gamenet.p_GetYear() + "-" + GameGlobals.g_gamenet.p_GetMonth() + "-" +  GameGlobals.g_gamenet.p_GetDay() + " " + GameGlobals.g_gamenet.m_sHour + ":" + GameGlobals.g_gamenet.m_sMin + ":" + GameGlobals.g_gamenet.m_sSec;
				
				// An activity not yet marked started whose start time has passed forces a fresh
				// p_UpdataView, which draws it and re-selects.
				if ( GameGlobals.g_gamecity.m_activeItemList.p_Count() > 0)
				{
					c_Enumerator22 itE = GameGlobals.g_gamecity.m_activeItemList.p_ObjectEnumerator();
					while( itE.p_HasNext() )
					{
						c_sActiveItem item = itE.p_NextObject();
						if (item.m_isStart == false && p_GetDaySec(nowStr, item.m_startTime) > 0)
						{
							m_isFresh = true;
							p_UpdataView();
						}
					}
				}
				if (GameGlobals.g_gamecity.m_activeItemList.p_Count() > 0)
				{
					c_Enumerator22 activeItE = GameGlobals.g_gamecity.m_activeItemList.p_ObjectEnumerator();
					while (activeItE.p_HasNext())
					{
						c_sActiveItem item = activeItE.p_NextObject();
						// If any activity's end time has passed, the whole shared list is cleared;
						// p_OnShow2 then finds it empty and requests it again, unless a fresh pass
						// is already pending.
						if (p_GetDaySec(item.m_endTime,nowStr) < 0)
						{
							GameGlobals.g_gamecity.m_activeItemList.p_Clear2();
							if (m_isFresh != true)
							{
								m_isFresh = true;
								p_OnShow2();
							}
						}
					}
				}
				// Stays 0 with no selected activity, which falls to the all-zero branch below.
				int activeT = 0;
				m_remainStrTmp = m_remainStr;
				if (m_activeItem != null)               
								activeT = p_GetActiveSecond( m_activeItem.m_endTime,m_activeItem.m_startTime );
								
				if (activeT > 0 )
				{
					int t,d,h,m,s;
					
					// Splits seconds into days, hours, minutes and seconds: 90061 gives 1 day,
					// 3661 left, 1 hour, 61 left, 1 minute, 1 second.
					t = activeT;
					d = t / (24*60*60);
					t = t % (24*60*60);
					h = t / 3600;
					t = t % 3600;
					m = t / 60;
					s = t % 60;
					
					if (h <= 9)
					{
						m_tmpTimeHour = "0"+h;
					} else {
						m_tmpTimeHour = h +"";
					}
					
					if (m <= 9)
					{
						m_tmpTimeMin = "0"+m;
					} else {
						m_tmpTimeMin = m +"";
					}
					
					if (s <=9)
					{
						m_tmpTimeSec = "0"+s;
					} else {
						m_tmpTimeSec = s +"";
					}
					
					m_remainStrTmp = bb_std_lang.replace( m_remainStrTmp, "{DAY}", d +"");
					m_remainStrTmp = bb_std_lang.replace( m_remainStrTmp, "{HOUR}", m_tmpTimeHour +"");
					m_remainStrTmp = bb_std_lang.replace( m_remainStrTmp, "{MIN}", m_tmpTimeMin +"");
					m_remainStrTmp = bb_std_lang.replace( m_remainStrTmp, "{SEC}", m_tmpTimeSec +"");
					m_remainingTime.p_SetValue(m_remainStrTmp);
					
				}else if (activeT == -1)
				{
					// -1 means an end year of 9999, shown as the noTime text instead of a
					// countdown.
					m_remainingTime.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities", "noTime", false));
				} else {
					// Ended, ending now, or nothing selected: every field shows a plain 0 without
					// padding.
					m_remainStrTmp = bb_std_lang.replace( m_remainStrTmp, "{DAY}", "0");
					m_remainStrTmp = bb_std_lang.replace( m_remainStrTmp, "{HOUR}", "0");
					m_remainStrTmp = bb_std_lang.replace( m_remainStrTmp, "{MIN}", "0");
					m_remainStrTmp = bb_std_lang.replace( m_remainStrTmp, "{SEC}", "0");
					m_remainingTime.p_SetValue( m_remainStrTmp);
				}
				
				if (m_activeItem !=null){
					// Must directly precede the test below, which reads the award end year this
					// call leaves in m_tmpYear.
					m_awardTime = p_GetAwardSecond( m_activeItem.m_awardEndTime,m_activeItem.m_awardStartTime );
	
					// Award window not yet open or already closed: claiming is turned off. Any other
					// result turns it on once and redraws every sub item, so its buttons reflect the change.
					if( m_awardTime == 0 || (m_awardTime < 0 && m_tmpYear[0].compareTo("9999") != 0) )
					{
						m_activeItem.m_canGetAward = 0;
					}else if( m_activeItem.m_canGetAward == 0 ){
						m_activeItem.m_canGetAward = 1;
						{
							c_Enumerator21 subE = m_activeItem.m_subItemList.p_ObjectEnumerator();
							while( subE.p_HasNext() )
							{
								c_sActiveSubItem subItem = subE.p_NextObject();
								c_sActiveSubItemForm itemForm = m_activeSubItemFormMap.p_Get(subItem.m_ID);
								if (itemForm != null)
									itemForm.p_UpdateItemForm();
							}
						}
					}
					// Runs at most once per form instance, since isPassDay is only ever set to 1.
					// Once the server day differs from the day recorded in onInit, completion counts are
					// reset.
					if (GameGlobals.g_gamenet.p_GetDay() != m_serverDay && m_isPassDay == 0)
		        	{
						m_isPassDay = 1;
		        		//检查并更新活动的完成次数
		        		c_Enumerator21 subE = m_activeItem.m_subItemList.p_ObjectEnumerator();
						while( subE.p_HasNext() )
						{
							c_sActiveSubItem subItem = subE.p_NextObject();
							c_sActiveSubItemForm itemForm = m_activeSubItemFormMap.p_Get(subItem.m_ID);
							if (itemForm != null)
								itemForm.p_ClearComplete();
						}
		        	}
				}
			}
			return 0;
		}
		
		
		


//所有活动
		public int p_OnGetActivities( String code, String text, c_JSONObject obj )
		{
			// Clears the waiting state and rebuilds the list; after p_OnShow2 m_isFresh is true,
			// so the first running activity also gets selected.
			this.p_SetWaitingState2( false );
			p_UpdataView();
			return 0;
		}
//某个活动的领取信息
		public int p_OnGetActivityState( String code, String text, c_JSONObject jsonOBJ, String activeId )
		{
			this.p_SetWaitingState2( false );
			// A non-empty text is an error: its language entry is shown for 2000 and nothing is
			// stored.
			if( text.length()!=0 ){
				GameGlobals.g_game.m_gameScene.p_ShowMessage( GameGlobals.g_langmgr.p_Get3("Error",code,text,false),2000 , 0 , 100 );
			}else {
//				把奖励领取信息存入map
				c_JSONArray stateList = bb_std_lang.as(c_JSONArray.class, jsonOBJ.p_GetItem( "State" ));
				if(stateList != null)
				{
					// Each State entry is an array of reward ID, completion count and claim count;
					// one stat object per entry is added under its ID.
					c_Enumerator8 stateListEnu = stateList.p_ObjectEnumerator();
					while( stateListEnu.p_HasNext() )
					{
						c_JSONArray state = bb_std_lang.as(c_JSONArray.class, stateListEnu.p_NextObject());
						c_sActiveAwardStat awardStat = new c_sActiveAwardStat().m_sActiveAwardStat_new();	
						awardStat.m_ID = state.m_values.p_Get2(0).p_ToString();//awardId
						awardStat.m_complete = state.m_values.p_Get2(1).p_ToInt(); //完成次数
						awardStat.m_awardCount = state.m_values.p_Get2(2).p_ToInt();//领取次数
						GameGlobals.g_WriteLog("awardStat.ID"+awardStat.m_ID+"awardStat.complete"+awardStat.m_complete+"awardStat.awardCount"+awardStat.m_awardCount);
						m_awardStatMap.p_Add74( awardStat.m_ID, awardStat ); 
					}
				}
				
				// Counts are stored first, so every reward row redrawn here can see this reply.
				c_ValueEnumerator49 itemEnumerator = m_activeSubItemFormMap.p_Values().p_ObjectEnumerator();
				while( itemEnumerator.p_HasNext() )
				{
					c_sActiveSubItemForm tmp = itemEnumerator.p_NextObject();
					tmp.p_UpdateItemForm();
				}
			}
			return 0;
		}
//某个活动的领取状态
		public int p_OnGetActivityAward( String code, String text, String itemFormId )
		{
			this.p_SetWaitingState2( false );
			if (text.length() > 0)
			{
				GameGlobals.g_game.m_gameScene.p_ShowMessage( GameGlobals.g_langmgr.p_Get3("Error",code,text,false),2000 , 0 , 100 );
			} else {
				// itemFormId must name a row of the current selection; the award is shown, its
				// effect applied, and the local claim count raised by one before the check below.
				c_sActiveSubItemForm itemForm = m_activeSubItemFormMap.p_Get( itemFormId );
				GameGlobals.g_game.m_gameScene.p_ShowItems2Bag( m_skillIconRes, itemForm.m_activeSubItem.m_award, 1, 2000,  0);
				GameGlobals.g_game.m_market.p_OnApplyEffectReason(code);
				GameGlobals.g_gamecity.p_ApplyEffect(itemForm.m_activeSubItem.m_award, 1, null, 0, false, "");
//				领取一次，将领取次数++
				itemForm.m_awardItem.m_awardCount ++;
				GameGlobals.g_WriteLog("itemForm.activeSubItem.getAwardCount  "+itemForm.m_activeSubItem.m_getAwardCount);
				GameGlobals.g_WriteLog("itemForm.awardItem.awardCount    "+itemForm.m_awardItem.m_awardCount);
				GameGlobals.g_WriteLog("itemForm.awardItem.complete / itemForm.activeSubItem.conditionParm1 "+itemForm.m_awardItem.m_complete / itemForm.m_activeSubItem.m_conditionParm1);
				GameGlobals.g_WriteLog("itemForm.awardItem.awardCount "+itemForm.m_awardItem.m_awardCount);	

//				按钮验证是否领取完毕，前者是有领取次数限制，后者是无领取次数限制
				if ((itemForm.m_activeSubItem.m_getAwardCount - itemForm.m_awardItem.m_awardCount == 0 && itemForm.m_activeSubItem.m_getAwardCount != -1)
					||(itemForm.m_awardItem.m_complete / itemForm.m_activeSubItem.m_conditionParm1- itemForm.m_awardItem.m_awardCount == 0))
				{
					// Reached when a capped limit (getAwardCount not -1) equals the claims made,
					// or when completions divided by conditionParm1 in integer division equal
					// them; conditionParm1 must not be 0. Example: 7 completions with parameter 3
					// gives 2, so the second claim swaps in the disabled button.
					GameGlobals.g_WriteLog("itemForm.disBtn.Show()");
					itemForm.m_disBtn.p_Show();
					itemForm.m_btn.p_Hidden();
					itemForm.m_disBtn.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Activities", "btnIsGet", false));
					itemForm.p_HiddenEffect();
					if ((GameGlobals.g_game.m_gameSceneId == 6) ||(GameGlobals.g_game.m_gameSceneId == 7)) {
						(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_mapTopBar.p_Update();
					}
				}
			}
			return 0;
		}


		//进入该模块时，先获取活动列表
		@Override
		public int p_OnShow2()
		{
			// Every show forces a fresh pass; an empty shared list is requested from the server
			// with the form waiting, otherwise the list is rebuilt at once.
			m_isFresh = true;
			m_isFinish = false;
			if ( GameGlobals.g_gamecity.m_activeItemList.p_Count() == 0)
			{
				p_SetWaitingState2( true );
				GameGlobals.g_gamenet.p_SendGetActivities();     //获取活动信息
				
			} else {
				p_UpdataView();
			}
			
			return 0;
		}

		@Override
		public int p_OnInit()
		{
			// Set-up order matters: resources and the countdown template first, then the layout
			// scene, the three layers, the text fields, and p_InitShowContent last. The scene must
			// be a c_sGsMap for the skill icons.
			m_formRes = new c_sSpriteResource().m_sSpriteResource_new2("activities_res.json");
			m_remainStr = GameGlobals.g_langmgr.p_Get3("UI", "Activities", "remainTime", false);
			//获取技能图标资源
			m_skillIconRes = (bb_std_lang.as(c_sGsMap.class,m_scene)).m_resMgr.m_skillIconRes;
			
			m_serverDay = GameGlobals.g_gamenet.p_GetDay();
			//设置坐标
			m_cocos_left = (bb_display.g_Display.m_width - 1024) / 2;
			m_cocos_top = (bb_display.g_Display.m_height - 680) / 2;
			
			// Centers a 1024 by 680 layout and clamps at 0: width 1280 gives 128, height 600 gives
			// -40, kept as 0.
			if (m_cocos_left <= 0)
				m_cocos_left = 0;
			if (m_cocos_top <= 0)
				m_cocos_top = 0;
			
			// Layout scene built from activities_res.json; its objects, looked up by numeric ID
			// below, give positions and sizes.
			m_cocos_scene =new c_sActivitiesFormByCocosScene().m_sActivitiesFormByCocosScene_new();
			m_cocos_scene.p_SetEvent2(null);
			m_cocos_scene.p_Init39( m_formView,m_formRes,m_cocos_left,m_cocos_top);
			
			m_scene_event.m_lv2form = this;
			
			// List layer sized from object 100002, less 65 in height; like the other layers it is
			// inserted after m_formView in the scene's layer list.
			c_sObject retObj = m_cocos_scene.p_GetObjById(100002);
			m_activeListLayer = new c_sLayer().m_sLayer_new();
			m_scene.m_layerList.p_InsertAfter( m_formView, m_activeListLayer);
			m_activeListLayer.p_CreateLayer2(m_scene, m_formView.m_offsetX , m_formView.m_offsetY + m_cocos_top, 
					retObj.m_width, retObj.m_height - 65, retObj.m_width, retObj.m_height - 65, 264);
			
			retObj = m_cocos_scene.p_GetObjById(10006);
			m_serverTime = bb_display.g_Display.p_NewTextfield(m_formView, retObj.m_x , retObj.m_y, GameGlobals.g_game.m_fontS, "", 320, 40, 36);
			
			
			retObj = m_cocos_scene.p_GetObjById(10010);
			int L = retObj.m_y + retObj.m_height/2;
			int T = retObj.m_x - retObj.m_width/2;
			
			retObj = m_cocos_scene.p_GetObjById(100001);
			m_activeContentLayer = new c_sLayer().m_sLayer_new();
			m_scene.m_layerList.p_InsertAfter( m_formView, m_activeContentLayer);
			// Reward rows layer, 310 high and as wide as object 100001; p_OnSelect2 later resets
			// its content height.
			m_activeContentLayer.p_CreateLayer2(m_scene, m_formView.m_offsetX + bb_display.g_Display.m_width/2 , 
					m_formView.m_offsetY + (bb_display.g_Display.m_height)/2 + m_cocos_top, retObj.m_width,
					310, retObj.m_width, 310, 264);
			
			//右侧描述
			retObj = m_cocos_scene.p_GetObjById(10010);
			// retObj now holds object 10010, whose width sizes the three time fields; the 639 by
			// 130 layer uses the same offsets p_OnTransPosition applies to it.
			m_describeLayer = new c_sLayer().m_sLayer_new();
			m_scene.m_layerList.p_InsertAfter( m_formView, m_describeLayer);
			m_describeLayer.p_CreateLayer2(m_scene, m_formView.m_offsetX + m_formView.m_viewWidth/2 - 145 , 
					m_formView.m_offsetY + 168 + m_cocos_top, 639, 130, 639, 130, 264);
			
			//活动时间
			m_activeTime = bb_display.g_Display.p_NewTextfield(m_describeLayer, 5 , 5+10, GameGlobals.g_game.m_fontS, "", retObj.m_width, 40, 33);
			m_activeTime.p_SetReferencePoint( 9 );
			//领奖时间
			m_getAwardTime = bb_display.g_Display.p_NewTextfield(m_describeLayer, 5 , 5+10+25, GameGlobals.g_game.m_fontS, "", retObj.m_width, 40, 33);
			m_getAwardTime.p_SetReferencePoint( 9 );
			//剩余时间
			m_remainingTime = bb_display.g_Display.p_NewTextfield(m_describeLayer, 5 , 5+10+25+25, GameGlobals.g_game.m_fontS, "", retObj.m_width, 40, 33);
			m_remainingTime.p_SetReferencePoint( 9 );
			//描述内容
			m_textContentX = 5;
			m_textContentY = 5+10+25+25+10;
			
			m_activeContent = bb_display.g_Display.p_NewTextfield( m_describeLayer, m_textContentX , m_textContentY,
					GameGlobals.g_game.m_fontS, "", 639 - 10, 80, 9); 
			m_activeContent.p_SetReferencePoint( 2 );
			
			p_InitShowContent();
			return 0;
		}
		
		//点击item时调用，更新右侧详细内容
		public int p_OnSelect2( String formId )
		{
			// The previous description, title and highlight are discarded first so they are not
			// left behind when the selection changes.
			if (m_activeContent != null)
				m_activeContent.p_Discard();
			if (m_titleImg != null)
				m_titleImg.p_Discard();
			if (m_txtTitle != null)
			m_txtTitle.p_Discard();
			
			m_firstSelect = true;
			m_tmpFormId = formId;
			// formId must name an activity in the shared map with a button in m_btActiveMap, as bg
			// and m_activeItem are dereferenced below.
			m_activeItem = p_FindActiveItem( formId );
			
			c_sObject retObj = m_cocos_scene.p_GetObjById(10009);

			c_sImage bg = m_btActiveMap.p_Get(formId);
			
			if (m_btnSelImg != null)
				m_btnSelImg.p_Discard();
			
			// Same award-window rule as p_OnFormUpdate, without redrawing rows, since they are
			// rebuilt further down.
			if( m_activeItem != null  ){
				m_awardTime = p_GetAwardSecond( m_activeItem.m_awardEndTime,m_activeItem.m_awardStartTime );
				if( m_awardTime == 0 || (m_awardTime < 0 && m_tmpYear[0].compareTo("9999") != 0) )
				{
					m_activeItem.m_canGetAward = 0;
				}else if( m_activeItem.m_canGetAward == 0 ){
					m_activeItem.m_canGetAward = 1;
				}
			}
				//请求该活动的奖励领取信息
				p_SetWaitingState2( true );
				// Requests reward counts; p_OnGetActivityState turns the waiting state off again.
				GameGlobals.g_gamenet.p_SendGetActivityState(formId);
			m_btnSelImg = bb_display.g_Display.p_NewImageFromSprite(m_activeListLayer, bg.m_x, bg.m_y, m_formRes, 19230, 3);
			m_btnSelImg.p_SetReferencePoint( 9 );
			
			if (m_activeItem.m_titleImage.length() > 0)
			{
				if (m_activeItem.m_titleImage.startsWith("http://"))
				{
					m_titleImg = bb_display.g_Display.p_NewImage(m_formView, retObj.m_x , retObj.m_y, m_activeItem.m_titleImage, 427, 53.0F);
					m_titleImg.p_SetReferencePoint( 1 );
				} else
				{
					m_txtTitle = bb_display.g_Display.p_NewTextfield(m_formView, retObj.m_x , retObj.m_y,
							GameGlobals.g_game.m_fontS, m_activeItem.m_titleImage, retObj.m_width, 40, 36);
						m_txtTitle.p_SetReferencePoint( 1 );
				}
			}
			m_activeTime.p_SetValue( bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "Activities", "activeTime", false), "{TIME}",m_activeItem.m_startTime + m_spaceTxt +  m_activeItem.m_endTime) );
			m_getAwardTime.p_SetValue( bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "Activities", "getActiveTime", false), "{TIME}", m_activeItem.m_awardStartTime + m_spaceTxt +  m_activeItem.m_awardEndTime) );
			m_textDes = bb_std_lang.replace( GameGlobals.g_langmgr.p_Get3("UI", "Activities", "content", false), "{STRING}",  m_activeItem.m_content); 
			// Description height is the measured text height plus 75, at least 130: 40 gives 115,
			// raised to 130; 100 gives 175. The describe layer is resized to match.
			int needHeight =  GameGlobals.g_game.m_fontS.p_GetHeight2(m_textDes, 639, bb_display.g_Display.m_xScale, bb_display.g_Display.m_yScale, true);
			if (needHeight + 75 < 130)
			{
				needHeight = 130;
			} else {
				needHeight += 75;
			}
			
			m_activeContent = bb_display.g_Display.p_NewTextfield( m_describeLayer, m_textContentX , m_textContentY,
					GameGlobals.g_game.m_fontS, "", 629, needHeight, 9); 
			m_activeContent.p_SetReferencePoint( 2 );
			
			m_activeContent.p_SetValue( m_textDes );
			
			m_describeLayer.p_SetHeight(needHeight);
				
			{
				// Old reward rows are discarded before one row per sub item is built, each with
				// its position index.
				c_ValueEnumerator49 itemEnumerator = m_activeSubItemFormMap.p_Values().p_ObjectEnumerator();
				while( itemEnumerator.p_HasNext() )
				{
					c_sActiveSubItemForm obj = itemEnumerator.p_NextObject();
					obj.p_Discard();
				}
				m_activeSubItemFormMap.p_Clear2();
			}
			{
				int index = 0;
				c_Enumerator21 subE = m_activeItem.m_subItemList.p_ObjectEnumerator();
				while( subE.p_HasNext() )
				{
					c_sActiveSubItem item = subE.p_NextObject();
					c_sActiveSubItemForm itemForm = new c_sActiveSubItemForm().m_sActiveSubItemForm_new();
					itemForm.p_Init73( this, m_activeContentLayer, index, item );
					m_activeSubItemFormMap.p_Add73( item.m_ID, itemForm );
					index++;
				}
				
				// Up to two rows use a fixed 315; more use 155 each, so 3 rows give 465.
				if (index <= 2)
				{
					m_activeContentLayer.p_SetHeight( 315 );
				} else {
					m_activeContentLayer.p_SetHeight( m_activeItem.m_subItemList.p_Count() * 155 );
				}
			}
			{
				c_Enumerator53 btListE = m_titleTxtList.p_ObjectEnumerator();
				while( btListE.p_HasNext() )
				{
					c_sTextfield obj = btListE.p_NextObject();
					obj.p_ToLast();
				}
			}
			{
				c_Enumerator52 btListE = m_flagImgList.p_ObjectEnumerator();
				while( btListE.p_HasNext() )
				{
					c_sImage obj = btListE.p_NextObject();
					obj.p_ToLast();
				}
			}
			return 0;
		}

		/**
		 * Rebuilds the list from the shared activities: old buttons, titles and flags are
		 * discarded, then one button, with optional title text and flag image, is drawn per
		 * running activity, stacked from y 35.
		 */
		public int p_UpdataView()
		{
			m_index = 0;
			int y = 35;
			String nowStr = GameGlobals.g_gamenet.p_GetYear() + "-" + GameGlobals.g_gamenet.p_GetMonth() + "-" +  GameGlobals.g_gamenet.p_GetDay() + " " + GameGlobals.g_gamenet.m_sHour + ":" + GameGlobals.g_gamenet.m_sMin + ":" + GameGlobals.g_gamenet.m_sSec;

			
			if (m_btActiveMap.p_Count() > 0)
			{
				c_ValueEnumerator48 btListE = m_btActiveMap.p_Values().p_ObjectEnumerator();
				while( btListE.p_HasNext() )
				{
					c_sImage obj = btListE.p_NextObject();
					obj.p_Discard();
				}
				m_btActiveMap.p_Clear2();
			}
			{
				if (m_titleTxtList.p_Count() > 0)
				{
					c_Enumerator53 btListE = m_titleTxtList.p_ObjectEnumerator();
					while( btListE.p_HasNext() )
					{
						c_sTextfield obj = btListE.p_NextObject();
						obj.p_Discard();
					}
					m_titleTxtList.p_Clear2();
				}
			}
			{
				if (m_flagImgList.p_Count() > 0)
				{
					c_Enumerator52 btListE = m_flagImgList.p_ObjectEnumerator();
					while( btListE.p_HasNext() )
					{
						c_sImage obj = btListE.p_NextObject();
						obj.p_Discard();
					}
					m_flagImgList.p_Clear2();
				}
			}
			
			 {
				c_Enumerator22 itE = GameGlobals.g_gamecity.m_activeItemList.p_ObjectEnumerator();
				while( itE.p_HasNext() )
				{
					c_sActiveItem item = itE.p_NextObject();
					// m_index counts only drawn items, so m_key follows each skipped item until
					// the first running one is drawn and then stays; with none running it ends as
					// the last item's ID, unused because m_index stays 0.
					if (m_index == 0)
						m_key = item.m_ID;
					
					// Running means strictly after the start and strictly before the end; an
					// activity exactly at either bound is not drawn.
					if ( p_GetDaySec(nowStr,item.m_startTime) > 0 && p_GetDaySec(item.m_endTime, nowStr) > 0)
					{
						item.m_isStart = true;
						//活动列表的活动框背景
						c_sImage rightBgImg = bb_display.g_Display.p_NewImageFromSprite(m_activeListLayer, 5, y, m_formRes, 19230, 2);
						// Named "btActive_" plus the ID, touch-enabled and tied to m_scene_event,
						// the form's shared callback object.
						rightBgImg.p_SetID(100);
						rightBgImg.p_SetName("btActive_"+item.m_ID);
						rightBgImg.p_EnableTouch();
						rightBgImg.p_SetReferencePoint( 9 );
						rightBgImg.p_AddCallback( m_scene_event );
						m_btActiveMap.p_Add72(item.m_ID,  rightBgImg);
						
						if (item.m_titleList.length() > 0)
						{
							c_sTextfield txt = bb_display.g_Display.p_NewTextfield(m_activeListLayer, 5, y, GameGlobals.g_game.m_fontS, item.m_titleList, rightBgImg.m_width, 40, 36);
							txt.p_SetReferencePoint( 9 );  
							m_titleTxtList.p_AddLast51( txt );
						}
						if (item.m_flag != 0)
						{
							c_sImage img = bb_display.g_Display.p_NewImageFromSprite(m_activeListLayer, rightBgImg.m_x, y, m_formRes, 19230, 4);
							img.p_SetReferencePoint( 9 );
							m_flagImgList.p_AddLast60( img );
						}
						y+=rightBgImg.m_height;
						m_index++;
					}
				}
			}
			// Only a fresh pass sizes the list and touches the right side; an ordinary rebuild
			// keeps the current selection.
			if (m_isFresh)
			{
				m_isFresh = false;
				if (y < m_activeListLayer.m_viewHeight)
				{
					y = m_activeListLayer.m_viewHeight;
				}
				m_activeListLayer.p_SetHeight(y);
				
				//默认选中第一个活动，并显示
				if (m_index > 0)
				{
					p_OnSelect2( m_key );
				} else {
					// No running activity: placeholders return and the highlight, title and reward
					// rows are discarded.
					p_InitShowContent();
					//清空右侧活动显示数据
					if (m_btnSelImg != null)
						m_btnSelImg.p_Discard();
					
					if (m_titleImg != null)
						m_titleImg.p_Discard();
					
					if (m_txtTitle != null)
						m_txtTitle.p_Discard();
					
					{
						c_ValueEnumerator49 itemEnumerator = m_activeSubItemFormMap.p_Values().p_ObjectEnumerator();
						while( itemEnumerator.p_HasNext() )
						{
							c_sActiveSubItemForm obj = itemEnumerator.p_NextObject();
							obj.p_Discard();
						}
						m_activeSubItemFormMap.p_Clear2();
					}
				}
			}
			
			return 0;
		}

		@Override
		public int p_OnTransPosition( int L, int T, int mode )
		{
			// Moves the three layers with the form relative to L and T using fixed offsets; each
			// is skipped while still null, as before p_OnInit.
			if( m_activeListLayer != null )
			{
				m_activeListLayer.p_TransPosition( L+m_formView.m_viewWidth/2 - 500 , T + 130 + m_cocos_top, mode, true);
			}
			if( m_activeContentLayer != null )
			{
				m_activeContentLayer.p_TransPosition( L+m_formView.m_viewWidth/2 - 155 , T + 308 + m_cocos_top, mode, true);
			}
			if( m_describeLayer != null )
			{
				m_describeLayer.p_TransPosition( L+m_formView.m_viewWidth/2 - 145 , T + 168 + m_cocos_top, mode, true);
			}
			return 0;
		}

}
