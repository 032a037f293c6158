/*
 * Supplies HTTP redirect helpers: a set of methods, the redirect plugin's attribute key, and a
 * test for redirect statuses.
 */
package app.network.client;

import java.util.Set;

import kotlin.collections.SetsKt;

import io.ktor.http.HttpMethod;
import net.jalvovia.ExpectedErrorCode;

import io.ktor.util.AttributeKey;

/**
 * RedirectUtils - HTTP 重定向工具类
 */
public final class RedirectUtils {

    /**
     * Only GET and HEAD are in this read-only set.
     */
    public static final Set<HttpMethod> REDIRECT_METHODS = SetsKt.setOf(
            new HttpMethod[]{HttpMethod.Companion.getGet(), HttpMethod.Companion.getHead()});
    public static final AttributeKey PluginName = com.google.android.gms.internal.measurement.e0_2.a("io.ktor.client.plugins.HttpRedirect");

    /**
     * Compares by the numeric value field, so any ExpectedErrorCode with the same code as one of
     * the five redirect constants counts. For example, a value equal to FOUND.value returns true,
     * and every other value returns false.
     */
    public static final boolean isRedirectStatus(ExpectedErrorCode error) {
        int value = error.value;
        return value == ExpectedErrorCode.MOVED_PERMANENTLY.value || value == ExpectedErrorCode.FOUND.value
                || value == ExpectedErrorCode.TEMPORARY_REDIRECT.value || value == ExpectedErrorCode.PERMANENT_REDIRECT.value
                || value == ExpectedErrorCode.SEE_OTHER.value;
    }
}
