/*
 * Tracks a multi-level task whose config gives one entry per level. m_CompleteVal counts finished
 * levels, so nearly every method reads the config of level m_CompleteVal + 1. That level's Depend
 * string drives the finish check, the progress value, the target value and the description. An
 * empty Depend or "NULL" (any case) makes these fall back to plain level counts and the
 * untemplated text. p_Init19 must run first, since most methods read m_Cfg.
 */
package com.prinozo.mjwy;

class c_sPrimaryTask extends c_sTask {
	c_sPrimaryTaskCfg m_Cfg = null;
	/**
	 * Scratch text, rewritten by p_Des, p_CurrentMaxVal and p_Des's error message.
	 */
	String m__text = "";
	String[] m_textinfo = bb_std_lang.emptyStringArray;

	public final c_sPrimaryTask m_sPrimaryTask_new() {
		super.m_sTask_new();
		return this;
	}

	@Override
	public final boolean p_Check() {
		c_sPrimaryTaskLvCfg t_cfg = null;
		// Once the flag is set it short-circuits every later check until p_SetCompleteValue clears
		// it.
		if (this.m_finishFlag) {
			return true;
		}
		// After the last level, p_GetLevelCfg returns null, so no parse runs and the existing flag
		// is returned.
		t_cfg = this.m_Cfg.p_GetLevelCfg(this.m_CompleteVal + 1);
		if (t_cfg != null && t_cfg.m_Depend.length() != 0) {
			if (t_cfg.m_Depend.toUpperCase().compareTo("NULL") != 0) {
				c_sConditionList tlist = new c_sConditionList().m_sConditionList_new();
				// Parse2 evaluates the Depend condition into tlist, and its boolean result becomes
				// the finish flag.
				this.m_finishFlag = GameGlobals.g_gamecity.m_conditionParser.p_Parse2(tlist, t_cfg.m_Depend, 0);
				tlist.p_Discard();
			}
		}
		return this.p_OnCheck();
	}

	@Override
	public final int p_CurrentMaxVal() {
		c_sPrimaryTaskLvCfg t_cfg = null;
		t_cfg = this.m_Cfg.p_GetLevelCfg(this.m_CompleteVal + 1);
		if (t_cfg != null && t_cfg.m_Depend.length() != 0) {
			if (t_cfg.m_Depend.toUpperCase().compareTo("NULL") != 0) {
				// Depend must hold a single condition, so a comma is reported as a config error.
				this.m_textinfo = bb_std_lang.split(t_cfg.m_Depend, ",");
				if (bb_std_lang.length(this.m_textinfo) > 1) {
					bb_std_lang.error("Error::Task->Primary->Config->Depend:" + this.m__text);
				}
				this.m_textinfo = bb_std_lang.split(t_cfg.m_Depend, ":");
				// The third colon-separated field is the target; for example "A:B#2:10" splits
				// into A, B#2 and 10, so the target is 10.
				int t_max = Integer.parseInt(this.m_textinfo[2].trim());
				if (this.m_textinfo[1].indexOf("#") != -1) {
					this.m_textinfo = bb_std_lang.split(this.m_textinfo[1], "#");
					Integer.parseInt(this.m_textinfo[1].trim());
				}
				return t_max;
			}
		}
		// Without a condition, the target is the task's total level count.
		return this.p_TotalNum();
	}

	@Override
	public final int p_CurrentVal() {
		c_sPrimaryTaskLvCfg t_cfg = null;
		c_sConditionList tlist = null;
		c_sConditionNode tcond = null;
		int tval = 0;
		int tlv = 0;
		t_cfg = this.m_Cfg.p_GetLevelCfg(this.m_CompleteVal + 1);
		if (t_cfg != null && t_cfg.m_Depend.length() != 0) {
			if (t_cfg.m_Depend.toUpperCase().compareTo("NULL") != 0) {
				tlist = new c_sConditionList().m_sConditionList_new();
				// This repeats p_Check's parse, so reading the progress also refreshes the finish
				// flag; the progress is the current value of the first parsed condition node.
				this.m_finishFlag = GameGlobals.g_gamecity.m_conditionParser.p_Parse2(tlist, t_cfg.m_Depend, 0);
				tcond = tlist.m_list.p_Get2(0);
				tval = tcond.m_currentVal;
				tlv = tcond.m_level;
				tlist.p_Discard();
				GameGlobals.g_WriteLog("CurrentVal, Name:" + this.p_Name() + "val:" + String.valueOf(tval) + " lv:" + String.valueOf(tlv));
				return tval;
			}
		}
		// Without a condition, the number of completed levels serves as the progress.
		return this.m_CompleteVal;
	}

