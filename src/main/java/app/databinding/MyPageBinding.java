package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the my page screen binding (fragment_my_page): the menu rows, banner, toolbar and logout button.
 */
public abstract class MyPageBinding extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton buttonLogout;
    public final android.view.View imageEvnerenBanner;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutProfileDetail;
    public final com.google.android.material.textview.MaterialTextView textDataLinkageSetting;
    public final com.google.android.material.textview.MaterialTextView textDeleteAccount;
    public final com.google.android.material.textview.MaterialTextView textFaqAboutApp;
    public final com.google.android.material.textview.MaterialTextView textInsuranceWebsite;
    public final com.google.android.material.textview.MaterialTextView textLicencesInformation;
    public final com.google.android.material.textview.MaterialTextView userNameText;
    public final com.google.android.material.textview.MaterialTextView textNotificationSetting;
    public final com.google.android.material.textview.MaterialTextView textPrivacyPolicy;
    public final com.google.android.material.textview.MaterialTextView textRelateServices;
    public final com.google.android.material.textview.MaterialTextView textSpecialPolicy;
    public final com.google.android.material.textview.MaterialTextView textTermsOfService;
    public final com.google.android.material.textview.MaterialTextView versionText;
    public final com.google.android.material.textview.MaterialTextView textWellsmileTitle;
    public final com.google.android.material.textview.MaterialTextView textWorkoutInsuranceProductOverview;
    public final com.google.android.material.textview.MaterialTextView textYoyakusuriTitle;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    protected jp.co.valvilio.health.android.presentation.ui.main.mypage.MyPageViewModel mViewModel;

    public MyPageBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton buttonLogout, android.view.View imageEvnerenBanner, androidx.constraintlayout.widget.ConstraintLayout layoutProfileDetail, com.google.android.material.textview.MaterialTextView textDataLinkageSetting, com.google.android.material.textview.MaterialTextView textDeleteAccount, com.google.android.material.textview.MaterialTextView textFaqAboutApp, com.google.android.material.textview.MaterialTextView textInsuranceWebsite, com.google.android.material.textview.MaterialTextView textLicencesInformation, com.google.android.material.textview.MaterialTextView userNameText, com.google.android.material.textview.MaterialTextView textNotificationSetting, com.google.android.material.textview.MaterialTextView textPrivacyPolicy, com.google.android.material.textview.MaterialTextView textRelateServices, com.google.android.material.textview.MaterialTextView textSpecialPolicy, com.google.android.material.textview.MaterialTextView textTermsOfService, com.google.android.material.textview.MaterialTextView versionText, com.google.android.material.textview.MaterialTextView textWellsmileTitle, com.google.android.material.textview.MaterialTextView textWorkoutInsuranceProductOverview, com.google.android.material.textview.MaterialTextView textYoyakusuriTitle, com.google.android.material.appbar.MaterialToolbar toolbar) {
        super(bindingComponent, root, 1); // one observed field: the view model's user-info state flow (local field 0)
        this.buttonLogout = buttonLogout;
        this.imageEvnerenBanner = imageEvnerenBanner;
        this.layoutProfileDetail = layoutProfileDetail;
        this.textDataLinkageSetting = textDataLinkageSetting;
        this.textDeleteAccount = textDeleteAccount;
        this.textFaqAboutApp = textFaqAboutApp;
        this.textInsuranceWebsite = textInsuranceWebsite;
        this.textLicencesInformation = textLicencesInformation;
        this.userNameText = userNameText;
        this.textNotificationSetting = textNotificationSetting;
        this.textPrivacyPolicy = textPrivacyPolicy;
        this.textRelateServices = textRelateServices;
        this.textSpecialPolicy = textSpecialPolicy;
        this.textTermsOfService = textTermsOfService;
        this.versionText = versionText;
        this.textWellsmileTitle = textWellsmileTitle;
        this.textWorkoutInsuranceProductOverview = textWorkoutInsuranceProductOverview;
        this.textYoyakusuriTitle = textYoyakusuriTitle;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(jp.co.valvilio.health.android.presentation.ui.main.mypage.MyPageViewModel viewModel);

    public jp.co.valvilio.health.android.presentation.ui.main.mypage.MyPageViewModel getViewModel() {
        return mViewModel;
    }
}
