/*
 * Holds the lottery draw layout's container, draw button, card, four icons, content layout and
 * title as final fields, plus a slot for DrawLotteryViewModel. A subclass supplies setViewModel
 * and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.home.lottery.DrawLotteryViewModel;

public abstract class FragmentDrawLotteryBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final MaterialButton drawButton;

    public final MaterialCardView card;

    public final AppCompatImageView icon1;

    public final AppCompatImageView icon2;

    public final AppCompatImageView icon3;

    public final AppCompatImageView icon4;

    public final ConstraintLayout content;

    public final MaterialTextView title;

    /**
     * Stays null until a subclass stores the model; nothing in this class assigns it.
     */
    public DrawLotteryViewModel mViewModel;

    /**
     * The four icons are positional AppCompatImageViews, so swapping two compiles and shows each
     * image in the other's place; keep the order in step with the subclass call.
     */
    public FragmentDrawLotteryBinding(Object _databindingComponent, View _root,
        FrameLayout container, MaterialButton drawButton, MaterialCardView card,
        AppCompatImageView icon1, AppCompatImageView icon2, AppCompatImageView icon3,
        AppCompatImageView icon4, ConstraintLayout content, MaterialTextView title) {
        // The 1 reserves one observed-field listener slot in ViewDataBinding for the subclass.
        super(_databindingComponent, _root, 1);
        this.container = container;
        this.drawButton = drawButton;
        this.card = card;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.content = content;
        this.title = title;
    }

    public abstract void setViewModel(DrawLotteryViewModel viewModel);

}
