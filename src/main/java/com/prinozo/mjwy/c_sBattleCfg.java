/*
 * Holds the setup and running state of one battle: three sides (index 0 an empty side, 1 attacker,
 * 2 defender), award and result counters, scene and timing settings, and a replay log. A battle is
 * built either from replay text through p_BattleReplayInit, or by p_OnInstanceBattle2 and
 * p_OnBabelBattle2, which fill in both players and pass a JSON object to p_BattleManualInit. All
 * three entry points start with p_Clear2, so one instance can be reused for battle after battle.
 * After the fight, p_CloseBattle picks the scene to return to from m_lastSceneId, and
 * p_OnChange2MapScene reopens the form stored in m_lastFormNameId. The fields m_lines, m_textinfo,
 * m_txtinfo, m_text and m_txt are shared scratch space that every parse overwrites.
 */
package com.prinozo.mjwy;

class c_sBattleCfg
{

	/**
	 * Returns this with no further setup, so the field initialisers below are the whole initial
	 * state.
	 */
	public final c_sBattleCfg m_sBattleCfg_new()
	{
		return this;
	}

	c_sSide m_UnknownSide=null;
	c_sSide m_AttackSide=null;
	c_sSide m_DefendSide=null;
	/**
	 * Indexed by side number: 0 is m_UnknownSide, 1 is m_AttackSide, 2 is m_DefendSide. It stays
	 * an empty array, not null, until an init method builds all three sides.
	 */
	c_sSide[] m_BattleSide=new c_sSide[0];
	boolean m_LeftHpError=false;
	boolean m_RightHpError=false;
//Award
	int m_LeftCombatVal=0;
	int m_RightCombatVal=0;
	int m_scoreStar=0;
	boolean m_isFirstDown=false;

	//server or local create replay log
	c_List12 m_replayLog=new c_List12().m_List_new();
	//manual log
	String m_InstanceLog="";
	/**
	 * The value -1 means no unit has been created yet. p_Clear2 restores these three defaults.
	 */
	int m_lastCreateUnitTick=-1;
	int m_lastCreateUnitSlot=-1;
	int m_lastCreateUnitCnt=0;
	//Instance
	c_sInstanceLevelCfg m_stageCfg=null;
	c_sBabelCfg m_babelCfg=null;
	int m_result=0;
	int m_killCnt=0;
	int m_deadCnt=0;
	//init properties from replay log.
	String m_BgName="7";
	String m_text="";
	String m_txt="";
	int m_lastFormNameId=0;
	int m_lastInsFormFocusIdx=0;
	int m_lastInsDifficuty=0;
	/**
	 * Read from the global game config when the object is built. Later it is overwritten by the
	 * replay header or by the "Config" JSON.
	 */
	int m_SceneWidth=GameGlobals.g_gameconfig.m_BattleSceneWidth;
	int m_TotalTime=300000;
	String m_LeftName="LUNKNOWN";
	int m_LeftId=0;
	String m_RightName="RUNKNOWN";
	int m_RightId=0;
	int m_LeftArmyNum=0;
	int m_RightArmyNum=0;
	String m_bgm="sound/battle";
	int m_battleType=0;//1=replay,2=instance,3=babel,4=manual replay
	int m_SlotCooldownOnStart=0;
	/**
	 * Set to 1 when the local character is on the left or attacking side and 2 otherwise. Manual
	 * battles always set it to 1.
	 */
	int m_MainCamp=0;
	int m_GlobalCD=0;
	float m_BossPosOffset=0.0f;
	float m_DefendBossPosOffset=0.0f;

	int m_InstanceResFrame=0;
	int m_InstanceResult=0;
	int m_InstanceWinHp=0;

	/**
	 * Stays -1 until a caller stores the scene the battle was entered from. p_CloseBattle reads
	 * it, and p_Clear2 does not reset it, so it outlives a battle reset.
	 */
	int m_lastSceneId=-1;
	int m_lastSceneX=-1;
	int m_lastSceneY=-1;

	/**
	 * Resets only the star score and the first-clear flag. Like the other int methods here, it
	 * returns a constant 0.
	 */
	public final int p_ClearAward()
	{
		m_scoreStar=0;
		m_isFirstDown=false;
		return 0;
	}
	/**
	 * Empties the replay log list. p_Clear2 calls it, and p_BattleReplayInit calls it again just
	 * before it adds the log lines.
	 */
	public final int p_BattleReplayClear()
	{
		c_Enumerator11 it = m_replayLog.p_ObjectEnumerator();
		while(it.p_HasNext())
		{
			it.p_NextObject();
		}
		m_replayLog.p_Clear2();
		return 0;
	}

