package com.prinozo.mjwy;

/**
 * Holds the player's client-side state (properties, mail, gem bag, PVP list, guild applications,
 * tasks). Each p_OnReceive handler treats an empty server string as success and anything else as
 * an error key. Local state is updated before any open form is told, so the form redraws from
 * fresh data.
 */
class c_sGameCity {
	c_sGameProperty m_GameProperty=(new c_sGameProperty().m_sGameProperty_new());
	c_sEmailMap m_emailMap=(new c_sEmailMap().m_sEmailMap_new());
	c_IntMap3 m_GemBagMap=new c_IntMap3().m_IntMap_new();
	c_List23 m_PVPPlayerList=new c_List23().m_List_new();
	c_List30 m_GuildMyApplyList=new c_List30().m_List_new();
	c_sTaskManage m_TaskMgr=(new c_sTaskManage().m_sTaskManage_new());
	public final int p_OnReceiveChangeGuildLeader(String client,String server,int PId,String sPName){
		c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(unionForm!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveChangeGuildLeader(client,server,PId,sPName);
		}
		return 0;
	}
	public final int p_OnReceiveCompletedTaskByCP(String client,String server,int taskId,int taskCommitNum,int TotalCost){
		// CP is only deducted on success. The task form is still notified on failure so it can
		// react to the error.
		if(server.length()==0){
			c_sDailyTask dailyTask=m_TaskMgr.m_DailyTaskMap.p_Get2(taskId);
			if(dailyTask!=null){
				// Completion is forced to the task's total, marking it fully done rather than
				// advancing it.
				dailyTask.p_SetCompleteValue(dailyTask.p_TotalNum());
				// Worked example: CP 500 and TotalCost 120 stores 380. The balance is read back
				// after the set, so p_OnCoinLost receives 120 and 380.
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-TotalCost,0);
				GameGlobals.g_game.m_market.p_OnCoinLost(client,"CP",TotalCost,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			}
		}
		// Only scenes 6 and 7 are cast to c_sGsMap, the scenes that carry the map bars.
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
		}
		c_sLv2BaseForm taskForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
		if(taskForm!=null){
			bb_std_lang.as(c_sLv2TaskForm.class,taskForm).p_OnReceiveCompletedTaskByCP2(client,server,taskId,taskCommitNum);
		}
		return 0;
	}
	public final int p_OnReceiveCreateGuild(String client,String server,c_JSONObject jsServerData){
		if(server.length()!=0){
			// On failure the error text is looked up in the "Error" language table using client
			// and server as keys.
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",client,server,false),2000,0,100);
		}else{
			int nGuildId=jsServerData.p_GetItem3("GuildId",0);
			m_GameProperty.p_SetIntValue("GuildId",nGuildId,0);
			// The pending message box is closed before the success message is shown.
			GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbCreateSucess",false),2000,0,100);
			// Joining a guild changes these related properties, so they are re-requested from the
			// server.
			GameGlobals.g_gamenet.p_SendGetProperty("BP,GuildQuitCDTime,GuildDevote,GuildClass,AttackGuildId,GuildFlagEndTime",true,false);
		}
		return 0;
	}
	public final int p_OnReceiveDeleteAllMail(String client,String server){
		if(server.length()==0){
			c_ValueEnumerator3 it=m_emailMap.m_emailMap.p_Values().p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_sEmail m=it.p_NextObject();
				// Mail with bit 4 of m_mailState set survives a delete-all. Every other mail is
				// removed.
				if((m.m_mailState&4)>0){

				}else{
					m_emailMap.p_Remove12(m);
				}
			}
		}
		c_sLv2BaseForm emailForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(102,true);
		if(emailForm!=null){
			bb_std_lang.as(c_sLv2EmailForm.class,emailForm).p_OnReceiveDeleteAllMail(client,server);
		}
		return 0;
	}
	public final int p_OnReceiveDeleteMail(String client,String server,int mailId,int mailState){
		if(server.length()==0){
			c_sEmail mail=m_emailMap.p_Get2(mailId);
			m_emailMap.p_Remove12(mail);
		}
		c_sLv2BaseForm emailForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(102,true);
		if(emailForm!=null){
			bb_std_lang.as(c_sLv2EmailForm.class,emailForm).p_OnReceiveDeleteMail(client,server,mailId,mailState);
		}
		return 0;
	}
	public final int p_OnReceiveDevourSkill(String client,String server,c_JSONObject jsval,int SkillId){
		int nSkillId=0;
		c_JSONArray arrayDeleteGem=null;
		if(server.length()==0){
			// "Exp" is the gem's new experience total, despite the variable name. On failure it
			// stays 0 and the delete array stays null when passed to the forms.
			nSkillId=jsval.p_GetItem3("Exp",0);
			arrayDeleteGem=bb_std_lang.as(c_JSONArray.class,jsval.p_GetItem("Del"));
			c_sSkillGem pSkill=p_FindGemById(SkillId);
			pSkill.m_Exp=nSkillId;
			// The level is recomputed from the server's experience, so it is never taken from the
			// reply directly.
			pSkill.p_FixExpLevel();
			m_GemBagMap.p_Update3(SkillId,pSkill);
			for(c_Enumerator8 it=arrayDeleteGem.p_ObjectEnumerator();it.p_HasNext();){
				c_JSONDataItem deleteSkill=it.p_NextObject();
				// The gems consumed by the devour are listed by id in "Del" and removed from the
				// bag.
				m_GemBagMap.p_Remove13(deleteSkill.p_ToInt());
			}
		}
		c_sLv2BaseForm pCardsForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if(pCardsForm!=null){
			bb_std_lang.as(c_sCardsBagForm.class,pCardsForm).p_OnReceiveDevourSkill2(client,server,nSkillId,arrayDeleteGem,SkillId);
		}
		c_sLv2BaseForm combineForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
		if(combineForm!=null){
			bb_std_lang.as(c_sLv2CardcombineForm.class,combineForm).p_OnReceiveDevourSkill2(client,server,nSkillId,arrayDeleteGem,SkillId);
		}
		return 0;
	}
	public final int p_OnReceiveDevourSkillByHero(String client,String server,c_JSONObject jsval,int nHeroId,int nSkillIndex){
		int msg=0;
		c_JSONArray arrayDeleteGem=null;
		if(server.length()==0){
			msg=jsval.p_GetItem3("Exp",0);
			arrayDeleteGem=bb_std_lang.as(c_JSONArray.class,jsval.p_GetItem("Del"));
			c_sHero pHero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(nHeroId);
			if(pHero!=null){
				// This temporary gem exists only to derive the level from the experience via
				// p_FixExpLevel. It is never added to the gem bag.
				c_sSkillGem pSkill=(new c_sSkillGem().m_sSkillGem_new());
				// nSkillIndex is 1-based: index 1 maps to slot 0 of the hero's skill arrays.
				pSkill.m_NameId=pHero.m_Skills[nSkillIndex-1];
				pSkill.m_Exp=msg;
				pSkill.p_FixExpLevel();
				pHero.m_SkillsLevel[nSkillIndex-1]=pSkill.m_Level;
				pHero.m_SkillsEXP[nSkillIndex-1]=pSkill.m_Exp;
				pHero.p_OnSkillUpdate(1);
				// The task counter advances only when the hero was found locally.
				m_TaskMgr.p_OnDependAction("DevourSkill",1);
			}
			for(c_Enumerator8 it=arrayDeleteGem.p_ObjectEnumerator();it.p_HasNext();){
				c_JSONDataItem deleteSkill=it.p_NextObject();
				m_GemBagMap.p_Remove13(deleteSkill.p_ToInt());
			}
		}
		c_sLv2BaseForm pCardsForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if(pCardsForm==null){
			// When form 1 is not found, form 7 is tried. Both are cast to c_sCardsBagForm.
			pCardsForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(7,true);
		}
		if(pCardsForm!=null){
			bb_std_lang.as(c_sCardsBagForm.class,pCardsForm).p_OnHeroSkillChange(client,server,nHeroId,nSkillIndex);
		}
		c_sLv2BaseForm armyForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
		// The army form is refreshed only on success.
		if((armyForm!=null) && server.length()==0){
			bb_std_lang.as(c_sArmyGroupForm.class,armyForm).p_OnSkillUpdate(nHeroId);
		}
		c_sLv2BaseForm combineForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
		if(combineForm!=null){
			bb_std_lang.as(c_sLv2CardcombineForm.class,combineForm).p_OnReceiveDevourSkillByHero2(client,server,msg,arrayDeleteGem,nHeroId,nSkillIndex);
		}
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_UpdateCombat();
		}
		return 0;
	}
	public final int p_OnReceiveDissolveGuild(String client,String server,c_JSONObject jsServerData){
		c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(unionForm!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveDissolveGuild2(client,server);
		}
		return 0;
	}
	public final int p_OnReceiveDownToGuildMember(String client,String server,int nPId,String sPName){
		c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(unionForm!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveDownToGuildMember(client,server,nPId,sPName);
		}
		return 0;
	}
	public final int p_OnReceiveEditGuildFlag(String client,String server,c_JSONObject jsServerData){
		c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(unionForm!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveEditGuildFlag2(client,server);
		}
		return 0;
	}
	public final int p_OnReceiveEditGuildNotice(String client,String server,c_JSONObject jsServerData,String nowNotice){
		c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(unionForm!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveEditGuildNotice2(client,server,nowNotice);
		}
		return 0;
	}
	public final int p_OnReceiveFindPVPPlayer(String client,String server,c_JSONObject jsServerData){
		if(server.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",client,server,false),2000,0,100);
		}else{
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPMyRank",jsServerData.p_GetItem3("Rank",0),0);
			c_JSONArray jsPlayerList=bb_std_lang.as(c_JSONArray.class,jsServerData.p_GetItem("Players"));
			if(jsPlayerList!=null){
				// The list is cleared only when "Players" is present. A reply without it keeps the
				// previous list.
				m_PVPPlayerList.p_Clear2();
				for(c_Enumerator8 it=jsPlayerList.p_ObjectEnumerator();it.p_HasNext();){
					c_JSONDataItem item=it.p_NextObject();
					c_JSONArray pPlayer=bb_std_lang.as(c_JSONArray.class,item);
					// Each player row must have 7 values in this order: pId, name, faceId, rank,
					// fightVal, firstHeroId, VIP.
					if(pPlayer.m_values.p_Count()!=7){
						bb_std_lang.error("%%%%%%%%%%%%%%%% GetPVPPlayerList Error:"+item.p_ToString());
					}
					c_sPlayerInfo player=(new c_sPlayerInfo().m_sPlayerInfo_new());
					player.m_pId=pPlayer.m_values.p_Get2(0).p_ToInt();
					player.m_name=pPlayer.m_values.p_Get2(1).p_ToString();
					player.m_faceId=pPlayer.m_values.p_Get2(2).p_ToInt();
					player.m_rank=pPlayer.m_values.p_Get2(3).p_ToInt();
					player.m_fightVal=pPlayer.m_values.p_Get2(4).p_ToInt();
					player.m_firstHeroId=pPlayer.m_values.p_Get2(5).p_ToInt();
					player.m_VIP=pPlayer.m_values.p_Get2(6).p_ToInt();
					m_PVPPlayerList.p_AddLast23(player);
				}
			}
			c_sLv2BaseForm PVPForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
			if(PVPForm!=null){
				// The form receives the tick count at the moment of receipt.
				bb_std_lang.as(c_sLv2PVPForm.class,PVPForm).p_OnReceiveFindPVPPlayer2(client,server,NativeTime.GetTickCount());
			}
		}
		return 0;
	}
	public final int p_OnReceiveFinishPrimaryTask(String client,String server,int nTaskId,int nTaskCompleteValue){
		if(server.length()==0){
			c_sPrimaryTask pTask=m_TaskMgr.m_PrimaryTaskMap.p_Get2(nTaskId);
			if(pTask!=null){
				// The reason is registered before p_ApplyEffect, so currency changes from the
				// reward are attributed to this command.
				GameGlobals.g_game.m_market.p_OnApplyEffectReason(client);
				p_ApplyEffect(pTask.p_Effect(0),1,null,0,false,"");
				pTask.p_SetCompleteValue(nTaskCompleteValue);
			}
		}
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			// The badge shows how many primary tasks can now be finished.
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapBottomBar.m_taskTip.p_SetValue3(m_TaskMgr.p_GetPrimaryCanFinishCount(),bb_color.g_Colors.p_Red(),250,6);
		}
		c_sLv2BaseForm taskForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
		if(taskForm!=null){
			bb_std_lang.as(c_sLv2TaskForm.class,taskForm).p_OnReceiveFinishPrimaryTask2(client,server,nTaskId);
		}
		return 0;
	}
	public final int p_OnReceiveGetGoodsLimit(String client,String server,int nGoodsId,int nGoodsLimit){
		// A success changes no local state here. Only the shop form uses the limit.
		if(server.length()==0){

		}
		c_sLv2BaseForm shopForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(19,true);
		if(shopForm!=null){
			bb_std_lang.as(c_sShopForm.class,shopForm).p_OnReceiveGetGoodsLimit(client,server,nGoodsId,nGoodsLimit);
		}
		return 0;
	}
	public final int p_OnReceiveGetGuildApplys(String client,String server,c_JSONObject jsServerData){
		c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(unionForm!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveGetGuildApplys(client,server,jsServerData);
		}
		return 0;
	}
	public final int p_OnReceiveGetGuildMembers(String client,String server,c_JSONObject jsServerData){
		c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(unionForm!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveGetGuildMembers(client,server,jsServerData);
		}
		return 0;
	}
	public final int p_OnReceiveGetGuildNews(String client,String server,c_JSONObject jsServerData){
		c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(unionForm!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveGetGuildNews(client,server,jsServerData);
		}
		return 0;
	}
	public final int p_OnReceiveGetGuildProperties(String client,String server,c_JSONObject jsServerData){
		if(server.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",client,server,false),2000,0,100);
		}else{
			c_JSONArray jsVal=bb_std_lang.as(c_JSONArray.class,jsServerData.p_GetItem("Guild"));
			// The guild row must have 19 values. Index 0 to 18 map to the fields below in this
			// fixed order.
			if(jsVal.m_values.p_Count()!=19){
				bb_std_lang.error("OnReceiveGetGuildProperties ERROR:Guild Count != !!...");
			}
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Name=jsVal.m_values.p_Get2(0).p_ToString();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_FactionId=jsVal.m_values.p_Get2(1).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Lv=jsVal.m_values.p_Get2(2).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Prestige=jsVal.m_values.p_Get2(3).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_FlagText=jsVal.m_values.p_Get2(4).p_ToString();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_FlagColor=jsVal.m_values.p_Get2(5).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_NowMember=jsVal.m_values.p_Get2(6).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_MaxMember=jsVal.m_values.p_Get2(7).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Rank=jsVal.m_values.p_Get2(8).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Master=jsVal.m_values.p_Get2(9).p_ToString();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_BuildVal=jsVal.m_values.p_Get2(10).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Notice=jsVal.m_values.p_Get2(11).p_ToString();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_MarchTimeRate=jsVal.m_values.p_Get2(12).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army101Rate=jsVal.m_values.p_Get2(13).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army103Rate=jsVal.m_values.p_Get2(14).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army105Rate=jsVal.m_values.p_Get2(15).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army107Rate=jsVal.m_values.p_Get2(16).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army109Rate=jsVal.m_values.p_Get2(17).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_BRKRate=jsVal.m_values.p_Get2(18).p_ToInt();
			c_sLv2BaseForm lv2Form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
			// The union form is redrawn only while its m_nowState is 1.
			if(lv2Form!=null && bb_std_lang.as(c_sLv2UnionForm.class,lv2Form).m_nowState==1){
				bb_std_lang.as(c_sLv2UnionForm.class,lv2Form).p_OnShow2();
			}
			// The task manager is told after the fields are written, so it sees the new guild
			// values.
			m_TaskMgr.p_OnGuildPropertiesUpdate();
		}
		return 0;
	}
	public final int p_OnReceiveGetGuildTechs(String client,String server,c_JSONObject jsServerData){
		if(server.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",client,server,false),2000,0,100);
		}else{
			c_JSONArray techArray=bb_std_lang.as(c_JSONArray.class,jsServerData.p_GetItem("Techs"));
			if(techArray!=null){
				// The tech map is rebuilt only when "Techs" is present. Otherwise the old entries
				// remain.
				GameGlobals.g_gamecity.m_GuildTechMap.p_Clear2();
				for(c_Enumerator8 it=techArray.p_ObjectEnumerator();it.p_HasNext();){
					c_JSONDataItem item=it.p_NextObject();
					c_JSONArray pT=bb_std_lang.as(c_JSONArray.class,item);
					// Each tech row must have 3 values: id, level, level-up time.
					if(pT.m_values.p_Count()!=3){
						bb_std_lang.error("GetGuildTechs Error:"+item.p_ToString());
					}
					c_TechInfo info=(new c_TechInfo().m_TechInfo_new());
					info.m_Id=pT.m_values.p_Get2(0).p_ToInt();
					info.m_Lv=pT.m_values.p_Get2(1).p_ToInt();
					info.m_LvupTime=pT.m_values.p_Get2(2).p_ToInt();
					// Each entry is stamped with the local tick count on arrival, tying its
					// LvupTime to that moment.
					info.m_LvupTimeTick=NativeTime.GetTickCount();
					GameGlobals.g_gamecity.m_GuildTechMap.p_Add8(info.m_Id,info);
				}
			}
			c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
			if(unionForm!=null){
				bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveGetGuildTechs(client,server,jsServerData);
			}
		}
		return 0;
	}
	public final int p_OnReceiveGetMailAttach(String client,String server,int mailId){
		if(server.length()==0){
			c_sEmail pEmail=GameGlobals.g_gamecity.m_emailMap.p_Get2(mailId);
			// The reason is registered before the attachment effect is applied, so the gains are
			// attributed to this command.
			GameGlobals.g_game.m_market.p_OnApplyEffectReason(client);
			p_ApplyEffect(pEmail.m_attachment,1,null,0,false,"");
			// The message is built from the attachment, so it must run before the attachment is
			// cleared.
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_gameconfig.p_TextImageApply(GameGlobals.g_gameconfig.p_Effect2String(pEmail.m_attachment,1,100),""),2000,129,100);
			// Clearing the attachment and setting state 2 keeps the same attachment from being
			// applied twice locally.
			pEmail.m_attachment="";
			pEmail.m_mailState=2;
		}
		c_sLv2BaseForm emailForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(102,true);
		if(emailForm!=null){
			bb_std_lang.as(c_sLv2EmailForm.class,emailForm).p_OnReceiveGetMailAttach(client,server,mailId);
		}
		return 0;
	}
	public final int p_OnReceiveGetMyApply(String client,String server,c_JSONObject jsServerData){
		if(server.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",client,server,false),2000,0,100);
		}else{
			int nIndex=0;
			c_JSONArray jv=bb_std_lang.as(c_JSONArray.class,jsServerData.p_GetItem("Apply"));
			if(jv!=null){
				for(c_Enumerator8 it=jv.p_ObjectEnumerator();it.p_HasNext();){
					c_JSONDataItem item=it.p_NextObject();
					c_JSONArray pMyApply=bb_std_lang.as(c_JSONArray.class,item);
					// Each application row must have 2 integers, passed to p_Init18 in order.
					if(pMyApply.m_values.p_Count()!=2){
						bb_std_lang.error("OnReceiveGetMyApply Count Error:"+item.p_ToString());
					}
					// Only the existing slots of m_GuildMyApplyList are overwritten, in order, and
					// no slot is ever added. Extra rows from the server are dropped, and slots
					// past the received count keep their old values.
					if(nIndex>=m_GuildMyApplyList.p_Count()){
						break;
					}
					m_GuildMyApplyList.p_Get2(nIndex).p_Init18(pMyApply.m_values.p_Get2(0).p_ToInt(),pMyApply.m_values.p_Get2(1).p_ToInt());
					nIndex+=1;
				}
			}
		}
		return 0;
	}
}
