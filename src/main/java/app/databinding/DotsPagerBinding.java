package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

/**
 * Binding for a pager with a dots indicator and next, skip and start buttons. It holds only
 * views with no bound variables, so super gets 0 observed slots.
 */
public abstract class DotsPagerBinding extends ViewDataBinding {
  public final MaterialButton buttonNext;

  public final MaterialButton buttonSkip;

  public final MaterialButton buttonStart;

  public final SpringDotsIndicator dotsIndicator;

  public final ViewPager2 viewPager;

  public DotsPagerBinding(Object _bindingComponent, View _root,
      MaterialButton buttonNext, MaterialButton buttonSkip, MaterialButton buttonStart,
      SpringDotsIndicator dotsIndicator, ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.buttonNext = buttonNext;
    this.buttonSkip = buttonSkip;
    this.buttonStart = buttonStart;
    this.dotsIndicator = dotsIndicator;
    this.viewPager = viewPager;
  }

  public abstract boolean setVariable(int variableId, Object variable);
}
