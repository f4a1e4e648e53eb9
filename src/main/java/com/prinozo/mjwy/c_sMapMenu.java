package com.prinozo.mjwy;

class c_sMapMenu
{
c_sGameScene scene;
c_sSpriteResource imgList;
c_sLayer formView;

c_sGroup infoGroup;
c_sImage imgMenuBack;
c_sTextfield lbInfoText;
c_sGroup focusBar;
c_sImage imgFocusBar;
c_sTextfield lbfocusBarText;
c_sButton btLevelUp, btLevelUpDisable, btLevelUpCancel, btEnter, btSpeedUp, btBackout,
 btBuild, btBuildCancel, btDetect, btOccupy, btOccupyDisable, btRob, btRobDisable, btDestory, btDestoryDisable, btStation,
 btGiveup, btCollect, btPlan, btAttack, btAttackDisable;
c_sMapMenuEvent menuEvent;
c_sButton btInfoAddon;//自定义信息框上的按钮
c_sMenuSortList showIconList;
boolean isShowing;
boolean isClosing;
int baseX, baseY;

public final c_sMapMenu create()
{ scene = null;
  imgList = null;
  formView = null;

  infoGroup = null;
  imgMenuBack = null;
  lbInfoText = null;
  focusBar = null;
  imgFocusBar = null;
  lbfocusBarText = null;
  btLevelUp = null;
  btLevelUpDisable = null;
  btLevelUpCancel = null;
  btEnter = null;
  btSpeedUp = null;
  btBackout = null;
  btBuild = null;
  btBuildCancel = null;
  btDetect = null;
  btOccupy = null;
  btOccupyDisable = null;
  btRob = null;
  btRobDisable = null;
  btDestory = null;
  btDestoryDisable = null;
  btStation = null;
  btGiveup = null;
  btCollect = null;
  btPlan = null;
  btAttack = null;
  btAttackDisable = null;
  menuEvent = new c_sMapMenuEvent().create();
  btInfoAddon = null;//自定义信息框上的按钮
  showIconList = new c_sMenuSortList().create();
  isShowing = false;
  isClosing = false;
  // Buttons rest 198 px above the bottom edge, centred horizontally. onInit places the info box
  // 268 px above the bottom.
  baseX = (int)bb_display.g_Display.m_width / 2;
  baseY = (int)bb_display.g_Display.m_height - (int)198;
  return this;
}

public final int discard()
{ if (btInfoAddon != null)
  { btInfoAddon.discard();
  }
  // These calls have no null checks, so discard must run only after init has created the widgets.
  imgMenuBack.discard();
  lbInfoText.discard();
  infoGroup.discard();
  imgFocusBar.discard();
  lbfocusBarText.discard();
  focusBar.discard();
  btLevelUp.discard();
  btLevelUpCancel.discard();
  btLevelUpDisable.discard();
  btEnter.discard();
  btSpeedUp.discard();
  btBackout.discard();
  btBuild.discard();
  btBuildCancel.discard();
  btOccupy.discard();
  btOccupyDisable.discard();
  btRob.discard();
  btRobDisable.discard();
  btDestory.discard();
  btDestoryDisable.discard();
  btAttack.discard();
  btAttackDisable.discard();
  btStation.discard();
  btGiveup.discard();
  btDetect.discard();
  btCollect.discard();

  menuEvent.discard();
  menuEvent = null;

  // Objects still in the list are discarded here too, then the list is emptied and dropped.
  GameObjectEnumerator it = showIconList.objectEnumerator();
  while (it.hasNext())
  { it.nextObject().discard();
  }
  showIconList.clear();
  showIconList = null;
  return 0;
}

public final int showMenu(int x, int y, String infoStr, String focusStr,
                    String addonStr, int addonResId, c_sCallback addonCallback)
{ isShowing = true;
  onShow(x, y, infoStr, focusStr, addonStr, addonResId, addonCallback);
  return 0;
}

public final int hidden()
{ onHidden();
  isShowing = false;
  isClosing = false;
  return 0;
}

public final int init(c_sGameScene scene, c_sLayer formView, c_sSpriteResource imgList)
{ this.scene = scene;
  this.imgList = imgList;
  this.formView = formView;
  onInit();
  return 0;
}

public final int onInit()
{ infoGroup = bb_display.g_Display.p_NewGroup(formView);
  imgMenuBack = bb_display.g_Display.p_NewImageFromSprite(infoGroup, 0, 0, imgList, 100, 0);
  lbInfoText = bb_display.g_Display.p_NewTextfield(infoGroup, 0, 0, GameGlobals.g_game.fontLabel, "", -1, -1, 36);
  GameGlobals.g_gameconfig.m_valueColor.copyTo(lbInfoText.color);
  infoGroup.setXY(bb_display.g_Display.m_width / 2, bb_display.g_Display.m_height - 268);

  focusBar = bb_display.g_Display.p_NewGroup(formView);
  imgFocusBar = bb_display.g_Display.p_NewImageFromSprite(focusBar, 0, 0, imgList, 121, 3);
  lbfocusBarText = bb_display.g_Display.p_NewTextfield(focusBar, 0, 0, GameGlobals.g_game.fontS, "", -1, -1, 36);
  GameGlobals.g_gameconfig.m_valueColor.copyTo(lbfocusBarText.color);

  btLevelUp = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTLEVELUP", 0, 0, imgList, 101, 0, 1, null, "", 0, null);
  // Enabled and disabled variants share an ID, so both report the same action.
  btLevelUp.setID(116);
  btLevelUpDisable = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTLEVELUP", 0, 0, imgList, 101, 0, 1, null, "", 0, null);
  btLevelUpDisable.setID(116);
  btLevelUpCancel = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTLEVELUPCANCEL", 0, 0, imgList, 102, 0, 1, null, "", 0, null);//cancel levelup
  btLevelUpCancel.setID(104);
  btEnter = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTENTER", 0, 0, imgList, 103, 0, 1, null, "", 0, null);//进入
  btEnter.setID(114);
  btSpeedUp = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTSPEEDUP", 0, 0, imgList, 104, 0, 1, null, "", 0, null);//速度加速
  btSpeedUp.setID(118);
  btBackout = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTBACKOUT", 0, 0, imgList, 105, 0, 1, null, "", 0, null);//撤退
  btBackout.setID(102);
  btBuild = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTBUILD", 0, 0, imgList, 106, 0, 1, null, "", 0, null);//建造
  btBuild.setID(115);
  btBuildCancel = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTBUILDCANCEL", 0, 0, imgList, 105, 0, 1, null, "", 0, null);//cancel build
  btBuildCancel.setID(103);
  btDetect = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTDETECT", 0, 0, imgList, 103, 0, 1, null, "", 0, null);//侦查
  btDetect.setID(109);
  btOccupy = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTOCCUPY", 0, 0, imgList, 107, 0, 1, null, "", 0, null);//占领
  btOccupy.setID(113);
  btOccupyDisable = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTOCCUPY", 0, 0, imgList, 107, 0, 1, null, "", 0, null);//占领
  btOccupyDisable.setID(113);
  btRob = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTROB", 0, 0, imgList, 108, 0, 1, null, "", 0, null);//掠夺
  btRob.setID(111);
  btRobDisable = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTROB", 0, 0, imgList, 108, 0, 1, null, "", 0, null);//掠夺
  btRobDisable.setID(111);
  btDestory = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTDESTORY", 0, 0, imgList, 109, 0, 1, null, "", 0, null);//摧毁
  btDestory.setID(110);
  btDestoryDisable = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTDESTORY", 0, 0, imgList, 109, 0, 1, null, "", 0, null);//摧毁
  btDestoryDisable.setID(110);
  btStation = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTSTATION", 0, 0, imgList, 110, 0, 1, null, "", 0, null);//驻留
  btStation.setID(108);
  btGiveup = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTGIVEUP", 0, 0, imgList, 111, 0, 1, null, "", 0, null);//放弃
  btGiveup.setID(105);
  btCollect = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTCOLLECT", 0, 0, imgList, 113, 0, 1, null, "", 0, null);//收集资源
  btCollect.setID(106);
  btPlan = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTPLAN", 0, 0, imgList, 114, 0, 1, null, "", 0, null);//预先规划
  btPlan.setID(107);
  btAttack = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTATTACK", 0, 0, imgList, 115, 0, 1, null, "", 0, null);//攻击
  btAttack.setID(112);
  btAttackDisable = GameGlobals.g_game.newButton2(formView, "UIID_MENU_BTATTACK", 0, 0, imgList, 115, 0, 1, null, "", 0, null);//攻击
  btAttackDisable.setID(112);

  c_sSpriteResource langRes = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).resMgr.langRes;
  int dr = GameGlobals.g_gameconfig.m_warnColor.r, dg = GameGlobals.g_gameconfig.m_warnColor.g, db = GameGlobals.g_gameconfig.m_warnColor.b;
  bb_display.g_Display.p_NewImageFromSprite(btLevelUp, 0, 16, langRes, 502, 8);
  // Disabled variants reuse the enabled button's sprite and ID. Only the label is tinted with
  // warnColor.
  bb_display.g_Display.p_NewImageFromSprite(btLevelUpDisable, 0, 16, langRes, 502, 8).color.setColor(dr, dg, db);

