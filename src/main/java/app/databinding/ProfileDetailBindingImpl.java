package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import kotlinx.coroutines.flow.StateFlow;

import app.profile.detail.ProfileDetailUserInfoState;
import app.viewdata.UserInfoViewDataModel;
import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.detail.ProfileDetailViewModel;

/**
 * Binding of fragment_profile_detail: the nickname, birthday, height and weight follow the view
 * model's profileDetailState; ProfileDetailFragment fills the other texts itself.
 */
public final class ProfileDetailBindingImpl extends ProfileDetailBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_profile_detail, 1);
        sViewsWithIds.put(R.id.text_nickname, 2);
        sViewsWithIds.put(R.id.text_birthday, 3);
        sViewsWithIds.put(R.id.text_height, 4);
        sViewsWithIds.put(R.id.text_weight, 5);
        sViewsWithIds.put(R.id.text_gender, 6);
        sViewsWithIds.put(R.id.text_purpose_of_use, 7);
        sViewsWithIds.put(R.id.text_daily_exercise_level, 8);
        sViewsWithIds.put(R.id.text_daily_exercise_description, 9);
    }

    private long mDirtyFlags = -1L;

    public ProfileDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ProfileDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialTextView) bindings[2], (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[4], (MaterialTextView) bindings[5], (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[7], (MaterialToolbar) bindings[1], (MaterialTextView) bindings[8],
                (MaterialTextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((ProfileDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ProfileDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(jp.co.valvilio.health.android.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state flow registered in executeBindings; 0 is a whole-object change.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        StateFlow<ProfileDetailUserInfoState> state = mViewModel == null ? null : mViewModel.getProfileDetailState();
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, state);
        UserInfoViewDataModel userInfo = state == null ? null : state.getValue().getUserInfo();
        if (userInfo == null) return;
        TextViewBindingAdapter.setText(nameText, userInfo.getName());
        TextViewBindingAdapter.setText(birthdayText, userInfo.getBirthday());
        TextViewBindingAdapter.setText(heightText, String.valueOf(userInfo.getHeight()));
        TextViewBindingAdapter.setText(weightText, String.valueOf(userInfo.getWeight()));
    }
}
