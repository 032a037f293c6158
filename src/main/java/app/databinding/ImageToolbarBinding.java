/*
 * Holds nine image views, a toolbar and a LinearLayoutCompat as final fields set once by the
 * constructor. It has no view model or variables, and a subclass must supply executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ImageToolbarBinding extends ViewDataBinding {

    public final AppCompatImageView image1;

    public final AppCompatImageView image2;

    public final AppCompatImageView image3;

    public final AppCompatImageView image4;

    public final AppCompatImageView image5;

    public final AppCompatImageView image6;

    public final AppCompatImageView image7;

    public final AppCompatImageView image8;

    public final AppCompatImageView image9;

    public final MaterialToolbar toolbar;

    public final LinearLayoutCompat linearLayout;

    /**
     * The nine images are positional arguments of one type, so a swap compiles and shows image1
     * where image2 belongs; keep the order in step with the caller.
     */
    public ImageToolbarBinding(Object _databindingComponent, View _root,
        AppCompatImageView image1, AppCompatImageView image2, AppCompatImageView image3,
        AppCompatImageView image4, AppCompatImageView image5, AppCompatImageView image6,
        AppCompatImageView image7, AppCompatImageView image8, AppCompatImageView image9,
        MaterialToolbar toolbar, LinearLayoutCompat linearLayout) {
        // The 0 reserves no observed fields, so nothing here reacts to data changes.
        super(_databindingComponent, _root, 0);
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.image8 = image8;
        this.image9 = image9;
        this.toolbar = toolbar;
        this.linearLayout = linearLayout;
    }

    /**
     * Redeclared abstract, so each subclass must write its own bind pass.
     */
    public abstract void executeBindings();
}
