/*
 * One row of the task list form, drawn from a c_sTask in its own display group placed at y = index
 * × 135. p_Init42 creates the group and background, then calls p_Update4. p_Update4 can be called
 * again to switch task or row; it recreates the images, reuses the text fields and the progress
 * bar, and rebuilds the reward strip from the task's first effect. p_Discard releases every widget
 * and nulls the three reward lists, so the item cannot be updated after being discarded.
 */
package com.prinozo.mjwy;

class c_sTaskItem
{
	c_sImage			m_itemBg;
	c_sImage			m_taskImg;
	c_sImage			m_frame;
	c_sTextfield		m_progressText;
	c_sTextfield		m_nextAimText;
	c_sTextfield		m_getRewardText;
	c_sFlashButton	m_getTaskBtn;
	c_List7		m_rewardIcons;
	c_List60		m_rewardBgs;
	c_List51	m_rewardVals;
	c_sGroup			m_group;
	c_sLv2TaskForm		m_form;
	/**
	 * Row position; p_Init42 and p_Update4 multiply it by 135 for the group's y.
	 */
	int				m_index;
	c_sTask			m_task;
	/**
	 * Holds the comma-separated reward entries from the latest p_Update4.
	 */
	String[]		m_textinfo;
	c_sProgressBar	m_progressBar;
	c_sImage			m_finishImg;
	c_sImage			m_newTaskImage;

	c_sTaskItem()
	{
		m_itemBg = null;
		m_taskImg = null;
		m_frame = null;
		m_progressText = null;
		m_nextAimText = null;
		m_getRewardText = null;
		m_getTaskBtn = null;
		m_rewardIcons = new c_List7().m_List_new();
		m_rewardBgs = new c_List60().m_List_new();
		m_rewardVals = new c_List51().m_List_new();
		m_group = null;
		m_form = null;
		m_index = 0;
		m_task = null;
		m_textinfo = bb_std_lang.emptyStringArray;
		m_progressBar = null;
		m_finishImg = null;
		m_newTaskImage = null;
	}

	public final c_sTaskItem m_sTaskItem_new()
	{
		return this;
	}

	/**
	 * Each field is null-checked because some widgets are created only for certain task states.
	 */
	public int p_Discard()
	{
		if (m_itemBg != null)
		{
			m_itemBg.p_Discard();
		}
		if (m_taskImg != null)
		{
			m_taskImg.p_Discard();
		}
		if (m_frame != null)
		{
			m_frame.p_Discard();
		}
		if (m_progressText != null)
		{
			m_progressText.p_Discard();
		}
		if (m_nextAimText != null)
		{
			m_nextAimText.p_Discard();
		}
		if (m_getRewardText != null)
		{
			m_getRewardText.p_Discard();
		}
		if (m_getTaskBtn != null)
		{
			m_getTaskBtn.p_Discard();
		}
		c_Enumerator7 iconEnumerator = m_rewardIcons.p_ObjectEnumerator();
		while (iconEnumerator.p_HasNext())
		{
			c_sObject icon = iconEnumerator.p_NextObject();
			icon.p_Discard();
		}
		m_rewardIcons.p_Clear2();
		// The reward lists are nulled after clearing, so any later p_Update4 call would fail on
		// them.
		m_rewardIcons = null;
		c_Enumerator52 bgEnumerator = m_rewardBgs.p_ObjectEnumerator();
		while (bgEnumerator.p_HasNext())
		{
			c_sImage bg = bgEnumerator.p_NextObject();
			bg.p_Discard();
		}
		m_rewardBgs.p_Clear2();
		m_rewardBgs = null;
		c_Enumerator53 valEnumerator = m_rewardVals.p_ObjectEnumerator();
		while (valEnumerator.p_HasNext())
		{
			c_sTextfield val = valEnumerator.p_NextObject();
			val.p_Discard();
		}
		m_rewardVals.p_Clear2();
		m_rewardVals = null;
		if (m_group != null)
		{
			m_group.p_Discard();
		}
		return 0;
	}

	/**
	 * Must run before p_Update4, because p_Update4 positions everything inside m_group and
	 * relative to m_itemBg.
	 */
	public final int p_Init42(c_sLv2TaskForm form, c_sLayer lyr, int index, c_sTask task)
	{
		this.m_form = form;
		m_group = bb_display.g_Display.p_NewGroup(lyr);
		this.m_index = index;
		// For example, index 2 puts the row at y 270.
		m_group.p_SetXY(0, this.m_index * 135);
		m_itemBg = bb_display.g_Display.p_NewImageFromSprite(m_group, 0, 0, this.m_form.m_lv2bRes, 1397, 0);
		m_itemBg.p_SetReferencePoint(2);
		p_Update4(task, -1);
		return 0;
	}

