package http.request;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import io.ktor.http.HttpMethod;
import net.jalvovia.SettingsHolder;
import io.ktor.http.Url;
import platform.store.StateStore;

/**
 * Exposes URL, HttpMethod, attribute store and call context alongside settings and a
 * coroutine scope.
 */
public interface RequestScope extends SettingsHolder, CoroutineScope {
   Url getUrl();
   HttpMethod getMethod();
   StateStore getAttributes();
   @Override
   CoroutineContext getCoroutineContext();
}
