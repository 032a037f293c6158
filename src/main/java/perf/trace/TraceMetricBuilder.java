/*
 * Converts a Trace into an m_2 metric, recursing into its subtraces so the result mirrors the
 * trace tree. It copies the name from h, the span from o to p, every counter, the attributes and a
 * snapshot of the non-null session entries.
 */
package perf.trace;

import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.util.k_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rb.m_2;

public final class TraceMetricBuilder {
    public final Trace trace;

    public TraceMetricBuilder(Trace trace) {
        this.trace = trace;
    }

    public m_2 build() {
        m_2.b_2 builder = m_2.X();
        builder.w(trace.h);
        builder.u(trace.o.a);
        k_2 start = trace.o;
        k_2 end = trace.p;
        start.getClass();
        builder.v(end.b - start.b);
        // Each counter's value is read once, at build time, via get().
        for(Counter c : (Collection<Counter>) trace.i.values()) {
            builder.t(c.name, c.count.get());
        }
        ArrayList subtraces = trace.l;
        if (!subtraces.isEmpty()) {
            for(Trace st : (Iterable<Trace>) subtraces) {
                builder.s(new TraceMetricBuilder(st).build());
            }
        }
        Map<String, String> attributes = trace.getAttributes();
        builder.o();
        m_2.I(builder.b).putAll(attributes);

        List collection;
        // The list is copied while holding trace.k's lock so concurrent changes cannot disturb the
        // iteration; null entries are skipped.
        synchronized (trace.k) {
            ArrayList arrayList = new ArrayList();
            for (ob.a_2 session : trace.k) {
                if (session != null) {
                    arrayList.add(session);
                }
            }
            collection = Collections.unmodifiableList(arrayList);
        }
        rb.k_2[] sessions = ob.a_2.c(collection);
        // When c returns null, K is never called and the builder gets no session entries.
        if (sessions != null) {
            List l = Arrays.asList(sessions);
            builder.o();
            m_2.K(builder.b, l);
        }
        return builder.m();
    }
}
