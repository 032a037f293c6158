package app.evneren;

import kotlin.coroutines.Continuation;

import app.health.model.EvnerenBanner;

public interface SessionApi {

    void setUserId(String id);

    /**
     * This is a Kotlin suspend function seen from Java, so the EvnerenBanner result arrives through cb.
     */
    Object fetchSession(String appId, String cachedBody, String userId, Continuation<? super EvnerenBanner> cb);
}
