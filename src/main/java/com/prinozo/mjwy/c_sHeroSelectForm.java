/*
 * A hero card picker built on the cards bag form, run in one of two modes chosen by m_tag. Mode 1
 * shows the sorted hero sheet with its toolbar. Mode 2 shows only the heroes in the slots of army
 * group m_wparam and focuses card m_lparam, or the first card. Init adds an appoint button (id
 * 251) and relabels the destroy button as a remove button (id 252), and c_sHeroSelectFormEvent
 * handles both. Discard cuts the link between the picker and its parent form.
 */
package com.prinozo.mjwy;

class c_sHeroSelectForm extends c_sCardsBagForm
{
	/**
	 * Army group id: looked up in mode 2 and sent as the group when appointing.
	 */
	int m_wparam = 0;
	c_sButton m_btAppoint = null;
	c_sLv2BaseForm m_parentForm = null;
	/**
	 * Card id looked up for the first focus in mode 2; the appoint request also passes it as its
	 * third argument.
	 */
	int m_lparam = 0;
	/**
	 * 1 selects the hero sheet and 2 the army group view; any other value raises an error in
	 * p_OnUpdateHeroCards.
	 */
	int m_tag = 0;
	/**
	 * When false, init creates no appoint button, so this form never raises a 251 click.
	 */
	boolean m_useBtAppoint = true;
	
	public final c_sHeroSelectForm m_sHeroSelectForm_new(){
		super.m_sCardsBagForm_new();
		m_nameId = 7; 
		m_privateResQueue = bb_resource.g_CreateResourceQueue_ByString("LV3FORM_CLASS_HEROSELECT", "sheetCard/card_bg_0006.png,sheetCard/card_bg_0007.png,sheetCard/card_bg_0008.png,sheetCard/card_bg_0009.png,sheetCard/card_bg_0010.png,sheetCard/card_bg_0005.png", false);
		return this;
	}
	
	@Override	
	public final int p_OnBagCardFormDiscard()
	{
		if( m_btAppoint != null )
			m_btAppoint.p_Discard();
		// m_parentForm is read without a null check, so it must be set before the form is
		// discarded. A parent with nameId 2 is an army group form, and clearing its
		// m_heroSelectForm leaves it no reference to this discarded picker.
		if( m_parentForm.m_nameId == 2 )
		{
			c_sArmyGroupForm form = bb_std_lang.as(c_sArmyGroupForm.class, this.m_parentForm);
			form.m_heroSelectForm = null;
		}

		m_parentForm = null;
		return 0;
	}
	
	@Override		
	public final int p_OnBagCardFormInit()
	{
		// The picker has no tab switching, so all four bag tabs are hidden.
		m_tabHero.p_Hidden();
		m_tabStratagem.p_Hidden();
		m_tabItem.p_Hidden();
		m_tabFace.p_Hidden();
		
		m_reqNetPktOnShow = false;
		
		// Both buttons are placed relative to the panel's left and top edges, and the appoint
		// button sits 76 px below btY.
		int btX = m_ctrls_panel_left + 918;
		int btY = m_ctrls_panel_top + 140;
		
		if( m_useBtAppoint )
		{
			m_btAppoint = GameGlobals.g_game.p_NewButton2(m_heroDetailBtGroup, "btAppoint", btX, btY+76, m_scene.m_baseResource, 400, 
					0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "ArmyGroupForm", "btAppoint", false), 0, null);
			// Id 251 is the appoint branch in c_sHeroSelectFormEvent.
			m_btAppoint.p_SetID(251);
			m_btAppoint.p_AddCallback(m_formEvent);
			p_MainBtnsAdd(m_btAppoint);
		}
		
