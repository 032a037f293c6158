/*
 * A touch listener that consumes a press landing outside the view's inscribed circle, so only the
 * round area reacts.
 */
package app.home;

import android.view.MotionEvent;
import android.view.View;

public final class RoundTouchListener implements View.OnTouchListener {

    // Consumes presses that land outside the circle inscribed in the view.
    public boolean onTouch(View view, MotionEvent event) {
        boolean isInRect = false;
        // Only the press itself is tested. Every other action returns false and passes through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float centerX = view.getWidth() / 2.0F;
            float centerY = view.getHeight() / 2.0F;
            float x = event.getX() - centerX;
            float y = event.getY() - centerY;
            // The radius is half of the shorter side, so the circle fits inside the view.
            float width = view.getWidth() < view.getHeight()? (float) view.getWidth(): (float) view.getHeight();
            width /= 2;
            float distanceFromCenter = (float) Math.sqrt((x * x) + (y * y));
            // For a 200x100 view, the center is (100, 50) and the radius is 50. A press at (160,
            // 50) is 60 away, so it is consumed.
            if (distanceFromCenter > width)
            {
                isInRect = true;
            }
        }
        return isInRect;
    }
}
