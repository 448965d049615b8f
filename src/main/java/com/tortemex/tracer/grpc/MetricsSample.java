/*
 * Names one metric value of any type, set through Builder; setValue and setIntValue write the same
 * field, so whichever runs last decides the sample's value.
 */
package com.tortemex.tracer.grpc;

public final class MetricsSample {

    public MetricsSample(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String name;
    public Object value;

    public static class Builder {
        private String name;
        private Object value;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setValue(Object value) {
            this.value = value;
            return this;
        }

        public MetricsSample build() {
            return new MetricsSample(this.name, this.value);
        }

        /**
         * Boxes the primitive as a Long, so a count of 5 is stored as Long 5 in the Object field.
         */
        public Builder setIntValue(long valueInt) {
            this.value = Long.valueOf(valueInt);
            return this;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
