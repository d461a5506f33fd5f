/*
 * Keeps video folders under Config.video_path. createVideoTempFolder makes the base, compressed
 * and temp directories. saveTempFile copies the file at a Uri's path into the temp directory. The
 * copy needs that directory to exist, so the folders must be created first, or opening the output
 * fails and is only logged.
 */
package com.ctrip.gs.video.compressor;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	private static final String TAG = "FileUtils";

	public static File saveTempFile(String fileName, Context context, Uri selectedImage) {
		InputStream in = null;
		OutputStream out = null;
		File file = null;
		try {
			in = new FileInputStream(selectedImage.getPath());
			file = new File(Config.video_path + File.separator + Config.VIDEO_COMPRESSOR_TEMP_DIR, fileName);
			// Passing false overwrites an existing file with the same name instead of appending to
			// it.
			out = new FileOutputStream(file, false);
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			out.flush();
		} catch (IOException e) {
			Log.e(TAG, "", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.e(TAG, "", e);
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.e(TAG, "", e);
				}
			}
		}

		// The result is null only when opening the input failed; a failed write still returns the
		// possibly partial file.
		return file;
	}

	public static String genShortVideoFilePath() {
		return Config.video_path  + File.separator;
	}

	public static void createVideoTempFolder() {

		File folder = new File(Config.video_path + File.separator);
		if (!folder.exists())
			folder.mkdirs();

		File folder2 = new File(Config.video_path + Config.compressed_video);
		if (!folder2.exists())
			folder2.mkdirs();

		File folder3 = new File(Config.video_path + File.separator + Config.VIDEO_COMPRESSOR_TEMP_DIR);
		if (!folder3.exists())
			folder3.mkdirs();

	}

}
