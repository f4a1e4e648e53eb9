/*
 * A hero thumbnail built from a hero config. It shows a rarity-framed icon with an optional "xN"
 * count, a name tinted by rarity, and a looping rarity effect. When touchable, a touch (sender id
 * 1) shows a large hero card centred on the tip layer, and sender id 2 removes it. Discard frees
 * the labels, the background and any tip card.
 */
package com.prinozo.mjwy;

class c_sHeroThumbnail extends c_sThumbnail
{
	c_sHeroCfg m_heroCfg = null;
	c_sImage m_bg = null;
	c_sTextfield m_lbCnt = null;
	c_sTextfield m_txtName = null;
	c_sHeroCard m_tipHeroCard = null;
	
	public final c_sHeroThumbnail m_sHeroThumbnail_new( c_sLayer parentlayer, int x, int y, c_sSpriteResource sres, c_sHeroCfg heroCfg, int cnt, boolean bHasName, boolean bHasEffect, boolean touchable )
	{
		super.m_sThumbnail_new();
		
		// A null config raises an error; the lines below read m_heroCfg.
		if (heroCfg == null) {
			bb_std_lang.error("sItemThumbnail::Init Error, _heroCfg = Null");
		}
		this.m_heroCfg = heroCfg;
		this.p_InitBase3(parentlayer, x, y);

		// Rarity picks the frame, 1-based: Rare 3 uses frame 2 of sprites 285 and 291.
		this.m_bg = bb_display.g_Display.p_NewImageFromSprite(this.m_iconGroup, 0, 0, sres, 285, m_heroCfg.m_Rare - 1);
		bb_display.g_Display.p_NewImageFromSprite(this.m_iconGroup, 0, 0, sres, 291, m_heroCfg.m_Rare - 1);
		// The count label sits just left of the icon's centre, e.g. "x5", and reference point 6
		// anchors it there.
		this.m_lbCnt = bb_display.g_Display.p_NewTextfield(this.m_iconGroup, this.m_bg.m_width / 2 - 4, this.m_bg.m_height / 2, GameGlobals.g_game.m_fontS, "x" + String.valueOf(cnt), this.m_bg.m_width * 2, 40, 18);
		this.m_lbCnt.p_SetReferencePoint(6);
		// A negative count hides the label, so -1 gives an icon with no count.
		if (cnt < 0) {
			this.m_lbCnt.p_Hidden();
		}
		if (bHasName) {
			this.m_txtName = bb_display.g_Display.p_NewTextfield(this.m_iconGroup, 0, this.m_bg.m_height / 2 + 15, GameGlobals.g_game.m_fontS, m_heroCfg.m_Name, -1, -1, 36);
			// rareColor is indexed by Rare itself, while the sprite frames above use Rare - 1.
			GameGlobals.g_gameconfig.m_rareColor[m_heroCfg.m_Rare].p_CopyTo(this.m_txtName.m_color);
		}
		if (bHasEffect) {
			int aniId = 0;
			// Only Rare 3 (animation 283) and Rare 4 (animation 284) get an effect. Rare 5 and any
			// other value keep aniId 0, so no sprite is made.
			if (m_heroCfg.m_Rare == 3) 
			{
				aniId = 283;
			} 
			else if (m_heroCfg.m_Rare == 4) 
			{
				aniId = 284;
			} 
			else if (m_heroCfg.m_Rare == 5) 
			{
			}
			if (aniId != 0)
			{
				c_sSprite spr = bb_display.g_Display.p_NewSprite(this.m_iconGroup, 0, 0, sres, -1, -1);
				spr.p_SetAction(aniId, 40, 1);
				spr.p_SetFrame(0);
				spr.p_Play();
			}
		}
		if (touchable) 
		{
			// Only the background takes touches, under the name "thumbnail".
			this.p_SetTouchEvent(this.m_bg, "thumbnail", 1, this);
		}		
		return this;
	}
	
	/**
	 * A bare constructor that sets no config, icon or labels.
	 */
	public final c_sHeroThumbnail m_sHeroThumbnail_new2(){
		super.m_sThumbnail_new();
		return this;
	}	

	@Override
	public final int p_OnClick(c_sObject _sender, int _wparam, int _lparam, int _action){
		super.p_OnClick(_sender, _wparam, _lparam, _action);
		
		if (_sender.m_id == 2)
		{
			if (m_tipHeroCard != null)
			{
				m_tipHeroCard.p_Discard();
				m_tipHeroCard = null;
			}
		}
		else if (_sender.m_id == 1)
		{
			if (m_tipLayer != null)
			{
				// An earlier tip card is discarded before a new one replaces it.
				if (m_tipHeroCard != null)
				{
					m_tipHeroCard.p_Discard();
				}
				m_tipHeroCard = new c_sHeroCard().m_sHeroCard_new();
				c_sHero hero = new c_sHero().m_sHero_new();
				// A fresh hero is built from the config id only so that the tip card has something
				// to show.
				hero.p_BaseInfo(1, this.m_heroCfg.m_Id, 1, 0);
				
				m_tipHeroCard.p_Init50(m_tipLayer, hero, 0);
				// Centres the tip card on the display.
				m_tipHeroCard.m_rootGroup.p_SetXY(bb_display.g_Display.m_width / 2, bb_display.g_Display.m_height / 2);
			}		
		}
		return 0;
	}

	@Override	
	public final int p_OnDiscard(){
		if (this.m_lbCnt != null) {
			this.m_lbCnt.p_Discard();
		}
		if (this.m_bg != null) {
			this.m_bg.p_Discard();
		}
		// The tip card is discarded and cleared, so no later click reuses a discarded card.
		if (this.m_tipHeroCard != null) {
			this.m_tipHeroCard.p_Discard();
			this.m_tipHeroCard = null;
		}		
		if (this.m_txtName != null) {
			this.m_txtName.p_Discard();
		}
		return 0;
	}
}
