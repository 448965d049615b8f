/*
 * Plain Gson-mapped record of one timed span in a trace, with JSON keys matching field names and
 * references, tags and logs as nested collections.
 */
package com.tortemex.tracer.shared.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class SpanItem {
    @SerializedName("spanid")
    public String spanid;

    @SerializedName("traceid")
    public String traceid;

    @SerializedName("operationname")
    public String operationname;

    @SerializedName("starttime")
    public long starttime;

    @SerializedName("duration")
    public long duration;

    @SerializedName("spanversion")
    public String spanversion = "1.0.0";

    @SerializedName("references")
    public List<Map<String, String>> references;

    @SerializedName("tags")
    public Map<String, Object> tags;

    @SerializedName("logs")
    public List<LogItem> logs;
}
