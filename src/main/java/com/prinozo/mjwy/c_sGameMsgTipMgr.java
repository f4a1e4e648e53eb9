/*
 * Queue of on-screen tips shown one at a time. p_Push and p_PushItems2Bag append tips, and p_Show2
 * empties the queue first so its tip is shown next. p_OnLoop drives only the head tip: it shows
 * the tip on the first tick and advances it. When the tip finishes or is ignored, it passes the
 * tip's text to the guide manager when one exists, then removes and discards the tip.
 */
package com.prinozo.mjwy;

class c_sGameMsgTipMgr
{
	c_List5 m_tipList = new c_List5().m_List_new();
	c_sGameScene m_scene = null;
	c_sLayer m_layer = null;

	public final c_sGameMsgTipMgr m_sGameMsgTipMgr_new()
	{
		return this;
	}

	public final int p_Discard()
	{
		p_Clear2();
		m_tipList = null;
		return 0;
	}

	public final int p_Init4(c_sGameScene pScene, c_sLayer pLayer)
	{
		m_scene = pScene;
		m_layer = pLayer;
		return 0;
	}

	public final int p_Clear2()
	{
		c_Enumerator5 t_eIt = m_tipList.p_ObjectEnumerator();
		while (t_eIt.p_HasNext()) {
			c_sMsgTipBase t_pTip = t_eIt.p_NextObject();
			t_pTip.p_Discard();
		}
		m_tipList.p_Clear2();
		return 0;
	}

	public final int p_Show2(String text, int waittime, int busylvl, int isInstanceResult)
	{
		p_Clear2();
		p_Push(text, waittime, busylvl, isInstanceResult);
		return 0;
	}

	public final int p_Push(String text, int waittime, int busylvl, int isInstanceResult)
	{
		c_sMsgTipCommon t_pTip = new c_sMsgTipCommon().m_sMsgTipCommon_new();
		t_pTip.p_Init5(this, text, waittime, busylvl, isInstanceResult);
		m_tipList.p_AddLast5(t_pTip);
		return 0;
	}

	public final int p_PushItems2Bag(c_sSpriteResource pGoodsIconRes, String pItems, int quantity, int type, int id_show_time)
	{
		c_sMsgTipThumbnail t_pTip = new c_sMsgTipThumbnail().m_sMsgTipThumbnail_new();
		// Bit 128 is ORed into the show-time value before it is passed to the tip.
		t_pTip.p_Init91(this, pGoodsIconRes, pItems, quantity, type, 128 | id_show_time);
		m_tipList.p_AddLast5(t_pTip);
		return 0;
	}

	public final int p_OnLoop(int delta)
	{
		// This also guards against the null list left by p_Discard, so ticks after discard do
		// nothing.
		if (m_tipList == null || m_tipList.p_Count() == 0) {
			return 0;
		}
		// Only the head tip is ticked; later tips wait until it is removed.
		c_sMsgTipBase t_pTip = m_tipList.p_Get2(0);
		if (!t_pTip.m_IsShowing) {
			t_pTip.p_Show();
		}
		t_pTip.p_OnLoop(delta);
		if (t_pTip.p_IsFinished() || t_pTip.m_isIgnore) {
			if (GameGlobals.g_gamecity != null && GameGlobals.g_gamecity.m_GuideMgr != null) {
				GameGlobals.g_gamecity.m_GuideMgr.p_OnShowMessageFinish(t_pTip.m_Text);
			}
			m_tipList.p_Remove7(t_pTip);
			t_pTip.p_Discard();
		}
		return 0;
	}
}
