/*
 * Routes message-box clicks by ID. The mask (71) is swallowed. For 72 or 73 the cancel or OK hook
 * runs, then the scene closes the box. Any other ID goes to p_OnFormClick, and a true result
 * returns 1.
 */
package com.prinozo.mjwy;

class c_sBaseMsgBoxEvent extends c_sCallback
{
	c_sBaseMessageBox m_form;
	public boolean p_OnFormClick(c_sObject sender, int x, int y, int mouseChar)
	{
		return true;
	}
	@Override
	public final int p_OnClick(c_sObject sender, int x, int y, int mouseChar)
	{
		boolean isBreak=true;
		switch(sender.m_id)
		{
			case 71:
				break;
			case 72:
				this.m_form.p_OnCancelClick();
				this.m_form.m_scene.p_CloseMessageBox();
				break;
			case 73:
				this.m_form.p_OnOkClick();
				this.m_form.m_scene.p_CloseMessageBox();
				break;
			default:
				isBreak=this.p_OnFormClick(sender, x, y, mouseChar);
		}
		return (isBreak)?1:0;
	}
	public final c_sBaseMsgBoxEvent m_sBaseMsgBoxEvent_new()
	{
		super.m_sCallback_new();
		this.m_form=null;
		return this;
	}
}
