/*
 * Handles clicks on the ranking form: jumping to the first or last page, stepping one page back or
 * forward, switching ranking type, opening a player or guild form for a row, and searching by
 * name. The current page lives in the form's m_nowPage, and the page count comes from the rank
 * manager's data for m_nowState. Every page change goes through p_toPageN.
 */
package com.prinozo.mjwy;

class c_sLv2RankEvent extends c_sLv2FormEvent
{
	public final c_sLv2RankEvent m_sLv2RankEvent_new(){
		super.m_sLv2FormEvent_new();
		return this;
	}
	@Override public final boolean p_OnFormClick(c_sObject sender,int x,int y,int flag){
		c_sLv2RankForm form=bb_std_lang.as(c_sLv2RankForm.class,m_form);			
		int id=sender.m_id;
		if(id==2001){
			form.m_nowPage=1;
			form.p_toPageN(form.m_nowPage);
			return true;
		}else if(id==2006){
		c_sRankDatas rankDatas=GameGlobals.g_gamecity.m_RankMgr.p_GetRankDatas(form.m_nowState);
			if(rankDatas==null){
				bb_std_lang.error("OnFormClick not found rank:"+String.valueOf(form.m_nowState));
			}
			// Last page = the ranking's page count; for example, with 7 pages the form jumps to
			// page 7.
			form.m_nowPage=rankDatas.m_PageCnt;
			form.p_toPageN(form.m_nowPage);
			return true;
		}else if(id==2002){
			// At a boundary the step is refused: a message is shown and false is returned, so the
			// page stays unchanged.
			if(form.m_nowPage==1){
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Rank","firstPage",false),2000,0,100);
				return false;
			}else{
				form.m_nowPage-=1;
				form.p_toPageN(form.m_nowPage);
				return true;
			}
		}else if(id==2003){
		c_sRankDatas rankDatas=GameGlobals.g_gamecity.m_RankMgr.p_GetRankDatas(form.m_nowState);
			if(rankDatas==null){
				bb_std_lang.error("OnFormClick not found rank:"+String.valueOf(form.m_nowState));
			}
			if(rankDatas.m_PageCnt==form.m_nowPage){
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Rank","lastPage",false),2000,0,100);
				return false;
			}else{
				form.m_nowPage+=1;
				form.p_toPageN(form.m_nowPage);
				return true;
			}
		}else if(id==2004){
			// The name holds the ranking type to switch to; after switching, this branch falls
			// through and returns false.
			form.p_ChangeRank(Integer.parseInt(sender.m_name.trim()));
		}else if(id==2007){
			// The name is underscore-separated. When the second part is "player", the third part
			// is the player id; otherwise the third and fourth parts build the guild form. For
			// example, "r_player_12_0" opens player 12.
			String[] dstInfo=bb_std_lang.split(sender.m_name,"_");
			int id1=Integer.parseInt(dstInfo[2].trim());
			int id2=Integer.parseInt(dstInfo[3].trim());
			if(dstInfo[1].compareTo("player")==0){
			c_sInfoPlayerForm formView=new c_sInfoPlayerForm().m_sInfoPlayerForm_new();
				formView.m_playerId=id1;
				formView.p_Init22(form.m_rankListView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","Title",false),1.0F,2,"",3480608,false);
			}else{
			c_sLv2UnionForm formView=new c_sLv2UnionForm().m_sLv2UnionForm_new(id1,id2);
				formView.p_Init22(form.m_rankListView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,"",1.0F,194,"",3480608,false);
			}
			return true;
		}else if(id==2009){
			form.m_searchName=form.m_searchEditor.p_GetValue();
			// States 1, 2 and 3 search players by name; every other state searches guilds. For
			// players, the form waits only when p_RequestPlayerBaseInfoByName returns false.
			if(form.m_nowState!=1 && form.m_nowState!=2 && form.m_nowState!=3 ){
				GameGlobals.g_gamenet.p_SendGetGetPublicGuildInfoByName(form.m_searchName);
    		    form.p_SetWaitingState2(true);
			}else if(!GameGlobals.g_gamecity.p_RequestPlayerBaseInfoByName(form.m_searchName,false)){
				form.p_SetWaitingState2(true);
			}
			return true;
		}
		return false;
	}
}
