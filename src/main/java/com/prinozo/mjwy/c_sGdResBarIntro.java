/*
 * Every 300 ticks of the loop counter, checks the linked c_sNpcResBarIntro task. If the task is
 * finished, the arrow is cleared; if not, a focus and a downward arrow are shown over the map top
 * bar. Bottom bar clicks clear the guide and notify the task.
 */
package com.prinozo.mjwy;

class c_sGdResBarIntro extends c_sGuideBase
{
	int m__lastTick=0;
	public final c_sGdResBarIntro m_sGdResBarIntro_new(){
		super.m_sGuideBase_new();
		m_name="ResBarIntro";
		return this;
	}
	@Override
	public final int p_OnLoop(int guideStep){
		// The first call only records a start tick. For example, a first value of 1000 means the
		// next check happens at 1300 or later.
		if(m__lastTick==0){
			m__lastTick=guideStep;
		}
		if(guideStep>=m__lastTick+300){
			m__lastTick=guideStep;
			c_sNpcResBarIntro resBarTask=bb_std_lang.as(c_sNpcResBarIntro.class,m_npcTask);
			if(resBarTask.m_finishFlag){
				if(m_arrowTip!=null)
					p_Clear3(false);
			}else{
				// The arrow is created only when none exists, so repeated checks do not stack
				// arrows.
				if(m_arrowTip==null){
					//显示资源框箭头
					c_sGsMapTopBar barMapTop=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar;
					int l=barMapTop.m_group.m_x;
					int t=barMapTop.m_group.m_y;
					int w=bb_display.g_Display.m_width;
					// The highlight covers the whole display width and a fixed 48-pixel band
					// starting at the top bar group's position.
					int h=48;
					p_CreateViewFocus(l,t,w,h,true);
					p_CreateArrowTip(l+w/2,t,1,false,"",null);//向下箭头
				}
			}
		}
		return 0;
	}
	@Override
	public final boolean p_OnInit2(c_sObject npcObj){
		p_Clear3(false);
		return true;
	}
	@Override
	public final int p_OnBottomBarClick(c_sObject obj,int x,int y,int param){
		p_Clear3(false);
		if(m_npcTask==null){
			bb_std_lang.error("npcTask = Null");
		}
		c_sNpcResBarIntro npcTaskItem=bb_std_lang.as(c_sNpcResBarIntro.class,m_npcTask);
		npcTaskItem.p_OnBottomBarClick2();
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		return 0;
	}
}
