/*
 * Proxy that talks over the given binder using the config API interface descriptor.
 */
package fitness2;

import android.os.IBinder;

public final class ConfigApiProxy extends BaseApiProxy
{
    public ConfigApiProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitConfigApi");
    }
}