  bb_display.g_Display.p_NewImageFromSprite(btLevelUpCancel, 0, 16, langRes, 502, 7);
  bb_display.g_Display.p_NewImageFromSprite(btEnter, 0, 16, langRes, 502, 5);
  bb_display.g_Display.p_NewImageFromSprite(btSpeedUp, 0, 16, langRes, 502, 3);
  bb_display.g_Display.p_NewImageFromSprite(btBackout, 0, 16, langRes, 502, 0);
  bb_display.g_Display.p_NewImageFromSprite(btBuild, 0, 16, langRes, 502, 4);
  bb_display.g_Display.p_NewImageFromSprite(btBuildCancel, 0, 16, langRes, 502, 7);

  bb_display.g_Display.p_NewImageFromSprite(btOccupy, 0, 16, langRes, 502, 10);
  bb_display.g_Display.p_NewImageFromSprite(btOccupyDisable, 0, 16, langRes, 502, 10).color.setColor(dr, dg, db); //occupy
  bb_display.g_Display.p_NewImageFromSprite(btRob, 0, 16, langRes, 502, 6);
  bb_display.g_Display.p_NewImageFromSprite(btRobDisable, 0, 16, langRes, 502, 6).color.setColor(dr, dg, db); //rob
  bb_display.g_Display.p_NewImageFromSprite(btDestory, 0, 16, langRes, 502, 1);
  bb_display.g_Display.p_NewImageFromSprite(btDestoryDisable, 0, 16, langRes, 502, 1).color.setColor(dr, dg, db); //destroy
  bb_display.g_Display.p_NewImageFromSprite(btStation, 0, 16, langRes, 502, 12);
  bb_display.g_Display.p_NewImageFromSprite(btGiveup, 0, 16, langRes, 502, 2);
  bb_display.g_Display.p_NewImageFromSprite(btDetect, 0, 16, langRes, 502, 5);
  bb_display.g_Display.p_NewImageFromSprite(btCollect, 0, 16, langRes, 502, 9);
  bb_display.g_Display.p_NewImageFromSprite(btPlan, 0, 16, langRes, 502, 13); //plan
  bb_display.g_Display.p_NewImageFromSprite(btAttack, 0, 16, langRes, 502, 14); //attack
  bb_display.g_Display.p_NewImageFromSprite(btAttackDisable, 0, 16, langRes, 502, 14).color.setColor(dr, dg, db); //attack

