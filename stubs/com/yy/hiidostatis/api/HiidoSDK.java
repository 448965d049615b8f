/*
 * Stand-in for the Hiido statistics SDK, which no package registry serves: instead of sending a
 * record to Hiido it writes it as one line to a stream, the table name, then " key=value" for each
 * field in put order.
 */
package com.yy.hiidostatis.api;

import java.io.PrintStream;
import java.util.Map;

public class HiidoSDK {
    private final PrintStream out;

    public HiidoSDK(PrintStream out) {
        this.out = out;
    }

    public void reportStatisticContent(String act, StatisContent content, boolean sendNow, boolean retry) {
        StringBuilder line = new StringBuilder(act);
        for (Map.Entry<String, String> field : content.fields.entrySet()) {
            line.append(' ').append(field.getKey()).append('=').append(field.getValue());
        }
        out.println(line);
    }
}
