/*
 * Keeps the player's login and preference settings in memory and persists them as one
 * comma-separated string of 11 fields through bb_app's load and save state calls. Load2 parses
 * that string, or writes defaults when it is empty or has the wrong version or field count. Most
 * setters call Save2 at once. SetServerId and SetUserInfo do not, so the caller must save
 * afterwards. The hero sort, hero filter and practice mode getters return the guide manager's
 * value whenever one is available, and fall back to the stored field otherwise.
 */
package com.prinozo.mjwy;

/**
 * Field order in the saved string is version, username, password, savePwd, serverId, heroSort,
 * heroFliter, chatChannel, chatWindowState, practiceMode, soundEnable.
 */
class c_sRecord{
	String m_username="";
	String m_password="";
	int m_savePwd=0;
	int m_recordVer=0;
	String m_serverId="";
	String m_heroSort="Rare";
	String m_heroFliter="0";
	int m_chatChannel=14;
	int m_chatWindowState=1;
	int m_practiceMode=1;
	int m_soundEnable=1;
	String m__text="";
	/**
	 * Save2 does not write this value, so it is only held in memory.
	 */
	int m_heroDefaultSize=0;
	public final c_sRecord m_sRecord_new(){
		return this;
	}
	public final int p_Discard(){
		return 0;
	}
	public final int p_GetHeroDefaultSize(){
		return m_heroDefaultSize;
	}
	public final String p_GetHeroFliter(){
		String t_res="";
		// A non-empty filter from the guide manager overrides the saved one, and an empty saved
		// filter falls back to "0".
		if(GameGlobals.g_gamecity!=null && GameGlobals.g_gamecity.m_GuideMgr!=null && GameGlobals.g_gamecity.m_GuideMgr.p_OnGetHeroFliter().length()!=0){
			t_res=GameGlobals.g_gamecity.m_GuideMgr.p_OnGetHeroFliter();
		}else{
			if(m_heroFliter.length()==0){
				t_res="0";
			}else{
				t_res=m_heroFliter;
			}
		}
		return t_res;
	}
	public final String p_GetHeroSort(){
		String t_res="";
		if(GameGlobals.g_gamecity!=null && GameGlobals.g_gamecity.m_GuideMgr!=null && GameGlobals.g_gamecity.m_GuideMgr.p_OnGetHeroSort().length()!=0){
			t_res=GameGlobals.g_gamecity.m_GuideMgr.p_OnGetHeroSort();
		}else{
			if(m_heroSort.length()==0){
				t_res="Rare";
			}else{
				GameGlobals.g_WriteLog("load hero sort:"+m_heroSort);
				t_res=m_heroSort;
			}
		}
		return t_res;
	}
	public final boolean p_GetIsSavePwd(){
		boolean t_res=false;
		t_res=m_savePwd==1;
		return t_res;
	}
	public final String p_GetPassword(){
		String t_res="";
		t_res=m_password;
		return t_res;
	}
	public final int p_GetPracticeMode(){
		int t_res=0;
		// The guide manager's practice mode wins whenever the city and its guide manager exist,
		// even if that value is zero.
		if(GameGlobals.g_gamecity!=null && GameGlobals.g_gamecity.m_GuideMgr!=null){
			t_res=GameGlobals.g_gamecity.m_GuideMgr.p_GetPracticeMode();
		}else{
			t_res=m_practiceMode;
		}
		return t_res;
	}
	public final String p_GetServerId(){
		String t_res="";
		t_res=m_serverId;
		return t_res;
	}
	public final boolean p_GetSoundEnable(){
		boolean t_res=false;
		t_res=m_soundEnable==1;
		return t_res;
	}
	public final String p_GetUsername(){
		String t_res="";
		t_res=m_username;
		return t_res;
	}
	public final int p_Load2(){
		String t_ar[]=new String[0];
		m__text=bb_app.g_LoadState();
		// With no saved state, defaults are kept and saved at once. The market's sound default
		// replaces soundEnable unless it is -1.
		if(m__text.length()==0){
			GameGlobals.g_WriteLog("record is null...........");
			m_recordVer=8;
			if(GameGlobals.g_game.m_market.p_SoundDefaultState()!=-1){
				m_soundEnable=GameGlobals.g_game.m_market.p_SoundDefaultState();
			}
			p_Save2();
		}else{
			t_ar=bb_std_lang.emptyStringArray;
			t_ar=bb_std_lang.split(m__text,",");
			int t_count=0;
			t_count=bb_std_lang.length(t_ar);
			// A first field that is not numeric makes parseInt throw NumberFormatException.
			m_recordVer=Integer.parseInt(t_ar[0].trim());
			// A wrong version or a count other than 11 discards the saved data and rewrites the
			// current defaults. For example, a username containing a comma yields 12 fields, so
			// the next load resets everything.
			if(m_recordVer!=8 || t_count!=11){
				GameGlobals.g_WriteLog("record version changed...........");
				m_recordVer=8;
				p_Save2();
			}else{
				m_username=t_ar[1];
				m_password=t_ar[2];
				m_savePwd=Integer.parseInt(t_ar[3].trim());
				m_serverId=t_ar[4];
				m_heroSort=t_ar[5];
				m_heroFliter=t_ar[6];
				m_chatChannel=Integer.parseInt(t_ar[7].trim());
				m_chatWindowState=Integer.parseInt(t_ar[8].trim());
				m_practiceMode=Integer.parseInt(t_ar[9].trim());
				m_soundEnable=Integer.parseInt(t_ar[10].trim());
				// The market's sound default also overrides the loaded sound flag.
				if(GameGlobals.g_game.m_market.p_SoundDefaultState()!=-1){
					m_soundEnable=GameGlobals.g_game.m_market.p_SoundDefaultState();
				}
				GameGlobals.g_WriteLog("gamerecord.....Loaded......");
			}
		}
		return 0;
	}
	public final int p_Save2(){
		// Text fields are joined without escaping, so Load2 only reads them back correctly when
		// they contain no commas.
		m__text=String.valueOf(m_recordVer)+","+m_username+","+m_password+","+String.valueOf(m_savePwd)+","+m_serverId+","+m_heroSort+","+m_heroFliter+","+String.valueOf(m_chatChannel)+","+String.valueOf(m_chatWindowState)+","+String.valueOf(m_practiceMode)+","+String.valueOf(m_soundEnable);
		bb_app.g_SaveState(m__text);
		GameGlobals.g_WriteLog("gamerecord.....Save......");
		return 0;
	}
	public final int p_SetChatChannel(int t_v){
		m_chatChannel=t_v;
		p_Save2();
		return 0;
	}
	public final int p_SetChatWindowState(int t_v){
		m_chatWindowState=t_v;
		p_Save2();
		return 0;
	}
	public final int p_SetHeroDefaultSize(boolean t_isTrue){
		m_heroDefaultSize=0;
		if(t_isTrue){
			m_heroDefaultSize=1;
		}
		p_Save2();
		return 0;
	}
	public final int p_SetHeroFliter(String t_v){
		m_heroFliter=t_v;
		p_Save2();
		return 0;
	}
	public final int p_SetHeroSort(String t_v){
		m_heroSort=t_v;
		p_Save2();
		return 0;
	}
	public final int p_SetPracticeMode(int t_v){
		m_practiceMode=t_v;
		// Values below 1 are clamped, so 0 or -3 are stored as 1.
		if(m_practiceMode<1){
			m_practiceMode=1;
		}
		p_Save2();
		return 0;
	}
	public final int p_SetServerId(String t_v){
		m_serverId=t_v;
		return 0;
	}
	public final int p_SetSoundEnable(boolean t_isTrue){
		if(t_isTrue){
			m_soundEnable=1;
		}else{
			m_soundEnable=0;
		}
		p_Save2();
		return 0;
	}
	public final int p_SetUserInfo(String t_u,String t_p,int t_savePwd){
		// A savePwd of 0 clears the stored credentials and ignores the given name and password.
		if(t_savePwd==0){
			m_username="";
			m_password="";
			m_savePwd=0;
		}else{
			m_username=t_u;
			m_password=t_p;
			m_savePwd=t_savePwd;
		}
		return 0;
	}
}
