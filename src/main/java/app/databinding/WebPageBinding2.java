/*
 * Holds a close button and a WebView as final fields, stored once through the constructor, with no
 * model variable.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class WebPageBinding2 extends ViewDataBinding {

    @NonNull
    public final MaterialButton buttonClose;

    @NonNull
    public final WebView webView;

    public WebPageBinding2(final Object bindingComponent, @NonNull final View view,
            @NonNull final MaterialButton buttonClose, @NonNull final WebView webView) {
        // Zero local fields: nothing is observed.
        super(bindingComponent, view, 0);
        this.buttonClose = buttonClose;
        this.webView = webView;
    }
}
