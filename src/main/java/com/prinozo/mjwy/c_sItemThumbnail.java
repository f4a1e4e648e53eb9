/*
 * Draws an item icon from its config: a frame picked by level, the icon, an optional count label
 * and name, and an animation for levels 3 and 4. When touch handling is on, a click with object id
 * 1 opens an item card at the centre of the tip layer, and id 2 discards it. p_SetCount changes
 * the label afterwards, and p_OnDiscard frees the label, the background and any open card.
 */
package com.prinozo.mjwy;

class c_sItemThumbnail extends c_sThumbnail
{
	c_sItemCfg m_itemCfg=null;
	c_sImage m_bg=null;
	c_sTextfield m_lbCnt=null;
	c_sItemCard m_tipItemCard=null;

	public final c_sItemThumbnail m_sItemThumbnail_new(c_sLayer layer,int x,int y,c_sSpriteResource res,c_sItemCfg itemCfg,int cnt,boolean showName,boolean showLevel,boolean touchEvent)
	{
		super.m_sThumbnail_new();
		if(itemCfg==null)
		{
			bb_std_lang.error("sItemThumbnail::Init Error, _itemCfg = Null");
		}
		m_itemCfg = itemCfg;
		p_InitBase3(layer, x, y);
		m_bg = bb_display.g_Display.p_NewImageFromSprite(m_iconGroup, 0, 0, res, 285, itemCfg.m_Level - 1);
		bb_display.g_Display.p_NewImageFromSprite(m_iconGroup, 0, 0, res, 286, itemCfg.m_Icon - 1);
		m_lbCnt = bb_display.g_Display.p_NewTextfield(m_iconGroup, m_bg.m_width / 2 - 4, m_bg.m_height / 2, GameGlobals.g_game.m_fontS, "x" + String.valueOf(cnt), m_bg.m_width * 2, 40, 18);
		m_lbCnt.p_SetReferencePoint(6);
		// A negative count hides the label, so passing -1 shows no count.
		if(cnt<0){m_lbCnt.p_Hidden();}
		if(showName==true)
		{
			bb_display.g_Display.p_NewTextfield(m_iconGroup, 0, m_bg.m_height / 2 + 15, GameGlobals.g_game.m_fontS, itemCfg.m_Name, -1, -1, 36);
		}
		if(showLevel==true)
		{
			int frame = 0;
			// Only levels 3 and 4 get an animation (actions 283 and 284); any other level leaves
			// frame at 0 and skips it.
			if(itemCfg.m_Level==3)
			{
				frame = 283;
			}
			else
			{
				if(itemCfg.m_Level==4)
				{
					frame = 284;
				}
			}
			if(frame!=0)
			{
		
				c_sSprite ani=bb_display.g_Display.p_NewSprite(m_iconGroup, 0, 0, res, -1, -1);
				ani.p_SetAction(frame, 40, 1);
				ani.p_SetFrame(0);
				ani.p_Play();
		
			}
		}
		if(touchEvent==true)
		{
			p_SetTouchEvent(m_bg, "thumbnail", 1, this);
		}
		return this;
	}
	public final c_sItemThumbnail m_sItemThumbnail_new2()
	{
		super.m_sThumbnail_new();
		return this;
	}
	@Override
	public final int p_OnClick(c_sObject object,int lparam,int wparam,int mouse)
	{
		super.p_OnClick(object,lparam,wparam,mouse);
		// The base handler runs first; id 2 closes any open tip card, and id 1 opens one only when
		// a tip layer exists.
		if(object.m_id==2)
		{
		
			if(m_tipItemCard!=null)
			{
		
				m_tipItemCard.p_Discard();
				m_tipItemCard = null;
		
			}
				
		}
		else
		{
			if(object.m_id==1)
			{
				if(m_tipLayer!=null)
				{
					m_tipItemCard = new c_sItemCard().m_sItemCard_new();
					m_tipItemCard.p_Init64(m_tipLayer, m_itemCfg.m_Id);
					m_tipItemCard.m_rootGroup.p_SetXY(bb_display.g_Display.m_width / 2, bb_display.g_Display.m_height / 2);
				}
			}
		}
		return 0;
	}
	public final int p_SetCount(int cnt)
	{
		if(m_lbCnt!=null)
		{
			m_lbCnt.p_SetValue("x" + String.valueOf(cnt));
		}
		// A negative count still sets the text and then hides the label; a later non-negative
		// count does not show it again.
		if(cnt<0 && m_lbCnt!=null){m_lbCnt.p_Hidden();}
		return 0;
	}
	@Override
	public final int p_OnDiscard()
	{
		if(m_lbCnt!=null)
		{
			m_lbCnt.p_Discard();
		}
		if(m_bg!=null)
		{
			m_bg.p_Discard();
		}
		if(m_tipItemCard!=null)
		{
			m_tipItemCard.p_Discard();
			m_tipItemCard = null;
		}
		return 0;
	}
}
