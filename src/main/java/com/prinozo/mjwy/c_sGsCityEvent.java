/*
 * Handles the city scene's own buttons: id 201 toggles the building-level display on the city map
 * and refreshes its building bars, id 204 opens the assist form on the current scene's overlay
 * view, and any other id returns false.
 */
package com.prinozo.mjwy;

class c_sGsCityEvent extends c_sGsMapEvent
{
	public final c_sGsCityEvent m_sGsCityEvent_new()
	{
		super.m_sGsMapEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnGsMapClick( c_sObject sobj, int x, int y, int btn )
	{
		c_sGsCity scene = bb_std_lang.as(c_sGsCity.class, m_scene);
		if (sobj.m_id == 201)
		{
			scene.m_gamemap.m_isShowBuildLv = !(scene.m_gamemap.m_isShowBuildLv);
			scene.m_gamemap.p_FixMapBuildingBar();
			return true;
		}
		if (sobj.m_id == 204)
		{
			new c_sAssistForm().m_sAssistForm_new(0, 0).p_Init22(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_overlayView, null, GameGlobals.g_langmgr.p_Get3("UI", "AssistForm", "Title", false), (float)0.5, 0, "", 3480608, false);
			return true;
		}
		return false;
	}
	@Override
	public final int p_OnTransAlphaEnd( c_sObject sobj )
	{
		return 0;
	}
}
