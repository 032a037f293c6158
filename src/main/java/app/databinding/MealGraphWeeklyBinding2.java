/*
 * Binds a weekly meal graph screen to a view model that exposes a StateFlow of weekly state. On
 * each rebind it reads the flow's current value, walks down to its data and the five per-nutrient
 * graph items, and writes each item's formatted total into one text view. The flow is registered
 * as observed field 0, so each new value reaches onFieldChange, sets bit 0x1 and leads to another
 * rebind. setViewModel sets 0x2 and invalidateAll replaces the flags with 0x4, and any of the
 * three bits reruns the whole read-and-write path.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.syvarex.MealWeeklyState;
import app.viewdata.GraphWeeklyMainItemViewDataModel;
import app.viewdata.MealGraphWeeklyViewDataModel;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.meal.graphweekly.MealGraphWeeklyViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.BarChartCustomLimitLine;

import kotlinx.coroutines.flow.StateFlow;

public final class MealGraphWeeklyBinding2 extends MealGraphWeeklyBinding {

    /**
     * Lists view ids looked up only by id, in slots 6 to 30. Slots 1 to 5 are the five text views
     * whose tags are cleared below, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_meal_graph_weekly_title, 6);
        sViewsWithIds.put(R.id.view_detail, 7);
        sViewsWithIds.put(R.id.button_before_time_period, 8);
        sViewsWithIds.put(R.id.text_selected_period_time, 9);
        sViewsWithIds.put(R.id.button_next_time_period, 10);
        sViewsWithIds.put(R.id.card_status, 11);
        sViewsWithIds.put(R.id.text_meal_status_header, 12);
        sViewsWithIds.put(R.id.text_meal_status_description, 13);
        sViewsWithIds.put(R.id.text_macronutrient, 14);
        sViewsWithIds.put(R.id.text_main_nutrition_description, 15);
        sViewsWithIds.put(R.id.card_main_nutrition_graph, 16);
        sViewsWithIds.put(R.id.text_calories, 17);
        sViewsWithIds.put(R.id.bar_chart_calories, 18);
        sViewsWithIds.put(R.id.text_protein, 19);
        sViewsWithIds.put(R.id.bar_chart_protein, 20);
        sViewsWithIds.put(R.id.text_lipid, 21);
        sViewsWithIds.put(R.id.bar_chart_lipid, 22);
        sViewsWithIds.put(R.id.text_carb, 23);
        sViewsWithIds.put(R.id.bar_chart_carb, 24);
        sViewsWithIds.put(R.id.text_salt_amount, 25);
        sViewsWithIds.put(R.id.bar_chart_salt_amount, 26);
        sViewsWithIds.put(R.id.text_other_nutrition, 27);
        sViewsWithIds.put(R.id.card_other_nutrition, 28);
        sViewsWithIds.put(R.id.recycle_other_nutrition, 29);
        sViewsWithIds.put(R.id.view_shadow, 30);
    }

    /**
     * Starts with all bits set, so pending bindings are reported until the first pass.
     */
    public long mDirtyFlags = -1L;

    public MealGraphWeeklyBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, (Object[]) ViewDataBinding
                .mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }
    private MealGraphWeeklyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The charts, period buttons, status card, list, text views, toolbar and scroll view go to
        // the parent. Slots 15, 16, 17, 19, 21, 23, 25, 27, 28 and 30 are resolved but not kept.
        super(bindingComponent, root,
                (BarChartCustomLimitLine) bindings[18],
                (BarChartCustomLimitLine) bindings[24],
                (BarChartCustomLimitLine) bindings[22],
                (BarChartCustomLimitLine) bindings[20],
                (BarChartCustomLimitLine) bindings[26],
                (MaterialButton) bindings[8],
                (MaterialButton) bindings[10],
                (MaterialCardView) bindings[11],
                (RecyclerView) bindings[29]
                , (MaterialTextView) bindings[1],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[13],
                (MaterialTextView) bindings[12],
                (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[9],
                (MaterialToolbar) bindings[6],
                (NestedScrollView) bindings[7]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.rangeText.setTag(null);
        this.totalText.setTag(null);
        this.dateText.setTag(null);
        this.averageText.setTag(null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x7 mask, so a full refresh redoes the whole chain, including
            // registering the flow.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field, the StateFlow registered in executeBindings;
            // other slots report no change.
            case 0:
                return onChangeViewModelWeeklyGraphResult((StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWeeklyGraphResult(StateFlow ViewModelWeeklyGraphResult, int fieldId) {
        // field id 0 stands for a change of the whole observed value
        if (fieldId == 0) {
            synchronized (this) {
                    // ORed so that a pending view model change or full refresh is kept. Returning
                    // true reports that the binding must refresh.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that the whole pass uses the same view model even if
        // setViewModel runs meanwhile.
        MealGraphWeeklyViewModel viewModel = this.mViewModel;
        String viewModelWeeklyGraphResultCarbohydrateGraphValue = null;
        String viewModelWeeklyGraphResultLipidGraphValue = null;
        String viewModelWeeklyGraphResultProteinGraphValue = null;
        String viewModelWeeklyGraphResultSaltAmountGraphValue = null;
        String viewModelWeeklyGraphResultCalorieGraphValue = null;
        MealGraphWeeklyViewDataModel viewModelWeeklyGraphResultData = null;
        MealWeeklyState viewModelWeeklyGraphResultGetValue = null;
        GraphWeeklyMainItemViewDataModel viewModelWeeklyGraphResultCalorieGraphItemTotal = null;
        GraphWeeklyMainItemViewDataModel viewModelWeeklyGraphResultSaltAmountGraphItemTotal = null;
        GraphWeeklyMainItemViewDataModel viewModelWeeklyGraphResultProteinGraphItemTotal = null;
        GraphWeeklyMainItemViewDataModel viewModelWeeklyGraphResultLipidGraphItemTotal = null;
        GraphWeeklyMainItemViewDataModel viewModelWeeklyGraphResultCarbohydrateGraphItemTotal = null;
        StateFlow viewModelWeeklyGraphResult = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.weeklyGraphResult
                    viewModelWeeklyGraphResult = viewModel.getWeeklyGraphResult();
                }
                // Registers the current flow under slot 0 on every pass, so after a view model
                // swap the new flow is the one observed. With no view model, null is passed and no
                // flow is observed.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelWeeklyGraphResult);

                // Each step is null-checked, and a null at any step leaves every later value null.
                // Example: a present state whose data is null leaves all five totals null, and the
                // five text views are then set to null.
                if (viewModelWeeklyGraphResult != null) {
                    // read viewModel.weeklyGraphResult.getValue()
                    viewModelWeeklyGraphResultGetValue = (MealWeeklyState) viewModelWeeklyGraphResult.getValue();
                }

                if (viewModelWeeklyGraphResultGetValue != null) {
                    // read viewModel.weeklyGraphResult.getValue().data
                    viewModelWeeklyGraphResultData = viewModelWeeklyGraphResultGetValue.getData();
                }

                // All five graph items come from the same data object, so the five texts reflect
                // one state value.
                if (viewModelWeeklyGraphResultData != null) {
                    // read viewModel.weeklyGraphResult.getValue().data.carbohydrateGraph
                    viewModelWeeklyGraphResultCarbohydrateGraphItemTotal = viewModelWeeklyGraphResultData.getCarbohydrateGraph();
                    // read viewModel.weeklyGraphResult.getValue().data.proteinGraph
                    viewModelWeeklyGraphResultProteinGraphItemTotal = viewModelWeeklyGraphResultData.getProteinGraph();
                    // read viewModel.weeklyGraphResult.getValue().data.calorieGraph
                    viewModelWeeklyGraphResultCalorieGraphItemTotal = viewModelWeeklyGraphResultData.getCalorieGraph();
                    // read viewModel.weeklyGraphResult.getValue().data.lipidGraph
                    viewModelWeeklyGraphResultLipidGraphItemTotal = viewModelWeeklyGraphResultData.getLipidGraph();
                    // read viewModel.weeklyGraphResult.getValue().data.saltAmountGraph
                    viewModelWeeklyGraphResultSaltAmountGraphItemTotal = viewModelWeeklyGraphResultData.getSaltAmountGraph();
                }

                // Each total is formatted by the graph item's own formatTotal. A null item leaves
                // only its own text null, while the others can still show values.
                if (viewModelWeeklyGraphResultProteinGraphItemTotal != null) {
                    // read viewModel.weeklyGraphResult.getValue().data.proteinGraph.formatTotal()
                    viewModelWeeklyGraphResultProteinGraphValue = viewModelWeeklyGraphResultProteinGraphItemTotal.formatTotal();
                }
                if (viewModelWeeklyGraphResultCalorieGraphItemTotal != null) {
                    // read viewModel.weeklyGraphResult.getValue().data.calorieGraph.formatTotal()
                    viewModelWeeklyGraphResultCalorieGraphValue = viewModelWeeklyGraphResultCalorieGraphItemTotal.formatTotal();
                }
                if (viewModelWeeklyGraphResultLipidGraphItemTotal != null) {
                    // read viewModel.weeklyGraphResult.getValue().data.lipidGraph.formatTotal()
                    viewModelWeeklyGraphResultLipidGraphValue = viewModelWeeklyGraphResultLipidGraphItemTotal.formatTotal();
                }
                if (viewModelWeeklyGraphResultSaltAmountGraphItemTotal != null) {
                    // read viewModel.weeklyGraphResult.getValue().data.saltAmountGraph.formatTotal()
                    viewModelWeeklyGraphResultSaltAmountGraphValue = viewModelWeeklyGraphResultSaltAmountGraphItemTotal.formatTotal();
                }
                if (viewModelWeeklyGraphResultCarbohydrateGraphItemTotal != null) {
                    // read viewModel.weeklyGraphResult.getValue().data.carbohydrateGraph.formatTotal()
                    viewModelWeeklyGraphResultCarbohydrateGraphValue = viewModelWeeklyGraphResultCarbohydrateGraphItemTotal.formatTotal();
                }
        }
        // Uses the same 0x7 mask as the read block, so the texts are written exactly when fresh
        // values were read. Calorie goes to titleText, carbohydrate to rangeText, lipid to
        // totalText, protein to dateText and salt amount to averageText.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelWeeklyGraphResultCalorieGraphValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rangeText, viewModelWeeklyGraphResultCarbohydrateGraphValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, viewModelWeeklyGraphResultLipidGraphValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelWeeklyGraphResultProteinGraphValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.averageText, viewModelWeeklyGraphResultSaltAmountGraphValue);
        }
    }

    @Override
    public final void setViewModel(MealGraphWeeklyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORed to keep a pending flow change. The next pass re-reads the flow from the new
            // view model and moves the slot 0 registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; other ids return false.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((MealGraphWeeklyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
