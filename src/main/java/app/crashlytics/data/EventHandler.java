/*
 * A coroutine-style handler that takes a DishDetailState and a Continuation of Unit.
 */
package app.crashlytics.data;

import dishdetail.DishDetailState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EventHandler {
    Object handleEvent(DishDetailState dishDetailState, Continuation<? super Unit> continuation);
}
