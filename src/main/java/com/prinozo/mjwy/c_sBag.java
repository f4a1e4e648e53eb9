/*
 * Keeps the player's bag of units in five id-keyed maps, reached by unit type 0 to 4 through
 * m_bagUnitMap, and counts how many units are flagged new, per type and in total. Reply handlers
 * that take an error string create, update or delete units in those maps and then refresh
 * whichever forms and map-scene bars are open. Adding a new unit raises the counters and redraws
 * the bag badge, while marking units read or deleting them lowers the counters again. m_sBag_new
 * must run before any lookup because it fills m_bagUnitMap, and Clear2 discards every unit and
 * resets ticks and counters.
 */
package com.prinozo.mjwy;

class c_sBag{

	c_IntMap12 m_heroMap = new c_IntMap12().m_IntMap_new();
	/**
	 * Filled by m_sBag_new, and every type-indexed method reads its map from here, so a unit type
	 * outside 0 to 4 throws an index error.
	 */
	c_IntMap12[] m_bagUnitMap = new c_IntMap12[5];//0 _heroMap 1 _itemMap 2 _stratagemMap 3 _faceMap 4 _skillGemMap
	
	c_IntMap12 m_itemMap = new c_IntMap12().m_IntMap_new();
	c_IntMap12 m_stratagemMap = new c_IntMap12().m_IntMap_new();
	c_IntMap12 m_faceMap = new c_IntMap12().m_IntMap_new();
	c_IntMap12 m_skillGemMap = new c_IntMap12().m_IntMap_new();
	
	/**
	 * Tick counts from NativeTime set by p_OnUnitsUpdate, where zero means no full list has
	 * arrived yet; p_RequestHeros uses the hero tick for its three-minute cache window.
	 */
	int m_herosUpdateTick = 0;
	int m_stratagemsUpdateTick = 0;
	int m_itemsUpdateTick = 0;
	int m_facesUpdateTick = 0;

	/**
	 * Indexed by unit type and kept in step with m_totalEventCount, which always changes by the
	 * same amount.
	 */
	int[] m_unitsEventCount = new int[] {0,0,0,0,0,0};
	/**
	 * Set by p_OnUnitsUpdate; while a type is still false, units registered through the update
	 * methods are added with IsNew false, so they add no event count.
	 */
	boolean[] m_unitsInited = new boolean[] {false,false,false,false,false,false};
	
	/**
	 * Not part of m_bagUnitMap, so Clear2 leaves it alone; only Discard drops it.
	 */
	c_IntMap12 m_compositeMap = new c_IntMap12().m_IntMap_new();	//合体
	
	/**
	 * Tick of the last hero request sent by p_RequestHeros, which blocks resends for 15 seconds; a
	 * full hero update (flags -1) sets it back to zero.
	 */
	int m_herosRequestTick = 0;
	public final c_sBag m_sBag_new() {

		m_bagUnitMap[0] = m_heroMap;
		m_bagUnitMap[1] = m_itemMap;
		m_bagUnitMap[2] = m_stratagemMap;
		m_bagUnitMap[3] = m_faceMap;
		m_bagUnitMap[4] = m_skillGemMap;
		
		return this;
	}

	/**
	 * Stores the unit under _id in its type's map, then, for a new unit, raises both counters and
	 * redraws the badge; heroes with a nonzero name id and all items also push their card
	 * resource.
	 */
	public final int p_AddUnit(int _unitType, int _id,c_sBagUnit _unit,boolean _IsNew){
		
		_unit.m_IsNew = _IsNew;
		
		m_bagUnitMap[_unitType].p_Add14(_id,_unit);
		
		if(_IsNew){
			m_unitsEventCount[_unitType] += 1;
			m_totalEventCount += 1;
			
			GameGlobals.g_WriteLog("_unitType " + _unitType + "   _id:" + _id);
			p_OnEventCountUpdate();
		}

		if (_unitType == 0)
		{//hero
			if(bb_std_lang.as(c_sHero.class, _unit).m_NameId != 0 )
			{
				GameGlobals.g_game.p_PushCardsResource("Hero",String.valueOf(bb_std_lang.as(c_sHero.class, _unit).m_NameId));
			}
			
		}
		else if (_unitType == 1)
		{
			c_sItem item = bb_std_lang.as(c_sItem.class, _unit);

			GameGlobals.g_game.p_PushCardsResource("Item", String.valueOf(item.m_cfg.m_Icon));//item
		}

		return 0;
	}
	
