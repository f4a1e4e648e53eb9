package com.prinozo.mjwy;

/**
 * One row of the task list in Lv2TaskForm. Each row lives in its own group, placed 135 pixels
 * below the previous one by index.
 */
class TaskItem
{
	SImage			itemBg;
	SImage			taskImg;
	SImage			frame;
	STextfield		progressText;
	STextfield		nextAimText;
	STextfield		getRewardText;
	SFlashButton	getTaskBtn;
	SObjectList		rewardIcons;
	SImageList		rewardBgs;
	STextfieldList	rewardVals;
	SGroup			group;
	Lv2TaskForm		form;
	int				index;
	STask			task;
	String[]		textinfo;
	SProgressBar	progressBar;
	SImage			finishImg;
	SImage			newTaskImage;

	TaskItem()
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
		textinfo = StdLang.emptyStringArray;
		progressBar = null;
		finishImg = null;
		newTaskImage = null;
	}

	public final TaskItem init()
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
			SObject icon = iconEnumerator.nextObject();
			icon.discard();
		}
		rewardIcons.clear();
		rewardIcons = null;
		SImageEnumerator bgEnumerator = rewardBgs.objectEnumerator();
		while (bgEnumerator.hasNext())
		{
			SImage bg = bgEnumerator.nextObject();
			bg.discard();
		}
		rewardBgs.clear();
		rewardBgs = null;
		STextfieldEnumerator valEnumerator = rewardVals.objectEnumerator();
		while (valEnumerator.hasNext())
		{
			STextfield val = valEnumerator.nextObject();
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
	public final int setup(Lv2TaskForm form, SLayer lyr, int index, STask task)
	{
		this.form = form;
		group = Display.display.newGroup(lyr);
		this.index = index;
		group.setXY(0, this.index * 135);
		itemBg = Display.display.newImageFromSprite(group, 0, 0, this.form.lv2bRes, 1397, 0);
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
	public final int update(STask mission, int index2)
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
			StdLang.error("Error sTask::Update, param = Null");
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
		taskImg = Display.display.newImageFromSprite(group, itemBg.x + 110, itemBg.y + itemBg.height / 2, form.lv2bRes, 1399, task.typeId() - 1);
		if (frame != null)
		{
			group.remove(frame);
			frame = null;
		}
		// Drawn at the same point as taskImg, so it sits over it.
		frame = Display.display.newImageFromSprite(group, taskImg.x, taskImg.y, form.lv2bRes, 720, 1);
		if (progressText == null)
		{
			progressText = Display.display.newTextfield(group, 176, 28, GameGlobals.game.fontS, task.name(), itemBg.width, 30, 33);
			progressText.setReferencePoint(9);
		}
		else
		{
			progressText.setValue(task.name());
		}
		if (nextAimText == null)
		{
			nextAimText = Display.display.newTextfield(group, 180, 68, GameGlobals.game.fontS, StdLang.replace(GameGlobals.langmgr.getText("UI", "Task", "TaskInfo", false), "{TEXT}", task.des()), itemBg.width, 30, 33);
			nextAimText.setReferencePoint(9);
		}
		else
		{
			nextAimText.setValue(StdLang.replace(GameGlobals.langmgr.getText("UI", "Task", "TaskInfo", false), "{TEXT}", task.des()));
		}
		if (getRewardText == null)
		{
			getRewardText = Display.display.newTextfield(group, 180, 100, GameGlobals.game.fontS, GameGlobals.langmgr.getText("UI", "Task", "TaskRewardlb", false), itemBg.width, 30, 33);
			getRewardText.setReferencePoint(9);
		}
		// Old reward views are removed from the group before the lists are cleared, so repeated
		// updates do not stack them.
		SObjectEnumerator iconEnumerator = rewardIcons.objectEnumerator();
		while (iconEnumerator.hasNext())
		{
			SObject oldIcon = iconEnumerator.nextObject();
			group.remove(oldIcon);
		}
		SImageEnumerator bgEnumerator = rewardBgs.objectEnumerator();
		while (bgEnumerator.hasNext())
		{
			SImage oldBg = bgEnumerator.nextObject();
			group.remove(oldBg);
		}
		STextfieldEnumerator valEnumerator = rewardVals.objectEnumerator();
		while (valEnumerator.hasNext())
		{
			STextfield oldVal = valEnumerator.nextObject();
			group.remove(oldVal);
		}
		rewardIcons.clear();
		rewardBgs.clear();
		rewardVals.clear();
		int space;
		// Rewards come from the task's first effect as a comma separated list
		if (task.effect(0).length() == 0 || task.effect(0).toUpperCase().compareTo("NULL") == 0)
		{
			STextfield text = Display.display.newTextfield(group, 340, 100, GameGlobals.game.fontS, "------", -1, -1, 36);
			rewardVals.addLast(text);
		}
		else
		{
			textinfo = StdLang.split(task.effect(0), ",");
			int count = StdLang.length(textinfo);
			SObject iconObj = null;
			IconItem item = new IconItem().init();
			// Rewards sit 160 apart from x 262, so three rewards land at 262, 422 and 582.
			space = 262;
			int i = 0;
			while (i <= count - 1)
			{
				item.initWithInfoTxt(textinfo[i], 1, 100);
				int iconId = GameGlobals.gameconfig.text2IconId(item.iconText);
				// Rewards with no icon id are shown as a text label instead.
				if (iconId == -1)
				{
					iconObj = Display.display.newTextfield(group, space, 100, GameGlobals.game.fontS, GameGlobals.langmgr.getText("UI", item.txtInfo[0], item.txtInfo[1], false), -1, -1, 36);
				}
				else
				{
					iconObj = Display.display.newImageFromSprite(group, space, 100, GameGlobals.game.gameScene.iconRes, 220, iconId);
				}
				rewardIcons.addLast(iconObj);
				// Background sits 78 to the right of the icon, and the value text is drawn on the
				// same point.
				SImage bg = Display.display.newImageFromSprite(group, iconObj.x + 78, iconObj.y, GameGlobals.game.gameScene.baseResource, 417, 1);
				rewardBgs.addLast(bg);
				STextfield text2 = Display.display.newTextfield(group, bg.x, bg.y, GameGlobals.game.fontS, "<C1>" + item.txtInfo[2] + "<CE>", -1, -1, 36);
				rewardVals.addLast(text2);
				space += 160;
				i++;
			}
		}
		// Created once, level with progressText. Only its position changes on later updates.
		if (progressBar == null)
		{
			progressBar = new SProgressBar().init();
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
			finishImg = Display.display.newImageFromSprite(group, itemBg.x + itemBg.width - 140, itemBg.y + itemBg.height / 2, StdLang.as(GsMap.class, GameGlobals.game.gameScene).resMgr.langRes, 1398, 0);
		}
		else if (task.check())
		{
			// The name carries the task id and the next stage, completeVal + 1, so each stage gets
			// its own button.
			getTaskBtn = GameGlobals.game.newFlashButton(group, "getTaskBtn_" + String.valueOf(task.id) + "_" + String.valueOf(task.completeVal + 1), itemBg.x + itemBg.width - 140, itemBg.y + itemBg.height / 2, GameGlobals.game.gameScene.baseResource, 401, 0, 1, 2, GameGlobals.game.fontS, GameGlobals.langmgr.getText("UI", "Task", "btFinsihTask", false), 0, 1.0f, 0, 500, null);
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
			newTaskImage = Display.display.newImageFromSprite(group, taskImg.x + frame.width / 2 + 2, taskImg.y - frame.height / 2 - 2, form.cardRes, 305, 0);
			newTaskImage.setReferencePoint(4);
		}
		onUpdate();
		return 0;
	}

}
