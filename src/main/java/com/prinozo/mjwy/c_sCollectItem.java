/*
 * A row in the collect list, made of a display group placed in the parent's m_listLayer. The group
 * holds a background button (ID 103) and a delete button (ID 104), both wired to the parent's
 * m_panelEvent, plus a caption label and a position label. p_Init43 builds the widgets once and
 * sets the label texts on every call through p_SetDes. p_SetXY moves the whole group.
 */
package com.prinozo.mjwy;

class c_sCollectItem
{
	c_sButton         m_btDel;
	c_sButton         m_btBg;
	c_sTextfield      m_lbCaption;
	c_sTextfield      m_lbPos;
	c_sGroup          m_group;
	int               m_cx;
	int               m_cy;
	c_sCollectListView m_parent;

	public c_sCollectItem()
	{
		this.m_btDel = null;
		this.m_btBg = null;
		this.m_lbCaption = null;
		this.m_lbPos = null;
		this.m_group = null;
		this.m_cx = 0;
		this.m_cy = 0;
		this.m_parent = null;
	}

	public final c_sCollectItem m_sCollectItem_new()
	{
		return this;
	}

	public final int p_Discard()
	{
		// Discards every widget without null checks, so p_Init43 must have run first.
		this.m_btDel.p_Discard();
		this.m_btBg.p_Discard();
		this.m_lbCaption.p_Discard();
		this.m_lbPos.p_Discard();
		this.m_group.p_Discard();
		return 0;
	}

	public final int p_Init43(c_sCollectListView _parent, int _cx, int _cy, String _des)
	{
		this.m_parent = _parent;
		this.m_cx = _cx;
		this.m_cy = _cy;
		// Button names take their coordinates from the first call only: a later p_Init43 with new
		// coordinates updates m_cx, m_cy and the position label but not the names.
		if(this.m_group == null)
		{
			c_sSpriteResource _gameSysRes = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes;
			this.m_group = bb_display.g_Display.p_NewGroup(this.m_parent.m_listLayer);

			// The coordinates go into the button names, e.g. cx 12 and cy 30 give
			// "btCollectItem_12_30".
			this.m_btBg = GameGlobals.g_game.p_NewButton2(this.m_group, "btCollectItem_" + String.valueOf(_cx) + "_" + String.valueOf(_cy), 0, 0, _gameSysRes, 222, 3, 4, null, "", 0, null);
			this.m_btBg.p_AddCallback(this.m_parent.m_panelEvent);
			this.m_btBg.p_SetID(103);

			this.m_btDel = GameGlobals.g_game.p_NewButton2(this.m_group, "btCollectItemDel_" + String.valueOf(_cx) + "_" + String.valueOf(_cy), 0, 0, _gameSysRes, 223, 0, 1, null, "", 0, null);
			this.m_btDel.p_AddCallback(this.m_parent.m_panelEvent);
			this.m_btDel.p_SetID(104);
			this.m_btDel.p_SetXY(-90, 0);

			this.m_lbCaption = bb_display.g_Display.p_NewTextfield(this.m_group, 0, 0, GameGlobals.g_game.m_fontS, " ", 170, 40, 33);
			this.m_lbCaption.p_SetReferencePoint(9);
			this.m_lbCaption.p_SetXY(-44, -12);

			this.m_lbPos = bb_display.g_Display.p_NewTextfield(this.m_group, 0, 0, GameGlobals.g_game.m_fontS, " ", 170, 40, 33);
			this.m_lbPos.p_SetReferencePoint(9);
			this.m_lbPos.p_SetXY(-44, 16);
		}
		p_SetDes(_des);
		return 0;
	}

	public final int p_SetDes(String _des)
	{
		this.m_lbCaption.p_SetValue(_des);
		// Formats the stored coordinates, e.g. cx 12 and cy 30 give "(12,30)".
		this.m_lbPos.p_SetValue("(" + String.valueOf(this.m_cx) + "," + String.valueOf(this.m_cy) + ")");
		return 0;
	}

	public final int p_SetXY(int _x, int _y)
	{
		this.m_group.p_SetXY(_x, _y);
		return 0;
	}

}
