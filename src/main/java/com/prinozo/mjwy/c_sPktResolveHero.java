/*
 * Resolves a single hero hId on the server and turns the reply into a text summary of the gains.
 * p_OnRecv builds m__text from the Items list and the BP value, logs it, and passes it with the
 * hero id to the cards bag's p_OnHeroRemove. On error the same call gets the message and an empty
 * text.
 */
package com.prinozo.mjwy;

class c_sPktResolveHero extends c_sPktObj{
    int m_hId=0;
    /**
     * Rebuilt from empty for each reply as comma-separated Type:id:count entries.
     */
    String m__text="";
    public final c_sPktResolveHero m_sPktResolveHero_new(){
        super.m_sPktObj_new();
        return this;
    }
    @Override
    public final int p_OnError(String error){
        GameGlobals.g_gamenet.p_WriteLog("Error:" + error);
        GameGlobals.g_gamecity.m_CardsBag.p_OnHeroRemove(m_hId, "Game.ResolveHero", error, "");
        return 0;
    }
    @Override
    public final boolean p_OnRecv(){
        c_JSONArray itms;
        m__text = "";
        int id=0;
        int cnt=0;
        itms=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Items"));
        // A missing Items entry is skipped, and each element is read as an [id, count] pair.
        if(itms != null){
            c_Enumerator8 it =itms.p_ObjectEnumerator();
            while(it.p_HasNext()){
                c_JSONArray itmv=bb_std_lang.as(c_JSONArray.class,it.p_NextObject());
                id=itmv.m_values.p_Get2(0).p_ToInt();
                cnt=itmv.m_values.p_Get2(1).p_ToInt();

                // A comma goes only between entries, so the text never starts with one.
                if( m__text.length() != 0){
                    m__text+=",";
                }
                m__text=m__text+"Item";
                m__text+=":";
                m__text=m__text+ String.valueOf(id);
                m__text+=":";
                // For example, items [[101,2],[205,1]] give "Item:101:2,Item:205:1".
                m__text=m__text+ String.valueOf(cnt);
            }
        }
        int BP=0;
        // BP defaults to 0 when absent and is listed only when nonzero.
        BP=m_jsonPkt.p_GetItem3("BP",0);
        // With BP 30 after the items above, the text ends with ",Property:BP:30", and with no
        // items it is just "Property:BP:30".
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


        GameGlobals.g_gamenet.p_WriteLog(" sPktResolveHero, get:" + m__text);

        // An empty string here means the reply had neither items nor BP.
        GameGlobals.g_gamecity.m_CardsBag.p_OnHeroRemove(m_hId, "Game.ResolveHero", "", m__text);
        return true;
    }
    public final int p_Send6(int hId){
        m_hId = hId;
        p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "ResolveHero", "hId=" + String.valueOf(m_hId) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&seq=" + String.valueOf(m_seq) + "&token=" + GameGlobals.g_gamenet.m_Token, 0);
        return 0;
    }
}
