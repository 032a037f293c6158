/*
 * Callback that receives a view together with its int position.
 */
package app.click;

import android.view.View;

public interface ViewPositionListener {

    void onViewPositioned(View view, int position);
}
