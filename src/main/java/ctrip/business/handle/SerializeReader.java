package ctrip.business.handle;

import java.io.UnsupportedEncodingException;

/**
 * Reads what SerializeWriter writes, from the start of a byte array onwards. Reading past the end
 * throws IllegalStateException.
 */
public class SerializeReader {

	private final byte[] data;
	private final String charsetName;
	private int position = 0;

	public SerializeReader(byte[] data, String charsetName) {
		this.data = data == null ? new byte[0] : data;
		this.charsetName = charsetName == null ? "ASCII" : charsetName;
	}

	public SerializeReader(byte[] data) {
		this(data, "ASCII");
	}

	/**
	 * length characters of decimal digits (blanks around them allowed); anything else throws
	 * NumberFormatException.
	 */
	public int readInt(int length) {
		byte[] field = take(length);
		String s = new String(field, 0, field.length, java.nio.charset.Charset.forName("ISO-8859-1")).trim();
		return Integer.parseInt(s);
	}

	/**
	 * length bytes as text in the reader's charset, trailing spaces removed.
	 */
	public String readString(int length) {
		byte[] field = take(length);
		int end = field.length;
		while (end > 0 && (field[end - 1] == ' ' || field[end - 1] == 0)) {
			end--;
		}
		try {
			return new String(field, 0, end, charsetName);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public int readInt4() {
		byte[] b = take(4);
		return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
	}

	public long readLong8() {
		long high = readInt4() & 0xffffffffL;
		long low = readInt4() & 0xffffffffL;
		return (high << 32) | low;
	}

	public int readByte() {
		return take(1)[0] & 0xff;
	}

	/**
	 * A readInt4 byte length, then that many bytes of text; a negative length throws.
	 */
	public String readDynamicString() {
		int length = readInt4();
		if (length < 0) {
			throw new IllegalStateException("negative string length " + length);
		}
		byte[] bytes = take(length);
		try {
			return new String(bytes, charsetName);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public int remaining() {
		return data.length - position;
	}

	private byte[] take(int length) {
		if (length < 0 || length > remaining()) {
			throw new IllegalStateException("needs " + length + " bytes at " + position + ", has " + remaining());
		}
		byte[] b = new byte[length];
		System.arraycopy(data, position, b, 0, length);
		position += length;
		return b;
	}
}
