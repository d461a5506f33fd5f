/*
 * Defines the immutable Wire message for one page-view record. It carries a stream sequence
 * number, a timestamp, session and view ids, the current and previous page with their ids, the
 * stay duration, a repeated list of MapFieldEntry extras and a realtime flag. Values are set on
 * the nested Builder and frozen by build(). Equality checks all ten fields, and the hash is
 * computed once and cached.
 */
package com.ctrip.ubt.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

//浏览数据
public final class PageView extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Default values declared for the fields. Nothing in this class substitutes them, so a field
     * the builder left unset stays null in the object.
     */
    public static final Long DEFAULT_SEQUENCE = 0L;

    public static final Long DEFAULT_TS = 0L;

    public static final Long DEFAULT_SID = 0L;

    public static final Long DEFAULT_PVID = 0L;

    public static final String DEFAULT_PAGE = "";

    public static final Long DEFAULT_PREVPVID = 0L;

    public static final String DEFAULT_PREVPAGE = "";

    public static final Long DEFAULT_DURATION = 0L;

    /**
     * Empty default for the repeated extra_data field; it is not applied by the constructors.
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

    //源PVID
    @ProtoField(tag = 6, type = Datatype.UINT64)
    public final Long prevpvid;

    //源页面
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String prevpage;

    //页面停留时长
    @ProtoField(tag = 8, type = Datatype.UINT64)
    public final Long duration;

    //预留字段
    @ProtoField(tag = 9, label = Label.REPEATED, messageType = MapFieldEntry.class)
    public final List<MapFieldEntry> extra_data;

    //实时流标记
    @ProtoField(tag = 10, type = Datatype.UINT32)
    public final Integer realtime;

    /**
     * Private path used by Builder.build(); it delegates the field copying to the public
     * constructor, then gives the builder to the Wire base class.
     */
    private PageView(Builder builder) {
        this(builder.sequence, builder.ts, builder.sid, builder.pvid, builder.page, builder.prevpvid, builder.prevpage, builder.duration, builder.extra_data, builder.realtime);
        setBuilder(builder);
    }

    /**
     * The UINT64 fields are held in Long, so wire values above Long.MAX_VALUE read as negative in
     * Java; realtime is UINT32 in an Integer with the same effect above Integer.MAX_VALUE. Only
     * extra_data is copied, because the other fields are immutable Long, String or Integer values.
     */
    public PageView(Long sequence, Long ts, Long sid, Long pvid, String page, Long prevpvid, String prevpage, Long duration, List<MapFieldEntry> extra_data, Integer realtime) {
        this.sequence = sequence;
        this.ts = ts;
        this.sid = sid;
        this.pvid = pvid;
        this.page = page;
        this.prevpvid = prevpvid;
        this.prevpage = prevpage;
        this.duration = duration;
        this.extra_data = immutableCopyOf(extra_data);
        this.realtime = realtime;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut; the instanceof test below also rejects null and other message types.
        if (other == this) {
            return true;
        }
        if (!(other instanceof PageView)) {
            return false;
        }
        PageView o = (PageView) other;
        // Compares all ten fields in declaration order through Wire's null-tolerant helper,
        // stopping at the first difference.
        return equals(sequence, o.sequence)
                && equals(ts, o.ts)
                && equals(sid, o.sid)
                && equals(pvid, o.pvid)
                && equals(page, o.page)
                && equals(prevpvid, o.prevpvid)
                && equals(prevpage, o.prevpage)
                && equals(duration, o.duration)
                && equals(extra_data, o.extra_data)
                && equals(realtime, o.realtime);
    }

    @Override
    public int hashCode() {
        // The inherited cache treats 0 as not yet computed, so a record whose hash comes out as 0
        // is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            // Folds each field in as result * 37 + fieldHash. Null scalars count as 0, but a null
            // extra_data counts as 1. Example: with every scalar null and extra_data empty (hash
            // 1), the result stays 0 through duration, becomes 1 at extra_data and 37 after
            // realtime.
            result = sequence != null ? sequence.hashCode() : 0;
            result = result * 37 + (ts != null ? ts.hashCode() : 0);
            result = result * 37 + (sid != null ? sid.hashCode() : 0);
            result = result * 37 + (pvid != null ? pvid.hashCode() : 0);
            result = result * 37 + (page != null ? page.hashCode() : 0);
            result = result * 37 + (prevpvid != null ? prevpvid.hashCode() : 0);
            result = result * 37 + (prevpage != null ? prevpage.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 1);
            result = result * 37 + (realtime != null ? realtime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder with one public field per message field; each setter returns this so calls
     * can be chained.
     */
    public static final class Builder extends Message.Builder<PageView> {

        public Long sequence;

        public Long ts;

        public Long sid;

        public Long pvid;

        public String page;

        public Long prevpvid;

        public String prevpage;

        public Long duration;

        /**
         * Public, so it can be assigned directly, which skips the null-element check done by
         * extra_data(List).
         */
        public List<MapFieldEntry> extra_data;

        public Integer realtime;

        public Builder() {
        }

        /**
         * A null message yields a blank builder. Otherwise scalars are shared and extra_data is
         * copied, so the builder can change it freely.
         */
        public Builder(PageView message) {
            super(message);
            if (message == null) return;
            this.sequence = message.sequence;
            this.ts = message.ts;
            this.sid = message.sid;
            this.pvid = message.pvid;
            this.page = message.page;
            this.prevpvid = message.prevpvid;
            this.prevpage = message.prevpage;
            this.duration = message.duration;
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

        public Builder prevpvid(Long prevpvid) {
            this.prevpvid = prevpvid;
            return this;
        }

        public Builder prevpage(String prevpage) {
            this.prevpage = prevpage;
            return this;
        }

        public Builder duration(Long duration) {
            this.duration = duration;
            return this;
        }

        public Builder extra_data(List<MapFieldEntry> extra_data) {
            // checkForNulls rejects a list holding null elements before it is stored.
            this.extra_data = checkForNulls(extra_data);
            return this;
        }

        public Builder realtime(Integer realtime) {
            this.realtime = realtime;
            return this;
        }

        @Override
        public PageView build() {
            // Reads the builder fields at this moment, so later setter calls don't alter the
            // returned message.
            return new PageView(this);
        }
    }
}
