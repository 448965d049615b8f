/*
 * Identifies a span by trace id and span id, and carries a string map of baggage, assembled
 * through Builder. Build passes the builder's map reference on, so later putAllBaggage calls on
 * the same builder also change the built context's map.
 */
package com.tortemex.tracer.grpc;

import java.util.HashMap;
import java.util.Map;

public final class SpanContext {
    public SpanContext(String traceid, String spanid, Map<String, String> baggage) {
        this.traceid = traceid;
        this.spanid = spanid;
        this.baggage = baggage;
    }

    public String traceid;
    public String spanid;

    public Map<String, String> baggage;

    static public class Builder {
        private String traceid;
        private String spanid;
        private Map<String, String> baggage;

        public Builder setTraceId(String traceId) {
            this.traceid = traceId;
            return this;
        }

        /**
         * Both setSpanid and setSpanId write spanid, so whichever runs last wins.
         */
        public Builder setSpanid(String spanId) {
            this.spanid = spanId;
            return this;
        }

        public Builder setBaggage(Map<String, String> baggage) {
            this.baggage = baggage;
            return this;
        }

        public SpanContext build() {
            return new SpanContext(this.traceid, this.spanid, this.baggage);
        }

        public Builder setSpanId(String spanId) {
            this.spanid = spanId;
            return this;
        }

        /**
         * Creates a HashMap on first use, then merges, and a key already present takes the
         * argument's value: baggage {a=1} merged with {a=2, b=3} becomes {a=2, b=3}.
         */
        public Builder putAllBaggage(Map<String, String> baggage) {
            if (this.baggage == null) {
                this.baggage = new HashMap<String, String>();
            }

            this.baggage.putAll(baggage);
            return this;
        }
    }

    static public Builder newBuilder() {
        return new Builder();
    }
}
