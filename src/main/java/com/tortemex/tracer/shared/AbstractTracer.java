package com.tortemex.tracer.shared;

import com.tortemex.tracer.grpc.Auth;
import com.tortemex.tracer.grpc.ReportRequest;
import com.tortemex.tracer.grpc.ReportResponse;
import com.tortemex.tracer.grpc.Reporter;
import com.tortemex.tracer.grpc.Span;
import com.yy.hiidostatis.api.HiidoSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the platform tracers: keeps finished spans and reports them through its Hiido client on
 * flush.
 */
public abstract class AbstractTracer {
    protected final HiidoSDK hiidoSDK;
    private final CollectorClient client;
    private List<Span> spans = new ArrayList<>();

    public AbstractTracer(Options options, HiidoSDK hiidoSDK) {
        this.hiidoSDK = hiidoSDK;
        this.client = HiidoCollectorClientProvider.provider().forOptions(this, options);
    }

    public synchronized void addSpan(Span span) {
        spans.add(span);
    }

    /**
     * Reports the spans kept since the last flush; the next flush starts empty.
     */
    public ReportResponse flush() {
        List<Span> taken;
        synchronized (this) {
            taken = spans;
            spans = new ArrayList<>();
        }
        ReportRequest request = ReportRequest.newBuilder().setReporter(Reporter.newBuilder())
                .setAuth(Auth.newBuilder()).addAllSpans(taken).build();
        return client.report(request);
    }

    protected void debug(String message) {
        System.out.println(message);
    }

    protected void error(String message) {
        System.err.println(message);
    }
}
