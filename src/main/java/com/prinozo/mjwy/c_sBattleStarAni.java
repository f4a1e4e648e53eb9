/*
 * Plays a star sprite frame by frame, one frame per 50 ticks once Play is called, and asks the
 * owning form for the next star after the last frame.
 */
package com.prinozo.mjwy;

class c_sBattleStarAni extends c_sBattleResAni{
	int m__lastTick=0;
	int m__currentFrame=0;
	c_sSprite m_star=null;
	@Override
	public final int p_OnDiscard(){
		if( m_star!=null ){
			m_star.p_Discard();
		}
		return 0;
	}
	@Override
	public final int p_OnInit(){
		m_star=bb_display.g_Display.p_NewSprite(m_layer,m_x,m_y,m_imgRes,-1,-1);
		m_star.p_SetAction(241,50,1);//播放出现动画
		return 0;
	}
	@Override
	public final int p_OnLoop(int tick){
		// A zero m__lastTick means Play has not been called, so the loop stays idle.
		if( m__lastTick==0 || tick<m__lastTick+50 ){
			return 0;
		}
		m__lastTick=tick;
		if( m__currentFrame<m_star.m_frameSet.m_total ){
			m_star.p_SetFrame(m__currentFrame);
			m__currentFrame+=1;
			if( m__currentFrame==m_star.m_frameSet.m_total ){
				if( m_form!=null ){
					m_form.p_PutNextStar();
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_Play(){
		m__lastTick=NativeTime.GetTickCount();
		return 0;
	}
}
