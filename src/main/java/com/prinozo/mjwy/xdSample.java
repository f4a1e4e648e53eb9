package com.prinozo.mjwy;

import android.media.SoundPool;

/**
 * One sound loaded into the audio device's SoundPool.
 */
class xdSample
{
    SoundPool pool;
    int sound;

    xdSample(SoundPool pool, int sound)
    {
        this.pool = pool;
        this.sound = sound;
    }

    int Discard()
    {
        if (sound != 0)
        {
            pool.unload(sound);
            sound = 0;
        }
        return 0;
    }
}