	/**
	 * Id 0 and unknown ids are ignored. SetUnitReaded runs first, while the unit can still be
	 * found, so a new unit's count is taken back before it is discarded and removed.
	 */
	public final int p_DelUnit(int _unitType,int _id){
		
		c_IntMap12 unitMap = m_bagUnitMap[_unitType];
		if (unitMap != null)
		{
			if (_id!=0)
			{
				c_Node38 node = unitMap.p_FindNode2(_id);
				if (node!=null)
				{
					p_SetUnitReaded(_unitType, _id);//清除事件计数.

					node.p_Value().p_Discard();
					unitMap.p_RemoveNode7(node);
				}
			}
			
		}
		
		return 0;
	}
	
	/**
	 * Returns null for id 0, for a type with no map, or for an id not in the map.
	 */
	public final c_sBagUnit p_FindUnit(int _unitType,int _id){
	
		c_sBagUnit unit = null;
		c_IntMap12 unitMap = m_bagUnitMap[_unitType];
		
		if (unitMap!=null)
		{
			if (_id!=0)
			{
				c_Node38 node = unitMap.p_FindNode2(_id);
				if (node!=null)
				{
					unit = node.p_Value();
				}
			}
		}
		return unit;
	}
	
	public final c_sHero p_FindHero(int _heroId){
	
		c_sBagUnit unit = p_FindUnit(0, _heroId);
		return bb_std_lang.as(c_sHero.class, unit);
	}
	
	/**
	 * Holds the pieces of the last id list split by p_OnHerosRemove.
	 */
	String[] m__textinfo=bb_std_lang.emptyStringArray;

	int m_totalEventCount = 0;
	/**
	 * Changes the counters without touching any unit's IsNew flag; a negative _add lowers them,
	 * and zero does nothing, not even a badge redraw.
	 */
	public final int p_AddNewFlag(int _unitType,int _add){
		
		if(_add != 0){
			m_unitsEventCount[_unitType] += _add;
			m_totalEventCount += _add;
			p_OnEventCountUpdate();
		}
		
		return 0;
	}
	
	/**
	 * With _unitId -1, the whole type's count is taken off the total and each unit's flag is
	 * cleared, so counts {2,1} with total 3 become total 1 after clearing type 0. For a single
	 * unit, it only decrements if that unit is still flagged new, so repeated calls do not count
	 * twice.
	 */
	public final int p_SetUnitReaded(int _unitType,int _unitId){
		
		if(_unitId == -1)
		{//all units of this type
			m_totalEventCount -= m_unitsEventCount[_unitType];
			m_unitsEventCount[_unitType] = 0;
			
			c_ValueEnumerator42 e = m_bagUnitMap[_unitType].p_Values().p_ObjectEnumerator();
			while(e.p_HasNext()){
				c_sBagUnit v = e.p_NextObject();
				if(v != null && v.m_IsNew){
					v.m_IsNew = false;
				}
			}

			p_OnEventCountUpdate();
		}
		else
		{
			c_sBagUnit unit = p_FindUnit(_unitType, _unitId);
			if(unit != null && unit.m_IsNew){
				unit.m_IsNew = false;//取消过期记录
				m_unitsEventCount[_unitType] -= 1;
				m_totalEventCount -= 1;
				p_OnEventCountUpdate();
			}
		}
		
		return 0;
	}
	
	/**
	 * The badge only exists in scenes 6 and 7, where the game scene is cast to c_sGsMap; in other
	 * scenes the count is kept but not shown.
	 */
	public final int p_OnEventCountUpdate(){
		
		if( GameGlobals.g_game.m_gameSceneId == 6
		|| GameGlobals.g_game.m_gameSceneId == 7){
			
			c_sNumTip bagTip = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapBottomBar.m_bagTip;
			if (bagTip != null)
			{
				bagTip.p_SetValue3(m_totalEventCount,bb_color.g_Colors.p_Red(),250,6);
			}
		}
		
		return 0;
	}
	
