package com.prinozo.mjwy;

// 活动界面
class c_sActivitiesForm extends c_sLv2BaseForm
{
	 	c_sSpriteResource formRes = null;
	 	c_sActivitiesFormByCocosScene cocosScene = null;
	 	c_sActivitiesFormEvent sceneEvent = new c_sActivitiesFormEvent().init();
	 	c_sTextfield serverTime = null;
	 	ImageStringMap btActiveMap = new ImageStringMap().init();
	 	
	 	c_sTextfield activeTime = null;
	 	c_sTextfield getAwardTime = null;
	 	c_sTextfield remainingTime = null;
	 	c_sTextfield activeContent = null;
	 	
	 	c_sImage titleImg = null;          //右侧活动标题资源
	 	c_sTextfield txtTitle = null;      
	 	
	 	ActiveSubItemFormStringMap activeSubItemFormMap = new ActiveSubItemFormStringMap().init();
	 	c_sLayer activeListLayer = null;
	 	c_sLayer activeContentLayer = null;
	 	ActiveAwardStatStringMap awardStatMap = new ActiveAwardStatStringMap().init();
	 	c_sLayer describeLayer = null;
	 	
	 	c_sImage btnSelImg = null;
	 	ImageList flagImgList = new ImageList().init();
	 	TextfieldList titleTxtList = new TextfieldList().init();
	 	
	 	String remainStr = "";
	 	
	 	c_sSpriteResource skillIconRes = null;
	 	
	 	int serverDay = 0;
	 	int cocosLeft = 0;
	 	int cocosTop = 0;
	 	
	 	int textContentX = 0;
	 	int textContentY = 0;
	 	String remainStrTmp = "";
	 	boolean isFresh = true;
	 	boolean isFinish = false;
	 	int index = 0;
		String key = "";
	 	String[] time1 = bb_std_lang.emptyStringArray;
	 	String[] time2 = bb_std_lang.emptyStringArray;
	 	String[] hourTime1 = bb_std_lang.emptyStringArray;
	 	String[] hourTime2 = bb_std_lang.emptyStringArray;
	 	boolean firstSelect = false;
	 	
	 	String tmpFormId = "";                               //选中item的id	 
	 	
	 	c_sActiveItem activeItem = null;
	 	String[] tmpYear = bb_std_lang.emptyStringArray;
	 	String spaceTxt = " - ";
	 	String textDes = "";
	 	
	 	
	 	public c_sActivitiesForm init()
		{
			super.init();
			nameId = 27;
			privateResQueue = bb_resource.createResourceQueueByString("LV2FORM_CLASS_ACTIVITIES", "sheetLv2Bg/activities_bg_0001.png,sheetLv2Bg/activities_bg_0002.png,activities_res.png,sheetSkillIcon.png", false);
			return this;
		}
	 	
	 	/**
	 	 * Returns null for an id that has no stored award state.
	 	 */
	 	public c_sActiveAwardStat findActiveAwawd(String id)
		{
			c_sActiveAwardStat tmp = awardStatMap.get( id );
			if (tmp == null)
			{
				return null;
			} else  {
				return tmp;
			}
		}
	 	
	 	/**
	 	 * Looks in the shared city list, not in this form, and returns null for an unknown id.
	 	 */
	 	public c_sActiveItem findActiveItem(String id)
		{
			c_sActiveItem tmp = GameGlobals.g_gamecity.activeItemMap.get( id );
			if (tmp == null)
			{
				return null;
			} else  {
				return tmp;
			}
		}


       /**
        * The start time cancels out, so this is end minus now: positive while running, negative
        * after the end. An end date with year "9999" returns -1, which onFormUpdate shows as the
        * noTime text.
        */
       public int getActiveSecond(String time2,String time1){

    		this.time1 = bb_std_lang.split(time2," ");
    		this.time2 = bb_std_lang.split(time1," ");
    		String tmpTime =GameGlobals.g_gamenet.getYear() + "-" + GameGlobals.g_gamenet.getMonth() + "-" +  GameGlobals.g_gamenet.getDay() + " " + GameGlobals.g_gamenet.sHour + ":" + GameGlobals.g_gamenet.sMin + ":" + GameGlobals.g_gamenet.sSec;
    		tmpYear = bb_std_lang.split(this.time1[0],"-");
    		
    		if (tmpYear[0].compareTo("9999")==0){
    			return -1;
    		}
    		return (getDaySec(time2,time1) - getDaySec(tmpTime, time1));
    	}

