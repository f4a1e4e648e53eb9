/*
 * Battle log entry that spawns a card's unit once its frame's tick is reached. p_Init52 copies the
 * slot id, unit id, line and attributes from the card. p_Start2 adds the main unit object, plus
 * stacked followers when the line is -1, tells the card slot, and fades in the arrow for the
 * unit's line.
 */
package com.prinozo.mjwy;

class c_sBlUnitCreate extends c_sBattleLogFrame{
	int m_slotId=0;
	int m_createId=0;
	int m_lineId=0;
	c_sUnitAttribute m_attrib=null;
	public final c_sBlUnitCreate m_sBlUnitCreate_new(){
		super.m_sBattleLogFrame_new();
		return this;
	}
	public final int p_Init52(int _frame,c_sIUnit _slotCard){
		this.m_frame=_frame;
		this.m_uId=0;
		this.m_frameAct=2;
		this.m_slotId=_slotCard.m_Slot.m_GId;
		this.m_createId=_slotCard.m_GId;
		this.m_lineId=_slotCard.m_Line;
		this.m_attrib=_slotCard.m_Attribute;
		return 0;
	}
	@Override
	public final int p_Start2(c_sBattleUnitObj _unit,int _timeline){
		if(_timeline>=this.m_scene.p_GetFrameTick(this.m_frame)){
			c_sBattleUnitObj mainObj=m_scene.p_AddNewUnitObj(m_slotId,m_createId,m_attrib,m_lineId,0,null);
			// Line -1 adds two followers 144 and 288 px below the main unit, with ids slot+1 and
			// slot+2 and the main object as parent.
			if(m_lineId==-1){
				m_scene.p_AddNewUnitObj(m_slotId,m_slotId+1,m_attrib,m_lineId,0,mainObj).p_SetXY(mainObj.m_x,mainObj.m_y+144);
				m_scene.p_AddNewUnitObj(m_slotId,m_slotId+2,m_attrib,m_lineId,0,mainObj).p_SetXY(mainObj.m_x,mainObj.m_y+288);
				if(m_attrib.m_Army.m_Id==202){
					int offx=50;
					// The offset sign flips for camp 2 (x-50 instead of x+50); the y offsets 62
					// and 206 put these two between the three stacked units.
					if(mainObj.m_Camp==2){
						offx=-50;
					}
					m_scene.p_AddNewUnitObj(m_slotId,m_slotId+3,m_attrib,m_lineId,2,mainObj).p_SetXY(mainObj.m_x+offx,mainObj.m_y+72-10);
					m_scene.p_AddNewUnitObj(m_slotId,m_slotId+4,m_attrib,m_lineId,2,mainObj).p_SetXY(mainObj.m_x+offx,mainObj.m_y+216-10);
				}
			}
			c_sBattleCardSlot _slot=m_scene.p_GetCardSlotById(m_slotId);
			if(_slot!=null){
				_slot.p_OnCreateArmy();
			}
			if(m_lineId!=-1){
				c_List60 images=m_scene.m_battleGui.m_attackArrows;
				// Camp 2 takes its arrow from the defend list, other camps from the attack list,
				// looked up by line id.
				if(mainObj.m_Camp==2){
					images=m_scene.m_battleGui.m_defendArrows;
				}
				c_sImage _img=images.p_Get2(m_lineId);
				if(_img!=null){
					_img.p_TransAlpha2(0.0f,0);
					_img.p_Show();
					// The fade lasts two battle frames times the tick scale, e.g. scale 1.0 and
					// 100 ms frames give 200 ms.
					_img.p_TransAlpha2(1.0f,(int)(m_scene.m_tickScale*GameGlobals.g_gameconfig.m_BATTLESCENE_FRAME_MS*2.0f));
				}
			}
			// Set only inside the tick check, so before the tick the entry stays pending and is
			// tried again.
			m_state=2;
		}
		return 0;
	}
}
