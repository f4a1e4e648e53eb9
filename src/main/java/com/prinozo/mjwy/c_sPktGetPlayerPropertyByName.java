/*
 * Looks up a player by name and fetches the listed properties. It builds lst the same way as the
 * id-based request but URI-encodes the name. The reply's CharacterId gives the real id: a player
 * cached under m_checkId is re-keyed to it, otherwise the player is found or created under that
 * id. Properties are applied by position from m_keys. Then the player, the rank form with name id
 * 17, and, in scene 7, a pending goto in the world collect list are notified.
 */
package com.prinozo.mjwy;

class c_sPktGetPlayerPropertyByName extends c_sPktObj
{
	String m_name;
	/**
	 * The id the caller expects for this name. On the error path, 0 skips the player callback.
	 */
	int m_checkId;
	String[] m_keys;
	String m_text;
	public c_sPktGetPlayerPropertyByName()
	{
		super();
		m_name="";
		m_checkId=0;
		m_keys=bb_std_lang.emptyStringArray;
		m_text="";
	}
	public final c_sPktGetPlayerPropertyByName m_sPktGetPlayerPropertyByName_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	final public int p_Send12(String name,String lst,int checkId)
	{
		int i=0;
		m_name=name;
		m_checkId=checkId;
		m_keys=bb_std_lang.split(lst,",");
		int cnt=bb_std_lang.length(m_keys);
		m_text="";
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
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetPlayerPropertyByName","seq="+String.valueOf(m_seq)+"&name="+bb_uri.g_EncodeURIComponent(m_name)+"&lst="+m_text+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
	final public int p_OnError(String errinfo)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+errinfo);
		// Only CharacterNotExist produces a user-facing message. Every error still reaches the
		// cached player, when m_checkId is set and found, and reaches the rank form with a null
		// player.
		if(errinfo.length()>0&&errinfo.compareTo("CharacterNotExist")==0)
		{
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","CollectList","lbErrorNoChar",false),2000,0,100);
		}
		if(m_checkId!=0)
		{
			c_sPlayer player=GameGlobals.g_gamecity.p_FindPlayer(m_checkId);
			if(player!=null)
			{
				player.p_OnInfoUpdateFinish("Game.GetPlayerPropertyByName",errinfo);
			}
		}
		c_sLv2BaseForm form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(17,true);
		if(form!=null)
		{
			c_sLv2RankForm cs=bb_std_lang.as(c_sLv2RankForm.class,form);
			cs.p_OnReceiveGetPlayerPropertyByName("Game.GetPlayerPropertyByName",errinfo,null);
		}
		return 0;
	}
	final public boolean p_OnRecv()
	{
		int i=0;
		if(GameGlobals.g_gamecity==null)
		{
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!GetPropertyByName,------>gamecity = Null");
		}
		else
		{
			GameGlobals.g_gamenet.p_WriteLog("deal pkg GetPropertyByName............");
			// Defaults to 0 when the reply has no CharacterId.
			int pId=m_jsonPkt.p_GetItem3("CharacterId",0);
			c_JSONArray jarr=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Properties"));
			int cnt=bb_std_lang.length(m_keys);
			if(jarr.m_values.p_Count()!=cnt)
			{
				bb_std_lang.error("sPktGetPropertyByName  ERROR, count is wrong....");
			}
			c_sPlayer player=GameGlobals.g_gamecity.p_FindPlayer(m_checkId);
			// Re-keying keeps the map key and m_Id equal. For example, with m_checkId 12 and a
			// CharacterId of 40, entry 12 is removed, the player's id becomes 40, and it is added
			// under 40.
			if(player!=null&&m_checkId!=pId)
			{
				GameGlobals.g_gamecity.m_PlayerMap.p_Remove13(m_checkId);
				player.m_Id=pId;
				GameGlobals.g_gamecity.m_PlayerMap.p_Add9(pId,player);
			}
			else
			{
				// Either nothing was cached under m_checkId or the ids already match. In that case
				// the player is found by pId, or created and registered, so the code below always
				// has a player.
				player=GameGlobals.g_gamecity.p_FindPlayer(pId);
				if(player==null)
				{
					player=new c_sPlayer().m_sPlayer_new(pId);
					GameGlobals.g_gamecity.m_PlayerMap.p_Add9(pId,player);
				}
			}
			int now=NativeTime.GetTickCount();
			c_Enumerator8 it=jarr.p_ObjectEnumerator();
			while(it.p_HasNext())
			{
				c_JSONDataItem item=it.p_NextObject();
				// i starts at 0 from its declaration and advances once per array item.
				player.m_GameProperty.p_UpdateByJsonItem(m_keys[i],item,now);
				i=i+1;
			}
			player.p_OnInfoUpdateFinish("Game.GetPlayerPropertyByName","");
			c_sLv2BaseForm form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(17,true);
			if(form!=null)
			{
				c_sLv2RankForm cs=bb_std_lang.as(c_sLv2RankForm.class,form);
				cs.p_OnReceiveGetPlayerPropertyByName("Game.GetPlayerPropertyByName","",player);
			}
			// After p_OnRecvGoto the isGoto flag is cleared, so a later reply does not repeat the
			// goto.
			if(GameGlobals.g_game.m_gameSceneId==7)
			{
				if(bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_collectListView!=null)
				{
					if(bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_collectListView.m_isGoto)
					{
						bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_collectListView.p_OnRecvGoto(pId);
						bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_collectListView.m_isGoto=false;
					}
				}
			}
		}
		return true;
	}
}
