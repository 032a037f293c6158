package inapp.mapping;

import com.google.android.gms.internal.measurement.jb_2;

import java.util.List;

import app.analytics3.Supplier;
import app.analytics3.SupplierList;

public final class ServiceSupplier implements Supplier {
    /**
     * first and second behave identically. Only their identity differs.
     */
    public static final ServiceSupplier first = new ServiceSupplier();
    public static final ServiceSupplier second = new ServiceSupplier();

    @Override
    public Object get() {
        // The read is kept for its side effect of loading the class.
        List list = SupplierList.items;
        return jb_2.b.zza().c();
    }
}
