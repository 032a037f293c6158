/*
 * Holds an icon, a container and two text views for an icon-and-text row and asks subclasses to
 * handle variable assignment.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class IconTextBinding extends ViewDataBinding
{
    public final AppCompatImageView icon;
    public final ConstraintLayout container;
    public final MaterialTextView titleText;
    public final MaterialTextView valueText;
    /**
     * Fixed at 0 in the static block.
     */
    public static final int layoutId;
    
    static {
        layoutId = 0;
    }
    
    public IconTextBinding(final Object bindingComponent, final View view, final AppCompatImageView icon, final ConstraintLayout container, final MaterialTextView titleText, final MaterialTextView valueText) {
        // Zero local field slots, so nothing here is observed.
        super(bindingComponent, view, 0);
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.valueText = valueText;
    }
    
    /**
     * Subclasses return whether they know the given variable id.
     */
    public abstract boolean setVariable(int variableId, Object variable);
}
