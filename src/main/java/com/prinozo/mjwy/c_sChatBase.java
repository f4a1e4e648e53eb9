/*
 * Holds one chat line and turns it into display text. When the sender id is negative, p_ContentFix
 * reads the raw content as a news key followed by comma-separated arguments. It fills a localized
 * template from those arguments, may act on the city, network or UI, sets m_isVisible, and
 * replaces m_chatContent with the rendered text. The p_Set*ChatContent builders then put channel
 * and sender labels, in the engine's tag markup, in front of m_chatContent, and p_GetChatHeight
 * measures that stored text for layout. p_SetMsgChatContent reads m_channelName, so a
 * p_SetChatName call must come first for a label to appear.
 */
package com.prinozo.mjwy;

class c_sChatBase {
    int m_chatId = 0;
    /**
     * Defaults to 2, which p_SetChatName maps to the "lb2Nation" label.
     */
    int m_channelId = 2;
    int m_fromId = 0;
    String m_channelName = "";
    String m_fromName = "";
    String m_chatContent = "";
    /**
     * Inserted in front of the sender name by the normal-message branches of p_SetChatContent and
     * p_SetPcChatContent.
     */
    String m_addonFromName = "";
    int m_vip = 0;
    /**
     * Result of splitting the raw content on ":"; element 0 is the news key and element 1 holds
     * the comma-separated arguments.
     */
    String[] m_textInfo = bb_std_lang.emptyStringArray;
    String m_content = "";
    /**
     * News arguments split on ","; it stays empty when the raw content has no ":" part.
     */
    String[] m_text = bb_std_lang.emptyStringArray;
    /**
     * Template split on "|"; element 0 is a fixed prefix and any further elements are alternative
     * endings.
     */
    String[] m_txtInfo = bb_std_lang.emptyStringArray;
    /**
     * Cleared for news that only updates state (activity and guild-sync keys) or for unknown keys
     * with too little content.
     */
    boolean m_isVisible = true;

    public final c_sChatBase m_sChatBase_new() {
        return this;
    }

