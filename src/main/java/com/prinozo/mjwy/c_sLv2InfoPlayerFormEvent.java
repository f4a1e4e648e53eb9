/*
 * Handles clicks on the player-info form and provides p_GotoPos, which moves the view to a map
 * cell encoded in a control name. Control names carry their parameters as underscore-separated
 * parts, parsed with Integer.parseInt after trimming, so a malformed part throws. Moving to a cell
 * either changes to scene 7 and puts a form into its waiting state, or pans the map when scene 7
 * is already active. Several cases first require a nonzero "FactionId" game property and otherwise
 * only show a localized message. Unlisted ids return false.
 */
package com.prinozo.mjwy;

class c_sLv2InfoPlayerFormEvent extends c_sLv2FormEvent
{
	String m_textinfo[];
	c_sLv2InfoPlayerFormEvent(){
        super();
        m_textinfo = bb_std_lang.emptyStringArray;
    }
    public final c_sLv2InfoPlayerFormEvent m_sLv2InfoPlayerFormEvent_new(){
        super.m_sLv2FormEvent_new();
        return this;
    }
    //跳转方法
    public final int p_GotoPos(String text){
		// Both casts come from the same m_form, and the territory id picks which one is used. So a
		// -1 id expects an info-player form, and any other id expects a territory form.
		c_sInfoPlayerForm infoForm = bb_std_lang.as(c_sInfoPlayerForm.class, m_form);
		c_sTerritoryForm territoryForm = bb_std_lang.as(c_sTerritoryForm.class, m_form);
		String info[] = bb_std_lang.split(text, "_");
		// Names with three or fewer parts do nothing. For example "bt_5_120_85" gives territory 5,
		// cx 120 and cy 85.
		if (bb_std_lang.length(info)>3){
			int territoryIdInt=Integer.parseInt(info[1].trim());//[1]TerritoryId=-1为自己领土
			int cx = Integer.parseInt(info[2].trim());//[2]cx
			int cy = Integer.parseInt(info[3].trim());//[3]cy
			if (GameGlobals.g_game.m_gameSceneId != 7){//1.非游戏世界，切换至游戏世界
				GameGlobals.g_game.p_ChangeScene(7,cx,cy);
				if (territoryIdInt==-1){
					infoForm.p_SetWaitingState2(true);
				}else{
					territoryForm.p_SetWaitingState2(true);
				}	
			}else{//2.已是游戏世界
				bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene).p_MapGotoPos(cx,cy);
			}
		}
		return 0;
    }
  //按键事件调用
  	@Override
  	public final boolean p_OnFormClick(c_sObject obj,int mx,int my,int button){
  		c_sInfoPlayerForm form = bb_std_lang.as(c_sInfoPlayerForm.class, m_form);

  		switch (obj.m_id){
  			case 100://btViewWorld
  				// A player whose FactionId is still 0 only gets the message. Otherwise the name
  				// gives cx at part 1 and cy at part 2.
  				if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FactionId")==0){
  	    			String msgStr = GameGlobals.g_langmgr.p_Get3("UI","MsgPop","NotCompleteMainTask",false);
  	    			GameGlobals.g_game.m_gameScene.p_ShowMessage(msgStr, 2000, 0, 100);
  	            }else{//已经成功完成的玩家可以进入世界
  		            m_textinfo = bb_std_lang.split(obj.m_name, "_");
  	            	int cx = Integer.parseInt(m_textinfo[1].trim());
  					int cy = Integer.parseInt(m_textinfo[2].trim());
  					//1.非游戏世界，切换至游戏世界
  					if (GameGlobals.g_game.m_gameSceneId != 7){
  						GameGlobals.g_game.p_ChangeScene(7,cx,cy);
  						m_form.p_SetWaitingState2(true);
  					}else{//2.已是游戏世界
  						bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene).p_MapGotoPos(cx,cy);
  					}
  	            }
  				return true;
  			case 118://btInstance
  	    		GameGlobals.g_game.p_AssistJump2(0,1,3,-1,form.m_territoryListView);
  				return true;
  			case 115://btRank
  				m_textinfo = bb_std_lang.split(obj.m_name, "_");
  				int defaultRankIndex = 0;
  				if (bb_std_lang.length(m_textinfo)==2){
  					defaultRankIndex =Integer.parseInt(m_textinfo[1].trim());
  				}
  			    // The rank form opens on the territory list view at tab 1 for the viewed player
  			    // and is kept on form.m_rankForm.
  			    c_sLv2RankForm rankForm = new c_sLv2RankForm().m_sLv2RankForm_new();
  			    rankForm.m_playerId = form.m_playerId;
  			    rankForm.m_defaultTab = 1;
  			    rankForm.p_Init22(form.m_territoryListView, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,
  				    "",0.5f, 2, "lv2_bg_0001.png", 3480608, false);
  			    form.m_rankForm = rankForm;
  				return true;
  			case 113:  //btGotoBase,跳转主城
  				//调用总函数p_GotoPos，执行跳转至主城
  				if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FactionId")==0){
  	    			String msgStr = GameGlobals.g_langmgr.p_Get3("UI","MsgPop","NotCompleteMainTask",false);
  	    			GameGlobals.g_game.m_gameScene.p_ShowMessage(msgStr, 2000, 0, 100);
  	            }else{//已经成功完成的玩家可以进入世界
  	            	p_GotoPos(obj.m_name);
  				}
  				return true;
  			case 101://btGotoWorld,跳转野外地图
  				GameGlobals.g_game.m_gameScene.p_ShowMessage("跳转到排行榜，缺案子、效果、接口……", 2000, 0, 100);
  				return true;
  			case 103://btMap
  	    		String mapInfo[] = bb_std_lang.split(obj.m_name, "_");
      			// For the name "bt_12_2", territory 12 with difficulty 2 opens a union form. A
      			// territory id of 0 opens nothing but still consumes the click.
      			int territoryId = Integer.parseInt(mapInfo[1].trim());
      			int difficulty = Integer.parseInt(mapInfo[2].trim());
      			if (territoryId!=0){
      				c_sLv2UnionForm unionForm = new c_sLv2UnionForm().m_sLv2UnionForm_new(territoryId,difficulty);
      				unionForm.p_Init22(form.m_territoryListView, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,
      					"联盟", 1, 194, "lv2_bg_0001.png", 3480608, false);
      			}
  				return true;
  			case 106://btMoveWatch(点击领土进行跳转)
  				p_GotoPos(obj.m_name);
  				return false;
  			case 105://btTerritory
  				// The territory layer is shown before the territory form is built into it, and the
  				// new form is kept on form.m_territoryForm.
  				form.m_territoryFormLayer.p_Show();
  			    c_sTerritoryForm territoryForm = new c_sTerritoryForm().m_sTerritoryForm_new();
  			    territoryForm.m_playerId = form.m_playerId;
  			    territoryForm.p_Init22(form.m_territoryFormLayer, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,
  				    GameGlobals.g_langmgr.p_Get3("UI","InfoTerritory","Title",false),1, 2, "lv2_bg_0001.png", 3480608, false);
  			    form.m_territoryForm = territoryForm;
  				return true;
  			case 104://ckMessage
  				String mailInfo[] = bb_std_lang.split(obj.m_name, "_");
  				c_sLv2EmailForm emailForm = new c_sLv2EmailForm().m_sLv2EmailForm_new();
  				emailForm.m_closeFlag = 1;
          		emailForm.m_defaultPanel = 201;
          		// A name with no underscore leaves the default recipient unset; otherwise part 1
          		// becomes the recipient.
          		if  (bb_std_lang.length(mailInfo)>1){
  					emailForm.m_defaultSendTo = mailInfo[1];
          		}
          		emailForm.p_Init22(form.m_territoryListView, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,
          				"",0.5f, 8, "", 0, false);
  				return true;
  			case 110://btViewSoldier
  				GameGlobals.g_game.m_gameScene.p_ShowMessage("还木有", 2000, 0, 100);
  				return true;
  		
  			case 116://btChangeEditState
  				form.p_SignChangeEditState();
  				return true;
  		
  			case 117://btDetectArmys
  				// The army id is stored on the form, and the form is set waiting, before the
  				// detect request for that id is sent.
  				form.m_requestArmyId = Integer.parseInt(bb_std_lang.split(obj.m_name, "_")[1].trim());
  				form.p_SetWaitingState2(true);
  				GameGlobals.g_gamenet.p_SendDetectArmyGroup(form.m_requestArmyId);
  	        	return true;
  		}
  		return false;
  	}  	
}
