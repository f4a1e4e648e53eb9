/*
 * Builds the world-map panel. Init places a 1024x768 scene near the centre of the display. Each
 * city label node becomes a textfield showing the configured city name. Every other node except
 * key 100001 becomes a touchable object with id 100 that starts fully transparent and is stored
 * under its grid position. Node names must split on "_" into exactly three parts, the last two
 * being the x and y positions. p_FindObjByXY looks objects up by position between init and
 * discard, and p_OnDiscard releases the scene, the sprite sheet, the event, the labels and both
 * collections.
 */
package com.prinozo.mjwy;

class c_sLv2WorldMapForm extends c_sLv2BaseForm
{
    c_sLv2WorldMapFormByCocosScene m_cocos_scene=null;
    c_sSpriteResource m_formRes=null;
    c_sLv2WorldMapFormEvent m_scene_event=(new c_sLv2WorldMapFormEvent()).m_sLv2WorldMapFormEvent_new();
    c_List51 m_nameList=(new c_List51()).m_List_new();
    /**
     * City objects keyed "x_y" from their node names. It is filled in p_OnInit and set to null in
     * p_OnDiscard.
     */
    c_StringMap19 m_citymap=(new c_StringMap19()).m_StringMap_new();
    /**
     * Display offset of the 1024x768 scene, computed in p_OnInit.
     */
    int m_cocos_left=0;
    int m_cocos_top=0;
    String[] m__txtInfo=bb_std_lang.emptyStringArray;
    public final c_sLv2WorldMapForm m_sLv2WorldMapForm_new(){
        super.m_sLv2BaseForm_new();
        m_nameId=20;
        m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_WORLDMAP","sheetWorldMap.png,sheetLv2Bg/world_bg_0001.png",false);
        return this;
    }
    public final c_sObject p_FindObjByXY(int t_x,int t_y){
        // For example, x 12 and y 7 give "12_7", matching the keys built from node names in
        // p_OnInit.
        String t_key=String.valueOf(t_x)+"_"+String.valueOf(t_y);
        return m_citymap.p_Get(t_key);
    }
    @Override
    public final int p_OnDiscard(){
        if(m_cocos_scene!=null){
            m_cocos_scene.p_Discard();
        }
        if(m_formRes!=null){
            m_formRes.p_Discard();
        }
        if(m_scene_event!=null){
            m_scene_event.p_Discard();
        }
        c_Enumerator53 t_enumerator=m_nameList.p_ObjectEnumerator();
        while(t_enumerator.p_HasNext()){
            c_sTextfield t_name=t_enumerator.p_NextObject();
            t_name.p_Discard();
        }
        m_nameList.p_Clear2();
        m_nameList=null;
        m_citymap.p_Clear2();
        m_citymap=null;
        return 0;
    }
    @Override
    public final int p_OnInit(){
        m_formRes=(new c_sSpriteResource()).m_sSpriteResource_new2("sheetWorldMap.json");
        m_scene_event.m__form=this;
        // On a 1280x800 display, left is 128 and top is 16+35 = 51. Since 51+768 = 819 is not
        // below 800, top stays 51. On 1280x1024, top would be 163, but 163+768 = 931 < 1024, so
        // top becomes 256 and the scene sits on the bottom edge.
        m_cocos_left=(bb_display.g_Display.m_width-1024)/2;
        m_cocos_top=(bb_display.g_Display.m_height-768)/2+35;
        // Only left is clamped at 0. Top is not clamped.
        if(m_cocos_left<0){
            m_cocos_left=0;
        }
        if(m_cocos_top+768<bb_display.g_Display.m_height){
            GameGlobals.g_WriteLog("cocos_top "+String.valueOf(m_cocos_top)+"FIRSTRECHARGE_LAYER_HEIGHT 768height "+String.valueOf(bb_display.g_Display.m_height));
            m_cocos_top=bb_display.g_Display.m_height-768;
        }
        m_cocos_scene=(new c_sLv2WorldMapFormByCocosScene()).m_sLv2WorldMapFormByCocosScene_new();
        m_cocos_scene.p_SetEvent2(null);
        m_cocos_scene.p_Init39(m_formView,m_formRes,m_cocos_left,m_cocos_top);
        c_NodeEnumerator5 t_nodeEnumerator=m_cocos_scene.m_objMap.p_ObjectEnumerator();
        while(t_nodeEnumerator.p_HasNext()){
            c_Node107 t_obj=t_nodeEnumerator.p_NextObject();
            if(t_obj.m_key!=100001){
                // keys 10300..10365 are city name labels, the rest are touchable city objects
                if(t_obj.m_key>=10300 && t_obj.m_key<=10365){
                    m__txtInfo=bb_std_lang.split(t_obj.p_Value().m_name,"_");
                    if(bb_std_lang.length(m__txtInfo)!=3){
                        bb_std_lang.error("name error");
                    }
                    c_sTextfield t_nametxt=bb_display.g_Display.p_NewTextfield(this.m_formView,t_obj.p_Value().m_x,t_obj.p_Value().m_y,GameGlobals.g_game.m_fontS,"",80,40,33);
                    t_nametxt.p_SetReferencePoint(9);
                    this.m_nameList.p_AddLast51(t_nametxt);
                    t_nametxt.p_SetValue(GameGlobals.g_gameconfig.p_GetWorldCityCfgByPos(Integer.parseInt(m__txtInfo[1].trim()),Integer.parseInt(m__txtInfo[2].trim())).m_Name);
                }else{
                    // Id 100 is what c_sLv2WorldMapFormEvent checks on focus. Alpha 0 hides the
                    // object until it is focused.
                    t_obj.p_Value().p_EnableTouch();
                    t_obj.p_Value().p_AddCallback(this.m_scene_event);
                    t_obj.p_Value().p_SetID(100);
                    t_obj.p_Value().p_Show();
                    t_obj.p_Value().p_TransAlpha2(0.0f,0);
                    m__txtInfo=bb_std_lang.split(t_obj.p_Value().m_name,"_");
                    if(bb_std_lang.length(m__txtInfo)!=3){
                        bb_std_lang.error("obj name error");
                    }
                    this.m_citymap.p_Add78(m__txtInfo[1]+"_"+m__txtInfo[2],t_obj.p_Value());
                }
            }
        }
        m__topBgGroup.p_ToLast();
        return 0;
    }
}
