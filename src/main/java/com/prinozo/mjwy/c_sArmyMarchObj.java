/*
 * Manages the marker at one world-map position: a group holding a flag sprite, an optional fight
 * icon, countdown text fields and move lines keyed by start position. p_Init35 must run first,
 * because it creates m_group and m_displayObj, which the other methods draw into. p_UpdateArmy
 * adds or refreshes marches in m_armyMap and routes each one to the move line for its start cell.
 * p_RemoveArmy undoes that and clears the army's countdown. Both end in p_CheckFight, which shows
 * the fight icon while any march is in state 5.
 */
package com.prinozo.mjwy;

// Class c_sArmyMarchObj
class c_sArmyMarchObj extends Object{
	c_sSprite m_displayObj;
	c_sWorldMap m_gamemap;
	c_sSprite m_fightIcon;
	c_List51 m_lbTimeList;
	c_List60 m_timeBgList;
	c_IntMap43 m_armyMap;
	c_IntMap44 m_moveLines;
	String m_text;
	c_sGroup m_group;
	int m_x;
	int m_y;
	int m_cx;
	int m_cy;
	int m_posId;
	public c_sArmyMarchObj(){
		m_displayObj = null;
		m_gamemap = null;
		m_fightIcon = null;
		m_lbTimeList = (new c_List51()).m_List_new();
		m_timeBgList = (new c_List60()).m_List_new();
		m_armyMap = (new c_IntMap43()).m_IntMap_new();
		m_moveLines = (new c_IntMap44()).m_IntMap_new();
		m_text = "";
		m_group = null;
		m_x = 0;
		m_y = 0;
		m_cx = 0;
		m_cy = 0;
		m_posId = 0;
	}
	public final c_sArmyMarchObj m_sArmyMarchObj_new(){
		return this;
	}
	/**
	 * Counts the marches in state 5. The icon is created only when the count is positive and no
	 * icon exists yet. It is removed from the group and nulled once the count falls to 0.
	 */
	public final int p_CheckFight(){
		int t_cnt=0;
		c_ValueEnumerator37 t_=m_armyMap.p_Values().p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sArmyMarchInfo t_ar=t_.p_NextObject();
			if(t_ar.m_state==5){
				t_cnt+=1;
			}
		}
		if(t_cnt>0){
			if(m_fightIcon==null){
				m_fightIcon=bb_display.g_Display.p_NewSprite(m_group,m_x,m_y,bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes,-1,-1);
				m_fightIcon.p_LockScale(1.0f,1.0f);
				m_fightIcon.p_SetAction(155,100,1);
				m_fightIcon.p_Play();
				m_fightIcon.p_ToFirst();
				m_displayObj.p_ToFirst();
			}
		}else{
			if(m_fightIcon!=null){
				this.m_group.p_Remove6(this.m_fightIcon);
				m_fightIcon=null;
			}
		}
		return 0;
	}
	/**
	 * Discards the flag sprite, the fight icon, each countdown text field and background image,
	 * and each move line, then nulls the collections, so no other method can be called afterwards.
	 * The march info objects themselves are only cleared from the map, not discarded.
	 */
	public final int p_Discard(){
		m_gamemap=null;
		if(m_displayObj!=null){
			m_displayObj.p_Discard();
		}
		if(m_fightIcon!=null){
			m_fightIcon.p_Discard();
		}
		c_Enumerator53 t_2=m_lbTimeList.p_ObjectEnumerator();
		while(t_2.p_HasNext()){
			c_sTextfield t_tf=t_2.p_NextObject();
			m_lbTimeList.p_Remove38(t_tf);
			t_tf.p_Discard();
		}
		m_lbTimeList=null;
		c_Enumerator52 t_4=m_timeBgList.p_ObjectEnumerator();
		while(t_4.p_HasNext()){
			c_sImage t_img=t_4.p_NextObject();
			m_timeBgList.p_Remove43(t_img);
			t_img.p_Discard();
		}
		m_timeBgList=null;
		c_ValueEnumerator37 t_6=m_armyMap.p_Values().p_ObjectEnumerator();
		while(t_6.p_HasNext()){
			c_sArmyMarchInfo t_ar=t_6.p_NextObject();
		}
		m_armyMap.p_Clear2();
		m_armyMap=null;
		c_ValueEnumerator38 t_8=m_moveLines.p_Values().p_ObjectEnumerator();
		while(t_8.p_HasNext()){
			c_sMoveLine t_lines=t_8.p_NextObject();
			t_lines.p_Discard();
		}
		m_moveLines.p_Clear2();
		m_moveLines=null;
		return 0;
	}
	/**
	 * Returns the move line stored under the given position id, or null when there is none.
	 */
	public final c_sMoveLine p_FindLine(int t_posId){
		c_Node123 t_=m_moveLines.p_FindNode2(t_posId);
		if(t_==null){
			return null;
		}else{
			return t_.p_Value();
		}
	}
	/**
	 * Stores the map and centre cell, converts the cell to map coordinates for the group position,
	 * and centres the flag sprite on the flag element's box. For example, tw 64 and th 32 with tx
	 * equal to gx and ty equal to gy give m_x 32 and m_y 16. Integer division happens before 0.5
	 * is added, so an odd width rounds down: 65 gives 32. If the element data is missing, nothing
	 * is created and m_group stays null.
	 */
	public final int p_Init35(c_sWorldMap t_map,int t_posId,int t_cx,int t_cy){
		m_gamemap=t_map;
		m_cx=t_cx;
		m_cy=t_cy;
		m_posId=t_posId;
		c_sPoint t_pt=m_gamemap.p_Isometric2MapPos(t_cx,t_cy);
		c_sElementUnit t_elem=m_gamemap.m_elementMgr.p_GetElementData(m_gamemap.m_flagEleId);
		if(t_elem!=null){
			int t_ox=-t_elem.m_gx+t_elem.m_tx;
			int t_oy=-t_elem.m_gy+t_elem.m_ty;
			int t_ww=t_elem.m_tw;
			int t_wh=t_elem.m_th;
			m_x=(int)(t_ww/2+0.5f)+t_ox;
			m_y=(int)(t_wh/2+0.5f)+t_oy;
			m_group=bb_display.g_Display.p_NewGroup(m_gamemap.m_viewFlagGroup);
			m_group.p_SetXY(t_pt.m_x,t_pt.m_y);
			m_displayObj=bb_std_lang.as(c_sSprite.class, m_gamemap.m_elementMgr.p_NewMapDisplayObj(m_group,m_gamemap.m_flagEleId,m_x,m_y,"worldMap"));
			if((m_gamemap.m_canZoomInOut)==false){
				m_displayObj.p_LockScale(1.0f,1.0f);
			}
			// The flag stays hidden when p_CalStationArmys returns a nonzero value for this cell.
			if(GameGlobals.g_gamecity.p_CalStationArmys(t_cx,t_cy,false)!=0){
				m_displayObj.p_Hidden();
			}
			m_gamemap.m_viewFlagGroup.p_SortObject(true);
		}
		return 0;
	}
	/**
	 * Looks up the move line by the march's start cell, removes the march from it, and discards
	 * the line once that line holds no armies. It then drops the march and clears the countdown
	 * for its army index. p_CheckFight runs even when the id is unknown, and the method always
	 * returns false.
	 */
	public final boolean p_RemoveArmy(int t_aid){
		c_Node122 t_=m_armyMap.p_FindNode2(t_aid);
		if(t_!=null){
			c_sArmyMarchInfo t_info=t_.p_Value();
			int t_fposId=bb_sg_gamecity.g_CPos2PosId(t_info.m_x,t_info.m_y);
			c_sMoveLine t_mline=p_FindLine(t_fposId);
			if((t_mline)!=null){
				t_mline.p_RemoveArmy(t_aid);
				if(t_mline.m_armyMap.p_Count()==0){
					t_mline.p_Discard();
					m_moveLines.p_Remove13(t_fposId);
				}
			}
			m_armyMap.p_RemoveNode18(t_);
			p_SetTimeVal(t_info.m_armyIndex,0);
		}
		p_CheckFight();
		return false;
	}
	/**
	 * Finds the text field whose id equals the army index. It creates one when none exists and
	 * time is positive, updates it when time is positive, and removes and discards it when time is
	 * 0 or less. The text is a flag image tag for index+1 followed by the formatted time. All
	 * fields are then restacked upward in steps of 60, so three fields sit at y -16, -76 and -136.
	 */
	public final int p_SetTimeVal(int t_index,int t_time){
		int t_=0;
		int t_idx=0;
		c_sTextfield t_tf=null;
		c_Enumerator53 t_3=m_lbTimeList.p_ObjectEnumerator();
		while(t_3.p_HasNext()){
			t_tf=t_3.p_NextObject();
			if(t_tf.m_id==t_index){
				t_=1;
				break;
			}
			t_idx+=1;
		}
		// When no field matches and time is 0 or negative, nothing is created and only the
		// restacking runs.
		if(t_==0&&t_time>0){
			t_tf=bb_display.g_Display.p_NewTextfield(m_group,0,0,GameGlobals.g_game.m_fontS,"",-1,-1,36);
			t_tf.p_SetID(t_index);
			t_tf.p_LockScale(1.0f,1.0f);
			this.m_lbTimeList.p_AddLast51(t_tf);
			m_text="{img:"+"FLAG"+String.valueOf(t_index+1)+"}"+"";
			t_tf.p_SetValue(GameGlobals.g_gameconfig.p_TextImageApply(m_text+" "+GameGlobals.g_game.p_Sec2TimeString(t_time,false),m_text));
		}else{
			if((t_)!=0){
				if(t_time>0){
					m_text="{img:"+"FLAG"+String.valueOf(t_index+1)+"}"+"";
					t_tf.p_SetValue(GameGlobals.g_gameconfig.p_TextImageApply(m_text+" "+GameGlobals.g_game.p_Sec2TimeString(t_time,false),m_text));
				}else{
					this.m_lbTimeList.p_Remove38(t_tf);
					t_tf.p_Discard();
				}
			}
		}
		int t_y=-16;
		c_Enumerator53 t_4=m_lbTimeList.p_ObjectEnumerator();
		while(t_4.p_HasNext()){
			t_tf=t_4.p_NextObject();
			t_tf.p_SetXY(0,t_y);
			t_y+=-60;
		}
		return 0;
	}
	/**
	 * Only states 1, 2 and 5 keep a march; any other state removes it. If a march id is already in
	 * the map, its first stored object is kept. The move line is keyed by the start cell and gets
	 * its start and target when first created. A later march from the same start cell reuses that
	 * line even if its target differs.
	 */
	public final int p_UpdateArmy(c_sArmyMarchInfo t_ar){
		if(t_ar!=null){
			if(t_ar.m_state!=2&&t_ar.m_state!=1&&t_ar.m_state!=5){
				p_RemoveArmy(t_ar.m_id);
			}else{
				if(m_armyMap.p_FindNode2(t_ar.m_id)==null){
					m_armyMap.p_Add55(t_ar.m_id,t_ar);
				}
				int t_posId=bb_sg_gamecity.g_CPos2PosId(t_ar.m_x,t_ar.m_y);
				c_sMoveLine t_mline=p_FindLine(t_posId);
				if(t_mline==null){
					t_mline=(new c_sMoveLine()).m_sMoveLine_new();
					t_mline.p_Init44(m_gamemap,t_ar.m_x,t_ar.m_y,t_ar.m_toX,t_ar.m_toY);
					m_moveLines.p_Add56(t_posId,t_mline);
				}
				t_mline.p_UpdateArmy(t_ar);
				p_CheckFight();
			}
		}
		return 0;
	}
}
