/*
 * Measures constraint-layout widgets through a shared MeasureState: measure fills the state from a
 * widget, lets the listener compute sizes into it, then copies the results back to the widget.
 * applyDimensions sets a container's size with minimums temporarily cleared and then runs the
 * layout pass, and collectMatchConstraints records which children have a MATCH_CONSTRAINT
 * dimension. One MeasureState is reused by every call, so its contents hold only until the next
 * measure.
 */
package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.layout.widgets.Widget;
import app.layout.widgets.WidgetContainer;

import java.util.ArrayList;

public final class ConstraintWidgetMeasurer {
    public final WidgetContainer layout;
    public final MeasureState measureState = new MeasureState();
    /**
     * Rebuilt on each collectMatchConstraints call; holds children with either dimension set to
     * MATCH_CONSTRAINT.
     */
    public final ArrayList<Widget> matchConstraintWidgets = new ArrayList<>();

    public interface MeasureListener {
    }

    /**
     * Input and output slots for one measure call; index 0 of a widget's arrays is read as
     * horizontal and index 1 as vertical.
     */
    public static final class MeasureState {
        public int baseline;
        public int height;
        public Widget.SizeBehavior horizontalBehavior;
        public boolean inRatioMode;
        public int measureMode;
        public int measuredHeight;
        public boolean measureSuccessful;
        public int measuredWidth;
        public Widget.SizeBehavior verticalBehavior;
        public int width;
    }

    public ConstraintWidgetMeasurer(WidgetContainer container) {
        this.layout = container;
    }

    public final boolean measure(int i, Widget widget, MeasureListener listener) {
        MeasureState measureState = this.measureState;
        measureState.horizontalBehavior = widget.dimensionBehaviors[0];
        measureState.verticalBehavior = widget.dimensionBehaviors[1];
        measureState.width = widget.getWidth();
        this.measureState.height = widget.getHeight();
        MeasureState state = this.measureState;
        // Cleared first so a listener that does not report success leaves the call returning
        // false.
        state.measureSuccessful = false;
        state.measureMode = i;
        Widget.SizeBehavior horizontal = state.horizontalBehavior;
        Widget.SizeBehavior matchConstraint = Widget.SizeBehavior.MATCH_CONSTRAINT;
        boolean horizontalMatch = horizontal == matchConstraint;
        boolean verticalMatch = state.verticalBehavior == matchConstraint;
        boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f;
        boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f;
        int[] matchDefaults = widget.matchConstraintDefaults;
        // A MATCH_CONSTRAINT side with a positive ratio, e.g. 1.5, and match default 4 is passed
        // to the listener as FIXED; the widget's own behaviors are left unchanged.
        if (horizontalRatio && matchDefaults[0] == 4) {
            state.horizontalBehavior = Widget.SizeBehavior.FIXED;
        }
        if (verticalRatio && matchDefaults[1] == 4) {
            state.verticalBehavior = Widget.SizeBehavior.FIXED;
        }
        ((ConstraintLayout.c_2) listener).b(widget, this.measureState);
        widget.setWidth(this.measureState.measuredWidth);
        widget.setHeight(this.measureState.measuredHeight);
        widget.hasBaseline = this.measureState.inRatioMode;
        widget.baselineDistance = this.measureState.baseline;
        widget.hasBaseline = this.measureState.baseline > 0;
        // Mode is reset to 0 after the listener returns, while the measured values stay in the
        // state.
        this.measureState.measureMode = 0;
        return this.measureState.measureSuccessful;
    }

    public final void applyDimensions(WidgetContainer container, int size, int width, int height) {
        int savedMinWidth = container.minWidth;
        int growthSize = container.minHeight;

        // Minimum sizes are cleared so the new dimensions are applied as given.
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);

        // Negative minimums are restored as 0, e.g. a saved minWidth of -5 becomes 0.
        container.minWidth = savedMinWidth < 0 ? 0 : savedMinWidth;
        container.minHeight = growthSize < 0 ? 0 : growthSize;

        // The pass value goes to this.layout before its applyLayout runs; the container argument
        // only gets the new size and minimums.
        this.layout.measurePass = size;
        this.layout.applyLayout();
    }

    public final void collectMatchConstraints(WidgetContainer container) {
        int size = container.children.size();
        matchConstraintWidgets.clear();
        for (int i = 0; i < size; i++) {
            Widget widget = container.children.get(i);
            Widget.SizeBehavior[] behaviors = widget.dimensionBehaviors;
            Widget.SizeBehavior horizontal = behaviors[0];
            Widget.SizeBehavior matchConstraint = Widget.SizeBehavior.MATCH_CONSTRAINT;
            if (horizontal == matchConstraint || behaviors[1] == matchConstraint) {
                matchConstraintWidgets.add(widget);
            }
        }
        // Marks the container's graph dirty after every collection, even if no widget matched.
        container.graph.dirty = true;
    }
}
