/*
 * Asks the current game server for one world-map cell and applies the reply to the city state.
 * p_Send7 stores the cell coordinates in m_x and m_y before sending, and p_OnRecv reads them back
 * for its fallback. A reply may hold a Guild array and then either a Character array or a Resource
 * array. When neither of those two is present, the requested cell is reset. Errors are logged and
 * shown as a localized message.
 */
package com.prinozo.mjwy;

class c_sPktGetMap2 extends c_sPktObj
{
	/**
	 * Coordinates of the last request. The reply handler uses them only when the reply names no
	 * occupant for the cell.
	 */
	int m_x;
	int m_y;
	public c_sPktGetMap2()
	{
		super();
		m_x=0;
		m_y=0;
	}
	public final c_sPktGetMap2 m_sPktGetMap2_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	final public int p_Send7(int x,int y)
	{
		m_x=x;
		m_y=y;
		// The query carries x, y, the packet sequence number, the character id and the session
		// token. The trailing 1 is passed through unchanged to p_SendData.
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetMap2","x="+String.valueOf(m_x)+"&y="+String.valueOf(m_y)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
	final public int p_OnError(String errinfo)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+errinfo);
		GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error","Game.GetMap",errinfo,false),2000,0,100);
		return 0;
	}
	final public boolean p_OnRecv()
	{
		c_sWorldNode cityNode=GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(m_x,m_y);
		if(cityNode!=null)
		{
			int ownerid=cityNode.m_OwnerId;
		}
		// The Guild entry is handled independently of the occupant branches below. Its three
		// positional values go to p_OnUpdateGuild as x, y and name.
		c_JSONArray jsonGuild=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Guild"));
		if(jsonGuild!=null)
		{
			if(jsonGuild.m_values.p_Count()!=3)
			{
				bb_std_lang.error("sPktGetMap2 ERROR:Guild!!...");
			}
			int x=jsonGuild.m_values.p_Get2(0).p_ToInt();
			int y=jsonGuild.m_values.p_Get2(1).p_ToInt();
			String name=jsonGuild.m_values.p_Get2(2).p_ToString();
			GameGlobals.g_gamecity.p_OnUpdateGuild(x,y,name);
		}
		
		c_JSONArray jsonChar=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Character"));
		// A Character entry takes precedence, so the Resource entry is read only when no Character
		// entry came back.
		if(jsonChar!=null)
		{
			if(jsonChar.m_values.p_Count()!=15)
			{
				bb_std_lang.error("sPktGetMap ERROR:Characters!!...");
			}
			int r=jsonChar.m_values.p_Get2(0).p_ToInt();
			int c=jsonChar.m_values.p_Get2(1).p_ToInt();
			int mirror=jsonChar.m_values.p_Get2(2).p_ToInt();
			int cv=jsonChar.m_values.p_Get2(3).p_ToInt();
			int cid=jsonChar.m_values.p_Get2(4).p_ToInt();
			int id=jsonChar.m_values.p_Get2(5).p_ToInt();
			int level=jsonChar.m_values.p_Get2(6).p_ToInt();
			int avatar=jsonChar.m_values.p_Get2(7).p_ToInt();
			String nickname=jsonChar.m_values.p_Get2(8).p_ToString();
			int siegetag=jsonChar.m_values.p_Get2(9).p_ToInt();
			int officetype=jsonChar.m_values.p_Get2(10).p_ToInt();
			int state=jsonChar.m_values.p_Get2(11).p_ToInt();
			String guildname=jsonChar.m_values.p_Get2(12).p_ToString();
			int gapx=jsonChar.m_values.p_Get2(13).p_ToInt();
			int gapy=jsonChar.m_values.p_Get2(14).p_ToInt();
			
			// Fifteen values are read by index. The player record is updated first, then the map
			// node at the row and column from the reply, not from m_x/m_y, with 1000 as its third
			// argument.
			GameGlobals.g_gamecity.p_OnUpdatePlayer(id,level,avatar,nickname,siegetag,officetype,state,guildname,gapx,gapy);
			GameGlobals.g_gamecity.p_OnUpdateWorldMapNode(r,c,1000,cid,mirror,cv,id,-1,-1);
		}
		else
		{
			
			c_JSONArray jsonMap=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Resource"));
			if(jsonMap!=null)
			{
				if(jsonMap.m_values.p_Count()!=8)
				{
					bb_std_lang.error("sPktGetMap ERROR:Map!!...");
				}
				if(jsonMap.m_values.p_Count()!=8)
				{
					bb_std_lang.error("sPktGetMap ERROR:Map!!...");
				}
				int mx=jsonMap.m_values.p_Get2(0).p_ToInt();
				int my=jsonMap.m_values.p_Get2(1).p_ToInt();
				int mirror=jsonMap.m_values.p_Get2(2).p_ToInt();
				int cv=jsonMap.m_values.p_Get2(3).p_ToInt();
				int time1=jsonMap.m_values.p_Get2(4).p_ToInt();
				int time2=jsonMap.m_values.p_Get2(5).p_ToInt();
				String guildname=jsonMap.m_values.p_Get2(6).p_ToString();
				int siegetag=jsonMap.m_values.p_Get2(7).p_ToInt();
				// The node's building id, level and DP come from the world city config for this
				// position rather than from the packet. Without a config entry, the node is not
				// touched.
				c_sLandResource cityinfo=GameGlobals.g_gameconfig.p_GetWorldCityCfgByPos(mx,my);
				if(cityinfo!=null)
				{
					int btype=cityinfo.m_BuildingId;
					int level=cityinfo.m_Level;
					int cid=cityinfo.m_DP;
					GameGlobals.g_gamecity.p_OnUpdateWorldMapNode(mx,my,btype,level,mirror,cid,cv,-1,-1);
				}
			}
			else
			{	// not resource city and has no player
				// Uses the stored request coordinates and passes -1 for every remaining field.
				GameGlobals.g_gamecity.p_OnUpdateWorldMapNode(m_x,m_y,-1,-1,-1,-1,-1,-1,-1);
			}
		}
		return true;
	}
}
