/*
 * Animation callback that runs its stored action when any drawable it is registered on reports the
 * end of its animation; the drawable argument is ignored.
 */
package app.media;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaceholderCallback extends Animatable2Compat.AnimationCallback {

	public final Function0<Unit> action;

	public PlaceholderCallback(Function0<Unit> action) {
		super();
		this.action = action;
	}

	@Override
	public final void onAnimationEnd(Drawable drawable) {
		this.action.invoke();
	}
}
