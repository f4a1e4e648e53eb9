/*
 * Shows a skill gem as a thumbnail: a gem image, a border button, a level label and an optional
 * name, all rebuilt together by p_UpdateView whenever the gem data changes. The gem is either
 * owned (created with the object and filled by the update methods) or supplied by a caller through
 * p_AssignSkill, and m_skillGemIsAssign decides whether discarding frees it. When tips are
 * enabled, clicking the button with id 1 builds a tip group on m_tipLayer with a pointer, a nested
 * non-tip thumbnail and three text labels. A click from id 2 tears the tip down, and id 3 shows a
 * message instead.
 */
package com.prinozo.mjwy;

class c_sSkillThumbnail extends c_sThumbnail
{
	boolean m_tipEnable = false;
	c_sSpriteResource m_imageRes = null;
	boolean m_showName = false;
	/**
	 * Owned gem, created up front so the update methods always have a target to fill; it is freed
	 * only while m_skillGemIsAssign is false.
	 */
	c_sSkillGem m_skillGem = new c_sSkillGem().m_sSkillGem_new();
	c_sImage m_imgSkillGem = null;
	c_sButton m_btSkillGem = null;
	int m_slotRare = 0;
	/**
	 * Border sprite set and frames used while the gem has no config.
	 */
	int m_defaultBorderSet = 281;
	int m_defaultBorderId0 = 1;
	int m_defaultBorderId1 = 1;
	c_sTextfield m_lbSkillGemLv = null;
	/**
	 * Set by p_AssignSkill; once true, neither p_AssignSkill nor p_OnDiscard discards the gem.
	 */
	boolean m_skillGemIsAssign = false;
	/**
	 * p_UpdateView reads the tip flag, the sprite resource and the name flag, so they are stored
	 * before p_InitBase3 runs.
	 */
	public final c_sSkillThumbnail m_sSkillThumbnail_new(c_sLayer t_pLayer,int t_parentId,int t_dataType,c_sSpriteResource t_res,boolean t_showName,boolean t_tip){
		super.m_sThumbnail_new();
		m_tipEnable=t_tip;
		m_imageRes=t_res;
		m_showName=t_showName;
		p_InitBase3(t_pLayer,t_parentId,t_dataType);
		return this;
	}
	public final c_sSkillThumbnail m_sSkillThumbnail_new2(){
		super.m_sThumbnail_new();
		return this;
	}
	c_sSkillThumbnail m_tipIcon = null;
	c_sTextfield m_lbCaption = null;
	c_sTextfield m_lbDes = null;
	c_sGroup m_tipGroup = null;
	/**
	 * Top-left of the tip background in unscaled display coordinates, recorded each time a tip is
	 * built.
	 */
	int m_tipBgLeft = 0;
	int m_tipBgTop = 0;
	/**
	 * The current gem is discarded only if it is the owned one; after that the given gem is used
	 * in place, not copied, and the view is rebuilt.
	 */
	public int p_AssignSkill(c_sSkillGem t_pSkill){
		if(m_skillGem!=null){
			if(!m_skillGemIsAssign){
				m_skillGem.p_Discard();
			}
			m_skillGem=null;
		}
		m_skillGem=t_pSkill;
		m_skillGemIsAssign=true;
		p_UpdateView();
		return 0;
	}
	@Override
	public int p_OnClick(c_sObject t_pObject,int t_x,int t_y,int t_buttonFlag){
		super.p_OnClick(t_pObject,t_x,t_y,t_buttonFlag);
		// Id 3 belongs to the gem image, which takes touch only on a slot with non-zero rarity and
		// tips on.
		if(t_pObject.m_id==3){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","SkillBox","NullSkillTip",false),2000,0,100);
		}else{
			// Id 2 closes the tip; the nested thumbnail is discarded on its own as well as the
			// group.
			if(t_pObject.m_id==2){
				if(m_tipIcon!=null){
					m_tipIcon.p_Discard();
					m_tipIcon=null;
				}
				if(m_tipGroup!=null){
					m_tipGroup.p_Discard();
					m_tipGroup=null;
				}
			}else{
				// Id 1 belongs to the border button; nothing is built without a tip layer.
				if(t_pObject.m_id==1 && m_tipLayer!=null){
					m_tipGroup=bb_display.g_Display.p_NewGroup(m_tipLayer);
					// The button bound is in screen pixels, so dividing by the display scale gives
					// its centre in unscaled coordinates.
					float t_centerX=(m_btSkillGem.m_normalImage.m_bound.p_x()+m_btSkillGem.m_normalImage.m_bound.p_width()/2.0F)/bb_display.g_Display.m_xScale;
					float t_centerY=(m_btSkillGem.m_normalImage.m_bound.p_y()+m_btSkillGem.m_normalImage.m_bound.p_height()/2.0F)/bb_display.g_Display.m_yScale;
					// Each table is indexed by the chosen side: 0 puts the tip to the right, 1 to
					// the left, 2 below and 3 above the button.
					int[] t_xdirs=new int[]{1,-1,0,0};
					int[] t_ydirs=new int[]{0,0,1,-1};
					int[] t_xlabel=new int[]{14,-318,-158,-158};
					int[] t_ylabel=new int[]{-160,-160,14,-338};
					int[] t_imgrotations=new int[]{180,0,270,90};
					int[] t_imgadjustx=new int[]{0,1,0,0};
					int[] t_imgrefpoint=new int[]{9,5,3,7};
					int t_boundWidth=m_btSkillGem.m_normalImage.m_width;
					int t_boundHeight=m_btSkillGem.m_normalImage.m_height;
					int t_side=0;
					// The top margin is checked first, then the bottom, then the right edge. For
					// example, centre y 100 and height 80 give a top edge of 60, which is below
					// 140, so side 2 puts the tip underneath.
					if((t_centerY-(float)(t_boundHeight/2))<(float)(140)){
						t_side=2;
					}else{
						if((t_centerY+(float)(t_boundHeight/2))>=(float)(bb_display.g_Display.m_height-140)){
							t_side=3;
						}else{
							if((t_centerX+(float)(t_boundWidth/2))>=(float)(bb_display.g_Display.m_width-300)){
								t_side=1;
							}
						}
					}
					// The anchor sits on the button edge facing the tip: side 0, centre x 500 and
					// width 80 give x 540.
					float t_x2=t_centerX+(float)(t_xdirs[t_side]*t_boundWidth/2);
					float t_y2=t_centerY+(float)(t_ydirs[t_side]*t_boundHeight/2);
					c_sGroup t_group=bb_display.g_Display.p_NewGroup(m_tipGroup);
					t_group.p_SetXY((int)(t_x2),(int)(t_y2));
					// Frame 0 is rotated to face the button, and frame 1 is placed one ring width
					// further out along the same direction.
					c_sImage t_ring=bb_display.g_Display.p_NewImageFromSprite(t_group,0,0,m_imageRes,371,0);
					t_ring.p_SetReferencePoint(5);
					t_ring.p_TransRotation2(t_imgrotations[t_side],0);
					c_sImage t_img=bb_display.g_Display.p_NewImageFromSprite(t_group,t_xdirs[t_side]*t_ring.m_width,t_ydirs[t_side]*t_ring.m_width,m_imageRes,371,1);
					t_img.p_SetReferencePoint(t_imgrefpoint[t_side]);
					t_img.p_SetXY(t_img.m_x+t_imgadjustx[t_side],t_img.m_y);
					float t_bgX=t_x2+(float)(t_xlabel[t_side]);
					float t_bgY=t_y2+(float)(t_ylabel[t_side]);
					m_tipBgLeft=(int)(t_bgX);
					m_tipBgTop=(int)(t_bgY);
					// The nested thumbnail has tips and name off and is given rarity 0, so its gem
					// image never takes touch; it sits 50 px into the background.
					m_tipIcon=new c_sSkillThumbnail().m_sSkillThumbnail_new(m_tipGroup,(int)(t_bgX+50.0F),(int)(t_bgY+50.0F),m_imageRes,false,false);
					m_tipIcon.p_UpdateSkill2(m_skillGem.m_NameId,m_skillGem.m_Level,m_skillGem.m_Exp,0,-1,-1);
					m_lbCaption=bb_display.g_Display.p_NewTextfield(m_tipGroup,(int)(t_bgX+100.0F),(int)(t_bgY+10.0F),GameGlobals.g_game.m_fontS,GameGlobals.g_gameconfig.p_GetSkillDes(m_skillGem.m_NameId,m_skillGem.m_Level,m_skillGem.m_Exp),240,130,9);
					m_lbCaption.p_SetReferencePoint(2);
					// Both templates have {TEXT} replaced with the config's description and
					// achieving text. The third label is not kept in a field and is freed with the
					// group.
					m_lbDes=bb_display.g_Display.p_NewTextfield(m_tipGroup,(int)(t_bgX+15.0F),(int)(t_bgY+110.0F),GameGlobals.g_game.m_fontS,bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","ThumbTip","DesText",false),"{TEXT}",m_skillGem.m_cfg.p_Description()),278,100,9);
					m_lbDes.p_SetReferencePoint(2);
					c_sTextfield t_lbfortune=bb_display.g_Display.p_NewTextfield(m_tipGroup,(int)(t_bgX+15.0F),(int)(t_bgY+194.0F),GameGlobals.g_game.m_fontS,bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","ThumbTip","GainText",false),"{TEXT}",m_skillGem.m_cfg.p_Achieving()),278,100,9);
					t_lbfortune.p_SetReferencePoint(2);
				}
			}
		}
		return 0;
	}
	@Override
	public int p_OnDiscard(){
		if(m_tipIcon!=null){
			m_tipIcon.p_Discard();
			m_tipIcon=null;
		}
		if(m_imgSkillGem!=null){
			m_imgSkillGem.p_Discard();
		}
		if(m_btSkillGem!=null){
			m_btSkillGem.p_Discard();
		}
		if(m_lbSkillGemLv!=null){
			m_lbSkillGemLv.p_Discard();
		}
		if(m_lbCaption!=null){
			m_lbCaption.p_Discard();
		}
		if(m_lbDes!=null){
			m_lbDes.p_Discard();
		}
		if(m_tipGroup!=null){
			m_tipGroup.p_Discard();
		}
		m_imageRes=null;
		if(!m_skillGemIsAssign){
			if(m_skillGem!=null){
				m_skillGem.p_Discard();
				m_skillGem=null;
			}
		}
		return 0;
	}
	/**
	 * Hook called at the end of every p_UpdateView with the new name id and level; it does nothing
	 * here.
	 */
	public final int p_OnUpdateSkill(int t_skillNameId,int t_skillLevel){
		return 0;
	}
	/**
	 * Rebuilds the level label over the lower half of the button built by p_UpdateView, one button
	 * width wide.
	 */
	public final int p_UpdateLevel(){
		if(m_lbSkillGemLv!=null){
			m_iconGroup.p_Remove6(m_lbSkillGemLv);
			m_lbSkillGemLv=null;
		}
		if(m_skillGem.m_cfg!=null){
			m_lbSkillGemLv=bb_display.g_Display.p_NewTextfield(m_iconGroup,0,m_btSkillGem.m_normalImage.m_height/2,GameGlobals.g_game.m_fontS,"Lv"+String.valueOf(m_skillGem.m_Level),m_btSkillGem.m_normalImage.m_width,m_btSkillGem.m_normalImage.m_height/2,1|16);
			m_lbSkillGemLv.p_SetReferencePoint(8);
		}
		return 0;
	}
	/**
	 * Copies into whichever gem is current, so after p_AssignSkill it writes into the caller's
	 * gem.
	 */
	public final int p_UpdateSkill(c_sSkillGem t_skill){
		m_skillGem.p_CopyFrom(t_skill);
		p_UpdateView();
		return 0;
	}
	public final int p_UpdateSkill2(int t_skillNameId,int t_skillLevel,int t_skillCount,int t_rare,int t_heroId,int t_heroRare){
		m_slotRare=t_rare;
		m_skillGem.p_UpdateBaseInfo(t_heroId,t_heroRare,t_skillNameId,t_skillLevel,t_skillCount,-1);
		p_UpdateView();
		return 0;
	}
	/**
	 * Removes the old image, button and name before rebuilding them from the current gem.
	 */
	public final int p_UpdateView(){
		if(m_imgSkillGem!=null){
			m_iconGroup.p_Remove6(m_imgSkillGem);
			m_imgSkillGem=null;
		}
		if(m_btSkillGem!=null){
			m_iconGroup.p_Remove6(m_btSkillGem);
			m_btSkillGem=null;
		}
		if(m_lbName!=null){
			m_iconGroup.p_Remove6(m_lbName);
			m_lbName=null;
		}
		int t_frameId=0;
		if(m_skillGem.m_NameId>0){
			// Gem frame from the name id: 1234 gives 123 % 100 = 23, and a name id of zero or less
			// uses frame 0.
			t_frameId=(m_skillGem.m_NameId/10)%100;
		}
		m_imgSkillGem=bb_display.g_Display.p_NewImageFromSprite(m_iconGroup,0,0,m_imageRes,280,t_frameId);
		if(m_slotRare!=0 && m_tipEnable){
			m_imgSkillGem.p_EnableTouch();
			m_imgSkillGem.p_SetID(3);
			m_imgSkillGem.p_AddCallback(this);
		}
		int t_borderSet=m_defaultBorderSet;
		int t_borderIndx0=m_defaultBorderId0;
		int t_borderIndx1=m_defaultBorderId1;
		if(m_skillGem.m_cfg!=null){
			t_borderSet=281;
			// With a config, the normal frame is trait*2+1 and the pressed frame is the next one
			// when tips are on: trait 2 gives 5 and 6. With tips off, both frames are the same.
			t_borderIndx0=m_skillGem.p_Trait()*2+1;
			t_borderIndx1=t_borderIndx0;
		}
		if(m_tipEnable){
			t_borderIndx1=t_borderIndx0+1;
		}
		// A negative name id leaves only the gem image, with no button, name or level label.
		if(m_skillGem.m_NameId>=0){
			m_btSkillGem=bb_display.g_Display.p_NewButton2(m_iconGroup,"thumbnail",0,0,m_imageRes,t_borderSet,t_borderIndx0,t_borderIndx1,null,"",0,null);
			if(m_tipEnable){
				m_tipMaskAlpha=0.0F;
				p_SetTouchEvent(m_btSkillGem,"thumbnail",1,this);
				m_btSkillGem.p_SetBoundScale(1.0F);
			}else{
				m_btSkillGem.p_SetBoundScale(0.0F);
			}
			if(m_skillGem.m_cfg!=null && m_tipEnable){
				// Traits 3 and 4 add a playing sprite on the button (actions 283 and 284); trait 5
				// adds nothing.
				if(m_skillGem.p_Trait()==3){
					c_sSprite t_tapSprite=bb_display.g_Display.p_NewSprite(m_btSkillGem,0,0,m_imageRes,-1,-1);
					t_tapSprite.p_SetAction(283,40,1);
					t_tapSprite.p_SetFrame(0);
					t_tapSprite.p_Play();
				}else{
					if(m_skillGem.p_Trait()==4){
						c_sSprite t_tapSprite2=bb_display.g_Display.p_NewSprite(m_btSkillGem,0,0,m_imageRes,-1,-1);
						t_tapSprite2.p_SetAction(284,40,1);
						t_tapSprite2.p_SetFrame(0);
						t_tapSprite2.p_Play();
					}else{
						if(m_skillGem.p_Trait()==5){
						}
					}
				}
			}
		}
		p_UpdateLevel();
		// Name label 15 px below the button's centre line, shown only with a config and a button.
		if(m_showName && m_skillGem.m_cfg!=null && m_btSkillGem!=null){
			m_lbName=bb_display.g_Display.p_NewTextfield(m_iconGroup,0,m_btSkillGem.m_normalImage.m_height/2+15,GameGlobals.g_game.m_fontS,m_skillGem.m_cfg.p_Name(),-1,-1,4|32);
		}
		p_OnUpdateSkill(m_skillGem.m_NameId,m_skillGem.m_Level);
		return 0;
	}
}