	/**
	 * Returns null when the JSON is null or the hero rejects it, in which case the half-built hero
	 * is discarded; on success it is added as new under its own m_Id.
	 */
	public final c_sHero p_CreateHeroByEffectJson(c_JSONArray _effectInfo) { 

		if ( _effectInfo==null){
			return null;
		}
		
		c_sHero hero = bb_std_lang.as(c_sHero.class, p_NewUnit(0));
		if (!(hero.p_BaseInfoByEffect(_effectInfo)))
		{
			hero.p_Discard();
			hero = null;
		}
		
		if (hero != null)
		{
			p_AddUnit(0, hero.m_Id, hero, true);
		}
		
		return hero;

	}
	//_reason is ApplyEffect reason
	public final int p_OnHeroRemove(int _id,String _dbgInfo,String _errMsg,String _reason){
		
		if(_errMsg.length()==0){

			c_Enumerator18 e = GameGlobals.g_gamecity.m_GambleResults.p_ObjectEnumerator();
			while( e.p_HasNext()){
				c_sHero hero = e.p_NextObject();
				if(hero.m_Id == _id){
					GameGlobals.g_gamecity.m_GambleResults.p_Remove18(hero);
				}
			}

			p_DelUnit(0, _id);
			
			GameGlobals.g_game.m_market.p_OnApplyEffectReason(_dbgInfo);
			GameGlobals.g_gamecity.p_ApplyEffect(_reason,1,null, 0,false,"");
		}

		c_sLv2BaseForm lv2form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if (lv2form!=null && bb_std_lang.as(c_sCardsBagForm.class,lv2form).m_currentPage == 0)
		{
			bb_std_lang.as(c_sCardsBagForm.class,lv2form).p_OnDeleteHeroCard(_id,_dbgInfo,_errMsg,_reason);
		}

		c_sLv2BaseForm lv2form1 = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(5,true);
		if (lv2form1!=null)
		{
			bb_std_lang.as(c_sGambleForm.class,lv2form1).p_OnDeleteZBGHero(_id,_dbgInfo,_errMsg,_reason);
		}

		c_sLv2BaseForm lv2form2 = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(6,true);
		if (lv2form2!=null)
		{
			bb_std_lang.as(c_sZXGForm.class,lv2form2).p_OnHerosRemove(_dbgInfo,_errMsg,String.valueOf(_id),_reason);
		}

		return 0;
	}
	
	/**
	 * The first JSON value is the unit id. With discardWhenFail false, only units already in the
	 * bag are updated and unknown ids return null. reg marks a unit created here: on a failed
	 * parse, an existing unit is deleted from the bag, while a fresh one is only discarded and
	 * never added.
	 */
	public final c_sBagUnit p_OnUnitUpdateByJsonArray(int _unitType,c_JSONArray e,boolean discardWhenFail) {

		if (e == null) return null;

		if (e.m_values.p_Count() == 0) return null;
		
		int id = e.m_values.p_Get2(0).p_ToInt();

		c_sBagUnit unit = p_FindUnit(_unitType, id);
		if (unit==null){
			if (!discardWhenFail) return null;
		}

		int reg = 0;
		if (unit==null)
		{
			unit = p_NewUnit(_unitType);
			reg = 1;
		}

		if (!unit.p_UpdateByJsonArray(e))
		{
			if (reg==0){
				p_DelUnit(_unitType, id);
			}
			else{
				unit.p_Discard();
			}
			unit=null;
			reg= 0;
		}

		if(reg !=0){
			p_AddUnit(_unitType, id,unit,m_unitsInited[_unitType]);//如果没有Init 则不添加事件计数,可能是 Get Bag List 返回的数据
		}
		
		return unit;
	}
	
