/*
 * Handles clicks on the build list form. Object id 200 focuses a card, and id 101 sends a build
 * request for the card's building. Both read the card id from the second "_"-separated part of the
 * object's name.
 */
package com.prinozo.mjwy;

class c_sBuildListFormEvent extends c_sCardBaseFormEvent{
	String[] m_textinfo;
	public c_sBuildListFormEvent(){
		super();
		m_textinfo=bb_std_lang.emptyStringArray;
	}
	public final c_sBuildListFormEvent m_sBuildListFormEvent_new(){
		super.m_sCardBaseFormEvent_new();
		return this;
	}
	public final boolean p_OnCardFormClick(c_sObject t_object,int t_x,int t_y,int t_action){
		boolean t_EventCatched=true;
		c_sBuildListForm t_form=bb_std_lang.as(c_sBuildListForm.class,m_form);
		// A name such as "card_12" yields 12. Integer.parseInt throws if that part is not a
		// number.
		if(t_object.m_id==200){
			m_textinfo=bb_std_lang.split(t_object.m_name,"_");
			t_form.p_SetFocusCard(t_form.p_FindCard(Integer.parseInt(m_textinfo[1].trim())),200);
		}else if(t_object.m_id==101){
			m_textinfo=bb_std_lang.split(t_object.m_name,"_");
			c_sBuildingCard t_card=bb_std_lang.as(c_sBuildingCard.class,t_form.p_FindCard(Integer.parseInt(m_textinfo[1].trim())));
			if(t_card==null){
				GameGlobals.g_WriteLog("OnCardFormClick ERROR..........Not found card...");
			}else if(t_card.m_orders<=1000){
				t_card.m_cfg.p_GetLevelCfg(1);
				if(t_card.m_canBuild){
					// Scene 6 sends the focus location; other scenes send the focus cell
					// coordinates.
					if(GameGlobals.g_game.m_gameSceneId==6){
						GameGlobals.g_gamenet.p_SendCreateCityBuilding(t_form.m_focusLoc,t_card.m_id);
					}else{
						GameGlobals.g_gamenet.p_SendCreateTerritoryBuilding(t_form.m_focusCx,t_form.m_focusCy,t_card.m_id);
					}
					t_form.m_buildingId=t_card.m_id;
					// The form waits until p_OnUpdateBuilding3 clears this state.
					t_form.p_SetWaitingState2(true);
				}
			}
		}else{
			t_EventCatched=false;
		}
		return t_EventCatched;
	}
	public final int p_OnDiscard(){
		return 0;
	}
}
