/*
 * Shows the player's army groups as a vertical, scrollable list of items. It also shows the armies
 * standing on a target tile, split into enemy and friend pages, or one player army on its own.
 * p_ClickPageTab picks a page and asks GameGlobals.g_gamecity for the data. If the data is ready,
 * the list is built at once. Otherwise the form waits until p_OnArmyGroupsUpdate or
 * p_OnUpdatePlayerGroups is called back. Each rebuild discards m_armyItemList and clears
 * m_focusItem, then p_FixListView lays out the rows and p_FixArrow updates the scroll arrows.
 * p_RequestToMarch first runs with a nonzero step to build confirmation boxes through the shared
 * m_msgBoxEvent, then with step 0 to send the march request.
 */
package com.prinozo.mjwy;

class c_sArmyGroupForm extends c_sCardBaseForm
{
	/**
	 * When false, p_OnCardFormInit creates no tabs or count badges, so those fields stay null and
	 * the tab and badge code in the other methods is skipped.
	 */
	boolean		m_showAllTab=true;
	
	/**
	 * Runs the base form setup, then sets m_nameId to 2 and returns this so the call can be
	 * chained after new.
	 */
	public final c_sArmyGroupForm m_sArmyGroupForm_new(){
		super.m_sCardBaseForm_new();
		m_nameId=2;
		return this;
	}
	
