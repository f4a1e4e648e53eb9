/*
 * Watches for the end of the alpha fade on sprite 100 and moves the owning logo scene on according
 * to its m_fadeState.
 */
package com.prinozo.mjwy;

class c_sLogoSceneEvent extends c_sCallback{
	c_sGsLogo m_scene;
	public c_sLogoSceneEvent () {
		m_scene = null;
	}
	
	public final c_sLogoSceneEvent m_sLogoSceneEvent_new() {
		super.m_sCallback_new();
		return this;
	}
	
	public final int p_OnTransAlphaEnd(c_sObject sender) {
		if (sender.m_id == 100) {
			int fadeState = m_scene.m_fadeState;
			// State 1 hands off to the scene's fade-in handler. State 3 only advances to 4. Any
			// other state is ignored.
			if (fadeState == 1) {
				m_scene.p_OnLogoFadeIn();
			}else if (fadeState == 3) {
				m_scene.m_fadeState = 4;
			}
		}
		return 0;
	}

}
