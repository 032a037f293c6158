/*
 * Builds name-keyed CachedSerializer instances that wrap a kotlinx KSerializer in a
 * CachedSerializerAdapter. It also acts as a Supplier whose zza result comes from the jb_2 call
 * chain.
 */
package serializers

import app.analytics3.Supplier
import app.analytics3.SupplierDefaults
import app.serialization.cache.CachedSerializer
import app.serialization.cache.CachedSerializerAdapter
import com.google.android.gms.internal.measurement.jb_2
import kotlinx.serialization.KSerializer

internal object PrimitiveSerializerFactory : Supplier {

    @JvmStatic
    fun <T> createPrimitiveSerializer(
        name: String,
        primitiveSerializer: KSerializer<T>
    ) = CachedSerializer(
        name,
        CachedSerializerAdapter(primitiveSerializer)
    )

    override fun zza(): Any? {
        // the list is read but not used
        val defaultValues = SupplierDefaults.values
        return jb_2.b.zza().o()
    }
}
