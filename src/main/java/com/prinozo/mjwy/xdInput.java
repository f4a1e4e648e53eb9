/*
 * Keeps up to 32 finger states and a count per key, read by callers between updates. TouchEvent
 * turns each Android MotionEvent into down flags and positions by pointer id; PutKeyHit adds to
 * keyHits and EndUpdate zeroes them, so KeyHit returns the presses since the last EndUpdate.
 */
package com.prinozo.mjwy;

import android.view.MotionEvent;

/**
 * Native input device: the fingers by pointer id (0 to 31) in view pixels, and the key presses
 * since the last update.
 */
class xdInput
{
    int[] touchDown = new int[32];
    float[] touchX = new float[32];
    float[] touchY = new float[32];
    int[] keyHits = new int[512];

    void TouchEvent(MotionEvent event)
    {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        int id = event.getPointerId(index);

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
        {
            if (id < 32) touchDown[id] = 1;
        }
        // Every pointer's position is refreshed on each event, because a move event carries all
        // fingers; pointer ids 32 and above are skipped here and in the flags.
        for (int i = 0; i < event.getPointerCount(); i++)
        {
            int pid = event.getPointerId(i);
            if (pid < 32)
            {
                touchX[pid] = event.getX(i);
                touchY[pid] = event.getY(i);
            }
        }
        // Cleared after the position loop, so the lifted finger keeps its last position.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
        {
            if (id < 32) touchDown[id] = 0;
        }
        if (action == MotionEvent.ACTION_CANCEL)
        {
            for (int i = 0; i < 32; i++) touchDown[i] = 0;
        }
    }

    void PutKeyHit(int key)
    {
        keyHits[key] += 1;
    }

    void EndUpdate()
    {
        for (int i = 0; i < keyHits.length; i++) keyHits[i] = 0;
    }

    int TouchDown(int index)
    {
        return touchDown[index];
    }

    float TouchX(int index)
    {
        return touchX[index];
    }

    float TouchY(int index)
    {
        return touchY[index];
    }

    int KeyHit(int key)
    {
        return keyHits[key];
    }
}