       /**
        * Returns 0 while now is still before the award start, and -1 once started if the award end
        * year is "9999". Otherwise it returns award end minus now.
        */
       public int getAwardSecond(String time2,String time1){    		
    		this.time1 = bb_std_lang.split(time2," ");
    		this.time2 = bb_std_lang.split(time1," ");
    		String tmpTime =GameGlobals.g_gamenet.getYear() + "-" + GameGlobals.g_gamenet.getMonth() + "-" +  GameGlobals.g_gamenet.getDay() + " " + GameGlobals.g_gamenet.sHour + ":" + GameGlobals.g_gamenet.sMin + ":" + GameGlobals.g_gamenet.sSec;
    		tmpYear = bb_std_lang.split(this.time1[0],"-");
    		
    		if (getDaySec(tmpTime,time1) < 0) {
    			return 0;
    		}
    		if (getDaySec(tmpTime,time1) > 0 && tmpYear[0].compareTo("9999")==0){
    			return -1;
    		}
    		return (getDaySec(time2,time1) - getDaySec(tmpTime, time1));
    		
    	}
       /**
        * Returns the seconds from the second "date time" string to the first, positive when the
        * first is later. Each string needs a date, a space, then three colon-separated time parts.
        * With the same date, "10:00:00" against "09:30:15" gives 36000 - 34215 = 1785. It
        * overwrites the time1, time2, hourTime1 and hourTime2 fields on every call.
        */
       public int getDaySec(String time2,String time1){
    		this.time1 = bb_std_lang.split(time2," ");
    		this.time2 = bb_std_lang.split(time1," ");
    		int tmpTime1,tmpTime2;
    		
    		tmpTime1 = (GameGlobals.g_daysub2000(this.time1[0])) * 24 * 3600;	
    		hourTime1 = bb_std_lang.split(this.time1[1],":");
    		tmpTime1 += (Integer.parseInt(hourTime1[0].trim()) * 3600 +
    		Integer.parseInt(hourTime1[1].trim()) * 60 + Integer.parseInt(hourTime1[2].trim()));
    		
    		tmpTime2 = GameGlobals.g_daysub2000(this.time2[0]) * 24 * 3600;
    		hourTime2 = bb_std_lang.split(this.time2[1],":");
    		tmpTime2 += (Integer.parseInt(hourTime2[0].trim()) * 3600 + 
    	    Integer.parseInt(hourTime2[1].trim()) *60 + Integer.parseInt(hourTime2[2].trim())); 
    	    
    		 return tmpTime1 - tmpTime2;
    		
    	}
       
	 	public int initShowContent()
		{
			// Copies the template each time so the {DAY}..{SEC} placeholders in remainStr survive
			// for the next fill.
			remainStrTmp = remainStr;

			activeTime.setValue( bb_std_lang.replace(GameGlobals.g_langmgr.get("UI", "Activities", "activeTime", false), "{TIME}", "--") );
			getAwardTime.setValue( bb_std_lang.replace(GameGlobals.g_langmgr.get("UI", "Activities", "getActiveTime", false), "{TIME}", "--") );
			activeContent.setValue( bb_std_lang.replace(GameGlobals.g_langmgr.get("UI", "Activities", "content", false), "{STRING}", "--") );
			remainStrTmp = bb_std_lang.replace( remainStrTmp, "{DAY}", "--");
			remainStrTmp = bb_std_lang.replace( remainStrTmp, "{HOUR}", "--");
			remainStrTmp = bb_std_lang.replace( remainStrTmp, "{MIN}", "--");
			remainStrTmp = bb_std_lang.replace( remainStrTmp, "{SEC}", "--");
			remainingTime.setValue(remainStrTmp );
			return 0;
		}

