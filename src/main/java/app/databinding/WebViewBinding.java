/*
 * Holds three buttons, a toolbar and a web view for a web page screen, all set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class WebViewBinding extends ViewDataBinding
{
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialToolbar toolbar;
    public final WebView webView;
    
    public WebViewBinding(final Object bindingComponent, final View view, final MaterialButton firstButton, final MaterialButton secondButton, final MaterialButton thirdButton, final MaterialToolbar toolbar, final WebView webView) {
        // Zero local field slots; no values are observed.
        super(bindingComponent, view, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
