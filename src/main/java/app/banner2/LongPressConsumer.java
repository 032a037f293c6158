package app.banner2;

import android.view.View;

/**
 * Always returns true, so every long press is reported as consumed.
 */
public final class LongPressConsumer implements View.OnLongClickListener {

    /**
     * Called when a view has been clicked and held.
     *
     * @param v The view that was clicked and held.
     * @return true if the callback consumed the long click, false otherwise.
     */
    @Override
    public final boolean onLongClick(View v) {
        int i = BannerAdapter.BannerViewHolder.DEFAULT_INDEX;
        return true;
    }
}
