/*
 * Draws the isometric cell grid over the game map while the map's cell lines are visible. On each
 * render it converts the edges of the map's cached view rectangle into device screen end points.
 * It keeps those points in one set of arrays for lines along one axis (a) and one set for the
 * other axis (b), then draws them as half-transparent gray lines. m_gamemap must be assigned
 * before the first render.
 */
package com.prinozo.mjwy;

class c_sFlagLayer extends c_sLayer{
	c_sGameMap m_gamemap=null;// c_sGameMap
	/**
	 * The a arrays hold start (0) and end (1) screen points for m_aCount+1 lines, and the b arrays
	 * hold the same for m_bCount+1 lines.
	 */
	int[] m_xa0=new int[0];
	int[] m_ya0=new int[0];
	int[] m_xa1=new int[0];
	int[] m_ya1=new int[0];
	int[] m_xb0=new int[0];
	int[] m_yb0=new int[0];
	int[] m_xb1=new int[0];
	int[] m_yb1=new int[0];
	int m_aCount=0;
	int m_bCount=0;
	public final c_sFlagLayer m_sFlagLayer_new(){
		super.m_sLayer_new();
		return this;
	}
	@Override
	public final int p_Discard(){
		super.p_Discard();
		m_xa0=new int[0];
		m_ya0=new int[0];
		m_xa1=new int[0];
		m_ya1=new int[0];
		m_xb0=new int[0];
		m_yb0=new int[0];
		m_xb1=new int[0];
		m_yb1=new int[0];
		return 0;
	}
	@Override
	public final int p_Render2(){
		super.p_Render2();
		if(m_gamemap.m_cellLineVisible){
			// Arrays are reallocated only when the view size changes. For example, a width of 10
			// gives 11 lines, so each array gets 11 slots.
			if(m_aCount!=m_gamemap.m_viewCacheRt.p_width()){
				m_aCount=(int)m_gamemap.m_viewCacheRt.p_width();
				m_xa0=new int[m_aCount+1];
				m_ya0=new int[m_aCount+1];
				m_xa1=new int[m_aCount+1];
				m_ya1=new int[m_aCount+1];
			}
			if(m_bCount!=m_gamemap.m_viewCacheRt.p_height()){
				m_bCount=(int)m_gamemap.m_viewCacheRt.p_height();
				m_xb0=new int[m_bCount+1];
				m_yb0=new int[m_bCount+1];
				m_xb1=new int[m_bCount+1];
				m_yb1=new int[m_bCount+1];
			}
			for(int t_i=0;t_i<=m_gamemap.m_viewCacheRt.p_width();t_i=t_i+1){
				c_sPoint t_a0=m_gamemap.p_Isometric2MapPos((int)(m_gamemap.m_viewCacheRt.p_x()+(float)t_i),(int)m_gamemap.m_viewCacheRt.p_y());
				c_sPoint t_a1=m_gamemap.p_Isometric2MapPos((int)(m_gamemap.m_viewCacheRt.p_x()+(float)t_i),(int)(m_gamemap.m_viewCacheRt.p_y()+m_gamemap.m_viewCacheRt.p_height()));
				// The a lines are shifted by half a cell width on the map x before conversion, and
				// the b lines below are shifted by half a cell height on y.
				int t_sx0=m_gamemap.p_MapX2DeviceScreenX(t_a0.m_x+m_gamemap.m_cellHalfW);
				int t_sy0=m_gamemap.p_MapY2DeviceScreenY(t_a0.m_y);
				int t_sx1=m_gamemap.p_MapX2DeviceScreenX(t_a1.m_x+m_gamemap.m_cellHalfW);
				int t_sy1=m_gamemap.p_MapY2DeviceScreenY(t_a1.m_y);
				// When the first line starts at the same screen point as in the previous frame,
				// the loop stops and the stored points are drawn unchanged.
				if(t_i==0 && t_sx0==m_xa0[t_i] && t_sy0==m_ya0[t_i]){
					break;
				}
				m_xa0[t_i]=t_sx0;
				m_ya0[t_i]=t_sy0;
				m_xa1[t_i]=t_sx1;
				m_ya1[t_i]=t_sy1;
			}
			for(int t_i2=0;t_i2<=m_gamemap.m_viewCacheRt.p_height();t_i2=t_i2+1){
				c_sPoint t_b0=m_gamemap.p_Isometric2MapPos((int)m_gamemap.m_viewCacheRt.p_x(),(int)(m_gamemap.m_viewCacheRt.p_y()+(float)t_i2));
				c_sPoint t_b1=m_gamemap.p_Isometric2MapPos((int)(m_gamemap.m_viewCacheRt.p_x()+m_gamemap.m_viewCacheRt.p_width()),(int)(m_gamemap.m_viewCacheRt.p_y()+(float)t_i2));
				int t_sx02=m_gamemap.p_MapX2DeviceScreenX(t_b0.m_x);
				int t_sy02=m_gamemap.p_MapY2DeviceScreenY(t_b0.m_y+m_gamemap.m_cellHalfH);
				int t_sx12=m_gamemap.p_MapX2DeviceScreenX(t_b1.m_x);
				int t_sy12=m_gamemap.p_MapY2DeviceScreenY(t_b1.m_y+m_gamemap.m_cellHalfH);
				if(t_i2==0 && t_sx02==m_xb0[t_i2] && t_sy02==m_yb0[t_i2]){
					break;
				}
				m_xb0[t_i2]=t_sx02;
				m_yb0[t_i2]=t_sy02;
				m_xb1[t_i2]=t_sx12;
				m_yb1[t_i2]=t_sy12;
			}
			// The drawing color is set to gray (54,54,54) at 0.5 alpha for every grid line.
			bb_graphics.g_SetColor3(54.0f,54.0f,54.0f);
			bb_graphics.g_SetAlpha(0.5f);
			// Both draw loops run up to the count inclusive, which matches the count+1 array size.
			for(int t_i3=0;t_i3<=m_aCount;t_i3=t_i3+1){
				bb_graphics.g_DrawLine((float)(m_xa0[t_i3]),(float)(m_ya0[t_i3]),(float)(m_xa1[t_i3]),(float)(m_ya1[t_i3]));
			}
			for(int t_i4=0;t_i4<=m_bCount;t_i4=t_i4+1){
				bb_graphics.g_DrawLine((float)(m_xb0[t_i4]),(float)(m_yb0[t_i4]),(float)(m_xb1[t_i4]),(float)(m_yb1[t_i4]));
			}
			return 0;
		}
		return 0;
	}
}
