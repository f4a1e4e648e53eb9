/*
 * Checks two tween equations at single points: linear at (5, 10, 10, 10) gives 15, and
 * back-ease-out at (10, 10, 10, 10) gives 20, within 1e-4.
 */
package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TweenEquationTest {
	@Test
	public void linearIsHalfwayAtHalfTime() {
		assertEquals(15.0f, new c_TweenEquationCallLinear().m_TweenEquationCallLinear_new().p_Call(5, 10, 10, 10), 1e-4f);
	}

	@Test
	public void backEaseOutEndsOnTarget() {
		assertEquals(20.0f, new c_TweenEquationCallBackEaseOut().m_TweenEquationCallBackEaseOut_new().p_Call(10, 10, 10, 10), 1e-4f);
	}
}
