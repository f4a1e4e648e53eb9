/*
 * Drives the hero strengthen form. Training by CP (105) or BP (104) and saving (108) send a
 * request and put the form into its waiting state. Exit (109) either opens a save-or-cancel
 * prompt, when any HP, ATK or INTL gain is pending, or discards the form. Alpha-end callbacks step
 * the form's animation and make one element blink.
 */
package com.prinozo.mjwy;

class c_sHeroStrengthenEvent extends c_sLv2FormEvent
{
	public final c_sHeroStrengthenEvent m_sHeroStrengthenEvent_new(){
		super.m_sLv2FormEvent_new();
		return this;
	}
	
	@Override
	public final boolean p_OnFormClick(c_sObject _sender, int _wparam, int _lparam, int _action)
	{
		boolean ret = true;
		c_sHeroStrengthenForm strengthenForm = bb_std_lang.as(c_sHeroStrengthenForm.class, this.m_form);
		
		int m_id = _sender.m_id;
		if (m_id == 105) 
		{
			GameGlobals.g_gamenet.p_SendHeroTrainingByCP(strengthenForm.m_heroId);
			strengthenForm.p_SetWaitingState2( true );
		} 
		else if (m_id == 104) 
		{
			// The BP request also carries the form's current BP price.
			GameGlobals.g_gamenet.p_SendHeroTrainingByBP(strengthenForm.m_heroId, strengthenForm.m_priceBP);
			strengthenForm.p_SetWaitingState2(true);
		} 
		else if (m_id == 106) 
		{
			// handled, nothing to do
		} 
		else if (m_id == 107) 
		{
			strengthenForm.p_DiscardProperty();
		} 
		else if (m_id == 108) 
		{
			// 开始保存
			GameGlobals.g_gamenet.p_SendSaveHeroTraining(strengthenForm.m_heroId);
			strengthenForm.p_SetWaitingState2(true);
		} 
		else if (m_id == 109) 
		{
			// 退出
			if (strengthenForm.m_HPNum > 0 || strengthenForm.m_ATKNum > 0 || strengthenForm.m_INTLNum > 0) 
			{
				c_sCommonMessageBox msgBox = bb_std_lang.as(c_sCommonMessageBox.class, GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(), strengthenForm.m_sMsgboxEvent, 0));
				msgBox.p_CreateOkButton("btMsgSava", 110,GameGlobals.g_langmgr.p_Get3("UI", "HeroStrengthen", "btnSave", false), null, 0, 0);
				msgBox.p_CreateCancelButton("btCancel", 111, GameGlobals.g_langmgr.p_Get3("UI", "HeroStrengthen", "btnCancel", false), null, 0, 0);					
				msgBox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI", "HeroStrengthen", "captionTitle", false), "" , null );
				msgBox.p_Show();
			}
			else {
				strengthenForm.p_Discard();
			}
		} 
		else
		{
			ret = false;
		}
		
		return  ret ;
	}

	@Override
	public final int p_OnFormTransAlphaEnd(c_sObject _sender)
	{
		c_sHeroStrengthenForm strengthenForm = bb_std_lang.as(c_sHeroStrengthenForm.class, this.m_form);
		
		int m_id = _sender.m_id;
		if (m_id == 100) 
		{
			// Each alpha end on element 100 advances the sequence: step 1 runs step 2, and step 3
			// runs step 0. Other steps start nothing more.
			if (strengthenForm.m_aniStep == 1) 
			{
				// 逆转
				strengthenForm.p_RunAni(2);
			} 
			else if (strengthenForm.m_aniStep == 3) 
			{
				// 恢复
				strengthenForm.p_RunAni(0);
			}
		} 
		else if (m_id == 101) 
		{
			// do nothing
		} 
		else if (m_id == 102) 
		{
			// blink between full and half alpha
			if (_sender.m_color.m_a < 1.0) 
			{
				_sender.p_TransAlpha2(1.0f, 100);
			} 
			else 
			{
				_sender.p_TransAlpha2(0.5f, 100);
			}		
		}
		return 0;
	}	
}
