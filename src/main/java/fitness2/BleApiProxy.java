/*
 * Proxy that talks over the given binder using the BLE API interface descriptor.
 */
package fitness2;

import android.os.IBinder;

public final class BleApiProxy extends BaseApiProxy
{
    public BleApiProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitBleApi");
    }
}
