/*
 * Wraps a text-input widget so it can be turned off and on. p_CreateEditor stores every creation
 * parameter and then builds the input field through the display. Disabling captures the typed
 * value and puts a read-only text field in its place. Enabling removes that text field and
 * rebuilds the input field from the stored parameters. The setters record each value first and
 * pass it on only to a field that exists, so values set while disabled survive the rebuild. The
 * editor is added to its manager's list on creation and removed from it on discard.
 */
package com.prinozo.mjwy;

class c_Editor {
	/**
	 * Read-only text field shown while the editor is disabled; it is null while the editor is
	 * enabled.
	 */
	c_sTextfield m_lbSubstitute;
	c_sLayer m_layer;
	int m_x;
	int m_y;
	int m_inputWidth;
	int m_inputHeight;
	c_Font m_font;
	c_Color m_fontColor;
	c_Color m_backColor;
	/**
	 * Holds the initial text, the text captured on disable, and any text set through p_SetValue;
	 * it is the source for rebuilding the field.
	 */
	String m_currentValue;
	int m_flags;
	int m_maxChar;
	/**
	 * The live input field; it is null while the editor is disabled.
	 */
	c_sInputfield m_inputfield;
	int m_refPoint;
	int m_uiid;
	c_sCallback m_callback;
	String m__text;
	c_sEditorMgr m_editormgr;

	c_Editor() {
		m_lbSubstitute = null;
		m_layer = null;
		m_x = 0;
		m_y = 0;
		m_inputWidth = 0;
		m_inputHeight = 0;
		m_font = null;
		m_fontColor = null;
		m_backColor = null;
		m_currentValue = "";
		m_flags = 0;
		m_maxChar = 0;
		m_inputfield = null;
		m_refPoint = 0;
		m_uiid = 0;
		m_callback = null;
		m__text = "";
		m_editormgr = null;
		m_name = "";
	}

	/**
	 * Storing the manager lets p_CreateEditor list this editor and p_Discard remove it.
	 */
	public final c_Editor m_Editor_new(c_sEditorMgr t_editormgr) {
		m_editormgr = t_editormgr;
		return this;
	}

	public final c_Editor m_Editor_new2() {
		return this;
	}

	/**
	 * Kept here so that a rebuilt input field gets the same name.
	 */
	String m_name;

	/**
	 * p_CreateEditor must run first, because the input field is used without a null check; the
	 * callback is also kept for p_ReCreateInputField.
	 */
	public final int p_AddCallback(c_sCallback t_cb) {
		m_callback = t_cb;
		m_inputfield.p_AddCallback(m_callback);
		return 0;
	}

	public final c_sInputfield p_CreateEditor(c_sLayer t_layer, int t_x, int t_y, int t_inputWidth, int t_inputHeight, c_Font t_font, c_Color t_font_color, c_Color t_background_color, String t_initial_value, int t_text_flags, int t_alpha, int t_length_limit, int t_reference_point) {
		m_layer = t_layer;
		m_x = t_x;
		m_y = t_y;
		m_inputWidth = t_inputWidth;
		m_inputHeight = t_inputHeight;
		m_font = t_font;
		m_fontColor = t_font_color;
		m_backColor = t_background_color;
		m_currentValue = t_initial_value;
		m_flags = t_text_flags;
		m_maxChar = t_length_limit;
		m_refPoint = t_reference_point;
		// The same stored fields are passed again by p_ReCreateInputField, so both builds produce
		// matching fields.
		m_inputfield = bb_display.g_Display.p_NewInputfield(m_layer, m_x, m_y, m_inputWidth, m_inputHeight, m_font, m_fontColor, m_backColor, m_currentValue, m_flags, m_maxChar);
		m_inputfield.p_SetReferencePoint(m_refPoint);
		// The editor goes on the manager's list only when a manager was given.
		if (m_editormgr != null) {
			m_editormgr.m_editorList.p_AddLast36(this);
		}
		return m_inputfield;
	}

