/*
 * Routes input events from the army group form's controls to that form, chosen by each control's
 * numeric id. Per-item parameters travel in the control's name as "_"-separated fields, which each
 * handler splits and parses by position. Handlers either act on the form directly, send a network
 * request and put the form into its waiting state, or open a message box. For a message box, the
 * form's shared m_msgBoxEvent is reset and loaded with an id that the box's OK handler reads
 * later. Button ids 82, 83 and 109 are the OK ids that c_sArmyGroupMsgBoxEvent answers.
 */
package com.prinozo.mjwy;

class c_sArmyGroupFormEvent extends c_sCardBaseFormEvent
{
	/**
	 * Holds the most recent split of a control name; each handler overwrites it, so it carries
	 * nothing between events.
	 */
	String[] m_textinfo=bb_std_lang.emptyStringArray;
	/**
	 * Holds the formatted withdraw prompt from the last id 109 click.
	 */
	String m_text="";
	public c_sArmyGroupFormEvent(){
	}
	public final c_sArmyGroupFormEvent m_sArmyGroupFormEvent_new(){
		super.m_sCardBaseFormEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnCardFormClick(c_sObject p_btn,int p_lx,int p_ly,int p_id){
		GameGlobals.g_WriteLog("armyGroup click:"+p_btn.m_name);
		c_sArmyGroupForm t_lv2form=bb_std_lang.as(c_sArmyGroupForm.class,m_form);
		if(p_btn.m_id==97){
			t_lv2form.p_ClickPageTab(0);
		}else{
			if(p_btn.m_id==98){
				t_lv2form.p_ClickPageTab(1);
			}else{
				if(p_btn.m_id==99){
					t_lv2form.p_ClickPageTab(2);
				}else{
					if(p_btn.m_id==101){
						// Field 1 of the name is the item index. Index 0 opens the buy prompt, a
						// positive index focuses that item, and a negative index does nothing.
						m_textinfo=bb_std_lang.split(p_btn.m_name,"_");
						int t_idx=Integer.parseInt(m_textinfo[1].trim());
						if(t_idx==0){
							c_sCommonMessageBox t_messagebox=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),t_lv2form.m_msgBoxEvent,0));
							t_lv2form.m_msgBoxEvent.p_ResetParam();
							// The price depends on how many army groups have already been bought,
							// read from the BuyArmyGroupCount property. The OK handler reads it
							// back from lparam.
							t_lv2form.m_msgBoxEvent.m_lparam=GameGlobals.g_gameconfig.p_GetBuyArmyGroupPrice(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BuyArmyGroupCount"));
							String t_str=GameGlobals.g_langmgr.p_Get3("UI","MsgBox","BuyArmyGroup",false);
							String t_str2=bb_std_lang.replace(t_str,"{VAL}",String.valueOf(t_lv2form.m_msgBoxEvent.m_lparam));
							t_messagebox.p_SetInfo3(GameGlobals.g_gameconfig.p_TextImageApply(t_str2,""),"",null);
							// OK id 82 makes the message-box handler send the buy request.
							t_messagebox.p_CreateOkButton("btMsgBuy",82,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
							t_messagebox.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
							t_messagebox.p_Show();
						}else{
							if(t_idx>=0){
								t_lv2form.p_OnArmyItemFocus(t_idx,100,true);
							}
						}
						return true;
					}else{
						if(p_btn.m_id==102){
							m_textinfo=bb_std_lang.split(p_btn.m_name,"_");
							// Passes name fields 1, 2 and 3 as parsed integers.
							t_lv2form.p_OnArmyHeroSelect(Integer.parseInt(m_textinfo[1].trim()),Integer.parseInt(m_textinfo[2].trim()),Integer.parseInt(m_textinfo[3].trim()));
							return true;
						}else{
							if(p_btn.m_id==110){
								m_textinfo=bb_std_lang.split(p_btn.m_name,"_");
								int t_aid=Integer.parseInt(m_textinfo[1].trim());
								int t_leftSec=GameGlobals.g_timemgr.p_FindArmyLeftSec(t_aid);
								// Speed-up is offered only while the march still has time left. A
								// finished or unknown march is swallowed silently.
								if(t_leftSec<=0){
									return true;
								}
								t_lv2form.p_MarchSpeedMsgBox(t_aid,t_leftSec,0);
								return true;
							}else{
								if(p_btn.m_id==125){
									m_textinfo=bb_std_lang.split(p_btn.m_name,"_");
									int t_pid=Integer.parseInt(m_textinfo[1].trim());
									c_sCommonMessageBox t_messagebox2=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),t_lv2form.m_msgBoxEvent,0));
									t_lv2form.m_msgBoxEvent.p_ResetParam();
									// The player id goes in lparam so that OK id 83 can send the
									// detect request for it.
									t_lv2form.m_msgBoxEvent.m_lparam=t_pid;
									String t_str3=GameGlobals.g_langmgr.p_Get3("UI","MsgBox","EnemyArmyDetect",false);
									String t_str4=bb_std_lang.replace(t_str3,"{VAL}",String.valueOf(GameGlobals.g_gameconfig.m_DetectArmyGroupPrice));
									t_messagebox2.p_SetInfo3(GameGlobals.g_gameconfig.p_TextImageApply(t_str4,""),"",null);
									t_messagebox2.p_CreateOkButton("btDetect",83,GameGlobals.g_langmgr.p_Get3("UI","Common","Ok",false),null,0,0);
									t_messagebox2.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
									t_messagebox2.p_Show();
									return true;
								}else{
									if(p_btn.m_id==120){
										m_textinfo=bb_std_lang.split(p_btn.m_name,"_");
										int t_aid2=Integer.parseInt(m_textinfo[1].trim());
										// Each of the panel actions 120 to 123 applies only when
										// the named army is the focused item. A click from a stale
										// panel is consumed with no effect.
										if(t_lv2form.m_focusItem!=null && t_lv2form.m_focusItem.m_id==t_aid2){
											if(t_lv2form.m_focusItem.m_selectedCard!=null){
												t_lv2form.p_SetWaitingState2(true);
												// Sends hero id 0 for the selected card's slot. The
												// slot is sent one-based, so indexInArmy 0 is sent
												// as 1.
												GameGlobals.g_gamenet.p_SendSetArmyGroupHero(t_aid2,0,t_lv2form.m_focusItem.m_selectedCard.m_indexInArmy+1);
											}
										}
										return true;
									}else{
										if(p_btn.m_id==121){
											m_textinfo=bb_std_lang.split(p_btn.m_name,"_");
											int t_aid3=Integer.parseInt(m_textinfo[1].trim());
											if(t_lv2form.m_focusItem!=null && t_lv2form.m_focusItem.m_id==t_aid3){
												if(t_lv2form.m_focusItem.m_selectedCard!=null){
													t_lv2form.p_OnArmyHeroDetail(t_aid3,t_lv2form.m_focusItem.m_selectedCard.m_id);
												}
											}
											return true;
										}else{
											if(p_btn.m_id==122){
												m_textinfo=bb_std_lang.split(p_btn.m_name,"_");
												int t_aid4=Integer.parseInt(m_textinfo[1].trim());
												if(t_lv2form.m_focusItem!=null && t_lv2form.m_focusItem.m_id==t_aid4){
													if(t_lv2form.m_focusItem.m_selectedCard!=null){
														c_sHero t_hero_1=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(t_lv2form.m_focusItem.m_selectedCard.m_id);
														if(t_hero_1==null){
															bb_std_lang.error("Hero Draft Failed --- not found hero id:"+String.valueOf(t_lv2form.m_focusItem.m_selectedCard.m_id));
															return true;
														}
														// Drafting is refused once the hero's army count has
														// reached its maximum. A popup message is shown for
														// 2000 instead.
														if(t_hero_1.m_ArmyNum>=t_hero_1.m_ArmyMax){
															t_lv2form.m_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","MsgPop","HeroArmyNumIsMax",false),2000,0,100);
															return true;
														}
														t_lv2form.m_draftForm=new c_sHeroDraftForm().m_sHeroDraftForm_new();
														t_lv2form.m_draftForm.m_parentForm=t_lv2form;
														t_lv2form.m_draftForm.m_hero=t_hero_1;
														t_lv2form.m_draftForm.p_Init22(t_lv2form.m_cardsViewTopLayer,t_lv2form.m_imageRes,GameGlobals.g_langmgr.p_Get3("UI","HeroDraft","Title",false),0.5f,8,"",0,false);
													}
												}
												return true;
											}else{
												if(p_btn.m_id==123){
													m_textinfo=bb_std_lang.split(p_btn.m_name,"_");
													int t_aid5=Integer.parseInt(m_textinfo[1].trim());
													if(t_lv2form.m_focusItem!=null && t_lv2form.m_focusItem.m_id==t_aid5){
														// Switches the panel back to mode 0 and clears the
														// hero selection with -1.
														t_lv2form.m_focusItem.p_CtrlPanel_ShowMine(true,0,150);
														t_lv2form.m_focusItem.p_OnSelectHero(-1);
													}
													return true;
												}else{
													if(p_btn.m_id==131){
														// Scrolls down to the start of the next item. The
														// list's m_y is the negated scroll offset, so -m_y
														// is the pixel row at the top of the view.
														int t_jumppos=t_lv2form.m_listView.m_y;
														int t_y=0;
														c_Enumerator83 t_=t_lv2form.m_armyItemList.p_ObjectEnumerator();
														while(t_.p_HasNext()){
															c_sArmyItem t_item=t_.p_NextObject();
															// Each row is 250 plus a 2 gap. The focused row adds
															// 70 for its expanded panel, making 322.
															int t_itemHeight=250+2;
															if(t_item==t_lv2form.m_focusItem){
																t_itemHeight=250+70+2;
															}
															// Finds the row that contains the top offset and
															// targets its bottom edge. For example, with
															// unfocused rows and m_y = -300, the second row
															// spans 252 to 504, so the jump is to 504.
															if(-t_lv2form.m_listView.m_y>=t_y && -t_lv2form.m_listView.m_y<t_y+t_itemHeight){
																t_jumppos=t_y+t_itemHeight;
																break;
															}
															t_y=t_y+t_itemHeight;
														}
														// Clamps to the last full page. For example, with
														// height 1008 and viewHeight 400, a target of 504
														// becomes 608.
														if(t_jumppos>t_lv2form.m_listView.m_height-t_lv2form.m_listView.m_viewHeight){
															t_jumppos=t_lv2form.m_listView.m_height-t_lv2form.m_listView.m_viewHeight;
														}
														if(t_jumppos!=t_lv2form.m_listView.m_y){
															t_lv2form.m_listView.p_TransMove2(0,-t_jumppos,100,true);
														}
														return true;
													}else{
														if(p_btn.m_id==130){
															// Scrolls up by walking the rows from the bottom of
															// the list, tracking each row's bottom edge in t_y2.
															int t_jumppos2=t_lv2form.m_listView.m_y;
															int t_y2=t_lv2form.m_listView.m_height;
															int t_endpos=t_lv2form.m_listView.m_height;
															c_BackwardsEnumerator6 t_2=t_lv2form.m_armyItemList.p_Backwards().p_ObjectEnumerator();
															while(t_2.p_HasNext()){
																c_sArmyItem t_item2=t_2.p_NextObject();
																int t_itemHeight2=250+2;
																if(t_item2==t_lv2form.m_focusItem){
																	t_itemHeight2=250+70+2;
																}
																if(-t_lv2form.m_listView.m_y<t_y2 && -t_lv2form.m_listView.m_y>=t_y2-t_itemHeight2){
																	// Places the bottom of the view at the top of the
																	// row that holds the current top offset. For
																	// example, with height 1008, viewHeight 400 and
																	// offset 600, the row 504 to 756 matches, giving
																	// 504-400=104.
																	t_jumppos2=t_y2-t_itemHeight2-t_lv2form.m_listView.m_viewHeight;
																	break;
																}
																t_y2=t_y2-t_itemHeight2;
															}
															if(t_jumppos2<0){
																t_jumppos2=0;
															}
															if(t_jumppos2!=t_lv2form.m_listView.m_y){
																t_lv2form.m_listView.p_TransMove2(0,-t_jumppos2,100,true);
															}
															return true;
														}else{
															if(p_btn.m_id==109){
																m_textinfo=bb_std_lang.split(p_btn.m_name,"_");
																int t_aid6=Integer.parseInt(m_textinfo[1].trim());
																c_sArmyGroup t_armyGroup=GameGlobals.g_gamecity.p_FindArmyGroupById(t_aid6);
																if(t_armyGroup==null){
																	bb_std_lang.error("not found armygroup, aid="+String.valueOf(t_aid6));
																}
																int t_leftSec2=0;
																// State 1 times the march back from the army's
																// destination. Any other state times it to the
																// city's X/Y property.
																if(t_armyGroup.m_state==1){
																	t_leftSec2=t_armyGroup.p_GetMarchTime(t_armyGroup.p_GetToX(),t_armyGroup.p_GetToY(),true,false);
																}else{
																	t_leftSec2=t_armyGroup.p_GetMarchTime(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X"),GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y"),false,false);
																}
																String t_str5=GameGlobals.g_langmgr.p_Get3("UI","MsgBox","WithdrawText",false);
																m_text=bb_std_lang.replace(t_str5,"{TIME}",GameGlobals.g_game.p_Sec2TimeString(t_leftSec2,false));
																c_sCommonMessageBox t_messagebox3=bb_std_lang.as(c_sCommonMessageBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(),t_lv2form.m_msgBoxEvent,0));
																t_lv2form.m_msgBoxEvent.p_ResetParam();
																// The army id goes in lparam; OK id 109 makes the
																// message-box handler send the go-back request for
																// it.
																t_lv2form.m_msgBoxEvent.m_lparam=t_aid6;
																t_messagebox3.p_SetInfo3(m_text,"",null);
																t_messagebox3.p_CreateOkButton("btOk",109,GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemWithDraw",false),null,0,0);
																t_messagebox3.p_CreateCancelButton("btCancel",72,GameGlobals.g_langmgr.p_Get3("UI","Common","Cancel",false),null,0,0);
																t_messagebox3.p_Show();
																return true;
															}else{
																if(p_btn.m_id==124){
																	m_textinfo=bb_std_lang.split(p_btn.m_name,"_");
																	// Field 1 is the player id shown by the info form.
																	// Field 3 is still parsed, so a name without a
																	// numeric field 3 makes this throw.
																	int t_playerId=Integer.parseInt(m_textinfo[1].trim());
																	Integer.parseInt(m_textinfo[3].trim());
																	c_sInfoPlayerForm t_infoForm=new c_sInfoPlayerForm().m_sInfoPlayerForm_new();
																	t_infoForm.m_playerId=t_playerId;
																	t_infoForm.p_Init22(t_lv2form.m_cardsViewTopLayer,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,GameGlobals.g_langmgr.p_Get3("UI","InfoPlayer","Title",false),1.0f,2,"lv2_bg_0001.png",3480608,false);
																	return true;
																}else{
																	if(p_btn.m_id==111){
																		m_textinfo=bb_std_lang.split(p_btn.m_name,"_");
																		int t_pid2=Integer.parseInt(m_textinfo[1].trim());
																		// Sets the named player as city defender. Id 112
																		// below sends 0 instead.
																		GameGlobals.g_gamenet.p_SendSetCityDefender(t_pid2);
																		t_lv2form.p_SetWaitingState2(true);
																		return true;
																	}else{
																		if(p_btn.m_id==112){
																			m_textinfo=bb_std_lang.split(p_btn.m_name,"_");
																			int t_pid3=Integer.parseInt(m_textinfo[1].trim());
																			GameGlobals.g_gamenet.p_SendSetCityDefender(0);
																			t_lv2form.p_SetWaitingState2(true);
																			return true;
																		}else{
																			if(p_btn.m_id==115){
																				m_textinfo=bb_std_lang.split(p_btn.m_name,"_");
																				int t_feedid=Integer.parseInt(m_textinfo[1].trim());
																				// Forwards the selected feed id to the form with
																				// name id 21, if that form exists. This form is
																				// discarded either way.
																				c_sLv2BaseForm t_mirrorform=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
																				if(t_mirrorform!=null){
																					bb_std_lang.as(c_sLv2PVPForm.class,t_mirrorform).p_OnMirrorSelected(t_feedid);
																				}
																				t_lv2form.p_Discard();
																				return true;
																			}else{
																				if(p_btn.m_id==106){
																					m_textinfo=bb_std_lang.split(p_btn.m_name,"_");
																					int t_aid7=Integer.parseInt(m_textinfo[1].trim());
																					if(t_lv2form.m_focusItem!=null && t_lv2form.m_focusItem.m_id==t_aid7){
																						t_lv2form.m_focusItem.p_CtrlPanel_ShowMine(true,1,150);
																					}
																					return true;
																				}else{
																					if(p_btn.m_id==107){
																						m_textinfo=bb_std_lang.split(p_btn.m_name,"_");
																						t_lv2form.p_AutoDraftShowModal(Integer.parseInt(m_textinfo[1].trim()));
																						return true;
																					}else{
																						if(p_btn.m_id==108){
																							m_textinfo=bb_std_lang.split(p_btn.m_name,"_");
																							t_lv2form.p_RequestToMarch(Integer.parseInt(m_textinfo[1].trim()),108,2,-1,0,0);
																							return true;
																						}else{
																							if(p_btn.m_id==105){
																								m_textinfo=bb_std_lang.split(p_btn.m_name,"_");
																								int t_posX=Integer.parseInt(m_textinfo[1].trim());
																								int t_posY=Integer.parseInt(m_textinfo[2].trim());
																								// The pair -1,-1 stands for the player's own city
																								// position. In scene 6 the click only closes the
																								// form and clears m_form.
																								if(t_posX==-1 && t_posY==-1){
																									t_posX=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X");
																									t_posY=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y");
																									if(GameGlobals.g_game.m_gameSceneId==6){
																										t_lv2form.p_Discard();
																										m_form=null;
																										return true;
																									}
																								}
																								// Scene 7 already shows the world map, so it scrolls
																								// there directly. Other scenes switch to scene 7 at
																								// that position and wait.
																								if(GameGlobals.g_game.m_gameSceneId==7){
																									bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).p_MapGotoPos(t_posX,t_posY);
																								}else{
																									GameGlobals.g_game.p_ChangeScene(7,t_posX,t_posY);
																									t_lv2form.p_SetWaitingState2(true);
																								}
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
				}
			}
		}
		boolean t_dis=false;
		// Ids 113 and 114 open a practice form for the focused item's army group and need a
		// focused item.
		if(p_btn.m_id==113 || p_btn.m_id==114){
			c_sPracticeForm t_prac=new c_sPracticeForm().m_sPracticeForm_new();
			t_prac.m_armyGroup=t_lv2form.m_focusItem.m_armyGroup;
			t_prac.p_Init22(t_lv2form.m_cardsViewTopLayer,t_lv2form.m_imageRes,GameGlobals.g_langmgr.p_Get3("UI","ArmyGroupForm","itemPractice",false),0.5f,8,"",0,false);
			t_dis=true;
		}
		return t_dis;
	}
	@Override
	public final int p_OnCardFormDragUp(c_sObject p_btn,int p_lx,int p_ly,int p_movex,int p_movey,int p_id){
		c_sArmyGroupForm t_lv2form=bb_std_lang.as(c_sArmyGroupForm.class,m_form);
		// Control 100 re-fixes the arrow and refreshes visible content while it is dragged and
		// when it is released.
		if(p_btn.m_id==100){
			t_lv2form.p_FixArrow();
			t_lv2form.p_OnShowing();
		}
		return 0;
	}
	@Override
	public final int p_OnCardFormTransAlphaEnd(c_sObject p_button){
		// Each fade end starts the reverse fade, so these controls pulse for as long as they
		// exist. Control 103 pulses between 1 and 0.25, and controls 130 and 131 between 1 and
		// 0.5.
		if(p_button.m_id==103){
			if(p_button.m_color.m_a==1.0f){
				p_button.p_TransAlpha2(0.25f,500);
			}else{
				p_button.p_TransAlpha2(1.0f,500);
			}
		}
		if(p_button.m_id==130 || p_button.m_id==131){
			if(p_button.m_color.m_a==1.0f){
				p_button.p_TransAlpha2(0.5f,500);
			}else{
				p_button.p_TransAlpha2(1.0f,500);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnDrag(c_sObject p_btn,int p_lx,int p_ly,int p_movex,int p_movey,int p_id){
		c_sArmyGroupForm t_lv2form=bb_std_lang.as(c_sArmyGroupForm.class,m_form);
		if(p_btn.m_id==100){
			t_lv2form.p_FixArrow();
			t_lv2form.p_OnShowing();
		}
		return 0;
	}
	@Override
	public final int p_OnFocus(c_sObject p_object){
		c_sArmyGroupForm t_lv2form=bb_std_lang.as(c_sArmyGroupForm.class,m_form);
		// Hero slots (id 102) carry the item index in field 1 and the hero position in field 2.
		// Focus passes true and lost focus passes false.
		if(p_object.m_id==102){
			m_textinfo=bb_std_lang.split(p_object.m_name,"_");
			int t_item=Integer.parseInt(m_textinfo[1].trim());
			int t_hero=Integer.parseInt(m_textinfo[2].trim());
			t_lv2form.p_OnArmyHeroFocus(t_item,t_hero,true);
			GameGlobals.g_WriteLog("OnFocus "+String.valueOf(t_hero));
		}
		return 0;
	}
	@Override
	public final int p_OnLostFocus(c_sObject p_object){
		c_sArmyGroupForm t_lv2form=bb_std_lang.as(c_sArmyGroupForm.class,m_form);
		if(p_object.m_id==102){
			m_textinfo=bb_std_lang.split(p_object.m_name,"_");
			int t_item=Integer.parseInt(m_textinfo[1].trim());
			int t_hero=Integer.parseInt(m_textinfo[2].trim());
			t_lv2form.p_OnArmyHeroFocus(t_item,t_hero,false);
			GameGlobals.g_WriteLog("OnLostFocus "+String.valueOf(t_hero));
		}
		return 0;
	}
	@Override
	public final int p_OnTransMoving(c_sObject p_button,int p_movex,int p_movey){
		c_sArmyGroupForm t_lv2form=bb_std_lang.as(c_sArmyGroupForm.class,m_form);
		// While control 100 slides, only visible content is refreshed; the arrow is not re-fixed.
		if(p_button.m_id==100){
			t_lv2form.p_OnShowing();
		}
		return 0;
	}
}
