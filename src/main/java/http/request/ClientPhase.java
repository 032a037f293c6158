/*
 * Ktor pipeline with an Object subject and an HttpRequestBuilder context, fixed to five phases,
 * whose development mode is chosen once at construction.
 */
package http.request;

import io.ktor.util.pipeline.PipelinePhase;
import io.ktor.util.pipeline.Pipeline;

public final class ClientPhase extends Pipeline<Object, HttpRequestBuilder> {
    /**
     * The phases are shared static objects, so interceptors on any instance refer to the same
     * phase.
     */
    public static final PipelinePhase BEFORE = new PipelinePhase("Before");
    public static final PipelinePhase STATE = new PipelinePhase("State");
    public static final PipelinePhase TRANSFORM = new PipelinePhase("Transform");
    public static final PipelinePhase RENDER = new PipelinePhase("Render");
    public static final PipelinePhase SEND = new PipelinePhase("Send");
    /**
     * Final, so getDevelopmentMode returns the constructor's value for the object's whole life.
     */
    public final boolean enabled;

    public ClientPhase(boolean enabled) {
        // The array order Before, State, Transform, Render, Send is the order in which the
        // pipeline runs its phases.
        super(new PipelinePhase[]{BEFORE, STATE, TRANSFORM, RENDER, SEND});
        this.enabled = enabled;
    }

        @Override
    public final boolean getDevelopmentMode() {
        return this.enabled;
    }
}
