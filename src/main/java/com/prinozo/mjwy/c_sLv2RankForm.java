/*
 * Runs a ranking window with one tab per rank id from the city's rank manager, a header row, a
 * paged list of 20 rows, a search box and first/previous/next/last buttons. OnInit builds the
 * widgets. ChangeRank switches tabs and either shows cached rows or sends a network request.
 * toPageN checks whether a page's entries are cached: if so it fills rows through LoadRank and
 * InitRank, otherwise it requests them and shows a waiting state. Network callbacks rerun
 * SetPageAndIndex and toPageN, then toSelf scrolls to the target row. Rank ids 1, 2 and 3 use
 * player data and SendGetRank; every other id uses guild data and SendGetGuilds.
 */
package com.prinozo.mjwy;

class c_sLv2RankForm extends c_sLv2BaseForm{
	
	/**
	 * OnInit passes this id to FindPlayer to set m_focusPlayer.
	 */
	int m_playerId = 0;
	int m_nowState = 0;		//当前标签页（排行榜id）
	/**
	 * -1 means the target rank index has not been worked out yet. OnReceiveGetRank2 calls
	 * SetPageAndIndex only while it is -1, and ChangeRank resets it to -1 before it asks for fresh
	 * data.
	 */
	int m_toIdxInRank = -1;		//定位于全服排行榜的第几位
	c_sPlayer m_focusPlayer = null;	//需要查询的人物
	int m_focusGuildId = 0;	//需要查询的公会id
	int m_nowPage = 1;			//当前分页数
	int m_toIdxInPage = 0;		//当前分页下的相对排名
	
	/**
	 * Holds up to 20 entries for the page. On the last page of a player rank, LoadRank may add one
	 * more entry for the focus player.
	 */
	c_List74 m_rankList = new c_List74().m_List_new();			//当前页数据
	/**
	 * Holds one display row per entry in m_rankList, followed by empty filler rows so a page
	 * always shows at least 20 rows.
	 */
	c_List75 m_rankItemList = new c_List75().m_List_new();	//当前页行项
	c_sLayer m_rankListView = null;			//排行榜列表层
	/**
	 * Set in OnInit from the height of sprite 394 frame 2. It is the vertical step between rows in
	 * InitRank.
	 */
	int m_itemHeight = 0;	//行项高度
	c_sSpriteResource m_lv2bRes = null;
	c_sTextfield m_pageText = null;	//页码
	
	/**
	 * Each record stores a rank id, a start index and the tick when it was sent. toPageN uses
	 * these records to avoid sending the same player-rank page request again within 6000 ticks.
	 */
	c_List76 m_RankReqHisList = new c_List76().m_List_new();	//请求排行榜数据历史
	c_List14 m_tabBtns = new c_List14().m_List_new();	//标签页按钮
	c_sButton m_searchBtn = null;		//搜索按钮
	c_sButton m_toFirstBtn = null;	//跳转至首页按钮
	c_sButton m_previousBtn = null;	//上一页按钮
	c_sButton m_nextBtn = null;		//下一页按钮
	c_sButton m_toLastBtn = null;		//跳转至尾页按钮
	c_Editor m_searchEditor = null;	//搜索编辑框
	c_sTextfield m_sheetTopText2 = null;	//表头第2列
	c_sTextfield m_sheetTopText1 = null;	//表头第1列
	c_sTextfield m_sheetTopText3 = null;	//表头第3列
	c_sTextfield m_sheetTopText4 = null;	//表头第4列
	c_sSpriteResource m_cardRes = null;
	c_sTextfield m_infoText = null;	//提示信息
	
	/**
	 * Set in OnInit. m_frameHeight is the gap between the top and bottom frame images. It scales
	 * the side frames, and the list layer's view height is m_frameHeight minus 30.
	 */
	int m_layerLeft = 0,m_layerTop = 0,m_frameHeight = 0;
	
	/**
	 * OnShow2 opens this tab through ChangeRank.
	 */
	int m_defaultTab = 1;	//默认标签页
	/**
	 * Search responses are kept only when the returned name matches this value, compared in upper
	 * case.
	 */
	String m_searchName = "";
	
	public final c_sLv2RankForm m_sLv2RankForm_new() {
		super.m_sLv2BaseForm_new();
		
		// The same id is passed to CreateEditor when the search box is built.
		m_nameId = 17;
		return this;
	}
	
