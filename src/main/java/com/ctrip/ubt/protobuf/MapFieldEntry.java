/*
 * MapFieldEntry is an immutable Wire protobuf message pairing a string key with a string value,
 * and it is the element type of the repeated fields in Common and Monitor. Its Builder sets either
 * field, and build() passes both through the private constructor and setBuilder.
 */
package com.ctrip.ubt.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MapFieldEntry extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_KEY = "";
	public static final String DEFAULT_VALUE = "";

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String key;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String value;

	public MapFieldEntry(String key, String value) {
		this.key = key;
		this.value = value;
	}

	private MapFieldEntry(Builder builder) {
		this(builder.key, builder.value);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof MapFieldEntry))
			return false;
		MapFieldEntry o = (MapFieldEntry) other;
		return equals(key, o.key) && equals(value, o.value);
	}

	@Override
	public int hashCode() {
		// Cached hash, with 0 meaning not yet computed. Example: key "a" (97) and value "b" (98)
		// give 97 * 37 + 98 = 3687.
		int result = hashCode;
		if (result == 0) {
			result = key != null ? key.hashCode() : 0;
			result = result * 37 + (value != null ? value.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MapFieldEntry> {

		public String key;

		public String value;

		public Builder() {
		}

		/**
		 * A null message leaves both builder fields null, the same as the no-argument constructor.
		 */
		public Builder(MapFieldEntry message) {
			super(message);
			if (message != null) {
				this.key = message.key;
				this.value = message.value;
			}
		}

		public Builder key(String key) {
			this.key = key;
			return this;
		}

		public Builder value(String value) {
			this.value = value;
			return this;
		}

		@Override
		public MapFieldEntry build() {
			return new MapFieldEntry(this);
		}
	}
}