  // menuEvent gets a back reference to this menu; iconsAdd attaches it as each button's callback.
  menuEvent.mapMenu = this;//for event

  //hidden all
  infoGroup.hidden();
  focusBar.hidden();
  btLevelUp.hidden();
  btLevelUpDisable.hidden();
  btLevelUpCancel.hidden();
  btEnter.hidden();
  btSpeedUp.hidden();
  btBackout.hidden();
  btBuild.hidden();
  btBuildCancel.hidden();
  btOccupy.hidden();
  btOccupyDisable.hidden();
  btRob.hidden();
  btRobDisable.hidden();
  btDestory.hidden();
  btDestoryDisable.hidden();
  btStation.hidden();
  btGiveup.hidden();
  btDetect.hidden();
  btCollect.hidden();
  btPlan.hidden();
  btAttack.hidden();
  btAttackDisable.hidden();
  return 0;
}

public final int onShow(int x, int y, String msgStr, String focusMsgStr,
                  String infoActStr, int infoActId, c_sCallback infoActCallback)
{ int dy = 0; //display offset y
  int newFocusY = y;
  c_sObject iconObj = null;

  //显示上层浮动框
  if (focusMsgStr.length() > 0)
  { lbfocusBarText.setValue(focusMsgStr);
    //keep the focus bar inside the top edge
    if (newFocusY - imgFocusBar.height / 2 < 0)
    { newFocusY = 0 + imgFocusBar.height / 2;
    }
    focusBar.setXY(x, newFocusY);

    // Alpha is zeroed before show, so the fade-in starts from invisible rather than flashing at
    // full opacity.
    focusBar.transAlpha2(0, 0);
    focusBar.show();
    focusBar.transAlpha(c_Tween.m_Linear, 1, 200);
  }

  //如果之前有按钮则删除之
  if (btInfoAddon != null)
  { infoGroup.remove(btInfoAddon);
    btInfoAddon = null;
  }

  // All string arguments must be non-null; an empty string skips its part of the menu.
  if (infoActStr.length() > 0)
  { btInfoAddon = GameGlobals.g_game.newButton2(infoGroup, "btInfoAddon", 0, 0,
                                 GameGlobals.g_game.gameScene.baseResource, 401, 0, 1, GameGlobals.g_game.fontBtn, infoActStr, 0, null);
    btInfoAddon.setID(infoActId);
    btInfoAddon.addCallback(infoActCallback);
  }
  //显示下层信息框
  if (msgStr.length() > 0)
  { lbInfoText.toLast(); //bring to last
    lbInfoText.setValue(msgStr);

    //如果有动作按钮则调整infobar和动作按钮的位置
    if (btInfoAddon != null)
    { //目前仅支持按钮在文字右边
      int totalW = imgMenuBack.width + btInfoAddon.normalImage.width + 10; //总宽度
      // This lays out the back image plus the button with a 10 px gap, centred on the group. With
      // a back 300 wide and a button 100 wide: totalW=410, text and back sit at -55, and the
      // button sits at 205-50=155.
      int incSize = (0 - totalW) / 2 + imgMenuBack.width / 2; //从左到右布局，因此需要有一个向左的偏移
      lbInfoText.setXY(incSize, dy);
      imgMenuBack.setXY(incSize, dy);
      incSize = totalW / 2 - btInfoAddon.normalImage.width / 2;
      btInfoAddon.setXY(incSize, dy);
    }
    else
    { lbInfoText.setXY(0, dy);
      imgMenuBack.setXY(0, dy);
    }

    infoGroup.transAlpha2(0, 0);
    infoGroup.show();
    infoGroup.transAlpha(c_Tween.m_Linear, 1, 200);
  }

  //显示菜单按钮
  int x0, y0, i;
  int btI;
  c_sPoint pos;
  // Spacing comes from btLevelUp's width alone, so the layout assumes every menu button is that
  // wide.
  int time = 0, gap = 20, posW = btLevelUp.normalImage.width + gap;
  int sumW = 0, btCount = showIconList.count();
  PointList pointList = new PointList().create();

  //按钮排序
  showIconList.sort(1);

    //一, 计算按钮位置列表
  i = 0;
  // With an empty list this is negative, but neither loop runs, so nothing uses it.
  sumW = (btCount - 1) * posW;
  GameObjectEnumerator it = showIconList.objectEnumerator();
  while (it.hasNext())
  { iconObj = it.nextObject();
    pos = new c_sPoint().create();
    // Slots are centred on baseX, and the first sorted entry takes the rightmost slot. With a
    // button 80 wide, posW is 100; for 3 buttons sumW is 200, so x is baseX+100, baseX and
    // baseX-100.
    pos.x = baseX + sumW / 2 - i * posW;
    pos.y = baseY;

    iconObj.transAlpha2(0, 0);
    // Each button starts just below the bottom edge, fully transparent. Step two then slides it up
    // to its slot.
    iconObj.setXY(pos.x, bb_display.g_Display.m_height + btLevelUp.normalImage.height / 2);
    iconObj.show();
    pointList.addLast(pos);
    i++;
  }

    //二, 调整按钮位置
  btI = 0;
  // Step two walks the same sorted list again, so index btI matches the point added for this
  // button in step one.
  it = showIconList.objectEnumerator();
  while (it.hasNext())
  { iconObj = it.nextObject();
    // Later buttons wait longer, but the step shrinks as the count grows. With 3 buttons: 180,
    // 180+80-50/3=244 and 180+160-100/3=307 ms. btCount is at least 1 here because the loop only
    // runs over list entries.
    time = 180 + btI * 80 - btI * 50 / btCount;
    pos = pointList.get(btI);
    x0 = pos.x;
    y0 = pos.y;
    iconObj.transMove(c_Tween.m_Elastic.m_EaseOut, x0, y0, time, true);
    iconObj.transAlpha2(1, time / 2);
    btI++;
  }

  pointList.clear();
  return 0;
}
public final int onHidden()
{ infoGroup.transAlpha2(0, 150);
  if (btInfoAddon != null)
  { btInfoAddon.addCallback(null);
  }
  focusBar.transAlpha2(0, 150);
  int time = 0;
  c_sObject lockObj;
  for (int i = 0; i <= showIconList.count() - 1; ++i)
  { lockObj = showIconList.get(showIconList.count() - 1 - i);
    // Buttons leave in reverse list order, so the last one shown goes first: 150, 230, 310 ms and
    // so on. The list itself is kept; iconsClear empties it.
    time = 150 + i * 80;
    // Callbacks are removed so buttons that are sliding away cannot fire menu actions.
    lockObj.addCallback(null);
    lockObj.transMove2(lockObj.x, bb_display.g_Display.m_height + btLevelUp.normalImage.height / 2, time, true);
    lockObj.transAlpha2(0, time);
  }
  return 0;
}

