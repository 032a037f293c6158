/*
 * Named counter backed by an AtomicLong starting at 0, which can be sent through an Android
 * Parcel.
 */
package perf.trace;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public final class Counter implements Parcelable {
    public final String name;
    public final AtomicLong count;

    public Counter(String name) {
        this.name = name;
        this.count = new AtomicLong(0);
    }

    /**
     * Reads the name then the count, the order writeToParcel writes them; changing one order
     * without the other corrupts both fields.
     */
    public Counter(Parcel in) {
        name = in.readString();
        count = new AtomicLong(in.readLong());
    }

    public static final Creator<Counter> CREATOR = new Creator<Counter>() {
        @Override
        public Counter createFromParcel(Parcel parcel) {
            return new Counter(parcel);
        }

        @Override
        public Counter[] newArray(int size) {
            return new Counter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // count is read once, so a change made concurrently after this read is not written.
        dest.writeLong(count.get());
    }
}
