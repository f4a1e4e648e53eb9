/*
 * Requests selected properties of the player pId. p_Send11 splits the comma-separated names into
 * m_keys and maps each through the config's p_PropertyKey to build the lst parameter. The reply's
 * Properties array is applied to m_keys by position, so the reply must return values in the same
 * order and count. Values are written into the cached player with the current tick count, and that
 * player is told the update finished; errors reach it too.
 */
package com.prinozo.mjwy;

class c_sPktGetPlayerProperty extends c_sPktObj
{
	int m_pId;
	/**
	 * Keeps the requested names between send and reply, because the reply carries values only.
	 */
	String[] m_keys;
	String m_text;
	public c_sPktGetPlayerProperty()
	{
		super();
		m_pId=0;
		m_keys=bb_std_lang.emptyStringArray;
		m_text="";
	}
	public final c_sPktGetPlayerProperty m_sPktGetPlayerProperty_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	final public int p_Send11(int pid,String lst)
	{
		int i=0;
		m_pId=pid;
		m_keys=bb_std_lang.split(lst,",");
		int cnt=bb_std_lang.length(m_keys);
		m_text="";
		// Joins the mapped keys with commas. For example, lst "A,B" with A mapping to 3 and B to 7
		// gives m_text "3,7".
		for(i=0;i<=cnt-1;i=i+1)
		{
			if(i>0)
			{
				m_text=m_text+","+String.valueOf(GameGlobals.g_gameconfig.p_PropertyKey(m_keys[i]));
			}
			else
			{
				m_text=String.valueOf(GameGlobals.g_gameconfig.p_PropertyKey(m_keys[i]));
			}
		}
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetPlayerProperty","seq="+String.valueOf(m_seq)+"&pId="+String.valueOf(m_pId)+"&lst="+m_text+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
	final public int p_OnError(String errinfo)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+errinfo);
		c_sPlayer player=GameGlobals.g_gamecity.p_FindPlayer(m_pId);
		if(player!=null)
		{
			player.p_OnInfoUpdateFinish("Game.GetPlayerProperty",errinfo);
		}
		return 0;
	}
	final public boolean p_OnRecv()
	{
		int i=0;
		if(GameGlobals.g_gamecity==null)
		{
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!GetProperty,------>gamecity = Null");
		}
		else
		{
			GameGlobals.g_gamenet.p_WriteLog("deal pkg GetProperty............");
			c_JSONArray jarr=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Properties"));
			int cnt=bb_std_lang.length(m_keys);
			if(jarr.m_values.p_Count()!=cnt)
			{
				bb_std_lang.error("sPktGetProperty  ERROR, count is wrong....");
			}
			int now=NativeTime.GetTickCount();
			c_sPlayer player=GameGlobals.g_gamecity.p_FindPlayer(m_pId);
			// If no player is cached under m_pId, nothing is updated and no finish callback fires.
			if(player!=null)
			{
				i=0;
				c_Enumerator8 it=jarr.p_ObjectEnumerator();
				while(it.p_HasNext())
				{
					c_JSONDataItem item=it.p_NextObject();
					player.m_GameProperty.p_UpdateByJsonItem(m_keys[i],item,now);
					i=i+1;
				}
				player.p_OnInfoUpdateFinish("Game.GetPlayerProperty","");
			}
		}
		return true;
	}
}
