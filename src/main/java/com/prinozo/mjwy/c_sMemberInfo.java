/*
 * Builds one row of a guild member list inside a c_sLv2UnionForm: a background, column dividers, a
 * name button with a level icon, power and role text, and two management buttons. p_Init75 fills a
 * row for a member, while p_InitEmpty2 draws only the background and dividers. p_SetBtnByClass
 * then decides which management buttons show, using the "GuildClass" property and the member's
 * role. Every button reports clicks to the form's m_formEvent, which tells them apart by ID.
 * Column positions are fractions of the form's m_layerWidth.
 */
package com.prinozo.mjwy;

class c_sMemberInfo extends c_sRank{
	c_sImage m_rankImg;
	c_sImage m_icon;
	c_sGroup m_group;
	c_sTextfield m_lbBtnName;
	c_sTextfield m_lbBtnUp;
	c_sTextfield m_lbBtnDown;
	c_sButton m_nameBtn;
	c_sButton m_mgtupBtn;
	c_sButton m_mgtdownBtn;
	c_sLv2UnionForm m_form;
	int m_index;
	int m_pId;
	String m_pName;
	public c_sMemberInfo() {
		super();
		m_rankImg=null;
		m_icon=null;
		m_group=null;
		m_lbBtnName=null;
		m_lbBtnUp=null;
		m_lbBtnDown=null;
		m_nameBtn=null;
		m_mgtupBtn=null;
		m_mgtdownBtn=null;
		m_form=null;
		m_index=0;
		m_pId=0;
		m_pName="";
	}
	public final c_sMemberInfo m_sMemberInfo_new() {
		super.m_sRank_new(null);
		return this;
	}
	@Override
	public final int p_Discard() {
		// The null checks let the same discard run on rows built by p_InitEmpty2, where every
		// widget field except m_group stays null.
		if(m_rankImg!=null){
			m_rankImg.p_Discard();
		}
		if(m_icon!=null){
			m_icon.p_Discard();
		}
		if(m_group!=null){
			m_group.p_Discard();
		}
		if(m_lbBtnName!=null){
			m_lbBtnName.p_Discard();
		}
		if(m_lbBtnUp!=null){
			m_lbBtnUp.p_Discard();
		}
		if(m_lbBtnDown!=null){
			m_lbBtnDown.p_Discard();
		}
		if(m_nameBtn!=null){
			m_nameBtn.p_Discard();
		}
		if(m_mgtupBtn!=null){
			m_mgtupBtn.p_Discard();
		}
		if(m_mgtdownBtn!=null){
			m_mgtdownBtn.p_Discard();
		}
		return 0;
	}
	public final int p_Init75(c_sLv2UnionForm _form,c_sGroup _group,int _index,int _playerLv,int _pId,String _pName,int _pPower,int _role) {
		m_form=_form;
		m_group=_group;
		m_index=_index;
		m_pId=_pId;
		m_pName=_pName;
		int t_iframe=1;
		// Rows alternate background frames: even indexes use frame 1 and odd indexes use frame 2.
		if(m_index%2==0){
			t_iframe=1;
		}else{
			t_iframe=2;
		}
		c_sImage t_bg=bb_display.g_Display.p_NewImageFromSprite(m_group,0,0,m_form.m_lv2bRes,394,t_iframe);
		m_rankImg=t_bg;
		m_rankImg.p_SetScaleXY(m_form.m_sheetscale,1.0f);
		m_rankImg.p_SetReferencePoint(2);
		p_drawPartLine();
		String t_rolestr="";
		// Roles 1, 2 and 3 map to the Master, ViceMaster and Member text. Any other role leaves
		// the column blank.
		if(_role==1){
			t_rolestr=GameGlobals.g_langmgr.p_Get3("UI","Guild","Master",false);
		}else if(_role==2){
			t_rolestr=GameGlobals.g_langmgr.p_Get3("UI","Guild","ViceMaster",false);
		}else if(_role==3){
			t_rolestr=GameGlobals.g_langmgr.p_Get3("UI","Guild","Member",false);
		}
		m_nameBtn=GameGlobals.g_game.p_NewButton2(m_group,String.valueOf(m_pId),(int)((m_form.m_layerWidth)*0.1265f),32,m_form.m_scene.m_baseResource,402,0,1,GameGlobals.g_game.m_fontM,"",0,null);
		// The icon frame comes from the level in whole hundreds using integer division, so level
		// 250 gives 250/100+19 = frame 21.
		m_icon=bb_display.g_Display.p_NewImageFromSprite(m_nameBtn,-57,0,GameGlobals.g_game.m_gameScene.m_iconRes,220,_playerLv/100+20-1);
		m_nameBtn.p_SetID(3010);
		m_nameBtn.p_AddCallback(m_form.m_formEvent);
		// The name button is fitted to the first column, 0.253 of the layer width, but is never
		// enlarged. For example, with a width of 800 and a 250-pixel image the scale is 202.4/250
		// ≈ 0.81. A 150-pixel image would give 1.35, which is capped to 1.0.
		float t_nameScale=((m_form.m_layerWidth)*0.253f)/m_nameBtn.m_normalImage.m_width;
		if(t_nameScale>1.0f){
			t_nameScale=1.0f;
		}
		m_nameBtn.p_SetScaleXY(t_nameScale,t_nameScale);
		m_lbBtnName=bb_display.g_Display.p_NewTextfield(m_group,m_nameBtn.m_x+20,m_nameBtn.m_y,GameGlobals.g_game.m_fontS,m_pName,-1,-1,4|32);
		bb_display.g_Display.p_NewTextfield(m_group,(int)((m_form.m_layerWidth)*0.3765f),m_form.m_onelineHeight/2,GameGlobals.g_game.m_fontS,String.valueOf(_pPower),-1,-1,4|32);
		bb_display.g_Display.p_NewTextfield(m_group,(int)((m_form.m_layerWidth)*0.6235f),m_form.m_onelineHeight/2,GameGlobals.g_game.m_fontS,t_rolestr,-1,-1,4|32);
		// The two management buttons each take half of the last column, which runs from 0.747 to
		// 1.0. Both use the same scale.
		float t_btnWidth=((m_form.m_layerWidth)*0.247f)/2.0f;
		m_mgtupBtn=GameGlobals.g_game.p_NewButton2(m_group,m_pName+"_"+String.valueOf(m_pId),0,0,m_form.m_scene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontM,"",0,null);
		m_mgtupBtn.p_SetID(3012);
		m_mgtupBtn.p_AddCallback(m_form.m_formEvent);
		float t_scale=t_btnWidth/m_mgtupBtn.m_normalImage.m_width;
		m_mgtupBtn.p_SetScaleXY(t_scale,m_form.m_sheetscale);
		// The up button sits at the last column boundary, and its label is moved right by half the
		// scaled button width. The down button sits at the right edge, and its label is moved left
		// by the same amount.
		m_mgtupBtn.p_SetXY((int)((m_form.m_layerWidth)*0.747f),32);
		m_mgtupBtn.p_SetReferencePoint(9);
		m_lbBtnUp=bb_display.g_Display.p_NewTextfield(m_group,(int)((float)(m_mgtupBtn.m_x)+m_mgtupBtn.m_normalImage.m_width*t_scale/2.0f),m_mgtupBtn.m_y,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Guild","lbMgtUp",false),-1,-1,4|32);
		m_mgtdownBtn=GameGlobals.g_game.p_NewButton2(m_group,m_pName+"_"+String.valueOf(m_pId),0,0,m_form.m_scene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontM,"",0,null);
		m_mgtdownBtn.p_SetID(3013);
		m_mgtdownBtn.p_AddCallback(m_form.m_formEvent);
		m_mgtdownBtn.p_SetScaleXY(t_scale,m_form.m_sheetscale);
		m_mgtdownBtn.p_SetXY((int)(m_form.m_layerWidth),32);
		m_mgtdownBtn.p_SetReferencePoint(5);
		m_lbBtnDown=bb_display.g_Display.p_NewTextfield(m_group,(int)((float)(m_mgtdownBtn.m_x)-m_mgtdownBtn.m_normalImage.m_width*t_scale/2.0f),m_mgtdownBtn.m_y,GameGlobals.g_game.m_fontS,GameGlobals.g_langmgr.p_Get3("UI","Guild","lbMgtDown",false),-1,-1,4|32);
		// Which buttons are visible depends on the integer "GuildClass" game property as well as
		// on this row's role.
		int t_class=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildClass");
		p_SetBtnByClass(t_class,_role);
		return 0;
	}
	public final int p_InitEmpty2(c_sLv2UnionForm _form,c_sGroup _group,int _index) {
		m_form=_form;
		m_group=_group;
		m_index=_index;
		int t_iframe=1;
		if(m_index%2==0){
			t_iframe=1;
		}else{
			t_iframe=2;
		}
		c_sImage t_bg=bb_display.g_Display.p_NewImageFromSprite(m_group,0,0,m_form.m_lv2bRes,394,t_iframe);
		t_bg.p_SetScaleXY(m_form.m_sheetscale,1.0f);
		t_bg.p_SetReferencePoint(2);
		p_drawPartLine();
		return 0;
	}
	public final int p_SetBtnByClass(int _class,int _role) {
		// With class 1, a role-2 row shows Demise (3011) and Down (3013). With class 1 or 2, a
		// role-3 row shows Up (3012) and Kickout (3014). Every other combination hides both
		// buttons and their labels. The buttons must already exist from p_Init75.
		if(_class==1){
			if(_role==2){
				m_lbBtnUp.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbMgtDemise",false));
				m_mgtupBtn.p_SetID(3011);
				m_lbBtnDown.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbMgtDown",false));
				m_mgtdownBtn.p_SetID(3013);
			}else if(_role==3){
				m_lbBtnUp.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbMgtUp",false));
				m_mgtupBtn.p_SetID(3012);
				m_lbBtnDown.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbMgtKickout",false));
				m_mgtdownBtn.p_SetID(3014);
			}else{
				m_lbBtnUp.p_Hidden();
				m_mgtupBtn.p_Hidden();
				m_lbBtnDown.p_Hidden();
				m_mgtdownBtn.p_Hidden();
			}
		}else if(_class==2){
			if(_role==3){
				m_lbBtnUp.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbMgtUp",false));
				m_mgtupBtn.p_SetID(3012);
				m_lbBtnDown.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbMgtKickout",false));
				m_mgtdownBtn.p_SetID(3014);
			}else{
				m_lbBtnUp.p_Hidden();
				m_mgtupBtn.p_Hidden();
				m_lbBtnDown.p_Hidden();
				m_mgtdownBtn.p_Hidden();
			}
		}else{
			m_lbBtnUp.p_Hidden();
			m_mgtupBtn.p_Hidden();
			m_lbBtnDown.p_Hidden();
			m_mgtdownBtn.p_Hidden();
		}
		return 0;
	}
	public final int p_drawPartLine() {
		// Dividers sit at 0.253, 0.5 and 0.747 of the layer width, which are the boundaries
		// between the four columns laid out in p_Init75.
		float t_onelineScale=m_form.m_sheetscale;
		c_sImage t_r=bb_display.g_Display.p_NewImageFromSprite(m_group,(int)((m_form.m_layerWidth)*0.253f),0,m_form.m_lv2bRes,702,0);
		t_r.p_SetScaleXY(t_onelineScale,1.0f);
		t_r.p_SetReferencePoint(2);
		t_r=bb_display.g_Display.p_NewImageFromSprite(m_group,(int)((m_form.m_layerWidth)*0.5f),0,m_form.m_lv2bRes,702,0);
		t_r.p_SetScaleXY(t_onelineScale,1.0f);
		t_r.p_SetReferencePoint(2);
		t_r=bb_display.g_Display.p_NewImageFromSprite(m_group,(int)((m_form.m_layerWidth)*0.747f),0,m_form.m_lv2bRes,702,0);
		t_r.p_SetScaleXY(t_onelineScale,1.0f);
		t_r.p_SetReferencePoint(2);
		return 0;
	}
}
