/*
 * Declares the views of a text edit screen, a button, an input field, a list and a toolbar, with
 * no local fields observed. Subclasses say which variable ids they accept.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class TextEditBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final TextInputEditText editText;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    /**
     * The four parameters have distinct types, so a mistake in argument order is caught at compile
     * time.
     */
    public TextEditBinding(Object _bindingComponent, View _root, MaterialButton button, TextInputEditText editText, RecyclerView recyclerView, MaterialToolbar toolbar) {
        // no observed local fields
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract boolean setVariable(int variableId, Object variable);
}
