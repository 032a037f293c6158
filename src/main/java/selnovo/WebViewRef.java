/*
 * WeakReference to a WebView, which does not stop it from being garbage collected.
 */
package selnovo;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebViewRef extends WeakReference<WebView> {
    public WebViewRef(WebView webView) {
        super(webView);
    }
}
