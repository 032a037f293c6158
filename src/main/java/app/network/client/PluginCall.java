/*
 * Presents a request builder as a read-only RequestScope for client plugins that run before any
 * HTTP call exists. The constructor reads the builder's method, URL, attributes and headers into
 * final fields, and the getters return them. Anything that needs the call itself goes through
 * requireCall.
 */
package app.network.client;

import io.ktor.client.call.HttpClientCall;

import http.request.RequestScope;

import kotlin.coroutines.CoroutineContext;

import net.jalvovia.Body2;
import io.ktor.http.HttpMethod;
import net.jalvovia.RequestHeadersBody;

import platform.store.AttributeMap;
import platform.store.AttributeStore;

/**
 * PluginCall - HTTP 调用封装类
 *
 * HTTP 请求的构建器封装，用于插件扩展
 */
public final class PluginCall implements RequestScope {

    public final HttpMethod method;
    public final nf.y0_2 url;
    public final AttributeMap attributes;
    public final RequestHeadersBody requestBuilder;

    /**
     * No HttpClientCall is held by this class, so this always throws IllegalStateException.
     */
    public final HttpClientCall requireCall() {
        throw new IllegalStateException("Call is not initialized".toString());
    }

    /**
     * Builder fields are read once here, and the headers are wrapped in a new RequestHeadersBody.
     */
    public PluginCall(if_.d_2 builder) {
        this.method = builder.b;
        this.url = builder.a.b();
        this.attributes = builder.f;
        this.requestBuilder = new RequestHeadersBody(builder.c.b);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // This goes through requireCall, so the method never returns normally.
        requireCall();
        throw null;
    }

    @Override
    public HttpMethod getMethod() {
        return this.method;
    }

    @Override
    public nf.y0_2 getUrl() {
        return this.url;
    }

    @Override
    public AttributeStore getAttributes() {
        return this.attributes;
    }

    @Override
    public Body2 getBody() {
        // Returns the headers wrapper built in the constructor as the body.
        return this.requestBuilder;
    }
}
