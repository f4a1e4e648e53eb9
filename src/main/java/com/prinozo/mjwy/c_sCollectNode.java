/*
 * Holds one saved map position and builds its display text from a description id and optional
 * extra text, using the language manager.
 */
package com.prinozo.mjwy;

class c_sCollectNode
{
    int m_cx=0;
    int m_cy=0;
    String m_des="";
    int m_desId=0;
    String m_addonDes="";
    public final c_sCollectNode m_sCollectNode_new(){
        return this;
    }
    /**
     * Always stores the coordinates. The description changes only when the id differs or addon
     * text is given, and then the method returns true. With addon text, only id 1000 builds text:
     * the addon in brackets, then the localized City word. Without addon text, ids below 100 use
     * LandType, 100 to 999 use District, and higher ids use Building; for example, 250 reads
     * District/250/Name.
     */
    public final boolean p_SetInfo2(int t_cx,int t_cy,int t_desId,String t_addonDes){
        boolean t_result=false;
        this.m_cx=t_cx;
        this.m_cy=t_cy;
        if(this.m_desId!=t_desId || t_addonDes.length()!=0){
            t_result=true;
            this.m_desId=t_desId;
            this.m_addonDes=t_addonDes;
            if(t_addonDes.length()>0){
                if(this.m_desId==1000){
                    this.m_des="["+t_addonDes+"]"+GameGlobals.g_langmgr.p_Get3("UI","Common","City",false);
                }
            }
            else{
                if(t_desId<100){
                    this.m_des=GameGlobals.g_langmgr.p_Get3("LandType",String.valueOf(t_desId),"Name",false);
                }
                else{
                    if(t_desId<1000){
                        this.m_des=GameGlobals.g_langmgr.p_Get3("District",String.valueOf(t_desId),"Name",false);
                    }
                    else{
                        this.m_des=GameGlobals.g_langmgr.p_Get3("Building",String.valueOf(t_desId),"Name",false);
                    }
                }
            }
        }
        return t_result;
    }
}
