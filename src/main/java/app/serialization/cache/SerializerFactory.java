/*
 * Creates an untyped result from a Kotlin class and a raw list of types.
 */
package app.serialization.cache;

import java.util.ArrayList;

import kotlin.reflect.KClass;

public interface SerializerFactory<T> {
    Object create(KClass kClass, ArrayList types);
}
