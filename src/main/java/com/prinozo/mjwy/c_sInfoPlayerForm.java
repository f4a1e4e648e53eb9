/*
 * Builds the level-two information form for one player, chosen by m_playerId, with a larger layout
 * when that id equals the logged-in character's id. p_OnInit lays out the panels, labels, value
 * cells and bottom buttons. p_OnShow2 then asks the city for the player's base data and sends
 * requests for territories and army groups. The replies come back through p_OnUpdatePlayerInfo,
 * p_OnUpdateGuildInfo, p_OnReceivePlayerArmyGroups2 and p_OnReceiveSetSign2, which write into the
 * widgets p_OnInit created, so p_OnInit has to run first. The signature is edited in place and
 * sent to the server, and p_OnDiscard releases every widget, list row and rank icon.
 */
package com.prinozo.mjwy;

/**
 * Relies on members inherited from c_sLv2BaseForm: m_formView, m_scene, m_formEvent, m_nameId and
 * the main-panel helpers.
 */
class c_sInfoPlayerForm extends c_sLv2BaseForm
{
	
	/**
	 * Chained initialiser: runs the base set-up, then sets m_nameId, which p_SignChangeEditState
	 * later passes to p_CreateEditor. It returns this, so creation reads new
	 * c_sInfoPlayerForm().m_sInfoPlayerForm_new().
	 */
	public final c_sInfoPlayerForm m_sInfoPlayerForm_new()
	{
		super.m_sLv2BaseForm_new();
		this.m_nameId = 11;
		return this;
	}
	c_sImage m_imgFaction;
	c_sImage m_imgHeader;
	c_sImage m_mainPanelbg;
	c_sImage m_imgHeadBg;
	c_sButton m_btBossRank;
	c_sButton m_btTowerRank;
	c_sTextfield m_lbCityPosText;
	c_sButton m_btCityPos;
	c_sButton m_btLeague;
	c_sButton m_btTerritory;
	c_sTextfield m_SignTextfield;
	c_sTextfield m_territoryNumTextfield;
	c_sTextfield m_passBarrierTextfield;
	c_sTextfield m_nameTextField;
	c_sButton m_btEmail;
	c_sButton m_btFriend;
	c_sButton m_btInvite;
	c_sLayer m_territoryFormLayer;
	c_sLayer m_territoryListView;
	c_Editor m_signEditor;
	/**
	 * Rows of the army list: filled by p_OnReceivePlayerArmyGroups2 and emptied and discarded in
	 * p_OnDiscard. Created in the constructor, so a reply can arrive before anything else touches
	 * it.
	 */
	c_List91 m_mainListView;
	/**
	 * Rank icons that p_CreateRankIcons puts here in p_UpdatePlayerFace. p_OnDiscard discards
	 * them, then clears and drops the map.
	 */
	c_IntMap26 m_rankIconMap;
	/**
	 * Top-left of the centred main panel, computed in p_OnInit. p_UpdatePlayerFace reuses it to
	 * place the head frame at the same spot as the sign background.
	 */
	int m_mainpanel_left;
	int m_mainpanel_top;
	int m_signpanel_left;
	int m_signpanel_top;
	/**
	 * Must be set before p_OnInit runs, because that method picks the self or other layout by
	 * comparing it with g_gamenet.m_CharacterId.
	 */
	int m_playerId;
	c_sImage m_signBg;
	/**
	 * Top-left of the label grid. Value cells sit 120 to the right of each label, and the second
	 * column starts 240 further right.
	 */
	int m_textStartX;
	int m_textStartY;
	/**
	 * Ten label texts for the self layout, in grid order: index i goes to column i%2 and row i/2.
	 * Entries 0 to 2 (guild, city position, faction) get a button or an icon as their value
	 * instead of a text field.
	 */
	String[] m_mineTip;
	/**
	 * Scratch text, reused in p_OnInit first for the guild name and then for the PVP rank.
	 */
	String m__text;
	/**
	 * Where the faction icon goes. Set by whichever branch of p_OnInit runs, then read by
	 * p_OnUpdatePlayerInfo.
	 */
	int m_FactionIconX;
	int m_FactionIconY;
	/**
	 * Replaced on every p_OnUpdatePlayerInfo call; the old image is removed from the view first.
	 */
	c_sImage m_FactionIcon;
	c_sLv2RankForm m_rankForm;
	/**
	 * Sets up the form for viewing another player. The sign background loses touch and its
	 * callback, so the signature can't be edited. The territory button is relabelled, the email
	 * button is shown, and the invite and friend buttons are hidden.
	 */
	public final int p_DisplayOtherInfo()
	{
		this.m_signBg.p_DisableTouch();
		this.m_signBg.p_AddCallback(null);
		this.m_btTerritory.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","btPlayerTerritory",false));
		this.m_btTerritory.p_Show();
		this.m_btInvite.p_Hidden();
		this.m_btFriend.p_Hidden();
		this.m_btEmail.p_Show();
		// This check runs after p_Show, so while task "1" isn't open the territory button ends up
		// hidden either way.
		if(!GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("1",-1))
		{
			this.m_btTerritory.p_Hidden();
		}
		return 0;
	}
	/**
	 * Sets up the form for the player's own view: only the territory button may show. The sign
	 * background keeps the touch and callback that p_OnInit gave it, so the signature stays
	 * editable.
	 */
	public final int p_DisplaySelfInfo()
	{
		this.m_btTerritory.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","btTerritory",false));
		this.m_btTerritory.p_Show();
		this.m_btInvite.p_Hidden();
		this.m_btFriend.p_Hidden();
		this.m_btEmail.p_Hidden();
		if(!GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("1",-1))
		{
			this.m_btTerritory.p_Hidden();
		}
		return 0;
	}
	c_sTerritoryForm m_territoryForm;
	/**
	 * Opens an army-group form with the "MarchTitle" caption for the given army id. It draws into
	 * the full-screen m_territoryFormLayer that p_OnInit placed after the army list layer.
	 */
	public final int p_OnDetectFinish(int t_armyId)
	{
		c_sArmyGroupForm t_form=new c_sArmyGroupForm().m_sArmyGroupForm_new();
		t_form.m_targetAct=0;
		t_form.m_targetArmyId=t_armyId;
		t_form.m_showAllTab=false;
		t_form.m_targetPage=-1;
		t_form.p_Init22(this.m_territoryFormLayer,bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","MarchTitle",false),(float)(1),2,"lv2_bg_0001.png",3480608,false);
		return 0;
	}
	/**
	 * Tells the market first, then discards each widget. Each one is null-checked because the two
	 * layouts in p_OnInit create different sets; for example, only the other-player layout creates
	 * m_btTowerRank.
	 */
	@Override
	public final int p_OnDiscard()
	{
		GameGlobals.g_game.m_market.p_OnMainPlayerInfoFormDiscard(this);
		if(this.m_imgFaction!=null)
		{
			this.m_imgFaction.p_Discard();
		}
		if(this.m_imgHeader!=null)
		{
			this.m_imgHeader.p_Discard();
		}
		if(this.m_mainPanelbg!=null)
		{
			this.m_mainPanelbg.p_Discard();
		}
		if(this.m_imgHeadBg!=null)
		{
			this.m_imgHeadBg.p_Discard();
		}
		if(this.m_btBossRank!=null)
		{
			this.m_btBossRank.p_Discard();
		}
		if(this.m_btTowerRank!=null)
		{
			this.m_btTowerRank.p_Discard();
		}
		if(this.m_lbCityPosText!=null)
		{
			this.m_lbCityPosText.p_Discard();
		}
		if(this.m_btCityPos!=null)
		{
			this.m_btCityPos.p_Discard();
		}
		if(this.m_btLeague!=null)
		{
			this.m_btLeague.p_Discard();
		}
		if(this.m_btTerritory!=null)
		{
			this.m_btTerritory.p_Discard();
		}
		if(this.m_SignTextfield!=null)
		{
			this.m_SignTextfield.p_Discard();
		}
		if(this.m_territoryNumTextfield!=null)
		{
			this.m_territoryNumTextfield.p_Discard();
		}
		if(this.m_passBarrierTextfield!=null)
		{
			this.m_passBarrierTextfield.p_Discard();
		}
		if(this.m_nameTextField!=null)
		{
			this.m_nameTextField.p_Discard();
		}
		if(this.m_btEmail!=null)
		{
			this.m_btEmail.p_Discard();
		}
		if(this.m_btFriend!=null)
		{
			this.m_btFriend.p_Discard();
		}
		if(this.m_btInvite!=null)
		{
			this.m_btInvite.p_Discard();
		}
		if(this.m_territoryFormLayer!=null)
		{
			this.m_territoryFormLayer.p_Discard();
		}
		if(this.m_territoryListView!=null)
		{
			this.m_territoryListView.p_Discard();
		}
		if(this.m_signEditor!=null)
		{
			// Set to null after discarding, so nothing later reaches a discarded editor.
			this.m_signEditor.p_Discard();
			this.m_signEditor=null;
		}
		if(this.m_mainListView!=null)
		{
			// Each row is taken out of the list and then discarded.
			c_Enumerator82 itemEnumerator=this.m_mainListView.p_ObjectEnumerator();
			while(itemEnumerator.p_HasNext())
			{
				c_sInfoPlayerListItem m_item=itemEnumerator.p_NextObject();
				this.m_mainListView.p_Remove60(m_item);
				if(m_item!=null)
				{
					m_item.p_Discard();
				}
			}
		}
		if(this.m_rankIconMap!=null)
		{
			c_ValueEnumerator26 iconEnumerator=this.m_rankIconMap.p_Values().p_ObjectEnumerator();
			while(iconEnumerator.p_HasNext())
			{
				iconEnumerator.p_NextObject().p_Discard();
			}
			// The icons are discarded through the value enumerator before the map is cleared, so
			// none is lost unreleased.
			this.m_rankIconMap.p_Clear2();
			this.m_rankIconMap=null;
		}
		return 0;
	}
	@Override
	public final int p_OnInit()
	{
		c_sSpriteResource cardRes=bb_std_lang.as(c_sGsMap.class, this.m_scene).m_resMgr.m_cardRes;
		p_CreateMainPanel(false,true,true,-1,-1,true,-1);
		this.m_mainPanelbg=bb_display.g_Display.p_NewImage5(this.m_formView,"sheetCard/card_des_0001.png");
		this.m_mainPanelbg.p_SetReferencePoint(2);
		c_sImage m_signPanel=bb_display.g_Display.p_NewImage5(this.m_formView,"sheetLv2Bg/playerInfo_bg_0001.png");
		m_signPanel.p_SetReferencePoint(2);
		// Total width is the main card plus the gap plus the sign panel. Example: a 1280-wide
		// display with widths 600 and 500 gives t_width 1150, a main left of 640-575 = 65 and a
		// sign-panel left of 65+600+50 = 715.
		int t_width=this.m_mainPanelbg.m_width+50+m_signPanel.m_width;
		int t_height=this.m_mainPanelbg.m_height;
		this.m_mainpanel_left=bb_display.g_Display.m_width/2-t_width/2;
		// Centred vertically, then raised by a twentieth of the display height. Example: height
		// 720 and card height 500 give 360-250-36 = 74.
		this.m_mainpanel_top=bb_display.g_Display.m_height/2-t_height/2-bb_display.g_Display.m_height/20;
		this.m_mainPanelbg.p_SetXY(this.m_mainpanel_left,this.m_mainpanel_top);
		this.m_signpanel_left=this.m_mainpanel_left+this.m_mainPanelbg.m_width+50;
		this.m_signpanel_top=this.m_mainpanel_top;
		m_signPanel.p_SetXY(this.m_signpanel_left,this.m_signpanel_top);
		// This point (card centre minus 170, top plus 100) is also where p_UpdatePlayerFace puts
		// the head frame; the sign background itself starts 80 to the right of it.
		int t_signBgX=this.m_mainpanel_left+this.m_mainPanelbg.m_width/2-170;
		int t_signBgY=this.m_mainpanel_top+100;
		// Sized 320x144 whatever the texture size: the image's own scale is taken once it has
		// loaded. For example, a 160-wide texture is drawn twice as wide.
		this.m_signBg=bb_display.g_Display.p_NewImage(this.m_formView,t_signBgX+80,t_signBgY,"sheetCard/card_des_0006.png",320,144.0f);
		this.m_signBg.p_SetReferencePoint(9);
		this.m_signBg.p_EnableTouch();
		// Touches on the sign background reach m_formEvent with ID 116. p_DisplayOtherInfo removes
		// this again for other players.
		this.m_signBg.p_SetID(116);
		this.m_signBg.p_AddCallback(this.m_formEvent);
		// Offset 160, half the 320-pixel sign width, so the text lines up with the middle of the
		// sign background.
		this.m_SignTextfield=bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_signBg.m_x+160,this.m_signBg.m_y,GameGlobals.g_game.m_fontS," ",250,300,36);
		this.m_SignTextfield.p_SetReferencePoint(1);
		// Twelve slots: the self layout fills indexes 0 to 9 and the other layout fills 0 to 5.
		c_sTextfield[] tfpList=new c_sTextfield[12];
		if(this.m_playerId==GameGlobals.g_gamenet.m_CharacterId)
		{
			this.m_textStartX=this.m_mainpanel_left+100;
			this.m_textStartY=t_signBgY+72+40;
			int yy=this.m_textStartY;
			// Ten labels in two columns. The row moves down 44 after each odd index, giving five
			// rows. Example: i=5 lands in column 1, row 2, at x = start+240 and y = start+88.
			for(int i=0;i<=9;i=i+1)
			{
				int t_xx=this.m_textStartX;
				if(i%2==1)
				{
					t_xx+=240;
				}
				tfpList[i]=bb_display.g_Display.p_NewTextfield(this.m_formView,t_xx,yy,GameGlobals.g_game.m_fontS,this.m_mineTip[i],-1,-1,36);
				// From index 3 on, each value cell gets a background sprite; the first three
				// values get a button or the faction icon instead.
				if(i>2)
				{
					bb_display.g_Display.p_NewImageFromSprite(this.m_formView,t_xx+120,yy,GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
				}
				if(i%2==1)
				{
					yy+=44;
				}
			}
			// Read from the player's own properties, since this branch only runs for the logged-in
			// character. A guild id of 0 shows "----".
			int t_Id=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId");
			this.m__text="----";
			if(t_Id!=0)
			{
				this.m__text=GameGlobals.g_gamecity.m_GuildBaseInfo.m_Name;
			}
			// The button name carries the guild and faction ids, for example "btLeague_12_3" for
			// guild 12 and faction 3.
			this.m_btLeague=GameGlobals.g_game.p_NewButton2(this.m_formView,"btLeague_"+String.valueOf(t_Id)+"_"+String.valueOf(GameGlobals.g_gamecity.m_GuildBaseInfo.m_FactionId),this.m_textStartX+120,this.m_textStartY,GameGlobals.g_game.m_gameScene.m_baseResource,400,3,4,GameGlobals.g_game.m_fontS,this.m__text,0,null);
			this.m_btLeague.p_SetID(103);
			this.m_btLeague.p_AddCallback(this.m_formEvent);
			// With no guild, the button is drawn in the lock colour and given a bound scale of 0,
			// though the callback stays attached.
			if(t_Id==0)
			{
				GameGlobals.g_WriteLog("GuildId@@@@@@@@@@"+String.valueOf(t_Id));
				GameGlobals.g_gameconfig.m_lockColor.p_CopyTo(this.m_btLeague.m_normalImage.m_color);
				this.m_btLeague.p_SetBoundScale((float)(0));
			}
			this.m_btCityPos=GameGlobals.g_game.p_NewButton2(this.m_formView,"btCityPos",this.m_textStartX+240+120,this.m_textStartY,GameGlobals.g_game.m_gameScene.m_baseResource,400,3,4,null,"",0,null);
			// Child of the city-position button at offset 0,0. It holds a placeholder until
			// p_OnUpdatePlayerInfo writes the coordinates.
			this.m_lbCityPosText=bb_display.g_Display.p_NewTextfield(this.m_btCityPos,0,0,GameGlobals.g_game.m_fontS,"---,---",-1,-1,36);
			this.m_FactionIconX=this.m_textStartX+120;
			this.m_FactionIconY=this.m_textStartY+44;
			// Value cells line up with m_mineTip: territories at row 2, column 1 (index 5) and
			// passes at row 3, column 1 (index 7). Only these two are rewritten by later updates.
			this.m_territoryNumTextfield=bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_textStartX+240+120,this.m_textStartY+88,GameGlobals.g_game.m_fontS,"0",-1,-1,36);
			this.m_passBarrierTextfield=bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_textStartX+240+120,this.m_textStartY+132,GameGlobals.g_game.m_fontS,"--",-1,-1,36);
			// Army count, cube keys and soul are filled once here from the player's own data and
			// never refreshed while the form is open.
			bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_textStartX+240+120,this.m_textStartY+44,GameGlobals.g_game.m_fontS,String.valueOf(GameGlobals.g_gamecity.m_ArmyGroupList.p_Count()),-1,-1,36);
			bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_textStartX+120,this.m_textStartY+88,GameGlobals.g_game.m_fontS,String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CubeKey")),-1,-1,36);
			bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_textStartX+120,this.m_textStartY+132,GameGlobals.g_game.m_fontS,String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Soul")),-1,-1,36);
			this.m__text=GameGlobals.g_langmgr.p_Get3("UI","Rank","noRank",false);
			// Only a positive PvpRank is shown as a number; 0 or below shows the "noRank" text.
			if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpRank")>0)
			{
				this.m__text=String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpRank"));
			}
			bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_textStartX+120,this.m_textStartY+176,GameGlobals.g_game.m_fontS,this.m__text,-1,-1,36);
			// The player's own march rate plus the guild bonus, shown as a percentage. Example: 10
			// plus 5 shows "15%".
			int cuMarchRate=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("MarchTimeRate")+GameGlobals.g_gamecity.m_GuildBaseInfo.m_MarchTimeRate;
			bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_textStartX+240+120,this.m_textStartY+176,GameGlobals.g_game.m_fontS,String.valueOf(cuMarchRate)+"%",-1,-1,36);
			GameGlobals.g_game.m_market.p_OnMainPlayerInfoFormInit(this);
		}
		else
		{
			// Three rows 66 apart. Row 0 holds the faction icon and the guild button, row 1 the
			// pass count and tower-rank button, and row 2 the territory count and city-position
			// button. Labels go into tfpList[2*row] and tfpList[2*row+1].
			this.m_textStartX=this.m_mainpanel_left+100;
			this.m_textStartY=t_signBgY+72+40;
			for(int i2=0;i2<=2;i2=i2+1)
			{
				tfpList[i2*2]=bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_textStartX,this.m_textStartY+i2*66,GameGlobals.g_game.m_fontS,"",-1,-1,36);
				tfpList[i2*2+1]=bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_textStartX+240,this.m_textStartY+i2*66,GameGlobals.g_game.m_fontS,"",-1,-1,36);
				// Rows 1 and 2 get a background sprite under the first value column; row 0 uses
				// the faction icon there.
				if(i2>0)
				{
					bb_display.g_Display.p_NewImageFromSprite(this.m_formView,this.m_textStartX+120,this.m_textStartY+i2*66,GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
				}
			}
			this.m_FactionIconX=this.m_textStartX+120;
			this.m_FactionIconY=this.m_textStartY;
			// Starts locked with "--". p_OnUpdateGuildInfo replaces the text and unlocks the
			// button once the guild is known and task "8" is open.
			this.m_btLeague=GameGlobals.g_game.p_NewButton2(this.m_formView,"btLeague",this.m_textStartX+240+120,this.m_textStartY,GameGlobals.g_game.m_gameScene.m_baseResource,400,3,4,GameGlobals.g_game.m_fontS,"--",0,null);
			this.m_btLeague.p_SetBoundScale((float)(0));
			GameGlobals.g_gameconfig.m_lockColor.p_CopyTo(this.m_btLeague.m_normalImage.m_color);
			this.m_btLeague.p_SetID(103);
			this.m_btLeague.p_AddCallback(this.m_formEvent);
			this.m_passBarrierTextfield=bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_textStartX+120,this.m_textStartY+66,GameGlobals.g_game.m_fontS,"--",-1,-1,36);
			this.m_btTowerRank=GameGlobals.g_game.p_NewButton2(this.m_formView,"btTowerRank",this.m_textStartX+240+120,this.m_textStartY+66,GameGlobals.g_game.m_gameScene.m_baseResource,400,3,4,GameGlobals.g_game.m_fontS,"--",0,null);
			// The tower-rank button only gets its ID and callback while task "6" is open;
			// otherwise it shows the rank but doesn't respond.
			if(GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("6",-1))
			{
				this.m_btTowerRank.p_SetID(115);
				this.m_btTowerRank.p_AddCallback(this.m_formEvent);
			}
			this.m_territoryNumTextfield=bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_textStartX+120,this.m_textStartY+132,GameGlobals.g_game.m_fontS,"0",-1,-1,36);
			this.m_btCityPos=GameGlobals.g_game.p_NewButton2(this.m_formView,"btCityPos",this.m_textStartX+240+120,this.m_textStartY+132,GameGlobals.g_game.m_gameScene.m_baseResource,400,3,4,null,"",0,null);
			this.m_lbCityPosText=bb_display.g_Display.p_NewTextfield(this.m_btCityPos,0,0,GameGlobals.g_game.m_fontS,"---,---",-1,-1,36);
			// The label texts match the order of the value cells set out above.
			tfpList[0].p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","lbFaction",false));
			tfpList[1].p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","lbLeague",false));
			tfpList[2].p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","lbPassCnt",false));
			tfpList[3].p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","lbBabelRank",false));
			tfpList[4].p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","lbTerritoryCnt",false));
			tfpList[5].p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","lbCityPos",false));
		}
		// Four bottom buttons, 95 pixels above the screen bottom and 180 apart: territory, email,
		// friend, invite. All are registered with p_MainBtnsAdd; p_DisplaySelfInfo or
		// p_DisplayOtherInfo then decides which ones show.
		this.m_btTerritory=GameGlobals.g_game.p_NewButton2(this.m_formView,"btTerritory",this.m_textStartX+120,bb_display.g_Display.m_height-95,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","btTerritory",false),0,null);
		this.m_btTerritory.p_SetID(105);
		this.m_btTerritory.p_AddCallback(this.m_formEvent);
		this.p_MainBtnsAdd(this.m_btTerritory);
		this.m_btInvite=GameGlobals.g_game.p_NewButton2(this.m_formView,"btInvite",this.m_textStartX+120+540,bb_display.g_Display.m_height-95,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","btInvite",false),0,null);
		this.m_btInvite.p_SetID(110);
		this.m_btInvite.p_AddCallback(this.m_formEvent);
		this.p_MainBtnsAdd(this.m_btInvite);
		this.m_btFriend=GameGlobals.g_game.p_NewButton2(this.m_formView,"btFriend",this.m_textStartX+120+360,bb_display.g_Display.m_height-95,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","btFriend",false),0,null);
		// The friend button is given the same ID, 110, as the invite button.
		this.m_btFriend.p_SetID(110);
		this.m_btFriend.p_AddCallback(this.m_formEvent);
		this.p_MainBtnsAdd(this.m_btFriend);
		this.m_btEmail=GameGlobals.g_game.p_NewButton2(this.m_formView,"btEmail",this.m_textStartX+120+180,bb_display.g_Display.m_height-95,GameGlobals.g_game.m_gameScene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","btEmail",false),0,null);
		this.m_btEmail.p_SetID(104);
		this.m_btEmail.p_AddCallback(this.m_formEvent);
		this.p_MainBtnsAdd(this.m_btEmail);
		// Header strip centred over the sign panel, holding the column titles for the army list
		// and fight value.
		c_sImage signpanel=bb_display.g_Display.p_NewImageFromSprite(this.m_formView,this.m_signpanel_left+m_signPanel.m_width/2,this.m_signpanel_top+30,bb_std_lang.as(c_sGsMap.class, this.m_scene).m_resMgr.m_lv2bRes,704,0);
		signpanel.p_SetReferencePoint(3);
		bb_display.g_Display.p_NewTextfield(this.m_formView,signpanel.m_x-signpanel.m_width/2+70,signpanel.m_y+30,GameGlobals.g_game.m_fontM,"<C1>"+GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","lbArmyList",false)+"<CE>",150,30,36).p_SetReferencePoint(1);
		bb_display.g_Display.p_NewTextfield(this.m_formView,signpanel.m_x-signpanel.m_width/2+190,signpanel.m_y+30,GameGlobals.g_game.m_fontM,"<C1>"+GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupProperty","FightVal",false)+"<CE>",100,30,36).p_SetReferencePoint(1);
		c_sImage listbg=bb_display.g_Display.p_NewImageFromSprite(this.m_formView,this.m_signpanel_left+m_signPanel.m_width/2,signpanel.m_y+360,bb_std_lang.as(c_sGsMap.class, this.m_scene).m_resMgr.m_lv2bRes,704,3);
		listbg.p_SetReferencePoint(3);
		// The list layer fills the gap between the bottom of the header and the list background.
		// Example: header y 150 and height 60 with the list background at y 510 give 510-150-60 =
		// 300.
		int t_height2=listbg.m_y-signpanel.m_y-signpanel.m_height;
		this.m_territoryListView=new c_sLayer().m_sLayer_new();
		// Placed right after m_formView in the scene's layer list. The full-screen
		// m_territoryFormLayer follows it and stays hidden until used.
		this.m_scene.m_layerList.p_InsertAfter(this.m_formView,this.m_territoryListView);
		this.m_territoryListView.p_CreateLayer2(this.m_scene,signpanel.m_x-signpanel.m_width/2,signpanel.m_y+signpanel.m_height,signpanel.m_width,t_height2,signpanel.m_width,t_height2,280);
		this.m_territoryFormLayer=new c_sLayer().m_sLayer_new();
		this.m_scene.m_layerList.p_InsertAfter(this.m_territoryListView,this.m_territoryFormLayer);
		this.m_territoryFormLayer.p_CreateLayer(this.m_scene,bb_display.g_Display.m_width,bb_display.g_Display.m_height,0);
		this.m_territoryFormLayer.p_Hidden();
		return 0;
	}
	/**
	 * Sends the sign only when focus is lost to no field. The editor stays open while waiting;
	 * p_OnReceiveSetSign2 clears the waiting state and closes the editor on success.
	 */
	@Override
	public final int p_OnInputFieldGetFocus(xdInputfield t_inputedit)
	{
		// no field focused while the sign editor is open: submit the sign
		if(t_inputedit==null)
		{
			if(this.m_signEditor!=null)
			{
				GameGlobals.g_gamenet.p_SendSetSign(this.m_signEditor.p_GetValue());
				this.p_SetWaitingState2(true);
			}
		}
		return 0;
	}
	/**
	 * Handles the army-group reply. It always clears the waiting state; on an error it shows the
	 * localised message for this command and error for 2000. Otherwise it adds one row per army,
	 * with "{VAL}" replaced by the 1-based index and the army's detectCombat as the value. If the
	 * player isn't found, nothing is added.
	 */
	public final int p_OnReceivePlayerArmyGroups2(String t_cmd,String t_error)
	{
		this.p_SetWaitingState2(false);
		if(t_error.length()>0)
		{
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_cmd,t_error,false),2000,0,100);
		}
		else
		{
			c_sPlayer t_player=GameGlobals.g_gamecity.p_FindPlayer(this.m_playerId);
			if(t_player!=null)
			{
				int idx=0;
				c_Enumerator121 it=t_player.m_ArmyList.p_ObjectEnumerator();
				while(it.p_HasNext())
				{
					c_sArmyBase m_army=it.p_NextObject();
					c_sInfoPlayerListItem t_item=new c_sInfoPlayerListItem().m_sInfoPlayerListItem_new();
					t_item.p_Init67(this,idx);
					String t_name=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","ArmyProperty","Name",false),"{VAL}",String.valueOf(idx+1));
					t_item.p_SetInfo6(t_name,String.valueOf(m_army.m_detectCombat));
					this.m_mainListView.p_AddLast91(t_item);
					idx+=1;
				}
				// fill the list with empty rows up to seven entries
				if(idx<7)
				{
					for(int ii=idx;ii<=6;ii=ii+1)
					{
						c_sInfoPlayerListItem t_item2=new c_sInfoPlayerListItem().m_sInfoPlayerListItem_new();
						t_item2.p_Init67(this,idx);
						this.m_mainListView.p_AddLast91(t_item2);
						idx+=1;
					}
				}
			}
		}
		return 0;
	}
	/**
	 * On success it closes the editor, then shows the stored "Sign" of the logged-in character, or
	 * the default sign text when it is empty. On an error the editor stays open and the message is
	 * shown.
	 */
	public final int p_OnReceiveSetSign2(String t_cmd,String t_error)
	{
		this.p_SetWaitingState2(false);
		if(t_error.length()>0)
		{
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_cmd,t_error,false),2000,0,100);
		}
		else
		{
			this.p_SignChangeTextfieldState();
			if(GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Sign").compareTo("")==0)
			{
				this.m_SignTextfield.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","defualtSign",false));
			}
			else
			{
				this.m_SignTextfield.p_SetValue(GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Sign"));
			}
		}
		return 0;
	}
	@Override
	public final int p_OnSetFormEvent()
	{
		this.m_formEvent=new c_sLv2InfoPlayerFormEvent().m_sLv2InfoPlayerFormEvent_new();
		return 0;
	}
	@Override
	public final int p_OnShow2()
	{
		if(!GameGlobals.g_gamecity.p_RequestPlayerBaseInfo(this.m_playerId,true))
		{
			this.p_SetWaitingState2(true);
		}
		else
		{
			p_OnUpdatePlayerInfo("","");
		}
		GameGlobals.g_gamenet.p_SendGetPlayerTerritories(this.m_playerId);
		GameGlobals.g_gamenet.p_SendGetPlayerArmyGroups(this.m_playerId);
		return 0;
	}
	/**
	 * Does nothing on an error. Otherwise it shows the viewed player's guild name and renames the
	 * button to "btLeague_<guild>_<faction>". It is also called directly from
	 * p_OnUpdatePlayerInfo, with empty arguments, when the guild is already cached.
	 */
	public final int p_OnUpdateGuildInfo(String t_cmd,String t_error)
	{
		if(t_error.length()==0)
		{
			c_sPlayer t_player=GameGlobals.g_gamecity.p_FindPlayer(this.m_playerId);
			if(t_player==null)
			{
				this.m_scene.p_ShowMessage("角色不存在",2000,0,100);
			}
			else
			{
				int t_guildId=t_player.m_GameProperty.p_GetIntValue("GuildId");
				c_GuildInfo t_guildInfo=GameGlobals.g_gamecity.p_FindGuild(t_guildId);
				if(t_guildInfo!=null)
				{
					this.m_btLeague.m_textImage.p_SetValue(t_guildInfo.m_Name);
					this.m_btLeague.p_SetName("btLeague_"+String.valueOf(t_guildId)+"_"+String.valueOf(t_player.m_GameProperty.p_GetIntValue("FactionId")));
					// Only an open task "8" restores the full bound scale and white colour, and
					// attaches the callback.
					if(GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("8",-1))
					{
						this.m_btLeague.p_SetBoundScale((float)(1));
						GameGlobals.g_gameconfig.m_whiteColor.p_CopyTo(this.m_btLeague.m_normalImage.m_color);
						this.m_btLeague.p_AddCallback(this.m_formEvent);
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Main refresh from the viewed player's properties: city position, faction icon, territory and
	 * pass counts, rank buttons, sign, face, button visibility and guild. Each widget that only
	 * one layout creates is null-checked first.
	 */
	public final int p_OnUpdatePlayerInfo(String t_cmd,String t_error)
	{
		this.p_SetWaitingState2(false);
		if(t_error.length()>0)
		{
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_cmd,t_error,false),2000,0,100);
		}
		else
		{
			c_sPlayer t_player=GameGlobals.g_gamecity.p_FindPlayer(this.m_playerId);
			if(t_player==null)
			{
				this.m_scene.p_ShowMessage("角色不存在",2000,0,100);
			}
			else
			{
				String t_Name=t_player.m_GameProperty.p_GetStringValue("Name");
				int t_CityX=t_player.m_GameProperty.p_GetIntValue("X");
				int t_CityY=t_player.m_GameProperty.p_GetIntValue("Y");
				int t_FactionId=t_player.m_GameProperty.p_GetIntValue("FactionId");
				int t_BossRank=t_player.m_GameProperty.p_GetIntValue("TerritoryRank");
				int t_Id=t_player.m_GameProperty.p_GetIntValue("GuildId");
				String t_Sign=t_player.m_GameProperty.p_GetStringValue("Sign");
				int t_Territory=t_player.m_GameProperty.p_GetIntValue("Territory");
				int t_PassBarrierCnt=t_player.m_GameProperty.p_GetIntValue("BestBabelLevel");
				int t_BabelRank=t_player.m_GameProperty.p_GetIntValue("BabelRank");
				if(this.m_btCityPos!=null)
				{
					this.m_btCityPos.p_SetID(106);
					// The name encodes the coordinates, for example "pos_-1_120_45" for X 120 and
					// Y 45.
					this.m_btCityPos.p_SetName("pos_"+String.valueOf(-1)+"_"+String.valueOf(t_CityX)+"_"+String.valueOf(t_CityY));
					// The button is active only when both coordinates differ from -1, task "20" is
					// open and the faction id is non-zero; otherwise it is locked.
					if(t_CityX!=-1 && t_CityY!=-1 && GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("20",-1) && t_player.m_GameProperty.p_GetIntValue("FactionId")!=0)
					{
						GameGlobals.g_gameconfig.m_whiteColor.p_CopyTo(this.m_btCityPos.m_normalImage.m_color);
						this.m_btCityPos.p_AddCallback(this.m_formEvent);
					}
					else
					{
						this.m_btCityPos.p_SetBoundScale((float)(0));
						GameGlobals.g_gameconfig.m_lockColor.p_CopyTo(this.m_btCityPos.m_normalImage.m_color);
					}
				}
				if(this.m_lbCityPosText!=null)
				{
					// Coordinates show only when both are 0 or above; any negative value shows
					// "--,--".
					if(t_CityX>=0 && t_CityY>=0)
					{
						this.m_lbCityPosText.p_SetValue(String.valueOf(t_CityX)+","+String.valueOf(t_CityY));
					}
					else
					{
						this.m_lbCityPosText.p_SetValue("--,--");
					}
				}
				if(this.m_FactionIcon!=null)
				{
					this.m_formView.p_Remove6(this.m_FactionIcon);
					this.m_FactionIcon=null;
				}
				// The icon id comes from a "{img:FID<n>}" tag; a negative id means no icon is
				// drawn.
				int t_iconId=GameGlobals.g_gameconfig.p_Text2IconId("{img:FID"+String.valueOf(t_player.m_GameProperty.p_GetIntValue("FactionId"))+"}");
				if(t_iconId>=0)
				{
					this.m_FactionIcon=bb_display.g_Display.p_NewImageFromSprite(this.m_formView,this.m_FactionIconX,this.m_FactionIconY,GameGlobals.g_game.m_gameScene.m_iconRes,220,t_iconId);
				}
				if(this.m_territoryNumTextfield!=null)
				{
					this.m_territoryNumTextfield.p_SetValue(String.valueOf(t_Territory));
				}
				if(this.m_btBossRank!=null)
				{
					// Ranks 1 to 3 draw frame rank-1 of sprite 703 on the button, ranks 4 to 1000
					// show the number, and anything else shows "noRank". Examples: rank 2 uses
					// frame 1, rank 57 shows "57", and 0 or 1500 shows "noRank".
					if(t_BossRank<=3 && t_BossRank>0)
					{
						bb_display.g_Display.p_NewImageFromSprite(this.m_btBossRank,0,0,bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_lv2bRes,703,t_BossRank-1);
					}
					else
					{
						if(t_BossRank>0 && t_BossRank<=1000)
						{
							this.m_btBossRank.m_textImage.p_SetValue(String.valueOf(t_BossRank));
						}
						else
						{
							this.m_btBossRank.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Rank","noRank",false));
						}
					}
					this.m_btBossRank.p_SetName("btBossRank_"+String.valueOf(t_BossRank));
				}
				if(this.m_btTowerRank!=null)
				{
					// Same rule as the boss rank, applied to BabelRank on the tower-rank button.
					if(t_BabelRank<=3 && t_BabelRank>0)
					{
						bb_display.g_Display.p_NewImageFromSprite(this.m_btTowerRank,0,0,bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_lv2bRes,703,t_BabelRank-1);
					}
					else
					{
						if(t_BabelRank>0 && t_BabelRank<=1000)
						{
							this.m_btTowerRank.m_textImage.p_SetValue(String.valueOf(t_BabelRank));
						}
						else
						{
							this.m_btTowerRank.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Rank","noRank",false));
						}
					}
					this.m_btTowerRank.p_SetName("btTowerRank_"+String.valueOf(t_BabelRank));
				}
				if(t_Sign.compareTo("")==0)
				{
					t_Sign=GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","defualtSign",false);
				}
				this.m_SignTextfield.p_SetValue(t_Sign);
				if(this.m_passBarrierTextfield!=null)
				{
					this.m_passBarrierTextfield.p_SetValue(String.valueOf(t_PassBarrierCnt));
				}
				// Called only after t_player has been checked for null, which p_UpdatePlayerFace
				// relies on.
				this.p_UpdatePlayerFace();
				if(GameGlobals.g_gamenet.m_CharacterId==this.m_playerId)
				{
					this.p_DisplaySelfInfo();
				}
				else
				{
					this.p_DisplayOtherInfo();
				}
				// The email button's name becomes "btEmail_<name>" only when the player has a
				// name.
				if(t_Name.length()!=0)
				{
					this.m_btEmail.p_SetName("btEmail_"+t_Name);
				}
				// A cached guild is shown at once. An uncached non-zero guild is requested, and
				// its reply comes back through p_OnUpdateGuildInfo. A guild id of 0 leaves the
				// button as p_OnInit set it.
				c_GuildInfo g_info=GameGlobals.g_gamecity.p_FindGuild(t_Id);
				if(g_info!=null)
				{
					this.p_OnUpdateGuildInfo("","");
				}
				else
				{
					if(t_Id!=0)
					{
						GameGlobals.g_gamenet.p_SendGetPublicGuildInfo(t_Id);
					}
				}
				// Runs after the visibility changes above, so the bottom-button row reflects which
				// buttons are now shown.
				this.p_MainBtnsUpdate(0,0);
			}
		}
		return 0;
	}
	/**
	 * Opens the sign editor only if none is open. It starts empty when the player's stored Sign is
	 * empty, so the default sign text isn't edited, and otherwise starts with the current text.
	 * The text field is hidden while the editor covers its position.
	 */
	public final int p_SignChangeEditState()
	{
		if(this.m_signEditor==null)
		{
			String t_val="";
			if(GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Sign").compareTo("")==0)
			{
				t_val="";
			}
			else
			{
				t_val=this.m_SignTextfield.p_GetValue();
			}
			this.m_signEditor=this.p_CreateEditor(this.m_formView,this.m_SignTextfield.m_x,this.m_SignTextfield.m_y,250,40,GameGlobals.g_game.m_fontEdit,bb_color.g_Colors.p_White(),bb_color.g_Colors.p_Transparent(),t_val,0,this.m_nameId,20,1);
			this.m_SignTextfield.p_Hidden();
		}
		return 0;
	}
	/**
	 * Call this only while m_signEditor is open: its value is read first and copied into the text
	 * field, and then the editor is discarded.
	 */
	public final int p_SignChangeTextfieldState()
	{
		this.m_SignTextfield.p_SetValue(this.m_signEditor.p_GetValue());
		this.m_SignTextfield.p_Show();
		if(this.m_signEditor!=null)
		{
			this.m_signEditor.p_Discard();
			this.m_signEditor=null;
		}
		return 0;
	}
	/**
	 * Rebuilds the head frame, face picture, name text and rank icons. Earlier copies are removed
	 * first, so repeated updates don't stack. The player must exist; the caller checks this.
	 */
	public final int p_UpdatePlayerFace()
	{
		c_sPlayer t_player=GameGlobals.g_gamecity.p_FindPlayer(this.m_playerId);
		if(this.m_imgHeadBg!=null)
		{
			this.m_formView.p_Remove6(this.m_imgHeadBg);
			this.m_imgHeadBg=null;
		}
		if(this.m_imgHeader!=null)
		{
			this.m_formView.p_Remove6(this.m_imgHeader);
			this.m_imgHeader=null;
		}
		int t_fbid=t_player.m_GameProperty.p_GetFaceBorderId();
		// Frame index (border id+1)*2-1: border 0 uses frame 1 and border 2 uses frame 5.
		this.m_imgHeadBg=bb_display.g_Display.p_NewImageFromSprite(this.m_formView,this.m_mainpanel_left+this.m_mainPanelbg.m_width/2-170,this.m_mainpanel_top+100,bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes,212,(t_fbid+1)*2-1);
		// Only the logged-in player's head frame is touchable, with ID 118.
		if(GameGlobals.g_gamenet.m_CharacterId==this.m_playerId)
		{
			this.m_imgHeadBg.p_EnableTouch();
			this.m_imgHeadBg.p_SetID(118);
			this.m_imgHeadBg.p_AddCallback(this.m_formEvent);
		}
		// The face sits 59 pixels in from the frame's top-left corner.
		int t_x=this.m_imgHeadBg.m_x-this.m_imgHeadBg.m_width/2+59;
		int t_y=this.m_imgHeadBg.m_y-this.m_imgHeadBg.m_height/2+59;
		this.m_imgHeader=GameGlobals.g_game.p_CreateFacePic(t_player.m_GameProperty.p_GetIntValue("FaceId"),this.m_formView,t_x,t_y,bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_faceRes);
		// Moved to the end of the view once the face picture has been added.
		this.m_imgHeadBg.p_ToLast();
		if(this.m_nameTextField!=null)
		{
			this.m_formView.p_Remove6(this.m_nameTextField);
			this.m_nameTextField=null;
		}
		this.m_nameTextField=bb_display.g_Display.p_NewTextfield(this.m_formView,this.m_imgHeadBg.m_x,this.m_imgHeadBg.m_y+this.m_imgHeadBg.m_height/2-18,GameGlobals.g_game.m_fontS,t_player.m_GameProperty.p_GetStringValue("Name"),140,40,36);
		// The icons go into m_rankIconMap, so p_OnDiscard can release them.
		GameGlobals.g_game.p_CreateRankIcons(t_player.m_GameProperty,this.m_formView,t_x+104,t_y-34,this.m_rankIconMap);
		return 0;
	}
	/**
	 * Sets all widgets to null and builds the label texts. g_langmgr must be ready before
	 * construction, because m_mineTip is read from it here. The rank map and list are created
	 * here, not in p_OnInit.
	 */
	c_sInfoPlayerForm()
	{
		m_FactionIconX=0;
		m__text="";
		m_mineTip=new String[]{GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","lbLeague",false),GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","lbCityPos",false),GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","lbFaction",false),GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","lbArmyCnt",false),GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","lbCubekeyCnt",false),GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","lbTerritoryCnt",false),GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","lbSoulCnt",false),GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","lbPassCnt",false),GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","lbPVPRank",false),GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","lbMarchRate",false)};
		m_textStartY=0;
		m_textStartX=0;
		m_signBg=null;
		m_signpanel_top=0;
		m_signpanel_left=0;
		m_mainpanel_top=0;
		m_mainpanel_left=0;
		m_rankIconMap=new c_IntMap26().m_IntMap_new();
		m_mainListView=new c_List91().m_List_new();
		m_signEditor=null;
		m_territoryListView=null;
		m_territoryFormLayer=null;
		m_btInvite=null;
		m_btFriend=null;
		m_btEmail=null;
		m_nameTextField=null;
		m_passBarrierTextfield=null;
		m_territoryNumTextfield=null;
		m_SignTextfield=null;
		m_btTerritory=null;
		m_btLeague=null;
		m_btCityPos=null;
		m_lbCityPosText=null;
		m_btTowerRank=null;
		m_btBossRank=null;
		m_imgHeadBg=null;
		m_mainPanelbg=null;
		m_FactionIcon=null;
		m_imgHeader=null;
		m_imgFaction=null;
		m_playerId=0;
		m_rankForm=null;
		m_territoryForm=null;
		m_requestArmyId=0;
	}
	int m_requestArmyId;
}
