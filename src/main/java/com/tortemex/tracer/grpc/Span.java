/*
 * Records one unit of traced work: its operation name, start time, duration, tags, logs,
 * references to other spans and its own context. Builder gathers these through setters, which
 * replace a field wholesale, and through add methods, which create a list on first use and append
 * to it. Build hands the builder's list references to the constructor, so adding to the builder
 * afterwards also changes the built span. Calling a list setter after add calls discards what was
 * added.
 */
package com.tortemex.tracer.grpc;

import java.util.ArrayList;
import java.util.List;

public class Span {

    public Span(long durationNanos, List<Log> logs, String operationName, List<Reference> references,
                SpanContext spanContext, long startTimestamp, List<KeyValue> tags) {
        this.durationNanos = durationNanos;
        this.logs = logs;
        this.operationName = operationName;
        this.references = references;
        this.spanContext = spanContext;
        this.startTimestamp = startTimestamp;
        this.tags = tags;
    }

    public long durationNanos;
    public List<Log> logs;
    public String operationName;
    public List<Reference> references;
    public SpanContext spanContext;
    public long startTimestamp;
    public List<KeyValue> tags;

    static public class Builder {
        private long durationNano;
        private List<Log> logs;
        private String operationName;
        private List<Reference> references;
        private SpanContext spanContext;
        private long startTimestamp;
        private List<KeyValue> tags;

        /**
         * Stored in durationNano and passed to the span's durationNanos field by build.
         */
        public Builder setDurationNano(long durationNano) {
            this.durationNano = durationNano;
            return this;
        }

        public Builder setLogs(List<Log> logs) {
            this.logs = logs;
            return this;
        }

        public Builder setOperationName(String operationName) {
            this.operationName = operationName;
            return this;
        }

        public Builder setReferences(List<Reference> references) {
            this.references = references;
            return this;
        }

        public Builder setSpanContext(SpanContext spanContext) {
            this.spanContext = spanContext;
            return this;
        }

        public Builder setStartTimestamp(long startTimestamp) {
            this.startTimestamp = startTimestamp;
            return this;
        }

        public Builder setTags(List<KeyValue> tags) {
            this.tags = tags;
            return this;
        }

        public Span build() {
            return new Span(this.durationNano, this.logs, this.operationName, this.references,
                            this.spanContext, this.startTimestamp, this.tags);
        }

        /**
         * Returns the same field as getStartTimestamp; both read whatever setStartTimestamp
         * stored, or 0 if it was never called.
         */
        public long getStartTimeNanos() { return this.startTimestamp; }

        /**
         * Builds the KeyValue now and stores the result, creating the tag list on the first call.
         */
        public Builder addTags(KeyValue.Builder keyValueBuilder) {
            if (this.tags == null) {
                this.tags = new ArrayList<KeyValue>();
            }

            this.tags.add(keyValueBuilder.build());
            return this;
        }

        /**
         * Appends to the list given to setLogs, if any, so that caller's list grows too.
         */
        public Builder addLogs(Log log) {
            if (logs == null) {
                logs = new ArrayList<Log>();
            }

            logs.add(log);
            return this;
        }

        /**
         * Each call appends one reference, so a span with a parent and a follower gets two
         * entries, in call order.
         */
        public Builder addReferences(Reference reference) {
            if (references == null) {
                references = new ArrayList<Reference>();
            }

            references.add(reference);
            return this;
        }

        public long getStartTimestamp() {
            return this.startTimestamp;
        }
    }

    static public Builder newBuilder() {
        return new Builder();
    }
}
