/*
 * Defines the immutable Wire message for one named metric sample. It carries a stream sequence
 * number, a timestamp, session and view ids, the page, a metric name, a double value, a repeated
 * list of MapFieldEntry tags and a realtime flag. Values are set on the nested Builder and frozen
 * by build(), which copies the tags list. Equality compares all nine fields, and the hash is
 * computed once and cached.
 */
package com.ctrip.ubt.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

//私有指标
public final class UserMetric extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Declared field defaults; no constructor here applies them, so a field left unset on the
     * builder stays null.
     */
    public static final Long DEFAULT_SEQUENCE = 0L;

    public static final Long DEFAULT_TS = 0L;

    public static final Long DEFAULT_SID = 0L;

    public static final Long DEFAULT_PVID = 0L;

    public static final String DEFAULT_PAGE = "";

    public static final String DEFAULT_METRIC_NAME = "";

    /**
     * Boxed default for the double metric_value; an unset metric_value is null, not this 0.0.
     */
    public static final Double DEFAULT_METRIC_VALUE = 0.0;

    public static final List<MapFieldEntry> DEFAULT_TAGS = Collections.emptyList();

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

    //指标名称
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String metric_name;

    //指标值
    @ProtoField(tag = 7, type = Datatype.DOUBLE)
    public final Double metric_value;

    //指标标签
    @ProtoField(tag = 8, label = Label.REPEATED, messageType = MapFieldEntry.class)
    public final List<MapFieldEntry> tags;

    //实时流标记
    @ProtoField(tag = 9, type = Datatype.UINT32)
    public final Integer realtime;

    /**
     * Private path used by Builder.build(); the field copying is left to the public constructor,
     * then the builder goes to the Wire base class.
     */
    private UserMetric(Builder builder) {
        this(builder.sequence, builder.ts, builder.sid, builder.pvid, builder.page, builder.metric_name,
                builder.metric_value, builder.tags, builder.realtime);
        setBuilder(builder);
    }

    /**
     * tags is copied into an immutable list, while the other fields are kept by reference. The
     * UINT64 Long fields and the UINT32 realtime read as negative for wire values past their
     * signed maximum.
     */
    public UserMetric(Long sequence, Long ts, Long sid, Long pvid, String page, String metric_name,
                      Double metric_value, List<MapFieldEntry> tags, Integer realtime) {
        this.sequence = sequence;
        this.ts = ts;
        this.sid = sid;
        this.pvid = pvid;
        this.page = page;
        this.metric_name = metric_name;
        this.metric_value = metric_value;
        this.tags = immutableCopyOf(tags);
        this.realtime = realtime;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut; the instanceof test also turns away null and other types.
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserMetric)) {
            return false;
        }
        UserMetric o = (UserMetric) other;
        // Compares all nine fields in order. metric_value goes through Double.equals, so NaN
        // equals NaN while 0.0 and -0.0 differ.
        return equals(sequence, o.sequence)
                && equals(ts, o.ts)
                && equals(sid, o.sid)
                && equals(pvid, o.pvid)
                && equals(page, o.page)
                && equals(metric_name, o.metric_name)
                && equals(metric_value, o.metric_value)
                && equals(tags, o.tags)
                && equals(realtime, o.realtime);
    }

    @Override
    public int hashCode() {
        // A zero cache means not computed, so a metric whose hash really is 0 is recomputed each
        // time.
        int result = hashCode;
        if (result == 0) {
            // Each field is folded in as result * 37 + fieldHash; null scalars add 0 and a null
            // tags adds 1. Example: with every scalar null and tags empty (hash 1), the result is
            // 0 through metric_value, then 1 at tags and 37 after realtime. Double.hashCode uses
            // the bit pattern, so 0.0 and -0.0 hash differently.
            result = sequence != null ? sequence.hashCode() : 0;
            result = result * 37 + (ts != null ? ts.hashCode() : 0);
            result = result * 37 + (sid != null ? sid.hashCode() : 0);
            result = result * 37 + (pvid != null ? pvid.hashCode() : 0);
            result = result * 37 + (page != null ? page.hashCode() : 0);
            result = result * 37 + (metric_name != null ? metric_name.hashCode() : 0);
            result = result * 37 + (metric_value != null ? metric_value.hashCode() : 0);
            result = result * 37 + (tags != null ? tags.hashCode() : 1);
            result = result * 37 + (realtime != null ? realtime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder with one public field per message field; the setters return this for
     * chaining.
     */
    public static final class Builder extends Message.Builder<UserMetric> {

        public Long sequence;

        public Long ts;

        public Long sid;

        public Long pvid;

        public String page;

        public String metric_name;

        public Double metric_value;

        /**
         * Public, so direct assignment skips the null-element check in tags(List).
         */
        public List<MapFieldEntry> tags;

        public Integer realtime;

        public Builder() {
        }

        /**
         * A null message yields a blank builder. Otherwise scalars are shared and tags is copied,
         * so builder edits don't reach the source message.
         */
        public Builder(UserMetric message) {
            super(message);
            if (message == null) return;
            this.sequence = message.sequence;
            this.ts = message.ts;
            this.sid = message.sid;
            this.pvid = message.pvid;
            this.page = message.page;
            this.metric_name = message.metric_name;
            this.metric_value = message.metric_value;
            this.tags = copyOf(message.tags);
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

        public Builder metric_name(String metric_name) {
            this.metric_name = metric_name;
            return this;
        }

        public Builder metric_value(Double metric_value) {
            this.metric_value = metric_value;
            return this;
        }

        public Builder tags(List<MapFieldEntry> tags) {
            // checkForNulls rejects a list holding null elements before it is stored.
            this.tags = checkForNulls(tags);
            return this;
        }

        public Builder realtime(Integer realtime) {
            this.realtime = realtime;
            return this;
        }

        @Override
        public UserMetric build() {
            // Snapshot of the builder fields at this call; later setter calls don't affect the
            // returned message.
            return new UserMetric(this);
        }
    }
}
