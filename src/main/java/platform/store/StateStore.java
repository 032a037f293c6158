/*
 * A contract for a store of values keyed by ktor AttributeKey, where each key's type parameter
 * fixes the type of value stored and returned.
 */
package platform.store;

import io.ktor.util.AttributeKey;
import java.util.List;

import kotlin.jvm.functions.Function0;

public interface StateStore {

    <T> T getOrCompute(AttributeKey<T> key, Function0<? extends T> value);

    <T> void put(AttributeKey<T> key, T value);

    <T> T get(AttributeKey<T> key);

    <T> T remove(AttributeKey<T> key);

    List<AttributeKey<?>> keys();

    boolean contains(AttributeKey<?> key);
}
