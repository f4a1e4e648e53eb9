/*
 * Routes clicks on the form by object id. Id 101 buys, 102 and 103 open and close a hero tip
 * overlay, 104 opens the rules, 105 opens the manual, 107 closes the result view, 108 resolves
 * result heroes and 110 closes loading. The tip layer, mask and card fields are shared by the open
 * branch, the close branch and p_OnDiscard. Paid buys and the breaking of rare heroes go through a
 * confirmation box, and c_sZXGMsgBoxEvent handles its buttons.
 */
package com.prinozo.mjwy;

class c_sZXGFormEvent extends c_sLv2FormEvent
{
	c_sRectangle m_tipMask=null;
	c_sHeroCard m_tipCard=null;
	c_sLayer m_tipLayer=null;
	String[] m_textinfo=bb_std_lang.emptyStringArray;
	String m__text="";
	public final c_sZXGFormEvent m_sZXGFormEvent_new(){
		super.m_sLv2FormEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnFormClick(c_sObject obj,int x,int y,int count){
		c_sZXGForm form=bb_std_lang.as(c_sZXGForm.class,m_form);
		if(obj.m_id==101){
			// The name follows btBuy_<id>_<free>_<cp>, as set by c_sZXGCase.p_Refresh. Any part
			// count other than four is passed to bb_std_lang.error.
			m_textinfo=bb_std_lang.split(obj.m_name,"_");
			if(bb_std_lang.length(m_textinfo)!=4){
				bb_std_lang.error(" sZXGFormEvent btBuy name Error:"+obj.m_name);
			}
			int id=Integer.parseInt(m_textinfo[1].trim());
			int freetimes=Integer.parseInt(m_textinfo[2].trim());
			int cp=Integer.parseInt(m_textinfo[3].trim());
			// A paid purchase (free flag 0) asks for confirmation first. The OK button reuses the
			// same name with id 81, so c_sZXGMsgBoxEvent can parse it again. Free purchases are
			// requested at once.
			if(freetimes==0){
				c_sZXGCase zxgcase=form.p_GetZXGCase(id);
				if(zxgcase==null){
					bb_std_lang.error("not found zxgCase, id:"+String.valueOf(id));
				}
				if(zxgcase.m_cfg.m_IsBatch){
					m__text=GameGlobals.g_langmgr.p_Get3("UI","MsgBox","ZXGBuyHero10",false);
				}else{
					m__text=GameGlobals.g_langmgr.p_Get3("UI","MsgBox","ZXGBuyHero",false);
				}
				c_sCommonMessageBox msgbox=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),form.m_msgBoxEvent,0));
				// {VAL} in the prompt becomes the slot's CP cost, for example 50.
				msgbox.p_SetInfo3(GameGlobals.g_gameconfig.p_TextImageApply(bb_std_lang.replace(m__text,"{VAL}",String.valueOf(zxgcase.m_cfg.m_CP)),""),"",null);
				msgbox.p_CreateOkButton(obj.m_name,81,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
				msgbox.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
				msgbox.p_Show();
			}else{
				form.p_RequestBuyHero(id,freetimes,cp);
			}
			return true;
		}else if(obj.m_id==102){
			// The overlay is built only when none is open. It places a new layer after the form
			// view and a half-transparent black full-screen rectangle with id 103 that catches the
			// closing touch. A hero card is centred on top and faded from alpha 0 to 1 over 150.
			if(m_tipMask==null){
				m_tipLayer=new c_sLayer().m_sLayer_new();
				GameGlobals.g_game.m_gameScene.m_layerList.p_InsertAfter(form.m_formView,m_tipLayer);
				m_tipLayer.p_CreateLayer(GameGlobals.g_game.m_gameScene,bb_display.g_Display.m_width,bb_display.g_Display.m_height,0);
				m_tipMask=bb_display.g_Display.p_NewRectangle(m_tipLayer,bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2,bb_display.g_Display.m_width,bb_display.g_Display.m_height,new c_Color().m_Color_new(0.0F,0.0F,0.0F,0.5F),1);
				m_tipMask.p_EnableTouch();
				m_tipMask.p_SetID(103);
				m_tipMask.p_AddCallback(this);
				m_tipCard=new c_sHeroCard().m_sHeroCard_new();
				m_tipCard.p_Init50(m_tipLayer,form.m_tipHero,0);
				m_tipCard.p_TransMove5(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2,0);
				m_tipCard.p_TransAlpha2(0.0F,0);
				m_tipCard.p_TransAlpha2(1.0F,150);
			}
		}else if(obj.m_id==103){
			// Clearing m_tipMask lets the next 102 click build a fresh overlay.
			if(m_tipMask!=null){
				if(m_tipCard!=null){
					m_tipCard.p_Discard();
					m_tipCard=null;
				}
				m_tipLayer.p_Remove6(m_tipMask);
				m_tipMask=null;
				m_tipLayer.p_Discard();
			}
			return true;
		}else if(obj.m_id==104){
			c_sRuleForm rule=new c_sRuleForm().m_sRuleForm_new(0,0);
			rule.m_introText=GameGlobals.g_langmgr.p_Get3("UI","Zhaoxiange","lbRuleText",false);
			rule.p_Init22(form.m_formView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,GameGlobals.g_langmgr.p_Get3("UI","Zhaoxiange","btRule",false),0.5F,10,"",0,false);
			return true;
		}else if(obj.m_id==105){
			c_sHeroManualForm manual=new c_sHeroManualForm().m_sHeroManualForm_new();
			manual.p_Init22(form.m_resultView,form.m_imageRes,"图鉴图鉴....你看不见我",1.0F,194,"lv2_bg_0001.png",3480608,false);
			return true;
		}else if(obj.m_id==107){
			form.p_ResultClose(false);
			return true;
		}else if(obj.m_id==108){
			form.p_SetWaitingState2(true);
			// With several results, only the ids of heroes with rarity below 3 are joined with
			// commas and sent in one request. For example, ids 7, 8 and 9 with rarities 1, 4 and 2
			// send "7,9".
			if(form.m_zxgResultList.p_Count()>1){
				m__text="";
				c_Enumerator18 it=form.m_zxgResultList.p_ObjectEnumerator();
				while(it.p_HasNext()){
					c_sHero hero=it.p_NextObject();
					if(hero.m_Rare<3){
						if(m__text.length()!=0){
							m__text=m__text+",";
						}
						m__text=m__text+String.valueOf(hero.m_Id);
					}
				}
				GameGlobals.g_gamenet.p_SendResolveHeros(m__text);
			}else{
				c_Enumerator18 it=form.m_zxgResultList.p_ObjectEnumerator();
				if(it.p_HasNext()){
					c_sHero hero2=it.p_NextObject();
					// A single result of rarity 3 or higher needs confirmation. Its OK button
					// carries btMsgBoxBreak_<id> with id 108, and Cancel uses id 109, which clears
					// the waiting state set above.
					if(hero2.m_Rare>=3){
						c_sCommonMessageBox msgbox=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),form.m_msgBoxEvent,0));
						msgbox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI","MsgBox","HeroDeleteText",false),"",null);
						msgbox.p_CreateOkButton("btMsgBoxBreak_"+String.valueOf(hero2.m_Id),108,GameGlobals.g_langmgr.p_Get3("UI","CardsBag","btDestory",false),null,0,0);
						msgbox.p_CreateCancelButton("btCancel",109,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
						msgbox.p_Show();
					}else{
						form.p_SetWaitingState2(true);
						GameGlobals.g_gamenet.p_SendResolveHero(hero2.m_Id);
					}
				}
			}
			return true;
		}else if(obj.m_id==110){
			form.p_OnCloseLoading();
			return true;
		}
		return false;
	}
	@Override
	public final int p_OnDiscard(){
		if(m_tipMask!=null){
			if(m_tipCard!=null){
				m_tipCard.p_Discard();
				m_tipCard=null;
			}
			m_tipLayer.p_Remove6(m_tipMask);
			m_tipMask=null;
			m_tipLayer.p_Discard();
		}
		return 0;
	}
	@Override
	public final int p_OnFormTransAlphaEnd(c_sObject sender){
		// The result view closes only when the fade on object 106 ends fully transparent (alpha
		// 0).
		if(sender.m_id==106){
			c_sZXGForm form=bb_std_lang.as(c_sZXGForm.class,m_form);
			if(sender.m_color.m_a==0){
				form.p_OnResultClose();
			}
		}
		return 0;
	}
}