public final int onUpdate()
{ return 0;
}

public final int showArmyGroupForm(int cloneTarX, int cloneTarY, int cloneTarAct)
{ c_sArmyGroupForm nextForm = new c_sArmyGroupForm().create();
  nextForm.showAllTab = false;
  // The action chosen in the map menu and its target coordinates are passed on to the form.
  nextForm.targetAct = cloneTarAct; //将前面点击的action传递过来
  nextForm.targetX = cloneTarX;
  nextForm.targetY = cloneTarY;
  nextForm.init(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).overlayView,
                 bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).resMgr.cardRes,
                 GameGlobals.g_langmgr.get("UI", "ArmyGroupForm", "MarchTitle", false), 1.0f, 2, "lv2_bg_0001.png", 3480608, false);
  return 0;
}

public final int showCancelMsgBox(int focusLocId, int focusCx, int focusCy)
{ menuEvent.msgboxEvent.focusLocId = focusLocId;
  menuEvent.msgboxEvent.focusCx = focusCx;
  menuEvent.msgboxEvent.focusCy = focusCy;
  int msgResult = 85;

  if (focusLocId == -1) //为地图地块
  { c_sWorldNode territoryObj = GameGlobals.g_gamecity.findTerritoryByCPos(focusCx, focusCy);
    // A missing target only logs and returns, with no dialog. The focus fields set above remain in
    // msgboxEvent.
    if (territoryObj == null)
    { GameGlobals.g_WriteLog("ShowCancelMsgBox ... NOT FOUND territory:" + focusCx + "," + focusCy);
      return 0;
    }
    // Level below 1 selects result 85 and the build-cancel text; any higher level selects 86 and
    // the level-up-cancel text. The value also becomes the OK button's id.
    if (territoryObj.level < 1)
    { msgResult = 85;
    }
    else
    { msgResult = 86;
    }
  }
  else
  { c_sBuildingObj buildingObj = GameGlobals.g_gamecity.findBuildingByLoc(focusLocId);
    if (buildingObj == null)
    { GameGlobals.g_WriteLog("ShowCancelMsgBox ... NOT FOUND building:" + focusLocId);
      return 0;
    }
    if (buildingObj.level < 1)
    { msgResult = 85;
    }
    else
    { msgResult = 86;
    }
  }

  c_sCommonMessageBox msgBox = bb_std_lang.as(c_sCommonMessageBox.class, GameGlobals.g_game.gameScene.messageBox(new c_sCommonMessageBox().create(), menuEvent.msgboxEvent, 0));
  if (msgResult == 85)
  { msgBox.setInfo(GameGlobals.g_langmgr.get("UI", "MsgBox" , "BuildingCancelText", false), "", null);
  }
  else //cancel xxx levelup msg box
  { msgBox.setInfo(GameGlobals.g_langmgr.get("UI", "MsgBox" , "LvupCancelText", false), "", null);
  }

  //回调信息说明:
  //focusLocId为城市建筑loc id;
  //focusLocId=-1为地图地块
  msgBox.createOkButton("102", msgResult, GameGlobals.g_langmgr.get("UI", "Common", "Ok", false), null, 0, 0);
  // Cancel uses id 72 in every dialog of this class.
  msgBox.createCancelButton("btCancel", 72, GameGlobals.g_langmgr.get("UI", "Common", "Cancel", false), null, 0, 0);
  msgBox.show();
  return 0;
}

