/*
 * Decodes data-read callbacks that arrive over Binder and gathers them in the BatchReadCallback
 * subclass. Each call carries one batch, the batches are merged under the callback's lock, and the
 * result holder is filled once the count reaches the total named in the response.
 */
package fitness2;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import data.FitnessDataResponse;
import text.PrefixedKeyBuilder;

public abstract class DataReadCallbackStub extends BaseFitnessStub implements DataReadCallback
{
    public static final int DEFAULT_FLAGS;

    static
    {
        DEFAULT_FLAGS = 0;
    }

    public DataReadCallbackStub()
    {
        super("com.google.android.gms.fitness.internal.IDataReadCallback");
    }

    // Batches are merged until the announced number of them has arrived.
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel)
        throws RemoteException
    {
        // Code 1 is the only transaction handled, and any other code returns false.
        if ( i == 1 )
        {
            Parcelable.Creator<FitnessDataResponse> creator = FitnessDataResponse.CREATOR;
            int available = Defaults.DEFAULT_FLAGS;
            FitnessDataResponse fitnessDataResponse;
            // A leading zero marks an absent response; otherwise the response follows in the
            // parcel.
            if (parcel.readInt() == 0)
            {
                fitnessDataResponse = null;
            }
            else
            {
                fitnessDataResponse = creator.createFromParcel(parcel);
            }
            available = parcel.dataAvail();
            // Leftover bytes mean the sender wrote more than was read, so the call fails instead
            // of using a partial decode.
            if (available > 0)
            {
                throw new BadParcelableException(PrefixedKeyBuilder.concat("Parcel data not fully consumed, unread size: ", available));
            } else
            {
                // Because of this cast, BatchReadCallback is the only subclass this method can
                // serve. Locking on it makes batches that arrive on different binder threads run
                // one at a time.
                BatchReadCallback batchReadCallback = (BatchReadCallback) this;
                synchronized(batchReadCallback)
                {
                    if (Log.isLoggable("Fitness", 2))
                    {
                        Log.v("Fitness", "Received batch result " + batchReadCallback.batchCount);
                    }
                    if (batchReadCallback.result == null)
                    {
                        batchReadCallback.result = fitnessDataResponse;
                    }
                    else
                    {
                        batchReadCallback.result.merge(fitnessDataResponse);
                    }
                    ++batchReadCallback.batchCount;
                    // With totalBatches of 3, the counts 1 and 2 only merge, and the third call
                    // delivers the result. Later calls push the count past 3 and deliver nothing.
                    if (batchReadCallback.batchCount == batchReadCallback.result.totalBatches)
                    {
                        batchReadCallback.callback.setResult(batchReadCallback.result);
                    }
                }
                return true;
            }
        } else return false;
    }
}
