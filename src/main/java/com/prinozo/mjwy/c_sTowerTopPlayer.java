/*
 * Shows one row of two text fields, a player name and a floor count, on the given layer. Discard
 * removes whichever fields exist.
 */
package com.prinozo.mjwy;

class c_sTowerTopPlayer
{
	c_sTextfield m_playerNameText=null;
	c_sTextfield m_layerNumText=null;
	public final c_sTowerTopPlayer m_sTowerTopPlayer_new()
	{
		return this;
	}
	public final int p_Discard()
	{
		if(this.m_playerNameText!=null){
			this.m_playerNameText.p_Discard();
		}
		if(this.m_layerNumText!=null){
			this.m_layerNumText.p_Discard();
		}
		return 0;
	}
	public final int p_Init57(c_sLayer t_towerLayer,int t_offset_x,int t_offset_y,String t_playerName,String t_layerNum)
	{
		this.m_playerNameText=bb_display.g_Display.p_NewTextfield(t_towerLayer,t_offset_x,t_offset_y,GameGlobals.g_game.m_fontM,t_playerName,150,40,36);
		// The count field starts 98 units right of the name, on the same y.
		this.m_layerNumText=bb_display.g_Display.p_NewTextfield(t_towerLayer,t_offset_x+98,t_offset_y,GameGlobals.g_game.m_fontM,t_layerNum,200,40,36);
		return 0;
	}
}
