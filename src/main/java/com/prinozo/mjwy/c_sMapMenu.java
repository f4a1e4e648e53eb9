/*
 * Builds and animates the context menu shown over a map or city location. The menu has an info
 * box, a floating focus bar and a row of action buttons. p_Init29 must run first; it stores the
 * scene, layer and sprite list, and p_OnInit creates every widget hidden. Callers fill the button
 * row with p_IconsAdd and p_IconsClear, then call p_Show5, which lays out and tweens in only the
 * buttons currently listed; p_Hidden tweens them out. The p_Show*MsgBox methods copy the focused
 * location into the shared m_menuEvent.m_msgboxEvent before opening a box, so the box's result
 * code reaches the handler together with its target.
 */
package com.prinozo.mjwy;

class c_sMapMenu
{
c_sGameScene m_scene;
c_sSpriteResource m_imgList;
c_sLayer m_formView;

c_sGroup m_infoGroup;
c_sImage m_imgMenuBack;
c_sTextfield m_lbInfoText;
c_sGroup m_focusBar;
c_sImage m_imgFocusBar;
c_sTextfield m_lbfocusBarText;
c_sButton m_btLevelUp, m_btLevelUpDisable, m_btLevelUpCancel, m_btEnter, m_btSpeedUp, m_btBackout,
 m_btBuild, m_btBuildCancel, m_btDetect, m_btOccupy, m_btOccupyDisable, m_btRob, m_btRobDisable, m_btDestory, m_btDestoryDisable, m_btStation,
 m_btGiveup, m_btCollect, m_btPlan, m_btAttack, m_btAttackDisable;
/**
 * Shared handler: p_IconsAdd registers it as the callback of every listed button, and the message
 * boxes report through its m_msgboxEvent.
 */
c_sMapMenuEvent m_menuEvent;
c_sButton m_btInfoAddon;//自定义信息框上的按钮
/**
 * Buttons to show on the next p_OnShow, kept without duplicates by p_IconsAdd; p_Hidden leaves the
 * list intact and only p_IconsClear empties it.
 */
c_sMenuSortList m_showIconList;
/**
 * Set by p_Show5 and cleared by p_Hidden; no code shown here reads either flag.
 */
boolean m_isShowing;
boolean m_isClosing;
/**
 * Resting centre of the button row, fixed at construction from the display size and not recomputed
 * later.
 */
int m_baseX, m_baseY;

public final c_sMapMenu m_sMapMenu_new()
{ m_scene = null;
  m_imgList = null;
  m_formView = null;

  m_infoGroup = null;
  m_imgMenuBack = null;
  m_lbInfoText = null;
  m_focusBar = null;
  m_imgFocusBar = null;
  m_lbfocusBarText = null;
  m_btLevelUp = null;
  m_btLevelUpDisable = null;
  m_btLevelUpCancel = null;
  m_btEnter = null;
  m_btSpeedUp = null;
  m_btBackout = null;
  m_btBuild = null;
  m_btBuildCancel = null;
  m_btDetect = null;
  m_btOccupy = null;
  m_btOccupyDisable = null;
  m_btRob = null;
  m_btRobDisable = null;
  m_btDestory = null;
  m_btDestoryDisable = null;
  m_btStation = null;
  m_btGiveup = null;
  m_btCollect = null;
  m_btPlan = null;
  m_btAttack = null;
  m_btAttackDisable = null;
  m_menuEvent = new c_sMapMenuEvent().m_sMapMenuEvent_new();
  m_btInfoAddon = null;//自定义信息框上的按钮
  m_showIconList = new c_sMenuSortList().m_sMenuSortList_new();
  m_isShowing = false;
  m_isClosing = false;
  m_baseX = bb_display.g_Display.m_width / 2;
  // The row sits 198 pixels above the bottom edge, 70 pixels lower than the info group placed in
  // p_OnInit at height - 268.
  m_baseY = bb_display.g_Display.m_height - 198;
  return this;
}

/**
 * Releases every widget built in p_OnInit plus the optional addon button, then drops the event
 * handler and the icon list; after this p_OnShow, p_IconsAdd and the message-box methods would
 * dereference null fields.
 */
public final int p_Discard()
{ if (m_btInfoAddon != null)
  { m_btInfoAddon.p_Discard();
  }
  m_imgMenuBack.p_Discard();
  m_lbInfoText.p_Discard();
  m_infoGroup.p_Discard();
  m_imgFocusBar.p_Discard();
  m_lbfocusBarText.p_Discard();
  m_focusBar.p_Discard();
  m_btLevelUp.p_Discard();
  m_btLevelUpCancel.p_Discard();
  m_btLevelUpDisable.p_Discard();
  m_btEnter.p_Discard();
  m_btSpeedUp.p_Discard();
  m_btBackout.p_Discard();
  m_btBuild.p_Discard();
  m_btBuildCancel.p_Discard();
  m_btOccupy.p_Discard();
  m_btOccupyDisable.p_Discard();
  m_btRob.p_Discard();
  m_btRobDisable.p_Discard();
  m_btDestory.p_Discard();
  m_btDestoryDisable.p_Discard();
  m_btAttack.p_Discard();
  m_btAttackDisable.p_Discard();
  m_btStation.p_Discard();
  m_btGiveup.p_Discard();
  m_btDetect.p_Discard();
  m_btCollect.p_Discard();
  m_btPlan.p_Discard();

  // The handler is discarded before the list so that nothing listed keeps reporting to a live
  // event object.
  m_menuEvent.p_Discard();
  m_menuEvent = null;

  c_Enumerator7 it = m_showIconList.p_ObjectEnumerator();
  while (it.p_HasNext())
  { it.p_NextObject().p_Discard();
  }
  m_showIconList.p_Clear2();
  m_showIconList = null;
  return 0;
}

/**
 * Marks the menu as showing and delegates all layout and animation to p_OnShow with the same
 * arguments.
 */
public final int p_Show5(int x, int y, String infoStr, String focusStr,
                    String addonStr, int addonResId, c_sCallback addonCallback)
{ m_isShowing = true;
  p_OnShow(x, y, infoStr, focusStr, addonStr, addonResId, addonCallback);
  return 0;
}

/**
 * Starts the exit tweens first, then resets both flags without waiting for the tweens to finish.
 */
public final int p_Hidden()
{ p_OnHidden();
  m_isShowing = false;
  m_isClosing = false;
  return 0;
}

/**
 * Must be called before p_Show5 or any p_Icons method, because p_OnInit builds the widgets those
 * methods use on m_formView and m_imgList.
 */
public final int p_Init29(c_sGameScene scene, c_sLayer formView, c_sSpriteResource imgList)
{ this.m_scene = scene;
  this.m_imgList = imgList;
  this.m_formView = formView;
  p_OnInit();
  return 0;
}

/**
 * Creates all widgets once and hides them; later calls only move, show and hide these same
 * objects.
 */
public final int p_OnInit()
{ m_infoGroup = bb_display.g_Display.p_NewGroup(m_formView);
  m_imgMenuBack = bb_display.g_Display.p_NewImageFromSprite(m_infoGroup, 0, 0, m_imgList, 100, 0);
  m_lbInfoText = bb_display.g_Display.p_NewTextfield(m_infoGroup, 0, 0, GameGlobals.g_game.m_fontLabel, "", -1, -1, 36);
  GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(m_lbInfoText.m_color);
  // The info group is centred horizontally, 268 pixels above the bottom edge; its children are
  // laid out relative to this point in p_OnShow.
  m_infoGroup.p_SetXY(bb_display.g_Display.m_width / 2, bb_display.g_Display.m_height - 268);

  m_focusBar = bb_display.g_Display.p_NewGroup(m_formView);
  m_imgFocusBar = bb_display.g_Display.p_NewImageFromSprite(m_focusBar, 0, 0, m_imgList, 121, 3);
  m_lbfocusBarText = bb_display.g_Display.p_NewTextfield(m_focusBar, 0, 0, GameGlobals.g_game.m_fontS, "", -1, -1, 36);
  GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(m_lbfocusBarText.m_color);

  m_btLevelUp = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTLEVELUP", 0, 0, m_imgList, 101, 0, 1, null, "", 0, null);
  m_btLevelUp.p_SetID(116);
  // Each "Disable" variant reuses the same UI id, sprite frame and button id as its enabled twin;
  // only its text overlay is tinted below, so the event handler cannot tell the two apart by id.
  m_btLevelUpDisable = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTLEVELUP", 0, 0, m_imgList, 101, 0, 1, null, "", 0, null);
  m_btLevelUpDisable.p_SetID(116);
  m_btLevelUpCancel = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTLEVELUPCANCEL", 0, 0, m_imgList, 102, 0, 1, null, "", 0, null);//cancel levelup
  m_btLevelUpCancel.p_SetID(104);
  m_btEnter = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTENTER", 0, 0, m_imgList, 103, 0, 1, null, "", 0, null);//进入
  m_btEnter.p_SetID(114);
  m_btSpeedUp = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTSPEEDUP", 0, 0, m_imgList, 104, 0, 1, null, "", 0, null);//速度加速
  m_btSpeedUp.p_SetID(118);
  m_btBackout = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTBACKOUT", 0, 0, m_imgList, 105, 0, 1, null, "", 0, null);//撤退
  m_btBackout.p_SetID(102);
  m_btBuild = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTBUILD", 0, 0, m_imgList, 106, 0, 1, null, "", 0, null);//建造
  m_btBuild.p_SetID(115);
  m_btBuildCancel = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTBUILDCANCEL", 0, 0, m_imgList, 105, 0, 1, null, "", 0, null);//cancel build
  m_btBuildCancel.p_SetID(103);
  m_btDetect = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTDETECT", 0, 0, m_imgList, 103, 0, 1, null, "", 0, null);//侦查
  m_btDetect.p_SetID(109);
  m_btOccupy = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTOCCUPY", 0, 0, m_imgList, 107, 0, 1, null, "", 0, null);//占领
  m_btOccupy.p_SetID(113);
  m_btOccupyDisable = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTOCCUPY", 0, 0, m_imgList, 107, 0, 1, null, "", 0, null);//占领
  m_btOccupyDisable.p_SetID(113);
  m_btRob = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTROB", 0, 0, m_imgList, 108, 0, 1, null, "", 0, null);//掠夺
  m_btRob.p_SetID(111);
  m_btRobDisable = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTROB", 0, 0, m_imgList, 108, 0, 1, null, "", 0, null);//掠夺
  m_btRobDisable.p_SetID(111);
  m_btDestory = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTDESTORY", 0, 0, m_imgList, 109, 0, 1, null, "", 0, null);//摧毁
  m_btDestory.p_SetID(110);
  m_btDestoryDisable = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTDESTORY", 0, 0, m_imgList, 109, 0, 1, null, "", 0, null);//摧毁
  m_btDestoryDisable.p_SetID(110);
  m_btStation = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTSTATION", 0, 0, m_imgList, 110, 0, 1, null, "", 0, null);//驻留
  m_btStation.p_SetID(108);
  m_btGiveup = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTGIVEUP", 0, 0, m_imgList, 111, 0, 1, null, "", 0, null);//放弃
  m_btGiveup.p_SetID(105);
  m_btCollect = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTCOLLECT", 0, 0, m_imgList, 113, 0, 1, null, "", 0, null);//收集资源
  m_btCollect.p_SetID(106);
  m_btPlan = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTPLAN", 0, 0, m_imgList, 114, 0, 1, null, "", 0, null);//预先规划
  m_btPlan.p_SetID(107);
  m_btAttack = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTATTACK", 0, 0, m_imgList, 115, 0, 1, null, "", 0, null);//攻击
  m_btAttack.p_SetID(112);
  m_btAttackDisable = GameGlobals.g_game.p_NewButton2(m_formView, "UIID_MENU_BTATTACK", 0, 0, m_imgList, 115, 0, 1, null, "", 0, null);//攻击
  m_btAttackDisable.p_SetID(112);

  // Localized caption sprites come from the map scene's resource manager, so the current game
  // scene must be a c_sGsMap when the menu is initialised.
  c_sSpriteResource langRes = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes;
  int dr = GameGlobals.g_gameconfig.m_warnColor.m_r, dg = GameGlobals.g_gameconfig.m_warnColor.m_g, db = GameGlobals.g_gameconfig.m_warnColor.m_b;
  // Each button gets a caption image from sprite 502, offset 16 pixels down, with one frame per
  // action.
  bb_display.g_Display.p_NewImageFromSprite(m_btLevelUp, 0, 16, langRes, 502, 8);
  // Disabled variants show the same caption tinted with the configured warning colour, read once
  // into dr, dg and db.
  bb_display.g_Display.p_NewImageFromSprite(m_btLevelUpDisable, 0, 16, langRes, 502, 8).m_color.p_SetColor2(dr, dg, db);

  bb_display.g_Display.p_NewImageFromSprite(m_btLevelUpCancel, 0, 16, langRes, 502, 7);
  bb_display.g_Display.p_NewImageFromSprite(m_btEnter, 0, 16, langRes, 502, 5);
  bb_display.g_Display.p_NewImageFromSprite(m_btSpeedUp, 0, 16, langRes, 502, 3);
  bb_display.g_Display.p_NewImageFromSprite(m_btBackout, 0, 16, langRes, 502, 0);
  bb_display.g_Display.p_NewImageFromSprite(m_btBuild, 0, 16, langRes, 502, 4);
  bb_display.g_Display.p_NewImageFromSprite(m_btBuildCancel, 0, 16, langRes, 502, 7);

  bb_display.g_Display.p_NewImageFromSprite(m_btOccupy, 0, 16, langRes, 502, 10);
  bb_display.g_Display.p_NewImageFromSprite(m_btOccupyDisable, 0, 16, langRes, 502, 10).m_color.p_SetColor2(dr, dg, db); //occupy
  bb_display.g_Display.p_NewImageFromSprite(m_btRob, 0, 16, langRes, 502, 6);
  bb_display.g_Display.p_NewImageFromSprite(m_btRobDisable, 0, 16, langRes, 502, 6).m_color.p_SetColor2(dr, dg, db); //rob
  bb_display.g_Display.p_NewImageFromSprite(m_btDestory, 0, 16, langRes, 502, 1);
  bb_display.g_Display.p_NewImageFromSprite(m_btDestoryDisable, 0, 16, langRes, 502, 1).m_color.p_SetColor2(dr, dg, db); //destroy
  bb_display.g_Display.p_NewImageFromSprite(m_btStation, 0, 16, langRes, 502, 12);
  bb_display.g_Display.p_NewImageFromSprite(m_btGiveup, 0, 16, langRes, 502, 2);
  bb_display.g_Display.p_NewImageFromSprite(m_btDetect, 0, 16, langRes, 502, 5);
  bb_display.g_Display.p_NewImageFromSprite(m_btCollect, 0, 16, langRes, 502, 9);
  bb_display.g_Display.p_NewImageFromSprite(m_btPlan, 0, 16, langRes, 502, 13); //plan
  bb_display.g_Display.p_NewImageFromSprite(m_btAttack, 0, 16, langRes, 502, 14); //attack
  bb_display.g_Display.p_NewImageFromSprite(m_btAttackDisable, 0, 16, langRes, 502, 14).m_color.p_SetColor2(dr, dg, db); //attack

  // Back-reference that lets the event handler reach this menu when a button fires.
  m_menuEvent.m_mapMenu = this;//for event

  //hidden all
  m_infoGroup.p_Hidden();
  m_focusBar.p_Hidden();
  m_btLevelUp.p_Hidden();
  m_btLevelUpDisable.p_Hidden();
  m_btLevelUpCancel.p_Hidden();
  m_btEnter.p_Hidden();
  m_btSpeedUp.p_Hidden();
  m_btBackout.p_Hidden();
  m_btBuild.p_Hidden();
  m_btBuildCancel.p_Hidden();
  m_btOccupy.p_Hidden();
  m_btOccupyDisable.p_Hidden();
  m_btRob.p_Hidden();
  m_btRobDisable.p_Hidden();
  m_btDestory.p_Hidden();
  m_btDestoryDisable.p_Hidden();
  m_btStation.p_Hidden();
  m_btGiveup.p_Hidden();
  m_btDetect.p_Hidden();
  m_btCollect.p_Hidden();
  m_btPlan.p_Hidden();
  m_btAttack.p_Hidden();
  m_btAttackDisable.p_Hidden();
  return 0;
}

/**
 * Shows up to three parts independently: the focus bar if focusMsgStr is non-empty, the info box
 * if msgStr is non-empty, and the button row for whatever is in m_showIconList. An empty focus
 * string leaves the focus bar in its previous state rather than hiding it.
 */
public final int p_OnShow(int x, int y, String msgStr, String focusMsgStr,
                  String infoActStr, int infoActId, c_sCallback infoActCallback)
{ int dy = 0; //display offset y
  int newFocusY = y;
  c_sObject iconObj = null;

  //显示上层浮动框
  if (focusMsgStr.length() > 0)
  { m_lbfocusBarText.p_SetValue(focusMsgStr);
    //keep the focus bar inside the top edge
    if (newFocusY - m_imgFocusBar.m_height / 2 < 0)
    { newFocusY = 0 + m_imgFocusBar.m_height / 2;
    }
    // Clamp example: with a 40-pixel-high bar and y = 10, 10 - 20 is negative, so the bar is
    // placed at y = 20 and its top stays at 0.
    m_focusBar.p_SetXY(x, newFocusY);

    // Alpha is forced to 0 before p_Show so the bar fades in over 200 ms instead of flashing at
    // full opacity.
    m_focusBar.p_TransAlpha2(0, 0);
    m_focusBar.p_Show();
    m_focusBar.p_TransAlpha(c_Tween.m_Linear, 1, 200);
  }

  //如果之前有按钮则删除之
  if (m_btInfoAddon != null)
  { m_infoGroup.p_Remove6(m_btInfoAddon);
    // The old addon button is detached from the group before a new one is built, so the info group
    // holds at most one addon at a time.
    m_btInfoAddon = null;
  }

  // The addon button is created whenever infoActStr is non-empty, even if msgStr is empty and the
  // info group therefore stays hidden.
  if (infoActStr.length() > 0)
  { m_btInfoAddon = GameGlobals.g_game.p_NewButton2(m_infoGroup, "btInfoAddon", 0, 0,
                                 GameGlobals.g_game.m_gameScene.m_baseResource, 401, 0, 1, GameGlobals.g_game.m_fontBtn, infoActStr, 0, null);
    m_btInfoAddon.p_SetID(infoActId);
    m_btInfoAddon.p_AddCallback(infoActCallback);
  }
  //显示下层信息框
  if (msgStr.length() > 0)
  { m_lbInfoText.p_ToLast(); //bring to last
    m_lbInfoText.p_SetValue(msgStr);

    //如果有动作按钮则调整infobar和动作按钮的位置
    if (m_btInfoAddon != null)
    { //目前仅支持按钮在文字右边
      // Example: a 300-wide background and a 100-wide button give totalW 410; the text and
      // background centre at -205 + 150 = -55 (right edge 95), and the button centres at 205 - 50
      // = 155 (left edge 105), leaving the 10-pixel gap.
      int totalW = m_imgMenuBack.m_width + m_btInfoAddon.m_normalImage.m_width + 10; //总宽度
      int incSize = (0 - totalW) / 2 + m_imgMenuBack.m_width / 2; //从左到右布局，因此需要有一个向左的偏移
      m_lbInfoText.p_SetXY(incSize, dy);
      m_imgMenuBack.p_SetXY(incSize, dy);
      incSize = totalW / 2 - m_btInfoAddon.m_normalImage.m_width / 2;
      m_btInfoAddon.p_SetXY(incSize, dy);
    }
    else
    { m_lbInfoText.p_SetXY(0, dy);
      m_imgMenuBack.p_SetXY(0, dy);
    }

    // Fades the whole info group in the same way as the focus bar.
    m_infoGroup.p_TransAlpha2(0, 0);
    m_infoGroup.p_Show();
    m_infoGroup.p_TransAlpha(c_Tween.m_Linear, 1, 200);
  }

  //显示菜单按钮
  int x0, y0, i;
  int btI;
  c_sPoint pos;
  // Slot pitch is the level-up button's width plus a 20-pixel gap; every listed button is assumed
  // to use this width.
  int time = 0, gap = 20, posW = m_btLevelUp.m_normalImage.m_width + gap;
  int sumW = 0, btCount = m_showIconList.p_Count();
  c_List49 pointList = new c_List49().m_List_new();

  //按钮排序
  m_showIconList.p_Sort(1);

    //一, 计算按钮位置列表
  i = 0;
  // With no buttons sumW is negative, but neither loop body runs, so neither the value nor the
  // later division by btCount is ever used.
  sumW = (btCount - 1) * posW;
  c_Enumerator7 it = m_showIconList.p_ObjectEnumerator();
  while (it.p_HasNext())
  { iconObj = it.p_NextObject();
    pos = new c_sPoint().m_sPoint_new();
    // The first button in sort order lands rightmost. Example: 3 buttons with an 80-wide image
    // give posW 100 and sumW 200, so x is baseX+100, baseX and baseX-100.
    pos.m_x = m_baseX + sumW / 2 - i * posW;
    pos.m_y = m_baseY;

    iconObj.p_TransAlpha2(0, 0);
    // Start position is the target x, with y half a button height below the bottom edge, so each
    // button rises straight up.
    iconObj.p_SetXY(pos.m_x, bb_display.g_Display.m_height + m_btLevelUp.m_normalImage.m_height / 2);
    iconObj.p_Show();
    pointList.p_AddLast49(pos);
    i++;
  }

    //二, 调整按钮位置
  btI = 0;
  it = m_showIconList.p_ObjectEnumerator();
  while (it.p_HasNext())
  { iconObj = it.p_NextObject();
    // Staggered duration using integer division: with 3 buttons the times are 180, 180+80-16 = 244
    // and 180+160-33 = 307 ms; the fade-in takes half of each.
    time = 180 + btI * 80 - btI * 50 / btCount;
    pos = pointList.p_Get2(btI);
    x0 = pos.m_x;
    y0 = pos.m_y;
    // The elastic ease-out makes each button overshoot its slot slightly before settling.
    iconObj.p_TransMove(c_Tween.m_Elastic.m_EaseOut, x0, y0, time, true);
    iconObj.p_TransAlpha2(1, time / 2);
    btI++;
  }

  // The points are only needed for this layout pass.
  pointList.p_Clear2();
  return 0;
}
/**
 * Fades the info group and focus bar out over 150 ms and drops the buttons back below the screen.
 * Callbacks are cleared first so the departing buttons stop reporting to m_menuEvent.
 */
public final int p_OnHidden()
{ m_infoGroup.p_TransAlpha2(0, 150);
  if (m_btInfoAddon != null)
  { m_btInfoAddon.p_AddCallback(null);
  }
  m_focusBar.p_TransAlpha2(0, 150);
  int time = 0;
  c_sObject lockObj;
  // Walks the list from last to first: the last button leaves at 150 ms and each earlier one takes
  // 80 ms longer, which reverses the entry order.
  for (int i = 0; i <= m_showIconList.p_Count() - 1; ++i)
  { lockObj = m_showIconList.p_Get2(m_showIconList.p_Count() - 1 - i);
    time = 150 + i * 80;
    lockObj.p_AddCallback(null);
    lockObj.p_TransMove2(lockObj.m_x, bb_display.g_Display.m_height + m_btLevelUp.m_normalImage.m_height / 2, time, true);
    lockObj.p_TransAlpha2(0, time);
  }
  return 0;
}

public final int p_OnUpdate()
{ return 0;
}

/**
 * Opens a march form for the given target, passing on the action chosen in the menu; the current
 * game scene must be a c_sGsMap.
 */
public final int p_ShowArmyGroupForm(int cloneTarX, int cloneTarY, int cloneTarAct)
{ c_sArmyGroupForm nextForm = new c_sArmyGroupForm().m_sArmyGroupForm_new();
  nextForm.m_showAllTab = false;
  nextForm.m_targetAct = cloneTarAct; //将前面点击的action传递过来
  nextForm.m_targetX = cloneTarX;
  nextForm.m_targetY = cloneTarY;
  nextForm.p_Init22(bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_overlayView,
                 bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,
                 GameGlobals.g_langmgr.p_Get3("UI", "ArmyGroupForm", "MarchTitle", false), 1.0f, 2, "lv2_bg_0001.png", 3480608, false);
  return 0;
}

/**
 * Asks the player to confirm cancelling work at the focused location. Level below 1 means
 * construction is still in progress and gives result 85 with the building-cancel text; any other
 * level gives 86 with the level-up-cancel text. If the target cannot be found, the method logs it
 * and opens no box.
 */
public final int p_ShowCancelMsgBox(int focusLocId, int focusCx, int focusCy)
{ m_menuEvent.m_msgboxEvent.m_focusLocId = focusLocId;
  m_menuEvent.m_msgboxEvent.m_focusCx = focusCx;
  m_menuEvent.m_msgboxEvent.m_focusCy = focusCy;
  // The default is always overwritten by one of the branches below before the box is built.
  int msgResult = 85;

  if (focusLocId == -1) //为地图地块
  { c_sWorldNode territoryObj = GameGlobals.g_gamecity.p_FindTerritoryByCPos(focusCx, focusCy);
    if (territoryObj == null)
    { GameGlobals.g_WriteLog("ShowCancelMsgBox ... NOT FOUND territory:" + focusCx + "," + focusCy);
      return 0;
    }
    // Example: a territory at level 0 yields 85 (building cancel), and one at level 2 yields 86
    // (level-up cancel).
    if (territoryObj.m_Level < 1)
    { msgResult = 85;
    }
    else
    { msgResult = 86;
    }
  }
  else
  { c_sBuildingObj buildingObj = GameGlobals.g_gamecity.p_FindBuildingByLoc(focusLocId);
    if (buildingObj == null)
    { GameGlobals.g_WriteLog("ShowCancelMsgBox ... NOT FOUND building:" + focusLocId);
      return 0;
    }
    if (buildingObj.m_Level < 1)
    { msgResult = 85;
    }
    else
    { msgResult = 86;
    }
  }

  c_sCommonMessageBox msgBox = bb_std_lang.as(c_sCommonMessageBox.class, GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCommonMessageBox().m_sCommonMessageBox_new(), m_menuEvent.m_msgboxEvent, 0));
  if (msgResult == 85)
  { msgBox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI", "MsgBox" , "BuildingCancelText", false), "", null);
  }
  else //cancel xxx levelup msg box
  { msgBox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI", "MsgBox" , "LvupCancelText", false), "", null);
  }

