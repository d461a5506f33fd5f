/*
 * Hybrid is an immutable Wire protobuf message of nine scalar fields: four unsigned 64-bit
 * numbers, four strings and an unsigned 32-bit number. Hybrid.Builder collects values through
 * chained setters. Its build() passes them to the private constructor, which delegates to the
 * public one and then registers the builder with the Message base. There are no repeated fields,
 * so every field is assigned exactly as given, and equals and hashCode both cover all nine fields
 * in declaration order.
 */
package com.ctrip.ubt.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Hybrid extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Protobuf defaults for each field; the constructors never apply them, so fields left unset on
     * a builder remain null.
     */
    public static final Long DEFAULT_SEQUENCE = 0L;
    public static final Long DEFAULT_TS = 0L;
    public static final Long DEFAULT_SID = 0L;
    public static final Long DEFAULT_PVID = 0L;
    public static final String DEFAULT_PAGE = "";
    public static final String DEFAULT_TYPE = "";
    public static final String DEFAULT_COMMON = "";
    public static final String DEFAULT_DATA = "";
    public static final Integer DEFAULT_REALTIME = 0;

    /**
     * UINT64 is carried in a signed Long, so wire values above Long.MAX_VALUE read back as
     * negative numbers.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final Long sequence;

    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long ts;

    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long sid;

    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long pvid;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String page;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String type;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String common;

    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String data;

    /**
     * UINT32 in an Integer likewise shows values above Integer.MAX_VALUE as negative.
     */
    @ProtoField(tag = 9, type = Datatype.UINT32)
    public final Integer realtime;

    public Hybrid(Long sequence, Long ts, Long sid, Long pvid, String page,
        String type, String common, String data, Integer realtime) {

        this.sequence = sequence;
        this.ts = ts;
        this.sid = sid;
        this.pvid = pvid;
        this.page = page;
        this.type = type;
        this.common = common;
        this.data = data;
        this.realtime = realtime;

    }

    /**
     * Java requires the this(...) call first, so all final fields are set before setBuilder runs.
     */
    private Hybrid(Builder builder) {
        this(builder.sequence, builder.ts, builder.sid, builder.pvid,
            builder.page, builder.type, builder.common, builder.data,
            builder.realtime);
        setBuilder(builder);
    }

    /**
     * instanceof also returns false for null; since the class is final, only Hybrid instances
     * reach the field-by-field comparison.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Hybrid)) {
            return false;
        }
        Hybrid o = (Hybrid) other;
        return equals(sequence, o.sequence) && equals(ts, o.ts)
            && equals(sid, o.sid) && equals(pvid, o.pvid)
            && equals(page, o.page) && equals(type, o.type)
            && equals(common, o.common) && equals(data, o.data)
            && equals(realtime, o.realtime);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed.
        // Each step multiplies by 37 and adds the next field's hash, 0 for null, and int overflow
        // wraps silently. Example: sequence 1 alone gives Long hash 1, then 37, then 1369, and the
        // result is multiplied by 37 once for each of the eight later null fields.
        int result = hashCode;
        if (result == 0) {
            result = sequence != null ? sequence.hashCode() : 0;
            result = result * 37 + (ts != null ? ts.hashCode() : 0);
            result = result * 37 + (sid != null ? sid.hashCode() : 0);
            result = result * 37 + (pvid != null ? pvid.hashCode() : 0);
            result = result * 37 + (page != null ? page.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (common != null ? common.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            result = result * 37 + (realtime != null ? realtime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Hybrid> {

        public Long sequence;

        public Long ts;

        public Long sid;

        public Long pvid;

        public String page;

        public String type;

        public String common;

        public String data;

        public Integer realtime;

        public Builder() {
        }

        /**
         * A null message produces an empty builder. Otherwise all nine values are taken over by
         * direct assignment, so the builder and the message share the same String and boxed number
         * objects.
         */
        public Builder(Hybrid message) {
            super(message);
            if (message != null) {
                this.sequence = message.sequence;
                this.ts = message.ts;
                this.sid = message.sid;
                this.pvid = message.pvid;
                this.page = message.page;
                this.type = message.type;
                this.common = message.common;
                this.data = message.data;
                this.realtime = message.realtime;
            }
        }

        public Builder sequence(Long sequence) {
            this.sequence = sequence;
            return this;
        }

        public Builder ts(Long ts) {
            this.ts = ts;
            return this;
        }

        public Builder sid(Long sid) {
            this.sid = sid;
            return this;
        }

        public Builder pvid(Long pvid) {
            this.pvid = pvid;
            return this;
        }

        public Builder page(String page) {
            this.page = page;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder common(String common) {
            this.common = common;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder realtime(Integer realtime) {
            this.realtime = realtime;
            return this;
        }

        @Override
        public Hybrid build() {
            return new Hybrid(this);
        }
    }
}
