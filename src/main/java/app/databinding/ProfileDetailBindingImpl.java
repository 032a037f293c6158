package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.detail.ProfileDetailViewModel;

/**
 * Binding of fragment_profile_detail. The layout declares the view model variable but binds no
 * expression: ProfileDetailFragment fills the texts itself.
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
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
