package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.record.RecordViewModel;

/**
 * View holder for the record layout: an avatar, a divider, an icon, eleven sections, a progress
 * indicator, forty text views and a scroll view. A subclass supplies setViewModel and all binding
 * logic. Each view field is final and set once here.
 */
public abstract class FragmentRecordBinding extends ViewDataBinding {

    public final ShapeableImageView avatarImage;

    public final View divider;

    public final AppCompatImageView icon;

    public final ConstraintLayout layout1;

    public final ConstraintLayout layout2;

    public final ConstraintLayout layout3;

    public final ConstraintLayout layout4;

    public final ConstraintLayout layout5;

    public final ConstraintLayout layout6;

    public final ConstraintLayout layout7;

    public final ConstraintLayout layout8;

    public final ConstraintLayout layout9;

    public final ConstraintLayout layout10;

    public final ConstraintLayout layout11;

    public final LinearProgressIndicator progressIndicator;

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

    public final MaterialTextView text20;

    public final MaterialTextView text21;

    public final MaterialTextView text22;

    public final MaterialTextView text23;

    public final MaterialTextView text24;

    public final MaterialTextView text25;

    public final MaterialTextView text26;

    public final MaterialTextView text27;

    public final MaterialTextView text28;

    public final MaterialTextView text29;

    public final MaterialTextView text30;

    public final MaterialTextView text31;

    public final MaterialTextView text32;

    public final MaterialTextView text33;

    public final MaterialTextView text34;

    public final MaterialTextView text35;

    public final MaterialTextView text36;

    public final MaterialTextView text37;

    public final MaterialTextView text38;

    public final MaterialTextView text39;

    public final MaterialTextView text40;

    public final NestedScrollView scrollView;

    /**
     * Holds the model from setViewModel. It is null until that call, so binding code must check
     * for a missing model.
     */
    public RecordViewModel mViewModel;

    /**
     * Fifty-eight arguments are matched by position only. layout1 to layout11 and text1 to text40
     * share a type within each run. Shifting one argument compiles cleanly but moves every later
     * view one slot, so text shows in the wrong place. The subclass call must list views in
     * exactly this order.
     */
    public FragmentRecordBinding(Object _databindingComponent, View _root,
        ShapeableImageView avatarImage, View divider, AppCompatImageView icon,
        ConstraintLayout layout1, ConstraintLayout layout2, ConstraintLayout layout3,
        ConstraintLayout layout4, ConstraintLayout layout5, ConstraintLayout layout6,
        ConstraintLayout layout7, ConstraintLayout layout8, ConstraintLayout layout9,
        ConstraintLayout layout10, ConstraintLayout layout11,
        LinearProgressIndicator progressIndicator, MaterialTextView text1, MaterialTextView text2,
        MaterialTextView text3, MaterialTextView text4, MaterialTextView text5,
        MaterialTextView text6, MaterialTextView text7, MaterialTextView text8,
        MaterialTextView text9, MaterialTextView text10, MaterialTextView text11,
        MaterialTextView text12, MaterialTextView text13, MaterialTextView text14,
        MaterialTextView text15, MaterialTextView text16, MaterialTextView text17,
        MaterialTextView text18, MaterialTextView text19, MaterialTextView text20,
        MaterialTextView text21, MaterialTextView text22, MaterialTextView text23,
        MaterialTextView text24, MaterialTextView text25, MaterialTextView text26,
        MaterialTextView text27, MaterialTextView text28, MaterialTextView text29,
        MaterialTextView text30, MaterialTextView text31, MaterialTextView text32,
        MaterialTextView text33, MaterialTextView text34, MaterialTextView text35,
        MaterialTextView text36, MaterialTextView text37, MaterialTextView text38,
        MaterialTextView text39, MaterialTextView text40, NestedScrollView scrollView) {
        // Ten observable fields are watched, so listener slots 0 to 9 exist. A field id outside
        // that range has no slot. Adding or removing a watched expression means changing this
        // count to match.
        super(_databindingComponent, _root, 10);
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.icon = icon;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layout7 = layout7;
        this.layout8 = layout8;
        this.layout9 = layout9;
        this.layout10 = layout10;
        this.layout11 = layout11;
        this.progressIndicator = progressIndicator;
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
        this.text20 = text20;
        this.text21 = text21;
        this.text22 = text22;
        this.text23 = text23;
        this.text24 = text24;
        this.text25 = text25;
        this.text26 = text26;
        this.text27 = text27;
        this.text28 = text28;
        this.text29 = text29;
        this.text30 = text30;
        this.text31 = text31;
        this.text32 = text32;
        this.text33 = text33;
        this.text34 = text34;
        this.text35 = text35;
        this.text36 = text36;
        this.text37 = text37;
        this.text38 = text38;
        this.text39 = text39;
        this.text40 = text40;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(RecordViewModel viewModel);

}
