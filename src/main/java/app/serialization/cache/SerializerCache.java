package app.serialization.cache;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Result;

import kotlinx.serialization.KSerializer;

/**
 * Holds serializer results keyed by a list of {@link SerializationType} values.
 */
public final class SerializerCache<T> {
    /**
     * ConcurrentHashMap rejects null keys and values. Result lets a failure be stored under its
     * key.
     */
    public final ConcurrentHashMap<List<SerializationType>, Result<KSerializer<T>>> cache = new ConcurrentHashMap<>();
}
