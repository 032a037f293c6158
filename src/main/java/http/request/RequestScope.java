package http.request;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import net.jalvovia.DefaultRequestHeaders;
import net.jalvovia.SettingsHolder;
import net.jalvovia.Url;
import platform.store.StateStore;

/**
 * Exposes URL, DefaultRequestHeaders, attribute store and call context alongside settings and a
 * coroutine scope.
 */
public interface RequestScope extends SettingsHolder, CoroutineScope {
   Url getUrl();
   DefaultRequestHeaders getMethod();
   StateStore getAttributes();
   @Override
   CoroutineContext getCallContext();
}
