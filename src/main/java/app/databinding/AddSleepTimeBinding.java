package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the add-sleep-time screen binding (fragment_add_sleep_time): the four date/time rows, their
 * texts, the error group and message, and the toolbar. Same shape as HealthCheckSummaryBinding.
 */
public abstract class AddSleepTimeBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.Group groupSleepTimeError;
    public final androidx.appcompat.widget.LinearLayoutCompat layoutAddSleepTimeDataStartAsleepDate;
    public final androidx.appcompat.widget.LinearLayoutCompat layoutAddSleepTimeDataStartAsleepTime;
    public final androidx.appcompat.widget.LinearLayoutCompat layoutAddSleepTimeDataWakeUpDate;
    public final androidx.appcompat.widget.LinearLayoutCompat layoutAddSleepTimeDataWakeUpTime;
    public final com.google.android.material.textview.MaterialTextView tvSleepTimeError;
    public final com.google.android.material.textview.MaterialTextView tvStartAsleepDate;
    public final com.google.android.material.textview.MaterialTextView tvStartAsleepTime;
    public final com.google.android.material.textview.MaterialTextView tvWakeUpDate;
    public final com.google.android.material.textview.MaterialTextView tvWakeUpTime;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    public AddSleepTimeBinding(Object bindingComponent, View root, androidx.constraintlayout.widget.Group groupSleepTimeError, androidx.appcompat.widget.LinearLayoutCompat layoutAddSleepTimeDataStartAsleepDate, androidx.appcompat.widget.LinearLayoutCompat layoutAddSleepTimeDataStartAsleepTime, androidx.appcompat.widget.LinearLayoutCompat layoutAddSleepTimeDataWakeUpDate, androidx.appcompat.widget.LinearLayoutCompat layoutAddSleepTimeDataWakeUpTime, com.google.android.material.textview.MaterialTextView tvSleepTimeError, com.google.android.material.textview.MaterialTextView tvStartAsleepDate, com.google.android.material.textview.MaterialTextView tvStartAsleepTime, com.google.android.material.textview.MaterialTextView tvWakeUpDate, com.google.android.material.textview.MaterialTextView tvWakeUpTime, com.google.android.material.appbar.MaterialToolbar toolbar) {
        super(bindingComponent, root, 0);
        this.groupSleepTimeError = groupSleepTimeError;
        this.layoutAddSleepTimeDataStartAsleepDate = layoutAddSleepTimeDataStartAsleepDate;
        this.layoutAddSleepTimeDataStartAsleepTime = layoutAddSleepTimeDataStartAsleepTime;
        this.layoutAddSleepTimeDataWakeUpDate = layoutAddSleepTimeDataWakeUpDate;
        this.layoutAddSleepTimeDataWakeUpTime = layoutAddSleepTimeDataWakeUpTime;
        this.tvSleepTimeError = tvSleepTimeError;
        this.tvStartAsleepDate = tvStartAsleepDate;
        this.tvStartAsleepTime = tvStartAsleepTime;
        this.tvWakeUpDate = tvWakeUpDate;
        this.tvWakeUpTime = tvWakeUpTime;
        this.toolbar = toolbar;
    }
}
