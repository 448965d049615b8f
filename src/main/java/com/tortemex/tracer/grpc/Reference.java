/*
 * Links a span context to a relationship label, built directly or through Builder, which copies
 * its two fields into the constructor.
 */
package com.tortemex.tracer.grpc;

public class Reference {
    /**
     * Label values a caller can pass as relationship; neither the constructor nor Builder checks
     * the string against them, so any text is stored as given.
     */
    static final public String CHILD_OF = "CHILD_OF";
    static final public String FOLLOWS_FROM = "FOLLOWS_FROM";

    public Reference(String relationship, SpanContext spanContext) {
        this.relationship = relationship;
        this.spanContext = spanContext;
    }

    public String relationship;
    public SpanContext spanContext;

    static public class Builder {
        private String relationship;
        private SpanContext spanContext;

        public Builder setRelationship(String relationship) {
            this.relationship = relationship;
            return this;
        }

        public Builder setSpanContext(SpanContext spanContext) {
            this.spanContext = spanContext;
            return this;
        }

        public Reference build() {
            return new Reference(this.relationship, this.spanContext);
        }
    }

    static public Builder newBuilder() {
        return new Builder();
    }
}
