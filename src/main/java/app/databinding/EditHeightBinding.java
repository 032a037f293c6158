/*
 * Declares the views and view model slot for the height-editing screen as public final fields that
 * a concrete subclass fills. It leaves setViewModel abstract, so a subclass decides how a new
 * model reaches the views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.data.height.edit.EditHeightViewModel;

public abstract class EditHeightBinding extends ViewDataBinding
{
    public final Group group;
    public final LinearLayoutCompat firstRow;
    public final LinearLayoutCompat secondRow;
    public final LinearLayoutCompat thirdRow;
    public final MaterialTextView titleText;
    public final MaterialTextView valueText;
    public final MaterialTextView unitText;
    public final MaterialToolbar toolbar;
    /**
     * Mutable, unlike the view fields; the subclass setter assigns it.
     */
    public EditHeightViewModel viewModel;
    
    public EditHeightBinding(final Object bindingComponent, final View view, final Group group, final LinearLayoutCompat firstRow, final LinearLayoutCompat secondRow, final LinearLayoutCompat thirdRow, final MaterialTextView titleText, final MaterialTextView valueText, final MaterialTextView unitText, final MaterialToolbar toolbar) {
        // Passes one local field slot to ViewDataBinding, so the subclass can observe one value.
        super(bindingComponent, view, 1);
        this.group = group;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.titleText = titleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.toolbar = toolbar;
    }
    
    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(final EditHeightViewModel p0);
}
