/*
 * WeakReference to a View, which does not stop the View from being garbage collected.
 */
package selnovo;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewRef extends WeakReference<View> {
    public ViewRef(View view) {
        super(view);
    }
}
