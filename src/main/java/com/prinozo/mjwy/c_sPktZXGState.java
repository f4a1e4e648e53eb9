/*
 * Queries the state with only seq, cid and token and passes the reply to the c_sZXGForm found by
 * name id 6. Success delivers the Hero item and the FreeTimes array; errors deliver 0 and null.
 * When that form is not open, nothing is delivered.
 */
package com.prinozo.mjwy;

class c_sPktZXGState extends c_sPktObj{
	public final c_sPktZXGState m_sPktZXGState_new(){
		super.m_sPktObj_new();
		return this;				
	}
	@Override
	public final int p_OnError(String pError){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+pError);
		c_sLv2BaseForm form=(GameGlobals.g_game.m_gameScene.p_GetFormByNameId(6,true));
		if(form!=null){
			c_sZXGForm zxgForm=bb_std_lang.as(c_sZXGForm.class,form);
			zxgForm.p_OnRecvZXGState("Game.ZXGState",pError, 0, null);
		}
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		// Hero defaults to 0 when the reply lacks it, which is the same value the error path
		// passes.
		int hId=m_jsonPkt.p_GetItem3("Hero", 0);
		c_JSONArray array=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("FreeTimes"));
		c_sLv2BaseForm form=(GameGlobals.g_game.m_gameScene.p_GetFormByNameId(6,true));
		if(form!=null){
			c_sZXGForm zxgForm=(bb_std_lang.as(c_sZXGForm.class,form));
			zxgForm.p_OnRecvZXGState("Game.ZXGState","", hId, array);
		}
		return true;
	}
	public final int p_Send4(){
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"ZXGState","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
