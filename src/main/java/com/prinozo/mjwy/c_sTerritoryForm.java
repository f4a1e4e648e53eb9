/*
 * Shows a player's territories as a scrolling table inside a level-2 form. p_OnShow2 asks the
 * server for the territories of m_playerId and shows the waiting state.
 * p_OnRecvGetPlayerTerritories2 handles the reply by rebuilding m_territoryList from coordinate
 * pairs, then calls p_loadTerritory, which builds a fresh list layer with one c_sTerritoryItem per
 * territory. p_OnInit must run first: it lays out the header and body images and sets the geometry
 * fields that p_loadTerritory and each row read. p_OnDiscard releases the rows and the layer, then
 * hides the territory layer of the form with name id 11.
 */
package com.prinozo.mjwy;

class c_sTerritoryForm extends c_sLv2BaseForm
{
	c_List113 m_territoryList=new c_List113().m_List_new();
	c_sLayer m_tListView=null;
	int m_rowHeight=0;
	int m_viewHeight=0;
	int m_left=0;
	int m_viewStartY=0;
	int m_viewWidth=0;
	c_List114 m_territoryItemList=new c_List114().m_List_new();
	int m_playerId=0;
	int m_top=0;
	int m_listBottomY=0;
	public final c_sTerritoryForm m_sTerritoryForm_new(){
		super.m_sLv2BaseForm_new();
		// Name id 12 identifies this form to p_GetFormByNameId, the lookup p_OnDiscard uses with
		// id 11.
		m_nameId=12;
		return this;
	}
	@Override public final int p_OnDiscard(){
		c_Enumerator105 tet=m_territoryList.p_ObjectEnumerator();
		while(tet.p_HasNext()){
			tet.p_NextObject();
		}
		m_territoryList.p_Clear2();
		m_territoryList=null;
		c_Enumerator116 tie=m_territoryItemList.p_ObjectEnumerator();
		while(tie.p_HasNext()){
			c_sTerritoryItem td2=tie.p_NextObject();
			td2.p_Discard();
		}
		m_territoryItemList.p_Clear2();
		// After this, p_loadTerritory builds no rows, because it only builds them while this list
		// is non-null.
		m_territoryItemList=null;
		if(m_tListView!=null){
			m_tListView.p_Discard();
		}
		// The player-info form with name id 11 holds a layer that belongs to this table, so that
		// layer is hidden when the table goes away.
		c_sLv2BaseForm form2=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(11,true);
		if(form2!=null){
			c_sInfoPlayerForm infoForm=bb_std_lang.as(c_sInfoPlayerForm.class,form2);
			infoForm.m_territoryFormLayer.p_Hidden();
		}
		return 0;
	}
	@Override public final int p_OnInit(){
		p_CreateMainPanel(false,false,false,-1,-1,true,-1);
		c_sImage tImageHead=bb_display.g_Display.p_NewImageFromSprite(m_formView,bb_display.g_Display.m_width/2,120,(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_resMgr.m_lv2bRes,700,0);
		m_viewWidth=tImageHead.m_width;
		// The header is centred on y=120, so this gives its top edge; for example, a height of 80
		// gives m_top=40.
		m_top=120-tImageHead.m_height/2;
		// Centres the table horizontally; for example, a 1280-wide display and a 1000-wide header
		// give m_left=140.
		m_left=bb_display.g_Display.m_width/2-tImageHead.m_width/2;
		// The column titles sit at x offsets 120, 360, 580 and 820, the same offsets each row uses
		// for its button and textfields, so the columns line up.
		bb_display.g_Display.p_NewTextfield(m_formView,m_left+120,120,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","InfoTerritory","tablelb1",false),-1,-1,36);
		bb_display.g_Display.p_NewTextfield(m_formView,m_left+360,120,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","InfoTerritory","tablelb2",false),-1,-1,36);
		bb_display.g_Display.p_NewTextfield(m_formView,m_left+580,120,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","InfoTerritory","tablelb3",false),-1,-1,36);
		bb_display.g_Display.p_NewTextfield(m_formView,m_left+820,120,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","InfoTerritory","tablelb4",false),-1,-1,36);
		m_viewStartY=m_top+tImageHead.m_height;
		c_sImage tImageBodyTop=bb_display.g_Display.p_NewImageFromSprite(m_formView,m_left,m_top+tImageHead.m_height,(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_resMgr.m_lv2bRes,394,5);
		tImageBodyTop.p_SetReferencePoint(2);
		m_rowHeight=tImageBodyTop.m_height;
		c_sImage tImageBodyBottom=bb_display.g_Display.p_NewImageFromSprite(m_formView,m_left,bb_display.g_Display.m_height-135,(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene)).m_resMgr.m_lv2bRes,394,4);
		tImageBodyBottom.p_SetReferencePoint(2);
		// The visible list height runs from the header's bottom edge down to the bottom piece,
		// which sits 135 pixels above the display's bottom edge.
		m_viewHeight=tImageBodyBottom.m_y-(m_top+tImageHead.m_height);
		// Stretches the top piece to fill the view; for example, a view of 500 and a piece of 50
		// give a vertical scale of 10.
		tImageBodyTop.p_SetScaleXY(1.0f,(float)(m_viewHeight)*1.0f/(float)(tImageBodyTop.m_height));
		m_listBottomY=bb_display.g_Display.m_height-135;
		return 0;
	}
	/**
	 * Each element of datajson is an array whose index 0 is x and index 1 is y. A null array still
	 * reloads the view, with no rows.
	 */
	public final int p_OnRecvGetPlayerTerritories2(String cmd,String errorstr,c_JSONArray datajson){
		// The waiting state ends on both the error path and the success path.
		p_SetWaitingState2(false);
		if(errorstr.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",cmd,errorstr,false),2000,0,100);
		}else{
			// Clearing first keeps a repeated reply from adding the same territories twice.
			m_territoryList.p_Clear2();
			if(datajson!=null){
				c_Enumerator8 it=datajson.p_ObjectEnumerator();
				while(it.p_HasNext()){
					c_JSONArray item=bb_std_lang.as(c_JSONArray.class,it.p_NextObject());
					c_sTerritory t=new c_sTerritory().m_sTerritory_new();
					t.m_x=item.m_values.p_Get2(0).p_ToInt();
					t.m_y=item.m_values.p_Get2(1).p_ToInt();
					m_territoryList.p_AddLast113(t);
				}
			}
			p_loadTerritory();
		}
		return 0;
	}
	@Override public final int p_OnSetFormEvent(){
		m_formEvent=new c_sLv2InfoPlayerFormEvent().m_sLv2InfoPlayerFormEvent_new();
		return 0;
	}
	@Override public final int p_OnShow2(){
		GameGlobals.g_gamenet.p_SendGetPlayerTerritories(m_playerId);
		p_SetWaitingState2(true);
		return 0;
	}
	public final int p_loadTerritory(){
		// Dropping the old layer keeps repeated loads from stacking list layers.
		if(m_tListView!=null){
			m_tListView.p_Discard();
		}
		m_tListView=new c_sLayer().m_sLayer_new();
		// The list layer goes directly after the form view in the scene's layer list.
		m_scene.m_layerList.p_InsertAfter(m_formView,m_tListView);
		// If the rows fit, the content is the same size as the view. Otherwise the content height
		// is rows times row height; for example, 9 rows of 60 give 540 against a view of 500.
		if(m_rowHeight*m_territoryList.p_Count()<m_viewHeight){
			m_tListView.p_CreateLayer2(m_scene,m_left,m_viewStartY,m_viewWidth,m_viewHeight,m_viewWidth,m_viewHeight,0);
		}else{
			m_tListView.p_CreateLayer2(m_scene,m_left,m_viewStartY,m_viewWidth,m_viewHeight,m_viewWidth,m_rowHeight*m_territoryList.p_Count(),264);
		}
		m_tListView.p_SetReferencePoint(2);
		if(m_territoryItemList!=null){
			m_territoryItemList=new c_List114().m_List_new();
			int index=0;
			c_Enumerator105 it=m_territoryList.p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_sTerritory data=it.p_NextObject();
				c_sTerritoryItem ti=new c_sTerritoryItem().m_sTerritoryItem_new();
				// The index sets both the row's y position and its alternating background.
				ti.p_Init84(this,data,index);
				index+=1;
				m_territoryItemList.p_AddLast114(ti);
			}
		}
		return 0;
	}
}
