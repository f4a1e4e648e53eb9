/*
 * Shows a small numeric badge: a background sprite plus one digit sprite per character, centred in
 * a group on the given layer. Values are capped at 99 and drawn without a sign. The badge hides
 * itself at or below the minimum unless minVisible is set. The background is registered with this
 * object as its callback, so p_OnTransColorEnd drives a colour flash back and forth between the
 * normal colour and a flash colour, a set number of times.
 */
package com.prinozo.mjwy;

class c_sNumTip extends c_sCallback{
	
	c_sGroup m_group = null ;
	
	c_Color m_normalColor = bb_color.g_Colors.p_White() ;
	
	c_Color m_flashFromColor = null ;
	c_Color m_flashToColor = null ;
	c_Color m_flashColor = new c_Color().m_Color_new5() ;
	int m_flashTweenTime = 0 ;
	int m_flashCount = 0 ;
	int m_flashDir = 1 ;
	
	c_sGroup m_numGroup = null ;
	
	boolean m_visible = true ;
	
	c_sImage m_tipBg = null ;
	c_List60 m_numNodes = new c_List60().m_List_new();
	String m_text = "" ;
	/**
	 * Starts at -1, so the first p_SetValue3 call builds the digits unless it also passes -1.
	 */
	int m_val = -1;
	int m_minVal = 0 ;
	int m_maxVal = 0 ;
	boolean m_minVisible = false ;
	
	public c_sNumTip()
	{
		
	}
	public final c_sNumTip m_sNumTip_new()	{
		super.m_sCallback_new();
		return this ;
	}
	public final int p_Discard(){
		if(m_tipBg != null)m_tipBg.p_Discard();
		c_Enumerator52 enumNumNodes = m_numNodes.p_ObjectEnumerator() ;
		while(	enumNumNodes.p_HasNext()		)	{
			c_sObject node = enumNumNodes.p_NextObject();
			node.p_Discard();
		}
		m_numNodes.p_Clear2();
		m_numNodes = null ;
		if(m_numGroup != null)	m_numGroup.p_Discard();
		if(m_group != null)m_group.p_Discard();
		return 0 ;
	}
	/**
	 * A null colour skips the flash entirely, which is the case for the call from p_Init25. At or
	 * above a positive maximum the direction is reversed, starting at the flash colour and
	 * returning to normal.
	 */
	public final int p_FlashColor( c_Color color , int tweenTime , int count ){
		if(color != null)
		{
			color.p_CopyTo( m_flashColor );
			m_flashTweenTime = tweenTime ;
			m_flashCount = count ;
			m_flashDir = 1 ;
			
			if(m_maxVal > 0 && m_val >= m_maxVal)
			{
				m_flashFromColor = m_flashColor ;
				m_flashToColor = m_normalColor ;
			}
			else
			{
				m_flashFromColor = m_normalColor ;
				m_flashToColor = m_flashColor ;
			}
			m_tipBg.p_TransColor2( m_flashFromColor , 0 );
			m_tipBg.p_TransColor2( m_flashToColor , m_flashTweenTime );
		}
		return 0 ;
	}
	public final int p_Init25(c_sLayer layer , int x , int y , int frameId , boolean minVisible , int min , int max , int val){
		m_group = bb_display.g_Display.p_NewGroup( layer );
		m_group.p_SetXY(x, y);
		m_tipBg = bb_display.g_Display.p_NewImageFromSprite( m_group , 0 , 0 , GameGlobals.g_game.m_gameScene.m_baseResource ,  412 , frameId );
		m_tipBg.p_SetID(203);
		m_tipBg.p_AddCallback(this) ;
		
		m_numGroup = bb_display.g_Display.p_NewGroup( m_group );
		
		this.m_minVisible = minVisible ;
		this.p_SetRange(min, max);
		this.p_SetValue3(val , null , 250 , 6);
		return 0 ;
	}
	// Bounces the background colour back and forth until flashCount runs out
	@Override
	public final int p_OnTransColorEnd(c_sObject obj){
		if(m_flashDir == 1)
		{
			m_tipBg.p_TransColor2( m_flashFromColor , m_flashTweenTime );
			m_flashDir = 0 ;
		}
		else
		{
			if(m_flashCount > 0)
			{
				m_tipBg.p_TransColor2( m_flashToColor , m_flashTweenTime );
				m_flashDir = 1 ;
			}
			m_flashCount -- ;
		}
		return 0;
	}
	
	public final int p_SetRange(int min , int max)	{
		this.m_minVal = min ;
		this.m_maxVal = max ;
		return 0 ;
	}
	public final int p_SetValue3(int val , c_Color color , int tweenTime , int tweenCount)
	{
		// Values of 100 or more are shown as 99, so at most two digit sprites exist.
		if(val >= 100)val = 99 ;
		if(val != this.m_val)
		{
			this.m_val = val ;
			c_Enumerator52 enumNumNodes = m_numNodes.p_ObjectEnumerator() ;
			while(	enumNumNodes.p_HasNext()		)	{
				c_sObject node = enumNumNodes.p_NextObject();
				m_numGroup.p_Remove6(node);
			}
			m_numNodes.p_Clear2();
			int totalW = 0 ;
			// Abs drops the sign, and each character minus '0' gives a frame index from 0 to 9.
			m_text = String.valueOf( bb_math.g_Abs( val ) );
			int len = m_text.length();
			// one digit sprite per character, then centred on the group
			for( int i = 0 ; i < len ; i ++ )
			{
				int numVal = m_text.charAt(i) - '0' ;
				c_sImage num = bb_display.g_Display.p_NewImageFromSprite( m_numGroup , 0 , 0 , GameGlobals.g_game.m_gameScene.m_baseResource ,  411 , numVal );
				totalW += num.m_width ;
				m_numNodes.p_AddLast60( num );
			}
			// Example: digits 42 with widths 20 and 24 give totalW 44, so the digits centre at -12
			// and 10.
			int xs = - totalW / 2 ;
			enumNumNodes = m_numNodes.p_ObjectEnumerator() ;
			while(	enumNumNodes.p_HasNext()		)	{
				c_sObject node = enumNumNodes.p_NextObject();
				node.p_SetXY( xs + node.m_width/2 , 0 );
				xs += node.m_width ;
			}
			// The group is shown only if p_Show has not been overridden by a hidden state, and
			// never when the value is at or below the minimum without minVisible.
			if(val <= m_minVal && !m_minVisible)
			{
				m_group.p_Hidden();
			}
			else
			{
				if(m_visible)m_group.p_Show();
			}
			
			this.p_FlashColor(color , tweenTime , tweenCount );
		}
		return 0 ;
	}
	/**
	 * Applies the same minimum rule as p_SetValue3 before showing the group.
	 */
	public final int p_Show(){
		m_visible = true ;
		boolean valid = true ;
		if(m_val <= m_minVal && !m_minVisible)
		{
			valid = false ;
		}
		if(valid)m_group.p_Show();
		return 0 ;
	}
	
}
