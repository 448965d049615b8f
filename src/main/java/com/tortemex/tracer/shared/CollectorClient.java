package com.tortemex.tracer.shared;

import com.tortemex.tracer.grpc.ReportRequest;
import com.tortemex.tracer.grpc.ReportResponse;

/**
 * Sends a tracer's report requests to a collector.
 */
public abstract class CollectorClient {
    abstract void reconnect();

    abstract void shutdown();

    abstract ReportResponse report(ReportRequest request);
}
