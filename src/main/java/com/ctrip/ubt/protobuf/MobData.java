/*
 * MobData is an immutable Wire protobuf message pairing a nested Header message with a raw byte
 * payload held as an okio ByteString. Header carries five scalar fields of its own and repeats the
 * outer class's pattern: a public constructor that assigns fields, and a Builder whose build()
 * goes through a private constructor and setBuilder. Both classes define equals and hashCode over
 * every field. A Header is built on its own and then given to MobData.Builder.header before
 * MobData.Builder.build() is called.
 */
package com.ctrip.ubt.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class MobData extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The payload default is the empty ByteString; as elsewhere, the constructors leave an unset
	 * payload null instead.
	 */
	public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

	/**
	 * No type is given here, unlike the scalar fields; the field's Java type is the nested Header
	 * message.
	 */
	@ProtoField(tag = 1)
	public final Header header;

	@ProtoField(tag = 2, type = Datatype.BYTES)
	public final ByteString data;

	public MobData(Header header, ByteString data) {
		this.header = header;
		this.data = data;
	}

	private MobData(Builder builder) {
		this(builder.header, builder.data);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof MobData))
			return false;
		MobData o = (MobData) other;
		return equals(header, o.header) && equals(data, o.data);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The header's own hashCode is cached inside Header, so after the first call hashing a
			// MobData does not walk the header's fields again.
			result = header != null ? header.hashCode() : 0;
			result = result * 37 + (data != null ? data.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MobData> {

		public Header header;

		public ByteString data;

		public Builder() {
		}

		public Builder(MobData message) {
			super(message);
			if (message != null) {
				this.header = message.header;
				this.data = message.data;
			}
		}

		public Builder header(Header header) {
			this.header = header;
			return this;
		}

		public Builder data(ByteString data) {
			this.data = data;
			return this;
		}

		@Override
		public MobData build() {
			return new MobData(this);
		}
	}

	/**
	 * Header fields are protobuf UINT32 and UINT64 values held in a signed Integer and Long, so
	 * values past the signed maximum appear negative in Java.
	 */
	public static final class Header extends Message {

		private static final long serialVersionUID = 0L;

		public static final Integer DEFAULT_TYPE = 0;
		public static final Long DEFAULT_SERIALNO = 0L;
		public static final Integer DEFAULT_CODE = 0;
		public static final String DEFAULT_VID = "";
		public static final Long DEFAULT_SENDTS = 0L;

		@ProtoField(tag = 1, type = Datatype.UINT32)
		public final Integer type;

		@ProtoField(tag = 2, type = Datatype.UINT64)
		public final Long serialno;

		@ProtoField(tag = 3, type = Datatype.UINT32)
		public final Integer code;

		@ProtoField(tag = 4, type = Datatype.STRING)
		public final String vid;

		@ProtoField(tag = 5, type = Datatype.UINT64)
		public final Long sendts;

		public Header(Integer type, Long serialno, Integer code, String vid,
				Long sendts) {

			this.type = type;
			this.serialno = serialno;
			this.code = code;
			this.vid = vid;
			this.sendts = sendts;
		}

		private Header(Builder builder) {
			this(builder.type, builder.serialno, builder.code, builder.vid,
					builder.sendts);
			setBuilder(builder);
		}

		@Override
		public boolean equals(Object other) {
			if (other == this)
				return true;
			if (!(other instanceof Header))
				return false;
			Header o = (Header) other;
			return equals(type, o.type) && equals(serialno, o.serialno)
					&& equals(code, o.code) && equals(vid, o.vid)
					&& equals(sendts, o.sendts);
		}

		@Override
		public int hashCode() {
			// Same lazy cache as the outer class: each field is folded in with multiplier 37, and
			// 0 stands for null. Example: type 1 and serialno 2 with the rest null give 1, then 1
			// * 37 + 2 = 39, then 1443, 53391 and 1975467.
			int result = hashCode;
			if (result == 0) {
				result = type != null ? type.hashCode() : 0;
				result = result * 37 + (serialno != null ? serialno.hashCode()
						: 0);
				result = result * 37 + (code != null ? code.hashCode() : 0);
				result = result * 37 + (vid != null ? vid.hashCode() : 0);
				result = result * 37 + (sendts != null ? sendts.hashCode() : 0);
				hashCode = result;
			}
			return result;
		}

		public static final class Builder extends Message.Builder<Header> {

			public Integer type;

			public Long serialno;

			public Integer code;

			public String vid;

			public Long sendts;

			public Builder() {
			}

			/**
			 * A null message gives an empty builder; otherwise the five values are assigned across
			 * one by one.
			 */
			public Builder(Header message) {
				super(message);
				if (message != null) {
					this.type = message.type;
					this.serialno = message.serialno;
					this.code = message.code;
					this.vid = message.vid;
					this.sendts = message.sendts;
				}
			}

			public Builder type(Integer type) {
				this.type = type;
				return this;
			}

			public Builder serialno(Long serialno) {
				this.serialno = serialno;
				return this;
			}

			public Builder code(Integer code) {
				this.code = code;
				return this;
			}

			public Builder vid(String vid) {
				this.vid = vid;
				return this;
			}

			public Builder sendts(Long sendts) {
				this.sendts = sendts;
				return this;
			}

			@Override
			public Header build() {
				return new Header(this);
			}
		}
	}
}
