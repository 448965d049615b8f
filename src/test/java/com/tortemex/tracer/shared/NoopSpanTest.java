/*
 * Checks the no-op span: every setter and log method returns the same span, and baggage that is
 * set is not kept.
 */
package com.tortemex.tracer.shared;

import io.opentracing.Span;
import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class NoopSpanTest {

    @Test
    public void mutatorsReturnTheSameSpanAndNoBaggageIsKept() {
        Span span = NoopSpan.INSTANCE;
        // All the overloads are chained, so assertSame fails if any one of them returns a
        // different object.
        assertSame(span, span.setTag("k", "v").setTag("b", true).setTag("n", 1)
                .log("m").log(1L, "m").log("m", new Object()).log(1L, "m", null)
                .log(Collections.singletonMap("k", "v")).log(1L, Collections.<String, Object>emptyMap())
                .setBaggageItem("user", "alice").setOperationName("op"));
        // Both the context's baggage and getBaggageItem show nothing from the earlier
        // setBaggageItem call.
        assertFalse(span.context().baggageItems().iterator().hasNext());
        assertNull(span.getBaggageItem("user"));
    }
}
