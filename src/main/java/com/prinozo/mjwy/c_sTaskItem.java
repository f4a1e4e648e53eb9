package com.prinozo.mjwy;

/**
 * One row of the task list in Lv2TaskForm. Each row lives in its own group, placed 135 pixels
 * below the previous one by index.
 */
class c_sTaskItem
{
	c_sImage			itemBg;
	c_sImage			taskImg;
	c_sImage			frame;
	c_sTextfield		progressText;
	c_sTextfield		nextAimText;
	c_sTextfield		getRewardText;
	c_sFlashButton	getTaskBtn;
	SObjectList		rewardIcons;
	SImageList		rewardBgs;
	STextfieldList	rewardVals;
	c_sGroup			group;
	c_sLv2TaskForm		form;
	int				index;
	c_sTask			task;
	String[]		textinfo;
	c_sProgressBar	progressBar;
	c_sImage			finishImg;
	c_sImage			newTaskImage;

	c_sTaskItem()
	{
		itemBg = null;
		taskImg = null;
		frame = null;
		progressText = null;
		nextAimText = null;
		getRewardText = null;
		getTaskBtn = null;
		rewardIcons = new SObjectList().init();
		rewardBgs = new SImageList().init();
		rewardVals = new STextfieldList().init();
		group = null;
		form = null;
		index = 0;
		task = null;
		textinfo = bb_std_lang.emptyStringArray;
		progressBar = null;
		finishImg = null;
		newTaskImage = null;
	}

	public final c_sTaskItem init()
	{
		return this;
	}

	/**
	 * Views are taken off the group and discarded, and the reward lists are set to null, so update
	 * must not be called after this.
	 */
	public int discard()
	{
		if (itemBg != null)
		{
			itemBg.discard();
		}
		if (taskImg != null)
		{
			taskImg.discard();
		}
		if (frame != null)
		{
			frame.discard();
		}
		if (progressText != null)
		{
			progressText.discard();
		}
		if (nextAimText != null)
		{
			nextAimText.discard();
		}
		if (getRewardText != null)
		{
			getRewardText.discard();
		}
		if (getTaskBtn != null)
		{
			getTaskBtn.discard();
		}
		SObjectEnumerator iconEnumerator = rewardIcons.objectEnumerator();
		while (iconEnumerator.hasNext())
		{
			c_sObject icon = iconEnumerator.nextObject();
			icon.discard();
		}
		rewardIcons.clear();
		rewardIcons = null;
		SImageEnumerator bgEnumerator = rewardBgs.objectEnumerator();
		while (bgEnumerator.hasNext())
		{
			c_sImage bg = bgEnumerator.nextObject();
			bg.discard();
		}
		rewardBgs.clear();
		rewardBgs = null;
		STextfieldEnumerator valEnumerator = rewardVals.objectEnumerator();
		while (valEnumerator.hasNext())
		{
			c_sTextfield val = valEnumerator.nextObject();
			val.discard();
		}
		rewardVals.clear();
		rewardVals = null;
		if (group != null)
		{
			group.discard();
		}
		return 0;
	}

	/**
	 * Must run before update, which relies on form, group and itemBg. Passing -1 keeps the index
	 * just set.
	 */
	public final int setup(c_sLv2TaskForm form, c_sLayer lyr, int index, c_sTask task)
	{
		this.form = form;
		group = bb_display.g_Display.p_NewGroup(lyr);
		this.index = index;
		group.setXY(0, this.index * 135);
		itemBg = bb_display.g_Display.p_NewImageFromSprite(group, 0, 0, this.form.lv2bRes, 1397, 0);
		itemBg.setReferencePoint(2);
		update(task, -1);
		return 0;
	}

	public boolean isFinished()
	{
		return task.completeVal >= task.totalNum();
	}

	public int onUpdate()
	{
		return 0;
	}

