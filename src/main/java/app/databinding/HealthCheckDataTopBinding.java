/*
 * Holds the health-check data top screen's 54 views as final, non-null fields. They cover two
 * action buttons, two cards, current and previous status images for eight test sections, a top
 * banner, a banner view, nine section layouts and a record list. There are also twelve value
 * texts, eight label texts, a toolbar and a loading view. A subclass passes all 54 views to the
 * constructor, which stores each one by position, and implements setViewModel. One observable
 * local field is reserved.
 */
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

public abstract class HealthCheckDataTopBinding extends ViewDataBinding {

    /**
     * Filled from buttonHealthCheckSubmit, the first constructor view argument.
     */
    @NonNull
    public final MaterialButton buttonHealthCheckAddData;

    /**
     * Filled from buttonHealthCheckViewDoctor, the second argument.
     */
    @NonNull
    public final MaterialButton buttonShowDisclaimer;

    /**
     * Filled from cardHealthCheckLeft, the third argument.
     */
    @NonNull
    public final MaterialCardView cardHealthCheckHaveTemporarilySavedData;

    /**
     * Filled from cardHealthCheckRight, the fourth argument.
     */
    @NonNull
    public final MaterialCardView cardHealthCheckRemindAddData;

    /**
     * The sixteen section status images arrive in field order as imageHealthCheckApproved to
     * imageHealthCheckApproved10, then Badge1 to Badge4, then Next and Next2. This one takes
     * imageHealthCheckApproved.
     */
    @NonNull
    public final AppCompatImageView imageAnemiaTestPreviousStatus;

    /**
     * Takes imageHealthCheckApproved2, and each later status image up to the body-measurement pair
     * takes the next number.
     */
    @NonNull
    public final AppCompatImageView imageAnemiaTestStatus;

    @NonNull
    public final AppCompatImageView imageBloodLipidTestPreviousStatus;

    @NonNull
    public final AppCompatImageView imageBloodLipidTestStatus;

    @NonNull
    public final AppCompatImageView imageBloodPressurePreviousStatus;

    @NonNull
    public final AppCompatImageView imageBloodPressureStatus;

    @NonNull
    public final AppCompatImageView imageBloodSugarTestPreviousStatus;

    @NonNull
    public final AppCompatImageView imageBloodSugarTestStatus;

    /**
     * Takes imageHealthCheckApproved9; imageBodyMeasurementStatus takes
     * imageHealthCheckApproved10, the last of that run.
     */
    @NonNull
    public final AppCompatImageView imageBodyMeasurementPreviousStatus;

    @NonNull
    public final AppCompatImageView imageBodyMeasurementStatus;

    /**
     * Filled from imageHealthCheckAvatar, the only ShapeableImageView parameter, which sits
     * between the Approved and Badge runs.
     */
    @NonNull
    public final ShapeableImageView imageHealthCheckTopBanner;

    /**
     * Takes imageHealthCheckBadge1; the three status images after it take Badge2 to Badge4.
     */
    @NonNull
    public final AppCompatImageView imageLiverFunctionTestPreviousStatus;

    @NonNull
    public final AppCompatImageView imageLiverFunctionTestStatus;

    @NonNull
    public final AppCompatImageView imageOptionalInspectionPreviousStatus;

    @NonNull
    public final AppCompatImageView imageOptionalInspectionStatus;

    /**
     * Filled from viewHealthCheckDivider; typed as plain View, so it may hold any kind of view.
     */
    @NonNull
    public final View imageEvnerenBanner;

    /**
     * Takes imageHealthCheckNext, and imageUrinalysisStatus takes imageHealthCheckNext2.
     */
    @NonNull
    public final AppCompatImageView imageUrinalysisPreviousStatus;

    @NonNull
    public final AppCompatImageView imageUrinalysisStatus;

    /**
     * The nine layouts take layoutHealthCheck1, 10, 11, 12, 2, 3, 4, 5 and 6 in that order. For
     * example, layoutHealthCheck10 becomes layoutBloodLipidTest and layoutHealthCheck2 becomes
     * layoutBodyMeasurement.
     */
    @NonNull
    public final ConstraintLayout layoutAnemiaTest;

    @NonNull
    public final ConstraintLayout layoutBloodLipidTest;

    @NonNull
    public final ConstraintLayout layoutBloodPressure;

    @NonNull
    public final ConstraintLayout layoutBloodSugarTest;

    @NonNull
    public final ConstraintLayout layoutBodyMeasurement;

    /**
     * Takes layoutHealthCheck3, the sixth layout parameter.
     */
    @NonNull
    public final ConstraintLayout layoutHealthCheckDataTop;

    @NonNull
    public final ConstraintLayout layoutLiverFunctionTest;

    @NonNull
    public final ConstraintLayout layoutOptionalInspection;

    @NonNull
    public final ConstraintLayout layoutUrinalysis;

    /**
     * The list and viewLoading are separate views. Callers must not assume the
     * RecyclerView is the container.
     */
    @NonNull
    public final RecyclerView recordList;

    /**
     * textValue1 to textValue12 take, in order, textHealthCheckAge, Age2, Age3, AverageTitle,
     * AverageValue, Campaign, LastMonthTitle, LastMonthValue, Point, Point2, Point3 and Special.
     */
    @NonNull
    public final MaterialTextView textValue1;

    @NonNull
    public final MaterialTextView textValue2;

    @NonNull
    public final MaterialTextView textValue3;

    @NonNull
    public final MaterialTextView textValue4;

    @NonNull
    public final MaterialTextView textValue5;

    @NonNull
    public final MaterialTextView textValue6;

    @NonNull
    public final MaterialTextView textValue7;

