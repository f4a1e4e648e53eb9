/*
 * Shows one face as a card in the card bag form, marks the face currently in use, and turns two
 * taps into a use request. p_Init65 builds the card's images and label and then calls p_CheckUsed,
 * while p_OnSelected and p_OnUnSelected keep the form's m_focusFaceId in step with the highlight
 * image.
 */
package com.prinozo.mjwy;

class c_sFaceCard extends c_sCardBase{
    c_sFace m_face=null;
    c_sImage m_imgHead=null;
    c_sImage m_imgLight=null;
    c_sTextfield m_lbUsed=null;
    public final c_sFaceCard m_sFaceCard_new(){
        super.m_sCardBase_new();
        return this;
    }
    public final int p_CheckUsed(){
        // The label is shown only when this face's id equals the FaceId game property, and hidden
        // otherwise.
        if(this.m_face.m_Id==GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FaceId")){
            this.m_lbUsed.p_Show();
        }else{
            this.m_lbUsed.p_Hidden();
        }
        return 0;
    }
    public final int p_Init65(c_sCardBaseForm _form,int idx,int zoneType,c_sFace face){
        c_sImage img=null;
        c_sTextfield tf=null;
        this.m_face=face;
		this.m_form=_form;
        // The base is set up with id -1; m_id is then set to the face id, which p_OnSelected
        // compares with the form's focus.
        this.p_InitBase2(-1,this.m_form,zoneType,null,0);
        this.m_id=this.m_face.m_Id;
        this.m_imgHead=GameGlobals.g_game.p_CreateFacePic(this.m_face.m_Id,this.m_contentGroup,0,-15,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_faceRes);
        // This touchable image is named face_ plus idx and sends its touches to the form's event
        // handler.
        img=bb_display.g_Display.p_NewImageFromSprite(this.m_contentGroup,0,0,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes,212,1);
        img.p_SetName("face_"+String.valueOf(idx));
        img.p_SetID(208);
        img.p_AddCallback(this.m_form.m_formEvent);
        img.p_EnableTouch();
        img=bb_display.g_Display.p_NewImageFromSprite(this.m_frontGroup,0,0,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes,212,0);
        this.m_imgLight=img;
        this.m_imgLight.p_Hidden();
        tf=bb_display.g_Display.p_NewTextfield(this.m_frontGroup,0,54,GameGlobals.g_game.m_fontLabel,"\u4f7f\u7528\u4e2d",-1,-1,36);
        this.m_lbUsed=tf;
        this.m_rootGroup.p_LockScale(1.0E+0f,1.0E+0f);
        // Called last so that the label it toggles already exists.
        this.p_CheckUsed();
        return 0;
    }
    @Override
    public final int p_OnDiscard(){
        this.m_face=null;
        if(this.m_imgHead!=null){
            this.m_imgHead.p_Discard();
        }
        if(this.m_lbUsed!=null){
            this.m_lbUsed.p_Discard();
        }
        return 0;
    }
    public final int p_OnSelected(){
        c_sCardsBagForm bagform=null;
        this.m_imgLight.p_Show();
        bagform=bb_std_lang.as(c_sCardsBagForm.class,this.m_form);
        // The first tap focuses the card and a second tap on the focused card sends the use
        // request. Example: with focus 0 and current FaceId 3, tapping face 7 sets focus 7 and
        // shows the button named face_7; tapping it again enters the waiting state and sends 7.
        // Neither step acts for the face already in use.
        if(bagform.m_focusFaceId!=this.m_id){
            bagform.m_focusFaceId=this.m_id;
            if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FaceId")!=this.m_id){
                bagform.m_btUseFace.p_SetName("face_"+String.valueOf(this.m_id));
                bagform.m_btUseFace.p_Show();
            }
        }else{
            if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FaceId")!=this.m_id){
                bagform.p_SetWaitingState2(true);
                GameGlobals.g_gamenet.p_SendUseFace(this.m_id);
            }
        }
        return 0;
    }
    public final int p_OnUnSelected(){
        this.m_imgLight.p_Hidden();
        bb_std_lang.as(c_sCardsBagForm.class,this.m_form).m_focusFaceId=0;
        return 0;
    }
}
