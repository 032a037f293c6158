/*
 * Binds the value and detail texts of a home layout to notification and tab state from two view
 * models. Setting a model, or a change in one of its state flows, sets a dirty bit and requests a
 * rebind. executeBindings then copies and clears the bits and reads the challenge state flow; only
 * when no notifications are unread does it also read the home state flow. Each flow it reads is
 * registered so that later emissions reach onFieldChange. Bits: 0x1 challenge flow, 0x2 home flow,
 * 0x4 main model set, 0x8 home model set, 0x10 full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.textview.MaterialTextView;
import com.valvilio.android.ads.runa.R;

import app.home.HomeViewState;
import app.main.state.MainChallengeState;

import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.home.HomeViewModel;

import kotlinx.coroutines.flow.StateFlow;

public final class MainHomeBindingImpl extends MainHomeBinding
{
    /**
     * Detail text from slot 2, kept only in this subclass; the value text from slot 1 is held by
     * the base class.
     */
    public final MaterialTextView detailText;
    public long dirtyFlags;

    public MainHomeBindingImpl(@NonNull final DataBindingComponent component, @NonNull final View root)
    {
        // With no id map, the three slots are the root, the value text and the detail text, which
        // the constructor reads at indices 0 to 2.
        this(component, root, mapBindings(component, root, 3, (ViewDataBinding.IncludedLayouts)null, (SparseIntArray)null));
    }

    private MainHomeBindingImpl(@NonNull final DataBindingComponent component, @NonNull final View root,
                                final Object[] bindings)
    {
        super(component, root, (MaterialTextView)bindings[1]);
        this.dirtyFlags = -1L;
        ((LinearLayoutCompat)bindings[0]).setTag(null);
        this.detailText = (MaterialTextView)bindings[2];
        this.detailText.setTag(null);
        this.valueText.setTag(null);
        // Lets the binding be looked up from its root view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock lets changes that arrive during the pass set new
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final MainViewModel mainViewModel = this.mainViewModel;
        final HomeViewModel homeViewModel = this.homeViewModel;
        int visibility = 0;
        int unreadCount;
        boolean hasUnread;
        // Any of the five input bits (0x1F) means the notification state may have changed, so it
        // is read again.
        if ((dirtyFlags & 0x1FL) != 0L) {
            StateFlow challengeStateFlow;
            if (mainViewModel != null) {
                challengeStateFlow = mainViewModel.getChallengeState();
            }
            else {
                challengeStateFlow = null;
            }
            // Registers the flow as local field 0, replacing any earlier one, so its emissions
            // call onFieldChange with id 0.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, challengeStateFlow);
            MainChallengeState mainChallengeState;
            if (challengeStateFlow != null) {
                mainChallengeState = (MainChallengeState)challengeStateFlow.getValue();
            }
            else {
                mainChallengeState = null;
            }
            if (mainChallengeState != null) {
                unreadCount = mainChallengeState.getNotificationUnreadCount();
            }
            else {
                // A missing model, flow or state counts as zero unread.
                unreadCount = 0;
            }
            hasUnread = unreadCount > 0;
            if ((dirtyFlags & 0x15L) != 0L) {
                dirtyFlags |= hasUnread ? 64L : 32L;
            }
            // Sets 0x400 when notifications are unread and 0x200 when none are; the home state
            // block below runs only for 0x200.
            if ((dirtyFlags & 0x1FL) != 0L) {
                if (hasUnread) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Example: with main bits dirty, 0 unread gives 8 (View.GONE) and hides the detail,
            // while 3 unread gives 0 (visible). When only 0x2 or 0x8 is dirty, this is not
            // applied, because the detail block needs 0x15.
            visibility = (dirtyFlags & 0x15L) != 0L && !hasUnread ? 8 : 0;
        }
        else {
            unreadCount = 0;
            hasUnread = false;
        }
        // Set only when no unread notifications were found, so the home flow is registered and
        // read only then.
        final long homeStateDirty = 0x200L & dirtyFlags;
        int textColor;
        if (homeStateDirty != 0L) {
            StateFlow stateFlow;
            if (homeViewModel != null) {
                stateFlow = homeViewModel.getHomeState();
            }
            else {
                stateFlow = null;
            }
            // Registered as local field 1, which matches case 1 in onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, stateFlow);
            HomeViewState homeViewState;
            if (stateFlow != null) {
                homeViewState = (HomeViewState)stateFlow.getValue();
            }
            else {
                homeViewState = null;
            }
            int tabPosition;
            if (homeViewState != null) {
                tabPosition = homeViewState.getTabPosition();
            }
            else {
                tabPosition = 0;
            }
            // Tab position 1 selects the primary color. Any other position, including the default
            // 0 for missing state, selects the placeholder color.
            final boolean highlightValue = tabPosition == 1;
            if (homeStateDirty != 0L) {
                dirtyFlags |= highlightValue ? 256L : 128L;
            }
            textColor = getColorFromResource(this.valueText,
                    highlightValue ? jp.co.valvilio.health.android.R.color.primary
                    : jp.co.valvilio.health.android.R.color.place_holder);
        }
        else {
            textColor = 0;
        }
        final long colorDirty = 0x1FL & dirtyFlags;
        // Example: 2 unread gives crimson red whatever the tab, and 0 unread on tab 1 gives
        // primary.
        if (colorDirty != 0L) {
            // Unread notifications override the tab-dependent color
            if (hasUnread) {
                textColor = getColorFromResource(this.valueText, jp.co.valvilio.health.android.R.color.crimson_red);
            }
        }
        else {
            textColor = 0;
        }
        // The detail text is refreshed only for main-side bits (0x15): 0x1, 0x4 or 0x10.
        if ((dirtyFlags & 0x15L) != 0x0L) {
            this.detailText.setVisibility(visibility);
            final MaterialTextView detailText = this.detailText;
            // Formats the unread count with the integer format string. A count of 0 is still
            // written even though the view is then hidden.
            adapters.BindingAdapters.setFormattedText(detailText,
                    detailText.getResources().getString(jp.co.valvilio.health.android.R.string.int_format_to_string),
                    unreadCount);
        }
        if (colorDirty != 0x0L) {
            this.valueText.setTextColor(textColor);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            // 0x10 falls inside both the 0x1F and 0x15 masks, so the next pass reads and applies
            // everything.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
    {
        boolean changed = false;
        // localFieldId matches the ids given to updateStateFlowRegistration: 0 for the challenge
        // flow, 1 for the home flow.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                final StateFlow flow = (StateFlow)object;
                // Only field id 0 marks the binding dirty; any other id returns false and leaves
                // the flags unchanged.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 0: {
                final StateFlow flow = (StateFlow)object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
    }

    @Override
    public void setHomeViewModel(@Nullable final HomeViewModel homeViewModel) {
        this.homeViewModel = homeViewModel;
        synchronized (this) {
            // 0x8 is in 0x1F, so the next pass rechecks notifications and, if none are unread,
            // re-reads the home state.
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(11);
        this.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable final MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
        synchronized (this) {
            // 0x4 is in both 0x1F and 0x15, so the next pass refreshes the detail text, its
            // visibility and the value color.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(8);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
