package com.prinozo.mjwy;

class c_sTechInfo extends c_sCallback 
{ 
	c_sImage imgBg = null;	/**
						// 选择后的话的背景
						*/
	c_sImage imgChangeBg = null;	
	c_sImage imgUpArrow = null;	/**
						//科技活动图标
						*/
	c_sImage imgIcon = null;	/**
						//科技名称
						*/
	c_sTextfield textName = null;	/**
						//科技等级
						*/
	c_sTextfield textLv = null;	/**
						//界面上的升级动画
						*/
	c_sSprite imgLvUp = null;	/**
						//父节点
						*/
	c_sLv2UnionForm form = null;	/**
						//点击事件
						*/
	c_sLv2FormEvent formEvent = null;	/**
						//科技名称
						*/
	String name = "";	/**
						//科技等级
						*/
	int lv = 0;	

	/**
	 * This must run before init(Layer...), which reads form.unionRes for every image it builds.
	 */
	public final c_sTechInfo init(c_sLv2UnionForm form)
	{

		super.init();
		this.form = form;

		return this;
	}

	/**
			// 添加图标
			*/
	public final int init(c_sLayer parent, float x, float y, int techId)
	{

		// Call setEvent before this. The handler is registered here by value, so a later setEvent
		// does not change what the tile calls.
		imgBg = bb_display.g_Display.p_NewImageFromSprite(parent, (int)x, (int)y, form.unionRes, 407, 0);
		imgBg.setId(3007);
		// The touch target carries the tech id as its name string.
		imgBg.setName(String.valueOf(techId));
		imgBg.enableTouch();
		imgBg.addCallback(formEvent);

		imgChangeBg = bb_display.g_Display.p_NewImageFromSprite(parent, (int)x, (int)y, form.unionRes, 408, 0);
		imgChangeBg.hidden();

		// Tech 0 uses icon frame 0 and any other id uses id + 2, so tech 1 shows frame 3 and
		// frames 1 and 2 are never chosen.
		if (techId == 0)
		{
			imgIcon = bb_display.g_Display.p_NewImageFromSprite(parent, (int)x, (int)y, form.unionRes, 406, techId);
		}
		else
		{
			imgIcon = bb_display.g_Display.p_NewImageFromSprite(parent, (int)x, (int)y, form.unionRes, 406, (techId + 2));
		}



		imgUpArrow = bb_display.g_Display.p_NewImageFromSprite(parent, (int)x, (int)(y + imgBg.height * 0.55f), form.unionRes, 403, 0);
		imgUpArrow.setReferencePoint(3);
		imgUpArrow.hidden();


		textLv = bb_display.g_Display.p_NewTextfield(parent, (int)(x + imgBg.width * 0.35f), (int)(y + imgBg.height * 0.375f), GameGlobals.g_game.fontM, "", -1, -1, 36);
		textLv.setReferencePoint(6);



		textName = bb_display.g_Display.p_NewTextfield(parent, (int)x, (int)(y + imgBg.height * -0.395f), GameGlobals.g_game.fontM, "", -1, -1, 36 );
		textName.setReferencePoint(1);


		imgLvUp = bb_display.g_Display.p_NewSprite(parent, (int)(x + imgBg.width * 0.2f), (int)(y + imgBg.height * 0.05f), form.unionRes, -1, -1);
		imgLvUp.setAction(401, 250, 1);
		imgLvUp.play();
		imgLvUp.hidden();



		return 0;
	}

	public final c_sTechInfo initWithoutForm()
	{

		super.init();

		return this;
	}

	/**
	 * Each part is checked for null, so discard also works before init(Layer...) or after it
	 * stopped partway.
	 */
	public final int discard()
	{
		if (imgBg != null)
		{
			imgBg.discard();
		}

		if (imgChangeBg != null)
		{
			imgChangeBg.discard();
		}

		if (imgUpArrow != null)
		{
			imgUpArrow.discard();
		}

		if (imgIcon != null)
		{
			imgIcon.discard();
		}

		if (textName != null)
		{
			textName.discard();
		}

		if (textLv != null)
		{
			textLv.discard();
		}

		if (imgLvUp != null)
		{
			imgLvUp.discard();
		}


		return 0;
	}

	/**
	 * This and the setters below assume init(Layer...) has run, because the images and text fields
	 * are null before it.
	 */
	public final int setSelect(boolean bSelected)
	{

		if (bSelected)
		{
			imgChangeBg.show();
			imgUpArrow.show();
		}
		else
		{
			imgChangeBg.hidden();
			imgUpArrow.hidden();
		}


		return 0;
	}

	/**
			// 科技名称
			*/
	public final int setTechName(String name)
	{

		this.name = name;
		textName.setValue(this.name);


		return 0;
	}
	/**
			// 科技等级
			*/
	public final int setTechLv(int techLv)
	{

		this.lv = techLv;
		// A level of 5 shows as "Lv.5".
		textLv.setValue("Lv." + String.valueOf(lv));


		return 0;
	}

	/**
			// 是否显示动画
			*/
	public final int setTechState(boolean bCanUp)
	{

		if (bCanUp)
		{
			imgLvUp.show();
		}
		else
		{
			imgLvUp.hidden();
		}

		return 0;
	}

	/**
			// 设置事件响应
			*/
	public final int setEvent(c_sLv2FormEvent dialogEvent)
	{

		formEvent = dialogEvent;

		return 0;
	}
}
