/*
 * Shows a scrollable rules dialog built from m_introText, which must be set before OnInit runs
 * because the constructor leaves it empty. OnInit places the background, a close button and an OK
 * button, both with id 51. It then creates a 780 by 408 list layer and lays out each
 * newline-separated line. Lines containing "|" become two-column table rows, and all other lines
 * become full-width text. Each line's starting offset is recorded in m_sectionPosMap. OnShow2 uses
 * that offset to scroll to the default section when textType is 1.
 */
package com.prinozo.mjwy;

class c_sRuleForm extends c_sLv2BaseForm{
	int m_textType=0;
	int m_defaultSection=0;
	String m_introText="";
	c_sButton m_btOk=null;
	c_sLayer m_listView=null;
	c_IntMap m_sectionPosMap=new c_IntMap().m_IntMap_new();
	int m_left=0;
	int m_top=0;
	String m__textinfo[]=bb_std_lang.emptyStringArray;
	String m__txtinfo[]=bb_std_lang.emptyStringArray;
	public final c_sRuleForm m_sRuleForm_new(int t_textType,int t_defaultSection){
		super.m_sLv2BaseForm_new();
		this.m_nameId=110;
		this.m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_BABELRULE","sheetLv2Bg/rule_bg.png",false);
		this.m_textType=t_textType;
		this.m_defaultSection=t_defaultSection;
		return this;
	}
	@Override
	public final int p_OnDiscard(){
		if(this.m_btOk!=null){
			this.m_btOk.p_Discard();
		}
		if(this.m_listView!=null){
			this.m_listView.p_Discard();
		}
		this.m_sectionPosMap.p_Clear2();
		// The map is nulled here, so the form must not be initialised again after discard.
		this.m_sectionPosMap=null;
		return 0;
	}
	@Override
	public final int p_OnInit(){
		c_sImage t_bg=bb_display.g_Display.p_NewImage5(m_formView,"sheetLv2Bg/lv3_bg_0001.png");
		t_bg.p_SetXY(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2);
		// The content origin is the centred background's top-left corner, offset by 22 and 62
		// pixels.
		this.m_left=bb_display.g_Display.m_width/2-t_bg.m_width/2+22;
		this.m_top=bb_display.g_Display.m_height/2-t_bg.m_height/2+62;
		int t_btnCloseX=this.m_left+808;
		int t_btnCloseY=this.m_top-30;
		// Any existing close button is removed before a new one is placed at the form's own
		// position.
		if(this.m__btClose!=null){
			this.m__topBgGroup.p_Remove6(this.m__btClose);
			this.m__btClose=null;
		}
		this.m__btClose=bb_display.g_Display.p_NewButton2(this.m__topBgGroup,"_btClose",t_btnCloseX,t_btnCloseY,GameGlobals.g_game.m_gameScene.m_baseResource,409,2,3,null,"",0,null);
		this.m__btClose.p_SetID(51);
		this.m__btClose.p_SetBoundScale(2.0f);
		this.m__btClose.p_AddCallback(m_formEvent);
		this.m__topBgGroup.p_ToLast();
		this.m_lbCaption.p_SetXY(this.m_left+416,this.m_top-30);
		this.m_lbCaption.p_Show();
		c_sImage t_diver=bb_display.g_Display.p_NewImage5(this.m_formView,"sheetLv2Bg/rule_bg.png");
		t_diver.p_SetXY(this.m_left+412,this.m_top+210);
		c_sButton t_btOk=null;
		c_sButton t_b2=GameGlobals.g_game.p_NewButton2(this.m_formView,"btOk",this.m_left+416,this.m_top+450,this.m_scene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),0,null);
		this.m_btOk=t_b2;
		t_btOk=t_b2;
		t_btOk.p_SetID(51);
		t_btOk.p_AddCallback(this.m_formEvent);
		this.m_listView=new c_sLayer().m_sLayer_new();
		this.m_scene.m_layerList.p_InsertAfter(this.m_formView,this.m_listView);
		// The list is centred on the divider image: 390 and 204 are half of its 780 by 408 view.
		this.m_listView.p_CreateLayer2(this.m_scene,this.m_left+412-390,this.m_top+210-204,780,408,780,408,264);
		this.m_listView.p_SetName("listView");
		int t_gap=10;
		int t_y=t_gap*3;
		int t_hasTitle=0;
		this.m__textinfo=bb_std_lang.split(this.m_introText,"\n");
		int t_index=0;
		for(int t_it=0;t_it<=bb_std_lang.length(this.m__textinfo)-1;t_it=t_it+1){
			this.m_sectionPosMap.p_Add2(t_index,t_y-t_gap*3);
			this.m__txtinfo=bb_std_lang.split(this.m__textinfo[t_it],"|");
			if(bb_std_lang.length(this.m__txtinfo)>1){
				int t_nPer=2;
				// Pieces are taken in pairs, so an odd trailing piece is dropped. For example,
				// "a|b|c" shows one row, a and b.
				int t_nidx=bb_std_lang.length(this.m__txtinfo)/t_nPer;
				for(int t_i=0;t_i<=t_nidx-1;t_i=t_i+1){
					// The first row of a table gets extra top space and sprite frame 0. Later rows
					// use frame 1.
					if(t_hasTitle==0){
						t_y=t_y+8;
						bb_display.g_Display.p_NewImageFromSprite(this.m_listView,390,t_y+18,(bb_std_lang.as(c_sGsMap.class,this.m_scene)).m_resMgr.m_lv2bRes,705,0).p_SetReferencePoint(7);
					}else{
						bb_display.g_Display.p_NewImageFromSprite(this.m_listView,390,t_y+18,(bb_std_lang.as(c_sGsMap.class,this.m_scene)).m_resMgr.m_lv2bRes,705,1).p_SetReferencePoint(7);
					}
					bb_display.g_Display.p_NewTextfield(this.m_listView,150,t_y,GameGlobals.g_game.m_fontS,GameGlobals.g_gameconfig.p_TextImageApply(this.m__txtinfo[t_i*2],""),-1,-1,36);
					bb_display.g_Display.p_NewTextfield(this.m_listView,480,t_y,GameGlobals.g_game.m_fontS,GameGlobals.g_gameconfig.p_TextImageApply(this.m__txtinfo[t_i*2+1],""),-1,-1,36);
					// Each table row advances y by 35 pixels.
					t_y=t_y+t_gap*3+t_gap/2;
					t_hasTitle=1;
				}
			}else{
				if(t_hasTitle==1){
					t_y=t_y+11;
				}
				int t_height=38;
				int t_af=9;
				int t_py=0;
				int t_alignr=t_gap*3+3;
				// Type 1 measures the wrapped text height at width 780 and adds 10. It also shifts
				// the text up 16 pixels and uses different alignment and reference values. Other
				// types use a fixed height of 38.
				if(this.m_textType==1){
					t_height=GameGlobals.g_game.m_fontS.p_GetHeight2(GameGlobals.g_gameconfig.p_TextImageApply(this.m__textinfo[t_it],""),780,bb_display.g_Display.m_xScale,bb_display.g_Display.m_yScale,true)+t_gap;
					t_af=2;
					t_py=-t_gap*8/5;
					t_alignr=9;
				}
				bb_display.g_Display.p_NewTextfield(this.m_listView,0,t_y+t_py,GameGlobals.g_game.m_fontS,GameGlobals.g_gameconfig.p_TextImageApply(this.m__textinfo[t_it],""),780,t_height,t_alignr).p_SetReferencePoint(t_af);
				t_y=t_y+t_height;
				t_hasTitle=0;
			}
			t_index++;
		}
		int t_realH=t_y;
		// The list height is at least the 408-pixel view, so short content does not scroll.
		if(t_realH<408){
			t_realH=408;
		}
		this.m_listView.p_SetHeight(t_realH);
		return 0;
	}
	@Override
	public final int p_OnShow2(){
		if(this.m_textType==1 && this.m_defaultSection!=0){
			int t_pos=this.m_sectionPosMap.p_Get2(this.m_defaultSection);
			// The offset is clamped to the largest scroll. For example, a height of 1000, a view
			// height of 408 and an offset of 700 scroll by 592.
			if(t_pos>this.m_listView.m_height-this.m_listView.m_viewHeight){
				t_pos=this.m_listView.m_height-this.m_listView.m_viewHeight;
			}
			this.m_listView.p_TransMove2(0,-t_pos,0,true);
		}
		return 0;
	}
}
