/*
 * Listener applied when an animated GIF drawable finishes loading; both of its settings are
 * optional, and load failures are ignored.
 */
package app.media;

import gif.AnimatedGifDrawable;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import request.ResourceListener;

/** 设置动画循环次数并注册动画结束回调 */
public final class LoopCompletionListener implements ResourceListener<AnimatedGifDrawable> {

	public final Integer loopCount;
	public final Function0<Unit> onComplete;

	public LoopCompletionListener(Integer loopCount, Function0<Unit> onComplete) {
		this.loopCount = loopCount;
		this.onComplete = onComplete;
	}

	@Override
	public final void onResourceReady(AnimatedGifDrawable resource) {
		Integer count = this.loopCount;
		// A null or non-positive count leaves the drawable's own loop limit untouched; for
		// example, a count of 3 sets maxLoopCount to 3.
		if (count != null && count.intValue() > 0) {
			int intValue = count;
			int loopForever = -1;
			if (intValue <= 0 && intValue != -1 && intValue != 0) {
				throw new IllegalArgumentException("Loop count must be greater than 0, or equal to GlideDrawable.LOOP_FOREVER, or equal to GlideDrawable.LOOP_INTRINSIC");
			}
			if (intValue == 0) {
				int intrinsic = resource.state.frameLoader.decoder.getLoopCount();
				resource.maxLoopCount = intrinsic != 0 ? intrinsic : loopForever;
			} else {
				resource.maxLoopCount = intValue;
			}
		}
		Function0<Unit> onComplete = this.onComplete;
		if (onComplete != null) {
			// The action is wrapped as an animation callback, the callback list is created lazily,
			// and each call adds another callback.
			PlaceholderCallback callback = new PlaceholderCallback(onComplete);
			if (resource.animationCallbacks == null) {
				resource.animationCallbacks = new ArrayList<>();
			}
			resource.animationCallbacks.add(callback);
		}
	}

	@Override
	public final void onLoadFailed() {}
}
