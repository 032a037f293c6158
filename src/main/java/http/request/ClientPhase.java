package http.request;

import pipeline.Phase;
import pipeline.PhasedPipeline;

public final class ClientPhase extends PhasedPipeline<Object, HttpRequestBuilder> {
    public static final Phase BEFORE = new Phase("Before");
    public static final Phase STATE = new Phase("State");
    public static final Phase TRANSFORM = new Phase("Transform");
    public static final Phase RENDER = new Phase("Render");
    public static final Phase SEND = new Phase("Send");
    /**
     * Final, so isEnabled returns the constructor's value for the object's whole life.
     */
    public final boolean enabled;

    public ClientPhase(boolean enabled) {
        // Phases are handed over in this order, ending with Send.
        super(new Phase[]{BEFORE, STATE, TRANSFORM, RENDER, SEND});
        this.enabled = enabled;
    }

        @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
