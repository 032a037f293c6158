/*
 * A Supplier with no fields, shared through INSTANCE; each load call returns the object from the
 * zza().C() call chain on jb_2 and keeps no copy.
 */
package app.data.health;

import com.google.android.gms.internal.measurement.jb_2;

import java.util.List;

import app.analytics3.ConfigDefaults;
import app.analytics3.Supplier;

public final class ConfigLoader implements Supplier {

    public static final ConfigLoader INSTANCE = new ConfigLoader();

    @Override
    public Object load() {
        List entries = ConfigDefaults.ENTRIES;
        return jb_2.b.zza().C();
    }
}
