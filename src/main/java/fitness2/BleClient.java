/*
 * Client for the BLE fitness service, built by BleClientBuilderB or BleClientBuilderC. It supplies
 * the interface descriptor, the start action and the minimum package version, and it turns the
 * connected binder into a BleApiProxy.
 */
package fitness2;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import api.ApiClient;
import client.ClientSettings;

public final class BleClient extends BaseFitnessClient
{
    public static final int DEFAULT_FLAGS;

    static
    {
        DEFAULT_FLAGS = 0;
        // The two builders are created and then discarded, so the only effect is that their
        // classes are loaded.
        new BleClientBuilderC();
        new BleClientBuilderB();
    }

    public BleClient(Context context, Looper looper, ClientSettings settings, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener failedListener)
    {
        // checkEnumValue turns 61 into 59 before ServiceClient sees it.
        super(61, context, looper, callbacks, failedListener, settings);
    }

    @Override
    public final int getMinApkVersion()
    {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder)
    {
        IInterface iInterface = null;
        // A null binder yields null. A BleApiProxy already held locally by the binder is reused,
        // and anything else is wrapped in a new proxy.
        if (iBinder != null)
        {
            IInterface local = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IGoogleFitBleApi");
            iInterface = local instanceof BleApiProxy ? (BleApiProxy) local : new BleApiProxy(iBinder);
        }
        return iInterface;
    }

    @Override
    public final String getServiceDescriptor()
    {
        return "com.google.android.gms.fitness.internal.IGoogleFitBleApi";
    }

    @Override
    public final String getStartServiceAction()
    {
        return "com.google.android.gms.fitness.BleApi";
    }

}
