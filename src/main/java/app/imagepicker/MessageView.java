/*
 * Operations a message view exposes: show, dismiss, clear content, set buttons, set image.
 */
package app.imagepicker;

import android.net.Uri;

import java.util.ArrayList;

public interface MessageView {
    void clearContent();

    void dismiss();

    void setButtons(ArrayList arrayList);

    void setImage(boolean z, Uri uri);

    void show();
}
