/*
 * Lays out one page of four tower floors in a single group, numbered m_num*4+1 through m_num*4+4.
 * Each c_sTowerForm is prepended to the form's shared list. p_SetLayerNum must be called before
 * p_OnInit4 so the numbers match the page. Discard releases the whole group.
 */
package com.prinozo.mjwy;

class c_sTowerPage
{
	c_sGroup m_group=null;
	int m_num=0;
	c_sLayer m_towerLayer=null;
	public final c_sTowerPage m_sTowerPage_new()
	{
		return this;
	}
	public final int p_Discard()
	{
		if(this.m_group!=null){
			this.m_group.p_Discard();
		}
		return 0;
	}
	public final int p_OnInit4(c_sLv2Tower t_form,c_sLayer t_towerLayer,int t_offset_x,int t_offset_y,int t_left_x,int t_interval,c_sSpriteResource t_cardRes)
	{
		this.m_towerLayer=t_towerLayer;
		this.m_group=bb_display.g_Display.p_NewGroup(this.m_towerLayer);
		c_sTowerForm t_tf=new c_sTowerForm().m_sTowerForm_new();
		// Floors are created highest first, at rising fractions of the panel height. Because each
		// one is added first, the list ends lowest first: for m_num 1, floors 8, 7, 6, 5 are added
		// and 5 is at the head.
		t_tf.p_OnInit3(t_form,this.m_group,(this.m_num*4)+4,t_left_x-80,(int)(t_offset_y+t_form.m_mainPanelHeight*0.01f),t_cardRes);
		t_form.m_sTowerFormList.p_AddFirst6(t_tf);
		t_tf=new c_sTowerForm().m_sTowerForm_new();
		t_tf.p_OnInit3(t_form,this.m_group,(this.m_num*4)+3,338,(int)(t_offset_y+t_form.m_mainPanelHeight*0.13f),t_cardRes);
		t_form.m_sTowerFormList.p_AddFirst6(t_tf);
		t_tf=new c_sTowerForm().m_sTowerForm_new();
		t_tf.p_OnInit3(t_form,this.m_group,(this.m_num*4)+2,159,(int)(t_offset_y+t_form.m_mainPanelHeight*0.48f),t_cardRes);
		t_form.m_sTowerFormList.p_AddFirst6(t_tf);
		t_tf=new c_sTowerForm().m_sTowerForm_new();
		t_tf.p_OnInit3(t_form,this.m_group,(this.m_num*4)+1,t_left_x-185,(int)(t_offset_y+t_form.m_mainPanelHeight*0.58f),t_cardRes);
		t_form.m_sTowerFormList.p_AddFirst6(t_tf);
		return 0;
	}
	public final int p_SetLayerNum(int t_num)
	{
		this.m_num=t_num;
		return 0;
	}
}