	/**
	 * Makes sure a unit with _id exists, creating a blank one if needed, without parsing any JSON.
	 */
	public final c_sBagUnit p_OnUnitUpdateByJsonArray2(int _unitType,int _id) {

		c_sBagUnit unit = p_FindUnit(_unitType, _id);
		
		int reg = 0;
		if (unit==null)
		{
			unit = p_NewUnit(_unitType);
			reg = 1;
		}
		unit.m_Id = _id;

		if(reg !=0){
			p_AddUnit(_unitType, _id,unit,m_unitsInited[_unitType]);
		}

		return unit;
	}
	
	public final int p_Init2() { 
		p_Clear2();
		return 0;
	}

	/**
	 * Each unit is discarded before its node is removed, so the unit can release its resources;
	 * the map is then cleared in full.
	 */
	public final int p_Clear2() { 

		c_Node38 nextnode=null;
		
		int i = 0;
		for( i = 0 ; i <= 4; i=i+1){
		
			c_IntMap12 map = m_bagUnitMap[i];
			
			c_KeyEnumerator k = map.p_Keys().p_ObjectEnumerator();
			
			while (k.p_HasNext()){
				
				// The key enumerator is walked while nodes are removed, and the null check covers
				// keys whose node can no longer be found.
				nextnode= map.p_FindNode2(k.p_NextObject());
				
				if (nextnode != null)//回收资源
				{//hero item 
					nextnode.p_Value().p_Discard();
					map.p_RemoveNode7(nextnode);
				}
			}
			
			map.p_Clear2();
		
		}
		
		m_herosUpdateTick = 0;
		m_stratagemsUpdateTick = 0;
		m_itemsUpdateTick = 0;
		m_facesUpdateTick = 0;
		
		for( i = 0 ; i <= 4; i=i+1){
			m_unitsEventCount[i] = 0;
			m_unitsInited[i] = false;
		}
		m_totalEventCount = 0;

		return 0;
	}
	/**
	 * After this the type array is empty, so any type-indexed call on this bag throws.
	 */
	public final int p_Discard() { 
		
		p_Clear2();

		m_heroMap=null;
		m_stratagemMap=null;
		m_itemMap=null;
		m_faceMap=null;
		m_skillGemMap = null;
		m_compositeMap = null;
		m_bagUnitMap=new c_IntMap12[0];

		return 0;
	}

	
	/**
	 * For heroes, only a full update (flags -1) records the tick and clears the pending request,
	 * while the other types record the tick on every call. The bag form is refreshed only when its
	 * current page equals _unitType.
	 */
	public final int p_OnUnitsUpdate(int _unitType,int _flags,int _index) {

		m_unitsInited[_unitType] = true;

		int curTick = NativeTime.GetTickCount();
		
		if(_unitType == 0){
			if (_flags == -1) m_herosUpdateTick = curTick;
			if (_flags == -1) m_herosRequestTick = 0;
		}
		else if(_unitType == 1){
			m_itemsUpdateTick = curTick;
		}
		else if(_unitType == 2){
			m_stratagemsUpdateTick = curTick;
		}
		else if(_unitType == 3){
			m_facesUpdateTick = curTick;
		}
		
		c_sLv2BaseForm lv2form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if (lv2form!=null)
		{
			c_sCardsBagForm bagForm = bb_std_lang.as(c_sCardsBagForm.class,lv2form);
			if (bagForm.m_currentPage == _unitType)
			{
				if (_unitType == 0)
				{
					bagForm.p_OnUpdateHeroCards(_flags);
				}
				else if (_unitType == 1)
				{
					bagForm.p_OnUpdateItemCards();
				}
				else if (_unitType == 2)
				{
					bagForm.p_OnUpdateStratagemCards();
				}
				else if (_unitType == 3)
				{
					bagForm.p_OnUpdateFaceCards();
				}
				
			}
		}

		if (_unitType == 0)//hero更新.
		{
			c_sLv2BaseForm lv2form1 = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
			if (lv2form1!=null)
			{
				bb_std_lang.as(c_sArmyGroupForm.class,lv2form1).p_OnArmyGroupsUpdate(_flags, -1, 0, 0, -1);//hero更新,更新组队form的列表
			}
		}

		if (_unitType == 1)
		{
			c_sLv2BaseForm itemForm = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(23,true);
			if (itemForm!=null)
			{
				bb_std_lang.as(c_sItemListForm.class,itemForm).p_OnUpdateItemCards();
			}
		}

		if( GameGlobals.g_game.m_gameSceneId == 6
		|| GameGlobals.g_game.m_gameSceneId == 7 ){
			bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_buildingListView.p_OnUpdateBagItems();//建筑清单刷新.
			bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapTopBar.p_UpdateCombat();//topbar 刷新战力情况.
		}

		return 0;
	}

