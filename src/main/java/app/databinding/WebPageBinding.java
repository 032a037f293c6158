/*
 * Declares the binding for an in-app web page view: a web view inside a nested scroll view, a
 * circular loading indicator and a close button. No variables or observed fields are involved.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class WebPageBinding extends ViewDataBinding
{
    public WebPageBinding(Object obj, View view, MaterialButton buttonClose, CircularProgressIndicator viewLoading, NestedScrollView viewScroll, WebView viewWebsite) {
        // Passing 0 means no observable fields; the loading indicator and the web view are driven
        // by screen code, not by data.
        super(obj, view, 0);
        this.closeButton = buttonClose;
        this.loadingIndicator = viewLoading;
        this.scrollContainer = viewScroll;
        this.webView = viewWebsite;
    }

    public final MaterialButton closeButton;
    public final CircularProgressIndicator loadingIndicator;
    public final NestedScrollView scrollContainer;
    public final WebView webView;
}
