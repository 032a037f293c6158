package app.ui.adapter;

import androidx.recyclerview.widget.r_2;

/**
 * Adds nothing to its base; subclasses supply whatever the base leaves abstract.
 */
public abstract class ItemDiffCallback<T> extends r_2.d_2<T> {

}
