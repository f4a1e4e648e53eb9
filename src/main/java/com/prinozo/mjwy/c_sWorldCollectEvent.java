/*
 * Handles clicks on the collect list panel of the world scene. Control 102 moves the map either to
 * coordinates typed as "x,y" or to a named player's position. Control 103 moves to the coordinates
 * carried in the sender's name, and control 104 deletes that favorite and sends the saved
 * favorites. Every path returns 1.
 */
package com.prinozo.mjwy;

class c_sWorldCollectEvent extends c_sCallback {
	
	c_sCollectListView m_panel=null;
	String m_text="";;
	String m_textName="";
	String[] m_textinfo=bb_std_lang.emptyStringArray;
	String m_txt="";
	
	public final c_sWorldCollectEvent m_sWorldCollectEvent_new(){
		super.m_sCallback_new();
		return this;
	}
	@Override
	public final int p_OnClick(c_sObject _sender,int _x,int _y,int _btn){
		if(_sender.m_id==102){
			// -1 means "not given". Both stay -1 when the coordinate box is empty, which sends
			// control to the name lookup below.
			int _posX=-1;
			int _posY=-1;
			m_text=m_panel.m_editXY.p_GetValue().trim();
			m_textName=m_panel.m_editName.p_GetValue().trim();
			if(m_text.length()==0){
				
			}else{
				// For example, "12, 40" splits into two parts, trimmed and parsed to 12 and 40.
				// "12" alone, or a part that is not a number, leaves a -1, which shows
				// JumpPosError and returns early.
				m_textinfo=bb_std_lang.split(m_text,",");
				if(bb_std_lang.length(m_textinfo)==2){
					m_txt=m_textinfo[0].trim();
					if(GameGlobals.g_IsNumString(m_txt)){
						_posX=Integer.parseInt(m_txt.trim());
					}
					m_txt=m_textinfo[1].trim();
					if(GameGlobals.g_IsNumString(m_txt)){
						_posY=Integer.parseInt(m_txt.trim());
					}
				}
				if(_posX==-1 || _posY==-1){
					GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","MsgPop","JumpPosError",false),2000,0,100);
					return 1;
				}
			}
			// Coordinates past the map edge are clamped to the last cell. On a map of 100 columns,
			// x 250 becomes 99.
			if(_posX>=0 && _posY>=0){
				if(_posX>=bb_std_lang.as(c_sGsWorld.class,m_panel.m_scene).m_gamemap.m_mapCols){
					_posX=bb_std_lang.as(c_sGsWorld.class,m_panel.m_scene).m_gamemap.m_mapCols-1;
				}
				if(_posY>=bb_std_lang.as(c_sGsWorld.class,m_panel.m_scene).m_gamemap.m_mapRows){
					_posY=bb_std_lang.as(c_sGsWorld.class,m_panel.m_scene).m_gamemap.m_mapRows-1;
				}
				bb_std_lang.as(c_sGsWorld.class,m_panel.m_scene).p_MapGotoPos(_posX,_posY);
			}else{
				// m_isGoto is true while the player is requested by name. It is cleared only when
				// the request call returns true, and the map moves only if the player is then
				// found, using its X and Y properties.
				if(m_textName.length()>0){
					bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_collectListView.m_isGoto=true;
					if(GameGlobals.g_gamecity.p_RequestPlayerBaseInfoByName(m_textName,true)){
						c_sPlayer _player=GameGlobals.g_gamecity.p_FindPlayerByName(m_textName);
						if(_player!=null){
							bb_std_lang.as(c_sGsWorld.class,m_panel.m_scene).p_MapGotoPos(_player.m_GameProperty.p_GetIntValue("X"),_player.m_GameProperty.p_GetIntValue("Y"));
						}
						bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_collectListView.m_isGoto=false;
					}
				}else{
					GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","MsgPop","JumpPosError",false),2000,0,100);
				}
			}
		}else{
			if(_sender.m_id==103){
				// The name must hold the coordinates in parts 1 and 2 after splitting on "_", as
				// in "prefix_12_40". Anything else makes the index or the parse fail.
				m_textinfo=bb_std_lang.split(_sender.m_name,"_");
				int _posX=Integer.parseInt(m_textinfo[1].trim());
				int _posY=Integer.parseInt(m_textinfo[2].trim());
				bb_std_lang.as(c_sGsWorld.class,m_panel.m_scene).p_MapGotoPos(_posX,_posY);
			}else{
				if(_sender.m_id==104){
					m_textinfo=bb_std_lang.split(_sender.m_name,"_");
					int _posX=Integer.parseInt(m_textinfo[1].trim());
					int _posY=Integer.parseInt(m_textinfo[2].trim());
					m_panel.p_DelItem(_posX,_posY);
					GameGlobals.g_gamenet.p_SendSaveFavLocation();
				}
			}
		}
		return 1;
	}
}
