/*
 * Holds the on-map display for one map node: the main display object, a level or name bar, a
 * build-time text, a title box with shield and attack flag, and optional icon and army images.
 * p_UpdateDisplayObj builds a replacement object into m_displayObjTmp and sets m_shouldUpdate.
 * p_OnLoop swaps it in once it reports loaded, removing the old one from the same container.
 * p_SetTitle rebuilds the title parts, then calls p_UpdateShield, p_UpdateAttakerFlag and
 * p_FixBuildBarPos. p_FixBuildBarPos positions those parts using the tables indexed by
 * m_titleBgId.
 */
package com.prinozo.mjwy;

//临时性的显示对象表达
class c_sMapNodeObj extends c_sMapNodeInfo{
	//地物的显示对象
	c_sObject m_displayObj=null;
	/**
	 * Pending replacement for m_displayObj; while it exists, the forwarding methods and p_SetXY
	 * act on it instead of the current object.
	 */
	c_sObject m_displayObjTmp=null;
	int m_buidingNameId=0;
	c_sGameMap m_gamemap=null;
	c_sPoint m_mpos=new c_sPoint().m_sPoint_new();
	int m_mapDataEleId=-1;
	c_sSprite m_icon=null;
	c_Rectangle m_rect=new c_Rectangle().m_Rectangle_new2((float)(0),(float)(0));
	c_Rectangle m_hotArea=null;
	c_sLayer m_layer=null;
	c_sGroup m_group=null;
	/**
	 * Set when a pending object is built and cleared by p_OnLoop after the swap.
	 */
	boolean m_shouldUpdate=false;
	c_sFlag m_atkFlag=null;
	/**
	 * Tick in ms that the attack flag's lifetime counts from; the flag expires once the clock
	 * passes this plus m_atkFlagLeftTick.
	 */
	int m_atkFlagUpdateTick=0;
	int m_atkFlagLeftTick=0;
	c_sSprite m_armyInImg=null;
	c_sGroup m_textGroup=null;
	int m_level=0;
	c_sGroup m_lvGroup=null;
	c_sObject m_lbLevel=null;
	c_sObject m_lbName=null;
	c_sGroup m_titleGroup=null;
	c_sImage m_imgTitleBg=null;
	c_sImage m_iconTitle=null;
	/**
	 * Index 0..2 into the title offset tables in p_FixBuildBarPos and p_SetTitle; it stays -1
	 * until a title is set.
	 */
	int m_titleBgId=-1;
	c_sTextfield m_lbTitle=null;
	c_sImage m_imgShield=null;
	c_sTextfield m_lbText=null;
	c_sImage m_textBg=null;
	public final c_sMapNodeObj m_sMapNodeObj_new() {
		super.m_sMapNodeInfo_new();
		return this;
	}
	public final int p_AddCallback(c_sCallback t_call){
		(m_displayObjTmp!=null?m_displayObjTmp:m_displayObj).p_AddCallback(t_call);
		return 0;
	}
	public final int p_FixBuildBarPos(boolean t_isCityMgrEnable){
		// The level bar is shown only for a level above 0. With city management off it is hidden;
		// otherwise it shows unless the build-time group is visible, so the timer wins over the
		// level.
		if(m_lvGroup!=null && m_level>0){
			if(!t_isCityMgrEnable){
				m_lvGroup.p_Hidden();
			}else if((m_textGroup!=null && !m_textGroup.p_IsVisible()) || m_textGroup==null){
				m_lvGroup.p_Show();
			}
			if(m_lvGroup.p_IsVisible()){
				if(m_lbLevel!=null){
					m_lbLevel.p_SetXY(38,0);
				}
			}
		}
		//fix movement
		int t_x=0;
		int t_y=0;
		if(m_titleGroup!=null){
			// The tables below are offsets from minus half the background size. For a 200-wide
			// background with id 0, the icon x is -100+14 = -86 and the label x is -100+72 = -28.
			// m_imgTitleBg must exist whenever m_titleGroup does; p_SetTitle creates it.
			t_x=-m_imgTitleBg.m_width/2;
			t_y=-m_imgTitleBg.m_height/2;
			int[] t_lbIconX=new int[]{14,30,32};
			int[] t_lbIconY=new int[]{14,29-9,65-20};
			int[] t_lbTitleX=new int[]{72,82,88};
			if(m_iconTitle!=null){
				m_iconTitle.p_SetXY((int)((float)(t_x)+(float)(t_lbIconX[m_titleBgId])),(int)((float)(t_y)+(float)(t_lbIconY[m_titleBgId])));
			}
			if(m_lbTitle!=null){
				m_lbTitle.p_SetXY((int)((float)(t_x)+(float)(t_lbTitleX[m_titleBgId])),(int)((float)(t_y)+(float)(t_lbIconY[m_titleBgId])));
			}
			if(m_imgShield!=null){
				// The shield sits right of the group origin by half the background width plus half
				// its own width; for example, 200 and 40 give 120.
				m_imgShield.p_SetXY(m_imgTitleBg.m_width/2+m_imgShield.m_width/2,0);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		// Children are discarded before the groups that contain them, and m_group goes last.
		if(m_displayObj!=null){
			m_displayObj.p_Discard();
		}
		if(m_displayObjTmp!=null){
			m_displayObjTmp.p_Discard();
		}
		m_rect=null;
		m_mpos=null;
		m_hotArea=null;
		if(m_atkFlag!=null){
			m_atkFlag.p_Discard();
			m_atkFlag=null;
		}
		if(m_imgTitleBg!=null){
			m_imgTitleBg.p_Discard();
		}
		if(m_iconTitle!=null){
			m_iconTitle.p_Discard();
		}
		if(m_lbTitle!=null){
			m_lbTitle.p_Discard();
		}
		if(m_imgShield!=null){
			m_imgShield.p_Discard();
		}
		if(m_titleGroup!=null){
			m_titleGroup.p_Discard();
		}
		if(m_icon!=null){
			m_icon.p_Discard();
		}
		if(m_lbLevel!=null){
			m_lbLevel.p_Discard();
		}
		if(m_lbName!=null){
			m_lbName.p_Discard();
		}
		if(m_lvGroup!=null){
			m_lvGroup.p_Discard();
		}
		if(m_armyInImg!=null){
			m_armyInImg.p_Discard();
		}
		if(m_lbText!=null){
			m_lbText.p_Discard();
		}
		if(m_textBg!=null){
			m_textBg.p_Discard();
		}
		if(m_textGroup!=null){
			m_textGroup.p_Discard();
		}
		if(m_group!=null){
			m_group.p_Discard();
		}
		return 0;
	}
	//移除旧的显示对象
	public final int p_OnLoop(int t_curTickMS){
		if(m_shouldUpdate){
			if(m_displayObjTmp!=null){
				if(!m_displayObjTmp.p_Loaded()){
					return 0;
				}
			}
			if(m_displayObj!=null){
				if(m_group!=null){
					// The old object is removed from the container it was put in: m_group if it
					// exists, else m_layer.
					m_group.p_Remove6(m_displayObj);
				}else{
					m_layer.p_Remove6(m_displayObj);
				}
				m_displayObj=null;
			}
			m_displayObj=m_displayObjTmp;
			m_displayObjTmp=null;
			m_shouldUpdate=false;
		}
		if(m_atkFlag!=null){
			// Example: with a start tick of 10000 and a lifetime of 30 s, the flag is dropped once
			// the tick passes 40000.
			if(t_curTickMS>m_atkFlagUpdateTick+m_atkFlagLeftTick){
				m_atkFlag.p_Discard();
				m_atkFlag=null;
			}
		}
		return 0;
	}
	public final int p_SetArmyImg(c_sLayer t_layer,c_sSprite t_sprite){
		// The previous image is removed from the given layer; a null sprite just clears it, and a
		// new sprite is locked at half scale.
		if(m_armyInImg!=null){
			t_layer.p_Remove6(m_armyInImg);
			m_armyInImg=null;
		}
		m_armyInImg=t_sprite;
		if(m_armyInImg!=null){
			m_armyInImg.p_LockScale((float)(0.5),(float)(0.5));
		}
		return 0;
	}
	public final int p_SetIcon(c_sLayer t_layer,c_sSprite t_icon){
		// Same replace-and-clear rule as p_SetArmyImg, with the new icon locked at 0.9 scale.
		if(m_icon!=null){
			t_layer.p_Remove6(m_icon);
			m_icon=null;
		}
		m_icon=t_icon;
		if(m_icon!=null){
			m_icon.p_LockScale((float)(0.9),(float)(0.9));
		}
		return 0;
	}
	public final int p_SetLevelName(boolean t_isCityMgrEnable,c_sLayer t_layer,int t_level,String t_name){
		// The icon is removed and the time text hidden, so the level bar takes their place.
		if(m_icon!=null){
			t_layer.p_Remove6(m_icon);
			m_icon=null;
		}
		if(m_textGroup!=null){
			m_textGroup.p_Hidden();
		}
		m_level=t_level;
		c_sSpriteResource t_spr=bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes;
		int t_offsetY=16;
		// Created once, 16 px below m_mpos; later calls keep this position.
		if(m_lvGroup==null){
			m_lvGroup=bb_display.g_Display.p_NewGroup(t_layer);
			m_lvGroup.p_SetXY(m_mpos.m_x,m_mpos.m_y+t_offsetY);
		}
		// A level of 0 or less hides the bar. Levels 1..98 show sprite frame level-1, so level 5
		// gives frame 4. A level of 99 or more shows t_name instead; that textfield is created
		// once, so a later name is not applied.
		if(t_level>0){
			if(t_level<99){
				if(m_lbLevel==null){
					// Scene 7 uses element 179, at half scale if the map can zoom; the other
					// scenes use element 38.
					if(GameGlobals.g_game.m_gameSceneId==7){//worldmap
						m_lbLevel=m_gamemap.m_elementMgr.p_NewMapDisplayObj(m_lvGroup,179,0,0,"worldMap");
						if(m_gamemap.m_canZoomInOut){
							m_lbLevel.p_LockScale((float)(0.5),(float)(0.5));
						}
					}else{
						m_lbLevel=m_gamemap.m_elementMgr.p_NewMapDisplayObj(m_lvGroup,38,0,0,"cityMap");
					}
					m_lbLevel.p_SetReferencePoint(7);
				}
				bb_std_lang.as(c_sSprite.class, m_lbLevel).p_SetFrame(t_level-1);
			}else{
				if(m_lbName==null){
					m_lbName=bb_display.g_Display.p_NewTextfield(m_lvGroup,0,0,GameGlobals.g_game.m_fontS,t_name,-1,-1,36);
				}
			}
			m_lvGroup.p_Show();
			p_FixBuildBarPos(t_isCityMgrEnable);
		}else{
			m_lvGroup.p_Hidden();
		}
		m_lvGroup.p_LockScale((float)(1),(float)(1));
		return 0;
	}
	public final int p_SetTimeText(c_sLayer t_layer,String t_text){
		// The level bar is hidden because the time text replaces it; the text group is created
		// once, 64 px below m_mpos.
		if(m_lvGroup!=null){
			m_lvGroup.p_Hidden();
		}
		if(m_textGroup==null){
			m_textGroup=bb_display.g_Display.p_NewGroup(t_layer);
			m_textGroup.p_SetXY(m_mpos.m_x,m_mpos.m_y+64);
			c_sSpriteResource t_spr=bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes;
			if(m_lbText==null){
				m_lbText=bb_display.g_Display.p_NewTextfield(m_textGroup,0,-13,GameGlobals.g_game.m_fontS,GameGlobals.g_gameconfig.p_TextImageApply("{img:BUILD} "+t_text,"{img:BUILD}"),-1,-1,36);
			}
		}
		m_textGroup.p_LockScale((float)(1),(float)(1));
		// The label text is rewritten on every call, with the BUILD image prefix put in front.
		m_lbText.p_SetValue(GameGlobals.g_gameconfig.p_TextImageApply("{img:BUILD} "+t_text,"{img:BUILD}"));
		if(!m_textGroup.p_IsVisible()){
			m_textGroup.p_Show();
		}
		return 0;
	}
	public final int p_SetTitle(int t_titleId,int t_iconId,String t_title,int t_shieldId,int t_aFlagType,String t_aFlagName,int t_aFlagLastSec,int t_aFlagSrcTick){
		// Needs m_group, which exists only after p_UpdateDisplayObj runs with t_group true.
		if(m_group==null){
			bb_std_lang.error("SetTitle ERROR!!! no group");
			return 0;
		}
		//title box here
		if(m_gamemap==null){
			return 0;
		}
		c_sSpriteResource t_sres=m_gamemap.m_scene.m_resMgr.m_gameSysRes;
		if(m_titleGroup==null){
			// The title id picks the gap, which is then doubled. With a cellHalfH of 32 and id 1
			// the offset is (-32-30)*2 = -124. It is applied only when the group is first created.
			int[]  t_titleOffsetY=new int[]{-m_gamemap.m_cellHalfH-10,-m_gamemap.m_cellHalfH-30,-m_gamemap.m_cellHalfH-40};
			int t_offsetY=t_titleOffsetY[t_titleId]*2;
			m_titleGroup=bb_display.g_Display.p_NewGroup(m_gamemap.m_viewObjTitle);
			m_titleGroup.p_Hidden();
			m_titleGroup.p_SetXY(m_group.m_x,m_group.m_y+t_offsetY);
		}
		// The old background, icon and label are removed before the rebuild; the shield is handled
		// by p_UpdateShield.
		if(m_imgTitleBg!=null){
			m_titleGroup.p_Remove6(m_imgTitleBg);
			m_imgTitleBg=null;
		}
		if(m_iconTitle!=null){
			m_titleGroup.p_Remove6(m_iconTitle);
			m_iconTitle=null;
		}
		if(m_lbTitle!=null){
			m_titleGroup.p_Remove6(m_lbTitle);
			m_lbTitle=null;
		}
		m_titleBgId=t_titleId;
		m_imgTitleBg=bb_display.g_Display.p_NewImageFromSprite(m_titleGroup,0,0,t_sres,121,t_titleId);
		if(t_iconId>=0){
			m_iconTitle=bb_display.g_Display.p_NewImageFromSprite(m_titleGroup,0,0,GameGlobals.g_game.m_gameScene.m_iconRes,220,t_iconId+20);
		}
		m_lbTitle=bb_display.g_Display.p_NewTextfield(m_titleGroup,0,0,GameGlobals.g_game.m_fontS,t_title,-1,-1,36);
		// The width is measured at the display scale and is used for the shrink below.
		int t_titleLength=GameGlobals.g_game.m_fontS.p_GetWidth2(t_title,-1,bb_display.g_Display.m_xScale,bb_display.g_Display.m_yScale,true);

		//SHIELD
		p_UpdateShield(t_shieldId);
		//ATK FLAG
		p_UpdateAttakerFlag(t_aFlagType,t_aFlagName,t_aFlagLastSec,t_aFlagSrcTick);
		//fix movement
		p_FixBuildBarPos(m_gamemap.m_isShowBuildLv);
		if(m_iconTitle!=null){
			m_iconTitle.p_LockScale((float)(0.85),(float)(0.85));
		}
		// A title wider than 90 is scaled to fit, so a width of 120 gives 90/120 = 0.75.
		if(t_titleLength>90){
			float t_rate=(float)(90)/(float)(t_titleLength);
			m_lbTitle.p_LockScale(t_rate,t_rate);
		}
		m_titleGroup.p_Show();
		m_titleGroup.p_ToLast();
		return 0;
	}
	public final int p_SetXY(int t_x,int t_y){
		// The position goes to the group if there is one, else to the pending object, else to the
		// current one.
		if(m_group!=null)
		{
			m_group.p_SetXY(t_x,t_y);
		}else if(m_displayObjTmp!=null){
			m_displayObjTmp.p_SetXY(t_x,t_y);
		}else if(m_displayObj!=null){
			m_displayObj.p_SetXY(t_x,t_y);
		}
		return 0;
	}
	public final int p_TransColor2(c_Color t_newColor,int t_time){
		(m_displayObjTmp!=null?m_displayObjTmp:m_displayObj).p_TransColor2(t_newColor,t_time);
		return 0;
	}
	public final int p_TransMove4(c_TweenEquationCall t_equ,int t_posx,int t_posy,int t_time){
		(m_displayObjTmp!=null?m_displayObjTmp:m_displayObj).p_TransMove(t_equ,t_posx,t_posy,t_time,true);
		return 0;
	}
	public final int p_TransScale(c_TweenEquationCall t_equ,float t_scaleX,float t_scaleY,int t_time){
		(m_displayObjTmp!=null?m_displayObjTmp:m_displayObj).p_TransScale(t_equ,t_scaleX,t_scaleY,t_time);
		return 0;
	}
	public final int p_UpdateAttakerFlag(int t_atkFlagType,String t_atkFlagName,int t_atkFlagLastSec,int t_atkFlagSrcTick){
		m_atkFlagUpdateTick=t_atkFlagSrcTick;
		// The duration comes in seconds and is stored in ms.
		m_atkFlagLeftTick=t_atkFlagLastSec*1000;
		int t_curtick=NativeTime.GetTickCount();
		if(t_curtick<m_atkFlagUpdateTick+m_atkFlagLeftTick){
			if(m_atkFlag==null){
				// A flag is created only when none exists, inside m_titleGroup at (0,30); an
				// existing flag keeps its name and type.
				m_atkFlag=new c_sFlag().m_sFlag_new(m_titleGroup,0,30,t_atkFlagName,t_atkFlagType);
			}
		}else{
			if(m_atkFlag!=null){
				m_atkFlag.p_Discard();
				m_atkFlag=null;
			}
		}
		return 0;
	}
	public final int p_UpdateDisplayObj(c_sLayer t_layer,boolean t_group){
		// The first layer given is kept; later calls do not change m_layer.
		if(m_layer==null){
			m_layer=t_layer;
		}
		if(t_group){
			if(m_group==null){
				m_group=bb_display.g_Display.p_NewGroup(t_layer);
			}
			// In group mode the new object goes into m_group, which is created once inside the
			// layer.
			t_layer=m_group;
		}
		m_shouldUpdate=true;
		// An earlier pending object that was never swapped in is removed before it is replaced.
		if(m_displayObjTmp!=null){
			if(m_group!=null){
				m_group.p_Remove6(m_displayObjTmp);
			}else{
				m_layer.p_Remove6(m_displayObjTmp);
			}
			m_displayObjTmp=null;
		}
		m_displayObjTmp=m_gamemap.m_elementMgr.p_NewMapDisplayObj(t_layer,m_eleId,0,0,m_gamemap.m_mapName);
		p_SetXY(m_x,m_y);
		// On maps without zoom, element 5000 uses the map's zoomScale and others use 1; the group
		// gets the scale if there is one.
		if(!m_gamemap.m_canZoomInOut){
			float t_sca=1;
			if(m_eleId==5000){
				t_sca=m_gamemap.m_zoomScale;
			}
			if(m_group!=null){
				m_group.p_LockScale(t_sca,t_sca);
			}else if(m_displayObjTmp!=null){
				m_displayObjTmp.p_LockScale(t_sca,t_sca);
			}
		}
		// Swaps at once if the new object is already loaded; a tick of 0 does not expire a flag
		// whose expiry sum is non-negative.
		p_OnLoop(0);
		return 0;
	}
	public final int p_UpdateShield(int t_shieldId){
		//SHIELD
		if(m_titleGroup!=null){
			if(m_imgShield!=null){
				m_titleGroup.p_Remove6(m_imgShield);
				m_imgShield=null;
			}
			if(t_shieldId>=0){
				c_sSpriteResource t_spr=bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes;
				m_imgShield=bb_display.g_Display.p_NewImageFromSprite(m_titleGroup,0,0,t_spr,221,t_shieldId);
			}
			m_titleGroup.p_LockScale((float)(1),(float)(1));
		}
		return 0;
	}
}
