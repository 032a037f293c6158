/*
 * Base binding holding a title text and a subtitle text passed in by position, with no local
 * fields observed and no variables declared.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

abstract public class TwoTextBinding extends ViewDataBinding {
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    /**
     * Both parameters share a type, so swapping them still compiles.
     */
    public TwoTextBinding(Object _bindingComponent, View _root, MaterialTextView titleText, MaterialTextView subtitleText) {
        // no observed local fields
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
