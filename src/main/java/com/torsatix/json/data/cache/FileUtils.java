/*
 * Reads and writes whole files as UTF-8 text, each method opening its own stream and closing it in
 * finally so an IOException still reaches the caller.
 */
package com.torsatix.json.data.cache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 缓存文件读写（UTF-8 文本）
 */
public class FileUtils {

	public static String readTextFile(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				// Only the n bytes read on this pass are copied; the rest of buf may still hold
				// older data.
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * 覆盖写入
	 */
	public static void writeTextFile(File file, String str) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(str.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
