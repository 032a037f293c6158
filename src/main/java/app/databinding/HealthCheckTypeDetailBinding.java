/*
 * Declares the binding for a health check type detail screen. The screen has a toolbar, icon and
 * arrow images, three texts, primary and secondary lists, an action button, a content group and a
 * container. Its views are passed to the constructor and stored in final fields. A type detail
 * view model can be set, and one observed field slot is reserved for the subclass to watch it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.typedetail.HealthCheckTypeDetailViewModel;

public abstract class HealthCheckTypeDetailBinding extends ViewDataBinding
{
    public HealthCheckTypeDetailBinding(Object obj, View view, MaterialButton buttonAction, Group groupContents, AppCompatImageView imageIcon, AppCompatImageView imageArrow, RecyclerView recyclePrimaryList, RecyclerView recycleSecondaryList, MaterialTextView textTitle, MaterialTextView textDetail, MaterialTextView textBottom, MaterialToolbar toolbarHealthCheckDetail, LinearLayoutCompat container) {
        // The 1 reserves one observer slot for data the subclass watches on the view model.
        super(obj, view, 1);
        // Each parameter goes into a field named by its role rather than by its view id, for
        // example textBottom becomes subtitleText and textDetail becomes descriptionText.
        this.actionButton = buttonAction;
        this.contentGroup = groupContents;
        this.iconImage = imageIcon;
        this.arrowImage = imageArrow;
        this.primaryList = recyclePrimaryList;
        this.secondaryList = recycleSecondaryList;
        this.titleText = textTitle;
        this.descriptionText = textDetail;
        this.subtitleText = textBottom;
        this.toolbar = toolbarHealthCheckDetail;
        this.container = container;
    }

    public abstract void setHealthCheckTypeDetailViewModel(HealthCheckTypeDetailViewModel healthCheckTypeDetailViewModel);

    /**
     * Holds the model given through setHealthCheckTypeDetailViewModel; it stays null until a model
     * is set.
     */
    public HealthCheckTypeDetailViewModel viewModel;
    public final MaterialButton actionButton;
    /**
     * A Group sets the visibility of all the views it references at once, so hiding it hides the
     * whole content block.
     */
    public final Group contentGroup;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView arrowImage;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final MaterialTextView titleText;
    public final MaterialTextView descriptionText;
    public final MaterialTextView subtitleText;
    public final MaterialToolbar toolbar;
    public final LinearLayoutCompat container;
}