	/**
	 * A null mission redraws the current task. An index2 of -1 keeps the row where it is. Images
	 * are rebuilt on each call, while the text fields are created once and then only get new
	 * values.
	 */
	public final int update(c_sTask mission, int index2)
	{
		if (mission == null)
		{
			mission = task;
		}
		else
		{
			task = mission;
		}
		if (task == null)
		{
			bb_std_lang.error("Error sTask::Update, param = Null");
		}
		if (index2 != -1)
		{
			index = index2;
			group.setXY(0, index * 135);
		}
		if (taskImg != null)
		{
			group.remove(taskImg);
			taskImg = null;
		}
		// Sprite frames start at 0 while type ids start at 1, so type 1 uses frame 0.
		taskImg = bb_display.g_Display.p_NewImageFromSprite(group, itemBg.x + 110, itemBg.y + itemBg.height / 2, form.lv2bRes, 1399, task.typeId() - 1);
		if (frame != null)
		{
			group.remove(frame);
			frame = null;
		}
		// Drawn at the same point as taskImg, so it sits over it.
		frame = bb_display.g_Display.p_NewImageFromSprite(group, taskImg.x, taskImg.y, form.lv2bRes, 720, 1);
		if (progressText == null)
		{
			progressText = bb_display.g_Display.p_NewTextfield(group, 176, 28, GameGlobals.g_game.fontS, task.name(), itemBg.width, 30, 33);
			progressText.setReferencePoint(9);
		}
		else
		{
			progressText.setValue(task.name());
		}
		if (nextAimText == null)
		{
			nextAimText = bb_display.g_Display.p_NewTextfield(group, 180, 68, GameGlobals.g_game.fontS, bb_std_lang.replace(GameGlobals.g_langmgr.getText("UI", "Task", "TaskInfo", false), "{TEXT}", task.des()), itemBg.width, 30, 33);
			nextAimText.setReferencePoint(9);
		}
		else
		{
			nextAimText.setValue(bb_std_lang.replace(GameGlobals.g_langmgr.getText("UI", "Task", "TaskInfo", false), "{TEXT}", task.des()));
		}
		if (getRewardText == null)
		{
			getRewardText = bb_display.g_Display.p_NewTextfield(group, 180, 100, GameGlobals.g_game.fontS, GameGlobals.g_langmgr.getText("UI", "Task", "TaskRewardlb", false), itemBg.width, 30, 33);
			getRewardText.setReferencePoint(9);
		}
		// Old reward views are removed from the group before the lists are cleared, so repeated
		// updates do not stack them.
		SObjectEnumerator iconEnumerator = rewardIcons.objectEnumerator();
		while (iconEnumerator.hasNext())
		{
			c_sObject oldIcon = iconEnumerator.nextObject();
			group.remove(oldIcon);
		}
		SImageEnumerator bgEnumerator = rewardBgs.objectEnumerator();
		while (bgEnumerator.hasNext())
		{
			c_sImage oldBg = bgEnumerator.nextObject();
			group.remove(oldBg);
		}
		STextfieldEnumerator valEnumerator = rewardVals.objectEnumerator();
		while (valEnumerator.hasNext())
		{
			c_sTextfield oldVal = valEnumerator.nextObject();
			group.remove(oldVal);
		}
		rewardIcons.clear();
		rewardBgs.clear();
		rewardVals.clear();
		int space;
		// Rewards come from the task's first effect as a comma separated list
		if (task.effect(0).length() == 0 || task.effect(0).toUpperCase().compareTo("NULL") == 0)
		{
			c_sTextfield text = bb_display.g_Display.p_NewTextfield(group, 340, 100, GameGlobals.g_game.fontS, "------", -1, -1, 36);
			rewardVals.addLast(text);
		}
		else
		{
			textinfo = bb_std_lang.split(task.effect(0), ",");
			int count = bb_std_lang.length(textinfo);
			c_sObject iconObj = null;
			c_sIconItem item = new c_sIconItem().init();
			// Rewards sit 160 apart from x 262, so three rewards land at 262, 422 and 582.
			space = 262;
			int i = 0;
			while (i <= count - 1)
			{
				item.initWithInfoTxt(textinfo[i], 1, 100);
				int iconId = GameGlobals.g_gameconfig.p_Text2IconId(item.iconText);
				// Rewards with no icon id are shown as a text label instead.
				if (iconId == -1)
				{
					iconObj = bb_display.g_Display.p_NewTextfield(group, space, 100, GameGlobals.g_game.fontS, GameGlobals.g_langmgr.getText("UI", item.txtInfo[0], item.txtInfo[1], false), -1, -1, 36);
				}
				else
				{
					iconObj = bb_display.g_Display.p_NewImageFromSprite(group, space, 100, GameGlobals.g_game.gameScene.iconRes, 220, iconId);
				}
				rewardIcons.addLast(iconObj);
				// Background sits 78 to the right of the icon, and the value text is drawn on the
				// same point.
				c_sImage bg = bb_display.g_Display.p_NewImageFromSprite(group, iconObj.x + 78, iconObj.y, GameGlobals.g_game.gameScene.baseResource, 417, 1);
				rewardBgs.addLast(bg);
				c_sTextfield text2 = bb_display.g_Display.p_NewTextfield(group, bg.x, bg.y, GameGlobals.g_game.fontS, "<C1>" + item.txtInfo[2] + "<CE>", -1, -1, 36);
				rewardVals.addLast(text2);
				space += 160;
				i++;
			}
		}
		// Created once, level with progressText. Only its position changes on later updates.
		if (progressBar == null)
		{
			progressBar = new c_sProgressBar().init();
			progressBar.setup(group, 500, progressText.y, 9, null);
		}
		progressBar.setPos(task.currentVal(), task.currentMaxVal(), 1);
		if (getTaskBtn != null)
		{
			group.remove(getTaskBtn);
			getTaskBtn = null;
		}
		if (task.finishFlag)
		{
		}
		if (finishImg != null)
		{
			group.remove(finishImg);
			finishImg = null;
		}
		// The finish image and the claim button share one spot, so at most one of them is shown.
		if (isFinished())
		{
			finishImg = bb_display.g_Display.p_NewImageFromSprite(group, itemBg.x + itemBg.width - 140, itemBg.y + itemBg.height / 2, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).resMgr.langRes, 1398, 0);
		}
		else if (task.check())
		{
			// The name carries the task id and the next stage, completeVal + 1, so each stage gets
			// its own button.
			getTaskBtn = GameGlobals.g_game.newFlashButton(group, "getTaskBtn_" + String.valueOf(task.id) + "_" + String.valueOf(task.completeVal + 1), itemBg.x + itemBg.width - 140, itemBg.y + itemBg.height / 2, GameGlobals.g_game.gameScene.baseResource, 401, 0, 1, 2, GameGlobals.g_game.fontS, GameGlobals.g_langmgr.getText("UI", "Task", "btFinsihTask", false), 0, 1.0f, 0, 500, null);
			getTaskBtn.setID(1003);
			getTaskBtn.addCallback(form.formEvent);
		}
		if (newTaskImage != null)
		{
			group.remove(newTaskImage);
			newTaskImage = null;
		}
		// The flag is cleared as soon as the badge is shown, so the next update removes it.
		if (task.isNew())
		{
			task.setNewFlag(false);
			newTaskImage = bb_display.g_Display.p_NewImageFromSprite(group, taskImg.x + frame.width / 2 + 2, taskImg.y - frame.height / 2 - 2, form.cardRes, 305, 0);
			newTaskImage.setReferencePoint(4);
		}
		onUpdate();
		return 0;
	}

}
