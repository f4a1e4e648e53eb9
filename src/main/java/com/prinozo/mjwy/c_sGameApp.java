/*
 * Runs the game application. On creation it sizes the virtual display from the device's aspect
 * ratio, creates the shared fonts and opens the first scene. p_OnReset discards and rebuilds every
 * global manager. p_ChangeScene switches between numbered scenes, building each scene with its
 * resource queue; scenes 6, 7 and 8 go through loading scene 98 first, and the previous queue is
 * held for p_UnloadLastSceneResQueue. Auto-login is a chain of steps: p_OnAutoLogin, given a
 * finished step, calls p_AutoLogin with the next one. The other helpers build icons, buttons and
 * text for scenes and format times, hex strings and file names, several of them through shared
 * scratch string fields.
 */
package com.prinozo.mjwy;

class c_sGameApp extends c_App
{
	//****** Init Properties ******
	c_sMarket m_market=(new c_sMarket()).m_sMarket_new();
	c_sGameScene m_gameScene=null;
	/**
	 * -1 means no scene has been set yet; the first p_ChangeScene copies the new id into both this
	 * field and m_lastSceneId. While the loading scene is shown, it holds 98.
	 */
	int m_gameSceneId=-1;
	int m_lastSceneId=-1;
	/**
	 * On every scene change this queue moves into m_lastQueue before the new scene's queue
	 * replaces it.
	 */
	c_ResourceQueue m_currentQueue=null;
	/**
	 * Kept loaded until p_UnloadLastSceneResQueue unloads it and clears the field.
	 */
	c_ResourceQueue m_lastQueue=null;
	/**
	 * Number of files in the new queue's loading list at switch time. It is 0 on the loading-scene
	 * path and for scene 99, which has no queue.
	 */
	int m_currentQueueMax=0;
	c_sBattleCfg m_battleCfg=null;
	/**
	 * Created on first use by p_PushCardsResource and unloaded when scene 2 is entered.
	 */
	c_ResourceQueue m_cardsQueue=null;
	/**
	 * Scratch string reused by p_AssistJump2, p_ChangeScene, p_CreateRankIcons and
	 * p_CreateRankIconsText, so its content lasts only until the next of these calls.
	 */
	String m_strTemp="";
	/**
	 * Current auto-login step; 0 means the chain is idle.
	 */
	int m_autoLoginStep=0;
	c_sSizeMode m_displaySizeMode=(new c_sSizeMode()).m_sSizeMode_new();
	c_Font m_fontS=null;
	c_Font m_fontM=null;
	c_Font m_fontL=null;
	c_Font m_fontLabel=null;
	c_Font m_fontEdit=null;
	c_Font m_fontBtn=null;
	c_Font m_fontMsgBoxText=null;
	c_Font m_fontLv2Title=null;
	c_Font m_fontMap=null;
	/**
	 * Last keyboard size reported by p_OnKeyboardShow, reused when a different input field gains
	 * focus.
	 */
	int m_keyboardWidth=0;
	int m_keyboardHeight=0;
	c_Font m_fontXS=null;
	//Face Icon
	int[] m_faceSetIds = new int[]{ 135,136,137 }; 
	//Rank Icon
	int[] m_rankIconIds = new int[]{ 1,2,3 };
    /**
     * The three rank arrays are parallel: index i pairs an icon slot id with a property key and a
     * text template whose {VAL} is replaced by the rank value.
     */
    String[] m_rankIconKeys = new String[]{ "BabelRank","PvpRank","VIP" };
    String[] m_rankIconTxts = new String[]{ "{img:Rank1{VAL}}","{img:Rank2{VAL}}","{img:VIP{VAL}}" };
	c_sGameAssist m_gameAssist=null;
	String m_strSec="";
	String m_strMin="";
	String m_strHour="";
	String m_tempText="";
	String m_tempHexString="";
	/**
	 * Digit strings indexed by values 0 to 15, used by p_Int2HexString.
	 */
	String[] m_hexCh = new String[]{ "0","1","2","3","4","5","6","7","8","9","A","B","C","D","E","F" };
	//****** Init Methods ******
	public final c_sGameApp m_sGameApp_new()
	{
		super.m_App_new();
		return this;
	}
	//****** Init Methods end ******


