/*
 * Tests flushing through an AbstractTracer whose HiidoSDK prints into an in-memory buffer. Each
 * printed line is split into records, the "aomitraceclient app=... tracedata=" prefix is checked
 * and stripped, and the rest is parsed as JSON so that trace grouping and span fields can be
 * checked.
 */
package com.tortemex.tracer.shared;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortemex.tracer.grpc.KeyValue;
import com.tortemex.tracer.grpc.Log;
import com.tortemex.tracer.grpc.Reference;
import com.tortemex.tracer.grpc.ReportResponse;
import com.tortemex.tracer.grpc.Span;
import com.tortemex.tracer.grpc.SpanContext;
import com.yy.hiidostatis.api.HiidoSDK;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AbstractTracerTest {
    /**
     * JUnit makes a new test-class instance for each test method, so every test starts with an
     * empty buffer and a tracer holding no spans.
     */
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    private final AbstractTracer tracer = new AbstractTracer(new Options("app1"), new HiidoSDK(new PrintStream(sent))) {};

    private static SpanContext context(String traceId, String spanId) {
        return SpanContext.newBuilder().setTraceId(traceId).setSpanId(spanId).build();
    }

    /**
     * An empty buffer needs its own check. "".split("\n") returns one empty string, which would
     * count as one record.
     */
    private String[] records() {
        String out = sent.toString();
        return out.isEmpty() ? new String[0] : out.split("\n");
    }

    /**
     * The record itself is the assertion message, so a failing prefix check shows the whole line.
     */
    private static JsonObject traceData(String record, String app) {
        String prefix = "aomitraceclient app=" + app + " tracedata=";
        assertTrue(record, record.startsWith(prefix));
        return new Gson().fromJson(record.substring(prefix.length()), JsonObject.class);
    }

    /**
     * The spans are added in the order t1, t2, t1. This should give two records: t1 first, holding
     * s1 then s2, and then t2.
     */
    @Test
    public void flushSendsOneRecordPerTraceInFirstSeenOrder() {
        tracer.addSpan(Span.newBuilder().setSpanContext(context("t1", "s1")).setOperationName("root")
                .setStartTimestamp(100).setDurationNano(50)
                .addTags(KeyValue.newBuilder().setKey("user").setValue("alice"))
                .addLogs(Log.newBuilder().setTimestamp(120)
                        .addKeyvalues(KeyValue.newBuilder().setKey("event").setValue("start").build()).build())
                .build());
        tracer.addSpan(Span.newBuilder().setSpanContext(context("t2", "s9")).setOperationName("other").build());
        tracer.addSpan(Span.newBuilder().setSpanContext(context("t1", "s2")).setOperationName("child")
                .addReferences(Reference.newBuilder().setRelationship(Reference.CHILD_OF)
                        .setSpanContext(context("t1", "s1")).build())
                .addReferences(Reference.newBuilder().setRelationship(Reference.FOLLOWS_FROM).build())
                .build());
        tracer.flush();

        String[] records = records();
        assertEquals(2, records.length);
        JsonObject first = traceData(records[0], "app1");
        assertEquals("t1", first.get("traceid").getAsString());
        JsonArray spans = first.getAsJsonArray("spans");
        assertEquals(2, spans.size());
        JsonObject root = spans.get(0).getAsJsonObject();
        assertEquals("root", root.get("operationname").getAsString());
        assertEquals(100, root.get("starttime").getAsLong());
        assertEquals(50, root.get("duration").getAsLong());
        // The test never sets a version, so "1.0.0" is filled in while the span is reported.
        assertEquals("1.0.0", root.get("spanversion").getAsString());
        assertEquals("alice", root.getAsJsonObject("tags").get("user").getAsString());
        JsonObject log = root.getAsJsonArray("logs").get(0).getAsJsonObject();
        assertEquals(120, log.get("timestamp").getAsLong());
        assertEquals("start", log.getAsJsonObject("value").get("event").getAsString());

        JsonObject child = spans.get(1).getAsJsonObject();
        assertEquals("child", child.get("operationname").getAsString());
        // A span with no logs has no "logs" key at all, rather than an empty array.
        assertFalse(child.has("logs"));
        JsonObject ref = child.getAsJsonArray("references").get(0).getAsJsonObject();
        assertEquals("CHILD_OF", ref.get("reftype").getAsString());
        assertEquals("s1", ref.get("spanId").getAsString());
        assertEquals("t1", ref.get("traceId").getAsString());
        // The FOLLOWS_FROM reference has no span context, so its JSON keeps only the reftype key.
        JsonObject bareRef = child.getAsJsonArray("references").get(1).getAsJsonObject();
        assertEquals(1, bareRef.size());
        assertEquals("FOLLOWS_FROM", bareRef.get("reftype").getAsString());

        assertEquals("t2", traceData(records[1], "app1").get("traceid").getAsString());

        // The buffer is reset first so that only output from the second flush is counted. Because
        // the first flush emptied the span list, that second flush prints no record.
        sent.reset();
        tracer.flush();
        assertEquals(0, records().length);
    }

    /**
     * One span without a context makes the whole flush fail. No record is printed, not even for
     * the valid t1 span, and flush returns an empty response instead of throwing.
     */
    @Test
    public void aSpanWithoutContextEndsTheReportWithAnEmptyResponse() {
        // System.err is redirected to capture the error message. It is restored in finally so
        // later tests print to the real stream even if flush throws.
        PrintStream stderr = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setErr(new PrintStream(errors));
        ReportResponse response;
        try {
            tracer.addSpan(Span.newBuilder().setSpanContext(context("t1", "s1")).build());
            tracer.addSpan(Span.newBuilder().setOperationName("no context").build());
            response = tracer.flush();
        } finally {
            System.setErr(stderr);
        }

        assertEquals(0, records().length);
        // The message is checked only by its start, because the exception text after the class
        // name may vary.
        assertTrue(errors.toString().startsWith("Hiido Report error:java.lang.NullPointerException"));
        assertEquals(0, response.getCommandsCount());
        assertTrue(response.getErrorsList().isEmpty());
        assertEquals(0, response.getReceiveTimestamp());
        assertEquals(0, response.getTransmitTimestamp());
    }
}
