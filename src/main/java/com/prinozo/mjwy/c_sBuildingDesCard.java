/*
 * Builds and refreshes a building description card. p_OnInit creates a common group with
 * background images, a condition group with five key/value rows (NeedTime, Wood, Food, BP, Depend)
 * and two captions, and a scrolling layer that is inserted into the scene's layer list after the
 * form's cards view. p_SetDesInfo needs p_OnInit to have run first. It clears earlier detail
 * widgets, resets the rows, fills them from a condition list, and builds the description text from
 * a "|"-separated template. The empty hooks p_OnBuildingDesInit, p_OnBuildingDesInfoUpdate and
 * p_OnBuildingDesDiscard run at the end of init, in the middle of an update and at the start of
 * discard. The scroll layer is not in the card's group, so the show, hide and move overrides drive
 * it directly.
 */
package com.prinozo.mjwy;

class c_sBuildingDesCard extends c_sDesCard{

	c_sTextfield m_desText;
	/**
	 * Runs the base initializer and returns this, so a call can be chained straight after new.
	 */
	public final c_sBuildingDesCard m_sBuildingDesCard_new()
	{
		super.m_sDesCard_new();
		return this;
	}
	/**
	 * Only sets fields; no display objects exist until p_OnInit runs.
	 */
	public c_sBuildingDesCard(){
		//升级详细fields
		m_desText = null;
		m_commonGroup = null;
		m_detailCaption = null;
		
		m_detailTitle = (new c_List59()).m_List_new();
		m_detailBg = (new c_List60()).m_List_new();
		m_detailText = (new c_List51()).m_List_new();
		m_conditionMap = (new c_StringMap13()).m_StringMap_new();
		m_conditionCaption = null;
		m_dependCaption = null;
		m_dependText = "";
		m_dependFuncText = "";
		// p_SetDesInfo picks index 1 for a condition that passes and index 2 for one that fails.
		m_ctags= new String[]{"<C0>","<C1>","<C3>"};
		m_textinfo = bb_std_lang.emptyStringArray;
		m_text = "";
		m_valtxt = bb_std_lang.emptyStringArray;
		m_desBox = null;//滚动描述框
		m_desTextBg = null;
		m_conditionGroup = null;
		m_splitLine = null;
	}
	c_sGroup m_commonGroup;

	//--- 升级详细
	c_sTextfield m_detailCaption;
	c_List59 m_detailTitle;
	c_List60 m_detailBg;
	c_List51 m_detailText;

	c_StringMap13 m_conditionMap;
	c_sTextfield m_conditionCaption;
	c_sTextfield m_dependCaption;
	String m_dependText;
	String m_dependFuncText;
	String[] m_ctags;
	String[] m_textinfo;
	String m_text;
	String[] m_valtxt;

	c_sLayer m_desBox;//滚动描述框
	c_sImage m_desTextBg;
	c_sGroup m_conditionGroup;
	c_sImage m_splitLine;

