/*
 * Reads the game's static JSON tables into keyed maps, file-ordered lists and int arrays, then
 * answers id lookups and small price, experience and text calculations from them. init2 runs the
 * loaders in a fixed order, and some loaders read tables that earlier ones filled: reinforce rows
 * before armies, faction ranges before cities, instances before their levels, and an earlier
 * difficulty-1 level before a later level that has no scene. Several methods read through
 * GameGlobals.g_gameconfig rather than this, so they see this instance's data only when it is that
 * global object. Every loader writes the shared jsonfile field, and the text helpers write the
 * scratch strings. Discard drops most tables when the data is no longer needed.
 */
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
    /**
     * Hero rows keyed by Id, filled by loadHeroCfg. The X, Y, X1 and Y1 offsets are stored already
     * halved, so callers must not halve them again.
     */
    c_IntMap23 m_HeroCfgMap = new c_IntMap23().m_IntMap_new();
    /**
     * Result of the latest textImageApply call. effect2String returns this same string, so a later
     * textImageApply call replaces what an earlier effect2String call returned.
     */
    String m_textImageApplyText = "";
    /**
     * Keyed by the Id string of each TextImage row. Each row also carries FrameId, which is its
     * numeric Str2 minus 1.
     */
    c_StringMap9 m_TextImageCfgMap = new c_StringMap9().m_StringMap_new();
    /**
     * Property name to key row, from Property.json. propertyKey and getProtoValueType both look
     * names up here.
     */
    c_StringMap11 m_ProtoKeyMap = new c_StringMap11().m_StringMap_new();
    /**
     * Guide-task rows from GuideTask.json, keyed by their Id.
     */
    c_IntMap25 m_NpcTaskCfgMap = new c_IntMap25().m_IntMap_new();
    /**
     * Raw text of _CheckBattle.json, or empty when that file is absent. This class stores it but
     * never parses it.
     */
    String m__checkBtlLog = "";
    /**
     * Replaced by _Debug.json when that file has a Debug block, as are lsUrl and apiVersion.
     */
    String m_ServerFlag = "0";
    /**
     * Login URL template. The {method} placeholder is not filled in anywhere in this class.
     */
    String m_LSUrl = "http://login.example:8004/S/{method}";
    c_Color m_valueColor = new c_Color().m_Color_new2(255.0f,190.0f,0.0f);
    c_Color m_warnColor = new c_Color().m_Color_new2(255.0f,60.0f,0.0f);
    /**
     * Weapon rows by Id. Each row keeps its levels in weaponLvMap keyed by Level, and each level
     * keeps its own material list.
     */
    c_IntMap28 m_weaponMap = new c_IntMap28().m_IntMap_new();
    /**
     * Replaced from Global.json, which falls back to the same 5 when the key is absent.
     */
    int m_Territory_Max = 5;
    /**
     * Must stay in file order, because getInstanceCfg finds entries by position and not by Id.
     */
    c_List52 m_InstanceCfgList = new c_List52().m_List_new();
    c_IntMap30 m_PrimaryTaskCfgMap = new c_IntMap30().m_IntMap_new();
    c_IntMap31 m_ArmyCfgMap = new c_IntMap31().m_IntMap_new();
    /**
     * Maps a position id to a terrain level type for the 200 x 200 area. loadWorldTerrainLv fills
     * it.
     */
    c_IntMap m_lvtypeMap = new c_IntMap().m_IntMap_new();
    c_Color m_buildChannelMaxColor = bb_color.g_Colors.p_Red();
    int m_GuildApplyToplimit = 0;
    /**
     * Cities keyed by the position id of their own cell, as returned by CPos2PosId.
     */
    c_IntMap33 m_WorldCityPosMap = new c_IntMap33().m_IntMap_new();
    /**
     * Scratch array written by effect2String, effect2sThumbnail and loadSkillCfg. Its contents
     * belong to whichever of these ran last.
     */
    String[] m_textinfo = bb_std_lang.emptyStringArray;
    c_IntMap38 m_weaponStuffMap = new c_IntMap38().m_IntMap_new();
    c_IntMap39 m_ItemCfgMap = new c_IntMap39().m_IntMap_new();
    /**
     * Six display colours, indexed by rarity starting at 0.
     */
    c_Color[] m_rareColor = new c_Color[]{new c_Color().m_Color_new2(255.0f,255.0f,255.0f),new c_Color().m_Color_new2(0.0f,255.0f,0.0f),new c_Color().m_Color_new2(0.0f,204.0f,255.0f),new c_Color().m_Color_new2(255.0f,0.0f,255.0f),new c_Color().m_Color_new2(255.0f,0.0f,0.0f),new c_Color().m_Color_new2(255.0f,255.0f,0.0f)};
    c_IntMap40 m_SkillCfgMap = new c_IntMap40().m_IntMap_new();
    int m_DailyTaskFreeResetTimes = 0;
    /**
     * Empty until Global.json supplies DailyTask_CompletedTimes. A missing or empty value leaves
     * it unchanged.
     */
    int[] m_DailyTask_CompletedTimes = bb_std_lang.emptyIntArray;
    c_IntMap42 m_BuildingCfgMap = new c_IntMap42().m_IntMap_new();
    c_Color m_terrPanelColor = new c_Color().m_Color_new(18.0f,34.0f,11.0f,0.8f);
    c_Color m_terrPanelBtBgc = new c_Color().m_Color_new(41.0f,36.0f,33.0f,0.8f);
    c_Color m_terrPanelBtBgc1 = new c_Color().m_Color_new(87.0f,83.0f,80.0f,0.8f);
    /**
     * Maps each cell position id next to a city to a record naming that city's position id. Two
     * cities that share a neighbour cell both write the same key.
     */
    c_IntMap48 m_WorldEmptyTerrainMap = new c_IntMap48().m_IntMap_new();
    /**
     * Re-read from Global.json, which falls back to the same 4096 when the key is absent.
     */
    int m_BattleSceneWidth = 4096;
    /**
     * Stays 0 until Global.json loads. A missing key there gives 40.
     */
    int m_BATTLESCENE_CELL_W = 0;
    c_IntMap52 m_ArmyAddonCfgMap = new c_IntMap52().m_IntMap_new();
    /**
     * Factors out of 10000, read 1-based by getHeroPropertyVal. getHeroStrengthenMax reads the
     * entry whose 1-based id equals the length of HeroExpTable.
     */
    int[] m_Hero_Property_Arg = bb_std_lang.emptyIntArray;
    c_IntMap53 m_HeroRareCfgMap = new c_IntMap53().m_IntMap_new();
    c_Color m_lockColor = new c_Color().m_Color_new2(100.0f,100.0f,100.0f);
    c_Color m_lightBlueColor = new c_Color().m_Color_new2(0.0f,255.0f,255.0f);
    /**
     * Stays 0 until Global.json loads. A missing key there gives 200.
     */
    int m_BATTLESCENE_FRAME_MS = 0;
    /**
     * Exactly two slots, overwritten in place by loadGlobalCfg rather than reallocated.
     */
    int[] m_PVP_Battle_Award_BP = new int[]{0, 0};
    /**
     * Scratch string. effect2String builds its result here, and loadGlobalCfg parks each raw list
     * value here before splitting it.
     */
    String m_text = "";
    c_IntMap55 m_VipMap = new c_IntMap55().m_IntMap_new();
    /**
     * Set to true only by loadDebugConfig when a Debug block exists. init2 reads it after all
     * loaders to decide whether the market adjustment runs.
     */
    boolean m_IsDebugCfg = false;
    int m_ChatMessageLengthLimit = 0;
    /**
     * Scratch string holding the result of replaceSpecialChar until the next call.
     */
    String m_tmptext = "";
    /**
     * Speed-up brackets in file order. getSpeedupCost stops at the first bracket whose range
     * contains the time.
     */
    c_List80 m_SpeedUpCfgList = new c_List80().m_List_new();
    /**
     * Overwritten from Global.json, which also defaults to 10.
     */
    int m_FavLocationToplimit = 10;
    c_IntMap56 m_BetSkillCfgMap = new c_IntMap56().m_IntMap_new();
    /**
     * Price per index, read by getBuyHeroMaxPrice. An index past the end is priced 0.
     */
    int[] m_BuyHeroMaxPrice = bb_std_lang.emptyIntArray;
    /**
     * Experience per level at index level - 1, with a 1-based level. getHeroStrengthenMax also
     * uses its length as an index into Hero_Property_Arg.
     */
    int[] m_HeroExpTable = bb_std_lang.emptyIntArray;
    /**
     * hp, atk and inl multipliers are indexed by rarity minus 1, covering rarities 1 to 4.
     */
    int[] m_HP_MULTIPLIER = new int[]{200, 220, 280, 300};
    int[] m_ATK_MULTIPLIER = new int[]{20, 22, 28, 30};
    int[] m_INL_MULTIPLIER = new int[]{20, 22, 28, 30};
    /**
     * Field starts at 0, but loadGlobalCfg stores 10 when Global.json lacks the key.
     */
    int m_HeroEPToplimit = 0;
    /**
     * ZXG rows in file order. getZXGCfg searches this list linearly by Id.
     */
    c_List89 m_ZXGCfgList = new c_List89().m_List_new();
    /**
     * ZBG rows in file order, appended by loadZBGCfg.
     */
    c_List90 m_ZBGCfgList = new c_List90().m_List_new();
    c_Color m_whiteColor = new c_Color().m_Color_new2(255.0f,255.0f,255.0f);
    c_Color m_kvitemBgColor = new c_Color().m_Color_new(200.0f,200.0f,200.0f,0.5f);
    /**
     * Required list in Global.json. getBuyArmyGroupPrice returns 0 for a count at or past its end.
     */
    int[] m_BuyArmyGroupPrice = bb_std_lang.emptyIntArray;
    /**
     * Percentages indexed by the second argument of shopCPPriceFix, which has no bounds check.
     */
    int[] m_Shop_Discount = bb_std_lang.emptyIntArray;
    c_IntMap58 m_NewServerNAwardMap = new c_IntMap58().m_IntMap_new();
    /**
     * Required list in Global.json, rebuilt at the length of the list in the file.
     */
    int[] m_GuildNameLength = bb_std_lang.emptyIntArray;
    int m_GuildCreateBP = 0;
    int m_GuildCreateCityLevel = 0;
    c_IntMap59 m_GuildTechCfgMap = new c_IntMap59().m_IntMap_new();
    c_IntMap60 m_VipAwardMap = new c_IntMap60().m_IntMap_new();
    /**
     * Required list in Global.json. The load stops when it is missing, and because it is the last
     * list read, every other Global value has already been set by then.
     */
    int[] m_BabelSupplyBoxRise = bb_std_lang.emptyIntArray;
    int m_BabelHeartenRise = 0;
    /**
     * Babel rows keyed by Id. setBabelArmyIds later fills in each row's army list and
     * clientCombat.
     */
    c_IntMap61 m_BabelMap = new c_IntMap61().m_IntMap_new();
    int[] m_Babel_FreeTimes = bb_std_lang.emptyIntArray;
    int[] m_Babel_BuyTimes = bb_std_lang.emptyIntArray;
    /**
     * Award text of the single RandomFactionAward object, or empty when that object has no Award.
     */
    String m_RandomFactionAward = "";
    c_List111 m_PracticeCfgList = new c_List111().m_List_new();
    int[] m_Practice_Exp_Plus = bb_std_lang.emptyIntArray;
    /**
     * Buff rows keyed by their full Id string, which getBuffCfg rebuilds as key#level.
     */
    c_StringMap20 m_BuffCfgMap = new c_StringMap20().m_StringMap_new();
    c_IntMap63 m_DailyTaskCfgMap = new c_IntMap63().m_IntMap_new();
    int m_CommentMaxLength = 0;
    c_Color m_linkColor = new c_Color().m_Color_new2(0.0f,204.0f,255.0f);
    /**
     * Guild property name to key row, from GuildProperty.json. It has the same shape as
     * ProtoKeyMap but is kept apart from it.
     */
    c_StringMap21 m_UnionKeyMap = new c_StringMap21().m_StringMap_new();
    /**
     * Levelup-skill rows keyed by level * 10 + trait.
     */
    c_IntMap64 m_LevelupSkillMap = new c_IntMap64().m_IntMap_new();
    /**
     * Reinforce rows in file order. loadArmyCfg scans the whole list once for every army.
     */
    c_List116 m_ArmyReinforceList = new c_List116().m_List_new();
    /**
     * Tech rows by Id. Each row holds its levels keyed by their 1-based position in the file.
     */
    c_IntMap65 m_TechCfgMap = new c_IntMap65().m_IntMap_new();
    c_IntMap67 m_StratagemCfgMap = new c_IntMap67().m_IntMap_new();
    /**
     * Login award rows keyed by Days.
     */
    c_IntMap68 m_LoginAwardMap = new c_IntMap68().m_IntMap_new();
    /**
     * PVP award rows in file order. Their inclusive rank ranges are searched first-match by
     * getPVPRankAward.
     */
    c_List117 m_PvpRankAwardList = new c_List117().m_List_new();
    c_IntMap69 m_HeroArmyPriceCfgMap = new c_IntMap69().m_IntMap_new();
    /**
     * Terrain resource rows keyed by level * 10 + id.
     */
    c_IntMap70 m_TerrainResCfgMap = new c_IntMap70().m_IntMap_new();
    /**
     * Faction rectangles in file order. getFactionByRange returns the first rectangle that
     * contains the point.
     */
    c_List118 m_FactionRangeList = new c_List118().m_List_new();
    int[] m_SkillUpgradeRate = bb_std_lang.emptyIntArray;
    int[] m_SkillUpgradeSubCardTraitRate = bb_std_lang.emptyIntArray;
    int[] m_SkillUpgradeTraitDiffRate = bb_std_lang.emptyIntArray;
    c_IntMap m_SkillUpgradeLevelDiffRate = new c_IntMap().m_IntMap_new();
    int[] m_ZXG_Spec_Heros = bb_std_lang.emptyIntArray;
    int[] m_BuyArmyGroupCellPriceByCP = bb_std_lang.emptyIntArray;
    int[] m_BuySkillMaxPrice = bb_std_lang.emptyIntArray;
    c_List119 m_BuyItemBagCellPriceByBP = new c_List119().m_List_new();
    int[] m_BuyItemBagCellPriceByCP = bb_std_lang.emptyIntArray;
    int[] m_BabelSupplyBoxPrice = bb_std_lang.emptyIntArray;
    int[] m_March_Force_Price = bb_std_lang.emptyIntArray;
    /**
     * Instance level rows keyed by id * 10 + difficulty, the same key getInstanceLevelCfg
     * computes.
     */
    c_IntMap71 m_InstanceLevelMap = new c_IntMap71().m_IntMap_new();
    c_List63 m_thumbnailList = new c_List63().m_List_new();
    /**
     * Holds the text of the last file a loader read. Each loader overwrites it, so it is only
     * meaningful inside the loader that set it.
     */
    String m_jsonfile = "";
    /**
     * Replaced by the "ver" value of a Debug block, which falls back to the same 17.
     */
    int m_ApiVersion = 17;
    /**
     * Initial values here are overwritten by loadGlobalCfg once Global.json loads.
     */
    int m_ResourceSecondYieldRate = 1000;
    int m_HeroEPRecovery = 0;
    int m_MarchSpeedBase = 0;
    int m_March_Food_Arg = 0;
    int m_Draft_Arg = 1;
    int m_DetectArmyGroupPrice = 0;
    int m_MailMessageMaxLength = 0;
    int m_MarchSpeedUpPriceRate = 0;
    int m_BattleGlobalCD = 0;
    String[] m_infoText = bb_std_lang.emptyStringArray;
    /**
     * Nine slots. loadGlobalCfg fills them from the comma list in order, ignores extra values, and
     * leaves slots without a value as they were.
     */
    int[] m_VIP = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
    int m_PvpBattleBossId = 0;
    String m_PvpBattleConfig = "";
    /**
     * Five slots, filled in place from the PvpBuyPrice list.
     */
    int[] m_PvpBuyPrice = new int[]{0, 0, 0, 0, 0};
    int m_PvpRefreshPlayerInterval = 0;
    /**
     * Four slots, filled in place from Pvp_BuyTimes.
     */
    int[] m_Pvp_BuyTimes = new int[]{0, 0, 0, 0};
    /**
     * Four slots, filled in place from Pvp_FreeTimes.
     */
    int[] m_Pvp_FreeTimes = new int[]{0, 0, 0, 0};
    int m_ChatWorldSpeakPrice = 0;
    int m_BabelFailedCountLimit = 3;
    int m_BabelHeartenPrice = 0;
    int m_DailyTaskResetItemNum = 0;
    int m_DailyTaskResetPrice = 0;
    int m_Hero_Training_CP = 0;
    int m_Hero_Training_BP = 0;
    int m_BabelCPResetPrice = 0;
    int m_GuildApplyExpireTime = 0;
    int m_GuildJoinCityLevel = 0;
    int m_GuildQuitCD = 0;
    int m_GuildResourceExpRate = 0;
    int m_CompositeHeroFixedArmyPrice = 0;
    int[] m_CompositeHeroArmys = bb_std_lang.emptyIntArray;
    /**
     * One file per block group. The offsets at the same index place that group in the 200 x 200
     * terrain area.
     */
    String[] m_maplvtypeFn = new String[]{"blockGroup_0.json", "blockGroup_1.json", "blockGroup_4.json", "blockGroup_5.json"};
    /**
     * Raw text of the block group file currently being parsed by loadWorldTerrainLv.
     */
    String m_ltdata = "";
    int[] m_maplvtypeOffsetX = new int[]{0, 100, 0, 100};
    /**
     * Cells per block along x. Five blocks of 20 span 100 cells, which matches the 100-cell step
     * between group offsets.
     */
    int m_blockWidth = 20;
    int[] m_maplvtypeOffsetY = new int[]{0, 0, 100, 100};
    int m_blockHeight = 20;
    /**
     * loadWorldTerrainLv moves to the next row of blocks after this many blocks, and stops after
     * blockYCntInGroup such rows.
     */
    int m_blockXCntInGroup = 5;
    int m_blockYCntInGroup = 5;
    /**
     * Award text of the last row in FirstRechargeAward.json.
     */
    String m_FirstRechargeAward = "";
    c_Color m_greenColor = new c_Color().m_Color_new2(97.0f,215.0f,79.0f);
    c_Color m_btlBuildAtkColor = new c_Color().m_Color_new2(150.0f,0.0f,0.0f);
    c_Color[] m_btlHpColor = new c_Color[]{new c_Color().m_Color_new2(40.0f,155.0f,56.0f),new c_Color().m_Color_new2(246.0f,50.0f,50.0f),new c_Color().m_Color_new2(243.0f,121.0f,23.0f)};
    /**
     * After the leading 0 these are single bits 2, 4 and 8. vipAwardGetStat uses 16, 32 and 64, so
     * no value from one table shares a bit with a value from the other.
     */
    int[] m_vipAwardStat = new int[]{0, 2, 4, 8};
    int[] m_vipAwardGetStat = new int[]{0, 16, 32, 64};
    int m_skillBoxState = 0;
    /**
     * Only returns this for chaining; the tables are loaded by init2.
     */
    public final c_sGameConfig m_sGameConfig_new()
    {
        return this;
    }
    /**
     * Releases the loaded tables for teardown. Afterwards most collection fields are null, so any
     * getter backed by one of them must not be called again. Always returns 0.
     */
    public final int p_Discard()
    {
        // Tables are released one by one, each walked with its own enumerator and then set to
        // null, so a getter that reads a nulled table throws NullPointerException after this call.
        c_ValueEnumerator52 t_=this.m_ProtoKeyMap.p_Values().p_ObjectEnumerator();
        while(t_.p_HasNext()){
            t_.p_NextObject();
        }
        this.m_ProtoKeyMap=null;
        c_ValueEnumerator53 t_2=this.m_UnionKeyMap.p_Values().p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            t_2.p_NextObject();
        }
        this.m_UnionKeyMap=null;
        c_ValueEnumerator23 t_3=this.m_TextImageCfgMap.p_Values().p_ObjectEnumerator();
        while(t_3.p_HasNext()){
            t_3.p_NextObject();
        }
        this.m_TextImageCfgMap=null;
        c_ValueEnumerator54 t_4=this.m_LevelupSkillMap.p_Values().p_ObjectEnumerator();
        while(t_4.p_HasNext()){
            t_4.p_NextObject();
        }
        this.m_LevelupSkillMap=null;
        // For building, guild tech, army, army addon, primary task, skill and tech configs, each
        // value's own discard runs before its map is dropped.
        c_ValueEnumerator45 t_5=this.m_BuildingCfgMap.p_Values().p_ObjectEnumerator();
        while(t_5.p_HasNext()){
            t_5.p_NextObject().p_Discard();
        }
        this.m_BuildingCfgMap=null;
        c_ValueEnumerator55 t_6=this.m_GuildTechCfgMap.p_Values().p_ObjectEnumerator();
        while(t_6.p_HasNext()){
            t_6.p_NextObject().p_Discard();
        }
        this.m_GuildTechCfgMap=null;
        c_ValueEnumerator56 t_7=this.m_ArmyCfgMap.p_Values().p_ObjectEnumerator();
        while(t_7.p_HasNext()){
            t_7.p_NextObject().p_Discard();
        }
        this.m_ArmyCfgMap=null;
        c_Enumerator108 t_8=this.m_ArmyReinforceList.p_ObjectEnumerator();
        while(t_8.p_HasNext()){
            t_8.p_NextObject();
        }
        this.m_ArmyReinforceList=null;
        c_ValueEnumerator57 t_9=this.m_ArmyAddonCfgMap.p_Values().p_ObjectEnumerator();
        while(t_9.p_HasNext()){
            t_9.p_NextObject().p_Discard();
        }
        this.m_ArmyAddonCfgMap=null;
        c_ValueEnumerator28 t_10=this.m_PrimaryTaskCfgMap.p_Values().p_ObjectEnumerator();
        while(t_10.p_HasNext()){
            t_10.p_NextObject().p_Discard();
        }
        this.m_PrimaryTaskCfgMap=null;
        c_ValueEnumerator58 t_11=this.m_DailyTaskCfgMap.p_Values().p_ObjectEnumerator();
        while(t_11.p_HasNext()){
            t_11.p_NextObject();
        }
        this.m_DailyTaskCfgMap=null;
        c_ValueEnumerator34 t_12=this.m_NpcTaskCfgMap.p_Values().p_ObjectEnumerator();
        while(t_12.p_HasNext()){
            t_12.p_NextObject();
        }
        this.m_NpcTaskCfgMap=null;
        c_ValueEnumerator59 t_13=this.m_SkillCfgMap.p_Values().p_ObjectEnumerator();
        while(t_13.p_HasNext()){
            t_13.p_NextObject().p_Discard();
        }
        this.m_SkillCfgMap=null;
        c_ValueEnumerator60 t_14=this.m_TechCfgMap.p_Values().p_ObjectEnumerator();
        while(t_14.p_HasNext()){
            t_14.p_NextObject().p_Discard();
        }
        this.m_TechCfgMap=null;
        c_ValueEnumerator62 t_15=this.m_StratagemCfgMap.p_Values().p_ObjectEnumerator();
        while(t_15.p_HasNext()){
            t_15.p_NextObject();
        }
        this.m_StratagemCfgMap=null;
        c_ValueEnumerator63 t_16=this.m_ItemCfgMap.p_Values().p_ObjectEnumerator();
        while(t_16.p_HasNext()){
            t_16.p_NextObject();
        }
        this.m_ItemCfgMap=null;
        // The bet skill, login award and new-server award maps are walked but stay assigned, so
        // getBetSkill and getBetSkillByState still work after discard.
        c_ValueEnumerator64 t_17=this.m_BetSkillCfgMap.p_Values().p_ObjectEnumerator();
        while(t_17.p_HasNext()){
            t_17.p_NextObject();
        }
        c_ValueEnumerator65 t_18=this.m_LoginAwardMap.p_Values().p_ObjectEnumerator();
        while(t_18.p_HasNext()){
            t_18.p_NextObject();
        }
        c_ValueEnumerator66 t_19=this.m_NewServerNAwardMap.p_Values().p_ObjectEnumerator();
        while(t_19.p_HasNext()){
            t_19.p_NextObject();
        }
        // Each PVP award row is removed from the list as the walk reaches it, and then the field
        // itself is nulled.
        c_Enumerator111 t_20=this.m_PvpRankAwardList.p_ObjectEnumerator();
        while(t_20.p_HasNext()){
            c_sPVPAwardCfg t_cfg12=t_20.p_NextObject();
            this.m_PvpRankAwardList.p_Remove71(t_cfg12);
        }
        this.m_PvpRankAwardList=null;
        c_ValueEnumerator67 t_21=this.m_VipMap.p_Values().p_ObjectEnumerator();
        while(t_21.p_HasNext()){
            t_21.p_NextObject();
        }
        this.m_VipMap=null;
        c_ValueEnumerator68 t_22=this.m_VipAwardMap.p_Values().p_ObjectEnumerator();
        while(t_22.p_HasNext()){
            t_22.p_NextObject();
        }
        this.m_VipAwardMap=null;
        c_ValueEnumerator27 t_23=this.m_weaponMap.p_Values().p_ObjectEnumerator();
        while(t_23.p_HasNext()){
            t_23.p_NextObject();
        }
        this.m_weaponMap=null;
        c_ValueEnumerator69 t_24=this.m_weaponStuffMap.p_Values().p_ObjectEnumerator();
        while(t_24.p_HasNext()){
            t_24.p_NextObject();
        }
        this.m_weaponStuffMap=null;
        c_ValueEnumerator70 t_25=this.m_HeroCfgMap.p_Values().p_ObjectEnumerator();
        while(t_25.p_HasNext()){
            t_25.p_NextObject();
        }
        this.m_HeroCfgMap=null;
        c_ValueEnumerator71 t_26=this.m_HeroRareCfgMap.p_Values().p_ObjectEnumerator();
        while(t_26.p_HasNext()){
            t_26.p_NextObject();
        }
        this.m_HeroRareCfgMap=null;
        c_ValueEnumerator72 t_27=this.m_HeroArmyPriceCfgMap.p_Values().p_ObjectEnumerator();
        while(t_27.p_HasNext()){
            t_27.p_NextObject();
        }
        this.m_HeroArmyPriceCfgMap=null;
        c_ValueEnumerator73 t_28=this.m_TerrainResCfgMap.p_Values().p_ObjectEnumerator();
        while(t_28.p_HasNext()){
            t_28.p_NextObject();
        }
        this.m_TerrainResCfgMap=null;
        c_Enumerator112 t_29=this.m_FactionRangeList.p_ObjectEnumerator();
        while(t_29.p_HasNext()){
            t_29.p_NextObject();
        }
        // The faction list is cleared and then nulled, so getFactionByRange, and therefore
        // loadWorldCityCfg, cannot run again afterwards.
        this.m_FactionRangeList.p_Clear2();
        this.m_FactionRangeList=null;
        c_ValueEnumerator30 t_30=this.m_WorldCityPosMap.p_Values().p_ObjectEnumerator();
        while(t_30.p_HasNext()){
            t_30.p_NextObject();
        }
        this.m_WorldCityPosMap=null;
        c_ValueEnumerator39 t_31=this.m_WorldEmptyTerrainMap.p_Values().p_ObjectEnumerator();
        while(t_31.p_HasNext()){
            t_31.p_NextObject();
        }
        this.m_WorldEmptyTerrainMap=null;
        // Arrays are reset to the shared empty array rather than null. Length-checked getters such
        // as getBuyHeroMaxPrice then return 0 instead of throwing.
        this.m_SkillUpgradeRate=bb_std_lang.emptyIntArray;
        this.m_SkillUpgradeSubCardTraitRate=bb_std_lang.emptyIntArray;
        this.m_SkillUpgradeTraitDiffRate=bb_std_lang.emptyIntArray;
        // Unlike the int arrays around it, this is a map, so it is cleared and then set to null
        // instead of being reset to the empty array.
        this.m_SkillUpgradeLevelDiffRate.p_Clear2();
        this.m_SkillUpgradeLevelDiffRate=null;
        this.m_ZXG_Spec_Heros=bb_std_lang.emptyIntArray;
        this.m_HeroExpTable=bb_std_lang.emptyIntArray;
        this.m_Practice_Exp_Plus=bb_std_lang.emptyIntArray;
        this.m_Hero_Property_Arg=bb_std_lang.emptyIntArray;
        this.m_BuyArmyGroupCellPriceByCP=bb_std_lang.emptyIntArray;
        this.m_BuyHeroMaxPrice=bb_std_lang.emptyIntArray;
        this.m_BuySkillMaxPrice=bb_std_lang.emptyIntArray;
        // The bag-cell price nodes are removed one by one before the list is nulled.
        c_Enumerator113 t_32=this.m_BuyItemBagCellPriceByBP.p_ObjectEnumerator();
        while(t_32.p_HasNext()){
            c_sBPPriceNode t_p=t_32.p_NextObject();
            this.m_BuyItemBagCellPriceByBP.p_Remove72(t_p);
        }
        this.m_BuyItemBagCellPriceByBP=null;
        this.m_BuyItemBagCellPriceByCP=bb_std_lang.emptyIntArray;
        this.m_BuyArmyGroupPrice=bb_std_lang.emptyIntArray;
        this.m_BabelSupplyBoxPrice=bb_std_lang.emptyIntArray;
        this.m_BabelSupplyBoxRise=bb_std_lang.emptyIntArray;
        this.m_March_Force_Price=bb_std_lang.emptyIntArray;
        // Speed-up brackets are removed one by one. getSpeedupCost needs this list and cannot be
        // called after discard.
        c_Enumerator71 t_33=this.m_SpeedUpCfgList.p_ObjectEnumerator();
        while(t_33.p_HasNext()){
            c_sSpeedUpNode t_p2=t_33.p_NextObject();
            this.m_SpeedUpCfgList.p_Remove53(t_p2);
        }
        this.m_SpeedUpCfgList=null;
        c_Enumerator44 t_34=this.m_InstanceCfgList.p_ObjectEnumerator();
        while(t_34.p_HasNext()){
            c_sInstanceCfg t_cfg21=t_34.p_NextObject();
            this.m_InstanceCfgList.p_Remove39(t_cfg21);
            // Each instance config is removed from the list before its own discard runs.
            t_cfg21.p_Discard();
        }
        this.m_InstanceCfgList=null;
        // Practice rows are removed one by one. getPracticeCfg then has no list to search.
        c_Enumerator103 t_35=this.m_PracticeCfgList.p_ObjectEnumerator();
        while(t_35.p_HasNext()){
            c_sPracticeCfg t_cfg22=t_35.p_NextObject();
            this.m_PracticeCfgList.p_Remove69(t_cfg22);
        }
        this.m_PracticeCfgList=null;
        // Each Babel config is discarded, the map is cleared, and then the field is nulled.
        c_ValueEnumerator74 t_36=this.m_BabelMap.p_Values().p_ObjectEnumerator();
        while(t_36.p_HasNext()){
            t_36.p_NextObject().p_Discard();
        }
        this.m_BabelMap.p_Clear2();
        this.m_BabelMap=null;
        // Each instance level config is discarded before the map is cleared, so configs that
        // instances still hold through their level stages have already been discarded.
        c_ValueEnumerator75 t_37=this.m_InstanceLevelMap.p_Values().p_ObjectEnumerator();
        while(t_37.p_HasNext()){
            t_37.p_NextObject().p_Discard();
        }
        this.m_InstanceLevelMap.p_Clear2();
        this.m_InstanceLevelMap=null;
        // ZXG and ZBG lists are walked, cleared and nulled, so getZXGCfg cannot be used
        // afterwards.
        c_Enumerator80 t_38=this.m_ZXGCfgList.p_ObjectEnumerator();
        while(t_38.p_HasNext()){
            t_38.p_NextObject();
        }
        this.m_ZXGCfgList.p_Clear2();
        this.m_ZXGCfgList=null;
        c_Enumerator81 t_39=this.m_ZBGCfgList.p_ObjectEnumerator();
        while(t_39.p_HasNext()){
            t_39.p_NextObject();
        }
        this.m_ZBGCfgList.p_Clear2();
        this.m_ZBGCfgList=null;
        // The thumbnail list is cleared and nulled along with the tables.
        c_Enumerator56 t_40=this.m_thumbnailList.p_ObjectEnumerator();
        while(t_40.p_HasNext()){
            t_40.p_NextObject();
        }
        this.m_thumbnailList.p_Clear2();
        this.m_thumbnailList=null;
        return 0;
    }
    /**
     * Renders each comma-separated effect through IconItem, joins the results with a trailing
     * space, then swaps in all text-image strings. Overwrites the shared text and textinfo fields.
     */
    public final String p_Effect2String(String t_str, int t_grade, int t_rate){
        // Each comma-separated entry is rendered separately. For "A,B" the text becomes render(A)
        // + " " + render(B) + " " before text-image substitution.
        this.m_textinfo=bb_std_lang.split(t_str,",");
        int t_cnt=bb_std_lang.length(this.m_textinfo);
        c_sIconItem t_iconItem=new c_sIconItem().m_sIconItem_new();
        // Reset so that text from an earlier call, or from loadGlobalCfg, does not carry into this
        // result.
        this.m_text="";
        for(int t_i=0;t_i<=t_cnt-1;t_i=t_i+1){
            // One sIconItem is reused for all entries. InitWithInfoTxt re-reads it from each entry
            // with the same grade and rate.
            t_iconItem.p_InitWithInfoTxt(this.m_textinfo[t_i],t_grade,t_rate);
            this.m_text=this.m_text+t_iconItem.p_ToString()+" ";
        }
        // An empty id makes textImageApply replace every configured text-image id, and the
        // returned string is the shared textImageApplyText field.
        return p_TextImageApply(this.m_text,"");
    }
    /**
     * Appends one thumbnail to t_thumbList for each comma-separated entry of a known type:
     * Property, Item, Hero, Skill or WeaponStuff. Entries of any other type add nothing. All
     * thumbnails share the same layer, position and sprite resource. Always returns 0.
     */
    public final int p_Effect2sThumbnail(String t_str, int t_grade, c_List63 t_thumbList, c_sLayer t_lye, int t_x, int t_y, c_sSpriteResource t_sr, boolean t_isblue, boolean t_iscolor, boolean t_isMax, int t_rate){
        // Overwrites the shared textinfo array, just as effect2String does.
        this.m_textinfo=bb_std_lang.split(t_str,",");
        int t_cnt=bb_std_lang.length(this.m_textinfo);
        c_sIconItem t_iconItem=new c_sIconItem().m_sIconItem_new();
        // t_rate2 carries over between entries. An entry with no third field reuses the amount
        // computed for the previous entry, or 1 if there was none.
        int t_rate2=1;
        for(int t_i=0;t_i<=t_cnt-1;t_i=t_i+1){
            t_iconItem.p_InitWithInfoTxt(this.m_textinfo[t_i],t_grade,t_rate);
            // m__txtInfo holds the fields of the current entry as InitWithInfoTxt split them.
            // Below, index 0 is read as the type name and index 1 as the id.
            if(bb_std_lang.length(t_iconItem.m__txtInfo)>2){
                // Amount is the third field times t_rate / 100, truncated. For example, 3 at rate
                // 150 gives 4.5, which becomes 4. A zero result is raised to 1, so 1 at rate 50
                // shows 1, not 0. A non-numeric third field throws NumberFormatException.
                t_rate2=(int)((double)(Integer.parseInt((t_iconItem.m__txtInfo[2]).trim()))*t_rate/100.0);
                if(t_rate2==0){
                    t_rate2=1;
                }
            }
            // Types are matched exactly and case-sensitively, so "item" matches none of the
            // branches and adds nothing.
            if(t_iconItem.m__txtInfo[0].compareTo("Property")==0){
                // A Property entry adds a thumbnail only when the language file has a ThumbTip
                // text for "Property_<id>".
                if(((GameGlobals.g_langmgr.p_Get3("UI","ThumbTip","Property_"+t_iconItem.m__txtInfo[1],true)).length()!=0)){
                    // The property id is passed on as text, and the last argument is always true
                    // for property thumbnails.
                    t_thumbList.p_AddLast63((new c_sPropertyThumbnail().m_sPropertyThumbnail_new(t_lye,t_x,t_y,t_sr,t_iconItem.m__txtInfo[1],t_rate2,t_isblue,t_isMax,true)));
                }
            }else{
                if(t_iconItem.m__txtInfo[0].compareTo("Item")==0){
                    // The id must be numeric. Integer.parseInt throws NumberFormatException
                    // otherwise, which ends the whole call partway through, after thumbnails for
                    // earlier entries have already been added.
                    int t_id=Integer.parseInt((t_iconItem.m__txtInfo[1]).trim());
                    // An unknown item id gives a null ItemCfg, which is passed on to
                    // ItemThumbnail.init as it is.
                    c_sItemCfg t_ic=GameGlobals.g_gameconfig.p_GetItemCfg(t_id);
                    t_thumbList.p_AddLast63((new c_sItemThumbnail().m_sItemThumbnail_new(t_lye,t_x,t_y,t_sr,t_ic,t_rate2,t_isblue,t_iscolor,t_isMax)));
                }else{
                    if(t_iconItem.m__txtInfo[0].compareTo("Hero")==0){
                        int t_id2=Integer.parseInt((t_iconItem.m__txtInfo[1]).trim());
                        // An unknown hero id gives null, which is passed to the hero thumbnail as
                        // it is.
                        c_sHeroCfg t_hc=GameGlobals.g_gameconfig.p_GetHeroCfg(t_id2);
                        t_thumbList.p_AddLast63((new c_sHeroThumbnail().m_sHeroThumbnail_new(t_lye,t_x,t_y,t_sr,t_hc,t_rate2,t_isblue,t_iscolor,t_isMax)));
                    }else{
                        if(t_iconItem.m__txtInfo[0].compareTo("Skill")==0){
                            int t_id3=Integer.parseInt((t_iconItem.m__txtInfo[1]).trim());
                            c_sSkillThumbnail t_st=(new c_sSkillThumbnail().m_sSkillThumbnail_new(t_lye,t_x,t_y,t_sr,t_isblue,t_isMax));
                            // Skill thumbnails always show level 1 and ignore the computed amount.
                            t_st.p_UpdateSkill2(t_id3,1,0,0,-1,-1);
                            t_thumbList.p_AddLast63(t_st);
                        }else{
                            // Weapon stuff thumbnails take an extra -1 argument that the other
                            // thumbnail kinds do not.
                            if(t_iconItem.m__txtInfo[0].compareTo("WeaponStuff")==0){
                                int t_id4=Integer.parseInt((t_iconItem.m__txtInfo[1]).trim());
                                // An unknown weapon stuff id gives null, passed on unchanged.
                                c_sWeaponStuffCfg t_wsc=GameGlobals.g_gameconfig.p_GetWeaponStuffCfg(t_id4);
                                t_thumbList.p_AddLast63((new c_sMagicThumbnail().m_sMagicThumbnail_new(t_lye,t_x,t_y,t_sr,t_wsc,t_rate2,-1,t_isblue,t_iscolor,t_isMax)));
                            }
                        }
                    }
                }
            }
        }
        // The list passed in is the only output. The return value carries no information.
        return 0;
    }
    /**
     * The lookup key is id * 1000 + camp. loadArmyAddonCfg stores each row under its Id alone, so
     * the Ids in ArmyAddon.json must already be in that combined form. Example: army 101 in camp 2
     * is stored and found as 101002. A missing entry is reported through bb_std_lang.error and
     * null is returned.
     */
    public final c_sArmyAddonCfg p_GetArmyAddonCfg(int t_id, int t_camp){
        // Multiplying by 1000 puts the camp in the last three digits. A camp of 1000 or more would
        // run into the id's digits.
        c_Node137 t_n=this.m_ArmyAddonCfgMap.p_FindNode2(t_id*1000+t_camp);
        if(t_n==null){
            // An absent entry is reported and still answered with null, so callers must check the
            // result.
            bb_std_lang.error("not found ArmyAddonCfg");
            return null;
        }else{
            return t_n.p_Value();
        }
    }
    /**
     * Returns null when no army has this Id. Unlike getArmyAddonCfg, nothing is reported.
     */
    public final c_sArmyCfg p_GetArmyCfg(int t_id){
        c_Node97 t_n=this.m_ArmyCfgMap.p_FindNode2(t_id);
        if(t_n==null){
            return null;
        }else{
            return t_n.p_Value();
        }
    }
    /**
     * Goes through the map's p_Get2 rather than findNode, so the null branch used by the other id
     * lookups is not written here.
     */
    public final c_sBabelCfg p_GetBabelCfg(int t_id){
        return this.m_BabelMap.p_Get2(t_id);
    }
    /**
     * A count at or past the end of the table costs 0. The count must be non-negative.
     * getBuyArmyGroupPrice, getBuyHeroMaxPrice and getBuySkillMaxPrice follow the same rule.
     */
    public final int p_GetBabelSupplyBoxPrice(int t_count){
        if(t_count>=bb_std_lang.length(this.m_BabelSupplyBoxPrice)){
            return 0;
        }
        return this.m_BabelSupplyBoxPrice[t_count];
    }
    /**
     * Keyed by Id, which loadBetSkill also uses as an index into its five-entry state table.
     */
    public final c_sBetSkillCfg p_GetBetSkill(int t_id){
        c_Node154 t_n=this.m_BetSkillCfgMap.p_FindNode2(t_id);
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
    public final c_sBetSkillCfg p_GetBetSkillByState(int t_state){
        c_ValueEnumerator64 t_=this.m_BetSkillCfgMap.p_Values().p_ObjectEnumerator();
        while(t_.p_HasNext()){
            // Walks every value until the first state match, so the cost grows with the number of
            // bet skills.
            c_sBetSkillCfg t_bsc=t_.p_NextObject();
            if(t_bsc.m_State==t_state){
                return t_bsc;
            }
        }
        return null;
    }
    /**
     * The lookup key is "key#level". loadBuffCfg stores rows under their Id string, so Buff.json
     * Ids must be written in that form, for example "Poison#3".
     */
    public final c_sBuffCfg p_GetBuffCfg(String t_key, int t_level){
        // Example: key "Poison" at level 3 looks up "Poison#3". The level text comes from
        // String.valueOf, so no padding is added.
        return this.m_BuffCfgMap.p_Get((t_key)+"#"+String.valueOf(t_level));
    }
    /**
     * Returns null for an unknown building id. Each building keeps its levels in file order.
     */
    public final c_sBuildingCfg p_GetBuildingCfg(int t_id){
        c_Node120 t_node=this.m_BuildingCfgMap.p_FindNode2(t_id);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    public final int p_GetBuyArmyGroupPrice(int t_count){
        // With a table [10,20,40], count 2 gives 40 and count 3 gives 0.
        if(t_count>=bb_std_lang.length(this.m_BuyArmyGroupPrice)){
            return 0;
        }
        return this.m_BuyArmyGroupPrice[t_count];
    }
    public final int p_GetBuyHeroMaxPrice(int t_num){
        // A negative number is not guarded and throws ArrayIndexOutOfBoundsException.
        if(t_num>=bb_std_lang.length(this.m_BuyHeroMaxPrice)){
            return 0;
        }
        return this.m_BuyHeroMaxPrice[t_num];
    }
    public final int p_GetBuySkillMaxPrice(int t_num){
        // Same rule as getBuyHeroMaxPrice. For example, [5,10] gives 10 for num 1 and 0 for num 2.
        if(t_num>=bb_std_lang.length(this.m_BuySkillMaxPrice)){
            return 0;
        }
        return this.m_BuySkillMaxPrice[t_num];
    }
    /**
     * Ranges are half-open, [x0,x1) x [y0,y1). A range 0,0,100,100 covers x = 99 but not x = 100.
     * When ranges overlap, the first range in file order wins. Returns 0 when no range covers the
     * point.
     */
    public final int p_GetFactionByRange(int t_x, int t_y){
        c_Enumerator112 t_=this.m_FactionRangeList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sFactionRange t_range=t_.p_NextObject();
            // Example: range [0,0,100,100] with faction 3 gives 3 for (99,0), while (100,0) falls
            // through to later ranges.
            if(t_x>=t_range.m_x0 && t_x<t_range.m_x1 && t_y>=t_range.m_y0 && t_y<t_range.m_y1){
                return t_range.m_FactionId;
            }
        }
        return 0;
    }
    /**
     * Returns null for an unknown guild tech id. Levels are kept in file order.
     */
    public final c_sGuildTechCfg p_GetGuildTechCfg(int t_id){
        c_Node177 t_node=this.m_GuildTechCfgMap.p_FindNode2(t_id);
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
    public final int p_GetHeroBaseVal(int t_base, int t_level, int t_rate, int t_diff){
        return t_base*t_rate*(t_level-1)/1000+t_base*t_diff/100;
    }
    /**
     * Returns null for an unknown hero id, with no report.
     */
    public final c_sHeroCfg p_GetHeroCfg(int t_id){
        c_Node66 t_node=this.m_HeroCfgMap.p_FindNode2(t_id);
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
    public final int p_GetHeroExp(int t_level, int t_rid){
        int t_rate=0;
        // A rarity id with no row leaves the rate at 0, so the experience is 0 rather than an
        // error.
        c_sHeroRareCfg t_r=p_GetHeroRareCfg(t_rid);
        if(t_r!=null){
            t_rate=t_r.m_ExpRate;
        }
        return (int)((double)(this.m_HeroExpTable[t_level-1])*t_rate/100.0);
    }
    /**
     * The result is val * heroPropertyArg[id - 1] / 10000, truncated. The id is 1-based. Example:
     * 50 with an arg of 15000 gives 75.
     */
    public final int p_GetHeroPropertyVal(int t_val, int t_id){
        return (int)((double)(t_val)*this.m_Hero_Property_Arg[t_id-1]/10000.0);
    }
    /**
     * getHeroExp treats a null result here as an experience rate of 0.
     */
    public final c_sHeroRareCfg p_GetHeroRareCfg(int t_id){
        c_Node138 t_node=this.m_HeroRareCfgMap.p_FindNode2(t_id);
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
    public final int p_GetHeroStrengthenMax(int t_level, int t_atrag, int t_rare, int t_type){
        int t_max=0;
        // The level itself is the value being scaled, and the 1-based id passed is the length of
        // the experience table.
        int t_arg=p_GetHeroPropertyVal(t_level,bb_std_lang.length(this.m_HeroExpTable));
        if(t_type==1){
            t_max=t_arg+t_atrag*GameGlobals.g_gameconfig.m_HP_MULTIPLIER[t_rare-1];
        }else{
            if(t_type==2){
                t_max=t_arg+t_atrag*GameGlobals.g_gameconfig.m_ATK_MULTIPLIER[t_rare-1];
            }else{
                if(t_type==3){
                    t_max=t_arg+t_atrag*GameGlobals.g_gameconfig.m_INL_MULTIPLIER[t_rare-1];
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
    public final c_sInstanceCfg p_GetInstanceCfg(int t_id){
        // The division truncates, so ids 100 to 199 all give index 0, and 199 gives 1 - 1 = 0.
        int t_index=(int)((double)(t_id)/100.0)-1;
        if(t_index>=this.m_InstanceCfgList.p_Count()){
            return null;
        }else{
            return this.m_InstanceCfgList.p_Get2(t_index);
        }
    }
    /**
     * Key is id * 10 + difficulty. The difficulty must stay between 0 and 9 so keys from different
     * ids cannot collide.
     */
    public final c_sInstanceLevelCfg p_GetInstanceLevelCfg(int t_id, int t_difficulty){
        return this.m_InstanceLevelMap.p_Get2(t_id*10+t_difficulty);
    }
    /**
     * Returns null for an unknown item id. effect2sThumbnail passes that null on to the item
     * thumbnail.
     */
    public final c_sItemCfg p_GetItemCfg(int t_id){
        c_Node115 t_n=this.m_ItemCfgMap.p_FindNode2(t_id);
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
    public final int p_GetMarchForcePrice(int t_total){
        int t_price=this.m_March_Force_Price[0];
        int t_i=0;
        // When start is already at or above the cap, the loop never runs and start is returned
        // whatever t_total is.
        while(t_price<this.m_March_Force_Price[2] && t_i<t_total){
            t_price+=this.m_March_Force_Price[1];
            t_i+=1;
        }
        return t_price;
    }
    /**
     * Returns null for an unknown guide task id.
     */
    public final c_sNpcTaskCfg p_GetNpcTaskCfg(int t_id){
        c_Node82 t_node=this.m_NpcTaskCfgMap.p_FindNode2(t_id);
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
    public final String p_GetPVPRankAward(int t_rank){
        c_Enumerator111 t_=this.m_PvpRankAwardList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sPVPAwardCfg t_cfg=t_.p_NextObject();
            // Example: rows [1,1] then [2,10] give the second award for rank 5, and "" for rank 11
            // when no later row covers it.
            if(t_rank>=t_cfg.m_Rank1 && t_rank<=t_cfg.m_Rank2){
                return t_cfg.m_Award;
            }
        }
        return "";
    }
    /**
     * Linear search in file order. Returns the first practice row with this Id, or null when there
     * is none.
     */
    public final c_sPracticeCfg p_GetPracticeCfg(int t_id){
        c_Enumerator103 t_=this.m_PracticeCfgList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sPracticeCfg t_cfg=t_.p_NextObject();
            if(t_cfg.m_Id==t_id){
                return t_cfg;
            }
        }
        return null;
    }
    /**
     * Unknown keys are treated as "INT", the same default loadPropertyIndex gives a row without
     * ValueType.
     */
    public final String p_GetProtoValueType(String t_key){
        c_Node79 t_n=this.m_ProtoKeyMap.p_FindNode(t_key);
        if(t_n==null){
            return "INT";
        }else{
            return t_n.p_Value().m_ValueType;
        }
    }
    /**
     * Returns null for an unknown skill id. For a known id, the level lookup is left to that
     * skill's getLevelCfg.
     */
    public final c_sSkillLvCfg p_GetSkillCfg(int t_id, int t_level){
        c_Node116 t_node=this.m_SkillCfgMap.p_FindNode2(t_id);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value().p_GetLevelCfg(t_level);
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
    public final String p_GetSkillDes(int t_id, int t_level, int t_pwr){
        // The template key drops the last digit and keeps the next two. Skills whose ids agree in
        // those digits share one template.
        String t_b=GameGlobals.g_langmgr.p_Get3("UI","SkillDes",String.valueOf((int)((double)(t_id)/10.0%100.0)),false);
        c_sSkillLvCfg t_level2;
        c_sSkillLvCfg t_level3;
        // Example: with maxLevel 5, level 4 reads levels 4 and 5, while level 5 reads level 5
        // twice.
        if(t_level<=GameGlobals.g_gameconfig.p_GetSkillLvCnt(t_id)-1){
            t_level2=GameGlobals.g_gameconfig.p_GetSkillCfg(t_id,t_level);
            t_level3=GameGlobals.g_gameconfig.p_GetSkillCfg(t_id,t_level+1);
        }else{
            t_level2=GameGlobals.g_gameconfig.p_GetSkillCfg(t_id,t_level);
            t_level3=GameGlobals.g_gameconfig.p_GetSkillCfg(t_id,t_level);
        }
        // If the current level is missing, the template stored under SkillDes key "0" is returned
        // before the next level is read.
        if(t_level2==null){
            return GameGlobals.g_langmgr.p_Get3("UI","SkillDes","0",false);
        }
        // The level's Client text gives the positional values, split on commas, for placeholders
        // {1} to {n}.
        String[] t_cfl=bb_std_lang.split(t_level2.m_Client,",");
        int t_cfln=bb_std_lang.length(t_cfl);
        // The skill name comes from the language file, keyed by the full id, not by the template
        // key.
        t_b=bb_std_lang.replace(t_b,"{7}",GameGlobals.g_langmgr.p_Get3("Skill",String.valueOf(t_id),"Name",false));
        t_b=bb_std_lang.replace(t_b,"{8}",String.valueOf(t_level));
        t_b=bb_std_lang.replace(t_b,"{9}",String.valueOf(t_pwr));
        t_b=bb_std_lang.replace(t_b,"{10}",String.valueOf(t_level3.m_Exp));
        // Client entries are placed by position: the first value goes to {1}, the second to {2},
        // and so on.
        for(int t_i=0;t_i<=t_cfln-1;t_i=t_i+1){
            t_b=bb_std_lang.replace(t_b,"{"+String.valueOf(t_i+1)+"}",t_cfl[t_i]);
        }
        // at max level only the text before '@' is shown
        if(p_IsMaxLv(t_level2.m_Client)){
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
    public final int p_GetSkillLvCnt(int t_id){
        c_Node116 t_node=this.m_SkillCfgMap.p_FindNode2(t_id);
        if(t_node==null){
            return 0;
        }else{
            return t_node.p_Value().m_MaxLevel;
        }
    }
    /**
     * Uses the first bracket whose inclusive range contains t_timecost. The cost is price *
     * timecost / 3600, truncated, and never below minPrice. Example: price 60 and timecost 1800
     * give 30; with minPrice 50 the result is 50. A time outside every bracket costs 0.
     */
    public final int p_GetSpeedupCost(int t_timecost, boolean t_isGaiIt){
        // Stays 0 unless a bracket contains the time, so a time below every floor or above every
        // upper bound is free.
        int t_retVal=0;
        c_Enumerator71 t_=this.m_SpeedUpCfgList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sSpeedUpNode t_speedUpNode=t_.p_NextObject();
            if(t_timecost>=t_speedUpNode.m_TimeFloor && t_timecost<=t_speedUpNode.m_TimeUpper){
                // The division is done in float before truncating, so price 60 with timecost 90
                // gives 1.5, which becomes 1.
                t_retVal=(int)(t_speedUpNode.m_Price*t_timecost/3600.0f);
                if(t_retVal<t_speedUpNode.m_MinPrice){
                    t_retVal=t_speedUpNode.m_MinPrice;
                }
                // The march rate is a percentage applied after the minimum. Minimum 50 with rate
                // 80 gives 40, which is below that minimum.
                if(t_isGaiIt){
                    t_retVal=t_retVal*this.m_MarchSpeedUpPriceRate/100;
                }
                return t_retVal;
            }
        }
        return t_retVal;
    }
    /**
     * Returns null for an unknown stratagem id. loadStratagemCfg stores a Target1 of 0 as 1.
     */
    public final c_sStratagemCfg p_GetStratagemCfg(int t_id){
        c_Node204 t_node=this.m_StratagemCfgMap.p_FindNode2(t_id);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    /**
     * Returns null when the id string has no TextImage row. text2IconId turns that into -1.
     */
    public final c_sTextImageCfg p_GetTextImageCfg(String t_id){
        c_Node77 t_node=this.m_TextImageCfgMap.p_FindNode(t_id);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    /**
     * Keyed by the Vip field of each VipAward row. Returns null for a VIP level with no award row.
     */
    public final c_sVipAwardCfg p_GetVipAwardCfg(int t_vip){
        c_Node179 t_node=this.m_VipAwardMap.p_FindNode2(t_vip);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    /**
     * Keyed by VipLevel. Returns null when Vip.json has no row for the level.
     */
    public final VipCfg p_GetVipCfg(int t_vip){
        c_Node148 t_node=this.m_VipMap.p_FindNode2(t_vip);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    /**
     * Returns null for an unknown weapon id. Levels sit inside the returned config's weaponLvMap.
     */
    public final c_sWeaponCfg p_GetWeaponCfg(int t_id){
        c_Node89 t_node=this.m_weaponMap.p_FindNode2(t_id);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    /**
     * Returns null for an unknown weapon stuff id.
     */
    public final c_sWeaponStuffCfg p_GetWeaponStuffCfg(int t_id){
        c_Node114 t_n=this.m_weaponStuffMap.p_FindNode2(t_id);
        if(t_n==null){
            return null;
        }else{
            return t_n.p_Value();
        }
    }
    /**
     * Keyed by GameCity.cPos2PosId, the same id loadWorldCityCfg stores each city under.
     */
    public final c_sLandResource p_GetWorldCityCfgByPos(int t_x, int t_y){
        int t_id=bb_sg_gamecity.g_CPos2PosId(t_x,t_y);
        c_Node106 t_node=this.m_WorldCityPosMap.p_FindNode2(t_id);
        if(t_node==null){
            return null;
        }else{
            return t_node.p_Value();
        }
    }
    public final int p_GetWorldTerrainLvType(int t_x, int t_y){
        // the level-type layout repeats every 200 cells
        int t_pid=bb_sg_gamecity.g_CPos2PosId(t_x%200,t_y%200);
        // Java's % keeps the sign, so x = -1 stays -1 and does not wrap to 199.
        return this.m_lvtypeMap.p_Get2(t_pid);
    }
    /**
     * Linear search in file order; returns null for an unknown id.
     */
    public final c_sZXGCfg p_GetZXGCfg(int t_id){
        c_Enumerator80 t_=this.m_ZXGCfgList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sZXGCfg t_cfg=t_.p_NextObject();
            if(t_cfg.m_Id==t_id){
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
    public final int p_Init2(){
        // Runs first so that a Debug block sets the flag that decides the market step at the end.
        p_LoadDebugConfig();
        // Property and guild property name maps load before Global.json and every table that may
        // convert property names.
        p_LoadPropertyIndex();
        p_LoadUnionIndex();
        p_LoadGlobalCfg();
        p_LoadBuildingCfg();
        // Also loads ArmyReinforce.json before Army.json and ArmyAddon.json after it.
        p_LoadArmyCfg();
        p_LoadTechCfg();
        p_LoadHeroCfg();
        p_LoadHeroRareCfg();
        p_LoadStratagemCfg();
        p_LoadItemCfg();
        p_LoadBetSkill();
        p_LoadLoginAward();
        p_LoadNewServerNAward();
        p_LoadPVPRankAward();
        p_LoadTerrainResCfg();
        p_LoadFactionRangeCfg();
        p_LoadWorldCityCfg();
        // Skill rows load before the levelup-skill table. getSkillDes and getSkillLvCnt read them.
        p_LoadSkillCfg();
        p_LoadLevelupSkillCfg();
        p_LoadHeroArmyPriceCfg();
        p_LoadTextImageCfg();
        p_LoadSpeedUpCfg();
        // Loads Instance.json and InstanceLevel.json together. Later setInstanceArmyIds calls can
        // only update level rows that exist by then.
        p_LoadInstanceCfg();
        p_LoadBabelCfg();
        p_LoadVipCfg();
        p_LoadVipAwardCfg();
        p_LocalWeaponCfg();
        p_LocalWeaponStuffCfg();
        p_LoadPrimaryTaskCfg();
        p_LoadDailyTaskCfg();
        p_LoadNpcTaskCfg();
        p_LoadPracticeCfg();
        p_LoadBuffCfg();
        // Reads the four block-group files under worldMap/ that getWorldTerrainLvType depends on.
        p_LoadWorldTerrainLv();
        p_LoadCheckBattleLog();
        p_LoadGuildTechCfg();
        p_LoadZXGCfg();
        p_LoadZBGCfg();
        p_LoadFirstRechargeCfg();
        p_LoadRandomFactionAward();
        // Skipped whenever _Debug.json supplied a Debug block.
        if(!this.m_IsDebugCfg){
            GameGlobals.g_game.m_market.p_OnFixGameConfig();
        }
        return 0;
    }
    public final int p_LoadArmyAddonCfg(){
        // Each loader below follows the same shape. Empty text from LoadString is reported and
        // ends the load. The file is read as a JSON object, a named top-level array is taken from
        // it, and each element becomes one config.
        this.m_jsonfile=bb_app.g_LoadString("ArmyAddon.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[ArmyAddon.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Army"));
        if(t_items==null){
            bb_std_lang.error("[ArmyAddon.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sArmyAddonCfg t_def=new c_sArmyAddonCfg().m_sArmyAddonCfg_new();
            // The second argument to each getter is the value used when the key is missing, so a
            // row without Id is stored under 0.
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_X=t_item.p_GetItem3("X",0);
            t_def.m_Y=t_item.p_GetItem3("Y",0);
            t_def.m_HpBarX=t_item.p_GetItem3("HpBarX",0);
            t_def.m_HpBarY=t_item.p_GetItem3("HpBarY",0);
            t_def.m_FireEffectX1=t_item.p_GetItem3("FireEffectX1",0);
            t_def.m_FireEffectY1=t_item.p_GetItem3("FireEffectY1",0);
            t_def.m_BulletId=t_item.p_GetItem3("BulletId",0);
            t_def.m_ShootX=t_item.p_GetItem3("ShootX",0);
            t_def.m_ShootY=t_item.p_GetItem3("ShootY",0);
            // Scale is read as a float and defaults to 1.0, unlike the int fields around it, which
            // default to 0.
            t_def.m_Scale=t_item.p_GetItem4("Scale",1.0f);
            this.m_ArmyAddonCfgMap.p_Add64(t_def.m_Id,t_def);
        }
        return 0;
    }
    /**
     * ArmyReinforce must load before the armies, because each army copies the reinforce rows that
     * match its baseId. ArmyAddon loads last from here. Because of this, init2 has no separate
     * call for the other two files.
     */
    public final int p_LoadArmyCfg(){
        p_LoadArmyReinforceCfg();
        this.m_jsonfile=bb_app.g_LoadString("Army.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[Army.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Army"));
        if(t_items==null){
            bb_std_lang.error("[Army.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sArmyCfg t_def=new c_sArmyCfg().m_sArmyCfg_new();
            // Boolean flags below are read with getItem5 and default to false.
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_Health=t_item.p_GetItem5("Health",false);
            t_def.m_CanCritical=t_item.p_GetItem5("CanCritical",false);
            t_def.m_DeadSelf=t_item.p_GetItem5("DeadSelf",false);
            t_def.m_Ranged=t_item.p_GetItem5("Ranged",false);
            t_def.m_TargetRule=t_item.p_GetItem3("TargetRule",0);
            t_def.m_PriorityId=t_item.p_GetItem3("PriorityId",0);
            t_def.m_BaseId=t_item.p_GetItem3("BaseId",0);
            t_def.m_Camp=0;
            // Camp is read as text. A non-numeric value leaves camp at 0.
            String t_s=t_item.p_GetItem2("Camp","0");
            if(GameGlobals.g_IsNumString(t_s)){
                t_def.m_Camp=Integer.parseInt((t_s).trim());
            }
            // Name and description come from the language file under Army and the row's own Id,
            // not its BaseId.
            t_def.m_Name=GameGlobals.g_langmgr.p_Get3("Army",String.valueOf(t_def.m_Id),"Name",false);
            t_def.m_Des=GameGlobals.g_langmgr.p_Get3("Army",String.valueOf(t_def.m_Id),"Description",false);
            // Every reinforce row whose id1 equals this army's baseId adds id2 -> value to the
            // army's reinforceRate.
            c_Enumerator108 t_3=this.m_ArmyReinforceList.p_ObjectEnumerator();
            while(t_3.p_HasNext()){
                c_sArmyReinforce t_r=t_3.p_NextObject();
                if(t_r.m_Id1==t_def.m_BaseId){
                    t_def.m_ReinforceRate.p_Add2(t_r.m_Id2, t_r.m_Value);
                }
            }
            this.m_ArmyCfgMap.p_Add41(t_def.m_Id,t_def);
        }
        p_LoadArmyAddonCfg();
        return 0;
    }
    /**
     * Rows are appended in file order and never keyed. Any number of rows may share one Id1, and
     * each one adds an entry to every army with that baseId.
     */
    public final int p_LoadArmyReinforceCfg(){
        this.m_jsonfile=bb_app.g_LoadString("ArmyReinforce.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[ArmyReinforce.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("ArmyReinforce"));
        if(t_items==null){
            bb_std_lang.error("[ArmyReinforce.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sArmyReinforce t_def=new c_sArmyReinforce().m_sArmyReinforce_new();
            t_def.m_Id1=t_item.p_GetItem3("Id1",0);
            t_def.m_Id2=t_item.p_GetItem3("Id2",0);
            t_def.m_Value=t_item.p_GetItem3("Value",0);
            this.m_ArmyReinforceList.p_AddLast116(t_def);
        }
        return 0;
    }
    /**
     * clientCombat starts at 0 and is filled in later by setBabelArmyIds.
     */
    public final int p_LoadBabelCfg(){
        // Award defaults to the text "0" rather than an empty string.
        this.m_jsonfile=bb_app.g_LoadString("Babel.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[Babel.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Babel"));
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sBabelCfg t_def=new c_sBabelCfg().m_sBabelCfg_new();
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_ClientCombat=0;
            t_def.m_Award=t_item.p_GetItem2("Award","0");
            this.m_BabelMap.p_Add77(t_def.m_Id,t_def);
        }
        return 0;
    }
    /**
     * Each row keeps its Soul value, and its State is taken from a fixed table by Id.
     */
    public final int p_LoadBetSkill(){
        this.m_jsonfile=bb_app.g_LoadString("BetSkill.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[BetSkill.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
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
            c_sBetSkillCfg t_def=new c_sBetSkillCfg().m_sBetSkillCfg_new();
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_Soul=t_item.p_GetItem3("Soul",0);
            // Example: Id 3 gives state 8, and getBetSkillByState(8) then finds this row.
            t_def.m_State=t_stateMap[t_def.m_Id];
            this.m_BetSkillCfgMap.p_Add69(t_def.m_Id,t_def);
        }
        return 0;
    }
    /**
     * Rows are keyed by their Id string. BuffKey and Level are stored too, but they do not form
     * the key.
     */
    public final int p_LoadBuffCfg(){
        this.m_jsonfile=bb_app.g_LoadString("Buff.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[Buff.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Buff"));
        if(t_items==null){
            bb_std_lang.error("[Buff.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sBuffCfg t_def=new c_sBuffCfg().m_sBuffCfg_new();
            // The Id string is the map key; getBuffCfg looks rows up as "<BuffKey>#<Level>".
            t_def.m_Id=t_item.p_GetItem2("Id","");
            t_def.m_BuffKey=t_item.p_GetItem2("BuffKey","");
            t_def.m_Level=t_item.p_GetItem3("Level",0);
            t_def.m_Effect=t_item.p_GetItem2("Effect","");
            t_def.m_RepeatRule=t_item.p_GetItem3("RepeatRule",0);
            t_def.m_CombinTime=t_item.p_GetItem5("CombinTime",false);
            this.m_BuffCfgMap.p_Add80(t_def.m_Id,t_def);
        }
        return 0;
    }
    public final int p_LoadBuildingCfg(){
        this.m_jsonfile=bb_app.g_LoadString("Building.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[Building.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Building"));
        if(t_items==null){
            bb_std_lang.error("[Building.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sBuildingCfg t_def=new c_sBuildingCfg().m_sBuildingCfg_new();
            // Keyed by Id. Orders, MaxLevel and MaxQuantity default to 0.
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_Orders=t_item.p_GetItem3("Orders",0);
            t_def.m_MaxLevel=t_item.p_GetItem3("MaxLevel",0);
            t_def.m_MaxQuantity=t_item.p_GetItem3("MaxQuantity",0);
            t_def.m_CanBuild=t_item.p_GetItem5("CanBuild",false);
            t_def.m_CanBackout=t_item.p_GetItem5("CanBackout",false);
            // InCity defaults to true, unlike the other flags, which default to false.
            t_def.m_InCity=t_item.p_GetItem5("InCity",true);
            t_def.m_Name=GameGlobals.g_langmgr.p_Get3("Building",String.valueOf(t_def.m_Id),"Name",false);
            // Every building row needs a Level array. Levels are kept in file order.
            c_Enumerator8 t_3=bb_std_lang.as(c_JSONArray.class,t_item.p_GetItem("Level")).p_ObjectEnumerator();
            while(t_3.p_HasNext()){
                c_JSONDataItem t_jd=t_3.p_NextObject();
                c_sBuildingLvCfg t_lv=new c_sBuildingLvCfg().m_sBuildingLvCfg_new();
                c_JSONObject t_lvobj=bb_std_lang.as(c_JSONObject.class,t_jd);
                t_lv.m_NeedTime=t_lvobj.p_GetItem3("NeedTime",0);
                t_lv.m_Expend=t_lvobj.p_GetItem2("Expend","");
                t_lv.m_Depend=t_lvobj.p_GetItem2("Depend","");
                t_lv.m_Effect=t_lvobj.p_GetItem2("Effect","");
                t_lv.m_Client=t_lvobj.p_GetItem2("Client","");
                t_def.m_Level.p_AddLast58(t_lv);
            }
            this.m_BuildingCfgMap.p_Add54(t_def.m_Id,t_def);
        }
        return 0;
    }
    /**
     * Stored as raw text. A missing file leaves it empty without any error.
     */
    public final int p_LoadCheckBattleLog(){
        this.m__checkBtlLog=bb_app.g_LoadString("_CheckBattle.json");
        return 0;
    }
    /**
     * Rows are keyed by Id. Every numeric field defaults to 0, and Key and DependAction default to
     * empty.
     */
    public final int p_LoadDailyTaskCfg(){
        this.m_jsonfile=bb_app.g_LoadString("DailyTask.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[DailyTask.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("DailyTask"));
        if(t_items==null){
            bb_std_lang.error("[DailyTask.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sDailyTaskCfg t_def=new c_sDailyTaskCfg().m_sDailyTaskCfg_new();
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_Key=t_item.p_GetItem2("Key","");
            t_def.m_DependAction=t_item.p_GetItem2("DependAction","");
            t_def.m_DependNum=t_item.p_GetItem3("DependNum",0);
            t_def.m_BaseId=t_item.p_GetItem3("BaseId",0);
            t_def.m_Type=t_item.p_GetItem3("Type",0);
            t_def.m_Star=t_item.p_GetItem3("Star",0);
            t_def.m_Soul=t_item.p_GetItem3("Soul",0);
            t_def.m_Wood=t_item.p_GetItem3("Wood",0);
            t_def.m_Food=t_item.p_GetItem3("Food",0);
            t_def.m_CompletedPrice=t_item.p_GetItem3("CompletedPrice",0);
            this.m_DailyTaskCfgMap.p_Add81(t_def.m_Id,t_def);
        }
        return 0;
    }
    /**
     * Optional file. When it or its Debug block is absent, the defaults stay and isDebugCfg stays
     * false. Only a Debug block sets the flag.
     */
    public final int p_LoadDebugConfig(){
        this.m_jsonfile=bb_app.g_LoadString("_Debug.json");
        if(this.m_jsonfile.length()==0){
            return 0;
        }
        // A Debug value that is not a JSON object comes out null here and is treated like a
        // missing block.
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile)).p_GetItem("Debug"));
        if(t_data==null){
            return 0;
        }
        // Every fallback equals the field's initial value, so a Debug block that lacks some keys
        // leaves those fields at their defaults.
        this.m_LSUrl=t_data.p_GetItem2("login_url","http://login.example:8004/S/{method}");
        this.m_ServerFlag=t_data.p_GetItem2("f","0");
        this.m_ApiVersion=t_data.p_GetItem3("ver",17);
        this.m_IsDebugCfg=true;
        return 0;
    }
    public final int p_LoadFactionRangeCfg(){
        this.m_jsonfile=bb_app.g_LoadString("FactionRange.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[FactionRange.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        // The top-level array is named "data" here, not after the file.
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("data"));
        if(t_items==null){
            bb_std_lang.error("[FactionRange.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            // Each row is a positional array: [x0, y0, x1, y1, factionId].
            c_JSONArray t_item=bb_std_lang.as(c_JSONArray.class,t_2.p_NextObject());
            c_sFactionRange t_fr=new c_sFactionRange().m_sFactionRange_new();
            t_fr.m_x0=t_item.m_values.p_Get2(0).p_ToInt();
            t_fr.m_y0=t_item.m_values.p_Get2(1).p_ToInt();
            t_fr.m_x1=t_item.m_values.p_Get2(2).p_ToInt();
            t_fr.m_y1=t_item.m_values.p_Get2(3).p_ToInt();
            t_fr.m_FactionId=t_item.m_values.p_Get2(4).p_ToInt();
            this.m_FactionRangeList.p_AddLast118(t_fr);
        }
        return 0;
    }
    /**
     * Only the Award of the last row is kept.
     */
    public final int p_LoadFirstRechargeCfg(){
        this.m_jsonfile=bb_app.g_LoadString("FirstRechargeAward.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[FirstRechargeAward.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("FirstRechargeAward"));
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            // Example: rows with awards A then B leave B. A file with no rows leaves the field as
            // it was.
            this.m_FirstRechargeAward=t_item.p_GetItem2("Award","");
        }
        return 0;
    }
    /**
     * Numeric fields are parsed with Integer.parseInt after trimming, so a non-numeric value
     * throws NumberFormatException. A missing required list stops loading at that point. Every
     * field after it then keeps its earlier value.
     */
    public final int p_LoadGlobalCfg(){
        this.m_jsonfile=bb_app.g_LoadString("Global.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[Global.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile)).p_GetItem("Global"));
        if(t_data==null){
            bb_std_lang.error("[Global.json] File Error");
            return 0;
        }
        // String defaults go through the same trim and parse, so "1000" becomes 1000.
        this.m_ResourceSecondYieldRate=Integer.parseInt((t_data.p_GetItem2("ResourceSecondYieldRate","1000")).trim());
        // The field starts at 0, but a missing key here gives 10.
        this.m_HeroEPToplimit=Integer.parseInt((t_data.p_GetItem2("HeroEPToplimit","10")).trim());
        this.m_HeroEPRecovery=Integer.parseInt((t_data.p_GetItem2("HeroEPRecovery","10")).trim());
        this.m_MarchSpeedBase=Integer.parseInt((t_data.p_GetItem2("MarchSpeedBase","15")).trim());
        this.m_March_Food_Arg=Integer.parseInt((t_data.p_GetItem2("March_Food_Arg","10")).trim());
        this.m_FavLocationToplimit=Integer.parseInt((t_data.p_GetItem2("FavLocationToplimit","10")).trim());
        this.m_Territory_Max=Integer.parseInt((t_data.p_GetItem2("Territory_Max","5")).trim());
        this.m_Draft_Arg=Integer.parseInt((t_data.p_GetItem2("Draft_Arg","1")).trim());
        this.m_DetectArmyGroupPrice=Integer.parseInt((t_data.p_GetItem2("DetectArmyGroupPrice","5")).trim());
        this.m_MailMessageMaxLength=Integer.parseInt((t_data.p_GetItem2("MailMessageMaxLength","0")).trim());
        this.m_CommentMaxLength=Integer.parseInt((t_data.p_GetItem2("CommentMaxLength","0")).trim());
        this.m_MarchSpeedUpPriceRate=Integer.parseInt((t_data.p_GetItem2("MarchSpeedUpPriceRate","0")).trim());
        this.m_BattleSceneWidth=Integer.parseInt((t_data.p_GetItem2("BattleSceneWidth","4096")).trim());
        this.m_BattleGlobalCD=Integer.parseInt((t_data.p_GetItem2("BattleGlobalCD","0")).trim());
        // The default "0" is not empty, so with no VIP key only VIP[0] is set, to 0.
        this.m_text=t_data.p_GetItem2("VIP","0");
        if(this.m_text.length()!=0){
            this.m_infoText=bb_std_lang.split(this.m_text,",");
            // At most nine values are read. "1,2" sets VIP[0] = 1 and VIP[1] = 2 and leaves the
            // other seven as they were.
            for(int t_i=0;t_i<=8 && t_i<=bb_std_lang.length(this.m_infoText)-1;t_i=t_i+1){
                this.m_VIP[t_i]=Integer.parseInt((this.m_infoText[t_i]).trim());
            }
        }
        // These values are read with getItem3, not parsed from text, so their defaults are ints.
        this.m_BATTLESCENE_FRAME_MS=t_data.p_GetItem3("BATTLESCENE_FRAME_MS",200);
        this.m_BATTLESCENE_CELL_W=t_data.p_GetItem3("BATTLESCENE_CELL_W",40);
        this.m_PvpBattleBossId=t_data.p_GetItem3("PvpBattleBossId",0);
        this.m_PvpBattleConfig=t_data.p_GetItem2("PvpBattleConfig","");
        // PvpBuyPrice needs at least five comma-separated numbers. Fewer throws
        // ArrayIndexOutOfBoundsException. The same rule applies to the fixed two-entry and
        // four-entry lists below.
        this.m_text=t_data.p_GetItem2("PvpBuyPrice","0");
        if(this.m_text.length()!=0){
            this.m_infoText=bb_std_lang.split(this.m_text,",");
            for(int t_i2=0;t_i2<=4;t_i2=t_i2+1){
                this.m_PvpBuyPrice[t_i2]=Integer.parseInt((this.m_infoText[t_i2]).trim());
            }
        }
        this.m_text=t_data.p_GetItem2("PVP_Battle_Award_BP","0");
        if(this.m_text.length()!=0){
            this.m_infoText=bb_std_lang.split(this.m_text,",");
            for(int t_i3=0;t_i3<=1;t_i3=t_i3+1){
                this.m_PVP_Battle_Award_BP[t_i3]=Integer.parseInt((this.m_infoText[t_i3]).trim());
            }
        }
        this.m_PvpRefreshPlayerInterval=t_data.p_GetItem3("PvpRefreshPlayerInterval",0);
        this.m_text=t_data.p_GetItem2("Pvp_BuyTimes","0");
        if(this.m_text.length()!=0){
            this.m_infoText=bb_std_lang.split(this.m_text,",");
            for(int t_i4=0;t_i4<=3;t_i4=t_i4+1){
                this.m_Pvp_BuyTimes[t_i4]=Integer.parseInt((this.m_infoText[t_i4]).trim());
            }
        }
        this.m_text=t_data.p_GetItem2("Pvp_FreeTimes","0");
        if(this.m_text.length()!=0){
            this.m_infoText=bb_std_lang.split(this.m_text,",");
            for(int t_i5=0;t_i5<=3;t_i5=t_i5+1){
                this.m_Pvp_FreeTimes[t_i5]=Integer.parseInt((this.m_infoText[t_i5]).trim());
            }
        }
        // The chat values default to 0 when absent.
        this.m_ChatWorldSpeakPrice=Integer.parseInt((t_data.p_GetItem2("ChatWorldSpeakPrice","0")).trim());
        this.m_ChatMessageLengthLimit=Integer.parseInt((t_data.p_GetItem2("ChatMessageLengthLimit","0")).trim());
        // A missing key gives 0 here, not the field's initial 3.
        this.m_BabelFailedCountLimit=Integer.parseInt((t_data.p_GetItem2("BabelFailedCountLimit","0")).trim());
        this.m_BabelHeartenPrice=Integer.parseInt((t_data.p_GetItem2("BabelHeartenPrice","0")).trim());
        this.m_BabelHeartenRise=Integer.parseInt((t_data.p_GetItem2("BabelHeartenRise","0")).trim());
        // Optional list: an empty or missing value leaves the array as it was.
        this.m_text=t_data.p_GetItem2("Babel_FreeTimes","");
        if(this.m_text.length()!=0){
            this.m_infoText=bb_std_lang.split(this.m_text,",");
            this.m_Babel_FreeTimes=new int[bb_std_lang.length(this.m_infoText)];
            for(int t_i6=0;t_i6<=bb_std_lang.length(this.m_infoText)-1;t_i6=t_i6+1){
                this.m_Babel_FreeTimes[t_i6]=Integer.parseInt((this.m_infoText[t_i6]).trim());
            }
        }
        // Optional like Babel_FreeTimes. A value replaces the whole array at its new length.
        this.m_text=t_data.p_GetItem2("DailyTask_CompletedTimes","");
        if(this.m_text.length()!=0){
            this.m_infoText=bb_std_lang.split(this.m_text,",");
            this.m_DailyTask_CompletedTimes=new int[bb_std_lang.length(this.m_infoText)];
            for(int t_i7=0;t_i7<=bb_std_lang.length(this.m_infoText)-1;t_i7=t_i7+1){
                this.m_DailyTask_CompletedTimes[t_i7]=Integer.parseInt((this.m_infoText[t_i7]).trim());
            }
        }
        this.m_DailyTaskFreeResetTimes=Integer.parseInt((t_data.p_GetItem2("DailyTaskFreeResetTimes","0")).trim());
        this.m_DailyTaskResetItemNum=Integer.parseInt((t_data.p_GetItem2("DailyTaskResetItemNum","0")).trim());
        this.m_DailyTaskResetPrice=Integer.parseInt((t_data.p_GetItem2("DailyTaskResetPrice","0")).trim());
        // Training costs are read with getItem3 and default to 0.
        this.m_Hero_Training_CP=t_data.p_GetItem3("Hero_Training_CP",0);
        this.m_Hero_Training_BP=t_data.p_GetItem3("Hero_Training_BP",0);
        // Required list: when it is missing, loading of Global.json stops here.
        this.m_text=t_data.p_GetItem2("HeroExpTable","");
        if(this.m_text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [HeroExpTable] data");
            return 0;
        }
        this.m_infoText=bb_std_lang.split(this.m_text,",");
        // The array is sized from the entry count, so "10,30,60" gives a three-level table.
        this.m_HeroExpTable=new int[bb_std_lang.length(this.m_infoText)];
        for(int t_i8=0;t_i8<=bb_std_lang.length(this.m_infoText)-1;t_i8=t_i8+1){
            this.m_HeroExpTable[t_i8]=Integer.parseInt((this.m_infoText[t_i8]).trim());
        }
        // Required list. If it is missing, ZXG_Spec_Heros and every later field keep their
        // previous values.
        this.m_text=t_data.p_GetItem2("ZXG_Spec_Heros","");
        if(this.m_text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [ZXG_Spec_Heros] data");
            return 0;
        }
        this.m_infoText=bb_std_lang.split(this.m_text,",");
        this.m_ZXG_Spec_Heros=new int[bb_std_lang.length(this.m_infoText)];
        for(int t_i9=0;t_i9<=bb_std_lang.length(this.m_infoText)-1;t_i9=t_i9+1){
            this.m_ZXG_Spec_Heros[t_i9]=Integer.parseInt((this.m_infoText[t_i9]).trim());
        }
        this.m_text=t_data.p_GetItem2("Practice_Exp_Plus","");
        if(this.m_text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [Practice_Exp_Plus] data");
            return 0;
        }
        this.m_infoText=bb_std_lang.split(this.m_text,",");
        this.m_Practice_Exp_Plus=new int[bb_std_lang.length(this.m_infoText)];
        for(int t_i10=0;t_i10<=bb_std_lang.length(this.m_infoText)-1;t_i10=t_i10+1){
            this.m_Practice_Exp_Plus[t_i10]=Integer.parseInt((this.m_infoText[t_i10]).trim());
            // Each rate is logged with its position, labelled as a vip index.
            GameGlobals.g_WriteLog("Practice_Exp_Plus:vip["+String.valueOf(t_i10)+"]:Rate:"+this.m_infoText[t_i10]);
        }
        // Required list. getHeroPropertyVal indexes it 1-based, and getHeroStrengthenMax needs at
        // least as many entries as HeroExpTable.
        this.m_text=t_data.p_GetItem2("Hero_Property_Arg","");
        if(this.m_text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [Hero_Property_Arg] data");
            return 0;
        }
        this.m_infoText=bb_std_lang.split(this.m_text,",");
        this.m_Hero_Property_Arg=new int[bb_std_lang.length(this.m_infoText)];
        for(int t_i11=0;t_i11<=bb_std_lang.length(this.m_infoText)-1;t_i11=t_i11+1){
            this.m_Hero_Property_Arg[t_i11]=Integer.parseInt((this.m_infoText[t_i11]).trim());
        }
        // Defaults to 100 when absent.
        this.m_BabelCPResetPrice=Integer.parseInt((t_data.p_GetItem2("BabelCPResetPrice","100")).trim());
        // Read with an empty default and split without an empty check. The array is rebuilt from
        // whatever the split returns.
        this.m_text=t_data.p_GetItem2("Babel_BuyTimes","");
        this.m_infoText=bb_std_lang.split(this.m_text,",");
        this.m_Babel_BuyTimes=new int[bb_std_lang.length(this.m_infoText)];
        for(int t_i12=0;t_i12<=bb_std_lang.length(this.m_infoText)-1;t_i12=t_i12+1){
            this.m_Babel_BuyTimes[t_i12]=Integer.parseInt((this.m_infoText[t_i12]).trim());
        }
        // Guild times default to 86400 when the key is absent.
        this.m_GuildApplyExpireTime=Integer.parseInt((t_data.p_GetItem2("GuildApplyExpireTime","86400")).trim());
        this.m_GuildApplyToplimit=Integer.parseInt((t_data.p_GetItem2("GuildApplyToplimit","3")).trim());
        // Guild defaults apply only when a key is absent: cost 100000, city level 10 to create and
        // level 7 to join.
        this.m_GuildCreateBP=Integer.parseInt((t_data.p_GetItem2("GuildCreateBP","100000")).trim());
        this.m_GuildCreateCityLevel=Integer.parseInt((t_data.p_GetItem2("GuildCreateCityLevel","10")).trim());
        this.m_GuildJoinCityLevel=Integer.parseInt((t_data.p_GetItem2("GuildJoinCityLevel","7")).trim());
        this.m_GuildQuitCD=Integer.parseInt((t_data.p_GetItem2("GuildQuitCD","86400")).trim());
        this.m_GuildResourceExpRate=Integer.parseInt((t_data.p_GetItem2("GuildResourceExpRate","100")).trim());
        this.m_text=t_data.p_GetItem2("GuildNameLength","");
        if(this.m_text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [GuildNameLength] data");
            return 0;
        }
        this.m_infoText=bb_std_lang.split(this.m_text,",");
        this.m_GuildNameLength=new int[bb_std_lang.length(this.m_infoText)];
        for(int t_i13=0;t_i13<=bb_std_lang.length(this.m_infoText)-1;t_i13=t_i13+1){
            this.m_GuildNameLength[t_i13]=Integer.parseInt((this.m_infoText[t_i13]).trim());
        }
        // Defaults to 300 when absent.
        this.m_CompositeHeroFixedArmyPrice=Integer.parseInt((t_data.p_GetItem2("CompositeHeroFixedArmyPrice","300")).trim());
        this.m_text=t_data.p_GetItem2("CompositeHeroArmys","");
        if(this.m_text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [CompositeHeroArmys] data");
            return 0;
        }
        this.m_infoText=bb_std_lang.split(this.m_text,",");
        this.m_CompositeHeroArmys=new int[bb_std_lang.length(this.m_infoText)];
        for(int t_i14=0;t_i14<=bb_std_lang.length(this.m_infoText)-1;t_i14=t_i14+1){
            this.m_CompositeHeroArmys[t_i14]=Integer.parseInt((this.m_infoText[t_i14]).trim());
        }
        // From here on, each list is required. The first missing one ends the method, and every
        // list after it keeps its previous contents.
        this.m_text=t_data.p_GetItem2("BuyHeroMaxPrice","");
        if(this.m_text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [BuyHeroMaxPrice] data");
            return 0;
        }
        this.m_infoText=bb_std_lang.split(this.m_text,",");
        this.m_BuyHeroMaxPrice=new int[bb_std_lang.length(this.m_infoText)];
        for(int t_i15=0;t_i15<=bb_std_lang.length(this.m_infoText)-1;t_i15=t_i15+1){
            this.m_BuyHeroMaxPrice[t_i15]=Integer.parseInt((this.m_infoText[t_i15]).trim());
        }
        this.m_text=t_data.p_GetItem2("BuySkillMaxPrice","");
        if(this.m_text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [BuySkillMaxPrice] data");
            return 0;
        }
        this.m_infoText=bb_std_lang.split(this.m_text,",");
        this.m_BuySkillMaxPrice=new int[bb_std_lang.length(this.m_infoText)];
        for(int t_i16=0;t_i16<=bb_std_lang.length(this.m_infoText)-1;t_i16=t_i16+1){
            this.m_BuySkillMaxPrice[t_i16]=Integer.parseInt((this.m_infoText[t_i16]).trim());
        }
        this.m_text=t_data.p_GetItem2("BuyArmyGroupPrice","");
        if(this.m_text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [BuyArmyGroupPrice] data");
            return 0;
        }
        this.m_infoText=bb_std_lang.split(this.m_text,",");
        this.m_BuyArmyGroupPrice=new int[bb_std_lang.length(this.m_infoText)];
        for(int t_i17=0;t_i17<=bb_std_lang.length(this.m_infoText)-1;t_i17=t_i17+1){
            this.m_BuyArmyGroupPrice[t_i17]=Integer.parseInt((this.m_infoText[t_i17]).trim());
        }
        this.m_text=t_data.p_GetItem2("Shop_Discount","");
        if(this.m_text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [Shop_Discount] data");
            return 0;
        }
        this.m_infoText=bb_std_lang.split(this.m_text,",");
        this.m_Shop_Discount=new int[bb_std_lang.length(this.m_infoText)];
        for(int t_i18=0;t_i18<=bb_std_lang.length(this.m_infoText)-1;t_i18=t_i18+1){
            this.m_Shop_Discount[t_i18]=Integer.parseInt((this.m_infoText[t_i18]).trim());
        }
        // getMarchForcePrice reads indexes 0, 1 and 2, so this list needs three entries.
        this.m_text=t_data.p_GetItem2("March_Force_Price","");
        if(this.m_text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [March_Force_Price] data");
            return 0;
        }
        this.m_infoText=bb_std_lang.split(this.m_text,",");
        this.m_March_Force_Price=new int[bb_std_lang.length(this.m_infoText)];
        for(int t_i19=0;t_i19<=bb_std_lang.length(this.m_infoText)-1;t_i19=t_i19+1){
            this.m_March_Force_Price[t_i19]=Integer.parseInt((this.m_infoText[t_i19]).trim());
        }
        // getBabelSupplyBoxPrice returns 0 for a count at or past the end of this list.
        this.m_text=t_data.p_GetItem2("BabelSupplyBoxPrice","");
        if(this.m_text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [BabelSupplyBoxPrice] data");
            return 0;
        }
        this.m_infoText=bb_std_lang.split(this.m_text,",");
        this.m_BabelSupplyBoxPrice=new int[bb_std_lang.length(this.m_infoText)];
        for(int t_i20=0;t_i20<=bb_std_lang.length(this.m_infoText)-1;t_i20=t_i20+1){
            this.m_BabelSupplyBoxPrice[t_i20]=Integer.parseInt((this.m_infoText[t_i20]).trim());
        }
        this.m_text=t_data.p_GetItem2("BabelSupplyBoxRise","");
        if(this.m_text.length()==0){
            bb_std_lang.error("[Global.json] File Error: no [BabelSupplyBoxRise] data");
            return 0;
        }
        this.m_infoText=bb_std_lang.split(this.m_text,",");
        this.m_BabelSupplyBoxRise=new int[bb_std_lang.length(this.m_infoText)];
        for(int t_i21=0;t_i21<=bb_std_lang.length(this.m_infoText)-1;t_i21=t_i21+1){
            this.m_BabelSupplyBoxRise[t_i21]=Integer.parseInt((this.m_infoText[t_i21]).trim());
        }
        return 0;
    }
    /**
     * Guild tech rows keyed by Id. Their levels are stored in file order with no level number
     * read.
     */
    public final int p_LoadGuildTechCfg(){
        this.m_jsonfile=bb_app.g_LoadString("GuildTech.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[GuildTech.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("GuildTech"));
        if(t_items==null){
            bb_std_lang.error("[GuildTech.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sGuildTechCfg t_def=new c_sGuildTechCfg().m_sGuildTechCfg_new();
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            // Name and Description come from the language file under GuildTech and the row's Id.
            t_def.m_Name=GameGlobals.g_langmgr.p_Get3("GuildTech",String.valueOf(t_def.m_Id),"Name",false);
            t_def.m_MaxLevel=t_item.p_GetItem3("MaxLevel",0);
            t_def.m_Description=GameGlobals.g_langmgr.p_Get3("GuildTech",String.valueOf(t_def.m_Id),"Description",false);
            c_Enumerator8 t_3=bb_std_lang.as(c_JSONArray.class,t_item.p_GetItem("Level")).p_ObjectEnumerator();
            while(t_3.p_HasNext()){
                c_JSONDataItem t_jd=t_3.p_NextObject();
                c_sGuildTechLvCfg t_lv=new c_sGuildTechLvCfg().m_sGuildTechLvCfg_new();
                c_JSONObject t_lvobj=bb_std_lang.as(c_JSONObject.class,t_jd);
                t_lv.m_NeedGuildLevel=t_lvobj.p_GetItem3("NeedGuildLevel",0);
                t_lv.m_NeedExp=t_lvobj.p_GetItem3("NeedExp",0);
                t_lv.m_NeedTime=t_lvobj.p_GetItem3("NeedTime",0);
                t_lv.m_Effect=t_lvobj.p_GetItem2("Effect","");
                t_lv.m_Client=t_lvobj.p_GetItem2("Client","");
                t_def.m_Level.p_AddLast101(t_lv);
            }
            this.m_GuildTechCfgMap.p_Add75(t_def.m_Id,t_def);
        }
        return 0;
    }
    /**
     * Rows keyed by Id. All four numeric fields default to 0.
     */
    public final int p_LoadHeroArmyPriceCfg(){
        this.m_jsonfile=bb_app.g_LoadString("HeroArmyPrice.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[HeroArmyPrice.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("HeroArmyPrice"));
        if(t_items==null){
            bb_std_lang.error("[HeroArmyPrice.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sHeroArmyPriceCfg t_def=new c_sHeroArmyPriceCfg().m_sHeroArmyPriceCfg_new();
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_BuildCostRate=t_item.p_GetItem3("BuildCostRate",0);
            t_def.m_StationExpendFood=t_item.p_GetItem3("StationExpendFood",0);
            t_def.m_MarchExpendFood=t_item.p_GetItem3("MarchExpendFood",0);
            this.m_HeroArmyPriceCfgMap.p_Add88(t_def.m_Id,t_def);
        }
        return 0;
    }
    public final int p_LoadHeroCfg(){
        this.m_jsonfile=bb_app.g_LoadString("Hero.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[Hero.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Hero"));
        if(t_items==null){
            bb_std_lang.error("[Hero.json] File Error");
            return 0;
        }
        this.m_tmptext="";
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sHeroCfg t_def=new c_sHeroCfg().m_sHeroCfg_new();
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_FactionId=t_item.p_GetItem3("FactionId",0);
            t_def.m_HP=t_item.p_GetItem3("HP",0);
            t_def.m_ATK=t_item.p_GetItem3("ATK",0);
            // The file key is "INT" but the value is stored in INTL.
            t_def.m_INTL=t_item.p_GetItem3("INT",0);
            t_def.m_Rare=t_item.p_GetItem3("Rare",0);
            t_def.m_ArmyId=t_item.p_GetItem3("ArmyId",0);
            t_def.m_CD=t_item.p_GetItem3("CD",0);
            t_def.m_Range=t_item.p_GetItem3("Range",0);
            t_def.m_AttackSpeed=t_item.p_GetItem3("AttackSpeed",0);
            t_def.m_MoveSpeed=t_item.p_GetItem3("MoveSpeed",0);
            t_def.m_ArmyMax=t_item.p_GetItem3("ArmyMax",0);
            // Hero offsets are halved and truncated toward zero, so 45 gives 22 and -45 gives -22.
            t_def.m_X=((int)((double)(t_item.p_GetItem3("X",0))/2.0));
            t_def.m_Y=((int)((double)(t_item.p_GetItem3("Y",0))/2.0));
            t_def.m_X1=((int)((double)(t_item.p_GetItem3("X1",0))/2.0));
            t_def.m_Y1=((int)((double)(t_item.p_GetItem3("Y1",0))/2.0));
            // The hero name comes from the language file under Hero and the row's Id.
            t_def.m_Name=GameGlobals.g_langmgr.p_Get3("Hero",String.valueOf(t_def.m_Id),"Name",false);
            this.m_HeroCfgMap.p_Add28(t_def.m_Id,t_def);
        }
        return 0;
    }
    public final int p_LoadHeroRareCfg(){
        this.m_jsonfile=bb_app.g_LoadString("HeroRare.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[HeroRare.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("HeroRare"));
        if(t_items==null){
            bb_std_lang.error("[HeroRare.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sHeroRareCfg t_def=new c_sHeroRareCfg().m_sHeroRareCfg_new();
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_StrengthenArg=t_item.p_GetItem3("StrengthenArg",0);
            // getHeroExp uses ExpRate as a percentage. 120 raises experience by a fifth.
            t_def.m_ExpRate=t_item.p_GetItem3("ExpRate",0);
            t_def.m_SkillNum=t_item.p_GetItem3("SkillNum",0);
            t_def.m_DraftArg=t_item.p_GetItem3("DraftArg",0);
            t_def.m_BRK=t_item.p_GetItem3("BRK",0);
            t_def.m_LevelUpArg=t_item.p_GetItem3("LevelUpArg",0);
            t_def.m_CreateArg=t_item.p_GetItem3("CreateArg",0);
            t_def.m_SoulNum=t_item.p_GetItem3("SoulNum",0);
            t_def.m_PracticeArg=t_item.p_GetItem3("PracticeArg",0);
            t_def.m_ZXGPrice=t_item.p_GetItem3("ZXGPrice",0);
            this.m_HeroRareCfgMap.p_Add65(t_def.m_Id,t_def);
        }
        return 0;
    }
    /**
     * Instance.json must load before InstanceLevel.json, because each level row attaches itself to
     * its instance through getInstanceCfg. If Instance.json is missing, no levels are loaded at
     * all.
     */
    public final int p_LoadInstanceCfg(){
        this.m_jsonfile=bb_app.g_LoadString("Instance.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[Instance.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Instance"));
        if(t_items==null){
            bb_std_lang.error("[Instance.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sInstanceCfg t_def=new c_sInstanceCfg().m_sInstanceCfg_new();
            // Instance rows must come in Id order, because they are appended in file order and
            // found by position.
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_CityLevel=t_item.p_GetItem3("CityLevel",0);
            t_def.m_FinalLevel=t_item.p_GetItem3("FinalLevel",0);
            t_def.m_IsOpened=t_item.p_GetItem5("IsOpened",false);
            t_def.m_IsShow=t_item.p_GetItem5("IsShow",false);
            t_def.m_Client=t_item.p_GetItem2("Client","");
            t_def.m_PerfectAward1=t_item.p_GetItem2("PerfectAward1","");
            t_def.m_PerfectAward2=t_item.p_GetItem2("PerfectAward2","");
            t_def.m_PerfectAward3=t_item.p_GetItem2("PerfectAward3","");
            // Runs once the row's fields are filled, before the row joins the list.
            t_def.p_Init2();
            this.m_InstanceCfgList.p_AddLast52(t_def);
        }
        this.m_jsonfile=bb_app.g_LoadString("InstanceLevel.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[InstanceLevel.json] load failed.");
            return 0;
        }
        c_JSONObject t_data2=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items2=bb_std_lang.as(c_JSONArray.class,t_data2.p_GetItem("InstanceLevel"));
        if(t_items2==null){
            bb_std_lang.error("[InstanceLevel.json] File Error");
            return 0;
        }
        c_Enumerator8 t_22=t_items2.p_ObjectEnumerator();
        while(t_22.p_HasNext()){
            c_JSONObject t_item2=bb_std_lang.as(c_JSONObject.class,t_22.p_NextObject());
            c_sInstanceLevelCfg t_def2=new c_sInstanceLevelCfg().m_sInstanceLevelCfg_new();
            // Difficulty is read first. Together with Id it forms the map key below.
            t_def2.m_Difficulty=t_item2.p_GetItem3("Difficulty",0);
            t_def2.m_Id=t_item2.p_GetItem3("Id",0);
            t_def2.m_InstanceId=t_item2.p_GetItem3("InstanceId",0);
            // Combat starts at 0 and is filled in later by setInstanceArmyIds.
            t_def2.m_Combat=0;
            t_def2.m_Award=t_item2.p_GetItem2("Award","");
            t_def2.m_Scene=t_item2.p_GetItem2("Scene","");
            // without its own scene a level reuses the scene of difficulty 1
            if(t_def2.m_Scene.compareTo("")==0){
                // The fallback works only if the difficulty-1 row of the same level id appears
                // earlier in the file. A level listed before its difficulty-1 row keeps an empty
                // scene.
                c_sInstanceLevelCfg t_2Cfg=p_GetInstanceLevelCfg(t_def2.m_Id, 1);
                if(t_2Cfg!=null){
                    t_def2.m_Scene=t_2Cfg.m_Scene;
                }
            }
            // BossName and Talk come from the language file under InstanceLevel and the level's
            // Id.
            t_def2.m_BossName=GameGlobals.g_langmgr.p_Get3("InstanceLevel",String.valueOf(t_def2.m_Id),"BossName",false);
            t_def2.m_Talk=GameGlobals.g_langmgr.p_Get3("InstanceLevel",String.valueOf(t_def2.m_Id),"Talk",false);
            t_def2.m_Client=t_item2.p_GetItem2("Client","");
            // Runs after Client has been set on the row.
            t_def2.p_ParseClientParam();
            // Key is id * 10 + difficulty, the same form getInstanceLevelCfg reads. For example,
            // id 1203 at difficulty 2 gives 12032.
            int t_id=t_def2.m_Id*10+t_def2.m_Difficulty;
            this.m_InstanceLevelMap.p_Add90(t_id,t_def2);
            // The parent is chosen by InstanceId, not by the level's own Id, through the id / 100
            // - 1 position rule. An InstanceId of 0 to 99 gives index -1.
            c_sInstanceCfg t_ic=p_GetInstanceCfg(t_def2.m_InstanceId);
            if(t_ic!=null){
                // Difficulty must be 1 to 3, because it selects levels[difficulty - 1]. Difficulty
                // 0 would index -1.
                if(t_def2.m_Difficulty>3){
                    bb_std_lang.error("sInstanceLevelCfg ERROR, Difficulty:"+String.valueOf(t_def2.m_Difficulty));
                }
                t_ic.m_Levels[t_def2.m_Difficulty-1].p_AddStageCfg(t_def2);
            }
        }
        return 0;
    }
    /**
     * Declared to return ItemCfg but always returns null; the configs go into itemCfgMap.
     */
    public final c_sItemCfg p_LoadItemCfg(){
        this.m_jsonfile=bb_app.g_LoadString("Item.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[Item.json] load failed.");
            return null;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Item"));
        if(t_items==null){
            bb_std_lang.error("[Item.json] File Error");
            return null;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sItemCfg t_def=new c_sItemCfg().m_sItemCfg_new();
            // Keyed by Id. Icon, Level, Trait and the other numeric fields default to 0.
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_Icon=t_item.p_GetItem3("Icon",0);
            t_def.m_Level=t_item.p_GetItem3("Level",0);
            t_def.m_Trait=t_item.p_GetItem3("Trait",0);
            t_def.m_StackSize=t_item.p_GetItem3("StackSize",0);
            t_def.m_CanUse=t_item.p_GetItem3("CanUse",0);
            t_def.m_Effect=t_item.p_GetItem2("Effect","");
            t_def.m_BP=t_item.p_GetItem3("BP",0);
            t_def.m_CP=t_item.p_GetItem3("CP",0);
            t_def.m_Orders=t_item.p_GetItem3("Orders",0);
            t_def.m_CanBatch=t_item.p_GetItem5("CanBatch",false);
            t_def.m_Name=GameGlobals.g_langmgr.p_Get3("Item",String.valueOf(t_def.m_Id),"Name",false);
            t_def.m_Des=GameGlobals.g_langmgr.p_Get3("Item",String.valueOf(t_def.m_Id),"Description",false);
            // UseMsg and UsedMsg pass true as the last language argument, while Name and
            // Description pass false.
            t_def.m_UseMsg=GameGlobals.g_langmgr.p_Get3("Item",String.valueOf(t_def.m_Id),"UseMsg",true);
            t_def.m_UsedMsg=GameGlobals.g_langmgr.p_Get3("Item",String.valueOf(t_def.m_Id),"UsedMsg",true);
            this.m_ItemCfgMap.p_Add50(t_def.m_Id,t_def);
        }
        return null;
    }
    public final int p_LoadLevelupSkillCfg(){
        this.m_jsonfile=bb_app.g_LoadString("LevelupSkill.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[LevelupSkill.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("LevelupSkill"));
        if(t_items==null){
            bb_std_lang.error("[LevelupSkill.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            // Only Level, Trait and CP are read. Level and Trait also form the map key.
            c_sLevelupSkillCfg t_def=new c_sLevelupSkillCfg().m_sLevelupSkillCfg_new();
            t_def.m_Level=t_item.p_GetItem3("Level",0);
            t_def.m_Trait=t_item.p_GetItem3("Trait",0);
            t_def.m_CP=t_item.p_GetItem3("CP",0);
            // Key is level * 10 + trait, so level 4 with trait 3 gives 43. Traits must lie between
            // 0 and 9.
            int t_id=t_def.m_Level*10+t_def.m_Trait;
            this.m_LevelupSkillMap.p_Add83(t_id,t_def);
        }
        return 0;
    }
    /**
     * Rows keyed by Days. Client is read as an int here, not as text.
     */
    public final int p_LoadLoginAward(){
        this.m_jsonfile=bb_app.g_LoadString("LoginAward.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[LoginAward.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("LoginAward"));
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sLoginAwardCfg t_def=new c_sLoginAwardCfg().m_sLoginAwardCfg_new();
            t_def.m_Days=t_item.p_GetItem3("Days",0);
            t_def.m_Award=t_item.p_GetItem2("Award","");
            t_def.m_Client=t_item.p_GetItem3("Client",0);
            this.m_LoginAwardMap.p_Add87(t_def.m_Days,t_def);
        }
        return 0;
    }
    /**
     * Reads PlayerAward.json and keys each row by Times.
     */
    public final int p_LoadNewServerNAward(){
        this.m_jsonfile=bb_app.g_LoadString("PlayerAward.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[PlayerAward.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("PlayerAward"));
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sNewServerNAwardCfg t_def=new c_sNewServerNAwardCfg().m_sNewServerNAwardCfg_new();
            t_def.m_Times=t_item.p_GetItem3("Times",0);
            t_def.m_Award=t_item.p_GetItem2("Award","");
            t_def.m_Client=t_item.p_GetItem3("Client",0);
            this.m_NewServerNAwardMap.p_Add71(t_def.m_Times,t_def);
        }
        return 0;
    }
    /**
     * Reads GuideTask.json. Both message texts pass true as the last language argument.
     */
    public final int p_LoadNpcTaskCfg(){
        this.m_jsonfile=bb_app.g_LoadString("GuideTask.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[GuideTask.josn] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("GuideTask"));
        if(t_items==null){
            bb_std_lang.error("[GuideTask.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sNpcTaskCfg t_def=new c_sNpcTaskCfg().m_sNpcTaskCfg_new();
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_DependAction=t_item.p_GetItem2("DependAction","");
            t_def.m_DependNum=t_item.p_GetItem3("DependNum",0);
            t_def.m_ClientMaxStep=t_item.p_GetItem3("ClientMaxStep",0);
            t_def.m_Depend=t_item.p_GetItem2("Depend","");
            t_def.m_Effect=t_item.p_GetItem2("Effect","");
            t_def.m_ClientScript=t_item.p_GetItem2("ClientScript","");
            t_def.m_FinishedMsg=GameGlobals.g_langmgr.p_Get3("GuideTask",String.valueOf(t_def.m_Id),"FinishedMsg",true);
            t_def.m_Msg=GameGlobals.g_langmgr.p_Get3("GuideTask",String.valueOf(t_def.m_Id),"Msg",true);
            this.m_NpcTaskCfgMap.p_Add34(t_def.m_Id,t_def);
        }
        return 0;
    }
    /**
     * Rows are appended in file order. getPVPRankAward uses that order to settle overlapping rank
     * ranges.
     */
    public final int p_LoadPVPRankAward(){
        this.m_jsonfile=bb_app.g_LoadString("PvpAward.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[PvpAward.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("PvpAward"));
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sPVPAwardCfg t_def=new c_sPVPAwardCfg().m_sPVPAwardCfg_new();
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_Rank1=t_item.p_GetItem3("Rank1",0);
            t_def.m_Rank2=t_item.p_GetItem3("Rank2",0);
            t_def.m_Award=t_item.p_GetItem2("Award","");
            this.m_PvpRankAwardList.p_AddLast117(t_def);
        }
        return 0;
    }
    /**
     * Rows are appended in file order. getPracticeCfg searches them linearly by Id.
     */
    public final int p_LoadPracticeCfg(){
        this.m_jsonfile=bb_app.g_LoadString("Practice.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[Practice.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Practice"));
        if(t_items==null){
            bb_std_lang.error("[Practice.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sPracticeCfg t_cfg=new c_sPracticeCfg().m_sPracticeCfg_new();
            t_cfg.m_Id=t_item.p_GetItem3("Id",0);
            t_cfg.m_BP=t_item.p_GetItem3("BP",0);
            t_cfg.m_CP=t_item.p_GetItem3("CP",0);
            t_cfg.m_MaxHour=t_item.p_GetItem3("MaxHour",0);
            t_cfg.m_Exp=t_item.p_GetItem3("Exp",0);
            this.m_PracticeCfgList.p_AddLast111(t_cfg);
        }
        return 0;
    }
    /**
     * Rows keyed by Id. Each row's Tasks array becomes its task list in file order.
     */
    public final int p_LoadPrimaryTaskCfg(){
        this.m_jsonfile=bb_app.g_LoadString("PrimaryTask.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[PrimaryTask.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("PrimaryTask"));
        if(t_items==null){
            bb_std_lang.error("[PrimaryTask.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sPrimaryTaskCfg t_def=new c_sPrimaryTaskCfg().m_sPrimaryTaskCfg_new();
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_Type=t_item.p_GetItem3("Type",0);
            t_def.m_TaskNum=t_item.p_GetItem3("TaskNum",0);
            c_Enumerator8 t_3=bb_std_lang.as(c_JSONArray.class,t_item.p_GetItem("Tasks")).p_ObjectEnumerator();
            while(t_3.p_HasNext()){
                c_JSONDataItem t_jd=t_3.p_NextObject();
                c_sPrimaryTaskLvCfg t_lv=new c_sPrimaryTaskLvCfg().m_sPrimaryTaskLvCfg_new();
                c_JSONObject t_lvobj=bb_std_lang.as(c_JSONObject.class,t_jd);
                t_lv.m_Depend=t_lvobj.p_GetItem2("Depend","");
                t_lv.m_Effect=t_lvobj.p_GetItem2("Effect","");
                t_def.m_Tasks.p_AddLast45(t_lv);
            }
            this.m_PrimaryTaskCfgMap.p_Add40(t_def.m_Id,t_def);
        }
        return 0;
    }
    /**
     * Maps property names (Value) to numeric keys (Key). propertyKey relies on this map, and it
     * must load before any code that converts names.
     */
    public final int p_LoadPropertyIndex(){
        this.m_jsonfile=bb_app.g_LoadString("Property.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[Property.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("CharacterProperty"));
        if(t_items==null){
            bb_std_lang.error("[Property.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sProtoKey t_def=new c_sProtoKey().m_sProtoKey_new();
            t_def.m_KeyId=t_item.p_GetItem3("Key",0);
            t_def.m_KeyName=t_item.p_GetItem2("Value","");
            // A row without ValueType gets "INT", the same answer getProtoValueType gives for
            // unknown names.
            t_def.m_ValueType=t_item.p_GetItem2("ValueType","INT");
            this.m_ProtoKeyMap.p_Add33(t_def.m_KeyName,t_def);
        }
        return 0;
    }
    /**
     * Unlike the array-based files, RandomFactionAward is a single object, and only its Award is
     * kept.
     */
    public final int p_LoadRandomFactionAward(){
        this.m_jsonfile=bb_app.g_LoadString("RandomFactionAward.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[RandomFactionAward.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_data.p_GetItem("RandomFactionAward"));
        if(t_item==null){
            bb_std_lang.error("[RandomFactionAward.json] File Error");
            return 0;
        }
        this.m_RandomFactionAward=t_item.p_GetItem2("Award","");
        return 0;
    }
    public final int p_LoadSkillCfg(){
        this.m_jsonfile=bb_app.g_LoadString("Skill.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[Skill.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Skill"));
        if(t_items==null){
            bb_std_lang.error("[Skill.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sSkillCfg t_def=new c_sSkillCfg().m_sSkillCfg_new();
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_Key=t_item.p_GetItem3("Key",0);
            t_def.m_Trait=t_item.p_GetItem3("Trait",0);
            t_def.m_MaxLevel=t_item.p_GetItem3("MaxLevel",0);
            t_def.m_Chance=t_item.p_GetItem3("Chance",0);
            t_def.m_Name=GameGlobals.g_langmgr.p_Get3("Skill",String.valueOf(t_def.m_Id),"Name",false);
            // The Description text is split on '|'. The first part is the description and an
            // optional second part is the achieving text.
            this.m_textinfo=bb_std_lang.split(GameGlobals.g_langmgr.p_Get3("Skill",String.valueOf(t_def.m_Id),"Description",false),"|");
            // With no '|' in the text, the whole text becomes the description and Achieving keeps
            // its initial value.
            t_def.m_Description=this.m_textinfo[0];
            if(bb_std_lang.length(this.m_textinfo)>1){
                t_def.m_Achieving=this.m_textinfo[1];
            }
            c_Enumerator8 t_3=bb_std_lang.as(c_JSONArray.class,t_item.p_GetItem("Level")).p_ObjectEnumerator();
            while(t_3.p_HasNext()){
                c_JSONDataItem t_jd=t_3.p_NextObject();
                c_sSkillLvCfg t_lv=new c_sSkillLvCfg().m_sSkillLvCfg_new();
                c_JSONObject t_lvobj=bb_std_lang.as(c_JSONObject.class,t_jd);
                // Level numbers are read from the file here, unlike tech levels, which are
                // numbered by position.
                t_lv.m_Level=t_lvobj.p_GetItem3("Level",0);
                t_lv.m_HP=t_lvobj.p_GetItem3("HP",0);
                t_lv.m_INTL=t_lvobj.p_GetItem3("INT",0);
                t_lv.m_ATK=t_lvobj.p_GetItem3("ATK",0);
                t_lv.m_Army101Rate=t_lvobj.p_GetItem3("Army101Rate",0);
                t_lv.m_Army103Rate=t_lvobj.p_GetItem3("Army103Rate",0);
                t_lv.m_Army105Rate=t_lvobj.p_GetItem3("Army105Rate",0);
                t_lv.m_Army107Rate=t_lvobj.p_GetItem3("Army107Rate",0);
                t_lv.m_Army109Rate=t_lvobj.p_GetItem3("Army109Rate",0);
                t_lv.m_AttackSpeed=t_lvobj.p_GetItem3("AttackSpeed",0);
                t_lv.m_Client=t_lvobj.p_GetItem2("Client","");
                t_lv.m_Exp=t_lvobj.p_GetItem3("Exp",0);
                // Each level keeps a reference back to its skill.
                t_lv.m_parent=t_def;
                t_def.m_Level.p_AddLast64(t_lv);
            }
            this.m_SkillCfgMap.p_Add51(t_def.m_Id,t_def);
        }
        return 0;
    }
    /**
     * Brackets are appended in file order. Times, prices and minimums default to 0.
     */
    public final int p_LoadSpeedUpCfg(){
        this.m_jsonfile=bb_app.g_LoadString("SpeedUp.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[SpeedUp.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("SpeedUp"));
        if(t_items==null){
            bb_std_lang.error("[SpeedUp.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sSpeedUpNode t_speedUpNode=new c_sSpeedUpNode().m_sSpeedUpNode_new();
            t_speedUpNode.m_TimeFloor=t_item.p_GetItem3("TimeFloor",0);
            t_speedUpNode.m_TimeUpper=t_item.p_GetItem3("TimeUpper",0);
            t_speedUpNode.m_Price=t_item.p_GetItem3("Price",0);
            t_speedUpNode.m_MinPrice=t_item.p_GetItem3("MinPrice",0);
            this.m_SpeedUpCfgList.p_AddLast80(t_speedUpNode);
        }
        return 0;
    }
    public final int p_LoadStratagemCfg(){
        this.m_jsonfile=bb_app.g_LoadString("Stratagem.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[Stratagem.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Stratagem"));
        if(t_items==null){
            bb_std_lang.error("[Stratagem.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sStratagemCfg t_def=new c_sStratagemCfg().m_sStratagemCfg_new();
            // Rows keyed by Id. The four language texts are read under Stratagem and the row's Id.
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_Orders=t_item.p_GetItem3("Orders",0);
            t_def.m_Duration=t_item.p_GetItem3("Duration",0);
            t_def.m_Target1=t_item.p_GetItem3("Target1",0);
            t_def.m_Target2=t_item.p_GetItem3("Target2",0);
            t_def.m_MutexId=t_item.p_GetItem3("MutexId",0);
            t_def.m_CP=t_item.p_GetItem3("CP",0);
            // A Target1 of 0 is stored as 1.
            if(t_def.m_Target1==0){
                t_def.m_Target1=1;
            }
            t_def.m_Name=GameGlobals.g_langmgr.p_Get3("Stratagem",String.valueOf(t_def.m_Id),"Name",false);
            t_def.m_Des=GameGlobals.g_langmgr.p_Get3("Stratagem",String.valueOf(t_def.m_Id),"Description",false);
            t_def.m_UsedMsg=GameGlobals.g_langmgr.p_Get3("Stratagem",String.valueOf(t_def.m_Id),"UsedMsg",true);
            // The MailMsg text is stored in mailInfo.
            t_def.m_mailInfo=GameGlobals.g_langmgr.p_Get3("Stratagem",String.valueOf(t_def.m_Id),"MailMsg",false);
            this.m_StratagemCfgMap.p_Add86(t_def.m_Id,t_def);
        }
        return 0;
    }
    public final int p_LoadTechCfg(){
        this.m_jsonfile=bb_app.g_LoadString("Tech.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[Tech.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Tech"));
        if(t_items==null){
            bb_std_lang.error("[Tech.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            // Each tech row is keyed by Id and gets its name and description from the language
            // file.
            TechCfg t_def=new TechCfg().m_TechCfg_new();
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_MaxLevel=t_item.p_GetItem3("MaxLevel",0);
            t_def.m_DependBuilding=t_item.p_GetItem3("DependBuilding",0);
            t_def.m_Name=GameGlobals.g_langmgr.p_Get3("Tech",String.valueOf(t_def.m_Id),"Name",false);
            t_def.m_Description=GameGlobals.g_langmgr.p_Get3("Tech",String.valueOf(t_def.m_Id),"Description",false);
            c_Enumerator8 t_3=bb_std_lang.as(c_JSONArray.class,t_item.p_GetItem("Level")).p_ObjectEnumerator();
            // Tech levels are keyed by their position in the Level array, starting at 1. The third
            // entry becomes level 3, and no level number is read from the file.
            int t_i=1;
            while(t_3.p_HasNext()){
                c_JSONDataItem t_jd=t_3.p_NextObject();
                TechLvCfg t_lv=new TechLvCfg().m_TechLvCfg_new();
                c_JSONObject t_lvobj=bb_std_lang.as(c_JSONObject.class,t_jd);
                t_lv.m_NeedTime=t_lvobj.p_GetItem3("NeedTime",0);
                t_lv.m_Expend=t_lvobj.p_GetItem2("Expend","");
                t_lv.m_Depend=t_lvobj.p_GetItem2("Depend","");
                t_lv.m_Effect=t_lvobj.p_GetItem2("Effect","");
                t_def.m_Level.p_Add85(t_i,t_lv);
                t_i=t_i+1;
            }
            this.m_TechCfgMap.p_Add84(t_def.m_Id,t_def);
        }
        return 0;
    }
    public final int p_LoadTerrainResCfg(){
        this.m_jsonfile=bb_app.g_LoadString("terrainRes.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[terrainRes.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("data"));
        if(t_items==null){
            bb_std_lang.error("[terrainRes.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONArray t_item=bb_std_lang.as(c_JSONArray.class,t_2.p_NextObject());
            c_sTerrainResCfg t_def=new c_sTerrainResCfg().m_sTerrainResCfg_new();
            // Each row is a positional array: [id, level, ore, stone, wood, food].
            t_def.m_Id=t_item.m_values.p_Get2(0).p_ToInt();
            t_def.m_Level=t_item.m_values.p_Get2(1).p_ToInt();
            t_def.m_Ore=t_item.m_values.p_Get2(2).p_ToInt();
            t_def.m_Stone=t_item.m_values.p_Get2(3).p_ToInt();
            t_def.m_Wood=t_item.m_values.p_Get2(4).p_ToInt();
            t_def.m_Food=t_item.m_values.p_Get2(5).p_ToInt();
            // Key is level * 10 + id, so level 3 with id 2 gives 32. Ids must lie between 0 and 9.
            int t_id=t_def.m_Level*10+t_def.m_Id;
            this.m_TerrainResCfgMap.p_Add89(t_id,t_def);
        }
        return 0;
    }
    public final int p_LoadTextImageCfg(){
        this.m_jsonfile=bb_app.g_LoadString("TextImage.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[TextImage.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("TextImage"));
        if(t_items==null){
            bb_std_lang.error("[TextImage.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sTextImageCfg t_def=new c_sTextImageCfg().m_sTextImageCfg_new();
            // Id and Str1 default to empty. textImageApply replaces each Id with its Str1.
            t_def.m_Id=t_item.p_GetItem2("Id","");
            t_def.m_Str1=t_item.p_GetItem2("Str1","");
            t_def.m_Str2=t_item.p_GetItem2("Str2","");
            // Str2 must be numeric. "5" gives frame 4. Str2 "0" gives -1, the same value
            // text2IconId returns for an unknown id.
            t_def.m_FrameId=Integer.parseInt((t_def.m_Str2).trim())-1;
            this.m_TextImageCfgMap.p_Add31(t_def.m_Id,t_def);
        }
        return 0;
    }
    /**
     * Same layout as Property.json, kept in a separate name-keyed map for guild properties.
     */
    public final int p_LoadUnionIndex(){
        this.m_jsonfile=bb_app.g_LoadString("GuildProperty.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[GuildProperty.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("GuildProperty"));
        if(t_items==null){
            bb_std_lang.error("[GuildProperty.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sUnionKey t_def=new c_sUnionKey().m_sUnionKey_new();
            t_def.m_KeyId=t_item.p_GetItem3("Key",0);
            t_def.m_KeyName=t_item.p_GetItem2("Value","");
            t_def.m_ValueType=t_item.p_GetItem2("ValueType","INT");
            this.m_UnionKeyMap.p_Add82(t_def.m_KeyName,t_def);
        }
        return 0;
    }
    /**
     * Rows keyed by Vip. Award defaults to the text "0".
     */
    public final int p_LoadVipAwardCfg(){
        this.m_jsonfile=bb_app.g_LoadString("VipAward.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[VipAward.json] laod failed");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_jarr=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("VipAward"));
        c_Enumerator8 t_2=t_jarr.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sVipAwardCfg t_def=new c_sVipAwardCfg().m_sVipAwardCfg_new();
            t_def.m_Vip=t_item.p_GetItem3("Vip",0);
            t_def.m_Award=t_item.p_GetItem2("Award","0");
            this.m_VipAwardMap.p_Add76(t_def.m_Vip,t_def);
        }
        return 0;
    }
    /**
     * Rows keyed by VipLevel. CP and Time default to 0.
     */
    public final int p_LoadVipCfg(){
        this.m_jsonfile=bb_app.g_LoadString("Vip.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[Vip.json] load failed");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_jarr=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Vip"));
        c_Enumerator8 t_2=t_jarr.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            VipCfg t_def=new VipCfg().m_VipCfg_new();
            t_def.m_VipLevel=t_item.p_GetItem3("VipLevel",0);
            t_def.m_CP=t_item.p_GetItem3("CP",0);
            t_def.m_Time=t_item.p_GetItem3("Time",0);
            this.m_VipMap.p_Add67(t_def.m_VipLevel,t_def);
        }
        return 0;
    }
    /**
     * Needs FactionRange.json loaded first, because each city takes its faction from
     * getFactionByRange. init2 calls loadFactionRangeCfg just before this method.
     */
    public final int p_LoadWorldCityCfg(){
        this.m_jsonfile=bb_app.g_LoadString("LandResource.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[LandResource.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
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
            c_sLandResource t_def=new c_sLandResource().m_sLandResource_new();
            t_def.m_X=t_item.p_GetItem3("X",0);
            t_def.m_Y=t_item.p_GetItem3("Y",0);
            t_def.m_BuildingId=t_item.p_GetItem3("BuildingId",0);
            t_def.m_Type=t_item.p_GetItem3("Type",0);
            t_def.m_Level=t_item.p_GetItem3("Level",0);
            t_def.m_Resource=t_item.p_GetItem2("Resource","");
            t_def.m_Yield=t_item.p_GetItem3("Yield",0);
            t_def.m_DP=t_item.p_GetItem3("DP",0);
            // The faction is 0 when no faction rectangle contains the city's cell.
            t_def.m_Faction=p_GetFactionByRange(t_def.m_X, t_def.m_Y);
            // The city's own id is its position id, the same key getWorldCityCfgByPos computes
            // from x and y.
            t_def.m_Id=bb_sg_gamecity.g_CPos2PosId(t_def.m_X, t_def.m_Y);
            // Type 2 entries are named by their "x,y" coordinates; all other types take the name
            // of their building.
            if(t_def.m_Type==2){
                t_def.m_Name=GameGlobals.g_langmgr.p_Get3("LandResource",String.valueOf(t_def.m_X)+","+String.valueOf(t_def.m_Y),"Name",false);
            }else{
                t_def.m_Name=GameGlobals.g_langmgr.p_Get3("Building",String.valueOf(t_def.m_BuildingId),"Name",false);
            }
            this.m_WorldCityPosMap.p_Add44(t_def.m_Id,t_def);
            // Uses only the first nine offset pairs: the eight cells touching the city, then the
            // cell at (-2,-2). Each of these cells is recorded as empty terrain that belongs to
            // this city's position id.
            for(int t_i=0;t_i<=8;t_i=t_i+1){
                c_sWorldEmptyTerrain t_goodland=new c_sWorldEmptyTerrain().m_sWorldEmptyTerrain_new();
                // Example: a city at (10,10) records (10,9) for offset 0 and (8,8) for offset 8.
                t_goodland.m_X=t_def.m_X+t_offx[t_i];
                t_goodland.m_Y=t_def.m_Y+t_offy[t_i];
                t_goodland.m_PosId=bb_sg_gamecity.g_CPos2PosId(t_goodland.m_X,t_goodland.m_Y);
                t_goodland.m_CityPosId=t_def.m_Id;
                this.m_WorldEmptyTerrainMap.p_Add60(t_goodland.m_PosId,t_goodland);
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
    public final int p_LoadWorldTerrainLv(){
        // Four groups, one for each entry of the maplvtypeFn and offset tables.
        for(int t_idx=0;t_idx<=3;t_idx=t_idx+1){
            this.m_ltdata=bb_app.g_LoadString("worldMap/"+m_maplvtypeFn[t_idx]);
            // A missing group file is reported but the loop does not stop, and parsing continues
            // on the empty text.
            if(this.m_ltdata.length()==0){
                bb_std_lang.error("world map blockGroup File Error");
            }
            // Each group file is a JSON object whose "data" array holds one inner array for each
            // block.
            c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_ltdata));
            c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("data"));
            // lx and ly are the block's column and row within the group. Both restart at 0 for
            // every group.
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
                    int t_pid=bb_sg_gamecity.g_CPos2PosId(m_maplvtypeOffsetX[t_idx]+m_blockWidth*t_lx+t_z,m_maplvtypeOffsetY[t_idx]+m_blockHeight*t_ly+t_x);
                    this.m_lvtypeMap.p_Add2(t_pid, t_lvType);
                    t_z=t_z+1;
                    // After 20 values the column wraps to 0 and the row advances, so values fill a
                    // block row by row.
                    if(t_z>=m_blockWidth){
                        t_z=0;
                        t_x=t_x+1;
                        if(t_x>=m_blockHeight){
                            // Values after the first 20 x 20 in a block row are ignored.
                            break;
                        }
                    }
                }
                // The next block moves one column right, and after blockXCntInGroup blocks it
                // wraps to the next block row.
                t_lx=t_lx+1;
                if(t_lx>=m_blockXCntInGroup){
                    t_lx=0;
                    t_ly=t_ly+1;
                    if(t_ly>=m_blockYCntInGroup){
                        // Block rows after the 25th in a group are ignored.
                        break;
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Rows are appended in file order. Every field is an int and defaults to 0.
     */
    public final int p_LoadZBGCfg(){
        this.m_jsonfile=bb_app.g_LoadString("ZBG.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[ZBG.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("ZBG"));
        if(t_items==null){
            bb_std_lang.error("[ZBG.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sZBGCfg t_def=new c_sZBGCfg().m_sZBGCfg_new();
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_DependInstance=t_item.p_GetItem3("DependInstance",0);
            t_def.m_CubeKey=t_item.p_GetItem3("CubeKey",0);
            t_def.m_ChainCubeKey=t_item.p_GetItem3("ChainCubeKey",0);
            t_def.m_Flag=t_item.p_GetItem3("Flag",0);
            t_def.m_CoverId=t_item.p_GetItem3("CoverId",0);
            this.m_ZBGCfgList.p_AddLast90(t_def);
        }
        return 0;
    }
    /**
     * Rows are appended in file order. IsBatch defaults to false.
     */
    public final int p_LoadZXGCfg(){
        this.m_jsonfile=bb_app.g_LoadString("ZXG.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[ZXG.json] load failed.");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_items=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("ZXG"));
        if(t_items==null){
            bb_std_lang.error("[ZXG.json] File Error");
            return 0;
        }
        c_Enumerator8 t_2=t_items.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sZXGCfg t_def=new c_sZXGCfg().m_sZXGCfg_new();
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_FreeTimes=t_item.p_GetItem3("FreeTimes",0);
            t_def.m_CP=t_item.p_GetItem3("CP",0);
            t_def.m_IsBatch=t_item.p_GetItem5("IsBatch",false);
            this.m_ZXGCfgList.p_AddLast89(t_def);
        }
        return 0;
    }
    public final int p_LocalWeaponCfg(){
        this.m_jsonfile=bb_app.g_LoadString("Weapon.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[Weapon.json] load failed");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_jarr=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("Weapon"));
        c_Enumerator8 t_2=t_jarr.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sWeaponCfg t_def=new c_sWeaponCfg().m_sWeaponCfg_new();
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            c_Enumerator8 t_3=bb_std_lang.as(c_JSONArray.class,t_item.p_GetItem("Level")).p_ObjectEnumerator();
            while(t_3.p_HasNext()){
                c_JSONObject t_lvobj=bb_std_lang.as(c_JSONObject.class,t_3.p_NextObject());
                c_sWeaponLevelCfg t_def2=new c_sWeaponLevelCfg().m_sWeaponLevelCfg_new();
                t_def2.m_Level=t_lvobj.p_GetItem3("Level",0);
                t_def2.m_HP=t_lvobj.p_GetItem3("HP",0);
                t_def2.m_INL=t_lvobj.p_GetItem3("INT",0);
                t_def2.m_ATK=t_lvobj.p_GetItem3("ATK",0);
                // Levels are keyed by their Level value, so the file order of levels does not
                // matter here.
                t_def.m_weaponLvMap.p_Add39(t_def2.m_Level,t_def2);
                c_Enumerator8 t_4=bb_std_lang.as(c_JSONArray.class,t_lvobj.p_GetItem("Expend")).p_ObjectEnumerator();
                while(t_4.p_HasNext()){
                    c_JSONArray t_j=bb_std_lang.as(c_JSONArray.class,t_4.p_NextObject());
                    // Empty inner arrays are skipped. A non-empty one is read as [id, num].
                    if(t_j.m_values.p_Count()>0){
                        c_sStuff t_ti=new c_sStuff().m_sStuff_new();
                        t_ti.m_Id=t_j.m_values.p_Get2(0).p_ToInt();
                        t_ti.m_Num=t_j.m_values.p_Get2(1).p_ToInt();
                        t_def2.m_stuffList.p_AddLast120(t_ti);
                    }
                }
            }
            this.m_weaponMap.p_Add38(t_def.m_Id,t_def);
        }
        return 0;
    }
    /**
     * Rows keyed by Id. Each row's Expend pairs become its material list.
     */
    public final int p_LocalWeaponStuffCfg(){
        this.m_jsonfile=bb_app.g_LoadString("WeaponStuff.json");
        if(this.m_jsonfile.length()==0){
            bb_std_lang.error("[WeaponStuff.json] load failed");
            return 0;
        }
        c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(this.m_jsonfile));
        c_JSONArray t_jarr=bb_std_lang.as(c_JSONArray.class,t_data.p_GetItem("WeaponStuff"));
        c_Enumerator8 t_2=t_jarr.p_ObjectEnumerator();
        while(t_2.p_HasNext()){
            c_JSONObject t_item=bb_std_lang.as(c_JSONObject.class,t_2.p_NextObject());
            c_sWeaponStuffCfg t_def=new c_sWeaponStuffCfg().m_sWeaponStuffCfg_new();
            t_def.m_Id=t_item.p_GetItem3("Id",0);
            t_def.m_Trait=t_item.p_GetItem3("Trait",0);
            c_Enumerator8 t_3=bb_std_lang.as(c_JSONArray.class,t_item.p_GetItem("Expend")).p_ObjectEnumerator();
            while(t_3.p_HasNext()){
                c_JSONArray t_j=bb_std_lang.as(c_JSONArray.class,t_3.p_NextObject());
                // As in loadWeaponCfg, empty pairs are skipped and others are read as [id, num].
                if(t_j.m_values.p_Count()>0){
                    c_sStuff t_ti=new c_sStuff().m_sStuff_new();
                    t_ti.m_Id=t_j.m_values.p_Get2(0).p_ToInt();
                    t_ti.m_Num=t_j.m_values.p_Get2(1).p_ToInt();
                    t_def.m_stuffList.p_AddLast120(t_ti);
                }
            }
            this.m_weaponStuffMap.p_Add49(t_def.m_Id,t_def);
        }
        return 0;
    }
    /**
     * An unknown name is reported through bb_std_lang.error and gives 0.
     */
    public final int p_PropertyKey(String t_key){
        int t_val=0;
        c_Node79 t_n=this.m_ProtoKeyMap.p_FindNode(t_key);
        if(t_n==null){
            t_val=0;
            bb_std_lang.error("!!!!ERROR!!!!!!PropertyKey "+t_key);
        }else{
            t_val=t_n.p_Value().m_KeyId;
        }
        return t_val;
    }
    /**
     * Replaces '?' and '\' with their full-width forms and puts a space after '<' in "<C". The
     * result lives in tmptext.
     */
    public final String p_ReplaceSpecialChar(String t_s){
        // Example: "a?b<C" becomes "a？b< C". The result is also left in tmptext.
        this.m_tmptext=bb_std_lang.replace(t_s,"?","？");
        this.m_tmptext=bb_std_lang.replace(this.m_tmptext,"<C","< C");
        this.m_tmptext=bb_std_lang.replace(this.m_tmptext,"\\","＼");
        return this.m_tmptext;
    }
    /**
     * A null array is ignored. Otherwise the stored army list is replaced, not appended to, and
     * clientCombat is set.
     */
    public final int p_SetBabelArmyIds(int t_id, c_JSONArray t_armyIds, int t_clientCombat){
        if(t_armyIds!=null){
            c_sBabelCfg t_babelCfg=p_GetBabelCfg(t_id);
            if(t_babelCfg==null){
                GameGlobals.g_WriteLog("not found babelcfg:"+String.valueOf(t_id));
            }else{
                t_babelCfg.m_ArmyIds.p_Clear2();
                for(int t_i=0;t_i<=t_armyIds.m_values.p_Count()-1;t_i=t_i+1){
                    // Each element is converted with ToInt and boxed through INTEGER before being
                    // appended.
                    int t_tid=t_armyIds.m_values.p_Get2(t_i).p_ToInt();
                    t_babelCfg.m_ArmyIds.p_AddLast20(bb_sg_common.g_INTEGER(t_tid));
                }
                t_babelCfg.m_ClientCombat=t_clientCombat;
            }
        }
        return 0;
    }
    /**
     * t_currId is the difficulty, combined with the instance id as instanceId * 10 + currId. A
     * null array is ignored, and an existing list is replaced.
     */
    public final int p_SetInstanceArmyIds(int t_instanceId, int t_currId, c_JSONArray t_armyIds, int t_combat){
        if(t_armyIds!=null){
            // Example: instance 120 at difficulty 2 updates the level stored under 1202.
            c_sInstanceLevelCfg t_instanceLevelCfg=p_GetInstanceLevelCfg(t_instanceId,t_currId);
            if(t_instanceLevelCfg==null){
                GameGlobals.g_WriteLog("not found InstanceLevelCfg:"+String.valueOf(t_instanceId));
            }else{
                t_instanceLevelCfg.m_ArmyIds.p_Clear2();
                for(int t_i=0;t_i<=t_armyIds.m_values.p_Count()-1;t_i=t_i+1){
                    int t_tid=t_armyIds.m_values.p_Get2(t_i).p_ToInt();
                    t_instanceLevelCfg.m_ArmyIds.p_AddLast20(bb_sg_common.g_INTEGER(t_tid));
                }
                t_instanceLevelCfg.m_Combat=t_combat;
            }
        }
        return 0;
    }
    /**
     * The result is price * shopDiscount[t_sp] / 100, truncated, so discount 80 on price 55 gives
     * 44. t_sp must be a valid index into Shop_Discount.
     */
    public final int p_ShopCPPriceFix(int t_cpPrice, int t_sp){
        // A discount of 100 leaves the price unchanged. Values above 100 raise it.
        double t_dsp=(double)m_Shop_Discount[t_sp];
        return (int)(t_dsp*t_cpPrice/100.0);
    }
    /**
     * Returns -1 when the id has no text-image entry.
     */
    public final int p_Text2IconId(String t_id){
        // Example: a row with Str2 "5" gives 4.
        int t_iconId=-1;
        c_sTextImageCfg t_nd=p_GetTextImageCfg(t_id);
        if((t_nd)!=null){
            t_iconId=t_nd.m_FrameId;
        }
        return t_iconId;
    }
    /**
     * An empty id replaces every configured id, in the map's own order. If one id is contained in
     * another, that order decides which replacement applies. A non-empty id replaces only that one
     * entry. The result lives in textImageApplyText until the next call.
     */
    public final String p_TextImageApply(String t_txt, String t_id){
        // The input is copied into the shared field first, so an id with no row returns the text
        // unchanged.
        this.m_textImageApplyText=t_txt;
        if(t_id.length()==0){
            c_ValueEnumerator23 t_=this.m_TextImageCfgMap.p_Values().p_ObjectEnumerator();
            while(t_.p_HasNext()){
                c_sTextImageCfg t_nd=t_.p_NextObject();
                this.m_textImageApplyText=bb_std_lang.replace(this.m_textImageApplyText,t_nd.m_Id,t_nd.m_Str1);
            }
        }else{
            c_sTextImageCfg t_nd2=GameGlobals.g_gameconfig.p_GetTextImageCfg(t_id);
            if((t_nd2)!=null){
                this.m_textImageApplyText=bb_std_lang.replace(this.m_textImageApplyText,t_nd2.m_Id,t_nd2.m_Str1);
            }
        }
        return this.m_textImageApplyText;
    }
    /**
     * Returns the id of the first entry whose Str2 matches, or "" when none matches.
     */
    public final String p_getTextImageId(String t_str2){
        // Str2 is compared exactly as text, so "05" does not match "5".
        String t_id="";
        c_ValueEnumerator23 t_=this.m_TextImageCfgMap.p_Values().p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sTextImageCfg t_nd=t_.p_NextObject();
            if((t_nd.m_Str2.compareTo(t_str2))==0){
                t_id=t_nd.m_Id;
                break;
            }
        }
        return t_id;
    }
    /**
     * The second half of the list starts at index n / 2, truncated. "10,20,0,0" is max level, and
     * so is "1,2,0,0,0", since with five entries checking starts at index 2. "10,20,0,5" is not.
     */
    public final boolean p_IsMaxLv(String t_s){
        // A one-entry list starts checking at index 0, so "0" counts as max level and "5" does
        // not.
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
