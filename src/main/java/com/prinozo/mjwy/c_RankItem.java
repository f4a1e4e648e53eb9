/*
 * Builds one row of a ranking list inside a supplied group: a striped background, three column
 * dividers, a rank badge or rank text, a clickable name button with a faction icon, an optional
 * VIP icon, and two text columns. p_Init56 fills the row from the inherited m_player when the
 * form's m_nowState is 1, 2 or 3, and from m_guild otherwise. Whichever of the two is used must
 * already be set. p_InitEmpty draws only the background and dividers for a blank slot. p_Discard
 * releases the images held in fields and clears both data references.
 */
package com.prinozo.mjwy;

class c_RankItem extends c_sRank{
    public final c_RankItem m_RankItem_new(){
        super.m_sRank_new(null);
        return this;
    }
    c_sImage m_rankImg=null;
    c_sGroup m_group=null;
    c_sButton m_nameBtn=null;
    c_sLv2RankForm m_form=null;
    int m_page=0;
    int m_index=0;
    /**
     * Starts as "<C0>" and becomes "<C1>" for the focused player or guild; every column text is
     * wrapped in this tag and closed with "<CE>".
     */
    String m_colorTag="<C0>";
    String m_col2Text="";
    String m_col3Text="";
    /**
     * Scratch string reused three times: first the guild name, then the kind word "player" or
     * "guild" used in the button name, then the VIP icon template.
     */
    String m__text="";
    String m_col4Text="";

