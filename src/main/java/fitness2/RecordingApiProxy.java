/*
 * Proxy that talks over the given binder using the recording API interface descriptor.
 */
package fitness2;

import android.os.IBinder;

public final class RecordingApiProxy extends BaseApiProxy
{
    public RecordingApiProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitRecordingApi");
    }
}
