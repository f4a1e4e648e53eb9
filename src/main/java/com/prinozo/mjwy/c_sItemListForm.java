/*
 * Reuses the cards-bag form as a plain item list: it sets name id 23, a private queue of card
 * background images and default page 1, and on init it hides all four tabs and turns off the
 * network request on show.
 */
package com.prinozo.mjwy;

class c_sItemListForm extends c_sCardsBagForm
{
	public c_sItemListForm() 
	{
		super();
	}
	public final c_sItemListForm m_sItemListForm_new()
	{
		super.m_sCardsBagForm_new();
		m_nameId = 23;
		m_privateResQueue = bb_resource.g_CreateResourceQueue_ByString("LV3FORM_CLASS_HEROSELECT", "sheetCard/card_bg_0006.png,sheetCard/card_bg_0007.png,sheetCard/card_bg_0008.png,sheetCard/card_bg_0009.png,sheetCard/card_bg_0010.png,sheetCard/card_bg_0005.png", false);
		m_defaultPage = 1;
		return this;
	}
	@Override
	public final int p_OnBagCardFormInit()
	{
		m_tabHero.p_Hidden();
		m_tabStratagem.p_Hidden();
		m_tabItem.p_Hidden();
		m_tabFace.p_Hidden();
		m_reqNetPktOnShow = false;
		return 0;
	}
	@Override
	public final int p_OnBagCardFormDiscard()
	{
		return 0;
	}
}
