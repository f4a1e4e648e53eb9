/*
 * Manages a key/value label pair on a layer: an optional key textfield, a value textfield, and an
 * optional background taken from sprite 417 and picked by a color tag. Init34 places the parts
 * from a base point plus offsets. SetColorTag swaps the background and moves the labels to the end
 * of the layer's order. Show, Hidden and Discard act only on the parts that exist.
 */
package com.prinozo.mjwy;

class c_sKVItem{
	c_sTextfield m_lbKey=null;
	c_sTextfield m_lbValue=null;
	c_sImage m_rtBg=null;
	/**
	 * -1 means no background; Init34 builds one only for tags of 0 and up.
	 */
	int m_cTagId=-1;
	c_sLayer m_layer=null;
	int m_x=0;
	int m_y=0;
	/**
	 * Left edge: the base x, or x minus half the background width once a background exists; x 200
	 * with width 120 gives 140.
	 */
	int m_left=0;
	int m_keyOffx=0;
	int m_valOffx=0;
	int m_valOffy=0;
	c_Font m_font=null;
	public final c_sKVItem m_sKVItem_new(){
		return this;
	}
	public final int p_Discard(){
		if((m_lbKey)!=null){
			m_lbKey.p_Discard();
		}
		if((m_lbValue)!=null){
			m_lbValue.p_Discard();
		}
		if((m_rtBg)!=null){
			m_rtBg.p_Discard();
		}
		return 0;
	}
	public final int p_Hidden(){
		if((m_lbKey)!=null){
			m_lbKey.p_Hidden();
		}
		if((m_lbValue)!=null){
			m_lbValue.p_Hidden();
		}
		if((m_rtBg)!=null){
			m_rtBg.p_Hidden();
		}
		return 0;
	}
	public final int p_Init34(c_sLayer t_layer,int t_x,int t_y,String t_key,String t_val,int t_keyOffx,c_Font t_font,int t_cTagId,int t_valOffx,
		int t_valOffy,int t_width,int t_height,int t_alignment,int t_vAlignment){
		m_layer=t_layer;
		m_x=t_x;
		m_y=t_y;
		this.m_left=t_x;
		m_cTagId=t_cTagId;
		m_keyOffx=t_keyOffx;
		m_valOffx=t_valOffx;
		m_valOffy=t_valOffy;
		if(m_cTagId>=0){
			m_rtBg=bb_display.g_Display.p_NewImageFromSprite(m_layer,m_x,m_y,GameGlobals.g_game.m_gameScene.m_baseResource,417,m_cTagId);
			this.m_left=t_x-m_rtBg.m_width/2;
		}
		m_font=t_font;
		// A null font falls back to the game's small font.
		if(((t_font)!=null)){
			m_font=t_font;
		}else{
			m_font=GameGlobals.g_game.m_fontS;
		}
		if(t_key.length()!=0){
			m_lbKey=bb_display.g_Display.p_NewTextfield(m_layer,m_x+m_keyOffx,m_y,m_font,t_key,-1,-1,36);
		}
		// Width -1, height -1 and alignment 0 together select a size from the background: its
		// width, twice its height, and vertical alignment 36.
		if(t_width==-1 && t_height==-1 && t_alignment==0){
			t_width=m_rtBg.m_width;
			t_height=m_rtBg.m_height*2;
			t_vAlignment=36;
		}
		m_lbValue=bb_display.g_Display.p_NewTextfield(m_layer,m_x+m_valOffx,m_y+m_valOffy,m_font,t_val,t_width,t_height,t_vAlignment);
		if(t_alignment!=0){
			m_lbValue.p_SetReferencePoint(t_alignment);
		}
		// m_cTagId already equals t_cTagId at this point, so this call changes nothing; only later
		// tag changes take effect.
		p_SetColorTag(t_cTagId);
		return 0;
	}
	public final int p_SetCaption(String t_caption,int t_align,int t_width,int t_height,int t_vAlign){
		if(m_lbKey==null){
			m_lbKey=bb_display.g_Display.p_NewTextfield(m_layer,m_x+m_keyOffx,m_y,m_font,t_caption,t_width,t_height,t_vAlign);
		}else{
			m_lbKey.p_SetValue(t_caption);
			m_lbKey.p_SetXY(m_x+m_keyOffx,m_y);
		}
		if(t_align!=-1){
			m_lbKey.p_SetReferencePoint(t_align);
		}
		return 0;
	}
	public final int p_SetColorTag(int t_tagId){
		// A call with the same tag does nothing; otherwise an existing background is removed and
		// rebuilt at the base point with the new tag.
		if(t_tagId!=m_cTagId){
			m_cTagId=t_tagId;
			if((m_rtBg)!=null){
				m_layer.p_Remove6(m_rtBg);
				m_rtBg=null;
				m_rtBg=bb_display.g_Display.p_NewImageFromSprite(m_layer,m_x,m_y,GameGlobals.g_game.m_gameScene.m_baseResource,417,m_cTagId);
			}
			// The labels are moved to the end of the layer's order after the background is
			// recreated.
			if(m_cTagId!=-1){
				if((m_lbValue)!=null){
					m_lbValue.p_ToLast();
				}
				if((m_lbKey)!=null){
					m_lbKey.p_ToLast();
				}
			}
		}
		return 0;
	}
	public final int p_SetValue4(String t_val,int t_emptyStrRep){
		m_lbValue.p_SetValue(t_val);
		return 0;
	}
	public final int p_Show(){
		if((m_lbKey)!=null){
			m_lbKey.p_Show();
		}
		if((m_lbValue)!=null){
			m_lbValue.p_Show();
		}
		if((m_rtBg)!=null){
			m_rtBg.p_Show();
		}
		return 0;
	}
}
