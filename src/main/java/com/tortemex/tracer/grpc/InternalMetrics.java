/*
 * Groups counter samples, gauge samples, log records and two timing numbers into one public-field
 * object, assembled through Builder. Each setter stores the reference it is given, and build hands
 * those same references to the constructor, so the built object and the builder share their lists.
 * Lists never set stay null, and the two longs default to zero.
 */
package com.tortemex.tracer.grpc;

import java.util.ArrayList;
import java.util.List;

public class InternalMetrics {
    public List<MetricsSample> counts;
    public long                durationMicros;
    public List<MetricsSample> gauges;
    public List<Log>           logs;
    public long                startTimestamp;

    public InternalMetrics(List<MetricsSample> counts, long durationMicros, List<MetricsSample> gauges,
                           List<Log> logs, long startTimestamp) {
        this.counts = counts;
        this.durationMicros = durationMicros;
        this.gauges = gauges;
        this.logs = logs;
        this.startTimestamp = startTimestamp;
    }

    public static class Builder {
        private List<MetricsSample> counts;
        private long                durationMicros;
        private List<MetricsSample> gauges;
        private List<Log>           logs;
        private long                startTimestamp;

        public Builder setCounts(List<MetricsSample> counts) {
            this.counts = counts;
            return this;
        }

        public Builder setDurationMicros(long durationMicros) {
            this.durationMicros = durationMicros;
            return this;
        }

        public Builder setGauges(List<MetricsSample> gauges) {
            this.gauges = gauges;
            return this;
        }

        public Builder setLogs(List<Log> logs) {
            this.logs = logs;
            return this;
        }

        public Builder setStartTimestamp(long startTimestamp) {
            this.startTimestamp = startTimestamp;
            return this;
        }

        public InternalMetrics build() {
            return new InternalMetrics(this.counts, this.durationMicros, this.gauges, this.logs,
                                       this.startTimestamp);
        }

        /**
         * Creates the counts list on first use, then appends. If setCounts already supplied a
         * list, the sample goes into that caller's list. After build it also shows up in the built
         * object's counts, since both hold the same list.
         */
        public Builder addCounts(MetricsSample metricsSample) {
            if (this.counts == null) {
                this.counts = new ArrayList<MetricsSample>();
            }
            this.counts.add(metricsSample);
            return this;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
