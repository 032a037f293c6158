/*
 * Stores the record screen's views in named final fields taken from one long positional
 * constructor call, and leaves a RecordViewModel slot. The constructor does nothing but copy
 * arguments, in a fixed order that pairs each metric's value text with its no-data text, and it
 * reserves ten observed fields for the subclass's listeners. Callers read the views through the
 * fields, so the field names, not the parameter names, say what each view is.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.record.RecordViewModel;

/**
 * View holder for the record layout: two banner images, the goal icon, eleven sections, a progress
 * indicator, forty text views and a scroll view. A subclass supplies setViewModel and all binding
 * logic. Each view field is final and set once here.
 */
public abstract class FragmentRecordBinding extends ViewDataBinding {

    public final ShapeableImageView imageInsurranceBanner;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    public final View imageEvnerenBanner;

    /**
     * The only AppCompatImageView field; it comes third, after the two banner views.
     */
    public final AppCompatImageView imageReachTheGoal;

    public final ConstraintLayout layoutActivityDuration;

    public final ConstraintLayout layoutBloodPressure;

    public final ConstraintLayout layoutBmi;

    public final ConstraintLayout layoutBurnedCalories;

    public final ConstraintLayout layoutFatPercentage;

    public final ConstraintLayout layoutHeartRate;

    public final ConstraintLayout layoutHeight;

    public final ConstraintLayout layoutMovingDistance;

    public final ConstraintLayout layoutSleepTime;

    public final ConstraintLayout layoutStep;

    public final ConstraintLayout layoutWeight;

    /**
     * Comes between the eleven layouts and the forty texts, as argument 17 when the component and
     * root are counted.
     */
    public final LinearProgressIndicator progressSteps;

    public final MaterialTextView textCaloriesDate;

    public final MaterialTextView textActivityDurationUnit;

    public final MaterialTextView textActivityDurationDate;

    public final MaterialTextView textBloodPressureUnit;

    public final MaterialTextView textBloodPressureDate;

    public final MaterialTextView textBmiDate;

    public final MaterialTextView textBodyFatUnit;

    public final MaterialTextView textBodyFatDate;

    public final MaterialTextView textWeightUnit;

    public final MaterialTextView textDailyGoal;

    public final MaterialTextView textDistanceDate;

    public final MaterialTextView textHeartRateUnit;

    public final MaterialTextView textHeartRateDate;

    public final MaterialTextView textHeightUnit;

    public final MaterialTextView textHeightDate;

    public final MaterialTextView textSleepUnit;

    public final MaterialTextView textSleepDate;

    public final MaterialTextView textStepsDate;

    public final MaterialTextView textCurrentDate;

    public final MaterialTextView textDistance;

    public final MaterialTextView textCalories;

    public final MaterialTextView textSteps;

    public final MaterialTextView textActivityDuration;

    public final MaterialTextView textActivityDurationNoData;

    public final MaterialTextView textBloodPressure;

    public final MaterialTextView textBloodPressureNoData;

    public final MaterialTextView textBmi;

    public final MaterialTextView textBmiNoData;

    public final MaterialTextView textBodyFat;

    public final MaterialTextView textBodyFatNoData;

    public final MaterialTextView textWeight;

    public final MaterialTextView textWeightNoData;

    public final MaterialTextView textHeartRate;

    public final MaterialTextView textHeartRateNoData;

    public final MaterialTextView textHeight;

    public final MaterialTextView textHeightNoData;

    public final MaterialTextView textSleepTime;

    public final MaterialTextView textSleepNoData;

    public final MaterialTextView textSleepMinutes;

    public final MaterialTextView textWeightDate;

    public final NestedScrollView scrollView;

    /**
     * Null until a subclass stores the model; no code in this class assigns it.
     */
    public RecordViewModel mViewModel;

