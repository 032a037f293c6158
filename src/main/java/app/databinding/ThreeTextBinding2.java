/*
 * Holds three text views set once by the constructor, with no variables or binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ThreeTextBinding2 extends ViewDataBinding
{
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView valueText;
    
    public ThreeTextBinding2(final Object bindingComponent, final View view, final MaterialTextView titleText, final MaterialTextView subtitleText, final MaterialTextView valueText) {
        // Zero local field slots.
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
}
