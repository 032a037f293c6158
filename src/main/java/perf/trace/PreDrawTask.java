/*
 * Runnable that stamps trace.p with a new k_2, builds a "_experiment_preDrawFoQ" metric spanning
 * trace.d() to p, adds it to trace.e via s and passes e to trace.f.
 */
package perf.trace;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.k_2;

import rb.m_2;

public final class PreDrawTask implements Runnable {
    public PreDrawTask(AppStartTrace trace) {
        this.trace = trace;
    }

    public final AppStartTrace trace;

    @Override
    public void run() {
        // While p stays set, later runs skip everything, so the metric is not added again.
        if (this.trace.p == null) {
            this.trace.c.getClass();
            this.trace.p = new k_2();
            m_2.b_2 builder = m_2.X();
            builder.w("_experiment_preDrawFoQ");
            builder.u(trace.d().a);
            k_2 start = this.trace.d();
            k_2 end = this.trace.p;
            start.getClass();
            builder.v(end.b - start.b);
            m_2 metric = builder.m();
            m_2.b_2 traceBuilder = this.trace.e;
            traceBuilder.s(metric);
            this.trace.f(traceBuilder);
        }
    }
}
