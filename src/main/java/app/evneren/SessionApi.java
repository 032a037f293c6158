package app.evneren;

import kotlin.coroutines.Continuation;

import app.health.model.Banner;

public interface SessionApi {

    void setUserId(String id);

    /**
     * This is a Kotlin suspend function seen from Java, so the Banner result arrives through cb.
     */
    Object fetchSession(String appId, String cachedBody, String userId, Continuation<? super Banner> cb);
}
