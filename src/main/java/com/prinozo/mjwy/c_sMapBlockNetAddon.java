/*
 * Throttles map requests for one block. p_CheckUpdate asks for the block's rectangle when no
 * request has been recorded yet and then again only after 60000 ticks. Passing 0 uses the current
 * tick count.
 */
package com.prinozo.mjwy;

class c_sMapBlockNetAddon
{
	int m_Id = 0;
	int m_cx = 0;
	int m_cy = 0;
	int m_blockWidth = 0;
	int m_blockHeight = 0;
	int m_lastUpdateTick = 0;
	public final c_sMapBlockNetAddon m_sMapBlockNetAddon_new()
	{
		return this;
	}
	public final int p_CheckUpdate(int _currentTick){
		int currentTick=_currentTick;
		if(currentTick==0){
			currentTick=NativeTime.GetTickCount();
		}
		// A stored tick of zero or less counts as "never requested".
		if(this.m_lastUpdateTick<=0 || (currentTick-this.m_lastUpdateTick)>=60000){
			this.m_lastUpdateTick=currentTick;
			GameGlobals.g_gamenet.p_SendGetMap(this.m_cx,this.m_cy,(this.m_cx+this.m_blockWidth),(this.m_cy+this.m_blockHeight));
		}
		return 0;
	}
	public final int p_Discard(){
		return 0;
	}
}
