/*
 * Checks that the wire-model builders keep exactly what they were given. One test builds a report
 * request with a reporter, auth, metrics and a fully populated span, then reads each part back
 * through public fields and getters. Another test checks how a report response answers count and
 * has-queries, both when empty and when filled.
 */
package com.tortemex.tracer.grpc;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class WireModelTest {

    @Test
    public void reportRequestHoldsWhatTheBuildersWereGiven() {
        // This parent context is later compared by identity, so the reference must hold this same
        // object.
        SpanContext parent = SpanContext.newBuilder().setTraceId("t1").setSpanid("s0").build();
        Span span = Span.newBuilder()
                .setSpanContext(SpanContext.newBuilder().setTraceId("t1").setSpanId("s1")
                        .putAllBaggage(Collections.singletonMap("user", "alice")).build())
                .setOperationName("op").setStartTimestamp(10).setDurationNano(5)
                .addTags(KeyValue.newBuilder().setKey("k").setValue(1))
                .addLogs(Log.newBuilder().setTimestamp(11)
                        .addKeyvalues(KeyValue.newBuilder().setKey("event").setValue("x").build()).build())
                .addReferences(Reference.newBuilder().setRelationship(Reference.CHILD_OF).setSpanContext(parent).build())
                .build();
        // The sample is set with setIntValue(1), but it is read back below as Long.valueOf(1). The
        // stored value is therefore a Long, and an Integer 1 would not be equal to it.
        InternalMetrics metrics = InternalMetrics.newBuilder()
                .addCounts(MetricsSample.newBuilder().setName("spans").setIntValue(1).build()).build();

        ReportRequest request = ReportRequest.newBuilder()
                .setReporter(Reporter.newBuilder().setReporterId(7)
                        .addTags(KeyValue.newBuilder().setKey("host").setValue("h1")))
                .setAuth(Auth.newBuilder().setAccessToken("token"))
                .setInternalMetrics(metrics)
                .addAllSpans(Arrays.asList(span)).build();

        assertEquals(7, request.reporter.reporterId);
        assertEquals("host", request.reporter.tags.get(0).key);
        assertEquals("h1", request.reporter.tags.get(0).value);
        assertEquals("token", request.auth.getAccessToken());
        // The value is an Object, so assertEquals compares boxed values. Both the type (Long) and
        // the number must match.
        assertEquals(Long.valueOf(1), request.internalMetrics.counts.get(0).value);
        assertEquals(1, request.spans.size());
        Span sent = request.spans.get(0);
        assertEquals("alice", sent.spanContext.baggage.get("user"));
        assertEquals("s1", sent.spanContext.spanid);
        assertEquals(5, sent.durationNanos);
        // Comparing with 1 boxes it to an Integer. This passes because the tag value set as 1
        // stays an Integer.
        assertEquals(1, sent.tags.get(0).value);
        assertEquals("x", sent.logs.get(0).keyvalues.get(0).value);
        assertEquals(Reference.CHILD_OF, sent.references.get(0).relationship);
        // assertSame checks that the builder stores the context instance it was handed, not a copy
        // of it.
        assertSame(parent, sent.references.get(0).spanContext);
    }

    @Test
    public void reportResponseCountsCommandsAndTimestamps() {
        // A response made with the no-argument constructor has a null command list, yet
        // getCommandsCount still answers 0 for it.
        ReportResponse empty = new ReportResponse();
        assertEquals(0, empty.getCommandsCount());
        assertNull(empty.getCommandsList());
        assertFalse(empty.hasReceiveTimestamp());
        assertFalse(empty.hasTransmitTimestamp());

        // The second command is built without setDisable, and it reads back as false.
        ReportResponse reply = new ReportResponse.Builder()
                .setCommands(Arrays.asList(new Command.Builder().setDisable(true).build(), new Command.Builder().build()))
                .setReceiveTimestamp(5).setTransmitTimestamp(6).build();
        assertEquals(2, reply.getCommandsCount());
        assertTrue(reply.getCommandsList().get(0).getDisable());
        assertFalse(reply.getCommandsList().get(1).getDisable());
        assertTrue(reply.hasReceiveTimestamp());
        assertTrue(reply.hasTransmitTimestamp());
    }
}
