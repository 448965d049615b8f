package com.tortemex.tracer.shared.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Gson model of one log entry of a span, with JSON keys equal to the field names.
 */
public class LogItem {
    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("value")
    public Map<String, Object> value;
}
