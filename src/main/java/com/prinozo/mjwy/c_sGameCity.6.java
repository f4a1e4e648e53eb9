package com.prinozo.mjwy;

// Server response handlers for tasks, guilds, ranks, shop, skills, hero training, mail, PVP and NPC tasks.
class c_sGameCity {
    c_sGameProperty m_GameProperty = new c_sGameProperty().m_sGameProperty_new();
    c_sEmailMap m_emailMap = new c_sEmailMap().m_sEmailMap_new();
    c_sGuideManager m_GuideMgr = new c_sGuideManager().m_sGuideManager_new();
    c_IntMap3 m_GemBagMap = new c_IntMap3().m_IntMap_new();
    c_IntMap5 m_GuildMap = new c_IntMap5().m_IntMap_new();
    c_sBag m_CardsBag = new c_sBag().m_sBag_new();
    c_List26 m_PVPReportList = new c_List26().m_List_new();
    int m_GemBagQuestFlag = 0;
    c_IntMap15 m_ShopItemMap = new c_IntMap15().m_IntMap_new();
    c_List28 m_ShopItemList = new c_List28().m_List_new();
    c_sRankManager m_RankMgr = new c_sRankManager().m_sRankManager_new();
    c_sTaskManage m_TaskMgr = new c_sTaskManage().m_sTaskManage_new();
    /**
     * These are scratch fields for parsing rank rows. Every row overwrites them, so afterwards
     * they hold only the last row's values.
     */
    String m_text = "";
    String m_text0 = "";
    int m_ShopItemsUpdateTick = 0;

    public final int p_OnReceiveGetSkills(String txId,String errStr,c_JSONArray skillArr){
        c_List82 gems = new c_List82().m_List_new();
        if(errStr.length()==0){
            c_Enumerator8 enumerator = skillArr.p_ObjectEnumerator();
            do{
                if(!enumerator.p_HasNext()){
                    break;
                }
                c_JSONArray subarr = (c_JSONArray)bb_std_lang.as(c_JSONArray.class,enumerator.p_NextObject());
                int gemId = subarr.m_values.p_Get2(0).p_ToInt();
                int level = subarr.m_values.p_Get2(1).p_ToInt();
                int uuid = subarr.m_values.p_Get2(2).p_ToInt();
                int unitId = subarr.m_values.p_Get2(3).p_ToInt();
                int cardIndex = subarr.m_values.p_Get2(4).p_ToInt();
                c_sSkillGem newGem = new c_sSkillGem().m_sSkillGem_new();
                newGem.p_UpdateBaseInfo(gemId,0,level,uuid,unitId,cardIndex);
                gems.p_AddLast82(newGem);
                // Gems are keyed by uuid, not gemId, so several gems of the same kind can coexist.
                this.m_GemBagMap.p_Add5(newGem.m_uuid,newGem);
                // This is set only when at least one gem arrives, and nothing here resets it.
                this.m_GemBagQuestFlag = 1;
            }while(true);
        }
        c_sLv2BaseForm lv2Form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
        if(lv2Form!=null){
            bb_std_lang.as(c_sCardsBagForm.class,lv2Form).p_OnReceiveGetSkills2(txId,errStr,gems);
        }
        lv2Form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
        if(lv2Form!=null){
            bb_std_lang.as(c_sLv2CardcombineForm.class,lv2Form).p_OnReceiveGetSkills2(txId,errStr,gems);
        }
        // Both forms are called before the list is cleared, so a form that keeps this list
        // afterwards sees it empty. On error the forms are still called, with an empty list.
        gems.p_Clear2();
        return 0;
    }

