/*
 * Shows a pop-up list of saved map positions, one item per (cx, cy) pair, together with a
 * coordinate field, a name field and a move button. p_OnInit must run first, because it builds the
 * scrolling list layer and the input widgets that the other methods use. p_UpdateView rebuilds the
 * items from the city's collect list, while p_AddItem3 and p_DelItem change single entries.
 * p_Resort lays the items out and sizes the layer after a change. p_OnPop and p_OnClose slide the
 * list layer in and out, and p_OnRecvGoto answers a player lookup by moving the world map.
 */
package com.prinozo.mjwy;

class c_sCollectListView extends c_sPopListView
{
    /**
     * Items in display order; p_Resort stacks them in this order, and p_AddItem3 keeps at most one
     * item per coordinate pair.
     */
    c_List65 m_itemlist=(new c_List65()).m_List_new();
    /**
     * Visible height of the list layer, set in p_OnInit; p_Resort never makes the layer shorter
     * than this.
     */
    int m_listviewHeight=0;
    c_sLayer m_listLayer=null;
    c_sWorldCollectEvent m_panelEvent=(new c_sWorldCollectEvent()).m_sWorldCollectEvent_new();
    c_sInputfield m_editXY=null;
    c_sTextfield m_lbeditXY=null;
    c_sInputfield m_editName=null;
    c_sTextfield m_lbeditName=null;
    c_sButton m_btMove=null;
    boolean m_isGoto=false;
    public final c_sCollectListView m_sCollectListView_new(){
        super.m_sPopListView_new();
        return this;
    }
    /**
     * Adds or updates the item at (t_cx, t_cy): an item already there is re-initialised in place,
     * so a coordinate never appears twice. Pass t_resort false when adding many items and call
     * p_Resort once at the end, as p_UpdateView does.
     */
    public final int p_AddItem3(int t_cx,int t_cy,String t_des,boolean t_resort){
        c_sCollectItem t_item=p_FindItem(t_cx,t_cy);
        if(t_item==null){
            t_item=(new c_sCollectItem()).m_sCollectItem_new();
            this.m_itemlist.p_AddLast65(t_item);
        }
        t_item.p_Init43(this,t_cx,t_cy,t_des);
        if(t_resort){
            this.p_Resort();
        }
        return 0;
    }
    /**
     * Toggles the placeholder labels over the two input fields. Focusing one field clears the
     * other and shows that field's placeholder, so only one of them holds text at a time. A null
     * field shows the placeholder of each field that is empty.
     */
    public final int p_ChangeFocus(xdInputfield t_inputfield){
        if(t_inputfield!=null){
            if(t_inputfield==m_editXY.m_inputfield){
                m_lbeditXY.p_Hidden();
                m_editName.p_SetValue("");
                m_lbeditName.p_Show();
            }
            else{
                if(m_editXY.p_GetValue().length()==0){
                    m_lbeditXY.p_Show();
                }
            }
            if(t_inputfield==m_editName.m_inputfield){
                m_lbeditName.p_Hidden();
                m_editXY.p_SetValue("");
                m_lbeditXY.p_Show();
            }
            else{
                if(m_editName.p_GetValue().length()==0){
                    m_lbeditName.p_Show();
                }
            }
        }
        else{
            if(m_editXY.p_GetValue().length()==0){
                m_lbeditXY.p_Show();
            }
            if(m_editName.p_GetValue().length()==0){
                m_lbeditName.p_Show();
            }
        }
        return 0;
    }
    /**
     * Removes and discards every item, then sets the layer back to the visible height, the same
     * floor p_Resort uses for an empty list.
     */
    public final int p_ClearItems(){
        c_Enumerator57 t_=m_itemlist.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sCollectItem t_item=t_.p_NextObject();
            m_itemlist.p_Remove46(t_item);
            t_item.p_Discard();
        }
        m_listLayer.p_SetHeight(m_listviewHeight);
        return 0;
    }
    /**
     * Removes the first item at the coordinates, if there is one. The entry is still deleted from
     * the city's collect list and the rest are laid out again, even when no item matched.
     */
    public final int p_DelItem(int t_cx,int t_cy){
        c_Enumerator57 t_=m_itemlist.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sCollectItem t_item=t_.p_NextObject();
            if(t_item.m_cx==t_cx && t_item.m_cy==t_cy){
                m_itemlist.p_Remove46(t_item);
                t_item.p_Discard();
                break;
            }
        }
        GameGlobals.g_gamecity.p_collectListDel(t_cx,t_cy);
        this.p_Resort();
        return 0;
    }
    public final c_sCollectItem p_FindItem(int t_cx,int t_cy){
        c_Enumerator57 t_=m_itemlist.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sCollectItem t_item=t_.p_NextObject();
            if(t_item.m_cx==t_cx && t_item.m_cy==t_cy){
                return t_item;
            }
        }
        return null;
    }
    @Override
    public final int p_OnClose(){
        // Slides the list layer to x equal to the display width, the x it was created at. On scene
        // 7 it also unchecks the collect button.
        m_listLayer.p_TransPosition(bb_display.g_Display.m_width,326,100,true);
        if(GameGlobals.g_game.m_gameSceneId==7){
            c_sGsWorld t_scene=bb_std_lang.as(c_sGsWorld.class, m_scene);
            t_scene.m_btCollect.m_checked=false;
            t_scene.m_btCollect.p__FadeToNormal();
        }
        return 0;
    }
    @Override
    public final int p_OnDiscard(){
        c_Enumerator57 t_=m_itemlist.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sCollectItem t_item=t_.p_NextObject();
            t_item.p_Discard();
        }
        m_itemlist=null;
        m_lbeditXY.p_Discard();
        m_lbeditName.p_Discard();
        m_editXY.p_Discard();
        m_editName.p_Discard();
        m_btMove.p_Discard();
        m_listLayer.p_Discard();
        return 0;
    }
    @Override
    public final int p_OnInit(){
        m_panelEvent.m_panel=this;
        // The visible height is the display height minus 326, 92 and 48; for a display 1136 high
        // that is 670.
        m_listviewHeight=bb_display.g_Display.m_height-326-92-48;
        // The layer starts at x equal to the display width, the same place p_OnClose moves it back
        // to; p_OnPop slides it 344 to the left.
        m_listLayer=bb_display.g_Display.p_NewLayer2(m_scene,bb_display.g_Display.m_width,326,270,m_listviewHeight,270,m_listviewHeight,264);
        m_listLayer.p_SetName("collectlist");
        m_listLayer.m_scrollColor.p_SetColor3(255,255,255,0.3f);
        //add button and edit for goto
        c_sSpriteResource t_gameres=bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes;
        c_sImage t_fixbg=bb_display.g_Display.p_NewImageFromSprite(m_group,0,0,t_gameres,222,5);
        t_fixbg.p_SetXY(m_left+132,114+t_fixbg.m_height/2+4);
        m_btMove=GameGlobals.g_game.p_NewButton2(m_group,"btEditOk",0,0,m_scene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","CollectList","btMove",false),0,null);
        m_btMove.p_SetXY(m_left+140,272);
        // ID 102 is what the shared m_panelEvent callback receives from this button.
        m_btMove.p_SetID(102);
        m_btMove.p_AddCallback(m_panelEvent);
        c_sImage t_img=bb_display.g_Display.p_NewImageFromSprite(m_group,m_left+162,148,t_gameres,222,7);
        // The second field's backdrop sits at the y halfway between the first backdrop and the
        // move button.
        c_sImage t_img2=bb_display.g_Display.p_NewImageFromSprite(m_group,m_left+162,(t_img.m_y+m_btMove.m_y)/2,t_gameres,222,7);
        c_sTextfield t_text=bb_display.g_Display.p_NewTextfield(m_group,0,0,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","CollectList","lbeditXYCaption",false),54,t_img.m_height,36);
        // Shifts each caption left by half the backdrop's width plus half its own width, putting
        // it beside its backdrop on the same row.
        t_text.p_SetXY(t_img.m_x-t_img.m_width/2-t_text.m_width/2,t_img.m_y);
        c_sTextfield t_text2=bb_display.g_Display.p_NewTextfield(m_group,0,0,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","CollectList","lbeditNameCaption",false),54,t_img2.m_height,36);
        t_text2.p_SetXY(t_img2.m_x-t_img2.m_width/2-t_text2.m_width/2,t_img2.m_y);
        m_editXY=bb_display.g_Display.p_NewInputfield(m_group,t_img.m_x,t_img.m_y,t_img.m_width-20,t_img.m_height,GameGlobals.g_game.m_fontEdit,bb_color.g_Colors.p_White(),bb_color.g_Colors.p_Transparent(),"",0,0);
        m_editName=bb_display.g_Display.p_NewInputfield(m_group,t_img2.m_x,t_img2.m_y,t_img2.m_width-20,t_img2.m_height,GameGlobals.g_game.m_fontEdit,bb_color.g_Colors.p_White(),bb_color.g_Colors.p_Transparent(),"",0,0);
        // The placeholder labels cover the input fields at the same position and size;
        // p_ChangeFocus hides and shows them.
        m_lbeditXY=bb_display.g_Display.p_NewTextfield(m_group,m_editXY.m_x,m_editXY.m_y,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","CollectList","lbeditXY",false),m_editXY.m_width,m_editXY.m_height,36);
        m_lbeditXY.p_SetReferencePoint(1);
        m_lbeditName=bb_display.g_Display.p_NewTextfield(m_group,m_editName.m_x,m_editName.m_y,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","CollectList","lbeditName",false),m_editName.m_width,m_editName.m_height,36);
        m_lbeditName.p_SetReferencePoint(1);
        return 0;
    }
    @Override
    public final int p_OnPop(){
        // Slides the list to 344 left of the display width. On scene 7 it also closes an expanded
        // building list and unchecks that button, so the two lists are not expanded together.
        m_listLayer.p_TransPosition(bb_display.g_Display.m_width-344,326,100,true);
        if(GameGlobals.g_game.m_gameSceneId==7){
            c_sGsMap t_scene=bb_std_lang.as(c_sGsMap.class, m_scene);
            c_sBuildingListView t_view=t_scene.m_buildingListView;
            if(t_view.m_isExpand){
                t_view.p_Close();
                t_scene.m_btBuildingList.m_checked=false;
                t_scene.m_btBuildingList.p__FadeToNormal();
            }
        }
        return 0;
    }
    /**
     * Acts only if the player is known and their Name equals the name field exactly, so a reply
     * for a name that has since been edited is ignored. An X or Y of -1 shows an error message
     * instead of moving the map.
     */
    public final int p_OnRecvGoto(int t_playerid){
        c_sPlayer t_player=GameGlobals.g_gamecity.p_FindPlayer(t_playerid);
        if(t_player!=null){
            String t_findname=t_player.m_GameProperty.p_GetStringValue("Name");
            if(m_editName!=null && t_findname.compareTo(m_editName.p_GetValue())==0){
                if(t_player.m_GameProperty.p_GetIntValue("X")!=-1 && t_player.m_GameProperty.p_GetIntValue("Y")!=-1){
                    c_sGsWorld t_scene=bb_std_lang.as(c_sGsWorld.class, m_scene);
                    t_scene.p_MapGotoPos(t_player.m_GameProperty.p_GetIntValue("X"),t_player.m_GameProperty.p_GetIntValue("Y"));
                }
                else{
                    GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","CollectList","lbErrorNoChar",false),2000,0,100);
                }
            }
        }
        return 0;
    }
    public final int p_Resort(){
        int t_viewheight=m_listviewHeight;
        // Content height is 92 plus 70 per item, floored at the visible height. With 3 items it is
        // 302, so a 670 view keeps the layer at 670; 10 items give 792, taller than the view.
        int t_layerheight=92+m_itemlist.p_Count()*70;
        if(t_layerheight<t_viewheight){
            t_layerheight=t_viewheight;
        }
        m_listLayer.p_SetHeight(t_layerheight);
        int t_i=0;
        // Items are stacked 70 apart, starting at y 36: 36, 106, 176 and so on.
        int t_y=36;
        c_Enumerator57 t_=m_itemlist.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sCollectItem t_item=t_.p_NextObject();
            t_item.p_SetXY(m_left+132,t_y);
            t_y+=70;
            t_i++;
        }
        return 0;
    }
    /**
     * Rebuilds the whole list from the city's collect list and resorts only once, at the end.
     */
    public final int p_UpdateView(){
        this.p_ClearItems();
        c_Enumerator24 t_=GameGlobals.g_gamecity.m_collectList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_sCollectNode t_node=t_.p_NextObject();
            this.p_AddItem3(t_node.m_cx,t_node.m_cy,t_node.m_des,false);
        }
        this.p_Resort();
        return 0;
    }
}
