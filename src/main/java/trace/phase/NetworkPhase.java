package trace.phase;

import trace.phase.d_2;
import app.http.b_2;

/**
 * Pipeline with the phases Receive, Parse, Transform, State and After.
 */
public final class NetworkPhase extends wf.d_2<d_2, b_2> {

    public static final wf.g_2 receivePhase = new wf.g_2("Receive");
    public static final wf.g_2 parsePhase = new wf.g_2("Parse");
    public static final wf.g_2 transformPhase = new wf.g_2("Transform");
    public static final wf.g_2 statePhase = new wf.g_2("State");
    public static final wf.g_2 afterPhase = new wf.g_2("After");
    public final boolean enabled;

    public NetworkPhase(boolean enabled) {
        // Phases are passed as Receive, Parse, Transform, State, After; the phase objects are
        // static and shared by every TracePhase-free instance of this class.
        super(receivePhase, parsePhase, transformPhase, statePhase, afterPhase);
        this.enabled = enabled;
    }

    @Override
    public boolean d() {
        // Returns the final constructor flag, fixed for the pipeline's lifetime.
        return enabled;
    }
}
