/*
 * Drives the game's fixed-rate update loop on dmeGame.view's message queue. Each run calls
 * InvokeOnUpdate once per elapsed period, up to seven times, then requests one render and reposts
 * itself for the next due time until cancel() is called.
 */
package com.prinozo.mjwy;

import android.os.SystemClock;

class xdTimer implements Runnable
{
    private boolean cancelled = false;
    private double updatePeriod;
    private double nextUpdate;

    public xdTimer (int updatePerSec)
    {
            // For example, 30 updates per second gives 33.33 ms; a double keeps the fractional
            // milliseconds from drifting.
            this.updatePeriod = 1000.0 / updatePerSec;
            this.nextUpdate = SystemClock.uptimeMillis() + this.updatePeriod;

            dmeGame.view.postDelayed(this, (long)this.updatePeriod);
    }
    public void cancel () 
    {
            this.cancelled = true;
    }
    public void run () 
    {
        if (!this.cancelled) 
        {
            int i = 0;
            while (true) 
            {
                    this.nextUpdate += this.updatePeriod;

                    dmeGame.app.InvokeOnUpdate();

                    if (this.cancelled) return;

                    if ((long)this.nextUpdate > SystemClock.uptimeMillis()) break;

                    // catch up at most 7 updates, then resync to the clock
                    if (++i == 7) 
                    {
                            this.nextUpdate = SystemClock.uptimeMillis() + this.updatePeriod;
                            break;
                    }
            }

            dmeGame.view.requestRender();

            if (!this.cancelled) 
            {
                    // When updates ran late the delay comes out negative and is clamped to 0, so
                    // the next run is posted immediately.
                    long delayMillis = (long)this.nextUpdate - SystemClock.uptimeMillis();
                    dmeGame.view.postDelayed(this, delayMillis <= 0 ? 0 : delayMillis);
            }
        }
    }
}
