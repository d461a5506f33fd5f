/*
 * Turns business beans into body bytes and back by reflection. serialize and deserialize run one
 * SerializeWriter or SerializeReader through writeBean/readBean, which take the annotated fields
 * in index order and hand each to writeValue/readValue, recursing through writeItem/readItem and
 * writeDefault/readDefault for lists and nested beans. Every step appends to or consumes from that
 * one shared cursor, so the read side must mirror the write side step for step. Charset,
 * reflection, reader and digit-overflow failures become SerializeException in the public methods.
 * writeMessage and readMessage are a separate path for tag-numbered string fields in
 * protocol-buffer form, built on the two varint helpers.
 */
package ctrip.business.handle;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.IEnum;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.handle.protobuf.ProtoBufferField;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The body serializer of the comm protocol. A bean's @SerializeField fields are written one after
 * another in index order (superclass fields included), each by its type:
 * <ul>
 * <li>Int4: int, 4 bytes big-endian.</li>
 * <li>Boolean: one byte '1' or '0'.</li>
 * <li>Enum: the constant's value (IEnum.getValue, else the number the format names it with,
 * else its ordinal) as Int4.</li>
 * <li>Dynamic: text as Int4 byte length and the bytes in the body's charset.</li>
 * <li>List: Int4 item count, then each item: String as Dynamic, Integer as Int4, Boolean as
 * Boolean, a bean as its own fields.</li>
 * <li>Default: by the Java type. With a length, int and String are fixed-width text (digits
 * zero-padded, text space-padded) and boolean one byte; without, int as Int4, long as 8 bytes,
 * String as Dynamic, boolean as Boolean; a bean field is a presence byte '1'/'0' and its
 * fields.</li>
 * </ul>
 * Reading takes the same steps; bytes that end early, a bad boolean byte, an unknown enum value
 * or bytes left over make the answer malformed (SerializeException).
 */
public class Serialize {

	public static byte[] serialize(CtripBusinessBean bean, String charsetName) throws SerializeException {
		if (bean == null) {
			throw new SerializeException("no bean to serialize");
		}
		// 256 is only the starting capacity; the stream grows as nested beans and lists are
		// appended.
		SerializeWriter writer = new SerializeWriter(256, charsetName);
		try {
			writeBean(writer, bean);
		} catch (UnsupportedEncodingException e) {
			throw new SerializeException("charset " + charsetName, e);
		} catch (IllegalAccessException e) {
			throw new SerializeException(bean.getClass().getName(), e);
		} catch (IllegalArgumentException e) {
			throw new SerializeException(e.getMessage(), e);
		}
		return writer.toByteArr();
	}

	/**
	 * A null data array is read as empty, so any bean with at least one field fails as too short.
	 */
	public static Object deserialize(byte[] data, Class<?> beanClass, String charsetName) throws SerializeException {
		SerializeReader reader = new SerializeReader(data, charsetName);
		Object bean;
		try {
			bean = readBean(reader, beanClass);
		} catch (IllegalStateException e) {
			throw new SerializeException("malformed " + beanClass.getSimpleName() + ": " + e.getMessage(), e);
		} catch (NumberFormatException e) {
			throw new SerializeException("malformed " + beanClass.getSimpleName() + ": " + e.getMessage(), e);
		} catch (ReflectiveOperationException e) {
			throw new SerializeException(beanClass.getName(), e);
		}
		// Every byte must be consumed: 10 bytes for a bean whose fields take 8 leave 2 and are
		// rejected, even though the bean itself was filled.
		if (reader.remaining() != 0) {
			throw new SerializeException("malformed " + beanClass.getSimpleName() + ": " + reader.remaining()
					+ " bytes left over");
		}
		return bean;
	}

