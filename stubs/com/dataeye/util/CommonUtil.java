// Stand-in for the DataEye analytics SDK's CommonUtil (com.dataeye.util), which no registry
// serves: the clock and the gzip packing CrashHandler uses.
package com.dataeye.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class CommonUtil {
	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}

	public static byte[] compress(String text) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(bytes);
		gzip.write(text.getBytes("UTF-8"));
		gzip.close();
		return bytes.toByteArray();
	}
}
