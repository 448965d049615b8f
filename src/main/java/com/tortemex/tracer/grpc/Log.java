/*
 * Pairs a timestamp with a list of key-value entries, assembled through Builder, whose build
 * passes its own list reference to the constructor.
 */
package com.tortemex.tracer.grpc;

import java.util.ArrayList;
import java.util.List;

public class Log {
    public Log(long timestamp, List<KeyValue> keyvalues) {
        this.timestamp = timestamp;
        this.keyvalues = keyvalues;
    }

    public long          timestamp;
    public List<KeyValue> keyvalues;

    static public class Builder {
        private long          timestamp;
        private List<KeyValue> keyvalues;

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setKeyvalues(List<KeyValue> keyvalues) {
            this.keyvalues = keyvalues;
            return this;
        }

        public Log build() {
            return new Log(this.timestamp, this.keyvalues);
        }

        /**
         * Creates the list on the first add. A later setKeyvalues replaces the whole list,
         * dropping entries added before it, and an add after build also changes the built Log's
         * list.
         */
        public Builder addKeyvalues(KeyValue kv) {
            if (this.keyvalues == null) {
                this.keyvalues = new ArrayList<KeyValue>();
            }
            this.keyvalues.add(kv);

            return this;
        }
    }

    static public Builder newBuilder() {
        return new Builder();
    }
}
