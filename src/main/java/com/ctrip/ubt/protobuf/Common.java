/*
 * Common is an immutable protobuf message built on the Wire library, holding three string fields
 * and two repeated lists of MapFieldEntry key/value messages. Instances come either from the
 * public constructor or from Common.Builder, whose build() goes through the private constructor,
 * so the same field assignments run either way. Equality compares all five fields. The hash is
 * computed lazily and cached in the inherited hashCode field.
 */
package com.ctrip.ubt.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Common extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Constants give the protobuf default values, but neither constructor substitutes them, so an
     * unset string field stays null in the message.
     */
    public static final String DEFAULT_APPID = "";
    public static final String DEFAULT_VID = "";
    public static final String DEFAULT_CID = "";
    public static final List<MapFieldEntry> DEFAULT_AGENT = Collections
        .emptyList();
    public static final List<MapFieldEntry> DEFAULT_CUSTVARS = Collections
        .emptyList();

    /**
     * Tag numbers are the protobuf field numbers on the wire; changing one breaks decoding of data
     * written with the old number.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String appid;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String vid;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String cid;

    @ProtoField(tag = 4, label = Label.REPEATED, messageType = MapFieldEntry.class)
    public final List<MapFieldEntry> agent;

    @ProtoField(tag = 5, label = Label.REPEATED, messageType = MapFieldEntry.class)
    public final List<MapFieldEntry> custvars;

    public Common(String appid, String vid, String cid,
        List<MapFieldEntry> agent, List<MapFieldEntry> custvars) {

        this.appid = appid;
        this.vid = vid;
        this.cid = cid;
        // Only the list fields go through immutableCopyOf; the strings are stored as passed.
        this.agent = immutableCopyOf(agent);
        this.custvars = immutableCopyOf(custvars);

    }

    /**
     * Builder path: the public constructor sets the final fields first, then setBuilder hands the
     * builder to the Message base.
     */
    private Common(Builder builder) {
        this(builder.appid, builder.vid, builder.cid, builder.agent,
            builder.custvars);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Common)) {
            return false;
        }
        Common o = (Common) other;
        return equals(appid, o.appid) && equals(vid, o.vid)
            && equals(cid, o.cid) && equals(agent, o.agent)
            && equals(custvars, o.custvars);
    }

    @Override
    public int hashCode() {
        // Zero marks the cache as empty, so a message whose hash really works out to 0 recomputes
        // it on every call. Example: appid "a" (hash 97) with the other fields null gives 97, 3589
        // and 132793, then 4913342 and 181793655, because a null list adds 1 where a null string
        // adds 0.
        int result = hashCode;
        if (result == 0) {
            result = appid != null ? appid.hashCode() : 0;
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (agent != null ? agent.hashCode() : 1);
            result = result * 37 + (custvars != null ? custvars.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Common> {

        public String appid;

        public String vid;

        public String cid;

        public List<MapFieldEntry> agent;

        public List<MapFieldEntry> custvars;

        public Builder() {
        }

        /**
         * A null message leaves every builder field null; otherwise strings are assigned directly
         * and lists pass through copyOf.
         */
        public Builder(Common message) {
            super(message);
            if (message != null) {
                this.appid = message.appid;
                this.vid = message.vid;
                this.cid = message.cid;
                this.agent = copyOf(message.agent);
                this.custvars = copyOf(message.custvars);
            }
        }

        public Builder appid(String appid) {
            this.appid = appid;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder agent(List<MapFieldEntry> agent) {
            this.agent = checkForNulls(agent);
            return this;
        }

        public Builder custvars(List<MapFieldEntry> custvars) {
            this.custvars = checkForNulls(custvars);
            return this;
        }

        @Override
        public Common build() {
            return new Common(this);
        }
    }
}
