/*
 * Base binding for an ongoing challenge list item with an action button, an icon, a segmented
 * progress bar and ten text views. It also carries a title string and a
 * ChallengeOngoingViewDataModel, which subclasses take through setTitle and setDetail. The
 * constructor only stores the views it is given. inflate builds the item layout with the default
 * binding component and returns the concrete binding typed as this class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.viewdata.ChallengeOngoingViewDataModel;

import jp.co.valvilio.health.android.presentation.utils.common.progressindicator.SegmentedProgressBar;

public abstract class StepProgressBinding extends ViewDataBinding
{
    public final MaterialButton actionButton;
    public final AppCompatImageView iconImage;
    public final SegmentedProgressBar progressBar;
    /**
     * The ten text views are assigned in parameter order, firstText to tenthText, so a subclass
     * must pass them in that same order.
     */
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;
    public final MaterialTextView thirdText;
    public final MaterialTextView fourthText;
    public final MaterialTextView fifthText;
    public final MaterialTextView sixthText;
    public final MaterialTextView seventhText;
    public final MaterialTextView eighthText;
    public final MaterialTextView ninthText;
    public final MaterialTextView tenthText;
    /**
     * Title and detail are not set by the constructor, so they stay null until the setters run.
     */
    public String title;
    public ChallengeOngoingViewDataModel detail;

    public static final int NO_VALUE = 0;

    public StepProgressBinding(@Nullable final Object bindingComponent,
                                   @NonNull final View root,
                                   @NonNull final MaterialButton actionButton,
                                   @NonNull final AppCompatImageView iconImage,
                                   @NonNull final SegmentedProgressBar progressBar,
                                   @NonNull final MaterialTextView firstText,
                                   @NonNull final MaterialTextView secondText,
                                   @NonNull final MaterialTextView thirdText,
                                   @NonNull final MaterialTextView fourthText,
                                   @NonNull final MaterialTextView fifthText,
                                   @NonNull final MaterialTextView sixthText,
                                   @NonNull final MaterialTextView seventhText,
                                   @NonNull final MaterialTextView eighthText,
                                   @NonNull final MaterialTextView ninthText,
                                   @NonNull final MaterialTextView tenthText)
    {
        // The 0 means this base registers no observed local fields.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setDetail(@Nullable ChallengeOngoingViewDataModel detail);

    /**
     * The layout id decides which concrete binding inflateInternal creates, and the generic result
     * is returned as this type.
     */
    public static StepProgressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_sponsor_challenge_ongoing, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
