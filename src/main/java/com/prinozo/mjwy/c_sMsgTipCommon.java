/*
 * Text message tip. p_Init5 stores the text, the show time and the fade-in time. p_OnTipShow adds
 * a centred label, fades the group in and may add a pulse copy of the text. p_OnLoop starts a
 * 200-tick fade-out once the show time has passed. p_IsFinished reports true once that fade has
 * had time to finish. A show time of 0 means the tip never finishes by itself.
 */
package com.prinozo.mjwy;

class c_sMsgTipCommon extends c_sMsgTipBase{
	public final c_sMsgTipCommon m_sMsgTipCommon_new(){
		super.m_sMsgTipBase_new();
		return this;
	}
	@Override	
	public final int p_Discard(){
		if(m__lbShowMessage!=null){m__lbShowMessage.p_Discard();}
		if(m__lbEffect!=null){m__lbEffect.p_Discard();}
		if(m__effectGroup!=null){m__effectGroup.p_Discard();}
		super.p_Discard();
		return 0;
	}
	@Override
	public final boolean p_IsFinished(){
		if(this.m_startTick!=0 && this.m_ShowTime!=0){
			int tick=NativeTime.GetTickCount();
			// The extra 200 matches the fade-out length. A start of 10000 with a show time of 3000
			// begins fading at 13000 and finishes after 13200.
			if(tick>this.m_startTick+this.m_ShowTime+200)
				return true;
		}
		return false;
	}
	public final int p_Init5(c_sGameMsgTipMgr msgTipMgr, String msg, int showTime, int flag,int fadeInTime){	
		p_InitBase(msgTipMgr.m_scene,msgTipMgr.m_layer,flag);
		this.m_Text=msg;
		this.m_ShowTime=showTime;
		this.m_FadeInTime=fadeInTime;
		return 0;
	}

	int m_ShowTime=0;
	int m_FadeInTime=0;
	int m_startTick=0;
	c_sTextfield m__lbShowMessage=null;
	c_sGroup m__effectGroup=null;
	c_sTextfield m__lbEffect=null;
	@Override public final int p_OnTipShow(){
		c_Font f=GameGlobals.g_game.m_fontLabel;
		// Flag bit 0x20 switches to the larger font.
		if((m_Flag&0x20)!=0){f=GameGlobals.g_game.m_fontL;}
		m__lbShowMessage=bb_display.g_Display.p_NewTextfield(m_group, 0, 0, f, m_Text, -1, -1, 36);
		m__lbShowMessage.p_SetReferencePoint(1);
		m__lbShowMessage.p_SetName("_lbShowMessage");
		m__lbShowMessage.p_SetXY(bb_display.g_Display.m_width/2, bb_display.g_Display.m_height/2);
		m_group.p_TransAlpha2(0,0);
		m_group.p_TransAlpha2(1,m_FadeInTime);
		
		// The pulse needs flag bit 1 and text without "<CE>". A copy of the text fades out while
		// growing to double size over 500 ticks.
		if( (m_Flag&1) !=0 && m_Text.indexOf("<CE>")==-1){
			if(m__effectGroup==null){
				m__effectGroup= bb_display.g_Display.p_NewGroup(m_group);	
				m__effectGroup.p_SetXY(bb_display.g_Display.m_width/2, bb_display.g_Display.m_height/2);
			}
			m__lbEffect=bb_display.g_Display.p_NewTextfield(m__effectGroup, 0, 0, f, m_Text, -1, -1, 36);
			m__effectGroup.p_TransAlpha2(1,0);
			m__effectGroup.p_TransScale2(1,1,0);
			m__effectGroup.p_Show();
			m__effectGroup.p_TransAlpha2(0,500);
			m__effectGroup.p_TransScale2(2,2,500);
		}
		m_startTick=NativeTime.GetTickCount();		
		return 0;
	}
	@Override public final int p_OnLoop(int tick){
		// The group is moved to the end of its parent on every loop.
		m_group.p_ToLast();
		if(m_startTick!=0 && m_ShowTime!=0){
			// m_FadeOutTick makes sure the fade-out starts only once.
			if(tick>=m_startTick+m_ShowTime && m_FadeOutTick==0){
				m_FadeOutTick=tick;
				m_group.p_TransAlpha2(0,200);
			}
		}
		return 0;
	}		
	int m_FadeOutTick=0;
}
