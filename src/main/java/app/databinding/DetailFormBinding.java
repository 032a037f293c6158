/*
 * Holds the action button and four text views of a finished-challenge item, plus a title and a
 * ChallengeFinishedViewDataModel that a concrete subclass binds through the abstract setters.
 * inflate builds the item_yoyakusuri_challenge_finished layout and returns its binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewdata.ChallengeFinishedViewDataModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base Binding class for a detail form
 */
public abstract class DetailFormBinding extends ViewDataBinding  {
    public static final int DEFAULT_ID = 0;
    // variables
    public String mTitle;
    public ChallengeFinishedViewDataModel mDetail;
    // views
    @NonNull
    public final MaterialButton buttonAction;
    @NonNull
    public final MaterialTextView textThird;
    @NonNull
    public final MaterialTextView textForth;
    @NonNull
    public final MaterialTextView textFirst;
    @NonNull
    public final MaterialTextView textSecond;

    /**
     * The text views arrive in the order third, forth, first, second rather than in name order;
     * since all four are MaterialTextView, a wrong position compiles silently.
     */
    public DetailFormBinding(Object obj, View view, @NonNull MaterialButton buttonAction, @NonNull MaterialTextView textThird, @NonNull MaterialTextView textForth,
                                @NonNull MaterialTextView textFirst, @NonNull MaterialTextView textSecond) {
        // No observable fields are tracked, so values reach the views only through the setters.
        super(obj, view, 0);
        this.buttonAction = buttonAction;
        this.textThird = textThird;
        this.textForth = textForth;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setDetail(@Nullable ChallengeFinishedViewDataModel detail);

    /**
     * Uses the default DataBindingComponent; inflateInternal's generic result is cast to this
     * type, so the layout must yield a DetailFormBinding, or a ClassCastException follows.
     */
    public static DetailFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_yoyakusuri_challenge_finished, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