	/**
	 * Shows tab rankPageId. It presses the matching tab and releases the others, then loads the
	 * four header captions from the rank manager's column-name arrays at the tab's page index.
	 * After clearing the rows, it jumps straight to the right page if the rank already has data.
	 * Otherwise it asks the server and waits for OnReceiveGetRank2 or a guild response.
	 */
	public final int p_ChangeRank( int rankPageId ){
		m_nowState = rankPageId;
		for(c_Enumerator13 b=this.m_tabBtns.p_ObjectEnumerator();b.p_HasNext();){
			c_sButton tb=b.p_NextObject();
			// Each tab button is named with its rank id in OnInit, so the name parses back to the
			// id.
			if ( Integer.parseInt( tb.m_name.trim() ) == rankPageId ) {
				tb.p__FadeToPress();
				tb.m_checked = true;
				int idx = GameGlobals.g_gamecity.m_RankMgr.p_GetPageIdx(rankPageId);
				if ( idx == -1 ) {
					bb_std_lang.error("ChangeRank Error, state:" + String.valueOf(rankPageId));
				}
				GameGlobals.g_WriteLog("-----ChangeRank....idx:" + String.valueOf(idx) + "  rankPageId:" + String.valueOf(rankPageId));
				m_sheetTopText1.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Rank", GameGlobals.g_gamecity.m_RankMgr.m_RankColName1[idx],false) );
				m_sheetTopText2.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Rank", GameGlobals.g_gamecity.m_RankMgr.m_RankColName2[idx],false) );
				m_sheetTopText3.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Rank", GameGlobals.g_gamecity.m_RankMgr.m_RankColName3[idx],false) );
				m_sheetTopText4.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Rank", GameGlobals.g_gamecity.m_RankMgr.m_RankColName4[idx],false) );
				m_infoText.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Rank", "Tip_"+m_nowState,false)  );	
			}else {
				tb.p__FadeToNormal();
				tb.m_checked = false;
			}
		}
		p_ClearRankItem();
		c_sRankDatas rankDatas;
		rankDatas = GameGlobals.g_gamecity.m_RankMgr.p_GetRankDatas(m_nowState);
		if ( rankDatas == null ) {
			bb_std_lang.error("not found rank, id=" + String.valueOf(m_nowState));
		}
		
		GameGlobals.g_WriteLog("ChangeRank  state:" + String.valueOf(rankPageId));
		// Cached data is used only when the rank has entries and the tab is not id 4. Tab 4 always
		// goes through the request path.
		if ( ( rankDatas.m_TotalCnt != 0 ) && ( m_nowState != 4) ) {
			p_SetPageAndIndex();
			if ( p_toPageN(m_nowPage) ) {
				p_toSelf(m_toIdxInPage);
			} 
		} else {
			// Resetting this makes OnReceiveGetRank2 recompute the target page and row once the
			// reply arrives.
			m_toIdxInRank = -1;
			if ( ( m_nowState == 1 ) || ( m_nowState == 2 ) || ( m_nowState == 3 ) ) {
				// Only the first five entries are requested here. toPageN later treats page 1 as
				// loaded only when entry 6, or the last entry, is present.
				GameGlobals.g_gamenet.p_SendGetRank( m_nowState, 1, 5 );
			} else {
				GameGlobals.g_gamenet.p_SendGetGuilds(1, 20);
			}
			p_SetWaitingState2(true);
		}
		
		return 0;
	}
	
	/**
	 * Rebuilds the row widgets for page from m_rankList. Row k sits at y = (k-1)*m_itemHeight, and
	 * a null entry becomes an empty row.
	 */
	public final int p_InitRank( int page ) {
		p_ClearRankItem();
		int _itemTop,_lineno,_curpos;
		_itemTop = 0;
		_curpos = 1;
		
		c_sGroup item = null;
		_lineno = 1;
		for(c_Enumerator66 d=this.m_rankList.p_ObjectEnumerator();d.p_HasNext();){
			c_sRank tempRank=d.p_NextObject();
			item = bb_display.g_Display.p_NewGroup(this.m_rankListView);
			c_RankItem ritem = new c_RankItem().m_RankItem_new();
			if ( tempRank!=null ) {
				item.p_SetXY(0, (_lineno - 1) * m_itemHeight);
				ritem.m_rank = tempRank.m_rank;
				ritem.m_player = tempRank.m_player;
				ritem.m_guild = tempRank.m_guild;
				// Passes the page and the row's 1-based position within the page to the row's
				// initialiser.
				ritem.p_Init56( this, item, page, _curpos, tempRank );
			} else {
				item.p_SetXY(0, (_lineno - 1) * m_itemHeight);
				ritem.p_InitEmpty( this, item, page, _curpos );
			}

			_lineno++;
			_curpos++;
			_itemTop = _itemTop + this.m_itemHeight;
			this.m_rankItemList.p_AddLast75( ritem );
		}
		//不足一页时以空行补齐
		int _pageLine = _lineno;
		for(int i = 0;i<= 20 - _pageLine;i=i+1){
			item = bb_display.g_Display.p_NewGroup(this.m_rankListView);
			int _emptyTop = _lineno * m_itemHeight;
			c_RankItem ritem = new c_RankItem().m_RankItem_new();
			item.p_SetXY(0, (_lineno - 1) * m_itemHeight);
			ritem.p_InitEmpty( this, item, page, _lineno );
			_lineno++;
			_emptyTop += this.m_itemHeight;
			this.m_rankItemList.p_AddLast75( ritem );
		}
		
		int _height;
		// Only real entries add to _itemTop, so filler rows never make the layer taller than its
		// view height.
		if ( _itemTop < this.m_rankListView.m_viewHeight ) {
			_height = this.m_rankListView.m_viewHeight;
		} else {
			_height = _itemTop;
		}
		
		this.m_rankListView.p_SetHeight(_height);
		// Scrolls the list back to the top after each rebuild. toSelf may then move it down.
		this.m_rankListView.p_TransMove2(this.m_rankListView.m_x, 0, 0, true);

		return 0;
	}

