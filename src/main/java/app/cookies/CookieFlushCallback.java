/*
 * Ignores the value it is handed and flushes the cookie store to persistent storage.
 */
package app.cookies;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

public final class CookieFlushCallback implements ValueCallback {

    @Override
    public final void onReceiveValue(Object removed) {
        CookieManager.getInstance().flush();
    }
}
