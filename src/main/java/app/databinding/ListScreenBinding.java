package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base Binding class for List Screen
 */
public abstract class ListScreenBinding extends ViewDataBinding  {
    // views
    @NonNull
    public final MaterialButton buttonExport;
    @NonNull
    public final MaterialButton buttonRequestQueueReferences;
    @NonNull
    public final RecyclerView dashboardEnergyExpend;
    @NonNull
    public final RecyclerView dashboardExerciseList;
    @NonNull
    public final RecyclerView dashboardListDate;
    @NonNull
    public final RecyclerView dashboardListMain;
    @NonNull
    public final RecyclerView dashboardSleepPeriod;
    @NonNull
    public final RecyclerView dashboardTimeSelect;
    @NonNull
    public final TabLayout detailNutritionListTab;
    @NonNull
    public final MaterialTextView textAverageStepTitle;
    @NonNull
    public final MaterialTextView textDate;
    @NonNull
    public final MaterialTextView textGuideTitle;
    @NonNull
    public final MaterialTextView textLabel;
    @NonNull
    public final MaterialTextView textMainData;
    @NonNull
    public final MaterialTextView textSubData;
    @NonNull
    public final MaterialToolbar titleToolbar;
    @NonNull
    public final ConstraintLayout mboundTo0;
    @NonNull
    public final LinearLayoutCompat layoutContainer;
    @NonNull
    public final NestedScrollView mboundTo1;

    /**
     * Nineteen views are passed. Six are RecyclerViews and six are MaterialTextViews, so a swap
     * within a type compiles silently and binds the wrong list or text.
     */
    public ListScreenBinding(Object obj, View view, @NonNull MaterialButton buttonExport, @NonNull MaterialButton buttonRequestQueueReferences, @NonNull RecyclerView dashboardEnergyExpend, @NonNull RecyclerView dashboardExerciseList, @NonNull RecyclerView dashboardListDate, @NonNull RecyclerView dashboardListMain, @NonNull RecyclerView dashboardSleepPeriod, @NonNull RecyclerView dashboardTimeSelect, @NonNull TabLayout detailNutritionListTab,
                                @NonNull MaterialTextView textAverageStepTitle, @NonNull MaterialTextView textDate, @NonNull MaterialTextView textGuideTitle, @NonNull MaterialTextView textLabel, @NonNull MaterialTextView textMainData, @NonNull MaterialTextView textSubData, @NonNull MaterialToolbar titleToolbar, @NonNull ConstraintLayout mboundTo0, @NonNull LinearLayoutCompat layoutContainer, @NonNull NestedScrollView mboundTo1) {
        // The first argument to the superclass is 0; no binding variables are declared here.
        super(obj, view, 0);
        this.buttonExport = buttonExport;
        this.buttonRequestQueueReferences = buttonRequestQueueReferences;
        this.dashboardEnergyExpend = dashboardEnergyExpend;
        this.dashboardExerciseList = dashboardExerciseList;
        this.dashboardListDate = dashboardListDate;
        this.dashboardListMain = dashboardListMain;
        this.dashboardSleepPeriod = dashboardSleepPeriod;
        this.dashboardTimeSelect = dashboardTimeSelect;
        this.detailNutritionListTab = detailNutritionListTab;
        this.textAverageStepTitle = textAverageStepTitle;
        this.textDate = textDate;
        this.textGuideTitle = textGuideTitle;
        this.textLabel = textLabel;
        this.textMainData = textMainData;
        this.textSubData = textSubData;
        this.titleToolbar = titleToolbar;
        this.mboundTo0 = mboundTo0;
        this.layoutContainer = layoutContainer;
        this.mboundTo1 = mboundTo1;
    }

    /**
     * This takes no arguments; no title variable is declared in this class.
     */
    public abstract boolean setVariable(int variableId, Object variable);
}