	//through this may only update 1 hero.
	public final int p_OnHeroUpdate(String _dbgInfo,String _errMsg, int _flags, c_JSONArray _result){
		
		if (_errMsg.length() == 0)
		{
			c_sHero hero = bb_std_lang.as(c_sHero.class,p_OnUnitUpdateByJsonArray(0,_result,false));
			if (hero!=null)
			{
				c_sLv2BaseForm cardsForm = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
				if (cardsForm==null)
				{
					cardsForm = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(7,true); 
				}
				if (cardsForm!=null)
				{
					bb_std_lang.as(c_sCardsBagForm.class,cardsForm).p_OnUpdateHeroCard(hero);
				}
			}
		}

		return 0;
	}
	
	/**
	 * _ids is a comma-separated list, each part trimmed and parsed, so "12, 7" deletes heroes 12
	 * and 7; a part that is not a number makes Integer.parseInt throw NumberFormatException.
	 */
	public final int p_OnHerosRemove(String _dbgInfo,String _errMsg, String _ids,String _reason){
		
		if(_errMsg.length()==0){

			m__textinfo = bb_std_lang.split(_ids, ",");
			for (int i=0;i<=bb_std_lang.length(m__textinfo)-1;i=i+1){
				
				p_DelUnit(0, Integer.parseInt(m__textinfo[i].trim()));
			}
			
			GameGlobals.g_game.m_market.p_OnApplyEffectReason(_dbgInfo);
			GameGlobals.g_gamecity.p_ApplyEffect(_reason,1,null, 0,false,"");
		}
		
		c_sLv2BaseForm lv2form2 = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(6,true);
		if (lv2form2!=null)
		{
			bb_std_lang.as(c_sZXGForm.class,lv2form2).p_OnHerosRemove(_dbgInfo,_errMsg,_ids,_reason);
		}
		
		return 0;
	}

	/**
	 * Only types 0 to 3 have a class here; any other type yields null.
	 */
	public final c_sBagUnit p_NewUnit(int _unitType) {
		
		c_sBagUnit unit = null;
		if (_unitType == 0) unit = new c_sHero().m_sHero_new();
		else if (_unitType == 1) unit = new c_sItem().m_sItem_new();
		else if (_unitType == 2) unit = new c_sStratagem().m_sStratagem_new();
		else if (_unitType == 3) unit = new c_sFace().m_sFace_new();
		
		return unit;
	}
	
	/**
	 * On success the face id is saved as the FaceId game property; the bag form on page 3 and the
	 * player form are told either way.
	 */
	public final int p_OnUseFace(String _dbgInfo,String _errMsg,int _faceId) { 

		if (_errMsg.length()==0)
		{
			
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("FaceId", _faceId, 0);
			
			
			if( GameGlobals.g_game.m_gameSceneId == 6
			|| GameGlobals.g_game.m_gameSceneId == 7 ){
				bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapTopBar.p_UpdateFaceImg();
			}
		}

		c_sLv2BaseForm lv2form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if (lv2form!=null && bb_std_lang.as(c_sCardsBagForm.class,lv2form).m_currentPage == 3)
		{
			bb_std_lang.as(c_sCardsBagForm.class,lv2form).p_OnUseFace(_dbgInfo,_errMsg,_faceId);
		}

		//player form
		c_sLv2BaseForm formInfo = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(11,true);
		if(formInfo !=null ){
			bb_std_lang.as(c_sInfoPlayerForm.class,formInfo).p_UpdatePlayerFace();
		}

		return 0;
	}

