package com.prinozo.mjwy;

/**
 * Holds client-side game state and handles server replies. Each handler changes state only when
 * error is empty, then passes command and error to whichever forms are open.
 */
class c_sGameCity {
	c_sGameProperty m_GameProperty = new c_sGameProperty().m_sGameProperty_new();
	c_sEmailMap m_emailMap = new c_sEmailMap().m_sEmailMap_new();
	c_IntMap3 m_GemBagMap = new c_IntMap3().m_IntMap_new();
	c_IntMap7 m_PlayerMap = new c_IntMap7().m_IntMap_new();
	c_sTaskManage m_TaskMgr = new c_sTaskManage().m_sTaskManage_new();
	c_ChatListManager m_ChatMgr = new c_ChatListManager().m_ChatListManager_new();
	/**
	 * Chat polling interval; p_OnReceiveReadChat and p_OnReceiveSay change it.
	 */
	int m_receiveInterval = 3000;
	int m_noMessageTime = 0;
	boolean m_receiveChatLock = true;
	boolean m_collectIsGeted = false;
	
	public final int p_OnReceivePVPMyInfo(String command,String error,c_JSONObject root){//Int (String command,String error,JSONObject root)="Int"
		// The do-while(false) lets an error break past the property updates while the form is
		// still notified with the error text. The other handlers use the same pattern.
		do{
		if(error.length()==0){
		}else{
			break;
		}
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPMyRank",root.p_GetItem("Rank").p_ToInt(),0);
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPMyFightVal",root.p_GetItem("Combat").p_ToInt(),0);
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPCDTimes",root.p_GetItem("CD").p_ToInt(),0);
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PvpArmyGroupId",root.p_GetItem("ArmyGroupId").p_ToInt(),0);
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
		if(_form!=null){
			((c_sLv2PVPForm)bb_std_lang.as(c_sLv2PVPForm.class,_form)).p_OnReceivePVPMyInfo2(command,error);
		}
		return 0;
	}
	
	public final int p_OnReceivePlayerArmyGroups(String command,String error,int playerId,c_JSONArray root){//Int (String command,String error,int playerId,JSONArray root)="Int"
		do{
		if(error.length()==0){
			c_sPlayer _player=p_FindPlayer(playerId);
			// Unknown players are created and cached in m_PlayerMap on their first reply.
			if(_player==null){
				_player=new c_sPlayer().m_sPlayer_new(playerId);
				m_PlayerMap.p_Add9(playerId,_player);
			}
			_player.p_UpdateArmysBaseInfo(root);
		}else{
			break;
		}
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(11,true);
		if(_form!=null){
			// The player form is updated only when it shows this same player.
			if(((c_sInfoPlayerForm)bb_std_lang.as(c_sInfoPlayerForm.class,_form)).m_playerId==playerId){
				((c_sInfoPlayerForm)bb_std_lang.as(c_sInfoPlayerForm.class,_form)).p_OnReceivePlayerArmyGroups2(command,error);
			}
		}
		return 0;
	}
	
	public final int p_OnReceivePvpChangeArmyGroup(String command,String error,int pvpRank){//Int (String command,String error,int pvpRank)="Int"
		do{
		// Unlike most handlers here, the form is told only on success. An error is shown as a
		// message instead.
		if(error.length()==0){
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPMyRank",pvpRank,0);
			c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
			if(_form!=null){
				((c_sLv2PVPForm)bb_std_lang.as(c_sLv2PVPForm.class,_form)).p_OnReceivePvpChangeArmyGroup2(command,error);
			}
		}else{
		GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",command,error,false),2000,0,100);
		}
		}while(false);
		return 0;
	}
	
	public final int p_OnReceiveQuitGuild(String command,String error,c_JSONObject root){//Int (String command,String error,JSONObject root)="Int"
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(_form!=null){
			((c_sLv2UnionForm)bb_std_lang.as(c_sLv2UnionForm.class,_form)).p_OnReceiveQuitGuild2(command,error);
		}
		return 0;
	}
	
	public final int p_OnReceiveReadChat(String command,String error,c_JSONArray root){//Int (String command,String error,JSONArray root)="Int"
		boolean _newNoticeLoaded=false;
		c_List33 _newChatLoaded=new c_List33().m_List_new();
		// Set on every reply, including errors, before anything is checked.
		m_receiveChatLock=true;
		do{
		if(error.length()==0){
		}else{
			break;
		}
		if(root!=null && root.m_values.p_Count()!=0){
			// Any non-empty batch resets the interval to 3000 and records the tick of that batch.
			m_receiveInterval=3000;
			m_noMessageTime=NativeTime.GetTickCount();
		}else{
			// Empty replies add 1000 per poll while the interval is under 10000. From 3000 it
			// takes seven empty polls to reach 10000. From the 100 set by p_OnReceiveSay it climbs
			// 1100, 2100 and so on, and stops at 10100.
			if(m_receiveInterval<10000){
				m_receiveInterval+=1000;
			}
		}
		c_Enumerator8 _eEnumerator=root.p_ObjectEnumerator();
		while(_eEnumerator.p_HasNext()){
			c_JSONArray _cjsarray=bb_std_lang.as(c_JSONArray.class,_eEnumerator.p_NextObject());
			c_sChatBase _csChat=new c_sChatBase().m_sChatBase_new();
			// Each entry is a positional array: chat id, channel, sender id, sender name, content,
			// vip.
			_csChat.m_chatId=_cjsarray.m_values.p_Get2(0).p_ToInt();
			_csChat.m_channelId=_cjsarray.m_values.p_Get2(1).p_ToInt();
			_csChat.m_fromId=_cjsarray.m_values.p_Get2(2).p_ToInt();
			_csChat.m_fromName=_cjsarray.m_values.p_Get2(3).p_ToString();
			_csChat.m_chatContent=_cjsarray.m_values.p_Get2(4).p_ToString();
			_csChat.m_vip=_cjsarray.m_values.p_Get2(5).p_ToInt();
			_csChat.p_ContentFix();
			if(_csChat.m_isVisible){
				if(_csChat.m_fromId>0){
					_csChat.m_addonFromName=GameGlobals.g_game.p_CreateRankIconsText(_csChat.m_fromId,_csChat.m_vip);
				}
				// Sender id -2 goes to the notice list and is left out of the list passed to the
				// chat panels. Only positive sender ids get rank icons.
				if(_csChat.m_fromId==-2){
					m_ChatMgr.p_InsertNoticeChat(_csChat);
					m_ChatMgr.p_GetSystem();
					_newNoticeLoaded=true;
				}else{
					m_ChatMgr.p_InsertNewChat(_csChat);
					_newChatLoaded.p_AddLast33(_csChat);
				}
				// m_lastID advances for hidden entries as well as visible ones, so it always ends
				// at the id of the batch's last entry. Only visible entries reach the chat manager
				// and the forms.
				m_ChatMgr.m_lastID=_csChat.m_chatId;
			}else{
				m_ChatMgr.m_lastID=_csChat.m_chatId;
			}
		}
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(16,true);
		if(_form!=null){
			((c_sLv2ChatForm)bb_std_lang.as(c_sLv2ChatForm.class,_form)).p_OnReceiveReadChat3(command,error,_newChatLoaded,_newNoticeLoaded);
			((c_sLv2ChatForm)bb_std_lang.as(c_sLv2ChatForm.class,_form)).m_firstInitFlag=false;
		}
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			c_sPcChatPanel _pcChatForm=((c_sGsMap)bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_mapBottomBar.m_chatPanel;
			if(_pcChatForm!=null){
				_pcChatForm.p_OnReceiveReadChat2(command,error,_newChatLoaded);
				((c_sGsMap)bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_mapTopBar.p_UpdatePcNotcice();
			}
		}
		return 0;
	}
	
	public final int p_OnReceiveReadMail(String command,String error,int idx,c_JSONArray jsonObj){//Int (String command,String error,int idx,JSONArray jsonObj)="Int"
		// Looked up before the error check, so on error the form still receives this email,
		// unchanged.
		c_sEmail _email=m_emailMap.p_Get2(idx);
		do{
		if(error.length()==0){
		}else{
			break;
		}
		// Sets the flag with value 2 and keeps the other flags.
		_email.m_mailState|=2;
		_email.m_content=jsonObj.m_values.p_Get2(0).p_ToString();
		_email.m_message=_email.m_content;
		_email.m_attachment=jsonObj.m_values.p_Get2(1).p_ToString();
		_email.m_isInMemory=1;
		// An attachment that is empty or reads "NULL" in any letter case grants no reward.
		if(_email.m_attachment.length()>0 && _email.m_attachment.toUpperCase().compareTo("NULL")!=0){
			_email.p_SetReward();
		}
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(102,true);
		if(_form!=null){
			((c_sLv2EmailForm)bb_std_lang.as(c_sLv2EmailForm.class,_form)).p_OnReadMail(command,error,_email);
		}
		return 0;
	}
	
	public final int p_OnReceiveRejectGuildApply(String command,String error,int playerId,String guild){//Int (String command,String error,int playerId,String guild)="Int"
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(_form!=null){
			((c_sLv2UnionForm)bb_std_lang.as(c_sLv2UnionForm.class,_form)).p_OnReceiveRejectGuildApply(command,error,playerId,guild);
		}
		return 0;
	}
	
	public final int p_OnReceiveRemoveSkill(String command,String error,c_JSONObject jsonObj,int heroUuid,int index){//Int (String command,String error,JSONObject jsonObj,int heroUuid,int index)="Int"
		// Stays 0 on error and is still passed to the card-combine form below.
		int _cfgId=0;
		do{
		if(error.length()==0){
		}else{
			break;
		}
		_cfgId=jsonObj.p_GetItem3("Id",0);
		c_sHero _hero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(heroUuid);
		if(_hero!=null){
			c_sSkillGem _skillGem=new c_sSkillGem().m_sSkillGem_new();
			boolean _skillRemovable=false;
			// index is 1-based, so slot 1 is array element 0. The gem is built from the slot's
			// values before the slot is zeroed below. Reversing that order would give a gem with
			// skill, level and experience of 0.
			_skillRemovable=_hero.m_SkillsLevel[index-1]==3 || _hero.m_SkillsLevel[index-1]==4;
			// Removable is 1 only for skill level 3 or 4.
			_skillGem.p_UpdateBaseInfo(_cfgId,0,_hero.m_Skills[index-1],_hero.m_SkillsLevel[index-1],_hero.m_SkillsEXP[index-1],_skillRemovable?1:0);
			// The new gem is keyed by the id the server returned.
			GameGlobals.g_gamecity.m_GemBagMap.p_Add5(_cfgId,_skillGem);
			_hero.m_Skills[index-1]=0;
			_hero.m_SkillsLevel[index-1]=0;
			_hero.m_SkillsEXP[index-1]=0;
			_hero.p_OnSkillUpdate(1);
		}
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		// The cards bag form is looked up under id 1, falling back to id 7; both are cast to
		// c_sCardsBagForm.
		if(_form==null){
			_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(7,true);
		}
		if(_form!=null){
			((c_sCardsBagForm)bb_std_lang.as(c_sCardsBagForm.class,_form)).p_OnHeroSkillChange(command,error,heroUuid,index);
		}
		_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
		if(_form!=null){
			// This form is told only on success; the other forms also receive errors.
			if(error.length()==0){
				((c_sArmyGroupForm)bb_std_lang.as(c_sArmyGroupForm.class,_form)).p_OnSkillUpdate(heroUuid);
			}
		}
		_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
		if(_form!=null){
			((c_sLv2CardcombineForm)bb_std_lang.as(c_sLv2CardcombineForm.class,_form)).p_OnReceiveRemoveSkill2(command,error,_cfgId,heroUuid,index);
		}
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			((c_sGsMap)bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_mapTopBar.p_UpdateCombat();
		}
		return 0;
	}
	
	public final int p_OnReceiveResetBabel(String command,String error){//Int (String command,String error)="Int"
		do{
		if(error.length()==0){
			GameGlobals.g_game.m_battleCfg.p_ResetBabel(true);
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("BabelResetsToday",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelResetsToday")+1,0);
		}
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13,true);
		if(_form!=null){
			((c_sLv2Tower)bb_std_lang.as(c_sLv2Tower.class,_form)).p_OnUpdateState(command,error);
		}
		return 0;
	}
	
	public final int p_OnReceiveResetBabelByCP(String command,String error){//Int (String command,String error)="Int"
		do{
		if(error.length()==0){
			GameGlobals.g_game.m_battleCfg.p_ResetBabel(true);
			// The reset itself always applies. CP is deducted and the daily count raised only
			// while today's count is below p_Babel_BuyTimes. With a price of 50 and 200 CP the
			// balance becomes 150, and the loss is reported with that new balance.
			if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelCPResetsToday")<GameGlobals.g_gamecity.p_Babel_BuyTimes()){
				int _cp=GameGlobals.g_gameconfig.m_BabelCPResetPrice;
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-_cp,0);
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("BabelCPResetsToday",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelCPResetsToday")+1,0);
				GameGlobals.g_game.m_market.p_OnCoinLost(command,"CP",_cp,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			}
		}
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13,true);
		if(_form!=null){
			((c_sLv2Tower)bb_std_lang.as(c_sLv2Tower.class,_form)).p_OnUpdateState(command,error);
		}
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			((c_sGsMap)bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_mapTopBar.p_Update();
		}
		return 0;
	}
	
	public final int p_OnReceiveSaveHeroTraining(String command,String error,int heroUuid){//Int (String command,String error,int heroUuid)="Int"
		do{
		if(error.length()==0){
		}else{
			break;
		}
		c_sHero _hero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(heroUuid);
		_hero.m__AddonHP=_hero.m__AddonHP+GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengHeroHP");
		_hero.m__AddonATK=_hero.m__AddonATK+GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengHeroATK");
		_hero.m__AddonINTL=_hero.m__AddonINTL+GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengHeroINTL");
		// Each bonus is capped at Level times the multiplier for the hero's Rare, which is
		// 1-based. Level 20 with multiplier 15 gives a cap of 300, so 280 plus 40 is stored as
		// 300.
		if(_hero.m__AddonHP>=_hero.m_Level*GameGlobals.g_gameconfig.m_HP_MULTIPLIER[_hero.m_Rare-1]){
			_hero.m__AddonHP=_hero.m_Level*GameGlobals.g_gameconfig.m_HP_MULTIPLIER[_hero.m_Rare-1];
		}
		if(_hero.m__AddonATK>=_hero.m_Level*GameGlobals.g_gameconfig.m_ATK_MULTIPLIER[_hero.m_Rare-1]){
			_hero.m__AddonATK=_hero.m_Level*GameGlobals.g_gameconfig.m_ATK_MULTIPLIER[_hero.m_Rare-1];
		}
		if(_hero.m__AddonINTL>=_hero.m_Level*GameGlobals.g_gameconfig.m_INL_MULTIPLIER[_hero.m_Rare-1]){
			_hero.m__AddonINTL=_hero.m_Level*GameGlobals.g_gameconfig.m_INL_MULTIPLIER[_hero.m_Rare-1];
		}
		_hero.p_AddonUpdate(false);
		// The task manager gets the stored amounts, not what survived the cap. The HP amount is
		// divided by 10 with integer division, so 45 becomes 4.
		m_TaskMgr.p_OnStrengthenHeroComplete(heroUuid,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengHeroHP")/10,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengHeroATK"),GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengHeroINTL"));
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(103,true);
		if(_form!=null){
			((c_sHeroStrengthenForm)bb_std_lang.as(c_sHeroStrengthenForm.class,_form)).p_OnReceiveSaveHeroTraining2(command,error);
		}
		_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if(_form==null){
			_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(7,true);
		}
		if(_form!=null){
			((c_sCardsBagForm)bb_std_lang.as(c_sCardsBagForm.class,_form)).p_OnStrengthenHeroComplete2(command,error,heroUuid);
		}
		_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
		if(_form!=null){
			((c_sArmyGroupForm)bb_std_lang.as(c_sArmyGroupForm.class,_form)).p_OnStrengthenHeroComplete2(command,error,heroUuid);
		}
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			((c_sGsMap)bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_mapTopBar.p_UpdateCombat();
		}
		return 0;
	}
	
	public final int p_OnReceiveSay(String command,String error,int channelID){//Int (String command,String error,int channelID)="Int"
		do{
		if(error.length()==0){
			// Drops the interval to 100, far below the 3000 a delivered batch resets it to.
			m_receiveInterval=100;
		}
		}while(false);
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			((c_sGsMap)bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_mapTopBar.p_Update();
			c_sPcChatPanel _pcChatForm=((c_sGsMap)bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_mapBottomBar.m_chatPanel;
			if(_pcChatForm!=null){
				_pcChatForm.p_OnReceiveSay2(command,error);
			}
		}
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(16,true);
		if(_form!=null){
			((c_sLv2ChatForm)bb_std_lang.as(c_sLv2ChatForm.class,_form)).p_OnReceiveSay2(command,error);
		}
		return 0;
	}
	
	public final int p_OnReceiveSendComment(String command,String error){//Int (String command,String error)="Int"
		do{
		if(error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",command,error,false),2000,0,100);
		}else{
			// Success goes through the same "Error" message key, with "Success" as the text. Form
			// 123 is discarded in both cases.
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",command,"Success",false),2000,0,100);
		}
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(123,true);
		if(_form!=null){
			_form.p_Discard();
		}
		return 0;
	}
	
	public final int p_OnReceiveSendMail(String command,String error,String name){//Int (String command,String error,String name)="Int"
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(102,true);
		if(_form!=null){
			((c_sLv2EmailForm)bb_std_lang.as(c_sLv2EmailForm.class,_form)).p_OnReceiveSendMail(command,error,name);
		}
		return 0;
	}
	
	public final int p_OnReceiveSetSign(String command,String error,String sign){//Int (String command,String error,String sign)="Int"
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(11,true);
		if(_form!=null){
			((c_sInfoPlayerForm)bb_std_lang.as(c_sInfoPlayerForm.class,_form)).p_OnReceiveSetSign2(command,error);
		}
		return 0;
	}
	
	public final int p_OnReceiveUnlockSkill(String command,String error,int skillUuid){//Int (String command,String error,int skillUuid)="Int"
		do{
		if(error.length()==0){
			c_sSkillGem _gem=GameGlobals.g_gamecity.p_FindGemById(skillUuid);
			_gem.m_isLocked=false;
			// The map entry is replaced under the gem's own m_uuid.
			m_GemBagMap.p_Update3(_gem.m_uuid,_gem);
		}
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if(_form!=null){
			((c_sCardsBagForm)bb_std_lang.as(c_sCardsBagForm.class,_form)).p_OnReceiveUnlockSkill(command,error,skillUuid);
		}
		_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
		if(_form!=null){
			((c_sLv2CardcombineForm)bb_std_lang.as(c_sLv2CardcombineForm.class,_form)).p_OnReceiveUnlockSkill(command,error,skillUuid);
		}
		return 0;
	}
	
	public final int p_OnReceiveUpToGuildViceLeader(String command,String error,int playerId,String guild){//Int (String command,String error,int playerId,String guild)="Int"
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(_form!=null){
			((c_sLv2UnionForm)bb_std_lang.as(c_sLv2UnionForm.class,_form)).p_OnReceiveUpToGuildViceLeader(command,error,playerId,guild);
		}
		return 0;
	}
	
	public final int p_OnReceiveUpdateGuildTech(String command,String error,int techId){//Int (String command,String error,int techId)="Int"
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(_form!=null){
			((c_sLv2UnionForm)bb_std_lang.as(c_sLv2UnionForm.class,_form)).p_OnReceiveUpdateGuildTech(command,error,techId);
		}
		return 0;
	}
	
	public final int p_OnRecvBattleLog(String desc,String command,String error,int log_index,int seed,int pvpWin){//Int (String desc,String command,String error,int log_index,int seed,int pvpWin)="Int"
		boolean _currentIsPvp=false;
		int _macroId=0;
		do{
		// Outside scenes 6 and 7 nothing happens at all: no form update, no property change and no
		// replay.
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
		}else{
			break;
		}
		if(command.compareTo("Game.GetBattleLog")==0){
			c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(102,true);
			if(_form!=null){
				((c_sLv2EmailForm)bb_std_lang.as(c_sLv2EmailForm.class,_form)).p_OnRecvBattleLog2(desc,command,error);
			}
		}else{
		if(command.compareTo("Game.PVPStartBattle")==0){
			// PVPWin and BP are set before error is checked, so they change even when no replay
			// starts.
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPWin",pvpWin,0);
			// award table: index 0 for a win, 1 for a loss
			int _winIdx=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPWin")!=0?0:1;
			int _bp=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP")+GameGlobals.g_gameconfig.m_PVP_Battle_Award_BP[_winIdx];
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("BP",_bp,0);
			GameGlobals.g_gamenet.p_SendGetProperty("PvpWinCount",false,false);
			_currentIsPvp=true;
			c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
			if(_form!=null){
				((c_sLv2PVPForm)bb_std_lang.as(c_sLv2PVPForm.class,_form)).p_OnReceivePVPStartBattle(command,error);
				// Set only when the PVP form is open. It is saved as m_lastFormNameId below and
				// stays 0 otherwise.
				_macroId=21;
			}
		}
		}
		if(error.length()==0){
			if(GameGlobals.g_game.m_battleCfg.p_BattleReplayInit(desc,log_index,seed,_currentIsPvp)){
				if(command.compareTo("Game.GetBattleLog")==0){
					m_TaskMgr.p_OnRecvReplayLog();
				}
				GameGlobals.g_game.m_battleCfg.m_lastSceneId=GameGlobals.g_game.m_gameSceneId;
				if(GameGlobals.g_game.m_gameSceneId==7){
					// Map position is saved only for scene 7.
					GameGlobals.g_game.m_battleCfg.m_lastSceneX=m_GameProperty.p_GetIntValue("X");
					GameGlobals.g_game.m_battleCfg.m_lastSceneY=m_GameProperty.p_GetIntValue("Y");
				}
				GameGlobals.g_game.m_battleCfg.m_lastFormNameId=_macroId;
				GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true,0.5f);
				// The scene changes only when the replay initialises; otherwise the current scene
				// stays.
				GameGlobals.g_game.p_ChangeScene(8,-1,-1);
			}
		}
		}while(false);
		return 0;
	}
	
	public final int p_OnRecvCollectList(String allCollectIds){//Int (String allCollectIds)="Int"
		// Set before the empty check, so an empty list still counts as received.
		m_collectIsGeted=true;
		do{
		int _typeId=0;
		int _idx=0;
		int _itemId=0;
		String _resId="";
		if(allCollectIds.length()==0){
			break;
		}
		String[] _all=bb_std_lang.emptyStringArray;
		_all=bb_std_lang.split(allCollectIds,",");
		int _count=bb_std_lang.length(_all);
		int _i=0;
		// entries come in triples: type id, index, item id or resource name
		while(_i<_count){
			_typeId=Integer.parseInt(_all[_i].trim());
			_idx=Integer.parseInt(_all[_i+1].trim());
			_resId="";
			// A non-numeric third field is kept untrimmed as the resource name, and the item id is
			// forced to 1000. "3,2,57" adds item 57; "3,2,abc" adds item 1000 with resource "abc".
			if(GameGlobals.g_IsNumString(_all[_i+2])){
				_itemId=Integer.parseInt(_all[_i+2].trim());
			}else{
				_itemId=1000;
				_resId=_all[_i+2];
			}
			// The view is not refreshed per entry. It is refreshed once after the loop, and only
			// in scene 7.
			p_collectListAdd(_typeId,_idx,_itemId,_resId,false);
			_i+=3;
		}
		if(GameGlobals.g_game.m_gameSceneId==7){
			((c_sGsWorld)bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene)).m_collectListView.p_UpdateView();
		}
		}while(false);
		return 0;
	}
}
