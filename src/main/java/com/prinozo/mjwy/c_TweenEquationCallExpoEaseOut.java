/*
 * Returns start + change·(1 − 2^(−10t)) with t = time/duration. At time equal to the duration it
 * returns start plus change exactly, since the formula alone stops at 1023/1024 of the change.
 */
package com.prinozo.mjwy;

class c_TweenEquationCallExpoEaseOut extends c_TweenEquationCall {
	public final c_TweenEquationCallExpoEaseOut m_TweenEquationCallExpoEaseOut_new() {
		super.m_TweenEquationCall_new();
		return this;
	}

	@Override
	public final float p_Call(float arg1, float arg2, float arg3, float arg4) {
		return (arg1 == arg4) ? arg2 + arg3 : (-(float) Math.pow(2.0, -10.0f * arg1 / arg4) + 1.0f) * arg3 + arg2;
	}
}
