/*
 * Binds the main activity layout without any variables. The constructor maps the root
 * ConstraintLayout, a ViewPager2, a FragmentContainerView and a BottomNavigationView into array
 * slots by view id, passes the pager and the navigation view up to MainNavBinding, and tags the
 * root with this binding. The only state is dirtyFlags, guarded by the object lock: invalidateAll
 * sets it and asks for a rebind, hasPendingBindings reports it, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import jp.co.valvilio.health.android.R;

public final class ActivityMainBindingImpl extends MainNavBinding  {

    /**
     * Maps a view id to its slot in the array that mapBindings fills; slot 0 is the root, which is
     * why the constructor asks for 4 slots.
     */
    public static final  SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.container_main, 2);
        sViewsWithIds.put(R.id.bottom_navigation, 3);
    }

    public long dirtyFlags = -1L;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (BottomNavigationView) bindings[3]
            , (ViewPager2) bindings[1]
            );
        // the base binding keeps no field for container_main; only its type is checked
        FragmentContainerView containerMain = (FragmentContainerView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a bind as pending, so the 2 set here makes
                // hasPendingBindings return true until executeBindings resets it to 0.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
