/*
 * Supplies one shared span that ignores every tag, log, baggage item and operation-name change,
 * and returns itself from each setter so chained calls keep working. Its context is also shared
 * and has no baggage.
 */
package com.tortemex.tracer.shared;

import java.util.Collections;
import java.util.Map;

/**
 * No-op implementation of an {@link io.opentracing.Span}. Created
 * as singleton because it's immutable.
 */
class NoopSpan implements io.opentracing.Span {

    /**
     * The constructor is private, so this is the only NoopSpan that exists.
     */
    static final io.opentracing.Span INSTANCE = new NoopSpan();
    /**
     * Every call to context() returns this same instance.
     */
    private static final io.opentracing.SpanContext CONTEXT = new NoopSpanContext();

    private NoopSpan() {
    }

    @Override
    public io.opentracing.SpanContext context() {
        return CONTEXT;
    }

    /**
     * Nothing is recorded, so finishing this span never produces a report.
     */
    public void finish() {
    }

    public void finish(long timestamp) {
    }

    @Override
    public io.opentracing.Span setTag(String key, String value) {
        return this;
    }

    @Override
    public io.opentracing.Span setTag(String key, boolean value) {
        return this;
    }

    @Override
    public io.opentracing.Span setTag(String key, Number value) {
        return this;
    }

    @Override
    public io.opentracing.Span log(String message) {
        return this;
    }

    @Override
    public io.opentracing.Span log(long timestampMicroseconds, String message) {
        return this;
    }

    @Override
    public io.opentracing.Span log(String message, Object payload) {
        return this;
    }

    @Override
    public io.opentracing.Span log(long timestampMicroseconds, String message, Object payload) {
        return this;
    }

    /**
     * Declared final, so subclasses cannot override these map-based log overloads.
     */
    @Override
    public final io.opentracing.Span log(Map<String, ?> fields) {
        return this;
    }

    @Override
    public final io.opentracing.Span log(long timestampMicros, Map<String, ?> fields) {
        return this;
    }

    /**
     * Returns null for every key, because setBaggageItem stores nothing.
     */
    public String getBaggageItem(String key) {
        return null;
    }

    @Override
    public io.opentracing.Span setBaggageItem(String key, String value) {
        return this;
    }

    @Override
    public io.opentracing.Span setOperationName(String operationName) {
        return this;
    }

    /**
     * baggageItems returns an empty set, so iterating over this context's baggage yields no
     * entries.
     */
    private static class NoopSpanContext implements io.opentracing.SpanContext {
        public Iterable<Map.Entry<String, String>> baggageItems() {
            return Collections.emptySet();
        }
    }
}
