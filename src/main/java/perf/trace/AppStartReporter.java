/*
 * Runnable that builds one app-start metric from an AppStartTrace and passes it to trace.b.d with
 * FOREGROUND_BACKGROUND. The top entry runs from trace.b() to trace.l; an onCreate child runs from
 * trace.b() to j, and when k is set, onStart (j to k) and onResume (k to l) children follow. Each
 * entry takes a name constant via w, the start's a via u and the end-minus-start b difference via
 * v.
 */
package perf.trace;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.b_2;
import com.google.firebase.perf.util.k_2;

import java.util.ArrayList;

import rb.m_2;

public final class AppStartReporter implements Runnable {
    public AppStartReporter(AppStartTrace trace) {
        this.trace = trace;
    }

    public final AppStartTrace trace;

    @Override
    public void run() {
        k_2 timer = AppStartTrace.w;
        AppStartTrace trace = this.trace;
        trace.getClass();
        m_2.b_2 builder = m_2.X();
        builder.w(b_2.APP_START_TRACE_NAME.toString());
        builder.u(trace.b().a);
        k_2 appStart = trace.b();
        k_2 appEnd = trace.l;
        appStart.getClass();
        // Example: a start b of 1000 and an end b of 4500 give v the value 3500.
        builder.v(appEnd.b - appStart.b);

        Object subt = new ArrayList(3);

        m_2.b_2 onCreate = m_2.X();
        onCreate.w(b_2.ON_CREATE_TRACE_NAME.toString());
        onCreate.u(trace.b().a);
        k_2 createStart = trace.b();
        k_2 createEnd = trace.j;
        createStart.getClass();
        onCreate.v(createEnd.b - createStart.b);
        ((ArrayList) subt).add(onCreate.m());

        // Without k only the onCreate child is added, so the list holds one entry instead of
        // three.
        if (trace.k != null) {
            m_2.b_2 onStart = m_2.X();
            onStart.w(b_2.ON_START_TRACE_NAME.toString());
            onStart.u(trace.j.a);
            k_2 startBegin = trace.j;
            k_2 startEnd = trace.k;
            startBegin.getClass();
            onStart.v(startEnd.b - startBegin.b);
            ((ArrayList) subt).add(onStart.m());
            m_2.b_2 onResume = m_2.X();
            onResume.w(b_2.ON_RESUME_TRACE_NAME.toString());
            onResume.u(trace.k.a);
            k_2 resumeBegin = trace.k;
            k_2 resumeEnd = trace.l;
            resumeBegin.getClass();
            onResume.v(resumeEnd.b - resumeBegin.b);
            ((ArrayList) subt).add(onResume.m());
        }
        builder.o();
        m_2.H(builder.b, (Iterable) subt);
        // The children list is attached before subt is reused for the value from trace.r.b().
        subt = trace.r.b();

        builder.o();
        m_2.J(builder.b, (rb.k_2) subt);
        m_2 metrics = builder.m();
        rb.d_2 fcm = rb.d_2.FOREGROUND_BACKGROUND;
        trace.b.d(metrics, fcm);
    }
}
