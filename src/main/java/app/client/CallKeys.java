/*
 * Holds two shared constants: a coroutine name for call contexts and an attribute key for the
 * client configuration.
 */
package app.client;

import kotlinx.coroutines.CoroutineName;
import io.ktor.util.AttributeKey;
import io.ktor.client.HttpClientConfig;

public final class CallKeys {
    public static final CoroutineName CALL_CONTEXT = new CoroutineName("call-context");
    public static final AttributeKey<HttpClientConfig<?>> CLIENT_CONFIG = new AttributeKey<>("client-config");
}
