package com.prinozo.mjwy;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * The game's activity. It holds the activity, the game view and the native app for the rest of
 * the code, starts the game and passes the lifecycle and the keys on.
 */
public class dmeGame extends Activity
{
    static dmeGame activity;
    static dmeView view;
    static xdApp app;

    int keyboardHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.main);
        view = (dmeView) findViewById(R.id.dmeview);

        ANYSDK_ANDROID.initListeners();

        GameGlobals.bbInit();
        GameGlobals.bbMain();

        // The soft keyboard is seen as the part of the window it covers.
        final View root = view.getRootView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            public void onGlobalLayout()
            {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int covered = root.getHeight() - r.bottom;
                // Less than a quarter of the window is a system bar, not a keyboard.
                if (covered > root.getHeight() / 4)
                {
                    if (covered != keyboardHeight)
                    {
                        keyboardHeight = covered;
                        app.InvokeOnKeyboardShow(root.getWidth(), covered);
                    }
                }
                else if (keyboardHeight != 0)
                {
                    keyboardHeight = 0;
                    app.InvokeOnKeyboardHide();
                }
            }
        });
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        view.onPause();
        app.InvokeOnSuspend();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        view.onResume();
        app.InvokeOnResume();
    }

    /**
     * Back is key 416 and Enter key 13 for the game; both are kept from the system.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            app.input.PutKeyHit(416);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER)
        {
            app.input.PutKeyHit(13);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * No channel plugin behind this build takes user data, so the pairs are not kept.
     */
    void _anysdk_initUserData(String[] keysArray, String[] valuesArray, String[] keys, String[] values)
    {
    }
}
