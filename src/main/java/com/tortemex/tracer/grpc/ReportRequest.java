/*
 * Bundles a reporter, credentials, spans, a time offset and internal metrics into one request
 * object. Builder keeps Reporter and Auth as their own builders and only calls their build inside
 * its own build. Changes made to those builders up to that moment therefore still reach the
 * request. Spans and metrics are stored by reference and passed on unchanged.
 */
package com.tortemex.tracer.grpc;

import java.util.ArrayList;
import java.util.List;

public class ReportRequest {
    public Reporter reporter;
    public Auth auth;
    public List<Span> spans;
    public int timestampOffsetMicros;
    public InternalMetrics internalMetrics;

    public ReportRequest(Reporter reporter, Auth auth, List<Span> spans, int timestampOffsetMicros,
                         InternalMetrics internalMetrics) {
        this.reporter = reporter;
        this.auth = auth;
        this.spans = spans;
        this.timestampOffsetMicros = timestampOffsetMicros;
        this.internalMetrics = internalMetrics;
    }

    static public class Builder {
        private Reporter.Builder reporterBuilder;
        private Auth.Builder authBuilder;
        private List<Span> spans;
        private int timestampOffsetNanos;
        private InternalMetrics internalMetrics;

        public Builder setSpans(List<Span> spans) {
            this.spans = spans;
            return this;
        }

        public Builder setTimestampOffsetNanos(int timestampOffsetNanos) {
            this.timestampOffsetNanos = timestampOffsetNanos;
            return this;
        }

        public Builder setInternalMetrics(InternalMetrics internalMetrics) {
            this.internalMetrics = internalMetrics;
            return this;
        }

        /**
         * Both setReporter and setAuth must be called first, since a null builder here throws
         * NullPointerException. The stored nanos offset goes into timestampOffsetMicros as is,
         * with no scaling.
         */
        public ReportRequest build() {
            return new ReportRequest(this.reporterBuilder.build(), this.authBuilder.build(), this.spans,
                                     this.timestampOffsetNanos, this.internalMetrics);
        }

        public Builder setReporter(Reporter.Builder reporterBuilder) {
            this.reporterBuilder = reporterBuilder;
            return this;
        }

        public Builder setAuth(Auth.Builder authBuilder) {
            this.authBuilder = authBuilder;
            return this;
        }

        /**
         * Creates the span list on first use, then appends every element of the argument; a null
         * argument throws NullPointerException from addAll.
         */
        public Builder addAllSpans(List<Span> spanList) {
            if (this.spans == null) {
                this.spans = new ArrayList<Span>();
            }
            this.spans.addAll(spanList);
            return this;
        }
    }

    static public Builder newBuilder() {
        return new Builder();
    }
}