    // Messages with a negative sender id are system news of the form "KEY:arg1,arg2,...";
    // the key selects a localized template whose placeholders are filled from the arguments.
    public final int p_ContentFix() {
        String m_aimPlunder = "";
        String m_city = "";
        c_sHeroCfg hermcfg = null;
        // Only system news (negative sender id) is rewritten; ordinary player messages keep their
        // raw content.
        if (m_fromId < 0) {
            m_textInfo = bb_std_lang.split(m_chatContent, ":");
            // The template lookup uses the key before ":" as the entry name in the "UI"/"News"
            // section.
            m_content = GameGlobals.g_langmgr.p_Get3("UI", "News", m_textInfo[0], false);
            if (bb_std_lang.length(m_textInfo) > 1) {
                m_text = bb_std_lang.split(m_textInfo[1], ",");
            }
            // A template "prefix|variant1|variant2..." keeps the prefix and picks one variant
            m_txtInfo = bb_std_lang.split(m_content, "|");
            if (bb_std_lang.length(m_txtInfo) > 1) {
                // Picks an index from 1 to n-1 from the tick count. For "A|B|C", n is 3, and a
                // tick of 7 gives 7 % 2 + 1 = 2, so the text becomes "A" + "C".
                int m_r = NativeTime.GetTickCount() % (bb_std_lang.length(m_txtInfo) - 1) + 1;
                m_content = m_txtInfo[0] + m_txtInfo[m_r];
            }
            // Arguments for this key are a name and a hero id. The id is resolved to a localized
            // hero name, and the hero's m_Rare plus 3 becomes the {COL} value.
            if (m_textInfo[0].compareTo("ZBG") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                hermcfg = GameGlobals.g_gameconfig.p_GetHeroCfg(Integer.parseInt(m_text[1].trim()));
                if (hermcfg != null) {
                    m_content = bb_std_lang.replace(m_content, "{VAL2}",
                            GameGlobals.g_langmgr.p_Get3("Hero", m_text[1], "Name", false));
                    m_content = bb_std_lang.replace(m_content, "{COL}",
                            String.valueOf(hermcfg.m_Rare + 4 - 1));
                } else {
                    // When the hero id has no config, the error is logged and the {VAL2}/{COL}
                    // placeholders stay unreplaced.
                    GameGlobals.g_WriteLog("ContentFix Error:" + m_chatContent);
                }
            } else if (m_textInfo[0].compareTo("ZXG") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                hermcfg = GameGlobals.g_gameconfig.p_GetHeroCfg(Integer.parseInt(m_text[1].trim()));
                if (hermcfg != null) {
                    m_content = bb_std_lang.replace(m_content, "{VAL2}",
                            GameGlobals.g_langmgr.p_Get3("Hero", m_text[1], "Name", false));
                    m_content = bb_std_lang.replace(m_content, "{COL}",
                            String.valueOf(hermcfg.m_Rare + 4 - 1));
                } else {
                    GameGlobals.g_WriteLog("ContentFix Error:" + m_chatContent);
                }
            } else if (m_textInfo[0].compareTo("EXILE") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                m_content = bb_std_lang.replace(m_content, "{VAL2}", m_text[1]);
                // Besides formatting, the two names are passed to the task manager in swapped
                // order: second argument first.
                GameGlobals.g_gamecity.m_TaskMgr.p_OnRecvNewsEXILE(m_text[1], m_text[0]);
            } else if (m_textInfo[0].compareTo("BABEL") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                m_content = bb_std_lang.replace(m_content, "{VAL2}", m_text[1]);
            } else if (m_textInfo[0].compareTo("BETSKILL") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                // The skill id is built as arg1 * 10 + arg2. For arguments "3" and "2" the name is
                // looked up under "32", and {COL} becomes 2 + 3 = 5.
                m_content = bb_std_lang.replace(m_content, "{VAL2}",
                        GameGlobals.g_langmgr.p_Get3("Skill",
                                String.valueOf((Integer.parseInt(m_text[1].trim()) * 10) + Integer.parseInt(m_text[2].trim())), "Name", false));
                m_content = bb_std_lang.replace(m_content, "{COL}",
                        String.valueOf(Integer.parseInt(m_text[2].trim()) + 4 - 1));
            } else if (m_textInfo[0].compareTo("UPSKILL") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                // Here arg1 is already the full skill id. Its last digit plus 3 gives {COL}, so id
                // 32 yields 2 + 3 = 5, and arg2 fills {VAL3}.
                m_content = bb_std_lang.replace(m_content, "{VAL2}",
                        GameGlobals.g_langmgr.p_Get3("Skill", String.valueOf(Integer.parseInt(m_text[1].trim())), "Name", false));
                m_content = bb_std_lang.replace(m_content, "{VAL3}", m_text[2]);
                m_content = bb_std_lang.replace(m_content, "{COL}",
                        String.valueOf((Integer.parseInt(m_text[1].trim()) % 10) + 4 - 1));
            } else if (m_textInfo[0].compareTo("UPCITY") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
            } else if (m_textInfo[0].compareTo("UPHERO") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                // Arg1 is a hero id looked up for its name, and {COL} is arg2 + 3.
                m_content = bb_std_lang.replace(m_content, "{VAL2}",
                        GameGlobals.g_langmgr.p_Get3("Hero", m_text[1], "Name", false));
                m_content = bb_std_lang.replace(m_content, "{COL}",
                        String.valueOf(Integer.parseInt(m_text[2].trim()) + 3));
            } else if (m_textInfo[0].compareTo("FATTACK") == 0) {
                m_aimPlunder = GameGlobals.g_langmgr.p_Get3("UI", "Email", "AimPlunder", false);
                m_city = GameGlobals.g_langmgr.p_Get3("UI", "Common", "City", false);
                // Arguments are attacker name, attacker image id, target name and target image id.
                // The ids are wrapped as {img:FID…} tags so the text renderer can show an image
                // inline.
                m_content = bb_std_lang.replace(m_content, "{VAL1}", "{img:FID" + m_text[1] + "}");
                m_content = bb_std_lang.replace(m_content, "{VAL2}", m_text[0]);
                m_content = bb_std_lang.replace(m_content, "{VAL3}", "{img:FID" + m_text[3] + "}");
                m_content = bb_std_lang.replace(m_content, "{VAL4}", m_text[2]);
                m_content = bb_std_lang.replace(m_content, "{VAL5}", m_city);
                m_content = bb_std_lang.replace(m_content, "{VAL6}", m_aimPlunder);
                // If the local player is the target, it re-requests its own X and Y properties.
                if (m_text[2].compareTo(GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name")) == 0) {
                    GameGlobals.g_gamenet.p_SendGetProperty("X,Y", true, false);
                }
                c_sPlayer m_p = GameGlobals.g_gamecity.p_FindPlayerByName(m_text[0]);
                // Requests a map refresh around the attacker only when the attacker is another
                // known player whose X and Y are both nonzero.
                if (!(m_text[0].compareTo(GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name")) == 0 || m_p == null || m_p.m_GameProperty.p_GetIntValue("X") == 0 || m_p.m_GameProperty.p_GetIntValue("Y") == 0)) {
                    GameGlobals.g_gamenet.p_SendGetMap2(m_p.m_GameProperty.p_GetIntValue("X"), m_p.m_GameProperty.p_GetIntValue("Y"));
                }
            } else if (m_textInfo[0].compareTo("SPECBUILDING") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                m_content = bb_std_lang.replace(m_content, "{VAL2}",
                        GameGlobals.g_langmgr.p_Get3("Building", m_text[1], "Name", false));
            } else if (m_textInfo[0].compareTo("ATTACK") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                m_content = bb_std_lang.replace(m_content, "{VAL2}", m_text[1]);
                m_aimPlunder = GameGlobals.g_langmgr.p_Get3("UI", "Email", "AimPlunder", false);
                m_city = GameGlobals.g_langmgr.p_Get3("UI", "Common", "City", false);
                m_content = bb_std_lang.replace(m_content, "{VAL3}", m_city);
                m_content = bb_std_lang.replace(m_content, "{VAL4}", m_aimPlunder);
                // In this key arg0 is the attacker and arg1 the target. As in FATTACK, a local
                // target refreshes its own position and a known remote attacker with coordinates
                // triggers a map request.
                if (m_text[1].compareTo(GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name")) == 0) {
                    GameGlobals.g_gamenet.p_SendGetProperty("X,Y", true, false);
                }
                c_sPlayer m_p = GameGlobals.g_gamecity.p_FindPlayerByName(m_text[0]);
                if (!(m_text[0].compareTo(GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name")) == 0 || m_p == null || m_p.m_GameProperty.p_GetIntValue("X") == 0 || m_p.m_GameProperty.p_GetIntValue("Y") == 0)) {
                    GameGlobals.g_gamenet.p_SendGetMap2(m_p.m_GameProperty.p_GetIntValue("X"), m_p.m_GameProperty.p_GetIntValue("Y"));
                }
            } else if (m_textInfo[0].compareTo("RANKINGLOGIN") == 0) {
                // Arg1 selects a rank-name entry "Name_<arg1>", arg2 fills {VAL2} and arg0 fills
                // {VAL3}.
                m_content = bb_std_lang.replace(m_content, "{VAL1}",
                        GameGlobals.g_langmgr.p_Get3("UI", "Rank", "Name_" + m_text[1], false));
                m_content = bb_std_lang.replace(m_content, "{VAL2}", m_text[2]);
                m_content = bb_std_lang.replace(m_content, "{VAL3}", m_text[0]);
            } else if (m_textInfo[0].compareTo("UPCITY10") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
            } else if (m_textInfo[0].compareTo("UPCITY15") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
            } else if (m_textInfo[0].compareTo("UPCITY20") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
            } else if (m_textInfo[0].compareTo("UPCITY25") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
            } else if (m_textInfo[0].compareTo("UPCITY30") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
            } else if (m_textInfo[0].compareTo("UPCITY35") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
            } else if (m_textInfo[0].compareTo("UPCITY40") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
            } else if (m_textInfo[0].compareTo("UPCITY45") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
            } else if (m_textInfo[0].compareTo("UPCITY50") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
            } else if (m_textInfo[0].compareTo("UPHERO20") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                m_content = bb_std_lang.replace(m_content, "{VAL2}",
                        GameGlobals.g_langmgr.p_Get3("Hero", m_text[1], "Name", false));
                m_content = bb_std_lang.replace(m_content, "{COL}",
                        String.valueOf(Integer.parseInt(m_text[2].trim()) + 3));
            } else if (m_textInfo[0].compareTo("UPHERO25") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                m_content = bb_std_lang.replace(m_content, "{VAL2}",
                        GameGlobals.g_langmgr.p_Get3("Hero", m_text[1], "Name", false));
                m_content = bb_std_lang.replace(m_content, "{COL}",
                        String.valueOf(Integer.parseInt(m_text[2].trim()) + 3));
            } else if (m_textInfo[0].compareTo("UPHERO30") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                m_content = bb_std_lang.replace(m_content, "{VAL2}",
                        GameGlobals.g_langmgr.p_Get3("Hero", m_text[1], "Name", false));
                m_content = bb_std_lang.replace(m_content, "{COL}",
                        String.valueOf(Integer.parseInt(m_text[2].trim()) + 3));
            } else if (m_textInfo[0].compareTo("UPHERO35") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                m_content = bb_std_lang.replace(m_content, "{VAL2}",
                        GameGlobals.g_langmgr.p_Get3("Hero", m_text[1], "Name", false));
                m_content = bb_std_lang.replace(m_content, "{COL}",
                        String.valueOf(Integer.parseInt(m_text[2].trim()) + 3));
            } else if (m_textInfo[0].compareTo("UPHERO40") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                m_content = bb_std_lang.replace(m_content, "{VAL2}",
                        GameGlobals.g_langmgr.p_Get3("Hero", m_text[1], "Name", false));
                m_content = bb_std_lang.replace(m_content, "{COL}",
                        String.valueOf(Integer.parseInt(m_text[2].trim()) + 3));
            } else if (m_textInfo[0].compareTo("UPHERO45") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                m_content = bb_std_lang.replace(m_content, "{VAL2}",
                        GameGlobals.g_langmgr.p_Get3("Hero", m_text[1], "Name", false));
                m_content = bb_std_lang.replace(m_content, "{COL}",
                        String.valueOf(Integer.parseInt(m_text[2].trim()) + 3));
            } else if (m_textInfo[0].compareTo("UPHERO50") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                m_content = bb_std_lang.replace(m_content, "{VAL2}",
                        GameGlobals.g_langmgr.p_Get3("Hero", m_text[1], "Name", false));
                m_content = bb_std_lang.replace(m_content, "{COL}",
                        String.valueOf(Integer.parseInt(m_text[2].trim()) + 3));
            } else if (m_textInfo[0].compareTo("UPHERO55") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                m_content = bb_std_lang.replace(m_content, "{VAL2}",
                        GameGlobals.g_langmgr.p_Get3("Hero", m_text[1], "Name", false));
                m_content = bb_std_lang.replace(m_content, "{COL}",
                        String.valueOf(Integer.parseInt(m_text[2].trim()) + 3));
            } else if (m_textInfo[0].compareTo("UPHERO60") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                m_content = bb_std_lang.replace(m_content, "{VAL2}",
                        GameGlobals.g_langmgr.p_Get3("Hero", m_text[1], "Name", false));
                m_content = bb_std_lang.replace(m_content, "{COL}",
                        String.valueOf(Integer.parseInt(m_text[2].trim()) + 3));
            } else if (m_textInfo[0].compareTo("VIP") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                m_content = bb_std_lang.replace(m_content, "{VAL2}", m_text[1]);
            } else if (m_textInfo[0].compareTo("PVPTOP") == 0) {
                // Only arguments 1 and 3 are shown; arguments 0 and 2 are not used.
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[1]);
                m_content = bb_std_lang.replace(m_content, "{VAL2}", m_text[3]);
            } else if (m_textInfo[0].compareTo("ACTCHANGE") == 0) {
                // Resets the activity item list and, if form 27 is returned, re-runs its p_OnShow2
                // as an activities form; the news line itself is hidden.
                GameGlobals.g_gamecity.m_activeItemList.p_Clear2();
                c_sLv2BaseForm m_form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(27, true);
                if (m_form != null) {
                    bb_std_lang.as(c_sActivitiesForm.class, m_form).p_OnShow2();
                }
                m_isVisible = false;
            } else if (m_textInfo[0].compareTo("GJOIN") == 0) {
                // Guild membership keys use a single {VAL} placeholder and pass the full raw
                // content to the city's guild update, with true for these displayed news.
                m_content = bb_std_lang.replace(m_content, "{VAL}", m_text[0]);
                GameGlobals.g_gamecity.p_OnUpdateGuildByNews(m_chatContent, true);
            } else if (m_textInfo[0].compareTo("GQUIT") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL}", m_text[0]);
                GameGlobals.g_gamecity.p_OnUpdateGuildByNews(m_chatContent, true);
            } else if (m_textInfo[0].compareTo("GKICK") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL}", m_text[0]);
                GameGlobals.g_gamecity.p_OnUpdateGuildByNews(m_chatContent, true);
            } else if (m_textInfo[0].compareTo("GUP") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL}", m_text[0]);
                GameGlobals.g_gamecity.p_OnUpdateGuildByNews(m_chatContent, true);
            } else if (m_textInfo[0].compareTo("GDOWN") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL}", m_text[0]);
                GameGlobals.g_gamecity.p_OnUpdateGuildByNews(m_chatContent, true);
            } else if (m_textInfo[0].compareTo("GDEMISE") == 0) {
                m_content = bb_std_lang.replace(m_content, "{VAL1}", m_text[0]);
                m_content = bb_std_lang.replace(m_content, "{VAL2}", m_text[1]);
                GameGlobals.g_gamecity.p_OnUpdateGuildByNews(m_chatContent, true);
            } else if (m_textInfo[0].compareTo("GSFINISH") == 0) {
                // These guild keys only update guild state (false flag) and are never displayed.
                GameGlobals.g_gamecity.p_OnUpdateGuildByNews(m_chatContent, false);
                m_isVisible = false;
            } else if (m_textInfo[0].compareTo("GEXP") == 0) {
                GameGlobals.g_gamecity.p_OnUpdateGuildByNews(m_chatContent, false);
                m_isVisible = false;
            } else if (m_textInfo[0].compareTo("GNOTICE") == 0) {
                GameGlobals.g_gamecity.p_OnUpdateGuildByNews(m_chatContent, false);
                m_isVisible = false;
            } else if (m_textInfo[0].compareTo("GFLAG") == 0) {
                GameGlobals.g_gamecity.p_OnUpdateGuildByNews(m_chatContent, false);
                m_isVisible = false;
            } else if (!m_chatContent.startsWith(":") && m_chatContent.length() >= 10) {
                m_isVisible = true;
            } else {
                m_isVisible = false;
            }
            // From here on m_chatContent holds the rendered text, which the builders and
            // p_GetChatHeight read instead of the raw news string.
            m_chatContent = m_content;
        }
        // The return value is always 0; callers get the results through the fields.
        return 0;
    }

    /**
     * Does no work here; the method is not final, so a subclass can override it.
     */
    public int p_Discard() {
        return 0;
    }

    public final int p_GetChatHeight(int w) {
        // Applies the config's text-image substitution before measuring, so inline image tags
        // count in the layout rather than as raw text.
        String chatTemp = GameGlobals.g_gameconfig.p_TextImageApply(m_chatContent, "");
        // Returns the wrapped height at width w using the small font and the current display
        // scale.
        return GameGlobals.g_game.m_fontS.p_GetHeight2(chatTemp, w, bb_display.g_Display.m_xScale, bb_display.g_Display.m_yScale, true);
    }

    public final String p_SetChatContent() {
        String chatStr = "";
        // A -1 sender gets the channel label and the localized news sender name.
        if (m_fromId == -1) {
            m_fromName = GameGlobals.g_langmgr.p_Get3("UI", "News", "NewsName", false);
            chatStr = p_SetChatName() + " <C1>" + m_fromName + ":<CE>" + m_chatContent;
        } else if (m_fromId == -2) {
            m_fromName = GameGlobals.g_langmgr.p_Get3("UI", "News", "noticeName", false);
            chatStr = " <C1>" + m_fromName + ":<CE>" + m_chatContent;
        } else if (m_channelId == -2) {
            chatStr = m_chatContent;
        } else {
            // Normal messages are built as channel label, space, add-on name, then the sender name
            // in <C1>…<CE> markup before the content.
            chatStr = p_SetChatName() + " " + m_addonFromName + "<C1>" + m_fromName + ":<CE>" + m_chatContent;
        }
        return chatStr;
    }

    public final String p_SetChatName() {
        // Only channels 1 to 4 set a label; any other id returns whatever m_channelName already
        // holds, which is "" at first.
        if (m_channelId == 1) {
            m_channelName = GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lb2World", false);
        }
        if (m_channelId == 2) {
            m_channelName = GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lb2Nation", false);
        }
        if (m_channelId == 3) {
            m_channelName = GameGlobals.g_langmgr.p_Get3("UI", "Chat", "lb2League", false);
        }
        if (m_channelId == 4) {
            // Channel 4 uses a fixed literal label in <C3> markup instead of a localized lookup.
            m_channelName = "<C3>[系统]<CE>";
        }
        return m_channelName;
    }

    public final String p_SetChatName2(String m_name) {
        // Stores the given name only for channel -2 and always returns "", so callers read the
        // result later through p_SetMsgChatContent.
        if (m_channelId == -2) {
            m_channelName = m_name;
        }
        return "";
    }

    public final String p_SetMsgChatContent() {
        // Depends on m_channelName already being set by p_SetChatName or p_SetChatName2.
        return m_channelName + m_chatContent;
    }

    public final String p_SetPcChatContent() {
        String chatStr = "";
        // Works like p_SetChatContent but never adds a channel label and has no pass-through case
        // for channel -2.
        if (m_fromId == -1) {
            m_fromName = GameGlobals.g_langmgr.p_Get3("UI", "News", "NewsName", false);
            chatStr = " <C1>" + m_fromName + ":<CE>" + m_chatContent;
        } else if (m_fromId == -2) {
            m_fromName = GameGlobals.g_langmgr.p_Get3("UI", "News", "noticeName", false);
            chatStr = " <C1>" + m_fromName + ":<CE>" + m_chatContent;
        } else {
            // Sender name is wrapped in a hyperlink tag carrying the sender id
            chatStr = " " + m_addonFromName + "<C1><HL:id_" + String.valueOf(m_fromId) + ">" + m_fromName + "<HE>:<CE>" + m_chatContent;
        }
        return chatStr;
    }

    public final String p_SetPcMsgChatContent() {
        // Returns only the message text, with no channel or sender prefix.
        return m_chatContent;
    }
}
