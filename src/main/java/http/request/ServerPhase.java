/*
 * Ktor pipeline with an Object subject and an HttpRequestBuilder context, fixed to five phases,
 * whose development mode is chosen once at construction.
 */
package http.request;

import io.ktor.util.pipeline.PipelinePhase;
import io.ktor.util.pipeline.Pipeline;

public final class ServerPhase extends Pipeline<Object, HttpRequestBuilder> {
    /**
     * The phases are shared static objects, so interceptors on any instance refer to the same
     * phase.
     */
    public static final PipelinePhase BEFORE = new PipelinePhase("Before");
    public static final PipelinePhase STATE = new PipelinePhase("State");
    public static final PipelinePhase MONITORING = new PipelinePhase("Monitoring");
    public static final PipelinePhase ENGINE = new PipelinePhase("Engine");
    public static final PipelinePhase RECEIVE = new PipelinePhase("Receive");
    /**
     * Final, so getDevelopmentMode never changes after construction.
     */
    public final boolean enabled;

    public ServerPhase(boolean enabled) {
        // The array order Before, State, Monitoring, Engine, Receive is the order in which the
        // pipeline runs its phases.
        super(new PipelinePhase[]{BEFORE, STATE, MONITORING, ENGINE, RECEIVE});
        this.enabled = enabled;
    }

        @Override
    public final boolean getDevelopmentMode() {
        return this.enabled;
    }
}
