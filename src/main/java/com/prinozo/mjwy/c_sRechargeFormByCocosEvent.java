/*
 * Handles focus and click events for the recharge and privilege form by ranges of object id,
 * working on m_lv2form, which must be set before any event arrives. Clicks return true when
 * handled and false for any id not covered.
 */
package com.prinozo.mjwy;

class c_sRechargeFormByCocosEvent extends c_sLv2FormEvent{
	
	//Field
	c_sRechargeFormByCocos m_lv2form=null;
	String m__text="";
	String m_msgText="";
	//Method
	public final c_sRechargeFormByCocosEvent m_sRechargeFormByCocosEvent_new(){
		super.m_sLv2FormEvent_new();
		return this;
	}
	@Override
	public final int p_OnFocus(c_sObject p_object){
		// Ids 10028 to 10033 get alpha 0.1 on focus, and p_OnLostFocus sets it back to 0.
		if(p_object.m_id>=10028 && p_object.m_id<10034){
			p_object.p_TransAlpha2(0.1f,0);
		}
		return 0;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject p_object,int p_x,int p_y,int p_z){
		// Ids 10034 to 10037 show the tips giftitem0 to giftitem3 just above the object.
		if(p_object.m_id>=10034 && p_object.m_id<10038){
			GameGlobals.g_game.m_gameScene.p_ShowTip(GameGlobals.g_langmgr.p_Get3("UI","Recharge","giftitem"+String.valueOf(p_object.m_id-10034),false),p_object.m_x,p_object.m_y-p_object.m_height/2,1);
		}else{
			// Ids 10200 to 10202 map to VIP level 1 to 3; for example, 10201 gives level 2, loads
			// the vipTitle2 and giftTitle2 texts and selects 10153.
			if(p_object.m_id>=10200 && p_object.m_id<10203){
				GameGlobals.g_WriteLog("PRIVILEGE_PAY_DAY");
				this.m_lv2form.m_vipTitle.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Privilege","vipTitle"+String.valueOf(p_object.m_id-10200+1),false));
				this.m__text=GameGlobals.g_langmgr.p_Get3("UI","Privilege","giftTitle"+String.valueOf(p_object.m_id-10200+1),false);
				c_sVipAwardCfg t_awardCfg=GameGlobals.g_gameconfig.p_GetVipAwardCfg(p_object.m_id-10200+1);
				GameGlobals.g_WriteLog("awardCfg.Award"+t_awardCfg.m_Award);
				this.m_lv2form.m_giftLevel=p_object.m_id-10200+1;
				this.m_lv2form.p_ShowGetAward(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VipAward"));
				this.m_lv2form.p_ShowGift(this.m__text,t_awardCfg.m_Award);
				GameGlobals.g_WriteLog("lv2form.giftLevel"+String.valueOf(this.m_lv2form.m_giftLevel));
				// The old content text is discarded before it is replaced, and its height is never
				// less than 162.
				if(this.m_lv2form.m_vipContent!=null){
					this.m_lv2form.m_vipContent.p_Discard();
				}
				this.m__text=GameGlobals.g_langmgr.p_Get3("UI","Privilege","vipContent"+String.valueOf(p_object.m_id-10200+1),false);
				int t_height=GameGlobals.g_game.m_fontS.p_GetHeight2(this.m__text,457,bb_display.g_Display.m_xScale,bb_display.g_Display.m_yScale,true);
				if(t_height<162){
					t_height=162;
				}
				this.m_lv2form.m_vipContent=bb_display.g_Display.p_NewTextfield(this.m_lv2form.m_contentLayer,0,0,GameGlobals.g_game.m_fontS,this.m__text,457,t_height,9);
				this.m_lv2form.m_vipContent.p_SetReferencePoint(2);
				this.m_lv2form.m_contentLayer.p_SetHeight(t_height);
				this.m_lv2form.m_giveDayText.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI","Privilege","giveDay"+String.valueOf(p_object.m_id-10200+1),false));
				this.m_lv2form.m_vipLevel=p_object.m_id-10200+1;
				this.m_lv2form.p_OnSelect(p_object.m_id-48);
			}else{
				// Ids 1005 to 1007 map to VIP config 1 to 3 and select the same ids as the
				// privilege tabs: 1005+9147 and 10200-48 both give 10152.
				if(p_object.m_id>=1005 && p_object.m_id<=1007){
					this.m_lv2form.p_OnSelect(p_object.m_id+9147);
					int t_alreadBuyVipCost=0;
					t_alreadBuyVipCost=GameGlobals.g_gameconfig.p_GetVipCfg(p_object.m_id-1005+1).m_CP;
					GameGlobals.g_WriteLog("cpNum"+String.valueOf(t_alreadBuyVipCost));
					if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")>=t_alreadBuyVipCost){
						this.m_msgText=GameGlobals.g_langmgr.p_Get3("UI","Privilege","buyVipMsg",false);
						this.m_msgText=bb_std_lang.replace(this.m_msgText,"{VAL}",String.valueOf(GameGlobals.g_gameconfig.p_GetVipCfg(p_object.m_id-1005+1).m_CP));
						this.m_msgText=bb_std_lang.replace(this.m_msgText,"{STRING}",GameGlobals.g_langmgr.p_Get3("UI","Privilege","vip"+String.valueOf(p_object.m_id-1005+1),false));
						// The config time is divided by 86400 and truncated to whole days for the
						// {TIME} placeholder.
						int t_m4time=GameGlobals.g_gameconfig.p_GetVipCfg(p_object.m_id-1005+1).m_Time/86400;
						this.m_msgText=bb_std_lang.replace(this.m_msgText,"{TIME}",String.valueOf(t_m4time));
						c_sCommonMessageBox t_msgBox=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),this.m_lv2form.m_sMsgboxEvent,0));
						// The OK button carries the clicked object's id so the message box event
						// knows which level to buy; Cancel uses 72.
						t_msgBox.p_CreateOkButton("btMsgBuy",p_object.m_id,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
						t_msgBox.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
						t_msgBox.p_SetInfo3(this.m_msgText,"",null);
						t_msgBox.p_Show();
					}else{
						GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error","Game.BuyVip","NotEnoughCP",false),2000,0,100);
					}
				}else{
					if(p_object.m_id==1001){
						this.m_lv2form.p_OnRecharge();
					}else{
						if(p_object.m_id==1009){
							GameGlobals.g_gamenet.p_SendGetVipAward(this.m_lv2form.m_giftLevel);
						}else{
							if(p_object.m_id==1002){
								this.m_lv2form.p_OnPrivilege();
							}else{
								if(p_object.m_id==1003){
									GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Privilege","vipOpen",false),2000,0,100);
								}else{
									if(p_object.m_id==1010){
										this.m_lv2form.p_GiveFriendVip();
									}else{
										return false;
									}
								}
							}
						}
					}
				}
			}
		}
		return true;
	}
	@Override
	public final int p_OnLostFocus(c_sObject p_object){
		if(p_object.m_id>=10028 && p_object.m_id<10034){
			p_object.p_TransAlpha2(0.0f,0);
		}
		return 0;
	}
}