	/**
	 * For example, with a request sent at tick 100000, a call at 110000 is inside the 15000 ms
	 * window, so it sends nothing and returns false. Returning true means cached heroes newer than
	 * 180000 ms may be used. Otherwise it sends the property and hero requests, records the tick
	 * and returns false.
	 */
	public final boolean p_RequestHeros(boolean useCached) { 
		
		boolean lastRetValue = false;
		
		int curTick = NativeTime.GetTickCount();
		
		if (m_herosRequestTick > 0 && curTick < m_herosRequestTick + 15 * 1000) 
		{
			// a request was sent recently; wait for its reply
		}
		else if (useCached && m_herosUpdateTick > 0 && curTick < m_herosUpdateTick + 3 * 60 * 1000)
		{
			lastRetValue = true; 
		}
		else
		{
			GameGlobals.g_gamenet.p_SendGetProperty("HeroMax,BuyHeroMaxCount,Soul,SkillMax,SkillBoxState,BuySkillMaxCount", true,false);
			GameGlobals.g_gamenet.p_SendGetHeros(-1);

			m_herosRequestTick = curTick;
		}

		return lastRetValue; 

	}

	//-----------hero_end------//
	//-----------item_begin------//
	public final int p_OnUseItem2(String _dbgInfo, String _errMsg, int _itemId, boolean _remove, int _reduceCount, String _effect, int _factorPrice, boolean _reqItem) { 

		String strItemNotExist = "ItemNotExist";
		
		// For example, an item with count 3 used with _reduceCount 3 reaches 0 and is deleted. The
		// effect is applied only when _remove is set, and _reqItem skips all local changes.
		if (_errMsg.length()==0 && _reqItem == false)
		{
			
			c_sItem item = bb_std_lang.as(c_sItem.class,p_FindUnit(1, _itemId));

			if (item!=null)
			{
				
				item.m_Count -= _reduceCount;

				if (_remove)
				{
					GameGlobals.g_gamecity.p_ApplyEffect(item.m_cfg.m_Effect, _reduceCount, null, _factorPrice,false,_effect);
				}

				if (item.m_Count <= 0)
				{
					p_DelUnit(1, _itemId);
				}
				
			}

			
		}
		else if(_errMsg.compareTo(strItemNotExist) == 0){
			//item not exist:  "ItemNotExist"
			p_DelUnit(1, _itemId);
			// Clearing the error means the forms below treat the missing item as a normal removal.
			_errMsg="";
		}

		c_sLv2BaseForm cardsForm = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if (cardsForm==null){
			cardsForm = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(7,true); 
		}
		if (cardsForm!=null){
			bb_std_lang.as(c_sCardsBagForm.class,cardsForm).p_OnUseItem4(_dbgInfo,_errMsg, _itemId, _reduceCount, _effect, _factorPrice,_reqItem);
		}

		c_sLv2BaseForm itemForm = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(23,true);
		if (itemForm!=null)
		{
			bb_std_lang.as(c_sItemListForm.class,itemForm).p_OnUseItem4(_dbgInfo, _errMsg, _itemId, _reduceCount, _effect, _factorPrice,false);
		}

		c_sLv2BaseForm rewardForm = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
		if(rewardForm!=null){
			bb_std_lang.as(c_sArmyGroupForm.class,rewardForm).p_OnUseItem5(_dbgInfo,_errMsg,_itemId,_reduceCount,_factorPrice);
		}
		

		if( GameGlobals.g_game.m_gameSceneId == 6
		|| GameGlobals.g_game.m_gameSceneId == 7 ){
			bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_buildingListView.p_OnUseItem3(_dbgInfo, _errMsg, _itemId);
		}
		
		if( GameGlobals.g_game.m_gameSceneId == 6
		|| GameGlobals.g_game.m_gameSceneId == 7 ){
			bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapTopBar.p_UpdateCombat();//topbar 刷新战力情况.
		}
		
		return 0;
	}
	//-----------item_end------//
	
}
