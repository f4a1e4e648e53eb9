/*
 * Builds a message box showing the current week day's event text from the language table.
 * p_initBoxInfo needs m_group and m_formBg from the base box. The day's entry is split on "|" into
 * a name, a time and a body. The body is split on newlines, and each line gets its own label
 * stacked 28 pixels below the one before. p_OnDiscard discards every label before the base box.
 */
package com.prinozo.mjwy;

class c_sWealBox extends c_sCommonMessageBox {
	
	int m_weekDay=0;
	c_sTextfield m_wealTitle=null;
	String m_introText="";
	String[] m_textInfo=bb_std_lang.emptyStringArray;
	c_sTextfield m_weakWeal=null;
	String[] m_txtInfo=bb_std_lang.emptyStringArray;
	c_sTextfield m_lbEventTime=null;
	c_List51 m_lbContentList=new c_List51().m_List_new();
	
	public final c_sWealBox m_sWealBox_new(){
		super.m_sCommonMessageBox_new();
		return this;
	}
	public final int p_initBoxInfo(){
		GameGlobals.g_WriteLog("sWealBoxsWealBox");
		m_weekDay=GameGlobals.g_gamenet.m_sWeekDay;
		m_wealTitle=bb_display.g_Display.p_NewTextfield(m_group,m_formBg.m_x,m_formBg.m_y-152,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","DayEvent","wealTitle",false),-1,-1,36);
		// The language key is the week day number from the network state, taken as a string.
		m_introText=GameGlobals.g_langmgr.p_Get3("UI","DayEvent",String.valueOf(m_weekDay),false);
		// The entry needs at least three "|" parts, or the index 2 read below fails. For example,
		// "A|B|C\nD" shows name A, time B and body lines C and D.
		m_textInfo=bb_std_lang.split(m_introText,"|");
		// The layout runs down from the title at form y minus 152: the name 35 pixels below it,
		// the time 40 below the name, then the body 40 below the time.
		m_weakWeal=bb_display.g_Display.p_NewTextfield(m_group,m_wealTitle.m_x,m_wealTitle.m_y+35,GameGlobals.g_game.m_fontLabel,m_textInfo[0],-1,-1,36);
		m_txtInfo=bb_std_lang.split(m_textInfo[2],"\n");
		m_lbEventTime=bb_display.g_Display.p_NewTextfield(m_group,m_weakWeal.m_x,m_weakWeal.m_y+40,GameGlobals.g_game.m_fontS,m_textInfo[1],-1,-1,36);
		int _textx=m_formBg.m_x;
		int _texty=m_lbEventTime.m_y+40;
		for(int _i=0;_i<=bb_std_lang.length(m_txtInfo)-1;_i=_i+1){
			// Each body line goes through p_TextImageApply with an empty second argument before it
			// is shown.
			c_sTextfield _lbInfo=bb_display.g_Display.p_NewTextfield(m_group,_textx,_texty,GameGlobals.g_game.m_fontS,GameGlobals.g_gameconfig.p_TextImageApply(m_txtInfo[_i], ""),-1,-1,36);
			_texty=_texty+28;
			m_lbContentList.p_AddLast51(_lbInfo);
		}
		return 0;
	}
	@Override
	public final int p_OnDiscard(){
		if(m_wealTitle!=null){
			m_wealTitle.p_Discard();
		}
		if(m_weakWeal!=null){
			m_weakWeal.p_Discard();
		}
		if(m_lbEventTime!=null){
			m_lbEventTime.p_Discard();
		}
		c_Enumerator53 _enumerator=m_lbContentList.p_ObjectEnumerator();
		while(_enumerator.p_HasNext()){
			c_sTextfield _lb=_enumerator.p_NextObject();
			_lb.p_Discard();
		}
		// After this the list is null, so p_OnDiscard cannot run a second time.
		m_lbContentList.p_Clear2();
		m_lbContentList=null;
		super.p_OnDiscard();
		return 0;
	}
}
