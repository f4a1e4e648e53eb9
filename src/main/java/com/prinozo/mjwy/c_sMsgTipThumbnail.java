/*
 * Shows a timed tip with text and a row of thumbnail items. It fades in when shown, then fades out
 * and slides its items to the bottom centre once its show time has passed. p_Init91 stores the
 * settings. p_OnTipShow has the game config build the items, lays them out in a row and records
 * the start tick. p_OnLoop starts the fade-out only once, guarded by m_FadeOutTick. p_IsFinished
 * reports done 200 ticks after the show time ends, which matches the length of the fade.
 */
package com.prinozo.mjwy;

class c_sMsgTipThumbnail extends c_sMsgTipBase{
	c_sSpriteResource m_thumbRes=null;
	int m_ShowTime=0;
	int m_EffectCnt=0;
	int m_startTick=0;
	int m_FadeInTime=0;
	c_List63 m_itemList=(new c_List63()).m_List_new();
	int m_FadeOutTick=0;
	public final c_sMsgTipThumbnail m_sMsgTipThumbnail_new(){
		super.m_sMsgTipBase_new();
		return this;
	}
	@Override public final int p_Discard(){
		c_Enumerator56 t_obj=m_itemList.p_ObjectEnumerator();
		while(t_obj.p_HasNext()){
			t_obj.p_NextObject().p_Discard();
		}
		m_itemList.p_Clear2();
		m_itemList=null;
		super.p_Discard();
		return 0;
	}
	public final int p_Init91(c_sGameMsgTipMgr t_root,c_sSpriteResource t_thumb,String t_text,int t_effectCnt,int t_ShowTime,int t_showFadealpha){
		p_InitBase(t_root.m_scene,t_root.m_layer,t_showFadealpha);
		m_thumbRes=t_thumb;
		this.m_Text=t_text;
		m_ShowTime=t_ShowTime;
		m_EffectCnt=t_effectCnt;
		return 0;
	}
	@Override public final boolean p_IsFinished(){
		// A start tick of zero means p_OnTipShow has not run yet, so an unshown tip never counts
		// as finished.
		return m_startTick!=0 && NativeTime.GetTickCount()>m_startTick+m_ShowTime+200;
	}
	@Override public final int p_OnLoop(int t_curTick){
		m_group.p_ToLast();
		if(m_startTick!=0){
			if(t_curTick>=m_startTick+m_ShowTime){
				// m_FadeOutTick is set at the first pass after the show time, so the fade and the
				// slide are started only once.
				if(m_FadeOutTick==0){
					m_FadeOutTick=t_curTick;
					m_group.p_TransAlpha2(0.0f,200);
					c_Enumerator56 t_obj=m_itemList.p_ObjectEnumerator();
					while(t_obj.p_HasNext()){
						t_obj.p_NextObject().m_rootGroup.p_TransMove2(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height,200,true);
					}
				}
			}
		}
		return 0;
	}
	@Override public final int p_OnTipShow(){
		m_group.p_ToLast();
		m_group.p_TransAlpha2(0.0f,0);
		m_group.p_TransAlpha2(1.0f,m_FadeInTime);
		GameGlobals.g_gameconfig.p_Effect2sThumbnail(m_Text,m_EffectCnt,m_itemList,m_group,bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2+10,m_thumbRes,true,false,false,100);
		// Centres the row with a 120-pixel spacing: with 3 items, start = width/2 - (2*120)/2 =
		// width/2 - 120, so the items land at -120, 0 and +120 from the centre.
		int t_startLeft=bb_display.g_Display.m_width/2-((m_itemList.p_Count()-1)*120)/2;
		c_Enumerator56 t_obj=m_itemList.p_ObjectEnumerator();
		while(t_obj.p_HasNext()){
			t_obj.p_NextObject().m_rootGroup.p_SetX(t_startLeft);
			t_startLeft+=120;
		}
		m_startTick=NativeTime.GetTickCount();
		return 0;
	}
}