		@Override
		public int onDiscard()
		{
			if (formRes != null)
				formRes.discard();
			if (cocosScene != null)
				cocosScene.discard();
			if (sceneEvent != null)
				sceneEvent.discard();
			
			if (serverTime != null)
				serverTime.discard();
			
			//btActiveMap
			{
				ImageValueEnumerator btListE = btActiveMap.values().objectEnumerator();
				while( btListE.hasNext() )
				{
					c_sImage obj = btListE.nextObject();
					obj.discard();
				}
				btActiveMap.clear();
				btActiveMap = null;
			}
			
			if (activeTime != null)
				activeTime.discard();
			
			if (getAwardTime != null)
				getAwardTime.discard();
			
			if (remainingTime != null)
				remainingTime.discard();
			
			if (activeContent != null)
				activeContent.discard();
			
			if (titleImg != null)
				titleImg.discard();
			if (txtTitle != null)
				txtTitle.discard();
			
			//activeSubItemFormMap
			{
				ActiveSubItemFormValueEnumerator btListE = activeSubItemFormMap.values().objectEnumerator();
				while( btListE.hasNext() )
				{
					c_sActiveSubItemForm obj = btListE.nextObject();
					obj.discard();
				}
				activeSubItemFormMap.clear();
			}
			if (activeListLayer != null)
				activeListLayer.discard();
			if (activeContentLayer != null)
				activeContentLayer.discard();
			
			//awardStatMap
			{
				ActiveAwardStatValueEnumerator btListE = awardStatMap.values().objectEnumerator();
				while( btListE.hasNext() )
				{
					c_sActiveAwardStat obj = btListE.nextObject();
					obj.discard();
				}
				awardStatMap.clear();
				awardStatMap = null;
			}
			if (describeLayer != null)
				describeLayer.discard();
			
			if (btnSelImg != null)
				btnSelImg.discard();
			
			//flagImgList
			{
				ImageEnumerator btListE = flagImgList.objectEnumerator();
				while( btListE.hasNext() )
				{
					c_sImage obj = btListE.nextObject();
					obj.discard();
				}
				flagImgList.clear();
				flagImgList = null;
			}
			
			//titleTxtList
			{
				TextfieldEnumerator btListE = titleTxtList.objectEnumerator();
				while( btListE.hasNext() )
				{
					c_sTextfield obj = btListE.nextObject();
					obj.discard();
				}
				titleTxtList.clear();
				titleTxtList = null;
			}
			return 0;
		}

		int lastTick = 0;
		String textTime = "";
		
		String tmpTimeHour = "";
		String tmpTimeMin = "";
		String tmpTimeSec = "";
		
		int awardTime = 0;
		int isPassDay = 0;
		
