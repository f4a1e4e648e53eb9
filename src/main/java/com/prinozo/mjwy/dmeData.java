/*
 * Reads and writes game data through a small path scheme: "http:"/"https:" paths are fetched over
 * the network, "@internal:" and "@external:" paths map to the app's internal or external files
 * directory, and any other path resolves to an asset under "dmeproject/". Reads go through
 * openStream, then LoadData, loadString or loadBitmap, while writes (SaveData, saveString,
 * LoadSaveData) accept only the two file prefixes. The NativeDataBuffer overloads set its _length
 * to the expected size and count bytes read in _current, so progress can be tracked. Every method
 * needs dmeGame.activity to be set before it runs.
 */
package com.prinozo.mjwy;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;

class dmeData {

	/**
	 * Copies the whole stream in 4096-byte chunks until read returns -1, so an empty file gives an
	 * empty array, while an unopenable path or any read error gives null.
	 */
	static byte[] LoadData(String filename)
	{
		try {
			InputStream in = openStream(filename);
			if (in != null) {
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
					{
						byte[] buffer = new byte[4096];
						while (true) {
							int got = in.read(buffer);
							if (got < 0)
								break;
							out.write(buffer, 0, got);
						}
					}
					return out.toByteArray();
				} finally {
					// Closing in finally releases the stream even when a read throws; that
					// exception is then caught below and still yields null.
					in.close();
				}
			}
		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * Same as LoadData(String), but resets buf._current to 0 and adds each chunk's size, so
	 * _current can be compared with the _length that openStream(String, NativeDataBuffer) stored.
	 */
	static byte[] LoadData(String filename, NativeDataBuffer buf)
	{
		try {
			InputStream in = openStream(filename, buf);
			if (in != null) {
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
					{
						byte[] buffer = new byte[4096];
						buf._current = 0;
						while (true) {
							int got = in.read(buffer);
							if (got < 0)
								break;
							out.write(buffer, 0, got);
							buf._current += got;
						}
					}
					return out.toByteArray();
				} finally {
					in.close();
				}
			}
		} catch (IOException e) {
		}
		return null;
	}
	
	/**
	 * Copies the source at url into the file for path and returns 0, or returns -1 for a
	 * destination without a file prefix or on any failure. On failure, including a null stream,
	 * both streams are closed and the partial file is deleted.
	 */
	static int LoadSaveData(String url, String path, NativeDataBuffer buf)
	{
		if (path.startsWith("@internal:") || path.startsWith("@external:")) {
			String fn = dmeData.PathToFilePath(path);
			FileOutputStream out;
			try {
				File fl = new File(fn);
				// A failed mkdirs is not checked here; it shows up as the IOException from
				// FileOutputStream, which returns -1.
				if (!fl.exists() && !fl.getParentFile().exists())
					fl.getParentFile().mkdirs();
				out = new FileOutputStream(fn);
			} catch (IOException e) {
				return -1;
			}
			InputStream in = null;
			try {
				in = dmeData.openStream(url, buf);
				if (in != null) {
					byte[] buffer = new byte[4096];
					buf._current = 0;
					while (true) {
						int got = in.read(buffer);
						if (got < 0)
							break;
						out.write(buffer, 0, got);
						buf._current += got;
					}
					in.close();
					out.close();
					return 0;
				}
			} catch (IOException e) {
			}
			closeQuietly(in);
			closeQuietly(out);
			new File(fn).delete();
		}
		return -1;
	}

