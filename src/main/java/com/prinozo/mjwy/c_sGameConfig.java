package com.prinozo.mjwy;

/**
 * Holds every static game table, loaded from JSON files by init2 and read through the getters
 * below. Most lookups return null when an id is absent. The scratch string fields text, tmptext,
 * textinfo, infoText and textImageApplyText are reused by many methods, so a returned string stays
 * valid only until the next call that writes the same field. This class is not safe to use from
 * more than one thread at a time.
 */
class c_sGameConfig
{
    c_IntMap23 heroCfgMap = new c_IntMap23().m_IntMap_new();
    String textImageApplyText = "";
    c_StringMap9 textImageCfgMap = new c_StringMap9().m_StringMap_new();
    c_StringMap11 protoKeyMap = new c_StringMap11().m_StringMap_new();
    c_IntMap25 npcTaskCfgMap = new c_IntMap25().m_IntMap_new();
    String checkBtlLog = "";
    /**
     * Replaced by _Debug.json when that file has a Debug block, as are lsUrl and apiVersion.
     */
    String serverFlag = "0";
    String lsUrl = "http://login.example:8004/S/{method}";
    c_Color valueColor = new c_Color().initRgb(255.0f,190.0f,0.0f);
    c_Color warnColor = new c_Color().initRgb(255.0f,60.0f,0.0f);
    c_IntMap28 weaponMap = new c_IntMap28().m_IntMap_new();
    int territoryMax = 5;
    c_List52 instanceCfgList = new c_List52().m_List_new();
    c_IntMap30 primaryTaskCfgMap = new c_IntMap30().m_IntMap_new();
    c_IntMap31 armyCfgMap = new c_IntMap31().m_IntMap_new();
    c_IntMap lvtypeMap = new c_IntMap().m_IntMap_new();
    c_Color buildChannelMaxColor = bb_color.g_Colors.p_Red();
    int guildApplyToplimit = 0;
    c_IntMap33 worldCityPosMap = new c_IntMap33().m_IntMap_new();
    String[] textinfo = bb_std_lang.emptyStringArray;
    c_IntMap38 weaponStuffMap = new c_IntMap38().m_IntMap_new();
    c_IntMap39 itemCfgMap = new c_IntMap39().m_IntMap_new();
    /**
     * Six display colours, indexed by rarity starting at 0.
     */
    c_Color[] rareColor = new c_Color[]{new c_Color().initRgb(255.0f,255.0f,255.0f),new c_Color().initRgb(0.0f,255.0f,0.0f),new c_Color().initRgb(0.0f,204.0f,255.0f),new c_Color().initRgb(255.0f,0.0f,255.0f),new c_Color().initRgb(255.0f,0.0f,0.0f),new c_Color().initRgb(255.0f,255.0f,0.0f)};
    c_IntMap40 skillCfgMap = new c_IntMap40().m_IntMap_new();
    int dailyTaskFreeResetTimes = 0;
    int[] dailyTaskCompletedTimes = bb_std_lang.emptyIntArray;
    c_IntMap42 buildingCfgMap = new c_IntMap42().m_IntMap_new();
    c_Color terrPanelColor = new c_Color().initRgba(18.0f,34.0f,11.0f,0.8f);
    c_Color terrPanelBtBgc = new c_Color().initRgba(41.0f,36.0f,33.0f,0.8f);
    c_Color terrPanelBtBgc1 = new c_Color().initRgba(87.0f,83.0f,80.0f,0.8f);
    c_IntMap48 worldEmptyTerrainMap = new c_IntMap48().m_IntMap_new();
    int battleSceneWidth = 4096;
    int battleSceneCellW = 0;
    c_IntMap52 armyAddonCfgMap = new c_IntMap52().m_IntMap_new();
    int[] heroPropertyArg = bb_std_lang.emptyIntArray;
    c_IntMap53 heroRareCfgMap = new c_IntMap53().m_IntMap_new();
    c_Color lockColor = new c_Color().initRgb(100.0f,100.0f,100.0f);
    c_Color lightBlueColor = new c_Color().initRgb(0.0f,255.0f,255.0f);
    int battleSceneFrameMs = 0;
    int[] pvpBattleAwardBp = new int[]{0, 0};
    String text = "";
    c_IntMap55 vipMap = new c_IntMap55().m_IntMap_new();
    boolean isDebugCfg = false;
    int chatMessageLengthLimit = 0;
    String tmptext = "";
    c_List80 speedUpCfgList = new c_List80().m_List_new();
    int favLocationToplimit = 10;
    c_IntMap56 betSkillCfgMap = new c_IntMap56().m_IntMap_new();
    int[] buyHeroMaxPrice = bb_std_lang.emptyIntArray;
    int[] heroExpTable = bb_std_lang.emptyIntArray;
    /**
     * hp, atk and inl multipliers are indexed by rarity minus 1, covering rarities 1 to 4.
     */
    int[] hpMultiplier = new int[]{200, 220, 280, 300};
    int[] atkMultiplier = new int[]{20, 22, 28, 30};
    int[] inlMultiplier = new int[]{20, 22, 28, 30};
    int heroEPToplimit = 0;
    c_List89 zxgCfgList = new c_List89().m_List_new();
    c_List90 zbgCfgList = new c_List90().m_List_new();
    c_Color whiteColor = new c_Color().initRgb(255.0f,255.0f,255.0f);
    c_Color kvitemBgColor = new c_Color().initRgba(200.0f,200.0f,200.0f,0.5f);
    int[] buyArmyGroupPrice = bb_std_lang.emptyIntArray;
    int[] shopDiscount = bb_std_lang.emptyIntArray;
    c_IntMap58 newServerNAwardMap = new c_IntMap58().m_IntMap_new();
    int[] guildNameLength = bb_std_lang.emptyIntArray;
    int guildCreateBP = 0;
    int guildCreateCityLevel = 0;
    c_IntMap59 guildTechCfgMap = new c_IntMap59().m_IntMap_new();
    c_IntMap60 vipAwardMap = new c_IntMap60().m_IntMap_new();
    int[] babelSupplyBoxRise = bb_std_lang.emptyIntArray;
    int babelHeartenRise = 0;
    c_IntMap61 babelMap = new c_IntMap61().m_IntMap_new();
    int[] babelFreeTimes = bb_std_lang.emptyIntArray;
    int[] babelBuyTimes = bb_std_lang.emptyIntArray;
    String randomFactionAward = "";
    c_List111 practiceCfgList = new c_List111().m_List_new();
    int[] practiceExpPlus = bb_std_lang.emptyIntArray;
    c_StringMap20 buffCfgMap = new c_StringMap20().m_StringMap_new();
    c_IntMap63 dailyTaskCfgMap = new c_IntMap63().m_IntMap_new();
    int commentMaxLength = 0;
    c_Color linkColor = new c_Color().initRgb(0.0f,204.0f,255.0f);
    c_StringMap21 unionKeyMap = new c_StringMap21().m_StringMap_new();
    c_IntMap64 levelupSkillMap = new c_IntMap64().m_IntMap_new();
    c_List116 armyReinforceList = new c_List116().m_List_new();
    c_IntMap65 techCfgMap = new c_IntMap65().m_IntMap_new();
    c_IntMap67 stratagemCfgMap = new c_IntMap67().m_IntMap_new();
    c_IntMap68 loginAwardMap = new c_IntMap68().m_IntMap_new();
    c_List117 pvpRankAwardList = new c_List117().m_List_new();
    c_IntMap69 heroArmyPriceCfgMap = new c_IntMap69().m_IntMap_new();
    c_IntMap70 terrainResCfgMap = new c_IntMap70().m_IntMap_new();
    c_List118 factionRangeList = new c_List118().m_List_new();
    int[] skillUpgradeRate = bb_std_lang.emptyIntArray;
    int[] skillUpgradeSubCardTraitRate = bb_std_lang.emptyIntArray;
    int[] skillUpgradeTraitDiffRate = bb_std_lang.emptyIntArray;
    c_IntMap skillUpgradeLevelDiffRate = new c_IntMap().m_IntMap_new();
    int[] zxgSpecHeros = bb_std_lang.emptyIntArray;
    int[] buyArmyGroupCellPriceByCP = bb_std_lang.emptyIntArray;
    int[] buySkillMaxPrice = bb_std_lang.emptyIntArray;
    c_List119 buyItemBagCellPriceByBP = new c_List119().m_List_new();
    int[] buyItemBagCellPriceByCP = bb_std_lang.emptyIntArray;
    int[] babelSupplyBoxPrice = bb_std_lang.emptyIntArray;
    int[] marchForcePrice = bb_std_lang.emptyIntArray;
    c_IntMap71 instanceLevelMap = new c_IntMap71().m_IntMap_new();
    c_List63 thumbnailList = new c_List63().m_List_new();
    String jsonfile = "";
    int apiVersion = 17;
    /**
     * Initial values here are overwritten by loadGlobalCfg once Global.json loads.
     */
    int resourceSecondYieldRate = 1000;
    int heroEPRecovery = 0;
    int marchSpeedBase = 0;
    int marchFoodArg = 0;
    int draftArg = 1;
    int detectArmyGroupPrice = 0;
    int mailMessageMaxLength = 0;
    int marchSpeedUpPriceRate = 0;
    int battleGlobalCD = 0;
    String[] infoText = bb_std_lang.emptyStringArray;
    int[] vip = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
    int pvpBattleBossId = 0;
    String pvpBattleConfig = "";
    int[] pvpBuyPrice = new int[]{0, 0, 0, 0, 0};
    int pvpRefreshPlayerInterval = 0;
    int[] pvpBuyTimes = new int[]{0, 0, 0, 0};
    int[] pvpFreeTimes = new int[]{0, 0, 0, 0};
    int chatWorldSpeakPrice = 0;
    int babelFailedCountLimit = 3;
    int babelHeartenPrice = 0;
    int dailyTaskResetItemNum = 0;
    int dailyTaskResetPrice = 0;
    int heroTrainingCP = 0;
    int heroTrainingBP = 0;
    int babelCPResetPrice = 0;
    int guildApplyExpireTime = 0;
    int guildJoinCityLevel = 0;
    int guildQuitCD = 0;
    int guildResourceExpRate = 0;
    int compositeHeroFixedArmyPrice = 0;
    int[] compositeHeroArmys = bb_std_lang.emptyIntArray;
    /**
     * One file per block group. The offsets at the same index place that group in the 200 x 200
     * terrain area.
     */
    String[] maplvtypeFn = new String[]{"blockGroup_0.json", "blockGroup_1.json", "blockGroup_4.json", "blockGroup_5.json"};
    String ltdata = "";
    int[] maplvtypeOffsetX = new int[]{0, 100, 0, 100};
    int blockWidth = 20;
    int[] maplvtypeOffsetY = new int[]{0, 0, 100, 100};
    int blockHeight = 20;
    int blockXCntInGroup = 5;
    int blockYCntInGroup = 5;
    String firstRechargeAward = "";
    c_Color greenColor = new c_Color().initRgb(97.0f,215.0f,79.0f);
    c_Color btlBuildAtkColor = new c_Color().initRgb(150.0f,0.0f,0.0f);
    c_Color[] btlHpColor = new c_Color[]{new c_Color().initRgb(40.0f,155.0f,56.0f),new c_Color().initRgb(246.0f,50.0f,50.0f),new c_Color().initRgb(243.0f,121.0f,23.0f)};
    int[] vipAwardStat = new int[]{0, 2, 4, 8};
    int[] vipAwardGetStat = new int[]{0, 16, 32, 64};
    int skillBoxState = 0;
    /**
     * Only returns this for chaining; the tables are loaded by init2.
     */
    public final c_sGameConfig init()
    {
        return this;
    }
    /**
     * Releases the loaded tables for teardown. Afterwards most collection fields are null, so any
     * getter backed by one of them must not be called again. Always returns 0.
     */
    public final int discard()
    {
        c_ValueEnumerator52 t_=this.protoKeyMap.p_Values().p_ObjectEnumerator();
        while(t_.p_HasNext()){
            t_.p_NextObject();
        }
        this.protoKeyMap=null;
        c_ValueEnumerator53 t_2=this.unionKeyMap.p_Values().p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            t_2.p_NextObject();
        }
        this.unionKeyMap=null;
        c_ValueEnumerator23 t_3=this.textImageCfgMap.p_Values().p_ObjectEnumerator();
        while(t_3.p_HasNext()){
            t_3.p_NextObject();
        }
        this.textImageCfgMap=null;
        c_ValueEnumerator54 t_4=this.levelupSkillMap.p_Values().p_ObjectEnumerator();
        while(t_4.p_HasNext()){
            t_4.p_NextObject();
        }
        this.levelupSkillMap=null;
        c_ValueEnumerator45 t_5=this.buildingCfgMap.p_Values().p_ObjectEnumerator();
        while(t_5.p_HasNext()){
            t_5.p_NextObject().discard();
        }
        this.buildingCfgMap=null;
        c_ValueEnumerator55 t_6=this.guildTechCfgMap.p_Values().p_ObjectEnumerator();
        while(t_6.p_HasNext()){
            t_6.p_NextObject().discard();
        }
        this.guildTechCfgMap=null;
        c_ValueEnumerator56 t_7=this.armyCfgMap.p_Values().p_ObjectEnumerator();
        while(t_7.p_HasNext()){
            t_7.p_NextObject().discard();
        }
        this.armyCfgMap=null;
        c_Enumerator108 t_8=this.armyReinforceList.p_ObjectEnumerator();
        while(t_8.p_HasNext()){
            t_8.p_NextObject();
        }
        this.armyReinforceList=null;
        c_ValueEnumerator57 t_9=this.armyAddonCfgMap.p_Values().p_ObjectEnumerator();
        while(t_9.p_HasNext()){
            t_9.p_NextObject().discard();
        }
        this.armyAddonCfgMap=null;
        c_ValueEnumerator28 t_10=this.primaryTaskCfgMap.p_Values().p_ObjectEnumerator();
        while(t_10.p_HasNext()){
            t_10.p_NextObject().discard();
        }
        this.primaryTaskCfgMap=null;
        c_ValueEnumerator58 t_11=this.dailyTaskCfgMap.p_Values().p_ObjectEnumerator();
        while(t_11.p_HasNext()){
            t_11.p_NextObject();
        }
        this.dailyTaskCfgMap=null;
        c_ValueEnumerator34 t_12=this.npcTaskCfgMap.p_Values().p_ObjectEnumerator();
        while(t_12.p_HasNext()){
            t_12.p_NextObject();
        }
        this.npcTaskCfgMap=null;
        c_ValueEnumerator59 t_13=this.skillCfgMap.p_Values().p_ObjectEnumerator();
        while(t_13.p_HasNext()){
            t_13.p_NextObject().discard();
        }
        this.skillCfgMap=null;
        c_ValueEnumerator60 t_14=this.techCfgMap.p_Values().p_ObjectEnumerator();
        while(t_14.p_HasNext()){
            t_14.p_NextObject().discard();
        }
        this.techCfgMap=null;
        c_ValueEnumerator62 t_15=this.stratagemCfgMap.p_Values().p_ObjectEnumerator();
        while(t_15.p_HasNext()){
            t_15.p_NextObject();
        }
        this.stratagemCfgMap=null;
        c_ValueEnumerator63 t_16=this.itemCfgMap.p_Values().p_ObjectEnumerator();
        while(t_16.p_HasNext()){
            t_16.p_NextObject();
        }
        this.itemCfgMap=null;
        c_ValueEnumerator64 t_17=this.betSkillCfgMap.p_Values().p_ObjectEnumerator();
        while(t_17.p_HasNext()){
            t_17.p_NextObject();
        }
        c_ValueEnumerator65 t_18=this.loginAwardMap.p_Values().p_ObjectEnumerator();
        while(t_18.p_HasNext()){
            t_18.p_NextObject();
        }
        c_ValueEnumerator66 t_19=this.newServerNAwardMap.p_Values().p_ObjectEnumerator();
        while(t_19.p_HasNext()){
            t_19.p_NextObject();
        }
        c_Enumerator111 t_20=this.pvpRankAwardList.p_ObjectEnumerator();
        while(t_20.p_HasNext()){
            c_sPVPAwardCfg t_cfg12=t_20.p_NextObject();
            this.pvpRankAwardList.p_Remove71(t_cfg12);
        }
        this.pvpRankAwardList=null;
        c_ValueEnumerator67 t_21=this.vipMap.p_Values().p_ObjectEnumerator();
        while(t_21.p_HasNext()){
            t_21.p_NextObject();
        }
        this.vipMap=null;
        c_ValueEnumerator68 t_22=this.vipAwardMap.p_Values().p_ObjectEnumerator();
        while(t_22.p_HasNext()){
            t_22.p_NextObject();
        }
        this.vipAwardMap=null;
        c_ValueEnumerator27 t_23=this.weaponMap.p_Values().p_ObjectEnumerator();
        while(t_23.p_HasNext()){
            t_23.p_NextObject();
        }
        this.weaponMap=null;
        c_ValueEnumerator69 t_24=this.weaponStuffMap.p_Values().p_ObjectEnumerator();
        while(t_24.p_HasNext()){
            t_24.p_NextObject();
        }
        this.weaponStuffMap=null;
        c_ValueEnumerator70 t_25=this.heroCfgMap.p_Values().p_ObjectEnumerator();
        while(t_25.p_HasNext()){
            t_25.p_NextObject();
        }
        this.heroCfgMap=null;
        c_ValueEnumerator71 t_26=this.heroRareCfgMap.p_Values().p_ObjectEnumerator();
        while(t_26.p_HasNext()){
            t_26.p_NextObject();
        }
        this.heroRareCfgMap=null;
        c_ValueEnumerator72 t_27=this.heroArmyPriceCfgMap.p_Values().p_ObjectEnumerator();
        while(t_27.p_HasNext()){
            t_27.p_NextObject();
        }
        this.heroArmyPriceCfgMap=null;
        c_ValueEnumerator73 t_28=this.terrainResCfgMap.p_Values().p_ObjectEnumerator();
        while(t_28.p_HasNext()){
            t_28.p_NextObject();
        }
        this.terrainResCfgMap=null;
        c_Enumerator112 t_29=this.factionRangeList.p_ObjectEnumerator();
        while(t_29.p_HasNext()){
            t_29.p_NextObject();
        }
        this.factionRangeList.p_Clear2();
        this.factionRangeList=null;
        c_ValueEnumerator30 t_30=this.worldCityPosMap.p_Values().p_ObjectEnumerator();
        while(t_30.p_HasNext()){
            t_30.p_NextObject();
        }
        this.worldCityPosMap=null;
        c_ValueEnumerator39 t_31=this.worldEmptyTerrainMap.p_Values().p_ObjectEnumerator();
        while(t_31.p_HasNext()){
            t_31.p_NextObject();
        }
        this.worldEmptyTerrainMap=null;
        // Arrays are reset to the shared empty array rather than null. Length-checked getters such
        // as getBuyHeroMaxPrice then return 0 instead of throwing.
        this.skillUpgradeRate=bb_std_lang.emptyIntArray;
        this.skillUpgradeSubCardTraitRate=bb_std_lang.emptyIntArray;
        this.skillUpgradeTraitDiffRate=bb_std_lang.emptyIntArray;
        this.skillUpgradeLevelDiffRate.p_Clear2();
        this.skillUpgradeLevelDiffRate=null;
        this.zxgSpecHeros=bb_std_lang.emptyIntArray;
        this.heroExpTable=bb_std_lang.emptyIntArray;
        this.practiceExpPlus=bb_std_lang.emptyIntArray;
        this.heroPropertyArg=bb_std_lang.emptyIntArray;
        this.buyArmyGroupCellPriceByCP=bb_std_lang.emptyIntArray;
        this.buyHeroMaxPrice=bb_std_lang.emptyIntArray;
        this.buySkillMaxPrice=bb_std_lang.emptyIntArray;
        c_Enumerator113 t_32=this.buyItemBagCellPriceByBP.p_ObjectEnumerator();
        while(t_32.p_HasNext()){
            c_sBPPriceNode t_p=t_32.p_NextObject();
            this.buyItemBagCellPriceByBP.p_Remove72(t_p);
        }
        this.buyItemBagCellPriceByBP=null;
        this.buyItemBagCellPriceByCP=bb_std_lang.emptyIntArray;
        this.buyArmyGroupPrice=bb_std_lang.emptyIntArray;
        this.babelSupplyBoxPrice=bb_std_lang.emptyIntArray;
        this.babelSupplyBoxRise=bb_std_lang.emptyIntArray;
        this.marchForcePrice=bb_std_lang.emptyIntArray;
        c_Enumerator71 t_33=this.speedUpCfgList.p_ObjectEnumerator();
        while(t_33.p_HasNext()){
            c_sSpeedUpNode t_p2=t_33.p_NextObject();
            this.speedUpCfgList.p_Remove53(t_p2);
        }
        this.speedUpCfgList=null;
        c_Enumerator44 t_34=this.instanceCfgList.p_ObjectEnumerator();
        while(t_34.p_HasNext()){
            c_sInstanceCfg t_cfg21=t_34.p_NextObject();
            this.instanceCfgList.p_Remove39(t_cfg21);
            // Each instance config is removed from the list before its own discard runs.
            t_cfg21.discard();
        }
        this.instanceCfgList=null;
        c_Enumerator103 t_35=this.practiceCfgList.p_ObjectEnumerator();
        while(t_35.p_HasNext()){
            c_sPracticeCfg t_cfg22=t_35.p_NextObject();
            this.practiceCfgList.p_Remove69(t_cfg22);
        }
        this.practiceCfgList=null;
        c_ValueEnumerator74 t_36=this.babelMap.p_Values().p_ObjectEnumerator();
        while(t_36.p_HasNext()){
            t_36.p_NextObject().discard();
        }
        this.babelMap.p_Clear2();
        this.babelMap=null;
        c_ValueEnumerator75 t_37=this.instanceLevelMap.p_Values().p_ObjectEnumerator();
        while(t_37.p_HasNext()){
            t_37.p_NextObject().discard();
        }
        this.instanceLevelMap.p_Clear2();
        this.instanceLevelMap=null;
        c_Enumerator80 t_38=this.zxgCfgList.p_ObjectEnumerator();
        while(t_38.p_HasNext()){
            t_38.p_NextObject();
        }
        this.zxgCfgList.p_Clear2();
        this.zxgCfgList=null;
        c_Enumerator81 t_39=this.zbgCfgList.p_ObjectEnumerator();
        while(t_39.p_HasNext()){
            t_39.p_NextObject();
        }
        this.zbgCfgList.p_Clear2();
        this.zbgCfgList=null;
        c_Enumerator56 t_40=this.thumbnailList.p_ObjectEnumerator();
        while(t_40.p_HasNext()){
            t_40.p_NextObject();
        }
        this.thumbnailList.p_Clear2();
        this.thumbnailList=null;
        return 0;
    }
    /**
     * Renders each comma-separated effect through IconItem, joins the results with a trailing
     * space, then swaps in all text-image strings. Overwrites the shared text and textinfo fields.
     */
    public final String effect2String(String t_str, int t_grade, int t_rate){
        this.textinfo=bb_std_lang.split(t_str,",");
        int t_cnt=bb_std_lang.length(this.textinfo);
        c_sIconItem t_iconItem=new c_sIconItem().init();
        this.text="";
        for(int t_i=0;t_i<=t_cnt-1;t_i=t_i+1){
            t_iconItem.initWithInfoTxt(this.textinfo[t_i],t_grade,t_rate);
            this.text=this.text+t_iconItem.toString()+" ";
        }
        return textImageApply(this.text,"");
    }
    /**
     * Appends one thumbnail to t_thumbList for each comma-separated entry of a known type:
     * Property, Item, Hero, Skill or WeaponStuff. Entries of any other type add nothing. All
     * thumbnails share the same layer, position and sprite resource. Always returns 0.
     */
    public final int effect2Thumbnail(String t_str, int t_grade, c_List63 t_thumbList, c_sLayer t_lye, int t_x, int t_y, c_sSpriteResource t_sr, boolean t_isblue, boolean t_iscolor, boolean t_isMax, int t_rate){
        this.textinfo=bb_std_lang.split(t_str,",");
        int t_cnt=bb_std_lang.length(this.textinfo);
        c_sIconItem t_iconItem=new c_sIconItem().init();
        // t_rate2 carries over between entries. An entry with no third field reuses the amount
        // computed for the previous entry, or 1 if there was none.
        int t_rate2=1;
        for(int t_i=0;t_i<=t_cnt-1;t_i=t_i+1){
            t_iconItem.initWithInfoTxt(this.textinfo[t_i],t_grade,t_rate);
            if(bb_std_lang.length(t_iconItem.txtInfo)>2){
                // Amount is the third field times t_rate / 100, truncated. For example, 3 at rate
                // 150 gives 4.5, which becomes 4. A zero result is raised to 1, so 1 at rate 50
                // shows 1, not 0. A non-numeric third field throws NumberFormatException.
                t_rate2=(int)((double)(Integer.parseInt((t_iconItem.txtInfo[2]).trim()))*t_rate/100.0);
                if(t_rate2==0){
                    t_rate2=1;
                }
            }
            if(t_iconItem.txtInfo[0].compareTo("Property")==0){
                // A Property entry adds a thumbnail only when the language file has a ThumbTip
                // text for "Property_<id>".
                if(((GameGlobals.g_langmgr.getLang("UI","ThumbTip","Property_"+t_iconItem.txtInfo[1],true)).length()!=0)){
                    t_thumbList.p_AddLast63((new c_sPropertyThumbnail().init(t_lye,t_x,t_y,t_sr,t_iconItem.txtInfo[1],t_rate2,t_isblue,t_isMax,true)));
                }
            }else{
                if(t_iconItem.txtInfo[0].compareTo("Item")==0){
                    int t_id=Integer.parseInt((t_iconItem.txtInfo[1]).trim());
                    // An unknown item id gives a null ItemCfg, which is passed on to
                    // ItemThumbnail.init as it is.
                    c_sItemCfg t_ic=GameGlobals.g_gameconfig.getItemCfg(t_id);
                    t_thumbList.p_AddLast63((new c_sItemThumbnail().init(t_lye,t_x,t_y,t_sr,t_ic,t_rate2,t_isblue,t_iscolor,t_isMax)));
                }else{
                    if(t_iconItem.txtInfo[0].compareTo("Hero")==0){
                        int t_id2=Integer.parseInt((t_iconItem.txtInfo[1]).trim());
                        c_sHeroCfg t_hc=GameGlobals.g_gameconfig.getHeroCfg(t_id2);
                        t_thumbList.p_AddLast63((new c_sHeroThumbnail().init(t_lye,t_x,t_y,t_sr,t_hc,t_rate2,t_isblue,t_iscolor,t_isMax)));
                    }else{
                        if(t_iconItem.txtInfo[0].compareTo("Skill")==0){
                            int t_id3=Integer.parseInt((t_iconItem.txtInfo[1]).trim());
                            c_sSkillThumbnail t_st=(new c_sSkillThumbnail().init(t_lye,t_x,t_y,t_sr,t_isblue,t_isMax));
                            // Skill thumbnails always show level 1 and ignore the computed amount.
                            t_st.updateSkill(t_id3,1,0,0,-1,-1);
                            t_thumbList.p_AddLast63(t_st);
                        }else{
                            if(t_iconItem.txtInfo[0].compareTo("WeaponStuff")==0){
                                int t_id4=Integer.parseInt((t_iconItem.txtInfo[1]).trim());
                                c_sWeaponStuffCfg t_wsc=GameGlobals.g_gameconfig.getWeaponStuffCfg(t_id4);
                                t_thumbList.p_AddLast63((new c_sMagicThumbnail().init(t_lye,t_x,t_y,t_sr,t_wsc,t_rate2,-1,t_isblue,t_iscolor,t_isMax)));
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }
    /**
     * The lookup key is id * 1000 + camp. loadArmyAddonCfg stores each row under its Id alone, so
     * the Ids in ArmyAddon.json must already be in that combined form. Example: army 101 in camp 2
     * is stored and found as 101002. A missing entry is reported through bb_std_lang.error and
     * null is returned.
     */
    public final c_sArmyAddonCfg getArmyAddonCfg(int t_id, int t_camp){
        c_Node137 t_n=this.armyAddonCfgMap.p_FindNode2(t_id*1000+t_camp);
        if(t_n==null){
            bb_std_lang.error("not found ArmyAddonCfg");
            return null;
        }else{
            return t_n.p_Value();
        }
    }
    public final c_sArmyCfg getArmyCfg(int t_id){
        c_Node97 t_n=this.armyCfgMap.p_FindNode2(t_id);
        if(t_n==null){
            return null;
        }else{
            return t_n.p_Value();
        }
    }
    public final c_sBabelCfg getBabelCfg(int t_id){
        return this.babelMap.p_Get2(t_id);
    }
    /**
     * A count at or past the end of the table costs 0. The count must be non-negative.
     * getBuyArmyGroupPrice, getBuyHeroMaxPrice and getBuySkillMaxPrice follow the same rule.
     */
    public final int getBabelSupplyBoxPrice(int t_count){
        if(t_count>=bb_std_lang.length(this.babelSupplyBoxPrice)){
            return 0;
        }
        return this.babelSupplyBoxPrice[t_count];
    }
    public final c_sBetSkillCfg getBetSkill(int t_id){
        c_Node154 t_n=this.betSkillCfgMap.p_FindNode2(t_id);
        if(t_n==null){
            return null;
        }else{
            return t_n.p_Value();
        }
    }
    /**
     * Returns the first config with the given state in map iteration order, or null if none has
     * it.
     */
    public final c_sBetSkillCfg getBetSkillByState(int t_state){
        c_ValueEnumerator64 t_=this.betSkillCfgMap.p_Values().p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sBetSkillCfg t_bsc=t_.p_NextObject();
            if(t_bsc.state==t_state){
                return t_bsc;
            }
        }
        return null;
    }
    /**
     * The lookup key is "key#level". loadBuffCfg stores rows under their Id string, so Buff.json
     * Ids must be written in that form, for example "Poison#3".
     */
    public final c_sBuffCfg getBuffCfg(String t_key, int t_level){
        return this.buffCfgMap.p_Get((t_key)+"#"+String.valueOf(t_level));
    }
    public final c_sBuildingCfg getBuildingCfg(int t_id){
        c_Node120 t_node=this.buildingCfgMap.p_FindNode2(t_id);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    public final int getBuyArmyGroupPrice(int t_count){
        if(t_count>=bb_std_lang.length(this.buyArmyGroupPrice)){
            return 0;
        }
        return this.buyArmyGroupPrice[t_count];
    }
    public final int getBuyHeroMaxPrice(int t_num){
        if(t_num>=bb_std_lang.length(this.buyHeroMaxPrice)){
            return 0;
        }
        return this.buyHeroMaxPrice[t_num];
    }
    public final int getBuySkillMaxPrice(int t_num){
        if(t_num>=bb_std_lang.length(this.buySkillMaxPrice)){
            return 0;
        }
        return this.buySkillMaxPrice[t_num];
    }
    /**
     * Ranges are half-open, [x0,x1) x [y0,y1). A range 0,0,100,100 covers x = 99 but not x = 100.
     * When ranges overlap, the first range in file order wins. Returns 0 when no range covers the
     * point.
     */
    public final int getFactionByRange(int t_x, int t_y){
        c_Enumerator112 t_=this.factionRangeList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sFactionRange t_range=t_.p_NextObject();
            if(t_x>=t_range.x0 && t_x<t_range.x1 && t_y>=t_range.y0 && t_y<t_range.y1){
                return t_range.factionId;
            }
        }
        return 0;
    }
    public final c_sGuildTechCfg getGuildTechCfg(int t_id){
        c_Node177 t_node=this.guildTechCfgMap.p_FindNode2(t_id);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    /**
     * The result is base * rate * (level - 1) / 1000 + base * diff / 100, each term using integer
     * division. Example: base 200, rate 50, level 11, diff 10 gives 100 + 20 = 120. At level 1
     * only the diff term remains. The first product is computed in int before dividing, so large
     * inputs can overflow.
     */
    public final int getHeroBaseVal(int t_base, int t_level, int t_rate, int t_diff){
        return t_base*t_rate*(t_level-1)/1000+t_base*t_diff/100;
    }
    public final c_sHeroCfg getHeroCfg(int t_id){
        c_Node66 t_node=this.heroCfgMap.p_FindNode2(t_id);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    /**
     * The result is heroExpTable[level - 1] * expRate / 100, truncated. Level must be 1 to the
     * table length. An unknown rarity id gives rate 0, so the result is 0. Example: a table entry
     * of 500 with expRate 120 gives 600.
     */
    public final int getHeroExp(int t_level, int t_rid){
        int t_rate=0;
        c_sHeroRareCfg t_r=getHeroRareCfg(t_rid);
        if(t_r!=null){
            t_rate=t_r.expRate;
        }
        return (int)((double)(this.heroExpTable[t_level-1])*t_rate/100.0);
    }
    /**
     * The result is val * heroPropertyArg[id - 1] / 10000, truncated. The id is 1-based. Example:
     * 50 with an arg of 15000 gives 75.
     */
    public final int getHeroPropertyVal(int t_val, int t_id){
        return (int)((double)(t_val)*this.heroPropertyArg[t_id-1]/10000.0);
    }
    public final c_sHeroRareCfg getHeroRareCfg(int t_id){
        c_Node138 t_node=this.heroRareCfgMap.p_FindNode2(t_id);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    /**
     * The level is scaled by heroPropertyArg at index heroExpTable.length - 1, so
     * Hero_Property_Arg needs at least as many entries as HeroExpTable. The result then adds
     * t_atrag times the rarity multiplier for the type: 1 for hp, 2 for atk, 3 for inl. Any other
     * type returns 0. t_rare is 1-based, 1 to 4. Example: heroExpTable has 80 entries and
     * heroPropertyArg[79] is 5000, so level 40 scales to 40 * 5000 / 10000 = 20. With atrag 3,
     * rare 2 and type 1 the result is 20 + 3 * 220 = 680. The multiplier tables come from
     * GameGlobals.gameConfig, not from this instance.
     */
    public final int getHeroStrengthenMax(int t_level, int t_atrag, int t_rare, int t_type){
        int t_max=0;
        int t_arg=getHeroPropertyVal(t_level,bb_std_lang.length(this.heroExpTable));
        if(t_type==1){
            t_max=t_arg+t_atrag*GameGlobals.g_gameconfig.hpMultiplier[t_rare-1];
        }else{
            if(t_type==2){
                t_max=t_arg+t_atrag*GameGlobals.g_gameconfig.atkMultiplier[t_rare-1];
            }else{
                if(t_type==3){
                    t_max=t_arg+t_atrag*GameGlobals.g_gameconfig.inlMultiplier[t_rare-1];
                }
            }
        }
        return t_max;
    }
    /**
     * The index is id / 100 - 1, so Instance.json must list instances in id order with ids 100,
     * 200, 300 and so on. Id 305 gives 3 - 1 = 2, the third entry. Callers must pass ids of at
     * least 100, because the bounds check covers only the upper end.
     */
    public final c_sInstanceCfg getInstanceCfg(int t_id){
        int t_index=(int)((double)(t_id)/100.0)-1;
        if(t_index>=this.instanceCfgList.p_Count()){
            return null;
        }else{
            return this.instanceCfgList.p_Get2(t_index);
        }
    }
    /**
     * Key is id * 10 + difficulty. The difficulty must stay between 0 and 9 so keys from different
     * ids cannot collide.
     */
    public final c_sInstanceLevelCfg getInstanceLevelCfg(int t_id, int t_difficulty){
        return this.instanceLevelMap.p_Get2(t_id*10+t_difficulty);
    }
    public final c_sItemCfg getItemCfg(int t_id){
        c_Node115 t_n=this.itemCfgMap.p_FindNode2(t_id);
        if(t_n==null){
            return null;
        }else{
            return t_n.p_Value();
        }
    }
    /**
     * marchForcePrice holds [start, step, cap] and needs at least three entries. Starting at
     * start, the step is added up to t_total times while the price is still below the cap. Example
     * with [10,5,30]: total 3 gives 25, total 10 stops at 30. When the cap is not reached in exact
     * steps, the last step can pass it: [10,7,30] gives 10, 17, 24, 31.
     */
    public final int getMarchForcePrice(int t_total){
        int t_price=this.marchForcePrice[0];
        int t_i=0;
        while(t_price<this.marchForcePrice[2] && t_i<t_total){
            t_price+=this.marchForcePrice[1];
            t_i+=1;
        }
        return t_price;
    }
    public final c_sNpcTaskCfg getNpcTaskCfg(int t_id){
        c_Node82 t_node=this.npcTaskCfgMap.p_FindNode2(t_id);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    /**
     * Rank bounds are inclusive. The first matching row in file order wins, and "" is returned
     * when no row matches.
     */
    public final String getPVPRankAward(int t_rank){
        c_Enumerator111 t_=this.pvpRankAwardList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sPVPAwardCfg t_cfg=t_.p_NextObject();
            if(t_rank>=t_cfg.rank1 && t_rank<=t_cfg.rank2){
                return t_cfg.award;
            }
        }
        return "";
    }
    public final c_sPracticeCfg getPracticeCfg(int t_id){
        c_Enumerator103 t_=this.practiceCfgList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sPracticeCfg t_cfg=t_.p_NextObject();
            if(t_cfg.id==t_id){
                return t_cfg;
            }
        }
        return null;
    }
    /**
     * Unknown keys are treated as "INT", the same default loadPropertyIndex gives a row without
     * ValueType.
     */
    public final String getProtoValueType(String t_key){
        c_Node79 t_n=this.protoKeyMap.p_FindNode(t_key);
        if(t_n==null){
            return "INT";
        }else{
            return t_n.p_Value().valueType;
        }
    }
    public final c_sSkillLvCfg getSkillCfg(int t_id, int t_level){
        c_Node116 t_node=this.skillCfgMap.p_FindNode2(t_id);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value().getLevelCfg(t_level);
        }
    }
    /**
     * Builds a skill description from a language template. The template key is (id / 10) % 100, so
     * id 10234 gives 1023 % 100 = 23. Placeholders are filled in this order: {7} name, {8} level,
     * {9} power, {10} exp of the next level, then {1}..{n} from the level's client list. Because
     * {7} to {10} are replaced first, client entries 7 to 10 find no placeholder left and never
     * appear. At or above the last level, the "next" level is the same level, so {10} shows that
     * level's own exp.
     */
    public final String getSkillDes(int t_id, int t_level, int t_pwr){
        String t_b=GameGlobals.g_langmgr.getLang("UI","SkillDes",String.valueOf((int)((double)(t_id)/10.0%100.0)),false);
        c_sSkillLvCfg t_level2;
        c_sSkillLvCfg t_level3;
        if(t_level<=GameGlobals.g_gameconfig.getSkillLvCnt(t_id)-1){
            t_level2=GameGlobals.g_gameconfig.getSkillCfg(t_id,t_level);
            t_level3=GameGlobals.g_gameconfig.getSkillCfg(t_id,t_level+1);
        }else{
            t_level2=GameGlobals.g_gameconfig.getSkillCfg(t_id,t_level);
            t_level3=GameGlobals.g_gameconfig.getSkillCfg(t_id,t_level);
        }
        if(t_level2==null){
            return GameGlobals.g_langmgr.getLang("UI","SkillDes","0",false);
        }
        String[] t_cfl=bb_std_lang.split(t_level2.client,",");
        int t_cfln=bb_std_lang.length(t_cfl);
        t_b=bb_std_lang.replace(t_b,"{7}",GameGlobals.g_langmgr.getLang("Skill",String.valueOf(t_id),"Name",false));
        t_b=bb_std_lang.replace(t_b,"{8}",String.valueOf(t_level));
        t_b=bb_std_lang.replace(t_b,"{9}",String.valueOf(t_pwr));
        t_b=bb_std_lang.replace(t_b,"{10}",String.valueOf(t_level3.exp));
        // Client entries are placed by position: the first value goes to {1}, the second to {2},
        // and so on.
        for(int t_i=0;t_i<=t_cfln-1;t_i=t_i+1){
            t_b=bb_std_lang.replace(t_b,"{"+String.valueOf(t_i+1)+"}",t_cfl[t_i]);
        }
        // at max level only the text before '@' is shown
        if(isMaxLv(t_level2.client)){
            t_b=bb_std_lang.split(t_b,"@")[0];
        }else{
            // Below max level the '@' marker is removed and the text on both sides of it is kept.
            t_b=bb_std_lang.replace(t_b,"@","");
        }
        // {COL} is the last digit of the id plus 3, so id 10234 gives 4 + 3 = 7. This holds for
        // non-negative ids only.
        return bb_std_lang.replace(t_b,"{COL}",String.valueOf((t_id-(int)((double)(t_id)/10.0)*10)+3));
    }
    /**
     * Returns 0 for an unknown skill id.
     */
    public final int getSkillLvCnt(int t_id){
        c_Node116 t_node=this.skillCfgMap.p_FindNode2(t_id);
        if(t_node==null){
            return 0;
        }else{
            return t_node.p_Value().maxLevel;
        }
    }
    /**
     * Uses the first bracket whose inclusive range contains t_timecost. The cost is price *
     * timecost / 3600, truncated, and never below minPrice. Example: price 60 and timecost 1800
     * give 30; with minPrice 50 the result is 50. A time outside every bracket costs 0.
     */
    public final int getSpeedupCost(int t_timecost, boolean t_isGaiIt){
        int t_retVal=0;
        c_Enumerator71 t_=this.speedUpCfgList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sSpeedUpNode t_speedUpNode=t_.p_NextObject();
            if(t_timecost>=t_speedUpNode.timeFloor && t_timecost<=t_speedUpNode.timeUpper){
                t_retVal=(int)(t_speedUpNode.price*t_timecost/3600.0f);
                if(t_retVal<t_speedUpNode.minPrice){
                    t_retVal=t_speedUpNode.minPrice;
                }
                return t_retVal;
            }
        }
        return t_retVal;
    }
    public final c_sStratagemCfg getStratagemCfg(int t_id){
        c_Node204 t_node=this.stratagemCfgMap.p_FindNode2(t_id);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    public final c_sTextImageCfg getTextImageCfg(String t_id){
        c_Node77 t_node=this.textImageCfgMap.p_FindNode(t_id);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    public final c_sVipAwardCfg getVipAwardCfg(int t_vip){
        c_Node179 t_node=this.vipAwardMap.p_FindNode2(t_vip);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    public final VipCfg getVipCfg(int t_vip){
        c_Node148 t_node=this.vipMap.p_FindNode2(t_vip);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    public final c_sWeaponCfg getWeaponCfg(int t_id){
        c_Node89 t_node=this.weaponMap.p_FindNode2(t_id);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    public final c_sWeaponStuffCfg getWeaponStuffCfg(int t_id){
        c_Node114 t_n=this.weaponStuffMap.p_FindNode2(t_id);
        if(t_n==null){
            return null;
        }else{
            return t_n.p_Value();
        }
    }
    /**
     * Keyed by GameCity.cPos2PosId, the same id loadWorldCityCfg stores each city under.
     */
    public final c_sLandResource getWorldCityCfgByPos(int t_x, int t_y){
        int t_id=bb_sg_gamecity.g_CPos2PosId(t_x,t_y);
        c_Node106 t_node=this.worldCityPosMap.p_FindNode2(t_id);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    public final int getWorldTerrainLvType(int t_x, int t_y){
        // the level-type layout repeats every 200 cells
        int t_pid=bb_sg_gamecity.g_CPos2PosId(t_x%200,t_y%200);
        return this.lvtypeMap.p_Get2(t_pid);
    }
    /**
     * Linear search in file order; returns null for an unknown id.
     */
    public final c_sZXGCfg getZXGCfg(int t_id){
        c_Enumerator80 t_=this.zxgCfgList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sZXGCfg t_cfg=t_.p_NextObject();
            if(t_cfg.id==t_id){
                return t_cfg;
            }
        }
        return null;
    }
    /**
     * Loads every table in a fixed order. _Debug.json goes first, because it decides at the end
     * whether the market is adjusted. FactionRange goes before LandResource, because cities take
     * their faction from it. Each loader reports its own failure through bb_std_lang.error, and
     * init2 does not check their results. Always returns 0.
     */
    public final int init2(){
        loadDebugConfig();
        loadPropertyIndex();
        loadUnionIndex();
        loadGlobalCfg();
        loadBuildingCfg();
        loadArmyCfg();
        loadTechCfg();
        loadHeroCfg();
        loadHeroRareCfg();
        loadStratagemCfg();
        loadItemCfg();
        loadBetSkill();
        loadLoginAward();
        loadNewServerNAward();
        loadPVPRankAward();
        loadTerrainResCfg();
        loadFactionRangeCfg();
        loadWorldCityCfg();
        loadSkillCfg();
        loadLevelupSkillCfg();
        loadHeroArmyPriceCfg();
        loadTextImageCfg();
        loadSpeedUpCfg();
        loadInstanceCfg();
        loadBabelCfg();
        loadVipCfg();
        loadVipAwardCfg();
        localWeaponCfg();
        localWeaponStuffCfg();
        loadPrimaryTaskCfg();
        loadDailyTaskCfg();
        loadNpcTaskCfg();
        loadPracticeCfg();
        loadBuffCfg();
        loadWorldTerrainLv();
        loadCheckBattleLog();
        loadGuildTechCfg();
        loadZXGCfg();
        loadZBGCfg();
        loadFirstRechargeCfg();
        loadRandomFactionAward();
        // Skipped whenever _Debug.json supplied a Debug block.
        if(!this.isDebugCfg){
            GameGlobals.g_game.market.onFixGameConfig();
        }
        return 0;
    }
    public final int loadArmyAddonCfg(){
        this.jsonfile=bb_app.g_LoadString("ArmyAddon.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[ArmyAddon.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Army"));
        if(t_items==null){
            bb_std_lang.error("[ArmyAddon.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sArmyAddonCfg t_def=new c_sArmyAddonCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.x=t_item.p_GetItem3("X",0);
            t_def.y=t_item.p_GetItem3("Y",0);
            t_def.hpBarX=t_item.p_GetItem3("HpBarX",0);
            t_def.hpBarY=t_item.p_GetItem3("HpBarY",0);
            t_def.fireEffectX1=t_item.p_GetItem3("FireEffectX1",0);
            t_def.fireEffectY1=t_item.p_GetItem3("FireEffectY1",0);
            t_def.bulletId=t_item.p_GetItem3("BulletId",0);
            t_def.shootX=t_item.p_GetItem3("ShootX",0);
            t_def.shootY=t_item.p_GetItem3("ShootY",0);
            t_def.scale=t_item.p_GetItem4("Scale",1.0f);
            this.armyAddonCfgMap.p_Add64(t_def.id,t_def);
        }
        return 0;
    }
    /**
     * ArmyReinforce must load before the armies, because each army copies the reinforce rows that
     * match its baseId. ArmyAddon loads last from here. Because of this, init2 has no separate
     * call for the other two files.
     */
    public final int loadArmyCfg(){
        loadArmyReinforceCfg();
        this.jsonfile=bb_app.g_LoadString("Army.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[Army.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Army"));
        if(t_items==null){
            bb_std_lang.error("[Army.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sArmyCfg t_def=new c_sArmyCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.health=t_item.p_GetItem5("Health",false);
            t_def.canCritical=t_item.p_GetItem5("CanCritical",false);
            t_def.deadSelf=t_item.p_GetItem5("DeadSelf",false);
            t_def.ranged=t_item.p_GetItem5("Ranged",false);
            t_def.targetRule=t_item.p_GetItem3("TargetRule",0);
            t_def.priorityId=t_item.p_GetItem3("PriorityId",0);
            t_def.baseId=t_item.p_GetItem3("BaseId",0);
            t_def.camp=0;
            // Camp is read as text. A non-numeric value leaves camp at 0.
            String t_s=t_item.p_GetItem2("Camp","0");
            if(GameGlobals.g_IsNumString(t_s)){
                t_def.camp=Integer.parseInt((t_s).trim());
            }
            t_def.name=GameGlobals.g_langmgr.getLang("Army",String.valueOf(t_def.id),"Name",false);
            t_def.des=GameGlobals.g_langmgr.getLang("Army",String.valueOf(t_def.id),"Description",false);
            // Every reinforce row whose id1 equals this army's baseId adds id2 -> value to the
            // army's reinforceRate.
            c_Enumerator108 t_3=this.armyReinforceList.p_ObjectEnumerator();
            while(t_3.p_HasNext()){
                c_sArmyReinforce t_r=t_3.p_NextObject();
                if(t_r.id1==t_def.baseId){
                    t_def.reinforceRate.p_Add2(t_r.id2, t_r.value);
                }
            }
            this.armyCfgMap.p_Add41(t_def.id,t_def);
        }
        loadArmyAddonCfg();
        return 0;
    }
    public final int loadArmyReinforceCfg(){
        this.jsonfile=bb_app.g_LoadString("ArmyReinforce.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[ArmyReinforce.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("ArmyReinforce"));
        if(t_items==null){
            bb_std_lang.error("[ArmyReinforce.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sArmyReinforce t_def=new c_sArmyReinforce().init();
            t_def.id1=t_item.p_GetItem3("Id1",0);
            t_def.id2=t_item.p_GetItem3("Id2",0);
            t_def.value=t_item.p_GetItem3("Value",0);
            this.armyReinforceList.p_AddLast116(t_def);
        }
        return 0;
    }
    /**
     * clientCombat starts at 0 and is filled in later by setBabelArmyIds.
     */
    public final int loadBabelCfg(){
        this.jsonfile=bb_app.g_LoadString("Babel.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[Babel.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Babel"));
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sBabelCfg t_def=new c_sBabelCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.clientCombat=0;
            t_def.award=t_item.p_GetItem2("Award","0");
            this.babelMap.p_Add77(t_def.id,t_def);
        }
        return 0;
    }
    public final int loadBetSkill(){
        this.jsonfile=bb_app.g_LoadString("BetSkill.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[BetSkill.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("BetSkill"));
        if(t_items==null){
            bb_std_lang.error("[BetSkill.json] File Error");
            return 0;
        }
        // The BetSkill Id indexes this table to pick the state, so Ids must lie between 0 and 4.
        int[] t_stateMap=new int[]{0, 2, 4, 8, 16};
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sBetSkillCfg t_def=new c_sBetSkillCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.soul=t_item.p_GetItem3("Soul",0);
            t_def.state=t_stateMap[t_def.id];
            this.betSkillCfgMap.p_Add69(t_def.id,t_def);
        }
        return 0;
    }
    public final int loadBuffCfg(){
        this.jsonfile=bb_app.g_LoadString("Buff.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[Buff.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Buff"));
        if(t_items==null){
            bb_std_lang.error("[Buff.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sBuffCfg t_def=new c_sBuffCfg().init();
            // The Id string is the map key; getBuffCfg looks rows up as "<BuffKey>#<Level>".
            t_def.id=t_item.p_GetItem2("Id","");
            t_def.buffKey=t_item.p_GetItem2("BuffKey","");
            t_def.level=t_item.p_GetItem3("Level",0);
            t_def.effect=t_item.p_GetItem2("Effect","");
            t_def.repeatRule=t_item.p_GetItem3("RepeatRule",0);
            t_def.combinTime=t_item.p_GetItem5("CombinTime",false);
            this.buffCfgMap.p_Add80(t_def.id,t_def);
        }
        return 0;
    }
    public final int loadBuildingCfg(){
        this.jsonfile=bb_app.g_LoadString("Building.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[Building.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Building"));
        if(t_items==null){
            bb_std_lang.error("[Building.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sBuildingCfg t_def=new c_sBuildingCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.orders=t_item.p_GetItem3("Orders",0);
            t_def.maxLevel=t_item.p_GetItem3("MaxLevel",0);
            t_def.maxQuantity=t_item.p_GetItem3("MaxQuantity",0);
            t_def.canBuild=t_item.p_GetItem5("CanBuild",false);
            t_def.canBackout=t_item.p_GetItem5("CanBackout",false);
            // InCity defaults to true, unlike the other flags, which default to false.
            t_def.inCity=t_item.p_GetItem5("InCity",true);
            t_def.name=GameGlobals.g_langmgr.getLang("Building",String.valueOf(t_def.id),"Name",false);
            // Every building row needs a Level array. Levels are kept in file order.
            c_Enumerator8 t_3=bb_std_lang.as(c_JSONArray.class,t_item.p_GetItem("Level")).p_ObjectEnumerator();
            while(t_3.p_HasNext()){
                c_JSONDataItem t_jd=t_3.p_NextObject();
                c_sBuildingLvCfg t_lv=new c_sBuildingLvCfg().init();
                c_JSONObject t_lvobj=bb_std_lang.as(c_JSONObject.class,t_jd);
                t_lv.needTime=t_lvobj.p_GetItem3("NeedTime",0);
                t_lv.expend=t_lvobj.p_GetItem2("Expend","");
                t_lv.depend=t_lvobj.p_GetItem2("Depend","");
                t_lv.effect=t_lvobj.p_GetItem2("Effect","");
                t_lv.client=t_lvobj.p_GetItem2("Client","");
                t_def.level.p_AddLast58(t_lv);
            }
            this.buildingCfgMap.p_Add54(t_def.id,t_def);
        }
        return 0;
    }
    /**
     * Stored as raw text. A missing file leaves it empty without any error.
     */
    public final int loadCheckBattleLog(){
        this.checkBtlLog=bb_app.g_LoadString("_CheckBattle.json");
        return 0;
    }
    public final int loadDailyTaskCfg(){
        this.jsonfile=bb_app.g_LoadString("DailyTask.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[DailyTask.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("DailyTask"));
        if(t_items==null){
            bb_std_lang.error("[DailyTask.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sDailyTaskCfg t_def=new c_sDailyTaskCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.key=t_item.p_GetItem2("Key","");
            t_def.dependAction=t_item.p_GetItem2("DependAction","");
            t_def.dependNum=t_item.p_GetItem3("DependNum",0);
            t_def.baseId=t_item.p_GetItem3("BaseId",0);
            t_def.type=t_item.p_GetItem3("Type",0);
            t_def.star=t_item.p_GetItem3("Star",0);
            t_def.soul=t_item.p_GetItem3("Soul",0);
            t_def.wood=t_item.p_GetItem3("Wood",0);
            t_def.food=t_item.p_GetItem3("Food",0);
            t_def.completedPrice=t_item.p_GetItem3("CompletedPrice",0);
            this.dailyTaskCfgMap.p_Add81(t_def.id,t_def);
        }
        return 0;
    }
    /**
     * Optional file. When it or its Debug block is absent, the defaults stay and isDebugCfg stays
     * false. Only a Debug block sets the flag.
     */
    public final int loadDebugConfig(){
        this.jsonfile=bb_app.g_LoadString("_Debug.json");
        if(this.jsonfile.length()==0){
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile)).p_GetItem("Debug"));
        if(t_data==null){
            return 0;
        }
        this.lsUrl=t_data.p_GetItem2("login_url","http://login.example:8004/S/{method}");
        this.serverFlag=t_data.p_GetItem2("f","0");
        this.apiVersion=t_data.p_GetItem3("ver",17);
        this.isDebugCfg=true;
        return 0;
    }
    public final int loadFactionRangeCfg(){
        this.jsonfile=bb_app.g_LoadString("FactionRange.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[FactionRange.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("data"));
        if(t_items==null){
            bb_std_lang.error("[FactionRange.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            // Each row is a positional array: [x0, y0, x1, y1, factionId].
            c_JSONArray t_item=bb_std_lang.as(c_JSONArray.class,t_2.p_NextObject());
            c_sFactionRange t_fr=new c_sFactionRange().init();
            t_fr.x0=t_item.m_values.p_Get2(0).p_ToInt();
            t_fr.y0=t_item.m_values.p_Get2(1).p_ToInt();
            t_fr.x1=t_item.m_values.p_Get2(2).p_ToInt();
            t_fr.y1=t_item.m_values.p_Get2(3).p_ToInt();
            t_fr.factionId=t_item.m_values.p_Get2(4).p_ToInt();
            this.factionRangeList.p_AddLast118(t_fr);
        }
        return 0;
    }
    /**
     * Only the Award of the last row is kept.
     */
    public final int loadFirstRechargeCfg(){
        this.jsonfile=bb_app.g_LoadString("FirstRechargeAward.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[FirstRechargeAward.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("FirstRechargeAward"));
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            this.firstRechargeAward=t_item.p_GetItem2("Award","");
        }
        return 0;
    }
    /**
     * Numeric fields are parsed with Integer.parseInt after trimming, so a non-numeric value
     * throws NumberFormatException. A missing required list stops loading at that point. Every
     * field after it then keeps its earlier value.
     */
    public final int loadGlobalCfg(){
        this.jsonfile=bb_app.g_LoadString("Global.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[Global.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile)).p_GetItem("Global"));
        if(t_data==null){
            bb_std_lang.error("[Global.json] File Error");
            return 0;
        }
        this.resourceSecondYieldRate=Integer.parseInt((t_data.p_GetItem2("ResourceSecondYieldRate","1000")).trim());
        this.heroEPToplimit=Integer.parseInt((t_data.p_GetItem2("HeroEPToplimit","10")).trim());
        this.heroEPRecovery=Integer.parseInt((t_data.p_GetItem2("HeroEPRecovery","10")).trim());
        this.marchSpeedBase=Integer.parseInt((t_data.p_GetItem2("MarchSpeedBase","15")).trim());
        this.marchFoodArg=Integer.parseInt((t_data.p_GetItem2("March_Food_Arg","10")).trim());
        this.favLocationToplimit=Integer.parseInt((t_data.p_GetItem2("FavLocationToplimit","10")).trim());
        this.territoryMax=Integer.parseInt((t_data.p_GetItem2("Territory_Max","5")).trim());
        this.draftArg=Integer.parseInt((t_data.p_GetItem2("Draft_Arg","1")).trim());
        this.detectArmyGroupPrice=Integer.parseInt((t_data.p_GetItem2("DetectArmyGroupPrice","5")).trim());
        this.mailMessageMaxLength=Integer.parseInt((t_data.p_GetItem2("MailMessageMaxLength","0")).trim());
        this.commentMaxLength=Integer.parseInt((t_data.p_GetItem2("CommentMaxLength","0")).trim());
        this.marchSpeedUpPriceRate=Integer.parseInt((t_data.p_GetItem2("MarchSpeedUpPriceRate","0")).trim());
        this.battleSceneWidth=Integer.parseInt((t_data.p_GetItem2("BattleSceneWidth","4096")).trim());
        this.battleGlobalCD=Integer.parseInt((t_data.p_GetItem2("BattleGlobalCD","0")).trim());
        this.text=t_data.p_GetItem2("VIP","0");
        if(this.text.length()!=0){
            this.infoText=bb_std_lang.split(this.text,",");
            for(int t_i=0;t_i<=8;t_i=t_i+1){
                this.vip[t_i]=0;
            }
        }
        this.battleSceneFrameMs=t_data.p_GetItem3("BATTLESCENE_FRAME_MS",200);
        this.battleSceneCellW=t_data.p_GetItem3("BATTLESCENE_CELL_W",40);
        this.pvpBattleBossId=t_data.p_GetItem3("PvpBattleBossId",0);
        this.pvpBattleConfig=t_data.p_GetItem2("PvpBattleConfig","");
        // PvpBuyPrice needs at least five comma-separated numbers. Fewer throws
        // ArrayIndexOutOfBoundsException. The same rule applies to the fixed two-entry and
        // four-entry lists below.
        this.text=t_data.p_GetItem2("PvpBuyPrice","0");
        if(this.text.length()!=0){
            this.infoText=bb_std_lang.split(this.text,",");
            for(int t_i2=0;t_i2<=4;t_i2=t_i2+1){
                this.pvpBuyPrice[t_i2]=Integer.parseInt((this.infoText[t_i2]).trim());
            }
        }
        this.text=t_data.p_GetItem2("PVP_Battle_Award_BP","0");
        if(this.text.length()!=0){
            this.infoText=bb_std_lang.split(this.text,",");
            for(int t_i3=0;t_i3<=1;t_i3=t_i3+1){
                this.pvpBattleAwardBp[t_i3]=Integer.parseInt((this.infoText[t_i3]).trim());
            }
        }
        this.pvpRefreshPlayerInterval=t_data.p_GetItem3("PvpRefreshPlayerInterval",0);
        this.text=t_data.p_GetItem2("Pvp_BuyTimes","0");
        if(this.text.length()!=0){
            this.infoText=bb_std_lang.split(this.text,",");
            for(int t_i4=0;t_i4<=3;t_i4=t_i4+1){
                this.pvpBuyTimes[t_i4]=Integer.parseInt((this.infoText[t_i4]).trim());
            }
        }
        this.text=t_data.p_GetItem2("Pvp_FreeTimes","0");
        if(this.text.length()!=0){
            this.infoText=bb_std_lang.split(this.text,",");
            for(int t_i5=0;t_i5<=3;t_i5=t_i5+1){
                this.pvpFreeTimes[t_i5]=Integer.parseInt((this.infoText[t_i5]).trim());
            }
        }
        this.chatWorldSpeakPrice=Integer.parseInt((t_data.p_GetItem2("ChatWorldSpeakPrice","0")).trim());
        this.chatMessageLengthLimit=Integer.parseInt((t_data.p_GetItem2("ChatMessageLengthLimit","0")).trim());
        // A missing key gives 0 here, not the field's initial 3.
        this.babelFailedCountLimit=Integer.parseInt((t_data.p_GetItem2("BabelFailedCountLimit","0")).trim());
        this.babelHeartenPrice=Integer.parseInt((t_data.p_GetItem2("BabelHeartenPrice","0")).trim());
        this.babelHeartenRise=Integer.parseInt((t_data.p_GetItem2("BabelHeartenRise","0")).trim());
        // Optional list: an empty or missing value leaves the array as it was.
        this.text=t_data.p_GetItem2("Babel_FreeTimes","");
        if(this.text.length()!=0){
            this.infoText=bb_std_lang.split(this.text,",");
            this.babelFreeTimes=new int[bb_std_lang.length(this.infoText)];
            for(int t_i6=0;t_i6<=bb_std_lang.length(this.infoText)-1;t_i6=t_i6+1){
                this.babelFreeTimes[t_i6]=Integer.parseInt((this.infoText[t_i6]).trim());
            }
        }
        this.text=t_data.p_GetItem2("DailyTask_CompletedTimes","");
        if(this.text.length()!=0){
            this.infoText=bb_std_lang.split(this.text,",");
            this.dailyTaskCompletedTimes=new int[bb_std_lang.length(this.infoText)];
            for(int t_i7=0;t_i7<=bb_std_lang.length(this.infoText)-1;t_i7=t_i7+1){
                this.dailyTaskCompletedTimes[t_i7]=Integer.parseInt((this.infoText[t_i7]).trim());
            }
        }
        this.dailyTaskFreeResetTimes=Integer.parseInt((t_data.p_GetItem2("DailyTaskFreeResetTimes","0")).trim());
        this.dailyTaskResetItemNum=Integer.parseInt((t_data.p_GetItem2("DailyTaskResetItemNum","0")).trim());
        this.dailyTaskResetPrice=Integer.parseInt((t_data.p_GetItem2("DailyTaskResetPrice","0")).trim());
        this.heroTrainingCP=t_data.p_GetItem3("Hero_Training_CP",0);
        this.heroTrainingBP=t_data.p_GetItem3("Hero_Training_BP",0);
        // Required list: when it is missing, loading of Global.json stops here.
        this.text=t_data.p_GetItem2("HeroExpTable","");
        if(this.text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [HeroExpTable] data");
            return 0;
        }
        this.infoText=bb_std_lang.split(this.text,",");
        this.heroExpTable=new int[bb_std_lang.length(this.infoText)];
        for(int t_i8=0;t_i8<=bb_std_lang.length(this.infoText)-1;t_i8=t_i8+1){
            this.heroExpTable[t_i8]=Integer.parseInt((this.infoText[t_i8]).trim());
        }
        this.text=t_data.p_GetItem2("ZXG_Spec_Heros","");
        if(this.text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [ZXG_Spec_Heros] data");
            return 0;
        }
        this.infoText=bb_std_lang.split(this.text,",");
        this.zxgSpecHeros=new int[bb_std_lang.length(this.infoText)];
        for(int t_i9=0;t_i9<=bb_std_lang.length(this.infoText)-1;t_i9=t_i9+1){
            this.zxgSpecHeros[t_i9]=Integer.parseInt((this.infoText[t_i9]).trim());
        }
        this.text=t_data.p_GetItem2("Practice_Exp_Plus","");
        if(this.text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [Practice_Exp_Plus] data");
            return 0;
        }
        this.infoText=bb_std_lang.split(this.text,",");
        this.practiceExpPlus=new int[bb_std_lang.length(this.infoText)];
        for(int t_i10=0;t_i10<=bb_std_lang.length(this.infoText)-1;t_i10=t_i10+1){
            this.practiceExpPlus[t_i10]=Integer.parseInt((this.infoText[t_i10]).trim());
            // Each rate is logged with its position, labelled as a vip index.
            GameGlobals.g_WriteLog("Practice_Exp_Plus:vip["+String.valueOf(t_i10)+"]:Rate:"+this.infoText[t_i10]);
        }
        this.text=t_data.p_GetItem2("Hero_Property_Arg","");
        if(this.text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [Hero_Property_Arg] data");
            return 0;
        }
        this.infoText=bb_std_lang.split(this.text,",");
        this.heroPropertyArg=new int[bb_std_lang.length(this.infoText)];
        for(int t_i11=0;t_i11<=bb_std_lang.length(this.infoText)-1;t_i11=t_i11+1){
            this.heroPropertyArg[t_i11]=Integer.parseInt((this.infoText[t_i11]).trim());
        }
        this.babelCPResetPrice=Integer.parseInt((t_data.p_GetItem2("BabelCPResetPrice","100")).trim());
        this.text=t_data.p_GetItem2("Babel_BuyTimes","");
        this.infoText=bb_std_lang.split(this.text,",");
        this.babelBuyTimes=new int[bb_std_lang.length(this.infoText)];
        for(int t_i12=0;t_i12<=bb_std_lang.length(this.infoText)-1;t_i12=t_i12+1){
            this.babelBuyTimes[t_i12]=Integer.parseInt((this.infoText[t_i12]).trim());
        }
        // Guild times default to 86400 when the key is absent.
        this.guildApplyExpireTime=Integer.parseInt((t_data.p_GetItem2("GuildApplyExpireTime","86400")).trim());
        this.guildApplyToplimit=Integer.parseInt((t_data.p_GetItem2("GuildApplyToplimit","3")).trim());
        this.guildCreateBP=Integer.parseInt((t_data.p_GetItem2("GuildCreateBP","100000")).trim());
        this.guildCreateCityLevel=Integer.parseInt((t_data.p_GetItem2("GuildCreateCityLevel","10")).trim());
        this.guildJoinCityLevel=Integer.parseInt((t_data.p_GetItem2("GuildJoinCityLevel","7")).trim());
        this.guildQuitCD=Integer.parseInt((t_data.p_GetItem2("GuildQuitCD","86400")).trim());
        this.guildResourceExpRate=Integer.parseInt((t_data.p_GetItem2("GuildResourceExpRate","100")).trim());
        this.text=t_data.p_GetItem2("GuildNameLength","");
        if(this.text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [GuildNameLength] data");
            return 0;
        }
        this.infoText=bb_std_lang.split(this.text,",");
        this.guildNameLength=new int[bb_std_lang.length(this.infoText)];
        for(int t_i13=0;t_i13<=bb_std_lang.length(this.infoText)-1;t_i13=t_i13+1){
            this.guildNameLength[t_i13]=Integer.parseInt((this.infoText[t_i13]).trim());
        }
        this.compositeHeroFixedArmyPrice=Integer.parseInt((t_data.p_GetItem2("CompositeHeroFixedArmyPrice","300")).trim());
        this.text=t_data.p_GetItem2("CompositeHeroArmys","");
        if(this.text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [CompositeHeroArmys] data");
            return 0;
        }
        this.infoText=bb_std_lang.split(this.text,",");
        this.compositeHeroArmys=new int[bb_std_lang.length(this.infoText)];
        for(int t_i14=0;t_i14<=bb_std_lang.length(this.infoText)-1;t_i14=t_i14+1){
            this.compositeHeroArmys[t_i14]=Integer.parseInt((this.infoText[t_i14]).trim());
        }
        this.text=t_data.p_GetItem2("BuyHeroMaxPrice","");
        if(this.text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [BuyHeroMaxPrice] data");
            return 0;
        }
        this.infoText=bb_std_lang.split(this.text,",");
        this.buyHeroMaxPrice=new int[bb_std_lang.length(this.infoText)];
        for(int t_i15=0;t_i15<=bb_std_lang.length(this.infoText)-1;t_i15=t_i15+1){
            this.buyHeroMaxPrice[t_i15]=Integer.parseInt((this.infoText[t_i15]).trim());
        }
        this.text=t_data.p_GetItem2("BuySkillMaxPrice","");
        if(this.text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [BuySkillMaxPrice] data");
            return 0;
        }
        this.infoText=bb_std_lang.split(this.text,",");
        this.buySkillMaxPrice=new int[bb_std_lang.length(this.infoText)];
        for(int t_i16=0;t_i16<=bb_std_lang.length(this.infoText)-1;t_i16=t_i16+1){
            this.buySkillMaxPrice[t_i16]=Integer.parseInt((this.infoText[t_i16]).trim());
        }
        this.text=t_data.p_GetItem2("BuyArmyGroupPrice","");
        if(this.text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [BuyArmyGroupPrice] data");
            return 0;
        }
        this.infoText=bb_std_lang.split(this.text,",");
        this.buyArmyGroupPrice=new int[bb_std_lang.length(this.infoText)];
        for(int t_i17=0;t_i17<=bb_std_lang.length(this.infoText)-1;t_i17=t_i17+1){
            this.buyArmyGroupPrice[t_i17]=Integer.parseInt((this.infoText[t_i17]).trim());
        }
        this.text=t_data.p_GetItem2("Shop_Discount","");
        if(this.text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [Shop_Discount] data");
            return 0;
        }
        this.infoText=bb_std_lang.split(this.text,",");
        this.shopDiscount=new int[bb_std_lang.length(this.infoText)];
        for(int t_i18=0;t_i18<=bb_std_lang.length(this.infoText)-1;t_i18=t_i18+1){
            this.shopDiscount[t_i18]=Integer.parseInt((this.infoText[t_i18]).trim());
        }
        this.text=t_data.p_GetItem2("March_Force_Price","");
        if(this.text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [March_Force_Price] data");
            return 0;
        }
        this.infoText=bb_std_lang.split(this.text,",");
        this.marchForcePrice=new int[bb_std_lang.length(this.infoText)];
        for(int t_i19=0;t_i19<=bb_std_lang.length(this.infoText)-1;t_i19=t_i19+1){
            this.marchForcePrice[t_i19]=Integer.parseInt((this.infoText[t_i19]).trim());
        }
        this.text=t_data.p_GetItem2("BabelSupplyBoxPrice","");
        if(this.text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [BabelSupplyBoxPrice] data");
            return 0;
        }
        this.infoText=bb_std_lang.split(this.text,",");
        this.babelSupplyBoxPrice=new int[bb_std_lang.length(this.infoText)];
        for(int t_i20=0;t_i20<=bb_std_lang.length(this.infoText)-1;t_i20=t_i20+1){
            this.babelSupplyBoxPrice[t_i20]=Integer.parseInt((this.infoText[t_i20]).trim());
        }
        this.text=t_data.p_GetItem2("BabelSupplyBoxRise","");
        if(this.text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [BabelSupplyBoxRise] data");
            return 0;
        }
        this.infoText=bb_std_lang.split(this.text,",");
        this.babelSupplyBoxRise=new int[bb_std_lang.length(this.infoText)];
        for(int t_i21=0;t_i21<=bb_std_lang.length(this.infoText)-1;t_i21=t_i21+1){
            this.babelSupplyBoxRise[t_i21]=Integer.parseInt((this.infoText[t_i21]).trim());
        }
        return 0;
    }
    public final int loadGuildTechCfg(){
        this.jsonfile=bb_app.g_LoadString("GuildTech.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[GuildTech.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("GuildTech"));
        if(t_items==null){
            bb_std_lang.error("[GuildTech.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sGuildTechCfg t_def=new c_sGuildTechCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.name=GameGlobals.g_langmgr.getLang("GuildTech",String.valueOf(t_def.id),"Name",false);
            t_def.maxLevel=t_item.p_GetItem3("MaxLevel",0);
            t_def.description=GameGlobals.g_langmgr.getLang("GuildTech",String.valueOf(t_def.id),"Description",false);
            c_Enumerator8 t_3=bb_std_lang.as(c_JSONArray.class,t_item.p_GetItem("Level")).p_ObjectEnumerator();
            while(t_3.p_HasNext()){
                c_JSONDataItem t_jd=t_3.p_NextObject();
                c_sGuildTechLvCfg t_lv=new c_sGuildTechLvCfg().init();
                c_JSONObject t_lvobj=bb_std_lang.as(c_JSONObject.class,t_jd);
                t_lv.needGuildLevel=t_lvobj.p_GetItem3("NeedGuildLevel",0);
                t_lv.needExp=t_lvobj.p_GetItem3("NeedExp",0);
                t_lv.needTime=t_lvobj.p_GetItem3("NeedTime",0);
                t_lv.effect=t_lvobj.p_GetItem2("Effect","");
                t_lv.client=t_lvobj.p_GetItem2("Client","");
                t_def.level.p_AddLast101(t_lv);
            }
            this.guildTechCfgMap.p_Add75(t_def.id,t_def);
        }
        return 0;
    }
    public final int loadHeroArmyPriceCfg(){
        this.jsonfile=bb_app.g_LoadString("HeroArmyPrice.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[HeroArmyPrice.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("HeroArmyPrice"));
        if(t_items==null){
            bb_std_lang.error("[HeroArmyPrice.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sHeroArmyPriceCfg t_def=new c_sHeroArmyPriceCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.buildCostRate=t_item.p_GetItem3("BuildCostRate",0);
            t_def.stationExpendFood=t_item.p_GetItem3("StationExpendFood",0);
            t_def.marchExpendFood=t_item.p_GetItem3("MarchExpendFood",0);
            this.heroArmyPriceCfgMap.p_Add88(t_def.id,t_def);
        }
        return 0;
    }
    public final int loadHeroCfg(){
        this.jsonfile=bb_app.g_LoadString("Hero.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[Hero.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Hero"));
        if(t_items==null){
            bb_std_lang.error("[Hero.json] File Error");
            return 0;
        }
        this.tmptext="";
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sHeroCfg t_def=new c_sHeroCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.factionId=t_item.p_GetItem3("FactionId",0);
            t_def.hp=t_item.p_GetItem3("HP",0);
            t_def.atk=t_item.p_GetItem3("ATK",0);
            t_def.intl=t_item.p_GetItem3("INT",0);
            t_def.rare=t_item.p_GetItem3("Rare",0);
            t_def.armyId=t_item.p_GetItem3("ArmyId",0);
            t_def.cd=t_item.p_GetItem3("CD",0);
            t_def.range=t_item.p_GetItem3("Range",0);
            t_def.attackSpeed=t_item.p_GetItem3("AttackSpeed",0);
            t_def.moveSpeed=t_item.p_GetItem3("MoveSpeed",0);
            t_def.armyMax=t_item.p_GetItem3("ArmyMax",0);
            // Hero offsets are halved and truncated toward zero, so 45 gives 22 and -45 gives -22.
            t_def.x=((int)((double)(t_item.p_GetItem3("X",0))/2.0));
            t_def.y=((int)((double)(t_item.p_GetItem3("Y",0))/2.0));
            t_def.x1=((int)((double)(t_item.p_GetItem3("X1",0))/2.0));
            t_def.y1=((int)((double)(t_item.p_GetItem3("Y1",0))/2.0));
            t_def.name=GameGlobals.g_langmgr.getLang("Hero",String.valueOf(t_def.id),"Name",false);
            this.heroCfgMap.p_Add28(t_def.id,t_def);
        }
        return 0;
    }
    public final int loadHeroRareCfg(){
        this.jsonfile=bb_app.g_LoadString("HeroRare.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[HeroRare.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("HeroRare"));
        if(t_items==null){
            bb_std_lang.error("[HeroRare.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sHeroRareCfg t_def=new c_sHeroRareCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.strengthenArg=t_item.p_GetItem3("StrengthenArg",0);
            t_def.expRate=t_item.p_GetItem3("ExpRate",0);
            t_def.skillNum=t_item.p_GetItem3("SkillNum",0);
            t_def.draftArg=t_item.p_GetItem3("DraftArg",0);
            t_def.brk=t_item.p_GetItem3("BRK",0);
            t_def.levelUpArg=t_item.p_GetItem3("LevelUpArg",0);
            t_def.createArg=t_item.p_GetItem3("CreateArg",0);
            t_def.soulNum=t_item.p_GetItem3("SoulNum",0);
            t_def.practiceArg=t_item.p_GetItem3("PracticeArg",0);
            t_def.zxgPrice=t_item.p_GetItem3("ZXGPrice",0);
            this.heroRareCfgMap.p_Add65(t_def.id,t_def);
        }
        return 0;
    }
    /**
     * Instance.json must load before InstanceLevel.json, because each level row attaches itself to
     * its instance through getInstanceCfg. If Instance.json is missing, no levels are loaded at
     * all.
     */
    public final int loadInstanceCfg(){
        this.jsonfile=bb_app.g_LoadString("Instance.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[Instance.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Instance"));
        if(t_items==null){
            bb_std_lang.error("[Instance.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sInstanceCfg t_def=new c_sInstanceCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.cityLevel=t_item.p_GetItem3("CityLevel",0);
            t_def.finalLevel=t_item.p_GetItem3("FinalLevel",0);
            t_def.isOpened=t_item.p_GetItem5("IsOpened",false);
            t_def.isShow=t_item.p_GetItem5("IsShow",false);
            t_def.client=t_item.p_GetItem2("Client","");
            t_def.perfectAward1=t_item.p_GetItem2("PerfectAward1","");
            t_def.perfectAward2=t_item.p_GetItem2("PerfectAward2","");
            t_def.perfectAward3=t_item.p_GetItem2("PerfectAward3","");
            t_def.init2();
            this.instanceCfgList.p_AddLast52(t_def);
        }
        this.jsonfile=bb_app.g_LoadString("InstanceLevel.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[InstanceLevel.json] load failed.");
            return 0;
        }
        c_JSONObject t_data2=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items2=bb_std_lang.as(c_JSONArray.class,t_data2.p_GetItem("InstanceLevel"));
        if(t_items2==null){
            bb_std_lang.error("[InstanceLevel.json] File Error");
            return 0;
        }
        c_Enumerator8 t_22=t_items2.p_ObjectEnumerator();
        while(t_22.p_HasNext()){
            c_JSONObject t_item2=bb_std_lang.as(c_JSONObject.class,t_22.p_NextObject());
            c_sInstanceLevelCfg t_def2=new c_sInstanceLevelCfg().init();
            t_def2.difficulty=t_item2.p_GetItem3("Difficulty",0);
            t_def2.id=t_item2.p_GetItem3("Id",0);
            t_def2.instanceId=t_item2.p_GetItem3("InstanceId",0);
            // Combat starts at 0 and is filled in later by setInstanceArmyIds.
            t_def2.combat=0;
            t_def2.award=t_item2.p_GetItem2("Award","");
            t_def2.scene=t_item2.p_GetItem2("Scene","");
            // without its own scene a level reuses the scene of difficulty 1
            if(t_def2.scene.compareTo("")==0){
                // The fallback works only if the difficulty-1 row of the same level id appears
                // earlier in the file. A level listed before its difficulty-1 row keeps an empty
                // scene.
                c_sInstanceLevelCfg t_2Cfg=getInstanceLevelCfg(t_def2.id, 1);
                if(t_2Cfg!=null){
                    t_def2.scene=t_2Cfg.scene;
                }
            }
            t_def2.bossName=GameGlobals.g_langmgr.getLang("InstanceLevel",String.valueOf(t_def2.id),"BossName",false);
            t_def2.talk=GameGlobals.g_langmgr.getLang("InstanceLevel",String.valueOf(t_def2.id),"Talk",false);
            t_def2.client=t_item2.p_GetItem2("Client","");
            t_def2.parseClientParam();
            // Key is id * 10 + difficulty, the same form getInstanceLevelCfg reads. For example,
            // id 1203 at difficulty 2 gives 12032.
            int t_id=t_def2.id*10+t_def2.difficulty;
            this.instanceLevelMap.p_Add90(t_id,t_def2);
            c_sInstanceCfg t_ic=getInstanceCfg(t_def2.instanceId);
            if(t_ic!=null){
                // Difficulty must be 1 to 3, because it selects levels[difficulty - 1]. Difficulty
                // 0 would index -1.
                if(t_def2.difficulty>3){
                    bb_std_lang.error("sInstanceLevelCfg ERROR, Difficulty:"+String.valueOf(t_def2.difficulty));
                }
                t_ic.levels[t_def2.difficulty-1].addStageCfg(t_def2);
            }
        }
        return 0;
    }
    /**
     * Declared to return ItemCfg but always returns null; the configs go into itemCfgMap.
     */
    public final c_sItemCfg loadItemCfg(){
        this.jsonfile=bb_app.g_LoadString("Item.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[Item.json] load failed.");
            return null;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Item"));
        if(t_items==null){
            bb_std_lang.error("[Item.json] File Error");
            return null;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sItemCfg t_def=new c_sItemCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.icon=t_item.p_GetItem3("Icon",0);
            t_def.level=t_item.p_GetItem3("Level",0);
            t_def.trait=t_item.p_GetItem3("Trait",0);
            t_def.stackSize=t_item.p_GetItem3("StackSize",0);
            t_def.canUse=t_item.p_GetItem3("CanUse",0);
            t_def.effect=t_item.p_GetItem2("Effect","");
            t_def.bp=t_item.p_GetItem3("BP",0);
            t_def.cp=t_item.p_GetItem3("CP",0);
            t_def.orders=t_item.p_GetItem3("Orders",0);
            t_def.canBatch=t_item.p_GetItem5("CanBatch",false);
            t_def.name=GameGlobals.g_langmgr.getLang("Item",String.valueOf(t_def.id),"Name",false);
            t_def.des=GameGlobals.g_langmgr.getLang("Item",String.valueOf(t_def.id),"Description",false);
            t_def.useMsg=GameGlobals.g_langmgr.getLang("Item",String.valueOf(t_def.id),"UseMsg",true);
            t_def.usedMsg=GameGlobals.g_langmgr.getLang("Item",String.valueOf(t_def.id),"UsedMsg",true);
            this.itemCfgMap.p_Add50(t_def.id,t_def);
        }
        return null;
    }
    public final int loadLevelupSkillCfg(){
        this.jsonfile=bb_app.g_LoadString("LevelupSkill.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[LevelupSkill.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("LevelupSkill"));
        if(t_items==null){
            bb_std_lang.error("[LevelupSkill.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sLevelupSkillCfg t_def=new c_sLevelupSkillCfg().init();
            t_def.level=t_item.p_GetItem3("Level",0);
            t_def.trait=t_item.p_GetItem3("Trait",0);
            t_def.cp=t_item.p_GetItem3("CP",0);
            // Key is level * 10 + trait, so level 4 with trait 3 gives 43. Traits must lie between
            // 0 and 9.
            int t_id=t_def.level*10+t_def.trait;
            this.levelupSkillMap.p_Add83(t_id,t_def);
        }
        return 0;
    }
    public final int loadLoginAward(){
        this.jsonfile=bb_app.g_LoadString("LoginAward.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[LoginAward.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("LoginAward"));
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sLoginAwardCfg t_def=new c_sLoginAwardCfg().init();
            t_def.days=t_item.p_GetItem3("Days",0);
            t_def.award=t_item.p_GetItem2("Award","");
            t_def.client=t_item.p_GetItem3("Client",0);
            this.loginAwardMap.p_Add87(t_def.days,t_def);
        }
        return 0;
    }
    public final int loadNewServerNAward(){
        this.jsonfile=bb_app.g_LoadString("PlayerAward.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[PlayerAward.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("PlayerAward"));
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sNewServerNAwardCfg t_def=new c_sNewServerNAwardCfg().init();
            t_def.times=t_item.p_GetItem3("Times",0);
            t_def.award=t_item.p_GetItem2("Award","");
            t_def.client=t_item.p_GetItem3("Client",0);
            this.newServerNAwardMap.p_Add71(t_def.times,t_def);
        }
        return 0;
    }
    public final int loadNpcTaskCfg(){
        this.jsonfile=bb_app.g_LoadString("GuideTask.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[GuideTask.josn] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("GuideTask"));
        if(t_items==null){
            bb_std_lang.error("[GuideTask.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sNpcTaskCfg t_def=new c_sNpcTaskCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.dependAction=t_item.p_GetItem2("DependAction","");
            t_def.dependNum=t_item.p_GetItem3("DependNum",0);
            t_def.clientMaxStep=t_item.p_GetItem3("ClientMaxStep",0);
            t_def.depend=t_item.p_GetItem2("Depend","");
            t_def.effect=t_item.p_GetItem2("Effect","");
            t_def.clientScript=t_item.p_GetItem2("ClientScript","");
            t_def.finishedMsg=GameGlobals.g_langmgr.getLang("GuideTask",String.valueOf(t_def.id),"FinishedMsg",true);
            t_def.msg=GameGlobals.g_langmgr.getLang("GuideTask",String.valueOf(t_def.id),"Msg",true);
            this.npcTaskCfgMap.p_Add34(t_def.id,t_def);
        }
        return 0;
    }
    public final int loadPVPRankAward(){
        this.jsonfile=bb_app.g_LoadString("PvpAward.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[PvpAward.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("PvpAward"));
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sPVPAwardCfg t_def=new c_sPVPAwardCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.rank1=t_item.p_GetItem3("Rank1",0);
            t_def.rank2=t_item.p_GetItem3("Rank2",0);
            t_def.award=t_item.p_GetItem2("Award","");
            this.pvpRankAwardList.p_AddLast117(t_def);
        }
        return 0;
    }
    public final int loadPracticeCfg(){
        this.jsonfile=bb_app.g_LoadString("Practice.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[Practice.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Practice"));
        if(t_items==null){
            bb_std_lang.error("[Practice.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sPracticeCfg t_cfg=new c_sPracticeCfg().init();
            t_cfg.id=t_item.p_GetItem3("Id",0);
            t_cfg.bp=t_item.p_GetItem3("BP",0);
            t_cfg.cp=t_item.p_GetItem3("CP",0);
            t_cfg.maxHour=t_item.p_GetItem3("MaxHour",0);
            t_cfg.exp=t_item.p_GetItem3("Exp",0);
            this.practiceCfgList.p_AddLast111(t_cfg);
        }
        return 0;
    }
    public final int loadPrimaryTaskCfg(){
        this.jsonfile=bb_app.g_LoadString("PrimaryTask.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[PrimaryTask.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("PrimaryTask"));
        if(t_items==null){
            bb_std_lang.error("[PrimaryTask.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sPrimaryTaskCfg t_def=new c_sPrimaryTaskCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.type=t_item.p_GetItem3("Type",0);
            t_def.taskNum=t_item.p_GetItem3("TaskNum",0);
            c_Enumerator8 t_3=bb_std_lang.as(c_JSONArray.class,t_item.p_GetItem("Tasks")).p_ObjectEnumerator();
            while(t_3.p_HasNext()){
                c_JSONDataItem t_jd=t_3.p_NextObject();
                c_sPrimaryTaskLvCfg t_lv=new c_sPrimaryTaskLvCfg().init();
                c_JSONObject t_lvobj=bb_std_lang.as(c_JSONObject.class,t_jd);
                t_lv.depend=t_lvobj.p_GetItem2("Depend","");
                t_lv.effect=t_lvobj.p_GetItem2("Effect","");
                t_def.tasks.p_AddLast45(t_lv);
            }
            this.primaryTaskCfgMap.p_Add40(t_def.id,t_def);
        }
        return 0;
    }
    /**
     * Maps property names (Value) to numeric keys (Key). propertyKey relies on this map, and it
     * must load before any code that converts names.
     */
    public final int loadPropertyIndex(){
        this.jsonfile=bb_app.g_LoadString("Property.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[Property.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("CharacterProperty"));
        if(t_items==null){
            bb_std_lang.error("[Property.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sProtoKey t_def=new c_sProtoKey().init();
            t_def.keyId=t_item.p_GetItem3("Key",0);
            t_def.keyName=t_item.p_GetItem2("Value","");
            t_def.valueType=t_item.p_GetItem2("ValueType","INT");
            this.protoKeyMap.p_Add33(t_def.keyName,t_def);
        }
        return 0;
    }
    public final int loadRandomFactionAward(){
        this.jsonfile=bb_app.g_LoadString("RandomFactionAward.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[RandomFactionAward.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_data.p_GetItem("RandomFactionAward"));
        if(t_item==null){
            bb_std_lang.error("[RandomFactionAward.json] File Error");
            return 0;
        }
        this.randomFactionAward=t_item.p_GetItem2("Award","");
        return 0;
    }
    public final int loadSkillCfg(){
        this.jsonfile=bb_app.g_LoadString("Skill.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[Skill.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Skill"));
        if(t_items==null){
            bb_std_lang.error("[Skill.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sSkillCfg t_def=new c_sSkillCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.key=t_item.p_GetItem3("Key",0);
            t_def.trait=t_item.p_GetItem3("Trait",0);
            t_def.maxLevel=t_item.p_GetItem3("MaxLevel",0);
            t_def.chance=t_item.p_GetItem3("Chance",0);
            t_def.name=GameGlobals.g_langmgr.getLang("Skill",String.valueOf(t_def.id),"Name",false);
            // The Description text is split on '|'. The first part is the description and an
            // optional second part is the achieving text.
            this.textinfo=bb_std_lang.split(GameGlobals.g_langmgr.getLang("Skill",String.valueOf(t_def.id),"Description",false),"|");
            t_def.description=this.textinfo[0];
            if(bb_std_lang.length(this.textinfo)>1){
                t_def.achieving=this.textinfo[1];
            }
            c_Enumerator8 t_3=bb_std_lang.as(c_JSONArray.class,t_item.p_GetItem("Level")).p_ObjectEnumerator();
            while(t_3.p_HasNext()){
                c_JSONDataItem t_jd=t_3.p_NextObject();
                c_sSkillLvCfg t_lv=new c_sSkillLvCfg().init();
                c_JSONObject t_lvobj=bb_std_lang.as(c_JSONObject.class,t_jd);
                t_lv.level=t_lvobj.p_GetItem3("Level",0);
                t_lv.hp=t_lvobj.p_GetItem3("HP",0);
                t_lv.intl=t_lvobj.p_GetItem3("INT",0);
                t_lv.atk=t_lvobj.p_GetItem3("ATK",0);
                t_lv.army101Rate=t_lvobj.p_GetItem3("Army101Rate",0);
                t_lv.army103Rate=t_lvobj.p_GetItem3("Army103Rate",0);
                t_lv.army105Rate=t_lvobj.p_GetItem3("Army105Rate",0);
                t_lv.army107Rate=t_lvobj.p_GetItem3("Army107Rate",0);
                t_lv.army109Rate=t_lvobj.p_GetItem3("Army109Rate",0);
                t_lv.attackSpeed=t_lvobj.p_GetItem3("AttackSpeed",0);
                t_lv.client=t_lvobj.p_GetItem2("Client","");
                t_lv.exp=t_lvobj.p_GetItem3("Exp",0);
                // Each level keeps a reference back to its skill.
                t_lv.parent=t_def;
                t_def.level.p_AddLast64(t_lv);
            }
            this.skillCfgMap.p_Add51(t_def.id,t_def);
        }
        return 0;
    }
    public final int loadSpeedUpCfg(){
        this.jsonfile=bb_app.g_LoadString("SpeedUp.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[SpeedUp.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("SpeedUp"));
        if(t_items==null){
            bb_std_lang.error("[SpeedUp.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sSpeedUpNode t_speedUpNode=new c_sSpeedUpNode().init();
            t_speedUpNode.timeFloor=t_item.p_GetItem3("TimeFloor",0);
            t_speedUpNode.timeUpper=t_item.p_GetItem3("TimeUpper",0);
            t_speedUpNode.price=t_item.p_GetItem3("Price",0);
            t_speedUpNode.minPrice=t_item.p_GetItem3("MinPrice",0);
            this.speedUpCfgList.p_AddLast80(t_speedUpNode);
        }
        return 0;
    }
    public final int loadStratagemCfg(){
        this.jsonfile=bb_app.g_LoadString("Stratagem.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[Stratagem.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Stratagem"));
        if(t_items==null){
            bb_std_lang.error("[Stratagem.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sStratagemCfg t_def=new c_sStratagemCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.orders=t_item.p_GetItem3("Orders",0);
            t_def.duration=t_item.p_GetItem3("Duration",0);
            t_def.target1=t_item.p_GetItem3("Target1",0);
            t_def.target2=t_item.p_GetItem3("Target2",0);
            t_def.mutexId=t_item.p_GetItem3("MutexId",0);
            t_def.cp=t_item.p_GetItem3("CP",0);
            // A Target1 of 0 is stored as 1.
            if(t_def.target1==0){
                t_def.target1=1;
            }
            t_def.name=GameGlobals.g_langmgr.getLang("Stratagem",String.valueOf(t_def.id),"Name",false);
            t_def.des=GameGlobals.g_langmgr.getLang("Stratagem",String.valueOf(t_def.id),"Description",false);
            t_def.usedMsg=GameGlobals.g_langmgr.getLang("Stratagem",String.valueOf(t_def.id),"UsedMsg",true);
            t_def.mailInfo=GameGlobals.g_langmgr.getLang("Stratagem",String.valueOf(t_def.id),"MailMsg",false);
            this.stratagemCfgMap.p_Add86(t_def.id,t_def);
        }
        return 0;
    }
    public final int loadTechCfg(){
        this.jsonfile=bb_app.g_LoadString("Tech.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[Tech.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Tech"));
        if(t_items==null){
            bb_std_lang.error("[Tech.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            TechCfg t_def=new TechCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.maxLevel=t_item.p_GetItem3("MaxLevel",0);
            t_def.dependBuilding=t_item.p_GetItem3("DependBuilding",0);
            t_def.name=GameGlobals.g_langmgr.getLang("Tech",String.valueOf(t_def.id),"Name",false);
            t_def.description=GameGlobals.g_langmgr.getLang("Tech",String.valueOf(t_def.id),"Description",false);
            c_Enumerator8 t_3=bb_std_lang.as(c_JSONArray.class,t_item.p_GetItem("Level")).p_ObjectEnumerator();
            // Tech levels are keyed by their position in the Level array, starting at 1. The third
            // entry becomes level 3, and no level number is read from the file.
            int t_i=1;
            while(t_3.p_HasNext()){
                c_JSONDataItem t_jd=t_3.p_NextObject();
                TechLvCfg t_lv=new TechLvCfg().init();
                c_JSONObject t_lvobj=bb_std_lang.as(c_JSONObject.class,t_jd);
                t_lv.needTime=t_lvobj.p_GetItem3("NeedTime",0);
                t_lv.expend=t_lvobj.p_GetItem2("Expend","");
                t_lv.depend=t_lvobj.p_GetItem2("Depend","");
                t_lv.effect=t_lvobj.p_GetItem2("Effect","");
                t_def.level.p_Add85(t_i,t_lv);
                t_i=t_i+1;
            }
            this.techCfgMap.p_Add84(t_def.id,t_def);
        }
        return 0;
    }
    public final int loadTerrainResCfg(){
        this.jsonfile=bb_app.g_LoadString("terrainRes.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[terrainRes.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("data"));
        if(t_items==null){
            bb_std_lang.error("[terrainRes.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONArray t_item=bb_std_lang.as(c_JSONArray.class,t_2.p_NextObject());
            c_sTerrainResCfg t_def=new c_sTerrainResCfg().init();
            t_def.id=t_item.m_values.p_Get2(0).p_ToInt();
            t_def.level=t_item.m_values.p_Get2(1).p_ToInt();
            t_def.ore=t_item.m_values.p_Get2(2).p_ToInt();
            t_def.stone=t_item.m_values.p_Get2(3).p_ToInt();
            t_def.wood=t_item.m_values.p_Get2(4).p_ToInt();
            t_def.food=t_item.m_values.p_Get2(5).p_ToInt();
            // Key is level * 10 + id, so level 3 with id 2 gives 32. Ids must lie between 0 and 9.
            int t_id=t_def.level*10+t_def.id;
            this.terrainResCfgMap.p_Add89(t_id,t_def);
        }
        return 0;
    }
    public final int loadTextImageCfg(){
        this.jsonfile=bb_app.g_LoadString("TextImage.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[TextImage.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("TextImage"));
        if(t_items==null){
            bb_std_lang.error("[TextImage.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sTextImageCfg t_def=new c_sTextImageCfg().init();
            t_def.id=t_item.p_GetItem2("Id","");
            t_def.str1=t_item.p_GetItem2("Str1","");
            t_def.str2=t_item.p_GetItem2("Str2","");
            // Str2 must be numeric. "5" gives frame 4. Str2 "0" gives -1, the same value
            // text2IconId returns for an unknown id.
            t_def.frameId=Integer.parseInt((t_def.str2).trim())-1;
            this.textImageCfgMap.p_Add31(t_def.id,t_def);
        }
        return 0;
    }
    /**
     * Same layout as Property.json, kept in a separate name-keyed map for guild properties.
     */
    public final int loadUnionIndex(){
        this.jsonfile=bb_app.g_LoadString("GuildProperty.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[GuildProperty.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("GuildProperty"));
        if(t_items==null){
            bb_std_lang.error("[GuildProperty.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sUnionKey t_def=new c_sUnionKey().init();
            t_def.keyId=t_item.p_GetItem3("Key",0);
            t_def.keyName=t_item.p_GetItem2("Value","");
            t_def.valueType=t_item.p_GetItem2("ValueType","INT");
            this.unionKeyMap.p_Add82(t_def.keyName,t_def);
        }
        return 0;
    }
    public final int loadVipAwardCfg(){
        this.jsonfile=bb_app.g_LoadString("VipAward.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[VipAward.json] laod failed");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_jarr=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("VipAward"));
        c_Enumerator8 t_2=t_jarr.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sVipAwardCfg t_def=new c_sVipAwardCfg().init();
            t_def.vip=t_item.p_GetItem3("Vip",0);
            t_def.award=t_item.p_GetItem2("Award","0");
            this.vipAwardMap.p_Add76(t_def.vip,t_def);
        }
        return 0;
    }
    public final int loadVipCfg(){
        this.jsonfile=bb_app.g_LoadString("Vip.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[Vip.json] load failed");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_jarr=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Vip"));
        c_Enumerator8 t_2=t_jarr.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            VipCfg t_def=new VipCfg().init();
            t_def.vipLevel=t_item.p_GetItem3("VipLevel",0);
            t_def.cp=t_item.p_GetItem3("CP",0);
            t_def.time=t_item.p_GetItem3("Time",0);
            this.vipMap.p_Add67(t_def.vipLevel,t_def);
        }
        return 0;
    }
    /**
     * Needs FactionRange.json loaded first, because each city takes its faction from
     * getFactionByRange. init2 calls loadFactionRangeCfg just before this method.
     */
    public final int loadWorldCityCfg(){
        this.jsonfile=bb_app.g_LoadString("LandResource.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[LandResource.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("LandResource"));
        if(t_items==null){
            bb_std_lang.error("[LandResource.json] File Error");
            return 0;
        }
        // neighbour offsets around a city; only the first 9 entries are used below
        int[] t_offx=new int[]{0, -1, 1, 0, -1, 1, -1, 1, -2, -2, -2, -2, -2, -1, 0, 1, -1, 0, 1, 2, 2, 2, 2, 2};
        int[] t_offy=new int[]{-1, 0, 0, 1, -1, -1, 1, 1, -2, -1, 0, 1, 2, -2, -2, -2, 2, 2, 2, -2, -1, 0, 1, 2};
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sLandResource t_def=new c_sLandResource().init();
            t_def.x=t_item.p_GetItem3("X",0);
            t_def.y=t_item.p_GetItem3("Y",0);
            t_def.buildingId=t_item.p_GetItem3("BuildingId",0);
            t_def.type=t_item.p_GetItem3("Type",0);
            t_def.level=t_item.p_GetItem3("Level",0);
            t_def.resource=t_item.p_GetItem2("Resource","");
            t_def.yield=t_item.p_GetItem3("Yield",0);
            t_def.dp=t_item.p_GetItem3("DP",0);
            t_def.faction=getFactionByRange(t_def.x, t_def.y);
            t_def.id=bb_sg_gamecity.g_CPos2PosId(t_def.x, t_def.y);
            // Type 2 entries are named by their "x,y" coordinates; all other types take the name
            // of their building.
            if(t_def.type==2){
                t_def.name=GameGlobals.g_langmgr.getLang("LandResource",String.valueOf(t_def.x)+","+String.valueOf(t_def.y),"Name",false);
            }else{
                t_def.name=GameGlobals.g_langmgr.getLang("Building",String.valueOf(t_def.buildingId),"Name",false);
            }
            this.worldCityPosMap.p_Add44(t_def.id,t_def);
            // Uses only the first nine offset pairs: the eight cells touching the city, then the
            // cell at (-2,-2). Each of these cells is recorded as empty terrain that belongs to
            // this city's position id.
            for(int t_i=0;t_i<=8;t_i=t_i+1){
                c_sWorldEmptyTerrain t_goodland=new c_sWorldEmptyTerrain().init();
                t_goodland.x=t_def.x+t_offx[t_i];
                t_goodland.y=t_def.y+t_offy[t_i];
                t_goodland.posId=bb_sg_gamecity.g_CPos2PosId(t_goodland.x,t_goodland.y);
                t_goodland.cityPosId=t_def.id;
                this.worldEmptyTerrainMap.p_Add60(t_goodland.posId,t_goodland);
            }
        }
        return 0;
    }
    /**
     * Loads four block groups. Each group has blockXCntInGroup x blockYCntInGroup blocks (5 x 5)
     * of blockWidth x blockHeight cells (20 x 20), so each group covers 100 x 100 cells. The
     * groups are placed at the maplvtype offsets (0,0), (100,0), (0,100) and (100,100). Together
     * they tile the 200 x 200 area that getWorldTerrainLvType wraps coordinates into.
     */
    public final int loadWorldTerrainLv(){
        for(int t_idx=0;t_idx<=3;t_idx=t_idx+1){
            this.ltdata=bb_app.g_LoadString("worldMap/"+maplvtypeFn[t_idx]);
            // A missing group file is reported but the loop does not stop, and parsing continues
            // on the empty text.
            if(this.ltdata.length()==0){
                bb_std_lang.error("world map blockGroup File Error");
            }
            c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.ltdata));
            c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("data"));
            int t_lx=0;
            int t_ly=0;
            // each group holds blockXCntInGroup x blockYCntInGroup blocks of blockWidth x blockHeight cells
            c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
            while(t_2.p_HasNext()){
                c_JSONArray t_item=bb_std_lang.as(c_JSONArray.class,t_2.p_NextObject());
                int t_z=0;
                int t_x=0;
                c_Enumerator8 t_3=t_item.p_ObjectEnumerator();
                while(t_3.p_HasNext()){
                    c_JSONDataItem t_j=t_3.p_NextObject();
                    int t_lvType=t_j.p_ToInt();
                    // t_z is the column and t_x the row within the block. Example: in group 1
                    // (offset 100,0), block lx=2, ly=1, with z=5 and x=3, the cell is (100 + 40 +
                    // 5, 0 + 20 + 3) = (145, 23).
                    int t_pid=bb_sg_gamecity.g_CPos2PosId(maplvtypeOffsetX[t_idx]+blockWidth*t_lx+t_z,maplvtypeOffsetY[t_idx]+blockHeight*t_ly+t_x);
                    this.lvtypeMap.p_Add2(t_pid, t_lvType);
                    t_z=t_z+1;
                    if(t_z>=blockWidth){
                        t_z=0;
                        t_x=t_x+1;
                        if(t_x>=blockHeight){
                            // Values after the first 20 x 20 in a block row are ignored.
                            break;
                        }
                    }
                }
                t_lx=t_lx+1;
                if(t_lx>=blockXCntInGroup){
                    t_lx=0;
                    t_ly=t_ly+1;
                    if(t_ly>=blockYCntInGroup){
                        // Block rows after the 25th in a group are ignored.
                        break;
                    }
                }
            }
        }
        return 0;
    }
    public final int loadZBGCfg(){
        this.jsonfile=bb_app.g_LoadString("ZBG.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[ZBG.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("ZBG"));
        if(t_items==null){
            bb_std_lang.error("[ZBG.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sZBGCfg t_def=new c_sZBGCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.dependInstance=t_item.p_GetItem3("DependInstance",0);
            t_def.cubeKey=t_item.p_GetItem3("CubeKey",0);
            t_def.chainCubeKey=t_item.p_GetItem3("ChainCubeKey",0);
            t_def.flag=t_item.p_GetItem3("Flag",0);
            t_def.coverId=t_item.p_GetItem3("CoverId",0);
            this.zbgCfgList.p_AddLast90(t_def);
        }
        return 0;
    }
    public final int loadZXGCfg(){
        this.jsonfile=bb_app.g_LoadString("ZXG.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[ZXG.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("ZXG"));
        if(t_items==null){
            bb_std_lang.error("[ZXG.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sZXGCfg t_def=new c_sZXGCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.freeTimes=t_item.p_GetItem3("FreeTimes",0);
            t_def.cp=t_item.p_GetItem3("CP",0);
            t_def.isBatch=t_item.p_GetItem5("IsBatch",false);
            this.zxgCfgList.p_AddLast89(t_def);
        }
        return 0;
    }
    public final int localWeaponCfg(){
        this.jsonfile=bb_app.g_LoadString("Weapon.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[Weapon.json] load failed");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_jarr=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Weapon"));
        c_Enumerator8 t_2=t_jarr.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sWeaponCfg t_def=new c_sWeaponCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            c_Enumerator8 t_3=bb_std_lang.as(c_JSONArray.class,t_item.p_GetItem("Level")).p_ObjectEnumerator();
            while(t_3.p_HasNext()){
                c_JSONObject t_lvobj=bb_std_lang.as(c_JSONObject.class,t_3.p_NextObject());
                c_sWeaponLevelCfg t_def2=new c_sWeaponLevelCfg().init();
                t_def2.level=t_lvobj.p_GetItem3("Level",0);
                t_def2.hp=t_lvobj.p_GetItem3("HP",0);
                t_def2.inl=t_lvobj.p_GetItem3("INT",0);
                t_def2.atk=t_lvobj.p_GetItem3("ATK",0);
                t_def.weaponLvMap.p_Add39(t_def2.level,t_def2);
                c_Enumerator8 t_4=bb_std_lang.as(c_JSONArray.class,t_lvobj.p_GetItem("Expend")).p_ObjectEnumerator();
                while(t_4.p_HasNext()){
                    c_JSONArray t_j=bb_std_lang.as(c_JSONArray.class,t_4.p_NextObject());
                    if(t_j.m_values.p_Count()>0){
                        c_sStuff t_ti=new c_sStuff().init();
                        t_ti.id=t_j.m_values.p_Get2(0).p_ToInt();
                        t_ti.num=t_j.m_values.p_Get2(1).p_ToInt();
                        t_def2.stuffList.p_AddLast120(t_ti);
                    }
                }
            }
            this.weaponMap.p_Add38(t_def.id,t_def);
        }
        return 0;
    }
    public final int localWeaponStuffCfg(){
        this.jsonfile=bb_app.g_LoadString("WeaponStuff.json");
        if(this.jsonfile.length()==0){
            bb_std_lang.error("[WeaponStuff.json] load failed");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.jsonfile));
        c_JSONArray t_jarr=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("WeaponStuff"));
        c_Enumerator8 t_2=t_jarr.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sWeaponStuffCfg t_def=new c_sWeaponStuffCfg().init();
            t_def.id=t_item.p_GetItem3("Id",0);
            t_def.trait=t_item.p_GetItem3("Trait",0);
            c_Enumerator8 t_3=bb_std_lang.as(c_JSONArray.class,t_item.p_GetItem("Expend")).p_ObjectEnumerator();
            while(t_3.p_HasNext()){
                c_JSONArray t_j=bb_std_lang.as(c_JSONArray.class,t_3.p_NextObject());
                if(t_j.m_values.p_Count()>0){
                    c_sStuff t_ti=new c_sStuff().init();
                    t_ti.id=t_j.m_values.p_Get2(0).p_ToInt();
                    t_ti.num=t_j.m_values.p_Get2(1).p_ToInt();
                    t_def.stuffList.p_AddLast120(t_ti);
                }
            }
            this.weaponStuffMap.p_Add49(t_def.id,t_def);
        }
        return 0;
    }
    /**
     * An unknown name is reported through bb_std_lang.error and gives 0.
     */
    public final int propertyKey(String t_key){
        int t_val=0;
        c_Node79 t_n=this.protoKeyMap.p_FindNode(t_key);
        if(t_n==null){
            t_val=0;
            bb_std_lang.error("!!!!ERROR!!!!!!PropertyKey "+t_key);
        }else{
            t_val=t_n.p_Value().keyId;
        }
        return t_val;
    }
    /**
     * Replaces '?' and '\' with their full-width forms and puts a space after '<' in "<C". The
     * result lives in tmptext.
     */
    public final String replaceSpecialChar(String t_s){
        this.tmptext=bb_std_lang.replace(t_s,"?","？");
        this.tmptext=bb_std_lang.replace(this.tmptext,"<C","< C");
        this.tmptext=bb_std_lang.replace(this.tmptext,"\\","＼");
        return this.tmptext;
    }
    /**
     * A null array is ignored. Otherwise the stored army list is replaced, not appended to, and
     * clientCombat is set.
     */
    public final int setBabelArmyIds(int t_id, c_JSONArray t_armyIds, int t_clientCombat){
        if(t_armyIds!=null){
            c_sBabelCfg t_babelCfg=getBabelCfg(t_id);
            if(t_babelCfg==null){
                GameGlobals.g_WriteLog("not found babelcfg:"+String.valueOf(t_id));
            }else{
                t_babelCfg.armyIds.p_Clear2();
                for(int t_i=0;t_i<=t_armyIds.m_values.p_Count()-1;t_i=t_i+1){
                    int t_tid=t_armyIds.m_values.p_Get2(t_i).p_ToInt();
                    t_babelCfg.armyIds.p_AddLast20(Common.integer(t_tid));
                }
                t_babelCfg.clientCombat=t_clientCombat;
            }
        }
        return 0;
    }
    /**
     * t_currId is the difficulty, combined with the instance id as instanceId * 10 + currId. A
     * null array is ignored, and an existing list is replaced.
     */
    public final int setInstanceArmyIds(int t_instanceId, int t_currId, c_JSONArray t_armyIds, int t_combat){
        if(t_armyIds!=null){
            c_sInstanceLevelCfg t_instanceLevelCfg=getInstanceLevelCfg(t_instanceId,t_currId);
            if(t_instanceLevelCfg==null){
                GameGlobals.g_WriteLog("not found InstanceLevelCfg:"+String.valueOf(t_instanceId));
            }else{
                t_instanceLevelCfg.armyIds.p_Clear2();
                for(int t_i=0;t_i<=t_armyIds.m_values.p_Count()-1;t_i=t_i+1){
                    int t_tid=t_armyIds.m_values.p_Get2(t_i).p_ToInt();
                    t_instanceLevelCfg.armyIds.p_AddLast20(Common.integer(t_tid));
                }
                t_instanceLevelCfg.combat=t_combat;
            }
        }
        return 0;
    }
    /**
     * The result is price * shopDiscount[t_sp] / 100, truncated, so discount 80 on price 55 gives
     * 44. t_sp must be a valid index into Shop_Discount.
     */
    public final int shopCPPriceFix(int t_cpPrice, int t_sp){
        double t_dsp=(double)shopDiscount[t_sp];
        return (int)(t_dsp*t_cpPrice/100.0);
    }
    /**
     * Returns -1 when the id has no text-image entry.
     */
    public final int text2IconId(String t_id){
        int t_iconId=-1;
        c_sTextImageCfg t_nd=getTextImageCfg(t_id);
        if((t_nd)!=null){
            t_iconId=t_nd.frameId;
        }
        return t_iconId;
    }
    /**
     * An empty id replaces every configured id, in the map's own order. If one id is contained in
     * another, that order decides which replacement applies. A non-empty id replaces only that one
     * entry. The result lives in textImageApplyText until the next call.
     */
    public final String textImageApply(String t_txt, String t_id){
        this.textImageApplyText=t_txt;
        if(t_id.length()==0){
            c_ValueEnumerator23 t_=this.textImageCfgMap.p_Values().p_ObjectEnumerator();
            while(t_.p_HasNext()){
                c_sTextImageCfg t_nd=t_.p_NextObject();
                this.textImageApplyText=bb_std_lang.replace(this.textImageApplyText,t_nd.id,t_nd.str1);
            }
        }else{
            c_sTextImageCfg t_nd2=GameGlobals.g_gameconfig.getTextImageCfg(t_id);
            if((t_nd2)!=null){
                this.textImageApplyText=bb_std_lang.replace(this.textImageApplyText,t_nd2.id,t_nd2.str1);
            }
        }
        return this.textImageApplyText;
    }
    /**
     * Returns the id of the first entry whose Str2 matches, or "" when none matches.
     */
    public final String getTextImageId(String t_str2){
        String t_id="";
        c_ValueEnumerator23 t_=this.textImageCfgMap.p_Values().p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sTextImageCfg t_nd=t_.p_NextObject();
            if((t_nd.str2.compareTo(t_str2))==0){
                t_id=t_nd.id;
                break;
            }
        }
        return t_id;
    }
    /**
     * The second half of the list starts at index n / 2, truncated. "10,20,0,0" is max level, and
     * so is "1,2,0,0,0", since with five entries checking starts at index 2. "10,20,0,5" is not.
     */
    public final boolean isMaxLv(String t_s){
        boolean t_retVal=true;
        String[] t_cfl=bb_std_lang.split(t_s,",");
        int t_cfln=bb_std_lang.length(t_cfl);
        // max level when every value in the second half of the list is "0"
        for(int t_i=(int)((double)(t_cfln)/2.0);t_i<=t_cfln-1;t_i=t_i+1){
            if((t_cfl[t_i]).compareTo("0")!=0){
                t_retVal=false;
                break;
            }
        }
        return t_retVal;
    }
}
