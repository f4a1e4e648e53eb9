package com.prinozo.mjwy;

class bb_trans{
	/**
	 * Created in GameGlobals.bbInit; c_sDisplay updates it every frame.
	 */
	static c_sTransQueue g_TransQueue;
};
