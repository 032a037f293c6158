/*
 * Declares an image and three text views for a step detail list item, plus the item model they
 * show. The setter is abstract, the getter returns the stored model, and inflate builds the
 * item_step_detail layout through the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.viewdata.StepDetailViewDataModel;

public abstract class ShapedImageBinding extends ViewDataBinding
{
    public final ShapeableImageView image;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView valueText;
    /**
     * Stays null until a subclass setter assigns it.
     */
    public StepDetailViewDataModel mItem;
    public static final int layoutId;
    
    static {
        layoutId = 0;
    }
    
    public ShapedImageBinding(final Object bindingComponent, final View view, final ShapeableImageView image, final MaterialTextView titleText, final MaterialTextView subtitleText, final MaterialTextView valueText) {
        super(bindingComponent, view, 0);
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
    
    /**
     * Implementations store the item and schedule a rebind.
     */
    public abstract void setItem(final StepDetailViewDataModel p0);

    /**
     * Returns whatever the last setItem stored, or null before any call.
     */
    public StepDetailViewDataModel getItem() {
        return mItem;
    }

    /**
     * Root gives layout params, and the view is attached only when attachToRoot is true.
     */
    public static ShapedImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_step_detail, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
