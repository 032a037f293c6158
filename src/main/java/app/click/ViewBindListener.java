/*
 * Callback that receives a view together with the item bound to it.
 */
package app.click;

import android.view.View;

public interface ViewBindListener {

    void bind(View view, Object item);
}