	/**
	 * After this the replay log is null, so a later p_Clear2 or init would fail inside
	 * p_BattleReplayClear. Call this only when the object is finished with.
	 */
	public final int p_Discard()
	{
		p_Clear2();
		m_replayLog=null;
		return 0;
	}
	/**
	 * Discards each side that exists before nulling it, then resets the per-battle counters, the
	 * award, the replay log, the manual log and the instance or babel config. It does not touch
	 * the header settings, the babel progress, or the m_last* scene and form fields.
	 */
	public final int p_Clear2()
	{
		GameGlobals.g_WriteLog("BattleCfg Clear.....");
		if(m_UnknownSide!=null)
		{
			m_UnknownSide.p_Discard();
			m_UnknownSide=null;
		}
		if(m_AttackSide!=null)
		{
			m_AttackSide.p_Discard();
			m_AttackSide=null;
		}
		if(m_DefendSide!=null)
		{
			m_DefendSide.p_Discard();
			m_DefendSide=null;
		}
		m_BattleSide=new c_sSide[0];

		m_LeftHpError=false;
		m_RightHpError=false;
		m_LeftCombatVal=0;
		m_RightCombatVal=0;

		p_ClearAward();
		p_BattleReplayClear();
		m_InstanceLog="";
		m_lastCreateUnitTick=-1;
		m_lastCreateUnitSlot=-1;
		m_lastCreateUnitCnt=0;

		m_stageCfg=null;
		m_babelCfg=null;
		m_result=0;
		m_killCnt=0;
		m_deadCnt=0;
		return 0;
	}
	/**
	 * An empty text returns false and leaves the current state as it was. The expected layout is
	 * five header lines, one line of attacker slots, one line of defender slots, then any number
	 * of log lines.
	 */
	public final boolean p_BattleReplayInit(String replayTxt,int leftCombat,int rightCombat,boolean isManual)
	{
		if(replayTxt.length()==0)
			return false;
		this.p_Clear2();

		int line=0;

		m_lines=bb_std_lang.split(replayTxt, "\n");

		line+=this.p_ParseHead(m_lines);

		//Player
		m_UnknownSide=new c_sSide().m_sSide_new(0,0,0,0,"");
		m_AttackSide=new c_sSide().m_sSide_new(1,0,0,m_LeftId,m_LeftName);
		m_DefendSide=new c_sSide().m_sSide_new(2,0,0,m_RightId,m_RightName);
		m_BattleSide=new c_sSide[]{m_UnknownSide,m_AttackSide,m_DefendSide};

		m_textinfo=bb_std_lang.split(m_lines[line], "|");
		for(int i=0;i<=bb_std_lang.length(m_textinfo)-1;i++)
			this.p_BattleReplayInitSide(m_textinfo[i], 1);
		line+=1;
		m_textinfo=bb_std_lang.split(m_lines[line], "|");
		for(int i2=0;i2<=bb_std_lang.length(m_textinfo)-1;i2++)
			this.p_BattleReplayInitSide(m_textinfo[i2], 2);
		line+=1;
		// This runs only after both sides have all their slots.
		m_AttackSide.p_SetReplayLog();
		m_DefendSide.p_SetReplayLog();

		this.p_BattleReplayClear();
		for(int i3=line;i3<=bb_std_lang.length(m_lines)-1;i3++)
		{
			this.p_BattleReplayAddLog(m_lines[i3]);
		}
		m_battleType=1;
		if(isManual)
			m_battleType=4;
		// Example: if the local character is the right-hand player, leftCombat 900 and rightCombat
		// 1200 are stored as left 1200 and right 900.
		if(m_LeftId==GameGlobals.g_gamenet.m_CharacterId)
		{
			m_LeftCombatVal=leftCombat;
			m_RightCombatVal=rightCombat;
		}
		else
		{
			m_LeftCombatVal=rightCombat;
			m_RightCombatVal=leftCombat;
		}
		// A false value marks the battle as driven by a replay rather than by the manual JSON
		// setup.
		m_ManualEnable=false;
		return true;
	}
	public final int p_ParseHead(String[] txtinfo)
	{
		String[] bgArray=new String[]{"1","2","3","5","6","7","8"};
		m_replayVer=0;
		m_BgName=bgArray[(int)bb_random.g_Rnd2((float)(0),(float)(bb_std_lang.length(bgArray)))];
		m_textinfo=bb_std_lang.split(txtinfo[0], ",");
		if(bb_std_lang.length(m_textinfo)==1)
		{
			m_text="3,"+m_BgName;
			m_textinfo=bb_std_lang.split(m_text, ",");
		}
		else
		{
			if(GameGlobals.g_IsNumString(m_textinfo[0])==false)
				bb_std_lang.error("ParseAddonTxt VER ERROR");
		}
		m_replayVer=Integer.parseInt(m_textinfo[0].trim());
		m_BgName=m_textinfo[1];
		int index=0+1;
		m_textinfo=bb_std_lang.split(txtinfo[index], ",");
		m_replayServerVer=Integer.parseInt(m_textinfo[1].trim());
		index++;
		m_textinfo=bb_std_lang.split(txtinfo[index], ",");
		if(m_textinfo[0].compareTo("0")!=0)
			m_BgName=m_textinfo[0];
		m_SceneWidth=Integer.parseInt(m_textinfo[1].trim());
		m_MaxFrame=Integer.parseInt(m_textinfo[2].trim());
		m_Line=Integer.parseInt(m_textinfo[3].trim());
		m_AiThinkFrame=Integer.parseInt(m_textinfo[4].trim());
		m_AIAddUnitRule=Integer.parseInt(m_textinfo[5].trim());
		m_LineArmyLimit=Integer.parseInt(m_textinfo[6].trim());
		m_GlobalCD=Integer.parseInt(m_textinfo[7].trim());
		m_MoveStep=Float.parseFloat(m_textinfo[8].trim());
		m_CriticalFrameInterval=Integer.parseInt(m_textinfo[9].trim());
		m_CriticalRateOfDecay=Integer.parseInt(m_textinfo[10].trim());
		m_GlobalCriticalSlot=Integer.parseInt(m_textinfo[11].trim());
		m_SlotCooldownOnStart=Integer.parseInt(m_textinfo[12].trim());
		m_AddCriticalValueBeAttacked=Integer.parseInt(m_textinfo[13].trim());
		m_SubtractCriticalValueOnMove=Integer.parseInt(m_textinfo[14].trim());
		m_BossPosOffset=Float.parseFloat(m_textinfo[15].trim());
		m_DefendBossPosOffset=Float.parseFloat(m_textinfo[16].trim());
		index++;
		m_textinfo=bb_std_lang.split(txtinfo[index], ",");
		m_LeftId=Integer.parseInt(m_textinfo[0].trim());
		m_LeftName=m_textinfo[1];
		m_LeftDamageRate=Integer.parseInt(m_textinfo[2].trim());
		m_LeftArmyNum=0;
		index++;
		m_textinfo=bb_std_lang.split(txtinfo[index], ",");
		m_RightId=Integer.parseInt(m_textinfo[0].trim());
		m_RightName=m_textinfo[1];
		m_RightDamageRate=Integer.parseInt(m_textinfo[2].trim());
		m_RightArmyNum=0;
		index++;
		// The test reads m_LeftId through GameGlobals.g_game.m_battleCfg, not through this object.
		// It matches the id just parsed only when this instance is that global config.
		if(GameGlobals.g_game.m_battleCfg.m_LeftId==GameGlobals.g_gamenet.m_CharacterId)
			m_MainCamp=1;
		else
			m_MainCamp=2;
		return index;
	}
	/**
	 * Parses one 16-field slot record: slot id, army count, hero id, hero level, HP, ATK, INTL,
	 * heart, troop, use-select count and prefer flags, then five suppression values. An empty
	 * segment is skipped and returns 0.
	 */
	public final int p_BattleReplayInitSide(String txt,int side)
	{
		if(txt.length()==0)
			return 0;
		m_txtinfo=bb_std_lang.split(txt, ",");
		new c_sUnitAttribute().m_sUnitAttribute_new2();
		if(bb_std_lang.length(m_txtinfo)!=16)
		{
			bb_std_lang.error("BattleReplayInitSide ERROR, ");
		}
		c_sBattleArmy battleArmy=new c_sBattleArmy().m_sBattleArmy_new4();
		int battleSlotId=Integer.parseInt(m_txtinfo[0].trim());
		battleArmy.m_ArmyNum=Integer.parseInt(m_txtinfo[1].trim());
		battleArmy.m_HeroId=Integer.parseInt(m_txtinfo[2].trim());
		battleArmy.m_HeroLevel=Integer.parseInt(m_txtinfo[3].trim());
		battleArmy.m_HP=Integer.parseInt(m_txtinfo[4].trim());
		battleArmy.m_ATK=Integer.parseInt(m_txtinfo[5].trim());
		battleArmy.m_INTL=Integer.parseInt(m_txtinfo[6].trim());
		int battleSlotHeart=Integer.parseInt(m_txtinfo[7].trim());
		int battleSlotTroop=Integer.parseInt(m_txtinfo[8].trim());
		int battleSlotUseSelectCount=Integer.parseInt(m_txtinfo[9].trim());
		int battleSlotPreferFlags=Integer.parseInt(m_txtinfo[10].trim());
		// Hero rarity and army id come from the hero config, not from the record. A missing config
		// is reported through bb_std_lang.error.
		c_sHeroCfg heroCfg=GameGlobals.g_gameconfig.p_GetHeroCfg(battleArmy.m_HeroId);
		if(heroCfg==null)
			bb_std_lang.error("not found herocfg: "+String.valueOf(battleArmy.m_HeroId));
		battleArmy.m_HeroRare=heroCfg.m_Rare;
		battleArmy.m_ArmyId=heroCfg.m_ArmyId;
		c_sSlot slot=m_BattleSide[side].p_AddSlot2(battleArmy, battleSlotId, battleSlotHeart, battleSlotTroop, battleSlotUseSelectCount, battleSlotPreferFlags, false);
		// The five trailing fields are stored under the odd keys 101 to 109, in the order they
		// appear.
		slot.m_Attribute.m_ArmySuppress.p_Set5(101, Integer.parseInt(m_txtinfo[11].trim()));
		slot.m_Attribute.m_ArmySuppress.p_Set5(103, Integer.parseInt(m_txtinfo[12].trim()));
		slot.m_Attribute.m_ArmySuppress.p_Set5(105, Integer.parseInt(m_txtinfo[13].trim()));
		slot.m_Attribute.m_ArmySuppress.p_Set5(107, Integer.parseInt(m_txtinfo[14].trim()));
		slot.m_Attribute.m_ArmySuppress.p_Set5(109, Integer.parseInt(m_txtinfo[15].trim()));
		// The temporary army is discarded as soon as p_AddSlot2 has returned.
		battleArmy.p_Discard();
		return 0;
	}

