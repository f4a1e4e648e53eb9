/*
 * Sends an account registration to the login server URL from the game config and reports the
 * outcome to the current scene, cast to c_sGsReg. p_Send5 stores the name, password and email,
 * calls p_Connect("") first, and then posts the three values with the sequence number. On success,
 * the returned AccountId is copied to the network object before p_OnRegSuccess is called, so the
 * scene can already read it.
 */
package com.prinozo.mjwy;

class c_sPktRegister extends c_sPktObj{
    String m_name="";
    String m_password="";
    String m_email="";
    int m_AccountId=0;
    public final c_sPktRegister m_sPktRegister_new(){
        super.m_sPktObj_new();
        return this;
    }
    @Override
    public final int p_OnError(String error){
        GameGlobals.g_gamenet.p_WriteLog("Error:" + error);
        bb_std_lang.as(c_sGsReg.class, GameGlobals.g_game.m_gameScene).p_OnRegFailed("Auth.Register", error);
        return 0;
    }
    @Override
    public final boolean p_OnRecv(){
        // AccountId falls back to 0 when the reply lacks it.
        m_AccountId=m_jsonPkt.p_GetItem3("AccountId",0);
        GameGlobals.g_gamenet.p_WriteLog("sPktRegister: AccountId:" + String.valueOf(m_AccountId));
        GameGlobals.g_gamenet.m_AccountId=m_AccountId;
        bb_std_lang.as(c_sGsReg.class, GameGlobals.g_game.m_gameScene).p_OnRegSuccess();
        return true;
    }
    public final int p_Send5(String name, String password, String email){
        m_name = name;
        m_password = password;
        m_email = email;
        GameGlobals.g_gamenet.p_Connect("");
        // Each user-supplied value is URI-encoded so that characters such as & or = cannot split
        // the form fields.
        p_SendData(GameGlobals.g_gameconfig.m_LSUrl, "Register", "name=" + bb_uri.g_EncodeURIComponent(m_name) + "&password=" + bb_uri.g_EncodeURIComponent(m_password) + "&email=" + bb_uri.g_EncodeURIComponent(m_email) + "&seq=" + String.valueOf(m_seq), 1);
        return 0;
    }
}