    @NonNull
    public final MaterialTextView textValue8;

    @NonNull
    public final MaterialTextView textValue9;

    @NonNull
    public final MaterialTextView textValue10;

    @NonNull
    public final MaterialTextView textValue11;

    @NonNull
    public final MaterialTextView textValue12;

    /**
     * textLabel1 to textLabel4 take textHealthCheckTitle to Title4. textLabel5 to textLabel8 take
     * textHealthCheckValue to Value4, so those parameters feed no textValue field.
     */
    @NonNull
    public final MaterialTextView textLabel1;

    @NonNull
    public final MaterialTextView textLabel2;

    @NonNull
    public final MaterialTextView textLabel3;

    @NonNull
    public final MaterialTextView textLabel4;

    @NonNull
    public final MaterialTextView textLabel5;

    @NonNull
    public final MaterialTextView textLabel6;

    @NonNull
    public final MaterialTextView textLabel7;

    @NonNull
    public final MaterialTextView textLabel8;

    /**
     * Filled from toolbarHealthCheck, the second-to-last argument.
     */
    @NonNull
    public final MaterialToolbar toolbarHealthCheckDataTop;

    /**
     * Filled from viewHealthCheckLatest, the last argument, and typed LinearLayoutCompat here.
     */
    @NonNull
    public final LinearLayoutCompat viewLoading;

    /**
     * Public slot for the screen's model, written by an implementation of setViewModel.
     */
    public HealthCheckDataTopViewModel viewModel;

    /**
     * The 54 view parameters are stored purely by position into fields with different names, so a
     * subclass must pass views in exactly this order. Swapping two arguments of the same type
     * still compiles but binds the wrong view.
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
        // Reserves one observable local field for an implementation to register.
        super(bindingComponent, view, 1);
        this.buttonHealthCheckAddData = buttonHealthCheckSubmit;
        this.buttonShowDisclaimer = buttonHealthCheckViewDoctor;
        this.cardHealthCheckHaveTemporarilySavedData = cardHealthCheckLeft;
        this.cardHealthCheckRemindAddData = cardHealthCheckRight;
        this.imageAnemiaTestPreviousStatus = imageHealthCheckApproved;
        this.imageAnemiaTestStatus = imageHealthCheckApproved2;
        this.imageBloodLipidTestPreviousStatus = imageHealthCheckApproved3;
        this.imageBloodLipidTestStatus = imageHealthCheckApproved4;
        this.imageBloodPressurePreviousStatus = imageHealthCheckApproved5;
        this.imageBloodPressureStatus = imageHealthCheckApproved6;
        this.imageBloodSugarTestPreviousStatus = imageHealthCheckApproved7;
        this.imageBloodSugarTestStatus = imageHealthCheckApproved8;
        this.imageBodyMeasurementPreviousStatus = imageHealthCheckApproved9;
        this.imageBodyMeasurementStatus = imageHealthCheckApproved10;
        this.imageHealthCheckTopBanner = imageHealthCheckAvatar;
        this.imageLiverFunctionTestPreviousStatus = imageHealthCheckBadge1;
        this.imageLiverFunctionTestStatus = imageHealthCheckBadge2;
        this.imageOptionalInspectionPreviousStatus = imageHealthCheckBadge3;
        this.imageOptionalInspectionStatus = imageHealthCheckBadge4;
        this.imageEvnerenBanner = viewHealthCheckDivider;
        this.imageUrinalysisPreviousStatus = imageHealthCheckNext;
        this.imageUrinalysisStatus = imageHealthCheckNext2;
        this.layoutAnemiaTest = layoutHealthCheck1;
        this.layoutBloodLipidTest = layoutHealthCheck10;
        this.layoutBloodPressure = layoutHealthCheck11;
        this.layoutBloodSugarTest = layoutHealthCheck12;
        this.layoutBodyMeasurement = layoutHealthCheck2;
        this.layoutHealthCheckDataTop = layoutHealthCheck3;
        this.layoutLiverFunctionTest = layoutHealthCheck4;
        this.layoutOptionalInspection = layoutHealthCheck5;
        this.layoutUrinalysis = layoutHealthCheck6;
        // The list arrives as listHealthCheckLatest, the 32nd argument.
        this.recordList = listHealthCheckLatest;
        this.textValue1 = textHealthCheckAge;
        this.textValue2 = textHealthCheckAge2;
        this.textValue3 = textHealthCheckAge3;
        this.textValue4 = textHealthCheckAverageTitle;
        this.textValue5 = textHealthCheckAverageValue;
        this.textValue6 = textHealthCheckCampaign;
        this.textValue7 = textHealthCheckLastMonthTitle;
        this.textValue8 = textHealthCheckLastMonthValue;
        this.textValue9 = textHealthCheckPoint;
        this.textValue10 = textHealthCheckPoint2;
        this.textValue11 = textHealthCheckPoint3;
        this.textValue12 = textHealthCheckSpecial;
        this.textLabel1 = textHealthCheckTitle;
        this.textLabel2 = textHealthCheckTitle2;
        this.textLabel3 = textHealthCheckTitle3;
        this.textLabel4 = textHealthCheckTitle4;
        this.textLabel5 = textHealthCheckValue;
        this.textLabel6 = textHealthCheckValue2;
        this.textLabel7 = textHealthCheckValue3;
        this.textLabel8 = textHealthCheckValue4;
        this.toolbarHealthCheckDataTop = toolbarHealthCheck;
        this.viewLoading = viewHealthCheckLatest;
    }

    /**
     * Implementations store the model and decide which views it drives.
     */
    public abstract void setViewModel(@Nullable final HealthCheckDataTopViewModel viewModel);
}
