/*
 * Binds a sleep time detail screen to its view model's list state flow. It shows the average sleep
 * time split into an hour text and a minute text, and shows an empty-state text when the average
 * is zero or missing. Bits set by setViewModel, by flow emissions through onFieldChange and by
 * invalidateAll feed executeBindings. That method reads and clears them under the object lock,
 * re-registers the current flow and recomputes three visibilities and two strings. The id table
 * places each identified view in the array from mapBindings, and the constructor passes those
 * slots to the superclass.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.detail.DetailSleepTimeViewModel;
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomBarChart;

import app.sleeptime.detail2.DetailSleepTimeDataState;

import kotlinx.coroutines.flow.StateFlow;

public final class DetailSleepTimeBinding extends FragmentDetailSleepTimeBinding {

    /**
     * Slots 0 to 5 have no id entry. The constructor uses slot 0 for the root ConstraintLayout and
     * slots 1 to 5 for the five text views that executeBindings updates.
     */
    public static final SparseIntArray viewsWithIds;

    /**
     * Bit 1 marks a list state emission, bit 2 a new view model and bit 4 a full invalidation;
     * invalidateAll in the constructor replaces the all-ones start value with 4.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image_evneren_banner, 6);
        sparseIntArray.put(R.id.toolbar_detail_sleep_time, 7);
        sparseIntArray.put(R.id.tab_layout_detail_sleep_time, 8);
        sparseIntArray.put(R.id.tab_detail_sleep_time_week, 9);
        sparseIntArray.put(R.id.tab_detail_sleep_time_month, 10);
        sparseIntArray.put(R.id.tab_detail_sleep_time_six_months, 11);
        sparseIntArray.put(R.id.tab_detail_sleep_time_year, 12);
        sparseIntArray.put(R.id.scroll_view, 13);
        sparseIntArray.put(R.id.button_detail_sleep_time_previous_period_time, 14);
        sparseIntArray.put(R.id.text_detail_sleep_time_period_time, 15);
        sparseIntArray.put(R.id.button_detail_sleep_time_next_period_time, 16);
        sparseIntArray.put(R.id.bar_chart_detail_sleep_time, 17);
        sparseIntArray.put(R.id.view_border_chart_sleep_time, 18);
        sparseIntArray.put(R.id.text_average, 19);
        sparseIntArray.put(R.id.view_divider_detail_sleep_time, 20);
        sparseIntArray.put(R.id.view_border_average, 21);
        sparseIntArray.put(R.id.recycler_detail_sleep_time, 22);
        sparseIntArray.put(R.id.view_loading, 23);
        sparseIntArray.put(R.id.container_detail_sleep_time, 24);
    }

    public DetailSleepTimeBinding(DataBindingComponent bindingComponent, View root) {
        // 25 is one more than the largest slot in viewsWithIds (24).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, viewsWithIds));
    }

    private DetailSleepTimeBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Each cast must match the view type at that slot, or construction throws.
        super(bindingComponent, root, (CustomBarChart) objects[17], (MaterialButton) objects[16], (MaterialButton) objects[14], (View) objects[6], (RecyclerView) objects[22], (NestedScrollView) objects[13], (TabLayout) objects[8], (MaterialTextView) objects[1], (MaterialTextView) objects[15], (MaterialTextView) objects[3], (MaterialTextView) objects[5], (MaterialTextView) objects[2], (MaterialTextView) objects[4], (MaterialToolbar) objects[7], (FrameLayout) objects[23]);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.text1.setTag(null);
        this.text5.setTag(null);
        this.text3.setTag(null);
        this.text6.setTag(null);
        this.text4.setTag(null);
        // Storing the binding on the root lets it be fetched from that view later.
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        // Bit 4 makes the first pass fill every text and visibility without waiting for a view
        // model.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Copying and clearing the flags together under the lock keeps a concurrent change for the
        // next pass.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DetailSleepTimeDataState state;
        boolean hasSleepTime, isHourEmpty, isMinuteEmpty;
        DetailSleepTimeViewModel viewModel = this.mViewModel;
        int visibility = 0;
        int visibility1 = 0;
        int visibility2 = 0;
        String textStr1 = null;
        String textStr2 = null;
        if ((flags & 7) != 0) {
            StateFlow<DetailSleepTimeDataState> listState = viewModel != null ? viewModel.getListState() : null;
            // Points local field 0 at the current view model's flow, or at none when it is null,
            // so emissions arrive through onFieldChange with id 0.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, listState);
            state = listState != null ? listState.getValue() : null;
            if (state != null) {
                // A zero Duration clears hasSleepTime, which shows the empty-state text; the hour
                // and minute strings below would also come out empty for it.
                hasSleepTime = !state.getAverageSleepTime().isZero();
                // Keeps only the minutes past the whole hour. An average of 90 minutes gives 30,
                // and exactly 120 minutes gives 0, which the next branch turns into an empty
                // string.
                long sleepMinute = state.getAverageSleepTime().toMinutes() % 60;
                if (sleepMinute > 0) {
                    textStr2 = String.valueOf(sleepMinute);
                } else {
                    textStr2 = "";
                }
                // toHours truncates, so 90 minutes gives "1" and 45 minutes gives "" because the
                // hour count is 0.
                if (state.getAverageSleepTime().toHours() > 0) {
                    textStr1 = String.valueOf(state.getAverageSleepTime().toHours());
                } else {
                    textStr1 = "";
                }
            } else {
                // With no state both strings stay null. TextUtils.isEmpty treats null as empty, so
                // the hour and minute texts are hidden and the empty-state text shows.
                hasSleepTime = false;
            }
            if ((flags & 7) != 0) {
                if (hasSleepTime) {
                    flags |= 64;
                } else {
                    flags |= 32;
                }
            }
            // the empty-state text is hidden once an average sleep time exists
            visibility = hasSleepTime ? 8 : 0;
            // Empty minute and hour strings drive the visibilities below; 8 is View.GONE and 0 is
            // View.VISIBLE.
            isMinuteEmpty = TextUtils.isEmpty(textStr2);
            isHourEmpty = TextUtils.isEmpty(textStr1);
            if ((flags & 7) != 0) {
                if (isMinuteEmpty) {
                    flags |= 16;
                } else {
                    flags |= 8;
                }
            }
            if ((flags & 7) != 0) {
                if (isHourEmpty) {
                    flags |= 256;
                } else {
                    flags |= 128;
                }
            }
            // text3 and text4 share the minute visibility, so a whole-hour average such as 2 hours
            // hides both.
            if (isMinuteEmpty) {
                visibility1 = 8;
            } else {
                visibility1 = 0;
            }
            // visibility2 keeps its starting 0 (visible) when an hour string exists. text5 and
            // text6 follow the hour, so 45 minutes hides them while text3 and text4 still show
            // "45".
            if (isHourEmpty) {
                visibility2 = 8;
            }
        }
        // All five views are written in the same pass, so hour, minute and empty-state texts never
        // show a mix of old and new state.
        if ((flags & 7) != 0) {
            this.text1.setVisibility(visibility);
            this.text5.setVisibility(visibility2);
            this.text3.setVisibility(visibility1);
            // text6 holds the hour number and text4 the minute number; text5 and text3 only change
            // visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text6, textStr1);
            this.text6.setVisibility(visibility2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text4, textStr2);
            this.text4.setVisibility(visibility1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Setting 4 outright is enough, because bit 4 alone passes the flags & 7 test.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the list state flow, is observed.
        switch(localFieldId) {
            case 0:
                boolean result = onChangeViewModelListState((StateFlow<DetailSleepTimeDataState>) object, fieldId);
                return result;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelListState(StateFlow<DetailSleepTimeDataState> object, int fieldId) {
        // Only field id 0 of the flow marks the binding dirty; returning true reports the change.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags | 1;
        }
        return true;
    }

    @Override
    public final void setViewModel(DetailSleepTimeViewModel Variable) {
        this.mViewModel = Variable;
        synchronized(this) {
            // Bit 2 makes the next pass re-register on the new view model's flow.
            this.dirtyFlags = this.dirtyFlags | 2;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; other ids return false.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((DetailSleepTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
