/*
 * Thin wrappers over kotlinx.serialization builders for list, map and nullable serializers, plus a
 * String serializer on String.Companion.
 */
package app.serialization2

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.KSerializer

internal fun <T> createListSerializer(elementSerializer: KSerializer<T>) = ListSerializer(elementSerializer)

internal fun <K, V> createMapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>) =
    MapSerializer(keySerializer, valueSerializer)

@Suppress("UNCHECKED_CAST")
internal fun <T> KSerializer<T>.makeNullable(): KSerializer<T?> =
    when {
        // A serializer whose descriptor is already nullable is returned as is, so it is never
        // wrapped twice. Otherwise the cast to Any makes the nullable extension usable.
        descriptor.isNullable -> this as KSerializer<T?>
        else -> (this as KSerializer<Any>).nullable as KSerializer<T?>
    }

internal val String.Companion.String : KSerializer<String> get() = serializer()
