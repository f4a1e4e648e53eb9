/*
 * Groups ease-in, ease-out and ease-in-out curve callables; the base leaves all three null for
 * subclasses to fill.
 */
package com.prinozo.mjwy;

class c_TweenEquation {
	c_TweenEquationCall m_EaseIn;
	c_TweenEquationCall m_EaseOut;
	c_TweenEquationCall m_EaseInOut;

	public c_TweenEquation() {
		m_EaseIn = null;
		m_EaseOut = null;
		m_EaseInOut = null;
	}

	public final c_TweenEquation m_TweenEquation_new() {
		return this;
	}
}
