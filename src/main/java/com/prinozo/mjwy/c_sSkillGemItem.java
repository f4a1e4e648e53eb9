/*
 * A skill gem slot in a gem box form, either in the bag or equipped: it draws the slot background,
 * shows a lock overlay, and on selection builds a row of action buttons (lock/unlock, equip or
 * remove, engulf) laid out by how many apply. It also plays the flash effects for filling and
 * devouring gems on a shared flash layer owned by the form. The form's m_nowChoseGem holds at most
 * one selected item, and SelectGem and UnSelectGem keep it in step. Init62 must run before the
 * other methods, because they read m_form and the stored slot position.
 */
package com.prinozo.mjwy;

class c_sSkillGemItem extends c_sSkillThumbnail
{
	c_sLv2GemBox m_form=null;
	int m_index=0;
	int m_x=0;
	int m_y=0;
	/**
	 * Chooses between the two kinds of slot: equipped slots get a remove button and no board, bag
	 * slots get a lock button and a board.
	 */
	boolean m_isEquip=false;
	c_sImage m_bg=null;
	c_sButton m_board=null;
	/**
	 * Set to false by AssignSkill and back to true by setEmpty.
	 */
	boolean m_isEmpty=true;
	c_sImage m_lockImage=null;
	c_sButton m_engulfBtn=null;
	c_sButton m_equipBtn=null;
	c_sImage m_flashImg=null;
	c_sImage m_betLightImg=null;
	c_sImage m_devourLightImg=null;
	c_sImage m_chosedImg=null;
	c_sButton m_lockedBtn=null;
	c_sButton m_disboardBtn=null;
	public final c_sSkillGemItem m_sSkillGemItem_new(){
		super.m_sSkillThumbnail_new2();
		return this;
	}
	@Override
	public final int p_AssignSkill(c_sSkillGem t_sg){
		// Marks the slot filled and reapplies the lock overlay for a gem that is already locked,
		// so a reassigned slot shows its lock state.
		super.p_AssignSkill(t_sg);
		m_isEmpty=false;
		if(m_skillGem.m_isLocked){
			GameGlobals.g_WriteLog(" AssignSkill: setLock...");
			p_setLock();
		}
		return 0;
	}
	public final int p_FlashLight(String t_mode,int t_pos){
		// The position is in screen space: the list view offset, plus the slot position, plus this
		// item's layer y. The same sum appears in the other flash methods.
		m_betLightImg=(bb_display.g_Display.p_NewImageFromSprite(m_form.m_flashLayer,m_form.m_bgListView.m_offsetX+m_x,m_form.m_bgListView.m_offsetY+m_y+m_layer.m_y,m_form.m_combineRes,361,0));
		// Single mode names the light by slot index, while other modes add the position and the
		// gem uuid, so several lights running at once get distinct names.
		if(t_mode.compareTo("single")==0){
			m_betLightImg.p_SetID(1010);
			m_betLightImg.p_SetName("betLight_"+String.valueOf(m_index));
		}else{
			m_betLightImg.p_SetID(1015);
			m_betLightImg.p_SetName("betLight_"+String.valueOf(t_pos)+"_"+String.valueOf(m_skillGem.m_uuid));
		}
		m_betLightImg.p_AddCallback(m_form.m_formEvent);
		m_betLightImg.p_TransAlpha2(0.0f,200);
		return 0;
	}
	public final int p_Init62(c_sLv2GemBox t_form,c_sLayer t_layer,int t_index,int t_x,int t_y,boolean t_isEquip){
		m_form=t_form;
		m_index=t_index;
		m_x=t_x;
		m_y=t_y;
		m_isEquip=t_isEquip;
		m_tipEnable=true;
		m_imageRes=m_form.m_skillIconRes;
		// The background and the bag board go on the layer before InitBase3, so the base thumbnail
		// parts are added after them.
		m_bg=(bb_display.g_Display.p_NewImageFromSprite(t_layer,m_x,m_y,m_form.m_skillIconRes,282,0));
		if(!m_isEquip){
			m_board=GameGlobals.g_game.p_NewButton2(t_layer,"gem_bag_"+String.valueOf(m_index),m_x,m_y-1,m_form.m_skillIconRes,281,1,1,null,"",0,null);
		}
		p_InitBase3(t_layer,t_x,t_y);
		return 0;
	}
	@Override
	public final boolean p_OnCanPopTip(){
		// This is false for a slot with no gem or a gem whose NameId is 0, which stops such slots
		// from being selected in OnClick.
		return m_skillGem!=null && m_skillGem.m_NameId!=0;
	}
	@Override
	public final int p_OnClick(c_sObject t_sender,int t_id,int t_downX,int t_downY){
		// The tip layer is set before the base click handler runs, because that handler may pop
		// the tip.
		m_tipAferLayer=m_form.m_bgListView;
		super.p_OnClick(t_sender,t_id,t_downX,t_downY);
		if(t_sender.m_id==2){
			p_UnSelectGem();
		}else{
			if(t_sender.m_id==1){
				// Reselecting the current gem is skipped, so SelectGem never unselects itself and
				// then rebuilds the same buttons.
				if(p_OnCanPopTip() && m_form.m_nowChoseGem!=this){
					p_SelectGem();
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		// Each owned image and button is discarded before the base discard, and null checks cover
		// parts that were never created.
		if(m_bg!=null){
			m_bg.p_Discard();
		}
		if(m_board!=null){
			m_board.p_Discard();
		}
		if(m_chosedImg!=null){
			m_chosedImg.p_Discard();
		}
		if(m_lockImage!=null){
			m_lockImage.p_Discard();
		}
		if(m_engulfBtn!=null){
			m_engulfBtn.p_Discard();
		}
		if(m_lockedBtn!=null){
			m_lockedBtn.p_Discard();
		}
		if(m_equipBtn!=null){
			m_equipBtn.p_Discard();
		}
		if(m_disboardBtn!=null){
			m_disboardBtn.p_Discard();
		}
		if(m_flashImg!=null){
			m_flashImg.p_Discard();
		}
		if(m_betLightImg!=null){
			m_betLightImg.p_Discard();
		}
		if(m_devourLightImg!=null){
			m_devourLightImg.p_Discard();
		}
		super.p_OnDiscard();
		return 0;
	}
	@Override
	public final int p_OnRemoveTip(){
		// The tip buttons are removed and set to null, so the next SelectGem builds them fresh.
		if(m_engulfBtn!=null){
			m_tipGroup.p_Remove6(m_engulfBtn);
			m_engulfBtn=null;
		}
		if(m_lockedBtn!=null){
			m_tipGroup.p_Remove6(m_lockedBtn);
			m_lockedBtn=null;
		}
		if(m_equipBtn!=null){
			m_tipGroup.p_Remove6(m_equipBtn);
			m_equipBtn=null;
		}
		if(m_disboardBtn!=null){
			m_tipGroup.p_Remove6(m_disboardBtn);
			m_disboardBtn=null;
		}
		return 0;
	}
	public final int p_SelectGem(){
		// The previously selected item is unselected first, which clears the form's pointer, and
		// then this item takes its place.
		if(m_form.m_nowChoseGem!=null){
			m_form.m_nowChoseGem.p_UnSelectGem();
		}
		m_form.m_nowChoseGem=this;
		if(m_chosedImg==null){
			m_chosedImg=(bb_display.g_Display.p_NewImageFromSprite(m_rootGroup,0,0,m_form.m_skillIconRes,282,1));
		}
		m___text="bag";
		if(m_isEquip){
			m___text="equip";
		}
		// x offsets per button count: 1 button, 2 buttons, 3 buttons
		int t_x[]={152,0,0,86,220,0,50,152,254};
		// Buttons are squeezed horizontally as more are added: scale 1.0, 0.85 or 0.7, chosen by
		// count minus one.
		float t_scale[]={1.0f,0.85f,0.7f};
		c_List14 t_tip=(new c_List14().m_List_new());
		// The x given at creation time is only a start value, because the loop below moves every
		// button.
		int t_nx=m_tipBgLeft+t_x[0];
		int t_ny=m_tipBgTop+296;
		if(!m_isEquip){
			if(m_skillGem.m_isLocked){
				m___text1=GameGlobals.g_langmgr.p_Get3("UI","CardCombine","btnUnlock",false);
			}else{
				m___text1=GameGlobals.g_langmgr.p_Get3("UI","CardCombine","btnLock",false);
			}
			m_lockedBtn=GameGlobals.g_game.p_NewButton2(m_tipGroup,"LockBtn_bag_"+String.valueOf(m_index),t_nx,t_ny,GameGlobals.g_game.m_gameScene.m_baseResource,400,3,4,GameGlobals.g_game.m_fontS,m___text1,0,null);
			m_lockedBtn.p_SetID(1005);
			m_lockedBtn.p_AddCallback(m_form.m_formEvent);
			t_tip.p_AddLast14(m_lockedBtn);
		}
		if(m_isEquip){
			m_disboardBtn=GameGlobals.g_game.p_NewButton2(m_tipGroup,"disboardBtn_"+String.valueOf(m_index),t_nx,t_ny,GameGlobals.g_game.m_gameScene.m_baseResource,400,3,4,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","CardCombine","btnRemove",false),0,null);
			m_disboardBtn.p_SetID(1003);
			m_disboardBtn.p_AddCallback(m_form.m_formEvent);
			t_tip.p_AddLast14(m_disboardBtn);
		}else{
			if(m_form.m_hid!=0){
				m_equipBtn=GameGlobals.g_game.p_NewButton2(m_tipGroup,"equipBtn_"+String.valueOf(m_index),t_nx,t_ny,GameGlobals.g_game.m_gameScene.m_baseResource,400,3,4,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","CardCombine","btnEquip",false),0,null);
				m_equipBtn.p_SetID(1004);
				m_equipBtn.p_AddCallback(m_form.m_formEvent);
				t_tip.p_AddLast14(m_equipBtn);
			}
		}
		// Engulf, when the form allows it, is always added last, so it takes the rightmost place.
		if(m_form.p_CanEngulf()){
			m_engulfBtn=GameGlobals.g_game.p_NewButton2(m_tipGroup,"engulfBtn_"+m___text+"_"+String.valueOf(m_index),m_tipBgLeft+t_x[1],t_ny,GameGlobals.g_game.m_gameScene.m_baseResource,400,3,4,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","CardCombine","btnEngulf",false),0,null);
			m_engulfBtn.p_SetID(1006);
			m_engulfBtn.p_AddCallback(m_form.m_formEvent);
			t_tip.p_AddLast14(m_engulfBtn);
		}
		int t_n=0;
		// The row start is (count-1)*3. For example, 3 buttons give 6, so the buttons take t_x[6],
		// t_x[7] and t_x[8]. At most three buttons can be added, which keeps the index in range.
		int t_ori=(t_tip.p_Count()-1)*3;
		c_Enumerator13 t_enumerator=t_tip.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_sButton t_bBT=t_enumerator.p_NextObject();
			t_bBT.p_SetXY(m_tipBgLeft+t_x[t_ori+t_n],t_ny);
			t_bBT.p_SetScaleXY(t_scale[t_tip.p_Count()-1],1.0f);
			// The text is held at scale 1 so labels are not squeezed along with the button.
			t_bBT.m_textImage.p_LockScale(1.0f,1.0f);
			t_n+=1;
		}
		// Only the temporary list is cleared; the buttons stay in m_tipGroup.
		t_tip.p_Clear2();
		GameGlobals.g_gamecity.m_GuideMgr.p_OnGemItemFocus(this);
		return 0;
	}
	public final int p_UnSelectGem(){
		p_RemoveTip();
		if(m_chosedImg!=null){
			m_rootGroup.p_Remove6(m_chosedImg);
			m_chosedImg=null;
		}
		m_form.m_nowChoseGem=null;
		return 0;
	}
	public final int p_devourFlash(int t_targetX,int t_targetY,c_sSkillGemItem t_item){
		// The flash layer is created lazily, shared through the form, and inserted right after the
		// list view in the scene's layer list.
		if(m_form.m_flashLayer==null){
			m_form.m_flashLayer=new c_sLayer().m_sLayer_new();
			GameGlobals.g_game.m_gameScene.m_layerList.p_InsertAfter(m_form.m_bgListView,m_form.m_flashLayer);
			m_form.m_flashLayer.p_CreateLayer(GameGlobals.g_game.m_gameScene,bb_display.g_Display.m_width,bb_display.g_Display.m_height,0);
		}
		m_flashImg=(bb_display.g_Display.p_NewImageFromSprite(m_form.m_flashLayer,m_form.m_bgListView.m_offsetX+m_x,m_form.m_bgListView.m_offsetY+m_y+m_layer.m_y,m_form.m_combineRes,361,1));
		// The image is rotated toward the target and then moved there over 250.
		float t_angle=bb_sg_worldmap.g_CalAngle(m_form.m_bgListView.m_offsetX+m_x,m_form.m_bgListView.m_offsetY+m_y+m_layer.m_y,t_targetX,t_targetY);
		m_flashImg.p_TransRotation2(t_angle,0);
		// The ID depends on whether the target item is equipped, not this one.
		if(t_item.m_isEquip){
			m_flashImg.p_SetID(1013);
		}else{
			m_flashImg.p_SetID(1011);
		}
		m_flashImg.m_color.p_SetAlpha(0.5f);
		m_flashImg.p_SetName("devourImg_"+String.valueOf(m_index)+"_"+String.valueOf(t_item.m_index));
		m_flashImg.p_AddCallback(m_form.m_formEvent);
		m_flashImg.p_TransMove2(t_targetX,t_targetY,250,true);
		return 0;
	}
	public final int p_devourFlashLight(String t_eventID){
		// For "bag" the light uses the scrolled screen position; for any other value it uses the
		// raw slot coordinates.
		if(t_eventID.compareTo("bag")==0){
			m_devourLightImg=(bb_display.g_Display.p_NewImageFromSprite(m_form.m_flashLayer,m_form.m_bgListView.m_offsetX+m_x,m_form.m_bgListView.m_offsetY+m_y+m_layer.m_y,m_form.m_combineRes,361,2));
		}else{
			m_devourLightImg=(bb_display.g_Display.p_NewImageFromSprite(m_form.m_flashLayer,m_x,m_y,m_form.m_combineRes,361,2));
		}
		m_devourLightImg.p_SetID(1012);
		m_devourLightImg.p_SetName("devourLight_"+String.valueOf(m_index));
		m_devourLightImg.p_AddCallback(m_form.m_formEvent);
		m_devourLightImg.p_TransAlpha2(0.0f,500);
		return 0;
	}
	public final int p_initFlash(int t_pos,String t_mode){
		if(m_form.m_flashLayer==null){
			m_form.m_flashLayer=new c_sLayer().m_sLayer_new();
			GameGlobals.g_game.m_gameScene.m_layerList.p_InsertAfter(m_form.m_bgListView,m_form.m_flashLayer);
			m_form.m_flashLayer.p_CreateLayer(GameGlobals.g_game.m_gameScene,bb_display.g_Display.m_width,bb_display.g_Display.m_height,0);
		}
		// t_pos picks the source button (0 to 3 for btn_100, btn_200, btn_500, btn_1000). The
		// flash starts there, rotates toward this slot and moves onto it.
		if(t_pos==0){
			m_flashImg=(bb_display.g_Display.p_NewImageFromSprite(m_form.m_flashLayer,m_form.m_btn_100.m_x,m_form.m_btn_100.m_y,m_form.m_combineRes,361,1));
			float t_angle=bb_sg_worldmap.g_CalAngle(m_form.m_btn_100.m_x,m_form.m_btn_100.m_y,m_form.m_bgListView.m_offsetX+m_x,m_form.m_bgListView.m_offsetY+m_y+m_layer.m_y);
			m_flashImg.p_TransRotation2(t_angle,0);
		}else{
			if(t_pos==1){
				m_flashImg=(bb_display.g_Display.p_NewImageFromSprite(m_form.m_flashLayer,m_form.m_btn_200.m_x,m_form.m_btn_200.m_y,m_form.m_combineRes,361,1));
				float t_angle2=bb_sg_worldmap.g_CalAngle(m_form.m_btn_200.m_x,m_form.m_btn_200.m_y,m_form.m_bgListView.m_offsetX+m_x,m_form.m_bgListView.m_offsetY+m_y+m_layer.m_y);
				m_flashImg.p_TransRotation2(t_angle2,0);
			}else{
				if(t_pos==2){
					m_flashImg=(bb_display.g_Display.p_NewImageFromSprite(m_form.m_flashLayer,m_form.m_btn_500.m_x,m_form.m_btn_500.m_y,m_form.m_combineRes,361,1));
					float t_angle3=bb_sg_worldmap.g_CalAngle(m_form.m_btn_500.m_x,m_form.m_btn_500.m_y,m_form.m_bgListView.m_offsetX+m_x,m_form.m_bgListView.m_offsetY+m_y+m_layer.m_y);
					m_flashImg.p_TransRotation2(t_angle3,0);
				}else{
					if(t_pos==3){
						m_flashImg=(bb_display.g_Display.p_NewImageFromSprite(m_form.m_flashLayer,m_form.m_btn_1000.m_x,m_form.m_btn_1000.m_y,m_form.m_combineRes,361,1));
						float t_angle4=bb_sg_worldmap.g_CalAngle(m_form.m_btn_1000.m_x,m_form.m_btn_1000.m_y,m_form.m_bgListView.m_offsetX+m_x,m_form.m_bgListView.m_offsetY+m_y+m_layer.m_y);
						m_flashImg.p_TransRotation2(t_angle4,0);
					}
				}
			}
		}
		if(t_mode.compareTo("single")==0){
			m_flashImg.p_SetID(1009);
			m_flashImg.p_SetName("flashImg_"+String.valueOf(m_index));
		}else{
			m_flashImg.p_SetID(1014);
			m_flashImg.p_SetName("flashImg_"+String.valueOf(m_skillGem.m_uuid));
		}
		m_flashImg.p_AddCallback(m_form.m_formEvent);
		m_flashImg.p_TransMove2(m_form.m_bgListView.m_offsetX+m_x,m_form.m_bgListView.m_offsetY+m_y+m_layer.m_y,150,true);
		// A locked gem always has m_lockImage, because setLock creates it.
		if(m_skillGem.m_isLocked){
			m_lockImage.p_Hidden();
		}
		// The gem visuals are hidden while the flash travels in.
		m_imgSkillGem.p_Hidden();
		m_btSkillGem.p_Hidden();
		m_lbSkillGemLv.p_Hidden();
		// Counts flashes started on the form.
		m_form.m_nowFlashIndex+=1;
		GameGlobals.g_mediamgr.p_PlaySnd("equipgem",-1,0);
		return 0;
	}
	public final int p_setEmpty(){
		if(m_skillGem!=null){
			// The gem is discarded only when it was not assigned from outside, so the slot frees
			// only what it owns.
			if(!m_skillGemIsAssign){
				m_skillGem.p_Discard();
			}
			m_skillGem=null;
			// A blank gem replaces the old one, so setUnlock and later reads of m_skillGem still
			// have an object.
			m_skillGem=(new c_sSkillGem().m_sSkillGem_new());
		}
		p_UpdateView();
		p_setUnlock();
		m_isEmpty=true;
		return 0;
	}
	public final int p_setLock(){
		if(m_lockImage==null){
			// The lock overlay is first built at the slot's lower-left corner, relative to the
			// root group, and later calls just reshow it and move it to the end of the group.
			m_lockImage=(bb_display.g_Display.p_NewImageFromSprite(m_rootGroup,-m_bg.m_width/2,m_bg.m_height/2,m_form.m_skillIconRes,281,0));
			m_lockImage.p_SetReferencePoint(8);
		}else{
			m_lockImage.p_Show();
			m_lockImage.p_ToLast();
		}
		m_skillGem.m_isLocked=true;
		return 0;
	}
	public final int p_setUnlock(){
		if(m_lockImage!=null){
			m_rootGroup.p_Remove6(m_lockImage);
			m_lockImage=null;
		}
		m_skillGem.m_isLocked=false;
		return 0;
	}
	/**
	 * Scratch text: m___text holds "bag" or "equip" for engulf button names, and m___text1 holds
	 * the lock button label.
	 */
	String m___text="";
	String m___text1="";
}
