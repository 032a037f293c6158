/*
 * Chooses kotlinx.serialization serializers, either from a runtime value or from a declared type.
 * serializerForValue dispatches on the value: lists, sets, and map keys and values go through
 * commonCollectionSerializer. That function derives one element serializer from the non-null items
 * by calling serializerForValue on each. serializerForType tries a full-type lookup for generic
 * types and otherwise uses the raw class, adding nullability when the type is marked nullable.
 */
@file:OptIn(InternalSerializationApi::class)

package app.serialization

import app.reflect.TypeInfo
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

internal fun commonCollectionSerializer(collection: Collection<*>, module: SerializersModule) : KSerializer<*> {
    val nonNullItems = collection.filterNotNull()
    // Deduplicating by serial name lets [1, 2, 3] yield one Int serializer, while [1, "a"] yields
    // two and fails the check below.
    val serializers = nonNullItems.map { serializerForValue(it, module = module) }.distinctBy { it.descriptor.serialName }
    // All non-null elements must share a single serializer.
    check( serializers.size <= 1 ) {
        "Serializing collections of different element types is not yet supported. Selected serializers: ${serializers.map { it.descriptor.serialName }}"
    }
    // An empty or all-null collection falls back to the String serializer.
    val serializer = serializers.singleOrNull() ?: String.serializer()
    // For [1, null] the Int serializer is not nullable but an element is null, so its nullable
    // form is returned.
    return if (serializer.descriptor.isNullable || collection.none { it == null }) {
        serializer
    } else {
        serializer.nullable
    }
}

internal fun serializerForValue(value: Any?, module: SerializersModule): KSerializer<Any> {
    return when (value) {
        null -> String.serializer().nullable
        is List<*> -> commonCollectionSerializer(value, module).let { serializer ->
            ListSerializer(serializer)
        }
        is Array<*> -> {
            // An array uses the serializer of its first element.
            val first = value.firstOrNull()
            // Only the first element is inspected, and its serializer is returned directly rather
            // than wrapped in a list serializer.
            if (first != null) {
                serializerForValue(first, module)
            } else {
                ListSerializer(String.serializer())
            }
        }
        is Set<*> -> commonCollectionSerializer(value, module).let { SetSerializer(it) }
        is Map<*, *> -> MapSerializer(
            commonCollectionSerializer(value.keys, module),
            commonCollectionSerializer(value.values, module)
        )
        else -> {
            val klass = value::class
            // A contextual serializer registered in the module takes precedence over the class's
            // own serializer.
            module.getContextual(klass) ?: klass.serializer()
        }
    } as KSerializer<Any>
}

// Makes the serializer nullable when the Kotlin type is marked nullable.
internal fun <T : Any> KSerializer<T>.nullableIfMarked(typeInfo: TypeInfo) = when (typeInfo.kotlinType?.isMarkedNullable == true) {
    true -> this.nullable
    else -> this
}

internal fun SerializersModule.serializerForType(typeInfo: TypeInfo): KSerializer<*> {
    val kotlinType = typeInfo.kotlinType
    if ( kotlinType != null ) {
        // Only types with arguments are looked up by their full Kotlin type.
        val serializer = if (kotlinType.arguments.isEmpty()) null else serializerOrNull(kotlinType)
        if (serializer != null) return serializer
    }

    // Reached for types without arguments, when the Kotlin type is null, or when the full-type
    // lookup finds nothing.
    return (getContextual(typeInfo.type) ?: typeInfo.type.serializer())
        .nullableIfMarked(typeInfo)
}
