/*
 * Subclass of a_2 built with true; a invokes the stored block and then returns -1.
 */
package gm;

import km.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class b_2 extends a_2 {
    public final Function0<Unit> e;

    @Override
    public final long a() {
        e.invoke();
        return -1L;
    }

    public b_2(String name, f_2.c_2 block) {
        super(name, true);
        this.e = block;
    }
}
