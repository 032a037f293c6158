package analytics;

import com.valvilio.tech.mobile.analytics.Event;

import java.net.HttpCookie;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class AnalyticsProvider {

    /**
     * This single shared instance lives in a static field and stays null until something assigns
     * it.
     */
    public static AnalyticsProvider instance;

    public abstract void trackEvent(Event event);

    public abstract void setPushEnabled(boolean enabled);

    public abstract void setOptedOut(boolean optedOut);

    public abstract void setDebugMode(boolean enabled);

    public abstract String getEndpoint();

    /**
     * Both handlers are set in one call. The first receives the RP cookie once it is fetched; the
     * second receives the error when the fetch fails.
     */
    public abstract void setHandlers(Function1<? super HttpCookie, Unit> cookieHandler, Function1<? super Exception, Unit> errorHandler);

    @kotlin.Deprecated(message = "Use {@link #setShouldTrackEventHandler(ShouldTrackEventHandler)} instead.")
    public abstract void setShouldTrack(boolean shouldTrack);

    public abstract void flush();

    public abstract void reset();

    public abstract void initialize();
}