public final int showLevelUpMsgBox(int focusLocId, int focusCx, int focusCy, int cityDistId)
{ menuEvent.msgboxEvent.focusLocId = focusLocId;
  menuEvent.msgboxEvent.focusCx = focusCx;
  menuEvent.msgboxEvent.focusCy = focusCy;

  int nextLevel;
  int canLevelUp = 0, mapLv;//能否升级
  c_sBuildingCfg buildingCfg;
  c_sBuildingLvCfg levelCfg;
  c_sConditionList conditionList;

  // canLevelUp (0 or 1) indexes both arrays. 0 gives colour tag <C3> plus the mismatch note; 1
  // gives <C0> and no note.
  String[] conditionText = {"(" + GameGlobals.g_langmgr.get("UI", "Common", "MismatchCondition", false) + ")", ""}; //不满足/满足的文本标记
  String[] conditionCol = {"<C3>", "<C0>"};

  if (focusLocId == -1) //地图升级
  { c_sWorldNode terObj = GameGlobals.g_gamecity.findTerritoryByCPos(focusCx, focusCy);
    if (terObj == null)
    { bb_std_lang.error("levelup error:not found mapnode x:" + focusCx + ", " + focusCy);
    }

    buildingCfg = GameGlobals.g_gameconfig.p_GetBuildingCfg(terObj.nameId);
    // A target already at maxLevel gets no dialog. nextLevel would exceed the configured levels.
    if (terObj.level >= buildingCfg.maxLevel)
    { GameGlobals.g_WriteLog("ShowLevelUpMsgBox error: world building level is max:" + terObj.level);
      return 0;
    }

    nextLevel = terObj.level + 1;

    mapLv = 0;
    // The map-level argument is non-zero only when gameSceneId is 7. Otherwise 0 is passed, the
    // same as for city buildings.
    if (GameGlobals.g_game.gameSceneId == 7)
    { mapLv = bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.gameScene).gameMap.getMapLvType(focusCx, focusCy) / 10;
    }
    conditionList = new c_sConditionList().create();
    if (buildingCfg.canBuildOrLevelup(nextLevel, conditionList, mapLv))
    { canLevelUp = 1;
    }
  }
  else //城内升级
  { c_sBuildingObj buildingObj = GameGlobals.g_gamecity.findBuildingByLoc(focusLocId);
    if (buildingObj == null)
    { bb_std_lang.error("levelup error:not found build loc:" + focusLocId);
    }

    buildingCfg = GameGlobals.g_gameconfig.p_GetBuildingCfg(buildingObj.nameId);
    if (buildingObj.level >= buildingCfg.maxLevel)
    { GameGlobals.g_WriteLog("ShowLevelUpMsgBox error: citiyBuilding level is max:" + buildingObj.level);
      return 0;
    }
    nextLevel = buildingObj.level + 1;

    conditionList = new c_sConditionList().create();
    if (buildingCfg.canBuildOrLevelup(nextLevel, conditionList, 0))
    { canLevelUp = 1;
    }
  }

  //升级属性
  levelCfg = buildingCfg.getLevelCfg(nextLevel); //获得下一个level
  if (levelCfg == null)
  { bb_std_lang.error("not found buildlvcfg, id:" + buildingCfg.id + " lv:" + nextLevel);
  }

  c_sBuildingExpendBox msgBox = bb_std_lang.as(c_sBuildingExpendBox.class, GameGlobals.g_game.gameScene.messageBox(new c_sBuildingExpendBox().create(),
                             menuEvent.msgboxEvent, 0));
    //信息显示
  msgBox.setExpendInfo(GameGlobals.g_langmgr.get("UI", "Common", "LevelUp", false),
                       conditionCol[canLevelUp] + GameGlobals.g_langmgr.get("Building", buildingCfg.id + "", "Name", false) + " Lv" + nextLevel +
                       conditionText[canLevelUp] + "<CE>",
                       conditionList, //升级条件
                       levelCfg.m_NeedTime,
                       GameGlobals.g_langmgr.get("UI", "MsgBox", "LevelUpExpend", false), GameGlobals.g_langmgr.get("UI", "MsgBox", "LevelUpDepend", false));

  // The list is discarded only after setExpendInfo has been handed it.
  conditionList.discard();

  // The OK button (id 83) appears only when every condition is met. Otherwise the box offers
  // Cancel alone.
  if (canLevelUp == 1)
  { msgBox.createOkButton("btLevelup", 83, GameGlobals.g_langmgr.get("UI", "Common", "Ok", false), null, 0, 0);
    msgBox.createCancelButton("btCancel", 72, GameGlobals.g_langmgr.get("UI", "Common", "Cancel", false), null, 0, 0);
  }
  else //升级条件不能满足
  { msgBox.createCancelButton("btCancel", 72, GameGlobals.g_langmgr.get("UI", "Common", "Cancel", false), null, 0, 0);
  }

  msgBox.show();
  return 0;
}

