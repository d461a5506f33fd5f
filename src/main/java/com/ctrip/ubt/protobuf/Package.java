/*
 * Defines the outer protobuf envelope as immutable Wire messages: a Package holds a list of
 * SubPack parts, and each SubPack holds one optional Common plus six repeated lists of page views,
 * monitor records, traces, metrics, actions and hybrid records. Each message is filled on its
 * nested Builder, either through the public fields or the chaining setters. build() then hands the
 * builder to a private constructor that copies every list with immutableCopyOf. Equality compares
 * all fields, and each hash is computed once and then cached in the inherited hashCode field.
 */
package com.ctrip.ubt.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

//数据包
public final class Package extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Empty default declared for the repeated part field; the constructors here never substitute
     * it themselves.
     */
    public static final List<SubPack> DEFAULT_PART = Collections.emptyList();

    //数据包分割
    @ProtoField(tag = 1, label = Label.REPEATED, messageType = SubPack.class)
    public final List<SubPack> part;

    /**
     * Reached only from Builder.build(). It delegates to the public constructor so the list copy
     * happens in one place, then gives the builder to the Wire base class.
     */
    private Package(Builder builder) {
        this(builder.part);
        setBuilder(builder);
    }

    /**
     * The list is copied rather than kept, so later changes to the caller's list or to a builder's
     * list don't reach this message.
     */
    public Package(List<SubPack> part) {
        this.part = immutableCopyOf(part);
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut; the instanceof test below also turns away null and any other message
        // type.
        if (other == this) {
            return true;
        }
        if (!(other instanceof Package)) {
            return false;
        }
        // Wire's static equals helper compares the two lists and copes with either side being
        // null.
        return equals(part, ((Package) other).part);
    }

    @Override
    public int hashCode() {
        // Zero in the cached field means not yet computed, so a part list whose hash really is 0
        // is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // Unlike the other messages, the list hash is used as is, with no multiplier. An empty
            // part list hashes to 1 by the List contract, the same value a null list gets here.
            result = part != null ? part.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder. build() reads the fields at the moment of the call, so it can be called
     * again after further edits to produce a different message.
     */
    public static final class Builder extends Message.Builder<Package> {

        /**
         * Public, so it can be assigned directly, which skips the null-element check done by
         * part(List).
         */
        public List<SubPack> part;

        public Builder() {
        }

        /**
         * A null message yields a blank builder. Otherwise the list is copied, so editing the
         * builder doesn't affect the source message.
         */
        public Builder(Package message) {
            super(message);
            if (message == null) {
                return;
            }
            this.part = copyOf(message.part);
        }

        public Builder part(List<SubPack> part) {
            // checkForNulls rejects a list holding null elements before it is stored; the setter
            // returns this for chaining.
            this.part = checkForNulls(part);
            return this;
        }

        @Override
        public Package build() {
            return new Package(this);
        }
    }

    /**
     * One part of a package; the seven fields are independent of each other and any list may be
     * empty.
     */
    public static final class SubPack extends Message {

        private static final long serialVersionUID = 0L;

        /**
         * Empty defaults for the six repeated fields, one per list; as with Package, no
         * constructor here applies them.
         */
        public static final List<PageView> DEFAULT_PV = Collections.emptyList();

        public static final List<Monitor> DEFAULT_MONITOR = Collections.emptyList();

        public static final List<UserTrace> DEFAULT_TRACE = Collections.emptyList();

        public static final List<UserMetric> DEFAULT_METRIC = Collections.emptyList();

        public static final List<UserAction> DEFAULT_ACTION = Collections.emptyList();

        public static final List<Hybrid> DEFAULT_HYBRID = Collections.emptyList();

        //公共信息
        @ProtoField(tag = 1)
        public final Common common;

        //浏览数据
        @ProtoField(tag = 2, label = Label.REPEATED, messageType = PageView.class)
        public final List<PageView> pv;

        //监控数据
        @ProtoField(tag = 3, label = Label.REPEATED, messageType = Monitor.class)
        public final List<Monitor> monitor;

        //追踪数据
        @ProtoField(tag = 4, label = Label.REPEATED, messageType = UserTrace.class)
        public final List<UserTrace> trace;

        //私有指标
        @ProtoField(tag = 5, label = Label.REPEATED, messageType = UserMetric.class)
        public final List<UserMetric> metric;

        //用户行为
        @ProtoField(tag = 6, label = Label.REPEATED, messageType = UserAction.class)
        public final List<UserAction> action;

        //混合数据
        @ProtoField(tag = 7, label = Label.REPEATED, messageType = Hybrid.class)
        public final List<Hybrid> hybrid;

        /**
         * Private path used by Builder.build(); field copying is left to the public constructor.
         */
        private SubPack(Builder builder) {
            this(builder.common, builder.pv, builder.monitor, builder.trace, builder.metric, builder.action, builder.hybrid);
            setBuilder(builder);
        }

        /**
         * common is stored by reference, while each of the six lists gets its own immutable copy.
         */
        public SubPack(Common common, List<PageView> pv, List<Monitor> monitor, List<UserTrace> trace, List<UserMetric> metric, List<UserAction> action, List<Hybrid> hybrid) {
            this.common = common;
            this.pv = immutableCopyOf(pv);
            this.monitor = immutableCopyOf(monitor);
            this.trace = immutableCopyOf(trace);
            this.metric = immutableCopyOf(metric);
            this.action = immutableCopyOf(action);
            this.hybrid = immutableCopyOf(hybrid);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof SubPack)) {
                return false;
            }
            SubPack o = (SubPack) other;
            // Fields are compared in declaration order, and the chain stops at the first mismatch.
            return equals(common, o.common)
                    && equals(pv, o.pv)
                    && equals(monitor, o.monitor)
                    && equals(trace, o.trace)
                    && equals(metric, o.metric)
                    && equals(action, o.action)
                    && equals(hybrid, o.hybrid);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Seeds the hash with common, a null common counting as 0, then folds in each list
                // as result * 37 + listHash, a null list counting as 1. Example: with common null
                // and all six lists empty (each hashing to 1) the steps give 1, 38, 1407, 52060,
                // 1926221 and 71270178. Larger values wrap around silently in int arithmetic.
                result = common != null ? common.hashCode() : 0;
                result = result * 37 + (pv != null ? pv.hashCode() : 1);
                result = result * 37 + (monitor != null ? monitor.hashCode() : 1);
                result = result * 37 + (trace != null ? trace.hashCode() : 1);
                result = result * 37 + (metric != null ? metric.hashCode() : 1);
                result = result * 37 + (action != null ? action.hashCode() : 1);
                result = result * 37 + (hybrid != null ? hybrid.hashCode() : 1);
                // Stored only after all seven fields are folded in, so a partly computed value is
                // never cached.
                hashCode = result;
            }
            return result;
        }

        /**
         * Mirrors the message fields one to one; the field names and setters match the message
         * field names.
         */
        public static final class Builder extends Message.Builder<SubPack> {

            /**
             * The fields are public and may be assigned directly, which bypasses the null-element
             * checks in the list setters.
             */
            public Common common;

            public List<PageView> pv;

            public List<Monitor> monitor;

            public List<UserTrace> trace;

            public List<UserMetric> metric;

            public List<UserAction> action;

            public List<Hybrid> hybrid;

            public Builder() {
            }

            /**
             * A null message leaves every field null. Otherwise common is shared and each list is
             * copied, so builder edits don't reach the source.
             */
            public Builder(SubPack message) {
                super(message);
                if (message == null) return;
                this.common = message.common;
                this.pv = copyOf(message.pv);
                this.monitor = copyOf(message.monitor);
                this.trace = copyOf(message.trace);
                this.metric = copyOf(message.metric);
                this.action = copyOf(message.action);
                this.hybrid = copyOf(message.hybrid);
            }

            /**
             * common is a single message, so it is stored as given with no check.
             */
            public Builder common(Common common) {
                this.common = common;
                return this;
            }

            /**
             * Like the other five list setters, this rejects null elements through checkForNulls
             * and returns this for chaining.
             */
            public Builder pv(List<PageView> pv) {
                this.pv = checkForNulls(pv);
                return this;
            }

            public Builder monitor(List<Monitor> monitor) {
                this.monitor = checkForNulls(monitor);
                return this;
            }

            public Builder trace(List<UserTrace> trace) {
                this.trace = checkForNulls(trace);
                return this;
            }

            public Builder metric(List<UserMetric> metric) {
                this.metric = checkForNulls(metric);
                return this;
            }

            public Builder action(List<UserAction> action) {
                this.action = checkForNulls(action);
                return this;
            }

            public Builder hybrid(List<Hybrid> hybrid) {
                this.hybrid = checkForNulls(hybrid);
                return this;
            }

            @Override
            public SubPack build() {
                // The result reflects the builder fields at this call; later setter calls don't
                // change it.
                return new SubPack(this);
            }
        }
    }
}
