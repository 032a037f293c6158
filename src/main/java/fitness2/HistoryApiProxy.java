/*
 * Proxy that talks over the given binder using the history API interface descriptor.
 */
package fitness2;

import android.os.IBinder;

public final class HistoryApiProxy extends BaseApiProxy
{
    public HistoryApiProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitHistoryApi");
    }
}
