/*
 * Defines the immutable Wire message for one user-action record. It carries a stream sequence
 * number, a timestamp, session and view ids, the page, an action code, a repeated list of
 * MapFieldEntry extras, a target, a category and a realtime flag. Values are set on the nested
 * Builder and frozen by build(), which copies the extras list into an immutable one. Equality
 * compares all ten fields, and the hash is computed once and cached.
 */
package com.ctrip.ubt.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

//用户行为
public final class UserAction extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Declared defaults for each field. The constructors never apply them, so unset fields stay
     * null in the object.
     */
    public static final Long DEFAULT_SEQUENCE = 0L;

    public static final Long DEFAULT_TS = 0L;

    public static final Long DEFAULT_SID = 0L;

    public static final Long DEFAULT_PVID = 0L;

    public static final String DEFAULT_PAGE = "";

    public static final String DEFAULT_ACTION_CODE = "";

    /**
     * Empty default for extra_data; note that extra_data sits at tag 7, between action_code and
     * target.
     */
    public static final List<MapFieldEntry> DEFAULT_EXTRA_DATA = Collections.emptyList();

    public static final String DEFAULT_TARGET = "";

    public static final String DEFAULT_CATEGORY = "";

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

    //用户行为
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String action_code;

    //预留字段
    @ProtoField(tag = 7, label = Label.REPEATED, messageType = MapFieldEntry.class)
    public final List<MapFieldEntry> extra_data;

    //用户目标
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String target;

    //用户行为类别
    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String category;

    //实时流标记
    @ProtoField(tag = 10, type = Datatype.UINT32)
    public final Integer realtime;

    /**
     * Private path used by Builder.build(). The argument order must match the public constructor,
     * where target and category follow extra_data.
     */
    private UserAction(Builder builder) {
        this(builder.sequence, builder.ts, builder.sid, builder.pvid, builder.page, builder.action_code,
                builder.extra_data, builder.target, builder.category, builder.realtime);
        setBuilder(builder);
    }

    /**
     * Stores scalars by reference and gives extra_data its own immutable copy. sequence, ts, sid
     * and pvid are UINT64 in Long, and realtime is UINT32 in Integer, so large wire values read as
     * negative.
     */
    public UserAction(Long sequence, Long ts, Long sid, Long pvid, String page, String action_code,
                      List<MapFieldEntry> extra_data, String target, String category, Integer realtime) {
        this.sequence = sequence;
        this.ts = ts;
        this.sid = sid;
        this.pvid = pvid;
        this.page = page;
        this.action_code = action_code;
        this.extra_data = immutableCopyOf(extra_data);
        this.target = target;
        this.category = category;
        this.realtime = realtime;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut; the instanceof test below also handles null and other types.
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserAction)) {
            return false;
        }
        UserAction o = (UserAction) other;
        // Compares all ten fields in declaration order through Wire's null-tolerant helper; the
        // first mismatch ends the chain.
        return equals(sequence, o.sequence)
                && equals(ts, o.ts)
                && equals(sid, o.sid)
                && equals(pvid, o.pvid)
                && equals(page, o.page)
                && equals(action_code, o.action_code)
                && equals(extra_data, o.extra_data)
                && equals(target, o.target)
                && equals(category, o.category)
                && equals(realtime, o.realtime);
    }

    @Override
    public int hashCode() {
        // A zero cache means not computed yet, so an action whose hash is truly 0 is recomputed
        // every call.
        int result = hashCode;
        if (result == 0) {
            // Each step is result * 37 + fieldHash, with a null scalar adding 0 and a null
            // extra_data adding 1. Example: with all scalars null and extra_data empty (hash 1),
            // the result is 0 through action_code, then 1, 37 after target, 1369 after category
            // and 50653 after realtime.
            result = sequence != null ? sequence.hashCode() : 0;
            result = result * 37 + (ts != null ? ts.hashCode() : 0);
            result = result * 37 + (sid != null ? sid.hashCode() : 0);
            result = result * 37 + (pvid != null ? pvid.hashCode() : 0);
            result = result * 37 + (page != null ? page.hashCode() : 0);
            result = result * 37 + (action_code != null ? action_code.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 1);
            result = result * 37 + (target != null ? target.hashCode() : 0);
            result = result * 37 + (category != null ? category.hashCode() : 0);
            result = result * 37 + (realtime != null ? realtime.hashCode() : 0);
            // Cached only once every field has been folded in.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder with one public field per message field; the setters return this for
     * chaining.
     */
    public static final class Builder extends Message.Builder<UserAction> {

        public Long sequence;

        public Long ts;

        public Long sid;

        public Long pvid;

        public String page;

        public String action_code;

        /**
         * Public, so it can be assigned directly, bypassing the null-element check in
         * extra_data(List).
         */
        public List<MapFieldEntry> extra_data;

        public String target;

        public String category;

        public Integer realtime;

        public Builder() {
        }

        /**
         * A null message gives a blank builder. Otherwise scalars are shared and extra_data is
         * copied, so builder edits leave the source untouched.
         */
        public Builder(UserAction message) {
            super(message);
            if (message == null) return;
            this.sequence = message.sequence;
            this.ts = message.ts;
            this.sid = message.sid;
            this.pvid = message.pvid;
            this.page = message.page;
            this.action_code = message.action_code;
            this.extra_data = copyOf(message.extra_data);
            this.target = message.target;
            this.category = message.category;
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

        public Builder action_code(String action_code) {
            this.action_code = action_code;
            return this;
        }

        public Builder extra_data(List<MapFieldEntry> extra_data) {
            // checkForNulls rejects a list holding null elements before storing it.
            this.extra_data = checkForNulls(extra_data);
            return this;
        }

        public Builder target(String target) {
            this.target = target;
            return this;
        }

        public Builder category(String category) {
            this.category = category;
            return this;
        }

        public Builder realtime(Integer realtime) {
            this.realtime = realtime;
            return this;
        }

        @Override
        public UserAction build() {
            // Snapshot of the builder fields at this call; later setter calls don't change the
            // returned message.
            return new UserAction(this);
        }
    }
}
