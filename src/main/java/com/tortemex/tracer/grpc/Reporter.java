/*
 * Describes the reporting process by a numeric id and a list of tags, assembled through Builder,
 * which passes its own tag list reference to the constructor.
 */
package com.tortemex.tracer.grpc;

import java.util.ArrayList;
import java.util.List;

public class Reporter {
    public long reporterId;
    public List<KeyValue> tags;

    public Reporter(long reporterId, List<KeyValue> tags) {
        this.reporterId = reporterId;
        this.tags = tags;
    }

    public static class Builder {
        private long reporterId;
        private List<KeyValue> tags;

        public Builder setReporterId(long id) {
            this.reporterId = id;
            return this;
        }

        public Builder setTags(List<KeyValue> kvList) {
            this.tags = kvList;
            return this;
        }

        public Reporter build() {
            return new Reporter(this.reporterId, this.tags);
        }

        /**
         * Takes a KeyValue builder, calls its build at this point and stores the result; the list
         * is created on the first call.
         */
        public Builder addTags(KeyValue.Builder keyValueBuilder) {
            if (this.tags == null) {
                this.tags = new ArrayList<KeyValue>();
            }

            this.tags.add(keyValueBuilder.build());
            return this;
        }

        /**
         * Returns the builder's live list, or null before any tags were set or added.
         */
        public List<KeyValue> getTagsList() {
            return this.tags;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
