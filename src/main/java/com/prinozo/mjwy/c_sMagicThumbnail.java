/*
 * Builds a clickable thumbnail for a weapon-stuff config and a pop-up tip that describes it. The
 * thumbnail has a background chosen by the config's trait, an icon, a count label, an optional
 * animated star and an optional name label. The localized description is split on "|" into four
 * fields: the icon index plus the three texts that the tip shows. A click on an object with id 1
 * builds the tip on the inherited tip layer, placed beside the icon on whichever side has room. An
 * object with id 2 removes the tip, and p_OnDiscard releases the label, the background and any
 * open tip.
 */
package com.prinozo.mjwy;

class c_sMagicThumbnail extends c_sThumbnail
{
	c_sSpriteResource m_imageRes = null;
	c_sWeaponStuffCfg m_stuffCfg = null;
	/**
	 * Field 0 is a 1-based frame index into group 279. Fields 1 to 3 fill the tip's property-type,
	 * description and gain templates.
	 */
	String[] m_textinfo = bb_std_lang.emptyStringArray;
	c_sImage m_bg = null;
	c_sTextfield m_lbCnt = null;
	/**
	 * Non-null only while a tip is shown. It is set by p_OnClick and cleared on an id-2 click or
	 * on discard.
	 */
	c_sGroup m_tipGroup = null;
	/**
	 * num and needNum drive the count label. It starts as "x"+num and becomes "num/needNum" when
	 * needNum is 0 or more, so num 3 with needNum 5 shows "3/5". A negative num hides the label
	 * whatever needNum is.
	 */
	public final c_sMagicThumbnail m_sMagicThumbnail_new(c_sLayer layer,int id,int framePos,c_sSpriteResource imageRes,c_sWeaponStuffCfg stuffCfg,int num,int needNum,boolean isdoShowLb,boolean isdoShowStar,boolean isdoShowClick)
	{
		super.m_sThumbnail_new();
		this.p_InitBase3(layer,id,framePos);
		this.m_imageRes=imageRes;
		this.m_stuffCfg=stuffCfg;
		this.m_textinfo=bb_std_lang.split(GameGlobals.g_langmgr.p_Get3("WeaponStuff",String.valueOf(this.m_stuffCfg.m_Id),"Description",false),"|");
		// Anything other than exactly four fields is reported through bb_std_lang.error with the
		// config id.
		if(bb_std_lang.length(this.m_textinfo)!=4){
			bb_std_lang.error("WeaponStuff Description_"+String.valueOf(stuffCfg.m_Id));
		}
		// The background frame in group 285 is indexed directly by the trait value.
		this.m_bg=bb_display.g_Display.p_NewImageFromSprite(this.m_iconGroup,0,0,imageRes,285,stuffCfg.m_Trait);
		// Field 0 is 1-based, so "3" selects frame 2. A non-numeric field makes Integer.parseInt
		// throw NumberFormatException.
		bb_display.g_Display.p_NewImageFromSprite(this.m_iconGroup,0,0,imageRes,279,Integer.parseInt(this.m_textinfo[0].trim())-1);
		// The label is placed at half the background's size, 4 to the left, and is given twice the
		// background's width.
		this.m_lbCnt=bb_display.g_Display.p_NewTextfield(this.m_iconGroup,(this.m_bg.m_width/2-4),(this.m_bg.m_height/2),GameGlobals.g_game.m_fontS,("x"+String.valueOf(num)),this.m_bg.m_width*2,40,18);
		this.m_lbCnt.p_SetReferencePoint(6);

		if(needNum>=0){
			this.m_lbCnt.p_SetValue(String.valueOf(num)+"/"+String.valueOf(needNum));
		}
		if(num<0){
			this.m_lbCnt.p_Hidden();
		}
		if(isdoShowStar){
			// Only traits 2 and 3 get a star. For any other trait starFrame stays 0 and no sprite
			// is created.
			int starFrame=0;
			if(this.m_stuffCfg.m_Trait==2){
				starFrame=283;
			}else{
				if(this.m_stuffCfg.m_Trait==3){
					starFrame=284;
				}
			}
			if(starFrame!=0){
				c_sSprite starObj=bb_display.g_Display.p_NewSprite(this.m_iconGroup,0,0,imageRes,-1,-1);
				starObj.p_SetAction(starFrame,40,1);
				starObj.p_SetFrame(0);
				starObj.p_Play();
			}
		}
		if(isdoShowLb){
			bb_display.g_Display.p_NewTextfield(this.m_iconGroup,0,(this.m_bg.m_height/2+15),GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("WeaponStuff",String.valueOf(stuffCfg.m_Id),"Name",false),-1,-1,36);
		}
		if(isdoShowClick){
			this.p_SetTouchEvent(this.m_bg,"thumbnail",1,this);
		}
		return this;
	}
	/**
	 * Skips all setup, so m_bg, m_stuffCfg and m_textinfo keep their field defaults.
	 */
	public final c_sMagicThumbnail m_sMagicThumbnail_new2()
	{
		super.m_sThumbnail_new();
		return this;
	}
	@Override
	public final int p_OnClick(c_sObject obj,int xy,int tm,int clicks){
		super.p_OnClick(obj,xy,tm,clicks);
		if(obj.m_id==2){
			if(this.m_tipGroup!=null){
				this.m_tipGroup.p_Discard();
				this.m_tipGroup=null;
			}
		}else{
			if(obj.m_id==1){
				// Without a tip layer from the base class, an id-1 click builds nothing.
				if(this.m_tipLayer!=null){
					this.m_tipGroup=bb_display.g_Display.p_NewGroup(this.m_tipLayer);
					// The centre of the icon's bound, divided by the display scale.
					float x=(this.m_bg.m_bound.p_x()+this.m_bg.m_bound.p_width()/2.0f)/bb_display.g_Display.m_xScale;
					float y=(this.m_bg.m_bound.p_y()+this.m_bg.m_bound.p_height()/2.0f)/bb_display.g_Display.m_yScale;
					// tip direction: 0 right, 1 left, 2 below, 3 above
					int dir;
					// The vertical checks take priority. For example, with y 100 and height 80,
					// the top is at 60, which is under 140, so the tip goes below even if the icon
					// is near the right edge.
					if((y-(float)(this.m_bg.m_height/2))<140.0f){
						dir=2;
					}else{
						if((y+(float)(this.m_bg.m_height/2))>=(float)(bb_display.g_Display.m_height-140)){
							dir=3;
						}else{
							if((x+(float)(this.m_bg.m_width/2))>=(float)(bb_display.g_Display.m_width-300)){
								dir=1;
							}else{
								dir=0;
							}
						}
					}
					// One (dx,dy) pair per dir: right (1,0), left (-1,0), below (0,1), above
					// (0,-1). The pointer sits on the icon edge facing the tip.
					int[] pointPosArr=new int[]{1,0,-1,0,0,1,0,-1};
					// Integer maths on the offset: for dir 1 with width 80, posx is x + (-1*80)/2
					// = x-40.
					float posx=x+(float)(pointPosArr[dir*2]*this.m_bg.m_width/2);
					float posy=y+(float)(pointPosArr[dir*2+1]*this.m_bg.m_height/2);
					int[] pointRotateArr=new int[]{180,0,270,90};
					c_sGroup ptGroup=bb_display.g_Display.p_NewGroup(this.m_tipGroup);
					ptGroup.p_SetXY((int)posx,(int)posy);
					c_sImage pt1=bb_display.g_Display.p_NewImageFromSprite(ptGroup,0,0,this.m_imageRes,371,0);
					pt1.p_SetReferencePoint(5);
					pt1.p_TransRotation2(pointRotateArr[dir],0);
					// The second pointer piece sits one pointer width further along the same
					// direction. The first piece's width is used on both axes.
					c_sImage pt2=bb_display.g_Display.p_NewImageFromSprite(ptGroup,(pointPosArr[dir*2]*pt1.m_width),(pointPosArr[dir*2+1]*pt1.m_width),this.m_imageRes,371,1);
					int[] pt2RefPointArr=new int[]{9,5,3,7};
					pt2.p_SetReferencePoint(pt2RefPointArr[dir]);
					int[] pt2MoveArr=new int[]{0,1,0,0};
					pt2.p_SetXY((pt2.m_x+pt2MoveArr[dir]),pt2.m_y);
					// Per-dir (dx,dy) pairs that move from the pointer point to the tip's content
					// origin. For example, dir 0 moves 14 right and 160 up, and dir 3 moves 158
					// left and 338 up.
					int[] tipOffset=new int[]{14,-160,-318,-160,-158,14,-158,-338};
					posx=posx+(float)tipOffset[dir*2];
					posy=posy+(float)tipOffset[dir*2+1];
					// The tip repeats the thumbnail's background and icon 50,50 in from its
					// origin, with the text to their right and below.
					bb_display.g_Display.p_NewImageFromSprite(this.m_tipGroup,(int)(50.0f+posx),(int)(50.0f+posy),this.m_imageRes,285,this.m_stuffCfg.m_Trait);
					bb_display.g_Display.p_NewImageFromSprite(this.m_tipGroup,(int)(50.0f+posx),(int)(50.0f+posy),this.m_imageRes,279,Integer.parseInt(this.m_textinfo[0].trim())-1);
					bb_display.g_Display.p_NewTextfield(this.m_tipGroup,(int)(100.0f+posx),(int)(34.0f+posy),GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("WeaponStuff",String.valueOf(this.m_stuffCfg.m_Id),"Name",false),200,40,33).p_SetReferencePoint(9);
					// Each template has "{TEXT}" replaced by the matching description field.
					bb_display.g_Display.p_NewTextfield(this.m_tipGroup,(int)(100.0f+posx),(int)(66.0f+posy),GameGlobals.g_game.m_fontS,bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","ThumbTip","PropertyType",false),"{TEXT}",this.m_textinfo[1]),200,40,33).p_SetReferencePoint(9);
					bb_display.g_Display.p_NewTextfield(this.m_tipGroup,(int)(15.0f+posx),(int)(98.0f+posy),GameGlobals.g_game.m_fontS,bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","ThumbTip","DesText",false),"{TEXT}",this.m_textinfo[2]),278,100,9).p_SetReferencePoint(2);
					bb_display.g_Display.p_NewTextfield(this.m_tipGroup,(int)(15.0f+posx),(int)(186.0f+posy),GameGlobals.g_game.m_fontS,bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","ThumbTip","GainText",false),"{TEXT}",this.m_textinfo[3]),278,100,9).p_SetReferencePoint(2);
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		if(this.m_lbCnt!=null){
			this.m_lbCnt.p_Discard();
		}
		if(this.m_bg!=null){
			this.m_bg.p_Discard();
		}
		if(this.m_tipGroup!=null){
			this.m_tipGroup.p_Discard();
			this.m_tipGroup=null;
		}
		return 0;
	}
}
