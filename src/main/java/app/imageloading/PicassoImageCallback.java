/*
 * Picasso load callback for an in-app message tooltip. On success it shows both the image view and
 * the tooltip view. On failure it logs under the `IAM_BaseView` tag, including the tooltip's image
 * URL.
 */
package app.imageloading;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.valvilio.tech.mobile.inappmessaging.runtime.view.InAppMessagingTooltipView;
import inapp.mapping.IamLogger;

public final class PicassoImageCallback implements Callback {
    public final ImageView view;
    public final InAppMessagingTooltipView fallbackView;

    public PicassoImageCallback(ImageView imageView, InAppMessagingTooltipView progressPlaceholder) {
        this.view = imageView;
        this.fallbackView = progressPlaceholder;
    }

    @Override
    public final void onSuccess() {
        view.setVisibility(View.VISIBLE);
        fallbackView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError(Exception error) {
        // Logs the exception's cause rather than the exception itself. A null error logs a null
        // cause.
        new IamLogger("IAM_BaseView").error(error != null ? error.getCause() : null, "Downloading image failed " + fallbackView.imageUrl);
    }
}