	public final int p_Discard() {
		m_editormgr.p_Remove29(this);
		if (m_lbSubstitute != null) {
			m_lbSubstitute.p_Discard();
		}
		if (m_inputfield != null) {
			m_inputfield.p_Discard();
		}
		return 0;
	}

	/**
	 * While the editor is disabled there is no live field, so the captured or last set value is
	 * returned.
	 */
	public final String p_GetValue() {
		if (m_inputfield != null) {
			return m_inputfield.p_GetValue();
		}
		return m_currentValue;
	}

	/**
	 * Reference point, id, name and callback are set again so the rebuilt field matches the one that was
	 * removed.
	 */
	public final c_sInputfield p_ReCreateInputField() {
		m_inputfield = bb_display.g_Display.p_NewInputfield(m_layer, m_x, m_y, m_inputWidth, m_inputHeight, m_font, m_fontColor, m_backColor, m_currentValue, m_flags, m_maxChar);
		m_inputfield.p_SetReferencePoint(m_refPoint);
		m_inputfield.p_SetID(m_uiid);
		m_inputfield.p_SetName(m_name);
		m_inputfield.p_AddCallback(m_callback);
		return m_inputfield;
	}

	public final int p_SetID(int t_uiid) {
		m_uiid = t_uiid;
		if (m_inputfield != null) {
			m_inputfield.p_SetID(m_uiid);
		}
		return 0;
	}

	public final int p_SetName(String t_name) {
		m_name = t_name;
		if (m_inputfield != null) {
			m_inputfield.p_SetName(m_name);
		}
		return 0;
	}

	/**
	 * The input field is used unchecked, so this call must not be made while the editor is
	 * disabled.
	 */
	public final int p_SetReferencePoint(int t_ref_point) {
		m_refPoint = t_ref_point;
		m_inputfield.p_SetReferencePoint(m_refPoint);
		return 0;
	}

	public final int p_SetValue(String t_newtext) {
		m_currentValue = t_newtext;
		if (m_inputfield != null) {
			m_inputfield.p_SetValue(m_currentValue);
		}
		if (m_lbSubstitute != null) {
			// In masked mode (flags 1) one '*' is shown per character, so "abc" is shown as "***".
			m_lbSubstitute.p_SetValue(m_flags == 1 ? "*".repeat(m_currentValue.length()) : m_currentValue);
		}
		return 0;
	}

	/**
	 * Swaps between the input field and the substitute text field on the same layer. Repeated
	 * calls in one direction do nothing, because enabling needs a substitute to exist and
	 * disabling needs an input field to exist.
	 */
	public final int p__SetEnable(boolean t_enable) {
		if (t_enable) {
			if (m_lbSubstitute != null) {
				m_layer.p_Remove6(m_lbSubstitute);
				m_lbSubstitute = null;
				// The rebuilt field takes m_currentValue, which is the text captured on disable
				// plus any p_SetValue made since.
				p_ReCreateInputField();
			}
		} else {
			if (m_inputfield != null) {
				// The value must be captured before the field is removed below, or the typed text
				// would be lost.
				m_currentValue = m_inputfield.p_GetValue();
				int t_tmpFlag = 33;
				if (m_flags == 2) {
					t_tmpFlag = 9;
				}
				m_lbSubstitute = bb_display.g_Display.p_NewTextfield(m_layer, m_x, m_y, m_font, m_currentValue, m_inputWidth, m_inputHeight, t_tmpFlag);
				if (m_inputfield.m_flags == 1) {
					// show one '*' per character instead of the value
					m__text = "";
					for (int t_i = 0; t_i <= m_inputfield.p_GetValue().length() - 1; t_i = t_i + 1) {
						m__text += ("*");
					}
					m_lbSubstitute.p_SetValue(m__text);
				}
				// The substitute gets the stored reference point so it sits where the input field
				// was.
				m_lbSubstitute.p_SetReferencePoint(m_refPoint);
				// The input field is removed only after the substitute is built, and it is nulled
				// so the setters skip it.
				m_layer.p_Remove6(m_inputfield);
				m_inputfield = null;
			}
		}
		return 0;
	}
}