		if( m_btDestory != null )
		{
			m_btDestory.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "ArmyGroupForm", "itemRemove", false));
			// Id 252 is the remove branch in c_sHeroSelectFormEvent.
			m_btDestory.p_SetID(252);
			p_MainBtnsAdd(m_btDestory);
		}
		return 0;
	}

	@Override	
	public final int p_OnSetCardsViewParam()
	{
		p_CreateMainPanel(true, false, true, -1, -1, true, -1);
		m_keepCardBtnSpace = false;
		m_cardsViewTop = this.m_mainPanelTop;
		m_cardsViewLeft = this.m_mainPanelLeft;
		m_cardsViewWidth = this.m_mainPanelWidth;
		m_cardsViewHeight = this.m_mainPanelHeight;
		// Centres the large view on the cards view in display-centred coordinates. Top 100, height
		// 500, large height 300 and display height 640 give 100+250-150-320 = -120.
		m_largeModeViewOffY = m_cardsViewTop + (m_cardsViewHeight)/2 - (m_largeModeViewHeight)/2 - (bb_display.g_Display.m_height)/2;
		return 0;
	}

	@Override	
	public final int p_OnSetFormEvent()
	{
		this.m_formEvent = new c_sHeroSelectFormEvent().m_sHeroSelectFormEvent_new();
		return 0;
	}	
	
	@Override	
	public final int p_OnUpdateHeroCards( int _sortAdded )
	{
		// Any earlier description card is discarded first, so repeated updates hold only one.
		if( m_desCard != null )
		{
			m_desCard.p_Discard();
			m_desCard = null;
		}
		m_desCard = new c_sBagHeroDesCard().m_sBagHeroDesCard_new();
		m_desCard.p_Init33(this, null, null);
		
		m_desCard.m_group.p_Hidden();

		// show sheet
		if( m_tag == 1 )
		{
			p_ResortHeroCards();
			// An empty sheet shows a tip made of the current sort label and the count, e.g. "Level
			// : 0".
			if ( m_cardList.p_Count() == 0 )
			{
				// update txt
				m_lbCardsViewTip.p_SetValue( m_heroToolBar.m_cbSort1.m_currentText + " : " + String.valueOf(m_cardList.p_Count()) );
				m_cardsViewTipGroup.p_Show();
				m_cardsViewTipGroup.p_TransAlpha2(1.0f, 0);
			}
			else
			{
				m_cardsViewTipGroup.p_Hidden();
			}
			
			m_heroToolBar.p_Show();
			m_heroDetailBtGroup.p_Show();
		}
		else if( m_tag == 2 )
		{
			// show only the heroes of the army group
			c_Enumerator18 it = m_heroSortList.p_ObjectEnumerator();
			while( it.p_HasNext() )
			{
				c_sHero hero2 = it.p_NextObject();
				m_heroSortList.p_Remove18( hero2 );
			}
			m_heroSortList.p_Clear2();
			
			c_sArmyGroup army = GameGlobals.g_gamecity.p_FindArmyGroupById(m_wparam);
			if( army == null )
			{
				bb_std_lang.error("not found army, id = " + String.valueOf(m_wparam) );
			}
			else
			{
				c_sHeroCard card = null;
				int cnt = 0;
				// heroIds has five slots, and 0 marks an empty one. cnt packs the cards with no
				// gaps, so heroIds {5,0,0,9,0} puts hero 5 at index 0 and hero 9 at index 1.
				for(int i = 0; i <= 4; i = i + 1 )
				{
					if ( army.m_heroIds[i] != 0 )
					{
						card = new c_sHeroCard().m_sHeroCard_new();
						card.p_Init48(this, army.m_heroIds[i], cnt, null);
						// Each card is moved one display width to the right of its start position,
						// with a duration of 0.
						card.p_TransMove5(card.m_startX+bb_display.g_Display.m_width, card.m_startY, 0);
						m_cardList.p_AddLast81( card );
						cnt = cnt + 1;
					}
				}

				// If no card matches m_lparam, the first card is focused. The null check covers a
				// group with no heroes.
				c_sCardBase card2 = p_FindCard( m_lparam );
				if ( card2 == null )
				{
					card2 = m_cardList.p_Get2(0);
				}
				if ( card2 != null )
					p_SetFocusCard(card2, 0);

				m__btGoBack.p_Hidden();
			}
		}
		else
		{
			bb_std_lang.error("OnUpdateHeroCards Unknown tag:" + String.valueOf(m_tag) );
		}
		
		return 0;
	}	
}
