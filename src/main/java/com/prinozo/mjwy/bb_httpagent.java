package com.prinozo.mjwy;

class bb_httpagent{
	/**
	 * Created in GameGlobals.bbInit; every c_HttpAgent registers itself here, and c_sDisplay
	 * updates it every frame.
	 */
	static c_sHttpAgentManager g_HttpAgentManager;
};
