package content;

import content2.d_2;

public final class EmptyContent extends d_2.b_2 {

    /**
     * This is a shared single instance whose a() always returns 0.
     */
    public static final EmptyContent instance = new EmptyContent();

    @Override
    public final Long a() {
        return Long.valueOf(0L);
    }

    @Override
    public String toString() {
        return "EmptyContent";
    }
}
