/*
 * Concrete binding for the my-page screen. It maps thirty views from the layout, passes most of
 * them to the base class, and binds two texts: the user's name from the view model's StateFlow and
 * a constant version string. setViewModel sets bit 1, each StateFlow emission arrives through
 * onFieldChange and sets bit 0, and invalidateAll sets bit 2. executeBindings then re-registers
 * the flow listener, walks the nullable chain to the name and writes only the texts whose bits are
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.R;

public final class MyPageBindingImpl extends MyPageBinding{
  /**
   * Id-mapped views use slots 4 to 29. Slots 0 to 3 hold the tagged views, the two layouts and the
   * two bound texts, which makes 30 slots.
   */
  public static final SparseIntArray viewIdIndex= new SparseIntArray();
  // bit 0: data state flow changed, bit 1: view model set, bit 2: full rebind
  public long dirtyFlags;

  static {
    viewIdIndex.put(R.id.image_evneren_banner, 4);
    viewIdIndex.put(R.id.toolbar_my_page, 5);
    viewIdIndex.put(R.id.view_scroll, 6);
    viewIdIndex.put(R.id.layout_profile_detail, 7);
    viewIdIndex.put(R.id.text_profile_detail, 8);
    viewIdIndex.put(R.id.image_navigate_profile_detail, 9);
    viewIdIndex.put(R.id.text_setting, 10);
    viewIdIndex.put(R.id.text_notification_setting, 11);
    viewIdIndex.put(R.id.text_data_linkage_setting, 12);
    viewIdIndex.put(R.id.text_relate_services, 13);
    viewIdIndex.put(R.id.text_yoyakusuri_title, 14);
    viewIdIndex.put(R.id.text_wellsmile_title, 15);
    viewIdIndex.put(R.id.text_about_app, 16);
    viewIdIndex.put(R.id.text_terms_of_service, 17);
    viewIdIndex.put(R.id.text_privacy_policy, 18);
    viewIdIndex.put(R.id.text_special_policy, 19);
    viewIdIndex.put(R.id.text_licences_information, 20);
    viewIdIndex.put(R.id.text_faq, 21);
    viewIdIndex.put(R.id.text_faq_about_app, 22);
    viewIdIndex.put(R.id.text_workout_insurance_product_overview, 23);
    viewIdIndex.put(R.id.text_insurance_website, 24);
    viewIdIndex.put(R.id.text_version_information, 25);
    viewIdIndex.put(R.id.button_logout, 26);
    viewIdIndex.put(R.id.text_delete_account, 27);
    viewIdIndex.put(R.id.view_shadow, 28);
    viewIdIndex.put(R.id.container_my_page, 29);
  }
  public MyPageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, null, viewIdIndex));
  }
  private MyPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments must follow the base constructor's parameter order, and the slot numbers follow
    // viewIdIndex: for example, slot 26 is the logout button and slot 5 the toolbar.
    super(bindingComponent, root, ((com.google.android.material.button.MaterialButton) bindings[26]), ((android.view.View) bindings[4]), ((androidx.constraintlayout.widget.ConstraintLayout) bindings[7]), ((com.google.android.material.textview.MaterialTextView) bindings[12]), ((com.google.android.material.textview.MaterialTextView) bindings[27]), ((com.google.android.material.textview.MaterialTextView) bindings[22]), ((com.google.android.material.textview.MaterialTextView) bindings[24]), ((com.google.android.material.textview.MaterialTextView) bindings[20]), ((com.google.android.material.textview.MaterialTextView) bindings[2]), ((com.google.android.material.textview.MaterialTextView) bindings[11]), ((com.google.android.material.textview.MaterialTextView) bindings[18]), ((com.google.android.material.textview.MaterialTextView) bindings[13]), ((com.google.android.material.textview.MaterialTextView) bindings[19]), ((com.google.android.material.textview.MaterialTextView) bindings[17]), ((com.google.android.material.textview.MaterialTextView) bindings[3]), ((com.google.android.material.textview.MaterialTextView) bindings[15]), ((com.google.android.material.textview.MaterialTextView) bindings[23]), ((com.google.android.material.textview.MaterialTextView) bindings[14]), ((com.google.android.material.appbar.MaterialToolbar) bindings[5]));
    // All bits are set, then invalidateAll narrows the flags to bit 2 only.
    this.dirtyFlags = -1L;
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
    this.userNameText.setTag(null);
    this.versionText.setTag(null);
    root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 alone makes executeBindings do a full pass, so both the name and the version text
      // are written.
      dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(jp.co.valvilio.health.android.presentation.ui.main.mypage.MyPageViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the StateFlow registered in executeBindings and no other local id is
    // registered, so every other id returns false and requests no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMyPageDataStateStateFlow((kotlinx.coroutines.flow.StateFlow<mypage.MyPageUserInfoState>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMyPageDataStateStateFlow(kotlinx.coroutines.flow.StateFlow<mypage.MyPageUserInfoState> ViewModelMyPageDataState, int fieldId) {
    // Only fieldId 0 is handled. Returning true asks the base class to schedule a rebind, and that
    // pass then sees bit 0.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags under the lock means an emission during the pass re-marks bit
    // 0 and triggers a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    jp.co.valvilio.health.android.presentation.ui.main.mypage.MyPageViewModel viewModel = mViewModel;
    kotlinx.coroutines.flow.StateFlow<mypage.MyPageUserInfoState> viewModelMyPageDataState = null;
    java.lang.String viewModelMyPageDataStateUserInfoName = null;
    mypage.MyPageUserInfoState viewModelMyPageDataStateGetValue = null;
    app.viewdata.UserInfoViewDataModel viewModelMyPageDataStateUserInfo = null;

    // Any of the three bits re-runs the name chain. Example: setting a view model on a fresh
    // binding gives 4|2 = 6, so both texts are written. A later emission gives 1: 1 & 7 binds the
    // name, but 1 & 4 is zero, so the version text is left alone.
    if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.myPageDataState
                    viewModelMyPageDataState = viewModel.getMyPageDataState();
                }
                // Called on every pass, even with null, so the slot-0 listener follows the current
                // view model's flow and a replaced or cleared view model stops feeding this
                // binding. The flow is collected only while a lifecycle owner is set on the
                // binding.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelMyPageDataState);

                if (viewModelMyPageDataState != null) {
                    // read viewModel.myPageDataState.getValue()
                    viewModelMyPageDataStateGetValue = viewModelMyPageDataState.getValue();
                }

                // Every step is null-guarded, so a null view model, state, user info or name each
                // ends with null text in userNameText.
                if (viewModelMyPageDataStateGetValue != null) {
                    // read viewModel.myPageDataState.getValue().userInfo
                    viewModelMyPageDataStateUserInfo = viewModelMyPageDataStateGetValue.getUserInfo();
                }

                if (viewModelMyPageDataStateUserInfo != null) {
                    // read viewModel.myPageDataState.getValue().userInfo.name
                    viewModelMyPageDataStateUserInfoName = viewModelMyPageDataStateUserInfo.getName();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, viewModelMyPageDataStateUserInfoName);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Written only when bit 2 is set, after invalidateAll, since the string is a constant and
        // needs no refresh on data changes.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, "7.0.0");
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only viewModel is accepted; any other id returns false and changes nothing.
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((jp.co.valvilio.health.android.presentation.ui.main.mypage.MyPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