    @Override
    public final int p_Discard(){
        if(m_rankImg!=null){
            m_rankImg.p_Discard();
        }
        if(m_group!=null){
            m_group.p_Discard();
        }
        if(m_nameBtn!=null){
            m_nameBtn.p_Discard();
        }
        m_player=null;
        m_guild=null;
        return 0;
    }
    /**
     * Example: a row at index 4 gets background frame 1 and at index 5 frame 2, while a focused
     * row gets frame 3 whatever its index.
     */
    public final int p_Init56(c_sLv2RankForm r_form,c_sGroup r_group,int r_page,int r_index,c_sRank r_DataSheet){
        m_form=r_form;
        m_group=r_group;
        m_page=r_page;
        m_index=r_index;
        // sprite frames of the name button
        int btnFrame=0;
        int btnPressedFrame=1;
        int imgIndex=0;
        int tag=0;
        int normal=m_index%2==0?1:2;
        imgIndex=normal;
        if(m_form.m_nowState==1 || m_form.m_nowState==2 || m_form.m_nowState==3){
            //排行榜首列-玩家
            if(m_form.m_focusPlayer!=null && m_player.m_Id==m_form.m_focusPlayer.m_Id){
                imgIndex=3;
                m_colorTag="<C1>";
            }
            m_col2Text=this.m_colorTag+this.m_player.m_GameProperty.p_GetStringValue("Name")+"<CE>";
            // The score column reads the player's integer property named by
            // r_DataSheet.m_parent.m_DataKey, so the sheet's parent must be non-null.
            m_col3Text=this.m_colorTag+String.valueOf(m_player.m_GameProperty.p_GetIntValue(r_DataSheet.m_parent.m_DataKey))+"<CE>";
            m__text=m_player.m_GameProperty.p_GetStringValue("GuildName");
            // A player without a guild shows "----" in column 4.
            if(m__text.length()==0){
                m__text="----";
            }
            m_col4Text=this.m_colorTag+this.m__text+"<CE>";
            m__text="player";
            tag=m_player.m_Id;
        }else{
            // A focus id of 0 means no guild is focused, so no row is highlighted.
            if(m_form.m_focusGuildId!=0){
                if(m_form.m_focusGuildId==m_guild.m_Id){
                    imgIndex=3;
                    m_colorTag="<C1>";
                }
            }
            m_col2Text=this.m_colorTag+this.m_guild.m_Name+"<CE>";
            // Column 3 for a guild is its member count, e.g. "12/30".
            m_col3Text=this.m_colorTag+String.valueOf(m_guild.m_NowMember)+"/"+String.valueOf(m_guild.m_MaxMember)+"<CE>";
            m_col4Text=this.m_colorTag+"--"+"<CE>";
            m__text="guild";
            tag=m_guild.m_Id;
            // Guild buttons use sprite frames 2 and 3 instead of the player frames 0 and 1.
            btnFrame=2;
            btnPressedFrame=3;
        }
        this.m_rankImg=bb_display.g_Display.p_NewImageFromSprite(this.m_group,0,0,this.m_form.m_lv2bRes,394,imgIndex);
        this.m_rankImg.p_SetReferencePoint(2);
        this.p_drawPartLine();
        // Ranks 1 to 3 get badge frame rank-1, so rank 2 uses frame 1; other positive ranks except
        // 1001 show "NO."+rank; 0, negatives and 1001 show the localized noRank text.
        if(m_rank<4 && m_rank>0){
            bb_display.g_Display.p_NewImageFromSprite(m_group,120,m_form.m_itemHeight/2,m_form.m_lv2bRes,397,this.m_rank-1);
        }else{
            if(m_rank!=1001 && m_rank>0){
                bb_display.g_Display.p_NewTextfield(m_group,120,m_form.m_itemHeight/2,GameGlobals.g_game.m_fontM,"NO."+String.valueOf(m_rank),-1,-1,36);
            }else{
                bb_display.g_Display.p_NewTextfield(m_group,120,m_form.m_itemHeight/2,GameGlobals.g_game.m_fontM,GameGlobals.g_langmgr.p_Get3("UI","Rank","noRank",false),-1,-1,36);
            }
        }
        int faction;
        if(m_form.m_nowState!=1 && m_form.m_nowState!=2 && m_form.m_nowState!=3) {
            faction=this.m_guild.m_FactionId;
        }else{
            faction=m_player.m_GameProperty.p_GetIntValue("FactionId");
        }
        //faction
        this.m_nameBtn=GameGlobals.g_game.p_NewButton2(m_group,"nameBtn_"+m__text+"_"+String.valueOf(tag)+"_"+String.valueOf(faction),350,m_form.m_itemHeight/2,m_form.m_scene.m_baseResource,402,btnFrame,btnPressedFrame,GameGlobals.g_game.m_fontS,m_col2Text,0,null);
        // Integer division picks the faction icon frame: faction 300 gives 300/100+20-1 = 22.
        bb_display.g_Display.p_NewImageFromSprite(this.m_nameBtn,-57,0,GameGlobals.g_game.m_gameScene.m_iconRes,220,faction/100+20-1);
        this.m_nameBtn.m_textImage.p_SetXY(20,0);
        // The button gets ID 2007 and reports to the form's event callback, so every row's name
        // button shares that handler.
        this.m_nameBtn.p_SetID(2007);
        this.m_nameBtn.p_AddCallback(this.m_form.m_formEvent);
        if(m_form.m_nowState==1 || m_form.m_nowState==2 || m_form.m_nowState==3){
            int vipLev=m_player.m_GameProperty.p_GetIntValue("VIP");
            if(vipLev!=0){
                m__text="{img:VIP{VAL}}";
                // The VIP level is substituted into the template before lookup, e.g. level 5 gives
                // "{img:VIP5}"; tag is reused to hold the icon id.
                tag=GameGlobals.g_gameconfig.p_Text2IconId(bb_std_lang.replace(m__text,"{VAL}",String.valueOf(vipLev)));
                bb_display.g_Display.p_NewImageFromSprite(m_group,460,m_form.m_itemHeight/2,GameGlobals.g_game.m_gameScene.m_iconRes,220,tag);
            }
        }
        // Text columns sit at x 580 and 810, between the dividers drawn at 240, 474 and 709.
        bb_display.g_Display.p_NewTextfield(m_group,580,m_form.m_itemHeight/2,GameGlobals.g_game.m_fontS,m_col3Text,-1,-1,36);
        bb_display.g_Display.p_NewTextfield(m_group,810,m_form.m_itemHeight/2,GameGlobals.g_game.m_fontS,m_col4Text,-1,-1,36);
        return 0;
    }
    public final int p_InitEmpty(c_sLv2RankForm r_form,c_sGroup r_group,int r_page,int r_index){
        this.m_form=r_form;
        this.m_group=r_group;
        this.m_page=r_page;
        this.m_index=r_index;
        // Uses the same alternating stripe frames as filled rows, so a blank slot still fits the
        // stripe pattern.
        int imgIndex=m_index%2==0 ? 1 : 2;
        c_sImage img=bb_display.g_Display.p_NewImageFromSprite(this.m_group,0,0,this.m_form.m_lv2bRes,394,imgIndex);
        img.p_SetReferencePoint(2);
        p_drawPartLine();
        return 0;
    }
    public final int p_drawPartLine(){
        // Three vertical dividers from sprite 702 frame 0, using the same reference point as the
        // background so they line up with it.
        c_sImage PL=bb_display.g_Display.p_NewImageFromSprite(this.m_group,240,0,m_form.m_lv2bRes,702,0);
        PL.p_SetReferencePoint(2);
        PL=bb_display.g_Display.p_NewImageFromSprite(this.m_group,474,0,m_form.m_lv2bRes,702,0);
        PL.p_SetReferencePoint(2);
        PL=bb_display.g_Display.p_NewImageFromSprite(this.m_group,709,0,m_form.m_lv2bRes,702,0);
        PL.p_SetReferencePoint(2);
        return 0;
    }
}
