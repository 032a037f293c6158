/*
 * Abstract binding for a banner with a button, an image, a container and four text views, plus a
 * model field that subclasses fill through setModel. It registers no observable fields. inflate
 * builds it from the item_search_dish layout using the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.viewdata.DishViewDataModel;

public abstract class EvnerenBannerBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public final MaterialButton button;

    public final ConstraintLayout container;

    public final ShapeableImageView image;

    public final MaterialTextView messageText;

    public final MaterialTextView noteText;

    /**
     * Holds the last model handed to setModel by a subclass. The base class never sets it.
     */
    public DishViewDataModel mModel;

    public final MaterialTextView titleText2;

    public final MaterialTextView expireText;

    public EvnerenBannerBinding(Object bindingComponent, View root, MaterialButton button, ShapeableImageView image, ConstraintLayout container, MaterialTextView titleText2, MaterialTextView messageText, MaterialTextView noteText, MaterialTextView expireText) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.image = image;
        this.container = container;
        this.titleText2 = titleText2;
        this.messageText = messageText;
        this.noteText = noteText;
        this.expireText = expireText;
    }

    /**
     * Implementations store the model and schedule the banner's views to be rebound from it.
     */
    public abstract void setModel(DishViewDataModel model);

    public static EvnerenBannerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns its binding cast to this type. If
        // attachToRoot is true, the inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_search_dish, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
