package com.prinozo.mjwy;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * Native audio device: samples play on 32 channels of a SoundPool, music streams through one
 * MediaPlayer.
 */
class xdAudio
{
    SoundPool pool;
    int[] channelStreams = new int[32];
    MediaPlayer music;
    boolean musicPaused = false;

    xdAudio()
    {
        pool = new SoundPool(32, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * Null when the sound cannot be loaded.
     */
    xdSample LoadSample(String path)
    {
        int sound = dmeData.loadSound(path, pool);
        if (sound == 0) return null;
        return new xdSample(pool, sound);
    }

    /**
     * Whatever the channel played is stopped first. Flag 1 loops.
     */
    int PlaySample(xdSample sample, int channel, int flags)
    {
        if (channelStreams[channel] != 0) pool.stop(channelStreams[channel]);
        channelStreams[channel] = pool.play(sample.sound, 1.0f, 1.0f, 0, (flags & 1) != 0 ? -1 : 0, 1.0f);
        return 0;
    }

    /**
     * A SoundPool does not tell when a sound has ended, so the state is unknown: -1.
     */
    int ChannelState(int channel)
    {
        return -1;
    }

    /**
     * Replaces the music playing; flag 1 loops. Returns -1 when it cannot be opened.
     */
    int PlayMusic(String path, int flags)
    {
        StopMusic();
        music = dmeData.openMedia(path);
        if (music == null) return -1;
        music.setLooping((flags & 1) != 0);
        music.start();
        return 0;
    }

    int StopMusic()
    {
        if (music != null)
        {
            music.stop();
            music.release();
            music = null;
        }
        musicPaused = false;
        return 0;
    }

    void Suspend()
    {
        if (music != null && music.isPlaying())
        {
            music.pause();
            musicPaused = true;
        }
        pool.autoPause();
    }

    void Resume()
    {
        if (musicPaused)
        {
            music.start();
            musicPaused = false;
        }
        pool.autoResume();
    }
}
