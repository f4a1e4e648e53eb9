/*
 * Builds and maintains one row of an army-group list: a bar background, six hero card slots with
 * energy bars and names, key/value stat items, a state icon with a countdown label, and an
 * expandable panel of action buttons. InitBase4 lays out the bar and computes the card x
 * positions, and then either Init69 (backed by an army-group form, pages 0, 1 and 2) or Init68 (a
 * plain hero list) fills the row. Later changes arrive through UpdateSlot, UpdateState,
 * UpdateArmyGroupParam and UpdateTime. ShowCtrls expands or collapses the panel, which
 * CtrlPanel_ShowMine or CtrlPanel_ShowEnemy rebuild with ClearCtrlBtns and PushCtrlBtn. Taps reach
 * the form's event callback through button ids and the touch-enabled black mask, and Discard
 * releases the display objects so the item cannot be used afterwards.
 */
package com.prinozo.mjwy;

class c_sArmyItem
{
	c_sGroup m_group = null;
	/**
	 * Centre x of each of the six card slots, relative to m_group; filled by InitBase4 and read
	 * when each card is moved into place.
	 */
	int[] m_cardsPosX = new int[6];
	c_sMiniHeroInArmy m_selectedCard = null;
	/**
	 * Cards in creation order. On pages 1 and 2 empty slots may be skipped, so a card's list
	 * position can differ from its m_indexInArmy.
	 */
	c_List93 m_cardList = new c_List93().m_List_new();
	/**
	 * Stat items keyed by "FightVal" or "BRK"; UpdateArmyGroupParam looks them up by those keys
	 * and skips any that are absent.
	 */
	c_StringMap13 m_kvParamMap = new c_StringMap13().m_StringMap_new();
	c_sImage m_imgArmyIdx = null;
	c_sImage m_imgState = null;
	c_sTextfield m_lbState = null;
	c_sImage m_imgGarrison = null;
	c_sTextfield m_lbTime = null;
	c_sTextfield m_lbCtrlTip = null;
	c_sButton m_btAddress = null;
	c_sImage m_imgPlayerFaction = null;
	c_sButton m_btPlayer = null;
	/**
	 * Action buttons currently in the control panel, in push order, with the first pushed placed
	 * rightmost.
	 */
	c_List14 m_ctrlBtnList = new c_List14().m_List_new();
	/**
	 * Holds the address, player and action buttons plus the tip label; InitBase4 places it at y
	 * 250, directly under the 250-pixel bar, inside the extra 70 pixels that GetHeight3 adds while
	 * expanded.
	 */
	c_sGroup m_ctrlGroup = null;
	c_sRectangle m_blackMask = null;
	c_sRectangle m_unlockTipBg = null;
	c_sTextfield m_lbUnlockTip = null;
	public final c_sArmyItem m_sArmyItem_new()
	{
		return this;
	}
	int m_id = 0;
	int m_barWidth = 0;
	int m_imgStateX = 0;
	int m_herosAreaLeft = 0;
	int m_ctrlGroupFrameX = 0;
	/**
	 * Scratch string shared by several methods to build label text; its value does not carry
	 * meaning from one call to the next.
	 */
	String m__text = "";
	int m_armyIndex = -1;
	/**
	 * m_kvOffx, m_kvKeys, m_kvKoffX and m_kvBgTags are parallel arrays read with the same index,
	 * one entry per stat item.
	 */
	int[] m_kvOffx = new int[]{200, 450};
	String[] m_kvKeys = new String[]{"FightVal", "BRK"};
	int[] m_kvKoffX = new int[]{ -150, -100};
	int[] m_kvBgTags = new int[]{0, 1};
	c_sArmyGroupForm m_form = null;
	/**
	 * Set only by Init69; it chooses the control panel variant and indexes the state-image y
	 * table, so it must stay within 0 to 2 once UpdateState runs.
	 */
	int m_page = -1;
	int m_index = -1;
	c_sArmyGroup m_armyGroup = null;
	boolean m_isExpand = false;
	/**
	 * Level passed to the last expansion; UpdateState reuses it to rebuild the panel, and
	 * ShowCtrls resets it to 0 on collapse.
	 */
	int m_itemLevel = 0;
	/**
	 * Next x for PushCtrlBtn. ClearCtrlBtns resets it to barWidth-80 and each push moves it left
	 * by m__ctrlBtnInterval.
	 */
	int m__ctrlBtnX = 0;
	/**
	 * Button spacing, computed by the first PushCtrlBtn that finds it zero and then reused, since
	 * nothing shown resets it.
	 */
	int m__ctrlBtnInterval = 0;
	/**
	 * Card that has hover focus, kept separate from m_selectedCard so OnHeroFocus can drop focus
	 * without changing the selection.
	 */
	c_sMiniHeroInArmy m_focusCard = null;
	/**
	 * Releases the cards, the stat items, the optional images, labels and buttons, and the action
	 * buttons, then discards m_ctrlGroup and m_group after their children. The lists and map are
	 * set to null, so any later call that touches them fails.
	 */
	public final int p_Discard()
	{
		this.m_cardsPosX = bb_std_lang.emptyIntArray;
		this.m_selectedCard = null;
		c_Enumerator84 t_=this.m_cardList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sMiniHeroInArmy t_c=t_.p_NextObject();
			t_c.p_Discard();
		}
		this.m_cardList = null;
		c_ValueEnumerator29 t_2=this.m_kvParamMap.p_Values().p_ObjectEnumerator();
		while(t_2.p_HasNext()){
			c_sKVItem t_c2=t_2.p_NextObject();
			t_c2.p_Discard();
		}
		this.m_kvParamMap.p_Clear2();
		this.m_kvParamMap = null;
		if(this.m_imgArmyIdx!=null){
			this.m_imgArmyIdx.p_Discard();
		}
		if(this.m_imgState!=null){
			this.m_imgState.p_Discard();
		}
		if(this.m_lbState!=null){
			this.m_lbState.p_Discard();
		}
		if(this.m_imgGarrison!=null){
			this.m_imgGarrison.p_Discard();
		}
		if(this.m_lbTime!=null){
			this.m_lbTime.p_Discard();
		}
		if(this.m_lbCtrlTip!=null){
			this.m_lbCtrlTip.p_Discard();
		}
		if(this.m_btAddress!=null){
			this.m_btAddress.p_Discard();
		}
		if(this.m_imgPlayerFaction!=null){
			this.m_imgPlayerFaction.p_Discard();
		}
		if(this.m_btPlayer!=null){
			this.m_btPlayer.p_Discard();
		}
		c_Enumerator13 t_3=this.m_ctrlBtnList.p_ObjectEnumerator();
		while(t_3.p_HasNext()){
			c_sButton t_btn=t_3.p_NextObject();
			this.m_ctrlBtnList.p_Remove15(t_btn);
			t_btn.p_Discard();
		}
		this.m_ctrlBtnList.p_Clear2();
		this.m_ctrlBtnList = null;
		if(this.m_blackMask!=null){
			this.m_blackMask.p_Discard();
		}
		if(this.m_unlockTipBg!=null){
			// The tip label is created together with its background in SetLockInfo, so a non-null
			// background means the label exists too.
			this.m_unlockTipBg.p_Discard();
			this.m_lbUnlockTip.p_Discard();
		}
		this.m_ctrlGroup.p_Discard();
		this.m_group.p_Discard();
		return 0;
	}
	public final int p_Hidden()
	{
		this.m_group.p_Hidden();
		return 0;
	}
	public final int p_Show()
	{
		this.m_group.p_Show();
		return 0;
	}
	public final int p_GetWidth3()
	{
		return this.m_barWidth;
	}
	public final int p_GetHeight3()
	{
		// Collapsed rows are 250 pixels tall and expanded rows add 70 for the control group;
		// OnShowing2 repeats the same sum for culling.
		int i = 250;
		if(this.m_isExpand){
			i += 70;
		}
		return i;
	}
	/**
	 * Greys the row with the black mask and shows a centred tip. The first call creates a rounded
	 * background at (barWidth/2, 125), 2/5 of the bar wide (barWidth 1000 gives x 500 and width
	 * 400), and later calls only replace the text. It needs the mask that Init69 creates.
	 */
	public final int p_SetLockInfo(String tip)
	{
		this.p_ShowBlackMask(true);
		if(this.m_unlockTipBg==null){
			int gx = this.m_barWidth/2;
			int gw = this.m_barWidth*2/5;
			this.m_unlockTipBg = bb_display.g_Display.p_NewRectangle(this.m_group,gx,125,gw,20,GameGlobals.g_gameconfig.m_kvitemBgColor,2);
			this.m_unlockTipBg.p_SetRoundedSize((float)(10.0));
			this.m_lbUnlockTip = bb_display.g_Display.p_NewTextfield(this.m_group,gx,125,GameGlobals.g_game.m_fontS,tip,-1,-1,36);
		}else{
			this.m_lbUnlockTip.p_SetValue(tip);
		}
		return 0;
	}
	/**
	 * Creates the row group and its control group and lays out a five-piece bar: left cap,
	 * stretched left fill, separator, stretched right fill and right cap. It then derives the card
	 * slot positions from the space right of the separator. Both Init methods call it first,
	 * because the positions and m_herosAreaLeft it sets are used when they place cards and stats.
	 */
	public final int p_InitBase4(c_sLayer parent,int xx,int yy,int barWidth)
	{
		this.m_group = bb_display.g_Display.p_NewGroup(parent);
		this.m_group.p_SetXY(xx,yy);
		this.m_ctrlGroup = bb_display.g_Display.p_NewGroup(this.m_group);
		this.m_barWidth = barWidth;
		c_sSpriteResource t_imgRes = bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes;
		int i = 311;
		c_sImage t_img = bb_display.g_Display.p_NewImageFromSprite(this.m_group,0,0,t_imgRes,i,0);
		c_sImage t_img2 = bb_display.g_Display.p_NewImageFromSprite(this.m_group,0,0,t_imgRes,i,1);
		c_sImage t_separator = bb_display.g_Display.p_NewImageFromSprite(this.m_group,0,0,t_imgRes,i,2);
		c_sImage t_img3 = bb_display.g_Display.p_NewImageFromSprite(this.m_group,0,0,t_imgRes,i,3);
		c_sImage t_img4 = bb_display.g_Display.p_NewImageFromSprite(this.m_group,barWidth,0,t_imgRes,i,4);
		// The width left after 660 (six 110-pixel slots) and 96 is split into eighths to place the
		// separator. For barWidth 1000: 244 remaining, margin 30, separator x 96+30+15 = 141, and
		// m_imgStateX = 78.
		int t_repeatWidth = barWidth-660-96;
		int t_marginX = t_repeatWidth/8;
		t_img.p_SetReferencePoint(2);
		t_img4.p_SetReferencePoint(4);
		t_separator.p_SetReferencePoint(3);
		t_separator.p_SetXY(96+t_marginX+t_marginX/2,0);
		int t_left = t_img.m_x;
		int t_right = t_separator.m_x-t_separator.m_width/2;
		// Scales the middle piece so that, starting one pixel inside the cap, it reaches the
		// separator's left edge, with 2 pixels of overlap to hide seams; the right fill is
		// stretched the same way up to the right cap.
		float t_scaleX = (float)(t_right - t_left - t_img.m_width + 2)/(float)t_img2.m_width;
		t_img2.p_SetReferencePoint(2);
		t_img2.p_SetScaleXY(t_scaleX,(float)(1.0));
		t_img2.p_SetXY(t_img.m_width-1,0);
		int t_right2 = t_img4.m_x-t_img4.m_width;
		int t_left2 = t_separator.m_x+t_separator.m_width/2;
		float t_scaleX2 = (float)(t_right2 - t_left2+2)/(float)t_img3.m_width;
		t_img3.p_SetReferencePoint(2);
		t_img3.p_SetScaleXY(t_scaleX2,(float)(1.0));
		t_img3.p_SetXY(t_separator.m_x+t_separator.m_width/2-1,0);
		this.m_imgStateX = t_marginX+48;
		this.m_herosAreaLeft = t_separator.m_x+t_separator.m_width/2;
		this.m_ctrlGroupFrameX = t_separator.m_x;
		this.m_ctrlGroup.p_SetXY(0,250);
		// The space right of the separator, minus six 110-pixel slots, is split into seven gaps,
		// and 55 (half a slot) puts each value at a slot centre. For barWidth 1000 and separator x
		// 141: gap 28, positions 224, 362, 500, 638, 776, 914.
		int t_marginX2 = (barWidth-t_separator.m_x+0-660)/7;
		int t_x = t_separator.m_x+t_marginX2+55;
		for(int i2 = 0;i2<=5;i2=i2+1){
			this.m_cardsPosX[i2] = t_x;
			t_x += 110+t_marginX2;
		}
		return 0;
	}
	/**
	 * Linear search by card id; returns the first match, or null when no card has that id.
	 */
	public final c_sMiniHeroInArmy p_FindCard(int id)
	{
		c_Enumerator84 t_=this.m_cardList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sMiniHeroInArmy t_mc=t_.p_NextObject();
			if(t_mc.m_id==id){
				return t_mc;
			}
		}
		return null;
	}
	// Builds the item from a plain hero list instead of an army group.
	public final int p_Init68(c_sLayer parent,int xx,int yy,int barWidth,int fightVal,c_List21 heroes)
	{
		this.p_InitBase4(parent,xx,yy,barWidth);
		c_sSpriteResource t_res = bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes;
		// Always builds six cards. Slots past the end of the list get a null hero and an empty
		// name.
		for(int i = 0;i<=5;i=i+1){
			c_sHero t_h = null;
			this.m__text = "";
			if(i<heroes.p_Count()){
				t_h = heroes.p_Get2(i);
				int t_unitId = t_h.m_Id;
				this.m__text = t_h.m_cfg.m_Name;
			}
			c_sMiniHeroInArmy t_mc = new c_sMiniHeroInArmy().m_sMiniHeroInArmy_new();
			t_mc.m_armyIndex = this.m_armyIndex;
			t_mc.m_indexInArmy = i;
			t_mc.m_page = -1;
			t_mc.p_Init50(this.m_group,t_h,0);
			t_mc.p_TransMove5(this.m_cardsPosX[i],130,0);
			this.m_cardList.p_AddLast93(t_mc);
			int x = t_mc.m_rootGroup.m_x;
			int y = t_mc.m_rootGroup.m_y+88;
			t_mc.m_addonEpBar = new c_sProgressBar().m_sProgressBar_new();
			t_mc.m_addonEpBar.p_Init36(this.m_group,x,y,2,null);
			// Filled slots show a full 10/10 energy bar; the sixth slot gets an empty 0/1 bar and
			// the lock image, whatever the list holds.
			int t_curEP = 10;
			int t_maxEP = 10;
			if(i>=5){
				t_curEP = 0;
				t_maxEP = 1;
			}
			t_mc.m_addonEpBar.p_SetPos(t_curEP,t_maxEP,1);
			t_mc.m_lbNameAddon = bb_display.g_Display.p_NewTextfield(this.m_group,x,y-2,GameGlobals.g_game.m_fontS,this.m__text,-1,-1,36);
			if(i>=5){
				t_mc.m_imgLock = bb_display.g_Display.p_NewImageFromSprite(this.m_group,t_mc.m_rootGroup.m_x,t_mc.m_rootGroup.m_y,t_res,311,7);
			}
		}
		// Only the FightVal stat is added here, and it shows "----" when fightVal is 0.
		this.m__text = "----";
		if(fightVal!=0){
			this.m__text = String.valueOf(fightVal);
		}
		c_sKVItem t_kv = new c_sKVItem().m_sKVItem_new();
		t_kv.p_Init34(this.m_group,this.m_herosAreaLeft+this.m_kvOffx[0],31,GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupProperty",this.m_kvKeys[0],false),this.m__text,this.m_kvKoffX[0],null,this.m_kvBgTags[0],0,0,-1,-1,0,0);
		GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(t_kv.m_lbValue.m_color);
		this.m_kvParamMap.p_Add43(this.m_kvKeys[0],t_kv);
		return 0;
	}
	/**
	 * Main initialiser for a row inside an army-group form. Page 0 shows one of the player's own
	 * groups, with six slots and a hidden address button. Other pages need an army group; they
	 * show its owner button and up to five hero slots, skipping unknown empty ones. The stat
	 * items, control tip and black mask come next, and the state and stats are refreshed last.
	 */
	public final int p_Init69(c_sArmyGroupForm form,c_sArmyGroup armyGroup,int page,int index,int armyIndex,int id)
	{
		this.m_form = form;
		this.m_id = id;
		this.m_page = page;
		this.m_index = index;
		this.m_armyIndex = armyIndex;
		// The bar is 10 pixels narrower than the list view.
		this.p_InitBase4(this.m_form.m_listView,0,0,this.m_form.m_listView.m_viewWidth-10);
		this.m_armyGroup = armyGroup;
		// With an army group, the group's id replaces the id argument; it is later used in the
		// mask name and button names.
		if(this.m_armyGroup!=null){
			this.m_id = armyGroup.m_id;
		}
		int x = 0;
		c_sSpriteResource t_res = bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes;
		c_sButton t_btnAddress = GameGlobals.g_game.p_NewButton2(this.m_ctrlGroup,"btAddress",0,0,this.m_form.m_scene.m_baseResource,402,0,1,GameGlobals.g_game.m_fontBtn,"----,----",0,null);
		this.m_btAddress = t_btnAddress;
		this.m_btAddress.p_SetID(105);
		t_btnAddress.p_AddCallback(this.m_form.m_formEvent);
		t_btnAddress.p_Hidden();
		c_sTextfield t_lb = bb_display.g_Display.p_NewTextfield(t_btnAddress,-t_btnAddress.m_normalImage.m_width/2,0,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemLbAddress",false),80,70,36);
		t_lb.p_SetReferencePoint(5);
		// Page 0: only the first five slots can hold a hero, and each empty slot is looked up in
		// the player's card bag. Slots below m_heroMax get a hidden "SelectHero" tip, which the
		// control panel shows later. Slots at or above it, and every slot when there is no group,
		// get the lock image.
		if(page==0){
			if(this.m_armyGroup!=null && this.m_imgArmyIdx==null){
				this.m_imgArmyIdx = bb_display.g_Display.p_NewImageFromSprite(this.m_group,this.m_imgStateX,31,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes,507,this.m_armyIndex);
			}
			for(int i8 = 0;i8<=5;i8=i8+1){
				c_sHero t_h = null;
				this.m__text = "";
				if(i8<5 && this.m_armyGroup!=null && this.m_armyGroup.m_heroIds[i8]>0){
					t_h = GameGlobals.g_gamecity.m_CardsBag.p_FindHero(this.m_armyGroup.m_heroIds[i8]);
					int t_unitId = t_h.m_Id;
					this.m__text = t_h.m_cfg.m_Name;
				}
				c_sMiniHeroInArmy t_mc = new c_sMiniHeroInArmy().m_sMiniHeroInArmy_new();
				t_mc.m_armyIndex = this.m_armyIndex;
				t_mc.m_indexInArmy = i8;
				t_mc.p_Init49(this.m_form,t_h,0,this.m_group);
				t_mc.p_TransMove5(this.m_cardsPosX[i8],130,0);
				this.m_cardList.p_AddLast93(t_mc);
				int x3 = t_mc.m_rootGroup.m_x;
				int y3 = t_mc.m_rootGroup.m_y+88;
				t_mc.m_addonEpBar = new c_sProgressBar().m_sProgressBar_new();
				t_mc.m_addonEpBar.p_Init36(this.m_group,x3,y3,2,null);
				int t_curEP = 0;
				int t_maxEP = 1;
				if(t_h!=null){
					t_curEP = t_h.p_GetEP();
					t_maxEP = t_h.p_GetEPMax();
				}
				t_mc.m_addonEpBar.p_SetPos(t_curEP,t_maxEP,1);
				t_mc.m_lbNameAddon = bb_display.g_Display.p_NewTextfield(this.m_group,x3,y3-2,GameGlobals.g_game.m_fontS,this.m__text,-1,-1,36);
				if(this.m_armyGroup!=null && i8<this.m_armyGroup.m_heroMax){
					t_mc.m_lbClickTip = bb_display.g_Display.p_NewTextfield(this.m_group,t_mc.m_rootGroup.m_x,t_mc.m_rootGroup.m_y,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","SelectHero",false),-1,-1,36);
				}else{
					t_mc.m_imgLock = bb_display.g_Display.p_NewImageFromSprite(this.m_group,t_mc.m_rootGroup.m_x,t_mc.m_rootGroup.m_y,t_res,311,7);
				}
				if(t_mc.m_lbClickTip!=null){
					GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(t_mc.m_lbClickTip.m_color);
					t_mc.m_lbClickTip.p_Hidden();
				}
			}
			int x5 = this.m_ctrlGroupFrameX+this.m_btAddress.m_normalImage.m_width/2+80;
			int y5 = 35;
			this.m_btAddress.p_SetXY(x5,y5);
		}else{
			// Pages other than 0 read m_armyGroup without further checks, so a null group is
			// reported here through bb_std_lang.error.
			if(this.m_armyGroup==null){
				bb_std_lang.error("armyGroup is Null???!!!");
			}
			int tickNow = NativeTime.GetTickCount();
			for(int i12 = 0;i12<=4;i12=i12+1){
				c_sHero t_h2 = null;
				int t_unitId2 = 0;
				// Skips a slot when it is empty on page 2, or when it is empty on page 1 and a
				// detection happened less than 60000 ms ago. In those cases no card is created,
				// and later cards keep their own slot positions.
				if((page==2 && this.m_armyGroup.m_heroIds[i12]==0)==false && (page==1 && this.m_armyGroup.m_heroIds[i12]==0 && this.m_armyGroup.m_detectTick>0 && tickNow<this.m_armyGroup.m_detectTick+60000)==false){
					this.m__text = "";
					// On page 1 an empty slot, or any slot whose detection is older than 60 s,
					// becomes an unknown card (null hero, unit id -1). Otherwise a positive id is
					// resolved through FindPlayerHero.
					if(page==1 && (this.m_armyGroup.m_heroIds[i12]==0 || this.m_armyGroup.m_detectTick>0 && tickNow>this.m_armyGroup.m_detectTick+60000)){
						t_h2 = null;
						t_unitId2 = -1;
					}else if(this.m_armyGroup.m_heroIds[i12]>0){
						t_h2 = GameGlobals.g_gamecity.p_FindPlayerHero(this.m_armyGroup.m_heroIds[i12]);
						t_unitId2 = t_h2.m_Id;
						this.m__text = t_h2.m_cfg.m_Name;
					}
					c_sMiniHeroInArmy t_mc2 = new c_sMiniHeroInArmy().m_sMiniHeroInArmy_new();
					t_mc2.m_armyIndex = this.m_armyIndex;
					t_mc2.m_indexInArmy = i12;
					t_mc2.m_page = page;
					t_mc2.m_nullIsUnknown = true;
					t_mc2.p_Init49(this.m_form,t_h2,0,this.m_group);
					GameGlobals.g_WriteLog("@@@FRIEND hero:"+String.valueOf(t_unitId2));
					t_mc2.p_TransMove5(this.m_cardsPosX[i12],130,0);
					this.m_cardList.p_AddLast93(t_mc2);
					int x6 = t_mc2.m_rootGroup.m_x;
					int y6 = t_mc2.m_rootGroup.m_y+88;
					t_mc2.m_addonEpBar = new c_sProgressBar().m_sProgressBar_new();
					t_mc2.m_addonEpBar.p_Init36(this.m_group,x6,y6,2,null);
					int t_curEP2 = 0;
					int t_maxEP2 = 1;
					if(t_h2!=null){
						t_curEP2 = t_h2.p_GetEP();
						t_maxEP2 = t_h2.p_GetEPMax();
					}
					t_mc2.m_addonEpBar.p_SetPos(t_curEP2,t_maxEP2,1);
					t_mc2.m_lbNameAddon = bb_display.g_Display.p_NewTextfield(this.m_group,x6,y6-2,GameGlobals.g_game.m_fontS,this.m__text,-1,-1,36);
				}
			}
			// The button name carries the owner id, owner name and faction id, joined by
			// underscores, for the form's event handler to read.
			String t_name = "btPlayer_"+String.valueOf(armyGroup.m_ownerId)+"_"+armyGroup.m_ownerName+"_"+String.valueOf(armyGroup.m_factionId);
			c_sButton t_btn = GameGlobals.g_game.p_NewButton2(this.m_ctrlGroup,t_name,0,0,GameGlobals.g_game.m_gameScene.m_baseResource,402,0,1,GameGlobals.g_game.m_fontBtn,this.m_armyGroup.m_ownerName,0,null);
			this.m_btPlayer = t_btn;
			t_btn.p_SetXY(this.m_ctrlGroupFrameX+this.m_btPlayer.m_normalImage.m_width/2,35);
			this.m_btPlayer.p_SetID(124);
			t_btn.p_AddCallback(this.m_form.m_formEvent);
			// The faction icon frame is factionId/100+19; for example, faction 300 uses frame 22.
			// The button text is shifted right by half the icon width so the two do not overlap.
			c_sImage t_img5 = bb_display.g_Display.p_NewImageFromSprite(this.m_btPlayer,-this.m_btPlayer.m_normalImage.m_width/2+32,0,GameGlobals.g_game.m_gameScene.m_iconRes,220,armyGroup.m_factionId/100+20-1);
			this.m_imgPlayerFaction = t_img5;
			x = t_img5.m_width/2;
			this.m_btPlayer.m_textImage.p_SetXY(x,0);
			c_sTextfield t_lb2 = bb_display.g_Display.p_NewTextfield(this.m_btPlayer,-this.m_btPlayer.m_normalImage.m_width/2,0,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemLbPlayer",false),80,70,36);
			t_lb2.p_SetReferencePoint(5);
			// Places the address button to the right of the player button, with an 80-pixel gap
			// between their half-widths.
			int x9 = this.m_btPlayer.m_x+this.m_btPlayer.m_normalImage.m_width/2+this.m_btAddress.m_normalImage.m_width/2+80;
			int y9 = 35;
			this.m_btAddress.p_SetXY(x9,y9);
		}
		for(int i21 = 0;i21<=bb_std_lang.length(this.m_kvKeys)-1;i21=i21+1){
			c_sKVItem t_kv = new c_sKVItem().m_sKVItem_new();
			t_kv.p_Init34(this.m_group,this.m_herosAreaLeft+this.m_kvOffx[i21],31,GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupProperty",this.m_kvKeys[i21],false),"----",this.m_kvKoffX[i21],null,this.m_kvBgTags[i21],0,0,-1,-1,0,0);
			GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(t_kv.m_lbValue.m_color);
			this.m_kvParamMap.p_Add43(this.m_kvKeys[i21],t_kv);
			// Page 0 gets both FightVal and BRK; other pages stop after the first key and only get
			// FightVal.
			if(page!=0){
				break;
			}
		}
		this.m_lbCtrlTip = bb_display.g_Display.p_NewTextfield(this.m_ctrlGroup,this.m_barWidth/2,35,GameGlobals.g_game.m_fontLabel,"",this.m_barWidth,70,36);
		GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(this.m_lbCtrlTip.m_color);
		// A black rectangle covers the whole 250-pixel bar. It starts at alpha 0 but has touch
		// enabled, so it captures taps on the row and reports them with id 101 and the name
		// "listItem_<id>".
		c_sRectangle t_rect = bb_display.g_Display.p_NewRectangle(this.m_group,this.m_barWidth/2,125,this.m_barWidth,250,bb_color.g_Colors.p_Black(),1);
		this.m_blackMask = t_rect;
		t_rect.p_SetID(101);
		t_rect.p_SetName("listItem_"+String.valueOf(this.m_id));
		t_rect.p_TransAlpha2((float)(0.0),0);
		t_rect.p_EnableTouch();
		t_rect.p_AddCallback(this.m_form.m_formEvent);
		// These calls must come after the mask exists, because UpdateState moves m_blackMask to
		// the end of the group.
		this.p_UpdateState();
		this.p_UpdateArmyGroupParam();
		return 0;
	}
	/**
	 * Refreshes hero cards from the army group's current hero ids. Pass 0 for the state image
	 * only, n for the card in slot n-1, or a negative value for the first five cards; then stats
	 * and state are refreshed. UpdateHero2 turns a hero id into the matching slot number.
	 */
	public final int p_UpdateSlot(int slot)
	{
		// Slot 0 refreshes only the state image. Slot n refreshes the card of slot n-1, and a
		// negative slot refreshes the first five cards.
		if(slot==0){
			this.p_UpdateState();
			return 0;
		}
		int i = 0;
		c_Enumerator84 t_=this.m_cardList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sMiniHeroInArmy t_mc=t_.p_NextObject();
			// Only the first five list entries are considered; the counter i is a list position,
			// not a slot index.
			if(i>=5){
				break;
			}
			if(slot>0 && t_mc.m_indexInArmy!=slot-1){
			}else{
				// Page 0 resolves heroes from the player's card bag. Other pages use
				// FindPlayerHero and hide the card when no hero comes back.
				if(this.m_page==0){
					c_sHero t_h = GameGlobals.g_gamecity.m_CardsBag.p_FindHero(this.m_armyGroup.m_heroIds[t_mc.m_indexInArmy]);
					t_mc.p_UpdateHero(t_h,0);
				}else{
					c_sHero t_h2 = GameGlobals.g_gamecity.p_FindPlayerHero(this.m_armyGroup.m_heroIds[t_mc.m_indexInArmy]);
					if(t_h2!=null){
						t_mc.p_UpdateHero(t_h2,0);
					}else{
						t_mc.p_Hidden();
					}
				}
				// When the selected card's slot has become empty, the selection is cleared by
				// selecting index -1.
				if((this.m_selectedCard==t_mc) && this.m_armyGroup.m_heroIds[t_mc.m_indexInArmy]==0){
					this.p_OnSelectHero(-1);
				}
				// Passing the list position as heroIndex lets CheckPlayLevelupAni flash only this
				// card, if its hero has just levelled up.
				this.p_CheckPlayLevelupAni(this.m_form.m_listView,i);
			}
			i += 1;
		}
		this.p_UpdateArmyGroupParam();
		this.p_UpdateState();
		return 0;
	}
	/**
	 * Builds the control panel for one of the player's own groups, but only while the row is
	 * expanded. First it sets the click tips of empty cards and counts filled ones. A group with
	 * no heroes just shows the "ArmyIsNull" tip. Otherwise the buttons are chosen from the group's
	 * state, the form's target action and itemLevel. Level 0 gives the normal action set, and any
	 * other level, which OnSelectHero passes as 1, gives the per-hero set.
	 */
	public final int p_CtrlPanel_ShowMine(boolean show,int itemLevel,int transTime)
	{
		if(this.m_isExpand==true){
			int numHeros = 0;
			int idx = 0;
			c_Enumerator84 t_=this.m_cardList.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				c_sMiniHeroInArmy t_mc=t_.p_NextObject();
				// A card id of 0 marks an empty slot. Its tip text depends on whether the group's
				// state is 0, but only for slots below m_heroMax.
				if(t_mc.m_id==0){
					if(this.m_armyGroup!=null && idx<this.m_armyGroup.m_heroMax){
						if(this.m_armyGroup.m_state==0){
							t_mc.m_lbClickTip.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","SelectHero",false));
						}else{
							t_mc.m_lbClickTip.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","CanNotSelectHero",false));
						}
					}
					if(t_mc.m_lbClickTip!=null){
						t_mc.m_lbClickTip.p_Show();
					}
				}else{
					if(t_mc.m_lbClickTip!=null){
						t_mc.m_lbClickTip.p_Hidden();
					}
					numHeros += 1;
				}
				idx += 1;
			}
			// Old buttons are removed first so that PushCtrlBtn starts again from the right edge.
			this.p_ClearCtrlBtns();
			if(numHeros==0){
				this.m_lbCtrlTip.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","ArmyIsNull",false));
				this.m_lbCtrlTip.p_Show();
				if(this.m_btAddress!=null){
					this.m_btAddress.p_Hidden();
				}
			}else{
				this.m_lbCtrlTip.p_Hidden();
				// True when the form has a target action other than 0 or 119 and the target cell
				// differs from the group's current position; a marching button (108) is then
				// offered.
				boolean t_outCityMarching = false;
				if(this.m_form.m_targetAct!=0 && this.m_form.m_targetAct!=119){
					if(this.m_form.m_targetX!=this.m_armyGroup.p_GetCurrentX() || this.m_form.m_targetY!=this.m_armyGroup.p_GetCurrentY()){
						t_outCityMarching = true;
					}
				}
				// Every state branch follows the same pattern: set the address button's text and
				// name from a coordinate, or hide it, then push buttons in order from right to
				// left.
				if(this.m_armyGroup.m_state==0){
					this.m_btAddress.p_Hidden();
					if(itemLevel==0){
						if(this.m_form.m_targetAct==123){
							this.p_PushCtrlBtn(115);
						}else if(t_outCityMarching){
							this.p_PushCtrlBtn(108);
						}else if(this.m_form.m_targetAct==119){
							if(this.m_armyGroup.m_id==GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityDefender")){
								this.p_PushCtrlBtn(112);
							}else{
								this.p_PushCtrlBtn(111);
							}
						}else if(this.m_form.m_targetAct==0 && GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("14",-1)){
							this.p_PushCtrlBtn(113);
						}
						this.p_PushCtrlBtn(107);
					}else{
						this.p_PushCtrlBtn(123);
						this.p_PushCtrlBtn(122);
						this.p_PushCtrlBtn(121);
						this.p_PushCtrlBtn(120);
					}
				}else if(this.m_armyGroup.m_state==3){
					this.m_btAddress.m_textImage.p_SetValue(GameGlobals.g_gamecity.p_CPos2String(this.m_armyGroup.m_x,this.m_armyGroup.m_y));
					this.m_btAddress.p_SetName("btAddress_"+String.valueOf(this.m_armyGroup.m_x)+"_"+String.valueOf(this.m_armyGroup.m_y));
					this.m_btAddress.p_Show();
					if(itemLevel==0){
						if(this.m_form.m_targetAct==123){
							this.p_PushCtrlBtn(115);
						}else if(t_outCityMarching){
							this.p_PushCtrlBtn(108);
						}else if(this.m_form.m_targetAct==119){
							if(this.m_armyGroup.m_id==GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityDefender")){
								this.p_PushCtrlBtn(112);
							}else{
								this.p_PushCtrlBtn(111);
							}
						}
						this.p_PushCtrlBtn(107);
						this.p_PushCtrlBtn(109);
					}else{
						this.p_PushCtrlBtn(123);
						if(this.m_armyGroup.m_x==this.m_armyGroup.m_homeX && this.m_armyGroup.m_y==this.m_armyGroup.m_homeY){
							this.p_PushCtrlBtn(122);
						}
						this.p_PushCtrlBtn(121);
					}
				}else if(this.m_armyGroup.m_state==4){
					this.m_btAddress.p_Hidden();
					if(itemLevel==0){
						if(this.m_form.m_targetAct==123){
							this.p_PushCtrlBtn(115);
						}else if(this.m_form.m_targetAct==119){
							if(this.m_armyGroup.m_id==GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityDefender")){
								this.p_PushCtrlBtn(112);
							}else{
								this.p_PushCtrlBtn(111);
							}
						}else{
							this.p_PushCtrlBtn(114);
						}
					}else{
						this.p_PushCtrlBtn(123);
						this.p_PushCtrlBtn(121);
					}
				}else if(this.m_armyGroup.m_state==1 && this.m_armyGroup.m_marchAct!=1){
					if(itemLevel==0){
						this.m_btAddress.m_textImage.p_SetValue(GameGlobals.g_gamecity.p_CPos2String(this.m_armyGroup.m_toX,this.m_armyGroup.m_toY));
						this.m_btAddress.p_SetName("btAddress_"+String.valueOf(this.m_armyGroup.m_toX)+"_"+String.valueOf(this.m_armyGroup.m_toY));
						this.m_btAddress.p_Show();
						this.p_PushCtrlBtn(110);
						this.p_PushCtrlBtn(109);
						if(this.m_form.m_targetAct==123){
							this.p_PushCtrlBtn(115);
						}else if(this.m_form.m_targetAct==119){
							if(this.m_armyGroup.m_id==GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityDefender")){
								this.p_PushCtrlBtn(112);
							}else{
								this.p_PushCtrlBtn(111);
							}
						}
					}else{
						this.m_btAddress.p_Hidden();
						this.p_PushCtrlBtn(123);
						this.p_PushCtrlBtn(121);
					}
				}else if((this.m_armyGroup.m_state==2)!=false || (this.m_armyGroup.m_state==1 && this.m_armyGroup.m_marchAct==1)){
					if(itemLevel==0){
						this.m_btAddress.m_textImage.p_SetValue(GameGlobals.g_gamecity.p_CPos2String(this.m_armyGroup.m_toX,this.m_armyGroup.m_toY));
						this.m_btAddress.p_SetName("btAddress_"+String.valueOf(this.m_armyGroup.m_toX)+"_"+String.valueOf(this.m_armyGroup.m_toY));
						this.m_btAddress.p_Show();
						this.p_PushCtrlBtn(110);
						if(this.m_form.m_targetAct==123){
							this.p_PushCtrlBtn(115);
						}else if(this.m_form.m_targetAct==119){
							if(this.m_armyGroup.m_id==GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityDefender")){
								this.p_PushCtrlBtn(112);
							}else{
								this.p_PushCtrlBtn(111);
							}
						}
					}else{
						this.m_btAddress.p_Hidden();
						this.p_PushCtrlBtn(123);
						this.p_PushCtrlBtn(121);
					}
				}else if((this.m_armyGroup.m_state==7)!=false || this.m_armyGroup.m_state==8){
					if(itemLevel==0){
						this.m_btAddress.m_textImage.p_SetValue(GameGlobals.g_gamecity.p_CPos2String(this.m_armyGroup.m_toX,this.m_armyGroup.m_toY));
						this.m_btAddress.p_SetName("btAddress_"+String.valueOf(this.m_armyGroup.m_toX)+"_"+String.valueOf(this.m_armyGroup.m_toY));
						this.m_btAddress.p_Show();
						if(this.m_form.m_targetAct==123){
							this.p_PushCtrlBtn(115);
						}else if(this.m_form.m_targetAct==119){
							if(this.m_armyGroup.m_id==GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityDefender")){
								this.p_PushCtrlBtn(112);
							}else{
								this.p_PushCtrlBtn(111);
							}
						}
					}else{
						this.m_btAddress.p_Hidden();
						this.p_PushCtrlBtn(123);
						this.p_PushCtrlBtn(121);
					}
				}else if((this.m_armyGroup.m_state==5)!=false || this.m_armyGroup.m_state==6){
					this.m_btAddress.m_textImage.p_SetValue(GameGlobals.g_gamecity.p_CPos2String(this.m_armyGroup.m_toX,this.m_armyGroup.m_toY));
					this.m_btAddress.p_SetName("btAddress_"+String.valueOf(this.m_armyGroup.m_toX)+"_"+String.valueOf(this.m_armyGroup.m_toY));
					this.m_btAddress.p_Show();
				}
			}
			// With a fade time, alpha is first set to 0 so the fade starts from transparent; with
			// 0 the group appears at full opacity at once.
			if(transTime>0){
				this.m_ctrlGroup.p_TransAlpha2((float)(0.0),0);
			}
			this.m_ctrlGroup.p_Show();
			this.m_ctrlGroup.p_TransAlpha2((float)(1.0),transTime);
		}else{
			// Collapsing hides the click tips of empty cards and the control group.
			c_Enumerator84 t_2=this.m_cardList.p_ObjectEnumerator();
			while(t_2.p_HasNext()){
				c_sMiniHeroInArmy t_mc2=t_2.p_NextObject();
				if(t_mc2.m_id==0){
					if(t_mc2.m_lbClickTip!=null){
						t_mc2.m_lbClickTip.p_Hidden();
					}
				}
			}
			if(this.m_ctrlGroup.p_IsVisible()){
				this.m_ctrlGroup.p_Hidden();
			}
		}
		return 0;
	}
	/**
	 * Enemy-page panel: while expanded, it shows the group's target coordinate on the address
	 * button and a single button, 125; otherwise it hides the control group.
	 */
	public final int p_CtrlPanel_ShowEnemy(boolean show,int itemLevel,int transTime)
	{
		if(this.m_isExpand==true){
			this.p_ClearCtrlBtns();
			this.m_btAddress.m_textImage.p_SetValue(GameGlobals.g_gamecity.p_CPos2String(this.m_armyGroup.m_toX,this.m_armyGroup.m_toY));
			this.m_btAddress.p_SetName("btAddress_"+String.valueOf(this.m_armyGroup.m_toX)+"_"+String.valueOf(this.m_armyGroup.m_toY));
			this.m_btAddress.p_Show();
			this.p_PushCtrlBtn(125);
			if(transTime>0){
				this.m_ctrlGroup.p_TransAlpha2((float)(0.0),0);
			}
			this.m_ctrlGroup.p_Show();
			this.m_ctrlGroup.p_TransAlpha2((float)(1.0),transTime);
		}else{
			if(this.m_ctrlGroup.p_IsVisible()){
				this.m_ctrlGroup.p_Hidden();
			}
		}
		return 0;
	}
	/**
	 * Rebuilds the state icon. The old icon is removed, along with the state label and garrison
	 * badge, but only when an icon existed. A new icon is chosen from the group's state, or from
	 * its march action when the state is 1. The garrison badge is added when this group is the
	 * city's "CityDefender", and the open control panel is rebuilt so its buttons match the new
	 * state.
	 */
	public final int p_UpdateState()
	{
		if(this.m_imgState!=null){
			this.m_group.p_Remove6(this.m_imgState);
			this.m_imgState = null;
			if(this.m_lbState!=null){
				this.m_group.p_Remove6(this.m_lbState);
				this.m_lbState = null;
			}
			if(this.m_imgGarrison!=null){
				this.m_group.p_Remove6(this.m_imgGarrison);
				this.m_imgGarrison = null;
			}
		}
		if(this.m_armyGroup!=null){
			// The index is the state. For example, state 3 selects frame 7, and state 1 with march
			// action 2 selects frame 1 from the march table. The state must be 0 to 9 and the
			// march action 0 to 6, or the lookup throws.
			int[] t_spriteIds = new int[]{0, 1, 6, 7, 9, 10, 10, 13, 11, 9};
			int t_spriteIndex = 0;
			if(this.m_armyGroup.m_state==1){
				int[] t_marchActs = new int[]{12, 6, 1, 2, 4, 3, 5};
				t_spriteIndex = t_marchActs[this.m_armyGroup.m_marchAct];
			}else{
				t_spriteIndex = t_spriteIds[this.m_armyGroup.m_state];
			}
			// Indexed by m_page, so only pages 0 to 2 are valid; all three currently use y 132.
			int[] t_YSets = new int[]{132, 132, 132};
			this.m_imgState = bb_display.g_Display.p_NewImageFromSprite(this.m_group,this.m_imgStateX,t_YSets[this.m_page],this.m_form.m_imageRes,313,t_spriteIndex);
			if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityDefender")==this.m_armyGroup.m_id){
				// The badge sits at the icon's top-right corner, pulled 8 pixels inward on each
				// axis.
				this.m_imgGarrison = bb_display.g_Display.p_NewImageFromSprite(this.m_group,this.m_imgState.m_x+this.m_imgState.m_width/2-8,this.m_imgState.m_y-this.m_imgState.m_height/2+8,this.m_form.m_imageRes,311,5);
			}
			// New images are added at the end of the group, so the mask is moved back to the end
			// after them.
			this.m_blackMask.p_ToLast();
			if(this.m_isExpand){
				this.p_ShowCtrls(this.m_isExpand,this.m_itemLevel,0);
			}
		}
		return 0;
	}
	public final int p_TransMove5(int x,int y,int transTime)
	{
		this.m_group.p_TransMove2(x,y,transTime,true);
		return 0;
	}
	/**
	 * Flashes the level-up animation on cards whose hero has m_IsLevelup set, then clears the flag
	 * so the animation plays once. Pass -1 for every card or a list position for one card. It only
	 * applies on page 0 with a group and when the row overlaps the list view.
	 */
	public final int p_CheckPlayLevelupAni(c_sLayer listView,int heroIndex)
	{
		// Visibility test: outside horizontally, or with the card band (y offsets 62 to 187) fully
		// above or below the view.
		if(this.m_group.m_x>listView.m_viewWidth || this.m_group.m_x+this.m_barWidth<0 || this.m_group.m_y+187+listView.m_y>listView.m_viewHeight || this.m_group.m_y+62+listView.m_y<0){
			return 0;
		}
		if(this.m_page==0 && this.m_armyGroup!=null){
			int idx = 0;
			c_Enumerator84 t_=this.m_cardList.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				c_sMiniHeroInArmy t_mc=t_.p_NextObject();
				if(heroIndex==-1 || idx==heroIndex){
					if((t_mc.m_hero!=null) && t_mc.m_hero.m_IsLevelup){
						t_mc.p_PlayFlashAni(0,true);
						t_mc.m_hero.m_IsLevelup = false;
					}
				}
				idx += 1;
			}
		}
		return 0;
	}
	/**
	 * Writes the current FightVal and BRK into their stat items when those items exist. FightVal
	 * shows "----" when the full combat value is 0 or less. Otherwise it shows the base value,
	 * followed by the bonus when the full value is higher; for example, a full value of 1200 and a
	 * base of 1000 give "1000 + 200". BRK shows "----" for -1.
	 */
	public final int p_UpdateArmyGroupParam()
	{
		if(this.m_armyGroup!=null){
			c_sKVItem t_kv = this.m_kvParamMap.p_Get("FightVal");
			if(t_kv!=null){
				int t_fightVal = this.m_armyGroup.p_GetCombatVal(true,true);
				if(t_fightVal<=0){
					t_kv.p_SetValue4("----",-1);
				}else{
					int t_baseVal = this.m_armyGroup.p_GetCombatVal(false,false);
					this.m__text = String.valueOf(t_baseVal);
					if(t_fightVal>t_baseVal){
						this.m__text += " + "+String.valueOf(t_fightVal-t_baseVal);
					}
					t_kv.p_SetValue4(this.m__text,-1);
				}
			}
			t_kv = this.m_kvParamMap.p_Get("BRK");
			if(t_kv!=null){
				int ii = this.m_armyGroup.p_GetBRK();
				if(ii==-1){
					t_kv.p_SetValue4("----",-1);
				}else{
					t_kv.p_SetValue4(String.valueOf(ii),-1);
				}
			}
		}
		return 0;
	}
	public final int p_UpdateHero2(int heroId)
	{
		if(this.m_armyGroup==null){
			return 0;
		}
		if(heroId==0){
			return 0;
		}
		// Only the first m_heroMax slots are searched, and only the first match is refreshed; slot
		// i maps to UpdateSlot(i+1).
		for(int i = 0;i<=this.m_armyGroup.m_heroMax-1;i=i+1){
			if(this.m_armyGroup.m_heroIds[i]==heroId){
				this.p_UpdateSlot(i+1);
				break;
			}
		}
		return 0;
	}
	/**
	 * Adds one action button at m__ctrlBtnX, at the address button's height, labelled from the
	 * language table key that matches the id (for example 107 uses "itemAutoDraft"). An id not
	 * listed keeps whatever m__text last held. Ids 110 and 125 also get an icon. ClearCtrlBtns
	 * must run first to set the starting x.
	 */
	public final int p_PushCtrlBtn(int buttonId)
	{
		if(buttonId==106){
			this.m__text = GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemOption",false);
		}else if(buttonId==107){
			this.m__text = GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemAutoDraft",false);
		}else if(buttonId==108){
			this.m__text = GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemToBattle",false);
		}else if(buttonId==109){
			this.m__text = GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemWithDraw",false);
		}else if(buttonId==110){
			this.m__text = GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemSpeedUp",false);
		}else if(buttonId==120){
			this.m__text = GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemRemove",false);
		}else if(buttonId==121){
			this.m__text = GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemDetail",false);
		}else if(buttonId==122){
			this.m__text = GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemDraft",false);
		}else if(buttonId==123){
			this.m__text = GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemOk",false);
		}else if(buttonId==111){
			this.m__text = GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemGarrison",false);
		}else if(buttonId==112){
			this.m__text = GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemGarrisonCancel",false);
		}else if(buttonId==125){
			this.m__text = GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemDetect",false);
		}else if(buttonId==113){
			this.m__text = GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemPractice",false);
		}else if(buttonId==114){
			this.m__text = GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemStopPractice",false);
		}else if(buttonId==115){
			this.m__text = GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemPvpMirror",false);
		}
		c_sButton t_btn = GameGlobals.g_game.p_NewButton2(this.m_ctrlGroup,"itembt_"+String.valueOf(this.m_id),this.m__ctrlBtnX,this.m_btAddress.m_y,this.m_form.m_scene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,this.m__text,0,null);
		if(buttonId==110 || buttonId==125){
			c_sImage t_img2 = bb_display.g_Display.p_NewImageFromSprite(t_btn,-t_btn.m_normalImage.m_width/2+32,0,bb_std_lang.as(c_sGsMap.class,this.m_form.m_scene).m_iconRes,220,5);
			t_btn.m_textImage.p_SetXY(t_img2.m_width/2,0);
		}
		t_btn.p_SetID(buttonId);
		t_btn.p_AddCallback(this.m_form.m_formEvent);
		this.m_ctrlBtnList.p_AddLast14(t_btn);
		// Spacing spreads the buttons over the space between the address button's right edge and
		// barWidth-80, in quarters, with a minimum of the button width plus 10. For example,
		// barWidth 1000, button width 120 and an address button at x 400 that is 200 wide give
		// (920+60-500)/4 = 120, which is raised to 130.
		if(this.m__ctrlBtnInterval==0){
			this.m__ctrlBtnInterval = (this.m_barWidth-80+t_btn.m_normalImage.m_width/2-(this.m_btAddress.m_x+this.m_btAddress.m_normalImage.m_width/2))/4;
			if(this.m__ctrlBtnInterval<=t_btn.m_normalImage.m_width){
				this.m__ctrlBtnInterval = t_btn.m_normalImage.m_width+10;
			}
		}
		this.m__ctrlBtnX -= this.m__ctrlBtnInterval;
		return 0;
	}
	/**
	 * Removes each action button from both the list and the control group, then moves the next
	 * push position back to the right edge, barWidth-80.
	 */
	public final int p_ClearCtrlBtns()
	{
		c_Enumerator13 t_=this.m_ctrlBtnList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sButton t_btn=t_.p_NextObject();
			this.m_ctrlBtnList.p_Remove15(t_btn);
			this.m_ctrlGroup.p_Remove6(t_btn);
		}
		this.m_ctrlBtnList.p_Clear2();
		this.m__ctrlBtnX = this.m_barWidth-80;
		return 0;
	}
	/**
	 * Screen position is the sum of the list view's scroll offset, the list view's position and
	 * the row's position within it.
	 */
	public final int p_GetScreenX()
	{
		return this.m_form.m_listView.m_offsetX+this.m_form.m_listView.m_x+this.m_group.m_x;
	}
	public final int p_GetScreenY()
	{
		return this.m_form.m_listView.m_offsetY+this.m_form.m_listView.m_y+this.m_group.m_y;
	}
	/**
	 * Id 105 returns the address button, which is not kept in the button list; any other id is
	 * searched among the action buttons, and null is returned when none matches.
	 */
	public final c_sButton p_GetCtrlBtn(int buttonId)
	{
		if(buttonId==105){
			return this.m_btAddress;
		}
		c_Enumerator13 t_=this.m_ctrlBtnList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sButton btn=t_.p_NextObject();
			if(btn.m_id==buttonId){
				return btn;
			}
		}
		return null;
	}
	/**
	 * Sets the timer label from the group's state, using timemgr ticks in milliseconds and integer
	 * division into seconds. Group state 0, or no group, hides the label. States not listed pass
	 * -1 to Sec2TimeString.
	 */
	public final int p_UpdateTime()
	{
		int tick = GameGlobals.g_timemgr.p_Tick();
		int t_leftSec = -1;
		if(this.m_armyGroup==null || this.m_armyGroup.m_state==0){
			this.p_SetTimeText3("",false);
			return 0;
		}
		// Time remaining until updateTick + time seconds. For example, updateTick 50000, time 30
		// and tick 62000 give (80000-62000)/1000 = 18.
		if(this.m_armyGroup.m_state==1 || this.m_armyGroup.m_state==2 || this.m_armyGroup.m_state==7 || this.m_armyGroup.m_state==8){
			t_leftSec = (this.m_armyGroup.m_updateTick+this.m_armyGroup.m_time*1000-tick)/1000;
		}else if(this.m_armyGroup.m_state==3){
			t_leftSec = (tick-this.m_armyGroup.m_updateTick+this.m_armyGroup.m_time*1000)/1000;
		}else if(this.m_armyGroup.m_state==4 || this.m_armyGroup.m_state==9){
			t_leftSec = this.m_armyGroup.m_time-(tick-this.m_armyGroup.m_updateTick)/1000;
		}
		this.p_SetTimeText3(GameGlobals.g_game.p_Sec2TimeString(t_leftSec,false),true);
		return 0;
	}
	/**
	 * Moves hover focus to the card at list position idx. An out-of-range idx does nothing, and a
	 * false flag or the selected card clears the current focus without giving it to another card.
	 */
	public final int p_OnHeroFocus(int idx,boolean bln)
	{
		c_sMiniHeroInArmy t_mc = null;
		if(idx>=0 && idx<this.m_cardList.p_Count()){
			t_mc = this.m_cardList.p_Get2(idx);
		}
		if(t_mc!=null){
			if(this.m_selectedCard==t_mc || bln==false){
				if(this.m_focusCard!=null){
					this.m_focusCard.p_OnCardLostFocus();
					this.m_focusCard = null;
				}
			}else{
				if(this.m_focusCard!=null){
					this.m_focusCard.p_OnCardLostFocus();
				}
				t_mc.p_OnCardFocus();
				this.m_focusCard = t_mc;
			}
		}
		return 0;
	}
	/**
	 * Selects the card at list position idx; -1 or any out-of-range value clears the selection.
	 * Nothing happens when the selection is unchanged. The old card loses focus, and selecting a
	 * non-empty card rebuilds the own-group panel at level 1.
	 */
	public final int p_OnSelectHero(int idx)
	{
		c_sMiniHeroInArmy t_mc = null;
		if(idx>=0 && idx<this.m_cardList.p_Count()){
			t_mc = this.m_cardList.p_Get2(idx);
		}
		if(this.m_selectedCard!=t_mc){
			if(this.m_selectedCard!=null){
				this.m_selectedCard.p_OnCardLostFocus();
			}
			if(t_mc!=null){
				t_mc.p_OnSelected();
				if(t_mc.m_id>0){
					int i = 0;
					// The 150 ms fade only runs when nothing was selected before; switching
					// between cards redraws the panel at once.
					if(this.m_selectedCard==null){
						i = 150;
					}
					this.p_CtrlPanel_ShowMine(true,1,i);
				}
			}
			this.m_selectedCard = t_mc;
		}
		return 0;
	}
	/**
	 * Culls the row against the list view: it shows or hides the row only when visibility changes,
	 * using 250 or 320 as the height. Rows that stay visible also get their level-up flashes
	 * checked.
	 */
	public final int p_OnShowing2(c_sLayer listView)
	{
		boolean t_canShow = true;
		if(this.m_group.m_x>listView.m_viewWidth || this.m_group.m_x+this.m_barWidth<0 || this.m_group.m_y+listView.m_y>listView.m_viewHeight){
			t_canShow = false;
		}else{
			int h = 250;
			if(this.m_isExpand){
				h += 70;
			}
			if(this.m_group.m_y+h+listView.m_y<0){
				t_canShow = false;
			}
		}
		if(this.m_group.m_visible && t_canShow==false){
			this.p_Hidden();
		}else if(this.m_group.m_visible==false && t_canShow){
			this.p_Show();
		}
		if(this.m_group.m_visible){
			this.p_CheckPlayLevelupAni(listView,-1);
		}
		return 0;
	}
	/**
	 * Shows or hides the timer label, creating it on first use. Creation reads m_imgState, so
	 * UpdateState must have made the icon before the first visible call.
	 */
	public final int p_SetTimeText3(String text,boolean visible)
	{
		if(visible){
			if(this.m_lbTime==null){
				int x = this.m_imgState.m_x;
				// Centres the label between the icon's bottom and the bar's bottom at 250. An icon
				// at y 132 with height 60 has its bottom at 162, so y = 162 + 44 = 206.
				int y = this.m_imgState.m_y+this.m_imgState.m_height/2+(250-this.m_imgState.m_y-this.m_imgState.m_height/2)/2;
				this.m_lbTime = bb_display.g_Display.p_NewTextfield(this.m_group,x,y,GameGlobals.g_game.m_fontLabel,"",-1,-1,36);
				this.m_blackMask.p_ToLast();
			}
			this.m_lbTime.p_Show();
			this.m_lbTime.p_SetValue(text);
		}else{
			if(this.m_lbTime!=null){
				this.m_lbTime.p_Hidden();
			}
		}
		return 0;
	}
	/**
	 * Showing sets the mask to 40% opacity; hiding removes it from view, so taps no longer reach
	 * its callback.
	 */
	public final int p_ShowBlackMask(boolean show)
	{
		if(show){
			this.m_blackMask.p_TransAlpha2((float)(0.4),0);
			this.m_blackMask.p_Show();
		}else{
			this.m_blackMask.p_Hidden();
		}
		return 0;
	}
	/**
	 * Expands or collapses the row's controls. The panel is chosen by page: 0 uses the own-group
	 * panel, 1 the enemy panel, and 2 builds nothing. The guide manager is told only when the row
	 * goes from collapsed to expanded.
	 */
	public final int p_ShowCtrls(boolean isExpand,int itemLevel,int trasnTime)
	{
		boolean t_justOpened = false;
		if(isExpand && isExpand!=this.m_isExpand){
			t_justOpened = true;
		}
		// Set before the panel methods run, because they read m_isExpand rather than their show
		// argument.
		this.m_isExpand = isExpand;
		int i = this.m_page;
		if(i==0){
			this.p_CtrlPanel_ShowMine(isExpand,itemLevel,trasnTime);
		}else{
			if(i==2){
			}else{
				if(i==1){
					this.p_CtrlPanel_ShowEnemy(isExpand,itemLevel,trasnTime);
				}
			}
		}
		if(t_justOpened==true){
			GameGlobals.g_gamecity.m_GuideMgr.p_OnOpenArmyItem(this);
		}
		if(isExpand){
			this.m_itemLevel = itemLevel;
		}else{
			this.m_itemLevel = 0;
		}
		return 0;
	}
}