	private static void writeBean(SerializeWriter writer, Object bean)
			throws UnsupportedEncodingException, IllegalAccessException, SerializeException {
		// The field list is rebuilt and sorted on each call, for each nested bean too.
		for (Field field : serializeFields(bean.getClass())) {
			SerializeField sf = field.getAnnotation(SerializeField.class);
			Object value = field.get(bean);
			// Lists are exempt because a null list is written as count 0; non-required nulls of
			// the other kinds fall through to writeValue, which writes a zero, '0', empty or blank
			// value for them.
			if (value == null && sf.require() && sf.type() != SerializeType.List) {
				throw new SerializeException(bean.getClass().getSimpleName() + "." + field.getName() + " is required");
			}
			writeValue(writer, sf, field.getType(), field.getGenericType(), value);
		}
	}

	private static void writeValue(SerializeWriter writer, SerializeField sf, Class<?> type, Type genericType,
			Object value) throws UnsupportedEncodingException, IllegalAccessException, SerializeException {
		switch (sf.type()) {
			case Int4:
				// Any Number is accepted and narrowed with intValue, so a long field holding
				// 4294967297 is written as 1.
				writer.writeInt4(value == null ? 0 : ((Number) value).intValue());
				break;
			case Boolean:
				writer.writeByte(Boolean.TRUE.equals(value) ? '1' : '0');
				break;
			case Enum:
				// A null enum is written as 0, which reads back as the constant whose value is 0,
				// or fails if no constant has that value.
				writer.writeInt4(value == null ? 0 : enumValue((Enum<?>) value, sf.format()));
				break;
			case Dynamic:
				writer.writeDynamicString(value == null ? "" : value.toString());
				break;
			case List: {
				// A null list goes out as count 0 and comes back as an empty list, not null.
				List<?> list = value == null ? Collections.emptyList() : (List<?>) value;
				Class<?> itemClass = itemClass(genericType);
				writer.writeInt4(list.size());
				for (Object item : list) {
					writeItem(writer, itemClass, item);
				}
				break;
			}
			default:
				writeDefault(writer, sf.length(), type, value);
				break;
		}
	}

	private static void writeItem(SerializeWriter writer, Class<?> itemClass, Object item)
			throws UnsupportedEncodingException, IllegalAccessException, SerializeException {
		if (itemClass == String.class) {
			writer.writeDynamicString((String) item);
		} else if (itemClass == Integer.class) {
			// A null Integer item becomes 0; a null String item is written as empty text by
			// writeDynamicString.
			writer.writeInt4(item == null ? 0 : (Integer) item);
		} else if (itemClass == Boolean.class) {
			writer.writeByte(Boolean.TRUE.equals(item) ? '1' : '0');
		} else {
			// Bean items carry no presence byte, unlike a bean field, so a null item has no
			// encoding and is refused.
			if (item == null) {
				throw new SerializeException("null item in a list of " + itemClass.getSimpleName());
			}
			writeBean(writer, item);
		}
	}

	private static void writeDefault(SerializeWriter writer, int length, Class<?> type, Object value)
			throws UnsupportedEncodingException, IllegalAccessException, SerializeException {
		if (type == int.class || type == Integer.class) {
			int v = value == null ? 0 : (Integer) value;
			// Fixed width means zero-padded digits: 42 in length 4 is "0042" and -5 is "-005".
			if (length > 0) {
				writer.writeInt(v, length);
			} else {
				writer.writeInt4(v);
			}
		} else if (type == long.class || type == Long.class) {
			// long ignores length and is always 8 bytes.
			writer.writeLong8(value == null ? 0L : (Long) value);
		} else if (type == boolean.class || type == Boolean.class) {
			writer.writeByte(Boolean.TRUE.equals(value) ? '1' : '0');
		} else if (type == String.class) {
			// length counts bytes in the charset, so a multi-byte character can decide where the
			// text is cut.
			if (length > 0) {
				writer.writeString((String) value, length);
			} else {
				writer.writeDynamicString((String) value);
			}
		} else {
			// The presence byte lets readDefault tell a null nested bean ('0') from one whose
			// fields follow ('1').
			writer.writeByte(value == null ? '0' : '1');
			if (value != null) {
				writeBean(writer, value);
			}
		}
	}

