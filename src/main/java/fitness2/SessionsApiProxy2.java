/*
 * Proxy that talks over the given binder using the sessions API interface descriptor.
 */
package fitness2;

import android.os.IBinder;

public final class SessionsApiProxy2 extends BaseApiProxy
{
    public SessionsApiProxy2(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitSessionsApi");
    }
}
