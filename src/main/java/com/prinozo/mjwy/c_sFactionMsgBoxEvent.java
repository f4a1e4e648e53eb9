/*
 * Handles clicks on a message box raised for the faction selection form.
 */
package com.prinozo.mjwy;

class c_sFactionMsgBoxEvent extends c_sBaseMsgBoxEvent{
    c_sLv2SelFactionForm m_factionform=null;
    String m_textinfo[]=new String[0];
    public final c_sFactionMsgBoxEvent m_sFactionMsgBoxEvent_new(){
        super.m_sBaseMsgBoxEvent_new();
        return this;
    }
    @Override
    public final boolean p_OnFormClick(c_sObject msgbox,int x,int y,int touchFlag){
        // Only the element with id 81 acts: it sends the form's focused faction id, taken from
        // m_FactionIds at m_focusIdx, puts the form into its waiting state, closes the box and
        // returns true; other clicks return false.
        if(msgbox.m_id==81){
            this.m_textinfo=bb_std_lang.split(msgbox.m_name,"_");
            GameGlobals.g_gamenet.p_SendSelectFaction(this.m_factionform.m_FactionIds[this.m_factionform.m_focusIdx]);
            this.m_factionform.p_SetWaitingState2(true);
            GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
            return true;
        }else{
            return false;
        }
    }
}
