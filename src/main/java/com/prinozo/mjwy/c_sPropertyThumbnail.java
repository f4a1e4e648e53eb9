/*
 * Builds an icon thumbnail for a named game property, with a background tier, an optional value
 * caption, an optional animated effect and, when touchable, a pop-up tip panel. The constructor
 * reads five pipe-separated fields from the language table into m_textinfo, and the click handler
 * reuses them to fill the tip. Touch event id 1 opens the tip in m_tipLayer, id 2 closes it, and
 * OnDiscard releases the background and any open tip.
 */
package com.prinozo.mjwy;

class c_sPropertyThumbnail extends c_sThumbnail{
	
	//Field
	String[] m_textinfo=bb_std_lang.emptyStringArray;
	int m_bglevel=0;
	c_sSpriteResource m_imageRes=null;
	c_sImage m_bg=null;
	String m__text="";
	c_sGroup m_tipGroup=null;
	//Method
	public final c_sPropertyThumbnail m_sPropertyThumbnail_new(c_sLayer p_parent,int p_x,int p_y,c_sSpriteResource p_imageRes,String p_key,int p_value,boolean p_bvisible,boolean p_beffect,boolean p_btouch){
		super.m_sThumbnail_new();
		// The entry must split into exactly five fields, which the tip reads in order: icon
		// number, title, type text, description and gain text.
		this.m_textinfo=bb_std_lang.split(GameGlobals.g_langmgr.p_Get3("UI","ThumbTip","Property_"+p_key,false),"|");
		if(bb_std_lang.length(this.m_textinfo)!=5){
			bb_std_lang.error("sPropertyThumbnail Error, key:"+p_key);
		}
		// CP gets background tier 2, CubeKey and Soul get tier 1, and every other key keeps 0; the
		// tier is the frame used from sprite 285 and also decides the effect.
		if(p_key.compareTo("CP")==0){
			this.m_bglevel=2;
		}else{
			if(p_key.compareTo("CubeKey")==0 || p_key.compareTo("Soul")==0){
				this.m_bglevel=1;
			}
		}
		this.m_imageRes=p_imageRes;
		this.p_InitBase3(p_parent,p_x,p_y);
		this.m_bg=bb_display.g_Display.p_NewImageFromSprite(this.m_iconGroup,0,0,p_imageRes,285,this.m_bglevel);
		int t_=Integer.parseInt(this.m_textinfo[0].trim());
		// A first field of 0 means no overlay icon; otherwise field n shows frame n-1, so 3 shows
		// frame 2.
		if(t_!=0){
			bb_display.g_Display.p_NewImageFromSprite(this.m_iconGroup,0,0,p_imageRes,287,t_-1);
		}
		// With a value of 0 the caption stays empty, but the text field is still created when
		// p_bvisible is set.
		if(p_value!=0){
			this.m__text=GameGlobals.g_langmgr.p_Get3("UI","Property",p_key,false)+String.valueOf(p_value);
		}
		if(p_bvisible){
			bb_display.g_Display.p_NewTextfield(this.m_iconGroup,0,this.m_bg.m_height/2+15,GameGlobals.g_game.m_fontS,this.m__text,-1,-1,36);
		}
		if(p_beffect){
			int t_action=0;
			// Only tier 2 has an effect action, so tiers 0 and 1 leave t_action at 0 and no sprite
			// is made.
			if(this.m_bglevel==2){
				t_action=283;
			}
			if(t_action!=0){
				c_sSprite t_effect=bb_display.g_Display.p_NewSprite(this.m_iconGroup,0,0,p_imageRes,-1,-1);
				t_effect.p_SetAction(t_action,40,1);
				t_effect.p_SetFrame(0);
				t_effect.p_Play();
			}
		}
		if(p_btouch){
			// Touch is registered on the background with event id 1, which p_OnClick treats as the
			// request to open the tip.
			this.m_tipMaskAlpha=0.0f;
			this.p_SetTouchEvent(this.m_bg,"thumbnail",1,this);
		}
		return this;
	}
	public final c_sPropertyThumbnail m_sPropertyThumbnail_new2(){
		super.m_sThumbnail_new();
		return this;
	}
	@Override
	public final int p_OnClick(c_sObject p_eventobject,int p_x,int p_y,int p_type){
		super.p_OnClick(p_eventobject,p_x,p_y,p_type);
		if(p_eventobject.m_id==2){
			if(this.m_tipGroup!=null){
				this.m_tipGroup.p_Discard();
				this.m_tipGroup=null;
			}
		}else{
			if(p_eventobject.m_id==1){
				if(this.m_tipLayer!=null){
					this.m_tipGroup=bb_display.g_Display.p_NewGroup(this.m_tipLayer);
					// The tip is placed around the centre of the background's bound, divided by
					// the display scale factors.
					float t_xselected=(this.m_bg.m_bound.p_x()+this.m_bg.m_bound.p_width()/2.0f)/bb_display.g_Display.m_xScale;
					float t_yselected=(this.m_bg.m_bound.p_y()+this.m_bg.m_bound.p_height()/2.0f)/bb_display.g_Display.m_yScale;
					// Each array is indexed by direction (0 the +x side, 1 the -x side, 2 the +y
					// side, 3 the -y side) and holds the unit offset, the panel offset from the
					// anchor, the arrow angle, the arrow x nudge and the arrow reference point.
					int[] t_kX=new int[]{1,-1,0,0};
					int[] t_kY=new int[]{0,0,1,-1};
					int[] t_infoX=new int[]{14,-318,-158,-158};
					int[] t_infoY=new int[]{-160,-160,14,-338};
					int[] t_arrowAngle=new int[]{180,0,270,90};
					int[] t_arrowOffsetX=new int[]{0,1,0,0};
					int[] t_arrowPointer=new int[]{9,5,3,7};
					float t_x=0.0f;
					float t_y=0.0f;
					c_sGroup t_group=null;
					c_sObject t_obj=null;
					c_sImage t_img=null;
					int t_direction=0;
					// The checks run in order, so being within 140 of the top wins over the bottom
					// and right checks; for example, a background 100 high centred at y 150 has
					// its top at 100, which is under 140, so direction 2 gives anchor y 200 and
					// panel offset (-158, 14).
					if(t_yselected-this.m_bg.m_height/2<140.0f){
						t_direction=2;
					}else{
						if(t_yselected+this.m_bg.m_height/2>=(float)(bb_display.g_Display.m_height-140)){
							t_direction=3;
						}else{
							if(t_xselected+this.m_bg.m_width/2>=(float)(bb_display.g_Display.m_width-300)){
								t_direction=1;
							}
						}
					}
					t_x=t_xselected+(float)(t_kX[t_direction]*this.m_bg.m_width/2);
					t_y=t_yselected+(float)(t_kY[t_direction]*this.m_bg.m_height/2);
					t_group=bb_display.g_Display.p_NewGroup(this.m_tipGroup);
					t_group.p_SetXY((int)(t_x),(int)(t_y));
					t_obj=bb_display.g_Display.p_NewImageFromSprite(t_group,0,0,this.m_imageRes,371,0);
					t_obj.p_SetReferencePoint(5);
					t_obj.p_TransRotation2(t_arrowAngle[t_direction],0);
					t_img=bb_display.g_Display.p_NewImageFromSprite(t_group,t_kX[t_direction]*t_obj.m_width,t_kY[t_direction]*t_obj.m_width,this.m_imageRes,371,1);
					t_img.p_SetReferencePoint(t_arrowPointer[t_direction]);
					t_img.p_SetXY(t_img.m_x+t_arrowOffsetX[t_direction],t_img.m_y);
					t_x+=(float)(t_infoX[t_direction]);
					t_y+=(float)(t_infoY[t_direction]);
					// Panel contents are laid out from the shifted corner: the icon at +50,+50,
					// the title and type text at x+100, and the description and gain text at x+15.
					bb_display.g_Display.p_NewImageFromSprite(this.m_tipGroup,(int)(t_x+50.0f),(int)(t_y+50.0f),this.m_imageRes,285,this.m_bglevel);
					int t_icon=Integer.parseInt(this.m_textinfo[0].trim());
					if(t_icon!=0){
						bb_display.g_Display.p_NewImageFromSprite(this.m_tipGroup,(int)(t_x+50.0f),(int)(t_y+50.0f),this.m_imageRes,287,t_icon-1);
					}
					bb_display.g_Display.p_NewTextfield(this.m_tipGroup,(int)(t_x+100.0f),(int)(t_y+34.0f),GameGlobals.g_game.m_fontS,this.m_textinfo[1],200,40,33).p_SetReferencePoint(9);
					bb_display.g_Display.p_NewTextfield(this.m_tipGroup,(int)(t_x+100.0f),(int)(t_y+66.0f),GameGlobals.g_game.m_fontS,bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","ThumbTip","PropertyType",false),"{TEXT}",this.m_textinfo[2]),200,40,33).p_SetReferencePoint(9);
					bb_display.g_Display.p_NewTextfield(this.m_tipGroup,(int)(t_x+15.0f),(int)(t_y+98.0f),GameGlobals.g_game.m_fontS,bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","ThumbTip","DesText",false),"{TEXT}",this.m_textinfo[3]),278,100,9).p_SetReferencePoint(2);
					bb_display.g_Display.p_NewTextfield(this.m_tipGroup,(int)(t_x+15.0f),(int)(t_y+186.0f),GameGlobals.g_game.m_fontS,bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","ThumbTip","GainText",false),"{TEXT}",this.m_textinfo[4]),278,100,9).p_SetReferencePoint(2);
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		if(this.m_bg!=null){
			this.m_bg.p_Discard();
		}
		if(this.m_tipGroup!=null){
			this.m_tipGroup.p_Discard();
		}
		return 0;
	}
}