	//****** Methods ******
	public final int p_AssistJump(String jumpStr,c_sLayer layerview)
	{
		// The comma-separated parameters are stored on the shared assist object and stay there
		// after this call. For example, "1,5" gives jump type 1 and form id 5.
		GameGlobals.g_game.m_gameAssist.m_params=bb_std_lang.split(jumpStr,",");
		if((bb_std_lang.length(GameGlobals.g_game.m_gameAssist.m_params))==0)
		{
			GameGlobals.g_WriteLog("AssistJump Error");
		}else
		{
			GameGlobals.g_WriteLog("AssistJump:"+jumpStr);
			// Jump type 1 targets scene 6 and type 2 targets scene 7, but only if that scene is
			// not already current; otherwise targetSceneId stays 0.
			int jumpType=Integer.parseInt( GameGlobals.g_game.m_gameAssist.m_params[0].trim() );
			int targetSceneId=0;
			if(jumpType==1)
			{
				if(GameGlobals.g_game.m_gameSceneId!=6)
				{
					targetSceneId=6;
				}
			}
			else  if(jumpType==2)
			{
				if(GameGlobals.g_game.m_gameSceneId!=7)
				{
					targetSceneId=7;
				}
			}
			// Both fields go through Integer.parseInt, so a non-numeric field throws
			// NumberFormatException.
			GameGlobals.g_game.m_gameAssist.m_targetFormNameId=Integer.parseInt( GameGlobals.g_game.m_gameAssist.m_params[1].trim() );
			GameGlobals.g_game.m_gameAssist.m_layerview=layerview;
			GameGlobals.g_WriteLog("AssistJump:"+jumpStr+" jumpSceneId="+String.valueOf(targetSceneId)+" targetFormNameId="+GameGlobals.g_game.m_gameAssist.m_params[1]);
			// Form ids 1000 and 1001 open a message box over the current scene instead of
			// switching scenes, whatever the jump type.
			if(GameGlobals.g_game.m_gameAssist.m_targetFormNameId==1000)
			{
				c_sGetCodeEvent codeEvent=(new c_sGetCodeEvent()).m_sGetCodeEvent_new();
				c_sCommonMessageBox hBox=bb_std_lang.as( c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox((new c_sGiftCodeBox()).m_sGiftCodeBox_new(),codeEvent,0));
				hBox.p_CreateOkButton( "btnExchange",101,GameGlobals.g_langmgr.p_Get3("UI","Weal","btnMsgOk",false),null,0,0);
				hBox.p_CreateCancelButton( "btnCancel",102,GameGlobals.g_langmgr.p_Get3("UI","Weal","btnMsgCancel",false),null,0,0);
				bb_std_lang.as(c_sGiftCodeBox.class,hBox).p_initBoxInfo();
				hBox.p_Show();
			}else if(GameGlobals.g_game.m_gameAssist.m_targetFormNameId==1001)
			{
				c_sEveryWealEvent wealEvent=(new c_sEveryWealEvent()).m_sEveryWealEvent_new();
				c_sCommonMessageBox hBox2=bb_std_lang.as( c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox((new c_sWealBox()).m_sWealBox_new(),wealEvent,0));
				hBox2.p_CreateOkButton( "btnExchange",101,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
				bb_std_lang.as(c_sWealBox.class,hBox2).p_initBoxInfo();
				hBox2.p_Show();
			}else
			{
				// targetSceneId can only be 0, 6 or 7 here. A nonzero value switches scene, while
				// 0 (already in the target scene, or another jump type) hands over to the assist
				// object's map-scene handler.
				if(targetSceneId!=0 && targetSceneId!=1000 && targetSceneId!=1001)
				{
					GameGlobals.g_game.p_ChangeScene(targetSceneId,-1,-1);
				}else
				{
					GameGlobals.g_game.m_gameAssist.p_OnChange2MapScene();
				}
			}
		}
		return 0;
	}
	public final int p_AssistJump2(int jumpType,int targetFormNameId,int param1,int param2,c_sLayer layerview)
	{
		// Negative params are left out. For example (1,5,-1,3) gives "1,5,3", so param2 then takes
		// the third position.
		m_strTemp=String.valueOf(jumpType)+","+String.valueOf(targetFormNameId);
		if(param1>=0){
            m_strTemp+=","+String.valueOf(param1);
        }
		if(param2>=0){
            m_strTemp+=","+String.valueOf(param2);
        }
		p_AssistJump(m_strTemp,layerview);
		return 0;
	}
	public final int p_AutoLogin(int step)
	{
		// The step is stored before branching, so p_OnAutoLogin later receives the step that has
		// just finished.
		m_autoLoginStep=step;
		if(m_autoLoginStep==0)
		{
			GameGlobals.g_WriteLog("AutoLogin..."+String.valueOf(step));
			// Step 0 ends the chain and turns the activity indicator off.
			GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(false,0.5f);
		}else if(m_autoLoginStep==1)
		{
			// Network and timer state is cleared before logging in. The stored username and
			// password are sent only when the market login returns false.
			GameGlobals.g_gamenet.p_Clear2();
			GameGlobals.g_timemgr.p_Clear2();
			if(!GameGlobals.g_game.m_market.p_SendLogin()){
                GameGlobals.g_gamenet.p_SendLogin2(GameGlobals.g_gamerecord.m_username,GameGlobals.g_gamerecord.m_password);
            }
		}else if(m_autoLoginStep==2)
		{
			GameGlobals.g_gamenet.p_SendGetServers("zhCN");
		}else if(m_autoLoginStep==3)
		{
			// Step 3 scans the server list for the recorded server id with version 17. The first
			// match becomes the current server and receives the game login. With no match, the
			// chain falls back to step 0, and the message is shown only when the third-party flag
			// is 1.
			int existr=0;
			c_sServerNode serverNode;
			c_Enumerator29 enumer=GameGlobals.g_gamenet.m_Servers.p_ObjectEnumerator();
			while(enumer.p_HasNext())
			{
				serverNode=enumer.p_NextObject();
				if(serverNode.m_Id.compareTo(GameGlobals.g_gamerecord.m_serverId)==0 && serverNode.m_Version==17)
				{
					GameGlobals.g_gamenet.m_CurrentServer=serverNode;
					GameGlobals.g_gamenet.p_SendGameLogin();
					existr=1;
					break;
				}
			}
			if(existr==0)
			{
				p_AutoLogin(0);
				if(GameGlobals.g_game.m_market.m_WEB_THIRDPARTY_USER==1)
				{
					GameGlobals.g_game.m_gameScene.p_ShowMessage("没有找到服务器",0,0,100);
				}
			}
		}else if(m_autoLoginStep==4)
		{
			// A character id of 0 resets the step and opens scene 5; otherwise the city is
			// rebuilt, which also requests its base properties.
			if(GameGlobals.g_gamenet.m_CharacterId==0)
			{
				m_autoLoginStep=0;
				GameGlobals.g_WriteLog("jump to create");
				p_ChangeScene(5,-1,-1);
			}else
			{
				p_ReCreateGameCity();
			}
		}
		return 0;
	}
	public final int p_ChangeScene(int newSceneId,int x,int y)
	{
		// Only the very first call reaches this, so the last and current ids start out equal.
		if(m_gameSceneId==-1)
		{
			m_gameSceneId=newSceneId;
			m_lastSceneId=newSceneId;
		}
		// The outgoing scene is marked unloaded before it is replaced.
		if(m_gameScene!=null)
		{
			m_gameScene.m_isLoaded=false;
		}
		// The old queue is parked rather than unloaded, so the previous scene's resources stay
		// loaded until p_UnloadLastSceneResQueue runs.
		if(m_currentQueue!=null)
		{
			m_lastQueue=m_currentQueue;
			m_currentQueue=null;
		}
		if(GameGlobals.g_mediamgr!=null){
            GameGlobals.g_mediamgr.p_StopBgm();
        }
		// city, world and battle scenes go through the loading scene first
		if((newSceneId==6 || newSceneId==7 || newSceneId==8) && m_gameSceneId!=98)
		{
			// The loading scene is given the current id, the target id and x, y, and the current
			// id becomes 98. Because the test above excludes 98, a later call for 6, 7 or 8 made
			// while 98 is current takes the else branch and builds the real scene.
			m_gameScene=(new c_sLoadingScene()).m_sLoadingScene_new(m_gameSceneId,newSceneId,x,y);
			m_currentQueue=bb_resource.g_CreateResourceQueue_ByString("gsloading",("load_gsloading.json,"+m_gameScene.p_AddonPreLoadFiles()),true);
			m_currentQueueMax=0;
			bb_display.g_Display.p_SetScene(m_gameScene,m_currentQueue,true);
			m_gameSceneId=98;
		}else
		{
			if(m_gameSceneId==98)
			{
				// When leaving the loading scene, the last id is read back from it, so
				// m_lastSceneId records the scene before loading rather than 98.
				m_lastSceneId=(bb_std_lang.as(c_sLoadingScene.class,m_gameScene)).m_lastSceneId;
			}else
			{
				m_lastSceneId=m_gameSceneId;
				// Entering scene 2 from a normal scene discards the city object.
				if(newSceneId==2)
				{
					if(GameGlobals.g_gamecity!=null)
					{
						GameGlobals.g_gamecity.p_Discard();
						GameGlobals.g_gamecity=null;
					}
				}
			}
			m_gameSceneId=newSceneId;
			GameGlobals.g_WriteLog("ChangeScene.........."+String.valueOf(newSceneId));
			if(newSceneId==-1)
			{
				m_gameScene=(new c_sGsMarketLogo()).m_sGsMarketLogo_new();
				m_currentQueue=bb_resource.g_CreateResourceQueue_ByString("marketlogo",m_gameScene.p_AddonPreLoadFiles(),true);
				bb_display.g_Display.p_SetScene(m_gameScene,m_currentQueue,true);
			}else if(newSceneId==0)
			{
				m_gameScene=(new c_sGsLogo()).m_sGsLogo_new();
				m_currentQueue=bb_resource.g_CreateResourceQueue_ByString("gslogin","load_gstitle.json",true);
				bb_display.g_Display.p_SetScene(m_gameScene,m_currentQueue,true);
			}else if(newSceneId==1)
			{
				m_currentQueue=bb_resource.g_CreateResourceQueue_ByString("gstitle","load_gstitle.json",true);
				m_gameScene=(new c_sGsTitle()).m_sGsTitle_new();
				bb_display.g_Display.p_SetScene(m_gameScene,m_currentQueue,true);
			}else if(newSceneId==2)
			{
				// Scene 2 also clears network state, timers and the card queue. Addon files are
				// appended only when non-empty, which avoids a trailing comma in the file list.
				GameGlobals.g_gamenet.p_Clear2();
				GameGlobals.g_timemgr.p_Clear2();
				if(m_cardsQueue!=null){
                    bb_resource.g_UnloadResourceQueue(m_cardsQueue);
                    m_cardsQueue=null;
				}
				m_gameScene=(new c_sGsLogin()).m_sGsLogin_new();
				m_strTemp="load_gstitle.json";
				if(m_gameScene.p_AddonPreLoadFiles().length()!=0){
                    m_strTemp+=(","+m_gameScene.p_AddonPreLoadFiles());
                }
				m_currentQueue=bb_resource.g_CreateResourceQueue_ByString("gslogin",m_strTemp,true);
				// After SetScene, the login scene receives x as its auto-login flag; y is not used
				// for this scene.
				bb_display.g_Display.p_SetScene(m_gameScene,m_currentQueue,true);
				(bb_std_lang.as( c_sGsLogin.class,GameGlobals.g_game.m_gameScene)).m_autoLoginFlag=x;
			}else if(newSceneId==3)
			{
				m_currentQueue=bb_resource.g_CreateResourceQueue_ByString("gsreg","load_gstitle.json",true);
				m_gameScene=(new c_sGsReg()).m_sGsReg_new();
				bb_display.g_Display.p_SetScene(m_gameScene,m_currentQueue,true);
			}else if(newSceneId==4)
			{
				m_currentQueue=bb_resource.g_CreateResourceQueue_ByString("gsselserver","load_gstitle.json",true);
				m_gameScene=(new c_sGsSelServer()).m_sGsSelServer_new();
				bb_display.g_Display.p_SetScene(m_gameScene,m_currentQueue,true);
			}else if(newSceneId==5)
			{
				m_currentQueue=bb_resource.g_CreateResourceQueue_ByString("gscreatechar","load_gstitle.json",true);
				m_gameScene=(new c_sGsCreateChar()).m_sGsCreateChar_new();
				bb_display.g_Display.p_SetScene(m_gameScene,m_currentQueue,true);
			}else if(newSceneId==6)
			{
				c_sGsCity gsCity=(new c_sGsCity()).m_sGsCity_new();
				// The city scene is built before its queue because the queue includes the wall
				// picture that the scene selects.
				m_currentQueue=bb_resource.g_CreateResourceQueue_ByString("gscity",("load_gscity.json,"+p_GetCurrentLangDir()+"/sheetLangUi.png,"+gsCity.p_GetInitWallPic()),true);
				m_gameScene=gsCity;
				bb_display.g_Display.p_SetScene(m_gameScene,m_currentQueue,true);
			}else if(newSceneId==7)
			{
				m_currentQueue=bb_resource.g_CreateResourceQueue_ByString("gsworld",("load_gsworld.json,"+p_GetCurrentLangDir()+"/sheetLangUi.png"),true);
				m_gameScene=(new c_sGsWorld()).m_sGsWorld_new();
				// The world scene receives x, y as its initial position after SetScene.
				bb_display.g_Display.p_SetScene(m_gameScene,m_currentQueue,true);
				(bb_std_lang.as( c_sGsWorld.class,m_gameScene)).m_initX=x;
				(bb_std_lang.as( c_sGsWorld.class,m_gameScene)).m_initY=y;
			}else if(newSceneId==8)
			{
				// m_battleCfg must already hold the background name and soldier files. The soldier
				// list is appended directly after ".png" with no comma added here.
				m_currentQueue=bb_resource.g_CreateResourceQueue_ByString("gsbattle",p_GetCurrentLangDir()+"/sheetLangUi.png,load_gsbattle.json,scene/"+m_battleCfg.m_BgName+".png"+m_battleCfg.p_GetInitSoldierFiles(),true);
				m_gameScene=(new c_sBattleScene()).m_sBattleScene_new();
				bb_display.g_Display.p_SetScene(m_gameScene,m_currentQueue,true);
			}else if(newSceneId==9)
			{
				m_currentQueue=bb_resource.g_CreateResourceQueue_ByString("gsgameover","load_gsgameover.json",true);
				m_gameScene=(new c_sGsGameOver()).m_sGsGameOver_new();
				bb_display.g_Display.p_SetScene(m_gameScene,m_currentQueue,true);
			}else if(newSceneId==10)
			{
				m_gameScene=(new c_sGsUpdate()).m_sGsUpdate_new();
				m_currentQueue=bb_resource.g_CreateResourceQueue_ByString("gsupdate",("load_gsloading.json,"+m_gameScene.p_AddonPreLoadFiles()),true);
				bb_display.g_Display.p_SetScene(m_gameScene,m_currentQueue,true);
			}else if(newSceneId==99)
			{
				m_gameScene=(new c_sGameScene()).m_sGameScene_new();
				bb_display.g_Display.p_SetScene(m_gameScene,null,true);
			}
			// For example, a queue listing three files sets the maximum to 3; with no queue it is
			// 0.
			if(m_currentQueue!=null){
				m_currentQueueMax=m_currentQueue.m__LoadingList.p_Count();
			}else{
				m_currentQueueMax=0;
			}
		}
		return 0;
	}
	public final c_sImage p_CreateFacePic(int faceId,c_sLayer layer,int posx,int posy,c_sSpriteResource iconRes)
	{
		// For example, faceId 2015 gives type 2, which uses set id m_faceSetIds[2] (137), and
		// index 15.
		int faceType=faceId / 1000;
		int faceIndex=faceId % 1000;
		c_sImage newIcon=null;
		// A negative id with a remote address set loads a remote image named by the absolute id
		// plus the configured extension.
		if(faceId<0 && m_market.m_REMOTEIMAGE_ADDR.length()!=0)
		{
			String fileName=String.valueOf(bb_math.g_Abs(faceId))+m_market.m_REMOTEIMAGE_EXT;
			newIcon=bb_display.g_Display.p_NewImage(layer,posx,posy,m_market.m_REMOTEIMAGE_ADDR+fileName,100,100.0f);
		}else
		{
			newIcon=bb_display.g_Display.p_NewImageFromSprite(layer,posx,posy,iconRes,m_faceSetIds[faceType],faceIndex);
		}
		return newIcon;
	}
	public final int p_CreateRankIcons(c_sProperty prop,c_sLayer layer,int posx, int posy,c_IntMap26 iconIds)
	{
		c_sImage rankicon=null;
		int rankVal=0;
		// Each pass handles one icon slot, adding, replacing or removing its entry in iconIds.
		for(int i=0;i<=bb_std_lang.length(m_rankIconIds)-1;i=i+1)
		{
			rankVal=prop.p_GetIntValue(m_rankIconKeys[i]);
			// Because && binds tighter than ||, slot 3 shows any positive value, while the other
			// slots show only values 1 to 3. For example, PvpRank=4 removes the icon, and VIP=5
			// yields "{img:VIP5}".
			if(m_rankIconIds[i]==3 && rankVal>0 || rankVal>0 && rankVal<=3)
			{
				m_strTemp=bb_std_lang.replace(m_rankIconTxts[i],"{VAL}",String.valueOf(rankVal));
				// The icon's name stores this id as a string, so a changed rank is detected by
				// comparing names and triggers a rebuild.
				int iconId=GameGlobals.g_gameconfig.p_Text2IconId(m_strTemp);
				rankicon=iconIds.p_Get2(m_rankIconIds[i]);
				if(rankicon!=null && !(rankicon.m_name.compareTo(String.valueOf(iconId))==0))
				{
					iconIds.p_Remove13(m_rankIconIds[i]);
					layer.p_Remove6(rankicon);
					GameGlobals.g_WriteLog("CreateRankIcons RemoveIcon:"+rankicon.m_name+" newIcon:"+String.valueOf(iconId));
					rankicon=null;	
				}
				// A new icon is created only when none is left for the slot and the id is
				// positive; otherwise the slot is just logged.
				if(rankicon==null && iconId>0)
				{
					rankicon=bb_display.g_Display.p_NewImageFromSprite(layer,posx,posy,GameGlobals.g_game.m_gameScene.m_iconRes,220,iconId);
					rankicon.p_SetName(String.valueOf(iconId));
					iconIds.p_Add36(m_rankIconIds[i],rankicon);
					GameGlobals.g_WriteLog("create iconId:"+String.valueOf(iconId));
				}else
				{
					GameGlobals.g_WriteLog("not create iconId:"+String.valueOf(iconId));
				}
			}else
			{
				// An out-of-range value removes any icon the slot still holds.
				rankicon=iconIds.p_Get2(m_rankIconIds[i]);
				if(rankicon!=null)
				{
					GameGlobals.g_WriteLog("RemoveIcon rankIconKeys:"+m_rankIconKeys[i]+"  val:"+String.valueOf(rankVal));
					iconIds.p_Remove13(m_rankIconIds[i]);
					layer.p_Remove6(rankicon);
				}
			}
		}
		// Every remaining icon is laid out left to right in the map's value order, each placed at
		// the previous x plus its width plus 6.
		c_ValueEnumerator26 eachIcons=iconIds.p_Values().p_ObjectEnumerator();
		while(eachIcons.p_HasNext())
		{
			rankicon=eachIcons.p_NextObject();
			rankicon.p_SetXY(posx,posy);
			posx=posx+rankicon.m_width+6;
		}
		GameGlobals.g_WriteLog("CreateRankIcons icon Cnt:"+String.valueOf(iconIds.p_Count()));
		return 0;
	}
	public final String p_CreateRankIconsText(int playerId,int vip)
	{
		m_strTemp="";
		// If the player is found in the city, its properties give the ranks; otherwise the rank
		// tables are searched.
		c_sPlayer player=GameGlobals.g_gamecity.p_FindPlayer(playerId);
		int rankVal=0;
		for(int i=0;i<=bb_std_lang.length(m_rankIconIds)-1;i=i+1)
		{
			if(player!=null){
				rankVal=player.m_GameProperty.p_GetIntValue(m_rankIconKeys[i]);
				if(m_rankIconIds[i]==3 && rankVal>0 || rankVal>0 && rankVal<=3){
                    m_strTemp+=bb_std_lang.replace(m_rankIconTxts[i],"{VAL}",String.valueOf(rankVal));
                }
            }else{
				if(!(m_rankIconIds[i]==3)){
					// For non-VIP slots, positions 1 to 3 are searched and the matching position j
					// becomes the value. Missing rank data raises an error through
					// bb_std_lang.error.
					c_sRankDatas rankDatas=GameGlobals.g_gamecity.m_RankMgr.p_GetRankDatas(m_rankIconIds[i]);
					if(rankDatas==null){
                        bb_std_lang.error("not found rankDatas, id="+String.valueOf(m_rankIconIds[i]));
                    }
					c_sRank rankInfo=null;
					for(int j=1;j<=3;j=j+1){
						rankInfo=rankDatas.p_Get2(j);
						if(rankInfo!=null && rankInfo.m_player.m_Id==playerId){
							m_strTemp+=bb_std_lang.replace(m_rankIconTxts[i],"{VAL}",String.valueOf(j));
							break;
						}
					}
				}else if(vip!=0){
					m_strTemp+="{img:VIP"+String.valueOf(vip)+"}";
				}
			}
		}
		return m_strTemp;
	}
	public final String p_GetBuildingPng(int bldNpcId, int buildingLevel)
	{
		// The thresholds are checked from the highest down. For example, level 25 fails 40 and 30,
		// passes 20 at i=2, and uses suffix number 4.
		if(bldNpcId==1000 || bldNpcId==1001){
			int[] levels=new int[]{0,5,10,20,30,40};
			for(int i=0;i<=5;i=i+1){
				if(buildingLevel>=levels[5-i]){
					return (("sheetCardBuilding/"+String.valueOf(bldNpcId)+"_")+bb_objects_sprites.g_PackNumString(5-i+1)+".png");
                }
			}
		}else if(bldNpcId>=2101 && bldNpcId<=2200){
			int[] levels2=new int[]{0,5,10,15};
			for(int i2=0;i2<=3;i2=i2+1){
				if(buildingLevel>=levels2[3-i2]){
                    return (("sheetCardBuilding/"+String.valueOf(bldNpcId)+"_")+bb_objects_sprites.g_PackNumString(3-i2+1)+".png");
                }
			}
		}
		// Other ids, or levels below 0, fall back to the plain file name.
		return (("sheetCardBuilding/"+String.valueOf(bldNpcId))+".png");
	}
	public final String p_GetCurrentLangDir()
	{
		// This fixed directory name feeds the sheet paths built in p_ChangeScene.
		return "ZH_HANS";
	}
	public final String p_Int2HexString(int val,int len)
	{
		// The do-while emits at least one digit, so 0 gives "0". For example, (255,4): 255%16=15
		// gives "F", 15%16=15 gives "FF", then padding gives "00FF".
		m_tempHexString="";
		int pos=0;
		int vv=val;
		int num=0;
		do{
			num=vv % 16;
			vv/=16;
			m_tempHexString=m_hexCh[num]+m_tempHexString;
			pos+=1;
		}while(!(vv==0));
		// The result is only padded up to len; longer results are not cut.
		while(pos<len){
            m_tempHexString="0"+m_tempHexString;
            pos+=1;
		}
		return m_tempHexString;	
	}
	public final c_sButton p_NewButton2(c_sLayer parent,String name,int posx,int posy,c_sSpriteResource spriteRes,int normalId,int pressedId,int disabledId,c_Font font,String label,int fontTableId,c_Sound sound)
	{
		// A null sound falls back to the "button" sound.
		if(sound==null){
            sound=GameGlobals.g_mediamgr.p_GetSnd("button");
        }
		return bb_display.g_Display.p_NewButton2(parent,name,posx,posy,spriteRes,normalId,pressedId,disabledId,font,label,fontTableId,sound);
	}
	public final c_sFlashButton p_NewFlashButton(c_sLayer parent,String name,int posx,int posy,c_sSpriteResource spriteRes,int normalId,int pressedId,int disabledId,int flashId,c_Font font,String label,int fontTableId,float fontSize, int fontAlign,int align,  c_Sound sound)
	{
		if(sound==null){
            sound=GameGlobals.g_mediamgr.p_GetSnd("button");
        }
		// The button is created here and appended to its parent's object list, while p_NewButton2
		// leaves creation to the display.
		c_sFlashButton button=(new c_sFlashButton()).m_sFlashButton_new();
		button.p_CreateFlashButton(parent,name,posx,posy,spriteRes,normalId,pressedId,disabledId,flashId,font,label,fontTableId,fontSize,fontAlign,align,sound);
		button.m_parent.m_objectList.p_AddLast7(button);
		return button;
	}
	public final c_sTextEffects p_NewTextEffects(c_sLayer parent,int posx,int posy,c_Font font,String label,int tableid, int width, int height)
	{
		// This follows the same pattern: create, then append to the parent's object list.
		c_sTextEffects textfield=(new c_sTextEffects()).m_sTextEffects_new();
		textfield.p_CreateTextfield(parent,posx,posy,font,label,tableid,width,height);
		textfield.m_parent.m_objectList.p_AddLast7(textfield);
		return textfield;

	}
	public final int p_OnAutoLogin(int step,String sessionId,String code)
	{
		// A non-empty code stops the chain at step 0, whatever step it came from.
		if(code.length()!=0)
		{
			p_AutoLogin(0);
		}else if(step==1)
		{
			p_AutoLogin(2);
		}else if(step==2)
		{
			p_AutoLogin(3);
		}else if(step==3)
		{
			p_AutoLogin(4);
		}else if(step==4)
		{
			// After the last step, X and Y both equal to -1 send the player to scene 9, otherwise
			// to the city (6); the step is then reset.
			if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X")==-1 && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y")==-1){
                p_ChangeScene(9,-1,-1);
            }else{
                p_ChangeScene(6,-1,-1);
            }
			m_autoLoginStep=0;
		}
		return 0;
	}
	@Override public final int p_OnCreate()
	{
		GameGlobals.g_filemgr=(new c_sFileMgr()).m_sFileMgr_new();
		GameGlobals.g_filemgr.p_Init2();
		m_market.p_OnGameInit();
		// rate is the device width that would match the target aspect. On a 1920x1080 device it is
		// about 1616.8, so mode 1 widens the display to 1216x684.
		float targetW=1024.0f;
		float targetH=684.0f;
		float rate=bb_graphics.g_DeviceHeight() * targetW / targetH;
		int mode=0;
		float displayW=targetW;
		float displayH=targetH;
		if(bb_graphics.g_DeviceWidth()>=rate)
		{
			mode=1;
			displayW=bb_graphics.g_DeviceWidth() * targetH / bb_graphics.g_DeviceHeight();
		}else
		{
			// A relatively taller device keeps width 1024 and extends the height. For example,
			// 1024x768 gives 1024x768.
			mode=2;
			displayH=bb_graphics.g_DeviceHeight() * targetW / bb_graphics.g_DeviceWidth();
		}
		// Adding 0.5 before the int cast rounds to the nearest pixel.
		m_displaySizeMode.m_width=(int)(displayW+0.5f);
		m_displaySizeMode.m_height=(int)(displayH+0.5f);
		m_displaySizeMode.m_mode=mode;
		bb_display.g_Display.p_Init(m_displaySizeMode.m_width,m_displaySizeMode.m_height,m_displaySizeMode.m_mode,6,30);
		bb_display.g_Display.p_ShowBound();
		int[] fontSizes=new int[]{20,24,28};
		final int fontFlag=0;
		final int quality=1;
		m_fontS=bb_display.g_Display.p_NewFont(fontSizes[0],fontFlag,quality);
		m_fontM=bb_display.g_Display.p_NewFont(fontSizes[1],fontFlag,quality);
		m_fontL=bb_display.g_Display.p_NewFont(fontSizes[2],fontFlag,quality);
		// These names refer to the same font objects, so the colour tables set in p_OnReset apply
		// to them as well.
		m_fontLabel=m_fontM;
		m_fontEdit=m_fontM;
		m_fontBtn=m_fontM;
		m_fontMsgBoxText=m_fontM;
		m_fontLv2Title=m_fontL;
		m_fontMap=m_fontM;
		// When the market shows its own logo scene, scene 0 is not opened here.
		boolean showMarketLogo=m_market.p_GotoMarketLogoScene();
		if(!showMarketLogo){
            p_ChangeScene(0,-1,-1);
        }
		return 0;
	}
	@Override public final int p_OnInputFieldGetFocus(xdInputfield inputfield)
	{
		// A focused field reuses the stored keyboard size; a null field reports a zero size. The
		// scene is then told about the focus change.
		if(inputfield!=null)
		{
			GameGlobals.g_game.m_gameScene.p_OnKeyboardChange(m_keyboardWidth,m_keyboardHeight,inputfield);
		}else
		{
			GameGlobals.g_game.m_gameScene.p_OnKeyboardChange(0,0,null);
		}
		GameGlobals.g_game.m_gameScene.p__OnInputFieldGetFocus(inputfield);
		return 0;
	}
	@Override public final int p_OnKeyboardHide()
	{
		GameGlobals.g_game.m_gameScene.p_OnKeyboardChange(0,0,null);
		return 0;
	}
	@Override public final int p_OnKeyboardShow(int w,int h)
	{
		// The size is stored so that later focus changes can report it again.
		m_keyboardWidth=w;
		m_keyboardHeight=h;
		GameGlobals.g_game.m_gameScene.p_OnKeyboardChange(m_keyboardWidth,m_keyboardHeight,bb_app.g_GetFocusInputField());
		return 0;
	}
	/**
	 * Rendering and updating are handed entirely to the display object.
	 */
	@Override public final int p_OnRender()
	{
		bb_display.g_Display.p_Render(0,0,0);
		return 0;
	}
	public final int p_OnReset()
	{
		// Each global is discarded if present and then rebuilt. The record loads before the media
		// manager reads its sound flag, and the config is built before the font colours read it.
		if(GameGlobals.g_gamerecord!=null)
		{
			GameGlobals.g_gamerecord.p_Discard();
			GameGlobals.g_gamerecord=null;
		}
		GameGlobals.g_gamerecord=(new c_sRecord()).m_sRecord_new();
		GameGlobals.g_gamerecord.p_Load2();
		if(GameGlobals.g_langmgr!=null)
		{
			GameGlobals.g_langmgr.p_Discard();
			GameGlobals.g_langmgr=null;
		}
		GameGlobals.g_langmgr=(new c_sLangMgr()).m_sLangMgr_new();
		GameGlobals.g_langmgr.p_Init2();
		if(GameGlobals.g_gameconfig!=null)
		{
			GameGlobals.g_gameconfig.p_Discard();
			GameGlobals.g_gameconfig=null;
		}
		GameGlobals.g_gameconfig=(new c_sGameConfig()).m_sGameConfig_new();
		GameGlobals.g_gameconfig.p_Init2();
		if(GameGlobals.g_gameevtmsg!=null)
		{
			GameGlobals.g_gameevtmsg.p_Discard();
			GameGlobals.g_gameevtmsg=null;
		}
		GameGlobals.g_gameevtmsg=(new c_sGameEvtMsgManager()).m_sGameEvtMsgManager_new();
		if(GameGlobals.g_gamenet!=null)
		{
			GameGlobals.g_gamenet.p_Discard();
			GameGlobals.g_gamenet=null;
		}
		GameGlobals.g_gamenet=(new c_sGameNet()).m_sGameNet_new();	
		if(GameGlobals.g_timemgr!=null)
		{
			GameGlobals.g_timemgr.p_Discard();
			GameGlobals.g_timemgr=null;
		}
		GameGlobals.g_timemgr=(new c_sTimeEventMgr()).m_sTimeEventMgr_new();
		if(m_battleCfg!=null)
		{
			m_battleCfg.p_Discard();
			m_battleCfg=null;
		}
		m_battleCfg=(new c_sBattleCfg()).m_sBattleCfg_new();
		if(m_gameAssist!=null)
		{
			m_gameAssist.p_Discard();
			m_gameAssist=null;
		}
		m_gameAssist=(new c_sGameAssist()).m_sGameAssist_new();
		if(GameGlobals.g_mediamgr!=null)
		{
			GameGlobals.g_mediamgr.p_Discard();
			GameGlobals.g_mediamgr=null;
		}
		GameGlobals.g_mediamgr=(new c_sMediaMgr()).m_sMediaMgr_new();
		GameGlobals.g_mediamgr.p_Init6(GameGlobals.g_gamerecord.p_GetSoundEnable());
		// Null fonts are skipped. Slot 0 is white, slot 9 is a fixed colour, and slots 1 to 8 come
		// from the config colours.
		c_Font[] fonts=new c_Font[]{m_fontXS,m_fontS,m_fontM,m_fontL};
		c_Font font;
		for(int index=0;index<=2;index=index+1)
		{
			font=fonts[index];
			if(font!=null)
			{
				font.p_SetColorTable(0,255,255,255,1.0f);
				font.p_SetColorTable(1,GameGlobals.g_gameconfig.m_valueColor.m_r,GameGlobals.g_gameconfig.m_valueColor.m_g,GameGlobals.g_gameconfig.m_valueColor.m_b,1.0f);
				font.p_SetColorTable(2,GameGlobals.g_gameconfig.m_greenColor.m_r,GameGlobals.g_gameconfig.m_greenColor.m_g,GameGlobals.g_gameconfig.m_greenColor.m_b,1.0f);
				font.p_SetColorTable(3,GameGlobals.g_gameconfig.m_warnColor.m_r,GameGlobals.g_gameconfig.m_warnColor.m_g,GameGlobals.g_gameconfig.m_warnColor.m_b,1.0f);
				font.p_SetColorTable(4,GameGlobals.g_gameconfig.m_rareColor[1].m_r,GameGlobals.g_gameconfig.m_rareColor[1].m_g,GameGlobals.g_gameconfig.m_rareColor[1].m_b,1.0f);
				font.p_SetColorTable(5,GameGlobals.g_gameconfig.m_rareColor[2].m_r,GameGlobals.g_gameconfig.m_rareColor[2].m_g,GameGlobals.g_gameconfig.m_rareColor[2].m_b,1.0f);
				font.p_SetColorTable(6,GameGlobals.g_gameconfig.m_rareColor[3].m_r,GameGlobals.g_gameconfig.m_rareColor[3].m_g,GameGlobals.g_gameconfig.m_rareColor[3].m_b,1.0f);
				font.p_SetColorTable(7,GameGlobals.g_gameconfig.m_rareColor[4].m_r,GameGlobals.g_gameconfig.m_rareColor[4].m_g,GameGlobals.g_gameconfig.m_rareColor[4].m_b,1.0f);
				font.p_SetColorTable(8,GameGlobals.g_gameconfig.m_rareColor[5].m_r,GameGlobals.g_gameconfig.m_rareColor[5].m_g,GameGlobals.g_gameconfig.m_rareColor[5].m_b,1.0f);
				font.p_SetColorTable(9,14,142,250,1.0f);
			}
		}
		return 0;
	}
	@Override public final int p_OnResume()
	{
		return 0;
	}
	@Override public final int p_OnSuspend()
	{
		return 0;
	}
	@Override public final int p_OnUpdate()
	{
		bb_display.g_Display.p_Update();
		return 0;
	}
	public final int p_OpenWeb(String url)
	{
		bb_app.g_OpenURL(url);
		return 0;
	}
	public final int p_PushCardsResource(String cardType,String cardId)
	{
		// The queue is created on first push; types other than Item and Hero add no file.
		if(m_cardsQueue==null){
            m_cardsQueue=bb_resource.g_CreateResourceQueue("cards");
        }
		if(cardType.compareTo("Item")==0)
		{
			m_cardsQueue.p_PushFile("sheetItem/"+cardId+".png");
			GameGlobals.g_WriteLog("push item card:"+cardId);
		}else if(cardType.compareTo("Hero")==0)
		{
			m_cardsQueue.p_PushFile("sheetHero/"+cardId+".png");
		}
		// The finished flag is cleared so the queue is not left marked complete after new files
		// are added.
		m_cardsQueue.m__finished=false;
		return 0;
	}
	public final int p_ReCreateGameCity()
	{
		if(GameGlobals.g_gamecity!=null)
		{
			GameGlobals.g_gamecity.p_Discard();
			GameGlobals.g_gamecity=null;
		}
		// The city is rebuilt and initialised before its base properties are requested.
		GameGlobals.g_gamecity=new c_sGameCity().m_sGameCity_new();
		GameGlobals.g_gamecity.p_Init2();
		GameGlobals.g_gamenet.p_SendGetBaseProperty();
		return 0;
	}
	public final String p_Sec2TimeString(int sec,boolean enableDay)
	{
		//Day
		if(enableDay && sec>86400){
			int day=sec / 86400;
			String dayFormat=GameGlobals.g_langmgr.p_Get3("UI","Common","DayFormat",false);
			return bb_std_lang.replace(dayFormat,"{VAL}",String.valueOf(day));			
		}else if(sec<0){
			return "--:--:--";
		}else{
			// Hours are not wrapped. For example, 3725 gives "01:02:05", and 90000 with days
			// disabled gives "25:00:00".
			int cur_sec=sec % 60;
			int cur_minute=sec / 60 % 60;
			int cur_hour=sec / 3600;
			if(cur_sec<10){
                m_strSec="0"+String.valueOf(cur_sec);
            }else{
                m_strSec=String.valueOf(cur_sec);
            }
			if(cur_minute<10){
                m_strMin="0"+String.valueOf(cur_minute);
            }else{
                m_strMin=String.valueOf(cur_minute);
            }
			if(cur_hour<10){
                m_strHour="0"+String.valueOf(cur_hour);
            }else{
                m_strHour=String.valueOf(cur_hour);
            }
			return ((((m_strHour)+":")+m_strMin)+":")+m_strSec;
		}
	}
	public final float p_SetImageFitScale(c_sImage img,int maxWidth,int maxHeight)
	{
		float scale=1.0f;
		// One side matches the box and the other meets or exceeds it. For example, a 100x100 image
		// in a 200x100 box gets scale 2 and becomes 200x200.
		if(((float)(maxWidth) / (float)(maxHeight))>((float)(img.m_width) / (float)(img.m_height))){
            scale=(float)(maxWidth) / (float)(img.m_width);
        }else{
            scale=(float)(maxHeight) / (float)(img.m_height);
        }
		img.p_SetScaleXY(scale,scale);
		return scale;
	}
	public final String p_TextFill(String text,int size,String pixel)
	{
		m_tempText="";
		// The text is padded on the left. For example, ("7",3,"0") gives "007"; text already at or
		// above size is returned unchanged.
		for(int i=text.length();i<size;i=i+1){
			m_tempText+=pixel;
		}
		return m_tempText+text;
	}
	public final int p_UnloadLastSceneResQueue()
	{
		// This frees the queue that p_ChangeScene parked from the previous scene.
		if(m_lastQueue!=null)
		{
			bb_resource.g_UnloadResourceQueue(m_lastQueue);
			m_lastQueue=null;
		}
		return 0;
	}
}
