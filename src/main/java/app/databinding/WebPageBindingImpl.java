/*
 * Binds the web page layout by mapping its five views into the parent's fields. It keeps no
 * variables and observes nothing. Its dirty flags only mark the first rebind as pending, and
 * executeBindings then clears them without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import jp.co.valvilio.health.android.R;

public final class WebPageBindingImpl extends WebPageBinding
{
    public WebPageBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The slots are root 0, loading 1, scroll 2, web view 3 and close button 4, taken from the
        // id map below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private WebPageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The parent expects the button first, so slot 4 comes before slots 1 to 3.
        super(bindingComponent, view, (MaterialButton) views[4], (CircularProgressIndicator) views[1],
                (NestedScrollView) views[2], (WebView) views[3]);
        dirtyFlags = -1L;
        // The root frame layout is cast only to clear its tag and is not kept.
        FrameLayout rootContainer = (FrameLayout) views[0];
        rootContainer.setTag(null);
        // Stores this binding on the root view under the data binding key, so it can be looked up
        // from the view.
        view.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks the pending first rebind.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object view, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view is bound to data, so a binding pass only clears the pending mark.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public long dirtyFlags;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The loading id comes from a different resource class than the other three ids.
        sViewsWithIds.put(jp.co.valvilio.health.android.R.id.view_loading, 1);
        sViewsWithIds.put(R.id.view_scroll, 2);
        sViewsWithIds.put(R.id.view_website, 3);
        sViewsWithIds.put(R.id.button_close, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, because this class keeps no variables.
        boolean variableSet = true;
        return variableSet;
    }
}
