/*
 * Proxy for the session-read callback interface over the given binder, also typed as
 * AuthCallbacks.
 */
package fitness2;

import android.os.IBinder;

public final class SessionReadCallbackProxy extends BaseApiProxy implements AuthCallbacks
{
    public SessionReadCallbackProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.fitness.internal.ISessionReadCallback");
    }
}