	/**
	 * Linear scan by group id that returns the first match, or null when no item has that id.
	 */
	public final c_sArmyItem p_ArmyItemFind(int id){
		c_Enumerator83 it=m_armyItemList.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_sArmyItem item=it.p_NextObject();
			if(item.m_id==id){
				return item;
			}
		}
		return null;
	}
	/**
	 * Same scan, but it matches m_armyIndex instead of m_id; the hero focus and hero select
	 * callbacks use it because they pass that index.
	 */
	public final c_sArmyItem p_ArmyItemGetByArmyIndex(int index){
		c_Enumerator83 it=m_armyItemList.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_sArmyItem item=it.p_NextObject();
			if(item.m_armyIndex==index){
				return item;
			}
		}
		return null;
	}
	/**
	 * Draft child form opened by p_AutoDraftShowModal; it is discarded on draft completion or when
	 * this form is discarded.
	 */
	c_sHeroDraftForm m_draftForm=null;
	/**
	 * The expanded row, or null; every list rebuild resets it.
	 */
	c_sArmyItem m_focusItem=null;
	/**
	 * Owns the row objects; p_OnCardFormDiscard sets it to null, which is why p_OnFormUpdate
	 * checks for null.
	 */
	c_List92 m_armyItemList=new c_List92().m_List_new();
	/**
	 * Always returns true. The draft form opens only when armyId is the focused item's group and
	 * at least one assigned hero has ArmyNum below ArmyMax. For example, heroes at 100/100 and
	 * 80/100 give b=false at the second hero, so the form opens.
	 */
	public final boolean p_AutoDraftShowModal(int armyId){
		boolean b=true;
		if(m_focusItem==null || m_focusItem.m_id!=armyId || m_focusItem.m_armyGroup==null){
			return true;
		}
		for(int i=0;i<=m_focusItem.m_armyGroup.m_heroMax-1;i=i+1){
			if(m_focusItem.m_armyGroup.m_heroIds[i]>0){
				c_sHero hero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(m_focusItem.m_armyGroup.m_heroIds[i]);
				if(hero!=null && hero.m_ArmyNum<hero.m_ArmyMax){
					b=false;
					break;
				}
			}
		}
		// b stays true when every found hero is full or no hero was found, so the "army is full"
		// message is shown for 2000 instead.
		if(b){
			m_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", "Game.AutoDraft", "ArmyIsFull", false), 2000, 0, 100);
			return true;
		}
		// The child keeps this form and the group, so draft results come back through
		// p_OnDraftComplete.
		m_draftForm=new c_sHeroDraftForm().m_sHeroDraftForm_new();
		m_draftForm.m_parentForm=this;
		m_draftForm.m_armyGroup=m_focusItem.m_armyGroup;
		m_draftForm.p_Init22(m_cardsViewTopLayer, m_imageRes, GameGlobals.g_langmgr.p_Get3("UI", "HeroDraft", "Title", false), 0.5f, 8, "", 0, false);
		return true;
	}
	/**
	 * Sets the page, shows the matching tab as pressed and requests that page's data. A true
	 * result from a request means the data can be drawn now; false shows the waiting state until
	 * the matching update callback arrives.
	 */
	public final int p_ClickPageTab(int t){
		m_currentPage=t;
		if(m_currentPage==0){
			// On the own-groups page the enemy and friend badge counts are refreshed too, but only
			// when the terrain data is already available.
			if(GameGlobals.g_gamecity.p_RequestTerrainArmy(m_targetX, m_targetY, 1)){
				p_UpdatePlayerArmyCnt(1);
			}
			if(GameGlobals.g_gamecity.p_RequestTerrainArmy(m_targetX, m_targetY, 2)){
				p_UpdatePlayerArmyCnt(2);
			}
			if(m_showAllTab){
				m_tabMine.p__FadeToPress();
				m_tabMine.m_checked=true;
				m_tabEnemy.p__FadeToNormal();
				m_tabEnemy.m_checked=false;
				m_tabFriend.p__FadeToNormal();
				m_tabFriend.m_checked=false;
			}
			if(!GameGlobals.g_gamecity.p_RequestArmyGroup(true)){
				p_SetWaitingState2(true);
			}else{
				p_OnArmyGroupsUpdate(-1, -1, 0, 0, -1);
			}
		}else if(m_currentPage==1){
			if(m_showAllTab){
				m_tabMine.p__FadeToNormal();
				m_tabMine.m_checked=false;
				m_tabEnemy.p__FadeToPress();
				m_tabEnemy.m_checked=true;
				m_tabFriend.p__FadeToNormal();
				m_tabFriend.m_checked=false;
			}
			if(!GameGlobals.g_gamecity.p_RequestTerrainArmy(m_targetX, m_targetY, 1)){
				p_SetWaitingState2(true);
			}else{
				p_OnUpdatePlayerGroups(m_targetX, m_targetY, 1);
			}
		}else if(m_currentPage==2){
			if(m_showAllTab){
				m_tabMine.p__FadeToNormal();
				m_tabMine.m_checked=false;
				m_tabEnemy.p__FadeToNormal();
				m_tabEnemy.m_checked=false;
				m_tabFriend.p__FadeToPress();
				m_tabFriend.m_checked=true;
			}
			if(!GameGlobals.g_gamecity.p_RequestTerrainArmy(m_targetX, m_targetY, 2)){
				p_SetWaitingState2(true);
			}else{
				p_OnUpdatePlayerGroups(m_targetX, m_targetY, 2);
			}
		}else if(m_currentPage==-1){
			p_OnUpdatePlayerGroups(-1, -1, -1);
		}
		return 0;
	}
	/**
	 * Returns 1 as soon as any assigned hero found in the bag has EP 0, otherwise 0; the result is
	 * passed as a flag to each attack request.
	 */
	public final int p_EPEmpty(int armyId){
		c_sArmyGroup g=GameGlobals.g_gamecity.p_FindArmyGroupById(armyId);
		if(g==null){
			bb_std_lang.error("EPEmpty Error::not found armyGroup!!! aid="+String.valueOf(armyId));
		}
		for(int i=0;i<=g.m_heroMax-1;i=i+1){
			if(g.m_heroIds[i]!=0){
				c_sHero hero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(g.m_heroIds[i]);
				if(hero!=null && hero.p_GetEP()==0){
					return 1;
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_FixArrow(){
		if(m_listView!=null){
			if(m_listView.m_layerHeight<=m_listView.m_viewHeight){
				m__btUpArrow.p_Hidden();
				m__btDownArrow.p_Hidden();
			}else{
				boolean up=true;
				boolean down=true;
				if(m_listView.m_x!=0){
					up=false;
					down=false;
				}else{
					if(m_listView.m_y>=-2){
						up=false;
					}else if(m_listView.m_y< -m_listView.m_layerHeight+m_listView.m_viewHeight+2){
						down=false;
					}
				}
				if(m__btUpArrow.p_IsVisible()!=up){
					if(up){
						m__btUpArrow.p_Show();
					}else{
						m__btUpArrow.p_Hidden();
					}
				}
				if(m__btDownArrow.p_IsVisible()!=down){
					if(down){
						m__btDownArrow.p_Show();
					}else{
						m__btDownArrow.p_Hidden();
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Rows are stacked 250 px high, the focused row 320 px to make room for its controls, each
	 * with a 2 px gap. For example, with three rows and the second focused, the rows sit at 0, 252
	 * and 574, and h ends at 826. Unfocused rows are darkened only while some row is focused.
	 */
	public final int p_FixListView(int tLen){
		int h=0;
		int selectPos=0;
		c_Enumerator83 it=m_armyItemList.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_sArmyItem t=it.p_NextObject();
			t.p_TransMove5(0, h, tLen);
			if(t==m_focusItem){
				selectPos=h;
				t.p_ShowBlackMask(false);
				t.p_ShowCtrls(true, 0, tLen);
				h=h+250+70;
			}else{
				t.p_ShowCtrls(false, 0, tLen);
				if(m_focusItem!=null){
					t.p_ShowBlackMask(true);
				}
				h=h+250;
			}
			h=h+2;
		}
		// The scroll layer is never shorter than the visible area.
		if(h<m_listView.m_viewHeight){
			h=m_listView.m_viewHeight;
		}
		if(h!=m_listView.m_height){
			m_listView.p_SetHeight(h);
		}
		// Scrolls just enough to show the whole focused row. With selectPos 252 and viewHeight
		// 600, y1=-252 and y2=26, so m_y is clamped into [-252, 26] over tLen.
		if(m_focusItem!=null){
			int y1=0-selectPos;
			int y2=0-(selectPos+250+70+2-m_listView.m_viewHeight);
			if(m_listView.m_y<y1){		
				m_listView.p_TransMove2(0, y1, tLen, true);
			}else if(m_listView.m_y>y2){
				m_listView.p_TransMove2(0, y2, tLen, true);
			}
		}
		// Arrow state depends on the new height and position, so it is recomputed last.
		p_FixArrow();
		return 0;
	}
	/**
	 * m_text and m_txt are shared buffers for message-box text and button labels; each box builder
	 * overwrites them.
	 */
	String m_text="";
	String m_txt="";
	/**
	 * Shared by every box this form opens; its parameters are reset and refilled before each box.
	 * p_OnCardFormInit binds it to this form, and p_OnCardFormDiscard sets it to null.
	 */
	c_sArmyGroupMsgBoxEvent m_msgBoxEvent=new c_sArmyGroupMsgBoxEvent().m_sArmyGroupMsgBoxEvent_new();
	/**
	 * The cost comes from config for the given step; f==2 doubles it and selects the second tip
	 * text. For example, cost 10 with f=2 gives 20, tip "MarchSpdupTip2" and OK id "btSpeedup_20".
	 * The army id and f are stored on the event for the box handler.
	 */
	public final int p_MarchSpeedMsgBox(int aid,int step,int f){
		int shCost=GameGlobals.g_gameconfig.p_GetSpeedupCost(step, true);
		int tid=1;
		if(f==2){
			shCost=shCost*2;
			tid=2;
		}
		m_text=GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "ArmyGroupSpeedUp", false);
		m_text=bb_std_lang.replace(m_text, "{VAL}", String.valueOf(shCost));
		m_text=bb_std_lang.replace(m_text, "{ACT}", GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "MarchSpdupTip"+String.valueOf(tid), false));
		c_sCommonMessageBox form1=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),m_msgBoxEvent,0));
		m_msgBoxEvent.p_ResetParam();
		m_msgBoxEvent.m_lparam=aid;
		m_msgBoxEvent.m_flag=f;
		form1.p_SetInfo3(GameGlobals.g_gameconfig.p_TextImageApply(m_text, ""), "", null);
		form1.p_CreateOkButton("btSpeedup_"+String.valueOf(shCost),84,GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false),null,0,0);
		form1.p_CreateCancelButton("btCancel", 72, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
		form1.p_Show();
		return 0;
	}
	/**
	 * Also clears m_requestArmyMarch, so a later group update will not close the current level-2
	 * form for a request that failed.
	 */
	public final int p_OnArmyGroupError(String tag, int aid, int action, String error){
		m_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", tag, error, false), 2000, 0, 100);
		p_SetWaitingState2(false);
		m_requestArmyMarch=0;
		return 0;
	}
	/**
	 * Does nothing unless the own-groups page is current and aid is nonzero. aid -1 rebuilds the
	 * whole list; a positive aid refreshes only that group's row.
	 */
	public final int p_OnArmyGroupsUpdate(int aid,int hid,int state,int pos,int selectId){
		if(m_currentPage!=0 || aid==0){
			return 0;
		}
		p_SetWaitingState2(false);
		if(aid==-1){
			// The scroll position is saved so it can be restored after the rebuild.
			int y=m_listView.m_y;
			// With no explicit selection, the previously focused group stays focused.
			if(selectId==-1 && m_focusItem!=null){
				selectId=m_focusItem.m_id;
			}
			m_focusItem=null;
			c_Enumerator83 enumerator=m_armyItemList.p_ObjectEnumerator();
			while(enumerator.p_HasNext()){
				c_sArmyItem t=enumerator.p_NextObject();
				m_armyItemList.p_Remove61(t);
				t.p_Discard();
			}
			// index counts rows actually added, while num counts every group visited. For example,
			// if the first group is skipped and the second is shown, the second row gets index 0
			// and num 1.
			int index=0;
			int num=0;
			c_Enumerator19 enumerator2 = GameGlobals.g_gamecity.m_ArmyGroupList.p_ObjectEnumerator();
			while (enumerator2.p_HasNext()) {
				c_sArmyGroup g = enumerator2.p_NextObject();
				// For positive target actions outside this list, only groups in state 0 get a row;
				// the rest only advance num.
				if (m_targetAct > 0 
						&& m_targetAct != 119 
						&& m_targetAct != 122 
						&& m_targetAct != 123 
						&& m_targetAct != 124 
						&& m_targetAct != 3) {
					if (g.m_state != 0) {
						num++;
						continue;
					}
					if (g.m_state == 3 
							&& g.p_GetCurrentX() == m_targetX 
							&& m_targetY == g.p_GetCurrentY()) {
						if (m_targetX != GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X")
								&& m_targetY != GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y")) {
							num++;
							continue;
						}
					}
					if (g.m_state != 0 
							&& (m_targetAct == 120 || m_targetAct == 121)) {
						num++;
						continue;
					}
				}
				// A group is listed when there is a target action, when there are no target
				// coordinates, or when its home or destination equals the target tile.
				if (m_targetAct != 0 
						|| ((m_targetX <= 0) && (m_targetY <= 0))
						|| g.m_homeX == m_targetX && g.m_homeY == m_targetY
						|| g.p_GetToX() == m_targetX && g.p_GetToY() == m_targetY) {
					
					c_sArmyItem item = new c_sArmyItem().m_sArmyItem_new();
					item.p_Init69(this, g, 0, index, num, 0);
					m_armyItemList.p_AddLast92(item);
					index++;
					num++;
					// If no group was requested, the first listed group becomes the focus.
					if (selectId == -1) {
						selectId = item.m_id;
					}
				} else {
					num++;
				}
			}
			// Locked placeholder rows are added only when the list is not filtered by tile, that
			// is, not for act 0 with a positive coordinate.
			if(!(m_targetAct==0 && (m_targetX>0 || m_targetY>0))){
				// Walks the building's higher levels and adds one locked row, for the first level
				// with a non-empty effect; the row's last argument is the negative level, and the
				// break stops at that nearest level.
				c_sBuildingObj u=GameGlobals.g_gamecity.p_FindBuildingByLoc(-1003);
				c_sBuildingCfg cfg=GameGlobals.g_gameconfig.p_GetBuildingCfg(1003);
				if(u!=null && cfg!=null){
					for(int i=u.m_Level+1;i<=cfg.m_MaxLevel;i=i+1){
						c_sBuildingLvCfg bcfg=cfg.p_GetLevelCfg(i);
						if(bcfg.m_Effect.length()>0){
							m_textinfo=bb_std_lang.split(bcfg.m_Effect, ":");
							Integer.parseInt(m_textinfo[2].trim());
							c_sArmyItem item=new c_sArmyItem().m_sArmyItem_new();
							item.p_Init69(this, null, 0, index, -1, -i);
							item.p_SetLockInfo(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "ArmyGroupForm", "UnlockTipByLv", false), "{VAL}", String.valueOf(i)));
							m_armyItemList.p_AddLast92(item);
							index=index+1;
							break;
						}
					}
				}
				// One more locked row is offered while the purchase count is below the price
				// table's length. For example, 1 purchase with 3 prices shows the row.
				if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BuyArmyGroupCount")<bb_std_lang.length(GameGlobals.g_gameconfig.m_BuyArmyGroupPrice)){
					c_sArmyItem item2=new c_sArmyItem().m_sArmyItem_new();
					item2.p_Init69(this, null, 0, index, -1, 0);
					item2.p_SetLockInfo(GameGlobals.g_gameconfig.p_TextImageApply(GameGlobals.g_langmgr.p_Get3("UI", "ArmyGroupForm", "UnlockTipByCP", false), ""));
					m_armyItemList.p_AddLast92(item2);
					index=index+1;
				}
			}
			// Focus goes to selectId first, otherwise to m_targetArmyId; that id is cleared after
			// one attempt, whether or not the attempt succeeds.
			if(selectId>0){
				p_OnArmyItemFocus(selectId, 0, false);
			}else if(m_targetArmyId>0){
				if(!p_OnArmyItemFocus(m_targetArmyId, 0, false)){
					m_scene.p_ShowMessage("没有找到您查询的集团军", 2000, 0, 100);
				}
				m_targetArmyId=0;
			}
			// Lays out with no animation, then jumps back to the saved scroll position.
			p_FixListView(0);
			m_listView.p_TransMove2(0, y, 0, true);
			p_OnShowing();
		}else{
			// Single-row refresh; if this group is the one whose march was just requested, the
			// scene's current level-2 form is closed.
			c_sArmyItem item=p_ArmyItemFind(aid);
			if(item!=null){
				item.p_UpdateSlot(pos);
				if(m_requestArmyMarch>0 && m_requestArmyMarch==aid){
					m_scene.p_CloseCurrentLv2Form();
				}
			}
			// Keeps an open hero selection for this group in sync: it closes when no card remains,
			// otherwise the card for hid is updated when state>0 and removed when state is 0 or
			// less.
			if(m_heroSelectForm!=null && m_heroSelectForm.m_wparam==aid){
				int cnt=0;
				c_Enumerator84 enumerator=item.m_cardList.p_ObjectEnumerator();
				while(enumerator.p_HasNext()){
					c_sMiniHeroInArmy t=enumerator.p_NextObject();
					if (t.m_id != 0) {
						cnt++;
					}
				}
				if(cnt==0){
					m_heroSelectForm.p_Discard();
					m_heroSelectForm=null;
				}else{
					c_sCardBase t=m_heroSelectForm.p_FindCard(hid);
					if(t!=null){
						if(state>0){
							bb_std_lang.as(c_sHeroCard.class,t).p_UpdateHero2(state);
						}else{
							m_heroSelectForm.p_RemoveCard(hid, 100);
						}
					}
				}
			}
		}
		return 0;
	}
	/**
	 * m_wparam on this child holds the army id, which the update callbacks compare against.
	 */
	c_sHeroSelectForm	m_heroSelectForm=null;
	/**
	 * Opens hero details with tag 2 and the raw slot index. State 0 enables destroy, strengthen,
	 * combine and draft; state 3 at the home coordinates enables only draft; any other state
	 * enables none of them.
	 */
	public final int p_OnArmyHeroDetail(int aid,int index){
		c_sArmyGroup g=GameGlobals.g_gamecity.p_FindArmyGroupById(aid);
		if(g==null){
			bb_std_lang.error("not found armygroup, id="+String.valueOf(aid));
		}
		m_heroSelectForm=new c_sHeroSelectForm().m_sHeroSelectForm_new();
		m_heroSelectForm.m_parentForm=this;
		m_heroSelectForm.m_wparam=aid;
		m_heroSelectForm.m_lparam=index;
		m_heroSelectForm.m_tag=2;
		m_heroSelectForm.m_useBtAppoint=false;
		m_heroSelectForm.m_useBtDestory=false;
		m_heroSelectForm.m_useBtStrengthen=false;
		m_heroSelectForm.m_useBtCombin=false;
		m_heroSelectForm.m_useBtDraft=false;
		m_heroSelectForm.m_useBtShowoff=false;
		if(g.m_state==0){
			m_heroSelectForm.m_useBtDestory=true;
			m_heroSelectForm.m_useBtStrengthen=true;
			m_heroSelectForm.m_useBtCombin=true;
			m_heroSelectForm.m_useBtDraft=true;
		}else if(g.m_state==3 && g.m_x==g.m_homeX && g.m_y==g.m_homeY){
			m_heroSelectForm.m_useBtDraft=true;
		}
		m_heroSelectForm.m_reqNetPktOnShow=false;
		m_heroSelectForm.p_Init22(m_cardsViewTopLayer, m_imageRes, GameGlobals.g_langmgr.p_Get3("UI", "ArmyGroupForm", "SelectHero", false), 1.0f, 66, "lv2_bg_0001.png", 3480608, false);
		return 0;
	}
	/**
	 * Rows are found by army index; an index with no row is ignored.
	 */
	public final int p_OnArmyHeroFocus(int armyIndex,int index,boolean focus){
		c_sArmyItem itm=p_ArmyItemGetByArmyIndex(armyIndex);
		if (itm != null) {
			itm.p_OnHeroFocus(index, focus);
		}
		return 0;
	}
	/**
	 * action 0 opens the picker (tag 1, one-based slot in lparam) only for a row with no group, or
	 * for an idle group's slot below heroMax. Any other action passes the slot to the row itself.
	 */
	public final int p_OnArmyHeroSelect(int armyIndex,int index,int action){		
		c_sArmyItem item=p_ArmyItemGetByArmyIndex(armyIndex);
		if(item==null){
			bb_std_lang.error("OnArmyHeroSelect Not found armyItem");
		}else{
			if(action==0){
				if((item.m_armyGroup==null || index<item.m_armyGroup.m_heroMax)
						&& (item.m_armyGroup==null || item.m_armyGroup.m_state==0)){
					m_heroSelectForm=new c_sHeroSelectForm().m_sHeroSelectForm_new();
					m_heroSelectForm.m_parentForm=this;
					m_heroSelectForm.m_wparam=item.m_id;
					m_heroSelectForm.m_lparam=index+1;
					m_heroSelectForm.m_tag=1;
					m_heroSelectForm.m_reqNetPktOnShow=false;
					m_heroSelectForm.m_useBtDestory=false;
					m_heroSelectForm.m_useBtStrengthen=false;
					m_heroSelectForm.m_useBtCombin=false;
					m_heroSelectForm.m_useBtDraft=false;
					m_heroSelectForm.m_useBtShowoff=false;
					m_heroSelectForm.m_useBtAddSlot=false;
					m_heroSelectForm.m_useBtExpItem=false;
					m_heroSelectForm.m_filterArmy=0;
					m_heroSelectForm.p_Init22(m_cardsViewTopLayer, m_imageRes, GameGlobals.g_langmgr.p_Get3("UI", "ArmyGroupForm", "SelectHero", false), 1.0f, 66, "lv2_bg_0001.png", 3480608, false);
				}
			}else{
				item.p_OnSelectHero(index);
			}
		}
		return 0;
	}
	/**
	 * Refocusing the same id returns true and changes nothing. Otherwise the old row's hero
	 * selection is cleared with -1 before the lookup. An unknown id leaves no focus and returns
	 * false. update=true relays out over tick.
	 */
	public final boolean p_OnArmyItemFocus(int itemId,int tick,boolean update){
		if(m_focusItem!=null){
			if(m_focusItem.m_id==itemId){
				return true;
			}
			m_focusItem.p_OnSelectHero(-1);
			m_focusItem=null;
		}
		m_focusItem=p_ArmyItemFind(itemId);
		if(m_focusItem==null){
			return false;
		}else if(update){
			p_FixListView(tick);
		}
		return true;
	}
	@Override
	public final int p_OnCardFormDiscard(){
		if(m_tabMine!=null){
			m_tabMine.p_Discard();
		}
		if(m_tabEnemy!=null){
			m_tabEnemy.p_Discard();
		}
		if(m_tabFriend!=null){
			m_tabFriend.p_Discard();
		}
		if(m_lbEnemyCnt!=null){
			m_enemyCntBg.p_Discard();
			m_lbEnemyCnt.p_Discard();
		}
		if(m_lbFriendCnt!=null){
			m_friendCntBg.p_Discard();
			m_lbFriendCnt.p_Discard();
		}
		if(m__btUpArrow!=null){
			m__btUpArrow.p_Discard();
		}
		if(m__btDownArrow!=null){
			m__btDownArrow.p_Discard();
		}
		if(m_heroSelectForm!=null){
			m_heroSelectForm.p_Discard();
			m_heroSelectForm=null;
		}
		if(m_draftForm!=null){
			m_draftForm.p_Discard();
			m_draftForm=null;
		}
		m_focusItem=null;
		if(m_armyItemList!=null){
			c_Enumerator83 enumerator=m_armyItemList.p_ObjectEnumerator();
			while(enumerator.p_HasNext()){
				c_sArmyItem t=enumerator.p_NextObject();
				m_armyItemList.p_Remove61(t);
				t.p_Discard();
			}
		}
		m_armyItemList=null;
		if(m_listView!=null){
			m_listView.p_Discard();
		}
		m_msgBoxEvent=null;
		if(m_parentForm!=null){
			if(m_parentForm.m_nameId==10){
				bb_std_lang.as(c_sInfoBuilding.class,m_parentForm).m_garrisonForm=null;
			}
			m_parentForm=null;
		}
		return 0;
	}
	@Override
	public final int p_OnCardFormInit(){
		m_msgBoxEvent.m_lv2form=this;
		int x=m_mainPanelLeft+80;
		if (m_showAllTab) {
			this.m_tabMine = GameGlobals.g_game.p_NewButton2(this.m__topBgGroup, "tabMine", x, this.m_mainPanelTop - 16, 
					this.m_imageRes, 318, 0, 
					1, GameGlobals.g_game.m_fontLabel, 
					GameGlobals.g_langmgr.p_Get3("UI", "ArmyGroupForm", "tabMine", false),
					130, null);
			this.m_tabMine.p_SetID(97);
			this.m_tabMine.p_AddCallback(this.m_formEvent);
			this.m_tabEnemy = GameGlobals.g_game.p_NewButton2(this.m__topBgGroup, "tabEnemy", x + 158,
					this.m_mainPanelTop - 16, this.m_imageRes, 318, 0, 1, GameGlobals.g_game.m_fontBtn,
					GameGlobals.g_langmgr.p_Get3("UI", "ArmyGroupForm", "tabEnemy", false), 2, null);
			this.m_tabEnemy.p_SetID(98);
			this.m_tabEnemy.p_AddCallback(this.m_formEvent);
			this.m_enemyCntBg = bb_display.g_Display.p_NewImageFromSprite(this.m__topBgGroup, 0, 0,
					this.m_scene.m_baseResource, 412, 1);
			// Each badge is centred horizontally on its tab. cnty is raised to at least half the
			// badge height so the badge is not clipped at the top; the friend badge reuses the
			// same cnty.
			int cntx = this.m_tabEnemy.m_x + this.m_tabEnemy.m_normalImage.m_width / 2
					- this.m_enemyCntBg.m_width / 2;
			int cnty = this.m_tabEnemy.m_y;
			if (cnty < this.m_enemyCntBg.m_height / 2) {
				cnty = this.m_enemyCntBg.m_height / 2;
			}
			this.m_enemyCntBg.p_SetXY(cntx, cnty);
			this.m_lbEnemyCnt = bb_display.g_Display.p_NewTextfield(this.m__topBgGroup, cntx, cnty,
					GameGlobals.g_game.m_fontS, "0", -1, -1, 36);
			// The badges stay hidden until p_UpdatePlayerArmyCnt finds armies to count.
			this.m_enemyCntBg.p_Hidden();
			this.m_lbEnemyCnt.p_Hidden();
			this.m_tabFriend = GameGlobals.g_game.p_NewButton2(this.m__topBgGroup, "tabFriend", x + 158 + 158,
					this.m_mainPanelTop - 16, this.m_imageRes, 318, 0, 1, GameGlobals.g_game.m_fontBtn,
					GameGlobals.g_langmgr.p_Get3("UI", "ArmyGroupForm", "tabFriend", false), 2, null);
			this.m_tabFriend.p_SetID(99);
			this.m_tabFriend.p_AddCallback(this.m_formEvent);
			this.m_friendCntBg = bb_display.g_Display.p_NewImageFromSprite(this.m__topBgGroup, 0, 0,
					this.m_scene.m_baseResource, 412, 0);
			cntx = this.m_tabFriend.m_x + this.m_tabFriend.m_normalImage.m_width / 2
					- this.m_friendCntBg.m_width / 2;
			this.m_friendCntBg.p_SetXY(cntx, cnty);
			this.m_lbFriendCnt = bb_display.g_Display.p_NewTextfield(this.m__topBgGroup, cntx, cnty,
					GameGlobals.g_game.m_fontS, "0", -1, -1, 36);
			this.m_friendCntBg.p_Hidden();
			this.m_lbFriendCnt.p_Hidden();
			x += 316;
		}
		this.m_cardsViewEnable = false;
		this.m_cardsView.p_Hidden();
		int svh = bb_display.g_Display.m_height - this.m_titleBarHeight;
		
		// The rows live on a separate layer placed right after m_formView in the scene's layer
		// list. Its ID 100 is what p_OnCardFormTransMoveEnd checks.
		m_listView=new c_sLayer().m_sLayer_new();
		m_scene.m_layerList.p_InsertAfter(m_formView, m_listView);
		m_listView.p_CreateLayer2(m_scene, m_mainPanelLeft, m_mainPanelTop+6, m_mainPanelWidth, m_mainPanelHeight-6, m_mainPanelWidth, m_mainPanelHeight-6, 264);
		m_listView.p_SetID(100);
		m_listView.p_AddCallback(m_formEvent);
		m__btUpArrow=GameGlobals.g_game.p_NewButton2(m_cardsViewTopLayer, "_btUpArrow", bb_display.g_Display.m_width/2,m_mainPanelTop,m_imageRes,310,2,3,null,"",0,null);
		m__btUpArrow.p_SetID(130);
		m__btUpArrow.p_AddCallback(m_formEvent);
		m__btUpArrow.p_TransAlpha2(0.5f, 500);
		m__btDownArrow=GameGlobals.g_game.p_NewButton2(m_cardsViewTopLayer, "_btDownArrow", bb_display.g_Display.m_width/2, m_mainPanelTop+m_mainPanelHeight,m_imageRes,310,2,3,null,"",0,null);
		m__btDownArrow.p_SetID(131);
		m__btDownArrow.p_AddCallback(m_formEvent);
		// The same image is flipped vertically to make the down arrow. Both arrows start hidden
		// until p_FixArrow runs.
		m__btDownArrow.p_FlipV();
		m__btDownArrow.p_TransAlpha2(0.5f, 500);
		m__btUpArrow.p_Hidden();
		m__btDownArrow.p_Hidden();
		return 0;
	}
	@Override
	public final int p_OnCardFormSetVisible(boolean visible){
		if(visible){
			m_listView.p_Show();
		}else{
			m_listView.p_Hidden();
		}
		return 0;
	}
	@Override
	public final int p_OnCardFormTransMoveEnd(c_sObject res){
		if(res.m_id==100){
			p_FixArrow();
		}
		return 0;
	}
	/**
	 * Only applies on the enemy page; the row is refreshed with slot -1.
	 */
	public final int p_OnDetectFinish(int aid){
		if(1==m_currentPage){
			p_SetWaitingState2(false);
			c_sArmyItem item=p_ArmyItemFind(aid);
			if(item!=null){
				item.p_UpdateSlot(-1);
			}
		}
		return 0;
	}
	/**
	 * On success the draft form is discarded and the cards are refreshed: all cards of group aid
	 * when aid>0, otherwise only hid's card in its group. An "army is full" auto-draft error
	 * re-requests the group. The result is then forwarded to m_draftForm if that field is set,
	 * else to the hero picker.
	 */
	public final int p_OnDraftComplete(String tag, String error, int hid, int value, int aid, c_JSONArray tnarr) {
		if(error.length()==0){
			if(m_draftForm!=null){
				m_draftForm.p_Discard();
			}
			if(aid>0){
				c_sArmyItem item=p_ArmyItemFind(aid);
				if(item==null){
					bb_std_lang.error("OnDraftComplete ERROR: not found armyItem, aid="+String.valueOf(aid));
				}
				c_Enumerator84 enumerator=item.m_cardList.p_ObjectEnumerator();
				while(enumerator.p_HasNext()){
					c_sMiniHeroInArmy card=enumerator.p_NextObject();
					if(card.m_id>0){
						card.p_UpdateHero2(card.m_id);
					}
				}
			}else{
				c_sHero h=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(hid);
				if(h!=null){
					c_sArmyItem item=p_ArmyItemFind(h.m_ArmyGroupId);
					if(item==null){
						bb_std_lang.error("OnDraftComplete ERROR: not found armyItem, aid="+String.valueOf(h.m_ArmyGroupId));
					}
					c_sMiniHeroInArmy card=item.p_FindCard(hid);
					if(card==null){
						bb_std_lang.error("OnDraftComplete ERROR: not found heroCard, aid="+String.valueOf(h.m_ArmyGroupId)+" hid="+String.valueOf(hid));
					}
					card.p_UpdateHero2(hid);
				}
			}
		}else{
			if(tag.compareTo("Game.AutoDraft")==0 && error.compareTo("ArmyIsFull")==0){
				GameGlobals.g_gamenet.p_SendGetArmyGroup(aid);
				if(m_draftForm!=null){
					m_draftForm.p_Discard();
				}
			}
		}
		if(m_draftForm!=null){
			m_draftForm.p_OnDraftComplete(tag, error, hid, value, aid, tnarr);
		}else if(m_heroSelectForm!=null){
			m_heroSelectForm.p_OnDraftComplete(tag, error, hid, value, aid, tnarr);
		}
		return 0;
	}
	/**
	 * The first update stores the tick; the rows' timers then refresh at most once every 1000
	 * ticks. For example, with a stored tick of 5000, 5999 does nothing and 6000 refreshes and
	 * stores 6000.
	 */
	int m_lastTick=0;
	@Override
	public final int p_OnFormUpdate(int tick){
		if(m_armyItemList==null){
			return 0;
		}
		if(m_lastTick==0){
			m_lastTick=tick;
		}
		if(tick>=m_lastTick+1000){
			m_lastTick=tick;
			for(c_Enumerator83 it=m_armyItemList.p_ObjectEnumerator();it.p_HasNext();){
				c_sArmyItem item=it.p_NextObject();
				item.p_UpdateTime();
			}
		}
		return 0;
	}
	/**
	 * g and g2 are group ids; each positive one gets a row refresh and has its index read. The
	 * message uses the one-based index, and g2's confirm text wins over g's cancel text. For
	 * example, g2 with index 2 shows 3.
	 */
	public final int p_OnGarrisonUpdate2(int g,int g2){
		p_SetWaitingState2(false);
		int pos=-1;
		int pos2=-1;
		if(g>0){
			p_OnArmyGroupsUpdate(g, 0, 0, 0, -1);
			c_sArmyGroup ag=GameGlobals.g_gamecity.p_FindArmyGroupById(g);
			if(ag!=null){
				pos=ag.m_index;
			}
		}
		if(g2>0){
			p_OnArmyGroupsUpdate(g2, 0, 0, 0, -1);
			c_sArmyGroup ag=GameGlobals.g_gamecity.p_FindArmyGroupById(g2);
			if(ag!=null){
				pos2=ag.m_index;
			}
		}
		if(g2>0){
			m_scene.p_ShowMessage(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "GarrisonConfirmText", false), "{VAL}", String.valueOf(pos2+1)), 2000, 0, 100);
		}else if(g>0){
			m_scene.p_ShowMessage(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "MsgPop", "GarrisonCancelText", false), "{VAL}", String.valueOf(pos+1)), 2000, 0, 100);
		}
		return 0;
	}
	@Override
	public final int p_OnSetCardsViewParam(){
		int w=bb_display.g_Display.m_width;
		if(w>1117){
			w=1117;
		}
		if(m_showAllTab){
			p_CreateMainPanel(true, true, false, -1, w, true, -1);
		}else{
			p_CreateMainPanel(false, true, false, -1, w, true, -1);
		}
		return 0;
	}
	@Override
	public final int p_OnSetFormEvent(){
		m_formEvent=new c_sArmyGroupFormEvent().m_sArmyGroupFormEvent_new();
		return 0;
	}
	@Override
	public final int p_OnShow2(){
		p_ClickPageTab(m_targetPage);
		return 0;
	}
	/**
	 * Hands the list layer to every row.
	 */
	public final int p_OnShowing(){
		for(c_Enumerator83 it=m_armyItemList.p_ObjectEnumerator();it.p_HasNext();){
			c_sArmyItem item=it.p_NextObject();
			item.p_OnShowing2(m_listView);
		}
		return 0;
	}
	/**
	 * Redraws the hero only if the hero belongs to a group that currently has a row.
	 */
	public final int p_OnSkillUpdate(int hid){
		c_sHero h=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(hid);
		if(h!=null){
			if(h.m_ArmyGroupId>0){
				c_sArmyItem item=p_ArmyItemFind(h.m_ArmyGroupId);
				if(item!=null){
					item.p_UpdateHero2(hid);
				}
			}
		}
		return 0;
	}
	public final int p_OnStrengthenHeroComplete2(String tag, String error, int hid){
		if(error.length()==0){
			c_sHero h=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(hid);
			if(h!=null){
				if(h.m_ArmyGroupId>0){
					c_sArmyItem item=p_ArmyItemFind(h.m_ArmyGroupId);
					if(item!=null){
						item.p_UpdateHero2(hid);
					}
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnTransPosition(int x,int y,int tLen){
		if(m_listView!=null){
			m_listView.p_TransPosition(m_mainPanelLeft+x, m_listView.m_offsetY, tLen,true);
		}
		return 0;
	}
	/**
	 * The target tile; -1 means none is set. Updates for any other tile are ignored.
	 */
	int m_targetX=-1;
	int m_targetY=-1;
	/**
	 * The badge count is updated even when the page is not visible; the list is rebuilt only for
	 * the current page. Ids with no known army are skipped, so row indexes stay contiguous. If the
	 * tile has no army list, the method returns with the list already cleared.
	 */
	public final int p_OnUpdatePlayerGroups(int cx,int cy,int page){
		if(cx!=m_targetX || cy!=m_targetY){
			return 0;
		}
		p_UpdatePlayerArmyCnt(page);
		if(page!=m_currentPage){
			return 0;
		}
		p_SetWaitingState2(false);
		m_focusItem=null;
		c_Enumerator83 enumerator=m_armyItemList.p_ObjectEnumerator();
		while(enumerator.p_HasNext()){
			c_sArmyItem t=enumerator.p_NextObject();
			m_armyItemList.p_Remove61(t);
			t.p_Discard();
		}
		if(page==-1){
			c_sArmyGroup g=GameGlobals.g_gamecity.p_FindPlayerArmy(m_targetArmyId);
			if(g!=null){
				c_sArmyItem item=new c_sArmyItem().m_sArmyItem_new();
				item.p_Init69(this, g, page, 0, 0, 0);
				m_armyItemList.p_AddLast92(item);
			}
		}else{
			c_sTerrainArmyGroups armys=GameGlobals.g_gamecity.p_FindTerrainArmys(cx, cy, page);
			GameGlobals.g_WriteLog("cx:"+String.valueOf(cx)+" cy:"+String.valueOf(cy)+" page:"+String.valueOf(page));
			if(armys==null){
				GameGlobals.g_WriteLog("not found terrainArmys");
				return 0;
			}else{
				int index=0;
				c_Enumerator85 enumerator3=armys.m_armyList.p_ObjectEnumerator();
				while(enumerator3.p_HasNext()){
					c_Integer t=enumerator3.p_NextObject();
					c_sArmyGroup g=GameGlobals.g_gamecity.p_FindPlayerArmy(t.m_val);
					if(g!=null){
						c_sArmyItem item=new c_sArmyItem().m_sArmyItem_new();
						item.p_Init69(this, g, page, index, index, 0);
						m_armyItemList.p_AddLast92(item);
						index=index+1;
					}
				}
			}
		}
		if(m_targetArmyId>0){
			if(!p_OnArmyItemFocus(m_targetArmyId, 0, false)){
				m_scene.p_ShowMessage("没有找到您查询的集团军", 2000, 0, 100);
			}
			m_targetArmyId=0;
		}
		p_FixListView(0);
		return 0;
	}
	public final int p_OnUseItem5(String tag, String error, int itemId, int count, int hid){
		if(tag.compareTo("Game.UseItemHeroExp")==0){
			if(error.length()==0){
				GameGlobals.g_gameconfig.p_GetItemCfg(itemId);
				c_sHero h=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(hid);
				if(h!=null){
					if(h.m_ArmyGroupId>0){
						c_sArmyItem aitem=p_ArmyItemFind(h.m_ArmyGroupId);
						if(aitem!=null){
							aitem.p_UpdateHero2(hid);
						}
					}
				}
			}
		}
		return 0;
	}
	c_sLayer	m_listView=null;
	c_sButton	m__btUpArrow=null;
	c_sButton	m__btDownArrow=null;
	c_sButton	m_tabMine=null;
	c_sButton	m_tabEnemy=null;
	c_sImage	m_enemyCntBg=null;
	c_sTextfield	m_lbEnemyCnt=null;
	c_sButton	m_tabFriend=null;
	c_sImage	m_friendCntBg=null;
	c_sTextfield	m_lbFriendCnt=null;
	/**
	 * 0 means own groups, 1 enemy, 2 friend and -1 a single player army.
	 */
	int m_currentPage=0;
	/**
	 * Acts 120 and 121 hand the army to the stage form (105), or else to form 13, and return. A
	 * nonzero step builds a confirmation box; step 0 sends the request.
	 */
	public final int p_RequestToMarch(int aid,int btid,int step,int x,int y,int z){
		if (m_targetAct == 122) {
			GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21, true);
		} else if (m_targetAct != 124 && (m_targetAct == 120 || m_targetAct == 121)) {
			c_sLv2BaseForm form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(105, true);
			if (form != null) {
				bb_std_lang.as(c_sEnterStageForm.class,form).p_OnArmySelected(aid);
			} else {
				c_sLv2BaseForm lv2form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13, true);
				if (lv2form != null) {
					bb_std_lang.as(c_sLv2Tower.class, lv2form).p_OnArmySelected(aid);
				}
			}
			return 0;
		}
		if(step!=0){
			m_msgBoxEvent.p_ResetParam();
			m_msgBoxEvent.m_lparam=aid;
			m_text="";
			boolean bEnoughFood=true;
			c_sArmyGroup g=GameGlobals.g_gamecity.p_FindArmyGroupById(aid);
			if(g==null){
				bb_std_lang.error("not found armyGroup!!! aid="+String.valueOf(aid));
			}
			m_txt=GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "btMarchConfirm", false);
			int w=0;
			c_sWorldNode terrain=GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(m_targetX, m_targetY);
			c_sWorldNode homeTerrain=GameGlobals.g_gamecity.p_FindTerritoryByCPos(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X"), GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y"));
			c_sProtect killedProtect=null;
			if(homeTerrain!=null){
				killedProtect=homeTerrain.p_GetProtect2();
			}
			// Protection id 2 against an owned foreign tile, id 3 against any target (both not for
			// act 108), or id 0 with act 111 or 110, switches the button to 85 and shows the
			// protection time.
			if(step==2){
				// 保护检查
				boolean avoiding=false;
				if(killedProtect!=null && killedProtect.m_Id==2 && m_targetAct!=108
						&& terrain!=null && terrain.m_OwnerId>0 && terrain.m_OwnerId!=GameGlobals.g_gamenet.m_CharacterId){
					btid=85;
					avoiding=true;
					m_text=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "NewComerAttackPlayer", false), "{TIME}", GameGlobals.g_game.p_Sec2TimeString(killedProtect.m_Time, false));
				}else if(killedProtect!=null && killedProtect.m_Id==3 && m_targetAct!=108){
					avoiding=true;
					btid=85;
					m_text=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "AvoidWarAttack", false), "{TIME}", GameGlobals.g_game.p_Sec2TimeString(killedProtect.m_Time, false));
				}else{
					if(killedProtect!=null && killedProtect.m_Id==0 && (m_targetAct==111 || m_targetAct==110)){
						btid=85;
						avoiding=true;
						m_text=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "DefenderAttack", false), "{TIME}", GameGlobals.g_game.p_Sec2TimeString(killedProtect.m_Time, false));
					}
				}
				// Totals soldiers and counts heroes with EP 0. Zero soldiers switches the button
				// to 107 with the auto-draft label; otherwise any zero-EP hero uses button 85,
				// showing the count and today's force-march price.
				if(!avoiding){
					int sc=0;
					int rw=0;
					for(int i=0;i<=g.m_heroMax-1;i=i+1){
						if(g.m_heroIds[i]!=0){
							c_sHero h=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(g.m_heroIds[i]);
							if(h!=null){
								sc=sc+h.m_ArmyNum;
								if(h.p_GetEP()==0){
									rw=rw+1;
								}
							}
						}
					}
					if(sc==0){
						m_text=GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "BattleZeroSoldier", false);
						btid=107;
						m_txt=GameGlobals.g_langmgr.p_Get3("UI", "ArmyGroupForm", "itemAutoDraft", false);
					}else if(rw!=0){
						btid=85;
						m_text=GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "BattleEpPoor", false);
						m_text=bb_std_lang.replace(m_text, "{CNT}", String.valueOf(rw));
						int fcnt=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("ForceMarchToday");
						int pr=GameGlobals.g_gameconfig.p_GetMarchForcePrice(fcnt);
						m_text=bb_std_lang.replace(m_text, "{VAL}", String.valueOf(pr));
					}
				}
				// Any warning text shows a plain box and returns, so the march cost box is
				// skipped.
				if(m_text.length()>0){
					c_sCommonMessageBox form1=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),m_msgBoxEvent,0));
					form1.p_SetInfo3(m_text, "", null);
					form1.p_CreateOkButton("btOk", btid, m_txt, null, 0, 0);
					form1.p_CreateCancelButton("btCancel", 72, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
					form1.p_Show();
					return 0;
				}
			}
			if(m_targetAct==108){
				m_text=GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "MarchStationText", false);
			}else if(m_targetAct==111){
				m_text=GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "MarchRobText", false);
			}else if(m_targetAct==110){
				m_text=GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "MarchDestoryText", false);
			}else if(m_targetAct==113){
				m_text=GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "MarchOccupyText", false);
			}else if(m_targetAct==112){
				m_text=GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "MarchAttackText", false);
			}
			if(m_targetAct==108){
				m_txt=GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "btStationConfirm", false);
			}else{
				m_txt=GameGlobals.g_langmgr.p_Get3("UI", "ArmyGroupForm", "itemToBattle", false);
			}
			// The food cost is stored in wparam for the handler. Without enough food, only a
			// cancel button labelled Ok is offered. Acts 111 and 110 set bConfirm.
			int mf=g.p_GetMarchFood(m_targetX, m_targetY, m_targetAct);
			if(w==-1){
				mf=mf-1;
			}
			if(mf>GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Food")){
				bEnoughFood=false;
			}
			int time=g.p_GetMarchTime(m_targetX, m_targetY, false, false);
			boolean bConfirm=false;
			if(m_targetAct==111 || m_targetAct==110){
				bConfirm=true;
			}
			m_msgBoxEvent.m_wparam=mf;
			c_sMarchExpendBox form=bb_std_lang.as(c_sMarchExpendBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sMarchExpendBox().m_sMarchExpendBox_new(),m_msgBoxEvent,0));
			form.p_SetMarchInfo(m_text, time, mf, -1, bEnoughFood, bConfirm);
			if(bEnoughFood){
				form.p_CreateOkButton("btOk", btid, m_txt, null, 0, 0);
				form.p_CreateCancelButton("btCancel", 72, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
			}else{
				form.p_CreateCancelButton("btCancel", 72, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false), null, 0, 0);
			}
			form.p_Show();
		}else{
			// Each action sends its own mode number (3, 5, 4 or 6) with the zero-EP flag. The army
			// id is recorded and the form waits for the group update or an error.
			m_text=GameGlobals.g_game.m_battleCfg.p_BuildAddonTxt(m_targetX, m_targetY);
			if(m_targetAct==108){
				GameGlobals.g_gamenet.p_SendGoStation(aid, m_targetX, m_targetY, x, y, 0);
			}else if(m_targetAct==111){
				GameGlobals.g_gamenet.p_SendGoAttack(aid, m_targetX, m_targetY, 3, y, m_text, p_EPEmpty(aid),x,z);
			}else if(m_targetAct==110){
				GameGlobals.g_gamenet.p_SendGoAttack(aid, m_targetX, m_targetY, 5, y, m_text, p_EPEmpty(aid),x,z);
			}else if(m_targetAct==113){
				GameGlobals.g_gamenet.p_SendGoAttack(aid, m_targetX, m_targetY, 4, y, m_text, p_EPEmpty(aid),x,z);
			}else if(m_targetAct==112){
				GameGlobals.g_gamenet.p_SendGoAttack(aid, m_targetX, m_targetY, 6, y, m_text, p_EPEmpty(aid),x,z);
			}
			m_requestArmyMarch=aid;
			p_SetWaitingState2(true);
		}
		return 0;
	}
	/**
	 * A badge shows the army count and hides when the tile has no armies. Page 0 matches neither
	 * branch, and the null checks skip the badges when the tabs were never created.
	 */
	public final int p_UpdatePlayerArmyCnt(int page){
		c_sTerrainArmyGroups armys=GameGlobals.g_gamecity.p_FindTerrainArmys(m_targetX, m_targetY, page);
		if(page==2){
			if(armys==null || armys.p_ArmyCount()==0){
				if(m_lbFriendCnt!=null){
					m_lbFriendCnt.p_Hidden();
					m_friendCntBg.p_Hidden();
				}
			}else{
				if(m_lbFriendCnt!=null){
					m_lbFriendCnt.p_Show();
					m_friendCntBg.p_Show();
					m_lbFriendCnt.p_SetValue(String.valueOf(armys.p_ArmyCount()));
				}
			}
		}else if(page==1){
			if(armys==null || armys.p_ArmyCount()==0){
				if(m_lbEnemyCnt!=null){
					m_lbEnemyCnt.p_Hidden();
					m_enemyCntBg.p_Hidden();
				}
			}else{
				if(m_lbEnemyCnt!=null){
					m_lbEnemyCnt.p_Show();
					m_enemyCntBg.p_Show();
					m_lbEnemyCnt.p_SetValue(String.valueOf(armys.p_ArmyCount()));
				}
			}
		}
		return 0;
	}
	int m_targetPage=0;
	/**
	 * Action code that controls which groups are listed, which boxes appear and which request
	 * p_RequestToMarch sends.
	 */
	int m_targetAct=0;
	/**
	 * Army to focus after the next rebuild; it is reset to 0 after one attempt.
	 */
	int m_targetArmyId=0;
	/**
	 * Holds the ":"-separated parts of the last building effect read in p_OnArmyGroupsUpdate.
	 */
	String[]	m_textinfo=bb_std_lang.emptyStringArray;
	c_sLv2BaseForm m_parentForm=null;
	/**
	 * Id of the group whose march request is pending, or 0; cleared by p_OnArmyGroupError.
	 */
	int m_requestArmyMarch=0;
}
