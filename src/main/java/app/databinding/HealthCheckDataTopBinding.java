package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.HealthCheckDataTopViewModel;

/**
 * Base for the health-check top screen. It holds 53 view references and the view model, and a
 * subclass supplies the binding logic.
 */
public abstract class HealthCheckDataTopBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton buttonHealthCheckSubmit;

    @NonNull
    public final MaterialButton buttonHealthCheckViewDoctor;

    @NonNull
    public final MaterialCardView cardHealthCheckLeft;

    @NonNull
    public final MaterialCardView cardHealthCheckRight;

    /**
     * There are ten approval images of one type. They are told apart only by their position in the
     * constructor, so a caller passing views by position must keep the numbered order.
     */
    @NonNull
    public final AppCompatImageView imageHealthCheckApproved;

    @NonNull
    public final AppCompatImageView imageHealthCheckApproved2;

    @NonNull
    public final AppCompatImageView imageHealthCheckApproved3;

    @NonNull
    public final AppCompatImageView imageHealthCheckApproved4;

    @NonNull
    public final AppCompatImageView imageHealthCheckApproved5;

    @NonNull
    public final AppCompatImageView imageHealthCheckApproved6;

    @NonNull
    public final AppCompatImageView imageHealthCheckApproved7;

    @NonNull
    public final AppCompatImageView imageHealthCheckApproved8;

    @NonNull
    public final AppCompatImageView imageHealthCheckApproved9;

    @NonNull
    public final AppCompatImageView imageHealthCheckApproved10;

    @NonNull
    public final ShapeableImageView imageHealthCheckAvatar;

    /**
     * The four badge images also share a type. Their order in the parameter list fixes which view
     * each field gets.
     */
    @NonNull
    public final AppCompatImageView imageHealthCheckBadge1;

    @NonNull
    public final AppCompatImageView imageHealthCheckBadge2;

    @NonNull
    public final AppCompatImageView imageHealthCheckBadge3;

    @NonNull
    public final AppCompatImageView imageHealthCheckBadge4;

    /**
     * The divider is a plain View declared between the badge and next images. The constructor
     * keeps it in that same spot, so moving one without the other shifts every later argument.
     */
    @NonNull
    public final View viewHealthCheckDivider;

    @NonNull
    public final AppCompatImageView imageHealthCheckNext;

    @NonNull
    public final AppCompatImageView imageHealthCheckNext2;

    /**
     * The layout fields are ordered as strings, not as numbers: 1, 10, 11, 12, then 2 to 6. The
     * constructor and the assignments follow the same order, so a caller passing layouts by
     * position must also use 1, 10, 11, 12, 2... Numeric order would bind the wrong layouts
     * without any compile error.
     */
    @NonNull
    public final ConstraintLayout layoutHealthCheck1;

    @NonNull
    public final ConstraintLayout layoutHealthCheck10;

    @NonNull
    public final ConstraintLayout layoutHealthCheck11;

    @NonNull
    public final ConstraintLayout layoutHealthCheck12;

    @NonNull
    public final ConstraintLayout layoutHealthCheck2;

    @NonNull
    public final ConstraintLayout layoutHealthCheck3;

    @NonNull
    public final ConstraintLayout layoutHealthCheck4;

    @NonNull
    public final ConstraintLayout layoutHealthCheck5;

    @NonNull
    public final ConstraintLayout layoutHealthCheck6;

    /**
     * The list and viewHealthCheckLatest are separate views. Callers must not assume the
     * RecyclerView is the container.
     */
    @NonNull
    public final RecyclerView listHealthCheckLatest;

    /**
     * The texts come in numbered families of one type: age, point, title and value. Within each
     * family, position alone decides which view each field gets.
     */
    @NonNull
    public final MaterialTextView textHealthCheckAge;

    @NonNull
    public final MaterialTextView textHealthCheckAge2;

    @NonNull
    public final MaterialTextView textHealthCheckAge3;

    @NonNull
    public final MaterialTextView textHealthCheckAverageTitle;

    @NonNull
    public final MaterialTextView textHealthCheckAverageValue;

    @NonNull
    public final MaterialTextView textHealthCheckCampaign;

    @NonNull
    public final MaterialTextView textHealthCheckLastMonthTitle;

    @NonNull
    public final MaterialTextView textHealthCheckLastMonthValue;

    @NonNull
    public final MaterialTextView textHealthCheckPoint;

    @NonNull
    public final MaterialTextView textHealthCheckPoint2;

    @NonNull
    public final MaterialTextView textHealthCheckPoint3;

    @NonNull
    public final MaterialTextView textHealthCheckSpecial;

    @NonNull
    public final MaterialTextView textHealthCheckTitle;

    @NonNull
    public final MaterialTextView textHealthCheckTitle2;

    @NonNull
    public final MaterialTextView textHealthCheckTitle3;

    @NonNull
    public final MaterialTextView textHealthCheckTitle4;

    @NonNull
    public final MaterialTextView textHealthCheckValue;

    @NonNull
    public final MaterialTextView textHealthCheckValue2;

    @NonNull
    public final MaterialTextView textHealthCheckValue3;

    @NonNull
    public final MaterialTextView textHealthCheckValue4;

    @NonNull
    public final MaterialToolbar toolbarHealthCheck;

    @NonNull
    public final LinearLayoutCompat viewHealthCheckLatest;

    /**
     * The subclass setter sets this, and it may be null.
     */
    public HealthCheckDataTopViewModel viewModel;

    /**
     * The constructor takes 53 view arguments in the same order as the fields. A subclass built
     * from a bindings array must cast its entries in exactly this sequence, or same-typed views
     * swap silently.
     */
    public HealthCheckDataTopBinding(final Object bindingComponent, @NonNull final View view,
            @NonNull final MaterialButton buttonHealthCheckSubmit,
            @NonNull final MaterialButton buttonHealthCheckViewDoctor,
            @NonNull final MaterialCardView cardHealthCheckLeft,
            @NonNull final MaterialCardView cardHealthCheckRight,
            @NonNull final AppCompatImageView imageHealthCheckApproved,
            @NonNull final AppCompatImageView imageHealthCheckApproved2,
            @NonNull final AppCompatImageView imageHealthCheckApproved3,
            @NonNull final AppCompatImageView imageHealthCheckApproved4,
            @NonNull final AppCompatImageView imageHealthCheckApproved5,
            @NonNull final AppCompatImageView imageHealthCheckApproved6,
            @NonNull final AppCompatImageView imageHealthCheckApproved7,
            @NonNull final AppCompatImageView imageHealthCheckApproved8,
            @NonNull final AppCompatImageView imageHealthCheckApproved9,
            @NonNull final AppCompatImageView imageHealthCheckApproved10,
            @NonNull final ShapeableImageView imageHealthCheckAvatar,
            @NonNull final AppCompatImageView imageHealthCheckBadge1,
            @NonNull final AppCompatImageView imageHealthCheckBadge2,
            @NonNull final AppCompatImageView imageHealthCheckBadge3,
            @NonNull final AppCompatImageView imageHealthCheckBadge4,
            @NonNull final View viewHealthCheckDivider,
            @NonNull final AppCompatImageView imageHealthCheckNext,
            @NonNull final AppCompatImageView imageHealthCheckNext2,
            @NonNull final ConstraintLayout layoutHealthCheck1,
            @NonNull final ConstraintLayout layoutHealthCheck10,
            @NonNull final ConstraintLayout layoutHealthCheck11,
            @NonNull final ConstraintLayout layoutHealthCheck12,
            @NonNull final ConstraintLayout layoutHealthCheck2,
            @NonNull final ConstraintLayout layoutHealthCheck3,
            @NonNull final ConstraintLayout layoutHealthCheck4,
            @NonNull final ConstraintLayout layoutHealthCheck5,
            @NonNull final ConstraintLayout layoutHealthCheck6,
            @NonNull final RecyclerView listHealthCheckLatest,
            @NonNull final MaterialTextView textHealthCheckAge,
            @NonNull final MaterialTextView textHealthCheckAge2,
            @NonNull final MaterialTextView textHealthCheckAge3,
            @NonNull final MaterialTextView textHealthCheckAverageTitle,
            @NonNull final MaterialTextView textHealthCheckAverageValue,
            @NonNull final MaterialTextView textHealthCheckCampaign,
            @NonNull final MaterialTextView textHealthCheckLastMonthTitle,
            @NonNull final MaterialTextView textHealthCheckLastMonthValue,
            @NonNull final MaterialTextView textHealthCheckPoint,
            @NonNull final MaterialTextView textHealthCheckPoint2,
            @NonNull final MaterialTextView textHealthCheckPoint3,
            @NonNull final MaterialTextView textHealthCheckSpecial,
            @NonNull final MaterialTextView textHealthCheckTitle,
            @NonNull final MaterialTextView textHealthCheckTitle2,
            @NonNull final MaterialTextView textHealthCheckTitle3,
            @NonNull final MaterialTextView textHealthCheckTitle4,
            @NonNull final MaterialTextView textHealthCheckValue,
            @NonNull final MaterialTextView textHealthCheckValue2,
            @NonNull final MaterialTextView textHealthCheckValue3,
            @NonNull final MaterialTextView textHealthCheckValue4,
            @NonNull final MaterialToolbar toolbarHealthCheck,
            @NonNull final LinearLayoutCompat viewHealthCheckLatest) {
        // One observable slot is reserved, so a subclass can register an observer only at index 0.
        super(bindingComponent, view, 1);
        this.buttonHealthCheckSubmit = buttonHealthCheckSubmit;
        this.buttonHealthCheckViewDoctor = buttonHealthCheckViewDoctor;
        this.cardHealthCheckLeft = cardHealthCheckLeft;
        this.cardHealthCheckRight = cardHealthCheckRight;
        this.imageHealthCheckApproved = imageHealthCheckApproved;
        this.imageHealthCheckApproved2 = imageHealthCheckApproved2;
        this.imageHealthCheckApproved3 = imageHealthCheckApproved3;
        this.imageHealthCheckApproved4 = imageHealthCheckApproved4;
        this.imageHealthCheckApproved5 = imageHealthCheckApproved5;
        this.imageHealthCheckApproved6 = imageHealthCheckApproved6;
        this.imageHealthCheckApproved7 = imageHealthCheckApproved7;
        this.imageHealthCheckApproved8 = imageHealthCheckApproved8;
        this.imageHealthCheckApproved9 = imageHealthCheckApproved9;
        this.imageHealthCheckApproved10 = imageHealthCheckApproved10;
        this.imageHealthCheckAvatar = imageHealthCheckAvatar;
        this.imageHealthCheckBadge1 = imageHealthCheckBadge1;
        this.imageHealthCheckBadge2 = imageHealthCheckBadge2;
        this.imageHealthCheckBadge3 = imageHealthCheckBadge3;
        this.imageHealthCheckBadge4 = imageHealthCheckBadge4;
        this.viewHealthCheckDivider = viewHealthCheckDivider;
        this.imageHealthCheckNext = imageHealthCheckNext;
        this.imageHealthCheckNext2 = imageHealthCheckNext2;
        // These assignments follow the string order 1, 10, 11, 12, 2. Keep them aligned with the
        // parameter list when adding a layout.
        this.layoutHealthCheck1 = layoutHealthCheck1;
        this.layoutHealthCheck10 = layoutHealthCheck10;
        this.layoutHealthCheck11 = layoutHealthCheck11;
        this.layoutHealthCheck12 = layoutHealthCheck12;
        this.layoutHealthCheck2 = layoutHealthCheck2;
        this.layoutHealthCheck3 = layoutHealthCheck3;
        this.layoutHealthCheck4 = layoutHealthCheck4;
        this.layoutHealthCheck5 = layoutHealthCheck5;
        this.layoutHealthCheck6 = layoutHealthCheck6;
        this.listHealthCheckLatest = listHealthCheckLatest;
        this.textHealthCheckAge = textHealthCheckAge;
        this.textHealthCheckAge2 = textHealthCheckAge2;
        this.textHealthCheckAge3 = textHealthCheckAge3;
        this.textHealthCheckAverageTitle = textHealthCheckAverageTitle;
        this.textHealthCheckAverageValue = textHealthCheckAverageValue;
        this.textHealthCheckCampaign = textHealthCheckCampaign;
        this.textHealthCheckLastMonthTitle = textHealthCheckLastMonthTitle;
        this.textHealthCheckLastMonthValue = textHealthCheckLastMonthValue;
        this.textHealthCheckPoint = textHealthCheckPoint;
        this.textHealthCheckPoint2 = textHealthCheckPoint2;
        this.textHealthCheckPoint3 = textHealthCheckPoint3;
        this.textHealthCheckSpecial = textHealthCheckSpecial;
        this.textHealthCheckTitle = textHealthCheckTitle;
        this.textHealthCheckTitle2 = textHealthCheckTitle2;
        this.textHealthCheckTitle3 = textHealthCheckTitle3;
        this.textHealthCheckTitle4 = textHealthCheckTitle4;
        this.textHealthCheckValue = textHealthCheckValue;
        this.textHealthCheckValue2 = textHealthCheckValue2;
        this.textHealthCheckValue3 = textHealthCheckValue3;
        this.textHealthCheckValue4 = textHealthCheckValue4;
        this.toolbarHealthCheck = toolbarHealthCheck;
        this.viewHealthCheckLatest = viewHealthCheckLatest;
    }

    /**
     * Takes null, so callers must allow the view model to be absent.
     */
    public abstract void setViewModel(@Nullable final HealthCheckDataTopViewModel viewModel);
}
