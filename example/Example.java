/*
 * Builds a tracer that writes its reports to standard output, adds three finished spans with tags,
 * a log and a parent reference, and then flushes once. Nothing is reported until the flush.
 */
import com.tortemex.tracer.grpc.KeyValue;
import com.tortemex.tracer.grpc.Log;
import com.tortemex.tracer.grpc.Reference;
import com.tortemex.tracer.grpc.Span;
import com.tortemex.tracer.grpc.SpanContext;
import com.tortemex.tracer.shared.AbstractTracer;
import com.tortemex.tracer.shared.Options;
import com.yy.hiidostatis.api.HiidoSDK;

/**
 * Reports three spans of two traces; each trace comes out as one aomitraceclient line.
 */
public class Example {
    public static void main(String[] args) {
        // AbstractTracer is abstract, so the trailing braces make an empty anonymous subclass. The
        // HiidoSDK given here prints each record as a line on System.out.
        AbstractTracer tracer = new AbstractTracer(new Options("example-app"), new HiidoSDK(System.out)) {};

        // The root context is kept in a variable so that the charge-card span can name it as its
        // CHILD_OF parent.
        SpanContext root = SpanContext.newBuilder().setTraceId("trace-1").setSpanId("span-1").build();
        tracer.addSpan(Span.newBuilder().setSpanContext(root).setOperationName("checkout")
                .setStartTimestamp(1000).setDurationNano(500)
                .addTags(KeyValue.newBuilder().setKey("user").setValue("alice")).build());
        // This span has the same trace id as checkout, so the two are reported together under
        // trace-1.
        tracer.addSpan(Span.newBuilder()
                .setSpanContext(SpanContext.newBuilder().setTraceId("trace-1").setSpanId("span-2").build())
                .setOperationName("charge-card").setStartTimestamp(1100).setDurationNano(200)
                .addTags(KeyValue.newBuilder().setKey("amount").setValue(42))
                .addLogs(Log.newBuilder().setTimestamp(1150)
                        .addKeyvalues(KeyValue.newBuilder().setKey("event").setValue("approved").build()).build())
                .addReferences(Reference.newBuilder().setRelationship(Reference.CHILD_OF).setSpanContext(root).build())
                .build());
        // This span has its own trace id, trace-2, so it is reported apart from the first two
        // spans.
        tracer.addSpan(Span.newBuilder()
                .setSpanContext(SpanContext.newBuilder().setTraceId("trace-2").setSpanId("span-3").build())
                .setOperationName("search").setStartTimestamp(2000).setDurationNano(300)
                .addTags(KeyValue.newBuilder().setKey("query").setValue("shoes")).build());

        // Flush takes every span added so far and swaps in a new empty list. A second flush here
        // would report nothing.
        tracer.flush();
    }
}
