package http.request;

import pipeline.Phase;
import pipeline.PhasedPipeline;

public final class ServerPhase extends PhasedPipeline<Object, HttpRequestBuilder> {
    /**
     * Separate objects from ClientPhase's phases, even where the names match.
     */
    public static final Phase BEFORE = new Phase("Before");
    public static final Phase STATE = new Phase("State");
    public static final Phase MONITORING = new Phase("Monitoring");
    public static final Phase ENGINE = new Phase("Engine");
    public static final Phase RECEIVE = new Phase("Receive");
    /**
     * Final, so isEnabled never changes after construction.
     */
    public final boolean enabled;

    public ServerPhase(boolean enabled) {
        super(new Phase[]{BEFORE, STATE, MONITORING, ENGINE, RECEIVE});
        this.enabled = enabled;
    }

        @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
