package com.tortemex.tracer.shared;

/**
 * Creates the collector client of a tracer.
 */
public abstract class CollectorClientProvider {
    protected abstract int priority();

    abstract CollectorClient forOptions(AbstractTracer tracer, Options options);
}