	/**
	 * Copies entries (page-1)*20+1 through that value plus 19 into m_rankList, so page 3 copies
	 * 41..60. It stops at the first missing entry, then builds the rows through InitRank.
	 */
	public final int p_LoadRank( int page ){
		this.m_rankList.p_Clear2();
		int _start = (page - 1) * 20 + 1;
		c_sRankDatas rankDatas;

		rankDatas = GameGlobals.g_gamecity.m_RankMgr.p_GetRankDatas(m_nowState);
		if ( rankDatas == null ) {
			bb_std_lang.error( "not found rank, id=" + String.valueOf(m_nowState) );
		}

		c_sRank tempRank = null;
		for(int i = _start;i<= _start + 19;i=i+1){
			tempRank = rankDatas.p_Get2(i);
			if ( tempRank == null ) {
				break;
			}else {
				this.m_rankList.p_AddLast74(tempRank);
			}
		}
		// On the last page of a player rank, a focus player whose rank value is at or below 0 or
		// above 1000 gets an extra row. That row has rank 0 and takes the player's id, faction,
		// name, data value and rank value.
		if ( ( m_nowState == 1 ) || ( m_nowState == 2 ) || ( m_nowState == 3 ) ) {
			if ( m_focusPlayer!= null ) {
				int _rinfo=m_focusPlayer.m_GameProperty.p_GetIntValue(rankDatas.m_RankKey);
				if (page ==rankDatas.m_PageCnt) {
					if( (_rinfo > 1000) || (_rinfo <= 0) ) {
						GameGlobals.g_WriteLog("page..." + String.valueOf(page) + "  idxInRank:" + String.valueOf(_rinfo));
						tempRank = new c_sRank().m_sRank_new(rankDatas);
						tempRank.m_rank = 0;
						tempRank.m_player.m_Id = m_focusPlayer.m_Id;
						tempRank.m_player.m_GameProperty.p_SetIntValue( "FactionId", m_focusPlayer.m_GameProperty.p_GetIntValue("FactionId"), 0 );
						tempRank.m_player.m_GameProperty.p_SetStringValue( "Name", m_focusPlayer.m_GameProperty.p_GetStringValue("Name"), 0 );
						tempRank.m_player.m_GameProperty.p_SetIntValue( rankDatas.m_DataKey, m_focusPlayer.m_GameProperty.p_GetIntValue(rankDatas.m_DataKey), 0);
						tempRank.m_player.m_GameProperty.p_SetIntValue( rankDatas.m_RankKey, m_focusPlayer.m_GameProperty.p_GetIntValue(rankDatas.m_RankKey), 0);
						this.m_rankList.p_AddLast74(tempRank);
					}
				}
			}
		}
		p_InitRank( page );
		return 0;
	}

	/**
	 * Discards every row's display objects and empties the row list. Callers run this before
	 * building rows again.
	 */
	public final int p_ClearRankItem() {
		
		for(c_Enumerator67 i=this.m_rankItemList.p_ObjectEnumerator();i.p_HasNext();){
			c_RankItem item = i.p_NextObject();
			if ( item != null ) {
				item.p_Discard();
			}
		}
		this.m_rankItemList.p_Clear2();
		return 0;
	}
	
