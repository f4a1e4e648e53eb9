/*
 * Handles the OK and Cancel buttons of the confirmation boxes opened by c_sZXGFormEvent. m_zxgForm
 * must be set before any click arrives.
 */
package com.prinozo.mjwy;

class c_sZXGMsgBoxEvent extends c_sBaseMsgBoxEvent
{
	c_sZXGForm m_zxgForm=null;
	String[] m_textinfo=bb_std_lang.emptyStringArray;
	public final c_sZXGMsgBoxEvent m_sZXGMsgBoxEvent_new(){
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject obj,int x,int y,int count){
		if(obj.m_id==81){
			// The name follows btBuy_<id>_<free>_<cp>. The purchase is requested before the box is
			// closed.
			m_textinfo=bb_std_lang.split(obj.m_name,"_");
			int id=Integer.parseInt(m_textinfo[1].trim());
			int freetimes=Integer.parseInt(m_textinfo[2].trim());
			int cp=Integer.parseInt(m_textinfo[3].trim());
			m_zxgForm.p_RequestBuyHero(id,freetimes,cp);
			m_zxgForm.m_scene.p_CloseMessageBox();
			return true;
		}else if(obj.m_id==108){
			// The name follows btMsgBoxBreak_<heroid>, so part 1 is the hero id.
			m_textinfo=bb_std_lang.split(obj.m_name,"_");
			int heroid=Integer.parseInt(m_textinfo[1].trim());
			m_zxgForm.p_SetWaitingState2(true);
			GameGlobals.g_gamenet.p_SendResolveHero(heroid);
			m_zxgForm.m_scene.p_CloseMessageBox();
		}else if(obj.m_id==109){
			// Cancel also clears the waiting state that the 108 click on the form had set.
			m_zxgForm.m_scene.p_CloseMessageBox();
			m_zxgForm.p_SetWaitingState2(false);
		}
		return false;
	}
}
