/*
 * Builds and drives one tile of a technology list inside a c_sLv2UnionForm. p_Init74 creates,
 * around (x, y) and scaled to the background size, a touchable background, a hidden selection
 * overlay and up arrow, an icon, level and name text fields and a hidden animated sprite. p_Init74
 * reads the form passed to m_sTechInfo_new and the handler set by p_SetEvent, so both must be set
 * before it runs. After that the setters change text and visibility, and p_Discard releases the
 * created display objects.
 */
package com.prinozo.mjwy;

class c_sTechInfo extends c_sCallback 
{ 
	/**
	 * Touch target of the tile: p_Init74 gives it ID 3007 and the tech id as its name, both
	 * visible to whatever handler is attached.
	 */
	c_sImage m_imgBg = null;	/**
						// 选择后的话的背景
						*/
	c_sImage m_imgChangeBg = null;	
	c_sImage m_imgUpArrow = null;	/**
						//科技活动图标
						*/
	c_sImage m_imgIcon = null;	/**
						//科技名称
						*/
	c_sTextfield m_textName = null;	/**
						//科技等级
						*/
	c_sTextfield m_textLv = null;	/**
						//界面上的升级动画
						*/
	c_sSprite m_imgLvUp = null;	/**
						//父节点
						*/
	c_sLv2UnionForm m_form = null;	/**
						//点击事件
						*/
	c_sLv2FormEvent m_formEvent = null;	/**
						//科技名称
						*/
	String m_name = "";	/**
						//科技等级
						*/
	int m_lv = 0;	

	public final c_sTechInfo m_sTechInfo_new(c_sLv2UnionForm form)
	{

		super.m_sCallback_new();
		this.m_form = form;

		return this;
	}

	/**
			// 添加图标
			*/
	public final int p_Init74(c_sLayer parent, float x, float y, int techId)
	{

		m_imgBg = bb_display.g_Display.p_NewImageFromSprite(parent, (int)x, (int)y, m_form.m_unionRes, 407, 0);
		m_imgBg.p_SetID(3007);
		m_imgBg.p_SetName(String.valueOf(techId));
		m_imgBg.p_EnableTouch();
		// Registers whatever m_formEvent holds at this moment; a later p_SetEvent call does not
		// reach this image.
		m_imgBg.p_AddCallback(m_formEvent);

		m_imgChangeBg = bb_display.g_Display.p_NewImageFromSprite(parent, (int)x, (int)y, m_form.m_unionRes, 408, 0);
		m_imgChangeBg.p_Hidden();

		// Icon frame is 0 for tech 0 and techId + 2 otherwise, so tech 3 uses frame 5 and frames 1
		// and 2 are never picked here.
		if (techId == 0)
		{
			m_imgIcon = bb_display.g_Display.p_NewImageFromSprite(parent, (int)x, (int)y, m_form.m_unionRes, 406, techId);
		}
		else
		{
			m_imgIcon = bb_display.g_Display.p_NewImageFromSprite(parent, (int)x, (int)y, m_form.m_unionRes, 406, (techId + 2));
		}



		// Offset from y by 55% of the background height, e.g. y + 55 for a 100-pixel background.
		m_imgUpArrow = bb_display.g_Display.p_NewImageFromSprite(parent, (int)x, (int)(y + m_imgBg.m_height * 0.55f), m_form.m_unionRes, 403, 0);
		m_imgUpArrow.p_SetReferencePoint(3);
		m_imgUpArrow.p_Hidden();


		m_textLv = bb_display.g_Display.p_NewTextfield(parent, (int)(x + m_imgBg.m_width * 0.35f), (int)(y + m_imgBg.m_height * 0.375f), GameGlobals.g_game.m_fontM, "", -1, -1, 36);
		m_textLv.p_SetReferencePoint(6);



		m_textName = bb_display.g_Display.p_NewTextfield(parent, (int)x, (int)(y + m_imgBg.m_height * -0.395f), GameGlobals.g_game.m_fontM, "", -1, -1, 36 );
		m_textName.p_SetReferencePoint(1);


		m_imgLvUp = bb_display.g_Display.p_NewSprite(parent, (int)(x + m_imgBg.m_width * 0.2f), (int)(y + m_imgBg.m_height * 0.05f), m_form.m_unionRes, -1, -1);
		m_imgLvUp.p_SetAction(401, 250, 1);
		// The animation starts here and is then hidden, so p_SetTechState only toggles the
		// visibility of an already playing sprite.
		m_imgLvUp.p_Play();
		m_imgLvUp.p_Hidden();



		return 0;
	}

	public final c_sTechInfo m_sTechInfo_new2()
	{

		super.m_sCallback_new();

		return this;
	}

	/**
	 * Each part is released only if it was created, so this works even before p_Init74; the fields
	 * keep their references afterwards.
	 */
	public final int p_Discard()
	{
		if (m_imgBg != null)
		{
			m_imgBg.p_Discard();
		}

		if (m_imgChangeBg != null)
		{
			m_imgChangeBg.p_Discard();
		}

		if (m_imgUpArrow != null)
		{
			m_imgUpArrow.p_Discard();
		}

		if (m_imgIcon != null)
		{
			m_imgIcon.p_Discard();
		}

		if (m_textName != null)
		{
			m_textName.p_Discard();
		}

		if (m_textLv != null)
		{
			m_textLv.p_Discard();
		}

		if (m_imgLvUp != null)
		{
			m_imgLvUp.p_Discard();
		}


		return 0;
	}

	/**
	 * Needs p_Init74 first; the overlay and the arrow are always shown or hidden together.
	 */
	public final int p_SetSelect(boolean bSelected)
	{

		if (bSelected)
		{
			m_imgChangeBg.p_Show();
			m_imgUpArrow.p_Show();
		}
		else
		{
			m_imgChangeBg.p_Hidden();
			m_imgUpArrow.p_Hidden();
		}


		return 0;
	}

	/**
			// 科技名称
			*/
	public final int p_SetTechName(String name)
	{

		this.m_name = name;
		m_textName.p_SetValue(this.m_name);


		return 0;
	}
	/**
			// 科技等级
			*/
	public final int p_SetTechLv(int techLv)
	{

		this.m_lv = techLv;
		// E.g. level 5 is displayed as "Lv.5".
		m_textLv.p_SetValue("Lv." + String.valueOf(m_lv));


		return 0;
	}

	/**
			// 是否显示动画
			*/
	public final int p_SetTechState(boolean bCanUp)
	{

		if (bCanUp)
		{
			m_imgLvUp.p_Show();
		}
		else
		{
			m_imgLvUp.p_Hidden();
		}

		return 0;
	}

	/**
			// 设置事件响应
			*/
	public final int p_SetEvent(c_sLv2FormEvent dialogEvent)
	{

		m_formEvent = dialogEvent;

		return 0;
	}
}