	static void closeQuietly(Closeable c)
	{
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
		}
	}
	

	static String LoadState()
	{
		return dmeGame.activity.getPreferences(Context.MODE_PRIVATE).getString(".dmestate", "");
	}

	static String PathToFilePath(String path)
	{
		if (path.startsWith("@internal:")) {
			File fi = dmeGame.activity.getFilesDir();
			if (fi != null) {
				return fi + "/" + path.substring(10);
			}
		} else if (path.startsWith("@external:")) {
			File fi = dmeGame.activity.getExternalFilesDir(null);
			if (fi != null) {
				return fi + "/" + path.substring(10);
			}
		} else {
			return "dmeproject/" + path;
		}
		return "";
	}

	/**
	 * Writes from the buffer's backing array at arrayOffset, ignoring position, so data must be
	 * array-backed. The count is min(size, limit), so size 100 with limit 64 writes 64 bytes.
	 */
	static int SaveData(String path, ByteBuffer data, int size)
	{
		if (path.startsWith("@internal:") || path.startsWith("@external:")) {
			try {
				String fn = PathToFilePath(path);
				File fl = new File(fn);
				if (!fl.exists() && !fl.getParentFile().exists())
					fl.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(fn);
				out.write(data.array(), data.arrayOffset(), Math.min(size, data.limit()));
				out.close();
				return 0;
			} catch (IOException e) {
			}
		}
		return -1;
	}

	/**
	 * Stores state under the ".dmestate" key that LoadState reads, which gives "" before any save.
	 * commit writes synchronously, and 1 is returned whatever commit reports.
	 */
	static int SaveState(String state)
	{
		SharedPreferences.Editor ed = dmeGame.activity.getPreferences(Context.MODE_PRIVATE).edit();
		ed.putString(".dmestate", state);
		ed.commit();
		return 1;
	}

	/**
	 * Asset paths are probed by opening and immediately closing the asset; any IOException counts
	 * as missing (0).
	 */
	static int isFileExist(String filename)
	{
		if (filename.startsWith("@internal:") || filename.startsWith("@external:")) {
			String fn = PathToFilePath(filename);
			File fl = new File(fn);
			if (!fl.exists()) {
				return 0;
			} else {
				return 1;
			}
		} else {
			try {
				dmeGame.activity.getAssets().open(PathToFilePath(filename)).close();
				return 1;
			} catch (IOException e) {
				return 0;
			}
		}
	}


	/**
	 * DISPLAY_32BPP equal to "1" decodes to ARGB_8888; any other value gives dithered ARGB_4444 at
	 * half the memory per pixel. Returns null if the stream can't be opened or decodeStream can't
	 * decode it.
	 */
	static Bitmap loadBitmap(String path)
	{
		Bitmap bmp;
		try {
			InputStream in = openStream(path);
			if (in == null) {
				bmp = null;
			} else {
				BitmapFactory.Options opt = new BitmapFactory.Options();
				if (dmeConfig.DISPLAY_32BPP.equals("1")) {	//8888
					opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
				} else {
					opt.inPreferredConfig = Bitmap.Config.ARGB_4444;
					opt.inDither = true;
				}
				opt.inPurgeable = true;
				opt.inInputShareable = true;
				bmp = BitmapFactory.decodeStream(in, null, opt);
				in.close();
			}
		} catch (IOException e) {
			bmp = null;
		}

		return bmp;
	}

	static Bitmap loadBitmap4444(String path)
	{
		Bitmap bmp;
		try {
			InputStream in = openStream(path);
			if (in == null) {
				bmp = null;
			} else {
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inPreferredConfig = Bitmap.Config.ARGB_4444;
				opt.inDither = true;
				opt.inPurgeable = true;
				opt.inInputShareable = true;
				bmp = BitmapFactory.decodeStream(in, null, opt);
				in.close();
			}
		} catch (IOException e) {
			bmp = null;
		}

		return bmp;
	}


	/**
	 * Always opens the path as an asset through openFd, so a file-prefixed path fails and returns
	 * 0. On success it returns the SoundPool sample ID, loaded at priority 1.
	 */
	static int loadSound(String path, SoundPool soundPool)
	{
		try {
			final AssetFileDescriptor afd = dmeGame.activity.getAssets().openFd(PathToFilePath(path));
			int id = soundPool.load(afd, 1);
			try {
				afd.close();
			} catch (IOException e) {
			}
			return id;

		} catch (IOException e) {
			return 0;
		}
	}

	static String loadString(String path)
	{
		byte[] buf = LoadData(path);
		if (buf != null)
			return loadString(buf);

		return "";
	}

	/**
	 * A FE FF or FF FE byte-order mark selects UTF-16 big- or little-endian; the sz - 1 bound
	 * drops an odd trailing byte. For example, FF FE 41 00 decodes to "A".
	 */
	static String loadString(byte[] buf)
	{
		int sz = buf.length;

		int c0 = sz > 0 ? (buf[0] & 0xff) : -1;
		int c1 = sz > 1 ? (buf[1] & 0xff) : -1;
		int c2 = sz > 2 ? (buf[2] & 0xff) : -1;

		StringBuilder str = new StringBuilder();
		int i = 0;

		if (c0 == 0xfe && c1 == 0xff) {			// utf-16 be
			i = 2;
			while (i < sz - 1) {
				int ch0 = buf[i++] & 0xff;
				int ch1 = buf[i++] & 0xff;
				str.append((char) ((ch0 << 8) | ch1));
			}
			return str.toString();
		}

		if (c0 == 0xff && c1 == 0xfe) {			// utf-16 le
			i = 2;
			while (i < sz - 1) {
				int ch0 = buf[i++] & 0xff;
				int ch1 = buf[i++] & 0xff;
				str.append((char) ((ch1 << 8) | ch0));
			}
			return str.toString();
		}

		if (c0 == 0xef && c1 == 0xbb && c2 == 0xbf)		// eat utf-8 header
			i = 3;

		// set when the bytes are not valid 1-3 byte utf-8; falls back to latin-1
		boolean invalid = false;

		// Decodes 1- to 3-byte UTF-8 into single chars, so characters outside the 16-bit range are
		// not handled.
		while (i < sz) {
			int ch = buf[i++] & 0xff;

			if ((ch & 0x80) != 0) {
				if ((ch & 0xe0) == 0xc0) {	// 2 byte sequence
					if (i >= sz || (buf[i] & 0xc0) != 0x80) {
						invalid = true;
						break;
					}
					// For example, C3 A9 gives (0x03 << 6) | 0x29 = 0xE9, which is "é".
					ch = ((ch & 0x1f) << 6) | (buf[i++] & 0x3f);
				} else if ((ch & 0xf0) == 0xe0) { // 3 byte sequence
					if (i + 1 >= sz || (buf[i] & 0xc0) != 0x80 || (buf[i + 1] & 0xc0) != 0x80) {
						invalid = true;
						break;
					}
					// For example, E4 B8 AD gives (0x4 << 12) | (0x38 << 6) | 0x2D = 0x4E2D.
					ch = ((ch & 0xf) << 12) | ((buf[i++] & 0x3f) << 6) | (buf[i++] & 0x3f);
				} else { // 4 byte sequence or stray continuation byte, not handled
					invalid = true;
					break;
				}
			}

			str.append((char) ch);
		}

		// The fallback re-decodes the whole buffer from index 0, so a UTF-8 byte-order mark shows
		// up as three Latin-1 characters.
		if (invalid) {
			return toString(buf);
		}

		return str.toString();
	}

	/**
	 * Maps each byte to the char with the same value from 0 to 255, which is ISO-8859-1 decoding.
	 */
	static String toString(byte[] buf)
	{
		char[] ch = new char[buf.length];
		for (int i = 0; i < buf.length; ++i) {
			ch[i] = (char) (buf[i] & 0xff);
		}
		return new String(ch);
	}

	/**
	 * File paths are given to the player as a path, while assets inside the APK need the
	 * descriptor's offset and length. If prepare fails, the player is released and null is
	 * returned; the descriptor is closed either way.
	 */
	static MediaPlayer openMedia(String path)
	{
		MediaPlayer mp;
		try {
			if (path.startsWith("@internal:") || path.startsWith("@external:")) {
				mp = new MediaPlayer();
				mp.setDataSource(PathToFilePath(path));
				mp.prepare();
			} else {
				final AssetFileDescriptor afd = dmeGame.activity.getAssets().openFd(PathToFilePath(path));
				mp = new MediaPlayer();
				try {
					mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					mp.prepare();
				} catch (IOException e) {
					mp.release();
					throw e;
				} finally {
					afd.close();
				}
			}
		} catch (IOException e) {
			mp = null;
		}

		return mp;
	}

	/**
	 * Tries network URLs first, then explicit file prefixes. For a plain path, a file of the same
	 * name in the internal directory overrides the bundled asset. Returns null on IOException, and
	 * the caller must close the stream.
	 */
	static InputStream openStream(String path)
	{
		try {
			if (path.startsWith("http:") || path.startsWith("https:")) {
				// 打开URL地址
				URL url = new URL(path);
				// 建立连接
				URLConnection con = url.openConnection();
				// 开始读取数据
				InputStream in = new BufferedInputStream(con.getInputStream());
				return in;
			}
			
			if (path.startsWith("@internal:") || path.startsWith("@external:")) {
				InputStream in = new FileInputStream(PathToFilePath(path));
				return in;
			} else {
				if(isFileExist("@internal:" + path) == 1){
					InputStream in = new FileInputStream(PathToFilePath("@internal:" + path));
					return in;
				} else {
					InputStream in = dmeGame.activity.getAssets().open(PathToFilePath(path));
					return in;
				}
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * _length comes from Content-Length, which is -1 when unknown, or from available() before any
	 * read. Unlike openStream(String), plain paths go straight to assets, with no internal-file
	 * override.
	 */
	static InputStream openStream(String path, NativeDataBuffer buf)
	{
		InputStream in;
		try {
			if (path.startsWith("http:") || path.startsWith("https:")) {
				// 打开URL地址
				URL url = new URL(path);
				// 建立连接
				URLConnection con = url.openConnection();
				// 开始读取数据
				buf._length = con.getContentLength();
				in = new BufferedInputStream(con.getInputStream());
			} else if (path.startsWith("@internal:") || path.startsWith("@external:")) {
				FileInputStream fin = new FileInputStream(PathToFilePath(path));
				in = fin;
				buf._length = fin.available();
			} else {
				in = dmeGame.activity.getAssets().open(PathToFilePath(path));
				buf._length = in.available();
			}
		} catch (IOException e) {
			return null;
		}
		return in;
	}

	/**
	 * Encodes with the platform default charset, and the parent directory must already exist.
	 * Returns 0 on success, or -2 for a path without a file prefix or any exception.
	 */
	static int saveString(String path, String str)
	{
		try {
			if (path.startsWith("@internal:") || path.startsWith("@external:")) {
				File fl = new File(PathToFilePath(path));
				{
					FileOutputStream out = new FileOutputStream(fl);
					out.write(str.getBytes());
					out.close();
					return 0;
				}
			}
		} catch (Exception e) {
		}
		return -2;
	}

}
