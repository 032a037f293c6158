/*
 * Runs a built HTTP request as a Kotlin suspend call.
 */
package app.network.client;

import io.ktor.client.call.HttpClientCall;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.coroutines.Continuation;

/**
 * ResponseExecutor - HTTP 请求执行器接口，用于执行 HTTP 请求并返回响应
 */
public interface ResponseExecutor {
    /**
     * The continuation argument follows the suspend calling convention, so the returned Object is
     * either the HttpClientCall or the suspension marker.
     */
    Object execute(HttpRequestBuilder requestBuilder, Continuation<? super HttpClientCall> continuation);
}
