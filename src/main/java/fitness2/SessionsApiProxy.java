/*
 * Proxy over the given binder that uses the sensors interface descriptor, which SensorsClient
 * relies on.
 */
package fitness2;

import android.os.IBinder;

public final class SessionsApiProxy extends BaseApiProxy
{
    public SessionsApiProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitSensorsApi");
    }
}
