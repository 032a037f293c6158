/*
 * Declares a binding for the item_group_banner layout, holding a spring dots indicator, a list and
 * a title variable set through an abstract setter. inflate creates it with the default binding
 * component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public abstract class PagerDotsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final SpringDotsIndicator dotsIndicator;
    public final RecyclerView recyclerView;
    public String title;

    static {
        DEFAULT_VALUE = 0;
    }

    public PagerDotsBinding(Object _bindingComponent, View _root, SpringDotsIndicator dotsIndicator, RecyclerView recyclerView) {
        // no observed local fields
        super(_bindingComponent, _root, 0);
        this.dotsIndicator = dotsIndicator;
        this.recyclerView = recyclerView;
    }

    public abstract void setTitle(String title);

    /**
     * Redeclared abstract, so every subclass must decide which variable ids it accepts.
     */
    public abstract boolean setVariable(int variableId, Object variable);

    /**
     * With attachToRoot false, the parent only supplies layout parameters and the caller adds the
     * returned root itself.
     */
    public static PagerDotsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_group_banner, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
