package com.prinozo.mjwy;

// Game-city state and the handlers for server updates: equipped skills, gambles,
// territories, instances, army groups and ranks.
class GameCity{
IntMap3 gemBagMap=new IntMap3().newIntMap();
List21 gambleResults=new List21().newList();
IntMap9 armyGroupMap=new IntMap9().newIntMap();
List22 armyGroupList=new List22().newList();
int armyGroupsUpdateTick=0;
UnitBag cardsBag=new UnitBag().newUnitBag();
/**
 * A new instance save is stored under ty*10+tx, so tx=3, ty=2 gives key 23. Keys stay distinct
 * only while tx is 0 to 9.
 */
IntMap14 instanceSavMap=new IntMap14().newIntMap();
RankManager rankMgr=new RankManager().newRankManager();
TaskManager taskMgr=new TaskManager().newTaskManager();
boolean shouldRefreshRank=true;
int armyGroupsRequestTick=0;

public final int onRecvEquipSkill(String reason,String err,int heroId,int index,SkillGem gem){
	if(err.length()==0){
		Hero hero=GameGlobals.gameCity.cardsBag.findHero(heroId);
		if(hero!=null){
			// index is 1-based.
			hero.skills[index-1]=gem.nameId;
			hero.skillsLevel[index-1]=gem.level;
			hero.skillsExp[index-1]=gem.exp;
			hero.onSkillUpdate(1);
		}
		// The gem leaves the bag on success even if the hero is not found locally.
		this.gemBagMap.remove(gem.uuid);
	}
	BaseForm f=GameGlobals.game.gameScene.getFormByNameId(1,true);
	if(f==null){
		f=GameGlobals.game.gameScene.getFormByNameId(7,true);
	}
	if(f!=null){
		bb_std_lang.as(CardsBagForm.class,f).onHeroSkillChange(reason,err,heroId,index);
	}
	f=GameGlobals.game.gameScene.getFormByNameId(2,true);
	if(f!=null&&err.length()==0){
		bb_std_lang.as(ArmyGroupForm.class,f).onSkillUpdate(heroId);
	}
	f=GameGlobals.game.gameScene.getFormByNameId(4,true);
	if(f!=null){
		bb_std_lang.as(CardCombineForm.class,f).onReceiveEquipSkill(reason,err,heroId,index,gem);
	}
	//city or world scene
	if((GameGlobals.game.gameSceneId==6)||(GameGlobals.game.gameSceneId==7)){
		bb_std_lang.as(GsMap.class,GameGlobals.game.gameScene).mapTopBar.updateCombat();
	}
	return 0;
}
public final int onRecvGambleHero(JsonArray arr,boolean bClearList){
	// With bClearList true, a single result replaces the list and the form is told at once. The
	// batch handler passes false and notifies once after the whole list is in.
	if(bClearList){
		this.gambleResults.clear();
	}
	if(arr!=null){
		Hero h=this.cardsBag.createHeroByEffectJson(arr);
		this.gambleResults.addLast(h);
		this.taskMgr.onBuyZBGHero(h);
	}
	if(bClearList){
		BaseForm f=GameGlobals.game.gameScene.getFormByNameId(5,true);
		if(f!=null){
			bb_std_lang.as(GambleForm.class,f).onRecvGambleHero2();
		}
	}
	return 0;
}
public final int onRecvGambleHeros(JsonArray arr){
	this.gambleResults.clear();
	if(arr!=null){
		ObjectEnumerator en=arr.objectEnumerator();
		while(en.hasNext()){
			JsonArray jArr=bb_std_lang.as(JsonArray.class,en.nextObject());
			onRecvGambleHero(jArr,false);
		}
	}
	BaseForm f=GameGlobals.game.gameScene.getFormByNameId(5,true);
	if(f!=null){
		bb_std_lang.as(GambleForm.class,f).onRecvGambleHero2();
	}
	return 0;
}
public final int onRecvGetPlayerTerritories(String reason,String err,int charId,JsonArray arr){
	if(err.length()==0){
		int cnt=0;
		if(arr!=null){
			ObjectEnumerator en=arr.objectEnumerator();
			while(en.hasNext()){
				JsonArray tArr=bb_std_lang.as(JsonArray.class,en.nextObject());
				int cx=tArr.values.get(0).toInt();
				int cy=tArr.values.get(1).toInt();
				LandResource cfg=GameGlobals.gameConfig.getWorldCityCfgByPos(cx,cy);
				if(cfg!=null){
					onUpdateWorldMapNode(cx,cy,cfg.buildingId,cfg.level,-1,-1,charId,-1,-1);
				}
				// Every entry counts toward the territory total, including positions with no city
				// config. A null array sets the total to 0.
				cnt+=1;
			}
		}
		Player p=findPlayer(charId);
		if(p!=null){
			p.gameProperty.setIntValue("Territory",cnt,0);
		}
		if(charId==GameGlobals.gameNet.characterId){	//self
			if((GameGlobals.game.gameSceneId==6)||(GameGlobals.game.gameSceneId==7)){
				bb_std_lang.as(GsMap.class,GameGlobals.game.gameScene).mapTopBar.updateTerritory(-1,-1);
			}
		}
	}
	BaseForm f=GameGlobals.game.gameScene.getFormByNameId(12,true);
	if(f!=null){
		bb_std_lang.as(TerritoryForm.class,f).onRecvGetPlayerTerritories2(reason,err,arr);
	}
	return 0;
}
public final int onRecvInstanceGetState(String reason,String err,JsonObject dict){
	if(err.length()==0){
		JsonArray arr=bb_std_lang.as(JsonArray.class,dict.getItem("State"));
		if(arr!=null){
			if(arr.values.count()==0){
				//清空
				ValueEnumerator en=this.instanceSavMap.values().objectEnumerator();
				while(en.hasNext()){
					InstanceData obj=en.nextObject();
					obj.discard();
				}
				this.instanceSavMap.clear();
			}
			ObjectEnumerator en=arr.objectEnumerator();
			while(en.hasNext()){
				JsonArray jArr=bb_std_lang.as(JsonArray.class,en.nextObject());
				if(jArr.values.count()!=4){
					bb_std_lang.error("ERROR:InstanceGetState!!...");
				}
				int tx=jArr.values.get(0).toInt();
				int ty=jArr.values.get(1).toInt();
				int sx=jArr.values.get(2).toInt();
				int sy=jArr.values.get(3).toInt();
				InstanceData obj=getInstanceSav(tx,ty);
				if(obj==null){
					obj=new InstanceData().newInstanceData();
					this.instanceSavMap.add(ty*10+tx,obj);
				}
				obj.onUpdate3(tx,ty,sx,sy);
			}
		}
	}
	
	BaseForm f=GameGlobals.game.gameScene.getFormByNameId(14,true);
	if(f!=null){
		bb_std_lang.as(InstanceForm.class,f).onUpdateInstanceSav(reason,err);
	}
	return 0;
}
public final int onRecvLockSkill(String reason,String err,int gemUuid){
	if(err.length()==0){
		SkillGem g=GameGlobals.gameCity.findGemById(gemUuid);
		g.isLocked=true;
		this.gemBagMap.update(g.uuid,g);
	}
	BaseForm f=GameGlobals.game.gameScene.getFormByNameId(1,true);
	if(f!=null){
		bb_std_lang.as(CardsBagForm.class,f).onReceiveLockSkill(reason,err,gemUuid);
	}
	f=GameGlobals.game.gameScene.getFormByNameId(4,true);
	if(f!=null){
		bb_std_lang.as(CardCombineForm.class,f).onReceiveLockSkill(reason,err,gemUuid);
	}
	return 0;
}
public final int onRecvZXGBuyHero(String reason,String err,int state,JsonArray arr){
	if(this.cardsBag.heroMap==null){
		bb_std_lang.error("ERROR OnBuyHeroFromZXG  ............heroMap is not exsit");
	}else{
		if(arr!=null){
			ObjectEnumerator en=arr.objectEnumerator();
			while(en.hasNext()){
				JsonArray jArr=bb_std_lang.as(JsonArray.class,en.nextObject());
				// Each entry is [id, second value]. The id is used both for the hero and as the
				// bag key.
				if(jArr.values.count()!=2){
					bb_std_lang.error("sPktZXGBuyHero ERROR:Heros!!...");
				}
				JsonDataItem item1=jArr.values.get(0);
				JsonDataItem item2=jArr.values.get(1);
				Hero hero=new Hero().newHero();
				hero.baseInfo(item1.toInt(),item2.toInt(),1,0);
				this.cardsBag.addUnit(0,item1.toInt(),hero,true);
			}
		}
		BaseForm f=GameGlobals.game.gameScene.getFormByNameId(6,true);
		if(f!=null){
			bb_std_lang.as(ZxgForm.class,f).onRecvZXGBuyHero(reason,err,state,arr);
		}
	}
	return 0;
}
public final int onSelectFaction(String reason,String err,int mode,int factionId,int x,int y){
	if(err.length()==0){
		GameGlobals.gameCity.gameProperty.setIntValue("X",x,0);
		GameGlobals.gameCity.gameProperty.setIntValue("Y",y,0);
		GameGlobals.gameCity.gameProperty.setIntValue("FactionId",factionId,0);
		// Only mode 0 applies the random faction award.
		if(mode==0){
			GameGlobals.game.market.onApplyEffectReason(reason);
			this.applyEffect(GameGlobals.gameConfig.randomFactionAward,1,null,0,false,"");
		}
	}
	BaseForm f=GameGlobals.game.gameScene.getFormByNameId(129,true);
	if(f!=null){
		bb_std_lang.as(SelectFactionForm.class,f).onSelectFaction(reason,err,mode,factionId,x,y);
	}
	return 0;
}
public final int onServerTime(int day,int hour,int minute,int sec){
	// Runs in two phases around midnight: any tick in the first 30 seconds of 00:00 re-arms the
	// flag, and the first tick from second 30 on clears the ranks and re-requests them. For
	// example, 00:00:10 arms, 00:00:31 refreshes and disarms, and 00:00:45 does nothing, so the
	// refresh happens once per midnight.
	if((minute==0)&&(hour==0)&&(sec >=0)&&(sec <30)){
		this.shouldRefreshRank=true;
	}
	if((minute==0)&&(hour==0)&&(sec >=30)){
		if(this.shouldRefreshRank){
			this.rankMgr.clear();
			GameGlobals.writeLog("@@@@@@@@@@@@@@@@@@@重置排行榜");
			GameGlobals.gameNet.sendGetProperty(GameGlobals.gameNet.DAILY_PROPERTY_TXT,true,false);
			GameGlobals.gameNet.sendGetRank(1,1,3);
			GameGlobals.gameNet.sendGetRank(2,1,3);
			this.shouldRefreshRank=false;
		}
	}
	return 0;
}
public final int onSetArmyGroupHero(int gid,int gindex,int heroId){
	ArmyGroup grp=findArmyGroupById(gid);
	if(grp==null){
		bb_std_lang.error("not found armyGroup, id:"+String.valueOf(gid));
	}
	// gindex is 1-based. The old hero's group is cleared before the new hero is assigned, so
	// setting the same hero again still leaves it with armyGroupId=gid.
	int index=gindex - 1;
	int oldHid=grp.heroIds[index];
	if(grp.heroIds[index] > 0){
		Hero h=this.cardsBag.findHero(grp.heroIds[index]);
		if(h!=null){
			h.armyGroupId=0;	//old hero
		}
	}
	grp.heroIds[index]=heroId;
	Hero h=this.cardsBag.findHero(heroId);
	if(h!=null){
		h.armyGroupId=gid;
	}
	this.onUpdateArmyGroupsFinish(gid,gindex,heroId,oldHid);
	this.taskMgr.onSetArmyGroupHero(gid,gindex,heroId);

	return 0;
}
public final int onSetGrassionArmy(String reason, String err, int tx, int ty){
	if((GameGlobals.game.gameSceneId==6)||(GameGlobals.game.gameSceneId==7)){
		BaseForm f=GameGlobals.game.gameScene.getFormByNameId(2,true);
		if(f!=null){
			bb_std_lang.as(ArmyGroupForm.class,f).onGarrisonUpdate2(ty,tx);
		}
		f=GameGlobals.game.gameScene.getFormByNameId(10,true);
		if(f!=null){
			// tx=0 and ty=0 means the garrison was removed.
			boolean isUnGrassion=(tx==0&&ty==0);
			bb_std_lang.as(InfoBuilding.class,f).onGarrisonUpdate3(reason,err,isUnGrassion);
		}
	}
	if(GameGlobals.game.gameSceneId==6){
		GsCity city=bb_std_lang.as(GsCity.class,GameGlobals.game.gameScene);
		city.gameMap.onGarrisonUpdate();
	}
	return 0;
}
public final int onTerritoryError(String reason,int x,int y,String err){
	if(GameGlobals.game.gameSceneId==7){
		GsWorld gsWorld=bb_std_lang.as(GsWorld.class,GameGlobals.game.gameScene);
		gsWorld.gameMap.setWaitingState(x,y,false,0);
		if(err.compareTo("NotEnoughChannel")==0){
			bb_std_lang.as(GsMap.class,GameGlobals.game.gameScene).lbBuildingTip.flashColor(GameGlobals.gameConfig.buildChannelMaxColor,250,6);
		}else if((reason.compareTo("Game.GetSpecBuildingTimes")==0)&&(err.compareTo("BuildingNotExist")==0)){
			GameGlobals.gameNet.sendGetMap2(x,y);	//GetSpecBuildingTimes 错误。要更新一下它
			return 0;
		}
		BaseForm f=GameGlobals.game.gameScene.getFormByNameId(10,true);
		if((f!=null)&&(bb_std_lang.as(InfoBuilding.class,f).focusCx==x)&&(bb_std_lang.as(InfoBuilding.class,f).focusCy==y)){
			bb_std_lang.as(InfoBuilding.class,f).onError2(reason,err);		
		}
		BaseForm f1=GameGlobals.game.gameScene.getFormByNameId(9,true);
		if((f1!=null)&&(bb_std_lang.as(BuildListForm.class,f1).focusCx==x)&&(bb_std_lang.as(BuildListForm.class,f1).focusCy==y)){
			bb_std_lang.as(BuildListForm.class,f1).onUpdateBuilding3(reason,err,0,0);
		}
		
		// The message is shown only when neither building form is open, even if an open form has a
		// different focus.
		if((f==null)&&(f1==null)){
			gsWorld.showMessage(GameGlobals.langMgr.get3("Error",reason,err,false),2000,0,100);
		}		
	}
	return 0;
}
public final int onUpdateArmyGroup(int id,JsonArray arr){
int aState=-1;
int aAct=0;
ArmyGroup grp=this.findArmyGroupById(id);
	if(grp==null){
		grp=new ArmyGroup().newArmyGroup();
		// The index is the group's 0-based position in the list, taken before the append. Chat
		// messages show it as index+1.
		grp.index=this.armyGroupList.count();
		grp.updateByJsonArray(arr);
		this.armyGroupList.addLast(grp);
		this.armyGroupMap.add(grp.id,grp);
	}else{
	int oldToX,oldToY;
		// The old state, march action and target must be read before updateByJsonArray overwrites
		// them, because every comparison below depends on them.
		aState=grp.state;
		aAct=grp.marchAct;
		grp.getCurrentX();
		grp.getCurrentY();
		oldToX=grp.getToX();
		oldToY=grp.getToY();
		grp.updateByJsonArray(arr);
		// Any update of a group that was in state 8 re-requests babel state, resources and items,
		// whatever the new state is.
		if(aState==8){
			GameGlobals.gameNet.sendGetBabelState();
			GameGlobals.gameNet.sendGetResource(false);
			GameGlobals.gameNet.sendGetItems();
		}
		// On a state or march-action change, the map cells at the old target and the current
		// position are refreshed, and the pending timer is dropped before a new one is scheduled
		// below.
		if((grp.state !=aState)||(grp.marchAct !=aAct)){
			GameGlobals.gameNet.sendGetMap2(oldToX,oldToY);
			if((grp.getCurrentX() !=oldToX)||(grp.getCurrentY() !=oldToY)){
				GameGlobals.gameNet.sendGetMap2(grp.getCurrentX(),grp.getCurrentY());
			}
			if(grp.marchAct !=aAct){
				if(aAct==3){
					GameGlobals.gameNet.sendGetResource(false);
				}
			}			
			GameGlobals.timeMgr.delArmyEvent(id);
		}
		// Heroes are re-fetched on any state change, or when only the march action changed and the
		// new action is 1.
		if((aState !=grp.state)||
			((aState==grp.state)&&(aAct !=grp.marchAct)&&
			(grp.marchAct==1))){
			GameGlobals.gameNet.sendGetHeros(id);
		}
	}
	// States 1, 2, 4, 7, 8 and 9 get a timer of grp.time. States 5 and 6 get a fixed timer of 2. A
	// brand-new group has aState -1 and aAct 0, so the change checks above never run for it.
	if((grp.state !=1)&&
		(grp.state !=2)&&
		(grp.state !=7)&&
		(grp.state !=8)&&
		(grp.state !=4)&&
		(grp.state !=9)){
		if(grp.state==3){
			WorldNode n=this.findWorldMapNodeByCPos(grp.getCurrentX(),grp.getCurrentY());
			if((n!=null)&&(GameGlobals.game.gameSceneId==7)){
			GsWorld gsWorld=bb_std_lang.as(GsWorld.class,GameGlobals.game.gameScene);
			if(gsWorld.isLoaded){
				gsWorld.gameMap.onUpdateTerritory(n.x,n.y,n.nameId,n.level,n.waitingTime,n.stateFlag,n.durable,n.durableMax,false);
			}
			}
		}else{
			if((grp.state==5)||(grp.state==6)){
				GameGlobals.timeMgr.addArmyEvent(2,grp.id,1);
			}
		}
	}else{
		GameGlobals.timeMgr.addArmyEvent(grp.time,grp.id,1);
	}
	if((grp.state==8)||(aState==8)){
		if(GameGlobals.game.gameSceneId==6){
			GsCity city=bb_std_lang.as(GsCity.class,GameGlobals.game.gameScene);
			city.gameMap.onUpdateBabelState();
		}
	}
	if((aState==2)||(aAct==1)){
		if(grp.state==0){
			String msgText=GameGlobals.gameConfig.textImageApply(bb_std_lang.replace("{img:FLAG{VAL}}已经回到主城","{VAL}",String.valueOf(grp.index+1)),"");
			GameGlobals.gameCity.chatMgr.addMsgToChat(-2,"",msgText);	//加系统信息
		}else if(grp.state==3){
			String msgText=GameGlobals.gameConfig.textImageApply(bb_std_lang.replace("{img:FLAG{VAL}}已经回到堡垒","{VAL}",String.valueOf(grp.index+1)),"");
			GameGlobals.gameCity.chatMgr.addMsgToChat(-2,"",msgText);	//加系统信息
		}
	}else if((aState==1)&&
		(grp.state==3)){
		String msgText=GameGlobals.gameConfig.textImageApply(bb_std_lang.replace("{img:FLAG{VAL}}已驻扎","{VAL}",String.valueOf(grp.index+1)),"");
		GameGlobals.gameCity.chatMgr.addMsgToChat(-2,"",msgText);	//加系统信息
	}
	if((GameGlobals.game.gameSceneId==7)&&GameGlobals.game.gameScene.isLoaded){
		GsWorld gsWorld=bb_std_lang.as(GsWorld.class,GameGlobals.game.gameScene);
		gsWorld.gameMap.onArmyMarchObjUpdate(id);
	}
	return 0;
}
public final int onUpdateArmyGroupsFinish(int id,int index,int heroId,int oldHeroId){
	{
		BaseForm f=GameGlobals.game.gameScene.getFormByNameId(10,true);
		if(f!=null){
			bb_std_lang.as(InfoBuilding.class,f).onGarrisonUpdate3("","",false);
		}
	}
	{
		BaseForm f=GameGlobals.game.gameScene.getFormByNameId(2,true);
		if(f!=null){
			bb_std_lang.as(ArmyGroupForm.class,f).onArmyGroupsUpdate(id,index,heroId,oldHeroId,-1);
		}
	}
	// An id of -1 marks a whole-list update. It stamps the update tick and resets the request
	// tick.
	if(id==-1){
		this.armyGroupsUpdateTick=NativeTime.GetTickCount();
		this.armyGroupsRequestTick=0;
	}
	{
		BaseForm f=GameGlobals.game.gameScene.getFormByNameId(112,true);
		if(f!=null){
			bb_std_lang.as(PracticeForm.class,f).onUpdateArmyGroup2("","",id);
		}
	}
		if((GameGlobals.game.gameSceneId==6)||(GameGlobals.game.gameSceneId==7)){
			bb_std_lang.as(GsMap.class,GameGlobals.game.gameScene).mapTopBar.updateCombat();
		}
	return 0;
}
}