  //回调信息说明:
  //focusLocId为城市建筑loc id;
  //focusLocId=-1为地图地块
  msgBox.p_CreateOkButton("102", msgResult, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false), null, 0, 0);
  // Cancel reports 72, the same code used by the other boxes in this class.
  msgBox.p_CreateCancelButton("btCancel", 72, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
  msgBox.p_Show();
  return 0;
}

/**
 * Builds the level-up dialog for the next level of a territory (focusLocId -1) or a city building.
 * The dialog lists the conditions checked by p_CanBuildOrLevelup. If the target is already at its
 * maximum level, the method logs it and returns without a box.
 */
public final int p_ShowLevelUpMsgBox(int focusLocId, int focusCx, int focusCy, int cityDistId)
{ m_menuEvent.m_msgboxEvent.m_focusLocId = focusLocId;
  m_menuEvent.m_msgboxEvent.m_focusCx = focusCx;
  m_menuEvent.m_msgboxEvent.m_focusCy = focusCy;

  int nextLevel;
  int canLevelUp = 0, mapLv;//能否升级
  c_sBuildingCfg buildingCfg;
  c_sBuildingLvCfg levelCfg;
  c_sConditionList conditionList;

  // Both arrays are indexed by canLevelUp: 0 picks the "mismatch" suffix and the first colour tag,
  // 1 picks an empty suffix and the second tag.
  String[] conditionText = {"(" + GameGlobals.g_langmgr.p_Get3("UI", "Common", "MismatchCondition", false) + ")", ""}; //不满足/满足的文本标记
  String[] conditionCol = {"<C3>", "<C0>"};

  if (focusLocId == -1) //地图升级
  { c_sWorldNode terObj = GameGlobals.g_gamecity.p_FindTerritoryByCPos(focusCx, focusCy);
    if (terObj == null)
    { bb_std_lang.error("levelup error:not found mapnode x:" + focusCx + ", " + focusCy);
    }

    buildingCfg = GameGlobals.g_gameconfig.p_GetBuildingCfg(terObj.m_NameId);
    if (terObj.m_Level >= buildingCfg.m_MaxLevel)
    { GameGlobals.g_WriteLog("ShowLevelUpMsgBox error: world building level is max:" + terObj.m_Level);
      return 0;
    }

    nextLevel = terObj.m_Level + 1;

    mapLv = 0;
    // The map-level value is only read in scene 7 and is divided by 10, so a level type of 35
    // gives mapLv 3; in other scenes mapLv stays 0.
    if (GameGlobals.g_game.m_gameSceneId == 7)
    { mapLv = bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene).m_gamemap.p_GetMapLvType(focusCx, focusCy) / 10;
    }
    conditionList = new c_sConditionList().m_sConditionList_new();
    // The condition list is filled during this check and later passed to the box for display.
    if (buildingCfg.p_CanBuildOrLevelup(nextLevel, conditionList, mapLv))
    { canLevelUp = 1;
    }
  }
  else //城内升级
  { c_sBuildingObj buildingObj = GameGlobals.g_gamecity.p_FindBuildingByLoc(focusLocId);
    if (buildingObj == null)
    { bb_std_lang.error("levelup error:not found build loc:" + focusLocId);
    }

    buildingCfg = GameGlobals.g_gameconfig.p_GetBuildingCfg(buildingObj.m_NameId);
    if (buildingObj.m_Level >= buildingCfg.m_MaxLevel)
    { GameGlobals.g_WriteLog("ShowLevelUpMsgBox error: citiyBuilding level is max:" + buildingObj.m_Level);
      return 0;
    }
    nextLevel = buildingObj.m_Level + 1;

    conditionList = new c_sConditionList().m_sConditionList_new();
    if (buildingCfg.p_CanBuildOrLevelup(nextLevel, conditionList, 0))
    { canLevelUp = 1;
    }
  }

  //升级属性
  levelCfg = buildingCfg.p_GetLevelCfg(nextLevel); //获得下一个level
  // The next level's config supplies the build time shown in the dialog.
  if (levelCfg == null)
  { bb_std_lang.error("not found buildlvcfg, id:" + buildingCfg.m_Id + " lv:" + nextLevel);
  }

  c_sBuildingExpendBox msgBox = bb_std_lang.as(c_sBuildingExpendBox.class, GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sBuildingExpendBox().m_sBuildingExpendBox_new(),
                             m_menuEvent.m_msgboxEvent, 0));
    //信息显示
  msgBox.p_SetExpendInfo(GameGlobals.g_langmgr.p_Get3("UI", "Common", "LevelUp", false),
                       conditionCol[canLevelUp] + GameGlobals.g_langmgr.p_Get3("Building", buildingCfg.m_Id + "", "Name", false) + " Lv" + nextLevel +
                       conditionText[canLevelUp] + "<CE>",
                       conditionList, //升级条件
                       levelCfg.m_NeedTime,
                       GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "LevelUpExpend", false), GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "LevelUpDepend", false));

  conditionList.p_Discard();

  // The confirm button with result 83 appears only when every condition passes; otherwise the
  // player can only cancel.
  if (canLevelUp == 1)
  { msgBox.p_CreateOkButton("btLevelup", 83, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false), null, 0, 0);
    msgBox.p_CreateCancelButton("btCancel", 72, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
  }
  else //升级条件不能满足
  { msgBox.p_CreateCancelButton("btCancel", 72, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
  }

  msgBox.p_Show();
  return 0;
}

