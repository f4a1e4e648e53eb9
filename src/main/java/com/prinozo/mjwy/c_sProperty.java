/*
 * Key-value player data named "Property", plus a map of buffs keyed by id. It derives a face
 * border id from the two ranks. It derives the city protection type and its remaining seconds,
 * preferring a CityProtect buff over the stored ProtectTime counter. JSON items are stored as
 * strings or ints, according to the type the game config gives for each field name.
 */
package com.prinozo.mjwy;

class c_sProperty extends c_sKVData {
	c_StringMap12 m_BuffMap = new c_StringMap12().m_StringMap_new();

	public final c_sProperty m_sProperty_new() {
		super.m_sKVData_new();
		this.m_dataName = "Property";
		this.m_dataFormat = 1;
		return this;
	}

	public final c_sBuff p_BuffFind(String t_id) {
		return this.m_BuffMap.p_Get(t_id);
	}

	// Takes the better of the two ranks; only ranks 1 to 3 earn a face border.
	public final int p_GetFaceBorderId() {
		int bId = p_GetIntValue("BabelRank");
		int pId = p_GetIntValue("PvpRank");
		// A rank of 0 counts as unranked, so PvpRank replaces BabelRank only when BabelRank is 0
		// or numerically worse. For Babel 5 and Pvp 2, rank 2 gives border 2.
		if (pId != 0) {
			if (bId == 0 || bId > pId) {
				bId = pId;
			}
		}
		int[] rankId = {3, 2, 1};
		if (bId <= 0 || bId > 3) {
			return 0;
		}
		return rankId[bId - 1];
	}

	public final boolean p_GetProtect(c_sProtect t_r) {
		int tick = NativeTime.GetTickCount();
		int pt = p_GetIntValue("Protect");
		int pid = -1;
		// Protect values 1 to 4 map to ids 2, 3, 2 and 0; any other value gives -1, meaning no
		// protection.
		if (pt == 1) {
			pid = 2;
		} else if (pt == 2) {
			pid = 3;
		} else if (pt == 3) {
			pid = 2;
		} else if (pt == 4) {
			pid = 0;
		}
		int tt = p_ProtectTime(tick);
		if (pid < 0 || tt <= 0) {
			return false;
		}
		// t_r may be null when the caller only needs to know whether protection is active.
		if (t_r != null) {
			t_r.m_Id = pid;
			t_r.m_Time = tt;
		}
		return true;
	}

	public int p_OnBuffUpdate(String t_id, int t_level, int t_time) {
		c_sBuff tb = null;
		tb = this.p_BuffFind(t_id);
		// An existing buff id is updated in place; an unknown id adds a new buff.
		if (tb != null) {
			tb.p_UpdateBuf(t_level, t_time);
		} else {
			tb = new c_sBuff().m_sBuff_new(t_id, t_level, t_time);
			this.m_BuffMap.p_Add35(t_id, tb);
		}
		return 0;
	}

	@Override
	public int p_OnDiscard() {
		c_ValueEnumerator25 ttenum = null;
		ttenum = this.m_BuffMap.p_Values().p_ObjectEnumerator();
		while (ttenum.p_HasNext()) {
			ttenum.p_NextObject();
		}
		this.m_BuffMap.p_Clear2();
		this.m_BuffMap = null;
		super.p_OnDiscard();
		return 0;
	}

	/**
	 * Hook called after each JSON value is stored; it does nothing here, and subclasses may
	 * override it.
	 */
	public int p_OnUpdateByJsonItem(String t_name, c_JSONDataItem t_dataItem, int t_format) {
		return 0;
	}

	public final int p_ProtectTime(int t_now) {
		c_sBuff tb = this.p_BuffFind("CityProtect");
		// A CityProtect buff's remaining time takes precedence over the stored counter.
		if (tb != null) {
			return tb.p_LeftTime(0);
		}
		int tick = t_now;
		if (tick == 0) {
			tick = NativeTime.GetTickCount();
		}
		// Stored seconds minus the whole seconds elapsed since the last update: ProtectTime 600,
		// updated 30500 ticks ago, gives 570. After expiry the result goes negative, and
		// p_GetProtect treats that as no protection.
		return this.p_GetIntValue("ProtectTime") - (tick - this.p_GetUpdateTick("ProtectTime")) / 1000;
	}

	public final int p_UpdateByJsonItem(String t_name, c_JSONDataItem t_dataItem, int t_format) {
		this.m_text = GameGlobals.g_gameconfig.p_GetProtoValueType(t_name);
		// Only the type "STRING" is stored as text; every other type, including an unknown one, is
		// stored as an int.
		if (this.m_text.compareTo("STRING") == 0) {
			this.p_SetStringValue(t_name, t_dataItem.p_ToString(), t_format);
		} else {
			this.p_SetIntValue(t_name, t_dataItem.p_ToInt(), t_format);
		}
		this.p_OnUpdateByJsonItem(t_name, t_dataItem, t_format);
		return 0;
	}
}