		@Override
		public int onFormUpdate( int tick )
		{
			// The first call only records the tick. The body then runs at most once per 1000
			// ticks.
			if (lastTick == 0)
				lastTick = tick;
			if (tick >= lastTick + 1000)
			{
				
				lastTick = tick;
				
				textTime = GameGlobals.g_gamenet.getYear() + "-" + GameGlobals.g_gamenet.getMonth() + "-" +  GameGlobals.g_gamenet.getDay() + " " + GameGlobals.g_gamenet.sHour + ":" + GameGlobals.g_gamenet.sMin + ":" + GameGlobals.g_gamenet.sSec;
				serverTime.setValue( textTime );
				String nowStr = GameGlobals.g_gamenet.getYear() + "-" + GameGlobals.g_gamenet.getMonth() + "-" +  GameGlobals.g_gamenet.getDay() + " " + GameGlobals.g_gamenet.sHour + ":" + GameGlobals.g_gamenet.sMin + ":" + GameGlobals.g_gamenet.sSec;
				
				if ( GameGlobals.g_gamecity.activeItemList.count() > 0)
				{
					ActiveItemEnumerator itE = GameGlobals.g_gamecity.activeItemList.objectEnumerator();
					while( itE.hasNext() )
					{
						c_sActiveItem item = itE.nextObject();
						// An item whose start time has just passed triggers a full rebuild.
						// updataView then marks it isStart, so it fires once for that item.
						if (item.isStart == false && getDaySec(nowStr, item.startTime) > 0)
						{
							isFresh = true;
							updataView();
						}
					}
				}
				if (GameGlobals.g_gamecity.activeItemList.count() > 0)
				{
					ActiveItemEnumerator activeItE = GameGlobals.g_gamecity.activeItemList.objectEnumerator();
					while (activeItE.hasNext())
					{
						c_sActiveItem item = activeItE.nextObject();
						// One expired item empties the whole list. onShow2 then finds it empty and
						// asks the server again; isFresh guards against re-entering it.
						if (getDaySec(item.endTime,nowStr) < 0)
						{
							GameGlobals.g_gamecity.activeItemList.clear();
							if (isFresh != true)
							{
								isFresh = true;
								onShow2();
							}
						}
					}
				}
				int activeT = 0;
				remainStrTmp = remainStr;
				if (activeItem != null)               
								activeT = getActiveSecond( activeItem.endTime,activeItem.startTime );
								
				if (activeT > 0 )
				{
					int t,d,h,m,s;
					
					// Splits the remaining seconds into days and zero-padded hours, minutes and
					// seconds. 93784 gives day "1", "02", "03", "04"; the day is never padded.
					t = activeT;
					d = t / (24*60*60);
					t = t % (24*60*60);
					h = t / 3600;
					t = t % 3600;
					m = t / 60;
					s = t % 60;
					
					if (h <= 9)
					{
						tmpTimeHour = "0"+h;
					} else {
						tmpTimeHour = h +"";
					}
					
					if (m <= 9)
					{
						tmpTimeMin = "0"+m;
					} else {
						tmpTimeMin = m +"";
					}
					
					if (s <=9)
					{
						tmpTimeSec = "0"+s;
					} else {
						tmpTimeSec = s +"";
					}
					
					remainStrTmp = bb_std_lang.replace( remainStrTmp, "{DAY}", d +"");
					remainStrTmp = bb_std_lang.replace( remainStrTmp, "{HOUR}", tmpTimeHour +"");
					remainStrTmp = bb_std_lang.replace( remainStrTmp, "{MIN}", tmpTimeMin +"");
					remainStrTmp = bb_std_lang.replace( remainStrTmp, "{SEC}", tmpTimeSec +"");
					remainingTime.setValue(remainStrTmp);
					
				}else if (activeT == -1)
				{
					remainingTime.setValue(GameGlobals.g_langmgr.get("UI", "Activities", "noTime", false));
				} else {
					remainStrTmp = bb_std_lang.replace( remainStrTmp, "{DAY}", "0");
					remainStrTmp = bb_std_lang.replace( remainStrTmp, "{HOUR}", "0");
					remainStrTmp = bb_std_lang.replace( remainStrTmp, "{MIN}", "0");
					remainStrTmp = bb_std_lang.replace( remainStrTmp, "{SEC}", "0");
					remainingTime.setValue( remainStrTmp);
				}
				
				if (activeItem !=null){
					awardTime = getAwardSecond( activeItem.awardEndTime,activeItem.awardStartTime );
	
					// Award window not yet open: claiming is turned off. Any other result turns it
					// on once and redraws every sub item, so its buttons reflect the change.
					if( awardTime == 0 )
					{
						activeItem.canGetAward = 0;
					}else if( activeItem.canGetAward == 0 ){
						activeItem.canGetAward = 1;
						{
							ActiveSubItemEnumerator subE = activeItem.subItemList.objectEnumerator();
							while( subE.hasNext() )
							{
								c_sActiveSubItem subItem = subE.nextObject();
								c_sActiveSubItemForm itemForm = activeSubItemFormMap.get(subItem.id);
								itemForm.updateItemForm();
							}
						}
					}
					// Runs at most once per form instance, since isPassDay is only ever set to 1.
					// Once the server day passes the day recorded in onInit, completion counts are
					// reset.
					if (GameGlobals.g_gamenet.getDay() > serverDay && isPassDay == 0)
		        	{
						isPassDay = 1;
		        		//检查并更新活动的完成次数
		        		ActiveSubItemEnumerator subE = activeItem.subItemList.objectEnumerator();
						while( subE.hasNext() )
						{
							c_sActiveSubItem subItem = subE.nextObject();
							c_sActiveSubItemForm itemForm = activeSubItemFormMap.get(subItem.id);
							itemForm.clearComplete();
						}
		        	}
				}
			}
			return 0;
		}
		
		
		


//所有活动
		public int onGetActivities( String code, String text, JSONObject obj )
		{
			// The reply is not read here; updataView redraws from
			// GameGlobals.gameCity.activeItemList.
			this.setWaitingState2( false );
			updataView();
			return 0;
		}
//某个活动的领取信息
		public int onGetActivityState( String code, String text, JSONObject jsonOBJ, String activeId )
		{
			this.setWaitingState2( false );
			// A non-empty text is an error key looked up in the "Error" language section and shown
			// for 2000.
			if( text.length()!=0 ){
				GameGlobals.g_game.gameScene.showMessage( GameGlobals.g_langmgr.get("Error",code,text,false),2000 , 0 , 100 );
			}else {
//				把奖励领取信息存入map
				JSONArray stateList = bb_std_lang.as(JSONArray.class, jsonOBJ.getItem( "State" ));
				if(stateList != null)
				{
					JSONValueEnumerator stateListEnu = stateList.objectEnumerator();
					while( stateListEnu.hasNext() )
					{
						JSONArray state = bb_std_lang.as(JSONArray.class, stateListEnu.nextObject());
						c_sActiveAwardStat awardStat = new c_sActiveAwardStat().init();	
						awardStat.id = state.values.get(0).toString();//awardId
						awardStat.complete = state.values.get(1).toInt(); //完成次数
						awardStat.awardCount = state.values.get(2).toInt();//领取次数
						GameGlobals.g_WriteLog("awardStat.ID"+awardStat.id+"awardStat.complete"+awardStat.complete+"awardStat.awardCount"+awardStat.awardCount);
						awardStatMap.add( awardStat.id, awardStat ); 
					}
				}
				
				ActiveSubItemFormValueEnumerator itemEnumerator = activeSubItemFormMap.values().objectEnumerator();
				while( itemEnumerator.hasNext() )
				{
					c_sActiveSubItemForm tmp = itemEnumerator.nextObject();
					tmp.updateItemForm();
				}
			}
			return 0;
		}
//某个活动的领取状态
		public int onGetActivityAward( String code, String text, String itemFormId )
		{
			this.setWaitingState2( false );
			if (text.length() > 0)
			{
				GameGlobals.g_game.gameScene.showMessage( GameGlobals.g_langmgr.get("Error",code,text,false),2000 , 0 , 100 );
			} else {
				// itemFormId must still be in activeSubItemFormMap, which onSelect2 rebuilds on
				// every selection.
				c_sActiveSubItemForm itemForm = activeSubItemFormMap.get( itemFormId );
				GameGlobals.g_game.gameScene.showItems2Bag( skillIconRes, itemForm.activeSubItem.award, 1, 2000,  0);
				GameGlobals.g_game.market.onApplyEffectReason(code);
				GameGlobals.g_gamecity.applyEffect(itemForm.activeSubItem.award, 1, null, 0, false, "");
//				领取一次，将领取次数++
				itemForm.awardItem.awardCount ++;
				GameGlobals.g_WriteLog("itemForm.activeSubItem.getAwardCount  "+itemForm.activeSubItem.getAwardCount);
				GameGlobals.g_WriteLog("itemForm.awardItem.awardCount    "+itemForm.awardItem.awardCount);
				GameGlobals.g_WriteLog("itemForm.awardItem.complete / itemForm.activeSubItem.conditionParm1 "+itemForm.awardItem.complete / itemForm.activeSubItem.conditionParm1);
				GameGlobals.g_WriteLog("itemForm.awardItem.awardCount "+itemForm.awardItem.awardCount);	

//				按钮验证是否领取完毕，前者是有领取次数限制，后者是无领取次数限制
				if ((itemForm.activeSubItem.getAwardCount - itemForm.awardItem.awardCount == 0 && itemForm.activeSubItem.getAwardCount != -1)
					||(itemForm.awardItem.complete / itemForm.activeSubItem.conditionParm1- itemForm.awardItem.awardCount == 0))
				{
					GameGlobals.g_WriteLog("itemForm.disBtn.Show()");
					itemForm.disBtn.show();
					itemForm.btn.hidden();
					itemForm.disBtn.textImage.setValue(GameGlobals.g_langmgr.get("UI", "Activities", "btnIsGet", false));
					itemForm.hiddenEffect();
					if ((GameGlobals.g_game.gameSceneId == 6) ||(GameGlobals.g_game.gameSceneId == 7)) {
						(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.gameScene)).mapTopBar.update();
					}
				}
			}
			return 0;
		}


		//进入该模块时，先获取活动列表
		@Override
		public int onShow2()
		{
			isFresh = true;
			isFinish = false;
			// With no cached activities, the list is fetched and the form waits; onGetActivities
			// then redraws. Otherwise the cached list is redrawn at once. isFresh is set so either
			// path resizes the list and selects the first running activity.
			if ( GameGlobals.g_gamecity.activeItemList.count() == 0)
			{
				setWaitingState2( true );
				GameGlobals.g_gamenet.sendGetActivities();     //获取活动信息
				
			} else {
				updataView();
			}
			
			return 0;
		}

		@Override
		public int onInit()
		{
			formRes = new c_sSpriteResource().init("activities_res.json");
			remainStr = GameGlobals.g_langmgr.get("UI", "Activities", "remainTime", false);
			//获取技能图标资源
			skillIconRes = (bb_std_lang.as(c_sGsMap.class,scene)).resMgr.skillIconRes;
			
			serverDay = GameGlobals.g_gamenet.getDay();
			//设置坐标
			cocosLeft = (bb_display.g_Display.m_width - 1024) / 2;
			cocosTop = (bb_display.g_Display.m_height - 680) / 2;
			
			if (cocosLeft <= 0)
				cocosLeft = 0;
			if (cocosTop <= 0)
				cocosTop = 0;
			
			cocosScene =new c_sActivitiesFormByCocosScene().init();
			cocosScene.setEvent(null);
			cocosScene.initScene( formView,formRes,cocosLeft,cocosTop);
			
			sceneEvent.lv2form = this;
			
			c_sObject retObj = cocosScene.getObjById(100002);
			activeListLayer = new c_sLayer().init();
			scene.layerList.insertAfter( formView, activeListLayer);
			activeListLayer.createLayer(scene, formView.offsetX , formView.offsetY + cocosTop, 
					retObj.width, retObj.height - 65, retObj.width, retObj.height - 65, 264);
			
			retObj = cocosScene.getObjById(10006);
			serverTime = bb_display.g_Display.p_NewTextfield(formView, retObj.x , retObj.y, GameGlobals.g_game.fontS, "", 320, 40, 36);
			
			
			retObj = cocosScene.getObjById(10010);
			int L = retObj.y + retObj.height/2;
			int T = retObj.x - retObj.width/2;
			
			retObj = cocosScene.getObjById(100001);
			activeContentLayer = new c_sLayer().init();
			scene.layerList.insertAfter( formView, activeContentLayer);
			activeContentLayer.createLayer(scene, formView.offsetX + bb_display.g_Display.m_width/2 , 
					formView.offsetY + (bb_display.g_Display.m_height)/2 + cocosTop, retObj.width,
					310, retObj.width, 310, 264);
			
			//右侧描述
			retObj = cocosScene.getObjById(10010);
			describeLayer = new c_sLayer().init();
			scene.layerList.insertAfter( formView, describeLayer);
			describeLayer.createLayer(scene, formView.offsetX + formView.viewWidth/2 - 145 , 
					formView.offsetY + 168 + cocosTop, 639, 130, 639, 130, 264);
			
			//活动时间
			activeTime = bb_display.g_Display.p_NewTextfield(describeLayer, 5 , 5+10, GameGlobals.g_game.fontS, "", retObj.width, 40, 33);
			activeTime.setReferencePoint( 9 );
			//领奖时间
			getAwardTime = bb_display.g_Display.p_NewTextfield(describeLayer, 5 , 5+10+25, GameGlobals.g_game.fontS, "", retObj.width, 40, 33);
			getAwardTime.setReferencePoint( 9 );
			//剩余时间
			remainingTime = bb_display.g_Display.p_NewTextfield(describeLayer, 5 , 5+10+25+25, GameGlobals.g_game.fontS, "", retObj.width, 40, 33);
			remainingTime.setReferencePoint( 9 );
			//描述内容
			textContentX = 5;
			textContentY = 5+10+25+25+10;
			
			activeContent = bb_display.g_Display.p_NewTextfield( describeLayer, textContentX , textContentY,
					GameGlobals.g_game.fontS, "", 639 - 10, 80, 9); 
			activeContent.setReferencePoint( 2 );
			
			initShowContent();
			return 0;
		}
		
		//点击item时调用，更新右侧详细内容
		public int onSelect2( String formId )
		{
			if (activeContent != null)
				activeContent.discard();
			if (titleImg != null)
				titleImg.discard();
			if (txtTitle != null)
			txtTitle.discard();
			
			firstSelect = true;
			tmpFormId = formId;
			activeItem = findActiveItem( formId );
			
			c_sObject retObj = cocosScene.getObjById(10009);

			// formId must be a key added by updataView: bg and activeItem are used below without
			// null checks.
			c_sImage bg = btActiveMap.get(formId);
			
			if (btnSelImg != null)
				btnSelImg.discard();
			
			if( activeItem != null  ){
				if( getAwardSecond( activeItem.awardEndTime,activeItem.awardStartTime ) == 0 )
				{
					activeItem.canGetAward = 0;
				}else if( activeItem.canGetAward == 0 ){
					activeItem.canGetAward = 1;
				}
			}
				//请求该活动的奖励领取信息
				setWaitingState2( true );
				GameGlobals.g_gamenet.sendGetActivityState(formId);
			btnSelImg = bb_display.g_Display.p_NewImageFromSprite(activeListLayer, bg.x, bg.y, formRes, 19230, 3);
			btnSelImg.setReferencePoint( 9 );
			
			if (activeItem.titleImage.length() > 0)
			{
				if (activeItem.titleImage.startsWith("http://"))
				{
					titleImg = bb_display.g_Display.newImage(formView, retObj.x , retObj.y, activeItem.titleImage, 427, 53.0F);
					titleImg.setReferencePoint( 1 );
				} else
				{
					txtTitle = bb_display.g_Display.p_NewTextfield(formView, retObj.x , retObj.y,
							GameGlobals.g_game.fontS, activeItem.titleImage, retObj.width, 40, 36);
						txtTitle.setReferencePoint( 1 );
				}
			}
			activeTime.setValue( bb_std_lang.replace(GameGlobals.g_langmgr.get("UI", "Activities", "activeTime", false), "{TIME}",activeItem.startTime + spaceTxt +  activeItem.endTime) );
			getAwardTime.setValue( bb_std_lang.replace(GameGlobals.g_langmgr.get("UI", "Activities", "getActiveTime", false), "{TIME}", activeItem.awardStartTime + spaceTxt +  activeItem.awardEndTime) );
			textDes = bb_std_lang.replace( GameGlobals.g_langmgr.get("UI", "Activities", "content", false), "{STRING}",  activeItem.content); 
			int needHeight =  GameGlobals.g_game.fontS.getHeight2(textDes, 639, bb_display.g_Display.m_xScale, bb_display.g_Display.m_yScale, true);
			// The description area is at least 130 high, otherwise the text height plus 75. A text
			// height of 40 gives 130, and 100 gives 175.
			if (needHeight + 75 < 130)
			{
				needHeight = 130;
			} else {
				needHeight += 75;
			}
			
			activeContent = bb_display.g_Display.p_NewTextfield( describeLayer, textContentX , textContentY,
					GameGlobals.g_game.fontS, "", 629, needHeight, 9); 
			activeContent.setReferencePoint( 2 );
			
			activeContent.setValue( textDes );
			
			describeLayer.setHeight(needHeight);
				
			{
				ActiveSubItemFormValueEnumerator itemEnumerator = activeSubItemFormMap.values().objectEnumerator();
				while( itemEnumerator.hasNext() )
				{
					c_sActiveSubItemForm obj = itemEnumerator.nextObject();
					obj.discard();
				}
				activeSubItemFormMap.clear();
			}
			{
				int index = 0;
				ActiveSubItemEnumerator subE = activeItem.subItemList.objectEnumerator();
				while( subE.hasNext() )
				{
					c_sActiveSubItem item = subE.nextObject();
					c_sActiveSubItemForm itemForm = new c_sActiveSubItemForm().init();
					itemForm.initItem( this, activeContentLayer, index, item );
					activeSubItemFormMap.add( item.id, itemForm );
					index++;
				}
				
				// One or two sub items keep the content layer at 315. More items get 155 each, so
				// 4 gives 620.
				if (index <= 2)
				{
					activeContentLayer.setHeight( 315 );
				} else {
					activeContentLayer.setHeight( activeItem.subItemList.count() * 155 );
				}
			}
			{
				// Moves the list titles and flags after the selection image created above, so
				// their order relative to it stays the same on every selection.
				TextfieldEnumerator btListE = titleTxtList.objectEnumerator();
				while( btListE.hasNext() )
				{
					c_sTextfield obj = btListE.nextObject();
					obj.toLast();
				}
			}
			{
				ImageEnumerator btListE = flagImgList.objectEnumerator();
				while( btListE.hasNext() )
				{
					c_sImage obj = btListE.nextObject();
					obj.toLast();
				}
			}
			return 0;
		}

		public int updataView()
		{
			index = 0;
			int y = 35;
			String nowStr = GameGlobals.g_gamenet.getYear() + "-" + GameGlobals.g_gamenet.getMonth() + "-" +  GameGlobals.g_gamenet.getDay() + " " + GameGlobals.g_gamenet.sHour + ":" + GameGlobals.g_gamenet.sMin + ":" + GameGlobals.g_gamenet.sSec;

			
			if (btActiveMap.count() > 0)
			{
				ImageValueEnumerator btListE = btActiveMap.values().objectEnumerator();
				while( btListE.hasNext() )
				{
					c_sImage obj = btListE.nextObject();
					obj.discard();
				}
				btActiveMap.clear();
			}
			{
				if (titleTxtList.count() > 0)
				{
					TextfieldEnumerator btListE = titleTxtList.objectEnumerator();
					while( btListE.hasNext() )
					{
						c_sTextfield obj = btListE.nextObject();
						obj.discard();
					}
					titleTxtList.clear();
				}
			}
			{
				if (flagImgList.count() > 0)
				{
					ImageEnumerator btListE = flagImgList.objectEnumerator();
					while( btListE.hasNext() )
					{
						c_sImage obj = btListE.nextObject();
						obj.discard();
					}
					flagImgList.clear();
				}
			}
			
			 {
				// key is overwritten by every item until the first running one is found, because
				// index only grows for running items. It ends up as the first running activity. If
				// none is running it is never used, since index stays 0.
				ActiveItemEnumerator itE = GameGlobals.g_gamecity.activeItemList.objectEnumerator();
				while( itE.hasNext() )
				{
					c_sActiveItem item = itE.nextObject();
					if (index == 0)
						key = item.id;
					
					// An item is listed only while start < now < end, both strict, and isStart is
					// set so onFormUpdate stops refreshing for it.
					if ( getDaySec(nowStr,item.startTime) > 0 && getDaySec(item.endTime, nowStr) > 0)
					{
						item.isStart = true;
						//活动列表的活动框背景
						c_sImage rightBgImg = bb_display.g_Display.p_NewImageFromSprite(activeListLayer, 5, y, formRes, 19230, 2);
						rightBgImg.setId(100);
						rightBgImg.setName("btActive_"+item.id);
						rightBgImg.enableTouch();
						rightBgImg.setReferencePoint( 9 );
						rightBgImg.addCallback( sceneEvent );
						btActiveMap.add(item.id,  rightBgImg);
						
						if (item.titleList.length() > 0)
						{
							c_sTextfield txt = bb_display.g_Display.p_NewTextfield(activeListLayer, 5, y, GameGlobals.g_game.fontS, item.titleList, rightBgImg.width, 40, 36);
							txt.setReferencePoint( 9 );  
							titleTxtList.addLast( txt );
						}
						if (item.flag != 0)
						{
							c_sImage img = bb_display.g_Display.p_NewImageFromSprite(activeListLayer, rightBgImg.x, y, formRes, 19230, 4);
							img.setReferencePoint( 9 );
							flagImgList.addLast( img );
						}
						// Rows stack from y = 35, each advancing by the height of its background
						// image.
						y+=rightBgImg.height;
						index++;
					}
				}
			}
			// Only a fresh rebuild resizes the list and reselects. Plain redraws keep the current
			// selection.
			if (isFresh)
			{
				isFresh = false;
				// The list layer is never made shorter than its visible height.
				if (y < activeListLayer.viewHeight)
				{
					y = activeListLayer.viewHeight;
				}
				activeListLayer.setHeight(y);
				
				//默认选中第一个活动，并显示
				if (index > 0)
				{
					onSelect2( key );
				} else {
					initShowContent();
					//清空右侧活动显示数据
					if (btnSelImg != null)
						btnSelImg.discard();
					
					if (titleImg != null)
						titleImg.discard();
					
					if (txtTitle != null)
						txtTitle.discard();
					
					{
						ActiveSubItemFormValueEnumerator itemEnumerator = activeSubItemFormMap.values().objectEnumerator();
						while( itemEnumerator.hasNext() )
						{
							c_sActiveSubItemForm obj = itemEnumerator.nextObject();
							obj.discard();
						}
						activeSubItemFormMap.clear();
					}
				}
			}
			
			return 0;
		}

		@Override
		public int onTransPosition( int L, int T, int mode )
		{
			if( activeListLayer != null )
			{
				activeListLayer.transPosition( L+formView.viewWidth/2 - 500 , T + 130 + cocosTop, mode, true);
			}
			if( activeContentLayer != null )
			{
				activeContentLayer.transPosition( L+formView.viewWidth/2 - 155 , T + 308 + cocosTop, mode, true);
			}
			if( describeLayer != null )
			{
				// Uses the same offsets (-145, 168) that onInit gave describeLayer, so the layer
				// keeps its place when the form moves.
				describeLayer.transPosition( L+formView.viewWidth/2 - 145 , T + 168 + cocosTop, mode, true);
			}
			return 0;
		}

}
