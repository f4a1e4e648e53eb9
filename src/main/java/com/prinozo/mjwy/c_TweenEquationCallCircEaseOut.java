/*
 * With u = time/duration − 1, returns start + change·√(1 − u²): steep at first and flat at start
 * plus change.
 */
package com.prinozo.mjwy;

class c_TweenEquationCallCircEaseOut extends c_TweenEquationCall {
	public final c_TweenEquationCallCircEaseOut m_TweenEquationCallCircEaseOut_new() {
		super.m_TweenEquationCall_new();
		return this;
	}

	@Override
	public final float p_Call(float arg1, float arg2, float arg3, float arg4) {
		arg1 = (arg1 / arg4) - 1.0f;
		return arg3 * (float) Math.sqrt(1.0f - arg1 * arg1) + arg2;
	}
}