	private static Object readBean(SerializeReader reader, Class<?> beanClass)
			throws ReflectiveOperationException, SerializeException {
		// The class needs a no-argument constructor that reflection can reach; otherwise the
		// reflective exception becomes SerializeException in deserialize.
		Object bean = beanClass.getDeclaredConstructor().newInstance();
		for (Field field : serializeFields(beanClass)) {
			SerializeField sf = field.getAnnotation(SerializeField.class);
			// readValue returns boxed values, which set unboxes for primitive fields.
			field.set(bean, readValue(reader, sf, field.getType(), field.getGenericType()));
		}
		return bean;
	}

	private static Object readValue(SerializeReader reader, SerializeField sf, Class<?> type, Type genericType)
			throws ReflectiveOperationException, SerializeException {
		switch (sf.type()) {
			case Int4:
				return reader.readInt4();
			case Boolean:
				return readBoolean(reader);
			case Enum:
				return enumOf(type, reader.readInt4(), sf.format());
			case Dynamic:
				return reader.readDynamicString();
			case List: {
				int count = reader.readInt4();
				// The count is checked against the bytes left before the ArrayList is sized, so a
				// count of 1000 with 12 bytes left is malformed at once; String, Integer and
				// Boolean items each need at least one byte.
				if (count < 0 || count > reader.remaining()) {
					throw new IllegalStateException("list of " + count + " items");
				}
				// The same itemClass rule as on the write side, so both sides treat items alike.
				Class<?> itemClass = itemClass(genericType);
				ArrayList<Object> list = new ArrayList<Object>(count);
				for (int i = 0; i < count; i++) {
					list.add(readItem(reader, itemClass));
				}
				return list;
			}
			default:
				return readDefault(reader, sf.length(), type);
		}
	}

	private static Object readItem(SerializeReader reader, Class<?> itemClass)
			throws ReflectiveOperationException, SerializeException {
		if (itemClass == String.class) {
			return reader.readDynamicString();
		} else if (itemClass == Integer.class) {
			return reader.readInt4();
		} else if (itemClass == Boolean.class) {
			return readBoolean(reader);
		}
		// Any other item class is read as a bean straight away, matching writeItem, which writes
		// no presence byte for items.
		return readBean(reader, itemClass);
	}

	private static Object readDefault(SerializeReader reader, int length, Class<?> type)
			throws ReflectiveOperationException, SerializeException {
		if (type == int.class || type == Integer.class) {
			// Fixed-width ints are parsed as decimal text, so "-005" reads as -5 and non-digits
			// throw NumberFormatException.
			return length > 0 ? reader.readInt(length) : reader.readInt4();
		} else if (type == long.class || type == Long.class) {
			return reader.readLong8();
		} else if (type == boolean.class || type == Boolean.class) {
			return readBoolean(reader);
		} else if (type == String.class) {
			return length > 0 ? reader.readString(length) : reader.readDynamicString();
		}
		// Any byte other than '0' or '1' is rejected, so a read that has lost its place fails here
		// rather than building a wrong bean.
		int present = reader.readByte();
		if (present == '0') {
			return null;
		} else if (present != '1') {
			throw new IllegalStateException("bad presence byte " + present);
		}
		return readBean(reader, type);
	}

	/**
	 * The only accepted bytes are '1' and '0', the two that the write side produces.
	 */
	private static Boolean readBoolean(SerializeReader reader) {
		int b = reader.readByte();
		if (b == '1') {
			return Boolean.TRUE;
		} else if (b == '0') {
			return Boolean.FALSE;
		}
		throw new IllegalStateException("bad boolean byte " + b);
	}

