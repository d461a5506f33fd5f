/*
 * Immutable Wire protobuf message for one user trace record, holding eight fields under tags 1 to
 * 8: sequence, timestamp, session and page-view ids, page, trace code, repeated key-value extra
 * data and a realtime flag. Instances come from Builder, whose build passes itself to the private
 * constructor, or from the public all-fields constructor, and both paths end in the same
 * assignments. Fields left unset stay null, and the DEFAULT_ constants hold the values to read in
 * their place. equals compares all eight fields, and hashCode caches its result in the field
 * inherited from Message.
 */
package com.ctrip.ubt.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

//用户跟踪
public final class UserTrace extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Defaults for the scalar fields; an unset field stays null in the message, so readers
     * substitute these themselves.
     */
    public static final Long DEFAULT_SEQUENCE = 0L;

    public static final Long DEFAULT_TS = 0L;

    public static final Long DEFAULT_SID = 0L;

    public static final Long DEFAULT_PVID = 0L;

    public static final String DEFAULT_PAGE = "";

    public static final String DEFAULT_TRACE_CODE = "";

    /**
     * Empty and unmodifiable, so one shared instance serves every reader.
     */
    public static final List<MapFieldEntry> DEFAULT_EXTRA_DATA = Collections.emptyList();

    public static final Integer DEFAULT_REALTIME = 0;

    //数据流序号
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final Long sequence;

    //时间戳
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long ts;

    //会话ID
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long sid;

    //当前PVID
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long pvid;

    //当前页面
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String page;

    //跟踪代码
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String trace_code;

    //跟踪数据
    @ProtoField(tag = 7, label = Label.REPEATED, messageType = MapFieldEntry.class)
    public final List<MapFieldEntry> extra_data;

    //实时流标记
    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer realtime;

    private UserTrace(Builder builder) {
        // Delegates to the public constructor so both paths share the list copy, then setBuilder
        // hands the builder to Message for the state the base class keeps from it.
        this(builder.sequence, builder.ts, builder.sid, builder.pvid, builder.page, builder.trace_code,
                builder.extra_data, builder.realtime);
        setBuilder(builder);
    }

    public UserTrace(Long sequence, Long ts, Long sid, Long pvid, String page, String trace_code,
                     List<MapFieldEntry> extra_data, Integer realtime) {
        this.sequence = sequence;
        this.ts = ts;
        this.sid = sid;
        this.pvid = pvid;
        this.page = page;
        this.trace_code = trace_code;
        // Copied into an immutable list, so later changes to the caller's or the builder's list do
        // not reach this message.
        this.extra_data = immutableCopyOf(extra_data);
        this.realtime = realtime;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserTrace)) {
            return false;
        }
        UserTrace o = (UserTrace) other;
        return equals(sequence, o.sequence)
                && equals(ts, o.ts)
                && equals(sid, o.sid)
                && equals(pvid, o.pvid)
                && equals(page, o.page)
                && equals(trace_code, o.trace_code)
                && equals(extra_data, o.extra_data)
                && equals(realtime, o.realtime);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field reads 0 until computed, so the value is worked out once and
        // cached, and a message whose hash really is 0 is recomputed on every call. Example: all
        // scalar fields null with an empty extra_data list gives 1 at the list step, since an
        // empty list hashes to 1, and the realtime step then makes it 37.
        int result = hashCode;
        if (result == 0) {
            result = sequence != null ? sequence.hashCode() : 0;
            result = result * 37 + (ts != null ? ts.hashCode() : 0);
            result = result * 37 + (sid != null ? sid.hashCode() : 0);
            result = result * 37 + (pvid != null ? pvid.hashCode() : 0);
            result = result * 37 + (page != null ? page.hashCode() : 0);
            result = result * 37 + (trace_code != null ? trace_code.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 1);
            result = result * 37 + (realtime != null ? realtime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable field holder whose fields may be set directly or through the chained setters; build
     * copies them into a new immutable UserTrace, so one builder can yield several messages.
     */
    public static final class Builder extends Message.Builder<UserTrace> {

        public Long sequence;

        public Long ts;

        public Long sid;

        public Long pvid;

        public String page;

        public String trace_code;

        public List<MapFieldEntry> extra_data;

        public Integer realtime;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message for editing; extra_data is copied so adding
         * to it does not touch the message's list, and a null message leaves every field null.
         */
        public Builder(UserTrace message) {
            super(message);
            if (message == null) return;
            this.sequence = message.sequence;
            this.ts = message.ts;
            this.sid = message.sid;
            this.pvid = message.pvid;
            this.page = message.page;
            this.trace_code = message.trace_code;
            this.extra_data = copyOf(message.extra_data);
            this.realtime = message.realtime;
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

        public Builder trace_code(String trace_code) {
            this.trace_code = trace_code;
            return this;
        }

        public Builder extra_data(List<MapFieldEntry> extra_data) {
            // checkForNulls rejects a list that contains null entries, so a bad entry fails here
            // rather than later.
            this.extra_data = checkForNulls(extra_data);
            return this;
        }

        public Builder realtime(Integer realtime) {
            this.realtime = realtime;
            return this;
        }

        @Override
        public UserTrace build() {
            return new UserTrace(this);
        }
    }
}