    public final int p_OnReceiveGetRank(String txId,String errStr,c_JSONArray rankArr,int rankType,int rankIndex,int rankCnt,int totalCnt){
        c_sRankDatas rankDatas;
        // An unknown rankType yields no rankDatas, so nothing is stored, but the forms below are
        // still notified.
        if(errStr.length()==0 && (rankDatas=this.m_RankMgr.p_GetRankDatas(rankType))!=null){
            if(rankArr!=null){
                // Rows are numbered consecutively from rankIndex: rankIndex 20 with three rows
                // stores ranks 20, 21 and 22.
                int rank = rankIndex;
                c_Enumerator8 enumerator = rankArr.p_ObjectEnumerator();
                while(enumerator.p_HasNext()){
                    c_JSONArray rankData = bb_std_lang.as(c_JSONArray.class,enumerator.p_NextObject());
                    // Types 1, 2 and 3 carry six columns per row, and every other type carries
                    // five.
                    if(rankType!=1 && rankType!=2 && rankType!=3){
                        // guild ranking row
                        int column0 = rankData.m_values.p_Get2(0).p_ToInt();
                        int column1 = rankData.m_values.p_Get2(1).p_ToInt();
                        m_text = rankData.m_values.p_Get2(2).p_ToString();
                        int column3 = rankData.m_values.p_Get2(3).p_ToInt();
                        int column4 = rankData.m_values.p_Get2(4).p_ToInt();
                        rankDatas.p_AddGuildRank(rank,column0,column1,m_text,column3,column4);
                    }
                    else{
                        // player ranking row
                        int column0 = rankData.m_values.p_Get2(0).p_ToInt();
                        int column1 = rankData.m_values.p_Get2(1).p_ToInt();
                        m_text = rankData.m_values.p_Get2(2).p_ToString();
                        int column3 = rankData.m_values.p_Get2(3).p_ToInt();
                        int column4 = rankData.m_values.p_Get2(4).p_ToInt();
                        m_text0 = rankData.m_values.p_Get2(5).p_ToString();
                        rankDatas.p_AddPlayerRank(rank,column0,column1,m_text,column3,column4,m_text0);
                    }
                    rank++;
                }
            }
            // The total count is set even when rankArr is null.
            rankDatas.p_SetTotalCnt(totalCnt);
        }
        c_sLv2BaseForm lv2Form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(17,true);
        if(lv2Form!=null){
            bb_std_lang.as(c_sLv2RankForm.class,lv2Form).p_OnReceiveGetRank2(txId,errStr,rankType,rankIndex,rankCnt,totalCnt);
        }
        else{
            lv2Form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13,true);
            if(lv2Form!=null){
                bb_std_lang.as(c_sLv2Tower.class,lv2Form).p_OnReceiveGetRank3(txId,errStr,rankType);
            }
        }
        return 0;
    }

    public final int p_OnReceiveGetPublicGuildInfo(String txId,String errStr,c_JSONObject info,int gId,String _gName){
        c_GuildInfo guild = null;
        if(errStr.length()==0){
            // A successful name lookup replaces gId with the found guild's id. When no guild has
            // that name, the new guild is stored under the gId passed in.
            if(_gName.length()>0){
                guild = this.p_FindGuildByName(_gName);
                if(guild!=null){
                    gId = guild.m_Id;
                }
                GameGlobals.g_WriteLog("_gName:"+_gName);
            }
            else{
                guild = this.p_FindGuild(gId);
            }
            if(guild!=null){
                guild.p_UpdateInfoByJson(info);
            }
            else{
                GameGlobals.g_WriteLog("new GuildInfo");
                guild = new c_GuildInfo().m_GuildInfo_new();
                guild.p_UpdateInfoByJson(info);
                this.m_GuildMap.p_Add7(gId,guild);
            }
            GameGlobals.g_WriteLog("_gId:"+String.valueOf(gId));
        }
        // On error, guild stays null and the forms receive null.
        c_sLv2BaseForm lv2Form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
        if(lv2Form!=null){
            bb_std_lang.as(c_sLv2UnionForm.class,lv2Form).p_OnReceiveGetPublicGuildInfo2(txId,errStr,guild);
        }
        lv2Form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(11,true);
        if(lv2Form!=null){
            bb_std_lang.as(c_sInfoPlayerForm.class,lv2Form).p_OnUpdateGuildInfo(txId,errStr);
        }
        lv2Form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(17,true);
        if(lv2Form!=null){
            bb_std_lang.as(c_sLv2RankForm.class,lv2Form).p_OnReceiveGuildInfo(txId,errStr,guild);
        }
        return 0;
    }

    public final int p_OnReceiveGetShop(String txId,String errStr,c_JSONArray shopInfo,int version){
        if(errStr.length()==0){
            // Old items are discarded before the map and list are emptied, so each response
            // replaces the shop and never merges into it.
            c_ValueEnumerator16 enumerator = this.m_ShopItemMap.p_Values().p_ObjectEnumerator();
            while(enumerator.p_HasNext()){
                enumerator.p_NextObject().p_Discard();
            }
            this.m_ShopItemMap.p_Clear2();
            this.m_ShopItemList.p_Clear2();
            c_Enumerator8 enumerator2 = shopInfo.p_ObjectEnumerator();
            while(enumerator2.p_HasNext()){
                c_JSONArray subarr = (c_JSONArray)bb_std_lang.as(c_JSONArray.class,enumerator2.p_NextObject());
                c_sShopItem newShopItem = new c_sShopItem().m_sShopItem_new();
                newShopItem.m_itemId = subarr.m_values.p_Get2(0).p_ToInt();
                newShopItem.m_TypeId = subarr.m_values.p_Get2(1).p_ToInt();
                newShopItem.m_Name = subarr.m_values.p_Get2(2).p_ToString();
                newShopItem.m_itemNameId = subarr.m_values.p_Get2(3).p_ToInt();
                newShopItem.m_flag = subarr.m_values.p_Get2(4).p_ToInt();
                newShopItem.m_CPPrice = subarr.m_values.p_Get2(5).p_ToInt();
                newShopItem.m_client = subarr.m_values.p_Get2(6).p_ToInt();
                newShopItem.m_effectStr = subarr.m_values.p_Get2(7).p_ToString();
                newShopItem.p_SetItemInfo();
                this.m_ShopItemMap.p_Add18(newShopItem.m_itemId,newShopItem);
                // The map serves lookup by itemId, and the list keeps the server's order.
                this.m_ShopItemList.p_AddLast28(newShopItem);
            }
            // This is updated only after a successful load, so it marks when the current shop data
            // arrived.
            this.m_ShopItemsUpdateTick = NativeTime.GetTickCount();
        }
        c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(19,true);
        if(form!=null){
            bb_std_lang.as(c_sShopForm.class,form).p_OnReceiveGetShop2(txId,errStr,version);
        }
        return 0;
    }

    public final int p_OnReceiveGuildDonateResource(String txId,String errStr,int donateValue){
        c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
        if(form!=null){
            bb_std_lang.as(c_sLv2UnionForm.class,form).p_OnReceiveGuildDonateResource(txId,errStr,donateValue);
        }
        return 0;
    }

    public final int p_OnReceiveHeroTrainingByBP(String txId,String errStr,c_JSONObject result,int bpCost){
        if(errStr.length()==0){
            // BP is lowered locally by bpCost once the server accepts, with no clamp at zero.
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("BP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP")-bpCost,0);
            // The cast to c_sGsMap is done only in scenes 6 and 7.
            if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
                ((c_sGsMap)bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_mapTopBar.p_Update();
            }
        }
        c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(103,true);
        if(form!=null){
            bb_std_lang.as(c_sHeroStrengthenForm.class,form).p_OnReceiveHeroTrainingByBP2(txId,errStr,result);
        }
        return 0;
    }

    public final int p_OnReceiveHeroTrainingByCP(String txId,String errStr,int heroId){
        // The hero is looked up before the error check but used only on the success path. The
        // forms below receive heroId, not the hero.
        c_sHero hero = this.m_CardsBag.p_FindHero(heroId);
        if(errStr.length()==0){
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",
                    GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-GameGlobals.g_gameconfig.m_Hero_Training_CP,0);
            GameGlobals.g_game.m_market.p_OnCoinLost(txId,"CP",GameGlobals.g_gameconfig.m_Hero_Training_CP,
                    GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
            // The old addons are saved before the increase, so the values from before training can
            // still be read from the property store.
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("StrengOldAddonHP",hero.m__AddonHP,0);
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("StrengOldAddonATK",hero.m__AddonATK,0);
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("StrengOldAddonINTL",hero.m__AddonINTL,0);
            hero.m__AddonHP += 30;
            hero.m__AddonATK += 3;
            hero.m__AddonINTL += 3;
            // addons are capped at level times the rarity multiplier
            if(hero.m__AddonHP>=hero.m_Level*GameGlobals.g_gameconfig.m_HP_MULTIPLIER[hero.m_Rare-1]){
                // For example, Level 10 with a multiplier of 5 caps the HP addon at 50, so 40 + 30
                // becomes 50. m_Rare is 1-based and indexes the multiplier arrays as Rare-1.
                hero.m__AddonHP = hero.m_Level*GameGlobals.g_gameconfig.m_HP_MULTIPLIER[hero.m_Rare-1];
            }
            if(hero.m__AddonATK>=hero.m_Level*GameGlobals.g_gameconfig.m_ATK_MULTIPLIER[hero.m_Rare-1]){
                hero.m__AddonATK = hero.m_Level*GameGlobals.g_gameconfig.m_ATK_MULTIPLIER[hero.m_Rare-1];
            }
            if(hero.m__AddonINTL>=hero.m_Level*GameGlobals.g_gameconfig.m_INL_MULTIPLIER[hero.m_Rare-1]){
                hero.m__AddonINTL = hero.m_Level*GameGlobals.g_gameconfig.m_INL_MULTIPLIER[hero.m_Rare-1];
            }
            hero.p_AddonUpdate(false);
            this.m_TaskMgr.p_OnStrengthenHeroComplete(heroId,3,3,3);
            if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
                ((c_sGsMap)bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_mapTopBar.p_Update();
            }
        }
        c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(103,true);
        if(form!=null){
            bb_std_lang.as(c_sHeroStrengthenForm.class,form).p_OnReceiveHeroTrainingByCP2(txId,errStr);
        }
        // Form 7 is used only when form 1 is not open, and both are handled as c_sCardsBagForm.
        c_sLv2BaseForm bagForm = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
        if(bagForm==null){
            bagForm = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(7,true);
        }
        if(bagForm!=null){
            bb_std_lang.as(c_sCardsBagForm.class,bagForm).p_OnStrengthenHeroComplete2(txId,errStr,heroId);
        }
        c_sLv2BaseForm teamForm = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
        if(teamForm!=null){
            bb_std_lang.as(c_sArmyGroupForm.class,teamForm).p_OnStrengthenHeroComplete2(txId,errStr,heroId);
        }
        // Combat on the top bar is refreshed even when the request failed.
        if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
            ((c_sGsMap)bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_mapTopBar.p_UpdateCombat();
        }
        return 0;
    }

    public final int p_OnReceiveKickGuildMember(String txId,String errStr,int memberId,String memberName){
        c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
        if(form!=null){
            bb_std_lang.as(c_sLv2UnionForm.class,form).p_OnReceiveKickGuildMember(txId,errStr,memberId,memberName);
        }
        return 0;
    }

    public final int p_OnReceiveLastMail(int responseId,c_JSONArray mailArr){
        // Unlike p_OnReceiveMail, this does not advance or request further pages.
        this.p_ParseMailJson(mailArr);
        if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
            ((c_sGsMap)bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).p_OnUpdateEmail(this.m_emailMap.p_UnreadCount());
        }
        return 0;
    }

    public final int p_OnReceiveMail(int responseId,c_JSONArray mailArr){
        this.p_ParseMailJson(mailArr);
        this.m_emailMap.m_nowPage++;
        // mails arrive in pages of 100
        this.m_emailMap.m_page = this.m_emailMap.m_emailCount/100+1;
        // Each response increments nowPage first, so requests keep going until nowPage reaches
        // page. With 3 pages, the third response ends the chain.
        if(this.m_emailMap.m_page>this.m_emailMap.m_nowPage){
            GameGlobals.g_gamenet.p_SendReceiveMail(this.m_emailMap.m_page);
        }
        if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
            ((c_sGsMap)bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).p_OnUpdateEmail(this.m_emailMap.p_UnreadCount());
        }
        return 0;
    }

    public final int p_OnReceiveMailNode(c_sEmail email){
        // Only a mail of kind 1001 whose state bit of value 2 is clear and whose receive time is
        // below 1440000 triggers the request.
        if(email.m_mailKind==1001 && (email.m_mailState&2)==0 && email.m_receiveTime_Int<1440000){
            this.p_RequestEnemyWarn();
        }
        return 0;
    }

    public final int p_OnReceiveNpcTask(String txId,String errStr,int taskId,c_JSONArray rewardArr){
        if(errStr.length()!=0){
            // The error is shown for any txId, but only Game.FinishGuideTask is handled further.
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",txId,errStr,false),2000,0,100);
        }
        if(txId.compareTo("Game.FinishGuideTask")==0){
            // The guide manager is notified even on error.
            this.m_GuideMgr.p_OnFinishGuideTask(txId,errStr,taskId,rewardArr);
            if(errStr.length()==0){
                GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("GuideTaskState",taskId,0);
                c_sNpcTaskCfg cfg = GameGlobals.g_gameconfig.p_GetNpcTaskCfg(taskId);
                if(cfg!=null){
                    // This is called before p_ApplyEffect so that the reason is already set when
                    // the effect runs.
                    GameGlobals.g_game.m_market.p_OnApplyEffectReason(txId);
                    this.p_ApplyEffect(cfg.m_Effect,1,rewardArr,0,false,"");
                }
            }
            c_sLv2BaseForm taskform = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
            if(taskform!=null){
                bb_std_lang.as(c_sLv2TaskForm.class,taskform).p_OnFinishGuideTask(txId,errStr,taskId,rewardArr);
            }
        }
        return 0;
    }

    public final int p_OnReceiveGetPrimaryTaskState(String txId,String errStr,c_JSONArray taskArr){
        if(errStr.length()==0){
            c_Enumerator8 enumerator = taskArr.p_ObjectEnumerator();
            while(enumerator.p_HasNext()){
                c_JSONArray subarr = (c_JSONArray)bb_std_lang.as(c_JSONArray.class,enumerator.p_NextObject());
                int taskId = subarr.m_values.p_Get2(0).p_ToInt();
                int value = subarr.m_values.p_Get2(1).p_ToInt();
                c_sTask task = this.m_TaskMgr.p_GetPrimayTask(taskId);
                if(task!=null){
                    task.p_SetCompleteValue(value);
                }
                else{
                    // Unknown task ids are logged and skipped, and the remaining rows still apply.
                    GameGlobals.g_WriteLog("Warning:not found PrimaryTask:"+String.valueOf(taskId));
                }
            }
            // This is set on both paths, so a failed response still marks the primary tasks as
            // initialised.
            m_TaskMgr.m_PrimaryTaskInited = true;
            c_sLv2BaseForm taskform = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
            if(taskform!=null){
                bb_std_lang.as(c_sLv2TaskForm.class,taskform).p_LoadPrimaryTask(true);
            }
            m_TaskMgr.p_UpdatePrimaryNumTip();
        }
        else{
            m_TaskMgr.m_PrimaryTaskInited = true;
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",txId,errStr,false),2000,0,100);
        }
        return 0;
    }

    public final int p_OnReceivePVPBattleReport(String txId,String errStr,c_JSONObject reports){
        if(errStr.length()!=0){
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",txId,errStr,false),2000,0,100);
        }
        else{
            c_JSONArray jjReports;
            jjReports = (c_JSONArray)bb_std_lang.as(c_JSONArray.class,reports.p_GetItem("Reports"));
            for(c_Enumerator23 cs = this.m_PVPReportList.p_ObjectEnumerator();cs.p_HasNext();){
                cs.p_NextObject();
            }
            // Previous reports are dropped, so the list holds only this response's reports.
            m_PVPReportList.p_Clear2();
            if(jjReports!=null){
                for(c_Enumerator8 ss = jjReports.p_ObjectEnumerator();ss.p_HasNext();){
                    c_JSONArray jjReport = bb_std_lang.as(c_JSONArray.class,ss.p_NextObject());
                    // Each row must hold exactly six values. A different count is reported through
                    // bb_std_lang.error before the fields are read.
                    if(jjReport.m_values.p_Count()!=6){
                        bb_std_lang.error("%%%%%%%%%%%%%%%% PVPBattleReport Error:"+jjReport.p_ToString());
                    }
                    c_sBattleReport newBR = new c_sBattleReport().m_sBattleReport_new();
                    newBR.m_isAttack = jjReport.m_values.p_Get2(0).p_ToInt();
                    newBR.m_pId = jjReport.m_values.p_Get2(1).p_ToInt();
                    newBR.m_name = jjReport.m_values.p_Get2(2).p_ToString();
                    newBR.m_time = jjReport.m_values.p_Get2(3).p_ToInt();
                    newBR.m_isWin = jjReport.m_values.p_Get2(4).p_ToInt();
                    newBR.m_rank = jjReport.m_values.p_Get2(5).p_ToInt();
                    // This is the local tick at receipt, separate from the m_time value sent by
                    // the server.
                    newBR.m_recvTime = NativeTime.GetTickCount();
                    m_PVPReportList.p_AddLast26(newBR);
                }
            }
            // The count is zero when the response has no Reports array.
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPReportCount",m_PVPReportList.p_Count(),0);

            // Unlike most handlers here, the PVP form is not notified on error.
            c_sLv2BaseForm lv2Base = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
            if(lv2Base!=null){
                bb_std_lang.as(c_sLv2PVPForm.class,lv2Base).p_OnReceivePVPBattleReport(txId,errStr,reports);
            }
        }
        return 0;
    }

    public final int p_OnReceivePVPBuyTimes(String txId,String errStr){
        if (errStr.length() == 0) {
            int addTimes = 1;
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPChallengeTimes", GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPChallengeTimes") + addTimes, 0);
            addTimes = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpBuyTimesToday");
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PvpBuyTimesToday", addTimes + 1, 0);
            // The price is read after the buy count is incremented, so the first purchase of the
            // day costs m_PvpBuyPrice[1] and index 0 is never read here. The array must be longer
            // than the highest count reached.
            int cpcost = GameGlobals.g_gameconfig.m_PvpBuyPrice[GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpBuyTimesToday")];
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP", GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP") - cpcost, 0);
            GameGlobals.g_game.m_market.p_OnCoinLost(txId, "CP", cpcost, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
            if (GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7) {
                ((c_sGsMap) bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene)).m_mapTopBar.p_Update();
            }
        }

        c_sLv2BaseForm lv2Base = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
        if(lv2Base!=null){
            bb_std_lang.as(c_sLv2PVPForm.class,lv2Base).p_OnReceivePVPBuyTimes(txId,errStr);
        }
        return 0;
    }

    public final int p_OnReceivePVPGetAward(String txId,String errStr){
        int rank;
        if(errStr.length()==0){
            // The award follows the PvpRank held locally when the response arrives.
            rank = this.m_GameProperty.p_GetIntValue("PvpRank");
            GameGlobals.g_game.m_market.p_OnApplyEffectReason(txId);
            this.p_ApplyEffect(GameGlobals.g_gameconfig.p_GetPVPRankAward(rank),1,null,0,false,"");
        }
        c_sLv2BaseForm lv2Base = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
        if(lv2Base!=null){
            bb_std_lang.as(c_sLv2PVPForm.class,lv2Base).p_OnReceivePVPGetAward(txId,errStr);
        }
        return 0;
    }

}
