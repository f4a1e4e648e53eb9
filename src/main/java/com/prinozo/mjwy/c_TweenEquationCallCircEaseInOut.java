/*
 * Scales time to 0..2. The first half follows the ease-in arc and the second half the ease-out
 * arc, each over half the change, and they meet at start plus half the change.
 */
package com.prinozo.mjwy;

class c_TweenEquationCallCircEaseInOut extends c_TweenEquationCall {
	public final c_TweenEquationCallCircEaseInOut m_TweenEquationCallCircEaseInOut_new() {
		super.m_TweenEquationCall_new();
		return this;
	}

	@Override
	public final float p_Call(float arg1, float arg2, float arg3, float arg4) {
		arg1 /= (arg4 / 2.0f);
		if (arg1 < 1.0f) {
			return -arg3 / 2.0f * ((float) Math.sqrt(1.0f - arg1 * arg1) - 1.0f) + arg2;
		} else {
			arg1 -= 2.0f;
			return arg3 / 2.0f * ((float) Math.sqrt(1.0f - arg1 * arg1) + 1.0f) + arg2;
		}
	}
}
