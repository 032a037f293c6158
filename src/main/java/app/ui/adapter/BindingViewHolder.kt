/*
 * Base RecyclerView holder that binds items of type T and leaves onClick and resetClickGate to
 * SafeClickListener's default code, giving each holder its own AtomicBoolean, starting true, as
 * clickGate. Clicks that reach onSafeClick are forwarded to the ViewPositionListener together with
 * this holder's position.
 */
package app.ui.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.click.SafeClickListener
import app.click.ViewPositionListener
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import java.util.concurrent.atomic.AtomicBoolean

abstract class BindingViewHolder<T>(
    binding: ViewDataBinding,
    private val positionClickListener: ViewPositionListener
) : RecyclerView.ViewHolder(binding.root), SafeClickListener {

    private val clickEnabled = AtomicBoolean(true)

    // Hilt wraps fragment contexts, so unwrap to reach the actual lifecycle owner.
    override val lifecycleOwner: LifecycleOwner? = (binding.root.context.let {
        if (it is FragmentContextWrapper) it.baseContext else it
    } as? LifecycleOwner)

    abstract fun bind(item: T)

    override val clickGate: AtomicBoolean get() = clickEnabled

    override fun onClick(view: View) = super.onClick(view)

    override fun onSafeClick(view: View) {
        // The position is read at click time rather than at bind time, so it follows later moves
        // and can be RecyclerView.NO_POSITION.
        positionClickListener.onViewPositioned(view, adapterPosition)
    }

    override fun resetClickGate(view: View) = super.resetClickGate(view)
}