	/**
	 * Precedence is the IEnum value, then the number in the field's format, then the ordinal; with
	 * format "0=Login=...;1=LoginMask=..." the constant LoginMask gives 1.
	 */
	private static int enumValue(Enum<?> constant, String format) {
		if (constant instanceof IEnum) {
			return ((IEnum) constant).getValue();
		}
		Integer named = formatValue(format, constant.name());
		return named != null ? named : constant.ordinal();
	}

	private static Object enumOf(Class<?> type, int value, String format) {
		// Each constant is checked with enumValue and the same format used for writing, so both
		// directions agree; if two constants share a value, the first declared wins.
		for (Object constant : type.getEnumConstants()) {
			if (enumValue((Enum<?>) constant, format) == value) {
				return constant;
			}
		}
		throw new IllegalStateException("no " + type.getSimpleName() + " has value " + value);
	}

	/** the number before "=name=" in a format such as "0=Login=...;1=LoginMask=..." */
	private static Integer formatValue(String format, String name) {
		// The annotation's default format "" splits into one entry without '=', so it yields null
		// and the ordinal is used.
		if (format == null) {
			return null;
		}
		for (String entry : format.split(";")) {
			String[] parts = entry.split("=");
			// Entry "1=LoginMask=text" splits into 1, LoginMask and text; a number that does not
			// parse gives null, so the ordinal is used.
			if (parts.length >= 2 && parts[1].trim().equals(name)) {
				try {
					return Integer.parseInt(parts[0].trim());
				} catch (NumberFormatException e) {
					return null;
				}
			}
		}
		return null;
	}

	private static Class<?> itemClass(Type genericType) {
		if (genericType instanceof ParameterizedType) {
			// The first type argument names the item class: List<Integer> gives Integer, while a
			// raw List or a wildcard argument falls back to String.
			Type arg = ((ParameterizedType) genericType).getActualTypeArguments()[0];
			if (arg instanceof Class) {
				return (Class<?>) arg;
			}
		}
		return String.class;
	}

	private static List<Field> serializeFields(Class<?> beanClass) throws SerializeException {
		List<Field> fields = new ArrayList<Field>();
		// Superclass fields are included; since the list is sorted afterwards, declaration order
		// and class depth do not matter, only the index.
		for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(SerializeField.class) && !Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		Collections.sort(fields, new Comparator<Field>() {
			@Override
			public int compare(Field a, Field b) {
				int ia = a.getAnnotation(SerializeField.class).index();
				int ib = b.getAnnotation(SerializeField.class).index();
				return ia < ib ? -1 : ia == ib ? 0 : 1;
			}
		});
		// After sorting, equal indices sit next to each other; indices must be unique across the
		// whole class chain, not just within one class.
		for (int i = 1; i < fields.size(); i++) {
			if (fields.get(i).getAnnotation(SerializeField.class).index() == fields.get(i - 1)
					.getAnnotation(SerializeField.class).index()) {
				throw new SerializeException(beanClass.getSimpleName() + " has index "
						+ fields.get(i).getAnnotation(SerializeField.class).index() + " twice");
			}
		}
		return fields;
	}

	// ---- protocol-buffer businesses -------------------------------------------------------

