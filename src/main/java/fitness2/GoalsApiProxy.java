/*
 * Proxy that talks over the given binder using the goals API interface descriptor.
 */
package fitness2;

import android.os.IBinder;

public final class GoalsApiProxy extends BaseApiProxy
{
    public GoalsApiProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitGoalsApi");
    }
}
