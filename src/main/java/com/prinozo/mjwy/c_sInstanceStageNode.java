/*
 * Draws one stage marker on the instance map: an enter button, a name label over a backdrop, and
 * an optional fading, rotating focus image. m_form must be set before p_Init86, which reads its
 * m_instanceRes. p_Discard releases only the button and the focus image.
 */
package com.prinozo.mjwy;

class c_sInstanceStageNode{
	c_sButton m_btEnter=null;
	c_sLayer m_layer=null;
	c_sInstanceLevelCfg m_cfg=null;
	int m_x=0;
	int m_y=0;
	c_sImage m_imgFocus=null;
	c_sInstanceForm m_form=null;
	public c_sInstanceStageNode(){
	}
	public final c_sInstanceStageNode m_sInstanceStageNode_new(){
		return this;
	}
	public final int p_Discard(){
		if(this.m_btEnter!=null){
			this.m_btEnter.p_Discard();
		}
		if(this.m_imgFocus!=null){
			this.m_imgFocus.p_Discard();
		}
		return 0;
	}
	public final int p_Init86(c_sLayer t_layer,int t_x,int t_y,String t_name,int t_mode,int t_unlocked,boolean t_showFlash,String t_name4btn,int t_fid,c_sCallback t_onbttn,c_sInstanceLevelCfg t_cfg){
		this.m_layer=t_layer;
		this.m_cfg=t_cfg;
		// Each mode owns three frames of sprite 651: mode*3 normal, +1 pressed, +2 locked. Mode 1
		// uses frames 3/4 when unlocked and 5/5 when locked.
		int t_img0=t_mode*3+0;
		int t_img1=t_mode*3+1;
		if(t_unlocked==0){
			t_img0=t_mode*3+2;
			t_img1=t_mode*3+2;
		}
		this.m_btEnter=GameGlobals.g_game.p_NewButton2(t_layer,t_name4btn,t_x,t_y,this.m_form.m_instanceRes,651,t_img0,t_img1,null,"",0,null);
		this.m_btEnter.p_SetID(t_fid);
		this.m_btEnter.p_AddCallback(t_onbttn);
		// The label offset is indexed by mode, so t_mode must be 0 or 1.
		int[] t_lvnameDy=new int[]{-66,-76};
		this.m_x=t_x;
		this.m_y=t_y+t_lvnameDy[t_mode];
		bb_display.g_Display.p_NewImageFromSprite(t_layer,this.m_x,this.m_y,GameGlobals.g_game.m_gameScene.m_baseResource,417,1);
		bb_display.g_Display.p_NewTextfield(t_layer,this.m_x,this.m_y,GameGlobals.g_game.m_fontS,t_name,-1,-1,36);
		if(t_showFlash){
			// The focus image is also clickable, with ID 105, and animates toward alpha 0.5 and a
			// -360 rotation.
			this.m_imgFocus=bb_display.g_Display.p_NewImageFromSprite(t_layer,t_x,t_y,this.m_form.m_instanceRes,653,2);
			this.m_imgFocus.p_SetID(105);
			this.m_imgFocus.p_AddCallback(t_onbttn);
			this.m_imgFocus.p_TransAlpha2(0.5f,500);
			this.m_imgFocus.p_TransRotation2(-360.0f,2000);
		}
		return 0;
	}
}
