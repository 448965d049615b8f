/*
 * Groups spans under one trace id for Gson mapping, appending spans one at a time.
 */
package com.tortemex.tracer.shared.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TraceItem {
    @SerializedName("traceid")
    public String traceid;

    @SerializedName("spans")
    public List<SpanItem> spans;

    public void addSpanItem(SpanItem spanItem) {
        // Spans stays null until the first add or a JSON value fills it.
        if (null == this.spans) {
            this.spans = new ArrayList<>();
        }
        this.spans.add(spanItem);
    }
}
