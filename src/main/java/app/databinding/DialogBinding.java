/*
 * Declares a dialog binding with a button, four texts and two variables, dialogModel and title,
 * and inflates it from the item_challenge_completed layout. No local fields are observed, so the
 * abstract setters are the declared way to supply its data.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.viewdata.ChallengeCompletedViewDataModel;

public abstract class DialogBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialButton button;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView bodyText;
    public final MaterialTextView footerText;
    public ChallengeCompletedViewDataModel dialogModel;
    public String title;

    static {
        DEFAULT_VALUE = 0;
    }

    public DialogBinding(Object _bindingComponent, View _root, MaterialButton button, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView bodyText, MaterialTextView footerText) {
        // no observed local fields
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }

    public abstract void setTitle(String title);

    public abstract void setDialogModel(ChallengeCompletedViewDataModel dialogModel);

    /**
     * Uses the default binding component. With attachToRoot false, the parent only supplies layout
     * parameters and the caller must add the returned root itself.
     */
    public static DialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_challenge_completed, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
