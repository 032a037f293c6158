/*
 * Removes every WebView cookie, then flushes the store once removal reports back.
 */
package app.cookies;

import android.webkit.CookieManager;

public final class CookieRemoveTask implements Runnable {

    @Override
    public final void run() {
        CookieManager.getInstance().removeAllCookies(new CookieFlushCallback());
    }
}
