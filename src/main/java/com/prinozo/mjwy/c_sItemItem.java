/*
 * Builds one shop card inside a shop form's cards view and slides it in from the right edge of the
 * screen. The card has a background, the item name, a buy button, a price and an item picture.
 * p_Init70 does all of the building and must run after m_sItemItem_new. Both buttons send their
 * clicks to the form's m_formEvent and are told apart by IDs 110 (buy) and 111 (picture). p_Init70
 * also widens the view so every column of cards fits, and p_OnDiscard releases the controls held
 * in fields, then the group.
 */
package com.prinozo.mjwy;

class c_sItemItem extends c_sCardBase
{
	/**
	 * Group that holds the card's controls; moving it moves the whole card, and p_OnDiscard
	 * discards it last.
	 */
	c_sGroup m_cardGroup;
	//data
	c_sShopItem m_item;
	//Ctrls
	
	c_sImage m_itemBg;
	c_sTextfield m_itemlb;
	c_sButton m_buyBtn;
	c_sImage m_CPImg;
	c_sImage m_valbg;
	c_sTextfield m_priceText;
	c_sImage m_itemImg;
	c_sButton m_imgBtn;
	c_sThumbnail m_thumbnail;
	c_sSkillThumbnail m_skillItem;
	c_sImage m_stateImg;
	public c_sItemItem() 
	{
		super();
		m_cardGroup = null;
		//data
		m_item = null;
		//Ctrls
		m_itemBg = null;
		m_itemlb = null;
		m_buyBtn = null;
		m_CPImg = null;
		m_valbg = null;
		m_priceText = null;
		m_itemImg = null;
		m_imgBtn = null;
		m_thumbnail = null;
		m_skillItem = null;
		m_stateImg = null;
	}
	public final c_sItemItem m_sItemItem_new()
	{
		super.m_sCardBase_new();
		return this;
	}
	public final int p_Init70(c_sShopForm _form,int _index,c_sShopItem _item)
	{
		m_form = _form;
		// Each card gets its own group inside the form's cards view, and every position below is
		// relative to that group.
		m_cardGroup = bb_display.g_Display.p_NewGroup(m_form.m_cardsView);
		m_item = _item;
		m_itemBg = bb_display.g_Display.p_NewImageFromSprite(m_cardGroup, 0, 0, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_lv2bRes, 1701, 0);
		m_itemBg.p_SetReferencePoint(2);
		// Items with flag 1 get frame 1 of the same sprite, placed at the right edge of the
		// background.
		if(m_item.m_flag==1)
		{
			bb_display.g_Display.p_NewImageFromSprite(m_cardGroup, m_itemBg.m_width, 0, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_lv2bRes, 1701, 1).p_SetReferencePoint(4);
		}
		// cards are laid out two per column
		int itemX = _index / 2 * m_itemBg.m_width;
		// Even indexes take the top row and odd ones the lower row, raised 5 pixels so the rows
		// overlap slightly; with a 200x300 background, index 3 lands at x=3/2*200=200, y=295.
		int itemY = 0;
		if(_index%2==0)
		{
			itemY = 0;
		}
		else
		{
			itemY = m_itemBg.m_height- 5;
		}
		// The card starts 50 pixels past the right edge of the screen; the move time
		// (column+1)*150 makes later columns arrive later, e.g. index 3 takes 300.
		m_cardGroup.p_SetXY(bb_display.g_Display.m_width + 50, itemY);
		m_cardGroup.p_TransMove2(itemX, itemY, (_index / 2 + 1) * 150, true);
		// w is the column count needed for index+1 cards: index 2 gives 3/2=1, and the odd count
		// raises it to 2; index 3 gives 4/2=2 unchanged.
		int w=(_index+1)/2;
		if((_index+1)%2!=0){w=w+1;}
		// The view grows to fit all columns but never shrinks below the form's own
		// m_cardsViewWidth.
		if(m_form.m_cardsViewWidth < m_itemBg.m_width * w)
		{
		
			m_form.m_cardsView.p_SetWidth(m_itemBg.m_width * w);
		
		}
		else
		{
			m_form.m_cardsView.p_SetWidth(m_form.m_cardsViewWidth);
		}
		m_itemlb = bb_display.g_Display.p_NewTextfield(m_cardGroup, m_itemBg.m_width / 2, 30, GameGlobals.g_game.m_fontM, _item.m_Name, -1, -1, 36);
		// The item id is built into the button name, while the ID 110 set below is the same for
		// every buy button.
		m_buyBtn = GameGlobals.g_game.p_NewButton2(m_cardGroup, "buyBtn_" + String.valueOf(m_item.m_itemId), m_itemBg.m_width / 2, m_itemBg.m_height - 40, GameGlobals.g_game.m_gameScene.m_baseResource, 401, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "buyBtn", false), 0, null);
		m_buyBtn.p_SetID(110);
		m_buyBtn.p_AddCallback(m_form.m_formEvent);
		m_CPImg = bb_display.g_Display.p_NewImageFromSprite(m_cardGroup, m_itemBg.m_width / 2 - 17, m_itemBg.m_height / 2 - 5, GameGlobals.g_game.m_gameScene.m_iconRes, 220, 5);
		m_valbg = bb_display.g_Display.p_NewImageFromSprite(m_cardGroup, m_itemBg.m_width / 2 + 60, m_itemBg.m_height / 2 - 5, GameGlobals.g_game.m_gameScene.m_baseResource, 417, 1);
		// The shown price is the CP price after the config's VIP adjustment for the player's
		// current VIP value, wrapped in the <C1>...<CE> tags.
		m_priceText = bb_display.g_Display.p_NewTextfield(m_cardGroup, m_valbg.m_x, m_valbg.m_y, GameGlobals.g_game.m_fontS, "<C1>" + String.valueOf(GameGlobals.g_gameconfig.p_ShopCPPriceFix(_item.m_CPPrice, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP"))) + "<CE>", -1, -1, 36);
		itemY = m_itemBg.m_height / 2 - 10;
		// Items with a config show their sheet icon under a clickable frame button; the others are
		// drawn from m_EffectInfo, whose first entry picks the kind and whose second is an id
		// parsed as an int.
		c_sItemCfg itemCfg=GameGlobals.g_gameconfig.p_GetItemCfg(_item.m_itemNameId);
		if(itemCfg!=null)
		{
			m_itemImg = bb_display.g_Display.p_NewImage(m_cardGroup, 64, itemY + 15, "sheetItem/" + String.valueOf(itemCfg.m_Icon) + ".png", 0, 0.0F);
			m_itemImg.p_SetScaleXY(0.27F, 0.27F);
			m_imgBtn = GameGlobals.g_game.p_NewButton2(m_cardGroup, "imgBtn_" + String.valueOf(m_item.m_itemId), 70, itemY, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_lv2bRes, 720, 1, 2, null, "", 0, null);
			m_imgBtn.p_SetID(111);
			m_imgBtn.p_AddCallback(m_form.m_formEvent);
		}
		else
		{
			if(m_item.m_EffectInfo[0].compareTo("Skill")==0)
			{
		
				// For effect info "Skill": draws the skill icon for the parsed id in the same
				// slot; a non-numeric id makes Integer.parseInt throw.
				new c_sSkillThumbnail().m_sSkillThumbnail_new(m_cardGroup,70,itemY,bb_std_lang.as(c_sShopForm.class,m_form).m_skillIconRes,false,true).p_UpdateSkill2(Integer.parseInt(m_item.m_EffectInfo[1].trim()),1,0,0,-1,-1);
		
			}
			else
			{
				if(m_item.m_EffectInfo[0].compareTo("Face")==0)
				{
					c_sImage im = GameGlobals.g_game.p_CreateFacePic(Integer.parseInt(m_item.m_EffectInfo[1].trim()), m_cardGroup, 70, itemY, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_faceRes);
					// Faces are scaled to 92 pixels high whatever their source size, e.g. a
					// 184-high picture gets scale 0.5.
					float scale = 92.0F / im.m_height;
					im.p_SetScaleXY(scale, scale);
				}
				else
				{
					// For "Poperty" effects, c_sIconItem parses m_effectStr to get the icon frame,
					// and the icon is scaled to 48 pixels high.
					if(m_item.m_EffectInfo[0].compareTo("Poperty")==0)
					{
						c_sIconItem item=new c_sIconItem().m_sIconItem_new();
						item.p_InitWithInfoTxt(m_item.m_effectStr, 1, 100);
						c_sImage im = bb_display.g_Display.p_NewImageFromSprite(m_cardGroup, 70, itemY, GameGlobals.g_game.m_gameScene.m_iconRes, 220, item.m_iconId);
						float scale = 48.0F / im.m_height;
						im.p_SetScaleXY(scale, scale);
					}
				}
			}
			// Non-config items get frame 1 of sprite 720 drawn at the same spot, the sprite the
			// picture button uses for config items.
			bb_display.g_Display.p_NewImageFromSprite(m_cardGroup, 70, itemY, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_lv2bRes, 720, 1);
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard()
	{
		// Child controls are discarded before m_cardGroup, which goes last.
		if(m_thumbnail!=null)
		{
			m_thumbnail.p_Discard();
			m_thumbnail = null;
		}
		if(m_skillItem!=null)
		{
			m_skillItem.p_Discard();
			m_skillItem = null;
		}
		if(m_item!=null)
		{
			m_item = null;
		}
				
		if(m_itemlb!=null)
		{
			m_itemlb.p_Discard();
		}
		if(m_stateImg!=null)
		{
			m_stateImg.p_Discard();
		}
		if(m_itemBg!=null)
		{
			m_itemBg.p_Discard();
		}
		if(m_itemImg!=null)
		{
			m_itemImg.p_Discard();
		}
		if(m_buyBtn!=null)
		{
			m_buyBtn.p_Discard();
		}
		if(m_CPImg!=null)
		{
			m_CPImg.p_Discard();
		}
		if(m_valbg!=null)
		{
			m_valbg.p_Discard();
		}
		if(m_priceText!=null)
		{
			m_priceText.p_Discard();
		}
		if(m_imgBtn!=null)
		{
			m_imgBtn.p_Discard();
		}
		if(m_cardGroup!=null)
		{
			m_cardGroup.p_Discard();
		}
		return 0;
	}
}
