/*
 * Plays a victory animation with four sprites taken from one resource: a left light, a right
 * light, a middle light and the win image. p_OnInit creates them hidden and registers this object
 * as callback on the left light (id 105) and the middle light (id 106). p_Play starts the opening
 * moves, and the transition-end callbacks advance m_aniStep from 0 to 1 to 2. The form's next star
 * is put at most once, guarded by m__starPlayed: normally when the middle light's fade ends at
 * step 2, otherwise by p_OnLoop once a second has passed.
 */
package com.prinozo.mjwy;

class c_sBattleWinAni extends c_sBattleResAni{
	c_sImage m_lLight=null;
	c_sImage m_rLight=null;
	c_sImage m_mLight=null;
	c_sImage m_imgWin=null;
	/**
	 * Zero until p_Play runs, so p_OnLoop does nothing before playback starts.
	 */
	int m__lastTick=0;
	int m__aniStartTick=0;
	int m__isWinTick=0;
	boolean m__starPlayed=false;
	int m_aniStep=0;
	public final c_sBattleWinAni m_sBattleWinAni_new(){
		super.m_sBattleResAni_new();
		return this;
	}
	@Override
	public final int p_OnDiscard(){
		if(m_lLight!=null){
			m_lLight.p_Discard();
		}
		if(m_rLight!=null){
			m_rLight.p_Discard();
		}
		if(m_mLight!=null){
			m_mLight.p_Discard();
		}
		if(m_imgWin!=null){
			m_imgWin.p_Discard();
		}
		return 0;
	}
	@Override
	public final int p_OnInit(){
		// The lights start at x 0, at the display width and at m_x, so in p_Play the left and
		// right ones slide inward from the screen edges.
		m_lLight=bb_display.g_Display.p_NewImageFromSprite(m_layer,0,m_y,m_imgRes,245,0);
		m_rLight=bb_display.g_Display.p_NewImageFromSprite(m_layer,bb_display.g_Display.m_width,m_y,m_imgRes,245,0);
		m_mLight=bb_display.g_Display.p_NewImageFromSprite(m_layer,m_x,m_y,m_imgRes,245,0);
		m_imgWin=bb_display.g_Display.p_NewImageFromSprite(m_layer,m_x,m_y,m_imgRes,238,1);
		m_lLight.p_Hidden();
		m_rLight.p_Hidden();
		m_mLight.p_Hidden();
		m_imgWin.p_Hidden();
		// The ids let the shared callbacks tell the sprites apart; the right light and the win
		// image register no callback, so their transitions report nothing here.
		m_lLight.p_SetID(105);
		m_lLight.p_AddCallback(this);
		m_mLight.p_SetID(106);
		m_mLight.p_AddCallback(this);
		return 0;
	}
	@Override
	public final int p_OnLoop(int _timeline){
		// Checks run at most once every 20 ticks, and only after p_Play has set m__lastTick.
		if(m__lastTick!=0 && _timeline>=m__lastTick+20){
			m__lastTick=_timeline;
			// puts the star once a second has passed, in case the animation callback did not
			if(m__aniStartTick!=0){
				if(_timeline>m__aniStartTick+1000 && !m__starPlayed && m_form!=null){
					GameGlobals.g_WriteLog("@@@@ fix play star");
					m_form.p_PutNextStar();
					m__starPlayed=true;
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnTransAlphaEnd(c_sObject _obj){
		if(_obj.m_id==106 && m_aniStep==2 && !m__starPlayed){
			if(m_form!=null){
				m_form.p_PutNextStar();
				m__starPlayed=true;
			}
		}
		return 0;
	}
	@Override
	public final int p_OnTransMoveEnd(c_sObject _obj){
		if(_obj.m_id==105){
			// The step check makes the burst run once, even if another move of the left light ends
			// later.
			if(m_aniStep==0){
				m_lLight.p_TransAlpha2(0.0f,200);
				m_rLight.p_TransAlpha2(0.0f,200);
				m_mLight.p_TransAlpha2(0.0f,500);
				m_imgWin.p_TransAlpha2(1.0f,200);
				m_mLight.p_TransScale2(0.4f,1.2f,50);
				m_lLight.p_TransScale2(0.5f,0.05f,200);
				m_rLight.p_TransScale2(0.5f,0.05f,200);
				m_aniStep=1;
			}
		}
		return 0;
	}
	@Override
	public final int p_OnTransScaleEnd(c_sObject _obj){
		if(_obj.m_id==106){
			if(m_aniStep==1){
				// Runs when the middle light's first scale ends; the move to step 2 lets
				// p_OnTransAlphaEnd put the star when that light's fade ends.
				m_mLight.p_TransScale2(1.5f,0.1f,60);
				m_aniStep=2;
			}
		}
		return 0;
	}
	@Override
	public final int p_Play(){
		m_lLight.p_SetScaleXY(1.0f,0.15f);
		m_rLight.p_SetScaleXY(1.0f,0.15f);
		m_mLight.p_SetScaleXY(1.7f,1.7f);
		// Zero-length fades set full transparency before Show, so the sprites appear without a
		// flash and then fade in.
		m_lLight.p_TransAlpha2(0.0f,0);
		m_rLight.p_TransAlpha2(0.0f,0);
		m_mLight.p_TransAlpha2(0.0f,0);
		m_imgWin.p_TransAlpha2(0.0f,0);
		m_lLight.p_Show();
		m_rLight.p_Show();
		m_mLight.p_Show();
		m_imgWin.p_Show();
		m_lLight.p_TransMove2(m_x-100,m_y,100,true);
		m_rLight.p_TransMove2(m_x+100,m_y,100,true);
		m_lLight.p_TransAlpha2(1.0f,100);
		m_rLight.p_TransAlpha2(1.0f,100);
		m_mLight.p_TransScale2(0.5f,1.7f,100);
		m_mLight.p_TransAlpha2(1.0f,150);
		// All three ticks share one start time, so the one-second fallback in p_OnLoop counts from
		// here.
		m__lastTick=NativeTime.GetTickCount();
		m__aniStartTick=m__lastTick;
		m__isWinTick=m__lastTick;
		return 0;
	}
}
