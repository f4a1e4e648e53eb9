/*
 * Requests a mail attachment: p_Send6 stores the mail id m_mid and posts it, and both outcomes
 * call the city's p_OnReceiveGetMailAttach with that id. The success path reads nothing from the
 * reply packet; the error path also shows the localized "Game.GetMailAttach" error through the
 * game scene.
 */
package com.prinozo.mjwy;

class c_sPktGetMailAttach extends c_sPktObj{
	
	int m_mid = 0;
	
	public final c_sPktGetMailAttach m_sPktGetMailAttach_new(){
		super.m_sPktObj_new();
		return this;
	}
	
	@Override public final int p_OnError(String errorType){			
		
		GameGlobals.g_gamenet.p_WriteLog("Error:" + errorType);
		GameGlobals.g_gamecity.p_OnReceiveGetMailAttach("Game.GetMailAttach",errorType,this.m_mid);
		GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error","Game.GetMailAttach",errorType,false), 2000,0,100);
		return 0;								
	}

	@Override public final boolean p_OnRecv(){
		
		GameGlobals.g_gamenet.p_WriteLog("GetMailAttach .............");
		GameGlobals.g_gamecity.p_OnReceiveGetMailAttach("Game.GetMailAttach","",this.m_mid);

		return true;
	}
	
	public final int p_Send6(int mid){
		m_mid = mid;
		String postData = "mid="+String.valueOf(m_mid)+"&seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" +  GameGlobals.g_gamenet.m_Token;
		// The final argument is 0 here, where the other requests shown pass 1.
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetMailAttach", postData,0);
		return 0;
	}
	
}
