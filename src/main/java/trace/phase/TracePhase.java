package trace.phase;

import trace.phase.c_2;
import kotlin.Unit;

/**
 * Pipeline with the phases Before, State and After.
 */
public final class TracePhase extends wf.d_2<c_2, Unit> {

    public static final wf.g_2 beforePhase = new wf.g_2("Before");
    public static final wf.g_2 statePhase = new wf.g_2("State");
    public static final wf.g_2 afterPhase = new wf.g_2("After");
    public final boolean enabled;

    public TracePhase(boolean enabled) {
        // Phases are passed as Before, State, After; the phase objects are static, so every
        // instance shares them.
        super(beforePhase, statePhase, afterPhase);
        this.enabled = enabled;
    }

    @Override
    public boolean d() {
        return enabled;
    }
}
