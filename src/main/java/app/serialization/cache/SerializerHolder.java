/*
 * Immutable wrapper around one serializer; JvmField exposes it as a plain Java field with no
 * getter.
 */
package app.serialization.cache;

import kotlin.jvm.JvmField;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder<T> {
    @JvmField
    public final KSerializer<T> serializer;

    public SerializerHolder(KSerializer<T> serializer) {
        this.serializer = serializer;
    }
}
