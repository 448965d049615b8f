/*
 * Turns a batch of gRPC-model spans into one JSON record per trace and hands each record to the
 * statistics SDK held by the tracer, rather than using a network connection of its own. report
 * groups the spans by trace id and converts each span into a SpanItem, with its tags, references
 * and logs turned into maps and lists. It then serializes each TraceItem with Gson and reports it
 * with the configured app id under a fixed table name. reconnect and shutdown do nothing, so the
 * client keeps no connection state between calls.
 */
package com.tortemex.tracer.shared;

import com.google.gson.Gson;
import com.tortemex.tracer.grpc.KeyValue;
import com.tortemex.tracer.grpc.Log;
import com.tortemex.tracer.grpc.Reference;
import com.tortemex.tracer.grpc.ReportRequest;
import com.tortemex.tracer.grpc.ReportResponse;
import com.tortemex.tracer.shared.model.LogItem;
import com.tortemex.tracer.shared.model.SpanItem;
import com.tortemex.tracer.shared.model.TraceItem;
import com.yy.hiidostatis.api.StatisContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiidoCollectorClient extends CollectorClient {
    /**
     * Table name that every trace record is reported under.
     */
    private static final String table = "aomitraceclient";
    private final AbstractTracer tracer;
    private final String appId;

    public HiidoCollectorClient(AbstractTracer tracer, Options options) {
        this.tracer = tracer;
        this.appId = options.appId;
    }

    @Override
    void reconnect() {
    }

    @Override
    void shutdown() {
    }

    /**
     * The same response, with zero counters and an empty list, is returned whether reporting
     * succeeds or fails.
     */
    @Override
    ReportResponse report(ReportRequest request) {
        // The try wraps the whole loop, so a failure on one trace also skips the traces after it
        // in the batch, and the error is only logged.
        try {
            List<TraceItem> traceItemList = groupByTraceId(request.spans);
            for (TraceItem traceItem : traceItemList) {
                StatisContent statContent = new StatisContent();
                statContent.put("app", appId);
                String json = new Gson().toJson(traceItem);
                statContent.put("tracedata", json);

                tracer.debug("tracedata: " + json);
                tracer.hiidoSDK.reportStatisticContent(table, statContent, true, true);
            }
        } catch (Throwable ex) {
            tracer.error("Hiido Report error:" + ex);
        }
        return new ReportResponse(null,
                Collections.emptyList(),
                0L,
                0L);
    }

    /**
     * Keeps traces in the order their ids first appear, and spans in input order within each
     * trace: spans with ids A, B, A give two items, A holding spans 1 and 3 and B holding span 2.
     * Each span needs a linear search through the traces found so far.
     */
    private List<TraceItem> groupByTraceId(List<com.tortemex.tracer.grpc.Span> spanList) {
        List<TraceItem> traceItemList = new ArrayList<>();
        for (com.tortemex.tracer.grpc.Span span : spanList) {
            String traceId = span.spanContext.traceid;

            TraceItem target = find(traceItemList, traceId);
            if (target == null) {
                TraceItem ti = new TraceItem();
                ti.traceid = traceId;
                ti.addSpanItem(createSpanItem(span));
                traceItemList.add(ti);
            } else {
                target.addSpanItem(createSpanItem(span));
            }
        }


        return traceItemList;
    }

    /**
     * Copies the span's scalar fields as they are; tags, references and logs pass through
     * converters that map null to null.
     */
    private SpanItem createSpanItem(com.tortemex.tracer.grpc.Span span) {
        SpanItem item = new SpanItem();
        item.traceid = span.spanContext.traceid;
        item.spanid = span.spanContext.spanid;
        item.operationname = span.operationName;
        item.duration = span.durationNanos;
        item.starttime = span.startTimestamp;
        item.tags = convertKeyValueList(span.tags);
        item.references = convertRef(span.references);
        item.logs = convertLogs(span.logs);
        return item;
    }

    /**
     * A null log list stays null rather than becoming empty, so Gson leaves the field out of the
     * JSON.
     */
    private List<LogItem> convertLogs(List<Log> logList) {
        if (logList != null) {
            List<LogItem> logItemList = new ArrayList<>(logList.size());
            for (Log log : logList) {
                logItemList.add(convertLog(log));
            }
            return logItemList;
        } else {
            return null;
        }
    }

    /**
     * The log's key-values become a map, so duplicate keys within one log keep only the last
     * value.
     */
    private LogItem convertLog(Log log) {
        LogItem logItem = new LogItem();
        logItem.timestamp = log.timestamp;
        logItem.value = convertKeyValueList(log.keyvalues);
        return logItem;
    }

    /**
     * Each reference becomes a map that always has "reftype", plus "spanId" and "traceId" only
     * when the reference has a span context.
     */
    private List<Map<String, String>> convertRef(List<Reference> references) {
        if (references == null) {
            return null;
        }
        List<Map<String, String>> li = new ArrayList<>();
        for (Reference r : references) {
            Map<String, String> m = new HashMap<>(3);
            m.put("reftype", r.relationship);
            if (r.spanContext != null) {
                m.put("spanId", r.spanContext.spanid);
                m.put("traceId", r.spanContext.traceid);
            }
            li.add(m);
        }
        return li;
    }

    /**
     * Later entries overwrite earlier ones with the same key: [(k,1),(k,2)] gives {k:2}.
     */
    private Map<String, Object> convertKeyValueList(List<KeyValue> tags) {
        if (tags != null) {
            Map<String, Object> m = new HashMap<>(tags.size());
            for (KeyValue kv : tags) {
                m.put(kv.key, kv.value);
            }
            return m;
        } else {
            return null;
        }
    }


    /**
     * Returns the first item whose trace id equals the given id, or null if none matches.
     */
    private TraceItem find(List<TraceItem> traceItemList, String traceId) {
        for (TraceItem it : traceItemList) {
            if (traceId.equals(it.traceid)) {
                return it;
            }
        }
        return null;
    }

}
