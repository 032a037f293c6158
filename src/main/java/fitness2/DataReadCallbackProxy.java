/*
 * Proxy for the data-read callback interface over the given binder, also typed as a
 * DataReadCallback.
 */
package fitness2;

import android.os.IBinder;

public final class DataReadCallbackProxy extends BaseApiProxy implements DataReadCallback
{
    public DataReadCallbackProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.fitness.internal.IDataReadCallback");
    }
}