	/**
	 * Finished once the completed count reaches the task's total; for example, 5 of 5 is finished.
	 */
	public boolean p_IsFinished()
	{
		return m_task.m_CompleteVal >= m_task.p_TotalNum();
	}

	public int p_OnUpdate()
	{
		return 0;
	}

	/**
	 * A null mission refreshes the current task, and an index2 of -1 keeps the row position.
	 */
	public final int p_Update4(c_sTask mission, int index2)
	{
		if (mission == null)
		{
			mission = m_task;
		}
		else
		{
			m_task = mission;
		}
		if (m_task == null)
		{
			// A missing task stops here through the runtime error call.
			bb_std_lang.error("Error sTask::Update, param = Null");
		}
		if (index2 != -1)
		{
			m_index = index2;
			// For example, index2 3 moves the row to y 405.
			m_group.p_SetXY(0, m_index * 135);
		}
		// The type image and frame are rebuilt on every update because the task's type may change;
		// the sprite frame is TypeId - 1.
		if (m_taskImg != null)
		{
			m_group.p_Remove6(m_taskImg);
			m_taskImg = null;
		}
		m_taskImg = bb_display.g_Display.p_NewImageFromSprite(m_group, m_itemBg.m_x + 110, m_itemBg.m_y + m_itemBg.m_height / 2, m_form.m_lv2bRes, 1399, m_task.p_TypeId() - 1);
		if (m_frame != null)
		{
			m_group.p_Remove6(m_frame);
			m_frame = null;
		}
		m_frame = bb_display.g_Display.p_NewImageFromSprite(m_group, m_taskImg.m_x, m_taskImg.m_y, m_form.m_lv2bRes, 720, 1);
		if (m_progressText == null)
		{
			// Text fields are created once and only have their values replaced on later updates.
			m_progressText = bb_display.g_Display.p_NewTextfield(m_group, 176, 28, GameGlobals.g_game.m_fontS, m_task.p_Name(), m_itemBg.m_width, 30, 33);
			m_progressText.p_SetReferencePoint(9);
		}
		else
		{
			m_progressText.p_SetValue(m_task.p_Name());
		}
		if (m_nextAimText == null)
		{
			m_nextAimText = bb_display.g_Display.p_NewTextfield(m_group, 180, 68, GameGlobals.g_game.m_fontS, bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "Task", "TaskInfo", false), "{TEXT}", m_task.p_Des()), m_itemBg.m_width, 30, 33);
			m_nextAimText.p_SetReferencePoint(9);
		}
		else
		{
			m_nextAimText.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "Task", "TaskInfo", false), "{TEXT}", m_task.p_Des()));
		}
		if (m_getRewardText == null)
		{
			m_getRewardText = bb_display.g_Display.p_NewTextfield(m_group, 180, 100, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "Task", "TaskRewardlb", false), m_itemBg.m_width, 30, 33);
			m_getRewardText.p_SetReferencePoint(9);
		}
		// Old reward widgets are removed from the group and the lists emptied before rebuilding,
		// so repeated updates do not stack rewards.
		c_Enumerator7 iconEnumerator = m_rewardIcons.p_ObjectEnumerator();
		while (iconEnumerator.p_HasNext())
		{
			c_sObject oldIcon = iconEnumerator.p_NextObject();
			m_group.p_Remove6(oldIcon);
		}
		c_Enumerator52 bgEnumerator = m_rewardBgs.p_ObjectEnumerator();
		while (bgEnumerator.p_HasNext())
		{
			c_sImage oldBg = bgEnumerator.p_NextObject();
			m_group.p_Remove6(oldBg);
		}
		c_Enumerator53 valEnumerator = m_rewardVals.p_ObjectEnumerator();
		while (valEnumerator.p_HasNext())
		{
			c_sTextfield oldVal = valEnumerator.p_NextObject();
			m_group.p_Remove6(oldVal);
		}
		m_rewardIcons.p_Clear2();
		m_rewardBgs.p_Clear2();
		m_rewardVals.p_Clear2();
		int space;
		// Rewards come from the task's first effect as a comma separated list
		if (m_task.p_Effect(0).length() == 0 || m_task.p_Effect(0).toUpperCase().compareTo("NULL") == 0)
		{
			// An empty first effect, or "null" in any letter case, shows a dash placeholder with
			// no icon or background.
			c_sTextfield text = bb_display.g_Display.p_NewTextfield(m_group, 340, 100, GameGlobals.g_game.m_fontS, "------", -1, -1, 36);
			m_rewardVals.p_AddLast51(text);
		}
		else
		{
			m_textinfo = bb_std_lang.split(m_task.p_Effect(0), ",");
			int count = bb_std_lang.length(m_textinfo);
			c_sObject iconObj = null;
			// One parser object is reused for every reward entry.
			c_sIconItem item = new c_sIconItem().m_sIconItem_new();
			// Rewards are laid out in columns from x 262 in steps of 160: three rewards sit at
			// 262, 422 and 582.
			space = 262;
			int i = 0;
			while (i <= count - 1)
			{
				item.p_InitWithInfoTxt(m_textinfo[i], 1, 100);
				int iconId = GameGlobals.g_gameconfig.p_Text2IconId(item.m_iconText);
				// Entries with no icon id are shown as a language-table label keyed by the first
				// two parsed fields.
				if (iconId == -1)
				{
					iconObj = bb_display.g_Display.p_NewTextfield(m_group, space, 100, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", item.m__txtInfo[0], item.m__txtInfo[1], false), -1, -1, 36);
				}
				else
				{
					iconObj = bb_display.g_Display.p_NewImageFromSprite(m_group, space, 100, GameGlobals.g_game.m_gameScene.m_iconRes, 220, iconId);
				}
				m_rewardIcons.p_AddLast7(iconObj);
				// The value background sits 78 px right of the icon, and the amount, the third
				// parsed field, is drawn on it.
				c_sImage bg = bb_display.g_Display.p_NewImageFromSprite(m_group, iconObj.m_x + 78, iconObj.m_y, GameGlobals.g_game.m_gameScene.m_baseResource, 417, 1);
				m_rewardBgs.p_AddLast60(bg);
				c_sTextfield text2 = bb_display.g_Display.p_NewTextfield(m_group, bg.m_x, bg.m_y, GameGlobals.g_game.m_fontS, "<C1>" + item.m__txtInfo[2] + "<CE>", -1, -1, 36);
				m_rewardVals.p_AddLast51(text2);
				space += 160;
				i++;
			}
		}
		// The progress bar is created once, at x 500, on the title row.
		if (m_progressBar == null)
		{
			m_progressBar = new c_sProgressBar().m_sProgressBar_new();
			m_progressBar.p_Init36(m_group, 500, m_progressText.m_y, 9, null);
		}
		// Updated on every call from the task's current value and current maximum.
		m_progressBar.p_SetPos(m_task.p_CurrentVal(), m_task.p_CurrentMaxVal(), 1);
		if (m_getTaskBtn != null)
		{
			m_group.p_Remove6(m_getTaskBtn);
			m_getTaskBtn = null;
		}
		if (m_task.m_finishFlag)
		{
		}
		if (m_finishImg != null)
		{
			m_group.p_Remove6(m_finishImg);
			m_finishImg = null;
		}
		// A finished task shows a finish image; otherwise a claim button appears only when the
		// task's check passes.
		if (p_IsFinished())
		{
			m_finishImg = bb_display.g_Display.p_NewImageFromSprite(m_group, m_itemBg.m_x + m_itemBg.m_width - 140, m_itemBg.m_y + m_itemBg.m_height / 2, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes, 1398, 0);
		}
		else if (m_task.p_Check())
		{
			// The button name embeds the task id and the next completion count, for example
			// "getTaskBtn_12_3" after 2 completions. Id 1003 is routed to the form's event
			// handler.
			m_getTaskBtn = GameGlobals.g_game.p_NewFlashButton(m_group, "getTaskBtn_" + String.valueOf(m_task.m_Id) + "_" + String.valueOf(m_task.m_CompleteVal + 1), m_itemBg.m_x + m_itemBg.m_width - 140, m_itemBg.m_y + m_itemBg.m_height / 2, GameGlobals.g_game.m_gameScene.m_baseResource, 401, 0, 1, 2, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "Task", "btFinsihTask", false), 0, 1.0f, 0, 500, null);
			m_getTaskBtn.p_SetID(1003);
			m_getTaskBtn.p_AddCallback(m_form.m_formEvent);
		}
		if (m_newTaskImage != null)
		{
			m_group.p_Remove6(m_newTaskImage);
			m_newTaskImage = null;
		}
		// The new flag is cleared as soon as the badge is drawn, so the badge lasts only until the
		// next p_Update4.
		if (m_task.p_IsNew())
		{
			m_task.p_SetNewFlag(false);
			m_newTaskImage = bb_display.g_Display.p_NewImageFromSprite(m_group, m_taskImg.m_x + m_frame.m_width / 2 + 2, m_taskImg.m_y - m_frame.m_height / 2 - 2, m_form.m_cardRes, 305, 0);
			m_newTaskImage.p_SetReferencePoint(4);
		}
		p_OnUpdate();
		return 0;
	}

}