	@Override
	public final int p_OnDiscard()
	{

		// The subclass hook runs first, while every object below is still alive.
		this.p_OnBuildingDesDiscard();

		if(m_desText!=null){
			m_desText.p_Discard();
		}

		//info
		if(m_desTextBg!=null){
			m_desTextBg.p_Discard();
		}
		if(m_splitLine!=null){
			m_splitLine.p_Discard();
		}

		//---   升级详细
		if(m_detailCaption!=null){
			m_detailCaption.p_Discard();
		}
		//---
		c_Enumerator51 ts0 = m_detailTitle.p_ObjectEnumerator();
		while(ts0.p_HasNext())
		{
			c_sKVItem c = ts0.p_NextObject();
			m_detailTitle.p_Remove42(c);
			c.p_Discard();
		}
		m_detailTitle = null;

		//---
		c_Enumerator52 ts = m_detailBg.p_ObjectEnumerator();
		while(ts.p_HasNext())
		{
			c_sImage c = ts.p_NextObject();
			m_detailBg.p_Remove43(c);
			c.p_Discard();
		}
		m_detailBg = null;
		//---
		c_Enumerator53 ts1 = m_detailText.p_ObjectEnumerator();
		while(ts1.p_HasNext())
		{
			c_sTextfield c = ts1.p_NextObject();
			m_detailText.p_Remove38(c);
			c.p_Discard();
		}
		m_detailText = null;
		if(m_desBox != null){
			m_desBox.p_Discard();
		}

		if(m_conditionCaption!=null){
			m_conditionCaption.p_Discard();
		}
		if(m_dependCaption!=null){
			m_dependCaption.p_Discard();
		}
		// Condition rows are discarded through the map's values, then the map is cleared and
		// dropped.
		c_ValueEnumerator29 ts2 = m_conditionMap.p_Values().p_ObjectEnumerator();
		while(ts2.p_HasNext())
		{
			c_sKVItem c = ts2.p_NextObject();
			c.p_Discard();
		}
		m_conditionMap.p_Clear2();
		m_conditionMap = null;

		if(m_conditionGroup!=null){
			m_conditionGroup.p_Discard();
		}
		return 0;
	}
	@Override
	public final int p_OnInit()
	{
		m_commonGroup = bb_display.g_Display.p_NewGroup(this.m_group);
		//---
		c_sSpriteResource sprites0 = bb_std_lang.as(c_sGsMap.class,this.m_form.m_scene).m_resMgr.m_cardRes;
		//---
		m_desTextBg = bb_display.g_Display.p_NewImage(m_commonGroup, this.m_panel_left + this.m_panel_width / 2, this.m_panel_top + 94, "sheetCard/card_des_0006.png", 0, 0.0f);
		m_desTextBg.p_SetScaleXY(1.0f, 0.82f);
		bb_display.g_Display.p_NewImage(m_commonGroup, this.m_panel_left + this.m_panel_width / 2, this.m_panel_top + 296, "sheetCard/card_des_0006.png", 0, 0.0f);

		m_conditionGroup = bb_display.g_Display.p_NewGroup(m_commonGroup);
		//---
		m_splitLine = bb_display.g_Display.p_NewImageFromSprite(m_conditionGroup, this.m_panel_left + this.m_panel_width/2, this.m_panel_top + 318, GameGlobals.g_game.m_gameScene.m_baseResource, 418, 0);


		//--------------------------- keyname
		String[] keys = {"NeedTime","Wood","Food","BP","Depend"};
		// These are parallel arrays indexed like keys. A -1 icon id means no icon, which applies
		// only to Depend. Depend also gets a bounded 330x100 value area, and the same 330 px width
		// limits the line join in p_SetDesInfo.
		int[] keyiconid = new int[]{6,1,3,4,-1},
				keyX = new int[]{430,256,430,256,158},
				keyY = new int[]{280,222,222,280,348},
				keyFlags = new int[]{1,1,1,1,-1},
				keyValXOffset = new int[]{0,0,0,0,-12},
				keyValmaxW = new int[]{-1,-1,-1,-1,330},
				keyValmaxH = new int[]{-1,-1,-1,-1,100},
				keyValRef = new int[]{1,1,1,1,2},
				keyValFlags = new int[]{36,36,36,36,9};
		//----------
		c_sSpriteResource sprites = GameGlobals.g_game.m_gameScene.m_iconRes;

		for(int i=0;i<=bb_std_lang.length(keys)-1;i++)
		{
			c_sKVItem kv = (new c_sKVItem()).m_sKVItem_new();

			// Every row starts with the placeholder "----" and a label offset of -92 from its
			// origin.
			kv.p_Init34(m_conditionGroup, this.m_panel_left + keyX[i], this.m_panel_top + keyY[i], "", "----", -92, null, keyFlags[i], 0, keyValXOffset[i], keyValmaxW[i], keyValmaxH[i], keyValRef[i], keyValFlags[i]);
			if(keyiconid[i]!=-1){
				c_sObject img = bb_display.g_Display.p_NewImageFromSprite(m_conditionGroup, 0, 0, sprites, 220, keyiconid[i]);
				img.p_SetReferencePoint(1);
				// The icon is placed 82 px left of the row's x (x - 92 + 10), on the same y.
				img.p_SetXY(kv.m_x - 92 + 10, kv.m_y);
			}
			m_conditionMap.p_Add43(keys[i], kv);
		}
		m_conditionCaption = bb_display.g_Display.p_NewTextfield(m_conditionGroup, 0, 0, GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI", "InfoBuilding", "BuildCondition", false), 200, 40, 34);
		m_conditionCaption.p_SetReferencePoint(5);
		m_conditionCaption.p_SetXY(this.m_panel_left + 142, this.m_panel_top + 222);

		m_dependCaption = bb_display.g_Display.p_NewTextfield(m_conditionGroup, 0, 0, GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI", "InfoBuilding", "BuildDepend", false), 200, 40, 34);
		m_dependCaption.p_SetReferencePoint(5);
		// The last keyY entry is the Depend row (348), so this caption lines up with that row.
		m_dependCaption.p_SetXY(this.m_panel_left + 142, this.m_panel_top + keyY[keyY.length -1]);

		m_desBox = new c_sLayer().m_sLayer_new();
		this.m_form.m_scene.m_layerList.p_InsertAfter(this.m_form.m_cardsView, m_desBox);
		// Places the layer at the top-left of the scaled background in scene coordinates: group
		// offset plus image center minus half the scaled size, nudged by 2 and 6 px. The view is
		// 456x162. For a background of height h, the top is group.y + panel_top + 94 - 0.41h + 6.
		m_desBox.p_CreateLayer2(this.m_form.m_scene, (int) (this.m_group.m_x + m_desTextBg.m_x - m_desTextBg.m_width * m_desTextBg.m_xScale / 2f + 2), (int) (this.m_group.m_y + m_desTextBg.m_y - m_desTextBg.m_height * m_desTextBg.m_yScale / 2f + 6), 456, 162, 456, 162, 776);
		// The layer stays hidden until p_OnDesShow.
		m_desBox.p_Hidden();

		//---
		this.p_OnBuildingDesInit();
		return 0;
	}
	public int p_OnBuildingDesInit()
	{
		return 0;
	}
	public final int p_SetDesInfo(String desinfo,int level,c_sConditionList depends,int needTime)
	{
		// Removes the previous text and caption so that repeated calls do not stack widgets.
		if(m_desText!=null){
			this.m_commonGroup.p_Remove6(m_desText);
			m_desText = null;
		}
		if(this.m_detailCaption!=null){
			this.m_commonGroup.p_Remove6(this.m_detailCaption);
			this.m_detailCaption = null;
		}

		c_Enumerator51 ts0 = this.m_detailTitle.p_ObjectEnumerator();
		while(ts0.p_HasNext())
		{
			c_sKVItem c = ts0.p_NextObject();
			this.m_detailTitle.p_Remove42(c);
			c.p_Discard();
		}

		c_Enumerator52 ts = this.m_detailBg.p_ObjectEnumerator();
		while(ts.p_HasNext())
		{
			c_sImage c = ts.p_NextObject();
			this.m_detailBg.p_Remove43(c);
			this.m_commonGroup.p_Remove6(c);
		}

		c_Enumerator53 ts2 = this.m_detailText.p_ObjectEnumerator();
		while(ts2.p_HasNext())
		{
			c_sTextfield c = ts2.p_NextObject();
			this.m_detailText.p_Remove38(c);
			this.m_commonGroup.p_Remove6(c);
		}

		//更新表格
		c_ValueEnumerator29 ts3 = m_conditionMap.p_Values().p_ObjectEnumerator();
		while(ts3.p_HasNext())
		{
			c_sKVItem c = ts3.p_NextObject();
			c.p_SetValue4("-----",-1);
			GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(c.m_lbValue.m_color);
		}
		c_Node105 dependnode = m_conditionMap.p_FindNode("Depend");
		if( dependnode!=null ){
			dependnode.p_Value();
		}
		m_conditionMap.p_FindNode("Depend").p_Value();
		// The max level comes from the focused card's config. The method raises an error if the
		// focused card is not a building card.
		c_sBuildingCard buildingcard = bb_std_lang.as(c_sBuildingCard.class,this.m_form.m_focusCard);
		if(buildingcard==null){
			bb_std_lang.error("not found focus buildingcard");
		}
		if(level==0){
			m_conditionCaption.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","BuildCondition",false));
			m_dependCaption.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","BuildDepend",false));
		}else{
			m_conditionCaption.p_SetValue( GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","LevelUpCondition",false));
			m_dependCaption.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","LevelUpDepend",false));
		}
		// At or above max level, both captions show LevelMax, and the rows and NeedTime keep
		// "-----".
		if(level >= buildingcard.m_cfg.m_MaxLevel){
			m_conditionCaption.p_SetValue( GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","LevelMax",false));
			m_dependCaption.p_SetValue( GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","LevelMax",false));
		}else{
			this.m_dependText = "";
			this.m_dependFuncText = "";

			c_Enumerator50 dttr = depends.m_list.p_ObjectEnumerator();
			while(dttr.p_HasNext())
			{
				c_sConditionNode c = dttr.p_NextObject();
				int cTag = ((c.p_JudgeRet()) ? 1 : 2);
				// A Property whose key matches a row sets that row's value. An unmatched Property,
				// or a Building condition, is appended to the depend text. A Function condition
				// goes to a separate text. Other data types are ignored.
				if(c.m_dataType.compareTo("Property")==0){
					c_Node105 kvnode = m_conditionMap.p_FindNode(c.m_key);
					if(kvnode!=null){
						c_sKVItem kv = kvnode.p_Value();
						kv.p_SetValue4(this.m_ctags[cTag]+ String.valueOf(c.m_value)+"<CE>",-1);
						kv.p_SetColorTag(cTag);
					}else{
						if(m_dependText.length()>0){
							m_dependText += " ";
						}
						m_dependText +=( this.m_ctags[cTag] + c.p_GetDes() + "<CE>");
					}

				}else if(c.m_dataType.compareTo("Function")==0){
					if(this.m_dependFuncText.length()>0){
						m_dependFuncText += " ";
					}
					m_dependFuncText += (this.m_ctags[cTag] + c.p_GetDes() + "<CE>");
				}else if(c.m_dataType.compareTo("Building")==0){
					if(m_dependText.length()>0){
						m_dependText += " ";
					}
					m_dependText += (this.m_ctags[cTag] + c.p_GetDes() + "<CE>");
				}
			}
			// The function text is merged only when the depend text is non-empty. If there are
			// only Function conditions, the Depend row keeps "-----".
			if(m_dependText.length()>0){
				c_Node105 newnd = this.m_conditionMap.p_FindNode("Depend");
				if(newnd!=null){
					c_sKVItem kv = newnd.p_Value();
					if(this.m_dependFuncText.length()!=0){
						// When both texts fit within 330 px, they are joined by a space; otherwise
						// the function text goes on a new line.
						if(GameGlobals.g_game.m_fontS.p_GetWidth2(this.m_dependText, -1, bb_display.g_Display.m_xScale, bb_display.g_Display.m_yScale, true) + GameGlobals.g_game.m_fontS.p_GetWidth2(" "+this.m_dependFuncText, -1, bb_display.g_Display.m_xScale, bb_display.g_Display.m_yScale, true) <=330){
							m_dependText += (" " +this.m_dependFuncText);
						}else{
							m_dependText +=("\n" +this.m_dependFuncText);
						}

					}
					kv.p_SetValue4(this.m_dependText,-1);
				}
			}

			// This runs after the loop, so NeedTime always shows the formatted time in the value
			// color, even if a Property condition set it.
			c_Node105 needtimenode = this.m_conditionMap.p_FindNode("NeedTime");
			if(needtimenode== null){
				bb_std_lang.error("not found needtime item");
			}
			c_sKVItem needtimeitem = needtimenode.p_Value();
			needtimeitem.p_SetValue4(GameGlobals.g_game.p_Sec2TimeString(needTime,false),-1);
			GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(needtimeitem.m_lbValue.m_color);
		}

		this.p_OnBuildingDesInfoUpdate();
		// Example: desinfo "Base|T1 {1}|T2 {1} {2}", level 2, Client "2,10,20". This gives
		// addonTemplateId 1, the text "BaseT2 {1} {2}", copy count 2, and the result "BaseT2 10
		// 20".
		m_textinfo = bb_std_lang.split(desinfo, "|");
		if(bb_std_lang.length(m_textinfo)!= 0){
			m_text = m_textinfo[0].trim();
			if(bb_std_lang.length(m_textinfo) >1){
				m_valtxt = bb_std_lang.split(buildingcard.m_cfg.p_GetLevelCfg(level).m_Client, ",");
				if(bb_std_lang.length(m_valtxt) != 0){
					int addonTemplateId = 0;
					// At level 0, the first template is always used and valtxt[0] is not read as
					// an index.
					if(level==0){//建造时，只有一个基本界面
						addonTemplateId = 0;
					}else{
						//从0开始
						addonTemplateId = Integer.parseInt(m_valtxt[0].trim().trim())-1;
						GameGlobals.g_WriteLog("...................addonTemplateId"+String.valueOf(addonTemplateId));
					}
					this.m_text +=(m_textinfo[addonTemplateId+1].trim());

					int val_copy_count = bb_std_lang.length(m_valtxt)-1;
					if(level ==0){
						// For example, Client "a,b,c,d,e" gives a count of 4, halved to 2, so only
						// {1} and {2} are replaced.
						val_copy_count /= 2;
					}

					for(int i=1;i<=val_copy_count;i++){
						this.m_text =  bb_std_lang.replace(this.m_text,"{"+String.valueOf(i)+"}",this.m_valtxt[i]);
					}
				}
			}
			c_Font font = GameGlobals.g_game.m_fontS;
			int desboxMaxHeight = 162;
			int infoboxMaxWidth = 438;
			// the box is at least desboxMaxHeight tall
			int desboxheight = font.p_GetHeight2(m_text, infoboxMaxWidth, bb_display.g_Display.m_xScale, bb_display.g_Display.m_yScale, true);
			if(desboxheight<desboxMaxHeight){
				desboxheight = desboxMaxHeight;
			}
			// The text height is measured with wrapping at 438 px and never falls below 162. The
			// layer is sized to that height, and any text taller than the 162 view scrolls.
			this.m_desBox.p_SetHeight(desboxheight);
			this.m_desText = bb_display.g_Display.p_NewTextfield(m_desBox, 6, 0, font, m_text, infoboxMaxWidth, desboxheight, 9);
			this.m_desText.p_SetReferencePoint(2);
		}

		return 0;
	}
	public int p_OnBuildingDesInfoUpdate()
	{
		return 0;
	}
	public int p_OnBuildingDesDiscard()
	{
		return 0;
	}
	@Override
	public final int p_OnDesShow()
	{
		// The layer belongs to the scene, not the card's group, so it has to be shown on its own.
		this.m_desBox.p_Show();
		return 0;
	}
	@Override
	public final int p_OnDesHidden()
	{
		this.m_desBox.p_Hidden();
		return 0;
	}
	@Override
	public final int p_OnDesTransMove(int i,int i2,int time)
	{
		if(this.m_desBox !=null){
			// Recomputes the same corner as p_OnInit, with i and i2 as the group offset, then
			// animates the layer there over time. This reads m_desTextBg without a null check.
			int newx = (int)(this.m_desTextBg.m_x + i -  (this.m_desTextBg.m_width * this.m_desTextBg.m_xScale)/2f + 2);
			int newy = (int)(this.m_desTextBg.m_y +i2- (this.m_desTextBg.m_height * this.m_desTextBg.m_yScale)/2f + 6);
			this.m_desBox.p_TransPosition(newx, newy, time, true);
		}
		return 0;
	}
}