    /**
     * Fifty-eight arguments are matched by position only. The eleven layouts and the forty text views
     * share a type within each run. Shifting one argument compiles cleanly but moves every later
     * view one slot, so text shows in the wrong place. The subclass call must list views in
     * exactly this order.
     */
    public FragmentRecordBinding(Object _databindingComponent, View _root,
        ShapeableImageView avatarImage, View divider, AppCompatImageView icon,
        ConstraintLayout layout1, ConstraintLayout layout2, ConstraintLayout layout3,
        ConstraintLayout layout4, ConstraintLayout layout5, ConstraintLayout layout6,
        ConstraintLayout layout7, ConstraintLayout layout8, ConstraintLayout layout9,
        ConstraintLayout layout10, ConstraintLayout layout11,
        LinearProgressIndicator progressIndicator, MaterialTextView text1, MaterialTextView text2,
        MaterialTextView text3, MaterialTextView text4, MaterialTextView text5,
        MaterialTextView text6, MaterialTextView text7, MaterialTextView text8,
        MaterialTextView text9, MaterialTextView text10, MaterialTextView text11,
        MaterialTextView text12, MaterialTextView text13, MaterialTextView text14,
        MaterialTextView text15, MaterialTextView text16, MaterialTextView text17,
        MaterialTextView text18, MaterialTextView text19, MaterialTextView text20,
        MaterialTextView text21, MaterialTextView text22, MaterialTextView text23,
        MaterialTextView text24, MaterialTextView text25, MaterialTextView text26,
        MaterialTextView text27, MaterialTextView text28, MaterialTextView text29,
        MaterialTextView text30, MaterialTextView text31, MaterialTextView text32,
        MaterialTextView text33, MaterialTextView text34, MaterialTextView text35,
        MaterialTextView text36, MaterialTextView text37, MaterialTextView text38,
        MaterialTextView text39, MaterialTextView text40, NestedScrollView scrollView) {
        // The 10 sizes ViewDataBinding's array of field listeners, so the subclass can watch up to
        // ten observable fields, indexed 0 to 9.
        super(_databindingComponent, _root, 10);
        // The parameter named avatarImage lands in imageInsurranceBanner, and the one named
        // divider lands in imageEvnerenBanner; position decides the field, not the parameter name.
        this.imageInsurranceBanner = avatarImage;
        this.imageEvnerenBanner = divider;
        this.imageReachTheGoal = icon;
        // Layouts run alphabetically by section: layout1 is activity duration, layout4 burned
        // calories, layout8 moving distance and layout11 weight.
        this.layoutActivityDuration = layout1;
        this.layoutBloodPressure = layout2;
        this.layoutBmi = layout3;
        this.layoutBurnedCalories = layout4;
        this.layoutFatPercentage = layout5;
        this.layoutHeartRate = layout6;
        this.layoutHeight = layout7;
        this.layoutMovingDistance = layout8;
        this.layoutSleepTime = layout9;
        this.layoutStep = layout10;
        this.layoutWeight = layout11;
        this.progressSteps = progressIndicator;
        // text1 to text19 are unit, date and goal labels in no single pattern. For example, text9
        // is the weight unit, placed between the body fat date and the daily goal, so check each
        // position against this list when editing.
        this.textCaloriesDate = text1;
        this.textActivityDurationUnit = text2;
        this.textActivityDurationDate = text3;
        this.textBloodPressureUnit = text4;
        this.textBloodPressureDate = text5;
        this.textBmiDate = text6;
        this.textBodyFatUnit = text7;
        this.textBodyFatDate = text8;
        this.textWeightUnit = text9;
        // text10 is the daily goal, the only goal label in the run.
        this.textDailyGoal = text10;
        this.textDistanceDate = text11;
        this.textHeartRateUnit = text12;
        this.textHeartRateDate = text13;
        this.textHeightUnit = text14;
        this.textHeightDate = text15;
        this.textSleepUnit = text16;
        this.textSleepDate = text17;
        this.textStepsDate = text18;
        // text19 is the current date, the last of the label run; the three headline values follow
        // as text20 distance, text21 calories and text22 steps.
        this.textCurrentDate = text19;
        this.textDistance = text20;
        this.textCalories = text21;
        this.textSteps = text22;
        // From text23 to text38 each metric takes a value and then its no-data text: 23 and 24 are
        // activity duration, 25 and 26 blood pressure, and so on up to 37 and 38 for sleep time.
        this.textActivityDuration = text23;
        // Distance, calories and steps have no no-data field here, so only the eight metrics from
        // activity duration to sleep time use this pairing.
        this.textActivityDurationNoData = text24;
        this.textBloodPressure = text25;
        this.textBloodPressureNoData = text26;
        this.textBmi = text27;
        this.textBmiNoData = text28;
        this.textBodyFat = text29;
        this.textBodyFatNoData = text30;
        this.textWeight = text31;
        this.textWeightNoData = text32;
        this.textHeartRate = text33;
        this.textHeartRateNoData = text34;
        this.textHeight = text35;
        this.textHeightNoData = text36;
        this.textSleepTime = text37;
        this.textSleepNoData = text38;
        // text39, sleep minutes, comes after the sleep pair, and text40, the weight date, is last
        // instead of beside the other dates.
        this.textSleepMinutes = text39;
        this.textWeightDate = text40;
        // scrollView is the final argument, after all forty texts.
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(RecordViewModel viewModel);

}