public final int showSpeedUpMsgBox(int focusLocId, int focusCx, int focusCy)
{ int restTime, nowTick = GameGlobals.g_timemgr.tick();
  c_sWorldNode focusTerritory;

  menuEvent.msgboxEvent.focusLocId = focusLocId;
  menuEvent.msgboxEvent.focusCx = focusCx;
  menuEvent.msgboxEvent.focusCy = focusCy;

  if (focusLocId == -1) //map territory
  { focusTerritory = GameGlobals.g_gamecity.findTerritoryByCPos(focusCx, focusCy);
    if (focusTerritory == null)
    { bb_std_lang.error("speedup error:not found territory x:" + focusCx + ", " + focusCy);
    }
    // Ticks are divided by 1000, so the elapsed time is taken in whole seconds. With waitingTime
    // 600 and 125000 ticks elapsed, restTime is 475.
    restTime = focusTerritory.waitingTime - (nowTick - focusTerritory.updateTick) / 1000;
  }
  else //city
  { c_sBuildingObj buildingObj = GameGlobals.g_gamecity.findBuildingByLoc(focusLocId);
    if (buildingObj == null)
    { bb_std_lang.error("speedup error:not found build loc:" + focusLocId);
    }
    restTime = buildingObj.waitingTime - (nowTick - buildingObj.updateTick) / 1000;
  }

  // Once the wait has already run out, no dialog opens. The msgboxEvent focus fields stay set
  // anyway.
  if (restTime <= 0)
  { return 0; //no restTime
  }

  c_sCommonMessageBox msgBox = bb_std_lang.as(c_sCommonMessageBox.class, GameGlobals.g_game.gameScene.messageBox(
  new c_sCommonMessageBox().create(), menuEvent.msgboxEvent, 0));
  msgBox.setInfo(bb_std_lang.replace(GameGlobals.g_langmgr.get("UI", "MsgBox" , "SpeedupCityBuilding", false),
                                 "{VAL}", GameGlobals.g_gameconfig.p_GetSpeedupCost(restTime, false) + ""), "", null);

  msgBox.createOkButton("btSpeedUp", 87, GameGlobals.g_langmgr.get("UI", "Common", "Ok", false), null, 0, 0);
  msgBox.createCancelButton("btCancel", 72, GameGlobals.g_langmgr.get("UI", "Common", "Cancel", false), null, 0, 0);
  msgBox.show();
  return 0;
}

public final int iconsClear()
{ c_sObject iconObj;
  int btCount = showIconList.count();
  for (int i = 0; i <= btCount - 1; ++i)
  { iconObj = showIconList.get(btCount - 1 - i);
    iconObj.hidden(); //任何类型都可以通过GameObject来隐藏
  }
  showIconList.clear();
  return 0;
}

public final int iconsAdd(c_sObject iconObj)
{ boolean find = false;
  // btPlan is never put into the menu through this method.
  if (btPlan == iconObj) return 0;  //确保不会错误显示btPlan
  GameObjectEnumerator it = showIconList.objectEnumerator();
  while (it.hasNext())
  { if (it.nextObject() == iconObj)
    { find = true;
      break;
    }
  }
  if ( !find)
  { iconObj.addCallback(menuEvent);
    showIconList.addLast(iconObj);
  }
  return 0;
}
};
