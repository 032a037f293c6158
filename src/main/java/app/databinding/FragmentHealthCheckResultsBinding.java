package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.results.HealthCheckResultsViewModel;

/**
 * View holder for the health check results layout: one button, sixteen images, eight sections,
 * nineteen text views, a toolbar and a linear layout. A subclass supplies setViewModel and the
 * binding logic. Every view field is final and assigned once here.
 */
public abstract class FragmentHealthCheckResultsBinding extends ViewDataBinding {

    public final MaterialButton button;

    public final AppCompatImageView image1;

    public final AppCompatImageView image2;

    public final AppCompatImageView image3;

    public final AppCompatImageView image4;

    public final AppCompatImageView image5;

    public final AppCompatImageView image6;

    public final AppCompatImageView image7;

    public final AppCompatImageView image8;

    public final AppCompatImageView image9;

    public final AppCompatImageView image10;

    public final AppCompatImageView image11;

    public final AppCompatImageView image12;

    public final AppCompatImageView image13;

    public final AppCompatImageView image14;

    public final AppCompatImageView image15;

    public final AppCompatImageView image16;

    public final ConstraintLayout layout1;

    public final ConstraintLayout layout2;

    public final ConstraintLayout layout3;

    public final ConstraintLayout layout4;

    public final ConstraintLayout layout5;

    public final ConstraintLayout layout6;

    public final ConstraintLayout layout7;

    public final ConstraintLayout layout8;

    public final MaterialTextView text1;

    public final MaterialTextView text2;

    public final MaterialTextView text3;

    public final MaterialTextView text4;

    public final MaterialTextView text5;

    public final MaterialTextView text6;

    public final MaterialTextView text7;

    public final MaterialTextView text8;

    public final MaterialTextView text9;

    public final MaterialTextView text10;

    public final MaterialTextView text11;

    public final MaterialTextView text12;

    public final MaterialTextView text13;

    public final MaterialTextView text14;

    public final MaterialTextView text15;

    public final MaterialTextView text16;

    public final MaterialTextView text17;

    public final MaterialTextView text18;

    public final MaterialTextView text19;

    public final MaterialToolbar toolbar;

    public final LinearLayoutCompat linearLayout;

    /**
     * Last model passed to setViewModel. It is null before the first call, so binding code must
     * handle a null model.
     */
    public HealthCheckResultsViewModel mViewModel;

    /**
     * All arguments are positional. image1 to image16, layout1 to layout8 and text1 to text19 each
     * share a type. An argument shifted inside one of those runs compiles without error and binds
     * data to the wrong view. Keep this order in step with the subclass that calls it.
     */
    public FragmentHealthCheckResultsBinding(Object _databindingComponent, View _root,
        MaterialButton button, AppCompatImageView image1, AppCompatImageView image2,
        AppCompatImageView image3, AppCompatImageView image4, AppCompatImageView image5,
        AppCompatImageView image6, AppCompatImageView image7, AppCompatImageView image8,
        AppCompatImageView image9, AppCompatImageView image10, AppCompatImageView image11,
        AppCompatImageView image12, AppCompatImageView image13, AppCompatImageView image14,
        AppCompatImageView image15, AppCompatImageView image16, ConstraintLayout layout1,
        ConstraintLayout layout2, ConstraintLayout layout3, ConstraintLayout layout4,
        ConstraintLayout layout5, ConstraintLayout layout6, ConstraintLayout layout7,
        ConstraintLayout layout8, MaterialTextView text1, MaterialTextView text2,
        MaterialTextView text3, MaterialTextView text4, MaterialTextView text5,
        MaterialTextView text6, MaterialTextView text7, MaterialTextView text8,
        MaterialTextView text9, MaterialTextView text10, MaterialTextView text11,
        MaterialTextView text12, MaterialTextView text13, MaterialTextView text14,
        MaterialTextView text15, MaterialTextView text16, MaterialTextView text17,
        MaterialTextView text18, MaterialTextView text19, MaterialToolbar toolbar,
        LinearLayoutCompat linearLayout) {
        // Two observable fields are watched. The subclass must use ids 0 and 1 only. Raising the
        // number of watched fields means raising this count too.
        super(_databindingComponent, _root, 2);
        this.button = button;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.image8 = image8;
        this.image9 = image9;
        this.image10 = image10;
        this.image11 = image11;
        this.image12 = image12;
        this.image13 = image13;
        this.image14 = image14;
        this.image15 = image15;
        this.image16 = image16;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layout7 = layout7;
        this.layout8 = layout8;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.text13 = text13;
        this.text14 = text14;
        this.text15 = text15;
        this.text16 = text16;
        this.text17 = text17;
        this.text18 = text18;
        this.text19 = text19;
        this.toolbar = toolbar;
        this.linearLayout = linearLayout;
    }

    public abstract void setViewModel(HealthCheckResultsViewModel viewModel);

}
