/*
 * Builds a standard message box with a title, optional body text and optional OK and Cancel
 * buttons. It tells the city's guide manager when the box is shown and when it is discarded. Its
 * own OK and Cancel handlers do nothing.
 */
package com.prinozo.mjwy;

class c_sCommonMessageBox extends c_sBaseMessageBox
{
    c_sTextfield m_lbText=null;
    c_sButton m_btOk=null;
    c_sButton m_btCancel=null;
    c_sTextfield m_lbCaption=null;
    public final c_sCommonMessageBox m_sCommonMessageBox_new(){
        super.m_sBaseMessageBox_new();
        return this;
    }
    public final c_sButton p_CreateCancelButton(String t_text,int t_uiid,String t_imgname,c_sSpriteResource t_resPanel,int t_imgframe,int t_fontframe){
        // Cancel sits 112 left of centre and OK 112 right, both 120 down, so the two buttons
        // mirror each other.
        this.m_btCancel=this.p_CreateButton4(t_text,t_uiid,-112,120,this.m_scene.m_baseResource,400,t_imgname,0,1,t_resPanel,t_imgframe,t_fontframe);
        return this.m_btCancel;
    }
    public final c_sButton p_CreateOkButton(String t_text,int t_uiid,String t_imgname,c_sSpriteResource t_resPanel,int t_imgframe,int t_fontframe){
        this.m_btOk=this.p_CreateButton4(t_text,t_uiid,112,120,this.m_scene.m_baseResource,400,t_imgname,0,1,t_resPanel,t_imgframe,t_fontframe);
        return this.m_btOk;
    }
    @Override
    public final int p_OnBoxShow(){
        // The guide manager is told only while a city exists.
        if(GameGlobals.g_gamecity!=null){
            GameGlobals.g_gamecity.m_GuideMgr.p_OnMsgBoxShow(this);
        }
        return 0;
    }
    @Override
    public final int p_OnCancelClick(){
        return 0;
    }
    @Override
    public int p_OnDiscard(){
        if(GameGlobals.g_gamecity!=null){
            GameGlobals.g_gamecity.m_GuideMgr.p_OnMsgBoxDiscard(this);
        }
        if(m_lbCaption!=null){ m_lbCaption.p_Discard(); };
        if(m_lbText!=null){ m_lbText.p_Discard(); };
        return 0;
    }
    @Override
    public final int p_OnInit(){
        p_SetMsgBoxMode(1,0);
        return 0;
    }
    @Override
    public final int p_OnOkClick(){
        return 0;
    }
    /**
     * An empty title falls back to the localized default, and a null font to the label font. The
     * body sits 20 above the box centre in a 420 by 170 area after TextImageApply. Empty text
     * creates no body field and leaves m_lbText null.
     */
    public final int p_SetInfo3(String t_text,String t_title,c_Font t_font){
        if(t_title.length()==0){
            t_title=GameGlobals.g_langmgr.p_Get3("UI","MsgBox","Title",false);
        }
        if(t_font==null){
            t_font=GameGlobals.g_game.m_fontLabel;
        }
        bb_display.g_Display.p_NewTextfield(this.m_group,this.m_formBg.m_x,this.m_formBg.m_y-152,t_font,t_title,-1,-1,36);
        if(t_text.length()!=0){
            this.m_lbText=bb_display.g_Display.p_NewTextfield(this.m_group,this.m_formBg.m_x+0,this.m_formBg.m_y-20,t_font,GameGlobals.g_gameconfig.p_TextImageApply(t_text,""),420,170,36);
        }
        return 0;
    }
}
