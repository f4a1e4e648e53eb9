/*
 * Handles clicks in the server-selection scene by the sender's id. Id 101 logs into the server
 * whose Id equals the selected id, then saves it as the recorded server and shows the busy
 * indicator. Id 102 changes to scene 2, and id 100 selects the server named by the sender. The
 * method always returns 1.
 */
package com.prinozo.mjwy;

//Class c_sSelServerEvent Extends c_sCallback
class c_sSelServerEvent extends c_sCallback{
	public final c_sSelServerEvent m_sSelServerEvent_new(){
		super.m_sCallback_new();
		return this;
	}
	@Override
	public final int p_OnClick(c_sObject t_sender,int t_x,int t_y,int t_pointerId){
		c_sGsSelServer t_sgssel=bb_std_lang.as(c_sGsSelServer.class,GameGlobals.g_game.m_gameScene);
		int t_2=t_sender.m_id;
		if(t_2==101){
			// An empty selection does nothing.
			if(t_sgssel.m_selectedId.length()!=0){
				c_Enumerator29 t_4=GameGlobals.g_gamenet.m_Servers.p_ObjectEnumerator();
				while(t_4.p_HasNext()){
					c_sServerNode t_serverNode=t_4.p_NextObject();
					// The comparison is exact; only the first match acts, and no match does
					// nothing.
					if(t_serverNode.m_Id.compareTo(t_sgssel.m_selectedId)==0){
						GameGlobals.g_gamenet.m_CurrentServer=t_serverNode;
						GameGlobals.g_gamenet.p_SendGameLogin();
						GameGlobals.g_gamerecord.p_SetServerId(t_sgssel.m_selectedId);
						GameGlobals.g_gamerecord.p_Save2();
						t_sgssel.p_SetActivityIndicator(true,0.50f);
						break;
					}
				}
			}
		}else if(t_2==102){
			GameGlobals.g_game.p_ChangeScene(2,0,-1);
		}else if(t_2==100){
			t_sgssel.p_SelectServer(t_sender.m_name);
		}
		return 1;
	}
}
