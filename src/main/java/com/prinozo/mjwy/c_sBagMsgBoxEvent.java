/*
 * Click handler for a message box opened over the cards bag form, where m_wparam and m_lparam
 * carry values set by whoever opened it. Objects 505 and 502 send resolve-hero and buy-hero-max
 * requests, then put the form into its waiting state and close the box. Objects 506 and 507 pass
 * item use to the form's event handler. Any other id returns false, so the click counts as
 * unhandled.
 */
package com.prinozo.mjwy;

class c_sBagMsgBoxEvent extends c_sBaseMsgBoxEvent{
	c_sCardsBagForm m_lv2form = null;
	int m_wparam = 0;
	int m_lparam = 0;
	public final c_sBagMsgBoxEvent m_sBagMsgBoxEvent_new() {
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	
	@Override
	public final boolean p_OnFormClick(c_sObject _object,int _x,int _y,int _type) {
		
		if (_object.m_id == 505)
		{//hero resolve
			GameGlobals.g_gamenet.p_SendResolveHero(m_wparam);

			c_sCardsBagForm lv2form1 = bb_std_lang.as(c_sCardsBagForm.class,m_lv2form);
			
			lv2form1.p_SetWaitingState2(true);

			m_lv2form.m_scene.p_CloseMessageBox();

		}
		else if (_object.m_id == 502)
		{//buy hero max
			GameGlobals.g_gamenet.p_SendBuyHeroMax(m_wparam, m_lparam);

			c_sCardsBagForm lv2form1 = bb_std_lang.as(c_sCardsBagForm.class,m_lv2form);
			
			lv2form1.p_SetWaitingState2(true);

			m_lv2form.m_scene.p_CloseMessageBox();

		}
		else if (_object.m_id == 506)
		{//use item
			(bb_std_lang.as(c_sCardsBagFormEvent.class,m_lv2form.m_formEvent)).p_OnClickUseItem(m_wparam, m_lparam, false, true, 1);
			m_lv2form.m_scene.p_CloseMessageBox();
		}
		else if (_object.m_id == 507)
		{//use item with count
			(bb_std_lang.as(c_sCardsBagFormEvent.class,m_lv2form.m_formEvent)).p_OnClickUseItem(m_wparam, 0, false, false, m_lparam);
			m_lv2form.m_scene.p_CloseMessageBox();
		}
		else return false;

		return true;

	}
	
}
