package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the assessment description dialog binding (dialog_fragment_assessment_description): a row
 * with label and description per assessment status, and the two buttons.
 */
public abstract class AssessmentDescriptionBinding extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton buttonClose;
    public final com.google.android.material.button.MaterialButton buttonShowDisclaimer;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutStatusMinorAbnormality;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutStatusNormal;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutStatusReExamination;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutStatusTreatmentNeeded;
    public final com.google.android.material.textview.MaterialTextView minorAbnormalityDescription;
    public final com.google.android.material.textview.MaterialTextView minorAbnormalityLabel;
    public final com.google.android.material.textview.MaterialTextView normalDescription;
    public final com.google.android.material.textview.MaterialTextView normalLabel;
    public final com.google.android.material.textview.MaterialTextView reExaminationDescription;
    public final com.google.android.material.textview.MaterialTextView reExaminationLabel;
    public final com.google.android.material.textview.MaterialTextView treatmentNeededDescription;
    public final com.google.android.material.textview.MaterialTextView treatmentNeededLabel;

    public AssessmentDescriptionBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton buttonClose, com.google.android.material.button.MaterialButton buttonShowDisclaimer, androidx.constraintlayout.widget.ConstraintLayout layoutStatusMinorAbnormality, androidx.constraintlayout.widget.ConstraintLayout layoutStatusNormal, androidx.constraintlayout.widget.ConstraintLayout layoutStatusReExamination, androidx.constraintlayout.widget.ConstraintLayout layoutStatusTreatmentNeeded, com.google.android.material.textview.MaterialTextView minorAbnormalityDescription, com.google.android.material.textview.MaterialTextView minorAbnormalityLabel, com.google.android.material.textview.MaterialTextView normalDescription, com.google.android.material.textview.MaterialTextView normalLabel, com.google.android.material.textview.MaterialTextView reExaminationDescription, com.google.android.material.textview.MaterialTextView reExaminationLabel, com.google.android.material.textview.MaterialTextView treatmentNeededDescription, com.google.android.material.textview.MaterialTextView treatmentNeededLabel) {
        super(bindingComponent, root, 0);
        this.buttonClose = buttonClose;
        this.buttonShowDisclaimer = buttonShowDisclaimer;
        this.layoutStatusMinorAbnormality = layoutStatusMinorAbnormality;
        this.layoutStatusNormal = layoutStatusNormal;
        this.layoutStatusReExamination = layoutStatusReExamination;
        this.layoutStatusTreatmentNeeded = layoutStatusTreatmentNeeded;
        this.minorAbnormalityDescription = minorAbnormalityDescription;
        this.minorAbnormalityLabel = minorAbnormalityLabel;
        this.normalDescription = normalDescription;
        this.normalLabel = normalLabel;
        this.reExaminationDescription = reExaminationDescription;
        this.reExaminationLabel = reExaminationLabel;
        this.treatmentNeededDescription = treatmentNeededDescription;
        this.treatmentNeededLabel = treatmentNeededLabel;
    }
}
