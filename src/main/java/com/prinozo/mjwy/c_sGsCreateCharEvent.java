/*
 * Routes clicks from the character-creation controls to the current scene, cast to
 * c_sGsCreateChar, choosing by object ID. For the create button it rejects a name that contains
 * any configured filtered substring, and otherwise sends the request with the selected sex.
 */
package com.prinozo.mjwy;

class c_sGsCreateCharEvent extends c_sCallback {
	String m_text="";

	public final c_sGsCreateCharEvent m_sGsCreateCharEvent_new(){
		super.m_sCallback_new();
		return this;
	}
	
	@Override
	public final int p_OnClick(c_sObject sobj,int tx,int ty,int tt){
		c_sGsCreateChar scene=bb_std_lang.as(c_sGsCreateChar.class,GameGlobals.g_game.m_gameScene);
		
		if (sobj.m_id  == 100) {
			// The rectangle name is "1" or "2", which is trimmed and parsed into the sex id.
			scene.p_OnSelect(Integer.parseInt(sobj.m_name.trim() ));
		}else if (sobj.m_id == 101) {
			scene.p_ReqRandNickname();
		}else if(sobj.m_id == 102) {
			m_text=scene.m_editName.p_GetValue();
			
			boolean bFilter=false;
			// Any entry whose m_Str1 occurs anywhere in the name blocks it; the scan stops at the
			// first match.
			c_ValueEnumerator23 enumerator=GameGlobals.g_gameconfig.m_TextImageCfgMap.p_Values().p_ObjectEnumerator();
			while(enumerator.p_HasNext()){
				c_sTextImageCfg obj=enumerator.p_NextObject();
				if(m_text.indexOf(obj.m_Str1 )!=-1){
					bFilter=true;
					break;
				}	
			}
			if(bFilter){
				scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error","Game.CreateCharacter","InvalidName",false),2000,0,100);
			}else{
				GameGlobals.g_gamenet.p_SendCreateCharacter(m_text,scene.m_sexId );
				scene.p_SetActivityIndicator(true,0.5F);
			}
			
		}
		return 0;
	}
}
