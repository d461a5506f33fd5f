package ctrip.business.handle;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Writes packet fields: fixed-width text fields (numbers zero-padded on the left, text
 * space-padded on the right, in the writer's charset) and the body's binary fields.
 */
public class SerializeWriter {

	private final ByteArrayOutputStream out;
	private final String charsetName;

	public SerializeWriter(int size, String charsetName) {
		this.out = new ByteArrayOutputStream(Math.max(size, 16));
		this.charsetName = charsetName;
	}

	/**
	 * value as decimal digits, zero-padded to length, e.g. (106, 8) gives "00000106". A value
	 * that needs more than length characters throws IllegalArgumentException.
	 */
	public void writeInt(int value, int length) {
		String digits = value < 0 ? "-" + pad(String.valueOf(-(long) value), length - 1, '0', true)
				: pad(String.valueOf(value), length, '0', true);
		if (digits.length() != length) {
			throw new IllegalArgumentException(value + " does not fit in " + length + " digits");
		}
		writeRaw(ascii(digits));
	}

	/**
	 * The text in the writer's charset, cut or space-padded to exactly length bytes; null is
	 * written as spaces.
	 */
	public void writeString(String value, int length) throws UnsupportedEncodingException {
		byte[] bytes = value == null ? new byte[0] : value.getBytes(charsetName);
		byte[] field = new byte[length];
		for (int i = 0; i < length; i++) {
			field[i] = i < bytes.length ? bytes[i] : (byte) ' ';
		}
		writeRaw(field);
	}

	/** 4 bytes, big-endian */
	public void writeInt4(int value) {
		out.write(value >>> 24);
		out.write(value >>> 16);
		out.write(value >>> 8);
		out.write(value);
	}

	/** 8 bytes, big-endian */
	public void writeLong8(long value) {
		writeInt4((int) (value >>> 32));
		writeInt4((int) value);
	}

	public void writeByte(int value) {
		out.write(value);
	}

	/**
	 * The byte length (writeInt4) followed by the text in the writer's charset.
	 */
	public void writeDynamicString(String value) throws UnsupportedEncodingException {
		byte[] bytes = value == null ? new byte[0] : value.getBytes(charsetName);
		writeInt4(bytes.length);
		writeRaw(bytes);
	}

	public void writeRaw(byte[] bytes) {
		out.write(bytes, 0, bytes.length);
	}

	public String getCharsetName() {
		return charsetName;
	}

	public byte[] toByteArr() {
		return out.toByteArray();
	}

	private static String pad(String s, int length, char c, boolean left) {
		StringBuilder sb = new StringBuilder();
		for (int i = s.length(); i < length; i++) {
			sb.append(c);
		}
		return left ? sb + s : s + sb;
	}

	private static byte[] ascii(String s) {
		byte[] b = new byte[s.length()];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) s.charAt(i);
		}
		return b;
	}
}
