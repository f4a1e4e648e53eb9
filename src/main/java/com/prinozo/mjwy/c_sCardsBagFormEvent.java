/*
 * Routes clicks on the cards-bag form to actions chosen by the sender's numeric id, after the
 * overridable p_OnBagCardFormClick hook has had a chance to take the click. It casts m_form to
 * c_sCardsBagForm and works on that form's focused card, description card, hero tool bar and
 * shared m_msgBoxEvent. Tab ids switch pages, and hero actions either open a sub-form on the top
 * card layer or show a confirmation box, or send a network request at once and put the form into
 * its waiting state. Item use goes through p_OnClickUseItem, which chooses between a confirmation
 * message, a batch-count box and an immediate send. m_text and m_textinfo are scratch fields that
 * each click overwrites.
 */
package com.prinozo.mjwy;

class c_sCardsBagFormEvent extends c_sCardBaseFormEvent{
	/**
	 * Chains to the base initializer and returns this, so creation reads as new
	 * c_sCardsBagFormEvent().m_sCardsBagFormEvent_new().
	 */
	public final c_sCardsBagFormEvent m_sCardsBagFormEvent_new(){
		super.m_sCardBaseFormEvent_new();
		return this;
	}
	/**
	 * Hook for subclasses: returning true stops p_OnCardFormClick before any of its own handling.
	 * This base version never takes the click.
	 */
	public boolean p_OnBagCardFormClick(c_sObject t_sender,int t_x,int t_y,int t_button){
		return false;
	}
	/**
	 * Returns true when the click was handled here. It returns false for id 209, for id 53 (after
	 * storing the checkbox state) and for any id not listed, so the caller keeps processing those.
	 */
	public final boolean p_OnCardFormClick(c_sObject t_sender,int t_x,int t_y,int t_button){
		if(p_OnBagCardFormClick(t_sender,t_x,t_y,t_button)){
			return true;
		}
		c_sCardsBagForm t_ft=bb_std_lang.as(c_sCardsBagForm.class,m_form);
		// Unlike the other branches, id 53 does not return early, so after storing the checked
		// state the method falls through to the final false.
		if(t_sender.m_id==53){
			GameGlobals.g_gamerecord.p_SetHeroDefaultSize(t_sender.m_checked);
		}else{
			if(t_sender.m_id==100){
				t_ft.p_ClickPageTab(0);
				return true;
			}else{
				if(t_sender.m_id==101){
					t_ft.p_ClickPageTab(1);
					return true;
				}else{
					if(t_sender.m_id==102){
						t_ft.p_ClickPageTab(2);
						return true;
					}else{
						if(t_sender.m_id==104){
							t_ft.p_ClickPageTab(3);
							return true;
						}else{
							if(t_sender.m_id==110){
								// Ids 110, 112, 113 and 206 are passed unchanged to the hero tool
								// bar with the sender's id and name.
								t_ft.m_heroToolBar.p_OnClick4(t_sender.m_id,t_sender.m_name);
								return true;
							}else{
								if(t_sender.m_id==112){
									t_ft.m_heroToolBar.p_OnClick4(t_sender.m_id,t_sender.m_name);
									return true;
								}else{
									if(t_sender.m_id==113){
										t_ft.m_heroToolBar.p_OnClick4(t_sender.m_id,t_sender.m_name);
										return true;
									}else{
										if(t_sender.m_id==206){
											t_ft.m_heroToolBar.p_OnClick4(t_sender.m_id,t_sender.m_name);
											return true;
										}else{
											if(t_sender.m_id==200){
												// The hero id is the part after the first underscore
												// of the sender name; for example "card_42" splits
												// into ["card","42"] and gives 42. The hero is
												// marked read before its card gets focus.
												m_textinfo=bb_std_lang.split(t_sender.m_name,"_");
												int t_heroid=Integer.parseInt(m_textinfo[1].trim());
												GameGlobals.g_gamecity.m_CardsBag.p_SetUnitReaded(0,t_heroid);
												t_ft.p_SetFocusCard(t_ft.p_FindCard(t_heroid),200);
												return true;
											}else{
												if(t_sender.m_id==201){
													if(t_ft.m_focusCard!=null){
														c_sHeroCard t_hc=bb_std_lang.as(c_sHeroCard.class,t_ft.m_focusCard);
														c_sHero t_h=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(t_hc.m_id);
														if(t_h==null){
															bb_std_lang.error("Delete Failed --- not found hero id:"+String.valueOf(t_hc.m_id));
															return true;
														}
														// Cleared so the checks below decide whether
														// confirmation is needed; if the text is still empty
														// after them, the hero is resolved without asking.
														m_text="";
														// Below rare 3, a warning is shown only if a skill
														// slot is non-zero (the gem warning, checked first)
														// or the level is 20 or more. From rare 3 up, the
														// delete text is always shown. Example: rare 2, all
														// skills 0, level 25 gives the level warning.
														if(t_hc.m_hero.m_Rare<3){
															int[] t_skills=t_hc.m_hero.m_Skills;
															int t_i=0;
															while(t_i<bb_std_lang.length(t_skills)){
																int t_s=t_skills[t_i];
																t_i=t_i+1;
																if(t_s!=0){
																	m_text=GameGlobals.g_langmgr.p_Get3("UI","MsgBox","DeleteGemHero",false);
																	break;
																}
															}
															if(m_text.length()==0){
																if(t_hc.m_hero.m_Level>=20){
																	m_text=GameGlobals.g_langmgr.p_Get3("UI","MsgBox","DeleteLvHero",false);
																}
															}
														}else{
															m_text=GameGlobals.g_langmgr.p_Get3("UI","MsgBox","HeroDeleteText",false);
														}
														if(m_text.length()!=0){
															c_sCommonMessageBox t_dlg=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),t_ft.m_msgBoxEvent,0));
															// The hero id goes into the shared event's wparam so
															// the box's confirm handler can tell which hero to
															// resolve.
															t_ft.m_msgBoxEvent.m_wparam=t_hc.m_id;
															t_dlg.p_SetInfo3(m_text,"",null);
															t_dlg.p_CreateOkButton("btMsgBoxBreak",505,GameGlobals.g_langmgr.p_Get3("UI","CardsBag","btDestory",false),null,0,0);
															t_dlg.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
															t_dlg.p_Show();
														}else{
															// No warning applies, so the resolve request is sent
															// at once and the form waits for the reply.
															GameGlobals.g_gamenet.p_SendResolveHero(t_hc.m_id);
															t_ft.p_SetWaitingState2(true);
														}
													}
													return true;
												}else{
													if(t_sender.m_id==202){
														if(t_ft.m_focusCard!=null){
															c_sHeroCard t_hc2=bb_std_lang.as(c_sHeroCard.class,t_ft.m_focusCard);
															c_sHero t_h2=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(t_hc2.m_id);
															if(t_h2==null){
																bb_std_lang.error("Strengthen Failed --- not found hero id:"+String.valueOf(t_hc2.m_id));
																return true;
															}
															// Builds a new strengthen form on the top card
															// layer, links it back to this form and gives it the
															// focused hero's id before Init.
															t_ft.m_heroStrengthenForm=(new c_sHeroStrengthenForm()).m_sHeroStrengthenForm_new();
															t_ft.m_heroStrengthenForm.m_parentForm=t_ft;
															t_ft.m_heroStrengthenForm.m_heroId=t_hc2.m_id;
															t_ft.m_heroStrengthenForm.p_Init22(t_ft.m_cardsViewTopLayer,t_ft.m_imageRes,GameGlobals.g_langmgr.p_Get3("UI","HeroStrengthen","Title",false),0.5f,10,"",0,false);
														}
														return true;
													}else{
														if(t_sender.m_id==205){
															// Uses the description card instead of the focused
															// card. The item box is placed 128 right and 370
															// down from the card panel's origin within its
															// group.
															c_sHeroDesCard t_hdc=bb_std_lang.as(c_sHeroDesCard.class,t_ft.m_desCard);
															if(t_hdc!=null && t_hdc.m_hero!=null){
																t_ft.m_expItemBox=bb_std_lang.as(c_sExpItemBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sExpItemBox().m_sExpItemBox_new(),t_ft.m_msgBoxEvent,0));
																t_ft.m_expItemBox.p_SetBoxInfo(t_ft,t_hdc.m_group.m_x+t_hdc.m_panel_left+128,t_hdc.m_group.m_y+t_hdc.m_panel_top+370,bb_std_lang.as(c_sCardsBagForm.class,m_form).m_skillIconRes,t_hdc.m_hero.m_Id);
																t_ft.m_expItemBox.p_Show();
															}
															return true;
														}else{
															if(t_sender.m_id==203){
																if(t_ft.m_focusCard!=null){
																	c_sHeroCard t_hc3=bb_std_lang.as(c_sHeroCard.class,t_ft.m_focusCard);
																	c_sHero t_h3=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(t_hc3.m_id);
																	if(t_h3==null){
																		bb_std_lang.error("Combin Skill Failed --- not found hero id:"+String.valueOf(t_hc3.m_id));
																		return true;
																	}
																	// The combine form only needs the hero id, and it is
																	// drawn with the card resources of the scene cast to
																	// c_sGsMap.
																	t_ft.m_cardCombineForm=(new c_sLv2CardcombineForm()).m_sLv2CardcombineForm_new();
																	t_ft.m_cardCombineForm.m_hid=t_hc3.m_id;
																	t_ft.m_cardCombineForm.p_Init22(t_ft.m_cardsViewTopLayer,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,"英雄配置宝石（看不见我lol）",0.5f,130,"lv2_bg_0001.png",3480608,false);
																}
																return true;
															}else{
																if(t_sender.m_id==204){
																	if(t_ft.m_focusCard!=null){
																		c_sHeroCard t_hc4=bb_std_lang.as(c_sHeroCard.class,t_ft.m_focusCard);
																		c_sHero t_h4=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(t_hc4.m_id);
																		if(t_h4==null){
																			bb_std_lang.error("Hero Draft Failed --- not found hero id:"+String.valueOf(t_hc4.m_id));
																			return true;
																		}
																		// Drafting is refused with a pop message once the
																		// army count has reached its maximum, so the draft
																		// form is never built in that case.
																		if(t_h4.m_ArmyNum>=t_h4.m_ArmyMax){
																			t_ft.m_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","MsgPop","HeroArmyNumIsMax",false),2000,0,100);
																			return true;
																		}
																		t_ft.m_draftForm=(new c_sHeroDraftForm()).m_sHeroDraftForm_new();
																		t_ft.m_draftForm.m_parentForm=t_ft;
																		t_ft.m_draftForm.m_hero=t_h4;
																		t_ft.m_draftForm.p_Init22(t_ft.m_cardsViewTopLayer,t_ft.m_imageRes,GameGlobals.g_langmgr.p_Get3("UI","HeroDraft","Title",false),0.5f,8,"",0,false);
																	}
																	return true;
																}else{
																	if(t_sender.m_id==209){
																		return false;
																	}else{
																		if(t_sender.m_id==120){
																			// The number of purchases made so far is compared
																			// with the length of the price table. For example,
																			// with 5 prices and a count of 5, the max-size error
																			// is shown and no box opens.
																			int t_cnt=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BuyHeroMaxCount");
																			int t_sz=bb_std_lang.length(GameGlobals.g_gameconfig.m_BuyHeroMaxPrice);
																			if(t_cnt>=t_sz){
																				String t_info=GameGlobals.g_langmgr.p_Get3("Error","Game.BuyHeroMax","MaxSize",false);
																				t_ft.m_scene.p_ShowMessage(t_info,2000,0,100);
																				return true;
																			}
																			c_sHeroCard t_hc5=bb_std_lang.as(c_sHeroCard.class,t_ft.m_focusCard);
																			c_sCommonMessageBox t_dlg2=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),t_ft.m_msgBoxEvent,0));
																			// wparam 1 and the price for the current count are
																			// carried by the shared event for the confirm
																			// handler. The same price also replaces {VAL} in the
																			// message text.
																			t_ft.m_msgBoxEvent.m_wparam=1;
																			t_ft.m_msgBoxEvent.m_lparam=GameGlobals.g_gameconfig.p_GetBuyHeroMaxPrice(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BuyHeroMaxCount"));
																			t_dlg2.p_SetInfo3(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","MsgBox","BuyHeroMax",false),"{VAL}",String.valueOf(t_ft.m_msgBoxEvent.m_lparam)),"",null);
																			t_dlg2.p_CreateOkButton("btMsgBuy",502,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
																			t_dlg2.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
																			t_dlg2.p_Show();
																			return true;
																		}else{
																			if(t_sender.m_id==207){
																				// The sender name holds the item id and the maximum
																				// count at split positions 1 and 2. Both a message
																				// and batching are allowed, with 1 as the count when
																				// batching is not possible.
																				m_textinfo=bb_std_lang.split(t_sender.m_name,"_");
																				p_OnClickUseItem(Integer.parseInt(m_textinfo[1].trim()),Integer.parseInt(m_textinfo[2].trim()),true,true,1);
																				return true;
																			}else{
																				if(t_sender.m_id==208){
																					m_textinfo=bb_std_lang.split(t_sender.m_name,"_");
																					// A face name must split into exactly two parts; any
																					// other name is taken as handled without doing
																					// anything.
																					if(bb_std_lang.length(m_textinfo)!=2){
																						return true;
																					}
																					int t_fid=Integer.parseInt(m_textinfo[1].trim());
																					// A focused face id of 0 means no face is selected.
																					// Otherwise a different, previously focused face is
																					// deselected before the new one is selected.
																					if(t_ft.m_focusFaceId!=0 && t_ft.m_focusFaceId!=t_fid){
																						c_sFaceCard t_fc=bb_std_lang.as(c_sFaceCard.class,t_ft.p_FindCard(t_ft.m_focusFaceId));
																						if(t_fc!=null){
																							t_fc.p_OnUnSelected();
																						}
																					}
																					c_sCardBase t_p=t_ft.p_FindCard(t_fid);
																					if(t_p==null){
																						bb_std_lang.error("Not found face, id="+String.valueOf(t_fid));
																					}
																					c_sFaceCard t_fcard=bb_std_lang.as(c_sFaceCard.class,t_p);
																					t_fcard.p_OnSelected();
																					return true;
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}
	/**
	 * Returns 0 on every path; the real result is a dialog or a network request. First comes an
	 * optional use-message confirmation. After that, a batch-count box opens if both the caller
	 * and the item config allow batching; otherwise t_numForNotAllowBatch items are sent straight
	 * away.
	 */
	public final int p_OnClickUseItem(int t_id,int t_maxcount,boolean t_showMsgIfUse,boolean t_allowBatch,int t_numForNotAllowBatch){
		c_sItemCfg t_cfg=GameGlobals.g_gameconfig.p_GetItemCfg(t_id);
		if(t_cfg==null){
			bb_std_lang.error("ERROR, not found item cfg:"+String.valueOf(t_id));
			return 0;
		}
		c_sCardsBagForm t_ft=bb_std_lang.as(c_sCardsBagForm.class,m_form);
		if(t_showMsgIfUse){
			boolean t_bshowMsg=false;
			if(t_cfg.m_UseMsg.length()!=0 ){
				// Items 35, 36 and 37 show their message only when p_RentBuildChannel is positive,
				// with that value formatted by p_Sec2TimeString into {VAL}. Any other item shows a
				// non-empty message as it is.
				if(t_id==35 || t_id==36 || t_id==37){
					int t_buildid=GameGlobals.g_gamecity.m_GameProperty.p_RentBuildChannel();
					if(t_buildid>0){
						m_text=bb_std_lang.replace(t_cfg.m_UseMsg,"{VAL}",GameGlobals.g_game.p_Sec2TimeString(t_buildid,false));
						t_bshowMsg=true;
					}
				}else{
					m_text=t_cfg.m_UseMsg;
					t_bshowMsg=true;
				}
			}
			if(t_bshowMsg){
				c_sCommonMessageBox t_dlg=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),t_ft.m_msgBoxEvent,0));
				// The item id and maximum count travel in the shared event, so confirming the box
				// can carry on with the use.
				t_ft.m_msgBoxEvent.m_wparam=t_id;
				t_ft.m_msgBoxEvent.m_lparam=t_maxcount;
				t_dlg.p_SetInfo3(m_text,"",null);
				t_dlg.p_CreateOkButton("btMsgBuy",506,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
				t_dlg.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
				t_dlg.p_Show();
				return 0;
			}
		}
		// The batch path sends nothing itself; the count is chosen in the box, and its confirm
		// button goes through the shared event.
		if(t_allowBatch && t_cfg.m_CanBatch){
			c_sItemsUseBox t_box=bb_std_lang.as(c_sItemsUseBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sItemsUseBox().m_sItemsUseBox_new(),t_ft.m_msgBoxEvent,0));
			t_ft.m_msgBoxEvent.m_wparam=t_id;
			t_box.p_SetItemInfo2(t_cfg,t_maxcount);
			t_box.p_CreateOkButton("btMsgBuy",507,GameGlobals.g_langmgr.p_Get3("UI","Common","Use",false),null,0,0);
			t_box.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
			t_box.p_Show();
		}else{
			GameGlobals.g_gamenet.p_SendUseItem(t_id,t_numForNotAllowBatch);
			t_ft.p_SetWaitingState2(true);
		}
		return 0;
	}
	String m_text="";
	String[] m_textinfo=bb_std_lang.emptyStringArray;
}
