/*
 * Base Binder stub for the fitness callback interfaces. The constructor registers the stub under
 * its descriptor, and onTransact checks each call before handing it to dispatchTransaction, which
 * subclasses override to decode their own codes.
 */
package fitness2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseFitnessStub extends Binder implements IInterface
{
    public boolean dispatchTransaction(int i, Parcel parcel)
        throws RemoteException
    {
        throw null;
    }

    @Override
    public final IBinder asBinder()
    {
        return this;
    }

    public BaseFitnessStub(String s)
    {
        // Registering itself lets queryLocalInterface in the same process return this object
        // instead of a proxy.
        this.attachInterface(this, s);
    }

    // Codes above the user range go to Binder first; the others must carry this interface.
    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel1, int i1)
        throws RemoteException
    {
        boolean z;
        if (i > 16777215)
        {
            z = super.onTransact(i, parcel, parcel1, i1);
            if (z)
            {
                return z;
            }
        } else parcel.enforceInterface(this.getInterfaceDescriptor());
        // Reached for user-range codes and for system codes that Binder did not handle.
        return this.dispatchTransaction(i, parcel);
    }
}
