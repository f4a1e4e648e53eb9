/*
 * Highlights world-map city objects with id 100 by making them opaque on focus. On losing focus it
 * hides them again and, when the current scene id is 7, moves the world map to the x and y in the
 * object's three-part name. m_focusObj links the two events, so only the object focused last
 * causes a move.
 */
package com.prinozo.mjwy;

class c_sLv2WorldMapFormEvent extends c_sLv2FormEvent
{
    c_sLv2WorldMapForm m__form=null;
    c_sObject m_focusObj=null;
    String[] m__txtInfo=bb_std_lang.emptyStringArray;
    public final c_sLv2WorldMapFormEvent m_sLv2WorldMapFormEvent_new(){
        super.m_sLv2FormEvent_new();
        return this;
    }
    @Override
    public final int p_OnFocus(c_sObject t_obj){
        if(t_obj.m_id==100){
            t_obj.p_TransAlpha2(1.0f,0);
            m_focusObj=t_obj;
        }
        return 0;
    }
    @Override
    public final boolean p_OnFormClick(c_sObject t_obj,int t_x,int t_y,int t_buttonIndex){
        // Clicks are not handled here, and navigation happens in p_OnLostFocus.
        return false;
    }
    @Override
    public final int p_OnLostFocus(c_sObject t_obj){
        if(t_obj.m_id==100 && m_focusObj==t_obj){
            m_focusObj=null;
            t_obj.p_TransAlpha2(0.0f,0);
            m__txtInfo=bb_std_lang.split(t_obj.m_name,"_");
            if(bb_std_lang.length(m__txtInfo)!=3){
                bb_std_lang.error("OnLostFocus Error");
            }
            if(GameGlobals.g_game.m_gameSceneId==7){
                bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).p_MapGotoPos(Integer.parseInt(m__txtInfo[1].trim()),Integer.parseInt(m__txtInfo[2].trim()));
            }
        }
        return 0;
    }
}
