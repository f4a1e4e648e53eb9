/*
 * Loads and plays sounds and music through the g_device field, which g_SetAudioDevice assigns
 * after bbInit clears it. Paths without a dot get a default extension added, ".wav" for samples
 * and ".ogg" for music. Sounds played without an explicit channel rotate through channels 0 to 31
 * using g_audio_last_index, which bbInit resets to 0.
 */
package com.prinozo.mjwy;

class bb_audio {

	static xdAudio g_device;
	static int g_audio_last_index;

	public static int g_ChannelState(int channel) {

		return g_device.ChannelState(channel);

	}

	/**
	 * A path containing a dot is passed through unchanged; if the device returns no sample, the
	 * result is null rather than an empty sound.
	 */
	public static c_Sound g_LoadSound(String path) {

		if (path.indexOf(".") != -1) {

			xdSample sample = g_device.LoadSample(path);
			if (sample != null) {
				return (new c_Sound()).m_Sound_new(sample);
			}

		}

		else {

			String wavPath = path + ".wav";
			xdSample sample = g_device.LoadSample(wavPath);
			if (sample != null) {
				return (new c_Sound()).m_Sound_new(sample);
			}

		}

		return null;

	}

	public static int g_MusicUpdate() {

		return 0;

	}

	public static int g_PlayMusic(String path, int flags) {

		int result = 0;

		if (path.indexOf(".") != -1) {

			result = g_device.PlayMusic(path, flags);

		}

		else {

			String oggPath = path + ".ogg";
			result = g_device.PlayMusic(oggPath, flags);

		}

		return result;

	}

	public static int g_PlaySound(c_Sound sound, int channel, int flags) {

		// Channel -1 means pick the next channel in turn; after 31 the index wraps to 0. The index
		// advances even when the sound has no sample, so skipped sounds still use up a turn.
		if (channel == -1) {

			if (sound.m_sample != null) {
				g_device.PlaySample(sound.m_sample, g_audio_last_index, flags);
			}

			g_audio_last_index = g_audio_last_index + 1;
			if (g_audio_last_index >= 32) {
				g_audio_last_index = 0;
			}

		}

		else {

			if (sound.m_sample != null) {
				g_device.PlaySample(sound.m_sample, channel, flags);
			}

		}

		return 0;

	}

	public static int g_SetAudioDevice(xdAudio device) {

		bb_audio.g_device = device;

		return 0;

	}

	public static int g_StopMusic() {

		g_device.StopMusic();

		return 0;

	}

}
