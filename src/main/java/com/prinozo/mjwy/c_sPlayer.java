/*
 * Keeps one player's territories, property set and army summaries, and throttles requests for that
 * player's info. When the player's id equals the network character id, territory changes are also
 * mirrored into the city's territory map and its "Territory" property. In that case the map top
 * bar is refreshed if scene 6 or 7 is active. Other players get a property object of their own.
 * Info requests go out through the network object, and p_OnInfoUpdateFinish records the reply time
 * that later requests check.
 */
package com.prinozo.mjwy;

class c_sPlayer{
	c_IntMap4 m_TerritoryMap=new c_IntMap4().m_IntMap_new();
	c_sProperty m_GameProperty=null;
	int m_Id=0;
	c_List19 m_ArmyList=new c_List19().m_List_new();
	int m_InfoRequestTick=0;
	int m_InfoUpdateTick=0;
	int m_UpdateTick=0;
	/**
	 * The local player shares the city's property object instead of getting a new one, so writes
	 * made through this player change the city state; p_Discard relies on this and does not
	 * discard that shared object.
	 */
	public final c_sPlayer m_sPlayer_new(int _id){
		m_Id=_id;
		if(m_Id==GameGlobals.g_gamenet.m_CharacterId){
			m_GameProperty=GameGlobals.g_gamecity.m_GameProperty;
		}else{
			m_GameProperty=new c_sProperty().m_sProperty_new();
		}
		return this;
	}
	/**
	 * Leaves m_Id at 0 and always creates a separate property object.
	 */
	public final c_sPlayer m_sPlayer_new2(){
		m_GameProperty=new c_sProperty().m_sProperty_new();
		return this;
	}
	public final int p_AddTerritory(c_sWorldNode _territory){
		int posId=bb_sg_gamecity.g_CPos2PosId(_territory.m_X,_territory.m_Y);
		// A territory already stored under the same position id is ignored, so the mirroring and
		// the count update run only for a new one.
		if(m_TerritoryMap.p_FindNode2(posId)==null){
			m_TerritoryMap.p_Add6(posId, _territory);
			if(m_Id==GameGlobals.g_gamenet.m_CharacterId){
				GameGlobals.g_gamecity.m_TerritoryMap.p_Add5(posId,_territory);
				// The stored count is one less than the map size, e.g. 3 territories store 2.
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("Territory",m_TerritoryMap.p_Count()-1,0);
				if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
					c_sGsMap mapscene=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
					mapscene.m_mapTopBar.p_Update();
				}
			}
		}
		return 0;
	}
	public final int p_DelTerritory(int posId){
		// Removal from this map and from the city mirror are independent, and the city count is
		// rewritten even when posId was in neither map.
		c_Node26 node=m_TerritoryMap.p_FindNode2(posId);
		if(node!=null)
			m_TerritoryMap.p_RemoveNode5(node);
		if(m_Id==GameGlobals.g_gamenet.m_CharacterId){
			c_Node25 node2=GameGlobals.g_gamecity.m_TerritoryMap.p_FindNode2(posId);
			if(node2!=null){
				GameGlobals.g_gamecity.m_TerritoryMap.p_RemoveNode4(node2);
			}
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("Territory",m_TerritoryMap.p_Count()-1,0);
			if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
				c_sGsMap mapscene=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
				mapscene.m_mapTopBar.p_Update();
			}
		}
		return 0;
	}
	public final int p_DelTerritory2(int x,int y){
		int posId=bb_sg_gamecity.g_CPos2PosId(x,y);
		p_DelTerritory(posId);
		return 0;
	}
	/**
	 * Afterwards the territory map and army list are null, so any later call that touches them
	 * fails; for the local player the shared city property object is only detached, not discarded.
	 */
	public final int p_Discard(){
		m_TerritoryMap.p_Clear2();
		m_TerritoryMap=null;
		if(m_GameProperty!=null){
			if(m_Id!=GameGlobals.g_gamenet.m_CharacterId)
				m_GameProperty.p_Discard();
			m_GameProperty=null;
		}
		m_ArmyList.p_Clear2();
		m_ArmyList=null;
		return 0;
	}
	public final int p_OnInfoUpdateFinish(String result,String errMsg){
		// Clearing the request tick lets the next request go out at once, and the update tick
		// starts the 180000-tick freshness window checked by the request methods.
		m_InfoRequestTick=0;
		m_InfoUpdateTick=NativeTime.GetTickCount();
		c_sLv2BaseForm form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(11,true);
		// Forwards only when the open form 11 shows this player; the cast assumes that form is a
		// c_sInfoPlayerForm.
		if(form!=null&&bb_std_lang.as(c_sInfoPlayerForm.class,form).m_playerId==m_Id){
			bb_std_lang.as(c_sInfoPlayerForm.class,form).p_OnUpdatePlayerInfo(result, errMsg);
		}
		return 0;
	}
	/**
	 * Returns true only when no request is pending, checkTick is set and the last reply is under
	 * 180000 ticks old. Otherwise it returns false, whether a request was sent or held back. A
	 * request is held back when one went out under 15000 ticks ago, e.g. a request at 1000 and a
	 * call at 10000 sends nothing and returns false.
	 */
	public final boolean p_RequestInfoUpdate(boolean checkTick){
		int curTick=NativeTime.GetTickCount();
		if(m_InfoRequestTick<=0 || curTick>=m_InfoRequestTick+15000){
			if(checkTick && m_InfoUpdateTick>0 && curTick<m_InfoUpdateTick+180000){
				return true;
			}else{
				GameGlobals.g_gamenet.p_SendGetPlayerInfo(m_Id);
				m_InfoRequestTick=curTick;
			}
		}
		return false;
	}
	/**
	 * Same throttling as p_RequestInfoUpdate, but the player is looked up by name; both methods
	 * share m_InfoRequestTick.
	 */
	public final boolean p_RequestInfoUpdateByName(String name,boolean checkTick){
		int curTick=NativeTime.GetTickCount();
		if(m_InfoRequestTick<=0 || curTick>=m_InfoRequestTick+15000){
			if(checkTick && m_InfoUpdateTick>0 && curTick<m_InfoUpdateTick+180000){
				return true;
			}else{
				GameGlobals.g_gamenet.p_SendGetPlayerInfoByName(name,m_Id);
				m_InfoRequestTick=curTick;
			}
		}
		return false;
	}
	public final int p_SetInfo(int _charId,int _faction,int _guildId,String _name,int _protect,int _protectTime,int _unionId,int _vip,String _atkFlagText,int _atkFlagColor,int _atkFlagEndTime){
		// A value of -1 for protect, protect time, attack flag end time or colour leaves the
		// stored value unchanged. The flag text is stored only when it is non-empty and its end
		// time is positive.
		m_Id=_charId;
		m_GameProperty.p_SetIntValue("FactionId", _faction,0);
		m_GameProperty.p_SetIntValue("GuildId", _guildId,0);
		if(_protect!=-1)
			m_GameProperty.p_SetIntValue("Protect", _protect,0);
		if(_protectTime!=-1)
			m_GameProperty.p_SetIntValue("ProtectTime", _protectTime,0);
		m_GameProperty.p_SetIntValue("VIP", _vip,0);
		m_GameProperty.p_SetStringValue("Name", _name,0);
		if(_atkFlagEndTime!=-1)
			m_GameProperty.p_SetIntValue("AtkFlagEndTime", _atkFlagEndTime,0);
		if(_atkFlagColor!=-1)
			m_GameProperty.p_SetIntValue("AtkFlagColor", _atkFlagColor,0);
		if(_atkFlagText.length()!=0 && _atkFlagEndTime>0)
			m_GameProperty.p_SetStringValue("AtkFlagText", _atkFlagText,0);
		m_UpdateTick=NativeTime.GetTickCount();
		return 0;
	}
	/**
	 * Replaces the army list from an array of two-element [id, detectCombat] arrays. A null or
	 * empty array leaves the list empty. An entry of any other length is reported through
	 * bb_std_lang.error.
	 */
	public final int p_UpdateArmysBaseInfo(c_JSONArray jArr){
		//[id-detectCombat]
		m_ArmyList.p_Clear2();
		if(jArr==null||jArr.m_values.p_Count()==0)//无英雄
			return 0;
		GameGlobals.g_WriteLog("UpdateArmysBaseInfo.................");
		c_Enumerator8 it=jArr.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_JSONArray item=bb_std_lang.as(c_JSONArray.class,it.p_NextObject());
			if(item.m_values.p_Count()!=2){
				bb_std_lang.error("ERROR:UpdateArmyBaseByJsonArray!!...");
			}
			c_sArmyBase armyInfo=new c_sArmyBase().m_sArmyBase_new();
			armyInfo.m_id=item.m_values.p_Get2(0).p_ToInt();
			armyInfo.m_detectCombat=item.m_values.p_Get2(1).p_ToInt();
			m_ArmyList.p_AddLast19(armyInfo);
			GameGlobals.g_WriteLog("armyInfo.id...."+String.valueOf(armyInfo.m_id)+" combat:"+String.valueOf(armyInfo.m_detectCombat));
		}
		return 0;
	}
}
