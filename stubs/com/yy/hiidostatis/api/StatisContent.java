/*
 * Stand-in for the Hiido statistics SDK, which no package registry serves: one record's fields,
 * kept in the order they were put.
 */
package com.yy.hiidostatis.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatisContent {
    final Map<String, String> fields = new LinkedHashMap<>();

    public void put(String key, String value) {
        fields.put(key, value);
    }
}
