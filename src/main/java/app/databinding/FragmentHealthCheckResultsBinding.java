/*
 * Holds the views of the health check results layout. Each of eight test sections has a result
 * layout, a current and a previous status image, and a few text views; there is also a date text,
 * a disclaimer button, a toolbar and a loading view. The constructor copies its positional
 * arguments into named final fields in a fixed pattern and reserves two observed fields.
 * setViewModel and all binding logic belong to a subclass, which must pass the views in the order
 * traced below.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.results.HealthCheckResultsViewModel;

public abstract class FragmentHealthCheckResultsBinding extends ViewDataBinding {

    /**
     * Given first, before every image; its parameter is just named button.
     */
    public final MaterialButton buttonShowDisclaimer;

    /**
     * Status images come in pairs per section, previous before current, in the same section order
     * as the layouts. Odd image arguments are previous statuses and even ones are current, so
     * image1 and image2 are the anemia test and image15 and image16 are urinalysis.
     */
    public final AppCompatImageView imageAnemiaTestPreviousStatus;

    public final AppCompatImageView imageAnemiaTestStatus;

    public final AppCompatImageView imageBloodLipidTestPreviousStatus;

    public final AppCompatImageView imageBloodLipidTestStatus;

    public final AppCompatImageView imageBloodPressurePreviousStatus;

    public final AppCompatImageView imageBloodPressureStatus;

    public final AppCompatImageView imageBloodSugarTestPreviousStatus;

    public final AppCompatImageView imageBloodSugarTestStatus;

    public final AppCompatImageView imageBodyMeasurementPreviousStatus;

    public final AppCompatImageView imageBodyMeasurementStatus;

    public final AppCompatImageView imageLiverFunctionTestPreviousStatus;

    public final AppCompatImageView imageLiverFunctionTestStatus;

    public final AppCompatImageView imageOptionalInspectionPreviousStatus;

    public final AppCompatImageView imageOptionalInspectionStatus;

    public final AppCompatImageView imageUrinalysisPreviousStatus;

    public final AppCompatImageView imageUrinalysisStatus;

    /**
     * Sections run alphabetically by name, from layout1 for the anemia test through layout8 for
     * urinalysis; the images and texts follow the same section order.
     */
    public final ConstraintLayout layoutResultAnemiaTest;

    public final ConstraintLayout layoutResultBloodLipidTest;

    public final ConstraintLayout layoutResultBloodPressure;

    public final ConstraintLayout layoutResultBloodSugarTest;

    public final ConstraintLayout layoutResultBodyMeasurement;

    public final ConstraintLayout layoutResultLiverFunctionTest;

    public final ConstraintLayout layoutResultOptionalInspection;

    public final ConstraintLayout layoutResultUrinalysis;

    /**
     * The anemia test and optional inspection sections each have three texts: no result, previous
     * and no previous. The other six sections have a complete and a previous text. That gives 2 ×
     * 3 + 6 × 2 = 18 section texts, plus the date.
     */
    public final MaterialTextView textAnemiaTestNoPrevious;

    public final MaterialTextView textAnemiaTestPrevious;

    public final MaterialTextView textAnemiaTestNoResult;

    public final MaterialTextView textBloodLipidTestComplete;

    public final MaterialTextView textBloodLipidTestPrevious;

    public final MaterialTextView textBloodPressureComplete;

    public final MaterialTextView textBloodPressurePrevious;

    public final MaterialTextView textBloodSugarTestComplete;

    public final MaterialTextView textBloodSugarTestPrevious;

    public final MaterialTextView textBodyMeasurementComplete;

    public final MaterialTextView textBodyMeasurementPrevious;

    public final MaterialTextView textHealthCheckDate;

    public final MaterialTextView textLiverFunctionTestComplete;

    public final MaterialTextView textLiverFunctionTestPrevious;

    public final MaterialTextView textOptionalInspectionNoPrevious;

    public final MaterialTextView textOptionalInspectionPrevious;

    public final MaterialTextView textOptionalInspectionNoResult;

    public final MaterialTextView textUrinalysisComplete;

    public final MaterialTextView textUrinalysisPrevious;

    public final MaterialToolbar toolbar;

    /**
     * Passed last, after the toolbar; its parameter is named linearLayout.
     */
    public final LinearLayoutCompat viewLoading;

    /**
     * Null until a subclass stores the model; no code in this class assigns it.
     */
    public HealthCheckResultsViewModel mViewModel;

    /**
     * All arguments are positional. The sixteen images, the eight layouts and the nineteen texts each
     * share a type. An argument shifted inside one of those runs compiles without error and binds
     * data to the wrong view. Keep this order in step with the subclass that calls it.
     */
    public FragmentHealthCheckResultsBinding(Object _databindingComponent, View _root,
        MaterialButton button, AppCompatImageView image1, AppCompatImageView image2,
        AppCompatImageView image3, AppCompatImageView image4, AppCompatImageView image5,
        AppCompatImageView image6, AppCompatImageView image7, AppCompatImageView image8,
        AppCompatImageView image9, AppCompatImageView image10, AppCompatImageView image11,
        AppCompatImageView image12, AppCompatImageView image13, AppCompatImageView image14,
        AppCompatImageView image15, AppCompatImageView image16, ConstraintLayout layout1,
        ConstraintLayout layout2, ConstraintLayout layout3, ConstraintLayout layout4,
        ConstraintLayout layout5, ConstraintLayout layout6, ConstraintLayout layout7,
        ConstraintLayout layout8, MaterialTextView text1, MaterialTextView text2,
        MaterialTextView text3, MaterialTextView text4, MaterialTextView text5,
        MaterialTextView text6, MaterialTextView text7, MaterialTextView text8,
        MaterialTextView text9, MaterialTextView text10, MaterialTextView text11,
        MaterialTextView text12, MaterialTextView text13, MaterialTextView text14,
        MaterialTextView text15, MaterialTextView text16, MaterialTextView text17,
        MaterialTextView text18, MaterialTextView text19, MaterialToolbar toolbar,
        LinearLayoutCompat linearLayout) {
        // The 2 sizes ViewDataBinding's array of field listeners, so the subclass can watch at
        // most two observable fields, at indexes 0 and 1.
        super(_databindingComponent, _root, 2);
        this.buttonShowDisclaimer = button;
        // Worked check: image1 goes to the anemia previous status and image2 to its current
        // status, and every later pair repeats this order.
        this.imageAnemiaTestPreviousStatus = image1;
        this.imageAnemiaTestStatus = image2;
        this.imageBloodLipidTestPreviousStatus = image3;
        this.imageBloodLipidTestStatus = image4;
        this.imageBloodPressurePreviousStatus = image5;
        this.imageBloodPressureStatus = image6;
        this.imageBloodSugarTestPreviousStatus = image7;
        this.imageBloodSugarTestStatus = image8;
        this.imageBodyMeasurementPreviousStatus = image9;
        this.imageBodyMeasurementStatus = image10;
        this.imageLiverFunctionTestPreviousStatus = image11;
        this.imageLiverFunctionTestStatus = image12;
        this.imageOptionalInspectionPreviousStatus = image13;
        this.imageOptionalInspectionStatus = image14;
        this.imageUrinalysisPreviousStatus = image15;
        this.imageUrinalysisStatus = image16;
        this.layoutResultAnemiaTest = layout1;
        this.layoutResultBloodLipidTest = layout2;
        this.layoutResultBloodPressure = layout3;
        this.layoutResultBloodSugarTest = layout4;
        this.layoutResultBodyMeasurement = layout5;
        this.layoutResultLiverFunctionTest = layout6;
        this.layoutResultOptionalInspection = layout7;
        this.layoutResultUrinalysis = layout8;
        // The three anemia texts take text1 to text3 in the order no previous, previous, no
        // result; the optional inspection run at text15 to text17 uses the same order.
        this.textAnemiaTestNoPrevious = text1;
        this.textAnemiaTestPrevious = text2;
        this.textAnemiaTestNoResult = text3;
        // From here each two-text section puts complete before previous, as with text4 complete
        // and text5 previous for the blood lipid test.
        this.textBloodLipidTestComplete = text4;
        this.textBloodLipidTestPrevious = text5;
        this.textBloodPressureComplete = text6;
        this.textBloodPressurePrevious = text7;
        this.textBloodSugarTestComplete = text8;
        this.textBloodSugarTestPrevious = text9;
        this.textBodyMeasurementComplete = text10;
        this.textBodyMeasurementPrevious = text11;
        // text12 is the check date, not a section text, and it sits between body measurement and
        // liver function. Dropping it would shift the liver function, optional inspection and
        // urinalysis texts one place.
        this.textHealthCheckDate = text12;
        this.textLiverFunctionTestComplete = text13;
        this.textLiverFunctionTestPrevious = text14;
        this.textOptionalInspectionNoPrevious = text15;
        this.textOptionalInspectionPrevious = text16;
        this.textOptionalInspectionNoResult = text17;
        this.textUrinalysisComplete = text18;
        this.textUrinalysisPrevious = text19;
        this.toolbar = toolbar;
        // viewLoading is a LinearLayoutCompat here, received through the last argument.
        this.viewLoading = linearLayout;
    }

    public abstract void setViewModel(HealthCheckResultsViewModel viewModel);

}
