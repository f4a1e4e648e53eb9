/*
 * Turns input on the guild form into form calls, network requests and confirmation boxes, choosing
 * the action by the numeric id of the object that was touched. Every handler casts the inherited
 * m_form to c_sLv2UnionForm, so this event only fits that form. Slider 3031 passes its changes to
 * the form, and the arrow object 3032 is realigned on drag, on release and at the end of a move.
 * Dismiss, quit, tech cancel, demise, promote, demote and kick only open a c_sGuildMsgBox built
 * with the form's m_msgBoxEvent, whose OK button reuses the triggering id. Requests that wait for
 * a server answer first put the form into its waiting state.
 */
package com.prinozo.mjwy;

class c_sLv2UnionEvent extends c_sLv2FormEvent
{
    public final c_sLv2UnionEvent m_sLv2UnionEvent_new(){
        super.m_sLv2FormEvent_new();
        return this;
    }
    @Override
    public final int p_OnDrag(c_sObject t_obj,int t_x,int t_y,int t_dx,int t_dy,int t_pointerId){
        c_sLv2UnionForm t_union=bb_std_lang.as(c_sLv2UnionForm.class,m_form);
        if(t_obj.m_id==3031){
            t_union.p_OnSliderValueChange(t_obj);
        }else{
            if(t_obj.m_id==3032){
                t_union.p_FixArrow();
            }
        }
        return 0;
    }
    @Override
    public final int p_OnDragUp(c_sObject t_obj,int t_x,int t_y,int t_dx,int t_dy,int t_pointerId){
        c_sLv2UnionForm t_union=bb_std_lang.as(c_sLv2UnionForm.class,m_form);
        if(t_obj.m_id==3031){
            t_union.p_OnSliderValueChange(t_obj);
        }else{
            if(t_obj.m_id==3032){
                t_union.p_FixArrow();
            }
        }
        return 0;
    }
    @Override
    public final boolean p_OnFormClick(c_sObject t_obj,int t_x,int t_y,int t_buttonIndex){
        c_sLv2UnionForm t_union=bb_std_lang.as(c_sLv2UnionForm.class,m_form);
        int t_dId=t_obj.m_id;
        // Id 3002 is marked handled but does nothing.
        if(t_dId==3002){
            return true;
        }
        // Applying to join runs its checks in order: the player is in no guild (GuildId 0), has
        // the same faction as the shown guild, and has at least the configured city level. The
        // first check that fails shows its message and ends the click.
        if(t_dId==3102){
            if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue(String.valueOf("GuildId"))!=0){
                GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","ErrorInGuild",false),2000,0,100);
            }else{
                if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue(String.valueOf("FactionId"))!=t_union.m_fId){
                    GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","ErrorFaction",false),2000,0,100);
                }else{
                    if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue(String.valueOf("CityLevel"))<GameGlobals.g_gameconfig.m_GuildJoinCityLevel){
                        GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","ErrorCityLevel",false),2000,0,100);
                    }else{
                        // The loop stops at the first entry for another guild that reports
                        // p_IsEffect, and the apply is then allowed. An entry for this same guild
                        // that is not effective shows its cooldown and ends the click, unless an
                        // allowing entry came before it. With an empty list t_canApply stays 0, so
                        // the too-many message is shown.
                        c_Enumerator26 t_enumerator=GameGlobals.g_gamecity.m_GuildMyApplyList.p_ObjectEnumerator();
                        int t_canApply=0;
                        while(t_enumerator.p_HasNext()){
                            c_ApplyInfo t_info=t_enumerator.p_NextObject();
                            if(t_info.m_gId!=t_union.m_gId && t_info.p_IsEffect()){
                                t_canApply=1;
                                break;
                            }else{
                                if(t_info.m_gId==t_union.m_gId && !t_info.p_IsEffect()){
                                    // {VAL} becomes the entry's cooldown, from p_GetCDTime,
                                    // formatted by p_Sec2TimeString.
                                    GameGlobals.g_game.m_gameScene.p_ShowMessage(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Guild","ErrorApplyed",false),"{VAL}",GameGlobals.g_game.p_Sec2TimeString(t_info.p_GetCDTime(),false)),2000,0,100);
                                    return true;
                                }
                            }
                        }
                        if(t_canApply==1){
                            // Waiting state is set before the request goes out.
                            t_union.p_SetWaitingState2(true);
                            GameGlobals.g_gamenet.p_SendApplyForGuild(t_union.m_gId);
                        }else{
                            // {VAL} becomes the configured application limit m_GuildApplyToplimit.
                            GameGlobals.g_game.m_gameScene.p_ShowMessage(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Guild","ErrorApplyTooMuch",false),"{VAL}",String.valueOf(GameGlobals.g_gameconfig.m_GuildApplyToplimit)),2000,0,100);
                        }
                        return true;
                    }
                }
            }
            // Reached only after one of the three entry checks failed.
            return true;
        }
        if(t_dId==3015){
            // OK carries 3015 and Cancel carries 72, and the box is created with the form's
            // m_msgBoxEvent. Nothing is sent from here.
            c_sGuildMsgBox t_dismissbox=bb_std_lang.as(c_sGuildMsgBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox((new c_sGuildMsgBox()).m_sGuildMsgBox_new(),t_union.m_msgBoxEvent,0));
            t_dismissbox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbTipDissolve",false),"",null);
            t_dismissbox.p_CreateOkButton("btOk",3015,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
            t_dismissbox.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
            t_dismissbox.p_Show();
            return true;
        }
        if(t_dId==3019){
            // The create box gets a fresh c_sCreateOrJoinMsgBoxEvent instead of the form's
            // m_msgBoxEvent.
            c_sCreateOrJoinMsgBoxEvent t_event=(new c_sCreateOrJoinMsgBoxEvent()).m_sCreateOrJoinMsgBoxEvent_new();
            c_sCreateUnionBox t_createBox=bb_std_lang.as(c_sCreateUnionBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox((new c_sCreateUnionBox()).m_sCreateUnionBox_new(),t_event,0));
            t_createBox.p_CreateFlag(true);
            t_createBox.p_Show();
            return true;
        }
        if(t_dId==3018){
            // Same confirmation pattern as dismiss, with OK id 3018.
            c_sGuildMsgBox t_quitbox=bb_std_lang.as(c_sGuildMsgBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox((new c_sGuildMsgBox()).m_sGuildMsgBox_new(),t_union.m_msgBoxEvent,0));
            t_quitbox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbTipQuit",false),"",null);
            t_quitbox.p_CreateOkButton("btOk",3018,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
            t_quitbox.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
            t_quitbox.p_Show();
            return true;
        }
        if(t_dId==3001){
            t_union.p_SetWaitingState2(true);
            // Tab buttons hold the tab number in their name. A name that is not numeric makes
            // parseInt throw NumberFormatException.
            t_union.p_ChangeTab(Integer.parseInt(t_obj.m_name.trim()));
            return true;
        }
        if(t_dId==3005){
            t_union.p_LeftMove();
            return true;
        }
        if(t_dId==3006){
            t_union.p_RightMove();
            return true;
        }
        // Upgrading tech sends nothing when the selection is -1. The tech id is the index plus 101
        // for index 0 and plus 103 otherwise. For example 0 gives 101, 1 gives 104 and 2 gives
        // 105, so 102 and 103 are never sent.
        if(t_dId==3003){
            if(t_union.m_tech_select_id!=-1){
                if(t_union.m_tech_select_id==0){
                    GameGlobals.g_gamenet.p_SendUpdateGuildTech(t_union.m_tech_select_id+101);
                }else{
                    GameGlobals.g_gamenet.p_SendUpdateGuildTech(t_union.m_tech_select_id+103);
                }
            }
            return true;
        }
        if(t_dId==3004){
            // Uses the same index-to-id mapping as the upgrade button. The id is stored on the box
            // with p_SetIntPara, and OK carries 3004.
            if(t_union.m_tech_select_id!=-1){
                c_sGuildMsgBox t_awbox2=bb_std_lang.as(c_sGuildMsgBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox((new c_sGuildMsgBox()).m_sGuildMsgBox_new(),t_union.m_msgBoxEvent,0));
                if(t_union.m_tech_select_id==0){
                    t_awbox2.p_SetIntPara(t_union.m_tech_select_id+101);
                }else{
                    t_awbox2.p_SetIntPara(t_union.m_tech_select_id+103);
                }
                t_awbox2.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbTipCancelTech",false),"",null);
                t_awbox2.p_CreateOkButton("btOk",3004,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
                t_awbox2.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
                t_awbox2.p_Show();
            }
            return true;
        }
        if(t_dId==3007){
            t_union.p_SelectTech(Integer.parseInt(t_obj.m_name.trim()));
            return true;
        }
        if(t_dId==3010){
            // The object's name is parsed as the player id. The panel is set up against the member
            // list in state 2 and against the applicant list in state 5. In any other state the
            // form is built but p_Init22 is not called.
            c_sInfoPlayerForm t_info2=(new c_sInfoPlayerForm()).m_sInfoPlayerForm_new();
            t_info2.m_playerId=Integer.parseInt(t_obj.m_name.trim());
            if(t_union.m_nowState==2){
                t_info2.p_Init22(t_union.m_member_ListView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","Title",false),1.0f,2,"lv2_bg_0001.png",3480608,false);
            }else{
                if(t_union.m_nowState==5){
                    t_info2.p_Init22(t_union.m_apply_ListView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","Title",false),1.0f,2,"lv2_bg_0001.png",3480608,false);
                }
            }
            return true;
        }
        if(t_dId==3011){
            c_sGuildMsgBox t_demisebox=bb_std_lang.as(c_sGuildMsgBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox((new c_sGuildMsgBox()).m_sGuildMsgBox_new(),t_union.m_msgBoxEvent,0));
            // Demise, promote (3012), demote (3013) and kick (3014) share this pattern. The
            // object's name goes onto the box with p_SetStrPara, and OK reuses the same id.
            t_demisebox.p_SetStrPara(t_obj.m_name);
            t_demisebox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbTipDemise",false),"",null);
            t_demisebox.p_CreateOkButton("btOk",3011,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
            t_demisebox.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
            t_demisebox.p_Show();
            return true;
        }
        if(t_dId==3012){
            c_sGuildMsgBox t_upbox=bb_std_lang.as(c_sGuildMsgBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox((new c_sGuildMsgBox()).m_sGuildMsgBox_new(),t_union.m_msgBoxEvent,0));
            t_upbox.p_SetStrPara(t_obj.m_name);
            t_upbox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbTipUp",false),"",null);
            t_upbox.p_CreateOkButton("btOk",3012,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
            t_upbox.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
            t_upbox.p_Show();
            return true;
        }
        if(t_dId==3013){
            c_sGuildMsgBox t_downbox=bb_std_lang.as(c_sGuildMsgBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox((new c_sGuildMsgBox()).m_sGuildMsgBox_new(),t_union.m_msgBoxEvent,0));
            t_downbox.p_SetStrPara(t_obj.m_name);
            t_downbox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbTipDown",false),"",null);
            t_downbox.p_CreateOkButton("btOk",3013,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
            t_downbox.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
            t_downbox.p_Show();
            return true;
        }
        if(t_dId==3014){
            c_sGuildMsgBox t_kickbox=bb_std_lang.as(c_sGuildMsgBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox((new c_sGuildMsgBox()).m_sGuildMsgBox_new(),t_union.m_msgBoxEvent,0));
            t_kickbox.p_SetStrPara(t_obj.m_name);
            t_kickbox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbTipKickout",false),"",null);
            t_kickbox.p_CreateOkButton("btOk",3014,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
            t_kickbox.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
            t_kickbox.p_Show();
            return true;
        }
        if(t_dId==3020){
            t_union.p_SetWaitingState2(true);
            // The name is "<applicant>_<player id>"; the applicant's name may hold "_" itself, so the
            // player id is the part after the last "_", as for a member's buttons.
            String[] t_pvs=c_sGuildMsgBoxEvent.p_SplitNameId(t_obj.m_name);
            String t_pvId=t_pvs[0];
            // The second part must be numeric, or parseInt throws NumberFormatException.
            int t_availabletimes=Integer.parseInt(t_pvs[1].trim());
            GameGlobals.g_gamenet.p_SendAgreeGuildApply(t_pvId,t_availabletimes);
            return true;
        }
        if(t_dId==3021){
            t_union.p_SetWaitingState2(true);
            // Same name format as the agree button.
            String[] t_pvs2=c_sGuildMsgBoxEvent.p_SplitNameId(t_obj.m_name);
            String t_pvId2=t_pvs2[0];
            int t_action=Integer.parseInt(t_pvs2[1].trim());
            GameGlobals.g_gamenet.p_SendRejectGuildApply(t_pvId2,t_action);
            return true;
        }
        if(t_dId==3030){
            // The three values in m_val_now are sent in index order only while m_not_donate is
            // false. Otherwise the over-limit message is shown and nothing is sent.
            if(!t_union.m_not_donate){
                t_union.p_SetWaitingState2(true);
                GameGlobals.g_gamenet.p_SendGuildDonateResource(t_union.m_val_now[0],t_union.m_val_now[1],t_union.m_val_now[2]);
            }else{
                GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbTipDonateTooMuch",false),2000,0,100);
            }
            return true;
        }
        return false;
    }
    @Override
    public final int p_OnFormTransMoveEnd(c_sObject t_obj){
        c_sLv2UnionForm t_union=bb_std_lang.as(c_sLv2UnionForm.class,m_form);
        if(t_obj.m_id==3032){
            t_union.p_FixArrow();
        }else{
            if(t_obj.m_id==3106){
                if(t_union.m_flashImg!=null){
                    t_union.m_flashImg.p_Discard();
                }
                t_union.m_flashlight.p_TransAlpha2(1.0f,0);
                t_union.m_flashlight.p_Play();
            }
        }
        return 0;
    }
}
