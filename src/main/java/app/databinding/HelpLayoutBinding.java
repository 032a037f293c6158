/*
 * Base binding for a help layout. It holds a close button, a list and title, description and
 * sub-description texts, passed in by position from a subclass such as HelpDialogBindingImpl, and
 * no local fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

abstract public class HelpLayoutBinding extends ViewDataBinding {
    public final MaterialButton buttonClose;
    public final RecyclerView recyclerHelp;
    public final MaterialTextView descriptionText;
    public final MaterialTextView subDescriptionText;
    public final MaterialTextView titleText;

    /**
     * The three MaterialTextView parameters are matched by position only. HelpDialogBindingImpl
     * passes them as description, sub-description, then title.
     */
    public HelpLayoutBinding(Object _bindingComponent, View _root, MaterialButton buttonClose, RecyclerView recyclerHelp, MaterialTextView descriptionText, MaterialTextView subDescriptionText, MaterialTextView titleText) {
        // no observed local fields
        super(_bindingComponent, _root, 0);
        this.buttonClose = buttonClose;
        this.recyclerHelp = recyclerHelp;
        this.descriptionText = descriptionText;
        this.subDescriptionText = subDescriptionText;
        this.titleText = titleText;
    }
}
