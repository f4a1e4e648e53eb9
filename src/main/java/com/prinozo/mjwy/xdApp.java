package com.prinozo.mjwy;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;

/**
 * Native side of the app: owns the graphics, input and audio devices and the update timer, and
 * hands create, update, render, suspend and resume to the On* methods. Updates run on the UI
 * thread and renders on the GL thread, so each Invoke* holds one lock and never overlaps another.
 */
class xdApp
{
    xdGraphics graphics;
    xdInput input;
    xdAudio audio;

    // GL context generation: a texture bound under an older seq is gone
    int seq = 0;
    boolean hw_npot = false;

    boolean created = false;
    boolean suspended = false;
    int updateRate = 0;
    xdTimer timer;
    long startMillis;
    final Object lock = new Object();

    xdApp()
    {
        dmeGame.app = this;
        graphics = new xdGraphics();
        input = new xdInput();
        audio = new xdAudio();
        startMillis = SystemClock.uptimeMillis();
    }

    /**
     * Runs OnCreate once; the device size must be known by then.
     */
    void InvokeOnCreate()
    {
        synchronized (lock)
        {
            if (created) return;
            created = true;
            OnCreate();
        }
    }

    /**
     * Key hits count the presses since the previous update, so they are cleared after each one.
     */
    void InvokeOnUpdate()
    {
        synchronized (lock)
        {
            if (!created || suspended) return;
            OnUpdate();
            input.EndUpdate();
        }
    }

    void InvokeOnRender()
    {
        synchronized (lock)
        {
            if (!created) return;
            xdSurface.FlushDiscarded();
            graphics.BeginRender();
            OnRender();
            graphics.EndRender();
        }
    }

    void InvokeOnSuspend()
    {
        synchronized (lock)
        {
            if (!created || suspended) return;
            suspended = true;
            if (timer != null) timer.cancel();
            timer = null;
            audio.Suspend();
            OnSuspend();
        }
    }

    void InvokeOnResume()
    {
        synchronized (lock)
        {
            if (!suspended) return;
            suspended = false;
            audio.Resume();
            if (updateRate > 0) timer = new xdTimer(updateRate);
            OnResume();
        }
    }

    void InvokeOnKeyboardShow(int width, int height)
    {
        synchronized (lock)
        {
            if (!created) return;
            OnKeyboardShow(width, height);
        }
    }

    void InvokeOnKeyboardHide()
    {
        synchronized (lock)
        {
            if (!created) return;
            OnKeyboardHide();
        }
    }

    void InvokeOnInputFieldGetFocus(xdInputfield field)
    {
        synchronized (lock)
        {
            if (!created) return;
            OnInputFieldGetFocus(field);
        }
    }

    int OnCreate() { return 0; }
    int OnUpdate() { return 0; }
    int OnRender() { return 0; }
    int OnSuspend() { return 0; }
    int OnResume() { return 0; }
    int OnKeyboardShow(int width, int height) { return 0; }
    int OnKeyboardHide() { return 0; }
    int OnInputFieldGetFocus(xdInputfield field) { return 0; }

    /**
     * A rate of 0 stops the updates; the timer is restarted at this rate after a resume.
     */
    int SetUpdateRate(int hertz)
    {
        if (timer != null) timer.cancel();
        timer = null;
        updateRate = hertz;
        if (updateRate > 0 && !suspended) timer = new xdTimer(updateRate);
        return 0;
    }

    /**
     * Milliseconds since the app started, never going back.
     */
    int MilliSecs()
    {
        return (int)(SystemClock.uptimeMillis() - startMillis);
    }

    String LoadState()
    {
        return dmeData.LoadState();
    }

    int SaveState(String state)
    {
        return dmeData.SaveState(state);
    }

    String LoadString(String path)
    {
        return dmeData.loadString(path);
    }

    int IsFileExist(String path)
    {
        return dmeData.isFileExist(path);
    }

    /**
     * "internal" or "external": whether that storage can be written now.
     */
    boolean CheckStorage(String kind)
    {
        if (kind.equals("internal"))
        {
            return dmeGame.activity.getFilesDir() != null;
        }
        if (kind.equals("external"))
        {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && dmeGame.activity.getExternalFilesDir(null) != null;
        }
        return false;
    }

    void OpenURL(String url)
    {
        dmeGame.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
