/*
 * Writes a SignatureUtils event's eventType, sessionData and applicationInfo into an e_2 output,
 * each under a key built once by c_2.a from its field name. The shared INSTANCE keeps no state
 * between calls.
 */
package app.crashlytics.data;

import java.io.IOException;

import pa.c_2;
import pa.d_2;
import pa.e_2;

public final class SessionEventEncoder implements d_2 {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final c_2 EVENT_TYPE = c_2.a("eventType");
    public static final c_2 SESSION_DATA = c_2.a("sessionData");
    public static final c_2 APPLICATION_INFO = c_2.a("applicationInfo");

    @Override
    public final void a(Object value, Object output) throws IOException {
        // These casts throw ClassCastException if the caller passes other types.
        SignatureUtils event = (SignatureUtils) value;
        e_2 objectEncoderContext = (e_2) output;
        objectEncoderContext.e(EVENT_TYPE, event.eventType);
        objectEncoderContext.e(SESSION_DATA, event.sessionData);
        objectEncoderContext.e(APPLICATION_INFO, event.applicationInfo);
    }
}
