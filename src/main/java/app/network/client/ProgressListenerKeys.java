/*
 * Holds the Ktor attribute keys for upload and download progress listeners.
 */
package app.network.client;

import io.ktor.util.AttributeKey;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * ProgressListenerKeys - 进度监听器 Attribute Keys
 */
public final class ProgressListenerKeys {

    /**
     * Function3 of two Longs plus a Continuation is the JVM shape of a Kotlin suspend function
     * that takes two Long arguments.
     */
    public static final AttributeKey<Function3<Long, Long, Continuation<? super Unit>, Object>> UploadProgressKey =
            new AttributeKey<>("UploadProgressListenerAttributeKey");

    public static final AttributeKey<Function3<Long, Long, Continuation<? super Unit>, Object>> DownloadProgressKey =
            new AttributeKey<>("DownloadProgressListenerAttributeKey");
}