	/**
	 * The bean's @ProtoBufferField fields in protocol-buffer wire form: each STRING as key
	 * (tag << 3 | 2), varint byte length, UTF-8 bytes. Empty strings are left out (optional).
	 */
	public static byte[] writeMessage(CtripBusinessBean bean) throws SerializeException {
		// Fields follow protoFields' collection order, not tag order; readMessage matches by tag,
		// so the order does not matter to it. Tag 1 holding "ab" gives the bytes 0x0A 0x02 'a'
		// 'b', because the key 1<<3|2 is 10.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			for (Field field : protoFields(bean.getClass())) {
				ProtoBufferField pf = field.getAnnotation(ProtoBufferField.class);
				Object value = field.get(bean);
				// toString turns any field type into a string; null and empty values are both
				// omitted, so readMessage leaves the constructor's value in those fields.
				if (value == null || value.toString().length() == 0) {
					continue;
				}
				byte[] bytes = value.toString().getBytes("UTF-8");
				writeVarint(out, (pf.tag() << 3) | 2);
				writeVarint(out, bytes.length);
				out.write(bytes, 0, bytes.length);
			}
		} catch (IllegalAccessException e) {
			throw new SerializeException(bean.getClass().getName(), e);
		} catch (UnsupportedEncodingException e) {
			throw new SerializeException("UTF-8", e);
		}
		return out.toByteArray();
	}

	/**
	 * Reads writeMessage's form into a new beanClass; fields of unknown tags are skipped by
	 * their wire type, and a message that ends inside a field is malformed.
	 */
	public static Object readMessage(byte[] data, Class<?> beanClass) throws SerializeException {
		try {
			Object bean = beanClass.getDeclaredConstructor().newInstance();
			List<Field> fields = protoFields(beanClass);
			// A one-element array serves as a position that readVarint can advance.
			int[] pos = {0};
			while (pos[0] < data.length) {
				long key = readVarint(data, pos);
				// Key 10 splits into tag 1 and wire type 2.
				int tag = (int) (key >>> 3);
				int wireType = (int) (key & 7);
				Field target = null;
				// The loop has no break, so if two fields share a tag, the later one in the list
				// gets the value.
				for (Field f : fields) {
					if (f.getAnnotation(ProtoBufferField.class).tag() == tag) {
						target = f;
					}
				}
				// Varint fields are skipped even for a known tag; only wire type 2 fills a field.
				if (wireType == 0) {
					readVarint(data, pos);
				} else if (wireType == 2) {
					// The cast may turn a large varint negative, which the check below rejects.
					int length = (int) readVarint(data, pos);
					if (length < 0 || pos[0] + length > data.length) {
						throw new SerializeException("malformed message: field " + tag + " runs past the end");
					}
					if (target != null) {
						target.set(bean, new String(data, pos[0], length, "UTF-8"));
					}
					pos[0] += length;
				} else if (wireType == 1 || wireType == 5) {
					// Wire type 1 skips 8 bytes and wire type 5 skips 4, failing if that passes
					// the end.
					pos[0] += wireType == 1 ? 8 : 4;
					if (pos[0] > data.length) {
						throw new SerializeException("malformed message: field " + tag + " runs past the end");
					}
				} else {
					// Wire types 3, 4, 6 and 7 are refused.
					throw new SerializeException("malformed message: wire type " + wireType);
				}
			}
			return bean;
		} catch (ReflectiveOperationException e) {
			throw new SerializeException(beanClass.getName(), e);
		} catch (UnsupportedEncodingException e) {
			throw new SerializeException("UTF-8", e);
		}
	}

	private static List<Field> protoFields(Class<?> beanClass) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(ProtoBufferField.class)) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private static void writeVarint(ByteArrayOutputStream out, long value) {
		// Seven bits go into each byte, low bits first, with the high bit set on every byte but
		// the last: 300 gives 0xAC 0x02.
		while ((value & ~0x7FL) != 0) {
			out.write((int) ((value & 0x7F) | 0x80));
			value >>>= 7;
		}
		out.write((int) value);
	}

	private static long readVarint(byte[] data, int[] pos) throws SerializeException {
		long result = 0;
		// At most ten bytes are read (shifts 0 to 63); a tenth byte that still carries the
		// continuation bit makes the varint too long.
		for (int shift = 0; shift < 64; shift += 7) {
			if (pos[0] >= data.length) {
				throw new SerializeException("malformed message: varint runs past the end");
			}
			byte b = data[pos[0]++];
			result |= (long) (b & 0x7F) << shift;
			if ((b & 0x80) == 0) {
				return result;
			}
		}
		throw new SerializeException("malformed message: varint too long");
	}
}
