/*
 * A key and a value of any type, as used for span tags, log fields and reporter tags, made
 * directly or through a chainable Builder.
 */
package com.tortemex.tracer.grpc;

public final class KeyValue {

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String key;
    public Object value;

    /**
     * build() does not reset the builder. Calling it again makes another KeyValue with the same
     * key and value.
     */
    public static class Builder {
        private String key;
        private Object value;

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * The value is kept as given, with no conversion. An int 1 stays a boxed Integer.
         */
        public Builder setValue(Object value) {
            this.value = value;
            return this;
        }

        public KeyValue build() {
            return new KeyValue(this.key, this.value);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
