/*
 * Resolves several heroes in one request and builds the same Type:id:count reward summary as the
 * single-hero packet. The summary goes to the cards bag's p_OnHerosRemove together with the id
 * list stored at send time. The error path passes the message, the same list and an empty text.
 */
package com.prinozo.mjwy;

class c_sPktResolveHeros extends c_sPktObj{
    /**
     * Holds the id list from p_Send9; it starts as "0" and is returned to p_OnHerosRemove in both
     * callbacks.
     */
    String m_hidlst="0";
    String m__text="";
    public final c_sPktResolveHeros m_sPktResolveHeros_new(){
        super.m_sPktObj_new();
        return this;
    }
    @Override
    public final int p_OnError(String error){
        GameGlobals.g_gamenet.p_WriteLog("Error:" + error);
        GameGlobals.g_gamecity.m_CardsBag.p_OnHerosRemove("Game.ResolveHero", error, m_hidlst, "");
        return 0;
    }
    @Override
    public final boolean p_OnRecv(){
        c_JSONArray itms;
        m__text = "";
        int id=0;
        int cnt=0;
        itms=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Items"));
        // With no Items array only BP can appear, and if BP is also 0 the bag receives an empty
        // string.
        if(itms != null){
            c_Enumerator8 it =itms.p_ObjectEnumerator();
            while(it.p_HasNext()){
                c_JSONArray itmv=bb_std_lang.as(c_JSONArray.class,it.p_NextObject());
                id=itmv.m_values.p_Get2(0).p_ToInt();
                cnt=itmv.m_values.p_Get2(1).p_ToInt();

                // A separator is added only after the first entry.
                if( m__text.length() != 0){
                    m__text+=",";
                }
                m__text=m__text+"Item";
                m__text+=":";
                m__text=m__text+ String.valueOf(id);
                m__text+=":";
                // For example, items [[7,3]] produce "Item:7:3".
                m__text=m__text+ String.valueOf(cnt);
            }
        }
        int BP=0;
        BP=m_jsonPkt.p_GetItem3("BP",0);
        // Nonzero BP is appended last, so [[7,3]] with BP 10 gives "Item:7:3,Property:BP:10".
        if( BP !=0){
            if( m__text.length() != 0){
                m__text+=",";
            }
            m__text=m__text+ "Property";
            m__text+=":";
            m__text=m__text+ "BP";
            m__text+=":";
            m__text=m__text+ String.valueOf(BP);
        }


        GameGlobals.g_gamenet.p_WriteLog(" sPktResolveHeros, get:" + m__text);

        GameGlobals.g_gamecity.m_CardsBag.p_OnHerosRemove( "Game.ResolveHero", "", m_hidlst,m__text);
        return true;
    }
    public final int p_Send9(String hidlst){
        m_hidlst = hidlst;
        // The id list is placed into the hId field as given, without the URI encoding used for the
        // registration fields.
        p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "ResolveHeros", "hId=" + m_hidlst + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&seq=" + String.valueOf(m_seq) + "&token=" + GameGlobals.g_gamenet.m_Token, 0);
        return 0;
    }
}
