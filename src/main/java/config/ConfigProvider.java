/*
 * Supplies ratio, timeout and enabled config values; fetchValues reports completion through its
 * Continuation.
 */
package config;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface ConfigProvider {

    Object fetchValues(Continuation<? super Unit> continuation);

    Double getRatio();

    Duration getTimeout();

    Boolean getEnabled();
}
