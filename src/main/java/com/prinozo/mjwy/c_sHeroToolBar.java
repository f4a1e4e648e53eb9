/*
 * Builds and drives the sort and filter toolbar under a card bag form's hero panel. It holds two
 * combo boxes, an optional add-slot button, and a full-screen invisible mask that catches taps
 * outside an open dropdown. p_Init60 must run before p_Show or p_OnClick4, because those use the
 * combo boxes and the mask without null checks. The form routes clicks into p_OnClick4 by sender
 * id: 110 and 112 toggle the dropdowns, 206 is the mask and 113 is an item pick. A pick is saved
 * to the game record and refreshes the form's hero cards.
 */
package com.prinozo.mjwy;

class c_sHeroToolBar
{
	c_sCardsBagForm m_form = null;
	c_sLayer m_layer = null;
	c_sRectangle m_rtMask = null;
	int m_y = 0;
	c_sComboBox m_cbSort0 = null;
	c_sComboBox m_cbSort1 = null;
	c_sButton m_btAddSlot = null;
	c_sImage m_iconAddSlot = null;
	String[] m_textinfo = bb_std_lang.emptyStringArray;
	String m_text = "";
	public final c_sHeroToolBar m_sHeroToolBar_new(){
		return this;
	}
	public final int p_Init60(c_sCardBaseForm form,c_sLayer parent){
		this.m_form = bb_std_lang.as(c_sCardsBagForm.class, form);
		this.m_layer = parent;
		// The mask spans the whole display, centred, with alpha 0, so nothing is drawn but it
		// still receives touches; it starts hidden and is shown only while a dropdown is open.
		this.m_rtMask = bb_display.g_Display.p_NewRectangle(parent,bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2,bb_display.g_Display.m_width,bb_display.g_Display.m_height,(new c_Color().m_Color_new(0.0f,0.0f,0.0f,0.0f)),1);
		this.m_rtMask.p_SetID(206);
		this.m_rtMask.p_EnableTouch();
		this.m_rtMask.p_AddCallback(form.m_formEvent);
		this.m_rtMask.p_Hidden();
		// centre the toolbar vertically in the space below the main panel
		this.m_y = this.m_form.m_height - (this.m_form.m_height - (this.m_form.m_mainPanelTop + this.m_form.m_mainPanelHeight + 18)) / 2;
		this.m_cbSort0 = (new c_sComboBox()).m_sComboBox_new();
		// The 110 here and the 112 below are the same values p_OnClick4 tests as senderID and as
		// the callerId parsed from an item pick.
		this.m_cbSort0.p_Init61(form,parent,110,134,this.m_y);
		this.m_cbSort0.p_AddItem5("Rare",GameGlobals.g_langmgr.p_Get3("UI","CardsBag","SortByRare",false));
		this.m_cbSort0.p_AddItem5("Army",GameGlobals.g_langmgr.p_Get3("UI","CardsBag","SortByArmy",false));
		this.m_cbSort0.p_AddItem5("Combat",GameGlobals.g_langmgr.p_Get3("UI","CardsBag","SortByCombat",false));
		this.m_cbSort0.p_AddItem5("Level",GameGlobals.g_langmgr.p_Get3("UI","CardsBag","SortByLevel",false));
		// The first argument of each p_AddItem5 ("Rare", "Army" and so on) is the key that
		// p_SetText accepts and that the game record stores, so the saved sort is restored here.
		this.m_cbSort0.p_SetText(GameGlobals.g_gamerecord.p_GetHeroSort());
		this.m_cbSort1 = (new c_sComboBox()).m_sComboBox_new();
		this.m_cbSort1.p_Init61(form,parent,112,404,this.m_y);
		this.m_cbSort1.p_AddItem5("0",GameGlobals.g_langmgr.p_Get3("UI","CardsBag","SortRareAll",false));
		this.m_cbSort1.p_AddItem5("1",GameGlobals.g_langmgr.p_Get3("UI","CardsBag","SortRareE",false));
		this.m_cbSort1.p_AddItem5("2",GameGlobals.g_langmgr.p_Get3("UI","CardsBag","SortRareD",false));
		this.m_cbSort1.p_AddItem5("3",GameGlobals.g_langmgr.p_Get3("UI","CardsBag","SortRareC",false));
		this.m_cbSort1.p_AddItem5("4",GameGlobals.g_langmgr.p_Get3("UI","CardsBag","SortRareB",false));
		// Filter keys are the strings "0" to "4", and the saved filter is restored the same way.
		this.m_cbSort1.p_SetText(GameGlobals.g_gamerecord.p_GetHeroFliter());
		// The add-slot button and its icon exist only when the form enables them, which is why the
		// other methods null-check m_btAddSlot.
		if(this.m_form.m_useBtAddSlot){
			this.m_btAddSlot = GameGlobals.g_game.p_NewButton2(parent,"btAddSlot",bb_display.g_Display.m_width-100,this.m_y,this.m_form.m_scene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,"--/--",0,null);
			// The icon is a child of the button, placed 32 left of the button's right edge, and
			// the label is shifted 17 left to leave room for it.
			this.m_iconAddSlot = bb_display.g_Display.p_NewImageFromSprite(this.m_btAddSlot,this.m_btAddSlot.m_normalImage.m_width/2-32,0,this.m_form.m_imageRes,328,0);
			this.m_btAddSlot.m_textImage.p_SetXY(-17,0);
			this.m_btAddSlot.p_SetID(120);
			this.m_btAddSlot.p_AddCallback(form.m_formEvent);
		}
		return 0;
	}
	public final int p_Hidden(){
		if(this.m_rtMask!=null){
			this.m_rtMask.p_Hidden();
		}
		if(this.m_cbSort0!=null){
			this.m_cbSort0.p_Hidden();
		}
		if(this.m_cbSort1!=null){
			this.m_cbSort1.p_Hidden();
		}
		if(this.m_btAddSlot!=null){
			this.m_btAddSlot.p_Hidden();
		}
		// The switch-view button is owned by the form; removing and nulling it here lets the next
		// p_Show build a fresh one.
		if(this.m_form.m_btSwitchView!=null){
			this.m_layer.p_Remove6(this.m_form.m_btSwitchView);
			this.m_form.m_btSwitchView = null;
		}
		return 0;
	}
	public final int p_Show(){
		// Showing the toolbar always starts with both dropdowns treated as closed, so the mask
		// stays hidden.
		this.m_rtMask.p_Hidden();
		this.m_cbSort0.p_Show();
		this.m_cbSort1.p_Show();
		if(this.m_btAddSlot!=null){
			this.m_btAddSlot.p_Show();
		}
		if(this.m_form.m_btSwitchView==null){
			this.m_form.m_btSwitchView = GameGlobals.g_game.p_NewButton2(this.m_layer,"btSwitchView",628,this.m_y,this.m_form.m_imageRes,326,0,1,GameGlobals.g_game.m_fontBtn,"",1,null);
			this.m_form.m_btSwitchView.p_SetID(53);
			this.m_form.m_btSwitchView.p_AddCallback(this.m_form.m_formEvent);
		}
		return 0;
	}
	/**
	 * Only the combo boxes are nulled, so a later p_Hidden skips them through its null checks.
	 */
	public final int p_Discard(){
		if(this.m_cbSort0!=null){
			this.m_cbSort0.p_Discard();
			this.m_cbSort0 = null;
		}
		if(this.m_cbSort1!=null){
			this.m_cbSort1.p_Discard();
			this.m_cbSort1 = null;
		}
		if(this.m_rtMask!=null){
			this.m_rtMask.p_Discard();
		}
		if(this.m_iconAddSlot!=null){
			this.m_iconAddSlot.p_Discard();
		}
		if(this.m_btAddSlot!=null){
			this.m_btAddSlot.p_Discard();
		}
		return 0;
	}
	public final int p_OnClick4(int senderID,String data){
		if(senderID==110){
			// The toggle's checked state decides open or close. Opening one box first closes the
			// other, so at most one dropdown is open while the mask is up.
			if(this.m_cbSort0.m_btComboBox.p_Checked()){
				this.m_cbSort1.p_Close();
				this.m_cbSort0.p_Open();
				this.m_rtMask.p_Show();
			}else{
				this.m_cbSort0.p_Close();
				this.m_rtMask.p_Hidden();
			}
		}else{
			if(senderID==112){
				if(this.m_cbSort1.m_btComboBox.p_Checked()){
					this.m_cbSort0.p_Close();
					this.m_cbSort1.p_Open();
					this.m_rtMask.p_Show();
				}else{
					this.m_cbSort1.p_Close();
					this.m_rtMask.p_Hidden();
				}
			}else{
				// A tap on the mask closes both dropdowns.
				if(senderID==206){
					this.m_cbSort0.p_Close();
					this.m_cbSort1.p_Close();
					this.m_rtMask.p_Hidden();
				}else{
					if(senderID==113){
						// data has the form "<prefix>_<comboBoxId>_<itemKey>"
						this.m_textinfo = bb_std_lang.split(data,"_");
						// Example: data "x_110_Army" splits to ["x","110","Army"], giving callerId
						// 110 and m_text "Army". The record is saved and the cards are refreshed
						// with -1 only when p_SetText returns true.
						int callerId = Integer.parseInt(this.m_textinfo[1].trim());
						this.m_text = this.m_textinfo[2];
						if(callerId==110 && this.m_cbSort0.p_SetText(this.m_text)){
							GameGlobals.g_gamerecord.p_SetHeroSort(this.m_text);
							this.m_form.p_OnUpdateHeroCards(-1);
						}else{
							if(callerId==112 && this.m_cbSort1.p_SetText(this.m_text)){
								GameGlobals.g_gamerecord.p_SetHeroFliter(this.m_text);
								this.m_form.p_OnUpdateHeroCards(-1);
							}
						}
						// Whatever was picked, both dropdowns close and the mask hides.
						this.m_cbSort0.p_Close();
						this.m_cbSort1.p_Close();
						this.m_rtMask.p_Hidden();
					}
				}
			}
		}
		return 0;
	}
}
