/*
 * Animates a reward chest on the battle result form. p_InitEx builds the chest sprite, a hidden
 * light effect, a hidden group of reward icons laid out from an effect string, hidden title images
 * and a hidden full-screen mask. After p_Play stamps the start tick, p_OnLoop steps the chest
 * through three frames 120 ticks apart. On the second frame it shows the light; on the third it
 * spins the light and flies the rewards up. When that move ends, p_OnTransMoveEnd settles the
 * rewards and shows the mask and the opened title.
 */
package com.prinozo.mjwy;

class c_sBattleBoxAni extends c_sBattleResAni
{
	/**
	 * Chest frames in play order; p_InitEx overwrites slot 0 with the caller's starting frame.
	 */
	int[] m_frameIdxs;
	c_sSprite m_box;
	c_sImage m_openTitleImg;
	c_sImage m_getTitleImage;
	int m__currentFrame;
	c_sSprite m_imgLight;
	c_sGroup m_lbReward;
	c_List63 m_itemList;
	c_sRectangle m_tipMask;
	int m__lastTick;
	boolean m_isOpen;
	public final c_sBattleBoxAni m_sBattleBoxAni_new()
	{
		super.m_sBattleResAni_new();;
		return this;
	}
	public final int p_DeleteCallBack()
	{
		this.m_box.p_SetBoundScale(0.0f);
		return 0;
	}
	public final int p_InitEx(c_sLayer layer, int x, int y, c_sSpriteResource imgRes, c_sBattleResultForm form, int frameIdx, String effect)
	{
		int listSize,num;
		c_Enumerator56 itor;
		c_sThumbnail thumbnail;
		super.p_Init51(layer, x, y, imgRes, form);
		this.m_frameIdxs[0]=frameIdx;//箱子图片的起始帧
		// The chest reports clicks here as ID 108. The light uses ID 103 and the reward group 104,
		// which lets the transition callbacks tell them apart.
		this.m_box=bb_display.g_Display.p_NewSprite(this.m_layer, this.m_x, this.m_y, this.m_imgRes, -1, -1);
		this.m_box.p_SetAction(244, 100, 1);
		//已开启字样
		this.m_openTitleImg=bb_display.g_Display.p_NewImageFromSprite(this.m_layer, this.m_x, this.m_y+150, this.m_imgRes, 677, 0);
		this.m_openTitleImg.p_Hidden();
		this.m_getTitleImage=bb_display.g_Display.p_NewImageFromSprite(this.m_layer, this.m_x, this.m_y+150, this.m_imgRes, 677, 1);
		this.m_getTitleImage.p_Hidden();
		this.m__currentFrame=0;
		this.m_box.p_SetFrame(this.m_frameIdxs[this.m__currentFrame]);
		this.m_box.p_EnableTouch();
		this.m_box.p_SetID(108);
		this.m_box.p_AddCallback(this);

		//箱子开启时的灯光底特效
		this.m_imgLight=bb_display.g_Display.p_NewSprite(this.m_layer, this.m_x+0, this.m_y+0, this.m_imgRes, -1, -1);
		this.m_imgLight.p_SetAction(245, 100, 1);
		this.m_imgLight.p_SetFrame(1);
		this.m_imgLight.p_SetID(103);
		this.m_imgLight.p_SetScaleXY(1.5f, 1.5f);
		this.m_imgLight.p_AddCallback(this);
		this.m_imgLight.p_Hidden();
		//产生奖励图标列表
		this.m_lbReward=bb_display.g_Display.p_NewGroup(layer);
		this.m_lbReward.p_SetXY(this.m_x, this.m_y);
		// Fills m_itemList with one thumbnail per reward inside m_lbReward, which is centred on
		// the chest, so the X offsets below are relative to the chest.
		GameGlobals.g_gameconfig.p_Effect2sThumbnail(effect, 1, this.m_itemList, this.m_lbReward, 0, 0, form.m_skillIconRes, true, true, true, GameGlobals.g_game.m_market.m_Anti_addiction);
		//图标位置处理
		listSize=this.m_itemList.p_Count();
		num=1;
		int i=1;
		itor = m_itemList.p_ObjectEnumerator();
		while (itor.p_HasNext())
		{
			thumbnail = itor.p_NextObject();
			if (listSize % 2 != 0)
			{
				if (i == 1)
				{
					i+=1;
					continue;
				}
				if ((i - 1) % 2 != 0) {
					thumbnail.m_rootGroup.p_SetX(0 - num * 110);
				} else {
					thumbnail.m_rootGroup.p_SetX(0 + num * 110);
					num+=1;
				}
			} else {
				if (i == 1)
				{
					thumbnail.m_rootGroup.p_SetX(0-110/2);
					i+=1;
					continue;
				}
				if (i == 2)
				{
					thumbnail.m_rootGroup.p_SetX(0+110/2);
					i+=1;
					continue;
				}
				if (i % 2 != 0) {
					thumbnail.m_rootGroup.p_SetX(0 - num * 160);
				} else {
					thumbnail.m_rootGroup.p_SetX(0 + num * 160);
					num+=1;
				}
			}
			i+=1;
			GameGlobals.g_WriteLog("index "+String.valueOf(i)+"offxNum "+String.valueOf(num));
		}
		// The mask's clicks (ID 101) go to the result form's event, not to this animation.
		this.m_tipMask=bb_display.g_Display.p_NewRectangle(layer,
				bb_display.g_Display.m_width/2, bb_display.g_Display.m_height/2,
				bb_display.g_Display.m_width, bb_display.g_Display.m_height,
				(new c_Color()).m_Color_new(0.0f, 0.0f, 0.0f, 0.5f),
				1);
		this.m_tipMask.p_EnableTouch();
		this.m_tipMask.p_SetName("tipMask");
		this.m_tipMask.p_SetID(101);
		this.m_tipMask.p_AddCallback(form.m_formEvent);
		this.m_tipMask.p_Hidden();
		this.m_lbReward.p_SetID(104);
		this.m_lbReward.p_AddCallback(this);
		this.m_lbReward.p_Hidden();
		this.m_box.p_ToLast();
		this.m_lbReward.p_ToLast();
		return 0;
	}
	@Override
	public final int p_OnLoop(int tick)
	{
		if (this.m__lastTick == 0)
		{
			this.m__lastTick = tick;
		}
		if (tick >= this.m__lastTick + 120)
		{
			this.m__lastTick = tick;
			// Frames 0 to 2 each run once. Once m__currentFrame reaches 3, the loop changes
			// nothing more.
			if (this.m__currentFrame < 3)
			{
				this.m_box.p_SetFrame(this.m_frameIdxs[this.m__currentFrame]);
				if (this.m__currentFrame == 1)
				{
					this.m_imgLight.p_TransScale2(1.0f, 1.6f, 0);
					this.m_imgLight.p_Show();
					this.m_imgLight.p_TransScale2(2.0f, 2.0f, 120);
				}
				else if (this.m__currentFrame == 2)
				{
					this.m_imgLight.p_TransRotation2(-360.0f, 2000);
					// The rewards start at the light's position at 0.1 scale, then stretch
					// horizontally while rising 100 px.
					this.m_lbReward.p_TransMove2(this.m_imgLight.m_x, this.m_imgLight.m_y, 0, true);
					this.m_lbReward.p_TransScale2(0.1f, 0.1f, 0);
					this.m_lbReward.p_Show();
					this.m_lbReward.p_TransScale2(1.0f, 0.1f, 200);
					this.m_lbReward.p_TransMove2(this.m_imgLight.m_x, this.m_imgLight.m_y-100, 200, true);
				}
				this.m__currentFrame=this.m__currentFrame+1;
			}
		}
		return 0;
	}
	@Override
	public final int p_OnTransRotationEnd(c_sObject obj)
	{
		if (obj.m_id == 103)
		{
			// Restarting from 0 after each turn keeps the light spinning.
			obj.p_TransRotation2(0.0f, 0);
			obj.p_TransRotation2(-360.0f, 2000);
		}
		return 0;
	}
	@Override
	public final int p_OnClick(c_sObject sender, int x, int y, int mouseChar)
	{
		if (sender.m_id == 108)
		{
			this.m_isOpen=true;
		}
		else if (sender.m_id == 1019)
		{
		}
		return 0;
	}
	@Override
	public final int p_Play()
	{
		this.m__lastTick = NativeTime.GetTickCount();
		return 0;
	}
	@Override
	public final int p_OnTransMoveEnd(c_sObject obj)
	{
		// Runs once: only the move begun on frame 2 finds m__currentFrame at 3, and raising it to
		// 4 blocks any repeat. The rewards then settle 30 px above the light at full scale.
		if (obj.m_id == 104 && this.m__currentFrame == 3)
		{
			GameGlobals.g_WriteLog("lbRewardlbRewardlbReward");
			this.m_lbReward.p_TransMove2(this.m_imgLight.m_x, this.m_imgLight.m_y-30, 200, true);
			this.m_lbReward.p_TransScale2(1.0f, 1.0f, 200);
			this.m_lbReward.p_AddCallback(null);
			this.m__currentFrame=this.m__currentFrame+1;
			//显示遮罩和已开启字样
			this.m_tipMask.p_Show();
			this.m_openTitleImg.p_Show();
			this.m_getTitleImage.p_Hidden();
			this.p_DeleteCallBack();
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard()
	{
		if(this.m_box!=null)
		{
			this.m_box.p_Discard();
		}
		if(this.m_imgLight!=null)
		{
			this.m_imgLight.p_Discard();
		}
		if(this.m_tipMask!=null)
		{
			this.m_tipMask.p_Discard();
		}
		if(this.m_lbReward!=null)
		{
			this.m_lbReward.p_Discard();
		}
		return 0;
	}
	public final int p_OnBoxHidden()
	{
		this.m_box.p_Hidden();
		return 0;
	}
	public final int p_OnBoxShow()
	{
		this.m_box.p_Show();
		return 0;
	}
	public c_sBattleBoxAni()
	{
		m_frameIdxs=new int[]{ 0, 3, 4};
		m_box=null;
		m_openTitleImg=null;
		m_getTitleImage=null;
		m__currentFrame=0;
		m_imgLight=null;
		m_lbReward=null;
		m_itemList=(new c_List63()).m_List_new();
		m_tipMask=null;
		m__lastTick=0;
		m_isOpen=false;
	}
}