	@Override
	public final int p_OnDiscard(){
		for(c_Enumerator13 i=this.m_tabBtns.p_ObjectEnumerator();i.p_HasNext();){
			c_sButton btn = i.p_NextObject();
			btn.p_Discard();
		}
		this.m_tabBtns.p_Clear2();
		this.m_tabBtns = null;

		if (this.m_searchBtn != null) {
			this.m_searchBtn.p_Discard();
		}				
		if (this.m_toFirstBtn != null) {
			this.m_toFirstBtn.p_Discard();
		}
		
		if (this.m_previousBtn != null) {
			this.m_previousBtn.p_Discard();
		}
				
		if (this.m_nextBtn != null) {
			this.m_nextBtn.p_Discard();
		}	
		
		if (this.m_toLastBtn != null) {
			this.m_toLastBtn.p_Discard();
		}	
		
		if (this.m_searchEditor!=null) {
			this.m_searchEditor.p_Discard();
		}	
		if (this.m_sheetTopText2!=null) {
			this.m_sheetTopText2.p_Discard();
		}		
		if (this.m_sheetTopText1!=null) {
			this.m_sheetTopText1.p_Discard();
		}	
		if (this.m_sheetTopText3!=null) {
			this.m_sheetTopText3.p_Discard();
		}	
		if (this.m_sheetTopText4!=null) {
			this.m_sheetTopText4.p_Discard();
		}		
		if (this.m_rankListView != null) {
			this.m_rankListView.p_Discard();
		}
		
		if (this.m_rankList != null) {
			for(c_Enumerator66 i=this.m_rankList.p_ObjectEnumerator();i.p_HasNext();){
				c_sRank item= i.p_NextObject();
				if ( item!= null ) {
					item = null;
				}
			}
			this.m_rankList.p_Clear2();
			this.m_rankList = null;
		}
		
		if (this.m_rankItemList != null) {			
			for(c_Enumerator67 i=this.m_rankItemList.p_ObjectEnumerator();i.p_HasNext();){
				c_RankItem item = i.p_NextObject();
				if ( item!= null ) {
					item.p_Discard();
				}
			}
			this.m_rankItemList.p_Clear2();
			this.m_rankItemList = null;
		}
		
		for(c_Enumerator86 i=this.m_RankReqHisList.p_ObjectEnumerator();i.p_HasNext();){
			c_ReqRankHis item = i.p_NextObject();
			item = null;
		}
		this.m_RankReqHisList.p_Clear2();
		this.m_RankReqHisList = null;

		return 0;
	}
	
