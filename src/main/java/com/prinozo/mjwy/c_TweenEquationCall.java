package com.prinozo.mjwy;

/**
 * Each call maps elapsed time to a value. The result equals start at time 0 and start+change at
 * time equal to duration.
 */
abstract class c_TweenEquationCall {
	// Arguments: arg1 = time, arg2 = start, arg3 = change, arg4 = duration
	public abstract float p_Call(float arg1, float arg2, float arg3, float arg4);

	public final c_TweenEquationCall m_TweenEquationCall_new() {
		return this;
	}
}