	/**
	 * Dispatches a log line by its field count. An 18-field line sets a side's boss, and a 4-field
	 * line is a match entry. A separate check sends a 6-field line that starts with "d" to the
	 * defender.
	 */
	public final int p_BattleReplayAddLog(String txt)
	{
		m_txtinfo=bb_std_lang.split(txt, ",");
		int txtLen=bb_std_lang.length(m_txtinfo);

		if(txtLen==18)//create unit log
		{
			// In a create-unit record the second field must be -1, and the third field picks the
			// index into m_BattleSide.
			if(Integer.parseInt(m_txtinfo[1].trim())!=-1)
				bb_std_lang.error("unknown logpkt");
			int side=Integer.parseInt(m_txtinfo[2].trim());
			c_sBattleArmy battleArmy=new c_sBattleArmy().m_sBattleArmy_new4();
			Integer.parseInt(m_txtinfo[3].trim());
			int pkgBossHeroId=Integer.parseInt(m_txtinfo[4].trim());
			int pkgBossHeroLevel=Integer.parseInt(m_txtinfo[5].trim());
			int pkgBossArmyId=Integer.parseInt(m_txtinfo[6].trim());
			int pkgBossHP=Integer.parseInt(m_txtinfo[7].trim());
			int pkgBossATK=Integer.parseInt(m_txtinfo[8].trim());
			int pkgBossINTL=Integer.parseInt(m_txtinfo[9].trim());
			int heartBattleSlotHeart=Integer.parseInt(m_txtinfo[10].trim());
			int heartTroopBattleSlotTroop=Integer.parseInt(m_txtinfo[11].trim());
			int heartUseSelectCountBattleSlotUseSelectCount=Integer.parseInt(m_txtinfo[12].trim());
			int[] sKillIdArray=new int[]{
				Integer.parseInt(m_txtinfo[13].trim()),
				Integer.parseInt(m_txtinfo[14].trim()),
				Integer.parseInt(m_txtinfo[15].trim()),
				Integer.parseInt(m_txtinfo[16].trim()),
				Integer.parseInt(m_txtinfo[17].trim())
			};
			m_BattleSide[side].p_SetBoss2(pkgBossHeroId, pkgBossHeroLevel, pkgBossArmyId, 
				pkgBossHP, pkgBossATK, pkgBossINTL, heartBattleSlotHeart, heartTroopBattleSlotTroop,
				heartUseSelectCountBattleSlotUseSelectCount, sKillIdArray);
			battleArmy.p_Discard();
		}
		else if(txtLen==4)//match log
		{
			// The third field decides the side. Example: "120,3,12,0" has 12, which is not below
			// 10, so it goes to m_DefendSide. A value of 4 would go to m_AttackSide.
			if(Integer.parseInt((m_txtinfo[2].trim()))<10)
			{
				m_AttackSide.p_PushLog(m_txtinfo);
			}
			else
			{
				m_DefendSide.p_PushLog(m_txtinfo);
			}
		}
		// This is a separate if, not part of the else chain, so it is tested after the field-count
		// branches. A 6-field line matches neither of those branches.
		if(bb_std_lang.length(m_txtinfo)==6 && m_txtinfo[0].compareTo("d")==0)
		{
			m_DefendSide.p_PushLog2(Integer.parseInt(m_txtinfo[1].trim()),Integer.parseInt(m_txtinfo[2].trim()),Integer.parseInt(m_txtinfo[3].trim()),
				Integer.parseInt(m_txtinfo[4].trim()));
		}
		return 0;
	}
	public final String p_BuildAddonTxt(int cPosX,int cPosY)
	{
		if(GameGlobals.g_game.m_gameSceneId!=7)
			bb_std_lang.error("BuildAddonTxt error.");
		m_text="3";//ver
		c_sWorldNode node=GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(cPosX, cPosY);
		// A node whose name id is 5 always gets background 8.
		if(node!=null && node.m_NameId==5)
		{
			m_text+=",8";
		}
		else
		{
			c_sGsWorld worldScene=bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene);
			int level=worldScene.m_gamemap.p_GetMapLvType(cPosX, cPosY);
			if(level>0)
			{
				// Only the last digit of the map level type is used, and 9 becomes 8. Example: 23
				// gives "3,3", 19 gives "3,8", and 0 or less gives just "3".
				level=level%10;
				if(level==9)
				{
					m_text+=",8";
				}
				else
				{
					m_text+=","+String.valueOf(level);
				}
			}
		}
		return m_text;
	}
	/**
	 * Starts a stage battle: the local character attacks, and side id 1 with the stage's boss name
	 * defends. If the stage config is not found, the error is reported and all setup is skipped.
	 */
	public final int p_OnInstanceBattle2(int cmdRand,int stageId,int difficulty,c_JSONObject js)
	{
		p_Clear2();

		m_battleType=2;
		m_stageCfg=GameGlobals.g_gameconfig.p_GetInstanceLevelCfg(stageId, difficulty);
		if(m_stageCfg==null)
			bb_std_lang.error("OnInstanceBattle not found stagecfg, id="+String.valueOf(stageId)+" d="+String.valueOf(difficulty));
		else
		{
			m_LeftId=GameGlobals.g_gamenet.m_CharacterId;
			m_LeftName=GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name");
			m_LeftDamageRate=0;
			m_RightId=1;
			m_RightName=m_stageCfg.m_BossName;
			m_RightDamageRate=0;
			m_RightCombatVal=m_stageCfg.m_Combat;
			this.p_BattleManualInit(cmdRand, js);

			// The army counts are zeroed after p_BattleManualInit has built the sides.
			m_LeftArmyNum=0;
			m_RightArmyNum=0;
			m_bestStar=0;
			c_sInstanceData insSav=GameGlobals.g_gamecity.p_GetInstanceSav(difficulty, m_stageCfg.m_InstanceId);
			if(insSav!=null)
				m_bestStar=insSav.p_GetStagePassState(stageId%100-1);
		}
		return 0;
	}
	/**
	 * Starts the next babel floor, using m_BabelLevel+1. Example: with m_BabelLevel 4, config 5 is
	 * loaded and "{VAL}" in the opponent name becomes "5". m_stageCfg stays null, because p_Clear2
	 * nulled it.
	 */
	public final int p_OnBabelBattle2(int cmdRand,c_JSONObject js)
	{
		this.p_Clear2();

		m_battleType=3;
		m_babelCfg=GameGlobals.g_gameconfig.p_GetBabelCfg(m_BabelLevel+1);
		if(m_babelCfg==null)
			bb_std_lang.error("OnBabelBattle not found babelCfg, id="+String.valueOf(m_BabelLevel+1));
		m_LeftId=GameGlobals.g_gamenet.m_CharacterId;
		m_LeftName=GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name");
		m_LeftDamageRate=0;
		m_RightId=1;
		m_RightName=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "Battle", "BabelName", false),"{VAL}",
			String.valueOf(m_BabelLevel+1));
		m_RightDamageRate=0;
		m_RightCombatVal=m_babelCfg.m_ClientCombat;
		//parse battle json.
		this.p_BattleManualInit(cmdRand, js);
		m_LeftArmyNum=0;
		m_RightArmyNum=0;
		return 0;
	}
	/**
	 * Indexed by hero army id minus 101. The "State" JSON fills only the even slots 0, 2, 4, 6 and
	 * 8, which are army ids 101, 103, 105, 107 and 109, so the odd slots keep their previous
	 * values.
	 */
	int[] m_ManualArmyRate=new int[]{0,0,0,0,0,0,0,0,0,0};
	int m_ManualBossHP=0;
	int m_ManualAttributeRate=0;
	int m_ManualDamageRate=0;
	boolean m_ManualEnable=false;
	public final boolean p_BattleManualInit(int cmdRand,c_JSONObject js)
	{
		int[] ManualArmyHeartSlot=new int[]{-1,-1,-1,-1,-1};
		c_List121 allys=new c_List121().m_List_new();
		// If "Armys" is missing, allys stays empty and the defender has only its boss.
		c_JSONArray ally_arr=bb_std_lang.as(c_JSONArray.class, js.p_GetItem("Armys"));
		if(ally_arr!=null)
		{
			c_Enumerator8 it = ally_arr.p_ObjectEnumerator();
			while(it.p_HasNext())
			{
				c_JSONArray data_ary=bb_std_lang.as(c_JSONArray.class, it.p_NextObject());
				if(data_ary.m_values.p_Count()!=6)
					bb_std_lang.error("BattleManualInit ERROR:Armys!!...");
				c_JSONDataItem jd0=data_ary.m_values.p_Get2(0);
				c_JSONDataItem jd1=data_ary.m_values.p_Get2(1);
				c_JSONDataItem jd2=data_ary.m_values.p_Get2(2);
				c_JSONDataItem jd3=data_ary.m_values.p_Get2(3);
				c_JSONDataItem jd4=data_ary.m_values.p_Get2(4);
				c_JSONDataItem jd5=data_ary.m_values.p_Get2(5);
				c_sBattleArmy ally=new c_sBattleArmy().m_sBattleArmy_new3(jd0.p_ToInt(),jd1.p_ToInt(),jd2.p_ToInt(),jd3.p_ToInt(),jd4.p_ToInt(),jd5.p_ToInt(),0,0,0);
				allys.p_AddLast121(ally);
			}
		}
		c_JSONArray data2_ary=bb_std_lang.as(c_JSONArray.class, js.p_GetItem("Boss"));
		if(data2_ary.m_values.p_Count()!=5)
			bb_std_lang.error("BattleManualInit ERROR:Boss!!...");
		c_JSONDataItem jd20=data2_ary.m_values.p_Get2(0);
		c_JSONDataItem jd21=data2_ary.m_values.p_Get2(1);
		c_JSONDataItem jd22=data2_ary.m_values.p_Get2(2);
		c_JSONDataItem jd23=data2_ary.m_values.p_Get2(3);
		c_JSONDataItem jd24=data2_ary.m_values.p_Get2(4);
		// The boss is built with 0 as the third argument, where attacker records pass their third
		// value.
		c_sBattleArmy bossEnemy=new c_sBattleArmy().m_sBattleArmy_new3(jd20.p_ToInt(),jd21.p_ToInt(),0,jd22.p_ToInt(),jd23.p_ToInt(),jd24.p_ToInt(),0,0,0);
		// Maps State entries 0 to 4 onto rate indices 0, 2, 4, 6, 8. Example: State[1] becomes
		// m_ManualArmyRate[2], which is used for army id 103.
		int[] aryArry=new int[]{0,2,4,6,8};
		c_JSONArray data_ary=bb_std_lang.as(c_JSONArray.class, js.p_GetItem("State"));
		for(int i=0;i<=4;i++)
		{
			int idx=aryArry[i];
			m_ManualArmyRate[idx]=data_ary.m_values.p_Get2(i).p_ToInt();
		}
		m_ManualBossHP=data_ary.m_values.p_Get2(5).p_ToInt();
		m_ManualAttributeRate=data_ary.m_values.p_Get2(6).p_ToInt();
		m_ManualDamageRate=data_ary.m_values.p_Get2(7).p_ToInt();
		//slotpos
		ManualArmyHeartSlot[0]=data_ary.m_values.p_Get2(8).p_ToInt();
		ManualArmyHeartSlot[1]=data_ary.m_values.p_Get2(9).p_ToInt();
		ManualArmyHeartSlot[2]=data_ary.m_values.p_Get2(10).p_ToInt();
		ManualArmyHeartSlot[3]=data_ary.m_values.p_Get2(11).p_ToInt();
		ManualArmyHeartSlot[4]=data_ary.m_values.p_Get2(12).p_ToInt();
		//Config
		data_ary=bb_std_lang.as(c_JSONArray.class, js.p_GetItem("Config"));
		// Only more than 17 entries is reported. A shorter array is not checked here.
		if(data_ary.m_values.p_Count()>17)
			bb_std_lang.error("BattleManualInit ERROR:Config!!...");
		m_BgName=data_ary.m_values.p_Get2(0).p_ToString();
		// "0", "null" in any case, or an empty name all fall back to background "1".
		if(m_BgName.compareTo("0")==0 || m_BgName.toUpperCase().compareTo("NULL")==0 ||
			m_BgName.length()==0)
			m_BgName="1";
		m_SceneWidth=data_ary.m_values.p_Get2(1).p_ToInt();
		m_MaxFrame=data_ary.m_values.p_Get2(2).p_ToInt();
		m_Line=data_ary.m_values.p_Get2(3).p_ToInt();
		m_AiThinkFrame=data_ary.m_values.p_Get2(4).p_ToInt();
		m_AIAddUnitRule=data_ary.m_values.p_Get2(5).p_ToInt();
		m_LineArmyLimit=data_ary.m_values.p_Get2(6).p_ToInt();
		m_GlobalCD=data_ary.m_values.p_Get2(7).p_ToInt();
		m_MoveStep=data_ary.m_values.p_Get2(8).p_ToFloat();
		m_CriticalFrameInterval=data_ary.m_values.p_Get2(9).p_ToInt();
		m_CriticalRateOfDecay=data_ary.m_values.p_Get2(10).p_ToInt();
		m_GlobalCriticalSlot=data_ary.m_values.p_Get2(11).p_ToInt();
		m_SlotCooldownOnStart=data_ary.m_values.p_Get2(12).p_ToInt();
		m_AddCriticalValueBeAttacked=data_ary.m_values.p_Get2(13).p_ToInt();
		m_SubtractCriticalValueOnMove=data_ary.m_values.p_Get2(14).p_ToInt();
		m_BossPosOffset=data_ary.m_values.p_Get2(15).p_ToFloat();
		m_DefendBossPosOffset=data_ary.m_values.p_Get2(16).p_ToFloat();
		//for instance stages the configured max frame overrides the first star time.
		if(m_stageCfg!=null && m_MaxFrame>0)
		{
			m_stageCfg.m_StarTimes[0]=m_MaxFrame;
		}
		c_List121 attackers=new c_List121().m_List_new();
		c_JSONArray attacker_arr=bb_std_lang.as(c_JSONArray.class, js.p_GetItem("AttackArmys"));
		if(attacker_arr!=null)
		{
			c_Enumerator8 it = attacker_arr.p_ObjectEnumerator();
			while(it.p_HasNext())
			{
				c_JSONArray army_ary=bb_std_lang.as(c_JSONArray.class, it.p_NextObject());
				int thread_id=army_ary.m_values.p_Get2(0).p_ToInt();
				int thread_lv=army_ary.m_values.p_Get2(1).p_ToInt();
				int thread_combat=army_ary.m_values.p_Get2(2).p_ToInt();
				int thread_life=army_ary.m_values.p_Get2(3).p_ToInt();
				int thread_power=army_ary.m_values.p_Get2(4).p_ToInt();
				int thread_intl=army_ary.m_values.p_Get2(5).p_ToInt();
				c_sBattleArmy baby=new c_sBattleArmy().m_sBattleArmy_new3(thread_id,thread_lv,thread_combat,thread_life,thread_power,thread_intl,0,0,0);
				attackers.p_AddLast121(baby);
			}
		}
		else
		{
			// Without "AttackArmys", cmdRand is used as the id of the player's army group. The
			// group's five hero slots become attackers, and a hero that is not found in the cards
			// bag is skipped.
			c_sArmyGroup armyGroup=GameGlobals.g_gamecity.p_FindArmyGroupById(cmdRand);
			if(armyGroup==null)
				bb_std_lang.error("BattleIntanceStageInit not found army, id="+String.valueOf(cmdRand));
			m_LeftCombatVal=armyGroup.p_GetCombatVal(true, true);
			for(int i=0;i<=4;i++)
			{
				c_sHero hero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(armyGroup.m_heroIds[i]);
				if(hero!=null)
				{
					// The rate index comes from the hero's army id. Example: army 105 uses
					// m_ManualArmyRate[4], which was filled from State[2].
					c_sBattleArmy baby=new c_sBattleArmy().m_sBattleArmy_new(hero,true,m_ManualArmyRate[hero.m_ArmyId-101],
						ManualArmyHeartSlot[i],true);
					attackers.p_AddLast121(baby);
				}
			}
		}
		// The attacker's boss gets only the HP from "State". The defender boss keeps the allies'
		// attribute and damage rates at 0.
		c_sBattleArmy attackBoss=new c_sBattleArmy().m_sBattleArmy_new2(m_ManualBossHP,0,0);
		m_UnknownSide=new c_sSide().m_sSide_new(0,0,0,0,"");
		m_AttackSide=new c_sSide().m_sSide_new3(1,attackers,attackBoss,m_ManualAttributeRate,
			m_ManualDamageRate,false,m_LeftId,m_LeftName);
		m_DefendSide=new c_sSide().m_sSide_new3(2,allys,bossEnemy,0,
			0,false,m_RightId,m_RightName);
		m_BattleSide=new c_sSide[]{m_UnknownSide,m_AttackSide,m_DefendSide};

		// The lists and bosses were only inputs to m_sSide_new3, so they are discarded once both
		// sides exist.
		c_Enumerator114 it = attackers.p_ObjectEnumerator();
		while(it.p_HasNext())
			it.p_NextObject().p_Discard();
		attackers.p_Clear2();
		attackBoss.p_Discard();
		it = allys.p_ObjectEnumerator();
		while(it.p_HasNext())
			it.p_NextObject().p_Discard();
		allys.p_Clear2();
		bossEnemy.p_Discard();

		m_MainCamp=1;
		m_AttackSide.p_SetTimelineLog();
		m_ManualEnable=true;
		return true;
	}
	/**
	 * Builds a comma-led, de-duplicated list of "soldiers/<faction>_<baseId>.png" for the
	 * non-empty slots. Example: two slots with faction 2 and base 7 give ",soldiers/2_7.png" once.
	 */
	public final String p_GetInitSoldierFiles()
	{
		m_text="";
		c_StringMap8 map=new c_StringMap8().m_StringMap_new();
		// Only indices 0 and 1 of m_BattleSide are visited, so the slots of side 2 are not listed.
		for(int side=0;side<=1;side++)
		{
			c_Enumerator9 it = m_BattleSide[side].m_Slots.p_ObjectEnumerator();
			while(it.p_HasNext())
			{
				c_sSlot slot = it.p_NextObject();
				if(slot.m_IsNull==false)
				{
					c_sArmyCfg army=slot.m_Attribute.m_Army;
					if(army==null)
						bb_std_lang.error("GetInitSoldierFiles not found armycfg, hid:"+String.valueOf(slot.m_HeroId));
					int SoldierId=army.m_BaseId;
					int heroFaction=p_GetSoldierFaction(slot.m_HeroId,army.m_Id);
					m_txt="soldiers/"+String.valueOf(heroFaction)+"_"+String.valueOf(SoldierId)+".png";
					if(map.p_FindNode(m_txt)==null)
					{
						m_text=m_text+","+m_txt;
						map.p_Add27(m_txt, 1);
					}
				}
			}
		}
		return m_text;
	}
	/**
	 * The instance close request is sent only for a stage battle that is not forced back to the
	 * city. The scene changes only when m__checkBtlLog is empty.
	 */
	public final int p_CloseBattle(boolean forceReturnCity)
	{
		if(forceReturnCity==false && m_stageCfg!=null)
			GameGlobals.g_gamenet.p_SendInstanceCloseBattle();

		GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true,0.5f);

		if(GameGlobals.g_gameconfig.m__checkBtlLog.length()==0)
		{
			// Scene 6 is reopened without coordinates, scene 7 with the saved m_lastSceneX and
			// m_lastSceneY, and any other scene, including -1, goes to scene 8.
			if(GameGlobals.g_game.m_battleCfg.m_lastSceneId==6)
			{
				GameGlobals.g_game.p_ChangeScene(6,-1,-1);
			}
			else if(GameGlobals.g_game.m_battleCfg.m_lastSceneId==7)
			{
				GameGlobals.g_game.p_ChangeScene(7,m_lastSceneX,m_lastSceneY);
			}
			else
				GameGlobals.g_game.p_ChangeScene(8,0,-1);
		}
		return 0;
	}
	/**
	 * Acts only when a form id is stored and the current scene is 6 or 7. The stored form, focus
	 * and difficulty are then cleared, so the jump happens once per battle.
	 */
	public final int p_OnChange2MapScene()
	{
		if(m_lastFormNameId!=0 && (GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7))
		{
			if(m_lastFormNameId==13)
			{
				GameGlobals.g_game.p_AssistJump2(1, 13, -1, -1, null);
			}
			else if(m_lastFormNameId==14)
			{
				c_sNpcTask npcTask=GameGlobals.g_gamecity.m_TaskMgr.p_CurrentNpcTask();
				// Form 14 is reopened unless the current NPC task has a non-empty effect other
				// than "NULL" that also passes p_Check.
				if(npcTask==null || npcTask.m_cfg.m_Effect.length()==0 ||
					npcTask.m_cfg.m_Effect.toUpperCase().compareTo("NULL")==0 ||
					npcTask.p_Check()==false)
				{
					GameGlobals.g_game.p_AssistJump2(0, 14, m_lastInsFormFocusIdx, m_lastInsDifficuty, null);
				}
				// This runs after p_Clear2 has nulled m_stageCfg for a new battle, in which case
				// p_OnStagePass does nothing.
				p_OnStagePass(m_stageCfg,m_isFirstDown);
			}
			else if(m_lastFormNameId==21)
			{
				GameGlobals.g_game.p_AssistJump2(1, 21, -1, -1, null);
			}
			m_lastFormNameId=0;
			m_lastInsFormFocusIdx=0;
			m_lastInsDifficuty=0;
		}
		return 0;
	}
	/**
	 * Shows a message only on the first clear of the last stage of a difficulty, which is when the
	 * stage id's last two digits equal that difficulty's stage count. Example: with 8 stages at
	 * difficulty 2, stage 1208 qualifies.
	 */
	public final int p_OnStagePass(c_sInstanceLevelCfg stageCfg,boolean m_isFirstDown2)
	{
		c_sInstanceCfg insCfg;
		if(stageCfg!=null)
		{
			insCfg=GameGlobals.g_gameconfig.p_GetInstanceCfg(stageCfg.m_InstanceId);
			if(insCfg!=null)
			{
				if(m_isFirstDown2)
				{
					if((stageCfg.m_Id%100)==insCfg.m_Levels[stageCfg.m_Difficulty-1].m_Stages.p_Count())
					{
						m_text=GameGlobals.g_langmgr.p_Get3("UI", "Instance", "FirstDownMsg", false);
						m_text=bb_std_lang.replace(m_text, "{TEXT}", insCfg.p_NameLevel(stageCfg.m_Difficulty));
						m_txt="";
						// The next difficulty's name is added only for instance 100 below
						// difficulty 3. The current difficulty's name is added if instance id+100
						// needs a higher city level. The unlock line is appended only if some text
						// was collected.
						if(stageCfg.m_Difficulty<3)
						{
							if(stageCfg.m_InstanceId==100)
								m_txt=insCfg.p_NameLevel(stageCfg.m_Difficulty+1);
						}
						int nextInstanceId=stageCfg.m_InstanceId+100;
						c_sInstanceCfg nextInsCfg=GameGlobals.g_gameconfig.p_GetInstanceCfg(nextInstanceId);
						if(nextInsCfg!=null)
						{
							int curCityLevel=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel");
							if(nextInsCfg.m_CityLevel>curCityLevel)
							{
								if(m_txt.length()>0)
									m_txt+=" ";
								m_txt+=insCfg.p_NameLevel(stageCfg.m_Difficulty);
							}
						}
						if(m_txt.length()!=0)
						{
							m_text+="\n"+bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "Instance", "UnlockMsg", false), "{TEXT}", m_txt);
						}
						GameGlobals.g_game.m_gameScene.p_ShowMessage(m_text, 4000, 1, 500);
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Appends a "time,battleSlot,challengeSlot" line with newlines only between entries. Example:
	 * two calls give "10,2,0\n25,4,1".
	 */
	public final int p_ManualLog_AddUnit(int time,int battleSlotId,int challengeSlotId)
	{
		if(m_InstanceLog.length()>0)
			m_InstanceLog+="\n";
		m_InstanceLog+=String.valueOf(time)+","+String.valueOf(battleSlotId)+","+String.valueOf(challengeSlotId);
		return 0;
	}
	/**
	 * Resets babel progress and sets the target to 1. The state becomes 0 when state is true and
	 * -1 otherwise.
	 */
	public final int p_ResetBabel(boolean state)
	{
		m_BabelLevel=0;
		m_BabelLife=0;
		m_BabelTarget=1;
		m_BabelAutoDraft=0;
		m_BabelSupplyBox=0;
		m_BabelHearten=0;
		m_BabelState=-1;
		if(state)
			m_BabelState=0;
		return 0;
	}
	//Common
	String[] m_lines=new String[0];
	int m_replayVer=3;
	String[] m_textinfo=new String[0];
	int m_replayServerVer=0;

	int m_LeftDamageRate=0;
	int m_RightDamageRate=0;
	String[] m_txtinfo=new String[0];
	int m_bestStar=0;
	int m_LeftDeadNum=0;
	int m_RightDeadNum=0;
	int m_LeftHpMax=0;
	int m_RightHpMax=0;
	int m_GlobalCriticalSlot=1;
	int m_CriticalFrameInterval=1;
	int m_AddCriticalValueBeAttacked=0;
	int m_SubtractCriticalValueOnMove=0;
	int m_CriticalRateOfDecay=1;
	float m_MoveStep=1.0f;
	int m_AiThinkFrame=0;
	int m_Line=5;
	int m_LineArmyLimit=-1;
	int m_MaxFrame=-1;
	int m_AIAddUnitRule=0;

	int m_InstanceArmyGroupId=0;
	int m_BabelLevel=0;
	int m_BabelAutoDraft=0;
	int m_BabelLife=0;
    int m_BabelTarget=0;
    int m_BabelSupplyBox=0;
    int m_BabelHearten=0;
	int m_BabelState=0;
	int m_BabelUpdatetick=0;
	boolean m_BabelLevelInit=false;
	/**
	 * Returns 0 for army id 110 or for a hero with no config. Otherwise it returns the hero
	 * config's faction id.
	 */
	public final int p_GetSoldierFaction(int heroId,int ArmyId)
	{
		int ret=0;
		if(ArmyId==110)
		{
		}
		else
		{
			c_sHeroCfg heroCfg=GameGlobals.g_gameconfig.p_GetHeroCfg(heroId);
			if(heroCfg!=null)
				ret=heroCfg.m_FactionId;
		}
		return ret;
	}

}
