/*
 * Implements a drop-down picker: a toggle button that shows the chosen text, plus a separate list
 * layer of rows that slides into view. p_Init61 must run first; it creates the button, a backdrop
 * faded to zero, and the list layer placed just after the given layer. p_AddItem5 appends rows
 * keyed by string. p_Open and p_Close move the list layer and fade the backdrop, and p_SetText
 * marks the chosen row and copies its text onto the button. Rows report to the form's event
 * handler with ID 113 and the button with the uiid.
 */
package com.prinozo.mjwy;

class c_sComboBox
{
    int m_uiid=0;
    c_sCardBaseForm m_form=null;
    c_sImage m_fixBg=null;
    c_sButton m_btComboBox=null;
    int m_width=0;
    c_sTextfield m_lbText=null;
    int m_emptyHeight=0;
    c_sLayer m_listLayer=null;
    /**
     * Bottom y of the list content; new rows start at this y, and it is also used as the layer
     * height.
     */
    int m_currentMaxY=0;
    /**
     * Row label per key; a key found here means its row already exists.
     */
    c_StringMap15 m_textMap=(new c_StringMap15()).m_StringMap_new();
    int m_itemCount=0;
    String m_currentKey="";
    String m_currentText="";
    public final c_sComboBox m_sComboBox_new(){
        return this;
    }
    /**
     * Re-adding an existing key only replaces its label text. New rows alternate between frames 3
     * and 2 by item count and start at m_currentMaxY. Each row moves m_currentMaxY down by its
     * height minus 1, so neighbouring rows overlap by one pixel. The row name carries the uiid and
     * the key.
     */
    public final int p_AddItem5(String t_key,String t_text){
        c_Node150 t_node=this.m_textMap.p_FindNode(t_key);
        if(t_node!=null){
            c_sTextfield t_lb=t_node.p_Value();
            t_lb.p_SetValue(t_text);
            t_lb.p_SetReferencePoint(1);
        }
        else{
            int t_frame=3;
            if(this.m_itemCount%2==1){
                t_frame=2;
            }
            c_sImage t_img=bb_display.g_Display.p_NewImageFromSprite(this.m_listLayer,this.m_width/2,this.m_currentMaxY,this.m_form.m_imageRes,301,t_frame);
            t_img.p_EnableTouch();
            t_img.p_SetReferencePoint(3);
            t_img.p_SetName("cbitem_"+String.valueOf(this.m_uiid)+"_"+t_key);
            t_img.p_SetID(113);
            t_img.p_AddCallback(this.m_form.m_formEvent);
            c_sTextfield t_text2=bb_display.g_Display.p_NewTextfield(this.m_listLayer,this.m_width/3,this.m_currentMaxY+t_img.m_height/2,GameGlobals.g_game.m_fontM,t_text,-1,-1,36);
            this.m_textMap.p_Add68(t_key,t_text2);
            this.m_itemCount+=1;
            this.m_currentMaxY+=t_img.m_height-1;
            this.m_listLayer.p_SetHeight(this.m_currentMaxY);
        }
        return 0;
    }
    public final int p_Close(){
        this.m_btComboBox.p__FadeToNormal();
        this.m_btComboBox.m_checked=false;
        this.m_listLayer.p_TransMove2(0,0,100,true);
        this.m_fixBg.p_TransAlpha2(0.0f,100);
        return 0;
    }
    /**
     * The null checks let this run on a box whose p_Init61 never ran; the text map is emptied and
     * then dropped.
     */
    public final int p_Discard(){
        if(this.m_btComboBox!=null){
            this.m_btComboBox.p_Discard();
        }
        c_ValueEnumerator46 t_=this.m_textMap.p_Values().p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sTextfield t_lb=t_.p_NextObject();
            t_lb.p_Discard();
        }
        this.m_textMap.p_Clear2();
        this.m_textMap=null;
        if(this.m_lbText!=null){
            this.m_lbText.p_Discard();
        }
        if(this.m_fixBg!=null){
            this.m_fixBg.p_Discard();
        }
        if(this.m_listLayer!=null){
            this.m_listLayer.p_Discard();
        }
        this.m_form=null;
        return 0;
    }
    public final int p_Hidden(){
        this.m_btComboBox.p_Hidden();
        this.m_listLayer.p_Hidden();
        return 0;
    }
    public final int p_Init61(c_sCardBaseForm t_form,c_sLayer t_layer,int t_uiid,int t_x,int t_y){
        this.m_uiid=t_uiid;
        this.m_form=t_form;
        this.m_fixBg=bb_display.g_Display.p_NewImageFromSprite(t_layer,t_x,t_y,this.m_form.m_imageRes,301,5);
        this.m_fixBg.p_TransAlpha2(0.0f,0);
        this.m_btComboBox=GameGlobals.g_game.p_NewButton2(t_layer,"btComboBox",t_x,t_y,t_form.m_imageRes,301,0,1,null,"",1,null);
        this.m_btComboBox.p_AddCallback(this.m_form.m_formEvent);
        this.m_btComboBox.p_SetID(t_uiid);
        this.m_fixBg.p_SetReferencePoint(3);
        this.m_fixBg.p_SetXY(t_x-1,t_y-this.m_btComboBox.m_normalImage.m_height/2);
        this.m_width=this.m_btComboBox.m_normalImage.m_width;
        this.m_lbText=bb_display.g_Display.p_NewTextfield(this.m_btComboBox,-this.m_btComboBox.m_normalImage.m_width/6,0,GameGlobals.g_game.m_fontM,"--------",-1,-1,36);
        // The list content starts at the button's top edge. The frame-4 cap image is placed there,
        // and m_currentMaxY starts just below it.
        this.m_emptyHeight=t_y-this.m_btComboBox.m_normalImage.m_height/2;
        this.m_listLayer=(new c_sLayer()).m_sLayer_new();
        this.m_form.m_scene.m_layerList.p_InsertAfter(t_layer,this.m_listLayer);
        int t_lx=t_x-this.m_width/2-1;
        this.m_listLayer.p_CreateLayer2(this.m_form.m_scene,t_lx,0,this.m_width+2,this.m_emptyHeight,this.m_width+2,this.m_emptyHeight,128);
        c_sImage t_img=bb_display.g_Display.p_NewImageFromSprite(this.m_listLayer,0,0,this.m_form.m_imageRes,301,4);
        t_img.p_SetReferencePoint(3);
        t_img.p_SetXY(this.m_width/2,this.m_emptyHeight);
        this.m_currentMaxY=this.m_emptyHeight+t_img.m_height-1;
        this.m_listLayer.p_SetHeight(this.m_currentMaxY);
        return 0;
    }
    public final int p_Open(){
        // Targets an offset of view height minus content height, where p_Close uses 0; for
        // example, a view height of 400 and content of 520 give -120.
        this.m_listLayer.p_TransMove2(0,this.m_listLayer.m_viewHeight-this.m_currentMaxY,100,true);
        this.m_fixBg.p_TransAlpha2(1.0f,100);
        return 0;
    }
    /**
     * Returns true only when the key differs from the current one. The old row's text goes back to
     * white, and the new row takes the configured value colour. An unknown key still becomes
     * current but leaves the button text unchanged.
     */
    public final boolean p_SetText(String t_key){
        boolean t_result=false;
        if(this.m_currentKey.compareTo(t_key)!=0){
            t_result=true;
            if(this.m_currentKey.length()>0){
                c_Node150 t_node=this.m_textMap.p_FindNode(this.m_currentKey);
                if(t_node!=null){
                    t_node.p_Value().m_color.p_SetColor2(255,255,255);
                }
            }
            this.m_currentKey=t_key;
            c_Node150 t_node2=this.m_textMap.p_FindNode(this.m_currentKey);
            if(t_node2!=null){
                c_sTextfield t_lb=t_node2.p_Value();
                GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(t_lb.m_color);
                this.m_currentText=t_lb.p_GetValue();
                this.m_lbText.p_SetValue(this.m_currentText);
                this.m_lbText.p_SetReferencePoint(1);
            }
        }
        return t_result;
    }
    public final int p_Show(){
        this.m_btComboBox.p_Show();
        this.m_listLayer.p_Show();
        return 0;
    }
}