	public final String p_Depend(int t_level) {
		c_sPrimaryTaskLvCfg t_cfg = null;
		int t_level2 = t_level;
		// Level 0 means the next level, and levels past the end clamp to the last one, so a
		// finished task still reports its final level's Depend.
		if (t_level2 == 0) {
			t_level2 = this.m_CompleteVal + 1;
		}
		if (t_level2 > this.m_Cfg.m_TaskNum) {
			t_level2 = this.m_Cfg.m_TaskNum;
		}
		t_cfg = this.m_Cfg.p_GetLevelCfg(t_level2);
		if (t_cfg != null) {
			return t_cfg.m_Depend;
		}
		return "";
	}

	@Override
	public final String p_Des() {
		c_sPrimaryTaskLvCfg t_cfg = null;
		int nextLv = this.m_CompleteVal + 1;
		if (nextLv > this.m_Cfg.m_TaskNum) {
			nextLv = this.m_Cfg.m_TaskNum;
		}
		this.m__text = "";
		t_cfg = this.m_Cfg.p_GetLevelCfg(nextLv);
		if (t_cfg != null) {
			this.m__text = t_cfg.m_Depend;
		}
		// Without a condition, the localized description is returned with no placeholders filled
		// in.
		if (this.m__text.length() == 0 || this.m__text.toUpperCase().compareTo("NULL") == 0) {
			return GameGlobals.g_langmgr.p_Get3("PrimaryTask", String.valueOf(this.m_Cfg.m_Id), "Description", false);
		}
		this.m_textinfo = bb_std_lang.split(this.m__text, ",");
		if (bb_std_lang.length(this.m_textinfo) > 1) {
			bb_std_lang.error("Error::Task->Primary->Config->Depend:" + this.m__text);
		}
		this.m_textinfo = bb_std_lang.split(this.m__text, ":");
		this.m__text = GameGlobals.g_langmgr.p_Get3("PrimaryTask", String.valueOf(this.m_Cfg.m_Id), "Description", false);
		// {VAL} takes the third field; for "A:B#2:10" it becomes 10. The part after '#' (2 here)
		// then fills {RARE} through the SkillRare text if the template has {RARE}, otherwise {LV}.
		this.m__text = bb_std_lang.replace(this.m__text, "{VAL}", this.m_textinfo[2]);
		if (this.m_textinfo[1].indexOf("#") != -1) {
			this.m_textinfo = bb_std_lang.split(this.m_textinfo[1], "#");
			if (this.m__text.indexOf("{RARE}") != -1) {
				this.m__text = bb_std_lang.replace(this.m__text, "{RARE}", GameGlobals.g_langmgr.p_Get3("UI", "SkillRare", this.m_textinfo[1], false));
			} else {
				this.m__text = bb_std_lang.replace(this.m__text, "{LV}", this.m_textinfo[1]);
			}
		}
		return this.m__text;
	}

	@Override
	public final String p_Effect(int t_level) {
		c_sPrimaryTaskLvCfg t_cfg = null;
		int t_level2 = t_level;
		// Level 0 means the next level, and levels clamp to the last one, as in p_Depend.
		if (t_level2 == 0) {
			t_level2 = this.m_CompleteVal + 1;
		}
		if (t_level2 > this.m_Cfg.m_TaskNum) {
			t_level2 = this.m_Cfg.m_TaskNum;
		}
		t_cfg = this.m_Cfg.p_GetLevelCfg(t_level2);
		if (t_cfg != null) {
			return t_cfg.m_Effect;
		}
		return "";
	}

	public final int p_Init19(c_sPrimaryTaskCfg t_cfg, int t_CompleteVal) {
		this.m_Id = t_cfg.m_Id;
		this.m_Cfg = t_cfg;
		this.m_CompleteVal = t_CompleteVal;
		return 0;
	}

	@Override
	public final String p_Name() {
		return GameGlobals.g_langmgr.p_Get3("PrimaryTask", String.valueOf(this.m_Cfg.m_Id), "Name", false);
	}

	public final boolean p_OnCheck() {
		return this.m_finishFlag;
	}

	// Finished tasks sort last, tasks ready to complete sort first.
	@Override
	public final int p_OrderVal(boolean t_sortAll) {
		// For Id 7, a fully completed task yields 1007 and a task ready to complete yields -993,
		// so ids order tasks only within each group.
		int orderVal = this.m_Id;
		int completeVal = this.m_CompleteVal;
		int totalNum = this.p_TotalNum();
		if (completeVal >= totalNum) {
			orderVal += 1000;
		} else if (t_sortAll && this.p_Check()) {
			orderVal -= 1000;
		}
		return orderVal;
	}

	@Override
	public final int p_SetCompleteValue(int _value) {
		super.p_SetCompleteValue(_value);
		// Clearing the flag makes the next p_Check evaluate the newly current level instead of
		// returning the old result.
		this.m_finishFlag = false;
		return 0;
	}

	@Override
	public final int p_TotalNum() {
		return this.m_Cfg.m_TaskNum;
	}

	@Override
	public final int p_TypeId() {
		return this.m_Cfg.m_Type;
	}
}
