/*
 * Handles clicks on the PVP mirror form. Id 105 selects the army and then closes the form, 106
 * only closes it, and 51 closes the open PVP form (name id 21) when the city has no mirror heroes.
 * It returns false for every id, so the click is never reported as handled.
 */
package com.prinozo.mjwy;

class c_sLv3PVPMirrorEvent extends c_sLv2FormEvent
{
    public final c_sLv3PVPMirrorEvent m_sLv3PVPMirrorEvent_new(){
        super.m_sLv2FormEvent_new();
        return this;
    }
    @Override
    public final boolean p_OnFormClick(c_sObject t_obj,int t_x,int t_y,int t_buttonIndex){
        c_sLv3PVPMirrorForm t_mirrorForm=bb_std_lang.as(c_sLv3PVPMirrorForm.class,m_form);
        int t_dId=t_obj.m_id;
        if(t_dId==105){
            t_mirrorForm.p_SelectArmy2();
            t_mirrorForm.p_Discard();
        }else{
            if(t_dId==106){
                t_mirrorForm.p_Discard();
            }else{
                if(t_dId==51){
                    c_List21 t_conquest=GameGlobals.g_gamecity.m_PVPMirrorHeros;
                    // A null list and an empty list are treated the same.
                    if(t_conquest==null || t_conquest.p_Count()==0){
                        c_sLv2BaseForm t_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
                        if(t_form!=null){
                            c_sLv2PVPForm t_pvpForm=bb_std_lang.as(c_sLv2PVPForm.class,t_form);
                            t_pvpForm.p_Discard();
                        }
                    }
                }
            }
        }
        return false;
    }
}
