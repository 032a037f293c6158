/*
 * Abstract binding that exposes a bottom navigation view and a ViewPager2 from one layout, with no
 * observable slots; subclasses implement setVariable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainNavBinding extends ViewDataBinding {

  public final BottomNavigationView bottomNavigation;

  public final ViewPager2 viewPager;

  public MainNavBinding(
      Object _bindingComponent,
      View _root,
      BottomNavigationView bottomNavigation,
      ViewPager2 viewPager) {
    // Both views are stored as given, navigation first and pager second, matching the parameter
    // order.
    super(_bindingComponent, _root, 0);
    this.bottomNavigation = bottomNavigation;
    this.viewPager = viewPager;
  }

  public abstract boolean setVariable(int variableId, Object variable);
}
