/*
 * Handles button clicks in the confirmation box shown over the email form. ID 109 confirms and ID
 * 110 cancels; cancel only closes the box. What a confirmation does depends on the form's m_formId
 * and on the event's m_delParm: delete all mail, delete the mail named in m_objName, or delete the
 * mail currently open. It always returns false.
 */
package com.prinozo.mjwy;

class c_sEmailMsgBoxEvent extends c_sBaseMsgBoxEvent{
	c_sLv2EmailForm m_emailForm;

	String m_objName;

	public c_sEmailMsgBoxEvent(){
		super();
		this.m_emailForm=null;
		this.m_objName="";
	}

	public final c_sEmailMsgBoxEvent m_sEmailMsgBoxEvent_new(){
		super.m_sBaseMsgBoxEvent_new();
		return this;
	}


	@Override
	public final boolean p_OnFormClick(c_sObject t_obj,int t_x,int t_y,int t_key){
		String[] t_arr=new String[0];
		int t_id=0;
		int t_index=0;
		c_sEmailFormEvent t_formEvent=bb_std_lang.as(c_sEmailFormEvent.class,this.m_emailForm.m_formEvent);
		if(this.m_emailForm.m_formId==200 && t_formEvent.m_delParm==1){
			if(t_obj.m_id==109){
				GameGlobals.g_gamenet.p_SendDeleteAllMail();
				this.m_emailForm.p_SetWaitingState2(true);
				GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
			}
			if(t_obj.m_id==110){
				GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
			}
		}
		if(this.m_emailForm.m_formId==200 && t_formEvent.m_delParm==2){
			if(t_obj.m_id==109){
				if(this.m_objName.length()>0){
					// A name such as "delBtn_42_3" yields mail id 42 and index 3; Integer.parseInt
					// throws if either part isn't numeric.
					t_arr=bb_std_lang.split(this.m_objName,"_");
					int t_mailID=0;
					int t_mailIndex=0;
					// With fewer than three parts nothing is sent and the box stays open.
					if(bb_std_lang.length(t_arr)>2){
						t_mailID=Integer.parseInt(t_arr[1].trim());
						t_mailIndex=Integer.parseInt(t_arr[2].trim());
						GameGlobals.g_gamenet.p_SendDeleteMail(t_mailID,t_mailIndex);
						this.m_emailForm.p_SetWaitingState2(true);
						this.m_emailForm.p_reloadEmailList();
						GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
					}
				}
			}
			if(t_obj.m_id==110){
				GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
			}
		}
		if(this.m_emailForm.m_formId==202){
			t_index=this.m_emailForm.m_nowEmailIndex;
			// This lookup runs before the button is checked, so even a cancel needs a valid item
			// at m_nowEmailIndex.
			t_id=this.m_emailForm.m_emailItemList.p_Get2(t_index).m_mail.m_id;
			if(t_obj.m_id==109){
				// When the last remaining mail is deleted, the form switches back to view 200
				// instead of calling p_judge.
				if(this.m_emailForm.m_emailMap.m_emailCount==1){
					GameGlobals.g_gamenet.p_SendDeleteMail(t_id,this.m_emailForm.m_nowEmailIndex);
					this.m_emailForm.p_SetWaitingState2(true);
					this.m_emailForm.p_Change(200);
				}else{
					GameGlobals.g_gamenet.p_SendDeleteMail(t_id,this.m_emailForm.m_nowEmailIndex);
					this.m_emailForm.p_SetWaitingState2(true);
					t_formEvent.p_judge();
				}
				t_formEvent.p_discard();
				GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
			}
			if(t_obj.m_id==110){
				GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
			}
		}
		return false;
	}

}
