/*
 * Caches preloaded sound effects by short name and plays background music. It remembers the last
 * track and its flags so that turning sound off and on stops and then resumes that track. m_enable
 * gates all playback. Init6 loads the sounds and then applies the starting enable state, and
 * Discard releases every cached sound.
 */
package com.prinozo.mjwy;

class c_sMediaMgr{
	String m_lastBgmFn;
	c_StringMap10 m_sndMap;
	boolean m_enable;
	int m_lastBgmflags;
	public c_sMediaMgr() {
		super();
		m_lastBgmFn="";
		m_sndMap=new c_StringMap10().m_StringMap_new();
		m_enable=true;
		m_lastBgmflags=1;
	}
	public final c_sMediaMgr m_sMediaMgr_new() {
		return this;
	}
	public final int p_Discard() {
		c_ValueEnumerator76 t_=m_sndMap.p_Values().p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_Sound t_snd=t_.p_NextObject();
			t_snd.p_Discard();
		}
		m_sndMap.p_Clear2();
		// After this the map is null, so no lookup or play call may follow Discard.
		m_sndMap=null;
		return 0;
	}
	public final c_Sound p_GetSnd(String _fn) {
		return m_sndMap.p_Get(_fn);
	}
	public final int p_Init6(boolean _enabled) {
		String[] t_snds=new String[]{"battlestart","bow","buildstart","button","fire","getcard","hitflag","hitwall","lost","lvup","spear","sword","win","strengthens","strengthenf","delmail","delhero","equipgem","getitems","gemdevour"};
		for(String t_fn:t_snds){
			c_Sound t_snd=bb_audio.g_LoadSound("sound/"+t_fn);
			// Files that fail to load are skipped, so a later p_PlaySnd with that name reports
			// "not found".
			if(t_snd!=null){
				m_sndMap.p_Add32(t_fn,t_snd);
			}
		}
		p_SetSoundEnable(_enabled);
		return 0;
	}
	public final int p_PlayBgm(String _fn,int _flags) {
		// The track is recorded even while sound is disabled, so enabling sound later starts it.
		m_lastBgmFn=_fn;
		m_lastBgmflags=_flags;
		if(m_enable){
			bb_audio.g_PlayMusic("bgm/"+_fn,_flags);
		}
		return 0;
	}
	public final int p_PlaySnd(String _fn,int _flags,int _rate) {
		if(m_enable){
			c_Sound t_snd=m_sndMap.p_Get(_fn);
			if(t_snd==null){
				bb_std_lang.error("not found sound :"+_fn);
			}else{
				bb_audio.g_PlaySound(t_snd,_flags,_rate);
			}
		}
		return 0;
	}
	public final int p_SetSoundEnable(boolean _enable) {
		// Only a change of state has an effect. Because m_enable starts true, Init6(true) does
		// nothing, and Init6(false) stops music only if a track was already recorded.
		if(_enable&&m_enable==false){
			if(m_lastBgmFn.length()!=0){
				bb_audio.g_PlayMusic("bgm/"+m_lastBgmFn,m_lastBgmflags);
			}
		}else if(_enable==false&&m_enable){
			if(m_lastBgmFn.length()!=0){
				bb_audio.g_StopMusic();
			}
		}
		m_enable=_enable;
		return 0;
	}
	public final int p_StopBgm() {
		bb_audio.g_StopMusic();
		// Clearing the name means re-enabling sound will not restart the stopped track.
		m_lastBgmFn="";
		return 0;
	}
}
