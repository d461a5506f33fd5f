/*
 * Reads length-prefixed frames from a stream. readLength takes a fixed 8-byte header and decodes
 * it with SerializeReader.readInt(8), and readData then pulls exactly that many body bytes, so the
 * two are called in that order for each frame.
 */
package ctrip.business.comm;

import ctrip.business.handle.SerializeReader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 长连接处理 工具类
 *
 */
public class CommUtil {

	/**
	 * 获取byte数组长度
	 */
	public static int readLength(InputStream in) throws Exception {

		// The length header is always 8 bytes; reads repeat until all 8 arrive, and end of
		// stream before that throws.
		byte[] lengthBuffer = new byte[8];
		int readLen = 0;
		while (readLen < 8) {
			int readOneLen = in.read(lengthBuffer, readLen, 8 - readLen);
			if (readOneLen == -1) {
				break;
			}
			readLen += readOneLen;
		}
		if (readLen != 8) {
			throw new RuntimeException("readByteSize=" + readLen + ",it must be 8!");
		}

		SerializeReader serializeReader = new SerializeReader(lengthBuffer);
		int length = serializeReader.readInt(8);

		return length;
	}

	/**
	 * 读取byte流
	 */
	public static byte[] readData(InputStream in, int needLength, int buffer_size) throws Exception {

		if (needLength < 0) {
			throw new RuntimeException("needLength=" + needLength + ",it must not be negative!");
		}

		int totalLen = 0;
		// The read buffer holds min(needLength, buffer_size) bytes; for needLength 10000 and
		// buffer_size 4096, reads ask for 4096, 4096, then 1808, and never read past the frame.
		int login = Math.min(needLength, buffer_size);
		byte[] chunk = new byte[Math.max(login, 0)];
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
		while (totalLen < needLength) {
			int readOneLen = in.read(chunk, 0, Math.min(chunk.length, needLength - totalLen));

			if (readOneLen == -1) {
				break;
			}

			out.write(chunk, 0, readOneLen);
			totalLen += readOneLen;
		}

		// Reaching end of stream early throws with both counts; a needLength of 0 skips the loop
		// and returns an empty array.
		if (totalLen != needLength) {
			throw new RuntimeException("totalLength!=needLength : needLength=" + needLength + ",totalLength="
					+ totalLen);
		}

		return out.toByteArray();
	}


}
