/*
 * Abstract binding for an ongoing-challenge list item, with two buttons, four text views, an item
 * and a text variable. Subclasses bind through setItem and setText, and inflate builds the
 * item_yoyakusuri_challenge_ongoing layout with the default component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.viewdata.ChallengeOngoingViewDataModel;

public abstract class StringItemBinding extends ViewDataBinding {
    public static final int LAYOUT_ID;
    public final MaterialButton actionButton;
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;
    public final MaterialTextView thirdText;
    public final MaterialTextView fourthText;
    public final MaterialButton secondActionButton;

    static {
        LAYOUT_ID = 0;
    }

    public StringItemBinding(Object bindingComponent, View view, MaterialButton actionButton, MaterialTextView firstText, MaterialTextView secondText, MaterialTextView thirdText, MaterialTextView fourthText, MaterialButton secondActionButton) {
        // Passes 0 as the local field count, so nothing is observed.
        super(bindingComponent, view, 0);
        this.actionButton = actionButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.secondActionButton = secondActionButton;
    }

    /**
     * Written directly, neither item nor text requests a rebind. The abstract setters exist for
     * that.
     */
    public ChallengeOngoingViewDataModel item;
    public String text;

    public abstract void setText(String text);

    public abstract void setItem(ChallengeOngoingViewDataModel item);

    public static StringItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to root.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_yoyakusuri_challenge_ongoing, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
