package com.prinozo.mjwy;

class bb_tweenpool{
	/**
	 * Created in GameGlobals.bbInit.
	 */
	static c_sTweenPool g_TweenPool;
};
