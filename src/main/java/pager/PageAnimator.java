/*
 * Turns pager scroll callbacks into a fractional position between two neighbouring pages, and
 * calls onPageSettled for the pages the scroll has moved past since the previous call.
 */
package pager;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public abstract class PageAnimator {
    /**
     * Left and right page indexes from the previous in-range call; both are -1 before the first
     * one.
     */
    public int count = -1;
    public int selectedPosition = -1;

    public abstract int getCount();

    public abstract void onPageSettled();

    public final void onPageScrolled(float positionOffset, int position) {
        float scrollPosition = position + positionOffset;
        int lastIndex = getCount() - 1;
        boolean tab;
        if (scrollPosition == (lastIndex)) {
            tab = true;
        }
        else {
            tab = false;
        }
        // On the last page, step back slightly so the right neighbour stays in range.
        float index = tab ? lastIndex - 0.0001f : scrollPosition;
        int leftIndex = (int) index;
        int rightIndex = leftIndex + 1;
        if (rightIndex > lastIndex || leftIndex < 0) {
            return;
        }

        // index % 1 is the fraction; for example, position 2 with offset 0.25 gives 0.25 between
        // pages 2 and 3.
        updatePosition(index % 1, leftIndex);

        if (count != -1) {
            // A forward move fires one call per step; for example, moving the left page from 1 to
            // 3 fires two.
            if (leftIndex > count) {
                for (int settled : RangesKt.until(count, leftIndex)) {
                    onPageSettled();
                }
            }

            // A backward move fires 1 + (selectedPosition - rightIndex) calls; for example, moving
            // the right page from 4 to 2 fires three.
            if (rightIndex < selectedPosition) {
                onPageSettled();
                for (int settled : new IntRange(rightIndex + 1, selectedPosition)) {
                    onPageSettled();
                }
            }
        }

        count = leftIndex;
        selectedPosition = rightIndex;
    }

    public abstract void updatePosition(float positionOffset, int leftIndex);
}
