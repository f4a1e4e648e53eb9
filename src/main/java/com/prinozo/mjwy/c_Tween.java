/*
 * Animates a float from m_start by m_change over m_duration milliseconds, measuring elapsed time
 * with bb_app.g_Millisecs and computing m_current through the set c_TweenEquationCall. Configure
 * it with m_Tween_new or p_Set7, call p_Start, then call p_Update once per frame and read p_Value.
 * At the end, looping restarts the clock from zero. Yo-yo reverses direction through p_ContinueTo,
 * once unless looping is also set.
 */
package com.prinozo.mjwy;

class c_Tween {
	c_TweenEquationCall m_equation;
	int m_duration;
	float m_start;
	float m_change;
	int m_timeCurrent;
	int m_timeStart;
	float m_current;
	boolean m_isActive;
	int m_loopCount;
	int m_timePrevious;
	boolean m_isLooping;
	boolean m_isYoYo;
	static c_TweenEquation m_Back;
	static c_TweenEquation m_Circ;
	static c_TweenEquation m_Elastic;
	static c_TweenEquation m_Expo;
	static c_TweenEquationCall m_Linear;

	public final c_Tween m_Tween_new(c_TweenEquationCall equation, float start, float change, int duration) {
		p_SetEquation(equation);
		p_SetDuration(duration);
		p_SetValue2(start, change);
		return this;
	}

	public final c_Tween m_Tween_new2() {
		return this;
	}

	public c_Tween() {
		m_equation = null;
		m_duration = 0;
		m_start = 0.0f;
		m_change = 0.0f;
		m_timeCurrent = 0;
		m_timeStart = 0;
		m_current = 0.0f;
		m_isActive = false;
		m_loopCount = 0;
		m_timePrevious = 0;
		m_isLooping = false;
		m_isYoYo = false;
	}

	/**
	 * Retargets from the current value. For an active tween, new_duration 0 keeps the remaining
	 * time: duration 1000 at time 300 leaves 700. A result of zero or less stops the tween, while
	 * an inactive tween starts again from time zero.
	 */
	public final int p_ContinueTo(float target, int new_duration) {
		m_start = m_current;
		p_SetValue2(m_start, target);
		if (m_isActive) {

			if (new_duration == 0) {
				m_duration = m_duration - m_timeCurrent;
			} else {
				m_duration = new_duration;
			}
			m_timeStart = bb_app.g_Millisecs();
			m_timeCurrent = 0;
			if (m_duration <= 0) {
				p_Stop();
			}
		} else {
			if (new_duration > 0) {
				p_SetDuration(new_duration);
			}
			p_Start();
		}
		return 0;
	}

	public final int p_Rewind() {

		m_timeCurrent = 0;
		m_timeStart = bb_app.g_Millisecs();

		p_UpdateValue();
		return 0;
	}

	public final int p_Set7(c_TweenEquationCall equation, float start, float intended_change, int duration) {
		p_SetEquation(equation);
		p_SetDuration(duration);
		p_SetValue2(start, intended_change);
		return 0;
	}

	public final int p_SetDuration(int duration) {
		m_duration = duration;
		return 0;
	}

	public final int p_SetEquation(c_TweenEquationCall equation) {
		m_equation = equation;
		return 0;
	}

	public final int p_SetValue2(float start, float end) {
		m_start = start;
		m_change = end - start;
		return 0;
	}

	public final int p_Start() {
		p_Rewind();
		m_isActive = true;
		m_loopCount = 0;
		return 0;
	}

	public final int p_Stop() {
		m_isActive = false;
		return 0;
	}

	public final int p_Update() {
		if (m_isActive) {
			m_timePrevious = m_timeCurrent;
			int passed = bb_app.g_Millisecs() - m_timeStart;
			// Past the end, with neither looping nor yo-yo set, the value snaps to start plus
			// change and the tween stops.
			if (passed > m_duration) {
				if (m_isLooping || m_isYoYo) {
					m_loopCount++;
					if (m_isYoYo) {
						m_timeCurrent = m_duration;
						m_current = m_start + m_change;
						// Yo-yo without looping reverses only once: at loopCount 1 it continues
						// back to m_start, and at loopCount 2 it stops.
						if (m_isLooping || m_loopCount <= 1) {
							p_ContinueTo(m_start, m_duration);
						} else {
							p_Stop();
						}
					} else {
						m_timeCurrent = 0;
						m_timeStart = bb_app.g_Millisecs();
					}
				} else {
					m_timeCurrent = m_duration;
					m_current = m_start + m_change;
					p_Stop();
				}
			} else if (passed < 0) {
				m_timeCurrent = 0;
				m_timeStart = bb_app.g_Millisecs();
				p_UpdateValue();
			} else {
				m_timeCurrent = passed;
				p_UpdateValue();
			}
		}
		return 0;
	}

	public final int p_UpdateValue() {
		// Requires m_equation to be set; it passes time, start, change and duration in the order
		// p_Call takes them.
		m_current = m_equation.p_Call(m_timeCurrent, m_start, m_change, m_duration);
		return 0;
	}

	public final float p_Value() {
		return m_current;
	}

}
