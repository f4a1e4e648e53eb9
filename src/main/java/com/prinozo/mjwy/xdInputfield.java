/*
 * Builds a native text field from stored settings and keeps its text readable by the game. The
 * setters only fill fields; Create reads them to configure an EditText, hooks its listeners and
 * adds it to the activity's content view. From then on, text changes are copied into value, editor
 * actions become key hits and focus changes are reported to the app. UpdatePosition moves the view
 * through its margins, and Remove detaches it.
 */
package com.prinozo.mjwy;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Native text field: an EditText laid over the game view at a rectangle in device pixels. The
 * settings are made before Create. Focus goes to the app, and the keyboard's done key is key 13.
 */
class xdInputfield
{
    EditText edit;
    int x, y, width, height;
    int textColor = Color.BLACK;
    int backColor = Color.TRANSPARENT;
    String fontName = "";
    int fontSize = 0;
    int fontBold = 0;
    int type = 0;
    int maxChars = 0;
    int multiline = 0;
    boolean numOnly = false;
    // the live text, readable from any thread
    volatile String value = "";

    void SetPosition(int x, int y, int w, int h)
    {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
    }

    void SetTextColor(int r, int g, int b, int a)
    {
        textColor = Color.argb(a, r, g, b);
    }

    void SetBackColor(int r, int g, int b, int a)
    {
        backColor = Color.argb(a, r, g, b);
    }

    void SetFont(String name, int size, int bold)
    {
        fontName = name;
        fontSize = size;
        fontBold = bold;
    }

    /**
     * 0 text, 1 password.
     */
    void SetType(int type)
    {
        this.type = type;
    }

    void SetMaxChars(int maxChars)
    {
        this.maxChars = maxChars;
    }

    void SetMultilineStyle(int multiline)
    {
        this.multiline = multiline;
    }

    void SetNumOnly()
    {
        numOnly = true;
    }

    void Create()
    {
        edit = new EditText(dmeGame.activity);
        edit.setPadding(0, 0, 0, 0);
        edit.setTextColor(textColor);
        edit.setBackgroundColor(backColor);
        // COMPLEX_UNIT_PX takes fontSize as raw pixels, matching the device-pixel rectangle.
        edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        edit.setTypeface(xdGraphics.LoadTypeface(fontName), fontBold != 0 ? Typeface.BOLD : Typeface.NORMAL);
        // Only one kind is applied, in this order: numbers, then password, then multiline. A
        // password field with multiline 1 stays single-line, and a number field ignores both.
        int inputType = InputType.TYPE_CLASS_TEXT;
        if (numOnly)
        {
            inputType = InputType.TYPE_CLASS_NUMBER;
        }
        else if (type == 1)
        {
            inputType |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }
        else if (multiline != 0)
        {
            inputType |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        }
        edit.setInputType(inputType);
        edit.setGravity(multiline != 0 ? Gravity.TOP | Gravity.LEFT : Gravity.CENTER_VERTICAL | Gravity.LEFT);
        if (maxChars > 0)
        {
            // A maxChars of 0 or less leaves the length unlimited.
            edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxChars) });
        }
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from covering the game with its full-screen
        // editor, so the field stays visible in place.
        edit.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Any editor action, not only done, counts as key 13. Returning false leaves the
                // EditText's own handling of the action in place.
                dmeGame.app.input.PutKeyHit(13);
                return false;
            }
        });
        edit.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s)
            {
                // Runs for typed text and for setText in SetValue alike, so value follows the
                // view.
                value = s.toString();
            }
        });
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Losing focus reports null instead of this field.
                dmeGame.app.InvokeOnInputFieldGetFocus(hasFocus ? xdInputfield.this : null);
            }
        });
        // Top-left gravity makes the margins an offset from the top left corner of the content
        // view.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.LEFT);
        lp.leftMargin = x;
        lp.topMargin = y;
        dmeGame.activity.addContentView(edit, lp);
    }

    void SetValue(String value)
    {
        this.value = value;
        edit.setText(value);
    }

    String GetValue()
    {
        return value;
    }

    /**
     * Called from rendering, which runs on the GL thread: the view moves on the UI thread.
     */
    void UpdatePosition(final int x, final int y)
    {
        // x and y change at once for GetX and GetY, while the view moves only when the UI thread
        // runs the posted task.
        this.x = x;
        this.y = y;
        edit.post(new Runnable()
        {
            public void run()
            {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) edit.getLayoutParams();
                lp.leftMargin = x;
                lp.topMargin = y;
                edit.setLayoutParams(lp);
            }
        });
    }

    int GetX()
    {
        return x;
    }

    int GetY()
    {
        return y;
    }

    int GetWidth()
    {
        return width;
    }

    int GetHeight()
    {
        return height;
    }

    void Remove()
    {
        ViewGroup parent = (ViewGroup) edit.getParent();
        // A field that was never added, or was already removed, has no parent, so calling Remove
        // again does nothing.
        if (parent != null) parent.removeView(edit);
    }
}
