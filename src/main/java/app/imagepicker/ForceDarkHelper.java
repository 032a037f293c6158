/*
 * Turns off WebView force-dark rendering for the given settings.
 */
package app.imagepicker;

import android.webkit.WebSettings;

public final class ForceDarkHelper {
    public static void disableForceDark(WebSettings webSettings) {
        // 0 is WebSettings.FORCE_DARK_OFF.
        webSettings.setForceDark(0);
    }
}
