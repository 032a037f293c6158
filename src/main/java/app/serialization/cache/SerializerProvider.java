/*
 * Returns a serializer typed T for a class passed as KClass of Object.
 */
package app.serialization.cache;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

public interface SerializerProvider<T> {
    KSerializer<T> serializerFor(KClass<Object> kClass);
}
