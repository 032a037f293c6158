/*
 * Abstract binding base for an onboarding pager. It keeps the ViewPager2, its dots indicator, the
 * next and skip buttons and the toolbar, and leaves setVariable abstract.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OnboardingBinding extends ViewDataBinding {

  public final com.google.android.material.button.MaterialButton nextButton;
  public final com.google.android.material.button.MaterialButton skipButton;
  public final com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator dotsIndicator;
  public final com.google.android.material.appbar.MaterialToolbar toolbar;
  public final androidx.viewpager2.widget.ViewPager2 viewPager;


  public OnboardingBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton nextButton, com.google.android.material.button.MaterialButton skipButton, com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator dotsIndicator, com.google.android.material.appbar.MaterialToolbar toolbar, androidx.viewpager2.widget.ViewPager2 viewPager) {
    // No observable field slots are reserved, and this class holds no paging or click logic of its
    // own.
    super(bindingComponent, root, 0);
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.dotsIndicator = dotsIndicator;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
  public abstract boolean setVariable(int variableId, Object variable);
}
