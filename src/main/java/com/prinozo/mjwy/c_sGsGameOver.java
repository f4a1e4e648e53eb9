/*
 * Game-over scene. On init it opens a common message box with the game-over text and a single OK
 * button, wired to a c_sGameOverMsgBoxEvent that is held in m_msgBoxEvent until discard.
 * Rendering, looping and scene begin do nothing. p_OnRecvReBuildCity handles the server reply: an
 * empty msg changes scene, otherwise the indicator is cleared and the error is shown.
 */
package com.prinozo.mjwy;

class c_sGsGameOver extends c_sGameScene {
	c_sGameOverMsgBoxEvent m_msgBoxEvent=null;
	public final c_sGsGameOver m_sGsGameOver_new(){
		super.m_sGameScene_new();
		return this;
	}

	@Override
	public final int p_OnDiscard(){
		m_msgBoxEvent=null;
		return 0;
	}
	
	public final int p_OnRecvReBuildCity(String id,String msg){
		if(msg.length()==0){
			c_sBuildingObj jyFMObj=GameGlobals.g_gamecity.p_FindBuildingByLoc(-1001);
			if (jyFMObj  != null) {
				int levelIdx=jyFMObj.m_Level / 5 ;
			}
			GameGlobals.g_game.p_ChangeScene(6,-1,-1);
		}else{
			p_SetActivityIndicator(false,0.5F);
			p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",id,msg,false),2000,0,100);
		}
		return 0;	
	}
	
	@Override
	public final int p_OnRender(){
		return 0;
	}

	
	@Override
	public final int p_OnSceneBegin(){
		return 0;
	}
	
	@Override
	public final int p_OnSceneInit(){
	
		m_msgBoxEvent=new c_sGameOverMsgBoxEvent().m_sGameOverMsgBoxEvent_new();
		// The box is opened through the active scene's p_MessageBox and cast back to the common
		// type so its text and button can be set.
		c_sCommonMessageBox msgBox=bb_std_lang.as(c_sCommonMessageBox.class, GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),m_msgBoxEvent,0));
	
		msgBox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI","MsgBox","GameOver",false),"",null);
		msgBox.p_CreateOkButton("btGameOver",81 ,GameGlobals.g_langmgr.p_Get3("UI","MsgBox","GameOverBtOk",false),null,0,0);
		msgBox.p_Show();
		return 0;
	}
	
	@Override
	public final int p_OnSceneLoop(int elapsed){
		return 0;
	}
}
