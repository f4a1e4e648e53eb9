package com.prinozo.mjwy;

/**
 * Handlers for server replies. Each one changes local state only when the error code is empty,
 * then passes the reply to the matching form if that form is found by its numeric id.
 */
class c_sGameCity{
	c_sGameProperty m_GameProperty=new c_sGameProperty().m_sGameProperty_new();
	/**
	 * Keyed by the pos given in p_OnGetRandomHeroDetail.
	 */
	c_IntMap11 m_RandomHeroPkts=new c_IntMap11().m_IntMap_new();
	/**
	 * Keyed by stuff id. Entries are added by p_OnGetWeaponStuffs and are never cleared there, so
	 * ids missing from a later reply keep their old entry.
	 */
	c_IntMap13 m_stuffMap=new c_IntMap13().m_IntMap_new();
	c_sTaskManage m_TaskMgr=new c_sTaskManage().m_sTaskManage_new();
	public final int p_OnGetPlayerAward(String message,String errcode){
		if(errcode.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",message,errcode,false),2000,0,100);
		}else{
			// The config is read at PlayerAward+1 before the counter is raised. If the counter is
			// 2, award 3 is granted and then stored as 3. Swapping the two steps would skip an
			// award.
			c_sNewServerNAwardCfg cfg=GameGlobals.g_gameconfig.m_NewServerNAwardMap.p_Get2(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PlayerAward")+1);
			GameGlobals.g_game.m_market.p_OnApplyEffectReason(message);
			GameGlobals.g_gamecity.p_ApplyEffect(cfg.m_Award,1,null,0,false,"");
			GameGlobals.g_game.m_gameScene.p_ShowItems2Bag(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_skillIconRes,cfg.m_Award,1,2000,0);
			// The counter is read again here instead of reusing the earlier value, so both reads
			// must see the same number.
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PlayerAward",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PlayerAward")+1,0);
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PlayerAwardStateToday",1,0);
			c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(111,true);
			if(dlg!=null){
				bb_std_lang.as(c_sLv2SigninForm.class,dlg).p_OnGetPlayerAward(message,errcode);
			}
		}
		return 0;
	}
	public final int p_OnGetRandomHeroDetail(int pos,c_JSONArray owns){
		// A null owns list leaves any stored packet untouched, but the gamble form is still told
		// to refresh.
		if(owns!=null){
			c_sRandomHeroPkt pkt=GameGlobals.g_gamecity.p_FindRandomHeroPkt(pos);
			if(pkt==null){
				pkt=new c_sRandomHeroPkt().m_sRandomHeroPkt_new();
				m_RandomHeroPkts.p_Add13(pos,pkt);
			}
			// The packet is cleared first so the reply replaces the hero list instead of adding to
			// it.
			pkt.p_Clear2();
			c_Enumerator8 it=owns.p_ObjectEnumerator();
			while(it.p_HasNext()){
				pkt.p_AddHero(it.p_NextObject().p_ToInt());
			}
		}
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(5,true);
		if(dlg!=null){
			bb_std_lang.as(c_sGambleForm.class,dlg).p_OnGetGambleDetail(pos);
		}
		return 0;
	}
	public final int p_OnGetServerTime2(){
		// The active manager is refreshed only in scene 6 with city state 5.
		if(GameGlobals.g_game.m_gameSceneId==6){
			c_sGsCity city=bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene);
			if(city.m_citySceneState==5){
				city.m_activeMgr.p_OnUpdateByTime(-1);
			}
		}
		return 0;
	}
	public final int p_OnGetVipAward(String message,String errcode,int day){
		if(errcode.length()==0){
			// VipAward holds flags that are ORed together. If it is 1 and m_vipAwardStat[day] is
			// 2, it becomes 3. Claiming the same day twice leaves it unchanged.
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("VipAward",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VipAward")|GameGlobals.g_gameconfig.m_vipAwardStat[day],0);
			GameGlobals.g_game.m_market.p_OnApplyEffectReason(message);
			p_ApplyEffect(GameGlobals.g_gameconfig.p_GetVipAwardCfg(day).m_Award,1,null,0,false,"");
		}
		// The form hears about failures too, so it can show the error code.
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(118,true);
		if(dlg!=null){
			bb_std_lang.as(c_sRechargeFormByCocos.class,dlg).p_OnGetVipAward(message,errcode,day);
		}
		return 0;
	}
	public final int p_OnGetWeaponStuffs(String message,String errcode,c_JSONObject resp){
		if(errcode.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",message,errcode,false),2000,0,100);
		}else{
			// Each entry is a two-element array: index 0 is the stuff id and index 1 is the count.
			c_JSONArray stuffs=bb_std_lang.as(c_JSONArray.class,resp.p_GetItem("Stuffs"));
			c_Enumerator8 it=stuffs.p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_JSONArray stuff=bb_std_lang.as(c_JSONArray.class,it.p_NextObject());
				c_sStuff info=new c_sStuff().m_sStuff_new();
				info.m_Id=stuff.m_values.p_Get2(0).p_ToInt();
				info.m_Num=stuff.m_values.p_Get2(1).p_ToInt();
				m_stuffMap.p_Add16(info.m_Id,info);
			}
		}
		return 0;
	}
	public final int p_OnGiveVip(String messageName,String errCode,int vipLv,boolean bUseCoin){
		// Coins are taken off locally only on success and only when the VIP was paid with coin.
		if(errCode.length()==0&&bUseCoin){
			int coin=GameGlobals.g_gameconfig.p_GetVipCfg(vipLv).m_CP;
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-coin,0);
			GameGlobals.g_game.m_market.p_OnCoinLost(messageName,"CP",coin,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			// The scene is treated as c_sGsMap only in scenes 6 and 7, because only those scenes
			// have a top bar to refresh.
			if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			}
		}
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(118,true);
		if(dlg!=null){
			bb_std_lang.as(c_sRechargeFormByCocos.class,dlg).p_OnGiveVip2(messageName,errCode,bUseCoin);
		}
		return 0;
	}
	public final int p_OnInstanceBattle(String message,String errcode,int instanceId,int difficulty,int damagePercent){
		// The army group is requested again whatever the error code or message type.
		GameGlobals.g_gamenet.p_SendGetArmyGroup(instanceId);
		if(message.compareTo("Game.InstanceBattle")==0){
			c_sLv2BaseForm tmp=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(105,true);
			if(tmp!=null){
				bb_std_lang.as(c_sEnterStageForm.class,tmp).p_OnInstanceBattle(message,errcode,instanceId,difficulty,damagePercent);
			}
		}
		return 0;
	}
	public final int p_OnInstanceClose(String message,String errcode){
		return 0;
	}
	public final int p_OnInstanceGetAward(String messageType,String errcode,int instanceId,int difficulty){
		c_sInstanceData sav=null;
		c_sInstanceCfg cfg=null;
		if(errcode.length()==0){
			GameGlobals.g_WriteLog("OnInstanceGetAward ");
			sav=p_GetInstanceSav(difficulty,instanceId);
			if(sav==null){
				bb_std_lang.error("OnRecvInstanceSav ERROR, instance:"+String.valueOf(instanceId)+" difficulty:"+String.valueOf(difficulty));
			}
			cfg=GameGlobals.g_gameconfig.p_GetInstanceCfg(instanceId);
			if(cfg==null){
				bb_std_lang.error("OnRecvInstanceSav ERROR, not found iId:"+String.valueOf(instanceId));
			}
			GameGlobals.g_game.m_market.p_OnApplyEffectReason(messageType);
			p_ApplyEffect(cfg.p_PerfectAward(difficulty),1,null,0,false,"");
			// The flag is set only after the perfect award has been applied.
			sav.m_awardFlag=1;
		}
		c_sLv2BaseForm tmp=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(14,true);
		if(tmp!=null){
			bb_std_lang.as(c_sInstanceForm.class,tmp).p_OnInstanceGetAward(messageType,errcode,instanceId,difficulty);
		}
		return 0;
	}
	public final int p_OnReceiveAcceptAllDailyTaskAward(String messageType,String errorCode,c_JSONArray ids){
		c_sDailyTask task=null;
		int[] arryIds=bb_std_lang.emptyIntArray;
		int index=0;
		int value=0;
		if(errorCode.length()==0){
			// The array has one slot per id sent, but a slot is filled only for ids found in the
			// daily task map. With ids [5,8,9] and 8 unknown, the form receives [5,9,0]. On error
			// it receives the empty array.
			arryIds=new int[ids.m_values.p_Count()];
			index=0;
			c_Enumerator8 it=ids.m_values.p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_JSONDataItem id=it.p_NextObject();
				task=m_TaskMgr.m_DailyTaskMap.p_Get2(id.p_ToInt());
				if(task!=null){
					GameGlobals.g_game.m_market.p_OnApplyEffectReason(messageType);
					p_ApplyEffect(task.p_Effect(0),1,null,0,false,"");
					task.m_RewardFlag=1;
					value=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("DailyTaskCompletedNum");
					// The completed count goes up once per task whose reward is taken.
					GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("DailyTaskCompletedNum",value+1,0);
					arryIds[index]=id.p_ToInt();
					index+=1;
				}
			}
		}
		c_sLv2BaseForm tmp=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
		if(tmp!=null){
			bb_std_lang.as(c_sLv2TaskForm.class,tmp).p_OnReceiveAcceptAllDailyTaskAward2(messageType,errorCode,arryIds);
		}
		return 0;
	}
	public final int p_OnReceiveAcceptDailyTaskAward(String messageType,String errorCode,int id){
		c_sDailyTask task=null;
		int value=0;
		if(errorCode.length()==0){
			task=m_TaskMgr.m_DailyTaskMap.p_Get2(id);
			if(task!=null){
				GameGlobals.g_game.m_market.p_OnApplyEffectReason(messageType);
				p_ApplyEffect(task.p_Effect(0),1,null,0,false,"");
				task.m_RewardFlag=1;
				value=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("DailyTaskCompletedNum");
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("DailyTaskCompletedNum",value+1,0);
			}
		}
		// The top bar is refreshed even when the request failed.
		if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
		}
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
		if(dlg!=null){
			bb_std_lang.as(c_sLv2TaskForm.class,dlg).p_OnReceiveAcceptDailyTaskAward(messageType,errorCode,id);
		}
		return 0;
	}
	public final int p_OnReceiveAgreeGuildApply(String messageType,String errorCode,int uId,String reason){
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(dlg!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,dlg).p_OnReceiveAgreeGuildApply(messageType,errorCode,uId,reason);
		}
		return 0;
	}
	public final int p_OnReceiveApplyForGuild(String messageType,String errorCode,int guildId){
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(dlg!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,dlg).p_OnReceiveApplyForGuild(messageType,errorCode,guildId);
		}
		return 0;
	}
	public final int p_OnReceiveBabelHearten(String messageType,String errorCode){
		if(errorCode.length()==0){
			GameGlobals.g_game.m_battleCfg.m_BabelHearten=1;
			// The price is subtracted locally with the same config value that is reported in the
			// coin-lost event.
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-GameGlobals.g_gameconfig.m_BabelHeartenPrice,0);
			GameGlobals.g_game.m_market.p_OnCoinLost(messageType,"CP",GameGlobals.g_gameconfig.m_BabelHeartenPrice,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			}
		}
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13,true);
		if(dlg!=null){
			bb_std_lang.as(c_sLv2Tower.class,dlg).p_OnReceiveBuyBuff(messageType,errorCode);
		}
		return 0;
	}
	public final int p_OnReceiveBatchBetSkill(String message,String errorCode,c_JSONObject obj){
		c_sSkillGem gem=null;
		int soul=0;
		int counts=0;
		c_List82 newGems=new c_List82().m_List_new();
		if(errorCode.length()==0){
			// Val layout is [soul, box state, uuid, skill id, uuid, skill id, ...]. With 6 values
			// the loop runs for i = 2 and i = 4.
			c_JSONArray items=bb_std_lang.as(c_JSONArray.class,obj.p_GetItem("Val"));
			soul=items.m_values.p_Get2(0).p_ToInt();
			counts=items.m_values.p_Get2(1).p_ToInt();
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("Soul",soul,0);
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("SkillBoxState",counts,0);
			// remaining values come in pairs: gem uuid, skill id
			for(int i=2;i<=items.m_values.p_Count()-1;i+=2){
				gem=new c_sSkillGem().m_sSkillGem_new();
				int uuid=items.m_values.p_Get2(i).p_ToInt();
				int skillId=items.m_values.p_Get2(i+1).p_ToInt();
				gem.p_UpdateBaseInfo(uuid,0,skillId,1,GameGlobals.g_gameconfig.p_GetSkillCfg(skillId,1).m_Exp,-1);
				// Gems with trait 3 or 4 arrive locked.
				if(gem.p_Trait()==4||gem.p_Trait()==3){
					gem.m_isLocked=true;
				}
				newGems.p_AddLast82(gem);
				p_AddGemToBag(gem.m_uuid,gem);
				GameGlobals.g_gamecity.m_TaskMgr.p_OnBetSkill(gem);
			}
			// This counts one BetSkill action per batch, while p_OnBetSkill above runs once per
			// gem.
			GameGlobals.g_gamecity.m_TaskMgr.p_OnDependAction("BetSkill",1);
		}
		// Unlike the single bet, the forms here are told only in scenes 6 and 7. On error they get
		// soul and counts as 0 and an empty list.
		if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
			if(dlg!=null){
				bb_std_lang.as(c_sCardsBagForm.class,dlg).p_OnReceiveBatchBetSkill2(message,errorCode,soul,counts,newGems);
			}
			c_sLv2BaseForm dlg2=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
			if(dlg2!=null){
				bb_std_lang.as(c_sLv2CardcombineForm.class,dlg2).p_OnReceiveBatchBetSkill2(message,errorCode,soul,counts,newGems);
			}
		}
		return 0;
	}
	public final int p_OnReceiveBetSkill(String message,String errocode,c_JSONArray items,int noBam){
		c_sSkillGem gem=null;
		int counts=0;
		int curState=0;
		int uuid=0;
		int skillId=0;
		if(errocode.length()==0){
			gem=new c_sSkillGem().m_sSkillGem_new();
			// Layout is [counts, box state, uuid, skill id].
			counts=items.m_values.p_Get2(0).p_ToInt();
			curState=items.m_values.p_Get2(1).p_ToInt();
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("SkillBoxState",items.m_values.p_Get2(1).p_ToInt(),0);
			uuid=items.m_values.p_Get2(2).p_ToInt();
			skillId=items.m_values.p_Get2(3).p_ToInt();
			gem.p_UpdateBaseInfo(uuid,0,skillId,1,GameGlobals.g_gameconfig.p_GetSkillCfg(skillId,1).m_Exp,-1);
			if(gem.p_Trait()==4||gem.p_Trait()==3){
				gem.m_isLocked=true;
			}
			p_AddGemToBag(gem.m_uuid,gem);
		}
		// When errocode is set, gem stays null and is still passed to the task manager and both
		// forms.
		GameGlobals.g_gamecity.m_TaskMgr.p_OnBetSkill(gem);
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if(dlg!=null){
			bb_std_lang.as(c_sCardsBagForm.class,dlg).p_OnReceiveBetSkill2(message,errocode,counts,curState,gem,noBam);
		}
		c_sLv2BaseForm dlg2=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
		if(dlg2!=null){
			bb_std_lang.as(c_sLv2CardcombineForm.class,dlg2).p_OnReceiveBetSkill2(message,errocode,counts,curState,gem,noBam);
		}
		return 0;
	}
	public final int p_OnReceiveBuffs(String messageType,String errorCode,c_JSONArray datas){
		if(errorCode.length()==0){
			c_Enumerator8 it=datas.p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_JSONArray arry=bb_std_lang.as(c_JSONArray.class,it.p_NextObject());
				// Each buff entry is [name, int, int], passed in that order.
				m_GameProperty.p_OnBuffUpdate(arry.m_values.p_Get2(0).p_ToString(),arry.m_values.p_Get2(1).p_ToInt(),arry.m_values.p_Get2(2).p_ToInt());
			}
		}
		return 0;
	}
	public final int p_OnReceiveBuyGoods(String messageName,String errorCode,int id,int goodsNum){
		c_sShopItem shopItem=null;
		int finalCPPrice=0;
		if(errorCode.length()==0){
			shopItem=GameGlobals.g_gamecity.m_ShopItemMap.p_Get2(id);
			if(shopItem!=null){
				// The unit price is adjusted for the VIP level first and then multiplied. An
				// adjusted price of 20 with goodsNum 3 costs 60 CP.
				finalCPPrice=GameGlobals.g_gameconfig.p_ShopCPPriceFix(shopItem.m_CPPrice,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP"))*goodsNum;
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-finalCPPrice,0);
				GameGlobals.g_game.m_market.p_OnCoinLost(messageName,"CP",finalCPPrice,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
				GameGlobals.g_game.m_market.p_OnItemBuy(shopItem.m_Name,"ShopGoods",goodsNum,finalCPPrice,"CP","");
				GameGlobals.g_game.m_market.p_OnApplyEffectReason(messageName);
				// goodsNum is passed as the effect multiplier, so the item's effect is applied
				// once per unit bought.
				p_ApplyEffect(shopItem.m_effectStr,goodsNum,null,0,false,"");
			}
		}
		if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
			c_sGsMap gameScene=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
			gameScene.m_mapTopBar.p_Update();
			gameScene.m_buildingListView.p_OnReceiveBuyGoods(messageName,errorCode,id,goodsNum);
		}
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(19,true);
		if(dlg!=null){
			bb_std_lang.as(c_sShopForm.class,dlg).p_OnReceiveBuyGoods(messageName,errorCode,id,goodsNum);
		}
		return 0;
	}
	public final int p_OnReceiveBuySkillMax(String messageType,String errorCode){
		int value=0;
		if(errorCode.length()==0){
			m_GameProperty.p_SetIntValue("SkillMax",m_GameProperty.p_GetIntValue("SkillMax")+1,0);
			value=m_GameProperty.p_GetIntValue("BuySkillMaxCount");
			m_GameProperty.p_SetIntValue("BuySkillMaxCount",value+1,0);
			// The price is looked up after the count has been raised. With a count of 0, the first
			// purchase is charged at price index 1.
			int tmpCPValue=GameGlobals.g_gameconfig.p_GetBuySkillMaxPrice(m_GameProperty.p_GetIntValue("BuySkillMaxCount"));
			m_GameProperty.p_SetIntValue("CP",m_GameProperty.p_GetIntValue("CP")-tmpCPValue,0);
			GameGlobals.g_game.m_market.p_OnCoinLost(messageType,"CP",tmpCPValue,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		}
		if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
		}
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if(dlg!=null){
			// The forms receive the values as they are after the update, read straight from the
			// game property.
			bb_std_lang.as(c_sCardsBagForm.class,dlg).p_OnReceiveBuySkillMax2(messageType,errorCode,m_GameProperty.p_GetIntValue("SkillMax"),m_GameProperty.p_GetIntValue("BuySkillMaxCount"),m_GameProperty.p_GetIntValue("CP"));
		}
		c_sLv2BaseForm dlg2=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
		if(dlg2!=null){
			bb_std_lang.as(c_sLv2CardcombineForm.class,dlg2).p_OnReceiveBuySkillMax2(messageType,errorCode,m_GameProperty.p_GetIntValue("SkillMax"),m_GameProperty.p_GetIntValue("BuySkillMaxCount"),m_GameProperty.p_GetIntValue("CP"));
		}
		return 0;
	}
	public final int p_OnReceiveBuySupplyBox(String messageType,String errorCode,int supplyNum){
		int curCostCoin=0;
		if(errorCode.length()==0){
			// supplyNum is the new total. The box just bought is priced at index supplyNum-1, so a
			// total of 3 is charged at index 2.
			GameGlobals.g_game.m_battleCfg.m_BabelSupplyBox=supplyNum;
			curCostCoin=GameGlobals.g_gameconfig.p_GetBabelSupplyBoxPrice(supplyNum-1);
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-curCostCoin,0);
			GameGlobals.g_game.m_market.p_OnCoinLost(messageType,"CP",curCostCoin,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			}
		}
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13,true);
		if(dlg!=null){
			bb_std_lang.as(c_sLv2Tower.class,dlg).p_OnReceiveBuyBuff(messageType,errorCode);
		}
		return 0;
	}
	/**
	 * The guild handlers only forward the reply to form 15 and change no local state.
	 */
	public final int p_OnReceiveCannelUpdateGuildTech(String messageType,String errorCode,int uId){
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(dlg!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,dlg).p_OnReceiveCannelUpdateGuildTech(messageType,errorCode,uId);
		}
		return 0;
	}
}