	@Override
	public final int p_OnInit() {
		this.m_focusPlayer = GameGlobals.g_gamecity.p_FindPlayer(this.m_playerId);
		this.m_cardRes = bb_std_lang.as(c_sGsMap.class,m_scene).m_resMgr.m_cardRes;
		this.m_lv2bRes = bb_std_lang.as(c_sGsMap.class,m_scene).m_resMgr.m_lv2bRes;
		
		p_CreateMainPanel( true , true , false , -1, -1 , true , -1);
	
		int curX = this.m_mainPanelLeft, curY = this.m_mainPanelTop + 7;
		int rankPageId;
		c_sButton tb;
		// Tabs are laid out left to right, and each one moves curX by its own image width. Only
		// the first tab gets the extra 0x80 option bit.
		for (int i = 0 ; i <= GameGlobals.g_gamecity.m_RankMgr.m_RankCnt - 1;i=i+1){
			rankPageId = GameGlobals.g_gamecity.m_RankMgr.m_RankIds[i];
			int btnOptions = 2;
			if ( i == 0 ) {
				btnOptions |= 0x80;
			}
			tb = GameGlobals.g_game.p_NewButton2(this.m__topBgGroup, String.valueOf(rankPageId), curX, curY, m_cardRes, 
												318, 0, 1, 
												GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI","Rank", "Name_"+String.valueOf(rankPageId) , false), btnOptions, null);
			// Every tab uses id 2004. Handlers set up through OnSetFormEvent can tell tabs apart
			// by their numeric names.
			tb.p_SetID(2004);
			tb.p_SetReferencePoint(8);
			tb.p_AddCallback(this.m_formEvent);
			this.m_tabBtns.p_AddLast14(tb);
			curX = curX + tb.m_normalImage.m_width;
		}
		
		m_infoText = bb_display.g_Display.p_NewTextfield( this.m__topBgGroup, this.m_mainPanelLeft + this.m_mainPanelWidth, this.m_mainPanelTop - 20, 
										GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI","Rank", "BossPageTip",false),bb_display.g_Display.m_width / 2 + 25, 40, 34);
		m_infoText.p_SetReferencePoint(5);
		c_sImage sheetTopImage;
		sheetTopImage = bb_display.g_Display.p_NewImageFromSprite( this.m_formView, bb_display.g_Display.m_width/2, this.m_mainPanelTop+40-23, 
															m_lv2bRes, 700 ,0 );
		sheetTopImage.p_SetReferencePoint(3);
		m_layerLeft = bb_display.g_Display.m_width / 2 - sheetTopImage.m_width / 2;
		m_layerTop = sheetTopImage.m_y + sheetTopImage.m_height;
		
		// The four header columns sit at 120, 350, 580 and 810 pixels from the sheet's left edge.
		// ChangeRank relabels them for each tab.
		m_sheetTopText1 = bb_display.g_Display.p_NewTextfield( this.m_formView, m_layerLeft + 120, sheetTopImage.m_y + 32, 
				GameGlobals.g_game.m_fontM, GameGlobals.g_langmgr.p_Get3("UI","Rank", "lbRank",false),-1 , -1 , 36);
			
		m_sheetTopText2 = bb_display.g_Display.p_NewTextfield( this.m_formView, this.m_layerLeft + 350, sheetTopImage.m_y + 32, 
				GameGlobals.g_game.m_fontM, GameGlobals.g_langmgr.p_Get3("UI","Rank", "lbPlayer",false),-1 , -1 , 36);
		
		m_sheetTopText3 = bb_display.g_Display.p_NewTextfield( this.m_formView, this.m_layerLeft + 580, sheetTopImage.m_y + 32, 
				GameGlobals.g_game.m_fontM, GameGlobals.g_langmgr.p_Get3("UI","Rank", "SheetCol3_1",false),-1 , -1 , 36);
		
		m_sheetTopText4 = bb_display.g_Display.p_NewTextfield( this.m_formView, this.m_layerLeft + 810, sheetTopImage.m_y + 32, 
				GameGlobals.g_game.m_fontM, GameGlobals.g_langmgr.p_Get3("UI","Rank", "SheetCol4_1",false),-1 , -1 , 36);
		
		c_sImage tempImage;
		tempImage =  bb_display.g_Display.p_NewImageFromSprite( this.m_formView, bb_display.g_Display.m_width / 2, this.m_mainPanelTop + this.m_mainPanelHeight - 100 + 25, 
				m_lv2bRes, 375 ,0 );
		tempImage.p_SetReferencePoint(7);

		c_sImage tempImage1;
		tempImage1 = bb_display.g_Display.p_NewImageFromSprite( this.m_formView, bb_display.g_Display.m_width / 2, this.m_mainPanelTop+40, 
				m_lv2bRes, 396 ,0 );
		tempImage1.p_SetReferencePoint(7);
		
		c_sImage tempImage2;
		tempImage2 = bb_display.g_Display.p_NewImageFromSprite( this.m_formView, bb_display.g_Display.m_width / 2, this.m_mainPanelTop + this.m_mainPanelHeight - 100, 
				m_lv2bRes, 396 , 2);
		tempImage2.p_SetReferencePoint(3);
		
		// Both images are anchored at mainPanelTop+40 and mainPanelTop+mainPanelHeight-100, so
		// this is the usable frame height.
		this.m_frameHeight = tempImage2.m_y - tempImage1.m_y;
		
		c_sImage tempImage3;
		tempImage3 = bb_display.g_Display.p_NewImageFromSprite( this.m_formView, tempImage1.m_x - tempImage1.m_width/2, this.m_mainPanelTop + this.m_mainPanelHeight - 100, 
				m_lv2bRes, 396 , 1);
		tempImage3.p_SetReferencePoint(8);
		// Stretches the side frame so its height equals m_frameHeight. The right side reuses
		// tempImage3's height as the divisor and is then mirrored.
		tempImage3.p_SetScaleXY( (float)1.0, this.m_frameHeight * 1.0F / tempImage3.m_height );

		c_sImage tempImage4;
		tempImage4 =  bb_display.g_Display.p_NewImageFromSprite( this.m_formView, tempImage1.m_x + tempImage1.m_width/2 + 0, this.m_mainPanelTop + this.m_mainPanelHeight - 100, 
				m_lv2bRes, 396, 1);
		tempImage4.p_SetReferencePoint(8);
		tempImage4.p_SetScaleXY( (float)1.0, this.m_frameHeight * 1.0F / tempImage3.m_height );
		tempImage4.p_FlipH();
		
		curX = this.m_mainPanelLeft + 30;curY = this.m_mainPanelTop + this.m_mainPanelHeight - 30;
		tempImage = bb_display.g_Display.p_NewImageFromSprite( this.m_formView, curX , curY, 
				bb_std_lang.as(c_sGsMap.class,m_scene).m_resMgr.m_lv2bRes, 390 ,0);
		tempImage.p_SetReferencePoint(9);
		
		// The editor is inset 15 pixels into the search background and is 30 pixels narrower than
		// it.
		this.m_searchEditor = this.p_CreateEditor( this.m_formView, tempImage.m_x + 15, curY, 
				tempImage.m_width - 30, tempImage.m_height, GameGlobals.g_game.m_fontS, 
				bb_color.g_Colors.p_White(), bb_color.g_Colors.p_Transparent(), "", 0, m_nameId,
				0, 1);
		this.m_searchEditor.p_SetReferencePoint(9);
		
		// Each bottom-row control starts after the right edge of the one before it, plus a fixed
		// gap. The ids are 2009 search, 2001 first, 2002 previous, 2003 next and 2006 last.
		this.m_searchBtn = GameGlobals.g_game.p_NewButton2(this.m_formView, "searchBtn", tempImage.m_x+tempImage.m_width + 10, curY, 
												GameGlobals.g_game.m_gameScene.m_baseResource, 
												400, 0, 1, GameGlobals.g_game.m_fontBtn, 
												GameGlobals.g_langmgr.p_Get3("UI","Rank", "btnSearch",false),0, null);
		this.m_searchBtn.p_SetID(2009);
		this.m_searchBtn.p_AddCallback(this.m_formEvent);
		this.m_searchBtn.p_SetReferencePoint(9);

		this.m_toFirstBtn = GameGlobals.g_game.p_NewButton2(this.m_formView, "toFirstBtn", this.m_searchBtn.m_x + this.m_searchBtn.m_normalImage.m_width + 40, 
																				curY, m_lv2bRes, 701, 0, 1, null, "", 0, null);
		this.m_toFirstBtn.p_SetReferencePoint(9);
		this.m_toFirstBtn.p_SetID(2001);
		this.m_toFirstBtn.p_AddCallback(this.m_formEvent);
				
		this.m_previousBtn =GameGlobals.g_game.p_NewButton2(this.m_formView, "previousBtn", this.m_toFirstBtn.m_x + this.m_toFirstBtn.m_normalImage.m_width + 24, 
														curY, m_lv2bRes, 701, 2, 3, null, "", 0, null);
		this.m_previousBtn.p_SetReferencePoint(9);
		this.m_previousBtn.p_SetID(2002);
		this.m_previousBtn.p_AddCallback(this.m_formEvent);
		
		c_sImage numPad;
		numPad = bb_display.g_Display.p_NewImageFromSprite( this.m_formView, this.m_previousBtn.m_x + this.m_previousBtn.m_normalImage.m_width + 80, curY,
			bb_std_lang.as(c_sGsMap.class,m_scene).m_resMgr.m_gameSysRes, 222, 2);
		numPad.p_SetReferencePoint(9);
		// This first pad is hidden. The visible pad created next positions the page number and the
		// next button.
		numPad.p_Hidden();
		
		numPad = bb_display.g_Display.p_NewImageFromSprite( this.m_formView, this.m_previousBtn.m_x + this.m_previousBtn.m_normalImage.m_width + 80, 
							curY, GameGlobals.g_game.m_gameScene.m_baseResource, 417, 1);
		m_pageText = bb_display.g_Display.p_NewTextfield( this.m_formView, numPad.m_x, numPad.m_y, 
				GameGlobals.g_game.m_fontS, "<C1>" + String.valueOf(m_nowPage)+ "<CE>", -1, -1, 36);
		
		this.m_nextBtn = GameGlobals.g_game.p_NewButton2(this.m_formView, "nextBtn", numPad.m_x + numPad.m_width/2 + 24, curY, 
														m_lv2bRes, 701, 4, 5, null, "", 0, null);
		this.m_nextBtn.p_SetReferencePoint(9);
		this.m_nextBtn.p_SetID(2003);
		this.m_nextBtn.p_AddCallback(this.m_formEvent);
		
		this.m_toLastBtn = GameGlobals.g_game.p_NewButton2(this.m_formView, "toLastBtn", this.m_nextBtn.m_x + this.m_nextBtn.m_normalImage.m_width + 24, curY, 
																m_lv2bRes,701, 6, 7, null, "", 0, null);
		this.m_toLastBtn.p_SetReferencePoint(9);
		this.m_toLastBtn.p_SetID(2006);
		this.m_toLastBtn.p_AddCallback(this.m_formEvent);

		//仅用于取得行项高度
		tempImage = bb_display.g_Display.p_NewImageFromSprite( this.m_formView, 0, 0, m_lv2bRes, 394 ,2);
		this.m_itemHeight = tempImage.m_height;
		if ( tempImage != null ) {
			tempImage.p_Discard();
		}
		
		this.m_rankListView = new c_sLayer().m_sLayer_new();
		// The list layer goes right after the form view in the scene's layer list. Its content
		// height is 20 rows, and LinkPosition makes it follow the form view's position.
		this.m_scene.m_layerList.p_InsertAfter(this.m_formView, this.m_rankListView);
		this.m_rankListView.p_CreateLayer2(this.m_scene, 
				this.m_formView.m_offsetX + (bb_display.g_Display.m_width / 2) - (sheetTopImage.m_width / 2), sheetTopImage.m_y + sheetTopImage.m_height,
				sheetTopImage.m_width, this.m_frameHeight-30, sheetTopImage.m_width, this.m_itemHeight * 20, 280);
		this.m_rankListView.p_LinkPosition(this.m_formView);

		
		return 0;
	}

	/**
	 * Returns true when the page's data was cached and the rows were rebuilt. Returns false when a
	 * request was sent, or when an identical request was sent less than 6000 ticks ago. The page
	 * label shows m_nowPage, so callers set that field before calling.
	 */
	public final boolean p_toPageN( int page ) {
		boolean _locked=false;
		
		c_sRankDatas rankDatas = GameGlobals.g_gamecity.m_RankMgr.p_GetRankDatas(m_nowState);
		if ( rankDatas == null ) {
			bb_std_lang.error("not found rank, id=" + String.valueOf(m_nowState));
		}

		// Page 2 gives _start 21, and entry 21 is the one checked. Page 1 checks entry 6 instead,
		// or the last entry when the total is below 6, because ChangeRank first asks for only five
		// entries.
		int _start = (page - 1) *  20 + 1;
		//首页以第6名（不足6名时以最后一名）判断数据是否已加载
		int _cstart = _start;
		if ( page == 1 ) {
			_cstart = 6;
			if ( _cstart > rankDatas.m_TotalCnt) {
				_cstart= rankDatas.m_TotalCnt;
			}
		}
		if ( GameGlobals.g_gamecity.m_RankMgr.p_GetRank( m_nowState, _cstart ) != null ) {
			this.p_LoadRank(page);
			m_pageText.p_SetValue("<C1>" + String.valueOf(m_nowPage) + "<CE>");
		} else {
			_locked = true;
			if ( ( m_nowState == 1 ) || ( m_nowState == 2 ) || ( m_nowState == 3 ) ) {
				int _nowTick = NativeTime.GetTickCount();

				for(c_BackwardsEnumerator5 regEnum=this.m_RankReqHisList.p_Backwards().p_ObjectEnumerator();regEnum.p_HasNext();){
					c_ReqRankHis bb= regEnum.p_NextObject();
					if ( ( bb.m_rank == this.m_nowState ) && ( bb.m_rank == this.m_nowState ) && ( bb.m_start == _start ) ) {
						// A matching recent request makes this return false at once, with no new
						// request and no change to the waiting state.
						if ( _nowTick < bb.m_reqTick + 6000 ) {
							_locked = false;
							//检测时间
							return false;  						
						}
					}   
				}
				
				// The history record is added even when no request is sent because no focus player
				// is set.
				if ( this.m_focusPlayer != null ) {
						GameGlobals.g_gamenet.p_SendGetRank( m_nowState, _start, 20 );
				}
				c_ReqRankHis reqr = new c_ReqRankHis().m_ReqRankHis_new();
				reqr.m_reqTick = NativeTime.GetTickCount();
				reqr.m_rank = this.m_nowState;
				reqr.m_start = _start;
				this.m_RankReqHisList.p_AddLast76(reqr);
			} else {
				GameGlobals.g_gamenet.p_SendGetGuilds( _start, 20 );
			}
			// The waiting state turns on only when a request actually went out.
			this.p_SetWaitingState2( ( this.m_focusPlayer != null ) || ( ( m_nowState != 1 ) && ( m_nowState != 2 ) && ( m_nowState != 3 ) ) );
		}		
		if ( _locked ) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Replies for a tab other than the current one are ignored. On success it fills in the target
	 * index if needed and tries the page again. If the needed entry is now present, the page loads
	 * and the view scrolls to the target row.
	 */
	public final int p_OnReceiveGetRank2( String errl, String err, int rank, int start, int total, int count ) {
		if ( rank == this.m_nowState ) {
			this.p_SetWaitingState2(false);
			if ( err.length() > 0) {
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3( "Error", errl, err, false ) ,2000, 0, 100 );
			}else {
				GameGlobals.g_WriteLog("..............OnReceiveGetRank, _count:" + String.valueOf(count) );
				if ( this.m_toIdxInRank == -1 ) {
					p_SetPageAndIndex();
				}
				if ( p_toPageN(m_nowPage) ) {
					p_toSelf(m_toIdxInPage);
				}				
			}
		}
		return 0;
	}
	
	/**
	 * Chooses the target rank index. Player ranks use the focus player's property named by
	 * RankKey. Other ranks use the focus guild's rank. Otherwise the stored m_toIdxInRank is kept.
	 * From that index it sets m_nowPage and the 1-based row m_toIdxInPage.
	 */
	public final int p_SetPageAndIndex() {
		int _toRank,_rankIndex=this.m_toIdxInRank;
		c_sRankDatas rankDatas = GameGlobals.g_gamecity.m_RankMgr.p_GetRankDatas(m_nowState);
		if ( rankDatas == null ) {
			bb_std_lang.error("not found rank, id=" + String.valueOf(m_nowState));
		}
		if (( m_nowState == 1 ) || ( m_nowState == 2 ) || ( m_nowState == 3 ) ) {
			if ( m_focusPlayer != null ) {
				_rankIndex = m_focusPlayer.m_GameProperty.p_GetIntValue(rankDatas.m_RankKey);
				GameGlobals.g_WriteLog("focusPlayer rankIndex:" + String.valueOf(_rankIndex) + "  rankDatas.RankKey:" + rankDatas.m_RankKey);
			}
		} else {
			if ( this.m_focusGuildId != 0 ) {
				c_GuildInfo tempGuild = GameGlobals.g_gamecity.p_FindGuild(this.m_focusGuildId);
				if ( tempGuild!= null ) {
					_rankIndex = tempGuild.m_Rank;
				}
			}
		}
		// With a total of 100, rank 45 gives row 5 on page (44/20)+1 = 3, and rank 40 gives row 20
		// on page 2. When the rank is 0 or past the total, the last page is used, and a total of
		// 47 gives row 47%20+2 = 9.
		if ( _rankIndex > 0 ) {
			if ( _rankIndex % 20 == 0 ) {
				_toRank = 20;
			} else if ( _rankIndex <= rankDatas.m_TotalCnt ) {
				_toRank = _rankIndex % 20;
			} else if ( rankDatas.m_TotalCnt % 20 == 0 ) {
				_toRank = 20 + 2;
			} else {
				_toRank = rankDatas.m_TotalCnt % 20 + 2;
			}
		} else {
			if ( rankDatas.m_TotalCnt % 20 == 0 ) {
				_toRank = 20 + 2;
			} else {
				_toRank = rankDatas.m_TotalCnt % 20 + 2;
			}
		}

		if ( ( _rankIndex > 0 ) && ( _rankIndex <= rankDatas.m_TotalCnt ) ) {
			m_nowPage = (_rankIndex - 1) /  20 + 1;
		} else {
			m_nowPage = rankDatas.m_PageCnt;
		}
		m_toIdxInPage = _toRank;
		// Storing the index means later calls in OnReceiveGetRank2 skip the recalculation until
		// ChangeRank resets it.
		this.m_toIdxInRank = _rankIndex;
		GameGlobals.g_WriteLog("SetPageAndIndex page:" + String.valueOf(m_nowPage) + "  toIdxInPage:" + String.valueOf(m_toIdxInPage) + "  toIdxInRank:" + String.valueOf(m_toIdxInRank));
		return 0;
	}

	/**
	 * Rows are counted in fixed 68-pixel steps. For example, a 680-pixel view fits 10 rows, so row
	 * 15 scrolls the layer to y = -340, and rows up to 10 leave it where it is.
	 */
	public final int p_toSelf( int idxInPage ) {
		int _viewmoves = this.m_rankListView.m_viewHeight / 68;
		if ( idxInPage > _viewmoves) {//需要移动
			m_rankListView.p_TransMove2(this.m_rankListView.m_x, (idxInPage - _viewmoves) * ( - 68), 0,true );
		}
		return 0;
	}
	
	@Override
	public final int p_OnSetFormEvent() {
		// The buttons created in OnInit register this handler as their callback, and it receives
		// their clicks.
		this.m_formEvent = new c_sLv2RankEvent().m_sLv2RankEvent_new();
		return 0;
	}
	
	public final int p_OnReceiveGuildInfo( String errl, String err, c_GuildInfo guild ) {
		this.p_SetWaitingState2(false);
		// Only a reply with a null guild, or whose name matches m_searchName ignoring case, is
		// used. The waiting state is cleared for every reply.
		if ( guild== null || guild.m_Name.toUpperCase().compareTo(m_searchName.toUpperCase())==0) {
			if ( err.length() > 0 ) {
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3( "Error", errl, err, false ) ,
															2000, 0, 100 );	
			} else if ( guild!= null ) {
				this.m_focusGuildId = guild.m_Id;
				p_SetPageAndIndex();
				if ( p_toPageN(m_nowPage) ) {
					p_toSelf(m_toIdxInPage);
				}
			}
		}
		return 0;
	}

	public final int p_OnReceiveGetPlayerPropertyByName( String errl, String err, c_sPlayer p ) {
		// Only a reply with a null player, or whose name matches m_searchName ignoring case, is
		// used. A non-empty error shows a message for 2000 and leaves m_focusPlayer unchanged.
		// Otherwise p becomes the focus player, even when p is null, and the view moves to that
		// player's page and row.
		if ( p== null || p.m_GameProperty.p_GetStringValue("Name").toUpperCase().compareTo(m_searchName.toUpperCase())==0) {
			this.p_SetWaitingState2(false);
			if ( err.length() > 0 ) {
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3( "Error", errl, err, false ),
																2000, 0, 100 );
			} else {
				this.m_focusPlayer = p;
				p_SetPageAndIndex();
				if ( p_toPageN(m_nowPage) ) {
					p_toSelf(m_toIdxInPage);
				}
			}
		}
		return 0;
	}

	@Override
	public final int p_OnShow2() {
		p_ChangeRank(m_defaultTab);
		return 0;
	}
}
