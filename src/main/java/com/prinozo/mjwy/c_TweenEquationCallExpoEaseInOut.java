/*
 * Returns exact start and end values at time 0 and at the duration. In between, time is scaled to
 * 0..2, and each half covers half the change along an exponential curve.
 */
package com.prinozo.mjwy;

class c_TweenEquationCallExpoEaseInOut extends c_TweenEquationCall {
	public final c_TweenEquationCallExpoEaseInOut m_TweenEquationCallExpoEaseInOut_new() {
		super.m_TweenEquationCall_new();
		return this;
	}

	@Override
	public final float p_Call(float arg1, float arg2, float arg3, float arg4) {
		if (arg1 == 0.0f) {

			return arg2;
		}
		if (arg1 == arg4) {

			return arg2 + arg3;
		}
		arg1 /= (arg4 / 2.0f);
		if (arg1 < 1.0f) {

			return arg3 / 2.0f * (float) Math.pow(2.0, 10.0f * (arg1 - 1.0f)) + arg2;
		} else {

			// The pre-decrement shifts time into 0..1 for the decay exponent of the ease-out half.
			return arg3 / 2.0f * (-(float) Math.pow(2.0, -10.0f * --arg1) + 2.0f) + arg2;
		}
	}
}
