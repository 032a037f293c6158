/*
 * Abstract DiffUtil.ItemCallback for items of type T that adds nothing; subclasses implement both
 * comparison methods.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

public abstract class ItemDiffCallback<T> extends DiffUtil.ItemCallback<T> {

}