/**
 * Offers to finish the pending timer at the focused location for a cost from p_GetSpeedupCost,
 * reported as result 87 on confirm.
 */
public final int p_ShowSpeedUpMsgBox(int focusLocId, int focusCx, int focusCy)
{ int restTime, nowTick = GameGlobals.g_timemgr.p_Tick();
  c_sWorldNode focusTerritory;

  m_menuEvent.m_msgboxEvent.m_focusLocId = focusLocId;
  m_menuEvent.m_msgboxEvent.m_focusCx = focusCx;
  m_menuEvent.m_msgboxEvent.m_focusCy = focusCy;

  if (focusLocId == -1) //map territory
  { focusTerritory = GameGlobals.g_gamecity.p_FindTerritoryByCPos(focusCx, focusCy);
    if (focusTerritory == null)
    { bb_std_lang.error("speedup error:not found territory x:" + focusCx + ", " + focusCy);
    }
    // Elapsed ticks are divided by 1000 before subtracting. Example: m_WaitingTime 600 and an
    // update 120000 ticks ago leave 600 - 120 = 480.
    restTime = focusTerritory.m_WaitingTime - (nowTick - focusTerritory.m_UpdateTick) / 1000;
  }
  else //city
  { c_sBuildingObj buildingObj = GameGlobals.g_gamecity.p_FindBuildingByLoc(focusLocId);
    if (buildingObj == null)
    { bb_std_lang.error("speedup error:not found build loc:" + focusLocId);
    }
    restTime = buildingObj.m_WaitingTime - (nowTick - buildingObj.m_UpdateTick) / 1000;
  }

  // A timer that has already run out opens no box.
  if (restTime <= 0)
  { return 0; //no restTime
  }

  c_sCommonMessageBox msgBox = bb_std_lang.as(c_sCommonMessageBox.class, GameGlobals.g_game.m_gameScene.p_MessageBox(
  new c_sCommonMessageBox().m_sCommonMessageBox_new(), m_menuEvent.m_msgboxEvent, 0));
  // The {VAL} placeholder in the localized text is replaced by the speed-up cost for the remaining
  // time.
  msgBox.p_SetInfo3(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "MsgBox" , "SpeedupCityBuilding", false),
                                 "{VAL}", GameGlobals.g_gameconfig.p_GetSpeedupCost(restTime, false) + ""), "", null);

  msgBox.p_CreateOkButton("btSpeedUp", 87, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok", false), null, 0, 0);
  msgBox.p_CreateCancelButton("btCancel", 72, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
  msgBox.p_Show();
  return 0;
}

/**
 * Hides every listed button, from last to first, then empties the list. The buttons themselves are
 * kept for reuse, since they belong to this menu.
 */
public final int p_IconsClear()
{ c_sObject iconObj;
  int btCount = m_showIconList.p_Count();
  for (int i = 0; i <= btCount - 1; ++i)
  { iconObj = m_showIconList.p_Get2(btCount - 1 - i);
    iconObj.p_Hidden(); //任何类型都可以通过GameObject来隐藏
  }
  m_showIconList.p_Clear2();
  return 0;
}

/**
 * Appends a button to the next menu row if it is not already present (compared by reference), and
 * registers m_menuEvent as its callback. m_btPlan is always rejected.
 */
public final int p_IconsAdd(c_sObject iconObj)
{ boolean find = false;
  if (m_btPlan == iconObj) return 0;  //确保不会错误显示btPlan
  c_Enumerator7 it = m_showIconList.p_ObjectEnumerator();
  while (it.p_HasNext())
  { if (it.p_NextObject() == iconObj)
    { find = true;
      break;
    }
  }
  if ( !find)
  { iconObj.p_AddCallback(m_menuEvent);
    // Because a duplicate is never appended, each button gets exactly one slot in the p_OnShow
    // layout.
    m_showIconList.p_AddLast7(iconObj);
  }
  return 0;
}
};
